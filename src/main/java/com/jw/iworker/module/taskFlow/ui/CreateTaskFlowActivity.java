/*
 * Builds the screen for creating a task flow from a template, given its id and name in the launch
 * extras. When the id is positive, the code loads the template from the local Realm database to
 * fill the custom-field and stage layouts, then requests it from the server, caches the result and
 * rebuilds the layouts through judgeCache, which may first offer a stored draft. Start and end
 * times are shared state kept in milliseconds, and mColNum switches every time label and the wheel
 * picker between date-only and date-with-time. On confirm, each template stage with assign_type 0
 * must have a selected node at its level; then getStringObjectMap builds the request, which is
 * posted with the attached files. Staging saves the same parameter map as a draft, and a RESULT_OK
 * result for request 232 restores it.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.DraftHelper;
import com.jw.iworker.db.Helper.TaskFlowNodeModelHelper;
import com.jw.iworker.db.Helper.TaskFlowTemplateHelper;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.MyTaskFlowCustomerFields;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.db.model.New.TaskFlowTemplate;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.flow.create.CreateBaseActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewOrgActivity;
import com.jw.iworker.module.publicModule.userList.UserDataSourceType;
import com.jw.iworker.module.taskFlow.business.CreateTaskFlowBusiness;
import com.jw.iworker.module.taskFlow.model.SendTaskFlowFieldModel;
import com.jw.iworker.module.taskFlow.model.SendTaskFlowNodeModel;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.CreateTaskFlowLayout;
import com.jw.iworker.widget.CreateTaskFlowNodesLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建工作流
 */
public class CreateTaskFlowActivity extends CreateBaseActivity {

    /**
     * Request code for the user, group and org picker; onActivityResult matches it to read the
     * returned selection and update the forward row.
     */
    public static final int REQUEST_CODE_TASK_FLOW_FORWARD = 217;

    //流程中各自定义字段布局
    private CreateTaskFlowLayout mTaskFlowModelLayout;

    //流程阶段
    private CreateTaskFlowNodesLayout mTaskFlowNodesLayout;

    /**
     * Filled by the confirm handler just before sendTaskFlow; getStringObjectMap reads both lists,
     * including when a draft is being built.
     */
    private List<SendTaskFlowFieldModel> mSendsFieldValue;
    private List<SendTaskFlowNodeModel> mSendsNodeValue;

    /**
     * Set either from associate_bill_data in the launch params or from source_bill_data in a
     * restored draft; only when the flag is true is the JSON sent, as a string, under
     * source_bill_data.
     */
    private boolean isContractAssociateFlag;
    private JSONObject contractAssociateJson;

    //流程开始时间布局
    private  ContentRelativeLayout mTaskFlowStarTimeLayout;
    //流程结束时间布局
    private  ContentRelativeLayout mTaskFlowEndTimeLayout;
    //流程接受人信息布局
    private  ContentRelativeLayout mTaskFLowForwardLayout;
    //流程全天
    private ImageView mTaskFlowDayIV;
    //短信通知
    private ImageView mSmsNotificationIv;
    /** 邮件提醒 */
    private ImageView mEmailNotificationIv;

    //流程开始结束时间
    private  Boolean mIsAllDay = true;
    /**
     * Column count handed to the wheel picker; 3 selects the pattern "yyyy年M月d日" everywhere, and
     * any other value (the code only sets 5) adds " HH:mm". mAllDayClick and initDraftOtherParam
     * keep it in step with mIsAllDay.
     */
    private  int mColNum = 3;
    /**
     * Both notice flags start off; getStringObjectMap adds them only when true, so a false flag
     * never appears in the request.
     */
    private boolean mIsMessageAlert = false;
    private boolean mIsEmailAlert = false;

    //创建流程时传递过来的参数
    private String mTaskFlowName;
    /**
     * Template id from the "id" extra, 0 when missing; only a positive id triggers the local and
     * server template loads.
     */
    private long mTaskFlowId;
    /**
     * Parent flow id from related_task_flow_id in the launch params; it is sent as "parent" only
     * when greater than 0.
     */
    private long parentTaskFlowId;
    /**
     * Template copy first read from the local database and then replaced by the server response;
     * submit validation, draft restore and judgeCache read its fields and nodes text.
     */
    private TaskFlowTemplate lTaskFlowModel;
    /**
     * Both times are epoch milliseconds; they are sent as whole seconds and multiplied back by
     * 1000 when a draft is restored.
     */
    private long mTaskFlowStartTime;
    private long mTaskFlowEndTime;
    /**
     * Picker result keyed 0 for groups, 1 for orgs and 2 for users (see getSendParameter); it is
     * passed back to the picker as is_has_select_node_data on the next open.
     */
    private Map<Integer,LinkedHashMap<Long,String>> mForwardAllDataBack; //已经选择过的数据

