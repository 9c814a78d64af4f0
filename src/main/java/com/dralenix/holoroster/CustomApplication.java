/*
 * Application subclass adding nothing to ActiveAndroid's base startup.
 */
package com.dralenix.holoroster;

import com.activeandroid.app.Application;

public class CustomApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
