/*
 * Shared ERP constants and lookups. PayType maps payment codes to display names. BillType maps
 * each bill kind to the object key string used to find it. BILL_STATUS pairs status codes with
 * names. The status helpers turn a code into its name and wrap that name in an HTML font tag whose
 * colour group depends on the code. All lookups are linear scans over values() that return the
 * first match.
 */
package com.jw.iworker.module.erpGoodsOrder;

import android.text.TextUtils;

import com.jw.iworker.util.StringUtils;

/**
 * Describe: erp公共枚举类
 */

public class ErpCommonEnum {
    public final static String  MEMBER_TYPE = "store_member"; //会员卡支付类型

    public static final int ENCASEMENT_NOT_MATCH_TIME = 2;
    public static final int CUSTOMER_CREDIT_ON_HAND = 7;
    public static final int NEGATIVE_ON_HAND = 53;



    /**
     * 价格设置 跟据客户
     */
    public static final String PRICE_SETTING_CUSTOMER = "customer";
    /**
     * 价格设置 跟据客户组
     */
    public static final String PRICE_SETTING_GROUP = "group";
    /**
     * 价格设置店销售价单
     */
    public static final String PRICE_SETTING_STORE_ORDER = "store_order";




    /**
     * Each constant holds a code (type), which getPayTypeForCode matches against, and a display
     * name.
     */
    public enum PayType {
        CASH("CASH","现金"),
        BANKCARD("BANKCARD","银行卡"),
        MEMBERCARD("MEMBERCARD","会员卡"),
        WEIXIN("WEIXIN","微信"),
        ALIPAY("ALIPAY","支付宝"),
        MIXED("MIXED","混合支付");

        private String name ;
        private String type ;
        /**
         * The arguments come in the order (type, name), the reverse of the field declarations
         * above.
         */
        private PayType(String type , String name){
            this.name = name;
            this.type = type;

        }

        public String getType(){
            return this.type;
        }

        public String getName(){
            return this.name;
        }
    }

    /**
     * 获取支付类型
     * @param code
     * @return
     */
    public static PayType getPayTypeForCode(String code){
        // Null or empty codes return null. Matching is exact and case-sensitive, so "WEIXIN" gives
        // WEIXIN but "weixin" gives null.
        if(!TextUtils.isEmpty(code)){
            for (PayType payType : PayType.values()){
                if(payType.getType().equals(code)){
                    return payType;
                }
            }
        }
        return null;
    }

    /**
     * Each constant carries an object key read by getObject_key and matched by
     * getBillTypeForObjectKey. NOT_BILL and TOOLS_CONTROLS are given empty keys.
     */
    public enum BillType {
        /**
         * 草稿单 未保存
         */
        NOT_BILL(""),
        /**
         * 工具单 只需要data_type
         */
        TOOLS_CONTROLS(""),
        /**
         * 订货
         */
        ORDER_BILL("bill_order_store"),
        /**
         * 销售
         */
        SALE_BILL("bill_order_sale") ,
        /** 生产计划单 */
        BILL_ORDER_PRODUCE("bill_order_produce") ,
        /**
         * 预售
         */
        PRE_SALE_BILL("bill_order_presale"),

        /**
         * 调拨 / 分店调拨
         */
        TRANSFER_BILL("bill_assign_store"),

        /**
         * 调拨  总仓调拨
         */
        TRANSFER_BILL40("bill_assgin_normal"),
        /**
         * 质检
         */
        STOCK_TAKING_BILL("bill_stocktaking_store"),
        /**
         * 验货|盘点
         */
        GOODS_TAKING_BILL("bill_stocktaking"),
        /**
         * 库存盘点 / 分店盘点单
         */
        STORE_INVENTORY("bill_inventory_store")  ,
        /**
         * 库存盘点 / 总仓盘点单
         */
        WAREHOUSE_INVENTORY("bill_inventory")  ,
        /**
         * 客户订单
         */
        CUSTOMER_ORDER_BILL("bill_order_customer"),
        /**
         * 订货，直接根据客户退货
         */
        BILL_RETURN_CUSTOMER("bill_return_customer"),
        /**
         * 客户合同
         */
        BILL_CONTRACT("bill_contract"),

        /**
         * 商机
         */
        BASE_CRM_BUSINESS("base_crm_business"),

