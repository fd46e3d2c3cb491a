/*
 * Declares only constants for the goods-order and production screens: mostly String keys and a few
 * int codes for submit states and payment results. Nothing here has behaviour. Callers match or
 * look up data by these exact values, so changing a value means both the code that writes it and
 * the code that reads it must change together.
 */
package com.jw.iworker.module.erpGoodsOrder;

/**
 * Has no instance state; every member is static and can be used without creating an object.
 */
public class ErpConstacts {

    /**
     * The key is the text "save_data"; code is matched on the value, not on the constant's name.
     */
    public final static String PARAMS_SAVA_DATA = "save_data";
    public final static String INTENT_DEFAULT_STOCK_MODEL = "default_stock_model";
    public final static String INTENT_DEFAULT_STOCK_ID = "default_stock_id";
    public final static String INTENT_DEFAULT_STOCK_NAME = "default_stock_name";
    public final static String PARAMS_STOCK_ID = "stock_id";
    public final static String PARAMS_STOCK_NAME = "stock_name";

    public final static String PARAMS_ID = "id";
    public final static String PARAMS_COMPANY_ID = "company_id";
    /**
     * Holds the key text "bill_max_qty", not a quantity itself.
     */
    public final static String MAX_QTY = "bill_max_qty";
    public final static String KEY_OBJECT = "object_key";
    public static final String DISABLE_EDITABLE = "disable_editable"; // 禁止所有能编辑的地方
    /**
     * STATE_OPEN and STATE_OPEN_STRING carry the same value, 1, once as a number and once as text,
     * so changing one means changing the other to keep both checks in agreement.
     */
    public static final int STATE_OPEN = 1;
    public static final String STATE_OPEN_STRING = "1";

    public final static String PARAMS_CUSTOMER_NAME = "customer_name";
    public final static String PARAMS_CUSTOMER_ID = "customer_id";

    public final static String PARAMS_DISCOUNT_TOTAL_AMT = "discount_total_amt";

    public final static String INTENT_IS_PUT_STOCK_LIST_FLAG = "intent_is_put_stock_list_flag";


    /**
     * Value "bill_id", distinct from the plain "id" in PARAMS_ID above, so the two keys never
     * collide.
     */
    public final static String ID_BILL = "bill_id";

    public final static String PARAMS_HEADER = "header";
    //提交 关联数据
    public final static String ASSOCIATION_DATA = "association_data";
    /**查看仓库、仓位、商品页面传递**/
    public final static String STORE_QUERY_CHOOSE_STORE = "chooseStore";
    /**
     * The three store query values share a lowercase "choose" prefix followed by a capitalised
     * noun, unlike the all-lowercase production keys below.
     */
    public final static String STORE_QUERY_CHOOSE_STOCK = "chooseStock";
    public final static String STORE_QUERY_CHOOSE_GOODS = "chooseGoods";
    /**
     * Submit statuses are 1 and 2 here and 3 for SUBMIT_STATUS_TEMP_AND_PAY below; a status is
     * recognised by its number alone, so the three must stay distinct.
     */
    public final static int SUBMIT_STATUS_TEMP = 1;
    public final static int SUBMIT_STATUS_COMMIT = 2;


    /**仓库id和名字**/
    public final static String PARAMS_STORE_ID = "store_id";
    public final static String PARAMS_STORE_NAME = "store_name";

    /**可选仓库集合**/
    public final static String INTENT_STORE_STOCK_LIST  = "store_stock_list";

    /**支付**/
    public final static String ERP_STORE_ID = "erp_store_id";
    /**
     * Continues the submit status sequence after SUBMIT_STATUS_TEMP (1) and SUBMIT_STATUS_COMMIT
     * (2).
     */
    public static final int SUBMIT_STATUS_TEMP_AND_PAY = 3;
    /**支付结果**/
    public static int RESPONSE_CODE_FOR_PAY_SUCCESS = 999;
    /**
     * The payment result codes 999, 1000 and 1001 are consecutive and, unlike the other constants,
     * are not final, so any code can reassign them and readers always see the current value.
     */
    public static int RESPONSE_CODE_FOR_PAY_UNKNOW = 1000;
    public static int RESPONSE_CODE_FOR_PAY_FAIL = 1001;
    /**获取共享仓位**/
    public static final String REALM_KEY_FOR_COMPANY_STOCK = "companyStockKey";

    //生产管理 车间工单
    public final static String MES_QUERY_CHOOSE_JOBBILL="choosejobbills";

    //生产管理 设备评估工单
    public final static String MES_DEVICE_JOBBILL = "choosedevice_s";

    //生产管理 排产
    public final static String MES_QUERY_CHOOSE_DEVICES = "choosedevices";

    //生产管理 日常点检
    public final static String MES_QUERY_CHOOSE_JOBCHECK = "choosejobcheck";

    //生产管理 质量验证 质检方案
    public final static String MES_QUERY_CHOOSE_QUALITY = "choosequality";
    //生产管理 质量验证 质检项目
    public final static String MES_QUERY_CHOOSE_QUALITYITEM = "choosequalityitem";

    //生产管理 质量验证 质检方案 已选项目
    public final static String MES_QUERY_CHOOSE_QUALITY_CHECKED_ITEM = "choosequalitycheckeditem";

    //生产管理 设备抽检 方案
    public final static String MES_QUERY_CHOOSE_SCHEMEWC_LIST = "chooseschemewclist";

    //生产管理 设备抽检 设备卡片
    public final static String MES_QUERY_CHOOSE_SCHEMEWC_CARD = "chooseschemewccard";

    //生产管理 设备抽检 方案选择类型
    public final static String MES_QUERY_CHOOSE_UNQNTYPE = "unqntypes";

    //生产管理 产能排程  方案
    public final static String MES_QUERY_CHOOSE_CAPACITYWC = "choosecapacitywc";

    //没有选择 设备 设备型号
    public final static String MES_QUERY_PLANE_EDIT = "choseplaneedit";

    //生产管理 设备调试 类型
    public final static String MES_QUERY_CHOOSE_DEVICEDEBUG_TYPE = "choosedevicedebugstype";
    //生产管理 设备调试 设备属性
    public final static String MES_QUERY_CHOOSE_DEVICEDEBUG_SECTION = "choosedevicedebugsection";
    //生产管理 设备调试 模具选择
    public final static String MES_QUERY_CHOOSE_DEVICEDEBUG_MOULD = "choosedevicedebugmould";
    //生产管理 设备调试 选择调度结束
    public final static String MES_QUERY_CHOOSE_DEVICEDEBUG_END = "choosedevicedebugend";
    //生产管理 设备调试 选择设备
    public final static String MES_QUERY_CHOOSE_DEVICEDEBUG_DEVICE = "choosedevicedebugdevice";
    //生产管理 设备调试 设备卡片
    public final static String MES_QUERY_CHOOSE_DEVICEDEBUG_CARD = "choosedevicedebugcard";
}
