/*
 * Lets the user pick people, and optionally departments or groups, from a locally cached contact
 * list, then hands the choice back as an activity result or as an event-bus post. initData reads
 * the launch extras and subscribes to an async Realm query. The first non-empty change fills the
 * adapter, draws chips for preselected users and then detaches the listener. List taps, results
 * from the department, group and outside-user pickers, and chip taps all update the shared
 * mSelectUser, mSelectUserName and selectDGData state, with setSelectUserState keeping the chip
 * strip in step. The title-bar confirm button then picks one of three senders.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.CommonlyUsedModel;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.RequestHandler;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.publicModule.ui.adapter.SelectDGOUserAdapter;
import com.jw.iworker.module.publicModule.ui.bean.SelectDepartmentData;
import com.jw.iworker.module.publicModule.ui.bean.SingleSelectInfo;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.MySideBar;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择部门、群组、用户的共用界面，含选择外部人员入口
 */
public class SelectDGOUserActivity extends BaseActivity implements MySideBar.OnTouchingLetterChangedListener{

    @Override
    protected int getActivityTag() {
        return R.integer.SelectDGOUserActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.select_dgo_user_layout;
    }


    /**
     * Filled from the SELECT_ORG_VALUE extra. When it is non-empty, the department entry opens the
     * tree picker under request 231, and that picker's result is passed straight back to this
     * activity's caller.
     */
    private List<Long> mLowerOrg;//用于选择下级

    /**
     * Extra key read into allowBeEmpty. When it is true, sendSelectData returns a result even if
     * no user is selected.
     */
    public static final String ALLOW_SELECT_USER_BE_EMPTY = "allow_select_user_be_empty";

    /**
     * Request code used for the group picker when canSelectGroupIds is non-empty. Its result is
     * relayed back to the caller unchanged instead of being merged into the selection.
     */
    public static final int SELECT_GROUP_RESULT = 228;//选择群组


    /**
     * The four BACK_SELECT_* keys are written only by sendDGOData. The org pair holds comma-joined
     * names and ids of type 1 entries, and the group pair holds those of type 0 entries.
     */
    public static final String BACK_SELECT_ORG_NAME = "back_select_org_name";

    public static final String BACK_SELECT_ORG_ID = "back_select_org_id";

    public static final String BACK_SELECT_GROUP_NAME = "back_select_group_name";

    public static final String BACK_SELECT_GROUP_ID = "back_select_group_id";

    /**
     * Stays -1 when the extra is absent. A value of 1 blocks tapping the current user's own row. A
     * value of 0 locks the preselected ids copied into im_init_Add, so they can't be toggled in
     * the list or removed through their chips.
     */
    private int im_persion_edit = -1;


    public static final String SELECT_WANT_GROUP_ORG = "select_want_group_org";

    /**
     * When true, and the form-model branch does not apply, the confirm button returns departments
     * and groups through sendDGOData instead of a plain user list.
     */
    private boolean isSelectWantGR = false;

    private HorizontalScrollView mHorizontalScrollView;

    private int mScreenWidth;

    /**
     * 90dp converted to pixels in initView. The chip strip's width is capped at mScreenWidth minus
     * this value.
     */
    private int mSearchDefaultWidth;

    public static final String SELECT_TAB_LIST = "select_tab_list";

    private ListView mSelectUserLv;

    private boolean allowBeEmpty;

    /**
     * Selected user ids in the order they were picked. Replaced by the list from SELECT_ID when
     * that extra is present. mSelectUserName below holds the matching names and is updated
     * alongside it in every path that adds or removes ids.
     */
    private List<Long> mSelectUser = new ArrayList<>();
    private HashMap<Long, String> mSelectUserName = new HashMap<>();

    private RelativeLayout mOrgLy, mGroupLy, mOutsideLy;//部门，群组，外部人员

    private EditText mSearchEt;//搜索

    private ImageView mTextSearclick;

    private MySideBar mSidebar;

    private SelectDGOUserAdapter mSelectDGOUserAdapter;

    private List<MyUser> mListUser = new ArrayList<>();

    /**
     * Departments and groups picked through requests 230 and 227. sendSelectData merges each
     * entry's member lists into mSelectUser, and tapping one of their chips removes the entry by
     * id.
     */
    private List<SelectDepartmentData> selectDGData = new ArrayList<>();

    /**
     * Async query result whose change listener fills the list. The listener is removed after the
     * first non-empty delivery or in onStop.
     */
    private RealmResults realmResults;

    /**
     * Running sum of the measured widths of the shown chips. addSingleView adds each chip's width
     * and removeSingleView subtracts it. The scroll view is sized to this sum, up to the cap.
     */
    private int mScroolViewWidth = 0;

    private LinearLayout mSelectedUsersViewLayout;//点击显示已经选择的组织

    private LinearLayout mScollViewLayout;//list容器

    private SelectOutSideUserActivity.OutSideValue mOutSideValue = SelectOutSideUserActivity.OutSideValue.FOR_SUPERIOR;//判断是相约内还是外部人员

    public static final String SELECT_ID = "has_select_id";

    public final int USER_STATE_VERIFY = 1;

    public static final String SELECT_NAME = "has_select_name";

    /**
     * Extra key for mLowerOrg, the ids that switch the department entry to the lower-level tree
     * picker.
     */
    public static final String SELECT_ORG_VALUE = "select_org_value";

    /**
     * Used both to read canSelectGroupIds from the launch intent and to forward those ids to the
     * group picker.
     */
    public static final String IS_CAN_SELECT_IDS = "is_can_select_ids";

    /**
     * Extra key for layoutType. It is used by toShowHold only when no SELECT_TAB_LIST extra is
     * supplied.
     */
    public static final String SELECT_HOLDER_LAYOUT = "select_holder_layout";

    /**
     * When present, its value is stored and forwarded to the adapter through setSendType.
     */
    public static final String SELECT_SEND_TYPE = "select_send_type";

    private int mSendType = 0;

    /**
     * Snapshot of the preselected ids. It is built only when im_persion_edit is 0, so null checks
     * guard every use.
     */
    private List<Long> im_init_Add;

    private List<Long> canSelectGroupIds;

    /**
     * Maps each loaded user's id to a profile image URL. toHandleSelectData reads it to fill in
     * avatars for users added through department membership.
     */
    private Map<Long, String> userIdImgUrlMap = new HashMap<>();

