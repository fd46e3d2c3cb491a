/*
 * Fills the TimeLineActivity hooks for a list of MyFlow items. parseData turns each JSON page into
 * MyFlow objects and appends them to the inherited mListData. onCreateItemViewHolder gives each
 * row a FlowViewHolder that shares that same list, and getLastDataMaxTime reads the creation time
 * of the last item appended.
 */
package com.jw.iworker.module.homepage.ui.report;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.FlowViewHolder;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HybridLeaveListActivity extends TimeLineActivity<MyFlow> {

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup view) {
        View itemView = View.inflate(HybridLeaveListActivity.this, R.layout.list_item_card_layout, null);
        return new FlowViewHolder(HybridLeaveListActivity.this, itemView, mListData);
    }

    @Override
    protected String getMiddleTitleText() {
        // The title comes from the "to_header" intent extra; a null or blank extra falls back to
        // the fixed default title.
        String headerName = getIntent().getStringExtra("to_header");
        if (StringUtils.isNotBlank(headerName)) {
            return headerName;
        } else {
            return "请假";
        }
    }

    @Override
    protected void parseData(JSONArray array) {
        // A null or empty array leaves mListData unchanged; otherwise the converted page is
        // appended in array order.
        if (array != null && array.size() > 0) {
            List<MyFlow> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                // Null array entries are skipped, so the list can gain fewer items than the array
                // holds.
                if (jsonObject != null) {
                    MyFlow bean = FlowHelper.singleInfoWithDictionary(jsonObject);
                    list.add(bean);
                }
            }
            mListData.addAll(list);
        }
    }

    @Override
    protected String getLastDataMaxTime() {
        // Needs at least one loaded item. The last item's created_at is divided by 1000, e.g.
        // 1234567 becomes 1234.567, then mDoubletoLong turns it into a long and it is concatenated
        // into a String.
        return "" + DateUtils.mDoubletoLong(mListData.get(mListData.size() - 1).getCreated_at() / 1000.00);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.HybridLeaveListActivity;
    }
}
