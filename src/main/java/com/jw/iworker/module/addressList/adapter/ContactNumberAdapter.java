/*
 * Backs a ListView of users that can be filtered and that groups rows by first letter. mAllData
 * holds every user handed in and mData the rows shown now. setDataSet fills both and copies in
 * maps computed elsewhere; setFilter and setData rebuild mData or the maps from the lists
 * themselves. getView reads the first-letter map to show a letter header only on the first row of
 * each letter. It reads the last-index map to hide the divider on the row that ends each letter
 * run.
 */
package com.jw.iworker.module.addressList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ContactNumberAdapter extends BaseAdapter {
    public static final int CONTACT_SELECT_USER_TYPE = 0;
    public static final int MUTIP_CALL_SELECT_USER_TYPE = 1;

    /**
     * Every user passed in; setFilter always rebuilds mData from this list, so filtering never
     * loses users.
     */
    private List<MyUser> mAllData = new ArrayList<MyUser>();
    /**
     * Rows currently shown; getCount, getItem and getView all index into this list, and every
     * map's positions refer to it.
     */
    private List<MyUser> mData = new ArrayList<MyUser>();
    /**
     * Maps a first letter to the position in mData of its first row; getView shows the letter
     * header only at that position.
     */
    private HashMap<String, Integer> mPinyinFirstLetter = new HashMap<String, Integer>();
    /**
     * Maps a first letter to the position of the last row of its run; getView only checks its
     * values, not its keys.
     */
    private HashMap<String, Integer> lastIndexMap = new HashMap<String, Integer>();
    /**
     * Users whose check mark is shown, matched with contains, so this relies on MyUser equality;
     * setDataSelect replaces the reference with the caller's list.
     */
    private List<MyUser> mSelectedIds = new ArrayList<MyUser>();

    /**
     * When true, the signed-in user's row gets the "(主持人)" suffix and a check mark whatever the
     * selection.
     */
    private boolean isWhether = false;

    private Context ctx;
    private LayoutInflater mInflater;
    /**
     * Applied to every row on each bind; changing it takes effect only when rows are next drawn.
     */
    private boolean mVisibleUserMobile;

    public ContactNumberAdapter(Context context) {
        this.ctx = context;
        this.mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up once per inflated row and cached in its tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.contact_member_layout, null);

            holder = new ViewHolder();
            holder.Header = (ViewGroup) convertView.findViewById(R.id.company_member_header_layout);
            holder.headerPY = (TextView) holder.Header.findViewById(R.id.groupto);
            holder.name = (TextView) convertView.findViewById(R.id.company_user_name_tv);
            holder.mobileNumber = (TextView) convertView.findViewById(R.id.company_user_number_tv);
            holder.portrait = (ImageView) convertView.findViewById(R.id.user_logo_imageview);
            holder.userVipLogoIv = (ImageView) convertView.findViewById(R.id.user_vip_logo_iv);
            holder.ckVote = (ImageView) convertView.findViewById(R.id.company_user_check_mark_iv);
            holder.mUserMobileLayout = (LinearLayout) convertView.findViewById(R.id.user_mobile_layout);
            holder.bottomline = convertView.findViewById(R.id.contact_item_bottom_line);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Set on every bind because a recycled row may still carry the visibility it had for an
        // earlier setting.
        holder.mUserMobileLayout.setVisibility(mVisibleUserMobile ? View.VISIBLE : View.GONE);
        MyUser item = mData.get(position);
        if (item != null) {
            //显示用户姓名
            String name = item.getName();

            //获取显示号码
            String number = getDisplayPhoneNumber(item);
            holder.mobileNumber.setText(number);

            //设置用户名以及用户账号状态
            String nameWithState = name + getUserStateString(item);
            //设置员工编号
            String employee_number = item.getEmployee_number();
            // Example: name "Li", state 0, employee number "007" gives "Li(未激活)(007)"; with a
            // blank number it is "Li(未激活)".
            if (StringUtils.isBlank(employee_number)) {
                holder.name.setText(nameWithState);
            } else {
                holder.name.setText(nameWithState + "(" + employee_number + ")");
            }

            String currentKey = item.getFirstLetter();
            // When the letter is blank or missing from the map, the header stays hidden.
            holder.Header.setVisibility(View.GONE);
            holder.headerPY.setText("");
            if (StringUtils.isNotBlank(currentKey) && mPinyinFirstLetter != null && currentKey != null) {
                if (mPinyinFirstLetter.get(currentKey) != null) {
                    // With rows a, a, b and the map {a:0, b:2}, row 0 shows "A", row 2 shows "B"
                    // and row 1 shows no header.
                    if (position == mPinyinFirstLetter.get(currentKey)) {
                        holder.Header.setVisibility(View.VISIBLE);
                        holder.headerPY.setText(currentKey.toUpperCase());
                    } else {
                        holder.Header.setVisibility(View.GONE);
                        holder.headerPY.setText("");
                    }
                }
            }

            // containsValue scans every value in the map, so any row that ends some letter run
            // hides its bottom line.
            if (lastIndexMap.containsValue(position)) {
                holder.bottomline.setVisibility(View.GONE);
            } else {
                holder.bottomline.setVisibility(View.VISIBLE);
            }

            String portraitUrl = item.getProfile_image_url();
            initUserLogo(holder, portraitUrl);
            // Checked because setDataSelect stores whatever list the caller passes, including
            // null.
            if (mSelectedIds != null) {
                if (mSelectedIds.contains(item)) {
                    holder.ckVote.setVisibility(View.VISIBLE);
                } else {
                    holder.ckVote.setVisibility(View.GONE);
                }
            }
            // Overwrites the name set above, so this row loses its state and employee number; the
            // preference default is 0 when no user id is stored.
            if (isWhether && (item.getId() == (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
                holder.name.setText(name + "(主持人)");
                holder.ckVote.setVisibility(View.VISIBLE);
            }

            // Both branches set visibility, so a recycled row never keeps the external logo of an
            // earlier user.
            if (item.getIs_external()){
                holder.userVipLogoIv.setVisibility(View.VISIBLE);
                holder.userVipLogoIv.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            }else {
                holder.userVipLogoIv.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Loads the row portrait as a circle through GlideUtils.
     */
    private void initUserLogo(ViewHolder holder, String portraitUrl) {
        if (StringUtils.isNotBlank(portraitUrl)) {
            GlideUtils.loadUserCircle(portraitUrl, holder.portrait);
        } else {
            // A recycled row must not keep the previous user's portrait: show the default one.
            GlideUtils.loadUserCircle("", holder.portrait);
        }
    }

    /**
     * Caches one row's child views.
     */
    static class ViewHolder {
        private TextView name;
        private TextView mobileNumber;
        private ImageView portrait;
        private ViewGroup Header;
        private TextView headerPY;
        private CheckBox cb;
        private ImageView ckVote;
        private LinearLayout mUserMobileLayout;
        private View bottomline;
        private ImageView userVipLogoIv;
    }

    /**
     * Clears both lists first, so empty input leaves an empty list; the maps keep their old
     * entries in that case. The new maps are copied entry by entry, so later changes to the
     * caller's maps do not reach the adapter. It does not call notifyDataSetChanged.
     */
    public void setDataSet(List<MyUser> dataSet, boolean type, HashMap<String, Integer> mPinyinFirstLetter, HashMap<String, Integer> lastIndexMap) {
        mAllData.clear();
        mData.clear();
        if (CollectionUtils.isEmpty(dataSet)) {
            return;
        }
        mAllData.addAll(dataSet);
        mData.addAll(dataSet);
        if (this.mPinyinFirstLetter != null && mPinyinFirstLetter != null) {
            this.mPinyinFirstLetter.clear();
            this.mPinyinFirstLetter.putAll(mPinyinFirstLetter);
        }
        if (this.lastIndexMap != null && lastIndexMap != null) {
            this.lastIndexMap.clear();
            this.lastIndexMap.putAll(lastIndexMap);
        }
    }

    /**
     * filterStr must be non-null and is lower-cased with the default locale. An empty filter
     * matches every user, because contains("") is true.
     */
    public void setFilter(String filterStr) {
        mData.clear();
        String encodingFilter = filterStr.toLowerCase(Locale.getDefault());
        for (MyUser user : mAllData) {
            // The "|" separators keep matches inside one field. For example, "138" matches a work
            // mobile "138…" but not text that only spans the end of the name and the start of the
            // number.
            String number = "|";
            number += getDisplayPhoneNumber(user);
            String workNumber = "|";
            workNumber += getWorkNumber(user);
            String email = "";
            if (user.getEmail() != null) {
                String mail = user.getEmail();
                mail = mail.toLowerCase(Locale.getDefault());
                email = "|" + mail;
            }
            // The search text is the first letter, lower-cased twice, plus the name as it stands,
            // the phone or work email, the lower-cased email and the employee number; the name is
            // not lower-cased.
            if ((user.getFirstLetter().toLowerCase() + user.getFirstLetter().toLowerCase() + user.getName() + number + email + workNumber).contains(encodingFilter)) {
                mData.add(user);
            }
        }
        // Both maps are rebuilt from the filtered mData, because positions change once rows are
        // dropped.
        mPinyinFirstLetter.clear();
        // Replaces the map reference; lastIndexMap below keeps its object and is refilled instead.
        mPinyinFirstLetter = initPinyinFirstLetters(mData);
        lastIndexMap.clear();
        lastIndexMap.putAll(initPinyinLastIndex(mData));
        notifyDataSetChanged();
    }

    /**
     * Returns the employee number when it is not blank, otherwise "", so the search text never
     * contains "null".
     */
    private String getWorkNumber(MyUser user) {
        if (user != null) {
            String employeeNum = user.getEmployee_number();
            if (StringUtils.isNotBlank(employeeNum)) {
                return employeeNum;
            }
        }
        return "";
    }

    /**
     * Keeps the caller's list itself, so later edits to it show on the next redraw.
     */
    public void setDataSelect(List<MyUser> ids) {
        this.mSelectedIds = ids;
        notifyDataSetChanged();
    }

    /**
     * Keeps only the first index of each non-blank letter; for example, [a, a, b, a] gives {a:0,
     * b:2}.
     */
    public static HashMap<String, Integer> initPinyinFirstLetters(List<MyUser> list) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();

        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.isNotBlank(list.get(i).getFirstLetter())) {
                String p = list.get(i).getFirstLetter();
                if (!map.containsKey(p)) {
                    map.put(p, i);
                }
            }
        }
        return map;
    }

    /**
     * @desc 初始化拼音最后一个对应的序列
     */
    public static HashMap<String, Integer> initPinyinLastIndex(List<MyUser> list){
        // Records the index where each letter run ends. For a, a, b, b, c this gives {a:1, b:3, c:4};
        // the final run is stored after the loop. A letter
        // that reappears later overwrites its earlier entry. Every first letter must be non-null
        // for equals.
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        if (CollectionUtils.isEmpty(list)) {
            return map;
        }
        // Starting from the first user's letter means the first pass records nothing; a one-user
        // list ends as {x:0}.
        String perString = list.get(0).getFirstLetter();
        for (int i=0;i<list.size();i++){
            MyUser item = list.get(i);
            String curString = item.getFirstLetter();
            if (!curString.equals(perString)){
                map.put(perString,i-1);
                perString = curString;
            }
        }
        map.put(perString, list.size() - 1);
        return map;
    }

    //移除外部用户以及状态为 -3、-1 的用户
    private void filterVerifyUser(List<MyUser> dataSet) {
        if (CollectionUtils.isEmpty(dataSet)) {
            return;
        }
        // Walks backwards so that removing index i does not shift the entries still to be visited.
        for (int i = dataSet.size() - 1; i >= 0; i--) {
            if (dataSet.get(i).getIs_external() || dataSet.get(i).getState() == -3) {
                dataSet.remove(i);
            }else if (dataSet.get(i).getState() == -1){
                dataSet.remove(i);
            }
        }
    }

    /**
     * Prefers the work mobile, then the work email, and otherwise returns "". The same value is
     * shown on the row and searched by setFilter.
     */
    private  String getDisplayPhoneNumber(MyUser user) {
        if (StringUtils.isNotBlank(user.getWork_mobile())) {
            return user.getWork_mobile();
        }
        if (StringUtils.isNotBlank(user.getWork_email())) {
            return user.getWork_email();
        }
        return "";
    }

    /** 获取用户账号状态 */
    public String getUserStateString(MyUser user) {
        // State -1 gives "(已停用)", states 0 and 2 give "(未激活)", and any other state gives "".
        int state = user.getState();
        String stateString = "";
        if (state == -1) {
            stateString = "(已停用)";
        } else if (user.getState() == 0 || user.getState() == 2) {
            stateString = "(未激活)";
        } else {
            stateString = "";
        }
        return stateString;
    }

    /**
     * Removes users from the caller's list in place through filterVerifyUser. It then appends to
     * both lists without clearing them and rebuilds only the first-letter map. It does not notify,
     * so the caller must refresh the list.
     */
    public void setData(List<MyUser> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        filterVerifyUser(items);
        mAllData.addAll(items);
        mData.addAll(items);
        mPinyinFirstLetter.clear();
        mPinyinFirstLetter = initPinyinFirstLetters(mData);
    }


    /**
     * Does not notify; rows pick the value up the next time they are bound.
     */
    public void setVisibleUserMobile(boolean mVisibleUserMobile) {
        this.mVisibleUserMobile = mVisibleUserMobile;
    }

    public void setIsWhether(boolean isWhether) {
        this.isWhether = isWhether;
    }

}
