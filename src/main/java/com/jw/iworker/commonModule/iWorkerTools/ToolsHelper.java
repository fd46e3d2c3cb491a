/*
 * Maps an ERP bill type key to the screen that lists, creates, edits or shows that bill type, and
 * builds the intents that open those screens. Each routing method compares the key against one
 * bill type after another and returns the first match, with a generic template screen as the
 * fallback. The tag helpers number a group of template layouts under one structure name so layouts
 * can later be looked up by structure and tag number. The collection-receipt entry points choose
 * between the ERP bill detail, the ERP flow detail and the workflow detail screens. One of them
 * may first fetch the flow from the server and then re-enter itself once with the fetched result.
 */
package com.jw.iworker.commonModule.iWorkerTools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerVerifyBillAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerVerifyBillEditActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ToolsCustomerBalanceListActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ToolsOtherPaymentAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ToolsOtherPaymentEditActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ToolsOtherReceiptAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ToolsOtherReceiptEditActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ToolsPersonalRecordsListActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ToolsSaleInvoiceAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ToolsSupplierAccountListActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.ToolsVoucherListActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.hr.ToolsChangeScheduleActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.hr.ToolsEditChangeScheduleActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.production.ToolsFeedingDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.production.ToolsProductionOrderDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsBillEncasementActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsBillEncasementEditActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsOtherStockInActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsOtherStockOutActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsPurchaseStockDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsPurchaseStockInActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.ToolsPurchaseStockInEditActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.saleStockOut.ToolsSaleStockOutAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.saleStockOut.ToolsSaleStockOutEditActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.storeSale.ToolsStoreSaleDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.EditTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsSearchListActivity;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ShopSales.ShopSalesActivity;
import com.jw.iworker.module.ShopSales.ShopSalesListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.expectbill.ActualReturnDetailActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.expectbill.ToolsCreateActualReturnedActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.expectbill.ToolsEditActualReturnedActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.saleBackBill.ErpCreateSaleBackBillActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.saleBackBill.ErpDetailSaleBackBillActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.saleBackBill.ErpEditSaleBackBillActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.ErpStoreTakingActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.EditSupplierToolsActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.NewSupplierToolsActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.SupplierToolsDetailActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.SupplierToolsListActivity;
import com.jw.iworker.module.flow.ui.CreateExpenseActivity;
import com.jw.iworker.module.flow.ui.ErpDetailsActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.flow.ui.VoucherFlowActivity;
import com.jw.iworker.module.member.ui.activity.ToolsMemberRechargeDetailActivity;
import com.jw.iworker.module.personal.activity.PersonalRecordsDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.NewCustomerDetailActivity;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state: every method is static and the only fields are string constants, so
 * callers never need an instance.
 */
public class ToolsHelper {

    public static final String PICKER = "picker";
    public static final String FILTER = "filter";
    public static final String GIFT = "gift";
    public static final String HEADER = "header";

    /**
     * 编号自定义的订单 构件
     */
    public static Map<TemplateLayoutTagModel, TemplateLayout> converAutoNumberTemplateLayoutMap(String structure, TemplateLayout... templateLayouts) {
        // The map is keyed by tag model, so later lookups with a separately built tag only find a
        // layout if the tag model's equality compares structure and tag number.
        HashMap<TemplateLayoutTagModel, TemplateLayout> hashMap = new HashMap<>();
        // An empty argument list returns null rather than an empty map, so callers must check for
        // null before using the result.
        if (templateLayouts.length > 0) {
            // Tag numbers start at 1 and follow argument order; for three layouts the tags are 1,
            // 2 and 3 under the same structure name.
            for (int index = 1; index <= templateLayouts.length; index++) {
                TemplateLayout layout = templateLayouts[index - 1];
                TemplateLayoutTagModel model = new TemplateLayoutTagModel();
                model.setStructure(structure);
                model.setTagNum(index);
                hashMap.put(model, layout);
                // Each layout is also given its own tag, so the layout and the map key refer to
                // the same tag object.
                layout.setTagNumModel(model);
            }
            return hashMap;
        }
        return null;
    }


    /**
     * 编号自定义的订单 构件
     */
    public static Map<TemplateLayoutTagModel, TemplateLayout> converAutoNumberTemplateLayoutMap(String structure, List<TemplateLayout> templateLayouts) {
        // Both a null list and an empty list return null, the same as the varargs form does for no
        // layouts.
        if (templateLayouts != null && templateLayouts.size() > 0) {
            // Converts to an array so the numbering and the null-on-empty result come from the
            // varargs overload.
            return converAutoNumberTemplateLayoutMap(structure, templateLayouts.toArray(new TemplateLayout[templateLayouts.size()]));
        }
        return null;
    }

