/*
 * Checks that DLHelper brings the signs.db database to version 4 from a fresh install and from
 * files left by versions 2 and 3. createOldDatabase writes such a file directly, before any
 * DLHelper opens it. openAndCount then lets DLHelper open the file and sums up table sizes, the
 * theme id range and the version in one string, so each case needs a single assert.
 */
package brisario.net.rs.usa.utilities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DLHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** A database as an older version of the app left it, with one theme and one sign. */
	private void createOldDatabase(int version, String... extraTables) {
		// Uses the same file name DLHelper opens, so DLHelper finds this older file instead of
		// making a new one.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("signs.db"), null);
		db.execSQL("CREATE TABLE signs_theme (id INTEGER, title TEXT, image TEXT);");
		db.execSQL("CREATE TABLE signs (id_theme INTEGER, id INTEGER, image TEXT, title TEXT, description TEXT);");
		db.execSQL("INSERT INTO signs_theme VALUES(5, 'Old theme', 'old.png');");
		db.execSQL("INSERT INTO signs VALUES(5, 1, 'old.png', 'Old sign', '');");
		for (String table : extraTables) {
			db.execSQL(table);
		}
		// SQLiteOpenHelper compares this stored version with its own to decide that an upgrade is
		// needed.
		db.setVersion(version);
		db.close();
	}

	/** Row counts of signs_theme, signs, favorites and exam_results, after DLHelper opens the database. */
	private String openAndCount() {
		SQLiteDatabase db = new DLHelper(context).getReadableDatabase();
		String counts = DatabaseUtils.queryNumEntries(db, "signs_theme") + " " + DatabaseUtils.queryNumEntries(db, "signs")
				+ " " + DatabaseUtils.queryNumEntries(db, "favorites") + " " + DatabaseUtils.queryNumEntries(db, "exam_results");
		// MIN and MAX of the theme ids show whether the old theme 5 survived: a result of 26..70
		// means it did not.
		Cursor cursor = db.rawQuery("SELECT MIN(id), MAX(id) FROM signs_theme", null);
		cursor.moveToFirst();
		counts += " themes " + cursor.getInt(0) + ".." + cursor.getInt(1) + " version " + db.getVersion();
		cursor.close();
		db.close();
		return counts;
	}

	@Test
	public void freshInstallHoldsAllThemesAndSigns() {
		assertEquals("45 403 0 0 themes 26..70 version 4", openAndCount());
	}

	@Test
	public void version3GetsFavoritesAndFreshRows() {
		// The old theme 5 and its sign are gone after the upgrade, as the counts and the 26..70
		// range show, while exam_results keeps its one row.
		createOldDatabase(3, "CREATE TABLE exam_results (id INTEGER , results INTEGER);",
				"INSERT INTO exam_results VALUES(1, 20);");

		// exam_results is kept as it was.
		assertEquals("45 403 0 1 themes 26..70 version 4", openAndCount());
	}

	@Test
	public void version2GetsExamResultsAndFavorites() {
		// A version 2 file has no exam_results or favorites table, so counting both shows that the
		// upgrade created them empty.
		createOldDatabase(2);

		assertEquals("45 403 0 0 themes 26..70 version 4", openAndCount());
	}
}
