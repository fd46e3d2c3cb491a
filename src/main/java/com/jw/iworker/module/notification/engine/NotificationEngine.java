/*
 * Fetches pages of system notifications over the network and hands them back through an
 * OnServerDataBack callback. Both loaders build their query with prepare, which sends either a
 * max_time or a since_time bound in seconds plus a fixed count of 10. Both stop the supplied
 * refresh spinner, and both show a network-error toast on failure or on a null body. Only the
 * first-page loader writes the received models to the database; the load-more path leaves that to
 * its caller.
 */
package com.jw.iworker.module.notification.engine;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.entity.SystemNotificationEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationEngine {
    /**
     * Typed to SystemNotificationEntity so each response is parsed into that class; built once per
     * engine from the given context.
     */
    private INetService<SystemNotificationEntity> iNetService;

    public NotificationEngine(Context context){
        iNetService=new NetService<SystemNotificationEntity>(context);
    }

    /**
     * Passes maxTime through to prepare, so a positive maxTime wins and sinceTime is ignored; with
     * maxTime 0 the request asks for notifications since sinceTime.
     */
    public void loadSystemNotification(long sinceTime, long maxTime,  final OnServerDataBack onServerDataBack, final SwipeRefreshLayout pSwipeRefreshLayout){
        iNetService.getRequest(URLConstants.getUrl(URLConstants.SYSTEM_NOTIFICATION_URL), SystemNotificationEntity.class,prepare(sinceTime,maxTime), new Response.Listener<SystemNotificationEntity>() {
            @Override
            public void onResponse(SystemNotificationEntity systemNotificationEntity) {
                // The spinner is stopped before any other check so that it also stops on an empty
                // page, which returns without calling back.
                if (pSwipeRefreshLayout!=null){
                    pSwipeRefreshLayout.setRefreshing(false);
                }
                if (systemNotificationEntity==null){
                    ToastUtils.showNetErrorToast();
                }else{
                    if (systemNotificationEntity.getSystemNotificationModels()==null||systemNotificationEntity.getSystemNotificationModels().size()==0){
                        return;
                    }
                    // Persistence happens only when a callback is present, so a null callback also
                    // skips the database write.
                    if (onServerDataBack!=null){
                        //写入数据
                        DbHandler.addAll(systemNotificationEntity.getSystemNotificationModels());
                        onServerDataBack.onDataBack(systemNotificationEntity.getSystemNotificationModels());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (pSwipeRefreshLayout!=null){
                    pSwipeRefreshLayout.setRefreshing(false);
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    public void loadMoreSystemNotifycation(long maxtime, final OnServerDataBack onServerDataBack,final SwipeRefreshLayout pSwipeRefreshLayout){
        // Passing 0 as sinceTime makes prepare send max_time when maxtime is positive; with
        // maxtime 0 it falls back to since_time 0 instead.
        iNetService.getRequest(URLConstants.getUrl(URLConstants.SYSTEM_NOTIFICATION_URL), SystemNotificationEntity.class,prepare(0,maxtime), new Response.Listener<SystemNotificationEntity>() {
            @Override
            public void onResponse(SystemNotificationEntity entity) {
                if (pSwipeRefreshLayout!=null){
                    pSwipeRefreshLayout.setRefreshing(false);
                }
                if (entity==null){
                    ToastUtils.showNetErrorToast();
                }else{
                    if (entity.getSystemNotificationModels()==null||entity.getSystemNotificationModels().size()==0){
                        return;
                    }
                    if (onServerDataBack!=null){
                        onServerDataBack.onDataBack(entity.getSystemNotificationModels());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (pSwipeRefreshLayout!=null){
                    pSwipeRefreshLayout.setRefreshing(false);
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private List<PostParameter> prepare(long sinceTime,long maxtime) {
        // Converts millisecond bounds to seconds by integer division, so maxtime 1500000000999
        // becomes max_time 1500000000 and the remainder is dropped; exactly one of max_time or
        // since_time is sent, followed by count 10.
        List<PostParameter> list = new ArrayList<PostParameter>();
        if(maxtime>0){
            PostParameter maxTimePost = new PostParameter("max_time",maxtime/1000);
            list.add(maxTimePost);
        }else{
            PostParameter sinceTimePost = new PostParameter("since_time",sinceTime/1000);
            list.add(sinceTimePost);
        }
        PostParameter countPost = new PostParameter("count",10);
        list.add(countPost);
        return list;
    }
}
