/*
 * Maps a shift type to a row of the table employmenttype through ActiveAndroid, and getAll and
 * getByLabel query that table. Every field starts non-null (empty strings, 0.0), so an unsaved
 * type still has usable values. The four-argument constructor fills only the label, the
 * description and the two times, so the lunch break, total hours and colour keep their defaults
 * until they are set.
 */
package com.dralenix.holoroster.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.List;

/**
 * A shift that days are given: times as "HH:mm", its total hours and a colour string ("" for
 * none).
 */
@Table(name = "employmenttype")
public class EmploymentType extends Model implements Serializable {

	private static final long serialVersionUID = 4021337652106420181L;

	@Column(name = "label")
	String label = "";

	@Column(name = "description")
	String description = "";

	/**
	 * The field is from but its column is timeFrom, and to is stored in timeTo, so where clauses
	 * must use the column names.
	 */
	@Column(name = "timeFrom")
	String from = "";

	@Column(name = "timeTo")
	String to = "";

	@Column(name = "lunchBreak")
	String lunchBreak = "";

	/**
	 * Not derived from the times here; callers store it, e.g. 12.0 for 07:00 to 19:00 with break
	 * 00:00.
	 */
	@Column(name = "totalHours")
	Double totalHours = 0.0;

	@Column(name = "color")
	String color = "";

	public EmploymentType() {
		super();
	}

	public EmploymentType(String label, String description, String from,
			String to) {
		super();
		this.label = label;
		this.description = description;
		this.from = from;
		this.to = to;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getLunchBreak() {
		return lunchBreak;
	}

	public void setLunchBreak(String lunchBreak) {
		this.lunchBreak = lunchBreak;
	}

	public Double getTotalHours() {
		return totalHours;
	}

	public void setTotalHours(Double totalHours) {
		this.totalHours = totalHours;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public static List<EmploymentType> getAll() {
		return new Select().from(EmploymentType.class).execute();
	}

	/**
	 * Gives the first match, or null when there is none; label has no unique constraint, so
	 * duplicates can exist.
	 */
	public static EmploymentType getByLabel(String label) {
		return new Select().from(EmploymentType.class)
				.where("label = ?", label).executeSingle();
	}

}
