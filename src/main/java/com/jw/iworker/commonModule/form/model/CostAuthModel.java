/*
 * Parses cost-template permission JSON and answers whether a given form field should be shown.
 * getCostAuth reads the entries keyed "1" and "4". Only when both have is_have_right equal to 0
 * does it return a restricted model: haveRight is false, the listed structure/field pairs are
 * kept, and a flag records whether tax_rate is among them. Every other input, including blank,
 * unparsable or partial data, yields an unrestricted model with haveRight true and no list.
 * isShowView hides exactly the listed pairs, and showSelectView hides a fixed set of names when
 * the restricted model contains tax_rate.
 */
package com.jw.iworker.commonModule.form.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CostAuthModel {

    /**
     * True means no restriction, and while it holds both query methods return true at once.
     */
    private boolean haveRight = true;
    private boolean containTaxRate = false;
    private boolean visibilityByOne = false;
    private boolean visibilityByFore = false;
    private List<FieldDataMode> fieldDataList;

    /**
     * Unset flags stay false, so the two-argument form used for unrestricted results leaves
     * containTaxRate, visibilityByOne and visibilityByFore all false.
     */
    public CostAuthModel(boolean haveRight, List<FieldDataMode> fieldDataList) {
        this.haveRight = haveRight;
        this.fieldDataList = fieldDataList;
    }

    public CostAuthModel(boolean haveRight, List<FieldDataMode> fieldDataList, boolean containTaxRate) {
        this.haveRight = haveRight;
        this.fieldDataList = fieldDataList;
        this.containTaxRate = containTaxRate;
    }

    public CostAuthModel(boolean haveRight, List<FieldDataMode> fieldDataList, boolean containTaxRate, boolean visibilityByOne) {
        this.haveRight = haveRight;
        this.fieldDataList = fieldDataList;
        this.containTaxRate = containTaxRate;
        this.visibilityByOne = visibilityByOne;
    }

    public CostAuthModel(boolean haveRight, List<FieldDataMode> fieldDataList, boolean containTaxRate, boolean visibilityByOne, boolean visibilityByFore) {
        this.haveRight = haveRight;
        this.fieldDataList = fieldDataList;
        this.containTaxRate = containTaxRate;
        this.visibilityByOne = visibilityByOne;
        this.visibilityByFore = visibilityByFore;
    }

    public boolean isVisibilityByOne() {
        return visibilityByOne;
    }

    public void setVisibilityByOne(boolean visibilityByOne) {
        this.visibilityByOne = visibilityByOne;
    }

    public boolean isVisibilityByFore() {
        return visibilityByFore;
    }

    public void setVisibilityByFore(boolean visibilityByFore) {
        this.visibilityByFore = visibilityByFore;
    }

    public boolean isHaveRight() {
        return haveRight;
    }

    /**
     * 解析费用模板中'1'和'4'的权限配置
     *
     * @param formData 动态表单各分类模板的权限
     * @return
     */
    public static CostAuthModel getCostAuth(String formData) {
        if (StringUtils.isBlank(formData)) {
            return new CostAuthModel(true, null);
        }
        JSONObject dataObject = JSONObject.parseObject(formData);
        if (dataObject == null) {
            return new CostAuthModel(true, null);
        }
        JSONObject negotiationAuth1 = dataObject.getJSONObject("1");
        if (negotiationAuth1 == null) {
            return new CostAuthModel(true, null);
        }
        // is_have_right must be present and equal to 0 for entry 1 to qualify. A missing key or
        // any other number leaves canShow1 false.
        boolean canShow1 = negotiationAuth1.containsKey("is_have_right")
                ? negotiationAuth1.getIntValue("is_have_right") == 0 : false;
        // The field list is taken only when entry 1 qualifies, so apiFieldDataList is null
        // otherwise.
        JSONArray apiFieldDataList = negotiationAuth1.containsKey("field_data") && canShow1
                ? negotiationAuth1.getJSONArray("field_data") : null;

        boolean canShow4 = false;
        if (dataObject.containsKey("4")) {
            JSONObject negotiationAuth4 = dataObject.getJSONObject("4");
            if (negotiationAuth4 != null) {
                canShow4 = negotiationAuth4.containsKey("is_have_right")
                        ? negotiationAuth4.getIntValue("is_have_right") == 0 : false;
                // Entry 4's field_data is appended in place to entry 1's array. This happens only
                // when entry 4 qualifies, entry 1 has field_data, and an array was taken from it.
                // Without a "4" key, canShow4 stays false.
                if (negotiationAuth1.containsKey("field_data") && canShow4) {
                    JSONArray array = negotiationAuth4.getJSONArray("field_data");
                    if (CollectionUtils.isNotEmpty(array) && apiFieldDataList != null) {
                        apiFieldDataList.addAll(array);
                    }
                }
            }
        }

        // Both entries must qualify. For example, {"1":{"is_have_right":0}} with no "4" key
        // returns the unrestricted model.
        if (!canShow1 || !canShow4) {
            return new CostAuthModel(true, null);
        }

        List<FieldDataMode> list = new ArrayList<>();
        boolean containTaxRate = false;
        // Example: entry 1 lists {structure:"s",field_name:"tax_rate"} and entry 4 lists
        // {structure:"t",field_name:"amount"}, both with is_have_right 0. The loop builds two
        // FieldDataMode items and sets containTaxRate to true. Null elements are skipped.
        int size = apiFieldDataList == null ? 0 : apiFieldDataList.size();
        for (int i = 0; i < size; i++) {
            JSONObject obj = apiFieldDataList.getJSONObject(i);
            if (obj != null) {
                String name_id = obj.getString("structure");
                String field_name = obj.getString("field_name");
                if ("tax_rate".equals(field_name)) {
                    containTaxRate = true;
                }
                list.add(new FieldDataMode(name_id, field_name));
            }

        }
        // Both flags are true at this point, so both visibility values are stored as true.
        return new CostAuthModel(false, list, containTaxRate, canShow1, canShow4);
    }
    
    /**
     * 从information中取出cost_auth并解析
     *
     * @param information 动态表单各分类模板的权限
     * @return
     */
    public static CostAuthModel getCostAuthFromInfo(String information) {
        if (StringUtils.isBlank(information)) {
            return new CostAuthModel(true, null);
        }
        JSONObject infoObject = JSONObject.parseObject(information);
        if (infoObject == null) {
            return new CostAuthModel(true, null);
        }
        // A missing cost_auth key gives null, which getCostAuth treats as blank and answers with
        // the unrestricted model.
        String formData = infoObject.getString("cost_auth");
        return getCostAuth(formData);
    }

    /**
     * Pair naming one hidden field by structure id and field name, matched by exact string
     * equality in isShowView.
     */
    public static class FieldDataMode {

        private String structure;
        private String field_name;

        public FieldDataMode(String structure, String field_name) {
            this.structure = structure;
            this.field_name = field_name;
        }

        public String getStructure() {
            return structure;
        }

        public String getField_name() {
            return field_name;
        }
    }

    /**
     * Blank arguments, an unrestricted model or an empty list all mean show. Otherwise the field
     * is hidden only when both nameId and fieldName equal one listed pair, so ("s","tax_rate")
     * from the example above returns false.
     */
    public boolean isShowView(String nameId, String fieldName) {
        if (StringUtils.isBlank(nameId) || StringUtils.isBlank(fieldName)) {
            return true;
        }
        if (haveRight) {
            return true;
        }

        if (CollectionUtils.isEmpty(fieldDataList)) {
            return true;
        }
        int size = fieldDataList.size();
        for (int i = 0; i < size; i++) {
            FieldDataMode mode = fieldDataList.get(i);
            String name = mode.getStructure();
            String fieldName1 = mode.getField_name();
            if (nameId.equals(name) && fieldName.equals(fieldName1)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Does not consult fieldDataList. In a restricted model that contains tax_rate, it hides three
     * fixed nameId/fieldName pairs when isNameIdByIndex is true and five fixed field names when
     * isFieldNameByIndex is true. It returns true for everything else.
     */
    public boolean showSelectView(String nameId, String fieldName, boolean isNameIdByIndex, boolean isFieldNameByIndex) {
        if (StringUtils.isBlank(nameId) || StringUtils.isBlank(fieldName)) {
            return true;
        }
        if (haveRight) {
            return true;
        }

        if (!containTaxRate) {
            return true;
        }

        if (isNameIdByIndex) {
            if ("bzxqglbk".equals(nameId) && "wymmuy".equals(fieldName)) {
                return false;
            }
            if ("nbykhrt".equals(nameId) && "gahrxm".equals(fieldName)) {
                return false;
            }

            if ("bbwuijfw".equals(nameId) && "auudyz".equals(fieldName)) {
                return false;
            }
        }

        if (isFieldNameByIndex) {
            if ("xguzek".equals(fieldName)) {
                return false;
            }
            if ("oeaoao".equals(fieldName)) {
                return false;
            }

            if ("nkanrh".equals(fieldName)) {
                return false;
            }

            if ("zmomrw".equals(fieldName)) {
                return false;
            }

            if ("gywkcl".equals(fieldName)) {
                return false;
            }
        }
        return true;
    }
}
