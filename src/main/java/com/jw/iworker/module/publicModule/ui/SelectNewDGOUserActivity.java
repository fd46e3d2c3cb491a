/*
 * Lets the user pick any mix of staff members, departments, user groups and external users, and
 * returns the picks to the caller as a map from a type constant to an ordered id-to-name map.
 * Staff are listed in a ListView. Its header rows open separate pickers for departments, groups
 * and external users, whose results come back through onActivityResult. Every pick, of any type,
 * also appears as a removable chip in a horizontally scrolling strip, tracked by mHeadUserViewMap
 * and mSelectGroupsDatas, while the per-type selection lists hold what is actually returned. Picks
 * passed in by the caller are restored as chips and list checks at start, and a grab-single mode
 * hides the other choices and returns only a flag.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.adapter.SelectDGOUserAdapter;
import com.jw.iworker.module.publicModule.ui.bean.SelectDepartmentData;
import com.jw.iworker.module.publicModule.ui.bean.SingleSelectInfo;
import com.jw.iworker.module.publicModule.userList.ObtainUserListEngine;
import com.jw.iworker.module.publicModule.userList.UserDataSourceType;
import com.jw.iworker.db.model.TaskFlowAssignModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.MySideBar;
import com.jw.iworker.widget.logWidget.LogImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Also receives side-bar letter touches so it can jump the list to the first staff member whose
 * first letter matches.
 */
public class SelectNewDGOUserActivity extends BaseActivity implements MySideBar.OnTouchingLetterChangedListener {
    private RelativeLayout mSelectDepartmentRl;
    private RelativeLayout mSelectGroupRl;
    private RelativeLayout mSelectOutUserRl;
    private ListView mSelectUserLv;
    private EditText mSearchEt;
    private MySideBar mSideBar;
    private SelectDGOUserAdapter mSelectDGOUserAdapter;
    /**
     * Holds the picks handed in by the caller and, on confirm, the map built by integrationOfdata;
     * keys are TYPE_GROUP, TYPE_DEPARTMENT or TYPE_USER, and each value maps an id to a display
     * name.
     */
    private Map<Integer, LinkedHashMap<Long, String>> mHasSelectAllData;
    /**
     * Filled once in initData after external users are removed; it is the list restored when grab
     * mode is turned off, and the list searched by the side bar.
     */
    private List<MyUser> mAllUser; //所有的员工
    private ObtainUserListEngine mObtainUserListEngine;

    private LinearLayout mSelectedUsersViewLayout;
    private LinearLayout mScollViewLayout;
    /**
     * Chip views in the selection strip, keyed by SingleSelectInfo.getViewKey(); whether a key is
     * present is what setSelectUserState uses to choose between adding and removing a chip.
     */
    private Map<String, View> mHeadUserViewMap = new HashMap<>();
    /**
     * Chip infos in the order they were added; an empty list means the strip is replaced by a
     * search icon.
     */
    private List<SingleSelectInfo> mSelectGroupsDatas = new ArrayList<>();
    private HorizontalScrollView mHorizontalScrollView;
    /**
     * Running sum in pixels of the measured chip widths, raised in addSingleView and lowered in
     * removeSingleView, used to size the scroll view.
     */
    private int mScroolViewWidth = 0;
    private int mScreenWidth;
    /**
     * Pixel width kept free for the search field, set from 90dp in initView.
     */
    private int mSearchDefaultWidth;

    private ImageView mTextSearclick;

    /**
     * When true the grab-single row is shown; isGrabSingle below says whether that mode is on, in
     * which case sendSelectData returns only a flag.
     */
    private boolean isCanGrabSingle = false;
    private boolean isSingleUser; //是否是单选
    private boolean isGrabSingle = false;
    private RelativeLayout mGradModelRl;
    private ImageView mGradIv;

    /**
     * Shared by the chip infos, the result-map keys and setHasSelectData; onActivityResult passes
     * the literals 1 and 0 for departments and groups, which equal TYPE_DEPARTMENT and TYPE_GROUP.
     */
    public static final int TYPE_GROUP = 0;//用户组
    public static final int TYPE_DEPARTMENT = 1;//部门
    public static final int TYPE_USER = 2;//用户

    /**
     * Request code matched in onActivityResult for the external user picker.
     */
    private static final int SELECT_OUT_SIDE_USER = 208;//外部用户页面

    /**
     * Selected staff ids and their names. Every path that changes one list also changes the other,
     * so the name map returned as the TYPE_USER entry matches the ids the adapter shows as
     * checked.
     */
    private List<Long> mHasSelectUserId = new ArrayList<>();
    private LinkedHashMap<Long,String> mHasSelectUserName = new LinkedHashMap<>();

    /**
     * Only read from the intent when is_dataOrgSourceLocal is true; an empty but non-null list
     * hides the department row.
     */
    private List<TaskFlowAssignModel> mOrgAssignData; //数据集，部门，就是为了展示出哪些部门可以这种，包括哪一级
    private List<TaskFlowAssignModel> mGroupAssignData; //数据集，用户组，那些可以选择的
    private boolean is_dataOrgSourceLocal = false; //判断是按照是否限制，只能查看该部门及下级
    private boolean is_dataGroupSourceLocal = false; //判断是否限制，只能查看数据集内的用户组
    private SelectOutSideUserActivity.OutSideValue mOutSideValue = SelectOutSideUserActivity.OutSideValue.FOR_SUPERIOR;

