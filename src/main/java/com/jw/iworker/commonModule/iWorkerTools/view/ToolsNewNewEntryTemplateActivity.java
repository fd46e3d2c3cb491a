/*
 * Lets the user edit a batch of selected goods one item at a time: a single item form sits in
 * templateViewLayout, while NewEntryHelper and the PagerViews widget track the pages, the current
 * page's tag model and the combined entry JSON. initEvent creates the helper through
 * initDataFresh, and initData then reads the intent extras, sets up the presenter, loads
 * select_data into the helper, builds an empty form and selects page 0. detailSelectData rebuilds
 * or fills storeToolsEntryItemView, the current form that most methods read, and header control
 * rules can hide, show, fill, disable or enable its fields. Confirming, or agreeing to save on
 * back, stores the helper's combined JSON in backResultModel and posts it on EventBus with event
 * code 2.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormBatchNumberView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.form.view.formWidgets.StoreToolsEntryItemView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsDBSetModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsEntryPresenter;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.PagerViews;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsEntryInterface;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 支持多选商品的模块
 */
public class ToolsNewNewEntryTemplateActivity extends ToolsBaseActivity implements ToolsEntryInterface {
    /**
     * Holds exactly one item form at a time; addTemplateLayout clears it before adding a new
     * StoreToolsEntryItemView.
     */
    public LinearLayout templateViewLayout;
    private LinearLayout templateBottomLayout;
    protected TextView addTemplateTv;
    protected ScrollView entryScrollContainer;
    /**
     * Views given to addSelectGoodsView are appended here, above the item form.
     */
    public LinearLayout customTopLayout;
    /**
     * Read from ToolsCacheTemplateHelp using view_key in initData.
     */
    protected String viewItemConfig;
    /**
     * Field templates for one item; when this is null or empty, addTemplateLayout builds no form.
     */
    protected List<TemplateViewItemBean> entryItemBeanList;
    /**
     * The current item form. It is replaced on each addTemplateLayout call and set to null when
     * detailSelectData gets null data.
     */
    protected StoreToolsEntryItemView storeToolsEntryItemView;
    /**
     * Taken from the customer_id header entry and passed to customer pickers by the pre-click
     * plugin; it stays 0 in only-show mode.
     */
    protected long memberId; //客户id
    /**
     * Header control rules applied to each new form by detailToolsItemValControlModel.
     */
    protected List<ToolsHeaderControlEntryModel> toolsHeaderControlEntryModels; //集中控制model
    /**
     * JSON array text of header fields, each with db_field_name and value, that is parsed for the
     * customer and store ids.
     */
    protected String headerSendData;
    /**
     * When true: no delete button, no save prompt on back, no header id parsing, and
     * getCurrentEntryData2 returns null.
     */
    protected boolean onlyShow;//此处是只看
    /**
     * Empty by default; getCurrentEntryData2 returns null while it is blank, and it is also passed
     * to the helper and the presenter.
     */
    protected String structure = "";//单据的结构
    protected boolean isShowAddBtn = true;//是否显示增加按钮
    protected boolean isShowDelBtn = true;//是否显示删除按钮
    protected BackResultModel backResultModel;
    protected ToolsEntryPresenter toolsEntryPresenter;
    protected long storeId; // 仓库id
    /**
     * Ids from filled items are added in detailSelectData overlay mode and removed again by
     * getCurrentEntryData2.
     */
    protected List<Long> entryIds = new ArrayList<>();//main_id
    /**
     * When true, changeEntryToTabsOperate removes the scroll padding and hides the delete button.
     */
    protected boolean isForTabs;
    /**
     * Owns the paging state; it is created in initDataFresh and must exist before initData runs.
     */
    protected NewEntryHelper newEntryHelper;
    private PagerViews mPageViews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the tag is already in place during base setup;
        // addTemplateLayout later passes it on through getEntryTag().
        setEntryTag(1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        customTopLayout = (LinearLayout) findViewById(R.id.custom_top_layout);
        templateViewLayout = (LinearLayout) findViewById(R.id.template_view_fill_layout);
        templateBottomLayout = (LinearLayout) findViewById(R.id.bottom_entry_template_layout);
        // The bottom bar is always shown; its single button is used as a delete button in
        // initEvent.
        templateBottomLayout.setVisibility(View.VISIBLE);
        addTemplateTv = (TextView) findViewById(R.id.add_new_tempalte_layout);
        entryScrollContainer = (ScrollView) findViewById(R.id.tools_entry_layout_scroll_container);
    }

