/*
 * Shows a paged, searchable list of records that the server returns for a view key, and hands the
 * chosen record or records back as JSON through an EventBus event with code 2 before closing.
 * initView reads the intent extras. When a view key and a BackResultModel are both present, it
 * fetches a template, and a successful parse starts the first refresh. Each refresh or load-more
 * sends view_key, company_id, the page and a filter array built from the search box and the
 * optional property map. In single-select mode a tap sends that row at once. In multi-select mode
 * taps toggle rows in selectModels, and the confirm button merges them into one JSON object keyed
 * by fullName.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ErpBatchDataModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：ERP字段列表工具控件
 */

public class ToolsErpBatchListActivity extends BaseListActivity<ErpBatchDataModel> {
    public static final String TARGET_ITEM = "target_item";
    /**
     * Intent extra holding a serializable map; each of its entries becomes an "eq" filter in every
     * list request.
     */
    public static final String PROPERTY_PARAM = "property_param";
    /**
     * 1-based page number sent as start_index. Load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int current_page = 1;
    private String view_key;
    private TemplateBean templateBean;
    public static String PARAM_VIEW_KEY = "view_key";
    public static String RETURN_RESULT_MODEL = "return_result_model";
    public static String PARAM_VIEW_FULLNAME = "param_view_fullName";
    public static String PARAM_VIEW_NAME = "view_name";
    /**
     * Taken from the view_name extra and shown as the title text.
     */
    public static String name;
    /**
     * Filled with post values and posted as the event object. Without it, initView does not fetch
     * the template.
     */
    private BackResultModel backResultModel;
    /**
     * Chooses between tap-to-return and checkbox selection with a confirm button.
     */
    private boolean multiSelect;
    private EditText searchEditText;
    private Map<String, Object> propertyParam;
    /**
     * Rows picked in multi-select mode, created on the first pick. Rows are matched by id, and the
     * list drives each row's checked state.
     */
    private List<ErpBatchDataModel> selectModels;
    /**
     * The single key under which the picked JSON is wrapped in the posted values.
     */
    private String fullName;

