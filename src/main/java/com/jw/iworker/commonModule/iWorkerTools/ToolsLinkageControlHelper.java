/*
 * Evaluates a form's linkage-calculation rules. The left-hand elements of a LinkageControlModel
 * are flattened into an expression string. sum(...) groups are totalled across every
 * TemplateLayout in templateLayoutMap, the remaining [item_key] placeholders are replaced with
 * field values, and IworkerJevalUtil computes the result. initToolsLinkageControl writes that
 * result to the right-hand target through headerSendData and its listener, an EventBus post, or
 * the matching views, while getToolsLinkageControl only returns it, filling placeholders from a
 * row's JSON. Both first require every condition to pass, and both read templateLayoutMap, so
 * setTemplateLayoutMap (and setHeaderSendData for header values) should be called before either.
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
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.HeaderDateUpdateListener;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.jeval.IworkerJevalUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 表单联动清单工具类
 */

public class ToolsLinkageControlHelper {

    /**
     * Also used as a plain substring test on the built expression, so any element data containing
     * "sum" sends the string through handleSUMControls.
     */
    private final String SUM_TAG = "sum";

    private final String ITEM_TAG = "item";

    private final String EXPRESS_TAG = "express";

    /**
     * Set only by initToolsLinkageControl and read afterwards by setControlRightValue,
     * handleEntryControlItem and the setRightData methods; getToolsLinkageControl never assigns
     * it.
     */
    private LinkageControlModel linkageControlModel;

    /**
     * JSON array text of header fields, each object carrying item_key and value; when non-blank it
     * is the source for header items in expressions and is rewritten whenever a result targets a
     * matching item_key.
     */
    private String headerSendData;

    private HeaderDateUpdateListener listener;

    /**
     * All layouts the rules act on, keyed by structure tag; a map holding exactly one
     * header-tagged key marks the header page (see checkCurPositionIsHeaderPage).
     */
    private Map<TemplateLayoutTagModel, TemplateLayout> templateLayoutMap;

    private String viewKey;

    public void setTemplateLayoutMap(Map<TemplateLayoutTagModel, TemplateLayout> templateLayoutMap) {
        this.templateLayoutMap = templateLayoutMap;
    }

    public void setHeaderSendData(String headerSendData) {
        this.headerSendData = headerSendData;
    }

    public void setHeaderSendData(String headerSendData, HeaderDateUpdateListener listener) {
        this.headerSendData = headerSendData;
        this.listener = listener;
    }

    /**
     * Reads viewItemKey's value from the first layout the map's iterator returns and passes it,
     * with blank read as "0", to handleSumJevalExpression as a one-element list; an empty map
     * passes an empty list, and a null map or blank key returns "".
     */
    public String getTheSUMOneFormTemplateLayout(String viewItemKey) {
        if (templateLayoutMap != null && StringUtils.isNotBlank(viewItemKey)) {
            Collection<TemplateLayout> values = templateLayoutMap.values();
            Iterator<TemplateLayout> iterator = values.iterator();
            List<String> dataList = new ArrayList<>();
            if (iterator.hasNext()) {
                TemplateLayout next = iterator.next();
                BaseFormView toolsViewForItemKey = next.getToolsViewForItemKey(viewItemKey);
                String values2 = toolsViewForItemKey.getBackResultModel().getValues();
                if (StringUtils.isBlank(values2)) {
                    values2 = "0";
                }
                dataList.add(values2);
            }
            return IworkerJevalUtil.handleSumJevalExpression(dataList);
        }
        return "";
    }

    /**
     * Pushes value into viewItemKey's view on the first layout the map's iterator returns; does
     * nothing when the map or value is null, the key is blank or that layout has no such view.
     */
    public void setThtOneToTemplateLayout(String value, String viewItemKey) {
        if (templateLayoutMap != null && StringUtils.isNotBlank(viewItemKey) && value != null) {
            Collection<TemplateLayout> values = templateLayoutMap.values();
            Iterator<TemplateLayout> iterator = values.iterator();
            if (iterator.hasNext()) {
                TemplateLayout next = iterator.next();
                BaseFormView toolsViewForItemKey = next.getToolsViewForItemKey(viewItemKey);
                if (toolsViewForItemKey != null) {
                    toolsViewForItemKey.updateViewData(value);
                }
            }
        }
    }

