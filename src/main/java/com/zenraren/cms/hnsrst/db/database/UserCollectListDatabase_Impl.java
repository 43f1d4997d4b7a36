/*
 * Implements the Room database for the user_collect_list table. The open helper's delegate creates
 * the table with a non-unique index on cimid, drops it, checks its shape after migration, and
 * passes create and open events to registered callbacks. A SQLite helper from the configured
 * factory wraps that callback. The tracker watches user_collect_list only, clearAllTables empties
 * it off the main thread, and getUserCollectListDao builds one shared DAO on first use.
 */
package com.zenraren.cms.hnsrst.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.UserCollectDao;
import app.db.dao.UserCollectDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserCollectListDatabase_Impl extends UserCollectListDatabase {
  // volatile so that a thread reading it without the lock in getUserCollectListDao sees a fully
  // built DAO.
  public volatile UserCollectDao _userCollectListDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) holds the schema version, which agrees with version 1 on
    // UserCollectListDatabase. The first string after the delegate is the same value that
    // createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Must stay in step with validateMigration: id is an autoincrement key, and the 13 other
        // columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_collect_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cilinkTP` TEXT, `ciauthor` TEXT, `cilink` TEXT, `cipic` TEXT, `cisummary` TEXT, `cimid` TEXT, `cititle` TEXT, `cisource` TEXT, `cimpubdate` TEXT, `cicreatetime` TEXT, `civideo` TEXT, `cicontent` TEXT, `pic` TEXT)");
        // The index is created without IF NOT EXISTS, so this runs only when the table is first
        // made.
        _db.execSQL("CREATE  INDEX `index_user_collect_list_cimid` ON `user_collect_list` (`cimid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row keyed 42, overwritten rather than duplicated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c452f2319ec146462216085089c9a3b4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only user_collect_list, and its index goes with it; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `user_collect_list`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Each registered callback gets onCreate in list order, and a null list is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker started before callbacks run, so callbacks can
        // query through this object.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape: 14 columns, with id the only non-null column and primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsUserCollectList = new HashMap<String, TableInfo.Column>(14);
        _columnsUserCollectList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserCollectList.put("cilinkTP", new TableInfo.Column("cilinkTP", "TEXT", false, 0));
        _columnsUserCollectList.put("ciauthor", new TableInfo.Column("ciauthor", "TEXT", false, 0));
        _columnsUserCollectList.put("cilink", new TableInfo.Column("cilink", "TEXT", false, 0));
        _columnsUserCollectList.put("cipic", new TableInfo.Column("cipic", "TEXT", false, 0));
        _columnsUserCollectList.put("cisummary", new TableInfo.Column("cisummary", "TEXT", false, 0));
        _columnsUserCollectList.put("cimid", new TableInfo.Column("cimid", "TEXT", false, 0));
        _columnsUserCollectList.put("cititle", new TableInfo.Column("cititle", "TEXT", false, 0));
        _columnsUserCollectList.put("cisource", new TableInfo.Column("cisource", "TEXT", false, 0));
        _columnsUserCollectList.put("cimpubdate", new TableInfo.Column("cimpubdate", "TEXT", false, 0));
        _columnsUserCollectList.put("cicreatetime", new TableInfo.Column("cicreatetime", "TEXT", false, 0));
        _columnsUserCollectList.put("civideo", new TableInfo.Column("civideo", "TEXT", false, 0));
        _columnsUserCollectList.put("cicontent", new TableInfo.Column("cicontent", "TEXT", false, 0));
        _columnsUserCollectList.put("pic", new TableInfo.Column("pic", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCollectList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCollectList = new HashSet<TableInfo.Index>(1);
        // The non-unique index on cimid is part of the expected shape, so a table missing it fails
        // the check below.
        _indicesUserCollectList.add(new TableInfo.Index("index_user_collect_list_cimid", false, Arrays.asList("cimid")));
        final TableInfo _infoUserCollectList = new TableInfo("user_collect_list", _columnsUserCollectList, _foreignKeysUserCollectList, _indicesUserCollectList);
        final TableInfo _existingUserCollectList = TableInfo.read(_db, "user_collect_list");
        // Example: if the table on disk lacks the pic column or the cimid index, the comparison
        // fails and opening throws with the expected and found shapes.
        if (! _infoUserCollectList.equals(_existingUserCollectList)) {
          throw new IllegalStateException("Migration didn't properly handle user_collect_list(com.zenraren.cms.hnsrst.db.entity.UserCollectListEntity).\n"
                  + " Expected:\n" + _infoUserCollectList + "\n"
                  + " Found:\n" + _existingUserCollectList);
        }
      }
    }, "c452f2319ec146462216085089c9a3b4", "2435923cf003db4430304af80ba91286");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the helper, and the callback built above handles creating and
    // migrating the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Observers are notified only for writes to user_collect_list.
    return new InvalidationTracker(this, "user_collect_list");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is committed only if setTransactionSuccessful runs; an exception rolls it back
      // in endTransaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_collect_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint the WAL and then VACUUM to shrink the file; VACUUM is skipped while an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserCollectDao getUserCollectListDao() {
    // Double-checked locking: the lock is taken only while no DAO exists, and the second check
    // stops a race from building two.
    if (_userCollectListDao != null) {
      return _userCollectListDao;
    } else {
      synchronized(this) {
        if(_userCollectListDao == null) {
          _userCollectListDao = new UserCollectDaoImpl(this);
        }
        return _userCollectListDao;
      }
    }
  }
}