    /**
     * Loading dialog shown while the server template request runs; both the success and error
     * listeners hide it.
     */
    private MaterialDialog materialDialog;
    //转发对象
    private List<Long> assign_users_user;
    /**
     * These id lists stay null until a picker result arrives; getSendParameter fills each one from
     * its key in mForwardAllDataBack.
     */
    private List<Long> assign_users_group;
    private List<Long> assign_users_org;

    /**
     * Created only when launch extras exist; the template loads, sending and draft handling all
     * call it.
     */
    private CreateTaskFlowBusiness createTaskFlowBusiness;

    /**
     * Id of the draft being edited, 0 until a request 232 result restores one; staging passes it
     * to draftDictionary and a successful send deletes it.
     */
    private long draftId;

    /**
     * Replaced by a new helper on every tap of a time row, so each picker starts from the current
     * value and mColNum.
     */
    private WheelViewHelper mTaskFlowTimeHelper;


    @Override
    protected int getActivityTag() {
        return R.integer.CreateTaskFlowActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_create_task_flow_layout;
    }

    @Override
    protected void initView() {
        mTaskFlowModelLayout = (CreateTaskFlowLayout) findViewById(R.id.setting_taskFlow_model_layout);
        mTaskFlowNodesLayout = (CreateTaskFlowNodesLayout) findViewById(R.id.setting_taskFlow_node_layout);
        mTaskFlowStarTimeLayout = (ContentRelativeLayout) findViewById(R.id.task_flow_start_time_layout);
        mTaskFlowEndTimeLayout = (ContentRelativeLayout) findViewById(R.id.task_flow_end_time_layout);
        mTaskFLowForwardLayout = (ContentRelativeLayout) findViewById(R.id.task_flow_forward_layout);
        mSmsNotificationIv = (ImageView) findViewById(R.id.task_sms_notification_iv);
        mEmailNotificationIv = (ImageView) findViewById(R.id.task_e_mail_notification_iv);
        mTaskFlowDayIV = (ImageView) findViewById(R.id.task_flow_select_all_day_iv);
    }


