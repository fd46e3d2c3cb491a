/*
 * Lists companies in a RecyclerView, each row with an avatar, a name, an unread-count badge and a
 * check mark. bindData reads the MyCompany at the position from the base adapter's mData and fills
 * a CompanyListViewHolder, which looks up its views once when it is created. The check mark goes
 * only on the company whose id equals the "iworker.company_id" preference value.
 */
package com.jw.iworker.module.homepage.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyCompany;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

public class CompanyListAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected int getViewResId() {
        return R.layout.item_company_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View inflate) {
        return new CompanyListViewHolder(inflate);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        CompanyListViewHolder companyListViewHolder = (CompanyListViewHolder) holder;
        final MyCompany comPanyModel = (MyCompany) mData.get(position);

        if (comPanyModel.getId() == -1) {
            companyListViewHolder.tvCompanyNumber.setVisibility(View.GONE);
        }
        // A blank avatar URL uses the default company image directly. Otherwise the same image
        // serves as the Glide placeholder.
        if (StringUtils.isBlank(comPanyModel.getAvatar())) {
            companyListViewHolder.companyImg.setImageResource(R.mipmap.company_avatar);
        } else {
            GlideUtils.load(IworkerApplication.getContext(),comPanyModel.getAvatar(), R.mipmap.company_avatar,
                    companyListViewHolder.companyImg);
        }
        companyListViewHolder.tvCompanyName.setText(comPanyModel.getName());
        // The badge shows for any non-zero number and is hidden at zero. Its text comes from
        // getRedNumberFormat.
        if (comPanyModel.getNumber() != 0) {
            companyListViewHolder.tvCompanyNumber.setVisibility(View.VISIBLE);
            companyListViewHolder.tvCompanyNumber.setText(getRedNumberFormat(comPanyModel.getNumber()));
        } else {
            companyListViewHolder.tvCompanyNumber.setVisibility(View.GONE);
        }

        // The preference defaults to 0 when it is unset, so in that case only a company with id 0
        // is checked.
        if (((Long) PreferencesUtils.getPreferenceValue("iworker.company_id", Long.valueOf(0L))).longValue() == comPanyModel.getId()) {
            companyListViewHolder.checkImg.setVisibility(View.VISIBLE);
        } else {
            companyListViewHolder.checkImg.setVisibility(View.GONE);
        }
    }

    public MyCompany getDataWithPosition(int position){
        if(position < 0 || position > mData.size()){
            throw new IndexOutOfBoundsException("the index of bounds is 0-"+mData.size()+",but your position is" + position);
        }
        // The cast assumes every item in mData is a MyCompany.
        return (MyCompany)mData.get(position);
    }


    /**
     * 红点规则
     */
    private String getRedNumberFormat(int messageCount) {
        // Counts above 99 are capped, so 100 becomes "99+" and 42 stays "42".
        if (messageCount > 99) {
            return "99+";
        } else {
            return messageCount + "";
        }
    }


   public class CompanyListViewHolder extends BaseViewHolder{
        public TextView tvCompanyName;
        public TextView tvCompanyNumber;
        public ImageView checkImg;
        public ImageView companyImg;

       /**
        * Views are found once here and reused on each bind.
        */
       public CompanyListViewHolder(View itemView){
           super(itemView);
           tvCompanyName = ((TextView) itemView.findViewById(R.id.company_name_tv));
           tvCompanyNumber = ((TextView) itemView.findViewById(R.id.count_tv));
           companyImg = ((ImageView) itemView.findViewById(R.id.company_chooseImg));
           checkImg = ((ImageView) itemView.findViewById(R.id.check));
       }
    }

}
