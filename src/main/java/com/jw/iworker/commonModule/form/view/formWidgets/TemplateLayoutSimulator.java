/*
 * Holds the rows of a template-driven grid as a JSONArray in memory and applies linkage rules to
 * them. The constructor indexes the template beans by item_key and records each item_key's
 * db_field_name. saveEntryDataModel loads rows and fills in missing number and date columns.
 * controlEntryHandle then runs control actions: set a value (2, 9), hide (0), show (1) or fire a
 * linked call (7). Set-value actions change the bean's default value and can overwrite a column in
 * every row, then copy related fields through wrap_data_property. Rows, beans and maps are changed
 * in place and shared with SimulatorToolsLinkageControlHelper. So headerData, templateViewKey,
 * tempalteMap and sumView need to be set before control handling if those steps should see them.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.iWorkerTools.SimulatorToolsLinkageControlHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsNegativeStockErrorModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 封装模拟表格工具
 */
public class TemplateLayoutSimulator {

    /**
     * The LinkedHashMap keeps the template's order, which getTemplateViews returns. A later bean
     * with the same item_key replaces the earlier one.
     */
    private Map<String, TemplateViewItemBean> mapTemplateViews = new LinkedHashMap<>();//存储模板得控件
    private Map<String, String> mapItemKey2DbKey = new HashMap<>();//存储得控件得item_key 对应 db_field_name

    /**
     * Maps item_key to the detail form view whose visibility the show and hide actions switch.
     * When it is null, the key lists are only recorded.
     */
    private Map<String, BaseFormView> sumView;//详情界面

    private JSONArray dataJsonArr = new JSONArray();//最终表格数据所要封装的json

    /**
     * Acts as the list of allowed columns for updateSingleData. A db_field_name can appear twice
     * when several beans share it.
     */
    private List<String> entryDbFiledNames = new ArrayList<>();//所有db_field_name得集合

    private JSONArray headerData;//主表数据

    private List<String> actionVisibleList;//显示的key集合
    private List<String> actionGoneList;//影藏的key集合
    private String templateViewKey;//模板view对应的view_key

    /**
     * Passed to each linkage helper only when it has been set.
     */
    private Map<TemplateLayoutTagModel, TemplateLayout> tempalteMap;//表格和模板view对应的布局

    public void setToolsNegativeStockErrorModel(List<ToolsNegativeStockErrorModel> toolsNegativeStockErrorModels) {
        this.toolsNegativeStockErrorModels = toolsNegativeStockErrorModels;
    }

    public List<ToolsNegativeStockErrorModel> getToolsNegativeStockErrorModel() {
        return this.toolsNegativeStockErrorModels;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private List<ToolsNegativeStockErrorModel> toolsNegativeStockErrorModels = null;


    public TemplateLayoutSimulator(List<TemplateViewItemBean> beanList) {
        conversionMapTemplateView(beanList);
    }

    /**
     * Beans without an item_key are dropped. Beans with an item_key but no db_field_name are still
     * indexed, but they cannot write to rows.
     */
    private void conversionMapTemplateView(List<TemplateViewItemBean> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (TemplateViewItemBean bean : list) {
                if (!TextUtils.isEmpty(bean.getItem_key())) {
                    mapTemplateViews.put(bean.getItem_key(), bean);
                    String db_field_name = bean.getDb_field_name();
                    if (!TextUtils.isEmpty(db_field_name)) {
                        mapItemKey2DbKey.put(bean.getItem_key(), db_field_name);
                        entryDbFiledNames.add(db_field_name);
                    }
                }
            }
        }
    }

    /**
     * 获取所有模板控件
     *
     * @return
     */
    public List<TemplateViewItemBean> getTemplateViews() {
        // The list is new, but the beans are the same objects, so changing one changes this
        // simulator's template too.
        return new ArrayList<>(mapTemplateViews.values());
    }

