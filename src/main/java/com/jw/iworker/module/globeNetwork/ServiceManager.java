/*
 * Acts as the app's hub for socket-driven updates. It keeps six listener lists that screens
 * register into and that the notification methods walk in registration order, and it starts, stops
 * and checks the background socket service by a fixed action name. loadHomeFromServer fetches the
 * home message, stores its tab entries into two Realm tables while keeping each row's local is_top
 * flag, then notifies the red-dot listeners and records whether any other company has unread
 * items. The lists are plain ArrayLists created in the constructor and emptied by clear.
 */
package com.jw.iworker.module.globeNetwork;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.MyInformationHelper;
import com.jw.iworker.db.Helper.MyMessageInfoHelper;
import com.jw.iworker.db.model.New.MyInformation;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyMessageInfo;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.chat.chatUtil.UnreadEventMsgBean;
import com.jw.iworker.module.homepage.HomeMessageType;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ServiceManager {
    /**
     * Each list holds distinct listeners, since the register methods skip one already present by
     * equals, and none is null once constructed.
     */
    private List<SocketRedChangeListener> homeListeners;
    private List<SocketChatChangeListener> chatListeners;
    private List<SocketChatMsgUnreadListener> chatMsgUnreadListeners;
    private List<SocketIncrementalListener> incrementalListeners;
    private List<SocketFriendInvitelListener> friendInvitelListeners;
    private List<SocketFriendAcceptlistener> friendAcceptlisteners;
    /**
     * Rebuilt by startService and stopService on each call.
     */
    private Intent intent;
    /**
     * Application object used to start, stop and check the service.
     */
    private IworkerApplication mContext;

    public ServiceManager(IworkerApplication mContext){
        this.mContext = mContext;
        homeListeners = new ArrayList<SocketRedChangeListener>();
        chatListeners = new  ArrayList<SocketChatChangeListener>();
        this.chatMsgUnreadListeners=new ArrayList<>();
        this.incrementalListeners = new ArrayList<SocketIncrementalListener>();
        friendAcceptlisteners=new ArrayList<SocketFriendAcceptlistener>();
        friendInvitelListeners =new ArrayList<SocketFriendInvitelListener>();
    }

    /**
     * Returns the live list, so changes made by the caller change who receives
     * notification_incrementalData.
     */
    public List<SocketIncrementalListener> getIncrementalListeners(){
        return incrementalListeners;
    }

    /**
     * Empties every list but keeps the list objects, so the register methods still work
     * afterwards.
     */
    public void clear(){
        if(homeListeners!=null) homeListeners.clear();
        if(chatListeners!=null) chatListeners.clear();
        if (chatMsgUnreadListeners!=null) chatMsgUnreadListeners.clear();
        if(incrementalListeners!=null) incrementalListeners.clear();
        if(friendAcceptlisteners!=null) friendAcceptlisteners.clear();
        if (friendInvitelListeners!=null) friendInvitelListeners.clear();

    }


    /**
     * 通知刷新所有注册过SocketRedChangeListener的Activity&&fragment
     */
    public void notification_RedView(){
        // Listeners are called in registration order; a listener that registers or unregisters
        // from inside this call changes the list under the for-each, which then throws
        // ConcurrentModificationException. The same holds for every notification loop here.
        for (SocketRedChangeListener listener : homeListeners) {
            listener.onRedRefresh();
        }
    }
    /**
     * 通知刷新所有注册过SocketChatMsgUnreadListener的Activity&&fragment
     * 处理接受会话请求，(主要用于去除在聊天room的红点提示)
     */
    public void notificationUnreadEvent(UnreadEventMsgBean unreadEventMsgBean){
        for (SocketChatMsgUnreadListener listener : chatMsgUnreadListeners) {
            listener.onMsgUnreadEvent(unreadEventMsgBean);
        }
    }

    /**
     * Passes the same message object to every chat listener in turn.
     */
    public void notification_ChatView(MyMessage myMessageInfo){
        for (SocketChatChangeListener listener : chatListeners) {
            listener.onChatRefresh(myMessageInfo);
        }
    }

    /**
     * Accepts several listeners at once; one already present is skipped, so registering twice
     * still gives one call per notification.
     */
    public void registerHomeRedListener(SocketRedChangeListener... listener) {
        for (SocketRedChangeListener x : listener) {
            if(!homeListeners.contains(x)){
                homeListeners.add(x);
            }
        }
    }
    /**
     * Removing a listener that is not registered leaves the list unchanged.
     */
    public void unRegisterHomeRedListener(SocketRedChangeListener listener) {
        homeListeners.remove(listener);
    }

    public void unRegisterChatListener(SocketChatChangeListener listener){
        if(chatListeners.contains(listener)){
            chatListeners.remove(listener);
        }
    }

    public void registerChatListener(SocketChatChangeListener... listener) {
        for (SocketChatChangeListener x : listener) {
            if(!chatListeners.contains(x)){
                chatListeners.add(x);
            }
        }
    }
    public void unChatMsgUnreadListener(SocketChatMsgUnreadListener listener) {
        if(chatMsgUnreadListeners.contains(listener)){
            chatMsgUnreadListeners.remove(listener);
        }
    }

    public void registerChatMsgUnreadListener(SocketChatMsgUnreadListener... listener) {
        for (SocketChatMsgUnreadListener x : listener) {
            if(!chatMsgUnreadListeners.contains(x)){
                chatMsgUnreadListeners.add(x);
            }
        }
    }

    public void registerIncrementalMsgListener(SocketIncrementalListener... listener) {
        for (SocketIncrementalListener x : listener) {
            if(!incrementalListeners.contains(x)){
                incrementalListeners.add(x);
            }
        }
    }

    public void unRegisterIncrementalListener(SocketIncrementalListener listener){
        if(incrementalListeners.contains(listener)){
            incrementalListeners.remove(listener);
        }
    }

    /**
     * Hands the same list object to every incremental listener, so a listener that modifies it
     * affects the ones called after it.
     */
    public void notification_incrementalData(List<MyMessage> groups){
        for (SocketIncrementalListener listener : incrementalListeners) {
            listener.onIncrementalData(groups);
        }
    }

    public void registerFriendInviteListener(SocketFriendInvitelListener... listener){
        for (SocketFriendInvitelListener x:listener){
            if (!friendInvitelListeners.contains(x)){
                friendInvitelListeners.add(x);
            }
        }
    }

    public void unRegisterFriendInviteListener(SocketFriendInvitelListener listener){
        if (friendInvitelListeners.contains(listener)){
            friendInvitelListeners.remove(listener);
        }
    }

    /**
     * Passes no data; each listener only learns that an invitation event happened.
     */
    public void notification_friendInvite(){
        for (SocketFriendInvitelListener x:friendInvitelListeners){
            x.onFriendInvite();
        }
    }

    public void registerFriendAcceptlistenerListener(SocketFriendAcceptlistener... listener){
        for (SocketFriendAcceptlistener x:listener){
            if (!friendAcceptlisteners.contains(x)){
                friendAcceptlisteners.add(x);
            }
        }
    }

    public void unRegisterFriendAcceptListener(SocketFriendAcceptlistener listener){
        if (friendAcceptlisteners.contains(listener)){
            friendAcceptlisteners.remove(listener);
        }
    }

    public void notification_friendAccept(){
        for (SocketFriendAcceptlistener x:friendAcceptlisteners){
            x.onFriendAccept();
        }
    }

    /**
     * Starts the socket service unless it is already running. Any exception, from the running
     * check or from startService, is swallowed, so a failed start leaves no trace.
     */
    public void startService(){
        try{
            if(checkServiceRunning()){
                return;
            }
            intent = SocketService.getIntent(IworkerApplication.getContext());
            // This action string must match the name checked in checkServiceRunning and the action
            // set in stopService.
            intent.setAction("com.iworker.ui.chat.socket.SocketService");
            mContext.startService(intent);
        }catch (Exception e){

        }
    }

    /**
     * Stops the service without checking whether it is running; Context.stopService then returns
     * false, and the result is ignored.
     */
    public void stopService(){
        intent =  SocketService.getIntent(IworkerApplication.getContext());
        intent.setAction("com.iworker.ui.chat.socket.SocketService");
        mContext.stopService(intent);
    }

    /**
     * 停止socket服务进行重启socket服务
     */
    public void restartService() {
        // Stop comes first because startService returns early while checkServiceRunning still
        // reports the service as running.
        stopService();
        startService();
    }

    public boolean checkServiceRunning(){
        // Uses the same name that startService and stopService put in the intent action.
        return Utils.isServiceRunning(mContext.getApplicationContext(), "com.iworker.ui.chat.socket.SocketService");
    }

    public void loadHomeFromServer() {
        // All work happens in the response callback: tab data is stored only when
        // current_company.tabs is present and non-empty, and the unread flag for other companies
        // is recomputed only when companys is present.
        NetworkLayerApi.requestHomeMessage(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response.containsKey("current_company")){
                    JSONObject current_company = response.getJSONObject("current_company");
                    if(null != current_company){
                        if(current_company.containsKey("tabs")){
                            JSONArray tabs = current_company.getJSONArray("tabs");
                            // An empty or missing tabs array skips both stores and the red-dot
                            // notification, so existing rows and badges stay as they were.
                            if(null != tabs && tabs.size() > 0){
                                parseMyInformation(tabs);
                                parseMyMessageInfo(tabs);
                                // Listeners are notified after both Realm transactions commit, so
                                // they read the new tab rows.
                                notification_RedView();
                            }
                        }
                    }
                }
                if (response.containsKey("companys")){
                    JSONObject companys=response.getJSONObject("companys");
                    Set<String> keys= companys.keySet();
                    // Reset before scanning, then set true at the first company with a positive
                    // count; for example {"12":0,"34":2} ends true and {"12":0} ends false.
                    IworkerApplication.setOtherCompanyHasUnread(false);
                    for (String key:keys){
                        if (null!=key&&companys.getIntValue(key)>0){
                            IworkerApplication.setOtherCompanyHasUnread(true);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps tabs whose type is non-blank and listed in HomeMessageType.MessageAllType, converts
     * each through MyInformationHelper, then writes them all in one transaction; tabs of other
     * types are ignored, and stored rows missing from this response are left untouched.
     */
    private void parseMyInformation(JSONArray tabs){
        List<MyInformation> informationList = new ArrayList<>();
        for(int i =0;i<tabs.size();i++){
            JSONObject jsonObject = tabs.getJSONObject(i);
            if(jsonObject.containsKey("type")){
                String tabType = jsonObject.getString("type");
                if(StringUtils.isNotBlank(tabType)){
                    if(HomeMessageType.MessageAllType.contains(tabType)){
                        MyInformation myInformation = MyInformationHelper.homeMessageWithDictionary(jsonObject);
                        informationList.add(myInformation);
                    }
                }
            }
        }
        Realm realm = DbHandler.getSaveRealm();

        realm.beginTransaction();
        for (MyInformation information : informationList) {
            // Looks up the stored row of the same type so its locally kept is_top survives the
            // overwrite; a type seen for the first time keeps whatever is_top the helper produced.
            MyInformation myInformation = realm.where(MyInformation.class).equalTo("type", information.getType()).findFirst();
            if (null != myInformation) {
                //如果存在，则保存维护的is_top
                information.setIs_top(myInformation.is_top());
            }
            // Inserts or replaces by primary key, as Realm requires for copyToRealmOrUpdate.
            realm.copyToRealmOrUpdate(information);
        }
        realm.commitTransaction();
    }

    /**
     * Same filtering, single transaction and is_top handling as parseMyInformation, applied to the
     * MyMessageInfo table through MyMessageInfoHelper.
     */
    private void parseMyMessageInfo(JSONArray tabs){
        List<MyMessageInfo> infoList = new ArrayList<>();
        for(int i =0;i<tabs.size();i++){
            JSONObject jsonObject = tabs.getJSONObject(i);
            if(jsonObject.containsKey("type")){
                String tabType = jsonObject.getString("type");
                if(StringUtils.isNotBlank(tabType)){
                    if(HomeMessageType.MessageAllType.contains(tabType)){
                        MyMessageInfo myInformation = MyMessageInfoHelper.homeMessageWithDictionary(jsonObject);
                        infoList.add(myInformation);
                    }
                }
            }
        }

        Realm realm = DbHandler.getSaveRealm();
        realm.beginTransaction();
        for (MyMessageInfo info :infoList) {
            MyMessageInfo messageInfo = realm.where(MyMessageInfo.class).equalTo("type", info.getType()).findFirst();
            if (null != messageInfo) {
                //如果存在，则保存维护的is_top
                info.setIs_top(messageInfo.is_top());
            }
            realm.copyToRealmOrUpdate(info);
        }
        realm.commitTransaction();
    }

    /**
     * Seeds one MyInformation with only its type set for each entry of
     * HomeMessageType.MessageTypeList, but only while the table has no rows at all; the
     * transaction is committed even when nothing is written.
     */
    public void createDefaultHomeMessageModel(){
        Realm realm = DbHandler.getRealm();
        realm.beginTransaction();
        // Counting inside the write transaction means no other write can add rows between the
        // check and the inserts.
        long allMyInformation = realm.where(MyInformation.class).count();
        if(allMyInformation == 0) {

            for (String type : HomeMessageType.MessageTypeList) {
                MyInformation myInformation = new MyInformation();
                myInformation.setType(type);
                realm.copyToRealmOrUpdate(myInformation);
            }
        }
        realm.commitTransaction();
    }

    public void loadChatGroupsFromServer(){
    }

    private void filterfailData(){
    }
}
