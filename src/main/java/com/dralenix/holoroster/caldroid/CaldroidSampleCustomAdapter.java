/*
 * Draws each day cell of the month grid for the CaldroidGridAdapter superclass, combining the
 * calendar state it holds (datetimeList, month, selectedDates, today and the extra data) with the
 * Employment stored for that day. getView reuses or inflates a cell and greys out days from
 * adjacent months. It then picks a background for a selected, today or ordinary cell and fills in
 * the employment label, note marker, hour difference and type color strip. A date stored in the
 * extra data under HoloRosterActivity.EXTRA_SELECTION_START recolors the strip last, and the
 * original padding is put back at the end.
 */
package com.dralenix.holoroster.caldroid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldroid.CaldroidFragment;
import com.caldroid.CaldroidGridAdapter;
import com.dralenix.holoroster.HoloRosterActivity;
import com.dralenix.holoroster.R;
import com.dralenix.holoroster.entity.Employment;

import java.util.HashMap;

import org.joda.time.DateTime;

/**
 * Custom CaldroidGridAdapter that renders each date cell with the
 * caldroid_custom_cell layout, showing the employment type, its color,
 * a note indicator and the difference between planned and real hours.
 */
public class CaldroidSampleCustomAdapter extends CaldroidGridAdapter {

	private Resources res = null;

	/**
	 * Passes the calendar data through to the superclass, then caches the context's Resources for
	 * the color lookups in getView.
	 */
	public CaldroidSampleCustomAdapter(Context context, int month, int year,
									   HashMap<String, Object> caldroidData,
									   HashMap<String, Object> extraData) {
		super(context, month, year, caldroidData, extraData);
        res = context.getResources();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View cellView = convertView;

		// For reuse
		if (convertView == null) {
			// Only a null convertView is inflated. A recycled cell still shows the texts, colors
			// and visibility of its previous date, which is why every branch below sets each
			// employment view again.
			cellView = inflater.inflate(R.layout.caldroid_custom_cell, null);
		}

        View cellViewColor = cellView.findViewById(R.id.custom_cell_color);

		int topPadding = cellView.getPaddingTop();
		int leftPadding = cellView.getPaddingLeft();
		int bottomPadding = cellView.getPaddingBottom();
		int rightPadding = cellView.getPaddingRight();

		TextView tv_dayofmonth = (TextView) cellView.findViewById(R.id.tv_dayofmonth);
		TextView tv_employmenttype = (TextView) cellView.findViewById(R.id.tv_employmenttype);
        TextView tv_employmentdiff = (TextView) cellView.findViewById(R.id.tv_employmentdiff);
        View iv_employmentinfo = cellView.findViewById(R.id.iv_employmentinfo);

		tv_dayofmonth.setTextColor(Color.BLACK);
		tv_employmenttype.setTextColor(Color.BLACK);

		// Get dateTime of this cell
		DateTime dateTime = this.datetimeList.get(position);
        // Looks up the Employment for this day by its epoch milliseconds; null means no entry and
        // leads to the branch that clears the cell.
        Employment employment = Employment.getByDate(dateTime.getMillis());

		// Set color of the dates in previous / next month
		if (dateTime.getMonthOfYear() != month) {
			tv_dayofmonth.setTextColor(res
					.getColor(R.color.caldroid_darker_gray));
			tv_employmenttype.setTextColor(res
					.getColor(R.color.caldroid_darker_gray));
		}

		// Selection takes priority over today. A selected cell uses the library's configured
		// drawable, or sky blue when that is -1, and the day number switches to the selected text
		// color.
		if (selectedDates != null
				&& selectedDates.indexOf(dateTime) != -1) {
			if (CaldroidFragment.selectedBackgroundDrawable != -1) {
				cellView.setBackgroundResource(CaldroidFragment.selectedBackgroundDrawable);
			} else {
				cellView.setBackgroundColor(res
						.getColor(R.color.caldroid_sky_blue));
			}
            tv_dayofmonth.setTextColor(CaldroidFragment.selectedTextColor);
		} else if (dateTime.equals(getToday())) {
            cellView.setBackgroundResource(R.drawable.red_border);
		} else {
			cellView.setBackgroundResource(R.drawable.cell_bg);
		}
        tv_dayofmonth.setText("" + dateTime.getDayOfMonth());

        if(employment!=null){
            tv_employmenttype.setText(employment.getEmploymentType().getLabel());

            if(!employment.getNote().equals("")){
                iv_employmentinfo.setVisibility(View.VISIBLE);
            }else{
                iv_employmentinfo.setVisibility(View.GONE);
            }

            // Planned minus recorded hours, rounded to one decimal: 8.0 planned and 6.75 real
            // gives 1.25, times 10 is 12.5, Math.round gives 13, and dividing by 10 gives 1.3.
            Double employmentDiff = employment.getTotalHours() - employment.getRealTotalHours();
            employmentDiff = (double) Math.round(employmentDiff * 10)/10;
            // A difference that rounds to 0.0, such as 0.04, shows no text. Planned above real
            // shows in holo_green and planned below real shows in holo_red.
            if(employmentDiff!=0){
                tv_employmentdiff.setText(employmentDiff.toString());

                if(res!=null){
                    if(employmentDiff >= 0){
                        tv_employmentdiff.setTextColor(res.getColor(R.color.holo_green));
                    }else{
                        tv_employmentdiff.setTextColor(res.getColor(R.color.holo_red));
                    }
                }
            }else{
                tv_employmentdiff.setText("");
            }

            // An empty color string leaves the strip transparent; any other string is parsed by
            // Color.parseColor.
            if(!employment.getEmploymentType().getColor().equals("")){
                cellViewColor.setBackgroundColor(Color.parseColor(employment.getEmploymentType().getColor()));
            }else{
                cellViewColor.setBackgroundColor(Color.TRANSPARENT);
            }

            // For days of adjacent months the strip's background alpha drops to 30 of 255, so the
            // type color appears faded.
            if (dateTime.getMonthOfYear() != month){
                cellViewColor.getBackground().setAlpha(30);
            }
        } else {
            // With no employment every employment field is cleared, so a recycled cell keeps
            // nothing from its earlier day.
            cellViewColor.setBackgroundColor(Color.TRANSPARENT);
            tv_employmenttype.setText("");
            tv_employmentdiff.setText("");
            iv_employmentinfo.setVisibility(View.GONE);
        }

        // Runs after the employment coloring, so for the long-clicked start date this translucent
        // color (alpha 50) replaces the type color. The stored object is cast to DateTime and
        // compared with equals.
        if(getExtraData()!=null){
            Object longClickedDateObject = getExtraData().get(HoloRosterActivity.EXTRA_SELECTION_START);

            if(longClickedDateObject!=null){
                DateTime longClickedDate = (DateTime) longClickedDateObject;
                if(longClickedDate.equals(dateTime))
                {
                    cellViewColor.setBackgroundColor(Color.parseColor("#FFCC0000"));
                    cellViewColor.getBackground().setAlpha(50);
                }
            }
        }

		// Somehow after setBackgroundResource, the padding collapse.
		// This is to recover the padding
		cellView.setPadding(leftPadding, topPadding, rightPadding,
				bottomPadding);

		return cellView;
	}
}
