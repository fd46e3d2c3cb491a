/*
 * Production order detail screen that adds an entry row for the feeding list to the conversion
 * area the parent builds. Tapping the row opens ToolsFeedingListActivity for object key
 * bill_staging_produce with a title and one filter. The filter keeps only records whose parentid
 * equals this bill's id, so the list shows the feeding records of the order being viewed.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.production;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToolsProductionOrderDetailActivity extends ToolsAllTemplateDetailActivity {


    @Override
    public void initConvertLayout(List<ToolsConvertBean> result, String dnObjectKey, long billId) {
        // The parent fills convertLayout first; the extra row is added afterwards so it can be
        // inserted in front of those entries.
        super.initConvertLayout(result, dnObjectKey, billId);

        ContentRelativeLayout contentLayout = new ContentRelativeLayout(getBaseContext());
        contentLayout.setLeftTextViewText("投料清单");
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent listIntent = new Intent();
                listIntent.setClass(ToolsProductionOrderDetailActivity.this, ToolsFeedingListActivity.class);
                listIntent.putExtra("object_key", "bill_staging_produce");
                List<ToolsFilterParamsBean> otherParamList =  new ArrayList<>();
                ToolsFilterParamsBean filterParamsBean = new ToolsFilterParamsBean();
                filterParamsBean.setFields("parentid");
                filterParamsBean.setWhere("eq");
                // billId is the method argument captured by the listener, so the filter uses the
                // id passed to this call of initConvertLayout.
                filterParamsBean.setVal(String.valueOf(billId));
                otherParamList.add(filterParamsBean);
                listIntent.putExtra("tools_title","投料清单");
                // The cast selects the Serializable overload of putExtra; ArrayList is
                // serializable, so the filter list travels in the intent.
                listIntent.putExtra("other_params", (Serializable) otherParamList);
                startActivity(listIntent);
            }
        });
        // Index 0 places the feeding-list row above every entry the parent added.
        convertLayout.addView(contentLayout, 0);
    }
}
