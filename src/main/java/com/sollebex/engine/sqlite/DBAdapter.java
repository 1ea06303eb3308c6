/*
 * Stores a few saved integers in a small SQLite table. The inner helper creates that table and
 * seeds its rows the first time the database is opened. The outer class reads and writes single
 * rows by id through mDb, which only open sets, so each getScore or updateScore call belongs
 * between open and close, as ClassicScene's game over does.
 */
package com.sollebex.engine.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved values, one row each: 1 the classic high score, 2 the tutorial flag (0 shows it),
 * 3, 4 and 5 the beat-up easy, normal and hard high scores. All start at 0.
 */
public class DBAdapter {
	private static final String DATABASE_NAME = "mot.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "scores";
	private static final String KEY_ROWID = "_id";
	private static final String KEY_VALUE = "value";
	/**
	 * onCreate inserts ids 1 through ROWS, so an id outside 1..5 matches no row.
	 */
	private static final int ROWS = 5;

	private DatabaseHelper mHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLiteOpenHelper calls onCreate only when the database file does not exist yet, so
			// the rows are seeded once and saved values survive later opens.
			db.execSQL("CREATE TABLE " + TABLE + " (" + KEY_ROWID + " INTEGER PRIMARY KEY, "
					+ KEY_VALUE + " INTEGER NOT NULL)");
			for (int id = 1; id <= ROWS; id++) {
				ContentValues row = new ContentValues();
				row.put(KEY_ROWID, id);
				row.put(KEY_VALUE, 0);
				db.insert(TABLE, null, row);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DBAdapter(Context context) {
		mHelper = new DatabaseHelper(context);
	}

	public void open() {
		// The first call creates the file and runs onCreate before returning.
		mDb = mHelper.getWritableDatabase();
	}

	public void close() {
		// Closing the helper also closes mDb, so a later query needs open again.
		mHelper.close();
	}

	/**
	 * Column 0 is the row id, column 1 the value.
	 */
	public Cursor getScore(long id) {
		// The caller owns the returned Cursor and closes it; it has no rows for an id outside
		// 1..5.
		return mDb.query(TABLE, new String[] { KEY_ROWID, KEY_VALUE }, KEY_ROWID + " = ?",
				new String[] { String.valueOf(id) }, null, null, null);
	}

	public boolean updateScore(long id, int value) {
		ContentValues row = new ContentValues();
		row.put(KEY_VALUE, value);
		// update returns the number of rows changed, so false means no row has that id.
		return mDb.update(TABLE, row, KEY_ROWID + " = ?", new String[] { String.valueOf(id) }) > 0;
	}
}
