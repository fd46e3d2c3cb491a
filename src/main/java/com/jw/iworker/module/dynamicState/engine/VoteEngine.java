/*
 * Casts a vote on a post by POSTing post_id and a comma-joined list of the chosen option ids to
 * VOTE_URL. On success the parsed BaseEntity goes to the caller's listener. On failure only a
 * network-error toast is shown and the listener is not called.
 */
package com.jw.iworker.module.dynamicState.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VoteEngine {

    private INetService mInetService;

    public VoteEngine(Context context) {
        this.mInetService = new NetService(context);
    }

    /**
     * Varargs let a caller pass one id, several or none; for example, vote(42, l, 3, 7) sends
     * post_id=42 and post_str joined from 3 and 7 with a comma.
     */
    public void vote(int pPostId, final Response.Listener listener, int... pVoteId) {
        mInetService.postRequest(URLConstants.getUrl(URLConstants.VOTE_URL),BaseEntity.class,
                prepareParams(pPostId, pVoteId),
                new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity pBaseEntity) {
                        listener.onResponse(pBaseEntity);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                }
        );

    }

    private List<PostParameter> prepareParams(int post_id, int... pVoteId) {
        List<PostParameter> list = new ArrayList<>();
        list.add(new PostParameter("post_id", post_id));
        // box the ids so each one is joined, not the array itself
        List<Integer> voteIdList = new ArrayList<>();
        // A null array, as from passing (int[]) null, is handled like no ids, so post_str is built
        // from an empty list.
        if (pVoteId != null) {
            for (int voteId : pVoteId) {
                voteIdList.add(voteId);
            }
        }
        list.add(new PostParameter("post_str", StringUtils.join(voteIdList, ",")));
        return list;
    }

}
