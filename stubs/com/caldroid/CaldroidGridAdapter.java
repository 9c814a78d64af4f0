/*
 * Stand-in for Caldroid's CaldroidGridAdapter, which no registry serves under this package: the
 * dates of a month's whole weeks, each at local midnight, for a subclass to draw.
 */
package com.caldroid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.DateTime;

public abstract class CaldroidGridAdapter extends BaseAdapter {
	protected Context context;
	protected int month;
	protected int year;
	/**
	 * Holds Joda DateTime values in this stub, whereas Caldroid's own adapter holds date4j
	 * DateTime values.
	 */
	protected ArrayList<DateTime> datetimeList = new ArrayList<DateTime>();
	protected ArrayList<DateTime> selectedDates;
	protected HashMap<String, Object> caldroidData;
	protected HashMap<String, Object> extraData;

	@SuppressWarnings("unchecked")
	public CaldroidGridAdapter(Context context, int month, int year,
			HashMap<String, Object> caldroidData, HashMap<String, Object> extraData) {
		this.context = context;
		this.month = month;
		this.year = year;
		this.caldroidData = caldroidData;
		this.extraData = extraData;
		selectedDates = (ArrayList<DateTime>) caldroidData.get(CaldroidFragment.SELECTED_DATES);

		// startDayOfWeek counts from Sunday as 1, Joda from Monday as 1.
		int startDayOfWeek = (Integer) caldroidData.get(CaldroidFragment.START_DAY_OF_WEEK);
		int jodaStart = (startDayOfWeek + 5) % 7 + 1;
		DateTime first = new DateTime(year, month, 1, 0, 0);
		DateTime day = first.minusDays((first.getDayOfWeek() - jodaStart + 7) % 7);
		DateTime next = first.plusMonths(1);
		while (day.isBefore(next) || datetimeList.size() % 7 != 0) {
			datetimeList.add(day);
			day = day.plusDays(1);
		}
	}

	public DateTime getToday() {
		return new DateTime().withTimeAtStartOfDay();
	}

	public HashMap<String, Object> getExtraData() {
		return extraData;
	}

	@Override
	public int getCount() {
		return datetimeList.size();
	}

	@Override
	public Object getItem(int position) {
		return datetimeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
