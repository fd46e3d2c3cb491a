/*
 * Wraps a message send in an AsyncTask tagged with a caller-chosen string, and reports its end to
 * a SendMessageController and an optional SendMessageListener. On normal completion the task
 * passes itself to the controller's cancle method; on cancellation the listener's cancle receives
 * the tag.
 */
package com.jw.iworker.module.chat.chatUtil;

import android.os.AsyncTask;

public class SendTask extends AsyncTask<MessageParam, Object, String> {

    /**
     * Set through setmTag before the task ends; it is the only value passed to the listener
     * callbacks.
     */
    private String mTag;


    public String getmTag() {
        return mTag;
    }

    public void setmTag(String pTag) {
        mTag = pTag;
    }

    private SendMessageController mSendMessageController;

    private SendMessageListener mSendMessageListener;

    public SendTask(SendMessageController sendMessageController) {
        this.mSendMessageController = sendMessageController;
    }

    public void setSendMessageListener(SendMessageListener pSendMessageListener) {
        mSendMessageListener = pSendMessageListener;
    }

    @Override
    protected void onPostExecute(String result) {
        if (!isCancelled()) {
            mSendMessageController.cancle(this);
        } else {
            if (mSendMessageListener != null) {
                mSendMessageListener.failed(getmTag());
            }
        }
    }

    @Override
    protected String doInBackground(MessageParam... pMessageParams) {
        if (isCancelled()) {
        }
        return null;
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (mSendMessageListener != null) {
            mSendMessageListener.cancle(getmTag());
        }
    }
}
