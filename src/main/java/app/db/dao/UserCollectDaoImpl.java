/*
 * Implements UserCollectDao over the user_collect_list table by turning UserCollect objects into
 * positional SQL parameters. The constructor builds every adapter and statement against one
 * RoomDatabase. The insertion and update adapters bind fourteen fields in matching column order,
 * and several Java field names differ from their column names. deleteByCimid runs its shared
 * DELETE inside a transaction and always releases the statement afterwards.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.usercollect.entity.UserCollect;

@SuppressWarnings("unchecked")
public final class UserCollectDaoImpl implements UserCollectDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteByCimidStatement;

    public UserCollectDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<UserCollect>(__db) {
            @Override
            public String createQuery() {
                // Column order fixes the parameter positions. nullif stores a collectId of 0 as
                // NULL in id. OR REPLACE replaces any row that clashes on a unique key, such as
                // the same id.
                return "INSERT OR REPLACE INTO `user_collect_list`(`id`,`cilinkTP`,`ciauthor`,`cilink`,`cipic`,`cisummary`,`cimid`,`cititle`,`cisource`,`cimpubdate`,`cicreatetime`,`civideo`,`cicontent`,`pic`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserCollect value) {
                // collectId feeds the id column. Later fields are renamed on the way: linkType
                // goes to cilinkTP, picUrl to cipic, articleMid to cimid and thumbnail to pic.
                stmt.bindLong(1, value.collectId);
                // Null String fields are bound with bindNull, because the platform statement
                // rejects a null bindString argument. Indices 2 to 14 must keep following the
                // column list.
                if (value.linkType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.linkType);
                }
                if (value.author == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.author);
                }
                if (value.link == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.link);
                }
                if (value.picUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.picUrl);
                }
                if (value.summary == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.summary);
                }
                // articleMid is the value stored as cimid, so it is the value deleteByCimid later
                // matches.
                if (value.articleMid == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.articleMid);
                }
                if (value.title == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.title);
                }
                if (value.source == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.source);
                }
                if (value.pubDate == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.pubDate);
                }
                if (value.createTime == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.createTime);
                }
                if (value.video == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.video);
                }
                if (value.content == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.content);
                }
                if (value.thumbnail == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.thumbnail);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserCollect>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user_collect_list` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserCollect value) {
                // Only collectId is read, so the row with that id is removed whatever the other
                // fields hold.
                stmt.bindLong(1, value.collectId);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserCollect>(__db) {
            @Override
            public String createQuery() {
                // Fourteen SET placeholders plus one for WHERE make fifteen parameters. SET id
                // reuses the matched key, so a row keeps its id.
                return "UPDATE OR REPLACE `user_collect_list` SET `id` = ?,`cilinkTP` = ?,`ciauthor` = ?,`cilink` = ?,`cipic` = ?,`cisummary` = ?,`cimid` = ?,`cititle` = ?,`cisource` = ?,`cimpubdate` = ?,`cicreatetime` = ?,`civideo` = ?,`cicontent` = ?,`pic` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserCollect value) {
                // Positions 1 to 14 mirror the insert binding. Both bind methods and both column
                // lists must change together.
                stmt.bindLong(1, value.collectId);
                if (value.linkType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.linkType);
                }
                if (value.author == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.author);
                }
                if (value.link == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.link);
                }
                if (value.picUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.picUrl);
                }
                if (value.summary == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.summary);
                }
                if (value.articleMid == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.articleMid);
                }
                if (value.title == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.title);
                }
                if (value.source == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.source);
                }
                if (value.pubDate == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.pubDate);
                }
                if (value.createTime == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.createTime);
                }
                if (value.video == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.video);
                }
                if (value.content == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.content);
                }
                if (value.thumbnail == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.thumbnail);
                }
                // The WHERE parameter repeats collectId, so the update targets the row that the
                // entity already identifies.
                stmt.bindLong(15, value.collectId);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes no parameters and clears the whole table in one statement.
                return "DELETE FROM user_collect_list";
            }
        };
        this.deleteByCimidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row with the bound cimid, so duplicate entries go together.
                return "DELETE FROM user_collect_list WHERE cimid == ?";
            }
        };
    }

    /**
     * Deletes all entries whose cimid equals the argument. It acquires the shared statement, runs
     * it in a transaction, then ends the transaction and releases the statement in that order.
     */
    public void deleteByCimid(String cimid) {
        // The shared compiled statement must be handed back through release. The finally block
        // does this even when the delete throws.
        final SupportSQLiteStatement stmt = deleteByCimidStatement.acquire();
        // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        database.beginTransaction();
        try {
            // A null cimid is bound as NULL. Because cimid == NULL is never true, nothing is
            // deleted.
            if (cimid == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, cimid);
            }
            // Removes zero, one or several rows. The affected-row count it returns is discarded.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The transaction is committed or rolled back before the statement goes back for reuse
            // by later calls.
            database.endTransaction();
            deleteByCimidStatement.release(stmt);
        }
    }
}
