/*
 * Fetches the full platform list and passes its data to an OnServerDataBack callback only when the
 * response is valid. A null entity, a non-zero ret, or a network error each show the generic
 * network-error toast instead.
 */
package com.jw.iworker.module.platform.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.PlatformEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

public class PlatformEngine {
    private INetService<PlatformEntity> iNetService;

    public PlatformEngine(Context mContext) {
        this.iNetService = new NetService<PlatformEntity>(mContext);
    }

    /**
     * The request carries no parameters. onServerDataBack may be null, and in that case a valid
     * response is simply dropped.
     */
    public void getAllPlatformList(final OnServerDataBack onServerDataBack){
        iNetService.getRequest(URLConstants.getUrl(URLConstants.PLATFORM_URL), PlatformEntity.class,null, new Response.Listener<PlatformEntity>() {
            @Override
            public void onResponse(PlatformEntity entity) {
                // Only ret == 0 counts as success. For example, ret 1 shows the toast and does not
                // call the callback.
                if (entity == null) {
                    ToastUtils.showNetErrorToast();

                } else if (entity.getRet() != 0) {
                    ToastUtils.showNetErrorToast();
                } else {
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
}