        /**
         * 回款计划单
         */
        EXPECTED_RETURN("bill_expect_returned_money"),

        /**
         * 实际回款单
         */
        BILL_ACTUAL_RETURNED_MONEY("bill_actual_returned_money"),


        /**
         * 付款单
         */
        AP_PAYMENT_BILL("ap_payment_bill"),

        /**
         * 销售发货单(出货单)
         */
        SALE_STOCK_OUT("bill_stock_out_sale"),

        /**
         * 销售退货单
         */
        BILL_STOCK_RETURN_SALE("bill_stock_return_sale"),

        /**
         * 采购退货单
         */
        BILL_STOCK_RETURN_PURCHASE("bill_stock_return_purchase"),

        /**
         * 采购入库单 (入货单)
         */
        PURCHASE_STOCK_IN("bill_stock_in_purchase"),
        /**
         * 小包装单
         */
        BILL_ENCASEMENT("bill_encasement"),
        /**
         * 客户
         */
        CUSTOMER("base_crm_customer"),
        /**
         * 采购
         */
        PURCHASE_BILL("bill_order_purchaseing"),

        /**
         * 供应商
         */
        BASE_SUPPLIER("base_supplier"),


        /**
         * 会员充值单
         */
        MEMBER_RECHARGE("bill_membership_recharge"),
        /**
         * 会员充值退款单
         */
        MEMBER_RECHARGE_REFUND("bill_membership_refund"),
        /**
         *   配送发货单
         */
        STOCK_OUT_DISTRIBUTION("bill_stock_out_distribution"),
        /**
         *   配送入库单
         */
        STOCK_RETURN_BILL("bill_stock_in_distribution"),
        /**
         * 会员余额
         */
        MEMBER_BALANCE("membership_balance"),

        /**
         * 退货单
         */
        BILL_RETURN_SALE("bill_return_sale"),
        /**
         * 分期生产单
         */
        BILL_STAGING_PRODUCE("bill_staging_produce"),
        /**
         * 任务单
         */
        BILL_TASKFLOW("bill_taskflow"),
        /**
         * 会员
         */
        BASE_MEMBERSHIP("base_membership"),
        /**
         * 会员业务单
         */
        BILL_MEMBER_BUSINESS("bill_member_business"),
        /**
         * 人事记录单
         */
        BILL_PERSONAL_RECORDS("bill_personal_records"),
        /**
         * 人员异动单
         */
        BILL_PERSONNEL_CHANGE("bill_personnel_change"),
        /**
         * 交付回告单
         */
        BILL_AFR("bill_afr"),
        /**
         * 费用申请
         */
        BILL_FEEAPPLY("bill_feeapply"),
        /**
         * 预收款单(客户余额单)
         */
        CUSTOMER_BALANCE("customer_balance"),

        /**
         * 其他收款
         */
        BILL_OTHER_RECEIPT("bill_other_receipt"),
        /**
         * 其他付款
         */
        BILL_OTHER_PAYMENT("bill_other_payment"),
        /**
         * 寄售单
         */
        BILL_CONSIGNMENT_NOTE("bill_consignment_note"),
        /**
         * 预付款单(供应商余额)
         */
        SUPPLIER_ACCOUNT("supplier_account"),

        /**
         * 领料 (生产)
         */
        BILL_PICKING_PRODUCE("bill_picking_produce"),
        /**
         * 销售发票
         */
        SALE_INVOICE("sale_invoice"),
        /**
         * 凭证
         */
        BASE_VOUCHER("base_voucher"),
        /**
         * 客户账户
         */
        BASE_CUSTOMER("base_customer"),

        /**
         * 资产卡片
         */
        BILL_FA_CARD("bill_fa_card"),
        /**
         * 资产变动
         */
        ASSETS_VARIATION("assets_variation"),
        /**
         * 资产清理
         */
        ASSETS_CLEAN_UP("assets_clean_up"),
        /**
         * 资产结转
         */
        FA_CARRYOVER("fa_carryover"),
        /**
         * 折舊計劃
         */
        PLAN_DEPRECIATION("plan_depreciation"),
        /**
         * 資產盘点
         */
        BILL_BALANCE("bill_balance"),

        /**
         *  資產汇总折舊
         */

        FA_DEPRECIATION_SUMMARY("fa_depreciation_summary"),

