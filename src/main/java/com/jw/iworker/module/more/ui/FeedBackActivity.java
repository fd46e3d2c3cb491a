/*
 * Collects a feedback message and optional attachments, asks the user to confirm, and posts them
 * to the server. The title-bar confirm button set in initData opens a confirmation dialog, and its
 * positive button calls sendFeedBack. sendFeedBack shows a progress dialog, adds an app and device
 * prefix to the text, and sends it with the picker's file items through NetworkLayerApi. The
 * screen closes only after a non-null response. The picker depends on bindActivity and on
 * receiving activity results forwarded from onActivityResult.
 */
package com.jw.iworker.module.more.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.widget.LoadFileAndImageView;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {

    private EditText mFeedBackMsgEditText;
    private LoadFileAndImageView mLoadFileView;//图片选择控件

    @Override
    protected int getActivityTag() {
        return R.integer.FeedBackActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        mFeedBackMsgEditText = (EditText) findViewById(R.id.feed_back_msg_edit_text);
        mLoadFileView = (LoadFileAndImageView) findViewById(R.id.load_file_view);
        setText(R.string.is_IdiaBack);
        setLeftDefault();
    }

    @Override
    protected void initEvent() {
        // The picker is bound to this activity so it can start its own picking intents. Their
        // results come back through onActivityResult below.
        mLoadFileView.bindActivity(this);
    }

    @Override
    protected void initData() {
        // The send flow starts only from this title-bar button, and always goes through the
        // confirmation dialog before anything is posted.
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSureToSendFeedBack();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the picker, whatever its request code, so the picker can add
        // the images or files it asked for.
        mLoadFileView.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkSureToSendFeedBack() {
        new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .content(R.string.is_sure_send_issue)
                .theme(Theme.LIGHT)
                .positiveText(R.string.is_ensure)
                .negativeText(R.string.is_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Only the positive button sends. The negative button does nothing beyond
                        // the default dismissal, so the typed text stays.
                        sendFeedBack();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }
                })
                .show();
    }


    private void sendFeedBack() {
        // Kept final so both network callbacks can dismiss the same dialog.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_posting));
        NetworkLayerApi.sendFeedBack(new HashMap<String, Object>() {
            {
                // The map holds the single key "content". An empty message is still sent, carrying
                // only the version prefix.
                put("content", getSuggestionMsg(mFeedBackMsgEditText.getText().toString()));//#iWorker:XX##Android:XX,XX,XX#:
            }
        }, mLoadFileView.getFileItems(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                // A null response dismisses the dialog but leaves the screen open. Any non-null
                // response counts as success and closes it.
                if (response != null) {
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog goes away, and the message and attachments stay in
                // place so the user can send again.
                PromptManager.dismissDialog(materialDialog);
            }
        });
    }

    /**
     * Prefixes the text with the app version and the device model, SDK and release. For example,
     * version 3.1 on model Pixel with SDK 29 and release 10, with text "hi", gives
     * "#iWorker:3.1##Android:Pixel,29,10#:hi".
     */
    private String getSuggestionMsg(String suggestionMsg) {
        String iWorkerVersionMessage = "#iWorker:" + AppUtils.getVersionName(getApplicationContext()) + "#";
        String androidVersionMessage = "#Android:" + android.os.Build.MODEL + "," + android.os.Build.VERSION.SDK + "," + android.os.Build.VERSION.RELEASE + "#:";

        return iWorkerVersionMessage + androidVersionMessage + suggestionMsg;
    }

}
