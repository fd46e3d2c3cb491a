package com.jw.iworker.util;

/**
 * The app's log calls, written through the logger set up in IworkerApplication. Messages may be
 * format strings with arguments.
 */
public class Logger {

    public static void v(String message, Object... args) {
        com.orhanobut.logger.Logger.v(message, args);
    }

    public static void d(String message, Object... args) {
        com.orhanobut.logger.Logger.d(message, args);
    }

    public static void e(String message, Object... args) {
        com.orhanobut.logger.Logger.e(message, args);
    }

    public static void json(String json) {
        com.orhanobut.logger.Logger.json(json);
    }
}
