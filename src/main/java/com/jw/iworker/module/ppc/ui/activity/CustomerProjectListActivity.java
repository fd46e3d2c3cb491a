/*
 * Lists projects linked to a customer post, paged by time, and opens project detail or project
 * creation. loadData sends postId, module 2, a count of 10 and a time bound in seconds. It drops
 * response rows whose id is already shown and hands the rest to the recycler view together with a
 * flag for older pages. Both the detail screen and the create screen use request code 225.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.Helper.ProjectHelper;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ppc.adapter.MyProjectAdapter;
import com.jw.iworker.module.ppc.ui.base.BasePPCListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:客户项目和创建项目
 */
public class CustomerProjectListActivity extends BasePPCListActivity<MyProject> {


    @Override
    protected void loadData(long since_time, final long max_time) {
        // Times are converted from milliseconds to seconds, for example since_time 3000 becomes 3.
        // A positive max_time requests the older page; otherwise since_time is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", postId);
        params.put("module", 2);
        params.put("count", 10);
        if(max_time > 0){
            params.put("max_time", max_time/1000);
        }else {
            params.put("since_time", since_time/1000);
        }
        NetworkLayerApi.loadCustomerRelatedProjectTimeLine(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A null or empty response adds nothing but still runs the empty-state check.
                if (response != null && response.size() > 0) {
                    List<MyProject> list = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject json = response.getJSONObject(i);
                        if (json != null) {
                            MyProject myProject = ProjectHelper.projectWithDictionary(json);
                            // A parsed row is skipped when its id equals the id of any row already
                            // in the adapter; with an empty adapter every row is kept. Duplicates
                            // inside the same response are not filtered out.
                            boolean isAdd = true;
                            List<MyProject> localList = adapter.getData();
                            if (adapter.getItemCount() > 0) {
                                for(int j = 0; j < localList.size(); j++){
                                    if (myProject.getId() == localList.get(j).getId()) {
                                        isAdd = false;
                                        break;
                                    }
                                }
                                if(isAdd){
                                    list.add(myProject);
                                }
                            } else {
                                list.add(myProject);
                            }
                        }
                    }
                    // The second argument is true exactly when this was a max_time (older) page
                    // request.
                    recyclerView.notifyDataSetChanged(list, max_time > 0);
                }
                checkListDataIsEmpty();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkListDataIsException(error);
            }
        });
    }

    @Override
    protected void onItemClick(MyProject data, int position) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent(CustomerProjectListActivity.this, ProjectDetailActivity.class);
        // The detail screen is given app type 5 and the project id.
        intent.putExtra("apptype_key", 5);
        intent.putExtra("id", data.getId());
        startActivityForResult(intent, 225);
    }

    @Override
    protected BaseRecyclerViewAdapter<MyProject> getAdapter() {
        return new MyProjectAdapter(getBaseContext());
    }

    @Override
    protected void setRightImageRes() {
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerProjectListActivity.this, CreateProjectActivity.class);
                // The application instance supplies the app id and name that the create screen is
                // opened with.
                intent.putExtra("apptype_postid", IworkerApplication.getInstance().getAppPBCId());
                intent.putExtra("apptype_name", IworkerApplication.getInstance().getAppPBCName());
                startActivityForResult(intent, 225);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.is_project);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CustomerProjectListActivity;
    }
}
