/*
 * Drives the records table of RecordSQLiteOpenHelper with the same insert, LIKE search and
 * exact-match SQL the two search screens use. One test checks ordering, substring versus exact
 * matching and clearing; the other checks that rows outlive the helper that wrote them.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.fanrun.sql.RecordSQLiteOpenHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search history as SearchsActivity and SearchsNoneActivity use it, with their own SQL.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own helper, and that
     * helper is closed after the test.
     */
    private final RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        helper.close();
    }

    private void insertData(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{name});
        db.close();
    }

    private List<String> queryData(String name) {
        // The term is wrapped in % on both sides, so an empty term becomes "%%" and matches every
        // row, and ordering by id descending puts the newest insert first.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + name + "%"});
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        cursor.close();
        return names;
    }

    private boolean hasData(String name) {
        // Matches the whole name exactly, so a fragment such as the one checked below finds
        // nothing.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{name});
        return cursor.moveToNext();
    }

    @Test
    public void keepsSearchesNewestFirstAndClears() {
        assertTrue(queryData("").isEmpty());
        insertData("奶粉");
        insertData("婴儿车");
        insertData("奶瓶");
        // A name containing a quote is passed as a bound argument, which keeps it out of the SQL
        // text.
        insertData("it's");

        // An empty term lists everything, newest first; a term lists the entries holding it.
        assertEquals(Arrays.asList("it's", "奶瓶", "婴儿车", "奶粉"), queryData(""));
        assertEquals(Arrays.asList("奶瓶", "奶粉"), queryData("奶"));
        assertTrue(hasData("奶瓶"));
        // "奶" is only part of stored names, so the exact query finds no row even though the LIKE
        // query above matched two.
        assertFalse(hasData("奶"));
        assertTrue(hasData("it's"));

        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
        assertTrue(queryData("").isEmpty());
    }

    @Test
    public void historyLastsAcrossHelpers() {
        insertData("纸尿裤");
        // The first helper is closed before a second one opens the same database, so the row can
        // only be found again if it was stored.
        helper.close();
        RecordSQLiteOpenHelper again = new RecordSQLiteOpenHelper(RuntimeEnvironment.getApplication());
        Cursor cursor = again.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{"纸尿裤"});
        assertTrue(cursor.moveToNext());
        cursor.close();
        again.close();
    }
}
