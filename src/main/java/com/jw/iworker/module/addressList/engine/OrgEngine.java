/*
 * Downloads the department list, parses it on a background thread and stores it in the local
 * database. Each department JSON object is mapped with Gson, and its other_manager_ids array is
 * flattened into a comma-separated string on the model. Results go out twice: as a Message to an
 * optional Handler after the database write, and to an optional callback. The callback runs on the
 * worker thread whether or not parsing succeeded. A network failure only shows a toast.
 */
package com.jw.iworker.module.addressList.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.DepartmentModel;
import com.jw.iworker.entity.DepartmentEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrgEngine {
    private Context mContext;
    private INetService<DepartmentEntity> iNetService;

    private Handler mHandler;
    private int code = 0;


    public OrgEngine(Context mContext) {
        this.mContext = mContext;
        iNetService = new NetService<>(mContext);
    }

    /**
     * Both arguments may be null. The request is sent with no parameters.
     */
    public void loadDepartment(final CallOrgDataBack mCallOrgDataBack, final Handler pHandler) {
        mHandler = pHandler;
        iNetService.getStringRequest(URLConstants.getUrl(URLConstants.GET_ORG_LIST_URL),
                null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject jsonObject) {
                        // Parsing and the database write run off the response thread, so the
                        // callback below is invoked on this worker thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                List<DepartmentModel> departments = null;
                                try {
                                    // The list is created before the data check. A response
                                    // without a data array therefore reaches the callback as an
                                    // empty list, skipping the database write and the handler
                                    // message.
                                    departments = new ArrayList<>();
                                    JSONArray data = jsonObject.optJSONArray("data");
                                    if (data == null) {
                                        return;
                                    }
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonDepartment = (JSONObject) data.get(i);
                                        JSONArray other_manager_ids = jsonDepartment
                                                .optJSONArray("other_manager_ids");
                                        DepartmentModel departmentModel = GsonBuilder.getGson().
                                                fromJson(jsonDepartment.toString(), DepartmentModel.class);
                                        // Example: other_manager_ids [5, 9] builds "5,9," and the
                                        // trailing comma is cut to give "5,9". An empty array
                                        // gives "", and a missing one leaves the field as Gson set
                                        // it.
                                        if (other_manager_ids != null) {
                                            StringBuffer stringBuffer = new StringBuffer();
                                            for (int j = 0; j < other_manager_ids.length(); j++) {
                                                long otherManagerId = other_manager_ids.getLong(j);
                                                stringBuffer.append(otherManagerId).append(",");

                                            }
                                            // 去掉末尾的逗号
                                            if (stringBuffer.length() > 0) {
                                                stringBuffer.setLength(stringBuffer.length() - 1);
                                            }
                                            departmentModel.setOtherManager(stringBuffer.toString());
                                        }
                                        departments.add(departmentModel);
                                    }
                                    // Runs only after every department has parsed, so a JSON error
                                    // stores nothing.
                                    DbHandler.addAll(departments);
                                    if (pHandler != null) {
                                        Message message = new Message();
                                        message.obj = departments;
                                        pHandler.sendMessage(message);
                                    }
                                } catch (JSONException e) {
                                    // After a JSON error, the departments parsed before it are
                                    // still passed to the callback by the finally block.
                                    e.printStackTrace();
                                } finally {
                                    // Runs on every exit path, including the early return.
                                    if (mCallOrgDataBack != null) {
                                        mCallOrgDataBack.callBackOrgData(departments);
                                    }
                                }
                            }
                        }).start();

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure, neither the handler nor the callback is notified.
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Receives the parsed list on the worker thread. The list may be empty or only partly filled.
     */
    public interface CallOrgDataBack {
        void callBackOrgData(List<DepartmentModel> mDepartmentModel);
    }
}
