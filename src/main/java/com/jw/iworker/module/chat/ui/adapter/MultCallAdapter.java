/*
 * Lists the people in a multi-party call, one row per UserSimpleInfo, each with a select toggle, a
 * status text and an action button whose icon and effect follow the person's state. refreshUsers
 * replaces the rows and resets the selection, which is kept in mSelectPersonPositions as row
 * positions written as strings. Position 0 is always selected and cannot be toggled off. bindData
 * draws each row from its state and from that selection. Taps on the action button go to the
 * OnMultActionInvoke listener as edit, remove or recall, together with the row's position, and
 * while isCalling is true the select toggles are hidden.
 */
package com.jw.iworker.module.chat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.chat.info.UserSimpleInfo;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MultCallAdapter extends BaseRecyclerViewAdapter {


    /**
     * Selected rows are stored as decimal strings of their positions, e.g. "0" and "2".
     * getSelectPersonPositions returns this same list, not a copy.
     */
    private List<String> mSelectPersonPositions = new ArrayList<>();
    /**
     * This flag is read only when rows are bound, so a change shows after the next
     * notifyDataSetChanged.
     */
    public boolean isCalling = false;

    public List<String> getSelectPersonPositions() {
        return mSelectPersonPositions;
    }

    /**
     * A null list leaves rows and selection unchanged. Otherwise each row after the first is
     * preselected when its phone passes StringUtils.isMobile: for three people where only the
     * third has a mobile number, the selection becomes "0" and "2".
     */
    public void refreshUsers(List<UserSimpleInfo> tList) {
        if (tList != null) {
            mData.clear();
            mData.addAll(tList);
            mSelectPersonPositions.clear();
            mSelectPersonPositions.add("0");
            // The loop starts at 1 because row 0 is added unconditionally just above.
            for (int i = 1;i < tList.size(); i++) {
                if (StringUtils.isMobile(tList.get(i).getPhone())) {
                    mSelectPersonPositions.add(""+i);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.mult_call_item_layout;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        // Keeps row 0 selected even when no refreshUsers call has filled the selection yet.
        if (!mSelectPersonPositions.contains("0")) {
            mSelectPersonPositions.add("0");
        }
        return new MultCallHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, final int position) {
        final UserSimpleInfo lUserSimpleInfo = (UserSimpleInfo) mData.get(position);
        MultCallHolder lMultCallHolder = (MultCallHolder) viewHolder;
        Glide.with(IworkerApplication.getContext()).load(lUserSimpleInfo.getUrl()).centerCrop().into(lMultCallHolder.mHeadView);
        lMultCallHolder.mNameTextView.setText(lUserSimpleInfo.getName());
        // The action button is made visible first because a reused holder may still be hidden from
        // a row in state -1.
        lMultCallHolder.mActionView.setVisibility(View.VISIBLE);
        // State -1 hides the action button. States 0, 2, and 3 or 4 pick the edit, remove and
        // recall icons, matching the actions dispatched in the click handler below. Other states
        // change neither the text nor the icon.
        switch (lUserSimpleInfo.getState()) {
            case -1:
                lMultCallHolder.mActionView.setVisibility(View.GONE);
                lMultCallHolder.mStateText.setText("正在连接中...");
                break;
            case 0:
                lMultCallHolder.mStateText.setText("");
                lMultCallHolder.mActionView.setImageResource(R.drawable.mult_edit);
                break;
            case 2:
                lMultCallHolder.mStateText.setText("通话中...");
                lMultCallHolder.mActionView.setImageResource(R.drawable.mult_remove);
                break;
            case 3:
                lMultCallHolder.mStateText.setText("通话结束");
                lMultCallHolder.mActionView.setImageResource(R.drawable.mult_recall);
                break;
            case 4:
                lMultCallHolder.mStateText.setText("无应答");
                lMultCallHolder.mActionView.setImageResource(R.drawable.mult_recall);
                break;
            default:
                break;
        }
        if (isCalling) {
            lMultCallHolder.mSelectView.setVisibility(View.GONE);
        } else {
            lMultCallHolder.mSelectView.setVisibility(View.VISIBLE);
        }
        // Phone numbers that fail isMobile are shown as blank.
        if (StringUtils.isMobile(lUserSimpleInfo.getPhone())) {
            lMultCallHolder.mPhoneText.setText(lUserSimpleInfo.getPhone());
        } else {
            lMultCallHolder.mPhoneText.setText("");
        }
        if (mSelectPersonPositions.contains(""+position)) {
            lMultCallHolder.mSelectView.setImageResource(R.mipmap.icon_jw_mutip_select_prs);
        } else {
            lMultCallHolder.mSelectView.setImageResource(R.mipmap.icon_jw_mutip_select_nor);
        }
        lMultCallHolder.mSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 ignores taps, so it stays selected permanently.
                if (position != 0) {
                    if (mSelectPersonPositions.contains(""+position)) {
                        // The argument is a String, so this calls remove(Object) and deletes the
                        // matching entry, not the element at that index.
                        mSelectPersonPositions.remove(""+position);
                    } else {
                        // A person can be selected only with a mobile-format phone number.
                        // Otherwise a toast asks for the number and the selection stays as it was.
                        if (lUserSimpleInfo.getPhone() != null && StringUtils.isMobile(lUserSimpleInfo.getPhone())) {
                            mSelectPersonPositions.add(""+position);
                        } else {
                            ToastUtils.showShort("请先设置该人的电话号码");
                        }
                    }
                    // Redraws every row so each toggle icon reflects the new selection.
                    notifyDataSetChanged();
                }
            }
        });
        lMultCallHolder.mActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at tap time from the row's UserSimpleInfo. State -1 and any
                // other unlisted value do nothing, and nothing happens when no listener is set.
                switch (lUserSimpleInfo.getState()) {
                    case 0:
                        if (mOnMultActionInvoke != null) {
                            mOnMultActionInvoke.edit(lUserSimpleInfo, position);
                        }
                        break;
                    case 2:
                        if (mOnMultActionInvoke != null) {
                            mOnMultActionInvoke.remove(lUserSimpleInfo, position);
                        }
                        break;
                    case 3:
                    case 4:
                        if (mOnMultActionInvoke != null) {
                            mOnMultActionInvoke.recall(lUserSimpleInfo, position);
                        }
                        break;
                    default:break;
                }
            }
        });
    }

    /**
     * Caches the row's child views, found once when the holder is created.
     */
    private class MultCallHolder extends BaseViewHolder {

        private ImageView mHeadView;
        private TextView mNameTextView;
        private ImageView mActionView;
        private TextView mStateText;
        private TextView mPhoneText;
        private ImageView mSelectView;
        public MultCallHolder(View itemView) {
            super(itemView);
            mHeadView = (ImageView) itemView.findViewById(R.id.user_logo_imageview);
            mSelectView = (ImageView) itemView.findViewById(R.id.select_iamge);
            mNameTextView = (TextView) itemView.findViewById(R.id.call_user_name_tv);
            mPhoneText = (TextView) itemView.findViewById(R.id.call_user_phone);
            mStateText = (TextView) itemView.findViewById(R.id.call_user_state);
            mActionView = (ImageView) itemView.findViewById(R.id.action_btn);
        }
    }

    private OnMultActionInvoke mOnMultActionInvoke;
    public void setOnMultActionInvoke(OnMultActionInvoke pOnMultActionInvoke) {
        this.mOnMultActionInvoke = pOnMultActionInvoke;
    }

    /**
     * Callbacks for the action button; postion is the adapter position of the tapped row.
     */
    public interface OnMultActionInvoke {
        void recall(UserSimpleInfo userSimpleInfo,int postion);
        void edit(UserSimpleInfo userSimpleInfo,int postion);
        void remove(UserSimpleInfo userSimpleInfo,int postion);
    }
}
