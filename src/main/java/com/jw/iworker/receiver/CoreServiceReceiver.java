/*
 * Turns broadcasts from the socket service into local database writes, UI notifications and server
 * requests. onReceive dispatches on the intent action, and most actions carry a JSON string in the
 * "data" extra. Most action names end with the package name, so each installed package gets
 * distinct actions; SERVICE_OFFLINE and SERVICE_ONLINE have no suffix. The isConnectFromDisconnect
 * flag links two broadcasts: DIS_CONNECT sets it, and the next CONNECT reads it and clears it. The
 * receiver only gets the actions that getIntentFilter adds, so it must be registered with that
 * filter.
 */
package com.jw.iworker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.MyInformationHelper;
import com.jw.iworker.db.Helper.MyMessageInfoHelper;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyInformation;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyMessageInfo;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.chat.chatUtil.UnreadEventMsgBean;
import com.jw.iworker.util.ImUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 核心service广播接收器
 */
public class CoreServiceReceiver extends BroadcastReceiver {
    //socket离线的广播
    public static final String SERVICE_OFFLINE = "socket_service_offine";
    //socket恢复连接
    public static final String SERVICE_ONLINE = "socket_service_onLine";



    //socket连接广播action
    public static final String CONNECT = "core_socket_connect_" + IworkerApplication.getContext().getPackageName();
    //聊天消息广播action
    public static final String CHATEVENT = "core_socket_chatEvent_" + IworkerApplication.getContext().getPackageName();
    //工作圈红点广播action
    public static final String RED = "core_socket_red_" + IworkerApplication.getContext().getPackageName();
    //未读事件广播
    public static final String UNREADEVENT = "unread_" + IworkerApplication.getContext().getPackageName();
    //推送广播action
    public static final String PUSH = "core_socket_push_" + IworkerApplication.getContext().getPackageName();

    //socket断开广播action
    public static final String DIS_CONNECT = "core_socket_disconnect_" + IworkerApplication.getContext().getPackageName();

    //组织的添加 删除 修改的虚拟推送
    public static final String ORG_CHANGE = "org_change_" + IworkerApplication.getContext().getPackageName();

    //人员修改时推送更新人员数据
    public static final String USER_CHANGE = "user_change_" + IworkerApplication.getContext().getPackageName();

    /**
     * Action for system configuration changes; its data holds a company_id and a "refreshs" array
     * of keys.
     */
    public static final String BASE_CONFIG = "base_config_" + IworkerApplication.getContext().getPackageName();

