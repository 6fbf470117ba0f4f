package com.facebook.ads;

/**
 * Stand-in for Audience Network's banner, which the screens only destroy.
 */
public class AdView {

	public void destroy() {
	}
}
