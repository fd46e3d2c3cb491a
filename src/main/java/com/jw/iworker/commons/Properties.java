/*
 * Holds the app's shared constants: intent and broadcast strings, request and result codes, HTTP
 * status codes, login-data keys, date patterns, task priorities and status labels. Because this is
 * an interface, every field is implicitly public static final, and a class implementing it can use
 * the names unqualified. The primitive and String values are compile-time constants, so Java
 * copies them into each class that reads them, and users must be recompiled after a value changes.
 */
package com.jw.iworker.commons;

/**
 * 常量类
 */
public interface Properties {
	public static final String IS_NOTIFICATION = "notifcation";// 是否是从通知里面打开
	public static final String BUSINESS = "BUSINESS";// 商机动态
	public static final String PROJECT = "PROJECT";// 项目动态
	public static final String AFR = "AFR";// 答复动态
	public static final String TASK = "TASK";// 任务
	public static final String WORKFLOW = "WORKFLOW";// 流程
	public static final String TASKFLOW = "TASKFLOW";// 自动化任务流程
	public static final String EMPTY_STR = "";
	
	public static final String UTF_EIGHT = "UTF-8";	
	
	/**
	 * A broadcast reaches a receiver only when both sides use the same action text, so the sending
	 * and the registering code should both take it from these constants.
	 */
	public static final String RECEIVER_ACTION_SENT_SUCCESS="com.jw.iworker.action.sentsuccess";//发表广播
	public static final String RECEIVER_ACTION_REPLY_SUCCESS="com.jw.iworker.action.replysuccess";//回复广播	
	public static final String IS_DIALOG_PRIVATEMESSAGE = "dialog_privateMessage";//是否是在站内信页面创建发表dialog
	public static final String IS_FIRST_BACK = "first_back";
	public static final String PROJECT_STATE="project_state";//项目状态改变	
	public static final String RECEIVER_ACTION_PROJECT_STATE_CHANGE= "com.jw.iworker.action.project.state";
	public static final String RECEIVER_ACTION_USER_SAVE= "receiver.action.user.save";
	public static final String RECEIVER_ACTION_SCHEDULE_SELECT_USER = "com.jw.iworker.action.schedule_user";
	public static final String RECEIVER_ACTION_TOKEN_EXPIRED="public.receiver.action.token.expired";
	public static final String RECEIVER_TYPE="receiver_type";
	
	
	public static final String IS_IN_APPLECATION="is_in_application";
	public static final String BACKSECTION="BACKSECTION";
	public static final String SET = "set";
	public static final int MANAGER = 215;
	public static final String IS_OUT_APPLECATION="is_out_application";
	
	public static final String IS_PRIVATE_MESSAGE = "private";//是否是私信对话
	public static final String CLEAR = "clear"; //清理
	/////////调用应用程序
	public static final String APPLICATION_FLAG="applicationflag";
	public static final String IS_MY_PLANTFORM = "platform";	
	
	/////////正则表达式
	public static final String INTERVAL = "|";
	/**
	 * The limit with a decimal point, 14, equals the plain limit of 11 plus MONEY_END_LEN of 3, so
	 * changing one of the three means checking the other two.
	 */
	public static final int MONEY_MAX_LEN = 11;
	public static final int MONEY_MAX_LEN_DOT = 14;
	public static final int MONEY_END_LEN = 3;

	/**
	 * These seven values run from 1 to 7 without gaps, and DEFAULT, at 10110, lies far outside
	 * that range, so it never equals any of them.
	 */
	public static final int PROJECT_TRENDS = 1;//项目 计划任务
	public static final int PROJRCT_COST = 2;// 成本
	public static final int PROJECT_MEMBER = 3;// 项目成员
	public static final int PROJECT_RETURN_NUMBER = 4;// 项目 回款
	public static final int CUSTOMER_PROJECT = 5;// 客户项目
	public static final int CUSTOMER_BUSSINESS = 6;//客户商机
	public static final int CUSTOMER_TASK_FLOW= 7;//任务流程
	public static final int DEFAULT = 10110;// 什么都没干

