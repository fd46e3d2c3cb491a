/*
 * Fills a ranking card with one row per member consumption entry, each showing a rank badge, a
 * name and a formatted amount and followed by a thin divider. The base class calls
 * generateItemViewsAddToContainer with the container and the data. This view caps the rows at
 * maxShowNum and hides the base class's bottom link when there are fewer entries than the cap.
 * Each entry's position is written back into the model as its 1-based rank, and the item click
 * callback reports that rank with the entry.
 */
package com.jw.iworker.module.member.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.member.model.dashboard.MemberConsumptionRankModel;
import com.jw.iworker.util.BoardDashUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.dashboardViews.BaseRankingStatisticsView;

import java.util.List;

public class MemberConsumptionRankView extends BaseRankingStatisticsView<MemberConsumptionRankModel.ConsumptionRankInfo> {

    /**
     * Row cap. A value of 0 or below never equals the loop index, so every entry is shown.
     */
    private int maxShowNum  = 5;

    public MemberConsumptionRankView(Context context) {
        super(context);
    }

    public MemberConsumptionRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberConsumptionRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void generateItemViewsAddToContainer(LinearLayout container, int showType, List<MemberConsumptionRankModel.ConsumptionRankInfo> datas) {
        if (datas == null) {
            return;
        }
        // The link is only hidden here, never shown again. With a cap of 5, three entries hide it,
        // while five or more leave it as it was.
        if(maxShowNum != 0 && datas.size()<maxShowNum&& mTvBottomBtnLink.getVisibility() == VISIBLE){
            mTvBottomBtnLink.setVisibility(View.GONE);
        }

        // With a cap of 5 and eight entries, the loop stops at index 5, giving ranks 1 to 5.
        for (int i = 0; i < datas.size() && i != getMaxShowNum(); i++) {
            View itemView = View.inflate(getContext(), R.layout.item_erp_statistics_sale_completion_ranking, null);
            TextView rankNumTv = (TextView) itemView.findViewById(R.id.statistics_sales_completion_item_rank_num_tv);
            ImageView rankNumIv = (ImageView) itemView.findViewById(R.id.statistics_sales_completion_item_rank_num_iv);
            TextView name = (TextView) itemView.findViewById(R.id.statistics_sales_completion_item_name_tv);

            TextView data = (TextView)itemView.findViewById(R.id.statistics_sales_completion_item_data_tv);
            itemView.findViewById(R.id.statistics_sales_completion_item_arrow_container);
            final MemberConsumptionRankModel.ConsumptionRankInfo consumptionRankInfo = datas.get(i);
            consumptionRankInfo.setPosition(i+1);
            itemView.setPadding(ViewUtils.dip2px(10),0,ViewUtils.dip2px(10),0);
            name.setText(consumptionRankInfo.getName());
            data.setText(ErpNumberHelper.amountFormatParse(consumptionRankInfo.getData()));
            data.setTextColor(Color.BLACK);
            // The listener is read when rows are built, so a listener set later does not reach
            // rows already shown.
            if(mListener != null){
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(consumptionRankInfo.getPosition(),consumptionRankInfo);
                    }
                });
            }
            rankNumIv.setImageBitmap(null);
            // Ranks above 3 show the number as text. Ranks 1 to 3 show a medal image, which stays
            // empty when no positive resource id comes back.
            if (consumptionRankInfo.getPosition() > 3) {
                rankNumTv.setText(consumptionRankInfo.getPosition()+"");
                rankNumTv.setVisibility(View.VISIBLE);
                rankNumIv.setVisibility(View.GONE);
            }else {
                if(BoardDashUtils.getMedalMipmapResId(consumptionRankInfo.getPosition()) > 0){
                    rankNumIv.setImageResource(BoardDashUtils.getMedalMipmapResId(consumptionRankInfo.getPosition()));
                }
                rankNumIv.setVisibility(View.VISIBLE);
                rankNumTv.setVisibility(View.GONE);
            }
            container.addView(itemView);
            // A divider follows every row, the last one included.
            container.addView(getLineView());

        }


    }

    public View getLineView(){
        View view = new View(getContext());
        // The divider is one pixel high, not one dp.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        view.setPadding(ViewUtils.dip2px(10),0,0,0);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.parseColor("#dddddd"));
        return  view;
    }


    public int getMaxShowNum() {
        return maxShowNum;
    }

    public void setMaxShowNum(int maxShowNum) {
        this.maxShowNum = maxShowNum;
    }
}
