/*
 * Models one configurable expense form field: it draws a labelled row, opens the editor or picker
 * that fits the field type, and collects the chosen value for submission. getContentRelativeLayout
 * first runs getDefaultValue, which sets the row text, hint and stored value from the cached value
 * or from the signed-in user's records. It then wires a click that records the row in currentView
 * and calls clickAction. clickAction either starts an activity whose result comes back through
 * onActivityResult, or shows an in-place dialog whose callback writes to the row itself. Every
 * path stores its value through putParams, and getParams returns the bundled result.
 */
package com.jw.iworker.module.flow.ui.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.help.TimeViewHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.query.StoreSelectActivity;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.ppc.ui.ProjectContentRelativeLayout;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewOrgActivity;
import com.jw.iworker.module.publicModule.ui.bean.SelectDepartmentData;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;

import io.realm.RealmModel;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance backs one row; the configuration inherited from FiledItemModel (type,
 * db_field_name, is_system, required, value, type_data, key_value) decides which editor opens and
 * where the value is stored.
 */
public class ExpenseItem extends FiledItemModel implements Serializable {
    /**
     * 公共数据
      */
    private ContentRelativeLayout currentView;
    private boolean enable;

    /**
     * Numeric keyboard, created on the first number-field click and reused on later clicks.
     */
    private NumberKeyBoardHelper mNumberInputPopHelper;

    /**
     * Date the date dialog opens on; the date callback replaces it so the next open starts from
     * the last choice, and it also gives the default date text.
     */
    private long time_data = Calendar.getInstance().getTimeInMillis();
    /**
     * Fixed at construction; gives the default date-and-time text when no cached value exists.
     */
    private long time_second_data = System.currentTimeMillis();
    /**
     * Values of system fields keyed by db_field_name; getParams also adds the custom-field object
     * here under "field_data".
     */
    private Map<String,Object> params = new HashMap<>();
    /**
     * For custom fields it holds "key" and "value" from putParams; for every field type with a
     * picker it also keeps the display name under db_field_name plus a suffix.
     */
    private JSONObject jsonObject = new JSONObject();//强行扩展的字段

    /**
     * Start point of the date-and-time wheel; each confirmed choice replaces it.
     */
    private long startTimeLong = System.currentTimeMillis();//开始的毫秒数

    /**
     * Text the row shows when it is built; getDefaultValue fills it.
     */
    private String valueText = "";
    /**
     * Grey hint shown when there is no value; getDefaultValue sets it only for required text
     * fields or for picker fields with no cached value.
     */
    private String hintText = "";

