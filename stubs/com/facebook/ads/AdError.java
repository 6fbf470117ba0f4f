package com.facebook.ads;

/**
 * Stand-in for Audience Network's error: a load that failed.
 */
public class AdError {
}
