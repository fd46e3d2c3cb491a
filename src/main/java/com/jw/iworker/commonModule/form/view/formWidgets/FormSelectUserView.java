/*
 * Shows a form row for picking users or organisations. initWidgetView sets the title and default
 * text, then reads the "tabs" and "multi" options from the widget's data property. A click opens
 * the organisation picker when "org" is the only tab, or the combined user picker otherwise, and
 * hands the intent to postReturnResultModelToPage. Picker results arrive as JSON text in
 * backAction, which builds the shown name. In "json" storage mode, setBackModel reduces the posted
 * values to their user and org arrays and keeps them in jsonValue for getStorageJson. The value
 * field holds both the shown text and the result returned to the form.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewOrgActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FormSelectUserView extends NormalFromView<String>implements View.OnClickListener{
    /**
     * Tab codes sent to the user picker. The list starts empty, so onClick's size check is safe
     * even when the data property names no tabs.
     */
    private List<String> tabList = new ArrayList<>();
    /**
     * True means single selection: parseWay returns false only for "multi" equal to "y".
     */
    private boolean singSelect;
    private String value;
    /**
     * The last "user" object received in backAction, exposed through getUserObject.
     */
    private JSONObject userObject ;
    /**
     * Storage form returned by getStorageJson. It is filled only in "json" mode, by setViewData
     * with the raw input or by setBackModel with the reduced user/org arrays.
     */
    private String jsonValue;

    public FormSelectUserView(Context context) {
        super(context);
    }

    public FormSelectUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormSelectUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void initWidgetView(TemplateViewItemBean formWidgetModel) {
        // Without a base content layout, nothing is set up: no title, no click listener, and
        // tabList and singSelect keep their defaults.
        if (getBaseStyleContentLayout() != null) {
            getBaseStyleContentLayout().setTitle(formWidgetModel.getName());
            String default_value = formWidgetModel.getDefault_value();
            if (StringUtils.isNotBlank(default_value)) {
                value = default_value;
                getBaseStyleContentLayout().setValue(value);
            }
            setOnClickListener(this);
            getSelectTypeAndWay(formWidgetModel);

        }
    }

    private void getSelectTypeAndWay(TemplateViewItemBean formWidgetModel) {
        JSONObject obiect = JSON.parseObject(formWidgetModel.getData_property());
        // The null check covers a data property that parses to no object; tabList and singSelect
        // then keep their defaults.
        if(obiect != null){
            if(obiect.containsKey("tabs")){
                String tabs = obiect.getString("tabs");
                tabList = parseTabList(tabs);
            }
            if(obiect.containsKey("multi")){
                String multi = obiect.getString("multi");
                singSelect = parseWay(multi);
            }
        }
    }

    /**
     * Maps raw tab codes to picker codes: "ext" becomes "outside", "group" and blank entries are
     * dropped, and anything else passes through unchanged. Example: ["user","ext","group",""]
     * gives ["user","outside"].
     */
    private List<String> parseTabList(String tabs) {
        List<String> tabList = new ArrayList<>();
        if(StringUtils.isBlank(tabs)){
            return tabList;
        }
        JSONArray jsonArray = JSONArray.parseArray(tabs);
        if(CollectionUtils.isEmpty(jsonArray)){
            return tabList;
        }
        int size = jsonArray.size();
        for(int index  = 0;index < size ; index ++){
            String s = jsonArray.getString(index);
            if("ext".equals(s)){
                tabList.add("outside");
            }else if("group".equals(s)) {

            }else {
                if(StringUtils.isNotBlank(s)){
                    tabList.add(s);
                }
            }
        }
        return tabList;
    }

    /**
     * Example: "y" gives false (multiple selection); "n", "" or null all give true (single
     * selection).
     */
    private boolean parseWay(String multi) {
        if("y".equals(multi)){
            return false;
        }
        return true;
    }

    @Override
    protected void backAction(String backResultModel) {
        // If the text is not a JSON object, the catch shows the raw string instead.
        try {
            JSONObject param = JSONObject.parseObject(backResultModel);
            String name = "";
            Set<String> strings = param.keySet();
            Iterator<String> iterator = strings.iterator();
            // Only "user" and "org" keys add to the name; other keys are ignored. Names are joined
            // with no separator, in the order the key set yields them. Example: user_name "A" with
            // org_name "B" gives "AB" or "BA".
            while (iterator.hasNext()){
                String next = iterator.next();
                JSONObject object  = param.getJSONObject(next);
                if("user".equals(next)){
                    userObject = object;
                    String user_name = object.getString("user_name");
                    name += user_name;
                }else if("org".equals(next)){
                    String org_name = object.getString("org_name");
                    name += org_name;
                }
            }
            this.value = name;
        } catch (JSONException e) {
            e.printStackTrace();
            this.value = backResultModel;
        }

        // The display is refreshed on both the parsed path and the fallback path.
        getBaseStyleContentLayout().setValue(this.value);
    }

    @Override
    protected String getResultValues() {
        return value;
    }

    @Override
    public boolean validForm() {

        return false;
    }

    @Override
    public void onClick(View v) {
        // Only a list that is exactly ["org"] goes to the organisation picker. A list such as
        // ["org","user"] opens the user picker. jumpToSelectOrg runs its own interception check.
        if(tabList.size()== 1 && tabList.contains("org")){
            jumpToSelectOrg();
            return;
        }
        if (preClickPlugin != null && preClickPlugin.onClickAndIsIntercept(this)) {
            return;
        }
        Intent intent = new Intent(getContext(), SelectDGOUserActivity.class);
        // tabList is always an ArrayList in this class, so the Serializable cast holds.
        intent.putExtra("select_tab_list", (Serializable) tabList);
        // The user picker takes the selection mode under "single_user", while the organisation
        // picker takes it under "is_single_select".
        intent.putExtra("single_user", singSelect);
        TemplateViewItemBean formWidgetModel = getFormWidgetModel();
        if(formWidgetModel !=null ){
            intent.putExtra(OBJECT_KEY, formWidgetModel.getObject_key());
        }
        postReturnResultModelToPage(intent);
    }

    @Override
    public void setViewData(String value) {
        // pickerStorageType comes from the base class. Any value other than "json" stores and
        // shows the text as given.
        if("json".equals(pickerStorageType)){
            jsonValue = value;
            try {
                // Each key must map to an array of objects with a "name" field. Every name is
                // prefixed with a space. Example: {"user":[{"name":"A"},{"name":"B"}]} shows " A
                // B". On failure, jsonValue keeps the raw input and the old display stays.
                JSONObject jsonObject = JSONObject.parseObject(value);
                Set<String> keys = jsonObject.keySet();
                String username = "";
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()){
                    String next = iterator.next();
                    JSONArray userListJSONArray = jsonObject.getJSONArray(next);
                    int size = userListJSONArray.size();
                    for(int index = 0; index < size;index ++){
                        JSONObject userJsonObject = userListJSONArray.getJSONObject(index);
                        username = username +" "+ userJsonObject.getString("name");
                    }
                }
                this.value = username;
                getBaseStyleContentLayout().setValue(this.value);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            this.value = value;
            getBaseStyleContentLayout().setValue(this.value);
        }
    }

    /**
     * 打开选择组织
     */
    private void jumpToSelectOrg() {
        if (preClickPlugin != null && preClickPlugin.onClickAndIsIntercept(this)) {
            return;
        }
        // Only the selection mode is passed here; tab list and object key are not.
        Intent intent = new Intent(getContext(), SelectNewOrgActivity.class);
        intent.putExtra("is_single_select",singSelect);
        postReturnResultModelToPage(intent);
    }


    public JSONObject getUserObject() {
        return userObject;
    }

    @Override
    public void setBackModel(BackResultModel backModel) {
        super.setBackModel(backModel);
        // The base setBackModel runs first. The reduction happens only in "json" mode and only for
        // non-blank posted values, otherwise jsonValue is left unchanged.
        if("json".equals(pickerStorageType)){
            String postValues = (String) backModel.getPostValues();
            if(StringUtils.isNotBlank(postValues)){
                // Only the "user_array" and "org_array" arrays are copied, under "user" and "org".
                // Missing arrays are omitted, so posted values with neither produce "{}".
                JSONObject resultJSONOBject = new JSONObject();
                JSONObject param = JSONObject.parseObject(postValues);
                JSONObject userJSONOBject = param.getJSONObject("user");
                if(userJSONOBject != null){
                    if(userJSONOBject.containsKey("user_array")){
                        JSONArray jsonArray = userJSONOBject.getJSONArray("user_array");
                        resultJSONOBject.put("user",jsonArray);
                    }
                }
                JSONObject orgJSONObject = param.getJSONObject("org");
                if(orgJSONObject != null){
                    if(orgJSONObject.containsKey("org_array")){
                        JSONArray orgJSONOBjectJSONArray = orgJSONObject.getJSONArray("org_array");
                        resultJSONOBject.put("org",orgJSONOBjectJSONArray);
                    }
                }
                //需要另外保存一份解析之后的数据
                jsonValue = resultJSONOBject.toString();
            }
        }

    }

    @Override
    public String getStorageJson() {
        return jsonValue;
    }
}
