/*
 * An Android screen for editing an existing task flow, in one of three modes chosen by an intent
 * extra. The modes are the whole flow (fields, nodes, dates, all-day flag, copy users, files),
 * only selected nodes, or finishing the current step with field input, attendance location,
 * photos, files and a next-node assignee. initData takes the detail model shared through
 * IworkerApplication, clears it, and builds the layouts for the mode. The title's right button
 * collects the layout values and sends one of three network requests. On success it deletes the
 * local MyTaskFlow row with the returned id, sets RESULT_OK and finishes. onActivityResult routes
 * picker results back to the layouts by request code.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.TaskFlowNodeModelHelper;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.model.LocationOptionModel;
import com.jw.iworker.module.location.ui.CreateMyLocationActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewOrgActivity;
import com.jw.iworker.module.publicModule.userList.UserDataSourceType;
import com.jw.iworker.module.taskFlow.business.EditTaskFlowBusiness;
import com.jw.iworker.module.taskFlow.model.SendAllTaskFLowModel;
import com.jw.iworker.module.taskFlow.model.SendTaskFlowFieldModel;
import com.jw.iworker.module.taskFlow.model.SendTaskFlowNodeModel;
import com.jw.iworker.module.taskFlow.model.StateClass;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.CreateTaskFlowLayout;
import com.jw.iworker.widget.CreateTaskFlowNodesLayout;
import com.jw.iworker.widget.LoadFileAndImageView;
import com.jw.iworker.widget.logWidget.LogImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EditTaskFlowActivity extends BaseActivity{

    /**
     * Request code for the copy-user picker; onActivityResult matches it by its literal value 217.
     */
    private final int REQUEST_CODE_TASK_FLOW_FORWARD =217;
    /**
     * Request code for the attendance location screen; its result carries the LocationOptionModel
     * used in finish mode.
     */
    private static int CREATE_MYLOCATION_RESOUT = 224;

    /**
     * Extra key for the edit mode; initData reads it with a default of 0, which is
     * mEditAllTaskFlow.
     */
    public static final String IS_SElECT_EDIT_TYPE = "is_select_edit_type";

    public static final String IS_BACK_ALL_TASK_FLOW_MODEL = "is_back_all_task_flow_model";

    /**
     * Extra key for the ArrayList<Integer> of node ids to edit; it is read only in node mode and
     * passed to getFilterNodes.
     */
    public static final String IS_BACK_NODE_TASK_FLOW_VALUE = "is_back_node_task_flow_model";

    /**
     * Extra key for the StateClass used in finish mode. It decides whether a next assignee is
     * needed and which of attachment, attendance and photo rows appear and are required.
     */
    public static final String IS_BACK_FINISH_EDIT_MODEL = "is_back_finish_edit_model";

    /**
     * Edit modes: 0 edits the whole flow, 1 edits only the chosen nodes, 2 finishes the current
     * step with input.
     */
    public static final int mEditAllTaskFlow = 0 ;

    public static final int mEditNode = 1 ;

    public static final int mEditOther = 2 ;
    
    /**
     * The current mode picks the layouts built, the title button's label and action, and which
     * file rows receive activity results.
     */
    private int mEditType = mEditAllTaskFlow;

    public static final int KEY_RESOUNT_DATA_EDIT_TASK_FLOE = 225;

    /**任务流模型布局**/
    private CreateTaskFlowLayout mEditTaskFlowLayout;

    /**任务流节点布局**/
    private CreateTaskFlowNodesLayout mEditTaskFlowNodesLayout;

    /**选择全天时间**/
    private int mColNum = 3;

    /**是否是全天日期布尔值**/
    private boolean is_whole = false;

    /**编辑任务模型**/
    private MyTaskFlow taskFlowDetailsModel;

    /**任务流编辑器**/
    private EditTaskFlowBusiness editTaskFlowBusiness;

    /**转发ID**/
    private Map<Integer, LinkedHashMap<Long, String>> mCopyUserMap;

    /**发送请求的参数**/
    private List<SendTaskFlowFieldModel> mSendFielsValue;

    /**
     * Copy users of the loaded flow, as read in addAllTaskFlowLayout.
     */
    private List<MyUser> mCopyUsers;

    /**
     * Node values read from the nodes layout just before a send, in whole-flow and node modes.
     */
    private List<SendTaskFlowNodeModel> mSendsNodeValue;

    private LinearLayout mBottomLayout;
    private LinearLayout mfixTaskFlowLayout;
    private RelativeLayout mAddAttendLayout;
    private LoadFileAndImageView mTaskFlowFileLayout;
    private TextView mAttendDetailTv;
    private LoadFileAndImageView addPhotoLayout;
    private LoadFileAndImageView addFileLayout;
    /**
     * Node ids from the IS_BACK_NODE_TASK_FLOW_VALUE extra; this stays null unless the mode is
     * mEditNode.
     */
    private ArrayList<Integer> mEditNodeId;
    /**
     * Finish-mode state. It is null in the other modes, and addAttendPhone stops after showing the
     * finish block when it is null.
     */
    private StateClass mStateClass;
    /**
     * Location picked on the attendance screen. It stays null until a CREATE_MYLOCATION_RESOUT
     * result arrives, and the finish check rejects null when attendance is required.
     */
    private LocationOptionModel mLocationOptionModel;
    /**
     * Block holding the attachment, photo and attendance rows; only addAttendPhone makes it
     * visible.
     */
    private LinearLayout mAddFinshModelLayout;
    /**
     * Binds every view the other methods use. initEvent paints the two notification icons found
     * here, so this must run first. The photo row gets the TAKE_PHOTO type now, while the file
     * row's type is set only later, when the finish state asks for an attachment.
     */
    @Override
    protected void initView() {
        mAddEditViewLayout = (LinearLayout) findViewById(R.id.edit_task_flow_add_layout);
        mfixTaskFlowLayout = (LinearLayout) findViewById(R.id.edit_task_flow_fix_layout);
        mEditTaskFlowLayout = (CreateTaskFlowLayout) findViewById(R.id.setting_taskFlow_model_layout);
        mEditTaskFlowNodesLayout = (CreateTaskFlowNodesLayout) findViewById(R.id.setting_taskFlow_node_layout);
        mEditTaskFlowForward = (ContentRelativeLayout) findViewById(R.id.task_flow_forward_layout);
        mEditTaskFlowDay = (LogImageView) findViewById(R.id.task_flow_select_all_day_iv);
        mEditTaskFlowStartTime = (ContentRelativeLayout) findViewById(R.id.task_flow_start_time_layout);
        mEditTaskFLowEndTime = (ContentRelativeLayout) findViewById(R.id.task_flow_end_time_layout);
        mBottomLayout = (LinearLayout) findViewById(R.id.edit_task_flow_bottom_layout);
        mTaskFlowFileLayout = (LoadFileAndImageView) findViewById(R.id.edit_task_flow_file_layout);
        mTaskFlowFileLayout.bindActivity(this);
        mAddFinshModelLayout = (LinearLayout) findViewById(R.id.add_finish_model_layout);
        mAddAttendLayout = (RelativeLayout) findViewById(R.id.add_attend_layout);
        mAttendDetailTv = (TextView)findViewById(R.id.atten_tv_rightTextView);
        addPhotoLayout = (LoadFileAndImageView) findViewById(R.id.add_take_phone_layout);
        addPhotoLayout.setLeftTextViewText(getResources().getString(R.string.mobile_take_photo));
        addPhotoLayout.setFileType(LoadFileAndImageView.FileType.TAKE_PHOTO);
        addPhotoLayout.bindActivity(this);
        addFileLayout = (LoadFileAndImageView) findViewById(R.id.add_file_layout);
        addFileLayout.bindActivity(this);
        mSmsNotificationIv = (ImageView) findViewById(R.id.task_sms_notification_iv);
        mEmailNotificationIv = (ImageView) findViewById(R.id.task_e_mail_notification_iv);
    }

    /**
     * Wires the click handlers and ends by painting both notification icons from their starting
     * flags.
     */
    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the user picker with mCopyUserMap, so current selections, including prefilled copy
        // users, show as chosen. The result returns under 217 and is split into id lists by
        // getSendParameter.
        mEditTaskFlowForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("user_data_come_type", UserDataSourceType.FROM_LOACTION_DATA);
                intent.putExtra("select_org_model_type", SelectNewOrgActivity.ModelType.tree_model);
                intent.putExtra("is_has_select_node_data",(Serializable)mCopyUserMap);
                intent.setClass(EditTaskFlowActivity.this,SelectNewDGOUserActivity.class);
                startActivityForResult(intent,REQUEST_CODE_TASK_FLOW_FORWARD);
            }
        });

        // A new WheelViewHelper is built on every tap. The wheel's column count and starting text
        // follow mColNum, so the picker matches the all-day setting. The chosen value goes to
        // mStartTimeCallBack.
        mEditTaskFlowStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTaskFlowTimeHelper = new WheelViewHelper(EditTaskFlowActivity.this,mBottomLayout);
                mTaskFlowTimeHelper.setTime(DateUtils.format(mEditStartTime, mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm"),mColNum,1);
                mTaskFlowTimeHelper.setCallBack(mStartTimeCallBack);
                mTaskFlowTimeHelper.showSelectDialog();
            }
        });

        // Same as the start picker, but it starts from mEditEndTime and reports to
        // mEndTimeCallBack.
        mEditTaskFLowEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTaskFlowTimeHelper = new WheelViewHelper(EditTaskFlowActivity.this,mBottomLayout);
                mTaskFlowTimeHelper.setTime(DateUtils.format(mEditEndTime,mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm"),mColNum,1);
                mTaskFlowTimeHelper.setCallBack(mEndTimeCallBack);
                mTaskFlowTimeHelper.showSelectDialog();
            }
        });

        // The toggle must run before the icon update, because theAllDauState reads the new
        // is_whole value.
        mEditTaskFlowDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAllDayClick();
                theAllDauState();
            }
        });

        // Opens the location screen, asking for a model result, which comes back under
        // CREATE_MYLOCATION_RESOUT.
        mAddAttendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("type",true);
                intent.putExtra("result_type", CreateMyLocationActivity.ResultDataTpe.MODEL);
                intent.setClass(EditTaskFlowActivity.this,CreateMyLocationActivity.class);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent,CREATE_MYLOCATION_RESOUT);
            }
        });
        // Each tap flips the flag and repaints the icon; sendEditTaskFlow adds send_sms only while
        // the flag is true.
        mSmsNotificationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsMessageAlert = !mIsMessageAlert;
                theShortMessageNotice();
            }
        });
        mEmailNotificationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsEmailAlert = !mIsEmailAlert;
                theShortEmailNotice();
            }
        });
        // Both flags start false, so these calls show the unchecked icons at first.
        theShortMessageNotice();
        theShortEmailNotice();
    }

    /**邮件通知**/
    private ImageView mEmailNotificationIv;
    /**短信通知**/
    private ImageView mSmsNotificationIv;
    /**
     * SMS and email flags; only sendEditTaskFlow reads them when building a request.
     */
    private boolean mIsMessageAlert = false;
    private boolean mIsEmailAlert = false;

    /**
     * Shows the checked or unchecked icon for the SMS flag, using the same two images as the
     * all-day toggle.
     */
    private void theShortMessageNotice(){
        if(mIsMessageAlert){
             mSmsNotificationIv.setImageResource(R.mipmap.whole_day_yes);
        }else{
            mSmsNotificationIv.setImageResource(R.mipmap.whole_day_no);
        }
    }

    /**
     * Same as theShortMessageNotice, for the email flag and its icon.
     */
    private void theShortEmailNotice(){
        if(mIsEmailAlert){
            mEmailNotificationIv.setImageResource(R.mipmap.whole_day_yes);
        }else{
            mEmailNotificationIv.setImageResource(R.mipmap.whole_day_no);
        }
    }

    /**
     * Reads the mode and takes the detail model from the application object. Without extras, the
     * mode stays 0 and the model stays null, so addAllTaskFlowLayout only sets up navigation and
     * returns.
     */
    @Override
    protected void initData() {
        editTaskFlowBusiness = new EditTaskFlowBusiness();
        Intent intent = getIntent();
        if(intent.getExtras() != null){
            mEditType = intent.getIntExtra(IS_SElECT_EDIT_TYPE,0);
            if(mEditType == mEditAllTaskFlow){
                taskFlowDetailsModel = IworkerApplication.getInstance().getTaskFlowDetailsModel();
                if(taskFlowDetailsModel != null){
                    // Existing files and pictures are preloaded into the file row only in
                    // whole-flow mode.
                    mTaskFlowFileLayout.addFiles(taskFlowDetailsModel.getFiles());
                    mTaskFlowFileLayout.addPictures(taskFlowDetailsModel.getPictures());
                    setText("编辑"+taskFlowDetailsModel.getName());
                }
            }else if(mEditType == mEditNode){
                taskFlowDetailsModel = IworkerApplication.getInstance().getTaskFlowDetailsModel();
                mEditNodeId = (ArrayList<Integer>) intent.getSerializableExtra(IS_BACK_NODE_TASK_FLOW_VALUE);
                if(taskFlowDetailsModel != null){
                    setText("编辑"+taskFlowDetailsModel.getName());
                }
            }else if(mEditType == mEditOther){
                taskFlowDetailsModel = IworkerApplication.getInstance().getTaskFlowDetailsModel();
                mStateClass = (StateClass) intent.getSerializableExtra(IS_BACK_FINISH_EDIT_MODEL);
                setText(getResources().getString(R.string.is_task_flow_sure));
            }
            // The shared model is cleared once read, so this screen holds the only reference taken
            // from the application object.
            IworkerApplication.getInstance().setTaskFlowDetailsModel(null);
        }
        // The title button is set only after the mode is known, because its label and action
        // depend on it.
        setRightTextView();
        addLayoutByType(mEditType);
    }

    /**
     * The label is "submit" in finish mode and "confirm" otherwise. A null result from
     * getSendFieldsValue stops the whole-flow and finish sends before any request is made; node
     * mode has no such check.
     */
    private void setRightTextView() {
        setRightText(mEditType == mEditOther ? R.string.is_submit : R.string.is_positive_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(mEditType == mEditAllTaskFlow){
                    mSendFielsValue = mEditTaskFlowLayout.getSendFieldsValue();
                    mSendsNodeValue = mEditTaskFlowNodesLayout.getNodeSendJArray();
                    if(mSendFielsValue == null) return;
                    sendEditTaskFlow();
                }else if(mEditType == mEditNode){
                    mSendsNodeValue = mEditTaskFlowNodesLayout.getNodeSendJArray();
                    sendNodeValue();
                }else if(mEditType == mEditOther){
                    mSendFielsValue = mEditTaskFlowLayout.getSendFieldsValue();
                    if(mSendFielsValue == null) return;
                    // Every "field_id" key in the JSON text is renamed to "id"; field values are left
                    // as they are. For example, [{"field_id":5}] is sent as [{"id":5}]. Only the
                    // first node of the nodes layout is passed on, as the next-node assignment.
                    sendFinishRequestWithInput(JSON.toJSONString(mSendFielsValue).replace("\"field_id\":","\"id\":")
                            ,mLocationOptionModel, addPhotoLayout.getFileItems(),addFileLayout.getFileItems(),mEditTaskFlowNodesLayout.getFirstElementAtNodeSendArray());
                }
            }
        });
    }

    /**
     * Node and finish modes hide the fixed block holding dates, the all-day toggle and copy users.
     * Finish mode builds the next-node layout only when checkIsNeedNextAssign returns true for the
     * state.
     */
    private void addLayoutByType(int editType) {
        switch (editType){
            case mEditNode:
                mfixTaskFlowLayout.setVisibility(View.GONE);
                addNodeTaksFlowLayout();
                break;
            case mEditOther:
                mfixTaskFlowLayout.setVisibility(View.GONE);
                if(editTaskFlowBusiness.checkIsNeedNextAssign(mStateClass)){
                    addNextNode();
                }
                addAttendPhone();
                break;
            case mEditAllTaskFlow:
                addAllTaskFlowLayout();
                break;
        }
    }

    /**
     * Navigation is set before the null check, so both layouts are ready even without a model.
     * Fields are inflated at level 0 as NEW_TASK_FLOW.
     */
    private void addAllTaskFlowLayout() {

        mEditTaskFlowLayout.setNavigationActivity(this,null,true);
        mEditTaskFlowNodesLayout.setNavigationActivity(this,null);
        if(taskFlowDetailsModel == null) return;
        mEditTaskFlowLayout.inflaterLayoutFromFields(editTaskFlowBusiness.getFieldListFromJson(taskFlowDetailsModel.getFields()),0, CreateTaskFlowLayout.FieldsType.NEW_TASK_FLOW, -1L);

        List<TaskFlowNodeModel> nodesList = null ;
        // Nodes are parsed only from a non-blank string; otherwise null is passed to the nodes
        // layout.
        if(StringUtils.isNotBlank(taskFlowDetailsModel.getNodes())  ){
            nodesList = TaskFlowNodeModelHelper.nodeListWithDictionary(taskFlowDetailsModel.getNodes());
        }
        mEditTaskFlowNodesLayout.inflaterLayoutFromNodes(nodesList);
        mEditStartTime = taskFlowDetailsModel.getStart_date();
        mEditEndTime = taskFlowDetailsModel.getEnd_date();
        is_whole = taskFlowDetailsModel.getIs_whole();
        mCopyUsers = taskFlowDetailsModel.getCopy_users();
        // Copy users are prefilled only when the count is above 0. getAssignUserNames fills
        // assign_users_user and key 2 of mCopyUserMap, so the picker shows them, and an unchanged
        // edit sends them again.
        if(taskFlowDetailsModel.getCopy_user_num() > 0){
            if(assign_users_user == null) assign_users_user = new ArrayList<>();
           String senderName = getAssignUserNames(taskFlowDetailsModel.getCopy_users(),assign_users_user);
            mEditTaskFlowForward.setRightTextViewText(senderName);
        }

        // This runs last, after is_whole and both times are loaded, because it formats them.
        addFixLayoutValue();
    }

    /**
     * Node mode shows only the nodes that getFilterNodes keeps for the ids in mEditNodeId.
     */
    private void addNodeTaksFlowLayout() {
        mEditTaskFlowNodesLayout.setNavigationActivity(this,null);
        if(taskFlowDetailsModel == null) return;
        List<TaskFlowNodeModel> nodesList = editTaskFlowBusiness.getFilterNodes(taskFlowDetailsModel,mEditNodeId);
        mEditTaskFlowNodesLayout.inflaterLayoutFromNodes(nodesList);
    }

    /**
     * Builds the nodes layout from the node list that getNextNode returns for the flow.
     */
    private void addNextNode() {
        mEditTaskFlowNodesLayout.setNavigationActivity(this,null);
        List<TaskFlowNodeModel> nodesList = editTaskFlowBusiness.getNextNode(taskFlowDetailsModel);
        mEditTaskFlowNodesLayout.inflaterLayoutFromNodes(nodesList, true);
    }

    /**
     * The finish block is shown even when the state or the model is null. Fields are then inflated
     * at the flow's current level as FLSH_TASK_FLOW.
     */
    private void addAttendPhone() {
        mAddFinshModelLayout.setVisibility(View.VISIBLE);
        if(mStateClass == null) return;
        if(taskFlowDetailsModel == null) return;
        mEditTaskFlowLayout.setNavigationActivity(this,null,true);
        mEditTaskFlowLayout.inflaterLayoutFromFields(editTaskFlowBusiness.getFieldListFromJson(taskFlowDetailsModel.getFields()),taskFlowDetailsModel.getCurrent_level(), CreateTaskFlowLayout.FieldsType.FLSH_TASK_FLOW, -1L);
        addFileModelLayout(mStateClass);
    }

    /**
     * is_whole sets mColNum and the pattern. For example, is_whole true gives 3 and a date-only
     * string, while false gives 5 and a date with HH:mm. Unlike mAllDayClick, no weekday is
     * appended here.
     */
    private void addFixLayoutValue() {
        String editStartTime;
        String editEndTime;
        if(is_whole){
            mColNum = 3;
            mEditTaskFlowDay.setImageResource(R.mipmap.whole_day_yes);
        }else{
            mColNum = 5;
            mEditTaskFlowDay.setImageResource(R.mipmap.whole_day_no);
        }
        editStartTime = DateUtils.format(mEditStartTime, mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
        editEndTime = DateUtils.format(mEditEndTime, mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
        mEditTaskFlowStartTime.setRightTextViewText(editStartTime);
        mEditTaskFLowEndTime.setRightTextViewText(editEndTime);
    }

    /**
     * Rows appear only when the state is 1; each need flag then reveals and configures its own
     * row.
     */
    private void addFileModelLayout(StateClass stateClass) {
        if(stateClass.getState()==1){
            if(stateClass.isNeed_attach()){
                addFileLayout.setVisibility(View.VISIBLE);
                addFileLayout.setChangeArray(R.array.add_phone_file);
                addFileLayout.setFileType(LoadFileAndImageView.FileType.PHOTO_FILE);
                addFileLayout.setLeftTextViewText("上传附件");
                addFileLayout.setLeftImageResource(R.mipmap.icon_task_flow_send_file);
            }
            if(stateClass.isNeed_attend()){
                mAddAttendLayout.setVisibility(View.VISIBLE);
            }
            if(stateClass.isNeed_photo()){
                addPhotoLayout.setVisibility(View.VISIBLE);
                addPhotoLayout.setLeftImageResource(R.mipmap.icon_task_flow_atten);
                addPhotoLayout.setChangeArray(R.array.add_task_phone);
            }
        }
    }

    /**
     * The progress dialog is used only by the whole-flow send and is dismissed on both success and
     * error.
     */
    private MaterialDialog mMaterialDialog;
    private void sendEditTaskFlow() {
        if(taskFlowDetailsModel == null) return;
        mMaterialDialog = PromptManager.showIndeterminateProgressDialog(this,getResources().getString(R.string.dialog_is_sending_edit));
        SendAllTaskFLowModel model = new SendAllTaskFLowModel();
        model.setPost_id(taskFlowDetailsModel.getId());
        // The stored times go through mDoubletoLong, are divided by 1000 and then passed through
        // IntegerUtils.parse.
        model.setStartdate(IntegerUtils.parse( DateUtils.mDoubletoLong(mEditStartTime)/1000L));
        model.setEnddate(IntegerUtils.parse( DateUtils.mDoubletoLong(mEditEndTime)/1000L));
        model.setFields(mSendFielsValue);
        model.setNodes(mSendsNodeValue);
        model.setIs_whole(String.valueOf(is_whole));
        // Copy lists are filled by getSendParameter or getAssignUserNames and stay null if neither
        // ran.
        model.setCopy_users_group(assign_users_group);
        model.setCopy_users_org(assign_users_org);
        model.setCopy_users_user(assign_users_user);
        model.setmListFile(mTaskFlowFileLayout.getFileItems());
        model.setmSerViceFile(mTaskFlowFileLayout.getServiceFileItems());
        // The custom parameters are merged after the business parameters, so putAll replaces any
        // entry with the same key.
        Map<String,Object> parameter = editTaskFlowBusiness.getFormSendParameter(model);

        // 自定义参数 addCustomerOP
        Map<String, Object> customerOP = mEditTaskFlowLayout.getCustomerOP();
        if (customerOP != null && customerOP.size() > 0) {
            parameter.putAll(customerOP);
        }

        // The notification flags are sent as "true" only when set; otherwise the keys are left
        // out.
        if(mIsMessageAlert){
            parameter.put("send_sms",String.valueOf(mIsMessageAlert));
        }
        if(mIsEmailAlert){
            parameter.put("send_email",String.valueOf(mIsEmailAlert));
        }
        NetworkLayerApi.requestEditAllTaskFlow(mTaskFlowFileLayout.getFileItems(),parameter, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PromptManager.dismissDialog(mMaterialDialog);
                // On success the local MyTaskFlow with the returned id is deleted before RESULT_OK
                // is set.
                DbHandler.delete(MyTaskFlow.class,jsonObject.getLong("id").longValue());
                ToastUtils.showShort(getString(R.string.is_edit_success));
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
                PromptManager.dismissDialog(mMaterialDialog);
            }
        });
    }

    /**
     * Sends only the post id and the node values, with no progress dialog; an error shows a toast
     * and keeps the screen open.
     */
    private void sendNodeValue(){
        if(taskFlowDetailsModel == null) return;
        SendAllTaskFLowModel model = new SendAllTaskFLowModel();
        model.setPost_id(taskFlowDetailsModel.getId());
        model.setNodes(mSendsNodeValue);
        Map<String,Object> parameter = editTaskFlowBusiness.getNodeParameter(model);
        NetworkLayerApi.requestNodeTask(parameter, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                DbHandler.delete(MyTaskFlow.class,jsonObject.getLong("id").longValue());
                ToastUtils.showShort(getString(R.string.is_edit_success));
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Keeps start at or before end. The argument true means start just changed: with start 200 and
     * end 150, end becomes 200 and its text is redrawn with a weekday. The argument false means
     * end just changed and pulls start back in the same way.
     */
    public void setTaskSelectTime(boolean is){
        String startTime;
        String endTime;
        if(is){
            if(mEditStartTime > mEditEndTime){
                mEditEndTime = mEditStartTime;
                endTime = DateUtils.format(mEditStartTime, mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
                mEditTaskFLowEndTime.setRightTextViewText(endTime + " " + DateUtils.dateStringToWeek(endTime));
            }
        }else{
            if(mEditEndTime < mEditStartTime){
                mEditStartTime = mEditEndTime;
                startTime = DateUtils.format(mEditEndTime, mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
                mEditTaskFlowStartTime.setRightTextViewText(startTime + " " + DateUtils.dateStringToWeek(startTime));
            }
        }
    }

    /**
     * Flips the all-day flag and redraws both times with a weekday appended. The stored times stay
     * the same; only the pattern changes, for example from date-only to a date with HH:mm when
     * is_whole goes from true to false.
     */
    private void mAllDayClick(){
        if(is_whole){//点击后执行精确到时
            is_whole = false;
            mColNum = 5;
            String editStartTime = DateUtils.format(mEditStartTime,"yyyy年M月d日 HH:mm");
            String editEndTime = DateUtils.format(mEditEndTime,"yyyy年M月d日 HH:mm");
            mEditTaskFlowStartTime.setRightTextViewText(editStartTime + " " + DateUtils.dateStringToWeek(editStartTime));
            mEditTaskFLowEndTime.setRightTextViewText(editEndTime + " " + DateUtils.dateStringToWeek(editEndTime));
        }else{//点击后执行精确到天
            is_whole = true;
            mColNum =3;
            String  editStartDate = DateUtils.format(mEditStartTime,"yyyy年M月d日");
            String  mTaskFlowEndDate = DateUtils.format(mEditEndTime,"yyyy年M月d日");
            mEditTaskFlowStartTime.setRightTextViewText(editStartDate + " " + DateUtils.dateStringToWeek(editStartDate));
            mEditTaskFLowEndTime.setRightTextViewText(mTaskFlowEndDate + " " + DateUtils.dateStringToWeek(mTaskFlowEndDate));
        }
    }

    /**
     * Shows the checked icon when is_whole is true; it must run after mAllDayClick to reflect the
     * new value.
     */
    private void theAllDauState(){
        if(is_whole){
            mEditTaskFlowDay.setImageResource(R.mipmap.whole_day_yes);
        }else{
            mEditTaskFlowDay.setImageResource(R.mipmap.whole_day_no);
        }
    }

    /**
     * Copy targets as id lists, split by picker map key: 0 is groups, 1 is orgs, 2 is users.
     */
    private List<Long> assign_users_group;
    private List<Long> assign_users_org;
    private List<Long> assign_users_user;

    /**
     * Results with data are routed by request code. Results for the fields layout's rolling
     * request code are handled there, and the code is then raised by one, so the next field picker
     * uses a fresh code. Codes 101 to 104 also go to the fields layout, and 216 goes to the nodes
     * layout.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if(requestCode == mEditTaskFlowLayout.getRequestCodeRandom()){
               mEditTaskFlowLayout.onActivityResult(requestCode, resultCode, data);
                mEditTaskFlowLayout.setRequestCodeRandom(mEditTaskFlowLayout.getRequestCodeRandom() + 1);
            }else if(requestCode == 102 || requestCode == 103 || requestCode == 101 || requestCode == 104){
                mEditTaskFlowLayout.onActivityResult(requestCode, resultCode, data);
            }else if(requestCode == 216){
                mEditTaskFlowNodesLayout.onActivityResout(requestCode, resultCode, data);
            }else if(requestCode == 217){
                // The picker's map replaces the previous selection. getSendParameter then
                // overwrites only the id lists whose keys are present.
                mCopyUserMap = (Map<Integer, LinkedHashMap<Long, String>>) data.getSerializableExtra("extra.param.obj.key");
                getSendParameter(mCopyUserMap);
                mEditTaskFlowForward.setRightTextViewText(editTaskFlowBusiness.getSelectUserFormations(mCopyUserMap));
            }else if(requestCode == CREATE_MYLOCATION_RESOUT){
                mLocationOptionModel = (LocationOptionModel) data.getSerializableExtra("result_data");
                mAttendDetailTv.setText(mLocationOptionModel.getDetailAddress());
            }
        }
        // In whole-flow mode the file row gets every result, even with null data. In the other
        // modes only the row whose click type is 1 receives it, with the photo row checked first.
        // That row's click type is reset before handling, so a later result is not routed to it
        // again.
        if(mEditType == mEditAllTaskFlow){
            mTaskFlowFileLayout.onActivityResult(requestCode, resultCode, data);
        }else{
            if(addPhotoLayout.getTheClickType() == 1){
                addPhotoLayout.setTheClickType();
                addPhotoLayout.onActivityResult(requestCode, resultCode, data);
            }else if(addFileLayout.getTheClickType() == 1){
                addFileLayout.setTheClickType();
                addFileLayout.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Validates the input first, then builds the parameters. Without a next node it passes -1 and
     * null assignees. Otherwise it passes is_claim and the three assignee lists, each flattened by
     * convertListToString. Attachments are assembled from the attendance need, the location, the
     * photos and the files.
     */
    private void sendFinishRequestWithInput(String field_value, LocationOptionModel attendModel, List<FileItem> photo_value, List<FileItem> file_value,SendTaskFlowNodeModel sendTaskFlowNodeModel) {
        if(taskFlowDetailsModel == null) return;

        if(!checkFieldsForFinishRequestWithInput(field_value,attendModel,photo_value,file_value,sendTaskFlowNodeModel)){
            return;
        }

        Map<String,Object> parameters ;
        if(sendTaskFlowNodeModel == null){
            parameters = editTaskFlowBusiness.makeParamesForFinishRequestWithInput(mStateClass,taskFlowDetailsModel.getId(),field_value,attendModel,-1,null,null,null);
        }else{
            int asset_first_node_getter = sendTaskFlowNodeModel.getIs_claim();
            String node_user_getter = editTaskFlowBusiness.convertListToString(sendTaskFlowNodeModel.getAssign_users_user());
            String  node_user_group_getter = editTaskFlowBusiness.convertListToString(sendTaskFlowNodeModel.getAssign_users_group());
            String  node_user_org_gatter = editTaskFlowBusiness.convertListToString(sendTaskFlowNodeModel.getAssign_users_org());
            parameters = editTaskFlowBusiness.makeParamesForFinishRequestWithInput(mStateClass,taskFlowDetailsModel.getId(),field_value,attendModel,asset_first_node_getter,node_user_getter,node_user_group_getter,node_user_org_gatter);
        }

        // checkIsNeedAttend decides whether the location goes into the attachment part of the
        // request.
        boolean theNeedAttend = editTaskFlowBusiness.checkIsNeedAttend(mStateClass);
        NetworkLayerApi.requestEditFinishField(parameters,editTaskFlowBusiness.makeAttachForFinishRequestWithInput(theNeedAttend,attendModel,photo_value, file_value), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                DbHandler.delete(MyTaskFlow.class,jsonObject.getLong("id").longValue());
                ToastUtils.showShort(getString(R.string.is_sending_success));
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });


    }


    /**
     * Returns false after a toast at the first rule that fails, checked in order: fields,
     * attendance, photos, files, next assignee. For example, when photos are required and the
     * photo list is empty, the photo toast shows and false is returned.
     */
    private boolean checkFieldsForFinishRequestWithInput(String field_value, LocationOptionModel attendModel, List<FileItem> photo_value, List<FileItem> file_value, SendTaskFlowNodeModel sendTaskFlowNodeModel) {

        // An empty JSON string counts the same as null and blocks the send.
        if(field_value == null||field_value.length() == 0){
            ToastUtils.showShort(getString(R.string.is_plz_edit_field));
            return false;
        }

        if(attendModel == null){
            if(mStateClass != null && mStateClass.isNeed_attend()){
                ToastUtils.showShort(getString(R.string.is_plz_attend));
                return false;
            }
        }
        if(photo_value == null||photo_value.size() == 0){
            if(mStateClass != null && mStateClass.isNeed_photo()){
                ToastUtils.showShort(getString(R.string.is_plz_add_photo));
                return false;
            }
        }
        if(file_value == null || (file_value.size() == 0 && (mStateClass != null && mStateClass.isNeed_attach()))){
            ToastUtils.showShort(getString(R.string.is_plz_add_files));
            return false;
        }

        if(sendTaskFlowNodeModel == null){
            if(mStateClass != null && mStateClass.isNeed_next_node_assigner()){
                ToastUtils.showShort(getString(R.string.is_plz_add_next_node_assgin));
                return false;
            }
        }else {
            // These values are read the same way as in sendFinishRequestWithInput, so the check
            // sees exactly what would be sent.
            int asset_first_node_getter = sendTaskFlowNodeModel.getIs_claim();
            String node_user_getter = editTaskFlowBusiness.convertListToString(sendTaskFlowNodeModel.getAssign_users_user());
            String  node_user_group_getter = editTaskFlowBusiness.convertListToString(sendTaskFlowNodeModel.getAssign_users_group());
            String  node_user_org_gatter = editTaskFlowBusiness.convertListToString(sendTaskFlowNodeModel.getAssign_users_org());
            // All three assignee strings blank with is_claim 0 fails only when the state needs a
            // next assigner. A non-zero is_claim passes with no assignees.
            if(StringUtils.isBlank(node_user_getter)&&StringUtils.isBlank(node_user_group_getter)&&StringUtils.isBlank(node_user_org_gatter)){
                if(asset_first_node_getter == 0) {
                    if (mStateClass.isNeed_next_node_assigner()) {
                        ToastUtils.showShort(getString(R.string.is_plz_add_next_node_assgin));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Hides the soft keyboard whenever the screen loses focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.hideInputManager(EditTaskFlowActivity.this);
    }
    /**
     * Parses the chosen text with the pattern that matches mColNum and stores the result divided
     * by 1000. It then shows the text with its weekday and calls setTaskSelectTime(true) to push
     * the end time forward if needed.
     */
    WheelViewHelper.SelectCallBack mStartTimeCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String birth, int type) {
            mEditStartTime = DateUtils.getLongDateTime(birth, mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm")/1000L;
            mEditTaskFlowStartTime.setRightTextViewText(birth + " " + DateUtils.dateStringToWeek(birth));
            setTaskSelectTime(true);
        }

        @Override
        public void dismissCallBack() {

        }
    };

    /**
     * Mirror of the start callback; setTaskSelectTime(false) pulls the start time back when the
     * new end is earlier.
     */
    WheelViewHelper.SelectCallBack mEndTimeCallBack= new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String birth, int type) {
            mEditEndTime = DateUtils.getLongDateTime(birth, mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm")/1000L;
            mEditTaskFLowEndTime.setRightTextViewText(birth + " " + DateUtils.dateStringToWeek(birth));
            setTaskSelectTime(false);
        }

        @Override
        public void dismissCallBack() {

        }
    };

    /**编辑开始时间**/
    private double mEditStartTime ;
    /**编辑结束时间**/
    private double mEditEndTime ;

    /**
     * Replaced by a new helper on every start or end time tap.
     */
    private WheelViewHelper mTaskFlowTimeHelper;

    private ContentRelativeLayout mEditTaskFlowForward;
    private LogImageView mEditTaskFlowDay;
    private ContentRelativeLayout mEditTaskFlowStartTime;
    private ContentRelativeLayout mEditTaskFLowEndTime;

    private LinearLayout mAddEditViewLayout;

    /**
     * Keys 0, 1 and 2 fill the group, org and user id lists through getMapKeys, and other keys are
     * ignored. A key that is absent leaves its earlier list as it was, such as the prefilled user
     * ids.
     */
    private void getSendParameter(Map<Integer,LinkedHashMap<Long, String>> objectMap){
        if(objectMap == null)return;
       for(Integer key : objectMap.keySet()){
           HashMap<Long, String> stringMap =objectMap.get(key);
           switch (key){
               case 0:
                   assign_users_group = editTaskFlowBusiness.getMapKeys(stringMap);
                   break;
               case 1:
                   assign_users_org = editTaskFlowBusiness.getMapKeys(stringMap);
                   break;
               case 2:
                   assign_users_user = editTaskFlowBusiness.getMapKeys(stringMap);
                   break;
           }
       }
    }

    /**
     * 获取默认的转发人员
     */
    private String getAssignUserNames(List<MyUser> users, List<Long> users_user) {
        // Builds space-separated names, so users A and B give "A B " with a trailing space. Each
        // id not already in users_user is added to it and to a new id-to-name map, which replaces
        // key 2 of mCopyUserMap. An empty list returns "" and leaves the map unchanged.
        StringBuffer sb = new StringBuffer();
        if(CollectionUtils.isNotEmpty(users)){
            if(mCopyUserMap == null) mCopyUserMap = new HashMap<>();
            LinkedHashMap<Long,String> longStringLinkedHashMap = new LinkedHashMap<>();
            for(MyUser user : users){
                sb.append(user.getName());
                sb.append(" ");
                // Ids already in the list are still named in the text but are left out of the new
                // key-2 map.
                if(!users_user.contains(user.getId())) {
                    users_user.add(user.getId());
                    longStringLinkedHashMap.put(user.getId(),user.getName());
                }
            }

            mCopyUserMap.put(2,longStringLinkedHashMap);
        }
       return sb.toString();
    }

    /**
     * Tag resource that identifies this screen to the base activity.
     */
    @Override
    protected int getActivityTag() {
        return R.integer.EditTaskFlowActivity;
    }

    /**
     * Layout resource the base activity inflates; every view id found in initView must exist in
     * it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.act_edit_task_flow_layout;
    }
}
