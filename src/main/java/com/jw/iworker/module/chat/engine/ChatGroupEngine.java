/*
 * Fetches a page of the chat group list, merges it into the Realm cache and reports how many
 * groups were not already listed. getChatGroup sends a time-bounded query built by prepareParams.
 * The success listener stops the swipe spinner, keeps each listed group's local is_top flag,
 * upserts every group in one transaction, closes Realm, and passes the count of new groups to
 * OnNetDataBack. A nonzero ret shows the server's message instead.
 */
package com.jw.iworker.module.chat.engine;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.ChatGroupListModel;
import com.jw.iworker.entity.ChatGroupListEntity;
import com.jw.iworker.module.chat.ui.adapter.ChatGroupListAdapter;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.OnNetDataBack;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupEngine {

    private Context mContext;

    private INetService iNetService;

    public ChatGroupEngine(Context context){
        this.mContext = context;
        this.iNetService = new NetService<ChatGroupListEntity>(mContext);
    }

    public void getChatGroup(double time,final boolean isRefreshMore, final ChatGroupListAdapter chatGroupListAdapter, final SwipeRefreshLayout pSwipeRefreshLayout,final OnNetDataBack onNetDataBack){
        
        iNetService.getRequest(
                URLConstants.getUrl(URLConstants.GROUP_LIST_URL), 
                ChatGroupListEntity.class,
                prepareParams(time, isRefreshMore),
                
                new Response.Listener<ChatGroupListEntity>() {
                    @Override
                    public void onResponse(ChatGroupListEntity o) {
                        // Stopped first so an empty page still ends the refresh indicator.
                        if(pSwipeRefreshLayout != null) {
                            pSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (o == null || o.getData() == null || o.getData().size() == 0) {
                            // An empty or missing page returns without a toast or a callback.
                            return;
                        }
                        if (o.getRet() == 0) {
                            int onlyRefreshCount = 0;
                               
                            Realm realm = DbHandler.getRealm();
                            realm.beginTransaction();
                            for (ChatGroupListModel chatGroupListModel : o.getData()) {
                                // With a null adapter no group counts as already listed, so the
                                // whole page is reported as new.
                                if (chatGroupListAdapter != null && 
                                        chatGroupListAdapter.getSourceData().contains(chatGroupListModel)) {
                                    onlyRefreshCount ++;
                                    // The server copy replaces the cached row on upsert, so the
                                    // locally stored is_top value is copied onto it first; a group
                                    // that the adapter lists but Realm lacks keeps the server's
                                    // value.
                                    ChatGroupListModel localChatModel = realm.where(ChatGroupListModel.class)
                                            .equalTo("link_id", chatGroupListModel.getLink_id())
                                            .findFirst();
                                    if(localChatModel!=null){
                                        chatGroupListModel.setIs_top(localChatModel.is_top());
                                    }
                                } 
                                // Runs for every group, new or known, inside the same transaction.
                                realm.copyToRealmOrUpdate(chatGroupListModel);
                            }

                            realm.commitTransaction();
                            realm.close();
                            if(onNetDataBack != null) {
                                // Example: 10 groups arrive and 4 are already in the adapter, so
                                // the callback receives 6.
                                onNetDataBack.OnNetDataBack(o.getData().size() - onlyRefreshCount );
                            }
                        }else{
                            ToastUtils.showShort(o.getMsg());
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
    private  List<PostParameter> prepareParams(double time, boolean isRefreshMore) {
        List<PostParameter> list = new ArrayList<>();
        // isRefreshMore true sends time as max_time, false sends it as since_time; the page size
        // is fixed at 10 and the stored company id is always added.
        if(isRefreshMore){
            list.add(new PostParameter("max_time", time));
        }else{
            list.add(new PostParameter("since_time", time));
        }
        list.add(new PostParameter("count",10));
        list.add(new PostParameter("company_id",PreferencesUtils.getCompanyID(mContext)));
        return list;
    }

}
