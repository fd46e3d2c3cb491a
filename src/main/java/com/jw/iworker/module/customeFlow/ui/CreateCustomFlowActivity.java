/*
 * Builds and submits a form for one custom approval flow, creating a new one from a server
 * template or editing an existing one passed in the launch intent. initData picks the mode and
 * feeds a list of field definitions to getFlowModel, which renders one tappable CustomeFlowLayout
 * row per field and then a flow-chart row. Each row is tagged with its field id and kept in
 * mFlowListView, so every later step finds a row by that tag. Tapping a row opens an editor
 * activity or a wheel picker, and the chosen value is written back into the row whose id sits in
 * mFiledId or hasSelectId. On confirm, sendCustomeFlow checks required fields, turns the rows into
 * a JSON array in field order and posts it through CustomeSendEngine, with or without attachments.
 */
package com.jw.iworker.module.customeFlow.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.CustomFlowModel;
import com.jw.iworker.db.model.EntrysModel;
import com.jw.iworker.db.model.FieldsModel;
import com.jw.iworker.db.model.FilesModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.CustomFlowEntity;
import com.jw.iworker.entity.FileInfo;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.customeFlow.engine.CustomEngine;
import com.jw.iworker.module.customeFlow.engine.CustomeSendEngine;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.module.flow.dao.AuditEntrys;
import com.jw.iworker.module.flow.dao.Fields;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;
import com.jw.iworker.module.flow.ui.FlowImageActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.myProject.ui.MyProjectActivity;
import com.jw.iworker.module.publicModule.ui.ComEditNumberActivity;
import com.jw.iworker.module.publicModule.ui.EditFromationActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.CustomeFlowLayout;
import com.jw.iworker.widget.LoadFileAndImageView;
import com.jw.iworker.widget.logWidget.LogLinearLayout;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Form state stays in step across three collections: mModelField holds the field definitions,
 * mFlowListView holds the rendered rows in the same order, and each row's tag is its field's id.
 * Lookups, picker results and the submitted values all match on that tag.
 */
public class CreateCustomFlowActivity extends BaseActivity {
    private LinearLayout mAddModelayout;

    /**
     * These codes are compared with FieldsModel.getField_type(). In edit mode those values come
     * from Integer.parseInt on the string type in fieldToFieldsModel.
     */
    private final int TYPE_TEXT = 1;    // 文本类型
    private final int TYPE_NUMBER = 2;  // 数值类型
    private final int TYPE_DATE = 3;    // 日期类型
    private final int TYPE_PROJECT = 4; // 选择项目
    private final int TYPE_CUSTOMER = 5;// 选择客户
    private final int TYPE_OPTIONS = 6; // 下拉框
    private final int TYPE_TIME = 7;    // 日期加时间
    private LinearLayout mBottomLayout;
    /**
     * One customer id and one project id serve the whole form. Every customer-type field submits
     * mCustomerId and every project-type field submits mProjectId, and getFileModelData treats a
     * value of 0 or below as empty.
     */
    private long mCustomerId;
    private long mProjectId;

    /**
     * Rows are added in the same order as mModelField. Each tag is the field id boxed as a Long,
     * which is why readers cast it back with (long).
     */
    private List<View> mFlowListView = new ArrayList<>();
    /**
     * Set only in initData, before any row is built. It chooses between prefilling or hinting the
     * rows, the source of the flow chart, the send endpoint flag and the progress text.
     */
    private boolean isEdit = false;
    /**
     * Id of the field whose editor or selector activity was opened last. onActivityResult uses it
     * to decide which row gets the returned value.
     */
    private long mFiledId = 0;
    private MaterialDialog mMaterialDialog;
    /**
     * Reset to true at the start of every getFileModelData call and cleared when a required field
     * is blank. sendCustomeFlow posts only while it stays true.
     */
    private boolean isCanCendFlow = true;
    /**
     * Text of the current dropdown choice. detailSelectItem reads it to mark the preselected
     * option, and setItemSelect overwrites it with the user's pick.
     */
    private String mFiledOptionName;
    /**
     * Field id of the last tapped row. The wheel-picker callbacks write their result into the row
     * carrying this tag.
     */
    private long hasSelectId;
    private String cf_name = "";
    /**
     * In new mode this is the template id fetched from the server. In edit mode initData
     * overwrites it with the detail's own id. Either way it is passed to the send engine.
     */
    private long flowId;

