/*
 * Backs a contact list view that shows a filtered subset of contacts. Each row shows a name and a
 * mobile number, and a letter header appears at the start of each first-letter group. setData
 * loads the full list and a letter-to-position map, and setFilter narrows the displayed list and
 * rebuilds that map from the result. getView reads both, so header positions refer to the
 * displayed list, not the full one.
 */
package com.jw.iworker.module.ppc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.ppc.bean.MobileContact;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 联系人
 */
public class ContactAdapter  extends BaseAdapter {

    private final Context mContext;
    /**
     * Full contact set loaded by setData; setFilter searches this list and does not modify it.
     */
    private List<MobileContact> mAllDataList;
    /**
     * Rows actually shown; getCount, getItem and getView all index this list.
     */
    private List<MobileContact> mSearchDataList;
    /**
     * Maps each first letter to the position of its first contact in mSearchDataList, e.g. letters
     * A, A, B give {A=0, B=2}.
     */
    private HashMap<String, Integer> mPinyinFirstLetter = new HashMap<String, Integer>();

    public ContactAdapter(Context context){
        mContext = context;
        mAllDataList = new ArrayList<>();
        mSearchDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mSearchDataList != null ? mSearchDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mSearchDataList != null ? mSearchDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row looks up its child views; a recycled row reuses the holder
        // stored as its tag.
        if (view == null) {
            // 实例化布局
            view = View.inflate(mContext, R.layout.item_address_book, null);
            holder = new ViewHolder();
            holder.Header = (ViewGroup) view.findViewById(R.id.contact_header_layout);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.mobileNumber = (TextView) view.findViewById(R.id.tv_number);
            holder.headerPY = holder.Header.findViewById(R.id.groupto);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MobileContact item = mSearchDataList.get(position);
        if (item != null) {
            String name = item.getName();
            String mobileNumber = item.getMobile();
            holder.mobileNumber.setText(mobileNumber);
            holder.name.setText(name);
            String pinyinFirstLetter = item.getFirstLetter();
            // A recycled row may still show an earlier header, so the header is hidden and cleared
            // before deciding whether this row needs one.
            holder.Header.setVisibility(View.GONE);
            holder.headerPY.setText("");
            if (StringUtils.isNotBlank(pinyinFirstLetter) && mPinyinFirstLetter != null && pinyinFirstLetter != null && mPinyinFirstLetter.get(pinyinFirstLetter) != null) {
                // With the map {A=0, B=2}, positions 0 and 2 show headers A and B, while position
                // 1 keeps its header hidden.
                int head = mPinyinFirstLetter.get(pinyinFirstLetter);
                // 只在该字母第一次出现的位置显示分组标题
                if (position == head) {
                    holder.Header.setVisibility(View.VISIBLE);
                    holder.headerPY.setText(pinyinFirstLetter);
                } else {
                    holder.Header.setVisibility(View.GONE);
                    holder.headerPY.setText("");
                }
            }
        }
        return view;
    }

    public void setFilter(String filter) {
        mSearchDataList.clear();
        // The filter is lowercased with the default locale, but only the contact's first letter is
        // lowercased below; name and mobile are matched as stored.
        filter = filter.toLowerCase(Locale.getDefault());
        for (MobileContact mobileContact : mAllDataList) {
            String mobile = mobileContact.getMobile();
            String name = mobileContact.getName();
            String mfirstLetter = mobileContact.getFirstLetter().toLowerCase();
            // A contact matches when the filter is a substring of first letter + name + mobile, so
            // "138" matches any mobile containing 138 and an empty filter matches every contact.
            String src = (mfirstLetter).concat(name).concat(mobile);
            if (src.contains(filter)) {
                mSearchDataList.add(mobileContact);
            }
        }
        mPinyinFirstLetter.clear();
        // Rebuilt from the filtered list so header positions match the rows now shown.
        mPinyinFirstLetter = initPinyinFirstLetters(mSearchDataList);
        notifyDataSetChanged();
    }

    public HashMap<String, Integer> initPinyinFirstLetters(List<MobileContact> allDataList) {
        HashMap<String, Integer> firstLetters = new HashMap<>();
        for (int i = 0; i < allDataList.size(); i++) {
            String _firstLetter = allDataList.get(i).getFirstLetter();
            // Blank letters get no entry, and containsKey keeps only the first index of each
            // letter, so each letter's header appears once, at its earliest row.
            if (StringUtils.isNotBlank(_firstLetter) && !firstLetters.containsKey(_firstLetter)) {
                firstLetters.put(_firstLetter, i);
            }
        }
        return firstLetters;
    }

    /**
     * The supplied map is copied as-is and read against positions in contactList, so it must be
     * built for that same order, for example with initPinyinFirstLetters.
     */
    public void setData(List<MobileContact> contactList, HashMap<String, Integer> firstLetterAction) {
        mAllDataList.clear();
        mSearchDataList.clear();
        // An empty list leaves both lists cleared, so getCount returns 0.
        if (!CollectionUtils.isEmpty(contactList)){
            mAllDataList.addAll(contactList);
            mSearchDataList.addAll(contactList);
            mPinyinFirstLetter.clear();
            if (firstLetterAction != null) {
                mPinyinFirstLetter.putAll(firstLetterAction);// 该集合存放了每一个字母第一次出现的索引
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so getView skips repeated findViewById calls on recycled rows.
     */
    class ViewHolder {
        private TextView name;
        private TextView mobileNumber;
        private ViewGroup Header;
        private TextView headerPY;
    }
}
