/*
 * Stand-in for BetterPickers' TimePickerDialogFragment, which no registry serves: a dialog with
 * Android's TimePicker in 24-hour form whose button hands the time to each handler and closes it.
 */
package com.doomonafireball.betterpickers.timepicker;

import android.widget.TimePicker;

import com.doomonafireball.betterpickers.PickerDialogFragment;

import java.util.Vector;

public class TimePickerDialogFragment extends PickerDialogFragment<TimePicker> {
	private Vector<TimePickerDialogHandler> handlers = new Vector<TimePickerDialogHandler>();

	public static TimePickerDialogFragment newInstance(int reference, int themeResId) {
		return withArguments(new TimePickerDialogFragment(), reference, themeResId);
	}

	public void setTimePickerDialogHandlers(Vector<TimePickerDialogHandler> handlers) {
		this.handlers = handlers;
	}

	@Override
	protected TimePicker createPicker() {
		TimePicker picker = new TimePicker(getActivity());
		picker.setIs24HourView(true);
		return picker;
	}

	@Override
	protected void onSet(int reference, TimePicker picker) {
		for (TimePickerDialogHandler handler : handlers) {
			handler.onDialogTimeSet(reference, picker.getHour(), picker.getMinute());
		}
	}

	public interface TimePickerDialogHandler {
		void onDialogTimeSet(int reference, int hourOfDay, int minute);
	}
}
