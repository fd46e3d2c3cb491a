/*
 * Evaluates one linkage-control rule over each row of a simulated form's entry table and writes
 * the computed value to a target item. For each row, initToolsLinkageControl checks the rule's
 * numeric conditions. getControlStr then builds the left side as expression text: header items
 * become values and entry items become "[key]" placeholders. handleSUMControls resolves sum(...)
 * groups from the template layouts, handleEntryControlItem fills the remaining placeholders from
 * the row, and IworkerJevalUtil evaluates the text. setControlRightValue posts a header result on
 * the default EventBus or stores an entry result in the row, so all setters must run first.
 */
package com.jw.iworker.commonModule.iWorkerTools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlConditionModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlElementModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.jeval.IworkerJevalUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:  模拟表单字段计算控制辅助类
 */

public class SimulatorToolsLinkageControlHelper {
    /**
     * Layouts keyed by their tag. Iteration order matters, because several lookups read only the
     * first layout, which getCompareValue treats as the header.
     */
    private Map<TemplateLayoutTagModel, TemplateLayout> templateLayoutMap;
    /**
     * When non-blank, this is a JSON array of objects with "item_key" and "value", and
     * getHeaderElementData reads header values from it instead of from the layouts.
     */
    private String headerSendData;
    /**
     * Passed to TemplateBeanHelper.getInfoMessage for condition targets of type "2".
     */
    private String viewKey;
    /**
     * The element types that getControlStr distinguishes; an element of any other type adds
     * nothing to the expression.
     */
    private final String SUM_TAG = "sum";
    private final String ITEM_TAG = "item";
    private final String EXPRESS_TAG = "express";

    private LinkageControlModel linkageControlModel;

    /**
     * Maps an entry item key to the column name under which each row JSONObject stores that item.
     * It must be set whenever the rule reads or writes entry items, because handleEntryControlItem
     * and the entry branch of setControlRightValue read it without a null check.
     */
    private Map<String, String> entryItemKey2DbNameMap;
    /**
     * Rows of the entry table, evaluated and written in array order; null makes
     * initToolsLinkageControl do nothing.
     */
    private JSONArray entryData;
    /**
     * Template item beans by item key; their input_type and default_value are read when filling
     * placeholders and writing results.
     */
    private Map<String, TemplateViewItemBean> mapTemplateViews = new LinkedHashMap<>();

    public void setTemplateLayoutMap(Map<TemplateLayoutTagModel, TemplateLayout> templateLayoutMap) {
        this.templateLayoutMap = templateLayoutMap;
    }

    public void setHeaderSendData(String headerSendData) {
        this.headerSendData = headerSendData;
    }

