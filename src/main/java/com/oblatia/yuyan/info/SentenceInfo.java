package com.oblatia.yuyan.info;

import java.util.List;

/**
 * One sentence of a topic file in assets/data, read with Gson; like and step are set in the app.
 */
public class SentenceInfo {
    private String sid;
    private List<String> body;
    private Integer like_count;
    private boolean like;
    private boolean step;

    public String getSid() {
        return sid;
    }

    public List<String> getBody() {
        return body;
    }

    public Integer getLike_count() {
        return like_count;
    }

    public void setLike_count(Integer like_count) {
        this.like_count = like_count;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isStep() {
        return step;
    }

    public void setStep(boolean step) {
        this.step = step;
    }
}
