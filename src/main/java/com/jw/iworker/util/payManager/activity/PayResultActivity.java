/*
 * Shows the outcome screen after a store-sale payment: a success or failure icon, the amount, the
 * payment method name and, when present, the bill number. The static jumpPayResult overloads pack
 * the result into Intent extras. initData unpacks them into fields, and refreshView copies those
 * fields into the views bound by initView. On success only the finish button shows, and it posts
 * refresh events on the event bus before closing. On failure the return and retry actions show,
 * and retry reopens ShopSalesPayActivity with the same header so the bill can be paid again.
 */
package com.jw.iworker.util.payManager.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.storeSale.StoreSaleSuccessfulEventModel;
import com.jw.iworker.module.ShopSales.ShopSalesActivity;
import com.jw.iworker.module.ShopSales.ShopSalesHeaderModel;
import com.jw.iworker.module.ShopSales.ShopSalesListActivity;
import com.jw.iworker.module.ShopSales.pay.ShopSalesPayActivity;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.bean.PayConfig;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iconResultIv;
    private TextView amountTv;
    private TextView resultTipTv, paymentTextTv, billNoTv;
    private TextView finishBtn;

    /**
     * Payment outcome from the pay_result extra; it is false when the extra is absent, so a
     * missing extra renders as a failure.
     */
    private boolean ret;
    /**
     * Amount from pay_amount; it defaults to 0 and is then shown as ¥  0.00.
     */
    private float amount;

    /**
     * Display name of the payment method, filled either from a PayConfig or from a plain string
     * extra; it stays null when neither extra is present.
     */
    private String paymentText;
    private String billNo;

    private LinearLayout billNoLayout, failOperateLayout;
    private TextView returnText, retryText;
    /**
     * Bill type key; only the sale-bill value makes the finish button post refresh events.
     */
    private String objectKey;

    private boolean onlyRegister; //只记账
    /**
     * Sale header handed to ShopSalesPayActivity by retry. Its id and getIsRecord flag gate the
     * retry path, and its getIsFromDetail flag gates the jump to ShopSalesActivity on finish.
     */
    private ShopSalesHeaderModel headerInfo;

    @Override
    protected int getActivityTag() {
        return R.integer.PayResultActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pay_result_layout;
    }

    @Override
    protected void initView() {
        iconResultIv = (ImageView) getViewById(R.id.icon_result_iv);
        amountTv = (TextView) getViewById(R.id.amount_tv);
        resultTipTv = (TextView) getViewById(R.id.pay_result_tip_tv);
        paymentTextTv = (TextView) getViewById(R.id.payment_text_tv);
        billNoTv = (TextView) getViewById(R.id.pay_bill_no_tv);
        finishBtn = (TextView) getViewById(R.id.finish_btn);
        failOperateLayout = (LinearLayout) findViewById(R.id.fail_operate_layout);
        returnText = (TextView) findViewById(R.id.return_text);
        retryText = (TextView) findViewById(R.id.retry_text);
        billNoLayout = (LinearLayout) findViewById(R.id.bill_no_layout);
    }

    @Override
    protected void initEvent() {
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收款使用重新计算单据列表
                if (objectKey != null && objectKey.equals(ErpCommonEnum.BillType.SALE_BILL.getObject_key())) {
                    // Both posts happen only for sale bills. Both jumpPayResult overloads always
                    // put the sale-bill key, so screens opened through them always take this
                    // branch.
                    StoreSaleSuccessfulEventModel model = new StoreSaleSuccessfulEventModel();
                    EventBus.getDefault().post(model);
                    // 800002: 通知收银列表刷新
                    EventBusUtils.post(new EventBusBean(800002, objectKey));
                    /* 是否从详情过来*/
                    if (headerInfo != null) {
                        // With no header, or with a header opened from the bill detail, the screen
                        // only closes; otherwise the sales screen is opened before finishing.
                        if (!headerInfo.getIsFromDetail()) {
                            ShopSalesActivity.jumpShopSalesActivity(activity);
                        }
                    }
                }

                // Runs for every bill type, after any event posts and navigation above.
                finish();
            }
        });

        // 返回按钮-回到门店售货列表
        returnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the static flag is 1 the screen just closes; any other value first starts
                // the list screen with fixed extras.
                if (ShopSalesListActivity.IS_EXISTENCE == 1) {
                    finish();
                } else {
                    Intent intent = new Intent(PayResultActivity.this, ShopSalesListActivity.class);
                    intent.putExtra("root_view_key", "nbykhjx");
                    intent.putExtra("tools_title", "门店售货");
                    intent.putExtra("object_key", "bill_order_sale");
                    startActivity(intent);
                    finish();
                }
            }
        });

        // 重试按钮- 只记账后再次支付
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A header with id 0 or below stops here with a toast and leaves the screen open;
                // a null header skips this check.
                if (headerInfo != null) {
                    if (headerInfo.getId() <= 0) {
                        ToastUtils.showShort("缺少参数信息，请到单据详情重试");
                        return;
                    }
                }

                ShopSalesPayActivity.shouldFinish = false;
                Intent intent = new Intent(PayResultActivity.this, ShopSalesPayActivity.class);
                intent.putExtra("header_info", headerInfo);
                // Retry always asks for only-register mode and the white-background flag, and
                // carries the same header.
                intent.putExtra(ShopSalesPayActivity.ONLY_REGISTER, true);
                intent.putExtra(ShopSalesPayActivity.BACH_GROUND_WHITE, true);
                startActivity(intent);

                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Reads every extra into fields and then renders; refreshView relies on initView having
        // already bound the views.
        Intent intent = getIntent();
        ret = intent.getBooleanExtra("pay_result", false);
        amount = intent.getFloatExtra("pay_amount", 0.00f);
        if (intent.hasExtra("payment_name")) {
            PayConfig paymentName = (PayConfig) intent.getSerializableExtra("payment_name");
            // pay_type_name wins when it is non-empty. Otherwise name is treated as a pay type
            // code and looked up: a known code yields that enum's getName(), and an unknown code
            // leaves the empty or null pay_type_name in place.
            String payTypeName = paymentName.getPay_type_name();
            if (TextUtils.isEmpty(payTypeName)) {
                ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(paymentName.getName());
                if (payType != null) {
                    payTypeName = payType.getName();
                }
            }
            paymentText = payTypeName;
        }
        // Checked after payment_name, so a string extra overrides the PayConfig-derived text when
        // both are present; each jumpPayResult overload sets only one of them.
        if (intent.hasExtra("payment_name_string")) {
            paymentText = intent.getStringExtra("payment_name_string");
        }
        if (intent.hasExtra("order_no")) {
            billNo = intent.getStringExtra("order_no");
        }
        if (intent.hasExtra("object_key")) {
            objectKey = intent.getStringExtra("object_key");
        }
        if (intent.hasExtra(ShopSalesPayActivity.ONLY_REGISTER)) {
            onlyRegister = intent.getBooleanExtra(ShopSalesPayActivity.ONLY_REGISTER, false);
        }

        // Without header_info the field stays null, which leaves retry visible and skips the
        // detail check on finish.
        if (intent.hasExtra("header_info")) {
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
        }
        refreshView();
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * @param activity    跳转的Activity
     * @param ret         支付结果
     * @param amount      支付金额/退货金额
     * @param orderNo     订单编号/退货编号
     * @param payment     支付方式/退回方式
     * @param onlyRegist  是否只记账
     * @param headerModel 售货单据的话 包含单据相关信息可以进行重新支付
     */
    public static void jumpPayResult(Activity activity, boolean ret, float amount, String orderNo,
                                     PayConfig payment, boolean onlyRegist,
                                     ShopSalesHeaderModel headerModel) {
        // Builds an explicit Intent that carries the PayConfig under payment_name, which works
        // because PayConfig is Serializable.
        Intent intent = new Intent();
        intent.setClass(activity, PayResultActivity.class);
        intent.putExtra("pay_result", ret);
        intent.putExtra("pay_amount", amount);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("payment_name", payment);
        intent.putExtra(ShopSalesPayActivity.ONLY_REGISTER, onlyRegist);
        intent.putExtra("header_info", headerModel);
        intent.putExtra("object_key", ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        activity.startActivity(intent);
    }

    /**
     * Same extras as the PayConfig overload, except the payment label goes in as a ready string
     * under payment_name_string, which skips the pay-type lookup in initData.
     */
    public static void jumpPayResult(Activity activity, boolean ret, float amount, String orderNo,
                                     String payment, boolean onlyRegist,
                                     ShopSalesHeaderModel headerModel) {
        Intent intent = new Intent();
        intent.setClass(activity, PayResultActivity.class);
        intent.putExtra("pay_result", ret);
        intent.putExtra("pay_amount", amount);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("payment_name_string", payment);
        intent.putExtra(ShopSalesPayActivity.ONLY_REGISTER, onlyRegist);
        intent.putExtra("header_info", headerModel);
        intent.putExtra("object_key", ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        activity.startActivity(intent);
    }

    /**
     * Derives every visible state from the fields alone, so running it again after the fields
     * change gives the same result as the first pass.
     */
    private void refreshView() {
        // 支付结果状态显示
        setText(ret ? "支付成功" : "支付失败");
        iconResultIv.setBackgroundResource(ret ? R.mipmap.icon_success_circle : R.mipmap.icon_failed_circle);

        // Two decimals, e.g. 12.5 becomes ¥  12.50 and 3.456 becomes ¥  3.46.
        amountTv.setText("¥  " + String.format("%.2f", amount));

        // The tip line shows only on failure.
        resultTipTv.setVisibility(ret ? View.GONE : View.VISIBLE);
        paymentTextTv.setText(paymentText);

        // The bill number row hides when billNo is blank as StringUtils.isBlank judges it, though
        // the text is still set below.
        if (StringUtils.isBlank(billNo)) {
            billNoLayout.setVisibility(View.GONE);
        } else {
            billNoLayout.setVisibility(View.VISIBLE);
        }

        billNoTv.setText(billNo);

        // Exactly one of the finish button and the fail actions layout is visible for any value of
        // ret.
        finishBtn.setVisibility(ret ? View.VISIBLE : View.GONE);
        failOperateLayout.setVisibility(ret ? View.GONE : View.VISIBLE);

        // Retry hides only when a header exists and reports getIsRecord true; with no header it
        // stays visible.
        if (headerInfo != null) {
            if (headerInfo.getIsRecord()) {
                retryText.setVisibility(View.GONE);
            } else {
                retryText.setVisibility(View.VISIBLE);
            }
        } else {
            retryText.setVisibility(View.VISIBLE);
        }

    }
}
