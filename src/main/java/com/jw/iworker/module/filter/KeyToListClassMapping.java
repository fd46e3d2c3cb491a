/*
 * Maps a filter key to the result list activity that shows the filtered data. The table is filled
 * once in a static block and only read afterwards. FilterActivity uses it for the plain key and
 * for the home filter's "app_type" value.
 */
package com.jw.iworker.module.filter;

import com.jw.iworker.module.filter.list.BaseResultListActivity;
import com.jw.iworker.module.filter.list.FlowFlowResultActivity;
import com.jw.iworker.module.filter.list.FlowResultActivity;
import com.jw.iworker.module.filter.list.MemberResultActivity;
import com.jw.iworker.module.filter.list.PostResultActivity;
import com.jw.iworker.module.filter.list.PurchaseResultActivity;
import com.jw.iworker.module.filter.list.TaskFlowResultActivity;
import com.jw.iworker.module.filter.list.TaskResultActivity;
import com.jw.iworker.module.filter.list.WorkPlanResultActivity;

import java.util.HashMap;

public class KeyToListClassMapping {
    private static HashMap<String, Class<? extends BaseResultListActivity>> mListClassMap
            = new HashMap<String, Class<? extends BaseResultListActivity>>();

    static {
        mListClassMap.put(FilterConstans.FILTER_KEY_FOR_TASKFLOW, TaskFlowResultActivity.class);
        mListClassMap.put(FilterConstans.FILTER_KEY_FOR_TASK, TaskResultActivity.class);
        mListClassMap.put(FilterConstans.FILTER_KEY_FOR_FLOW, FlowResultActivity.class);
        mListClassMap.put(FilterConstans.FILTER_KEY_FOR_WORKPLAN, WorkPlanResultActivity.class);
        mListClassMap.put(FilterConstans.FILTER_KEY_FOR_MEMBER, MemberResultActivity.class);
        mListClassMap.put(FilterConstans.FILTER_KEY_FOR_PURCHASE, PurchaseResultActivity.class);
        mListClassMap.put(FilterConstans.FILTER_KEY_FOR_FLOW_FLOW, FlowFlowResultActivity.class);
        mListClassMap.put(FilterConstans.FILTER_KEY_FOR_POST, PostResultActivity.class);
    }

    /**
     * The key is lowercased before lookup and every stored key is lowercase, so matching ignores
     * case: "Task" finds TaskResultActivity. A null or unknown key, such as "home", returns null,
     * which FilterActivity reports with a toast.
     */
    public static Class mapping(String key) {
        return (key != null) ? mListClassMap.get(key.toLowerCase()) : null;
    }
}
