/*
 * Drives the member cells of a multi-party call screen. Each cell shows a member's avatar, name
 * and a status badge, and tapping it opens an action sheet whose choices depend on the member's
 * state and on whether their phone is a valid mobile number. Position 0 is always drawn as an
 * add-member cell that launches SelectAtPeopleActivity for a result. Chosen actions are not
 * performed here; they are forwarded to the OnMultActionInvoke listener, which the callbacks call
 * directly, so it has to be set before a cell is tapped.
 */
package com.jw.iworker.module.chat.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.chat.info.UserSimpleInfo;
import com.jw.iworker.module.chat.ui.MultPrepareCallActivity;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.alertView.AlertViewLikeIp;
import com.jw.iworker.widget.logWidget.LogImageView;

import java.util.List;

public class MultPrepareAdapter extends BaseRecyclerViewAdapter {

    private Activity activity;
    public static final int COLUMN = 4;

    public MultPrepareAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the whole list with the given members, and a null list leaves the current data
     * untouched. Entries may be null, and bindData renders those as blank cells.
     */
    public void refreshUsers(List<UserSimpleInfo> list) {
        if (list == null)
            return;
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one member at the end, so index 0, drawn as the add-member cell, keeps its place. A
     * null member is ignored.
     */
    public void refreshAddUsers(UserSimpleInfo list) {
        if (list == null)
            return;

        mData.add(list);
        notifyDataSetChanged();

    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MultCallHolder(view);
    }

    /**
     * Holds the holder currently being bound. bindData overwrites it on every call, and for
     * position 0 it may be swapped for a holder wrapping the listener's firstUser view.
     */
    MultCallHolder lMultCallHolder;

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        lMultCallHolder = (MultCallHolder) holder;

        final UserSimpleInfo lUserSimpleInfo = (UserSimpleInfo) mData.get(position);

        // Null entries become blank cells: the name and avatar are hidden and the click listener
        // is cleared, so a recycled view does not keep an earlier member's action.
        if (lUserSimpleInfo == null) {
            lMultCallHolder.mNameTextView.setVisibility(View.GONE);
            lMultCallHolder.mHeadView.setVisibility(View.GONE);
            if (lMultCallHolder.itemRelativeLayout != null)
                lMultCallHolder.itemRelativeLayout.setOnClickListener(null);
            return;
        }
        lMultCallHolder.mNameTextView.setVisibility(View.VISIBLE);
        lMultCallHolder.mHeadView.setVisibility(View.VISIBLE);

        boolean canOperate = true;
        // A member counts as reachable only when the phone is non-null and StringUtils.isMobile
        // accepts it. This flag decides between the reconnect path and the edit-number path below.
        if (lUserSimpleInfo.getPhone() == null || !StringUtils.isMobile(lUserSimpleInfo.getPhone())) {
            canOperate = false;
        }

        // The first position becomes the add-member button. Its avatar opens the people picker,
        // and the result comes back to the activity's onActivityResult with request code 17.
        if (position == 0) {
            lMultCallHolder.mNameTextView.setText("添加人员");
            lMultCallHolder.mHeadView.setImageResource(R.drawable.mult_add_user);
            lMultCallHolder.setImageResource(-1);
            lMultCallHolder.mHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent lIntent = new Intent();
                    lIntent.setClass(activity, SelectAtPeopleActivity.class);
                    lIntent.putExtra("extra.param.type.key", 225);
                    activity.startActivityForResult(lIntent, 17);
                }
            });

            // When a listener is set, the rest of this bind writes to a holder built from the
            // listener's firstUser view instead of the recycled row. The avatar, name, status and
            // click handling below then apply to that view.
            if (mOnMultActionInvoke != null) {
                lMultCallHolder = new MultCallHolder(mOnMultActionInvoke.firstUser(lUserSimpleInfo, position));
            }
        }

        GlideUtils.loadUserCircle(lUserSimpleInfo.getUrl(), lMultCallHolder.mHeadView);
        lMultCallHolder.mNameTextView.setText(lUserSimpleInfo.getName());

        // The badge is made visible up front. Cases that call setImageResource may hide it again
        // with -1, case -1 only swaps its image, and an unknown state leaves it showing whatever
        // image it had.
        lMultCallHolder.mHeadViewState.setVisibility(View.VISIBLE);
        View.OnClickListener lOnClickListener = null;
        View lItemRelativeLayout = lMultCallHolder.itemRelativeLayout;
        // Each state picks a badge and the optional first sheet action, and setUserPhone always
        // adds removal. For example, in state 2 a getIs_mute() of 1 shows the not-sound badge and
        // offers unmute, while 0 hides the badge and offers mute.
        switch (lUserSimpleInfo.getState()) {
            case -1:
                if (canOperate) {
                    lMultCallHolder.mHeadViewState.setImageResource(R.mipmap.mult_call_ing);
                    lOnClickListener = setUserPhone(lUserSimpleInfo, "重新连接", new PhoneCallBack() {
                        @Override
                        public void doSomeThing() {
                            mOnMultActionInvoke.recall(lUserSimpleInfo, position);
                        }
                    });
                } else {
                    lMultCallHolder.mHeadViewState.setImageResource(R.mipmap.mult_call_phone_err);
                    lOnClickListener = setUserPhone(lUserSimpleInfo, "修改号码", new PhoneCallBack() {
                        @Override
                        public void doSomeThing() {
                            mOnMultActionInvoke.edit(lUserSimpleInfo, position);
                        }
                    });
                }
                break;
            case 0:
                // Reachable members show no badge and unreachable ones show the phone error badge,
                // but both are offered number editing.
                lMultCallHolder.setImageResource(canOperate ? -1 : R.mipmap.mult_call_phone_err);
                lOnClickListener = setUserPhone(lUserSimpleInfo, "修改号码", new PhoneCallBack() {
                    @Override
                    public void doSomeThing() {
                        mOnMultActionInvoke.edit(lUserSimpleInfo, position);
                    }
                });
                break;
            case 1:
                lMultCallHolder.setImageResource(R.mipmap.mult_call_ing);
                // With no first action, the sheet lists only removal, which then arrives as item
                // position 0.
                lOnClickListener = setUserPhone(lUserSimpleInfo, null, null);
                break;
            case 2:

                int muteState = lUserSimpleInfo.getIs_mute();
                int lImageResourceId = -1;
                String f = null;
                if (muteState != 0) {
                    lImageResourceId = R.mipmap.mult_call_not_sound;
                    f = "取消静音";
                } else {
                    f = "静音";
                }

                lMultCallHolder.setImageResource(lImageResourceId);
                lOnClickListener = setUserPhone(lUserSimpleInfo, f, new PhoneCallBack() {
                    @Override
                    public void doSomeThing() {
                        mOnMultActionInvoke.muteMember(lUserSimpleInfo, position);
                    }
                });
                break;
            case 3:
            case 4:
                lMultCallHolder.setImageResource(R.mipmap.mult_call_over);
                lOnClickListener = setUserPhone(lUserSimpleInfo, "重新连接", new PhoneCallBack() {
                    @Override
                    public void doSomeThing() {
                        mOnMultActionInvoke.recall(lUserSimpleInfo, position);
                    }
                });
                break;
            default:
                break;
        }

        // An unmatched state leaves lOnClickListener null, which clears any listener left on a
        // recycled row.
        if (lItemRelativeLayout != null)
            lItemRelativeLayout.setOnClickListener(lOnClickListener);


    }

    public interface PhoneCallBack {
        void doSomeThing();
    }

    /**
     * Builds a click listener that opens an action sheet titled with the member's name and phone,
     * holding a cancel button, the optional firstDo item and a remove item. Item indexes depend on
     * firstDo: when it is set, 0 runs pcb and 1 removes; when it is null, only the remove item
     * exists and arrives as 0, which is why case 0 falls back to remove. Both remove calls pass -1
     * as the position.
     */
    private View.OnClickListener setUserPhone(final UserSimpleInfo userName, final String firstDo, final PhoneCallBack pcb) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertViewLikeIp alertView = null;
                alertView = new AlertViewLikeIp(userName.getName() + " " + userName.getPhone(), null, "取消",
                        firstDo != null ? new String[]{firstDo} : null,
                        new String[]{"移除人员"}, activity, AlertViewLikeIp.Style.ActionSheet, new AlertViewLikeIp.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        ((AlertViewLikeIp) o).dismiss();
                        switch (position) {
                            case 0:
                                if (firstDo != null) {
                                    pcb.doSomeThing();
                                } else {
                                    mOnMultActionInvoke.remove(userName, -1);
                                }
                                break;
                            case 1:
                                mOnMultActionInvoke.remove(userName, -1);
                                break;
                            default:
                                break;
                        }
                    }
                });
                alertView.setCancelable(true).show();
            }
        };
    }

    /**
     * Removes the first member whose getId(), rendered as a string, equals id, skipping null
     * entries. id must be non-null, because equals is called on it. After a removal, mData is
     * passed to the activity when that activity is a MultPrepareCallActivity.
     */
    public void removeUser(String id) {
        for (int i = 0; i < getItemCount(); i++) {
            UserSimpleInfo lUserSimpleInfo = (UserSimpleInfo) mData.get(i);
            if (lUserSimpleInfo == null)
                continue;
            String lId = lUserSimpleInfo.getId() + "";

            if (id.equals(lId)) {
                mData.remove(i);
                if (activity instanceof MultPrepareCallActivity) {
                    ((MultPrepareCallActivity) activity).setlUserSimpleInfos(mData);
                }
                notifyDataSetChanged();
                // Stopping at the first match keeps the loop from walking indexes that shifted
                // after the removal.
                break;
            }
        }
    }

    private OnMultActionInvoke mOnMultActionInvoke;

    public void setOnMultActionInvoke(OnMultActionInvoke mOnMultActionInvoke) {
        this.mOnMultActionInvoke = mOnMultActionInvoke;
    }

    /**
     * Actions the host performs for the adapter. Each receives the bound adapter index, except
     * remove, which receives -1.
     */
    public interface OnMultActionInvoke {
        void edit(UserSimpleInfo lUserSimpleInfo, int position);

        void recall(UserSimpleInfo userSimpleInfo, int position);

        void remove(UserSimpleInfo userSimpleInfo, int position);

        void muteMember(UserSimpleInfo userSimpleInfo, int position);

        View firstUser(UserSimpleInfo userSimpleInfo, int position);
    }

    @Override
    protected int getViewResId() {
        return R.layout.mult_prepare_call_item_layout;
    }

    public class MultCallHolder extends BaseViewHolder {

        private LogImageView mHeadView;
        private LogImageView mHeadViewState;
        private TextView mNameTextView;
        private View itemRelativeLayout;

        public MultCallHolder(View view) {
            super(view);
            mHeadView = (LogImageView) view.findViewById(R.id.user_logo_imageview);
            mHeadView.setCircularBead(true);
            mHeadViewState = (LogImageView) view.findViewById(R.id.user_logo_imageview_state);
            mHeadViewState.setCircularBead(true);
            mNameTextView = (TextView) view.findViewById(R.id.call_user_name_tv);
            itemRelativeLayout = view.findViewById(R.id.item_user);
        }

        /**
         * Shows the status badge with the given drawable, or hides it when passed -1, the value
         * callers use for no badge.
         */
        public void setImageResource(int imageResourceId) {

            if (imageResourceId == -1) {
                mHeadViewState.setVisibility(View.GONE);
                return;
            }

            mHeadViewState.setVisibility(View.VISIBLE);
            mHeadViewState.setImageResource(imageResourceId);
        }


    }
}
