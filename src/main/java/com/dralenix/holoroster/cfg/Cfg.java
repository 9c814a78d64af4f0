/*
 * Holds one constant, the name of a shared preferences file.
 */
package com.dralenix.holoroster.cfg;

public class Cfg {
	public static final String PREFS_NAME = "com.dralenix.holoroster";
}
