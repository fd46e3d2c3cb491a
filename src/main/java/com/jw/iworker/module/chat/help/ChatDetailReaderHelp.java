package com.jw.iworker.module.chat.help;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取聊天消息的未读人数：对当前用户在 link_id 会话中发出的每条消息请求已读/未读名单，
 * 把 "unread" 名单的人数写入消息的 un_read 并保存，全部请求结束后回调监听器。
 */
public class ChatDetailReaderHelp {
    private final String mLinkId;
    private final onUnreadNetFinishListerner mListener;
    private int mPendingCount;

    public interface onUnreadNetFinishListerner {
        void onFinish();
    }

    public ChatDetailReaderHelp(String linkId, onUnreadNetFinishListerner listener) {
        this.mLinkId = linkId;
        this.mListener = listener;
    }

    public void getUnReadMessageForNet(List<MyMessage> messages) {
        long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        List<MyMessage> ownMessages = new ArrayList<>();
        if (messages != null) {
            for (MyMessage message : messages) {
                if (message != null && message.getId() > 0 && message.getSender() != null
                        && message.getSender().getId() == userId) {
                    ownMessages.add(message);
                }
            }
        }
        mPendingCount = ownMessages.size();
        if (mPendingCount == 0) {
            finish();
            return;
        }
        for (final MyMessage message : ownMessages) {
            Map<String, Object> params = new HashMap<>();
            params.put("company_id", companyId);
            params.put("link_id", mLinkId);
            params.put("message_id", message.getId());
            NetworkLayerApi.getChatReadMessageForNet(params, jsonObject -> {
                if (jsonObject != null && jsonObject.containsKey("unread")) {
                    JSONArray unread = jsonObject.getJSONArray("unread");
                    saveUnreadCount(message, unread == null ? 0 : unread.size());
                }
                onRequestDone();
            }, error -> onRequestDone());
        }
    }

    private void saveUnreadCount(MyMessage message, int count) {
        try {
            if (message.isManaged()) {
                Realm realm = DbHandler.getRealm();
                realm.beginTransaction();
                message.setUn_read(count);
                realm.commitTransaction();
            } else {
                message.setUn_read(count);
                DbHandler.add(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRequestDone() {
        mPendingCount--;
        if (mPendingCount <= 0) {
            finish();
        }
    }

    private void finish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }
}
