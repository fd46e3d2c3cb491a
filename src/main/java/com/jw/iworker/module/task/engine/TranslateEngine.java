/*
 * Sends a request that hands a task over to other users with a reason, and on success closes the
 * calling screen with RESULT_OK.
 */
package com.jw.iworker.module.task.engine;

import android.app.Activity;

import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TranslateEngine extends BaseEngine {

    public TranslateEngine(BaseActivity activity) {
        super(activity);
    }

    public void doTaskTransferNew(long postId, String newUserIds, String reason){
        List<PostParameter> params = new ArrayList<>();
        // Expects ids already joined by commas and wraps them in brackets to form JSON array text,
        // so "5,9" is sent as [5,9].
        params.add(new PostParameter("new_user","["+newUserIds+"]"));
        params.add(new PostParameter("post_id",postId));
        params.add(new PostParameter("reason",reason));
        HttpRequestHandler.postJsonString(activity, URLConstants.getUrl(URLConstants.TRANSFER_TASK_AUDIT), params, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject response) {
                    ToastUtils.showShort("处理成功");
                activity.setResult(Activity.RESULT_OK);
                   activity.finish();
            }

            @Override
            public void onErrorResponse(String error) {
                    // On failure only a network error toast appears, and the screen stays open.
                    ToastUtils.showNetErrorToast();
            }
        });
    }
}
