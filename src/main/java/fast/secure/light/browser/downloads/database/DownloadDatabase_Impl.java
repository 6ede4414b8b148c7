/*
 * Creates the two tables when the file is first made and checks on every open that the tables on
 * disk match the entities. Each connection is opened with SQLite foreign keys switched on, which
 * makes the cascade from DownloadEntity to DownloadUpdateEntity take effect. The invalidation
 * tracker is registered over both tables, so LiveData queries refresh after writes. Each DAO is
 * created once on first request and then shared.
 */
package fast.secure.light.browser.downloads.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import fast.secure.light.browser.downloads.dao.DownloadEntityDao;
import fast.secure.light.browser.downloads.dao.DownloadEntityDao_Impl;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao;
import fast.secure.light.browser.downloads.dao.DownloadUpdateDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room finds this class by name (DownloadDatabase + "_Impl") when the database is built. It
 * creates and checks the two tables and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDatabase_Impl extends DownloadDatabase {
  // Created on first request and then reused. volatile lets the unlocked fast path see the object
  // published under the lock.
  private volatile DownloadUpdateDao _downloadUpdateDao;

  private volatile DownloadEntityDao _downloadEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version checked against the file. A file with another version needs a
    // migration, and none is registered.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted download.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `downloadTask` TEXT, `url` TEXT, `userAgent` TEXT, `contentDisposition` TEXT, `mimetype` TEXT, `contentLength` INTEGER NOT NULL)");
        // The progress rows take their id from the DownloadEntity row, so this key is not
        // generated; deleting a download (remove, cancel) deletes its progress row with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadUpdateEntity` (`id` INTEGER NOT NULL, `downloadname` TEXT, `downloadSize` TEXT, `downloadStatus` TEXT, `downloadAvgSpeed` TEXT, `noOfBlocks` INTEGER NOT NULL, `progressBarTototalsize` INTEGER NOT NULL, `progressBarProgress` INTEGER NOT NULL, `downloadFinished` INTEGER NOT NULL, `retryDownload` INTEGER NOT NULL, `pauseResumeStatus` INTEGER NOT NULL, `downloadingSize` TEXT, `totalSize` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `DownloadEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room keeps the schema's identity hash in this one-row table and compares it with the
        // hash passed below when it opens the file, to tell whether the schema changed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '42a6c9d31f2ad229d1d9ba9a77daeaa3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping a table removes its data outright. The registered callbacks are then told that
        // a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `DownloadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadUpdateEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is kept in the base class, which uses it for its own transaction and
        // query calls.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracking Room uses to invalidate the LiveData queries. It needs the
        // connection that was just stored.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before a migration. These tables have no FTS, so there
        // is nothing to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDownloadEntity = new HashMap<String, TableInfo.Column>(8);
        // The arguments are the column name, its type affinity, NOT NULL, its position in the
        // primary key (1 for id, 0 for the others), the default value and where the info came
        // from.
        _columnsDownloadEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("downloadTask", new TableInfo.Column("downloadTask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("contentDisposition", new TableInfo.Column("contentDisposition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("mimetype", new TableInfo.Column("mimetype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("contentLength", new TableInfo.Column("contentLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadEntity = new TableInfo("DownloadEntity", _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity);
        final TableInfo _existingDownloadEntity = TableInfo.read(_db, "DownloadEntity");
        // A mismatch returns a failed result with both descriptions. Room then throws when it
        // opens the file instead of running queries against a different table.
        if (! _infoDownloadEntity.equals(_existingDownloadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadEntity(fast.secure.light.browser.downloads.entity.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadEntity + "\n"
                  + " Found:\n" + _existingDownloadEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadUpdateEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsDownloadUpdateEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("downloadname", new TableInfo.Column("downloadname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("downloadSize", new TableInfo.Column("downloadSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("downloadAvgSpeed", new TableInfo.Column("downloadAvgSpeed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("noOfBlocks", new TableInfo.Column("noOfBlocks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("progressBarTototalsize", new TableInfo.Column("progressBarTototalsize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("progressBarProgress", new TableInfo.Column("progressBarProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("downloadFinished", new TableInfo.Column("downloadFinished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("retryDownload", new TableInfo.Column("retryDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("pauseResumeStatus", new TableInfo.Column("pauseResumeStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("downloadingSize", new TableInfo.Column("downloadingSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadUpdateEntity.put("totalSize", new TableInfo.Column("totalSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadUpdateEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Must match the CREATE statement exactly: parent table DownloadEntity, ON DELETE CASCADE,
        // ON UPDATE NO ACTION, id to id. A difference fails validation on open.
        _foreignKeysDownloadUpdateEntity.add(new TableInfo.ForeignKey("DownloadEntity", "CASCADE", "NO ACTION",Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDownloadUpdateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadUpdateEntity = new TableInfo("DownloadUpdateEntity", _columnsDownloadUpdateEntity, _foreignKeysDownloadUpdateEntity, _indicesDownloadUpdateEntity);
        final TableInfo _existingDownloadUpdateEntity = TableInfo.read(_db, "DownloadUpdateEntity");
        if (! _infoDownloadUpdateEntity.equals(_existingDownloadUpdateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadUpdateEntity(fast.secure.light.browser.downloads.entity.DownloadUpdateEntity).\n"
                  + " Expected:\n" + _infoDownloadUpdateEntity + "\n"
                  + " Found:\n" + _existingDownloadUpdateEntity);
        }
        // Both tables match, so Room goes ahead and opens the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "42a6c9d31f2ad229d1d9ba9a77daeaa3", "42a6c9d31f2ad229d1d9ba9a77daeaa3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration and makes the helper that opens the file
    // named download_database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No FTS shadow tables and no views, so both maps stay empty.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The LiveData queries of DownloadUpdateDao_Impl observe "DownloadUpdateEntity" by this name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadEntity","DownloadUpdateEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, the checkpoint and the VACUUM
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // With foreign keys on, this delete already cascades to the progress rows. The next
      // statement then clears any row that is left.
      _db.execSQL("DELETE FROM `DownloadEntity`");
      _db.execSQL("DELETE FROM `DownloadUpdateEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after the transaction ends so the deletions reach the main file.
      // VACUUM cannot run inside a transaction, which is why it is guarded by inTransaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadUpdateDao downloadUpdateDao() {
    // The unlocked check serves later calls without locking. The check under the lock keeps two
    // threads from each creating a DAO.
    if (_downloadUpdateDao != null) {
      return _downloadUpdateDao;
    } else {
      synchronized(this) {
        if(_downloadUpdateDao == null) {
          _downloadUpdateDao = new DownloadUpdateDao_Impl(this);
        }
        return _downloadUpdateDao;
      }
    }
  }

  @Override
  public DownloadEntityDao downloadEntityDao() {
    if (_downloadEntityDao != null) {
      return _downloadEntityDao;
    } else {
      synchronized(this) {
        if(_downloadEntityDao == null) {
          _downloadEntityDao = new DownloadEntityDao_Impl(this);
        }
        return _downloadEntityDao;
      }
    }
  }
}