        /**
         * 采购发票
         */
        PURCHASE_INVOICE("purchase_invoice"),

        /**
         * 采购申请单
         */
        BILL_PURCHASEING_APPLY("bill_purchaseing_apply"),

        /**
         * 成品入库
         */
        BILL_STOCK_IN_PRODUCE("bill_stock_in_produce") ,

        /**
         * 组装
         */
        BILL_ASSEMBLE_PRODUCE("bill_assemble_produce"),

        /**
         * 拆卸
         */
        BILL_DISASSEMBLE_PRODUCE("bill_disassemble_produce") ,

        /**
         *调班单
         */
        ATTEND_SHIFT_CHANGE("attend_shift_change") ,

        /**
         * 出库单 其它
         */
        BILL_STOCK_OUT_OTHER("bill_stock_out_other"),

        /**
         * 入库单 其它
         */
        BILL_STOCK_IN_OTHER("bill_stock_in_other"),

        /**
         * 门店价格方案
         */
        BILL_STORE_PRICE_PLAN("bill_store_price_plan");


        /**
         * Not final and reachable through setObject_key. Since each enum constant is a single
         * shared instance, a change is seen by every caller for the rest of the process.
         */
        private String object_key ;
        private BillType(String objectKey){
            object_key = objectKey;
        }

        public String getObject_key(){
            return object_key;
        }

        public void setObject_key(String object_key) {
            this.object_key = object_key;
        }

        public boolean isHasObjectKey(){
            return StringUtils.isNotBlank(object_key);
        }

        /**
         * Matching ignores case and takes the first constant in declaration order; null or empty
         * input returns null. For example, "BILL_CONTRACT" gives BILL_CONTRACT. A non-empty key
         * can never equal the two empty keys, so NOT_BILL and TOOLS_CONTROLS are never returned.
         */
        public static BillType getBillTypeForObjectKey(String objectKey){
            if(!TextUtils.isEmpty(objectKey)){
                for (BillType billType :BillType.values()){
                    if(billType.getObject_key().equalsIgnoreCase(objectKey)){
                        return billType;
                    }
                }
            }
            return null;
        }
    }
    /**
     *   *	Z 暂存
     *      GB 关闭
     *      D 待确认
     *      Q 已确认
     *      S 审核中
     *      Y 已审核
     *      H 已打回
     */
    public enum BILL_STATUS {
        BILL_STATUS_ZC("ZC","暂存"),
        BILL_STATUS_Z("Z","暂存"),
        /**
         *  审核中
         *  ERP 中代码为S ，Saas 代码 SHZ  code 相同
         */
        BILL_STATUS_SHZ("S","审核中"),
        /**
         * 已审核
         */
        BILL_STATUS_YSH("Y","已审核"),
        /**
         * 已打回
         */
        BILL_STATUS_YDH("H","已打回"),
        /**
         * 已确认
         */
        BILL_STATUS_QR("Q","已确认"),
        /**
         * 待确认
         */
        BILL_STATUS_DQR("D","待确认"),
        /**
         * 关闭
         */
        BILL_STATUS_GB("GB","关闭"),
        /**
         * 执行中
         */
        BILL_STATUS_ZXZ("ZXZ","执行中"),
        /**
         * 已完成
         */
        BILL_STATUS_YWC("YWC","已完成"),
        /**
         * 作废
         */
        BILL_STATUS_ZF("ZF","作废");


        /**
         * The arguments come in the order (code, name).
         */
        private BILL_STATUS(String code , String name){
            this.code = code;
            this.name = name;
        }

