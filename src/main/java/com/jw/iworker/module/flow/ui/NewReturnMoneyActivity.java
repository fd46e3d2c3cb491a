/*
 * Drives a form for creating or editing a payment-received record, then submits it through
 * SendReturnMoneyEngine. initView sets up the title bar and reads the section settings that decide
 * whether an auditor is required. When the intent has no "new" extra, it also fills the fields
 * from the shared FlowDetailsInfo holder. initEvent attaches the row listeners, and initData
 * applies a related project or customer from the intent, the per-field display settings and a
 * default date. Row taps open pickers whose results come back through onActivityResult into shared
 * fields, and the confirm button validates those fields before sending them.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.BaseAll.BackBaseConfigModel;
import com.jw.iworker.db.model.BaseAll.BaseAllBackSectionModel;
import com.jw.iworker.db.model.ReturnMoneyModel;
import com.jw.iworker.interfaces.DialogCallBack;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;
import com.jw.iworker.module.flow.dao.ReturnMoneyParam;
import com.jw.iworker.module.flow.engine.SendReturnMoneyEngine;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.ppc.ui.MyProjectActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.NumberKeyBoardHelper;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is a ContentRelativeLayout whose right-hand text shows the current value, while the
 * values actually submitted live in the fields below.
 */
public class NewReturnMoneyActivity extends BaseActivity implements View.OnClickListener {
    private Intent intent;
    private ContentRelativeLayout mReturnMoney;      //回款金额
    private ContentRelativeLayout mReturnTime;       //回款时间
    private ContentRelativeLayout mReturnProject;    //关联项目
    private ContentRelativeLayout mReturnCustomer;   //关联客户
    private ContentRelativeLayout mReturnBusiness;   //关联商机
    private ContentRelativeLayout mReturnPeople;     //审核人
    private ContentRelativeLayout mReturnNotice;    //备注
    private LoadFileAndImageView mLoadFileAndImageView;
    /**
     * Request code for the auditor picker; the notes editor and the project/customer picker use
     * the literal codes 193 and 161 instead.
     */
    private static final int PEOPLE_REQUEST = 17;
    /**
     * Date kept as a "yyyy年M月d日" string; it is set by the wheel picker, by edit mode, or by
     * initData's default of today, and sendReturnMoey formats it for the request.
     */
    private String mReturnMoneyTime;
    /**
     * Stores the picked date string and shows it with its weekday appended, so later picker
     * openings start from the new date.
     */
    WheelViewHelper.SelectCallBack mTimeSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String mTimeStr, int selectIndex) {
            mReturnMoneyTime = mTimeStr;
            mReturnTime.setRightTextViewText(mReturnMoneyTime + " " + DateUtils.dateStringToWeek(mReturnMoneyTime));
        }
        @Override
        public void dismissCallBack() {
        }
    };
    private NumberKeyBoardHelper mNumberKeyBoardHelper;
    /**
     * Plain amount text without a currency sign; while it is blank, submission is refused.
     */
    private String returnMoney = "";
    /**
     * A keyboard value containing ￥ keeps only the part after it, e.g. "￥120.50".split("￥") gives
     * ["", "120.50"] and index 1 is "120.50"; a null value keeps the previous amount but still
     * redraws it.
     */
    private NumberKeyBoardHelper.Callback numberCallBack = new NumberKeyBoardHelper.Callback() {
        @Override
        public void callback(String moneyStr) {
            if (moneyStr != null) {
                if (moneyStr.contains("￥")) {
                    returnMoney = moneyStr.split("￥")[1];
                } else {
                    returnMoney = moneyStr;
                }
            }
            mReturnMoney.setRightTextViewText(returnMoney);
        }
        @Override
        public void complete() {

        }
    };

    private BaseAllEngine mBaseAllEngine;
    /**
     * Auditor id held as text; when an auditor is required it must parse to a long greater than
     * zero.
     */
    private String mUserids;
    private String mUserName;
    private WheelViewHelper mWheelViewHelper;
    private long mPostId;//回款id
    private boolean mIsEditReturnMoney;   //是否是编辑回款
    private FlowDetailsInfo mReturnMoneyDetailsInfo;//是否是从流程中心进来的编辑
    /**
     * Starts true, and is cleared by the section settings or by editing a record that has no
     * auditor; when false, the request carries "-1" as the to-do user.
     */
    private boolean isMustCheck = true;//是否需要必填 审核人
    /**
     * Result code sent back after a successful save; -1 is the same value as Activity.RESULT_OK.
     */
    private static int RESOUT_CODE = -1;
    /**
     * Customer and project ids of 0 or below count as unselected in the required-field checks.
     */
    private long mBackCusomerId;//关联客户
    private long mBackProjectId;//关联项目
    /**
     * Per-field display settings (notes, customer, project) that initData loads and
     * controlPBCModel applies.
     */
    private List<BackBaseConfigModel> mModleShowList =new ArrayList<>();
    private List<BaseAllBackSectionModel> lBaseAllBackSectionModels;
    /**
     * Required flags are set only by controlPBCModel and are cleared again there when the user
     * lacks permission for the field.
     */
    private boolean mMustProject=false;
    private boolean mMustCustomer=false;
    private boolean mMusetBz=false;
    private String mBackCusomerName;
    private String mBackProjectName;
    @Override
    protected int getLayoutResId() {
        return R.layout.act_return_money;
    }

    @Override
    protected void initView() {
        // Cancel closes the screen without setting a result.
        setLeftText(R.string.is_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReturnMoey();
            }
        });
        mReturnMoney = (ContentRelativeLayout) findViewById(R.id.retrun_money_count);
        mReturnTime = (ContentRelativeLayout) findViewById(R.id.retrun_money_time);
        mReturnProject = (ContentRelativeLayout) findViewById(R.id.expense_project);
        // Project, customer, business and notes rows start hidden; controlPBCModel reveals only
        // those that the settings mark as shown.
        mReturnProject.setVisibility(View.GONE);
        mReturnCustomer = (ContentRelativeLayout) findViewById(R.id.expense_customer);
        mReturnCustomer.setVisibility(View.GONE);
        mReturnBusiness = (ContentRelativeLayout) findViewById(R.id.expense_business);
        mReturnBusiness.setVisibility(View.GONE);
        mReturnPeople = (ContentRelativeLayout) findViewById(R.id.retrun_money_people);
        mReturnNotice = (ContentRelativeLayout) findViewById(R.id.retrun_money_notice);
        mReturnNotice.setVisibility(View.GONE);
        mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.loadfile);
        intent = getIntent();
        mBaseAllEngine=new BaseAllEngine(this);
        // The auditor row is shown and required as soon as any section has is_must_check equal to
        // 1, and the break stops the search there. If no section matches, the last pass leaves the
        // row hidden and not required. A null or empty list keeps the default, which is required
        // with the layout's own visibility.
        lBaseAllBackSectionModels = mBaseAllEngine.getBaseAllBackSectionModel();//获得模块
        if (lBaseAllBackSectionModels != null) {
            for (BaseAllBackSectionModel lBaseAllBackSectionModel : lBaseAllBackSectionModels) {
                if(lBaseAllBackSectionModel.getIs_must_check()==1){
                    mReturnPeople.setVisibility(View.VISIBLE);
                    isMustCheck=true;
                    break;
                }else{
                    mReturnPeople.setVisibility(View.GONE);
                    isMustCheck=false;
                }
            }
        }
        // Edit mode is chosen by the absence of the "new" extra, so the shared holder must already
        // contain the record's details.
        if (!intent.hasExtra("new")) {//是从流程中心进来编辑回款
            // The details stay in the shared holder until the screen finishes (onDestroy), so a
            // screen recreated, e.g. on rotation, reads them again.
            mReturnMoneyDetailsInfo = IworkerApplication.getInstance().getFlowDetailsInfo();
            // A non-zero post id goes into the request and marks it as an edit of this record.
            mPostId = mReturnMoneyDetailsInfo.getId();
            mIsEditReturnMoney = true;
            setText("编辑回款");
            // The stored back date is reformatted into the picker's pattern, so initData keeps it
            // instead of substituting today.
            mReturnMoneyTime = DateUtils.format(DateUtils.getDateTime(mReturnMoneyDetailsInfo.getBack_date()),"yyyy年M月d日");
            returnMoney =String.valueOf(mReturnMoneyDetailsInfo.getAmount());
            mReturnMoney.setRightTextViewText(returnMoney);
            mReturnNotice.setRightTextViewText(mReturnMoneyDetailsInfo.getNote());
            if(mReturnMoneyDetailsInfo.getAudit_user()!=null) {
                mUserids = String.valueOf(mReturnMoneyDetailsInfo.getAudit_user().getId());
                mUserName = mReturnMoneyDetailsInfo.getAudit_user().getName();
                mReturnPeople.setRightTextViewText(mUserName);
            }else{
                // A record saved without an auditor hides the auditor row and drops the
                // requirement, overriding what the section settings decided above.
                mReturnPeople.setVisibility(View.GONE);
                isMustCheck=false;
            }
            if(mReturnMoneyDetailsInfo.getCustomer()!=null){
                mBackCusomerId=mReturnMoneyDetailsInfo.getCustomer().getCustomer_id();
                mBackCusomerName=mReturnMoneyDetailsInfo.getCustomer().getCustomer_name();
                mReturnCustomer.setRightTextViewText(mBackCusomerName);
            }
            if(mReturnMoneyDetailsInfo.getProject()!=null){
                mBackProjectId=mReturnMoneyDetailsInfo.getProject().getProject_id();
                mBackProjectName=mReturnMoneyDetailsInfo.getProject().getProject_name();
                mReturnProject.setRightTextViewText(mBackProjectName);
            }
            // Existing attachments are loaded into the view so they can be sent back as service
            // file items on save.
            mLoadFileAndImageView.addFiles(mReturnMoneyDetailsInfo.getFiles());
            mLoadFileAndImageView.addPictures(mReturnMoneyDetailsInfo.getPictures());
        } else {
            setText(getString(R.string.is_new_return_money));
            mIsEditReturnMoney = false;
        }

    }

    @Override
    protected void initEvent() {
        mReturnMoney.setOnClickListener(this);
        mReturnTime.setOnClickListener(this);
        mReturnProject.setOnClickListener(this);
        mReturnCustomer.setOnClickListener(this);
        mReturnPeople.setOnClickListener(this);
        mReturnNotice.setOnClickListener(this);
        mLoadFileAndImageView.bindActivity(NewReturnMoneyActivity.this);
        // The keyboard helper receives mIsEditReturnMoney, which initView sets, so this relies on
        // initView having run first.
        mNumberKeyBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.bottom_view), mIsEditReturnMoney, 0, numberCallBack);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        long apptyId=0;
        long group_id =0;
        String apptyName="";
        // These extras describe an item the new record should be linked to: a project uses the
        // group id, and a customer uses the post id.
        if(intent.hasExtra("apptype_postid")){
            apptyId = intent.getLongExtra("apptype_postid", 0);
        }
        if(intent.hasExtra("apptype_groupid")){
            group_id = intent.getLongExtra("apptype_groupid", -1);
        }
        if(intent.hasExtra("apptype_name")){
            apptyName = intent.getStringExtra("apptype_name");
        }
        if (getIntent().hasExtra("relecance_apptype")) {
            int appType = intent.getIntExtra("relecance_apptype",-1);
            // Type 0 links a project and type 1 links a customer; any other value is ignored.
            // Either one overrides a value loaded in edit mode.
            switch (appType) {
                case 0:
                    mBackProjectId=group_id;
                    mBackProjectName=apptyName;
                    mReturnProject.setRightTextViewText(mBackProjectName);
                    break;
                case 1:
                    mBackCusomerId=apptyId;
                    mBackCusomerName=apptyName;
                    mReturnCustomer.setRightTextViewText(mBackCusomerName);
                    break;
            }
        }
        // When several sections carry a non-empty back_base_config, the last one in the list wins.
        List<BaseAllBackSectionModel> lBaseAllBackSectionModel = mBaseAllEngine.getBaseAllBackSectionModel();
        if(lBaseAllBackSectionModel!=null) {
            for (BaseAllBackSectionModel mBaseAllBackSectionModel : lBaseAllBackSectionModel) {
               if(CollectionUtils.isNotEmpty(mBaseAllBackSectionModel.getBack_base_config())) {
                    mModleShowList = mBaseAllBackSectionModel.getBack_base_config();
                }
            }
        }
        // Without any settings, the optional rows stay hidden and none of them is required.
        if(CollectionUtils.isNotEmpty(mModleShowList)) {
            controlPBCModel();
        }

        // Today's date is used only when neither edit mode nor the picker has already set a date.
        mReturnMoneyTime=StringUtils.isBlank(mReturnMoneyTime) ?  DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日") :  mReturnMoneyTime;
        mReturnTime.setRightTextViewText(mReturnMoneyTime + " " + DateUtils.dateStringToWeek(mReturnMoneyTime));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIsEditReturnMoney && isFinishing()) {
            IworkerApplication.getInstance().setFlowDetailsInfo(null);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.retrun_money_count) {
            // Shows the numeric keyboard, whose results arrive in numberCallBack.
            mNumberKeyBoardHelper.showKeyBoardMenu();
        } else if (i == R.id.retrun_money_time) {
            // A fresh wheel helper is built on each tap and seeded with the current date string.
            mWheelViewHelper = new WheelViewHelper(this, findViewById(R.id.bottom_view));
            mWheelViewHelper.setTime(mReturnMoneyTime, 3, 1);
            mWheelViewHelper.setCallBack(mTimeSelectCallBack);
            mWheelViewHelper.showSelectDialog();
        } else if (i == R.id.retrun_money_notice) {
            // Opens the text editor with the current note, a 500-character limit and request code
            // 193.
            String value = mReturnNotice.getText().toString();
            String labletv = "备注内容";
            Intent it_text = new Intent();
            if (StringUtils.isNotBlank(labletv)) {
                it_text.putExtra("title", labletv);
            }
            if (StringUtils.isNotBlank(value)) {
                it_text.putExtra("value", value);
            }
            it_text.putExtra("input_text_length", 500);
            it_text.setClass(this, EditInformationActivity.class);
            startActivityForResult(it_text, 193);
        } else if (i == R.id.retrun_money_people) {
            Intent lIntent = new Intent(this, SelectAtPeopleActivity.class);
            // The auditor is chosen from the local audit list, and the result returns under
            // PEOPLE_REQUEST.
            lIntent.putExtra("type", SelectAtPeopleActivity.DataSourceType.LOCAL_AUDITS);
            startActivityForResult(lIntent, PEOPLE_REQUEST);
        } else if (i == R.id.expense_project) {
            Intent intentP = new Intent();
            intentP.setClass(this, MyProjectActivity.class);
            intentP.putExtra("extra.param.type.key", 5);
            intentP.putExtra("extra.param.obj.key", (long) 1);
            startActivityForResult(intentP, 161);
        } else if (i == R.id.expense_customer) {
            Intent intentC = new Intent();
            intentC.setClass(this, MyProjectActivity.class);
            intentC.putExtra("extra.param.type.key", 4);
            intentC.putExtra("extra.param.obj.key", (long) 1);
            startActivityForResult(intentC, 161);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK results cover the notes and auditor pickers, and any other request code is passed to
        // the attachment view.
        if (resultCode == RESULT_OK) {
            if ((requestCode == 193)) {    //备注内容
                if(data.getExtras()!=null) {
                    String content = (String) data.getExtras().get("extra.param.obj.key");
                    if (StringUtils.isNotBlank(content)) {
                        mReturnNotice.setRightTextViewText(content);
                    }
                }
            } else if ((requestCode == PEOPLE_REQUEST)) {    //审核人
                mUserids = data.getExtras().getString("extra.param.user.id.key");
                mUserName = data.getExtras().getString("extra.param.user.name.key");
                mReturnPeople.setRightTextViewText(mUserName);
            } else {
                mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
            }
        }
        // The second stage handles the picker replies keyed by custom result codes; a missing
        // intent or code 10013 ends processing.
        if (data ==null || resultCode==10013) {
            return;
        }
        //处理客户回调
        if (resultCode == 10011) {
            Parameter parameter = (Parameter) data.getParcelableExtra("extra.param.obj.key");
            mBackCusomerName = parameter.getName();
            mReturnCustomer.setRightTextViewText(mBackCusomerName);
            mBackCusomerId = parameter.getId();
        } else if (resultCode == 10012) {

            ArrayList<Parameter> extra = data.getParcelableArrayListExtra("extra.param.obj.key");

            if (extra.size() == 2) {//选团队和客户
                if (mReturnCustomer != null) {
                    mBackCusomerName = extra.get(1).getName();
                    mReturnCustomer.setRightTextViewText(mBackCusomerName);
                    mBackCusomerId = extra.get(1).getId();
                }
            }
            mBackProjectName = extra.get(0).getName();

            mReturnProject.setRightTextViewText( mBackProjectName);
           mBackProjectId = extra.get(0).getId();
        } else if (requestCode == 193) {    //备注内容
            if(data.getExtras()!=null) {
                String content = (String) data.getExtras().get("extra.param.obj.key");
                if (StringUtils.isNotBlank(content)) {
                    mReturnNotice.setRightTextViewText(content);
                }
            }
        }
    }

    /**
     * 发送回款
     */
    private void sendReturnMoey() {
        // The checks run in order, and the first one that fails shows a toast and stops
        // submission. For example, an auditor id of "0" fails the auditor check even though it is
        // not blank.
        if(StringUtils.isBlank(returnMoney)){
            ToastUtils.showShort("请输入回款金额内容");
            return;
        }
        if(isMustCheck&&(StringUtils.isBlank(mUserids)||Long.parseLong(mUserids)<=0)){
            ToastUtils.showShort("请选择审核人");
            return;
        }
        if(mBackCusomerId<=0&&mMustCustomer){
            ToastUtils.showShort("请选择关联客户");
            return;
        }
        if(mBackProjectId<=0&&mMustProject){
            ToastUtils.showShort("请选择关联项目");
            return;
        }
        if(StringUtils.isBlank(mReturnNotice.getText())&&mMusetBz){
            ToastUtils.showShort("请填写备注信息");
            return;
        }
        // For a new record mPostId stays 0, while in edit mode it holds the record id from the
        // details.
        ReturnMoneyParam mReturnMoneyParam = new ReturnMoneyParam();
        mReturnMoneyParam.setPostId(mPostId);
        mReturnMoneyParam.setBz(mReturnNotice.getText());
        mReturnMoneyParam.setMoney(returnMoney);
        // Newly added files and already uploaded files are sent separately: getFileItems for the
        // new ones and getServiceFileItems for the existing ones.
        mReturnMoneyParam.setFiles(mLoadFileAndImageView.getFileItems());
        mReturnMoneyParam.setmEditFiles(mLoadFileAndImageView.getServiceFileItems());
        mReturnMoneyParam.setCustomerId(mBackCusomerId);
        mReturnMoneyParam.setTime(DateUtils.format(mReturnMoneyTime, "yyyy年M月d日"));
        // The chosen auditor is sent only when an auditor is required; otherwise the fixed "-1" is
        // sent.
        if(isMustCheck){
            mReturnMoneyParam.setTodoUserId(mUserids);
        }else{
            mReturnMoneyParam.setTodoUserId("-1");
        }
        mReturnMoneyParam.setProjectId(mBackProjectId);
        sendReturnMoneyForService(mReturnMoneyParam);
    }

    /**
     * 发送回款  网络连接
     *
     * @param mReturnMoneyParam
     */
    private void sendReturnMoneyForService(ReturnMoneyParam mReturnMoneyParam) {
        // The progress dialog stays up until the engine reports success or failure.
        SendReturnMoneyEngine mSendReturnMoneyEngine = new SendReturnMoneyEngine(getBaseContext());
        final MaterialDialog mMaterialDialog =
                PromptManager.showIndeterminateProgressDialog(this, R.string.is_sending, null);
        mSendReturnMoneyEngine.sendReturnMoneyForService(mReturnMoneyParam, new SendReturnMoneyEngine.OnDataBack() {
            @Override
            public void onDataBack(ReturnMoneyModel mReturnMoneyModel) {
                PromptManager.dismissDialog(mMaterialDialog);
                // A null model closes the progress dialog without any message and leaves the form
                // open.
                if (mReturnMoneyModel != null) {
                    String strMessage = "新建回款成功";
                    if (mIsEditReturnMoney) {
                        strMessage = "编辑回款成功";
                    }
                    // Only after the user confirms the success dialog does the screen set its
                    // result and finish; in edit mode onDestroy then clears the shared details
                    // holder.
                    PromptManager.showSendErrorDialogForBack(NewReturnMoneyActivity.this, strMessage, new DialogCallBack() {
                        @Override
                        public void mDialogCallBack() {
                            Intent inent = new Intent();
                            setResult(RESOUT_CODE, inent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void failed(String message) {
                ToastUtils.showShort(message);
                PromptManager.dismissDialog(mMaterialDialog);
            }
        });
    }
    /**
     * 控制显示回款 基础设置
     */
    private void controlPBCModel(){
        // Each setting whose name is back_note, back_customer or back_project and is marked shown
        // reveals its row. If it is also marked must-input, the row gets a red marker and its
        // required flag is set. Other names are ignored.
        for(BackBaseConfigModel mBackBaseConfigModel:mModleShowList){
            if(mBackBaseConfigModel.getName().equals("back_note")&&mBackBaseConfigModel.is_show()){
                if(mBackBaseConfigModel.isMust_input()){
                    mReturnNotice.setLeftRedTvVisible(true);
                    mMusetBz=true;
                }
                mReturnNotice.setVisibility(View.VISIBLE);
            }
            if(mBackBaseConfigModel.getName().equals("back_customer")&&mBackBaseConfigModel.is_show()){
                if(mBackBaseConfigModel.isMust_input()){
                    mReturnCustomer.setLeftRedTvVisible(true);
                    mMustCustomer=true;
                }
                mReturnCustomer.setVisibility(View.VISIBLE);
            }
            if(mBackBaseConfigModel.getName().equals("back_project")&&mBackBaseConfigModel.is_show()){
                if(mBackBaseConfigModel.isMust_input()){
                    mReturnProject.setLeftRedTvVisible(true);
                    mMustProject=true;
                }
                mReturnProject.setVisibility(View.VISIBLE);
            }
        }
        // Permissions are applied after the settings, so a required but forbidden field is hidden
        // and no longer required. For example, a back_project setting marked must-input has no
        // effect without project visibility.
        if (!PermissionUtils.isProjectVisible()) {
            mReturnProject.setVisibility(View.GONE);
            mMustProject=false;
        }
        if (!PermissionUtils.isCustomerVisible()) {
            mReturnCustomer.setVisibility(View.GONE);
            mMustCustomer=false;
        }

        // The business row is never shown by the settings and is only hidden again here.
        if (!PermissionUtils.isBusinessVisible()) {

            mReturnBusiness.setVisibility(View.GONE);
        }

    }
}