    /**
     * Current department picks, sent back to the department picker so it can restore its checks,
     * and read by integrationOfdata.
     */
    private List<SelectDepartmentData> selectOrgData; //选组织机构之后的临时变量
    /**
     * Current group picks, used the same way as selectOrgData for the group picker.
     */
    private List<SelectDepartmentData> selectGroupData; //选用户组之后的临时变量


    /**
     * Forwarded to the department picker; initData overwrites it with the caller's value.
     */
    private SelectNewOrgActivity.ModelType is_tree_structure = SelectNewOrgActivity.ModelType.tree_model;
    public static final String USER_DATA_COME_TYPE = "user_data_come_type";

    public static final String IS_FOR_ANNOUNCEMENT = "is_for_announcement";//公告进入页面
    public static final String IS_CAN_GRAB_SINGLE = "is_can_grab_single";//是否能抢单
    public static final String IS_HAS_SELECT_CLAIM = "is_has_select_claim";//接收是否回显，选择了抢单
    public static final String IS_HAS_SELECT_NODE_DATA = "is_has_select_node_data";//之前所选数据，以便于回显


    @Override
    protected void initView() {
        mSelectUserLv = (ListView) findViewById(R.id.Invite_SideMember_ListView);
        // The header holds the department, group, external-user and grab-single rows; it is
        // inflated without a parent and attached below.
        View listHeaderView = LayoutInflater.from(getBaseContext()).inflate(R.layout.task_select_user_header,null);
        mSelectDepartmentRl = (RelativeLayout) listHeaderView.findViewById(R.id.task_select_department_layout);
        mSelectGroupRl = (RelativeLayout) listHeaderView.findViewById(R.id.task_select_group_layout);
        mSelectOutUserRl = (RelativeLayout) listHeaderView.findViewById(R.id.task_select_outside_user_layout);
        mGradModelRl = (RelativeLayout) listHeaderView.findViewById(R.id.task_grad_single_layout);
        mGradIv = (LogImageView) listHeaderView.findViewById(R.id.task_grad_single_iv);

        mSideBar = (MySideBar) findViewById(R.id.Invite_MySideBar);
        // The header is added before setAdapter, which older ListView versions require, and it
        // takes list position 0 in every item click.
        mSelectUserLv.addHeaderView(listHeaderView);
        mSelectDGOUserAdapter = new SelectDGOUserAdapter(getBaseContext());
        mSelectUserLv.setAdapter(mSelectDGOUserAdapter);
        setText(getResources().getString(R.string.is_pleaseSelect));

        //选择的用户信息
        mSelectedUsersViewLayout = (LinearLayout) findViewById(R.id.selected_user_layout);
        mScollViewLayout = new LinearLayout(getBaseContext());
        // The horizontal layout returned here holds the chips, and the scroll view wrapping it is
        // what addSingleView puts into mSelectedUsersViewLayout.
        mScollViewLayout = ViewUtils.getLinearLayoutOrientationHorizontal(getBaseContext());
        mHorizontalScrollView = new HorizontalScrollView(getBaseContext());
        mHorizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //设置不显示水平滚动条
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        //设置滚动条滚到最右边
        mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        mHorizontalScrollView.addView(mScollViewLayout);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The screen width in pixels, minus mSearchDefaultWidth, is the widest the chip strip may
        // grow.
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        // Converts 90dp to pixels for the current density, for example 270px at a density of 3.
        mSearchDefaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
        mTextSearclick = (ImageView) findViewById(R.id.search_text_clear_iv);
        mSearchEt = (EditText) findViewById(R.id.search_et);

    }