    /**
     * Action whose data is the socket session id itself, as a plain string rather than JSON.
     */
    public static final String SET_SOCKET_SESSION_ID = "set_socket_session_id_" + IworkerApplication.getContext().getPackageName();
    /**
     * Instance state: it only links a DIS_CONNECT to the next CONNECT when the same registered
     * instance receives both broadcasts.
     */
    private boolean isConnectFromDisconnect = false;
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // May be null; only ORG_CHANGE, BASE_CONFIG and SET_SOCKET_SESSION_ID check it before use.
        String data = intent.getStringExtra("data");
        if(CONNECT.equals(action)){//socket连接
            //从断开连接到恢复需要通知更新一下主页和聊天列表
            if(isConnectFromDisconnect){
                // Chat groups and the home page are reloaded only after a disconnect; the first
                // connect of a session skips this.
                IworkerApplication.getInstance().mServiceManager.loadChatGroupsFromServer();
                IworkerApplication.getInstance().mServiceManager.loadHomeFromServer();
            }
            // The config version check runs on every connect, whether or not a disconnect came
            // first.
            checkIncrementDataChange();
            // Cleared so that a later CONNECT with no DIS_CONNECT before it does not reload again.
            isConnectFromDisconnect = false;
        }
        else if(CHATEVENT.equals(action)){//聊天
            // The message is stored first, then its conversation is updated from both the parsed
            // message and the raw JSON, and the chat view is notified last.
            MyMessage message = PrivateHelper.messageWithDictionary(JSON.parseObject(data));
            DbHandler.add(message);

            PrivateHelper.updateConversationInfoToDB(message, data);
            IworkerApplication.getInstance().mServiceManager.notification_ChatView(message);

        }
        else if(RED.equals(action)){//首页红点
            MyInformation information;
            MyMessageInfo info;
            JSONObject reciverObj = JSON.parseObject(data);
            {
                // The same JSON object is parsed into two models; both are stored before the
                // red-dot view is notified.
                information = MyInformationHelper.homeMessageWithDictionary(reciverObj);
                info = MyMessageInfoHelper.homeMessageWithDictionary(reciverObj);
            }

            DbHandler.add(information);
            DbHandler.add(info);
            IworkerApplication.getInstance().mServiceManager.notification_RedView();
        }else if(UNREADEVENT.equals(action)){
            // The parsed bean goes straight to the service manager; nothing is written to the
            // database here.
            UnreadEventMsgBean msBean = PrivateHelper.parseUnreadEventMsgBean(JSON.parseObject(data));
            IworkerApplication.getInstance().mServiceManager.notificationUnreadEvent(msBean);
        }
        else if(PUSH.equals(action)){//推送

        }else if(DIS_CONNECT.equals(action)){
            // Only sets the flag; the reload waits for the next CONNECT.
            isConnectFromDisconnect = true;
        }else if (SERVICE_OFFLINE.equals(action)) {
            // While the socket is down, the app marks itself disconnected and starts fetching
            // incremental data; SERVICE_ONLINE below sets the flag back and pauses that polling.
            IworkerApplication.getInstance().imUtils.socket_concet = false;
            IworkerApplication.getInstance().imUtils.startIncrementalData();
        }else if (SERVICE_ONLINE.equals(action)){
            IworkerApplication.getInstance().imUtils.socket_concet = true;
            IworkerApplication.getInstance().imUtils.pausePolling();
        }else if (ORG_CHANGE.equals(action)){
            if(StringUtils.isNotBlank(data)) {
                //把组织的变更信息传给app
                long company_id = JSON.parseObject(data).getLongValue("company_id");
                JSONArray orgs_id = new JSONArray();
                // Only the first entry of "orgs" is sent; for example, orgs [{"org":5},{"org":7}]
                // gives org_ids [5].
                long org_id = JSON.parseObject(data).getJSONArray("orgs").getJSONObject(0).getLongValue("org");
                orgs_id.add(0,org_id);
                Map<String, Object> mParameters = new HashMap<>();
                mParameters.put("company_id",company_id);
                mParameters.put("org_ids",orgs_id);
                NetworkLayerApi.requestOrgChangeList(mParameters, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
            }
        }else if(USER_CHANGE.equals(action)){
            // The payload is ignored; any user change refetches the whole user list.
            NetworkLayerApi.requestUserList(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Users are saved only when "ret" is true and "data" is present; each entry is
                    // converted and all of them are stored in one addAll call.
                    if (response.getBoolean("ret") && response.get("data") != null) {
                        JSONArray array = response.getJSONArray("data");
                        List users = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            users.add(UserHelper.userWithDictionary(array.getJSONObject(i)));
                        }
                        DbHandler.addAll(users);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }else if(BASE_CONFIG.equals(action)){
            if(StringUtils.isNotBlank(data)) {
                //把系统配置的变更信息传给app
                long company_id = JSON.parseObject(data).getLongValue("company_id");
                JSONArray configs_id = new JSONArray();
                // As with ORG_CHANGE, only the first "refreshs" entry is used; its "key" becomes
                // the single config_keys element.
                String type = JSON.parseObject(data).getJSONArray("refreshs").getJSONObject(0).getString("key");
                configs_id.add(0,type);
                Map<String, Object> mParameters = new HashMap<>();
                mParameters.put("company_id",company_id);
                mParameters.put("config_keys",configs_id);
                NetworkLayerApi.requestBaseConfig(mParameters, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
            }
        }else if (SET_SOCKET_SESSION_ID.equals(action)){
            //保存socketId
            if(!TextUtils.isEmpty(data)){
                // Null or empty data leaves the previously saved session id in place.
                PreferencesUtils.putPreferenceValue("socket.session_id",data);
            }
        }
    }
    /**
     * Asks the server for its config version; runs on every CONNECT.
     */
    private void checkIncrementDataChange(){
        NetworkLayerApi.checkConfigVersion(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    /**
     * 设置接收的广播事件
     * @return
     */
    public static IntentFilter getIntentFilter(){
        // Adds all twelve actions declared above; an action left out here never reaches onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECT);//连接
        filter.addAction(DIS_CONNECT);//断开连接
        filter.addAction(CHATEVENT);//聊天消息
        filter.addAction(RED);//红点(新事件消息)
        filter.addAction(PUSH);//推送
        filter.addAction(BASE_CONFIG);//系统配置的变更
        filter.addAction(ORG_CHANGE);//组织的变更
        filter.addAction(SET_SOCKET_SESSION_ID);//保存SESSION_ID

        filter.addAction(UNREADEVENT);//处理未读事件
        filter.addAction(SERVICE_OFFLINE);//socket断开
        filter.addAction(SERVICE_ONLINE);//socket恢复连接
        filter.addAction(USER_CHANGE);//人员变动
        return filter;
    }

}
