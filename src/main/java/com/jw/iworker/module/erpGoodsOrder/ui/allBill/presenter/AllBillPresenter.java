/*
 * Loads one ERP bill's header and goods lines, either from the local Realm database or from the
 * network, and hands them to the BillView as an ErpDetailModel; a network load also fetches the
 * bill's workflow comments. Comments can be deleted on the server and in the local database.
 * Static helpers turn a bill header and its entries into an ErpBillPrintModel, open the print
 * preview screen with it, and render it as a plain-text receipt with 32-character rules. Receipt
 * text goes into one static StringBuffer that getPrintText empties first, so the private print
 * helpers produce output only within a getPrintText call.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CommentHelper;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.device.pda.exception.PdaPrintException;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpNewGoodsModelHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.PrintPreviewActivity;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.previewView.ErpBillPrintPreviewView;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.ErpBillPrintModel;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printTask.ErpBillPrintTask;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.view.BillView;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpDetailModel;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpDetailModelHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllBillPresenter implements BillPresenter{
    private final BillView view;
    /**
     * Receipt buffer shared by every caller and every static print helper; getPrintText resets it
     * with setLength(0) before writing and returns its contents at the end.
     */
    static StringBuffer stringBuffer = new StringBuffer();
    public AllBillPresenter(BillView view){
        this.view =view;
    }


    /**
     * The following three fields are set only by a successful getDataFromNet response and keep the
     * values from the most recent one.
     */
    private RealmList<ErpNewGoodsModel> mMyGoodsEntry;
    private ErpFlowModel mMyBillDetail;
    private MyFlow myFlow;

    @Override
    public void getDataFromLoc(long id) {
        // A bill id with no cached row returns without calling the view at all.
        ErpFlowModel model = (ErpFlowModel) DbHandler.findById(ErpFlowModel.class,id);
        if (model == null) {
            return;
        }
        // Starts with an empty list so the view still gets a non-null goods list when the stored
        // entries do not parse to a JSON array.
        RealmList<ErpNewGoodsModel> erpNewGoodsModels = new RealmList<>();
        String myOrderEntries = model.getMyOrderEntries();
        // Goods lines are cached as a JSON string on the header row and rebuilt into models on
        // every local load.
        JSONArray array = JSONArray.parseArray(myOrderEntries);
        if (array != null) {
            List<ErpNewGoodsModel> models = ErpNewGoodsModelHelper.getErpNewGoodsModelWithDic(array);
            erpNewGoodsModels = new RealmList<>();
            erpNewGoodsModels.addAll(models);
        }
        ErpDetailModel detailModel = new ErpDetailModel();
        detailModel.setGoodsModel(erpNewGoodsModels);
        detailModel.setHeader(model);
        view.loadBillUi(detailModel);
    }
    @Override
    public void getDataFromNet(long data_id,ErpCommonEnum.BillType billType){
        // Company id comes from preferences with a 0L default; the cast needs the stored value to
        // be a Long.
        long id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("company_id",id);
        params.put("data_id",data_id);
        params.put("object_key",billType.getObject_key());
        NetworkLayerApi.getToolsBillForNet(params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            ErpDetailModel model = ErpDetailModelHelper.parse(response);
                            ErpFlowModel header = model.getHeader();
                            // Stamps the requested bill type's object key on the header;
                            // getErpBillPrintModel reads it later to choose supplier and customer
                            // names and the receipt layout.
                            header.setObject_key(billType.getObject_key());
                            mMyGoodsEntry = model.getGoodsModel();
                            mMyBillDetail = header;
                            myFlow = model.getWorkflow();
                            // Comments are requested only when the response carries a workflow;
                            // otherwise the comment area is left unchanged.
                            if(myFlow != null){
                                refreshComments(myFlow);
                            }
                            view.loadBillUi(model);
                        } catch (Exception e) {
                            ToastUtils.showShort("单据加载失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    // Network failures are ignored, so the view keeps what it already showed and
                    // the user gets no message.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }
    @Override
    public void refreshComments(MyFlow flow) {
        // The flow's comment count decides the path: zero clears the comment list with an empty
        // list, and any other value goes to getComments. A negative count passes this check but
        // fails the greater-than-zero check there, so neither a request nor a UI update happens.
        if(flow.getComments() != 0){
            getComments(flow);
        }else {
            ArrayList<MyComment> arrayList = new ArrayList<>();
            view.loadCommentUi(arrayList);
        }
    }
    @Override
    public void replayDeleteWay(final long postId, final long comm_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id",postId);
        params.put("comment_id",comm_id);
        NetworkLayerApi.deleteRepLayQuery(params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A response without a "ret" key shows nothing; ret 0 means success, and
                        // any other code shows the server's "msg" or the local failure string.
                        if(response != null && response.containsKey("ret")){
                            int code = response.getIntValue("ret");
                            if(code == 0 ){
                                ToastUtils.showShort(getString(R.string.toast_comment_delete_success));
                                // Only the local MyComment row is removed; the view is not told to
                                // reload its comments here.
                                DbHandler.delete(MyComment.class,comm_id);
                            }else {
                                ToastUtils.showShort(response.containsKey("msg") ? response.getString("msg") : getString(R.string.toast_comment_delete_failed));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * Resolves strings through the application context, so callbacks can use it after the screen
     * that started the request has gone.
     */
    private String getString(int res_id){
        return IworkerApplication.getContext().getResources().getString(res_id);
    }
    /**
     * Guards against a null flow and a count of zero or less before any request is sent.
     */
    private void getComments(MyFlow flow) {
        if(flow !=null){
            if(flow.getComments() >0 ){
                getComment(flow);
            }
        }
    }

    private void getComment(final MyFlow myFlow){
        Map<String ,Object> params = new HashMap<>();
        // Count Integer.MAX_VALUE with since_time 0 asks for the flow's whole comment history in
        // one request.
        params.put("post_id",myFlow.getId());
        params.put("count", Integer.MAX_VALUE);
        params.put("since_time",0);
        NetworkLayerApi.requestComments(params, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                if(response != null){
                    List<MyComment> comments = new ArrayList<MyComment>();
                    // Each comment is parsed, tagged with the flow id in link_status, saved to the
                    // database and collected for the view.
                    for(int i = 0;i< response.size();i++){
                        JSONObject obj = response.getJSONObject(i);
                        MyComment comment = CommentHelper.commentWithDictionary(obj);
                        comment.setLink_status(myFlow.getId());
                        DbHandler.add(comment);
                        comments.add(comment);
                    }
                    // An empty array does not call loadCommentUi, so the view keeps the comments
                    // it was already showing.
                    if(CollectionUtils.isNotEmpty(comments)){
                        view.loadCommentUi(comments);
                    }
                }

            }
        });
    }

    /**
     * Builds the print model, wraps it in a print task together with the preview view class, and
     * passes the task under "print_preview_task"; this putExtra overload needs the task to be
     * Serializable or Parcelable.
     */
    public static void goToPrintPreviewPage(Context context, ErpFlowModel model, List<ErpNewGoodsModel> delivery_entries) {
        ErpBillPrintModel erpBillPrintModel = getErpBillPrintModel(model, delivery_entries);

        ErpBillPrintTask task = new ErpBillPrintTask();
        task.setData(erpBillPrintModel);
        task.setView(ErpBillPrintPreviewView.class);

        Intent i = new Intent(context, PrintPreviewActivity.class);
        i.putExtra("print_preview_task",
                task);
        context.startActivity(i);
    }
    /**
     * A null header returns an empty print model, and a null or empty entry list leaves the
     * product items unset (null), which getPrintText skips.
     */
    public static ErpBillPrintModel getErpBillPrintModel(ErpFlowModel model, List<ErpNewGoodsModel> delivery_entries) {
        ErpBillPrintModel erpBillPrintModel = new ErpBillPrintModel();
        if (model != null) {
            boolean isNotEmpty = !TextUtils.isEmpty(model.getObject_key());
            erpBillPrintModel.setBillObjectKey(isNotEmpty ? model.getObject_key() : "");
            erpBillPrintModel.setTopTitle(model.getBill_type_name());
            erpBillPrintModel.setOrderNo(model.getBill_no());
            erpBillPrintModel.setBillTime(DateUtils.format(model.getBill_date(), "yyyy-MM-dd"));
            erpBillPrintModel.setBuildTime(DateUtils.format(model.getBuild_date(), "yyyy-MM-dd HH:mm"));
            erpBillPrintModel.setDeliveryTime(DateUtils.format(model.getDeliver_date(), "yyyy-MM-dd"));
            // Customer-order bills print company and customer names; every other type, including a
            // missing key, prints stock and store names.
            erpBillPrintModel.setSupplyCompany(isNotEmpty && ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key().equals(model.getObject_key())? model.getCompany_name():model.getStock_name());
            erpBillPrintModel.setOrderCompany(isNotEmpty && ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key().equals(model.getObject_key())? model.getCustomer_name():model.getStore_name());
            erpBillPrintModel.setBillSataus(model.getBill_status_name());
            erpBillPrintModel.setDeptNameIn(model.getStock_in_name());
            erpBillPrintModel.setDeptNameOut(model.getStock_out_name());
            erpBillPrintModel.setSalerName(model.getSaler_name());
            erpBillPrintModel.setMemberName(model.getCustomer_name());
//            amount
            erpBillPrintModel.setOrderTotal(ErpUtils.getStringFormat(model.getBill_amount()));
            // Discount fields are filled only for sale bills; getPrintText prints its discount and
            // net lines only when the discount amount is non-empty.
            if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(model.getObject_key())) {
                erpBillPrintModel.setDiscountAmount(ErpUtils.getStringFormat(model.getDiscount_amt()));
                erpBillPrintModel.setDiscountTotalAmount(ErpUtils.getStringFormat(model.getDiscount_total_amt()));
            }

//            pay
            String payTypeCode = model.getPay_type_code();
            String paymentText = model.getPayment_status_name();

            // Pay type and payment status are both skipped without a pay type code, so a status
            // text on its own is dropped; an unknown code still lets the status through.
            if (!TextUtils.isEmpty(payTypeCode)) {
                ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(payTypeCode);
                if (payType != null) {
                    erpBillPrintModel.setPayTypeName(payType.getName());
                }
                if (!TextUtils.isEmpty(paymentText)) {
                    erpBillPrintModel.setPayStatusDesc(paymentText);
                }
            }

            // A single space is non-empty, so getPrintText always ends the receipt with a
            // one-space line.
            erpBillPrintModel.setBottomText(" ");

            if (delivery_entries != null && delivery_entries.size() > 0) {
                ArrayList<ErpBillPrintModel.ProductItem> productItems = new ArrayList<>();
                erpBillPrintModel.setProductItem(productItems);
                for (ErpNewGoodsModel entry : delivery_entries) {
                    ErpBillPrintModel.ProductItem item = new ErpBillPrintModel.ProductItem();
                    // Full-width brackets in the SKU name become ASCII brackets; the SKU name must
                    // be non-null or this throws.
                    item.setName(entry.getSku_name().replaceAll("【", "[").replaceAll("】","]"));
                    item.setPrice(ErpUtils.getStringFormat(entry.getPrice()));
                    item.setTotal(ErpUtils.getStringFormat(entry.getAmount()));
                    item.setQty("" + ErpUtils.getStringFormat(entry.getQty(), 0));
                    productItems.add(item);
                }
            }
        }
        return erpBillPrintModel;
    }

    /**
     * Output order is a blank line, the title, the bill-type block, a rule with the column
     * heading, each item's name line followed by its number row, a rule, and then the totals. Any
     * PdaPrintException stops writing, and the text gathered so far is still returned.
     */
    public static String getPrintText(ErpBillPrintModel billPrintModel) {
        stringBuffer.setLength(0);
        try {
            printLeftTextLn();
            StringBuilder stringBuilder = new StringBuilder();
            // Eleven leading spaces indent the title inside the 32-character width.
            for (int i = 0; i < 11; i++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(billPrintModel.getTopTitle());
            printLeftTextLn(stringBuilder.toString());
            selectivelyPrintForBillType(billPrintModel.getBillObjectKey(), billPrintModel);
            // The dashes end without a line break, so the column heading that follows is printed
            // on the same line as the rule.
            printNumberText(32, "-");
            printLeftTextLn("商品\t单价\t数量\t金额");
            printNumberText(32, "-");

            List<ErpBillPrintModel.ProductItem> productItems = billPrintModel.getProductItem();
            if (productItems != null && productItems.size() > 0) {

                for (ErpBillPrintModel.ProductItem productItem : productItems) {
                    printLeftTextLn(productItem.getName());
                    printGoodDetail(productItem);

                }
            }
            printNumberText(32, "-");
            printLeftTextLn("总计: " + billPrintModel.getOrderTotal());
            if (!TextUtils.isEmpty(billPrintModel.getDiscountAmount())) {
                printLeftTextLn("优惠: " + billPrintModel.getDiscountAmount());
            }
            // The net-amount line is gated on the discount amount as well, so it appears exactly
            // when the discount line does.
            if (!TextUtils.isEmpty(billPrintModel.getDiscountAmount())) {
                printLeftTextLn("实收: " + billPrintModel.getDiscountTotalAmount());
            }
            if (!TextUtils.isEmpty(billPrintModel.getBottomText())) {
                printLeftTextLn(billPrintModel.getBottomText());
            }

        } catch (PdaPrintException e) {

        }

        return stringBuffer.toString();
    }


    /**
     * Lays out price, qty and total after an 8-space indent, with equal gaps of a third of the
     * remaining width. Example: price "12.00", qty "3", total "36.00" give space 32-5-1-5-8=13 and
     * count 4, so the row has 4 spaces after each value and is 31 characters long. When the values
     * fill or overflow the width, count is zero or negative, no padding is added and the values
     * run together.
     */
    private static void printGoodDetail(ErpBillPrintModel.ProductItem productItem) throws PdaPrintException {
        int priceLength = productItem.getPrice().length();
        int qtyLength = productItem.getQty().length();
        int totalLength = productItem.getTotal().length();

        // 8-space indent before the price column
        StringBuilder spaceBetweenText = new StringBuilder("        ");
        int space = 32 - priceLength - qtyLength - totalLength - spaceBetweenText.length();

        spaceBetweenText.append(productItem.getPrice());
        int count = space / 3;
        for (int i = 0; i < count; i++) {
            spaceBetweenText.append(" ");
        }
        spaceBetweenText.append(productItem.getQty());

        for (int i = 0; i < count; i++) {
            spaceBetweenText.append(" ");
        }
        spaceBetweenText.append(productItem.getTotal());

        for (int i = 0; i < count; i++) {
            spaceBetweenText.append(" ");
        }

        printLeftTextLn(spaceBetweenText.toString());
    }

    /**
     * The block skips its line when empty; it carries its own inner line breaks, and
     * printLeftTextLn adds only the final one.
     */
    private static void selectivelyPrintForBillType(String objectKey, ErpBillPrintModel billPrintModel) throws PdaPrintException {
        String selectivelyPrintForBillType = getSelectivelyPrintForBillType(objectKey, billPrintModel);
        if (!TextUtils.isEmpty(selectivelyPrintForBillType)) {
            printLeftTextLn(selectivelyPrintForBillType);
        }
    }

    /**
     * Returns an empty string for an empty key or null model; any non-empty key starts with the
     * order number ("-" when absent), followed by fields for the sale, order, customer-order and
     * transfer types.
     */
    public static String getSelectivelyPrintForBillType(String objectKey, ErpBillPrintModel billPrintModel) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(objectKey) && billPrintModel != null) {
            String content = "订单编号: "
                    + (!TextUtils.isEmpty(billPrintModel.getOrderNo()) ? billPrintModel.getOrderNo() : "-");
            stringBuilder.append(content);
            stringBuilder.append("\n");

            if (objectKey.equals(ErpCommonEnum.BillType.SALE_BILL.getObject_key())) {
                stringBuilder.append("制单时间: " + billPrintModel.getBuildTime());
                stringBuilder.append("\n");
                stringBuilder.append("供货单位: " + billPrintModel.getSupplyCompany());
                stringBuilder.append("\n");
                stringBuilder.append("营 业 员: " + billPrintModel.getSalerName());
                stringBuilder.append("\n");
                stringBuilder.append("会    员: " + billPrintModel.getMemberName());
                stringBuilder.append("\n");

                if (!TextUtils.isEmpty(billPrintModel.getPayTypeName())) {
                    stringBuilder.append("支付方式: " + billPrintModel.getPayTypeName());
                    stringBuilder.append("\n");

                    if (!TextUtils.isEmpty(billPrintModel.getPayStatusDesc())) {
                        stringBuilder.append("支付状态: " + billPrintModel.getPayStatusDesc());
                        stringBuilder.append("\n");
                    }
                }

            } else if (objectKey.equals(ErpCommonEnum.BillType.ORDER_BILL.getObject_key())) {
                stringBuilder.append("单据日期: " + billPrintModel.getBillTime());
                stringBuilder.append("\n");
                stringBuilder.append("交货时间: " + billPrintModel.getDeliveryTime());
                stringBuilder.append("\n");
                stringBuilder.append("订货单位: " + billPrintModel.getOrderCompany());
                stringBuilder.append("\n");

            } else if (objectKey.equals(ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key())) {
                stringBuilder.append("单据日期: " + billPrintModel.getBillTime());
                stringBuilder.append("\n");
                stringBuilder.append("业 务 员: " + billPrintModel.getSalerName());
                stringBuilder.append("\n");
                stringBuilder.append("交货时间: " + billPrintModel.getDeliveryTime());
                stringBuilder.append("\n");
                stringBuilder.append("订货单位: " + billPrintModel.getOrderCompany());
                stringBuilder.append("\n");
                stringBuilder.append("供货单位: " + billPrintModel.getSupplyCompany());
                stringBuilder.append("\n");

            } else if (objectKey.equals(ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key())) {
                stringBuilder.append("单据日期: " + billPrintModel.getBillTime());
                stringBuilder.append("\n");
                stringBuilder.append("入库单位: " + billPrintModel.getDeptNameIn());
                stringBuilder.append("\n");
                stringBuilder.append("出库单位: " + billPrintModel.getDeptNameOut());
                stringBuilder.append("\n");

            }
        }

        String temp = stringBuilder.toString();
        // Every occurrence of the text "null", including one inside a real value, is removed, so
        // missing fields print as empty labels.
        if (temp.contains("null")) {
            temp = temp.replaceAll("null", "");
        }

        // Drops the last line break because the caller's printLeftTextLn adds one; keeping it
        // would print a blank line.
        if (temp.endsWith("\n")) {
            temp = temp.substring(0, temp.length() - 1);
        }
        return temp;
    }
    private static void printLeftText(String text) throws PdaPrintException {
        stringBuffer.append(text);
    }

    private static void printLeftTextLn(String text) throws PdaPrintException {
        printLeftText(text);
        printLeftTextLn();
    }
    private static void printLeftTextLn() throws PdaPrintException {
        stringBuffer.append("\n");
    }

    /**
     * Appends text numberText times without a line break, so whatever is printed next continues on
     * the same line.
     */
    private static void printNumberText(int numberText, String text) throws PdaPrintException {
        for (int i = 0; i < numberText; i++) {
            stringBuffer.append(text);
        }
    }

}
