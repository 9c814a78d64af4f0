/*
 * Stand-in for ActiveAndroid's Delete, which no registry serves: new Delete().from(C).execute()
 * deletes the rows of C's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
	public From from(Class<? extends Model> type) {
		return new From(type, true);
	}
}
