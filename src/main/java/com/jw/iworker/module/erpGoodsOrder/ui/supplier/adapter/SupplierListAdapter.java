/*
 * Binds each SupplierModel in the adapter's data list into one supplier_list_item row.
 * createViewHolder wraps the row view in a SupplierHolder, whose constructor looks up the widgets
 * once. bindData then reads the model at the given position and fills the name, the contact line
 * and the source line. The avatar is always loaded with an empty address, whatever the supplier.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.model.SupplierModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;

public class SupplierListAdapter extends BaseRecyclerViewAdapter<SupplierModel> {

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new SupplierHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        SupplierHolder supplierHolder = (SupplierHolder)holder;
        SupplierModel user = mData.get(position);
        // A null entry skips all binding, so none of the holder's widgets are written for that
        // position.
        if(user!=null) {
            GlideUtils.loadUserCircle("", supplierHolder.ivHeaderImage);
            //名字
            supplierHolder.tvTopName.setText(user.getName());
            //联系人  电话
            String middleStr = user.getLink_man()+" "+user.getLink_phone();
            supplierHolder.middleContent.setText(middleStr);
            //来源
            String bottomStr = "来自"+user.getSource()+"  "+(DateUtils.getStatusFormatDate(user.getBuild_date()))
                    + "发起";
            supplierHolder.bottomSource.setText(bottomStr);
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.supplier_list_item;
    }


    public class SupplierHolder extends BaseViewHolder{

        public RelativeLayout itemLayoutAdapter;
        public TextView tvTopName;
        public LogImageView ivHeaderImage;
        public LogTextView bottomSource;
        public LogTextView middleContent;

        /**
         * Called from the constructor, so all five fields are set before bindData runs. Each id
         * must exist in supplier_list_item, or the matching field stays null.
         */
        public void middleHolder(View view) {
            itemLayoutAdapter= (RelativeLayout) view.findViewById(R.id.item_layout_adapter);
            tvTopName = (TextView) view.findViewById(R.id.top_name);
            ivHeaderImage = (LogImageView) view.findViewById(R.id.user_logo_imageview);
            bottomSource = (LogTextView) view.findViewById(R.id.bottom_source);
            middleContent = (LogTextView) view.findViewById(R.id.middle_content);

        }

        public SupplierHolder(View view) {
            super(view);
            middleHolder(view);
        }
    }
}
