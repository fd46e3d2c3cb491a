/*
 * Builds a screen that lists approval templates grouped by folder, loaded from the local database
 * or fetched from the network when the database holds none. For each template, the ids the user
 * picks are kept per flow app type in `chooseFlowList`, which can be seeded from the launching
 * intent. Tapping a row opens a result list screen, and the ids that list sends back arrive as an
 * EventBus event, which updates the last tapped row. Typing in the search box rebuilds the rows
 * from the matching templates, and clearing it restores the folder view. Confirm packs every
 * non-empty selection into JSON and returns it to the caller.
 */
package com.jw.iworker.module.flow.ui.secondary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.jw.iworker.db.model.New.FlowTypeItemModel;
import com.jw.iworker.db.model.New.FlowTypeModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.filter.list.BaseResultListActivity;
import com.jw.iworker.module.filter.list.FlowResultActivity;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.module.flow.ui.helper.FlowFolderHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择审批类型Activity
 */

public class FlowChooseTypeActivity extends BaseActivity {
    public static final int CHOOSE_FLOW_TYPE = 21624;
    public static final String CHOOSE_FLOW_LIST_DATA = "choose_flow_list_data";
    public static final String RESULT_FLOW_COUNT = "flow_count";
    /**
     * Also used as the input intent key in initData, where each array entry is read for
     * "flow_type" and "post_id", the same fields the confirm button writes.
     */
    public static final String RESULT_FLOW_LIST_DATA = "flow_list_data";
    /**
     * Templates whose app type equals this value get no row and are left out of the search source.
     */
    public static final String BACK_SECTION = "backsection";
    private LinearLayout rootLayout;
    private EditText mSearchEt;
    private ImageView clearIv;
    /**
     * The folder list that the full view is rebuilt from whenever the search text becomes empty.
     */
    private List<FlowTypeModel> typeModels = new ArrayList<>();
    /**
     * A flat list of every template that has been given a row, used as the search source. The
     * contains check keeps it free of duplicates across rebuilds.
     */
    private List<FlowTypeItemModel> createItemModels = new ArrayList<>();
    private List<FlowTypeItemModel> searchData = new ArrayList<>();
    /**
     * Maps a flow app type, as computed by FlowFolderHelper, to the ids chosen for that type. Only
     * types with at least one id are kept.
     */
    private HashMap<String, ArrayList<Long>> chooseFlowList = new HashMap<>();
    /**
     * The row tapped last. The event handler writes the returned ids to this row, so a row must
     * have been tapped before an event arrives.
     */
    private ContentRelativeLayout currentClickView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lets onMessageEvent receive the ids chosen on the result screen; it is
        // removed in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_empty_layout;
    }

    @Override
    protected void initView() {
        setText("选择审批");
        findViewById(R.id.show_search_layout).setVisibility(View.VISIBLE);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        clearIv = (ImageView) findViewById(R.id.search_text_clear_iv);
        ListView lv = new ListView(getBaseContext());
        lv.setAdapter(searchAdapter);
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Produces {flow_count, flow_list_data:[{num, flow_type, post_id, name, type}]}.
                // Example: two types with 2 and 3 ids give flow_count 5 and two entries with num 2
                // and 3.
                JSONObject resultJson = new JSONObject();
                JSONArray  DataArray = new JSONArray();
                int flowCount = 0;
                for (Map.Entry<String, ArrayList<Long>> entry : chooseFlowList.entrySet()) {
                    JSONObject jsonObject = new JSONObject();
                    String flowType = entry.getKey();
                    List<Long> idList = entry.getValue();
                    // Types with no ids add nothing to the count or the array.
                    if (CollectionUtils.isEmpty(idList))
                        continue;
                    flowCount += idList.size();

                    jsonObject.put("num",idList.size());
                    jsonObject.put("flow_type",flowType);
                    jsonObject.put("post_id", new JSONArray((List) idList));
                    FlowTypeItemModel flowTypeItemModel = chooseIds2Type.get(flowType);
                    if (flowTypeItemModel != null) {
                        jsonObject.put("name", flowTypeItemModel.getName());
                        // The returned "type" is the template's app type in upper case.
                        jsonObject.put("type", flowTypeItemModel.getApp_type().toUpperCase());
                        DataArray.add(jsonObject);
                    }
                }
                resultJson.put(RESULT_FLOW_COUNT,flowCount);
                resultJson.put(RESULT_FLOW_LIST_DATA,DataArray);
                Intent intent = new Intent();
                intent.putExtra(CHOOSE_FLOW_LIST_DATA, resultJson.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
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
                // Search runs only when templates are known and the text is non-empty. Otherwise
                // the full folder view is rebuilt.
                if (CollectionUtils.isNotEmpty(createItemModels) && s != null && s.length() > 0) {
                    //检索
                    searchData.clear();
                    initDataSearch(s.toString());
                } else {
                    detailFolderShow();
                }
            }
        });
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged with an empty value, which restores
                // the folder view.
                mSearchEt.setText("");
            }
        });
    }

    @Override
    protected void initData() {
        String chooseFlowListData = getIntent().getStringExtra(RESULT_FLOW_LIST_DATA);
        // Restores earlier selections so rows can show their counts and the confirm button returns
        // them again if left unchanged.
        if (StringUtils.isNotBlank(chooseFlowListData)) {
            JSONArray chooseFlowArray = JSONArray.parseArray(chooseFlowListData);
            for (int i = 0; i < chooseFlowArray.size(); i++) {
                JSONObject jsonObject = (JSONObject) chooseFlowArray.get(i);
                String flowType = jsonObject.getString("flow_type");
                JSONArray idsArray = jsonObject.getJSONArray("post_id");
                List<Long> ids  = JSONArray.parseArray(idsArray.toJSONString(),Long.class);
                if (!CollectionUtils.isEmpty(ids)){
                    chooseFlowList.put(flowType,new ArrayList<>(ids));
                }
            }
        }
        KeyBoardUtils.closeKeybord(mSearchEt, this);
        // The cached templates are used when present. The network is called only when the database
        // has none.
        List<FlowTypeModel> typeModelList = DbHandler.findAll(FlowTypeModel.class);
        if (CollectionUtils.isEmpty(typeModelList)) {
            getFlowTypeData();
        } else {
            typeModels.addAll(typeModelList);
            addTypeItems(typeModels);
        }
    }

    /**
     * Uses the stored company id, or 0 if none is stored. The progress dialog is dismissed on both
     * success and failure. On success the folders replace `typeModels` and are saved to the
     * database, so the next opening uses the cache.
     */
    private void getFlowTypeData() {
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", companyId);
        final MaterialDialog mDialog = PromptManager.showIndeterminateProgressDialog(FlowChooseTypeActivity.this, getString(R.string.doing_get_folder_data));
        NetworkLayerApi.getFlowTypeForNet(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                PromptManager.dismissDialog(mDialog);
                if (response != null) {
                    typeModels = JSONArray.parseArray(response.toJSONString(), FlowTypeModel.class);
                    DbHandler.addAll(typeModels);
                    addTypeItems(typeModels);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(mDialog);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * After each folder that produced rows, a spacer is added. Folders without templates add
     * nothing, not even a spacer.
     */
    public void addTypeItems(List<FlowTypeModel> typeModelList) {
        if (CollectionUtils.isEmpty(typeModelList))
            return;
        for (FlowTypeModel ft : typeModelList) {
            boolean need_add_split_line = addTypeItem(ft);
            if (!need_add_split_line) {
                addSplitLine(FlowChooseTypeActivity.this, rootLayout);
            }
        }
    }

    /**
     * Returns true only when the folder has no templates, meaning nothing was added. A header row
     * is added only when the folder name is not blank, so the folder-less model built for search
     * gets none.
     */
    private boolean addTypeItem(FlowTypeModel ft) {
        String folderName = ft.getFolder_name();
        List<FlowTypeItemModel> typeItemList = ft.getTemplate();
        if (CollectionUtils.isEmpty(typeItemList)) {
            return true;
        }
        if (StringUtils.isNotBlank(folderName)) {
            ContentRelativeLayout folderItemLayout = new ContentRelativeLayout(this);
            folderItemLayout.setLeftTextViewText(folderName);
            folderItemLayout.setLeftTextColor(getResources().getColor(R.color.black));
            folderItemLayout.setShowArrow(false);
            rootLayout.addView(folderItemLayout);
        }
        for (FlowTypeItemModel ftm : typeItemList) {
            if (!BACK_SECTION.equals(ftm.getApp_type())) {
                if (!createItemModels.contains(ftm)) {
                    createItemModels.add(ftm);
                }
                ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(FlowChooseTypeActivity.this);
                setFlowTypeItemModelToUi(ftm,contentRelativeLayout);
                rootLayout.addView(contentRelativeLayout);
            }
        }
        return false;
    }

    private HashMap<String,FlowTypeItemModel> chooseIds2Type = new HashMap<>();

    private void setFlowTypeItemModelToUi(FlowTypeItemModel ftm,ContentRelativeLayout contentRelativeLayout){
        contentRelativeLayout.setTag(ftm);
        contentRelativeLayout.setLeftTextViewText(ftm.getName());
        contentRelativeLayout.setLeftImageResource(FlowFolderHelper.getItemIcon(ftm));
        String flowAppType = FlowFolderHelper.getFlowAppType(ftm);
        // A row whose type already has chosen ids shows their count, and its template is recorded
        // for the confirm output.
        if (null != chooseFlowList && chooseFlowList.size() >0 && CollectionUtils.isNotEmpty(chooseFlowList.get(flowAppType))){
            ArrayList<Long> idsArray = chooseFlowList.get(flowAppType);
            chooseIds2Type.put(ftm.getApp_type(),ftm);
            contentRelativeLayout.setRightTextViewText("(" + idsArray.size() + ")");
        }
        contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered so the event sent back from the result screen updates this row's
                // count.
                currentClickView = (ContentRelativeLayout)v;
                FlowTypeItemModel tempModel = (FlowTypeItemModel) v.getTag();
                FilterSubmitModel filterSubmitModel = new FilterSubmitModel();
                // Builds a filter with key "workflow" and one template_id group of type
                // category_multi_select, holding this template's flow app type. The current ids
                // for that type are passed along, or null if none were chosen.
                filterSubmitModel.setKey("workflow");
                ArrayList<FilterSubmitModel.SubmitItemModel> groups = new ArrayList();
                FilterSubmitModel.SubmitItemModel itemModel = new FilterSubmitModel.SubmitItemModel();
                itemModel.setGroup_key("template_id");
                itemModel.setType("category_multi_select");
                ArrayList<String> list = new ArrayList<>();
                String flowAppType = FlowFolderHelper.getFlowAppType(tempModel);
                list.add(flowAppType);
                itemModel.setValues(list);
                groups.add(itemModel);
                filterSubmitModel.setGroups(groups);
                ArrayList<Long> idsArray = chooseFlowList.get(flowAppType);
                BaseResultListActivity.jumpChooseResultActivity(FlowChooseTypeActivity.this, FlowResultActivity.class, filterSubmitModel,idsArray);
            }
        });
    }

    public void addSplitLine(Context mContext, ViewGroup parent) {
        LogTextView line = new LogTextView(mContext);
        // A blank view whose height comes from a dimension resource, used as a gap between
        // folders.
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.list_item_title_padding_top));
        line.setLayoutParams(lineLayoutParams);
        parent.addView(line);
    }

    /**
     * Rebuilds the whole folder view from `typeModels`. `searchData` is cleared first.
     */
    private void detailFolderShow() {
        searchData.clear();
        rootLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(typeModels)) {
            addTypeItems(typeModels);
        }
    }


    private void initDataSearch(String keyWord) {
        for (FlowTypeItemModel itemModel : createItemModels) {
            String name = itemModel.getName();
            // The text matched is the name's lower-cased first letters followed by the name
            // itself, so the keyword can hit either part. The keyword is not lower-cased, so
            // upper-case input can match only the name part.
            String pingyin = StringUtils.getChinesModel(name).getFirstLetter().toLowerCase();
            pingyin += name;
            if (pingyin.contains(keyWord)) {
                searchData.add(itemModel);
            }
        }
        detailSearchView();

    }

    private void detailSearchView() {
        // Wraps the matches in a temporary folder-less model and reuses addTypeItem, so search
        // results get the same click and count behaviour, with no header or spacer.
        rootLayout.removeAllViews();
        FlowTypeModel typeModel = new FlowTypeModel();
        RealmList realmList = new RealmList();
        realmList.addAll(searchData);
        typeModel.setTemplate(realmList);
        addTypeItem(typeModel);
    }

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
            ContentRelativeLayout contentRelativeLayout;
            // A new row stores itself as its tag, so a recycled view is fetched back from that tag
            // and rebound to the current item.
            if (convertView == null) {
                contentRelativeLayout = new ContentRelativeLayout(parent.getContext());
                contentRelativeLayout.setLayoutBackgroud(getResources().getColor(R.color.grey2_dedfe0));
                contentRelativeLayout.setVisibleBottomLine(false);
                contentRelativeLayout.setTag(contentRelativeLayout);
                convertView = contentRelativeLayout;
            } else {
                contentRelativeLayout = (ContentRelativeLayout) convertView.getTag();
            }
            FlowTypeItemModel itemModel = searchData.get(position);
            if (itemModel != null) {
                setFlowTypeItemModelToUi(itemModel, contentRelativeLayout);
            }

            return convertView;
        }

    };

    public static Intent jumpFlowChooseTypeActivity(Activity activity) {
        return new Intent(activity, FlowChooseTypeActivity.class);
    }

    /**
     * 更新当前点击审批类型的已选数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean event) {
        // The event payload is taken to be the list of ids chosen for the row in
        // `currentClickView`.
        ArrayList<Long> eventData = (ArrayList<Long>) event.getData();
        FlowTypeItemModel itemModel  = (FlowTypeItemModel)currentClickView.getTag();
        String flowAppType = FlowFolderHelper.getFlowAppType(itemModel);
        // A non-empty list updates the row's count and stores the ids. An empty list clears the
        // label and removes the type, so confirm leaves it out.
        if (CollectionUtils.isNotEmpty(eventData)){
            currentClickView.setRightTextViewText("(" + eventData.size() + ")");
            chooseIds2Type.put(flowAppType,itemModel);
            chooseFlowList.put(flowAppType,eventData);
        }else {
            currentClickView.setRightTextViewText("");
            if (chooseFlowList.containsKey(flowAppType)){
                chooseFlowList.remove(flowAppType);
            }
        }

    }
    @Override
    protected int getActivityTag() {
        return R.integer.FlowTypeListActivity;
    }
}