    @Override
    protected String getMiddleTitleText() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ToolsErpPickerListActivity;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        ContentRelativeLayout parentView = new ContentRelativeLayout(getBaseContext());
        parentView.setVisibleBottomLine(false);
        ViewHold viewHold = new ViewHold(parentView);
        return viewHold;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // Each extra is read only when present, so missing extras leave the field defaults
        // untouched.
        if (intent.hasExtra("multi_select"))
            multiSelect = intent.getBooleanExtra("multi_select", false);
        if (intent.hasExtra(PARAM_VIEW_KEY))
            view_key = intent.getStringExtra(PARAM_VIEW_KEY);
        if (intent.hasExtra(RETURN_RESULT_MODEL))
            backResultModel = (BackResultModel) intent.getSerializableExtra(RETURN_RESULT_MODEL);
        if (intent.hasExtra(PARAM_VIEW_FULLNAME))
            fullName = intent.getStringExtra(PARAM_VIEW_FULLNAME);
        if (intent.hasExtra(PARAM_VIEW_NAME)) {
            name= intent.getStringExtra(PARAM_VIEW_NAME);
            setText(name);
        }
        if (intent.hasExtra(PROPERTY_PARAM)) {
            propertyParam = (Map) intent.getSerializableExtra(PROPERTY_PARAM);
        }
        // Loading the list needs both a view key and a result model. The first list request starts
        // from the template response.
        if (StringUtils.isNotBlank(view_key) ){
            if(backResultModel !=  null)
                 getToolsTemplaterForNet();

        }

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The confirm button exists only in multi-select mode; single-select returns on tap.
        if (multiSelect) {
            setRightText(getString(R.string.is_ensure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CollectionUtils.isEmpty(selectModels)) {
                        ToastUtils.showShort(getString(R.string.submit_fail_select_at_least_one));
                        return;
                    }
                    // Order matters here: post values are set before the event is posted, and
                    // finish runs last so the activity closes only after the result is sent.
                    backResultModel.setPostValues(packMultiData(getMultiSendData()));
                    ToolsEventBusModel busModel = new ToolsEventBusModel();
                    busModel.setEventCode(2);
                    busModel.setEventObject(backResultModel);
                    EventBus.getDefault().post(busModel);
                    finish();

                }
            });
        }


    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
    }


    @Override
    public void onRefresh(int refresh_type) {
        // 1: refresh from the top, 2: load the next page
        if (refresh_type == 1) {
            // Refresh restarts at page 1 with cleanData true, so the returned page replaces the
            // current rows.
            current_page = 1;
            getPickerListDataForNet(true);
        } else if (refresh_type == 2) {
            // The page counter is raised before the request, and the error handler undoes it if
            // loading fails.
            current_page++;
            getPickerListDataForNet(false);
        }
    }

    @Override
    protected View addFixedHeadView() {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.tools_header_search_layout, null);
        // This field is read by getKeyWordObject for every list request, so the header must be
        // built before any request runs.
        searchEditText = (EditText) view.findViewById(R.id.search_edit_view);
        ImageView searchImgView = (ImageView) view.findViewById(R.id.imageView3);
        searchImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.clearFocus();
                KeyBoardUtils.closeKeybord(searchEditText, IworkerApplication.getContext());
                // Searching goes through the same path as pull-to-refresh, so results restart at
                // page 1 with the keyword filter applied.
                onRefresh(1);
            }
        });
        return view;
    }

    private void getToolsTemplaterForNet() {
        // Company id comes from preferences with a default of 0L and is unboxed through a Long
        // cast.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        NetworkLayerApi.getTemPlateByViewKey(getViewKeyParam(view_key, company_id), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    templateBean = TemplateBeanHelper.inviteTemplateWithDic(response);
                    if (templateBean != null) {
                        // The spinner and first page load start only once the response parses into
                        // a template.
                        mPullRecycler.setSwipeRefreshing(true);
                        mPullRecycler.onRefresh();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private Map<String, Object> getViewKeyParam(String view_key, long company_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", company_id);
        map.put("view_key", view_key);
        return map;
    }

    private void getPickerListDataForNet(final boolean cleanData) {
        Map<String, Object> map = new HashMap<>();
        // Example body:
        // {"view_key":k,"company_id":c,"start_index":1,"page_size":20,"other_params":[...]}.
        map.put("view_key", view_key);
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        map.put("start_index", current_page);
        map.put("page_size", 20);
        // With a property map, the filters are its "eq" entries plus the keyword. Without one, the
        // keyword filter is the only possible entry.
        if (propertyParam != null) {
            detailPropertyParam(map, propertyParam);
        } else {
            map.put("other_params", getKeyWordParams());
        }
        NetworkLayerApi.getHandlerSelectList(map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
               // The refresh indicator stops before the rows are parsed.
               onRefreshCompleted();
                List<ErpBatchDataModel> list = initErpPickerData(response);
                if (list != null) {
                    // Old rows are cleared only after a new first page arrives, so a failed
                    // refresh keeps the previous rows on screen.
                    if (cleanData)
                        mListData.clear();
                    mListData.addAll(list);
                    notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // Only load-more rolls the page back, so the next attempt asks for the same page;
                // a failed refresh stays at page 1.
                if (!cleanData)
                    current_page--;
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private JSONArray getKeyWordParams() {
        // Returns an empty array when the search box is blank, otherwise an array holding one
        // keyword filter.
        JSONArray mArray = new JSONArray();
        JSONObject keyWordObject = getKeyWordObject();
        if (keyWordObject != null)
            mArray.add(keyWordObject);
        return mArray;
    }

    private JSONObject getKeyWordObject() {
        // Example: typing "ab" gives {"filed":"name","where":"like","value":"ab"}. A blank or
        // whitespace-only box gives null and adds no filter.
        String edit_text = searchEditText.getText().toString();
        if (StringUtils.isNotBlank(edit_text)) {
            JSONObject keyWordObject = new JSONObject();
            keyWordObject.put("filed", "name");
            keyWordObject.put("where", "like");
            keyWordObject.put("value", edit_text);
            return keyWordObject;
        }
        return null;
    }

    private void detailPropertyParam(Map<String, Object> map, Map<String, Object> item) {
        // Example: property map {"type":3} with search "ab" gives
        // [{"filed":"type","where":"eq","value":3},{"filed":"name","where":"like","value":"ab"}].
        // The order of property filters follows the map's iteration order.
        JSONArray mArray = new JSONArray();
        Set<String> keySet = item.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            JSONObject mObject = new JSONObject();
            String key = iterator.next();
            mObject.put("filed", key);
            mObject.put("where", "eq");
            mObject.put("value", item.get(key));
            mArray.add(mObject);
        }
        JSONObject keyWordObject = getKeyWordObject();
        if (keyWordObject != null)
            mArray.add(keyWordObject);
        map.put("other_params", mArray);
    }

    private List<ErpBatchDataModel> initErpPickerData(JSONArray array) {
        // Every row with an "id" key becomes a model. Rows without one are skipped and each
        // triggers a toast, so the returned list may be shorter than the response.
        int size = array.size();
        List<ErpBatchDataModel> backList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ErpBatchDataModel pickerModel = new ErpBatchDataModel();
            JSONObject mObject = array.getJSONObject(i);
            if (mObject.containsKey("id")) {
                pickerModel.setId(mObject.getLongValue("id"));
                if (mObject.containsKey("name"))
                    pickerModel.setName(mObject.getString("name"));
                // When both keys exist, "fullname" wins over "name" because it is applied second.
                if (mObject.containsKey("fullname"))
                    pickerModel.setName(mObject.getString("fullname"));
                if (mObject.containsKey("fill_char"))
                    pickerModel.setFill_char(mObject.getString("fill_char"));
                if (mObject.containsKey("first_char"))
                    pickerModel.setFirst_char(mObject.getString("first_char"));
                // The whole row is kept as a JSON string, and this string is what gets sent back
                // on selection.
                pickerModel.setData(mObject.toJSONString());
                backList.add(pickerModel);
            } else {
                ToastUtils.showShort("数据格式有误");
            }
        }

        return backList;
    }

    private void setSelectModel(ErpBatchDataModel item) {
        // Toggles a row: a selected row with the same id is removed, otherwise the row is
        // appended. The adapter is redrawn either way so check marks update.
        if (item == null) return;
        if (selectModels == null) selectModels = new ArrayList<>();
        // Scanning runs backwards, and the method returns after the first match is removed.
        for (int i = selectModels.size() - 1; i >= 0; i--) {
            ErpBatchDataModel erpBatchDataModel = selectModels.get(i);
            if (erpBatchDataModel != null)
                if (erpBatchDataModel.getId() == item.getId()) {
                    selectModels.remove(erpBatchDataModel);
                    getAdapter().notifyDataSetChanged();
                    return;
                }
        }
        selectModels.add(item);
        getAdapter().notifyDataSetChanged();
    }

    private JSONObject getMultiSendData() {
        // Builds one object whose keys come from the first non-blank selected row. Each key maps
        // to the comma-joined values of all picks, and "pick_array" holds every pick's full JSON.
        // Example: picks {"id":1,"name":"A"} and {"id":2,"name":"B"} give
        // {"id":"1,2","name":"A,B","pick_array":[...]}.
        JSONObject backJsonData = new JSONObject();
        if (CollectionUtils.isEmpty(selectModels)) return backJsonData;
        String templateString = getTemplateString();
        // Without any usable row data there are no keys to fill, so an empty object is returned.
        if (StringUtils.isBlank(templateString)) return backJsonData;
        JSONObject template = JSONObject.parseObject(templateString);
        if (template == null) return backJsonData;
        Set<String> keySet = template.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            backJsonData.put(next, getSelectKeyValue(next));
        }
        JSONArray pickArray = new JSONArray();
        for (ErpBatchDataModel model : selectModels) {
            pickArray.add(JSONObject.parseObject(model.getData()));
        }
        backJsonData.put("pick_array", pickArray);
        return backJsonData;
    }

    private String packMultiData(JSONObject jsonObject) {
        // Wraps the merged data under fullName; a null input is replaced by an empty object so the
        // key is always present.
        JSONObject packData = new JSONObject();
        if (jsonObject == null) {
            packData.put(fullName, new JSONObject());
        } else {
            packData.put(fullName, jsonObject);
        }
        return packData.toJSONString();
    }

    private String getTemplateString() {
        // The first selected row with non-blank data serves as the key template. An empty string
        // means no row has data.
        int size = selectModels.size();
        for (int i = 0; i < size; i++) {
            ErpBatchDataModel model = selectModels.get(i);
            if (model != null) {
                String data = model.getData();
                if (StringUtils.isNotBlank(data)) return data;
            }
        }
        return "";
    }

    private String getSelectKeyValue(String key) {
        // Each selected row fills one comma-separated slot, so positions match the selection order
        // even when a row lacks the key. Example: values A, blank, C build "A," then "," then "C",
        // giving "A,,C". A blank last value leaves a trailing comma, as in "A,B,".
        StringBuffer sendBuffer = new StringBuffer();
        int size = selectModels.size();
        ErpBatchDataModel model;
        JSONObject data;
        String value;
        for (int i = 0; i < size; i++) {
            model = selectModels.get(i);
            if (model == null) {
                // A null model still fills its slot, adding a comma unless it is the last
                // position.
                if (i == size - 1) {
                    sendBuffer.append("");
                } else {
                    sendBuffer.append(",");
                }
                continue;
            } else {
                String jsonString = model.getData();
                if (StringUtils.isBlank(jsonString)) {
                    if (i == size - 1) {
                        sendBuffer.append("");
                    } else {
                        sendBuffer.append(",");
                    }
                    continue;
                }
                data = JSONObject.parseObject(jsonString);
                if (data == null) {
                    if (i == size - 1) {
                        sendBuffer.append("");
                    } else {
                        sendBuffer.append(",");
                    }
                    continue;
                }
                value = data.getString(key);
                if (StringUtils.isBlank(value)) {
                    if (i == size - 1) {
                        sendBuffer.append("");
                    } else {
                        sendBuffer.append(",");
                    }
                } else {
                    if (i == size - 1) {
                        sendBuffer.append(value);
                    } else {
                        sendBuffer.append(value + ",");
                    }
                }
            }
        }
        return sendBuffer.toString();
    }

    class ViewHold extends BaseViewHolder {
        /**
         * Each row is a ContentRelativeLayout without a bottom line; the holder reuses it for name
         * text and check state.
         */
        ContentRelativeLayout showView;

        public ViewHold(View itemView) {
            super(itemView);
            showView = (ContentRelativeLayout) itemView;
            // The navigation arrow is hidden when rows act as checkboxes.
            if (multiSelect) {
                showView.setShowArrow(false);
            }
        }

        @Override
        protected void onItemClick(View v, int position) {
            int size = mListData.size();
            // Ignores clicks whose position is outside the current list.
            if (position < 0 || position >= size) return;
            if (multiSelect) {
                setSelectModel(mListData.get(position));
            } else {
                ErpBatchDataModel erpBatchDataModel = mListData.get(position);
                // Single-select sends the tapped row at once, wrapped under fullName, in the same
                // event form as the multi-select confirm.
                backResultModel.setPostValues(getSendData(erpBatchDataModel));
                ToolsEventBusModel toolsEventModel = new ToolsEventBusModel();
                toolsEventModel.setEventCode(2);
                toolsEventModel.setEventObject(backResultModel);
                EventBus.getDefault().post(toolsEventModel);
                finish();
            }

        }

        private String getSendData(ErpBatchDataModel model) {
            // Example: data {"id":5} with fullName "f" gives {"f":{"id":5}}. Blank data yields an
            // empty string.
            String data = model.getData();
            if (StringUtils.isNotBlank(data)) {
                JSONObject jsonData = JSONObject.parseObject(data);
                JSONObject packData = new JSONObject();
                packData.put(fullName, jsonData);
                return packData.toJSONString();
            } else
                return "";

        }

        @Override
        protected void onBindViewHolder(int position) {
            ErpBatchDataModel erpBatchDataModel = mListData.get(position);

            showView.setLeftTextViewText(erpBatchDataModel.getName());
            // The check mark is cleared first because views are recycled. It is set again only
            // when a selected row shares this row's id.
            showView.setChecked(false);
            if (CollectionUtils.isEmpty(selectModels))
                return;
            int size = selectModels.size();
            for (int i = 0; i < size; i++) {
                ErpBatchDataModel selectModel = selectModels.get(i);
                if (selectModel != null)
                    if (selectModel.getId() == erpBatchDataModel.getId())
                        showView.setChecked(true);
            }
        }
    }
}
