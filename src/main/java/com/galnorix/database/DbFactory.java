/*
 * Keeps one SQLiteOpenHelper for the whole process, bound to the application context so that no
 * screen is held by it. SQLiteOpenHelper calls onCreate only when the database file is first
 * opened and has no version yet. It wraps that call in its own transaction, so the tables and the
 * dictionary rows are committed together or not at all. onUpgrade does nothing, so with VERSION at
 * 1 the tables stay as onCreate made them on every device that already has the file.
 */
package com.galnorix.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.galnorix.App;

/**
 * The app's SQLite database. It is created with the four tables that database.unit reads, and the
 * dictionary (nations, and the province/city/county tree) is loaded from assets/dictionary.csv.
 */
public class DbFactory extends SQLiteOpenHelper {

	private static final String NAME = "dna.db";
	private static final int VERSION = 1;
	private static DbFactory instance;

	/**
	 * synchronized so that two threads asking at once cannot each make a helper for the same file.
	 */
	public static synchronized DbFactory getInstance() {
		if (instance == null) {
			instance = new DbFactory();
		}
		return instance;
	}

	private DbFactory() {
		// App.getInstance() must already be set when the first caller arrives; the null factory
		// means the default cursor.
		super(App.getInstance(), NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE dictionnary (id INTEGER, type TEXT, typeName TEXT, code TEXT, name TEXT, weight INTEGER, parent INTEGER, rid INTEGER PRIMARY KEY AUTOINCREMENT)");
		db.execSQL("CREATE TABLE user_info (imgLink TEXT, shareCode TEXT, userId INTEGER, userName TEXT, userNickName TEXT, userSex TEXT, userSexName TEXT)");
		db.execSQL("CREATE TABLE myGame_step (stepId INTEGER, level INTEGER, srcMap TEXT, score TEXT, say TEXT)");
		db.execSQL("CREATE TABLE myGame_net_score (stepId INTEGER, name TEXT, level INTEGER, srcMap TEXT, score TEXT, say TEXT)");
		// Runs inside the transaction SQLiteOpenHelper opened for onCreate. The beginTransaction
		// in loadDictionary nests within it, and a throw here rolls back the new tables as well.
		loadDictionary(db);
	}

	/** Each line of the file: id,type,typeName,code,name,weight,parent. */
	private void loadDictionary(SQLiteDatabase db) {
		String[] columns = { "id", "type", "typeName", "code", "name", "weight", "parent" };
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				App.getInstance().getAssets().open("dictionary.csv"), "UTF-8"))) {
			db.beginTransaction();
			String line;
			while ((line = reader.readLine()) != null) {
				// split drops trailing empty strings, so a line whose last field is empty gives
				// six fields and is skipped. A name holding a comma gives too many fields and is
				// skipped as well.
				String[] fields = line.split(",");
				if (fields.length != columns.length) {
					continue;
				}
				ContentValues values = new ContentValues();
				for (int i = 0; i < columns.length; i++) {
					// Every value goes in as text; SQLite's INTEGER affinity stores numeric text
					// such as "12" in the id, weight and parent columns as integers.
					values.put(columns[i], fields[i]);
				}
				db.insert("dictionnary", null, values);
			}
			// Reached only after the last line is read. An IOException skips it, so endTransaction
			// rolls back the rows inserted so far.
			db.setTransactionSuccessful();
		} catch (IOException e) {
			// Rethrown unchecked because onCreate may not throw IOException. The open then fails
			// instead of leaving a database without its dictionary.
			throw new IllegalStateException("assets/dictionary.csv", e);
		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
