/*
 * Stores and reads app settings in two Android SharedPreferences files, a private one and a public
 * one, both opened on the application context. getSharedPreferences picks the file by
 * SharedPreferenceType. putPreferenceValue and getPreferenceValue send every value write and read
 * through a switch on the runtime class of the value or default, and always use the private file.
 * The named getters and setters below are thin wrappers that fix a key and, for reads, a default
 * whose boxed type selects the matching getter. Because all of them share one file, two wrappers
 * with the same key string read and overwrite the same entry.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SharedPreferences偏好设置的帮助类<br>
 * 包含一些简单的Get、Put，方便我们使用偏好设置来存储一些东西
 */
public class PreferencesUtils {
    //1.私有数据，数据存放在应用程序的data/data/package name/shared_prefs目录下面
    private static final String PREFERENCE_NAME_PRIVATE = "iworkernew";
    /**
     * File name for PUBLIC. Within this class only clear(SharedPreferenceType) and clear() reach
     * it, since putPreferenceValue and getPreferenceValue always open PRIVATE.
     */
    private static final String PREFERENCE_NAME_PUBLIC = "iworker_public";

    /**
     * 获取到SharedPreference对象
     *
     * @param sharedPreferenceType
     * @return
     */
    public static SharedPreferences getSharedPreferences(SharedPreferenceType sharedPreferenceType) {
        // A null type throws NullPointerException at this switch. Both enum constants have a case,
        // so the fallback after the switch is reached only by a constant that has no case of its
        // own, and that constant gets the private file.
        switch (sharedPreferenceType) {
            case PRIVATE:
                return IworkerApplication.getContext().getSharedPreferences(PREFERENCE_NAME_PRIVATE, Context.MODE_PRIVATE);
            case PUBLIC:
                return IworkerApplication.getContext().getSharedPreferences(PREFERENCE_NAME_PUBLIC, 4);
            default:
                break;
        }
        return IworkerApplication.getContext().getSharedPreferences(PREFERENCE_NAME_PRIVATE, Context.MODE_PRIVATE);
    }

