/*
 * Copies the user, company, token, login-state, push-setting and socket-session values from the
 * app preferences into an AppCacheUtils cache under short keys, and offers typed put/get pairs for
 * each one. putAll reads eleven preferences, each with its own default, and writes them through
 * the matching setters. Every setter does nothing and every getter returns a fixed fallback when
 * the context is null. SocketService reads the user id, company id and token from here in its
 * onCreate, so the values must be written before that service is created if it is to see them.
 */
package com.jw.iworker.module.globeNetwork;

import android.content.Context;

import com.jw.iworker.util.AppCacheUtils;
import com.jw.iworker.util.PreferencesUtils;

public class SocketConfig {
    /**
     * Each cache key must stay distinct from the others, because all of them are written into the
     * same cache through AppCacheUtils.get(context); renaming one leaves values already cached
     * under the old key unreadable.
     */
    private static final String TOKEN_KEY = "c";
    private static final String COMPANY_ID_KEY = "b";
    private static final String USER_ID_KEY = "a";
    private static final String OPEN_PUSH_KEY = "e";
    private static final String SCREEN_KEY = "f";
    private static final String PUSH_VIBRATION_KEY = "j";
    private static final String OPEN_PUSH_MSG_SOUND_KEY = "i";
    private static final String TOKEN_SECRET_KEY = "d";
    private static final String USER_IS_LOGIN_KEY = "h";
    private static final String OTHER_USER_IS_LOGIN_KEY = "g";
    /**
     * Unlike the other keys, this one is spelled out in full.
     */
    private static final String SOCKET_SESSION_ID = "socket_session_id";

