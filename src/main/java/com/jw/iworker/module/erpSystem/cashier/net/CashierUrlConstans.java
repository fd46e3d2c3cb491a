/*
 * Collects, as compile-time String constants on one interface, the relative endpoint paths (no
 * host, no leading slash) that the cashier module's network calls use. Bill handling, payments,
 * members, store settings and product prices each name their path here, and several names resolve
 * to the same path.
 */
package com.jw.iworker.module.erpSystem.cashier.net;

public interface CashierUrlConstans {

    String POST_CANCEL_ORDER_REQUEST_URL = "erp_client_tools/handler_dispose_bill_status.json";

    String POST_DELETE_ORDER_REQUEST_URL = "erp_client_tools/handler_delete_data.json";

    String GET_CASHIER_RECONCILIATION_DATA_URL = "erp_client_tools/bill_check_account.json";

    String POST_CASHIER_ORDER_PAY_URL = "erp_client_tools/submit_pay.json";

    String POST_CASHIER_TEMP_ORDER_SUBMIT_URL = "erp_client_tools/handler_save_data.json";

    /**
     * Same path as COMMON_DATA_GET_URL, and the set variant below matches COMMON_DATA_POST_URL.
     * Editing one name of such a pair moves only the callers of that name.
     */
    String GET_CASHIER_LOCK_PWD_URL = "account/get_custom_store.json";

    String POST_CASHIER_LOCK_PWD_URL = "account/set_custom_store.json";

    String GET_STORE_CATEGORY_AND_PRODUCT_URL = "erp_product/get_pos_sku.json";

    String GET_RELATED_ORDER_RETURN_LIST = "erp_client_tools/get_relate_bill_list.json";

    String POST_HANDLER_BILL_CONVER_URL = "erp_client_tools/handler_bill_convert.json";

    /**
     * Shares handler_save_data.json with POST_CASHIER_TEMP_ORDER_SUBMIT_URL. Likewise,
     * POST_MEMBER_RECHARGE_REQUEST_URL shares submit_pay.json with the order payment path.
     */
    String POST_POS_BIND_CONFIG = "erp_client_tools/handler_save_data.json";

    String POST_HANDLER_BILL_CONVERT_AND_COMMIT_URL = "erp_client_tools/handler_bill_convert_and_commit.json";

    String POST_MEMBER_ADD_OR_EDIT_REQUEST_URL = "erp_membership/save_member.json";

    String POST_MEMBER_RECHARGE_REQUEST_URL = "erp_client_tools/submit_pay.json";

    String GET_STORE_MEMBER_PRICE = "erp_membership/get_store_member_price_plan.json";

    String GET_MEMBER_LEVEL_CONFIG = "erp_membership/get_level_setting.json";

    String GET_GOODS_LATEST_PRODUCT_PRICE = "erp_product/get_sku_price.json.json";

    String GET_MEMBER_DETAIL_URL = "erp_membership/get_member_detail.json";

    String COMMON_DATA_GET_URL = "account/get_custom_store.json";

    String COMMON_DATA_POST_URL = "account/set_custom_store.json";

    String COMMON_CONFIG_DATA_POST_URL = "account/set_config_setting.json";

    String COMMON_CONFIG_DATA_GET_URL = "account/get_config_setting.json";

    String GET_SINGLE_BUSINESS_DATA = "erp_client_tools/handler_select_one.json";

    /**
     * Same path as GET_SINGLE_BUSINESS_DATA, so the two names resolve to one endpoint.
     */
    String GET_POS_BIND_CONFIG = "erp_client_tools/handler_select_one.json";

    String POST_BILL_NEW_URL = "erp_client_tools/handler_new_commit_data.json";

    String GET_SALE_ORDER_CONVER_URL = "erp_client_tools/bill_convert.json";

    String GET_TRANSACTION_LIST_URL = "erp_client_tools/handler_select_list.json";

    String GET_ORDER_PAY_STATUS_URL = "erp_client_tools/get_bill_payment_status.json";

    String GET_AFR_MORE_DATA = "erp_basic/get_afr_more_data.json";

    String GET_BASE_STORE = "erp_basic/get_base_store.json";

    String ERP_BASIC_GET_ALLOWED_VIEW_STROE_LIST = "erp_basic/get_my_all_store_list.json";

    String GET_STORE_BASE_INFO_URL = "erp_basic/get_store_basic.json";

    String GET_MEMBER_INFO_DATA_URL = "erp_membership/get_members_list.json";

}
