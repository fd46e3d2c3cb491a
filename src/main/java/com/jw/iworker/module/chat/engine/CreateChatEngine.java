/*
 * Creates a chat with a set of users on the server and, on success, opens ChatDetailsActivity for
 * it. create shows a progress dialog and posts the company id plus a JSON array of user ids, built
 * by makeParameter and getArrayUserIds. It dismisses the dialog on both success and network error.
 * An error shows no toast.
 */
package com.jw.iworker.module.chat.engine;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.chat.chatUtil.MessageParam;
import com.jw.iworker.module.chat.info.SingleGroupInfo;
import com.jw.iworker.module.chat.ui.ChatDetailsActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class CreateChatEngine {

    /**
     * Used both as the dialog's host and to start the chat screen.
     */
    private BaseActivity mBaseActivity;

    private INetService iNetService;

    public CreateChatEngine(BaseActivity pContext) {
        iNetService = new NetService<SingleGroupInfo>(pContext);
        mBaseActivity = pContext;
    }

    public void create(MessageParam pMessageParam) {
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog
                (mBaseActivity, R.string.is_create_chat,null);
        // The dialog is created before the request so both listeners can close it.
        iNetService.postRequest(URLConstants.getUrl(URLConstants.CREATE_CHAT_MESSAGE),
                SingleGroupInfo.class, makeParameter(pMessageParam), new Response.Listener<SingleGroupInfo>() {
                    @Override
                    public void onResponse(SingleGroupInfo o) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A reply without data only closes the dialog; no screen is opened.
                        if (o == null || o.getData() == null) {
                            return;
                        }
                        if (o.getData() != null) {
                            Intent lIntent = new Intent(mBaseActivity, ChatDetailsActivity.class);
                            lIntent.putExtra("link_id", o.getData().getLink_id());
                            // A null or empty title falls back to the fixed group-chat label.
                            lIntent.putExtra("link_name", (o.getData().getTitle() == null ||
                                    o.getData().getTitle().equals("")) ? "群聊" : o.getData().getTitle());
                            lIntent.putExtra("link_mult", o.getData().is_multi_prv());
                            mBaseActivity.startActivity(lIntent);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private List<PostParameter> makeParameter(MessageParam pMessageParam) {
        List<PostParameter> lPostParameters = null;
        // A null param yields a null parameter list rather than an empty one.
        if (pMessageParam == null) {
            return lPostParameters;
        }
        lPostParameters = new ArrayList<>();
        // The company id is read from preferences through the application context, not from the
        // activity.
        long companyID = PreferencesUtils.getCompanyID(IworkerApplication.getContext());
        lPostParameters.add(new PostParameter("company_id", companyID));
        String arrayUserIds = getArrayUserIds(pMessageParam
                .getSetUserId());
        lPostParameters.add(new PostParameter("user_ids", arrayUserIds));
        return lPostParameters;
    }

    private String getArrayUserIds(Set<Integer> userIds) {
        // An empty set gives an empty string, so user_ids is still sent.
        if (CollectionUtils.isEmpty(userIds)) {
            return "";
        }
        // Each id goes through IntegerUtils.parse and is appended to a JSON array in the set's
        // iteration order; ids that parse to 3 and 7 give the string [3,7].
        JSONArray mPrivteUserId = new JSONArray();
        Iterator<Integer> mIterator = userIds.iterator();
        int size = 0;
        while (mIterator.hasNext()) {
            Integer userId = mIterator.next();
            int parse = IntegerUtils.parse(userId);

            mPrivteUserId.put(parse);
            size += 1;

        }
        return mPrivteUserId.toString();

    }
}
