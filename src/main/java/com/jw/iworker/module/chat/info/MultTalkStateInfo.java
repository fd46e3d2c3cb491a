/*
 * Holds the call state of a multi-party talk. The outer BaseEntity subclass wraps a MultTalkData,
 * which holds an overall talk_state and a list with one MultTalkState per user. Each MultTalkState
 * carries a numeric call state, its display text and a user id. Both nested classes are
 * non-static, so instances can only be created through an enclosing MultTalkStateInfo. Everything
 * is plain getters and setters, and the list stays null until it is set.
 */
package com.jw.iworker.module.chat.info;

import com.jw.iworker.entity.BaseEntity;

import java.util.ArrayList;

public class MultTalkStateInfo extends BaseEntity {

    private MultTalkData  data;

    public MultTalkData getData() {
        return data;
    }

    public void setData(MultTalkData pData) {
        data = pData;
    }

    public class MultTalkData {
        /**
         * Same field name as the outer data field, but here it is the per-user list rather than
         * the wrapper.
         */
        private ArrayList<MultTalkState> data;
        private  int talk_state;

        public ArrayList<MultTalkState> getData() {
            return data;
        }

        public void setData(ArrayList<MultTalkState> pData) {
            data = pData;
        }

        public int getTalk_state() {
            return talk_state;
        }

        public void setTalk_state(int pTalk_state) {
            talk_state = pTalk_state;
        }
    }

    /**
     * call_state and call_state_text are stored independently, and nothing here keeps the two in
     * agreement.
     */
    public class MultTalkState {
        private int call_state;
        private String call_state_text;
        private long user_id;

        public int getCall_state() {
            return call_state;
        }

        public void setCall_state(int pCall_state) {
            call_state = pCall_state;
        }

        public String getCall_state_text() {
            return call_state_text;
        }

        public void setCall_state_text(String pCall_state_text) {
            call_state_text = pCall_state_text;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long pUser_id) {
            user_id = pUser_id;
        }



    }
}
