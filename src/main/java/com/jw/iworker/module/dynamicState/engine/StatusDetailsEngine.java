/*
 * Fetches one status's details and the list of users who praised it, both as GET requests carrying
 * post_id through a NetService built from the activity. Failures and empty results are reported as
 * toasts inside this class. Callers hear back only on success and get no call when the request
 * fails or the server answers with an error code.
 */
package com.jw.iworker.module.dynamicState.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.AtPeopleEntity;
import com.jw.iworker.entity.StatusEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.addressList.engine.UserListEngine;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StatusDetailsEngine extends BaseEngine {

    /**
     * Declared without a type argument, so each call names its own response class.
     */
    private  INetService mInetService;
    public StatusDetailsEngine(BaseActivity pActivity) {
        super(pActivity);
        mInetService=new NetService(pActivity);
    }

    /**
     * Filters the response before the caller sees it. A null entity gives the network-error toast.
     * A non-zero ret shows the server's msg, or a fixed fallback when msg is null. Only ret==0
     * reaches listener, which must be non-null.
     */
    public void getStatusDetilas(int post_id,final Response.Listener listener){
        List<PostParameter> pParameters=new ArrayList<>();
        pParameters.add(new PostParameter("post_id",post_id));
        mInetService.getRequest(URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL), StatusEntity.class, pParameters,
                new Response.Listener<StatusEntity>() {
                    @Override
                    public void onResponse(StatusEntity o) {
                       if (o==null){
                           ToastUtils.showNetErrorToast();
                       }
                       else {
                           if (o.getRet()!=0){
                               ToastUtils.showShort(o.getMsg()==null?"返回消息错误":o.getMsg());
                           }
                           else {
                               listener.onResponse(o);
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
     * Praise users reach the callback only when data is non-null; null data gives an informational
     * toast, and a null callback drops the result.
     */
    public void loadListUsers(int pPostId, final UserListEngine.CallBackUserData mCallBackUserData){
        List<PostParameter> params = new ArrayList<PostParameter>();
        params.add(new PostParameter("post_id", pPostId));
        // The endpoint path is written out here rather than taken from a URLConstants key.
        mInetService.getRequest(URLConstants.getUrl("statuses/praise_users.json"), AtPeopleEntity.class, params, new Response.Listener<AtPeopleEntity>() {
            @Override
            public void onResponse(AtPeopleEntity pAtPeopleEntity) {
              if (pAtPeopleEntity.getData()==null){
                  ToastUtils.showShort("暂时无最新数据");
              }
                else {
                  if (mCallBackUserData!=null){
                      mCallBackUserData.callBackUserList(pAtPeopleEntity.getData());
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
