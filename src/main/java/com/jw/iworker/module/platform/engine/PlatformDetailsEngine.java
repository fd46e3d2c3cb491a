/*
 * Fetches one platform post's details over the network service as a PlatformDetialsEntity. The
 * caller's listener receives the parsed response, and network errors are handled here by showing
 * the generic network-error toast.
 */
package com.jw.iworker.module.platform.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.platform.dao.PlatformDetialsEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformDetailsEngine {
    private INetService iNetService;

    public PlatformDetailsEngine(Context mContext) {
        this.iNetService = new NetService<PlatformDetialsEntity>(mContext);
    }

    /**
     * Sends detailId as the post_id parameter to the details URL. The response goes to the caller
     * unchecked, so the caller handles a null entity or a non-zero result itself. On a network
     * error the caller's listener is never called.
     */
    public void getPlatformDetails(int detailId, final Response.Listener<PlatformDetialsEntity> response) {
        List<PostParameter> parameter = new ArrayList<>();
        parameter.add(new PostParameter("post_id", detailId));
        iNetService.getRequest(URLConstants.getUrl(URLConstants.PLATFORM_DETAILS_URL), PlatformDetialsEntity.class, parameter, response, new
                Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

}