    @Override
    protected void initEvent() {
        // Creates the engine here, and initData uses it to load staff, so this setup has to run
        // before initData.
        mSideBar.setOnTouchingLetterChangedListener(this);
        mObtainUserListEngine = new ObtainUserListEngine();
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击事件，列表
        mSelectUserLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index i counts the header as position 0; setDataSelection removes that
                // offset.
                setDataSelection(i);
            }
        });
        //选择部门
        mSelectDepartmentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The model type and the allowed department set are forwarded so the picker shows
                // only the permitted range when restricted.
                intent.putExtra("select_org_model_type",is_tree_structure);
                intent.putExtra("is_select_lower_org",(Serializable)mOrgAssignData);//存放下级部门信息，这个用处，就是限制哪些可以查看，也不全然可以查看，只能查看到这个限制的范围
                intent.putExtra("is_select_lower_org_boolean",is_dataOrgSourceLocal);//是否是按照下级去限制的
                // Earlier department picks are sent only when there are any, so the picker can
                // show them as checked.
                if (CollectionUtils.isNotEmpty(selectOrgData)){
                    intent.putExtra("is_has_select_org_data",(Serializable) selectOrgData);
                }
                intent.setClass(SelectNewDGOUserActivity.this, SelectNewOrgActivity.class);
                // The code 230 is matched in onActivityResult, where the returned departments
                // replace selectOrgData.
                startActivityForResult(intent, 230);
            }
        });
        //选择用户组
        mSelectGroupRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("extra.param.type.key", 0);
                // In restricted mode the allowed group set is passed on; otherwise the picker is
                // told there is no limit.
                if (is_dataGroupSourceLocal){
                    in.putExtra("extra.param.type2.key",true); //已存在被限制组内
                    in.putExtra("select_group_for_incoming",(Serializable) mGroupAssignData);
                }else{
                    in.putExtra("extra.param.type2.key",false);//无限制
                }
                if (CollectionUtils.isNotEmpty(selectGroupData)){
                    in.putExtra("is_has_select_group_data",(Serializable) selectGroupData);
                }
                in.setClass(SelectNewDGOUserActivity.this, SelectDepartmentActivity.class);
                // The code 227 is matched in onActivityResult, where the returned groups replace
                // selectGroupData.
                startActivityForResult(in,227);
            }
        });
        //选择外部人员
        mSelectOutUserRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SelectNewDGOUserActivity.this, SelectOutSideUserActivity.class);
                // Passes on the mode the caller gave this screen.
                intent.putExtra("out_side_value_come_type",mOutSideValue);
                startActivityForResult(intent,SELECT_OUT_SIDE_USER);
            }
        });
        //抢单
        mGradIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles grab mode and rebuilds the header rows and list to match.
                setGrabingle();
            }
        });

        // Setting a listener makes the row clickable, so taps on the row itself are consumed here
        // and only the icon toggles grab mode.
        mGradModelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The filter runs after every edit, including the empty string left after
                // clearing.
                if(mSelectDGOUserAdapter != null && s != null){
                    mSelectDGOUserAdapter.setFilter(s.toString());
                }
            }
        });

        mTextSearclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string, which resets the
                // adapter filter.
                mSearchEt.setText("");
            }
        });
    }


    @Override
    protected void initData() {
        // Relies on the adapter from initView and the engine from initEvent. It reads the flags
        // first, then sets up grab mode, then loads staff, and restores earlier picks last, so
        // restored checks apply to a loaded adapter.
        Intent in = getIntent();
        Bundle bundle = in.getExtras();
        if (bundle != null){
            is_dataOrgSourceLocal = in.getBooleanExtra("is_select_lower_org_boolean",false);
            is_tree_structure = (SelectNewOrgActivity.ModelType) in.getExtras().get("select_org_model_type");
            mOutSideValue = (SelectOutSideUserActivity.OutSideValue) in.getSerializableExtra("out_side_value_come_type");
            isCanGrabSingle = in.getExtras().getBoolean("is_can_grab_single",false);  //是否能抢单
            is_dataGroupSourceLocal = in.getExtras().getBoolean("extra.param.type2.key",false);  //是否按照限制数据集查看用户组，否的话是查看所有用户组
            // The allowed department set is only read when the restriction flag is set; otherwise
            // mOrgAssignData stays null and all departments are allowed.
            if (is_dataOrgSourceLocal) //需要按照限制数据集查看组织机构
                mOrgAssignData = (List<TaskFlowAssignModel>)in.getExtras().getSerializable("is_select_lower_org");
            // An explicitly empty allowed set means no department can be picked, so the row is
            // hidden; gradSelectValueLayout keeps the same rule.
            if (mOrgAssignData != null && mOrgAssignData.size() == 0){
                mSelectDepartmentRl.setVisibility(View.GONE);
            }
            if (is_dataGroupSourceLocal){
                mGroupAssignData = (List<TaskFlowAssignModel>)in.getExtras().getSerializable("select_group_for_incoming");
            }
            // The extra "type" set to true means single-select mode.
            isSingleUser = in.getBooleanExtra("type",false);
        }
        // sendSelectData is reached only through this button, so a result is sent only in
        // multi-select mode.
        if (!isSingleUser){  //若不是单选，则显示右侧确定按钮
            setRightText(R.string.is_positive_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSelectData();
                }
            });
        }

        if (isCanGrabSingle){ //可以抢单，显示抢单按钮
            mGradModelRl.setVisibility(View.VISIBLE);
            // Restores the caller's earlier grab choice; when it is on, claimBuildLayout clears
            // the list and hides the other rows, and the staff list is not given to the adapter
            // below.
            isGrabSingle = in.getBooleanExtra("is_has_select_claim",false);
            if (isGrabSingle){
                mGradIv.setImageResource(R.mipmap.whole_day_yes);
                claimBuildLayout();
            }

        }else{
            mGradModelRl.setVisibility(View.GONE);
        }
        mAllUser = new ArrayList<>();
        if (in.hasExtra(USER_DATA_COME_TYPE)){
            UserDataSourceType source = (UserDataSourceType) in.getExtras().get(USER_DATA_COME_TYPE);
            List<MyUser> users = mObtainUserListEngine.getUserList(source);
            // External users are dropped from the staff list; they can be picked only through the
            // external user row.
            List<MyUser> myUsers = filterOutSideData(users);//过滤下外部用户
            CollectionUtils.replaceUsers(mAllUser,myUsers);
        }
        // In grab mode the adapter stays empty; gradSelectValueLayout loads mAllUser when grab
        // mode is turned off.
        if (CollectionUtils.isNotEmpty(mAllUser) && !isGrabSingle){
            mSelectDGOUserAdapter.setData(mAllUser);
            mSelectDGOUserAdapter.notifyDataSetChanged();
        }

        if (in.hasExtra(IS_HAS_SELECT_NODE_DATA)){ //之前带来的，已选值
            mHasSelectAllData = (Map<Integer, LinkedHashMap<Long, String>>)in.getSerializableExtra(IS_HAS_SELECT_NODE_DATA);
            if (mHasSelectAllData != null){
                if (mHasSelectAllData.containsKey(TYPE_USER)){
                    Map<Long,String> mSelectNodeUserMap = (HashMap<Long,String>)mHasSelectAllData.get(TYPE_USER);
                    Iterator<Long> iterator = mSelectNodeUserMap.keySet().iterator();
                    // Restored ids replace any current ones and are added to the name map in the
                    // same order, keeping both in step.
                    mHasSelectUserId.clear();
                    while (iterator.hasNext()){
                        long userId = iterator.next();
                        String userName = mSelectNodeUserMap.get(userId);
                        mHasSelectUserId.add(userId);
                        mHasSelectUserName.put(userId,userName);
                        // The strip starts empty and map keys are unique, so each restored user
                        // adds a chip rather than toggling one off.
                        setSelectUserState(userId,userName,TYPE_USER);//设置用户
                    }
                }
                if (mHasSelectAllData.containsKey(TYPE_DEPARTMENT)){
                    Map<Long,String> mSelectNodeDeMap = (HashMap<Long,String>)mHasSelectAllData.get(TYPE_DEPARTMENT);
                    Iterator<Long> iterator = mSelectNodeDeMap.keySet().iterator();
                    if (selectOrgData == null)
                        selectOrgData = new ArrayList<>();
                    while (iterator.hasNext()){
                        long deId = iterator.next();
                        String depName = mSelectNodeDeMap.get(deId);
                        // Restored departments become SelectDepartmentData entries so they can be
                        // passed back to the department picker as earlier picks.
                        SelectDepartmentData selectORgData = setHasSelectData(deId,depName,TYPE_DEPARTMENT);
                        selectOrgData.add(selectORgData);
                        setSelectUserState(deId,depName,TYPE_DEPARTMENT);//设置部门
                    }
                }
                if (mHasSelectAllData.containsKey(TYPE_GROUP)){
                    Map<Long,String> mSelectNodeKeMap = (HashMap<Long,String>)mHasSelectAllData.get(TYPE_GROUP);
                    Iterator<Long> iterator = mSelectNodeKeMap.keySet().iterator();
                    if (selectGroupData == null)
                        selectGroupData = new ArrayList<>();
                    while (iterator.hasNext()){
                        long keId = iterator.next();
                        String keName = mSelectNodeKeMap.get(keId);
                        SelectDepartmentData selectORgData = setHasSelectData(keId,keName,TYPE_GROUP);
                        selectGroupData.add(selectORgData);
                        setSelectUserState(keId,keName,TYPE_GROUP);//设置用户组
                    }
                }
                // Marks the restored staff as checked in the list.
                mSelectDGOUserAdapter.setDataSelect(mHasSelectUserId);
                mSelectDGOUserAdapter.notifyDataSetChanged();
            }
        }
        // Only a caller that passes the announcement flag as true skips the check; in every other
        // case the external row is hidden when no external users exist.
        if (in.hasExtra(IS_FOR_ANNOUNCEMENT)){
            boolean isAnnouncement = in.getBooleanExtra(IS_FOR_ANNOUNCEMENT,false);
            if (!isAnnouncement){
                handleIsShowOutUserLayout();
            }
        }else{
            handleIsShowOutUserLayout();
        }
    }

    private void setDataSelection(int position) {
        // For example, a tap on the first staff row arrives as 1 and becomes 0, while a header tap
        // arrives as 0 and becomes -1 and is ignored.
        if (position >= 0) {
            if (CollectionUtils.isNotEmpty(mAllUser)) {
                position = position -1;
                if (position < 0) {
                    return;
                }
                if (getItemUser(position) != null) {
                    MyUser itemUser = getItemUser(position);
                    // In single-select mode a tap changes nothing here.
                    if (!isSingleUser){
                        // The chip and the id list are both toggled, so they stay in step as long
                        // as they agreed before the tap.
                        setSelectUserState(itemUser.getId(),itemUser.getName(),TYPE_USER); //设置用户被选状态
                        setUserSelect(itemUser);
                        mSelectDGOUserAdapter.setDataSelect(mHasSelectUserId);
                        mSelectDGOUserAdapter.notifyDataSetChanged();
                    }//多选
                }
            }
        }
    }

    private void sendSelectData(){
        Intent intent = new Intent();
        // In grab mode any individual picks are not returned; the caller gets only the grab flag.
        if (isGrabSingle){
            intent.putExtra(IS_CAN_GRAB_SINGLE,true);
            setResult(RESULT_OK,intent);
            finish();
        }else{
            mHasSelectAllData = integrationOfdata();
            // If nothing of any type is picked, the map is empty, so a toast is shown and the
            // screen stays open.
            if (mHasSelectAllData != null && mHasSelectAllData.size() > 0){
                intent.putExtra("extra.param.obj.key",(Serializable)mHasSelectAllData);
                setResult(RESULT_OK,intent);
                finish();
            }else{
                ToastUtils.showShort("请选择");
            }
        }


    }

    /**
     * 选择所需要找的人
     *
     * @param myUser
     */
    private void setUserSelect(MyUser myUser) {
        if (myUser != null) {
            // A toggle: a selected user is removed from both the id list and the name map,
            // otherwise added to both.
            if (mHasSelectUserId.contains(myUser.getId())) {
                // Long.valueOf makes List.remove use its object form instead of remove(int index),
                // which would treat the id as a position.
                mHasSelectUserId.remove(Long.valueOf(myUser.getId()));
                mHasSelectUserName.remove(Long.valueOf(myUser.getId()));
            } else {
                mHasSelectUserId.add(Long.valueOf(myUser.getId()));
                mHasSelectUserName.put(myUser.getId(),myUser.getName());
            }
        }
    }

    /**
     * 设置用户的被选状态
     * @param id
     * @param name
     * @param type
     */
    private void setSelectUserState(long id,String name,int type){
        // A toggle keyed by the view key: with no chips the info is always added, an existing key
        // removes the chip, and a new key adds one.
        SingleSelectInfo singleInfo = new SingleSelectInfo();
        singleInfo.setId(id);
        singleInfo.setName(name);
        singleInfo.setType(type);

        if (mHeadUserViewMap == null || mHeadUserViewMap.isEmpty()){
            addSingleView(singleInfo);
            mSelectGroupsDatas.add(singleInfo);
        }else{
            if (mHeadUserViewMap.containsKey(singleInfo.getViewKey())){
                // The loop runs backwards so removals do not shift unvisited entries, and it runs
                // before removeSingleView so that method sees the updated count.
                for (int i=mSelectGroupsDatas.size()-1;i>=0;i--){
                    SingleSelectInfo singleInfo1 = mSelectGroupsDatas.get(i);
                    if (singleInfo1.getId() == singleInfo.getId() && singleInfo1.getType() == singleInfo.getType()){
                        mSelectGroupsDatas.remove(i);
                    }
                }
                removeSingleView(singleInfo);
            }else{
                addSingleView(singleInfo);
                // The info is added after addSingleView, so addSingleView's empty check still sees
                // the count from before this chip.
                mSelectGroupsDatas.add(singleInfo);
            }
        }
    }

    /**
     * 移除掉单个view
     * @param singleInfo
     */
    private void removeSingleView(SingleSelectInfo singleInfo) {
        if (singleInfo == null)
            return;
        if (mHeadUserViewMap != null && !mHeadUserViewMap.isEmpty()){
            View removeUserView = mHeadUserViewMap.get(singleInfo.getViewKey());
            if (removeUserView != null){
                // Measures with unspecified size to get the same natural width that addSingleView
                // added, so the running total goes back down by the right amount.
                removeUserView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
                int removeViewWidth = removeUserView.getMeasuredWidth();
                mScroolViewWidth = mScroolViewWidth-removeViewWidth;
                mScollViewLayout.removeView(removeUserView);
                mHeadUserViewMap.remove(singleInfo.getViewKey());
            }
        }
        // The strip is capped at screen width minus the search space. With a 1080px screen and a
        // 270px reserve, the cap is 810; chips totalling 600 give a 600px strip, and totalling 900
        // give 810 with scrolling.
        int viewWidth = mScreenWidth-mSearchDefaultWidth;
        if (mScroolViewWidth <= viewWidth){
            viewWidth = mScroolViewWidth;
        }
        mHorizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The scroll is posted so it runs after the new layout params have been applied.
        new Handler().post(new Runnable() {
            public void run() {
                mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });

        // When the last chip is gone, a search icon is shown in the selected-items area.
        if (mSelectGroupsDatas.size() == 0){
            ImageView mSearchIv =  new ImageView(getBaseContext());
            mSearchIv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mSearchIv.setBackgroundResource(R.mipmap.icon_jw_search_icon);
            mSearchIv.setPadding(10,0,0,0);
            mSelectedUsersViewLayout.addView(mSearchIv);
        }
    }

    /**
     * 单个view的添加
     * @param singleInfo
     */
    private void addSingleView(SingleSelectInfo singleInfo) {
        if (singleInfo == null)
            return;
        // The first chip clears the area, which removes the search icon, and puts the scroll view
        // in its place.
        if (mSelectGroupsDatas.size() == 0){
            mSelectedUsersViewLayout.removeAllViews();//删除搜索图标
            mSelectedUsersViewLayout.addView(mHorizontalScrollView);
        }
        View userView = getAddView(singleInfo);
        // The measured natural width of the chip is added to the running total used to size the
        // strip.
        userView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        int userViewWidth = userView.getMeasuredWidth();
        mScroolViewWidth = mScroolViewWidth + userViewWidth;
        // The key is stored only if absent, so an existing entry for the same key keeps its first
        // view.
        if (!mHeadUserViewMap.containsKey(singleInfo.getViewKey()))
            mHeadUserViewMap.put(singleInfo.getViewKey(),userView);
        mScollViewLayout.addView(userView);
        // Tapping a chip removes it through mViewClick.
        userView.setOnClickListener(mViewClick);

        // The same width cap as in removeSingleView: the strip grows with its chips until it
        // reaches screen width minus the search space.
        int viewWidth = mScreenWidth-mSearchDefaultWidth;
        if (mScroolViewWidth <= viewWidth){
            viewWidth = mScroolViewWidth;
        }
        mHorizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        new Handler().post(new Runnable() {
            public void run() {
                mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    /**
     * 获取被选项显示的view
     * @param singleInfo
     * @return
     */
    private View getAddView(SingleSelectInfo singleInfo) {
        // Builds one chip showing the name, with a background chosen by type; the info is stored
        // as the tag so mViewClick can read it back.
        View mView = LayoutInflater.from(getBaseContext()).inflate(R.layout.task_select_user_every_view,null);
        TextView mNameTv = (TextView)mView.findViewById(R.id.every_user_name_content);
        mNameTv.setText(singleInfo.getName());
        if (singleInfo.getType() == TYPE_USER){
            mNameTv.setBackgroundResource(R.drawable.iworker_task_select_user_bg);
        }else if (singleInfo.getType() == TYPE_GROUP){
            mNameTv.setBackgroundResource(R.drawable.iworker_task_select_group_bg);
        }else if (singleInfo.getType() == TYPE_DEPARTMENT){
            mNameTv.setBackgroundResource(R.drawable.iworker_task_select_department_bg);
        }
        mView.setTag(singleInfo);
        return mView;
    }

    //单个view的点击事件
    View.OnClickListener mViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in getAddView tells which pick this chip stands for.
            final SingleSelectInfo singleInfo = (SingleSelectInfo) v.getTag();
            if (singleInfo != null){
                // The chip is removed only if its key is still tracked.
                if (mHeadUserViewMap != null && !mHeadUserViewMap.isEmpty() && mHeadUserViewMap.containsKey(singleInfo.getViewKey())){
                    for (int i=mSelectGroupsDatas.size()-1;i>=0;i--){
                        SingleSelectInfo singleInfo1 = mSelectGroupsDatas.get(i);
                        if (singleInfo1.getId() == singleInfo.getId() && singleInfo1.getType() == singleInfo.getType()){
                            mSelectGroupsDatas.remove(singleInfo);
                        }
                    }
                    removeSingleView(singleInfo); //移除
                }
                // After the chip is removed, the matching pick is dropped from the list for its
                // type so integrationOfdata no longer returns it.
                if (singleInfo.getType() == TYPE_USER){
                    if (CollectionUtils.isNotEmpty(mHasSelectUserId)){
                        for (int i=mHasSelectUserId.size()-1;i>=0;i--){
                            if (mHasSelectUserId.get(i) == singleInfo.getId()){
                                mHasSelectUserId.remove(i);
                                mHasSelectUserId.remove(Long.valueOf(singleInfo.getId()));
                                mHasSelectUserName.remove(Long.valueOf(singleInfo.getId()));
                            }
                        }
                        // Refreshes the list so the removed staff member is shown unchecked.
                        mSelectDGOUserAdapter.setDataSelect(mHasSelectUserId);
                        mSelectDGOUserAdapter.notifyDataSetChanged();
                    }
                }else if (singleInfo.getType() == TYPE_GROUP){
                    if (CollectionUtils.isNotEmpty(selectGroupData)){
                        for (int i=selectGroupData.size()-1;i>=0;i--){
                            // Every group entry with this id is removed; the loop runs backwards
                            // so removals do not skip entries.
                            if (selectGroupData.get(i).getId() == singleInfo.getId()){
                                selectGroupData.remove(i);
                            }
                        }
                    }
                }else if (singleInfo.getType() == TYPE_DEPARTMENT){
                    if (CollectionUtils.isNotEmpty(selectOrgData)){
                        for (int i=selectOrgData.size()-1;i>=0;i--){
                            // Every department entry with this id is removed, in the same
                            // backwards way.
                            if (selectOrgData.get(i).getId() == singleInfo.getId()){
                                selectOrgData.remove(i);
                            }
                        }
                    }
                }
            }
        }
    };


    /**
     * 获取item选中的对象
     *
     * @param position
     * @return
     */
    private MyUser getItemUser(int position) {
        // The position must already exclude the header row; setDataSelection subtracts it before
        // calling.
        return mSelectDGOUserAdapter.getonItem(position);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the replacement user model and the task flow selection held on the application
        // object when this screen closes.
        IworkerApplication application = (IworkerApplication) getApplication();
        application.setReplaceUserModel(null);
        application.setTaskFlowCanSelect(null);
        if (mObtainUserListEngine != null){
            // Closes the database the engine used to load the staff list.
            mObtainUserListEngine.closeDB();
        }
    }

    /**
     * 整合数据，三选情况下
     * @return
     */
    private Map<Integer,LinkedHashMap<Long,String>> integrationOfdata(){
        Map<Integer,LinkedHashMap<Long,String>> mgetAllDataMap = new HashMap<>();
        // When all three selections are empty, the empty map is returned and sendSelectData shows
        // a toast.
        if (CollectionUtils.isNotEmpty(mHasSelectUserId) || CollectionUtils.isNotEmpty(selectOrgData) || CollectionUtils.isNotEmpty(selectGroupData)){
            // The live name map is put in as it is, so it is present even when only departments or
            // groups were picked.
            mgetAllDataMap.put(TYPE_USER,mHasSelectUserName);
            if (selectOrgData != null){
                LinkedHashMap<Long,String> mOrgMap = new LinkedHashMap<>();
                for (SelectDepartmentData data : selectOrgData){
                    // Duplicate ids keep the first name. For example, entries (5,"A") and (5,"B")
                    // give {5="A"}, in the order first seen.
                    if (!mOrgMap.containsKey(data.getId())){
                        mOrgMap.put(data.getId(),data.getName());
                    }
                }
                mgetAllDataMap.put(TYPE_DEPARTMENT,mOrgMap);
            }
            if (selectGroupData != null){
                LinkedHashMap<Long,String> mGroupMap = new LinkedHashMap<>();
                for (SelectDepartmentData data : selectGroupData){
                    if (!mGroupMap.containsKey(data.getId())){
                        mGroupMap.put(data.getId(),data.getName());
                    }
                }
                mgetAllDataMap.put(TYPE_GROUP,mGroupMap);
            }
        }
        return mgetAllDataMap;
    }

    private void setGrabingle(){
        // Flips the flag and its icon, then gradSelectValueLayout shows or hides the rows and list
        // to match.
        if (isGrabSingle){
            isGrabSingle = false;
            mGradIv.setImageResource(R.mipmap.whole_day_no);
        }else{
            isGrabSingle = true;
            mGradIv.setImageResource(R.mipmap.whole_day_yes);
        }
        gradSelectValueLayout();

    }

    /**
     * 抢单的相关处理
     */
    private void gradSelectValueLayout() {
        // Turning grab mode on hides every picker row and empties the list, but keeps any chips
        // and selections.
        if (isGrabSingle){
            mSelectDepartmentRl.setVisibility(View.GONE);
            mSelectGroupRl.setVisibility(View.GONE);
            mSelectOutUserRl.setVisibility(View.GONE);
            List<MyUser> users = new ArrayList<>();
            mSelectDGOUserAdapter.setData(users);
            mSelectDGOUserAdapter.notifyDataSetChanged();
        }else{
            // Shows the department row unless an explicitly empty allowed set was given, the same
            // rule as in initData.
            if (mOrgAssignData == null || mOrgAssignData.size() > 0)
                mSelectDepartmentRl.setVisibility(View.VISIBLE);
            mSelectGroupRl.setVisibility(View.VISIBLE);
            mSelectOutUserRl.setVisibility(View.VISIBLE);
            mSelectDGOUserAdapter.setData(mAllUser);
            mSelectDGOUserAdapter.notifyDataSetChanged();
            // Resets the adapter and scrolls back to the top of the full staff list.
            mSelectUserLv.setAdapter(mSelectDGOUserAdapter);
            mSelectUserLv.setSelection(0);
            handleIsShowOutUserLayout();//是否显示外部人员那一列表
            }
    }

    /**
     * 抢单的相关处理
     */
    private void claimBuildLayout() {
        // The grab-on layout applied at start when the caller's earlier choice was grab mode.
        mSelectDepartmentRl.setVisibility(View.GONE);
        mSelectGroupRl.setVisibility(View.GONE);
        mSelectOutUserRl.setVisibility(View.GONE);
        List<MyUser> users = new ArrayList<>();
        mSelectDGOUserAdapter.setData(users);
        mSelectDGOUserAdapter.notifyDataSetChanged();
    }



    /**
     * 该方法用来处理是否显示外部用户选择列表
     *
     */
    private void handleIsShowOutUserLayout() {
        // Only hides the external row when there are no external users; it never shows the row.
        List<MyUser> outSideList = UserHelper.throughOutSideGetData();
        if (outSideList.size() == 0)
            mSelectOutUserRl.setVisibility(View.GONE);
    }

    /**
     * Builds an unchecked entry for a restored pick, with type 1 for a department and 0 for
     * anything else, matching TYPE_DEPARTMENT and TYPE_GROUP.
     */
    private SelectDepartmentData setHasSelectData(long id,String name,int type) {
        SelectDepartmentData data = new SelectDepartmentData();
        data.setId(id);
        data.setName(name);
        if (type == TYPE_DEPARTMENT){
            data.setType(1);
        }else{
            data.setType(0);
        }
        data.setIsSelected(false);
        return data;
    }

    //移除某类已有的被选项view
    private void removeTypeViews(List<SelectDepartmentData> datas, int type) {
        // Each pick that still has a chip is passed to setSelectUserState, whose toggle then
        // removes the chip; picks whose chip was already removed are skipped.
        if (datas == null)
            return;
        for (SelectDepartmentData d : datas) {
            SingleSelectInfo info = new SingleSelectInfo();
            info.setId(d.getId());
            info.setName(d.getName());
            info.setType(type);
            if (mHeadUserViewMap.containsKey(info.getViewKey()))
                setSelectUserState(d.getId(), d.getName(), type);
        }
    }

    //人员过滤，去掉外部人员
    private List<MyUser> filterOutSideData(List<MyUser> users) {
        // A null or empty input gives an empty list; otherwise only users not flagged as external
        // are kept, in the same order.
        List<MyUser> depUsers = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(users)){
            for (MyUser user : users){
                if (!user.getIs_external()){
                    depUsers.add(user);
                }
            }
        }

        return depUsers;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data leave every selection unchanged.
        if (data != null && resultCode == RESULT_OK){
            //选择部门之后的回调
            if (requestCode == 230){
                List<SelectDepartmentData> departmentData = data.getParcelableArrayListExtra("extra.param.type.key");//返回过来的数据
                // An empty result keeps the existing department picks and chips.
                if (CollectionUtils.isNotEmpty(departmentData)){
                    // The old department chips are removed before the list is replaced, so the
                    // strip shows only the new picks.
                    removeTypeViews(selectOrgData, TYPE_DEPARTMENT);
                    selectOrgData = new ArrayList<>();
                    for (SelectDepartmentData orgData : departmentData){
                        // The contains check keeps the list free of entries equal under
                        // SelectDepartmentData's equals.
                        if (selectOrgData != null && !selectOrgData.contains(orgData))
                            selectOrgData.add(orgData);
                        // The id is converted to long through its string form; the literal 1 is
                        // the department type.
                        setSelectUserState(Long.parseLong(""+orgData.getId()),orgData.getName(),1);//设置部门被选状态
                    }
                }

            }

            //选择用户组之后的回调
            if (requestCode == 227){
                List<SelectDepartmentData> departmentData = data.getParcelableArrayListExtra("extra.param.type.key");//返回过来的数据
                if (CollectionUtils.isNotEmpty(departmentData)){
                    // The old group chips are removed before the list is replaced, in the same way
                    // as for departments.
                    removeTypeViews(selectGroupData, TYPE_GROUP);
                    selectGroupData = new ArrayList<>();
                    for (SelectDepartmentData orgData : departmentData){
                        if (selectGroupData != null && !selectGroupData.contains(orgData))
                            selectGroupData.add(orgData);
                        // The literal 0 is the group type.
                        setSelectUserState(Long.parseLong(""+orgData.getId()),orgData.getName(),0);//设置用户组被选状态

                    }
                }
            }

            //选择外部用户之后的回调
            if (requestCode == SELECT_OUT_SIDE_USER){
                // The picker returns the chosen ids and an id-to-name map used for the names.
                List<Long> userIds = (ArrayList<Long>) data.getExtras().get("extra.param.obj.key");//用户的id
                Map<Long,String> usersMap = (HashMap<Long,String>)data.getExtras().get("extra.param.obj1.key");//用户id与名称
                List<Long> mCurrentSelectIds = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(userIds)){
                    if (mHasSelectUserId != null && mHasSelectUserName != null){
                        for (Long iduser : userIds){
                            // Only ids not already selected are added, and only those get chips
                            // below, because setSelectUserState would toggle an existing chip off.
                            // External users unchecked in the picker are not removed here.
                            if (!mHasSelectUserId.contains(iduser)){//没有的话就添加上
                                mCurrentSelectIds.add(iduser);
                                mHasSelectUserId.add(iduser);
                                mHasSelectUserName.put(iduser,usersMap.get(iduser));
                            }
                        }
                    }
                    for (Long idUser : mCurrentSelectIds)
                        setSelectUserState(idUser,usersMap.get(idUser),TYPE_USER);//设置用户状态
                }
            }
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Finds the first staff member whose first letter matches, ignoring case; for example,
        // touching "b" stops at the first name starting with B, and blank letters are skipped.
        int position = -1;
        int index = 0;
        if (mAllUser != null) {
            for (; index < mAllUser.size(); index++) {
                String firstLetter = mAllUser.get(index).getFirstLetter();
                if (StringUtils.isNotBlank(firstLetter)) {
                    if (firstLetter.substring(0, 1).equalsIgnoreCase(
                            s)) {
                        position = index;
                        break;
                    }
                }
            }
        }
        if (position != -1) {
            // Adds the header count so the index into mAllUser maps to the right list row.
            mSelectUserLv.setSelection(position + mSelectUserLv.getHeaderViewsCount());
        }
    }

    @Override
    protected int getActivityTag() {
        // The tag value BaseActivity uses for this screen.
        return R.integer.SelectNewDGOUserActivity;
    }

    @Override
    protected int getLayoutResId() {
        // The layout inflated for this screen.
        return R.layout.select_dgo_user_layout;
    }
}
