/*
 * Takes payment from a member card for a shop sales bill. initData reads the header, cart, pay
 * settings and the only-register flag from the launching intent, and shows the total as both the
 * amount due and the amount received. getMember then loads the member's card details into the
 * screen; only after that does the submit button act. A click either creates the bill through
 * submit and then pays it, or pays an existing bill directly. The pay outcome goes back to the
 * caller as a result model. An inventory warning from the server can lead to a retry that skips
 * the stock check.
 */
package com.jw.iworker.module.ShopSales.pay;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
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
import com.jw.iworker.module.erpGoodsOrder.ErpConstacts;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.member.model.MemberModel;
import com.jw.iworker.module.member.parse.MemberModelHelper;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.model.PayModel;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSalesMemberReceiptsActivity extends SalesPayInventoryWarnActivity {
    private TextView nameText;
    private TextView levelNumberText;
    private TextView consumeText;
    private TextView integrationText;
    private TextView balanceText;
    private TextView shouldAcceptText;
    private TextView acceptBalanceText;
    private TextView submitText;
    /**
     * Pay setting from the launching intent; submit passes it on unchanged to
     * ShopSalesToolsHelp.recordPrepareParam.
     */
    private StorePaySettingInfo payInfo;
    /**
     * Read with no null check in initData, getMember, submit and prepareParam, so every launching
     * intent must carry "header_info".
     */
    private ShopSalesHeaderModel headerInfo;
    private List<CartGoodModel> cartGoods;
    private PayConfig payConfig;
    /**
     * The bill total taken from the header. It is the minimum the user may enter, and prepareParam
     * sends it as paid_in_amount.
     */
    private double totalPrice;
    private MemberModel memberModel;
    /**
     * Stays false until dealWithData has built memberModel, which keeps prepareParam from reading
     * a null member.
     */
    private boolean isReady;
    /**
     * True when the bill was already created before this screen opened, so only payment is left to
     * do.
     */
    private boolean onlyRegister;
    /**
     * Above zero once a bill exists. A click or a retry uses it to choose between paying and
     * creating the bill first.
     */
    private long billId;

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_sales_member_receipts_activity;
    }

    @Override
    protected void initView() {
        nameText = (TextView) findViewById(R.id.name_text);
        levelNumberText = (TextView) findViewById(R.id.level_number_text);
        consumeText = (TextView) findViewById(R.id.consume_text);
        integrationText = (TextView) findViewById(R.id.integration_text);
        balanceText = (TextView) findViewById(R.id.balance_text);
        shouldAcceptText = (TextView) findViewById(R.id.should_accept_text);
        acceptBalanceText = (TextView) findViewById(R.id.accept_in_balance_text);
        submitText = (TextView) findViewById(R.id.submit_text);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initEvent() {
        setText("会员卡收款");
        setLeftDefault();
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isReady){             //会员model未获取成功，点击无反应
                    return;
                }
                // A blank or non-numeric entry is handled by ErpNumberHelper.converDouble. With a
                // total of 100.00, an entry of 99.5 is refused and 120 is accepted.
                double acceptAmount = ErpNumberHelper.converDouble(acceptBalanceText.getText().toString());
                if(acceptAmount < totalPrice){
                    ToastUtils.showShort("实际收款不能小于应收款");
                    return;
                }
                if(billId > 0){                    //开单成功 继续支付
                    // headerInfo holds the same id as billId here: initData copies it in for
                    // only-register bills, and submit writes the new id back into the header.
                    pay(headerInfo.getId());
                }else{                            //开单失败 继续开单并支付
                    submit();
                }
            }
        });
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent.hasExtra(ShopSalesPayActivity.PAY_INFO)){
            payInfo = (StorePaySettingInfo) intent.getSerializableExtra(ShopSalesPayActivity.PAY_INFO);
        }
        if(intent.hasExtra("header_info")){
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
        }
        if(intent.hasExtra("has_selected_goods")){
            cartGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods");
        }
        if(intent.hasExtra(ShopSalesPayActivity.PAY_CONFIG)){
            payConfig = (PayConfig) intent.getSerializableExtra(ShopSalesPayActivity.PAY_CONFIG);
        }
        if(intent.hasExtra(ShopSalesPayActivity.ONLY_REGISTER)){
            onlyRegister = intent.getBooleanExtra(ShopSalesPayActivity.ONLY_REGISTER, false);
        }
        // The bill already exists, so its header id is taken as billId and a click goes straight
        // to pay.
        if(onlyRegister){
            billId = headerInfo.getId();
        }
        totalPrice = headerInfo.getTotalPrice();
        shouldAcceptText.setText(ErpUtils.getStringFormat(totalPrice, ShopSalesActivity.ACCURACY));
        // Starts the received amount at the bill total, so the check in the click handler passes
        // unless the user lowers it.
        acceptBalanceText.setText(ErpUtils.getStringFormat(totalPrice, ShopSalesActivity.ACCURACY));       //默认实际收款为合计金额
        getMember();
    }

    public void getMember(){
        HashMap<String, Object> params = new HashMap<>();
        // Looks up the member attached to the bill header, within the current company.
        params.put("id", headerInfo.getMember().getId());
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        NetworkLayerApi.getMemberDetailInfo(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null body is ignored, so isReady stays false and the submit button does
                // nothing.
                if (jsonObject != null) {
                    dealWithData(jsonObject);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort(volleyError.getMessage());
            }
        });
    }

    private void dealWithData(JSONObject json){
        // A missing or null "member" entry also leaves isReady false, with no message to the user.
        if(!json.containsKey("member")){
            return;
        }
        JSONObject memberInfoDic = json.getJSONObject("member");
        if(memberInfoDic == null){
            return;
        }
        memberModel = MemberModelHelper.memberModelWithDictionary(memberInfoDic);
        nameText.setText(memberModel.getName());
        levelNumberText.setText(memberModel.getLevel_name() + "|" + memberModel.getCard_no());
        consumeText.setText(ErpNumberHelper.getKeepDecimalNumStr(memberModel.getTotal_expense(), ShopSalesActivity.ACCURACY));
        // Points are shown as a whole number, while spending and balance keep
        // ShopSalesActivity.ACCURACY decimals.
        integrationText.setText(ErpNumberHelper.getIntValue(memberModel.getTotal_integral()));
        balanceText.setText(ErpNumberHelper.getKeepDecimalNumStr(memberModel.getBalance(), ShopSalesActivity.ACCURACY));
        isReady = true;
    }

    private void submit(){
        showLoadDialog("订单提交中...", false);
        // The pay amount is set to the header total before the save parameters are built from
        // payConfig.
        payConfig.setAmount(headerInfo.getTotalPrice());
        Map<String, Object> param = ShopSalesToolsHelp.recordPrepareParam(headerInfo, cartGoods, payInfo, payConfig);
        NetworkLayerApi.sendHandlerSaveData(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideLoadDialog();
                if(jsonObject == null){
                    return;
                }
                if(jsonObject.containsKey("id")){
                    billId = jsonObject.getLongValue("id");
                }
                // A response without an id leaves billId at 0, so nothing is paid and the next
                // click tries to create the bill again.
                if(billId == 0){
                    return;
                }
                // Set before paying, so the caller hears that a bill was created even if this
                // screen then closes without a pay result.
                setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW);
                headerInfo.setId(billId);
                pay(billId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideLoadDialog();
                ToastUtils.showShort(volleyError.getMessage());
            }
        });
    }

    /**
     * The dialog cannot be cancelled, which blocks a second click while the request runs. Every
     * callback hides it again.
     */
    private void pay(Long billId){
        showLoadDialog("订单支付中..", false);
        PayModel.submitPay(prepareParam(billId), new IPayCallBack<PayBackBean, String>() {
            @Override
            public void onSuccess(PayBackBean payBackBean) {
                hideLoadDialog();
                if(payBackBean == null){
                    return;
                }
                // Only status "10000" counts as success. Any other status just hides the dialog
                // and leaves the screen open.
                if("10000".equals(payBackBean.getStatus())){
                    ToastUtils.showShort("支付成功");
                    // Marks that the caller's records need updating. The success result set just
                    // after replaces this code as the final result.
                    if(onlyRegister){                         //若只是开单成功 记录需要更新的标识
                        setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW);
                    }
                    // The total goes through a string to become a Float. For example, 12.5 becomes
                    // "12.5" and then 12.5f.
                    ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(true, Float.valueOf(totalPrice + ""), payBackBean.getOrder_no(), payConfig, onlyRegister, headerInfo, "");
                    Intent intent = new Intent();
                    intent.putExtra("result_model", resultModel);
                    setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS, intent);
                    finish();
                }
            }

            @Override
            public void onError(String s) {
                hideLoadDialog();
                // The error code and message come from ResponseCodeHandler's current state, not
                // from the callback's own argument.
                int currentCode = ResponseCodeHandler.getCurrentCode();
                String message = ResponseCodeHandler.getMessage();
                // 53: inventory warning returned by the server
                if(53 == currentCode){
                    // The dialog lets the user confirm; skipInventoryWarnAction then retries with
                    // the stock check skipped.
                    showInventoryWarnDialog(message);
                }else{
                    ToastUtils.showShort(s);
                    // Any other error ends the screen with a failure result model that has an
                    // empty order number.
                    ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(false, Float.valueOf(totalPrice + ""), "", payConfig, onlyRegister, headerInfo, "");
                    Intent intent = new Intent();
                    intent.putExtra("result_model", resultModel);
                    setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL, intent);
                    finish();
                }
            }
        });
    }

    private Map<String, Object> prepareParam(long bill_id){
        Map<String, Object> param = new HashMap<>();
        param.put("store_id", headerInfo.getStoreId());
        param.put("is_pos", 0);
        param.put("company_id", GlobalVariableUtils.getCompanyId());
        // Sent as 1 only after the user has confirmed the inventory warning, through
        // skipInventoryWarnAction.
        param.put("is_check", isSkipInventoryWarn ? 1 : 0);
        JSONObject data = new JSONObject();
        data.put("store_id", headerInfo.getStoreId());
        data.put("store_name", headerInfo.getStoreName());
        data.put("pay_key", payConfig.getPay_key());
        data.put("pay_type_code", payConfig.getName());
        data.put("pay_secret", payConfig.getPay_secret());
        // The bill total is sent, not the received amount typed on screen.
        data.put("paid_in_amount", totalPrice);
        data.put("member_id", memberModel.getId());
        param.put("data", data);
        // The member id goes both inside data and at the top level of the request.
        param.put("member_id", memberModel.getId());
        param.put("bill_id", bill_id);
        param.put("object_key", "bill_order_sale");
        return param;
    }

    @Override
    protected void skipInventoryWarnAction() {
        isSkipInventoryWarn = true;
        // Repeats whichever step was interrupted: payment if the bill exists, otherwise creating
        // the bill and then paying.
        if(billId > 0){
            pay(billId);
        }else{
            submit();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Every field is cleared before initData runs again, so nothing from the earlier bill
        // stays behind when the new intent lacks an extra. The inherited skip flag is cleared as
        // well, so the new bill starts with the stock check on.
        payInfo = null;
        headerInfo = null;
        cartGoods = null;
        payConfig = null;
        onlyRegister = false;
        totalPrice = 0;
        memberModel = null;
        isReady = false;
        billId = 0;
        isSkipInventoryWarn = false;
        initData();
    }
}
