/*
 * Keeps its own copy of drop-down choice models and shows each one as a single text row, passing
 * taps to a listener the caller sets. setListData replaces the copy and refreshes. The row count,
 * binding and click lookup all read that same list, so a tapped position resolves to the model
 * shown in that row, and the model and its index go to FromDropDownOnItemBack.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.FormDropDownValueModel;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FromDropDownItemAdapter extends BaseListAdapter {

    /**
     * Only setListData changes this list, and it always stays non-null.
     */
    private List<FormDropDownValueModel> mListData = new ArrayList<>();
    private FromDropDownOnItemBack fromDropDownOnItemBack;


    @Override
    protected BaseViewHolder onCreateItemView(ViewGroup parent) {
        View convertView = View.inflate(parent.getContext(), R.layout.from_drop_down_pop_item_layout, null);
        return new DropDownHolder(convertView);
    }


    @Override
    protected int getDataCount() {
        return mListData.size();
    }


    public void setListData(List<FormDropDownValueModel> listData) {
        // A null argument is ignored, so the rows already shown stay. An empty list clears every
        // row.
        if (listData != null) {
            mListData.clear();
            mListData.addAll(listData);
            notifyDataSetChanged();
        }
    }


    class DropDownHolder extends BaseViewHolder {

        private TextView itemTv;


        public DropDownHolder(View convertView) {
            super(convertView);
            itemTv = (TextView) convertView.findViewById(R.id.pop_item_tv);
        }


        @Override
        protected void onItemClick(View view, int position) {
            // With no listener registered, taps are dropped before any lookup.
            if (null == fromDropDownOnItemBack) {
                return;
            }
            // Positions outside 0..size-1 are ignored rather than passed to get. For example,
            // position 2 against a list of two items would otherwise throw
            // IndexOutOfBoundsException.
            if (position >= 0
                    && position < mListData.size()) {
                FormDropDownValueModel model = mListData.get(position);
                fromDropDownOnItemBack.onItemBack(model, position);
            }
        }


        @Override
        protected void onBindViewHolder(int position) {
            // Unlike onItemClick, this does no bounds check, so position must be below
            // mListData.size().
            FormDropDownValueModel model = mListData.get(position);
            itemTv.setText(model.getName());
        }
    }


    public void setFromDropDownOnItemBack(FromDropDownOnItemBack fromDropDownOnItemBack) {
        this.fromDropDownOnItemBack = fromDropDownOnItemBack;
    }


    public interface FromDropDownOnItemBack {
        void onItemBack(FormDropDownValueModel model, int position);
    }

}
