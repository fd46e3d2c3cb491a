/*
 * Lists return money targets in a RecyclerView built on BaseRecyclerViewAdapter. The overrides
 * give the base class a row layout id, a factory that wraps each row view in a holder, and a
 * binder that fills a row for a given position from mData.
 */
package com.jw.iworker.module.flow.returnMoney.view.adpter;

import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.returnMoney.model.DataReturnMoneyBean;
import com.jw.iworker.widget.ContentRelativeLayout;

public class SetTargetAdapter extends BaseRecyclerViewAdapter {
    @Override
    protected BaseViewHolder createViewHolder(View v) {
        return new SetReturnMoneyTargetHolder(v);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        SetReturnMoneyTargetHolder returnMoneyTargetHolder = (SetReturnMoneyTargetHolder) holder;
        // Every entry in mData must be a DataReturnMoneyBean; any other type fails this cast with
        // ClassCastException.
        DataReturnMoneyBean model = (DataReturnMoneyBean) mData.get(position);
        returnMoneyTargetHolder.mContentRelativeLayout.setLeftTextViewText(model.getFullname());
        // The amount goes through ErpUtils.getThousands with 2 as its second argument, and the
        // unit suffix " 万元" is appended after it.
        returnMoneyTargetHolder.mContentRelativeLayout.setRightTextViewText(ErpUtils.getThousands(model.getAmount(),2)+" 万元");
    }

    @Override
    protected int getViewResId() {
        return R.layout.return_target_item_layout;
    }
    private class SetReturnMoneyTargetHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        private ContentRelativeLayout mContentRelativeLayout;


        public SetReturnMoneyTargetHolder(View view) {
            super(view);
            // The content view is looked up once per holder, so binding a row only sets its two
            // texts.
            mContentRelativeLayout = (ContentRelativeLayout)view.findViewById(R.id.content_view);
        }

    }
}
