/*
 * Keeps one lazily created SQLite helper for "p2pipcam.db" at version 1, with empty create and
 * upgrade steps.
 */
package object.p2pipcam.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one database helper the whole app shares.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static DataBaseHelper instance;

	private DataBaseHelper(Context context) {
		super(context, "p2pipcam.db", null, 1);
	}

	public static synchronized DataBaseHelper getInstance(Context context) {
		if (instance == null)
			instance = new DataBaseHelper(context.getApplicationContext());
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
