/*
 * Gives the Robolectric tests user-level steps over the real view tree: depth-first search by
 * predicate, lookup by text or calendar day, and touch, swipe and picker input. Most helpers first
 * run the main looper, so dialogs and posted work exist before they look. dayDuty and day prepare
 * the stored type and the dates the tests compare against.
 */
package com.dralenix.holoroster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dralenix.holoroster.entity.EmploymentType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.joda.time.DateTime;

/** Finds and drives views the way a user reaches them. */
class TestViews {

	/**
	 * Pre-order and depth-first with the root included, so the first match is the first one in
	 * tree order.
	 */
	static List<View> find(View root, Predicate<View> match) {
		List<View> found = new ArrayList<View>();
		if (match.test(root)) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) root).getChildAt(i), match));
			}
		}
		return found;
	}

	/**
	 * The whole text must match exactly; the result is null when nothing does.
	 */
	static View withText(Activity activity, String text) {
		idle();
		List<View> found = find(activity.getWindow().getDecorView(),
				v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
		return found.isEmpty() ? null : found.get(0);
	}

	/** The calendar cell of a day of the shown month, whose number is black. */
	static View cell(Activity activity, int day) {
		idle();
		// Days of neighbouring months repeat numbers, so the black colour picks the shown month;
		// the clickable cell sits two levels above the number.
		for (View v : find(activity.findViewById(R.id.calendar), v -> v.getId() == R.id.tv_dayofmonth)) {
			TextView number = (TextView) v;
			if (number.getText().toString().equals("" + day) && number.getCurrentTextColor() == Color.BLACK) {
				return (View) number.getParent().getParent();
			}
		}
		throw new AssertionError("no cell for day " + day);
	}

	static long day(int day) {
		// Midnight of that day in the current month and default zone; a day the month lacks, such
		// as 31 in April, makes Joda throw.
		return new DateTime().withDayOfMonth(day).withTimeAtStartOfDay().getMillis();
	}

	static EmploymentType dayDuty() {
		// Each call saves another row.
		EmploymentType et = new EmploymentType("T", "Day duty", "07:00", "19:00");
		et.setLunchBreak("00:00");
		et.setTotalHours(12.0);
		et.save();
		return et;
	}

	static void swipe(View view) {
		long now = SystemClock.uptimeMillis();
		// Down at x 10 and up at x 600, 100 ms later, with no move events in between.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 600, 10, 0));
	}

	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	static void pickTime(FragmentActivity activity, int hour, int minute) {
		idle();
		TimePicker picker = (TimePicker) picker(activity, "time_dialog");
		// setHour and setMinute need API 23 or newer.
		picker.setHour(hour);
		picker.setMinute(minute);
		((ViewGroup) picker.getParent()).getChildAt(1).performClick();
		idle();
	}

	/** The picker of the dialog shown under the given tag. */
	static View picker(FragmentActivity activity, String tag) {
		// Throws NullPointerException when no fragment has that tag.
		View dialog = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
		return find(dialog, v -> v instanceof TimePicker || v instanceof DatePicker).get(0);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
