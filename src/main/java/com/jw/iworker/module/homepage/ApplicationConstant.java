/*
 * Declares the string keys that tag homepage applications. They are grouped by area: office
 * features such as notices, tasks, approval flow and chat; store operations; MES shop-floor,
 * device and quality screens; WMS warehouse moves; and lab requests. Several readable keys, such
 * as "notifications", "post", "task", "workplan", "pending", "invite", "group_notice",
 * "mobile_report", "platform" and "private", have the same values as constants in
 * HomeMessageType.MessageType. So one string can name both an application and a message category.
 */
package com.jw.iworker.module.homepage;

/**
 * Fields of an interface are implicitly public, static and final, so each key is a compile-time
 * constant that gets inlined into every class that reads it. Changing a value therefore needs
 * those classes rebuilt as well, not just this file.
 */
public interface ApplicationConstant {
    //公告
    String APP_CLASS_MARK_NOTIFICATIONS = "notifications";
    /**
     * The store_ keys form their own group with the store_ prefix. They cover sales, patrol, order
     * handling, goods distribution, transfer, cash checking and stock counting.
     */
    String APP_CLASS_MARK_STORE_SALE = "store_sale";//超市销售
    String APP_CLASS_MARK_STORE_PATROL = "store_patrol";//超市巡检
    String APP_CLASS_MARK_STORE_ORDER = "store_order";//超市订单处理
    String APP_CLASS_MARK_STORE_DISTRIBUTION = "store_distribution";//超市商品调配
    String APP_CLASS_MARK_STORE_TRANSFER = "store_transfer";//超市调拨
    String APP_CLASS_MARK_STORE_CASH = "store_cash";//超市现金核对
    String APP_CLASS_MARK_STORE_COUNT = "store_count";//超市商品盘点
    //项目
    String APP_CLASS_MARK_PROJECT = "project";
    //工作日志
    String APP_CLASS_MARK_WORKPLAN = "workplan";
    //员工
    String APP_CLASS_MARK_MEMBER = "member";
    String APP_CLASS_MARK_PURCHASE_IN_STOCK = "purchase_in_stock";
    //邀请
    String APP_CLASS_MARK_INVITE = "invite";
    //群组公告
    String APP_CLASS_MARK_GROUP_NOTICE = "group_notice";
    String APP_CLASS_MARK_CUSTOMER_ORDER = "customer_order";
    String APP_CLASS_MARK_STOCKQUERY = "stockquery";
    //订单看板 出货超时的的销售订单
    String APP_CLASS_MARK_MES_FROM  ="dingdankanban";
    //当月已下单客户金额
    String APP_CLASS_CHART_BILL_ORDER ="month_bill_order_customer_amount_data";
    //库存账龄
    String APP_CLASS_CHART_INVENTOYR_AGE ="inventory_age_data";

    //任务
    String APP_CLASS_MARK_TASK = "task";

    //系统管理
    String APP_CLASS_MARK_SUPPLIER = "supplier";
    String APP_CLASS_MARK_CUSTOMER = "customer";
    //电子文档
    String APP_CLASS_MARK_DOCUMENT = "document";

    //会议室管理
    String APP_CLASS_MARK_MEETING_ROOM = "meeting_room";
    //工资
    String APP_CLASS_MARK_WAGE = "wages";

    //待办
    String APP_CLASS_MARK_PENDING = "pending";



    //考勤
    String APP_CLASS_MARK_ATTEND = "attend";
    String APP_CLASS_MARK_FLOW = "flow";
    String APP_CLASS_MARK_BUSINESS = "business";
    String APP_CLASS_MARK_GROUP = "group";
    String APP_CLASS_MARK_SCHEDULE = "schedule";
    /**
     * The chat key is "private", not "chat". It equals HomeMessageType.MessageType.S_TYPE_CHAT, so
     * a search by the word chat would not find it.
     */
    String APP_CLASS_MARK_CHAT = "private";
    String APP_CLASS_MARK_PLATFORM = "platform";



    String APP_CLASS_MARK_MOBILE_REPORT = "mobile_report";
    String APP_CLASS_MARK_PURCHASE_ORDER = "purchase_order";
    /**
     * "post" is the same value as S_TYPE_STATUS, which HomeMessageType labels as status updates.
     */
    String APP_CLASS_MARK_POST  ="post";


