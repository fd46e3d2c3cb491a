package com.jw.iworker.module.chat.info;

import java.io.Serializable;
import java.util.List;

/**
 * The participants and the conference mute state of a multi-party call, handed from the prepare
 * screen to the call screen through IworkerApplication.
 */
public class PrepareCallInfo implements Serializable {
    private List<UserSimpleInfo> lUserSimpleInfos;
    private int mute_type;

    public PrepareCallInfo(List<UserSimpleInfo> lUserSimpleInfos, int mute_type) {
        this.lUserSimpleInfos = lUserSimpleInfos;
        this.mute_type = mute_type;
    }

    public List<UserSimpleInfo> getlUserSimpleInfos() {
        return lUserSimpleInfos;
    }

    public int getMute_type() {
        return mute_type;
    }
}
