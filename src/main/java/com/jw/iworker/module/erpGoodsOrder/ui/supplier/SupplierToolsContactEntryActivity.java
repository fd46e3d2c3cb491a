/*
 * Drives the supplier contact rows, where each row has an is_main dropdown and at most one row
 * should hold "是". When "是" is picked in a row, that row's dropdown is remembered in
 * cFromDropDownBoxView, and event code 2 is posted to set every other row in viewMap to "否". A
 * detail load that finds is_main = "是" remembers that dropdown as well. On the right-hand click,
 * the remembered row's link_man, link_phone, link_position and link_email values are posted as
 * event code 6 to header tag 1. If there is no such row, it is no longer "是", or it has been
 * deleted, those header fields are cleared instead.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.FormDropDownValueModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.form.view.formWidgets.FromDropDownBoxView;
import com.jw.iworker.commonModule.form.view.formWidgets.StoreToolsEntryItemView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsDBSetModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.FromDropDownItemAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

/**
 * 供应商新增 联系人字段设置
 */

public class SupplierToolsContactEntryActivity extends ToolsEntryTemplateActivity {

    /**
     * Dropdown of the row last chosen as main contact. It is set by dealWithIsMainContact and
     * initDetailView and never cleared here, which is why onRightClick checks that its value is
     * still "是".
     */
    private FromDropDownBoxView cFromDropDownBoxView;


    /**
     * Header fields that receive the contact values. They are paired by index with
     * valueItemDbFieldName, and onRightClick loops over this array's length while indexing the
     * other, so both must keep the same length and order.
     */
    private String[] targetItemDbFieldName = new String[]{
            "link_man",
            "link_phone",
            "link_position",
            "link_email"
    };

    /**
     * Row fields read from the main contact's template; entry i feeds targetItemDbFieldName[i].
     */
    private String[] valueItemDbFieldName = new String[]{
            "link_man",
            "link_phone",
            "link_position",
            "link_email"
    };


    @Override
    protected void onRightClick() {
        // With no main row chosen or no rows at all, each header contact field is posted as "" so
        // no earlier value is left on the header.
        if (cFromDropDownBoxView == null || viewMap == null || viewMap.size() == 0) {
            for (int i = 0; i < targetItemDbFieldName.length; i++) {
                sendBroadCast(targetItemDbFieldName[i], "");
            }
            return;

        }
        BackResultModel backResultModel = cFromDropDownBoxView.getBackResultModel();
        if (backResultModel == null) {
            return;
        }
        String values = backResultModel.getValues();
        // The remembered dropdown may since have been switched to another value; only "是" counts
        // as a main contact, otherwise the header fields are cleared.
        if (!"是".equals(values)) {
            for (int i = 0; i < targetItemDbFieldName.length; i++) {
                sendBroadCast(targetItemDbFieldName[i], "");
            }
            return;
        }

        TemplateLayoutTagModel tagNumModel = backResultModel.getTagNumModel();
        // The entry is found by the tag from the dropdown's result. If that entry is gone from
        // viewMap, the header fields are blanked.
        StoreToolsEntryItemView storeToolsView = viewMap.get(tagNumModel);

        if (storeToolsView == null) {
            for (int i = 0; i < targetItemDbFieldName.length; i++) {
                sendBroadCast(targetItemDbFieldName[i], "");
            }
            return;
        }
        TemplateLayout templateLayout = storeToolsView.getTemplateLayout();

        for (int i = 0; i < targetItemDbFieldName.length; i++) {
            // A field the row template lacks is skipped, so its header field keeps whatever value
            // it had rather than being cleared.
            BaseFormView temChild = templateLayout.getToolsViewForDbFieldName(valueItemDbFieldName[i]);
            if (temChild != null) {
                BackResultModel tempBackResultModel = temChild.getBackResultModel();
                String values1 = tempBackResultModel.getValues();
                sendBroadCast(targetItemDbFieldName[i], values1);
            }
        }


    }

    /**
     * Posts one field update aimed at structure "header", tag 1, with event code 6 on the default
     * EventBus. The value must be a String or null; null is sent as "".
     */
    private void sendBroadCast(String targetItemDbFieldName, Object values) {
        TemplateLayoutTagModel tagNumModel = new TemplateLayoutTagModel();
        tagNumModel.setStructure("header");
        tagNumModel.setTagNum(1);
        ToolsDBSetModel toolsDBSetModel = new ToolsDBSetModel();
        toolsDBSetModel.setTagNumModel(tagNumModel);
        toolsDBSetModel.setDbFieldName(targetItemDbFieldName);
        String value = "";
        if (values != null) {
            value = (String) values;
        }
        toolsDBSetModel.setValue(value);
        ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
        toolsEventBusModel.setEventCode(6);
        toolsEventBusModel.setEventObject(toolsDBSetModel);
        EventBus.getDefault().post(toolsEventBusModel);
    }


