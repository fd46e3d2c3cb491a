/*
 * Shows a form for a member's name, phone, gender, birthday, card number and note, and submits it
 * as a new member or as an edit of a MemberModel passed in under "member_model". Name, phone, card
 * number and note are edited in EditInformationActivity through startActivityForResult, and
 * onActivityResult routes each reply by request code to its row. Gender and birthday share one
 * WheelViewHelper, whose callbacks write into genderText and birthday. Submit runs checkInput,
 * then getParam, then submitMemberDetail; on success, inputType decides between broadcasting the
 * member back to the sale receiver and syncing and reopening the member list.
 */
package com.jw.iworker.module.member.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.member.model.MemberModel;
import com.jw.iworker.module.ppc.ui.activity.AddressBookActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建会员Activity
 */
public class CreateMemberActivity extends BaseActivity {
    /**
     * Values of the CREATE_INPUT_TYPE extra; after a successful submit, BACK_TYPE broadcasts the
     * member and finishes, and any other value goes through jump2MemberList.
     */
    public static final int LIST_TYPE = 0; //会员类型
    public static final int BACK_TYPE = 1; //录入类型
    public static final String CREATE_INPUT_TYPE ="search_input_type";
    /**
     * Each request code is matched in onActivityResult to pick the row that receives the returned
     * text; the address book pick uses 161 instead.
     */
    private static final int REQUEST_CODE_NAME = 1001; //会员名称request_code
    private static final int REQUEST_CODE_MOBILE_PHONE = 1002; //会员手机request_code
    private  static final int REQUEST_CODE_CARD_NO=1006;//卡号
    private static final int REQUEST_CODE_REMARK = 1008; //备注
    private LinearLayout activityLayout ;
    private ContentRelativeLayout nameRl; //会员名字所在位置
    private ContentRelativeLayout mobilePhoneRl; //电话号码所在位置
    private ContentRelativeLayout selectContactRl; //选择联系人所在位置
    private ContentRelativeLayout genderRl; //会员性别所在位置
    private ContentRelativeLayout birthdayRl; //会员生日所在位置
    private ContentRelativeLayout cardNoRl; //会员卡号所在位置
    private RelativeLayout remarkRl; //备注所在位置
    private LogTextView remarkTitleTv; //备注标题
    private LogTextView remarkContent; //备注内容