    /**
     * The model is stored before anything else because setControlRightValue and
     * handleEntryControlItem read it from the field. Steps run in order: conditions, expression
     * build, sum expansion, placeholder substitution from the layout whose tag matches the model,
     * evaluation, then write-back. A failed condition, empty left side, NaN, Infinity or
     * non-numeric result leaves every target unchanged.
     */
    public void initToolsLinkageControl(LinkageControlModel controlElementModel) {
        this.linkageControlModel = controlElementModel;
        boolean pass = checkConditionIsPass(controlElementModel);
        if (!pass) {
            return;
        }
        TemplateLayoutTagModel tagModel = controlElementModel.getTemplateLayoutTagModel();
        List<LinkageControlElementModel> resultLeft = controlElementModel.getResultLeft();
        if (CollectionUtils.isNotEmpty(resultLeft)) {
            StringBuffer controlStr = new StringBuffer();
            for (LinkageControlElementModel model : resultLeft) {
                getControlStr(controlStr, model, tagModel);
            }
            String controlString = controlStr.toString();
            // Sums go first because their placeholders must be resolved in every layout and
            // totalled, whereas the next step resolves placeholders against one layout only.
            if (controlString.contains(SUM_TAG)) {
                controlString = handleSUMControls(controlString);
            }
            // Anything still bracketed is a non-header item taken from the model's own layout.
            if (controlString.contains("[") && controlString.contains("]")) {
                controlString = handleEntryControlItem(controlString);
            }
            String result = IworkerJevalUtil.handleJevalExpression(controlString);
            if (result.equalsIgnoreCase("NaN") || result.equalsIgnoreCase("Infinity")) {
                return;
            }
            // A blank evaluation is written to the target as zero.
            if (StringUtils.isBlank(result)) {
                result = "0";
            }
            String calculateString;
            try {
                // BigDecimal.valueOf uses the shortest decimal form of the double, so a result of
                // 0.1 becomes "0.1".
                BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(result));
                // stripTrailingZeros with toPlainString removes padding and avoids exponent form:
                // "12.50" becomes "12.5", and "100.0" strips to 1E+2, which prints as "100".
                calculateString = bigDecimal.stripTrailingZeros().toPlainString();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            setControlRightValue(calculateString, controlElementModel.getResultRight());
        }
    }

    /**
     * 子页面计算联动，返回计算结果
     *
     * @param controlElementModel
     * @param layout
     * @param itemCalculateJSON
     */
    public String getToolsLinkageControl(LinkageControlModel controlElementModel, TemplateLayout layout, final JSONObject itemCalculateJSON) {
        // Unlike initToolsLinkageControl, this neither stores the model nor writes anything back.
        // It returns null when a condition fails, "0" when the left side is empty or evaluates to
        // NaN or Infinity, and the raw evaluator text when that text does not parse as a double.
        // Conditions and sums still read templateLayoutMap.
        boolean pass = checkConditionIsPass(controlElementModel);
        if (!pass) {
            return null;
        }
        TemplateLayoutTagModel tagModel = controlElementModel.getTemplateLayoutTagModel();
        List<LinkageControlElementModel> resultLeft = controlElementModel.getResultLeft();
        if (CollectionUtils.isNotEmpty(resultLeft)) {
            StringBuffer controlStr = new StringBuffer();
            for (LinkageControlElementModel model : resultLeft) {
                getControlStr(controlStr, model, tagModel);
            }
            String controlString = controlStr.toString();
            if (controlString.contains(SUM_TAG)) {
                controlString = handleSUMControls(controlString);
            }
            // Remaining placeholders are filled from itemCalculateJSON through each key's database
            // field name in the given layout, not from the layout's views.
            if (controlString.contains("[") && controlString.contains("]")) {
                List<String> elementStrList = getElementLists(controlString);
                controlString = getOperationStr(elementStrList, layout, controlString, itemCalculateJSON);
            }
            String result = IworkerJevalUtil.handleJevalExpression(controlString);
            if (result.equalsIgnoreCase("NaN") || result.equalsIgnoreCase("Infinity")) {
                return "0";
            }
            try {
                BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(result));
                String calculateString = bigDecimal.stripTrailingZeros().toPlainString();
                return calculateString;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;

        }
        return "0";
    }

