/*
 * Fills a ranking list with one inflated row per popular-goods item. The base view supplies the
 * container, the data type code and the listener. Each row gets its rank (a medal image for
 * positions up to 3, a number otherwise), a picture loaded through Glide, the name, a value
 * prefixed by a label chosen from the type code, and the sale share as a percentage. The rank is
 * written back into each item as its list index plus one before it is shown. A tap on a row
 * reports that row's index and item to the base view's listener.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpPopularGoodInfo;
import com.jw.iworker.util.BoardDashUtils;
import com.jw.iworker.widget.dashboardViews.BaseRankingStatisticsView;

import java.util.List;

public class PopularGoodsRankingStaisticsView extends BaseRankingStatisticsView<ErpPopularGoodInfo> {
    public PopularGoodsRankingStaisticsView(Context context) {
        super(context);
    }

    public PopularGoodsRankingStaisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopularGoodsRankingStaisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Adds rows in list order; a null or empty list adds nothing, and the container is not cleared
     * here.
     */
    @Override
    protected void generateItemViewsAddToContainer(LinearLayout container, int data,List<ErpPopularGoodInfo> itemList) {
        String salesDataName = null;
        if (itemList != null && itemList.size() > 0) {
            View itemView;
            TextView tvRankingNum;
            ImageView ivMedal;
            ImageView ivPic;
            TextView tvName;
            TextView tvSales;
            TextView tvSalesData;
            for (int i = 0; i < itemList.size(); i++) {
                // Inflating with no parent means the row gets default layout params when it is
                // added to the container at the end of the loop.
                itemView = View.inflate(getContext(), R.layout.item_erp_statistics_popular_good, null);
                tvRankingNum = (TextView) itemView.findViewById(R.id.erp_statistics_popular_good_rank_num_tv);
                ivMedal = (ImageView) itemView.findViewById(R.id.erp_statistics_popular_good_rank_num_iv);
                ivPic = (ImageView) itemView.findViewById(R.id.erp_statistics_popular_good_pic_iv);
                tvName = (TextView) itemView.findViewById(R.id.erp_statistics_popular_good_name_tv);
                tvSales = (TextView) itemView.findViewById(R.id.erp_statistics_popular_good_sales_volume_tv);
                tvSalesData = (TextView) itemView.findViewById(R.id.erp_statistics_popular_good_sales_rate_tv);
                // Overwrites the caller's item position, so item 0 becomes rank 1 whatever
                // position it arrived with.
                itemList.get(i).setPosition(i + 1);
                setRankInfo(itemList.get(i).getPosition(), tvRankingNum, ivMedal);
                // Clears any old bitmap first, so the picture stays empty until Glide finishes
                // loading.
                ivPic.setImageBitmap(null);
                Glide.with(getContext()).load(itemList.get(i).getImg_url()).into(ivPic);
                tvName.setText(itemList.get(i).getSku_name());
                // Depends only on the type code, so every row gets the same prefix.
                salesDataName = getSalesDataName(data);
                tvSales.setText(salesDataName + ErpNumberHelper.amountFormatParse(itemList.get(i).getData()));
                // The share is formatted with 2 decimals and a "%" suffix after the localized
                // label.
                tvSalesData.setText(getContext().getString(R.string.erp_dashboard_popular_good_sale_proportion) + "：" + ErpNumberHelper.getFloatPercentString(itemList.get(i).getPercent_data(), 2, "%"));

                itemView.setClickable(true);
                // Final copies let the click handler report this row's own index and item, not the
                // loop's last values.
                final int index = i;
                final ErpPopularGoodInfo info = itemList.get(i);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is looked up when the tap happens, so one set after the
                        // rows are built still receives clicks.
                        if (getRaningViewListener() != null) {
                            getRaningViewListener().onItemClick(index, info);
                        }
                    }
                });
                container.addView(itemView);
            }

        }
    }

    /**
     * Type 3 gives the quantity label and type 2 the amount label, each followed by a full-width
     * colon; any other code gives an empty prefix.
     */
    private String getSalesDataName(int type) {
        if (type == 3) {
            return getContext().getString(R.string.erp_dashboart_sales_nums) + "：";
        } else if (type == 2) {
            return getContext().getString(R.string.erp_dashboart_sales_volume) + "：";
        }
        return "";
    }

    /**
     * Positions 3 and below show the medal and hide the number; a medal is set only when the
     * resource id is positive, so the image stays cleared otherwise. Position 5, for example,
     * hides the medal and shows the text "5".
     */
    private void setRankInfo(final int position, TextView tvRankingNum, ImageView ivMedal) {
        ivMedal.setImageBitmap(null);
        if (position <= 3) {
            if (BoardDashUtils.getMedalMipmapResId(position) > 0)
                ivMedal.setImageResource(BoardDashUtils.getMedalMipmapResId(position));
            ivMedal.setVisibility(View.VISIBLE);
            tvRankingNum.setVisibility(View.GONE);
        } else {
            tvRankingNum.setText(position + "");
            tvRankingNum.setVisibility(View.VISIBLE);
            ivMedal.setVisibility(View.GONE);
        }
    }


}
