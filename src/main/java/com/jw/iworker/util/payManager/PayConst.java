/*
 * Shared keys and codes for the payment flow. It holds string keys for request maps and Intent
 * extras, server result codes, relative endpoint paths, the two scan-pattern flags and an activity
 * request code. PayManagerUtil puts PAY_COMPANY_ID, PAY_BILL_ID and PAY_OBJECT_KEY into the map it
 * sends for cancel, query and close. QrCodeLayout compares the polled status with
 * PAT_RESULT_CODE_PAY_SUCCESS and passes PAY_RESULT, PAY_AMOUNT, PAY_ORDER_NO, PAYMENT_NAME and
 * PAY_OBJECT_KEY to the result screen.
 */
package com.jw.iworker.util.payManager;

/**
 * Holds only static fields and no methods; each string value is the literal key a receiver reads,
 * so changing a value changes what the server or the receiving screen finds.
 */
public final class PayConst {
    /**
     * 数据源Key值
     */

    public static final String  PAY_OBJECT_KEY = "object_key";
    /**
     * 支付数据源
     */
    public static final String  PAY_DATA = "data";
    /**
     * 公司对象key
     */
    public static final String PAY_COMPANY_ID ="company_id";
    /**
     * 门店id
     */
    public static final String PAY_STORE_ID ="store_id";

    /**
     * 单据id
     */

    public static final String PAY_BILL_ID ="bill_id";
    /**
     * 门店名称
     */
    public static final String PAY_STORE_NAME ="store_name";
    /**
     * 支付设置数据
     */
    public static final String  PAY_INTENT_KEY_SETTING_DATA="store_pay_setting_data";

    /**
     * 订单编号
     */
    public static final String  PAY_ORDER_NO = "order_no";

    /**
     * 单据金额
     */

    public static final String PAY_BILL_AMOUNT = "bill_amount";

    /**
     * 实收金额、实付金额
     */
    public static final String  PAY_PAID_IN_AMOUNT = "paid_in_amount";

    /**
     * 业务员id
     */
    public static final String  PAY_SALESMAN_ID = "saler_id";

    /**
     * 业务员姓名
     */
    public static final String  PAY_SALESMAN_NAME = "saler_name";

    /**
     *客户id
     */
    public static final String  PAY_CUSTOMER_ID = "customer_id";

    /**
     * 客户姓名
     */
    public static final String  PAY_CUSTOMER_NAME = "customer_name";
    public static final String PAY_MEMBER_ID="member_id";
    public static final String PAY_MEMBER_NAME="member_name";
    public static final String PAY_MEMBER_PSD="member_psd";
    /**
     * 实体卡号
     */
    public static final String  PAY_CARD_NO = "card_no";

    /**
     * 付款状态id
     */
    public static final String  PAY_PAYMENT_STATUS_ID = "payment_status_id";

    /**
     * 付款状态名称
     */
    public static final String  PAY_PAYMENT_STATUS_NAME = "payment_status_name";

    /**
     * 流水记录类型id
     */
    public static final String  PAY_RECORD_TYPE_ID = "record_type_id";

    /**
     * 流水记录类型名称
     */
    public static final String  PAY_RECORD_TYPE_NAME = "record_type_name";

    /**
     * 付款具体支付方式
     */
    public static final String PAY_DETAIL_JSON="pay_detail_json";
    /**
     * 支付方式名称
     */
    public static final String PAY_TYPE_NAME="pay_type_name";
    /**
     * 支付的备注
     */
    public static final String PAY_NOTE = "note";

    /**
     * 当前订单的支付方式
     */
    public static final String  PAYMENT_NAME = "payment_name";
    /**
     * 当前订单的支付方式名称
     */
    public static final String  PAYMENT_NAME_STRING = "payment_name_string";
    /**
     * 付款金额（本次支付金额）,整单支付，就与支付金额相同
     */
    public static final String  PAY_AMOUNT = "pay_amount";

    /**
     * 折扣后消费总金额
     */
    public static final String  PAY_DISCOUNT_TOTAL_AMT = "discount_total_amt";

    /**
     * 捐赠金额
     */
    public static final String PAY_DONATION_AMOUNT = "donation_amount";

    /**
     * 支付结果
     */
    public static final String PAY_RESULT = "pay_result";

