/*
 * Sends the business opportunity form to the server and formats picked user names for display.
 * updateData uses the add URL, or the edit URL with post_id and attach_ids when the parameter
 * object has a positive post id. It then builds the post parameters from BusinessParam and shows a
 * progress dialog. It sends a file upload request when there are file items and a plain request
 * otherwise. In both branches each callback dismisses the dialog. Success shows a toast and
 * finishes the activity, while failure shows an error toast and leaves the form open.
 */
package com.jw.iworker.module.mybusinessOpportunity.engine;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.mybusinessOpportunity.dao.BusinessParam;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CreateBusinessOpportunityEngine extends BaseEngine {


    public CreateBusinessOpportunityEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * 添加/编辑商机
     */
    public void updateData(final BusinessParam mBusinessParam, List<FileItem> mFileItems) {
        final List<PostParameter> postParameters = new ArrayList<>();
        String url = URLConstants.getUrl(URLConstants.BUSSINESS_ADD);
        // A positive post id marks an edit; the existing attachment id list is sent as Gson JSON
        // text, e.g. [5,9].
        if (mBusinessParam.getPostId() > 0 ) {
            postParameters.add(new PostParameter("post_id", mBusinessParam.getPostId()));
            postParameters.add(new PostParameter("attach_ids", GsonBuilder.getGson().toJson(mBusinessParam.getFiles())));
            url = URLConstants.getUrl(URLConstants.BUSSINESS_EDIT);
        }
        postParameters.add(new PostParameter("name", mBusinessParam.getName()));
        postParameters.add(new PostParameter("manager", mBusinessParam.getManagetId()));
        postParameters.add(new PostParameter("customer", mBusinessParam.getCustomerId()));
        postParameters.add(new PostParameter("source", mBusinessParam.getSourceType()));
        postParameters.add(new PostParameter("amount", mBusinessParam.getAmout()));
        postParameters.add(new PostParameter("phase", mBusinessParam.getPhaseType()));
        // Sent as seconds, because getSigning divides the stored milliseconds by 1000.
        postParameters.add(new PostParameter("date", mBusinessParam.getSigning()));
        // An empty string when no one is assigned.
        postParameters.add(new PostParameter("assign_users", mBusinessParam.getAssignUsers()));
        postParameters.add(new PostParameter("possibility", mBusinessParam.getPossible()));
        postParameters.add(new PostParameter("state", mBusinessParam.getStateId()));
        postParameters.add(new PostParameter("gid", 0));
        // The dialog is created before the request, so every callback below has to dismiss it.
        final MaterialDialog mMaterialDialog = PromptManager.showIndeterminateProgressDialog(activity, "正在提交");
        // The upload branch is taken only when there are file items; its error callback shows a
        // generic network toast, while the other branch shows the message it is handed.
        if (CollectionUtils.isNotEmpty(mFileItems)) {
            HttpRequestHandler.loadFile(url, postParameters, mFileItems, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    PromptManager.dismissDialog(mMaterialDialog);
                    ToastUtils.showShort("提交成功");
                    CreateBusinessOpportunityEngine.this.activity.finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    PromptManager.dismissDialog(mMaterialDialog);
                    ToastUtils.showNetErrorToast();
                }
            });
        } else {
            HttpRequestHandler.updateCreateData(activity, url, postParameters, null,new HttpRequestHandler.IResponse() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    PromptManager.dismissDialog(mMaterialDialog);
                    ToastUtils.showShort("提交成功");
                    CreateBusinessOpportunityEngine.this.activity.finish();
                }

                @Override
                public void onErrorResponse(String errorMessage) {
                    PromptManager.dismissDialog(mMaterialDialog);
                    ToastUtils.showShort(errorMessage);
                }
            });
        }
    }


    /**
     * Joins the map's values with commas in the map's iteration order and strips the last comma; a
     * null or empty map gives "". For {1="A", 2="B"} the result is "A,B" or "B,A", depending on
     * HashMap order.
     */
    public String getSelectUserFormations(HashMap<Long, String> mHasSelectUser) {
        StringBuffer stringBuffer = new StringBuffer();

        if (mHasSelectUser != null) {
            Iterator<Long> iterator = mHasSelectUser.keySet().iterator();
            while (iterator.hasNext()) {
                Long key = iterator.next();
                stringBuffer.append(mHasSelectUser.get(key)).append(",");
            }
            // drop the trailing separator
            if (stringBuffer.length() > 0) {
                stringBuffer.setLength(stringBuffer.length() - 1);
            }
        }
        return stringBuffer.toString();
    }

}
