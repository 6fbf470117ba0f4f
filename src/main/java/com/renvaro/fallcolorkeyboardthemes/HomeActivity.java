package com.renvaro.fallcolorkeyboardthemes;

import gt.module.base.ActivityBase;

/**
 * The home screen that Back on step 2 opens. This code holds none of its content: it only opens.
 */
public class HomeActivity extends ActivityBase {
}
