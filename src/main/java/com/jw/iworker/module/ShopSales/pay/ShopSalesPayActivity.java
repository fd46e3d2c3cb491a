/*
 * Shows the payment methods configured for a store and runs a shop sale through the chosen one,
 * then reports the outcome to its caller through result codes. initData reads the sale header,
 * cart and pay settings from the intent, or fetches the settings first in register-only mode.
 * showPayWay then builds a clickable row per PayConfig, and a click goes to submit, which picks
 * the record flow or the register flow from the store's record type. Cash, member, scan and mix
 * methods open child screens with request 193, and onActivityResult forwards their success,
 * unknown or fail result. Bank card saves the bill to get billId before bankPay.
 * curSubmitPayConfig and billId persist so skipInventoryWarnAction can replay the same submission.
 */
package com.jw.iworker.module.ShopSales.pay;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.ShopSales.CartGoodModel;
import com.jw.iworker.module.ShopSales.ShopSalesActivity;
import com.jw.iworker.module.ShopSales.ShopSalesHeaderModel;
import com.jw.iworker.module.ShopSales.ShopSalesPayResultModel;
import com.jw.iworker.module.ShopSales.ShopSalesToolsHelp;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ErpConstacts;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.PaymentType;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.model.PayModel;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSalesPayActivity extends SalesPayInventoryWarnActivity {


    /**
     * Static, so it is shared by every instance. It is set true each time a child screen is
     * started and false on onNewIntent.
     */
    public static boolean shouldFinish = true;

    /**
     * Intent extra keys used both to read this screen's input and to pass data to the child pay
     * screens.
     */
    public static String PAY_INFO = "pay_info";
    public static String PAY_CONFIG = "pay_config";
    public static String BILL_ID = "bill_id";
    public static String ONLY_REGISTER  = "only_register";
    public static String BACH_GROUND_WHITE  = "white";

    /**
     * Store pay settings. They stay null until read from the intent or fetched, and showPayWay
     * draws nothing while they are null.
     */
    private StorePaySettingInfo payInfo;
    private ShopSalesHeaderModel headerInfo;
    private List<CartGoodModel> cartGoods;

    /**
     * Copy of the header total, used as paid_in_amount for bank pay and as the accepted amount in
     * result models.
     */
    private double totalPrice;
    private LinearLayout payWayLayout;
    private TextView totalPriceText, cancelText;
    private ScrollView scrollView ;

    /**
     * Set by submit so the inventory-warning retry can resend the same method.
     */
    private PayConfig curSubmitPayConfig ;
    private boolean onlyRegister ;
    /**
     * Id of the bill saved by the bank-card flow. 0 means not saved yet; once it is above 0, later
     * bank-card clicks and retries skip saving and go straight to bankPay.
     */
    private long billId;


    @Override
    protected void initView() {
        payWayLayout = (LinearLayout) findViewById(R.id.pay_way_container) ;
        scrollView = (ScrollView) findViewById(R.id.scroll_view) ;
        totalPriceText = (TextView) findViewById(R.id.total_amount_text) ;
        cancelText = (TextView) findViewById(R.id.cancel_text) ;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_sales_pay_layout;
    }

    @Override
    protected void initEvent() {
        // Finishes without setting a result, so the caller gets whatever was set earlier (for
        // example PAY_UNKNOW after a bank-card bill was saved) or the platform default cancel
        // result.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Each extra is read only when present, so an absent key leaves the field as it was; after
        // onNewIntent that means null, false or 0.
        Intent intent = getIntent() ;
        if(intent.hasExtra(PAY_INFO)){
            payInfo = (StorePaySettingInfo) intent.getSerializableExtra(PAY_INFO) ;
        }
        if(intent.hasExtra("header_info")){
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info") ;
        }
        if(intent.hasExtra("has_selected_goods")){
            cartGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods") ;
        }
        if(intent.hasExtra(ONLY_REGISTER)){
            onlyRegister = intent.getBooleanExtra(ONLY_REGISTER,false);
        }
        if(intent.hasExtra(BACH_GROUND_WHITE)){
            boolean isWhite = intent.getBooleanExtra(BACH_GROUND_WHITE,false) ;
            if(isWhite){
                scrollView.setBackgroundColor(Color.WHITE);
            }
        }
        // In register-only mode the settings come from the server. Otherwise payInfo must already
        // be in the intent and headerInfo must be non-null, because getTotalPrice is called on it
        // directly.
        if(onlyRegister){
            showLoadDialog("正在获取支付配置...") ;
            getPayInfo();
        }else {
            totalPrice = headerInfo.getTotalPrice() ;
            totalPriceText.setText(ErpUtils.getStringFormat(totalPrice, ShopSalesActivity.ACCURACY));
            showPayWay();
        }
    }

    /**
     * Queries pay settings by store id and the global company id. The result replaces payInfo and
     * fills the total before any rows are built.
     */
    private void getPayInfo() {
        Map<String,Object> params = new HashMap<>() ;
        params.put("store_id",headerInfo.getStoreId()) ;
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        PayManagerUtil.getPayBasicInfo(params, new IPayCallBack<StorePaySettingInfo, String>() {
            @Override
            public void onSuccess(StorePaySettingInfo storePaySettingInfo) {
                hideLoadDialog();
                payInfo = storePaySettingInfo;
                totalPrice = headerInfo.getTotalPrice() ;
                totalPriceText.setText(ErpUtils.getStringFormat(totalPrice, ShopSalesActivity.ACCURACY));
                // A record-only store cannot take payment in register-only mode, so it gets a
                // toast and no pay rows are drawn.
                if(payInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE){
                    ToastUtils.showShort("门店支付方式已改为录单记账，无法支付");
                    return;
                }
                showPayWay() ;

            }

            @Override
            public void onError(String s) {
                hideLoadDialog();
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * Rows are added in pay_info order and null entries are skipped. A missing or empty list
     * leaves the container empty.
     */
    private void showPayWay() {
        if(payInfo == null){
            return ;
        }
        List<PayConfig> pay_info = payInfo.getPay_info();
        if(CollectionUtils.isEmpty(pay_info)){
            return;
        }
        int size = pay_info.size() ;
        for(int i = 0 ; i < size ; i ++){
            PayConfig payConfig = pay_info.get(i) ;
            if(payConfig != null){
                TextView textView = getPayWayText(payConfig) ;
                if(textView != null){
                    payWayLayout.addView(textView);
                }
            }
        }

        //判断是否包含混合支付
        if(payInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE
                && payInfo.is_mix_payment()){
            // The extra mix row appears only for record-only stores with the mix flag set. It
            // opens the mix screen under the same request code 193 but without a PAY_CONFIG extra.
            TextView textView = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.shop_sales_pay_way_item_layout,payWayLayout,false) ;
            textView.setText("混合支付");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopSalesPayActivity.this,ShopSalesMixPayActivity.class) ;
                    intent.putExtra(ShopSalesPayActivity.PAY_INFO,payInfo) ;
                    intent.putExtra("header_info",headerInfo) ;
                    intent.putExtra("has_selected_goods", (Serializable) cartGoods) ;
                    startActivityForResult(intent,193);
                }
            });
            payWayLayout.addView(textView);
        }
    }

    private TextView getPayWayText(final PayConfig payConfig) {
        TextView textView =  (TextView) LayoutInflater.from(this)
                .inflate(R.layout.shop_sales_pay_way_item_layout,payWayLayout,false) ;
        String name = payConfig.getPay_type_name();
        // A blank display name falls back to the enum name looked up by the method code. It is
        // written back into payConfig so that child screens and result models see it.
        if(StringUtils.isBlank(name)){
            name = ErpCommonEnum.getPayTypeForCode(payConfig.getName()).getName() ;
            payConfig.setPay_type_name(name);
        }
        textView.setText(name);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member method needs a member on the header, since the member receipts flow
                // and the bank data both read it; without one the click only shows a toast.
                if (PaymentType.MEMBER.getCode().equals(payConfig.getName())
                        && headerInfo.getMember() == null) {
                    ToastUtils.showShort("请选择会员");
                    return;
                }
                submit(payConfig);
            }
        });
        return textView ;
    }

    private void submit(PayConfig payConfig) {
        // Remembered before branching so skipInventoryWarnAction can repeat this exact choice.
        this.curSubmitPayConfig = payConfig ;
        if(payInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE){
            recordSubmit(payConfig);
        }else {
            registerSubmit(payConfig);
        }
    }

    private void recordSubmit(final PayConfig payConfig) {
        // Cash and mix hand the whole sale to a child screen. Its result comes back through
        // onActivityResult under request 193.
        if(PaymentType.CASH.getCode().equals(payConfig.getName())){
            Intent intent = new Intent(ShopSalesPayActivity.this, ShopSalesCollectMoneyActivity.class);
            intent.putExtra(PAY_INFO, payInfo);
            intent.putExtra(PAY_CONFIG, payConfig);
            intent.putExtra("header_info", headerInfo);
            intent.putExtra("has_selected_goods", (Serializable) cartGoods);
            startActivityForResult(intent, 193);
        }else if(PaymentType.MIX.getCode().equals(payConfig.getName())) {
            Intent intent = new Intent(ShopSalesPayActivity.this,ShopSalesMixPayActivity.class) ;
            intent.putExtra(PAY_INFO,payInfo) ;
            intent.putExtra(PAY_CONFIG,payConfig) ;
            intent.putExtra("header_info",headerInfo) ;
            intent.putExtra("has_selected_goods", (Serializable) cartGoods) ;
            startActivityForResult(intent,193);
        }else {
            showLoadDialog("订单提交中...",false);
            // Every other method posts the complete bill here directly, with the amount set to the
            // header total.
            payConfig.setAmount(headerInfo.getTotalPrice());
            Map<String, Object> params = ShopSalesToolsHelp.recordPrepareParam(headerInfo, cartGoods, payInfo, payConfig) ;
            JSONObject otherParams = new JSONObject() ;
            // is_check becomes 1 once the user chose to skip the inventory warning; before that
            // the server may reply with code 53.
            otherParams.put("is_check",isSkipInventoryWarn ? 1 : 0);
            params.put("other_params",otherParams.toJSONString()) ;
            NetworkLayerApi.sendHandlerNewCommitData(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    hideLoadDialog();
                    dealWithRecordResponse(jsonObject,payConfig);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoadDialog();
                    int stockQueryCode = ResponseCodeHandler.getCurrentCode();
                    String stockQueryMsg = ResponseCodeHandler.getMessage();
                    // Code 53 read from ResponseCodeHandler means an inventory warning. The dialog
                    // can lead to skipInventoryWarnAction, which resubmits; any other failure
                    // shows the Volley message.
                    if(53 == stockQueryCode){
                        showInventoryWarnDialog(stockQueryMsg);
                    }else {
                        ToastUtils.showShort(error.getMessage());
                    }
                }
            });
        }
    }

    private void dealWithRecordResponse(final JSONObject response, final PayConfig payConfig) {
        // If the response names no waiting service, the result is handled at once. Otherwise
        // negative stock is queried first, and only a successful query leads on to the result.
        String waitService = ShopSalesUtil.getWaitService(response);
        if(StringUtils.isBlank(waitService)){
            jumpToResult(response,payConfig);
        }else {
            showLoadDialog(getString(R.string.select_stock_loading));
            ShopSalesUtil.queryNegativeStock(response, new ShopSalesUtil.StockQueryListener() {
                @Override
                public void  netSuccess() {
                    hideLoadDialog();
                    if(response != null){
                        jumpToResult(response,payConfig);
                    }
                }

                @Override
                public void netFailed(boolean isNoNet, int errorCode, String errorMessage) {
                    hideLoadDialog();
                    // Error 1005 with the network available gets the negative-stock message. In
                    // every failure case a fail result is returned with an empty bill number and
                    // the screen closes.
                    if (!isNoNet && errorCode == 1005) {
                        ToastUtils.showShort(getString(R.string.negative_stock_error_message));
                    } else {
                        ToastUtils.showShort(errorMessage);
                    }
                    ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(
                            false,
                            Float.valueOf("" + getResultAccept()),
                            "",
                            payConfig,
                            false,
                            headerInfo,
                            "");
                    Intent intent = new Intent() ;
                    intent.putExtra("result_model",resultModel) ;
                    setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL,intent);
                    finish();
                }
            });
        }
    }

    private void jumpToResult(JSONObject jsonObject, PayConfig payConfig) {
        if (jsonObject != null) {
            String billNum = null;
            String status = null;
            if(jsonObject.containsKey("bill_status")){
                status = jsonObject.getString("bill_status");
            }
            if(jsonObject.containsKey("bill_no")){
                billNum = jsonObject.getString("bill_no");
            }
            double accept = getResultAccept();
            // Success is reported only when bill_status equals the confirmed code. Any other
            // status, or a null response, leaves the screen open with no result set.
            if(ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode().equals(status)){
                //确认了
                ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(
                        true,
                        Float.valueOf("" + accept),
                        billNum,
                        payConfig,
                        onlyRegister,
                        headerInfo,
                        "");
                Intent intent = new Intent() ;
                intent.putExtra("result_model",resultModel) ;
                setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS,intent) ;
                finish();
            }
        }
    }

    private double getResultAccept() {
        return totalPrice;
    }


    /**
     * Builds the bank pay request. is_pos is fixed at 0, object_key names the sale order type, and
     * data carries the store, the method's key, secret and code, and the full total as paid
     * amount.
     */
    private Map<String, Object> prepareBankSubmit(PayConfig payConfig,long billId) {
        Map<String, Object> param = new HashMap<>();
        param.put("store_id", headerInfo.getStoreId()) ;
        param.put("is_pos", 0);
        param.put("company_id", GlobalVariableUtils.getCompanyId());
        param.put("is_check", isSkipInventoryWarn ? 1 : 0);
        JSONObject data = new  JSONObject();
        data.put("store_id",headerInfo.getStoreId());
        data.put("store_name",headerInfo.getStoreName());
        data.put("pay_key",payConfig.getPay_key());
        data.put("pay_type_code",payConfig.getName());
        data.put("pay_secret",payConfig.getPay_secret());
        data.put("paid_in_amount",totalPrice);
        // member_id is sent only when a member is chosen.
        if(headerInfo.getMember() != null){
            data.put("member_id",headerInfo.getMember().getId());
        }
        param.put("data",data);
        param.put("bill_id",billId);
        param.put("object_key","bill_order_sale");
        return param;
    }


    private void registerSubmit(final PayConfig payConfig) {
        // Cash, member, Alipay and WeChat each open a child screen and pass onlyRegister so it
        // knows the mode; Alipay and WeChat share the scan screen. A method code matching no
        // branch does nothing.
        if(PaymentType.CASH.getCode().equals(payConfig.getName())){
            Intent intent = new Intent(ShopSalesPayActivity.this, ShopSalesCollectMoneyActivity.class);
            intent.putExtra(PAY_INFO, payInfo);
            intent.putExtra(PAY_CONFIG, payConfig);
            intent.putExtra("header_info", headerInfo);
            intent.putExtra("has_selected_goods", (Serializable) cartGoods);
            intent.putExtra(ONLY_REGISTER,onlyRegister);
            startActivityForResult(intent, 193);
        }else if(PaymentType.MEMBER.getCode().equals(payConfig.getName())){
            Intent intent = new Intent(ShopSalesPayActivity.this,ShopSalesMemberReceiptsActivity.class) ;
            intent.putExtra(PAY_INFO,payInfo) ;
            intent.putExtra(PAY_CONFIG,payConfig) ;
            intent.putExtra("header_info",headerInfo) ;
            intent.putExtra("has_selected_goods", (Serializable) cartGoods) ;
            intent.putExtra(ONLY_REGISTER,onlyRegister);
            startActivityForResult(intent,193);
        }else if(PaymentType.ALIPAY.getCode().equals(payConfig.getName())) {
            Intent intent = new Intent(ShopSalesPayActivity.this,ShopSalesScanPayActivity.class) ;
            intent.putExtra(PAY_INFO,payInfo) ;
            intent.putExtra(PAY_CONFIG,payConfig) ;
            intent.putExtra("header_info",headerInfo) ;
            intent.putExtra("has_selected_goods", (Serializable) cartGoods) ;
            intent.putExtra(ONLY_REGISTER,onlyRegister);
            startActivityForResult(intent,193);
        }else if(PaymentType.WECHAT.getCode().equals(payConfig.getName())){
            Intent intent = new Intent(ShopSalesPayActivity.this,ShopSalesScanPayActivity.class) ;
            intent.putExtra(PAY_INFO,payInfo) ;
            intent.putExtra(PAY_CONFIG,payConfig) ;
            intent.putExtra("header_info",headerInfo) ;
            intent.putExtra("has_selected_goods", (Serializable) cartGoods) ;
            intent.putExtra(ONLY_REGISTER,onlyRegister);
            startActivityForResult(intent,193);
        }else if(!onlyRegister && PaymentType.BANKCARD.getCode().equals(payConfig.getName())) {
            // The bill is already saved from an earlier attempt, so payment is retried without
            // saving a duplicate.
            if(billId > 0){
                bankPay(payConfig,billId);
                return;
            }
            showLoadDialog("订单提交中...",false);
            payConfig.setAmount(headerInfo.getTotalPrice());
            Map<String, Object> params = ShopSalesToolsHelp.recordPrepareParam(headerInfo, cartGoods, payInfo, payConfig) ;
            // Saves the bill first, because bank pay needs a bill id.
            NetworkLayerApi.sendHandlerSaveData(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    hideLoadDialog();
                    if(jsonObject == null){
                        return ;
                    }
                    // If the reply has no "id", billId stays 0 and the flow stops silently after
                    // the loading dialog closes.
                    if(jsonObject.containsKey("id")){
                        billId = jsonObject.getLongValue("id");
                    }
                    if(billId == 0){
                        return;
                    }
                    // Marks the outcome as unknown from here on, so the caller learns a bill
                    // exists even if the screen closes before bank pay answers.
                    setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW);
                    // Stores the new id on the header so later screens and results carry it.
                    headerInfo.setId(billId);
                    bankPay(payConfig,billId);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoadDialog();
                    ToastUtils.showShort(error.getMessage());
                }
            });
        }else if(onlyRegister && PaymentType.BANKCARD.getCode().equals(payConfig.getName())){
            // Register-only mode already has a saved bill, so its id is taken from the header and
            // nothing is saved.
            bankPay(payConfig,headerInfo.getId()) ;
        }
    }

    private void bankPay(final PayConfig payConfig,long billId) {
        showLoadDialog("订单支付中...",false);
        PayModel.submitPay(prepareBankSubmit(payConfig,billId), new IPayCallBack<PayBackBean, String>() {
            @Override
            public void onSuccess(PayBackBean payBackBean) {
                hideLoadDialog();
                if(payBackBean == null){
                    return;
                }
                String billNum = payBackBean.getOrder_no();
                String status = payBackBean.getStatus();
                // Only status "10000" counts as success. Any other non-null status closes the
                // dialog and leaves the screen open with no new result.
                if("10000".equals(status)){
                    ToastUtils.showShort("支付成功");
                    ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(
                            true,
                            Float.valueOf("" + totalPrice),
                            billNum,
                            payConfig,
                            onlyRegister,
                            headerInfo,
                            "");
                    Intent intent = new Intent() ;
                    intent.putExtra("result_model",resultModel) ;
                    setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS,intent) ;
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                hideLoadDialog();
                int stockQueryCode = ResponseCodeHandler.getCurrentCode();
                String stockQueryMsg = ResponseCodeHandler.getMessage();
                // Code 53 again means an inventory warning and keeps the screen open for a retry.
                // Other errors return a fail result with an empty bill number and close.
                if(53 == stockQueryCode){
                    showInventoryWarnDialog(stockQueryMsg);
                }else {
                    ToastUtils.showShort(msg);
                    ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(
                            false,
                            Float.valueOf("" + totalPrice),
                            "",
                            payConfig,
                            onlyRegister,
                            headerInfo,
                            "");
                    Intent intent = new Intent() ;
                    intent.putExtra("result_model",resultModel) ;
                    setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL,intent);
                    finish();
                }
            }
        });
    }


    /**
     * Parses a record response into the header and cart, and stores a separate list copy of the
     * cart as lastCartGoods. It sets RESULT_OK with both objects but does not finish.
     */
    private void setBillDataReture(JSONObject jsonObject){
        ShopSalesToolsHelp.parseFromRecordData(jsonObject,headerInfo,cartGoods);
        ArrayList<CartGoodModel> lastCartGoods = new ArrayList<>(cartGoods) ;
        headerInfo.setLastCartGoods(lastCartGoods);
        Intent intent = new Intent() ;
        intent.putExtra("header_info",headerInfo);
        intent.putExtra("has_selected_goods", (Serializable) cartGoods);
        setResult(RESULT_OK,intent);
    }

    @Override
    protected void skipInventoryWarnAction() {
        // Setting the flag makes every later request send is_check 1, and the config carries it
        // too for child screens.
        isSkipInventoryWarn = true;
        curSubmitPayConfig.setSkipInventoryWarn(isSkipInventoryWarn);
        // A saved bill (billId above 0) is only paid again; otherwise the whole submit path runs
        // again with the same method.
        if(billId > 0){
            bankPay(curSubmitPayConfig,billId);
        }else {
            submit(curSubmitPayConfig);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Resets all per-sale state so the new intent is read as a fresh sale.
        super.onNewIntent(intent);
        payInfo = null ;
        headerInfo = null ;
        cartGoods = null;
        totalPrice = 0 ;
        curSubmitPayConfig = null ;
        onlyRegister = false  ;
        billId = 0 ;
        shouldFinish = false ;
        if(payWayLayout != null){
            payWayLayout.removeAllViews();//清除已添加的支付方式，避免重新加载时重复添加
        }
        // initData reads the new extras and rebuilds the rows in the container cleared above.
        initData();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent,requestCode);
        // Marks that a child screen was launched after every launch from this activity.
        shouldFinish = true ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success and fail forward the child's data, which holds result_model; unknown forwards
        // none. Any other result code, such as a plain back from the child, keeps this screen open
        // so another method can be picked.
        if(requestCode == 193){
            if(resultCode == ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS){
                setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS,data);
                finish();
            }else if(resultCode == ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW){
                setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW);
                finish();
            }else if(resultCode == ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL){
                setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL,data);
                finish();
            }
        }
    }
}
