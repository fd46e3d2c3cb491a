package com.jw.iworker.module.chat.info;

import java.io.Serializable;

/**
 * A participant of a multi-party call: user id, name, phone, avatar url, call state (see
 * MultPrepareCallActivity, e.g. DILA_CALL, NO_RESPONCE) and is_mute (0 = not muted).
 */
public class UserSimpleInfo implements Serializable {
    private long id;
    private String name;
    private String phone;
    private String url;
    private int state;
    private int is_mute;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(int is_mute) {
        this.is_mute = is_mute;
    }
}
