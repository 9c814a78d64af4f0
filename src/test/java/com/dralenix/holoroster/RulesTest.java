/*
 * Checks the rules behind the numbers: the monthly statistic query, the colour of the statistic
 * card's difference, the hours of a shift and the show-once flags of ShowEach.
 */
package com.dralenix.holoroster;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dralenix.holoroster.cardui.MonthlyStatisticCard;
import com.dralenix.holoroster.entity.Employment;
import com.dralenix.holoroster.entity.EmploymentType;
import com.dralenix.holoroster.entity.MonthlyStatistic;
import com.dralenix.holoroster.util.CalculateHoursUtil;
import com.dralenix.holoroster.util.ShowEach;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Saves one day of type et with the given worked hours.
	 */
	private static void employment(EmploymentType et, DateTime date, double real) {
		Employment e = new Employment(date.getMillis(), et);
		e.setRealTotalHours(real);
		e.save();
	}

	@Test
	public void monthlyStatisticCountsOnlyThatMonthAndSumsDifferencesApart() {
		EmploymentType et = TestViews.dayDuty();
		employment(et, new DateTime(2014, 3, 1, 0, 0), 10.5);
		employment(et, new DateTime(2014, 3, 31, 0, 0), 13.5);
		employment(et, new DateTime(2014, 4, 1, 0, 0), 1.0);

		// Against dayDuty's 12.0, March 1 gives -1.5 and March 31 gives +1.5; the two are kept
		// apart instead of netting to 0, the total is 24.0, and April 1 is left out.
		MonthlyStatistic ms = Employment.getMonthlyStatisticByMonth(3, 2014);
		assertEquals("March 2014", ms.getMonth());
		assertEquals(24.0, ms.getTotal(), 0);
		assertEquals(1.5, ms.getPlusHours(), 0);
		assertEquals(-1.5, ms.getMinusHours(), 0);
	}

	private TextView difference(double negative, double positive) {
		View view = new MonthlyStatisticCard("March 2014", 160.0, negative, positive)
				.getCardContent(context);
		return (TextView) view.findViewById(R.id.difference);
	}

	@Test
	public void statisticDifferenceIsGreenFromZeroUpAndRedBelow() {
		int green = context.getResources().getColor(R.color.holo_green);
		int red = context.getResources().getColor(R.color.holo_red);
		// The shown difference is the sum: -2.5 + 4.0 = 1.5.
		assertEquals("1.5", difference(-2.5, 4.0).getText().toString());
		// Zero counts as green, while -3.0 + 1.0 = -2.0 is red.
		assertEquals(green, difference(0.0, 0.0).getCurrentTextColor());
		assertEquals(red, difference(-3.0, 1.0).getCurrentTextColor());
	}

	@Test
	public void hoursOfDayShiftNightShiftAndEmptyDay() {
		// 08:00 to 16:30 is 8.5 hours; less 0:30, that is 8.0.
		assertEquals(8.0, CalculateHoursUtil.calculate("08:00", "16:30", "00:30"), 0);
		// An end before the start wraps past midnight, so 22:00 to 06:00 is 8.0.
		assertEquals(8.0, CalculateHoursUtil.calculate("22:00", "06:00", "00:00"), 0);
		// Equal times give 0.0 even with a break, not -0.5.
		assertEquals(0.0, CalculateHoursUtil.calculate("00:00", "00:00", "00:30"), 0);
	}

	@Test
	public void disabledKeyNeverShowsAgain() {
		assertTrue(ShowEach.showEach(context, 1, 0, "test", "key"));
		// Once disabled, the key stays off on every later call.
		ShowEach.disableShowEach(context, "test", "key");
		assertFalse(ShowEach.showEach(context, 1, 0, "test", "key"));
		assertFalse(ShowEach.showEach(context, 1, 0, "test", "key"));
	}
}
