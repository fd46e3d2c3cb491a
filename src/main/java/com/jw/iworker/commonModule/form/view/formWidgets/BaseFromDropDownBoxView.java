/*
 * A form row that shows a title and a chosen value, and opens a bottom popup list of options when
 * tapped. What the tap does depends on getDataMethod. "data" copies the cache list and "variable"
 * (or any unrecognised method) copies the info list. "lookup_root_view_key" loads 20-row pages
 * from the network, and "url"/"firstByUrl" hand control to a GetDataByUrlListener, which is
 * expected to call urlShowPop. All paths feed one working list, newFormIdAndNameModels, which the
 * adapter displays; network pages append to it and local search filters a copy of it. Field names,
 * the "all" entry and the data method should be configured before data is parsed or the popup
 * opens.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.FormDropDownValueModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.FromDropDownItemAdapter;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.PullRecycler;
import com.jw.iworker.widget.pullRecycler.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing OnRecyclerRefreshListener lets the popup's pull-to-refresh and load-more gestures
 * reach onRefresh with type 1 or 2.
 */
public class BaseFromDropDownBoxView extends RelativeLayout implements PullRecycler.OnRecyclerRefreshListener {

    private TextView leftTitleTv;
    private TextView downBoxTv;
    private View isRequireIcView;
    private ImageView rightIv;
    private PullRecycler pullRecycler;

    private View entryView;
    private PopupWindow popupWindow;

    /**
     * The current choice: set by a tap in the popup, by dispatchDefaultValue, or from outside
     * through setSelectModel.
     */
    private FormDropDownValueModel selectModel;
    /**
     * Working list bound to the adapter each time the popup shows; refilled from a source list on
     * each tap, or built up page by page from the network.
     */
    private List<FormDropDownValueModel> newFormIdAndNameModels = new ArrayList<>();

    private FromDropDownItemAdapter fromDropDownItemAdapter;

    private String displayField = "name";//显示的字段名称   默认NAME
    private String suggestIdField = "id";//ID字段     默认id
    private String getDataMethod;//取值的数据类型从那里来
    //lookup_root_view_key url firstByUrl variable data
    private String methodKeyStr; // lookup_root_view_key 时，需要的取值方法key
    /**
     * Expected to be a JSON object string; initErpPickerData reads its last key to mark rows, and
     * getDefaultObject falls back to wrapping the raw text.
     */
    private String defaultValue;

    /**
     * Extra request parameters merged into every "url"/"firstByUrl" request by getParams; ignored
     * by the other methods.
     */
    private Map<String, Object> urlParams;
    /**
     * 是否是自动补全
     */
    private boolean isSuggest = false;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Source list for the "data" method, replaced wholesale by setCacheData.
     */
    private List<FormDropDownValueModel> cacheDataFormIdAndNameModels = new ArrayList<>();
    /**
     * Source list for "variable" and for any unrecognised method, replaced by setInfoData.
     */
    private List<FormDropDownValueModel> infoFormIdAndNameModels = new ArrayList<>();
    /**
     * Optional "all" entry from setSelectAllObject; it is prepended to lists only while isShowAll
     * is true.
     */
    private FormDropDownValueModel selectAll;

    private DispatchTragetItemListener dispatchListener;

    /**
     * setData receives the display name picked by dispatchDefaultValue; dispatchTargetItems
     * receives backResultModel after its post values are updated.
     */
    interface DispatchTragetItemListener {
        void setData(String str);

        void dispatchTargetItems(BackResultModel backResultModel);
    }

    private GetDataByUrlListener gdbListener;
    private BackResultModel backResultModel;

    /**
     * Called on a tap in "url"/"firstByUrl" mode once postUrl is non-blank; this view does not
     * open the popup itself on that path.
     */
    interface GetDataByUrlListener {

        void getDataByUrl();

    }

    private boolean isShowAll;
    private String postUrl;
    private View bottomLine;

    public BaseFromDropDownBoxView(Context context) {
        this(context, null);
    }

    public BaseFromDropDownBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setBackResultModel(BackResultModel backResultModel) {
        this.backResultModel = backResultModel;
    }

