/*
 * Shows a picker of flow types that can be created. On start it reads an optional "param" map, a
 * sticky MyFlow event and a relation flag, then requests the company's flow folders from the
 * network. Each folder's templates are filtered, and a folder of the most-clicked types that are
 * permitted and present in the response is put first. The folders are then drawn into rootLayout
 * through CreateItemTypeListUtil. Typing in the search box replaces the folders with name or
 * first-letter matches from createItemModels, and empty text brings the folders back.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.CreateItemModel;
import com.jw.iworker.db.model.New.FolderModel;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowTemplate;
import com.jw.iworker.db.model.New.PreferFlowTypeModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.expectbill.ToolsCreateActualReturnedActivity;
import com.jw.iworker.module.flow.ui.helper.FlowFolderHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.CreateItemTypeListUtil;
import com.jw.iworker.util.CreateItemUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
* 流程类型选择界面
* */
public class FlowTypeListActivity extends BaseActivity {

    @Override
    protected int getActivityTag() {
        return R.integer.FlowTypeListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_empty_layout;
    }

    private static final String TAG = "FlowTypeListActivity";
    /**
     * Caps the database query at 5 rows; rows dropped later for missing permission or absence from
     * the response can leave fewer on screen.
     */
    private static final int RESULT_COUNT = 5;//显示最常用的个数

    /**
     * Set only when the intent carries "param". A non-null, non-empty map hides back-section
     * templates and is passed on to every item click.
     */
    private Map<String, Object> paramMap;//参数

    private MyFlow mMyFlow;

    /**
     * Value of a template's app_type that detailTypeData treats separately.
     */
    public static final String BACK_SECTION = "backsection";//定义流程类型的字段

    public static String RELATION_WORKFLOW_CREATE = "relation_workflow_create";
    private String relationWorkflowCreate;

    /**
     * Folders in display order; detailTypeData fills it and puts the preferred folder at index 0.
     */
    private List<FolderModel> folderModels = new ArrayList<>();

    /**
     * Flat list of every kept template across all folders, used as the search source.
     */
    private List<CreateItemModel> createItemModels = new ArrayList<>();

    /**
     * Matches for the current query. It is rebuilt for each non-empty query and also backs
     * searchAdapter.
     */
    private List<CreateItemModel> searchData = new ArrayList<>();

    private EditText mSearchEt;

    private ImageView clearIv;

    private LinearLayout rootLayout;

