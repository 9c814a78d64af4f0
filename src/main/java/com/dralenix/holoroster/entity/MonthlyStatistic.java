/*
 * Holds one month's label, its summed negative and positive hour deviations and its planned hour
 * total, as built by Employment.getMonthlyStatisticByMonth.
 */
package com.dralenix.holoroster.entity;

public class MonthlyStatistic {
	
	String month = "";
	
	/**
	 * Built only from negative deviations, so it is zero or below; plusHours is zero or above.
	 */
	Double minusHours = 0.0;
	
	Double plusHours = 0.0;
	
	Double total = 0.0;
	public MonthlyStatistic(String month, Double minusHours, Double plusHours,
			Double total) {
		super();
		this.month = month;
		this.minusHours = minusHours;
		this.plusHours = plusHours;
		this.total = total;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public Double getMinusHours() {
		return minusHours;
	}
	public void setMinusHours(Double minusHours) {
		this.minusHours = minusHours;
	}
	public Double getPlusHours() {
		return plusHours;
	}
	public void setPlusHours(Double plusHours) {
		this.plusHours = plusHours;
	}
	public Double getTotal() {
		return total;
	}
	public void setTotal(Double total) {
		this.total = total;
	}
	
	

}
