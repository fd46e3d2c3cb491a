/*
 * Shows one customer record, looked up by post id, on a detail screen. The layout of the screen
 * comes from a schema stored in the local database. In initData, getCustomerField reads that
 * schema once and builds the entry-section rows. Each detail response goes through parseJsonData,
 * which clears the per-record state, rebuilds the header rows and fills the value maps. It then
 * builds the action buttons from the bill status and may load the footer counts. Click listeners
 * and the edit button read the shared maps only when tapped, so they always see the values from
 * the most recent parse.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CustomerHelper;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.ppc.bean.CustomerContactModel;
import com.jw.iworker.module.ppc.ui.base.BasePPCDetailActivity;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.CustomerActionInvoke;
import com.jw.iworker.module.publicModule.statusAction.invoke.ToolsBillFlowInvoke;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ActionLayout;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Detail screen for a customer post whose header rows are rebuilt on every response. The
 * entry-section rows are built once and keep pointing at data maps that each parse refills.
 */
public class NewCustomerDetailActivity extends BasePPCDetailActivity<MyCustomer> implements View.OnClickListener {
    /**
     * Recreated on every setActionLayout call; onActivityResult forwards results to it only once
     * it exists.
     */
    protected CustomerActionInvoke mCustomerInvoke;
    private MyCustomer customer;
    private LinearLayout headerItemContainerLL;
    private LinearLayout entryObjectContainerLL;
    private JSONArray headerItems;
    /**
     * Header field key to display name, taken from the schema for every header item except
     * customer_name, even when the value is blank.
     */
    private Map<String, String> headerItemsMap = new HashMap<>();
    /**
     * Every top-level key of the last response with its value as a string; the edit button merges
     * it into the edit data.
     */
    private Map<String, String> headerItemsValueMap = new HashMap<>();
    /**
     * Set only when a response has a manager; clearViewAndDataForUpdata does not reset it, so a
     * later response without a manager keeps the earlier id and name.
     */
    private long mManagerId = 0;
    private String mManagerName;
    /**
     * Ids of view users that had both a name and an id; the edit button passes this set along with
     * the id-to-name map below.
     */
    private Set<Long> mAssignUserIds = new HashSet<>();
    private Map<Long, String> viewRightMembers = new HashMap<>();

    /**
     * Keyed by entry title type (basic_info or finance): each section's field key mapped to its
     * value string.
     */
    private Map<String, Map<String, Object>> entryObjectDataMap = new HashMap<>();
    /**
     * Keyed by title type (only contacts is filled): the normalised contacts JSON array as text.
     */
    private Map<String, String> entryArrayDataMap = new HashMap<>();
    private TitleImageLayout attachmentLayout;
    private String billStatus;
    private String customerName;
    private long customerId;
    /**
     * Built once from the schema and keyed by title type. Gives the ordered key and name list that
     * the entry screen uses to label values; a repeated title type keeps only the last list.
     */
    private Map<String, List<CustomerDetailEntryActivity.ItemKeyAndName>> itemKeyAndNameMap = new HashMap<>();
    /**
     * Shared list instance that getCustomerContact refills; the address row passes it as it stands
     * at tap time.
     */
    private List<CustomerContactModel> contacts = new ArrayList<>();
    public static final String IS_FOR_FLOW = "is_for_flow";
    private boolean forFlow;

    private boolean isSaved;

    @Override
    protected void refreshView(MyCustomer myCustomer) {

    }

