/*
 * Wraps a single string payload, SessionData.data, inside a BaseEntity subclass, with SessionData
 * as a non-static inner class.
 */
package com.jw.iworker.module.chat.info;

import com.jw.iworker.entity.BaseEntity;

public class NewTalkInfo extends  BaseEntity{



    /**
     * This field is public as well as having accessors, so callers can replace it without going
     * through setData.
     */
    public SessionData data;

    public SessionData getData() {
        return data;
    }

    public void setData(SessionData pData) {
        data = pData;
    }

    public class SessionData {


        private String data;

        public String getData() {
            return data;
        }

        public void setData(String pData) {
            data = pData;
        }


    }

}