    /**
     * 检查条件的细节
     *
     * @param controlElementModel
     * @return
     */
    private boolean checkConditionIsPass(LinkageControlModel controlElementModel) {
        // A null model counts as passing; otherwise conditions are combined with AND and the first
        // failure returns false at once. The header-page check is computed once here and shared by
        // every condition.
        if (controlElementModel == null) {
            return true;
        }
        boolean passValue = true;
        List<LinkageControlConditionModel> controlConditionModels = controlElementModel.getControlConditionModels();
        boolean curPositionIsHeaderPage = checkCurPositionIsHeaderPage(templateLayoutMap);
        if (CollectionUtils.isNotEmpty(controlConditionModels)) {
            for (LinkageControlConditionModel model : controlConditionModels) {
                passValue = checkSingleCondition(model, controlElementModel.getTemplateLayoutTagModel(), curPositionIsHeaderPage);
                if (!passValue) {
                    return passValue;
                }
            }
        }
        return passValue;
    }

    /**
     * 检查一个条件
     *
     * @param model
     * @return
     */
    private boolean checkSingleCondition(LinkageControlConditionModel model, TemplateLayoutTagModel tagModel, boolean curPositionIsHeaderPage) {
        // The target is on the left of the comparison, so condition "1" passes when target >
        // source. A null target or source, an empty condition, an unknown code or a value that
        // fails to parse as a double all leave the condition passing. Example: target "5", source
        // "3", condition "1" gives 5.0 > 3.0, so true.
        boolean passValue = true;
        if (model == null) {
            return passValue;
        }
        String structure = model.getStructure();
        String condition = model.getCondition();
        String source = model.getSource_item();
        String type = model.getTarget_item_type();
        String item = model.getTarget_item_val();
        if (TextUtils.isEmpty(condition)) {
            return true;
        }
        String target = getTargetItemValue(type, item, tagModel, curPositionIsHeaderPage);
        String sourceValue = getCompareValue(source, tagModel, curPositionIsHeaderPage);
        if (target != null && sourceValue != null) {
            // A blank target cannot be parsed as a number, so equality with it is treated as a
            // test that the source is blank as well.
            if (StringUtils.isBlank(target) && condition.equals("0")) {
                return StringUtils.isBlank(sourceValue);
            }
            try {
                double targetDouble = Double.parseDouble(target);
                double sourceDouble = Double.parseDouble(sourceValue);
                if (condition.equals("0")) {//等于
                    passValue = targetDouble == sourceDouble;

                } else if (condition.equals("1")) {//大于
                    passValue = targetDouble > sourceDouble;
                } else if (condition.equals("2")) {//小于
                    passValue = targetDouble < sourceDouble;
                } else if (condition.equals("3")) {//不等于
                    passValue = targetDouble != sourceDouble;
                } else {
                    return passValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return passValue;
    }

    /**
     * On the header page the value comes from the single layout under its own tag; elsewhere it
     * comes from the layout whose key equals the model. The result is null when source is empty,
     * the map is empty or no layout matches.
     */
    private String getCompareValue(String source, TemplateLayoutTagModel model, boolean curPositionIsHeaderPage) {
        String sourceValue = null;
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        if (CollectionUtils.isEmpty(templateLayoutMap)) {
            return null;
        }

        if (curPositionIsHeaderPage) {
            Iterator<Map.Entry<TemplateLayoutTagModel, TemplateLayout>> iterator = templateLayoutMap.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<TemplateLayoutTagModel, TemplateLayout> entry = iterator.next();
                TemplateLayout templateLayout = entry.getValue();
                sourceValue = templateLayout.getToolsViewValForItemKey(templateLayout.getTagNumModel(), source);
                if (sourceValue != null) {
                    return sourceValue;
                }
            }
        } else {

            sourceValue = findTheTemplateLayoutValue(model, source);
        }
        return sourceValue;
    }

    /**
     * The type chooses how the target is resolved: "1" is the literal item text, "2" is a lookup
     * of item through TemplateBeanHelper with viewKey, and "3" is item's field value in the
     * layouts, where on the header page the first non-null one wins. Any other type, including
     * null, yields null, which lets the condition pass.
     */
    private String getTargetItemValue(String type, String item, TemplateLayoutTagModel model, boolean curPositionIsHeaderPage) {
        String targrtResult = null;
        if ("1".equalsIgnoreCase(type)) {
            return item;
        } else if ("2".equalsIgnoreCase(type)) {
            targrtResult = TemplateBeanHelper.getInfoMessage(viewKey, item);
            return targrtResult;
        } else if ("3".equalsIgnoreCase(type)) {
            if (CollectionUtils.isEmpty(templateLayoutMap)) {
                return null;
            }
            if (curPositionIsHeaderPage) {
                Set<Map.Entry<TemplateLayoutTagModel, TemplateLayout>> set = templateLayoutMap.entrySet();
                for (Iterator<Map.Entry<TemplateLayoutTagModel, TemplateLayout>> iterator = set.iterator(); iterator.hasNext(); ) {
                    Map.Entry<TemplateLayoutTagModel, TemplateLayout> entry = iterator.next();
                    TemplateLayout templateLayout = entry.getValue();
                    targrtResult = templateLayout.getToolsViewValForItemKey(templateLayout.getTagNumModel(), item);
                    if (targrtResult != null) {
                        return targrtResult;
                    }
                }
            } else {
                targrtResult = findTheTemplateLayoutValue(model, item);
                return targrtResult;
            }
        }
        return null;
    }

    /**
     * Matches the key with equals, not the tag-number comparison used elsewhere, and returns the
     * first equal entry's value, or null when none matches.
     */
    private String findTheTemplateLayoutValue(TemplateLayoutTagModel model, String item) {
        String targrtResult;
        Set<Map.Entry<TemplateLayoutTagModel, TemplateLayout>> set = templateLayoutMap.entrySet();
        for (Iterator<Map.Entry<TemplateLayoutTagModel, TemplateLayout>> iterator = set.iterator(); iterator.hasNext(); ) {
            Map.Entry<TemplateLayoutTagModel, TemplateLayout> entry = iterator.next();
            TemplateLayoutTagModel tagModel = entry.getKey();
            if (tagModel.equals(model)) {
                TemplateLayout templateLayout = entry.getValue();
                targrtResult = templateLayout.getToolsViewValForItemKey(tagModel, item);
                return targrtResult;
            }
        }
        return null;
    }

    /**
     * Appends one element, recursing into sum elements. Header items are substituted immediately
     * with their value; other items become [item_key] placeholders; express elements append their
     * data verbatim, so operators and constants come from there. Unknown types append nothing.
     * Example: non-header item qty, express "*", item price build "[qty]*[price]"; a sum element
     * whose data is a JSON array holding item qty appends "sum([qty])".
     */
    private void getControlStr(StringBuffer controlStr, LinkageControlElementModel model, TemplateLayoutTagModel tagModel) {
        String type = model.getType();
        if (ITEM_TAG.equals(type)) {//item标签
            String item_key = model.getView_item_key();
            if (model.getStructure().equals("header")) {
                String headerData = getHeaderElementData(item_key, tagModel);
                controlStr.append(headerData);
            } else {
                controlStr.append("[").append(item_key).append("]");
            }

        } else if (EXPRESS_TAG.equals(type)) {//公式标签
            String data = model.getData();
            controlStr.append(data);
        } else if (SUM_TAG.equals(type)) {//求和标签
            String data = model.getData();
            if (StringUtils.isNotBlank(data)) {
                JSONArray array = JSONArray.parseArray(data);
                List<LinkageControlElementModel> listData = new ArrayList<>();
                for (int i = 0, size = array.size(); i < size; i++) {
                    JSONObject json = array.getJSONObject(i);
                    LinkageControlElementModel model2 = JSON.parseObject(json.toJSONString(), LinkageControlElementModel.class);
                    listData.add(model2);
                }
                // An empty array appends nothing rather than an empty sum().
                if (CollectionUtils.isNotEmpty(listData)) {
                    controlStr.append("sum(");
                    for (LinkageControlElementModel model2 : listData) {
                        getControlStr(controlStr, model2, tagModel);
                    }
                    controlStr.append(")");
                }
            }
        }

    }

    /**
     * Nothing is written unless both structure and item key are present. A non-blank
     * headerSendData is updated first, whatever the target structure: every object whose item_key
     * matches gets the new value, and the listener receives the rewritten array. Then a header
     * target is announced by an EventBus event with code 2 carrying a BackResultModel for header
     * tag 1, and any other target is written to views. Requires linkageControlModel to be set.
     */
    private void setControlRightValue(String value, LinkageControlElementModel model) {
        String item_key = model.getView_item_key();
        String structure = model.getStructure();
        if (StringUtils.isBlank(structure) || StringUtils.isBlank(item_key)) {
            return;
        }
        if (StringUtils.isNotBlank(headerSendData)) {
            JSONArray array = JSONArray.parseArray(headerSendData);
            JSONArray changeArray = new JSONArray();
            for (int i = 0, size = array.size(); i < size; i++) {
                JSONObject json = array.getJSONObject(i);
                if (json.containsKey("item_key")) {
                    String item_key2 = json.getString("item_key");
                    if (item_key2.equals(item_key)) {
                        json.put("value", value);
                    }
                }
                changeArray.add(json);
            }

            headerSendData = changeArray.toJSONString();
            if (listener != null) {
                listener.update(headerSendData);
            }
        }
        if ("header".equals(structure)) {
            BackResultModel resultModel = new BackResultModel();
            TemplateLayoutTagModel tagModel = ToolsHelper.getTemplateLayoutTagModel("header", 1);
            resultModel.setTagNumModel(tagModel);
            resultModel.setKey(item_key);
            resultModel.setPostValues(value);
            ToolsEventBusModel eventModel = new ToolsEventBusModel();
            eventModel.setEventObject(resultModel);
            eventModel.setEventCode(2);
            EventBus.getDefault().post(eventModel);
        } else {
            TemplateLayoutTagModel tagModel = linkageControlModel.getTemplateLayoutTagModel();
            if (tagModel != null) {
                // The source model's structure decides the reach: a header-level calculation goes
                // to every entry, an entry-level one only to the entry whose tag number matches.
                if ("header".equals(tagModel.getStructure())) {//表单计算设置项
                    setRightDataToAllEntry(value, item_key);
                } else {//计算设置的是表单子项,要设置给目标entry
                    setRightDataToItemEntry(value, item_key);
                }

            }
        }
    }

    /**
     * 把计算好的数据设置给目标元素
     *
     * @param value
     * @param item_key
     */
    private void setRightDataToItemEntry(String value, String item_key) {
        // Writes to the item view of the first layout whose key matches the model's tag by tag
        // number, then stops; with no match or no such view nothing is written.
        if (linkageControlModel != null && CollectionUtils.isNotEmpty(templateLayoutMap) && StringUtils.isNotBlank(item_key)) {
            TemplateLayoutTagModel model = linkageControlModel.getTemplateLayoutTagModel();
            Set<TemplateLayoutTagModel> keys = templateLayoutMap.keySet();
            for (Iterator<TemplateLayoutTagModel> iterator = keys.iterator(); iterator.hasNext(); ) {
                TemplateLayoutTagModel key = iterator.next();
                if (ToolsUtils.compareTemplateTagNumber(key, model)) {
                    TemplateLayout layout = templateLayoutMap.get(key);
                    BaseFormView toolsViewForItemKey = layout.getToolsViewForItemKey(item_key);
                    if (toolsViewForItemKey != null) {
                        toolsViewForItemKey.updateViewData(value);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 把数据设置给所有entry
     *
     * @param value
     */
    private void setRightDataToAllEntry(String value, String item_key) {
        // On the header page the value goes to each FormEntryTitleView of the single layout via
        // updateValue with true; otherwise every layout in the map has its item view updated,
        // skipping layouts without one.
        boolean curPositionIsHeaderPage = checkCurPositionIsHeaderPage(templateLayoutMap);
        if (linkageControlModel != null && CollectionUtils.isNotEmpty(templateLayoutMap) && StringUtils.isNotBlank(item_key)) {
            Collection<TemplateLayout> values = templateLayoutMap.values();
            Iterator<TemplateLayout> iterator = values.iterator();
            if (curPositionIsHeaderPage) {
                if (iterator.hasNext()) {
                    TemplateLayout next = iterator.next();
                    List<FormEntryTitleView> entryList = next.getFormEntryTitleView();
                    for (FormEntryTitleView entryTitleView : entryList) {
                        entryTitleView.updateValue(item_key, value, true);
                    }

                }
            } else {
                while (iterator.hasNext()) {
                    TemplateLayout next = iterator.next();
                    BaseFormView toolsViewForItemKey = next.getToolsViewForItemKey(item_key);
                    if (toolsViewForItemKey != null) {
                        toolsViewForItemKey.updateViewData(value);
                    }
                }
            }

        }
    }

    /**
     * True only when the map holds exactly one entry and that key's structure is "header",
     * ignoring case; an empty map, several layouts or a null key give false.
     */
    private boolean checkCurPositionIsHeaderPage(Map<TemplateLayoutTagModel, TemplateLayout> templateLayoutMap) {
        if (CollectionUtils.isNotEmpty(templateLayoutMap) && templateLayoutMap.size() == 1) {
            Iterator<Map.Entry<TemplateLayoutTagModel, TemplateLayout>> iterator = templateLayoutMap.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<TemplateLayoutTagModel, TemplateLayout> next = iterator.next();
                TemplateLayoutTagModel key = next.getKey();
                if (key != null) {
                    String structure = key.getStructure();
                    return "header".equalsIgnoreCase(structure);
                }
            }
        }
        return false;
    }

    /**
     * 根据取出表头的值
     *
     * @param item_key
     * @return
     */
    private String getHeaderElementData(String item_key, TemplateLayoutTagModel tagModel) {
        // With headerSendData non-blank, the first object whose item_key matches supplies its
        // value, blank becoming "0". Otherwise the first layout matching tagModel by tag number
        // supplies the view's value, again blank as "0". A blank key, no match or a missing view
        // returns "", which adds nothing to the expression.
        if (StringUtils.isBlank(item_key)) {
            return "";
        }
        String data = "0";
        if (StringUtils.isNotBlank(headerSendData)) {
            JSONArray array = JSONArray.parseArray(headerSendData);
            for (int i = 0, size = array.size(); i < size; i++) {
                JSONObject json = array.getJSONObject(i);
                String itemKey = json.getString("item_key");
                if (item_key.equals(itemKey)) {
                    String data2 = json.getString("value");
                    return !StringUtils.isBlank(data2) ? data2 : data;
                }
            }
        } else {
            if (CollectionUtils.isNotEmpty(templateLayoutMap)) {
                Set<TemplateLayoutTagModel> model = templateLayoutMap.keySet();
                for (Iterator<TemplateLayoutTagModel> iterator = model.iterator(); iterator.hasNext(); ) {
                    TemplateLayoutTagModel tagModel2 = iterator.next();
                    if (ToolsUtils.compareTemplateTagNumber(tagModel2, tagModel)) {
                        TemplateLayout templateLayout = templateLayoutMap.get(tagModel2);
                        BaseFormView view = templateLayout.getToolsViewForItemKey(item_key);
                        if (view != null) {
                            String data2 = view.getBackResultModel().getValues();
                            return !StringUtils.isBlank(data2) ? data2 : data;
                        }
                        break;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 处理所有的sum标签
     *
     * @param controlString
     * @return
     */
    private String handleSUMControls(String controlString) {
        // Collects each top-level sum(...) with its balanced body and replaces it with the total
        // across all layouts. Scanning resumes after each closing parenthesis, so a nested sum
        // stays inside its outer body. Example: "sum([a]*2)+sum([b])" yields bodies "[a]*2" and
        // "[b]". An unmatched sum( ends the scan and stays in the text.
        List<String> sumLists = null;
        Pattern pattern = Pattern.compile("sum\\(");
        Matcher matcher = pattern.matcher(controlString);
        sumLists = new ArrayList<>();
        int from = 0;
        while (from <= controlString.length() && matcher.find(from)) {
            int end = findSumClose(controlString, matcher.end());
            if (end < 0) {
                break;
            }
            from = end + 1;
            String find = controlString.substring(matcher.start(), end + 1);
            // Offset 4 skips "sum(", and the end index drops its closing parenthesis.
            String substring = find.substring(4, find.length() - 1);
            sumLists.add(substring);
        }
        if (CollectionUtils.isNotEmpty(sumLists)) {
            for (String item : sumLists) {
                String sumString = handleSUMControlItem(item);
                // String.replace changes every identical copy, so a repeated sum text is replaced
                // on the first pass and a later duplicate body finds nothing left to replace.
                controlString = controlString.replace("sum(" + item + ")", sumString);
            }
        }
        return controlString;
    }

    /**
     * start is just past the opening parenthesis, so depth begins at 1. Example: for
     * "sum((a+b)*c)" with start 4, '(' raises depth to 2, the first ')' lowers it to 1, and the
     * last ')' at index 11 reaches 0 and is returned; -1 means no balancing parenthesis.
     */
    private int findSumClose(String text, int start) {
        int depth = 1;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '(') {
                depth++;
            } else if (c == ')' && --depth == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 处理一个sum表达式
     *
     * @param sumItem 在sum()的表达式对
     * @return 处理好的数据
     */
    private String handleSUMControlItem(String sumItem) {
        // Evaluates the body once per layout with that layout's values, then totals the per-layout
        // results. Example: body "[qty]" over two layouts without entry views whose qty views hold
        // 2 and 3 gives results "2" and "3", totalled to 5. A blank body or empty map returns "",
        // which drops the sum from the expression.
        if (StringUtils.isNotBlank(sumItem) && CollectionUtils.isNotEmpty(templateLayoutMap)) {
            List<String> elementStrList = getElementLists(sumItem);
            Collection<TemplateLayout> titleViews = templateLayoutMap.values();
            Iterator<TemplateLayout> iterator = titleViews.iterator();
            List<String> allResultKey = new ArrayList<>();
            while (iterator.hasNext()) {
                TemplateLayout layout = iterator.next();
                String resultStr = getOperationStr(elementStrList, layout, sumItem);
                resultStr = IworkerJevalUtil.handleJevalExpression(resultStr);
                allResultKey.add(resultStr);
            }
            String result = IworkerJevalUtil.handleSumJevalExpression(allResultKey);
            return result;
        }
        return "";
    }

    private List<String> getElementLists(String sumItem) {
        // The non-greedy match makes "[a]+[b]" yield "a" and "b" instead of one span; duplicate
        // keys are kept, and a key cannot contain ']'.
        Pattern itemPattern = Pattern.compile("\\[.*?\\]");
        List<String> elementStrList = null;
        Matcher itemMatcher = itemPattern.matcher(sumItem);
        elementStrList = new ArrayList<>();
        while (itemMatcher.find()) {
            String result = itemMatcher.group();
            String item = result.substring(1, result.length() - 1);
            elementStrList.add(item);
        }
        return elementStrList;
    }

    /**
     * 获取entry表单的值
     *
     * @param elementStrList 所有元素字符串组合
     * @param layout         当前页面
     * @param sumItem        第一步处理的值
     * @param itemData       值
     * @return
     */
    private String getOperationStr(List<String> elementStrList, TemplateLayout layout, String sumItem, JSONObject itemData) {
        // First pass: in a layout with entry views, placeholders are filled with an entry's summed
        // values as a double, e.g. "4.0"; once the first view has replaced a key, later views find
        // no placeholder left. Second pass fills what remains from itemData through the key's
        // database field name, a blank value becoming "0" and a key with no field name becoming
        // "".
        for (String key : elementStrList) {
            List<FormEntryTitleView> entryList = layout.getFormEntryTitleView();
            if (CollectionUtils.isNotEmpty(entryList)) {//处理是entry
                for (FormEntryTitleView entryTitleView : entryList) {
                    double valuesForItemKey = entryTitleView.getEntrySumValuesForItemKey(key);
                    sumItem = sumItem.replace("[" + key + "]", String.valueOf(valuesForItemKey));
                }
            }
        }
        for (String key : elementStrList) {
            String fieldName = layout.getDbFieldNameForItemKey(key);
            String itemValue = "";
            if (fieldName != null) {
                itemValue = itemData.getString(fieldName);
                if (StringUtils.isBlank(itemValue)) {
                    itemValue = "0";
                }
            }
            sumItem = sumItem.replace("[" + key + "]", itemValue);
        }
        return sumItem;
    }

    /**
     * 获取entry表单的值
     *
     * @param elementStrList 所有元素字符串组合
     * @param layout         当前页面
     * @param sumItem        第一步处理的值
     * @return
     */
    private String getOperationStr(List<String> elementStrList, TemplateLayout layout, String sumItem) {
        // Same two passes as the overload above, but the second pass reads each key's form view in
        // this layout: its value, "0" when blank, or "" when the layout has no such view.
        for (String key : elementStrList) {
            List<FormEntryTitleView> entryList = layout.getFormEntryTitleView();
            if (CollectionUtils.isNotEmpty(entryList)) {//处理是entry
                for (FormEntryTitleView entryTitleView : entryList) {
                    double valuesForItemKey = entryTitleView.getEntrySumValuesForItemKey(key);
                    sumItem = sumItem.replace("[" + key + "]", String.valueOf(valuesForItemKey));
                }
            }
        }
        for (String key : elementStrList) {
            BaseFormView formView = layout.getToolsViewForItemKey(key);
            String itemValue = "";
            if (formView != null) {
                itemValue = formView.getBackResultModel().getValues();
                if (StringUtils.isBlank(itemValue)) {
                    itemValue = "0";
                }
            }
            sumItem = sumItem.replace("[" + key + "]", itemValue);
        }
        return sumItem;
    }


    /**
     * 处理entry类型的计算值
     *
     * @param controlString
     * @return
     */
    private String handleEntryControlItem(String controlString) {
        // Substitutes placeholders from the first layout whose tag number matches the stored
        // model's; with no match the string comes back unchanged. Needs linkageControlModel and
        // templateLayoutMap to be set.
        TemplateLayoutTagModel model = linkageControlModel.getTemplateLayoutTagModel();
        Set<TemplateLayoutTagModel> modelKey = templateLayoutMap.keySet();

        for (Iterator<TemplateLayoutTagModel> iterator = modelKey.iterator(); iterator.hasNext(); ) {
            TemplateLayoutTagModel key = iterator.next();
            boolean isEqual = ToolsUtils.compareTemplateTagNumber(model, key);
            if (isEqual) {
                TemplateLayout layout = templateLayoutMap.get(key);
                List<String> elementStrList = getElementLists(controlString);
                controlString = getOperationStr(elementStrList, layout, controlString);
                break;
            }
        }
        return controlString;
    }

    /**
     * Key used by getTargetItemValue when a condition's target type is "2".
     */
    public void setTempalteViewKey(String viewKey) {
        this.viewKey = viewKey;
    }

}
