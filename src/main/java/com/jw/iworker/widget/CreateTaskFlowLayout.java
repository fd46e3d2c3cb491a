/*
 * Builds a vertical form from a list of MyTaskFlowCustomerFields, then either collects the values
 * or submits them. inflaterLayoutFromFields adds the rows for fields visible at the current level,
 * plus every type-12 divider. It picks a widget from each field's numeric type and indexes the
 * views in mFieldViews by field id. A tap goes through mItemOnClickEvent to onClickDetail, which
 * opens a wheel dialog or another activity and records the tapped id in mCurrentClickItem; the
 * host must call setNavigationActivity first and pass its onActivityResult calls here. In
 * NEW_TASK_FLOW and FLSH_TASK_FLOW modes the chosen values stay in per-type maps until
 * getSendFieldsValue reads them. In TASK_FLOW_FORM mode each change is posted at once through
 * edit.
 */
package com.jw.iworker.widget;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyTaskFlowCustomerFields;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.ppc.ui.activity.BussinessDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.NewCustomerDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCBussinessActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity;
import com.jw.iworker.module.ppc.ui.activity.ProjectDetailActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.taskFlow.model.SendTaskFlowFieldModel;
import com.jw.iworker.module.taskFlow.model.TaskFlowErpBillModel;
import com.jw.iworker.module.taskFlow.ui.EditSelectBoxActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowErpBillTypeActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowSelectActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.SmsUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field ids come from getField_id in NEW_TASK_FLOW mode and from getId in the other two modes.
 * Every view tag, map key and click lookup in this class uses that same choice, so a field keeps
 * one id from building through to submission.
 */
public class CreateTaskFlowLayout extends LinearLayout {

    private Context context;
    private View mRootView;
    private BaseActivity pFromActivity;
    /**
     * Request codes for startActivityForResult. onActivityResult tests them in a fixed if-else
     * order, so if requestCodeRandom were set to one of these values, the earlier branch would
     * take the result.
     */
    public  static final int RQ_CODE_CUSTOMER = 0x65;
    public  static final int RQ_CODE_BUSINESS = 0x67;
    public  static final int RQ_CODE_PROJECT = 0x66;
    public static final int RQ_CODE_ERP_BILL = 0x68;
    public static final int RQ_CODE_TASKFLOW = 0x69;
    public static final int RQ_CODE_TOOLS_BILL = 0x6a;
    /**
     * Sent to the customer, project and business pickers as both the extra key and its value.
     */
    public static final String CHECK_FIELD = "check_field";
    /**
     * Request code for the text and number editors opened by onClickDetail and for the form-mode
     * multi-line editor. Its result is written back as the tapped row's right text. The default is
     * 0xDF, which is 223.
     */
    private int requestCodeRandom = 0xDF;
    /**
     * Chooses how rows are drawn and where values go. NEW_TASK_FLOW and FLSH_TASK_FLOW build
     * editable inputs and keep values locally for getSendFieldsValue. TASK_FLOW_FORM builds
     * display rows and posts each change through edit.
     */
    public enum FieldsType{
        NEW_TASK_FLOW,
        TASK_FLOW_FORM,
        FLSH_TASK_FLOW;
    }
    private FieldsType mFieldsType = FieldsType.NEW_TASK_FLOW;
    /**
     * The list from the last non-empty inflate. Click handlers, the time callback and
     * getSendFieldsValue all scan it to turn a view tag back into its field model.
     */
    private List<MyTaskFlowCustomerFields> mTaskFlowFieldModels;
    private Class mNavigationActivityClz;
    /**
     * Level tested against each field's visible and input scopes. It is kept so that
     * getSendFieldsValue filters with the same level that was used to build the rows.
     */
    private int pCurrentLevel;
    /**
     * Post id sent as post_id by edit. When it is -1, the submit paths in onActivityResult and the
     * wheel callbacks do not call edit.
     */
    private long mPostId;
    /**
     * Source bill from the data-link flow. It is cleared and refilled on each RQ_CODE_TOOLS_BILL
     * result, and getCustomerOP adds it only when it is non-null.
     */
    private JSONObject cLinkBillObject;

    public int getRequestCodeRandom() {
        return requestCodeRandom;
    }

    public void setRequestCodeRandom(int requestCodeRandom) {
        this.requestCodeRandom = requestCodeRandom;
    }

    public CreateTaskFlowLayout(Context context) {
        this(context, null);
    }

