/*
 * Stand-in for BetterPickers' DatePickerBuilder, which no registry serves: shows a
 * DatePickerDialogFragment in the given style with the handlers added.
 */
package com.doomonafireball.betterpickers.datepicker;

import android.support.v4.app.FragmentManager;

import java.util.Vector;

public class DatePickerBuilder {
	private FragmentManager manager;
	private int styleResId;
	private final Vector<DatePickerDialogFragment.DatePickerDialogHandler> handlers =
			new Vector<DatePickerDialogFragment.DatePickerDialogHandler>();

	public DatePickerBuilder setFragmentManager(FragmentManager manager) {
		this.manager = manager;
		return this;
	}

	public DatePickerBuilder setStyleResId(int styleResId) {
		this.styleResId = styleResId;
		return this;
	}

	public DatePickerBuilder addDatePickerDialogHandler(
			DatePickerDialogFragment.DatePickerDialogHandler handler) {
		handlers.add(handler);
		return this;
	}

	public void show() {
		// BetterPickers logs an error and returns when manager or style is unset; this stub shows
		// without checking.
		DatePickerDialogFragment fragment = DatePickerDialogFragment.newInstance(-1, styleResId);
		fragment.setDatePickerDialogHandlers(handlers);
		fragment.show(manager, "date_dialog");
	}
}
