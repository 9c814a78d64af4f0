/*
 * Stand-in for ActiveAndroid's Model, which no registry serves: a small working replacement that
 * stores the @Column fields of an entity in its @Table. Long, Double and String map to columns of
 * their own; a Model field is stored as the id of the referenced row, with a foreign key to it.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.app.Application;
import com.activeandroid.query.Select;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Model {
	/** The tables made so far in the database that is open. */
	private static final Set<Class<?>> tables = new HashSet<Class<?>>();
	private static SQLiteDatabase tablesDatabase = null;

	private Long id = null;

	public final Long getId() {
		return id;
	}

	/**
	 * Returns nothing in this stub, unlike ActiveAndroid, whose save returns the row id.
	 */
	public final void save() {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(this);
				if (value instanceof Model) {
					values.put(name, ((Model) value).getId());
				} else if (value instanceof Long) {
					values.put(name, (Long) value);
				} else if (value instanceof Double) {
					values.put(name, (Double) value);
				} else if (value == null) {
					values.putNull(name);
				} else {
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		String table = tableOf(getClass());
		if (id == null) {
			id = database().insertOrThrow(table, null, values);
		} else {
			database().update(table, values, "Id = ?", new String[] { id.toString() });
		}
	}

	/** Throws where a row of another table still references this one. */
	public final void delete() {
		database().delete(tableOf(getClass()), "Id = ?", new String[] { String.valueOf(id) });
	}

	public static SQLiteDatabase database() {
		return Application.database;
	}

	/** The table's name; the table is made on its first use. */
	public static String tableOf(Class<?> type) {
		String table = type.getAnnotation(Table.class).name();
		if (tablesDatabase != database()) {
			tables.clear();
			tablesDatabase = database();
		}
		if (!tables.add(type)) {
			return table;
		}
		// Each table is made on its first use in this stub; ActiveAndroid creates the tables of
		// all its models when it creates the database.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table
				+ " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(type)) {
			sql.append(", ").append(field.getAnnotation(Column.class).name());
			Class<?> fieldType = field.getType();
			if (Model.class.isAssignableFrom(fieldType)) {
				sql.append(" INTEGER REFERENCES ").append(tableOf(fieldType)).append("(Id)");
			} else if (fieldType == Long.class) {
				sql.append(" INTEGER");
			} else if (fieldType == Double.class) {
				sql.append(" REAL");
			} else {
				// Any other type, Integer and Boolean included, becomes TEXT in this stub;
				// ActiveAndroid gives those INTEGER columns.
				sql.append(" TEXT");
			}
		}
		database().execSQL(sql.append(")").toString());
		return table;
	}

	/** Each row of the cursor as an entity of the given type. */
	public static <T extends Model> List<T> load(Class<T> type, Cursor cursor) {
		List<T> entities = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				T entity = type.getDeclaredConstructor().newInstance();
				((Model) entity).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
				for (Field field : columns(type)) {
					int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
					Class<?> fieldType = field.getType();
					if (cursor.isNull(index)) {
						field.set(entity, null);
					} else if (Model.class.isAssignableFrom(fieldType)) {
						field.set(entity, new Select().from(fieldType.asSubclass(Model.class))
								.where("Id = ?", cursor.getLong(index)).executeSingle());
					} else if (fieldType == Long.class) {
						field.set(entity, cursor.getLong(index));
					} else if (fieldType == Double.class) {
						field.set(entity, cursor.getDouble(index));
					} else {
						field.set(entity, cursor.getString(index));
					}
				}
				entities.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return entities;
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}
