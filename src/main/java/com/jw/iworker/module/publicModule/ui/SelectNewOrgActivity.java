/*
 * Lets the user pick departments, either from an expandable organisation tree (optionally with
 * staff) or from a flat department list. The result goes back as an activity result or, when a
 * `BackResultModel` is passed in, as an `EventBus` event. `initView` reads the launch extras to
 * fix the mode and flags and creates the one adapter that mode uses. `initData` then fills the
 * tree from the Realm organisation and user tables, or fills the list from the local database
 * followed by a server check. `initEvent` wires row clicks and the confirm button. Tree selections
 * collect in `mHasSelectOrg` and list selections in `mHasSelectData`, and confirm converts
 * whichever one the mode uses.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.addressList.help.OrganizationHelp;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.adapter.SelectDepartmentAdapter;
import com.jw.iworker.module.publicModule.ui.adapter.SelectOrgAdapter;
import com.jw.iworker.module.publicModule.ui.bean.OrgNode;
import com.jw.iworker.module.publicModule.ui.bean.SelectDepartmentData;
import com.jw.iworker.db.model.TaskFlowAssignModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectNewOrgActivity extends BaseActivity {
    //是否仅列出下级部门
    public static final String IS_SELECT_LOWER_ORG_BOOLEAN = "is_select_lower_org_boolean";
    //选择下级阶段的列表
    public static final String IS_SELECT_LOWER_ORG = "is_select_lower_org";
    // 已经选择用于编辑列表
    public static final String IS_HAS_SELECT_ORG_DATA = "is_has_select_org_data";

    /**
     * Only the presence of this extra matters: its boolean value is read and then overwritten with
     * true.
     */
    public static final String IS_SINGLE_SELELCT = "is_single_select";

    /**
     * Passing this extra also forces tree mode, whatever `SELECT_ORG_MODEL_TYPE` asked for.
     */
    public static final String IS_SHOW_STAFF = "is_show_staff";

    /**
     * Carries a `ModelType` value, read back through `getExtras().get` and cast.
     */
    public static final String SELECT_ORG_MODEL_TYPE = "select_org_model_type";
    /**
     * The rows of list mode. Item clicks index into it, so it must match what `mDepartAdapter`
     * shows.
     */
    private List<SelectDepartmentData> mSelectList;
    private ListView mOrgListView;
    private OrgNode<MyUser> orgTree;
    /**
     * Root of the tree, with id 0 and the company name. It is rebuilt on each `checkUserChange`
     * call and handed to the adapter only after users are attached.
     */
    private OrgNode<MyOrganization> companyNode;
    private SelectOrgAdapter mMyOrgAdapter;
    private SelectDepartmentAdapter mDepartAdapter;
    /**
     * The user query and its listener are kept as fields so `onDestroy` can detach the listener.
     */
    private RealmResults userRealms;
    private RealmChangeListener userChangeListener;
    private Intent intent;
    private boolean mOnlyLowOrg = false;
    private boolean singleSelect = false;
    /**
     * Tree-mode selection, toggled by `setOrgSelect` and converted by `spellSendData` or
     * `sendToolsSelectOrg` on confirm.
     */
    private List<OrgNode<MyUser>> mHasSelectOrg = new ArrayList<>();

    /**
     * Tree-mode ids passed to the adapter to limit the tree when only lower departments may be
     * chosen.
     */
    private List<Long> mLowerOrg;

    /**
     * List-mode rows supplied by the caller when only lower departments may be chosen; they
     * replace the database load.
     */
    private List<TaskFlowAssignModel> mLocatData;

    /**
     * When present, results are posted on `EventBus` instead of, or besides, the activity result.
     */
    private BackResultModel backResultModel;

    public enum ModelType {
        /**
         * 树状显示
         */
        tree_model,
        /**
         * 数组形显示
         */
        list_model
    }

    private ModelType modelType = ModelType.tree_model;

    /**
     * List-mode selection, seeded from `IS_HAS_SELECT_ORG_DATA` so an earlier choice can be
     * edited.
     */
    private ArrayList<SelectDepartmentData> mHasSelectData = new ArrayList<>();
    private boolean showStaff = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.select_org_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.SelectNewOrgActivity;
    }


    @Override
    protected void initView() {
        // The meaning of `IS_SELECT_LOWER_ORG` depends on the mode read just above. In tree mode
        // it holds Long ids; in list mode it holds `TaskFlowAssignModel` rows.
        intent = getIntent();
        if (intent.getExtras() != null) {
            if (intent.hasExtra(SELECT_ORG_MODEL_TYPE)) {
                modelType = (ModelType) intent.getExtras().get(SELECT_ORG_MODEL_TYPE);
            }
            if (intent.hasExtra(IS_SELECT_LOWER_ORG_BOOLEAN)) {
                mOnlyLowOrg = intent.getBooleanExtra(IS_SELECT_LOWER_ORG_BOOLEAN, false);
            }
            if (intent.hasExtra(IS_HAS_SELECT_ORG_DATA)) {
                mHasSelectData.addAll((ArrayList<SelectDepartmentData>) intent.getSerializableExtra(IS_HAS_SELECT_ORG_DATA));
            }
            if (mOnlyLowOrg) {
                if (modelType == ModelType.tree_model) {
                    mLowerOrg = (ArrayList<Long>) intent.getExtras().get(IS_SELECT_LOWER_ORG);
                } else if (modelType == ModelType.list_model) {
                    mLocatData = (ArrayList<TaskFlowAssignModel>) intent.getExtras().get(IS_SELECT_LOWER_ORG);
                    mSelectList = new ArrayList<SelectDepartmentData>();
                }
            }
        }
        Intent intent = getIntent();
        // These later extras override the mode chosen above. `IS_SHOW_STAFF` and
        // `RETURN_RESULT_MODEL` both force tree mode, and `RETURN_RESULT_MODEL` also hides staff.
        if (intent.hasExtra(IS_SHOW_STAFF)) {
            showStaff = intent.getBooleanExtra(IS_SHOW_STAFF, true);
            modelType = ModelType.tree_model;
        }
        if (intent.hasExtra(IS_SINGLE_SELELCT)) {
            singleSelect = intent.getBooleanExtra(IS_SINGLE_SELELCT, false);
            singleSelect = true;
        }
        if (intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)) {
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
            modelType = ModelType.tree_model;
            showStaff = false;
        }
        setText(getResources().getString(R.string.is_select_department));
        mOrgListView = (ListView) findViewById(R.id.org_List);

        // Only the adapter for the final mode is created; the other stays null. The rest of the
        // class therefore branches on `modelType` before touching an adapter.
        if (modelType == ModelType.tree_model) {
            mMyOrgAdapter = new SelectOrgAdapter(getBaseContext(), orgTree);
            mMyOrgAdapter.setShowStaff(showStaff);
            mOrgListView.setAdapter(mMyOrgAdapter);
        } else if (modelType == ModelType.list_model) {
            mDepartAdapter = new SelectDepartmentAdapter(getBaseContext());
            mOrgListView.setAdapter(mDepartAdapter);
        }
    }

    @Override
    protected void initData() {

        if (modelType == ModelType.tree_model) {
            checkUserChange();
        } else if (modelType == ModelType.list_model) {

            thiListModelInitialize();

            if (CollectionUtils.isNotEmpty(mHasSelectData)) {
                mDepartAdapter.setHasSelectData(mHasSelectData);
                mDepartAdapter.notifyDataSetChanged();
            }
        }
    }


    private SelectOrgAdapter.SelectOrgBack mSelectOrgBack;
    /**
     * Builds the tree in two stages. First it copies every organisation out of Realm, maps them by
     * id and links child organisations to their parents. Then it queries users filtered on state
     * and `is_external`, and finishes the tree only when that query's change listener fires. If no
     * organisation record with id 0 is stored, it returns early: no listener is registered and the
     * adapter never receives a tree.
     */
    private void checkUserChange() {
        companyNode = new OrgNode<>(0L, 0L, GlobalVariableUtils.getCompanyName());
        MyOrganization storedOrganization = (MyOrganization) DbHandler.findById(MyOrganization.class, 0);
        if(storedOrganization == null){
            return;
        }
        // `copyFromRealm` gives unmanaged copies, so the tree can keep these objects without
        // holding live Realm references.
        MyOrganization myOrganization = DbHandler.getRealm().copyFromRealm(storedOrganization);
        companyNode.setSource(myOrganization);
        companyNode.setExpanded(true);
        RealmResults orgRealms = DbHandler.findAll(MyOrganization.class);
        List<MyOrganization> orgs = DbHandler.getRealm().copyFromRealm(orgRealms);
        Map orgMap = OrganizationHelp.getOrgMap(orgs);
        Map userMap = OrganizationHelp.getUserMap(orgs);
        OrganizationHelp.matchOrgAndOrg(orgMap, orgs);
        userRealms = DbHandler.findResultWithFilterUserList(MyUser.class, "state", -1, "is_external", false);
        userChangeListener = new RealmChangeListener() {
            @Override
            public void onChange(Object o) {
                // The listener removes itself on its first call, so the tree and click handler are
                // built once even if the user table changes later.
                userRealms.removeChangeListener(this);
                List<MyUser> users = DbHandler.getRealm().copyFromRealm(userRealms);
                OrganizationHelp.matchOrgAndUser(userMap, users);
                OrganizationHelp.buildTreeNode(companyNode, userMap, orgMap);

                // A row tap takes one of three paths. With a result model and single select,
                // tapping a non-leaf node posts event code 2 with {"org":{"org_id","org_name"}}
                // and closes at once. When only lower departments are allowed, the node's id and
                // name go back in the activity result and the screen closes. Otherwise the node's
                // selection is toggled and the list redrawn.
                mSelectOrgBack = new SelectOrgAdapter.SelectOrgBack() {
                    @Override
                    public void convertViewClick(int position, View view) {
                        OrgNode node = (OrgNode) mMyOrgAdapter.getItem(position);
                        if (backResultModel != null && singleSelect && !node.isLeaf()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("org_id", node.getId());
                            jsonObject.put("org_name", node.getName());
                            JSONObject jsonObject2 = new JSONObject();
                            jsonObject2.put("org", jsonObject);
                            backResultModel.setPostValues(jsonObject2.toJSONString());
                            ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                            eventBusModel.setEventCode(2);
                            eventBusModel.setEventObject(backResultModel);
                            EventBus.getDefault().post(eventBusModel);
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                        if (mOnlyLowOrg) {
                            Intent intent = new Intent();
                            intent.putExtra("resout_orgID", node.getId());
                            intent.putExtra("resout_orgName", node.getName());
                            intent.putExtra("is_select_resout", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            setOrgSelect(node);
                            PermissionUtils.getLowerDepartmentIds(node.getId());
                            mMyOrgAdapter.setHasSelectData(mHasSelectOrg);
                            mMyOrgAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void openArrowIvClick(int position, View view) {
                        // Arrow taps only expand or collapse a node; they never change the
                        // selection.
                        mMyOrgAdapter.expandOrCollapse(position);
                    }
                };

                // Limits selectable nodes to `mLowerOrg` before the data is set.
                if (mOnlyLowOrg) {
                    mMyOrgAdapter.SelectLowerOrg(mLowerOrg);
                }
                mMyOrgAdapter.setSelectOrgBacl(mSelectOrgBack);
                mMyOrgAdapter.setData(companyNode);
                mMyOrgAdapter.notifyDataSetChanged();
            }
        };
        userRealms.addChangeListener(userChangeListener);
    }


    /**
     * With caller-supplied rows, nothing is loaded. Otherwise local rows are shown first for an
     * immediate list, and the server check may redraw it afterwards.
     */
    private void thiListModelInitialize() {
        if (mOnlyLowOrg) {
            mSelectList = setHasSelectData(mLocatData);
            if (CollectionUtils.isNotEmpty(mSelectList)) {
                mDepartAdapter.setData(mSelectList);
                mDepartAdapter.notifyDataSetChanged();
            }

        } else {
            getOrgDataForLocal();
            getOrgDataForService();
        }
    }

    private void getOrgDataForLocal() {
        // Only organisations with status 1 are listed. An empty result leaves the adapter
        // untouched.
        List<MyOrganization> orgRealms = DbHandler.findAllWithEqual(MyOrganization.class, "status", 1l);
        if (orgRealms != null && orgRealms.size() > 0) {
            showOrgSelectMode(orgRealms);
        }
    }

    private void getOrgDataForService() {
        NetworkLayerApi.checkOrgChange(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The list is reloaded from the database only when the server answers with "ret"
                // true. Errors are ignored, so the locally loaded rows stay on screen.
                if (response != null && response.getBoolean("ret")) {
                    List<MyOrganization> orgRealms = DbHandler.findAllWithEqual(MyOrganization.class, "status", 1l);
                    showOrgSelectMode(orgRealms);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void showOrgSelectMode(List<MyOrganization> myDepartments) {
        // Replaces `mSelectList`, which item clicks index into. The adapter is updated only when
        // the new list has rows.
        mSelectList = setSelectDepartmentData(myDepartments);
        if (CollectionUtils.isNotEmpty(mSelectList)) {
            mDepartAdapter.setData(mSelectList);
            mDepartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvent() {
        //标题栏左侧按钮
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only list mode needs this listener; tree-mode taps arrive through `SelectOrgBack`.
        if (modelType == ModelType.list_model) {
            mOrgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The bounds check keeps a tap from indexing past `mSelectList` if it and the
                    // adapter ever differ in length.
                    if (position >= 0 && position < mSelectList.size()) {
                        SelectDepartmentData departData = mSelectList.get(position);
                        if (departData != null) {
                            toDoSelectData(departData);
                            if (mDepartAdapter != null && mHasSelectData != null) {
                                mDepartAdapter.setHasSelectData(mHasSelectData);
                                mDepartAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }

        // The confirm button is omitted for single select with a result model, because there a
        // department tap already finishes the screen. Multi-select with a result model sends
        // through `EventBus`; every other case returns an activity result.
        if (backResultModel == null || !singleSelect) {
            setRightText(R.string.is_positive_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backResultModel != null && !singleSelect) {
                        sendToolsSelectOrg();
                    } else {
                        sendSelectData();
                    }
                }
            });
        }

    }

    /**
     * 选择所有的下级部门
     */
    private List<SelectDepartmentData> setHasSelectData(List<TaskFlowAssignModel> dataList) {
        // Turns caller rows into unselected department rows of type 1, skipping null entries. Null
        // or empty input gives an empty list.
        List<SelectDepartmentData> assignMods = new ArrayList<SelectDepartmentData>();
        if (CollectionUtils.isNotEmpty(dataList)) {
            for (TaskFlowAssignModel model : dataList) {
                if (model == null) {
                    continue;
                }
                SelectDepartmentData departData = new SelectDepartmentData();
                departData.setId(model.getId());
                departData.setName(model.getName());
                departData.setType(1);
                departData.setIsSelected(false);
                assignMods.add(departData);
            }
        }
        return assignMods;
    }

    private List<SelectDepartmentData> setSelectDepartmentData(List<MyOrganization> myDepartments) {
        // Type 1 is the same value `spellSendData` gives non-leaf nodes, so list and tree results
        // share one meaning for departments.
        List<SelectDepartmentData> assignMods = new ArrayList<SelectDepartmentData>();
        if (CollectionUtils.isNotEmpty(myDepartments)) {
            for (MyOrganization myDepartment : myDepartments) {
                SelectDepartmentData departData = new SelectDepartmentData();
                departData.setId(myDepartment.getId());
                departData.setName(myDepartment.getName());
                departData.setType(1);
                departData.setIsSelected(false);
                assignMods.add(departData);
            }
        }
        return assignMods;
    }

    /**
     * 切换节点在已选列表中的选中状态
     */
    private void setOrgSelect(OrgNode<MyUser> data) {
        // In single select the list is cleared before the toggle, so a tap never removes the node.
        // For example, with [A] selected, tapping A clears the list and adds A again, leaving [A];
        // tapping B leaves [B]. In multi-select, membership uses `OrgNode` equality: tapping a
        // node already present removes it, otherwise it is appended.
        if (data != null) {
            if (singleSelect) {
                if (mHasSelectOrg != null) {
                    mHasSelectOrg.clear();
                }
            }

            if (CollectionUtils.isEmpty(mHasSelectOrg)) {
                mHasSelectOrg.add(data);
            } else {

                if (mHasSelectOrg.contains(data)) {
                    mHasSelectOrg.remove(data);
                } else {
                    mHasSelectOrg.add(data);
                }
            }
        }
    }

    private void toDoSelectData(SelectDepartmentData data) {
        // Toggles by id. With ids [5, 7] selected, tapping 7 leaves [5] and tapping 9 gives [5,
        // 9]. The `break` right after `remove` is required: continuing the for-each over a list
        // just modified would throw `ConcurrentModificationException`.
        if (data != null) {
            if (CollectionUtils.isNotEmpty(mHasSelectData)) {
                boolean isTrue = false;
                for (SelectDepartmentData mData : mHasSelectData) {
                    if (mData.getId() == data.getId()) {
                        isTrue = true;
                        mHasSelectData.remove(mData);
                        break;
                    }
                }
                if (!isTrue) {
                    mHasSelectData.add(data);
                }
            } else {
                if (mHasSelectData != null) {
                    mHasSelectData.add(data);
                } else {
                    mHasSelectData = new ArrayList<>();
                    mHasSelectData.add(data);
                }
            }
        }
    }

    /**
     * An empty selection only shows a toast and keeps the screen open. Both modes return the rows
     * as a parcelable list under "extra.param.type.key".
     */
    private void sendSelectData() {
        if (modelType == ModelType.tree_model) {

            if (CollectionUtils.isEmpty(mHasSelectOrg)) {
                ToastUtils.showShort("请选择部门");
            } else {
                ArrayList<SelectDepartmentData> mList = spellSendData(mHasSelectOrg);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("extra.param.type.key", mList);
                setResult(RESULT_OK, intent);
                finish();
            }

        } else if (modelType == ModelType.list_model) {
            if (CollectionUtils.isEmpty(mHasSelectData)) {
                ToastUtils.showShort("请选择部门");
            } else {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("extra.param.type.key", mHasSelectData);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    private void sendToolsSelectOrg() {
        // Ids and names are joined with commas in selection order. For example, nodes (3, "A") and
        // (8, "B") give org_id "3,8" and org_name "A,B". The event uses code 2, and the screen
        // closes without setting an activity result.
        if (CollectionUtils.isEmpty(mHasSelectOrg)) {
            ToastUtils.showShort("请选择");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject infoObj = new JSONObject();
        StringBuffer orgId = new StringBuffer();
        StringBuffer orgName = new StringBuffer();
        for (int i = 0; i < mHasSelectOrg.size(); i++) {
            OrgNode<MyUser> node = mHasSelectOrg.get(i);
            String name = node.getName();
            long id = node.getId();
            if (i == 0) {
                orgId.append(id);
                orgName.append(name);
            } else {
                orgId.append("," + id);
                orgName.append("," + name);
            }
        }
        infoObj.put("org_id", orgId);
        infoObj.put("org_name", orgName);
        jsonObject.put("org", infoObj);
        backResultModel.setPostValues(jsonObject.toJSONString());
        ToolsEventBusModel model = new ToolsEventBusModel();
        model.setEventCode(2);
        model.setEventObject(backResultModel);
        EventBus.getDefault().post(model);
        finish();
    }

    /**
     * Leaf nodes become type 0 rows with only an id and name. Non-leaf nodes become type 1 rows
     * carrying their own members plus, when the node has children, the members of lower
     * departments.
     */
    private ArrayList<SelectDepartmentData> spellSendData(List<OrgNode<MyUser>> orgNodeList) {
        ArrayList<SelectDepartmentData> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(orgNodeList)) {
            for (OrgNode node : orgNodeList) {
                SelectDepartmentData data = new SelectDepartmentData();
                data.setId(node.getId());
                data.setName(node.getName());

                if (node.isLeaf()) {
                    data.setType(0);
                } else {
                    data.setType(1);

                    Map<Long, String> itemList = getCurrentOrgUser(node);

                    List<Long> idList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();

                    if (itemList != null && itemList.size() > 0) {
                        // Ids and names are appended from the same key in the same step, so index
                        // i of the id list always matches index i of the name list. The order
                        // across users follows the map's iteration order.
                        for (Long key : itemList.keySet()) {
                            idList.add(key);
                            nameList.add(itemList.get(key));
                        }
                    }

                    if (CollectionUtils.isNotEmpty(node.getShowAllchildren())) {

                        Map<Long, String> subOrgUserMap = getLowOrgUser(node);
                        if (subOrgUserMap != null && subOrgUserMap.size() > 0) {
                            for (Long key : subOrgUserMap.keySet()) {
                                idList.add(key);
                                nameList.add(subOrgUserMap.get(key));
                            }
                        }
                    }

                    data.setmHasUserUserList(nameList);
                    data.setmHasUserIdList(idList);
                }
                list.add(data);
            }
        }

        return list;
    }

    /**
     * 获取下级所有部门中成员的ID和name
     *
     * @param data
     */
    private Map<Long, String> getLowOrgUser(OrgNode<MyUser> data) {
        // A null node yields an empty map. Otherwise the map comes straight from `PermissionUtils`
        // and may be null, which is why `spellSendData` checks for null before iterating.
        Map<Long, String> currentUser = new HashMap<Long, String>();
        if (data != null) {
            currentUser = PermissionUtils.getLowerDepartmentUsersIDAndNames(data.getId());
        }
        return currentUser;
    }

    /**
     * 获取当前组织中的人员数据
     *
     * @param data
     */
    private Map<Long, String> getCurrentOrgUser(OrgNode<MyUser> data) {
        // Same contract as `getLowOrgUser`, but limited to users directly in this department.
        Map<Long, String> currentUser = new HashMap<Long, String>();
        if (data != null) {
            currentUser = PermissionUtils.getCurrentDepartmentUserIdAndName(data.getId());
        }

        return currentUser;
    }

    @Override
    protected void onDestroy() {
        // The listener exists only in tree mode after the company record was found, hence the null
        // check. Detaching it stops Realm from rebuilding the tree of a destroyed screen.
        if (userRealms != null && userChangeListener != null) {
            userRealms.removeChangeListener(userChangeListener);
        }
        super.onDestroy();
    }

}
