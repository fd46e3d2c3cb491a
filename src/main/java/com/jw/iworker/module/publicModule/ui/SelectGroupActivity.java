/*
 * Shows a list of the current user's departments, projects and groups fetched from the server and
 * returns the tapped entry's id and name to the caller. `initView` must run before `initEvent`,
 * because `initEvent` configures the `RecyclerView` that `initView` looks up. `initEvent` sets the
 * title and wires the adapter's click handler. `initData` requests the lists and fills the
 * adapter. External users are shown only the group section.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.adapter.SelectGroupAdapter;
import com.jw.iworker.module.publicModule.ui.bean.SelectGroupData;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectGroupActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SelectGroupAdapter selectGroupAdapter;
    private int group ;
    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

    }

    @Override
    protected void initEvent() {
        group = getIntent().getIntExtra("group",-1);
        // The caller can supply the title in the "type" extra; without it the default title is
        // used.
        if (getIntent().hasExtra("type")){
            setText(getIntent().getStringExtra("type"));
        }else{
            setText("选择群组");
        }
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,1));
        selectGroupAdapter = new SelectGroupAdapter(getApplicationContext());
        selectGroupAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // A row counts as selectable only if its map has both "name" and "id". Otherwise
                // the caller gets RESULT_CANCELED with no data. Either way the screen closes after
                // one tap.
                HashMap<String,String> groupdata = selectGroupAdapter.getGroupdata(position);
                if (groupdata.get("name")==null||groupdata.get("id") == null){
                    setResult(RESULT_CANCELED);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("id",groupdata.get("id"));
                    intent.putExtra("name",groupdata.get("name"));
                    setResult(RESULT_OK,intent);
                }
                finish();

            }
        });
        recyclerView.setAdapter(selectGroupAdapter);
    }

    @Override
    protected void initData() {
        // The request is keyed by the stored user id, which falls back to 0 when no id has been
        // saved.
        HashMap<String ,Object> map = new HashMap<String ,Object>(){{
           put("user_id",PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
        }};
        NetworkLayerApi.requestUserSpGropList(map,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    SelectGroupData data = SelectGroupData.parse(response);

                    List<String> typelist = new ArrayList<String>();
                    // Internal users get three sections. The adapter is refreshed only when the
                    // group, org and project lists are all non-null, so a partial response leaves
                    // the list empty.
                    if (!PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l))){
                        typelist.add("部门");
                        typelist.add("项目");
                        typelist.add("群组");
                        if (data != null&&data.getGroup()!=null&&data.getOrg()!=null&&data.getProject()!=null){
                            selectGroupAdapter.refresh(typelist,data);
                            selectGroupAdapter.notifyDataSetChanged();
                        }
                    }else if (data != null){
                        typelist.add("群组");
                        data.setOrg(new ArrayList<>());
                        data.setProject(new ArrayList<>());
                        selectGroupAdapter.refresh(typelist,data);
                        recyclerView.setAdapter(selectGroupAdapter);
                        selectGroupAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.mult_group_listview;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.SelectGroupActivity;
    }
}
