/*
 * A cashier popup that looks up a store member by the number or phone typed in, shows that
 * member's details, and leads to consumption, recharge, refund, bill-list or edit screens.
 * getContentView inflates the layout and binds every view field, and initEvent routes all button
 * clicks to onClick. The next button hands the keyword to the presenter's queryMemberDetail. The
 * contract callback showMemberDetail then switches between the input panel and the result panel.
 * The loaded member lives in the presenter and is read back through getCurrentMember by every
 * action. Consumption fetches a member price plan, stores it in MemberPriceManager, posts an
 * EventBus event carrying the member and pay type, and closes the popup.
 */
package com.jw.iworker.module.erpSystem.cashier.module.member;

import android.app.Presentation;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.BindMemberAndPayWrapBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceParseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.MemberPriceManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierMemberQueryContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierMemberModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.FrontCashierModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierMemberQueryPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.erpSystem.cashier.widget.RoundRectDrawable;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CashierMemberQueryActivity extends BasePopupStyleMvpActivity<CashierMemberQueryPresenter> implements CashierMemberQueryContrat.ICashierMemberQueryView,View.OnClickListener {
    /**
     * Extra key read in onActivityResult; a child screen that returns it as true makes this popup
     * query the current member again by phone.
     */
    public static final String IS_REFRESH = "is_refresh";
    //消费
    private CashierColorButton mBtnConsumption;

    private CashierColorButton mBtnDetail;
    //充值
    private CashierColorButton mBtnCharge;
    //编辑
    private CashierColorButton mBtnEditMember;
    //取消
    private CashierColorButton mBtnCancel;

    private EditText mEtQueryInput;//查询的输入框

    private CashierColorButton mBtnQueryNextAction;//下一步查询的按钮
    private CashierColorButton mBtnCreateNewMember;//创建新会员的按钮
    private CashierColorButton mBtnRechargeRefund;//会员退款的按钮


    private TextView mTvMemberAddress;
    private LinearLayout mLlQueryResultContainer;

    private LinearLayout mLlQueryInputContainer;

    private TextView mTvMemberManager, mTvMemberStore;


    private TextView mTvMemberName;

    private TextView mTvMemberNo;

    private TextView mTvMemberLevel;

    private TextView mTvMemberMobile;

    private TextView mTvMemberSex;

    private TextView mTvMemberBirthday;

    private TextView mTvMemberBalance;

    private TextView mTvMemberCumulativeConsumption;

    private TextView mTvMemberAvailableIntegral;


    /**
     * Holder for the VIP badge; getContentView gives it a dark rounded-rectangle background.
     */
    private FrameLayout mFlVipFlagContainer;


    /**
     * Sets the popup to be centred, 690dp wide (converted to pixels) and wrap-content high, then
     * inflates the layout and binds each field. initEvent and showMemberDetail dereference these
     * fields without null checks, so each id must exist in act_cashier_member_query.
     */
    @Override
    protected View getContentView() {
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(690), ViewGroup.LayoutParams.WRAP_CONTENT);
        View mView = View.inflate(this, R.layout.act_cashier_member_query,null);
        mBtnConsumption = (CashierColorButton) mView.findViewById(R.id.cashier_member_query_result_consumption_btn);
        mBtnDetail = (CashierColorButton) mView.findViewById(R.id.cashier_member_query_result_detail_btn);
        mBtnCharge = (CashierColorButton) mView.findViewById(R.id.cashier_member_query_result_recharge_btn);
        mBtnEditMember = (CashierColorButton) mView.findViewById(R.id.cashier_member_query_result_edit_btn);
        mBtnCancel = (CashierColorButton) mView.findViewById(R.id.cashier_member_query_result_cancel_btn);
        mEtQueryInput = (EditText) mView.findViewById(R.id.cashier_member_query_keywords_input_et);
        mBtnQueryNextAction = (CashierColorButton) mView.findViewById(R.id.cashier_member_query_next_btn);
        mBtnCreateNewMember = (CashierColorButton) mView.findViewById(R.id.cashier_member_query_create_btn);
        mBtnRechargeRefund = (CashierColorButton) mView.findViewById(R.id.cashier_member_query_result_recharge_refund_btn);
        mTvMemberAddress = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_address);
        mLlQueryResultContainer = (LinearLayout) mView.findViewById(R.id.cashier_member_query_result_container);
        mLlQueryInputContainer = (LinearLayout) mView.findViewById(R.id.cashier_member_query_input_container);
        mTvMemberManager = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_manager);
        mTvMemberStore = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_store);

        mTvMemberName = (TextView) mView.findViewById(R.id.cashier_member_query_result_name);
        mTvMemberNo = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_no);
        mTvMemberLevel = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_level);
        mTvMemberMobile = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_mobile);
        mTvMemberSex = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_sex);
        mTvMemberBirthday = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_birthday);
        mTvMemberBalance = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_balance);
        mTvMemberCumulativeConsumption = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_cumulative_consumption);
        mTvMemberAvailableIntegral = (TextView) mView.findViewById(R.id.cashier_member_query_result_member_available_integral);

        mFlVipFlagContainer = (FrameLayout) mView.findViewById(R.id.cashier_member_vip_flag_container);
        ViewUtils.setEditTextGetFoucs(mEtQueryInput);


        // setBackground exists only from API 16, so older versions fall back to the deprecated
        // setBackgroundDrawable with the same drawable (colour black_333, radius argument 6).
        if(Build.VERSION.SDK_INT >= 16){
            mFlVipFlagContainer.setBackground(new RoundRectDrawable(getResources().getColor(R.color.black_333), 6));
        }else{
            mFlVipFlagContainer.setBackgroundDrawable(new RoundRectDrawable(getResources().getColor(R.color.black_333), 6));
        }


        return mView;
    }

    @Override
    protected String getPopupTitle() {
        return getString(R.string.popup_title_member);
    }

    @Override
    protected CashierMemberQueryPresenter loadPresenter() {
        // The presenter gets this activity as its view and the shared CashierMemberModel singleton
        // as its model.
        return new CashierMemberQueryPresenter(this,CashierMemberModel.getInstance());
    }

    @Override
    protected void initEvent() {
        mBtnConsumption.setOnClickListener(this);
        mBtnCharge.setOnClickListener(this);
        mBtnDetail.setOnClickListener(this);
        mBtnEditMember.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnQueryNextAction.setOnClickListener(this);
        mBtnCreateNewMember.setOnClickListener(this);
        mBtnRechargeRefund.setOnClickListener(this);
        // Enter is acted on only on ACTION_UP, so one key press triggers one query rather than
        // two. It goes through performClick, so a keyboard or scanner Enter gets the same
        // empty-input check as a tap. Returning false leaves the key to the EditText as well.
        mEtQueryInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    if(event.getAction() == KeyEvent.ACTION_UP){
                        mBtnQueryNextAction.performClick();
                    }

                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both the create button and the edit button open toMemberEditPage; the editor receives a
        // member only when one is currently loaded.
        switch (v.getId()){
            case R.id.cashier_member_query_result_consumption_btn:
                //这边要查询折扣方案（会员类）
                toGetMemberPricePlan();

                break;

                case R.id.cashier_member_query_result_detail_btn:
                    //会员详情
                    toMemberRelationBillListPage();
                    break;
            case R.id.cashier_member_query_result_recharge_btn:
                //充值
                toMemberRechargePage();

                break;
            case R.id.cashier_member_query_result_edit_btn:
                //编辑
                toMemberEditPage();
                break;
                case R.id.cashier_member_query_result_recharge_refund_btn:
                //退款
                toRechargeRefundPage();
                break;
            case R.id.cashier_member_query_result_cancel_btn:
                //退出
                finish();
                break;
            case R.id.cashier_member_query_next_btn:
                // An empty field shows a toast and stops here. Text made only of spaces is not
                // empty for TextUtils.isEmpty and is sent to the presenter as typed.
                String keyword = mEtQueryInput.getText().toString();
                if(TextUtils.isEmpty(keyword)){
                    toast(getString(R.string.toast_tip_pls_enter_member_no_or_phone));
                    return;
                }
                getPresenter().queryMemberDetail(keyword);
                break;
            case R.id.cashier_member_query_create_btn:
                //新建会员
                toMemberEditPage();
                break;
            default:
                break;
        }
    }

    //获取折扣方案的接口
    private void toGetMemberPricePlan(){
        // Builds the price-plan request: company id from preferences (0 when unset), a Unix
        // timestamp in seconds (e.g. 1700000000123 ms / 1000 = 1700000000), the configured store
        // id, and all_plan set to 1.
        showLoadDialog(IworkerApplication.getContext().getString(R.string.cashier_loading_member_price_plan));
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
        params.put("timestamp", System.currentTimeMillis()/1000);
        params.put("store_id", CashierConfigManager.getInstance().getStoreId());
        params.put("all_plan",1);


        // Customer id and grade are added only when a member is loaded; otherwise the request
        // carries only the store-level parameters.
        CashierMemberBean cashierMemberBean = getPresenter().getCurrentMember();
        if(cashierMemberBean != null){
            //有选中用户
            params.put("customer_id",cashierMemberBean.getId());
            //customer_grade 是用户的等级
            params.put("customer_grade",cashierMemberBean.getLevel_seq());

        }
        // The loading dialog opened above is hidden on both success and failure, and a failure
        // shows the exception message as a toast.
        FrontCashierModel.getInstance().getStoreMemberPrice(params, new HttpResponseListener<CashierMemberPriceParseBean>() {
            @Override
            public void onSuccess(CashierMemberPriceParseBean data) {
                hideLoadDialog();
                // The plan is stored in MemberPriceManager before refreshCartWithMemberPrice posts
                // the bind event, in that order.
                MemberPriceManager.getInstance().initMemberPriceProgram(data);
                refreshCartWithMemberPrice();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                hideLoadDialog();
                toast(e.getMessage());
            }

        });

    }

    /**
     * Reads the pay type the caller passed in; it stays -1 when the extra is absent or the intent
     * is null. It wraps the current member (possibly null) with that pay type, posts it on the
     * default EventBus under EVENT_CODE_BIND_MEMBER_AND_PAY, and closes the popup.
     */
    private void refreshCartWithMemberPrice(){
        Intent intent = getIntent();
        int payType = -1;
        if (intent != null) {
            payType = intent.getIntExtra("intent_key_for_action_pay_type",
                    -1);
        }
        BindMemberAndPayWrapBean bindMemberAndPayWrapBean = new BindMemberAndPayWrapBean(getPresenter().getCurrentMember(),payType);
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_BIND_MEMBER_AND_PAY,bindMemberAndPayWrapBean));

        finish();
    }
    /**
     * 跳到充值退款的界面
     */
    private void toRechargeRefundPage(){
        // Member extras are attached only when a member is loaded. Request code 193 is shared by
        // every child screen, and onActivityResult does not check which screen returned.
        Intent intent = new Intent(CashierMemberQueryActivity.this,CashierMemberRechargeRefundActivity.class);
        CashierMemberBean cashierMemberBean = getPresenter().getCurrentMember();
        if(cashierMemberBean != null){
            intent.putExtra("intent_key_for_cashier_member",cashierMemberBean);
            intent.putExtra("intent_key_for_member_id",cashierMemberBean.getId());
        }
        startActivityForResult(intent,193);
    }
    /**
     * 跳到会员关联单据列表页面
     */
    private void toMemberRelationBillListPage(){
        Intent intent = new Intent(CashierMemberQueryActivity.this,CashierMemberRelationBillListActivity.class);
        CashierMemberBean cashierMemberBean = getPresenter().getCurrentMember();
        if(cashierMemberBean != null){
            intent.putExtra("intent_key_for_cashier_member",cashierMemberBean);
            intent.putExtra("intent_key_for_member_id",cashierMemberBean.getId());
        }
        startActivityForResult(intent,193);
    }



    /**
     * A null bean returns the popup to the input panel, hides every action button except cancel,
     * clears the text fields and puts zero placeholders ("0.00", "0.00", "0") in the money and
     * points fields. A non-null bean shows the result panel and all actions, and fills each field
     * from the bean.
     */
    @Override
    public void showMemberDetail(CashierMemberBean bean) {

        if(bean == null){
            mLlQueryResultContainer.setVisibility(View.GONE);
            mLlQueryInputContainer.setVisibility(View.VISIBLE);
            mBtnConsumption.setVisibility(View.GONE);
            mBtnDetail.setVisibility(View.GONE);
            mBtnCharge.setVisibility(View.GONE);
            mBtnEditMember.setVisibility(View.GONE);
            mBtnRechargeRefund.setVisibility(View.GONE);

            mTvMemberName.setText("");
            mTvMemberNo.setText("");
            mTvMemberLevel.setText("");
            mTvMemberMobile.setText("");
            mTvMemberSex.setText("");
            mTvMemberBirthday.setText("");
            mTvMemberBalance.setText("0.00");
            mTvMemberCumulativeConsumption.setText("0.00");
            mTvMemberAvailableIntegral.setText("0");
        }else{
            mBtnConsumption.setVisibility(View.VISIBLE);
            mBtnCharge.setVisibility(View.VISIBLE);
            mBtnDetail.setVisibility(View.VISIBLE);
            mBtnEditMember.setVisibility(View.VISIBLE);
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnRechargeRefund.setVisibility(View.VISIBLE);
            mLlQueryResultContainer.setVisibility(View.VISIBLE);
            mLlQueryInputContainer.setVisibility(View.GONE);

            mTvMemberName.setText(bean.getName());
            mTvMemberNo.setText(bean.getCard_no());
            mTvMemberLevel.setText(bean.getLevel_name());
            mTvMemberMobile.setText(bean.getPhone());

            mTvMemberSex.setText(bean.getGender_name());

            mTvMemberStore.setText(bean.getStore_name());

            mTvMemberManager.setText(bean.getMember_leader_name());

            mTvMemberAddress.setText(bean.getAddress());

            // Birthday is a string of epoch seconds multiplied by 1000 to get milliseconds, e.g.
            // "86400" gives 86400000 ms, which is then formatted as yyyy-MM-dd. A value that does
            // not parse is only printed, and the birthday field keeps its previous text.
            if(bean.getBirthday() != null){
                try{
                    long params = Long.parseLong(bean.getBirthday());
                    mTvMemberBirthday.setText(DateUtils.format(params * 1000,"yyyy-MM-dd"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // Balance and total expense are shown through ErpNumberHelper with 2 decimal places,
            // while points are shown as returned.
            mTvMemberBalance.setText(""+ ErpNumberHelper.getKeepDecimalNumStr(bean.getBalance(), 2));
            mTvMemberCumulativeConsumption.setText(""+ErpNumberHelper.getKeepDecimalNumStr(bean.getTotal_expense(), 2));
            mTvMemberAvailableIntegral.setText(""+bean.getTotal_integral());


        }
    }

    /**
     * Passes the loaded member, if any, and starts the recharge screen for result. Because
     * finish() follows at once, this popup closes, and the recharge screen's result is not handled
     * by this instance.
     */
    @Override
    public void toMemberRechargePage() {
        Intent intent = new Intent(CashierMemberQueryActivity.this,CashierMemberRechargeActivity.class);
        CashierMemberBean cashierMemberBean = getPresenter().getCurrentMember();
        if(cashierMemberBean != null){
            intent.putExtra("intent_key_for_cashier_member",cashierMemberBean);
        }

        startActivityForResult(intent,193);
        finish();

    }

    /**
     * With no member loaded the editor opens without member data, which is the path the create
     * button takes. This popup closes right after starting it.
     */
    @Override
    public void toMemberEditPage() {
        Intent intent = new Intent(CashierMemberQueryActivity.this,CashierMemberAddOrEditActivity.class);
        CashierMemberBean cashierMemberBean = getPresenter().getCurrentMember();
        if(cashierMemberBean != null){
            intent.putExtra("intent_key_for_cashier_member",cashierMemberBean);
        }
        startActivity(intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reacts to any request code. Nothing happens when data is null, when is_refresh is missing or
     * false, or when no member is loaded; otherwise the member is fetched again by stored phone,
     * which ends in showMemberDetail with fresh values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            boolean is_refresh = data.getBooleanExtra(IS_REFRESH, false);
            if (is_refresh){
                CashierMemberBean cashierMemberBean = getPresenter().getCurrentMember();
                if(cashierMemberBean != null){
                    String phone = cashierMemberBean.getPhone();
                    getPresenter().queryMemberDetail(phone);
                }
            }
        }
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected int getActivityTag() {
        // The tag returned is the resource id R.integer.CashierMemberQueryActivity, not the
        // integer value it holds.
        return R.integer.CashierMemberQueryActivity;
    }

    /**
     * Returns null, so this screen supplies no Presentation for a secondary display.
     */
    @Override
    protected Presentation initPresentation() {
        return null;
    }
}
