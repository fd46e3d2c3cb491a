/*
 * List adapter for user rows, each showing an avatar, a name, a check mark for ids in the selected
 * list and a letter header on the first row of each first-letter group. setData copies the given
 * users into both the shown list mData and the master list mAllData. setFilter rebuilds mData from
 * mAllData by substring match and then recomputes the header map. setData and setDataSelect do not
 * refresh the view, so callers call notifyDataSetChanged afterwards.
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
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 选择部分成员的适配器
 */

public class SelectDGOUserAdapter1 extends BaseAdapter {
    /**
     * Maps each first letter to the position of its first row in mData; while it is empty, getView
     * leaves header visibility untouched.
     */
    private HashMap<String, Integer> mPinyinFirstLetter = new HashMap<>();
    private Context mContext;
    private List<UserModel> mData;
    private List<UserModel> mAllData = new ArrayList<>();
    /**
     * Ids of users to mark with a check; setDataSelect may set this to null, which hides every
     * mark.
     */
    private List<Long> mSelectedIds = new ArrayList<>();

    public SelectDGOUserAdapter1(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
    }

    private class ViewHolder {
        private ImageView mUserImage;//用户头像
        private TextView mUserNameTv;//用户姓名
        private ImageView mCheckImage;//选择框
        private ImageView userVipLogoIv;//VIP logo
        private View mHeader;//字母布局
        private TextView mPyTextView;//字母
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
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLayoutInflater.inflate(R.layout.company_member_item, null);
            mViewHolder.mUserNameTv = (TextView) convertView.findViewById(R.id.company_user_name_tv);
            mViewHolder.mUserImage = (ImageView) convertView.findViewById(R.id.user_logo_imageview);
            mViewHolder.mCheckImage = (ImageView) convertView.findViewById(R.id.company_user_check_mark_iv);
            mViewHolder.userVipLogoIv = (ImageView) convertView.findViewById(R.id.user_vip_logo_iv);
            mViewHolder.mHeader = convertView.findViewById(R.id.company_member_header_layout);
            mViewHolder.mPyTextView = (TextView) convertView.findViewById(R.id.groupto);
            // The holder is stored as the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        UserModel mUser = mData.get(position);
        // A null entry returns the row with whatever a recycled view last showed.
        if (null != mUser) {
            mViewHolder.mUserNameTv.setText(mUser.getName());
            String userLogoUrl = mUser.getProfile_image_url();
            if (StringUtils.isNotBlank(userLogoUrl)) {
                //用户有logo,获取logo
                ImageLoader.getInstance().displayImage(userLogoUrl ,mViewHolder.mUserImage , ImageUtils.initUserImageOption());
            } else {
                mViewHolder.mUserImage.setImageResource(R.mipmap.icon_jw_portrait);
            }
            Logger.v("hehe[%d]",position);
            if(mSelectedIds!= null) {
                if (mSelectedIds.contains(mUser.getId())) {
                    Logger.v("check[%s]",mUser.getName());
                    mViewHolder.mCheckImage.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.mCheckImage.setVisibility(View.GONE);
                }
            }else {
                mViewHolder.mCheckImage.setVisibility(View.GONE);
            }
            //设置成员界面的字母
            String fristLette = mUser.getFirstLetter();
            if (mPinyinFirstLetter != null && !mPinyinFirstLetter.isEmpty()) {
                Integer firstIndex = mPinyinFirstLetter.get(fristLette);
                // For letters A, A, B in mData the map is {A:0, B:2}, so only rows 0 and 2 show a
                // header.
                if (firstIndex != null && position == firstIndex) {
                    mViewHolder.mHeader.setVisibility(View.VISIBLE);
                    mViewHolder.mPyTextView.setText(fristLette);
                } else {
                    mViewHolder.mHeader.setVisibility(View.GONE);
                    mViewHolder.mPyTextView.setText("");
                }
            }
        }
        return convertView;
    }

    /**
     * 初始化成员的数据名单
     */
    public void initPinyinFirstLetters() {
        mPinyinFirstLetter.clear();
        for (int i = 0; i < mData.size(); i++) {
            String pinyin = mData.get(i).getFirstLetter();
            // Only the first occurrence of each letter is recorded, and blank letters get no
            // header. If mData is not grouped by letter, later rows of a letter show no header.
            if (StringUtils.isNotBlank(pinyin) && !mPinyinFirstLetter.containsKey(pinyin)) {
                mPinyinFirstLetter.put(pinyin, i);
            }
        }
    }

    public void setDataSelect(List<Long> mSelectedIds) {
        // The list reference is kept, not copied, so later changes to it show on the next getView.
        this.mSelectedIds = mSelectedIds;
    }

    /**
     * 设置选择user的数据值
     *
     * @param mData List<UserModel>
     */
    public void setData(List<UserModel> mData) {
        // Both lists are cleared before copying, so a null or empty argument leaves the adapter
        // empty.
        mAllData.clear();
        this.mData.clear();
        if (CollectionUtils.isNotEmpty(mData)) {
            this.mData.addAll(mData);
            mAllData.addAll(mData);
        }
    }

    /**
     * 查询过滤对应的user_name的数据值
     *
     * @param search 需要查询查找的字符串数据值
     */
    public void setFilter(String search) {
        mData.clear();
        // Each user's key is first letter, name, "|" plus work mobile or work email, and "|" plus
        // email, all lower-cased. For example, "zh" matches first letter "Z" with name "Zhang"
        // through "zzhang|…". An empty search matches everyone.
        String s = search.toLowerCase(Locale.getDefault());
        for (UserModel u : mAllData) {
            String mobileStr = "|".concat(getDisplayPhoneNumber(u));
            String emialStr = "|".concat(u.getEmail().toLowerCase(Locale.getDefault()));
            String samp = u.getFirstLetter()
                    .concat(u.getName())
                    .concat(mobileStr)
                    .concat(emialStr)
                    .toLowerCase(Locale.getDefault());
            if (samp.contains(s)) {
                mData.add(u);
            }
        }
        // Header positions must be recomputed because filtering shifts every row's position.
        initPinyinFirstLetters();
        notifyDataSetChanged();
    }

    /**
     * 根据当前的位置，获取对应的用户信息
     *
     * @param position 当前点击位置
     * @return
     */
    public UserModel getonItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current filtered list.
        UserModel mCustomMember = mData.get(position);
        if (null == mCustomMember) {
            mCustomMember = null;
        }
        return mCustomMember;
    }

    /**
     * 优先显示工作手机号，其次显示工作邮箱
     */
    private String getDisplayPhoneNumber(UserModel mUserModel) {
        // When both work fields are blank the result is empty, so the search key gets just "|".
        String displayPhoneNum = "";
        if (StringUtils.isNotBlank(mUserModel.getWork_mobile())) {
            //显示工作手机号
            displayPhoneNum = mUserModel.getWork_mobile();
        } else if (StringUtils.isNotBlank(mUserModel.getWork_email())) {
            displayPhoneNum = mUserModel.getWork_email();
        }
        return displayPhoneNum;
    }
}
