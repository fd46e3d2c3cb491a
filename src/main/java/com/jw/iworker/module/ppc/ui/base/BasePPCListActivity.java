/*
 * Base list screen that loads items of type T into a swipe-refresh list through an adapter and
 * loader supplied by a subclass. initView reads type, pbcType, postId and directory options from
 * the launch intent. initData attaches the adapter and builds a RefreshInterface whose refreshNew
 * asks loadData for items newer than the first item's lastreply and whose refreshMore asks for
 * items older than the last item's. Loaded JSON goes back through statusShowDetail, which drops
 * ids already shown. An OK result from a delete, or from request 193, marks the list for clearing;
 * onResume then empties it and reloads from the start.
 */
package com.jw.iworker.module.ppc.ui.base;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.Helper.MyProjectDynamicHelper;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.module.ppc.ui.activity.CustomerRelationManageActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePPCListActivity<T> extends BaseActivity {

    protected MySwipeRefreshLayout recyclerView;
    protected ListStatusLayout mListStatusLayout;
    protected BaseRecyclerViewAdapter adapter;
    protected int type;
    protected int pbcType;
    protected long postId;
    protected boolean directoryType = false;
    public static final String SINGLE_DIRECTORY_REQUEST = "SINGLE_DIRECTORY_REQUEST";
    public static final String SINGLE_PBCTYPE_REQUEST = "single_pcbType_request";
    /**
     * initView replaces this default with the intent extra, which is null when the caller did not
     * set it.
     */
    protected CustomerRelationManageActivity.DirectoryDate directoryDate = CustomerRelationManageActivity.DirectoryDate.WEEK_DIRECTORY;
    public static final String SINGLE_DIRECTORY_TYPE = "SINGLE_DIRECTORY_type";
    /**
     * Set in onActivityResult and consumed, then reset, by the next onResume.
     */
    private boolean adapterRefreshing = false;
    private static final int SINGLE_NEW_REQUEST = 226;
    protected static final int WORKPLAN_DETAIL = 17;
    protected static final int SINGLE_DELECT_REQUEST = 225;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_message;
    }

    @Override
    protected void initView() {
        // Missing extras fall back to false or 0.
        directoryDate = (CustomerRelationManageActivity.DirectoryDate) getIntent().getSerializableExtra(SINGLE_DIRECTORY_TYPE);
        directoryType = getIntent().getBooleanExtra(SINGLE_DIRECTORY_REQUEST, false);
        type = getIntent().getIntExtra("extra.param.type.key", 0);
        pbcType = getIntent().getIntExtra(SINGLE_PBCTYPE_REQUEST, 0);
        postId = getIntent().getLongExtra("extra.param.obj.key", 0);

        recyclerView = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        recyclerView.removeItemDecoration();
        setText(getTitleText());

        // The right title image is set unless the caller passes false; a missing extra counts as
        // true.
        if(getIntent().getBooleanExtra("next_list_page_is_allow_add",true)){
            setRightImageRes();
        }
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        // 4: loading status
        mListStatusLayout.setStatus(4);

    }

    @Override
    protected void initEvent() {
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                // Shows the loading state again before the refresh is retried.
                mListStatusLayout.setStatus(4);
                recyclerView.setRefreshAction(refreshInterface,false);
            }
        });
    }

    @Override
    protected void initData() {
        setLeftDefault();
        // The adapter is created before the refresh callbacks, which read from it; it may be null,
        // and refreshNew checks for that.
        initAdapter();
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                recyclerView.setRefreshing(true);
                //刷新逻辑代码

                // 最大回复时间
                Object item = adapter != null ? adapter.getDataAtPosition(0) : null;
                long lastreply = 0;
                if (item != null) {
                    try {
                        // getDeclaredMethod looks only at the runtime class itself, so
                        // getLastreply must be declared there and not inherited. Any failure is
                        // logged and lastreply stays 0.
                        Double lastReply = (Double) item.getClass().getDeclaredMethod("getLastreply").invoke(item);
                        lastreply = DateUtils.mDoubletoLong(lastReply);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                loadData(lastreply, 0);
                if (recyclerView.isRefreshing()) {
                    recyclerView.disMissRefreshAnimation();
                }
            }

            @Override
            public void refreshMore() {
                T item;
                // The last item is treated as the oldest; its lastreply becomes the second
                // loadData argument.
                item = (T) adapter
                        .getDataAtPosition(adapter.getItemCount() - 1);
                Double creattime = 0.0;
                try {
                    Double lastReply = (Double) item.getClass().getDeclaredMethod("getLastreply").invoke(item);
                    loadData(0, DateUtils.mDoubletoLong(lastReply));
                    if (recyclerView.isRefreshing()) {
                        recyclerView.disMissRefreshAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    recyclerView.disMissRefreshAnimation();
                }

            }
        };
        recyclerView.setRefreshAction(refreshInterface,false);

    }

    /**
     * Assigned in initData; onResume and the reload listener both call it.
     */
    MySwipeRefreshLayout.RefreshInterface refreshInterface;

    /**
     * With a null adapter nothing is attached and clicks are never forwarded.
     */
    private void initAdapter() {
        adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Unchecked cast: the adapter's data must hold T.
                T o = (T) adapter.getDataAtPosition(position);
                BasePPCListActivity.this.onItemClick(o, position);
            }
        });
    }

    @Override
    protected abstract int getActivityTag();

    protected abstract BaseRecyclerViewAdapter getAdapter();

    protected abstract void onItemClick(T t, int position);

    /**
     * Receives (lastreply of the first item, 0) for newer items and (0, lastreply of the last
     * item) for older ones; (0, 0) means a full reload.
     */
    protected abstract void loadData(long lastreply, long creattime);

    protected abstract void setRightImageRes();


    protected abstract String getTitleText();

    /**
     * Converts each non-null JSON object with MyProjectDynamicHelper and keeps only models whose
     * id is not already in the adapter. For example, shown ids {5, 7} and incoming ids {7, 9} pass
     * only 9 on. The adapter data is read as MyProjectDynamicModel, so the adapter must hold that
     * type. A null or empty array skips the list update but still stops the spinner and rechecks
     * the empty state. getLastreply > 0 tells notifyDataSetChanged which kind of load produced the
     * models.
     */
    protected void statusShowDetail(JSONArray array, long getLastreply) {
        JSONObject dynamicJO = null;
        if (array != null && array.size() > 0) {
            MyProjectDynamicModel model = null;
            List<MyProjectDynamicModel> models = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                dynamicJO = array.getJSONObject(i);
                if (dynamicJO==null)
                    continue;
                model = MyProjectDynamicHelper.projectDynamicWithJson(dynamicJO);
                if (adapter.getItemCount() > 0) {
                    boolean notContain = true;
                    List<MyProjectDynamicModel> allModels = adapter.getData();
                    for (int j = 0; j < allModels.size(); j++) {
                        if (model.getId() == allModels.get(j).getId()) {
                            notContain = false;
                            break;
                        }
                    }
                    if (notContain) {
                        models.add(model);
                    }
                } else {
                    models.add(model);
                }

            }
            recyclerView.notifyDataSetChanged(models, getLastreply > 0);
        }
        if (recyclerView.isRefreshing()) {
            recyclerView.disMissRefreshAnimation();
        }
        checkListDataIsEmpty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results mark the list for clearing; other result codes leave it
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SINGLE_DELECT_REQUEST) {//删除单条记录
                adapterRefreshing = true;
            } else if (requestCode == 193) {
                adapterRefreshing = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapterRefreshing && adapter != null) {
            adapterRefreshing = false;
            // The list is cleared in place, so the refreshNew call below finds no first item and
            // reloads everything with loadData(0, 0).
            List<T> all = adapter.getData();
            if (all != null && all.size() > 0) {
                all.clear();
                adapter.notifyDataSetChanged();
            }
        }
        // Skipped while a refresh is already running, so the same page is not requested twice.
        if (!recyclerView.isRefreshing()) {
            refreshInterface.refreshNew();
        }
    }

    protected void checkListDataIsEmpty() {
        mListStatusLayout.checkListDataSetStatus(adapter.getData(), 1);
    }

    protected void checkListDataIsException(Exception e) {
        mListStatusLayout.checkListDataIsException(e,adapter.getData());
    }
}
