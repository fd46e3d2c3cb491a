/*
 * Merges server chat history into the local Realm store and serves pages of stored messages to the
 * chat view. Each network fetch goes through ImChatModel, stores every message it can parse with
 * DbHandler, notifies the view or the caller, and then deletes the link's MessageGroupNumber rows.
 * getDataFromLocal slices newest or older pages out of Realm. When local data runs short, it
 * starts a count-based fetch that re-reads the store afterwards. Group details are fetched, saved
 * and passed to the view, and two specific error codes are reported as a null group.
 */
package com.jw.iworker.module.imchat.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MessageGroupNumber;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.imchat.bean.MyMessageBean;
import com.jw.iworker.module.imchat.model.ImChatModel;
import com.jw.iworker.module.imchat.view.ImChatView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ImChatPresenter extends BasePresenter<ImChatView, ImChatModel> {

    public ImChatPresenter(ImChatView iView, ImChatModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void initData() {

    }

    public void getDataFromNet(String firstMsgId, final String mLinkId) {
        getIModel().getMessageFromNet(firstMsgId, mLinkId, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.size(); i++) {
                    MyMessage myMessage = PrivateHelper.messageWithDictionary((JSONObject) response.get(i));
                    // Entries that messageWithDictionary turns into null are skipped rather than
                    // stored.
                    if (myMessage != null) {
                        DbHandler.add(myMessage);
                    }
                }
                // The view hears of success only after every message has been added, and before
                // the link's MessageGroupNumber rows are deleted.
                getIView().getDataFromNetSuccess();
                DbHandler.delete(MessageGroupNumber.class, "link_id", mLinkId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure is only reported to the view; nothing is stored or deleted.
                getIView().getDataFromNetFailed();
            }
        });
    }


    public void getDataFromNet(final String mLinkId, int max_count, final Response.Listener<JSONArray> getDataFromNetSuccess) {
        // Sends an empty max_id with a caller-chosen count and hands the raw response to the
        // caller's listener instead of the view; failures still go to getDataFromNetFailed.
        getIModel().getMessageFromNet("", mLinkId, max_count, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.size(); i++) {
                    MyMessage myMessage = PrivateHelper.messageWithDictionary((JSONObject) response.get(i));
                    if (myMessage != null) {
                        DbHandler.add(myMessage);
                    }
                }
                getDataFromNetSuccess.onResponse(response);
                DbHandler.delete(MessageGroupNumber.class, "link_id", mLinkId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getIView().getDataFromNetFailed();
            }
        });
    }

    /**
     * 获取本地数据
     */
    public List<MyMessageBean> getDataFromLocal(boolean isLoadNewLocalMsg, final int dataSize, final String mLinkId) {
        return getDataFromLocal(isLoadNewLocalMsg, dataSize, mLinkId, true);
    }

    /**
     * 获取本地数据
     *
     * @param fetchFromNet      本地数据不够是否从网络获取
     */
    public List<MyMessageBean> getDataFromLocal(final boolean isLoadNewLocalMsg, final int dataSize, final String mLinkId, final Boolean fetchFromNet) {
        List<MyMessageBean> mChatList = new ArrayList<>();
        Realm realm = DbHandler.getRealm();
        // Reads every stored message of the link oldest first, then copies them out of Realm so
        // the returned beans hold detached objects.
        RealmResults<MyMessage> messages = realm.where(MyMessage.class).equalTo("link_id", mLinkId).findAllSorted("created_at", Sort.ASCENDING);
        // With no stored messages the result is an empty list, and no network request is made even
        // when fetchFromNet is true.
        if (!CollectionUtils.isEmpty(messages)) {
            List<MyMessage> realmMsg = realm.copyFromRealm(messages);
            // isLoadNewLocalMsg asks for the newest dataSize messages; otherwise the result is the
            // page of up to 20 messages just before the newest dataSize.
            if (isLoadNewLocalMsg) {
                if (fetchFromNet) {
                    // When fewer than dataSize are stored, the method returns what is stored now
                    // and also asks the server for 20 + dataSize messages; 12 stored with dataSize
                    // 30 returns 12 beans and requests 50.
                    if (realmMsg.size() < dataSize) {
                        for (MyMessage msg : realmMsg) {
                            mChatList.add(new MyMessageBean(msg));
                        }
                        getDataFromNet(mLinkId, 20 + dataSize, new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                if (response != null) {
                                    // The re-read passes fetchFromNet false so it cannot start
                                    // another request; its list is not used here, and the view's
                                    // success callback follows.
                                    getDataFromLocal(isLoadNewLocalMsg, dataSize, mLinkId, false);
                                    getIView().getDataFromNetSuccess();
                                }
                            }
                        });
                    } else if (realmMsg.size() >= dataSize) {
                        // Keeps the last dataSize entries; 50 stored with dataSize 30 gives
                        // indices 20 to 49.
                        for (MyMessage myMessage : realmMsg.subList(realmMsg.size() - dataSize, realmMsg.size())) {
                            MyMessageBean bean = new MyMessageBean(myMessage);
                            mChatList.add(bean);
                        }
                    } else {
                        for (MyMessage myMessage : realmMsg) {
                            MyMessageBean bean = new MyMessageBean(myMessage);
                            mChatList.add(bean);
                        }
                    }
                } else {
                    if (realmMsg.size() < dataSize) {
                        for (MyMessage msg : realmMsg) {
                            mChatList.add(new MyMessageBean(msg));
                        }
                    } else if (realmMsg.size() >= dataSize) {
                        for (MyMessage myMessage : realmMsg.subList(realmMsg.size() - dataSize, realmMsg.size())) {
                            MyMessageBean bean = new MyMessageBean(myMessage);
                            mChatList.add(bean);
                        }
                    }
                }
            } else {
                // There is enough history for a full older page; 50 stored with dataSize 20 gives
                // indices 10 to 29, the 20 messages before the newest 20.
                if (realmMsg.size() >= dataSize + 20) {
                    for (MyMessage myMessage : realmMsg.subList(realmMsg.size() - dataSize - 20, realmMsg.size() - dataSize)) {
                        MyMessageBean bean = new MyMessageBean(myMessage);
                        mChatList.add(bean);
                    }
                } else {
                    // A dataSize of 0 returns every stored message.
                    if (dataSize == 0) {
                        for (MyMessage myMessage : realmMsg) {
                            MyMessageBean bean = new MyMessageBean(myMessage);
                            mChatList.add(bean);
                        }
                    } else {
                        // Otherwise the result is whatever precedes the newest dataSize; 30 stored
                        // with dataSize 20 gives indices 0 to 9, and when the stored count does
                        // not exceed dataSize the list is empty.
                        if (messages.size() != dataSize && realmMsg.size() > dataSize) {
                            for (MyMessage myMessage : realmMsg.subList(0, realmMsg.size() - dataSize)) {
                                MyMessageBean bean = new MyMessageBean(myMessage);
                                mChatList.add(bean);
                            }
                        }
                    }
                }
            }
        }
        return mChatList;
    }

    public void subscribeMsg(boolean isSubscribe, String linkId) {
        // Delegates to the model; the server's answer is not reported back.
        getIModel().chatMsgSubscribeAction(isSubscribe, linkId);
    }


    public void getChatGroupInfoFrom(final String linkId) {
        getIModel().chatGroupInfoUpdate(linkId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A non-null response is parsed into a group, saved to Realm, then passed to the
                // view.
                if (response != null) {
                    MyMessageGroup msg = PrivateHelper.messageGroupWithDictionary(response);
                    DbHandler.add(msg);
                    getIView().getChatGroupInfo(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Response codes 10012 and 10011 send null to the view; any other failure only
                // shows the generic network error toast.
                if (ResponseCodeHandler.getCurrentCode() == 10012 || ResponseCodeHandler.getCurrentCode() == 10011) {
                    getIView().getChatGroupInfo(null);
                } else {
                    ToastUtils.showNetErrorToast();
                }
            }
        });
    }
}
