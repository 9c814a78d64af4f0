/*
 * Stand-in for BetterPickers' TimePickerBuilder, which no registry serves: shows a
 * TimePickerDialogFragment in the given style with the handlers added.
 */
package com.doomonafireball.betterpickers.timepicker;

import android.support.v4.app.FragmentManager;

import java.util.Vector;

public class TimePickerBuilder {
	private FragmentManager manager;
	private int styleResId;
	private int reference = -1;
	private final Vector<TimePickerDialogFragment.TimePickerDialogHandler> handlers =
			new Vector<TimePickerDialogFragment.TimePickerDialogHandler>();

	public TimePickerBuilder setFragmentManager(FragmentManager manager) {
		this.manager = manager;
		return this;
	}

	public TimePickerBuilder setStyleResId(int styleResId) {
		this.styleResId = styleResId;
		return this;
	}

	public TimePickerBuilder setReference(int reference) {
		this.reference = reference;
		return this;
	}

	public TimePickerBuilder addTimePickerDialogHandler(
			TimePickerDialogFragment.TimePickerDialogHandler handler) {
		handlers.add(handler);
		return this;
	}

	public void show() {
		// BetterPickers logs an error and returns when manager or style is unset; this stub shows
		// the dialog without checking.
		TimePickerDialogFragment fragment = TimePickerDialogFragment.newInstance(reference, styleResId);
		fragment.setTimePickerDialogHandlers(handlers);
		fragment.show(manager, "time_dialog");
	}
}
