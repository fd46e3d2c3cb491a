/*
 * Presenter for a bill's entry screen. The caller gives it the structure, the header data JSON and
 * the entry's template items through setters. When an item of input type 16 exists, it adds a
 * scan/select goods bar and prepares property rules from that item. Before select or search goes
 * on, the rules are checked: each needed value is looked up first among the entry items and then
 * in the header data, and a missing required value shows a prompt. The three click handlers only
 * show a short toast.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsPostDataModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsScanSelectGoodsView;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsEntryInterface;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsEntryPresenter extends BasePresenter<ToolsEntryInterface, IWorkerTemplateManager> {
    private String ojectKey;
    private String structure;
    /**
     * A JSON array string of header fields, each holding item_key, db_field_name, title and value.
     * It is parsed again on every lookup.
     */
    private String heardSendData;
    /**
     * Looked up without a null check during validation, so it must be set before any goods bar
     * click.
     */
    private List<TemplateViewItemBean> templateViewItemBeans;
    /**
     * Rules prepared from the goods item. When they are null or empty, validation passes at once.
     */
    private List<ToolsPostDataModel> toolsPostDataModels;

    public ToolsEntryPresenter(ToolsEntryInterface toolsEntryInterface, IWorkerTemplateManager iWorkerTemplateManager) {
        super(toolsEntryInterface, iWorkerTemplateManager);
    }

    @Override
    public void initData() {

    }

    public void setObjectKey(String objectKey) {
        this.ojectKey = objectKey;
    }

    public void setHeardSendData(String heardSendData) {
        this.heardSendData = heardSendData;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public void setTemplateViewItemBeans(List<TemplateViewItemBean> templateViewItemBeans) {
        this.templateViewItemBeans = templateViewItemBeans;
    }

    /**
     * 添加商品选择栏
     */
    private void addEntrySelectGoodsView() {
        // Only the first item with input type 16 is used; later ones are ignored.
        if (CollectionUtils.isNotEmpty(templateViewItemBeans)) {
            TemplateViewItemBean selectGoodsItem = null;
            for (TemplateViewItemBean templateViewItemBean : templateViewItemBeans) {
                if (templateViewItemBean.getInput_type() == 16) {
                    selectGoodsItem = templateViewItemBean;
                    break;
                }
            }
            if (selectGoodsItem != null) {  //不存在就不添加view
                V.addSelectGoodsView(initEntrySelectGoodsView());
                // The property rules come from the same goods item, so the bar's clicks validate
                // against them.
                setDataPrepare(selectGoodsItem);
            }
        }
    }

    /**
     * 初始化表体商品
     *
     * @return
     */
    private ToolsScanSelectGoodsView initEntrySelectGoodsView() {
        // The bar is built with the application context, not an activity context.
        ToolsScanSelectGoodsView selectGoodsView = new ToolsScanSelectGoodsView(IworkerApplication.getContext());
        selectGoodsView.setSelectGoodsOnClick(new ToolsScanSelectGoodsView.SelectGoodsOnClick() {
            @Override
            public void onClick(View v) {
                // Select and search go on only when property validation passes; scan below skips
                // validation.
                if (handlePropertyData()) {
                    handleSelectGoodsClick();
                }
            }
        });
        selectGoodsView.setScanGoodsOnClick(new ToolsScanSelectGoodsView.ScanGoodsOnClick() {
            @Override
            public void onClick(View v) {
                handleScanGoodsClick();
            }
        });
        selectGoodsView.setSearchTvOnClick(new ToolsScanSelectGoodsView.SearchTvOnClick() {
            @Override
            public void onClick(View v) {
                if (handlePropertyData()) {
                    handleSearchGoodsClick();
                }
            }
        });
        return selectGoodsView;
    }

    private void handleSelectGoodsClick() {
        ToastUtils.showShort("Select");
    }

    private void handleScanGoodsClick() {
        ToastUtils.showShort("Scan");

    }

    private void handleSearchGoodsClick() {
        ToastUtils.showShort("Search");

    }

    private void setDataPrepare(TemplateViewItemBean templateViewItemBean) {
        // Builds the rules from the goods item and a tag model made for this entry's structure.
        // The structure must be set before this runs.
        toolsPostDataModels = ToolsControlsConfigCenter.detailDataProperty(templateViewItemBean, ToolsHelper.getTemplateLayoutTagModel(structure, 10));
    }

    /**
     * For each rule it collects the field value and the notice label, each taken from the entry
     * items or else from the header data, and then checks them with setSelectItems. If rules exist
     * but nothing could be collected, it returns false without any prompt.
     */
    private boolean handlePropertyData() {
        boolean resultState = true;
        if (CollectionUtils.isNotEmpty(toolsPostDataModels)) {
            List<SelectKeyResultModel> selectKeyResultModelList = new ArrayList<>();
            for (ToolsPostDataModel toolsPostDataModel : toolsPostDataModels) {
                //获取字段值
                getBatchPostData(toolsPostDataModel.getItem_key(), toolsPostDataModel.is_necessary(), selectKeyResultModelList, false);
                //获取notice值
                getBatchPostData(toolsPostDataModel.getNotice_item_key(), toolsPostDataModel.is_necessary(), selectKeyResultModelList, true);
            }
            //判断数据是否为空
            if (!setSelectItems(selectKeyResultModelList)) {
                resultState = false;
            }
        }
        return resultState; //没有设置时，也是为true的
    }

    /**
     * True only when some results were collected and judgeDataStandard returns a map; only whether
     * the map is null is used here.
     */
    public boolean setSelectItems(List<SelectKeyResultModel> selectKeyResultModel) {
        return CollectionUtils.isNotEmpty(selectKeyResultModel) && judgeDataStandard(selectKeyResultModel) != null;
    }

    /**
     * For each rule it looks for a non-notice result with the same item key, a found flag and a
     * non-blank value, and puts that value in the map under the rule's db_field_name. For example,
     * rule A is required and rule B optional: if A has "5" and B nothing, the map holds A's field
     * with "5". If A is empty, the prompt names A's notice label and null is returned. Optional
     * rules with no value are skipped.
     */
    private Map<String, Object> judgeDataStandard(List<SelectKeyResultModel> selectKeyResultModelList) {
        if (CollectionUtils.isNotEmpty(toolsPostDataModels)) {
            Map<String, Object> map = new HashMap<>();
            for (ToolsPostDataModel toolsPostDataModel : toolsPostDataModels) {
                String item_key = toolsPostDataModel.getItem_key();
                String notice_item_key = toolsPostDataModel.getNotice_item_key();
                String db_field_name = toolsPostDataModel.getDb_field_name();
                boolean flag = false;
                for (SelectKeyResultModel selectKeyResultModel : selectKeyResultModelList) {
                    if (selectKeyResultModel.isNotice()) {
                        continue;
                    }
                    String key_c = selectKeyResultModel.getItem_key();
                    String value = selectKeyResultModel.getValue();
                    if (key_c.equals(item_key) && selectKeyResultModel.isHasKey() && StringUtils.isNotBlank(value)) {
                        flag = true;
                        map.put(db_field_name, value);
                        break;
                    }
                }
                if (!flag) { //如果没有填入，判断是否为必填，根据notice字段判断提示信息
                    // A missing required value stops the check at the first such rule. The prompt
                    // uses the first notice result whose key matches the rule's notice key; if
                    // none matches, no prompt is shown.
                    if (toolsPostDataModel.is_necessary()) {
                        for (SelectKeyResultModel selectKeyResultModel : selectKeyResultModelList) {
                            if (selectKeyResultModel.getItem_key().equals(notice_item_key) && selectKeyResultModel.isNotice()) {
                                ToastUtils.showShort("请先填写" + selectKeyResultModel.getValue());
                                break;
                            }
                        }
                        return null;
                    }
                }
            }
            return map;
        }
        return null;
    }

    /**
     * A match among the entry items is used first. If there is none, the header data is searched,
     * and the result is added only when found there. Each added result carries the rule's required
     * flag.
     */
    protected void getBatchPostData(String item_key, boolean is_necessary, List<SelectKeyResultModel> selectKeyResultModelList, boolean isNotice) {
        SelectKeyResultModel valModel = getToolsViewValForItemKey(item_key, isNotice);
        if (valModel != null) {
            if (valModel.isHasKey()) {
                valModel.setIs_necessary(is_necessary);
                selectKeyResultModelList.add(valModel);
            } else {//在表头是否有值
                SelectKeyResultModel headData = getPostDataForHeadSendData(item_key, isNotice);
                if (headData != null && headData.isHasKey()) { //有值
                    headData.setIs_necessary(is_necessary);
                    selectKeyResultModelList.add(headData);
                }
            }
        }
    }

    /**
     * 获取ToolsItem控件的值
     *
     * @param item_key
     * @param isNotice
     * @return
     */
    private SelectKeyResultModel getToolsViewValForItemKey(String item_key, boolean isNotice) {
        // Never returns null. When an item's key matches, the result is flagged as found and takes
        // the item's name for a notice or its default value otherwise. When no key matches, only
        // the key is set and the found flag is false. Every item's key must be non-null.
        SelectKeyResultModel selectKeyResultModel = new SelectKeyResultModel();
        boolean flag = false;
        for (TemplateViewItemBean item : templateViewItemBeans) {
            if (item.getItem_key().equals(item_key)) {
                flag = true;
                selectKeyResultModel.setHasKey(true);
                selectKeyResultModel.setItem_key(item_key);
                selectKeyResultModel.setValue(isNotice ? item.getName() : item.getDefault_value());
                selectKeyResultModel.setNotice(isNotice);
                break;
            }
        }
        //有值在返回,没有值，返回一个不含值的对象
        if (flag) {
            return selectKeyResultModel;
        } else {
            selectKeyResultModel.setHasKey(false);
            selectKeyResultModel.setItem_key(item_key);
        }
        return selectKeyResultModel;
    }


    /**
     * Finds the header field whose item_key matches. For a notice it returns the field's title,
     * otherwise its value. Blank header data or no match gives null.
     */
    public SelectKeyResultModel getPostDataForHeadSendData(String item_key, boolean isNotice) {
        if (StringUtils.isNotBlank(heardSendData)) {
            JSONArray postConfigArray = JSON.parseArray(heardSendData);
            SelectKeyResultModel selectKeyResultModel = new SelectKeyResultModel();
            int size = postConfigArray.size(); //每个表体上面有多个数据，不一样
            for (int i = 0; i < size; i++) {
                JSONObject temp = postConfigArray.getJSONObject(i);
                if (temp.getString("item_key").equals(item_key)) {
                    selectKeyResultModel.setHasKey(true);
                    selectKeyResultModel.setItem_key(item_key);
                    selectKeyResultModel.setValue(isNotice ? temp.getString("title") : temp.getString("value"));
                    selectKeyResultModel.setNotice(isNotice);
                    return selectKeyResultModel;
                }
            }
        }
        return null;
    }

    /**
     * Unlike the overload above, this matches on db_field_name and returns the raw header field
     * object, or null. The given key must be non-null.
     */
    public JSONObject getPostDataForHeadSendData(String item_key) {
        if (StringUtils.isNotBlank(heardSendData)) {
            JSONArray postConfigArray = JSON.parseArray(heardSendData);
            int size = postConfigArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject temp = postConfigArray.getJSONObject(i);
                if (item_key.equals(temp.getString("db_field_name"))) {
                    return temp;
                }
            }
        }
        return null;
    }
}
