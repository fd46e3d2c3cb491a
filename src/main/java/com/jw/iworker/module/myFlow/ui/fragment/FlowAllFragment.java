/*
 * Shows a swipe-refreshable list of flow items of one type and opens FlowDetailsActivity when a
 * row is tapped. Pages come from the server through MyFlowEngine. The list type is parsed from the
 * fragment's "type" argument on every request. Pull-to-refresh sends mUpdateTime as its marker,
 * and load-more sends the last row's creation time instead. Both store the response string as the
 * next mUpdateTime. When the details screen returns, the matching row is replaced or removed, then
 * a refresh runs.
 */
package com.jw.iworker.module.myFlow.ui.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClickListener;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.FlowModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.flow.ui.adapter.FlowAdapter;
import com.jw.iworker.module.myFlow.engine.MyFlowEngine;
import com.jw.iworker.net.parse.FlowParse;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowAllFragment extends BaseFragment {
    FlowAdapter adapter;
    MySwipeRefreshLayout mySwipeRefreshLayout;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    MyFlowEngine myFlowEngine;
    /**
     * Starts at 0, so the first refresh sends 0 as its marker.
     */
    private long mUpdateTime = 0;
    /**
     * Scratch values used only inside onActivityResult while matching a returned flow against the
     * list.
     */
    private List<FlowModel> mFlowModels;
    private FlowModel mFlowModel;
    private JSONObject mJSONObject;
    @Override
    protected int getResourceId() {
        return R.layout.flow_all_layout;
    }

    @Override
    protected void initView() {
        adapter = new FlowAdapter(getActivity());
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Taps are caught by a touch listener on the RecyclerView. Request code 0 lets
        // onActivityResult recognise the return from the details screen.
        mySwipeRefreshLayout.getRecyclerView().addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MotionEvent event) {
                FlowModel flowModel = (FlowModel) adapter.getDataAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), FlowDetailsActivity.class);
                intent.putExtra("postid", flowModel.getId());
                intent.putExtra("postname", FlowManager.getFlowTypeName(flowModel));
                intent.putExtra("apptype", flowModel.getApptype());
                intent.putExtra("user_url", flowModel.getUser().getProfile_image_url());
                intent.putExtra("name", UserManager.getName(flowModel.getUser()));
                FlowAllFragment.this.startActivityForResult(intent, 0);
            }
        }));

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Uses the adapter and swipe layout built in initView, so initView must have run first.
        myFlowEngine = new MyFlowEngine(((BaseActivity) getActivity()));
        mySwipeRefreshLayout.setAdapter(adapter);
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                getData();
            }

            @Override
            public void refreshMore() {
                // Load-more reads the last row, so at least one item must already be loaded. Its
                // creation time is divided by 1000.0 before DateUtils.mDoubletoLong, so
                // 1,700,000,123,000 becomes 1,700,000,123.0.
                FlowModel mMyProjectModel = (FlowModel) adapter.getDataAtPosition(adapter.getItemCount() - 1);
                // The argument order is the reverse of getData: here the first argument is 0 and
                // the older bound is second, while getData passes mUpdateTime and then 0.
                myFlowEngine.loadDataFromServer(0, DateUtils.mDoubletoLong(mMyProjectModel.getCreatedTime() / 1000.0), Integer.parseInt(getArguments().getString("type")), mySwipeRefreshLayout, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mUpdateTime = Long.parseLong(response);
                    }
                });
            }
        };
        mySwipeRefreshLayout.setRefreshAction(refreshInterface);
    }
    private void getData() {
        // Integer.parseInt throws NumberFormatException if the "type" argument is missing or not
        // numeric. Long.parseLong does the same on a non-numeric response.
        myFlowEngine.loadDataFromServer(mUpdateTime, 0, Integer.parseInt(getArguments().getString("type")), mySwipeRefreshLayout, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mUpdateTime = Long.parseLong(response);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list changes only on a RESULT_OK return from request 0 that carries an Intent. A
        // "data" extra is checked before an "id" extra.
        if (requestCode == 0 ) {
            if (resultCode == getActivity().RESULT_OK && data != null) {
                mFlowModels = adapter.getData();
                if (data.hasExtra("data")) {
                    try {
                        // The extra is a JSON string whose "data" object is parsed into a
                        // FlowModel. A parse failure is only logged, and the list stays unchanged.
                        mJSONObject = new JSONObject(data.getStringExtra("data")).getJSONObject("data");
                        mFlowModel = FlowParse.prase(mJSONObject);
                        for (int i = 0; i < mFlowModels.size(); i++) {
                            if (mFlowModels.get(i).getId() == mFlowModel.getId()) {
                                removeOrUpdateItem(false, i, mFlowModel);
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (data.hasExtra("id")) {
                    // An "id" extra alone means the flow leaves the list. The default -1 is used
                    // when the extra is absent.
                    long id = data.getLongExtra("id", -1);

                    for (int i = 0; i < mFlowModels.size(); i++) {
                        if (mFlowModels.get(i).getId() == id) {
                            removeOrUpdateItem(true, i, null);
                            break;
                        }
                    }
                }
            }
        }
        // Runs after every result, whatever the request or result code.
        getData();
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Edits the adapter's list in place. A removal redraws the whole list, while a replacement
     * redraws only that position.
     */
    private void removeOrUpdateItem(boolean pLShouldDismiss, int pClickToNaviPosition, FlowModel pFlowModel) {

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
        // Stops the engine's pending requests before the fragment pauses.
        myFlowEngine.cancleRequest();
        super.onPause();
    }

}
