/*
 * Base class for paged timeline lists loaded through NetworkLayerApi.h5PostList. onRefresh builds
 * the request parameters from the launching intent's extras and adds a cursor: since_time 0 for a
 * full reload (type 1), or max_time from the subclass's getLastDataMaxTime when loading more. The
 * response array goes to the subclass's parseData. Subclasses supply the parsing, the cursor and
 * the item views, and the list uses no item decoration.
 */
package com.jw.iworker.module.homepage.ui.report;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class TimeLineActivity<T> extends BaseGrayListActivity<T> {
    @Override
    protected int getActivityTag() {
        return R.integer.TimeLineActivity;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    protected abstract String getLastDataMaxTime();

    /**
     * Copies every extra key into the parameters using Bundle.getString. Extras that are not
     * strings are put in as null values rather than skipped.
     */
    public Map<String, Object> findBundleNetParams() {
        Map<String, Object> params = new HashMap<>();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            Set<String> kesys = bundle.keySet();
            Iterator<String> its = kesys.iterator();
            while (its.hasNext()) {
                String key = its.next();
                String value = bundle.getString(key);
                params.put(key, value);
            }
        }
        return params;
    }

    @Override
    public void onRefresh(int type) {
        Map<String, Object> params = findBundleNetParams();
        // Type 1 clears the list and refreshes the adapter before the request, so old items
        // disappear at once. Any other type keeps them and appends the next page.
        if (type == 1) {
            params.put("since_time", 0);
            mListData.clear();
            notifyDataSetChanged();
        } else {
            // max_time is added only for a non-empty list, which lets getLastDataMaxTime read the
            // last element safely. An empty list sends no cursor at all.
            if (mListData.size() > 0) {
                params.put("max_time", getLastDataMaxTime());
            }
        }
        Response.Listener<JSONArray> ok = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    // An empty page shows the no-more-data toast but is still passed to parseData.
                    // For a non-null response and for null alike, the adapter is then refreshed
                    // and the refresh is marked complete.
                    if (response.size() == 0) {
                        ToastUtils.showNoMoreListData();
                    }
                    parseData(response);
                }
                notifyDataSetChanged();
                onRefreshCompleted();
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volley_error) {
                // On a network error, only the refresh is marked complete, and the list stays as
                // it was.
                onRefreshCompleted();
            }
        };
        NetworkLayerApi.h5PostList(params, ok, error);
    }

    /**
     * 在新的子Activity中实现数据的解析
     * @param response
     */
    protected abstract void parseData(JSONArray response);

    @Override
    protected abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent);

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Returning null means no divider or other item decoration is added to the list.
        return null;
    }


    @Override
    protected abstract String getMiddleTitleText();
}
