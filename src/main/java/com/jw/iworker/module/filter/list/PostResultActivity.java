/*
 * Lists post search results: parse turns each JSON element into a MyProjectDynamicModel through
 * MyProjectDynamicHelper, and PostViewHolder binds rows inflated from a common item layout.
 */
package com.jw.iworker.module.filter.list;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.PostViewHolder;
import com.jw.iworker.db.Helper.MyProjectDynamicHelper;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PostResultActivity extends BaseResultListActivity<MyProjectDynamicModel> {

    @Override
    protected int getActivityTag() {
        return R.integer.MemberResultActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "动态";
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected List<MyProjectDynamicModel> parse(JSONArray array) {
        List<MyProjectDynamicModel> dataList = new ArrayList<>();
        if(array != null && array.size() > 0){
            for(int i = 0; i < array.size(); i++){
                // Each element is cast to JSONObject; a null or empty array gives an empty list.
                dataList.add(MyProjectDynamicHelper.projectDynamicWithJson((JSONObject)array.get(i)));
            }
        }
        return dataList;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View v = View.inflate(this,R.layout.item_common_layout,null);
        // The holder receives mListData itself, so it reads rows from the same list the activity
        // fills.
        return new PostViewHolder(this,v,mListData);
    }
}