    /**
     * Reads each preference with its fallback (ids 0, token strings empty, push, screen, sound and
     * vibration true, both login flags false, session id "-1"), then writes all eleven values
     * through the setters below.
     */
    public static void putAll(Context context) {
        // The casts assume each preference is stored with the same type as its default; a value
        // stored as another type throws ClassCastException here, before anything is written.
        long userID = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l);
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
        String token = (String) PreferencesUtils.getPreferenceValue("iworker.token", "");
        String tokenSecret = (String) PreferencesUtils.getPreferenceValue("iworker.tokensecret", "");
        boolean push_msg = (boolean) PreferencesUtils.getPreferenceValue("key.open_push_msg_flag", true);
        boolean screen = (boolean) PreferencesUtils.getPreferenceValue("iworker_screen_on", true);
        boolean otherLogin = (boolean) PreferencesUtils.getPreferenceValue("key.iworker.login.other", false);
        boolean userLogin = (boolean) PreferencesUtils.getPreferenceValue("key.iworker.user.login", false);
        boolean pushMsgSound = (boolean) PreferencesUtils.getPreferenceValue("key.push.msg.sound.flag", true);
        boolean pushVibration = (boolean) PreferencesUtils.getPreferenceValue("key.push.msg.vibration.flag", true);
        String sessionId = (String) PreferencesUtils.getPreferenceValue("socket.session_id", "-1");
        putUserId(context, userID);
        putCompanyId(context, companyId);
        putToken(context, token);
        putTokenSecret(context, tokenSecret);
        putIsOpenPushMsg(context, push_msg);
        putScreenIsOn(context, screen);
        putOtherUserIsLogin(context, otherLogin);
        putUserIsLogin(context, userLogin);
        putPushMsgSound(context, pushMsgSound);
        putPushVibration(context, pushVibration);
        putSocketSessionId(context, sessionId);
    }

    /**
     * A null context drops the write silently, as in every setter in this class.
     */
    public static void putUserId(Context context, long id) {
        if (context != null) {
            AppCacheUtils.get(context).put(USER_ID_KEY, id);
        }
    }

    /**
     * Returns 0 both when the key is absent and when the context is null, so callers cannot tell
     * an unset id from id 0.
     */
    public static long getUserId(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getLong(USER_ID_KEY, 0);
        }
        return 0;
    }

    public static void putCompanyId(Context context, long id) {
        if (context != null) {
            AppCacheUtils.get(context).put(COMPANY_ID_KEY, id);
        }
    }

    public static long getCompanyId(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getLong(COMPANY_ID_KEY, 0);
        }
        return 0;
    }

    public static void putToken(Context context, String id) {
        if (context != null) {
            AppCacheUtils.get(context).put(TOKEN_KEY, id);
        }
    }

    /**
     * With a null context this returns null; otherwise it returns whatever the cache's getString
     * gives, since no fallback is passed.
     */
    public static String getToken(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getString(TOKEN_KEY);
        }
        return null;
    }

    public static void putTokenSecret(Context context, String id) {
        if (context != null) {
            AppCacheUtils.get(context).put(TOKEN_SECRET_KEY, id);
        }
    }

    public static String getTokenSecret(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getString(TOKEN_SECRET_KEY);
        }
        return null;
    }

    /**
     * Stores whether push messages are switched on; the getter below falls back to true, matching
     * putAll's preference default.
     */
    public static void putIsOpenPushMsg(Context context, boolean id) {
        if (context != null) {
            AppCacheUtils.get(context).put(OPEN_PUSH_KEY, id);
        }
    }

    public static boolean getIsOpenPushMsg(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getBoolean(OPEN_PUSH_KEY, true);
        }
        return true;
    }

    public static void putScreenIsOn(Context context, boolean id) {
        if (context != null) {
            AppCacheUtils.get(context).put(SCREEN_KEY, id);
        }
    }

    public static boolean getScreenIsOn(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getBoolean(SCREEN_KEY, true);
        }
        return true;
    }

    public static void putOtherUserIsLogin(Context context, boolean id) {
        if (context != null) {
            AppCacheUtils.get(context).put(OTHER_USER_IS_LOGIN_KEY, id);
        }
    }

    /**
     * Falls back to false, the same default that putAll uses for this preference.
     */
    public static boolean getOtherUserIsLogin(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getBoolean(OTHER_USER_IS_LOGIN_KEY, false);
        }
        return false;
    }

    public static void putUserIsLogin(Context context, boolean id) {
        if (context != null) {
            AppCacheUtils.get(context).put(USER_IS_LOGIN_KEY, id);
        }
    }

    /**
     * Falls back to true when the key is absent or the context is null, while putAll writes false
     * when the preference itself is missing, so after putAll this returns false rather than the
     * true fallback.
     */
    public static boolean getUserIsLogin(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getBoolean(USER_IS_LOGIN_KEY, true);
        }
        return true;
    }

    public static void putPushMsgSound(Context context, boolean id) {
        if (context != null) {
            AppCacheUtils.get(context).put(OPEN_PUSH_MSG_SOUND_KEY, id);
        }
    }

    public static boolean getPushMsgSound(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getBoolean(OPEN_PUSH_MSG_SOUND_KEY, true);
        }
        return true;
    }

    public static void putPushVibration(Context context, boolean id) {
        if (context != null) {
            AppCacheUtils.get(context).put(PUSH_VIBRATION_KEY, id);
        }
    }

    public static boolean getPushVibration(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getBoolean(PUSH_VIBRATION_KEY, true);
        }
        return true;
    }

    /**
     * The session id travels as a String, and putAll supplies "-1" when no id has been stored in
     * preferences.
     */
    public static void putSocketSessionId(Context context, String id) {
        if (context != null) {
            AppCacheUtils.get(context).put(SOCKET_SESSION_ID, id);
        }
    }

    /**
     * "-1" comes back only for a null context; with a context, the cache's getString result is
     * returned without a fallback.
     */
    public static String getSocketSessionId(Context context) {
        if (context != null) {
            return AppCacheUtils.get(context).getString(SOCKET_SESSION_ID);
        }
        return "-1";
    }
}
