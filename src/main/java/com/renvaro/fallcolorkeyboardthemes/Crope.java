package com.renvaro.fallcolorkeyboardthemes;

import gt.module.base.ActivityBase;

/**
 * The crop screen that a picked picture opens, with its path in "image-path". This code
 * holds none of its content: it only opens.
 */
public class Crope extends ActivityBase {
}
