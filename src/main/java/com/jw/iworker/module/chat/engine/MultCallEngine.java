/*
 * Wraps the server calls for a multi-party phone conference run from MultCallActivity: a
 * permission check, creating the conference, polling its state, adding, redialing or removing a
 * participant, and hanging up. newTalk saves the returned session value in preferences under the
 * key "session". syncState, append, recall, remove and stop read that value back through the
 * session-based makeNewParameter overloads, so newTalk must succeed before they carry a real
 * session_id; if nothing is stored yet they send "-1". Each request answers asynchronously through
 * Volley listeners, mostly showing a short toast on failure and calling back into the activity
 * after create and stop.
 */
package com.jw.iworker.module.chat.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.chat.info.MultTalkStateInfo;
import com.jw.iworker.module.chat.info.NewTalkInfo;
import com.jw.iworker.module.chat.ui.MultCallActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MultCallEngine {

    /**
     * Built in the constructor from the activity's application context; every request in this
     * class goes through it.
     */
    private INetService iNetService;
    /**
     * Owning screen: newTalk and stop call back into it on success, and the session overloads use
     * its application context to read preferences.
     */
    private MultCallActivity mMultCallActivity;

    public MultCallEngine(MultCallActivity pMultCallActivity) {
        mMultCallActivity = pMultCallActivity;
        iNetService = new NetService(pMultCallActivity.getApplicationContext());
    }


    /**
     * Asks the server whether the current user may start a multi-party call. The callback receives
     * null on ret 0, so it acts only as a go signal. A null reply or any other ret shows a toast
     * instead, and a network error shows the network toast; the callback is not called on either
     * failure path.
     */
    public void checkCanTalk(final OnServerDataBack pOnServerDataBack) {
        iNetService.getRequest(URLConstants.getUrl(URLConstants.CHECK_CAN_TALK), BaseEntity.class, null,
                new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        if (o != null && o.getRet() == 0) {
                            if (pOnServerDataBack != null) {
                                pOnServerDataBack.onDataBack(null);
                            }
                        } else {
                            ToastUtils.showShort("你没有权利进行多人通话");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Creates a conference for the given people; link_id may be null and is then left out of the
     * request. On ret 0 the session is saved before startMultCall runs, so the activity's
     * following calls already see it.
     */
    public void newTalk(String link_id, String user_ids, String phones) {
        iNetService.postRequest(URLConstants.getUrl(URLConstants.NEW_TALK),
                NewTalkInfo.class, makeNewParameter(link_id, user_ids, phones), new Response.Listener<NewTalkInfo>() {
                    @Override
                    public void onResponse(NewTalkInfo o) {
                        if (o != null && o.getRet() == 0) {
                            // Overwrites any session kept from an earlier conference, and relies
                            // on a ret-0 reply carrying a data object.
                            PreferencesUtils.put(mMultCallActivity.getApplicationContext(), "session", o.getData().getData());
                            mMultCallActivity.startMultCall();
                        } else {
                            ToastUtils.showShort("新建电话会议失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Polls the current conference state for the stored session. Only replies with ret 0 reach the
     * listener; a failed reply or a network error is dropped without a toast, so a caller that
     * polls repeatedly just gets no update for that round.
     */
    public void syncState(final Response.Listener<MultTalkStateInfo> pMultTalkStateInfoListener) {
        iNetService.postRequest(URLConstants.getUrl(URLConstants.SYNC_STATE),
                MultTalkStateInfo.class, makeNewParameter(), new Response.Listener<MultTalkStateInfo>() {
                    @Override
                    public void onResponse(MultTalkStateInfo o) {
                        if (o != null && o.getRet() == 0) {
                            if (pMultTalkStateInfoListener != null) {
                                pMultTalkStateInfoListener.onResponse(o);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {

                    }
                });
    }

    /**
     * Adds one participant, given by user id and phone, to the stored session. Success is silent;
     * only a failed reply or a network error shows a toast.
     */
    public void append(String user_id, String phone) {
        iNetService.postRequest(URLConstants.getUrl(URLConstants.APPEND_USER),
                BaseEntity.class, makeNewParameter(user_id, phone), new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        if (o == null || o.getRet() != 0) {
                            ToastUtils.showShort("添加用户失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Redials one participant in the stored session, with the same silent-on-success handling as
     * append.
     */
    public void recall(String user_id, String phone) {
        iNetService.postRequest(URLConstants.getUrl(URLConstants.RECALL),
                BaseEntity.class, makeNewParameter(user_id, phone), new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        if (o == null || o.getRet() != 0) {
                            ToastUtils.showShort("重拨失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Removes one participant from the stored session; as with append, only failures are reported.
     */
    public void remove(String user_id, String phone) {
        iNetService.postRequest(URLConstants.getUrl(URLConstants.REMOVE),
                BaseEntity.class, makeNewParameter(user_id, phone), new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        if (o == null || o.getRet() != 0) {
                            ToastUtils.showShort("重拨失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Hangs up the conference for the stored session. On ret 0 the activity moves to its stopped
     * state through updateToStop; otherwise a toast is shown and the activity is left as it was.
     */
    public void stop() {
        iNetService.postRequest(URLConstants.getUrl(URLConstants.STOP),
                BaseEntity.class, makeNewParameter(), new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        if (o != null && o.getRet() == 0) {
                            mMultCallActivity.updateToStop();
                        } else {
                            ToastUtils.showShort("挂断失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }


    /**
     * Builds the create-conference parameters. For example, (null, "12,34", "") yields only
     * user_ids and phones, while a non-null link_id is added first. user_ids and phones are always
     * added, even when null.
     */
    public List<PostParameter> makeNewParameter(String link_id, String user_ids, String phones) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        if (link_id != null) {
            lPostParameters.add(new PostParameter("link_id", link_id));
        }
        lPostParameters.add(new PostParameter("user_ids", user_ids));
        lPostParameters.add(new PostParameter("phones", phones));
        return lPostParameters;
    }

    /**
     * Per-participant parameters: the stored session plus one participant, sent under the singular
     * keys user_id and phone.
     */
    public List<PostParameter> makeNewParameter(String user_ids, String phones) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        // Reads the session saved by newTalk, falling back to "-1" when none is stored; the cast
        // assumes the stored value is a String.
        lPostParameters.add(new PostParameter("session_id", (String) PreferencesUtils.get(mMultCallActivity.getApplicationContext(), "session", "-1")));
        lPostParameters.add(new PostParameter("user_id", user_ids));
        lPostParameters.add(new PostParameter("phone", phones));
        return lPostParameters;
    }

    /**
     * Session-only parameters, used by syncState and stop.
     */
    public List<PostParameter> makeNewParameter() {
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("session_id", (String) PreferencesUtils.get(mMultCallActivity.getApplicationContext(), "session", "-1")));
        return lPostParameters;
    }
}