    /**
     * Evaluates the rule once per row of entryData, in order. A row whose conditions fail is
     * skipped, and later rows are still computed. Requires templateLayoutMap to be set,
     * because it is read without a null check.
     */
    public void initToolsLinkageControl(final LinkageControlModel controlModel) {
        this.linkageControlModel = controlModel;
        if (entryData != null) {
            for (int i =0; i < entryData.size(); i ++) {
                JSONObject object = entryData.getJSONObject(i);
                boolean conditionIsPass = checkConditionIsPass(controlModel, object);
                if (!conditionIsPass) {
                    continue;
                }
                List<LinkageControlElementModel> resultLeft = controlModel.getResultLeft();
                if (CollectionUtils.isNotEmpty(resultLeft)) {
                    String controlStr = null;
                    StringBuffer stringBuffer = new StringBuffer();
                    for (LinkageControlElementModel leftElementModel : resultLeft) {
                        // The layout list is rebuilt for each element, and only the first layout's
                        // tag is used. That tag selects the layout that header items are read from
                        // when headerSendData is blank.
                        ArrayList<TemplateLayout> templateLayouts = new ArrayList<>(templateLayoutMap.values());
                        TemplateLayoutTagModel templateLayoutTagModel = null;
                        if (CollectionUtils.isNotEmpty(templateLayouts)) {
                            templateLayoutTagModel = templateLayouts.get(0).getTagNumModel();
                        }
                        getControlStr(stringBuffer, leftElementModel, templateLayoutTagModel);
                    }
                    controlStr = stringBuffer.toString();
                    // Sum groups are resolved before row placeholders, because the "[key]" items
                    // inside sum(...) must take totals over the layouts rather than this row's
                    // values.
                    if (controlStr.contains("sum")) {
                        // 包含sum标签的,需要解析sum标签中的value
                        controlStr = handleSUMControls(controlStr);
                    }
                    // Any "[key]" left after sum resolution is an entry item of this row. For
                    // example, "[qty]*[price]" with row values 3 and 2.5 becomes "3*2.5".
                    if (controlStr.contains("[") && controlStr.contains("]")) {
                        // 表体中的item也需要求解
                        controlStr = handleEntryControlItem(controlStr, object);
                    }
                    String operationResult = IworkerJevalUtil.handleJevalExpression(controlStr);
                    // A NaN or Infinity result returns from the whole method, so the rows after
                    // this one are not evaluated either, unlike a row whose condition fails.
                    if (operationResult.equalsIgnoreCase("NaN") || operationResult.equalsIgnoreCase("Infinity")){
                        return;
                    }

                    try {
                        // BigDecimal.valueOf uses the shortest decimal form of the double, so 0.1
                        // stays 0.1. Only input_type 2 entry items are cut back to 10 decimals later.
                        BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(operationResult));
                        // For example, "100.0" becomes 1E+2 after stripTrailingZeros, which
                        // toPlainString prints as "100", and "2.50" becomes "2.5". A result that
                        // does not parse as a double also returns from the method.
                        operationResult = bigDecimal.stripTrailingZeros().toPlainString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // The rule has a single right element. The row is passed so that entry targets
                    // are written into it.
                    setControlRightValue(operationResult, controlModel.getResultRight(), object);
                }
            }
        }
    }

    /**
     * Replaces the default empty map; handleEntryControlItem skips default values when the map is
     * null.
     */
    public void setMapTemplateViews(Map<String, TemplateViewItemBean> mapTemplateViews) {
        this.mapTemplateViews = mapTemplateViews;
    }

    /**
     * 检查条件计算是否合法
     *
     * @param controlModel
     * @return
     */
    private boolean checkConditionIsPass(LinkageControlModel controlModel, JSONObject object) {
        // Conditions are combined with AND: the first failing one returns false, and a null model
        // or an empty list passes. Conditions use the rule's own tag model, not the first layout's
        // tag used when building the expression.
        if (controlModel == null) {
            return true;
        }
        List<LinkageControlConditionModel> controlConditionModelList = controlModel.getControlConditionModels();
        if (CollectionUtils.isNotEmpty(controlConditionModelList)) {
            for (LinkageControlConditionModel model : controlConditionModelList) {
                boolean is_correct = checkSingleCondition(model, controlModel.getTemplateLayoutTagModel(), object);
                if (!is_correct) {
                    return is_correct;
                }
            }
        }
        return true;
    }

