/*
 * Declares a Room database at schema version 1 holding the UserCollect table and exposing its one
 * DAO.
 */
package com.zenraren.cms.hnsrst.db.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.db.dao.UserCollectDao;
import app.usercollect.entity.UserCollect;

@Database(entities = {UserCollect.class}, version = 1, exportSchema = true)
public abstract class UserCollectListDatabase extends RoomDatabase {

    public abstract UserCollectDao getUserCollectListDao();

}
