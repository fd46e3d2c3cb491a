/*
 * Shows a ranked list of consumption entries for the id, id_type and date_type passed in the
 * launching Intent, with name as the optional title. The base list calls onRefresh, which resets
 * or keeps the rows and then calls sendNetRequest; that request uses the map from
 * getNetRequestParam and appends the parsed entries to the shared mListData.
 * MemberConsumptionViewHolder draws each row with a medal image for ranks 1 to 3 and a plain
 * number below that. Tapping a row opens MemberDashBoardActivity for that entry with this screen's
 * date type.
 */
package com.jw.iworker.module.member.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.member.model.dashboard.MemberConsumptionRankModel;
import com.jw.iworker.module.member.parse.MemberReportModelParse;
import com.jw.iworker.util.BoardDashUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberConsumptionListActivity extends BaseListActivity<MemberConsumptionRankModel.ConsumptionRankInfo> {

    /**
     * Created in initView but not read anywhere in this class.
     */
    private MemberConsumptionRankModel rankListModel;
    private int page;

    private long id;
    private int idType;
    private int dateType;
    private String name;
    private String guid_key;

    @Override
    protected void initView() {
        super.initView();
        rankListModel = new MemberConsumptionRankModel();
        Intent intent = getIntent();
        // Each extra defaults to 0 when absent, and these values are sent unchanged as request
        // parameters.
        id = intent.getLongExtra("id", 0);
        idType = intent.getIntExtra("id_type", 0);
        dateType = intent.getIntExtra("date_type", 0);
        name = intent.getStringExtra("name");
        setLeftDefault();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the XML root's layout params are lost; the next line sets
        // full width and wrap-content height explicitly.
        View inflate = View.inflate(this, R.layout.item_erp_statistics_sale_completion_ranking, null);
        inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MemberConsumptionViewHolder(inflate);
    }

    @Override
    protected String getMiddleTitleText() {
        // Falls back to the fixed ranking title when the name extra is missing or empty.
        return TextUtils.isEmpty(name)?"消费排行榜":name;
    }


    private void sendNetRequest() {
        NetworkLayerApi.getMemberDashboardStatisticsDataForArray(getNetRequestParam(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Parsed rows are appended, not swapped in, so a caller wanting a fresh list must
                // clear mListData first, as onRefresh does for action type 1.
                List<MemberConsumptionRankModel.ConsumptionRankInfo> memberConsumptionRankInfos = MemberReportModelParse.parseRankList(response);
                if (!CollectionUtils.isEmpty(memberConsumptionRankInfos)) {
                    mListData.addAll(memberConsumptionRankInfos);
                }
                // The adapter is notified and the refresh indicator stopped even when the parse
                // returns nothing, so an empty result ends the refresh cleanly.
                notifyDataSetChanged();
                onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the refresh state ends; rows already shown stay as they were.
                onRefreshCompleted();
            }
        });
    }


    private Map<String, Object> getNetRequestParam() {
        Map<String, Object> params = new HashMap<>();
        params.put("date_type", dateType);
        params.put("id_type", idType);
        params.put("id", id);
        // The stored company id defaults to 0L and is sent only when positive.
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            params.put("company_id", companyId);
        }
        params.put("module", "rank");
        // get_all is 1 and load-more is turned off in onRefresh, so the whole ranking is expected
        // in one response.
        params.put("get_all", 1);
        // guid_key is only sent when non-empty; onRefresh with action type 1 resets it to "",
        // which drops it from the request.
        if (!TextUtils.isEmpty(guid_key)) {
            params.put("guid_key", guid_key);
        }
        return params;
    }

    @Override
    public void onRefresh(int actionType) {
        // Load-more stays disabled on every refresh, so further pages are never requested by
        // scrolling.
        getPullRecycler().enableLoadMore(false);
        // Action type 1 starts from an empty list; any other type keeps the current rows and
        // appends the new response to them.
        if (actionType == 1) {
            mListData.clear();
            notifyDataSetChanged();
            page = 0;
            guid_key = "";
        } else {
            page = 1;

        }
        sendNetRequest();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MemberConsumptionListActivity;
    }

    class MemberConsumptionViewHolder extends BaseViewHolder {
        /**
         * 排名数字
         */
        private final TextView mTvRankNum;
        /**
         * 排名的图片
         */
        private final ImageView mIvRankNum;
        /**
         * 姓名
         */
        private final TextView mTvName;
        /**
         * 数据
         */
        private final TextView mTvData;
        /**
         * arrow
         */
        private final View mIvArrow;

        public MemberConsumptionViewHolder(View itemView) {
            super(itemView);
            mTvRankNum = (TextView) itemView.findViewById(R.id.statistics_sales_completion_item_rank_num_tv);
            mIvRankNum = (ImageView) itemView.findViewById(R.id.statistics_sales_completion_item_rank_num_iv);
            mTvName = (TextView) itemView.findViewById(R.id.statistics_sales_completion_item_name_tv);
            mTvData = (TextView) itemView.findViewById(R.id.statistics_sales_completion_item_data_tv);
            mIvArrow = itemView.findViewById(R.id.statistics_sales_completion_item_arrow_container);
        }

        @Override
        protected void onItemClick(View view, int position) {
            MemberConsumptionRankModel.ConsumptionRankInfo memberConsumptionRankInfo = mListData.get(position);
            // A null entry is ignored, so nothing is logged and no screen is opened.
            if (memberConsumptionRankInfo == null) {
                return;
            }
            // The analytics event name is the class's simple name plus the entry's id type, for
            // example MemberConsumptionListActivity-2.
            AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + memberConsumptionRankInfo.getId_type());
            Intent intent = new Intent(MemberConsumptionListActivity.this, MemberDashBoardActivity.class);
            intent.putExtra("id", memberConsumptionRankInfo.getId());
            intent.putExtra("id_type", memberConsumptionRankInfo.getId_type());
            // The dashboard receives this screen's date type, not a value taken from the tapped
            // entry.
            intent.putExtra("date_type", dateType);
            startActivity(intent);
        }

        @Override
        protected void onBindViewHolder(int position) {
            MemberConsumptionRankModel.ConsumptionRankInfo memberConsumptionRankInfo = mListData.get(position);
            if (memberConsumptionRankInfo == null) {
                return;
            }
            // The stored rank is one-based: adapter position 0 becomes rank 1, which gets a medal,
            // and position 4 becomes rank 5, shown as the text 5.
            memberConsumptionRankInfo.setPosition(position + 1);
            itemView.setPadding(ViewUtils.dip2px(10), 0, ViewUtils.dip2px(10), 0);
            // This zero-based text is replaced in setRankInfo for ranks above 3 and hidden for
            // ranks 1 to 3, so it never shows.
            mTvRankNum.setText(String.valueOf(position));
            mTvName.setText(memberConsumptionRankInfo.getName());
            setRankInfo(memberConsumptionRankInfo.getPosition());
            mTvData.setText(ErpNumberHelper.amountFormatParse(memberConsumptionRankInfo.getData()));
            mTvData.setTextColor(Color.BLACK);
        }

        private void setRankInfo(int position) {
            // Clears any medal left over from a recycled row before the new rank is applied.
            mIvRankNum.setImageBitmap(null);
            if (position > 3) {
                mTvRankNum.setText(position + "");
                mTvRankNum.setVisibility(View.VISIBLE);
                mIvRankNum.setVisibility(View.GONE);
            } else {
                // If the helper returns no positive resource id, the image stays cleared but is
                // still made visible.
                if (BoardDashUtils.getMedalMipmapResId(position) > 0) {
                    mIvRankNum.setImageResource(BoardDashUtils.getMedalMipmapResId(position));
                }
                mIvRankNum.setVisibility(View.VISIBLE);
                mTvRankNum.setVisibility(View.GONE);
            }
        }

    }
}
