/*
 * Makes the calendar draw its cells with CaldroidSampleCustomAdapter, built fresh for each month
 * from the Caldroid data and the fragment's extraData map.
 */
package com.dralenix.holoroster.caldroid;

import com.caldroid.CaldroidFragment;
import com.caldroid.CaldroidGridAdapter;

/**
 * The calendar of the main screen: its cells come from CaldroidSampleCustomAdapter.
 */
public class CaldroidSampleCustomFragment extends CaldroidFragment {

	@Override
	public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
		return new CaldroidSampleCustomAdapter(getActivity(), month, year,
				getCaldroidData(), extraData);
	}

}