    //MES应用型钣金
    //车间管理
    String APP_CLASS_MARK_MES_CARD_MANAGE = "mes_card_manage"; //工作中心车间生产派工
    /**
     * The MES constant names must be referenced exactly as spelled, including MANAGA, NOOK and
     * TRANSFRER. Their values are the underscore-separated strings, not the names.
     */
    String APP_CLASS_MARK_MES_CHECK_MANAGA = "base_mes_inpcinfo";//现场管理-点检管理
    String APP_CLASS_MARK_MES_QUALITY_TRACEABILITY = "base_mes_unqntype"; //现场管理-质量追溯管理
    String APP_CLASS_MARK_MES_SITE_MANAGA = "bill_mes_rc_jobbill";//设备控制-现场管理
    String APP_CLASS_MARK_MES_REPORT_NOOK_MANAGA = "base_mes_workprocess";//设备控制-报工管理
    String APP_CLASS_MARK_MES_DEVICE_CONTROL = "base_mes_routing"; //设备管理-设备点检拍照


    String APP_CLASS_MARK_MES_ONSIDE_QUALITY = "bill_mes_wb_bill";//现场时质量控制授权
    String APP_CLASS_MARK_MES_FIRST_QUALITY = "bill_mes_work";//现场时首件品质确认
    String APP_CLASS_MES_QUALITY_ASSESS = "bill_mes_quality_assessment";//质量管理考核反馈
    String APP_CLASS_MARK_MES_REPORT_NOOK_REPAIR = "bill_mes_rc_card"; //报工角-现场维修
    String APP_CLASS_MARK_MES_DEVICE_DEBUG = "bill_mes_device_debug"; //设备调试帮助

    //排产看板
    String APP_CLASS_MARK_MES_WP_PLAN_INSTORE = "bill_mes_rc_wpentry_instore";// 车间生成看板-计划单下生产单
    String APP_CLASS_MARK_MES_WP_PROCESS_FEEDING = "bill_mes_rc_wpentry";//  车间生成看板-生产投料
    String APP_CLASS_MARK_MES_WP_PLAN_EDIT = "bill_mes_rc_wpentry_plan";//车间生产-生产计划编辑
    String APP_CLASS_MARK_MES_WP_PLAN_QUERY = "bill_mes_rc_wpentry_query"; //车间生产-生产计划查询
    String APP_CLASS_MARK_MES_WP_TRANSFRER_OUT = "bill_mes_rc_jobcheck"; //现场转出
    String APP_CLASS_MARK_MES_WP_TRANSFRER_IN = "bill_mes_rc_jobtransfer";//现场转入

    String APP_CLASS_MARK_MES_ANDENG_MESSAGE = "bill_mes_message_andon"; //车间安灯信息
    String APP_CLASS_MARK_MES_NUM_PRODUCTION = "mes_workshop_production_person_record";//生产管理报工查询
    String APP_CLASS_MARK_MES_SCHEDULING_WC = "mes_bs_commdatadict";//调度原因

    String APP_CLASS_MES_SERIES_NUMBER_REPORT = "bill_mes_sn_number";//生产管理上报外观质量状态

    //基础数据
    String APP_CLASS_MARK_MES_SCAN_REPORT = "base_mes_workcenter";//生产管理扫码报工

    /**
     * From here on the values are opaque codes. Only the trailing comments say which screen each
     * belongs to, so a value must be copied exactly and can never be derived from the constant
     * name.
     */
    String APP_MES_DEPART_STATUS = "ewrfdffsfsds";//MES车间状态

    String APP_MES_WAREHOUSING_QUALITY = "etbasewpo";//MES入库扫码

    String APP_MES_PRODUCTION_RECORD = "cmnnwqiby";//生产记录

    String APP_WMS_WC_QUERY = "wdnsjanuas";//库存查询

    String APP_WMS_SCAN = "hpeihdgsuo";//扫描上架

    String APP_WMS_MATERIAL_TRANSFER = "fdnsijknfnsds";//物料调拨上架

    String APP_WMS_BOX_TRANSFER = "dsfewuiejftu";//盒调拨上架

    String APP_WMS_SALE_RETURN_ST = "bmgjfobg";//销售退货上架

    String APP_WMS_PRODUCTION_RETURN_ST = "nfcuisdnef";//生产退料列表

