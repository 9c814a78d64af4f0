/*
 * Keeps a call counter per name in shared preferences and returns true on each call whose count is
 * a multiple of showEach. disableShowEach stores -1, which stops both counting and showing.
 */
package com.dralenix.holoroster.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ShowEach {

	public static boolean showEach(Context ctx, int showEach, int startValue,
			String PREFS_NAME, String bezeichner) {

		boolean show = false;
		SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
				ctx.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// With startValue 1 and showEach 3, the first three calls read 1, 2 and 3, so only the
		// third returns true.
		int xStart = settings.getInt("xStart_" + bezeichner, startValue);

		if (xStart != -1) {
			editor.putInt("xStart_" + bezeichner, xStart + 1);
			editor.commit();
		}

		// A showEach of 0 makes the modulo throw ArithmeticException, except after disabling, when
		// the -1 check short-circuits.
		if (xStart != -1 && xStart % showEach == 0)
			show = true;

		return show;
	}

	public static void disableShowEach(Context ctx, String PREFS_NAME,
			String bezeichner) {
		
		SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
				ctx.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("xStart_" + bezeichner, -1);
		editor.commit();
	
	}

}
