/*
 * Defines the integer codes for kinds of task flow reply action and maps them to comment icons.
 * Codes and icons are joined only through REPLY_TYPE, so a new code needs its own entry there to
 * have an icon. getCommentContent builds the HTML text that sits next to such an icon.
 */
package com.jw.iworker.module.taskFlow;

import android.util.SparseIntArray;

import com.jw.iworker.R;

public class TaskFlowReplyType {
    /**
     * Codes 0 to 12 are sequential.
     */
    public static final int DEFAULT = 0;
    public static final int EDIT = 1;
    public static final int CLAIM = 2;
    public static final int ACCEPT = 3;
    public static final int REJECT = 4;
    public static final int RESTART = 5;
    public static final int FINISH = 6;
    public static final int PAUSE = 7;
    public static final int RESUME = 8;
    public static final int TRANSFER = 9;
    public static final int URGE = 10;
    public static final int STOP = 11;
    public static final int EVALUATE = 12;

    /**
     * Double-brace initialisation fills the array once when the class loads. EVALUATE has no entry
     * here, so get(EVALUATE) returns 0 and get(EVALUATE, fallback) returns the fallback. The field
     * is public and not final, so any caller can replace or change it.
     */
    public static SparseIntArray REPLY_TYPE = new SparseIntArray(){{
        put(DEFAULT, R.mipmap.comment_default);
        put(EDIT, R.mipmap.comment_edit);
        put(CLAIM, R.mipmap.comment_claim);
        put(ACCEPT, R.mipmap.comment_accept);
        put(REJECT, R.mipmap.comment_reject);
        put(RESTART, R.mipmap.comment_restart);
        put(FINISH, R.mipmap.comment_finish);
        put(PAUSE, R.mipmap.comment_pause);
        put(RESUME, R.mipmap.comment_resume);
        put(TRANSFER, R.mipmap.comment_transfer);
        put(URGE, R.mipmap.comment_urge);
        put(STOP, R.mipmap.comment_stop);
    }};

    /**
     * Joins the name and the content with an HTML non-breaking space, so the result is meant for
     * HTML rendering. For example, ("A", "done") gives "A&nbsp;done".
     */
    public static String getCommentContent(String name, String content){
        return name + "&nbsp;" + content;
    }
}