    String APP_WMS_PURCHASE_RETURN_ST = "cnaisjcafm";//采购退货上架

    String APP_WMS_PLATE_TRANSFER = "sgirojnrdnjiw";//版调拨上架

    String APP_WMS_PICKING_UP = "dfeefyhrwdoh";//生产备料列表

    String APP_WMS_SALE_PICKING_UP = "rwdohdfeefyh";//销售下架

    String APP_WMS_PLATE_GROUP_ST = "kcjeotgjshp";//包版

    String APP_WMS_BOX_GROUP_ST = "derujgopeq";//包盒

    /**
     * This key and APP_WMS_RECEIVING, APP_WMS_FINISH_WORK_RECEIVING and APP_WMS_GROUP_ST have no
     * comment, so the constant name is their only description.
     */
    String APP_WMS_BOX_GROUP_PLATE = "dckajeuotsh";

    String APP_WMS_RC_NO_PICKING_UP = "sdfwetohsfh";//无单下架

    String APP_WMS_DISK_TRANSFER = "fpkraghrsyu";//版调拨

    String APP_WMS_TASK_PICKING_UP = "poiujhbfsas";//任务工令下架
    String APP_WMS_OQC = "fwericnkrtua";//半成品品质确认

    String APP_WMS_RECEIVING = "dgohervbpev";

    String APP_WMS_OTHER_PICKING_UP = "dsucjkooefhw";//其他下架

    String APP_WMS_PURCHASE_RETURN= "mkdnvibdn";//采购退货

    String APP_WMS_PROCESS_QUALICATY = "deptfjuqsvnj";//制程单品质确认

    String APP_WMS_PRODUCTION_RECEIPT = "fbhoetphtlq";//生产领料

    String APP_WMS_SALE_OUT_CONFIRM = "dfwyfotuwef";//销售出货

    String APP_WMS_FINISH_WORK_RECEIVING = "dyjdjiepjvcw";

    String APP_WMS_GROUP_BOX = "dgreojkrecd";//包盒入库

    String APP_WMS_GROUP_DISK = "dhrkoedhko";//包版入库

    String APP_WMS_GROUP_ST = "eshuiklpwifj";

    String APP_WMS_STOCKING = "fweweuyiorcd";//采购备料/入库单

    String APP_WMS_PACK_BOX_CHECK = "dasgtiojjds";//装箱复核

    /**
     * This closes the WMS group. The MES device, lab and quality-check keys that follow use the
     * APP_CLASS_MES_ prefix and also hold opaque codes.
     */
    String APP_WMS_PICKING_CONFIRM = "qvufioohbewe";//下架确认

    /**
     * MES
     */
    //现场相机
    String APP_CLASS_MES_DEVICE_CAMERA = "desgetefey";
    //设备执行
    String APP_CLASS_MES_DEVICE_EXECUTE= "gerwdgryryrs";
    //设备定期检查
    String APP_CLASS_MES_DEVICE_REGULAR_CHECK= "fruhkwekpdr";

    //设备维修
    String APP_CLASS_MES_DEVICE_REPAIR= "addevvddefg";

    /**
     * lab
     */
    //实验生成
    String APP_CLASS_MES_LAB_CREAT= "geroepahy";
    //实验申请
    String APP_CLASS_MES_LAB_START_APPLY= "abhyrioklwdf";

    //实验结果清单
    String APP_CLASS_MES_LAB_RESULT_LIST= "jrkoedpykdy";

    //实验报告申请
    String APP_CLASS_MES_LAB_REPORT_APPLY= "eqwxetqsfeth";

    //实验结束申请
    String APP_CLASS_MES_LAB_FINISH_APPLY= "dfeddetuse";

    //实验进行申请
    String APP_CLASS_MES_LAB_PROCESSIN= "dfwerdfrrwer";

    //制程品质确认
    String APP_CLASS_MES_PROCESS_QUALICATY= "dfertwjoklt";

    //随机检查
    String APP_CLASS_MES_RANDOM_CHECK= "dddetsgjydsee";

    //扫码检查
    String APP_CLASS_MES_SCAN_CHECK= "dferttggereer";

    //委外检查
    String APP_CLASS_MES_OUTSIDE_CHECK= "aadeynklfrhnk";

    //产品盘点
    String APP_CLASS_MES_RC_NO_CHECK= "adegetkioo";

}
