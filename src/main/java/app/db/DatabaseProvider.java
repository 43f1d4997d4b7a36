/*
 * Builds Room databases and returns their DAOs to callers. Each provide method passes the given
 * Context and a fixed file name to Room.databaseBuilder, builds a new database object on every
 * call and returns the DAO from it. No database is cached, so two calls produce two database
 * objects over the same file. The four Migration objects have empty migrate bodies.
 */
package app.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.dao.PrismMonitorDao;
import app.db.dao.UserCollectDao;

import com.zenraren.cms.hnsrst.db.database.PrismMonitorDatabase;
import com.zenraren.cms.hnsrst.db.database.UserCollectListDatabase;

/**
 * <pre>
 *@desc:数据库管理类
 * </pre>
 */
public class DatabaseProvider {
    // 迁移定义，尚未通过 addMigrations 注册到数据库
    private static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };
    private static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };
    private static Migration MIGRATION_1_2_PRISM = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };
    private static Migration MIGRATION_2_3_PRISM = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    /**
     * Builds a database on user_collect_list.db and returns its collect DAO, which stays bound to
     * that new database object.
     */
    public static UserCollectDao provideUserCollectDao(Context context) {
        UserCollectListDatabase userCollectListDatabase = Room.databaseBuilder(context, UserCollectListDatabase.class, "user_collect_list.db")
                .allowMainThreadQueries() //虽然可以，但强烈建议不要在主线程中执行查询
                .build();
        return userCollectListDatabase.getUserCollectListDao();
    }
    /**
     * Works the same way on prism_monitor.db and returns the monitoring DAO from a new
     * PrismMonitorDatabase.
     */
    public static PrismMonitorDao providePrismMonitorDao(Context context) {
        PrismMonitorDatabase prismMonitorDatabase = Room.databaseBuilder(context, PrismMonitorDatabase.class, "prism_monitor.db")
                .allowMainThreadQueries() //虽然可以，但强烈建议不要在主线程中执行查询
                .build();
        return prismMonitorDatabase.getPrismMonitorDao();
    }

}
