/*
 * Builds a vertical form out of template item beans, then serves as the lookup, validation and
 * save layer over the widgets it created. setData lays out rows of widgets with spacers between
 * them, while setItemDataAndTag adds widgets flat for one tagged structure. Both pass each bean
 * through initTempalteView, which wires plugins, request codes and entry-title clicks onto the new
 * widget. Every widget built is kept in mFormViews in layout order, and every key, field-name and
 * tag lookup, value collection and change propagation scans that list. Defaults are gathered while
 * building and applied only when dispatchDefault is called afterwards; getReturnResultModel and
 * getSaveData turn widget values into the JSON sent for saving.
 */
package com.jw.iworker.commonModule.form.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.CostAuthModel;
import com.jw.iworker.commonModule.form.model.DefaultDataModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDetailSingleView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormFileSelectView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormTreeDropBoxView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormUpImageView;
import com.jw.iworker.commonModule.form.view.formWidgets.FromDropDownBoxView;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewAddBeforePlugin;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The children of this vertical layout can be widgets added directly, per-row wrapper layouts
 * holding widgets, or plain grey spacer views; only the widgets are tracked in mFormViews.
 */
public class TemplateLayout extends LinearLayout {
    /**
     * Holds every widget built by setData or setItemDataAndTag, entry sum widgets included, in the
     * order they were added. It is public and is also returned by getListBaseFormView.
     */
    public List<BaseFormView> mFormViews = new ArrayList<>();
    /**
     * tag记录，布局的标记，标记在顶层Template
     */
    private TemplateLayoutTagModel tagNumModel;
    /**
     * Applied to each widget as initTempalteView creates it, so it must be set before building;
     * widgets that already exist are not updated.
     */
    private IToolsViewPreClickPlugin preClickPlugin;
    /**
     * Invoked once for each created widget, with its bean, before the caller adds the widget to a
     * layout.
     */
    private IToolsViewAddBeforePlugin preAddBeforePlugin;
    private JSONObject templateObject;
    /**
     * Entry title widgets are appended here by formSpecialHandling when they are created;
     * removeAllChildView leaves this list as it is.
     */
    private List<FormEntryTitleView> formEntryTitleViews = new ArrayList<>();
    /*** 最底层的tag */
    private LinearLayout bottomLayoutTag;
    /**
     * The one shared attachment view, created by initTempalteView for the first visible type-116
     * file selector while bottomLayoutTag is set. hasImageAndFile, isLoadingUp and
     * setEditImageAndFile check it for null; getImageAndFile does not, so callers check
     * hasImageAndFile first.
     */
    private ToolsFileAndImageView andImageView;
    /**
     * Keyed by db_field_name and read by setData to pre-fill matching widgets through
     * updateViewData, so it must be set before setData runs.
     */
    private JSONObject otherParam;
    private ToolsSetValueCallbackPlugin setValueCallbackPlugin;
    /**
     * JSON array text of objects carrying item_key and value. getToolsViewValForItemKey parses it
     * on each call as a fallback when no widget matches.
     */
    private String headerSendData;
    private JSONObject dataJson;

    /**
     * Filled by getNeedDispatchDefault while building and replayed by dispatchDefault. Nothing
     * checks for duplicates, so a widget that meets both rules is dispatched twice.
     */
    private List<BaseFormView> dispatchDefaultS = new ArrayList<>();
    /*** 当前模板key */
    private String tempalteViewKey;
    /**
     * Created lazily by setToDoDecimal, so getToDoDecimal returns null until the first put; a
     * repeated key replaces the earlier widget.
     */
    private  Map<String ,BaseFormView> toDoDecimalMap;
    /*** 传头部用 */
    private Map<String, ToolsHeaderControlEntryModel> toolsHeardControlEntryModelMap;

    /**
     * Parsed from the bean's default data at the start of setData. setItemDataAndTag does not
     * refresh it, so there it holds whatever the last setData left, or null if setData never ran.
     */
    private DefaultDataModel defaultDataModel;
    private String companyTypeTitle;

    public String getCompanyTypeTitle() {
        return companyTypeTitle;
    }

    public void setCompanyTypeTitle(String companyTypeTitle) {
        this.companyTypeTitle = companyTypeTitle;
    }

    public TemplateLayout(Context context) {
        super(context);
        init();
    }

