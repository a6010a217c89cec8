/*
 * Checks DatabaseHelper's lookups against the bundled dictionary under Robolectric. Each test
 * builds a helper on a freshly started splash and waits for the service to copy the database. It
 * then asserts row counts, returned strings and table choices for sample words.
 */
package com.example.kukku.uomdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private DatabaseHelper db;

    @Before
    public void copyTheDictionary() {
        db = new DatabaseHelper(RunApp.splash());
        // Ten seconds on the main looper is when the service has reported Creating Database and
        // the copy can be queried, as StartupTest shows.
        RunApp.passSeconds(10);
    }

    @Test
    public void fetchdata1MatchesTheWholeWordWithCase() {
        assertEquals(1, db.fetchdata1("apple").getCount());
        assertEquals(0, db.fetchdata1("Apple").getCount());
        assertEquals(0, db.fetchdata1("appl").getCount());
    }

    @Test
    public void queryReadsTheWholeFirstTable() {
        db.OpenDataBase();
        // Expects three rows, with apple in column 1 of the first, even though the selection names
        // _id = cat.
        Cursor rows = db.query("take1", null, "_id = ?", new String[] {"cat"}, null, null, null);
        assertEquals(3, rows.getCount());
        rows.moveToFirst();
        assertEquals("apple", rows.getString(1));
    }

    @Test
    public void searchReturnsEveryContainingValue() {
        assertEquals(Arrays.asList("apple pie", "pineapple juice"), db.search("apple"));
        assertTrue(db.search("kiwi").isEmpty());
    }

    @Test
    public void gettablePicksTheLetterTableElseTake1() {
        assertEquals("take1", db.gettable("apple"));
        // The first letter picks the table regardless of case, so Z gives take26; a digit or the
        // empty string falls back to take1.
        assertEquals("take26", db.gettable("Zebra"));
        assertEquals("take1", db.gettable("9lives"));
        assertEquals("take1", db.gettable(""));
    }
}