    /**
     * 是否销售页面跳转
     */
    public static final String PAY_IS_POS = "is_pos";

    /**
     * 是否跳过销售时库存不足提醒
     */
    public static final String PAY_IS_SKIP_INVENTORY_WARN = "is_check";

    /**
     * 次预售单实例化
     */
    public static final String PAY_INTENT_KEY_MIX_DATA = "pay_intent_key_mix_data";

    /**
     * 商户密匙--支付结果查询时参数
     */

    public static final String PAY_PAY_SECRET = "pay_secret";
    /**
     * 商户公钥,--支付结果查询时参数
     */

    public static final String PAY_PAY_KEY = "pay_key";
    /**
     * 交易类型
     */
    public static final String PAY_TYPE_CODE = "pay_type_code";

    /**
     * 支付方式
     */
    public static final String PAY_PATTERN ="pay_pattern";

    /**
     * 设备编号
     */
    public static final String PAY_DEVICE_INFO = "device_info";

    /**
     * 客户手机号
     */
    public static final String PAY_PHONE="phone";

    /**
     * Key for the parameter of the passive pattern, in which the device shows a QR code for the
     * customer to scan; QrCodeLayout uses that layout when PayParam carries no barcode.
     */
    public static final String PAY_PASSIVE_SCAN_PARAM ="pay_passive_scan_param";

    /**
     * 主动扫码支付用户的条形码
     */

    public static final String PAY_USER_BARCODE="auth_code";
    /**
     * 默认认为扫码设备不带条码扫描枪
     */

    public static final int PAY_PATTERN_PASSIVE = 0 ;

    /**
     * Active pattern: the device reads the customer's barcode, sent under PAY_USER_BARCODE;
     * QrCodeLayout switches to its centred-amount layout when PayParam has a barcode.
     */
    public static final int PAY_PATTERN_ACTIVE = 1;

    /**
     * 表示当前的支付方式是会员充值
     */
    public static final String PAY_MEMBER_RECHARGE_FLAG  ="member_recharge_flag";

    //主动支付请求成功的code
    public static final String PAT_RESULT_CODE_PAY_SUCCESS = "10000";    //支付成功
    /**
     * These result codes are strings, and QrCodeLayout matches the server status against them with
     * equals, so they must stay text for that comparison to hold.
     */
    public static final String PAY_RESULT_CODE_PAY_FAILD = "10001";    //支付失败
    /**
     * Unlike the codes around it this one is an int, so it can't be matched with equals against a
     * string status.
     */
    public static final int  PAY_RESULT_CODE_MEMBER_BALANCE_NOT_ENOUGN = 32;    //支付失败 会员余额不足
    public static final String PAY_RESULT_CODE_PAY_WAIT_INPUT_PASSWORD= "10002";    //等待输入密码
    public static final String PAY_RESULT_CODE_PAY_WITHNOT_ENOUGH_AMOUNT= "10003";    //余额不足
    public static final String PAY_RESULT_CODE_PAY_IS_PAYING= "10004";    //用户正在支付
    public static final String PAY_RESULT_CODE_PAY_CLOSE_PAY_PAGE= "10005";    //支付完成并关闭支付页面

    //到服务端查询支付状态
    /**
     * 查询支付结果
     *
     */
    public static final String QUERY_PAY_RESULT_URL = "erp_client_tools/get_bill_payment_status.json";

    public static final String SUBMIT_PAY_URL = "erp_client_tools/submit_pay.json";
    public static final String CANCEL_PAY_URL = "erp_client_tools/handler_dispose_bill_status.json";
    public static final String CLOSE_PAY_URL="";

    public static final String PAY_SOURCE_BILL_NO =  "source_bill_no";

    public static final String PAY_MEMBER_MODEL =  "member_model";
    /**
     * 现金支付的类型
     */
    public static int  PAY_RECORD_TYPE_ID_FOR_CASHIER;

    /**
     * Neither this field nor PAY_RECORD_TYPE_ID_FOR_CASHIER is final, so any code can reassign
     * them at runtime; the cashier one starts at 0, Java's default for an unset static int.
     */
    public static int PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE = 1;

    /**
     * 支付模块通过打开外部activity的jumpForResult方式返回数据需要用到的requestcode
     */
    public static final int PAY_REQUEST_CODE_SELECT_PAYTYPE=225;


}
