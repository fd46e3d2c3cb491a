/*
 * Shows one member's recharge bills filtered to payment_status_id 1, a page of 25 rows at a time,
 * lets the cashier pick one, and files a refund against it. initData reads the member id and
 * member bean from the arguments, and each onRefresh builds the filter parameters and appends the
 * rows it fetches. Picking a row sets selectedMemberRechargeBill, which decides which bottom
 * buttons show and which row is highlighted. A refund opens a popup capped by the bill's
 * unrefunded amounts and the member balance, posts a refund bill, then prints a ticket, refreshes
 * the member and reloads page 1.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberRecharegeRefundBean;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberRechargeBillBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierMemberRefundRechargePrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierMemberRefundRechargePrintTask;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.popup.MemberRechargeRefundSubmitPopWindow;
import com.jw.iworker.module.erpSystem.cashier.module.member.CashierMemberRelatedRechargeRefundActivity;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierMemberModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.base.BaseListFragment;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierMemberDetailChargeFragment extends BaseListFragment<MemberRechargeBillBean> {


    /**
     * Page counter sent as start_index; onRefresh(1) resets it to 1 and any other action
     * increments it before fetching.
     */
    private int page = 1;
    private String keywords = "";
    /**
     * Set from the arguments (0 if absent); used as the customer_id filter for the list and passed
     * to the related-refund screen.
     */
    private long memberId = 0;
    /**
     * Supplies the balance cap for the refund popup and the phone and card number for the refund
     * request; refreshMemberInfo replaces it after a successful refund.
     */
    private CashierMemberBean memberBean;

    private FrameLayout mBottomContainerLayout;
    private CashierColorButton mBtnAssociatedBill;
    private CashierColorButton mBtnReturnSubmit;
    /**
     * Row chosen by selectBill; onBindViewHolder compares it by reference to highlight the row,
     * and the refund, related-bill and popup actions all read it. A reload that returns no rows
     * leaves the previous reference in place.
     */
    private MemberRechargeBillBean selectedMemberRechargeBill;
    private MemberRechargeRefundSubmitPopWindow submitPopupWindow;
    /**
     * Created on the first submit and reused by later submits; closed in onDestroyView.
     */
    private MaterialDialog loadDialog;


    @Override
    public void initView(View view) {
        super.initView(view);
        // The popup is built once here; its submit callback passes on only the two amounts, and
        // the chosen pay type is not used.
        submitPopupWindow = new MemberRechargeRefundSubmitPopWindow(getActivity());
        submitPopupWindow.setOnSubmitListener(new MemberRechargeRefundSubmitPopWindow.MemberRechangeRefundSubmitListener() {
            @Override
            public void onSubmit(ErpCommonEnum.PayType selectedPayType, double cashInputAmout, double giftInputAmount) {
                submitRefundAction(cashInputAmout, giftInputAmount);
            }

            @Override
            public void onCancel() {

            }
        });
        // The bottom bar is inflated into the fixed container, and both buttons start hidden until
        // selectBill decides which apply.
        mBottomContainerLayout = view.findViewById(R.id.bottom_layout_container);
        View bottomView = View.inflate(getActivity(), R.layout.cashier_member_recharge_list_bottom_layout, null);
        mBottomContainerLayout.addView(bottomView);
        mBtnAssociatedBill= bottomView.findViewById(R.id.cashier_order_associated_btn);
        mBtnReturnSubmit= bottomView.findViewById(R.id.cashier_order_operation_btn);
        mBtnAssociatedBill.setText(IworkerApplication.getContext().getString(R.string.member_recharge_btn_related_look));
        mBtnReturnSubmit.setText(IworkerApplication.getContext().getString(R.string.member_recharge_refund_title));

        mBtnAssociatedBill.setVisibility(View.GONE);
        mBtnReturnSubmit.setVisibility(View.GONE);
        mBtnAssociatedBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRelatedRefundBillList();
            }
        });
        mBtnReturnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubmitRefundPopwindow();
            }
        });

    }

    private void showSubmitRefundPopwindow() {
        // Closes an open popup first so it is shown again with limits taken from the bill selected
        // now.
        if(submitPopupWindow.isShowing()){
            submitPopupWindow.dismiss();
        }
        // Any exception, for example a null memberBean when balance is read, is only printed, and
        // the popup is not shown.
        try {
            if(selectedMemberRechargeBill!=null){
                double balanceAmount=memberBean.getBalance();
                // Caps are what is left to refund: bill_amount 100 with refund_amount 30 allows 70
                // cash; donation_amount 20 with refund_donation_amount 5 allows 15 gift, so 85 is
                // passed as the total.
                double cashMaxFee = selectedMemberRechargeBill.getBill_amount()-selectedMemberRechargeBill.getRefund_amount();
                double giftMaxFee = selectedMemberRechargeBill.getDonation_amount()-selectedMemberRechargeBill.getRefund_donation_amount();
                String payTypeCode = selectedMemberRechargeBill.getPay_type_code();
                submitPopupWindow.setLimitAmount(balanceAmount,cashMaxFee,giftMaxFee);
                // The first show call passes the bill's pay type, both caps, their sum and the
                // balance; the second displays the popup over the activity's decor view.
                submitPopupWindow.show(getPayType(payTypeCode),cashMaxFee,giftMaxFee,cashMaxFee+giftMaxFee,balanceAmount);
                submitPopupWindow.show(getActivity().getWindow().getDecorView());

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private ErpCommonEnum.PayType getPayType(String payTypeCode) {
        return ErpCommonEnum.getPayTypeForCode(payTypeCode);
    }


    /**
     * A position past the end of mListData leaves the earlier selection unchanged, but the buttons
     * are still recomputed from whatever bill is selected.
     */
    private void selectBill(int position) {
        if(position<mListData.size()){
            selectedMemberRechargeBill = mListData.get(position);
        }
        if(selectedMemberRechargeBill!=null){
            boolean visibleBtnAssosiated = false;
            boolean visibleBtnRefund = false;
            boolean visibleOperationLayout = false;
            // Example: bill 100 fully refunded, donation 20 with 0 refunded shows both buttons.
            // Related-bills shows because 100 > 0, and refund shows because 0 < 20.
            double billAmount = selectedMemberRechargeBill.getBill_amount();
            double donationAmount = selectedMemberRechargeBill.getDonation_amount();
            double refundAmount = selectedMemberRechargeBill.getRefund_amount();
            double refundDonationAmount = selectedMemberRechargeBill.getRefund_donation_amount();
            //关联售后单按钮可见性
            if(refundAmount>0||(selectedMemberRechargeBill.getRefund_donation_amount()>0)){
                visibleBtnAssosiated=true;
                visibleOperationLayout=true;
            }
            //申请退款按钮可见性
            if(refundAmount<billAmount||refundDonationAmount<donationAmount){
                //仍有未退金额时，申请退款按钮可见
                visibleBtnRefund = true;
                visibleOperationLayout=true;
            }
            mBtnAssociatedBill.setVisibility(visibleBtnAssosiated?View.VISIBLE:View.GONE);
            mBtnReturnSubmit.setVisibility(visibleBtnRefund?View.VISIBLE:View.GONE);
            // The bar is hidden only when neither button applies, e.g. a bill with 0 cash and 0
            // donation and nothing refunded.
            mBottomContainerLayout.setVisibility(visibleOperationLayout?View.VISIBLE:View.GONE);
        }
        // Redraws every row so the highlight moves to the new selection.
        notifyDataSetChanged();
    }

    /**
     * Opens the list of refunds tied to the selected bill, keyed by customer_id and
     * source_bill_id; does nothing while no bill is selected.
     */
    private void toRelatedRefundBillList() {
        if(selectedMemberRechargeBill!=null){
            Intent i = new Intent(getActivity(), CashierMemberRelatedRechargeRefundActivity.class);
            i.putExtra("customer_id",memberId);
            i.putExtra("source_bill_id",selectedMemberRechargeBill.getData_id());
            startActivity(i);
        }
    }

    @Override
    public void initData() {
        if (this.getArguments() != null) {
            // Both fields are read before super.initData() so they are set when the base class's
            // setup runs.
            memberId = this.getArguments().getLong("intent_key_for_member_id", 0);
            this.memberBean= (CashierMemberBean) getArguments().getSerializable("intent_key_for_cashier_member");
        }
        super.initData();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View item = View.inflate(getActivity(), R.layout.act_cashier_member_detail_charge_item, null);
        // Rows use a fixed 36dp height, the same as the header view built in addFixedHeadView.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(36f)));
        return new CashierMemberDetailChargeFragment.ViewHolder(item);
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected View addFixedHeadView() {
        View headTitleView = View.inflate(getActivity(), R.layout.act_cashier_member_detail_charge_header, null);
        headTitleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(36f)));
        return headTitleView;
    }

    @Override
    public void onRefresh(int action) {
        // Action 1 is a full reload: back to page 1 with the old rows cleared. Any other action
        // advances to the next page and appends the rows fetched for it.
        if (action == 1) {
            page = 1;
            mListData.clear();
            getAdapter().notifyDataSetChanged();
            getMemberRechargeBillListData();
        } else {
            page++;
            getMemberRechargeBillListData();
        }
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.OtherTage;
    }

    private void getMemberRechargeBillListData() {
        // Non-empty results are appended to mListData. On page 1 the first row is also selected,
        // which sets the buttons and highlight. Success and failure both call onRefreshCompleted
        // so the list leaves its refreshing state.
        CashierOrderModel.getInstance().getMemberRechargeBillListData(getRequestParmas(), new HttpResponseListener<List<MemberRechargeBillBean>>() {
            @Override
            public void onSuccess(List<MemberRechargeBillBean> memberRechargeBillBeans) {
                if(CollectionUtils.isNotEmpty(memberRechargeBillBeans)){
                    mListData.addAll(memberRechargeBillBeans);
                    if(page==1){
                        selectBill(0);
                    }
                }
                notifyDataSetChanged();
                onRefreshCompleted();
            }
            @Override
            public void onFailure(HttpResponseException e) {
                ToastUtils.showShort(e.getMessage());
                notifyDataSetChanged();
                onRefreshCompleted();
            }
        });

    }

    /**
     * Filters go into other_params as a JSON string of objects with keys value, filed and where.
     * There is always an equality on customer_id and one on payment_status_id, plus a like match
     * on bill_no only when keywords is non-empty.
     */
    private Map<String, Object> getRequestParmas() {
        Map<String, Object> params = new HashMap<String, Object>();
        JSONArray jsonArray = new JSONArray();
        JSONObject otherParams = new JSONObject();
        otherParams.put("value", memberId);
        otherParams.put("filed", "customer_id");
        otherParams.put("where", "eq");
        jsonArray.add(otherParams);

        JSONObject orderStatusParams = new JSONObject();
        orderStatusParams.put("value", 1);
        orderStatusParams.put("filed", "payment_status_id");
        orderStatusParams.put("where", "eq");
        jsonArray.add(orderStatusParams);

        if (!TextUtils.isEmpty(keywords)) {
            JSONObject keywordsParams = new JSONObject();
            keywordsParams.put("value", keywords);
            keywordsParams.put("filed", "bill_no");
            keywordsParams.put("where", "like");
            jsonArray.add(keywordsParams);
        }
        params.put("other_params", jsonArray.toJSONString());

        // Company id comes from preferences with a default of 0L.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", (long)0));
        params.put("page_size", 25);
        // start_index receives the page counter itself (1, 2, 3...), alongside a fixed page_size
        // of 25.
        params.put("start_index", page);

        params.put("object_key", "bill_membership_recharge");

        return params;
    }

    /**
     * Non-static inner holder, so it reads the fragment's mListData and selectedMemberRechargeBill
     * directly and routes taps to selectBill.
     */
    class ViewHolder extends BaseViewHolder {
        private TextView mSerialNumText;
        private TextView mChargeTimeText;
        private TextView mProductNumText;
        private TextView mRealChargeText;
        private TextView mGiftChargeText;
        private TextView mTotalChargeText;
        private TextView mPayTypeText;
        private LinearLayout mllDetatlCharge;

        public ViewHolder(View itemView) {
            super(itemView);
            mSerialNumText = itemView.findViewById(R.id.item_cashier_detail_charge_serial_number);
            mProductNumText = itemView.findViewById(R.id.item_cashier_detail_charge_product_no);
            mRealChargeText = itemView.findViewById(R.id.item_cashier_detail_charge_real_charge);
            mGiftChargeText = itemView.findViewById(R.id.item_cashier_detail_charge_gift_charge);
            mTotalChargeText = itemView.findViewById(R.id.item_cashier_detail_charge_total_charge);
            mChargeTimeText = itemView.findViewById(R.id.item_cashier_detail_charge_time);
            mPayTypeText = itemView.findViewById(R.id.item_cashier_detail_charge_pay_type);
            mllDetatlCharge = itemView.findViewById(R.id.ll_detail_charge);
        }

        @Override
        protected void onItemClick(View view, int position) {
            selectBill(position);
        }

        @Override
        protected void onBindViewHolder(int position) {
            MemberRechargeBillBean rechargeBillBean = mListData.get(position);
            // The three money columns are formatted to two decimal places.
            String realChargeStr = ErpNumberHelper.getKeepDecimalNumStr(rechargeBillBean.getBill_amount(), 2);
            String giftChargeStr = ErpNumberHelper.getKeepDecimalNumStr(rechargeBillBean.getDonation_amount(), 2);
            String totalChargeStr = ErpNumberHelper.getKeepDecimalNumStr(rechargeBillBean.getTotal_amount(), 2);

            // Row numbers are one-based: position 0 shows the number generated for 1.
            mSerialNumText.setText(CashierTableView.genrateRowNo(position+1));
            mProductNumText.setText(rechargeBillBean.getBill_no());
            mRealChargeText.setText(realChargeStr);
            mGiftChargeText.setText(giftChargeStr);
            mTotalChargeText.setText(totalChargeStr);
            String chargeTimeStr = DateUtils.format(rechargeBillBean.getRecharge_time(),"yyyy-MM-dd HH:mm:ss");
            mChargeTimeText.setText(chargeTimeStr);
            mPayTypeText.setText(rechargeBillBean.getPay_type_name());
            // The background is reset first because holders are reused. Odd positions then get the
            // stripe colour, and the selected bill's colour is applied last so it overrides the
            // stripe.
            mllDetatlCharge.setBackgroundColor(Color.TRANSPARENT);
            if (position % 2 == 1) {
                mllDetatlCharge.setBackgroundColor(Color.parseColor("#eff2f5"));
            }
            if(selectedMemberRechargeBill==rechargeBillBean){
                int selectColor = Color.parseColor("#FFABFACE");
                mllDetatlCharge.setBackgroundColor(selectColor);

            }

        }
    }

    /**
     * billAmout is the cash part and donationAmount the gift part of the refund. Without a
     * selected bill it only shows a toast. Otherwise it shows the loading dialog, posts the
     * refund, and on success checks that the returned payment status equals
     * CashierConstans.SATAUS_OPEN_STR.
     */
    private void submitRefundAction(double billAmout,double donationAmount){

        if (selectedMemberRechargeBill == null) {
            ToastUtils.showLong(IworkerApplication.getContext().getString(R.string.member_recharge_tip_pls_select_bill));
            return;
        }
        if (null == loadDialog) {
            loadDialog = PromptManager.showMaterialLoadView(getActivity(), IworkerApplication.getContext().getString(R.string.loading_text_data_uploading));
        } else {
            loadDialog.show();
        }

        Map<String, Object> params=getRequestParams(billAmout,donationAmount);
        CashierMemberModel.getInstance().submitRelatedRechargeRefund(params, new HttpResponseListener<CashierMemberRecharegeRefundBean>() {
            @Override
            public void onSuccess(CashierMemberRecharegeRefundBean recharegeRefundBean) {
                // Printing and the member refresh run only for that status. printTicket is called
                // first, so the ticket is built from memberBean as it was before refreshMemberInfo
                // replaces it.
                if(recharegeRefundBean!=null&& CashierConstans.SATAUS_OPEN_STR.equals(recharegeRefundBean.getPayment_status_id())){
                    ToastUtils.showLong("退款成功");
                    printTicket(recharegeRefundBean);
                    refreshMemberInfo();
                }else {
                    ToastUtils.showLong("退款失败，请重试");

                }
                // The list is reloaded from page 1 on either success branch so refunded amounts
                // and button states reflect the server. On failure the list is not reloaded.
                onRefresh(1);
                loadDialog.dismiss();

            }

            @Override
            public void onFailure(HttpResponseException error) {
                ToastUtils.showLong(error.getMessage());
                loadDialog.dismiss();
            }
        });
    }

    /**
     * Looks the member up again by phone. On success it replaces memberBean so the next popup uses
     * the new balance; a null result keeps the old bean and shows a not-found toast.
     */
    private void refreshMemberInfo() {
        Map<String,Object> params = new HashMap<>();
        String phone = memberBean.getPhone();
        params.put("search", phone);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
        CashierMemberModel.getInstance().getMemberDetail(params, new HttpResponseListener<CashierMemberBean>() {
            @Override
            public void onSuccess(CashierMemberBean cashierMemberBean) {
                if(cashierMemberBean!=null){
                    memberBean = cashierMemberBean;
                }else {
                    ToastUtils.showLong(IworkerApplication.getContext().getString(R.string.toast_tip_member_no_find));
                }
            }

            @Override
            public void onFailure(HttpResponseException error) {
                ToastUtils.showShort(error.toString());
            }
        });
    }

    /**
     * Returns early when printing is disabled in the cashier config, and skips printing if the
     * converter returns no print bean. Print failures use the main-thread toast variant.
     */
    private void printTicket(CashierMemberRecharegeRefundBean recharegeRefundBean) {
        if(!CashierConfigManager.getInstance().isStartPrinter()){
            return;
        }
        CashierMemberRefundRechargePrintBean printBean =CashierMemberModel.getInstance().converMemberRefundRechargePrintBean(recharegeRefundBean,memberBean);
        if(printBean!=null){
            CashierMemberRefundRechargePrintTask task = new CashierMemberRefundRechargePrintTask(printBean, new CashierPrinterListener() {
                @Override
                public void onPrintFailure(String reason) {
                    ToastUtils.showShortMainThread(IworkerApplication.getContext().getString(R.string.toast_tip_print_failure));
                }

                @Override
                public void onPrintFinish() {

                }
            });
            CashierPrinterManager.getInstance().print(task);
        }
    }

    /**
     * Builds save_data as a one-element array holding a header structure for a
     * bill_membership_refund that points back to the selected recharge bill. Cash 70 and gift 15
     * give bill_amount 70, refund_donation_amount 15 and refund_amount 85.
     */
    private Map<String, Object> getRequestParams(double billAmout,double donationAmount) {
        Map<String, Object> params = new HashMap<>();
        // Company id here comes from GlobalVariableUtils, while the list request reads it from
        // preferences.
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        params.put("object_key", "bill_membership_refund");
        JSONArray array = new JSONArray();

        JSONObject headerObj = new JSONObject();
        JSONObject data = new JSONObject();
        data.put("device_no", CashierConfigManager.getInstance().getDeviceNo());
        data.put("device_info", CashierConfigManager.getInstance().getDeviceInfo());
        // Saler id and name are sent only when a saler is selected in the cashier config.
        if (CashierConfigManager.getInstance().getSelectedSaler() != null) {
            data.put("saler_id", CashierConfigManager.getInstance().getSelectedSaler().getId());
            data.put("saler_name", CashierConfigManager.getInstance().getSelectedSaler().getName());
        }
        // Bill date is the current time in whole seconds (milliseconds divided by 1000).
        data.put("bill_date", System.currentTimeMillis() / 1000);
        data.put("customer_id", selectedMemberRechargeBill.getCustomer_id());
        data.put("customer_name", selectedMemberRechargeBill.getCustomer_name());
        // An empty store id or name on the bill falls back to the store set in the cashier config.
        data.put("store_id", TextUtils.isEmpty(selectedMemberRechargeBill.getStore_id())? CashierConfigManager.getInstance().getStoreId():selectedMemberRechargeBill.getStore_id());
        data.put("store_name", TextUtils.isEmpty(selectedMemberRechargeBill.getStore_name())? CashierConfigManager.getInstance().getStoreName():selectedMemberRechargeBill.getStore_name());
        data.put("source_bill_no", selectedMemberRechargeBill.getBill_no());
        data.put("source_bill_id", selectedMemberRechargeBill.getData_id());
        data.put("source_rule_id", "");
        data.put("source_rule_key", "bill_membership_recharge_to_bill_membership_refund");
        data.put("source_object_key", ErpCommonEnum.BillType.MEMBER_RECHARGE.getObject_key());
        data.put("card_no",memberBean.getCard_no());
        data.put("phone",memberBean.getPhone());
        data.put("pay_type_code",selectedMemberRechargeBill.getPay_type_code());
        data.put("pay_type_name",selectedMemberRechargeBill.getPay_type_name());
        data.put("bill_amount", billAmout);//退款金额
        data.put("refund_donation_amount", donationAmount);//退款赠送金额
        data.put("refund_amount", billAmout+donationAmount);//退款总金额

        headerObj.put("data", data);
        headerObj.put("structure", "header");
        array.add(headerObj);
        params.put("save_data", array);
        return params;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the loading dialog together with the view so it is not left on screen.
        PromptManager.dismissDialog(loadDialog);
    }
}
