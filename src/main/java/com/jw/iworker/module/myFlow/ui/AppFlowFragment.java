/*
 * Shows the flow list for one tab, selected by the "type" index in the fragment arguments. Cached
 * database rows are shown first. Pull-to-refresh then asks MyFlowEngine for items newer than
 * mUpdateTime, and load-more asks for items older than the last row. Tapping a row opens
 * FlowDetailsActivity with request code 0. The result either replaces that row with fresh data or
 * removes it, and then a refresh follows.
 */
package com.jw.iworker.module.myFlow.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClickListener;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.AppFlowModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.myFlow.engine.MyFlowEngine;
import com.jw.iworker.module.myFlow.ui.adapter.AppFlowAdapter;
import com.jw.iworker.net.parse.FlowParse;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppFlowFragment extends BaseFragment {
    AppFlowAdapter adapter;
    MyFlowEngine myFlowEngine;
    MySwipeRefreshLayout mySwipeRefreshLayout;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    /**
     * Sent as since_time, so the first refresh uses 0. Every successful load overwrites it with
     * the server's update_time, so later refreshes ask only for changes after that point.
     */
    private long mUpdateTime = 0;

    @Override
    protected int getResourceId() {
        return R.layout.flow_all_layout;
    }

    @Override
    protected void initView() {
        adapter = new AppFlowAdapter();
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Item clicks go through a touch listener on the RecyclerView. The position is resolved
        // against the adapter's current data.
        mySwipeRefreshLayout.getRecyclerView().addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity().getApplicationContext(),
                        new RecyclerItemClickListener.OnItemClickListener() {

                            @Override
                            public void onItemClick(View view, int position, MotionEvent event) {

                                AppFlowModel flowModel = (AppFlowModel) adapter.getDataAtPosition(position);
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), FlowDetailsActivity.class);
                                // The extras identify the flow and its author to the details
                                // screen. Request code 0 is the only code that onActivityResult
                                // handles.
                                intent.putExtra("postid", flowModel.getId());
                                intent.putExtra("postname",
                                        FlowManager.getFlowTypeName(flowModel.getApptype(), flowModel.getWf_name()));
                                intent.putExtra("apptype", flowModel.getApptype());
                                intent.putExtra("user_url", flowModel.getUser().getProfile_image_url());
                                intent.putExtra("name", UserManager.getName(flowModel.getUser()));
                                startActivityForResult(intent, 0);
                            }
                        }));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Depends on adapter and mySwipeRefreshLayout having been created in initView.
        myFlowEngine = new MyFlowEngine((BaseActivity) getActivity());
        mySwipeRefreshLayout.setAdapter(adapter);
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                getData();
            }

            @Override
            public void refreshMore() {
                getMoreData();
            }
        };
        mySwipeRefreshLayout.setRefreshAction(refreshInterface, true);
        // Fills the list from stored rows whose type field equals this tab's label before any
        // network call. The label comes from the same TYPE index that MyFlowEngine stamps on saved
        // items.
        mySwipeRefreshLayout.notifyDataSetChanged(DbHandler.findTenElementsByEqualFields(
                AppFlowModel.class, "createdTime", "type", AppFlowActivity.TYPE[getArguments().getInt("type")]), false);

    }
    private void getData() {
        myFlowEngine.loadDataFromServer(mUpdateTime, 0, getArguments().getInt("type"), mySwipeRefreshLayout, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mUpdateTime = Long.parseLong(s);
            }
        });
    }

    private void getMoreData() {
        AppFlowModel mMyProjectModel = (AppFlowModel) adapter.getDataAtPosition(adapter.getItemCount() - 1);
        // The last item's reply time is divided by 1000 and converted by DateUtils.mDoubletoLong
        // to form max_time. For example, 1500000 becomes 1500.0 before conversion. A positive
        // value makes the engine append an older page.
        myFlowEngine.loadDataFromServer(0, (DateUtils.mDoubletoLong(mMyProjectModel.getLastreplyTime() / 1000d)), getArguments().getInt("type"), mySwipeRefreshLayout, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                mUpdateTime = Long.parseLong(s);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 0 with RESULT_OK and a non-null Intent. An Intent with a
        // "data" extra updates the item, and one with only an "id" extra removes it.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            List<AppFlowModel> mFlowModels = adapter.getData();
            if (data.hasExtra("data")) {
                try {
                    JSONObject mJSONObject = new JSONObject(data.getStringExtra("data")).getJSONObject("data");
                    // The parsed flow is serialized to JSON and read back with Gson so that its
                    // fields, matched by name, fill an AppFlowModel.
                    AppFlowModel lFlowModel = GsonBuilder.getGson().fromJson(GsonBuilder.getGson().toJson(FlowParse.prase(mJSONObject)),AppFlowModel.class);
                    for (int i = 0; i < mFlowModels.size(); i++) {
                        if (mFlowModels.get(i).getId() == lFlowModel.getId()) {
                            removeOrUpdateItem(false, i, lFlowModel);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (data.hasExtra("id")) {
                // The default of -1 matches an item only if one has id -1. Only the first matching
                // item is affected.
                long id = data.getLongExtra("id", -1);
                for (int i = 0; i < mFlowModels.size(); i++) {
                    if (mFlowModels.get(i).getId() == id) {
                        removeOrUpdateItem(true, i, null);
                        break;
                    }
                }
            }
            // Runs after either branch to fetch anything that changed since mUpdateTime.
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 移除 或者更新 状态 ，从列表中移除或者列表中更新item
     *
     * @param pLShouldDismiss      true 移除，false 更新
     * @param pClickToNaviPosition 列表中的位置
     * @param pFlowModel           更新值
     */
    private void removeOrUpdateItem(boolean pLShouldDismiss, int pClickToNaviPosition, AppFlowModel pFlowModel) {
        // Removal refreshes the whole list, while an update redraws only the one position. The
        // position must be valid for the adapter's current data.
        if (pLShouldDismiss) {
            adapter.getData().remove(pClickToNaviPosition);
            adapter.notifyDataSetChanged();
        } else {
            adapter.getData().set(pClickToNaviPosition, pFlowModel);
            adapter.notifyItemChanged(pClickToNaviPosition);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
}
