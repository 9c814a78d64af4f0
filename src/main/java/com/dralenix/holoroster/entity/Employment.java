/*
 * ActiveAndroid entity for one dated work entry, holding its type, note, start and end times and
 * two hour counts. The two-argument constructor copies hours and times from an EmploymentType, so
 * a new entry starts with no deviation. Static helpers query by date, type or month, and one
 * deletes the whole table. getMonthlyStatisticByMonth sums a month's entries into a
 * MonthlyStatistic.
 */
package com.dralenix.holoroster.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

@Table(name = "employment")
public class Employment extends Model implements Serializable {

	private static final long serialVersionUID = -5947749066409310597L;

	/**
	 * Epoch milliseconds. The month query compares it with Joda DateTime millis, and getByDate
	 * matches it exactly.
	 */
	@Column(name = "employmentDate")
	Long employmentDate = 0L;

	@Column(name = "note")
	String note = "";

	@Column(name = "totalHours")
	Double totalHours = 0.0;

	/**
	 * Starts equal to totalHours, which an edit of the times changes; the monthly statistic sums
	 * it as planned hours and counts totalHours - realTotalHours per entry.
	 */
	@Column(name = "realTotalHours")
	Double realTotalHours = 0.0;

	/**
	 * Kept as an HH:mm string; the LT accessors convert it to and from Joda LocalTime.
	 */
	@Column(name = "timeFrom")
	String from = "";

	@Column(name = "timeTo")
	String to = "";

	@Column(name = "employmentType")
	EmploymentType employmentType;

	/**
	 * ActiveAndroid uses the no-argument constructor when it builds instances from rows.
	 */
	public Employment() {
		super();
	}

	/**
	 * employmentType must be non-null. Both hour fields get its total, so their difference starts
	 * at zero.
	 */
	public Employment(Long employmentDate, EmploymentType employmentType) {
		super();
		this.employmentDate = employmentDate;
		this.employmentType = employmentType;
		this.totalHours = employmentType.getTotalHours();
		this.realTotalHours = employmentType.getTotalHours();
		this.from = employmentType.getFrom();
		this.to = employmentType.getTo();
	}

	public Long getEmploymentDate() {
		return employmentDate;
	}

	public void setEmploymentDate(Long employmentDate) {
		this.employmentDate = employmentDate;
	}

	public EmploymentType getEmploymentType() {
		return employmentType;
	}

	public void setEmploymentType(EmploymentType employmentType) {
		this.employmentType = employmentType;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Double getTotalHours() {
		return totalHours;
	}

	public void setTotalHours(Double totalHours) {
		this.totalHours = totalHours;
	}

	public Double getRealTotalHours() {
		return realTotalHours;
	}

	public void setRealTotalHours(Double realTotalHours) {
		this.realTotalHours = realTotalHours;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * LocalTime.parse throws IllegalArgumentException when from does not hold a valid time.
	 */
	public LocalTime getFromLT() {
		return LocalTime.parse(from);
	}

	public void setFromLT(LocalTime lt) {
		from = lt.toString("HH:mm");
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public LocalTime getToLT() {
		return LocalTime.parse(to);
	}

	public void setToLT(LocalTime lt) {
		to = lt.toString("HH:mm");
	}

	public static List<Employment> getAll() {
		return new Select().from(Employment.class).execute();
	}

	/**
	 * Only one row is returned, even if several share the same date.
	 */
	public static Employment getByDate(Long date) {
		return new Select().from(Employment.class)
				.where("employmentDate = ?", date).executeSingle();
	}

	public static Employment getByType(String type) {
		return new Select().from(Employment.class)
				.where("employmentType = ?", type).executeSingle();
	}

	/**
	 * month runs from 1 to 12, as in Joda DateTime. Only entries dated from the first day's
	 * midnight to the last day's midnight are counted.
	 */
	public static MonthlyStatistic getMonthlyStatisticByMonth(int month,
			int year) {
		// calculate month begin and end
		DateTime firstDay = new DateTime(year, month, 1, 0, 0);
		DateTime lastDay;
		if (month != 12)
			lastDay = new DateTime(year, month + 1, 1, 0, 0);
		else
			lastDay = new DateTime(year + 1, 1, 1, 0, 0);

		// The first day of the next month minus one day is this month's last day. For month 12 the
		// year rolls over, and this step gives day 31 at 00:00.
		lastDay = lastDay.minusDays(1);

		// The -1 and +1 make both bounds inclusive, so an entry at exactly either midnight is
		// counted.
		List<Employment> employments = new Select()
				.from(Employment.class)
				.where("employmentDate > ? and employmentDate < ?",
						firstDay.getMillis() - 1, lastDay.getMillis() + 1)
				.execute();

		double sumNegative = 0.0;
		double sumPositive = 0.0;
		double total = 0.0;
		double diff = 0.0;

		for (Employment e : employments) {
			total = total + e.getRealTotalHours();
			// Edited hours minus the type's own: 6.5 on an 8-hour type gives -1.5 to sumNegative.
			// Zero adds to neither sum.
			diff = e.getTotalHours() - e.getRealTotalHours();
			if (diff > 0)
				sumPositive = sumPositive + diff;
			else if (diff < 0)
				sumNegative = sumNegative + diff;
		}

		Calendar c = Calendar.getInstance();
		// first day of month so that setting the month cannot roll over
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Calendar months start at 0, so month 1 becomes January. This Calendar only supplies the
		// month's name.
		c.set(Calendar.MONTH, month - 1);

		// The label is the long month name in the default locale, a space and the year. The sums
		// are passed in the constructor's order: minus, plus, total.
		return new MonthlyStatistic(c.getDisplayName(Calendar.MONTH,
				Calendar.LONG, Locale.getDefault()) + " " + year, sumNegative,
				sumPositive, total);
	}

	/**
	 * Removes every Employment row.
	 */
	public static void deleteAll() {
		new Delete().from(Employment.class).execute();
	}

}
