/*
 * Builds a read-only detail screen from Intent extras: a title, an optional padding hint, an
 * ordered list of key/name pairs, and the data itself, either as a flat map or as a JSON array
 * string. initData reads the key list first and reorders it with sortEntryItems; dealWithMapData
 * then adds one labelled row per non-blank value, and dealWithJsonArrayData adds one collapsible
 * block per array element. In both cases rows follow the order of the key list. Both data handlers
 * render nothing when the key list is absent. Address rows with nonzero coordinates open a
 * location detail screen, and phone rows inside array blocks offer a call.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.SmsUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.StretchContainerLayout;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户详情的条目进入页面
 */
public class CustomerDetailEntryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra names callers put on the Intent; initData reads each one only when the Intent has it,
     * so any of them may be omitted.
     */
    public static final String CUSTOMER_ENTRY_TITLE = "customer_entry_title";
    public static final String CUSTOMER_ENTRY_TITLE_TYPE = "customer_entry_title_type";
    public static final String CUSTOMER_ENTRY_DATA_KEY_AND_NAME = "customer_entry_data_key_and_name";
    public static final String CUSTOMER_ENTRY_DATA_JSON_TEMPLATE = "customer_entry_data_json_template";
    public static final String CUSTOMER_ENTRY_DATA_MAP = "customer_entry_data_map";
    public static final String CUSTOMER_ENTRY_DATA_JSONARRAY = "customer_entry_data_json_array";
    public static final String CUSTOMER_ENTRY_DATA_TEMPLATE = "customer_entry_data_template";
    public static final String CUSTOMER_ENTRY_CUSTOMER_NAME = "customer_entry_customer_name";

    private String title;


    /**
     * Ordered key/name pairs that decide which data keys are shown and in what order; stays null
     * when the extra is missing, which makes both data handlers return without adding rows.
     */
    private List<ItemKeyAndName> itemKeyAndNames;

    private JSONObject entryDataTemplateJson;
    private Map<String,String> entryDataTemplateMap = new HashMap<>();

    private LinearLayout customerEntryContentLL;

    /**
     * Read by the address click listener when the row is tapped, not when it is built, so
     * assigning it after the rows are created in initData still takes effect.
     */
    private String customerName;

    private ScrollView customerDetailScrollv;

    @Override
    protected int getActivityTag() {
        return R.integer.CustomerDetailEntryActivity;
    }

    @Override
    protected void initView() {
        customerEntryContentLL = (LinearLayout) findViewById(R.id.customer_detail_entry_content_ll);
        customerDetailScrollv = (ScrollView) findViewById(R.id.customer_detail_scroll_view);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(CUSTOMER_ENTRY_TITLE)) {
            title = intent.getStringExtra(CUSTOMER_ENTRY_TITLE);
            setText(title);
        }

        if (intent.hasExtra(CUSTOMER_ENTRY_TITLE_TYPE)) {
            String titleType = intent.getStringExtra(CUSTOMER_ENTRY_TITLE_TYPE);
            // Only the contact and address title types get 10dp padding on all four sides; any
            // other type keeps the layout's own padding.
            if (getString(R.string.create_customer_contact_title_type).equals(titleType) || getString(R.string.create_customer_customer_address_title_type).equals(titleType)){
                int padding = ViewUtils.dip2px(10);
                customerDetailScrollv.setPadding(padding,padding,padding,padding);
            }
        }

        if (intent.hasExtra(CUSTOMER_ENTRY_DATA_KEY_AND_NAME)) {
            // The caller's list is used directly and reordered in place by sortEntryItems before
            // any data handler reads it, so the key list must be handled before the data extras.
            itemKeyAndNames = (ArrayList)intent.getSerializableExtra(CUSTOMER_ENTRY_DATA_KEY_AND_NAME);
            sortEntryItems();
        }

        if (intent.hasExtra(CUSTOMER_ENTRY_DATA_JSON_TEMPLATE)){
            entryDataTemplateJson = JSONObject.parseObject(intent.getStringExtra(CUSTOMER_ENTRY_DATA_JSON_TEMPLATE));
        }

        if (intent.hasExtra(CUSTOMER_ENTRY_DATA_TEMPLATE)){
            entryDataTemplateMap = (Map<String, String>)intent.getSerializableExtra(CUSTOMER_ENTRY_DATA_TEMPLATE);
        }

        // The map and JSON array paths both append to the same container, so if both extras are
        // present the map rows come first and the array blocks follow.
        if (intent.hasExtra(CUSTOMER_ENTRY_DATA_MAP)) {
            Map<String, Object> dataMap = (Map<String, Object>)intent.getSerializableExtra(CUSTOMER_ENTRY_DATA_MAP);
            dealWithMapData(dataMap);
        }

        if (intent.hasExtra(CUSTOMER_ENTRY_DATA_JSONARRAY)) {
            JSONArray jsonArray = JSON.parseArray(intent.getStringExtra(CUSTOMER_ENTRY_DATA_JSONARRAY));
            dealWithJsonArrayData(jsonArray);
        }

        if (intent.hasExtra(CUSTOMER_ENTRY_CUSTOMER_NAME)){
            customerName = intent.getStringExtra(CUSTOMER_ENTRY_CUSTOMER_NAME);
        }

    }

    /**
     * 对 country 、 industry 进行排序
     */
    private void sortEntryItems() {
        if (CollectionUtils.isEmpty(itemKeyAndNames)){
            return;
        }

        // Moves country to just before province_city, using indexes looked up after the removal;
        // e.g. [a, province_city, b, country] becomes [a, province_city, b], province_city is at
        // 1, and the result is [a, country, province_city, b]. Without province_city, country goes
        // back to where it was.
        int countryIndex = getSelectIndex("country");
        if (countryIndex != -1){
            ItemKeyAndName itemKeyAndName = itemKeyAndNames.get(countryIndex);
            itemKeyAndNames.remove(countryIndex);
            int provinceCityIndex = getSelectIndex("province_city");
            if (provinceCityIndex != -1){
                itemKeyAndNames.add(provinceCityIndex,itemKeyAndName);
            }else {
                itemKeyAndNames.add(countryIndex,itemKeyAndName);
            }
        }
        // Moves industry to just after property_name; e.g. [industry, x, property_name] becomes
        // [x, property_name] after removal, property_name is at 1, so industry is inserted at 2,
        // giving [x, property_name, industry].
        int industryIndex = getSelectIndex("industry");
        if (industryIndex != -1){
            ItemKeyAndName itemKeyAndName = itemKeyAndNames.get(industryIndex);
            itemKeyAndNames.remove(industryIndex);
            int propertyNameIndex = getSelectIndex("property_name");
            if (propertyNameIndex != -1){
                itemKeyAndNames.add(propertyNameIndex + 1,itemKeyAndName);
            }else {
                itemKeyAndNames.add(industryIndex,itemKeyAndName);
            }
        }
    }

    /**
     * 获得对应key值位置，找不到时返回 -1
     * @param key
     * @return
     */
    private int getSelectIndex(String key){
        // Linear scan that returns the first match; callers must make sure itemKeyAndNames is not
        // null, which sortEntryItems does with its empty check.
        if (StringUtils.isBlank(key)){
            return -1;
        }
        int countryIndex = -1;
        for (int i = 0, count = itemKeyAndNames.size(); i < count; i++) {
            if (key.equals(itemKeyAndNames.get(i).getKey())){
                countryIndex = i;
                break;
            }
        }
        return countryIndex;
    }

    /**
     * 处理所有数据都是单独 key and value 的形式
     *
     * @param dataMap
     */
    private void dealWithMapData(Map<String, Object> dataMap) {
        // Iterates the key list rather than the map, so map entries whose keys are not in the list
        // are never shown. Every shown value must be a String because of the casts below.
        if (CollectionUtils.isEmpty(itemKeyAndNames) || dataMap == null){
            return;
        }
        for (int i = 0,count = itemKeyAndNames.size();i < count;i++){
            ItemKeyAndName itemKeyAndName = itemKeyAndNames.get(i);
            String key = itemKeyAndName.getKey();
            String name = itemKeyAndName.getName();
            if (dataMap.containsKey(key)){
                // The address row is built with the arrow and the primary text colour; it becomes
                // tappable only when the map also holds usable coordinates.
                if ("address".equals(key)){
                    String value = (String)dataMap.get(key);
                    if (StringUtils.isNotBlank(value)){
                        ContentRelativeLayout crl = createContentRelativeLayout(name,value,true);
                        setAddressOnclick(crl, dataMap);
                        customerEntryContentLL.addView(crl);
                    }
                }else{
                    String value = (String)dataMap.get(key);
                    if (StringUtils.isNotBlank(value)) {
                        ContentRelativeLayout crl = createContentRelativeLayout(name,value,false);
                        customerEntryContentLL.addView(crl);
                    }
                }

            }
        }
        // Hides the divider under the last row so the list ends without a trailing line; at this
        // point the children are the ContentRelativeLayout rows added by the loop above.
        int count = customerEntryContentLL.getChildCount();
        if (count - 1 >= 0) {
            ContentRelativeLayout view = (ContentRelativeLayout) customerEntryContentLL.getChildAt(count - 1);
            view.setVisibleBottomLine(false);
        }

    }

    private void setAddressOnclick(final ContentRelativeLayout crl, final Map<String, Object> dataMap) {
        // Both lat and lng must be present as Strings that parse to doubles; if either one is
        // zero, the row gets no click action.
        if (dataMap.get("lat") != null && dataMap.get("lng") != null && Double.valueOf((String)dataMap.get("lat")) != 0 && Double.valueOf((String)dataMap.get("lng")) != 0){
            crl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Coordinates and address are read again from the map at tap time and passed
                    // to the location detail screen inside a LocationOneModel, together with the
                    // customer name.
                    Intent intent = new Intent(CustomerDetailEntryActivity.this,AttendDetailActivity.class);
                    LocationOneModel locationOneModel = new LocationOneModel();
                    locationOneModel.setmCustomerId(1L);
                    locationOneModel.setLat(Double.valueOf((String)dataMap.get("lat")));
                    locationOneModel.setLng(Double.valueOf((String)dataMap.get("lng")));
                    locationOneModel.setAddress((String) dataMap.get("address"));
                    locationOneModel.setmCustomerName(customerName);
                    intent.putExtra("data", locationOneModel);
                    intent.putExtra("extra.param.type1.key",true);
                    intent.putExtra("location_type",1);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 处理JsonArray 格式的数据
     *
     * @param jsonArray
     */
    private void dealWithJsonArrayData(JSONArray jsonArray) {
        // Each non-null element of the array becomes its own block. Address keys are skipped here,
        // unlike in the map path, and null elements add neither a block nor a spacer.
        if (CollectionUtils.isEmpty(itemKeyAndNames) || jsonArray == null){
            return;
        }
        for (int i = 0,count = jsonArray.size(); i < count; i++) {

            LinearLayout entryLinearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams entryLinearLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            entryLinearLayout.setLayoutParams(entryLinearLayoutLp);
            entryLinearLayout.setOrientation(LinearLayout.VERTICAL);

            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null){
                for (int j = 0,itemKeyAndNameCount = itemKeyAndNames.size(); j < itemKeyAndNameCount; j++) {
                    ItemKeyAndName itemKeyAndName = itemKeyAndNames.get(j);
                    String key = itemKeyAndName.getKey();
                    String name = itemKeyAndName.getName();
                    if (jsonObject.containsKey(key) && !"address".equals(key)){
                        String value = jsonObject.getString(key);
                        if (StringUtils.isNotBlank(value)) {
                            ContentRelativeLayout crl = createContentRelativeLayout(name,value,false);
                            // Only phone rows get a tap action, which offers to call the row's
                            // value.
                            if ("phone".equals(key)){
                              setCallOnClick(crl,value);
                            }
                            entryLinearLayout.addView(crl);
                        }
                    }
                    // Runs only on the last pass over the key list, so the main-contact yes/no row
                    // is added at most once per element and always ends up as the final row of its
                    // block.
                    if (j == itemKeyAndNameCount - 1 && jsonObject.containsKey("is_main")){
                        RelativeLayout yesOrNotContentType = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.yes_or_not_content_type_layout, null);
                        boolean is_main = jsonObject.getBoolean("is_main");
                        LogImageView yesOrNotContentLimagev = (LogImageView) yesOrNotContentType.findViewById(R.id.yes_or_not_content_limagev);
                        LogTextView yesOrNotContentLtextv = (LogTextView) yesOrNotContentType.findViewById(R.id.yes_or_not_content_ltextv);
                        yesOrNotContentType.findViewById(R.id.layout_bottom_line).setVisibility(View.GONE);
                        yesOrNotContentLtextv.setText("是否主要联系人");
                        if (is_main){
                            yesOrNotContentLimagev.setImageResource(R.mipmap.whole_day_yes);
                        }else {
                            yesOrNotContentLimagev.setImageResource(R.mipmap.whole_day_no);
                        }
                        entryLinearLayout.addView(yesOrNotContentType);
                    }
                }
                entryLinearLayout.setBackgroundResource(R.color.all_background_color);
                // Every block is wrapped in a StretchContainerLayout that carries the same
                // activity title.
                StretchContainerLayout scl = new StretchContainerLayout(this,false);
                scl.addContentView(entryLinearLayout);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                scl.setLayoutParams(lp);
                scl.setTitle(title);
                customerEntryContentLL.addView(scl);

                // Adds a 16dp empty spacer after each block so consecutive blocks are visually
                // separated.
                View itemView = new View(this);
                int itemViewMargin = 16;
                LinearLayout.LayoutParams itemViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(itemViewMargin));
                itemView.setLayoutParams(itemViewLp);
                customerEntryContentLL.addView(itemView);
            }
        }

    }

    private void setCallOnClick(final ContentRelativeLayout contentRelativeLayout, final String phone) {
        contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the text the row is displaying at tap time, then prompts a call to the
                // number captured when the listener was set.
                if (StringUtils.isNotBlank(contentRelativeLayout.getText())){
                    SmsUtils.showTelephone(CustomerDetailEntryActivity.this, phone);
                }
            }
        });
    }

    /**
     * 创建单独 key 和 value 的条目
     *
     * @param keyText
     * @param valueText
     * @param flag 是否显示箭头
     */
    private ContentRelativeLayout createContentRelativeLayout(String keyText, String valueText, boolean flag) {
        // The flag drives both the arrow and the value colour: primary colour when the arrow is
        // shown, dark grey otherwise.
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(this);
        contentRelativeLayout.setLeftTextViewText(keyText);
        contentRelativeLayout.setRightTextViewText(valueText);
        contentRelativeLayout.setShowArrow(flag);
        contentRelativeLayout.setRightTextColor(getResources().getColor(flag ? R.color.colorPrimary : R.color.black2_333333));
        return contentRelativeLayout;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.customer_detail_entry_layout;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Serializable so a list of these can travel as an Intent extra; key is matched against data
     * keys and name is used as the row label.
     */
    public static class ItemKeyAndName implements Serializable {
        String key;
        String name;

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}