    /**
     * Field definitions that drive the rows. Their order fixes the order of both JSON arrays that
     * get submitted.
     */
    private List<FieldsModel> mModelField;
    private List<AuditEntrys> mEditEntrysModel;
    /**
     * Approval steps of the server template, used only in new mode by setFlowEntry. It starts
     * empty so the flow-chart row reads "未配置" if the template has no steps.
     */
    private List<EntrysModel> mEntrysModel = new ArrayList<>();
    private LoadFileAndImageView mLoadFileAndImageView;
    private AtEditText mAtEditText;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_create_custome_flow_layout;
    }

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The confirm action runs validation and submission. Nothing is sent until
        // sendCustomeFlow's checks pass.
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCustomeFlow();
            }
        });
        mAtEditText = (AtEditText) findViewById(R.id.header_content_layout);
        mAtEditText.setFragmentActivity(this);
        mAddModelayout = (LogLinearLayout) findViewById(R.id.create_custom_view);
        mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.loadfile);
        mBottomLayout = (LinearLayout) findViewById(R.id.custom_flow_layout);
        // Both helpers attach to the same bottom layout. The time helper always reports through
        // mTimeSelectCallBack. mWheelViewHelper starts with mDataSelectCallBack, but onClickDetail
        // switches its callback for date fields and replaces the whole helper for dropdown fields.
        mTimeWheelViewHelper = new WheelViewHelper(this, mBottomLayout);
        mTimeWheelViewHelper.setCallBack(mTimeSelectCallBack);
        // 下拉类型控件
        mWheelViewHelper = new WheelViewHelper(this, mBottomLayout);
        mWheelViewHelper.setCallBack(mDataSelectCallBack);
        // The attachment view needs the activity bound here. Its picker results arrive in
        // onActivityResult only when they carry no extras and resultCode is RESULT_OK.
        mLoadFileAndImageView.bindActivity(this);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The mode is decided by the intent. A serialized FlowDetailsInfo under
     * "extra.param.bundle.key" means editing that flow locally. Without it, the "id" extra names a
     * template that is fetched from the server asynchronously. With no extras at all, nothing is
     * loaded and the form stays empty.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            flowId = intent.getExtras().getLong("id");
            // isEdit must be set before getFlowModel runs, because setFoleModel and getFlowModel
            // branch on it.
            mCustomerFlowDetailsInfo = (FlowDetailsInfo) intent.getSerializableExtra("extra.param.bundle.key");
            if (mCustomerFlowDetailsInfo != null) {//编辑流程
                isEdit = true;
                cf_name = mCustomerFlowDetailsInfo.getWf_name();
                setText(cf_name);
                mEditEntrysModel = mCustomerFlowDetailsInfo.getAudit_entrys();
                // Editing data uses the Fields type with string numbers. Converting it here lets
                // both modes share the same rendering, tagging and serialization code.
                mModelField = fieldToFieldsModel(mCustomerFlowDetailsInfo.getFields());
                mAtEditText.setEditText(mCustomerFlowDetailsInfo.getText());
                // The detail's own id replaces the "id" extra read above, so edits are sent
                // against the flow being edited.
                flowId = mCustomerFlowDetailsInfo.getId();
                getFlowModel(mModelField);
            } else {//新建流程
                isEdit = false;
                CustomEngine mCustomEngine = new CustomEngine(getBaseContext());
                // The long id is converted through its decimal string to an int. It must fit the
                // int range, or Integer.parseInt throws NumberFormatException.
                mCustomEngine.getModleForServer(Integer.parseInt(String.valueOf(flowId)), new CustomEngine.DataCallBack() {
                    @Override
                    public void getDataFromServer(CustomFlowEntity modle) {
                        // A response without data shows only the server message. The form then
                        // stays empty, and sending is blocked by the empty-content check or posts
                        // no fields.
                        if (modle != null) {
                            CustomFlowModel mCustomFlowModel = modle.getData();
                            if(null == mCustomFlowModel){
                                ToastUtils.showShort(modle.getMsg());
                            }else {
                                // mEntrysModel must be assigned before getFlowModel, because that
                                // call ends with setFlowEntry(mEntrysModel).
                                mEntrysModel = mCustomFlowModel.getEntrys();
                                if (mCustomFlowModel != null) {
                                    setBaseModle(mCustomFlowModel);
                                    mModelField = modle.getData().getFields();
                                    // The order of rows in the container is field rows, then the
                                    // spacer and flow-chart row, then the form-file row, then the
                                    // remark. Form file and remark appear only when the template
                                    // has fields.
                                    if (mModelField != null) {
                                        getFlowModel(mModelField);
                                        setFormModel(mCustomFlowModel);
                                        setRemark(mCustomFlowModel);//针对有需求说明,显示需求说明
                                    }
                                } else {
                                    ToastUtils.showShort(modle.getMsg());
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Stores the flow name, which also labels the progress dialog, and shows it through
     * BaseActivity.setText. A null model leaves cf_name as "".
     */
    private void setBaseModle(CustomFlowModel mCustomFlowModel) {
        if (mCustomFlowModel != null) {
            cf_name = mCustomFlowModel.getWf_name();
            setText(cf_name);
        }
    }

    /**
     * Clearing both the list and the container first keeps rows from doubling if this runs again.
     * An empty or null field list returns early, so not even the flow-chart row is shown.
     */
    private void getFlowModel(List<FieldsModel> mModelField) {
        if (CollectionUtils.isNotEmpty(mModelField)) {
            mFlowListView.clear();
            mAddModelayout.removeAllViews();
            int size = mModelField.size();
            for (int i = 0; i < size; i++) {
                if (mModelField.get(i) != null) {
                    setFoleModel(mModelField.get(i));
                }
            }
            //设置流程图
            if (isEdit) {
                editFlowEntry(mEditEntrysModel);
            } else {
                setFlowEntry(mEntrysModel);
            }
        }
    }

    /**
     * Builds one row per field and registers it in mFlowListView and mAddModelayout. In edit mode
     * it shows the stored value and falls back to a hint or to the current time. In new mode it
     * shows only hints, except date and time rows, which start at the current time.
     */
    private void setFoleModel(FieldsModel mFieldsModel) {
        if (mFieldsModel != null) {
            CustomeFlowLayout mFlowModel = new CustomeFlowLayout(getBaseContext());
            if (isEdit) {
                // The tag is the field id autoboxed as Long. mItemClick, getTextFiledContent and
                // every result handler match rows by it.
                mFlowModel.setTag(mFieldsModel.getId());
                mFlowModel.setOnClickListener(mItemClick);
                mFlowModel.setLeftText(mFieldsModel.getField_name());
                // is_required is a numeric string; "1" shows the red required marker. A
                // non-numeric value makes parseInt throw while the form is being built.
                if (Integer.parseInt(mFieldsModel.getIs_required()) == 1) {
                    mFlowModel.setLeftRedTvVisible(true);
                }
                if (mFieldsModel.getField_type() == TYPE_TEXT) {//判断是文本控件
                    if (StringUtils.isBlank(mFieldsModel.getFild_value())) {
                        // A blank text value shows a length hint, made from field_length followed
                        // by a string resource. For example, a length of 50 shows "50" plus that
                        // suffix.
                        mFlowModel.setRightTextHint(mFieldsModel.getField_length() + getResources().getString(R.string.is_how_many_characters));
                    } else {
                        mFlowModel.setRightText(mFieldsModel.getFild_value());
                    }
                } else if (mFieldsModel.getField_type() == TYPE_NUMBER) {//判断是数值
                    if (StringUtils.isBlank(mFieldsModel.getFild_value())) {
                        mFlowModel.setRightTextHint("0.00");
                    } else {
                        mFlowModel.setRightText(mFieldsModel.getFild_value());
                    }
                } else if (mFieldsModel.getField_type() == TYPE_DATE) {//判断是日期
                    if (StringUtils.isNotBlank(mFieldsModel.getFild_value())) {
                        // The server stores dates as "yyyy-MM-dd". The row shows "yyyy年M月d日",
                        // which getFileModelData parses back before sending.
                        String mDateTimeStr = DateUtils.format(DateUtils.getLongForDateString(mFieldsModel.getFild_value(), "yyyy-MM-dd"),
                                "yyyy年M月d日");
                        mFlowModel.setRightText(mDateTimeStr);
                    } else {
                        // A blank date defaults to today, so date rows are never empty. This is
                        // why the required check in getFileModelData skips date and time types.
                        String currentTime = DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日");
                        mFlowModel.setRightText(currentTime);
                    }
                } else if (mFieldsModel.getField_type() == TYPE_TIME) {
                    // Date-time values use the same round trip, between "yyyy-MM-dd HH:mm" on the
                    // server and "yyyy年M月d日 HH:mm" in the row.
                    if (StringUtils.isNotBlank(mFieldsModel.getFild_value())) {
                        String mFlowTime = DateUtils.format(DateUtils.getLongForDateString(
                                mFieldsModel.getFild_value(), "yyyy-MM-dd HH:mm"), "yyyy年M月d日 HH:mm");
                        mFlowModel.setRightText(mFlowTime);
                    } else {
                        String currentTime = DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日 HH:mm");
                        mFlowModel.setRightText(currentTime);
                    }
                } else if (mFieldsModel.getField_type() == TYPE_CUSTOMER) {
                    if (mFieldsModel.getCustomer() != null) {
                        // A customer with id 0 leaves the row blank with neither text nor hint,
                        // and leaves mCustomerId unchanged.
                        if (mFieldsModel.getCustomer().getId() != 0) {
                            mCustomerId = mFieldsModel.getCustomer().getId();
                            mFlowModel.setRightText(mFieldsModel.getCustomer().getCustomer_name());
                        }
                    } else {
                        mFlowModel.setRightTextHint(getResources().getString(R.string.is_taskNoConnectCustomer));
                    }
                } else if (mFieldsModel.getField_type() == TYPE_PROJECT) {//选择项目
                    if (mFieldsModel.getProject() != null) {
                        if (mFieldsModel.getProject().getId() != 0) {
                            mProjectId = mFieldsModel.getProject().getId();
                            mFlowModel.setRightText(mFieldsModel.getProject().getProject_name());
                        }
                    } else {
                        // Project rows use the same unlinked-customer hint resource as customer
                        // rows.
                        mFlowModel.setRightTextHint(getResources().getString(R.string.is_taskNoConnectCustomer));
                    }
                } else if (mFieldsModel.getField_type() == TYPE_OPTIONS) {
                    // Prefill depends on the option list being non-blank, but the text shown is
                    // the stored field value. That value also seeds mFiledOptionName for the later
                    // selector.
                    if (StringUtils.isNotBlank(mFieldsModel.getOption_value())) {
                        mFiledOptionName = mFieldsModel.getFild_value();
                        mFlowModel.setRightText(mFieldsModel.getFild_value());
                    } else {
                        mFlowModel.setRightTextHint(getResources().getString(R.string.is_pleaseSelect));
                    }
                }
                // The row is appended to the list and the container together, so list order
                // matches both the field order and the on-screen order.
                mFlowListView.add(mFlowModel);
                mAddModelayout.addView(mFlowModel);
            } else {
                mFlowModel.setTag(mFieldsModel.getId());
                mFlowModel.setOnClickListener(mItemClick);
                mFlowModel.setLeftText(mFieldsModel.getField_name());
                if (Integer.parseInt(mFieldsModel.getIs_required()) == 1) {
                    mFlowModel.setLeftRedTvVisible(true);
                }
                if (mFieldsModel.getField_type() == TYPE_TEXT) {//判断是文本控件
                    mFlowModel.setRightTextHint(mFieldsModel.getField_length() + getResources().getString(R.string.is_how_many_characters));
                } else if (mFieldsModel.getField_type() == TYPE_NUMBER) {//判断是数值
                    mFlowModel.setRightTextHint("0.00");
                } else if (mFieldsModel.getField_type() == TYPE_DATE) {//判断是日期
                    String currentTime = DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日");
                    mFlowModel.setRightText(currentTime);
                } else if (mFieldsModel.getField_type() == TYPE_TIME) {//判断是日期和时间
                    String currentTime = DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日 HH:mm");
                    mFlowModel.setRightText(currentTime);
                } else if (mFieldsModel.getField_type() == TYPE_CUSTOMER) {
                    mFlowModel.setRightTextHint(getResources().getString(R.string.is_taskNoConnectCustomer));
                } else if (mFieldsModel.getField_type() == TYPE_PROJECT) {//选择项目
                    mFlowModel.setRightTextHint(getResources().getString(R.string.is_taskNoConnectCustomer));
                } else if (mFieldsModel.getField_type() == TYPE_OPTIONS) {
                    if (StringUtils.isNotBlank(mFieldsModel.getOption_value())) {
                        mFlowModel.setRightTextHint(getResources().getString(R.string.is_pleaseSelect));
                    } else {
                        mFlowModel.setRightTextHint(getResources().getString(R.string.is_pleaseSelect));
                    }
                }
                mFlowListView.add(mFlowModel);
                mAddModelayout.addView(mFlowModel);
            }
        }
    }

    /**
     * Finds every field with the tapped row's id and opens its editor. hasSelectId is recorded
     * first so the wheel callbacks know which row to fill.
     */
    View.OnClickListener mItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long id = (long) v.getTag();
            hasSelectId = id;
            for (int i = 0; i < mModelField.size(); i++) {
                FieldsModel mFieldsModel = mModelField.get(i);
                if (mFieldsModel != null && mFieldsModel.getId() == id) {
                    onClickDetail(mFieldsModel);
                }
            }
        }
    };

    /**
     * Dispatches on field type: text and number open editor activities, date and date-time open
     * wheel pickers, options open a single-choice wheel, and project and customer open the
     * selector activity. All activity launches share request code 193, so onActivityResult tells
     * the results apart by resultCode.
     */
    private void onClickDetail(FieldsModel mFieldsModel) {
        mFiledId = mFieldsModel.getId();
        if (mFieldsModel.getField_type() == TYPE_TEXT) {//单行文本
            String value = getTextFiledContent(mFieldsModel.getId());
            String labletv = mFieldsModel.getField_name();
            Intent intent = new Intent();
            intent.putExtra("extra.param.back.name.key", labletv);
            if (StringUtils.isNotBlank(value)) {
                intent.putExtra("extra.param.obj.key", value);
            }
            // The field's maximum length is passed so the text editor can limit input.
            intent.putExtra("textNumber", mFieldsModel.getField_length());
            intent.setClass(this, EditFromationActivity.class);
            startActivityForResult(intent, 193);
        }
        // This chain starts with a plain if, apart from the text check above. The two checks
        // cannot both match, because each field has only one type.
        if (mFieldsModel.getField_type() == TYPE_NUMBER) {//数值
            String value = getTextFiledContent(mFieldsModel.getId());
            String labletv = mFieldsModel.getField_name();
            Intent intent = new Intent();
            intent.putExtra("extra.param.back.name.key", labletv);
            if (StringUtils.isNotBlank(value)) {
                intent.putExtra("extra.param.obj.key", value);
            } else {
                // An empty number row opens the editor prefilled with "0.00", the same value shown
                // as the hint.
                intent.putExtra("extra.param.obj.key", "0.00");
            }
            intent.setClass(this, ComEditNumberActivity.class);
            startActivityForResult(intent, 193);
        } else if (mFieldsModel.getField_type() == TYPE_TIME) {//日期加时间
            String value = getTextFiledContent(mFieldsModel.getId());
            // Any open picker is dismissed before it is set up with the row's current text, so the
            // wheel starts at the value already shown.
            mTimeWheelViewHelper.disSelectDialog();
            mTimeWheelViewHelper.setTime(value, 5, 1);
            mTimeWheelViewHelper.showSelectDialog();
        } else if (mFieldsModel.getField_type() == TYPE_DATE) {//日期
            int mColNum = 3;
            String value = getTextFiledContent(mFieldsModel.getId());
            mWheelViewHelper.disSelectDialog();
            // Date fields reuse the shared helper but point it at mTimeSelectCallBack. That
            // callback, like mDataSelectCallBack, writes the picked string into the hasSelectId
            // row.
            mWheelViewHelper.setCallBack(mTimeSelectCallBack);
            mWheelViewHelper.setTime(value, mColNum, 1);
            mWheelViewHelper.showSelectDialog();
        } else if (mFieldsModel.getField_type() == TYPE_OPTIONS) {//下拉框
            mFiledOptionName = getTextFiledContent(mFieldsModel.getId());
            // Resetting the list keeps a previous field's options from being reused. If
            // option_value is blank, detailSelectItem leaves the list null and no dialog opens.
            mSingleSelectData = null;
            detailSelectItem(mFieldsModel.getOption_value());
            if (!CollectionUtils.isEmpty(mSingleSelectData)) {
                mWheelViewHelper = new WheelViewHelper(this, mBottomLayout);
                int mColNum = 1;
                mWheelViewHelper.setSingleSelectStrings(mSingleSelectData);
                mWheelViewHelper.setTime("", mColNum, 2);
                mWheelViewHelper.setCallBack(mSingleSelectCallBack);
                mWheelViewHelper.showSelectDialog();
            }
        } else if (mFieldsModel.getField_type() == TYPE_PROJECT) {
            // 选择项目
            Intent intentP = new Intent();
            intentP.setClass(this, MyProjectActivity.class);
            // Type key 5 requests a project selector and 4 a customer selector. onActivityResult
            // expects their results with resultCode 10012 and 10011.
            intentP.putExtra("extra.param.type.key", 5);
            intentP.putExtra("extra.param.obj.key", 1l);
            startActivityForResult(intentP, 193);
        } else if (mFieldsModel.getField_type() == TYPE_CUSTOMER) {
            // 选择客户
            Intent intentC = new Intent();
            intentC.setClass(this, MyProjectActivity.class);
            intentC.putExtra("extra.param.type.key", 4);
            intentC.putExtra("extra.param.obj.key", 1l);
            startActivityForResult(intentC, 193);
        }
    }

    /**
     * Returns the text currently shown in the row tagged with this field id. It returns "" when
     * there are no rows or no match, and that is how editors and pickers receive an empty starting
     * value.
     */
    private String getTextFiledContent(long id) {
        if (CollectionUtils.isNotEmpty(mFlowListView)) {
            for (View mView : mFlowListView) {
                if ((long) mView.getTag() == id) {
                    CustomeFlowLayout mCustomeFlowLayout = (CustomeFlowLayout) mView;
                    return mCustomeFlowLayout.getRightText();
                }
            }
        }
        return "";
    }

    /**
     * Results are routed by content. Request 17 goes to the mention-aware header editor.
     * resultCode 10011 carries one customer Parameter, and 10012 a list of project Parameters. Any
     * other result with extras is treated as a string for the row in mFiledId. A result without
     * extras reaches the attachment view only when it is RESULT_OK. The superclass always runs
     * last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getExtras() != null) {//处理返回的数据
            if (requestCode == 17) {
                mAtEditText.onActivityResult(requestCode, data);
            } else if (resultCode == 10011) {
                //客户
                for (View mView : mFlowListView) {
                    if (Long.parseLong(mView.getTag().toString()) == mFiledId) {
                        // The customer selector returns a single Parcelable. Its name fills the
                        // row and its id becomes the form-wide mCustomerId.
                        Parameter parameter = (Parameter) data.getParcelableExtra("extra.param.obj.key");
                        CustomeFlowLayout mCustomeFlowLayout = (CustomeFlowLayout) mView;
                        mCustomeFlowLayout.setRightText(parameter.getName());
                        mCustomerId = parameter.getId();
                    }
                }
            } else if (resultCode == 10012) {
                //项目
                for (View mView : mFlowListView) {
                    if (Long.parseLong(mView.getTag().toString()) == mFiledId) {
                        ArrayList<Parameter> extra = data.getParcelableArrayListExtra("extra.param.obj.key");
                        CustomeFlowLayout mCustomeFlowLayout = (CustomeFlowLayout) mView;
                        // Only the first project in the returned list is used. An empty list would
                        // throw IndexOutOfBoundsException here.
                        mCustomeFlowLayout.setRightText(extra.get(0).getName());
                        mProjectId = extra.get(0).getId();
                    }
                }
            } else {
                setResultData(mFiledId, data);
            }
        } else if (resultCode == RESULT_OK) {
            mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the String under "extra.param.obj.key" into every row tagged with the given field id.
     * Text and number editors return their values this way.
     */
    public void setResultData(long mCuttonFiledId, Intent data) {
        for (View mView : mFlowListView) {
            if (Long.parseLong(mView.getTag().toString()) == mCuttonFiledId) {
                String content = (String) data.getExtras().get("extra.param.obj.key");
                CustomeFlowLayout mCustomeFlowLayout = (CustomeFlowLayout) mView;
                mCustomeFlowLayout.setRightText(content);
            }
        }
    }

    /**
     * The picked string goes straight into the row as display text. getFileModelData later parses
     * it with the display date patterns, so the picker's output must match them.
     */
    WheelViewHelper.SelectCallBack mTimeSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String mTimeStr, int selectIndex) {
            for (View mView : mFlowListView) {
                if ((long) mView.getTag() == hasSelectId) {
                    CustomeFlowLayout mCustomeFlowLayout = (CustomeFlowLayout) mView;
                    mCustomeFlowLayout.setRightText(mTimeStr);
                }
            }
        }

        @Override
        public void dismissCallBack() {

        }
    };

    /**
     * Passes only the selected index on; setItemSelect looks up the option name in
     * mSingleSelectData.
     */
    WheelViewHelper.SelectCallBack mSingleSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String mTimeStr, int selectIndex) {
            setItemSelect(selectIndex);
        }

        @Override
        public void dismissCallBack() {

        }
    };

    WheelViewHelper.SelectCallBack mDataSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String mTimeStr, int selectIndex) {
            for (View mView : mFlowListView) {
                if ((long) mView.getTag() == hasSelectId) {
                    CustomeFlowLayout mCustomeFlowLayout = (CustomeFlowLayout) mView;
                    mCustomeFlowLayout.setRightText(mTimeStr);
                }
            }
        }

        @Override
        public void dismissCallBack() {

        }
    };

    /**
     * Options of the dropdown currently being edited, rebuilt by detailSelectItem on every tap,
     * with "无" always at index 0.
     */
    private List<SingleSelectInfo> mSingleSelectData;
    private WheelViewHelper mTimeWheelViewHelper;
    private FlowDetailsInfo mCustomerFlowDetailsInfo;
    private WheelViewHelper mWheelViewHelper;

    /**
     * Marks exactly the options whose name equals the picked one and shows that name in the
     * hasSelectId row. For example, with options "A,B" the list is [无, A, B]. Index 2 selects "B",
     * clears the other two, and the row reads "B". Index 0 writes "无", and that text is submitted
     * as the value.
     */
    private void setItemSelect(int selectItem) {
        mFiledOptionName = mSingleSelectData.get(selectItem).getName();
        int size = mSingleSelectData.size();
        for (int i = 0; i < size; i++) {
            if (StringUtils.isNotBlank(mFiledOptionName) &&
                    mFiledOptionName.equals(mSingleSelectData.get(i).getName())) {//判断当前点击的与当片的如果相同肯定是选中
                mSingleSelectData.get(i).setSelected(true);
                for (View mView : mFlowListView) {
                    if ((long) mView.getTag() == hasSelectId) {
                        CustomeFlowLayout mCustomeFlowLayout = (CustomeFlowLayout) mView;
                        mCustomeFlowLayout.setRightText(mFiledOptionName);
                    }
                }
            } else {//其他的全部设置不选中
                mSingleSelectData.get(i).setSelected(false);
            }
        }
    }

    /**
     * Scratch values used only while setFlowEntry builds the approver summary.
     */
    private StringBuilder lStringBuilder;
    private RealmList<UserModel> lUserModels;
    /**
     * Requires non-blank header text. getFileModelData runs once first only to validate, showing a
     * toast for each blank required field. It runs again inside the send call to build the
     * payload, and that second run resets isCanCendFlow and recomputes the same result.
     */
    private void sendCustomeFlow() {
        String mStatusStr = mAtEditText.getEditText();
        if (StringUtils.isBlank(mStatusStr)) {
            ToastUtils.showShort(R.string.is_please_enter_the_send_content);
        } else {
            getFileModelData();
            if (isCanCendFlow) {
                mMaterialDialog = PromptManager.showActionProgressDialog(this, "正在" + (isEdit ? "编辑" : "发送") + cf_name);
                CustomeSendEngine mCustomeSendEngine = new CustomeSendEngine(getBaseContext());
                // Pending attachments choose the endpoint that uploads files along with the form.
                // Otherwise the plain form endpoint is used. Both take the same field ids, values
                // and header text.
                if (CollectionUtils.isNotEmpty(mLoadFileAndImageView.getFileItems())) {
                    mCustomeSendEngine.sendCustomeFlowFileForServer(isEdit, flowId, mAtEditText.getmAtUserIds(),
                            getFieldsModelIds(), getFileModelData(), mStatusStr,
                            mLoadFileAndImageView.getFileItems(),
                            new CustomeSendEngine.SendCallBack() {
                                @Override
                                public void mSendSucess(CustomFlowEntity customFlowEntity) {
                                    PromptManager.dismissDialog(mMaterialDialog);
                                    // A null response only closes the dialog and keeps the screen
                                    // open. A response without data shows the server message and
                                    // closes the screen without setting RESULT_OK.
                                    if (customFlowEntity != null) {
                                        if (customFlowEntity.getData() != null) {//发送成功
                                            if (isEdit) {
                                                ToastUtils.showShort("编辑成功");
                                            } else {
                                                ToastUtils.showShort("发送成功");
                                            }
                                            Intent intent = new Intent();
                                            // RESULT_OK tells the starting activity that the flow
                                            // was created or edited.
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            ToastUtils.showShort(customFlowEntity.getMsg());
                                            finish();
                                        }
                                    }
                                }

                                @Override
                                public void mSendFail(String message) {
                                    PromptManager.dismissDialog(mMaterialDialog);
                                    ToastUtils.showShort(message);
                                }
                            });
                } else {
                    // Same payload and callbacks as the attachment branch, without the file list.
                    mCustomeSendEngine.sendCustomeFlowForServer(isEdit, flowId, mAtEditText.getmAtUserIds(),
                            getFieldsModelIds(), getFileModelData(), mStatusStr,
                            new CustomeSendEngine.SendCallBack() {
                                @Override
                                public void mSendSucess(CustomFlowEntity customFlowEntity) {
                                    PromptManager.dismissDialog(mMaterialDialog);
                                    if (customFlowEntity != null) {
                                        if (customFlowEntity.getData() != null) {//发送成功
                                            if (isEdit) {
                                                ToastUtils.showShort("编辑成功");
                                            } else {
                                                ToastUtils.showShort("发送成功");
                                            }
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            ToastUtils.showShort(customFlowEntity.getMsg());
                                            finish();
                                        }
                                    }
                                }

                                @Override
                                public void mSendFail(String message) {
                                    PromptManager.dismissDialog(mMaterialDialog);
                                    ToastUtils.showShort(message);
                                }
                            });
                }
            }
        }
    }

    /**
     * The progress dialog is closed when the screen pauses. The send callbacks later call
     * dismissDialog on the same instance.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
    }

    /**
     * Field ids in mModelField order, such as "[11,12]" for ids 11 and 12. They line up by index
     * with the values from getFileModelData. It returns null when there are no fields.
     */
    private String getFieldsModelIds() {
        if (CollectionUtils.isEmpty(mModelField)) {
            return null;
        } else {
            JSONArray mJSONArray = new JSONArray();
            for (FieldsModel mFlowField : mModelField) {
                mJSONArray.put(mFlowField.getId());
            }
            return mJSONArray.toString();
        }
    }

    /**
     * Builds one JSON value per field, in mModelField order, from the row with the same id. For
     * example, a text row showing "abc" plus a customer field with mCustomerId 7 gives
     * ["abc","7"]. Dates are converted back to server patterns. Customer and project fields send
     * the shared ids, or "" when those are 0. Required checks use the id for customer and project,
     * and the text for other types except date and time.
     */
    private String getFileModelData() {
        isCanCendFlow = true;
        if (CollectionUtils.isEmpty(mModelField)) {
            return null;
        } else {
            if (CollectionUtils.isEmpty(mFlowListView)) {
                return null;
            } else {
                JSONArray mJSONArray = new JSONArray();
                for (FieldsModel mFieldsModel : mModelField) {
                    String str = "";
                    for (View mView : mFlowListView) {
                        if (mFieldsModel != null && mView != null && mFieldsModel.getId() == (long) mView.getTag()) {
                            CustomeFlowLayout mCustomeFlowLayout = (CustomeFlowLayout) mView;
                            int type = mFieldsModel.getField_type();
                            if (type == TYPE_TIME) {
                                // Reverses the conversion done in setFoleModel, turning the
                                // display pattern back into the server's "yyyy-MM-dd HH:mm" form.
                                str = DateUtils.format(DateUtils.getLongForDateString(mCustomeFlowLayout.getRightText().toString(), "yyyy年M月d日 HH:mm"), "yyyy-MM-dd HH:mm");
                            } else if (type == TYPE_DATE) {
                                str = DateUtils.format(DateUtils.getLongForDateString(mCustomeFlowLayout.getRightText().toString(), "yyyy年M月d日"), "yyyy-MM-dd");
                            } else if (type == TYPE_CUSTOMER) {
                                str = "";
                                if (mCustomerId > 0) {
                                    str = mCustomerId + "";
                                }
                            } else if (type == TYPE_PROJECT) {
                                str = "";
                                if (mProjectId > 0) {
                                    str = mProjectId + "";
                                }
                            } else if (type == TYPE_NUMBER) {
                                str = mCustomeFlowLayout.getRightText().toString();
                            } else {
                                str = mCustomeFlowLayout.getRightText().toString();
                            }
                            if (type == TYPE_PROJECT || type == TYPE_CUSTOMER) {
                                if (Integer.parseInt(mFieldsModel.getIs_required()) == 1 && StringUtils.isBlank(str)) {//判断是否是必填项
                                    ToastUtils.showShort(mFieldsModel.getField_name() + "为必录项");
                                    isCanCendFlow = false;
                                }
                            } else {
                                // Date and time fields skip the blank check because setFoleModel
                                // and the pickers always fill them.
                                if (Integer.parseInt(mFieldsModel.getIs_required()) == 1 && StringUtils.isBlank(str) && type != TYPE_DATE && type != TYPE_TIME) {//判断是否是必填项
                                    ToastUtils.showShort(mFieldsModel.getField_name() + "为必录项");
                                    isCanCendFlow = false;
                                }
                            }
                        }
                    }
                    // The value is added even when no row matched, and then it is "". This keeps
                    // the array the same length as the id array from getFieldsModelIds.
                    mJSONArray.put(str);
                }
                return mJSONArray.toString();
            }
        }
    }

    /**
     * Splits the comma-separated option list and puts "无" first. For example, "A,B" becomes [无, A,
     * B] with positions 0 to 2. Each option is passed through StringUtils.replaceRetrunStr and
     * marked selected if it equals mFiledOptionName. A blank input leaves mSingleSelectData null.
     */
    private void detailSelectItem(String mSelectValue) {
        if (StringUtils.isNotBlank(mSelectValue)) {
            mSingleSelectData = new ArrayList<>();
            String[] values = mSelectValue.split(",");
            // 在最前面添加一个"无"选项
            String[] newValues = new String[values.length + 1];
            for (int length = 0; length < newValues.length; length++) {
                if (length == 0) {
                    newValues[0] = "无";
                } else {
                    newValues[length] = values[length - 1];
                }
            }
            values = newValues;

            int len = values.length;
            for (int i = 0; i < len; i++) {
                String value = values[i];
                value = StringUtils.replaceRetrunStr(value);
                //新建时没有选中值则默认第一项选中
                if (StringUtils.isBlank(mFiledOptionName) && !isEdit && i == 0) {
                    mFiledOptionName = value;
                }
                SingleSelectInfo mSingleSelectInfo;
                if (StringUtils.isNotBlank(value) && mFiledOptionName.equals(value)) {
                    mSingleSelectInfo = new SingleSelectInfo(value, i, true);
                } else {
                    mSingleSelectInfo = new SingleSelectInfo(value, i, false);
                }
                mSingleSelectData.add(mSingleSelectInfo);
            }
        }
    }

    /**
     * Adds a row for the template's attached form file when it has one. Tapping "down" opens
     * FileViewActivity with that file's name, original URL and size as text, using request code
     * 162.
     */
    private void setFormModel(CustomFlowModel mCustomFlowModel) {
        if (mCustomFlowModel != null && mCustomFlowModel.getFile() != null) {
            FilesModel mFilesModel = mCustomFlowModel.getFile();
            final FileInfo mFileInfo = new FileInfo();
            mFileInfo.setName(mFilesModel.getFilename());
            mFileInfo.setOriginal_url(mFilesModel.getFile_original());
            mFileInfo.setFilesize(String.valueOf(mFilesModel.getFilesize()));
            LinearLayout mFieldsLayout = ViewUtils.getLinearLayoutOrientationVertical(this);
            View mFormModel = LayoutInflater.from(getBaseContext()).inflate(R.layout.act_flow_form_layout, null);
            TextView mDownTv = (TextView) mFormModel.findViewById(R.id.flow_form_down_tv);
            mDownTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开文件
                    Intent intent = new Intent();
                    intent.setClass(CreateCustomFlowActivity.this, FileViewActivity.class);
                    intent.putExtra("fileInfo", mFileInfo);
                    intent.putExtra("file_path_string", mFileInfo.getName());
                    startActivityForResult(intent, 162);
                }
            });
            TextView mFormNamrTv = (TextView) mFormModel.findViewById(R.id.flow_file_name_tv);
            mFormNamrTv.setText(mFilesModel.getFilename());
            mFieldsLayout.addView(mFormModel, new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            mAddModelayout.addView(mFieldsLayout);
        }
    }

    /**
     * Shows the template's requirement text below the other rows. Nothing is added when the remark
     * is blank.
     */
    private void setRemark(CustomFlowModel mCustomFlowModel) {
        String remark = mCustomFlowModel.getRemark();
        if (remark != null && StringUtils.isNotBlank(remark)) {
            LinearLayout mFieldsLayout = ViewUtils.getLinearLayoutOrientationVertical(this);
            View mExplainView = LayoutInflater.from(getBaseContext()).inflate(R.layout.flow_explain_view, null);
            TextView mExplainTv = (TextView) mExplainView.findViewById(R.id.flow_explain_tv);
            mExplainTv.setText(remark);
            mFieldsLayout.addView(mExplainView, new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            mAddModelayout.addView(mFieldsLayout);
        }
    }

    /**
     * Joins the approvers' names with commas and drops the trailing comma. For example, two
     * approvers give "name1,name2", and a null or empty list gives "". Entries without a user are
     * skipped.
     */
    private String getFlowConfigInfo(List<AuditEntrys> pAuditEntryses) {
        StringBuilder mStringBuilder = new StringBuilder();
        if (pAuditEntryses != null) {
            for (AuditEntrys mEntry : pAuditEntryses) {
                if (mEntry != null && mEntry.getUser() != null) {
                    mStringBuilder.append(UserManager.getName(mEntry.getUser())).append(",");
                }
            }
        }
        if (mStringBuilder.toString().endsWith(",")) {
            mStringBuilder.deleteCharAt(mStringBuilder.length() - 1);
        }
        return mStringBuilder.toString();
    }

    /**
     * Edit-mode flow-chart row, preceded by a spacer. A null list adds neither. An empty list
     * shows "未配置" and cannot be tapped. Otherwise a tap sends FlowImageActivity the highest level,
     * a current level of 0, the count, and each entry under the keys "0", "1" and so on.
     */
    private void editFlowEntry(final List<AuditEntrys> mEditEntrysModel) {
        if (mEditEntrysModel != null) {
            LinearLayout mLinearLayout = new LinearLayout(getBaseContext());
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLinearLayout.setLayoutParams(params);
            mLinearLayout.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_2x));
            mLinearLayout.setBackgroundColor(getResources().getColor(R.color.all_background_color));
            mAddModelayout.addView(mLinearLayout);

            CustomeFlowLayout mFlowModel = new CustomeFlowLayout(getBaseContext());
            mFlowModel.setLeftText("流程图");
            if (CollectionUtils.isNotEmpty(mEditEntrysModel)) {
                mFlowModel.setRightText(getFlowConfigInfo(mEditEntrysModel));
                mFlowModel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CreateCustomFlowActivity.this, FlowImageActivity.class);
                        intent.putExtra("level", getEditAllLevle(mEditEntrysModel));
                        intent.putExtra("currentlevel", 0);
                        intent.putExtra("dataSize", mEditEntrysModel.size());
                        for (int i = 0; i < mEditEntrysModel.size(); i++) {
                            intent.putExtra(i + "", (Serializable) mEditEntrysModel.get(i));
                        }
                        startActivity(intent);
                    }
                });
            } else {
                mFlowModel.setRightText("未配置");
            }
            mAddModelayout.addView(mFlowModel);
        }
    }

    /*
     * 设置流程图
     */
    private void setFlowEntry(final List<EntrysModel> mEntrysModel) {
        // New-mode flow-chart row, always added after a fixed-height spacer, even for an empty
        // list. The summary lists every audit user of every step in order.
        final LinearLayout mLinearLayout = new LinearLayout(getBaseContext());
        android.view.ViewGroup.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.activity_horizontal_2x));
        mLinearLayout.setLayoutParams(params);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mAddModelayout.addView(mLinearLayout);

        CustomeFlowLayout mFlowModel = new CustomeFlowLayout(getBaseContext());
        mFlowModel.setLeftText("流程图");
        if (CollectionUtils.isNotEmpty(mEntrysModel)) {
            lStringBuilder = new StringBuilder();
            for (int i = 0; i < mEntrysModel.size(); i++) {
                lUserModels = mEntrysModel.get(i).getAudit_user();
                if (lUserModels != null) {
                    for (UserModel lUserModel : lUserModels) {
                        lStringBuilder.append(UserManager.getName(lUserModel)).append(",");
                    }
                }

            }
            if (lStringBuilder.toString().endsWith(",")) {
                lStringBuilder.deleteCharAt(lStringBuilder.length() - 1);
            }
            mFlowModel.setRightText(lStringBuilder.toString());
            mFlowModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each step is flattened into one AuditEntrys per audit user, carrying the
                    // step's type and level and state 0. This gives FlowImageActivity the same
                    // extras shape as edit mode. For example, level 1 with two users and level 2
                    // with one user give dataSize 3 and level 2.
                    if (CollectionUtils.isNotEmpty(mEntrysModel)) {
                        List<AuditEntrys> mListAuditEntrys = new ArrayList<AuditEntrys>();
                        for (EntrysModel mEntry : mEntrysModel) {
                            if (CollectionUtils.isNotEmpty(mEntry.getAudit_user())) {
                                for (UserModel mUserModel : mEntry.getAudit_user()) {
                                    AuditEntrys mAuditEntrys = new AuditEntrys();
                                    mAuditEntrys.setAudit_type(mEntry.getAudit_type());
                                    mAuditEntrys.setLevel(mEntry.getLevel());
                                    mAuditEntrys.setUser(mUserModel);
                                    mAuditEntrys.setState(0);
                                    mListAuditEntrys.add(mAuditEntrys);
                                }
                            }
                        }
                        Intent intent = new Intent(CreateCustomFlowActivity.this,
                                FlowImageActivity.class);
                        intent.putExtra("level", getAllLevle(mEntrysModel));
                        intent.putExtra("currentlevel", 0);
                        intent.putExtra("dataSize", mListAuditEntrys.size());
                        for (int i = 0; i < mListAuditEntrys.size(); i++) {
                            intent.putExtra(i + "", mListAuditEntrys.get(i));
                        }
                        startActivity(intent);
                    }
                }
            });
        } else {
            mFlowModel.setRightText("未配置");
        }
        mAddModelayout.addView(mFlowModel);
    }

    /**
     * 编辑时查找审批流程节点中的最大级别，可能有同等级的节点
     *
     * @param audits 传递过来的节点
     * @return 返回最大的级别
     */
    private int getEditAllLevle(List<AuditEntrys> audits) {
        // Starts at 0, so a null or empty list gives 0 and negative levels never win. For example,
        // levels 1, 2, 2 give 2, since a tie takes the else branch and assigns the same value
        // again.
        int allLeave = 0;
        if (!CollectionUtils.isEmpty(audits)) {
            for (AuditEntrys mAudit : audits) {
                if (allLeave > mAudit.getLevel()) {
                    continue;
                } else {
                    allLeave = mAudit.getLevel();
                }
            }
        }
        return allLeave;
    }

    /**
     * 查找审批流程节点中的最大级别，可能有同等级的节点
     *
     * @param mEntrysModel 传递过来的节点
     * @return 返回最大的级别
     */
    public int getAllLevle(List<EntrysModel> mEntrysModel) {
        // Same maximum search over template steps. Its result is the "level" extra for
        // FlowImageActivity in new mode.
        int allLeave = 0;
        if (!CollectionUtils.isEmpty(mEntrysModel)) {
            for (EntrysModel mAudit : mEntrysModel) {
                if (allLeave > mAudit.getLevel()) {
                    continue;
                } else {
                    allLeave = mAudit.getLevel();
                }
            }
        }
        return allLeave;
    }

    /**
     * Copies edit-mode fields into FieldsModel in the same order, so rows and submitted arrays
     * keep the server's order. The id, type and level strings are parsed to numbers, and any
     * non-numeric one throws NumberFormatException while initData runs. A null or empty input
     * returns an empty list, and getFlowModel then renders nothing.
     */
    private List<FieldsModel> fieldToFieldsModel(List<Fields> mFields) {
        List<FieldsModel> mFieldsModel = new ArrayList<FieldsModel>();
        if (CollectionUtils.isNotEmpty(mFields)) {
            for (Fields fields : mFields) {
                FieldsModel fieldsModel = new FieldsModel();
                fieldsModel.setId(Long.parseLong(fields.getId()));
                fieldsModel.setCompany_id(fields.getCompany_id());
                fieldsModel.setField_length(fields.getField_length());
                fieldsModel.setField_name(fields.getField_name());
                fieldsModel.setField_type(Integer.parseInt(fields.getField_type()));
                fieldsModel.setFild_value(fields.getField_value());
                fieldsModel.setFileld_id(fields.getField_id());
                fieldsModel.setIs_disable(fields.getIs_disable());
                fieldsModel.setIs_required(fields.getIs_required());
                fieldsModel.setLevel(Integer.parseInt(fields.getLevel()));
                fieldsModel.setOption_value(fields.getOption_value());
                fieldsModel.setOrder(fields.getOrder());
                fieldsModel.setPost_id(fields.getPost_id());
                fieldsModel.setScale(fields.getScale());
                fieldsModel.setWorkerflow_id(fields.getWorkflow_id());
                fieldsModel.setCustomer(fields.getCustomer());
                fieldsModel.setProject(fields.getProject());
                mFieldsModel.add(fieldsModel);
            }
        }
        return mFieldsModel;
    }
}
