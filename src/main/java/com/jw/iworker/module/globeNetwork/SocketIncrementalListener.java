/*
 * Callback receiving one List of MyMessage objects per call.
 */
package com.jw.iworker.module.globeNetwork;

import com.jw.iworker.db.model.New.MyMessage;

import java.util.List;

public interface SocketIncrementalListener {

    public void onIncrementalData(List<MyMessage> msg);
}
