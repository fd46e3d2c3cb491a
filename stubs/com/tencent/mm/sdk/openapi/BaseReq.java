// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk), a share service that cannot be had here: registers nothing, delivers nothing.
package com.tencent.mm.sdk.openapi;

/** A request to the WeChat app. */
public abstract class BaseReq {
    public String transaction;
}
