/*
 * Shows a picker template for a lookup view key and, when a widget in it signals batch selection,
 * opens ToolsErpBatchListActivity and closes itself. initData reads the selection options from the
 * Intent, passes canSelectData to the presenter and asks it for the template, which comes back
 * through initTemplateLayout. Batch selection arrives through either of two EventBus subscribers;
 * the activity registers in onCreate and unregisters in onDestroy. The result model, multi-select
 * flag, property params and target items are passed along to the next screen.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.CommonEventModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.FormErpBatchViewPresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.FromErpBatchViewInterface;
import com.jw.iworker.module.base.BaseHasDialogActivity;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FormErpBatchViewActivity extends BaseHasDialogActivity implements FromErpBatchViewInterface {

    public static final String CAN_SEKECT_DATA = "can_sekect_data";
    public static final String MULTI_SELECT = "multi_select";
    public static final String VIEW_TITLE = "view_title";
    private TemplateLayout erpPickerHintLayout;
    private FormErpBatchViewPresenter formClassificationViewPresenter;
    private String lookupViewKey;
    private String titleStr;
    private Map<String, Object> propertyParam;
    private boolean multiSelect;
    private List<String> canSelectData;
    private BackResultModel backResultModel;
    public final static String LOOKUP_ROOT_VIEW_KEY = "lookup_root_view_key";
    public final static String PROPERTY_PARAM = "property_param";
    public final static String TARGET_ITEM = "target_item";
    private String newTargetItems;

    @Override
    protected void initView() {
        erpPickerHintLayout = (TemplateLayout) findViewById(R.id.erp_picker_hint_view);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.FormClassificationViewActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.iworker_tools_class_fication_layout;
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The presenter must exist before canSelectData is handed to it. The template request goes out
     * as soon as a non-blank lookup key is read, before the result model, property params and
     * target items are read; those are only used when a jump happens. The serializable extras are
     * cast unchecked, to List<String> and Map<String, Object>.
     */
    @Override
    protected void initData() {
        formClassificationViewPresenter = new FormErpBatchViewPresenter(this, IWorkerTemplateManager.getInstance());
        Intent intent = getIntent();
        if (intent.hasExtra(MULTI_SELECT)) {
            multiSelect = intent.getBooleanExtra(MULTI_SELECT, false);
        }
        if (intent.hasExtra(CAN_SEKECT_DATA)) {
            canSelectData = (List<String>) intent.getSerializableExtra(CAN_SEKECT_DATA);
            formClassificationViewPresenter.setCanSelectData(canSelectData);
        }
        if (intent.hasExtra(LOOKUP_ROOT_VIEW_KEY)) {
            lookupViewKey = intent.getStringExtra(LOOKUP_ROOT_VIEW_KEY);
            if (StringUtils.isNotBlank(lookupViewKey)) {
                getLeftTemplateByViewkey();
            }
        }
        if (intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)) {
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
        if (intent.hasExtra(PROPERTY_PARAM)) {
            propertyParam = (Map<String, Object>) intent.getSerializableExtra(PROPERTY_PARAM);
        }
        if (intent.hasExtra(VIEW_TITLE)) {
            titleStr = intent.getStringExtra(VIEW_TITLE);
            setText(titleStr);
        }
        if (intent.hasExtra(TARGET_ITEM)) {
            newTargetItems = intent.getStringExtra(TARGET_ITEM);
        }
    }

    private void getLeftTemplateByViewkey() {
        formClassificationViewPresenter.getTemplateData(lookupViewKey);
    }

    /**
     * Only send-input type 13 triggers the jump; a null model or any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEventModel model) {
        if (model == null) {
            return;
        }
        if (model.getSendInputType() == 13) {
            //批量选择
            jumpToOtherActivity(model.getEntryString(), model.getName(), model.getFullChar());
        }
    }
    /**
     * Handles only event code 7, whose payload is cast to CommonEventModel, and then applies the
     * same type-13 check as the direct subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToolsEventBusModel model) {
        if (model != null) {
            if (model.getEventCode() == 7) {
                CommonEventModel eventModel= (CommonEventModel) model.getEventObject();
                if (eventModel.getSendInputType() == 13) {
                    jumpToOtherActivity(eventModel.getEntryString(), eventModel.getName(), eventModel.getFullChar());
                }
            }
        }
    }

    /**
     * Fills the picker layout with the presenter's item list, tagged "picker" with index 1.
     */
    @Override
    public void initTemplateLayout(List<TemplateViewItemBean> list) {
        erpPickerHintLayout.setItemDataAndTag(list, ToolsHelper.getTemplateLayoutTagModel("picker", 1), false, 0);
    }

    /**
     * The multi-select flag is always sent, false unless the Intent set it. Property params and
     * target items are added only when present. The picker finishes right after starting the list
     * with a fade, so it does not stay on the back stack.
     */
    @Override
    public void jumpToOtherActivity(String entryString, String name, String fullchar) {
        Intent intent = new Intent();
        intent.setClass(FormErpBatchViewActivity.this, ToolsErpBatchListActivity.class);
        intent.putExtra(ToolsErpBatchListActivity.PARAM_VIEW_NAME,name);
        intent.putExtra(ToolsErpBatchListActivity.PARAM_VIEW_KEY,entryString);
        intent.putExtra(ToolsErpBatchListActivity.PARAM_VIEW_FULLNAME, fullchar);
        intent.putExtra(ToolsErpBatchListActivity.RETURN_RESULT_MODEL, backResultModel);
        intent.putExtra(MULTI_SELECT, multiSelect);
        if (propertyParam != null) {
            intent.putExtra(PROPERTY_PARAM, (Serializable) propertyParam);
        }
        if (StringUtils.isNotBlank(newTargetItems)) {
            intent.putExtra(TARGET_ITEM, newTargetItems);
        }
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with EventBus so the two subscribers receive selection events;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These three interface callbacks do nothing here, so a network failure shows no message on
     * this screen.
     */
    @Override
    public void setTemplateTitle(String templateTitle) {

    }

    @Override
    public void networkFailure() {

    }

    @Override
    public void networkSuccessfully(JSONObject response) {

    }
}
