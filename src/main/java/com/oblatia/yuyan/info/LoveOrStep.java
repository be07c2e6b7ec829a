package com.oblatia.yuyan.info;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The user's mark on a sentence: type 1 a like (with the count then shown), type 0 a step.
 */
@Entity(tableName = "love_or_step")
public class LoveOrStep {
    @PrimaryKey
    @NonNull
    private String sid = "";
    private int type;
    private Integer like_count;

    @NonNull
    public String getSid() {
        return sid;
    }

    public void setSid(@NonNull String sid) {
        this.sid = sid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getLike_count() {
        return like_count;
    }

    public void setLike_count(Integer like_count) {
        this.like_count = like_count;
    }
}
