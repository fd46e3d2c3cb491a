/*
 * Feeds a ListView of users, one row each with avatar, name, a check mark when the user is in the
 * selection list, and a letter header above the first row of each first-letter group. setData
 * copies the incoming users, sorts the display list with UserNameComparator and rebuilds the
 * letter-to-row index that getView reads. setDataSelect swaps the selection list and redraws.
 * setData does not notify the view, so callers must refresh the list after calling it.
 */
package com.jw.iworker.module.ppc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyProjectMemberAdapter extends BaseAdapter {
    private List<MyUser> data = new ArrayList<>();
    private Context mContext;
    private List<MyUser> mAllData = new ArrayList<>();
    /**
     * Shared by all getView calls and reassigned on every call, so it only refers to the row
     * currently being bound.
     */
    private MyProjectMemberAdapter.Holder holder = null;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes later show on the
     * next redraw.
     */
    private List<MyUser> mSelectedIds = new ArrayList<>();
    private MyUser mSelectedUser;
    private HashMap<String, Integer> mPinyinFirstLetter = new HashMap<>();
    private boolean isVisUserNumber = false;
    /**
     * Only stores the context and the selection list; rows appear once setData fills data.
     */
    public MyProjectMemberAdapter(Context context, List<MyUser> selectedIds) {
        this.mContext = context;
        if (!CollectionUtils.isEmpty(data)) {
            filterVerifyUser(data);
            data.addAll(data);
            Collections.sort(data, new UserNameComparator());
            initPinyinFirstLetters();
        }
        this.mSelectedIds = selectedIds;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing, and getItemId turns that null into
        // id 0.
        if ((position < getCount()) && (position >= 0)) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        MyUser companyUser = (MyUser) getItem(position);
        return companyUser != null ? companyUser.getId() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Child views are inflated and looked up only for a fresh row; recycled rows reuse the
        // Holder kept in the view's tag.
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.company_member_item, null);

            holder = new MyProjectMemberAdapter.Holder();

            holder.mUserNameTv = (TextView) convertView
                    .findViewById(R.id.company_user_name_tv);
            holder.mUserImage = (ImageView) convertView.findViewById(R.id.user_logo_imageview);
            holder.mCheckImage = (ImageView) convertView
                    .findViewById(R.id.company_user_check_mark_iv);
            holder.userVipLogoIv = (ImageView) convertView.findViewById(R.id.user_vip_logo_iv);
            holder.mHeader = convertView.findViewById(R.id.company_member_header_layout);
            holder.mPyTextView = (TextView) holder.mHeader.findViewById(R.id.groupto);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MyUser companyUser = data.get(position);
        holder.mUserNameTv.setText(companyUser.getName());
        GlideUtils.loadUserCircle(companyUser,holder.mUserImage  );
        // A row is checked when List.contains, which relies on MyUser.equals, finds the user in
        // the selection; a null selection hides every check mark.
        if (mSelectedIds != null) {
            if (mSelectedIds.contains(companyUser)) {
                holder.mCheckImage.setVisibility(View.VISIBLE);
                holder.mCheckImage.setBackgroundResource(R.mipmap.icon_jw_select_logo);
            } else {
                holder.mCheckImage.setVisibility(View.GONE);
                holder.mCheckImage.setBackgroundResource(R.mipmap.icon_jw_select_logo);
            }
        }else {
            holder.mCheckImage.setVisibility(View.GONE);
        }
        String sortKey = companyUser.getFirstLetter();
        if(null !=mPinyinFirstLetter && !mPinyinFirstLetter.isEmpty()) {
            // users with a blank first letter have no section entry
            Integer section = mPinyinFirstLetter.get(sortKey);
            // The header shows only at the exact row recorded for the letter. For example, sorted
            // letters A, A, B give {A=0, B=2}, so rows 0 and 2 get headers and row 1 does not. If
            // rows sharing a letter are not adjacent, the later group gets no header.
            if (section != null && position == section) {
                holder.mHeader.setVisibility(View.VISIBLE);
                holder.mPyTextView.setText(sortKey);
            } else {
                // The header is hidden explicitly in both else branches because a recycled view
                // may still show one from an earlier row.
                holder.mHeader.setVisibility(View.GONE);
                holder.mPyTextView.setText("");
            }
        } else {
            holder.mHeader.setVisibility(View.GONE);
            holder.mPyTextView.setText("");
        }
        return convertView;
    }

    /**
     * Replaces the selection reference and redraws, so the check marks follow the new list.
     */
    public void setDataSelect(List<MyUser> selectedIds) {
        this.mSelectedIds = selectedIds;
        this.notifyDataSetChanged();
    }

    public void setVisUserNumber(boolean isVisUserNumber) {
        this.isVisUserNumber = isVisUserNumber;
    }

    /**
     * Clears both lists first, so an empty or null input leaves no rows; the letter index and the
     * selected user are reset only for non-empty input.
     */
    public void setData(List<MyUser> data) {
        mAllData.clear();
        this.data.clear();
        if (!CollectionUtils.isEmpty(data)) {
            filterVerifyUser(data);
            mAllData.addAll(data);
            this.data.addAll(data);
            // Only the display list is sorted, so mAllData keeps the caller's order. The letter
            // index is built after this sort because it stores row positions.
            Collections.sort(this.data, new UserNameComparator());
            mSelectedUser = null;
            initPinyinFirstLetters();
        }
    }

    /**
     * Walks data in display order, skips blank letters and keeps the first index seen for each
     * letter, so it must run again after any change to the order of data.
     */
    private void initPinyinFirstLetters() {
        mPinyinFirstLetter.clear();
        for (int i = 0; i < data.size(); i++) {
            MyUser companyUser = data.get(i);
            String name = companyUser.getFirstLetter();
            if (StringUtils.isNotBlank(name)) {
                if (!mPinyinFirstLetter.containsKey(name)) {
                    mPinyinFirstLetter.put(name, i);
                }
            }
        }
    }

    /**
     * Ignores null and replaces the stored user only when the ids differ; setData resets it to
     * null.
     */
    public void setSelected(MyUser companyUser) {
        if (companyUser != null) {
            if (mSelectedUser == null ||
                    mSelectedUser.getId() != companyUser.getId()) {
                mSelectedUser = companyUser;
            }
        }
    }

    private class Holder {
        private TextView mUserNameTv = null;
        private ImageView mCheckImage = null;
        private ImageView mUserImage = null;
        private ImageView userVipLogoIv = null;
        private View mHeader;
        private TextView mPyTextView;
    }


    private void filterVerifyUser(List<MyUser> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // reads each user's state; no user is removed
        for (int i = data.size() - 1; i >= 0; i--) {
            MyUser companyUser = data.get(i);
            companyUser.getState();
        }
    }
}
