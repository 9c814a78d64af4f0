/*
 * Stand-in for ActiveAndroid's From, which no registry serves: an optional where clause whose
 * values go in as parameters, run by execute() or executeSingle().
 */
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
	private final Class<? extends Model> type;
	private final boolean delete;
	private String where = null;
	private String[] args = null;

	From(Class<? extends Model> type, boolean delete) {
		this.type = type;
		this.delete = delete;
	}

	public From where(String clause, Object... values) {
		where = clause;
		args = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = String.valueOf(values[i]);
		}
		return this;
	}

	/** The rows found; for a Delete, the rows deleted are gone and the list is empty. */
	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute() {
		String table = Model.tableOf(type);
		if (delete) {
			Model.database().delete(table, where, args);
			return new ArrayList<T>();
		}
		// Rows always come back sorted by Id in this stub; ActiveAndroid adds an ORDER BY only
		// when orderBy is called.
		return (List<T>) Model.load(type, Model.database().query(table, null, where, args,
				null, null, "Id"));
	}

	/** The first row found, or null where there is none. */
	public <T extends Model> T executeSingle() {
		List<T> found = execute();
		return found.isEmpty() ? null : found.get(0);
	}
}