    public TemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so rows and widgets always stack from top to bottom.
     */
    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Adds one widget per bean straight into this layout, with no row wrappers or spacers. The
     * model must be non-null, because its structure is read for each widget; entryTag is passed to
     * every widget built.
     */
    public void setItemDataAndTag(List<TemplateViewItemBean> listBeans, TemplateLayoutTagModel model, boolean isEidt, int entryTag) {
        CostAuthModel authModel = null;
        // The cost-visibility rules come only from the first bean's view key. For an empty list
        // they stay null, and no widget is hidden.
        if (CollectionUtils.isNotEmpty(listBeans)) {
            String costAuth = TemplateBeanHelper.getInfoMessage(listBeans.get(0).getView_key(), "info.cost_auth");
            authModel = CostAuthModel.getCostAuth(costAuth);
        }
        if (listBeans != null) {
            // Only the tracking list is reset here. Child views added by an earlier call stay in
            // place, whereas removeAllChildView resets both.
            mFormViews.clear();
            for (TemplateViewItemBean bean : listBeans) {
                BaseFormView baseFormView = initTempalteView(bean, isEidt);
                if (baseFormView != null) {
                    // Each widget sets the layout tag to the same model, so after the loop
                    // getTagNumModel returns that model, provided at least one widget was built.
                    setTagNumModel(model);
                    baseFormView.setData(bean, model);
                    baseFormView.setEntryTag(entryTag);
                    // Two separate hiding rules apply: a field rule keyed by structure and
                    // db_field_name, and a selection rule keyed by view key and item key. Failing
                    // either one marks the widget permanently gone.
                    if (authModel != null && !authModel.isShowView(model.getStructure(), bean.getDb_field_name())) {
                        baseFormView.setForeverGone(true);
                    }
                    if(authModel != null && !authModel.showSelectView(bean.getView_key() , bean.getItem_key() , authModel.isVisibilityByOne() ,authModel .isVisibilityByFore() )){
                        baseFormView.setForeverGone(true);
                    }
                    addView(baseFormView);
                    mFormViews.add(baseFormView);
                    // Here default collection runs after the widget has its data, and it uses the
                    // layout's current defaultDataModel.
                    getNeedDispatchDefault(baseFormView ,bean , model.getStructure());
                }
            }
            // Hides the separator under the last visible widget, so the block ends without a
            // trailing line.
            setLastBottomLineGone(this);
        }
    }
    
