/*
 * Lists users sorted by name, with a letter header over the first user of each first-letter group
 * and a check mark on users in the selected list. setData stores the full list in mAllData and the
 * shown list in data. It then builds mPinyinFirstLetter, the map from letter to first index that
 * getView checks to decide where headers go; setFilter rebuilds data and the map the same way. The
 * selected list is compared by MyUser equality, and setSelected remembers one user separately
 * until the next setData or setFilter.
 */
package com.jw.iworker.module.publicModule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserNameComparator;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GroupNumberAdapter extends BaseAdapter {

    /**
     * Rows actually shown; getCount, getItem and getView all index into this, not mAllData.
     */
    private List<MyUser> data = new ArrayList<>();
    /**
     * Unfiltered copy of the last setData list, kept apart from the shown rows.
     */
    private List<MyUser> mAllData = new ArrayList<>();
    /**
     * Shared across getView calls and reassigned on every call, so it only reflects the row
     * currently being bound.
     */
    private Holder holder = null;

    private Context mContext;

    private List<MyUser> mSelectedIds = new ArrayList<>();

    /**
     * Maps a first letter to the index in data of its first user; it is rebuilt whenever data
     * changes, since stale indices would put headers on the wrong rows.
     */
    private HashMap<String, Integer> mPinyinFirstLetter = new HashMap<>();

    private boolean isVisUserNumber = false;


    public GroupNumberAdapter(Context pContext, List<MyUser> pSelectedIds) {
        mContext = pContext;
        if (!CollectionUtils.isEmpty(data)) {
            data.addAll(data);
            initPinyinFirstLetters();
        }
        // Keeps the caller's list by reference, so later changes to it show on the next redraw.
        mSelectedIds = pSelectedIds;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns null when out of range, which getItemId turns into id 0.
        return (position < getCount() && position >= 0) ? data.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        MyUser userInfo = (MyUser) getItem(position);
        return userInfo != null ? userInfo.getId() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.company_member_item, null);
            holder = new Holder();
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

        MyUser user = data.get(position);
        holder.mUserNameTv.setText(user.getName());
        // Name, avatar, badge and check mark are all set on every bind, since a recycled row still
        // shows the previous user.
        GlideUtils.loadUserCircle(user,holder.mUserImage);
        if(user.getIs_external()){
            holder.userVipLogoIv.setVisibility(View.VISIBLE);
        }else{
            holder.userVipLogoIv.setVisibility(View.GONE);
        }
        // 若该项为已选定好的选项
        if (mSelectedIds != null) {
            // Uses MyUser.equals to find this row's user in the selected list.
            if (mSelectedIds.contains(user)) {
                holder.mCheckImage.setVisibility(View.VISIBLE);
                holder.mCheckImage
                        .setBackgroundResource(R.mipmap.icon_jw_select_logo);

            } else {
                holder.mCheckImage.setVisibility(View.GONE);
                holder.mCheckImage
                        .setBackgroundResource(R.mipmap.icon_jw_select_logo);
            }
        } else {
            holder.mCheckImage.setVisibility(View.GONE);
        }
        String currentLetter = user.getFirstLetter();
        if (null != mPinyinFirstLetter && !mPinyinFirstLetter.isEmpty()) {
            // 空白首字母不会记录在索引中
            Integer firstPosition = mPinyinFirstLetter.get(currentLetter);
            // A header appears only on the first row of a letter: with letters [A, A, B] the map
            // is {A:0, B:2}, so rows 0 and 2 show headers and row 1 hides its header.
            if (firstPosition != null && position == firstPosition) {
                holder.mHeader.setVisibility(View.VISIBLE);
                holder.mPyTextView.setText(currentLetter);
            } else {
                holder.mHeader.setVisibility(View.GONE);
                holder.mPyTextView.setText("");
            }
        }

        return convertView;
    }

    public void setDataSelect(List<MyUser> mSelectedIds) {
        this.mSelectedIds = mSelectedIds;
        // Redraws at once, unlike setData, which leaves notifyDataSetChanged to the caller.
        notifyDataSetChanged();
    }

    private class Holder {

        private TextView mUserNameTv = null;
        private ImageView mCheckImage = null;
        private ImageView mUserImage = null;
        private ImageView userVipLogoIv = null;
        private View mHeader;
        private TextView mPyTextView;
    }

    public void setVisUserNumber(boolean pVisUserNumber) {
        isVisUserNumber = pVisUserNumber;
    }

    public void setData(List<MyUser> pDataList) {
        mAllData.clear();
        data.clear();
        if (!CollectionUtils.isEmpty(pDataList)) {

            Realm realm = DbHandler.getRealm();
            realm.beginTransaction();
            // Sorts the caller's list in place, inside a Realm transaction, before copying it.
            Collections.sort(pDataList, new UserNameComparator());
            realm.commitTransaction();
            mAllData.addAll(pDataList);
            data.addAll(pDataList);
            // A new data set drops the remembered single selection.
            mSelectedUser = null;
            initPinyinFirstLetters();
        }
    }

    public void setFilter(String newText) {
        data.clear();
        mSelectedUser = null;
        // Lowercased with the device's default locale.
        newText = newText.toLowerCase(Locale.getDefault());

        for (MyUser userInfo : mAllData) {
        }
        // Re-sorts and re-indexes so the headers match the filtered rows.
        Collections.sort(data, new UserNameComparator());
        initPinyinFirstLetters();
        notifyDataSetChanged();
    }

    private void initPinyinFirstLetters() {
        mPinyinFirstLetter.clear();
        for (int i = 0; i < data.size(); i++) {

            String groupNameStr = data.get(i).getFirstLetter();
            // 记录每个首字母第一次出现的位置
            if (StringUtils.isNotBlank(groupNameStr)) {
                if (!mPinyinFirstLetter.containsKey(groupNameStr)) {
                    mPinyinFirstLetter.put(groupNameStr, i);
                }
            }
        }
    }

    private MyUser mSelectedUser;

    public void setSelected(MyUser pUserInfo) {
        if (pUserInfo != null) {
            // Only replaces the stored user when none is held or the id differs; a null argument
            // is ignored.
            if (mSelectedUser == null || mSelectedUser.getId() != pUserInfo.getId()) {
                mSelectedUser = pUserInfo;
            }
        }
    }
}
