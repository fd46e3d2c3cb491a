/*
 * Binds each target entry to a row holding a ContentRelativeLayout, with the entry's full name on
 * the left and its amount with the ten-thousand-yuan unit on the right. BaseRecyclerViewAdapter
 * calls the overrides here for the layout resource, the holder and the binding, and it also
 * supplies the data list mData.
 */
package com.jw.iworker.module.returnMoney.ui.adapter;

import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.returnMoney.dao.DataReturnMoneyInfo;
import com.jw.iworker.widget.ContentRelativeLayout;

public class SetReturnMoneyTargetAdapter extends BaseRecyclerViewAdapter {
    @Override
    protected int getViewResId() {
        return R.layout.return_target_item_layout;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        SetReturnMoneyTargetHolder lSetReturnMoneyTargetHolder = new SetReturnMoneyTargetHolder(view);
        return lSetReturnMoneyTargetHolder;
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder,int position) {
        SetReturnMoneyTargetHolder lSetReturnMoneyTargetHolder = (SetReturnMoneyTargetHolder) viewHolder;
        // Every element of mData must be a DataReturnMoneyBean, or the cast throws. The amount is
        // appended unformatted, so 12.5 shows as "12.5万元".
        DataReturnMoneyInfo.DataReturnMoneyBean lDataReturnMoneyInfo = (DataReturnMoneyInfo.DataReturnMoneyBean) mData.get(position);
        lSetReturnMoneyTargetHolder.mContentRelativeLayout.setLeftTextViewText(lDataReturnMoneyInfo.getFullname());
        lSetReturnMoneyTargetHolder.mContentRelativeLayout.setRightTextViewText(lDataReturnMoneyInfo.getAmount()+"万元");
    }


    private class SetReturnMoneyTargetHolder extends BaseViewHolder {
        private ContentRelativeLayout mContentRelativeLayout;
        public SetReturnMoneyTargetHolder(View itemView) {
            super(itemView);
            mContentRelativeLayout = (ContentRelativeLayout) itemView.findViewById(R.id.content_view);
        }
    }
}
