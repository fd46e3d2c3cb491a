/*
 * Builds a detached BaseOption for one entry of base_options, merged onto the stored option with
 * the same type when one exists.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.BaseOption;

import io.realm.Realm;

public class BaseOptionHelper extends DbHelper {

    /**
     * The type string is the lookup key for findByElement. With no match, a new option gets that
     * type; otherwise copyFromRealm gives an unmanaged copy, so edits need no transaction.
     */
    public static BaseOption optionWithDictionary(JSONObject jsonObject){
        String type = jsonObject.getString("type");
        Realm realm = getRealm();
        BaseOption baseOption = findByElement(realm, BaseOption.class, "type", type);
        BaseOption currentOption = null;
        if (baseOption==null){
            currentOption = new BaseOption();
            currentOption.setType(type);
        }else {
            currentOption = realm.copyFromRealm(baseOption);
        }
        updataWithDictionary(currentOption,jsonObject);
        closeReadRealm(realm);
        return currentOption;
    }
    /**
     * Only elements is updated, saved as the array's JSON text; a missing or null elements keeps
     * the earlier value.
     */
    private static void updataWithDictionary(BaseOption option,JSONObject jsonObject){
        if(jsonObject.containsKey("elements")){
            JSONArray elements= jsonObject.getJSONArray("elements");
            if(elements!=null){
                option.setElements(elements.toString());
            }
        }
    }
}
