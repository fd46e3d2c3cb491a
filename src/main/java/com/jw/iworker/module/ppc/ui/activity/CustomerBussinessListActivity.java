/*
 * Lists the business records linked to one customer, loading them in time-based pages of 10, and
 * opens their detail screen or a create screen. loadData sends max_time when lastTime is positive
 * and since_time otherwise, with both converted from milliseconds to seconds. Parsed records whose
 * id already appears in the adapter are dropped. The rest go to the recycler view, with a flag
 * that tells it whether this page was loaded through lastTime.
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
import com.jw.iworker.db.Helper.BusinessHelper;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ppc.adapter.MyBusinessAdapter;
import com.jw.iworker.module.ppc.ui.base.BasePPCListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerBussinessListActivity extends BasePPCListActivity<MyBusiness>{
    @Override
    protected void loadData(long firstTime,long lastTime) {
        Map<String,Object> param = new HashMap<>();
        // postId is inherited from BasePPCListActivity and is sent as the customer filter.
        param.put("customer",postId);
        param.put("count",10);
        if(lastTime > 0){
            // Integer division turns milliseconds into seconds; for example, lastTime 5999 sends
            // max_time 5.
            param.put("max_time", lastTime/1000);
        }else{
            param.put("since_time", firstTime/1000);
        }
        NetworkLayerApi.loadCustomerRelatedBusinessTimeLine(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if(response != null && response.size() > 0) {
                    List<MyBusiness> list = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject dict = response.getJSONObject(i);
                        if(dict != null) {
                            MyBusiness item = BusinessHelper.businessWithDictionary(dict);
                            // Each parsed record is checked by id against every row already in the
                            // adapter. Records repeated within the same response are not compared
                            // with each other, so both are kept.
                            boolean isNewItem = true;
                            List<MyBusiness> data = adapter.getData();
                            if(adapter.getItemCount() > 0 ){
                                for(int index=0;index<data.size();index++){//循环原有集合，判断是否有重复
                                    MyBusiness itemLocal = data.get(index);
                                    if(item.getId() == itemLocal.getId()){
                                        isNewItem = false;
                                        break;
                                    }
                                }
                                if(isNewItem) list.add(item);
                            }else{
                                list.add(item);
                            }
                        }
                    }
                    // lastTime > 0 is passed as the second argument; an empty or null response
                    // skips this call.
                    recyclerView.notifyDataSetChanged(list,lastTime>0);
                }
                // Runs after every successful response, including an empty one, so the empty state
                // can be updated.
                checkListDataIsEmpty();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is handed to the base class, and the list is left as it was.
                checkListDataIsException(error);
            }
        });
    }

    @Override
    protected void onItemClick(MyBusiness item, int position) {
        // Opens the record's detail with apptype 13 and its id, under request code 225, the same
        // code the create screen uses.
        Intent intent  = new Intent(this,BussinessDetailActivity.class);
        intent .putExtra("apptype_key",13);
        intent.putExtra("id",item.getId());
        startActivityForResult(intent, 225);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new MyBusinessAdapter(getBaseContext());
    }

    @Override
    protected void setRightImageRes() {
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerBussinessListActivity.this,CreateBusinessActivity.class);
                // The create screen receives the application's PBC id and name.
                intent.putExtra("apptype_postid", IworkerApplication.getInstance().getAppPBCId());
                intent.putExtra("apptype_name", IworkerApplication.getInstance().getAppPBCName());
                startActivityForResult(intent,225);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.is_bussiness);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CustomerBussinessListActivity;
    }
}
