/*
 * Shared constants: separator and zero strings, a currency prefix, string keys for passing values
 * between screens, and integer codes for requests and selections.
 */
package com.jw.iworker.commons;

public class ActivityConstants {

    public static final String DOT = ".";
    public static final String MINUS = "-";
    public static final String ZERO_STR = "0";

    public static final String EXPENSE_ALL_MONEY = "expense_all_money";
    /**
     * A currency sign followed by two spaces, used as a prefix for an amount.
     */
    public static final String RMB_ = "¥  ";
    /**
     * Every string key in this class has a distinct value, so no two of them collide when used
     * together.
     */
    public static final String EXTRA_ID_KEY = "extra.param.id.key";
    public static final String EXTRA_PARAM_OBJ_KEY = "extra.param.obj.key";
    public static final String EXTRA_PARAM_OBJ1_KEY = "extra.param.obj1.key";
    public static final String EXTRA_USER_ID_KEY = "extra.param.user.id.key";
    public static final String EXTRA_USER_NAME_KEY = "extra.param.user.name.key";
    public static final String APPTYPE_NAME = "apptype_name";
    public static final String APPTYPE_POSTID = "apptype_postid";

    public static final String IS_RELECANCE = "is_relevance";
    public static final String RELECANCE_APPTYPE = "relecance_apptype";

    public static final String IS_CREATE_DETAIL = "is_create_detail";

    public static final String EXTRA_PARAM_TYPE_KEY = "extra.param.type.key";
    public static final String EXTRA_PARAM_TYPE_KEY1 = "extra.param.type1.key";
    public static final String EXTRA_PARAM_TYPE_KEY2 = "extra.param.type2.key";
    public static final String EXTRA_PARAM_BACK_NAME_KEY = "extra.param.back.name.key";

    public static final String SELECT_GROUP_FOR_INCOMING = "select_group_for_incoming";
    public static final String SELECT_ORG_FOR_INCOMING = "select_org_for_incoming";

    /**
     * The integer codes are written in hex; in decimal, 0x99 is 153 and the request codes run from
     * 0xC1 (193) to 0xD8 (216). All integer constants in this class differ, so comparing a code
     * picks out exactly one of them.
     */
    public static final int RESPONSE_COMMON_CODE = 0x99;

    public static final int FORGOT_REQUEST_CODE_ = 0xA1;
    public static final int FORGOT_RESULT_CODE_ = 0xA2;

    public static final int REQUEST_CODE = 0XC1;
    public static final int REQUEST_CODE_CREATE_ATTEND = 0xC8;
    public static final int REQUEST_CODE_CREATE_PRIVATE_MSG = 0xD1;
    public static final int REQUEST_CODE_TO_SEE_GROUP = 0xD7;
    public static final int REQUEST_CODE_TASK_FLOW_NODES = 0xD8;

    public static final String APPtype_GROUPID = "apptype_groupid";
    /**
     * The selection codes span 0xE1 to 0xE7, which is 225 to 231 in decimal; all of them stay
     * below 0x100.
     */
    public static final int SELECT_USER_SINGLE = 0xE1;
    public static final int SELECT_USER_MUTI = 0xE2;
    public static final int SELECT_GROUP_SINGLE = 0xE3;
    public static final int SELECT_DEPARTMENT = 0xE6;
    public static final int SELECT_RESOUT_DEPARTMENT = 0xE7;


    public static final int APP_TYPE_ASSIGN = 2;

}
