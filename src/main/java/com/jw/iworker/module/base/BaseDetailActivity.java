/*
 * Base screen for detail pages. It binds a shared header of avatar, name, time, two action icons
 * and a send-to row, and inflates a subclass body layout into a frame. initView wires these views
 * only when the base layout is in use, so every setter checks its view for null and otherwise does
 * nothing. changeAction and changeAction2 move ids 19, 20, 24 and 25 onto rightImg and id 22 onto
 * titleRightImg, tagging each icon with its id. A click on either icon hands that id back to
 * actionLayout.invokeMethod, and the ids left in the list are returned to the caller.
 */
package com.jw.iworker.module.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ActionLayout;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.List;

public class BaseDetailActivity extends BaseHasDialogActivity {
    protected LogImageView userImg;
    protected LogTextView userNameText;
    protected LogTextView createTimeText;
    protected LogImageView rightImg;
    protected LogImageView titleRightImg;
    protected ActionLayout actionLayout;
    protected LinearLayout nameTimeLayout;
    protected LogImageView vipOrExternalImg;
    protected FrameLayout containerLayout;
    protected RelativeLayout sendToLayout;
    protected TextView sendToText;
    protected ImageView arrowImg;

    @Override
    protected int getLayoutResId() {
        return R.layout.base_detail_activity_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected void initView() {
        // Views are looked up only for the base layout. A subclass that returns another layout
        // from getLayoutResId leaves all these fields null, and the null guards in the setters
        // below depend on that.
        if(getLayoutResId() == R.layout.base_detail_activity_layout){
            userImg = (LogImageView) findViewById(R.id.user_image);
            userNameText = (LogTextView) findViewById(R.id.user_name_text);
            createTimeText = (LogTextView) findViewById(R.id.create_time_text);
            rightImg = (LogImageView) findViewById(R.id.right_img);
            titleRightImg = (LogImageView) findViewById(R.id.right_iv);
            actionLayout = (ActionLayout) findViewById(R.id.action_layout);
            nameTimeLayout = (LinearLayout) findViewById(R.id.name_time_layout);
            vipOrExternalImg = (LogImageView) findViewById(R.id.user_vip_logo_iv);
            containerLayout = (FrameLayout) findViewById(R.id.container_layout);
            sendToLayout = (RelativeLayout) findViewById(R.id.send_to_layout);
            sendToText = (TextView) findViewById(R.id.send_to_text);
            arrowImg = (ImageView) findViewById(R.id.send_to_arrow);
            // The send-to row starts hidden and appears only once setSendTo is called.
            sendToLayout.setVisibility(View.GONE);
            // Zero means there is no body layout. Otherwise the subclass layout is inflated and
            // attached directly inside containerLayout.
            if(getDetailLayoutId() != 0){
                LayoutInflater.from(this).inflate(getDetailLayoutId(), containerLayout, true);
            }
            titleRightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(actionLayout == null){
                        return;
                    }
                    // The title icon always dispatches id 22, the only id changeAction assigns to
                    // it, instead of reading its tag.
                    actionLayout.invokeMethod(22);
                }
            });
            rightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the action id stored by changeAction or changeAction2, so a click
                    // sends whichever id was placed on this icon last.
                    Integer type = (Integer) v.getTag();
                    if(actionLayout == null){
                        return;
                    }
                    actionLayout.invokeMethod(type);
                }
            });
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Both icons are hidden first, so an empty or null list, or one with no matching ids, leaves
     * the header with no action icons. The list is changed in place and the same reference is
     * returned.
     */
    protected List<Integer> changeAction(List<Integer> actions){
        titleRightImg.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        if(CollectionUtils.isEmpty(actions)){
            return actions;
        }
        // Walking from the end lets remove(i) drop an entry without shifting the indices still to
        // be visited. For [5, 22, 24]: i=2 moves 24 onto rightImg, i=1 moves 22 onto
        // titleRightImg, i=0 keeps 5, and [5] is returned.
        for (int i = actions.size() - 1; i >= 0; i--) {

            int actionId = actions.get(i);
            if (22 == actionId) {
                titleRightImg.setVisibility(View.VISIBLE);
                titleRightImg.setBackgroundResource(R.mipmap.new_detail_right_top_flow);
                titleRightImg.setTag(22);
                // i is an int, so this calls List.remove(int) and removes by position, not the
                // element equal to i.
                actions.remove(i);
            }
            // Several rightImg ids can appear in one list. Because the loop runs backwards, the
            // one nearest the front is handled last and wins; for example, [19, 24] ends with the
            // icon tagged 19.
            if (24 == actionId) {
                //关注
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setBackgroundResource(R.mipmap.new_detail_add_attendion);
                rightImg.setTag(24);
                actions.remove(i);
            }
            if (25 == actionId) {
                //取消关注
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setBackgroundResource(R.mipmap.new_detail_had_add_attendion);
                rightImg.setTag(25);
                actions.remove(i);
            }
            if (19 == actionId) {
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setBackgroundResource(R.mipmap.new_detail_praise);
                rightImg.setTag(19);
                actions.remove(i);
            }
            if (20 == actionId) {
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setBackgroundResource(R.mipmap.new_detail_had_praise);
                rightImg.setTag(20);
                actions.remove(i);
            }
        }

        return actions;
    }

    /**
     * Same mapping as changeAction, but the id is read from each PushButton instead of a bare
     * Integer. Both methods must list the same ids to behave alike.
     */
    protected List<PushButton> changeAction2(List<PushButton> actions){
        titleRightImg.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        if(CollectionUtils.isEmpty(actions)){
            return actions;
        }
        for (int i = actions.size() - 1; i >= 0; i--) {

            int actionId = actions.get(i).getActionId();
            if (22 == actionId) {
                titleRightImg.setVisibility(View.VISIBLE);
                titleRightImg.setBackgroundResource(R.mipmap.new_detail_right_top_flow);
                titleRightImg.setTag(22);
                actions.remove(i);
            }
            if (24 == actionId) {
                //关注
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setBackgroundResource(R.mipmap.new_detail_add_attendion);
                rightImg.setTag(24);
                actions.remove(i);
            }
            if (25 == actionId) {
                //取消关注
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setBackgroundResource(R.mipmap.new_detail_had_add_attendion);
                rightImg.setTag(25);
                actions.remove(i);
            }
            if (19 == actionId) {
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setBackgroundResource(R.mipmap.new_detail_praise);
                rightImg.setTag(19);
                actions.remove(i);
            }
            if (20 == actionId) {
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setBackgroundResource(R.mipmap.new_detail_had_praise);
                rightImg.setTag(20);
                actions.remove(i);
            }
        }

        return actions;
    }

    /**
     * Subclasses return a body layout resource here; the default 0 makes initView skip inflation.
     */
    protected int getDetailLayoutId(){
        return 0;
    }

    /**
     * Loads the avatar as a circle through GlideUtils, and does nothing when the base layout was
     * not used.
     */
    protected void setUserImg(String imgUrl){
        if(userImg == null){
            return;
        }
        GlideUtils.loadUserCircle(imgUrl,userImg);
    }
    protected void setUserImg(MyUser user){
        if(userImg == null){
            return;
        }
        GlideUtils.loadUserCircle(user,userImg);
    }
    protected void setUserName(String userName){
        if(userNameText == null){
            return;
        }
        userNameText.setText(userName);
    }
    protected void setCreateTime(String createTime){
        if(createTimeText == null){
            return;
        }
        createTimeText.setText(createTime);
    }
    /**
     * Shows the send-to row with the given text. A listener makes the row clickable, shows the
     * arrow and sets the text's right margin to 36dp to leave room for it. A null listener clears
     * any earlier listener, hides the arrow and uses a 14dp margin, so calling again with null
     * fully undoes the clickable state.
     */
    protected void setSendTo(CharSequence sendTo,View.OnClickListener listener){
        if(sendToLayout == null || sendToText == null){
            return;
        }
        sendToLayout.setVisibility(View.VISIBLE);
        sendToText.setText(sendTo);
        RelativeLayout.LayoutParams textParams;
        if(listener != null) {
            sendToLayout.setOnClickListener(listener);
            arrowImg.setVisibility(View.VISIBLE);
            sendToText.setTextColor(Color.parseColor("#4a90e2"));
            textParams = (RelativeLayout.LayoutParams) sendToText.getLayoutParams();
            textParams.rightMargin = ViewUtils.dip2px(36);
            sendToText.setLayoutParams(textParams);
        }else {
            sendToLayout.setOnClickListener(null);
            arrowImg.setVisibility(View.GONE);
            sendToText.setTextColor(Color.parseColor("#666666"));
            textParams = (RelativeLayout.LayoutParams) sendToText.getLayoutParams();
            textParams.rightMargin = ViewUtils.dip2px(14);
            sendToText.setLayoutParams(textParams);
        }
    }
    /**
     * Hiding the avatar moves the name-and-time block to a 15dp left margin; showing it restores
     * 65dp so the block sits beside the avatar. Top, right and bottom margins are reset to zero in
     * both cases.
     */
    protected void setUserImgGone(boolean isGone){
        if(userImg == null || userNameText == null || createTimeText == null){
            return;
        }
        RelativeLayout.LayoutParams layoutParams;
        if(isGone){
            userImg.setVisibility(View.GONE);
            layoutParams = (RelativeLayout.LayoutParams) nameTimeLayout.getLayoutParams();
            layoutParams.setMargins(ViewUtils.dip2px(15),0,0,0);
            nameTimeLayout.setLayoutParams(layoutParams);
        }else {
            userImg.setVisibility(View.VISIBLE);
            layoutParams = (RelativeLayout.LayoutParams) nameTimeLayout.getLayoutParams();
            layoutParams.setMargins(ViewUtils.dip2px(65),0,0,0);
            nameTimeLayout.setLayoutParams(layoutParams);
        }
    }
}