    @Override
    protected void initView() {
        setText(getString(R.string.create_flow));
        findViewById(R.id.show_search_layout).setVisibility(View.VISIBLE);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        clearIv = (ImageView) findViewById(R.id.search_text_clear_iv);
        searchListView = new ListView(getBaseContext());

        searchListView.setAdapter(searchAdapter);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the network response arrives createItemModels is empty, so typing just
                // redraws the (still empty) folder view.
                if (CollectionUtils.isNotEmpty(createItemModels) && s != null && s.length() > 0) {
                    // initDataSearch only appends, so old matches must be cleared first.
                    searchData.clear();
                    initDataSearch(s.toString());
                } else {
                    //如果为空或者为0 则显示所有的
                    detailFolderShow();
                }
            }
        });
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which restores the folder view.
                mSearchEt.setText("");
            }
        });
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent.hasExtra("param")) {
            paramMap = (Map<String, Object>) intent.getSerializableExtra("param");
        }

        // Removes every sticky event, not just MyFlow, so a later opening of this screen sees null
        // unless a new event is posted.
        mMyFlow = EventBus.getDefault().getStickyEvent(MyFlow.class);
        EventBus.getDefault().removeAllStickyEvents();
        relationWorkflowCreate = intent.getStringExtra(RELATION_WORKFLOW_CREATE);
        KeyBoardUtils.closeKeybord(mSearchEt, this);
        // Runs last because detailTypeData reads relationWorkflowCreate and mMyFlow, which are set
        // above.
        getFlowTypeData();
    }

    /**
     * 获取点击次数最多的RESULT_COUNT个流程
     */
    private List<CreateItemModel> getPreferFlow() {
        // Rows with the highest clickCount, at most RESULT_COUNT of them.
        List<PreferFlowTypeModel> preferFlowTypes = DbHandler.findTopElements(PreferFlowTypeModel.class, "clickCount", RESULT_COUNT);
        List<CreateItemModel> data = new ArrayList<>();

        for (PreferFlowTypeModel flowTypeModel : preferFlowTypes) {
            int flowIcon = 0;
            boolean flowPermission = true;
            Class flowClass = null;
            boolean isBuiltin = false;//内置流程类型
            // Four built-in ids get a fixed icon, permission key and activity; any other id is
            // handled as a custom flow template.
            if (flowTypeModel.getId() == CreateItemUtils.AFR_INDEX || flowTypeModel.getId() == CreateItemUtils.LEAVE_INDEX
                    || flowTypeModel.getId() == CreateItemUtils.EXPENSE_APPLY_INDEX || flowTypeModel.getId() == CreateItemUtils.RETURNED_MONEY_INDEX) {
                isBuiltin = true;
            }
            if (isBuiltin) {
                if (flowTypeModel.getId() == CreateItemUtils.AFR_INDEX) {
                    flowIcon = R.mipmap.icon_flow_afr_create_item;
                    flowPermission = PermissionUtils.isModuleVisible("flow.afr.disable");
                    flowClass = CreateExpenseActivity.class;
                } else if (flowTypeModel.getId() == CreateItemUtils.LEAVE_INDEX) {//请假流程
                    flowIcon = R.mipmap.icon_flow_leave_create_item;
                    flowPermission = PermissionUtils.isModuleVisible("flow.leave.disable");
                    flowClass = NewLeaveActivity.class;
                } else if (flowTypeModel.getId() == CreateItemUtils.EXPENSE_APPLY_INDEX) {//费用申请
                    flowIcon = R.mipmap.icon_flow_expense_apply_create_item;
                    flowPermission = PermissionUtils.isModuleVisible("flow.feeapply.disable");
                    flowClass = CreateExpenseApplyActivity.class;
                } else if (flowTypeModel.getId() == CreateItemUtils.RETURNED_MONEY_INDEX) {//实际收款
                    flowIcon = R.mipmap.icon_flow_return_money_create_item;
                    flowPermission = PermissionUtils.isModuleVisible("flow.backsection.disable");
                    flowClass = ToolsCreateActualReturnedActivity.class;
                }
            } else {
                flowIcon = R.mipmap.icon_flow_custom_create_item;
                // A custom flow counts only while its id is among the cached custom templates.
                flowPermission = getCustomFlowPermission(flowTypeModel.getId());
                flowClass = CreateCustomFlowActivity.class;
            }
            // Skipping here keeps forbidden types out of the preferred folder; CreateItemModel is
            // built only for permitted rows.
            if (!flowPermission) {
                continue;
            }
            CreateItemModel createItemModel = CreateItemUtils.setCreateItemParam(flowTypeModel, flowIcon, flowClass);
            data.add(createItemModel);
        }
        return data;
    }


    /**
     * 获取自定义流程权限 true 显示 false 不显示
     */
    private boolean getCustomFlowPermission(long flowId) {
        // Starts false, so a missing cache or an empty template list hides the custom flow.
        boolean customFlowPermission = false;

        List<MyBaseAll> baseAlls = DbHandler.findAll(MyBaseAll.class);

        List<MyFlowTemplate> myFlowTemplates;
        if (CollectionUtils.isNotEmpty(baseAlls)) {
            // Only the first cached MyBaseAll record is consulted.
            MyBaseAll myBaseAll = baseAlls.get(0);
            myFlowTemplates = myBaseAll.getCustom_flows();
            if (CollectionUtils.isNotEmpty(myFlowTemplates)) {
                for (MyFlowTemplate myFlowTemplate : myFlowTemplates) {
                    if (myFlowTemplate.getId() == flowId) {
                        customFlowPermission = true;
                        break;
                    }
                }
            }
        }
        return customFlowPermission;
    }

    /*获取流程类型*/
    private void getFlowTypeData() {
        /*获得CompanyId*/
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);

        // A local map that shadows the paramMap field; it carries only the request parameters.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("company_id", companyId);

        boolean isNeedAudit = false;//判断是否关联创建
        // Relation creation is requested only when all hold: apptype 12, audit needed and
        // audit_state "1". Apptype 12 with audit_state "0" sends no flag.
        if (mMyFlow != null && mMyFlow.getApptype() == 12 && mMyFlow.is_need_audit()) {
            if ("1".equals(mMyFlow.getAudit_state())) {
                isNeedAudit = true;
            }
        }

        if (isNeedAudit) {
            paramMap.put("is_relation_create", "true");
        }

        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.doing_get_folder_data));

        NetworkLayerApi.getFlowTypeForNet(paramMap, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The dialog is dismissed on both the success and error paths.
                PromptManager.dismissDialog(materialDialog);
                Log.e(TAG, "onResponse: " + response);
                // A null or empty response leaves the screen without folders.
                if (CollectionUtils.isNotEmpty(response)) {
                    detailTypeData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    private void detailTypeData(JSONArray response) {
        int length = response.size();
        List<CreateItemModel> createAllItemModels = new ArrayList<>();//所有的，获取经常使用的流程时用
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = response.getJSONObject(i);
            FolderModel folderModel = FlowFolderHelper.updateFolderWithDic(jsonObject);
            // A folder whose parsed template list is null is dropped entirely. A folder whose
            // templates are all filtered out is still added, with an empty list.
            if (folderModel != null && folderModel.getTemplate() != null) {
                List<CreateItemModel> itemModels = new ArrayList<>();//存放的数据类型
                for (CreateItemModel itemModel : folderModel.getTemplate()) {
                    if (BACK_SECTION.equals(itemModel.getApp_type())) {//单独处理实际收款
                        // 若关联审批 回款不用于创建流程
                        if (StringUtils.isBlank(relationWorkflowCreate) && CollectionUtils.isEmpty(paramMap) && mMyFlow == null) {//非关联审批
                            createItemModels.add(itemModel);//添加到搜索栏里面的集合数
                            itemModels.add(itemModel);
                            createAllItemModels.add(itemModel);
                        }
                    } else {
                        createItemModels.add(itemModel);//添加到搜索栏里面的集合数
                        itemModels.add(itemModel);
                        createAllItemModels.add(itemModel);
                    }
                }
                // Replaces the folder's templates with the filtered list so hidden back-section
                // items do not show.
                folderModel.setTemplate(itemModels);
                folderModels.add(folderModel);
            }
        }
        //获取经常使用的 RESULT_COUNT 个流程
        List<CreateItemModel> preferFlowData = getPreferFlow();
        List<CreateItemModel> preferFlow = new ArrayList<>();//经常使用的 预留数据
        // Keeps preferred items in clickCount order but only those whose itemId equals some kept
        // template_id. A preferred id 7 with no template 7 in the response is dropped.
        for (CreateItemModel createItemPreferModel : preferFlowData) {
            for (CreateItemModel createItemModel : createAllItemModels) {
                if (createItemPreferModel.getItemId() == createItemModel.getTemplate_id()) {//匹配在进行存储
                    preferFlow.add(createItemPreferModel);
                    break;
                }
            }
        }
        if (CollectionUtils.isNotEmpty(preferFlow)) {
            FolderModel folderModel = new FolderModel();
            folderModel.setTemplate(preferFlow);
            folderModel.setFolderName(getResources().getString(R.string.flow_prefer_type));
            // Inserted at the front so it renders above the server folders.
            folderModels.add(0, folderModel);
        }
        detailFolderShow();
    }

    /**
     * 拆解模型数据数据显示在页面
     */
    private void detailFolderShow() {
        // Clearing first prevents duplicated sections when switching between search and folder
        // views.
        rootLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(folderModels)) {
            int length = folderModels.size();
            for (int i = 0; i < length; i++) {
                FolderModel folderModel = folderModels.get(i);
                List<CreateItemModel> data = folderModel.getTemplate();
                // The last argument is the MyFlow b_id, or 0 when there is no MyFlow.
                CreateItemTypeListUtil.addTypeItems(this, rootLayout, true, folderModel.getFolderName(),
                        data, true, paramMap, relationWorkflowCreate, mMyFlow == null ? 0 : mMyFlow.getB_id());
            }
        }
    }


    private void initDataSearch(String content) {//搜索
        for (CreateItemModel itemModel : createItemModels) {
            String name = itemModel.getItemName();
            // The query is matched case-sensitively against the lowercase first letters joined to
            // the full name. With letters "ab" and name "X" the text is "abX", so "bX" matches
            // across the join as well as "ab" and "X".
            String pinyin = StringUtils.getChinesModel(name).getFirstLetter().toLowerCase();
            if (pinyin.concat(name).contains(content)) {
                searchData.add(itemModel);
            }
        }
        detailSearchView();
    }

    private void detailSearchView() {//显示搜索结果
        rootLayout.removeAllViews();
        // Results are drawn as one untitled section, and unlike the folder view no b_id is passed.
        CreateItemTypeListUtil.addTypeItems(this, rootLayout, false, "", searchData,
                false, paramMap, relationWorkflowCreate);
    }

    private ListView searchListView;
    BaseAdapter searchAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return searchData.size();
        }

        @Override
        public Object getItem(int position) {
            return searchData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row view holds itself as its tag, so a recycled convertView can be cast back to
            // ContentRelativeLayout.
            View view;
            ContentRelativeLayout item;
            if (convertView == null) {
                item = new ContentRelativeLayout(parent.getContext());
                item.setLayoutBackgroud(getResources().getColor(R.color.grey2_dedfe0));
                item.setVisibleBottomLine(false);
                item.setTag(item);
                view = item;
            } else {
                view = convertView;
                item = (ContentRelativeLayout) convertView.getTag();
            }

            // A null entry leaves the recycled row showing its previous content.
            final CreateItemModel createItemModel = searchData.get(position);
            if (createItemModel != null) {
                item.setLeftTextViewText(createItemModel.getItemName());
                item.setLeftImageResource(createItemModel.getItemIcon());
                item.setShowArrow(false);
                item.setLeftTextColor(getBaseContext().getResources().getColor(R.color.colorPrimary));
                // The listener is reset on each bind so a recycled row opens the item now at this
                // position.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CreateItemTypeListUtil.clickIntentProcess(FlowTypeListActivity.this, createItemModel, paramMap, relationWorkflowCreate, mMyFlow == null ? 0 : mMyFlow.getB_id());
                    }
                });
            }
            return view;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
