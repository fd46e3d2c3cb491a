/*
 * Shows one customer's addresses and contacts in a pull-to-refresh list, and opens the entry
 * screen to add or edit them. On start it reads the customer id, name, contacts and post id from
 * the launching intent. It also loads, from the local database, the field definitions of the
 * "customer_address" section of the stored customer layout. Each refresh asks the server for the
 * address list, parses each entry into a bean, replaces the list data and rebuilds editDataArray,
 * the JSON snapshot the entry screen receives. A RESULT_OK return from that screen reloads the
 * list, and tapping an address with coordinates opens the location detail screen.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.module.ppc.bean.CustomerAddressBean;
import com.jw.iworker.module.ppc.bean.CustomerContactModel;
import com.jw.iworker.module.ppc.bean.MyCustomerField;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.SmsUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerAddressListActivity extends BaseListActivity {
    public static final String CUSTOMER_ADDRESS_CUSTOMER_ID = "customer_address_customer_id";
    public static final String CUSTOMER_ADDRESS_CUSTOMER_NAME = "customer_address_customer_name";
    public static final String CUSTOMER_ADDRESS_CUSTOMER_CONTACT = "customer_address_customer_contact";
    public static final String CUSTOMER_ADDRESS_CUSTOMER_POST_ID = "customer_address_customer_post_id";
    /**
     * Stays 0 unless the intent carries it, and no list request is sent while it is not above
     * zero.
     */
    private long customerId;
    /**
     * Contacts passed in by the caller; they are only forwarded, unchanged, to the screens this
     * one opens.
     */
    private List<CustomerContactModel> contacts;
    private long postId;
    private String customerName;
    /**
     * Request code for the entry screen; onActivityResult reloads only for this code.
     */
    private static int RQ_CODE_FOR_EDIT = 100;
    /**
     * Rebuilt after each successful load so the entry screen gets the rows currently shown; before
     * the first load it is empty and is sent as "[]".
     */
    private JSONArray editDataArray = new JSONArray();
    /**
     * Stays null when the stored layout has no customer_address section with items, and then the
     * create button does nothing.
     */
    private List<MyCustomerField> myCustomerFields;
    /**
     * Set together with titleType when the customer_address section is found, and forwarded to the
     * entry and detail screens.
     */
    private String title;
    private String titleType;



    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.swipeRefreshLayout).setBackgroundResource(R.color.pay_status_query_top_gray);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The request carries no paging parameters, so load-more is off and every refresh replaces
        // the whole list.
        enableLoadMore(false);
        Intent intent = getIntent();
        // Each extra is read only when present, so a missing one leaves its field at 0 or null.
        if(intent.hasExtra(CUSTOMER_ADDRESS_CUSTOMER_ID)) {
            customerId = intent.getLongExtra(CUSTOMER_ADDRESS_CUSTOMER_ID,0);
        }
        if(intent.hasExtra(CUSTOMER_ADDRESS_CUSTOMER_NAME)){
            customerName = intent.getStringExtra(CUSTOMER_ADDRESS_CUSTOMER_NAME);
        }
        if(intent.hasExtra(CUSTOMER_ADDRESS_CUSTOMER_CONTACT)) {
            contacts = (List<CustomerContactModel>) intent.getSerializableExtra(CUSTOMER_ADDRESS_CUSTOMER_CONTACT);
        }
        if(intent.hasExtra(CUSTOMER_ADDRESS_CUSTOMER_POST_ID)) {
            postId = intent.getLongExtra(CUSTOMER_ADDRESS_CUSTOMER_POST_ID,0);
        }
        // Loaded before the create button gets its listener, because jumpToCreate needs
        // myCustomerFields filled.
        getCustomerField();
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCreate();
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.customer_address_list_item_layout, null);
        return new AddressViewHolder(view);
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.create_customer_address_and_contact);
    }

    @Override
    public void onRefresh(int requestCode) {
        // The request code is ignored; every refresh reloads the full list for the customer.
        getCustomerAddressListData();
    }

    /**
     * 供eidt页面获取数据定位100的 时候用到
     */
    private void getCustomerAddressListData(){
        // With no positive customer id nothing is requested, and onRefreshCompleted is not called
        // for this refresh.
        if(customerId > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("customer_id",customerId);
            NetworkLayerApi.getCustomerAddressList(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    // Ends the refresh indicator first, so it stops even when the body has no
                    // "data" array and the list is left unchanged.
                    onRefreshCompleted();
                    if(obj != null && obj.containsKey("data")) {
                        JSONArray array = obj.getJSONArray("data");
                        if(array != null) {
                            int length = array.size();
                            // Null entries are skipped, so the list can be shorter than the array.
                            List<CustomerAddressBean> addressList = new ArrayList<>();
                            for(int i = 0; i < length; i++) {
                                JSONObject object = array.getJSONObject(i);
                                if(object != null) {
                                    CustomerAddressBean bean = parseDataObjectToCustomerAddressBean(object);
                                    addressList.add(bean);
                                }
                            }
                            // The data is replaced, the edit snapshot is rebuilt from the same
                            // list, and only then is the view redrawn, so rows and editDataArray
                            // stay in step.
                            mListData = addressList;
                            prepareEditData(addressList);
                            notifyDataSetChanged();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onRefreshCompleted();
                    ToastUtils.showShort(error.getMessage());
                }
            });
        }
    }

    /**
     * Copies each known key into a new bean only when the key is present, so an absent key leaves
     * the bean's own default. "is_main" marks the address as default only when its string form is
     * exactly "1": a value of 1 or "1" gives true, while "0" or "true" gives false.
     */
    private CustomerAddressBean parseDataObjectToCustomerAddressBean(JSONObject object) {
        CustomerAddressBean bean = new CustomerAddressBean();
        String id;
        String contactName;
        String contactPhone;
        String addressInfo;
        String lng;
        String lat;
        String postId;
        Long customerId;
        if(object.containsKey("id")) {
            id = object.getString("id");
            bean.setId(id);
        }
        if(object.containsKey("contact_name")) {
            contactName = object.getString("contact_name");
            bean.setContactName(contactName);
        }
        if(object.containsKey("contact_phone")) {
            contactPhone = object.getString("contact_phone");
            bean.setContactPhone(contactPhone);
        }
        if(object.containsKey("address_info")) {
            addressInfo = object.getString("address_info");
            bean.setAddressInfo(addressInfo);
        }
        if(object.containsKey("lng")) {
            lng = object.getString("lng");
            bean.setLng(lng);
        }
        if(object.containsKey("lat")) {
            lat = object.getString("lat");
            bean.setLat(lat);
        }
        if(object.containsKey("is_main")) {
            String defaultStr = object.getString("is_main");
            boolean isDefault = "1".equals(defaultStr);
            bean.setDefault(isDefault);
        }
        if(object.containsKey("post_id")) {
            postId = object.getString("post_id");
            bean.setPostId(postId);
        }
        if(object.containsKey("customer_id")) {
            customerId = object.getLong("customer_id");
            bean.setCustomerId(customerId);
        }
        return bean;
    }

    /**
     * 准备编辑页面需要的editData
     * @param listData 传入的listData
     */
    private void prepareEditData(List<CustomerAddressBean> listData) {
        editDataArray.clear();
        int listSize = listData.size();
        for (int i = 0; i < listSize; i++) {
            CustomerAddressBean bean = listData.get(i);
            JSONObject dataObject = new JSONObject();
            dataObject.put("contact_name",bean.getContactName());
            dataObject.put("contact_phone",bean.getContactPhone());
            dataObject.put("address_info",bean.getAddressInfo());
            dataObject.put("is_main",bean.isDefault());
            dataObject.put("id",bean.getId());
            dataObject.put("lng",bean.getLng());
            dataObject.put("lat",bean.getLat());
            editDataArray.add(dataObject);
        }
    }

    /**
     * Binds one address row; it reads from the activity's mListData, so that list must hold
     * CustomerAddressBean items for every position the adapter asks for.
     */
    class AddressViewHolder extends BaseViewHolder {
        TextView addressInfoText;
        ContentRelativeLayout contactNameCRL;
        ContentRelativeLayout contactPhoneCRL;
        ImageView locationTipImg;
        View itemView;
        LinearLayout addressInfoLL;
        public AddressViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            addressInfoText = (TextView)itemView.findViewById(R.id.customer_address_info_text);
            contactNameCRL = (ContentRelativeLayout)itemView.findViewById(R.id.customer_address_contact_name_crl);
            contactPhoneCRL = (ContentRelativeLayout)itemView.findViewById(R.id.customer_address_contact_phone_crl);
            locationTipImg = (ImageView)itemView.findViewById(R.id.show_location_tip_img);
            addressInfoLL = (LinearLayout)itemView.findViewById(R.id.customer_address_info_ll);
        }

        @Override
        protected void onItemClick(View view, int position) {

        }

        @Override
        protected void onBindViewHolder(final int position) {
            // The row label texts are set again on every bind, next to the values from the bean.
            final CustomerAddressBean bean = (CustomerAddressBean) mListData.get(position);
            addressInfoText.setText(bean.getAddressInfo());
            contactNameCRL.setRightTextViewText(bean.getContactName());
            contactNameCRL.setLeftTextViewText("联系人姓名");
            final String phoneString = bean.getContactPhone();
            contactPhoneCRL.setRightTextViewText(phoneString);
            contactPhoneCRL.setLeftTextViewText("联系人电话");
            // The marker shows the pressed icon only when both coordinates are non-blank and not
            // both zero. For example, lat "0" with lng "0", or an empty lng, shows the normal
            // icon, while lat "0" with lng "116.4" shows the pressed icon.
            if(StringUtils.isNotBlank(bean.getLat()) && StringUtils.isNotBlank(bean.getLng())) {
                Double lat = Double.valueOf(bean.getLat());
                Double lng = Double.valueOf(bean.getLng());
                if(lat == 0 && lng == 0) {
                    locationTipImg.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_nor);
                } else {
                    locationTipImg.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_prs);
                }
            } else {
                locationTipImg.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_nor);
            }
            // The check uses the text shown in the phone row, while the number dialed is the one
            // captured when the row was bound.
            contactPhoneCRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(StringUtils.isNotBlank(contactPhoneCRL.getText())) {
                        SmsUtils.showTelephone(CustomerAddressListActivity.this,phoneString);
                    }
                }
            });
            addressInfoLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the bean again by the bound position at tap time.
                    CustomerAddressBean addressBean = (CustomerAddressBean) mListData.get(position);
                    // Opening the detail screen needs both coordinates non-blank and each
                    // non-zero. This test is stricter than the icon test, so lat "0" with lng
                    // "116.4" shows the pressed icon, yet a tap does nothing.
                    if(StringUtils.isNotBlank(addressBean.getLat()) && StringUtils.isNotBlank(addressBean.getLng()) && Double.valueOf(addressBean.getLat()) != 0 && Double.valueOf(addressBean.getLng()) != 0) {
                        Intent intent = new Intent(CustomerAddressListActivity.this,AttendDetailActivity.class);
                        LocationOneModel model = new LocationOneModel();
                        model.setmCustomerId(customerId);
                        model.setmCustomerName(customerName);
                        // The bean keeps its id as a string, so it is parsed to a long here.
                        model.setCustomerAddressId(Long.valueOf(addressBean.getId()));
                        model.setLat(Double.valueOf(addressBean.getLat()));
                        model.setLng(Double.valueOf(addressBean.getLng()));
                        model.setAddress(addressBean.getAddressInfo());
                        model.setContactName(addressBean.getContactName());
                        model.setContactPhone(addressBean.getContactPhone());
                        model.setDefaultAddress(addressBean.isDefault());
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Besides the location model, these extras match the ones jumpToCreate
                        // sends, except that the post id comes from the tapped address rather than
                        // from the activity.
                        intent.putExtra("data",model);
                        intent.putExtra("extra.param.type1.key",true);
                        intent.putExtra("location_type",1);
                        intent.putExtra("create_customer_entry_items",(java.io.Serializable)myCustomerFields);
                        intent.putExtra("create_customer_entry_title_type",titleType);
                        intent.putExtra("create_customer_entrt_title",title);
                        intent.putExtra("create_customer_address_info",customerId);
                        intent.putExtra("customer_address_customer_contact",(java.io.Serializable)contacts);
                        intent.putExtra("create_customer_address_post_id",addressBean.getPostId());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Takes the first MyBaseAll row from the local database, parses its customer_def JSON and
     * passes each object of its "entry" array to getCustomerAddressItems. An empty table, a null
     * row, blank text or a missing "entry" array returns without touching myCustomerFields.
     */
    private void getCustomerField() {
        List<MyBaseAll> myBaseAlls = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(myBaseAlls)) {
            MyBaseAll model = myBaseAlls.get(0);
            if (model != null) {
                String compInfo = model.getCustomer_def();
                if (StringUtils.isNotBlank(compInfo)) {

                    JSONObject dataObj = JSON.parseObject(compInfo);
                    JSONArray entryArray = null;
                    if(dataObj.containsKey("entry")) {
                        entryArray = dataObj.getJSONArray("entry");
                    }
                    if(entryArray == null) {
                        return;
                    }
                    int size = entryArray.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = entryArray.getJSONObject(i);
                        getCustomerAddressItems(obj);
                    }
                }
            }
        }
    }

    /**
     * Acts only on a section whose title_type is "customer_address" and that has an "items" key.
     * Each such section builds a new myCustomerFields list, so when several sections match, the
     * last one wins.
     */
    private void getCustomerAddressItems(JSONObject object) {
        String titleType = object.getString("title_type");
        if("customer_address".equals(titleType)) {

            if(object.containsKey("items")) {
                // titleType and title are set before items is checked, so a null "items" value
                // still sets them but leaves myCustomerFields as it was.
                this.titleType = titleType;
                title = getString(R.string.create_customer_address_and_contact);
                JSONArray items = object.getJSONArray("items");
                if(items == null) {
                    return;
                }
                int length = items.size();
                myCustomerFields = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject item = items.getJSONObject(i);
                    // Null items are skipped, so the list can be shorter than the JSON array.
                    if(item == null) continue;
                    MyCustomerField model = MyCustomerField.parse(item);
                    myCustomerFields.add(model);
                }
            }

        }
    }

    /**
     * Does nothing until field definitions are loaded. Otherwise it sends the current edit
     * snapshot as a JSON string, together with the field definitions, section title, customer id,
     * contacts and post id. It flags the entry screen as address editing and waits for a result
     * under RQ_CODE_FOR_EDIT.
     */
    private void jumpToCreate() {
        if(CollectionUtils.isNotEmpty(myCustomerFields)) {
            Intent intent = new Intent(this,CreateCustomerEntryActivity.class);
            intent.putExtra("create_customer_entry_data",editDataArray.toString());
            intent.putExtra("create_customer_entry_items",(java.io.Serializable) myCustomerFields);
            intent.putExtra("create_customer_entry_title_type",titleType);
            intent.putExtra("create_customer_entrt_title",title);
            intent.putExtra("create_customer_address_info",customerId);
            intent.putExtra("customer_address_customer_contact",(java.io.Serializable) contacts);
            intent.putExtra("create_customer_address_post_id",postId);
            intent.putExtra("create_customer_is_for_edit_address",true);
            startActivityForResult(intent,RQ_CODE_FOR_EDIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the entry screen reloads; a cancel or any other request
        // code leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == RQ_CODE_FOR_EDIT) {
                getCustomerAddressListData();
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Draws the custom divider drawable between address cards.
        return new DividerItemDecoration(this, 1, ContextCompat.getDrawable(this, R.drawable.customer_address_list_divider));
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CustomerAddressListActivity;
    }
}
