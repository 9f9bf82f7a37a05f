/*
 * Turns the signs_theme and signs tables into lists of SignTheme and Sign objects. Each call opens
 * a readable database from DLHelper, walks a cursor row by row, then closes the cursor and the
 * database before returning, so callers get plain lists and hold no open handles.
 */
package brisario.net.rs.usa.utilities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import brisario.net.rs.usa.model.Sign;
import brisario.net.rs.usa.model.SignTheme;

import java.util.ArrayList;

/**
 * Reads the sign themes and signs that DLHelper keeps in the database.
 */
public class BLHelper {

	private final DLHelper dlHelper;

	public BLHelper(Context context) {
		dlHelper = new DLHelper(context);
	}

	/** Every theme, in id order. */
	public ArrayList<SignTheme> GetSignThemeList() {
		ArrayList<SignTheme> list = new ArrayList<SignTheme>();
		SQLiteDatabase db = dlHelper.getReadableDatabase();
		// Columns are read by index, so the SELECT order (id, title, image) must match the
		// SignTheme constructor's arguments.
		Cursor cursor = db.rawQuery("SELECT id, title, image FROM signs_theme ORDER BY id", null);
		while (cursor.moveToNext()) {
			list.add(new SignTheme(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		db.close();
		return list;
	}

	/** The signs of one theme, in sign-number order. */
	public ArrayList<Sign> GetSignList(Long themeId) {
		ArrayList<Sign> list = new ArrayList<Sign>();
		SQLiteDatabase db = dlHelper.getReadableDatabase();
		// Rows come in signs.id order. A theme with no signs gives an empty list, not null.
		Cursor cursor = db.rawQuery("SELECT image, title, description FROM signs WHERE id_theme = ? ORDER BY id",
				new String[] { String.valueOf(themeId) });
		while (cursor.moveToNext()) {
			list.add(new Sign(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		db.close();
		return list;
	}
}