    /**
     * 重写 ,为了添加额外插件
     *
     * @param hasDetailValue
     */
    @Override
    protected void addTemplateLayout(boolean hasDetailValue, boolean request) {
        // Without template items there is nothing to build, so no row is added and tag is not
        // advanced.
        if (!CollectionUtils.isNotEmpty(entryItemBeanList)) {
            return;
        }
        // tag is advanced before use, so each new row gets a fresh tag number (for example, tag 2
        // becomes 3 for the next row), and that tag is the row's key in viewMap.
        tag++;
        final TemplateLayoutTagModel templateLayoutTagModel = ToolsHelper.getTemplateLayoutTagModel(structure, tag);
        final StoreToolsEntryItemView storeToolsView = new StoreToolsEntryItemView(this, onlyShow, false);
        storeToolsView.getTemplateLayout().setTempalteViewKey(viewKey);
        // Before a field with input_type 16 handles its click, the current memberId is handed to
        // it as a FormGoodPickerView. Both branches return false, so no click is ever intercepted.
        storeToolsView.getTemplateLayout().setPreClickPlugin(new IToolsViewPreClickPlugin() {
            @Override
            public boolean onClickAndIsIntercept(BaseFormView view) {
                if (view.getBackResultModel().getInput_type() == 16) {
                    ((FormGoodPickerView) view).setMemberId(memberId);
                    return false;
                }
                return false;
            }
        });
        storeToolsView.setTemplateValue(entryItemBeanList, templateLayoutTagModel, getEntryTag());
        // On delete, the row whose tag number matches is removed from viewMap and the event
        // manager is rebuilt. The break right after the removal stops the loop from iterating the
        // key set it just changed.
        storeToolsView.setDeleteBackInterface(new StoreToolsEntryItemView.DeleteBackInterface() {
            @Override
            public void detailDeleteItem(TemplateLayoutTagModel delTemplateLayoutTagModel) {
                Set<TemplateLayoutTagModel> templateLayoutTagModels = viewMap.keySet();
                for (TemplateLayoutTagModel temp : templateLayoutTagModels) {
                    if (ToolsUtils.compareTemplateTagNumber(temp, delTemplateLayoutTagModel)) {
                        viewMap.remove(temp);
                        initEventManagerCenter();
                        break;
                    }
                }
            }
        });

        //新增默认选中 是否主联系人
        BaseFormView temChild = storeToolsView.getTemplateLayout().getToolsViewForDbFieldName("is_main");
        // Only a dropdown-type is_main field gets the single-main-contact behaviour; any other
        // widget under that name is left as it is.
        if (temChild != null && temChild instanceof FromDropDownBoxView) {
            dealWithIsMainContact(temChild);
        }

        // The row goes into viewMap before initEventManagerCenter runs, so the rebuilt event
        // wiring includes it.
        viewMap.put(templateLayoutTagModel, storeToolsView);
        templateViewLayout.addView(storeToolsView);
        initEventManagerCenter();

        // dispatchDefault runs only when the caller asks for it, after the row is registered and
        // wired.
        if (request) {
            storeToolsView.getTemplateLayout().dispatchDefault();
        }

        if (hasDetailValue) {
            detailToolsItemValControlModel(storeToolsView, templateLayoutTagModel);
        }

    }


