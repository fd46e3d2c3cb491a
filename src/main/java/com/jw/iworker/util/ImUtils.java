/*
 * Keeps the local private-message store in step with the server. A full reload pairs each fetched
 * group with its first matching post to set preview, mention and date, then writes both in one
 * background Realm transaction. An incremental fetch asks only for changes since a stored second
 * count, updates unread counts and conversations, and reports the sorted posts by event or to the
 * service manager's listeners. Polling runs one fetch per round and schedules the next ten seconds
 * after each reply or error. init builds the shared listeners and must run before any fetch.
 */
package com.jw.iworker.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.event.ImEvent;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.chat.help.ChatDetailReaderHelp;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ImUtils {
    private static final String TAG = ImUtils.class.getSimpleName();
    /**
     * Emits one item per subscription; it is built once in incrementalData and reused for every
     * polling round.
     */
    Observable<Object> observable;
    Action1<Object> incrementalAction;
    /**
     * True while a polling round has started and not been answered; startIncrementalData starts a
     * new round only when it is false, and the reply handlers reset it.
     */
    boolean isIncrenment = false;
    /**
     * Subscription of the latest round; pausePolling cancels it, and startIncrementalData checks
     * it before scheduling a retry.
     */
    Subscription subscription;
    /**
     * Static, so it is shared by all instances; while true, startIncrementalData returns at once
     * and neither starts nor schedules polling.
     */
    public static boolean socket_concet;
    private ChatDetailReaderHelp help;
    /**
     * Listener handed in through invalidMessage(listener, errorListener); it runs after a full
     * reload has been processed and stays set for later reloads until replaced.
     */
    private Response.Listener<JSONObject> invalidListener;

    /**
     * The listeners are built here because every fetch passes them to NetworkLayerApi, and they
     * are null until init runs.
     */
    public ImUtils(){
       init();
    }

    public void init() {

        // Shared failure handler for reloads and incremental fetches; it posts only an ImEvent
        // with success false, so subscribers learn of the failure but not its details.
        errorListener = (new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                ImEvent imEvent = new ImEvent();
                imEvent.setSuccess(false);
                EventBusUtils.post(imEvent);
            }
        });


        // Handles a full reload; the response has to contain both a groups and a posts array.
        invalidMessageListener = (new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject reponse) {
                // Stores the server time as seconds since the epoch; incremental fetches start
                // from it, and initMessage treats a stored 0 as never loaded.
                if (!TextUtils.isEmpty(ResponseCodeHandler.getTime())) {
                    PreferencesUtils.putPreferenceValue("im_since_time", new Date(ResponseCodeHandler.getTime()).getTime() / 1000);
                }
                JSONArray groupArray = reponse.getJSONArray("groups");
                JSONArray postArray = reponse.getJSONArray("posts");
                final List<MyMessageGroup> list = new ArrayList<>();

                // All posts are parsed first so that each group below can search them.
                final List<MyMessage> msgs = new ArrayList<>();
                for (int i = 0; i < postArray.size(); i++) {
                    JSONObject object = postArray.getJSONObject(i);

                    msgs.add(PrivateHelper.messageWithDictionary(object));

                }

                for (int i = 0; i < groupArray.size(); i++) {
                    JSONObject object = groupArray.getJSONObject(i);
                    MyMessageGroup group = PrivateHelper.messageGroupWithDictionary(object);
                    group.setLocalCreated(false);
                    // Only the first post with the group's link_id, in response order, is used
                    // before the break; a group with no matching post keeps the date and text it
                    // was parsed with.
                    for (MyMessage message : msgs) {
                        if (!message.getLink_id().equals(group.getLink_id())) continue;

                        // A failing setDate is ignored, so one bad date does not stop the rest of
                        // the reload.
                        try {
                            group.setDate(message.getCreated_at());
                        }catch (Exception e){

                        }

                        MyMessage lastMessage = message;
                        if (updateMessageGroupMetion(lastMessage)) {
                            group.setHasMention(true);
                        } else {
                            group.setHasMention(false);
                        }


                        // In a multi-person chat the preview is prefixed with the sender's name
                        // unless the sender is the logged-in user: a post hello from another
                        // member shows as Name:hello, while an own post shows just hello.
                        if (group.is_multi_prv() && message.getSender() != null && message.getSender().getId() != (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l)) {
                            group.setMessage(message.getSender().getName() + ":" + PrivateHelper.lastMessageWords(message));
                        } else {
                            group.setMessage(PrivateHelper.lastMessageWords(message));
                        }
                        break;
                    }

                    list.add(group);

                }

                // Written on a separate thread with its own Realm. The code below runs without
                // waiting; the chat views are told to reload once these rows are committed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Realm instances are bound to the thread that opened them, so this thread
                        // opens its own and closes it after the commit.
                        Realm realm = DbHandler.getRealm();

                        // Groups and posts are committed in one transaction, and
                        // copyToRealmOrUpdate replaces rows with the same primary key instead of
                        // adding duplicates.
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(list);
                        realm.copyToRealmOrUpdate(msgs);
                        realm.commitTransaction();
                        DbHandler.closeReadRealm(realm);
                        // The chat view refresh must run on the main thread, so it is posted to
                        // the main looper after the commit.
                        new Handler(Looper.getMainLooper()).post(() -> IworkerApplication.getInstance().mServiceManager.notification_ChatView(null));
                    }
                }).start();
                // Each dynamic entry is stored with id 0 and its num parsed as an int, which
                // throws NumberFormatException if num is not numeric.
                if (reponse.containsKey("dynamic")) {

                    JSONArray dynamic = reponse.getJSONArray("dynamic");
                        for (int i = 0; i < dynamic.size(); i++) {

                            JSONObject object = dynamic.getJSONObject(i);
                            PrivateHelper.setMessageGroupNumber(0, object.getString("link_id"), Integer.parseInt(object.getString("num")));
                        }
                    }
                if (invalidListener!= null){
                    invalidListener.onResponse(reponse);
                }

                }
        });


        // Replies to initMessage's incremental fetch use the same incrementListener as polling
        // replies but schedule no next round.
        incrementalMessageListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject reponse) {
                incrementListener(reponse);
            }
        };


    }

    /**
     * Tells whether the logged-in user is among the post's mentioned ids, treating the string as a
     * bracketed comma-separated list: [12,34] becomes 12,34, splits into 12 and 34, and user 34
     * gives true, while [34] is compared whole. Null or empty gives false.
     */
    private boolean updateMessageGroupMetion(MyMessage lastMessage) {

        String userMetionStr = lastMessage.getMetion_users();
        if (TextUtils.isEmpty(userMetionStr)) {
            return false;
        } else {
            userMetionStr = userMetionStr.replace("[", "").replace("]", "");
            if (userMetionStr.contains(",")) {
                String[] userMetionStrs = userMetionStr.split(",");
                for (String metionStr : userMetionStrs) {
                    if (metionStr.equals(UserUtils.getUserId() + "")) {
                        return true;
                    }
                }
            } else {
                if (userMetionStr.equals(UserUtils.getUserId() + "")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 清除动态数
     *
     * @param link_id
     */
    public void clearDynamic(String link_id) {
        // Both the reply and any error are ignored, so the caller learns nothing of the outcome.
        Map<String, Object> parmars = new HashMap<>();
        parmars.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        parmars.put("link_id", link_id);
        NetworkLayerApi.clearDynamic(parmars, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject reponse) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 设置已读
     */
    public void setReadMessage(String link_id, final List<Object> postIds, final onSetReadListener listener) {

        Map<String, Object> parmars = new HashMap<>();
        parmars.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        parmars.put("link_id", link_id);
        // With no post ids nothing is sent and the listener is never called.
        if(CollectionUtils.isNotEmpty(postIds)) {
            parmars.put("post_ids", new JSONArray(postIds).toJSONString());
            // On success the ids are marked read locally before the listener runs; on failure only
            // the listener runs and local read state stays as it was.
            NetworkLayerApi.readMessage(parmars, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject reponse) {
                    PrivateHelper.updateMsgLocalRead(postIds);
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });
        }
    }

    /**
     * Called once a read request ends, whether it succeeded or failed.
     */
    public interface onSetReadListener {
        void onFinish();
    }


    /**
     * Built in init and reused by every request from this instance.
     */
    private Response.ErrorListener errorListener;
    private Response.Listener<JSONObject> invalidMessageListener;
    private Response.Listener<JSONObject> incrementalMessageListener;



    /**
     * 初始化私信数据
     */
    public synchronized void initMessage(){
        // A stored since time of 0 means no full reload has been stored yet, so everything is
        // fetched again; otherwise only changes since that time are requested.
        if(((long) PreferencesUtils.getPreferenceValue("im_since_time", 0l)) == 0) {
            invalidMessage();
        }else{
            Map<String, Object> parmars = getParmars(false);
            NetworkLayerApi.incrementalMessage(parmars, incrementalMessageListener, errorListener);
        }
    }


    /**
     * 重新获取信息
     */
    public synchronized void  invalidMessage() {

        // true adds user_id and uses the current time as since_time.
        Map<String, Object> parmars = getParmars(true);

        NetworkLayerApi.invalidMessage(parmars, invalidMessageListener, errorListener);

    }

    /**
     * 重新获取信息
     */
    public synchronized void  invalidMessage(Response.Listener<JSONObject> invalidMessageListener, Response.ErrorListener errorListener) {
        // The caller's listener is kept and runs after the internal reload handler, while the
        // caller's error listener replaces the shared one for this request only.
        this.invalidListener = invalidMessageListener;
        Map<String, Object> parmars = getParmars(true);
        NetworkLayerApi.invalidMessage(parmars, this.invalidMessageListener, errorListener);
    }


    /**
     * 开始轮询
     */
    public void incrementalData() {
        // Built on the first call and reused, so each later call subscribes the same action again.
        if (observable == null) {
            observable = Observable.just(null)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        if (incrementalAction == null) {
            incrementalAction = new Action1<Object>() {
                @Override
                public void call(Object o) {

                    // When not logged in, no request is made and no next round is scheduled.
                    if (UserUtils.isUserLogin(IworkerApplication.getContext())) {
                        Map<String, Object> parmars = getParmars(false);
                        NetworkLayerApi.incrementalMessage(parmars, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(final JSONObject reponse) {

                                incrementListener(reponse);
                                // Each reply schedules the next round ten seconds later on a new
                                // Timer thread; isIncrenment is cleared first so
                                // startIncrementalData will accept it.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        isIncrenment = false;
                                        startIncrementalData();
                                    }
                                }, 10000);

                            }
                        }, error -> {
                            // Errors still post the failure event and keep polling at the same
                            // ten-second delay.
                            errorListener.onErrorResponse(error);
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    isIncrenment = false;
                                    startIncrementalData();
                                }
                            }, 10000);
                        });
                    }
                }
            };


        }
        // Subscribing emits the single item, so the action runs once on the main thread for this
        // round.
        subscription = observable
                .subscribe(incrementalAction);

        // Marks the round as in flight until a reply or error clears the flag.
        isIncrenment = true;

    }

    /**
     * Applies an incremental reply to the store inside flatMap on the main thread, then reports
     * the posts, sorted by creation time, to subscribers.
     */
    public void incrementListener(final JSONObject reponse) {
        Observable.just(reponse)
                .flatMap(reponse1 -> {

                    // Each group is upserted on its own and marked as not locally created.
                    if (reponse1.containsKey("groups")) {

                        JSONArray groupArray = reponse1.getJSONArray("groups");

                        for (int i = 0; i < groupArray.size(); i++) {
                            JSONObject object = groupArray.getJSONObject(i);
                            MyMessageGroup group = PrivateHelper.messageGroupWithDictionary(object);
                            group.setLocalCreated(false);
                            DbHandler.add(group);
                        }
                    }

                    final List<MyMessage> list = new ArrayList<>();
                    if (reponse1.containsKey("posts")) {

                        JSONArray array = reponse1.getJSONArray("posts");

                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                // Stores the same server time once per post, so a reply without
                                // posts leaves the stored since time unchanged.
                                if (!TextUtils.isEmpty(ResponseCodeHandler.getTime()) && array.size() > 0) {
                                    PreferencesUtils.putPreferenceValue("im_since_time", new Date(ResponseCodeHandler.getTime()).getTime() / 1000);

                                }
                                list.add(PrivateHelper.messageWithDictionary(array.getJSONObject(i)));
                            }
                        }
                        // Sorting oldest first lets a later post for the same link_id replace an
                        // earlier one in privates, so each conversation ends with its newest post:
                        // posts at 5 and 9 for one link keep the one at 9.
                        Collections.sort(list, (lhs, rhs) -> (int) (lhs.getCreated_at() - rhs.getCreated_at()));
                        final Map<String, MyMessage> privates = new HashMap<>();
                        for (MyMessage post : list) {
                            privates.put(post.getLink_id(), post);

                            if (updateMessageGroupMetion(post)) {
                                PrivateHelper.updateMessageGroupMention(post.getLink_id());
                            }
                            long postId = post.getId();

                            // The lookup has to come before DbHandler.add below; after it, the
                            // post would always be found and never counted.
                            MyMessage storaaeMsg = PrivateHelper.getRealm().where(MyMessage.class).equalTo("id", postId).findFirst();


                            if (storaaeMsg == null) {
                                // Only posts not yet in the store pass a count of 1 for their
                                // conversation, so a repeated post is not counted again.
                                PrivateHelper.setMessageGroupNumber(postId, post.getLink_id(), 1);
                            }
                            DbHandler.add(post);

                        }

                        Set<String> keySet = privates.keySet();
                        for (String key : keySet) {
                            // Runs once per conversation, with its newest post.
                            PrivateHelper.updateConversationTimeInfoToDB(privates.get(key));
                        }

                    }
                        // Without a posts key the list is empty and is still reported.
                        return Observable.just(list);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        // The in-flight flag is cleared whether or not anyone listens.
                        isIncrenment = false;
                        // With no registered incremental listeners the posts go out on the event
                        // bus; otherwise only those listeners receive them.
                        if (IworkerApplication.getInstance().mServiceManager.getIncrementalListeners().size() == 0) {
                            ImEvent imEvent = new ImEvent();
                            imEvent.setSuccess(true);
                            imEvent.setList(list);
                            EventBusUtils.post(imEvent);

                        }else{
                            IworkerApplication.getInstance().mServiceManager.notification_incrementalData(list);
                        }
                    });



    }


    /**
     * 开始轮询
     */
    public synchronized void startIncrementalData() {

        // A round starts only when none is in flight, the user is logged in and the service
        // manager reports no running service.
        if(socket_concet){
            return;
        }

        try {
            if (!isIncrenment && UserUtils.isUserLogin(IworkerApplication.getContext())) {
                //增量获取
                if (!IworkerApplication.getInstance().mServiceManager.checkServiceRunning()) {
                    incrementalData();
                }

            } else {
                //增量已经终止，在启动，否则就等待轮询再启动;
                if (!subscription.isUnsubscribed()) {
                    // While the service is not running, this tries again after ten seconds on a
                    // new Timer; if it is running, no retry is scheduled here.
                    if (!IworkerApplication.getInstance().mServiceManager.checkServiceRunning()) {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                startIncrementalData();
                            }
                        }, 10 * 1000);
                    }
                }

            }
        }catch (Exception e){
            // Any exception is printed and swallowed, so callers never see it.
            e.printStackTrace();
        }

    }

    /**
     * Cancels the current round's subscription and clears the flag so that a later
     * startIncrementalData can start polling again; nothing happens if no active subscription
     * exists.
     */
    public void pausePolling() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            isIncrenment = false;
        }
    }


    /**
     * Success is ignored; only a failure gives feedback, as a network error toast.
     */
    public void revokeMessage(long mPostId) {


        Map<String, Object> mPamars = new HashMap<>();
        mPamars.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        mPamars.put("post_id", mPostId);

        NetworkLayerApi.revokeMessage(mPamars, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                //成功

            }
        }, error -> {
            ToastUtils.showNetErrorToast();
        });

    }

    /**
     * Builds the shared request parameters: a full reload sends user_id and the current second
     * count, while an incremental fetch sends the stored since time, or the current time if none
     * is stored (stored 1000 gives since_time 1000, stored 0 gives now).
     */
    public Map<String, Object> getParmars(boolean isInvaild) {

        Map<String, Object> parmars = new HashMap<>();


        parmars.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));

        if (isInvaild) {
            parmars.put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
            parmars.put("since_time", System.currentTimeMillis() / 1000);
        } else {
            // The stored value must be a Long for this cast.
            Long lastSinceTime = (Long) PreferencesUtils.getPreferenceValue("im_since_time", 0l);
            parmars.put("since_time", lastSinceTime == 0 ? System.currentTimeMillis() / 1000 : lastSinceTime);
        }

        return parmars;
    }

    /**
     * Each call replaces the helper kept in help with a new one for this link_id and passes result
     * to it.
     */
    public void getUnReadMessage(String link_id, final List<MyMessage> result, ChatDetailReaderHelp.onUnreadNetFinishListerner onFinishListerner) {
        help = new ChatDetailReaderHelp(link_id, onFinishListerner);
        help.getUnReadMessageForNet(result);

    }

}
