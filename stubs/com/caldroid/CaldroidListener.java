/*
 * Stand-in for Caldroid's CaldroidListener, which no registry serves under this package: the
 * calendar's callbacks.
 */
package com.caldroid;

import android.view.View;

import java.util.Date;

public abstract class CaldroidListener {
	public abstract void onSelectDate(Date date, View view);

	public void onLongClickDate(Date date, View view) {
	}

	public void onChangeMonth(int month, int year) {
	}
}
