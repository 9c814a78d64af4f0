/*
 * Plain stand-in for the Crashlytics crash-reporting service: start reports nowhere, log writes
 * to the Android log.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {
	/**
	 * Does nothing in this stub, unlike Crashlytics, which starts crash reporting here.
	 */
	public static void start(Context context) {
	}

	public static void log(int priority, String tag, String message) {
		Log.println(priority, tag, message);
	}
}