    /**
     * Writes one value to the private file under key, choosing the editor method from the object's
     * runtime class. String, Integer, Boolean, Float and Long keep their type; any other non-null
     * object is stored as its toString(). For example, a Double 3.5 is saved as the String "3.5",
     * so reading it back needs a String default, because a Double default returns "".
     */
    public static void putPreferenceValue(String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferences(SharedPreferenceType.PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null object writes nothing, but apply still runs, so any value already under key
            // is left as it was.
            if (object != null) {
                editor.putString(key, object.toString());
            }
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after this sees the new value without waiting for the disk.
        editor.apply();
    }


    /**
     * 清空设置里的数据 删除里面保存的所有数据
     *
     */
    public static void clear(Context context) {
        // Delegates to clear(), which wipes both the private and the public file.
        clear();
    }

    /**
     * Clears the private file first, then the public one, each through its own editor and apply,
     * so the two wipes are separate steps.
     */
    public static void clear() {
        clear(SharedPreferenceType.PRIVATE);
        clear(SharedPreferenceType.PUBLIC);
    }

    /**
     * Reads key from the private file, choosing the getter by the runtime class of the default;
     * the default is returned when the key is absent. The default must match the stored type:
     * getPreferenceValue(key, 0) boxes to Integer and calls getInt, and if key was stored as a
     * Long, SharedPreferences throws ClassCastException. A default of any other class, or null,
     * matches no branch, and the method returns the empty string.
     */
    public static Object getPreferenceValue(String key, Object object) {
        SharedPreferences preferences = getSharedPreferences(SharedPreferenceType.PRIVATE);
        if (object instanceof String) {
            return preferences.getString(key, (String) object);
        } else if (object instanceof Integer) {
            return preferences.getInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            return preferences.getFloat(key, (Float) object);
        } else if (object instanceof Long) {
            return preferences.getLong(key, (Long) object);
        }
        return "";
    }


    /**
     * 清空设置里的数据 删除里面保存的所有数据
     *
     * @param sharedPreferenceType
     */
    public static void clear(SharedPreferenceType sharedPreferenceType) {
        // Removes every key of the file for the given type, with the same asynchronous apply that
        // the writes use.
        SharedPreferences settings = getSharedPreferences(sharedPreferenceType);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }

    // ---- named values of the private file (the Context parameter is kept for the callers) ----

    private static final String KEY_USER_NAME = "iworker.user.name";
    /**
     * Key strings used only through the wrappers below. They live in the same private file as the
     * SharePreferenceKeyParams keys, so each string must differ from those, or two settings would
     * share one entry.
     */
    private static final String KEY_USER_ORG_ID = "iworker.user.org_id";
    private static final String KEY_DEVICE_ID = "iworker.device_id";
    private static final String KEY_COMPANY_TYPE = "iworker.company.is_external";
    private static final String KEY_COMPANY_VERSION = "iworker.company.version";
    private static final String KEY_IS_COMPANY_ADMIN = "iworker.is_company_admin";
    private static final String KEY_IS_FREE_USER = "iworker.is_free_user";
    private static final String KEY_CAN_INVITE_OUTSIDE = "iworker.can_invite_ext";
    private static final String KEY_CAN_VISIBLE_BUSINESS = "iworker.can_visible.business";
    private static final String KEY_CAN_VISIBLE_CUSTOMER = "iworker.can_visible.customer";
    private static final String KEY_CAN_VISIBLE_PROJECT = "iworker.can_visible.project";
    private static final String KEY_CAN_VISIBLE_TASK = "iworker.can_visible.task";
    private static final String KEY_IS_PRIVATE_CLOUD = "iworker.is_private_cloud";
    private static final String KEY_PRIVATE_CLOUD_KEY = "iworker.private_cloud_key";
    private static final String KEY_TOKEN_IS_EXPIRED = "iworker.token.is_expired";
    private static final String KEY_LAST_MEMBERS_UPDATE_TIME = "iworker.last_members_update_time";
    private static final String KEY_SOCKET_CONNECTED = "socket.connected";
    private static final String KEY_PUSH_SERVICE_FOREGROUND = "key.push.service.foreground";
    private static final String KEY_PUSH_SERVICE_STARTED = "key.push.service.started";
    private static final String KEY_PUSH_PROCESS_INTERVAL = "key.push.process.interval";
    private static final String KEY_HAS_CHECKED_UPDATE = "key.has.checked.update";

    /**
     * The empty-string default makes an absent key read as "" and never null. A key stored with
     * another type makes getString throw ClassCastException.
     */
    private static String getString(String key) {
        return (String) getPreferenceValue(key, "");
    }

    /**
     * The primitive default is boxed to Boolean, which routes getPreferenceValue to getBoolean;
     * the result is unboxed on return.
     */
    private static boolean getBoolean(String key, boolean defValue) {
        return (Boolean) getPreferenceValue(key, defValue);
    }

    /**
     * The 0L literal boxes to Long, so getPreferenceValue calls getLong; a plain 0 would box to
     * Integer and read with getInt instead. An absent key reads as 0.
     */
    private static long getLong(String key) {
        return (Long) getPreferenceValue(key, 0L);
    }

    /**
     * Generic read with a caller-chosen default, whose boxed type picks the getter exactly as in
     * getPreferenceValue.
     */
    public static Object get(Context context, String key, Object defValue) {
        return getPreferenceValue(key, defValue);
    }

    /**
     * Generic write with the same type rules as putPreferenceValue, including toString storage for
     * other classes.
     */
    public static void put(Context context, String key, Object value) {
        putPreferenceValue(key, value);
    }

    /**
     * Reads 0 when no user id has been stored or after clear().
     */
    public static long getUserID(Context context) {
        return getLong(SharePreferenceKeyParams.IWORKER_USER_ID);
    }

    public static void setUserID(Context context, long userId) {
        // The long is boxed to Long, so it is stored with putLong and matches the 0L read in
        // getUserID.
        putPreferenceValue(SharePreferenceKeyParams.IWORKER_USER_ID, userId);
    }

    public static String getUserName(Context context) {
        return getString(KEY_USER_NAME);
    }

    public static void setUserName(Context context, String userName) {
        putPreferenceValue(KEY_USER_NAME, userName);
    }

    public static String getUserAccount(Context context) {
        return getString(SharePreferenceKeyParams.IWORKER_USER_ACCOUNT);
    }

    public static void setUserAccount(Context context, String account) {
        putPreferenceValue(SharePreferenceKeyParams.IWORKER_USER_ACCOUNT, account);
    }

    public static void setUserOrgId(Context context, long orgId) {
        putPreferenceValue(KEY_USER_ORG_ID, orgId);
    }

    /**
     * Like the user id, an unset company id reads as 0.
     */
    public static long getCompanyID(Context context) {
        return getLong(SharePreferenceKeyParams.IWORKER_COMPANY_ID);
    }

    public static void setCompanyID(Context context, long companyId) {
        putPreferenceValue(SharePreferenceKeyParams.IWORKER_COMPANY_ID, companyId);
    }

    public static String getCompanyName(Context context) {
        return getString(SharePreferenceKeyParams.IWORKER_COMPANY_NAME);
    }

    public static void setCompanyName(Context context, String companyName) {
        putPreferenceValue(SharePreferenceKeyParams.IWORKER_COMPANY_NAME, companyName);
    }

    /** True for a user from outside the company. */
    public static boolean getCompanyType(Context context) {
        return getBoolean(KEY_COMPANY_TYPE, false);
    }

    public static void setCompanyType(Context context, boolean isExternal) {
        putPreferenceValue(KEY_COMPANY_TYPE, isExternal);
    }

    public static String getCompanyVersion() {
        return getString(KEY_COMPANY_VERSION);
    }

    public static void setCompanyVersion(String version) {
        putPreferenceValue(KEY_COMPANY_VERSION, version);
    }

    public static boolean getIsCompanyAdmin(Context context) {
        return getBoolean(KEY_IS_COMPANY_ADMIN, false);
    }

    public static void setIsCompanyAdmin(Context context, boolean isAdmin) {
        putPreferenceValue(KEY_IS_COMPANY_ADMIN, isAdmin);
    }

    public static boolean getIsFreeUser(Context context) {
        return getBoolean(KEY_IS_FREE_USER, false);
    }

    public static void setIsFreeUser(Context context, boolean isFreeUser) {
        putPreferenceValue(KEY_IS_FREE_USER, isFreeUser);
    }

    public static boolean getCanCreateCompany() {
        // This flag defaults to true, so an absent key, including after clear(), reads as allowed.
        return getBoolean(SharePreferenceKeyParams.KEY_IS_CAN_CREATE_COMPANY_FLAG, true);
    }

    public static void setCanCreateCompany(boolean canCreate) {
        putPreferenceValue(SharePreferenceKeyParams.KEY_IS_CAN_CREATE_COMPANY_FLAG, canCreate);
    }

    public static boolean getCanInviteOutSide(Context context) {
        return getBoolean(KEY_CAN_INVITE_OUTSIDE, false);
    }

    public static void setCanInviteOutSide(Context context, boolean canInvite) {
        putPreferenceValue(KEY_CAN_INVITE_OUTSIDE, canInvite);
    }

    public static boolean getCanVisibleBusiness() {
        // The visibility flags for business, customer and project default to true, so each reads
        // true until a false is stored under its key.
        return getBoolean(KEY_CAN_VISIBLE_BUSINESS, true);
    }

    public static void setCanVisibleBusiness(boolean visible) {
        putPreferenceValue(KEY_CAN_VISIBLE_BUSINESS, visible);
    }

    public static boolean getCanVisibleCustomer() {
        return getBoolean(KEY_CAN_VISIBLE_CUSTOMER, true);
    }

    public static void setCanVisibleCustomer(boolean visible) {
        putPreferenceValue(KEY_CAN_VISIBLE_CUSTOMER, visible);
    }

    public static boolean getCanVisibleProject() {
        return getBoolean(KEY_CAN_VISIBLE_PROJECT, true);
    }

    public static void setCanVisibleProject(boolean visible) {
        putPreferenceValue(KEY_CAN_VISIBLE_PROJECT, visible);
    }

    public static void setCanVisibleTask(boolean visible) {
        putPreferenceValue(KEY_CAN_VISIBLE_TASK, visible);
    }

    /**
     * Token and token secret read as "" when absent, so callers can test them with a blank check
     * instead of a null check.
     */
    public static String getToken(Context context) {
        return getString(SharePreferenceKeyParams.IWORKER_TOKEN);
    }

    public static void setToken(Context context, String token) {
        putPreferenceValue(SharePreferenceKeyParams.IWORKER_TOKEN, token);
    }

    public static String getTokenSecret(Context context) {
        return getString(SharePreferenceKeyParams.IWORKER_TOKEN_SECRET);
    }

    public static void setTokenSecret(Context context, String tokenSecret) {
        putPreferenceValue(SharePreferenceKeyParams.IWORKER_TOKEN_SECRET, tokenSecret);
    }

    public static boolean getTokenIsExpired(Context context) {
        return getBoolean(KEY_TOKEN_IS_EXPIRED, false);
    }

    public static boolean getUserIsLogin(Context context) {
        // After clear(), or before any write, this reads false.
        return getBoolean(SharePreferenceKeyParams.KEY_IWORKER_USER_LOGIN, false);
    }

    public static void setUserIsLogin(Context context, boolean isLogin) {
        putPreferenceValue(SharePreferenceKeyParams.KEY_IWORKER_USER_LOGIN, isLogin);
    }

    public static boolean getOtherUserIsLogin(Context context) {
        return getBoolean(SharePreferenceKeyParams.KEY_IWORKER_LOGIN_OTHER, false);
    }

    public static void setOtherUserIsLogin(Context context, boolean isLogin) {
        putPreferenceValue(SharePreferenceKeyParams.KEY_IWORKER_LOGIN_OTHER, isLogin);
    }

    public static String getDeviceId(Context context) {
        return getString(KEY_DEVICE_ID);
    }

    public static void setDeviceId(Context context, String deviceId) {
        putPreferenceValue(KEY_DEVICE_ID, deviceId);
    }

    public static boolean getIsFristInterApp(Context context) {
        // Defaults to true, so it reads true until false is stored under KEY_IS_FIRST_ENTER or
        // after the file is cleared.
        return getBoolean(SharePreferenceKeyParams.KEY_IS_FIRST_ENTER, true);
    }

    /** The saved API host (key_url_base_value), else iworker.ip of the app's properties. */
    public static String getKeyUrlBaseValue() {
        // The configured iworker.ip value is passed as the default, so a value saved under
        // key_url_base_value wins. If Configuration returns null, the null default fails every
        // instanceof check and the method returns "", not null.
        return (String) getPreferenceValue(SharePreferenceKeyParams.KEY_URL_BASE_VALUE,
                Configuration.getInstance(IworkerApplication.getContext()).getString("iworker.ip"));
    }

    public static void setKeyUrlBaseValue(Context context, String url) {
        putPreferenceValue(SharePreferenceKeyParams.KEY_URL_BASE_VALUE, url);
    }

    public static String getPrivateCloud(Context context) {
        return getString(KEY_PRIVATE_CLOUD_KEY);
    }

    public static void setISPrivateCloud(Context context, boolean isPrivate) {
        putPreferenceValue(KEY_IS_PRIVATE_CLOUD, isPrivate);
    }

    public static void setSocketUrl(Context context, String socketUrl) {
        // The socket URL key lives in SharePreferenceKeyParams, while the connected flag uses a
        // private key of this class; both are in the same private file.
        putPreferenceValue(SharePreferenceKeyParams.SOCKET_KET_URL, socketUrl);
    }

    public static void setSocketConnected(Context context, boolean connected) {
        putPreferenceValue(KEY_SOCKET_CONNECTED, connected);
    }

    public static String getOutCompanyLink(Context context) {
        return getString(SharePreferenceKeyParams.OUT_COMPANY_LINKMAN_USER);
    }

    public static void setOutCompanyLink(Context context, String userIds) {
        putPreferenceValue(SharePreferenceKeyParams.OUT_COMPANY_LINKMAN_USER, userIds);
    }

    public static void setOutSideUserId(Context context, String userIds) {
        putPreferenceValue(SharePreferenceKeyParams.OUTSIDE_USER_IDS_MODLE_JSON_KEY, userIds);
    }

    /**
     * The time is stored as a Long, so reading it back needs a Long default such as 0L.
     */
    public static void setLastMembersUpdateTime(Context context, long time) {
        putPreferenceValue(KEY_LAST_MEMBERS_UPDATE_TIME, time);
    }

    public static String getScreenPsd(Context context) {
        return getString(SharePreferenceKeyParams.KEY_APP_SCREEN_LOCK_PSD);
    }

    /** The time the gesture password was last passed. */
    public static long getGesturesPassword(Context context) {
        return getLong(SharePreferenceKeyParams.KEY_GESTURE_PASSWORD_TIME_FLAG);
    }

    public static void setGesturesPassword(Context context, long time) {
        putPreferenceValue(SharePreferenceKeyParams.KEY_GESTURE_PASSWORD_TIME_FLAG, time);
    }

    /** The chosen leaders of work plans (user id -> name). */
    public static Map<Long, String> getWorkplanLeader() {
        // Starts empty, so an absent or blank stored value yields an empty map and never null.
        Map<Long, String> leaders = new LinkedHashMap<>();
        String json = getString(SharePreferenceKeyParams.KEY_WORKPLAN_LEADER_FLAG);
        if (StringUtils.isNotBlank(json)) {
            // Expects a JSON object whose keys are decimal user ids, for example {"12":"A"}, which
            // becomes 12L -> "A". Text that is not a JSON object makes parsing throw, and a key
            // that is not a number makes Long.parseLong throw NumberFormatException; neither is
            // caught here.
            JSONObject object = JSONObject.parseObject(json);
            for (String id : object.keySet()) {
                leaders.put(Long.parseLong(id), object.getString(id));
            }
        }
        return leaders;
    }

    public static void setWorkplanLeader(Map<Long, String> leaders) {
        // A null map is stored as "", which getWorkplanLeader treats as blank and turns into an
        // empty map. Any other map is written as a fastjson string, and it reads back only if its
        // keys print as plain numbers.
        putPreferenceValue(SharePreferenceKeyParams.KEY_WORKPLAN_LEADER_FLAG, leaders == null ? "" : JSON.toJSONString(leaders));
    }

    public static boolean getPushMsgSound(Context context) {
        // Sound, vibration and the push switch all default to true, so each reads as on until a
        // false is stored.
        return getBoolean(SharePreferenceKeyParams.KEY_PUSH_MSG_SOUND_FLAG, true);
    }

    public static boolean getPushVibration(Context context) {
        return getBoolean(SharePreferenceKeyParams.KEY_PUSH_MSG_VIBRATION_FLAG, true);
    }

    public static boolean getPushServiceSwitch(Context context) {
        return getBoolean(SharePreferenceKeyParams.KEY_OPEN_PUSH_MSG_FLAG, true);
    }

    public static boolean getPushServiceIsForeGround(Context context) {
        // The foreground and started flags default to false, so a cleared file reads as not
        // running.
        return getBoolean(KEY_PUSH_SERVICE_FOREGROUND, false);
    }

    public static boolean getPushServiceIsStarted(Context context) {
        return getBoolean(KEY_PUSH_SERVICE_STARTED, false);
    }

    public static void setPushServiceIsStarted(Context context, boolean started) {
        putPreferenceValue(KEY_PUSH_SERVICE_STARTED, started);
    }

    public static long getProcessLong(Context context) {
        // Stored as a Long by setProcessLong; an absent key reads as 0.
        return getLong(KEY_PUSH_PROCESS_INTERVAL);
    }

    public static void setProcessLong(Context context, long interval) {
        putPreferenceValue(KEY_PUSH_PROCESS_INTERVAL, interval);
    }

    /** Notes the time a newer version was offered. */
    public static void putHasCheckedUpdate(Context context) {
        // Saves System.currentTimeMillis() as a Long and overwrites any earlier time, so only the
        // latest one is kept.
        putPreferenceValue(KEY_HAS_CHECKED_UPDATE, System.currentTimeMillis());
    }

    /**
     * sharedPreference保存的类型
     */
    public enum SharedPreferenceType {
        /**
         * Picks which of the two files getSharedPreferences opens.
         */
        PRIVATE,
        PUBLIC;
    }

    /**
     * Key strings for entries in the private file, shared with any caller of the generic get and
     * put. Changing a string leaves data already saved under the old one unread.
     */
    public interface SharePreferenceKeyParams {
        String KEY_IS_FIRST_ENTER = "key_is_fist_enter";
        String KEY_IWORKER_USER_LOGIN = "key.iworker.user.login";
        String IWORKER_ACCESS_TOKEN = "iworker.accesstoken";
        String IWORKER_EXPIRES_DATE = "iworker.expiresdate";
        String IWORKER_REFRESH_TOKEN = "iworker.refreshtoken";
        String IWORKER_TOKEN = "iworker.token";
        String IWORKER_TOKEN_SECRET = "iworker.tokensecret";
        String IWORKER_USER_ACCOUNT = "iworker.user.account";
        String IWORKER_USER_ID = "iworker.userid";
        String IWORKER_COMPANY_ID = "iworker.company_id";
        String IWORKER_COMPANY_NAME = "iworker.company_name";

        String KEY_FILE_SERVER_URL = "key_file_server_url";
        String KEY_IWORKER_LOGIN_OTHER = "key.iworker.login.other";

        String KEY_APP_SCREEN_LOCK_PSD = "key.app.screen.lock.psd";
        String FRIEND_DYNAMIC = "friend_dynamic";
        String KEY_IS_CAN_CREATE_COMPANY_FLAG = "key_is_can_create_company_flag";
        /**
         * 新版本提示控件是否显示
         */
        String NEW_VERSION_TIPS = "new_version_tips";

        /**
         * 新版本提示控件显示时间戳
         */
        String NEW_VERSION_TIPS_TIME_STAMP = "new_version_tips_time_stamp";
        /**
         * 新版本提示控件显示频率
         */
        String NEW_VERSION_TIPS_FREQUENCY = "new_version_tips_frequency";
        /**
         * 新版本号json数据
         */
        String NEW_VERSION_JSON = "new_version_json";
        String THIRD_APPLICATION_JSON_ARRAY = "third_application_json_array";
        /**
         * 推送消息是否提示声音
         */
        String KEY_PUSH_MSG_SOUND_FLAG = "key.push.msg.sound.flag";
        /**
         * 推送消息是否震动
         */
        String KEY_PUSH_MSG_VIBRATION_FLAG = "key.push.msg.vibration.flag";

        /**
         * 是否允许推送消息
         */
        String KEY_OPEN_PUSH_MSG_FLAG = "key.open_push_msg_flag";

        String KEY_SOCKET_SESSION_ID = "socket.session_id";
        /**
         * richText髙匹配userids->modle json string key
         */
        String OUTSIDE_USER_IDS_MODLE_JSON_KEY = "outside_user_ids_modle_json_key";
        /**
         * sd卡选择消息提醒
         */
        String SD_MANAGEMENT_MESSAGE_PROMET = "sd_managmement_message_promet";

        String KEY_WORKPLAN_LEADER_FLAG = "key_workplan_leader_flag";

        /**
         * 总配置开关
         */
        String MY_CONFIG_SETTING_ID = "my_config_setting_id";
        /**
         * 更改组织成员KEY
         */
        String ORG_CHANGE = "org_change";

        /**
         * 常用选取外部人员
         */
        String OUT_COMPANY_LINKMAN_USER = "out_company_linkman_user";
        /**
         * 是否立即扫描交易码
         */
        String IS_ACTIVE_SCAN_PAY_CODE = "is_active_scan_pay_code";
        /**
         * 工具页面debug所有的widget显示不显示
         */
        String IS_TOOLS_DEBUG_SHOW_ALL_WIDGET = "is_tools_debug_show_all_WIDGET";

        String MES_SCAN_REPORT_WP = "mes_scan_report_wp";
        String MES_SERIES_NUMBER_REPORT_WP = "mes_series_number_report_wp";
        /**
         * 文件管理第一次进入
         */
        String IS_FIRST_ENTER_RESOUCE_MANAGE = "is_first_enter_resouce_manage";
        String SCREEN_ON = "iworker_screen_on";
        /**
         * 第一次进入文件页面
         */
        String KEY_FIRST_ENTER_DOCMENTS_ACTIVITY = "key.first.enter.docments.activity";
        /**
         * 手势密码进行的时间记录
         */
        String KEY_GESTURE_PASSWORD_TIME_FLAG ="key_gesture_password_time_flag";
        String KEY_URL_BASE_VALUE = "key_url_base_value";
        String IM_SINCE_TIME = "im_since_time";
        String KEY_IWORKER_CHANNEL_ID = "key.iworker.channel.id";
        String SOCKET_KET_URL ="key.app.socket.url";
        String PICTURE_UPLOAD_QUALITY_TYPE = "picture_type";
    }

    public interface SP_PublicParams {
        String KEY_HOME_SETTING = "key_home_setting";
    }
}
