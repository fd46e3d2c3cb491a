/*
 * Fetches the home message summary from the server and acts on the reply. It stops the
 * pull-to-refresh spinner and updates the application-wide flag for unread messages in other
 * companies. It then starts base-data loading by version and hands the current company's tabs to a
 * caller callback. Requests go through a NetService bound to the activity given at construction,
 * and all handling runs inside the response listeners.
 */
package com.jw.iworker.module.homepage.engine;

import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.internal.LinkedTreeMap;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.entity.HomeMessageEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MessageEngine {
    private INetService<HomeMessageEntity> service;
    private BaseActivity context;

    public MessageEngine(BaseActivity context) {
        this.context = context;
        service = new NetService<>(context);
    }

    /**
     * The request is a GET carrying since_time and a page size of 10 from prepare.
     * pSwipeRefreshLayout and onMessageDataBack may be null, and both listeners stop the spinner
     * only if it is currently refreshing.
     */
    public void getMessageList(final SwipeRefreshLayout pSwipeRefreshLayout, int sinceTime, final OnServerDataBack onMessageDataBack){
        service.getRequest(UrlBaseConstants.URLBASE+UrlBaseConstants.URLVRESION+URLConstants.HOME_MESSAGE_URL,
                HomeMessageEntity.class, prepare(sinceTime),new Response.Listener<HomeMessageEntity>() {
                    @Override
                    public void onResponse(final HomeMessageEntity homeMessageEntity) {
                        if (pSwipeRefreshLayout != null){
                            if (pSwipeRefreshLayout.isRefreshing()){
                                pSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        if (homeMessageEntity == null){
                            ToastUtils.showShort("数据加载失败");
                        }else {
                            if (homeMessageEntity.getRet()==0){
                                // 获取到响应企业并全局变量其他企业未读消息状态
                                LinkedTreeMap map = (LinkedTreeMap) homeMessageEntity.getData().getCompanys();
                                Set<String> set = map.keySet();
                                Iterator<String> iterator = set.iterator();
                                // The flag is cleared first so it reflects only this response; the
                                // first company with a nonzero unread value sets it and stops the
                                // scan, e.g. values {0.0, 3.0} leave it true and all zeros leave
                                // it false.
                                IworkerApplication.setOtherCompanyHasUnread(false);
                                while (iterator.hasNext()){
                                    String key = iterator.next();
                                    // Gson stores untyped JSON numbers in LinkedTreeMap as Double,
                                    // so the value is turned back into text and parsed as a double
                                    // before it is compared with zero.
                                    String variable = map.get(key).toString();
                                    if (Double.parseDouble(variable)!=0.0){
                                        IworkerApplication.setOtherCompanyHasUnread(true);
                                        break;
                                    }
                                }
                                // 根据版本号加载基础数据
                                BaseAllEngine baseAllEngine = new BaseAllEngine(context);
                                baseAllEngine.loadBaseAllData(homeMessageEntity.getData().getCurrent_company().getVersion(), false);
                                // The callback fires only when ret is 0, after base loading has
                                // been started, and it receives just the tabs of the current
                                // company.
                                if (onMessageDataBack!=null)                                {
                                        onMessageDataBack.onDataBack(homeMessageEntity.getData().getCurrent_company().getTabs());
                                }
                            }else {
                                Logger.d("Timer提示信息：%s",homeMessageEntity.getMsg());
                                // A toast appears only when the server message is blank; a
                                // non-blank message is only logged.
                                if (!StringUtils.isNotBlank(homeMessageEntity.getMsg())){
                                    ToastUtils.showShort("数据加载失败");
                                }
                            }
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (pSwipeRefreshLayout != null){
                            if (pSwipeRefreshLayout.isRefreshing()){
                                pSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                });

    }

    private List<PostParameter> prepare(int sinceTime) {
        List<PostParameter> params = new ArrayList<>();
        // since_time comes straight from the caller; count is fixed at 10 entries per request.
        params.add(new PostParameter("since_time", sinceTime));
        params.add(new PostParameter("count", 10));
        return params;
    }
}
