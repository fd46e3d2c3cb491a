/*
 * Turns server dictionaries into bill-of-materials entry models using the Realm helpers inherited
 * from DbHelper, and maps task state codes to display text. bomEntryWithDictionary opens, reads
 * and closes the Realm within one call, so callers get a model that outlives it. taskStateView
 * touches no database.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.Helper.DbHelper;
import com.jw.iworker.module.mes.ui.query.module.MaBomEntryModel;
import com.jw.iworker.module.mes.ui.query.module.MesQuInspecCheckedItemModel;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;

public class MaBomEntryHelper extends DbHelper {
    public static MaBomEntryModel bomEntryWithDictionary(JSONObject dict) {
        // The dictionary must carry an id, because fastjson's getLong returns a null Long when the
        // key is absent and unboxing it into this long throws.
        long companyId =  dict.getLong("id");

        Realm realm = getRealm();
        MaBomEntryModel Object= findById(realm, MaBomEntryModel.class, companyId);
        MaBomEntryModel companyModel = Object;

        if (null == Object){
            // With no stored entry, a new model holding only the id is returned.
            MaBomEntryModel model = new MaBomEntryModel();
            model.setId(companyId);
            companyModel = model;
        }else {
            // copyFromRealm gives an unmanaged copy, which stays usable after the Realm is closed
            // below; the managed object itself would not.
            companyModel= realm.copyFromRealm(Object);
        }

        upDateTaskWithDict(new MesQuInspecCheckedItemModel(),dict);
        // 关闭realm
        closeReadRealm(realm);
        return companyModel;
    }
    public static void upDateTaskWithDict(MesQuInspecCheckedItemModel model, JSONObject dictionary) {
        if (dictionary.containsKey("sku_id")){
            model.setSku_id(dictionary.getLong("sku_id"));
        }
        if(dictionary.containsKey("sku_no")){
            model.setSku_no(dictionary.getString("sku_no"));
        }
        if (dictionary.containsKey("sku_name")){
            model.setSku_name(dictionary.getString("sku_name"));
        }
    }
    /**
     * Only running gives plain text ("unfinished"), while overtime, pending and finished states
     * get a colored font tag for HTML rendering. Any other value, including null or blank, falls
     * through to the finished text, so an unknown code such as "cancelled" shows as finished.
     */
    public static String taskStateView(String state) {
        StringBuffer stringBuffer = new StringBuffer();
        if (StringUtils.isNotBlank(state)) {
            if (state.equals("running")) {
                stringBuffer.append("未完成");
            }else if (state.equals("overtime")) {
                stringBuffer.append("<font color=#E15025>已超期</font>");
            }else if (state.equals("pending")) {
                stringBuffer.append("<font color=#F89E36>待确认</font>");
            }else if (state.equals("finished")) {
                stringBuffer.append("<font color=#45BF78>已完成</font>");
            }else if (state.equals("over_finished")) {
                stringBuffer.append("<font color=#45BF78>已完成</font>");
            }else {
                stringBuffer.append("<font color=#45BF78>已完成</font>");
            }
        } else {
            stringBuffer.append("<font color=#45BF78>已完成</font>");
        }
        return stringBuffer.toString();
    }
}
