/*
 * Binds LocationOptionModel rows into a BaseRecyclerViewAdapter list, each with a type icon, a
 * name, a detail address and a selection tick. The row at position 0 gets its own icon whatever
 * its type. The selection is a stored reference set through setSelectData and compared by identity
 * at bind time, and the adapter must be refreshed for a change to show.
 */
package com.jw.iworker.module.location.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.location.model.LocationOptionModel;
import com.jw.iworker.util.StringUtils;

public class NewCreateMyLocationAdapter extends BaseRecyclerViewAdapter {

    private Context mContext;
    /**
     * Compared with ==, so an equal but separate copy of the selected model shows no tick. Null
     * means nothing is selected.
     */
    private LocationOptionModel selectOptionModel;

    public NewCreateMyLocationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        LocationOptionModel model = (LocationOptionModel)mData.get(position);
        ViewHolder viewHolder = (ViewHolder)holder;
        if (model == null) {
            return;
        }
        int type = model.getType();
        String address = model.getAddress();
        String detail = model.getDetailAddress();
        // position为0 为我的当前位置
        if (position == 0) {
            viewHolder.typeImg.setImageResource(R.mipmap.attendance__current_location_icon);
        } else if (1 == type) {
            viewHolder.typeImg.setImageResource(R.mipmap.attendance__customer_icon);
        }else if (5 == type) {
            viewHolder.typeImg.setImageResource(R.mipmap.attendance__store_icon);
        } else if (2 == type) {
            viewHolder.typeImg.setImageResource(R.mipmap.attendance__nromal_location_icon);
        } else if (3 == type) {
            viewHolder.typeImg.setImageResource(R.mipmap.attendance__nromal_location_icon);
        } else if (4 == type) {
            viewHolder.typeImg.setImageResource(R.mipmap.attendance__nromal_location_icon);
        } else {
            viewHolder.typeImg.setImageResource(R.mipmap.attendance__nromal_location_icon);
        }
        // Blank text is written as an empty string so that a recycled row never keeps the previous
        // row's name or address.
        if (StringUtils.isNotBlank(address)) {
            viewHolder.nameText.setText(address);
        }else{
            viewHolder.nameText.setText("");
        }
        if (StringUtils.isNotBlank(detail)) {
            viewHolder.addressText.setText(detail);
        }else{
            viewHolder.addressText.setText("");
        }
        if (selectOptionModel == model) {
            viewHolder.selectImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectImg.setVisibility(View.GONE);
        }
        
    }

    /**
     * Stores the reference only and sends no notification.
     */
    public void setSelectData(LocationOptionModel addressInfo) {
        this.selectOptionModel = addressInfo;
    }

    @Override
    protected int getViewResId() {
        return R.layout.new_create_mylocation_adapter_item_layout;
    }

    public class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        ImageView typeImg;
        TextView nameText;
        TextView addressText;
        ImageView selectImg;

        public ViewHolder(View view) {
            super(view);
            typeImg = (ImageView)view.findViewById(R.id.location_type_img);
            nameText = (TextView)view.findViewById(R.id.location_name_text);
            addressText = (TextView)view.findViewById(R.id.location_address_text);
            selectImg = (ImageView)view.findViewById(R.id.location_select_img);
        }
    }
}
