/*
 * Shows one user's profile page. The user id arrives as an intent extra; initEvent reads it and
 * applies permission-based visibility, and initData asks the server for the user's details. Both
 * the server callback and every onResume re-read the user from the local database and rebind the
 * views. bindDataToView fills in the name, avatar, position (with an organization chain that
 * getUserOrgLink builds in the shared orgLinkStr field), phones, email and gender icon, then hides
 * or shows action rows by user state, external status and the viewer's own status. onClick routes
 * taps to related lists, editing, dialing, chat and task creation, and personnel archives; the
 * open call-or-copy dialog is kept so that back dismisses it first.
 */
package com.jw.iworker.module.more.ui;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.flow.ui.FlowUserSnapShotListActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.EditUserInfoActivity;
import com.jw.iworker.module.personal.activity.PersonalRecordsDetailActivity;
import com.jw.iworker.module.task.ui.CreateTaskActivity;
import com.jw.iworker.module.task.ui.TaskUserSnapShotListActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowUserSnapShotListActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanUserSnapShotListActivity;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.alertView.AlertViewLikeIp;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * User viewer
 */
public class UserViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the long id of the user to show; a missing extra reads as -1, and
     * initEvent then stops after a toast.
     */
    public static final String PARAM_USER_ID = "user_id";
    public static final String IS_TO_CHANG = "is_to_change";

    private TextView mUserName;
    private TextView mUserPosition;
    private TextView mMobileNumber;
    private TextView mPhoneNumber;
    private TextView mEmailAddress;
    private TextView descripter;

    private ImageView mHeadView;

    private RelativeLayout mSendChatLayout;
    private RelativeLayout mSetTaskLayout;
    private RelativeLayout mPersonnelArchives;
    private RelativeLayout mWorkerMobileLayout;
    private RelativeLayout mWorkerPhoneLayout;
    private LinearLayout relationTaskLayout;
    private LinearLayout relationTaskFlowLayout;
    private LinearLayout relationWorkPlanLayout;
    private LinearLayout relationFlowLayout;

    private ImageView mEditTextPersonImageView;

    private long mUserId;
    /**
     * Latest copy of the user read from the database; onClick ignores every tap while this is
     * still null.
     */
    private MyUser mUserModel;

    private LinearLayout mOutUserContactLayout;
    private ContentRelativeLayout mOutUserContact;
    private ContentRelativeLayout mOutUserCanView;
    /**
     * Request code for the edit screens; a RESULT_OK reply to it closes this activity in
     * onActivityResult.
     */
    private static final int RQ_CODE_USER_EDIT = 1001;
    /**
     * Accumulator shared by bindDataToView and getUserOrgLink; each recursion level prepends
     * "name/", so the finished string ends with a slash that bindDataToView trims off.
     */
    String orgLinkStr = "";


    @Override
    protected int getActivityTag() {
        return R.integer.UserViewActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_user_view;
    }

    @Override
    protected void initView() {

        mHeadView = (ImageView) findViewById(R.id.user_logo_imageview);
        mUserName = (TextView) findViewById(R.id.author_name);
        mUserPosition = (TextView) findViewById(R.id.author_position_name);
        descripter = (TextView) findViewById(R.id.descripter);
        mMobileNumber = (TextView) findViewById(R.id.work_mobile);
        mPhoneNumber = (TextView) findViewById(R.id.work_phone);
        mEmailAddress = (TextView) findViewById(R.id.work_email);


        mSendChatLayout = (RelativeLayout) findViewById(R.id.send_chat);
        mSetTaskLayout = (RelativeLayout) findViewById(R.id.set_task);
        mPersonnelArchives = (RelativeLayout) findViewById(R.id.personnel_archives_layout);
        mEditTextPersonImageView = (ImageView) findViewById(R.id.outside_user_edit_iv);
        mWorkerMobileLayout = (RelativeLayout) findViewById(R.id.work_mobile_layout);
        mWorkerPhoneLayout = (RelativeLayout) findViewById(R.id.work_phone_layout);

        mOutUserContactLayout = (LinearLayout) findViewById(R.id.out_user_contact_layout);
        mOutUserContact = (ContentRelativeLayout) findViewById(R.id.out_user_contact);
        mOutUserCanView = (ContentRelativeLayout) findViewById(R.id.out_user_can_view);
        relationTaskLayout = (LinearLayout) findViewById(R.id.user_relation_task_layout);
        relationTaskFlowLayout = (LinearLayout) findViewById(R.id.user_relation_task_flow_layout);
        relationWorkPlanLayout = (LinearLayout) findViewById(R.id.user_relation_work_plan_layout);
        relationFlowLayout = (LinearLayout) findViewById(R.id.user_relation_flow_layout);

        // Only the two phone rows get listeners here; the other rows are wired in initEvent, and
        // only after a valid id is found.
        mWorkerMobileLayout.setOnClickListener(this);
        mWorkerPhoneLayout.setOnClickListener(this);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        setText(getString(R.string.is_user_center));
        if (getIntent() == null) {
            return;
        }
        // A default of -1 marks an absent extra, so no permission rules run and most click
        // listeners stay unattached.
        mUserId = getIntent().getLongExtra(PARAM_USER_ID, -1);

        if (mUserId == -1) {
            ToastUtils.showShort("加载数据出错");
            return;
        } else {
            updateUIWithPermission();
        }

        mWorkerMobileLayout.setOnClickListener(this);
        mWorkerPhoneLayout.setOnClickListener(this);
        mHeadView.setOnClickListener(this);
        mSendChatLayout.setOnClickListener(this);
        mSetTaskLayout.setOnClickListener(this);
        mPersonnelArchives.setOnClickListener(this);
        mEditTextPersonImageView.setOnClickListener(this);
        relationTaskLayout.setOnClickListener(this);
        relationTaskFlowLayout.setOnClickListener(this);
        relationWorkPlanLayout.setOnClickListener(this);
        relationFlowLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The response handler does not bind the JSON itself; it re-reads the user from the
        // database, so the displayed data comes from whatever the request stored there.
        loadUserInfoFromServer(mUserId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume refreshes the page after returning from another screen, and
        // it can show cached data while the server request is still pending.
        mUserModel = (MyUser) DbHandler.findById(MyUser.class, mUserId);
        if (mUserModel == null) {
            ToastUtils.showShort("加载数据出错");
            return;
        } else {
            bindDataToView(mUserModel);
        }
    }

    private void updateUIWithPermission() {
        //如果是当前用户则显示编辑按钮
        if (mUserId == (Long) PreferencesUtils.getPreferenceValue("iworker.userid", Long.valueOf(0))) {
            mEditTextPersonImageView.setVisibility(View.VISIBLE);
        }
        //如果没有创建任务权限 则隐藏创建任务按钮
        if (!PermissionUtils.isModuleVisible("schedule.task.disable")) {
            mSetTaskLayout.setVisibility(View.GONE);
        }
        // The chat row is set both ways here; bindDataToView later only hides it, except in the
        // external-viewer branch, which can show it again.
        if (PermissionUtils.isModuleVisible("private.status.disable")) {
            mSendChatLayout.setVisibility(View.VISIBLE);
        } else {
            mSendChatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * load user info from server
     */
    private void loadUserInfoFromServer(final long userid) {
        // Double-brace initialization builds an anonymous HashMap subclass holding the single
        // user_id parameter.
        HashMap<String, Object> params = new HashMap<String, Object>() {
            {
                put("user_id", userid);
            }
        };
        NetworkLayerApi.requestUserDetails(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mUserModel = (MyUser) DbHandler.findById(MyUser.class, mUserId);
                if (mUserModel != null) {
                    bindDataToView(mUserModel);
                }
            }
        }, params);
    }

    /**
     * bind data to view
     *
     * @param userModel
     */
    private void bindDataToView(MyUser userModel) {
        // Both callers pass mUserModel, so the parameter and the field read below refer to the
        // same object.
        if (userModel == null) {
            return;
        }
        String name = UserManager.getName(mUserModel);
        setText(name);
        mUserName.setText(name);
        GlideUtils.loadUserCircle(mUserModel, mHeadView);
        // Example: position "Manager", org 5 named "Sales" with parent 2 named "HQ". The chain
        // becomes "Sales/", then "HQ/Sales/", is trimmed to "HQ/Sales", and the text shown is
        // "Manager(HQ/Sales)". The department value only gates this step; the chain follows
        // org_id.
        String position = "";
        if (StringUtils.isNotBlank(userModel.getPosition())) {
            position = position + userModel.getPosition();
        }
        if (StringUtils.isNotBlank(userModel.getDepartment())) {
            // The field persists between bindings, and both onResume and the server callback bind,
            // so it must be cleared before each rebuild or names would repeat.
            orgLinkStr = "";
            getUserOrgLink(userModel.getOrg_id());
            if (StringUtils.isNotBlank(orgLinkStr)) {
                orgLinkStr = orgLinkStr.substring(0, orgLinkStr.length() - 1);
                position = position + "(" + orgLinkStr + ")";
            }
        }
        mUserPosition.setText(position);
        // Only null hides the description; an empty string keeps the view visible with no text.
        if (userModel.getDescription() != null) {
            descripter.setText(userModel.getDescription());
        } else {
            descripter.setVisibility(View.GONE);
        }
        // A disabled row no longer delivers clicks to onClick, and the placeholder text in the
        // muted color marks an unset number.
        if (StringUtils.isNotBlank(userModel.getPhone())) {
            mWorkerPhoneLayout.setEnabled(true);
            mPhoneNumber.setText(userModel.getPhone());
            mPhoneNumber.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            mWorkerPhoneLayout.setEnabled(false);
            mPhoneNumber.setText(getString(R.string.is_not_set));
            mPhoneNumber.setTextColor(getResources().getColor(R.color.homepage_new_text_color));
        }
        if (StringUtils.isNotBlank(userModel.getWork_mobile())) {
            mWorkerMobileLayout.setEnabled(true);
            mMobileNumber.setText(userModel.getWork_mobile());
            mMobileNumber.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            mWorkerMobileLayout.setEnabled(false);
            mMobileNumber.setText(getString(R.string.is_not_set));
            mMobileNumber.setTextColor(getResources().getColor(R.color.homepage_new_text_color));
        }
        // A null or zero-length email shows the not-set text; the email row has no click handler
        // here.
        String emailAddress = userModel.getWork_email() == null
                || userModel.getWork_email().length() == 0 ? getString(R.string.is_not_set) : userModel.getWork_email();
        mEmailAddress.setText(emailAddress);

        if (StringUtils.isNotBlank(userModel.getGender())) {
            // Only "f" selects the female icon; any other non-blank value gets the male icon, and
            // a blank gender gets no icon.
            int resId = "f".equals(userModel.getGender()) ? R.mipmap.ic_member_female : R.mipmap.ic_member_male;
            mUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
            mUserName.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.activity_8dp));
        }

        // States 0 and 2, and any negative state below, hide the chat and task rows. These rules
        // never re-show a row, so only the external-viewer branch further down can reopen them.
        if (userModel.getState() == 2 || userModel.getState() == 0) {
                        mSendChatLayout.setVisibility(View.GONE);
                        mSetTaskLayout.setVisibility(View.GONE);
        }
        //外部人员详情
        if (userModel.getIs_external()) {
            relationWorkPlanLayout.setVisibility(View.GONE);
            relationFlowLayout.setVisibility(View.GONE);
            mOutUserContactLayout.setVisibility(View.VISIBLE);
            mOutUserContact.setRightTextViewText(userModel.getExt_linker_name());
            mOutUserContact.setShowArrow(false);
            if (userModel.getExt_linker_id() == (Long) PreferencesUtils.getPreferenceValue("iworker.userid", Long.valueOf(0))) {
                mEditTextPersonImageView.setVisibility(View.VISIBLE);
            } else {
                mEditTextPersonImageView.setVisibility(View.GONE);
            }
            if (userModel.getExt_viewer() != null) {
                String ext_viewer = userModel.getExt_viewer();
                if (StringUtils.isNotBlank(ext_viewer)) {
                    mOutUserCanView.setRightTextViewText(getCanViewUserName(ext_viewer));
                    mOutUserCanView.setShowArrow(false);
                }
            }
        } else {
            mOutUserContactLayout.setVisibility(View.GONE);
        }
        if (userModel.getState() < 0){
            mSendChatLayout.setVisibility(View.GONE);
            mSetTaskLayout.setVisibility(View.GONE);
        }
        // When the viewer's own stored id is external, chat and task are hidden unless mUserId
        // appears in the comma-separated out_company_linkman_user list. For example, "12,34" with
        // mUserId 34 shows both rows again, even if an earlier state rule hid them. A non-numeric
        // entry throws inside the try and ends the loop at that entry.
        if (PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
            mSendChatLayout.setVisibility(View.GONE);
            mSetTaskLayout.setVisibility(View.GONE);
            String out_company_linkman = (String) PreferencesUtils.getPreferenceValue("out_company_linkman_user", "");
            if (StringUtils.isNotBlank(out_company_linkman)) {
                String[] split = out_company_linkman.split(",");
                try {

                    for (int i = 0; i < split.length; i++) {
                        long id = Long.parseLong(split[i]);
                        if (id == mUserId) {
                            mSendChatLayout.setVisibility(View.VISIBLE);
                            mSetTaskLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The archives row appears only for type "detail" with a positive data_id; its click
        // passes object_key and data_id on to PersonalRecordsDetailActivity.
        long data_id = mUserModel.getData_id();
        if (StringUtils.equals(mUserModel.getHr_employee_type(), "detail") && data_id > 0) {
            mPersonnelArchives.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects a JSON array of objects. Each element with an "id" that exists in the local database
     * adds its name and a space, so [{"id":3},{"id":9}] gives "name3 name9 " with the trailing
     * space kept. Elements without "id", or unknown ids, are skipped, and every element is cast to
     * JSONObject.
     */
    private String getCanViewUserName(String ext_viewer) {
        String res = "";
        if (ext_viewer.length() == 0) {
            return res;
        }
        JSONArray jsonArray = JSON.parseArray(ext_viewer);
        for (Object item : jsonArray) {
            JSONObject obj = (JSONObject) item;
            if (obj.containsKey("id")) {
                MyUser user = (MyUser) DbHandler.findById(MyUser.class, obj.getLongValue("id"));
                if (user != null) {
                    res = res + user.getName() + " ";
                }
            }
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        // Every branch reads mUserModel, so taps do nothing until the database yields a user.
        if (mUserModel == null) return;
        switch (v.getId()) {
            case R.id.user_relation_work_plan_layout: {
                //工作计划
                Intent intent = new Intent(this, WorkPlanUserSnapShotListActivity.class);
                intent.putExtra(WorkPlanUserSnapShotListActivity.USER_ID, mUserModel.getId());
                startActivity(intent);
                break;
            }
            case R.id.user_relation_flow_layout: {
                Intent intent = new Intent(this, FlowUserSnapShotListActivity.class);
                intent.putExtra(FlowUserSnapShotListActivity.USER_ID, mUserModel.getId());
                startActivity(intent);
                break;
            }
            case R.id.user_relation_task_layout: {
                //任务
                Intent intent = new Intent(this, TaskUserSnapShotListActivity.class);
                intent.putExtra(TaskUserSnapShotListActivity.USER_ID, mUserModel.getId());
                startActivity(intent);
                break;
            }
            case R.id.user_relation_task_flow_layout: {
                //任务流程
                Intent intent = new Intent(this, TaskFlowUserSnapShotListActivity.class);
                intent.putExtra(TaskFlowUserSnapShotListActivity.USER_ID, mUserModel.getId());
                startActivity(intent);
                break;
            }
            case R.id.outside_user_edit_iv: {
                Intent intent = new Intent();
                // External users open ExtUserViewActivity and others open EditUserInfoActivity,
                // both with the id under "id"; the result comes back through onActivityResult with
                // RQ_CODE_USER_EDIT.
                if (mUserModel.getIs_external()) {
                    intent.setClass(UserViewActivity.this, ExtUserViewActivity.class);
                } else {
                    intent.setClass(UserViewActivity.this, EditUserInfoActivity.class);
                }
                intent.putExtra("id", mUserId);
                startActivityForResult(intent, RQ_CODE_USER_EDIT);
                break;
            }
            case R.id.work_mobile_layout: {
                if (StringUtils.isNotBlank(mUserModel.getWork_mobile())) {
                    showAlertDailPhone(mUserModel.getWork_mobile());
                } else {
                    ToastUtils.showShort("请填写工作手机");
                }
                break;
            }
            case R.id.work_phone_layout: {
                if (StringUtils.isNotBlank(mUserModel.getPhone())) {
                    showAlertDailPhone(mUserModel.getPhone());

                } else {
                    ToastUtils.showShort("请填写电话号码");
                }
                break;
            }
            case R.id.send_chat: {
                List<Integer> users = new ArrayList<Integer>();
                // The long id is narrowed to int to fit the List<Integer> that createChatMessage
                // takes; the chat is opened with this one user.
                users.add((int) mUserId);
                createChatMessage(users);
                break;
            }
            case R.id.set_task: {
                Intent intent = new Intent(UserViewActivity.this, CreateTaskActivity.class);
                intent.putExtra("id", mUserId);
                intent.putExtra("name", mUserModel.getName());
                intent.putExtra("type", "sendTask");
                startActivity(intent);
                break;
            }
            case R.id.personnel_archives_layout: {
                Intent intent = new Intent(UserViewActivity.this, PersonalRecordsDetailActivity.class);
                intent.putExtra("object_key", mUserModel.getObject_key());
                intent.putExtra("data_id", mUserModel.getData_id());
                startActivity(intent);
                break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 expects a List<Integer> of user ids under "extra.param.obj.key", and
            // those ids start a chat.
            if (requestCode == 1 && data != null) {
                List<Integer> param = (List<Integer>) data.getSerializableExtra("extra.param.obj.key");
                createChatMessage(param);
            } else if (requestCode == RQ_CODE_USER_EDIT) {
                //编辑完成
                finish();
            }
        }
    }


    /**
     * create chat message
     *
     * @param list
     */
    private void createChatMessage(List<Integer> list) {
        // The set drops duplicate ids before StringUtils.getUserIds formats them; the company id
        // defaults to 0L when no preference is stored.
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        Set<Integer> userIds = new HashSet<>();
        userIds.addAll(list);
        params.put("user_ids", StringUtils.getUserIds(userIds));
        NetworkLayerApi.createChatMessage(this, params);
    }

    /**
     * These match the option indexes in showAlertDailPhone: index 0 is the call entry and index 1
     * the copy entry; -1 and any other value fall to the default branch.
     */
    public static final int ACTION_TYPE_CALL = 0;
    public static final int ACTION_TYPE_COPY = 1;
    public static final int ACTION_TYPE_CANCEL = -1;

    /**
     * Holds the last dialog shown, so onBackPressed can dismiss it instead of leaving the page.
     */
    AlertViewLikeIp alertViewLikeIp = null;

    @Override
    public void onBackPressed() {
        if (alertViewLikeIp != null && alertViewLikeIp.isShowing()) {
            alertViewLikeIp.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void showAlertDailPhone(String phone) {
        alertViewLikeIp = new AlertViewLikeIp(new String[]{"拨打", "拷贝"}, this, (o, clickPos) -> {
                switch (clickPos) {
                    case ACTION_TYPE_CALL:
                        // The CALL_PHONE runtime permission is requested through AndPermission.
                        // ACTION_CALL places the call directly only after the permission is
                        // granted, and a denial shows a toast instead. The phone number is
                        // captured from the method parameter.
                        AndPermission.with(this).runtime().permission(Manifest.permission.CALL_PHONE).onGranted(permissions -> {
                            Uri uri = Uri.parse("tel:" + phone);
                            Intent intent = new Intent(Intent.ACTION_CALL, uri);
                            startActivity(intent);
                        }).onDenied(permissions -> ToastUtils.showLong("未开启该权限拨号功能无法正常使用")).start();
                        break;
                    case ACTION_TYPE_COPY:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(phone);
                        ToastUtils.showShort("复制成功");
                        break;

                    default:
                        break;
                }
                // The dialog is dismissed after any choice, right away, even while the permission
                // request for calling is still running.
                if (o instanceof AlertViewLikeIp) {
                    AlertViewLikeIp alert1 = (AlertViewLikeIp) o;
                    alert1.dismiss();
                }

        }).setCancelable(true);
        alertViewLikeIp.show();
    }

    /**
     * Walks up parent links, prepending each organization's name to orgLinkStr. It stops at id 0,
     * at a parent of 0 or less, or at an organization missing from the database. Callers must
     * clear orgLinkStr first, as bindDataToView does.
     */
    public void getUserOrgLink(long id) {
        if (id == 0) {
            return;
        }
        MyOrganization organization = (MyOrganization) DbHandler.findById(MyOrganization.class, id);
        if (organization != null) {
            orgLinkStr = organization.getName() + "/" + orgLinkStr;
            long parent = organization.getParent();
            if (parent > 0) {
                getUserOrgLink(parent);
            }

        }
    }
}
