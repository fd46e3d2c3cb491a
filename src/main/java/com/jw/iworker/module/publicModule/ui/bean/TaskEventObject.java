/*
 * Event payload naming a task by id, with its JSON and whether it was updated (UPDATE, 1) or
 * deleted (DELETE, 0).
 */
package com.jw.iworker.module.publicModule.ui.bean;

import com.alibaba.fastjson.JSONObject;

public class TaskEventObject {
    public static int UPDATE = 1;
    public static int DELETE = 0;
    private JSONObject taskJson;
    private int action = -1;
    private long id;

    /**
     * map is kept as passed, not copied, so later edits to it show through getTaskJson.
     */
    public TaskEventObject(long id, JSONObject map, int action) {
        this.id = id;
        this.taskJson = map;
        this.action = action;
    }

    public JSONObject getTaskJson() {
        return taskJson;
    }

    public int getAction() {
        return action;
    }

    public long getId() {
        return id;
    }
}
