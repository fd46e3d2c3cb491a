/*
 * Builds a filter screen from a server template and hands the chosen filter to the result list.
 * Once the template loads, a "public" section and a type-specific section are laid out in two
 * TemplateLayouts. Changing the post_type field in the public section asks NewFilterHelper to swap
 * the type-specific section. A type passed in the launching intent is locked in after loading.
 * Submitting checks the keyword, then sends the helper's filter info as JSON to
 * NewFilterAllResultListActivity; curFilterType is the state that the value callback, the lock
 * step and the keyword check share.
 */
package com.jw.iworker.module.newFilter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsBaseActivity;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFilterActivity extends ToolsBaseActivity {
    public static final String CURRENT_FILTER_TYPE = "current_filter_type";
    protected TemplateLayout mTemplateLayout;
    private TemplateLayout mTemplatePubLayout;
    private NewFilterHelper filterHelper;
    /**
     * Set to true only after the template loads successfully, so the confirm button does nothing
     * before that or after a load failure.
     */
    private boolean canSubmit;
    /**
     * Starts as the ALL type, which is also the section built on load; it changes only when the
     * helper reports that a switch or lock succeeded.
     */
    private   String curFilterType =  NewFilterType.ALL.getPost_type();

    @Override
    protected int getActivityTag() {
        return R.integer.ToolsListFilterActivity;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.act_tools_list_filter;
    }

    @Override
    protected void initView() {
        mTemplatePubLayout = (TemplateLayout) findViewById(R.id.tools_filter_pub_template_layout);
        mTemplateLayout = (TemplateLayout) findViewById(R.id.tools_filter_template_layout);
        filterHelper = new NewFilterHelper();

    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setText("筛选");
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFilter();
            }
        });
        // Reacts only to post_type values that differ from the current type; if switchType returns
        // false, curFilterType keeps its old value so later comparisons and the keyword check
        // still match the section that is shown.
        mTemplatePubLayout.addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
            @Override
            public void onSetValue(BaseFormView view, String fieldName, String fieldValue) {
                if ("post_type".equals(fieldName)) {
                    if (!curFilterType.equals(fieldValue)) {
                       boolean result =  filterHelper.switchType(fieldValue, mTemplatePubLayout, mTemplateLayout);
                       if (result) {
                           curFilterType = fieldValue;
                       }
                    }
                }
            }
        });
    }

    private void submitFilter() {
        if (!canSubmit) {
            return;
        }

        // The helper holds the public layout only after setTemplateLayout has run in the load
        // callback; a null result skips the keyword check entirely.
        TemplateLayout pubLayout = filterHelper.getPubTemplateLayout();
        boolean postkeyNeedData = false;
        if (pubLayout != null) {
            BaseFormView baseFormView = pubLayout.getToolsViewForDbFieldName("post_keyword");
            if (baseFormView != null) {
                TemplateViewItemBean model = baseFormView.getFormWidgetModel();
                if (model != null) {
                    postkeyNeedData = model.isNeed_data();
                }
            }

            // The keyword is required only when its widget model says it needs data and the type
            // is ALL or POST; e.g. type ALL with need_data true and an empty value shows a toast
            // and stops.
            String postKeyVal = pubLayout.getToolsViewValForDbFieldName("post_keyword");
            //仅单纯文档有关键字/二者都有三种情况可输入筛选
            if ((NewFilterType.ALL.getPost_type().equals(curFilterType) ||
                    NewFilterType.POST.getPost_type().equals(curFilterType))
                    && postkeyNeedData && TextUtils.isEmpty(postKeyVal)) {
                ToastUtils.showShort("请输入关键字");
                return;
            }
        }

        // This JSON string becomes the "data" request parameter in the result list.
        JSONObject params = filterHelper.getFilterInfo();
        Intent intent = new Intent(this, NewFilterAllResultListActivity.class);
        intent.putExtra(NewFilterAllResultListActivity.FILTER_PARAMS, params.toJSONString());
        startActivity(intent);

    }

    /**
     * Returns false for null and for any value containing "全部" or "选择", e.g. "选择部门"; an empty
     * string contains neither and returns true.
     */
    private boolean checkValIsValid(String val) {
        boolean result = TextUtils.isEmpty(val);
        if (val != null) {
            result = val.contains("全部") ||
                    val.contains("选择");
        }

        return !result;
    }

    @Override
    protected void initData() {
        showLoadDialog("筛选模板加载中..");
        // The template is always fetched for the ALL type, whatever type the intent carries; the
        // requested type is applied later by handlePostDefaultFilterType.
        filterHelper.getNewFilterTemplateForNet(NewFilterType.ALL.getPost_type() ,new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean template) {
                List<TemplateViewItemBean> bottomItems = filterHelper.extractTemplate("public");
                // Tag numbers 1 and 2 tell the two layouts apart, and getTemplateLayoutMap keys
                // each layout by this tag model.
                TemplateLayoutTagModel model = ToolsHelper.getTemplateLayoutTagModel("filter", 1);
                mTemplatePubLayout.setItemDataAndTag(bottomItems, model, false, 0);

                //默认是全部模板
                List<TemplateViewItemBean> topItems = filterHelper.extractTemplate(curFilterType);
                TemplateLayoutTagModel tagModel = ToolsHelper.getTemplateLayoutTagModel("filter", 2);
                mTemplateLayout.setItemDataAndTag(topItems, tagModel, false, 0);
                // Items must be set on both layouts before defaults are dispatched and before the
                // helper receives the layouts.
                mTemplatePubLayout.dispatchDefault();
                mTemplateLayout.dispatchDefault();
                initEventManagerCenter();
                filterHelper.setTemplateLayout(mTemplatePubLayout, mTemplateLayout);
                // Runs after setTemplateLayout so that the helper already has both layouts when it
                // locks the type.
                handlePostDefaultFilterType();

                hideLoadDialog();
                canSubmit = true;
            }

            @Override
            public void getTemplateDataFail(String message) {
                // canSubmit stays false here, so confirming does nothing after a failed load.
                ToastUtils.showShort(message);
                hideLoadDialog();
            }
        });

    }

    private void handlePostDefaultFilterType() {
        // A missing or empty extra leaves the ALL type in place.
        String defaultType   = getIntent().getStringExtra(CURRENT_FILTER_TYPE);
        if (!TextUtils.isEmpty(defaultType)) {
            boolean result = filterHelper.lockFilterType(defaultType);
            if (result) {
                this.curFilterType = defaultType;
            }
        }
    }

    @Override
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        Map<TemplateLayoutTagModel, TemplateLayout> map = new HashMap<>();
        map.put(mTemplatePubLayout.getTagNumModel(), mTemplatePubLayout);
        map.put(mTemplateLayout.getTagNumModel(), mTemplateLayout);
        return map;
    }



    /**
     * Stores currentType under CURRENT_FILTER_TYPE; it is locked in once the template has loaded.
     */
    public static void goToFilterActivity(Context context, String currentType){
        Intent intent = new Intent(context , NewFilterActivity.class);
        intent.putExtra(CURRENT_FILTER_TYPE , currentType);
        context.startActivity(intent);
    }



}
