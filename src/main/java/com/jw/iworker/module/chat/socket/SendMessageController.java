/*
 * Sends a MessageParam through SendMessageEngine and reports the outcome to a SendMessageListener.
 * It also builds the local placeholder model for a pending message and cancels SendTask instances
 * kept in a set. Success reports the engine's returned data. Failure reports a tag that equals the
 * param's uuid whenever one was given.
 */
package com.jw.iworker.module.chat.socket;

import android.content.Context;
import android.os.SystemClock;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.model.ChatMessageModel;
import com.jw.iworker.entity.SingleChatMessageEntity;
import com.jw.iworker.module.chat.engine.SendMessageEngine;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SendMessageController {
    private Set<SendTask> mTaskSet = new HashSet<>();
    private String mUuidTag;
    private SnapMessage.Builder mSnapMessageBuilder;

    public void executeSendTask(MessageParam param, final SendMessageListener sendMessageListener) {
        // A null or empty uuid falls back to the device uptime in milliseconds as text, so an
        // elapsedRealtime of 98765 gives "98765"; otherwise the param's uuid becomes the tag.
        mUuidTag = param.getUuid()==null?SystemClock.elapsedRealtime()+"":(param.getUuid().length()==0?SystemClock.elapsedRealtime()+"":param.getUuid());
        // Copied to a final local because mUuidTag is overwritten by the next send; without the
        // copy, an earlier send's failure could report a later tag.
        final String uuidTag = mUuidTag;
        IworkerApplication.getInstance();
        Context context = IworkerApplication.getContext();
           SendMessageEngine engine = new SendMessageEngine(context);
           engine.sendMessage(param, new SendMessageEngine.OnDataBack() {
               @Override
               public void onDataBack(SingleChatMessageEntity pChatMessageModel) {
                   if(sendMessageListener!=null){
                       sendMessageListener .success(pChatMessageModel.getData());
                   }
               }

               @Override
               public void failed() {
                   if(sendMessageListener!=null){
                       sendMessageListener.failed(uuidTag);
                   }
               }
           });

    }
    public ChatMessageModel createSnapMessage(MessageParam mMessageParam,boolean isImageHas,boolean isFileHas,boolean isLocation) {
        // The id is the current millisecond time as text with its first six digits and its last
        // digit dropped: 1234567890123 becomes substring(6, 12), which is "789012". created_at is
        // in seconds, and isFileHas sets the voice marker.
        mSnapMessageBuilder = (new SnapMessage()).new Builder()
                .setCreatedAt(System.currentTimeMillis() / 1000).setId(Integer.parseInt((System.currentTimeMillis() + "").substring(6, (System.currentTimeMillis() + "").length() - 1))).setLinkId(mMessageParam.getLinkId()).setContent(mMessageParam.getContent())
                .setUUid( mMessageParam.getUuid())
                .setIsSystem(0)
                .setSendStatus(0)
                .setLocalImagePath( mMessageParam.getLocalImagePath())
                .setLocalImageUrl( mMessageParam.getLocalImageUrl())
                .setLocalFilePath( mMessageParam.getLocalVoicePath())
                .setTpe( mMessageParam.getType())
                .setVoiceTimeLength( mMessageParam.getVoiceFileLength())
                .setImage(isImageHas)
                .setVoice(isFileHas)
                .setLocation(isLocation,mMessageParam);
        return mSnapMessageBuilder.create();
    }

    /**
     * Does nothing for a task that is already cancelled, so such a task stays in the set until
     * removeTask or cancleAll removes it.
     */
    public void cancle(SendTask sendTask) {
        if (sendTask != null && !sendTask.isCancelled()) {
            sendTask.cancel(true);
            removeTask(sendTask);
        }
    }

    public void removeTask(SendTask sendTask) {
        if (sendTask != null) {
            mTaskSet.remove(sendTask);
        }
    }

    /**
     * Cancels the matching tasks but leaves them in the set.
     */
    public void cancle(Filter filter) {
        for (SendTask sendTask : mTaskSet) {
            if (filter.apple(sendTask)) {
                sendTask.cancel(true);
            }
        }
    }

    public void cancleTag(final String tag) {
        cancle(new Filter() {
            @Override
            public boolean apple(SendTask sendTask) {
                // Each task in the set needs a non-null tag, or this throws NullPointerException.
                return sendTask.getmTag().equals(tag);
            }
        });
    }

    public void cancleAll() {
        Iterator<SendTask> iterator = mTaskSet.iterator();
        for (; iterator.hasNext(); ) {
            SendTask task = iterator.next();
            // Skips tasks that are already cancelled; the set is then emptied whatever state each
            // task is in.
            if (!task.isCancelled()) {
                task.cancel(true);
            }
        }
        mTaskSet.clear();
    }

    public void release() {
        cancleAll();
    }


    public interface Filter {
        boolean apple(SendTask sendTask);
    }
}
