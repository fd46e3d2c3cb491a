/*
 * Creates a new task flow from an existing one: it reads a detail model stashed on
 * IworkerApplication, pre-fills the form from it, lets the user edit, and submits the result as a
 * copy. On start, addAllTaskFlowLayout fills the field layout, the node layout, the start and end
 * times, the whole-day flag and the copy recipients from that model, and the attachment layout
 * takes its files and pictures. The whole-day flag and mColNum are kept in step, and they pick the
 * date pattern that every picker, label and parser here uses. Copy recipients live in two forms:
 * mCopyUserMap, handed to and returned by the selector screen, and the three assign_users_* id
 * lists, which are sent. On confirm, sendEditTaskFlow builds a SendAllTaskFLowModel, turns it into
 * request parameters and calls NetworkLayerApi.requestCopyTaskFlow; success opens
 * TaskFlowListActivity and closes this screen.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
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

public class CopyTaskFlowActivity extends BaseActivity{
    /**
     * Request code for the location picker; onActivityResult matches it to read a
     * LocationOptionModel from "result_data".
     */
    private static final int CREATE_MYLOCATION_RESOUT = 224;
    public static final int KEY_RESOUNT_DATA_EDIT_TASK_FLOE = 225;
    private MyTaskFlow taskFlowDetailsModel;
    private EditTaskFlowBusiness editTaskFlowBusiness;
    private CreateTaskFlowLayout mEditTaskFlowLayout;
    private CreateTaskFlowNodesLayout mEditTaskFlowNodesLayout;
    private ContentRelativeLayout mEditTaskFlowForward;
    private LogImageView mEditTaskFlowDay;
    private ContentRelativeLayout mEditTaskFlowStartTime;
    private ContentRelativeLayout mEditTaskFLowEndTime;
    /**
     * Start and end times as doubles, taken from the model's start_date/end_date or from the
     * picker callbacks. DateUtils.format turns them into labels, and sendEditTaskFlow divides them
     * by 1000 when sending.
     */
    private double mEditStartTime;
    private double mEditEndTime;
    /**
     * Request code for the copy-recipient selector; its result replaces mCopyUserMap.
     */
    private final int REQUEST_CODE_TASK_FLOW_FORWARD=217;//转发时回执过来

    private boolean is_whole=false;
    /**
     * 3 while is_whole is true (date-only pattern) and 5 otherwise (date-and-time pattern); also
     * passed as the second argument of WheelViewHelper.setTime.
     */
    private int mColNum=3;
    private WheelViewHelper mTaskFlowTimeHelper;
    private LinearLayout mBottomLayout;
    private LoadFileAndImageView mTaskFlowFileLayout;
    private List<SendTaskFlowFieldModel> mSendFielsValue;
    private List<SendTaskFlowNodeModel> mSendsNodeValue;
    private StateClass mStateClass;

    /**
     * Selected copy recipients keyed by type: getSendParameter reads key 0 into
     * assign_users_group, 1 into assign_users_org and 2 into assign_users_user. Passed to the
     * selector so earlier choices show as selected.
     */
    private Map<Integer, LinkedHashMap<Long, String>> mCopyUserMap;

    private List<Long> assign_users_group;//抄送人部门
    private List<Long> assign_users_org;//抄送人组织
    private List<Long> assign_users_user;//抄送人人员

    private LinearLayout mAddEditViewLayout;
    private LinearLayout mfixTaskFlowLayout;
    private LoadFileAndImageView addPhotoLayout,addFileLayout;
    private RelativeLayout mAddAttendLayout;
    private TextView mAttendDetailTv;
    private LocationOptionModel mLocationOptionModel;
    private LinearLayout mAddFinshModelLayout;
    private MaterialDialog mMaterialDialog;
    private List<MyUser> mCopyUsers;
    private ImageView mSmsNotificationIv,mEmailNotificationIv;
    /**
     * Toggled by the SMS and e-mail icons; each adds its flag to the request only when true.
     */
    private boolean mIsMessageAlert=false,mIsEmailAlert=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_edit_task_flow_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CopyTaskFlowActivity;
    }

    @Override
    protected void initView() {
        mAddEditViewLayout = (LinearLayout) findViewById(R.id.edit_task_flow_add_layout);
        mfixTaskFlowLayout=(LinearLayout)findViewById(R.id.edit_task_flow_fix_layout);
        mEditTaskFlowLayout= (CreateTaskFlowLayout)findViewById(R.id.setting_taskFlow_model_layout);
        mEditTaskFlowNodesLayout = (CreateTaskFlowNodesLayout) findViewById(R.id.setting_taskFlow_node_layout);
        mEditTaskFlowForward=(ContentRelativeLayout)findViewById(R.id.task_flow_forward_layout);
        mEditTaskFlowDay = (LogImageView)findViewById(R.id.task_flow_select_all_day_iv);
        mEditTaskFlowStartTime = (ContentRelativeLayout)findViewById(R.id.task_flow_start_time_layout);
        mEditTaskFLowEndTime = (ContentRelativeLayout)findViewById(R.id.task_flow_end_time_layout);
        mBottomLayout = (LinearLayout)findViewById(R.id.edit_task_flow_bottom_layout);
        mTaskFlowFileLayout = (LoadFileAndImageView)findViewById(R.id.edit_task_flow_file_layout);
        mTaskFlowFileLayout.bindActivity(this);
        mAddFinshModelLayout = (LinearLayout) findViewById(R.id.add_finish_model_layout);
        mAddAttendLayout = (RelativeLayout)findViewById(R.id.add_attend_layout);
        mAttendDetailTv = (TextView) findViewById(R.id.atten_tv_rightTextView);

        addPhotoLayout = (LoadFileAndImageView) findViewById(R.id.add_take_phone_layout);
        addPhotoLayout.setLeftTextViewText(getResources().getString(R.string.mobile_take_photo));
        addPhotoLayout.setFileType(LoadFileAndImageView.FileType.TAKE_PHOTO);
        addPhotoLayout.bindActivity(this);
        addFileLayout = (LoadFileAndImageView) findViewById(R.id.add_file_layout);
        addFileLayout.bindActivity(this);
        mSmsNotificationIv = (ImageView) findViewById(R.id.task_sms_notification_iv);
        mEmailNotificationIv = (ImageView) findViewById(R.id.task_e_mail_notification_iv);
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEditTaskFlowForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current mCopyUserMap goes along as "is_has_select_node_data" so the selector
                // opens with the present choices; the result comes back under
                // REQUEST_CODE_TASK_FLOW_FORWARD.
                Intent mIntent=new Intent();
                mIntent.putExtra("user_data_come_type", UserDataSourceType.FROM_LOACTION_DATA);
                mIntent.putExtra("select_org_model_type", SelectNewOrgActivity.ModelType.tree_model);
                mIntent.putExtra("is_has_select_node_data", (Serializable) mCopyUserMap);
                mIntent.setClass(CopyTaskFlowActivity.this, SelectNewDGOUserActivity.class);
                startActivityForResult(mIntent,REQUEST_CODE_TASK_FLOW_FORWARD);
            }
        });

        mEditTaskFlowStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new WheelViewHelper is built on each click. It is preset with the current
                // start time in the pattern matching mColNum, so a date-only picker opens in
                // whole-day mode. mStartTimeCallBack receives the choice.
                mTaskFlowTimeHelper = new WheelViewHelper(CopyTaskFlowActivity.this,mBottomLayout);
                mTaskFlowTimeHelper.setTime(DateUtils.format(mEditStartTime,mColNum==3?"yyyy\u5e74M\u6708d\u65e5":"yyyy\u5e74M\u6708d\u65e5 HH:mm"),mColNum,1);
                mTaskFlowTimeHelper.setCallBack(mStartTimeCallBack);
                mTaskFlowTimeHelper.showSelectDialog();
            }
        });

        mEditTaskFLowEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start picker, but it is preset from mEditEndTime and reports to
                // mEndTimeCallBack, which clamps the start time.
                mTaskFlowTimeHelper = new WheelViewHelper(CopyTaskFlowActivity.this,mBottomLayout);
                mTaskFlowTimeHelper.setTime(DateUtils.format(mEditEndTime,mColNum==3?"yyyy\u5e74M\u6708d\u65e5":"yyyy\u5e74M\u6708d\u65e5 HH:mm"),mColNum,1);
                mTaskFlowTimeHelper.setCallBack(mEndTimeCallBack);
                mTaskFlowTimeHelper.showSelectDialog();
            }
        });

        mEditTaskFlowDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAllDayClick must flip is_whole before theAllDauState reads it, so the icon
                // shows the new state.
                mAllDayClick();
                theAllDauState();
            }
        });

        mAddAttendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Asks the location screen for a MODEL-type result; onActivityResult shows its
                // detail address in mAttendDetailTv.
                intent.putExtra("type",true);
                intent.putExtra("result_type",CreateMyLocationActivity.ResultDataTpe.MODEL);
                intent.setClass(CopyTaskFlowActivity.this, CreateMyLocationActivity.class);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent,CREATE_MYLOCATION_RESOUT);
            }
        });

        mSmsNotificationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip first, then redraw, so the icon always matches the flag that
                // sendEditTaskFlow will read.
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

        // Draws both notification icons to match their starting false values before any click.
        theShortMessageNotice();
        theShortEmailNotice();

    }

    /**
     * Shows the checked or unchecked image for the SMS flag, reusing the whole-day images.
     */
    private void theShortMessageNotice() {
        if(mIsMessageAlert){
            mSmsNotificationIv.setImageResource(R.mipmap.whole_day_yes);
        }else {
            mSmsNotificationIv.setImageResource(R.mipmap.whole_day_no);
        }
    }

    private void theShortEmailNotice() {
        if(mIsEmailAlert){
            mEmailNotificationIv.setImageResource(R.mipmap.whole_day_yes);
        }else {
            mEmailNotificationIv.setImageResource(R.mipmap.whole_day_no);
        }
    }

    @Override
    protected void initData() {
        editTaskFlowBusiness = new EditTaskFlowBusiness();
        // The source task flow is handed over through the application singleton, not the intent.
        // It is read once and then cleared, so later reads of that slot get null.
        taskFlowDetailsModel = IworkerApplication.getInstance().getTaskFlowDetailsModel();
        if(taskFlowDetailsModel!=null) {
            mTaskFlowFileLayout.addFiles(taskFlowDetailsModel.getFiles());
            mTaskFlowFileLayout.addPictures(taskFlowDetailsModel.getPictures());
            setText(taskFlowDetailsModel.getName());
        }
        IworkerApplication.getInstance().setTaskFlowDetailsModel(null);
        setRightText(R.string.is_positive_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Field values are read only when confirm is tapped. A null result stops the send
                // entirely, with no dialog and no request, while a null node list is still sent.
                mSendFielsValue = mEditTaskFlowLayout.getSendFieldsValue();
                mSendsNodeValue = mEditTaskFlowNodesLayout.getNodeSendJArray();
                if(mSendFielsValue!=null) {
                    sendEditTaskFlow();
                }
            }
        });
        // The layouts are filled before theAllDauState draws the whole-day icon from the is_whole
        // value that the model just set.
        addAllTaskFlowLayout();
        theAllDauState();
    }

    /**
     修改流程，添加字段、修改固定的字段
     */
    private void addAllTaskFlowLayout() {
        // Both layouts are bound to this activity, which is why their picker results come back
        // through onActivityResult here.
        mEditTaskFlowLayout.setNavigationActivity(this,null);
        mEditTaskFlowNodesLayout.setNavigationActivity(this,null);
        //添加修改流程字段、节点
        if(taskFlowDetailsModel!=null) {
            mEditTaskFlowLayout.inflaterLayoutFromFields(editTaskFlowBusiness.getFieldListFromJson(taskFlowDetailsModel.getFields()), 0, CreateTaskFlowLayout.FieldsType.NEW_TASK_FLOW,-1L);
            //新建节点
            List<TaskFlowNodeModel> mTaskFlowNodeModels = null;
            // When the model has no node text, mTaskFlowNodeModels stays null and is still passed
            // to inflaterLayoutFromNodes.
            if(StringUtils.isNotBlank(taskFlowDetailsModel.getNodes())){
                mTaskFlowNodeModels = TaskFlowNodeModelHelper.nodeListWithDictionary(taskFlowDetailsModel.getNodes());
                for (TaskFlowNodeModel node: mTaskFlowNodeModels){
                    // Each copied node is adjusted before display: when assign_type is 0 its claim
                    // limit is set to 0, otherwise its assigns string is emptied.
                    if(node.getAssign_type()==0){
                        node.setClaim_limit(0);
                    }else {
                        node.setAssigns("");
                    }
                }
            }
            mEditTaskFlowNodesLayout.inflaterLayoutFromNodes(mTaskFlowNodeModels);
            mEditStartTime=taskFlowDetailsModel.getStart_date();
            mEditEndTime=taskFlowDetailsModel.getEnd_date();
            is_whole=taskFlowDetailsModel.getIs_whole();
            mCopyUsers = taskFlowDetailsModel.getCopy_users();
            // Recipients are pre-filled only when copy_user_num is above 0. Their ids go straight
            // into assign_users_user so they are sent even if the selector is never opened, and
            // getAssignUserNames stores them under key 2 of mCopyUserMap so the selector shows
            // them as chosen.
            if(taskFlowDetailsModel.getCopy_user_num()>0) {
                if(assign_users_user==null){
                    assign_users_user = new ArrayList<>();
                }
                if(mCopyUserMap==null) {
                    mCopyUserMap = new HashMap<>();
                }
                String mContext = getAssignUserNames(taskFlowDetailsModel.getCopy_users(),assign_users_user);
                mEditTaskFlowForward.setRightTextViewText(mContext);
            }
            addFixLayoutValue();
        }
    }

    //固定的字段添加
    private void addFixLayoutValue() {
        // The is_whole value from the model sets mColNum and the icon. Both date labels are then
        // formatted with the matching pattern, without the weekday suffix the picker callbacks
        // add.
        if(is_whole) {
            mColNum=3;
            mEditTaskFlowDay.setImageResource(R.mipmap.whole_day_yes);
        }else{
            mColNum=5;
            mEditTaskFlowDay.setImageResource(R.mipmap.whole_day_no);
        }
        String mStartStr=DateUtils.format(mEditStartTime,mColNum==3?"yyyy\u5e74M\u6708d\u65e5":"yyyy\u5e74M\u6708d\u65e5 HH:mm");
        String mEndStr=DateUtils.format(mEditEndTime,mColNum==3?"yyyy\u5e74M\u6708d\u65e5":"yyyy\u5e74M\u6708d\u65e5 HH:mm");
        mEditTaskFlowStartTime.setRightTextViewText(mStartStr);
        mEditTaskFLowEndTime.setRightTextViewText(mEndStr);
    }

    //点击“确定”,发送流程
    private void sendEditTaskFlow() {
        // The progress dialog is dismissed in both the success and the error listener, so it never
        // outlives the request.
        mMaterialDialog = PromptManager.showIndeterminateProgressDialog(CopyTaskFlowActivity.this, getResources().getString(R.string.dialog_is_sending));
        SendAllTaskFLowModel mAllModel = new SendAllTaskFLowModel();
        // The post id is the source flow's id, which tells the server which flow is being copied.
        mAllModel.setPost_id(taskFlowDetailsModel.getId());
        // The double time goes through DateUtils.mDoubletoLong, is divided by 1000 and narrowed by
        // IntegerUtils.parse; for example a long of 86400000 is sent as 86400.
        mAllModel.setStartdate(IntegerUtils.parse(DateUtils.mDoubletoLong(mEditStartTime)/1000));
        mAllModel.setEnddate(IntegerUtils.parse(DateUtils.mDoubletoLong(mEditEndTime)/1000));
        mAllModel.setFields(mSendFielsValue);
        mAllModel.setNodes(mSendsNodeValue);
        mAllModel.setIs_whole(String.valueOf(is_whole));//添加流程所有日期
        mAllModel.setCopy_users_group(assign_users_group);//添加抄送人部门
        mAllModel.setCopy_users_org(assign_users_org);
        mAllModel.setCopy_users_user(assign_users_user);//添加抄送人人员
        // New local files go in mListFile, and files already on the server stay in mSerViceFile,
        // so the copy keeps the source attachments.
        mAllModel.setmListFile(mTaskFlowFileLayout.getFileItems());
        mAllModel.setmSerViceFile(mTaskFlowFileLayout.getServiceFileItems());//添加原来文件
        mAllModel.setRelation_taskflows(mEditTaskFlowLayout.getTaskFlowIdJA());//关联流程
        Map<String, Object> mParameter =  editTaskFlowBusiness.getFormSendParameter(mAllModel);

        // Custom entries from the field layout are merged last, so any key they share with the
        // business-built parameters overwrites it.
        Map<String, Object> mOPMap = mEditTaskFlowLayout.getCustomerOP();
        if (mOPMap != null && mOPMap.size() > 0) {
            mParameter.putAll(mOPMap);
        }
        // send_sms and send_email are added only when their flag is true; when it is false the key
        // is left out rather than sent as "false".
        if(mIsMessageAlert){
            mParameter.put("send_sms",String.valueOf(mIsMessageAlert));
        }
        if(mIsEmailAlert){
            mParameter.put("send_email",String.valueOf(mIsEmailAlert));
        }
        NetworkLayerApi.requestCopyTaskFlow(mTaskFlowFileLayout.getFileItems(), mParameter, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(mMaterialDialog);
                // The local MyTaskFlow row whose id equals the "id" in the response is deleted
                // before the list screen opens.
                DbHandler.delete(MyTaskFlow.class,response.getLong("id"));
                ToastUtils.showShort(getString(R.string.is_create_success));//创建成功
                Intent mIntent = new Intent();
                mIntent.setClass(CopyTaskFlowActivity.this,TaskFlowListActivity.class);
                startActivity(mIntent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                PromptManager.dismissDialog(mMaterialDialog);
            }
        });
    }

    /**
     * 修改流程的日期的变化
     */
    WheelViewHelper.SelectCallBack mStartTimeCallBack= new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String result, int height) {
            // The picked text is parsed with the pattern for the current mColNum and divided by
            // 1000. The label gets the text plus its weekday, and setTaskSelectTime(true) then
            // keeps the end from falling before the new start.
            mEditStartTime = DateUtils.getLongDateTime(result, mColNum==3?"yyyy\u5e74M\u6708d\u65e5":"yyyy\u5e74M\u6708d\u65e5 HH:mm")/1000;
            mEditTaskFlowStartTime.setRightTextViewText(result +" "+ DateUtils.dateStringToWeek(result));
            setTaskSelectTime(true);
        }

        @Override
        public void dismissCallBack() {

        }
    };

    WheelViewHelper.SelectCallBack mEndTimeCallBack=new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String result, int height) {
            // Mirror of the start callback; setTaskSelectTime(false) pulls the start back if it is
            // now after the end.
            mEditEndTime = DateUtils.getLongDateTime(result, mColNum==3?"yyyy\u5e74M\u6708d\u65e5":"yyyy\u5e74M\u6708d\u65e5 HH:mm")/1000;
            mEditTaskFLowEndTime.setRightTextViewText(result +" "+ DateUtils.dateStringToWeek(result));
            setTaskSelectTime(false);
        }

        @Override
        public void dismissCallBack() {

        }
    };

    //控制选择的日期
    public void setTaskSelectTime(boolean flag) {
        //判断选择框，true是开始时间，false是结束时间
        if (flag) {
            if (mEditStartTime > mEditEndTime) {
                mEditEndTime = mEditStartTime;
                String str = DateUtils.format(mEditStartTime,mColNum==3?"yyyy\u5e74M\u6708d\u65e5":"yyyy\u5e74M\u6708d\u65e5 HH:mm");
                // Only the label text and the value change here; the picker for the other bound
                // reads the moved value the next time it opens.
                mEditTaskFLowEndTime.setRightTextViewText(str + " " + DateUtils.dateStringToWeek(str));
            }
        } else {
            if (mEditEndTime < mEditStartTime) {
                mEditStartTime = mEditEndTime;
                String str = DateUtils.format(mEditEndTime,mColNum==3?"yyyy\u5e74M\u6708d\u65e5":"yyyy\u5e74M\u6708d\u65e5 HH:mm");
                mEditTaskFlowStartTime.setRightTextViewText(str + " " + DateUtils.dateStringToWeek(str));
            }
        }
    }

    //点击“全天”
    private void mAllDayClick() {
        // Toggles whole-day mode, updating is_whole and mColNum together, and redraws both labels
        // with the weekday suffix. The stored times are not changed; only their display pattern
        // is. The icon is updated separately by theAllDauState.
        if(is_whole){
            is_whole=false;
            mColNum=5;
            String mStartStr=DateUtils.format(mEditStartTime,"yyyy\u5e74M\u6708d\u65e5 HH:mm");
            String mEndStr=DateUtils.format(mEditEndTime,"yyyy\u5e74M\u6708d\u65e5 HH:mm");
            mEditTaskFlowStartTime.setRightTextViewText(mStartStr+" "+DateUtils.dateStringToWeek(mStartStr));
            mEditTaskFLowEndTime.setRightTextViewText(mEndStr+" "+DateUtils.dateStringToWeek(mEndStr));
        }else{
            is_whole=true;
            mColNum=3;
            //把时间转换成yyyy年M月d日
            String mStartStr=DateUtils.format(mEditStartTime,"yyyy\u5e74M\u6708d\u65e5");
            String mEndStr=DateUtils.format(mEditEndTime,"yyyy\u5e74M\u6708d\u65e5");
            mEditTaskFlowStartTime.setRightTextViewText(mStartStr+" "+DateUtils.dateStringToWeek(mStartStr));
            mEditTaskFLowEndTime.setRightTextViewText(mEndStr+" "+DateUtils.dateStringToWeek(mEndStr));
        }
    }

    //控制全天状态
    private void theAllDauState() {
        if(is_whole){
            mEditTaskFlowDay.setImageResource(R.mipmap.whole_day_yes);
        }else{
            mEditTaskFlowDay.setImageResource(R.mipmap.whole_day_no);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null) {
            // The field layout's changing request code is checked first. After its result is
            // handled the code is raised by one, so the next field request uses a new code and a
            // result for the old code no longer matches.
            if (requestCode == mEditTaskFlowLayout.getRequestCodeRandom()) {
                mEditTaskFlowLayout.onActivityResult(requestCode, resultCode, data);
                mEditTaskFlowLayout.setRequestCodeRandom(mEditTaskFlowLayout.getRequestCodeRandom() + 1);
            } else if (requestCode == 106 || requestCode == 102 ||
                    requestCode == 103 || requestCode == 101 ||
                    requestCode == 104 || requestCode == 105) {
                mEditTaskFlowLayout.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 216) {
                mEditTaskFlowNodesLayout.onActivityResout(requestCode, resultCode, data);
            }else if(requestCode == REQUEST_CODE_TASK_FLOW_FORWARD) {
                // The selector returns the whole recipient map under "extra.param.obj.key". It
                // replaces the pre-filled map, is split into the three id lists, and is shown as
                // text built by getSelectUserFormations.
                mCopyUserMap = (Map<Integer, LinkedHashMap<Long, String>>) data.getSerializableExtra("extra.param.obj.key");
                getSendParameter(mCopyUserMap);
                mEditTaskFlowForward.setRightTextViewText(editTaskFlowBusiness.getSelectUserFormations(mCopyUserMap));
            }else if(requestCode == CREATE_MYLOCATION_RESOUT){
                mLocationOptionModel = (LocationOptionModel) data.getSerializableExtra("result_data");
                mAttendDetailTv.setText(mLocationOptionModel.getDetailAddress());
            }
        }
        // The attachment layout sees every result, including those with null data and those
        // already routed above, and picks out its own.
        mTaskFlowFileLayout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        KeyBoardUtils.hideInputManager(this);
    }

    //分类得到抄送人类型
    private void getSendParameter(Map<Integer, LinkedHashMap<Long, String>> mMap) {
        // With a null map nothing changes, so the lists keep their pre-filled or earlier values.
        if(mMap!=null) {
            // Keys other than 0, 1 and 2 are ignored. A type missing from the map keeps its old
            // list instead of being cleared.
            for (int nodeType : mMap.keySet()) {
                HashMap user = mMap.get(nodeType);
                switch (nodeType) {
                    case 0:
                        assign_users_group = editTaskFlowBusiness.getMapKeys(user);
                        break;
                    case 1:
                        assign_users_org =  editTaskFlowBusiness.getMapKeys(user);
                        break;
                    case 2:
                        assign_users_user = editTaskFlowBusiness.getMapKeys(user);
                        break;
                }
            }
        }
    }

    //得到抄送人，返回显示的名字字符串
    private String getAssignUserNames(List<MyUser> mUsers,List<Long> userIds) {
        // Null or empty input returns "" and leaves both userIds and mCopyUserMap untouched.
        if(CollectionUtils.isNotEmpty(mUsers)) {
            if(mCopyUserMap==null){
                mCopyUserMap = new HashMap<>();
            }
            LinkedHashMap<Long, String> mUserSelectMap = new LinkedHashMap<>();
            StringBuffer mBuffer=new StringBuffer();
            // Every name is appended followed by a space, duplicates included, but each id is
            // added to the list and the map only once. For example, users A(7), B(9), A(7) give "A
            // B A " with ids [7, 9] and the map {7=A, 9=B}.
            for (MyUser model : mUsers) {
                mBuffer.append(model.getName());
                mBuffer.append(" ");
                if (!userIds.contains(model.getId())) {
                    userIds.add(model.getId());
                    mUserSelectMap.put(model.getId(), model.getName());
                }
            }
            // Key 2 is the individual-user slot read by getSendParameter; any earlier entry under
            // key 2 is replaced.
            mCopyUserMap.put(2,mUserSelectMap);
            return mBuffer.toString();
        }
        return "";
    }
}
