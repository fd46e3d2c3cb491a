/*
 * Lets the user pick one expense bearer, either a department or a direct store, and returns it to
 * the caller as a result. Departments come from the local database when data is first loaded,
 * while stores are requested from the network only the first time that type is chosen in the title
 * chooser. Both lists are cached in modelMap by type name, and the adapter is refilled from that
 * cache whenever typeName changes. Row taps mark the selection on the shared model objects, and
 * the confirm button sends back the chosen id, name and tag.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpenseUndertakeActivity extends BaseActivity {
    /**
     * Intent extra key. When true, the title is plain text with no type chooser, so only
     * departments can be picked.
     */
    public static final String IS_ONLY_SELECT_ORG = "is_only_select_org";
    private ListView undertakeLv;
    private UndertakeAdapter undertakeAdapter;
    /**
     * The row last tapped. It stays set across type switches and is null until a tap, which makes
     * the confirm button show a prompt instead of finishing.
     */
    private UndertakeModel selectModel;
    private final String orgKey = "部门";   // 部门
    private final String storeKey = "直营店";   // 直营店
    /**
     * The type currently shown and the key into modelMap. It starts on departments.
     */
    private String typeName = orgKey;
    /**
     * Cached rows per type key. Stores appear here only after a non-null network reply, so a
     * missing store key means it has not been fetched yet.
     */
    private Map<String,List<UndertakeModel>> modelMap = new HashMap<>();
    private List<String> types = new ArrayList<>();
    private boolean isOnlySelectOrg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is read before super.onCreate, so any setup the base class triggers during that
        // call already sees it.
        if (getIntent() != null){
            isOnlySelectOrg = getIntent().getBooleanExtra(IS_ONLY_SELECT_ORG,false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The chooser offers the types in this order.
        types.add(orgKey);
        types.add(storeKey);
        if (isOnlySelectOrg){
            setText(typeName);
        }else {
            // Tapping the title opens the type chooser, and the callback swaps the list shown.
            setText(typeName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptManager.showCustomMessageBack(ExpenseUndertakeActivity.this, types, new CustomerListActivity.SelectTypeInterFace() {
                        @Override
                        public void getTypeBack(String type) {
                            // Picking the type already shown changes nothing, though the title is
                            // still reset below. For example, the first switch from departments to
                            // stores fetches stores, and a later switch back to stores reads them
                            // from the cache.
                            if (!type.equals(typeName)) {
                                typeName = type;
                                // Only stores are loaded on demand. A failed or null reply leaves
                                // them uncached, so the next pick of stores requests them again.
                                if (!modelMap.containsKey(typeName) && typeName.equals(storeKey)){
                                    getStoreListForNet();
                                }else {
                                    undertakeAdapter.setData(modelMap.get(type));
                                    undertakeAdapter.notifyDataSetChanged();
                                }
                            }
                            // setmTitleShow installs this same chooser listener again along with
                            // the new title text.
                            setmTitleShow(typeName);
                        }
                    });
                }
            });
        }

        undertakeLv = (ListView) findViewById(R.id.undertake_list_layout);
        // handleMyOrganization and the chooser callbacks call undertakeAdapter directly, so it has
        // to exist before they run.
        undertakeAdapter = new UndertakeAdapter();
        undertakeLv.setAdapter(undertakeAdapter);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setRightText(getString(R.string.is_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectModel != null){
                    Intent intent = new Intent();
                    // The result extras are id, name and type, where type carries the tag (1 for a
                    // department, 2 for a store).
                    intent.putExtra("id",selectModel.getId());
                    intent.putExtra("name",selectModel.getName());
                    intent.putExtra("type",selectModel.getTag());
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    ToastUtils.showShort(getString(R.string.is_pleaseSelect));
                }
            }
        });

        undertakeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single choice. A row is marked only when both tag and id match, so a department
                // and a store with equal ids are never marked together. The rows of every cached
                // type are updated.
                if (undertakeAdapter != null && i >= 0) {
                    // The adapter list holds the same objects as modelMap, because setData copies
                    // references. Marking rows in modelMap therefore also updates what the adapter
                    // draws.
                    UndertakeModel model = (UndertakeModel) undertakeAdapter.getItem(i);
                    selectModel = model;
                    for (List<UndertakeModel> modelList : modelMap.values()) {
                        if (modelList == null) {
                            continue;
                        }
                        for (UndertakeModel md_sub : modelList) {
                            int tag = selectModel.getTag();
                            long modelId = selectModel.getId();
                            if (md_sub.getTag() == tag && md_sub.getId() == modelId) {
                                md_sub.setSelect(true);
                            } else {
                                md_sub.setSelect(false);
                            }
                        }
                    }
                    undertakeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        handleMyOrganization();
    }

    private void handleMyOrganization(){
        // Only organizations whose status column equals 1 are listed. An empty result gives an
        // empty list, never null.
        List<MyOrganization> organizations = DbHandler.findAllWithEqual(MyOrganization.class,"status",1L);
        modelMap.put(orgKey,handleOrg(organizations));
        // This shows whichever type is current rather than assuming departments.
        List<UndertakeModel> list = modelMap.get(typeName);
        undertakeAdapter.setData(list);
        undertakeAdapter.notifyDataSetChanged();
    }

    /**
     * Turns each organization into an unselected row with tag 1.
     */
    private List<UndertakeModel> handleOrg(List<MyOrganization> organizationList){
        List<UndertakeModel> modelList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(organizationList)) {
            for (MyOrganization organization : organizationList){
                UndertakeModel model = new UndertakeModel();
                model.setSelect(false);
                model.setId(organization.getId());
                model.setName(organization.getName());
                model.setTag(1);
                modelList.add(model);
            }
        }
        return modelList;
    }

    /**
     * Turns each JSON entry's id and name into an unselected row with tag 2. A null array gives
     * null, which setData treats as an empty list.
     */
    private List<UndertakeModel> handStore(JSONArray jsonArray){
        if (jsonArray != null) {
            List<UndertakeModel> modelList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                UndertakeModel model = new UndertakeModel();
                model.setSelect(false);
                model.setId(jsonObject.getLongValue("id"));
                model.setName(jsonObject.getString("name"));
                model.setTag(2);
                modelList.add(model);
            }
            return modelList;
        }else{
            return null;
        }
    }

    /**
     * Sets the title to str and, unless only departments are allowed, makes it open the type
     * chooser again.
     */
    private void setmTitleShow(String str) {
        if (isOnlySelectOrg){
            setText(str);
        }else {
            setText(str, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptManager.showCustomMessageBack(ExpenseUndertakeActivity.this, types, new CustomerListActivity.SelectTypeInterFace() {
                        @Override
                        public void getTypeBack(String type) {
                            if (!type.equals(typeName)) {
                                typeName = type;
                                if (!modelMap.containsKey(typeName) && typeName.equals(storeKey)){
                                    getStoreListForNet();
                                }else {
                                    undertakeAdapter.setData(modelMap.get(type));
                                    undertakeAdapter.notifyDataSetChanged();
                                }
                            }
                            setmTitleShow(typeName);
                        }
                    });
                }
            });
        }
    }

    private void getStoreListForNet(){
        Map<String,Object> map = new HashMap<>();
        // The company id is read from preferences, with 0 as the default when it is absent.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        map.put("company_id",company_id);
        // The progress dialog is dismissed in both the success and the error callback.
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_requesting));
        NetworkLayerApi.getBaseStore(map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                PromptManager.dismissDialog(dialog);
                if (response != null){
                    List<UndertakeModel> modelList = handStore(response);
                    modelMap.put(storeKey,modelList);
                    // typeName is read when the reply arrives. If the user has already switched
                    // back to departments, the stores are cached but the department list stays on
                    // screen.
                    List<UndertakeModel> list = modelMap.get(typeName);
                    undertakeAdapter.setData(list);
                    undertakeAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(dialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.expense_undertake_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    /**
     * One selectable row. The pair of tag and id identifies it across both types.
     */
    class UndertakeModel implements Serializable{
        private long id;
        private String name;
        /**
         * 1 for a department (handleOrg), 2 for a store (handStore).
         */
        private int tag;
        private boolean select;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Keeps its own list, whose contents setData replaces while sharing the row objects with
     * modelMap.
     */
    class UndertakeAdapter extends BaseAdapter{
        private List<UndertakeModel> undertakeList;

        public UndertakeAdapter(){
            undertakeList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return undertakeList.size();
        }

        @Override
        public Object getItem(int position) {
            return undertakeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the list has no stable ids of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses its ViewHolder, so each view is looked up only once.
            if (convertView == null){
                viewHolder = new ViewHolder();
                convertView = View.inflate(getBaseContext(),R.layout.undertake_select_layout,null);
                viewHolder.selectIv = (ImageView) convertView.findViewById(R.id.select_iv);
                viewHolder.undertakeTitleTv = (TextView) convertView.findViewById(R.id.undertake_title_tv);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            UndertakeModel model = undertakeList.get(position);
            if (model != null){
                viewHolder.undertakeTitleTv.setText(model.getName());
                if (model.isSelect()){
                    viewHolder.selectIv.setVisibility(View.VISIBLE);
                }else{
                    // INVISIBLE keeps the check mark's space, so titles stay aligned whether or
                    // not a row is selected.
                    viewHolder.selectIv.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }

        public void setData(List<UndertakeModel> list){
            // The list is cleared first, so a null list leaves the adapter empty.
            undertakeList.clear();
            if (list != null){
                undertakeList.addAll(list);
            }
        }
        public List<UndertakeModel> getData(){
            return undertakeList;
        }
    }

    class ViewHolder{
        private TextView undertakeTitleTv;
        private ImageView selectIv;
    }

}
