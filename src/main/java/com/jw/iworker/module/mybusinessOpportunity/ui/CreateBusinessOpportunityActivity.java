/*
 * Builds the form for creating a business opportunity, or editing one when a nonzero id arrives
 * under "extra.param.type.key". Each row opens a text or number editor, a wheel picker, or a user
 * or customer selector. The results come back through the picker callbacks or onActivityResult and
 * are written both into the row text and into the shared bussinessParam. initData fills the
 * source, phase and state lists from BaseAllEngine and, in edit mode, prefills every row from the
 * stored BussinessModel. The confirm button copies row texts and the chosen ids into
 * bussinessParam, validates it and hands it, with the attachments, to the engine.
 */
package com.jw.iworker.module.mybusinessOpportunity.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BaseAll.BaseAllBussinessPhaseModel;
import com.jw.iworker.db.model.BaseAll.BaseAllBussinessSourceModel;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.module.mybusinessOpportunity.dao.BusinessParam;
import com.jw.iworker.module.mybusinessOpportunity.engine.CreateBusinessOpportunityEngine;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.ppc.ui.MyProjectActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 创建商机
 */

public class CreateBusinessOpportunityActivity extends BaseActivity implements View.OnClickListener {

    ContentRelativeLayout bussinessName;
    ContentRelativeLayout businessManager;
    ContentRelativeLayout viewUser;
    ContentRelativeLayout expectedAmount;
    ContentRelativeLayout expectedDate;
    ContentRelativeLayout linkCustomer;
    ContentRelativeLayout businessSource;
    ContentRelativeLayout businessPhase;
    ContentRelativeLayout businessState;
    ContentRelativeLayout bussinessPossible;
    LinearLayout content;
    BussinessModel bussinessModel;
    WheelViewHelper mWheelViewHelper;
    WheelViewHelper mPhaseWheelViewHelper;
    WheelViewHelper mSourceWheelViewHelper;
    WheelViewHelper mStateWheeliewHelper;
    CreateBusinessOpportunityEngine engine;
    /**
     * The row whose click started the current editor; onActivityResult writes editor results into
     * it, so onClick must set it before any editor is launched.
     */
    ContentRelativeLayout currentView;
    /**
     * Starts as the first source entry's id (see initSingleSelectDataSource), is then replaced by
     * the record's source and finally by the picker.
     */
    int sourceId;
    int phaseId;
    /**
     * Entries in the same order as the BaseAll source list, so the picker's selectIndex indexes
     * straight into it.
     */
    List<SingleSelectInfo> mSourceSelectData = new ArrayList<>();
    List<SingleSelectInfo> mPhaseSelectData = new ArrayList<>();
    List<BaseAllBussinessPhaseModel> baseAllBussinessPhaseModel;
    List<BaseAllBussinessSourceModel> baseAllBussinessSourceModel;
    /**
     * Built from Constants.BUSINESS_STATE; entry i stands for stateId i + 1.
     */
    private List<SingleSelectInfo> mStateSelectData = new ArrayList<>();
    /**
     * Zero selects create mode; any other value is the id of the record loaded for editing.
     */
    private long postId;
    /**
     * Signing date in milliseconds; until a record or the date wheel sets it, it is the moment the
     * activity was created.
     */
    private long expectedDatelong = Calendar.getInstance().getTimeInMillis();
    private LoadFileAndImageView mLoadFileAndImageView;
    /**
     * Collects the manager, assignees, customer and signing date as they are chosen; the confirm
     * button adds the remaining fields just before validation.
     */
    BusinessParam bussinessParam = new BusinessParam();
    /**
     * Id-to-name map of the chosen team users; sent to the selector as the preselection and
     * replaced by its result.
     */
    Map<Long,String> member = new HashMap<>();
    /**
     * One-based state number: the first state in Constants.BUSINESS_STATE is 1.
     */
    int stateId;
    List<Long> selectUserid = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.create_business_opportunity;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which puts the screen in create mode.
        postId = getIntent().getLongExtra("extra.param.type.key", 0);
        bussinessName = (ContentRelativeLayout) findViewById(R.id.businessName_crl);
        businessManager = (ContentRelativeLayout) findViewById(R.id.businessManager_crl);
        viewUser = (ContentRelativeLayout) findViewById(R.id.viewUser_crl);
        expectedAmount = (ContentRelativeLayout) findViewById(R.id.expectedAmount_crl);
        expectedDate = (ContentRelativeLayout) findViewById(R.id.expectedDate_crl);
        linkCustomer = (ContentRelativeLayout) findViewById(R.id.linkCustomer_crl);
        businessSource = (ContentRelativeLayout) findViewById(R.id.businessSource_crl);
        businessPhase = (ContentRelativeLayout) findViewById(R.id.businessPhase_crl);
        bussinessPossible = (ContentRelativeLayout) findViewById(R.id.bussinessPossible_crl);
        businessState = (ContentRelativeLayout) findViewById(R.id.businessState_crl);
        content = (LinearLayout) findViewById(R.id.content_ll);
        mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.loadfile);
        // The attachment view gets every result through the forwarding call at the end of
        // onActivityResult.
        mLoadFileAndImageView.bindActivity(this);
    }

    @Override
    protected void initEvent() {
        // All ten rows share the onClick below, which dispatches on the view id.
        bussinessName.setOnClickListener(this);
        businessManager.setOnClickListener(this);
        viewUser.setOnClickListener(this);
        expectedAmount.setOnClickListener(this);
        expectedDate.setOnClickListener(this);
        linkCustomer.setOnClickListener(this);
        businessSource.setOnClickListener(this);
        businessPhase.setOnClickListener(this);
        bussinessPossible.setOnClickListener(this);
        businessState.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Used only for the date wheel; source, phase and state each get their own helper below,
        // so each keeps its own list and callback.
        mWheelViewHelper = new WheelViewHelper(this, content);
        engine = new CreateBusinessOpportunityEngine(this);
        setLeftDefault();
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Texts are read from the rows at the moment of confirming; manager, assignees,
                // customer and signing date were already put into bussinessParam when chosen.
                bussinessParam.setAmout(expectedAmount.getText());
                bussinessParam.setName(bussinessName.getText());
                bussinessParam.setPossible(bussinessPossible.getText());
                bussinessParam.setPostId(IntegerUtils.parse(postId));
                bussinessParam.setSourceType(sourceId);
                bussinessParam.setPhaseType(phaseId);
                bussinessParam.setStateId(stateId);
                // On failure nothing is sent and the parameter's error message is shown as a
                // toast.
                if (bussinessParam.validate()) {
                    engine.updateData(bussinessParam,mLoadFileAndImageView.getFileItems());
                } else {
                    PromptManager.showToast(bussinessParam.getErrorMsg());
                }
            }
        });

        mPhaseWheelViewHelper = new WheelViewHelper(this, content);
        mSourceWheelViewHelper = new WheelViewHelper(this, content);
        mStateWheeliewHelper = new WheelViewHelper(this,content);
        BaseAllEngine baseAllEngine = new BaseAllEngine(this);
        baseAllBussinessPhaseModel = baseAllEngine.getBaseAllBussinessPhaseModel();
        baseAllBussinessSourceModel = baseAllEngine.getBaseAllBussinessSourceModel();
        // These run before the record is loaded, so they first select the first entry of each
        // list; edit mode below overwrites the row and id only when the record has a source, phase
        // or status.
        initSingleSelectDataSource(baseAllBussinessSourceModel);
        initSingleSelectDataPhase(baseAllBussinessPhaseModel);
        initSingleSelectDataState();
        // Edit mode: each row and its id are filled from the stored record, so saving without
        // changes sends the same values back.
        if (postId != 0) {
            setText(R.string.is_edit_business_opportunity);
            bussinessModel = (BussinessModel) DbHandler.findById(BussinessModel.class, postId);
            bussinessName.setRightTextViewText(bussinessModel.getBusiness_name());
            if(bussinessModel.getManager() != null){
                businessManager.setRightTextViewText(bussinessModel.getManager().getName());
                // Set here because the manager is otherwise only set from the selector result
                // under request code 161.
                bussinessParam.setManagetId(IntegerUtils.parse(bussinessModel.getManager().getId()));
            }
            // Names are joined with a comma after each one, so two users show as "A,B,".
            StringBuffer stringBuffer  = new StringBuffer();
           if(CollectionUtils.isNotEmpty(bussinessModel.getTeam_users())){
               for(UserModel userModel : bussinessModel.getTeam_users()){
                   bussinessParam.addAssignId(IntegerUtils.parse(userModel.getId()));
                   stringBuffer.append(userModel.getName()).append(",");
                   // Seeding member and selectUserid makes the team selector open with the current
                   // team already chosen.
                   member.put(userModel.getId(),userModel.getName());
                   selectUserid.add(userModel.getId());
               }
           }
            viewUser.setRightTextViewText(stringBuffer.toString());
            expectedAmount.setRightTextViewText(bussinessModel.getAmount());
            // The stored signing date is a double and is converted to milliseconds for formatting,
            // for the wheel and for the parameter, so a save without picking a date keeps it.
            expectedDatelong = DateUtils.mDoubletoLong(bussinessModel.getSigning_date());
            expectedDate.setRightTextViewText(DateUtils.format(expectedDatelong, "yyyy年M月d日 EEEE"));
            bussinessParam.setSigning(expectedDatelong);
            if(bussinessModel.getCustomer() != null){
                bussinessParam.setCustomerId(IntegerUtils.parse(bussinessModel.getCustomer().getId()));
                linkCustomer.setRightTextViewText(bussinessModel.getCustomer().getCustomer_name());
            }
            if(bussinessModel.getBusiness_source() != null ){
                sourceId = IntegerUtils.parse(bussinessModel.getBusiness_source().getId());
                businessSource.setRightTextViewText(bussinessModel.getBusiness_source().getName());
            }
            if(bussinessModel.getPhase() != null){
                businessPhase.setRightTextViewText(bussinessModel.getPhase().getName());
                phaseId = IntegerUtils.parse(bussinessModel.getPhase().getId());
            }
            // Shown with a "%" appended, e.g. a possibility of 60 becomes "60%"; onClick strips it
            // again before editing.
            bussinessPossible.setRightTextViewText(bussinessModel.getPossibility() + "%");
            // Status is parsed into the same one-based stateId that the state wheel produces.
            stateId = IntegerUtils.parse(bussinessModel.getStatus());
            businessState.setRightTextViewText(bussinessModel.getStatus_name());
            mLoadFileAndImageView.addFiles(bussinessModel.getFiles());
            mLoadFileAndImageView.addPictures(bussinessModel.getPictures());
        } else {
            // Create mode: a customer may come in through the "apptype_postid" and "apptype_name"
            // extras; without them the id stays 0 and the row text empty.
            setText(R.string.is_create_business_opportunity);
            long apptyId = 0;
            String apptyName = "";
            Intent intent = getIntent();
            if (intent.hasExtra("apptype_postid")) {
                apptyId = intent.getLongExtra("apptype_postid", 0);
            }
            if (intent.hasExtra("apptype_name")) {
                apptyName = intent.getStringExtra("apptype_name");
            }
            linkCustomer.setRightTextViewText(apptyName);
            // The long id is narrowed with an int cast, keeping only its low 32 bits.
            bussinessParam.setCustomerId((int) apptyId);
        }
    }

    @Override
    public void onClick(View v) {
        // The cast holds because only the ten rows registered in initEvent use this listener.
        currentView = ((ContentRelativeLayout) v);
        switch (v.getId()) {
            case R.id.businessName_crl:
                // A row text equal to "未填写" is passed as an empty string, so the editor starts
                // blank; any other text is passed for editing.
                engine.jumpToOtherActivity(EditInformationActivity.class, currentView.getLeftText(), "未填写".equals(currentView.getText()) ? "" : currentView.getText());
                break;
            case R.id.expectedAmount_crl:
            case R.id.bussinessPossible_crl:
                // Drops the "%" that the possibility row gets when the record is loaded, so "60%" is
                // edited as "60"; an amount, or an empty row, goes to the editor as it is.
                engine.jumpToOtherActivity(EditMoneyNumberActivity.class, currentView.getLeftText(), currentView.getText().replace("%", ""));
                break;
            case R.id.expectedDate_crl:
                // The wheel opens at the current expectedDatelong, formatted the same way as the
                // row.
                mWheelViewHelper.setTime(DateUtils.format(expectedDatelong, "yyyy年M月d日 EEEE"), 3, 1);
                mWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String mTimeStr, int selectIndex) {
                        // The picked string is parsed back to milliseconds and reformatted, so the
                        // row always shows the normalized form.
                        expectedDatelong = DateUtils.getLongDateTime(mTimeStr);
                        expectedDate.setRightTextViewText(DateUtils.format(expectedDatelong, "yyyy年M月d日 EEEE"));
                        // A picked date replaces the one the parameter holds.
                        bussinessParam.setSigning(expectedDatelong);
                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                mWheelViewHelper.showSelectDialog();
                break;
            case R.id.linkCustomer_crl:
                engine.jumpToOtherActivity(MyProjectActivity.class,4,1L);
                break;
            case R.id.businessSource_crl:
                // The list is handed over on every open, so the picker always shows
                // mSourceSelectData as built in initData.
                mSourceWheelViewHelper.setSingleSelectStrings(mSourceSelectData);
                mSourceWheelViewHelper.setTime("", 1, 2);
                mSourceWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String mTimeStr, int selectIndex) {
                        // The id comes from the entry, not from the index; e.g. index 2 gives the
                        // third entry's stored id.
                        businessSource.setRightTextViewText(mSourceSelectData.get(selectIndex).getName());
                        sourceId = mSourceSelectData.get(selectIndex).getId();
                    }
                    @Override
                    public void dismissCallBack() {
                    }
                });
                mSourceWheelViewHelper.showSelectDialog();
                break;
            case R.id.businessPhase_crl:
                // Same flow as the source picker, but over the phase list and phaseId.
                mPhaseWheelViewHelper.setSingleSelectStrings(mPhaseSelectData);
                mPhaseWheelViewHelper.setTime("", 1, 2);
                mPhaseWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String mTimeStr, int selectIndex) {
                        businessPhase.setRightTextViewText(mPhaseSelectData.get(selectIndex).getName());
                        phaseId = mPhaseSelectData.get(selectIndex).getId();
                    }
                    @Override
                    public void dismissCallBack() {
                    }
                });
                mPhaseWheelViewHelper.showSelectDialog();
                break;
            case R.id.businessState_crl:
                // Same flow again; the state list has no stored ids, so the index is used instead.
                mStateWheeliewHelper.setSingleSelectStrings(mStateSelectData);
                mStateWheeliewHelper.setTime("", 1, 2);
                mStateWheeliewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String mTimeStr, int selectIndex) {
                        businessState.setRightTextViewText(mStateSelectData.get(selectIndex).getName());
                        // Index to one-based number: picking the first state (index 0) gives
                        // stateId 1, matching initSingleSelectDataState.
                        stateId = selectIndex + 1;
                    }
                    @Override
                    public void dismissCallBack() {
                    }
                });
                mStateWheeliewHelper.showSelectDialog();
                break;
            case R.id.businessManager_crl:
                // Single-user selection; the chosen manager comes back under request code 161.
                Intent intent = new Intent(this,SelectDGOUserActivity.class);
                intent.putExtra("select_holder_layout",0);
                intent.putExtra("single_user",true);
                startActivityForResult(intent,161);
                break;
            case R.id.viewUser_crl:
                Intent intent1 = new Intent(this,SelectDGOUserActivity.class);
                intent1.putExtra("select_holder_layout",4);
                // The current ids and the id-to-name map are passed so the selector opens with
                // them chosen; the result comes back under request code 215.
                intent1.putExtra("has_select_id",(Serializable)selectUserid);
                intent1.putExtra("has_select_name", (Serializable) member);
                startActivityForResult(intent1,215);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editor results (the editors opened under request code 1031 answer RESULT_OK) are written
        // into currentView, the row whose click launched the editor. This relies on onClick having
        // set currentView first.
        if (resultCode == 10001 || (requestCode == 1031 && resultCode == Activity.RESULT_OK)) {
            // Result code 10001 is accepted for any request code, so this branch is checked before
            // the more specific ones.
            currentView.setRightTextViewText(data.getStringExtra("extra.param.obj.key"));
        }else if(requestCode ==  161 && resultCode ==  Activity.RESULT_OK){
                // The selector returns a list of ids and an id-to-name map; only the first id is
                // used, e.g. [42] shows map.get(42).
                List<Long> managerID =(List<Long>) data.getSerializableExtra("extra.param.obj.key");
                HashMap<Long,String> serializableExtra =(HashMap<Long,String>)  data.getSerializableExtra("extra.param.obj1.key");
                // If either extra is missing, the manager row and id stay as they were.
                if(managerID != null && serializableExtra != null){
                    businessManager.setRightTextViewText(serializableExtra.get(managerID.get(0)));
                    // Integer.parseInt throws NumberFormatException for an id outside the int
                    // range.
                    bussinessParam.setManagetId(Integer.parseInt(String.valueOf(managerID.get(0))));
                }
        }else if(resultCode == 10011){
            // Result code 10011 carries a Parameter whose name fills the customer row and whose
            // id, narrowed to int, becomes the customer id.
            Parameter parameter =(Parameter) data.getExtras().get("extra.param.obj.key");
            linkCustomer.setRightTextViewText(parameter.getName());
            bussinessParam.setCustomerId((int) parameter.getId());
        }else if(requestCode == 215 && resultCode == Activity.RESULT_OK){
            // The assignee set is emptied first, so the new selection replaces the old one instead
            // of being merged with it.
            bussinessParam.setAssignUserIds(new HashSet<Integer>());
           selectUserid=(List<Long>) data.getExtras().get("extra.param.obj.key");
            for(long l : selectUserid){
                bussinessParam.addAssignId((int) l);
            }
            // member and selectUserid now hold the new selection, so reopening the selector shows
            // it.
            member=(HashMap<Long,String>) data.getExtras().get("extra.param.obj1.key");
            viewUser.setRightTextViewText(StringUtils.getSelectUserFormations(member));
        }
        // Forwarded for every result, including those already handled above.
        mLoadFileAndImageView.onActivityResult(requestCode,resultCode,data);

    }

    /**
     * Makes one picker entry per source and sets the row and sourceId. The first entry becomes the
     * default, and any entry whose name equals the row's current text overrides it and is marked
     * selected. E.g. for [A, B] with the row showing "B", index 0 first sets A, then index 1
     * matches and sets B. A null list adds nothing and leaves sourceId unchanged.
     */
    private void initSingleSelectDataSource(List<BaseAllBussinessSourceModel> baseAllBussinessSourceModel) {
        if (baseAllBussinessSourceModel != null) {
            for (int i = 0; i < baseAllBussinessSourceModel.size(); i++) {
                BaseAllBussinessSourceModel allBussinessPhaseModel = baseAllBussinessSourceModel.get(i);
                SingleSelectInfo singleSelectInfo;
                if(StringUtils.isNotBlank(businessSource.getText()) && (businessSource.getText().equals(allBussinessPhaseModel.getName()))){
                   singleSelectInfo = new SingleSelectInfo(allBussinessPhaseModel.getName(),allBussinessPhaseModel.getId(),true);
                    businessSource.setRightTextViewText(allBussinessPhaseModel.getName());
                    sourceId = allBussinessPhaseModel.getId();
                }else{
                    if(i == 0) {
                        businessSource.setRightTextViewText(allBussinessPhaseModel.getName());
                        sourceId = allBussinessPhaseModel.getId();
                    }
                    singleSelectInfo = new SingleSelectInfo(allBussinessPhaseModel.getName(),allBussinessPhaseModel.getId(),false);
                }
                mSourceSelectData.add(singleSelectInfo);
            }
        }
    }

    /**
     * Same rule as initSingleSelectDataSource, applied to the phase list, businessPhase and
     * phaseId.
     */
    private void initSingleSelectDataPhase(List<BaseAllBussinessPhaseModel> baseAllBussinessPhaseModel) {
        if (baseAllBussinessPhaseModel != null) {
            for (int i = 0; i < baseAllBussinessPhaseModel.size(); i++) {
                BaseAllBussinessPhaseModel allBussinessPhaseModel = baseAllBussinessPhaseModel.get(i);
                SingleSelectInfo singleSelectInfo;
                if(StringUtils.isNotBlank(businessPhase.getText()) && (businessPhase.getText().equals(allBussinessPhaseModel.getName()))){
                    singleSelectInfo = new SingleSelectInfo(allBussinessPhaseModel.getName(),allBussinessPhaseModel.getId(),true);
                    businessPhase.setRightTextViewText(allBussinessPhaseModel.getName());
                    phaseId = allBussinessPhaseModel.getId();
                }else{
                    if(i == 0) {
                        businessPhase.setRightTextViewText(allBussinessPhaseModel.getName());
                        phaseId = allBussinessPhaseModel.getId();
                    }
                    singleSelectInfo = new SingleSelectInfo(allBussinessPhaseModel.getName(),allBussinessPhaseModel.getId(),false);
                }
                mPhaseSelectData.add(singleSelectInfo);
            }
        }
    }

    /**
     * Rebuilds the state list from Constants.BUSINESS_STATE, replacing the list the field started
     * with. Entries store the zero-based index as their id, while stateId is index + 1: a match at
     * index 2 stores id 2 and sets stateId 3. If no name matches the row text, the first state
     * (stateId 1) stays selected.
     */
    private void initSingleSelectDataState() {
        mStateSelectData = new ArrayList<>();
        SingleSelectInfo mSingleSelectInfo;
        int size = Constants.BUSINESS_STATE.length;
        for (int i = 0; i < size; i++){
            if(StringUtils.isNotBlank(businessState.getText()) && (businessState.getText().equals(Constants.BUSINESS_STATE[i]))){
                mSingleSelectInfo = new SingleSelectInfo(Constants.BUSINESS_STATE[i], i, true);
                businessState.setRightTextViewText(Constants.BUSINESS_STATE[i]);
                stateId = i + 1;
            }else{
                if(i == 0){
                    stateId = i + 1;
                    businessState.setRightTextViewText(Constants.BUSINESS_STATE[i]);
                }
                mSingleSelectInfo = new SingleSelectInfo(Constants.BUSINESS_STATE[i], i, false);
            }
            mStateSelectData.add(mSingleSelectInfo);
        }
    }

}
