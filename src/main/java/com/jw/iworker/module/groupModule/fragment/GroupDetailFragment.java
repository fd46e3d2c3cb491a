/*
 * Shows one group's header, its admin, member and message counts, and a set of action rows that
 * depends on whether the signed-in user is one of the group's admins. initData must run first,
 * because it creates the engine and reads groupId from the host GroupDetailActivity, and every
 * action and reload uses both. refreshDetail is the single entry point that takes a MyGroupModel:
 * it stores the model, fills the views and rebuilds the rows. The rows start other screens for a
 * result, and onActivityResult finishes those flows. A chosen new owner is confirmed and sent
 * through the engine, whose result comes back into refreshDetail, while a return from the edit
 * screen reloads the details through getDetailData.
 */
package com.jw.iworker.module.groupModule.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.db.model.MyGroupModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.groupModule.engine.GroupDetailFragmentEngine;
import com.jw.iworker.module.groupModule.ui.CreateGroupActivity;
import com.jw.iworker.module.groupModule.ui.GroupDetailActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

public class GroupDetailFragment extends BaseFragment{

    /**
     * Last model passed to refreshDetail. It stays null until then, so a click on the admin row
     * does nothing before the first refresh.
     */
    private MyGroupModel mGroupModel;
    LinearLayout mAddPermissLayout;
    ImageView ivGroup;
    TextView tvGroupName;
    TextView tvGroupDesc;
    ContentRelativeLayout groupManager;
    ContentRelativeLayout groupMessage;
    ContentRelativeLayout groupMember;
    ContentRelativeLayout editGroupLayout;
    /**
     * Action rows. They are set back to null on every refresh so that the null checks below create
     * them again inside mAddPermissLayout.
     */
    ContentRelativeLayout dissloveLayout;
    ContentRelativeLayout transferLayout;
    ContentRelativeLayout leaveLayout;

    /**
     * Request code for the new-owner picker. onActivityResult matches it to start the transfer
     * confirmation.
     */
    public static final int RESULT_CODE_FOR_STATUS_HAS_DELETE=0xa4;

