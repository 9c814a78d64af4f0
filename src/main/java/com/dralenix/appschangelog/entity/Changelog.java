/*
 * Holds the four text fields of one changelog entry; each starts as an empty string, so a getter
 * returns null only after a setter was given null.
 */
package com.dralenix.appschangelog.entity;

/**
 * One changelog entry, read from a string resource named changelog__CODE__NAME__DATE.
 */
public class Changelog {

	/**
	 * Kept as text: AboutActivityTest expects "1" here for the entry whose version name is "1.0".
	 */
	private String versionCode = "";
	private String versionName = "";
	private String date = "";
	private String changes = "";

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getChanges() {
		return changes;
	}

	public void setChanges(String changes) {
		this.changes = changes;
	}

}