    /**
     * Each element must be a JSONObject, or the cast throws. Rows are added by reference, so
     * default filling and later updates also change the caller's objects.
     */
    public void saveEntryDataModel(JSONArray jsonArray) {
        dataJsonArr.clear();
        if (CollectionUtils.isNotEmpty(jsonArray)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                dataJsonArr.add(jsonObject);
                handleDefaultValue(jsonObject);
            }
        }
    }

    //表格数据填写时，为缺失字段的显示控件填充默认值（数字为0，日期为当前时间）
    private void handleDefaultValue(JSONObject entryJsonObject) {
        // Example: a visible bean of input_type 3 whose column is missing from a row gets the
        // current time in seconds, for example 12,345,678 ms becomes 12,345. A type 2 column gets
        // 0L. A key that is present, even with a null value, is left alone.
        Set<Map.Entry<String, TemplateViewItemBean>> set = mapTemplateViews.entrySet();
        for (Map.Entry<String, TemplateViewItemBean> entry : set) {
            TemplateViewItemBean viewItemBean = entry.getValue();
            boolean isVisible = viewItemBean.is_visible();//是否是显示在表格中得依据，用于过滤主表得数据
            viewItemBean.isNeed_data();
            String dbFiledName = viewItemBean.getDb_field_name();

            if (isVisible) {
                if (!entryJsonObject.containsKey(dbFiledName)) {
                    if (viewItemBean.getInput_type() == 2) {
                        entryJsonObject.put(dbFiledName, 0L);
                    }

                    if (viewItemBean.getInput_type() == 3) {
                        entryJsonObject.put(dbFiledName, System.currentTimeMillis() / 1000);
                    }
                }
            }
        }
    }


    /**
     * 控件联动得统一处理控件
     *
     * @param list
     * @param isHandleValue  是否要对表格中得value进行赋值
     */
    public void controlEntryHandle(List<ToolsHeaderControlEntryModel> list, boolean isHandleValue) {
        // Each header model is handled on its own, so the hide and show lists kept from one model
        // are replaced by the next.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (ToolsHeaderControlEntryModel headerModel : list) {
            List<ToolsItemValControlModel> controlModelList = headerModel.getToolsItemValControlModels();
            if (CollectionUtils.isEmpty(controlModelList)) {
                continue;
            }

            handleWithControlModels(controlModelList, isHandleValue);
        }
    }

    /**
     * Hide and show keys are collected first and applied to the form views only after every model
     * is processed, hides before shows. So a key both hidden and shown ends visible on screen,
     * while its bean's is_visible follows whichever action came last.
     */
    private void handleWithControlModels(List<ToolsItemValControlModel> controlModelList, boolean isHandleValue) {
        List<String> isVisibleKeys = new ArrayList<>();//待要显示的模板控件的key集合
        List<String> isGoneKeys = new ArrayList<>();//待要影藏的模板控件得key集合
        for (ToolsItemValControlModel controModel : controlModelList) {
            String key = controModel.getItem_key();
            if (StringUtils.isBlank(key)) {
                continue;
            }
            // One item_key string can name several target controls, and each one gets the same
            // action.
            List<String> keyList = StringUtils.converStrToList(key);
            for (String k : keyList) {
                int action = controModel.getAction();
                if (action == 2 || action == 9) {
                    Object obj = controModel.getValuesObject();
                    if (obj == null) {
                        continue;
                    }
                    String valStr = obj.toString();
                    if (TextUtils.isEmpty(valStr)) {
                        continue;
                    }
                    TemplateViewItemBean viewItemBean = mapTemplateViews.get(k);
                    if (viewItemBean != null) {
                        // A view-config value only changes the bean's default value. It neither
                        // touches rows nor runs wrap-data copying.
                        if (!controModel.isViewConfig()) {
                            updateValue(viewItemBean, valStr, isHandleValue);//赋值去表格中
                            wrapDataHandle(viewItemBean, valStr);//联动表格中的商品价格，销售数量等。
                        } else {
                            viewItemBean.setDefault_value(valStr);
                        }

                    }
                } else if (action == 0) {//影藏
                    TemplateViewItemBean viewItemBean = mapTemplateViews.get(k);
                    if (viewItemBean != null) {
                        viewItemBean.setIs_visible(false);
                    }
                    // The key is recorded even when no bean matches, so a form view with that key
                    // in sumView can still be hidden.
                    isGoneKeys.add(k);
                } else if (action == 1) {//显示
                    TemplateViewItemBean viewItemBean = mapTemplateViews.get(k);
                    if (viewItemBean != null) {
                        viewItemBean.setIs_visible(true);
                    }
                    isVisibleKeys.add(k);
                } else if (action == 7) {//触发接口名的指令
                    handleEventAction7(k);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(isGoneKeys)) {
            handleEventAciont0(isGoneKeys);
        }
        if (CollectionUtils.isNotEmpty(isVisibleKeys)) {
            handleEventAciont1(isVisibleKeys);
        }
    }

    /**
     * Replaces the previous visible list instead of adding to it, so the list holds only the most
     * recent batch.
     */
    private void handleEventAciont1(List<String> isVisibleKeys) {
        if (actionVisibleList == null) {
            actionVisibleList = new ArrayList<>();
        } else {
            actionVisibleList.clear();
        }

        actionVisibleList.addAll(isVisibleKeys);

        if (sumView != null) {
            for (String key : actionVisibleList) {
                BaseFormView baseFormView = sumView.get(key);
                if (baseFormView != null) {
                    baseFormView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same as the show case: the gone list is reset to this batch, and each listed form view found
     * in sumView is set to GONE.
     */
    private void handleEventAciont0(List<String> isGoneKeys) {
        if (actionGoneList == null) {
            actionGoneList = new ArrayList<>();
        } else {
            actionGoneList.clear();
        }

        actionGoneList.addAll(isGoneKeys);
        if (sumView != null) {
            for (String key : actionGoneList) {
                BaseFormView baseFormView = sumView.get(key);
                if (baseFormView != null) {
                    baseFormView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 触发接口名的指令
     *
     * @param k
     */
    public void handleEventAction7(String k) {
        // A key without a bean or item_config is skipped; a config that is not a JSON object throws.
        TemplateViewItemBean viewItemBean = mapTemplateViews.get(k);
        if (viewItemBean == null) {
            return;
        }
        String config = viewItemBean.getItem_config();
        JSONObject keyJsonObject5 = (JSONObject) JSONObject.parse(config);
        if (keyJsonObject5 == null) {
            return;
        }
        List<LinkageControlModel> linkageControlModels = null;
        // The linkage_control array is turned into models. When it is absent or yields nothing, no
        // linkage runs.
        if (keyJsonObject5.containsKey("linkage_control")) {
            linkageControlModels = ToolsControlsConfigCenter.handleLinkageControl(keyJsonObject5.getJSONArray("linkage_control"));
        }

        if (CollectionUtils.isEmpty(linkageControlModels)) {
            return;
        }

        handleLinkageModel(linkageControlModels);
    }

    /**
     * Creates a new helper for each linkage model and gives it the live row array, bean map and
     * item-to-db map. It also gets the header data as a JSON string and the layout map, but only
     * when those have been set.
     */
    private void handleLinkageModel(List<LinkageControlModel> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (LinkageControlModel model : list) {
                SimulatorToolsLinkageControlHelper helper = new SimulatorToolsLinkageControlHelper();
                helper.setTempalteViewKey(templateViewKey);
                if (tempalteMap != null) {
                    helper.setTemplateLayoutMap(tempalteMap);
                }

                if (headerData != null) {
                    helper.setHeaderSendData(headerData.toJSONString());
                }

                helper.setEntryItemKey2DbNameMap(mapItemKey2DbKey);
                helper.setEntryData(dataJsonArr);
                helper.setMapTemplateViews(mapTemplateViews);
                helper.initToolsLinkageControl(model);
            }
        }
    }


    public void setSumView(Map<String, BaseFormView> sumView) {
        this.sumView = sumView;
    }

    /**
     * 包装表格控件数据处理
     *
     * @param viewItemBean
     * @param valStr
     */
    private void wrapDataHandle(TemplateViewItemBean viewItemBean, String valStr) {
        // Example: value {"product":{"price":"9.5"}}, data_property tabs ["product"] and
        // new_target_items {"a":{"price":"sale"}} end in updateValue("sale","9.5",true). That sets
        // sale's default value and, when its column is known, every row's column.
        String controlConfig = viewItemBean.getItem_config();
        try {
            JSONObject valObejct = (JSONObject) JSONObject.parse(valStr);
            JSONObject keyJsonObject1 = (JSONObject) JSON.parse(controlConfig);
            JSONObject targetItems = JSONParseUtils.getJsonObj(keyJsonObject1, "wrap_data_property", "new_target_items");
            // These early returns end the method without the fallback, which runs only when
            // something throws.
            if (targetItems == null) {
                return;
            }
            String dataProperty = viewItemBean.getData_property();
            if (TextUtils.isEmpty(dataProperty)) {
                return;
            }
            JSONObject jsonObject = (JSONObject) JSON.parse(dataProperty);
            if (jsonObject.size() == 0) {
                return;
            }

            if (!jsonObject.containsKey("tabs")) {
                return;
            }
            JSONArray tabs = jsonObject.getJSONArray("tabs");
            if (tabs == null || tabs.size() <= 0) {
                return;
            }

            for (int i = 0; i < tabs.size(); i++) {
                String tab = tabs.getString(i);
                if (!valObejct.containsKey(tab)) {
                    continue;
                }

                JSONObject tabObject = valObejct.getJSONObject(tab);

                Set<Map.Entry<String, Object>> set = targetItems.entrySet();//遍历value数组
                for (Map.Entry<String, Object> entry : set) {
                    Object json = entry.getValue();
                    // Each value in new_target_items must itself be an object that maps a key in
                    // the tab data to a target item_key. Otherwise the cast throws and the
                    // fallback runs.
                    Set<Map.Entry<String, Object>> valSet = ((JSONObject) json).entrySet();//{price:product_price}
                    for (Map.Entry<String, Object> mapEntry : valSet) {
                        String key = mapEntry.getKey();
                        String val = (String) mapEntry.getValue();
                        String tabObjectVal = tabObject.getString(key);//从returnKey中找到替换的值 例如 slectItem.price
                        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(val) || tabObjectVal == null) {
                            continue;
                        }
                        updateValue(val, tabObjectVal, true);
                    }
                }
            }
        } catch (Exception e) {
            //当前联动处理只针对商品横条
            try {
                handleDropViewTargetItems(viewItemBean, valStr, controlConfig);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Looks up the chosen option by its display text and copies its fields into existing row
     * columns. It works only for input types 6 and 24, and only when rows are loaded.
     */
    private void handleDropViewTargetItems(TemplateViewItemBean viewItemBean, String valStr, String controlConfig) {
        if (CollectionUtils.isEmpty(dataJsonArr)) {
            return;
        }

        JSONObject keyJsonObject1 = (JSONObject) JSON.parse(controlConfig);
        if (keyJsonObject1 == null) {
            return;
        }
        if (viewItemBean.getInput_type() != 6 && viewItemBean.getInput_type() != 24) {
            return;
        }
        if (TextUtils.isEmpty(valStr)) {
            return;
        }
        //先判断商品中是否有名为display_field的数据 ，返回给目标控件的key
        String displayFieldValue = "name";
        // The display field defaults to "name" when the config leaves it out or leaves it empty.
        if (keyJsonObject1.containsKey("display_field")) {
            displayFieldValue = keyJsonObject1.getString("display_field");
            if (TextUtils.isEmpty(displayFieldValue)) {
                displayFieldValue = "name";
            }
        }

        // Options come from cache_data when get_data_method is "data". When it is "variable", they
        // come from the template variable named by suggest_variable. Any other method, or an empty
        // result, stops here.
        String valuessource = JSONParseUtils.getJsonObjString(keyJsonObject1, "get_data_method");
        JSONArray jsonArray2 = null;
        if ("data".equals(valuessource)) {
            jsonArray2 = keyJsonObject1.getJSONArray("cache_data");
        } else if ("variable".equals(valuessource) && keyJsonObject1.containsKey("suggest_variable")) {
            String key = keyJsonObject1.getString("suggest_variable");
            String resultJson = null;
            if (!TextUtils.isEmpty(key)) {
                resultJson = ToolsUtils.getTemplateInfoData(templateViewKey, key);
            }
            jsonArray2 = JSON.parseArray(resultJson);
        }

        if (CollectionUtils.isEmpty(jsonArray2)) {
            return;
        }

        JSONObject relatedKey = null;
        if (!CollectionUtils.isEmpty(jsonArray2)) {//找到configDealKey在缓存数据中对应的json，并赋值
            // The first option whose display field equals the value exactly is used, for example
            // "Apple" matches {"name":"Apple","price":"3"}.
            for (int j = 0; j < jsonArray2.size(); j++) {
                JSONObject object = jsonArray2.getJSONObject(j);
                if (object.containsKey(displayFieldValue)) {
                    String name = object.getString(displayFieldValue);
                    if (valStr.equals(name)) {
                        relatedKey = object;
                        break;
                    }
                }
            }
        }

        if (relatedKey == null) {
            return;
        }

        JSONObject targetItemsObejct = JSONParseUtils.getJsonObj(keyJsonObject1, "wrap_data_property", "target_items");
        if (targetItemsObejct == null) {
            return;
        }

        // Drops the display field so it is not copied. The config object was parsed fresh above,
        // so the bean's stored config string stays as it is.
        targetItemsObejct.remove(displayFieldValue);
        Set<Map.Entry<String, Object>> entrySet = targetItemsObejct.entrySet();//遍历value数组
        for (Map.Entry<String, Object> mapEntry : entrySet) {
            String key = mapEntry.getKey();
            String val = String.valueOf(mapEntry.getValue());
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(val)) {
                continue;
            }

            // Example: target_items {"price":"unit"} with unit mapped to column f_price writes "3"
            // into f_price of each row. Rows without that column are skipped rather than given a
            // new one.
            String targetDbKey = mapItemKey2DbKey.get(val);
            for (int i = 0; i < dataJsonArr.size(); i++) {
                JSONObject jsonObject = (JSONObject) dataJsonArr.get(i);
                if (jsonObject.containsKey(targetDbKey)) {
                    jsonObject.put(targetDbKey, relatedKey.getString(key));
                }
            }
        }

    }


    /**
     * 一般都是设置默认值
     *
     * @param key
     * @param val
     */
    public void updateValue(String key, String val, boolean isHandleValue) {
        // Unknown item keys are ignored.
        TemplateViewItemBean viewItemBean = mapTemplateViews.get(key);
        if (viewItemBean != null) {
            updateValue(viewItemBean, val, isHandleValue);
        }
    }

    /**
     * 一般都是设置默认值
     *
     * @param viewItemBean
     * @param vale
     * @param isHandleValue
     */
    private void updateValue(TemplateViewItemBean viewItemBean, String vale, boolean isHandleValue) {
        // A null or empty value becomes "", which is written to the bean and, when allowed, to the
        // rows.
        if (TextUtils.isEmpty(vale)) {
            vale = "";
        }
        viewItemBean.setDefault_value(vale);
        if (isHandleValue) {
            String dbFiledName = viewItemBean.getDb_field_name();
            if (!TextUtils.isEmpty(dbFiledName)) {
                updateSingleData(dbFiledName, vale);
            }
        }
    }

    /**
     * The key must be a db_field_name from the template. Every row gets the value even where the
     * column was missing, and with no rows nothing happens.
     */
    public void updateSingleData(String key, String val) {
        if (CollectionUtils.isNotEmpty(dataJsonArr) && entryDbFiledNames.contains(key)) {
            for (int i = 0; i < dataJsonArr.size(); i++) {
                JSONObject json = (JSONObject) dataJsonArr.get(i);
                json.put(key, val);
            }
        }
    }

    public Map<String, TemplateViewItemBean> getMapTemplateViews() {
        return mapTemplateViews;
    }

    /**
     * 单个数据修改，因为传入的key可能不是db_field_name所以在内部进行处理
     *
     * @param key
     * @param value
     */
    public void updateSingleDataByItemKey(String key, String value) {
        // Item keys that have no db_field_name are ignored.
        String dbFiledKey = mapItemKey2DbKey.get(key);
        if (dbFiledKey != null) {
            updateSingleData(dbFiledKey, value);
        }
    }

    /**
     * Returns the live array, so changes made by the caller affect the data this simulator holds.
     */
    public JSONArray getResultJson() {
        return dataJsonArr;
    }

    public String getResultJsonStr() {
        return dataJsonArr.toJSONString();
    }

    /**
     * Only the rows are cleared; template beans, key maps and settings stay.
     */
    public void clear() {
        dataJsonArr.clear();
    }

    /**
     * 求一个规则控件下面底下所有表格控件得和
     *
     * @param itemKey
     * @return
     */
    public double getEntrySumValuesForItemKey(String itemKey) {
        // Example: rows {"f":"2.5"}, {"f":3} and {} sum to 5.5 for the column f. Rows missing the
        // column are skipped, and a value that fails to convert is printed and skipped.
        TemplateViewItemBean viewItemBean = mapTemplateViews.get(itemKey);
        if (viewItemBean == null) {
            return 0;
        }
        String dbfildName = viewItemBean.getDb_field_name();
        if (TextUtils.isEmpty(dbfildName)) {
            return 0;
        }

        double sum = 0;
        JSONArray jsonArray = getResultJson();
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object.containsKey(dbfildName)) {
                    try {
                        double val = object.getDoubleValue(dbfildName);
                        sum += val;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Read only when linkage models run, which pass it on as a JSON string.
     */
    public void setHeaderData(JSONArray headerData) {
        this.headerData = headerData;
    }

    /**
     * Used both by the linkage helpers and to look up variable-backed option lists in the
     * drop-down path.
     */
    public void setTemplateViewKey(String templateViewKey) {
        this.templateViewKey = templateViewKey;
    }

    public void setTempalteMap(Map<TemplateLayoutTagModel, TemplateLayout> tempalteMap) {
        this.tempalteMap = tempalteMap;
    }
}