    /**
     * The shorter constructors chain here, so every construction path runs initView exactly once.
     */
    public BaseFromDropDownBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.from_drop_down_layout, this);
        // The popup content is inflated without a parent and kept, so the one PopupWindow created
        // later reuses the same list and search views.
        entryView = View.inflate(getContext(), R.layout.from_drop_down_pop_layout, null);
        pullRecycler = (PullRecycler) entryView.findViewById(R.id.drop_down_pull_recycler);
        bottomLine = root.findViewById(R.id.layout_bottom_line);
        pullRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        pullRecycler.setRecyclerListener(this);
        searchLayout = (RelativeLayout) entryView.findViewById(R.id.tools_drop_pop_search_layout);
        searchEt = (EditText) entryView.findViewById(R.id.tools_dd_search_et);
        searchTv = (TextView) entryView.findViewById(R.id.tools_drop_pop_search_tv);
        searchTv.setOnClickListener(searchTvClick);
        searchEt.addTextChangedListener(searchWatcher);

        leftTitleTv = (TextView) root.findViewById(R.id.widget_form_left_title);
        downBoxTv = (TextView) root.findViewById(R.id.drop_down_box_layout);
        rightIv = (ImageView) findViewById(R.id.view_right_arrow);
        root.setOnClickListener(downOnclick);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        fromDropDownItemAdapter = new FromDropDownItemAdapter();
        pullRecycler.setAdapter(fromDropDownItemAdapter);
        // Paging gestures start off; setGetDataMethod turns them on only for
        // "lookup_root_view_key".
        pullRecycler.enableLoadMore(false);
        pullRecycler.setSwipeRefreshing(false);
        fromDropDownItemAdapter.setFromDropDownOnItemBack(new FromDropDownItemAdapter.FromDropDownOnItemBack() {
            @Override
            public void onItemBack(FormDropDownValueModel model, int position) {
                // Null items from the adapter are ignored so the current selection stays as it
                // was.
                if (model == null) {
                    return;
                }
                selectModel = model;
                downBoxTv.setText(model.getName());

                // The text and selection always update, but an event with code 2 is posted only
                // when backResultModel is set and the item has a value object.
                if (backResultModel != null) {
                    JSONObject jsonObject = model.getValueObject();
                    if (jsonObject != null) {
                        backResultModel.setPostValues(jsonObject.toJSONString());

                        ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                        eventBusModel.setEventCode(2);
                        eventBusModel.setEventObject(backResultModel);
                        EventBus.getDefault().post(eventBusModel);
                    }
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
        });
        isRequireIcView = findViewById(R.id.widget_form_left_is_require_ic);
    }


    /**
     * 设置是否必填显示
     *
     * @param isRequire true  显示 false  不显示
     */
    public void setIsRequireFlag(boolean isRequire) {
        if (isRequireIcView != null) {
            isRequireIcView.setVisibility(isRequire ? VISIBLE : GONE);
        }
    }

    // 设置数据
    public void setDownBoxTv(String value) {
        downBoxTv.setText(value);
    }


    public void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setSelectModel(FormDropDownValueModel selectModel) {
        this.selectModel = selectModel;
    }


    public FromDropDownItemAdapter getFromDropDownItemAdapter() {
        return fromDropDownItemAdapter;
    }

    public FormDropDownValueModel getSelectFromIdAndNameModel() {
        return selectModel;
    }

    public void setLeftTitleTv(String title) {
        this.leftTitleTv.setText(title);
    }


    //<editor-fold desc="分割线">

    // 搜索字段
    private String searchField;
    private EditText searchEt;
    private RelativeLayout searchLayout;
    private TextView searchTv;

    /**
     * Setting a search field also reveals the search bar; the field decides what local filtering
     * compares and which parameter network search sends.
     */
    public void setSearchField(String searchField) {
        this.searchField = searchField;
        searchLayout.setVisibility(VISIBLE);
    }

    View.OnClickListener downOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyBoardUtils.closeNewKeybord(BaseFromDropDownBoxView.this, getContext());
            // The local modes copy their source list so that filtering and the dismiss-time clear
            // never touch the cached data.
            if ("data".equals(getDataMethod)) {
                newFormIdAndNameModels.clear();
                if(CollectionUtils.isNotEmpty(cacheDataFormIdAndNameModels)){
                    newFormIdAndNameModels.addAll(cacheDataFormIdAndNameModels);
                }
                showPopWind();
            } else if ("variable".equals(getDataMethod)) {
                newFormIdAndNameModels.clear();
                if(CollectionUtils.isNotEmpty(infoFormIdAndNameModels)){
                    newFormIdAndNameModels.addAll(infoFormIdAndNameModels);
                }
                showPopWind();
            } else if ("lookup_root_view_key".equals(getDataMethod)) { // 表单的 根视图
                if (StringUtils.isNotBlank(methodKeyStr)) {
                    newFormIdAndNameModels.clear();
                    showPopWind();
                    onRefresh(1);
                } else {
                    ToastUtils.showShort("没有获取lookup_root_view_key");
                }
            } else if ("url".equals(getDataMethod) || "firstByUrl".equals(getDataMethod)) { // 获取url方式
                // No popup is shown here; with no listener set the tap does nothing at all.
                if (StringUtils.isBlank(postUrl)) {
                    ToastUtils.showShort("没有指定获取数据的URL");
                    return;
                }
                if (gdbListener == null) {
                    return;
                }
                //传出参数
                gdbListener.getDataByUrl();
            } else { // 其他和变量的
                newFormIdAndNameModels.clear();
                if(CollectionUtils.isNotEmpty(infoFormIdAndNameModels)){
                    newFormIdAndNameModels.addAll(infoFormIdAndNameModels);
                }
                showPopWind();
            }
        }
    };


    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a blank box triggers a search, so clearing the text restores the full list;
            // non-blank text waits for the search button.
            if (s == null || StringUtils.isBlank(s.toString())) {
                handleSearchCick();
            }
        }
    };
    View.OnClickListener searchTvClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            handleSearchCick();
        }
    };


    /**
     * Network modes restart from page 1 with an emptied list so the search results replace, rather
     * than extend, the old pages; other modes filter in memory.
     */
    private void handleSearchCick() {
        if ("lookup_root_view_key".equals(getDataMethod) || "url".equals(getDataMethod) || "firstByUrl".equals(getDataMethod)) {
            page = 1;
            newFormIdAndNameModels.clear();
            fromDropDownItemAdapter.setListData(newFormIdAndNameModels);
            fromDropDownItemAdapter.notifyDataSetChanged();
            getMethodDataForNet(1);
        } else {
            handleLocalSearchField();
        }
    }

    /**
     * Keeps rows whose name (when searchField equals displayField) or id (when it equals
     * suggestIdField) contains the keyword; any other searchField yields an empty list. Matching
     * is case-sensitive: with names Apple, Pineapple and Pear, the keyword "apple" keeps only
     * Pineapple. The working list is left intact, so a blank keyword matches every row with a
     * non-null value.
     */
    private void handleLocalSearchField() {
        List<FormDropDownValueModel> filterList = new ArrayList<>();
        if (displayField.equals(searchField)) {
            if (CollectionUtils.isNotEmpty(newFormIdAndNameModels)) {
                String keyWord = searchEt.getText().toString();
                for (FormDropDownValueModel model : newFormIdAndNameModels) {
                    String data = model.getName();
                    if (data != null && data.contains(keyWord)) {
                        filterList.add(model);
                    }
                }
            }
        } else if (suggestIdField.equals(searchField)) {
            if (CollectionUtils.isNotEmpty(newFormIdAndNameModels)) {
                String keyWord = searchEt.getText().toString();
                for (FormDropDownValueModel model : newFormIdAndNameModels) {
                    String data = model.getId();
                    if (data != null && data.contains(keyWord)) {
                        filterList.add(model);
                    }
                }
            }
        }


        // The adapter gets the filtered copy, while newFormIdAndNameModels still holds the
        // unfiltered rows for the next search.
        fromDropDownItemAdapter.setListData(filterList);
        fromDropDownItemAdapter.notifyDataSetChanged();
    }

    private void getMethodDataForNet(final int refreshType) {
        // Each request takes a new sequence number, and a success response whose number is no
        // longer current is dropped, so a slow old page cannot append to a list that a newer
        // search has reset.
        final int seq = ++requestSeq;
        Map<String, Object> params = getParams();
        String urlEnd = getMethodUrlEnd();
        // The blank check comes before the button is disabled, so an early return never leaves
        // search disabled; the bumped sequence still voids any request in flight.
        if (StringUtils.isBlank(urlEnd)) {
            ToastUtils.showShort("没有指定Url");
            return;
        }
        // Search stays disabled while a request runs and is re-enabled by whichever callback
        // handles it.
        if (searchTv != null) {
            searchTv.setEnabled(false);
        }
        NetworkLayerApi.getRelationWorkFlowsList(urlEnd, params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (seq != requestSeq) {
                    return;
                }
                if (searchTv != null) {
                    searchTv.setEnabled(true);
                }
                pullRecycler.onRefreshCompleted();
                // page advances only when rows arrive: after page 1 returns, page is 2 and the
                // next load-more sends start_index 2, while an empty reply leaves page unchanged
                // so the same index is asked again.
                if (CollectionUtils.isNotEmpty(response)) {
                    page++;
                    List<FormDropDownValueModel> list = initErpPickerData(response);
                    // 加载更多时不再插入“全部”项
                    if (refreshType != 2) {
                        if (BaseFromDropDownBoxView.this.isShowAll && getSelectAllObject() != null) {
                            list.add(0, getSelectAllObject());
                        }
                    }
                    newFormIdAndNameModels.addAll(list);
                    fromDropDownItemAdapter.setListData(newFormIdAndNameModels);
                }
                fromDropDownItemAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (searchTv != null) {
                    searchTv.setEnabled(true);
                }
                ToastUtils.showShort(error.getMessage());
                pullRecycler.onRefreshCompleted();
            }
        });
    }

    /**
     * Returns a relative endpoint: a fixed handler path for the lookup method, or "rewrite/" plus
     * postUrl for the url methods; any other method gives null, which getMethodDataForNet rejects
     * with a toast.
     */
    private String getMethodUrlEnd() {
        String url = null;
        if ("lookup_root_view_key".equals(getDataMethod)) {
            url = "erp_client_tools/handler_select_list.json";
        } else if ("url".equals(getDataMethod) || "firstByUrl".equals(getDataMethod)) {
            url = "rewrite/" + postUrl;
        }
        return url;
    }

    private Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // The stored company id is cast to Long, so the preference must hold a Long; 0 is sent
        // when none is stored.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        params.put("start_index", page);
        params.put("page_size", 20);
        params.put("company_id", company_id);
        if ("lookup_root_view_key".equals(getDataMethod)) {
            params.put("view_key", methodKeyStr);
        } else if ("url".equals(getDataMethod) || "firstByUrl".equals(getDataMethod)) {
            if (urlParams != null) {
                params.putAll(urlParams);
            }
        }
        String text = searchEt.getText().toString();
        // Url methods send the text under the search field's own name, while the lookup method
        // sends it as keyword together with the field name as filter.
        if (StringUtils.isNotBlank(searchField) && StringUtils.isNotBlank(text)) {
            if ("url".equals(getDataMethod) || "firstByUrl".equals(getDataMethod)) {
                params.put(searchField, text);
            } else {
                params.put("keyword", text);
                params.put("filter", searchField);
            }
        }
        return params;
    }
    //</editor-fold>


    private String defaultValueKey;
    private String defaultValueCondition;
    private int page = 1;
    /**
     * Incremented per network request; responses compare against it to detect that they are stale.
     */
    private int requestSeq;

    /**
     * Turns a JSONArray into list models. A plain string element becomes an object with id "0" and
     * the string as display text. Object rows lacking the display field are skipped with a toast
     * each. Example with defaults: ["A", {"name":"B","id":"7"}, {"title":"C"}] yields A with id
     * "0" and B with id "7", and one toast for the third element.
     */
    public List<FormDropDownValueModel> initErpPickerData(JSONArray jsonArray) {
        if (StringUtils.isNotBlank(defaultValue)) {
            try {
                JSONObject json = JSONObject.parseObject(defaultValue);
                Set<String> keySet = json.keySet();
                // When defaultValue has several keys, the last one in iteration order wins; a
                // blank defaultValue leaves whatever key an earlier call stored.
                for (String key : keySet) {
                    defaultValueKey = key;
                    defaultValueCondition = json.getString(key);
                }
            } catch (Exception e) {
            }
        }
        int length = jsonArray.size();
        List<FormDropDownValueModel> mList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            FormDropDownValueModel model = new FormDropDownValueModel();
            Object object = jsonArray.get(i);
            if (object == null) {
                continue;
            }
            JSONObject j = null;
            if (object instanceof String) {
                j = new JSONObject();
                // The configured field names are used so the wrapped string is read back by the
                // same lookups as object rows.
                j.put(getSuggestIdField(), "0");
                j.put(getDisplayField(), object);
            } else {
                j = jsonArray.getJSONObject(i);
            }
            if (j == null) {
                continue;
            }
            model.setValueObject(j);
            // Rows holding the default key get that key's value stored as their standard flag.
            if (StringUtils.isNotBlank(defaultValueKey) && j.containsKey(defaultValueKey)) {
                model.setIsStandard(j.getString(defaultValueKey));
            }
            if (TextUtils.isEmpty(suggestIdField)) {
                suggestIdField = "id";
            }
            if (j.containsKey(getDisplayField())) {
                String name = j.getString(getDisplayField());
                model.setName(name);
                if (j.containsKey(getSuggestIdField())) {
                    String id = j.getString(getSuggestIdField());
                    model.setId(id);
                }
                mList.add(model);
            } else {
                ToastUtils.showShort("数据格式有误");
            }
        }
        return mList;
    }

    /**
     * 显示popupwindow
     */
    private void showPopWind() {

        if (fromDropDownItemAdapter != null) {
            fromDropDownItemAdapter.setListData(newFormIdAndNameModels);
        }
        if (popupWindow == null) {
            int height = ViewUtils.dip2px(400);
            popupWindow = new PopupWindow(entryView, LayoutParams.MATCH_PARENT, height) {
                @Override
                public void showAsDropDown(View anchor) {
                    // The height override only affects showAsDropDown calls; on API 24+ it fills
                    // the space below the anchor, so with a 2000 px screen and anchor bottom at
                    // 600 the height becomes 1400.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Rect rect = new Rect();
                        anchor.getGlobalVisibleRect(rect);
                        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
                        int adjustHeight = screenHeight - rect.bottom;
                        super.setHeight(adjustHeight);
                    }
                    super.showAsDropDown(anchor);
                }
            };
            popupWindow.setAnimationStyle(R.style.menu_animation);
            // A background drawable together with outside-touchable lets touches outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // Dimming casts the context to Activity, so the view must live in an Activity context.
            PopWindowViewHelper.setLayoutAlpha((Activity) getContext(), 0.3f);
            // On first creation the popup is shown here, so the isShowing check further down skips
            // a second show.
            popupWindow.showAtLocation(BaseFromDropDownBoxView.this, Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    PopWindowViewHelper.setLayoutAlpha((Activity) getContext(), 1f);
                    // Suggest mode and the lookup method keep their rows between openings; the
                    // other modes refill on each tap, so clearing them is harmless.
                    if (!BaseFromDropDownBoxView.this.isSuggest) {
                        if (!"lookup_root_view_key".equals(BaseFromDropDownBoxView.this.getDataMethod)) {
                            newFormIdAndNameModels.clear();
                        }
                    }
                    if (searchEt != null) {
                        // Clearing the box also fires the search watcher, which runs the
                        // blank-text search path.
                        searchEt.setText("");
                    }
                    pullRecycler.onRefreshCompleted();
                }
            });
        }
        // Reopening an existing popup re-applies the dimming that the dismiss listener undid.
        if (!popupWindow.isShowing()) {
            PopWindowViewHelper.setLayoutAlpha((Activity) getContext(), 0.3f);
            popupWindow.showAtLocation(BaseFromDropDownBoxView.this, Gravity.BOTTOM, 0, 0);
        }

    }



    public void setMethodKeyData(String methodKeyStr) {
        this.methodKeyStr = methodKeyStr;
    }

    /**
     * mList must not be null; the "all" entry is prepended only if setShowAll(true) and
     * setSelectAllObject ran before this call.
     */
    public void setCacheData(List<FormDropDownValueModel> mList) {
        cacheDataFormIdAndNameModels.clear();
        cacheDataFormIdAndNameModels.addAll(mList);
        if (isShowAll && getSelectAllObject() != null) {
            cacheDataFormIdAndNameModels.add(0, getSelectAllObject());
        }

    }

    public void setInfoData(List<FormDropDownValueModel> mList) {
        infoFormIdAndNameModels.clear();
        infoFormIdAndNameModels.addAll(mList);
        if (isShowAll && getSelectAllObject() != null) {
            infoFormIdAndNameModels.add(0, getSelectAllObject());
        }
    }

    public void setDisplayField(String displayField) {
        this.displayField = displayField;
    }

    /**
     * A blank field name falls back to "name" here without changing the stored value.
     */
    public String getDisplayField() {
        if (StringUtils.isBlank(this.displayField)) {
            return "name";
        }
        return displayField;
    }

    public void setSuggestIdField(String suggestIdField) {
        this.suggestIdField = suggestIdField;
    }

    public String getSuggestIdField() {
        if (StringUtils.isBlank(this.suggestIdField)) {
            return "id";
        }
        return suggestIdField;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Returns null for a blank value; text that fails to parse is wrapped as {displayField: text}
     * instead of being dropped.
     */
    public JSONObject getDefaultObject() {
        if (StringUtils.isBlank(this.defaultValue)) {
            return null;
        }
        JSONObject object = null;
        try {
            object = JSONObject.parseObject(defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            object = new JSONObject();
            object.put(getDisplayField(), defaultValue);
        }
        return object;
    }

    /**
     * Picks a default from the local list ("data" or "variable" only) by keeping rows whose values
     * match every non-blank pair in jsonObject. Example: {"id":"3","type":""} against rows with
     * ids 1 and 3 keeps row 3; "type" is skipped because it is blank. If every value is blank, the
     * list is nulled at the last key and nothing is selected.
     */
    public void dispatchDefaultValue(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        List<FormDropDownValueModel> dataList = null;
        if ("data".equals(getDataMethod)) {
            dataList = new ArrayList<>(cacheDataFormIdAndNameModels);
        } else if ("variable".equals(getDataMethod)) {
            dataList = new ArrayList<>(infoFormIdAndNameModels);
        }
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        Set<String> keySet = jsonObject.keySet();
        boolean isBreak = false;
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = jsonObject.getString(key);
            if (StringUtils.isBlank(value)) {
                if (!isBreak && !iterator.hasNext()) {
                    dataList = null;
                }
                continue;
            }
            isBreak = true;
            dataList = matchDataByKey(key, value, dataList);
        }

        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        // When several rows match, the first one in list order is chosen.
        FormDropDownValueModel selectModel = dataList.size() >= 1 ? dataList.get(0) : null;
        if (selectModel == null) {
            return;
        }
        this.selectModel = selectModel;
        String name = selectModel.getName();
        // dispatchListener must be set once a match is found.
        dispatchListener.setData(name);
        downBoxTv.setText(name);

        // Unlike a tap in the popup, this path reports through dispatchTargetItems instead of
        // posting an EventBus event.
        if (backResultModel != null) {
            JSONObject value = this.selectModel.getValueObject();
            if (value == null) {
                return;
            }
            backResultModel.setPostValues(value.toJSONString());

            dispatchListener.dispatchTargetItems(backResultModel);
        }

    }


    /**
     * Returns a filtered copy, walking backward so removals do not shift unvisited indexes. Values
     * compare as strings, so a number 3 in a row matches "3", and rows without a value object are
     * kept.
     */
    private List<FormDropDownValueModel> matchDataByKey(String key, String value, List<FormDropDownValueModel>
            dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            return dataList;
        }
        List<FormDropDownValueModel> temList = new ArrayList<>(dataList);
        int size = temList.size();
        for (int i = size - 1; i >= 0; i--) {
            FormDropDownValueModel value1 = temList.get(i);
            if (value1 == null) {
                continue;
            }
            JSONObject jsonObject = value1.getValueObject();
            if (jsonObject == null) {
                continue;
            }
            if (!value.equals(jsonObject.getString(key))) {
                temList.remove(value1);
            }
        }
        return temList;
    }

    /**
     * Suggest mode is switched on even when the text is blank; only JSON array text replaces the
     * info list, and other JSON is ignored.
     */
    public void setSuggestVariable(String variable) {
        isSuggest = true;
        if (StringUtils.isBlank(variable)) {
            return;
        }

        if (JSON.parse(variable) instanceof JSONArray) {
            JSONArray array = JSON.parseArray(variable);
            List<FormDropDownValueModel> valueModels = initErpPickerData(array);
            setInfoData(valueModels);
        }

    }

    /**
     * Only the lookup method pages through results by gesture; every other method has
     * pull-to-refresh and load-more turned off.
     */
    public void setGetDataMethod(String getDataMethod) {
        this.getDataMethod = getDataMethod;
        if (pullRecycler == null) {
            return;
        }
        if ("lookup_root_view_key".equals(getDataMethod)) {
            pullRecycler.enableLoadMore(true);
            pullRecycler.enablePullToRefresh(true);
        } else {
            pullRecycler.enableLoadMore(false);
            pullRecycler.enablePullToRefresh(false);
        }
    }

    private FormDropDownValueModel getSelectAllObject() {
        return selectAll;
    }

    /**
     * The entry reads ids and names with the current field names, so setSuggestIdField and
     * setDisplayField should be called first; blank input gives an entry whose id and name are
     * null.
     */
    public void setSelectAllObject(String selectAllObject) {
        selectAll = new FormDropDownValueModel();
        JSONObject jsonObject = null;
        if (StringUtils.isBlank(selectAllObject)) {
            jsonObject = new JSONObject();
        } else {
            jsonObject = JSONObject.parseObject(selectAllObject);
        }
        String id = jsonObject.getString(getSuggestIdField());
        String name = jsonObject.getString(getDisplayField());
        selectAll.setId(id);
        selectAll.setName(name);
        selectAll.setValueObject(jsonObject);

    }

    /**
     * Type 1 resets to page 1, empties the list and shows the spinner before fetching; type 2
     * fetches the current page and appends; other values do nothing.
     */
    @Override
    public void onRefresh(int refreshType) {
        // 1: 下拉刷新  2: 加载更多
        if (refreshType == 1) {
            page = 1;
            newFormIdAndNameModels.clear();
            fromDropDownItemAdapter.notifyDataSetChanged();
            pullRecycler.setSwipeRefreshing(true);
            getMethodDataForNet(refreshType);
            return;
        }
        if (refreshType == 2) {
            getMethodDataForNet(refreshType);
            return;
        }


    }

    /**
     * A blank URL is ignored, so the previously set URL stays in use.
     */
    public void setPostUrl(String postUrl) {
        if (StringUtils.isBlank(postUrl)) {
            return;
        }
        this.postUrl = postUrl;
    }

    public void setShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public String getGetDataMethod() {
        return getDataMethod;
    }

    public void setDataPropertyListener(GetDataByUrlListener gdbListener) {
        this.gdbListener = gdbListener;
    }

    public void setUrlParams(Map params) {
        this.urlParams = params;
    }

    /**
     * Entry point for url mode after getDataByUrl: it opens the popup empty and loads page 1 into
     * it.
     */
    public void urlShowPop() {
        newFormIdAndNameModels.clear();
        showPopWind();
        onRefresh(1);
    }

    public void setDispatchListener(DispatchTragetItemListener dispatchListener) {
        this.dispatchListener = dispatchListener;
    }


    public void setBottomLineVisible(boolean isVisible) {
        if (bottomLine == null) {
            return;
        }
        if (isVisible) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }
}
