/*
 * Fetches the department tree and the user list from the server and writes each result into the
 * local database. Each request goes through NetService with a success listener and an error
 * listener. A successful response with data starts a short-lived thread that inserts the whole
 * list with DbHandler.addAll. Null data only shows a "no new data" toast, and a network error
 * shows the error toast, so neither path touches the database. The two load methods share no state
 * and can be called in any order.
 */
package com.jw.iworker.module.homepage.engine;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.entity.AtPeopleEntity;
import com.jw.iworker.entity.DepartmentEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录部门与用户加载engine
 *
 */
public class AddressListEngine extends BaseEngine {
    public AddressListEngine(BaseActivity pActivity) {
        super(pActivity);
    }

    /**
     * Requests org/tree.json with no parameters and typed as DepartmentEntity.
     */
    public void loadDepartment() {
        final INetService<DepartmentEntity> lINetService = new NetService<DepartmentEntity>(activity);
        lINetService.getRequest(URLConstants.getUrl("org/tree.json"), DepartmentEntity.class, null, new Response.Listener<DepartmentEntity>() {
            @Override
            public void onResponse(final DepartmentEntity pDepartmentEntity) {
                // Null data returns before the database thread starts, so existing department rows
                // are kept as they are.
                if (pDepartmentEntity.getData() == null) {
                    ToastUtils.showShort("暂时无最新数据");
                    return;
                }

                // The database insert runs outside the response callback. Looper.prepare gives
                // this thread a message queue, and Looper.loop then blocks until that looper
                // quits, which is posted after the insert so the thread ends once its queue drains.
                new Thread(new Runnable() {


                    @Override
                    public void run() {
                        Looper.prepare();
                        DbHandler.addAll(pDepartmentEntity.getData());
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                Looper.myLooper().quit();
                            }
                        });
                        Looper.loop();
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * since_time is sent unchanged as a query parameter next to the count.
     */
    public void loadListUsers(long since_time) {
        final INetService<AtPeopleEntity> lINetService = new NetService<AtPeopleEntity>(activity);
        List<PostParameter> postParametes = new ArrayList<>();
        // Integer.MAX_VALUE asks for as many users as the server will return in one response.
        postParametes.add(new PostParameter("count", Integer.MAX_VALUE));
        postParametes.add(new PostParameter("since_time", since_time));
        lINetService.getRequest(URLConstants.getUrl("users/list.json"), AtPeopleEntity.class, postParametes, new Response.Listener<AtPeopleEntity>() {
            @Override
            public void onResponse(final AtPeopleEntity pAtPeopleEntity) {

                // Null data stops here, so nothing is written and no thread starts.
                if (pAtPeopleEntity.getData() == null) {
                    ToastUtils.showShort("暂时无最新数据");
                    return;
                }

                // Uses the same looper thread as loadDepartment: addAll runs, then the posted quit
                // ends Looper.loop and the thread exits.
                new Thread(new Runnable() {


                    @Override
                    public void run() {
                        Looper.prepare();
                        DbHandler.addAll(pAtPeopleEntity.getData());
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                Looper.myLooper().quit();
                            }
                        });
                        Looper.loop();

                    }
                }).start();

            }
        }, new Response.ErrorListener() {
            // On failure two toasts are shown, the generic network error and then one carrying the
            // Volley error message.
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                ToastUtils.showNetErrorToast();
                ToastUtils.showShort("加载用户列表报异常：" + pVolleyError.getMessage());
            }
        });
    }
}
