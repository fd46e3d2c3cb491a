/*
 * Binds the home screen's list of sign-in records, one MySignInfo per row, showing the signer,
 * time and address plus an optional task, customer, company, store, remark and photo marker.
 * bindData first resets every optional block to hidden and then shows each one whose data is
 * present, because row views are reused between records. The customer, company and store checks
 * all write into the same type badge and detail line, in that order, so the last one present
 * decides what the row shows.
 */
package com.jw.iworker.module.location.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;

public class HomeAttendListAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;

    public HomeAttendListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View v) {
        return new WorkPlanListViewHolder(v);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final WorkPlanListViewHolder viewHolder = (WorkPlanListViewHolder)holder;
        // mData items are cast to MySignInfo, so the list must hold only that type.
        MySignInfo signInfo = (MySignInfo)mData.get(position);
        if(signInfo!=null) {
            // Without a user, the avatar and name are cleared rather than left over from a
            // previous record.
            if(signInfo.getUser()!=null){
                GlideUtils.loadUserCircle(signInfo.getUser(), viewHolder.creatorLogoIv);
                viewHolder.createUserName.setText(signInfo.getUser().getName());
            }else{
                viewHolder.creatorLogoIv.setImageDrawable(null);
                viewHolder.createUserName.setText("");
            }
            //关联任务
            if(signInfo.getTask_post_id()>0 && signInfo.getTask()!=null){
                viewHolder.mAttendTaskLayout.setVisibility(View.VISIBLE);
                viewHolder.mAttenTaskTv.setText(signInfo.getTask().getText());
            }else{
                viewHolder.mAttendTaskLayout.setVisibility(View.GONE);
            }
            viewHolder.createTimeTv.setText(DateUtils.getStatusFormatDate(signInfo.getDate()));
            // These are the defaults for a reused row: type badge, customer line and remark line
            // hidden, and the address taken from the record.
            viewHolder.mAttendTypeLayout.setVisibility(View.GONE);
            viewHolder.locationTv.setText(signInfo.getAddress());
            viewHolder.mAttenCustomerLayout.setVisibility(View.GONE);
            viewHolder.mAttenNodeLayout.setVisibility(View.GONE);
             //关联客户
            String customerName = signInfo.getCustomer()!=null?signInfo.getCustomer().getCustomer_name():"";
            // A customer visit gets the green badge; the company and store checks below use the
            // red one and override it. Example: a record with both a customer name and a store
            // shows the store label and the store name.
            if(StringUtils.isNotBlank(customerName)){
                viewHolder.mAttendTypeLayout.setVisibility(View.VISIBLE);
                viewHolder.mAttendTypeLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_atten_green_backg_image));
                viewHolder.mAttendTypeTv.setText("客户拜访");
                viewHolder.locationTv.setText(signInfo.getAddress());
                viewHolder.mAttenCustomerLayout.setVisibility(View.VISIBLE);
                viewHolder.mAttenCustomerIv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_atten_customer_image));
                viewHolder.mAttenCustomerTv.setText(customerName);
            }
            //关联公司考勤
            if(StringUtils.isNotBlank(signInfo.getCompany_name())){
                viewHolder.mAttendTypeLayout.setVisibility(View.VISIBLE);
                viewHolder.mAttendTypeLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_atten_red_backg_image));
                viewHolder.mAttendTypeTv.setText("考勤地址");
                viewHolder.locationTv.setText(signInfo.getAddress());
                viewHolder.mAttenCustomerLayout.setVisibility(View.VISIBLE);
                viewHolder.mAttenCustomerIv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_atten_complay_image));
                viewHolder.mAttenCustomerTv.setText(signInfo.getCompany_name());
            }
            //关联门店
            String store = signInfo.getStore();
            if(StringUtils.isNotBlank(store)){
                viewHolder.mAttendTypeLayout.setVisibility(View.VISIBLE);
                viewHolder.mAttendTypeLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_atten_red_backg_image));
                viewHolder.mAttendTypeTv.setText("门店地址");
                viewHolder.locationTv.setText(signInfo.getAddress());
                viewHolder.mAttenCustomerLayout.setVisibility(View.VISIBLE);
                viewHolder.mAttenCustomerIv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_atten_complay_image));
                // The store field holds a JSON object as text, and its name property is what the
                // detail line shows.
                JSONObject json = (JSONObject)JSONObject.parse(store);
                String name = json.getString("name");
            viewHolder.mAttenCustomerTv.setText(name);
            }
            //备注
            if(StringUtils.isNotBlank(signInfo.getRemarks())){
                viewHolder.mAttenNodeLayout.setVisibility(View.VISIBLE);
                viewHolder.mAttenNodtTv.setText("备注: "+signInfo.getRemarks());
            }

            // The camera icon only marks that a picture value exists; the picture itself is not
            // loaded here.
            if(signInfo.getPicture() != null) {
                viewHolder.mCamaraIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCamaraIv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.home_new_location_item;
    }

    /**
     * Caches the row's views; the ids come from home_new_location_item, which getViewResId
     * returns.
     */
    class WorkPlanListViewHolder extends BaseViewHolder {
        private TextView createTimeTv;
        private TextView locationTv;
        private ImageView locationTaskIv;
        private ImageView mCamaraIv, creatorLogoIv;
        private TextView createUserName;
        private ImageView mAttenCustomerIv;
        private TextView mAttenCustomerTv;
        private TextView mAttendTypeTv;
        private ImageView mAttenTaskIv;
        private TextView mAttenTaskTv, mAttenNodtTv;
        private LinearLayout mAttenCustomerLayout, mAttendTaskLayout, mAttenNodeLayout;
        private RelativeLayout mAttendTypeLayout;

        public WorkPlanListViewHolder(View view) {
            super(view);
            createTimeTv = (TextView) view.findViewById(R.id.attend_create_time_tv);
            locationTv = (TextView) view.findViewById(R.id.homepage_new_attend_tv);
            locationTaskIv = (ImageView) view.findViewById(R.id.attend_task_image);
            mCamaraIv = (ImageView) view.findViewById(R.id.attend_camara_image);
            creatorLogoIv = (ImageView) view.findViewById(R.id.user_logo_imageview);
            createUserName = (TextView) view.findViewById(R.id.atten_user_name_tv);

            mAttenCustomerIv = (ImageView) view.findViewById(R.id.attend_customer_image);
            mAttenCustomerTv = (TextView) view.findViewById(R.id.attend_customer_tv);
            mAttenTaskIv = (ImageView) view.findViewById(R.id.attend_task_image);
            mAttenTaskTv = (TextView) view.findViewById(R.id.attend_task_tv);

            mAttenCustomerLayout = (LinearLayout) view.findViewById(R.id.attend_customer_layout);
            mAttendTaskLayout = (LinearLayout) view.findViewById(R.id.attend_task_layout);

            mAttendTypeLayout = (RelativeLayout) view.findViewById(R.id.attend_type_layout);
            mAttendTypeTv = (TextView) view.findViewById(R.id.attend_type_tv);
            mAttenNodeLayout = (LinearLayout) view.findViewById(R.id.attend_note_layout);
            mAttenNodtTv = (TextView) view.findViewById(R.id.attend_note_tv);
        }
    }
}
