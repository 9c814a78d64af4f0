package com.dralenix.appschangelog;

public final class R {

	public static final class string {
		public static final int app_name = 2130968576;
		public static final int changelog__1__1_0__2014_03_01 = com.dralenix.holoroster.R.string.changelog__1__1_0__2014_03_01;
	}
	
}
