/*
 * Fills a RecyclerView with exactly one row built from the empty-state layout, so the list shows a
 * placeholder instead of nothing; the row is static, so binding it does no work.
 */
package com.jw.iworker.module.flow.ui.adapter;

import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;

/**
 * @Description: 该类是用来显示没有数据时提示用户
 */
public class FlowDetilsEmptyAdapter extends BaseRecyclerViewAdapter {
    @Override
    protected int getViewResId() {
        return R.layout.flowdetialsempty_layout;
    }

    @Override
    public int getItemCount() {
        // Fixed at one regardless of any data, so the placeholder row always appears.
        return 1;
    }

    private class FlowDetialsEmptyViewHolder extends BaseViewHolder{

        public FlowDetialsEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new FlowDetialsEmptyViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {

    }
}