    /**
     * Receives results both from activities started in clickAction and, directly, from the numeric
     * keyboard callback, which calls it with RQ_CODE_AMOUNT. A null intent or any result other
     * than RESULT_OK leaves the param and the row unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RQ_CODE_TEXT:
                    String result = data.getStringExtra("extra.param.obj.key");
                    putParams(result);
                    // The row shows the returned text even when it is null, while putParams
                    // ignores a null value.
                    currentView.setRightTextViewText(result);
                    break;
                case RQ_CODE_AMOUNT:
                    result = data.getStringExtra("extra.param.obj.key");
                    // Only a field named "amount" gets two forced decimals, e.g. 1234.5 is stored
                    // as "1234.50". Negative amounts store nothing, so the earlier param
                    // stays.
                    if("amount".equals(db_field_name)){
                        // Double.parseDouble throws on text that is not a number, and nothing here
                        // catches that.
                        double result_double = Double.parseDouble(result);
                        if(result_double >= 0) {
                            DecimalFormat format = new DecimalFormat("0.00");
                            putParams(format.format(result_double));
                        }
                    }else {
                        putParams(result);
                    }
                    // The row shows the raw input rather than the formatted value, so 1234.5 is
                    // displayed as "1234.5" while "1234.50" is stored.
                    currentView.setRightTextViewText(result);
                    break;
                // Currency result: a list of selected ids plus a map from id to name; only the
                // first id is used, its name is shown and the id is stored as an int.
                case 161://币种
                    List<Integer> idList = (List<Integer>) data.getSerializableExtra("extra.param.obj.key");
                    Serializable resultHashMap = data.getSerializableExtra("extra.param.obj1.key");
                    HashMap<Integer, String> beanList = (HashMap<Integer, String>) resultHashMap;
                    String currencyResult = beanList.get(idList.get(0));
                    currentView.setRightTextViewText(currencyResult);
                    int index = Integer.parseInt(String.valueOf(idList.get(0)));
                    putParams(index);
                    break;
                case RQ_CODE_CUSTOMER:
                    // Customer, project and store results all follow one pattern: show the name,
                    // store the id, and keep the name in jsonObject, e.g. db_field_name "client"
                    // gives key "client_customer_name".
                    CustomerPassModel customerData = (CustomerPassModel) data.getSerializableExtra("extra.param.obj.key");
                    if(customerData != null) {
                        currentView.setRightTextViewText(customerData.getCustomer_name());
                        putParams(customerData.getId());
                        jsonObject.put(db_field_name + "_customer_name", customerData.getCustomer_name());
                    }
                    break;
                case RQ_CODE_PROJECT:
                    ProjectPassModel projectData = (ProjectPassModel) data.getSerializableExtra("extra.param.obj.key");
                    if(projectData != null) {
                        currentView.setRightTextViewText(projectData.getProject_name());
                        putParams(projectData.getId());
                        jsonObject.put(db_field_name + "_project_name", projectData.getProject_name());
                    }
                    break;
                case RQ_CODE_STORE:
                    // Kept in a public field so that other code can read the full selected store.
                    selectedStoresModel = (ErpUserInfoStoresModel) data.getSerializableExtra("stores_model");
                    if(selectedStoresModel != null) {
                        currentView.setRightTextViewText(selectedStoresModel.getStore_name());
                        putParams(selectedStoresModel.getId());
                        jsonObject.put(db_field_name + "_store_name", selectedStoresModel.getStore_name());
                    }
                    break;
                case RQ_CODE_USER:
                    // Single-user picker result: parallel id list and id-to-name map; only the
                    // first id is taken.
                    List<Long> resIdList = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                    HashMap<Long, String> userBeanList = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                    if (resIdList != null && userBeanList != null) {
                        long userId = resIdList.get(0);
                        String userName = userBeanList.get(resIdList.get(0));
                        putParams(userId);
                        currentView.setRightTextViewText(userName);
                        jsonObject.put(db_field_name + "_user_name", userName);
                    }
                    break;
                case RQ_CODE_ORG:
                    // The org list is read only when the extra exists; an absent or empty list
                    // changes nothing.
                    ArrayList<SelectDepartmentData> selectDepartmentData = null;
                    if(data.hasExtra("extra.param.type.key")){
                        selectDepartmentData = data.getParcelableArrayListExtra("extra.param.type.key");
                    }
                    if(CollectionUtils.isNotEmpty(selectDepartmentData)) {
                        SelectDepartmentData singleData = selectDepartmentData.get(0);
                        if (singleData != null) {
                            long orgId = singleData.getId();
                            String orgName = singleData.getName();
                            currentView.setRightTextViewText(orgName);
                            // The org id is stored as a String here, while getDefaultValue stores
                            // a long for the same field type.
                            putParams(orgId + "");
                            jsonObject.put(db_field_name + "_org_name", orgName);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Last store returned for a store field; stays null until a store result with a non-null model
     * arrives.
     */
    public ErpUserInfoStoresModel selectedStoresModel = null;

