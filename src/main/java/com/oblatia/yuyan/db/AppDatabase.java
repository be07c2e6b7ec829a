/*
 * Room database with only the love_or_step table, schema version 1, reached through SearchDao.
 */
package com.oblatia.yuyan.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.oblatia.yuyan.db.dao.SearchDao;
import com.oblatia.yuyan.info.LoveOrStep;

@Database(entities = {LoveOrStep.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract SearchDao searchDao();
}
