/*
 * Shows one store-visit record: a header with the store, the visitor, the total pass rate and the
 * arrive and leave check-in times, followed by one row per inspected module with its own pass
 * rate. initData takes the record id from the intent, and onRefresh sends it to
 * getStoreRecordDetileList. parseNetData splits the reply into the row list ("entry"), the header
 * ("header") and per-module detail lists ("module_data"), and keeps the detail lists in
 * csItemMsgMap. Tapping a row looks up that module's details in the map and passes them to
 * CruiseShopItemMessagelActivity. Paging and pull-to-refresh are switched off, so the whole record
 * comes from one request.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseShopItemBean;
import com.jw.iworker.module.erpSystem.cruiseShop.model.CruiseShopItemMsgModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iWorker
 * com.jw.iworker.module.erpSystem.cruiseShop.ui
 * <p>
 * 巡店记录-项目的列表
 */
public class CruiseShopRecordActivity extends BaseListActivity<CruiseShopItemBean>{

    /**
     * Intent extra key for the record id; initData reads it with a default of 0.
     */
    public static String GET_RECORD_ID = "data_id";
    /**
     * Intent extra key for an optional page title; getMiddleTitleText falls back to "巡店记录" when it
     * is blank.
     */
    public static String RECORD_TITLE = "record_title";

    /**
     * Header view, inflated in addListHeadView and null until then; initEvent and the error
     * listener both use it.
     */
    private View view;
    private ContentRelativeLayout cruiseStoreName; //门店名称
    private ContentRelativeLayout cruiseStoreUser; //姓名
    private TextView arriveStoreTime; //到店时间
    private TextView arriveStoreText; //到店打卡
    private TextView leaveStoreTime; //离店时间
    private TextView leaveStoreText; //离店打卡
    private ContentRelativeLayout qualifiedPercentText; //总合格率

