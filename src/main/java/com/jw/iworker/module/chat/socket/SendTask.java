/*
 * AsyncTask tied to a SendMessageController and labelled by a tag. When it finishes without being
 * cancelled, onPostExecute passes it to the controller's cancle, which cancels it and removes it
 * from the controller's task set. When it is cancelled, onCancelled reports the tag to the
 * listener's cancle callback.
 */
package com.jw.iworker.module.chat.socket;

import android.os.AsyncTask;

public class SendTask extends AsyncTask<MessageParam, Object, String> {
    private SendMessageController mSendMessageController;
    private String mTag;

    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }

    public SendTask(SendMessageController sendMessageController) {
        mSendMessageController = sendMessageController;
    }

    @Override
    protected String doInBackground(MessageParam... params) {
        if (isCancelled()) {
            return null;
        }

        return null;
    }

    private SendMessageListener mSendMessageListener;

    public void setSendMessageListener(SendMessageListener sendMessageListener) {
        mSendMessageListener = sendMessageListener;
    }

    @Override
    protected void onPostExecute(String result) {
        if (isCancelled()) {
            if(mSendMessageListener!=null){

                mSendMessageListener.failed(this.getmTag());
            }
        } else {
            // Routes through the controller so that the task set no longer holds a finished task.
            mSendMessageController .cancle(this);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(mSendMessageListener!=null){
            mSendMessageListener.cancle(this.getmTag());
        }
    }
}
