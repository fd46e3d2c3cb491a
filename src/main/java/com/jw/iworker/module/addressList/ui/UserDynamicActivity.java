/*
 * Shows one user's activity feed in a pull-to-refresh list and opens the matching detail screen
 * when an entry is tapped. initView reads the user id from the launching intent, builds the
 * adapter and routes its item clicks by apptype, and initData then registers the two refresh
 * callbacks with MySwipeRefreshLayout. Both callbacks request ten entries from
 * NetworkLayerApi.requestUserDynamicUrl, keyed on the user id and a time taken from the adapter's
 * first or last entry. They turn each JSON object into a MyFlow through FlowHelper and hand the
 * list back to the layout. The adapter's contents are the shared state: they set the time bound of
 * the next request and decide which new entries count as duplicates.
 */
package com.jw.iworker.module.addressList.ui;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.addressList.adapter.UserDynamicAdapter;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDynamicActivity extends BaseActivity {
    private MySwipeRefreshLayout swipeRefreshLayout;
    private View nothingMessage;
    /**
     * Read from the "mUserId" extra; 0 is the value for a missing extra and makes the screen close
     * in initView.
     */
    private long userid;//用户ID
    /**
     * Created in initView and read by both refresh callbacks to derive since_time or max_time from
     * its first or last entry.
     */
    private UserDynamicAdapter adapter;
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // getLongExtra returns the fallback 0 when the extra is absent, so 0 is treated as invalid
        // input below.
        userid = getIntent().getLongExtra("mUserId", 0);
        if(userid == 0){
            ToastUtils.showShort("数据有问题");
            finish();
            // The return stops the remaining setup once finish() has been requested.
            return;
        }
        setLeftDefault();
        setText("个人动态");
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nothingMessage = findViewById(R.id.nothing_message);
        adapter = new UserDynamicAdapter();
        swipeRefreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Each row is a MyFlow; its apptype picks the target screen, and any value other
                // than 1, 2 or 10 falls to the default branch and does nothing.
                MyFlow mMyFlow = (MyFlow) adapter.getDataAtPosition(position);
// 判断跳转哪个页面
                switch (mMyFlow.getApptype()) {
                    case 1: {// 动态
                        Intent singleDetail = new Intent();
                        singleDetail.setClass(UserDynamicActivity.this,
                                StatusDetailsActivity.class);
                        singleDetail.putExtra("postid", mMyFlow
                                .getId());
                        singleDetail.putExtra("postname", "消息");
                        singleDetail.putExtra("apptype", mMyFlow.getApptype());
                        String name = UserManager.getName(mMyFlow
                                .getUser());
                        // Everything from the first "<font" on is cut off, e.g. a name "abc<font
                        // color=red>x</font>" is passed as "abc".
                        if (name.contains("<font")) {
                            singleDetail
                                    .putExtra(
                                            "name",
                                            name.substring(0, name.indexOf("<font")));
                        } else {
                            singleDetail.putExtra("name", name);
                        }
                        startActivity(singleDetail);
                        break;
                    }
                    case 2: {// 任务
                        Intent singleDetail = new Intent();
                        singleDetail
                                .setClass(UserDynamicActivity.this, TaskDetailActivity.class);
                        singleDetail.putExtra("id", mMyFlow.getId());
                        // Task details are opened for a result under request code 161.
                        startActivityForResult(singleDetail, 161);
                        break;
                    }
                    case 10: {//计划详情
                        Intent detail = new Intent(UserDynamicActivity.this,
                                WorkPlanDetailActivity.class);
                        detail.putExtra("id", mMyFlow.getId());
                        startActivity(detail);
                        break;
                    }
                    default:
                        break;
                }


            }
        });
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Asks for entries newer than the first shown row: since_time comes from that
                // row's last-reply time, and is 0 when the adapter is empty or its first entry is
                // null.
                Map<String,Object> params = new HashMap<String, Object>();
                params.put("user_id",userid);
                params.put("count",10);
                if(adapter != null && CollectionUtils.isNotEmpty(adapter.getData())){
                    MyFlow mMyFlow = (MyFlow) adapter.getDataAtPosition(0);
                    if(mMyFlow != null){
                        // The converted value is divided by 1000 with integer division, e.g.
                        // 1234567890 becomes 1234567.
                        params.put("since_time",DateUtils.mDoubletoLong(mMyFlow.getLastreply())/1000);
                    }else{
                        params.put("since_time",0);
                    }
                }else{
                    params.put("since_time",0);
                }
                NetworkLayerApi.requestUserDynamicUrl(params, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        swipeRefreshLayout.disMissRefreshAnimation();
                        // A null or empty reply shows the empty-state view and leaves the rows
                        // already listed untouched.
                        if(response != null && response.size() >0){
                            nothingMessage.setVisibility(View.GONE);
                            List<MyFlow> mList = new ArrayList<MyFlow>();
                            for (int i = 0; i < response.size(); i++) {
                                JSONObject dicobj = response.getJSONObject(i);
                                if (dicobj == null){
                                    continue;}
                                MyFlow mmFlow = FlowHelper.singleInfoWithDictionary(dicobj);
                                // flag stays true only when no current adapter entry has the same
                                // id, so rows that the since_time window returns again are not
                                // added twice; null adapter entries are skipped in the check.
                                boolean flag = true;
                                if(adapter != null&&CollectionUtils.isNotEmpty(adapter.getData())){
                                    List<MyFlow> mData = adapter.getData();
                                    if(mData != null){
                                        for (MyFlow mm :mData){
                                            if(mm == null)continue;
                                            if(mm.getId() == mmFlow.getId()){
                                                flag = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(flag){
                                    mList.add(mmFlow);
                                }
                            }
                            // Passes false, where refreshMore passes true; the list can be empty
                            // when every returned entry was already shown.
                            swipeRefreshLayout.notifyDataSetChanged(mList,false);
                        }else{
                            nothingMessage.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefreshLayout.disMissRefreshAnimation();
                        // A failed request also shows the empty-state view, even while rows are
                        // listed.
                        nothingMessage.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void refreshMore() {
                // The last adapter row is the paging cursor; its last-reply time, divided by 1000
                // as in refreshNew, is sent as max_time.
                MyFlow mMyFlow = (MyFlow) adapter.getDataAtPosition(adapter.getItemCount() - 1);
                Map<String,Object> params = new HashMap<String, Object>();
                params.put("user_id",userid);
                params.put("count", 10);
                params.put("max_time",DateUtils.mDoubletoLong(mMyFlow.getLastreply())/1000);
                NetworkLayerApi.requestUserDynamicUrl(params, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        swipeRefreshLayout.disMissRefreshAnimation();
                        if(response != null && response.size() >0)
                        if(response != null&&response.size() > 0){
                            List<MyFlow> mList = new ArrayList<MyFlow>();
                            for(int i = 0;i < response.size();i ++){
                                JSONObject dicobj = response.getJSONObject(i);
                                if(dicobj == null){
                                    continue;}
                                // Unlike refreshNew, entries here are not checked against existing
                                // ids before being passed on with the true flag.
                                mList.add(FlowHelper.singleInfoWithDictionary(dicobj));
                            }
                            swipeRefreshLayout.notifyDataSetChanged(mList,true);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors only stop the refresh animation; the empty-state view keeps its
                        // current visibility.
                        swipeRefreshLayout.disMissRefreshAnimation();
                    }
                });
            }
        },true);

    }

    @Override
    protected int getActivityTag() {
        return R.integer.UserDynamicActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_dynamic;
    }
}
