/*
 * Loads one post's detail by post id and forwards it to the caller's listener only when the server
 * reports ret 0 with non-null data. Every other outcome, whether a null response, an error ret,
 * missing data or a network error, ends in a toast without calling the listener, so callers get no
 * failure signal.
 */
package com.jw.iworker.module.flow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.FlowDetailsEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowDetailsEngine {
    private INetService mInetService;

    public FlowDetailsEngine(Context context) {
        mInetService = new NetService(context);
    }

    /**
     * The listener is a raw Response.Listener and receives the whole FlowDetailsEntity, not just
     * its data.
     */
    public void getFlowDetilas(long postId, final Response.Listener listener) {
        List<PostParameter> parameters = new ArrayList<PostParameter>();
        parameters.add(new PostParameter("post_id", postId));
        mInetService.getRequest(URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL), FlowDetailsEntity.class, parameters,
                new Response.Listener<FlowDetailsEntity>() {
                    @Override
                    public void onResponse(FlowDetailsEntity o) {
                        if (o == null) {
                            ToastUtils.showNetErrorToast();
                        } else {
                            if (0 == o.getRet() &&  null != o.getData()) {
                                listener.onResponse(o);
                            } else {
                                // The toast uses the server's msg when present and a fixed
                                // fallback text otherwise.
                                ToastUtils.showShort((o.getMsg() == null ? "返回消息错误" : o.getMsg()));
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
