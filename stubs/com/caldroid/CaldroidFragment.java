/*
 * Stand-in for Caldroid's CaldroidFragment, which no registry serves under this package: a small
 * working month calendar built in code. Arrows, a horizontal swipe and moveToDateTime change the
 * month; the cells come from the adapter that getNewDatesGridAdapter returns.
 */
package com.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.DateTime;

public abstract class CaldroidFragment extends Fragment {
	public static final String SELECTED_DATES = "selectedDates";
	public static final String START_DAY_OF_WEEK = "startDayOfWeek";

	public static int selectedBackgroundDrawable = -1;
	public static int selectedTextColor = Color.BLACK;

	protected int month;
	protected int year;
	protected int startDayOfWeek = 1;
	protected boolean enableSwipe = true;
	protected HashMap<String, Object> extraData = new HashMap<String, Object>();
	private final ArrayList<DateTime> selectedDates = new ArrayList<DateTime>();

	private CaldroidListener caldroidListener;
	private View.OnClickListener titleClickListener;
	private TextView title;
	private LinearLayout weekdays;
	private LinearLayout weeks;
	private float swipeStartX;

	public abstract CaldroidGridAdapter getNewDatesGridAdapter(int month, int year);

	public void setCaldroidListener(CaldroidListener caldroidListener) {
		this.caldroidListener = caldroidListener;
	}

	public void setMonthTitleTextViewOnClickListener(View.OnClickListener listener) {
		titleClickListener = listener;
		if (title != null) {
			title.setOnClickListener(listener);
		}
	}

	public void setExtraData(HashMap<String, Object> extraData) {
		this.extraData = extraData;
	}

	public HashMap<String, Object> getCaldroidData() {
		// This stub gives only the selected dates and the start day; Caldroid's map also holds
		// keys such as the disabled dates and the minimum and maximum dates.
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put(SELECTED_DATES, selectedDates);
		data.put(START_DAY_OF_WEEK, startDayOfWeek);
		return data;
	}

	public void saveStatesToKey(Bundle outState, String key) {
		// Only month, year, start day and swipe flag are kept in this stub; Caldroid also saves
		// selected and disabled dates and the minimum and maximum dates.
		Bundle state = new Bundle();
		state.putInt("month", month);
		state.putInt("year", year);
		state.putInt("startDayOfWeek", startDayOfWeek);
		state.putBoolean("enableSwipe", enableSwipe);
		outState.putBundle(key, state);
	}

	public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
		if (savedInstanceState.containsKey(key)) {
			setArguments(savedInstanceState.getBundle(key));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		DateTime now = new DateTime();
		month = args.getInt("month", now.getMonthOfYear());
		year = args.getInt("year", now.getYear());
		startDayOfWeek = args.getInt("startDayOfWeek", 1);
		enableSwipe = args.getBoolean("enableSwipe", true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Context context = getActivity();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER_VERTICAL);
		Button previous = new Button(context);
		previous.setText("<");
		previous.setOnClickListener(v -> moveToDateTime(firstOfMonth().minusMonths(1)));
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(18);
		title.setOnClickListener(titleClickListener);
		Button next = new Button(context);
		next.setText(">");
		next.setOnClickListener(v -> moveToDateTime(firstOfMonth().plusMonths(1)));
		header.addView(previous);
		header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		header.addView(next);
		root.addView(header);

		weekdays = new LinearLayout(context);
		root.addView(weekdays);
		weeks = new LinearLayout(context);
		weeks.setOrientation(LinearLayout.VERTICAL);
		root.addView(weeks);

		moveToDateTime(firstOfMonth());
		return root;
	}

	public void moveToDateTime(DateTime dateTime) {
		month = dateTime.getMonthOfYear();
		year = dateTime.getYear();
		refreshView();
		if (caldroidListener != null) {
			caldroidListener.onChangeMonth(month, year);
		}
	}

	/** Redraws title and cells; does nothing before the view exists. */
	public void refreshView() {
		if (weeks == null) {
			return;
		}
		title.setText(firstOfMonth().toString("MMMM yyyy"));
		weekdays.removeAllViews();
		weeks.removeAllViews();

		CaldroidGridAdapter adapter = getNewDatesGridAdapter(month, year);
		LinearLayout week = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			final DateTime date = adapter.datetimeList.get(i);
			if (i < 7) {
				TextView name = new TextView(getActivity());
				name.setText(date.toString("EEE"));
				name.setGravity(Gravity.CENTER);
				weekdays.addView(name, cellParams());
			}
			if (i % 7 == 0) {
				week = new LinearLayout(getActivity());
				weeks.addView(week);
			}
			View cell = adapter.getView(i, null, week);
			cell.setOnClickListener(v -> {
				if (caldroidListener != null) {
					caldroidListener.onSelectDate(date.toDate(), v);
				}
			});
			cell.setOnLongClickListener(v -> {
				if (caldroidListener != null) {
					caldroidListener.onLongClickDate(date.toDate(), v);
				}
				return true;
			});
			cell.setOnTouchListener(this::onCellTouch);
			week.addView(cell, cellParams());
		}
	}

	/** A horizontal swipe over the cells shows the next (leftwards) or previous month. */
	private boolean onCellTouch(View cell, MotionEvent event) {
		// In this stub only a drag of over 50 dp on a cell changes the month; Caldroid pages
		// through months in a ViewPager.
		float distance = event.getRawX() - swipeStartX;
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			swipeStartX = event.getRawX();
		} else if (enableSwipe && event.getActionMasked() == MotionEvent.ACTION_UP
				&& Math.abs(distance) > 50 * getResources().getDisplayMetrics().density) {
			moveToDateTime(firstOfMonth().plusMonths(distance < 0 ? 1 : -1));
			return true;
		}
		return false;
	}

	private DateTime firstOfMonth() {
		return new DateTime(year, month, 1, 0, 0);
	}

	private static LinearLayout.LayoutParams cellParams() {
		return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
	}
}
