/*
 * Shows quality inspection items in a list built on BaseRecyclerViewAdapter. The base class
 * inflates mes_quality_item_show_layout, wraps it in MesQualityItemHolder and calls bindData for
 * each position. Only the item name is written into each row.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemModel;

public class MesQualityItemListAdapter extends BaseRecyclerViewAdapter{

    private Context context;
    public MesQualityItemListAdapter(Context context){
     this.context =context;
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MesQualityItemHolder mesStatementHolder = (MesQualityItemHolder) holder;
        // Entries in mData must be MesQualityItemModel instances. A null entry returns early, so a
        // recycled row keeps the text from its last bind.
        final MesQualityItemModel model = (MesQualityItemModel) mData.get(position);
        if(model == null){
            return;
        }
        mesStatementHolder.mitem_nameTv.setText(model.getItems_name());
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesQualityItemHolder(view);
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_quality_item_show_layout;
    }
    private class MesQualityItemHolder extends BaseViewHolder{
        private TextView mitem_nameTv;
        private TextView value1Tv;
        private TextView value2Tv;
        private TextView value3Tv;
        private TextView value4Tv;
        private TextView value5Tv;
        private TextView value6Tv;
        private TextView value7Tv;
        private TextView value8Tv;
        private TextView value9Tv;
        private TextView value10Tv;
        private TextView noteTv;

        /**
         * Only the item-name view is looked up in the layout.
         */
        public MesQualityItemHolder(View view){
            super(view);
            mitem_nameTv = view.findViewById(R.id.mes_qualityitem_list_itemname_hint_tv);
        }
    }
}
