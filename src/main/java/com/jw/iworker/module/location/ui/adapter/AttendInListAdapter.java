/*
 * Binds attendance check-in records as a vertical timeline, one row per AttendBean, showing the
 * shift slot, the check time, the address and a status dot. InViewHolder reads each record through
 * getItemAtPosition and chooses the dot icon and text colours from the attendance state. The
 * connector line below a row is hidden on the last row, so the timeline ends there.
 */
package com.jw.iworker.module.location.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.location.bean.AttendBean;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

public class AttendInListAdapter extends AttendAdapter<AttendBean> {
    /**
     * Dot icons by index: 0 when the record has no attendance data yet, 2 when attend_state is 2
     * or 3, and 1 for any other state.
     */
    private static final int[] point_state = new int[]{
            R.mipmap.work_attend_record_time,
            R.mipmap.work_attend_record_time_green,
            R.mipmap.work_attend_record_time_red
    };


    class InViewHolder extends BaseViewHolder {

        ImageView itemPoint;
        View lineDown;
        TextView startTime;
        TextView attendTime;
        TextView itemAddress;
        TextView itemState;


        public InViewHolder(View itemView) {
            super(itemView);
            itemPoint = (ImageView) itemView.findViewById(R.id.work_attend_item_point);
            lineDown = itemView.findViewById(R.id.work_attend_item_line_dowm);
            startTime = (TextView) itemView.findViewById(R.id.work_attend_item_start_time);
            attendTime = (TextView) itemView.findViewById(R.id.work_attend_item_attend_time);
            itemState = (TextView) itemView.findViewById(R.id.work_attend_item_state);
            itemAddress = (TextView) itemView.findViewById(R.id.work_attend_item_address);
        }

        @Override
        protected void onItemClick(View v, int position) {

        }

        @Override
        protected void onBindViewHolder(int position) {
            AttendBean bean = getItemAtPosition(position);
            AttendBean.TemplateData settingData = bean.getAttend_setting_item();
            if (settingData != null){
                String item_type_name = settingData.getShift_item_type_name();
                String item_time = settingData.getShift_item_time();
                startTime.setText(item_type_name + " "+ item_time);
            }
            // The attend text is shown in the state view first. When attend data exists, the state
            // name overwrites it there, and the attend text is reused as the label of the time
            // line.
            String attend_text = bean.getAttend_text();
            itemState.setText(attend_text);
            AttendBean.AttendData attendData = bean.getAttend_data();
            if (attendData != null){
                itemAddress.setText(attendData.getAddress());
                itemState.setText(attendData.getAttend_state_name());
                int attend_state = attendData.getAttend_state();
                long attend_time = DateUtils.mDoubletoLong(attendData.getAttend_time());
                // The character 已 is removed from the attend text before the suffix and the HH:mm
                // time are appended, so a text of 已X with a time of 08:30 reads X时间 08:30.
                if (StringUtils.isNotBlank(attend_text)) {
                    attend_text = attend_text.replace("已","");
                    attendTime.setText(attend_text + "时间 " + DateUtils.dateStringToFormat(attend_time, "HH:mm"));
                } else {
                    attendTime.setText("");
                }
                // States 2 and 3 get the red dot and red text; every other state that has data
                // gets the green dot and the normal state colour.
                if (attend_state == 2 || attend_state == 3){
                    itemPoint.setImageResource(point_state[2]);
                    itemState.setTextColor(mContext.getResources().getColor(R.color.cashier_btn_red));
                    attendTime.setTextColor(mContext.getResources().getColor(R.color.cashier_btn_red));
                } else {
                    itemPoint.setImageResource(point_state[1]);
                    itemState.setTextColor(mContext.getResources().getColor(R.color.work_attend_item_state_color));
                    attendTime.setTextColor(mContext.getResources().getColor(R.color.work_attend_item_state_color));
                }
            }else{
                itemAddress.setText("");
                attendTime.setText("");
                itemPoint.setImageResource(point_state[0]);
                itemState.setTextColor(mContext.getResources().getColor(R.color.grey3_999999));
            }
            // Example: with 4 records, index 3 hides its down line and indices 0 to 2 show it.
            int lastIndex = listData.size() - 1;
            boolean hasDown = position != lastIndex;
            lineDown.setVisibility(hasDown ? View.VISIBLE : View.GONE);

        }
    };

    public AttendInListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder onCreateItemView(ViewGroup parent) {
        View convertView = View.inflate(mContext, R.layout.attend_in_layout_item, null);
        return new InViewHolder(convertView);
    }
}
