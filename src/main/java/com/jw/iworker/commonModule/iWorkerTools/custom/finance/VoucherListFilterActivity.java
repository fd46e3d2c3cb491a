/*
 * Builds the voucher list filter screen from a template fetched over the network. initData
 * requests the template for lookupRootViewKey, and the success callback configures the form in a
 * fixed order: search button settings, layout data, view config, the bill status options, the
 * event center, the accounting period request and finally the field labels. getAccountingPeriod
 * only starts an asynchronous request, so the period drop-downs receive their option lists later,
 * after setFilterViewLeftText has already run. Fields are looked up by fixed item keys and changed
 * only when they exist and are the expected widget type.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.FormDropDownValueModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormNumberInputView;
import com.jw.iworker.commonModule.form.view.formWidgets.FromDropDownBoxView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListFilterActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:凭证列表筛选页面
 */
public class VoucherListFilterActivity extends ToolsListFilterActivity {

    @Override
    protected void initData() {
        // Without a root view key no template is requested, and the form stays unpopulated.
        if (TextUtils.isEmpty(lookupRootViewKey)) {
            return;
        }
        IWorkerTemplateManager.getInstance().getTemPlateByRootViewKeyForNet(lookupRootViewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean templateBean) {
                // Search button settings are read from the raw template before setData builds the
                // form widgets.
                handlerSearchFilterConfig(templateBean);
                mTemplateLayout.setData(templateBean, false, ToolsHelper.getTemplateLayoutTagModel("filter", 1));
                IWorkerTemplateManager.getInstance().handleViewConfig(templateBean.getOriginalJsonString());
                handleBillStatusCacheData(templateBean);
                initEventManagerCenter();
                // Called after setData, because it looks up the period drop-downs that setData
                // creates.
                getAccountingPeriod();
                setFilterViewLeftText();
            }

            @Override
            public void getTemplateDataFail(String msg) {
                // On failure only the message is shown; no form fields are built.
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * view_items is a JSON array of rows, and each row is an array of item objects. Only items
     * that have both input_type and item_config, and whose config contains search_btn_conf, go to
     * parseSearchConfig. Any parse or cast error, such as a row that is not an array or a null
     * item, is caught and printed, and the items after it are not visited.
     */
    @Override
    protected void handlerSearchFilterConfig(TemplateBean templateBean) {
        if(templateBean == null){
            return;
        }
        String viewItem = templateBean.getView_items();
        if(TextUtils.isEmpty(viewItem)){
            return;
        }
        try{
            JSONArray viewItemJsonArray = JSON.parseArray(viewItem);
            int rowItemCount = viewItemJsonArray.size();
            for(int i=0;i<rowItemCount;i++){
                JSONArray rowItemJsonArray = viewItemJsonArray.getJSONArray(i);
                int itemCount = rowItemJsonArray.size();
                for(int j=0;j<itemCount;j++){
                    JSONObject itemViewJson = rowItemJsonArray.getJSONObject(j);
                    if(!itemViewJson.containsKey("input_type")){
                        continue;
                    }
                    if(!itemViewJson.containsKey("item_config")){
                        continue;
                    }
                    JSONObject itemConfig = itemViewJson.getJSONObject("item_config");
                    if(itemConfig.containsKey("search_btn_conf")){
                        parseSearchConfig(itemConfig);
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The request is sent when at least one of the start or end period fields is a drop-down. For
     * example, if the start field is a drop-down and the end field is missing, the request still
     * runs and only the start field receives options.
     */
    private void getAccountingPeriod(){
        final BaseFormView startView = mTemplateLayout.getToolsViewForItemKey("dvwnzj");
        final BaseFormView endView = mTemplateLayout.getToolsViewForItemKey("xerjge");
        if(!((startView != null && startView instanceof FromDropDownBoxView)
                || (endView != null && endView instanceof FromDropDownBoxView))) {
            return;
        }
        Map<String,Object> paramsMap = new HashMap<String,Object>();
        paramsMap.put("appoint_number",1);
        paramsMap.put("period_type", 0);
        // The company id comes from preferences and falls back to 0L when it is unset.
        paramsMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        NetworkLayerApi.getAccountingPeriodRange(paramsMap, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A null response leaves both drop-downs unchanged, while an empty array gives
                // them an empty option list.
                if(response == null){
                    return;
                }
                List<FormDropDownValueModel> result = parseJsonArray(response);
                if(result == null){
                    result = new ArrayList<>();
                }
                // Both drop-downs receive the same list instance, so the start and end fields
                // offer identical periods.
                if(startView != null && startView instanceof FromDropDownBoxView){
                    ((FromDropDownBoxView)startView).setCacheList(result);
                    ((FromDropDownBoxView)startView).setGetDataMethod("variable");
                }
                if(endView != null && endView instanceof FromDropDownBoxView){
                    ((FromDropDownBoxView)endView).setCacheList(result);
                    ((FromDropDownBoxView)endView).setGetDataMethod("variable");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Turns period entries into drop-down models. Each non-null object keeps its id. Its name is
     * either the given "name" or is built as year, tip_three, tip_one, period, tip_two. A missing
     * year or period appears as the text "null", because string concatenation turns a null into
     * that word. The original JSON object becomes the model's value object.
     */
    public List<FormDropDownValueModel> parseJsonArray(JSONArray jsonArray){
        List<FormDropDownValueModel> models = new ArrayList<>();
        if(CollectionUtils.isEmpty(jsonArray)){
            return models;
        }
        int sz = jsonArray.size();
        for(int i = 0;i < sz;i++) {
            // The model is created before the null check, but a null entry is skipped without
            // being added, so the result can be shorter than the input.
            FormDropDownValueModel valueModel = new FormDropDownValueModel();
            JSONObject itemJson = jsonArray.getJSONObject(i);
            if(itemJson == null) {
                continue;
            }
            if(itemJson.containsKey("id")){
                valueModel.setId(itemJson.getString("id"));
            }
            if(itemJson.containsKey("name")){
                valueModel.setName(itemJson.getString("name"));
            }else{
                String year = itemJson.containsKey("year") ? itemJson.getString("year") : null;
                String period = itemJson.containsKey("period") ? itemJson.getString("period") : null;
                String name = year + getString(R.string.base_voucher_period_tip_three)+getString(R.string.base_voucher_period_tip_one)
                        + period + getString(R.string.base_voucher_period_tip_two);
                valueModel.setName(name);
                // The built name is written back into the response object, so the value object
                // carries the same name as the displayed text.
                itemJson.put("name",name);
            }
            valueModel.setValueObject(itemJson);
            models.add(valueModel);
        }
        return models;
    }

    /**
     * Bill status options come from the template through parseBillStatusArr. They are applied only
     * when the list is non-empty and the bill_status_name field is a drop-down.
     */
    @Override
    protected void handleBillStatusCacheData(TemplateBean templateBean) {
        List<FormDropDownValueModel> cacheList = parseBillStatusArr(templateBean);
        if (CollectionUtils.isEmpty(cacheList)) {
            return;
        }
        BaseFormView billStatusNameView = mTemplateLayout.getToolsViewForDbFieldName("bill_status_name");
        if (billStatusNameView == null || !(billStatusNameView instanceof FromDropDownBoxView)) {
            return;
        }
        ((FromDropDownBoxView) billStatusNameView).setCacheList(cacheList);
    }

    /**
     * Each range field is relabelled as its start or end title resource followed by the field's
     * label resource. For example, the start period field becomes base_voucher_filter_start_title
     * plus base_voucher_filter_accounting_period.
     */
    private void setFilterViewLeftText(){
        BaseFormView startPeriodView = mTemplateLayout.getToolsViewForItemKey("dvwnzj");
        if(startPeriodView != null && startPeriodView instanceof FromDropDownBoxView){
            ((FromDropDownBoxView) startPeriodView).setLeftTitle(getString(R.string.base_voucher_filter_start_title)
            + getString(R.string.base_voucher_filter_accounting_period));
        }
        BaseFormView endPeriodView = mTemplateLayout.getToolsViewForItemKey("xerjge");
        if(endPeriodView != null && endPeriodView instanceof FromDropDownBoxView){
            ((FromDropDownBoxView) endPeriodView).setLeftTitle(getString(R.string.base_voucher_filter_end_title)
                    + getString(R.string.base_voucher_filter_accounting_period));
        }

        BaseFormView startSubjectView = mTemplateLayout.getToolsViewForItemKey("suwqwe");
        if(startSubjectView != null && startSubjectView instanceof FromDropDownBoxView){
            // The subject range fields are hidden but still relabelled.
            startSubjectView.setVisibility(View.GONE);
            ((FromDropDownBoxView) startSubjectView).setLeftTitle(getString(R.string.base_voucher_filter_start_title)
                    + getString(R.string.base_voucher_filter_subject_range));
        }
        BaseFormView endSubjectView = mTemplateLayout.getToolsViewForItemKey("aanxhu");
        if(endSubjectView != null && endSubjectView instanceof FromDropDownBoxView){
            endSubjectView.setVisibility(View.GONE);
            ((FromDropDownBoxView) endSubjectView).setLeftTitle(getString(R.string.base_voucher_filter_end_title)
                    + getString(R.string.base_voucher_filter_subject_range));
        }

        BaseFormView startAmountView = mTemplateLayout.getToolsViewForItemKey("grpxdb");
        // Number inputs get their title through the base style content layout, not through
        // setLeftTitle as the drop-downs do.
        if(startAmountView != null && startAmountView instanceof FormNumberInputView){
            ((FormNumberInputView) startAmountView).getBaseStyleContentLayout().setTitle(getString(R.string.base_voucher_filter_start_title)
                    + getString(R.string.base_voucher_filter_amount));
        }
        BaseFormView endAmountView = mTemplateLayout.getToolsViewForItemKey("bkjtwf");
        if(endAmountView != null && endAmountView instanceof FormNumberInputView){
            ((FormNumberInputView) endAmountView).getBaseStyleContentLayout().setTitle(getString(R.string.base_voucher_filter_end_title)
                    + getString(R.string.base_voucher_filter_amount));
        }

        BaseFormView startVoucherNumberView = mTemplateLayout.getToolsViewForItemKey("cxxkjn");
        if(startVoucherNumberView != null && startVoucherNumberView instanceof FormNumberInputView){
            ((FormNumberInputView) startVoucherNumberView).getBaseStyleContentLayout().setTitle(getString(R.string.base_voucher_filter_start_title)
                    + getString(R.string.base_voucher_filter_voucher_number));
        }
        BaseFormView endVoucherNumberView = mTemplateLayout.getToolsViewForItemKey("geoemf");
        if(endVoucherNumberView != null && endVoucherNumberView instanceof FormNumberInputView){
            ((FormNumberInputView) endVoucherNumberView).getBaseStyleContentLayout().setTitle(getString(R.string.base_voucher_filter_end_title)
                    + getString(R.string.base_voucher_filter_voucher_number));
        }
        // These two fields are hidden whatever their widget type, as long as they exist.
        BaseFormView sqpxxzView = mTemplateLayout.getToolsViewForItemKey("sqpxxz");
        if(sqpxxzView != null){
            sqpxxzView.setVisibility(View.GONE);
        }
        BaseFormView rmngpoView = mTemplateLayout.getToolsViewForItemKey("rmngpo");
        if(rmngpoView != null){
            rmngpoView.setVisibility(View.GONE);
        }
    }
}
