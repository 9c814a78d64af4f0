/*
 * Stand-in for ActiveAndroid's Application, which no registry serves: a small working replacement
 * that opens the app's SQLite database with foreign keys on.
 */
package com.activeandroid.app;

import android.database.sqlite.SQLiteDatabase;

public class Application extends android.app.Application {
	/** The database that Model and the queries work on. */
	public static SQLiteDatabase database;

	@Override
	public void onCreate() {
		super.onCreate();
		// The name is fixed in this stub; ActiveAndroid reads it from the manifest's AA_DB_NAME
		// entry, with Application.db as the default.
		database = openOrCreateDatabase("Application.db", MODE_PRIVATE, null);
		database.setForeignKeyConstraintsEnabled(true);
	}
}
