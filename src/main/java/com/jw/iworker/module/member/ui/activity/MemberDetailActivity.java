/*
 * Shows one member's profile and links to the recharge, expense, score, balance, business-bill and
 * edit screens. initData takes either a serialized MemberModel or a bare id from the launching
 * Intent. onResume draws any model already held, then always calls getMemberDetailForNet, whose
 * reply replaces memberModel, passes it to DbHandler.add, reveals the edit and delete buttons from
 * the "btns" array and starts getMemberDetailTemplate. That template request picks the custom
 * fields and addViewKey from the header, then loads a second template to lay those fields out. The
 * edit button appears only once the detail reply has granted edit and the template reply has
 * supplied addViewKey.
 */
package com.jw.iworker.module.member.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsFilterHelper;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.member.model.MemberModel;
import com.jw.iworker.module.member.parse.MemberModelHelper;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ReflectUtils;
import com.jw.iworker.util.SmsUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.AlertUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.alertView.AlertViewLikeIp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MemberDetailActivity extends BaseActivity{
    /**
     * Intent extra key for a serialized MemberModel; when present it is drawn at once and its id
     * is used for the refresh request.
     */
    public static String SEND_MEMBER_MODEL_PARAMETER = "send_member_model_parameter";
    /**
     * Intent extra key for a long member id, read only when no model came through; it defaults to
     * 0.
     */
    public static String SEND_MEMBER_ID_PARAMETER = "send_member_id_parameter";

    private TextView memberCurrentBalanceTv;
    private TextView  memberCurrentScoreTv;

    /**
     * Current member, null until it arrives from the Intent or the detail reply; each click
     * handler checks it before use, and each successful detail reply replaces it.
     */
    private MemberModel memberModel;
    /**
     * Id for the detail request while memberModel is still null.
     */
    private long memberId;
    private RelativeLayout memberCumulativeLayout;
    private RelativeLayout memberCurrentScoreLayout;
    private RelativeLayout memberCurrentBalanceLayout;
    private ImageView memberDeleterBt,memberEditBt;
    /**
     * Labels for the phone action sheet, filled in initData; index 0 is SMS and index 1 is a call,
     * which matches the positions tested in addPhoneSelectView.
     */
    private String[] mShowStr;

    private ContentRelativeLayout memberUserNameCrl,memberPhoneNumberCrl,memberGenderCrl,memberBirthdayCrl,memberCartNoCrl;
    private ImageView memberCurrentBalanceIv;
    private ContentRelativeLayout memberBusinessCount;

    /**
     * Taken from the "add_view_key" entry of the member template header and sent to the edit
     * screen as "view_key".
     */
    private String addViewKey;
    /**
     * Set to true when the "btns" text of a detail reply contains "edit"; nothing in this class
     * sets it back to false.
     */
    private boolean isHasEditAuthority;

    @Override
    protected int getLayoutResId() {
        return R.layout.member_detail_layout;
    }

    @Override
    protected void initView() {
        setText(R.string.member_detail_title);

        // 会员信息
        memberUserNameCrl = findViewById(R.id.member_detail_user_name_crl);
        memberPhoneNumberCrl = findViewById(R.id.member_detail_phone_number_crl);
        memberGenderCrl = findViewById(R.id.member_detail_gender_crl);
        memberBirthdayCrl = findViewById(R.id.member_detail_birthday_crl);
        memberBusinessCount = findViewById(R.id.member_detail_member_business);

        memberTopNameTv = (TextView) findViewById(R.id.member_detail_top_name_tv);
        memberTopLevelTv = (TextView) findViewById(R.id.member_detail_top_level_tv);
        memberTopNumberTv = (TextView) findViewById(R.id.member_detail_top_number_tv);
        memberCartNoCrl = findViewById(R.id.member_detail_card_number_crl);

        memberNodeTv = (TextView) findViewById(R.id.member_detail_note_tv);

        memberTopCumulativeNumberTv = (TextView) findViewById(R.id.member_detail_cumulative_number_tv);
        memberCurrentScoreTv = (TextView)findViewById(R.id.member_detail_current_score_tv);
        memberCumulativeLayout = (RelativeLayout)findViewById(R.id.member_detail_cumulative_layout);
        memberCurrentScoreLayout = (RelativeLayout)findViewById(R.id.member_detail_current_score_layout);

        memberDeleterBt = (ImageView)findViewById(R.id.member_detail_message_delete);
        memberEditBt = (ImageView)findViewById(R.id.member_detail_message_edit);

        // Edit and delete start hidden and are shown only from the network replies.
        memberDeleterBt.setVisibility(View.GONE);
        memberEditBt.setVisibility(View.GONE);

        //当前余额
        memberCurrentBalanceLayout = getViewById(R.id.member_detail_current_balance_layout);
        memberCurrentBalanceIv = getViewById(R.id.member_detail_current_balance_iv);
        memberCurrentBalanceTv = getViewById(R.id.current_balance_tv);

        mLlMemberDetailContaier = findViewById(R.id.member_detail_note_container_ll);
        // The note container is hidden here and this class never shows it again.
        mLlMemberDetailContaier.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        // The recharge button passes the member's id, name, card number and phone; taps before a
        // model exists do nothing.
        setRightText(getString(R.string.member_button_recharge), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberModel == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(MemberDetailActivity.this,MemberRechargeActivity.class);
                intent.putExtra("member_id",memberModel.getId());
                intent.putExtra("member_name",memberModel.getName());
                intent.putExtra("card_no",memberModel.getCard_no());
                intent.putExtra("phone",memberModel.getPhone());
                startActivity(intent);
            }
        });


        // Deletion goes through the confirmation dialog in deleteMemberToNet.
        memberDeleterBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMemberToNet();

            }
        });

        memberEditBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(memberModel != null){
                    Intent intent = new Intent(MemberDetailActivity.this,ToolsEditMemberActivity.class);
                    // addViewKey comes from the template header in getMemberDetailTemplate. The
                    // button is only made visible once that key is known.
                    intent.putExtra("view_key",addViewKey);
                    intent.putExtra("data_id",memberModel.getId());
                    intent.putExtra("search_input_type",1);
                    startActivity(intent);
                }

            }
        });

        // The analytics event is sent before the null check, so it fires even when no model has
        // loaded yet. The same holds for the score and balance rows below.
        memberCumulativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName() + "-" + getString(R.string.event_member_total_expense));

                if(memberModel != null){
                    Intent intent = new Intent(MemberDetailActivity.this,MemberRecordActivity.class);
                    intent.putExtra(MemberRecordActivity.INCOMING_MEMBER_ID,memberModel.getId());
                    intent.putExtra(MemberRecordActivity.TOTAL_EXPENSE_MONEY,memberModel.getTotal_expense());
                    startActivity(intent);
                }

            }
        });

        memberCurrentScoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName() + "-" + getString(R.string.event_member_total_score));

                if(memberModel != null){
                    Intent intent = new Intent(MemberDetailActivity.this,MemberScoreRecordActivity.class);
                    intent.putExtra(MemberScoreRecordActivity.INCOMING_MEMBER_ID,memberModel.getId());
                    // Sends the member's id with the total score so the record screen can show it.
                    intent.putExtra(MemberScoreRecordActivity.TOTAL_SCORE_NUMBER,memberModel.getTotal_integral());
                    startActivity(intent);
                }

            }
        });

        /**
         * 当前余额
         */
        memberCurrentBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName() + "-" + getString(R.string.member_detail_current_balance));

                if(memberModel != null){
                    Intent intent = new Intent(MemberDetailActivity.this,MemberBalanceRecordActivity.class);
                    intent.putExtra(MemberBalanceRecordActivity.INCOMING_MEMBER_ID,memberModel.getId());
                    // Passes the current balance together with the id.
                    intent.putExtra(MemberBalanceRecordActivity.CURRENT_BALANCE_MONEY,memberModel.getBalance());
                    startActivity(intent);
                }
            }
        });


        // The phone row opens the SMS/call sheet only when the member has a phone number that is
        // not blank.
        memberPhoneNumberCrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(memberModel != null){
                    if(StringUtils.isNotBlank(memberModel.getPhone())){
                        addPhoneSelectView();
                    }
                }
            }
        });

        // Opens the generic tools list for member business bills. The member's id, name and phone
        // go along as JSON in "template_other_param".
        memberBusinessCount.setOnClickListener(v -> {
            if(memberModel != null) {
                Intent intent = new Intent();
                intent.setClass(MemberDetailActivity.this, ToolsListActivity.class);
                intent.putExtra("object_key", ErpCommonEnum.BillType.BILL_MEMBER_BUSINESS.getObject_key());
                intent.putExtra("tools_title", "会员业务跟进单");
                intent.putExtra("no_filter_btn_params", false);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("member_id", memberModel.getId());
                jsonObject.put("member_name", memberModel.getName());
                jsonObject.put("phone", memberModel.getPhone());
                intent.putExtra("template_other_param", jsonObject.toJSONString());

                List<ToolsFilterParamsBean> otherParams = new ArrayList<>();
                // A single filter on field member_id with this member's id as its value, joined
                // with AND. The comparison code comes from getFilterWhereParams(1).
                ToolsFilterParamsBean otherParam = new ToolsFilterParamsBean.Build()
                        .setFields("member_id")
                        .setWhere(ToolsFilterHelper.getFilterWhereParams(1))
                        .build();
                otherParam.setRelation("AND");
                otherParam.setVal(String.valueOf(memberModel.getId()));
                otherParams.add(otherParam);

                // The cast picks the Serializable overload of putExtra; ArrayList implements
                // Serializable.
                intent.putExtra("other_params", (Serializable) otherParams);
                startActivity(intent);
            }
        });

    }

    private TextView memberTopNameTv,memberTopLevelTv,memberTopNumberTv,memberNodeTv,memberTopCumulativeNumberTv;

    private View mLlMemberDetailContaier;


    /**
     * Copies memberModel into the header texts and detail rows. It runs from onResume with the
     * held model and again after each detail reply, and returns at once when the model is null.
     */
    private void setDataToView(){
        if(memberModel == null){
            return;
        }

        memberTopNameTv.setText(memberModel.getName());
        memberTopLevelTv.setText(memberModel.getLevel_name());
        memberTopNumberTv.setText(memberModel.getCard_no());

        // The note is restyled to a fixed color and 15sp on every call.
        memberNodeTv.setText(memberModel.getNote());
        memberNodeTv.setTextColor(getResources().getColor(R.color.no_read_text_color));
        memberNodeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // Total expense gets a yuan sign and two spaces in front and is formatted with a decimal
        // count of 2. The balance below uses the same formatting without the sign.
        memberTopCumulativeNumberTv.setText("¥  " + ErpNumberHelper.getKeepDecimalNumStr(memberModel.getTotal_expense(),2));
        memberCurrentScoreTv.setText(ErpNumberHelper.getIntValue(memberModel.getTotal_integral()));

        memberCurrentBalanceTv.setText(ErpNumberHelper.getKeepDecimalNumStr(memberModel.getBalance(),2));

        memberCartNoCrl.setRightTextViewText(memberModel.getCard_no());
        memberCartNoCrl.setShowArrow(false);

        memberUserNameCrl.setRightTextViewText(memberModel.getName());
        memberUserNameCrl.setShowArrow(false);
        memberUserNameCrl.setRightTextColor(getResources().getColor(R.color.black_666));

        memberPhoneNumberCrl.setRightTextViewText(memberModel.getPhone());

        memberGenderCrl.setRightTextViewText(memberModel.getGender_name());
        memberGenderCrl.setShowArrow(false);
        memberGenderCrl.setRightTextColor(getResources().getColor(R.color.black_666));

        // Birthday arrives as a string of epoch seconds and is multiplied by 1000 to get
        // milliseconds before yyyy-MM-dd formatting; for example "86400" becomes 86400000. Text
        // that is not numeric makes parseLong throw, which leaves the row as it was and prints the
        // stack trace.
        if(!TextUtils.isEmpty(memberModel.getBirthday())) {
            String birthdayStr = memberModel.getBirthday();
            try {
                long birthday = Long.parseLong(birthdayStr);
                String showTime = DateUtils.format(birthday * 1000, "yyyy-MM-dd");
                memberBirthdayCrl.setRightTextViewText(showTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        memberBirthdayCrl.setShowArrow(false);
        memberBirthdayCrl.setRightTextColor(getResources().getColor(R.color.black_666));

        // The business bill count is shown as plain integer text.
        int businessCount = memberModel.getBill_member_business_count();
        memberBusinessCount.setRightTextViewText(businessCount+"");

    }

    @Override
    protected void initData() {
        // The order of these labels fixes the positions handled in addPhoneSelectView.
        mShowStr = new String[] {getString(R.string.send_SMS), getString(R.string.make_phone_call)};
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A serialized model takes priority; the id extra is read only as a fallback.
        if(bundle != null){
            memberModel = (MemberModel) bundle.getSerializable(SEND_MEMBER_MODEL_PARAMETER);
        }
        if(memberModel == null) {
            memberId = intent.getLongExtra(SEND_MEMBER_ID_PARAMETER, 0L);
        }

        // Only the phone row is drawn with an arrow and the primary color, marking it as tappable;
        // the other rows hide their arrows in setDataToView.
        memberPhoneNumberCrl.setShowArrow(true);
        memberPhoneNumberCrl.setRightTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws the cached model right away and then always refetches, so the data refreshes when
        // returning from the edit or recharge screens.
        if(memberModel != null){
            setDataToView();
        }
        getMemberDetailForNet();
    }

    /**
     * 根据ID获取Member数据
     */

    private void getMemberDetailForNet() {
        // Null when no company id is stored; then no request is sent and the screen keeps what it
        // already shows.
        Map params = getDetailParamter();
        if (params != null) {
            NetworkLayerApi.getMemberDetailInfo(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if(jsonObject != null) {
                        // The template is fetched only when the reply has a "member" key. The
                        // try-catch also catches the NullPointerException getMemberDetailTemplate
                        // throws if memberModel is still null.
                        if(jsonObject.containsKey("member")){
                            JSONObject json = jsonObject.getJSONObject("member");
                            if(json != null) {
                                memberModel = MemberModelHelper.memberModelWithDictionary(json);
                                if(memberModel != null) {
                                    setDataToView();
                                    // The parsed model is handed to DbHandler.add after it has
                                    // been drawn.
                                    DbHandler.add(memberModel);
                                }
                            }
                            try {
                                getMemberDetailTemplate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if(jsonObject.containsKey("btns")){
                            // "btns" is matched as raw JSON text, so any entry whose text contains
                            // "edit" or "delete" as a substring grants that button.
                            String btnsStr = jsonObject.getJSONArray("btns").toJSONString();
                            if(StringUtils.isNotBlank(btnsStr)){
                                if(btnsStr.contains("edit")){
                                    // The flag is kept because the template reply may arrive
                                    // later. That callback sets the edit button's visibility from
                                    // this flag and the addViewKey it reads.
                                    isHasEditAuthority = true;
                                    if(!TextUtils.isEmpty(addViewKey)){
                                        memberEditBt.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Delete is shown at once, because unlike edit it needs no
                                // template key.
                                if(btnsStr.contains("delete")){
                                    memberDeleterBt.setVisibility(View.VISIBLE);

                                }
                            }
                        }

                    }
                }
            }, new Response.ErrorListener() {
                // Errors are ignored, so the previous content stays on screen.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
        }

    }

    /**
     * 删除Member
     */
    private void deleteMemberToNet() {
        // The request is sent only after the user confirms; cancelling does nothing.
        AlertUtils.showConfirm(MemberDetailActivity.this, getString(R.string.title_tip), getString(R.string.member_is_delete), new AlertUtils.OnAlertConfirmListener() {
            @Override
            public void onPositive() {
                // Null without a model or a company id, in which case nothing is sent even after
                // confirming.
                Map params = getDeleteParamter();
                if (params != null) {
                    NetworkLayerApi.setMemberDelete(params, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            // On success it broadcasts first, while memberModel is still set, then
                            // shows a toast and closes the screen.
                            sendDelReceiver();
                            ToastUtils.showShort(getResources().getString(R.string.member_delete_successful));
                            finish();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // On failure the screen stays open with a toast.
                            ToastUtils.showShort(getResources().getString(R.string.is_operate_fail));
                        }
                    });
                }
            }

            @Override
            public void onNegative() {
            }
        });

    }

    /**
     * Broadcasts on the sync_list_data_receiver action with sync_action_type 2 and the deleted
     * model, for any receiver registered for that action.
     */
    private void sendDelReceiver() {
        Intent intent = new Intent();
        intent.setAction("com.jw.iworker.sync_list_data_receiver");
        intent.putExtra("sync_action_type",2);
        intent.putExtra("sync_action_data_obj",memberModel);
        sendBroadcast(intent);
    }


    /**
     * Uses the held model's id when there is one, otherwise memberId, which is 0 if none was
     * supplied. Returns null unless the stored company id is positive.
     */
    private Map<String, Object> getDetailParamter() {
        Map<String, Object> params = new HashMap<>();
        // The unboxing cast works because the default is a Long; a stored value of any other type
        // would throw ClassCastException.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        if(companyId > 0) {
            params.put("id", memberModel != null ? memberModel.getId() : memberId);
            params.put("company_id", companyId);

            return params;
        }else{
            return null;
        }
    }

    private Map<String, Object> getDeleteParamter() {
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        if(memberModel != null && companyId > 0) {
            Map<String, Object> params = new HashMap<>();
            JSONArray IDJSONArray = new JSONArray();
            // The ids are sent as the text of a one-element JSON array; for example, id 42 gives
            // "[42]".
            IDJSONArray.add(memberModel.getId());
            params.put("company_id", companyId);
            params.put("ids", IDJSONArray.toJSONString());

            return params;
        }else{
            return null;
        }
    }

    private AlertViewLikeIp alertViewLikeIp;

    /**
     * A new sheet is built on every tap. Position -1 dismisses it, 0 opens the SMS page when the
     * phone is not blank, and 1 shows the telephone action.
     */
    private void addPhoneSelectView() {
        alertViewLikeIp = new AlertViewLikeIp(mShowStr, MemberDetailActivity.this, new AlertViewLikeIp.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == -1) {
                    ((AlertViewLikeIp) o).dismiss();
                } else {
                    if (memberModel != null) {
                        String phoneStr = memberModel.getPhone();
                        if (position == 0 && StringUtils.isNotBlank(phoneStr)) {
                            SmsUtils.goToSendSmsPage(activity, phoneStr, "");
                        }else if(position == 1){
                            SmsUtils.showTelephone(MemberDetailActivity.this,phoneStr);
                        }
                    }
                }
            }
        }).setCancelable(true);
        alertViewLikeIp.show();
    }

    /**
     * Requests the membership template for this member's data id. It must run after memberModel is
     * set, because it reads memberModel.getId() directly.
     */
    private void getMemberDetailTemplate(){
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        Map<String,Object> params = new HashMap<>();
        params.put("data_id",memberModel.getId());
        params.put("object_key",ErpCommonEnum.BillType.BASE_MEMBERSHIP.getObject_key());
        params.put("company_id",companyId);
        IWorkerTemplateManager.getInstance().getTemplateByDataIdForNet(params, response -> {
            if(response != null) {
                // A reply containing "businessflow" skips the custom-field layout but still
                // reaches the edit-visibility line at the end.
                if (!response.containsKey("businessflow")) {
                    String headerStr = ToolsBillDetailHelper.parsingToolsBillDetail(response).getHeader();
                    if (StringUtils.isNotBlank(headerStr)) {
                        final List<String> customFieldList = new ArrayList<>();
                        final JSONObject headerJson = JSONObject.parseObject(headerStr);
                        // header keys that are not MemberModel fields (and "note") are shown as custom fields
                        for (Map.Entry<String, Object> entry : headerJson.entrySet()) {
                            final String key = entry.getKey();
                            // "note" is added as a custom field without the reflection check.
                            if("note".equals(key)){
                                customFieldList.add(key);
                                continue;
                            }
                            // A key counts as custom when ReflectUtils.getField throws
                            // NoSuchFieldException for MemberModel; for example, a key "x_color"
                            // with no matching field ends up in customFieldList.
                            try {
                                ReflectUtils.getField(MemberModel.class, key);
                            } catch (NoSuchFieldException e) {
                                customFieldList.add(key);
                            }
                        }
                        // addViewKey is set here, before the edit-visibility line at the end of
                        // this lambda runs.
                        if(headerJson.containsKey("add_view_key")){
                            addViewKey = headerJson.getString("add_view_key");
                        }
                        if (headerJson.containsKey("detail_view_key")) {
                            String detailViewKey = headerJson.getString("detail_view_key");

                            // A second request loads the detail layout template for
                            // detail_view_key. Its items are then cut down to the custom fields
                            // found above.
                            IWorkerTemplateManager.getInstance().getTemPlateByViewKeyForNet(detailViewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
                                @Override
                                public void getTemplateDataSuccessful(TemplateBean templateBean) {
                                    String viewItemStr = templateBean.getView_items();
                                    List<List<TemplateViewItemBean>> templateViewItemBeanList = null;
                                    if (StringUtils.isNotBlank(viewItemStr)) {
                                        templateViewItemBeanList = TemplateBeanHelper.getTemplateViewForNet(viewItemStr);
                                    }
                                    ArrayList<TemplateViewItemBean> viewItemBeenOfTool = new ArrayList<>();
                                    if (templateViewItemBeanList != null && templateViewItemBeanList.size() > 0) {
                                        for (List<TemplateViewItemBean> viewItemBeanList : templateViewItemBeanList) {
                                            Iterator<TemplateViewItemBean> iterator = viewItemBeanList.iterator();
                                            while (iterator.hasNext()) {
                                                TemplateViewItemBean viewItemBean = iterator.next();
                                                String DBField = viewItemBean.getDb_field_name();
                                                // Only items whose db field name is in
                                                // customFieldList survive; the iterator's remove
                                                // drops the rest while walking each row. Items with
                                                // an empty field name are also removed.
                                                if (!customFieldList.contains(DBField) || TextUtils.isEmpty(viewItemBean.getDb_field_name())) {
                                                    iterator.remove();
                                                }
                                            }
                                            // The surviving items from every row are gathered into
                                            // one flat list.
                                            viewItemBeenOfTool.addAll(viewItemBeanList);
                                        }

                                        // move the note item to the end
                                        for (int i = 0; i < viewItemBeenOfTool.size(); i++) {
                                            TemplateViewItemBean viewItemBean = viewItemBeenOfTool.get(i);
                                            if ("note".equals(viewItemBean.getDb_field_name())) {
                                                viewItemBeenOfTool.remove(i);
                                                viewItemBeenOfTool.add(viewItemBean);
                                                break;
                                            }
                                        }
                                    }
                                    // The flat list is wrapped as a single row and written back
                                    // into view_items, so the container shows all custom fields as
                                    // one group.
                                    List<List<TemplateViewItemBean>> lists = new ArrayList<>();
                                    lists.add(viewItemBeenOfTool);
                                    String viewItemStrTool = JSON.toJSONString(lists);
                                    templateBean.setView_items(viewItemStrTool);

                                    // The container is cleared first because this callback runs
                                    // again after each refresh in onResume.
                                    ToolsDetailDataVolumeView mTools_Other_Header = findViewById(R.id.member_detail_custom_fields_container);
                                    mTools_Other_Header.clearChildView();
                                    mTools_Other_Header.getTemplateLayout().setData(templateBean, true, ToolsHelper.getTemplateLayoutTagModel("header", 1));
                                    IWorkerTemplateManager.getInstance().handleViewConfig(templateBean.getOriginalJsonString());
                                    // headerJson supplies the values for the custom fields that
                                    // setData laid out.
                                    mTools_Other_Header.initData(templateBean, headerJson);
                                }

                                // On failure the custom-field area keeps its previous content.
                                @Override
                                public void getTemplateDataFail(String error) {

                                }
                            });
                        }
                    }
                }
            }
            // Both success and failure end by applying isHasEditAuthority, which was set earlier
            // by the "btns" handling of the detail response; without an addViewKey the button
            // stays hidden.
            memberEditBt.setVisibility(isHasEditAuthority && !TextUtils.isEmpty(addViewKey) ? View.VISIBLE : View.GONE);
        }, error ->
            memberEditBt.setVisibility(isHasEditAuthority && !TextUtils.isEmpty(addViewKey)?View.VISIBLE:View.GONE));

    }

    @Override
    protected int getActivityTag() {
        // Returns this screen's integer resource as its activity tag.
        return R.integer.MemberDetailActivity;
    }
}
