/*
 * Holds one participant's state in a multi-user talk: user id, a numeric call state with its
 * display text, and a mute flag, all filled from a server JSON object by parse.
 */
package com.jw.iworker.module.chat.bean;

import com.alibaba.fastjson.JSONObject;

public class MultiUserTalkState {

    private long user_id;
    private String call_state_text;
    private int call_state;
    private int is_mute;

    public int getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(int is_mute) {
        this.is_mute = is_mute;
    }

    public int getCall_state() {
        return call_state;
    }

    public void setCall_state(int call_state) {
        this.call_state = call_state;
    }

    public String getCall_state_text() {
        return call_state_text;
    }

    public void setCall_state_text(String call_state_text) {
        this.call_state_text = call_state_text;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns null only for null input. A missing key leaves the field at its default (0 or null),
     * and fastjson's getLongValue and getIntValue also give 0 for a null value, so an absent
     * user_id reads the same as 0.
     */
    public static MultiUserTalkState parse(JSONObject json){
        if(json == null){
            return null;
        }
        MultiUserTalkState bean = new MultiUserTalkState();
        if(json.containsKey("user_id")){
            bean.setUser_id(json.getLongValue("user_id"));
        }
        if(json.containsKey("call_state_text")){
            bean.setCall_state_text(json.getString("call_state_text"));
        }
        if(json.containsKey("call_state")){
            bean.setCall_state(json.getIntValue("call_state"));
        }
        if(json.containsKey("is_mute")){
            bean.setIs_mute(json.getIntValue("is_mute"));
        }
        return bean;
    }
}