    /**
     * Compares the target value with the source value as doubles, using the condition code.
     * Anything that prevents a comparison counts as a pass: an empty condition, a null target or
     * source, a value that does not parse as a number, or an unknown code. For example, target
     * "10", source "5" and code "1" give 10 > 5, which is true.
     */
    private boolean checkSingleCondition(LinkageControlConditionModel model, TemplateLayoutTagModel tagNumModel, JSONObject object) {
        boolean is_correct = true;
        if (model != null) {
            String structure = model.getStructure();
            String condition = model.getCondition();
            String sourceItemKey = model.getSource_item();
            String targetItemType = model.getTarget_item_type();
            String targetItemValue = model.getTarget_item_val();
            if (TextUtils.isEmpty(condition)) {
                return true;
            }
            String target_item_value = getTargetItemValue(targetItemType, targetItemValue, tagNumModel, object);
            // 表体id需要根据当前表体自动匹配
            String sourceValue = null;
            // 自动适配当前表体,对应当前操作行

            sourceValue = getCompareValue(sourceItemKey, tagNumModel, object);

            if (target_item_value == null || sourceValue == null) {
                return is_correct;
            }

            try {
                double target = Double.parseDouble(target_item_value);
                double source = Double.parseDouble(sourceValue);
                // The codes are "0" equal, "1" target greater than source, "2" target less than
                // source and "3" not equal; the target is always the left operand.
                if (condition.equals("0")) {
                    is_correct = (target == source);
                } else if (condition.equals("1")) {
                    is_correct = (target > source);
                } else if (condition.equals("2")) {
                    is_correct = (target < source);
                } else if (condition.equals("3")) {
                    is_correct = !(target == source);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return is_correct;
    }

    /**
     * 获取源项key对应的值
     *
     * @param itemKey
     * @param tagNumModel
     * @param object
     * @return
     */
    private String getCompareValue(String itemKey, TemplateLayoutTagModel tagNumModel, JSONObject object) {
        // Looks only at the first layout in the map, unlike getTargetItemValue, which searches all
        // of them. If that layout has no value for the key, the current row is read through
        // entryItemKey2DbNameMap. A key unknown to both gives null, which makes the condition
        // pass.
        if (TextUtils.isEmpty(itemKey) || CollectionUtils.isEmpty(templateLayoutMap)) {
            return null;
        }
        // 表头在前面,表体在后面
        String viewValForItemKey = null;
        Iterator<Map.Entry<TemplateLayoutTagModel, TemplateLayout>> iterator = templateLayoutMap.entrySet().iterator();
        if (iterator.hasNext()) {
            TemplateLayout templateLayout = iterator.next().getValue();
            viewValForItemKey = templateLayout.getToolsViewValForItemKey(templateLayout.getTagNumModel(), itemKey);
            if (viewValForItemKey != null) {
                return viewValForItemKey;
            }
        }
        if (viewValForItemKey == null && object != null && entryItemKey2DbNameMap != null) {
            // 表体
            final String dbName = entryItemKey2DbNameMap.get(itemKey);
            // A row column is read only when the key maps to a column name that the row contains.
            if (!TextUtils.isEmpty(dbName) && object.containsKey(dbName)) {
                return object.getString(dbName);
            }
        }
        return null;
    }


    /**
     * 获取目标项key的值
     *
     * @param targetItemType
     * @return
     */
    private String getTargetItemValue(String targetItemType, String targetItemValue, TemplateLayoutTagModel tagNumModel, JSONObject object) {

        // Type "1" uses the stored value as a constant, and "2" looks it up through
        // TemplateBeanHelper with viewKey. Type "3" treats it as an item key, searching every
        // layout in map order and then the current row. Any other type returns null.
        if ("1".equalsIgnoreCase(targetItemType)) {
            // 常量
            return targetItemValue;
        } else if ("2".equalsIgnoreCase(targetItemType)) {
            return TemplateBeanHelper.getInfoMessage(viewKey, targetItemValue);
        } else if ("3".equalsIgnoreCase(targetItemType)) {
            if (CollectionUtils.isEmpty(templateLayoutMap)) {
                return null;
            }
            String viewValForItemKey = null;
            Set<Map.Entry<TemplateLayoutTagModel, TemplateLayout>> entries = templateLayoutMap.entrySet();
            for (Map.Entry<TemplateLayoutTagModel, TemplateLayout> entry : entries) {
                TemplateLayout templateLayout = entry.getValue();
                viewValForItemKey = templateLayout.getToolsViewValForItemKey(templateLayout.getTagNumModel(), targetItemValue);
                if (viewValForItemKey != null) {
                    return viewValForItemKey;
                }
            }
            if (viewValForItemKey == null && object != null && entryItemKey2DbNameMap != null) {
                // 表体
                final String dbName = entryItemKey2DbNameMap.get(targetItemValue);
                if (!TextUtils.isEmpty(dbName) && object.containsKey(dbName)) {
                    return object.getString(dbName);
                }
            }
        }
        return null;
    }

    /**
     * 将controlModel中的表达式拼接成可以解析的表达式
     *
     * @param buffer
     * @param resultLeft
     * @param templateLayoutTagModel
     */
    private void getControlStr(StringBuffer buffer, LinkageControlElementModel resultLeft, TemplateLayoutTagModel templateLayoutTagModel) {
        // Appends one left element to the buffer and recurses for sum elements, so nesting is
        // kept. For example, entry item "qty", express "*" and entry item "price" give
        // "[qty]*[price]", and a sum element holding those three gives "sum([qty]*[price])".
        String leftTypeKey = resultLeft.getType();
        if (ITEM_TAG.equals(leftTypeKey)) {
            // 表头的直接取表头项的值
            if (resultLeft.getStructure().equals("header")) {
                // The header value, or "" when the key is not found, goes straight into the
                // expression, so header items never become placeholders.
                String sendData = getHeaderElementData(resultLeft.getView_item_key(), templateLayoutTagModel);
                buffer.append(sendData);
            } else {
                String viewItemKey = resultLeft.getView_item_key();
                buffer.append("[");
                buffer.append(viewItemKey);
                buffer.append("]");
            }
        } else if (EXPRESS_TAG.equals(leftTypeKey)) {
            String express_data = resultLeft.getData();
            buffer.append(express_data);
        } else if (SUM_TAG.equals(leftTypeKey)) {
            // 嵌套了sum标签,依次解析sum标签内的表达式
            String sum_data = resultLeft.getData();
            if (StringUtils.isNotBlank(sum_data)) {
                // The sum data is a JSON array of element objects, each parsed into a
                // LinkageControlElementModel and handled by this same method. An empty array adds
                // nothing, not even "sum()".
                JSONArray sum_array = JSONArray.parseArray(sum_data);
                List<LinkageControlElementModel> sum_list = new ArrayList<LinkageControlElementModel>();
                int size = sum_array.size();
                for (int i = 0; i < size; i++) {
                    JSONObject sum_object = sum_array.getJSONObject(i);
                    LinkageControlElementModel element = JSON.parseObject(sum_object.toJSONString(), LinkageControlElementModel.class);
                    sum_list.add(element);
                }
                if (CollectionUtils.isNotEmpty(sum_list)) {
                    buffer.append("sum(");
                    for (LinkageControlElementModel elementModel : sum_list) {
                        getControlStr(buffer, elementModel, templateLayoutTagModel);
                    }
                    buffer.append(")");
                }
            }
        }
    }

    /**
     * 对右项控件进行赋值
     *
     * @param operationResult
     * @param resultRight
     */
    private void setControlRightValue(String operationResult, LinkageControlElementModel resultRight, JSONObject object) {
        // A blank structure or item key leaves everything unchanged. Header targets are not
        // written here but posted as an event. Entry targets are written into the row only when
        // the key is mapped and the row already has that column, so no new column is ever added.
        String structure = resultRight.getStructure();
        String view_item_key = resultRight.getView_item_key();
        if (StringUtils.isBlank(structure) || StringUtils.isBlank(view_item_key)) {
            return;
        }
        if ("header".equals(structure)) {
            // 表头
            BackResultModel resultModel = new BackResultModel<>();
            // The tag is built with ToolsHelper.getTemplateLayoutTagModel("header", 1) rather than
            // taken from the layouts.
            resultModel.setTagNumModel(ToolsHelper.getTemplateLayoutTagModel("header", 1));
            resultModel.setKey(view_item_key);
            resultModel.setPostValues(operationResult);
            ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
            eventBusModel.setEventObject(resultModel);
            eventBusModel.setEventCode(2);
            // A header result is delivered only through this event with code 2; nothing here
            // writes it into a layout.
            EventBus.getDefault().post(eventBusModel);
        } else {
            // 表体
            if (!TextUtils.isEmpty(view_item_key) && entryItemKey2DbNameMap.containsKey(view_item_key)) {
                final String dbName = entryItemKey2DbNameMap.get(view_item_key);
                if (object.containsKey(dbName)) {
                    // Trimming to 10 decimals applies only when the item's bean has input_type 2.
                    // Other items, and items without a bean, keep every decimal.
                    if (ErpNumberHelper.getDecimalNum(operationResult) > 10) {
                        // 小数位超过10位的数值类型项,只保留10位小数
                        try {
                            final TemplateViewItemBean currentItemBean = mapTemplateViews.get(view_item_key);
                            if (currentItemBean != null && currentItemBean.getInput_type() == 2) {
                                double dValue = ErpNumberHelper.getKeepDecimalNumDouble(operationResult, 10);
                                operationResult = String.valueOf(dValue);
                            }
                        } catch (Exception e) {

                        }
                    }
                    // Overwrites the row's column with the result as text.
                    object.put(dbName, operationResult);
                }
            }
        }
    }

    /**
     * 设置右项值给明细行
     *
     * @param operationResult
     * @param view_item_key
     */
    private void setRightDataToItemEntry(String operationResult, String view_item_key) {
        // Updates the view with this key in the layout whose tag matches the rule's tag under
        // ToolsUtils.compareTemplateTagNumber. The search stops at the first matching tag, even
        // when that layout has no such view.
        if (linkageControlModel != null && CollectionUtils.isNotEmpty(templateLayoutMap) && StringUtils.isNotBlank(view_item_key)) {
            final TemplateLayoutTagModel currentTagModel = linkageControlModel.getTemplateLayoutTagModel();
            Set<TemplateLayoutTagModel> templateLayoutTagModels = templateLayoutMap.keySet();
            for (TemplateLayoutTagModel tagModel : templateLayoutTagModels) {
                if (ToolsUtils.compareTemplateTagNumber(tagModel, currentTagModel)) {
                    TemplateLayout templateLayout = templateLayoutMap.get(tagModel);
                    BaseFormView formView = templateLayout.getToolsViewForItemKey(view_item_key);
                    if (formView != null) {
                        formView.updateViewData(operationResult);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 计算结果显示给所有同ItemKey的明细行
     *
     * @param operationResult
     * @param view_item_key
     */
    private void setRightDataToAllEntry(String operationResult, String view_item_key) {
        // When the map holds only a header layout, the value goes to each entry title view of that
        // layout through updateValue(key, value, true). Otherwise, every layout that has a view
        // for the key gets the value through updateViewData.
        final boolean isHeaderPage = checkCurPositionIsHeaderPage(templateLayoutMap);
        if (linkageControlModel != null && CollectionUtils.isNotEmpty(templateLayoutMap) && StringUtils.isNotBlank(view_item_key)) {
            Collection<TemplateLayout> templateLayouts = templateLayoutMap.values();
            Iterator<TemplateLayout> iterator = templateLayouts.iterator();
            if (isHeaderPage) {
                if (iterator.hasNext()) {
                    TemplateLayout next = iterator.next();
                    List<FormEntryTitleView> formEntryTitleView = next.getFormEntryTitleView();
                    for (FormEntryTitleView view : formEntryTitleView) {
                        view.updateValue(view_item_key, operationResult, true);
                    }
                }
            } else {
                while (iterator.hasNext()) {
                    TemplateLayout templateLayout = iterator.next();
                    BaseFormView formView = templateLayout.getToolsViewForItemKey(view_item_key);
                    if (formView != null) {
                        formView.updateViewData(operationResult);
                    }
                }
            }
        }
    }

    /**
     * 检查当前操作位置是否在表头
     *
     * @param templateLayoutMap
     * @return
     */
    private boolean checkCurPositionIsHeaderPage(Map<TemplateLayoutTagModel, TemplateLayout> templateLayoutMap) {
        // True only when the map holds exactly one layout and its tag's structure is "header",
        // ignoring case. Several layouts or a null tag give false.
        if (CollectionUtils.isNotEmpty(templateLayoutMap) && templateLayoutMap.size() == 1) {
            Set<Map.Entry<TemplateLayoutTagModel, TemplateLayout>> entries = templateLayoutMap.entrySet();
            Iterator<Map.Entry<TemplateLayoutTagModel, TemplateLayout>> iterator = entries.iterator();
            if (iterator.hasNext()) {
                final TemplateLayoutTagModel tagModel = iterator.next().getKey();
                if (tagModel != null) {
                    return "header".equalsIgnoreCase(tagModel.getStructure());
                }
            }
        }
        return false;
    }

    /**
     * 获取表头数据
     *
     * @param view_item_key
     * @param currentTagModel
     * @return
     */
    private String getHeaderElementData(String view_item_key, TemplateLayoutTagModel currentTagModel) {
        // Returns the header value as expression text. A blank value becomes "0", so the item
        // counts as zero, while a key that is not found gives "". When headerSendData is non-blank
        // the layouts are not consulted, and the layout search stops at the first tag that
        // matches.
        if (StringUtils.isBlank(view_item_key)) {
            return "";
        }
        if (StringUtils.isNotBlank(headerSendData)) {
            // For example, headerSendData [{"item_key":"rate","value":""}] with key "rate" gives
            // "0".
            JSONArray array = JSONArray.parseArray(headerSendData);
            int size = array.size();
            for (int i = 0; i < size; i++) {
                JSONObject object = array.getJSONObject(i);
                if (view_item_key.equals(object.getString("item_key"))) {
                    String str = object.getString("value");
                    return StringUtils.isBlank(str) ? "0" : str;
                }
            }
        } else {
            if (CollectionUtils.isNotEmpty(templateLayoutMap)) {
                Set<TemplateLayoutTagModel> templateLayoutTagModels = templateLayoutMap.keySet();
                for (TemplateLayoutTagModel tagModel : templateLayoutTagModels) {
                    if (ToolsUtils.compareTemplateTagNumber(tagModel, currentTagModel)) {
                        TemplateLayout templateLayout = templateLayoutMap.get(tagModel);
                        BaseFormView formView = templateLayout.getToolsViewForItemKey(view_item_key);
                        if (formView != null) {
                            String values = formView.getBackResultModel().getValues();
                            return StringUtils.isBlank(values) ? "0" : values;
                        }
                        break;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 处理包含sum标签的表达式,处理整个表达式
     *
     * @param controlStr
     * @return
     */
    private String handleSUMControls(String controlStr) {
        // Each match ends at the ')' that balances its "sum(". For example, "sum([a]*([b]+1))"
        // yields "[a]*([b]+1)".
        String patternStr = "sum\\(";
        // The search resumes after each group's closing parenthesis, so a sum nested inside
        // another is not matched as a group of its own. An unbalanced group stops the search and
        // leaves the rest of the text as it is.
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(controlStr);
        List<String> tempList = new ArrayList<>();
        int from = 0;
        while (matcher.find(from)) {
            int end = findSumEnd(controlStr, matcher.end());
            if (end < 0) {
                break;
            }
            tempList.add(controlStr.substring(matcher.end(), end));
            from = end + 1;
        }
        if (CollectionUtils.isNotEmpty(tempList)) {
            for (String tempItem : tempList) {
                String sumResult = handleSUMControlItem(tempItem);
                // Each whole group text is replaced by its result, and identical groups are all
                // replaced by the first call. If handleSUMControlItem returns "", the group
                // disappears from the expression.
                controlStr = controlStr.replace("sum(" + tempItem + ")", sumResult);
            }
        }
        return controlStr;
    }

    /**
     * Scans from just after "sum(" with depth 1, counting '(' up and ')' down. It returns the
     * index of the ')' that brings the depth to 0, or -1 when the text ends first. For example, in
     * "sum((a)+b)+1" the start is 4 and the result is 9.
     */
    private int findSumEnd(String str, int start) {
        int depth = 1;
        for (int i = start; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '(') {
                depth++;
            } else if (c == ')' && --depth == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 处理包含sum标签的表达式中的某一个运算表达式
     * 表达式中的结果都是表体中的一个元素,需要计算整个表体的元素进行求解,需要求解表体中的每条记录,然后将sum标签中多行结果进行相加
     *
     * @param itemStr
     * @return
     */
    private String handleSUMControlItem(String itemStr) {
        // Evaluates the group once per layout, with placeholders replaced by that layout's values,
        // then hands the per-layout results to IworkerJevalUtil.handleSumJevalExpression. A blank
        // group or an empty map gives "".
        if (StringUtils.isNotBlank(itemStr) && CollectionUtils.isNotEmpty(templateLayoutMap)) {
            List<String> elementLists = getElementLists(itemStr);
            Iterator<TemplateLayout> iterator = templateLayoutMap.values().iterator();
            List<String> tempList = new ArrayList<>();
            while (iterator.hasNext()) {
                TemplateLayout templateLayout = iterator.next();
                String operationStr = getOperationStr(elementLists, templateLayout, itemStr);
                String operationResult = IworkerJevalUtil.handleJevalExpression(operationStr);
                tempList.add(operationResult);
            }
            return IworkerJevalUtil.handleSumJevalExpression(tempList);
        }
        return "";
    }

    /**
     * The match is lazy, so "[a]+[b]" yields "a" and "b" rather than one span "a]+[b". Brackets
     * are stripped and duplicate keys are kept.
     */
    private List<String> getElementLists(String itemStr) {
        List<String> elementLists = new ArrayList<>();
        // 取出表达式中所有[]包裹的项
        String patternStr = "\\[.*?\\]";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(itemStr);
        while (matcher.find()) {
            elementLists.add(matcher.group().substring(1, matcher.group().length() - 1));
        }
        return elementLists;
    }

    /**
     * Entry totals go first: each key is replaced by getEntrySumValuesForItemKey from the layout's
     * entry title views. Because the first title view's replace removes the placeholder, later
     * title views cannot change it. For example, "[qty]*2" with an entry total of 5.0 becomes
     * "5.0*2".
     */
    private String getOperationStr(List<String> elementLists, TemplateLayout templateLayout, String itemStr) {
        // 先替换表体汇总项
        for (String elementKey : elementLists) {
            List<FormEntryTitleView> formEntryTitleViewList = templateLayout.getFormEntryTitleView();
            if (CollectionUtils.isNotEmpty(formEntryTitleViewList)) {
                for (FormEntryTitleView formEntryTitleView : formEntryTitleViewList) {
                    double entrySumValuesForItemKey = formEntryTitleView.getEntrySumValuesForItemKey(elementKey);
                    // Only the exact placeholder is replaced, so key "a" does not touch "[ab]".
                    itemStr = itemStr.replace("[" + elementKey + "]", String.valueOf(entrySumValuesForItemKey));
                }
            }
        }

        // 再替换表头项
        for (String elementKey : elementLists) {
            BaseFormView formView = templateLayout.getToolsViewForItemKey(elementKey);
            String tempValue = "";
            if (formView != null) {
                tempValue = formView.getBackResultModel().getValues();
                if (StringUtils.isBlank(tempValue)) {
                    tempValue = "0";
                }
            }
            // Keys still present are taken from the layout's own view, with a blank value as "0";
            // with no view, "" removes the placeholder from the expression.
            itemStr = itemStr.replace("[" + elementKey + "]", tempValue);
        }
        return itemStr;
    }

    /**
     * 处理单行表体表达式
     *
     * @param controlStr
     * @param object
     */
    private String handleEntryControlItem(String controlStr, JSONObject object) {
        // Each placeholder takes the row's column when it is mapped and present, with a blank
        // value as "0". Otherwise the item's default_value is used: from a JSON object, the value
        // under the first key of its key set; from text that fails to parse that way, the raw
        // text. With no default, the placeholder stays in the expression.
        List<String> elementLists = getElementLists(controlStr);
        for (String elementItem : elementLists) {
            String dbName = entryItemKey2DbNameMap.get(elementItem);
            if (!TextUtils.isEmpty(dbName) && object.containsKey(dbName)) {
                String elementValue = object.getString(dbName);
                if (StringUtils.isBlank(elementValue)) {
                    elementValue = "0";
                }
                controlStr = controlStr.replace("[" + elementItem + "]", elementValue);
            } else {
                if (mapTemplateViews != null) {
                    TemplateViewItemBean viewItemBean = mapTemplateViews.get(elementItem);
                    if (viewItemBean != null) {
                        String default_value = viewItemBean.getDefault_value();
                        if (StringUtils.isNotBlank(default_value)) {
                            try {
                                JSONObject defaultJson = JSONObject.parseObject(default_value);
                                Object[] keys = defaultJson.keySet().toArray();
                                String firstKey = (String) keys[0];
                                String value = defaultJson.getString(firstKey);
                                controlStr = controlStr.replace("[" + elementItem + "]", value);
                            } catch (Exception e) {
                                controlStr = controlStr.replace("[" + elementItem + "]", default_value);
                            }
                        }
                    }
                }
            }
        }
        return controlStr;
    }

    /**
     * Sets viewKey, which getTargetItemValue reads for condition targets of type "2".
     */
    public void setTempalteViewKey(String viewKey) {
        this.viewKey = viewKey;
    }

    /**
     * Must be set before initToolsLinkageControl whenever the rule uses entry items.
     */
    public void setEntryItemKey2DbNameMap(Map<String, String> entryItemKey2DbNameMap) {
        this.entryItemKey2DbNameMap = entryItemKey2DbNameMap;
    }

    public void setEntryData(JSONArray entryData) {
        this.entryData = entryData;
    }
}
