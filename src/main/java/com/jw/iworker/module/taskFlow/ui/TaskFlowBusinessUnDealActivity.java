/*
 * Shows the signed-in user's unfinished task-flow and business-flow items as one list, fetched ten
 * at a time from the server. The parent list activity calls getListData, and this override builds
 * the request, parses the "create_data" array into two kinds of row objects and appends them to
 * the shared mListData. It also advances the shared page counter and refreshes the list status and
 * adapter. Failures show a toast and pass the Volley error to the parent's error handler.
 */
package com.jw.iworker.module.taskFlow.ui;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.businessFlow.TaskFlowBusinessFlowListActivity;
import com.jw.iworker.module.businessFlow.bean.BizFlowListItemBean;
import com.jw.iworker.module.businessFlow.model.BizFlowModel;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFlowBusinessUnDealActivity extends TaskFlowBusinessFlowListActivity {

    @Override
    protected void getListData(int type) {
        Map<String, Object> param = new HashMap<>();
        // Type 2 loads the page older than the last loaded item by sending max_time. Any other
        // type asks from since_time 0, which is the first page.
        if (type == 2) {
            param.put("max_time", getUNDealLastDataMaxTimeVal());
        } else {
            param.put("since_time", 0L);
        }
        param.put("count", 10);
        param.put("ids", "");
        NetworkLayerApi.requestUnFinishTaskFlowList(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                // Only the "create_data" array is read. If it is missing or empty, the else branch
                // below shows the "no more data" toast.
                JSONArray data = response.getJSONArray("create_data");
                if (data != null && data.size() > 0) {
                    // This is a raw List because it holds both MyTaskFlow and BizFlowListItemBean
                    // rows.
                    List taskFlowList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        try {
                            JSONObject object = data.getJSONObject(i);
                            // Items with no apptype, or with a value other than 15 or 16, are
                            // skipped and add no row.
                            if (object.containsKey("apptype")) {
                                int apptype = object.getIntValue("apptype");
                                if (apptype == 15) {
                                    MyTaskFlow myTaskFlow = JSON.parseObject(object.toJSONString(), MyTaskFlow.class);
                                    // The assignee text is built from the raw JSON object together
                                    // with the parsed level and state.
                                    myTaskFlow.setAssignContent(MyTaskFlowHelper.getAssignsUserState(object,
                                            myTaskFlow.getCurrent_level(), myTaskFlow.getState(), myTaskFlow));
                                    taskFlowList.add(myTaskFlow);
                                } else if (apptype == 16) {
                                    BizFlowListItemBean bizFlowListItemBean = JSON.parseObject(object.toJSONString(),
                                            BizFlowListItemBean.class);
                                    // getAuditStr is given both the raw JSON and the bean, so it
                                    // can fill the bean's audit text from the raw data.
                                    BizFlowModel.getAuditStr(object, bizFlowListItemBean);
                                    taskFlowList.add(bizFlowListItemBean);
                                }
                            }
                        } catch (Exception e) {
                            // The catch is inside the loop, so one malformed item shows a toast
                            // while the other items are still parsed. Three bad items give three
                            // toasts.
                            e.getMessage();
                            ToastUtils.showShort(R.string.response_data_parse_error);
                        }
                    }
                    // The page advances whenever the array is non-empty, even if every item was
                    // skipped or failed to parse.
                    page++;
                    mListData.addAll(taskFlowList);
                    mListStatusLayout.checkListDataSetStatus(mListData, 1);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(R.string.response_no_more_data);
                }
                // This runs after both the data branch and the empty branch, so the
                // pull-to-refresh indicator stops in either case.
                onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(R.string.response_get_data_failure);
                onRefreshCompleted();
                listStatuaLayoutErrorHandler(error);
            }
        });
    }
}
