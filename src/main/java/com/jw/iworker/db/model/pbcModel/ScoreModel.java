package com.jw.iworker.db.model.pbcModel;


import java.io.Serializable;

/**
 * One person to score on the score screen: the user, the text evaluated and the points.
 */
public class ScoreModel implements Serializable {
    private long id;
    private String name;
    private String desc;
    private String point;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