    public CreateTaskFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once whichever constructor the
     * framework or code uses.
     */
    public CreateTaskFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LinearLayout rootView = this;
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot true the template is added to this layout and inflate returns the
        // layout itself. mRootView therefore equals this, and it is the anchor handed to
        // WheelViewHelper.
        mRootView = LayoutInflater.from(context).inflate(R.layout.act_task_flow_item_layout,rootView,true);
    }
    /**
     * mFieldId acts as an implicit argument: the create helpers and the show-text helpers read it
     * to tag views and to key mErpBillId, mTaskFlowMap and the id maps. It must therefore hold the
     * current field's id before they run.
     */
    private MyTaskFlowCustomerFields mCurrentFieldModel;
    private long mFieldId = 0;
    /**
     * Id of the row tapped most recently, set only in onClickDetail. Every later result, whether
     * from an activity, the wheel or the time picker, is applied to this id.
     */
    private long mCurrentClickItem = 0;
    /**
     * Type of the field being built. createSingleInputLayout reads it to give date fields (type 5)
     * a prefilled text and a neutral hint colour.
     */
    private int mFieldType = -1;
    /**
     * Rebuilds the form for the given level and mode. It walks fieldModels in order, filters them
     * by visibility, and picks a builder by type. Most builders add their own view to this layout;
     * the returned input views are then indexed by field id.
     */
    public void inflaterLayoutFromFields(List<MyTaskFlowCustomerFields> fieldModels,int currentLevel,FieldsType fieldsType,long postId){
        pCurrentLevel = currentLevel;
        // A null or empty list returns at once and leaves the earlier rows, mode and post id as
        // they were.
        if(CollectionUtils.isNotEmpty(fieldModels)){
            touch_flag = 0;
            mPostId = postId;
            // Removes the template added by init and any earlier rows before adding the new ones.
            this.removeAllViews();
            this.mFieldsType = fieldsType;
            mTaskFlowFieldModels = fieldModels;
            View view = null;
            for(MyTaskFlowCustomerFields fieldModel : fieldModels){
                if(fieldModel != null){
                    mCurrentFieldModel = fieldModel;
                    final boolean showField = checkFieldsVisible(fieldModel,currentLevel);
                    int type = fieldModel.getType();
                    // Type-12 dividers are drawn whatever their visible scope. Every other type
                    // needs checkFieldsVisible to find the current level in the field's visible
                    // scope.
                    if(type == 12||showField||showField){
                        // Both values must be set before any builder runs, because the builders
                        // read them from fields instead of taking them as parameters.
                        mFieldId = getFieldId(fieldModel);
                        mFieldType = type;
                        // enable comes from the model's input_enable flag, isActivable from the
                        // input scope matching the level, and isMustInput from is_required being
                        // 1. The builders use them differently by mode.
                        boolean enable = checkFieldsEnable(fieldModel);
                        boolean isActivable = checkFieldsInput(fieldModel,currentLevel);
                        boolean isMustInput = checkFieldsRequired(fieldModel);

                        // In NEW_TASK_FLOW, single-line text is a tappable row that opens
                        // EditInformationActivity. In the other modes it reuses the multi-line
                        // layout, which gives an inline EditText or a text view.
                        if(type == 1){//单行文本输入
                            if(mFieldsType == FieldsType.NEW_TASK_FLOW){
                                view = createSingleInputLayout(isActivable,enable,isMustInput,checkFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getViewShowedText(getResources().getString(R.string.is_no_content),fieldModel));
                            }else{
                                view = CreateMultiInputLayout(isActivable,enable,isMustInput,checkFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getViewShowedText(getResources().getString(R.string.is_no_content),fieldModel));
                            }
                        }else if(type == 2){//文字多行输入
                            view = CreateMultiInputLayout(isActivable,enable,isMustInput,checkFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getViewShowedText(getResources().getString(R.string.is_no_content),fieldModel));
                        }else if(type == 4){//数字
                            String showedText ;
                            // The number placeholder follows the scale: scale 2 shows "0.00",
                            // scale 0 shows "0". A stored value replaces it through
                            // getViewShowedText.
                            if(fieldModel.getScale()>0){
                                showedText = "0.00";
                            }else{
                                showedText = "0";
                            }
                            view = createSingleInputLayout(isActivable, enable, isMustInput, checkFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getViewShowedText(showedText,fieldModel));
                        }else if(type ==5){//时间
                            String model = DateUtils.getTypeOfTime(fieldModel.getDate_type());
                            // The fallback is the current time in the pattern DateUtils gives for
                            // the field's date_type. It only shows when the stored value is blank,
                            // and form mode blanks it instead.
                            view = createSingleInputLayout(isActivable, enable, isMustInput, checkFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getViewShowDateText(DateUtils.format(System.currentTimeMillis(),model),fieldModel));
                        }else if(type ==6){//项目

                            // Project, customer, ERP bill, related-flow and business fields each
                            // pair an emptiness check with a label helper. For a preset value, the
                            // helper also records the id in the matching map for NEW/FLSH
                            // submission.
                            view = createSingleInputLayout(isActivable, enable, isMustInput, checkProjectFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getProjectShowedText(getResources().getString(R.string.please_choice),fieldModel));
                        }else if(type ==7){//线索客户
                            view = createSingleInputLayout(isActivable, enable, isMustInput, checkCustomerFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getCustomerShowedText(getResources().getString(R.string.please_choice),fieldModel));
                        }else if(type ==14){//erp工具单据
                            view = createSingleInputLayout(isActivable, enable, isMustInput, checkErpBillFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getErpBillShowedText(getResources().getString(R.string.please_choice),fieldModel));
                        }else if(type ==15){//流程信息
                            view = createSingleInputLayout(isActivable, enable, isMustInput, checkTaskFowFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getTaskFlowShowedText(getResources().getString(R.string.please_choice),fieldModel));
                        }else if(type ==8){//销售机会
                            view = createSingleInputLayout(isActivable, enable, isMustInput, checkBusinessFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getBusinessShowedText(getResources().getString(R.string.please_choice),fieldModel));
                        }else if(type ==9){//选择框
                            view = createSingleInputLayout(isActivable, enable, isMustInput,checkFieldsValueIsEmpty(fieldModel),fieldModel.getName(),getViewShowedText(getResources().getString(R.string.please_choice),fieldModel));
                        }else if(type ==10){//单选框
                            // Radio, checkbox, divider and description builders add their own
                            // views and return nothing; radio and checkbox values live in
                            // mHasCheckMap instead.
                            createRadioLayout(isActivable,fieldModel,enable,checkFieldsValueIsEmpty(fieldModel),fieldModel.getName(),fieldModel.getOption_value(),fieldModel.getValue());
                        }else if(type ==11){//复选框
                            createCheckBoxLayout(isActivable,fieldModel,enable,fieldModel.getName(),fieldModel.getOption_value());
                        }else if(type == 12){
                            createDividerView();
                        }else if(type ==13){
                            createTextDescription(fieldModel.getDescription());
                        }
                        // Stores view under mFieldId. getSendFieldsValue, getTextFiledContent,
                        // setRightText and the result handlers later look up rows by this id.
                        if(view!=null){
                            mFieldViews.put(mFieldId,view);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the model or value is null. Otherwise the JSON is parsed into
     * TaskFlowErpBillModel and counts as empty only if a model came back with bill_id of 0 or
     * less. For example, bill_id 0 gives true and bill_id 17 gives false; a null parse result
     * gives false.
     */
    private boolean checkErpBillFieldsValueIsEmpty(MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel == null){
            return true;
        }
        if(fieldModel.getValue() == null){
            return true;
        }
        boolean isSelectBill = false;
        //erp工具单据
        TaskFlowErpBillModel model  = JSON.parseObject(fieldModel.getValue(),TaskFlowErpBillModel.class);
        if(model != null && model.getBill_id()<=0){
            isSelectBill = true;
        }
        return isSelectBill;
    }

    /**
     * A related-flow field is empty when its value string is blank or the model is null.
     */
    private boolean checkTaskFowFieldsValueIsEmpty(MyTaskFlowCustomerFields fieldModel) {
        if (fieldModel == null) {
            return true;
        }
        if (StringUtils.isBlank(fieldModel.getValue())) {
            return true;
        }
        return false;
    }

    /**
     * Empty when the model or its customer is null, or when customer_id is 0 or negative.
     */
    private boolean checkCustomerFieldsValueIsEmpty(MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel == null){
            return true;
        }
        if(fieldModel.getCustomer() == null){
            return true;
        }
        boolean isEmpity = false;
        MyCustomer customer = fieldModel.getCustomer();
        if(customer.getCustomer_id() <= 0){
            isEmpity = true;
        }
        return isEmpity;
    }

    /**
     * Empty when the model or its project is null, or when project_id is 0 or negative.
     */
    private boolean checkProjectFieldsValueIsEmpty(MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel == null){
            return true;
        }
        if(fieldModel.getProject() == null){
            return true;
        }
        boolean isEmpity = false;
        if(fieldModel.getProject().getProject_id() <=0){
            isEmpity = true;
        }
        return isEmpity;
    }

    /**
     * Empty when the model or its business is null, or when b_id is 0 or negative.
     */
    private boolean checkBusinessFieldsValueIsEmpty(MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel == null){
            return true;
        }
        if(fieldModel.getBusiness() == null){
            return true;
        }
        boolean isEmpity = false;
        if(fieldModel.getBusiness().getB_id() <=0){
            isEmpity = true;
        }
        return isEmpity;
    }

    /**
     * Returns the stored value when it is not blank, otherwise the given placeholder. For example,
     * a blank number field with scale 2 yields "0.00".
     */
    private String getViewShowedText(String showedText, MyTaskFlowCustomerFields fieldModel) {
        if(!StringUtils.isBlank(fieldModel.getValue())){
            showedText = fieldModel.getValue();
        }
        return showedText;
    }

    //yyyy年M月d日
    private String getViewShowDateText(String showedText, MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel != null && StringUtils.isNotBlank(fieldModel.getValue())){
            long longValue = DateUtils.format(fieldModel.getValue(),getDateSendType(fieldModel.getDate_type()));
            String formatDate = DateUtils.format(longValue,getTypeOfTime(fieldModel.getDate_type()));
            return formatDate;
        }else{
            // Form mode shows a blank date as empty instead of today's date. The other modes keep
            // the current-time default so the row starts filled.
            if(mFieldsType == FieldsType.TASK_FLOW_FORM){
                showedText = "";
            }
        }
        return showedText;
    }

    /**
     * A null model or blank value keeps the placeholder. Otherwise getErpBillString decides the
     * label and may record the bill.
     */
    private String getErpBillShowedText(String showedText, MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel == null){
            return showedText;
        }
        if(StringUtils.isBlank(fieldModel.getValue())){
            return showedText;
        }
        showedText = getErpBillString(showedText, fieldModel.getValue());
        return showedText;
    }


    /**
     * A non-blank value is shown as it is stored. Before that, relation_post_id is recorded under
     * mFieldId so the selector can reopen with those ids already chosen.
     */
    private String getTaskFlowShowedText(String showedText, MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel == null){
            return showedText;
        }
        if(StringUtils.isBlank(fieldModel.getValue())){
            return showedText;
        }
        String postIds = fieldModel.getRelation_post_id();
        getTaskFlowString(postIds);
        showedText = fieldModel.getValue();
        return showedText;
    }

    /**
     * Parses the bill JSON once. In NEW/FLSH modes, a bill with a positive bill_id has its raw
     * JSON stored in mErpBillId under mFieldId, which getSendFieldsValue later submits as is. The
     * label is the model's show content, or the placeholder when there is no valid bill.
     */
    private String getErpBillString(String showedText, String billValue) {
        TaskFlowErpBillModel model = JSON.parseObject(billValue,TaskFlowErpBillModel.class);
        if(mErpBillId != null && model != null && model.getBill_id() > 0){
            if(mFieldsType == FieldsType.NEW_TASK_FLOW||mFieldsType == FieldsType.FLSH_TASK_FLOW){
                // The key is mFieldId, not a parameter, so every caller must set mFieldId to the
                // target field first. The RQ_CODE_ERP_BILL handler does this before calling.
                mErpBillId.put(mFieldId,billValue);
            }
        }
        if(model != null && model.getBill_id() > 0){
            showedText = model.getShowContent();
        }
        return showedText;
    }

    /**
     * Records the raw id string under mFieldId, but only when StringUtils.converStrToList turns it
     * into a non-empty list. Any exception from the conversion is printed and nothing is stored.
     */
    private void getTaskFlowString(String postIds) {
        try {
            if(StringUtils.isNotBlank(postIds)){
                List<String> stringList = StringUtils.converStrToList(postIds);
                if(stringList!= null&&stringList.size()>0){
                    if(mTaskFlowMap !=  null){
                        mTaskFlowMap.put(mFieldId,postIds);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is the customer name when the customer's id is positive; otherwise the placeholder
     * stays. In NEW/FLSH modes, a positive numeric value is also stored in mCustomerId so that a
     * preset customer is submitted unchanged.
     */
    private String getCustomerShowedText(String showedText, MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel == null){
            return showedText;
        }
        if(fieldModel.getCustomer() == null){
            return showedText;
        }
        if(mCustomerId !=  null){
            // The value is read as a long id, so for example "42" stores 42. A non-numeric value
            // throws NumberFormatException out of this method.
            if(Long.parseLong(fieldModel.getValue()) > 0){
                if(mFieldsType == FieldsType.NEW_TASK_FLOW||mFieldsType == FieldsType.FLSH_TASK_FLOW){
                    mCustomerId.put(mFieldId,Long.parseLong(fieldModel.getValue()));
                }
            }
        }
        if(fieldModel.getCustomer().getId() > 0){
            showedText = fieldModel.getCustomer().getCustomer_name();
        }
        return showedText;
    }

    /**
     * Same pattern as the customer helper, with mProjectId. Here the label switches to the project
     * name whenever the stored value is not blank, whatever the project id.
     */
    private String getProjectShowedText(String showedText, MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel == null){
            return showedText;
        }
        if(fieldModel.getProject() == null){
            return showedText;
        }
        if(mProjectId !=  null){
            if(Long.parseLong(fieldModel.getValue()) > 0){
                if(mFieldsType == FieldsType.NEW_TASK_FLOW||mFieldsType == FieldsType.FLSH_TASK_FLOW){
                    mProjectId.put(mFieldId,Long.parseLong(fieldModel.getValue()));
                }
            }
        }
        if(StringUtils.isNotBlank(fieldModel.getValue())){
            showedText = fieldModel.getProject().getProject_name();
        }
        return showedText;
    }

    /**
     * Same pattern with mBusinessId. The label becomes the business name when the business's id is
     * positive.
     */
    private String getBusinessShowedText(String showedText, MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel == null){
            return showedText;
        }
        if(fieldModel.getBusiness() == null){
            return showedText;
        }
        if(mBusinessId !=  null){
            if(Long.parseLong(fieldModel.getValue()) > 0){
                if(mFieldsType == FieldsType.NEW_TASK_FLOW||mFieldsType == FieldsType.FLSH_TASK_FLOW){
                    mBusinessId.put(mFieldId,Long.parseLong(fieldModel.getValue()));
                }
            }
        }
        if(fieldModel.getBusiness().getId() > 0){
            showedText = fieldModel.getBusiness().getBusiness_name();
        }
        return showedText;
    }

    /**
     * Form mode shows a single summary row that opens EditSelectBoxActivity. The edit modes
     * inflate a real RadioGroup whose choice is tracked in mHasCheckMap.
     */
    private void createRadioLayout(boolean isActivable,final MyTaskFlowCustomerFields postModel, boolean enable, boolean valueNoEmpty, String name, String optionValue,String value) {
        if(mFieldsType == FieldsType.TASK_FLOW_FORM){
            CustomerFlowLayout customerFlowLayout = new CustomerFlowLayout(context);
            customerFlowLayout.setLeftText(name);
            String content = getResources().getText(R.string.is_unSet).toString();
            // valueNoEmpty carries checkFieldsValueIsEmpty's result, so true means the value is
            // blank and the unset label stays. False shows the stored value.
            if(valueNoEmpty){
            }else{
                content = value;
            }
            customerFlowLayout.setRightText(content);
            customerFlowLayout.setLeftTextBold();
            if(enable){
                customerFlowLayout.setRightTextColor(getResources().getColor(R.color.colorPrimary));
                customerFlowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(pFromActivity, EditSelectBoxActivity.class);
                        intent.putExtra("selection_type_key",EditSelectBoxActivity.SelectionType.SINGLE);
                        intent.putExtra("selection_type_value",postModel);
                        intent.putExtra("post_id",mPostId);
                        // Request code 4882 matches none of this class's onActivityResult
                        // branches, so this class does not process that result itself.
                        pFromActivity.startActivityForResult(intent,4882);
                    }
                });
            }else{
                // A read-only row is grey when the value is blank and black when it is set. The
                // arrow is hidden so the row does not look tappable.
                customerFlowLayout.setRightTextColor(getResources().getColor(valueNoEmpty?R.color.text_grey_color:R.color.text_black_color));
                customerFlowLayout.setArrowViewVisibility(false);
            }
            addView(customerFlowLayout);
        }else{
            // The inflated radio view is added directly and is not placed in mFieldViews.
            // getSendFieldsValue reads the selection from mHasCheckMap.
            View convertView = LayoutInflater.from(context).inflate(R.layout.act_radio_layout,null);
            TextView titleTv = (TextView) convertView.findViewById(R.id.radio_title_name_tv);
            titleTv.setText(name);
            RadioGroup radioGroup = (RadioGroup) convertView.findViewById(R.id.task_flow_radiogroup);
            SetRadioItem(isActivable,radioGroup,optionValue,enable,value);
            radioGroup.setEnabled(isActivable);
            titleTv.setEnabled(isActivable);
            if(!isActivable){
                titleTv.setTextColor(getResources().getColor(R.color.item_prs_color));
            }
            addView(convertView);
        }
    }

    /**
     * The parameter names cross twice between createRadioLayout, here and addItemRadioButton. As a
     * result, each button's enabled state is createRadioLayout's isActivable, the input-scope
     * match.
     */
    private void SetRadioItem(boolean enable, RadioGroup radioGroup, String optionValue, boolean isActivable,String defaultValue) {
        if(StringUtils.isNotBlank(optionValue)){
            radioGroup.removeAllViews();
            // Buttons are made only for a comma-separated list. A lone option with no comma adds
            // no buttons, and a blank list leaves the group untouched.
            if(optionValue.contains(",")){
                String[] strings = optionValue.split(",");
                for(String string:strings){
                    boolean isChecked = false;
                    // Preselection needs an exact, case-sensitive match between the option and the
                    // stored value, with no trimming. For example, "A" matches "A" but not " A".
                    if(string.equals(defaultValue)){
                        isChecked = true;
                    }
                    addItemRadioButton(enable,radioGroup,string,isActivable,isChecked,defaultValue);
                }
            }
        }
    }

    /**
     * Builds a label/value row in a CustomerFlowLayout and adds it. In NEW/FLSH modes every row
     * opens its editor through mItemOnClickEvent. In form mode only input-enabled rows do; other
     * rows open a detail view for linked records.
     */
    private View createSingleInputLayout(boolean isAvtivable, boolean enable, boolean isRequired, boolean isValueEmpty,final String title, final String showedText) {
        CustomerFlowLayout customerFlowLayout = new CustomerFlowLayout(context);
        // The field id is kept as a Long tag. Both click listeners cast it back to long to find
        // the field model.
        if(mFieldId > 0){
            customerFlowLayout.setTag(Long.valueOf(mFieldId));
        }
        customerFlowLayout.setLeftText(title);
        String content = showedText;
        // A blank value shows the placeholder as a hint. Date rows also set it as real text, so
        // the current-time default counts as the row's content and is what getSendFieldsValue
        // reads.
        if(isValueEmpty){
            customerFlowLayout.setRightTextHint(content);
            if(mFieldType == 5){
                customerFlowLayout.setRightText(content);
            }

        }else{
            content = showedText;
            customerFlowLayout.setRightText(content);
        }
        if(mFieldsType == FieldsType.NEW_TASK_FLOW||mFieldsType == FieldsType.FLSH_TASK_FLOW){
            // In the edit modes, a required empty field shows a red hint; date rows always use the
            // primary colour because they start filled.
            if(mFieldType != 5){
                customerFlowLayout.setRightHintTextColor(isRequired?getResources().getColor(R.color.red):getResources().getColor(R.color.colorPrimary));
            }else{
                customerFlowLayout.setRightHintTextColor(getResources().getColor(R.color.colorPrimary));
            }
            customerFlowLayout.setArrowViewVisibility(true);
            customerFlowLayout.setEnabled(isAvtivable);
            customerFlowLayout.setOnClickListener(mItemOnClickEvent);
        }else{
            // Form mode: bold label. Empty enabled rows use a red hint if required, otherwise
            // primary; empty disabled rows use grey. Filled rows are primary when enabled and
            // black when not.
            customerFlowLayout.setLeftTextBold();
            if(isValueEmpty){

                if(mFieldType != 5){
                    customerFlowLayout.setRightHintTextColor(enable?isRequired?
                            getResources().getColor(R.color.red)
                            :getResources().getColor(R.color.colorPrimary)
                            :getResources().getColor(R.color.text_grey_color)
                    );
                }else{
                    customerFlowLayout.setRightHintTextColor(enable?getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.text_grey_color));
                }
            }else{
                customerFlowLayout.setRightTextColor(enable?getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.text_black_color));
            }

            customerFlowLayout.setArrowViewVisibility(enable);
            if(enable){
                customerFlowLayout.setOnClickListener(mItemOnClickEvent);
            }else{
                // Non-editable form rows still react to taps: ERP bills, customers, projects and
                // businesses open their detail screens when the record allows viewing. Customers
                // without full view rights but with simple view rights get a popup.
                customerFlowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long is = (long) v.getTag();
                        if(is > 0){
                            if(CollectionUtils.isNotEmpty(mTaskFlowFieldModels) ){
                                for(MyTaskFlowCustomerFields fieldModel : mTaskFlowFieldModels){
                                if (fieldModel != null) {
                                    // Same id rule as the rest of the class, so the tag set at
                                    // build time matches exactly one model id.
                                    long clickItem = mFieldsType == FieldsType.NEW_TASK_FLOW ?
                                            fieldModel.getField_id() : fieldModel.getId();
                                    if (clickItem == is) {
                                        int type = fieldModel.getType();
                                        Intent intent = new Intent();
                                        if (type == 14) {
                                            if (StringUtils.isNotBlank(fieldModel.getValue()) && fieldModel.isCan_view()) {
                                                TaskFlowErpBillModel model = JSON.parseObject(fieldModel.getValue(), TaskFlowErpBillModel.class);
                                                //erp工具单据
                                                if (model != null && fieldModel.isCan_view() && model.getBill_id() > 0) {
                                                    // Opens the ERP detail only for a parsed bill with a
                                                    // positive bill_id, and only when can_view is set.
                                                    ToolsHelper.jumpToolsErpDetail(getContext(), model.getBill_id(), model.getObject_key());
                                                }
                                            }
                                        } else if (type == 7) {
                                            if (fieldModel.getCustomer() != null) {
                                                if (fieldModel.getCustomer().getCan_view()) {
                                                    intent = new Intent(pFromActivity, NewCustomerDetailActivity.class);
                                                    intent.putExtra("apptype_key", 4);
                                                    intent.putExtra("id", fieldModel.getCustomer().getId());
                                                    pFromActivity.startActivityForResult(intent, RQ_CODE_CUSTOMER);
                                                } else if (fieldModel.getCustomer().isCan_view_simple()) {
                                                    showCustomerSimpleMessage(fieldModel.getCustomer());
                                                }
                                            }
                                        } else if (type == 6) {
                                            if (fieldModel.getProject() != null && fieldModel.getProject().getCan_view()) {
                                                intent = new Intent(pFromActivity, ProjectDetailActivity.class);
                                                intent.putExtra("apptype_key", 5);
                                                intent.putExtra("id", fieldModel.getProject().getId());
                                                pFromActivity.startActivityForResult(intent, RQ_CODE_PROJECT);
                                            }
                                        } else if (type == 8) {
                                            if (fieldModel.getBusiness() != null && fieldModel.getBusiness().isCan_view()) {
                                                intent = new Intent(pFromActivity, BussinessDetailActivity.class);
                                                intent.putExtra("apptype_key", 13);
                                                intent.putExtra("id", fieldModel.getBusiness().getId());
                                                pFromActivity.startActivityForResult(intent, RQ_CODE_BUSINESS);
                                            }
                                        }
                                        // Stops after the first model whose id matches the tag, so
                                        // a duplicate id never triggers a second navigation.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    }
                });
            }
        }

        addView(customerFlowLayout);
        return customerFlowLayout;
    }

    /**
     * Adds one option to the group. A preselected option is stored in mHasCheckMap as a one-item
     * list. A click replaces that list's contents with the clicked text, so each radio field
     * always holds at most one value.
     */
    private void addItemRadioButton(boolean enable, RadioGroup radioGroup, String content,boolean isActivable,boolean isChecked,String defaultValue) {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setText(content);
        radioButton.setTextColor(context.getResources().getColor(R.color.text_black_color));
        if(mFieldId>0){
            radioButton.setTag(mFieldId);
        }
        radioButton.setEnabled(enable);
        if(!enable){
            radioButton.setTextColor(getResources().getColor(R.color.item_prs_color));
        }
        radioGroup.addView(radioButton);
        if(isChecked){
            // RadioGroup.check needs the button's view id, so the button is added to the group
            // before it is checked.
            radioGroup.check(radioButton.getId());
            List<String> list = new ArrayList<>();
            list.add(defaultValue);
            mHasCheckMap.put(mFieldId,list);
        }
        radioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only when mFieldId is positive. The fieldId > 0 test below keeps
                // clicks on id-less fields out of the map.
                long fieldId = (long) v.getTag();
                if(mHasCheckMap != null && fieldId >0){
                    if(mHasCheckMap.containsKey(fieldId)){
                        List<String> strings = mHasCheckMap.get(fieldId);
                        if(strings != null){
                            strings.clear();
                            strings.add(((RadioButton)v).getText().toString());
                        }
                    }else{
                        List<String> strings = new ArrayList<>();
                        strings.add(((RadioButton)v).getText().toString());
                        mHasCheckMap.put(fieldId,strings);
                    }
                }
            }
        });
    }


    /**
     * Adds a titled multi-line block before configuring it. Edit modes return the inline EditText,
     * which getSendFieldsValue reads directly. Form mode returns a LogTextView that, when enabled,
     * opens EditInformationActivity with the form extras and requestCodeRandom.
     */
    private View CreateMultiInputLayout(boolean isActivable, boolean enable, boolean isRequired, boolean isValueEmpty,final String title,String string) {
        View child = LayoutInflater.from(context).inflate(R.layout.act_task_flow_edit_layout,null);
        this.addView(child);
        TextView title_tv = (TextView) child.findViewById(R.id.task_flow_edit_title_tv);
        title_tv.setText(title);
        if(mFieldsType == FieldsType.TASK_FLOW_FORM){
            title_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if(mFieldsType == FieldsType.NEW_TASK_FLOW||mFieldsType == FieldsType.FLSH_TASK_FLOW){
            EditText contentEt = (EditText) child.findViewById(R.id.task_flow_edit_value_et);
            contentEt.setTag(mFieldId);
            contentEt.setVisibility(View.VISIBLE);
            contentEt.setHint(string);
            if(isRequired){
                contentEt.setHintTextColor(getResources().getColor(R.color.red));
            }else{
                contentEt.setHintTextColor(getResources().getColor(R.color.colorPrimary));
                // Moves the cursor to the end of the current text. At this point no text has been
                // set yet.
                Selection.setSelection(contentEt.getText(),contentEt.length());
            }
            // A blank value appears only as a hint, so the EditText starts empty. A preset value
            // goes in as editable text.
            if(isValueEmpty){
                contentEt.setHint(string);
            }else{
                contentEt.setText(string);
            }
            contentEt.setTextColor(getResources().getColor(R.color.colorPrimary));
            contentEt.setEnabled(isActivable);
            // Outside the input scope the field is disabled and the title, hint and text all turn
            // the greyed-out colour.
            if(!isActivable){
                title_tv.setTextColor(getResources().getColor(R.color.item_prs_color));
                contentEt.setHintTextColor(getResources().getColor(R.color.item_prs_color));
                contentEt.setTextColor(getResources().getColor(R.color.item_prs_color));
            }

            return contentEt;
        }else{
            LogTextView contentTv = (LogTextView) child.findViewById(R.id.task_flow_text_value_et);
            contentTv.setLineSpacing(4F,1.2F);
            contentTv.setTag(mFieldId);
            contentTv.setVisibility(View.VISIBLE);
            if(enable){
                if(isRequired){
                    contentTv.setHintTextColor(getResources().getColor(R.color.red));
                }else{
                    contentTv.setHintTextColor(getResources().getColor(R.color.colorPrimary));
                }
                if(isValueEmpty){
                    contentTv.setHint(string);
                }else{
                    contentTv.setText(string);
                }
                contentTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            }else{
                if(isValueEmpty){
                    contentTv.setTextColor(getResources().getColor(R.color.text_grey_color));
                }else{
                    contentTv.setTextColor(getResources().getColor(R.color.text_black_color));
                }
                // Disabled rows show the text in grey if it is only the placeholder and in black
                // if it is a real value, using LogTextView's two-argument setText.
                contentTv.setText(string,true);
            }
            if(mFieldsType == FieldsType.TASK_FLOW_FORM){
                if(enable){
                    contentTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(pFromActivity,EditInformationActivity.class);
                            intent.putExtra("title",title);
                            if(!isValueEmpty){
                                intent.putExtra("value",string);
                            }
                            intent.putExtra("post_data_from_taskFlow_form_type",true);
                            // The tag holds a Long, so it is turned into a string and parsed back
                            // to send a primitive long extra.
                            intent.putExtra("post_data_from_taskFlow_form_field_id",Long.parseLong(String.valueOf(v.getTag())));
                            intent.putExtra("post_data_from_taskFlow_task_id",mPostId);
                            pFromActivity.startActivityForResult(intent,requestCodeRandom);
                        }
                    });
                }

            }
            return contentTv;
        }
    }

    /**
     * Form mode shows a summary row with the stored value or the unset label. Enabled rows open
     * the multi-select editor. The edit modes inflate one CheckBox per option and record ticked
     * options in mHasCheckMap.
     */
    private void createCheckBoxLayout(boolean isActivable,MyTaskFlowCustomerFields postModel, boolean enable,String title, String optionValue) {
        if(mFieldsType == FieldsType.TASK_FLOW_FORM){
            CustomerFlowLayout customerFlowLayout = new CustomerFlowLayout(context);
            customerFlowLayout.setLeftText(title);
            String content = checkFieldsValueIsEmpty(postModel)?getResources().getText(R.string.is_unSet).toString():postModel.getValue();
            customerFlowLayout.setRightText(content);
            customerFlowLayout.setLeftTextBold();
            if(enable){
                customerFlowLayout.setRightTextColor(getResources().getColor(R.color.colorPrimary));
                customerFlowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(pFromActivity, EditSelectBoxActivity.class);
                        intent.putExtra("selection_type_key",EditSelectBoxActivity.SelectionType.MULTI);
                        intent.putExtra("selection_type_value",postModel);
                        intent.putExtra("post_id",mPostId);
                        pFromActivity.startActivityForResult(intent,4882);
                    }
                });
            }else{
                checkFieldsValueIsEmpty(postModel);
                customerFlowLayout.setRightTextColor(getResources().getColor(R.color.text_grey_color));
                customerFlowLayout.setArrowViewVisibility(false);
            }
            addView(customerFlowLayout);
        }else if(mFieldsType == FieldsType.NEW_TASK_FLOW||mFieldsType == FieldsType.FLSH_TASK_FLOW){
            View view  = LayoutInflater.from(context).inflate(R.layout.act_task_flow_check_box_layout,null);
            TextView title_tv  = (TextView) view.findViewById(R.id.task_flow_check_box_title_tv);
            title_tv.setText(title);
            LinearLayout ll  = (LinearLayout) view.findViewById(R.id.task_flow_check_box_layout);
            mSetCheckItem(isActivable,ll,optionValue,postModel.getValue());
            title_tv.setEnabled(isActivable);
            if(!isActivable){
                title_tv.setTextColor(getResources().getColor(R.color.item_prs_color));
            }
            addView(view);
        }

    }
    /**
     * Options are built only from a comma-separated list; a single option without a comma produces
     * no check boxes.
     */
    private void mSetCheckItem(boolean enable, LinearLayout ll, String optionValue,String defaultValue) {
        if(StringUtils.isNotBlank(optionValue)&&optionValue.contains(",")){
            String[] strings = optionValue.split(",");
            for(String string:strings){
                addItemCheckButton(enable,ll,string,defaultValue);
            }
        }
    }

    /**
     * Builds one check box and preselects it when its text is one of the stored values. For
     * example, stored "A,C" checks the boxes for A and C and appends both to the field's list in
     * mHasCheckMap.
     */
    private void addItemCheckButton(boolean isEnable, LinearLayout ll, String content,String defaultValue) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setTag(mFieldId);
        if(StringUtils.isNotBlank(defaultValue)){
            if(defaultValue.contains(",")){
                String[] defaultStrings = defaultValue.split(",");
                for(String defaultString :defaultStrings){
                    if(content.equals(defaultString)){
                        checkBox.setChecked(true);
                        if(mHasCheckMap.containsKey(mFieldId)){
                            List<String> strings = mHasCheckMap.get(mFieldId);
                            strings.add(content);
                        }else{
                            List<String> strings = new ArrayList<>();
                            strings.add(content);
                            mHasCheckMap.put(mFieldId,strings);
                        }
                        // Stops at the first matching stored entry, so one box adds its text once
                        // even if the stored value repeats it.
                        break;
                    }
                }
            }else{
                if(content.equals(defaultValue)){
                    checkBox.setChecked(true);
                    if(mHasCheckMap.containsKey(mFieldId)){
                        List<String> strings = mHasCheckMap.get(mFieldId);
                        strings.add(content);
                    }else{
                        List<String> strings = new ArrayList<>();
                        strings.add(content);
                        mHasCheckMap.put(mFieldId,strings);
                    }
                }
            }
        }
        checkBox.setText(content);
        checkBox.setTextColor(context.getResources().getColor(R.color.text_black_color));
        // The listener is attached after the preselection, so that initial setChecked does not add
        // the same text to mHasCheckMap a second time.
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                long fieldId = (long) buttonView.getTag();
                if(isChecked){
                    if(mHasCheckMap != null && fieldId != 0){
                        if(mHasCheckMap.containsKey(fieldId)){
                            List<String> strings = mHasCheckMap.get(fieldId);
                            if(strings != null){
                                strings.add(buttonView.getText().toString());
                            }
                        }else{
                            List<String> strings = new ArrayList<>();
                            strings.add(buttonView.getText().toString());
                            mHasCheckMap.put(fieldId,strings);
                        }
                    }
                }else{
                    if(mHasCheckMap != null&&fieldId != 0&&mHasCheckMap.containsKey(fieldId)){
                        List<String> strings = mHasCheckMap.get(fieldId);
                        if(CollectionUtils.isNotEmpty(strings)){
                           // List.remove(Object) drops only the first equal entry. Unticking C
                           // changes ["A","C"] to ["A"].
                           strings.remove(buttonView.getText().toString());
                        }
                    }
                }
            }
        });
        checkBox.setEnabled(isEnable);
        if(!isEnable){
            checkBox.setTextColor(getResources().getColor(R.color.item_prs_color));
        }
        ll.addView(checkBox);
    }
    /**
     * Adds an empty strip whose height is the list_item_title_padding_top dimension, used as a
     * visual separator.
     */
    private void createDividerView() {
        LinearLayout view = new LinearLayout(context);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , context.getResources().getDimensionPixelOffset(R.dimen.list_item_title_padding_top));
        view.setLayoutParams(lp);
        view.setBackground(getResources().getDrawable(R.drawable.white_gray_select));
        view.setOrientation(LinearLayout.VERTICAL);
        addView(view);
    }
    /**
     * Shared click handler for the editable rows. It turns the view's Long tag back into a field
     * id, finds the model with that id and passes it to onClickDetail.
     */
    View.OnClickListener mItemOnClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without a tag make this cast fail, so the handler must only be attached to
            // views tagged with a positive field id.
            long is = (long) v.getTag();
            if(is > 0){
                if(CollectionUtils.isNotEmpty(mTaskFlowFieldModels) ){
                    for(MyTaskFlowCustomerFields fieldModel : mTaskFlowFieldModels){
                        if(fieldModel != null){
                            long clickItem = mFieldsType == FieldsType.NEW_TASK_FLOW?fieldModel.getField_id():fieldModel.getId();
                            if(clickItem == is){
                                onClickDetail(fieldModel);
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Adds a read-only description block; it has no id and contributes no value.
     */
    private void createTextDescription(String description) {
        TextDescriptionLayout descriptionLayout = new TextDescriptionLayout(context);
        descriptionLayout.setTextDescription(description);
        addView(descriptionLayout);
    }

    /**
     * Opens the editor for one field according to its type. It records the field id in
     * mCurrentClickItem first, because every editor reports back asynchronously through
     * onActivityResult or a wheel callback that uses that id.
     */
    private void onClickDetail(MyTaskFlowCustomerFields fieldModel) {
        // Without setNavigationActivity no activity can be started, so the tap is only logged and
        // ignored.
        if(pFromActivity == null){
            Logger.v("Activity not set for intent ,you should invoke setNavigationActivity() method ");
            return;
        }
        mCurrentClickItem = mFieldsType == FieldsType.NEW_TASK_FLOW?fieldModel.getField_id():fieldModel.getId();
        int type = fieldModel.getType();
        // Text (type 1) and number (type 4) fields open a full-screen editor whose result comes
        // back under requestCodeRandom. In form mode the extras also carry the field and post ids.
        if(type == 1||type ==4){
            String contentString = getTextFiledContent(mCurrentClickItem);
            String title = fieldModel.getName();
            Intent intent = new Intent();
            intent.putExtra("title",title);
            if(mFieldsType == FieldsType.TASK_FLOW_FORM){
                intent.putExtra("post_data_from_taskFlow_form_type",true);
                intent.putExtra("post_data_from_taskFlow_form_field_id",Long.parseLong(String.valueOf(mCurrentClickItem)));
                intent.putExtra("post_data_from_taskFlow_task_id",mPostId);
            }
            if(type == 1){
                // The no-content placeholder is not passed as an initial value, so the editor
                // opens empty instead of pre-filled with placeholder text.
                if(contentString != null && !contentString.equals(getResources().getString(R.string.is_no_content))){
                    intent.putExtra("value",contentString);
                }
                intent.putExtra("input_text_length",fieldModel.getLength());
                intent.setClass(pFromActivity,EditInformationActivity.class);
            }else{
                if(StringUtils.isNotBlank(contentString)){
                    intent.putExtra("extra.param.obj.key",contentString);
                }else{
                    // A blank number starts from a zero that matches the scale: "0.00" when scale
                    // is positive, otherwise "0". The scale is also passed so the editor can limit
                    // decimals.
                    contentString  = "0";
                    if(fieldModel.getScale()>0){
                        contentString = "0.00";
                    }
                    intent.putExtra("extra.param.obj.key",contentString);
                }
                intent.putExtra("textNumber",fieldModel.getScale());
                intent.putExtra("edit_minus_btn_show",false);
                intent.setClass(pFromActivity,EditMoneyNumberActivity.class);
            }
            pFromActivity.startActivityForResult(intent,requestCodeRandom);
        }else if(type ==9){
            KeyBoardUtils.hideInputManager(pFromActivity);
            detailSelectItem(fieldModel.getOption_value());
            if(!CollectionUtils.isEmpty(mSingleSelectData)){
                WheelViewHelper wheelViewHelper = new WheelViewHelper(pFromActivity,mRootView);
                wheelViewHelper.setSingleSelectStrings(mSingleSelectData);
                wheelViewHelper.setTime("",1,2);
                wheelViewHelper.setCallBack(mSingleSelectCallBack);
                wheelViewHelper.showSelectDialog();
            }
        }else if(type ==5){
            // The date picker starts from the row's text, or from the current time in the field's
            // pattern when the row is blank. Its result goes to mTimeSelectCallBack.
            KeyBoardUtils.hideInputManager(pFromActivity);
            String content = getTextFiledContent(mCurrentClickItem);
            if(StringUtils.isBlank(content)){
                String model = DateUtils.getTypeOfTime(fieldModel.getDate_type());
                    content = DateUtils.format(System.currentTimeMillis(),model);
            }
            WheelViewHelper wheelViewHelper = new WheelViewHelper(pFromActivity,mRootView);
            wheelViewHelper.setClearTvVisible(View.VISIBLE);
            wheelViewHelper.setCallBack(mTimeSelectCallBack);
            // date_type 3 maps to wheel mode 5, date_type 1 to mode 2, and any other value to mode
            // 3.
            int timeType = 3;
            if(fieldModel.getDate_type() == 3){
                timeType = 5;
            }else if(fieldModel.getDate_type() == 1){
                timeType = 2;
            }
            wheelViewHelper.setTime(content,timeType,1);
            wheelViewHelper.showSelectDialog();
        }else if(type == 7||type ==14||type ==15||type == 8||type ==6){
            Intent intent = new Intent();
            if(mFieldsType == FieldsType.TASK_FLOW_FORM){
                boolean state = checkFieldsEnable(fieldModel);
                if(state){
                    if(type == 14){
                        // A viewable bill opens its detail; a blank value or one that cannot be
                        // viewed opens the bill-type picker instead, filtered by the field's
                        // option values.
                        if(StringUtils.isNotBlank(fieldModel.getValue())&&fieldModel.isCan_view()){
                            TaskFlowErpBillModel model  = JSON.parseObject(fieldModel.getValue(),TaskFlowErpBillModel.class);
                            //erp工具单据
                            if(model != null && fieldModel.isCan_view() && model.getBill_id()>0){
                                ToolsHelper.jumpToolsErpDetail(getContext(),model.getBill_id(),model.getObject_key());
                            }
                        }else{
                            Intent intent1 = new Intent(pFromActivity,TaskFlowErpBillTypeActivity.class);
                            intent1.putExtra(TaskFlowErpBillTypeActivity.REQUEST_OPTION_VALUE,fieldModel.getOption_value());
                            pFromActivity.startActivityForResult(intent1,RQ_CODE_ERP_BILL);
                        }
                    }else if(type ==15){
                        Intent intent1 = new Intent();
                        intent1.setClass(pFromActivity,TaskFlowSelectActivity.class);
                        pFromActivity.startActivityForResult(intent1,RQ_CODE_TASKFLOW);
                    }else if(type == 7){
                        if(fieldModel.getCustomer()!=null){
                            if(fieldModel.getCustomer().getCan_view()){//查看权限
                                intent = new Intent(pFromActivity,NewCustomerDetailActivity.class);
                                intent.putExtra("apptype_key",4);
                                intent.putExtra("id",fieldModel.getCustomer().getId());
                                pFromActivity.startActivityForResult(intent,RQ_CODE_CUSTOMER);
                            }else{
                                // A customer field with a data-link option opens
                                // NewTemplateActivity through handleDataLinkCreateBill instead of
                                // the plain customer picker. Nothing happens when isEditFlow is
                                // set.
                                String field = fieldModel.getCustomerOption();
                                if(StringUtils.isNotBlank(field)){//关联单据处理
                                    if(!isEditFlow){
                                        handleDataLinkCreateBill(field);
                                    }
                                } else{
                                    intent.setClass(pFromActivity, PPCCustomerActivity.class);
                                    intent.putExtra("extra.param.type.key", 4);
                                    intent.putExtra("need_replay", true);
                                    intent.putExtra(CHECK_FIELD,CHECK_FIELD);
                                    pFromActivity.startActivityForResult(intent, RQ_CODE_CUSTOMER);
                                }
                            }
                        }else{
                            String field = fieldModel.getCustomerOption();
                            if(StringUtils.isNotBlank(field)){//关联单据处理
                                if(!isEditFlow){
                                    handleDataLinkCreateBill(field);
                                }
                            } else{
                                intent.setClass(pFromActivity, PPCCustomerActivity.class);
                                intent.putExtra("extra.param.type.key", 4);
                                intent.putExtra("need_replay", true);
                                intent.putExtra(CHECK_FIELD,CHECK_FIELD);
                                pFromActivity.startActivityForResult(intent, RQ_CODE_CUSTOMER);
                            }


                        }
                    }else if(type == 6){
                        if(fieldModel.getProject()!=null&&fieldModel.getProject().getCan_view()){
                            intent = new Intent(pFromActivity,ProjectDetailActivity.class);
                            intent.putExtra("apptype_key",5);
                            intent.putExtra("id",fieldModel.getProject().getId());
                            pFromActivity.startActivityForResult(intent,RQ_CODE_PROJECT);
                        }else{
                            intent.setClass(pFromActivity, PPCProjectActivity.class);
                            intent.putExtra("other_params", PPCProjectActivity.getFiledProject());
                            intent.putExtra("extra.param.type.key","PROJECT");
                            intent.putExtra("need_replay", true);
                            intent.putExtra(CHECK_FIELD,CHECK_FIELD);
                            pFromActivity.startActivityForResult(intent, RQ_CODE_PROJECT);
                        }
                    }else if(type == 8){
                        if(fieldModel.getBusiness()!=null&&fieldModel.getBusiness().isCan_view()){
                            intent = new Intent(pFromActivity,BussinessDetailActivity.class);
                            intent.putExtra("apptype_key",13);
                            intent.putExtra("id",fieldModel.getBusiness().getId());
                            pFromActivity.startActivityForResult(intent,RQ_CODE_BUSINESS);
                        }else{
                            intent.setClass(pFromActivity, PPCBussinessActivity.class);
                            intent.putExtra("extra.param.type.key",13);
                            intent.putExtra("need_replay", true);
                            intent.putExtra(CHECK_FIELD,CHECK_FIELD);
                            pFromActivity.startActivityForResult(intent, RQ_CODE_BUSINESS);
                        }
                    }
                }
            }else{
                if(type == 14){
                    intent.setClass(pFromActivity,TaskFlowErpBillTypeActivity.class);
                    intent.putExtra(TaskFlowErpBillTypeActivity.REQUEST_OPTION_VALUE,fieldModel.getOption_value());
                }else if(type ==15){
                    // Ids already linked to this field are passed as a List<Long> so the selector
                    // can reopen with them ticked.
                    if(mTaskFlowMap != null&&mTaskFlowMap.size()>0){
                        String ids = mTaskFlowMap.get(mCurrentClickItem);
                        if(StringUtils.isNotBlank(ids)){
                            Bundle bundle = new Bundle();
                            List<Long> list = StringUtils.converStringToLongs(ids);
                            bundle.putSerializable("has_select_post_ids", (Serializable) list);
                            intent.putExtras(bundle);
                        }
                    }
                    intent.setClass(pFromActivity, TaskFlowSelectActivity.class);
                }else if(type == 7){
                    String field = fieldModel.getCustomerOption();
                    if(StringUtils.isNotBlank(field)){//关联单据处理
                        if(!isEditFlow){
                            handleDataLinkCreateBill(field);
                        }
                        // The data-link path starts its own activity or does nothing, so it must
                        // leave before the generic picker below is started.
                        return ;
                    }
                    intent.setClass(pFromActivity, PPCCustomerActivity.class);
                    intent.putExtra("extra.param.type.key", 4);
                }else if(type ==8){
                    intent.setClass(pFromActivity, PPCBussinessActivity.class);
                    intent.putExtra("extra.param.type.key",13);
                }else{
                    intent.putExtra("other_params", PPCProjectActivity.getFiledProject());
                    intent.setClass(pFromActivity, PPCProjectActivity.class);
                    intent.putExtra("extra.param.type.key",5);
                }
                intent.putExtra("need_replay", true);
                intent.putExtra(CHECK_FIELD,CHECK_FIELD);
                // The request code follows the type: 14 gives RQ_CODE_ERP_BILL, 15
                // RQ_CODE_TASKFLOW, 7 RQ_CODE_CUSTOMER, 8 RQ_CODE_BUSINESS, and anything else
                // (type 6 here) RQ_CODE_PROJECT.
                pFromActivity.startActivityForResult(intent, type==14?RQ_CODE_ERP_BILL:type ==15?RQ_CODE_TASKFLOW:type==7?RQ_CODE_CUSTOMER:type ==8?RQ_CODE_BUSINESS:RQ_CODE_PROJECT);
            }

        }


    }
    /**
     * Wheel entries built by detailSelectItem for the field being edited; the callbacks index into
     * this list by position.
     */
    private List<SingleSelectInfo> mSingleSelectData;
    /**
     * Name of the currently selected wheel option. detailSelectItem uses it to mark the initial
     * selection, and setItemSelect updates it.
     */
    private String mFiledOptionName;
    /**
     * Marks only the entry at position as selected and shows its name on the tapped row. A
     * position past the end of the list is ignored.
     */
    private void setItemSelect(int position) {
        int length = mSingleSelectData.size();
        if(length<=position){
            return ;
        }
        mSingleSelectData.get(position).setSelected(true);
        for(int i =0; i<length;i++){
            if(i != position){
                mSingleSelectData.get(i).setSelected(false);
            }else{
                mFiledOptionName = mSingleSelectData.get(position).getName();
                // Position 0 holds the literal that detailSelectItem puts first. Picking it clears
                // the row text and restores the choose hint instead of showing that literal.
                if(!mFiledOptionName.equals("无")||position !=0){
                    setRightText(mCurrentClickItem,mFiledOptionName);
                }else{
                    if(mFieldViews.containsKey(mCurrentClickItem)){
                        CustomerFlowLayout customerFlowLayout = (CustomerFlowLayout) mFieldViews.get(mCurrentClickItem);
                        mFiledOptionName = "";
                        customerFlowLayout.setRightText(mFiledOptionName);
                        customerFlowLayout.setRightTextHint(getResources().getString(R.string.please_choice));
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds the wheel entries with the literal "无" placed ahead of the options. For example,
     * "A,B" gives three entries at indexes 0, 1 and 2, and the entry equal to mFiledOptionName
     * starts selected. A blank mFiledOptionName is first set to entry 0.
     */
    private void detailSelectItem(String optionValue) {
        if(StringUtils.isNotBlank(optionValue)){
            String valueString = "无,"+optionValue;
            mSingleSelectData = new ArrayList<>();
            if(valueString.contains(",")){
                String[] strings = valueString.split(",");
                int length = strings.length;
                for(int i =0;i<length;i++){
                    // Each option goes through StringUtils.replaceRetrunStr before it is compared
                    // or shown.
                    String string = StringUtils.replaceRetrunStr(strings[i]);
                    if(StringUtils.isBlank(mFiledOptionName)){
                        if(i == 0){
                            mFiledOptionName = string;
                        }
                    }
                    SingleSelectInfo info ;
                    if(StringUtils.isNotBlank(string)&&mFiledOptionName.equals(string)){
                        info = new SingleSelectInfo(string,i,true);
                    }else{
                        info = new SingleSelectInfo(string,i,false);
                    }
                    mSingleSelectData.add(info);
                }
            }else{
                SingleSelectInfo info = new SingleSelectInfo(valueString,0,true);
                mSingleSelectData.add(info);
            }
        }
    }

    /**
     * Field id to input view. Rows are CustomerFlowLayout, while inline text fields are EditText
     * or LogTextView, so readers check or catch the type before casting.
     */
    private HashMap<Long,View> mFieldViews  = new HashMap<>();
    /**
     * Field id to chosen option texts for radio and checkbox fields. Radio lists hold at most one
     * entry. getSendFieldsValue joins each list into the submitted value.
     */
    private HashMap<Long,List<String>> mHasCheckMap = new HashMap<>();
    /**
     * The selection callback updates the row right away only in the edit modes, and always keeps
     * the position. Form mode waits until the dialog closes and then posts the chosen name.
     */
    WheelViewHelper.SelectCallBack mSingleSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String finalValue, int position) {
            if(mFieldsType == FieldsType.NEW_TASK_FLOW||mFieldsType == FieldsType.FLSH_TASK_FLOW){
                setItemSelect(position);
            }
            mDropViewSelectIndex = position;

        }

        @Override
        public void dismissCallBack() {
            if(mFieldsType == FieldsType.TASK_FLOW_FORM){
                if(mPostId != -1&&mDropViewSelectIndex != -1){
                    edit(mSingleSelectData.get(mDropViewSelectIndex).getName(),mPostId,mCurrentClickItem);
                }
            }
            // Resetting to -1 after every dismiss means closing the wheel without a choice never
            // re-posts an old selection.
            mDropViewSelectIndex = -1;
        }
    };
    /**
     * -1 means no wheel choice has been made since the last dismiss.
     */
    private int mDropViewSelectIndex = -1 ;
    /**
     * Reads the right text of a CustomerFlowLayout row and returns "" when no view exists for the
     * id. Ids that map to an EditText would make the cast fail.
     */
    private String getTextFiledContent(long fieldId) {
        String contentString = "";
        if(mFieldViews.containsKey(fieldId)){
            View view = mFieldViews.get(fieldId);
            contentString = ((CustomerFlowLayout)view).getRightText();
        }
        return contentString;
    }
    /**
     * Display-format time picked in the open dialog. It is null when no time has been picked, and
     * is reset on dismiss.
     */
    private String mCurrentSelectedTimeString = null;
    WheelViewHelper.SelectCallBack mTimeSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String finalValue, int position) {
            // In the edit modes the picked display string goes straight into the row.
            // getSendFieldsValue later converts it to the send pattern.
            if(mFieldViews.containsKey(mCurrentClickItem)){
                if(mFieldsType == FieldsType.NEW_TASK_FLOW||mFieldsType == FieldsType.FLSH_TASK_FLOW){
                    CustomerFlowLayout layout = (CustomerFlowLayout) mFieldViews.get(mCurrentClickItem);
                    layout.setRightText(finalValue);
                }
            }
            mCurrentSelectedTimeString = finalValue;
        }

        @Override
        public void dismissCallBack() {
            if(mFieldsType == FieldsType.TASK_FLOW_FORM){
                if(mPostId != -1&&mCurrentSelectedTimeString != null){
                    long  currentCodeLong  = mCurrentClickItem;
                    // Finds the date field for the tapped id and converts the display string to
                    // its send pattern. For example, date_type 2 turns the picked display date
                    // into a "yyyy-MM-dd" string before edit posts it.
                    for(MyTaskFlowCustomerFields fieldModel : mTaskFlowFieldModels){
                        long fieldLongValue = mFieldsType == FieldsType.NEW_TASK_FLOW?fieldModel.getField_id():fieldModel.getId();
                        if(fieldLongValue == currentCodeLong&&fieldModel.getType() == 5){
                            String model = DateUtils.getTypeOfTime(fieldModel.getDate_type());
                                long longValue = DateUtils.getLongForDateString(mCurrentSelectedTimeString,model);
                                int sendTimeType = fieldModel.getDate_type();
                                String string = DateUtils.format(longValue,DateUtils.getDateSendType(sendTimeType));
                                mCurrentSelectedTimeString = string;
                        }
                    }
                    edit(mCurrentSelectedTimeString,mPostId,mCurrentClickItem);
                }
            }
            // Clearing this ensures a dismiss with no new pick in form mode posts nothing.
            mCurrentSelectedTimeString = null;
        }
    };

    /**
     * Public and static, so one value is shared by every instance; each non-empty inflate resets
     * it to 0.
     */
    public static int touch_flag;

    /**
     * Applies an activity result to the field in mCurrentClickItem, then either stores it for
     * later submission or posts it through edit, depending on the mode and post id. Results
     * without extras are dropped before any branch runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data == null ||data.getExtras() == null){
            return ;
        }
        if(requestCode == RQ_CODE_PROJECT||requestCode ==RQ_CODE_BUSINESS||requestCode==RQ_CODE_CUSTOMER){

                // The row label is updated only in NEW/FLSH modes. setPPCtext returns the chosen
                // record's id, or -1 when the row is missing, the result was not OK, or the extra
                // is absent.
                long resultValue = setPPCtext(data, requestCode, resultCode,mFieldsType==FieldsType.NEW_TASK_FLOW||mFieldsType==FieldsType.FLSH_TASK_FLOW);

                // Form and FLSH modes with a real post id post the id right away. Otherwise a
                // valid id goes into the map for its record type, for getSendFieldsValue.
                if((mFieldsType == FieldsType.TASK_FLOW_FORM||mFieldsType == FieldsType.FLSH_TASK_FLOW)&&mPostId != -1){
                    edit(resultValue+"",mPostId,mCurrentClickItem);
                }else{
                    if(resultValue != -1){
                        if(requestCode == RQ_CODE_CUSTOMER){
                            mCustomerId.put(mCurrentClickItem,resultValue);
                        }else if(requestCode == RQ_CODE_PROJECT){
                            mProjectId.put(mCurrentClickItem,resultValue);
                        }else{
                            mBusinessId.put(mCurrentClickItem,resultValue);
                        }
                    }
                }
        }else if(requestCode == RQ_CODE_ERP_BILL){
            if(mFieldViews.containsKey(mCurrentClickItem)){
                CustomerFlowLayout layout = (CustomerFlowLayout) mFieldViews.get(mCurrentClickItem);
                String getvalue = data.getStringExtra("extra.param.obj.key");
                if(StringUtils.isNotBlank(getvalue)){
                    if(mFieldsType == FieldsType.NEW_TASK_FLOW||mFieldsType == FieldsType.FLSH_TASK_FLOW){
                        // getErpBillString keys mErpBillId by mFieldId, so it is pointed at the
                        // tapped field before the label is computed.
                        mFieldId = mCurrentClickItem;
                        String billShowContent = getErpBillString(getResources().getString(R.string.please_choice),getvalue);
                        layout.setRightText(billShowContent);
                    }
                }

                if((mFieldsType == FieldsType.TASK_FLOW_FORM||mFieldsType == FieldsType.FLSH_TASK_FLOW)&&mPostId != -1){
                    edit(StringUtils.isBlank(getvalue)?"":getvalue,mPostId,mCurrentClickItem);
                }else{
                    // Without immediate posting, the raw returned JSON is stored even if blank,
                    // replacing any entry getErpBillString made.
                    mErpBillId.put(mCurrentClickItem,getvalue);
                }

            }
        }
        else if(requestCode == RQ_CODE_TASKFLOW){
            CustomerFlowLayout layout = (CustomerFlowLayout) mFieldViews.get(mCurrentClickItem);
            List<Long> list = (List<Long>) data.getSerializableExtra("select_back_ids");
            if(list != null){
                // The row shows how many flows were picked: three ids display "3".
                layout.setRightText(String.valueOf(list.size()));
            }
            if((mFieldsType == FieldsType.TASK_FLOW_FORM||mFieldsType == FieldsType.FLSH_TASK_FLOW)&&mPostId != -1){
                String getvalue = StringUtils.getStringValueForLong(list);
                edit(getvalue,mPostId,mCurrentClickItem);
            }else{
                String getvalue = StringUtils.getStringValueForLong(list);
                // In NEW mode the ids are stored as one string, which getSendFieldsValue submits
                // and getTaskFlowIdJA flattens.
                mTaskFlowMap.put(mCurrentClickItem,getvalue);
            }
        } else if(requestCode == requestCodeRandom){
            // Text and number editors return their value under extra.param.obj.key; it becomes the
            // row's right text, which getSendFieldsValue reads back.
            String title = (String) data.getExtras().get("extra.param.obj.key");
            setRightText(mCurrentClickItem,title);
        }else if(requestCode == RQ_CODE_TOOLS_BILL){
                CustomerFlowLayout layout = (CustomerFlowLayout) mFieldViews.get(mCurrentClickItem);
                long billId = data.getLongExtra("link_bill_id",0);
                String objectKey =  data.getStringExtra("link_bill_object_key");
                long mLinkCustomerId = data.getLongExtra("link_customer_id",0);
                String linkCustomerName = data.getStringExtra("link_customer_name");
                layout.setRightText(linkCustomerName);
                // A data-link result fills the customer row from the link and stores that customer
                // id even when it is 0.
                mCustomerId.put(mCurrentClickItem,mLinkCustomerId);
                if((mFieldsType == FieldsType.TASK_FLOW_FORM||mFieldsType == FieldsType.FLSH_TASK_FLOW)&&mPostId != -1){
                    edit(mLinkCustomerId+"",mPostId,mCurrentClickItem);
                }
                if(cLinkBillObject == null){
                    cLinkBillObject = new JSONObject();
                }
                // Holds only the most recent link: each result replaces the source object key and
                // bill id.
                cLinkBillObject.clear();
                cLinkBillObject.put("source_object_key",objectKey);
                cLinkBillObject.put("source_bill_id",billId);
        }
    }

    /**
     * Posts one field change for the post, with the field id and the new value as a string. A
     * progress dialog stays up until either callback closes it. On a non-null response the host
     * activity's result is set to OK, and the host is refreshed with the parsed task flow.
     */
    private void edit(final String values, final long postId, long nodeId) {
        Map<String,Object> map = new HashMap<>();
        map.put("post_id",postId);
        map.put("id",nodeId);
        map.put("value",values);
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(pFromActivity,pFromActivity.getString(R.string.is_posting));
        NetworkLayerApi.editTaskFlowSingleField(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(dialog);
                if(response != null){
                    MyTaskFlow taskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    Intent intent = new Intent();
                    pFromActivity.setResult(Activity.RESULT_OK,intent);
                    if(taskFlow != null){
                        pFromActivity.refresh(taskFlow);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(dialog);
            }
        });

    }

    /**
     * Chosen ids and values for NEW/FLSH submission, keyed by field id. They are filled by the
     * show-text helpers for preset values and by onActivityResult for new picks.
     */
    private HashMap<Long,Long> mCustomerId = new HashMap<>();
    private HashMap<Long,Long> mBusinessId = new HashMap<>();
    private HashMap<Long,Long> mProjectId = new HashMap<>();
    private HashMap<Long,String> mErpBillId = new HashMap<>();
    private HashMap<Long,String> mTaskFlowMap = new HashMap<>();
    /**
     * Reads the picked customer (Serializable), business (Parcelable) or project (Serializable)
     * from extra.param.obj.key and returns its id. It shows the name only when isCreate is true.
     * Any exception is swallowed and the id found so far, or -1, is returned.
     */
    private long setPPCtext(Intent data, int requestCode, int resultCode, boolean isCreate) {
        if(mFieldViews.containsKey(mCurrentClickItem)){
            View view = mFieldViews.get(mCurrentClickItem);
            ProjectPassModel model;
            Parameter businessParameter;
            CustomerPassModel customer;
            long resultValue = -1;
            if(resultCode == Activity.RESULT_OK){
               try {
                   CustomerFlowLayout  layout = (CustomerFlowLayout) view;
                   if(requestCode == RQ_CODE_CUSTOMER){
                       customer = (CustomerPassModel) data.getSerializableExtra("extra.param.obj.key");
                       if(customer != null){
                           resultValue = customer.getId();
                           if(isCreate){
                               layout.setRightText(customer.getCustomer_name());
                           }
                       }
                   }else {
                        if(requestCode == RQ_CODE_BUSINESS){
                           businessParameter = data.getParcelableExtra("extra.param.obj.key");
                           if(businessParameter != null){
                               resultValue = businessParameter.getId();
                               if(isCreate){
                                   layout.setRightText(businessParameter.getName());
                               }
                           }
                       }else if(requestCode == RQ_CODE_PROJECT){
                            model = (ProjectPassModel) data.getSerializableExtra("extra.param.obj.key");
                            if(model != null){
                                resultValue = model.getId();
                                if(isCreate){
                                    layout.setRightText(model.getProject_name());
                                }
                            }
                       }
                   }
               }catch (Exception e){

               }
            }
            return resultValue ;
        }
        return -1 ;
    }


    /**
     * Sets a row's right text by field id. The try/catch absorbs a failed cast when the id maps to
     * an EditText or LogTextView and not to a CustomerFlowLayout.
     */
    private void setRightText(long fieldCodeLong, String content) {
        try {
            if(mFieldViews.containsKey(fieldCodeLong)){
                View view = mFieldViews.get(fieldCodeLong);
                CustomerFlowLayout  layout = (CustomerFlowLayout) view;
                layout.setRightText(content);
            }
        }catch (Exception e){

        }
    }
    /**
     * Flattens every stored related-flow id string into one JSON array string, adding each element
     * StringUtils.converStrToList yields. The order follows HashMap iteration. An empty or null
     * map gives "".
     */
    public String getTaskFlowIdJA(){
         String arrayString = "";
            if(mTaskFlowMap != null&&mTaskFlowMap.size()>0){
                JSONArray ja = new JSONArray();
                for (Long key : mTaskFlowMap.keySet()){
                    String string = mTaskFlowMap.get(key);
                    if(string != null){
                        List<String> strings = StringUtils.converStrToList(string);
                        int length = strings.size();
                        for(int i =0;i<length;i++){
                            ja.add(strings.get(i));
                        }
                    }
                }
                arrayString = ja.toJSONString();
            }
        return arrayString;
    }

    /**
     * Builds the field list to submit. It returns null when there are no field models, or when a
     * required field has no value; in that case it first shows a toast naming the field. Otherwise
     * it returns one entry per field that has a view or a stored value.
     */
    public List<SendTaskFlowFieldModel> getSendFieldsValue() {
        if(CollectionUtils.isNotEmpty(mTaskFlowFieldModels)){
            List<SendTaskFlowFieldModel>sendTaskFlowFieldsModels = new ArrayList<>();
            for(MyTaskFlowCustomerFields fields : mTaskFlowFieldModels){
                int type = fields.getType();
                // Dividers carry no value and are never submitted.
                if(type == 12){
                    continue;
                }
                boolean showField = checkFieldsInput(fields,pCurrentLevel);
                // In NEW and FLSH modes, fields outside the input scope for the level are left
                // out. Form mode submits every non-divider field it can read.
                if(mFieldsType==FieldsType.NEW_TASK_FLOW&&!showField){
                    continue;
                }else if(mFieldsType == FieldsType.FLSH_TASK_FLOW&&!showField){
                    continue;
                }
                SendTaskFlowFieldModel postField= new SendTaskFlowFieldModel();
                long fieldId;
                if(mFieldsType == FieldsType.TASK_FLOW_FORM||mFieldsType == FieldsType.FLSH_TASK_FLOW){
                    fieldId = fields.getId();
                }else{
                    fieldId = fields.getField_id();
                }

                long fieldCodeLong = fieldId;

                String model;
                //判断必填选项
                boolean isRequired = checkFieldsRequired(fields);
                // Radio and checkbox values come from mHasCheckMap, joined by
                // StringUtils.getStringValueForList. The required check applies only when the
                // field is also in the input scope, so a required field the level cannot edit is
                // not blocked.
                if(type == 10||type ==11){
                        if(mHasCheckMap != null){
                                if(mHasCheckMap.containsKey(fieldCodeLong)){
                                    List<String> strings = mHasCheckMap.get(fieldCodeLong);
                                    if(CollectionUtils.isEmpty(strings)&&isRequired& checkBoxInput(fields,pCurrentLevel)){
                                        ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                                        return null;
                                    }
                                    postField.setField_id(fieldCodeLong);
                                    postField.setValue(StringUtils.getStringValueForList(strings));
                                    sendTaskFlowFieldsModels.add(postField);
                                }else{
                                    if(isRequired&& checkBoxInput(fields,pCurrentLevel)){
                                        ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                                        return null;
                                    }
                                }
                        }
                }else if(type == 1) {
                         if(mFieldViews.containsKey(fieldCodeLong)){
                             String valueString = "";
                             // Single-line text may be an inline EditText or a tappable row,
                             // depending on the mode it was built in, so the view type is checked
                             // before reading.
                             if(mFieldViews.get(fieldCodeLong) instanceof  EditText){
                                 EditText editText = (EditText) mFieldViews.get(fieldCodeLong);
                                 valueString = editText.getText().toString();
                             }else{
                                 CustomerFlowLayout customerFlowLayout = (CustomerFlowLayout) mFieldViews.get(fieldCodeLong);
                                 valueString = customerFlowLayout.getRightText();
                             }
                                if(StringUtils.isBlank(valueString)&& isRequired){
                                    ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                                    return null;
                                }
                                postField.setField_id(fieldCodeLong);
                                postField.setValue(valueString);
                                sendTaskFlowFieldsModels.add(postField);
                            }
                }else if(type ==2){
                         if(mFieldViews.containsKey(fieldCodeLong)){
                                EditText editText = (EditText) mFieldViews.get(fieldCodeLong);
                                String contentString = editText.getText().toString();
                                if(StringUtils.isBlank(contentString)&& isRequired){
                                    ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                                    return null;
                                }
                                postField.setField_id(fieldCodeLong);
                                postField.setValue(contentString);
                                sendTaskFlowFieldsModels.add(postField);
                         }
                } else if(type ==4){
                   if(mFieldViews.containsKey(fieldCodeLong)){
                        CustomerFlowLayout customerFlowLayout = (CustomerFlowLayout) mFieldViews.get(fieldCodeLong);
                       String  contentString = customerFlowLayout.getRightText();
                        if(StringUtils.isBlank(contentString)&& isRequired){
                            ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                            return null;
                        }
                        postField.setField_id(fieldCodeLong);
                        postField.setValue(contentString);
                        sendTaskFlowFieldsModels.add(postField);
                    }
                }else if(type ==5){
                    if(mFieldViews.containsKey(fieldCodeLong)){
                        CustomerFlowLayout customerFlowLayout = (CustomerFlowLayout) mFieldViews.get(fieldCodeLong);
                        String  contentString = customerFlowLayout.getRightText();
                        model = DateUtils.getTypeOfTime(fields.getDate_type());
                        // A blank date is submitted blank. Otherwise the display string is parsed
                        // with the display pattern and reformatted with the send pattern for its
                        // date_type.
                        if(StringUtils.isBlank(contentString)){
                            postField.setField_id(fieldCodeLong);
                            postField.setValue(contentString);
                            sendTaskFlowFieldsModels.add(postField);
                            continue;
                        }
                        long longValue = DateUtils.getLongForDateString(contentString,model);
                        int type1 = fields.getDate_type();
                        String string = DateUtils.format(longValue,DateUtils.getDateSendType(type1));
                        postField.setField_id(fieldCodeLong);
                        postField.setValue(string);
                        sendTaskFlowFieldsModels.add(postField);
                    }
                }else if(type ==6){
                    // Project, ERP bill, related-flow, customer and business fields submit what
                    // their maps hold. A field with no map entry is skipped unless it is required,
                    // in which case the method stops and returns null.
                    if(mProjectId != null&&mProjectId.get(fieldCodeLong)!=null){
                            String contentString = ""+String.valueOf(mProjectId.get(fieldCodeLong));
                            postField.setField_id(fieldCodeLong);
                            postField.setValue(contentString);
                            sendTaskFlowFieldsModels.add(postField);
                        }else{
                            if(isRequired){
                                ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                                return null;
                            }
                        }
                } else if(type ==14){
                           if(mErpBillId != null&&mErpBillId.get(fieldCodeLong)!=null){
                               String contentString = mErpBillId.get(fieldCodeLong);
                               postField.setField_id(fieldCodeLong);
                               postField.setValue(contentString);
                               sendTaskFlowFieldsModels.add(postField);
                           }else{
                               if(isRequired){
                                   ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                                   return null;
                               }
                           }

                } else if(type ==15){
                   if(mTaskFlowMap != null&&mTaskFlowMap.get(fieldCodeLong)!=null){
                       String contentString = mTaskFlowMap.get(fieldCodeLong);
                       postField.setField_id(fieldCodeLong);
                       postField.setValue(contentString);
                       sendTaskFlowFieldsModels.add(postField);
                   }else{
                       if(isRequired){
                           ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                           return null;
                       }
                   }

                } else if(type ==7){
                    if(mCustomerId != null&&mCustomerId.get(fieldCodeLong)!=null){
                        String contentString = ""+String.valueOf(mCustomerId.get(fieldCodeLong));
                        postField.setField_id(fieldCodeLong);
                        postField.setValue(contentString);
                        sendTaskFlowFieldsModels.add(postField);
                    }else{
                        if(isRequired){
                            ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                            return null;
                        }
                    }

                }else if(type ==8){
                    if(mBusinessId != null&&mBusinessId.get(fieldCodeLong)!=null){
                        String contentString = ""+String.valueOf(mBusinessId.get(fieldCodeLong));
                        postField.setField_id(fieldCodeLong);
                        postField.setValue(contentString);
                        sendTaskFlowFieldsModels.add(postField);
                    }else{
                        if(isRequired){
                            ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                            return null;
                        }
                    }
                }else if(type ==9){
                    if(mFieldViews.containsKey(fieldCodeLong)){
                        CustomerFlowLayout customerFlowLayout = (CustomerFlowLayout) mFieldViews.get(fieldCodeLong);
                        String  contentString = customerFlowLayout.getRightText();
                        if(StringUtils.isBlank(contentString)&& isRequired){
                            ToastUtils.showShort(fields.getName()+getResources().getString(R.string.is_will_be_recorded));
                            return null;
                        }
                        postField.setField_id(fieldCodeLong);
                        postField.setValue(contentString);
                        sendTaskFlowFieldsModels.add(postField);
                    }
                }
            }
            return sendTaskFlowFieldsModels;
        }
        return null;
    }

    /**
     * Extra parameters for the create request: source_bill_data is added only after a data-link
     * result has set cLinkBillObject, otherwise the map is empty.
     */
    public Map<String,Object> getCustomerOP() {
        Map<String,Object> map = new HashMap<>();
        if (cLinkBillObject != null) {
            map.put("source_bill_data",cLinkBillObject);
        }
        return map;
    }

    /**
     * Must be called before any tap: it gives the activity that starts pickers and receives
     * results. The two-argument form leaves isEditFlow unchanged.
     */
    public void setNavigationActivity(BaseActivity baseActivity, Class activityClz) {
        this.pFromActivity = baseActivity;
        this.mNavigationActivityClz = activityClz;
    }

    /**
     * When true, data-link customer fields do nothing on tap.
     */
    private boolean isEditFlow;

    /**
     * Same as the two-argument form, and also sets isEditFlow.
     */
    public void setNavigationActivity(BaseActivity baseActivity, Class activityClz ,boolean isEditFlow) {
        this.pFromActivity = baseActivity;
        this.mNavigationActivityClz = activityClz;
        this.isEditFlow = isEditFlow;
    }

    /**
     * A null model is treated as not input-enabled.
     */
    private boolean checkFieldsEnable(MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel != null){
            return fieldModel.isInput_enable();
        }
        return false;
    }

    /**
     * True when the current level appears in the field's visible scope; a null model or scope
     * gives false.
     */
    private boolean checkFieldsVisible(MyTaskFlowCustomerFields fieldModel,int currentLevel ) {
        if(fieldModel != null && fieldModel.getVisible_scope() != null){
            String scope = fieldModel.getVisible_scope();
           return  splitStringToList(scope,currentLevel+"");
        }
        return false;
    }
    private boolean checkFieldsInput(MyTaskFlowCustomerFields fieldModel,int currentLevel ) {
        if(fieldModel != null && fieldModel.getInput_scope() != null){
            String scope = fieldModel.getInput_scope();
            return  splitStringToList(scope,currentLevel+"");
        }
        return false;
    }

    /**
     * Checks whether the level appears in a scope string. Without a comma it needs an exact match,
     * so "2" matches level 2 but "12" does not. With a comma, each entry from
     * StringUtils.converStringToList is compared, so if that yields "1" and "3", level 3 matches
     * and level 2 does not.
     */
    private boolean splitStringToList(String scope,String currentLevel) {
        if(StringUtils.isBlank(scope)){
            return false;
        }
        if(scope.contains(",")){
            List<String> strings = StringUtils.converStringToList(scope);
            int length = strings.size();
            for(int i =0;i<length;i++){
                String string = strings.get(i);
                if(StringUtils.isNotBlank(string)&&string.equals(currentLevel)){
                    return true;
                }
            }
        }else{
            if(scope.equals(currentLevel)){
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as checkFieldsInput; getSendFieldsValue uses it to decide whether a required radio
     * or checkbox field must have a selection.
     */
    private boolean checkBoxInput(MyTaskFlowCustomerFields fieldModel,int currentLevel ) {
        if(fieldModel != null && fieldModel.getInput_scope() != null){
            String scope = fieldModel.getInput_scope();
            return  splitStringToList(scope,currentLevel+"");
        }
        return false;
    }

    /**
     * Only is_required equal to 1 counts as required.
     */
    private boolean checkFieldsRequired(MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel != null){
            if(fieldModel.getIs_required() == 1){
                return true;
            }
        }
        return false;
    }
    /**
     * A null model counts as not empty; otherwise a blank value counts as empty.
     */
    private boolean checkFieldsValueIsEmpty(MyTaskFlowCustomerFields fieldModel) {
        if(fieldModel != null){
            boolean valueIsEmpty = StringUtils.isBlank(fieldModel.getValue());
            return  valueIsEmpty;
        }
        return false;
    }

    /**
     * The same id rule as the click handlers: getId in TASK_FLOW_FORM and FLSH_TASK_FLOW,
     * getField_id in NEW_TASK_FLOW.
     */
    private long getFieldId(MyTaskFlowCustomerFields fieldModel) {
        return mFieldsType == FieldsType.TASK_FLOW_FORM||mFieldsType == FieldsType.FLSH_TASK_FLOW?fieldModel.getId():fieldModel.getField_id();
    }
    /**
     * Shows a popup with the customer's name, contact and phone; tapping the phone row hands the
     * number to SmsUtils.showTelephone. A null customer shows nothing.
     */
    public void showCustomerSimpleMessage(final MyCustomer customer){
        if(customer == null){
            return ;
        }
        LinearLayout mPopLayout = new LinearLayout(pFromActivity);
        mPopLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mPopLayout.setOrientation(LinearLayout.VERTICAL);
        ContentRelativeLayout contentRelativeLayoutName = new ContentRelativeLayout(getContext());
        contentRelativeLayoutName.setLeftTextViewText("名称");
        contentRelativeLayoutName.setRightTextViewText(customer.getCustomer_name());
        mPopLayout.addView(contentRelativeLayoutName);
        ContentRelativeLayout contentRelativeLayoutMan = new ContentRelativeLayout(getContext());
        contentRelativeLayoutMan.setLeftTextViewText("客户联系人");
        contentRelativeLayoutMan.setRightTextViewText(customer.getLink_man());
        mPopLayout.addView(contentRelativeLayoutMan);

        ContentRelativeLayout contentRelativeLayoutPhone = new ContentRelativeLayout(getContext());
        contentRelativeLayoutPhone.setLeftTextViewText("电话");
        contentRelativeLayoutPhone.setRightTextViewText(customer.getLink_phone());
        contentRelativeLayoutPhone.setRightTextColor(getResources().getColor(R.color.green1_45bf7b));
        contentRelativeLayoutPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SmsUtils.showTelephone(pFromActivity,customer.getLink_phone());
            }
        });
        mPopLayout.addView(contentRelativeLayoutPhone);
        final PopupWindow popupWindow = PopWindowViewHelper.getPopWrapContent(mPopLayout);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopWindowViewHelper.dissmissPopHasAlpha(popupWindow,pFromActivity);
            }
        });
        PopWindowViewHelper.showCertMessagePop(pFromActivity,popupWindow,pFromActivity.getWindow().getDecorView());
    }

    /**
     * Starts NewTemplateActivity for a data-link bill, with the link customer and object key as
     * extras. The result returns under RQ_CODE_TOOLS_BILL. Parse errors are printed and nothing is
     * started.
     */
    private void handleDataLinkCreateBill(String afield) {
        if(StringUtils.isNotBlank(afield)){
            try {
                JSONObject jsonObject = JSONObject.parseObject(afield);
                String objectKey = "";
                String customerName = "customer_name";
                String customerId = "customer_id";
                // Without object_key in the JSON, the customer extras keep their preset values,
                // the strings "customer_id" and "customer_name", and the object key stays "".
                if (jsonObject != null&&jsonObject.containsKey("object_key")) {
                    objectKey = jsonObject.getString("object_key");
                    customerId = jsonObject.getString(customerId);
                    customerName = jsonObject.getString(customerName);
                }
                Intent intent = new Intent(pFromActivity, NewTemplateActivity.class);
                intent.putExtra("link_customer_id",customerId);
                intent.putExtra("link_customer_name",customerName);
                intent.putExtra("link_bill_tag", true);
                intent.putExtra("object_key",objectKey);
                pFromActivity.startActivityForResult(intent, RQ_CODE_TOOLS_BILL);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Display pattern: date_type 3 adds hours and minutes; every other type shows the date only.
     */
    private String getTypeOfTime(int date_type) {
        String model = "yyyy年M月d日";
        if(date_type == 3){
            model = "yyyy年M月d日 HH:mm";
        }
        return model;
    }
    /**
     * Send pattern by date_type: 3 gives "yyyy-MM-dd HH:mm", 2 gives "yyyy-MM-dd", 1 gives
     * "yyyy-M", and any other value gives "yyyy-M-d".
     */
    private String getDateSendType(int time_type) {
        String model = "yyyy-M-d";
        if(time_type == 3){
            model = "yyyy-MM-dd HH:mm";
        }else if(time_type == 2){
            model = "yyyy-MM-dd";
        }else if(time_type == 1){
            model = "yyyy-M";
        }
        return model;
    }
}
