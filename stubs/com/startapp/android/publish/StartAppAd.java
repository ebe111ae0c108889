/*
 * Both methods ignore their arguments and return at once, showing nothing.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ad.
 */
public class StartAppAd {

	public static void showSlider(Activity activity) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}
}
