/*
 * Shows a paged list of records laid out by a server-side list template. initData fetches the
 * template by the first non-blank key: root view key, then object key, then view key. The template
 * callback runs initValidItemViews, which picks the header fields to display, sets up the add,
 * filter and print buttons, and loads page 1. Each page request is built from the shared page
 * counter, the keys and the merged internal and filter conditions. Results are appended to
 * mListData, and each row splits its initial_data JSON into a fixed header and name/value lines. A
 * filter result or a matching event-bus message resets the list to page 1 and reloads it.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.CostAuthModel;
import com.jw.iworker.commonModule.iWorkerTools.ToolsFilterHelper;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpStamp.ToolsStampListActivity;
import com.jw.iworker.module.erpStamp.event.StampEvent;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.flow.create.CreateBaseActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolsListActivity extends BaseGrayListActivity<ToolsListBaseBean> {
    /**
     * Intent key for the serializable list of user filter conditions. It is read into filterParams
     * at startup and merged after the internal conditions.
     */
    public static final String FILTER_PARAMS = "filter_params";
    /**
     * Intent key for the internal conditions read into otherParams. The same name is also the
     * request key under which all conditions are sent.
     */
    public static final String OTHER_PARAMS = "other_params";

    /**
     * Boolean extra read by setFilterBtn. When it is absent it defaults to true, so the filter
     * button appears unless the launcher passes false.
     */
    public static final String NO_FILTER_BTN_PARAMS = "no_filter_btn_params";


    protected String objectKey;
    protected String viewKey;
    protected String rootViewKey;
    protected TemplateBean templateBean;
    protected List<TemplateViewItemBean> validItemViews;
    /**
     * Sent as start_index. It is reset to 1 on a full refresh and incremented only after a page
     * that returned rows.
     */
    protected int page = 1;

    /**
     * Passed on unchanged to the create screen when it is not blank.
     */
    private String templateOtherParam;

    protected List<ToolsFilterParamsBean> otherParams;// 特殊(即内部的)条件参数
    protected List<ToolsFilterParamsBean> filterParams;//筛选的条件参数
    /**
     * Set by setFilterBtn and handed to the filter screen when its button is tapped.
     */
    protected String filterLookupRootViewKey;
    /**
     * Filled by the config-center callback. Header fields whose item_key appears here are kept out
     * of validItemViews.
     */
    private List<ToolsItemValControlModel> valControlModels;
    /**
     * Per-field visibility rules from the template's info.cost_auth. When it is null, no field is
     * hidden on that basis.
     */
    private CostAuthModel costAuth;



    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            templateOtherParam = intent.getStringExtra("template_other_param");
            objectKey = intent.getStringExtra("object_key");
            viewKey = intent.getStringExtra("view_key");
            rootViewKey = intent.getStringExtra("root_view_key");
            otherParams = (List<ToolsFilterParamsBean>) intent.getSerializableExtra(OTHER_PARAMS);
            filterParams = (List<ToolsFilterParamsBean>) intent.getSerializableExtra(FILTER_PARAMS);
        }

    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        if (StringUtils.isNotBlank(rootViewKey)) {
            getListDateTemplateForRootViewKey();
        } else if (StringUtils.isNotBlank(objectKey)) {
            getListDataTemplateForObjectKey();
        } else if (StringUtils.isNotBlank(viewKey)) {
            getListDataTemplateForViewKey();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View view) {
                // Sets the same status value that the event-bus reload uses before it reloads from
                // page 1.
                mListStatusLayout.setStatus(4);
                onRefresh(1);
            }
        });
    }

    /**
     * Hook for subclasses. Returning false stops onItemClick before it opens any detail screen.
     */
    protected boolean handleReuseWay(View convertView, int position) {
        return true;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        View view = View.inflate(this, R.layout.tools_mobile_list_item_layout, null);
        return new ToolsBaseViewHolder(view);
    }

    @Override
    protected String getMiddleTitleText() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("tools_title");
            return title != null ? title : "";
        } else {
            return "";
        }
    }

    @Override
    public void onRefresh(int resultStatus) {
        if (resultStatus == 1) {
            mListData.clear();
            notifyDataSetChanged();
            page = 1;
            getListData();
        } else if (resultStatus == 2) {
            getListData();
        }
    }

    /**
     * The raw JSONArray overload parses through ToolsListModel with a fresh empty list as the
     * second argument, then delegates to the list overload. onRefreshCompleted runs even when the
     * array is null.
     */
    protected void showBillToolsData(JSONArray billBeans) {
        if (billBeans != null) {
            List<String> supportFieldDoNotToolsCategory = new ArrayList<String>();
            List<ToolsListBaseBean> billModels = ToolsListModel.getInstance().parseToolsListData(billBeans, supportFieldDoNotToolsCategory);
            showBillToolsData(billModels);
        }
        onRefreshCompleted();
    }

    protected void getListData() {
        // Parameters are built at call time, so they reflect the current page and filterParams. A
        // failure goes to errorNet, which ends the refresh and lets the status layout show the
        // error state.
        Map<String, Object> params = getRequestParams();
        ToolsListModel.getInstance().getListData(params, new HttpResponseListener<List<ToolsListBaseBean>>() {
            @Override
            public void onSuccess(List<ToolsListBaseBean> billModels) {
                showBillToolsData(billModels);
                onRefreshCompleted();
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                errorNet(exception);
            }
        });
    }

    /**
     * Receives the HttpResponseException from getListData, which the method signature requires to
     * be a VolleyError.
     */
    protected void errorNet(VolleyError error) {
        ToastUtils.showShort(error.getMessage());
        onRefreshCompleted();
        mListStatusLayout.checkListDataIsException(error, mListData);
    }

    protected void showBillToolsData(List<ToolsListBaseBean> billModels) {
        // The page counter moves only on a non-empty result, so an empty page leaves it unchanged
        // and the next load-more asks for the same index. The no-more-data toast appears only when
        // rows already exist. An empty first page shows no toast, while an empty third page after
        // 20 rows does.
        if (CollectionUtils.isNotEmpty(billModels)) {
            mListData.addAll(billModels);
            page++;
        }
        notifyDataSetChanged();
        mListStatusLayout.checkListDataSetStatus(mListData, 1);
        if (CollectionUtils.isNotEmpty(mListData) && CollectionUtils.isEmpty(billModels)) {
            toast(IworkerApplication.getContext().getString(R.string.cashier_toast_no_more_data));
        }
    }


    /**
     * Print flags gathered while scanning view items. This code only ever sets them to true, and
     * initPrintLayout reads them.
     */
    protected StampEvent stampEvent = new StampEvent();

    /**
     * view_items is parsed as an array of arrays of item objects. Button items go through
     * btnParseAction, items with is_visible equal to 0 are skipped, and header items that pass
     * getItemValControlItem become validItemViews. Any item whose resource_key contains the print
     * keys sets a print flag.
     */
    protected void initValidItemViews() {
        // Must run first because getItemValControlItem reads the costAuth and valControlModels
        // fields that it fills.
        showListUiBeforeControls();
        validItemViews = new ArrayList<>();
        if (templateBean != null) {
            String viewItems = templateBean.getView_items();
            if (!TextUtils.isEmpty(viewItems)) {
                try {
                    JSONArray itemViews = JSON.parseArray(viewItems);
                    for (int i = 0; i < itemViews.size(); i++) {
                        JSONArray jsonArray = itemViews.getJSONArray(i);
                        for (int j = 0; j < jsonArray.size(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            if (jsonObject.containsKey("input_type")
                                    && jsonObject.containsKey("item_config")){
                                // As written here, btnParseAction returns false, so button items
                                // still go through the visibility and header checks. A subclass
                                // can return true to drop them.
                                if (btnParseAction(jsonObject)){
                                    continue;
                                }
                            }
                            // Only an explicit 0 hides an item. A missing is_visible key keeps it.
                            if (jsonObject.containsKey("is_visible") && jsonObject.getIntValue("is_visible")==0){
                                continue;
                            }
                            if (jsonObject.containsKey("structure") && "header".equals(jsonObject.getString("structure")) &&
                                    getItemValControlItem("header",jsonObject)){
                                validItemViews.add(JSON.parseObject(jsonObject.toJSONString(), TemplateViewItemBean.class));
                            }
                           // The print checks apply to every visible item, whatever its structure.
                           if (jsonObject.containsKey("resource_key")) {
                                if(jsonObject.getString("resource_key").contains(getString(R.string.print_key))) {
                                    stampEvent.setPrint(true);
                                }
                                if(jsonObject.getString("resource_key").contains( getString(R.string.print_model_key))){
                                    stampEvent.setModel_print(true);
                                }
                            }

                        }
                    }
                    // Reached only after parsing succeeds. A JSONException shows a toast and loads
                    // no page, and an empty view_items string also skips the first load.
                    initPrintLayout(stampEvent);
                    onRefresh(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.tools_list_template_parse_data_error);
                }
            }
        }
    }

    protected void initPrintLayout(StampEvent stampEvent) {
        // Both flags are plain booleans, so the non-short-circuit | gives the same result as ||.
        boolean  isPrint = stampEvent.isPrint();
        boolean  isModelPrint = stampEvent.isModel_print();
        if (isPrint|isModelPrint){
            ContentRelativeLayout rl_print = (ContentRelativeLayout) findViewById(R.id.rl_print);
            rl_print.setVisibility(View.VISIBLE);
            rl_print.setOnClickListener(v->{
                // Reuses this activity's own Intent object and retargets it, so the stamp list
                // screen receives every launch extra, including keys and conditions.
                Intent i = getIntent();
                i.setClass(ToolsListActivity.this, ToolsStampListActivity.class);
                startActivity(i);
            });
        }
    }

    private void showListUiBeforeControls() {
        // Serializes the template to JSON for the config center and stores the value-control
        // models that the callback returns. This expects templateBean to be set already.
        ToolsControlsConfigCenter.getViewConfig(JSON.parseObject(JSONObject.toJSONString(templateBean)), new CallBack<ToolsHeaderControlEntryModel>() {
            @Override
            public void callBack(ToolsHeaderControlEntryModel model) {
                valControlModels = model.getToolsItemValControlModels();
            }
        });

        costAuth = CostAuthModel.getCostAuth(TemplateBeanHelper.getInfoKeyData(templateBean.getInfo(),
                "info.cost_auth"));
    }

    /***
     * 判断当前字段是否有改变，如果改变了就不走默认的直接显示方式
     * @param structureKey
     * @param jsonObject
     * @return
     */
    private boolean getItemValControlItem(String structureKey,JSONObject jsonObject){
       // Returns false when costAuth hides this db field for the given structure, or when the
       // item_key matches a value-control model. Otherwise it returns true. For example, an item
       // with item_key k and controls [k] is excluded from the default display.
       String dbFiledName = jsonObject.getString("db_field_name");
        if (costAuth != null && !costAuth.isShowView(structureKey,dbFiledName)) {
            return false;
        }
        String itemKey = jsonObject.getString("item_key");
        if (CollectionUtils.isNotEmpty(valControlModels)){
            for (ToolsItemValControlModel model : valControlModels){
               if (model.getItem_key().equals(itemKey)){
                  return false;
               }
            }
        }
        return true;
    }

    protected boolean btnParseAction(JSONObject jsonObject) {
        // Acts only on items with input_type 51. One button_type string can contain both "iwk2
        // add" and "filter", and then both buttons are set up.
        if (jsonObject.getIntValue("input_type") == 51) {
            JSONObject item_config = jsonObject.getJSONObject("item_config");
            if (item_config.containsKey("button_type")) {
                String btn_type = item_config.getString("button_type");
                if (!TextUtils.isEmpty(btn_type) && btn_type.contains("iwk2 add")) {
                    if (getAddBtnShow()) {
                        setAddBtn();
                    }
                }
                if (!TextUtils.isEmpty(btn_type) && btn_type.contains("filter")) {
                    if (getFilterBtnShow()) {
                        setFilterBtn(jsonObject.getString("lookup_root_view_key"));
                    }

                }
            }
        }
        return false;
    }

    /**
     * Hook that is always true here. Subclasses can return false to suppress the filter button.
     */
    public boolean getFilterBtnShow() {
        return true;
    }

    protected void setFilterBtn(String lookup_root_view_key ) {
        // Installs the button only when the lookup key is non-empty and the NO_FILTER_BTN_PARAMS
        // extra is not false. Request code 1 pairs with onActivityResult.
        if (!TextUtils.isEmpty(lookup_root_view_key) && getIntent().getBooleanExtra(NO_FILTER_BTN_PARAMS, true)) {
            filterLookupRootViewKey = lookup_root_view_key;
            setRightFilter(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ToolsListActivity.this, ToolsListFilterActivity.class);
                    intent.putExtra("lookup_root_view_key", filterLookupRootViewKey);
                    startActivityForResult(intent, 1);
                }
            });
        }
    }

    protected void setAddBtn() {
        // The create screen class comes from ToolsHelper by objectKey. Goods-taking bills also
        // receive their bill type, AFR bills receive the draft flag, and other object keys receive
        // only object_key, plus templateOtherParam when it is set.
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Class createClass = ToolsHelper.getToolsCreateClass(objectKey);
                intent.setClass(ToolsListActivity.this, createClass);
                intent.putExtra("object_key", objectKey);
                if (StringUtils.isNotBlank(templateOtherParam)) {
                    intent.putExtra("template_other_param", templateOtherParam);
                }
                if (ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key().equals(objectKey)) {
                    intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.GOODS_TAKING_BILL);
                }else if(ErpCommonEnum.BillType.BILL_AFR.getObject_key().equals(objectKey)){
                    intent.putExtra(CreateBaseActivity.NEED_DRAFT_TAG,true);
                }
                startActivity(intent);
            }
        });
    }

    protected Map<String, Object> getRequestParams() {
        // Page size is fixed at 10 and results are ordered by build_date with value 1. company_id
        // comes from preferences and defaults to 0L. For example, a page of 3 sends start_index 3.
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        map.put("start_index", page);
        map.put("page_size", 10);
        map.put("object_key", objectKey);
        if (StringUtils.isNotBlank(viewKey)) {
            map.put("view_key", viewKey);
        }
        if (StringUtils.isNotBlank(rootViewKey)) {
            map.put("root_view_key", rootViewKey);
        }
        JSONObject orderBy = new JSONObject();
        orderBy.put("build_date", 1);
        map.put("order_by", orderBy.toJSONString());
        putOtherParams(map);
        return map;
    }

    protected void putOtherParams(Map<String, Object> params) {
        // Internal conditions come first, then filter conditions. The other_params key is left out
        // entirely when both produce nothing.
        JSONArray otherArr = new JSONArray();
        if (CollectionUtils.isNotEmpty(otherParams))
            otherArr.addAll(ToolsFilterHelper.handleFilterParams(otherParams));
        JSONArray filterArr = ToolsFilterHelper.handleFilterParams(filterParams);
        if (CollectionUtils.isNotEmpty(filterArr))
            otherArr.addAll(filterArr);
        if (otherArr.size() > 0) params.put("other_params", otherArr.toJSONString());
    }

    /**
     * Hides the add button for the personal-records object key only.
     */
    public boolean getAddBtnShow() {
        if (ErpCommonEnum.BillType.BILL_PERSONAL_RECORDS.getObject_key().equals(objectKey)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Holds the custom line container, the fixed header view and the build-date text of one row
     * layout.
     */
    public class ToolsBaseViewHolder extends BaseViewHolder {
        public LinearLayout mobileCustomLayout;
        public ToolsMobileListFixedView toolsMobileListFixedView;
        public LogTextView buildDateTv;

        public ToolsBaseViewHolder(View view) {
            super(view);
            mobileCustomLayout = (LinearLayout) view.findViewById(R.id.tools_mobile_custom_layout);
            toolsMobileListFixedView = (ToolsMobileListFixedView) view.findViewById(R.id.tools_fixed_layout);
            buildDateTv = (LogTextView)view.findViewById(R.id.tools_base_list_build_date);
        }

        @Override
        protected void onItemClick(View view, int position) {

            if (!handleReuseWay(view, position)) return;
            // Maps the click position through the adapter before indexing mListData, whereas
            // binding indexes with the raw position.
            ToolsListBaseBean listBedan = mListData.get(getAdapter().getPosition(position));
            if (onItemClickSelf(listBedan)) return;
            // A record without a detail view key cannot open a detail screen, so the user sees a
            // "detail view not found" toast instead.
            if (StringUtils.isNull(listBedan.getDetail_view_key())) {
                toast("未找到详情视图");
                return;
            }
            Class detailClass = ToolsHelper.getToolsDetailClass(objectKey);
            Intent intent = new Intent(ToolsListActivity.this, detailClass);
            intent.putExtra("object_key", objectKey);
            // Prefers data_id over id and falls back to 0 when both are blank. A non-numeric id
            // throws NumberFormatException from parseLong.
            long data_id = 0;
            if (StringUtils.isNotBlank(listBedan.getData_id())) {
                data_id = Long.parseLong(listBedan.getData_id());
            } else if (StringUtils.isNotBlank(listBedan.getId())) {
                data_id = Long.parseLong(listBedan.getId());
            }
            intent.putExtra("data_id", data_id);
            startActivity(intent);
        }

        @Override
        protected void onBindViewHolder(int position) {
            ToolsListBaseBean billModel = mListData.get(position);
            if (billModel != null) {
                ToolsListActivity.this.onBindViewHolder(this, billModel);
            }
        }
    }

    /**
     * Hook that lets subclasses consume a click before the default detail navigation.
     */
    protected boolean onItemClickSelf(ToolsListBaseBean listBedan) {
        return false;
    }

    protected void onBindViewHolder(ToolsBaseViewHolder holder, ToolsListBaseBean bean) {
        // Holders are recycled, so old lines are removed first; otherwise the lines of earlier
        // records would pile up.
        holder.mobileCustomLayout.removeAllViews();
        ToolsMobileFixedModel mobileFixedModel = handleShowListModel(bean);
        if (mobileFixedModel != null) {
            holder.toolsMobileListFixedView.setFixedViewData(mobileFixedModel);
        }
        getShowText(bean, holder.mobileCustomLayout);
        String strBuildDate = bean.getBuild_date();
        // Shows the row's source and its formatted build date only when build_date is present. The
        // value must be numeric for parseLong.
        if (StringUtils.isNotBlank(strBuildDate)){
            long build_date =Long.parseLong(strBuildDate);
            holder.buildDateTv.setText("来自 "+bean.getSource()+"  "+ DateUtils.getStatusFormatDate(build_date)+"发起");
        }
    }

    protected void getShowText(ToolsListBaseBean listBean, LinearLayout customLayout) {
        // Fills the custom area from initial_data using validItemViews in template order. Nothing
        // is added when the template fields are not ready or the data is empty.
        JSONObject initialData = JSONObject.parseObject(listBean.getInitial_data());
        if (validItemViews != null && CollectionUtils.isNotEmpty(initialData)) {
            for (TemplateViewItemBean validItemView : validItemViews) {
                String name = validItemView.getName();
                String dbField = validItemView.getDb_field_name();
                if (StringUtils.isBlank(name) || StringUtils.isBlank(dbField)) continue;
                // The fixed-header fields are shown above, so repeating them here would duplicate
                // them.
                if (compareDbFileName(dbField)) continue;
                String str = initialData.getString(dbField);
                boolean hasValue = StringUtils.checkStrIsValid(str);
                // 100、7 为日期类型，14 为数值类型
                if ((validItemView.getInput_type() == 100
                        || validItemView.getInput_type() == 7) && hasValue) {
                    try {
                        // Values are treated as seconds, for example "1700000000" becomes
                        // 1700000000000 ms before formatting. An unparsable value becomes null.
                        str = DateUtils.format(Long.parseLong(str) * 1000L, "yyyy-MM-dd");
                    } catch (Exception e) {
                        str = null;
                    }
                } else if (validItemView.getInput_type() == 14) {
                    String itemConfig = validItemView.getItem_config();
                    if (StringUtils.isNotBlank(itemConfig)) {
                        JSONObject thousandsObj = JSONParseUtils.getJsonObj(itemConfig, "formatter", "thousands_sepapator");
                        if (thousandsObj != null) {
                            // Applies thousands grouping with 2 decimals, then re-formats to the
                            // configured decimal count when val_type is "1". For example, a
                            // decimal of 3 gives three places.
                            str = ErpUtils.getThousands(str, 2);
                        }
                        JSONObject digitsObj = JSONParseUtils.getJsonObj(itemConfig, "formatter", "decimal_digits");
                        if (digitsObj != null && digitsObj.containsKey("decimal") && "1".equals(digitsObj.getString("val_type"))) {
                            str = ErpUtils.getStringFormat(str, digitsObj.getIntValue("decimal"));
                        }
                    }
                }
                // hasValue was computed from the raw string, so a missing value shows "未填写" no
                // matter which formatting branch ran.
                if (!hasValue) str = "未填写";
                customLayout.addView(getContentTV(name, str));
            }
        }
    }

    /**
     * 动态比较字段  如果是下列5个字段则不在自定义区域中显示
     *
     * @param dbField
     * @return true 不再显示
     */
    protected boolean compareDbFileName(String dbField) {
        // bill_status itself is not in this list, so a template field on bill_status still renders
        // in the custom area.
        if (StringUtils.isNotBlank(dbField)) {
            if (dbField.equals(ShowField.BUILDER_ID.getField())) return true;
            if (dbField.equals(ShowField.BUILDER_NAME.getField())) return true;
            if (dbField.equals(ShowField.BILL_NO.getField())) return true;
            if (dbField.equals(ShowField.BILL_TYPE_NAME.getField())) return true;
            if (dbField.equals(ShowField.BILL_STATUS_NAME.getField())) return true;
        }
        return false;
    }


    protected View getContentTV(String name, String value) {
        // Inflates one full-width name/value row for the custom area.
        View convertView = View.inflate(this.getBaseContext(),
                R.layout.i_mobile_list_linlayout, null);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView nameTV = (LogTextView) convertView
                .findViewById(R.id.line_mobile_name_tv);
        nameTV.setText(name);
        LogTextView valueTV = (LogTextView) convertView
                .findViewById(R.id.line_mobile_value_tv);
        valueTV.setText(value);
        return convertView;
    }

    protected ToolsMobileFixedModel handleShowListModel(ToolsListBaseBean listBean) {
        // A null bean yields null, so binding leaves the fixed view as it was. Missing
        // initial_data yields an empty model.
        if (listBean == null) return null;
        ToolsMobileFixedModel mobileFixedModel = new ToolsMobileFixedModel();

        JSONObject initialData = JSONObject.parseObject(listBean.getInitial_data());
        if (initialData == null) return mobileFixedModel;
        if (initialData.containsKey(ShowField.BUILDER_ID.getField())) {
            String userIdStr = initialData.getString(ShowField.BUILDER_ID.getField());
            if (StringUtils.isNotBlank(userIdStr)) {
                // The avatar comes from the local user table keyed by builder_id. The name comes
                // from the bean rather than from initial_data.
                MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, Long.parseLong(userIdStr));
                if (null != myUser) {
                    mobileFixedModel.setLeftIvUrl(myUser.getProfile_image_url());
                }
            }
            mobileFixedModel.setCenterTopStr(listBean.getBuilder_name());
        }

        if (initialData.containsKey(ShowField.BILL_NO.getField())) {
            mobileFixedModel.setCenterBottomStr(initialData.getString(ShowField.BILL_NO.getField()));
        }

        if (initialData.containsKey(ShowField.BILL_TYPE_NAME.getField())) {
            mobileFixedModel.setRightTopStr(initialData.getString(ShowField.BILL_TYPE_NAME.getField()));
        }
        if (initialData.containsKey(ShowField.BILL_STATUS_NAME.getField())) {
            if (initialData.containsKey(ShowField.BILL_STATUS.getField())) {
                // When bill_status is present, the status name is shown as HTML colored by that
                // status. Otherwise it is shown as plain text.
                mobileFixedModel.setRightBottomStr(Utils.fromHtml(ErpCommonEnum.getBillStatusColor(initialData.getString(ShowField.BILL_STATUS.getField()), initialData.getString(ShowField.BILL_STATUS_NAME.getField()))));
            } else {
                mobileFixedModel.setRightBottomStr(initialData.getString(ShowField.BILL_STATUS_NAME.getField()));
            }
        }
        // Personal records always show an empty status slot, overriding anything set above.
        if (ErpCommonEnum.BillType.BILL_PERSONAL_RECORDS.getObject_key().equals(initialData.getString("object_key"))) {
            mobileFixedModel.setRightBottomStr("");
        }
        return mobileFixedModel;
    }

    /**
     * Keys into each record's initial_data that drive the fixed header. setField changes the
     * shared constant, so any change affects every lookup.
     */
    public enum ShowField {
        BUILDER_ID("builder_id"),
        BUILDER_NAME("builder_name"),
        BILL_NO("bill_no"),
        BILL_TYPE_NAME("bill_type_name"),
        BILL_STATUS_NAME("bill_status_name"),
        BILL_STATUS("bill_status");

        private String field;

        ShowField(String field) {
            this.field = field;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }
    }

    protected void getListDataTemplateForObjectKey() {
        // Shows the refresh spinner until the template arrives. On success, objectKey is replaced
        // by the template's own object key, which the request parameters and the add and detail
        // screens use.
        mPullRecycler.setSwipeRefreshing(true);
        ToolsListModel.getInstance().getListTemplateByObjKey(objectKey, new HttpResponseListener<TemplateBean>() {
            @Override
            public void onSuccess(TemplateBean template) {
                objectKey = template.getObject_key();
                templateBean = template;
                initValidItemViews();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                toast(e.getMessage());
                mPullRecycler.setSwipeRefreshing(false);
            }
        });
    }

    protected void getListDataTemplateForViewKey() {
        mPullRecycler.setSwipeRefreshing(true);
        ToolsListModel.getInstance().getListTemplateByViewKey(viewKey, new HttpResponseListener<TemplateBean>() {
            @Override
            public void onSuccess(TemplateBean template) {
                objectKey = template.getObject_key();
                templateBean = template;
                initValidItemViews();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                toast(e.getMessage());
                mPullRecycler.setSwipeRefreshing(false);
            }
        });
    }

    protected void getListDateTemplateForRootViewKey() {
        mPullRecycler.setSwipeRefreshing(true);
        ToolsListModel.getInstance().getListTemplateByRootViewKey(rootViewKey, new HttpResponseListener<TemplateBean>() {
            @Override
            public void onSuccess(TemplateBean template) {
                objectKey = template.getObject_key();
                templateBean = template;
                //动态设置title文字
                if (StringUtils.isBlank(getIntent().getStringExtra("tools_title"))) {
                    setText(template.getShow_name());
                }
                initValidItemViews();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                toast(e.getMessage());
                mPullRecycler.setSwipeRefreshing(false);
            }
        });
    }

    /*
     * 接收当前单据对应的事件，刷新列表
     * @param : [eventBusBean]
     * @return : void
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean eventBusBean) {
        // Reloads only for event code 800002 whose data string equals this list's objectKey, so
        // events for other record types are ignored.
        if (eventBusBean != null && eventBusBean.getEventCode() == 800002) {
            String code = (String) eventBusBean.getData();
            if (!TextUtils.isEmpty(objectKey) && objectKey.equals(code)) {
                mListStatusLayout.setStatus(4);
                onRefresh(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so events arrive only
        // while the activity exists.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the filter screen. A null result leaves the current filters in place.
        if (requestCode == 1) {
            if (data != null) {
                setFilterParamsAndRefresh(data);
            }
        }
    }

    protected void setFilterParamsAndRefresh(Intent data) {
        // Replaces the filter conditions wholesale. otherParams are untouched, and the list
        // reloads from page 1.
        filterParams = (List<ToolsFilterParamsBean>) data.getSerializableExtra("tools_intent_filter_data");
        onRefresh(1);
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // No item decoration is added between rows.
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ToolsListActivity;
    }
}
