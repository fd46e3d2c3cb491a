/*
 * Pages through the results of a submitted filter and hands each returned data array to the
 * subclass's parse. init reads the FilterSubmitModel and the choose flags from the launching
 * Intent, initView wires the status layout, and onRefresh sends the parameters built by
 * getNetParams. The page counter and the server cache key are state shared between requests. A
 * refresh (action 1) resets both, each non-empty page advances the page, and any response carrying
 * a cache_key replaces the stored one so later pages send it back. init must run before any
 * request, because a null model makes onRefresh stop with a toast.
 */
package com.jw.iworker.module.filter.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseResultListActivity<T> extends BaseGrayListActivity<T> {

    /**
     * Intent extra key for the serialized FilterSubmitModel; init reads it and
     * jumpChooseResultActivity writes it.
     */
    public static String FILTER_SUBMIT_MODEL_INFO = "filter_submit_model_info";

    public static final String IS_CHOOSE_RESULT = "is_choose_result";
    public static final String CHOOSE_IDS = "choose_ids";
    public static final String CHOOSE_RESULT_DATA = "choose_result_data";
    public static final String IS_CHOOSE_MULTI_SELECT = "is_choose_multi_select";
    public static final String RESULT_TITLE = "result_title";
    /**
     * Request code used by jumpChooseResultActivity when it starts the result screen for a result.
     */
    public static final int CHOOSE_RESULT_REQUEST = 2085;
    /**
     * Server cache key from the latest response that had one; cleared to "" on refresh and sent
     * back on later pages.
     */
    private String cache_key;
    private FrameLayout mFlContentContainer;
    private ListStatusLayout mListStatusLayout;
    /**
     * Page to request next; a refresh sets it to 1 and only a non-empty response increments it.
     */
    private int page;
    protected String key;
    protected FilterSubmitModel filterSubmitModel;
    protected boolean isChoose = false;
    protected boolean isMulti = false;
    private int pages;

    @Override
    protected void initView() {
        super.initView();
        // init runs before the views are wired, so the model, key and choose flags are set before
        // a reload click can send a request.
        init();
        mFlContentContainer = (FrameLayout) findViewById(R.id.refresh_layout_container);
        mListStatusLayout = findViewById(R.id.list_status_layout);
        mListStatusLayout.setStatus(4);
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                mListStatusLayout.setStatus(4);
                // A reload always starts over from page 1 with no cache key.
                onRefresh(1);
            }
        });
        View nodataViewForMainSubTitleStyle = ListStatusLayoutUtils.getNodataViewForMainSubTitleStyle(this, 0, "没有符合筛选条件的结果", "请返回尝试其他筛选项");
        mListStatusLayout.setEmptyPage(nodataViewForMainSubTitleStyle);
        mFlContentContainer.setBackgroundColor(Color.WHITE);
    }


    @Override
    public void onRefresh(final int action) {
        // Action 1 is a full refresh; any other action loads the next page with the current page
        // and cache key.
        if (action == 1) {
            cache_key = "";
            page = 1;
        }
        if (filterSubmitModel == null) {
            ToastUtils.showShort("筛选参数异常");
            return;
        }
        NetworkLayerApi.getFilterResultListData(getNetParams(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // parseBaseInfo also stores any new cache_key as a side effect, before the rows
                // are parsed.
                JSONArray json = parseBaseInfo(response);
                if (json != null) {
                    if (json.size() > 0) {
                        List<T> data = parse(json);
                        // The old rows are cleared only once the response arrives, so they stay
                        // visible while a refresh is in flight.
                        if (action == 1) {
                            mListData.clear();
                        }
                        mListData.addAll(data);
                        page++;
                    } else if (mListData.size() == 0) {
                        mPullRecycler.enableLoadMore(false);
                        mPullRecycler.enablePullToRefresh(false);
                    } else {
                        ToastUtils.showNoMoreListData();
                    }
                }
                // Runs even when the response had no data array, so the refresh indicator is
                // always stopped.
                notifyDataSetChanged();
                onRefreshCompleted();
                mListStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                mListStatusLayout.checkListDataIsException(error, mListData);
            }
        });

    }

    /**
     * Returns null when the response or its data key is missing, and the caller then leaves the
     * list unchanged.
     */
    private JSONArray parseBaseInfo(JSONObject response) {
        if (response != null) {
            if (response.containsKey("cache_key")) {
                cache_key = response.getString("cache_key");
            }
            if (response.containsKey("data")) {
                return response.getJSONArray("data");
            }
        }
        return null;
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    public void init() {
        Intent intent = getIntent();
        this.filterSubmitModel = (FilterSubmitModel) intent.getSerializableExtra(FILTER_SUBMIT_MODEL_INFO);
        if (filterSubmitModel == null) {
            ToastUtils.showShort("筛选参数异常");
            return;
        }
        key = filterSubmitModel.getKey();
        isChoose = intent.getBooleanExtra(IS_CHOOSE_RESULT, false);
        isMulti = intent.getBooleanExtra(IS_CHOOSE_MULTI_SELECT, false);
    }

    public Map<String, Object> getNetParams() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("key", filterSubmitModel.getKey());
        // groups is sent as a JSON string rather than as a nested object.
        hashMap.put("groups", JSON.toJSONString(filterSubmitModel.getGroups()));
        if (!TextUtils.isEmpty(cache_key)) {
            hashMap.put("cache_key", cache_key);
        }
        hashMap.put("page", page);
        // Sends 0 when no company id is stored in preferences.
        hashMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        return hashMap;
    }

    protected abstract List<T> parse(JSONArray json);

    /**
     * Always opens the target in multi-select choose mode; the started activity can read the
     * preselected ids under CHOOSE_IDS.
     */
    public static <T> void jumpChooseResultActivity(Activity activity, Class<?> activityCls, FilterSubmitModel filterSubmitModel, ArrayList<Long> chooseIds) {
        Intent intent = new Intent(activity, activityCls);
        intent.putExtra(FILTER_SUBMIT_MODEL_INFO, filterSubmitModel);
        intent.putExtra(IS_CHOOSE_RESULT, true);
        intent.putExtra(IS_CHOOSE_MULTI_SELECT, true);
        intent.putExtra(CHOOSE_IDS, chooseIds);

        activity.startActivityForResult(intent, CHOOSE_RESULT_REQUEST);
    }



}
