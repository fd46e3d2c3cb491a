/*
 * Lists store-visit records page by page, 20 per request, and opens CruiseShopRecordActivity with
 * the tapped record's id. onRefresh type 1 restarts from page 1 and replaces the list, while type
 * 2 requests current_page and appends to it. parseNetData moves current_page forward only when a
 * page brings rows. Filter values passed in the intent under ReportHybridAction.HASH_MAP_PARAM are
 * merged into every request. When the intent asks for it, initData first opens
 * CruiseShopToTaskActivity, and a RESULT_OK from that screen re-runs the base class setup.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.hybrid.action.business.ReportHybridAction;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseShopRecordBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iWorker
 * com.jw.iworker.module.erpSystem.cruiseShop.ui
 * <p>
 * 巡店记录列表
 */
public class CruiseShopRecordListActivity extends BaseListActivity<CruiseShopRecordBean> {
    /**
     * Next page to request, counting from 1. Example: a refresh loads page 1 and gets 20 rows, so
     * current_page becomes 2 and the next load-more sends start_index 2; an empty page leaves the
     * value unchanged.
     */
    private int current_page = 1;

    /**
     * Request code for CruiseShopToTaskActivity, matched again in onActivityResult.
     */
    public static int CRUISE_TO_TASK_REQUEST = 0x00000353;
    public static String CRUISE_TO_TASK = "cruise_to_task";
    public static String CRUISE_TO_TASK_STRING = "cruise_to_task_string";

    /**
     * Filter map taken from the intent, or null when none was passed; getListDataForNet merges it
     * into each request.
     */
    private HashMap mParam;