        private String code ;
        private String name ;
        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * 获取订单状态颜色
     * @param status
     * @return
     */
    public static String getBillStatusColor(String status){
        if(StringUtils.isBlank(status)){
            return "";
        }
        String mStatus = getBillStatusName(status);
        String color = "";
        // An unknown code has a blank name, so it skips every branch and the result is "".
        if(StringUtils.isNotBlank(mStatus)){
            if(BILL_STATUS.BILL_STATUS_ZC.getCode().equals(status)){
                color = getColor(1,mStatus);
            }else if(BILL_STATUS.BILL_STATUS_Z.getCode().equals(status)){
                color = getColor(1,mStatus);
            }else if(BILL_STATUS.BILL_STATUS_SHZ.getCode().equals(status)){
                color = getColor(2,mStatus);
            }else if(BILL_STATUS.BILL_STATUS_YSH.getCode().equals(status)){
                color = getColor(1,mStatus);
            }else if(BILL_STATUS.BILL_STATUS_YDH.getCode().equals(status)){
                color = getColor(3,mStatus);
            }else if(BILL_STATUS.BILL_STATUS_QR.getCode().equals(status)){
                color = getColor(1,mStatus);
            }else if(BILL_STATUS.BILL_STATUS_DQR.getCode().equals(status)){
                color = getColor(2,mStatus);
            }else if(BILL_STATUS.BILL_STATUS_GB.getCode().equals(status)) {
                color = getColor(4, mStatus);
            }else if(BILL_STATUS.BILL_STATUS_ZXZ.getCode().equals(status)) {
                color = getColor(2, mStatus);
            }else if(BILL_STATUS.BILL_STATUS_YWC.getCode().equals(status)) {
                color = getColor(1, mStatus);
            }else if(BILL_STATUS.BILL_STATUS_ZF.getCode().equals(status)) {
                color = getColor(4, mStatus);
            }
        }
        return color;
    }

    /**
     * Same colour grouping as above, but the caller's label is wrapped instead of the mapped name.
     * The group still comes from the status code. A known code with a blank label falls back to
     * the mapped name. An unknown code with a non-blank label passes the check below but matches
     * no branch, so it returns "".
     */
    public static String getBillStatusColor(String status,String statusName){
        if(StringUtils.isBlank(status)){
            return "";
        }
        String mStatus = getBillStatusName(status);
        String color = "";
        // The double negative reads as "if statusName is blank".
        if(!StringUtils.isNotBlank(statusName)){
            statusName = mStatus;
        }
        if(StringUtils.isNotBlank(statusName)){
            if(BILL_STATUS.BILL_STATUS_ZC.getCode().equals(status)){
                color = getColor(1,statusName);
            }else if(BILL_STATUS.BILL_STATUS_Z.getCode().equals(status)){
                color = getColor(1,statusName);
            }else if(BILL_STATUS.BILL_STATUS_SHZ.getCode().equals(status)){
                color = getColor(2,statusName);
            }else if(BILL_STATUS.BILL_STATUS_YSH.getCode().equals(status)){
                color = getColor(1,statusName);
            }else if(BILL_STATUS.BILL_STATUS_YDH.getCode().equals(status)){
                color = getColor(3,statusName);
            }else if(BILL_STATUS.BILL_STATUS_QR.getCode().equals(status)){
                color = getColor(1,statusName);
            }else if(BILL_STATUS.BILL_STATUS_DQR.getCode().equals(status)){
                color = getColor(2,statusName);
            }else if(BILL_STATUS.BILL_STATUS_GB.getCode().equals(status)) {
                color = getColor(4,statusName);
            }else if(BILL_STATUS.BILL_STATUS_ZXZ.getCode().equals(status)) {
                color = getColor(2, statusName);
            }else if(BILL_STATUS.BILL_STATUS_YWC.getCode().equals(status)) {
                color = getColor(1, statusName);
            }else if(BILL_STATUS.BILL_STATUS_ZF.getCode().equals(status)) {
                color = getColor(4, statusName);
            }
        }
        return color;
    }


    /**
     * Wraps the text in an HTML font tag with one of four fixed colours; a type outside 1..4
     * yields "".
     */
    private static String getColor(int type,String status){
        String color = "" ;
        switch (type){
            case 1 :
                color = "<font color=#45bf7b>"+status+"</font>";
                break;
            case 2 :
                color = "<font color=#4a90e2>"+status+"</font>";
                break;
            case 3 :
                color = "<font color=#e15025>"+status+"</font>";
                break;
            case 4 :
                color = "<font color=#333333>"+status+"</font>";
                break;
        }
        return color ;
    }



    /**
     * 获取单据状态
     * @param status
     * @return
     */
    public static String getBillStatusName(String status){
        // Blank input, and any code not in BILL_STATUS, returns "", never null.
        if(StringUtils.isBlank(status)){
            return "";
        }
        // The scan takes the first constant whose code equals the input exactly, with case
        // counting.
        for(BILL_STATUS bill_status : BILL_STATUS.values()){
            if(bill_status.getCode().equals(status)){
                return bill_status.getName();
            }
        }
        return "";
    }


}
