/*
 * Stores a browser's history, bookmarks, open tabs and download records in one SQLite database
 * file. The constructor opens a writable connection and keeps it in a field, which the insert,
 * update and deleteItem methods reuse; getAllData and deleteTable ask the helper for a connection
 * instead. Callers pick a table by passing one of the TABLE_ constants. The history, bookmark and
 * tab tables share the id/title/url layout, while download rows have their own size columns.
 */
package fast.secure.light.browser.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import fast.secure.light.browser.R;

public class RecordsDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "BrowserData.db";
    /**
     * Raising this number makes the helper call onUpgrade the next time the database is opened.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "TITLE";
    public static final String COLUMN_URL = "URL";
    public static final String COLUMN_FILE_NAME = "FILE";
    public static final String COLUMN_SIZE_PROGRESS = "PROGRESSSIZE";
    public static final String COLUMN_SIZE_TOTAL = "TOTALSIZE";
    public static final String COLUMN_SIZE_DOWNLOADING = "DOWNLOADINGSIZE";

    public static final String TABLE_HISTORY = "HISTORY";
    public static final String TABLE_BOOKMARK = "BOOKMARK";
    public static final String TABLE_TABS = "TAB";
    public static final String TABLE_DOWNLOAD_INFO = "DOWNLOADINFO";

    /**
     * The history, bookmark and tab schemas are identical, so insertData and getAllData can target
     * any of them by name.
     */
    private static final String CREATE_HISTORY = "CREATE TABLE " + TABLE_HISTORY + "( " + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT Not Null, " + COLUMN_TITLE + " text, " + COLUMN_URL + " text)";
    private static final String CREATE_BOOKMARK = "CREATE TABLE " + TABLE_BOOKMARK + "( " + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT Not Null, " + COLUMN_TITLE + " text, " + COLUMN_URL + " text)";
    private static final String CREATE_TABS = "CREATE TABLE " + TABLE_TABS + "( " + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT Not Null, " + COLUMN_TITLE + " text, " + COLUMN_URL + " text)";
    /**
     * Download rows hold file name and URL plus three integer sizes: progress, total and
     * downloading.
     */
    private static final String CREATE_DOWNLOAD_INFO = "CREATE TABLE " + TABLE_DOWNLOAD_INFO + "( " + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT Not Null, " +
            COLUMN_FILE_NAME + " text, " + COLUMN_URL + " text, " + COLUMN_SIZE_PROGRESS + " INTEGER , " +
            COLUMN_SIZE_TOTAL + " INTEGER , " + COLUMN_SIZE_DOWNLOADING + " INTEGER )";
    private SQLiteDatabase db;
    private Context context;

    public RecordsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Opening here runs onCreate on first launch, so every table exists before any other
        // method is called.
        db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_HISTORY);
        db.execSQL(CREATE_BOOKMARK);
        db.execSQL(CREATE_TABS);
        db.execSQL(CREATE_DOWNLOAD_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each table name is appended to the drop_table string resource, and onCreate then builds
        // the tables again.
        db.execSQL(context.getResources().getString(R.string.drop_table) + TABLE_HISTORY);
        db.execSQL(context.getResources().getString(R.string.drop_table) + TABLE_BOOKMARK);
        db.execSQL(context.getResources().getString(R.string.drop_table) + TABLE_TABS);
        db.execSQL(context.getResources().getString(R.string.drop_table) + TABLE_DOWNLOAD_INFO);
        onCreate(db);
    }

    /**
     * The target table must have TITLE and URL columns, which means history, bookmark or tab but
     * not the download table.
     */
    public void insertData(String tittle, String url, String tableName) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TITLE, tittle);
        values.put(COLUMN_URL, url);
        db.insert(tableName, null, values);

    }


    public long insertDownloadData(String fileName, String url, int progressSize, int totalSize, int downloadingSize) {
        // Holds the new row id; SQLiteDatabase.insert itself returns -1 when the row cannot be
        // added, and the value stays 0 only if the catch below runs.
        long rowInserted = 0;
        ContentValues values = new ContentValues();
        values.put(COLUMN_FILE_NAME, fileName);
        values.put(COLUMN_URL, url);
        values.put(COLUMN_SIZE_PROGRESS, progressSize);
        values.put(COLUMN_SIZE_TOTAL, totalSize);
        values.put(COLUMN_SIZE_DOWNLOADING, downloadingSize);
        try {
            rowInserted = db.insert(TABLE_DOWNLOAD_INFO, null, values);
        } catch (SQLException e) {
            Log.e("Exception", "SQLException==>" + e.getMessage());
            e.printStackTrace();
        }
        return rowInserted;

    }

    /**
     * Always writes to the tab table; for example, a columnId of 5 gives the where clause id=5.
     */
    public void updateTable(String tittle, String url, int columnId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TITLE, tittle);
        values.put(COLUMN_URL, url);
        db.update(TABLE_TABS, values, "id=" + columnId, null);
    }

    /**
     * Only the downloading size changes, while the progress and total sizes keep their inserted
     * values.
     */
    public void updateDownloadingSize(int downloadingSize, int id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SIZE_DOWNLOADING, downloadingSize);

        db.update(TABLE_DOWNLOAD_INFO, values, "id=" + id, null);


    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getAllData(String tableName) {
        String selectQuery = "Select * from " + tableName;
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(selectQuery, null);
    }


    /**
     * Returns the number of rows removed, which is 0 when no row has that id.
     */
    public int deleteItem(int id, String table_name) {
        return db.delete(table_name, "id = ? ", new String[]{String.valueOf(id)});
    }

    /**
     * Removes every row but keeps the table, and AUTOINCREMENT ids keep counting from the old
     * maximum.
     */
    public void deleteTable(String table_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + table_name);
    }
}