    @Override
    public void setTemplateTitle(String title) {

    }

    /**
     * Shows the header container even when view is null, and returns it so a subclass can add more
     * views itself.
     */
    protected LinearLayout addHeaderView(View view) {
        LinearLayout entryHeaderView = (LinearLayout) findViewById(R.id.header_entry_template_layout);
        entryHeaderView.setVisibility(View.VISIBLE);
        if (view != null) {
            entryHeaderView.addView(view);
        }
        return entryHeaderView;
    }

    @Override
    public void onBackPressed() {

        // In only-show mode nothing can be saved, so back leaves at once.
        if (!this.onlyShow) {

            // The prompt appears only when the helper reports more than one page; with one page or
            // none, back leaves without posting anything.
            if (newEntryHelper.getTotalPage() > 1) {
                PromptManager.showSimpleSubmitDialog(this, getString(R.string.text_tip), "有选择的商品，是否保存？", new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // Same posting as the confirm button, except that onRightClick is not
                        // called first.
                        String json = newEntryHelper.getSumEntryData(structure);
                        backResultModel.setPostValues(json);
                        ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                        toolsEventBusModel.setEventCode(2);
                        toolsEventBusModel.setEventObject(backResultModel);
                        EventBus.getDefault().post(toolsEventBusModel);
                        // Calls the base back handling directly; calling this.onBackPressed would
                        // show the prompt again.
                        ToolsNewNewEntryTemplateActivity.super.onBackPressed();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        // Declining leaves without posting, so the caller keeps its previous
                        // values.
                        ToolsNewNewEntryTemplateActivity.super.onBackPressed();
                    }
                });
                return;
            }

        }

        super.onBackPressed();
    }


    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subclass hook, run before the entries are gathered, so it can change the forms
                // that feed getSumEntryData.
                onRightClick();
                String json = newEntryHelper.getSumEntryData(structure);
                backResultModel.setPostValues(json);
                ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                toolsEventBusModel.setEventCode(2);
                toolsEventBusModel.setEventObject(backResultModel);
                EventBus.getDefault().post(toolsEventBusModel);
                // The result goes back only through the EventBus post above; no activity result is
                // set.
                ToolsNewNewEntryTemplateActivity.this.finish();
            }
        });

        // The bottom button is relabelled as delete; it removes the page the helper has selected,
        // and each form's own delete control is hidden in addTemplateLayout.
        addTemplateTv.setText("删除");
        addTemplateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newEntryHelper.removeCurrent();
            }
        });

        // This callback is registered before newEntryHelper exists, but it only reads the helper
        // when it is called; initDataFresh then passes the helper itself to the same setter.
        toolsEventBusManagementCenter.setToolsMoreSelectTemplateJson(new ToolsEventBusManagementCenter.ToolsMoreSelectTemplateJson() {
            @Override
            public TemplateLayoutTagModel handleItemTemplagetJson(JSONObject itemJsonObject) {
                return newEntryHelper.getTemplateLayoutTagModel();
            }
        });


        mPageViews = (PagerViews) findViewById(R.id.widget_pager);
        // Creates newEntryHelper here, which initData needs because it calls setOnlyShow,
        // setSelectGoodsList and onItemClick on the helper.
        initDataFresh();
    }

    private void initDataFresh() {
        // structure must be read before the helper is created, because the helper receives it in
        // its constructor.
        if (getIntent().hasExtra("entry_structure")) {
            structure = getIntent().getStringExtra("entry_structure");
        }
        newEntryHelper = new NewEntryHelper(this, mPageViews, structure);
        // The helper takes on three roles: template JSON callback, array callback, and page click
        // listener.
        toolsEventBusManagementCenter.setToolsMoreSelectTemplateJson(newEntryHelper);
        toolsEventBusManagementCenter.setArrayCallBack(newEntryHelper);
        mPageViews.setOnPageItemClickListener(newEntryHelper);
    }


    @Override
    protected void initData() {
        templateViewLayout.removeAllViews();
        Intent intent = getIntent();
        if (intent.hasExtra("entry_is_allow_del")) {
            this.isShowDelBtn = intent.getBooleanExtra("entry_is_allow_del", true);
        }

        if (intent.hasExtra("only_show")) {
            this.onlyShow = intent.getBooleanExtra("only_show", false);
            // Only-show mode is passed to the helper only when the extra is present; otherwise the
            // helper keeps its own default.
            newEntryHelper.setOnlyShow(onlyShow);
        }

        if (intent.hasExtra("entry_is_allow_add")) {
            this.isShowAddBtn = intent.getBooleanExtra("entry_is_allow_add", true);
        }

        // The delete button hides in only-show mode or when adding is not allowed, even if
        // deleting is allowed.
        if (this.onlyShow || !this.isShowAddBtn) {
            addTemplateTv.setVisibility(View.GONE);
        }

        if (intent.hasExtra("entry_is_for_tabs")) {
            this.isForTabs = intent.getBooleanExtra("entry_is_for_tabs", false);
            // Called only when the extra exists, and it acts only if the value is true.
            changeEntryToTabsOperate();
        }

        if (intent.hasExtra("entry_name")) {
            setText(intent.getStringExtra("entry_name"));
        }


        if (intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)) {
            this.backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }

        if (intent.hasExtra("view_key")) {
            this.viewKey = intent.getStringExtra("view_key");
            // viewKey is also passed to the event center, so events it sends can be matched to
            // this screen.
            this.viewItemConfig = ToolsCacheTemplateHelp.getCacheSortTemplate(this.viewKey);
            toolsEventBusManagementCenter.setViewKey(viewKey);
        }

        if (intent.hasExtra("header_send_data")) {
            this.headerSendData = intent.getStringExtra("header_send_data");
        }

        if (intent.hasExtra("item_val_control_model")) {
            this.toolsHeaderControlEntryModels = (List<ToolsHeaderControlEntryModel>) intent.getSerializableExtra("item_val_control_model");
        }

        if (intent.hasExtra("entry_template_data")) {
            this.entryItemBeanList = (List<TemplateViewItemBean>) intent.getSerializableExtra("entry_template_data");
        }

        // Must come after header_send_data and entry_template_data are read, because the presenter
        // copies those fields when it is built.
        initEntryPresenter();

        if (intent.hasExtra("select_data")) {
            String selectStr = intent.getStringExtra("select_data");
            // A select_data string that does not parse is only logged, and the helper keeps no
            // selection.
            try {
                JSONArray jsonArray = JSONArray.parseArray(selectStr);
                newEntryHelper.setSelectGoodsList(jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!onlyShow) {
            // In only-show mode memberId and storeId stay 0, so the customer picker gets 0.
            getCustomerIdAndStoreId();
        }
        // Builds an empty form first; selecting page 0 next lets the helper fill it with the first
        // selected item.
        addTemplateLayout(true, true);
        newEntryHelper.onItemClick(0, null);
    }


    @Override
    public void addSelectGoodsView(final View view) {
        customTopLayout.addView(view);
    }

    /**
     * Empty hook, called by the confirm button before the entries are gathered.
     */
    protected void onRightClick() {


    }

    /**
     * The padding is cleared only when isForTabs is true; false leaves the layout as it is.
     */
    private void changeEntryToTabsOperate() {

        if (this.isForTabs) {
            entryScrollContainer.setPadding(0, 0, 0, 0);
            addTemplateTv.setVisibility(View.GONE);
        }
    }

    private void initEntryPresenter() {
        toolsEntryPresenter = new ToolsEntryPresenter(this, IWorkerTemplateManager.getInstance());
        this.toolsEntryPresenter.setStructure(this.structure);
        this.toolsEntryPresenter.setHeardSendData(this.headerSendData);
        this.toolsEntryPresenter.setTemplateViewItemBeans(entryItemBeanList);
    }


    /**
     * Maps the helper's current tag to the current form, and also passes the latest headerSendData
     * to the event center; a form must already exist.
     */
    @Override
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        Map<TemplateLayoutTagModel, TemplateLayout> templateLayoutMap = new HashMap<>();
        TemplateLayoutTagModel templateLayoutTagModel = newEntryHelper.getTemplateLayoutTagModel();
        TemplateLayout templateLayout = this.storeToolsEntryItemView.getTemplateLayout();
        templateLayoutMap.put(templateLayoutTagModel, templateLayout);

        toolsEventBusManagementCenter.setHeaderSendData(headerSendData);

        return templateLayoutMap;
    }

    /**
     * @param overlay 是否覆盖数据
     */
    public void detailSelectData(JSONObject data, boolean overlay) {
        // Three cases: null data clears the form and builds a blank one; overlay false builds a
        // new form and sends the item through its sku_name picker; overlay true fills the existing
        // form directly.
        if (data == null) {//不选中商品addTemplateLayout
            this.storeToolsEntryItemView = null;
            // The old form is dropped before the rebuild, so if entryItemBeanList is empty the
            // field stays null.
            addTemplateLayout(true, true);
        } else {
            if (!overlay) {
                this.addTemplateLayout(true, true);
                TemplateLayout templateLayout = this.storeToolsEntryItemView.getTemplateLayout();
                JSONArray jsonArray = new JSONArray();
                // The single item is wrapped in a one-element array because it is handed over as
                // the picker's list value.
                jsonArray.add(data);
                BaseFormView baseFormView = templateLayout.getToolsViewForDbFieldName("sku_name");
                if (baseFormView != null) {
                    BackResultModel backResultModel = baseFormView.getBackResultModel();
                    backResultModel.setPostListValue(jsonArray.toJSONString());
                    ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                    // Event code 9 carries the picker's result model with the new list value; if
                    // the form has no sku_name field, nothing is posted.
                    toolsEventBusModel.setEventCode(9);
                    toolsEventBusModel.setEventObject(backResultModel);
                    EventBus.getDefault().post(toolsEventBusModel);
                }

            } else {
                // Overlay mode needs an existing form from an earlier addTemplateLayout call.
                TemplateLayout templateLayout = this.storeToolsEntryItemView.getTemplateLayout();
                long m_id = 0L;
                if (data.containsKey("id")) {
                    String id = data.getString("id");
                    if (StringUtils.isNotBlank(id)) {
                        // A blank id leaves m_id at 0; text that is not numeric makes Long.valueOf
                        // throw here.
                        m_id = Long.valueOf(id);
                        entryIds.add(m_id);
                    }
                }
                // A free item (is_free equals 1) goes to the initIsFreeGoods hook and skips the
                // rest of the filling; its id has already been added to entryIds.
                if (data.containsKey("is_free") && data.getIntValue("is_free") == 1) {
                    this.initIsFreeGoods(data);
                    return;
                }

                this.storeToolsEntryItemView.setDataObject(data);
                this.storeToolsEntryItemView.setGoodsId(m_id); //设置主键如果存在话
                if (onlyShow) {
                    templateLayout.setTemplateObject(data);
                }

                // Example: sku_is_open_batch "1" gives batch true, and an expire of "2020-x" with
                // a manager flag of "0" still gives expire true, because a non-blank expire is
                // enough.
                boolean isOpenBatch = (data.containsKey("sku_is_open_batch") && "1".equals(data.getString("sku_is_open_batch")));
                boolean isOpenExpire = ("1".equals(data.getString("sku_is_open_expire_manager")) || (StringUtils.isNotBlank(data.getString("expire")))) ? true : false;
                ToolsEventBusManagementCenter.setScanPatchItemViewVisible(templateLayout, viewKey, isOpenBatch, isOpenExpire);

                List<BaseFormView> baseFormViews = templateLayout.getListBaseFormView();
                if (CollectionUtils.isNotEmpty(baseFormViews)) {
                    for (BaseFormView baseFormView : baseFormViews) {
                        // Every field is filled from data, and fields whose db name is missing
                        // from data are cleared.
                        this.initDetailView(baseFormView, data);
                    }
                }
                this.storeToolsEntryItemView.getTemplateLayout().getDataByIdView();
                // getDataByIdView and dispatchDefault run after filling, so they work on the
                // filled values, and the qty event below comes after the defaults.
                this.storeToolsEntryItemView.getTemplateLayout().dispatchDefault();
                BaseFormView baseFormView = this.storeToolsEntryItemView.getTemplateLayout().getToolsViewForDbFieldName("qty");
                if (baseFormView != null) {
                    if (data.containsKey("qty")) {
                        String qty = data.getString("qty");
                        // Example: qty "2.5" converts to 2.5 and posts an event with code 6 that
                        // sets qty on the current tag; "0" or "" posts nothing, and the field
                        // keeps whatever filling and defaults gave it.
                        if (StringUtils.isNotBlank(qty) && ErpNumberHelper.converDouble(qty) > 0) { //着实是有写数量
                            ToolsDBSetModel toolsDBSetModel = new ToolsDBSetModel();
                            ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                            toolsDBSetModel.setTagNumModel(newEntryHelper.getTemplateLayoutTagModel());
                            eventBusModel.setEventCode(6);
                            toolsDBSetModel.setDbFieldName("qty");
                            toolsDBSetModel.setValue(qty);
                            eventBusModel.setEventObject(toolsDBSetModel);
                            EventBus.getDefault().post(eventBusModel);
                        }
                    }
                }

            }
        }

    }

    /**
     * 初始化详情视图
     */
    protected void initDetailView(BaseFormView baseFormView, JSONObject pairs) {
        // Views without a widget model are left untouched.
        TemplateViewItemBean viewItemBean = baseFormView.getFormWidgetModel();
        if (viewItemBean != null) {
            // Clearing first means a reused form does not show the previous item's value for
            // fields the new data lacks.
            baseFormView.updateViewData("");
            String dbFieldName = viewItemBean.getDb_field_name();
            if (StringUtils.isNotBlank(dbFieldName) && pairs.containsKey(dbFieldName)) {
                String value = pairs.getString(dbFieldName);
                // A key that is present but holds a null value shows as an empty string.
                baseFormView.updateViewData(value != null ? value : "");
                // Only the sku_name field also gets the goods picture.
                if (dbFieldName.equals("sku_name")) {
                    this.detailEntryNoDbView(baseFormView, pairs);
                }

            }
            // Input type 127 is handed to detailBatchView, which casts the view to
            // FormBatchNumberView; views of this type must therefore be of that class.
            if (viewItemBean.getInput_type() == 127) {
                this.detailBatchView(baseFormView, pairs);
            }
        }
    }


    /**
     * 详情视图的处理页面信息的业务
     */
    protected void detailEntryNoDbView(BaseFormView baseFormView, JSONObject pairs) {
        // The picture is set only when sku_pic is present and the view is a goods picker;
        // otherwise nothing changes.
        if (pairs.containsKey("sku_pic")) {
            String goodsImgUrl = pairs.getString("sku_pic");
            if (baseFormView instanceof FormGoodPickerView) {
                FormGoodPickerView formGoodPickerView = (FormGoodPickerView) baseFormView;
                formGoodPickerView.setPicData(goodsImgUrl);
            }
        }
    }


    /**
     * 详情视图的处理批次信息的业务
     */
    protected void detailBatchView(BaseFormView baseFormView, JSONObject pairs) {
        // Without the sku_is_open_batch key the batch view is not changed at all, not even
        // switched off.
        if (pairs.containsKey("sku_is_open_batch")) {
            String isOpenBatPaarm = pairs.getString("sku_is_open_batch");
            boolean isOpenBatch = false;
            if (StringUtils.isNotBlank(isOpenBatPaarm)) {
                try {
                    // Example: "1" gives true and "0" gives false; "true" cannot be read as an
                    // int, so the fallback Boolean.valueOf gives true, and any other text gives
                    // false.
                    isOpenBatch = Integer.parseInt(isOpenBatPaarm) == 1 ? true : false;
                } catch (Exception e) {
                    isOpenBatch = Boolean.valueOf(isOpenBatPaarm);
                }
            }
            long batchNumberId = 0;
            if (pairs.containsKey("sku_batch_number_rule_id")) {
                String batchNumberIdStr = pairs.getString("sku_batch_number_rule_id");
                if (StringUtils.isNotBlank(batchNumberIdStr)) {
                    // A blank rule id keeps 0; non-numeric text throws here, and the exception is
                    // not caught.
                    batchNumberId = Long.parseLong(batchNumberIdStr);
                }
            }
            FormBatchNumberView formBatchNumberView = (FormBatchNumberView) baseFormView;
            formBatchNumberView.setIsOpenBatch(isOpenBatch, batchNumberId);
        }
    }

    /**
     * 添加一个新的模版视图
     *
     * @param isNeedDefaultSet
     * @param hashControl      此方法是对模板视图回填或者模板视图变化时去做集中控制，所以不是对详情页去做的处理所有对于一些是否显示字段，易失焦点字段外部去控制
     */
    protected void addTemplateLayout(final boolean hashControl, final boolean isNeedDefaultSet) {
        // Clearing first keeps at most one item form on screen.
        this.templateViewLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(entryItemBeanList)) {
            // The new form is tagged with the helper's current page tag, so events sent for that
            // tag reach this form.
            TemplateLayoutTagModel templateLayoutTagModel = newEntryHelper.getTemplateLayoutTagModel();
            this.storeToolsEntryItemView = new StoreToolsEntryItemView(ToolsNewNewEntryTemplateActivity.this, onlyShow, isForTabs, isShowDelBtn);
            final TemplateLayout templateLayout = this.storeToolsEntryItemView.getTemplateLayout();
            templateLayout.setTempalteViewKey(viewKey);
            templateLayout.setPreClickPlugin(new IToolsViewPreClickPlugin() {
                @Override
                public boolean onClickAndIsIntercept(BaseFormView baseFormView) {
                    TemplateViewItemBean viewItemBean = baseFormView.getFormWidgetModel();
                    // Before the click, customer-bound goods pickers (input type 16 with object
                    // key bill_order_customer) get the current memberId; returning false lets the
                    // click carry on.
                    if (baseFormView.getBackResultModel().getInput_type() == 16 && "bill_order_customer".equals(viewItemBean.getObject_key())) {
                        ((FormGoodPickerView) baseFormView).setMemberId(memberId);
                    }

                    return false;
                }
            });
            // The form gets headerSendData as it is at build time; later updateHeaderData calls
            // reach only forms built afterwards.
            templateLayout.setHeaderSendData(this.headerSendData);

            this.storeToolsEntryItemView.setTemplateValue(entryItemBeanList, templateLayoutTagModel, getEntryTag());
            TextView deleteCl = storeToolsEntryItemView.getmDeleteCl();
            if (deleteCl != null) {
                // Each form's own delete control is hidden, because deleting goes through
                // addTemplateTv.
                deleteCl.setVisibility(View.GONE);
            }
            // Subclass hook, run after the form is filled with templates but before it is
            // attached.
            this.addTemplateLayoutBefore(this.storeToolsEntryItemView);
            this.templateViewLayout.addView(this.storeToolsEntryItemView);
            initEventManagerCenter();
            if (isNeedDefaultSet) {
                // Defaults are set before the header control rules, so a fill rule (action 2 or 9)
                // can override a default.
                this.storeToolsEntryItemView.getTemplateLayout().dispatchDefault(); //如果是新增一个模块，做默认处理
            }
            if (hashControl) {
                this.detailToolsItemValControlModel(this.storeToolsEntryItemView, templateLayoutTagModel);
            }
        }
    }


    protected void onTemplatedeleteAction() {
    }

    protected void onTemplateAddAction() {

    }


    protected void addTemplateLayoutBefore(StoreToolsEntryItemView storeToolsEntryItemView) {

    }


    @Override
    protected int getActivityTag() {
        return R.integer.EntryTemplateActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.iworker_tools_entry_template_layout;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    protected void initIsFreeGoods(JSONObject data) {

    }

    /**
     * Applies every header rule group in list order to the given form; with no rules, the form
     * keeps its template state.
     */
    protected void detailToolsItemValControlModel(StoreToolsEntryItemView storeToolsEntryItemView, TemplateLayoutTagModel templateLayoutTagModel) {
        if (CollectionUtils.isNotEmpty(toolsHeaderControlEntryModels)) {
            for (ToolsHeaderControlEntryModel toolsHeaderControlModel : toolsHeaderControlEntryModels) {
                List<ToolsItemValControlModel> toolsItemValControlModels = toolsHeaderControlModel.getToolsItemValControlModels();
                dealWithControlModels(toolsItemValControlModels, storeToolsEntryItemView, templateLayoutTagModel);
            }
        }

    }


    private void dealWithControlModels(List<ToolsItemValControlModel> toolsItemValControlModels, StoreToolsEntryItemView storeToolsEntryItemView, TemplateLayoutTagModel templateLayoutTagModel) {


        if (CollectionUtils.isNotEmpty(toolsItemValControlModels)) {
            for (ToolsItemValControlModel toolsItemValControlModel : toolsItemValControlModels) {
                String itemKeys = toolsItemValControlModel.getItem_key();
                if (StringUtils.isNotBlank(itemKeys)) {
                    List<String> keyList = StringUtils.converStrToList(itemKeys);
                    for (String itemKey : keyList) {
                        // Fields are looked up by item key within the given tag, and keys with no
                        // matching view are skipped.
                        BaseFormView baseFormView = storeToolsEntryItemView.getTemplateLayout().getToolsViewForItemKey(templateLayoutTagModel, itemKey);
                        int action = toolsItemValControlModel.getAction();
                        if (baseFormView != null) {
                            // Action codes: 0 hides, 1 shows, 2 or 9 fills data, 3 disables, 4
                            // enables; other codes do nothing.
                            if (action == 0) {
                                baseFormView.setVisibility(View.GONE);
                            } else if (action == 1) {
                                if (baseFormView instanceof FormBatchNumberView) {
                                    // Batch number fields are never forced visible here; their
                                    // visibility is left to the batch settings in
                                    // detailSelectData.
                                    continue;
                                } else {
                                    baseFormView.setVisibility(View.VISIBLE);
                                }

                            } else if (action == 2 || action == 9) {
                                Object dataObj = toolsItemValControlModel.getValuesObject();
                                try {
                                    // Any exception from the wrapped fill, including a failed cast
                                    // or JSON that does not parse, falls back to putting the raw
                                    // string into this field.
                                    wrapDataHandle(baseFormView,String.valueOf(dataObj));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    baseFormView.setViewData(String.valueOf(dataObj));
                                }
                            } else if (action == 3) {//不可编辑
                                baseFormView.setEnabledBySelf(false);
                            } else if (action == 4) {
                                baseFormView.setEnabledBySelf(true);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Copies parts of a JSON value into other fields: for each tab key in the field's
     * data_property, the object under that key in jsonStr is read, and the entries under
     * wrap_data_property and new_target_items in item_config map source names to target item keys.
     */
    private void wrapDataHandle(BaseFormView baseFormView, String jsonStr) {
        JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonStr);
        JSONObject item_config =  JSONParseUtils.getJsonObj((JSONObject)JSON.parse(baseFormView.getFormWidgetModel().getItem_config()),new String[]{"wrap_data_property","new_target_items"});
        // Without a target mapping, a missing data_property, or a tabs array, the method returns
        // quietly and no field changes.
        if(item_config == null){
            return;
        }
        String data_property = baseFormView.getFormWidgetModel().getData_property();
        if (TextUtils.isEmpty(data_property)){
            return;
        }
        JSONObject data_propertyJson = ((JSONObject) JSON.parse(data_property));
        if (data_propertyJson.size() == 0){
            return;
        }

        if (!data_propertyJson.containsKey("tabs")){
            return;
        }
        JSONArray tab = data_propertyJson.getJSONArray("tabs");
        if(tab==null||tab.size()<=0){
            return;
        }
        for (int i = 0; i < tab.size(); i++) {
            String key = tab.getString(i);
            if (jsonObject.containsKey(key)){
                JSONObject jo = jsonObject.getJSONObject(key);
                Set<Map.Entry<String, Object>> entryset = item_config.entrySet();
                Iterator<Map.Entry<String, Object>> setItor = entryset.iterator();
                while (setItor.hasNext()) {
                    Map.Entry<String, Object> entry = setItor.next();
                    // Each mapping value must be a JSON object whose values are strings; any other
                    // type throws ClassCastException, which the caller catches.
                    JSONObject value = (JSONObject) entry.getValue();
                    Set<Map.Entry<String, Object>> eset = value.entrySet();
                    Iterator<Map.Entry<String, Object>> sItor = eset.iterator();
                    while (sItor.hasNext()){
                        Map.Entry<String, Object> e = sItor.next();
                        String name =  e.getKey();
                        String id = (String) e.getValue();
                        String text = jo.getString(name);
                        // Example: tabs ["a"], jsonStr {"a":{"name":"X"}} and mapping
                        // {"g":{"name":"k1"}} put "X" into the field with item key k1; names
                        // missing from the tab object are skipped.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id) && text != null){
                            BaseFormView baseFormNewView = baseFormView.getTemplateLayout().getToolsViewForItemKey(id);
                            if (baseFormNewView != null){
                                baseFormNewView.setViewData(text);
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Gives the current form as one entry object, or null if there is no form, if structure is
     * blank, in only-show mode, or if sku_id is blank or 0.
     */
    public JSONObject getCurrentEntryData2() {
        if (onlyShow) {
            //只看模式不需要添加已经编辑完成的记录
            return null;
        }

        if (StringUtils.isNotBlank(structure)) {
            JSONObject data = null;

            if (this.storeToolsEntryItemView == null) {
                return null;
            }

            data = new JSONObject();
            data.put("is_type_old_good_model", true);
            BaseFormView baseFormView = this.storeToolsEntryItemView.getTemplateLayout().getToolsViewForDbFieldName("sku_id");
            if (baseFormView != null) {
                String goodsIdParam = baseFormView.getBackResultModel().getValues();
                // A non-numeric sku_id makes parseLong throw here, and the exception is not
                // caught.
                if (StringUtils.isBlank(goodsIdParam) || Long.parseLong(goodsIdParam) == 0) {
                    return null; //商品为空的时候，直接无视此记录
                }
            }

            long goodsId = this.storeToolsEntryItemView.getGoodsId();
            if (goodsId > 0) {
                data.put("id", goodsId); //如果存在id，需要主动添加
            }

            // goodsId is boxed to Long, so remove(Object) runs and removes it by value, not by
            // index.
            if (entryIds.size() > 0 && entryIds.contains(goodsId)) {
                entryIds.remove(goodsId);
            }

            JSONObject goodsJson = this.storeToolsEntryItemView.getDataObject();
            if (goodsJson != null) {
                // When the form holds a data object, that object replaces data, so the flag and id
                // put above are dropped unless it already has them.
                data = goodsJson;
            }
            List<BackResultModel> backResultModels = this.storeToolsEntryItemView.getTemplateLayout().getReturnResultModel().getData();
            // Form values are laid over the base object; for example, a form qty of "3" replaces
            // the qty taken from the goods data.
            for (BackResultModel backResultModel : backResultModels) {
                String dbFieldName = backResultModel.getDb_field_name();
                String value = backResultModel.getValues();
                //先去除字段名为空的记录
                //再去除id为0的记录

                if (dbFieldName != null && !"".equals(dbFieldName)) {
                    // An id of "0" is skipped so it cannot overwrite a real id in the base object;
                    // empty field names are also skipped.
                    if (dbFieldName.equals("id") && StringUtils.isNotBlank(value) && Long.parseLong(value) == 0) {
                        continue;
                    }
                    data.put(dbFieldName, value);
                }
            }
            return data;
        }

        return null;
    }


    @Override
    public void networkFailure() {

    }

    @Override
    public void networkSuccessfully(JSONObject data) {


    }

    /**
     * Scans every header entry; customer_id sets memberId and store_id sets storeId, and if a key
     * appears more than once, the later entry wins.
     */
    protected void getCustomerIdAndStoreId() {
        if (StringUtils.isNotBlank(headerSendData)) {
            JSONArray jsonArray = JSON.parseArray(headerSendData);
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String key = jsonObject.getString("db_field_name");
                if (StringUtils.isNotBlank(key) && key.equals("customer_id")) {
                    try {
                        // A value that cannot be converted to a long throws here, and the catch
                        // resets the id to 0.
                        this.memberId = jsonObject.getLongValue("value");
                    } catch (Exception e) {
                        this.memberId = 0;
                    }
                } else if (StringUtils.isNotBlank(key) && key.equals("store_id")) {
                    try {
                        this.storeId = jsonObject.getLongValue("value");
                    } catch (Exception e) {
                        this.storeId = 0;
                    }
                }
            }
        }
    }


    /**
     * Requires a form to have been built by addTemplateLayout.
     */
    public TemplateLayout getTemplateLayout() {
        return this.storeToolsEntryItemView.getTemplateLayout();
    }

    /**
     * Only the field is updated; the current form and presenter keep the old value until a new
     * form is built or getTemplateLayoutMap runs.
     */
    public void updateHeaderData(String headerData) {
        this.headerSendData = headerData;
    }

}
