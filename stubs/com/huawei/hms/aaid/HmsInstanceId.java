// Stand-in for the Huawei HMS Push SDK (com.huawei.hms), a push service that cannot be had here: registers nothing, delivers nothing.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/** The push token of this app instance. Without HMS there is none. */
public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** The push token; null, as nothing registers here. */
    public String getToken(String appId, String scope) throws ApiException {
        return null;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
    }
}