    @Override
    protected void initEvent() {
        // Back closes the screen without writing a draft.
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Staging writes the draft first and then closes; if the fields layout returns a null
        // list, initDraftData writes nothing and the screen still closes.
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDraftData();
                finish();
            }
        });

        // Opens the picker with the previous selection, when there is one; the result comes back
        // under REQUEST_CODE_TASK_FLOW_FORWARD.
        mTaskFLowForwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("user_data_come_type",UserDataSourceType.FROM_LOACTION_DATA);
                mIntent.putExtra("select_org_model_type", SelectNewOrgActivity.ModelType.tree_model);
                if (mForwardAllDataBack!= null) mIntent.putExtra("is_has_select_node_data",(Serializable)mForwardAllDataBack);
                mIntent.putExtra("is_select_lower_org_boolean",false);
                mIntent.setClass(CreateTaskFlowActivity.this, SelectNewDGOUserActivity.class);
                startActivityForResult(mIntent, REQUEST_CODE_TASK_FLOW_FORWARD);
            }
        });
        setRightText(R.string.is_positive_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null field list ends the submit here without a toast from this method; an
                // empty node selection ends it with the unselected-executor toast.
                mSendsFieldValue = mTaskFlowModelLayout.getSendFieldsValue();
                if ( mSendsFieldValue == null) return;
                mSendsNodeValue = mTaskFlowNodesLayout.getNodeSendJArray();
                if (CollectionUtils.isEmpty(mSendsNodeValue)) {
                    ToastUtils.showShort(getResources().getString(R.string.toast_unselect_executor));
                    return;
                }
                // The analytics event, named from the class name plus the submit string, is logged
                // before the template stage check, so refused submits are counted too.
                AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));

                // Each template stage with assign_type 0 needs at least one selected node at the
                // same level, and any other assign_type passes. Example: stages at level 1 (type
                // 0) and level 2 (type 1) with only a level-2 node selected make level 1 fail,
                // which shows that stage's description or "第1阶段" before the toast text. The first
                // failing stage stops the submit; a template with blank nodes text is refused with
                // the generic toast.
                if (StringUtils.isNotBlank(lTaskFlowModel.getNodes())) {
                    List<TaskFlowNodeModel> nodeModels = TaskFlowNodeModelHelper.nodeListWithDictionary(lTaskFlowModel.getNodes());
                    if (CollectionUtils.isNotEmpty(nodeModels)) {
                        boolean isSelectFlowLegal;
                        for (TaskFlowNodeModel model : nodeModels) {
                            isSelectFlowLegal = false;
                            if (model.getAssign_type() == 0) {
                                for (SendTaskFlowNodeModel nodeModel : mSendsNodeValue) {
                                    if (model.getLevel() == nodeModel.getLevel())
                                        isSelectFlowLegal = true;
                                }
                            } else {
                                isSelectFlowLegal = true;
                            }

                            if (!isSelectFlowLegal) {
                                String stateDes = model.getState_description();
                                String startString;
                                if (StringUtils.isNotBlank(stateDes)) {
                                    startString = "";
                                    startString = startString + stateDes;
                                } else {
                                    startString = String.format("第%s阶段", model.getLevel());
                                }
                                ToastUtils.showShort(startString + getResources().getString(R.string.toast_unselect_executor));
                                return;
                            }
                        }
                    }
                    // Also reached when the nodes text parses to an empty list, in which case no
                    // stage check runs.
                    sendTaskFlow();
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.toast_unselect_executor));
                }
            }
        });

        // The picker is preloaded with the current start time in the mColNum pattern; the chosen
        // text arrives in mStartTimeCallBack.
        mTaskFlowStarTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTaskFlowTimeHelper = new WheelViewHelper(CreateTaskFlowActivity.this,mBottomLayout);
                String showTime = DateUtils.format(mTaskFlowStartTime,  mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
                mTaskFlowTimeHelper.setTime(showTime,mColNum,1);
                mTaskFlowTimeHelper.setCallBack(mStartTimeCallBack);
                mTaskFlowTimeHelper.showSelectDialog();
            }
        });
        // Same as the start row, but the chosen value goes to mEndTimeCallBack.
        mTaskFlowEndTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTaskFlowTimeHelper = new WheelViewHelper(CreateTaskFlowActivity.this,mBottomLayout);
                String showTime = DateUtils.format(mTaskFlowEndTime,  mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
                mTaskFlowTimeHelper.setTime(showTime,mColNum,1);
                mTaskFlowTimeHelper.setCallBack(mEndTimeCallBack);
                mTaskFlowTimeHelper.showSelectDialog();
            }
        });

        mTaskFlowDayIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: mAllDayClick flips mIsAllDay and mColNum first, and
                // theAllDauState then draws the icon from the new value.
                mAllDayClick();
                theAllDauState();
            }
        });

        /**
         * 短信通知
         */
        mSmsNotificationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //短信提醒
                mIsMessageAlert = !mIsMessageAlert;
                // The flag is flipped first and the icon is then redrawn from its new value; the
                // email toggle below works the same way.
                theShortMessageNotice();
            }
        });

        /**
         * 邮件通知
         */
        mEmailNotificationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邮件通知
                mIsEmailAlert = !mIsEmailAlert;
                theShortEmailNotice();
            }
        });
    }

    @Override
    protected void initData() {

        // Both times default to now; since mColNum starts at 3, the labels show the date only,
        // followed by the weekday from dateStringToWeek.
        mTaskFlowStartTime = System.currentTimeMillis();
        mTaskFlowEndTime = System.currentTimeMillis();

        String startTime = DateUtils.format(mTaskFlowStartTime,mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
        String endTime = DateUtils.format(mTaskFlowEndTime, mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
        mTaskFlowStarTimeLayout.setRightTextViewText(startTime + " " + DateUtils.dateStringToWeek(startTime));
        mTaskFlowEndTimeLayout.setRightTextViewText(endTime + " " + DateUtils.dateStringToWeek(endTime));  //设置结束时间

        // Everything below needs launch extras; without them the business object stays null and
        // only the two notice icons are drawn.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mTaskFlowId = mBundle.getLong("id", 0);
            mTaskFlowName = mBundle.getString("name");
            //初始化发送参数处理类
            createTaskFlowBusiness = new CreateTaskFlowBusiness();
            if (mBundle.containsKey("param")){
                // Optional map of launch parameters; each key is handled on its own, and missing
                // keys are skipped.
                Map<String, Object> param = (Map<String, Object>) mBundle.getSerializable("param");
                if (param.containsKey("related_task_flow_id")) parentTaskFlowId = (long) param.get("related_task_flow_id");
                // key_since is unboxed as a Long; a null or a value of another type, such as an
                // Integer, throws, and the catch falls back to now for both times before the
                // labels are redrawn.
                if (param.containsKey("key_since")) {
                    Object mTime = param.get("key_since");
                    try {
                        mTaskFlowStartTime = (long)mTime;
                        mTaskFlowEndTime = (long)mTime;
                    } catch (Exception e) {
                        mTaskFlowStartTime = Calendar.getInstance().getTimeInMillis();
                        mTaskFlowEndTime = Calendar.getInstance().getTimeInMillis();
                    }
                    String startTime1 = DateUtils.format(mTaskFlowStartTime,mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
                    String endTime1 = DateUtils.format(mTaskFlowEndTime,mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
                    mTaskFlowStarTimeLayout.setRightTextViewText(startTime1 + " " + DateUtils.dateStringToWeek(startTime1));
                    mTaskFlowEndTimeLayout.setRightTextViewText(endTime1 + " " + DateUtils.dateStringToWeek(endTime1));  //设置结束时间
                }
                // Both keys must be present; share_type 1 adds the list as pictures and 2 adds it
                // as files, other types are ignored, and the list must be an ArrayList.
                if (param.containsKey(FileShareActivity.SHARE_TYPE) && param.containsKey(FileShareActivity.FILE_LIST)) {
                    Object shareType = param.get(FileShareActivity.SHARE_TYPE);
                    Object fileList = param.get(FileShareActivity.FILE_LIST);
                    if (shareType != null && shareType instanceof Integer) {
                        int share_type = (Integer) shareType;
                        if (share_type == 1) {
                            if (fileList != null && fileList instanceof ArrayList ) mLoadFileAndImageView.addPictureItemts((ArrayList) fileList);
                        } else if (share_type == 2) {
                            if (fileList != null && fileList instanceof ArrayList) mLoadFileAndImageView.addFileItemts((ArrayList) fileList);
                        }
                    }
                }

                // Copies four identifiers of the associated bill into the JSON that
                // getStringObjectMap later sends as source_bill_data.
                if (param.containsKey("associate_bill_data")) {
                    ErpFlowModel billModel = (ErpFlowModel) param.get("associate_bill_data");
                    isContractAssociateFlag = true;
                    contractAssociateJson = new JSONObject();
                    contractAssociateJson.put("source_bill_id",billModel.getId());
                    contractAssociateJson.put("source_bill_no",billModel.getBill_no());
                    contractAssociateJson.put("source_object_key",billModel.getObject_key());
                    contractAssociateJson.put("source_object_id",billModel.getObject_id());
                }
            }
            setText(mTaskFlowName);

            // The local copy fills the layouts at once; the server response then replaces
            // lTaskFlowModel, and judgeCache rebuilds the layouts or offers the draft first.
            if (mTaskFlowId > 0) {
                //本地获取流程模版数据
                getTaskFlowDataFromLocal();
                //服务器获取流程模版数据
                getTaskFlowDataFormService();
            }
            theAllDauState();
        }
        theShortMessageNotice();
        theShortEmailNotice();
    }

    /**
     * 短信提醒状态
     */
    private void theShortMessageNotice() {
        if (mIsMessageAlert) {
            mSmsNotificationIv.setImageResource(R.mipmap.whole_day_yes);
        } else {
            mSmsNotificationIv.setImageResource(R.mipmap.whole_day_no);
        }
    }

    /**
     * 邮件提醒状态
     */
    private void theShortEmailNotice() {
        if (mIsEmailAlert) {
            mEmailNotificationIv.setImageResource(R.mipmap.whole_day_yes);
        } else {
            mEmailNotificationIv.setImageResource(R.mipmap.whole_day_no);
        }
    }

    /**
     * The id is passed as a string; copyFromRealm returns an unmanaged copy, so the template can
     * be kept in the field outside the Realm instance.
     */
    private void getTaskFlowDataFromLocal() {
        TaskFlowTemplate taskFlowTemplate = (TaskFlowTemplate) DbHandler.findById(TaskFlowTemplate.class, "id", mTaskFlowId + "");

        TaskFlowTemplate flowTemplate = taskFlowTemplate != null ? DbHandler.getRealm().copyFromRealm(taskFlowTemplate) : null;

        if (flowTemplate != null) {
            lTaskFlowModel = flowTemplate;
            if (StringUtils.isNotBlank(flowTemplate.getFields())) {
                // Fields are parsed by the business object and nodes by TaskFlowNodeModelHelper; a
                // blank text leaves that layout as it is.
                setmTaskFlowIdMoelLayout(createTaskFlowBusiness.getFileList(flowTemplate.getFields()));
            }
            if (StringUtils.isNotBlank(flowTemplate.getNodes())) {
                setmTaskFlowNodesLayout(TaskFlowNodeModelHelper.nodeListWithDictionary(flowTemplate.getNodes()));
            }
        }
    }

    private void getTaskFlowDataFormService() {
        materialDialog = PromptManager.showMaterialLoadView(this);
        // Request parameters come from the business object for this template id.
        Map<String,Object> requestMap = createTaskFlowBusiness.getParameterList(mTaskFlowId);

        NetworkLayerApi.requestTaskFlowModel(requestMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response or an unparsable template leaves lTaskFlowModel as the local
                // copy, and judgeCache still runs; on a network error judgeCache is not called, so
                // the local layouts stay.
                if (response != null) {
                    TaskFlowTemplate flowModel = TaskFlowTemplateHelper.templatesWithDictionary(response);
                    if (flowModel != null) {
                        //缓存到本地数据库
                        lTaskFlowModel = flowModel;
                        // Stores the server template so the next local load finds the newer copy.
                        DbHandler.add(flowModel);
                    }
                }
                PromptManager.hideMaterialLoadView(materialDialog);
                //判断是否需要赋值
                judgeCache();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                PromptManager.hideMaterialLoadView(materialDialog);
            }
        });

    }

    /**
     * 设置自定义字段布局-FORM
     * @param flowFieldsList
     */
    private void setmTaskFlowIdMoelLayout(List<MyTaskFlowCustomerFields> flowFieldsList) {
        // A null or empty list leaves the layout untouched.
        if (CollectionUtils.isNotEmpty(flowFieldsList)) {
            mTaskFlowModelLayout.setNavigationActivity(this, null);
            // Appends one more entry of type 12 to the caller's list, so the list passed in is
            // modified; each caller builds a fresh list from getFileList.
            MyTaskFlowCustomerFields myTaskFlowCustomerFields = new MyTaskFlowCustomerFields();
            myTaskFlowCustomerFields.setType(12);
            flowFieldsList.add(myTaskFlowCustomerFields);   //添加一条空数据
            mTaskFlowModelLayout.inflaterLayoutFromFields(flowFieldsList, 0,CreateTaskFlowLayout.FieldsType.NEW_TASK_FLOW,-1L);
        }
    }

    private void setmTaskFlowNodesLayout(List<TaskFlowNodeModel> flowNodeModels) {
        if (CollectionUtils.isNotEmpty(flowNodeModels)) {
            // Old stage views are cleared first because the layout can be rebuilt several times
            // (local load, server load, draft restore), and inflating again would otherwise stack
            // the stages.
            mTaskFlowNodesLayout.removeAllViews();
            mTaskFlowNodesLayout.setNavigationActivity(this, null);
            mTaskFlowNodesLayout.inflaterLayoutFromNodes(flowNodeModels);
        }
    }

    /**
     * 全天点击
     */
    private void mAllDayClick() {
        // Only the mode and the labels change; the stored times stay the same. Example: leaving
        // all-day with a start at 13:30 turns the label from the date alone into the date plus "
        // 13:30", and mColNum becomes 5 for the next picker.
        if (mIsAllDay) {
            mIsAllDay = false;
            mColNum = 5;
            String startTimeString = DateUtils.format(mTaskFlowStartTime, "yyyy年M月d日 HH:mm");
            String endTimeString = DateUtils.format(mTaskFlowEndTime, "yyyy年M月d日 HH:mm");
            mTaskFlowStarTimeLayout.setRightTextViewText(startTimeString + " " + DateUtils.dateStringToWeek(startTimeString));
            mTaskFlowEndTimeLayout.setRightTextViewText(endTimeString + " " + DateUtils.dateStringToWeek(endTimeString));

        } else {
            mIsAllDay = true;
            mColNum = 3;
            String startTimeString = DateUtils.format(mTaskFlowStartTime, "yyyy年M月d日");
            String endTimeString = DateUtils.format(mTaskFlowEndTime, "yyyy年M月d日");
            mTaskFlowStarTimeLayout.setRightTextViewText(startTimeString + " " + DateUtils.dateStringToWeek(startTimeString));
            mTaskFlowEndTimeLayout.setRightTextViewText(endTimeString + " " + DateUtils.dateStringToWeek(endTimeString));
        }
    }

    /**
     * 全天点击显示
     */
    private  void  theAllDauState(){
        // 显示全天或有具体时间
        if (mIsAllDay) {
            mTaskFlowDayIV.setImageResource(R.mipmap.whole_day_yes);
        } else {
            mTaskFlowDayIV.setImageResource(R.mipmap.whole_day_no);
        }
    }

    /**
     * 设置开始时间和结束时间
     * @param startTime
     */
    public void setTaskSelectTime(boolean startTime) {
        // Keeps start no later than end by moving the other bound and redrawing only its label.
        // Example: choosing a start two days after the current end sets the end to that start;
        // choosing an end before the start pulls the start back to it.
        if (startTime) {
            if (mTaskFlowStartTime > mTaskFlowEndTime) {
                mTaskFlowEndTime = mTaskFlowStartTime;
                String starTimeS = DateUtils.format(mTaskFlowStartTime, mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
                mTaskFlowEndTimeLayout.setRightTextViewText(starTimeS + " " + DateUtils.dateStringToWeek(starTimeS));
            }
        } else {
            if (mTaskFlowEndTime < mTaskFlowStartTime) {
                mTaskFlowStartTime = mTaskFlowEndTime;
                String endTimeS = DateUtils.format(mTaskFlowEndTime, mColNum == 3 ? "yyyy年M月d日" : "yyyy年M月d日 HH:mm");
                mTaskFlowStarTimeLayout.setRightTextViewText(endTimeS + " " + DateUtils.dateStringToWeek(endTimeS));
            }
        }
    }

    private void sendTaskFlow() {
        // The progress dialog is closed on both success and error; on error the form stays open so
        // the user can retry.
        final MaterialDialog mMaterialDialog = PromptManager.showIndeterminateProgressDialog(CreateTaskFlowActivity.this, this.getResources().getString(R.string.dialog_is_sending));
        Map<String,Object> requestParam = getStringObjectMap();
        NetworkLayerApi.requestSendTaskFlow(mLoadFileAndImageView.getFileItems(),requestParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(mMaterialDialog);
                ToastUtils.showShort(getString(R.string.is_create_success));
                // On success an EventBusBean with code 800001 is posted, the current draft is
                // deleted (id 0 when none was restored) and the screen closes.
                EventBusUtils.post(new EventBusBean(800001));
                DraftHelper.deleteDraftModel(draftId);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(mMaterialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private Map<String,Object> getStringObjectMap() {
        // Milliseconds become whole seconds by integer division; for example, 12345678 ms becomes
        // 12345 before IntegerUtils.parse converts it to an int.
        int mStartTime = IntegerUtils.parse(mTaskFlowStartTime / 1000);
        int mEndTime = IntegerUtils.parse(mTaskFlowEndTime / 1000);
        Map<String,Object> requestParam = createTaskFlowBusiness.getFormSendParameter(mTaskFlowId,mSendsNodeValue
                ,mSendsFieldValue,mIsAllDay,mStartTime,mEndTime,assign_users_user,assign_users_group,assign_users_org,mTaskFlowModelLayout.getTaskFlowIdJA());
        // Optional parameters from the fields layout are merged last with putAll, so they replace
        // any base keys of the same name.
        Map<String,Object> mOptionalParameter = mTaskFlowModelLayout.getCustomerOP();
        if (mOptionalParameter != null && mOptionalParameter.size() > 0) requestParam.putAll(mOptionalParameter);
        // Flags are sent as the string "true"; false flags are left out of the map entirely.
        if (mIsMessageAlert) {requestParam.put("send_sms", String.valueOf(mIsMessageAlert));}
        if (mIsEmailAlert) {requestParam.put("send_email", String.valueOf(mIsEmailAlert));}
        //父级流程的ID大于0时加入
        if (parentTaskFlowId > 0) {requestParam.put("parent",parentTaskFlowId);}
        if (isContractAssociateFlag) {requestParam.put("source_bill_data",contractAssociateJson.toString());}
        return requestParam;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch in this block needs a non-null data intent; the draft branch below is
        // checked separately.
        if (data != null) {
            // Results for the fields layout's own request code go back to it, and the stored code
            // is then raised by one.
            if (requestCode == mTaskFlowModelLayout.getRequestCodeRandom()) {
                mTaskFlowModelLayout.onActivityResult(requestCode, resultCode, data);
                mTaskFlowModelLayout.setRequestCodeRandom(mTaskFlowModelLayout.getRequestCodeRandom() + 1);
            }
            else if (requestCode == 106 ||
                    requestCode == 102 ||
                    requestCode == 103 ||
                    requestCode == 101 ||
                    requestCode == 104 ||
                    requestCode == 105){
                // These fixed request codes are also forwarded to the fields layout.
                mTaskFlowModelLayout.onActivityResult(requestCode, resultCode, data);
            }
            else if (requestCode == 216) {
                // Request code 216 goes to the stages layout.
                mTaskFlowNodesLayout.onActivityResout(requestCode, resultCode, data);
            }else if (requestCode == REQUEST_CODE_TASK_FLOW_FORWARD) {
                // The picker selection is stored for the next open, split into id lists, and
                // summarized as text in the forward row.
                mForwardAllDataBack = (Map<Integer, LinkedHashMap<Long, String>>) data.getSerializableExtra("extra.param.obj.key");
                getSendParameter(mForwardAllDataBack);
                mTaskFLowForwardLayout.setRightTextViewText(createTaskFlowBusiness.getSelectUserFormations(mForwardAllDataBack));
            }
        }
        // Restores a draft kept on the application object; this runs even when data is null.
        if (resultCode == RESULT_OK && requestCode == 232) {
            DraftModel draftModel =  IworkerApplication.getInstance().getDraftModel();
            if (draftModel != null) {
                draftId = draftModel.getId();
                String json = draftModel.getmValueString();
                // draftId has already been taken at this point, so a later send or stage uses it
                // even if the JSON is null.
                if (json == null) return;
                JSONArray fieldsJsonArray;
                JSONObject mDicJson;
                // Two draft formats are accepted: an object with a filed_item array plus other
                // parameters, or a bare array of fields. If object parsing fails, the text is read
                // as an array and mDicJson stays empty, so initDraftOtherParam changes nothing.
                try {
                     mDicJson= JSONArray.parseObject(json);
                    fieldsJsonArray =  mDicJson.getJSONArray("filed_item");
                } catch (Exception e) {
                    mDicJson = new JSONObject();
                    fieldsJsonArray = JSON.parseArray(json);
                }

                // Template fields are parsed fresh, and each saved {id, value} is written onto the
                // first field with an equal field_id; saved ids with no match are ignored.
                // Example: saved [{id:7, value:"a"}] with template fields 5 and 7 sets only field
                // 7.
                List<MyTaskFlowCustomerFields> flowFields = createTaskFlowBusiness.getFileList(lTaskFlowModel.getFields());
                if (CollectionUtils.isNotEmpty(flowFields) && fieldsJsonArray != null) {
                    int arraySize = fieldsJsonArray.size();
                    for (int j = 0; j < arraySize; j++) {
                        JSONObject valueObj = fieldsJsonArray.getJSONObject(j);
                        long Id = valueObj.getLongValue("id");
                        String value = valueObj.getString("value");
                        for (MyTaskFlowCustomerFields fields : flowFields) {
                            if (fields.getField_id() == Id) {
                                fields.setValue(value);
                                break;
                            }
                        }
                    }
                }
                setmTaskFlowIdMoelLayout(flowFields);
                // Stages are rebuilt from the template's nodes text, and the remaining settings
                // are then read from the draft object.
                if (StringUtils.isNotBlank(lTaskFlowModel.getNodes())) {
                    List<TaskFlowNodeModel> nodeModels = TaskFlowNodeModelHelper.nodeListWithDictionary(lTaskFlowModel.getNodes());
                    setmTaskFlowNodesLayout(nodeModels);
                }

                initDraftOtherParam(mDicJson);
            }
        }
    }

    private void initDraftOtherParam(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.size() != 0) {
            // Missing keys read as false or 0 through getBooleanValue and getLongValue; mColNum
            // and the label format follow the restored is_whole.
            mIsAllDay = jsonObject.getBooleanValue("is_whole");
            theAllDauState();

            // Saved values are seconds; for example, 12345 becomes 12345000 ms.
            mTaskFlowStartTime = jsonObject.getLongValue("startdate") * 1000;
            mTaskFlowEndTime = jsonObject.getLongValue("enddate") * 1000;
            if (!mIsAllDay) {
                mColNum = 5;
                String startTimeString = DateUtils.format(mTaskFlowStartTime, "yyyy年M月d日 HH:mm");
                String endTimeString = DateUtils.format(mTaskFlowEndTime, "yyyy年M月d日 HH:mm");
                mTaskFlowStarTimeLayout.setRightTextViewText(startTimeString + " " + DateUtils.dateStringToWeek(startTimeString));
                mTaskFlowEndTimeLayout.setRightTextViewText(endTimeString + " " + DateUtils.dateStringToWeek(endTimeString));
            } else {
                mColNum = 3;
                String startTimeString = DateUtils.format(mTaskFlowStartTime, "yyyy年M月d日");
                String endTimeString = DateUtils.format(mTaskFlowEndTime, "yyyy年M月d日");
                mTaskFlowStarTimeLayout.setRightTextViewText(startTimeString + " " + DateUtils.dateStringToWeek(startTimeString));
                mTaskFlowEndTimeLayout.setRightTextViewText(endTimeString + " " + DateUtils.dateStringToWeek(endTimeString));
            }
            mIsMessageAlert = jsonObject.getBooleanValue("send_sms");
            mIsEmailAlert = jsonObject.getBooleanValue("send_email");

            theShortMessageNotice();
            theShortEmailNotice();
            // The association flag follows whether an object came back for source_bill_data.
            if (jsonObject.containsKey("source_bill_data")) {contractAssociateJson = jsonObject.getJSONObject("source_bill_data"); isContractAssociateFlag = contractAssociateJson != null;}

        }
    }

    /**
     * 获取转发对象参数
     * @param mForwardAllDataBack
     */
    private void getSendParameter(Map<Integer,LinkedHashMap<Long,String>> mForwardAllDataBack) {
        // Key 0 sets groups, key 1 orgs and key 2 users, and other keys are ignored. A key that is
        // missing leaves its list as it was; for example, a result holding only key 2 replaces the
        // user ids and keeps the earlier group and org ids.
        if (mForwardAllDataBack != null) {
            for (int i : mForwardAllDataBack.keySet()) {
                LinkedHashMap<Long, String> mSelectData = mForwardAllDataBack.get(i);
                switch (i) {
                    case 0 :
                        assign_users_group = createTaskFlowBusiness.getMapKeys(mSelectData);
                        break;
                    case 1 :
                        assign_users_org = createTaskFlowBusiness.getMapKeys(mSelectData);
                        break;
                    case 2 :
                        assign_users_user = createTaskFlowBusiness.getMapKeys(mSelectData);
                        break;
                }
            }
        }
    }

    /**
     * -------------------------------草稿处理—--------------------------
     */
    private void initDraftData() {
        // This local list shadows the field of the same name; no draft is written when it is null.
        List<SendTaskFlowFieldModel> mSendsFieldValue = mTaskFlowModelLayout.getSendFieldsValue();
        JSONObject postJson = new JSONObject();
        if (mSendsFieldValue != null) {
            JSONArray FiledJson = new JSONArray();
            for (SendTaskFlowFieldModel fieldModel : mSendsFieldValue) {
                JSONObject filedJson = new JSONObject();
                filedJson.put("id",fieldModel.getField_id());
                filedJson.put("value",fieldModel.getValue());
                FiledJson.add(filedJson);
            }

            // Each field is saved as {id, value} under filed_item, next to the same parameter map
            // a send would build, so the times are stored in seconds along with the flags.
            Map<String,Object> requestParam = getStringObjectMap();
            postJson.put("filed_item",FiledJson);
            postJson.putAll(requestParam);

            DraftHelper.draftDictionary(draftId,mTaskFlowId, mTaskFlowName,postJson.toJSONString(), DraftHelper.DraFtType.taskFlow);
        }
    }

    private void judgeCache() {
        // When DraftHelper reports a matching draft for this template, a dialog lets the user hand
        // off to stagMessage or start fresh from the template; without a match, the layouts are
        // rebuilt from the template directly.
        if (DraftHelper.compareDraftData(DraftHelper.DraFtType.taskFlow,mTaskFlowId)) {
            PromptManager.showMessageWithBtnDialog(this, getString(R.string.is_well_notify), getString(R.string.is_create_task_no_task_flow), new OnDialogClickInvoke() {
                @Override
                public void onPositiveInvoke() {
                    DraftHelper.stagMessage(CreateTaskFlowActivity.this,DraftHelper.DraFtType.taskFlow, mTaskFlowId);
                }

                @Override
                public void onNegativeInvoke() {
                    if (lTaskFlowModel != null) {
                        if (StringUtils.isNotBlank(lTaskFlowModel.getFields())) {
                            List<MyTaskFlowCustomerFields> flowFields = createTaskFlowBusiness.getFileList(lTaskFlowModel.getFields());
                            setmTaskFlowIdMoelLayout(flowFields);
                        }
                        if (StringUtils.isNotBlank(lTaskFlowModel.getNodes())) {
                            setmTaskFlowNodesLayout(TaskFlowNodeModelHelper.nodeListWithDictionary(lTaskFlowModel.getNodes()));
                        }
                    }
                }
            });
        } else {
            if (lTaskFlowModel != null) {
                if (StringUtils.isNotBlank(lTaskFlowModel.getFields())) {
                    setmTaskFlowIdMoelLayout(createTaskFlowBusiness.getFileList(lTaskFlowModel.getFields()));
                }
                if (StringUtils.isNotBlank(lTaskFlowModel.getNodes())) {
                    setmTaskFlowNodesLayout(TaskFlowNodeModelHelper.nodeListWithDictionary(lTaskFlowModel.getNodes()));
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses.
        KeyBoardUtils.hideInputManager(this);
    }


    /**
     * ------------------------时间选择回调------------------------------
     */
    WheelViewHelper.SelectCallBack mStartTimeCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String mSelectTime, int position) {
            // The picked text is parsed back to milliseconds with the pattern for the current
            // mColNum and shown as is; setTaskSelectTime(true) then moves the end forward if it
            // now falls before the start.
            mTaskFlowStartTime = DateUtils.getLongDateTime( mSelectTime, mColNum == 3? "yyyy年M月d日" :"yyyy年M月d日 HH:mm");
            mTaskFlowStarTimeLayout.setRightTextViewText(mSelectTime + " " + DateUtils.dateStringToWeek(mSelectTime));
            setTaskSelectTime(true);
        }

        @Override
        public void dismissCallBack() {

        }
    };

    WheelViewHelper.SelectCallBack mEndTimeCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String mSelectTime, int position) {
            // Mirrors the start callback; setTaskSelectTime(false) pulls the start back if it now
            // falls after the end.
            mTaskFlowEndTime = DateUtils.getLongDateTime( mSelectTime, mColNum == 3? "yyyy年M月d日" :"yyyy年M月d日 HH:mm");
            mTaskFlowEndTimeLayout.setRightTextViewText(mSelectTime + " " + DateUtils.dateStringToWeek(mSelectTime));
            setTaskSelectTime(false);
        }

        @Override
        public void dismissCallBack() {

        }
    };
}
