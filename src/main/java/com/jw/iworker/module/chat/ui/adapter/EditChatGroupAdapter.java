/*
 * Adapter for group members that keeps a full list, mAllData, and a visible list, data. setData
 * fills both, and setFilter rebuilds data from mAllData by matching a query against each user's
 * letter and name. Rows with ids -2 and -1 are special entries that show a fixed image and no
 * name. Because the filter keeps only ids of 0 or more, these special rows disappear while a query
 * is active.
 */
package com.jw.iworker.module.chat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 聊天群组成员的 baseAdapter
 */
public class EditChatGroupAdapter extends BaseAdapter {
    private List<MyUser> data;
    private Context mContext;
    /**
     * Unfiltered copy of the last setData list; it is the source for every setFilter call.
     */
    private List<MyUser> mAllData;
    private LayoutInflater mInflater;
    /**
     * One shared field that each getView call overwrites with the holder of the row being bound.
     */
    private  Holder holder = null;

    public EditChatGroupAdapter(Context context) {
        mContext = context;
        data = new ArrayList<>();
        mAllData = new ArrayList<>();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new Holder();
            convertView =mInflater.inflate(R.layout.select_user_image_item,null);
            holder.mUserNameTv = (TextView) convertView.findViewById(R.id.select_user_name_tv);
            holder.mUserImage = (ImageView) convertView.findViewById(R.id.user_logo_imageview);
            holder.mUserVipImage = (ImageView) convertView.findViewById(R.id.user_vip_logo_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MyUser user = data.get(position);
        String userImage = user.getProfile_image_url();

        if (user.getIs_external()) {
            holder.mUserVipImage.setVisibility(View.VISIBLE);
            holder.mUserVipImage.setImageResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            holder.mUserVipImage.setVisibility(View.GONE);
        }
        holder.mUserNameTv.setText(user.getName());
        // Cancels any pending Glide load on a recycled view, so the previous user's avatar cannot
        // arrive after this row's image is set.
        Glide.with(mContext).clear(holder.mUserImage);
        // -2 and -1 mark the two special rows, each with its own fixed drawable and an empty name.
        if (user.getId() == -2) {
            holder.mUserNameTv.setText("");
            holder.mUserImage.setImageResource(R.drawable.act_message_number_delete_back);
        } else if (user.getId() == -1) {
            holder.mUserNameTv.setText("");
            holder.mUserImage.setImageResource(R.drawable.act_message_number_back);
        } else if (user.getId() > 0) {
            if(StringUtils.isNotBlank(userImage)) {
                Glide.with(mContext).load(userImage).centerCrop().placeholder(R.mipmap.act_message_number_the_default_icon).into(holder.mUserImage);
            } else {
                holder.mUserImage.setImageResource(R.mipmap.act_message_number_the_default_icon);
            }
        }
        return convertView;
    }


    /**存放控件*/
    private class Holder {
        private TextView mUserNameTv = null;
        private ImageView mUserImage = null;
        private ImageView mUserVipImage = null;
    }

    /**
     * 设置数据
     * @param list
     */
    public void setData(List<MyUser> list) {
        data.clear();
        mAllData.clear();

        // A null or empty list leaves both lists empty; the refresh still runs.
        if (!CollectionUtils.isEmpty(list)) {
            data.addAll(list);
            mAllData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * * 对界面显示数据 进行筛选
     *
     * @param words
     */
    public void setFilter(String words) {
        data.clear();
        // A blank query restores the whole unfiltered list.
        if (StringUtils.isNotBlank(words)) {
            // The query is lowercased with the default locale; the letter below uses the
            // no-argument toLowerCase.
            words = words.toLowerCase(Locale.getDefault());
            for (MyUser user : mAllData) {
                // Skips the negative special rows, so results hold real members only.
                if (user.getId() >= 0) {
                    String username = user.getName();
                    String pinyinText = user.getFirstLetter();
                    // The match text is the lowercased first letter twice, followed by the
                    // lowercased name. With letter "Z" and name "Zhang" this gives "zzzhang", so the
                    // lowercased query "han" matches.
                    pinyinText = pinyinText.toLowerCase().concat(pinyinText.toLowerCase()).concat(username.toLowerCase(Locale.getDefault()));
                    if (pinyinText.contains(words)) {
                        data.add(user);
                    }
                }
            }
        } else {
            data.addAll(mAllData);
        }
        notifyDataSetChanged();
    }
}
