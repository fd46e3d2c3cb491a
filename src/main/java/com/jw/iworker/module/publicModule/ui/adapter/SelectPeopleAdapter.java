/*
 * Backs a list view of people to pick from. setData keeps a full copy and a shown copy of the
 * users, setFilter rebuilds the shown copy from the full one, and getView draws each row from the
 * shown copy. After either change, initPinyinFirstLetters records where each first letter's group
 * starts, so getView can draw a letter header on that row only. Neither setData nor setFilter
 * calls notifyDataSetChanged, so callers have to refresh the list themselves afterwards.
 */
package com.jw.iworker.module.publicModule.ui.adapter;

import android.content.Context;
import android.os.SystemClock;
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
import java.util.Locale;

public class SelectPeopleAdapter extends BaseAdapter {


    /**
     * Rows currently shown, in display order. Every position used by getCount, getItem and getView
     * indexes this list.
     */
    private List<MyUser> data = new ArrayList<>();
    /**
     * Unfiltered users from the last setData. setFilter always searches this list and never data,
     * so successive filters do not narrow each other.
     */
    private List<MyUser> mAllData = new ArrayList<MyUser>();
    private Context mContext ;
    private Holder holder = null;
    /**
     * A row is checked when this list contains its user, as decided by MyUser's equals.
     */
    private List<MyUser> mSelectedIds = new ArrayList<MyUser>();
    /**
     * Maps each first letter to the index in data of the first user with that letter. Example:
     * letters A, A, B give {A=0, B=2}.
     */
    private HashMap<String, Integer> mPinyinFirstLetter = new HashMap<String, Integer>();
    private boolean isVisUserNumber = false ;
    private MyUser mSelectedUser ;

