/*
 * Lists the user's stores in alphabetical letter groups. The first store of each group shows a
 * letter header in place of its top divider line, and every other store shows the divider. setData
 * sorts the input, keeps a full copy in mAllDate and fills mData, the shown list. setFilter
 * rebuilds mData from that copy, so it depends on an earlier setData. Both calls rebuild
 * mPinyinFirstLetter, which getView uses to find the first row of each letter.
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
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ErpStoreListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stores currently shown; positions passed to getItem and getView index this list.
     */
    private List<ErpUserInfoStoresModel> mData;
    /**
     * Full sorted store list kept for setFilter to search again on each query.
     */
    private List<ErpUserInfoStoresModel> mAllDate;
    /**
     * Letter to index in mData of the first store with that letter.
     */
    private Map<String, Integer> mPinyinFirstLetter = new HashMap<String, Integer>();
    public ErpStoreListAdapter(Context context) {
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
        // The id equals the position and is not stable across filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.erp_store_item_layout, null);
            holder.headView = convertView.findViewById(R.id.erp_store_header_layout);
            // The divider above the row, which is hidden only when the letter header takes its
            // place.
            holder.topLine = convertView.findViewById(R.id.top_line);
            holder.mCheckIv = (ImageView) convertView.findViewById(R.id.erp_store_check_mark_iv);
            holder.mStoreTv = (TextView) convertView.findViewById(R.id.erp_store_name_tv);
            holder.mGroupHeard = (TextView) convertView.findViewById(R.id.groupto);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        ErpUserInfoStoresModel store = mData.get(position);
        if (store != null) {
            holder.mStoreTv.setText(store.getName());
            // A header needs a stored first_char; stores without one always show the divider and
            // no header.
            if (!TextUtils.isEmpty(store.getFirst_char())) {
                String currentStr = String.valueOf(store.getFirst_char().charAt(0));
                // the letter header replaces the top line on the first item of its group
                if (StringUtils.isNotBlank(currentStr)&&mPinyinFirstLetter.containsKey(currentStr)) {
                    if (mPinyinFirstLetter.get(currentStr) == position) {
                        holder.topLine.setVisibility(View.GONE);
                        holder.headView.setVisibility(View.VISIBLE);
                        holder.mGroupHeard.setText(currentStr);
                    } else {
                        holder.topLine.setVisibility(View.VISIBLE);
                        holder.headView.setVisibility(View.GONE);
                        holder.mGroupHeard.setText("");
                    }
                } else {
                    holder.topLine.setVisibility(View.VISIBLE);
                    holder.headView.setVisibility(View.GONE);
                    holder.mGroupHeard.setText("");
                }
            } else {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.headView.setVisibility(View.GONE);
                holder.mGroupHeard.setText("");
            }
            // The check mark stays hidden for every store row.
            holder.mCheckIv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        View headView;
        View topLine;
        TextView mGroupHeard;
        TextView mStoreTv;
        ImageView mCheckIv;
    }

    /**
     * Null input leaves the current data in place; otherwise mData and mAllDate are both replaced
     * by the new sorted list.
     */
    public void setData(List<ErpUserInfoStoresModel> data) {
        if (data != null) {
            mData.clear();
            mAllDate.clear();
            mData.addAll(data);

            // Stores are keyed by the first char of first_char, or by the first letter
            // getChinesModel gives for the name when first_char is null or empty. Ties are broken
            // by name ignoring case, and keys compare by char code, so uppercase keys sort before
            // lowercase ones. Any exception during the comparison makes the two stores count as
            // equal.
            Collections.sort(mData, new Comparator<ErpUserInfoStoresModel>() {
                @Override
                public int compare(ErpUserInfoStoresModel lhs, ErpUserInfoStoresModel rhs) {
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
            // The full copy is taken after sorting so filtered views keep the same order.
            mAllDate.addAll(mData);
            initPinyinFirstLetters();
            notifyDataSetChanged();
        }
    }

    /**
     * Records the first index of each letter in the shown list, for example letters B, C, C give
     * {B: 0, C: 1}.
     */
    private void initPinyinFirstLetters() {
        mPinyinFirstLetter.clear();
        if (CollectionUtils.isNotEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                ErpUserInfoStoresModel data = mData.get(i);
                if (data != null && !TextUtils.isEmpty(data.getFirst_char())) {
                    String currentFirstLetter = String.valueOf(data.getFirst_char().charAt(0));
                    if (StringUtils.isNotBlank(currentFirstLetter)&&!mPinyinFirstLetter.containsKey(currentFirstLetter))
                        mPinyinFirstLetter.put(currentFirstLetter, i);
                }
            }
        }
    }

    /**
     * The lowercased query is searched as a substring of full_char joined with the name, so a name
     * only matches when it holds the query in the same case. An empty query brings back every
     * store, and the letter map is rebuilt so headers follow the visible rows.
     */
    public void setFilter(String filterStr) {
        String filt = filterStr.toLowerCase(Locale.getDefault());
        mData.clear();
        for (ErpUserInfoStoresModel data : mAllDate) {
            if (data != null && data.getFull_char().concat(data.getName()).contains(filt)) {
                mData.add(data);
            }
        }
        initPinyinFirstLetters();
        notifyDataSetChanged();
    }

    /**
     * Gives the live shown list, not a copy.
     */
    public List<ErpUserInfoStoresModel> getShowAlldata(){
        return mData;
    }
}
