/*
 * Shows one group's details: name, description, first admin, member and message counts, and photo.
 * Below them it builds action rows that depend on whether the current user is one of the group's
 * admins. On start, a cached MyGroup is shown first, then a network copy; both are handed through
 * the host GroupDetailActivity to its detail and member fragments, so the two stay in step.
 * refreshDetail is the single place that stores mGroupModel, and the admin click, exitGroup and
 * toChoiceTransferPerson all read that field. Edit and transfer screens are started for a result,
 * and onActivityResult sends each returning result to a reload or to the transfer confirmation.
 */
package com.jw.iworker.module.groupModule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.GroupHelper;
import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class GroupDetailFragment extends BaseFragment {
    /**
     * Used as the request code when starting the member picker; onActivityResult matches on it to
     * open the transfer confirmation.
     */
    public static final int RESULT_CODE_FOR_STATUS_HAS_DELETE = 164;
    private LinearLayout mActionLayoutContainer;
    /**
     * The last group given to refreshDetail; null until the first cached or network load arrives.
     */
    private MyGroup mGroupModel;
    /**
     * Read from the "groupId" argument in onCreate; stays 0 when the fragment has no arguments.
     */
    private long mGroupId;

    private ContentRelativeLayout editGroupLayout;
    private ContentRelativeLayout dissloveLayout;
    private ContentRelativeLayout transferLayout;
    private ContentRelativeLayout leaveLayout;
    private ImageView mGroupPhotoImageView;
    private TextView mGroupNameTextView;
    private TextView mGroupDescriptionTextView;
    private ContentRelativeLayout mGroupManagerLayout;
    private ContentRelativeLayout mGroupMessageLayout;
    private ContentRelativeLayout mGroupMemberLayout;

    /**
     * Stores the id in the arguments bundle under "groupId", the key onCreate reads back, so the
     * id is restored when the framework recreates the fragment.
     */
    public static GroupDetailFragment newInstance(long groupId) {
        GroupDetailFragment groupDetailFragment = new GroupDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        groupDetailFragment.setArguments(bundle);

        return groupDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGroupId = bundle.getLong("groupId");
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_group_detail;
    }

    @Override
    protected void initView() {
        mActionLayoutContainer = (LinearLayout) findViewById(R.id.add_group_permissions_layout);
        mGroupPhotoImageView = (ImageView) findViewById(R.id.group_icon);
        mGroupNameTextView = (TextView) findViewById(R.id.group_name_textview);
        mGroupDescriptionTextView = (TextView) findViewById(R.id.group_desc_textview);
        mGroupManagerLayout = (ContentRelativeLayout) findViewById(R.id.groupManager_crl);
        mGroupMessageLayout = (ContentRelativeLayout) findViewById(R.id.groupMessage_crl);
        mGroupMemberLayout = (ContentRelativeLayout) findViewById(R.id.groupMember_crl);

    }

    @Override
    protected void initEvent() {
        mGroupManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first admin is opened, and a tap does nothing until a group with at
                // least one admin has been loaded.
                if (mGroupModel != null && !CollectionUtils.isEmpty(mGroupModel.getAdmins())) {
                    MyUser myUser = mGroupModel.getAdmins().get(0);
                    if (myUser != null) {
                        Intent userDetailIntent = new Intent(getActivity(), UserViewActivity.class);
                        userDetailIntent.putExtra("user_id", myUser.getId());
                        startActivity(userDetailIntent);
                    }
                }
            }
        });
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.GroupDetailFragment;
    }

    @Override
    protected void initData() {
        // The cache is shown first so the screen fills before the request returns; the network
        // result then overwrites it.
        loadDataFromLocal();
        loadGroupDataFromNet();
    }

    @Override
    public void refresh() {
        super.refresh();
        // A refresh skips the cache and only requests fresh data.
        loadGroupDataFromNet();
    }

    private void loadDataFromLocal() {
        // Assumes the host is GroupDetailActivity and goes through its fragment fields, so the
        // detail and member fragments are both updated from the same group.
        GroupDetailActivity groupDetailActivity = (GroupDetailActivity) getActivity();
        // Looks the group up by its "id" column; if it is not cached, nothing is shown until the
        // network answers.
        MyGroup tempGroup = DbHandler.findById(MyGroup.class, "id", mGroupId);
        if (tempGroup != null) {
            groupDetailActivity.groupDetailFragment.refreshDetail(tempGroup);
            groupDetailActivity.groupMemberFragment.freshMemberList(tempGroup);
        }
    }

    private void loadGroupDataFromNet() {
        Map<String, Object> param = new HashMap<>();
        // Unlike loadDataFromNet, this request sends "all" = true and shows a progress dialog, and
        // the same dialog is also handed to loadGroupMembers.
        param.put("all", true);
        param.put("group_id", mGroupId);

        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(
                this.getActivity(),
                getString(R.string.is_loading));

        NetworkLayerApi.loadGroupMembers(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed before parsing, so it closes even when the response
                // parses to null.
                materialDialog.dismiss();

                GroupDetailActivity groupDetailActivity = (GroupDetailActivity) getActivity();
                MyGroup myGroup = GroupHelper.groupWithDictionary(response);
                // getActivity() returns null once the fragment is detached, so the host and both
                // of its fragments are checked before either one is updated.
                if (myGroup != null && groupDetailActivity != null
                        && groupDetailActivity.groupDetailFragment != null
                        && groupDetailActivity.groupMemberFragment != null) {
                    groupDetailActivity.groupDetailFragment.refreshDetail(myGroup);
                    groupDetailActivity.groupMemberFragment.freshMemberList(myGroup);
                }
            }
        }, materialDialog);
    }

    /**
     * A lighter reload used after the edit screen returns (request 161). It sends "count" 10,
     * shows no dialog, and updates only this fragment, not the member list.
     */
    private void loadDataFromNet() {
        Map<String, Object> param = new HashMap<>();
        param.put("count", 10);
        param.put("group_id", mGroupId);

        NetworkLayerApi.loadGroupMembers(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyGroup myGroup = GroupHelper.groupWithDictionary(response);
                if (myGroup != null) {
                    refreshDetail(myGroup);
                }
            }
        });
    }

    /**
     * Every data path ends here. It stores the group, fills the header views, then rebuilds the
     * action rows from scratch.
     */
    public void refreshDetail(final MyGroup myGroup) {
        if (myGroup == null) return;

        // The field assignment comes first, so mGroupModel is set even if a view update below
        // throws; the action rows after the try block are rebuilt either way.
        try {
            this.mGroupModel = myGroup;
            // An empty description or name leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(myGroup.getDescription())) {
                if (mGroupDescriptionTextView != null) {
                    mGroupDescriptionTextView.setText(myGroup.getDescription());
                }
            }
            if (!TextUtils.isEmpty(myGroup.getName())) {
                if (mGroupNameTextView != null) {
                    mGroupNameTextView.setText(myGroup.getName());
                }
            }
            if(CollectionUtils.isNotEmpty(myGroup.getAdmins())){
                if(mGroupManagerLayout!=null){
                    mGroupManagerLayout.setRightTextViewText(myGroup.getAdmins().get(0).getName());
                }
            }
            mGroupMemberLayout.setRightTextViewText(String.valueOf(myGroup.getMemberCount()));
            mGroupMessageLayout.setRightTextViewText(String.valueOf(myGroup.getMessageCount()));
            GlideUtils.loadUserCircle(myGroup.getProfile_image_url(), mGroupPhotoImageView);
        } catch (Exception ex){

        }

        // Clearing the container and nulling the row fields makes the null checks below pass on
        // every call; without this, each refresh would append a second set of rows.
        if (mActionLayoutContainer != null) {
            mActionLayoutContainer.removeAllViews();
            editGroupLayout = null;
            dissloveLayout = null;
            transferLayout = null;
            leaveLayout = null;
        }

        // Admins get the edit row, the dissolve row and, when there is more than one member, the
        // transfer row; everyone else gets only the leave row.
        if (isAdmin(myGroup)) {
            if (editGroupLayout == null) {
                editGroupLayout = ViewUtils.createContentRelativeLayout(mActionLayoutContainer,
                        "编辑群组", "", true);
                editGroupLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppAnalyticsUtil.eventAnalytics(
                                getActivity(),
                                getActivity().getClass().getSimpleName() +
                                        "-" + getString(R.string.event_edit_group));
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CreateGroupActivity.class);
                        intent.putExtra("extra.param.type.key", mGroupId);
                        // Request code 161 sends the result to loadDataFromNet in
                        // onActivityResult.
                        startActivityForResult(intent, 161);
                    }
                });
            }
            if (dissloveLayout == null) {
                dissloveLayout = ViewUtils.createContentRelativeLayout(mActionLayoutContainer,
                        "解散群组", "", true);
                dissloveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppAnalyticsUtil.eventAnalytics(
                                getActivity(),
                                getActivity().getClass().getSimpleName() +
                                        "-" + getString(R.string.event_dissolve_group));
                        deleteGroup();
                    }
                });
            }
            // A group whose only member is the admin has a count of 1, so it gets no transfer row
            // because there is no one to hand it to.
            if (myGroup.getMemberCount() > 1) {
                if (transferLayout == null) {
                    transferLayout = ViewUtils.createContentRelativeLayout(mActionLayoutContainer,
                            "移交群组", "", true);
                    transferLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppAnalyticsUtil.eventAnalytics(
                                    getContext(),
                                    getContext().getClass().getSimpleName() +
                                            "-" + getString(R.string.event_transfer_group));
                            toChoiceTransferPerson();
                        }
                    });
                }
            }

        } else {
            if (leaveLayout == null) {
                leaveLayout = ViewUtils.createContentRelativeLayout(mActionLayoutContainer,
                        "离开群组", "", true);
                leaveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppAnalyticsUtil.eventAnalytics(
                                getContext(),
                                getContext().getClass().getSimpleName() +
                                        "-" + getString(R.string.event_leave_group));
                        exitGroup();
                    }
                });

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on; super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_CODE_FOR_STATUS_HAS_DELETE) {
                transferGroup(data);
            } else if (requestCode == 161) {
                loadDataFromNet();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更改群管理员
     */
    private void transferGroup(final Intent data) {

        // The picker's result must carry the chosen user's name and id extras. The name fills the
        // confirmation text, and the id string is parsed to an int for the request.
        PromptManager.showMessageWithBtnDialog(getActivity(), getActivity().getString(R.string.is_transfer_group),
                getActivity().getString(R.string.is_verify_transfer_group, data.getStringExtra("extra.param.user.name.key")),
                new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        Map<String, Object> param = new HashMap<>();
                        param.put("group_id", mGroupId);
                        param.put("user_id", Integer.parseInt(data.getStringExtra("extra.param.user.id.key")));

                        // If the response parses to a group, refreshDetail runs isAdmin again
                        // against it and rebuilds the action rows to match.
                        NetworkLayerApi.transferGroup(getActivity(), param, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                MyGroup myGroup = GroupHelper.groupWithDictionary(response);
                                if (myGroup != null) {
                                    refreshDetail(myGroup);
                                }
                            }
                        });
                    }

                    @Override
                    public void onNegativeInvoke() {

                    }
                });
    }

    /**
     * 退出群
     */
    private void exitGroup() {
        // Reads mGroupModel's name; this is reached only from the leave row, which refreshDetail
        // creates after mGroupModel is set.
        PromptManager.showMessageWithBtnDialog(getActivity(), "退出群组",
                "确定要退出" + mGroupModel.getName() + "吗？",
                new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        Map<String, Object> param = new HashMap<>();
                        param.put("group_id", mGroupId);

                        NetworkLayerApi.exitGroup(getActivity(), param, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Removes the cached group and closes the host screen; the null
                                // check covers a fragment detached before the response arrives.
                                DbHandler.delete(MyGroup.class, mGroupId);
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        });

                    }

                    @Override
                    public void onNegativeInvoke() {

                    }
                });

    }

    /**
     * A password is required: blank input shows a toast and sends no request.
     */
    private void deleteGroup() {
        PromptManager.showEditTextDialog(
                getActivity(),
                R.string.is_delete_group,
                R.string.is_input_password_to_delete_group,
                R.string.is_please_input_password,
                new OnSimpleDialogClickInvoke() {
                    @Override
                    public void onInputOkInvoke(CharSequence inputMessage) {
                        if (StringUtils.isNotBlank(inputMessage.toString())) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("group_id", mGroupId);
                            param.put("password", inputMessage.toString());
                            NetworkLayerApi.deleteGroup(param, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // Deletes the cached row by its "id" column, then closes the
                                    // host screen if it is still attached.
                                    DbHandler.delete(MyGroup.class, "id", mGroupId);
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showShort(R.string.is_please_input_password);
                        }
                    }
                }
        );

    }

    private void toChoiceTransferPerson() {
        // Copies every member's id into an array in member order and passes it to the picker as
        // "ids". mGroupModel is already set here, because the transfer row exists only after
        // refreshDetail.
        long[] ids_temp = new long[mGroupModel.getMembers().size()];
        for (int i = 0; i < mGroupModel.getMembers().size(); i++) {
            ids_temp[i] = mGroupModel.getMembers().get(i).getId();
        }

        Intent intent = new Intent(getActivity(), SelectAtPeopleActivity.class);
        intent.putExtra("extra.param.back.name.key", 225);
        intent.putExtra("type", SelectAtPeopleActivity.DataSourceType.MYSELF_USERS);
        intent.putExtra("ids", ids_temp);
        // The picker's result comes back under this code and goes to transferGroup.
        startActivityForResult(intent, RESULT_CODE_FOR_STATUS_HAS_DELETE);
    }

    /**
     * The current user id comes from the "iworker.userid" preference, defaulting to 0, and is
     * compared with each admin's id; the method returns true on the first match.
     */
    public boolean isAdmin(MyGroup myGroup) {
        for (int i = 0; i < myGroup.getAdmins().size(); i++) {
            if (myGroup.getAdmins().get(i).getId() ==
                    (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)) {
                return true;
            }
        }
        return false;
    }
}
