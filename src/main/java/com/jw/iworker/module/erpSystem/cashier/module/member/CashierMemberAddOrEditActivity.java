/*
 * Shows a centred popup form that creates a new cashier member or edits an existing one, and hands
 * the result to CashierMemberAddOrEditPresenter. On start, initData asks the presenter for the
 * member level configuration, which arrives in showMemberLevel. For an existing member,
 * showMemberDetail fills the widgets and the selection fields. Person-in-charge and store choices
 * come back from picker activities through onActivityResult. Both save buttons run
 * checkInputIsVaild, then getParams_2, which serialises the form into one JSON string under the
 * "data" key. The fields personInCharge, associatedStore and memberLevel are shared by the
 * loaders, the pickers, the spinner listener and the serialiser.
 */
package com.jw.iworker.module.erpSystem.cashier.module.member;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Presentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierStoreModel;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberLevelConfig;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierStoreOptionActivity;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierUserOptionActivity;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierMemberAddOrEditContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierMemberModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierMemberAddOrEditPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.member.model.MemberLevelModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.tencent.open.utils.ThreadManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view side of the add/edit contract; it also serves as the click listener for its buttons and
 * as the selection listener for the level spinner.
 */
public class CashierMemberAddOrEditActivity extends BasePopupStyleMvpActivity<CashierMemberAddOrEditPresenter> implements CashierMemberAddOrEditContrat.ICashierMemberAddOrEditView, View.OnClickListener, MaterialSpinner.OnItemSelectedListener {
    private EditText mEtMemberName;
    private TextView mTvFormTitle;
    private EditText mEtMemberNo;
    private EditText mEtMemberMobile;
    private TextView mTvMemberBirthday;
    private TextView mTvPersionInCharge;
    private TextView mTvAssociateStore;
    private EditText mEtMemberInputPwd;
    private EditText mEtMemberInputRePwd;
    private CashierColorButton mBtnSaveRecharge;
    private CashierColorButton mBtnSaveExit;
    private CashierColorButton mBtnCancel;
    /**
     * Selected person(s) in charge; set by onActivityResult or by a background parse in
     * setSelectManager, and read by getParams_2 and selectPersionInCharge.
     */
    private List<MyUser> personInCharge;
    /**
     * The single linked store, or null when none is chosen; in that case the store keys are left
     * out of the request.
     */
    private CashierStoreModel.StoreModel associatedStore;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private DatePickerDialog datePickerDialog;
    private String date;
    private RadioButton mRbSexMan;
    private RadioButton mRbSexWoman;
    private boolean curSelectedSexText;
    private LinearLayout mMemberOldPwdContainer;
    private EditText mEtMemberOldPwd;
    private MaterialSpinner mSpinnerLevel;
    /**
     * Levels from the last configuration shown; onItemSelected looks up spinner positions in this
     * list.
     */
    private List<MemberLevelModel> levelList;
    /**
     * The level that is sent on save. showMemberDetail may set it before showMemberLevel runs, and
     * the order changes how showMemberLevel behaves.
     */
    private MemberLevelModel memberLevel;
    private EditText mEtMemberAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees the value while it builds the
        // window.
        isHideVirtualKey = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getContentView() {
        // The popup is fixed at 690dp wide, converted to pixels, and wraps its content height.
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(690),WindowManager.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.act_cashier_member_add_or_edit,null);
        mEtMemberName = (EditText) view.findViewById(R.id.cashier_member_add_or_edit_name_et);
        mEtMemberNo = (EditText) view.findViewById(R.id.cashier_member_add_or_edit_member_no_et);
        mEtMemberMobile = (EditText) view.findViewById(R.id.cashier_member_add_or_edit_mobile_et);
        mTvMemberBirthday = (TextView) view.findViewById(R.id.cashier_member_add_or_edit_birthday_tv);
        mTvPersionInCharge = (TextView) view.findViewById(R.id.cashier_member_persion_in_charge_tv);
        mTvAssociateStore = (TextView) view.findViewById(R.id.cashier_member_associate_store_tv);
        mEtMemberInputPwd = (EditText) view.findViewById(R.id.cashier_member_add_or_edit_pwd_et);
        mEtMemberInputRePwd = (EditText) view.findViewById(R.id.cashier_member_add_or_edit_repwd_et);
        mMemberOldPwdContainer = (LinearLayout) view.findViewById(R.id.cashier_member_add_or_edit_old_pwd_container);
        mMemberOldPwdContainer.setVisibility(View.GONE);
        mEtMemberOldPwd = (EditText) view.findViewById(R.id.cashier_member_add_or_edit_old_pwd_et);
        mSpinnerLevel = (MaterialSpinner) view.findViewById(R.id.cashier_member_level_spi);
        mEtMemberAddress = (EditText) view.findViewById(R.id.cashier_member_address_et);
        mBtnSaveRecharge = (CashierColorButton) view.findViewById(R.id.cashier_member_add_or_edit_save_recharge_btn);
        mBtnSaveExit = (CashierColorButton) view.findViewById(R.id.cashier_member_add_or_edit_save_exit_btn);
        mBtnCancel = (CashierColorButton) view.findViewById(R.id.cashier_member_add_or_edit_cancel_btn);
        mRbSexMan = (RadioButton) view.findViewById(R.id.cashier_member_add_or_edit_sex_man_rb);
        mRbSexWoman = (RadioButton) view.findViewById(R.id.cashier_member_add_or_edit_sex_woman_rb);
        // When the user picks a date, the birthday is written as yyyy-MM-dd text, and getParams_2
        // later parses that text back.
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so 1 is added; a month index of 2 and day 5
                // become "03" and "05".
                date = year + "-" + strFillZeroAction(month+1) + "-" + strFillZeroAction(day);
                mTvMemberBirthday.setText(date);
                datePickerDialog.dismiss();
            }
        };
        // The dialog opens on today's date the first time; it is created once and shown again on
        // every birthday tap.
        Calendar calendarYear = Calendar.getInstance();
        int year = calendarYear.get(Calendar.YEAR);
        int month = calendarYear.get(Calendar.MONTH);
        int day = calendarYear.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,mDateSetListener, year, month, day);
        // Focus goes to the name field first, since name is the first required field.
        ViewUtils.setEditTextGetFoucs(mEtMemberName);
        return view;
    }

    @Override
    protected String getPopupTitle() {
        return getString(R.string.popup_title_member);
    }

    @Override
    protected CashierMemberAddOrEditPresenter loadPresenter() {
        // Uses the shared CashierMemberModel instance as the data source.
        return new CashierMemberAddOrEditPresenter(this, CashierMemberModel.getInstance());
    }

    @Override
    protected void initEvent() {
        mBtnSaveRecharge.setOnClickListener(this);
        mBtnSaveExit.setOnClickListener(this);
        mTvMemberBirthday.setOnClickListener(this);
        mTvPersionInCharge.setOnClickListener(this);
        mTvAssociateStore.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mSpinnerLevel.setOnItemSelectedListener(this);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CashierMemberAddOrEditActivity;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the level configuration after the base data load; the answer is expected in
        // showMemberLevel.
        getPresenter().getMemberLevel();
    }

    @Override
    protected Presentation initPresentation() {
        return null;
    }

    @Override
    public void showMemberDetail(CashierMemberBean member) {
        // A null member leaves the form in add mode with the default title.
        if (member==null){
            return;
        }
        mTvTitle.setText(R.string.text_tip_edit_member);
        // Only the "f" gender code selects the female button; any other value, including null,
        // selects male.
        if ("f".equals(member.getGender())){
            mRbSexWoman.setChecked(true);
        }else {
            mRbSexMan.setChecked(true);
        }
        mEtMemberName.setText(member.getName());
        mEtMemberNo.setText(member.getCard_no());
        mEtMemberMobile.setText(member.getPhone());
        // The birthday is stored as epoch seconds, hence the multiplication by 1000 before
        // formatting. Text that does not parse is logged, and the field stays empty.
        if (member.getBirthday()!=null) {
            try {
                long time = Long.parseLong(member.getBirthday());
                mTvMemberBirthday.setText(DateUtils.format(time*1000,"yyyy-MM-dd"));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        boolean password = member.isPassword();
        // When the member already has a password, the old-password row becomes visible and
        // checkInputIsVaild will demand it whenever a new one is typed.
        if (password){
            mMemberOldPwdContainer.setVisibility(View.VISIBLE);
            mEtMemberOldPwd.setHintTextColor(getResources().getColor(R.color.black_999));
            mEtMemberOldPwd.setHint("******");
            mEtMemberInputPwd.setHint("");
            mEtMemberInputRePwd.setHint("");
        }
        // Restores manager, store, level and address selections, so a save without changes sends
        // them back unchanged.
        setSelectManager(member);
        setAssociatedStore(member);
        setMemberLevel(member);
        setMemberAddress(member);
    }

    private void setSelectManager(final CashierMemberBean member) {
        if (member==null){
            return;
        }
        // The name is shown right away. The MyUser list is built on a worker thread, so
        // personInCharge stays null until that thread finishes.
        final String managerName = member.getMember_leader_name();
        final String managerId = member.getMember_leader_id();
        if (StringUtils.isNotBlank(managerName)){
            mTvPersionInCharge.setText(managerName);
        }
        // UserHelper parsing runs off the UI thread; a save made before it completes sends no
        // member_leader fields.
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                personInCharge = UserHelper.parseFromString(managerId,managerName);
            }
        });

    }

    private void setAssociatedStore(CashierMemberBean member) {
        if (member==null){
            return;
        }
        String store_id = member.getStore_id();
        String store_name = member.getStore_name();
        // A store is restored only when it has an id; a name without an id is dropped.
        if (StringUtils.isNotBlank(store_id)){
            associatedStore = new CashierStoreModel.StoreModel();
            associatedStore.setId(store_id);
            associatedStore.setName(store_name);
            mTvAssociateStore.setText(store_name);
        }
    }

    private void setMemberLevel(CashierMemberBean member) {
        if (member==null){
            return;
        }
        String levelName = member.getLevel_name();
        // A missing or non-numeric level_seq falls back to 0.
        String levelSeqStr = member.getLevel_seq();
        int levelSeq = 0;
        if (StringUtils.isNotBlank(levelSeqStr)){
            try {
                levelSeq = Integer.valueOf(levelSeqStr);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Builds a level from the member's name and seq alone. Setting it here makes
        // showMemberLevel keep this level in integral mode and pre-select the matching seq
        // otherwise.
        memberLevel = new MemberLevelModel();
        memberLevel.setName(levelName);
        memberLevel.setSeq(levelSeq);
        List<String> list = new ArrayList<>();
        list.add(levelName);
        // Shows a single disabled entry until showMemberLevel may replace the items.
        setLevelSpinner(list, 0,false);
    }

    private void setMemberAddress(CashierMemberBean member) {
        if (member==null){
            return;
        }
        String address = member.getAddress();
        if (StringUtils.isNotBlank(address)){
            mEtMemberAddress.setText(address);
        }
    }

    @Override
    public void saveAndRecharge() {
        // Name and mobile are passed alongside the params so the presenter can continue to
        // recharge for this member.
        if (checkInputIsVaild()) {
            Map<String, Object> params = getParams_2();
            String memberName = mEtMemberName.getText().toString().trim();
            String memberMobile = mEtMemberMobile.getText().toString().trim();
            // Both are read again after validation, trimmed as in getParams_2.
            getPresenter().addOrUpdateMemberGoRecharge(memberName,memberMobile,params);
        }
    }

    @Override
    public Map<String, Object> getParams_2() {
        // Every form value goes into one JSONObject. The map holds only its string form under
        // "data".
        Map<String, Object> map = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("name",mEtMemberName.getText().toString().trim());
            json.put("card_no",mEtMemberNo.getText().toString().trim());
            // getCurSelectedSexRb never returns null, so gender is always written. An unrecognised
            // label yields a null flag, and JSONObject.put removes the key for a null value.
            if (getCurSelectedSexRb()!=null) {
                json.put("gender", getCurSelectedSexFlag());
                json.put("gender_name", getCurSelectedSexRb().getText().toString().trim());
            }
            if (mTvMemberBirthday.getText().toString().trim().length() > 0){
                // The displayed yyyy-MM-dd text is turned into milliseconds and divided by 1000 to
                // send epoch seconds, matching how showMemberDetail reads it. An empty birthday is
                // sent as an empty string.
                json.put("birthday",DateUtils.format(mTvMemberBirthday.getText().toString(),"yyyy-MM-dd")/1000);
            }else {
                json.put("birthday","");
            }

            // A password is sent only when something was typed; a blank field leaves the stored
            // password untouched.
            if (!TextUtils.isEmpty(mEtMemberInputPwd.getText().toString().trim())) {
                json.put("member_pwd", mEtMemberInputPwd.getText().toString().trim());
            }
            if (CollectionUtils.isNotEmpty(personInCharge)){
                String selectUserName = StringUtils.getSelectUserName(personInCharge);
                String selectUserId = StringUtils.getSelectUserId(personInCharge);
                json.put("member_leader_name",selectUserName);
                json.put("member_leader_id",selectUserId);
            }
            if (associatedStore!=null){
                String storeName = associatedStore.getStoreName();
                json.put("store_id",associatedStore.getStoreId());
                json.put("store_name",storeName);
            }
            if (memberLevel!=null){
                String name = memberLevel.getName();
                int seq = memberLevel.getSeq();
                json.put("level_name",name);
                json.put("level_seq",seq);
            }
            if (mEtMemberAddress!=null){
                String addressStr = mEtMemberAddress.getText().toString();
                if (StringUtils.isNotBlank(addressStr)){
                    json.put("address",addressStr);
                }
            }
            // Edit mode: the id is added only when it is positive, and the old password only when
            // the member has one and it was entered.
            if (getPresenter().getMemberInfo()!=null){
                if (getPresenter().getMemberInfo().getId()>0){
                    json.put("id",getPresenter().getMemberInfo().getId());
                }
                json.put("phone",mEtMemberMobile.getText().toString().trim());
                // The card number is compared with the loaded member's value, so an unchanged
                // number keeps the value written at the top.
                if (!mEtMemberNo.getText().toString().trim().equals(getPresenter().getMemberInfo().getCard_no())){
                    json.put("card_no",mEtMemberNo.getText().toString().trim());
                }
                boolean passwrod = getPresenter().getMemberInfo().isPassword();
                String oldPwd = mEtMemberOldPwd.getText().toString().trim();
                // checkInputIsVaild has already required this field when a new password is set on
                // a protected member.
                if (passwrod&&!TextUtils.isEmpty(oldPwd)){
                    json.put("member_old_pwd",mEtMemberOldPwd.getText().toString().trim());
                }
            }else {
                json.put("phone",mEtMemberMobile.getText().toString().trim());
                json.put("card_no",mEtMemberNo.getText().toString().trim());
            }

        }catch (JSONException e){
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // The map always carries "data", even if a JSON error ended the filling early.
        map.put("data",json.toString());
        return map;
    }

    private RadioButton getCurSelectedSexRb(){
        // Falls back to the female button whenever male is unchecked, including when neither is
        // checked.
        return mRbSexMan.isChecked()?mRbSexMan:mRbSexWoman;
    }

    private String getCurSelectedSexFlag(){
        return getGenderWithText(getCurSelectedSexRb().getText().toString().trim());
    }
    /**
     * Maps the button's label to the gender code by comparing it with the localised gender
     * strings. Any other text gives null.
     */
    private String getGenderWithText(String str){
        if (str.equals(getString(R.string.gender_male))){
            return "m";
        }else if (str.equals(getString(R.string.gender_female))){
            return "f";
        }else {
            return null;
        }
    }
    public boolean getCurSelectedSexText(){
        return curSelectedSexText;
    }

    private boolean checkInputIsVaild() {
        if (TextUtils.isEmpty(mEtMemberName.getText().toString().trim())){
            toast(getString(R.string.toast_tip_member_name_must_enter));
            return false;
        }
        if (TextUtils.isEmpty(mEtMemberMobile.getText().toString().trim())){
            toast(getString(R.string.toast_tip_member_phone_must_enter));
            return false;
        }
        String memberOldPwd = mEtMemberOldPwd.getText().toString().trim();
        String memberPwd = mEtMemberInputPwd.getText().toString().trim();
        String memberRePwd = mEtMemberInputRePwd.getText().toString().trim();
        // Passes when both password fields are empty or they match. For example, "" and "123"
        // fail, while "123" and "123" pass.
        if (!((TextUtils.isEmpty(memberPwd)&&TextUtils.isEmpty(memberRePwd))||(memberPwd.equals(memberRePwd)))){
            toast(getString(R.string.toast_tip_mutil_enter_pwd_no_match));
            return false;
        }
        // An existing member with a password must give the old one before a new password is
        // accepted. A new member skips this rule.
        if ((getPresenter().getMemberInfo()!=null)&&(getPresenter().getMemberInfo().isPassword()&&!TextUtils.isEmpty(memberPwd))&&(TextUtils.isEmpty(memberOldPwd))){
            toast("请输入原有会员密码");
            return false;
        }

        return true;
    }

    private void selectPersionInCharge() {
        Intent intent = new Intent(this,CashierUserOptionActivity.class);
        intent.putExtra("title","负责人");
        // The current choice is passed in so the picker can open with it pre-selected.
        if (CollectionUtils.isNotEmpty(personInCharge)){
            intent.putExtra("option_select", (Serializable) personInCharge);
        }
        startActivityForResult(intent,CashierConstans.REQUEST_PERSION_OPTIONS);
    }

    private void selectAssociateStore() {
        Intent intent = new Intent(this,CashierStoreOptionActivity.class);
        intent.putExtra("title","关联门店");
        // The single store is wrapped in a list, which is the form the picker expects.
        if (associatedStore!=null){
            List<CashierStoreModel.StoreModel> data = new ArrayList<>();
            data.add(associatedStore);
            intent.putExtra("option_select", (Serializable) data);
        }
        // Restricts the store picker to one choice, since only the first returned item is used.
        intent.putExtra("is_single_select",true);
        startActivityForResult(intent,CashierConstans.REQUEST_STORE_OPTIONS);
    }

    @Override
    public void saveAndExit() {
        if (checkInputIsVaild()){
            Map<String, Object> params = getParams_2();
            // Unlike saveAndRecharge, only the params are passed.
            getPresenter().addOrUpdateMemberGoExit(params);
        }
    }

    @Override
    public void showMemberLevel(MemberLevelConfig memberLevelConfig) {
        if (memberLevelConfig==null){
            return;
        }
        // A value of 1 means levels follow integral points, so the spinner is fixed and cannot be
        // edited.
        int isLevelEnable = memberLevelConfig.getIs_level_with_integral();
        boolean isEnable = false;
        if (isLevelEnable==1){
            isEnable = true;
        }
        levelList = memberLevelConfig.getLevel_list();
        if (CollectionUtils.isEmpty(levelList)){
            return;
        }
        List<String> list = new ArrayList<>();
        int defaultPosition = 0;
        // Integral mode: a level already restored from the member is kept as is. Otherwise the
        // first configured level becomes the default, shown read-only.
        if (isEnable){
            // Returning here leaves the single-item spinner that setMemberLevel set up.
            if (memberLevel!=null){
                return;
            }
            memberLevel = levelList.get(0);
            if (memberLevel==null){
                return;
            }
            String name = memberLevel.getName();

            list.add(name);
            int index = 0;
            setLevelSpinner(list, index,false);
        }else {
            // Manual mode lists every non-null level name. The first level becomes the default
            // only if none is set, and the entry whose seq matches memberLevel is pre-selected;
            // the last match wins.
            for (int i = 0, size = levelList.size(); i < size; i++) {
                MemberLevelModel levelModel = levelList.get(i);
                if (levelModel!=null) {
                    list.add(levelModel.getName());
                    if (memberLevel==null){
                        memberLevel = levelModel;
                    }
                    // With a restored level of seq 2 and configured seqs 1, 2 and 3, position 1 is
                    // selected.
                    if (isMatchCurrentLevel(levelModel)){
                        defaultPosition = list.size()-1;
                    }
                }
            }
            // Enabled here, so a selection changes memberLevel through onItemSelected.
            setLevelSpinner(list, defaultPosition,true);
        }


    }

    private boolean isMatchCurrentLevel(MemberLevelModel levelModel) {
        // Levels are matched by seq only; names are not compared.
        return levelModel!=null&&memberLevel!=null&&levelModel.getSeq()==memberLevel.getSeq();
    }

    private void setLevelSpinner(List<String> list, int defaultPosition,boolean isEnable) {
        // Items are replaced before the index is set, so the index points into the new list.
        mSpinnerLevel.setItems(list);
        mSpinnerLevel.setSelectedIndex(defaultPosition);
        mSpinnerLevel.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cashier_member_add_or_edit_save_recharge_btn:
                saveAndRecharge();
                break;
            case R.id.cashier_member_add_or_edit_save_exit_btn:
                saveAndExit();
                break;
            case R.id.cashier_member_add_or_edit_birthday_tv:
                // Reuses the single dialog, which keeps the last chosen date.
                datePickerDialog.show();
                break;
            case R.id.cashier_member_persion_in_charge_tv:
                selectPersionInCharge();
                break;
            case R.id.cashier_member_associate_store_tv:
                selectAssociateStore();
                break;
            case R.id.cashier_member_add_or_edit_cancel_btn:
                finish();
                break;
        }
    }
    /**
     * Pads single-digit values with a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    private String strFillZeroAction(int tem){
        String str = "" + tem;
        if (!TextUtils.isEmpty(str)&&str.length()==1){
            return "0"+tem;
        }
        return str;
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing, so the previous selection stays.
        if (resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case CashierConstans.REQUEST_PERSION_OPTIONS:
                    personInCharge = (List<MyUser>) data.getSerializableExtra("person_select");
                    String selectUserName = StringUtils.getSelectUserName(personInCharge);
                    mTvPersionInCharge.setText(selectUserName);
                    break;
                case CashierConstans.REQUEST_STORE_OPTIONS:
                    List<CashierStoreModel.StoreModel> storeModel = (List<CashierStoreModel.StoreModel>) data.getSerializableExtra("store_select");
                    // An empty result clears the store, and getParams_2 then omits the store keys.
                    if (CollectionUtils.isEmpty(storeModel)){
                        associatedStore = null;
                        mTvAssociateStore.setText("");
                    }else {
                        // The picker runs in single-select mode, so only the first entry is used.
                        associatedStore = storeModel.get(0);
                        if (associatedStore!=null) {
                            mTvAssociateStore.setText(associatedStore.getName());
                        }else {
                            mTvAssociateStore.setText("");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // Ignores selections made before a level list has arrived.
        if (CollectionUtils.isEmpty(levelList)){
            return;
        }
        // The spinner position is used directly as an index into levelList, and out-of-range
        // positions are ignored.
        if (position>=0&&position<levelList.size()){
            memberLevel = levelList.get(position);
        }
    }
}
