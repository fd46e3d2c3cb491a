/*
 * Describes one configurable field of a project form, then builds its row, wires it up and
 * collects its value. The public fields are filled from JSON. getContentRelativeLayout then
 * creates the row, seeds default values, and attaches a click handler that opens an editor chosen
 * by db_field_name or, failing that, by type. Results come back through onActivityResult or inline
 * callbacks. These update the clicked row and store the value through putParams. getParams returns
 * the collected map, with non-system values nested under def_field_values. The hosting activity
 * starts the editors, so it must forward its results to this item.
 */
package com.jw.iworker.module.ppc.contract.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.help.TimeViewHelper;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.ui.ProjectContentRelativeLayout;
import com.jw.iworker.module.ppc.ui.activity.PPCBussinessActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectItem {
    public String name;
    public boolean enable;
    public String db_field_name;
    public boolean required;
    /**
     * Field kind as a string code. The click handler reacts to "1", "2", "3", "6" and "10"; a row
     * of any other type opens nothing unless its db_field_name has its own picker.
     */
    public String type;
    /**
     * For type "6", a JSON array of JSON-object strings; every value of every object becomes a
     * wheel option.
     */
    public String type_data;
    /**
     * Decides where putParams stores values: directly in params when true, or inside jsonObject
     * otherwise.
     */
    public boolean is_system;

    /**
     * The row clicked most recently. onActivityResult writes into it, so a result must follow a
     * click on this item.
     */
    private ContentRelativeLayout currentView;

    /**
     * Request codes matched in onActivityResult. RQ_CODE_AMOUNT is never sent to an activity; the
     * number keyboard callback passes it in directly. The manager picker uses the literal 161.
     */
    private int RQ_CODE_TEXT = 1;
    private int RQ_CODE_AMOUNT = 2;

    private int RQ_CODE_CUSTOMER = 101;
    private int RQ_CODE_BUSINESS = 102;

    /**
     * Collected values keyed by db_field_name. System fields go into params, and the rest wait in
     * jsonObject until getParams nests them.
     */
    private Map<String,Object> params = new HashMap<>();
    private JSONObject jsonObject = new JSONObject();

    /**
     * Builds this field's row inside viewGroup, sets its initial text, hint and params, and
     * installs the click handler. On every click, onClickListener runs before the editor opens.
     */
    public ContentRelativeLayout getContentRelativeLayout(
            final Activity context,
            final ViewGroup viewGroup, final View.OnClickListener onClickListener){
        String rightText = "";
        String rightHint = "";
        // Date rows start at time_data, which is the item's creation time. start_date and end_date
        // store whole seconds, since dividing by 1000 drops milliseconds (5,250 ms becomes 5).
        // Other date fields store and show the yyyy-MM-dd text.
        if("3".equals(type)){
            rightText = DateUtils.format(time_data,"yyyy年M月d日 EEEE");

            if("start_date".equals(db_field_name) || "end_date".equals(db_field_name)){
                putParams(time_data/1000);
            }else {
                rightText = DateUtils.format(time_data,"yyyy-MM-dd");
                putParams(rightText);
            }
        }else  if("1".equals(type) && required){
            rightHint = "未填写";
        }else if("6".equals(type)){
            rightHint = "无";
        }
        // manager_id defaults to the logged-in user: the stored user id goes into params and the
        // user's name is shown.
        if("manager_id".equals(db_field_name)){
            putParams(IntegerUtils.parse(PreferencesUtils.getPreferenceValue("iworker.userid", 0L)));
            rightText = UserHelper.getLoginUserName();
        }else if("customer_id".equals(db_field_name)){
            // customer_id is prefilled only from extras that the launching intent carries; the id
            // and the name are each applied independently.
            Intent intent = context.getIntent();
            if(intent.hasExtra("apptype_postid")){
                putParams(intent.getLongExtra("apptype_postid",0));
            }
            if(intent.hasExtra("apptype_name")){
                rightText = intent.getStringExtra("apptype_name");
            }
        }else if("amount".equals(db_field_name)){
            // Stores the current rightText, which is an empty string for a non-date field;
            // putParams skips only null, so "" is kept. The row then shows 0.00.
            putParams(rightText);

            rightText = "0.00";
        }
        final ProjectContentRelativeLayout contentRelativeLayout = ViewUtils.createProjectContentRelativeLayout(viewGroup,name,rightText,true);
        contentRelativeLayout.setRightHintText(rightHint);
        contentRelativeLayout.setLeftRedTvVisible(required);
        // The row's tag is this item.
        contentRelativeLayout.setTag(this);
        // Type 2 rows hide the arrow and use the primary colour; their click opens an on-screen
        // number keyboard instead of another screen.
        if("2".equals(type)){
            contentRelativeLayout.setShowArrow(false);
            contentRelativeLayout.setRightTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded first, so that results arriving later update this row.
                currentView = (ContentRelativeLayout)v;
                onClickListener.onClick(v);


                Intent intent = new Intent();
                // db_field_name takes priority: these four fields open their own pickers whatever
                // their type, and every other field falls through to the choice by type.
                switch (db_field_name){
                    case "name":
                        context.startActivityForResult(EditInformationActivity.setOpenEditTextIntent(v.getContext(),currentView.getLeftText(),currentView.getText(),200, false), RQ_CODE_TEXT);
                        break;
                    case "customer_id":
                        intent.setClass(context, PPCCustomerActivity.class);
                        intent.putExtra("extra.param.type.key", 4);
                        intent.putExtra("need_replay",true);
                        context.startActivityForResult(intent, RQ_CODE_CUSTOMER);
                        break;
                    case "business_id":
                        intent.setClass(context, PPCBussinessActivity.class);
                        intent.putExtra("extra.param.type.key", 13);
                        intent.putExtra("need_replay",true);
                        context.startActivityForResult(intent, RQ_CODE_BUSINESS);
                        break;
                    case "manager_id":
                        intent = new Intent(context,SelectDGOUserActivity.class);
                        intent.putExtra("select_holder_layout", 0);
                        intent.putExtra("single_user", true);
                        // This literal must match the 161 branch in onActivityResult.
                        context.startActivityForResult(intent, 161);
                        break;
                    default:
                        switch (type){
                            // 文本
                            case "1":
                                context.startActivityForResult(EditInformationActivity.setOpenEditTextIntent(v.getContext(),currentView.getLeftText(),currentView.getText(),50, false), RQ_CODE_TEXT);
                                break;
                            case "10":
                                // Type 10 opens the same editor screen with only title and value
                                // extras.
                                Intent editIntent = new Intent(context, EditInformationActivity.class);
                                editIntent.putExtra("title", currentView.getLeftText());
                                editIntent.putExtra("value", currentView.getText());
                                context.startActivityForResult(editIntent, RQ_CODE_TEXT);
                                break;
                            case "2":
                                // The keyboard helper is built on the first click and reused
                                // afterwards. Its callback feeds the entry into onActivityResult
                                // under RQ_CODE_AMOUNT, so keyboard input follows the same path as
                                // screen results.
                                if(mNumberInputPopHelper == null){
                                    mNumberInputPopHelper = new NumberKeyBoardHelper(context,context.getWindow().getDecorView(),true,0, 2, new NumberKeyBoardHelper.Callback() {
                                        @Override
                                        public void callback(String e) {
                                            Intent intent = new Intent();
                                            intent.putExtra("extra.param.obj.key", e);
                                            onActivityResult(RQ_CODE_AMOUNT, 0, intent);
                                        }
                                        @Override
                                        public void complete() {

                                        }
                                    });
                                    mNumberInputPopHelper.isAutoAddRmbPrefix(false);
                                }
                                mNumberInputPopHelper.showKeyBoardMenu();
                                break;
                            case "3":
                                // A new picker is built on each click and opens at the current
                                // time_data. A pick overwrites time_data, so the next opening
                                // starts from the chosen date.
                                TimeViewHelper timeViewHelper1 = new TimeViewHelper(context, viewGroup);
                                timeViewHelper1.setCallBack(new CallBack<String>() {
                                    @Override
                                    public void callBack(String data) {
                                        if("start_date".equals(db_field_name) || "end_date".equals(db_field_name)){
                                            time_data = DateUtils.getLongDateTime(data);
                                            putParams(time_data/1000);
                                            contentRelativeLayout.setRightTextViewText(DateUtils.format(time_data,"yyyy年M月d日 EEEE"));
                                        }else {
                                            time_data = DateUtils.getLongDateTime(data);
                                            String datatime = DateUtils.format(time_data,"yyyy-MM-dd");
                                            putParams(datatime);
                                            contentRelativeLayout.setRightTextViewText(datatime);
                                        }
                                    }
                                });
                                timeViewHelper1.showDocumentDialog(DateUtils.format(time_data,"yyyy年M月d日 EEEE"));
                                break;
                            case "6":
                                // Options start with the default entry, followed by the values
                                // from type_data. If parsing fails, a toast is shown and the wheel
                                // still opens with the options collected before the error.
                                List<SingleSelectInfo> data = new ArrayList<>();
                                data.add(SingleSelectInfo.mDefaultInfo);
                                try {
                                    List<String> listString = JSONObject.parseArray(type_data, String.class);
                                    JSONObject jsonObject;
                                    for(String temp: listString){
                                        jsonObject = JSONObject.parseObject(temp);
                                        for(Object str : jsonObject.values()){
                                            String textTemp = str.toString();
                                            data.add(new SingleSelectInfo(textTemp,0,false));
                                        }
                                    }
                                }catch (Exception e){
                                    ToastUtils.showShort("项目模版解析异常");
                                }

                                WheelViewHelper wheelViewHelper = new WheelViewHelper(context, viewGroup);
                                wheelViewHelper.setSingleSelectStrings(data);
                                wheelViewHelper.setTime("", 1, 2);
                                wheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                                    @Override
                                    public void callback(String selectedTime, int index) {
                                        // Picking the no-choice entry stores an empty string,
                                        // although the row still shows the picked text.
                                        if("无".equals(selectedTime)){
                                            putParams("");
                                        }else {
                                            putParams(selectedTime);
                                        }
                                        contentRelativeLayout.setRightTextViewText(selectedTime);
                                    }

                                    @Override
                                    public void dismissCallBack() {

                                    }
                                });
                                wheelViewHelper.showSelectDialog();
                                break;
                        }
                        break;
                }
            }
        });
        return contentRelativeLayout;
    }


    /**
     * Routes a returned value by request code into currentView and params, and resultCode is
     * ignored. Every item uses the same codes, so the caller must deliver each result to the item
     * whose row was clicked. Each branch except the customer one reads its extras without a null
     * check, so data must be non-null and carry the expected extras.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == RQ_CODE_TEXT){

            String value = data.getStringExtra("extra.param.obj.key");
            putParams(value);
            currentView.setRightTextViewText(value);

        } else if(requestCode == RQ_CODE_AMOUNT){

            String value = data.getStringExtra("extra.param.obj.key");
            if("amount".equals(db_field_name)){
                // Text that is not a number makes parseDouble throw NumberFormatException.
                double temp = Double.parseDouble(value);
                // Negative amounts are not stored, so the earlier value stays. Others get two
                // decimals: 1234.5 becomes "1234.50" and 3 becomes "3.00". The row shows the raw
                // input.
                if(temp >= 0){
                    DecimalFormat df1 = new DecimalFormat("0.00");
                    putParams(df1.format(temp));
                }
            }else {
                // Type 2 fields other than amount store the raw keyboard text.
                putParams(value);
            }

            currentView.setRightTextViewText(value);

        }else if(requestCode == 161){
            // The picker returns a list of ids and a map from id to name. Only the first id is
            // used; the name comes from the map, and Integer.parseInt throws for an id outside int
            // range.
            List<Long> ids = (List<Long>)data.getSerializableExtra("extra.param.obj.key");
            HashMap<Long,String> dgoUserHashMap = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
            String name = dgoUserHashMap.get(ids.get(0));
            currentView.setRightTextViewText(name);
            putParams(Integer.parseInt(String.valueOf(ids.get(0))));
        }else if(requestCode == RQ_CODE_CUSTOMER){
            CustomerPassModel customerPassModel =(CustomerPassModel)data.getSerializableExtra("extra.param.obj.key");
            if(customerPassModel != null){
                currentView.setRightTextViewText(customerPassModel.getCustomer_name());
                putParams(customerPassModel.getId());
            }
        }else if(requestCode == RQ_CODE_BUSINESS){
            // The business picker returns a Parcelable; its name is shown and its id is stored.
            Parameter parameter = data.getParcelableExtra("extra.param.obj.key");
            String value = parameter.getName();
            currentView.setRightTextViewText(value);
            putParams(parameter.getId());
        }
    }

    /**
     * Created lazily on the first click of a type 2 row.
     */
    private NumberKeyBoardHelper mNumberInputPopHelper;
    /**
     * Milliseconds at item creation. Date rows show and store this value until a date is picked.
     */
    private long time_data = Calendar.getInstance().getTimeInMillis();


    /**
     * Stores a value under db_field_name. Null is ignored, so the previous value stays; a repeated
     * call overwrites the old value, and an empty string is stored like any other value.
     */
    public void putParams(Object object){
        if(object != null){
            if(is_system){
                params.put(db_field_name,object);
            }else {
                jsonObject.put(db_field_name,object);
            }
        }
    }

    /**
     * Builds a plain row showing value, tags it with this item and appends it to childList. It
     * sets no click handler and no params.
     */
    public ContentRelativeLayout createProjectItemView(LinearLayout view,String value, List<ContentRelativeLayout> childList) {
        ContentRelativeLayout contentRelativeLayout =  ViewUtils.createContentRelativeLayout(view,name,value,true);
        contentRelativeLayout.setTag(this);
        childList.add(contentRelativeLayout);
        return contentRelativeLayout;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getDb_field_name() {
        return db_field_name;
    }

    public void setDb_field_name(String db_field_name) {
        this.db_field_name = db_field_name;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean is_system() {
        return is_system;
    }

    public void setIs_system(boolean is_system) {
        this.is_system = is_system;
    }

    /**
     * Nests jsonObject under def_field_values only once it holds at least one entry. The internal
     * map itself is returned, not a copy, and it holds the live jsonObject, so later edits show
     * through.
     */
    public Map<String, Object> getParams() {
        if(jsonObject.size() > 0 ){
            params.put("def_field_values",jsonObject);
        }
        return params;
    }

    public String getType_data() {
        return type_data;
    }

    public void setType_data(String type_data) {
        this.type_data = type_data;
    }
}
