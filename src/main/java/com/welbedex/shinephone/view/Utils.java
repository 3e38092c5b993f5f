/*
 * Logs a warning under the PullToRefresh tag when a deprecated attribute is used, naming its
 * replacement.
 */
package com.welbedex.shinephone.view;

import android.util.Log;

/**
 * Utility class for PullToRefresh.
 * 
 */
public class Utils {

	static final String LOG_TAG = "PullToRefresh";

	public static void warnDeprecation(String depreacted, String replacement) {
		Log.w(LOG_TAG, "You're using the deprecated " + depreacted + " attr, please switch over to " + replacement);
	}

}
