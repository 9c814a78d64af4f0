/*
 * Stand-in for ActiveAndroid's Select, which no registry serves: new Select().from(C) starts a
 * query on C's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
	public From from(Class<? extends Model> type) {
		return new From(type, false);
	}
}