    @Override
    protected void initView() {
        // Must run before initData, because getCustomerField adds rows to entryObjectContainerLL
        // and these lookups set it.
        super.initView();
        setUserImgGone(true);
        headerItemContainerLL = (LinearLayout) findViewById(R.id.content);
        entryObjectContainerLL = (LinearLayout) findViewById(R.id.customer_detail_entry_container_ll);
        attachmentLayout = (TitleImageLayout) findViewById(R.id.enclosure_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds the entry-section rows from the stored schema; clearViewAndDataForUpdata never
        // touches those rows.
        getCustomerField();
        Intent intent = getIntent();
        // forFlow stays false unless the intent carries the flag; when true, parseJsonData and
        // addNodeCountLayout skip the footer count rows.
        if (intent.hasExtra(IS_FOR_FLOW)){
            forFlow = intent.getBooleanExtra(IS_FOR_FLOW, false);
        }
    }


    @Override
    protected void loadBottomStatusCount() {

    }

    @Override
    public void refresh() {
        loadDetail();
    }

    /**
     * Resets per-response state so a refresh does not stack duplicate header rows or keep stale
     * values. The entry-section rows, itemKeyAndNameMap and the manager fields are left as they
     * are.
     */
    private void clearViewAndDataForUpdata() {
        headerItemsMap.clear();
        headerItemsValueMap.clear();
        mAssignUserIds.clear();
        viewRightMembers.clear();
        headerItemContainerLL.removeAllViews();
        entryArrayDataMap.clear();
        entryObjectDataMap.clear();
        contacts.clear();
    }


    /**
     * Reads the customer schema from the first stored MyBaseAll row. Any of these cases ends
     * quietly without rows: no stored row, a null row, a blank definition, or text that parses to
     * null.
     */
    private void getCustomerField() {
        List<MyBaseAll> myBaseAlls = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(myBaseAlls)) {
            MyBaseAll myBaseAll = myBaseAlls.get(0);
            if (myBaseAll == null) {
                return;
            }
            String cField = myBaseAll.getCustomer_def();
            if (StringUtils.isBlank(cField)) {
                return;
            }
            JSONObject cFieldJB = JSON.parseObject(cField);
            if (cFieldJB == null) {
                return;
            }
            if (cFieldJB.containsKey("header")) {
                // Kept for getHeaderEachItem, which walks these header definitions against each
                // response.
                headerItems = cFieldJB.getJSONArray("header");
            }
            if (cFieldJB.containsKey("entry")) {
                JSONArray entryJsonArray = cFieldJB.getJSONArray("entry");
                if (entryJsonArray != null) {
                    int size = entryJsonArray.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject entryObj = entryJsonArray.getJSONObject(i);
                        if (entryObj == null) {
                            continue;
                        }
                        getEachEntryObject(entryObj);
                    }
                    // Hides the divider under the last entry row; with no rows, lastIndex is -1
                    // and nothing is changed.
                    int lastIndex = entryObjectContainerLL.getChildCount() - 1;
                    if (lastIndex >= 0) {
                        ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) entryObjectContainerLL.getChildAt(lastIndex);
                        contentRelativeLayout.setVisibleBottomLine(false);
                    }
                }
            }
        }
    }

    /**
     * Walks the schema's header definitions in order and reads each value from the response's
     * header object. A row is shown only when the value is not blank; customer_name sets the title
     * name instead of becoming a row. With no schema or no header object, only the fixed manager
     * and view-user items are added.
     */
    private void getHeaderEachItem(JSONObject json) {
        if (headerItems != null) {
            int size = headerItems.size();
            if (json.containsKey("header")) {
                JSONObject headerJB = json.getJSONObject("header");
                for (int i = 0; i < size; i++) {
                    JSONObject itemJB = headerItems.getJSONObject(i);
                    if (itemJB == null) {
                        continue;
                    }
                    String itemKey = itemJB.getString("key");
                    String itemName = itemJB.getString("name");
                    if ("customer_name".equals(itemKey)) {
                        setUserName(headerJB.getString(itemKey));
                    } else {
                        headerItemsMap.put(itemKey, itemName);
                        String itemValue = headerJB.getString(itemKey);
                        if (StringUtils.isNotBlank(itemValue)) {
                            ContentRelativeLayout itemCRl = createContentRelativeLayout(itemName, itemValue, false);
                            headerItemContainerLL.addView(itemCRl);
                        }
                    }
                }
            }
        }

        addHeaderFixItem(json);
    }

    /**
     * Appends the manager row, which opens that user's profile, and a tips line that lists the
     * view users' names.
     */
    private void addHeaderFixItem(JSONObject json) {
        if (json.containsKey("manager")) {
            JSONObject manager = json.getJSONObject("manager");
            String userName = manager.getString("name");
            long userId = manager.getLong("id");
            ContentRelativeLayout itemCRl = createContentRelativeLayout(getString(R.string.create_customer_customer_recharge), userName, true);
            mManagerId = userId;
            mManagerName = userName;
            headerItemContainerLL.addView(itemCRl);
            // The tag must be set before setSpecOnClick, which reads it back as a Long to build
            // the profile listener.
            itemCRl.setTag(userId);
            setSpecOnClick(itemCRl, "manager");
        }
        if (json.containsKey("view_users")) {
            List<String> userNameList = new ArrayList<>();
            JSONArray viewUsers = json.getJSONArray("view_users");
            int size = viewUsers.size();
            for (int i = 0; i < size; i++) {
                JSONObject viewUser = viewUsers.getJSONObject(i);
                if (viewUser.containsKey("name")) {
                    userNameList.add(viewUser.getString("name"));
                    // Ids are recorded only for users that also have a name, so mAssignUserIds and
                    // viewRightMembers always share the same keys.
                    if (viewUser.containsKey("id")) {
                        mAssignUserIds.add(viewUser.getLong("id"));
                        viewRightMembers.put(viewUser.getLong("id"), viewUser.getString("name"));
                    }
                }
            }
            // List.toString gives text like "[Ann, Bo]", and cutting the brackets leaves "Ann,
            // Bo". An empty list gives "", so the tips line is skipped.
            String userNames = userNameList.toString().substring(1, userNameList.toString().length() - 1);
            if (StringUtils.isNotBlank(userNames)) {
                ViewUtils.addTips(headerItemContainerLL, getString(R.string.create_customer_right_to_view_user), userNames);
            }
        }
    }

    /**
     * Attaches the tap action for a row by key; keys other than these four leave the row without a
     * listener.
     */
    private void setSpecOnClick(ContentRelativeLayout itemCRl, String itemKey) {
        switch (itemKey) {
            case "manager":
                itemCRl.setOnClickListener(jumpToUserViewActivity((Long) itemCRl.getTag()));
                break;
            case "contacts":
                itemCRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time, because the row is built from the schema before any
                        // response fills entryArrayDataMap. Until then the tap does nothing.
                        String entryArray = entryArrayDataMap.get(itemKey);
                        if (StringUtils.isNotBlank(entryArray)) {
                            Intent intent = new Intent(NewCustomerDetailActivity.this, CustomerDetailEntryActivity.class);
                            intent.putExtra("customer_entry_data_json_array", entryArray);
                            intent.putExtra("customer_entry_data_key_and_name", (Serializable) itemKeyAndNameMap.get(itemKey));
                            // These tags are set in getEachEntryObject before this method is
                            // called.
                            intent.putExtra("customer_entry_title", (String) itemCRl.getTag(R.id.entry_object_title));
                            intent.putExtra("customer_entry_title_type", (String) itemCRl.getTag(R.id.entry_object_title_type));
                            startActivity(intent);
                        }
                    }
                });
                break;
            case "basic_info":
            case "finance":
                itemCRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Null until newGetItemValue has stored this section, in which case the
                        // tap is ignored.
                        Map<String, Object> dataMap = entryObjectDataMap.get(itemKey);
                        if (dataMap != null) {
                            Intent intent = new Intent(NewCustomerDetailActivity.this, CustomerDetailEntryActivity.class);
                            intent.putExtra("customer_entry_data_map", (Serializable) dataMap);
                            intent.putExtra("customer_entry_data_key_and_name", (Serializable) itemKeyAndNameMap.get(itemKey));
                            intent.putExtra("customer_entry_title", (String) itemCRl.getTag(R.id.entry_object_title));
                            intent.putExtra("customer_entry_customer_name", customerName);
                            intent.putExtra("customer_entry_title_type", (String) itemCRl.getTag(R.id.entry_object_title_type));
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds one tappable row for a schema entry section and records its field keys and names for
     * the entry screen. Sections with no items array are skipped entirely.
     */
    private void getEachEntryObject(JSONObject entryObj) {
        String entryObjectTitle = entryObj.getString("title");
        final String entryObjectTitleType = entryObj.getString("title_type");
        final JSONArray entryObjectItems = entryObj.getJSONArray("items");
        if (entryObjectItems == null) {
            return;
        }
        // The address section gets a fixed title and opens the address list instead of the generic
        // entry screen. Its items are not recorded in itemKeyAndNameMap.
        if ("customer_address".equals(entryObjectTitleType)) {
            final ContentRelativeLayout itemCRl = createContentRelativeLayout(getString(R.string.create_customer_address_and_contact), "", true);
            itemCRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewCustomerDetailActivity.this, CustomerAddressListActivity.class);
                    intent.putExtra("customer_address_customer_id", customerId);
                    intent.putExtra("customer_address_customer_contact", (Serializable) contacts);
                    intent.putExtra("customer_address_customer_name", customerName);
                    intent.putExtra("customer_address_customer_post_id", id);
                    startActivity(intent);
                }
            });
            entryObjectContainerLL.addView(itemCRl);
            return;
        }
        final ContentRelativeLayout itemCRl = createContentRelativeLayout(entryObjectTitle, "", true);
        // Both tags are read back by the setSpecOnClick listeners when the row is tapped.
        itemCRl.setTag(R.id.entry_object_title, entryObjectTitle);
        itemCRl.setTag(R.id.entry_object_title_type, entryObjectTitleType);
        setSpecOnClick(itemCRl, entryObjectTitleType);
        entryObjectContainerLL.addView(itemCRl);
        Map<String, Object> itemMap = new HashMap<>();
        List<CustomerDetailEntryActivity.ItemKeyAndName> keyAndNames = new ArrayList<>();
        int size = entryObjectItems.size();
        for (int i = 0; i < size; i++) {
            JSONObject item = entryObjectItems.getJSONObject(i);
            itemMap.put(item.getString("key"), item);
            CustomerDetailEntryActivity.ItemKeyAndName keyAndName = new CustomerDetailEntryActivity.ItemKeyAndName();
            keyAndName.setKey(item.getString("key"));
            keyAndName.setName(item.getString("name"));
            keyAndNames.add(keyAndName);
        }
        // Key and name pairs keep the schema's item order, so the entry screen can list fields in
        // that order.
        itemKeyAndNameMap.put(entryObjectTitleType, keyAndNames);

    }

    @Override
    protected View.OnClickListener jumpToUserViewActivity(final long id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewCustomerDetailActivity.this, UserViewActivity.class);
                intent.putExtra("user_id", id);
                startActivity(intent);
            }
        };
    }

    /**
     * Fills the entry data maps from the response's entry array. basic_info and finance items are
     * flattened into key-to-string maps. Contacts become the contacts list plus a normalised JSON
     * array string. Other title types, and entries without a title_type, are ignored.
     */
    private void newGetItemValue(JSONObject json) {
        if (json.containsKey("entry")) {
            JSONArray entryJsonArray = json.getJSONArray("entry");
            if (entryJsonArray == null) {
                return;
            }
            int size = entryJsonArray.size();

            for (int i = 0; i < size; i++) {
                JSONObject entryObj = entryJsonArray.getJSONObject(i);
                if (entryObj == null) {
                    continue;
                }
                String titleType = null;
                if (entryObj.containsKey("title_type")) {
                    titleType = entryObj.getString("title_type");
                }
                // For example, items {"tax":"0.13"} under finance becomes
                // entryObjectDataMap["finance"] = {tax: "0.13"}.
                if ("basic_info".equals(titleType) || "finance".equals(titleType)) {
                    if (entryObj.containsKey("items")) {
                        JSONObject items = entryObj.getJSONObject("items");
                        if (items == null) {
                            continue;
                        }
                        Map<String, Object> itemsValueMap = new HashMap<>();
                        Set<String> keys = items.keySet();
                        for (String key : keys) {
                            itemsValueMap.put(key, items.getString(key));
                        }
                        entryObjectDataMap.put(titleType, itemsValueMap);
                    }
                } else if ("contacts".equals(titleType)) {
                    getCustomerContact(entryObj);
                    if (entryObj.containsKey("items")) {
                        JSONArray contactItems = entryObj.getJSONArray("items");
                        if (contactItems != null) {
                            // Receives each contact after getContactEntryValue has lifted its
                            // fields to top-level keys; stored as text for the contacts entry
                            // screen and the edit screen.
                            JSONArray changeIsmainData = new JSONArray();
                            int contactsSize = contactItems.size();
                            for (int j = 0; j < contactsSize; j++) {
                                getContactEntryValue(contactItems, changeIsmainData, j);
                            }
                            entryArrayDataMap.put(titleType, changeIsmainData.toString());
                        }
                    }
                }
            }

        }

    }

    /**
     * Normalises one contact in place and appends it to changeIsmainData. An is_main of "1"
     * becomes true, and any other value becomes false. Each field's key and value become top-level
     * keys of the contact. Each field must carry a numeric type string.
     */
    private void getContactEntryValue(JSONArray contactItems, JSONArray changeIsmainData, int j) {
        JSONObject contactItem = contactItems.getJSONObject(j);
        Set<String> keys = contactItem.keySet();
        Iterator iterator = keys.iterator();
        if (contactItem.containsKey("is_main")) {
            contactItem.put("is_main", "1".equals(contactItem.getString("is_main")));
        }
        if (contactItem.containsKey("fields")) {
            JSONArray fields = contactItem.getJSONArray("fields");
            int size0 = fields.size();
            for (int k = 0; k < size0; k++) {
                JSONObject field = fields.getJSONObject(k);
                String key = field.getString("key");
                String value = field.getString("value");
                Long valueLong = null;
                int type = Integer.valueOf(field.getString("type"));
                // type 3 is a date field: a timestamp in seconds or an already formatted date
                if (3 == type) {
                    // Blank date values are skipped, so the contact gets no key for that field.
                    if (!StringUtils.isNotBlank(value)) {
                        continue;
                    }
                    // A value with a dash, such as "2020-05-01", is kept as it is. Digits alone
                    // are read as seconds: "1700000000" becomes 1700000000000 ms and is then
                    // formatted as yyyy-MM-dd.
                    if (value.contains("-")) {
                        contactItem.put(key, value);
                    } else {
                        valueLong = Long.valueOf(value);
                        contactItem.put(key, DateUtils.format(valueLong * 1000, "yyyy-MM-dd"));
                    }
                } else {
                    contactItem.put(key, value);
                }
            }
        }
        changeIsmainData.add(contactItem);
    }

    /**
     * Copies every top-level response key with its value in string form, so the edit screen
     * receives the raw header data alongside the manager and view-user data.
     */
    private void newGetHeaderValue(JSONObject json) {
        Set<String> keys = json.keySet();
        for (String key : keys) {
            String headerValue = json.getString(key);
            headerItemsValueMap.put(key, headerValue);
        }
    }

    @Override
    protected ContentRelativeLayout createContentRelativeLayout(String title, String value, boolean showArrow) {
        ContentRelativeLayout itemCRl = new ContentRelativeLayout(this);
        itemCRl.setLeftTextViewText(title);
        itemCRl.setRightTextViewText(value);
        itemCRl.setShowArrow(showArrow);
        itemCRl.setRightTextColor(getResources().getColor(showArrow ? R.color.colorPrimary : R.color.black2_333333));
        return itemCRl;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.NewCreateDetailActivity;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.new_customer_detail_layout;
    }

    /**
     * Requests the detail for this post id. A null response is ignored. On error the message is
     * shown, and if the status no longer exists, the screen returns RESULT_OK and closes.
     */
    @Override
    public void loadDetail() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("post_id", id);
        NetworkLayerApi.requestStatusDetails(paramMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    parseJsonData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
                if (ResponseCodeHandler.isStatusNotExist()){
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }


    /**
     * Reads and caches the response before any state is reset. Order matters here: billStatus is
     * read first because filterAction in setActionLayout depends on it. The old state is cleared
     * before the rows are rebuilt, and customer is parsed before setActionLayout uses its id. The
     * action listener calls this method again with the status object returned after an operation.
     */
    private void parseJsonData(JSONObject response) {
        if (response.containsKey("customer_id")){
            customerId = response.getLong("customer_id");
        }
        if (response.containsKey("customer_name")){
            customerName = response.getString("customer_name");
        }
        getBillStatus(response);
        clearViewAndDataForUpdata();
        getHeaderEachItem(response);
        newGetHeaderValue(response);
        newGetItemValue(response);
        customer = parseDetailResponse(response);
        name = customer.getCustomer_name();
        loadDetailRequestSuccess(customer);
        setActionLayout(response);
        // Footer counts load only for the YSH or QR status and only when not opened for a flow;
        // every other case empties the footer.
        if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_YSH.getCode().equals(billStatus)
                || ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode().equals(billStatus)) {
                   if (forFlow){
                       llFooterContainer.removeAllViews();
                       return;
                   }
            loadBottomCount();
        }else {
            llFooterContainer.removeAllViews();
        }
    }

    /**
     * Adds the count rows first, then asks for the counts that fill them.
     */
    private void loadBottomCount() {
        addNodeCountLayout();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("post_id", id);
        sendBottomStatusCountRequest(paramMap, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    dealStatusCountJson(response);
                }
            }
        });
    }

    /**
     * Three cases: with no erp object, the status defaults to the QR code. With an erp object that
     * has no header, the value from the previous parse is kept. With a header that has no
     * bill_status, the status becomes null, which removes codes 24 and 25 in filterAction and
     * hides the footer counts.
     */
    private void getBillStatus(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject erpObj = null;
        if (json.containsKey("erp")) {
            erpObj = json.getJSONObject("erp");
        }else {
            billStatus = ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode();
        }
        if (erpObj == null) {
            return;
        }
        JSONObject headerObj = null;
        if (erpObj.containsKey("header")) {
            headerObj = erpObj.getJSONObject("header");
        }
        if (headerObj == null) {
            return;
        }
        billStatus = null;
        if (headerObj.containsKey("bill_status")) {
            billStatus = headerObj.getString("bill_status");
        }
    }

    /**
     * Audit settings default to 0 and null when absent. The list of action codes comes from
     * ActionParse, is filtered, and duplicates are dropped before the buttons are added.
     */
    private void setActionLayout(JSONObject jsonObject) {
        int auditType = 0;
        if (jsonObject.containsKey("audit_agree_type")) {
            auditType = jsonObject.getIntValue("audit_agree_type");
        }
        JSONArray auditEntry = null;
        if (jsonObject.containsKey("audit_entrys")) {
            auditEntry = jsonObject.getJSONArray("audit_entrys");
        }
        int currentLevel = 0;
        if (jsonObject.containsKey("current_level")) {
            currentLevel = jsonObject.getIntValue("current_level");
        }
        boolean isHasAudit = CollectionUtils.isNotEmpty(auditEntry);
        // A new invoker per parse, so button handlers use this response's audit settings.
        mCustomerInvoke = new CustomerActionInvoke(this, customer.getId(), apptype);
        mCustomerInvoke.setAuditAgreeType(auditType);
        mCustomerInvoke.setAuditEntry(auditEntry);
        mCustomerInvoke.setCurrentLevel(currentLevel);
        mCustomerInvoke.setOperateListener(new ToolsBillFlowInvoke.OperateAfterSubmitListener() {
            @Override
            public void operate(JSONObject json) {
                if (json != null) {
                    JSONObject obj = null;
                    if (json.containsKey("status")) {
                        obj = json.getJSONObject("status");
                    }
                    if (obj != null) {
                        parseJsonData(obj);
                    }
                }

            }
        });
        List<Integer> actions = ActionParse.parse(customer, apptype);
        actions = filterAction(actions, isHasAudit);
        // LinkedHashSet drops repeated codes but keeps the first position of each, so [24, 22, 22,
        // 1] becomes [24, 22, 1].
        Set set = new LinkedHashSet(actions);
        ArrayList<Integer> finalActions = new ArrayList<>(set);
        actionLayout.addActionBtn(mCustomerInvoke, changeAction(finalActions));
        // Must run after addActionBtn, since it looks the edit button up inside actionLayout.
        overWriteEditButton(actionLayout);
    }

    /**
     * Keeps only known action codes and orders them, then trims them by bill status. A null or
     * empty list is returned unchanged, without code 22. Code 22 is appended to the passed list
     * itself when audit entries exist.
     */
    private List<Integer> filterAction(List<Integer> actions, boolean isHasAudit) {
        if (CollectionUtils.isEmpty(actions)) {
            return actions;
        }
        if (isHasAudit) {
            actions.add(22);
        }
        int size = actions.size();
        List<Integer> finalActions = new ArrayList<>();
        // Walking backwards reverses the kept codes, and 24 or 25 are moved to the front. For
        // example, [0, 1, 24, 5] plus 22 gives [24, 22, 1, 0], because 5 is not in the kept set.
        for (int i = size - 1; i >= 0; i--) {
            int action = actions.get(i);
            switch (action) {
                case 23:
                case 14:
                case 17:
                case 0:
                case 1:
                case 11:
                case 22:
                    finalActions.add(action);
                    break;
            }
            // actions 24 and 25 are placed at the front
            if (action == 24 || action == 25) {
                finalActions.add(0, action);
            }
        }
        // Under YDH only codes 1 and 0 remain, and SHZ drops 0. Removal runs from the end so that
        // earlier indexes stay valid.
        if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_YDH.getCode().equals(billStatus)) {
            int finalActionsSize = finalActions.size();
            for (int i = finalActionsSize - 1; i >= 0; i--) {
                int action = finalActions.get(i);
                if (action != 1 && action != 0) {
                    finalActions.remove(i);
                }
            }
        } else if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_SHZ.getCode().equals(billStatus)) {
            int finalActionsSize = finalActions.size();
            for (int i = finalActionsSize - 1; i >= 0; i--) {
                int action = finalActions.get(i);
                if (action == 0) {
                    finalActions.remove(i);
                }
            }
        }
        // Codes 24 and 25 survive only for the YSH and QR statuses, which are also the statuses
        // that load the footer counts.
        if (!ErpCommonEnum.BILL_STATUS.BILL_STATUS_YSH.getCode().equals(billStatus)&&
                !ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode().equals(billStatus)) {
            int finalActionsSize = finalActions.size();
            for (int i = finalActionsSize - 1; i >= 0; i--) {
                int action = finalActions.get(i);
                if (action == 24 || action == 25) {
                    finalActions.remove(i);
                }
            }
        }
        return finalActions;
    }

    /**
     * Rebuilds the contacts list from the raw contact items before getContactEntryValue rewrites
     * them. A null item is skipped, and a missing id, name or phone leaves that model field unset.
     */
    private void getCustomerContact(JSONObject customerObj) {
        contacts.clear();
        if (customerObj.containsKey("items")) {
            JSONArray items = customerObj.getJSONArray("items");
            int size = items.size();
            for (int i = 0; i < size; i++) {
                JSONObject itemObj = items.getJSONObject(i);
                if (itemObj != null) {
                    CustomerContactModel model = new CustomerContactModel();
                    if (itemObj.containsKey("id")) {
                        model.setId(itemObj.getString("id"));
                    }
                    if (itemObj.containsKey("name")) {
                        model.setName(itemObj.getString("name"));
                    }
                    if (itemObj.containsKey("phone")) {
                        model.setPhone(itemObj.getString("phone"));
                    }
                    contacts.add(model);
                }
            }
        }
    }

    private void overWriteEditButton(ActionLayout actionLayout) {
        // the edit action button has view id 0
        View containerEdit= actionLayout.findViewById(0);
        if (containerEdit != null){
            // Replaces the default edit handler. When tapped, it sends the current header, entry
            // and attachment data to the create screen so that it opens in edit mode.
            containerEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> allDataMap = new HashMap<>();
                    allDataMap.put("manager_id", mManagerId);
                    allDataMap.put("manager_name", mManagerName);
                    allDataMap.put("view_user_ids", mAssignUserIds);
                    allDataMap.put("view_user", viewRightMembers);
                    // putAll runs last, so a top-level response key named manager_id,
                    // manager_name, view_user_ids or view_user would replace the value put above.
                    allDataMap.putAll(headerItemsValueMap);
                    Intent intent = new Intent(NewCustomerDetailActivity.this, NewCreateCustomerActivity.class);
                    intent.putExtra("edit_header_item_data", (Serializable) allDataMap);
                    intent.putExtra("edit_basic_info_data", (Serializable) entryObjectDataMap.get("basic_info"));
                    intent.putExtra("edit_finance_data", (Serializable) entryObjectDataMap.get("finance"));
                    intent.putExtra("edit_contacts_data", entryArrayDataMap.get("contacts"));
                    // Pictures and files are copied into new ArrayLists, which are Serializable
                    // and can be passed as extras; an absent list becomes empty.
                    List picList = new ArrayList<>();
                    if (customer.getPictures() != null) {
                        picList.addAll(customer.getPictures());
                    }

                    List fileList = new ArrayList<>();
                    if (customer.getFiles() != null) {
                        fileList.addAll(customer.getFiles());
                    }
                    intent.putExtra("edit_customer_picture", (Serializable) picList);
                    intent.putExtra("edit_customer_file", (Serializable) fileList);
                    intent.putExtra("extra.param.type.key", id);
                    intent.putExtra("edit_customer_id", customerId);
                    intent.putExtra("bill_status", billStatus);
                    startActivity(intent);
                }
            });
        }

    }



    @Override
    protected MyCustomer parseDetailResponse(JSONObject response) {
        // Turns the full response into the MyCustomer model through CustomerHelper.
        return CustomerHelper.customerWithDictionary(response);
    }

    @Override
    protected void loadDetailRequestFail() {
        // Deletes the MyCustomer stored under this id.
        DbHandler.delete(MyCustomer.class, id);
    }

    @Override
    protected void loadDetailRequestSuccess(MyCustomer customer) {
        // An attended customer has its type set to "1" before it is stored.
        if (customer.is_attend()) {
            customer.setType(String.valueOf(1));
        }
        name = customer.getCustomer_name();
        // Records this customer's name and id on the application instance, then saves the model to
        // the database.
        IworkerApplication.getInstance().setAppPBCName(customer.getCustomer_name());
        IworkerApplication.getInstance().setAppPBCId(customer.getId());
        DbHandler.add(customer);
        // The attachment block is shown when there is at least one picture or file, and hidden
        // otherwise.
        if (CollectionUtils.isNotEmpty(customer.getPictures()) || CollectionUtils.isNotEmpty(customer.getFiles())) {
            attachmentLayout.setVisibility(View.VISIBLE);
            attachmentLayout.setEnclosure(customer.getPictures(), customer.getFiles());
        } else {
            attachmentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.create_customer_customer_detail);
    }

    @Override
    protected void addNodeCountLayout() {
        // A flow view shows no count rows at all.
        if (forFlow){
            return;
        }
        addDynamicLayout();
        addProjectLayout();
        addExpectedRLayout();
        addReturnMoneyLayout();
        addFeeLayout();
        addBusinessLayout();
        addTaskFlowLayout();
        addContractLayout();
        addCustomerOrderLayout();
        // Hides the divider under the last footer row. An empty footer gives a null child, which
        // fails the instanceof check.
        View itemView = llFooterContainer.getChildAt(llFooterContainer.getChildCount() - 1);
        if (itemView instanceof ContentRelativeLayout) {
            ((ContentRelativeLayout) itemView).setVisibleBottomLine(false);
        }

    }

    @Override
    protected void sendBottomStatusCountRequest(Map paramMap, Response.Listener listener) {
        // Sets the application's PBC type to 1 before the customer count request is sent.
        IworkerApplication.getInstance().setAppPBCType(1);
        NetworkLayerApi.requestCustomerStatusCount(paramMap, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until the first successful parse has run setActionLayout.
        if (mCustomerInvoke != null) {
            mCustomerInvoke.onActivityResult(requestCode, resultCode, data);
        }
    }
}