    /**
     * Id of the record to load; 0 means the intent carried none, and onRefresh then shows a toast
     * instead of sending a request.
     */
    private long dataId;
    /**
     * Per-module detail lists keyed by module_id and filled by parseNetData. Entries are
     * overwritten per id and never removed. A module with no key in "module_data" gets no entry,
     * so the lookup in onItemClick returns null for it.
     */
    private Map<Long,List<CruiseShopItemMsgModel>>csItemMsgMap = new HashMap<>();


    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Each row is a bare ContentRelativeLayout built in code, which is why the holder can cast
        // itemView straight back to that type.
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(parent.getContext());
        return new CruiseRecordItemHolder(contentRelativeLayout);
    }

    class CruiseRecordItemHolder extends BaseViewHolder {

        ContentRelativeLayout relativeLayout;
        public CruiseRecordItemHolder(View itemView) {
            super(itemView);
            relativeLayout = (ContentRelativeLayout) itemView;
            relativeLayout.setShowArrow(true);
        }

        @Override
        protected void onItemClick(View view, int pos) {
            // Until some module details have been parsed, taps do nothing.
            if(csItemMsgMap == null || csItemMsgMap.isEmpty()){
                return;
            }
            //position减去1即可获取正确的position
            if(pos > 0){
                // Position 0 is the header, so it is ignored; a tap at pos 3, for example, reads
                // index 2 of mListData.
                CruiseShopItemBean cruiseShopItemBean = mListData.get(pos - 1);
                Intent intent = new Intent(activity,CruiseShopItemMessagelActivity.class);
                intent.putExtra(CruiseShopItemMessagelActivity.CRUISE_SHOP_RECORD_ITEM_TITLE,cruiseShopItemBean.getModule_name());
                Bundle bundle = new Bundle();
                // The module's detail list travels as a Serializable in a Bundle; it is null when
                // "module_data" had no entry for this module_id.
                bundle.putSerializable(CruiseShopItemMessagelActivity.CRUISE_SHOP_RECORD_ITEM_DATA_LIST,(Serializable)csItemMsgMap.get(cruiseShopItemBean.getModule_id()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            CruiseShopItemBean shopItemBean = mListData.get(position);
            relativeLayout.setLeftTextViewText(shopItemBean.getModule_name());
            // The pass rate string is appended exactly as the server sent it, with no formatting.
            relativeLayout.setRightTextViewText("合格率"+shopItemBean.getQualified_percent());
        }
    }


    @Override
    protected void initView() {
        super.initView();
        enableLoadMore(false);
        enablePullToRefresh(false);
    }

    @Override
    protected View addListHeadView() {
        view = View.inflate(activity,R.layout.cruise_shop_record_detail_header,null);
        cruiseStoreName = view.findViewById(R.id.cruise_store_name);
        cruiseStoreUser = view.findViewById(R.id.cruise_store_user);
        qualifiedPercentText = view.findViewById(R.id.qualified_percent_text);
        qualifiedPercentText.setLeftTextColor(R.color.black1_666666);
        arriveStoreTime = view.findViewById(R.id.arrive_store_time);
        arriveStoreText = view.findViewById(R.id.arrive_store_text);
        leaveStoreTime = view.findViewById(R.id.leave_store_time);
        leaveStoreText = view.findViewById(R.id.leave_store_text);
        return view;
    }

    private void setDataToHeader(JSONObject arrayData , JSONObject header){
        if(arrayData == null || header == null){
            return;
        }

        cruiseStoreName.setRightTextViewText(header.getString("store_name"));
        cruiseStoreUser.setRightTextViewText(header.getString("user_name"));
        // The total pass rate is read from the top-level response, not from header, while the
        // store, user and times come from header.
        qualifiedPercentText.setLeftTextViewText("总合格率"+arrayData.getString("qualified_percent"));

        arriveStoreTime.setLeft(R.mipmap.iworker_schedule_green_point);
        // Check-in times arrive as numbers and are shown as "yyyy-MM-dd HH:mm"; fastjson's
        // getDoubleValue yields 0 when the key is absent.
        arriveStoreTime.setText(DateUtils.format(header.getDoubleValue("arrive_attend"),"yyyy-MM-dd HH:mm"));

        arriveStoreText.setText(R.string.cruise_shop_arrive_attend);
        arriveStoreText.setTextColor(getResources().getColor(R.color.black2_333333));

        leaveStoreTime.setLeft(R.mipmap.iworker_schedule_green_point);
        leaveStoreTime.setText(DateUtils.format(header.getDoubleValue("leave_attend"),"yyyy-MM-dd HH:mm"));
        leaveStoreText.setText(R.string.cruise_shop_leave_attend);
        leaveStoreText.setTextColor(getResources().getColor(R.color.black2_333333));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Makes the header inert so that taps on it do nothing. It dereferences view, so it relies
        // on addListHeadView having run first.
        view.setOnClickListener(null);
        view.setClickable(false);
        view.setEnabled(false);
    }

    @Override
    protected void initData() {
        // Set before super.initData so that dataId already holds the intent's value for anything
        // that call starts.
        dataId = getIntent().getLongExtra(GET_RECORD_ID, 0);
        super.initData();
    }

    @Override
    protected String getMiddleTitleText() {
        return StringUtils.isNotBlank(getIntent().getStringExtra(RECORD_TITLE))
                ? getIntent().getStringExtra(RECORD_TITLE) : "巡店记录";
    }

    @Override
    public void onRefresh(int type) {
        final Map<String,Object> params = new HashMap<>();
        // The company id comes from preferences with a default of 0L; the cast to Long matches
        // that default.
        params.put("company_id", ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0l)).longValue());
        if(dataId == 0){
            onRefreshCompleted();
            ToastUtils.showShort(R.string.cruise_shop_data_error);
            return;
        }

        params.put("data_id", dataId);
        //请求网络数据
        NetworkLayerApi.getStoreRecordDetileList(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null){
                    parseNetData(response);
                    onRefreshCompleted();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                if(view != null){
                    view.setVisibility(View.GONE);
                }
                setText(getMiddleTitleText());
                //请求失败页面显示错误
                mListStatusLayout.setStatus(2);
            }
        });
        // Volley delivers the reply later, so this runs as soon as the request is queued; the
        // success listener calls onRefreshCompleted again when a non-null reply arrives.
        onRefreshCompleted();
    }

    private void parseNetData(JSONObject arrayData){
        List<CruiseShopItemBean>cruiseShopItemBeans = new ArrayList<>();
        if(arrayData != null) {
            if(arrayData.containsKey("entry")){
                // The rows are replaced only when "entry" parses to a non-empty list, so an empty
                // entry keeps whatever rows were already shown.
                cruiseShopItemBeans = JSON.parseArray(arrayData.getString("entry"),CruiseShopItemBean.class);
                if(CollectionUtils.isNotEmpty(cruiseShopItemBeans)){
                    mListData.clear();
                    mListData.addAll(cruiseShopItemBeans);
                    notifyDataSetChanged();
                }
            }
            if(arrayData.containsKey("header")){
                JSONObject header = arrayData.getJSONObject("header");
                if(header != null){
                    setDataToHeader(arrayData,header);
                }

            }
            if(arrayData.containsKey("module_data")){
                JSONObject module_data = arrayData.getJSONObject("module_data");
                if(module_data != null){
                    // Details are stored only for modules listed in this reply's "entry"; if
                    // "entry" is missing, the list is empty and nothing is stored. Keys are module
                    // ids as strings, so module_id 12 is looked up as "12".
                    for(CruiseShopItemBean itemBean : cruiseShopItemBeans){
                        long module_id = itemBean.getModule_id();
                        if(module_data.containsKey(module_id+"")){
                            JSONArray jsonArray = module_data.getJSONArray(module_id+"");
                            if(jsonArray != null) {
                                // The array is written back to a JSON string and parsed again into
                                // typed CruiseShopItemMsgModel objects.
                                List<CruiseShopItemMsgModel> csItemMsgList = JSONArray.parseArray(jsonArray.toJSONString(), CruiseShopItemMsgModel.class);
                                csItemMsgMap.put(module_id, csItemMsgList);
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CruiseShopRecordActivity;
    }
}
