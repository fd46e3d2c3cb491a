/*
 * Loads one day's schedule items for a user and merges them with that day's attendance records
 * into a single list for the calling activity. loadData sends the date in seconds and the user id.
 * Gson parses the reply's data.data array, and each attend_data entry is mapped by hand into a
 * ScheduleListModel tagged with apptype 1000. The combined list is passed to activity.refresh.
 * When the reply has no data object, a toast is shown and refresh is not called; a failed request
 * produces no callback to the activity.
 */
package com.jw.iworker.module.mySchedule.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.PicturesModel;
import com.jw.iworker.db.model.ScheduleListModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义scheduleList Engine
 */
public class ScheduleListEngine extends BaseEngine {


    public ScheduleListEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * 加载所需数据
     *
     * @param date
     * @param userId
     */
    public void loadData(long date, long userId) {
        // A new service object is made on every call; the date is divided by 1000 so milliseconds
        // are sent as seconds.
        INetService iNetService = new NetService<>(activity);
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("date", String.valueOf(date / 1000)));
        params.add(new PostParameter("user_id", userId));
        iNetService.getStringRequest(URLConstants.getUrl(URLConstants.MY_SCHEDULE_URL), params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    ToastUtils.showShort("当前无的数据");
                    return;
                }
                JSONArray scheduleDatas = data.optJSONArray("data");
                // A missing array is parsed as "[]", so the list is never null and attendance
                // entries can still be appended to it.
                List<ScheduleListModel> scheduleListModels = GsonBuilder.getGson().fromJson(scheduleDatas == null ? "[]" : scheduleDatas.toString(), new TypeToken<List<ScheduleListModel>>() {
                }.getType());

                JSONArray attendDatas = data.optJSONArray("attend_data");
                int length = attendDatas == null ? 0 : attendDatas.length();
                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject o = (JSONObject) attendDatas.get(i);
                        ScheduleListModel scheduleListModel = new ScheduleListModel();
                        // The fixed apptype 1000 marks these rows as attendance, which
                        // ScheduleListActivity uses to open the attendance detail page for them.
                        scheduleListModel.setApptype(1000);
                        // The date field is read as a string and parsed to a double for
                        // created_at.
                        scheduleListModel.setCreated_at(Double.parseDouble(o.optString("date")));
                        scheduleListModel.setId(o.optLong("id"));
                        scheduleListModel.setText(o.optString("address"));
                        scheduleListModel.setLat(o.optDouble("lat"));
                        scheduleListModel.setLng(o.optDouble("lng"));
                        scheduleListModel.setTask_post_id(o.optInt("task_post_id"));
                        if (o.optJSONObject("picture") != null) {
                            JSONObject object = o.optJSONObject("picture");
                            PicturesModel picturesModel = GsonBuilder.getGson().fromJson(object.toString(), new TypeToken<PicturesModel>() {
                            }.getType());
                            scheduleListModel.setPicture(picturesModel);
                        }

                        scheduleListModels.add(scheduleListModel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Schedule items come first and attendance entries after them, each in the order
                // of its own array.
                activity.refresh(scheduleListModels);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
}
