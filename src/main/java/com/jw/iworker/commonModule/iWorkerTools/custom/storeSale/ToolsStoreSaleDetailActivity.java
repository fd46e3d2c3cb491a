/*
 * Specialises the generic template detail screen for store sale bills. It rebuilds a
 * ShopSalesHeaderModel from each loaded header and takes over two action buttons: one turns the
 * order into a payment and the other copies or edits the bill. For sale bills it also adds a
 * collected-payment section, hides the deposit fields unless the source is a pre-sale bill, and
 * queries the pay result once for unpaid QR-code WeChat or Alipay bills. A successful query sets
 * isChecked and calls refresh, so the reload that follows skips the query until onResume clears
 * the flag. Pay screen results call refresh, and setting up bill actions appends a Bluetooth print
 * entry.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.FormBaseStyleLayout;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsAllTemplePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.module.ShopSales.ShopSalesActivity;
import com.jw.iworker.module.ShopSales.ShopSalesHeaderModel;
import com.jw.iworker.module.ShopSales.ShopSalesMemberModel;
import com.jw.iworker.module.ShopSales.ShopSalesStoreModel;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.module.ShopSales.pay.ShopSalesPayActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ErpConstacts;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.BlueToothPrintActivity;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.ErpBillPrintModel;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.presenter.AllBillPresenter;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.bean.PayDetailBean;
import com.jw.iworker.util.payManager.bean.PayParam;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;
import com.jw.iworker.widget.ActionLayout;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.StretchContainerLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToolsStoreSaleDetailActivity extends ToolsAllTemplateDetailActivity {
    /**
     * Rebuilt by prepareHeaderInfo on every header load and null before the first one, which the
     * pay button handler checks before starting the pay screen.
     */
    private ShopSalesHeaderModel headerInfo;
    //支付信息
    private View payInfoView;
    /**
     * While true, initDetailHeaderView skips queryOrderPayStatus. It is set by a successful pay
     * query and cleared on every onResume.
     */
    private boolean isChecked = false;
    @Override
    protected void initEvent() {
        super.initEvent();
        // Returning true marks the button as handled here, and false leaves every other button
        // code unhandled by this listener.
        actionLayout.setActionBtnClickListner(new ActionLayout.ActionBtnClickListner() {
            @Override
            public boolean onBtnClickAndIsIntercept(int buttonCode) {
                if(buttonCode == 54){//订单转付款单
                    // Both the bill id and the store id must be positive. Otherwise a toast is
                    // shown and the click is still consumed.
                    if(headerInfo != null && headerInfo.getId() > 0 && headerInfo.getStoreId() > 0) {
                        Intent payIntent = new Intent(ToolsStoreSaleDetailActivity.this, ShopSalesPayActivity.class);
                        payIntent.putExtra("header_info", headerInfo);
                        payIntent.putExtra(ShopSalesPayActivity.ONLY_REGISTER,true);
                        payIntent.putExtra(ShopSalesPayActivity.BACH_GROUND_WHITE, true);
                        // onActivityResult does not check this request code and acts on the result
                        // code alone.
                        startActivityForResult(payIntent, 193);
                        return true;
                    }else{
                        ToastUtils.showShort("缺少单据信息");
                        return true;
                    }
                }else if(buttonCode == 43 || buttonCode == 33){
                    //复制和编辑，传入object_key
                    Intent intent = new Intent(activity,ShopSalesActivity.class);
                    // Copy and edit both open the sale entry screen with the sale bill key and the
                    // current dataId. This screen then finishes, so it is not left under the entry
                    // screen.
                    intent.putExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                    intent.putExtra("id",dataId);
                    startActivity(intent);
                    finish();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 加载到最外层的数据
     * @param object
     */
    private void prepareHeaderInfo(JSONObject object) {
        // Each value falls back to a default when absent: store id 0, empty names, a discounted
        // total of 0.0 and an accuracy of 2.
        long storeId = ShopSalesUtil.getLongValue(object, "store_id", 0L);
        String storeName = ShopSalesUtil.getStringValue(object, "store_name", "");
        double discountPrice = ShopSalesUtil.getDoubleValue(object, "discount_total_amt", 0.0);
        long memberId = ShopSalesUtil.getLongValue(object, "customer_id", 0L);
        String memberName = ShopSalesUtil.getStringValue(object, "customer_name", "");
        int accuracy = ShopSalesUtil.getIntValue(object, "currency_accuracy", 2);
        // With the default 0 the check fails. For a positive id the static ShopSalesActivity.ACCURACY
        // is replaced by this bill's accuracy (2 when absent). That
        // value is global state shared with the sale entry screen.
        int CurrencyId = ShopSalesUtil.getIntValue(object, "currency_id", 0);
        if (CurrencyId > 0) {
            ShopSalesActivity.ACCURACY = accuracy;
        }

        ShopSalesStoreModel shopStoreModel = new ShopSalesStoreModel();
        shopStoreModel.setId(storeId);
        shopStoreModel.setName(storeName);
        // Stays null when customer_id is 0 or absent, so the header then carries no member.
        ShopSalesMemberModel member = null;
        if (memberId > 0) {
            member = new ShopSalesMemberModel();
            member.setId(memberId);
            member.setName(memberName);
        }

        headerInfo = new ShopSalesHeaderModel();
        // The id comes from dataId, not from the JSON's own id field.
        headerInfo.setId(dataId);
        headerInfo.setStore(shopStoreModel);
        headerInfo.setMember(member);
        headerInfo.setTotalPrice(discountPrice);
        headerInfo.setIsFromDetail(true);
    }

    @Override
    public void initDetailHeaderView(TemplateBean templateBean, JSONObject object) {
        super.initDetailHeaderView(templateBean, object);
        //加载到最外层的数据
        prepareHeaderInfo(object);
        if (object.containsKey("object_key")){
            String objectKey = object.getString("object_key");
            if(ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(objectKey)){
                try {
                    //销售单-> 添加支付信息
                    if(payInfoView != null){
                        // Removes the previous section left by an earlier load before a
                        // replacement is generated.
                        ViewUtils.removeParentView(payInfoView);
                    }
                    payInfoView = generatePayInfoView(object);
                    // generatePayInfoView returns null when there are no payment detail rows, and
                    // then no section is added.
                    if(payInfoView!=null){
                        dataTemplateLayout.addView(payInfoView);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                String sourceObjectKey = object.getString("source_object_key");
                if(ErpCommonEnum.BillType.PRE_SALE_BILL.getObject_key().equals(sourceObjectKey)){
                    //来源预售订单，不需要隐藏
                }else {
                    //来源不是预售订单，隐藏来源单定金、可用定金
                    BaseFormView sourceRemainingDepositAmtFormView = dataTemplateLayout.getTemplateLayout().getToolsViewForDbFieldName("source_remaining_deposit_amt");
                    BaseFormView availableDepositAmtFormView = dataTemplateLayout.getTemplateLayout().getToolsViewForDbFieldName("available_deposit_amt");
                    if(sourceRemainingDepositAmtFormView != null){
                        sourceRemainingDepositAmtFormView.setVisibility(View.GONE);
                    }
                    if(availableDepositAmtFormView != null){
                        availableDepositAmtFormView.setVisibility(View.GONE);
                    }
                    // Hides the last bottom line of the parent group of the remaining-deposit
                    // field, or of the available-deposit field when the first one is absent.
                    if(sourceRemainingDepositAmtFormView!=null){
                        TemplateLayout.setLastBottomLineGone((ViewGroup) sourceRemainingDepositAmtFormView.getParent());
                    }else if(availableDepositAmtFormView!=null){
                        TemplateLayout.setLastBottomLineGone((ViewGroup) availableDepositAmtFormView.getParent());
                    }
                }
                //销售订单：点击查看只查询一次【如果当前单据为二维码，修改为支付未支付，就主动取查询支付结果】
                try {
                    // After a successful query isChecked is true, so the refresh that query
                    // triggers does not query again.
                    if(!isChecked) {
                        queryOrderPayStatus(object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 销售订单：点击查看只查询一次【如果当前单据为二维码，修改为支付未支付，就主动取查询支付结果】
     * @param object
     */
    private void queryOrderPayStatus(JSONObject object) {
        // Each value is read as a string or long from the header. A missing key makes the matching
        // checks below fail.
        String billStatus = object.getString("bill_status");
        //支付状态
        String paymentStatusId = object.getString("payment_status_id");
        String payTypeCode = object.getString("pay_type_code");
        String billNo = object.getString("bill_no");
        long billId = object.getLongValue("id");
        //未支付
        boolean isUnFinish = !"1".equals(paymentStatusId) && ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode().equals(billStatus) &&
                (ErpCommonEnum.PayType.WEIXIN.getType().equals(payTypeCode) || ErpCommonEnum.PayType.ALIPAY.getType().equals(payTypeCode));
        // Only unpaid QR bills are queried. For example, payment_status_id "0" with the QR bill
        // status and WeChat as the pay type continues, while payment_status_id "1" returns here.
        if(!isUnFinish){
            return;
        }
        PayParam param = new PayParam();
        param.setOrderNo(billNo);
        param.setBillId(billId);
        param.setObjectKey(ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        param.setCompanyId(GlobalVariableUtils.getCompanyId());
        // The result arrives asynchronously. Only a status of "10000" marks the bill as checked
        // and reloads it; other statuses and errors leave the screen unchanged.
        PayManagerUtil.queryPayResult(param ,new IPayCallBack<PayBackBean,String>() {

            @Override
            public void onSuccess(PayBackBean result) {
                if(result != null && "10000".equals(result.getStatus())){
                    isChecked = true;
                    refresh();
                }
            }
            @Override
            public void onError(String errorStr) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, which allows queryOrderPayStatus for the header load that
        // follows.
        isChecked = false;
    }

    @Override
    public void initBillAction(ErpButton erpButton, ToolsBillDetailModel toolsBillDetailModel, int index) {
        super.initBillAction(erpButton, toolsBillDetailModel, index);
        // Parses the header into a flow model and the first entry's "data" string into the goods
        // list, where an empty entry array gives an empty data string. Any exception is swallowed,
        // and then no print button is added.
        try {
            String header = toolsBillDetailModel.getHeader();
            String entrys = toolsBillDetailModel.getEntrys();
            ErpFlowModel erpFlowModel = JSONObject.parseObject(header, ErpFlowModel.class);
            JSONArray jsonArray = JSONArray.parseArray(entrys);
            String data = CollectionUtils.isNotEmpty(jsonArray)?jsonArray.getJSONObject(0).getString("data"):"";
            List<ErpNewGoodsModel> jsonArray1 = JSONObject.parseArray(data, ErpNewGoodsModel.class);
            addPrintBtn(erpFlowModel,jsonArray1);
        }catch (Exception e){}
    }

    /**
     * 添加打印按钮
     *
     * @param mMyBillDetail
     * @param mMyGoodsEntry
     */
    private void addPrintBtn(final ErpFlowModel mMyBillDetail,final List<ErpNewGoodsModel> mMyGoodsEntry) {
        TemplateLayout view = null;
        // The loop keeps only the last layout the map's value iterator yields, and the print entry
        // goes into that layout.
        for (Iterator<TemplateLayout> iterator = getTemplateLayoutMap().values().iterator(); iterator.hasNext(); ) {
            TemplateLayout next = iterator.next();
            view = next;
        }
        // With no template layouts there is nowhere to place the button, so nothing is added.
        if (view == null) return;

        final FormBaseStyleLayout formBaseStyleLayout = FormBaseStyleLayout.createFormBaseStyleLayout(this, "蓝牙打印", "", true);
        formBaseStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The print model is built at click time from the header and goods captured when
                // the button was added.
                ErpBillPrintModel printModel = AllBillPresenter.getErpBillPrintModel(mMyBillDetail, mMyGoodsEntry);
                Intent intent = new Intent(activity, BlueToothPrintActivity.class);
                // Posted sticky before the print screen starts, so that screen can still receive
                // it after it subscribes.
                EventBusUtils.postSticky(printModel);
                startActivity(intent);
            }
        });
        // A separator goes in first, and the entry's own bottom line is hidden so the two lines do
        // not stack.
        view.addView(getTopLine());
        formBaseStyleLayout.setBottomLineVisible(false);
        view.addView(formBaseStyleLayout);
    }

    /**
     * Builds a 1px-high, full-width divider with 14dp margins on the left and right.
     */
    private View getTopLine() {
        View view = new View(this);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linearLayoutParams.setMargins(ViewUtils.dip2px(14), 0, ViewUtils.dip2px(14), 0);
        view.setLayoutParams(linearLayoutParams);
        view.setBackgroundColor(Color.parseColor("#dedfe0"));
        return view;
    }

    @Override
    protected ToolsAllTemplePresenter initPresenter() {
        // Uses the store sale presenter, which hides the pay fields in the template because this
        // screen shows payment in its own section.
        return new ToolsStoreSaleDetailPresenter(this, IWorkerTemplateManager.getInstance());
    }

    /**
     * 产生付款详情信息视图
     * @return
     */
    private View generatePayInfoView(JSONObject object){
        // Cashier records give one row from the pay type code and name, with discount_total_amt at
        // two decimals. Save-only records give the rows parsed from pay_detail_json. Any other
        // record type gives an empty list, and the method then returns null.
        if(object == null)return null;
        int recordTypeId = object.getIntValue("record_type_id");
        String payTypeCode = object.getString("pay_type_code");
        String payTypeName = object.getString("pay_type_name");
        double payAmount = object.getDoubleValue("discount_total_amt");
        String payDetailJson = object.getString("pay_detail_json");
        String paymentStatusName = object.getString("payment_status_name");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        List<PayDetailBean> payDetails = new ArrayList<>();
        if(recordTypeId == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER){
            if(!TextUtils.isEmpty(payTypeCode)){
                PayDetailBean bean = new PayDetailBean();
                bean.setId(payTypeCode);
                bean.setName(payTypeName);
                bean.setValue(ErpNumberHelper.getKeepDecimalNumStr(payAmount, 2));
                payDetails.add(bean);
            }
        }else if(recordTypeId == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE){
            if(!TextUtils.isEmpty(payDetailJson)){
                try {
                    // If parsing fails, the list stays the empty list created above.
                    payDetails = JSON.parseArray(payDetailJson, PayDetailBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if(CollectionUtils.isNotEmpty(payDetails)){
            for(PayDetailBean bean : payDetails){
                ContentRelativeLayout itemView = new ContentRelativeLayout(activity);
                itemView.setLeftTextViewText(bean.getName() != null ? bean.getName() : "");
                // Each row's value is shown with a ￥ prefix and kept to two decimals.
                itemView.setRightTextViewText("￥" + ErpNumberHelper.getKeepDecimalNumDouble(bean.getValue(), 2));
                itemView.setShowArrow(false);
                layout.addView(itemView);
            }
        }
        // The payment status row and a 20dp spacer are added for cashier records only.
        if(recordTypeId == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER){
            //添加支付状态
            ContentRelativeLayout itemView = new ContentRelativeLayout(activity);
            itemView.setLeftTextViewText("支付状态");
            itemView.setRightTextViewText(paymentStatusName);
            itemView.setShowArrow(false);
            itemView.setRightTextColor(activity.getResources().getColor(R.color.black_999));
            layout.addView(itemView);
            View spaceView = new View(activity);
            spaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewUtils.dip2px(20)));
            layout.addView(spaceView);
        }
        //没有支付明细时不显示
        if(CollectionUtils.isNotEmpty(payDetails)){
            // Wraps the rows in a titled container with a 20dp spacer inserted at index 0 and
            // another appended at the bottom.
            StretchContainerLayout topLayoutRight = new StretchContainerLayout(activity);
            topLayoutRight.addContentView(layout, ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
            topLayoutRight.setBottomLine(true);
            topLayoutRight.setBottomLinePadding(ViewUtils.dip2px(16), 0, ViewUtils.dip2px(16), 0);
            topLayoutRight.setTitle("收款信息");
            topLayoutRight.setTitleSize(16);
            topLayoutRight.setTitleColor(getResources().getColor(R.color.black_333));
            View spaceView = new View(activity);
            spaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewUtils.dip2px(20)));
            topLayoutRight.addView(spaceView,0);
            View spaceBottmView = new View(activity);
            spaceBottmView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewUtils.dip2px(20)));
            topLayoutRight.addView(spaceBottmView);
            ViewUtils.setLastBottomLineGone(topLayoutRight);
            return  topLayoutRight;
        }else{
            return null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success, unknown and failure codes all reload the bill the same way, and any other
        // result code changes nothing.
        if(resultCode == ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS){
            //支付成功-刷新界面
            refresh();
        }else if(resultCode == ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW){
            //未知-刷新界面
            refresh();
        }else if(resultCode == ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL){
            //支付失败-刷新界面
            refresh();
        }
    }
}
