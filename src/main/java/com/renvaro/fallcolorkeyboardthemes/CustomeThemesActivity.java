package com.renvaro.fallcolorkeyboardthemes;

import gt.module.base.ActivityBase;

/**
 * The themes screen that step 2's Next opens. This code holds none of its content: it only opens.
 */
public class CustomeThemesActivity extends ActivityBase {
}
