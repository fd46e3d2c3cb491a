/*
 * Loads one page of a chat's messages from the server, caches them in Realm, and tells the caller
 * how many were new. getChatDetails builds the query through prepareParams. Its success listener
 * stops the swipe spinner, writes every returned message in one transaction, and counts the ones
 * the adapter already holds. Only the difference reaches OnNetDataBack.
 */
package com.jw.iworker.module.chat.engine;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.ChatMessageModel;
import com.jw.iworker.entity.ChatMessageEntity;
import com.jw.iworker.module.chat.ui.adapter.ChatDetailsAdapter;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.OnNetDataBack;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailsEngine {

    private Context mContext;

    private INetService iNetService;

    public ChatDetailsEngine(Context context){
        this.mContext = context;
        iNetService = new NetService<ChatMessageEntity>(mContext);
    }

    public void getChatDetails(String id,final boolean isRefreshMore,String link_id, final ChatDetailsAdapter chatDetailsAdapter, final SwipeRefreshLayout pSwipeRefreshLayout, final OnNetDataBack onNetDataBack){
            iNetService.getRequest(URLConstants.getUrl(URLConstants.DETAILS_LIST_URL), ChatMessageEntity.class, prepareParams(id, isRefreshMore, link_id), new Response.Listener<ChatMessageEntity>() {
                @Override
                public void onResponse(ChatMessageEntity o) {
                    // The spinner is stopped before any checks, so empty replies still end the
                    // refresh.
                    if(pSwipeRefreshLayout != null) {
                        pSwipeRefreshLayout.setRefreshing(false);
                    }
                    // An empty page returns here without calling onNetDataBack; a nonzero ret also
                    // skips the write and the callback.
                    if (o == null || o.getData() == null || o.getData().size() == 0) {
                        return;
                    }
                    int repeatDataCount = 0;
                    if (o.getRet() == 0) {
                        Realm realm = DbHandler.getRealm();
                        realm.beginTransaction();
                        for (ChatMessageModel chatMessageModel:o.getData()){
                            // Duplicates are found with the adapter's contains, so they depend on
                            // how ChatMessageModel defines equality; a null entry is never
                            // counted.
                            if(chatMessageModel != null && chatDetailsAdapter.getData().contains(chatMessageModel)){
                                repeatDataCount ++;
                            }
                            // Known messages are still written, so the cached copy is replaced by
                            // the server's version.
                            realm.copyToRealmOrUpdate(chatMessageModel);

                        }
                        realm.commitTransaction();
                        if(onNetDataBack!=null){
                            // Example: the server returns 10 messages and 3 are already in the
                            // adapter, so the callback receives 7.
                            onNetDataBack.OnNetDataBack(o.getData().size() - repeatDataCount);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError pVolleyError) {
                    if(pSwipeRefreshLayout != null) {
                        pSwipeRefreshLayout.setRefreshing(false);
                    }
                    ToastUtils.showNetErrorToast();
                }
            });
       
    }

    /**
     * 初始化网络请求参数
     *
     * @return
     */
    private  List<PostParameter> prepareParams(String id, boolean isN, String link_id) {
        // isN true sends id as max_id, false sends it as since_id; the page size is fixed at 10.
        List<PostParameter> list = new ArrayList<>();
        if(isN){
            list.add(new PostParameter("max_id",id));
        }else{
            list.add(new PostParameter("since_id",id));
        }
        list.add(new PostParameter("count", 10));
        list.add(new PostParameter("company_id",
                PreferencesUtils.getCompanyID(mContext)));
        list.add(new PostParameter("link_id",link_id));
        return list;
    }

}
