/*
 * Builds a form of one or more entries from the customer field definitions passed in the intent,
 * fills it from existing data, and hands the edited values back. initData reads the extras,
 * reorders the fields with sortEntryItems and calls addEntryItem once per entry. Each entry's rows
 * sit in entryItemsMap by entry index, next to entryContentMap, isMainMap and requireItems, which
 * the remove button and the submit logic must keep in step. For contact and address title types,
 * entries can be added, removed and flagged as main, and the result is a JSON array; other types
 * return one flat map. Address results are posted to the server instead of being returned, and
 * rows that open other screens record themselves in currentView so onActivityResult knows which
 * row to fill.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.module.ppc.CreateCustomerOnClickUtils;
import com.jw.iworker.module.ppc.bean.CustomerContactModel;
import com.jw.iworker.module.ppc.bean.MyCustomerField;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.ProvinceCityDistrictSelectWidget;
import com.jw.iworker.widget.StretchContainerLayout;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Registered only on the add-entry text; every field row gets its own listener in addEntryItem
 * instead.
 */
public class CreateCustomerEntryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra holding the serialized list of field definitions; after sortEntryItems, each entry
     * gets one row per field in list order.
     */
    public static final String CREATE_CUSTOMER_ENTRY_ITEMS = "create_customer_entry_items";
    /**
     * Prefilled values. They are read as a serialized map for basic_info and finance, and as a
     * JSON array string for contacts and customer_address.
     */
    public static final String CREATE_CUSTOMER_ENTRY_DATA = "create_customer_entry_data";
    /**
     * Shown as the screen title and reused as the title of every stretch container that wraps a
     * repeatable entry.
     */
    public static final String CREATE_CUSTOMER_ENTRY_TITLE = "create_customer_entrt_title";
    /**
     * Result extra: a serialized map for single-entry types, a JSON array string for contacts.
     */
    public static final String CREATE_CUSTOMER_ENTRY_ITEMS_DATA="create_customer_entry_items_data";
    /**
     * Chooses the layout in addEntryItem, the parser in initData and the result format in
     * setResultToHeader.
     */
    public static final String CREATE_CUSTOMER_ENTRY_TITLE_TYPE="create_customer_entry_title_type";
    public static final String CREATE_CUSTOMER_IS_FOR_EDIT_ADDRESS="create_customer_is_for_edit_address";
    /**
     * Sent as post_id with every address request.
     */
    public static final String CREATE_CUSTOMER_ADDRESS_POST_ID="create_customer_address_post_id";//post id.
    /**
     * Read as a long. When it is positive, the server ids of removed addresses are collected for
     * deletion.
     */
    public static final String CREATE_CUSTOMER_ADDRESS_INFO="create_customer_address_info";//customer_id.
    public static final String CREATE_CUSTOMER_ADDRESS_IDS="create_customer_address_ids";

    private static final String CREATE_CUSTOMER_IS_MAIN="create_customer_is_main";
    /**
     * Request code for the address book picker; its result fills the entry's name and phone rows.
     */
    private static final int RQ_CODE_ADDRESS_BOOK_USER=99;
    /**
     * Reordered in place by sortEntryItems. When it is null or empty, addEntryItem builds nothing.
     */
    private List<MyCustomerField> itemFields;
    private LinearLayout entryContentLL;
    /**
     * Keys come from entryIndex, so a removed entry leaves a gap. Any code that needs on-screen
     * order sorts the keys first.
     */
    private Map<Integer,Map<String,ContentRelativeLayout>> entryItemsMap=new HashMap<>();//entry index to the entry's item views by key.
    private Map<Integer,LinearLayout> entryContentMap=new HashMap<>();//entry ll separated by entry index.
    /**
     * Checked in list order on submit, and the first blank one stops it. The remove button takes
     * out the rows of the entry it removes.
     */
    private List<ContentRelativeLayout> requireItems=new ArrayList<>();//required items of all entries.
    /**
     * Each row carries the entry_object_is_main tag, which is submitted as that entry's is_main
     * value.
     */
    private Map<Integer,RelativeLayout> isMainMap=new HashMap<>();//is main row by entry index.

    /**
     * Indexes only grow and are never reused after a removal.
     */
    private int entryIndex=0;//next entry index.
    private ScrollView entryScrollView;
    /**
     * Starts at 100 and rises by one after each OK result for it, so onActivityResult matches only
     * a request made with the current value.
     */
    private int itemRequestCode=100;//item click itemRequestCode.
    /**
     * Whichever row or picker was tapped last. Results from other screens and the shared province
     * widget write into it.
     */
    private ContentRelativeLayout currentView;//store click needs care to intent view.
    /**
     * Progress dialog of the running address request; both the success and the error callbacks
     * dismiss it.
     */
    private MaterialDialog materialDialog;//label to show and dismiss dialog.
    /**
     * When it is null or empty, the contact wheel offers only its default row.
     */
    private List<CustomerContactModel> contacts;//contacts offered when selecting a contact name.
    private TextView addNewContactTextv;//add new contact texv.
    private ProvinceCityDistrictSelectWidget selectWidget;//show select province city district.

    private boolean isForEdit;
    private long addressCustomerId;//customer id of the addresses.
    /**
     * Sent unchanged as post_id with address requests.
     */
    private long postId;
    /**
     * Holds index strings such as "0" for the first entry. Submit rejects more than one string
     * here, and for contacts also rejects none.
     */
    private List<String> isMainYlist=new ArrayList<>();//entry indexes marked as main.
    private String title;
    /**
     * Created only when a positive customer id is passed; it gathers ids of saved addresses
     * removed here and is sent as delete_customer_address.
     */
    private JSONArray deleteCustomerAddressIds;
    /**
     * Compared against string resources and literal type names to choose layout, parsing and
     * result format.
     */
    private String titleType;

    @Override
    public void onClick(View v) {
        // The add-entry text is the only view registered with this listener.
        switch (v.getId()){
            case R.id.add_new_contact_textv:
                addEntryItem();
                // Posting runs the scroll after this click returns, once the newly added entry has
                // had a chance to be laid out, so the scroll reaches the real bottom.
                Handler handler=new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        entryScrollView.fullScroll(View.FOCUS_DOWN);//so will auto scroll to the bottom an focus the add btn.
                    }
                });
                break;
        }
    }

    @Override
    protected void initView() {
        entryContentLL= (LinearLayout)findViewById(R.id.create_customer_entry_content_ll);
        addNewContactTextv= (TextView)findViewById(R.id.add_new_contact_textv);
        entryScrollView= (ScrollView)findViewById(R.id.create_customer_scroll_view);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();//tap back to previous view.
        addNewContactTextv.setOnClickListener(this);
        // Nothing is returned until setResultToHeader's validation passes.
        setRightText(getString(R.string.create_customer_sure_submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultToHeader();
            }
        });
    }

    @Override
    protected void initData() {
        // The extras are read in a fixed order. The title type must be known before the field list
        // because addEntryItem picks its layout from titleType, and entries must exist before the
        // data extra fills them.
        Intent intent=getIntent();
        if(intent.hasExtra(CREATE_CUSTOMER_IS_FOR_EDIT_ADDRESS)){
            isForEdit=intent.getBooleanExtra(CREATE_CUSTOMER_IS_FOR_EDIT_ADDRESS,false);
        }
        if(intent.hasExtra(CREATE_CUSTOMER_ADDRESS_POST_ID)){//as a field to store post id.
            postId=intent.getLongExtra(CREATE_CUSTOMER_ADDRESS_POST_ID,0);
        }
        if(intent.hasExtra(CREATE_CUSTOMER_ADDRESS_INFO)){//will transform customer id here.
            addressCustomerId=intent.getLongExtra(CREATE_CUSTOMER_ADDRESS_INFO,0);
            // Only a positive id creates the delete list; with zero or no extra it stays null.
            if(addressCustomerId>0){
                deleteCustomerAddressIds=new JSONArray();
            }
        }
        // Contacts arrive under a literal key rather than one of the constants above.
        if(intent.hasExtra("customer_address_customer_contact")){
            contacts= (List<CustomerContactModel>)intent.getSerializableExtra("customer_address_customer_contact");
        }
        if(intent.hasExtra(CREATE_CUSTOMER_ENTRY_TITLE)){
            title=intent.getStringExtra(CREATE_CUSTOMER_ENTRY_TITLE);
            setText(title);
        }
        if(intent.hasExtra(CREATE_CUSTOMER_ENTRY_TITLE_TYPE)){
            titleType=intent.getStringExtra(CREATE_CUSTOMER_ENTRY_TITLE_TYPE);
            // Only repeatable types show the add text and get padding around the scroll view;
            // every other type shows one entry.
            if(getString(R.string.create_customer_contact_title_type).equals(titleType)||
                    getString(R.string.create_customer_customer_address_title_type).equals(titleType)){
                addNewContactTextv.setVisibility(View.VISIBLE);//normal view.
                int pad=ViewUtils.dip2px(10);
                entryScrollView.setPadding(pad,pad,pad,pad);//has a padding.
            }else{
                addNewContactTextv.setVisibility(View.GONE);//invisible.no need to handle.
            }
        }
        // Builds entry 0 now. Later entries come from the JSON loader or from the add text.
        if(intent.hasExtra(CREATE_CUSTOMER_ENTRY_ITEMS)){
            itemFields= (List<MyCustomerField>)intent.getSerializableExtra(CREATE_CUSTOMER_ENTRY_ITEMS);
            sortEntryItems();//move country and industry items.
            addEntryItem();
        }
        // Switching on titleType needs the title type extra whenever this extra is present.
        // basic_info (type 0) and finance (type 2) both read a serialized map, contacts and
        // customer_address both read a JSON string, and any other type ignores the data.
        if(intent.hasExtra(CREATE_CUSTOMER_ENTRY_DATA)){//handle by each title type.
            int type=0;
            switch (titleType){
                case "basic_info":
                    break;
                case "finance":
                    type=2;
                    break;
                case "contacts":
                    type=1;
                    break;
                case "customer_address":
                    type=3;
                    break;
                default:
                    type=-1;
                    break;
            }
            switch (type){
                case 0:
                    dealWithMapTypeData((Map<String,Object>)intent.getSerializableExtra(CREATE_CUSTOMER_ENTRY_DATA));
                    break;
                case 1:
                    dealWithJsonArrayTypeData(intent.getStringExtra(CREATE_CUSTOMER_ENTRY_DATA));
                    break;
                case 2:
                    Map<String,Object> data=(Map<String,Object>)intent.getSerializableExtra(CREATE_CUSTOMER_ENTRY_DATA);
                    dealWithMapTypeData(data);
                    break;
                case 3://add customer address.
                    dealWithJsonArrayTypeData(intent.getStringExtra(CREATE_CUSTOMER_ENTRY_DATA));
                    break;
            }
        }
    }

    /**
     * Moves two fields next to related ones. Each move removes the field first and then looks up
     * the anchor in the shortened list.
     */
    private void sortEntryItems(){
        if(CollectionUtils.isEmpty(itemFields)){
            return;
        }
        //country goes right before province_city.
        int countryIndex=getSelectIndex("country");
        if(countryIndex!=-1){//has country.
            MyCustomerField myCustomerField=itemFields.get(countryIndex);
            itemFields.remove(countryIndex);//remove first.
            // Found after removal, so this index already allows for the shift. Example: [name,
            // province_city, country] becomes [name, country, province_city], and [country, phone,
            // province_city] becomes [phone, country, province_city].
            int provinceIndex=getSelectIndex("province_city");
            if(provinceIndex!=-1){//also has province.
                itemFields.add(provinceIndex,myCustomerField);
            }else{
                // Without province_city, the field goes back to its old index and the order is
                // unchanged.
                itemFields.add(countryIndex,myCustomerField);
            }
        }
        //industry goes right after property_name.
        int industryIndex=getSelectIndex("industry");
        if(industryIndex!=-1){//has industry field.
            MyCustomerField myCustomerField=itemFields.get(industryIndex);
            itemFields.remove(industryIndex);//remove first.
            int otherNameIndex=getSelectIndex("property_name");
            if(otherNameIndex!=-1){//also has property name.
                // The +1 inserts after the anchor. For example, [property_name, phone, industry]
                // becomes [property_name, industry, phone].
                itemFields.add(otherNameIndex+1,myCustomerField);
            }else{
                itemFields.add(industryIndex,myCustomerField);
            }
        }
    }

    /**
     * Scans linearly and returns the index of the first field with this key, or -1; with duplicate
     * keys only the first match is found.
     */
    private int getSelectIndex(String key){
        int orgSize=itemFields.size();
        for(int i=0;i<orgSize;i++){
            if(key.equals(itemFields.get(i).getKey())){
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills each entry's rows from one flat map by row key; these types show only entry 0. Rows of
     * type "3" take a date, and all other rows take the value cast to String, so a key absent from
     * the map passes null text.
     */
    private void dealWithMapTypeData(Map<String,Object> data){
        for(int entryIndex:entryItemsMap.keySet()){
            Map<String,ContentRelativeLayout> entryItems=entryItemsMap.get(entryIndex);
            for(String key:entryItems.keySet()){
                ContentRelativeLayout contentRelativeLayout=entryItems.get(key);
                // A row counts as a date only when its type tag parses to 3.
                if(contentRelativeLayout.getTag(R.id.entry_item_type)!=null&&3==Integer.valueOf((String) contentRelativeLayout.getTag(R.id.entry_item_type))){
                    if(data.containsKey(key)){
                        try{
                            // A Long value is in seconds, and multiplying by 1000 gives
                            // milliseconds; for example 1500000000 becomes 1500000000000 before
                            // formatting.
                            long time=(long)data.get(key);
                            contentRelativeLayout.setRightTextViewText(DateUtils.format(time*1000,"yyyy\u5e74MM\u6708dd\u65e5"));
                        }catch(ClassCastException e){//date given as text.
                            String time=(String) data.get(key);
                            // Text in yyyy-MM-dd is parsed to milliseconds and reformatted into
                            // the display pattern that every date row uses and that submit parses
                            // back.
                            String dateText=DateUtils.format(DateUtils.format(time,"yyyy-MM-dd"),"yyyy\u5e74MM\u6708dd\u65e5");
                            if(StringUtils.isNotBlank(time)){
                                contentRelativeLayout.setRightTextViewText(dateText);
                            }
                        }
                    }
                }else{
                    contentRelativeLayout.setRightTextViewText((String)data.get(key));
                }
                // The coordinates are kept as tags on the address row, where submit reads them
                // back as lat and lng.
                if("address".equals(key)){
                    Object lat=data.get("lat");
                    Object lng=data.get("lng");
                    contentRelativeLayout.setTag(R.id.entry_address_item_latitude,lat);
                    contentRelativeLayout.setTag(R.id.entry_address_item_longitude,lng);
                }
            }
        }
    }

    /**
     * Element i fills entry i. Entry 0 already exists and one entry is added for each later
     * element, so this relies on the indexes still being 0..n-1 at load time. A null parse leaves
     * the single blank entry.
     */
    private void dealWithJsonArrayTypeData(String jsonArrayData){
        JSONArray jsonArray=JSON.parseArray(jsonArrayData);
        if(jsonArray==null)return;
        int orgSize=jsonArray.size();
        if(orgSize>0){
            // Clearing drops the default main mark that addIsMainOrNot gave entry 0, so only the
            // loaded is_main flags count.
            isMainYlist.clear();//first clear.
        }
        for(int i=0;i<orgSize;i++){
            JSONObject jsonObject=jsonArray.getJSONObject(i);
            if(jsonObject==null)continue;
            if(i>0){
                addEntryItem();
            }
            Map<String,ContentRelativeLayout> contentRlsMap=entryItemsMap.get(i);
            for(String key:contentRlsMap.keySet()){
                ContentRelativeLayout contentRelativeLayout=contentRlsMap.get(key);
                // The server id goes on both the row and its entry container. The remove button
                // reads it from the container to queue a delete, and submit reads it from the row.
                if("address_info".equals(key)){
                    if(jsonObject.containsKey("id")){
                        String id=jsonObject.getString("id");
                        contentRelativeLayout.setTag(R.id.entry_address_item_id,id);
                        ((LinearLayout)contentRelativeLayout.getParent()).setTag(R.id.entry_address_item_id,id);
                    }
                    // The loaded coordinates replace the zero defaults set in addSpecViewUnderCRL.
                    double lng=jsonObject.getDouble("lng");
                    double lat=jsonObject.getDouble("lat");
                    contentRelativeLayout.setTag(R.id.entry_address_item_longitude,lng);
                    contentRelativeLayout.setTag(R.id.entry_address_item_latitude,lat);
                }
                // A date may arrive as seconds (Long or Integer) or as yyyy-MM-dd text; both end
                // in the display pattern.
                if(contentRelativeLayout.getTag(R.id.entry_item_type)!=null&&3==Integer.valueOf((String) contentRelativeLayout.getTag(R.id.entry_item_type))){
                    try{
                        if(jsonObject.get(key)!=null){
                            Object time=jsonObject.get(key);
                            if(time instanceof Long||time instanceof Integer){
                                contentRelativeLayout.setRightTextViewText(DateUtils.format(jsonObject.getLong(key)*1000,"yyyy\u5e74MM\u6708dd\u65e5"));
                            }else if(time instanceof String){//must through the long then to plain text.
                                String dateText=DateUtils.format(DateUtils.format(jsonObject.getString(key),"yyyy-MM-dd"),"yyyy\u5e74MM\u6708dd\u65e5");
                                if(StringUtils.isNotBlank(dateText)){
                                    contentRelativeLayout.setRightTextViewText(dateText);
                                }
                            }
                        }
                    }catch(ClassCastException e){
                        String dateText=DateUtils.format(DateUtils.format(jsonObject.getString(key),"yyyy-MM-dd"),"yyyy\u5e74MM\u6708dd\u65e5");
                        if(StringUtils.isNotBlank(dateText)){
                            contentRelativeLayout.setRightTextViewText(dateText);
                        }
                    }
                }else{
                    // fastjson's getString turns any JSON value into text and returns null for an
                    // absent key.
                    contentRelativeLayout.setRightTextViewText(jsonObject.getString(key));
                }
                // The contact id and phone are kept as tags so submit can send them, since this
                // row shows only the name.
                if("contact_name".equals(key)){
                    if(jsonObject.containsKey("contact_id")){
                        contentRelativeLayout.setTag(R.id.entry_contact_id,jsonObject.get("contact_id"));
                    }
                    if(jsonObject.containsKey("contact_phone")){
                        contentRelativeLayout.setTag(R.id.entry_contact_phone,jsonObject.getString("contact_phone"));
                    }
                }
                if("address".equals(key)){
                    double lat=jsonObject.getDouble("lat");
                    double lng=jsonObject.getDouble("lng");
                    contentRelativeLayout.setTag(R.id.entry_address_item_latitude,lat);
                    contentRelativeLayout.setTag(R.id.entry_address_item_longitude,lng);
                }
            }
            RelativeLayout relativeLayout=isMainMap.get(i);
            // is_main sets the check image and decides whether the index string joins isMainYlist;
            // the contains check keeps one string per entry.
            boolean isMain=jsonObject.getBoolean("is_main");
            relativeLayout.setTag(R.id.entry_object_is_main,isMain);//save the data.
            LogImageView logImageView= (LogImageView)relativeLayout.findViewById(R.id.yes_or_not_content_limagev);
            if(isMain){
                logImageView.setImageResource(R.mipmap.whole_day_yes);
                if(!isMainYlist.contains(""+i)){
                    isMainYlist.add(""+i);
                }
            }else{
                logImageView.setImageResource(R.mipmap.whole_day_no);
            }
        }
    }

    /**
     * Builds one entry container with a row per field. Each row is tagged with its key, type and
     * the current entryIndex, and registered in allItemsMap under its key; helper rows from
     * addSpecViewUnderCRL join the same container and map. The index is used up only after every
     * row is built, so all rows of one entry share it.
     */
    private void addEntryItem(){
        if(CollectionUtils.isEmpty(itemFields)) return;
        Map<String,ContentRelativeLayout> allItemsMap=new HashMap<>();
        final LinearLayout itemsContainerLL=new LinearLayout(this);
        itemsContainerLL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsContainerLL.setOrientation(LinearLayout.VERTICAL);
        // The container's tag is how the remove button and the is-main row find their entry in the
        // maps.
        itemsContainerLL.setTag(R.id.entry_item_tag,entryIndex);//make unique.
        int itemsSize=itemFields.size();
        for(int j=0;j<itemsSize;j++){
            MyCustomerField myCustomerField=itemFields.get(j);
            // An is_required value of "1" marks the row as required. Any other value, including
            // null, does not.
            ContentRelativeLayout contentRelativeLayout= ViewUtils.createContentRelativeLayoutWithRequire(itemsContainerLL, myCustomerField.getName(),"","1".equals(myCustomerField.getIs_required()));
            String keyText=myCustomerField.getKey();
            String typeText=myCustomerField.getType();
            contentRelativeLayout.setTag(R.id.entry_item_key,keyText);
            contentRelativeLayout.setTag(R.id.entry_item_tag,entryIndex);
            // Stored as the raw type string; the date checks compare it to 3 after
            // Integer.valueOf.
            contentRelativeLayout.setTag(R.id.entry_item_type,typeText);//calender flag.or else no use.
            // These final copies let the listener below see this iteration's row and field rather
            // than the loop variables.
            final ContentRelativeLayout view_i_c=contentRelativeLayout;
            final ContentRelativeLayout view_i=contentRelativeLayout;
            final MyCustomerField field_i=myCustomerField;
            // Must run before the listener and map entry below. It places the helper rows right
            // after this row and may add extra keys such as contact_phone to the map.
            addSpecViewUnderCRL(keyText,contentRelativeLayout,itemsContainerLL,myCustomerField,allItemsMap);
            // Country rows start with the same literal that showCountrySelect treats as keeping
            // the province_city row visible.
            if("country".equals(view_i.getTag(R.id.entry_item_key))){//set default 中国
                view_i.setRightTextViewText("中国");
            }
            contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before dispatch so the pickers and onActivityResult write into this
                    // row.
                    currentView=view_i_c;
                    if("contact_name".equals(v.getTag(R.id.entry_item_key))){
                        showCustomerContactWheelViewHelper(itemsContainerLL);
                    }else if("country".equals(v.getTag(R.id.entry_item_key))){//special handle for make wheel view select.
                        showCountrySelect(currentView,itemsContainerLL);
                    }else if("province_city".equals(v.getTag(R.id.entry_item_key))){//special handle for show select widget.
                        showProvinceCitySelect(currentView,itemsContainerLL);
                    }else{
                        // Any other row goes to the shared dispatcher, along with this entry's row
                        // map and the current request code.
                        CreateCustomerOnClickUtils.distributeOnClick(CreateCustomerEntryActivity.this,view_i_c,entryItemsMap.get(view_i_c.getTag(R.id.entry_item_tag)),field_i,itemsContainerLL,itemRequestCode);
                    }
                }
            });
            if("1".equals(myCustomerField.getIs_required())){
                requireItems.add(view_i_c);//make them require.all has the star graphic.
            }
            // A second field with the same key replaces the earlier row in the map, though both
            // rows stay on screen.
            allItemsMap.put(keyText,view_i_c);//add to the map.
        }

        if(getString(R.string.create_customer_contact_title_type).equals(titleType)||
                getString(R.string.create_customer_customer_address_title_type).equals(titleType)){//add is main checkbox.
            if(entryIndex==0){//the first entry is main by default.
                itemsContainerLL.setTag(R.id.entry_item_is_main,true);
            }else{
                itemsContainerLL.setTag(R.id.entry_item_is_main,false);//default is false.
            }
            addIsMainOrNot(itemsContainerLL);
        }

        // Only contacts get the address book row, whose result fills that entry's name and phone
        // rows.
        if(getString(R.string.create_customer_contact_title_type).equals(titleType)){//add contact from address book.
            addContactFromAddressList(itemsContainerLL);
        }

        // Registered before entryIndex increments, so the maps match the tags set on the rows
        // above.
        entryItemsMap.put(entryIndex,allItemsMap);//put this to sure that will bind item ll.
        entryContentMap.put(entryIndex++,itemsContainerLL);
        if(getString(R.string.create_customer_contact_title_type).equals(titleType)||
                getString(R.string.create_customer_customer_address_title_type).equals(titleType)){
            // The remove button is the last child of the container. Its handler walks up from the
            // container through the frame inside the stretch layout to reach the view added to
            // entryContentLL.
            addRemoveButtonToEntry(itemsContainerLL);
            StretchContainerLayout stretchContainerLayout=new StretchContainerLayout(this,false);
            stretchContainerLayout.addContentView(itemsContainerLL);
            LinearLayout.LayoutParams margin_layout=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            margin_layout.setMargins(0,0,0,ViewUtils.dip2px(16));
            stretchContainerLayout.setLayoutParams(margin_layout);
            stretchContainerLayout.setTitle(title);
            entryContentLL.addView(stretchContainerLayout);
        }else{
            // A single-entry form hides the bottom line of its last row, which may be a helper row
            // added after the last field.
            int last=itemsContainerLL.getChildCount()-1;
            if(last>=0){
                View child=itemsContainerLL.getChildAt(last);
                if(child instanceof ContentRelativeLayout){
                    ((ContentRelativeLayout)child).setVisibleBottomLine(false);
                }
            }
            entryContentLL.addView(itemsContainerLL);
        }

    }

    /**
     * Shows a wheel built from the comma-separated names in allCountry. The choice is written into
     * the row and decides whether the same entry's province_city row stays visible.
     */
    private void showCountrySelect(final ContentRelativeLayout currentView,final View parentView){
        String allCountry="安哥拉,阿富汗,阿尔巴尼亚,阿尔及利亚,安道尔共和国,安圭拉岛,安提瓜和巴布达,阿根廷,亚美尼亚,澳大利亚,奥地利,阿塞拜疆,巴哈马,巴林,孟加拉国,巴巴多斯,白俄罗斯,比利时,伯利兹,贝宁,百慕大群岛,玻利维亚,博茨瓦纳,巴西,文莱,保加利亚,布基纳法索,缅甸,布隆迪,喀麦隆,加拿大,中非共和国,乍得,智利,中国,哥伦比亚,刚果,库克群岛,哥斯达黎加,古巴,塞浦路斯,捷克,丹麦,吉布提,多米尼加共和国,厄瓜多尔,埃及,萨尔瓦多,爱沙尼亚,埃塞俄比亚,斐济,芬兰,法国,法属圭亚那,加蓬,冈比亚,格鲁吉亚,德国,加纳,直布罗陀,希腊,格林纳达,关岛,危地马拉,几内亚,圭亚那,海地,洪都拉斯,香港,匈牙利,冰岛,印度,印度尼西亚,伊朗,伊拉克,爱尔兰,以色列,意大利,牙买加,日本,约旦,柬埔寨,哈萨克斯坦,肯尼亚,韩国,科威特,吉尔吉斯斯坦,老挝,拉脱维亚,黎巴嫩,莱索托,利比里亚,利比亚,列支敦士登,立陶宛,卢森堡,澳门,马达加斯加,马拉维,马来西亚,马尔代夫,马里,马耳他,毛里求斯,墨西哥,摩尔多瓦,摩纳哥,蒙古,蒙特塞拉特岛,摩洛哥,莫桑比克,纳米比亚,瑙鲁,尼泊尔,荷兰,新西兰,尼加拉瓜,尼日尔,尼日利亚,朝鲜,挪威,阿曼,巴基斯坦,巴拿马,巴布亚新几内亚,巴拉圭,秘鲁,菲律宾,波兰,法属玻利尼西亚,葡萄牙,波多黎各,卡塔尔,罗马尼亚,俄罗斯,圣卢西亚,圣文森特岛,圣马力诺,圣多美和普林西比,沙特阿拉伯,塞内加尔,塞舌尔,塞拉利昂,新加坡,斯洛伐克,斯洛文尼亚,所罗门群岛,索马里,南非,西班牙,斯里兰卡,苏丹,苏里南,斯威士兰,瑞典,瑞士,叙利亚,台湾省,塔吉克斯坦,坦桑尼亚,泰国,多哥,汤加,特立尼达和多巴哥,突尼斯,土耳其,土库曼斯坦,乌干达,乌克兰,阿拉伯联合酋长国,英国,美国,乌拉圭,乌兹别克斯坦,委内瑞拉,越南,也门,南斯拉夫,津巴布韦,扎伊尔,赞比亚";
        CreateCustomerOnClickUtils.showWheelViewAddDefaultInfo(this, allCountry, new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String select, int value) {
                try{
                    // The literal checked here leaves the row unchanged.
                    if("无".equals(select))return;
                    currentView.setRightTextViewText(select);
                    // The row's entry tag leads to its sibling province row in entryItemsMap; an
                    // entry without one stops here.
                    int id= (int) currentView.getTag(R.id.entry_item_tag);
                    Map<String,ContentRelativeLayout> keyMaps=entryItemsMap.get(id);
                    ContentRelativeLayout view_city= keyMaps.get("province_city");
                    if(view_city==null)return;
                    // Only the preset literal or a blank choice keeps province_city visible. Any
                    // other country clears and hides that row.
                    if("中国".equals(select)){
                        view_city.setVisibility(View.VISIBLE);
                    }else if(StringUtils.isBlank(select)){
                        view_city.setVisibility(View.VISIBLE);//default can with visible.
                    }else{//other nation,must be gone.
                        view_city.setRightTextViewText("");//clear the current text.
                        view_city.setVisibility(View.GONE);

                    }
                }catch (Exception e){
                }
            }

            @Override
            public void dismissCallBack() {
            }
        },parentView);
    }

    /**
     * The widget is created once and reused for later taps, even from other entries, which is why
     * its callback writes into the activity's currentView rather than into the row passed here.
     */
    private void showProvinceCitySelect(ContentRelativeLayout currentView,View parentView){
        if(selectWidget==null){
            selectWidget=new ProvinceCityDistrictSelectWidget(this,currentView);
            selectWidget.setOnSelectOperationListener(new ProvinceCityDistrictSelectWidget.OnSelectOperationListener() {
                @Override
                public void onSubmit(String province, String city, String district, String fullAddress) {
                    // Only city and district are joined and shown; the province and full address
                    // are not stored.
                    CreateCustomerEntryActivity.this.currentView.setRightTextViewText(city+district);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        // The region data loads once on a long-running pool thread behind a loading dialog. The
        // dialog is dismissed and the widget shown back on the main thread, because views may only
        // be touched there.
        if(!selectWidget.dataIsInit()){
            final MaterialDialog materialDialog=PromptManager.showMaterialLoadView(this,getResources().getString(R.string.is_pull_refresh_header_hint_loading));
            ThreadPoolManager.getLongRunThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    selectWidget.initProviceCityDistrictData();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            PromptManager.dismissDialog(materialDialog);
                            selectWidget.show();
                        }
                    });
                }
            });
        }else{
            selectWidget.show();
        }

    }

    /**
     * Adds helper rows for two kinds of field. An address field gets zero coordinate tags and a
     * location row that opens the map picker. A contact_name field gets an empty id and phone tag
     * and a phone row registered under contact_phone.
     */
    private void addSpecViewUnderCRL(String keyText, final ContentRelativeLayout contentRelativeLayout, LinearLayout itemsContainerLL, MyCustomerField myCustomerField,Map<String,ContentRelativeLayout> contentRelativeLayoutMap) {
        if("address".equals(keyText)||"address_info".equals(keyText)){
            // Zero coordinates are what submit sends when no location has been picked.
            contentRelativeLayout.setTag(R.id.entry_address_item_latitude, Double.valueOf(0));
            contentRelativeLayout.setTag(R.id.entry_address_item_longitude, Double.valueOf(0));
            final ContentRelativeLayout locationView=ViewUtils.createContentRelativeLayoutWithRequire(itemsContainerLL,"定位","","1".equals(myCustomerField.getIs_required()));
            // The location row carries the same key and entry tag as its address row, and
            // onActivityResult uses them to find that row.
            locationView.setTag(R.id.entry_item_tag,entryIndex);
            locationView.setTag(R.id.entry_item_key , keyText);
            locationView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_nor);
            locationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentView = locationView;
                    // Location permission is checked on every tap, and the picker opens with
                    // request code 200 only once it is granted.
                    AndPermission.with(CreateCustomerEntryActivity.this).runtime().permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").
                            onDenied((List<String> permissions) -> {
                                ToastUtils.showLong("请开启定位权限！");
                            }).onGranted((List<String> permissions) -> {
                                Intent locationIntent = new Intent(CreateCustomerEntryActivity.this, CustomerLocationActivity.class);
                                locationIntent.putExtra("type", true);
                                locationIntent.putExtra("right_name", "确定");
                                locationIntent.putExtra("title_name", "客户定位");
                                startActivityForResult(locationIntent, 200);
                            }).start();
                }
            });
        }else if("contact_name".equals(keyText)){//contact phone need mapping.
            contentRelativeLayout.setTag(R.id.entry_contact_id,Long.valueOf(0));
            contentRelativeLayout.setTag(R.id.entry_contact_phone,"");
            final ContentRelativeLayout contactContentView=ViewUtils.createContentRelativeLayoutWithRequire(itemsContainerLL,"联系人电话","","1".equals(myCustomerField.getIs_required()));
            contactContentView.setTag(R.id.entry_item_key,"contact_phone");
            // Type "1" is not the date type, so the phone row is read and written as plain text.
            contactContentView.setTag(R.id.entry_item_type,"1");
            contactContentView.setTag(R.id.entry_item_tag,entryIndex);
            // This row is in the entry map but not in requireItems and has no click listener, so
            // only the contact wheel or loaded data fill it.
            contentRelativeLayoutMap.put("contact_phone",contactContentView);
        }
    }

    /**
     * Builds the red remove text that drops a whole entry from the screen and from every
     * entry-indexed collection.
     */
    private void addRemoveButtonToEntry(LinearLayout parent){
        TextView remove=new TextView(this);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewUtils.dip2px(45));
        remove.setGravity(Gravity.CENTER);
        remove.setBackgroundColor(getResources().getColor(R.color.white));
        remove.setLayoutParams(layoutParams);
        remove.setText("-移除");
        remove.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout selectRl=isMainMap.get(((LinearLayout)v.getParent()).getTag(R.id.entry_item_tag));
                // Contacts always keep at least one entry, while addresses may remove their last
                // one.
                if(entryItemsMap.size()==1&&"contacts".equals(titleType)){
                    ToastUtils.showShort(getString(R.string.create_customer_show_is_last_one_tip));
                    return;
                }
                // The button's parent is the entry container; two more levels up is the stretch
                // layout that was added to entryContentLL.
                entryContentLL.removeView((LinearLayout)((FrameLayout)((LinearLayout)v.getParent()).getParent()).getParent());
                // Each entry-indexed map drops the entry, so submit and the required-row check no
                // longer see it.
                entryContentMap.remove(((LinearLayout)v.getParent()).getTag(R.id.entry_item_tag));
                isMainMap.remove(((LinearLayout)v.getParent()).getTag(R.id.entry_item_tag));
                entryItemsMap.remove(((LinearLayout)v.getParent()).getTag(R.id.entry_item_tag));
                if(isMainYlist.contains(""+((LinearLayout)v.getParent()).getTag(R.id.entry_item_tag))){
                    isMainYlist.remove(""+((LinearLayout)v.getParent()).getTag(R.id.entry_item_tag));
                }
                //remove the same index require items.
                for(int i=requireItems.size()-1;i>=0;i--){
                    ContentRelativeLayout contentRelativeLayout=requireItems.get(i);
                    if(contentRelativeLayout.getTag(R.id.entry_item_tag)==((LinearLayout)v.getParent()).getTag(R.id.entry_item_tag)){
                        requireItems.remove(contentRelativeLayout);
                    }
                }
                if("customer_address".equals(titleType)){
                    //addresses that exist on the server become delete ids.
                    Object id=((LinearLayout)v.getParent()).getTag(R.id.entry_address_item_id);
                    // Entries never saved on the server have no id tag and are simply dropped.
                    if(id!=null){
                        deleteCustomerAddressIds.add((String)id);
                    }
                }
            }
        });
        remove.setTextColor(getResources().getColor(R.color.red1_e15025));
        parent.addView(remove);
    }

    /**
     * Adds the toggle row whose label is the main-contact or default-address text, depending on
     * the title type. Entry 0 starts marked and listed in isMainYlist, and later entries start
     * unmarked.
     */
    private void addIsMainOrNot(LinearLayout parent){
        String key_text=getString(R.string.create_customer_contact_title_type).equals(titleType)?getString(R.string.create_customer_is_main_contact):getString(R.string.create_customer_is_default_address);
        RelativeLayout isMainLl= (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.yes_or_not_content_type_layout,null);
        final LogTextView isMainTextv= (LogTextView)isMainLl.findViewById(R.id.yes_or_not_content_ltextv);
        final LogImageView isMainImagev= (LogImageView)isMainLl.findViewById(R.id.yes_or_not_content_limagev);
        isMainTextv.setText(key_text);
        int tag= (int) parent.getTag(R.id.entry_item_tag);
        isMainLl.setTag(R.id.entry_item_tag,tag);
        if(tag==0){//default need to select position.
            isMainLl.setTag(R.id.entry_object_is_main,true);
            isMainMap.put(tag,isMainLl);
            isMainYlist.add(""+tag);
            isMainImagev.setImageResource(R.mipmap.whole_day_yes);
        }else{
            isMainLl.setTag(R.id.entry_object_is_main,false);
            isMainMap.put(tag,isMainLl);
            isMainImagev.setImageResource(R.mipmap.whole_day_no);
        }
        isMainImagev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//when click change status.
                // The entry comes from the tapped image's parent row. Both the flag and the
                // isMainYlist membership toggle, so several entries can be marked at once, and
                // submit rejects that.
                int tag = (int) ((RelativeLayout) v.getParent()).getTag(R.id.entry_item_tag);
                RelativeLayout relativeLayout=isMainMap.get(tag);
                boolean isMain=(boolean) relativeLayout.getTag(R.id.entry_object_is_main);
                if(isMain){
                    isMain=false;
                }else{
                    isMain=true;
                }
                if(isMain){
                    isMainImagev.setImageResource(R.mipmap.whole_day_yes);
                }else{
                    isMainImagev.setImageResource(R.mipmap.whole_day_no);//status update.turn to unselect.
                }
                if(isMainYlist.contains(""+tag)){
                    isMainYlist.remove(""+tag);
                }else{
                    isMainYlist.add(""+tag);
                }
                ((RelativeLayout) v.getParent()).setTag(R.id.entry_object_is_main,isMain);//save the data.
            }
        });
        parent.addView(isMainLl);
    }

    /**
     * Adds an optional row that opens the address book. Only after READ_CONTACTS is granted does
     * it record itself as currentView and start the picker.
     */
    private void addContactFromAddressList(LinearLayout parent){
        int tag= (int) parent.getTag(R.id.entry_item_tag);
        final ContentRelativeLayout contactContentView=ViewUtils.createContentRelativeLayoutWithRequire(parent,"从通讯录选择","",false);
        // The entry tag lets onActivityResult find this entry's name and phone rows.
        contactContentView.setTag(R.id.entry_item_tag,tag);
        contactContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndPermission.with(CreateCustomerEntryActivity.this).runtime().permission("android.permission.READ_CONTACTS").onGranted(permissions -> {
                    currentView= (ContentRelativeLayout) v;
                    Intent intent = new Intent(CreateCustomerEntryActivity.this, AddressBookActivity.class);
                    intent.putExtra("extra.param.type.key", 1);
                    startActivityForResult(intent, RQ_CODE_ADDRESS_BOOK_USER);
                }).onDenied(permissions -> ToastUtils.showShort("需先获取手机通讯录权限")).start();
            }
        });
    }

    /**
     * Validation runs first and returns after the first failing toast; only a fully valid form
     * returns a result or posts to the server.
     */
    private void setResultToHeader(){
        //first check the require items.
        for(int i=0,orgSize=requireItems.size();i<orgSize;i++){
            ContentRelativeLayout contentRelativeLayout=requireItems.get(i);
            if(StringUtils.isBlank(contentRelativeLayout.getText())){
                //resort map keys for the tip position.
                Set<Integer> unSortSet=entryItemsMap.keySet();
                List<Integer> sortList=new ArrayList<>(unSortSet);
                Collections.sort(sortList);
                // The toast shows the entry's position among current entries, not its index. After
                // removing entry 1 of 0,1,2, a blank row in entry 2 is reported as number 2.
                int index=sortList.indexOf(contentRelativeLayout.getTag(R.id.entry_item_tag))+1;
                if(getString(R.string.create_customer_contact_title_type).equals(titleType)){
                    ToastUtils.showShort(getString(R.string.create_customer_toast_tip_first)+index+getString(R.string.create_customer_toast_tip_second)+contentRelativeLayout.getLeftText()+getString(R.string.create_customer_toast_tip_third));
                }else if(getString(R.string.create_customer_customer_address_title_type).equals(titleType)){
                    ToastUtils.showShort(getString(R.string.create_customer_toast_tip_first)+index+getString(R.string.create_customer_toast_tip_forth)+contentRelativeLayout.getLeftText()+getString(R.string.create_customer_toast_tip_third));
                }else{
                    ToastUtils.showShort(contentRelativeLayout.getLeftText()+getString(R.string.create_customer_toast_tip_third));
                }
                return;
            }
        }
        //must have only one main entry.
        if(getString(R.string.create_customer_contact_title_type).equals(titleType)||getString(R.string.create_customer_customer_address_title_type).equals(titleType)){
            // More than one marked entry blocks submit for both contacts and addresses.
            if(isMainYlist.size()>1){
                if(getString(R.string.create_customer_contact_title_type).equals(titleType)){
                    ToastUtils.showShort(getString(R.string.create_customer_only_one_main_contact));
                }else if(getString(R.string.create_customer_customer_address_title_type).equals(titleType)){
                    ToastUtils.showShort(getString(R.string.create_customer_only_one_default_address));
                }
                return;
            }
            // No marked entry blocks only contacts; addresses may have no default.
            if(isMainYlist.size()<=0&&getString(R.string.create_customer_contact_title_type).equals(titleType)){
                if(getString(R.string.create_customer_contact_title_type).equals(titleType)){
                    ToastUtils.showShort(getString(R.string.create_customer_select_one_main_contact_tip));//must select one to main contact.
                }
                return;
            }
        }

        // Every row of every entry is flattened into one map by key, so a later entry would
        // overwrite an earlier one; these types show one entry.
        if(!getString(R.string.create_customer_contact_title_type).equals(titleType)&&!getString(R.string.create_customer_customer_address_title_type).equals(titleType)){//iterator the value to set the result.with map structure.
            Iterator itemIterator=entryItemsMap.keySet().iterator();
            Map<String,Object> allItemValues=new HashMap<>();//make this view all the data.
            while(itemIterator.hasNext()){
                int index= (int) itemIterator.next();
                Map<String,ContentRelativeLayout> itemMap=entryItemsMap.get(index);
                for(String key:itemMap.keySet()){
                    ContentRelativeLayout contentRelativeLayout=itemMap.get(key);
                    if(contentRelativeLayout.getTag(R.id.entry_item_type)!=null&&3==Integer.valueOf((String) contentRelativeLayout.getTag(R.id.entry_item_type))){
                        String dateText=contentRelativeLayout.getText();
                        if(StringUtils.isNotBlank(dateText)){
                            // The display date is parsed back to milliseconds and divided by 1000,
                            // giving seconds, the unit the loaders multiply by 1000. Blank date
                            // rows are left out.
                            allItemValues.put(key, DateUtils.format(contentRelativeLayout.getText(), "yyyy\u5e74MM\u6708dd\u65e5")/1000);
                        }
                    }else{
                        allItemValues.put(key,contentRelativeLayout.getText());
                    }
                    if("address".equals(key)||"address_info".equals(key)){//add special info address lat and lng cant be missed.
                        allItemValues.put("lat",contentRelativeLayout.getTag(R.id.entry_address_item_latitude));
                        allItemValues.put("lng",contentRelativeLayout.getTag(R.id.entry_address_item_longitude));
                    }
                }
            }
            Intent intent=new Intent();
            intent.putExtra(CREATE_CUSTOMER_ENTRY_ITEMS_DATA,(Serializable)allItemValues);
            setResult(RESULT_OK,intent);
            finish();
        }else{
            // Keys are sorted so the array follows on-screen order; for example, entries 0 and 2
            // after removing 1 give a two-element array.
            Set<Integer> unSortSet=entryItemsMap.keySet();
            List<Integer> sortList=new ArrayList<>(unSortSet);
            Collections.sort(sortList);
            Iterator itemIterator=new LinkedHashSet<Integer>(sortList).iterator();
            JSONArray jsonArray=new JSONArray();
            while(itemIterator.hasNext()){
                JSONObject jsonObject=new JSONObject();
                int index= (int) itemIterator.next();
                Map<String,ContentRelativeLayout> itemMap=entryItemsMap.get(index);
                for(String key:itemMap.keySet()){
                    ContentRelativeLayout contentRelativeLayout=itemMap.get(key);
                    String typeText=(String)contentRelativeLayout.getTag(R.id.entry_item_type);
                    if(contentRelativeLayout.getTag(R.id.entry_item_type)!=null&&3==Integer.valueOf(typeText)){
                        String dateText=contentRelativeLayout.getText();
                        if(StringUtils.isNotBlank(dateText)){
                            jsonObject.put(key,DateUtils.format(contentRelativeLayout.getText(),"yyyy\u5e74MM\u6708dd\u65e5")/1000);
                        }
                    }else{
                        jsonObject.put(key,contentRelativeLayout.getText());
                    }
                    if("address".equals(key)||"address_info".equals(key)){//add special info address lat and lng cant be missed.
                        jsonObject.put("lat",contentRelativeLayout.getTag(R.id.entry_address_item_latitude));
                        jsonObject.put("lng",contentRelativeLayout.getTag(R.id.entry_address_item_longitude));
                        // Only a stored non-zero id is sent, so addresses added on this screen go
                        // without an id.
                        String id=(String)contentRelativeLayout.getTag(R.id.entry_address_item_id);
                        if(contentRelativeLayout.getTag(R.id.entry_address_item_id)!=null&&Long.valueOf(id)!=0L){
                            jsonObject.put("id",Long.valueOf(id));
                        }
                    }
                    if("contact_name".equals(key)){
                        // The contact id and phone come from the tags set by the contact wheel or
                        // the loaded data.
                        jsonObject.put("contact_phone",contentRelativeLayout.getTag(R.id.entry_contact_phone));
                        jsonObject.put("contact_id",contentRelativeLayout.getTag(R.id.entry_contact_id));
                    }
                }
                // Every entry of these types has an is-main row, so its flag tag is always present
                // here.
                jsonObject.put("is_main",isMainMap.get(index).getTag(R.id.entry_object_is_main));
                jsonArray.add(jsonObject);
            }
            // Addresses are saved to the server directly, while contacts go back to the caller as
            // a JSON string.
            if("customer_address".equals(titleType)){
                editCustomerAddress(jsonArray);
            }else{
                Intent intent=new Intent();
                intent.putExtra(CREATE_CUSTOMER_ENTRY_ITEMS_DATA,jsonArray.toString());
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    /**
     * Sends the full current address list and any queued delete ids in one request. When both are
     * empty there is nothing to send, so it stops with a toast.
     */
    private void editCustomerAddress(JSONArray jsonArray){
        if(CollectionUtils.isEmpty(jsonArray)&&CollectionUtils.isEmpty(deleteCustomerAddressIds)){
            ToastUtils.showShort("没有需要提交的数据");
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("customer_address",jsonArray.toString());
        map.put("customer_id",addressCustomerId);
        // The delete list is sent only when it has ids.
        if(CollectionUtils.isNotEmpty(deleteCustomerAddressIds)){
            map.put("delete_customer_address",deleteCustomerAddressIds.toString());
        }
        map.put("post_id",postId);
        // Kept in the field so both callbacks can dismiss it.
        materialDialog=PromptManager.showIndeterminateProgressDialog(activity, activity.getString(R.string.is_posting));
        NetworkLayerApi.editCustomerAddress(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(R.string.is_edit_success);
                Intent intent=new Intent();
                // The result carries no data; it only tells the caller the edit succeeded.
                setResult(RESULT_OK,intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                // On failure the dialog closes and the screen stays open with the user's edits
                // intact.
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Posts the given address JSON as new addresses for addressCustomerId. On success it only
     * closes the screen, without setting a result.
     */
    private void subNewCustomerAddress(String jsonArray){
        Map<String,Object> map=new HashMap<>();
        map.put("customer_address",jsonArray.toString());
        map.put("customer_id",addressCustomerId);
        map.put("post_id",postId);
        materialDialog=PromptManager.showIndeterminateProgressDialog(activity, activity.getString(R.string.is_posting));
        NetworkLayerApi. addCustomerAddress(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(R.string.is_create_success);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // Dispatcher results carry text under extra.param.obj.key. The code then moves up by
            // one, so the next tap uses a fresh code.
            if(requestCode==itemRequestCode){
                if(currentView!=null&&data.getStringExtra("extra.param.obj.key")!=null){
                    currentView.setRightTextViewText(data.getStringExtra("extra.param.obj.key"));
                }
                itemRequestCode++;
            }else if(requestCode == 200){
                if(currentView == null) return;
                final String key = (String) currentView.getTag(R.id.entry_item_key);
                Map<String,ContentRelativeLayout> allContentRls=entryItemsMap.get(currentView.getTag(R.id.entry_item_tag));
                final ContentRelativeLayout addressContentRl=allContentRls.get(key);
                if(addressContentRl==null)return;
                // If the address already has text, the user is asked whether to replace it. Either
                // answer stores the new coordinates and switches the icon to the pressed image,
                // but only the positive answer replaces the address text.
                if(StringUtils.isNotBlank(addressContentRl.getText())){
                    PromptManager.showMessageWithBtnDialog(this, getString(R.string.is_well_notify), getString(R.string.is_replace_location_address_to_cutomer_address), new OnDialogClickInvoke() {
                        @Override
                        public void onPositiveInvoke() {
                            currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                            addressContentRl.setRightTextViewText(data.getStringExtra("address"));
                            double lat=data.getDoubleExtra("lat",0);
                            double lng=data.getDoubleExtra("lng",0);
                            addressContentRl.setTag(R.id.entry_address_item_latitude,lat);
                            addressContentRl.setTag(R.id.entry_address_item_longitude,lng);
                        }

                        @Override
                        public void onNegativeInvoke() {
                            currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                            double lat=data.getDoubleExtra("lat",0);
                            double lng=data.getDoubleExtra("lng",0);
                            addressContentRl.setTag(R.id.entry_address_item_latitude,lat);
                            addressContentRl.setTag(R.id.entry_address_item_longitude,lng);
                        }
                    });
                }else{
                    currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                    addressContentRl.setRightTextViewText(data.getStringExtra("address"));
                    double lat=data.getDoubleExtra("lat",0);
                    double lng=data.getDoubleExtra("lng",0);
                    addressContentRl.setTag(R.id.entry_address_item_latitude,lat);
                    addressContentRl.setTag(R.id.entry_address_item_longitude,lng);
                }
            }else if(requestCode==RQ_CODE_ADDRESS_BOOK_USER){
                // The address book answer fills the name and phone rows of the entry the tapped
                // row belongs to.
                if(currentView==null)return;
                int tag=(int)currentView.getTag(R.id.entry_item_tag);
                ContentRelativeLayout name_crl=entryItemsMap.get(tag).get("name");
                ContentRelativeLayout phone_crl=entryItemsMap.get(tag).get("phone");
                name_crl.setRightTextViewText(data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_NAME));
                phone_crl.setRightTextViewText(data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_MOBILE));
            }
        }
    }

    /**
     * Position 0 is the default entry and the contacts follow, so wheel value v maps to
     * contacts.get(v-1). For example, value 3 gives contacts[2]. The wheel rows are built from the
     * contacts list itself, one row per contact.
     */
    private WheelViewHelper showCustomerContactWheelViewHelper(LinearLayout currentViewParent){
        WheelViewHelper wheelViewHelper=new WheelViewHelper(this,currentViewParent);
        String data=getCustomerContactWheelValue();
        StringTokenizer stringTokenizer=new StringTokenizer(data,",");
        List<SingleSelectInfo> strings=new ArrayList<>();
        strings.add(SingleSelectInfo.mDefaultInfo);
        if(contacts!=null){
            for(CustomerContactModel contact:contacts){//first entry is the default one, contacts follow.
                SingleSelectInfo singleSelectInfo=new SingleSelectInfo();
                singleSelectInfo.setName(String.valueOf(contact.getName()));
                strings.add(singleSelectInfo);
            }
        }
        wheelViewHelper.setSingleSelectStrings(strings);
        wheelViewHelper.setTime("",1,2);
        wheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String select, int value) {
                // The entry is found from the tapped row's tag, and its contact_phone row is
                // filled together with the name.
                Map<String,ContentRelativeLayout> allMaps = entryItemsMap.get(currentView.getTag(R.id.entry_item_tag));
                ContentRelativeLayout contact_phone=allMaps.get("contact_phone");
                if(value==0){//clear all info
                    currentView.setRightTextViewText("");
                    contact_phone.setRightTextViewText("");
                    currentView.setTag(R.id.entry_contact_id,Long.valueOf(0));
                    currentView.setTag(R.id.entry_contact_phone,"");
                }else {
                    String contact_id=contacts.get(value-1).getId();//minus default.
                    String phone=contacts.get(value-1).getPhone();
                    String name=contacts.get(value-1).getName();
                    currentView.setRightTextViewText(name);
                    contact_phone.setRightTextViewText(phone);
                    // These id and phone tags are what submit sends as contact_id and
                    // contact_phone.
                    currentView.setTag(R.id.entry_contact_id,contact_id);
                    currentView.setTag(R.id.entry_contact_phone,phone);
                }
            }

            @Override
            public void dismissCallBack() {

            }
        });
        wheelViewHelper.showSelectDialog();
        return wheelViewHelper;
    }

    /**
     * Joins contact names with commas and no trailing comma. For example, names A, B, C give
     * "A,B,C", and a null or empty list gives an empty string.
     */
    private String getCustomerContactWheelValue(){
        if(CollectionUtils.isNotEmpty(contacts)){
            StringBuilder allWheelValues=new StringBuilder();
            for(int i=0,orgSize=contacts.size();i<orgSize;i++){
                String contactName=contacts.get(i).getName();
                if(i==orgSize-1){
                    allWheelValues.append(contactName);
                }else{
                    allWheelValues.append(contactName+",");//not to make in the end.
                }
            }
            return allWheelValues.toString();
        }else{
            return "";
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CreateCustomerEntryActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.create_customer_entry_layout;
    }
}
