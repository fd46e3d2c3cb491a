// Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk), a push service that cannot be had here: registers nothing, delivers nothing.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A push message: its title, content and extra key/values. */
public class MiPushMessage implements Serializable {
    private String title;
    private String content;
    private final HashMap<String, String> extra = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
