/*
 * Reads and stores time-mark records by id, opening a new DbHandler for each call and closing it
 * before returning, so no handler state is shared between calls.
 */
package com.jw.iworker.db.manager;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.TimeMarkModel;

public class TimeMarkManager {

    /**
     * Returns the stored start time, or 0 when no record has this id.
     */
    public static long getStartTime(int id){
        long value = 0;
        DbHandler<TimeMarkModel> handler = new DbHandler<>(TimeMarkModel.class);
        TimeMarkModel timeMarkModel = handler.findById(id);
        if(null != timeMarkModel){
            value = timeMarkModel.getStartTime();
        }
        handler.close();
        return value;
    }

    /**
     * Uses the same lookup as getStartTime but reads the end time, returned as a double, with 0
     * when the id is absent.
     */
    public static double getEndTime(int id){
        double value = 0;
        DbHandler<TimeMarkModel> handler = new DbHandler<>(TimeMarkModel.class);
        TimeMarkModel timeMarkModel = handler.findById(id);
        if(null != timeMarkModel){
            value = timeMarkModel.getEndTime();
        }
        handler.close();
        return value;
    }

    public static void saveTimeMark(TimeMarkModel timeMarkModel){
        DbHandler<TimeMarkModel> handler = new DbHandler<>(TimeMarkModel.class);
        handler.add(timeMarkModel);
        handler.close();
    }

    // Returns the stored mark, or a new unsaved one with the given id
    public static TimeMarkModel getTimeMark(int id){
        DbHandler<TimeMarkModel> handler = new DbHandler<>(TimeMarkModel.class);
        TimeMarkModel timeMarkModel = null;
        try {
            timeMarkModel = handler.findById((long) id);
            if(null == timeMarkModel){
                timeMarkModel = new TimeMarkModel();
                timeMarkModel.setId(id);
            }
        }finally {
            handler.close();
        }
        return timeMarkModel;
    }
}
