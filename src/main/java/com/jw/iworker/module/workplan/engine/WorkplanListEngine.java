/*
 * Requests one page of work plans for a plan type and a set of users, newer than sinceTime or
 * older than maxTime, and passes the create_data list to a MySwipeRefreshLayout. The page is
 * cached locally only when the requested users are just the signed-in user.
 */
package com.jw.iworker.module.workplan.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作计划列表数据的拉取
 */
public class WorkplanListEngine extends BaseEngine {

    public WorkplanListEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * 加载工作计划列表的数据
     * @param type 工作计划类型
     * @param userIds 用户的id示列:[1,2,3,4,5];
     * @param sinceTime 上一次的刷新时间
     * @param maxTime 大于0时按此时间加载更早的数据
     * @param swipeRefreshLayout 展示数据的列表
     */
    public void loadData(final String type, final String userIds, long sinceTime, final long maxTime,final MySwipeRefreshLayout swipeRefreshLayout){
        List<PostParameter> params = new ArrayList<>();
        // A positive maxTime asks for older plans, and sinceTime is then not sent.
        if (maxTime > 0) {
            params.add(new PostParameter("max_time", maxTime));
        } else {
            params.add(new PostParameter("since_time", sinceTime));
        }
        params.add(new PostParameter("plan_type",type));

        // Drops the first and last characters and splits on commas, so "[1,2,3]" becomes the
        // tokens "1", "2" and "3", which are put as strings, giving ["1","2","3"]. Spaces stay
        // inside tokens, so "[1, 2]" gives "1" and " 2".
        String useridStr = userIds.substring(1,userIds.length() - 1);
        JSONArray array = new JSONArray();
        StringTokenizer stringTokenizer = new StringTokenizer(useridStr,",");
        while (stringTokenizer.hasMoreElements()){
            array.put(stringTokenizer.nextElement());
        }
        params.add(new PostParameter("user_ids",array.toString()));
        params.add(new PostParameter("count", 10));
        this.iNetService.getStringRequest(URLConstants.getUrl(URLConstants.WORKPLAN_LIST_URL), params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response.optInt("ret") == 0){
                    // Parses the list under data.create_data into models.
                    List<WorkPlanModel> models = GsonBuilder.getGson().fromJson(response.optJSONObject("data").optJSONArray("create_data").toString(),new TypeToken<List<WorkPlanModel>>(){}.getType());
                    // Caches only for a single id equal to the current user: "[42]" with user 42
                    // is stored, while "[42,7]" or "[7]" is not.
                    if(userIds.startsWith("[") && userIds.endsWith("]") && userIds.split(",").length == 1 && userIds.substring(1, userIds.length() - 1).trim().equals("" + PreferencesUtils.getUserID(IworkerApplication.getContext()))){
                        DbHandler.addAll(models);
                    }
                    // The flag is true for pages of older plans requested with max_time.
                    swipeRefreshLayout.notifyDataSetChanged(models, maxTime > 0);
                }else {
                    swipeRefreshLayout.disMissRefreshAnimation();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only stops the animation; no toast is shown here.
                swipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }
}
