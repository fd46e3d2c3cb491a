/*
 * Lists stock entries sorted by first letter and shows a letter header above the first entry of
 * each letter group. setData sorts the input once and keeps it in mAllDate. setFilter refills
 * mData, the shown list, from mAllDate, so setData must come first. After either call,
 * mPinyinFirstLetter is rebuilt to map each letter to the index of its first shown entry, and
 * getView reads that map to decide where headers go.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ErpStockListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The entries currently shown; every position handed to the adapter methods indexes this list.
     */
    private List<ErpStockInfoModel> mData;
    /**
     * Full sorted list that setFilter searches, so filtering never loses entries for later
     * searches.
     */
    private List<ErpStockInfoModel> mAllDate;
    /**
     * Maps a first letter to the index in mData of the first entry that starts with it.
     */
    private Map<String, Integer> mPinyinFirstLetter = new HashMap<String, Integer>();
    public ErpStockListAdapter(Context context) {
        this.mData = new ArrayList<>();
        this.mAllDate = new ArrayList<>();
        this.mContext = context;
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
        // The row id is just its position, so ids move when the list is filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.erp_store_item_layout, null);
            holder.headView = convertView.findViewById(R.id.erp_store_header_layout);
            holder.mCheckIv = (ImageView) convertView.findViewById(R.id.erp_store_check_mark_iv);
            holder.mStoreTv = (TextView) convertView.findViewById(R.id.erp_store_name_tv);
            holder.mGroupHeard = (TextView) convertView.findViewById(R.id.groupto);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        ErpStockInfoModel store = mData.get(position);
        if (store != null) {
            holder.mStoreTv.setText(store.getName());
            // Only entries with a first_char can get a header; an entry sorted by the letter of
            // its name alone never shows one.
            if (!TextUtils.isEmpty(store.getFirst_char())) {
                String currentStr = String.valueOf(store.getFirst_char().charAt(0));
                // the letter header is shown only on the first item of its group
                if (StringUtils.isNotBlank(currentStr)&&mPinyinFirstLetter.containsKey(currentStr)) {
                    if (mPinyinFirstLetter.get(currentStr) == position) {
                        holder.headView.setVisibility(View.VISIBLE);
                        holder.mGroupHeard.setText(currentStr);
                    } else {
                        holder.headView.setVisibility(View.GONE);
                        holder.mGroupHeard.setText("");
                    }
                } else {
                    holder.headView.setVisibility(View.GONE);
                    holder.mGroupHeard.setText("");
                }
            } else {
                holder.headView.setVisibility(View.GONE);
                holder.mGroupHeard.setText("");
            }
            // The check mark is hidden on every row in this list.
            holder.mCheckIv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        View headView;
        TextView mGroupHeard;
        TextView mStoreTv;
        ImageView mCheckIv;
    }

    /**
     * A null list is ignored and the old data stays; otherwise both lists are replaced.
     */
    public void setData(List<ErpStockInfoModel> data) {
        if (data != null) {
            mData.clear();
            mAllDate.clear();
            mData.addAll(data);

            // The sort key is the first char of first_char, falling back to the first letter
            // StringUtils.getChinesModel derives from the name. Equal keys are ordered by name,
            // ignoring case. Keys compare by char code, so 'B' (66) sorts before 'a' (97), and any
            // exception makes the pair count as equal.
            Collections.sort(mData, new Comparator<ErpStockInfoModel>() {
                @Override
                public int compare(ErpStockInfoModel lhs, ErpStockInfoModel rhs) {
                    if (null != lhs && null != rhs) {
                        try {
                            char firstChara = (lhs.getFirst_char() != null && lhs.getFirst_char().length() != 0) ? lhs.getFirst_char().charAt(0) : StringUtils.getChinesModel(lhs.getName()).getFirstLetter().charAt(0);
                            char secondCahra = (rhs.getFirst_char() != null && rhs.getFirst_char().length() != 0) ? rhs.getFirst_char().charAt(0) : StringUtils.getChinesModel(rhs.getName()).getFirstLetter().charAt(0);
                            if (firstChara == secondCahra) {
                                return lhs.getName().compareToIgnoreCase(rhs.getName());
                            }
                            return firstChara < secondCahra ? -1 : 1;
                        } catch (Exception e) {
                            return 0;
                        }
                    }
                    return 0;
                }
            });
            // mAllDate takes the sorted order, so filtered results keep it too.
            mAllDate.addAll(mData);
            initPinyinFirstLetters();
            notifyDataSetChanged();
        }
    }

    /**
     * Only the first index per letter is kept, so sorted letters A, A, B give {A: 0, B: 2}.
     */
    private void initPinyinFirstLetters() {
        mPinyinFirstLetter.clear();
        if (CollectionUtils.isNotEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                ErpStockInfoModel data = mData.get(i);
                if (data != null && !TextUtils.isEmpty(data.getFirst_char())) {
                    String currentFirstLetter = String.valueOf(data.getFirst_char().charAt(0));
                    if (StringUtils.isNotBlank(currentFirstLetter)&&!mPinyinFirstLetter.containsKey(currentFirstLetter))
                        mPinyinFirstLetter.put(currentFirstLetter, i);
                }
            }
        }
    }

    /**
     * The query is lowercased and matched as a substring of full_char followed by name; the name
     * itself is not lowercased. An empty query matches every entry, and headers are remapped so
     * each group's first visible entry shows its letter.
     */
    public void setFilter(String filterStr) {
        String filt = filterStr.toLowerCase(Locale.getDefault());
        mData.clear();
        for (ErpStockInfoModel data : mAllDate) {
            if (data != null && data.getFull_char().concat(data.getName()).contains(filt)) {
                mData.add(data);
            }
        }
        initPinyinFirstLetters();
        notifyDataSetChanged();
    }

    /**
     * Returns the live shown list, which changes on the next setData or setFilter.
     */
    public List<ErpStockInfoModel> getShowAlldata(){
        return mData;
    }
}