    /**
     * Builds the whole template. view_items is parsed into rows of columns, each row becomes a
     * white vertical LinearLayout of widgets, and a 20dp grey spacer goes between rows that hold a
     * visible widget. Cost rules come from the bean's info, and defaults come from its default
     * data.
     */
    public void setData(TemplateBean beans, boolean isEidt, TemplateLayoutTagModel model) {
        if (beans != null) {
            CostAuthModel authModel = CostAuthModel.getCostAuthFromInfo(beans.getInfo());
            defaultDataModel = DefaultDataModel.parseDefaultData(beans.getDefault_data());
            mFormViews.clear();
            String view_items = beans.getView_items();
            // The template view key is stored so later calls can read it, and it is stamped onto
            // entry beans below.
            tempalteViewKey = beans.getView_key();
            String object_key = beans.getObject_key();
            List<List<TemplateViewItemBean>> listBeans = null;
            if (StringUtils.isNotBlank(view_items)) {
                listBeans = TemplateBeanHelper.getTemplateViewForNet(view_items);
            }
            if (!CollectionUtils.isEmpty(listBeans)) {
                int row = listBeans.size();
                for (int i = 0; i < row; i++) {
                    boolean hasFormView = false;
                    List<View> tempList = new ArrayList<>();
                    List<TemplateViewItemBean> itemBeanList = listBeans.get(i);
                    // A null row stops building at once: earlier rows stay added, and later rows
                    // are skipped.
                    if (itemBeanList == null) {
                        return;
                    }
                    int column = itemBeanList.size();
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    layout.setBackgroundResource(R.drawable.tools_entry_layout_white_back);
                    layout.setOrientation(VERTICAL);
                    for (int f = 0; f < column; f++) {
                        BaseFormView baseFormView;
                        TemplateViewItemBean template = itemBeanList.get(f);
                        boolean isEntry = false;
                        // Widgets of input type 65 are cast to FormEntryTitleView further down.
                        // They receive the template's view key and object key before creation, so
                        // the entry widget is built with them.
                        if (template.getInput_type() == 65) {
                            isEntry = true;
                            template.setView_key(tempalteViewKey);
                            template.setObject_key(object_key);
                            baseFormView = initTempalteView(template, isEidt);
                        } else {
                            baseFormView = initTempalteView(template, isEidt);
                        }
                        if (baseFormView != null) {
                            // Here default collection runs before the widget receives its data,
                            // and it uses the defaultDataModel parsed above.
                            getNeedDispatchDefault(baseFormView, template, model.getStructure());
                            boolean isDebugAll = (Boolean) PreferencesUtils.getPreferenceValue("is_tools_debug_show_all_WIDGET", false);
                            boolean isVisibility = template.is_visible();
                            // tempList counts only visible items; it decides whether this row gets
                            // a spacer after it.
                            if (isVisibility) {
                                tempList.add(baseFormView);
                            }
                            baseFormView.setData(template, model);
                            if (!authModel.isShowView(model.getStructure(), template.getDb_field_name())) {
                                baseFormView.setForeverGone(true);
                            }
                            if(!authModel.showSelectView(template.getView_key() , template.getItem_key() , authModel.isVisibilityByOne() ,authModel .isVisibilityByFore() )){
                                baseFormView.setForeverGone(true);
                            }
                            String dbField = template.getDb_field_name();
                            // Values supplied from outside override the widget's data by
                            // db_field_name. For example, otherParam {"qty":"3"} fills the widget
                            // whose field is qty with "3".
                            if (CollectionUtils.isNotEmpty(otherParam)) {
                                if (otherParam.containsKey(dbField)) {
                                    baseFormView.updateViewData(otherParam.getString(dbField));
                                }
                            }
                            /**对明细行下的汇总添加，进行个性话处理*/
                            Map<String, BaseFormView> sumsMaps = null;
                            Map<String, TemplateViewItemBean> sumList = null;
                            // Sum-column widgets are built from the entry title's sum map and
                            // registered on the title through setSumView. They skip the default
                            // collection and cost rules applied to ordinary widgets.
                            if (isEntry) {
                                FormEntryTitleView formEntryTitleView = (FormEntryTitleView) baseFormView;
                                sumList = formEntryTitleView.getSumColList();
                                sumsMaps = addSumColView(sumList, tempalteViewKey, object_key, isEidt, model);
                                formEntryTitleView.setSumView(sumsMaps);
                            }
                            layout.addView(baseFormView);
                            mFormViews.add(baseFormView);
                            // Sum-column views go directly after their entry title, both in the
                            // row and in mFormViews. Visible ones are also counted in tempList, so a
                            // row holding only visible sums still gets a spacer.
                            if (sumsMaps != null) {
                                for (Map.Entry<String, BaseFormView> sumEntry : sumsMaps.entrySet()) {
                                    BaseFormView view = sumEntry.getValue();
                                    layout.addView(view);
                                    mFormViews.add(view);
                                    if (sumList.get(sumEntry.getKey()).is_visible()) {
                                        tempList.add(view);
                                    }
                                }
                            }
                            hasFormView = true;
                        }
                    }
                    // Only this row's layout is passed, so just the last visible widget inside the
                    // row loses its bottom line.
                    setLastBottomLineGone(layout);
                    addView(layout);
                    // A spacer is added only when the row has a visible item and is not the last
                    // row. Three rows with visible items get two spacers, and a row holding only
                    // hidden items gets none after it.
                    if (tempList.size() > 0 && hasFormView && i != (row - 1)) {
                        View viewLint = new View(getContext());
                        LinearLayout.LayoutParams layoutLint = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(20));
                        viewLint.setLayoutParams(layoutLint);
                        viewLint.setBackgroundColor(Color.parseColor("#f5f5f5"));
                        addView(viewLint);
                    }

                }
                }
            }
        }

    /**
     * Walks the children from last to first. The first visible BaseFormView found has its bottom
     * line hidden, and that ends the scan at this level. A nested LinearLayout or FrameLayout that
     * is not a form widget is searched on its own, after which the outer scan carries on past it.
     * Hidden widgets are skipped without being searched. For example, a row [A visible, B gone]
     * hides A's line.
     */
    public static void setLastBottomLineGone(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = childCount - 1; i >= 0; i--) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof BaseFormView) {
                if (view.getVisibility() == View.VISIBLE) {
                    ((BaseFormView) view).setBottomLineVisible(false);
                    return;
                }
            } else if (view instanceof LinearLayout || view instanceof FrameLayout) {
                setLastBottomLineGone((ViewGroup) view);
            }
        }
    }

    /**
     * For each sum column, builds a synthetic bean of type 14 in the "header" structure, named
     * after the column and with item_key "header" plus the key; key "amount" gives "headeramount".
     * Returns a LinkedHashMap in the source map's iteration order, or null for a null or empty
     * map.
     */
    private Map<String, BaseFormView> addSumColView(Map<String, TemplateViewItemBean> listColMap, String view_key, String object_key, boolean isEditable, TemplateLayoutTagModel model) {
        if (listColMap != null && listColMap.size() > 0) {
            Map<String, BaseFormView> stringEntryTitleViewMap = new LinkedHashMap<>();
            Set<String> keys = listColMap.keySet();
            for (String key : keys) {
                TemplateViewItemBean bean = listColMap.get(key);
                TemplateViewItemBean itemBean = new TemplateViewItemBean();
                itemBean.setItem_key("header" + key);
                itemBean.setView_key(view_key);
                itemBean.setObject_key(object_key);
                itemBean.setName(bean.getName());
                itemBean.setInput_type(14);
                itemBean.setIs_visible(bean.is_visible());
                itemBean.setStructure("header");
                // The cast relies on initTempalteView returning a FormDetailSingleView, not null,
                // for input type 14.
                FormDetailSingleView formDetailSingleView = (FormDetailSingleView) initTempalteView(itemBean, isEditable);
                formDetailSingleView.setData(itemBean, model);
                // Precision is read from the original column bean rather than the synthetic one,
                // so the column's own settings drive the sum widget's number model.
                ToolsControlsConfigCenter.getUnitPrecision(formDetailSingleView, this, formDetailSingleView.toolsNumberControlModel, bean);
                stringEntryTitleViewMap.put(key, formDetailSingleView);
            }
            return stringEntryTitleViewMap;

        }
        return null;
    }

    /**
     * Decides whether dispatchDefault must later apply a default to a widget. A widget qualifies
     * in two cases: it is a drop-down or tree drop-down with a non-blank default_value, or it is
     * in the "header" structure and its db_field_name appears in defaultDataModel. A null widget
     * or bean is ignored.
     */
    public void getNeedDispatchDefault(BaseFormView baseFormView ,TemplateViewItemBean bean ,String structure){
        if(baseFormView == null || bean== null){
            return;
        }
        if(StringUtils.isNotBlank(bean.getDefault_value())){
             if(baseFormView instanceof FromDropDownBoxView){
                 dispatchDefaultS.add(baseFormView);
             }else if(baseFormView instanceof FormTreeDropBoxView){
                 dispatchDefaultS.add(baseFormView);
             }
        }
        if(defaultDataModel!= null && "header".equals(structure) && DefaultDataModel.isContains(defaultDataModel ,structure , bean.getDb_field_name())){
            dispatchDefaultS.add(baseFormView);
        }
    }

    /**
     * Call this after building. For each collected widget, the widget first applies its own
     * default, then DefaultDataModel.setValue writes the template default for its field. The
     * structure comes from getTagNumModel, so the tag must be set beforehand; null entries are
     * skipped.
     */
    public void dispatchDefault(){
        if(CollectionUtils.isEmpty(dispatchDefaultS)){
            return;
        }
        int size = dispatchDefaultS.size();
        for (int i = 0; i < size; i++){
            BaseFormView formView = dispatchDefaultS.get(i);
            if(formView == null){
                continue;
            }
            formView.dispatchDefaultValue();
            String dbFiledName = formView.getDbFieldName();
            String type = getTagNumModel().getStructure();
            DefaultDataModel.setValue(formView ,defaultDataModel , type ,dbFiledName);
        }
    }

    /**
     * Notifies every tracked widget in list order; does nothing when no widget was built.
     */
    public void onTemplateViewFinish(){
        if(CollectionUtils.isEmpty(mFormViews)){
            return;
        }
        int size = mFormViews.size();
        for (int i = 0; i < size ; i++) {
            mFormViews.get(i).OnTemplateViewFinish();
        }
    }

    /**
     * Same walk as onTemplateViewFinish, but calls the data-finished hook on each widget.
     */
    public void onTemplateDataFinish(){
        if(CollectionUtils.isEmpty(mFormViews)){
            return;
        }
        int size = mFormViews.size();
        for (int i = 0; i < size ; i++) {
            mFormViews.get(i).OnTemplateDataFinish();
        }

        
    }

    /**
     * Only drop-down widgets are asked to fetch their data by id; other widgets are skipped.
     */
    public void getDataByIdView(){
        if(CollectionUtils.isNotEmpty(mFormViews)){
            for (BaseFormView baseFormView : mFormViews){
                if(baseFormView instanceof FromDropDownBoxView){
                    ((FromDropDownBoxView) baseFormView).getDataFromIdView();
                }
            }
        }
    }

    /**
     * Collected defaults, image widgets, entry titles and the attachment view are kept; only the
     * children and mFormViews are cleared.
     */
    public void removeAllChildView() {
        removeAllViews();
        mFormViews.clear();
    }

    /**
     * Creates one widget and wires layout-wide concerns onto it. Any exception during creation or
     * wiring is printed and turned into null, and the builders treat null as a bean to skip.
     */
    public BaseFormView initTempalteView(TemplateViewItemBean item, boolean isEditable) {
        if (item == null) {
            return null;
        }
        try {
            BaseFormView baseFormView = initTemplateView(item, isEditable);
            if(baseFormView == null){
                return null;
            }
            String key = item.getDb_field_name();
            // A company_id field is pre-filled with the company id stored in preferences; the
            // default 0L gives "0".
            if(StringUtils.isNotBlank(key) && key.equals("company_id")){
                BackResultModel model = new BackResultModel();
                Object companyId = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
                model.setPostValues(String.valueOf(companyId));
                baseFormView.setBackResultModel(model);
            }

            if (preClickPlugin != null) {
                baseFormView.setPreClickPlugin(preClickPlugin);
            }
            if (preAddBeforePlugin != null) {
                preAddBeforePlugin.onAddBeforeIntercept(baseFormView, item);
            }
            int inputType = item.getInput_type();
            /**处理底部附件view的添加和处理*/
            if (inputType == 116 && bottomLayoutTag != null && baseFormView instanceof FormFileSelectView) {
                if (andImageView == null && item.is_visible()) {
                    andImageView = new ToolsFileAndImageView(getContext());
                    andImageView.setTemplateId(initIntRequest++);
                    bottomLayoutTag.addView(andImageView);
                    ((FormFileSelectView) baseFormView).setFileSelectView(andImageView);
                }
            }

            // Image widgets of type 12 or 20 get descending request codes 20, 19, 18 and so on, in
            // creation order. They are registered for result and upload-state forwarding.
            if ((inputType == 12) || (inputType == 20)) {
                if (baseFormView instanceof FormUpImageView) {
                    ((FormUpImageView) baseFormView).setRequestLastCode(iamgeMaxTag--);
                    upImageList.add((FormUpImageView) baseFormView);
                }
            }

            return baseFormView;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Delegates creation to ToolsUtils, then points the widget back at this layout and applies
     * entry-title handling; a null result passes through untouched.
     */
    private BaseFormView initTemplateView(TemplateViewItemBean item, boolean isEditable) {
        BaseFormView baseFormView = ToolsUtils.initToolsBaseView(item, getContext(), isEditable);
        if (baseFormView != null) {
            baseFormView.setTemplateLayout( this);
            formSpecialHandling(item, baseFormView);
        }
        return baseFormView;
    }

    /**
     * 图片控件和附件控件的请求码
     */
    private int iamgeMaxTag = 20;
    /**
     * Request code for the attachment view. It is post-incremented, so the first attachment view
     * gets 10000.
     */
    private int initIntRequest = 10000;
    /**
     * Image widgets registered by initTempalteView; onActivityResult and setUpImageLayoutState
     * forward to each of them.
     */
    private List<FormUpImageView> upImageList = new ArrayList<>();

    /**
     * Types 65 and 67 are treated as entry titles: the widget is remembered, and clicking its
     * title hands it the current non-entry form values. For any other class the cast throws, and
     * initTempalteView catches it.
     */
    private void formSpecialHandling(TemplateViewItemBean itemBean, final BaseFormView baseFormView) {
        int inputType = itemBean.getInput_type();
        if ((inputType == 65) || (inputType == 67)) {
            final FormEntryTitleView formEntryTitleView = (FormEntryTitleView) baseFormView;
            formEntryTitleViews.add(formEntryTitleView);
            formEntryTitleView.setEntryTitleClick(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The values are collected at click time, so they include anything entered
                    // after building.
                    JSONArray array = getTemplateAllData();
                    formEntryTitleView.detailEntryClickBack(array);
                }
            });
        }
    }

    /**
     * Flattens the current values into [{item_key, db_field_name, value, title}], skipping entry
     * title widgets of types 65 and 67. The order follows mFormViews, and any extra sku_pic record
     * added by getReturnResultModel is included.
     */
    public JSONArray getTemplateAllData() {
        ReturnResultModel model = getReturnResultModel();
        List<BackResultModel> backResultModels = model.getData();
        int size = backResultModels.size();
        JSONArray array = new JSONArray();
        for (int i = 0; i < size; i++) {
            BackResultModel backResultModel = backResultModels.get(i);
            if (backResultModel.getInput_type() == 65 || (backResultModel.getInput_type() == 67)) {
                continue;
            }
            String value = backResultModel.getValues();
            String db_field_name = backResultModel.getDb_field_name();
            String key = backResultModel.getKey();
            String title = backResultModel.getTitle();
            JSONObject object = new JSONObject();
            object.put("item_key", key);
            object.put("db_field_name", db_field_name);
            object.put("value", value);
            object.put("title", title);
            array.add(object);
        }
        return array;
    }

    /**
     * Stops at the first widget whose validForm fails, so later widgets are not validated; returns
     * true when nothing was built.
     */
    public boolean validateForm() {
        if (CollectionUtils.isNotEmpty(mFormViews)) {
            for (BaseFormView baseFormView : mFormViews) {
                if (!baseFormView.validForm()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Collects each widget's BackResultModel in list order; returns null when no widgets exist.
     */
    public ReturnResultModel getReturnResultModel() {
        if (!CollectionUtils.isEmpty(mFormViews)) {
            ReturnResultModel resultModel = new ReturnResultModel();
            resultModel.setData(new ArrayList<BackResultModel>());
            for (int i = 0; i < mFormViews.size(); i++) {
                BaseFormView baseFormView = mFormViews.get(i);
                BackResultModel backResultModel = baseFormView.getBackResultModel();
                int type = baseFormView.getInputType();
                // Picker types 107 and 33 whose storage type is "json" report their storage JSON
                // as the value in place of their ordinary value.
                if((type == 107 || type == 33) &&"json".equals(baseFormView.getPickerStorageType())){
                    String json = baseFormView.getStorageJson();
                    backResultModel.setValues(json);
                }
                String dbFiledName = backResultModel.getDb_field_name();
                resultModel.getData().add(backResultModel);
                // A goods picker bound to sku_name adds a second record right after its own,
                // holding its picture data under sku_pic.
                if(StringUtils.isNotBlank(dbFiledName) && dbFiledName.equals("sku_name") && baseFormView instanceof FormGoodPickerView){
                    String picData = ((FormGoodPickerView) baseFormView).getPicData();
                    BackResultModel saveModel = new BackResultModel();
                    saveModel.setDb_field_name("sku_pic");
                    saveModel.setValues(picData);
                    resultModel.getData().add(saveModel);
                }
            }
            return resultModel;
        }
        return null;
    }

    /**
     * Returns true for null or an empty List. Any other value, an empty string included, counts as
     * non-empty.
     */
    private boolean checkValuesIsEmpty(Object values) {
        if (values == null) {
            return true;
        }
        if (values instanceof List) {
            return CollectionUtils.isEmpty((List) values);
        }
        return false;
    }

    /**
     * Delivers a result to the widget whose key is equal and whose tag matches, as judged by
     * ToolsUtils.compareTemplateTagNumber. Entry title widgets passed before the match are also
     * told the key and posted values. The loop stops at the first match, so titles after it are
     * not told.
     */
    public void postBackModel(BackResultModel backResultModel) {
        if (backResultModel == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(mFormViews)) {
            for (BaseFormView baseFormView : mFormViews) {
                BackResultModel tempModel = baseFormView.getBackResultModel();
                int inputType = tempModel.getInput_type();
                if (inputType == 65 || inputType == 67) {
                    initEntryTitleData(baseFormView, backResultModel.getKey(), backResultModel.getPostValues());
                }
                if (tempModel.getKey().equals(backResultModel.getKey()) && ToolsUtils.compareTemplateTagNumber(tempModel.getTagNumModel(), backResultModel.getTagNumModel())) {
                    baseFormView.setBackModel(backResultModel);
                    break;
                }
            }
        }
    }

    /**
     * Same walk as postBackModel, but it refreshes the matching widget through updateViewData. The
     * posted values must be a String or null because of the cast.
     */
    public void postUpdateViewData(BackResultModel backResultModel){
        if (backResultModel == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(mFormViews)) {
            for (BaseFormView baseFormView : mFormViews) {
                BackResultModel tempModel = baseFormView.getBackResultModel();
                int inputType = tempModel.getInput_type();
                if (inputType == 65 || inputType == 67) {
                    initEntryTitleData(baseFormView, backResultModel.getKey(), backResultModel.getPostValues());
                }
                if (tempModel.getKey().equals(backResultModel.getKey()) && ToolsUtils.compareTemplateTagNumber(tempModel.getTagNumModel(), backResultModel.getTagNumModel())) {
                    baseFormView.updateViewData((String) backResultModel.getPostValues());
                    break;
                }
            }
        }
    }

    /**
     * Ignores widgets that are not FormEntryTitleView, even when their input type is 65 or 67.
     */
    private void initEntryTitleData(BaseFormView baseFormView, String key, Object object) {
        if (baseFormView instanceof FormEntryTitleView) {
            FormEntryTitleView entryTitle = (FormEntryTitleView) baseFormView;
            entryTitle.dealWithEntryItemBean(key, object);
        }

    }


    /**
     *
     * 通过key获取view
     *
     * @param itemKey
     * @return
     */
    public BaseFormView getToolsViewForItemKey(TemplateLayoutTagModel tagModel, String itemKey) {
        // Returns the first widget with an equal key and a matching tag; each widget's key must be
        // non-null for the comparison.
        if (CollectionUtils.isNotEmpty(mFormViews)) {
            for (BaseFormView baseFormView : mFormViews) {
                BackResultModel backResultModel = baseFormView.getBackResultModel();
                if (backResultModel.getKey().equals(itemKey)
                        && ToolsUtils.compareTemplateTagNumber(backResultModel.getTagNumModel(), tagModel)) {
                    return baseFormView;
                }
            }
        }
        return null;
    }

    /**
     * Compares against the layout's own tag, so results follow the last setTagNumModel call.
     */
    public BaseFormView getToolsViewForItemKey( String itemKey) {
        return getToolsViewForItemKey(getTagNumModel(), itemKey);
    }

    /**
     * 根据字段名查找，对象
     * @param db_field_name
     * @return
     */
    public BaseFormView getToolsViewForDbFieldName( TemplateLayoutTagModel tagModel ,String db_field_name) {
        // Blank names or an empty widget list give null; widgets without a db_field_name are
        // skipped.
        if (!StringUtils.isNotBlank(db_field_name) || CollectionUtils.isEmpty(mFormViews)) {
            return null;
        }
        for (BaseFormView baseFormView : mFormViews) {
            BackResultModel backResultModel = baseFormView.getBackResultModel();
            if (backResultModel.getDb_field_name() == null) {
                continue;
            }
            if (backResultModel.getDb_field_name().equals(db_field_name)
                    && ToolsUtils.compareTemplateTagNumber(backResultModel.getTagNumModel(), tagModel)) {
                return baseFormView;
            }

        }
        return null;
    }

    /**
     * Uses the layout's own tag for the comparison.
     */
    public BaseFormView getToolsViewForDbFieldName(String db_field_name){
        return getToolsViewForDbFieldName(getTagNumModel() , db_field_name);
    }

    /**
     * 通过db_field_name 获取值
     *
     * @return
     */
    public String getToolsViewValForDbFieldName( TemplateLayoutTagModel tagModel ,String db_field_name) {
        // Returns the value of the first matching widget; a blank name, no widgets or no match
        // gives null.
        if (!StringUtils.isNotBlank(db_field_name) || CollectionUtils.isEmpty(mFormViews)) {
            return null;
        }
        for (BaseFormView baseFormView : mFormViews) {
            BackResultModel backResultModel = baseFormView.getBackResultModel();
            String sourceField = backResultModel.getDb_field_name();
            if (sourceField != null) {
                if (sourceField.equals(db_field_name)
                        && ToolsUtils.compareTemplateTagNumber(backResultModel.getTagNumModel(), tagModel)) {
                    return backResultModel.getValues();
                }
            }
        }
        return null;
    }

    public String getToolsViewValForDbFieldName( String db_field_name){
       return getToolsViewValForDbFieldName(getTagNumModel() , db_field_name);
    }

    /**
     *
     * 获取相应的itemKey 的值
     *
     * @return
     */
    public SelectKeyResultModel getToolsViewValForItemKey( TemplateLayoutTagModel tagModel ,String itemKey, boolean isName) {
        // A blank key gives null. Otherwise a result object is always returned: either hasKey true
        // with the widget's display name (when isName) or its value, or hasKey false with only the
        // item key set when nothing matches.
        if (!StringUtils.isNotBlank(itemKey)) {
            return null;
        }
        SelectKeyResultModel selectKeyResultModel = new SelectKeyResultModel();

        if (CollectionUtils.isNotEmpty(mFormViews)) {
            for (BaseFormView baseFormView : mFormViews) {
                BackResultModel backResultModel = baseFormView.getBackResultModel();
                if (backResultModel.getKey().equals(itemKey)
                        && ToolsUtils.compareTemplateTagNumber(backResultModel.getTagNumModel(), tagModel)) {
                    selectKeyResultModel.setHasKey(true);
                    selectKeyResultModel.setItem_key(itemKey);
                    selectKeyResultModel.setValue(isName ? baseFormView.getFormWidgetModel().getName() : backResultModel.getValues());
                    selectKeyResultModel.setNotice(isName);
                    return selectKeyResultModel;
                }
            }
        }
        selectKeyResultModel.setHasKey(false);
        selectKeyResultModel.setItem_key(itemKey);
        return selectKeyResultModel;
    }

    /**
     * Searches the widgets first, then headerSendData. For example, headerSendData
     * [{"item_key":"k1","value":"v"}] with no widget keyed k1 gives "v".
     */
    public String getToolsViewValForItemKey( TemplateLayoutTagModel tagModel ,String itemKey) {
        if (!StringUtils.isNotBlank(itemKey)) {
            return null;
        }

        if (CollectionUtils.isNotEmpty(mFormViews)) {
            for (BaseFormView baseFormView : mFormViews) {
                BackResultModel backResultModel = baseFormView.getBackResultModel();
                if (backResultModel.getKey().equals(itemKey)
                        && ToolsUtils.compareTemplateTagNumber(backResultModel.getTagNumModel(), tagModel)) {
                    return backResultModel.getValues();
                }
            }
        }
        //查找
        if (StringUtils.isNotBlank(headerSendData)) {
            // Parsed on every call; every object must carry item_key, and the first equal key
            // wins.
            JSONArray array = JSON.parseArray(headerSendData);
            int size = array.size();
            for (int i = 0; i < size; i++) {
                JSONObject object = array.getJSONObject(i);
                String key = object.getString("item_key");
                if (key.equals(itemKey)) {
                    return object.getString("value");
                }
            }
        }
        return null;
    }

    /**
     * 通过 itemKey 获取 db_field_name
     *
     */
    public String getDbFieldNameForItemKey( TemplateLayoutTagModel tagModel ,String itemKey) {
        // Goes through the widget lookup, so a key with no widget gives null.
        BaseFormView baseFormView = getToolsViewForItemKey(tagModel , itemKey);
        if (baseFormView != null) {
            return baseFormView.getFormWidgetModel().getDb_field_name();
        }
        return null;
    }

    public String getDbFieldNameForItemKey(String itemKey) {
       return getDbFieldNameForItemKey(getTagNumModel(), itemKey);
    }


    /**
     * 附件添加上传结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onAttachFileBackResult(int requestCode, int resultCode, Intent data) {
        // Forwards to every widget implementing AttachType. Unlike onActivityResult, it reaches
        // neither the shared attachment view nor the image widget list.
        List<BaseFormView> baseFormViews = mFormViews;
        if (baseFormViews != null) {
            for (BaseFormView baseFormView : baseFormViews) {
                if (baseFormView instanceof AttachType) {
                    ((AttachType) (baseFormView)).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public List<BaseFormView> getListBaseFormView() {
        return mFormViews;
    }

    /**
     * 设置头部，控制联动布局
     *
     * @param model
     */
    public void setToolsItemValControlModels(ToolsHeaderControlEntryModel model) {
        if (model == null) {
            return;
        }

        // Created lazily and keyed by item key, so a later model for the same key replaces the
        // earlier one.
        if(toolsHeardControlEntryModelMap == null){
            toolsHeardControlEntryModelMap = new HashMap<>();
        }
        toolsHeardControlEntryModelMap.put(model.getItemKey() , model);

        // Only the first type-65 entry title receives all the collected control models together
        // with the current template values; after models for keys a and b, it gets both.
        if(CollectionUtils.isNotEmpty(mFormViews)){
            for(BaseFormView baseFormView : mFormViews){
                if(baseFormView.getBackResultModel().getInput_type() == 65
                        && baseFormView instanceof FormEntryTitleView){
                    FormEntryTitleView entryTitleView = (FormEntryTitleView) baseFormView;
                    JSONArray entrys = getTemplateAllData();
                    entryTitleView.setBackSend( new ArrayList<ToolsHeaderControlEntryModel>(toolsHeardControlEntryModelMap.values()), entrys);
                    break;
                }
            }
        }
    }

    /**
     * Builds the save payload. Each type-65 value is parsed as a JSON object and added as its own
     * element, and type-67 values are merged into the header data. Other records that have a
     * db_field_name and structure "header" become data fields, with null values saved as "". The
     * header element comes last, with data_id set to objectId: a header field qty "2" and objectId
     * 5 give a final element {"structure":"header","data":{"data_id":5,"qty":"2"}} plus
     * object_data_key.
     */
    public static String getSaveData(List<BackResultModel> listBackResultModels, long objectId) {
        int size = listBackResultModels.size();
        JSONArray dataArray = new JSONArray();
        String structure = "header";
        JSONObject contentKey = new JSONObject();
        contentKey.put("structure", structure);
        JSONObject dataObject = new JSONObject();
        dataObject.put("data_id", objectId);
        for (int i = 0; i < size; i++) {
            BackResultModel backResultModel = listBackResultModels.get(i);
            String value = backResultModel.getValues();
            if (value == null) {
                value = "";
            }

            // object_data_key comes from the first record with a non-blank one. This check runs
            // before the skips below, so skipped records still count.
            if (!contentKey.containsKey("object_data_key") || StringUtils.isBlank(contentKey.getString("object_data_key"))) {
                contentKey.put("object_data_key", backResultModel.getObject_data_key());
            }

            if (backResultModel.getInput_type() == 65) {
                if (!StringUtils.isNotBlank(value)) {
                    continue;
                }
                JSONObject jsonObject = JSONObject.parseObject(value);
                dataArray.add(jsonObject);
            } else if (backResultModel.getInput_type() == 67) {
                if (StringUtils.isNotBlank(value)) {
                    JSONObject object = JSON.parseObject(value);
                    // Merged keys overwrite any same-named keys already in the data, data_id
                    // included.
                    dataObject.putAll(object);
                }
            } else {
                String db_field_name = backResultModel.getDb_field_name();
                if (StringUtils.isBlank(db_field_name)) {
                    continue;
                }
                String tempStructure = backResultModel.getStructure();
                if (StringUtils.isNotBlank(tempStructure) && tempStructure.equals(structure)) {
                    dataObject.put(db_field_name, value);
                }
            }

        }
        contentKey.put("data", dataObject);
        dataArray.add(contentKey);
        return dataArray.toJSONString();
    }

    /**
     * 获取标识
     * @return
     */
    public TemplateLayoutTagModel getTagNumModel() {
        return tagNumModel;
    }

    /**
     * Changes which tag the single-argument lookups and dispatchDefault compare against.
     */
    public void setTagNumModel(TemplateLayoutTagModel tagNumModel) {
        this.tagNumModel = tagNumModel;
    }

    /***
     * 设置拦截点击的插件
     */
    public void setPreClickPlugin(IToolsViewPreClickPlugin preClickPlugin) {
        this.preClickPlugin = preClickPlugin;
    }

    /**
     * 添加view之前，进行拦截，或者改变view相应的一些判断条件 。
     *
     * @param preAddBeforePlugin
     */
    public void setPreAddBeforePlugin(IToolsViewAddBeforePlugin preAddBeforePlugin) {
        this.preAddBeforePlugin = preAddBeforePlugin;
    }

    /**
     * 获取最初的模板view_info。
     *
     * @return
     */
    public JSONObject getTemplateObject() {
        return templateObject;
    }

    /**
     * Only stored here and read back through getTemplateObject.
     */
    public void setTemplateObject(JSONObject templateObject) {
        this.templateObject = templateObject;
    }

    public List<FormEntryTitleView> getFormEntryTitleView() {
        return formEntryTitleViews;
    }

    /*** 设置外面的布局，用于添加附件view */
    public void setBottomLayoutTag(LinearLayout view) {
        // Must be called before building, or no attachment view is created for type-116 items.
        this.bottomLayoutTag = view;
    }


    /**
     * Passes every result to the attachment view and to each image widget; no filtering by request
     * code happens here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (andImageView != null) {
            andImageView.onActivityResult(requestCode, resultCode, data);
        }
        if (CollectionUtils.isNotEmpty(upImageList)) {
            for (FormUpImageView upImageView : upImageList) {
                upImageView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * 附件的监听事件
     *
     * @param iUpLoadStateModel
     */
    public void setImageAndFileLoafState(IUpLoadStateModel iUpLoadStateModel) {
        // Ignored when no attachment view was created.
        if (andImageView != null) {
            andImageView.setUpImageAndFilePrs(iUpLoadStateModel);
        }
    }

    /**
     * Passes the upload-state listener to each registered image widget; does nothing when none
     * exist.
     */
    public void setUpImageLayoutState(IUpLoadStateModel iUpLoadStateModel) {
        if (CollectionUtils.isNotEmpty(upImageList)) {
            for (FormUpImageView upImageView : upImageList) {
                upImageView.setUpImageAndFilePrs(iUpLoadStateModel);
            }
        }
    }

    public void setEditImageAndFile(String imgeStr, String fileStr) {
        if (andImageView != null) {
            // Ignored when no attachment view was created.
            andImageView.setEditImageAndFile(imgeStr, fileStr);
        }
    }

    /**
     * True only after initTempalteView has created the shared attachment view.
     */
    public boolean hasImageAndFile() {
        return andImageView != null;
    }

    public boolean isLoadingUp() {
        // Reports false when no attachment view exists.
        return andImageView != null ? andImageView.isLoadingUp() : false;
    }

    public JSONObject getImageAndFile() {
        // Requires the attachment view; check hasImageAndFile first.
        return andImageView.getAttachment();
    }

    /*** 从外部传入的某些依赖数据*/
    public void setOtherParam(JSONObject otherParam) {
        this.otherParam = otherParam;
    }
    /*** 修改值的回调 */
    public ToolsSetValueCallbackPlugin getSetValueCallbackPlugin() {
        return setValueCallbackPlugin;
    }

    public void addSetValueCallbackPlugin(ToolsSetValueCallbackPlugin valueCallbackPlugin) {
        this.setValueCallbackPlugin = valueCallbackPlugin;
    }

    /**
     * The text must be a JSON array for the fallback lookup in getToolsViewValForItemKey to parse.
     */
    public void setHeaderSendData(String headerSendData) {
        this.headerSendData = headerSendData;
    }

    public String getTempalteViewKey() {
        return tempalteViewKey;
    }
    public void setTempalteViewKey(String tempalteViewKey) {
        this.tempalteViewKey = tempalteViewKey;
    }

    public void setCurrentValueJson(JSONObject dataJson){
        // Only stored here and read back through getCurrentValueJson.
        this.dataJson = dataJson;
    }
    public JSONObject getCurrentValueJson(){
        return  dataJson;
    }

    public void setToDoDecimal(BaseFormView baseFormView ,String key){
        // The map is created on the first call; a repeated key replaces the stored widget.
        if(toDoDecimalMap == null){
            toDoDecimalMap = new HashMap<>();
        }
        toDoDecimalMap.put(key , baseFormView);
    }

    public Map<String, BaseFormView> getToDoDecimal(){
        return toDoDecimalMap;
    }

}
