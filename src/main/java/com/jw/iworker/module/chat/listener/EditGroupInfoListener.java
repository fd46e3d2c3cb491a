/*
 * Relays two broadcast actions to a Handler supplied by the caller. A group exit carries a link
 * id, and a group title edit carries the new title. Senders build their intents with the static
 * getIntent and getTitleIntent factories. The receiver has to be registered with getIntentFilter
 * so that both actions reach onReceive, which puts the string extra into Message.obj and sends it.
 */
package com.jw.iworker.module.chat.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

public class EditGroupInfoListener extends BroadcastReceiver {

    /**
     * Handler that gets every Message this receiver builds; the Message is handled on that
     * Handler's own thread.
     */
    private Handler mHandler;
    public static final String EXIT_GROUP_ACTION = "exit_group_action";
    public static final String EDIT_GROUP_ACTION = "edit_group_action";
    public static final int EXIT_GROUP_WHAT = 1;

    public EditGroupInfoListener(Handler mHandler){
        this.mHandler = mHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (EXIT_GROUP_ACTION.equals(action)) {
            // The extra may be absent, in which case obj is null and the Message is still sent.
            String linkId = intent.getStringExtra("link_id");
            // An exit is sent with what EXIT_GROUP_WHAT and a title edit with what 0, so the
            // handler can tell them apart.
            Message message = new Message();
            message.what = EXIT_GROUP_WHAT;
            message.obj = linkId;
            mHandler.sendMessage(message);
        }else if(EDIT_GROUP_ACTION.equals(action)){
            String title = intent.getStringExtra("title");
            Message message = new Message();
            message.obj = title;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Use this filter when registering, since onReceive silently ignores any action other than
     * these two.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EXIT_GROUP_ACTION);
        intentFilter.addAction(EDIT_GROUP_ACTION);
        return intentFilter;
    }

    /**
     * Builds the exit broadcast, putting the link id under the same "link_id" key that onReceive
     * reads back.
     */
    public static Intent getIntent(String linkId){
        Intent intent = new Intent();
        intent.setAction(EXIT_GROUP_ACTION);
        intent.putExtra("link_id",linkId);
        return intent;
    }

    /**
     * Builds the title-edit broadcast, whose "title" extra becomes Message.obj with what left at
     * 0.
     */
    public static Intent getTitleIntent(String title){
        Intent intent = new Intent();
        intent.setAction(EDIT_GROUP_ACTION);
        intent.putExtra("title",title);
        return intent;
    }

}
