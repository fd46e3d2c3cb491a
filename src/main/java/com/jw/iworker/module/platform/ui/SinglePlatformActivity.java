/*
 * Lists the messages of one platform, chosen by the id and title in the starting intent, and opens
 * a tapped message in WebViewActivity. Loading is paged by timestamp, ten items at a time.
 * initData does a first load that replaces the list, pulling down fetches items newer than the top
 * item, and loading more fetches items older than the bottom item. loadDataFromServer takes the
 * timestamp bound from the adapter's current first or last item, prepareParams turns it into
 * request parameters, and the response callback merges the parsed results into the adapter. The
 * adapter is created only when an intent is present, and loadDataFromServer returns early without
 * it.
 */
package com.jw.iworker.module.platform.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.Helper.PlatformHelper;
import com.jw.iworker.db.model.New.MyPlatform;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.platform.ui.adapter.SinglePlatformAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SinglePlatformActivity extends BaseActivity {

    private RecyclerView.LayoutManager mLayoutManager;

    private SinglePlatformAdapter mSinglePlatformAdapter;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private long mPlatformId;
    private String mPlatformTitle;
    private List<MyPlatform> mData;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_single_platform_layout;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.SinglePlatformActivity;
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (getIntent() == null) {
            setText(getString(R.string.is_platform_title));
        } else {
            // Without the extra the id stays -1, and -1 is still sent as platform_id.
            mPlatformId = getIntent().getLongExtra("platform_id", -1);
            mPlatformTitle = getIntent().getStringExtra("platform_title");
            setText(mPlatformTitle);
            mSinglePlatformAdapter = new SinglePlatformAdapter(this);
            swipeRefreshLayout.setAdapter(mSinglePlatformAdapter);
            mSinglePlatformAdapter.setOnItemClickListener(new RecyclerItemClick() {
                @Override
                public void onItemClick(int i) {
                    // The web view receives the message's id, the platform title rather than a
                    // message title, the MODEL source type and a sharing flag.
                    final MyPlatform platform = mSinglePlatformAdapter.getDataWithPosition(i);
                    Intent intent = new Intent();
                    intent.putExtra("id",platform.getId());
                    intent.putExtra("title",mPlatformTitle);
                    intent.putExtra("type",IntentUtils.WEB_VIEW_SOURCE_TYPE.MODEL);
                    intent.putExtra("isShare",true);
                    intent.setClass(SinglePlatformActivity.this, WebViewActivity.class);
                    startActivity(intent);
                }
            });
            swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
                @Override
                public void refreshNew() {
                    loadDataFromServer(false, false);
                }

                @Override
                public void refreshMore() {
                    loadDataFromServer(false, true);
                }
            }, false);
        }
    }

    @Override
    protected void initData() {
        loadDataFromServer(true, false);
    }

    private void loadDataFromServer(final boolean isFirst, final boolean isMore) {
        // When getIntent() returned null in initEvent the adapter was never created, so no request
        // is made at all.
        if (mSinglePlatformAdapter == null) {
            return;
        }
        long sinceTime = 0;
        long maxTime = 0;
        Map<String, Object> mapParams;
        // A page of older items is bounded by the last item's date, divided by 1000 after
        // mDoubletoLong; for example, 5,000,000 becomes max_time 5,000. With an empty list maxTime
        // stays 0, so prepareParams sends since_time 0 instead.
        if (isMore) {
            if (CollectionUtils.isNotEmpty(mSinglePlatformAdapter.getData())) {
                maxTime = DateUtils.mDoubletoLong(((MyPlatform) mSinglePlatformAdapter.getDataAtPosition(mSinglePlatformAdapter.getItemCount() - 1)).getDate()) / 1000;
            }
            mapParams = prepareParams(mPlatformId, sinceTime, maxTime);

        } else {
            // A pull-down refresh is bounded by the first item's date, divided by 1000 the same
            // way. The first load skips this step and sends since_time 0, even when the adapter
            // already holds data.
            if (!isFirst && CollectionUtils.isNotEmpty(mSinglePlatformAdapter.getData())) {
                sinceTime = DateUtils.mDoubletoLong(((MyPlatform) mSinglePlatformAdapter.getDataAtPosition(0)).getDate()) / 1000;
            }
            mapParams = prepareParams(mPlatformId, sinceTime, maxTime);
        }

        NetworkLayerApi.requestPlatformMessageList(mapParams, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.disMissRefreshAnimation();
                // An empty or null response changes nothing in the list, even on the first load,
                // so the old items are not cleared then.
                if (jsonArray == null || jsonArray.size() <= 0) {
                    return;
                }
                List<MyPlatform> platforms = new ArrayList<MyPlatform>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Null entries are skipped, and each parsed item is tagged with the current
                    // platform id.
                    if (jsonObject == null) continue;
                    MyPlatform platform = PlatformHelper.platformWithDictionary(jsonArray.getJSONObject(i));
                    platform.setPlatformId(mPlatformId);
                    platforms.add(platform);
                }
                // The first load clears. Results from refreshNew are placed before the existing
                // items, and results from refreshMore are appended at the end.
                if (isFirst) {
                    mSinglePlatformAdapter.clearAllData();
                } else if (!isMore) {
                    // Existing items are copied after the new ones before the clear. For example,
                    // 2 new items and 10 old ones give a list of 12 with the new pair on top.
                    for (int i = 0; i < mSinglePlatformAdapter.getItemCount(); i++) {
                        platforms.add((MyPlatform) mSinglePlatformAdapter.getDataAtPosition(i));
                    }
                    mSinglePlatformAdapter.clearAllData();
                }
                mSinglePlatformAdapter.addList(platforms);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On failure only the refresh animation is dismissed, and the list is left as it
                // was.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.disMissRefreshAnimation();

            }
        });

    }

    /**
     * Exactly one bound is sent: max_time when it is positive, otherwise since_time, which may be
     * 0. The first argument goes out as platform_id, and the page size is fixed at 10; for
     * example, maxTime 5,000 gives platform_id, max_time 5,000 and count 10.
     */
    private Map<String, Object> prepareParams(long planId, long sinceTime, long maxTime) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("platform_id", planId);
        if (maxTime > 0) {
            maps.put("max_time", maxTime);
        }else{
            maps.put("since_time", sinceTime);
        }
        maps.put("count", 10);
        return maps;
    }



}
