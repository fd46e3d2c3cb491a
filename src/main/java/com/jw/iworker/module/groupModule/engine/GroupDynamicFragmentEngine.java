/*
 * Loads one page of a group's status feed and merges it into a MySwipeRefreshLayout. The time
 * parameters choose older or newer items. Entries already shown are removed before the new page is
 * handed to the list.
 */
package com.jw.iworker.module.groupModule.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.StatusModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.parse.StatusParse;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupDynamicFragmentEngine extends BaseEngine {
    public GroupDynamicFragmentEngine(BaseActivity activity) {
        super(activity);
    }
    /**
     * Always asks for 10 items. A maxtime above zero pages backwards with max_time and ignores
     * sinceTime. Otherwise since_time is sent, even when it is 0.
     */
    public void  loadGroup(long groupId, long maxtime,long sinceTime,final MySwipeRefreshLayout recyclerView){
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("count",10));
        parameters.add(new PostParameter("group_id",groupId));
        if(maxtime > 0L){
            parameters.add(new PostParameter("max_time",maxtime));
        }else{
            parameters.add(new PostParameter("since_time",sinceTime));
        }
        INetService iNetService = new NetService(activity);
        iNetService.getStringRequest(URLConstants.getUrl(URLConstants.GROUP_DYNAMIC), parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                List<StatusModel>mStatusModelList = StatusParse.parseStatusModel(jsonObject.toString());
               if(CollectionUtils.isEmpty(mStatusModelList)){
                   // An empty or unparsable page only stops the refresh spinner and leaves the
                   // list as it is.
                   recyclerView.disMissRefreshAnimation();
               }else{
                   //若有新数据则需去重操作。
                   List<StatusModel> models = recyclerView.getAdapter().getData();
                   for (int i = 0; i < mStatusModelList.size(); i++) {
                       // Walks the existing list backwards, so removing an entry does not shift
                       // the ones still to be checked. For example, existing ids [5,4,3] with new
                       // ids [4,2] leave [5,3], and the new page then brings 4 back.
                       for (int j = models.size() -1 ; j >= 0 ; j--) {
                           if(models.get(j).getId() == mStatusModelList.get(i).getId()){
                               models.remove(models.get(j));
                           }
                       }
                   }
                   // The flag is true for max_time requests and false for since_time ones,
                   // matching the direction chosen when the request was built.
                   if(maxtime > 0L){
                       recyclerView.notifyDataSetChanged(mStatusModelList,true);
                   }else {
                       recyclerView.notifyDataSetChanged(mStatusModelList,false);
                   }
               }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are not reported to the user; only the spinner is stopped.
                recyclerView.disMissRefreshAnimation();
            }
        });

    }
}