    /**
     * The selection list is kept by reference, so later changes the caller makes to it appear on
     * the next redraw. Rows stay empty until setData is called.
     */
    public SelectPeopleAdapter(Context context, List<MyUser> selectdDatas) {
        this.mContext = context;
        if (!CollectionUtils.isEmpty(data)) {
            data.addAll(data);
            initPinyinFirstLetters();
        }
        mSelectedIds = selectdDatas;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position gives null rather than throwing, and getItemId turns that null
        // into id 0.
        if (position >= this.getCount() || position < 0){
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        MyUser user = (MyUser) getItem(position);
        if(null!=user){
            return user.getId();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are inflated and looked up only for a new row. A recycled row gets them back
        // from the Holder stored in its tag.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.company_member_item, null);
            holder = new Holder();
            holder.mUserNameTv = (TextView) convertView.findViewById(R.id.company_user_name_tv);
            holder.mUserImage = (ImageView) convertView.findViewById(R.id.user_logo_imageview);
            holder.mCheckImage = (ImageView) convertView.findViewById(R.id.company_user_check_mark_iv);
            holder.userVipLogoIv = (ImageView) convertView.findViewById(R.id.user_vip_logo_iv);
            holder.mHeader = convertView.findViewById(R.id.company_member_header_layout);
            holder.mPyTextView = (TextView) holder.mHeader.findViewById(R.id.groupto);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MyUser userModel = data.get(position);

        String userName = userModel.getName();
        String employee_number = userModel.getEmployee_number();
        // The employee number is shown in parentheses only when it is not blank. For example,
        // number 1024 gives "name(1024)".
        if (StringUtils.isBlank(employee_number)) {
            holder.mUserNameTv.setText(userName);
        } else {
            holder.mUserNameTv.setText(userName + "(" + employee_number + ")");
        }
        GlideUtils.loadUserCircle(userModel, holder.mUserImage);
        // With no selection list set, no row shows a check mark.
        if (mSelectedIds != null) {
            if (mSelectedIds.contains(userModel)) {
                holder.mCheckImage.setVisibility(View.VISIBLE);
                holder.mCheckImage.setBackgroundResource(R.mipmap.icon_jw_select_logo);
            } else {
                holder.mCheckImage.setVisibility(View.GONE);
                holder.mCheckImage.setBackgroundResource(R.mipmap.icon_jw_select_logo);
            }
        } else {
            holder.mCheckImage.setVisibility(View.GONE);
        }
        String mFirstPingyinChar = userModel.getFirstLetter();

        // Only the row at the recorded first index for its letter shows the header. Every later
        // row with that letter hides the header and clears its text.
        if (mPinyinFirstLetter != null && !mPinyinFirstLetter.isEmpty()) {
            // Blank first letters are not indexed, so the lookup may return null
            Integer headerPosition = mPinyinFirstLetter.get(mFirstPingyinChar);
            if (headerPosition != null && position == headerPosition){

                holder.mHeader.setVisibility(View.VISIBLE);
                holder.mPyTextView.setText(mFirstPingyinChar);
            }else {
                holder.mHeader.setVisibility(View.GONE);
                holder.mPyTextView.setText("");

            }
        }

        return convertView;
    }

    /**
     * Per-row view references kept in the row view's tag, so findViewById runs only when a row is
     * first inflated.
     */
    private class Holder {
        private TextView mUserNameTv = null;
        private ImageView mCheckImage = null;
        private ImageView mUserImage = null;
        private ImageView userVipLogoIv ;
        private View mHeader;
        private TextView mPyTextView;
    }

    /**
     * Replaces the selection list by reference and redraws, so the check marks follow the new
     * list.
     */
    public void setDataSelect(List<MyUser> selectdDatas) {
        mSelectedIds = selectdDatas;
        notifyDataSetChanged();
    }

    public void setVisUserNumber(boolean isVis){
        this.isVisUserNumber = isVis ;
    }

    /**
     * Both lists are cleared first, so null or empty input leaves no rows. The shown order is the
     * input order; unlike setFilter, this method does not sort.
     */
    public void setData(List<MyUser> mData) {
        long curTime = SystemClock.elapsedRealtime() ;
        mAllData.clear();
        data.clear();
        if (!CollectionUtils.isEmpty(mData)) {
            mAllData.addAll(mData);
            data.addAll(mData);
            mSelectedUser = null;
            initPinyinFirstLetters();
        }
        curTime = SystemClock.elapsedRealtime() - curTime ;
    }

    /**
     * The filter must not be null, because it is lowercased first. Each user's search text is
     * built from its first letter twice, its lowercased name (a null name becomes "null"), then
     * "|" plus the work mobile if present, then "|" plus the employee number. Example: letter Z,
     * name zhang, mobile 138 and number 7 give "zzzhang|138|7", so "zha" or "13" matches. An empty
     * filter matches everyone. The matches are sorted with UserNameComparator and the letter index
     * is rebuilt.
     */
    public void setFilter(String mFilterString) {
        data.clear();
        mSelectedUser = null ;
        mFilterString = mFilterString.toLowerCase(Locale.getDefault());
        for (MyUser user : mAllData) {
            String mWorkNumber = "";
            if (user.getWork_mobile() != null) {
                mWorkNumber = "|"+ user.getWork_mobile();
            }
            mWorkNumber = mWorkNumber + "|" + getWorkNumber(user);

            String filterString = user.getFirstLetter().toLowerCase() + user.getFirstLetter().toLowerCase() + String.valueOf(user.getName()).toLowerCase(Locale.getDefault()) +
                mWorkNumber;
            if (filterString.contains(mFilterString)) {

                data.add(user);
            }
        }
        Collections.sort(data, new UserNameComparator());
        initPinyinFirstLetters();
    }

    /**
     * Returns an empty string for a null user or a blank number, so the search text never holds
     * "null" for it.
     */
    private String getWorkNumber(MyUser accountModel) {
        if (accountModel!=null){
            String workNumber = accountModel.getEmployee_number();
            if (StringUtils.isNotBlank(workNumber)) {
                return workNumber;
            }
        }
        return "";
    }

    /**
     * Walks data in order and keeps only the first index seen for each non-blank letter, so later
     * users with the same letter do not move the header.
     */
    private void initPinyinFirstLetters() {
        mPinyinFirstLetter.clear();
        long curTime = SystemClock.elapsedRealtime() ;
        for (int i = 0; i < data.size(); i++) {
            String firstPinYingChar = data.get(i).getFirstLetter();
            if (StringUtils.isNotBlank(firstPinYingChar)){
                if (!mPinyinFirstLetter.containsKey(firstPinYingChar)) {
                    mPinyinFirstLetter.put(firstPinYingChar, i);
                }
            }
        }
        curTime = SystemClock.elapsedRealtime() - curTime ;
    }

    /**
     * A null user is ignored. A user whose id matches the one already kept does not replace it.
     * setData and setFilter reset the kept user to null.
     */
    public void setSelected(MyUser user) {
        if (user == null) {
            return ;
        }
        if (mSelectedUser == null || mSelectedUser.getId() != user.getId()) {
            mSelectedUser = user ;
        }
    }
}
