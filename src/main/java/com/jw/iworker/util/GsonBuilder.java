package com.jw.iworker.util;

import com.google.gson.Gson;

/**
 * The one Gson the app parses its answers with.
 */
public class GsonBuilder {

    private static Gson gson;

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new com.google.gson.GsonBuilder().create();
        }
        return gson;
    }
}
