/*
 * Fetches one page of a single user's activity feed and turns each JSON entry into a FlowModel for
 * a swipe-refresh list. loadData picks the paging parameter, either max_time for an older page or
 * since_time for newer entries, and sends the request. The success listener parses the "data"
 * array and hands the models to the layout, together with a flag saying whether the page was a
 * load-more. A non-zero "ret" or a network error instead stops the refresh animation and shows a
 * toast.
 */
package com.jw.iworker.module.addressList.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.FlowModel;
import com.jw.iworker.db.model.GroupModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDynamicEngime extends BaseEngine {
    public UserDynamicEngime(BaseActivity activity) {
        super(activity);
    }

    /**
     * maxTime is in milliseconds and is sent in seconds, so 1500000 becomes max_time 1500;
     * sinceTime is sent unchanged.
     */
    public void loadData(long userid, long sinceTime, long maxTime, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        INetService iNetService = new NetService(activity);
        List<PostParameter> params = new ArrayList<>(0);
        params.add(new PostParameter("user_id", userid));
        params.add(new PostParameter("count", 10));
        // Only one paging key is sent: a positive maxTime asks for entries older than it, and
        // anything else falls back to since_time.
        if (maxTime > 0) {
            params.add(new PostParameter("max_time", maxTime / 1000));
        } else {
            params.add(new PostParameter("since_time", sinceTime));
        }
        iNetService.getStringRequest(URLConstants.getUrl(URLConstants.USER_DYNAMIC_URL),
                params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        List<FlowModel> flowModels = new ArrayList<>();
                        // A non-zero ret means the server refused the request, so its "msg" is
                        // shown and the method returns without passing any list to the layout,
                        // leaving the displayed data untouched.
                        if (jsonObject.optInt("ret") != 0) {
                            ToastUtils.showShort(jsonObject.optString("msg"));
                            mySwipeRefreshLayout.disMissRefreshAnimation();
                            return;
                        } else {
                            // With ret equal to 0 the response is expected to carry a "data"
                            // array, since its length is read directly.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                // The try sits inside the loop, so a JSONException on one entry
                                // drops only that entry and parsing goes on with the next.
                                try {
                                    FlowModel flowModel = new FlowModel();
                                    JSONObject subJSON = (JSONObject) jsonArray.get(i);
                                    UserModel userModel = GsonBuilder.getGson().fromJson(subJSON.optJSONObject("user").toString(), UserModel.class);
                                    // For apptype 1 entries that carry a group, the group name is
                                    // appended to the user's display name as HTML, e.g. "Li" with
                                    // group "Sales" becomes "Li<font ...>【Sales】</font>", so the
                                    // name must be rendered as HTML.
                                    if (subJSON.has("group") && subJSON.optInt("apptype") == 1) {
                                        GroupModel groupModel = GsonBuilder.getGson().fromJson(subJSON.optJSONObject("group").toString(), GroupModel.class);
                                        userModel.setName(userModel.getName().concat("<font size='6sp' color='" + "#333333" + "'>" + "【" + groupModel.getName() + "】" + "</font>"));
                                    }
                                    // plan_type, start_date and end_date are optional and set only
                                    // when present; otherwise the model keeps its defaults.
                                    if (subJSON.has("plan_type")) {
                                        flowModel.setPlanType(subJSON.optInt("plan_type"));
                                    }
                                    if (subJSON.has("start_date")) {
                                        flowModel.setStart_date(subJSON.optDouble("start_date"));
                                    }
                                    if (subJSON.has("end_date")) {
                                        flowModel.setEnd_date(subJSON.optDouble("end_date"));
                                    }
                                    flowModel.setId(subJSON.optInt("id"));
                                    flowModel.setUser(userModel);
                                    flowModel.setTitle(subJSON.optString("text"));
                                    flowModel.setApptype(subJSON.optInt("apptype"));
                                    // The content line comes from evaluate_user when present, else
                                    // from the assigns list, else it is empty; evaluate_user wins
                                    // if both exist.
                                    if (subJSON.has("evaluate_user")) {
                                        UserModel userModelSub = GsonBuilder.getGson().fromJson(subJSON.optJSONObject("evaluate_user").toString(), UserModel.class);
                                        flowModel.setContent(userModelSub.getName());
                                    } else if (subJSON.has("assigns")) {
                                        StringBuffer stringBuffer = new StringBuffer();
                                        JSONArray assignsArray = subJSON.optJSONArray("assigns");
                                        int assignssize = assignsArray.length();
                                        for (int j = 0; j < assignssize; j++) {
                                            JSONObject assigns = (JSONObject) assignsArray.get(j);
                                            int state = assigns.optInt("state");
                                            UserModel targetUserModel = GsonBuilder.getGson().fromJson(assigns.optJSONObject("user").toString(), UserModel.class);
                                            // Each assignee is followed by two spaces; state 0 is
                                            // plain text and any other state is wrapped in a
                                            // coloured font tag, e.g. A at state 0 and B at state
                                            // 1 give "A  <font ...>B</font>  ".
                                            stringBuffer.append(state == 0 ?
                                                    targetUserModel.getName() + "  " : "<font size='10sp' color='" + "#4a90e2" + "'>" + targetUserModel.getName() + "</font>" + "  ");
                                        }
                                        flowModel.setContent(stringBuffer.toString());
                                    } else {
                                        flowModel.setContent("");
                                    }
                                    flowModel.setSource(subJSON.optString("source"));
                                    flowModel.setComments(subJSON.optInt("comments"));
                                    flowModel.setCreatedTime(subJSON.optDouble("created_at"));
                                    flowModel.setLastreplyTime(subJSON.optDouble("lastreply"));
                                    // Only the number of pictures is kept, not the pictures
                                    // themselves.
                                    if (subJSON.has("pictures")) {
                                        JSONArray pictureArray = subJSON.optJSONArray("pictures");
                                        flowModel.setPictures(pictureArray.length());
                                    }
                                    // The files flag depends only on whether the key exists, not
                                    // on its contents.
                                    flowModel.setIsFiles(subJSON.has("files"));
                                    flowModels.add(flowModel);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The flag is true when this was an older-page request (maxTime > 0);
                            // the list is passed even if it is empty.
                            mySwipeRefreshLayout.notifyDataSetChanged(flowModels, maxTime > 0 ? true : false);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network failure the layout only stops its animation and receives no
                        // data.
                        mySwipeRefreshLayout.disMissRefreshAnimation();
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

}
