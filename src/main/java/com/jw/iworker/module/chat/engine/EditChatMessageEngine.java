/*
 * Wraps the group-settings requests of a chat: reading a group's details, removing a member or
 * leaving, adding members, and renaming. Each call builds its form through makeParameter and sends
 * it through NetService. The write calls show a progress dialog, dismiss it in both listeners, and
 * on success refresh the EditChatGroupActivity through getData or update the Realm cache. The
 * activity passed to the first constructor is shared state that every write call uses for dialogs,
 * strings and refreshes.
 */
package com.jw.iworker.module.chat.engine;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityManager;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.ChatGroupListModel;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.chat.info.ChatGroupInfo;
import com.jw.iworker.module.chat.listener.EditGroupInfoListener;
import com.jw.iworker.module.chat.ui.ChatDetailsActivity;
import com.jw.iworker.module.chat.ui.EditChatGroupActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class EditChatMessageEngine {

    private INetService iNetService;
    /**
     * Set only by the EditChatGroupActivity constructor; the write methods use it for dialogs,
     * strings, finishing and getData.
     */
    private EditChatGroupActivity mContext;

    public EditChatMessageEngine(EditChatGroupActivity pContext) {
        iNetService = new NetService<ChatGroupInfo>(pContext);
        mContext = pContext;
    }

    /**
     * Leaves mContext null, so an engine built this way suits getChatGroupMessage only.
     */
    public EditChatMessageEngine(Context pContext) {
        iNetService = new NetService<ChatGroupInfo>(pContext);

    }

    public void getChatGroupMessage(String linked, final Response.Listener<ChatGroupInfo> pListener) {
        // Only link_id and company_id are sent, since the other makeParameter arguments are null.
        iNetService.getRequest(URLConstants.getUrl(URLConstants.GET_CHAT_MESSAGE_URL), ChatGroupInfo.class, makeParameter(linked,null,null,null), new Response.Listener<ChatGroupInfo>() {
            @Override
            public void onResponse(ChatGroupInfo o) {
                // A missing body, missing data or nonzero ret is reported as a server data error
                // and never reaches pListener.
                if (o == null || o.getData() == null || o.getRet() != 0){
                    ToastUtils.showServerDataError();
                    return;
                }
                if (pListener != null) {
                    // pListener is optional; when it is null the reply is dropped after the
                    // checks.
                    pListener.onResponse(o);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                // A network error shows a toast only; pListener is not called.
                ToastUtils.showNetErrorToast();
            }
        });
    }

    public void removeUserMessageGroup(final String linkId, String userId, final boolean isMe) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog
                (mContext, R.string.is_exiting,null);
        // isMe picks the exit endpoint for leaving the group yourself and the remove endpoint for
        // removing another member; userId goes out as user_id.
        iNetService.postRequest(isMe?URLConstants.getUrl(URLConstants.EXIT_CHAT_MESSAGE):
                        URLConstants.getUrl(URLConstants.REMOVE_CHAT_MESSAGE),
                BaseEntity.class, makeParameter(linkId, userId,null,null), new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        if (lMaterialDialog != null) {
                            lMaterialDialog.dismiss();
                        }
                        if (o == null || o.getRet() != 0) {
                            // A failure with a blank or absent message closes the dialog silently.
                            if(o != null && StringUtils.isNotBlank(o.getMsg())) {
                                ToastUtils.showShort(o.getMsg());
                            }
                            return;
                        }
                        ToastUtils.showShort(isMe?mContext.getString(R.string.is_exit_group_success):
                                mContext.getString(R.string.is_delete_user_success));
                        // After leaving, both the settings screen and the chat screen are closed,
                        // and every cached group row with this link_id is deleted so the group
                        // disappears from the local list.
                        if (isMe) {
                            mContext.finish();
                            ActivityManager.getScreenManager().popOneActy(ChatDetailsActivity.class);
                            // The cache delete runs in one transaction, and the Realm instance is
                            // closed afterwards.
                            Realm realm = DbHandler.getRealm();
                            realm.beginTransaction();
                            realm.where(ChatGroupListModel.class)
                                    .equalTo("link_id", linkId)
                                    .findAll()
                                    .clear();
                            realm.commitTransaction();
                            realm.close();
                        } else {
                            // Removing someone else keeps the screen open and reloads the
                            // activity's data through getData.
                            mContext.getData();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                if (lMaterialDialog != null) {
                    lMaterialDialog.dismiss();
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    public void addInMessageGroup(final String linkId, String userId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog
                (mContext, R.string.is_add_user,null);
        // The userId argument goes into the user_ids slot of makeParameter, so it is sent as
        // user_ids, not user_id.
        iNetService.postRequest(URLConstants.getUrl(URLConstants.GROUP_ADD_USER), BaseEntity.class,
                makeParameter(linkId, null, userId, null), new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        if (lMaterialDialog != null) {
                            lMaterialDialog.dismiss();
                        }
                        // Only a zero ret shows the success toast; a failure gives no message.
                        if (o != null && o.getRet() == 0) {
                            ToastUtils.showShort(mContext.getString(R.string.is_add_success));
                        }
                        // getData runs after any server reply, success or not, but not on a
                        // network error.
                        mContext.getData();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                if (lMaterialDialog != null) {
                    lMaterialDialog.dismiss();
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    public void updateName(final String name, final String mLinkId) {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog
                (mContext, R.string.is_add_user,null);
        iNetService.postRequest(URLConstants.getUrl(URLConstants.UPDATE_CHAT_GROUP), 
                BaseEntity.class,
                makeParameter(mLinkId, null, null, name), new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        // A server failure shows its message when there is one; the dialog is
                        // dismissed below in both branches.
                        if (o == null || o.getRet() != 0){
                            if(o != null && StringUtils.isNotBlank(o.getMsg())) {
                                ToastUtils.showShort(o.getMsg());
                            }
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.is_edit_success));
                            // On success the activity reloads, a broadcast carries the new title
                            // to other listeners, and the cached group's title is updated in its
                            // own Realm transaction.
                            mContext.getData();
                            mContext.sendBroadcast(EditGroupInfoListener.getTitleIntent(name));
                            Realm realm = DbHandler.getRealm();
                            realm.beginTransaction();
                            ChatGroupListModel groupListModel = realm.where(ChatGroupListModel.class)
                                    .equalTo("link_id", mLinkId)
                                    .findFirst();
                            // the group may not be cached locally
                            if (groupListModel != null) {
                                groupListModel.setTitle(name);
                                realm.copyToRealmOrUpdate(groupListModel);
                            }
                            realm.commitTransaction();
                            realm.close();
                        }

                        // The dialog closes after the cache update, so it stays up during the
                        // Realm write.
                        if (lMaterialDialog != null) {
                            lMaterialDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                // A network error closes the dialog and leaves the name and the cache unchanged.
                if (lMaterialDialog != null) {
                    lMaterialDialog.dismiss();
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * link_id and company_id are always sent; user_id, user_ids and title are each added only when
     * non-null. Example: updateName("Team", "42") sends link_id=42, company_id and title=Team.
     */
    private List<PostParameter> makeParameter(String linkId, String user_id, String userIds, String title) {
        List<PostParameter> lPostParameters;
        lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("link_id", linkId));
        long companyID = PreferencesUtils.getCompanyID(IworkerApplication.getContext());
        lPostParameters.add(new PostParameter("company_id", companyID));
        if (user_id != null) {
            lPostParameters.add(new PostParameter("user_id", user_id));
        }
        if (userIds != null) {
            lPostParameters.add(new PostParameter("user_ids", userIds));
        }
        if (title != null) {
            lPostParameters.add(new PostParameter("title", title));
        }
        return lPostParameters;
    }

}
