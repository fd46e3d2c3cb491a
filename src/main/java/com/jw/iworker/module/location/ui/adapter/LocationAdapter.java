/*
 * Binds LocationOptionModel rows into a BaseRecyclerViewAdapter list. It picks an address prefix
 * and a logo pair from the model's type and marks one selected entry. The caller stores the
 * selection with setSelectData. bindData then compares each row to it twice: by reference to
 * choose the logo's pressed or normal image, and by lat, lng and address to set the text colours
 * and the check mark. setSelectData does not refresh any rows, so rows already shown change only
 * once the adapter is notified.
 */
package com.jw.iworker.module.location.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.location.model.LocationOptionModel;

public class LocationAdapter extends BaseRecyclerViewAdapter {

    /**
     * The selected entry. When it is null, no row matches either comparison, so every row gets
     * normal logos, black and gray text, and no check mark.
     */
    private LocationOptionModel selectAttendInfo;
    private Context mContext;

    public LocationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        // mData is held by BaseRecyclerViewAdapter. A null entry returns at once, which leaves the
        // recycled holder showing whatever it was last bound to.
        LocationOptionModel model = (LocationOptionModel) mData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (model == null){
            return;
        }
        // Types 1, 3 and 5 put the is_attend_visit, is_attend_company or is_attend_store string in
        // front of the address. Type 5 reuses the company logos. For example, type 3 with address
        // A shows the is_attend_company text followed directly by A, with no separator added.
        if(model.getType() == 1){
            viewHolder.locationTv.setVisibility(View.VISIBLE);
            viewHolder.addressTv.setText(mContext.getResources().getString(R.string.is_attend_visit)+model.getAddress());
            viewHolder.locationTv.setText(model.getDetailAddress());

            // This is a reference comparison, so only the exact object passed to setSelectData
            // gets the pressed logo.
            if(model == selectAttendInfo){
                viewHolder.locationLogoIv.setBackgroundResource(R.mipmap.icon_jw_attend_customer_logo_prs);
            }else{
                viewHolder.locationLogoIv.setBackgroundResource(R.mipmap.icon_jw_attend_customer_logo_nor);
            }
        }else if(model.getType() == 3){
            viewHolder.locationTv.setVisibility(View.VISIBLE);
            viewHolder.addressTv.setText(mContext.getResources().getString(R.string.is_attend_company)+model.getAddress());
            viewHolder.locationTv.setText(model.getDetailAddress());
            
            if(model == selectAttendInfo){
                viewHolder.locationLogoIv.setBackgroundResource(R.mipmap.icon_jw_attend_company_logo_prs);
            }else{
                viewHolder.locationLogoIv.setBackgroundResource(R.mipmap.icon_jw_attend_company_logo_nor);
            }
        }else if (model.getType() == 5) {
        		
        		viewHolder.locationTv.setVisibility(View.VISIBLE);
                viewHolder.addressTv.setText(mContext.getResources().getString(R.string.is_attend_store)+model.getAddress());
                viewHolder.locationTv.setText(model.getDetailAddress());
                
                if(model == selectAttendInfo){
                   viewHolder.locationLogoIv.setBackgroundResource(R.mipmap.icon_jw_attend_company_logo_prs);
                }else{
                   viewHolder.locationLogoIv.setBackgroundResource(R.mipmap.icon_jw_attend_company_logo_nor);
                }
        }else{
            // Any type other than 1, 3 or 5 shows the bare address with the generic location
            // logos.
            viewHolder.locationTv.setVisibility(View.VISIBLE);
            viewHolder.addressTv.setText(model.getAddress());
            viewHolder.locationTv.setText(model.getDetailAddress());

            if(model == selectAttendInfo){
                viewHolder.locationLogoIv.setBackgroundResource(R.mipmap.icon_jw_location_prs);
            }else{
                viewHolder.locationLogoIv.setBackgroundResource(R.mipmap.icon_jw_location_nor);
            }
        }


        if(model != null){
            // Text colour and the check mark use a value match instead: same lat, same lng and an
            // equal address. An equal copy of the selected entry therefore gets the check mark but
            // keeps the normal icon. Two null addresses count as equal.
            if(selectAttendInfo != null && model.getLat() == selectAttendInfo.getLat() 
                    && model.getLng() == selectAttendInfo.getLng() 
                    && (model.getAddress() == null ? selectAttendInfo.getAddress() == null
                            : model.getAddress().equals(selectAttendInfo.getAddress()))){
            	// Each branch sets both text colours and the check mark's visibility, so a
            	// recycled holder never carries a highlight over from its previous row.
            	viewHolder.addressTv.setTextColor(mContext.getResources().getColor(R.color.iron_bule_style_color));
            	viewHolder.locationTv.setTextColor(mContext.getResources().getColor(R.color.iron_bule_style_color));
            	viewHolder.checkIv.setVisibility(View.VISIBLE);
            }else{
            	viewHolder.addressTv.setTextColor(mContext.getResources().getColor(R.color.black));
            	viewHolder.locationTv.setTextColor(mContext.getResources().getColor(R.color.gray));
            	viewHolder.checkIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the reference. Bound rows keep their look until they are bound again.
     */
    public void setSelectData(LocationOptionModel addressInfo){
    	this.selectAttendInfo = addressInfo;
    }
    
    @Override
    protected int getViewResId() {
        return R.layout.location_item;
    }

    /**
     * Looks up the four views of location_item once per inflated row, so that bindData does not
     * search the view tree on every bind.
     */
    private class ViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

        private TextView addressTv;
        private TextView locationTv;
        private ImageView checkIv;
        private ImageView locationLogoIv;

        public ViewHolder(View view) {
            super(view);
            this.addressTv  = (TextView) view.findViewById(R.id.location_addr_tv);
            this.checkIv = (ImageView) view.findViewById(R.id.location_select_logo);
            this.locationLogoIv = (ImageView) view.findViewById(R.id.location_logo);
            this.locationTv = (TextView)view.findViewById(R.id.location_location_tv);
        }

    }

}
