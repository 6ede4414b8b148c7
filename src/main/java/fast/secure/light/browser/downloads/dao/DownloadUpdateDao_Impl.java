/*
 * Stores, changes and reads rows of the DownloadUpdateEntity table in SQLite through Room, for the
 * DownloadUpdateDao interface. The constructor builds three whole-entity adapters for insert,
 * delete and update, plus one reusable statement per single-column update, per delete by id and
 * for deleting all rows. Each write method runs its statement inside a transaction on the shared
 * RoomDatabase. Reads come in two forms: LiveData queries that the invalidation tracker re-runs
 * when the table changes, and blocking queries that return one column as a primitive array.
 * Booleans are stored as 0/1 integers, and null strings are written as SQL NULL.
 */
package fast.secure.light.browser.downloads.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements every DownloadUpdateDao method against one RoomDatabase. All state is final fields
 * set once in the constructor, so instances hold no per-call data; the per-call state is the
 * statement acquired and released inside each method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadUpdateDao_Impl implements DownloadUpdateDao {
  // Database every statement and query runs against; it also supplies the transactions and the
  // invalidation tracker that drives the LiveData reads.
  private final RoomDatabase __db;

  // Inserts a whole entity with INSERT OR ABORT, so a row that breaks a table constraint throws
  // instead of being replaced or skipped.
  private final EntityInsertionAdapter<DownloadUpdateEntity> __insertionAdapterOfDownloadUpdateEntity;

  // Deletes by the entity's id alone; the other fields of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<DownloadUpdateEntity> __deletionAdapterOfDownloadUpdateEntity;

  // Rewrites all thirteen columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<DownloadUpdateEntity> __updateAdapterOfDownloadUpdateEntity;

  // Shared statements, one per fixed SQL string below, are compiled once and reused; every method
  // that acquires one releases it in a finally block so the next caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadUpdateEntityById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadSize;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadAvgSpeed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNoOfBlocks;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadProgressBarSize;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadProgressBarProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadFinishedStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadErrorStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePauseResumeStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadingSize;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadTotalSize;

  public DownloadUpdateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds entity fields in the same order as the column list in the INSERT, parameters 1 to 13.
    this.__insertionAdapterOfDownloadUpdateEntity = new EntityInsertionAdapter<DownloadUpdateEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter positions here must line up with the bind indices below; adding or reordering
        // a column means changing both together.
        return "INSERT OR ABORT INTO `DownloadUpdateEntity` (`id`,`downloadname`,`downloadSize`,`downloadStatus`,`downloadAvgSpeed`,`noOfBlocks`,`progressBarTototalsize`,`progressBarProgress`,`downloadFinished`,`retryDownload`,`pauseResumeStatus`,`downloadingSize`,`totalSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadUpdateEntity value) {
        stmt.bindLong(1, value.id);
        // Nullable String fields are checked first so that a null field becomes SQL NULL in the
        // row.
        if (value.downloadname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.downloadname);
        }
        if (value.downloadSize == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.downloadSize);
        }
        if (value.downloadStatus == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.downloadStatus);
        }
        if (value.downloadAvgSpeed == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.downloadAvgSpeed);
        }
        // The int fields noOfBlocks and the two progress-bar values are bound as longs with no
        // null case, since a primitive int cannot be null.
        stmt.bindLong(6, value.noOfBlocks);
        stmt.bindLong(7, value.progressBarTototalsize);
        stmt.bindLong(8, value.progressBarProgress);
        // Booleans are stored as integers: downloadFinished true binds 1, false binds 0. The reads
        // below turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.downloadFinished ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.retryDownload ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.pauseResumeStatus ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.downloadingSize == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.downloadingSize);
        }
        if (value.totalSize == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.totalSize);
        }
      }
    };
    // Deletion needs only the id, bound as the single parameter of the WHERE clause.
    this.__deletionAdapterOfDownloadUpdateEntity = new EntityDeletionOrUpdateAdapter<DownloadUpdateEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DownloadUpdateEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadUpdateEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Update binds the same thirteen fields as the insertion adapter, then the id a second time
    // for the WHERE clause.
    this.__updateAdapterOfDownloadUpdateEntity = new EntityDeletionOrUpdateAdapter<DownloadUpdateEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so with the same value bound at positions 1 and 14 the
        // row keeps its id and only the other columns change.
        return "UPDATE OR ABORT `DownloadUpdateEntity` SET `id` = ?,`downloadname` = ?,`downloadSize` = ?,`downloadStatus` = ?,`downloadAvgSpeed` = ?,`noOfBlocks` = ?,`progressBarTototalsize` = ?,`progressBarProgress` = ?,`downloadFinished` = ?,`retryDownload` = ?,`pauseResumeStatus` = ?,`downloadingSize` = ?,`totalSize` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadUpdateEntity value) {
        stmt.bindLong(1, value.id);
        if (value.downloadname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.downloadname);
        }
        if (value.downloadSize == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.downloadSize);
        }
        if (value.downloadStatus == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.downloadStatus);
        }
        if (value.downloadAvgSpeed == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.downloadAvgSpeed);
        }
        stmt.bindLong(6, value.noOfBlocks);
        stmt.bindLong(7, value.progressBarTototalsize);
        stmt.bindLong(8, value.progressBarProgress);
        final int _tmp;
        _tmp = value.downloadFinished ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.retryDownload ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.pauseResumeStatus ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.downloadingSize == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.downloadingSize);
        }
        if (value.totalSize == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.totalSize);
        }
        // The WHERE id comes from the same entity, e.g. id 7 updates the row with id 7; if no row
        // has that id, nothing changes and handle reports 0 rows.
        stmt.bindLong(14, value.id);
      }
    };
    // Removes rows by id without needing a full entity.
    this.__preparedStmtOfDeleteDownloadUpdateEntityById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadUpdateEntity WHERE id= ?";
        return _query;
      }
    };
    // Removes every row; there is no WHERE clause.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadUpdateEntity";
        return _query;
      }
    };
    // Each single-column update below takes the new value as parameter 1 and the row id as
    // parameter 2, and leaves all other columns as they are.
    this.__preparedStmtOfUpdateDownloadName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET downloadname= ? WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET downloadSize= ? WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET downloadStatus= ? WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadAvgSpeed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET downloadAvgSpeed= ? WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNoOfBlocks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET noOfBlocks= ? WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadProgressBarSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET progressBarTototalsize= ? WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadProgressBarProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET progressBarProgress= ? WHERE id= ?";
        return _query;
      }
    };
    // Sets the downloadFinished flag, bound later as 1 or 0.
    this.__preparedStmtOfUpdateDownloadFinishedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET downloadFinished= ? WHERE id= ?";
        return _query;
      }
    };
    // Writes the retryDownload column, not a column named after the method.
    this.__preparedStmtOfUpdateDownloadErrorStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET retryDownload= ? WHERE id= ?";
        return _query;
      }
    };
    // Sets the pauseResumeStatus flag, bound later as 1 or 0.
    this.__preparedStmtOfUpdatePauseResumeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET pauseResumeStatus= ? WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadingSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET downloadingSize= ? WHERE id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadTotalSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadUpdateEntity SET totalSize= ? WHERE id= ?";
        return _query;
      }
    };
  }

  // Inserts one entity and returns the row id that SQLite reports for the new row.
  @Override
  public long insertDownloadUpdateEntity(final DownloadUpdateEntity downloadUpdateEntity) {
    // Room's guard that fails if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If INSERT OR ABORT throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the transaction back.
      long _result = __insertionAdapterOfDownloadUpdateEntity.insertAndReturnId(downloadUpdateEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given entities in one transaction, so either all of them are committed or, if one
  // insert throws, none are. The returned array holds one row id per entity, in argument order.
  @Override
  public long[] insertDownloadUpdateEntities(final DownloadUpdateEntity... downloadUpdateEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfDownloadUpdateEntity.insertAndReturnIdsArray(downloadUpdateEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given entity by id in one transaction and returns the total number of rows
  // removed; entities whose id matches no row add 0. An empty argument list returns 0.
  @Override
  public int deleteDownloadUpdateEntities(final DownloadUpdateEntity... downloadUpdateEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfDownloadUpdateEntity.handleMultiple(downloadUpdateEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching this entity's id and returns how many rows were removed, 0 when none
  // matches.
  @Override
  public int deleteDownloadUpdateEntity(final DownloadUpdateEntity downloadUpdateEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfDownloadUpdateEntity.handle(downloadUpdateEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has this entity's id with all of its fields and returns the
  // number of rows changed; 0 means no row had that id and nothing was written.
  @Override
  public int updateDownloadUpdateEntity(final DownloadUpdateEntity downloadUpdateEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfDownloadUpdateEntity.handle(downloadUpdateEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id and returns nothing, so callers cannot tell whether a row existed.
  @Override
  public void deleteDownloadUpdateEntityById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and it is released only
    // after endTransaction, in the finally block, so it goes back to the shared slot even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadUpdateEntityById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDownloadUpdateEntityById.release(_stmt);
    }
  }

  // Clears the whole table in one transaction; LiveData observers of the table are notified and
  // re-query, getting an empty list.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Sets the name of one row; a null name stores NULL, and an id with no row changes nothing and
  // raises no error.
  @Override
  public void updateDownloadName(final String downloadname, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadName.acquire();
    int _argIndex = 1;
    // The first parameter is bound as NULL or as text depending on the argument, matching how the
    // adapters store nullable strings.
    if (downloadname == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, downloadname);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadName.release(_stmt);
    }
  }

  // Same acquire, bind, execute and release sequence as updateDownloadName, writing the
  // downloadSize column.
  @Override
  public void updateDownloadSize(final String downloadSize, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadSize.acquire();
    int _argIndex = 1;
    if (downloadSize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, downloadSize);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadSize.release(_stmt);
    }
  }

  // Writes downloadStatus for one row, following the same sequence; null stores NULL.
  @Override
  public void updateDownloadStatus(final String downloadStatus, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatus.acquire();
    int _argIndex = 1;
    if (downloadStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, downloadStatus);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadStatus.release(_stmt);
    }
  }

  // Writes downloadAvgSpeed for one row, following the same sequence; null stores NULL.
  @Override
  public void updateDownloadAvgSpeed(final String downloadAvgSpeed, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadAvgSpeed.acquire();
    int _argIndex = 1;
    if (downloadAvgSpeed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, downloadAvgSpeed);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadAvgSpeed.release(_stmt);
    }
  }

  // Writes the int noOfBlocks for one row; both parameters are ints, so there is no null check.
  @Override
  public void updateNoOfBlocks(final int noOfBlocks, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoOfBlocks.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, noOfBlocks);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNoOfBlocks.release(_stmt);
    }
  }

  // Writes the progressBarTototalsize column for one row.
  @Override
  public void updateDownloadProgressBarSize(final int progressBarTototalsize, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadProgressBarSize.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, progressBarTototalsize);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadProgressBarSize.release(_stmt);
    }
  }

  // Writes progressBarProgress for one row; the value is stored as given, with no range check
  // against the stored total.
  @Override
  public void updateDownloadProgressBarProgress(final int progressBarProgress, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadProgressBarProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, progressBarProgress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadProgressBarProgress.release(_stmt);
    }
  }

  // Sets downloadFinished for one row, converting the boolean to 1 or 0 before binding.
  @Override
  public void updateDownloadFinishedStatus(final boolean downloadFinished, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadFinishedStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = downloadFinished ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadFinishedStatus.release(_stmt);
    }
  }

  // Stores the retryDownload flag for one row as 1 for true or 0 for false.
  @Override
  public void updateDownloadErrorStatus(final boolean retryDownload, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadErrorStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = retryDownload ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadErrorStatus.release(_stmt);
    }
  }

  // Stores pauseResumeStatus for one row as 1 for true or 0 for false.
  @Override
  public void updatePauseResumeStatus(final boolean pauseResumeStatus, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePauseResumeStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = pauseResumeStatus ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePauseResumeStatus.release(_stmt);
    }
  }

  // Writes downloadingSize for one row as text; null stores NULL.
  @Override
  public void updateDownloadingSize(final String downloadingSize, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadingSize.acquire();
    int _argIndex = 1;
    if (downloadingSize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, downloadingSize);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadingSize.release(_stmt);
    }
  }

  // Writes totalSize for one row as text; null stores NULL.
  @Override
  public void updateDownloadTotalSize(final String totalSize, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadTotalSize.acquire();
    int _argIndex = 1;
    if (totalSize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, totalSize);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadTotalSize.release(_stmt);
    }
  }

  // Returns a LiveData list of all rows. The query is acquired once here, and the Callable runs it
  // again each time the invalidation tracker reports a change to the DownloadUpdateEntity table,
  // e.g. after any insert, update or delete above.
  @Override
  public LiveData<List<DownloadUpdateEntity>> getLiveListDownloadUpdateEntity() {
    final String _sql = "SELECT * FROM DownloadUpdateEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which writes trigger a re-query; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadUpdateEntity"}, false, new Callable<List<DownloadUpdateEntity>>() {
      @Override
      public List<DownloadUpdateEntity> call() throws Exception {
        // Runs the shared query and yields a cursor that the finally block closes even when
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws instead
          // of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDownloadname = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadname");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfDownloadAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAvgSpeed");
          final int _cursorIndexOfNoOfBlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfBlocks");
          final int _cursorIndexOfProgressBarTototalsize = CursorUtil.getColumnIndexOrThrow(_cursor, "progressBarTototalsize");
          final int _cursorIndexOfProgressBarProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progressBarProgress");
          final int _cursorIndexOfDownloadFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFinished");
          final int _cursorIndexOfRetryDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "retryDownload");
          final int _cursorIndexOfPauseResumeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseResumeStatus");
          final int _cursorIndexOfDownloadingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          // The list is sized to the row count up front; an empty table yields an empty list, not
          // null.
          final List<DownloadUpdateEntity> _result = new ArrayList<DownloadUpdateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadUpdateEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDownloadname;
            _tmpDownloadname = _cursor.getString(_cursorIndexOfDownloadname);
            final String _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getString(_cursorIndexOfDownloadSize);
            final String _tmpDownloadStatus;
            _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
            final String _tmpDownloadAvgSpeed;
            _tmpDownloadAvgSpeed = _cursor.getString(_cursorIndexOfDownloadAvgSpeed);
            final int _tmpNoOfBlocks;
            _tmpNoOfBlocks = _cursor.getInt(_cursorIndexOfNoOfBlocks);
            final int _tmpProgressBarTototalsize;
            _tmpProgressBarTototalsize = _cursor.getInt(_cursorIndexOfProgressBarTototalsize);
            final int _tmpProgressBarProgress;
            _tmpProgressBarProgress = _cursor.getInt(_cursorIndexOfProgressBarProgress);
            final boolean _tmpDownloadFinished;
            final int _tmp;
            // Integer flags map to booleans by comparing with zero: 1 gives true, 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfDownloadFinished);
            _tmpDownloadFinished = _tmp != 0;
            final boolean _tmpRetryDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRetryDownload);
            _tmpRetryDownload = _tmp_1 != 0;
            final boolean _tmpPauseResumeStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPauseResumeStatus);
            _tmpPauseResumeStatus = _tmp_2 != 0;
            final String _tmpDownloadingSize;
            _tmpDownloadingSize = _cursor.getString(_cursorIndexOfDownloadingSize);
            final String _tmpTotalSize;
            _tmpTotalSize = _cursor.getString(_cursorIndexOfTotalSize);
            // Constructor arguments follow the table's column order, id first and totalSize last.
            _item = new DownloadUpdateEntity(_tmpId,_tmpDownloadname,_tmpDownloadSize,_tmpDownloadStatus,_tmpDownloadAvgSpeed,_tmpNoOfBlocks,_tmpProgressBarTototalsize,_tmpProgressBarProgress,_tmpDownloadFinished,_tmpRetryDownload,_tmpPauseResumeStatus,_tmpDownloadingSize,_tmpTotalSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The acquired query is released only when this Callable is finalized, because every re-run
      // of the LiveData reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a LiveData for one row. The id is bound once, here, so the LiveData always watches
  // that id; to follow another id, call again.
  @Override
  public LiveData<DownloadUpdateEntity> getLiveDownloadUpdateEntity(final int id) {
    final String _sql = "SELECT * FROM DownloadUpdateEntity WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Any write to the table re-runs this query, even a write to a different row, so observers may
    // receive the same value again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadUpdateEntity"}, false, new Callable<DownloadUpdateEntity>() {
      @Override
      public DownloadUpdateEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDownloadname = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadname");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfDownloadAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAvgSpeed");
          final int _cursorIndexOfNoOfBlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfBlocks");
          final int _cursorIndexOfProgressBarTototalsize = CursorUtil.getColumnIndexOrThrow(_cursor, "progressBarTototalsize");
          final int _cursorIndexOfProgressBarProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progressBarProgress");
          final int _cursorIndexOfDownloadFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFinished");
          final int _cursorIndexOfRetryDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "retryDownload");
          final int _cursorIndexOfPauseResumeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseResumeStatus");
          final int _cursorIndexOfDownloadingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final DownloadUpdateEntity _result;
          // Only the first result row is mapped; if the query returns more than one row, the rest
          // are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDownloadname;
            _tmpDownloadname = _cursor.getString(_cursorIndexOfDownloadname);
            final String _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getString(_cursorIndexOfDownloadSize);
            final String _tmpDownloadStatus;
            _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
            final String _tmpDownloadAvgSpeed;
            _tmpDownloadAvgSpeed = _cursor.getString(_cursorIndexOfDownloadAvgSpeed);
            final int _tmpNoOfBlocks;
            _tmpNoOfBlocks = _cursor.getInt(_cursorIndexOfNoOfBlocks);
            final int _tmpProgressBarTototalsize;
            _tmpProgressBarTototalsize = _cursor.getInt(_cursorIndexOfProgressBarTototalsize);
            final int _tmpProgressBarProgress;
            _tmpProgressBarProgress = _cursor.getInt(_cursorIndexOfProgressBarProgress);
            final boolean _tmpDownloadFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloadFinished);
            _tmpDownloadFinished = _tmp != 0;
            final boolean _tmpRetryDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRetryDownload);
            _tmpRetryDownload = _tmp_1 != 0;
            final boolean _tmpPauseResumeStatus;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPauseResumeStatus);
            _tmpPauseResumeStatus = _tmp_2 != 0;
            final String _tmpDownloadingSize;
            _tmpDownloadingSize = _cursor.getString(_cursorIndexOfDownloadingSize);
            final String _tmpTotalSize;
            _tmpTotalSize = _cursor.getString(_cursorIndexOfTotalSize);
            _result = new DownloadUpdateEntity(_tmpId,_tmpDownloadname,_tmpDownloadSize,_tmpDownloadStatus,_tmpDownloadAvgSpeed,_tmpNoOfBlocks,_tmpProgressBarTototalsize,_tmpProgressBarProgress,_tmpDownloadFinished,_tmpRetryDownload,_tmpPauseResumeStatus,_tmpDownloadingSize,_tmpTotalSize);
          } else {
            // No matching row makes the LiveData emit null, e.g. after that row is deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound query once the Callable is finalized, since each re-query reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the pauseResumeStatus column of every row in one blocking call on the calling thread.
  // The query has no ORDER BY, so the query does not fix the order of the values.
  @Override
  public boolean[] getPauseResumeStatusColoumn() {
    final String _sql = "SELECT pauseResumeStatus FROM DownloadUpdateEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs after the query is acquired but before it executes, so the query is never run
    // from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array length is the row count, e.g. three rows give a length-3 array; an empty table
      // gives an empty array, not null.
      final boolean[] _result = new boolean[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final boolean _item;
        final int _tmp;
        // Column index 0 is the only column selected; a non-zero stored value gives true.
        _tmp = _cursor.getInt(0);
        _item = _tmp != 0;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in the finally block, so both happen even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the downloadFinished flag of every row, in the same way as getPauseResumeStatusColoumn,
  // each non-zero value becoming true.
  @Override
  public boolean[] getDownloadFinishedStatusColoumn() {
    final String _sql = "SELECT downloadFinished FROM DownloadUpdateEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean[] _result = new boolean[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final boolean _item;
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _item = _tmp != 0;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row's id into an int array sized to the row count; an empty table gives an empty
  // array. The query has no ORDER BY, so the order is not set by the query.
  @Override
  public int[] getIdColoumn() {
    final String _sql = "SELECT id FROM DownloadUpdateEntity";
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
      // Closes the cursor and releases the query even if reading a value throws.
      _cursor.close();
      _statement.release();
    }
  }
}
