/*
 * Requests a page of work plans of one type for a set of users, bounded by either a max time or a
 * since time. The parsed list goes to a swipe-refresh layout. Parsing runs on a worker thread, and
 * the result is posted back to the UI thread. Pending requests can be cancelled by activity.
 */
package com.jw.iworker.module.workplanmodule.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.MySingletonQueue;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.Logger;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkplanListEngine extends BaseEngine {
    public WorkplanListEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * 加载数据
     */
    public void loadData(String type, String userId, final long sinceTime, final long maxTime, final MySwipeRefreshLayout swipeRefreshLayout) {
        List<PostParameter> params = new ArrayList<>();
        if (maxTime > 0){
            params.add(new PostParameter("max_time", maxTime));
        }else {
            params.add(new PostParameter("since_time", sinceTime));
        }
        params.add(new PostParameter("plan_type", type));
        // Strips the first and last characters, then splits on commas into a JSON string array,
        // e.g. "[3,7]" becomes "3,7" and then ["3","7"]. Spaces are kept, so "[3, 7]" yields " 7".
        // Input shorter than two characters throws.
        userId = userId.substring(1, userId.length() - 1);
        Logger.d("查询的用户的id:%s", userId);
        JSONArray jsonArray = new JSONArray();
        StringTokenizer st = new StringTokenizer(userId, ",");
        while (st.hasMoreElements()){
            jsonArray.put(st.nextElement());
        }
        params.add(new PostParameter("user_ids", jsonArray.toString()));
        params.add(new PostParameter("count", 10));
        iNetService.getStringRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.WORKPLAN_LIST_URL,
                params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject jsonObject) {
                        // Gson parsing is moved off the callback thread, and each response creates
                        // its own cached pool.
                        Executors.newCachedThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                List<WorkPlanModel> data = null;
                                // A non-zero ret is only logged, and the layout still receives
                                // null data.
                                if (jsonObject.optInt("ret") != 0){
                                    Logger.d(jsonObject.toString());
                                }else {
                                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                                    // Only the create_data array inside data is read into the
                                    // list.
                                    JSONArray optJSONArray = optJSONObject.optJSONArray("create_data");
                                    data = GsonBuilder.getGson().fromJson(optJSONArray.toString(), new TypeToken<List<WorkPlanModel>>(){}.getType());
                                }
                                final List<WorkPlanModel> finalData = data;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The flag is true when paging older items by max_time,
                                        // matching WorkplanEngine, which also passes true when it
                                        // sends max_time.
                                        swipeRefreshLayout.notifyDataSetChanged(finalData, maxTime > 0);
                                    }
                                });
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("错误：%s", error.getMessage());
                swipeRefreshLayout.notifyDataSetChanged(true);
            }
        });
    }

    /**
     * Cancels the requests still pending for this engine's screen.
     */
    public void cancleRequest() {
        // The activity, not this engine, is the key passed to the shared queue.
        MySingletonQueue.getRequestQueue(activity).cancelRequest(activity);
    }
}
