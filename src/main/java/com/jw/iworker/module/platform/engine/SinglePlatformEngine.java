/*
 * Loads posts for one platform in pages of ten. getSinglePlatformList asks for entries after a
 * since time, and getSinglePlatformMoreList asks for entries up to a max time. Both convert
 * millisecond times to seconds and build their parameters through prepareParams. Unlike
 * PlatformEngine, a response with non-zero ret still hands its data to the callback after showing
 * a toast.
 */
package com.jw.iworker.module.platform.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.SinglePlatformEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SinglePlatformEngine {
    private INetService<SinglePlatformEntity> iNetService;

    public SinglePlatformEngine(Context mContext) {
        this.iNetService = new NetService<SinglePlatformEntity>(mContext);
    }

    /**
     * The first value is sinceTime, so prepareParams sends since_time. Integer division turns
     * 1500999 ms into "1500" seconds and drops the remainder.
     */
    public void getSinglePlatformList(final OnServerDataBack onServerDataBack, final int sinceTime, final String id) {
        iNetService.getRequest(URLConstants.getUrl(URLConstants.PLATFORM_SINGLE_URL), SinglePlatformEntity.class, prepareParams(id, sinceTime / 1000 + "", null), new Response
                .Listener<SinglePlatformEntity>() {
            @Override
            public void onResponse(SinglePlatformEntity entity) {
                if (entity == null) {
                    ToastUtils.showNetErrorToast();

                } else {
                    // Shows the server's own message when ret is non-zero. The data is then passed
                    // on regardless.
                    if (entity.getRet() != 0) {
                        ToastUtils.showShort(entity.getMsg());
                    }

                    if (onServerDataBack != null) {
                        onServerDataBack.onDataBack(entity.getData());
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });

    }

    /**
     * Integer division of time by 1000 gives seconds; for example, 2000500 ms becomes "2000".
     */
    public void getSinglePlatformMoreList(final OnServerDataBack onServerDataBack,final int time, final String id) {
        // no since time, so that the request pages by max_time
        iNetService.getRequest(URLConstants.getUrl(URLConstants.PLATFORM_SINGLE_URL), SinglePlatformEntity.class, prepareParams(id, null, time / 1000 + ""), new Response
                .Listener<SinglePlatformEntity>() {
            @Override
            public void onResponse(SinglePlatformEntity entity) {
                if (entity == null) {
                    ToastUtils.showNetErrorToast();

                } else {
                    // This path shows the generic network-error toast rather than the server
                    // message, then still passes the data on.
                    if (entity.getRet() != 0) {
                        ToastUtils.showNetErrorToast();
                    }

                    if (onServerDataBack != null) {
                        onServerDataBack.onDataBack(entity.getData());
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });

    }

    /**
     * Builds platform_id, exactly one of since_time or max_time, and a fixed count.
     */
    private List<PostParameter> prepareParams(String id, String sincetime, String maxtime) {
        List<PostParameter> parameter = new ArrayList<>();
        parameter.add(new PostParameter("platform_id", id));
        // A blank sincetime chooses max_time. With sincetime null and maxtime "2000", the list is
        // platform_id, max_time=2000, count=10.
        if (StringUtils.isBlank(sincetime)) {
            parameter.add(new PostParameter("max_time", maxtime));
        } else {
            parameter.add(new PostParameter("since_time", sincetime));
        }
        // Each request asks for at most ten entries.
        parameter.add(new PostParameter("count", 10));
        return parameter;
    }
}
