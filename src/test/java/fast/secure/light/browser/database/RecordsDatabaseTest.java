/*
 * Checks RecordsDatabase's tab, history and bookmark tables through its own insert, read, delete,
 * update and clear calls, running under Robolectric so the database file lives in the test
 * application. One test works through all three tables in turn. It then checks which calls touch
 * only one table, how ids behave after a clear, and that a second instance reads the same stored
 * rows.
 */
package fast.secure.light.browser.database;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The tab, history and bookmark tables, used as the app uses them. */
@RunWith(RobolectricTestRunner.class)
public class RecordsDatabaseTest {

    @Test
    public void tabsHistoryAndBookmarks() {
        RecordsDatabase db = new RecordsDatabase(RuntimeEnvironment.getApplication());
        for (String table : new String[]{RecordsDatabase.TABLE_TABS, RecordsDatabase.TABLE_HISTORY, RecordsDatabase.TABLE_BOOKMARK}) {
            db.insertData("One", "https://one.example/", table);
            db.insertData("Two", "https://two.example/", table);
            // Ids start at 1 in each table of the fresh database, so the two inserts come back as
            // rows 1 and 2 in insertion order.
            assertEquals(table, "[1 One https://one.example/, 2 Two https://two.example/]", rows(db, table));
            assertEquals(1, db.deleteItem(1, table));
            // deleteItem returns the count of rows it removed: the second delete of id 1 finds
            // nothing and returns 0 instead of failing.
            assertEquals(0, db.deleteItem(1, table));
            assertEquals(table, "[2 Two https://two.example/]", rows(db, table));
        }
        // a tab's row follows its page; the other tables stay as they are
        db.updateTable("Three", "https://three.example/", 2);
        // updateTable is given no table name, only id 2; the tabs row changes while history's row
        // 2 keeps its title.
        assertEquals("[2 Three https://three.example/]", rows(db, RecordsDatabase.TABLE_TABS));
        assertEquals("[2 Two https://two.example/]", rows(db, RecordsDatabase.TABLE_HISTORY));
        // clearing history empties it; new rows keep counting on
        db.deleteTable(RecordsDatabase.TABLE_HISTORY);
        assertEquals("[]", rows(db, RecordsDatabase.TABLE_HISTORY));
        db.insertData("Four", "https://four.example/", RecordsDatabase.TABLE_HISTORY);
        // Id 3 follows ids 1 and 2 used before the clear, though the table was empty when the row
        // went in.
        assertEquals("[3 Four https://four.example/]", rows(db, RecordsDatabase.TABLE_HISTORY));
        assertEquals("[2 Two https://two.example/]", rows(db, RecordsDatabase.TABLE_BOOKMARK));
        // a second instance, as each screen makes, sees the same file
        assertEquals("[2 Three https://three.example/]", rows(new RecordsDatabase(RuntimeEnvironment.getApplication()), RecordsDatabase.TABLE_TABS));
    }

    private static String rows(RecordsDatabase db, String table) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = db.getAllData(table)) {
            while (c.moveToNext()) {
                rows.add(c.getInt(c.getColumnIndexOrThrow(RecordsDatabase.COLUMN_ID)) + " " + c.getString(c.getColumnIndexOrThrow(RecordsDatabase.COLUMN_TITLE))
                        + " " + c.getString(c.getColumnIndexOrThrow(RecordsDatabase.COLUMN_URL)));
            }
        }
        return rows.toString();
    }
}
