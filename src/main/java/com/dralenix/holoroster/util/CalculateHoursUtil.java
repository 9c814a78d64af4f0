/*
 * Turns HH:mm start and end times and an H:mm break into decimal worked hours.
 */
package com.dralenix.holoroster.util;

import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class CalculateHoursUtil {

	public static double calculate(String from, String to, String lunchBreak) {

		double total = 0.0;

		// from and to both 00:00 count as zero hours
		if (from.equals("00:00") && to.equals("00:00")) {
			total = 0;
		} else {
			LocalTime ltf = LocalTime.parse(from);
			LocalTime ltt = LocalTime.parse(to);

			PeriodFormatter hoursMinutes = new PeriodFormatterBuilder()
					.appendHours().appendSeparator(":").appendMinutes()
					.toFormatter(); // HH:mm
			// The break is read as hours, a colon, then minutes, so 0:30 counts as 0.5 hours
			// below.
			Period plb = Period.parse(lunchBreak, hoursMinutes);

			// from before to: shift within one day, otherwise it runs past midnight
			if (ltf.isBefore(ltt)) {
				// 08:00 to 16:30 with a 0:30 break gives 8.5 - 0.5 = 8.0.
				Period p = Period.fieldDifference(ltf, ltt);

				total = (p.getHours() + p.getMinutes() / 60.0)
						- (plb.getHours() + plb.getMinutes() / 60.0);
			} else {
				// 22:00 to 06:00 runs past midnight: the gap from 06:00 to 22:00 is 16 hours, so
				// the shift is 24 - 16 = 8 hours less the break. Equal times other than 00:00 also
				// land here and count as 24 hours less the break.
				Period p = Period.fieldDifference(ltt, ltf);
				total = 24.0
						- (p.getHours() + p.getMinutes() / 60.0)
						- (plb.getHours() + plb.getMinutes() / 60.0);
			}
		}

		return total;
	}

}
