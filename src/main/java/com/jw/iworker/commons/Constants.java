/*
 * Shared compile-time constants for the app: page sizes, numeric type codes for form fields and
 * work-plan kinds, module identifier strings, date patterns, tab and label arrays, user state
 * codes, task-flow field codes and task priorities. Most values are inlined by the compiler where
 * they are used. Several code families reuse the same small integers, so a code only has meaning
 * next to the family it was taken from.
 */
package com.jw.iworker.commons;

import com.jw.iworker.IworkerApplication;

public interface Constants {
    /**
     * 动态 列表化最大条数
     */
    int DATA_COUNT = 10;

    /**
     * 列表数据最大条数
     */
    int MAX_DATA_COUNT = DATA_COUNT;

    /**
     * 列表化最大条数
     */
    int LIST_COUNT = 20;

    /**
     * "全天“" type
     */
    int SELECT_TYPE_TIME_ALL_DAY = 3;

    /**
     * text type
     */
    int SELECT_TYPE_STR = 2;

    /**
     * 时间选择全天 type
     */
    int SELECT_TYPE_TIME = 1;

    /*
     * 时间选择非全天 type
     */
    int SELECT_TYPE_TIME_NO_ALL_DAY = 5;

    /**
     * 动态列表常量标识
     */
    int DYNAMIC = 16;

    /**
     * 动态列表常量标识
     */
    int MEMBER = 15;

    /**
     * 时间.
     * 出差\外出\等 begin_time = 1 || end_time = 2
     */
    String TYPE_GONE_IN_ADD = "10";
    /**
     * 统计报表进度条展示
     */
    int MODLE_VISBLE = 1;

    /**
     * 工作营销指标其余三个（销售/ 回款 / 费用）
     */
    String TYPE_JSON_OPTIONS = "9";
    /**
     * 工作营销指标 销售目标的 type
     */
    int TYPE_DAY = 1;

    /**
     * TYPE_DAY, TYPE_WEEK and TYPE_MONTH run 1, 2, 3. TYPE_DATE also equals 3, so a comparison
     * against TYPE_MONTH matches TYPE_DATE too, and the two cannot be separate cases in one
     * switch.
     */
    int TYPE_WEEK = 2;
    /**
     * 工作营销指标其中一个（日程重要性汇总）
     */
    int TYPE_MONTH = 3;
    /**
     * 工作营销指标一个（拜访客户）
     */
    int TYPE_DATE = 3;
    /**
     * TYPE_TEXT and TYPE_NUMBER reuse 1 and 2 from TYPE_DAY and TYPE_WEEK, so a bare integer tells
     * you nothing unless you know which family it came from.
     */
    int TYPE_TEXT = 1;
    int TYPE_NUMBER = 2;

    int TYPE_PROJECT = 4;
    int TYPE_CUSTOMER = 5;
    int TYPE_OPTIONS = 6;
    int TYPE_TIME = 7;
    /**
     * TYPE_PICKER, TYPE_GONE_IN_ADD and TYPE_JSON_OPTIONS are Strings, not ints, so they must be
     * compared with equals rather than ==.
     */
    String TYPE_PICKER = "8";

    /**
     * Module identifier strings. Each value equals its constant's name except EXPECTED_R, whose
     * value is "EXPECT_BACKSECTION".
     */
    String POST = "POST";
    String WORKPLAN = "WORKPLAN";
    String TASKFLOW = "TASKFLOW";
    String WORKFLOW = "WORKFLOW";
    String PROJECT = "PROJECT";
    String CONTRACT = "CONTRACT";
    String BUSINESS = "BUSINESS";
    String TASK = "TASK";
    String AFR = "AFR";
    String BACKSECTION = "BACKSECTION";
    String EXPECTED_R = "EXPECT_BACKSECTION";
    String CUSTOMER_ORDER = "CUSTOMER_ORDER";


    String KEY_SINCE = "key_since";

    public static final String UTF_EIGHT = "UTF-8";

    String KEY_TAKE_PHOTO_IMG_PATH = "iworker.take.photo.path";

    /**
     * Single M and d do not zero-pad, so month 3 and day 5 print as 3 and 5. HH is a zero-padded
     * 24-hour hour.
     */
    String DATE_FORMAT_YMD = "yyyy年M月d日";

    String DATE_FORMATE_YMDHM = "yyyy年M月d日 HH:mm";

    String DATE_FORMATE_YM = "yyyy年M月";

    /**
     * Uses hyphens instead of the Chinese year, month and day characters, with the same unpadded
     * month and day.
     */
    String DATE_FORMATE_Y_M_D = "yyyy-M-d";

    /**
     * app接入微信的app键
     */
    String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    /**
     * 状态名称
     */
    String[] STATUS_NAME = {"进行中", "未启动", "已超期", "已关闭", "无"};
    String[] BUSINESS_STATE = {"跟踪", "成功", "失败", "搁置", "失效"};
    String[] WRITE_TYPE = {"消息", "任务", "私信", "工作流", "签到", "电话会议", "日志", "报销",
            "请假", "回款", "费用申请"};

    /**
     * Indices 0 and 1 are empty strings, so the first real label sits at index 2.
     */
    String[] STATUS_TYPE = {"", "", "任务", "报销", "客户", "项目", "公告", "请假", "投票",
            "问卷", "日志", "流程", "回款", "商机", "费用申请"};

    String[] FLOW_STATE_TEXT = {"审核中", "已通过"};

    /**
     * Ordered low, middle, high. Adding one to the TASK_PRIORITY values -1, 0 and 1 gives indices
     * 0, 1 and 2 in that same order.
     */
    String[] PRIORITY_TEXT = {"低", "中", "高"};

    String[] GROUP_TABLES = {"群组动态", "群组成员", "群组详情"};