    /**
     * 获取 布局ItemView
     * @param activity 所在的activity
     * @param contentViewGroup 成员的容器
     */
    public ContentRelativeLayout getContentRelativeLayout(final Activity activity, final ViewGroup contentViewGroup, View.OnClickListener onClickListener) {
        // One intent is created per row and reused on every click for the customer, project, store
        // and user pickers; setClass replaces its target each time.
        final Intent intent = new Intent();
        // Must run before the row is created, because the row is built from valueText and its hint
        // from hintText.
        getDefaultValue();
        final ProjectContentRelativeLayout viewRightLinear = ViewUtils.createProjectContentRelativeLayout(contentViewGroup, name, valueText, true);
        viewRightLinear.setRightHintText(hintText);
        viewRightLinear.setLeftRedTvVisible(required);
        // Tagging the row with this model lets code holding only the view find the field it
        // belongs to.
        viewRightLinear.setTag(this);
        viewRightLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Set before anything else so that a later result, which arrives asynchronously,
                // is written to this row.
                currentView = (ContentRelativeLayout) v;
                // The outside listener is called even when the field has no type; a blank type
                // then stops before any editor opens.
                onClickListener.onClick(v);
                if (StringUtils.isBlank(type)) {
                    return;
                }
                clickAction(activity, contentViewGroup, viewRightLinear, intent);
            }
        });
        return viewRightLinear;
    }

    /**
     * Picks the editor from the type code. Text, customer, project, store, user and org fields
     * start an activity whose result returns through onActivityResult. Number, date, time, list
     * and currency fields show a popup whose callback stores and displays the value directly.
     * Auto-number fields do nothing.
     */
    private void clickAction(final Activity activity, final ViewGroup contentViewGroup, final ProjectContentRelativeLayout viewRightLinear, final Intent intent) {
        switch (type){
            case FIELD_TYPE_TEXTBOX://文本
                // Single-line text opens the shared edit screen pre-filled with the row's label
                // and current text; big text opens the same screen with plain title and value
                // extras. Both return under RQ_CODE_TEXT.
                activity.startActivityForResult(EditInformationActivity.setOpenEditTextIntent(currentView.getContext(), currentView.getLeftText(), currentView.getText(), 50, false), RQ_CODE_TEXT);
                break;
            case FIELD_TYPE_BIGTEXT://大文本
                Intent intent_text = new Intent(activity,EditInformationActivity.class);
                intent_text.putExtra("title",currentView.getLeftText());
                intent_text.putExtra("value",currentView.getText());
                activity.startActivityForResult(intent_text, ExpenseItem.RQ_CODE_TEXT);
                break;
            case FIELD_TYPE_NO:
                break;
            case FIELD_TYPE_NUMBER:
                if(mNumberInputPopHelper == null) {
                    mNumberInputPopHelper = new NumberKeyBoardHelper(activity, activity.getWindow().getDecorView(), true,0, 2,new NumberKeyBoardHelper.Callback() {
                        @Override
                        public void callback(String inputText) {
                            Intent intent = new Intent();
                            intent.putExtra("extra.param.obj.key",inputText);
                            // Sends keyboard input through the RQ_CODE_AMOUNT branch, so the
                            // "amount" formatting and the negative check also apply to typed
                            // numbers.
                            onActivityResult(RQ_CODE_AMOUNT, Activity.RESULT_OK, intent);
                        }

                        @Override
                        public void complete() {
                        }
                    });
                    mNumberInputPopHelper.isAutoAddRmbPrefix(false);
                }
                mNumberInputPopHelper.showKeyBoardMenu();
                break;
            case FIELD_TYPE_DATE://日期
                TimeViewHelper timeHelper = new TimeViewHelper(activity,contentViewGroup);
                timeHelper.setCallBack(new CallBack<String>() {
                    @Override
                    public void callBack(String s) {
                        // The picked text is parsed back to milliseconds and stored as
                        // "yyyy-MM-dd", with no time part.
                        time_data = DateUtils.getLongDateTime(s);
                        String dataTime = DateUtils.format(time_data,"yyyy-MM-dd");
                        putParams(dataTime);
                        viewRightLinear.setRightTextViewText(dataTime);
                    }
                });
                timeHelper.showDocumentDialog(DateUtils.format(time_data,"yyyy年M月d日 EEEE"));
                break;
            case FIELD_TYPE_TIME://日期+时间

                WheelViewHelper.SelectCallBack timeCallBack = new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String value, int index) {
                        // The wheel returns text in its own pattern with a Chinese year, month and
                        // day; it is parsed and re-stored as "yyyy-MM-dd HH:mm".
                        startTimeLong = DateUtils.getLongDateTime(value,"yyyy年M月d日 HH:mm");
                        String dataTime =  DateUtils.format(startTimeLong,"yyyy-MM-dd HH:mm");
                        putParams(dataTime);
                        viewRightLinear.setRightTextViewText(dataTime);
                    }

                    @Override
                    public void dismissCallBack() {

                    }

                };
                WheelViewHelper helper = new WheelViewHelper(activity,contentViewGroup);
                helper.setTime(DateUtils.format(startTimeLong,"yyyy年M月d日 HH:mm"),5,1);
                helper.setCallBack(timeCallBack);
                helper.showSelectDialog();
                break;
            case FIELD_TYPE_LIST://列表
                List<SingleSelectInfo> infoList = new ArrayList<>();
                // The default entry always comes first, so the wheel has at least one option even
                // when type_data is empty or cannot be read.
                infoList.add(SingleSelectInfo.mDefaultInfo);
                try {
                    // type_data is expected to be a JSON array of strings, each itself a JSON
                    // object; every value of every object becomes an option. For example
                    // ["{\"a\":\"Red\"}","{\"b\":\"Blue\"}"] gives the default entry, then Red and
                    // Blue.
                    List<String> typeSingleDataList = JSONObject.parseArray(type_data, String.class);
                    for (String str1 : typeSingleDataList) {
                        Map<String,Object> tempMap = JSONObject.parseObject(str1);
                        for(Object value : tempMap.values()){
                            infoList.add(new SingleSelectInfo(value.toString(), 0, false));
                        }
                    }
                }catch (Exception e){
                    // On a parse error only a toast is shown; options added before the error stay
                    // and the wheel still opens.
                    ToastUtils.showShort("项目模版解析异常");
                }

                WheelViewHelper wheelStyle = new WheelViewHelper(activity,contentViewGroup);
                wheelStyle.setSingleSelectStrings(infoList);
                wheelStyle.setTime("",1,2);
                wheelStyle.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String value, int index) {
                        // Choosing the entry whose text equals this label stores an empty string,
                        // yet the row still shows the label.
                        if("无".equals(value)){
                            putParams("");
                        }else {
                            putParams(value);
                        }
                        viewRightLinear.setRightTextViewText(value);
                    }
                    @Override
                    public void dismissCallBack() {
                    }
                });
                wheelStyle.showSelectDialog();
                break;
            case FIELD_TYPE_CUSTOMER://客户
                intent.setClass(activity, PPCCustomerActivity.class);
                intent.putExtra("extra.param.type.key", 4);
                intent.putExtra("need_replay",true);
                activity.startActivityForResult(intent, ExpenseItem.RQ_CODE_CUSTOMER);
                break;
            case FIELD_TYPE_PROJECT://项目
                intent.setClass(activity, PPCProjectActivity.class);
                intent.putExtra("other_params", PPCProjectActivity.getFiledProject());
                intent.putExtra("extra.param.type.key", 5);
                intent.putExtra("need_replay",true);
                activity.startActivityForResult(intent, ExpenseItem.RQ_CODE_PROJECT);
                break;
            case FIELD_TYPE_CURRENCY://币种
                // The currency wheel is given an empty list here, and its callback follows the
                // same none-label rule as the list field.
                List<SingleSelectInfo> infoBillList = new ArrayList<>();
                WheelViewHelper wheelBillStyle = new WheelViewHelper(activity,contentViewGroup);
                wheelBillStyle.setSingleSelectStrings(infoBillList);
                wheelBillStyle.setTime("",1,2);
                wheelBillStyle.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String value, int index) {
                        if("无".equals(value)){
                            putParams("");
                        }else {
                            putParams(value);
                        }
                        viewRightLinear.setRightTextViewText(value);
                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                wheelBillStyle.showSelectDialog();
                break;
            case FIELD_TYPE_STORE://默认仓库
                intent.setClass(activity, StoreSelectActivity.class);
                // Tells the store picker which server endpoint to load the store list from.
                intent.putExtra("request_url", "erp_basic/get_user_can_view_store_list.json");
                activity.startActivityForResult(intent, ExpenseItem.RQ_CODE_STORE);
                break;
            case FIELD_TYPE_USER://用户
                intent.setClass(activity, SelectDGOUserActivity.class);
                intent.putExtra("select_holder_layout",0);
                intent.putExtra("single_user", true);
                activity.startActivityForResult(intent, RQ_CODE_USER);
                break;
            case FIELD_TYPE_ORG://组织
                // Uses a separate intent, so the shared intent's class and extras are not
                // involved.
                Intent intent1 = new Intent();
                intent1.setClass(activity, SelectNewOrgActivity.class);
                intent1.putExtra("is_single_select",true);
                intent1.putExtra("is_show_staff",false);
                activity.startActivityForResult(intent1, RQ_CODE_ORG);
                break;
        }
    }

    /**
     * Fills valueText, hintText and the stored param when the row is built. For most types a
     * non-blank cached value is both shown and stored. Without a cached value, the behaviour
     * depends on the type, as each case shows. User and org fields show the cached text but take
     * the id to store from key_value.
     */
    private void getDefaultValue(){
        String session_value = getValue();//缓存值

        switch (type){
            case FIELD_TYPE_BIGTEXT://大文本
                if(StringUtils.isNotBlank(session_value)) {
                    valueText = session_value;
                    putParams(session_value);
                }else if(required){
                    hintText = "未填写";
                }
                break;
            case FIELD_TYPE_TEXTBOX://文本
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    putParams(session_value);
                }else if(required) {
                    hintText = "未填写";
                }
                break;
            case FIELD_TYPE_NUMBER://数字
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    putParams(session_value);
                }else {
                    if(required) {
                        valueText = "0.00";
                    }
                    putParams(valueText);
                }
                break;
            case FIELD_TYPE_DATE://日期
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    putParams(session_value);
                }else {
                    valueText = DateUtils.format(time_data,"yyyy-MM-dd");
                    putParams(valueText);
                }
                break;
            case FIELD_TYPE_TIME://日期+时间
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    putParams(session_value);
                }else {
                    valueText = DateUtils.format(time_second_data,"yyyy-MM-dd HH:mm");
                    putParams(valueText);
                }
                break;
            case FIELD_TYPE_LIST://列表
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    putParams(session_value);
                }else {
                    // Picker fields without a cached value show the hint and store nothing, so
                    // getParams has no entry for them until a choice is made.
                    hintText = "无";
                }
                break;
            case FIELD_TYPE_CUSTOMER://客户
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    putParams(session_value);
                }else {
                    hintText = "无";
                }
                break;
            case FIELD_TYPE_PROJECT://项目
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    putParams(session_value);
                }else {
                    hintText = "无";
                }
                break;
            case FIELD_TYPE_STORE://默认仓库
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    putParams(session_value);
                }else {
                    hintText = "无";
                }
                break;
            case FIELD_TYPE_CURRENCY://币种
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    putParams(session_value);
                }else{
                    hintText = "无";
                }
                break;
            case FIELD_TYPE_BILL:
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    putParams(session_value);
                }else{
                    hintText = "无";
                }
                break;
            case FIELD_TYPE_USER://选人
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    if(StringUtils.isNotBlank(key_value)){
                        try {
                            // Local variable that hides the field of the same name; key_value is
                            // expected to hold JSON with a numeric "id", e.g. {"id":42} stores
                            // 42L. A parse error is only printed and leaves no param stored.
                            JSONObject jsonObject = JSONObject.parseObject(key_value);
                            long userId = jsonObject.getLongValue("id");
                            putParams(userId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    // Without a cached value, the user field defaults to the signed-in user found
                    // in the local database; if no such row exists, nothing is shown or stored.
                    MyUser myUser = getUserDB();
                    if(myUser != null){
                        putParams(myUser.getId());
                        valueText = myUser.getName();
                    }
                }
                break;
            case FIELD_TYPE_ORG://选组织
                if(StringUtils.isNotBlank(session_value)){
                    valueText = session_value;
                    if(StringUtils.isNotBlank(key_value)){
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(key_value);
                            long userId = jsonObject.getLongValue("id");
                            putParams(userId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    MyOrganization myOrganization = getOrgDB();
                    if(myOrganization != null){
                        long orgid = myOrganization.getId();
                        putParams(orgid);
                        // Org id 0 is shown as a fixed whole-company label instead of the
                        // organization's name.
                        if(orgid == 0){
                            valueText = "全公司";
                        }else {
                            valueText = myOrganization.getName();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Finds the signed-in user's organization: the user id comes from preferences (0 if unset),
     * that user's org_id is read, and the organization with that id is looked up. If the user row
     * is missing, org_id stays 0 and organization 0 is looked up; the method returns null if no
     * organization is found.
     */
    private MyOrganization getOrgDB(){
        long userId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        List<MyUser> list = DbHandler.findResultByNameValue(MyUser.class,"id",userId);
        long org_id = 0;
        if(CollectionUtils.isNotEmpty(list) && list.get(0)!= null){
            org_id = list.get(0).getOrg_id();
        }
        RealmModel realmModel = DbHandler.findById(MyOrganization.class,"id",org_id);
        if(realmModel != null){
            return (MyOrganization) realmModel;
        }
        return null;
    }

    /**
     * Returns the first local user row whose id matches the stored user id, or null if there is
     * none.
     */
    private MyUser getUserDB(){
        long userId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        List<MyUser> list = DbHandler.findResultByNameValue(MyUser.class,"id",userId);
        if(CollectionUtils.isNotEmpty(list) && list.get(0)!= null){
            return list.get(0);
        }
        return null;
    }

    /**
     * Null is ignored. System fields go into params keyed by db_field_name. Custom fields
     * overwrite "value" and "key" in jsonObject, so each field keeps only its latest value.
     */
    public void putParams(Object obj){
        if(obj != null){
            if(is_system){
                params.put(db_field_name, obj);
            }else {
                jsonObject.put("value", obj);
                jsonObject.put("key", db_field_name);
            }
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Map<String, Object> getParams(){
        // jsonObject is attached whenever it has any entry, so system fields that picked a
        // customer, project, store, user or org also send "field_data" carrying the display name.
        if(jsonObject.size() > 0){
            params.put("field_data", jsonObject);
        }
        return params;
    }
}
