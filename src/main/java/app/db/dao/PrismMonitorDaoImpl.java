/*
 * Maps PrismMonitorEntity objects to rows of the prism_monitor table through Room adapter and
 * statement objects built once in the constructor. The insertion and update adapters bind the same
 * seventeen entity fields to positional parameters in the same column order. The deletion adapter
 * binds only id. Four shared statements hold fixed DELETE queries: one for the whole table, and
 * one each by id, by userId, and by mobileId with an empty userId. All of these objects belong to
 * the RoomDatabase passed in, which stays in the public database field.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.usercollect.entity.PrismMonitorEntity;

@SuppressWarnings("unchecked")
public final class PrismMonitorDaoImpl implements PrismMonitorDao {
    public final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteByUserIdStatement;

    private final SharedSQLiteStatement deleteByMobileIdAndEmptyUserIdStatement;

    /**
     * Only the query text and bind logic are set up here. Room compiles each query when its
     * adapter or statement is first acquired, so every object must stay tied to this same __db.
     */
    public PrismMonitorDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<PrismMonitorEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholder positions follow the column list exactly. nullif stores an id of 0
                // as NULL, which lets SQLite pick a new key when id is the integer primary key. OR
                // REPLACE deletes any existing row that clashes on a unique key, such as the same
                // id, before inserting.
                return "INSERT OR REPLACE INTO `prism_monitor`(`id`,`mobileId`,`userId`,`startTime`,`stopTime`,`startActivity`,`stopActivity`,`eventData`,`deviceType`,`versionName`,`versionCode`,`mobileManufacturer`,`mobileBrand`,`mobileModel`,`mobileCpu`,`deviceVersion`,`crashMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrismMonitorEntity value) {
                // id is a primitive long and is never null. With id 0 it becomes NULL through
                // nullif. With id 42 it overwrites row 42 if that row exists.
                stmt.bindLong(1, value.id);
                // Each nullable String field goes through bindNull when it is null, because the
                // platform statement rejects a null bindString argument. Positions 2 to 17 must
                // keep matching the column order in createQuery, or values land in the wrong
                // columns.
                if (value.mobileId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.mobileId);
                }
                if (value.userId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userId);
                }
                if (value.startTime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.startTime);
                }
                if (value.stopTime == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.stopTime);
                }
                if (value.startActivity == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.startActivity);
                }
                if (value.stopActivity == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.stopActivity);
                }
                if (value.eventData == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.eventData);
                }
                if (value.deviceType == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.deviceType);
                }
                if (value.versionName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.versionName);
                }
                if (value.versionCode == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.versionCode);
                }
                if (value.mobileManufacturer == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.mobileManufacturer);
                }
                if (value.mobileBrand == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.mobileBrand);
                }
                if (value.mobileModel == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.mobileModel);
                }
                if (value.mobileCpu == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.mobileCpu);
                }
                if (value.deviceVersion == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.deviceVersion);
                }
                if (value.crashMessage == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.crashMessage);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PrismMonitorEntity>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches only on the primary key, so no other entity field affects which
                // row is removed.
                return "DELETE FROM `prism_monitor` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrismMonitorEntity value) {
                // Only id is read, so two entities with equal ids delete the same row. An id with
                // no matching row deletes nothing.
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PrismMonitorEntity>(__db) {
            @Override
            public String createQuery() {
                // Uses eighteen placeholders: seventeen for SET and one for WHERE. OR REPLACE
                // removes any other row that the new values would clash with on a unique key.
                return "UPDATE OR REPLACE `prism_monitor` SET `id` = ?,`mobileId` = ?,`userId` = ?,`startTime` = ?,`stopTime` = ?,`startActivity` = ?,`stopActivity` = ?,`eventData` = ?,`deviceType` = ?,`versionName` = ?,`versionCode` = ?,`mobileManufacturer` = ?,`mobileBrand` = ?,`mobileModel` = ?,`mobileCpu` = ?,`deviceVersion` = ?,`crashMessage` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrismMonitorEntity value) {
                // Positions 1 to 17 mirror the insert binding one for one. When a field is added,
                // both bind methods must change in step with both column lists.
                stmt.bindLong(1, value.id);
                if (value.mobileId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.mobileId);
                }
                if (value.userId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userId);
                }
                if (value.startTime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.startTime);
                }
                if (value.stopTime == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.stopTime);
                }
                if (value.startActivity == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.startActivity);
                }
                if (value.stopActivity == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.stopActivity);
                }
                if (value.eventData == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.eventData);
                }
                if (value.deviceType == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.deviceType);
                }
                if (value.versionName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.versionName);
                }
                if (value.versionCode == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.versionCode);
                }
                if (value.mobileManufacturer == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.mobileManufacturer);
                }
                if (value.mobileBrand == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.mobileBrand);
                }
                if (value.mobileModel == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.mobileModel);
                }
                if (value.mobileCpu == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.mobileCpu);
                }
                if (value.deviceVersion == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.deviceVersion);
                }
                if (value.crashMessage == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.crashMessage);
                }
                // The WHERE id gets the same value as SET id, so an update never moves a row to a
                // new key. Adding an eighteenth column would move this parameter to index 19.
                stmt.bindLong(18, value.id);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes no parameters and removes every row in one statement.
                return "DELETE FROM prism_monitor";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite treats == the same as =, so this removes at most the row whose key equals
                // the bound id.
                return "DELETE FROM prism_monitor WHERE id == ?";
            }
        };
        this.deleteByUserIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binding NULL here matches no rows, because a comparison with NULL is never true.
                // Every row with an equal non-null userId is removed.
                return "DELETE FROM prism_monitor WHERE userId == ?";
            }
        };
        this.deleteByMobileIdAndEmptyUserIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose userId is the empty string match. Rows stored with a NULL
                // userId, which come from a null entity field, are kept.
                return "DELETE FROM prism_monitor WHERE mobileId == ? AND userId == ''";
            }
        };
    }

}
