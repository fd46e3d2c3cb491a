/*
 * Posts a leave form to one of two fixed relative endpoints and takes no result callback from its
 * caller. postFile collects the fields from strings the caller has already formatted and picks the
 * endpoint from its isEdit flag. It then sends the form through NetService when there are no
 * files, or through HttpRequestHandler.loadFile with the files attached.
 */
package com.jw.iworker.module.flow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PostFlowEngine {
    /**
     * Raw NetService; the request below names BaseEntity as the type to parse the reply into.
     */
    private INetService iNetService;
    private Context mContext;

    public PostFlowEngine(Context context) {
        this.mContext = context;
        iNetService = new NetService(context);
    }

    /**
     * Dates, days and flags are sent exactly as the caller's strings, with no unit conversion.
     * With isEdit true it adds post_id set to db_id, adds other_edit "TRUE" only when isOtherEdit
     * is also true, and posts to leave/restart.json. Otherwise it posts to leave/update.json and
     * ignores db_id and isOtherEdit. Example: isEdit true, isOtherEdit false and db_id 5 gives
     * seven fields to leave/restart.json, while isOtherEdit true gives eight.
     */
    public void postFile(String leavetype, String startdate, String endDate,
                         String days, String is_whole, String at_user_ids, int db_id, boolean isEdit, boolean isOtherEdit, List<FileItem> pFileItems) {
        //nerwork
        List<PostParameter> lPostParameters = new ArrayList<PostParameter>();
        lPostParameters.add(new PostParameter("leavetype", leavetype));
        lPostParameters.add(new PostParameter("startdate", startdate));
        lPostParameters.add(new PostParameter("endDate", endDate));
        lPostParameters.add(new PostParameter("days", days));
        lPostParameters.add(new PostParameter("is_whole", is_whole));
        lPostParameters.add(new PostParameter("at_user_ids", at_user_ids));
        String url;
        if (isEdit) {
            lPostParameters.add(new PostParameter("post_id", db_id));
            if (isOtherEdit) {
                lPostParameters.add(new PostParameter("other_edit", "TRUE"));
            }
            url = "leave/restart.json";
        } else {
            url = "leave/update.json";
        }
        // Without files the form goes through NetService; with files HttpRequestHandler.loadFile
        // sends the same fields together with the FileItem list.
        if (CollectionUtils.isEmpty(pFileItems)) {
            iNetService.postRequest(url, BaseEntity.class, lPostParameters, new Response.Listener() {
                @Override
                public void onResponse(Object o) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError pVolleyError) {

                }
            });
        } else {
            HttpRequestHandler.loadFile(url, lPostParameters, pFileItems,
               new Response.Listener<JSONObject>() {
                   @Override
                   public void onResponse(JSONObject jsonObject) {

                   }
               },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
        }
    }

}
