package com.oblatia.yuyan.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.oblatia.yuyan.info.LoveOrStep;

@Dao
public interface SearchDao {

    @Query("SELECT * FROM love_or_step WHERE sid = :sid LIMIT 1")
    LoveOrStep queryAllSearchBySid(String sid);

    /**
     * One record a sentence: a later like or step replaces the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOneSearch(LoveOrStep loveOrStep);

    @Query("DELETE FROM love_or_step WHERE sid = :sid")
    void deleteAllSearchBYSid(String sid);
}
