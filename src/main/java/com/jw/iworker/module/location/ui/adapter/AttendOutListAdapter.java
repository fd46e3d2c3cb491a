/*
 * Lists outside-work sign-in records as a timeline of times and customer names or addresses, and
 * opens a track detail screen on tap. OutViewHolder binds each AttendSignDetailModel from
 * listData. On click it packs the tapped record as a LocationOneModel, together with the whole
 * list and the attend state, into an Intent for AttendDetailActivity. A record's one-time entry
 * animation is used up during binding by clearing its flag.
 */
package com.jw.iworker.module.location.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.Helper.AttendSignDetailHelper;
import com.jw.iworker.db.model.New.AttendSignDetailModel;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.module.location.ui.WorkerAttendActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

public class AttendOutListAdapter extends AttendAdapter<AttendSignDetailModel> {

    /**
     * Sent to the detail screen as mAttendState; nothing in this class changes it from
     * OUTSIDE_ATTEND.
     */
    private int mAttendState = WorkerAttendActivity.OUTSIDE_ATTEND;

    class OutViewHolder extends BaseViewHolder {

        ImageView work_attend_item_point;
        View work_attend_item_line_dowm;
        TextView work_attend_item_start_time;
        TextView work_attend_item_attend_time;

        public OutViewHolder(View itemView) {
            super(itemView);
            work_attend_item_point = (ImageView) itemView.findViewById(R.id.work_attend_item_point);
            work_attend_item_line_dowm = itemView.findViewById(R.id.work_attend_item_line_dowm);
            work_attend_item_start_time = (TextView) itemView.findViewById(R.id.work_attend_item_start_time);
            work_attend_item_attend_time = (TextView) itemView.findViewById(R.id.work_attend_item_attend_time);
        }
        @Override
        protected void onItemClick(View v, int position) {
            // The click position first goes through the base adapter's getPosition. The result is
            // range-checked against listData, so an index outside the list opens nothing.
            position = AttendOutListAdapter.this.getPosition(position);
            if (CollectionUtils.isNotEmpty(listData) && position >= 0 && position < listData.size()) {
                AttendSignDetailModel attendSignDetailModel = listData.get(position);
                // Only records with a non-zero latitude and a non-null address open the detail
                // screen; a tap on any other record does nothing.
                if (attendSignDetailModel != null && attendSignDetailModel.getLat() != 0 && attendSignDetailModel.getAddress() != null) {
                    Intent intent = new Intent(mContext, AttendDetailActivity.class);
                    LocationOneModel bean = AttendSignDetailHelper.getLocationOneModel(attendSignDetailModel);
                    intent.putExtra("mAttendState", mAttendState);
                    intent.putExtra("title", "外勤轨迹");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("data", bean);
                    Bundle bundle = new Bundle();
                    // listData is an ArrayList, so the whole list can be put in the Bundle as a
                    // Serializable under mAttendModels.
                    bundle.putSerializable("mAttendModels", listData);
                    intent.putExtra("mAttendModels", bundle);
                    mContext.startActivity(intent);
                }
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            final AttendSignDetailModel model = listData.get(position);
            boolean hasDown = (position != listData.size() -1);
            work_attend_item_line_dowm.setVisibility(hasDown ? View.VISIBLE : View.GONE);
            // The record's date is converted through mDoubletoLong and shown as HH:mm, for example
            // 14:05.
            long realTime = DateUtils.mDoubletoLong(model.getDate());
            work_attend_item_start_time.setTextColor(Color.GRAY);
            work_attend_item_start_time.setText(DateUtils.dateStringToFormat(realTime, "HH:mm"));
            work_attend_item_attend_time.setTextColor(Color.BLACK);
            // The customer name is shown when present; otherwise the trimmed address is shown, and
            // a null address shows as empty text.
            if (TextUtils.isEmpty(model.getCustomer_name())) {
                String address = model.getAddress() == null ? "" : model.getAddress().trim();
                work_attend_item_attend_time.setText(address);
            } else {
                work_attend_item_attend_time.setText(model.getCustomer_name());
            }
            // The flag is cleared after the slide-in starts, so rebinding the same record, for
            // example after scrolling, does not replay it.
            if (model.isHasAnimItem()) {
                Animation mAnimationLeft = AnimationUtils.loadAnimation(mContext, R.anim.anim_flipper_left_in);
                Animation mAnimationRight = AnimationUtils.loadAnimation(mContext, R.anim.anim_flipper_right_in);
                mAnimationLeft.setFillBefore(true);
                mAnimationRight.setFillBefore(true);
                work_attend_item_attend_time.startAnimation(mAnimationLeft);
                model.setHasAnimItem(false);
            }
        }
    }

    public AttendOutListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateItemView(ViewGroup parent) {
        View convertView = View.inflate(mContext, R.layout.attend_out_layout_item, null);
        return new OutViewHolder(convertView);
    }

}
