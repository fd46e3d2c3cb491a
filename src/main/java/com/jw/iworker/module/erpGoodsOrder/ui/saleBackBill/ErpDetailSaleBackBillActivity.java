/*
 * Builds the detail screen for a sale-back bill on top of the shared template detail activity, and
 * adds a refund panel below the template form. Each time the header JSON is applied, the previous
 * panel is removed and a new one is built from the header's record type and payment fields. The
 * panel lists payment rows and, for cashier records, a refund-status row. Once the template and
 * bill data are loaded, the presenter calls back through initOldPayViewItemHandle to hide the
 * template's own payment fields, so the same data is not shown twice. Two action-button types are
 * intercepted and routed to the layout's first method.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.saleBackBill;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsAllTemplePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsSaleBackBillInterface;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.payManager.bean.PayDetailBean;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.widget.ActionLayout;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.StretchContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class ErpDetailSaleBackBillActivity extends ToolsAllTemplateDetailActivity implements ToolsSaleBackBillInterface {

    /**
     * Typed reference to the presenter created in initPresenter. It is kept because the base
     * return type does not expose oldPayViewItemHandle.
     */
    ErpDetailSaleBackBillPresenter erpDetailSaleBackBillPresenter;

    @Override
    protected ToolsAllTemplePresenter initPresenter() {
        // The presenter receives this activity as its view interface and the shared template
        // manager singleton as its model.
        erpDetailSaleBackBillPresenter = new ErpDetailSaleBackBillPresenter(this, IWorkerTemplateManager.getInstance());
        return erpDetailSaleBackBillPresenter;
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Returning true tells ActionLayout the click was handled here. Returning false leaves the
        // button to its default handling.
        actionLayout.setActionBtnClickListner(new ActionLayout.ActionBtnClickListner() {
            @Override
            public boolean onBtnClickAndIsIntercept(int type) {
                switch (type) {
                    // Types 54 and 33 both run invokeMethod(0) instead of their default action.
                    // Any other type falls through and returns false.
                    case 54:
                    case 33:
                        actionLayout.invokeMethod(0);
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The refund panel currently attached to dataTemplateLayout. It is kept so the next header
     * load can remove it before adding a new one.
     */
    private View payInfoView;

    /**
     * Returns a titled, collapsible panel of payment rows, or null when the entity is null, lacks
     * record_type_id, or yields no payment entries. The list of entries decides whether anything
     * is shown, so a refund-status row alone never produces a panel.
     */
    private View generatePayInfoView(JSONObject entity) {
        if (entity == null || !entity.containsKey("record_type_id")) {
            return null;
        }
        int record_type_id = entity.getInteger("record_type_id");
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        String pay_detail_json = null;
        if (entity.containsKey("pay_detail_json")) {
            pay_detail_json = entity.getString("pay_detail_json");
        }
        List<PayDetailBean> mPayDetailBeans = new ArrayList<>();
        // For a cashier record, at most one entry is built, and only when pay_type_code is
        // non-empty. Its id is that code, its name is pay_type_name, and its value is
        // discount_total_amt kept to two decimals. Any other record type besides the save-only
        // type leaves the list empty, so the method returns null.
        if (record_type_id == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER) {
            //收银台
            if (entity.containsKey("pay_type_code")) {
                //支付方式 ID
                String pay_type_id = entity.getString("pay_type_code");
                if (!TextUtils.isEmpty(pay_type_id)) {
                    PayDetailBean mPayDetailBean = new PayDetailBean();
                    mPayDetailBean.setId(pay_type_id);

                    if (entity.containsKey("pay_type_name")) {
                        //支付方式名称
                        String pay_type_name = entity.getString("pay_type_name");
                        mPayDetailBean.setName(pay_type_name);
                    }

                    if (entity.containsKey("discount_total_amt")) {
                        //支付金额
                        mPayDetailBean.setValue(ErpNumberHelper.getKeepDecimalNumStr(entity.getDouble("discount_total_amt"), 2));
                    }
                    mPayDetailBeans.add(mPayDetailBean);
                }
            }
        } else if (record_type_id == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE) {
            //开单即收款
            if (!TextUtils.isEmpty(pay_detail_json)) {
                try {
                    // For the save-only type, the whole list comes from the pay_detail_json array.
                    // If parsing throws JSONException, the empty list created above is kept and no
                    // panel is produced.
                    mPayDetailBeans = JSON.parseArray(pay_detail_json, PayDetailBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Each entry becomes one row: the name on the left (a null name shows as empty), and "￥"
        // plus the value kept to two decimals on the right.
        if (CollectionUtils.isNotEmpty(mPayDetailBeans)) {
            for (PayDetailBean body : mPayDetailBeans) {
                ContentRelativeLayout accountContentRelativeLayout = new ContentRelativeLayout(activity);
                accountContentRelativeLayout.setLeftTextViewText((body.getName() != null ? body.getName() : ""));
                accountContentRelativeLayout.setRightTextViewText("￥" + ErpNumberHelper.getKeepDecimalNumDouble(body.getValue(), 2) + "");
                accountContentRelativeLayout.setShowArrow(false);
                linearLayout.addView(accountContentRelativeLayout);
            }
        }
        // The status row is added only for cashier records that carry payment_status_name. A value
        // that fails StringUtils.checkStrIsValid is shown as "未退款" (not refunded), in grey.
        if (record_type_id == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER && entity.containsKey("payment_status_name")) {
            // 付款状态名称
            String payment_rights_name = entity.getString("payment_status_name");
            if (!StringUtils.checkStrIsValid(payment_rights_name)) {
                payment_rights_name = "未退款";
            }
            ContentRelativeLayout statusContentRelativeLayout = new ContentRelativeLayout(activity);
            statusContentRelativeLayout.setLeftTextViewText("退款状态");
            statusContentRelativeLayout.setRightTextViewText(payment_rights_name);
            statusContentRelativeLayout.setShowArrow(false);
            statusContentRelativeLayout.setRightTextColor(activity.getResources().getColor(R.color.black_999));
            linearLayout.addView(statusContentRelativeLayout);
        }
        // The rows are wrapped in a StretchContainerLayout titled "退款信息" (refund information),
        // with a bottom line inset 16dp on each side. ViewUtils.setLastBottomLineGone is then
        // applied to the container.
        if (CollectionUtils.isNotEmpty(mPayDetailBeans)) {
            StretchContainerLayout mStretchContainerLayout = new StretchContainerLayout(activity);
            mStretchContainerLayout.addContentView(linearLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mStretchContainerLayout.setBottomLine(true);
            mStretchContainerLayout.setBottomLinePadding(ViewUtils.dip2px(16), 0, ViewUtils.dip2px(16), 0);
            mStretchContainerLayout.setTitle("退款信息");
            ViewUtils.setLastBottomLineGone(mStretchContainerLayout);
            return mStretchContainerLayout;
        }
        return null;
    }

    @Override
    public void initDetailHeaderView(TemplateBean templateBean, JSONObject header) {
        super.initDetailHeaderView(templateBean, header);
        // The header can be applied more than once. Removing the old panel first keeps repeated
        // loads from stacking duplicate refund sections.
        if (payInfoView != null) {
            dataTemplateLayout.removeView(payInfoView);
        }
        payInfoView = generatePayInfoView(header);
        // The margins are set after addView, because the layout params are read from the view once
        // it is attached to dataTemplateLayout. The 20dp top and bottom margins separate the panel
        // from the form.
        if (payInfoView != null) {
            dataTemplateLayout.addView(payInfoView);
            LinearLayout.LayoutParams paymentLinearLayoutParams = (LinearLayout.LayoutParams) payInfoView.getLayoutParams();
            paymentLinearLayoutParams.topMargin = ViewUtils.dip2px(20);
            paymentLinearLayoutParams.bottomMargin = ViewUtils.dip2px(20);
            payInfoView.setLayoutParams(paymentLinearLayoutParams);
        }

    }

    @Override
    public void initOldPayViewItemHandle() {
        // Called by the presenter after the bill data is rendered. It hides the template fields
        // that duplicate the refund panel.
        erpDetailSaleBackBillPresenter.oldPayViewItemHandle(dataTemplateLayout.getTemplateLayout());
    }
}
