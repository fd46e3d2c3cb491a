/*
 * List screen whose row taps open the detail activity that ToolsHelper picks for the current
 * objectKey. The tap passes the row's data id as a long, unless onItemClickSelf has already
 * handled the row.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.production;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;

public class ToolsFeedingListActivity extends ToolsListActivity{

    @Override
    protected boolean handleReuseWay(View impl, int position) {
        super.handleReuseWay(impl, position);
        // The clicked adapter position is mapped through the adapter before indexing mListData, so
        // the lookup uses the adapter's own mapping instead of the raw position.
        int index = getAdapter().getPosition(position);
        ToolsListBaseBean toolsListBaseBean = mListData.get(index);
        if(!onItemClickSelf(toolsListBaseBean)){
            String dataId = toolsListBaseBean.getData_id();
            Intent intent = new Intent(this, ToolsHelper.getToolsDetailClass(objectKey));
            intent.putExtra("object_key", objectKey);
            // Long.parseLong throws NumberFormatException if data_id is null or not numeric, so
            // the detail screen always receives a long extra.
            intent.putExtra("data_id", Long.parseLong(dataId));
            startActivity(intent);
        }
        return false;
    }
}
