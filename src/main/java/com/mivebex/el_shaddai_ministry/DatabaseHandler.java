package com.mivebex.el_shaddai_ministry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache: one table per name, made when first used. Columns: 0 the row key, 1 the int id,
 * 2 to 5 the four strings in the order addfav takes them.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * The name is the database file name and the version is 1; onCreate makes no tables, because
	 * open creates each one on first use. A new table name therefore needs no version change.
	 */
	private static final String DATABASE_NAME = "el_shaddai_ministry";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Table names can hold '-' (images-sub7), so they are always quoted. */
	private static String quoted(String table) {
		return "\"" + table + "\"";
	}

	/**
	 * Every call goes through here. Reading, clearing or deleting in a name never used before
	 * yields an empty table rather than an SQL error.
	 */
	private SQLiteDatabase open(String table) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS " + quoted(table) + " (row_key INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " id INTEGER, value1 TEXT, value2 TEXT, value3 TEXT, value4 TEXT)");
		return db;
	}

	public void addfav(int id, String value1, String value2, String value3, String value4, String table) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("value1", value1);
		values.put("value2", value2);
		values.put("value3", value3);
		values.put("value4", value4);
		open(table).insert(quoted(table), null, values);
	}

	/** The given column of every row, in insertion order. */
	public List<String> getData(int column, String table) {
		List<String> data = new ArrayList<String>();
		// Sorting by row_key keeps the lists from separate calls aligned, so index i of getData(3)
		// and of getData(4) is the same row.
		Cursor cursor = open(table).query(quoted(table), null, null, null, null, null, "row_key");
		while (cursor.moveToNext()) {
			data.add(cursor.getString(column));
		}
		cursor.close();
		return data;
	}

	public void clearall(String table) {
		open(table).delete(quoted(table), null, null);
	}

	/** Deletes the rows whose column 3 equals value. */
	public void delete(String value, String table) {
		// Matches on this column alone, so rows in other columns with different values go too.
		open(table).delete(quoted(table), "value2 = ?", new String[] { value });
	}
}