    /**
     * Maps SingleSelectInfo.getViewKey() to the chip view shown for it. setSelectUserState treats
     * a key that is already here as "shown", so calling it twice with the same key removes the
     * chip again.
     */
    private Map<String, View> mHeadUserViewMap = new HashMap<>();

    /**
     * Data for the chips in display order. An empty list makes addSingleView reset the strip
     * container, and makes removeSingleView add the placeholder search icon.
     */
    private List<SingleSelectInfo> mSelectGroupsDatas = new ArrayList<>();

    /**
     * Together with a non-null mCanSelectIds, this limits the list to the ids in that string
     * instead of the full query result.
     */
    private boolean mIsCanSelect = false;

    /**
     * In single mode a row tap returns that one user at once instead of toggling a selection.
     */
    private boolean singleUser = false;

    public static final String SINGLE_USER = "single_user";

    public static final String USER_ID_CAN_VIER_BOOLEAN = "user_id_can_view_boolean";

    public static final String USER_ID_CAN_VIER = "user_id_can_view";

    /**
     * Bracketed, comma-separated id list, such as "[12,34]". The brackets are stripped and the
     * text is split on commas, giving the ids 12 and 34.
     */
    private String mCanSelectIds = "";

    /**
     * The default of 7 shows all three header entries in toShowHold, subject to the outside-invite
     * permission.
     */
    private int layoutType = 7;

    /**
     * When supplied, this overrides layoutType. Only the ORG, GROUP and OUTSIDE strings below have
     * any effect.
     */
    private List<String> tabList = new ArrayList<>();

    public static final String GROUP = "group";

    public static final String ORG = "org";

    public static final String OUTSIDE = "outside";

    /**
     * When present, its boolean is forwarded to the adapter through setShowState.
     */
    public static final String SELECT_SHOW_STATE = "select_show_state";

    /**
     * Present only when the intent carries BaseFormView.RETURN_RESULT_MODEL. It switches the
     * output from an activity result to a ToolsEventBusModel post carrying a JSON string.
     */
    private BackResultModel backResultModel;

    /**
     * When this equals the personnel-change bill key, a single pick first fetches the user's
     * details from the server before posting.
     */
    private String objectKey;

    /**
     * Maps ids to profile image URLs and is returned under USER_PROFILE_URL_IMG. It is created in
     * initData, and list taps and picker results write into it.
     */
    private Map<Long, String> userImgUrls;//返回用户头像

    public static final String USER_PROFILE_URL_IMG = "user_profile_url_img";

