// Stand-in for the Huawei HMS Push SDK (com.huawei.hms), a push service that cannot be had here: registers nothing, delivers nothing.
package com.huawei.hms.push;

/** A pushed message: its data payload. */
public class RemoteMessage {
    private String data;

    public String getData() {
        return data;
    }
}
