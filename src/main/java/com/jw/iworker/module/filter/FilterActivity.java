/*
 * Shows a filter form loaded from the server and opens a matching result list when it is
 * submitted. The intent extras give the filter key, an optional special key and title, and an
 * ArgsInfo carried on to the result screen. initData requests the filter template for the key and
 * company; the JSON response is parsed by FilterController into a FilterLayout placed in the
 * content frame. On submit, the chosen groups are adjusted in submitBefore, wrapped in a
 * FilterSubmitModel and sent to the result activity chosen by KeyToListClassMapping. For the home
 * key, that activity is chosen from the "app_type" group instead. The activity finishes once it
 * hands over to a result screen.
 */
package com.jw.iworker.module.filter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.filter.list.BaseResultListActivity;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.module.filter.view.FilterLayout;
import com.jw.iworker.module.filter.view.filterWidgets.CategoryMultiSelectFilterView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterActivity extends BaseActivity{
    private FrameLayout mFlContentContainer;
    private FilterController filterController;
    private String key;
    protected String specialKey;
    private MaterialDialog materialDialog;
    /**
     * Extra arguments passed through unchanged to the result activity.
     */
    private ArgsInfo args; //其他扩展参数

    @Override
    protected int getLayoutResId() {
        return R.layout.act_base_simple;
    }
    /**
     * Reads the extras needed later by initData and the submit handler, so it must run before
     * them.
     */
    protected void initView(){
        setLeftDefault();
        setText(getResources().getString(R.string.list_filter));
        mFlContentContainer = (FrameLayout) findViewById(R.id.main_container_fl);
        key = getIntent().getStringExtra(FilterConstans.FILTER_KEY);
        specialKey = getIntent().getStringExtra(FilterConstans.FILTER_SPECIAL_KEY);
        args = (ArgsInfo) getIntent().getSerializableExtra(FilterConstans.FILTER_ARGS);
    }
    protected void initData(){
        //请求筛选项
        Map<String,Object> args = new HashMap<>();
        args.put("key", key);
        // The company id comes from preferences, with 0 when it is not stored.
        args.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        materialDialog = PromptManager.showMaterialLoadView(this,getString(R.string.load_filter_template_tip));
        NetworkLayerApi.getListFilterInfo(args, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The loading dialog is hidden on success, on a null body and on error. A null
                // body or an error leaves the content frame empty.
                if(jsonObject != null){
                    initFilter(jsonObject);
                }
                PromptManager.hideMaterialLoadView(materialDialog);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                PromptManager.hideMaterialLoadView(materialDialog);
            }
        });
    }
    protected void initEvent(){}
    private void initFilter(JSONObject json) {
        //创建筛选器
        filterController = new FilterController(this, json.toJSONString());
        //绘制筛选UI
        FilterLayout filterLayout = filterController.getFilterLayout();
        if (filterLayout != null) {
            LinearLayout linearLayout = filterLayout.getFilterWidgetsContainer();
            // With a special key set, the first widget is locked when it is a category
            // multi-select. It is made unclickable and shows the special title, since submitBefore
            // then adds the template choice itself.
            if (linearLayout.getChildCount() > 0 && StringUtils.isNotBlank(specialKey)) {
                View view = linearLayout.getChildAt(0);
                if (view != null && view instanceof CategoryMultiSelectFilterView) {
                    ContentRelativeLayout relativeLayout = ((CategoryMultiSelectFilterView)view).getContentRl();
                    if (relativeLayout != null) {
                        relativeLayout.setClickable(false);
                        relativeLayout.setEnabled(false);
                        relativeLayout.setRightTextViewText(getIntent().getStringExtra(FilterConstans.FILTER_SPECIAL_TITLE_KEY));
                    }
                }
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mFlContentContainer.addView(filterLayout, layoutParams);
            filterLayout.setOnFilterActionListener(new FilterLayout.OnFilterActionListener() {
                @Override
                public void onFilterReset() {

                }
                @Override
                public void onFilterSubmit(List<FilterSubmitModel.SubmitItemModel> models) {
                    if (models == null)
                        return;
                    // submitBefore changes the list in place, so the submitted model already holds
                    // the added template group and the end-of-day time.
                    submitBefore(models);
                    final FilterSubmitModel submitModel = new FilterSubmitModel();
                    submitModel.setKey(key);
                    submitModel.setGroups(models);
                    // For the home key, the first "app_type" group that has values decides the
                    // result screen by its first value. If no group maps to a class, a toast is
                    // shown and the activity stays open.
                    if (key.equals(FilterConstans.FILTER_KEY_FOR_HOME)){
                        try{
                            for (FilterSubmitModel.SubmitItemModel filterModel : models){
                                if ("app_type".equals(filterModel.getGroup_key())){
                                    List list = filterModel.getValues();
                                    if (CollectionUtils.isNotEmpty(list)){
                                        Class clazz = KeyToListClassMapping.mapping(list.get(0).toString());
                                        if (null != clazz){
                                            Intent intent = new Intent(FilterActivity.this, clazz);
                                            intent.putExtra(BaseResultListActivity.FILTER_SUBMIT_MODEL_INFO, submitModel);
                                            intent.putExtra(FilterConstans.FILTER_ARGS, args);
                                            startActivity(intent);
                                            finish();
                                            return;
                                        }
                                    }
                                }
                            }
                            ToastUtils.showShort(getResources().getString(R.string.get_filter_error_message));
                        }catch (Resources.NotFoundException e){
                        }
                        return;
                    }
                    // Other keys map straight to a result activity. An unmapped key shows an error
                    // toast instead of navigating.
                    Class clazz = KeyToListClassMapping.mapping(key);
                    if (null != clazz) {
                        Intent intent = new Intent(FilterActivity.this, clazz);
                        intent.putExtra(BaseResultListActivity.FILTER_SUBMIT_MODEL_INFO, submitModel);
                        intent.putExtra(FilterConstans.FILTER_ARGS, args);
                        if (StringUtils.isNotBlank(specialKey)) {
                            intent.putExtra("result_title",
                                    getIntent().getStringExtra(FilterConstans.FILTER_SPECIAL_TITLE_KEY));
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.get_filter_error_message));
                    }
                }
                @Override
                public void onFilterError(String msg) {
                }
            });
        }
    }

    /**
     * Requires a mutable list, since a group may be added to it.
     */
    private void submitBefore(List<FilterSubmitModel.SubmitItemModel> models) {
        if (StringUtils.isNotBlank(specialKey)) {
            // With a special key, a "template_id" group of type category_multi_select is added.
            // Its value depends on which bill type the key matches, and the value list stays empty
            // when neither matches.
            FilterSubmitModel.SubmitItemModel submitItemModel = new FilterSubmitModel.SubmitItemModel();
            submitItemModel.setGroup_key("template_id");
            submitItemModel.setType("category_multi_select");
            List<String> value = new ArrayList<>();
            if (ErpCommonEnum.BillType.BILL_AFR.getObject_key().equals(specialKey)) {
                value.add("afr");
            } else if (ErpCommonEnum.BillType.BILL_FEEAPPLY.getObject_key().equals(specialKey)) {
                value.add("feeapply");
            }
            submitItemModel.setValues(value);
            models.add(submitItemModel);
        }

        // Only the first "end_date" group with a non-empty value list is changed: " 23:59:59" is
        // appended to its first value so the range runs to the end of that day.
        if (models != null && models.size() > 0) {
            for (FilterSubmitModel.SubmitItemModel model : models) {
                if ("end_date".equals(model.getGroup_key())) {
                    List<String> dates = model.getValues();
                    if (dates != null && dates.size() > 0) {
                        dates.set(0, dates.get(0) + " 23:59:59");
                        model.setValues(dates);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Neither launcher sets the special key or title extras, so the locked-category behaviour
     * needs an intent built elsewhere.
     */
    public static void goToFilterActivity(Context context, String key){
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra(FilterConstans.FILTER_KEY, key);
        context.startActivity(intent);
    }

    public static void goToFilterActivity(Context context, String key, ArgsInfo moreArgs){
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra(FilterConstans.FILTER_KEY, key);
        if (moreArgs != null)
            intent.putExtra(FilterConstans.FILTER_ARGS, moreArgs);
        context.startActivity(intent);
    }

    /**
     * Serializable so it can travel as an intent extra. The map's values must be serializable too
     * for the extra to be written.
     */
    public static class ArgsInfo implements Serializable{
        public Map<String, Object> getMap() {
            return map;
        }

        public void setMap(Map<String, Object> map) {
            this.map = map;
        }

        private Map<String, Object> map = new HashMap<>();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.FilterActivity;
    }
}