    private MemberModel memberModel; //需要编辑的会员model
    private String birthday; //会员生日
    private List<SingleSelectInfo> genderList;
    private String genderText;
    private WheelViewHelper wheelView;
    /**
     * Id of the row that last opened the item wheel; showCallBackData applies a pick only when
     * this is gender_rl.
     */
    private int curTag;
    /**
     * Set whenever the intent has "member_model", even if the model reads back as null; getParam
     * then adds no id, and jump2MemberList still sends sync type 1.
     */
    private boolean isEdit;
    private int inputType = LIST_TYPE;
    @Override
    protected void initView() {
        setText(getString(R.string.erp_member));
        activityLayout = (LinearLayout) findViewById(R.id.create_member_layout);
        nameRl = (ContentRelativeLayout) findViewById(R.id.name_rl);
        mobilePhoneRl = (ContentRelativeLayout) findViewById(R.id.mobile_phone_rl);
        selectContactRl = (ContentRelativeLayout) findViewById(R.id.select_from_contact_rl);
        genderRl = (ContentRelativeLayout) findViewById(R.id.gender_rl);
        birthdayRl = (ContentRelativeLayout) findViewById(R.id.birthday_rl);
        cardNoRl= (ContentRelativeLayout) findViewById(R.id.card_no_rl);
        remarkRl = (RelativeLayout) findViewById(R.id.remark_rl);
        remarkTitleTv = (LogTextView) findViewById(R.id.remark_title_tv);
        remarkContent = (LogTextView) findViewById(R.id.remark_content_tv);
        wheelView = new WheelViewHelper(this, activityLayout);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setRightText(R.string.button_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInput has already shown a toast for the first missing field, so nothing is
                // sent.
                if(!checkInput()) {
                    return;
                }

                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
                Map<String, Object> param = getParam();
                if (param != null) {
                    submitMemberDetail(param);
                }
            }
        });
        nameRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = StringUtils.isBlank(nameRl.getText()) ? "" : nameRl.getText().toString();
                // The row's left label becomes the editor's title and its current text the
                // starting value; blank text starts the editor empty.
                startActivityForResult(EditInformationActivity.setOpenEditTextIntent(CreateMemberActivity.this, nameRl.getLeftText().toString(), content, 20, false), REQUEST_CODE_NAME);
            }
        });
        mobilePhoneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = StringUtils.isBlank(mobilePhoneRl.getText()) ? "" : mobilePhoneRl.getText().toString();
                startActivityForResult(EditInformationActivity.setOpenEditTextIntent(CreateMemberActivity.this, mobilePhoneRl.getLeftText().toString(), content, 20, true), REQUEST_CODE_MOBILE_PHONE);
            }
        });
        selectContactRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectContactFromAddressBook();
            }
        });
        birthdayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No list is passed, so the wheel keeps its current strings; the stored birthday
                // is the preselected value and timeCallBack records the pick.
                showSelectList(null, 1, 3, birthday, timeCallBack);
            }
        });
        genderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded before the wheel opens so itemCallBack knows the pick belongs to
                // gender.
                curTag = view.getId();
                showSelectList(genderList, 2, 1, genderText, itemCallBack);
            }
        });
        cardNoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = StringUtils.isBlank( cardNoRl.getText()) ? "" : cardNoRl.getText().toString();
                startActivityForResult(EditInformationActivity.setOpenEditTextIntent(CreateMemberActivity.this, cardNoRl.getLeftText().toString(), content, 20, false), REQUEST_CODE_CARD_NO);
            }
        });
        remarkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = StringUtils.isBlank(remarkContent.getText().toString()) ? "" : remarkContent.getText().toString();
                // The remark editor gets 300 where the other text rows pass 20.
                startActivityForResult(EditInformationActivity.setOpenEditTextIntent(CreateMemberActivity.this, remarkTitleTv.getText().toString(), content, 300, false), REQUEST_CODE_REMARK);
            }
        });
    }

    @Override
    protected void initData() {
        // Gender starts as gender_none, which getGenderWithText maps to null, and birthday starts
        // empty, so neither is sent until the user picks one or an edited model supplies it.
        genderList = getGenderList();
        genderText = getString(R.string.gender_none);
        birthday = "";

        Intent dataIntent = getIntent();
        // Edit mode prefills every row from the passed model; a null model leaves the form blank.
        if (dataIntent.hasExtra("member_model")) {
            isEdit = true;
            memberModel = (MemberModel) dataIntent.getSerializableExtra("member_model");
            if (memberModel != null) {
                showMemberDetail(memberModel);
            }
        }
        if(dataIntent.hasExtra(CreateMemberActivity.CREATE_INPUT_TYPE)){
            inputType = dataIntent.getIntExtra(CreateMemberActivity.CREATE_INPUT_TYPE,LIST_TYPE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled editor or a reply without data leaves every row unchanged.
        if (data == null || resultCode != RESULT_OK) return;
        // 获取从其他Activity传回来的数据
        String bundleObj = data.getStringExtra("extra.param.obj.key");
        if (requestCode == REQUEST_CODE_NAME) {
            nameRl.setRightTextViewText(StringUtils.isBlank(bundleObj) ? "" : bundleObj);
        } else if (requestCode == REQUEST_CODE_MOBILE_PHONE) {
            mobilePhoneRl.setRightTextViewText(StringUtils.isBlank(bundleObj) ? "" : bundleObj);
        } else if (requestCode == 161) { //选择从联系人
            String customerNameObj = data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_NAME);
            String customerMobileObj = data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_MOBILE);
            nameRl.setRightTextViewText(StringUtils.isBlank(customerNameObj) ? "" : customerNameObj);
            mobilePhoneRl.setRightTextViewText(StringUtils.isBlank(customerMobileObj) ? "" : customerMobileObj);

        } else if (requestCode == REQUEST_CODE_CARD_NO) {
            cardNoRl.setRightTextViewText(StringUtils.isBlank(bundleObj) ? "" : bundleObj);
        } else if (requestCode == REQUEST_CODE_REMARK) {
            remarkContent.setText(StringUtils.isBlank(bundleObj) ? "" : bundleObj);
        }
    }

    WheelViewHelper.SelectCallBack timeCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void dismissCallBack() {

        }

        @Override
        public void callback(String time, int position) {
            // The raw picked string is kept, because getParam and jump2MemberList convert it with
            // DateUtils.getLongDateTime.
            birthday = time;
            birthdayRl.setRightTextViewText(birthday);
        }
    };
    //列表项回调内容
    WheelViewHelper.SelectCallBack itemCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void dismissCallBack() {

        }

        @Override
        public void callback(String time, int position) {
            showCallBackData(time);
        }
    };

    /**
     * Only the gender row is handled; a pick made while curTag holds another id is dropped.
     */
    private void showCallBackData(String time) {
        if (curTag == R.id.gender_rl) {
            genderText = time;
            genderRl.setRightTextViewText(genderText);
        }
    }

    /**
     * 获取客户性别列表
     *
     * @return
     */
    private List<SingleSelectInfo> getGenderList() {
        // Female carries 0 and male 1, but the wheel lists the default entry first, then male,
        // then female. The method also assigns the genderList field itself.
        SingleSelectInfo female = new SingleSelectInfo(getString(R.string.gender_female), 0, false);
        SingleSelectInfo male = new SingleSelectInfo(getString(R.string.gender_male), 1, false);
        genderList = new ArrayList<>();
        genderList.add(SingleSelectInfo.mDefaultInfo);
        genderList.add(male);
        genderList.add(female);
        return genderList;
    }


    /**
     * 显示数据选择框
     *
     * @param selectList 类型选择列表，如果是时间选择，不需要
     * @param listType 类型一个列表一列，一个列表多列或者时间选择
     * @param timeType 时间选择类型，如果为时间选择才需要
     * @param selectedItem 默认选中项 可以是多选
     * @param selectCallBack 选择完成回掉
     */
    private void showSelectList(List<SingleSelectInfo> selectList, int listType,int timeType, String selectedItem, WheelViewHelper.SelectCallBack selectCallBack) {
        // The wheel's strings are replaced only for a non-empty list, so the birthday call reuses
        // the last list it had.
        if (CollectionUtils.isNotEmpty(selectList)) {
            wheelView.setSingleSelectStrings(selectList);
        }
        wheelView.setTime(selectedItem, timeType,listType);
        wheelView.setCallBack(selectCallBack);
        wheelView.showSelectDialog();
    }

    /**
     * 从地址薄中选择联系人
     */
    private void selectContactFromAddressBook() {

        Intent intent = new Intent();
        intent.setClass(this, AddressBookActivity.class);
        // Passes 1 under "extra.param.type.key"; the reply is read in onActivityResult under
        // request code 161.
        intent.putExtra("extra.param.type.key", 1);
        this.startActivityForResult(intent, 161);
    }

    /**
     * 显示会员详情
     *
     * @param memberModel
     */
    private void showMemberDetail(MemberModel memberModel) {
        if (memberModel == null) return;
        nameRl.setRightTextViewText(memberModel.getName());
        mobilePhoneRl.setRightTextViewText(memberModel.getPhone());
        // A blank gender name falls back to gender_none, so the row never shows empty.
        genderText = memberModel.getGender_name();
        if (StringUtils.isBlank(genderText)) {
            genderText = getResources().getString(R.string.gender_none);
        }
        genderRl.setRightTextViewText(genderText);
        // The birthday is held as a numeric string, parsed with Long.parseLong and shown as
        // year-month-day plus weekday. If parsing fails the trace is printed and birthday stays
        // "", so getParam omits it.
        if (!TextUtils.isEmpty(memberModel.getBirthday())) {
            try {
                birthday = DateUtils.getDoubleDateToStringYMD(Long.parseLong(memberModel.getBirthday()));
                birthdayRl.setRightTextViewText(birthday + " "+DateUtils.dateStringToWeek(birthday));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        cardNoRl.setRightTextViewText(memberModel.getCard_no());
        remarkContent.setText(memberModel.getNote());
    }

    /**
     * 检查输入
     *
     * @return
     */
    private boolean checkInput() {
        // Name is checked before phone, and only the first missing field gets a toast.
        if (StringUtils.isBlank(nameRl.getText())) {
            ToastUtils.showShort(getResources().getString(R.string.member_no_input_name));
            return false;
        }
        if (StringUtils.isBlank(mobilePhoneRl.getText())) {
            ToastUtils.showShort(getResources().getString(R.string.member_no_input_mobile_phone));
            return false;
        }
        return true;
    }

    /**
     * 获取入参
     *
     * @return
     */
    private Map<String, Object> getParam() {
        Map<String, Object> param = new HashMap<>();
        // The company id comes from preferences and defaults to 0 when none is stored.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        param.put("company_id", companyId);
        final JSONObject jsonObject = new JSONObject();
        String name = nameRl.getText().toString();
        // The id goes into the payload only when editing an existing model, so a create sends no
        // id.
        if (isEdit && memberModel != null) {
            jsonObject.put("id",memberModel.getId());
        }
        jsonObject.put("name", name);
        jsonObject.put("phone", mobilePhoneRl.getText().toString());

        // Only the male and female labels map to a code. Gender_none or any other label gives
        // null, and then both gender and gender_name are left out.
        String gender = getGenderWithText(genderRl.getText().toString());
        if (StringUtils.isNotBlank(gender)) {
            jsonObject.put("gender", gender);
            jsonObject.put("gender_name",genderRl.getText().toString());
        }
        if (!TextUtils.isEmpty(birthday)) {
            // The millisecond value is divided by 1000 and sent as a string, so 1500000000000
            // becomes "1500000000".
            jsonObject.put("birthday", String.valueOf(DateUtils.getLongDateTime(birthday) / 1000));
        }
        jsonObject.put("card_no", cardNoRl.getText().toString());
        jsonObject.put("note", remarkContent.getText().toString());
        // The whole member goes as one JSON string under "data", next to the plain company_id.
        param.put("data", jsonObject.toJSONString());
        return param;
    }

    private String getGenderWithText(String genderText) {
        // Compares against the localized labels and returns "m", "f" or null.
        return  genderText.equals(getString(R.string.gender_male)) ? "m" :  (genderText.equals(getString(R.string.gender_female)) ? "f" : null);
    }

    private void submitMemberDetail(final Map<String, Object> param) {
        NetworkLayerApi.submitMemberInfo(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response shows no toast, sets no result and keeps the activity open.
                if (response != null) {
                    // RESULT_OK is set before either branch, so the caller sees success whether it
                    // gets the broadcast or the list is reopened.
                    setResult(RESULT_OK);
                    ToastUtils.showShort(getResources().getString(R.string.member_info_submit_success));
                    if(inputType == BACK_TYPE) {
                        //跳转到销售
                        Intent intent = new Intent("receiver_action_name_sale");
                        // The new member id is read from the response's "id"; fastjson's
                        // getLongValue gives 0 when it is absent.
                        intent.putExtra("member_id", response.getLongValue("id"));
                        intent.putExtra("member_name", nameRl.getText().toString());
                        sendBroadcast(intent);
                        finish();
                    } else {
                        jump2MemberList();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }
    private void jump2MemberList(){
        // The submitted values are copied back into the edited model, using the same gender and
        // birthday rules as getParam, so the sync broadcast carries the edited data.
        if(isEdit && memberModel != null) {
            memberModel.setName(nameRl.getText().toString());
            memberModel.setPhone(mobilePhoneRl.getText().toString());
            String gender = getGenderWithText(genderRl.getText().toString());
            if (StringUtils.isNotBlank(gender)) {
                memberModel.setGender(gender);
                memberModel.setGender_name(genderRl.getText().toString());
            }
            if (!TextUtils.isEmpty(birthday)) {
                memberModel.setBirthday(String.valueOf(DateUtils.getLongDateTime(birthday) / 1000));
            }
            memberModel.setCard_no(cardNoRl.getText().toString());
            memberModel.setNote(remarkContent.getText().toString());
        }
        Intent intent=new Intent();
        intent.setAction("com.jw.iworker.sync_list_data_receiver");
        // Edits broadcast sync type 1 with the updated model, and creates send type 3 with an
        // empty MemberModel. Then MemberListActivity is started and this screen finishes.
        if (isEdit) {
            intent.putExtra("sync_action_data_obj", memberModel);
            intent.putExtra("sync_action_type", 1);
        } else {
            intent.putExtra("sync_action_type", 3);
            MemberModel newMemberModel =new MemberModel();
            intent.putExtra("sync_action_data_obj", newMemberModel);
        }
        sendBroadcast(intent);
        Intent memberIntent=new Intent();
        memberIntent.setClass(this,MemberListActivity.class);
        startActivity(memberIntent);
        finish();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CreateMemberActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.create_member_layout;
    }
}
