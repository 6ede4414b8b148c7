package fast.secure.light.browser.downloads.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.liulishuo.okdownload.DownloadTask;

import fast.secure.light.browser.downloads.entity.DownloadEntity;

/**
 * Every method here runs on the calling thread. The task is written and read as JSON through
 * DownloadEntity's type converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadEntityDao_Impl implements DownloadEntityDao {
  private final RoomDatabase __db;

  // Holds one compiled INSERT statement, which Room reuses for every insertDownloadEntity call
  // instead of compiling it again.
  private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;

  // The compiled DELETE is shared. acquire hands it out and release gives it back, so each acquire
  // must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadEntityId;

  public DownloadEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite hands out the next id.
        return "INSERT OR ABORT INTO `DownloadEntity` (`id`,`fileName`,`downloadTask`,`url`,`userAgent`,`contentDisposition`,`mimetype`,`contentLength`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        // The id is bound as it is. An id of 0, the int default for a new entity, becomes NULL and
        // gets the next AUTOINCREMENT value: with rows 1 to 4 ever inserted, the result is 5 even
        // if 4 was deleted. A nonzero id that is already taken makes OR ABORT throw a constraint
        // exception.
        stmt.bindLong(1, value.id);
        if (value.fileName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fileName);
        }
        final String _tmp;
        // Gson serialises the task to JSON text. For a null task Gson's toJson returns the text
        // "null" and not a Java null, so in that case column 3 holds that text and the bindNull
        // branch is not taken.
        _tmp = DownloadEntity.fromDownloadTask(value.downloadTask);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.url == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.url);
        }
        if (value.userAgent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.userAgent);
        }
        if (value.contentDisposition == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.contentDisposition);
        }
        if (value.mimetype == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mimetype);
        }
        // contentLength is a primitive and its column is NOT NULL, so it is always bound, as 0
        // when the length was never set.
        stmt.bindLong(8, value.contentLength);
      }
    };
    this.__preparedStmtOfDeleteDownloadEntityId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadEntity WHERE id= ?";
        return _query;
      }
    };
  }

  @Override
  public long insertDownloadEntity(final DownloadEntity downloadEntity) {
    // Room's guard: it throws if this blocking call is made while a coroutine-based transaction is
    // suspended on the database.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      // The new row's id.
      long _result = __insertionAdapterOfDownloadEntity.insertAndReturnId(downloadEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDownloadEntityId(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement has to be acquired before its parameter is bound. Another thread holding the
    // shared statement gets a fresh one instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadEntityId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The number of rows deleted, 0 when no row has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement goes back only after the transaction ends, and also on failure, so the
      // shared statement is never left held.
      __preparedStmtOfDeleteDownloadEntityId.release(_stmt);
    }
  }

  @Override
  public DownloadEntity getDownloadEntity(final int id) {
    final String _sql = "SELECT * FROM DownloadEntity WHERE id= ?";
    // Borrows a query object with room for one bound argument from Room's pool. release in the
    // finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false argument and the null argument mean no copy of the cursor is made and no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is missing, so a table that
      // differs from the entity fails here and not with a wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDownloadTask = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTask");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
      final int _cursorIndexOfContentDisposition = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDisposition");
      final int _cursorIndexOfMimetype = CursorUtil.getColumnIndexOrThrow(_cursor, "mimetype");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final DownloadEntity _result;
      // When no row has this id, the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final DownloadTask _tmpDownloadTask;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDownloadTask);
        // A SQL NULL here reaches Gson's fromJson as null, which returns null, so the entity is
        // built with no task.
        _tmpDownloadTask = DownloadEntity.toDownloadTask(_tmp);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpUserAgent;
        _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
        final String _tmpContentDisposition;
        _tmpContentDisposition = _cursor.getString(_cursorIndexOfContentDisposition);
        final String _tmpMimetype;
        _tmpMimetype = _cursor.getString(_cursorIndexOfMimetype);
        final long _tmpContentLength;
        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
        _result = new DownloadEntity(_tmpFileName,_tmpDownloadTask,_tmpUrl,_tmpUserAgent,_tmpContentDisposition,_tmpMimetype,_tmpContentLength);
        // The constructor takes no id, so the id read from the row is assigned afterwards.
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and this also happens
      // when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String deleteIncompleteFile(final int id) {
    final String _sql = "SELECT fileName FROM DownloadEntity WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null when no row has this id.
      if(_cursor.moveToFirst()) {
        // Index 0 is the only column that is selected. A row whose fileName is NULL also gives
        // null, the same as a missing row.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String[] getDownloadEntityColoumn() {
    final String _sql = "SELECT downloadTask FROM DownloadEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The stored JSON text as it is, one entry per row; an empty table gives an empty array.
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so moveToNext visits every row once, and the array
      // size from getCount matches the loop.
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long[] getDownloadEntityIdColoumn() {
    final String _sql = "SELECT id FROM DownloadEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long[] _result = new Long[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Long _item;
        // id is declared INTEGER PRIMARY KEY NOT NULL, so the null branch never runs for rows of
        // this table.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the ids themselves as primitives, the same rows as getDownloadEntityIdColoumn. The
  // array's length is the row count: with 3 rows, the result has length 3.
  @Override
  public int[] getIdColoumnLength() {
    final String _sql = "SELECT id FROM DownloadEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final int _item;
        _item = _cursor.getInt(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
