/*
 * Chooses the ERP title text. getStrByObjectKey first looks for the replacement.product value in
 * the stored template info for an object key. Otherwise it falls back to getStrByCompanyType,
 * which indexes the erpTitltTypeStr array by the current company's type. titles is a static cache,
 * filled on first use and shared by all calls.
 */
package com.jw.iworker.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyCompany;

public class ErpTitleComapnyTypeUtils {
    private static final  String TAG = "ErpTitleComapnyTypeUtils";
    public static final String ERPTYPETITLE = "erp_type_title";

    /**
     * string 字符串
     * integer类型索引
     *
     */
    public static String[] titles ;
    public static final String OBJECT_KEY = "object_key";
    public static final int COMPANYTRADE = 0; //流通企业
    public static final int COMPANYMANUFACTURE = 1; //生产企业

    /**
     * Type 1 selects titles[1]. Type 0, and any other value such as 5, selects titles[0].
     */
    public static String getStrByCompanyType() {

        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        MyCompany myCompany = (MyCompany) DbHandler.findById(MyCompany.class, company_id);
        int company_type_id = myCompany.getCompany_type_id();
        if (CollectionUtils.isEmpty(titles)) {
            titles = StringUtils.getStrings(R.array.erpTitltTypeStr);
        }
        if (company_type_id == ErpTitleComapnyTypeUtils.COMPANYMANUFACTURE || company_type_id == ErpTitleComapnyTypeUtils.COMPANYTRADE) {
            return titles[company_type_id];
        }
        return titles[0];
    }
    public static String getStrByObjectKey(String objectKey) {
        // Uses the first Realm row with this object key and parses its info JSON on each call.
        // With no row, no replacement, or no product key, it falls back to the company-type title.
        TemplateBean templateBean = DbHandler.getRealm().where(TemplateBean.class).equalTo("object_key", objectKey).findFirst();
        if (templateBean != null) {
            JSONObject object = JSON.parseObject(templateBean.getInfo());
            if (object.containsKey("replacement")) {
                JSONObject replacement = object.getJSONObject("replacement");
                if (replacement.containsKey("product")) {
                    return  replacement.getString("product");
                }
            }
        }
        return getStrByCompanyType();
    }

}