    String[] TARGET_ACT_REPORT_TAB = {"月度", "年度"};

    String[] FLOW_TABLES = {"待审批", "我发起", "全部"};

    String[] TABLE_TRAVEL = {"日志", "周计划", "月计划"};
    String[] TABLE_CUSTOMER = {"本周", "本月", "本年"};
    String[] mFragmentTitle = {"本周", "上周", "本月", "上月", "本年"};
    String[] CUSTOMER_NEW_CATEGORY_TABLES = {"全部", "已关注"};
    String[] MUTIP_CALL_CATEGORY_TABLES = {"选择参会人", "会话记录"};
    String[] ERP_DASH_BOARD_TABLES = {"本周", "本月", "本年"};
    String[] RETURN_MONEY_TABLES = {"月度", "年度"};
    String[] WRITE_WORKPLAN_TYPE = {"日志", "周计划", "月计划"};
    String[] CONTACT_CATEGORY_TABLES = {"同事", "外部联系人"};
    String[] CONTACT_OUTSIDE_CATEGORY_TABLES = {"同事", "外部联系人", "群组"};
    String[] CUSTOMER_TABLES = {"全部", "我负责的", "我参与的", "已关注"};
    String[] PRI_PROJECT_TABLES = {"全部", "我负责的", "我参与的"};
    String[] INVITE_CATEGORY_TABLES = {"邀请同事", "邀请外部联系人"};
    /** Task operations named in the toasts: index 2 finish, index 3 restart. */
    String[] OPERATE_NAMES = {"接受", "拒绝", "完成", "重启"};


    /**
     * Map keys that GridViewAdapter and MyViewPagerGridViewAdapter read. "pic" must hold an
     * Integer drawable id, "text" a CharSequence, and "click" a
     * GridViewAdapter.PopupItemClickListener.
     */
    String POPUP_GRID_VIEW_TEXT = "text";
    String POPUP_GRID_VIEW_PICTURE = "pic";
    String POPUP_GRID_VIEW_CLICK = "click";


    int REQUEST_CODE_OPEN_FILE = 1002;
    /**
     * 请求登出
     */
    String RECEIVER_ACTION_TOKEN_EXPIRED = IworkerApplication.getContext().getPackageName() + "public.receiver.action.token.expired";

    //最长时间频率
    int ATTEND_TYPE = 1000;

    /**
     * A single vertical bar used as a separator string.
     */
    public static final String INTERVAL = "|";


    /**
     * 签到取前取后9 位相同，生成二维码
     */
    int LENGTH = 9;

    /**
     * 当前用户状态，已加入团队并审核通过
     */
    int USER_STATE_VERIFY = 1;
    /**
     * 当前用户状态，已加入团队并审核未通过
     */
    int USER_STATE_UNVERIFY_UNINVITED = 2;
    /**
     * 当前用户状态，未加入团队并未验证.邀请中
     */
    int USER_STATE_UNVERIFY_INVITED = 0;
    /**
     * 当前用户状态，禁用
     */
    int USER_STATE_STOP = -1;
    /**
     * 当前用户状态，删除
     */
    int USER_STATE_DELETE = -3;

    /**
     * 推送 密钥
     */
    String PUSH_SECRET_KEY = "PUSH_SECRET_KEY_PLACEHOLDER";

    int FLOW_EXECUER_REQUEST_CODE = 10014;
    String[] SHENHUA_INVITR = {"集团内", "集团外"};

    int DAY_END_LEN = 2;
    /**
     * 工作计划类型标识
     */
    int WORK_PLAN_DAY = 1;
    /**
     * Work-plan kinds 1, 2 and 3, in the same order as WRITE_WORKPLAN_TYPE. Subtracting one from a
     * kind gives its index in that array.
     */
    int WORK_PLAN_WEEK = 2;
    int WORK_PLAN_MONTH = 3;


    /*--------------------------------------流程类型标识--------------------------------------*/
    int TASK_FLOE_LINE_TEXT = 1;//单行文本(新建任务)
    int TASK_FLOE_MORE_LINE_TEXT = 2;//多行文本(新建任务)
    int TASK_FLOW_NUMBER = 4;//数值
    int TASK_FLOW_DATE = 5;//日期类型
    int TASK_FLOW_PROJECT = 6;//项目
    int TASK_FLOW_CUSTOMER = 7;//客户
    int TASK_FLOW_BUSSINESS = 8;//商机
    /**
     * Code 14 is declared between 8 and 9, and 12 comes after 13. No field in this block uses the
     * value 3, so do not assume the codes are consecutive.
     */
    int TASK_FLOW_ERP_BILL = 14;//相关单据
    int TASK_FLOW_DROP_DOWN_LIST = 9;//下拉列表
    int TASK_FLOW_RADIO_BUTTOM = 10;//单选按钮
    int TASK_FLOW_MORE_BUTTOM = 11;//多选按钮
    int TASK_FLOW_TEXT_DESCRIPTION = 13;//文字说明
    int TASK_FLOW_DIVIDER_TYPE = 12;//分割类型
    int TASK_FLOw_RELATE_TASK_FLOW = 15;//关联工作流

    /*-----------------------------------------------------------------------------------------*/

    /*--------------------------------------优先级类型标识--------------------------------------*/
    //    1=>'高', 0=>'中', '-1'=>'低
    int TASK_PRIORITY_HIGH = 1;
    /**
     * Priority is signed: high is 1, middle is 0 and low is -1. Code that compares priorities
     * numerically therefore orders them low, middle, high.
     */
    int TASK_PRIORITY_MIDDLE = 0;
    int TASK_PRIORITY_LOW = -1;

/*-----------------------------------------------------------------------------------------*/
}
