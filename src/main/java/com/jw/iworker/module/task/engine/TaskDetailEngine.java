/*
 * Loads one task by post id, saves it to the local database and hands it to the owning activity
 * for display. loadData issues a GET to the status detail endpoint. The callback parses the "data"
 * object with Gson into a TaskModel, stores it with DbHandler and then calls activity.refresh.
 */
package com.jw.iworker.module.task.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.TaskModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TaskDetailEngine extends BaseEngine {

    public TaskDetailEngine(BaseActivity activity) {
        super(activity);
    }


    public void loadData(long postId) {
        INetService service = new NetService<>(activity);
        List<PostParameter> parameters = new ArrayList<PostParameter>();
        parameters.add(new PostParameter("post_id", postId));
        service.getStringRequest(URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL), parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A missing or non-object "data" field is treated as a deleted record. A short
                // toast is shown, and neither the database nor the screen is updated.
                if(jsonObject.optJSONObject("data")==null){
                    ToastUtils.showShort("该数据被删除");
                }else{
                    TaskModel data=  GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(),TaskModel.class);
                    // The model is stored before the refresh call, so the screen is updated only
                    // after the database write returns.
                    DbHandler.add(data);
                    activity.refresh(data);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An error without a message shows nothing.
                if(volleyError.getMessage()!=null){
                    ToastUtils.showShort(volleyError.getMessage());
                }
            }
        });
    }

    private String preUrl(long model_id) {
        StringBuffer mStringBuffer = new StringBuffer();
        mStringBuffer.append(URLConstants.getUrl("statuses/show/"))
                .append(String.valueOf(model_id)).append(".json");
        return mStringBuffer.toString();
    }
}