	/**
	 * Together with DEFAULT and TASK_RESTART_STATE, this group takes every value from 10100 to
	 * 10113 once, plus 10222. A new code must avoid all of them so that a switch on the value
	 * still tells each case apart.
	 */
	public static final int EDIT_ASSING = 10101;// 编辑指派
	public static final int NEW_ASSIGN = 10100;// 新建指派
	public static final int ADD_ARRAY = 10103;// 选择指派对象
	public static final int ADD_ARRAYPERSON = 10222;// 选择执行对象
	public static final int INVITE_ADD_ARRAY = 10104;// 选择邀请指派对象
	public static final int ADD_COMPANY = 10105;// 选择外部联系人
	public static final int ADD_REPLAY_ASSIGN = 10106;// 增加回复指派对象
	public static final int TASK_COMPLETE_STATE = 10102;// 完成任务
	public static final int EDIT_TRANS = 10107;// 编辑移交
	public static final int REPLAY_RENEWS = 10108;// 回复点赞
	public static final int EXPENSE_UNCOMMIT = 10109;// 尚未提交
	public static final int IWORKER_EXIT= 10112;// 云工作
	public static final int NEW_EXPENSE= 10113;// 修改数据
	
	public static final String POST = "POST";
	public static final String GET = "GET";
	public static final int OK = 200;
	public static final long ZERO_TIME = 0;
	/** 密码*/
	public static final String IWORKER_PASSWORD = "iworker.password";
	/**用户登陆成功后返回信息*/
	public static final String IWORKER_TOKEN = "iworker.token";
	/**
	 * The string, not the constant name, is what links a stored login value to its later reads, so
	 * renaming a string leaves values saved under the old text behind.
	 */
	public static final String IWORKER_TOKEN_SECRET = "iworker.tokensecret";
	public static final String IWORKER_USER_ID = "iworker.userid";
	public static final String IWORKER_COMPANY_ID = "iworker.company_id"; 
	public static final String IWORKER_COMPANY_NAME = "iworker.company_name"; 
	public static final String IWORKER_OAUTH_CONSUMER_KEY = "iworker.oauth.consumerKey";
	public static final String IWORKER_OAUTH_CONSUMER_SECRET = "iworker.oauth.consumerSecret";
	public static final String IWORKER_DEVICE_ID = "iworker.deviceid"; 
	/**必须返回登陆界面*/
	public static final String IWORKER_APP_LOGIN_OUT = "iworker.app.login.out";
	
	/**http响应头信息**/
	public static final int BAD_REQUEST = 400;
	/**
	 * Apart from CHALLENGE_IS_NULL, these are the standard HTTP status codes with the same
	 * meaning, for example 401 for an unauthorized request and 504 for a gateway timeout.
	 */
	public static final int NOT_AUTHORIZED = 401;
	public static final int FORBIDDEN = 403;
	public static final int NOT_FOUND = 404;
	public static final int NOT_MODIFIED = 304;
	public static final int NOT_ACCEPTABLE = 406;
	public static final int CHALLENGE_IS_NULL = 506;
	public static final int INTERNAL_SERVER_ERROR = 500;
	public static final int SERVICE_UNAVAILABLE = 503;
	public static final int BAD_GATEWAY = 502;
	public static final int SERVER_CONNECT_TIMEOUT = 504;
	
	/***设备绑定	 **/
	public static final int UPDATA_DIVICE_SUCCESS=101300;
	/**
	 * Each fail code is its success code plus one: 101300 and 101301 for binding, 101302 and
	 * 101303 for unbinding.
	 */
	public static final int UPDATA_DIVICE_FAIL=101301;
	/***设备解绑	 **/
	public static final int CLEAR_DIVICE_SUCCESS=101302;
	public static final int CLEAR_DIVICE_FAIL=101303;
	