    /**
     * Builds the title bar, the list with its inflated header rows, the adapter and the chip
     * strip's scroll view. initData and the header-visibility helpers use the adapter and header
     * layouts created here.
     */
    @Override
    protected void initView() {
        setText(getResources().getString(R.string.is_pleaseSelect));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With a form model in multi-pick mode, confirm posts JSON through the event bus.
        // Otherwise isSelectWantGR chooses between returning departments and groups or returning
        // users. A single-pick form model also falls to the second branch.
        setRightText(R.string.is_positive_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backResultModel != null&&!singleUser) {
                    sendToolsSelectUser();
                } else {
                    if(isSelectWantGR){
                        sendDGOData();
                    }else {
                        sendSelectData();
                    }
                }
            }
        });
        mSelectUserLv = findViewById(R.id.Invite_AllListView);
        // Header rows for departments, groups and outside users sit above the users. That is why
        // list positions are shifted by one in the item click handler.
        View headerView = LayoutInflater.from(getBaseContext()).inflate(R.layout.task_select_user_header, null);
        mOrgLy = headerView.findViewById(R.id.task_select_department_layout);
        mGroupLy = headerView.findViewById(R.id.task_select_group_layout);
        mOutsideLy = headerView.findViewById(R.id.task_select_outside_user_layout);
        mTextSearclick = findViewById(R.id.search_text_clear_iv);
        mSearchEt = findViewById(R.id.search_et);

        mSelectedUsersViewLayout = findViewById(R.id.selected_user_layout);
        //设置头部用户信息
        mSelectUserLv.addHeaderView(headerView);
        mSelectDGOUserAdapter = new SelectDGOUserAdapter(getBaseContext());
        mSelectUserLv.setAdapter(mSelectDGOUserAdapter);
        mScollViewLayout = new LinearLayout(getBaseContext());
        mScollViewLayout = ViewUtils.getLinearLayoutOrientationHorizontal(getBaseContext());
        mHorizontalScrollView = new HorizontalScrollView(getBaseContext());

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mHorizontalScrollView.setLayoutParams(linearLayoutParams);
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        mHorizontalScrollView.addView(mScollViewLayout);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        // For example, at density 3 this is 270px, so on a 1080px-wide screen the chip strip grows
        // to at most 810px.
        mSearchDefaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
        mSidebar = findViewById(R.id.Invite_MySideBar);
    }


    /**
     * Builds an object with "user" and "org" keys, leaving out a key whose list is empty. If both
     * lists are empty it shows a toast and stays open. The JSON text is stored in backResultModel,
     * posted with event code 2, and then the activity finishes.
     */
    private void sendToolsSelectUser() {
        JSONObject resultObject = new JSONObject();
        if (CollectionUtils.isEmpty(mSelectUser) && CollectionUtils.isEmpty(selectDGData)) {
            ToastUtils.showShort("请选择");
            return;
        }

        if (CollectionUtils.isNotEmpty(mSelectUser)) {
            resultObject.put("user", handleToolsSelectUser());
        }

        if (CollectionUtils.isNotEmpty(selectDGData)) {
            resultObject.put("org", handleToolsSelectOrg());
        }

        backResultModel.setPostValues(resultObject.toJSONString());
        ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
        eventBusModel.setEventCode(2);
        eventBusModel.setEventObject(backResultModel);
        EventBus.getDefault().post(eventBusModel);
        finish();
    }


    /**
     * For ids [5,9] with names Ann and Bo, this gives user_id "5,9", user_name "Ann,Bo" and
     * user_array [{id:5,name:Ann},{id:9,name:Bo}]. Names are looked up in mSelectUserName.
     */
    private JSONObject handleToolsSelectUser() {
        JSONObject userObject = new JSONObject();
        StringBuffer userIds = new StringBuffer();
        StringBuffer userNames = new StringBuffer();
        int userSize = mSelectUser.size();
        JSONArray array = new JSONArray();
        for (int i = 0; i < userSize; i++) {
            JSONObject object = new JSONObject();
            long id = mSelectUser.get(i);
            String name = mSelectUserName.get(id);
            object.put("id", id);
            object.put("name", name);
            // The first element is appended bare and later ones with a leading comma, so no
            // trailing separator has to be trimmed.
            if (i == 0) {
                userIds.append(id);
                userNames.append(name);
            } else {
                userIds.append("," + id);
                userNames.append("," + name);
            }
            array.add(object);
        }
        userObject.put("user_id", userIds);
        userObject.put("user_name", userNames);
        userObject.put("user_array", array);
        return userObject;
    }

    /**
     * Same format as the user block, built from selectDGData. Department and group entries are not
     * told apart here; both come out under the org keys.
     */
    private JSONObject handleToolsSelectOrg() {
        JSONObject orgObject = new JSONObject();
        StringBuffer orgIds = new StringBuffer();
        StringBuffer orgNames = new StringBuffer();
        JSONArray array = new JSONArray();

        int orgSize = selectDGData.size();
        for (int i = 0; i < orgSize; i++) {
            JSONObject objectDetail = new JSONObject();
            SelectDepartmentData departmentData = selectDGData.get(i);
            String name = departmentData.getName();
            long id = departmentData.getId();
            objectDetail.put("id", id);
            objectDetail.put("name", name);
            if (i == 0) {
                orgIds.append(id);
                orgNames.append(name);
            } else {
                orgIds.append("," + id);
                orgNames.append("," + name);
            }
            array.add(objectDetail);
        }
        orgObject.put("org_id", orgIds);
        orgObject.put("org_name", orgNames);
        orgObject.put("org_array", array);
        return orgObject;
    }

    @Override
    protected void initEvent() {
        mSidebar.setOnTouchingLetterChangedListener(this);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit passes the whole current text to the adapter's filter, so deleting
                // characters widens the match again.
                if (mSelectDGOUserAdapter != null&&s!=null) {
                    mSelectDGOUserAdapter.setFilter(s.toString());
                }

            }
        });
        mTextSearclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string, which resets the
                // filter.
                mSearchEt.setText("");
            }
        });

        mSelectUserLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && CollectionUtils.isNotEmpty(mListUser)) {
                    // 列表带有头部，位置需减一
                    int newPosition = position-1;
                    // Position 0 is the header row, which maps to no user.
                    if(newPosition<0){
                        return;
                    }
                    // A null from the adapter ends the tap without changing anything.
                    if(getItemUser(newPosition)==null){
                        return;
                    }
                    MyUser user = getItemUser(newPosition);
                    // Mode 1 ignores the signed-in user's own row. Mode 0 ignores rows whose ids
                    // were preselected, so those stay selected.
                    if(im_persion_edit == 1){
                        if(user.getId()==UserUtils.getUserId()){
                            return;
                        }
                    }else if(im_persion_edit==0&&im_init_Add!=null&&im_init_Add.contains(user.getId())){
                        return;
                    }

                    if (user != null) {
                        // Single pick with a form model: the personnel-change bill goes through
                        // loadUserInfoFromServer asynchronously. Every other key posts
                        // {"user":{"user_id","user_name"}} at once and finishes.
                        if(backResultModel!=null&&singleUser){
                            if(StringUtils.isNotBlank(objectKey)&&ErpCommonEnum.BillType.BILL_PERSONNEL_CHANGE.getObject_key().equals(objectKey)){
                                loadUserInfoFromServer(user);
                            }else {
                                JSONObject resultObject = new JSONObject();
                                JSONObject userObject = new JSONObject();
                                userObject.put("user_id", user.getId());
                                userObject.put("user_name", user.getName());
                                resultObject.put("user", userObject);
                                backResultModel.setPostValues(resultObject.toJSONString());
                                ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                                eventBusModel.setEventCode(2);
                                eventBusModel.setEventObject(backResultModel);
                                EventBus.getDefault().post(eventBusModel);
                                finish();
                            }
                        }else if(singleUser){
                            List<Long> selectIds = new ArrayList<Long>();
                            HashMap<Long,String> selectNames = new HashMap<>();
                            selectIds.add(user.getId());
                            selectNames.put(user.getId(),user.getName());

                            Intent intent= new Intent();
                            intent.putExtra("extra.param.obj.key", (Serializable) selectIds);
                            intent.putExtra("extra.param.obj1.key",selectNames);
                            userImgUrls.put(user.getId(),user.getProfile_image_url());
                            intent.putExtra(USER_PROFILE_URL_IMG,(Serializable)userImgUrls);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        else {
                            // setSelectUserState and setUserSelect both toggle, so a second tap on
                            // the same row removes its chip and its id together. The adapter is
                            // then given the new selection so the row's check mark redraws.
                            setSelectUserState(user.getId(), user.getName(), 2);
                            setUserSelect(user);
                            mSelectDGOUserAdapter.setDataSelect(mSelectUser);
                            mSelectDGOUserAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // With lower-level ids, the tree picker opens under request 231 and its result is relayed.
        // Otherwise request 230 opens the picker, asking for list mode only when a form model is
        // present.
        mOrgLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SelectDGOUserActivity.this, SelectNewOrgActivity.class);
                if (CollectionUtils.isNotEmpty(mLowerOrg)) {//若是选择下级
                    intent.putExtra("is_select_lower_org", (Serializable) mLowerOrg);
                    intent.putExtra("is_select_lower_org_boolean", true);
                    intent.putExtra("select_org_model_type", SelectNewOrgActivity.ModelType.tree_model);
                    startActivityForResult(intent, 231);
                } else {//否则选择多级部门
                    if (backResultModel != null) {
                        intent.putExtra("select_org_model_type", SelectNewOrgActivity.ModelType.list_model);
                    }
                    startActivityForResult(intent, 230);
                }
            }
        });

        // Request 228 carries the allowed group ids and relays the picked group back to the
        // caller. Request 227 merges the picked groups into selectDGData.
        mGroupLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extra.param.type.key", 0);
                intent.setClass(SelectDGOUserActivity.this, SelectDepartmentActivity.class);
                if (CollectionUtils.isNotEmpty(canSelectGroupIds)) {
                    intent.putExtra(IS_CAN_SELECT_IDS, (Serializable) canSelectGroupIds);
                    startActivityForResult(intent, SELECT_GROUP_RESULT);
                } else {
                    startActivityForResult(intent, 227);
                }
            }
        });

        // Request 193. The picker receives mOutSideValue, which may be null when the launch intent
        // did not carry it.
        mOutsideLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent outsideIntent = new Intent();
                outsideIntent.setClass(SelectDGOUserActivity.this, SelectOutSideUserActivity.class);
                outsideIntent.putExtra("out_side_value_come_type", mOutSideValue);
                startActivityForResult(outsideIntent, 193);
            }
        });


    }


    private MyUser getItemUser(int position) {
        return mSelectDGOUserAdapter.getonItem(position);
    }


    /**
     * Extras are read before the header visibility is set, and SELECT_ID is read before
     * im_init_Add is copied from it. The Realm subscription comes last, after the adapter has its
     * send type and show state.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        im_persion_edit = intent.getIntExtra("im_persion_edit", -1);
        mCanSelectIds = intent.getStringExtra(SelectDGOUserActivity.USER_ID_CAN_VIER);
        mIsCanSelect = intent.getBooleanExtra(SelectDGOUserActivity.USER_ID_CAN_VIER_BOOLEAN, false);
        isSelectWantGR = intent.getBooleanExtra(SELECT_WANT_GROUP_ORG, false);
        mOutSideValue = (SelectOutSideUserActivity.OutSideValue) intent.getSerializableExtra("out_side_value_come_type");//判断选择是相约内还是外部人员
        layoutType = intent.getIntExtra(SELECT_HOLDER_LAYOUT, 7);
        mLowerOrg = (List<Long>) intent.getSerializableExtra(SELECT_ORG_VALUE);

        canSelectGroupIds = (List<Long>) intent.getSerializableExtra(IS_CAN_SELECT_IDS);
        if (intent.hasExtra(SELECT_SEND_TYPE)) {
            mSendType = intent.getIntExtra(SELECT_SEND_TYPE, 0);
            mSelectDGOUserAdapter.setSendType(mSendType);
        }
        //添加以选择的userId
        if (intent.hasExtra(SELECT_ID)) {
            // The lock snapshot is copied only after mSelectUser has been replaced by the caller's
            // ids, so it holds exactly the preselected users.
            mSelectUser = (List<Long>) intent.getSerializableExtra(SELECT_ID);
            if (im_persion_edit == 0) {
                im_init_Add = new ArrayList<>();
                im_init_Add.addAll(mSelectUser);
            }
        }
        //添加已选择的用户name
        if (intent.hasExtra(SELECT_NAME)) {
            mSelectUserName = (HashMap<Long, String>) intent.getSerializableExtra(SELECT_NAME);
        }

        if(intent.hasExtra(SINGLE_USER)){
            singleUser = intent.getBooleanExtra(SINGLE_USER,false);
        }

        if (intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)) {
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
            if(intent.hasExtra(BaseFormView.OBJECT_KEY)){
                objectKey = intent.getStringExtra(BaseFormView.OBJECT_KEY);
            }
        }

        if(intent.hasExtra(SELECT_SHOW_STATE)){
            if(mSelectDGOUserAdapter!=null){
                boolean isShow = intent.getBooleanExtra(SELECT_SHOW_STATE,false);
                mSelectDGOUserAdapter.setShowState(isShow);
            }
        }

        if(intent.hasExtra(ALLOW_SELECT_USER_BE_EMPTY)){
            allowBeEmpty = intent.getBooleanExtra(ALLOW_SELECT_USER_BE_EMPTY,false);
        }

        // A tab list takes precedence; the numeric layoutType is used only when no list is given.
        if(intent.hasExtra(SELECT_TAB_LIST)){
            tabList = (List<String>) intent.getSerializableExtra(SELECT_TAB_LIST);
            toShowTab();
        }else {
            toShowHold(layoutType);
        }

        // Must exist before any list tap or outside-picker result, because both write avatar URLs
        // into it.
        userImgUrls = new HashMap<>();


        //显示好友
        realmResults = DbHandler.findAsyncResultByNamesValue(MyUser.class, "state", "is_external", 1, false);
        realmResults.addChangeListener(new RealmChangeListener<RealmResults<MyUser>>() {
            @Override
            public void onChange(RealmResults<MyUser> t) {
                // Copies the live results into a plain list before filtering or handing them to
                // the adapter.
                List<MyUser> myUserList = new ArrayList<>(realmResults);
                if (CollectionUtils.isNotEmpty(myUserList)) {
                    // Restricted mode: each id from the string is looked up on its own, unknown
                    // ids are skipped, and mListUser is replaced by the users found, in the
                    // string's order.
                    if (mIsCanSelect && mCanSelectIds != null) {
                        List<MyUser> tremp = new ArrayList<>();
                        mCanSelectIds = mCanSelectIds.replace("[", "");
                        mCanSelectIds = mCanSelectIds.replace("]", "");
                        StringTokenizer stringTokenizer = new StringTokenizer(mCanSelectIds, ",");
                        while (stringTokenizer.hasMoreElements()) {
                            //查找user
                            MyUser user = (MyUser) DbHandler.findById(MyUser.class, Long.parseLong(stringTokenizer.nextElement().toString()));
                            if (user != null) {
                                tremp.add(user);
                                userIdImgUrlMap.put(user.getId(),user.getProfile_image_url());
                            }
                        }
                        mListUser = tremp;
                    } else {
                        CollectionUtils.replaceUsers(mListUser, myUserList);
                    }

                    mSelectDGOUserAdapter.setData(mListUser);
                    mapUserIdAndImgUrl(mListUser);
                    // Nulls are removed first because the for-each loop below unboxes each element
                    // into a long, and a null element would throw a NullPointerException.
                    clearNullObject(mSelectUser);
                    mSelectDGOUserAdapter.setDataSelect(mSelectUser);

                    // Draws a user chip for each preselected id, using the names passed in
                    // SELECT_NAME.
                    for (long id : mSelectUser) {//将已选择的用户加到viewFlow里
                        setSelectUserState(id, mSelectUserName.get(id), 2);
                    }
                    mSelectDGOUserAdapter.notifyDataSetChanged();
                    doBackDetail();
                    // Without detaching, a later change to the MyUser data, such as the users
                    // doBackDetail stores, would run this block again. Because setSelectUserState
                    // toggles, that second run would remove the chips just drawn.
                    realmResults.removeChangeListeners();
                }
            }
        });

    }

    /**
     * Walks backwards so each removal shifts only indices already visited. For example,
     * [3,null,null] loses index 2, then index 1, leaving [3].
     */
    private void clearNullObject(List<Long> longArray) {
        if(CollectionUtils.isEmpty(longArray)){
            return;
        }

        for (int i = longArray.size() -1 ;i >=0;i--){
            Long longObject = longArray.get(i);
            if(longObject ==null){
                longArray.remove(i);
            }
        }
    }

    private void mapUserIdAndImgUrl(List<MyUser> mListUser) {
        if(userIdImgUrlMap!=null){
            int size = mListUser.size();
            for (int i = 0 ; i < size ; i++){
                MyUser user = mListUser.get(i);
                userIdImgUrlMap.put(user.getId(),user.getProfile_image_url());
            }
        }
    }

    /**
     * Detaches the listener and drops the query reference when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (realmResults != null) {
            realmResults.removeChangeListeners();
        }
        realmResults = null;
    }


    /**
     * Toggles one user in the id list, the name map and the avatar map together. Long.valueOf
     * makes List.remove(Object) run; a bare long would call remove(int) and, for id 5, drop
     * whatever sits at index 5.
     */
    private void setUserSelect(MyUser u) {
        if (mSelectUser.contains(u.getId())) {
            mSelectUser.remove(Long.valueOf(u.getId()));
            mSelectUserName.remove(u.getId());
            userImgUrls.remove(u.getId());
        } else {
            mSelectUser.add(u.getId());
            mSelectUserName.put(u.getId(), u.getName());
            userImgUrls.put(u.getId(),u.getProfile_image_url());
        }
    }


    /**
     * A null intent, such as from a back press, and any result other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == 193) {
                // Merges the outside-user picks. Ids already selected are skipped, because passing
                // them to setSelectUserState would toggle their chips off.
                List<Long> longList = (List<Long>) intent.getExtras().get("extra.param.obj.key");
                HashMap<Long, String> userNameMap = (HashMap<Long, String>) intent.getExtras().get("extra.param.obj1.key");
                HashMap<Long,String> temp = (HashMap<Long,String>) intent.getExtras().get(USER_PROFILE_URL_IMG);
                if(userImgUrls!=null){
                    userImgUrls.putAll(temp);
                }
                //处理选择的人员
                List<Long> localSelect = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(longList) && mSelectUser != null && mSelectUserName != null) {
                    for (long id : longList) {
                        if(mSelectUser.contains(id)){
                            continue;
                        }
                        localSelect.add(id);
                        mSelectUser.add(id);
                        mSelectUserName.put(id, userNameMap.get(id));
                    }

                     if (CollectionUtils.isNotEmpty(localSelect)) {
                         for (long user : localSelect) {
                             setSelectUserState(user, userNameMap.get(user), 2);
                         }
                     }
                }
            } else if (requestCode == 231) {//选择下级
                // The lower-level org pick is relayed as this activity's own result. If the flag
                // is false, this screen stays open.
                long orgID = intent.getLongExtra("resout_orgID", 0);
                String orgName = intent.getStringExtra("resout_orgName");
                boolean isSelect = intent.getBooleanExtra("is_select_resout", false);
                //返回传递
                if (isSelect) {//如果选择
                    Intent mintent = new Intent();
                    mintent.putExtra("resout_orgID", orgID);
                    mintent.putExtra("resout_orgName", orgName);
                    mintent.putExtra("is_select_resout", isSelect);
                    setResult(RESULT_OK, mintent);
                    SelectDGOUserActivity.this.finish();
                }
            } else if (requestCode == 230) {
                //选择部门
                List<SelectDepartmentData> temp = intent.getParcelableArrayListExtra("extra.param.type.key");
                if (CollectionUtils.isNotEmpty(temp)) {
                    for (SelectDepartmentData data : temp) {
                        // Type 1 entries become department chips unless an equal entry is already
                        // held. Every other entry is treated as a user and toggled, so a user who
                        // was already selected gets deselected.
                        if (data.getType() == 1) {
                            if(selectDGData!=null&&!selectDGData.contains(data)){
                                selectDGData.add(data);
                                setSelectUserState(data.getId(), data.getName(), 1);
                            }
                        } else {//人员
                            if (mSelectUser != null) {
                                if (mSelectUser.contains(data.getId())) {
                                    mSelectUser.remove(Long.valueOf(data.getId()));
                                    mSelectUserName.remove(data.getId());
                                } else {
                                    mSelectUser.add(data.getId());
                                    mSelectUserName.put(data.getId(), data.getName());
                                }
                                setSelectUserState(data.getId(), data.getName(), 2);
                            }
                        }


                    }
                }
            } else if (requestCode == 227) {
                //选择部门
                List<SelectDepartmentData> temp = intent.getParcelableArrayListExtra("extra.param.type.key");
                if (CollectionUtils.isNotEmpty(temp)) {
                    // Each group entry not already held is added and shown as a type 0 chip.
                    for (SelectDepartmentData data : temp) {
                        if(selectDGData!=null&&!selectDGData.contains(data)){
                            selectDGData.add(data);
                            setSelectUserState(data.getId(), data.getName(), 0);
                        }
                    }
                }
            } else if(requestCode == SelectDGOUserActivity.SELECT_GROUP_RESULT){
                // Mirrors the lower-level org relay, using the group result keys.
                long orgID = intent.getLongExtra("result_groupID", 0);
                String orgName = intent.getStringExtra("result_groupName");
                boolean isSelect = intent.getBooleanExtra("select_group_result", false);
                //返回传递
                if (isSelect) {//如果选择
                    Intent mintent = new Intent();
                    mintent.putExtra("result_groupID", orgID);
                    mintent.putExtra("result_groupName", orgName);
                    mintent.putExtra("select_group_result", isSelect);
                    setResult(RESULT_OK, mintent);
                    SelectDGOUserActivity.this.finish();
                }
            }
        }
    }


    /**
     * Merges a picked department's members, pairing ids and names by index. It does nothing if the
     * id list is empty or the two sizes differ. For ids [7,8] with names [A,B] where 7 is already
     * selected, only 8 is added, with name B and the avatar from userIdImgUrlMap, which is null if
     * 8 wasn't loaded.
     */
    private void toHandleSelectData(List<Long> userIdList,List<String> userNameList){

        if(CollectionUtils.isEmpty(userIdList)){
            return;
        }

        if(userIdList.size()!=userNameList.size()){
            return;
        }

        if (mSelectUser != null && mSelectUserName != null) {
            for(int i=0;i<userIdList.size();i++) {
                if(mSelectUser.contains(userIdList.get(i))){
                    continue;
                }
                mSelectUser.add(userIdList.get(i));
                mSelectUserName.put(userIdList.get(i),userNameList.get(i));
                userImgUrls.put(userIdList.get(i),userIdImgUrlMap.get(userIdList.get(i)));
            }
        }

    }

    /**
     * 选择的所用的用户数据
     */
    private void sendSelectData() {

        // Members of every picked department or group are merged first, so the returned id list
        // includes them even though no chips were drawn for them.
        if(CollectionUtils.isNotEmpty(selectDGData)){
            for (SelectDepartmentData departmentData : selectDGData){
                toHandleSelectData(departmentData.getmHasUserIdList(),departmentData.getmHasUserUserList());
            }
        }


        // When empty results are allowed, the empty-selection toast below is skipped.
        if(allowBeEmpty){
            sendSelectDataBack();
            return;
        }


        if (CollectionUtils.isEmpty(mSelectUser)) {
            ToastUtils.showShort("请选择");
            return;
        }

        sendSelectDataBack();
    }

    /**
     * Bumps the usage count of each selected user before returning ids, names and avatars, then
     * finishes.
     */
    private void sendSelectDataBack() {
        commonlyUserWay();
        Intent intent = new Intent();
        intent.putExtra("extra.param.obj.key", (Serializable) mSelectUser);
        intent.putExtra("extra.param.obj1.key", mSelectUserName);
        intent.putExtra(USER_PROFILE_URL_IMG,(Serializable)userImgUrls);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Splits selectDGData by type: type 1 goes to the org extras and type 0 to the group extras.
     * Each builder collects "value," pieces and drops the last comma, so orgs A(3) and B(4) give
     * "A,B" and "3,4". For users only the name map is returned. A toast appears if nothing is
     * picked.
     */
    private void sendDGOData() {
        boolean isOrg = CollectionUtils.isNotEmpty(selectDGData);
        boolean isUser = CollectionUtils.isNotEmpty(mSelectUser);
        if (isOrg || isUser) {
            Intent intent = new Intent();
            if (isOrg) {
                StringBuffer sb1 = new StringBuffer();
                StringBuffer sb2 = new StringBuffer();

                StringBuffer sb3 = new StringBuffer();
                StringBuffer sb4 = new StringBuffer();
                for (SelectDepartmentData data : selectDGData) {
                    if (data != null) {
                        if (data.getType() == 1) {
                            sb1.append(data.getName() + ",");
                            sb2.append(data.getId() + ",");
                        } else if (data.getType() == 0) {
                            sb3.append(data.getName() + ",");
                            sb4.append(data.getId() + ",");
                        }
                    }
                }

                // Only the id builder's length is tested. The matching name builder gets the same
                // trim, because both grow in the same branch.
                if (sb2.length() > 0) {
                    intent.putExtra(SelectDGOUserActivity.BACK_SELECT_ORG_NAME, sb1.substring(0, sb1.length() - 1));
                    intent.putExtra(SelectDGOUserActivity.BACK_SELECT_ORG_ID, sb2.substring(0, sb2.length() - 1));
                }

                if (sb4.length() > 0) {
                    intent.putExtra(SelectDGOUserActivity.BACK_SELECT_GROUP_NAME, sb3.substring(0, sb3.length() - 1));
                    intent.putExtra(SelectDGOUserActivity.BACK_SELECT_GROUP_ID, sb4.substring(0, sb4.length() - 1));
                }

            }
            if(isUser){
                intent.putExtra("extra.param.obj1.key", mSelectUserName);
            }

            setResult(RESULT_OK, intent);
            finish();
        }else {
            ToastUtils.showShort("请选择");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Toggles one chip by view key. If the key is already shown, every matching id and type pair
     * is dropped from mSelectGroupsDatas and the view is removed. Otherwise the view is added
     * before the data is appended, so addSingleView still sees an empty list for the first chip
     * and can clear the placeholder.
     */
    private void setSelectUserState(long id, String name, int type) {
        SingleSelectInfo singleSelectInfo = new SingleSelectInfo();
        singleSelectInfo.setId(id);
        singleSelectInfo.setName(name);
        singleSelectInfo.setType(type);

        // An empty view map means no chip exists yet, so the entry is always added.
        if (mHeadUserViewMap != null && !mHeadUserViewMap.isEmpty()) {
            if (mHeadUserViewMap.containsKey(singleSelectInfo.getViewKey())) {//删除
                //遍历更新
                for(int i= mSelectGroupsDatas.size()-1;i>=0;i--){
                    SingleSelectInfo temple = mSelectGroupsDatas.get(i);
                    if(temple.getId()==singleSelectInfo.getId()&&temple.getType()==singleSelectInfo.getType()){
                        mSelectGroupsDatas.remove(i);
                    }
                }
                removeSingleView(singleSelectInfo);

            } else {
                addSingleView(singleSelectInfo);
                mSelectGroupsDatas.add(singleSelectInfo);
            }

        } else {
            addSingleView(singleSelectInfo);
            mSelectGroupsDatas.add(singleSelectInfo);
        }
    }


    private void addSingleView(SingleSelectInfo singleSelectInfo) {
        if (singleSelectInfo == null) {
            return;
        }

        // For the first chip the container is emptied, which removes the placeholder search icon,
        // and the scroll view is attached again.
        if (mSelectGroupsDatas.size() == 0) {
            mSelectedUsersViewLayout.removeAllViews();
            mSelectedUsersViewLayout.addView(mHorizontalScrollView);
        }

        View selectView = getAddView(singleSelectInfo);
        // An unspecified measure gives the chip's natural width, which is added to the running
        // total.
        selectView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int currentViewWidth = selectView.getMeasuredWidth();
        mScroolViewWidth = mScroolViewWidth + currentViewWidth;

        if (!mHeadUserViewMap.containsKey(singleSelectInfo.getViewKey())) {//添加
            mHeadUserViewMap.put(singleSelectInfo.getViewKey(), selectView);
        }

        mScollViewLayout.addView(selectView);
        selectView.setOnClickListener(mViewClick);

        // With a cap of 810px, three 300px chips total 900px. The strip is set to 810px and the
        // rest scrolls.
        int maxWidth = mScreenWidth - mSearchDefaultWidth;
        int viewwidth = (mScroolViewWidth <= maxWidth) ? mScroolViewWidth : maxWidth;
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                viewwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mHorizontalScrollView.setLayoutParams(linearLayoutParams);

        // Posting the scroll waits until the new child and layout params have been laid out, so
        // the scroll can reach the newest chip.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });

    }

    /**
     * 若该view存在
     * 则移除
     * 并更新已选择栏的宽度
     *
     * @param singleSelectInfo
     */
    private void removeSingleView(SingleSelectInfo singleSelectInfo) {
        if (singleSelectInfo == null) {
            return;
        }

        if (mHeadUserViewMap != null && !mHeadUserViewMap.isEmpty()) {
            //包含该view
            View removeView = mHeadUserViewMap.get(singleSelectInfo.getViewKey());
            if (removeView != null) {
                // The chip is measured again the same way as when it was added, so the subtraction
                // matches the width that was added.
                removeView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int currentViewWidth = removeView.getMeasuredWidth();
                mScroolViewWidth = mScroolViewWidth - currentViewWidth;

                mScollViewLayout.removeView(removeView);
                mHeadUserViewMap.remove(singleSelectInfo.getViewKey());

            }
        }

        int maxWidth = mScreenWidth - mSearchDefaultWidth;
        int viewwidth = (mScroolViewWidth <= maxWidth) ? mScroolViewWidth : maxWidth;
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                viewwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mHorizontalScrollView.setLayoutParams(linearLayoutParams);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });

        // When the last chip goes, a search icon is added next to the now-empty scroll view.
        // addSingleView clears both when the next chip arrives.
        if (mSelectGroupsDatas.size() == 0) {
            ImageView view = new ImageView(getBaseContext());
            LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(linearLayoutParams1);
            view.setBackgroundResource(R.mipmap.icon_jw_search_icon);
            view.setPadding(10, 0, 0, 0);
            mSelectedUsersViewLayout.addView(view);
        }
    }


    /**
     * Tapping a chip removes both the chip and the selection behind it, except for locked
     * preselected ids in mode 0. User chips (type 2) drop every matching id from mSelectUser.
     * Other chips drop every selectDGData entry with that id, whichever of the two types it is.
     */
    private View.OnClickListener mViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleSelectInfo singleSelectInfo = (SingleSelectInfo) v.getTag();
            if (singleSelectInfo != null) {
                //点击删除 同时该用户列表条目编辑为非选定
                if (mHeadUserViewMap != null && !mHeadUserViewMap.isEmpty()) {
                    if (im_persion_edit == 0 && CollectionUtils.isNotEmpty(im_init_Add) && im_init_Add.contains(singleSelectInfo.getId())) {
                        return;
                    }

                    if (mHeadUserViewMap.containsKey(singleSelectInfo.getViewKey())) {
                        //遍历更新
                        for(int i= mSelectGroupsDatas.size()-1;i>=0;i--){
                            SingleSelectInfo temple = mSelectGroupsDatas.get(i);
                            if(temple.getId()==singleSelectInfo.getId()&&temple.getType()==singleSelectInfo.getType()){
                                mSelectGroupsDatas.remove(singleSelectInfo);
                            }
                        }
                        removeSingleView(singleSelectInfo);
                    }
                }

                if (singleSelectInfo.getType() == 2) {
                    if (CollectionUtils.isNotEmpty(mSelectUser)) {
                        if (im_persion_edit == 0 && CollectionUtils.isNotEmpty(im_init_Add) && im_init_Add.contains(singleSelectInfo.getId())) {
                            return;
                        }

                        for (int i= mSelectUser.size()-1;i>=0;i--) {
                            long user = mSelectUser.get(i);
                            if (user == singleSelectInfo.getId()) {
                                mSelectUser.remove(i);
                                mSelectUserName.remove(singleSelectInfo.getId());
                            }
                        }
                        mSelectDGOUserAdapter.setDataSelect(mSelectUser);
                        mSelectDGOUserAdapter.notifyDataSetChanged();
                    }
                } else {//部门删除
                    if (CollectionUtils.isNotEmpty(selectDGData)) {
                        for (int i= selectDGData.size()-1;i>=0;i--) {
                            SelectDepartmentData data = selectDGData.get(i);
                            if (data.getId() == singleSelectInfo.getId()) {
                                selectDGData.remove(i);
                            }
                        }
                    }
                }
            }
        }
    };

    private View getAddView(SingleSelectInfo singleSelectInfo) {
        View selectView = LayoutInflater.from(getBaseContext()).
                inflate(R.layout.task_select_user_every_view, null);
        TextView textView = (TextView) selectView.findViewById(R.id.every_user_name_content);
        textView.setText(singleSelectInfo.getName());
        if (singleSelectInfo.getType() == 2) {
            textView.setBackgroundResource(R.drawable.iworker_task_select_user_bg);
        } else if (singleSelectInfo.getType() == 0) {
            textView.setBackgroundResource(R.drawable.iworker_task_select_group_bg);
        } else if (singleSelectInfo.getType() == 1) {
            textView.setBackgroundResource(R.drawable.iworker_task_select_department_bg);
        }

        // The tag carries the SingleSelectInfo, which mViewClick reads back to know what to
        // remove.
        selectView.setTag(singleSelectInfo);
        return selectView;
    }

    /**
     * Hides all three entries, then shows each one named in tabList. An empty list leaves them all
     * hidden. The outside entry is hidden again whenever external invites aren't permitted.
     */
    private void toShowTab(){
        if(mOrgLy==null||mGroupLy==null||mOutsideLy==null){
            return;
        }
        mOrgLy.setVisibility(View.GONE);
        mGroupLy.setVisibility(View.GONE);
        mOutsideLy.setVisibility(View.GONE);


        if(CollectionUtils.isEmpty(tabList)){
            return;
        }
        int size = tabList.size();
        for (int i=0;i<size;i++){
            String state = tabList.get(i);
            if(ORG.equals(state)){
                mOrgLy.setVisibility(View.VISIBLE);
            }else if(GROUP.equals(state)){
                mGroupLy.setVisibility(View.VISIBLE);
            }else if(OUTSIDE.equals(state)){
                mOutsideLy.setVisibility(View.VISIBLE);
            }
        }

        if(!PermissionUtils.canInviteExternal()){
            mOutsideLy.setVisibility(View.GONE);
        }


    }

    /**
     * Values 1, 2 and 3 show org, group and outside alone. Value 4 also shows only outside. Value
     * 5 shows org and outside, 6 shows group and outside, 7 shows all three and 8 shows org and
     * group. Any other value leaves all three hidden.
     */
    private void toShowHold(int layoutType) {
        if(mOrgLy!=null&&mGroupLy!=null&&mOutsideLy!=null){
            mOrgLy.setVisibility(View.GONE);
            mGroupLy.setVisibility(View.GONE);
            mOutsideLy.setVisibility(View.GONE);

            switch (layoutType) {
                case 1:
                    mOrgLy.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mGroupLy.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mOutsideLy.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mOrgLy.setVisibility(View.GONE);
                    mGroupLy.setVisibility(View.GONE);
                    mOutsideLy.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mOrgLy.setVisibility(View.VISIBLE);
                    mOutsideLy.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    mGroupLy.setVisibility(View.VISIBLE);
                    mOutsideLy.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mOrgLy.setVisibility(View.VISIBLE);
                    mGroupLy.setVisibility(View.VISIBLE);
                    mOutsideLy.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    mOrgLy.setVisibility(View.VISIBLE);
                    mGroupLy.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // This permission check runs after the switch, so it overrides every layout value.
        if(!PermissionUtils.canInviteExternal()){
            mOutsideLy.setVisibility(View.GONE);
        }

    }


    /**
     * Runs only if PermissionUtils.isExternal accepts the stored user id, which defaults to 0. It
     * stores every parsed user and saves the comma-joined ids whose state is 0, 1 or 2. For users
     * 10, 11 and 12 with states 1, 3 and 2 it saves "10,12". Errors are ignored.
     */
    private void doBackDetail() {
        boolean canGetLinkman = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        if (canGetLinkman) {
            NetworkLayerApi.requestInterUserList(
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (response != null && response.size() > 0) {
                                List<MyUser> users = new ArrayList<MyUser>();
                                List<Long> stringIds = new ArrayList<>();
                                for (int i = 0; i < response.size(); i++) {
                                    JSONObject jsonObject = response.getJSONObject(i);
                                    MyUser user = UserHelper.userWithDictionary(jsonObject);
                                    if (user != null) {
                                        users.add(user);
                                        if ((user.getState() == 0 || user.getState() == 1 || user.getState() == 2) && !stringIds.contains(user.getId())) {
                                            stringIds.add(user.getId());
                                        }
                                    }
                                }
                                PreferencesUtils.putPreferenceValue("out_company_linkman_user", StringUtils.join(stringIds, ","));
                                DbHandler.addAll(users);


                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    });
        }

    }


    /**
     * Scans mListUser for the first user whose first letter matches, ignoring case, and offsets by
     * the header count. If the first "b" user is at index 4 with one header, the list jumps to row
     * 5. If nothing matches, the list doesn't move.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (mListUser != null) {
            int position = -1;

            for (int i = 0; i < mListUser.size(); i++) {
                MyUser model = mListUser.get(i);
                if (model != null) {
                    String firstWorld = model.getFirstLetter();
                    if (StringUtils.isNotBlank(firstWorld) && firstWorld.substring(0, 1).equalsIgnoreCase(s)) {
                        position = i;
                        break;
                    }
                }

            }

            if (position > -1) {
                mSelectUserLv.setSelection(position + mSelectUserLv.getHeaderViewsCount());
            }
        }
    }

    /**
     * Each selected user is counted under the key id plus "_1", so user 42 uses "42_1". An
     * existing record is incremented inside a Realm transaction; a missing one is created with
     * count 1 and type "1".
     */
    private void commonlyUserWay() {
        for (long userID : mSelectUser) {
            CommonlyUsedModel model = (CommonlyUsedModel) DbHandler.findById(CommonlyUsedModel.class, "id_type", userID + "_1");
            if (model != null) {
                Realm realm = DbHandler.getRealm();
                realm.beginTransaction();
                model.setNumber(model.getNumber() + 1);
                realm.commitTransaction();
            } else {
                model = new CommonlyUsedModel();
                model.setId_type(userID + "_1");
                model.setNumber(1);
                model.setType("1");
                DbHandler.add(model);
            }
        }
    }

    /**
     * Requests the user's details by user_id. On success, user_id and user_name are written into
     * the response, which is replaced by an empty object if null, and it is posted under "user".
     * On error, only those two fields are posted. Both paths finish the activity.
     */
    private void loadUserInfoFromServer(MyUser user) {
        JSONObject userObject = new JSONObject();
        HashMap param = new HashMap<String, Object>() {
            {
                put("user_id", user.getId());
            }
        };
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(URLConstants.GET_USER_INFO_URL), param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response==null){
                    response = new JSONObject();
                }
                response.put("user_id", user.getId());
                response.put("user_name", user.getName());
                userObject.put("user", response);
                backResultModel.setPostValues(userObject.toJSONString());
                ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                eventBusModel.setEventCode(2);
                eventBusModel.setEventObject(backResultModel);
                EventBus.getDefault().post(eventBusModel);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                JSONObject orgObject = new JSONObject();
                orgObject.put("user_id", user.getId());
                orgObject.put("user_name", user.getName());
                userObject.put("user", orgObject);
                backResultModel.setPostValues(userObject.toJSONString());
                ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                eventBusModel.setEventCode(2);
                eventBusModel.setEventObject(backResultModel);
                EventBus.getDefault().post(eventBusModel);
                finish();
            }
        });
    }
}
