/*
 * Shows a member's consumption or points records as list rows, each with a date and an amount, and
 * a month header on the first row of each month. setDetailData appends records, and getDataCount
 * reports their number to the base adapter. Each ViewHolder binds one record in onBindViewHolder.
 * The type fixed in the constructor picks which amount is shown, and mHoldMap, shared by all
 * holders, remembers which position carries each month's header. Tapping a viewable row opens that
 * record's detail page.
 */
package com.jw.iworker.module.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.member.model.MemberScoreListModel.MemberScoreDetailModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberRecordAdapter extends BaseListAdapter {
    public static final int RECORD_TYPE = 0;
    public static final int SCORERECORD_TYPE = 1;
    /**
     * Picks the right-hand value: RECORD_TYPE shows the expense with two decimals and
     * SCORERECORD_TYPE shows the integral as a whole number; any other value leaves that text as
     * it was.
     */
    private int type = RECORD_TYPE;//0  消费记录    1积分记录
    private List<MemberScoreDetailModel> detailData;
    private Context context;
    // first adapter position of each month header
    private Map<String, Integer> mHoldMap;

    public MemberRecordAdapter(Context context,int type) {
        this.detailData = new ArrayList<MemberScoreDetailModel>();
        this.context = context;
        mHoldMap = new HashMap<String, Integer>();
        this.type = type;
    }

    /**
     * Appends rather than replaces, so a further page adds to the list. mHoldMap is not reset
     * here, so a month already seen keeps its header on the row that first showed it.
     */
    public void setDetailData(List<MemberScoreDetailModel> detailData) {
        if (this.detailData == null) {
            this.detailData = new ArrayList<MemberScoreDetailModel>();
        }
        this.detailData.addAll(detailData);
        notifyDataSetChanged();
    }
    public List<MemberScoreDetailModel> getDetailData() {
        return detailData;
    }

    @Override
    protected BaseViewHolder onCreateItemView(ViewGroup parent) {
        View view = View.inflate(context, R.layout.member_record_item, null);
        return new ViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return detailData.size();
    }


    class ViewHolder extends BaseViewHolder {
        TextView member_record_month;
        LinearLayout ll_content;
        TextView tv_leftTextView;
        TextView tv_rightTextView;
        ImageView tv_rightImageView;
        RelativeLayout rl_record;

        public ViewHolder(View view) {
            super(view);
            member_record_month = (TextView) view.findViewById(R.id.member_record_month);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            tv_leftTextView = (TextView) view.findViewById(R.id.tv_leftTextView);
            tv_rightTextView = (TextView) view.findViewById(R.id.tv_rightTextView);
            tv_rightImageView = (ImageView) view.findViewById(R.id.tv_rightImageView);
            rl_record = (RelativeLayout) view.findViewById(R.id.rl_record);
            view.setTag(this);
        }

        /**
         * Left empty because row taps go through the listener set on rl_record in
         * onBindViewHolder.
         */
        @Override
        protected void onItemClick(View view, int position) {

        }

        /**
         * The position is read at tap time and may be negative or past the end, so it is
         * range-checked first. Only records with can_see set open a detail page, keyed by bill id
         * and object key; other taps are ignored.
         */
        protected void onRecordItemClick(View view, int adapterPosition) {
            if (adapterPosition < 0 || adapterPosition >= detailData.size()) {
                return;
            }
            MemberScoreDetailModel memberScoreDetailModel = detailData.get(adapterPosition);
            if (memberScoreDetailModel.isCan_see()){
                long bill_id = memberScoreDetailModel.getBill_id();
                ToolsHelper.jumpToolsErpDetail(context,bill_id,memberScoreDetailModel.getObject_key());
            }
        }


        @Override
        protected void onBindViewHolder(int position) {
            if (position >= 0 && position < detailData.size()) {
                MemberScoreDetailModel model = detailData.get(position);
                String occurDate = DateUtils.format(model.getOccur_date(), "yyyy-MM-dd");
                tv_leftTextView.setText(occurDate);
                if (type == RECORD_TYPE){
                    tv_rightTextView.setText(ErpUtils.getStringFormat(model.getExpense(),2));
                }else if (type == SCORERECORD_TYPE){
                    tv_rightTextView.setText("" +ErpNumberHelper.getIntValue(model.getIntegral()));
                }
                String yearAndMonth = DateUtils.format(model.getOccur_date(), "yyyy-MM");
                // A record from the current month is labelled with the this-month string instead
                // of its year and month, and that label is also its mHoldMap key.
                String currMonth = DateUtils.format(System.currentTimeMillis(), "yyyy-MM");
                if (currMonth.equals(yearAndMonth)){
                    yearAndMonth = context.getString(R.string.member_this_mouth);
                }
                // The first position bound for a label becomes its header row. For example, with
                // records at positions 3 and 4 in one month, binding 3 stores label→3 and shows
                // the header, and binding 4 finds 3 and hides it; rebinding 3 later shows it
                // again.
                if (mHoldMap.containsKey(yearAndMonth)) {
                    if (mHoldMap.get(yearAndMonth) == position) {
                        member_record_month.setVisibility(View.VISIBLE);
                        member_record_month.setText(yearAndMonth);
                    } else {
                        member_record_month.setVisibility(View.GONE);
                    }
                } else {
                    mHoldMap.put(yearAndMonth, position);
                    member_record_month.setVisibility(View.VISIBLE);
                    member_record_month.setText(yearAndMonth);
                }
                if (model.isCan_see()){
                    tv_rightTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    tv_rightImageView.setVisibility(View.VISIBLE);
                }else {
                    tv_rightTextView.setTextColor(context.getResources().getColor(R.color.erp_dash_text_gray));
                    // INVISIBLE rather than GONE keeps the arrow's space in the row layout.
                    tv_rightImageView.setVisibility(View.INVISIBLE);
                }
                // A listener is set on every bind, and it reads getAdapterPosition when tapped
                // instead of capturing position, so it follows the row if items move.
                rl_record.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRecordItemClick(view,getAdapterPosition());
                    }
                });
            }
        }
    }
}
