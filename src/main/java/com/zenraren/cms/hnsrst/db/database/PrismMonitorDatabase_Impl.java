/*
 * Implements the Room database for the prism_monitor table. createOpenHelper wraps a delegate that
 * creates, drops and checks that table, and that forwards create and open events to registered
 * callbacks, in a RoomOpenHelper, then builds a SQLite helper from the configured factory. The
 * invalidation tracker watches prism_monitor only. clearAllTables empties the table off the main
 * thread, and getPrismMonitorDao lazily builds one shared DAO.
 */
package com.zenraren.cms.hnsrst.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.PrismMonitorDao;
import app.db.dao.PrismMonitorDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrismMonitorDatabase_Impl extends PrismMonitorDatabase {
  // volatile so that the unlocked read in getPrismMonitorDao sees a fully built instance published
  // by another thread.
  public volatile PrismMonitorDao _prismMonitorDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version, which matches version 1 on PrismMonitorDatabase. The
    // first of the two strings passed after the delegate equals the value that createAllTables
    // writes to room_master_table, so the two must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns must match validateMigration column for column: id is an autoincrement key,
        // and every other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prism_monitor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mobileId` TEXT, `userId` TEXT, `startTime` TEXT, `stopTime` TEXT, `startActivity` TEXT, `stopActivity` TEXT, `eventData` TEXT, `deviceType` TEXT, `versionName` TEXT, `versionCode` TEXT, `mobileManufacturer` TEXT, `mobileBrand` TEXT, `mobileModel` TEXT, `mobileCpu` TEXT, `deviceVersion` TEXT, `crashMessage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row keyed 42 instead of failing when it already
        // exists.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"79bb34d16119138c0cc6b8821af81fd4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only prism_monitor is dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `prism_monitor`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // A null list means there is nothing to notify; otherwise each callback gets onCreate in
        // list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker initialised before user callbacks run, so they see an
        // open, tracked database.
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
        // Expected shape: 17 columns, only id non-null and at primary key position 1 (0 marks
        // columns outside the key), with no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsPrismMonitor = new HashMap<String, TableInfo.Column>(17);
        _columnsPrismMonitor.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPrismMonitor.put("mobileId", new TableInfo.Column("mobileId", "TEXT", false, 0));
        _columnsPrismMonitor.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsPrismMonitor.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsPrismMonitor.put("stopTime", new TableInfo.Column("stopTime", "TEXT", false, 0));
        _columnsPrismMonitor.put("startActivity", new TableInfo.Column("startActivity", "TEXT", false, 0));
        _columnsPrismMonitor.put("stopActivity", new TableInfo.Column("stopActivity", "TEXT", false, 0));
        _columnsPrismMonitor.put("eventData", new TableInfo.Column("eventData", "TEXT", false, 0));
        _columnsPrismMonitor.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0));
        _columnsPrismMonitor.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0));
        _columnsPrismMonitor.put("versionCode", new TableInfo.Column("versionCode", "TEXT", false, 0));
        _columnsPrismMonitor.put("mobileManufacturer", new TableInfo.Column("mobileManufacturer", "TEXT", false, 0));
        _columnsPrismMonitor.put("mobileBrand", new TableInfo.Column("mobileBrand", "TEXT", false, 0));
        _columnsPrismMonitor.put("mobileModel", new TableInfo.Column("mobileModel", "TEXT", false, 0));
        _columnsPrismMonitor.put("mobileCpu", new TableInfo.Column("mobileCpu", "TEXT", false, 0));
        _columnsPrismMonitor.put("deviceVersion", new TableInfo.Column("deviceVersion", "TEXT", false, 0));
        _columnsPrismMonitor.put("crashMessage", new TableInfo.Column("crashMessage", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrismMonitor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrismMonitor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrismMonitor = new TableInfo("prism_monitor", _columnsPrismMonitor, _foreignKeysPrismMonitor, _indicesPrismMonitor);
        final TableInfo _existingPrismMonitor = TableInfo.read(_db, "prism_monitor");
        // Any difference from the actual schema read from disk, such as a missing column or an
        // extra index, throws with both shapes in the message.
        if (! _infoPrismMonitor.equals(_existingPrismMonitor)) {
          throw new IllegalStateException("Migration didn't properly handle prism_monitor(com.zenraren.cms.hnsrst.db.entity.PrismMonitorEntity).\n"
                  + " Expected:\n" + _infoPrismMonitor + "\n"
                  + " Found:\n" + _existingPrismMonitor);
        }
      }
    }, "79bb34d16119138c0cc6b8821af81fd4", "01b71bf2b36e9c46f047fbf45027ff76");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory picks the SQLite implementation, and the RoomOpenHelper callback
    // drives create, open and migration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only writes to prism_monitor notify observers.
    return new InvalidationTracker(this, "prism_monitor");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction and is committed only if setTransactionSuccessful is
      // reached; otherwise endTransaction rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `prism_monitor`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A WAL checkpoint and then VACUUM reclaim the space. VACUUM cannot run inside a
      // transaction, so it is skipped when a caller's outer transaction is still open after
      // endTransaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PrismMonitorDao getPrismMonitorDao() {
    // Double-checked locking: the fast path skips the lock, and the second check inside the lock
    // stops two threads each building a DAO.
    if (_prismMonitorDao != null) {
      return _prismMonitorDao;
    } else {
      synchronized(this) {
        if(_prismMonitorDao == null) {
          _prismMonitorDao = new PrismMonitorDaoImpl(this);
        }
        return _prismMonitorDao;
      }
    }
  }
}
