/*
 * Declares a Room database at schema version 1 holding the PrismMonitorEntity table and exposing
 * its one DAO.
 */
package com.zenraren.cms.hnsrst.db.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.db.dao.PrismMonitorDao;
import app.usercollect.entity.PrismMonitorEntity;

@Database(entities = {PrismMonitorEntity.class}, version = 1, exportSchema = true)
public abstract class PrismMonitorDatabase extends RoomDatabase {

    public abstract PrismMonitorDao getPrismMonitorDao();

}