    /**
     * Group shown here. It is read from the host activity in initData and passed to every engine
     * call.
     */
    long groupId;
    GroupDetailFragmentEngine engine;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_group_detail;
    }

    @Override
    protected void initView() {
        mAddPermissLayout = (LinearLayout) findViewById(R.id.add_group_permissions_layoutS);
        ivGroup = (ImageView) findViewById(R.id.group_icon);
        tvGroupName = (TextView) findViewById(R.id.group_name_textview);
        tvGroupDesc = (TextView) findViewById(R.id.group_desc_textview);
        groupManager = (ContentRelativeLayout) findViewById(R.id.groupManager_crl);
        groupMessage = (ContentRelativeLayout) findViewById(R.id.groupMessage_crl);
        groupMember = (ContentRelativeLayout) findViewById(R.id.groupMember_crl);
    }

    @Override
    protected void initEvent() {
        groupManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // Guards against a click before refreshDetail has run or on a group with no
                // admins. Only the first admin in the list is opened.
                if (mGroupModel!=null && CollectionUtils.isNotEmpty(mGroupModel.getAdmins())){
                    Intent lIntent=new Intent(getActivity(), UserViewActivity.class);
                    lIntent.putExtra("is_to_change",true);
                    lIntent.putExtra("user_id",mGroupModel.getAdmins().get(0).getId());
                    startActivity(lIntent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Both casts assume the host activity is a GroupDetailActivity that is also a
        // BaseActivity; any other host throws ClassCastException here.
        engine=new GroupDetailFragmentEngine((BaseActivity) getActivity());
        groupId=((GroupDetailActivity)getActivity()).getGroupId();
    }

    /**
     * Asks the engine for the group's users and sends the returned model back through
     * refreshDetail. It is called when the edit screen returns OK.
     */
    private void getDetailData(){
        engine.loadGroupUsers(groupId, new GroupDetailFragmentEngine.RefreshDetail() {
            @Override
            public void refresh(MyGroupModel groupModel) {
                refreshDetail(groupModel);
            }
        });
    }

    public void refreshDetail(final MyGroupModel groupModel){
        mGroupModel = groupModel;
        tvGroupDesc.setText(groupModel.getDescription());
        tvGroupName.setText(groupModel.getName());
        // The admin row shows only the first admin's name. With no admins, the right text keeps
        // whatever it showed before.
        if (CollectionUtils.isNotEmpty(groupModel.getAdmins())){
            groupManager.setRightTextViewText(groupModel.getAdmins().get(0).getName());
        }
        groupMember.setRightTextViewText(String.valueOf(groupModel.getMemberCount()));
        groupMessage.setRightTextViewText(String.valueOf(groupModel.getMessageCount()));
        // The image loads through the application context, and the portrait icon is shown while it
        // loads.
        Glide.with(IworkerApplication.getContext()).load(groupModel.getProfile_image_url())
                .centerCrop()
                .placeholder(R.mipmap.icon_jw_portrait)
                .transition(DrawableTransitionOptions.withCrossFade()).into(ivGroup);

        // Clearing the container and nulling the row fields makes each refresh start from an empty
        // set of rows, so rows from the previous role do not remain (for example, the leave row
        // after the user becomes admin).
        if (mAddPermissLayout != null)
        {
            mAddPermissLayout.removeAllViews();
            editGroupLayout = null;
            dissloveLayout = null;
            transferLayout = null;
            leaveLayout = null;
        }
        if (mAddPermissLayout != null)
        {
            mAddPermissLayout.removeAllViews();
            editGroupLayout = null;
            dissloveLayout = null;
            transferLayout = null;
            leaveLayout = null;
        }
        // Admins get the edit and dissolve rows, plus the transfer row when there is another
        // member. Everyone else gets only the leave row.
        if (isAdmin(groupModel)){
            if (editGroupLayout == null){
                editGroupLayout = ViewUtils.createContentRelativeLayout(mAddPermissLayout,"编辑群组","",true);
                editGroupLayout.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View pView)
                    {
                        Intent intent =new Intent();
                        intent.setClass(getActivity(), CreateGroupActivity.class);
                        intent.putExtra("extra.param.type.key",groupId);
                        // Request code 161 brings the result back to onActivityResult, which
                        // reloads the details through getDetailData.
                        startActivityForResult(intent,161);
                    }
                });
            }
            if (dissloveLayout == null){
                dissloveLayout = ViewUtils.createContentRelativeLayout(mAddPermissLayout,"解散群组","",true);
                dissloveLayout.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View pView)
                    {

                        // The password typed into the dialog is sent with the delete request. A
                        // blank or whitespace-only entry shows a toast and sends nothing.
                        PromptManager.showEditTextDialog(getActivity(),R.string.is_delete_group, R.string.is_input_password_to_delete_group, R.string.is_please_input_password,
                                new OnSimpleDialogClickInvoke() {
                                    @Override
                                    public void onInputOkInvoke(CharSequence mInputValue) {
                                        if (StringUtils.isNotBlank(mInputValue.toString())) {
                                            engine.deleteGroup(groupId,mInputValue.toString());
                                        } else {
                                            ToastUtils.showShort(R.string.is_please_input_password);
                                        }
                                    }
                                });
                    }
                });
            }
            // A transfer needs another member to take over. With a member count of 1, only the
            // edit and dissolve rows appear.
            if (groupModel.getMemberCount() > 1 && transferLayout == null){
                transferLayout = ViewUtils.createContentRelativeLayout(mAddPermissLayout,"移交群组","",true);
                transferLayout.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View pView)
                    {

                        // The ids of the model's members are passed to the picker under "ids". The
                        // array is sized from the member list, not from getMemberCount.
                        long[] ids = new long[groupModel.getMembers().size()];
                        for(int i=0;i<groupModel.getMembers().size();i++){
                            ids[i] = groupModel.getMembers().get(i).getId();
                        }
                        Intent intent =new Intent(getActivity(), SelectAtPeopleActivity.class);
                        intent.putExtra("extra.param.back.name.key", 225);
                        intent.putExtra("type", SelectAtPeopleActivity.DataSourceType.MYSELF_USERS);
                        intent.putExtra("ids",ids);
                        // The picker returns the chosen user's name and id as string extras, which
                        // onActivityResult reads.
                        startActivityForResult(intent,RESULT_CODE_FOR_STATUS_HAS_DELETE);
                    }
                });
            }
        }else{
            if (leaveLayout == null){
                leaveLayout = ViewUtils.createContentRelativeLayout(mAddPermissLayout,"离开群组","",true);
                leaveLayout.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View pView)
                    {
                        // The leave request is sent only from the positive button; the negative
                        // button does nothing.
                        PromptManager.showMessageWithBtnDialog(getActivity(), "退出群组", "确定要退出" + groupModel.getName() + "吗？", new OnDialogClickInvoke() {
                            @Override
                            public void onPositiveInvoke() {
                                engine.leaveGroup(groupId);
                            }
                            @Override
                            public void onNegativeInvoke() {

                            }
                        });
                    }
                });
            }
        }



    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        // Only OK results lead to any action; a cancelled picker or edit goes straight on to
        // super.
        if (resultCode == BaseActivity.RESULT_OK) {
            if (requestCode == RESULT_CODE_FOR_STATUS_HAS_DELETE) {
                // The picked user's name goes into the confirmation text, and the transfer is sent
                // only when the positive button is pressed.
                PromptManager.showMessageWithBtnDialog(getActivity(),  getActivity().getString(R.string.is_transfer_group),
                        getActivity().getString(R.string.is_verify_transfer_group,data.getStringExtra("extra.param.user.name.key")),
                        new OnDialogClickInvoke() {
                            @Override
                            public void onPositiveInvoke() {
                                // The user id arrives as a string and is parsed to an int here. A
                                // value that is not a number throws NumberFormatException.
                                engine.transferGroup(groupId, Integer.parseInt(data.getStringExtra("extra.param.user.id.key")),
                                        new GroupDetailFragmentEngine.CallCorrectionForService() {
                                            @Override
                                            public void dataForSuccess(MyGroupModel mMyGroupModel) {
                                                // A successful transfer redraws the screen with the
                                                // returned model, which can change the isAdmin
                                                // result and so swap the action rows. An error shows
                                                // the returned text as a toast.
                                                if (mMyGroupModel!=null){
                                                    refreshDetail(mMyGroupModel);
                                                }
                                            }

                                            @Override
                                            public void dataForError(String mErrorStr) {
                                                ToastUtils.showShort(mErrorStr);
                                            }
                                        });

                            }
                            @Override
                            public void onNegativeInvoke() {

                            }
                        });
            } else if (requestCode == 161) {
                // Editing can change the name, description or image, so the details are fetched
                // again.
                getDetailData();
            }
        }



        // super runs after the handling above, for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Compares each admin id with the stored user id and stops at the first match. An empty admin
     * list returns false.
     */
    public boolean isAdmin(MyGroupModel groupModel){
        boolean isAdmin = false;
        for(int i=0;i<groupModel.getAdmins().size();i++){
            if(groupModel.getAdmins().get(i).getId()==PreferencesUtils.getUserID(IworkerApplication.getContext())){
                isAdmin = true;
                break;
            }
        }
        return  isAdmin;
    }
}