	/**
	 * 没有找到
	 */
	public static final int FIND_INDEX = -1;
	/**
	 * 日期格式
	 */
	public static final String DATE_FORMATE_MD = "M月d日";
	/**
	 * In Java date-pattern letters, M, d and H print without zero padding, mm always prints two
	 * digits, H is the 24-hour clock and the Chinese characters are literal text.
	 */
	public static final String DATE_FORMATE_MDHM = "M月d日 H:mm";
	public static final String DATE_FORMATE_MDHMS = "M-d H:mm:ss";
	public static final String DATE_FORMATE_YM = "yyyy年M月";
	public static final String DATE_FORMATE_YMDHM = "yyyy年M月d日 H:mm";
	public static final String DATE_FORMATE_Y_M_D = "yyyy-M-d";
	public static final String DATE_FORMAT_YMD="yyyy年M月d日";//选择截止时间
	public static final int DAY_END_LEN = 2;
	/**报销类型*/
	public static final int SELECT_TYPE_TIME = 1;
	public static final int SELECT_TYPE_STR = 2;
	public static final int SELECT_TYPE_TIME_ALL_DAY = 3;
	public static final int SELECT_TYPE_TIME_NO_ALL_DAY = 5;
	/**是否转炭炭***/
	public static final int EXPENSE_TYPE = 214;
	/**费用报销状态**/
	public static final int EXPENSE = 210;
	/**
	 * Together with EXPENSE_TYPE at 214 and MANAGER at 215, these fill 210 to 215 once each, so no
	 * two of them compare equal.
	 */
	public static final int RETRUN_EXPENSE = 213;
	public static final int REPLAY_ASSIGN = 211;
	public static final int OK_OR_FAIL_ASSIGN = 212;
	/**3G环境**/
	public static final String NET_WORK_3G = "3G";
	/**2G环境**/
	public static final String NET_WORK_2G = "2G";
	/**wifi环境**/
	public static final String NET_WORK_WIFI = "Wifi";
	/*****************************附件打开*************************************/
	public static final int REQUEST_CODE_OPEN_FILE = 1002;
	/**
	 * The attachment request code 1002 and result code 1003 differ, so the two cannot be confused
	 * when both are checked.
	 */
	public static final int RESULT_CODE_OPEN_FILE = 1003;
	
	public static final int getServerCount = 10;

	/**************任务优先级常量***************/
	public static final int TASK_PRIORITY_LOW = -1;//低
	/**
	 * The order low -1, middle 0, high 1 lets a plain integer comparison rank tasks by priority.
	 */
	public static final int TASK_PRIORITY_MIDDLE = 0;//中
	public static final int TASK_PRIORITY_HIGH = 1;//高
	public static final int TASK_RESTART_STATE = 10111;// 重新启动任务
	/**用户名称、是否是管理员、账户信息***/
	public static final String IWORKER_USER_NAME = "iworker.user.name";//用户名称
	public static final String IWORKER_USER_IS_ADMIN = "iworker.user.is.admin";//是否是管理员
	public static final String IWORKER_USER_IS_FREE ="iworker.user.isfree";//是否是haode(qq),weibo(新浪)
	public static final String IWORKER_USER_ACCOUNT = "iworker.user.account";//账户信息
	public static final String  IWORKER_USER_URL="iworker.userurl";
    /**是否显示服务器错误状态码***/
    public static final int UNKNOW_CAUSE = -100;//服务器错误
    /**
     * Both codes are negative, so they fall outside the 100 to 599 range of HTTP status codes and
     * cannot collide with the codes above.
     */
    public static final int TIMESTAMP_REFUSED = -200;//客户端时钟错误
    public static final String HTTP_CLIENT_AUTH = "client_auth";//授权错误
    public static final String TIMESTAMP_REFUSED_MSG = "timestamp_refused";
    public static final String CHALLENGE_IS_NULL_ERROR_MSG = "Received authentication challenge is null";//注意转义
    public static final String INVALID_AUTOHORIZATION_HEADER_ERROR = "Invalid Authorization header.";//注意转义

	/**
	 * Five labels: in progress, not started, overdue, closed and none. Valid indexes are 0 to 4,
	 * and any other index throws ArrayIndexOutOfBoundsException.
	 */
	public static final String [] STATUS_NAME = {"进行中","未启动","已超期","已关闭","无"};
}
