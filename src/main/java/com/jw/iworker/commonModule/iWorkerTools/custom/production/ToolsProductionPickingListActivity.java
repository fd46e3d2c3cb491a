/*
 * Picking selection screen: it loads a list template by a fixed root view key, then fetches
 * records of the template's object whose parentid equals the parent_id extra. The user ticks rows
 * and submits their ids. Calls run in order: initData, getListTemplate, initValidItemViews,
 * onRefresh(1), getListData, so objectKey and validItemViews are set before the first list
 * request. Selected data ids live in selectGoodsIds. The view holder uses that list to toggle and
 * draw rows, and handleGoodsPicking sends it in the submit request.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.production;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsProductionPickingListActivity extends BaseListActivity<ToolsListBaseBean>{
    /**
     * Intent extra key for the parent record id; a missing extra yields 0, which is still sent as
     * the filter value.
     */
    public static final String PARENT_ID = "parent_id";
    protected String objectKey;
    protected TemplateBean templateBean;
    /**
     * One-based page number sent as start_index; it only advances after a non-empty page arrives.
     */
    protected int page = 1;
    /**
     * Visible template fields in template order; null until the template is parsed, and while null
     * getContentText returns null.
     */
    protected List<TemplateViewItemBean> validItemViews;
    private String rootViewKey = "cvmazgpt";
    /**
     * Data ids of ticked rows; the toggle in onItemClick removes an id before it could be added
     * again, so each id appears at most once.
     */
    private List<String> selectGoodsIds = new ArrayList<>();
    private long parentId;
    @Override
    protected int getActivityTag() {
        return R.integer.ToolsProductionPickingListActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        setText(R.string.tools_select_picking_title);
        parentId  = getIntent().getLongExtra(PARENT_ID, 0);
        mListData = new ArrayList<>();
        // Pull-to-refresh is off; the first page is requested only once the template has been
        // parsed.
        enablePullToRefresh(false);
        getListTemplate();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleGoodsPicking();
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View convertView = View.inflate(this, R.layout.tools_production_pick_layout, null );
        return new ToolsBaseViewHolder(convertView);
    }


    /**
     * Builds one "name: value" line per visible field present in the bean, in template order and
     * joined by newlines, and returns null if no line was added. Example: visible fields A with
     * value x and B with an empty value give "A: x", a newline, then "B: " followed by the
     * placeholder text.
     */
    protected String getContentText(ToolsListBaseBean bean){
        StringBuffer sb = new StringBuffer();
        Map<String,String> contentMap = bean.getToolsCustomeFileds();
        if(validItemViews != null) {
            for (TemplateViewItemBean viewItemBean : validItemViews) {
                if(contentMap.containsKey(viewItemBean.getDb_field_name())) {
                    String field_value = contentMap.get(viewItemBean.getDb_field_name());
                    // input type 100 holds a timestamp in seconds
                    if(viewItemBean.getInput_type() == 100 ) {
                        try {
                            // A non-numeric value makes parseLong throw; the exception is printed
                            // and that field is skipped with no line at all.
                            long time = Long.parseLong(field_value);
                            if(sb.length() != 0){
                                sb.append('\n');
                            }
                            // Seconds are multiplied by 1000 to get milliseconds, e.g. 1700000000
                            // becomes 1700000000000 before being formatted as year-month-day.
                            sb.append(viewItemBean.getName()+": "+ DateUtils.format(time*1000,"yyyy-MM-dd"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else {
                        if(sb.length() != 0){
                            sb.append('\n');
                        }
                        // Values that fail checkStrIsValid are shown as the placeholder text
                        // rather than left empty.
                        sb.append(viewItemBean.getName()+": "+(StringUtils.checkStrIsValid(field_value)?field_value:"未填写"));
                    }
                }
            }
        }
        return sb.length() > 0?sb.toString():null;
    }



    @Override
    public void onRefresh(int current_page) {
        if(current_page == 1){
            mListData.clear();
            notifyDataSetChanged();
            getListData();
        }
    }

    class ToolsBaseViewHolder extends BaseViewHolder{
        protected LinearLayout llContentContainer;
        protected TextView tvContent;
        private CheckBox selectCb;
        public ToolsBaseViewHolder(View itemView) {
            super(itemView);
            llContentContainer = (LinearLayout) itemView.findViewById(R.id.tools_base_list_content_container);
            selectCb = (CheckBox) itemView.findViewById(R.id.item_select_cb);
            // Direct taps on the checkbox are disabled, so the row click in onItemClick is the
            // only place that flips it and updates selectGoodsIds in step.
            selectCb.setClickable(false);
            tvContent = (TextView) itemView.findViewById(R.id.tools_base_list_content_text_tv);
        }

        @Override
        protected void onItemClick(View v, int position) {
            selectCb.setChecked(!selectCb.isChecked());
            ToolsListBaseBean entryValues = mListData.get(position);
            String dataId = entryValues.getData_id();
            boolean hasCheck = false;
            // Scans for the row's id; if it is found the row was selected and the id is removed,
            // otherwise the id is added, matching the checkbox that was just flipped.
            for (int i = selectGoodsIds.size() - 1; i >= 0; i--) {
                if (dataId.equals(selectGoodsIds.get(i))) {
                    hasCheck = true;
                    selectGoodsIds.remove(i);
                    break;
                }
            }
            if(!hasCheck){
                selectGoodsIds.add(dataId);
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            ToolsListBaseBean bean = mListData.get(position);
            String contentString = getContentText(bean);
            // The tick is taken from selectGoodsIds, not from the recycled view, so reused holders
            // show each row's own state.
            selectCb.setChecked(selectGoodsIds.contains(bean.getData_id()));
            if(!StringUtils.isBlank(contentString)){
                tvContent.setText(contentString);
            }else {
                tvContent.setText("");
            }
        }
    }


    /**
     * On success, objectKey and templateBean are stored before initValidItemViews runs, because
     * that call starts the first list request that needs them. On failure only a toast appears and
     * the list is never requested.
     */
    private void getListTemplate(){

        IWorkerTemplateManager.getInstance().getTemPlateByRootViewKeyForNet(rootViewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean bean) {
                objectKey = bean.getObject_key();
                templateBean = bean;
                initValidItemViews();
                IWorkerTemplateManager.getInstance().handleViewConfig(bean.getOriginalJsonString());
            }

            @Override
            public void getTemplateDataFail(String message) {
                ToastUtils.showShort(message);
            }
        });
    }


    /**
     * Appends the returned page to mListData and advances page only for a non-empty result.
     * Success and failure both end the refresh indicator and update the status layout from the
     * current rows.
     */
    private void getListData(){
        Map<String, Object> map = getRequestParams();
        ToolsListModel.getInstance().getListData(map, new HttpResponseListener<List<ToolsListBaseBean>>() {
            @Override
            public void onSuccess(List<ToolsListBaseBean> listBaseBeen) {
                if(CollectionUtils.isNotEmpty(listBaseBeen)){
                    mListData.addAll(listBaseBeen);
                    page ++;
                }
                notifyDataSetChanged();
                mListStatusLayout.checkListDataSetStatus(mListData ,1);
                onRefreshCompleted();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                ToastUtils.showShort(e.getMessage());
                onRefreshCompleted();
                mListStatusLayout.checkListDataIsException(e,mListData);
            }
        });
    }

    /**
     * Builds the list request: company id from preferences (0 if unset), current page as
     * start_index, 20 rows per page, the template's objectKey, ordering on build_date, and the
     * parentid filter. The ordering and the filter are sent as JSON strings.
     */
    protected Map<String, Object> getRequestParams() {
        Map<String,Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
        params.put("start_index", page);
        params.put("page_size", 20);
        params.put("object_key", objectKey);
        JSONObject object = new JSONObject();
        object.put("build_date", 1);
        params.put("order_by", object.toJSONString());
        final JSONArray jsonArray = getOtherParam();
        params.put("other_params", jsonArray.toJSONString());
        return params;
    }



    /**
     * A single filter that requires parentid to equal parentId, the value read from the intent in
     * initData.
     */
    private JSONArray getOtherParam() {
        JSONArray jsonArray = new JSONArray();
        JSONObject filterParamsBean = new JSONObject();
        filterParamsBean.put("value", parentId);
        filterParamsBean.put("where", "eq");
        filterParamsBean.put("filed", "parentid");
        jsonArray.add(filterParamsBean);
        return jsonArray;
    }


    /**
     * view_items is parsed as an array of arrays. Every object that lacks is_visible, or has a
     * non-zero is_visible, becomes a TemplateViewItemBean.
     */
    protected void initValidItemViews() {
        // The list is reset before the null check, so validItemViews is non-null after this call
        // even with no template.
        validItemViews = new ArrayList<>();
        TemplateBean bean = templateBean;
        if (bean == null)
            return;
        String viewItem = bean.getView_items();
        if(!TextUtils.isEmpty(viewItem)) {
            try {
                JSONArray array = JSON.parseArray(viewItem);
                for (int i = 0; i < array.size(); i++) {
                    JSONArray subArray = array.getJSONArray(i);
                    for (int j = 0; j < subArray.size(); j++) {
                        JSONObject object = subArray.getJSONObject(j);
                        if (!object.containsKey("is_visible") || (object.getIntValue("is_visible") != 0))
                            validItemViews.add(JSON.parseObject(object.toJSONString(), TemplateViewItemBean.class));

                    }
                }
                // The first page is requested only after parsing succeeds. Empty view_items, a
                // null template or a JSONException all skip this call, so no list request is sent.
                onRefresh(1);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showLong("列表模版数据解析异常");
            }
        }
    }

    /**
     * Posts the selected ids as a JSON array string under the key ids. With nothing selected, a
     * toast asks for a selection and no request is sent.
     */
    private void handleGoodsPicking() {
        if(CollectionUtils.isNotEmpty(selectGoodsIds)){
            Map<String, Object> params = new HashMap<>();
            params.put("ids", JSONArray.toJSONString(selectGoodsIds));
            NetworkLayerApi.postToolsToBillPicking(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        // getBooleanValue yields false when data is missing, so the screen closes
                        // only on an explicit true; otherwise it stays open with no message.
                        if (response.getBooleanValue("data")) {
                            finish();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtils.showShort(error.getMessage());
                }
            });
        }else {
            ToastUtils.showShort(getString(R.string.tools_select_value_message));
        }
    }
}
