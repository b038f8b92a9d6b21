/*
 * Checks that a failed first creation of the database is not recorded. A history_match table with
 * a clashing layout makes creation throw, and the file must stay at version 0. Once that table is
 * dropped, the next open creates and fills the database at version 1.
 */
package com.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseCreatorTest {

	@Test
	public void failedCreationIsNotMarkedCreatedAndRunsAgainOnTheNextOpen() {
		Context context = RuntimeEnvironment.getApplication();
		// A left-over history_match table with one column makes the first INSERT fail.
		SQLiteDatabase old = context.openOrCreateDatabase(DatabaseCreator.DATABASE_NAME, 0, null);
		old.execSQL("CREATE TABLE history_match (lyear INTEGER)");
		old.close();

		assertThrows(RuntimeException.class, () -> new DatabaseCreator(context).getWritableDatabase());

		SQLiteDatabase db = context.openOrCreateDatabase(DatabaseCreator.DATABASE_NAME, 0, null);
		// Version 0 means the failed attempt was not recorded, so the next open runs creation
		// again.
		assertEquals(0, db.getVersion());
		db.execSQL("DROP TABLE history_match");
		db.close();
		SQLiteDatabase created = new DatabaseCreator(context).getWritableDatabase();
		assertEquals(1, created.getVersion());
		assertTrue(DatabaseUtils.queryNumEntries(created, "history_match") > 0);
		created.close();
	}
}
