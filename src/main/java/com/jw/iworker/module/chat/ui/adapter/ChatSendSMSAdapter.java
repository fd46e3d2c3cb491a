/*
 * List adapter for choosing users when sending a text message. Each row shows the name with an
 * optional job number, the work mobile, an avatar, an external-company badge and a check mark for
 * selected users. setData sorts the users by name, copies them into mData and builds a map from
 * first letter to the first row with that letter; getView shows a letter header only on that row.
 * The selection map comes from setDataSelect and is read on every bind, but setting it does not
 * refresh the list by itself.
 */
package com.jw.iworker.module.chat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserNameComparator;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 发送短信时选择成员列表的适配器
 */
public class ChatSendSMSAdapter extends BaseAdapter {

    /**
     * Keys are user ids checked in getView; the values are not read in this adapter.
     */
    private Map<Long, String> mSelectedIds;
    private List<MyUser> mData;
    private Context mContext;
    /**
     * Maps a first letter to the index in mData of the first user with that letter; it is filled
     * by initPinyinFirstLetters.
     */
    private HashMap<String, Integer> mPinyinFirstLetter = new HashMap<String, Integer>();


    public ChatSendSMSAdapter(Context context) {
        super();
        this.mContext = context;
        mData = new ArrayList<MyUser>();
        mSelectedIds = new HashMap<>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.company_member_item, null);
            holder.mUserNameTv = (TextView) view.findViewById(R.id.company_user_name_tv);
            holder.mUserImage = (ImageView) view.findViewById(R.id.user_logo_imageview);
            holder.mCheckImage = (ImageView) view.findViewById(R.id.company_user_check_mark_iv);
            holder.userVipLogoIv = (ImageView) view.findViewById(R.id.user_vip_logo_iv);
            holder.mHeader = view.findViewById(R.id.company_member_header_layout);
            holder.mPyTextView = (TextView) view.findViewById(R.id.groupto);
            holder.mWorkMobileTv = (LogTextView) view.findViewById(R.id.work_mobile);
            view.setTag(holder);
        } else {
            // A reused row already carries its ViewHolder in its tag from the first inflation.
            view= convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        MyUser user = mData.get(position);

        if (user != null) {
            String username = user.getName();
            String jobnumber = user.getEmployee_number();
            if(StringUtils.isBlank(jobnumber)){
                holder.mUserNameTv.setText(username);
            }else{
                // Shows a user named Li with job number 1024 as "Li(1024)".
                holder.mUserNameTv.setText(username + "(" + jobnumber + ")");
            }
            // A name in black marks a user who has a work mobile, and grey marks one who has none.
            // The mobile text is cleared in the grey case so a recycled row does not keep the
            // previous user's number.
            if (StringUtils.isNotBlank(user.getWork_mobile())) {
                holder.mUserNameTv.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                holder.mWorkMobileTv.setText(user.getWork_mobile());
            } else {
                holder.mUserNameTv.setTextColor(mContext.getResources().getColor(R.color.text_grey_color));
                holder.mWorkMobileTv.setText("");
            }

            GlideUtils.loadUserCircle(user, holder.mUserImage);

            if (user.getIs_external()) {
                holder.userVipLogoIv.setVisibility(View.VISIBLE);
                holder.userVipLogoIv.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            } else {
                holder.userVipLogoIv.setVisibility(View.GONE);
            }

            if (mSelectedIds != null) {
                // The check mark is visible only when this user's id is a key of the selection
                // map.
                if (mSelectedIds.keySet().contains(user.getId())) {
                    holder.mCheckImage.setVisibility(View.VISIBLE);
                } else {
                    holder.mCheckImage.setVisibility(View.GONE);
                }
            } else {
                holder.mCheckImage.setVisibility(View.GONE);
            }

            String pinyinText = user.getFirstLetter();
            if (mPinyinFirstLetter != null && !mPinyinFirstLetter.isEmpty()) {
                // Without a stored letter, the letter is derived from the name the same way
                // initPinyinFirstLetters does, so the lookup key matches the map.
                if (pinyinText == null || pinyinText.length() == 0) {
                    if (StringUtils.isNotBlank(UserManager.getName(user))) {
                        pinyinText = StringUtils.getChinesModel(UserManager.getName(user)).getFirstLetter();
                    }
                }
                Integer header = mPinyinFirstLetter.get(pinyinText);
                // With sorted rows A, A, B the map is {A:0, B:2}; row 1 looks up 0, which is not
                // its position, so its header is hidden, while row 2 shows B.
                if (header != null && position == header) {
                    holder.mHeader.setVisibility(View.VISIBLE);
                    holder.mPyTextView.setText(pinyinText);
                } else {
                    holder.mHeader.setVisibility(View.GONE);
                    holder.mPyTextView.setText("");
                }
            }
        }
        return view;
    }

    public void setDataSelect(Map<Long, String> mSelectedIds) {
        this.mSelectedIds = mSelectedIds;
    }

    public void setData(List<MyUser> list) {
        if (CollectionUtils.isNotEmpty(list)) {

            // The caller's list is sorted in place before copying. Sorting must come first because
            // the header map stores positions in sorted order.
            Collections.sort(list, new UserNameComparator());
            mData.clear();
            mData.addAll(list);
            initPinyinFirstLetters();
        } else {
            // A null or empty list only empties the rows; the header map is left as it was.
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps only the first index per letter, so with sorted data each letter points at the top of
     * its group. Blank letters get no entry and therefore no header.
     */
    private void initPinyinFirstLetters() {
        mPinyinFirstLetter.clear();
        for (int i = 0; i < mData.size(); i++) {
            MyUser entity = mData.get(i);
            if (entity != null) {
                String pinyinText = entity.getFirstLetter();
                if (pinyinText == null || pinyinText.length() == 0) {
                    pinyinText = StringUtils.getChinesModel(UserManager.getName(mData.get(i))).getFirstLetter();
                }
                if (StringUtils.isNotBlank(pinyinText)) {
                    if (!mPinyinFirstLetter.containsKey(pinyinText)) {
                        mPinyinFirstLetter.put(pinyinText, i);
                    }
                }
            }

        }
    }

    private class ViewHolder {
        private TextView mUserNameTv;
        private ImageView mCheckImage;
        private ImageView mUserImage;
        private ImageView userVipLogoIv;
        private View mHeader;
        private TextView mPyTextView;
        private LogTextView mWorkMobileTv;
    }
}