    /**
     * Replaces the dropdown adapter's item callback, so choosing an option is fully handled here,
     * including setting the shown text and closing the popup.
     */
    private void dealWithIsMainContact(BaseFormView tempChild) {
        final FromDropDownBoxView fromDropDownBoxView = (FromDropDownBoxView) tempChild;
        fromDropDownBoxView.getFromDropDownItemAdapter().setFromDropDownOnItemBack(new FromDropDownItemAdapter.FromDropDownOnItemBack() {
            @Override
            public void onItemBack(FormDropDownValueModel formDropDownValueModel, int position) {
                if (formDropDownValueModel == null) {
                    return;
                }
                FromDropDownBoxView baseFromMetadataView = fromDropDownBoxView;
                // Picking "是" records this dropdown as the main one. Picking anything else leaves
                // cFromDropDownBoxView unchanged, and onRightClick then sees that the value is no
                // longer "是".
                if (formDropDownValueModel.getName().equals("是")) {
                    cFromDropDownBoxView = baseFromMetadataView;
                }

                BackResultModel tempBackResultModel = baseFromMetadataView.getBackResultModel();
                baseFromMetadataView.setSelectModel(formDropDownValueModel);
                baseFromMetadataView.setDownBoxTv(formDropDownValueModel.getName());

                // For each row in viewMap, the row matching this dropdown's tag gets the chosen id
                // and name through event code 2. Only when "是" was picked does every other row get
                // id "0" / "否", retargeted to its own tag. Example: with rows 1–3, picking "是" in
                // row 2 posts 是 to row 2 and 否 to rows 1 and 3; picking "否" in row 2 posts only to
                // row 2.
                if (tempBackResultModel != null) {
                    Set<TemplateLayoutTagModel> templateLayoutTagModels = viewMap.keySet();
                    for (TemplateLayoutTagModel temp : templateLayoutTagModels) {
                        if (ToolsUtils.compareTemplateTagNumber(tempBackResultModel.getTagNumModel(), temp)) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", formDropDownValueModel.getId());
                            jsonObject.put("name", formDropDownValueModel.getName());
                            BackResultModel the_formDropDownBackResult = getNewBackResultModel(tempBackResultModel);
                            the_formDropDownBackResult.setPostValues(jsonObject.toJSONString());
                            ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                            toolsEventBusModel.setEventCode(2);
                            toolsEventBusModel.setEventObject(the_formDropDownBackResult);
                            EventBus.getDefault().post(toolsEventBusModel);
                        } else {
                            if (formDropDownValueModel.getName().equals("是")) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", "0");
                                jsonObject.put("name", "否");
                                BackResultModel the_formDropDownBackResult = getNewBackResultModel(tempBackResultModel);
                                the_formDropDownBackResult.setPostValues(jsonObject.toJSONString());
                                the_formDropDownBackResult.setTagNumModel(temp);
                                ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                                toolsEventBusModel.setEventCode(2);
                                toolsEventBusModel.setEventObject(the_formDropDownBackResult);
                                EventBus.getDefault().post(toolsEventBusModel);
                            }
                        }
                    }
                }
                // The popup closes only after all updates are posted, and also when the dropdown
                // had no result model.
                fromDropDownBoxView.dismissPopupWindow();
            }
        });

    }


    /**
     * Builds a new BackResultModel with the source's fields, so the caller's later setPostValues
     * and setTagNumModel calls change the posted copy and not the view's own model.
     */
    private BackResultModel getNewBackResultModel(final BackResultModel tempBackResultModel) {
        BackResultModel the_formDropDownBackResult = new BackResultModel();
        the_formDropDownBackResult.setKey(tempBackResultModel.getKey());
        the_formDropDownBackResult.setTitle(tempBackResultModel.getTitle());
        the_formDropDownBackResult.setInput_type(tempBackResultModel.getInput_type());
        the_formDropDownBackResult.setPostValues(tempBackResultModel.getPostValues());
        the_formDropDownBackResult.setValues(tempBackResultModel.getValues());
        the_formDropDownBackResult.setDeleteValues(tempBackResultModel.getDeleteValues());
        the_formDropDownBackResult.setDb_field_name(tempBackResultModel.getDb_field_name());
        the_formDropDownBackResult.setObject_data_key(tempBackResultModel.getObject_data_key());
        the_formDropDownBackResult.setStructure(tempBackResultModel.getStructure());
        the_formDropDownBackResult.setTagNumModel(tempBackResultModel.getTagNumModel());
        the_formDropDownBackResult.setPostListValue(tempBackResultModel.getPostListValue());
        return the_formDropDownBackResult;
    }


    /**
     * Fills a view from the detail JSON under its db_field_name and leaves it as it is when that
     * key is absent.
     */
    @Override
    protected void initDetailView(BaseFormView baseFromMetadataView, JSONObject jsonObject) {
        TemplateViewItemBean templateModel = baseFromMetadataView.getFormWidgetModel();
        if (templateModel != null) {
            String db_field_name = templateModel.getDb_field_name();
            if (StringUtils.isNotBlank(db_field_name)) {
                if (jsonObject.containsKey(db_field_name)) {
                    String temKeyValue = jsonObject.getString(db_field_name);
                    baseFromMetadataView.updateViewData(temKeyValue);
                    // A loaded is_main of "是" marks that row as main, so confirming an existing
                    // record sends its contact to the header without the dropdown being picked
                    // again.
                    if ("is_main".equals(db_field_name)) {
                        if ("是".equals(temKeyValue) && baseFromMetadataView instanceof FromDropDownBoxView) {
                            cFromDropDownBoxView = (FromDropDownBoxView) baseFromMetadataView;
                        }
                    }
                    if (db_field_name.equals("sku_name")) {
                        detailEntryNoDbView(baseFromMetadataView, jsonObject);
                    }
                }
            }

            // Input type 127 gets batch handling on every editable load, whether or not its key
            // was present in the JSON.
            if (!onlyShow && templateModel.getInput_type() == 127) {
                detailBatchView(baseFromMetadataView, jsonObject);
            }
        }
    }


}