    /**
     * Returns the edit screen for a bill type; the checks run top to bottom and the first match
     * wins, so the order matters only if two bill types ever share a key.
     */
    public static Class getToolsEditClass(String object_key) {
        if (ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key().equals(object_key)) {
            return ToolsBillEncasementEditActivity.class;
        }
        if (ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(object_key)) {
            return ToolsPurchaseStockInEditActivity.class;
        }
        // The expected return, actual returned money and payment bill types share one edit screen.
        if (ErpCommonEnum.BillType.EXPECTED_RETURN.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.AP_PAYMENT_BILL.getObject_key().equals(object_key)) {
            return ToolsEditActualReturnedActivity.class;
        }
        if (ErpCommonEnum.BillType.BILL_RETURN_SALE.getObject_key().equals(object_key)) {
            return ErpEditSaleBackBillActivity.class;
        }
        // The sale bill uses the same screen for editing as for creating.
        if(ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(object_key)){
            return ShopSalesActivity.class;
        }
        if(ErpCommonEnum.BillType.BASE_SUPPLIER.getObject_key().equals(object_key)){
            return EditSupplierToolsActivity.class;
        }
        if(ErpCommonEnum.BillType.SALE_STOCK_OUT.getObject_key().equals(object_key)){
            return ToolsSaleStockOutEditActivity.class;
        }
        // Customer order bills and consignment notes share one edit screen; creating them uses a
        // matching add screen.
        if(ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.BILL_CONSIGNMENT_NOTE.getObject_key().equals(object_key)) {
            return ToolsCustomerVerifyBillEditActivity.class;
        }
        if(ErpCommonEnum.BillType.BILL_OTHER_RECEIPT.getObject_key().equals(object_key)){
            return ToolsOtherReceiptEditActivity.class;
        }
        if(ErpCommonEnum.BillType.BILL_OTHER_PAYMENT.getObject_key().equals(object_key)){
            return ToolsOtherPaymentEditActivity.class;
        }
        // Stock taking and goods taking both open the same store taking screen, here and in the
        // create routing.
        if(ErpCommonEnum.BillType.STOCK_TAKING_BILL.getObject_key().equals(object_key)){
            return ErpStoreTakingActivity.class;
        }
        if(ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key().equals(object_key)){
            return ErpStoreTakingActivity.class;
        }
        if(ErpCommonEnum.BillType.ATTEND_SHIFT_CHANGE.getObject_key().equals(object_key)){
            return ToolsEditChangeScheduleActivity.class;
        }
        // Any key not matched above, including one for a bill type with no custom screen, falls
        // back to the generic template editor.
        return EditTemplateActivity.class;
    }