    @Override
    protected com.jw.iworker.widget.pullRecycler.BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // The row view is inflated without a parent.
        View view = View.inflate(this.getBaseContext(), R.layout.cruise_shop_record_item_view, null);
        return new CruiseShopRecordViewHolder(view);
    }

    public class CruiseShopRecordViewHolder extends BaseViewHolder {

        public LogImageView ivHeaderImage;
        public LogImageView ivVipLogo;
        public LogTextView tvName;
        public LogTextView tvStoreName;
        public LogTextView tvContent;
        public LogTextView tvSource;

        public CruiseShopRecordViewHolder(View itemView) {
            super(itemView);

            ivHeaderImage = (LogImageView) itemView.findViewById(R.id.user_logo_imageview);
            ivVipLogo = (LogImageView) itemView.findViewById(R.id.user_vip_logo_iv);

            tvName = (LogTextView) itemView.findViewById(R.id.tv_name);
            tvStoreName = (LogTextView) itemView.findViewById(R.id.tv_store_name);
            tvContent = (LogTextView) itemView.findViewById(R.id.tv_content);
            tvSource = (LogTextView) itemView.findViewById(R.id.tv_source);
        }

        @Override
        protected void onItemClick(View view, int pos) {
            CruiseShopRecordBean cruiseShopRecordBean = mListData.get(pos);
            Intent intent = new Intent(activity, CruiseShopRecordActivity.class);
            intent.putExtra(CruiseShopRecordActivity.GET_RECORD_ID, cruiseShopRecordBean.getId());
            startActivity(intent);
        }

        @Override
        protected void onBindViewHolder(int position) {
            CruiseShopRecordBean bean = mListData.get(position);
            setAdapterUiShow(bean);
        }

        private void setAdapterUiShow(CruiseShopRecordBean bean) {

            // Avatar, VIP badge and name come from the local database user, and are cleared when it is missing.
            MyUser user = DbHandler.findById(MyUser.class, bean.getUser_id());
            if (user != null) {
                GlideUtils.loadUserCircle(user, ivHeaderImage);
                if (user.getIs_external()) {
                    ivVipLogo.setVisibility(View.VISIBLE);
                    ivVipLogo.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
                } else {
                    ivVipLogo.setVisibility(View.GONE);
                }
                tvName.setText(user.getName());
            } else {
                ivHeaderImage.setImageDrawable(null);
                ivVipLogo.setVisibility(View.GONE);
                tvName.setText("");
            }
            tvStoreName.setText("门店：" + bean.getStore_name());

            // leave_attend is a numeric string that is parsed with Double.valueOf and formatted;
            // when it is blank, the time line is hidden.
            String leave_attend = bean.getLeave_attend();
            if (StringUtils.isNotBlank(leave_attend)) {
                String showTimeString = DateUtils.format(Double.valueOf(leave_attend), "yyyy-MM-dd HH:mm");
                tvContent.setText("时间：" + showTimeString);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            // A blank source leaves nothing between "来自" and the two spaces that come before the
            // formatted build date and "发起".
            String source = "来自" + (StringUtils.isNotBlank(bean.getSource()) ? bean.getSource() : "") + "  "
                    + DateUtils.getStatusFormatDate(bean.getBuild_date()) + "发起";
            tvSource.setText(source);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        Intent intent = this.getIntent();
        // The redirect happens after the base setup, and the task text is forwarded unchanged
        // under the same key.
        if (intent.getBooleanExtra(CRUISE_TO_TASK,false)){
            Intent to_task_intent = new Intent(this,CruiseShopToTaskActivity.class);
            String task_string = this.getIntent().getStringExtra(CRUISE_TO_TASK_STRING);
            to_task_intent.putExtra(CRUISE_TO_TASK_STRING,task_string);
            startActivityForResult(to_task_intent,CRUISE_TO_TASK_REQUEST);
        }
        if(intent.hasExtra(ReportHybridAction.HASH_MAP_PARAM)){
            mParam = (HashMap) intent.getSerializableExtra(ReportHybridAction.HASH_MAP_PARAM);
        }
    }

    @Override
    public void onRefresh(int type) {
        if (type == 1) {
            current_page = 1;
            // A fresh load always asks for page 1 and passes false so that the old rows are
            // cleared.
            getListDataForNet(1, false);
        } else if (type == 2) {
            //加载更多
            getListDataForNet(current_page, true);
        }
    }

    private void getListDataForNet(int page, boolean isLoadMore) {
        final Map<String, Object> params = new HashMap<>();
        params.put("company_id", ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l)).longValue());
        // start_index carries the page number, not a row offset.
        params.put("start_index", page);
        params.put("page_size", 20);

        //根据筛选条件进行添加
        if(mParam != null && mParam.size() > 0){
            // putAll runs after the defaults, so any filter key with the same name overrides
            // company_id, start_index or page_size.
            params.putAll(mParam);
        }

        //请求网络数据
        NetworkLayerApi.getStoreRecordList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    // The old rows are cleared only on a fresh load, and only once a reply has
                    // arrived, so they stay visible while the request is pending.
                    if (!isLoadMore && mListData != null) {
                        mListData.clear();
                    }
                    parseNetData(response);
                    onRefreshCompleted();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                //请求失败页面显示错误
                mListStatusLayout.setStatus(2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(CRUISE_TO_TASK_REQUEST == requestCode){
            if(resultCode == Activity.RESULT_OK){
                // This calls the base initData rather than this class's override, so the redirect
                // to the task screen is not started again.
                super.initData();
            }
        }
    }

    private void parseNetData(JSONArray arrayData) {
        if (arrayData != null) {
            try {
                List<CruiseShopRecordBean> entrys = JSONArray.parseArray(arrayData.toJSONString(), CruiseShopRecordBean.class);
                if (CollectionUtils.isNotEmpty(entrys)) {
                    // The page counter moves only when rows arrive, so a later load-more asks for
                    // the same page again.
                    current_page ++;
                    mListData.addAll(entrys);
                }
                // Notified even when the page is empty, so that a list cleared by a refresh is
                // redrawn as empty.
                getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                // A parse failure is only logged; on a refresh the list has already been cleared
                // by then.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CruiseShopRecordListActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "巡店记录";
    }
}
