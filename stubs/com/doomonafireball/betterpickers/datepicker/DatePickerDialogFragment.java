/*
 * Stand-in for BetterPickers' DatePickerDialogFragment, which no registry serves: a dialog with
 * Android's DatePicker whose button hands the date to each handler and closes it.
 */
package com.doomonafireball.betterpickers.datepicker;

import android.widget.DatePicker;

import com.doomonafireball.betterpickers.PickerDialogFragment;

import java.util.Vector;

public class DatePickerDialogFragment extends PickerDialogFragment<DatePicker> {
	private Vector<DatePickerDialogHandler> handlers = new Vector<DatePickerDialogHandler>();

	public static DatePickerDialogFragment newInstance(int reference, int themeResId) {
		return withArguments(new DatePickerDialogFragment(), reference, themeResId);
	}

	public void setDatePickerDialogHandlers(Vector<DatePickerDialogHandler> handlers) {
		this.handlers = handlers;
	}

	@Override
	protected DatePicker createPicker() {
		return new DatePicker(getActivity());
	}

	@Override
	protected void onSet(int reference, DatePicker picker) {
		for (DatePickerDialogHandler handler : handlers) {
			handler.onDialogDateSet(reference, picker.getYear(), picker.getMonth(),
					picker.getDayOfMonth());
		}
	}

	public interface DatePickerDialogHandler {
		void onDialogDateSet(int reference, int year, int monthOfYear, int dayOfMonth);
	}
}