    /**
     * Returns the list screen for a bill type, falling back to the generic tools list when no
     * custom list matches.
     */
    public static Class getToolsListClass(String object_key) {
        if (ErpCommonEnum.BillType.CUSTOMER_BALANCE.getObject_key().equals(object_key)) {
            return ToolsCustomerBalanceListActivity.class;
        }
        if (ErpCommonEnum.BillType.SUPPLIER_ACCOUNT.getObject_key().equals(object_key)) {
            return ToolsSupplierAccountListActivity.class;
        }
        if(ErpCommonEnum.BillType.BASE_SUPPLIER.getObject_key().equals(object_key)){
            return SupplierToolsListActivity.class;
        }
        if(ErpCommonEnum.BillType.BASE_VOUCHER.getObject_key().equals(object_key)){
            return ToolsVoucherListActivity.class;
        }
        if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(object_key)) {
            return ShopSalesListActivity.class;
        }
        if (ErpCommonEnum.BillType.BILL_PERSONAL_RECORDS.getObject_key().equals(object_key)) {
            return ToolsPersonalRecordsListActivity.class;
        }
        // The store price plan bill type gets the search-based list screen instead of the plain
        // list.
        if (ErpCommonEnum.BillType.BILL_STORE_PRICE_PLAN.getObject_key().equals(object_key)) {
            return ToolsSearchListActivity.class;
        }
        return ToolsListActivity.class;
    }

    /**
     * Returns the create screen for a bill type; bill types without a custom screen use the
     * generic new-template screen.
     */
    public static Class getToolsCreateClass(String object_key) {
        if (ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key().equals(object_key)) {
            return ToolsBillEncasementActivity.class;
        }
        if (ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(object_key)) {
            return ToolsPurchaseStockInActivity.class;
        }
        if (ErpCommonEnum.BillType.BILL_STOCK_IN_OTHER.getObject_key().equals(object_key)) {
            return ToolsOtherStockInActivity.class;
        }
        if (ErpCommonEnum.BillType.BILL_STOCK_OUT_OTHER.getObject_key().equals(object_key)) {
            return ToolsOtherStockOutActivity.class;
        }
        // The payment bill, expected return and actual returned money types share one create
        // screen.
        if (ErpCommonEnum.BillType.AP_PAYMENT_BILL.getObject_key().equals(object_key)
                || ErpCommonEnum.BillType.EXPECTED_RETURN.getObject_key().equals(object_key)
                || ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(object_key)) {
            return ToolsCreateActualReturnedActivity.class;
        }
        if (ErpCommonEnum.BillType.BILL_RETURN_SALE.getObject_key().equals(object_key)) {
            return ErpCreateSaleBackBillActivity.class;
        }
        if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(object_key)) {
            return ShopSalesActivity.class;
        }
        if (ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.BILL_CONSIGNMENT_NOTE.getObject_key().equals(object_key)){
            return ToolsCustomerVerifyBillAddActivity.class;
        }
        if (ErpCommonEnum.BillType.SALE_STOCK_OUT.getObject_key().equals(object_key)){
            return ToolsSaleStockOutAddActivity.class;
        }
        if(ErpCommonEnum.BillType.BASE_SUPPLIER.getObject_key().equals(object_key)){
            return NewSupplierToolsActivity.class;
        }
        if(ErpCommonEnum.BillType.SALE_INVOICE.getObject_key().equals(object_key)){
            return ToolsSaleInvoiceAddActivity.class;
        }
        if(ErpCommonEnum.BillType.BILL_OTHER_RECEIPT.getObject_key().equals(object_key)){
            return ToolsOtherReceiptAddActivity.class;
        }
        if(ErpCommonEnum.BillType.BILL_OTHER_PAYMENT.getObject_key().equals(object_key)){
            return ToolsOtherPaymentAddActivity.class;
        }
        if(ErpCommonEnum.BillType.STOCK_TAKING_BILL.getObject_key().equals(object_key)){
            return ErpStoreTakingActivity.class;
        }
        if(ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key().equals(object_key)){
            return ErpStoreTakingActivity.class;
        }
        if(ErpCommonEnum.BillType.BILL_AFR.getObject_key().equals(object_key)){
            return CreateExpenseActivity.class;
        }
        if(ErpCommonEnum.BillType.ATTEND_SHIFT_CHANGE.getObject_key().equals(object_key)){
            return ToolsChangeScheduleActivity.class;
        }
        // Fallback when no custom create screen matches.
        return NewTemplateActivity.class;
    }

    /**
     * Tells whether a bill type is one of the seven customer-facing bill types listed below; a
     * null or blank key returns false before any comparison.
     */
    public static boolean checkCustomerCreditClass(String object_key) {
        if (StringUtils.isBlank(object_key)) {
            return false;
        }
        return ErpCommonEnum.BillType.BILL_OTHER_RECEIPT.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.SALE_STOCK_OUT.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.BILL_STOCK_RETURN_SALE.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.BILL_RETURN_CUSTOMER.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.BILL_CONSIGNMENT_NOTE.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(object_key);

    }

    /**
     * Returns the detail screen for a bill type, falling back to the generic template detail
     * screen.
     */
    public static Class getToolsDetailClass(String object_key) {
        if (ErpCommonEnum.BillType.BILL_RETURN_SALE.getObject_key().equals(object_key)) {
            return ErpDetailSaleBackBillActivity.class;
        }
        // Payment bills and actual returned money bills share one detail screen, but expected
        // return bills are not matched here and fall back to the generic detail.
        if (ErpCommonEnum.BillType.AP_PAYMENT_BILL.getObject_key().equals(object_key))
        {
            return ActualReturnDetailActivity.class;
        }
        if (ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(object_key))
        {
            return ActualReturnDetailActivity.class;
        }
        if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(object_key)) {
            return ToolsStoreSaleDetailActivity.class;
        }
        if (ErpCommonEnum.BillType.BILL_ORDER_PRODUCE.getObject_key().equals(object_key)) {
            return ToolsProductionOrderDetailActivity.class;
        }
        if (ErpCommonEnum.BillType.BILL_STAGING_PRODUCE.getObject_key().equals(object_key)) {
            return ToolsFeedingDetailActivity.class;
        }
        if (ErpCommonEnum.BillType.BILL_PERSONAL_RECORDS.getObject_key().equals(object_key)) {
            return PersonalRecordsDetailActivity.class;
        }
        if(ErpCommonEnum.BillType.BASE_SUPPLIER.getObject_key().equals(object_key)){
            return SupplierToolsDetailActivity.class;
        }
        if(ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(object_key)){
            return ToolsPurchaseStockDetailActivity.class;
        }
        if(ErpCommonEnum.BillType.MEMBER_BALANCE.getObject_key().equals(object_key)){
            return ToolsMemberRechargeDetailActivity.class;
        }
        return ToolsAllTemplateDetailActivity.class;
    }

    /**
     * Starts the detail screen at once from the given context, using the intent built below.
     */
    public static void jumpToolsErpDetail(Context context, long data_id, String object_key) {
        context.startActivity(getToolsErpDetailIntent(context, data_id, object_key));
    }

    /**
     * The object key and data id extras use the generic detail screen's key constants even when a
     * custom detail class is chosen, so every target must read those same keys.
     */
    public static Intent getToolsErpDetailIntent(Context context, long data_id, String object_key) {
        Intent intent = new Intent(context, getToolsDetailClass(object_key));
        intent.putExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY, object_key);
        intent.putExtra(ToolsAllTemplateDetailActivity.DATA_ID, data_id);
        return intent;
    }

    public static void jumpToolsNewTemplate(Context context, String object_key) {
        context.startActivity(getToolsNewTemplateIntent(context, object_key));
    }

    /**
     * The object key is passed under the literal key "object_key", not under a class constant as
     * in the detail intent.
     */
    public static Intent getToolsNewTemplateIntent(Context context, String object_key) {
        Intent intent = new Intent();
        intent.setClass(context, getToolsCreateClass(object_key));
        intent.putExtra("object_key", object_key);
        return intent;
    }

    /**
     * Builds a single tag for a lookup; a null or blank structure returns null instead of a tag,
     * so callers must check for null.
     */
    public static TemplateLayoutTagModel getTemplateLayoutTagModel(String structure, int tag_num) {
        if (StringUtils.isNotBlank(structure)) {
            TemplateLayoutTagModel tag = new TemplateLayoutTagModel();
            tag.setTagNum(tag_num);
            tag.setStructure(structure);
            return tag;
        }
        return null;
    }
    /**
     * 构建跳转到下一级详情页面的 Intent
     */
    public static Intent getFlowStartIntent(Context context, MyFlow flow) {
        Intent intent = new Intent();
        if(ErpCommonEnum.BillType.BASE_VOUCHER.getObject_key().equals(flow.getObject_key())){
            intent.setClass(context,VoucherFlowActivity.class);
            intent.putExtra("voucher_detail_flow_id",flow.getId());
        }else if(ErpCommonEnum.BillType.BASE_CUSTOMER.getObject_key().equals(flow.getObject_key())){
            intent.setClass(context,NewCustomerDetailActivity.class);
            intent.putExtra("id",flow.getId());
            intent.putExtra("apptype_key",flow.getApptype());
            intent.putExtra("is_for_flow",true);
        }else{
            intent.setClass(context,ErpDetailsActivity.class);
            intent.putExtra(ErpDetailsActivity.POST_ID,flow.getId());
        }
        // These two extras are added on every branch, so each target screen receives the flow's
        // object key and its ERP id as data id.
        intent.putExtra("object_key",flow.getObject_key());
        intent.putExtra("data_id",flow.getErp_id());
        return intent;
    }

    /**
     * 收款单 详情跳转
     */
    public static void startReturnMoneyDetail(Context context,final MyFlow flowModel){
        startReturnMoneyDetail(context,flowModel,true);
    }

    /**
     * 收款单 详情跳转
     * @param is_request  apptype 为 11 时是否先请求接口获取详情再跳转; 否则非 11 跳转流程详情, 11 传递 flowid 跳转 erp 详情
     */
    public static void startReturnMoneyDetail(final Context context,final MyFlow flowModel,boolean is_request){
        // A non-zero data id with a non-blank object key opens the actual returned money detail,
        // whatever object key the flow itself carries.
        if(flowModel.getData_id() != 0 && StringUtils.isNotBlank(flowModel.getObject_key())){
            ToolsHelper.jumpToolsErpDetail(context,flowModel.getData_id(), ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key());
        }else{
            // The fetch happens only when allowed; both callbacks re-enter with the request
            // disabled, so there is never more than one network round per call.
            if (is_request && flowModel.getApptype() == 11){
                // The progress dialog is dismissed in both callbacks, so it stays up for exactly
                // the length of the request.
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(context, context.getString(R.string.is_requesting));
                final Map<String,Object> params = new HashMap<>();
                // The request sends the app version and the flow's id as the post id.
                params.put("client_version", AppUtils.getVersionName(IworkerApplication.getContext()));
                params.put("post_id",flowModel.getId());
                NetworkLayerApi.requestStatusDetails(params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        PromptManager.dismissDialog(materialDialog);
                        // A null response dismisses the dialog and opens nothing.
                        if(jsonObject != null){
                            // Example: app type 11 with data id 0 triggers the fetch; if the
                            // parsed flow has data id 42 and an object key, the re-entry opens the
                            // bill detail for 42, otherwise it reaches the ERP flow detail below.
                            MyFlow flow = FlowHelper.singleInfoWithDictionary(jsonObject);
                            startReturnMoneyDetail(context,flow,false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        PromptManager.dismissDialog(materialDialog);
                        // On a network error the original flow is reused with the request
                        // disabled, so an app type 11 flow still opens the ERP flow detail by its
                        // post id.
                        startReturnMoneyDetail(context,flowModel,false);
                    }
                });
            } else {
                // Flows that are not app type 11 open the workflow detail; the early return keeps
                // them from also opening the ERP screen below.
                if(flowModel.getApptype() != 11){//先判断是否是erp的单子
                    final Intent intent = new Intent();
                    intent.setClass(context, FlowDetailsActivity.class);
                    intent.putExtra("postid", flowModel.getId());
                    // The title comes from the flow type name for this app type and workflow name.
                    intent.putExtra("postname", FlowManager.getFlowTypeName(flowModel.getApptype(), flowModel.getWf_name()));
                    intent.putExtra("apptype", flowModel.getApptype());
                    intent.putExtra("name", UserManager.getName(flowModel.getUser()));
                    MyUser user = flowModel.getUser();
                    // The profile image extra is added only when the flow has a user, so the
                    // target must cope with it being absent.
                    if (user != null){
                        intent.putExtra("user_url", user.getProfile_image_url());
                    }
                    context.startActivity(intent);
                    return;
                }
                // Only app type 11 flows reach here, either with the request disabled or after a
                // fetch that gave no data id.
                final Intent intent = new Intent();
                intent.setClass(context, ErpDetailsActivity.class);
                intent.putExtra(ErpDetailsActivity.POST_ID, flowModel.getId());
                context.startActivity(intent);
            }
        }
    }

    /**
     * Activity variant that never makes a request; a request code of 0 means a plain start and any
     * other value starts for a result, on every branch.
     */
    public static void startReturnMoneyDetail(Activity activity,MyFlow flow,int requestCode){
        if(flow.getData_id() != 0 && StringUtils.isNotBlank(flow.getObject_key())){
            // As in the other variant, a flow with a data id and object key opens the actual
            // returned money bill detail.
            Intent detailIntent = ToolsHelper.getToolsErpDetailIntent(activity,flow.getData_id(),ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key());
            if(requestCode == 0){
                activity.startActivity(detailIntent);
            }else{
                activity.startActivityForResult(detailIntent,requestCode);
            }
        }else if(flow.getApptype() ==11 || flow.getB_id() != 0){
            Intent intent = new Intent();
            intent.setClass(activity, ErpDetailsActivity.class);
            intent.putExtra(ErpDetailsActivity.POST_ID, flow.getId());
            // The ERP flow detail also gets the object key and ERP id here, which the context
            // variant does not pass.
            intent.putExtra("object_key",flow.getObject_key());
            intent.putExtra("data_id",flow.getErp_id());
            if(requestCode == 0){
                activity.startActivity(intent);
            }else{
                activity.startActivityForResult(intent,requestCode);
            }
        }else{
            // Remaining flows open the workflow detail with the same extras as the context
            // variant, plus the object key and ERP id.
            Intent intent = new Intent();
            intent.setClass(activity, FlowDetailsActivity.class);
            intent.putExtra("postid", flow.getId());
            intent.putExtra("postname", FlowManager.getFlowTypeName(flow.getApptype(), flow.getWf_name()));
            intent.putExtra("apptype", flow.getApptype());
            intent.putExtra("name", UserManager.getName(flow.getUser()));
            MyUser user = flow.getUser();
            if (user != null){
                intent.putExtra("user_url", user.getProfile_image_url());
            }
            intent.putExtra("object_key",flow.getObject_key());
            intent.putExtra("data_id",flow.getErp_id());
            if(requestCode == 0){
                activity.startActivity(intent);
            }else{
                activity.startActivityForResult(intent,requestCode);
            }
        }
    }
}
