/*
 * A form for creating a new customer or editing an existing one, with rows built at run time from
 * the customer_def JSON in the first stored MyBaseAll record. initData picks the mode from the
 * long extra "extra.param.type.key". A nonzero id means edit mode, and rows are prefilled from the
 * MyCustomer held by the application instance. Otherwise the login user becomes both manager and
 * visible user. Customer rows go into customerContent and contact groups into customerContact, and
 * each row's tag holds its config key, which prepareParam reads back to build the request map.
 * Values come back through pickers and onActivityResult into the row last stored in currentView,
 * and the confirm button checks required rows before posting a create or an update.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CustomerHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.CustomerContacts;
import com.jw.iworker.db.model.New.CustomerFields;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.module.ppc.bean.MyCustomerContact;
import com.jw.iworker.module.ppc.bean.MyCustomerField;
import com.jw.iworker.module.ppc.ui.secondary.CustomerCNKIActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.LinkManHelper;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;
import com.yanzhenjie.permission.AndPermission;

import io.realm.RealmList;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class CreateCustomerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fixed request codes for the address book and the manager picker. The location screen (200)
     * and the visible-user picker (215) use literals.
     */
    private static final int RQ_CODE_ADDRESS_BOOK_USER = 101;
    private static final int RQ_CODE_CUSTOMER_MANAGER = 102;
    /**
     * Request code for text editors. It starts at 223 and only grows (it is incremented after
     * every OK result), so it never equals 101, 102, 200 or 215. Each editor launch uses the
     * current value, which onActivityResult compares against.
     */
    private int requestCodeRandom = 223;

    private LoadFileAndImageView mLoadFileAndImageView;

    private ContentRelativeLayout customerManager;
    private ContentRelativeLayout customerViewUser;
    private LinearLayout llContent;
    private LinearLayout customerContent;
    private LinearLayout customerContact;
    private ScrollView mScrollView;
    private ContentRelativeLayout customerMoreLinkMan, customerDeleteLinkMan, customerFromContacts;
    /**
     * Zero means create mode. A positive value means edit mode, and the id is sent as post_id.
     */
    private long postId = 0;
    /**
     * Stays true until the first contact group is built. Only later groups get a "移除联系人" row.
     */
    private boolean ifFirst = true;
    /**
     * The row whose result is pending. Click handlers set it, and onActivityResult writes into it.
     * prepareParam also reassigns it while walking the customer rows, so setParamCustomer can read
     * each row's tag.
     */
    private ContentRelativeLayout currentView;
    private WheelViewHelper mWheelViewHelper;
    private WheelViewHelper mTimeWheelViewHelper;
    /**
     * The chosen province name, used as the key into LinkManHelper.PROVINCE_CITYS. While it is
     * empty, tapping the city row shows nothing.
     */
    private String provice = "";
    private int mManagerId;
    private double mLatitude = 0;
    private double mLongitude = 0;
    /**
     * Non-null only after a location result or an edit of the address row. prepareParam sends
     * "address" only in that case.
     */
    private String mAddress;
    /**
     * Collects values for keys outside the fixed set in setParamCustomer. It is a field, so
     * entries from earlier prepareParam calls remain.
     */
    private JSONObject customerjson = new JSONObject();
    private MyCustomer customerModel;

    /**
     * The number of contact groups currently shown. createMoreLinkMan raises it, removeMoreLinkMan
     * lowers it, and getLinkContactString builds one JSON object per group.
     */
    int tempi = 0;

    //必填项，提交前检查是否为空

    Map<String, ContentRelativeLayout> needToFillContent = new HashMap<>();
    /**
     * Selected visible users by id and name. They are passed back to the selector so it opens with
     * them already chosen.
     */
    Map<Long, String> member = new HashMap<>();
    List<Long> selectUserid = new ArrayList<>();
    /**
     * Visible user ids sent as assign_users. The login user is added in create mode, and the list
     * is replaced wholesale by the 215 result.
     */
    private Set<Integer> mAssignUserIds = new HashSet<>();
    /**
     * The row keyed "city", cleared whenever the province changes. It stays null if the config has
     * no city row.
     */
    private ContentRelativeLayout cityLayout = null;
    /**
     * The last wheel position, shared by the wheel callbacks. A value of 0 with the name "无" means
     * the selection is cleared.
     */
    private int selectIndexCurrent = 0;

    /**
     * Index into the edited customer's contacts used to prefill the next group built. It is
     * incremented once per group.
     */
    int contactGroupIndex = 0;

    String TAG = "CU_Tag";

    /**
     * Incremented at the start of each contact group and never decremented, so required-key
     * suffixes stay unique after groups are removed.
     */
    int tagNum = 0;

    @Override
    protected void initView() {
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.load_view);
        // Must run before initData, which adds the existing files and pictures to this view in
        // edit mode.
        mLoadFileAndImageView.bindActivity(this);
        llContent = (LinearLayout) findViewById(R.id.content_ll);
        customerContent = (LinearLayout) findViewById(R.id.customerContent_ll);
        customerContact = (LinearLayout) findViewById(R.id.customerContacts_ll);
        customerManager = (ContentRelativeLayout) findViewById(R.id.customerManager_crl);
        customerViewUser = (ContentRelativeLayout) findViewById(R.id.customerViewUser_crl);
        setLeftDefault();
        // The confirm button runs the required-field check and then submits.
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
    }

    @Override
    protected void initEvent() {
        customerManager.setOnClickListener(this);
        customerViewUser.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a customer_def config nothing is built, so the form stays empty.
        if (!checkConfigUsable()) {
            return;
        }
        postId = getIntent().getLongExtra("extra.param.type.key", 0);
        if (postId != 0) {
            setText(R.string.is_edit_customer);
            // In edit mode the customer comes from the application instance, not from the intent.
            // If it is null, only the title changes.
            customerModel = IworkerApplication.getInstance().getMyCustomer();
            if (customerModel == null) {
                return;
            }
            //更新地址信息
            if (customerModel.getLat() != 0 && customerModel.getLng() != 0) {
                mLatitude = customerModel.getLat();
                mLongitude = customerModel.getLng();
            }
            if (!TextUtils.isEmpty(customerModel.getProvince())) {
                provice = customerModel.getProvince();
            }
            //处理联系人信息
            RealmList<CustomerContacts> contacts = customerModel.getContacts();
            // One empty contact group is created per existing contact. createContact then prefills
            // each group from contacts[contactGroupIndex] in order.
            if (contacts != null && contacts.size() > 0) {
                int size = contacts.size();
                for (int i = 0; i < size; i++) {
                    createMoreLinkMan();
                }
            }
            //负责人
            if (customerModel.getManager() != null) {
                customerManager.setRightTextViewText(customerModel.getManager().getName());
                mManagerId = IntegerUtils.parse(customerModel.getManager().getId());
            }
            //可见人员处理
            StringBuffer userBuffer = new StringBuffer();
            if (CollectionUtils.isNotEmpty(customerModel.getView_users())) {
                for (MyUser user : customerModel.getView_users()) {
                    mAssignUserIds.add(IntegerUtils.parse(user.getId()));
                    userBuffer.append(user.getName());
                    userBuffer.append(",");
                    member.put(user.getId(), user.getName());
                    selectUserid.add(user.getId());
                }
                if (userBuffer.toString().endsWith(",")) {
                    userBuffer.deleteCharAt(userBuffer.length() - 1);
                }
            }
            //处理文件
            mLoadFileAndImageView.addFiles(customerModel.getFiles());
            mLoadFileAndImageView.addPictures(customerModel.getPictures());
            customerViewUser.setRightTextViewText(userBuffer.toString());
        } else {
            setText(R.string.is_create_customer);
            // In create mode the login user is the default manager and the only visible user, and
            // one blank contact group is shown.
            String loginUserName = UserHelper.getLoginUserName();
            int loginUserid = IntegerUtils.parse(PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
            customerManager.setRightTextViewText(loginUserName);
            mManagerId = loginUserid;
            mAssignUserIds.add(loginUserid);
            customerViewUser.setRightTextViewText(loginUserName);
            createMoreLinkMan();
        }
        // Customer rows are built after the contact groups in both modes. customerModel is already
        // set at this point, so mappingDataToWidget can prefill them.
        createCustomer(getCustomerField());
    }

    /**
     * Returns true only when the first MyBaseAll row exists and its customer_def is non-null.
     */
    private boolean checkConfigUsable(){
        boolean ishas = false;
        List<MyBaseAll> alls = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(alls)) {
            MyBaseAll myBaseAll = alls.get(0);
            if (myBaseAll != null && myBaseAll.getCustomer_def() != null) {
                ishas = true;
            }
        }
        return ishas;
    }

    /**
     * Parses customer_def and maps each entry of its "customer" array to a MyCustomerField,
     * keeping config order. It returns an empty list when the record, JSON or key is missing, so
     * no rows are built.
     */
    private List<MyCustomerField> getCustomerField() {
        List<MyBaseAll> alls = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(alls)) {
            MyBaseAll myBaseAll = alls.get(0);
            if (myBaseAll != null) {
                String customer = myBaseAll.getCustomer_def();
                if (customer != null) {
                    JSONObject customer_def = JSON.parseObject(customer);
                    if (customer_def.containsKey("customer")) {
                        JSONArray customerConfig = customer_def.getJSONArray("customer");
                        List<MyCustomerField> fields = new ArrayList<>();
                        for (int i = 0; i < customerConfig.size(); i++) {
                            fields.add(MyCustomerField.parse(customerConfig.getJSONObject(i)));
                        }
                        return fields;
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Same as getCustomerField but reads the "contact" array. When that data is missing it returns
     * null rather than an empty list.
     */
    private List<MyCustomerContact> getCustomerContact() {
        List<MyBaseAll> alls = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(alls)) {
            MyBaseAll myBaseAll = alls.get(0);
            if (myBaseAll != null) {
                String customer = myBaseAll.getCustomer_def();
                if (customer != null) {
                    JSONObject customer_def = JSON.parseObject(customer);
                    if (customer_def.containsKey("contact")) {
                        JSONArray contactConfig = customer_def.getJSONArray("contact");
                        List<MyCustomerContact> myCustomerContacts = new ArrayList<>();
                        for (int i = 0; i < contactConfig.size(); i++) {
                            myCustomerContacts.add(MyCustomerContact.parse(contactConfig.getJSONObject(i)));
                        }
                        return myCustomerContacts;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds one row to customerContent per field. The tag holds the field key, the required flag is
     * the string "1", and each click handler picks its editor from the options, key and type.
     */
    private void createCustomer(List<MyCustomerField> field) {
        for (MyCustomerField customer : field) {
            final ContentRelativeLayout current = ViewUtils.createContentRelativeLayoutWithRequire(customerContent, customer.getName(), "", "1".equals(customer.getIs_required()));
            if ("city".equals(customer.getKey())) {
                cityLayout = current;
            }
            // The "定位" row is created right after the address row, so the address row is always
            // its previous sibling. The 200 result handler relies on that. This row has no tag, so
            // prepareParam skips it.
            if ("address".equals(customer.getKey())) {
                final ContentRelativeLayout locationView = ViewUtils.createContentRelativeLayoutWithRequire(customerContent, "定位", "", "1".equals(customer.getIs_required()));
                locationView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_nor);
                locationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded before the permission request so the 200 result knows which
                        // location row to mark.
                        currentView = locationView;
                        AndPermission.with(CreateCustomerActivity.this)
                                .runtime()
                                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                                .onDenied(permissions -> {
                                    ToastUtils.showLong("请开启定位权限！");
                                })
                                .onGranted(permissions -> {
                                    Intent intent = new Intent(CreateCustomerActivity.this, CustomerLocationActivity.class);
                                    intent.putExtra("type", true);
                                    intent.putExtra("right_name", "确定");
                                    intent.putExtra("title_name", "客户定位");
                                    startActivityForResult(intent, 200);
                                })
                                .start();
                    }
                });
            }
            current.setTag(customer.getKey());
            if ("1".equals(customer.getIs_required())) {
                needToFillContent.put(customer.getName(), current);
            }
            // Only in edit mode, where the row's value is read by reflection from the customer
            // model.
            if (customerModel != null) {
                mappingDataToWidget(customerModel, customer.getKey(), current);
            }
            current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A field with comma-separated options gets a wheel with a default entry at
                    // position 0, whatever its key.
                    if (StringUtils.isNotBlank(customer.getOptions())) {
                        showWheelViewAddDefaultInfo(customer.getOptions(), getCallback(current));
                    } else {
                        currentView = current;
                        if ("province".equals(customer.getKey())) {
                            // Reset so that closing the wheel without scrolling reads position 0,
                            // the default entry.
                            selectIndexCurrent = 0;
                            showWheelViewAddDefaultInfo("北京市,上海市,天津市,重庆市,河北省,山西省,辽宁省,吉林省,河南省,江苏省,浙江省,安徽省,福建省,江西省,山东省,湖北省,湖南省,广东省,海南省,四川省,贵州省,云南省,陕西省,甘肃省,青海省,黑龙江省,内蒙古自治区,广西壮族自治区,西藏自治区,宁夏回族自治区,新疆维吾尔自治区,台湾省,香港特别行政区,澳门特别行政区", new WheelViewHelper.SelectCallBack() {
                                @Override
                                public void callback(String info, int pos) {
                                    // Shows the name at the wheel position and records it. If the
                                    // lookup fails, it falls back to the last recorded position.
                                    try {
                                        String selectColor = mWheelViewHelper.getSingleSelectData().get(pos).getName();
                                        current.setRightTextViewText(selectColor);
                                        selectIndexCurrent = pos;
                                    } catch (Exception e) {
                                        String selectColor = mWheelViewHelper.getSingleSelectData().get(selectIndexCurrent).getName  ();
                                        current.setRightTextViewText(selectColor);
                                    }
                                }

                                @Override
                                public void dismissCallBack() {
                                    try {
                                        String selectColor = mWheelViewHelper.getSingleSelectData().get(selectIndexCurrent).getName  ();
                                        // Index 0 with name "无" clears both the province and the
                                        // city. Choosing a different province also clears the
                                        // city, because the old city may not belong to it.
                                        // Re-choosing the same province changes nothing.
                                        if(selectColor.equals("无")&&selectIndexCurrent==0){
                                            provice="";
                                            cityLayout.setRightTextViewText("");
                                            current.setRightTextViewText(provice);
                                        }else{
                                            if(!provice.equals(selectColor)) {
                                                provice = selectColor;
                                                cityLayout.setRightTextViewText("");
                                                current.setRightTextViewText(provice);
                                            }
                                            selectIndexCurrent = 0;
                                        }
                                    } catch (Exception e) {
                                        current.setRightTextViewText("");
                                    }
                                }
                            });
                        } else if ("city".equals(customer.getKey())) {
                            // The city list comes from the province-to-cities map, shown without a
                            // default entry, and only once a province is chosen.
                            if (StringUtils.isNotBlank(provice)) {
                                showWheelView(LinkManHelper.PROVINCE_CITYS.get(provice), getCallback(current));
                            }
                        }else if ("customer_name".equals(customer.getKey())) {
                            // Customer name is edited on the CustomerCNKIActivity screen, seeded
                            // with the row's title and text. The result returns under
                            // requestCodeRandom.
                            Intent intent = new Intent(CreateCustomerActivity.this, CustomerCNKIActivity.class);
                            intent.putExtra(CustomerCNKIActivity.TITLE_NAME, current.getLeftText());
                            intent.putExtra(CustomerCNKIActivity.EDIT_NAME, current.getText());
                            if(StringUtils.isNotBlank(customer.getLength())){
                                intent.putExtra("input_text_length",200);
                            }
                            startActivityForResult(intent, requestCodeRandom);
                        } else {
                            // Type 3 fields use a date picker written into the row. Others open
                            // the text editor, with a maximum length when the config gives one.
                            if(Integer.valueOf(customer.getType())==3){
                                showDateSelect(current,3); 
                            }else {
                                Intent intent = new Intent(CreateCustomerActivity.this, EditInformationActivity.class);
                                intent.putExtra("title", current.getLeftText());
                                intent.putExtra("value", current.getText()); 
                                if (StringUtils.isNotBlank(customer.getLength())) {
                                    intent.putExtra("input_text_length", Integer.valueOf(customer.getLength()));
                                }
                                startActivityForResult(intent, requestCodeRandom);
                            }
                        }
                    }
                }
            });
            // Tag is the field key, which setParamCustomer uses as the request parameter name.
            current.setTag(customer.getKey());
        }
    }

    private void onRightClick() {
        // Stops at the first blank required row it meets. HashMap order decides which field is
        // reported.
        for (String key : needToFillContent.keySet()) {
            if (StringUtils.isBlank(needToFillContent.get(key).getText())) {
                // A contact key such as name + "CU_Tag" + 2 is cut back to the bare name for the
                // message.
                if(key.contains(TAG)){
                    ToastUtils.showShort(key.substring(0,key.indexOf(TAG)).concat("不能为空"));
                }else{
                    ToastUtils.showShort(key.concat("不能为空"));
                }
                return;
            }
        }
        AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName().concat ("-").concat (getString (R.string.event_submit)));
        // A positive postId selects update, otherwise create.
        if (postId > 0) {
            updateCustomer();
        } else {
            createCustomer();
        }
    }

    private void updateCustomer() {
        // Only a success listener is passed. On success the list sync broadcast carries type 4 and
        // the returned id, and the returned customer is stored locally before closing.
        NetworkLayerApi.updateCustomer(this,
                prepareParam(),
                mLoadFileAndImageView.getFileItems(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ToastUtils.showShort(R.string.is_edit_success);
                        long customerId = response.getLongValue("id");
                        Intent intent = new Intent();
                        intent.setAction("com.jw.iworker.sync_list_data_receiver");
                        intent.putExtra("search_data_type", 4);
                        intent.putExtra("sync_action_data_id", customerId);
                        sendBroadcast(intent);
                        MyCustomer customer = CustomerHelper.customerWithDictionary(response);
                        DbHandler.add(customer);
                        finish();
                    }
                });
    }

    private void createCustomer() {
        // On success the returned JSON is converted to a MyCustomer, stored locally, and the
        // screen closes.
        NetworkLayerApi.createCustomer(this, prepareParam(), mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.showShort(R.string.is_create_success);
                MyCustomer customer = CustomerHelper.customerWithDictionary(response);
                DbHandler.add(customer);
                finish();
            }
        });
    }

    /**
     * Builds the request map. Manager and coordinates are always sent, post_id and attach_ids only
     * in edit mode, link_array from the contact groups, and each customer row under its tag key or
     * inside field_array.
     */
    private Map<String, Object> prepareParam() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("manager", mManagerId);
        paramMap.put("lat", mLatitude);
        paramMap.put("lng", mLongitude);
        if (postId > 0) {
            paramMap.put("post_id", postId);
            paramMap.put("attach_ids", JSON.toJSONString(mLoadFileAndImageView.getServiceFileItems()));
        }
        // A failure while reading contacts is reported by toast, and submission continues without
        // link_array.
        try {
            String linkArray = getLinkContactString();
            if(linkArray!=null) {
                paramMap.put("link_array", linkArray);
            }
        } catch (Exception e) {
            ToastUtils.showShort("联系人上传失败");
            e.printStackTrace();
        }
        if(mAddress!=null){
            paramMap.put("address",mAddress);
        }
        // Each row is put into currentView so setParamCustomer can read its tag. Afterwards
        // currentView refers to the last customer row.
        for(int i = 0 ; i < customerContent.getChildCount() ; i ++){
            currentView = (ContentRelativeLayout) customerContent.getChildAt(i);
            setParamCustomer(currentView.getText(),paramMap);
        }
        if (CollectionUtils.isNotEmpty(mAssignUserIds)) {
            paramMap.put("assign_users", StringUtils.getUserIds(mAssignUserIds));
        }
        return paramMap;
    }

    int childCount;
    /**
     * Rows per contact group, set from the contact config size each time a group is built.
     */
    int countSize;
    private JSONArray jsonArray;

    /**
     * Returns null when customerContact has no children. Otherwise it returns a JSON array with
     * one object per group, keyed by row tags, where only the first group has is_main "1".
     */
    private String getLinkContactString() {
        childCount = customerContact.getChildCount();
        if(childCount==0){
            return null;
        }
        jsonArray = new JSONArray();
        // Each contact group adds countSize field rows, then a "从通讯录选择" row, a "移除联系人" row (not in
        // the first group) and a "更多联系人" row. Older "更多联系人" rows are hidden, not removed, so they
        // still count as children. countNum is the group count tempi.
        int countNum = tempi;
        int j = 0;
        for(int i = 0 ; i < countNum ;i++ ){
            JSONObject jsonObject = new JSONObject();
            try {
                if(i == 0){
                    j = countSize *i;
                    jsonObject.put("is_main","1");
                }else{
                    // With countSize 3, group 0 occupies 0–2, followed by "从通讯录选择" at 3 and
                    // "更多联系人" at 4. Group 1 starts at 3*1+0+2 = 5, and its extra rows sit at 8, 9
                    // and 10. Group 2 starts at 3*2+3+2 = 11.
                    j = countSize *i+(i-1)*3+2;
                    jsonObject.put("is_main","0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for(int y = 0 ; y < countSize ; y++){
                ContentRelativeLayout cr = (ContentRelativeLayout)customerContact.getChildAt(j+y);
                // A missing child yields null and is skipped, so an out-of-range index adds no
                // keys.
                if(cr!=null){
                    setParamContact(cr,cr.getText(),jsonObject);
                }
            }
            jsonArray.add(jsonObject);
        }
        return jsonArray.toString();

    }

    /**
     * Resets selectIndexCurrent when the callback is created, so it starts at position 0 for the
     * wheel about to open.
     */
    private WheelViewHelper.SelectCallBack getCallback(final ContentRelativeLayout current) {
        selectIndexCurrent = 0;
        return new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String info, int pos) {
                try {
                    String selectColor = mWheelViewHelper.getSingleSelectData().get(pos).getName();
                    selectIndexCurrent = pos;
                    current.setRightTextViewText(selectColor);
                } catch (Exception e) {
                    String selectColor = mWheelViewHelper.getSingleSelectData().get(selectIndexCurrent).getName  ();
                    current.setRightTextViewText(selectColor);
                }
            }

            @Override
            public void dismissCallBack() {
                try {
                    String selectColor = mWheelViewHelper.getSingleSelectData().get(selectIndexCurrent).getName  ();
                    // Closing on position 0 named "无" clears the row. Otherwise the selected name
                    // is shown and the index is reset for the next wheel.
                    if(selectColor.equals("无")&&selectIndexCurrent==0){
                        current.setRightTextViewText("");
                    }else {
                        current.setRightTextViewText(selectColor);
                        selectIndexCurrent = 0;
                    }
                } catch (Exception e) {
                    current.setRightTextViewText("");
                }
            }
        };
    }

    /**
     * Appends one contact group to customerContact, with one row per config entry. The first row
     * gets a 10dp top margin to separate groups.
     */
    private void createContact(List<MyCustomerContact> contacts) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        boolean isFirst = true;
        tagNum++;
        countSize = contacts.size();
        for (final MyCustomerContact contact : contacts) {
            final ContentRelativeLayout current = ViewUtils.createContentRelativeLayoutWithRequire(customerContact, contact.getName(), "", "1".equals(contact.getIs_required()));
            current.setTag(contact.getKey());
            if (isFirst) {
                current.setLayoutParams(params);
                isFirst = false;
            }
            if ("1".equals(contact.getIs_required())) {
                // The key is name + TAG + tagNum, so required fields repeated across groups each
                // get an entry.
                needToFillContent.put(contact.getName()+TAG+tagNum, current);
            }
            if (customerModel != null) {
                // Prefill happens only while the edited customer still has a contact at this group
                // index. Groups added beyond that start blank.
                if(customerModel.getContacts().size()>contactGroupIndex){
                    mappingDataToWidget(customerModel.getContacts().get(contactGroupIndex), contact.getKey(), current);
                }
            }
            current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotBlank(contact.getOptions())) {
                        showWheelViewAddDefaultInfo(contact.getOptions(), getCallback(current));
                    } else {
                        // Phone rows open the editor in numeric input mode. Type 3 rows use a date
                        // picker, and all others use the plain text editor.
                        if ("phone".equals(current.getTag())) {
                            currentView = current;
                            Intent intent = new Intent(CreateCustomerActivity.this, EditInformationActivity.class);
                            intent.putExtra("title", current.getLeftText());
                            intent.putExtra("value", current.getText());
                            intent.putExtra("extra.param.type.key", EditInformationActivity.InformationInputType.NUMBER_TEXT);
                            startActivityForResult(intent, requestCodeRandom);

                        } else {
                            if(Integer.valueOf(contact.getType())==3){
                                showDateSelect(current,3);
                            }else{
                                currentView = current;
                                Intent intent = new Intent(CreateCustomerActivity.this, EditInformationActivity.class);
                                intent.putExtra("title", current.getLeftText());
                                intent.putExtra("value", current.getText());
                                startActivityForResult(intent, requestCodeRandom);
                            }
                        }
                    }
                }
            });
        }
        contactGroupIndex++;
    }

    private void removeMoreLinkMan(){
        tempi--;
        if(tagNum>0){
            // Iterates over a copy so entries can be removed from needToFillContent during the
            // loop.
            HashMap<String, ContentRelativeLayout> map = new HashMap<>(needToFillContent);
            for(String key : map.keySet()){
                // Only the entries whose rows were removed from the layout, and so have no
                // parent, are dropped.
                if(map.get(key).getParent()==null){
                    needToFillContent.remove(key);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Every view registered with this listener is a ContentRelativeLayout, so the cast holds.
        // The row is stored for the result handlers.
        currentView = (ContentRelativeLayout) v;
        switch (v.getId()) {
            case R.id.customerViewUser_crl: {
                Intent intent = new Intent(CreateCustomerActivity.this, SelectDGOUserActivity.class);
                intent.putExtra("select_holder_layout", 8);
                // Current selections are passed in so the picker opens with them marked.
                intent.putExtra("has_select_id", (Serializable) selectUserid);
                intent.putExtra("has_select_name", (Serializable) member);
                startActivityForResult(intent, 215);
                break;
            }
            case R.id.customerManager_crl: {
                Intent intent = new Intent(CreateCustomerActivity.this, SelectDGOUserActivity.class);
                intent.putExtra("select_holder_layout", 0);
                intent.putExtra("single_user", true);
                startActivityForResult(intent, RQ_CODE_CUSTOMER_MANAGER);
                break;
            }
            case R.id.customerMoreLinkMan_crl:
                createMoreLinkMan();
                break;
            case R.id.customerDelete_crl: {
                ViewGroup parent = (ViewGroup) currentView.getParent();
                int selectIndex = parent.indexOfChild(currentView);
                // currentView is the group's "移除联系人" row. The group starts countSize+1 rows above
                // it, and countSize+3 views are removed: its rows, "从通讯录选择", "移除联系人" and "更多联系人".
                // With countSize 3 and the remove row at 9, views 5–10 are removed.
                parent.removeViews(selectIndex - (countSize+1),countSize+3);
                // The last row is always the newest remaining group's "更多联系人" row. Showing it
                // keeps exactly one add button visible.
                customerMoreLinkMan = (ContentRelativeLayout) parent.getChildAt(parent.getChildCount()-1);
                customerMoreLinkMan.setVisibility(View.VISIBLE);
                removeMoreLinkMan();
                break;
            }
            case R.id.customerFromContacts_crl: {
                // currentView is this group's "从通讯录选择" row, which the result handler uses to find
                // the group.
                Intent intent = new Intent(this, AddressBookActivity.class);
                intent.putExtra("extra.param.type.key",1);
                startActivityForResult(intent, RQ_CODE_ADDRESS_BOOK_USER);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch runs only on RESULT_OK. A cancelled result changes nothing, and
        // requestCodeRandom is not advanced.
        if (resultCode == RESULT_OK) {
            if (requestCode == 215) {
                // The visible-user set is replaced, not merged, with the ids returned by the
                // picker.
                mAssignUserIds.clear();
                selectUserid = (List<Long>) data.getExtras().get("extra.param.obj.key");
                for (Long id : selectUserid) {
                    mAssignUserIds.add(id.intValue());
                }
                member = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                customerViewUser.setRightTextViewText(StringUtils.getSelectUserFormations(member));
            } else if (requestCode == 200) {
                // The address row sits just before the location row, which is currentView here.
                ContentRelativeLayout contentRelativeLayout=(ContentRelativeLayout)customerContent.getChildAt(customerContent.indexOfChild(currentView)-1);
                if(contentRelativeLayout==null){
                    return;
                }
                if(StringUtils.isNotBlank(contentRelativeLayout.getText())){
                    // When the address row already has text, the user chooses. Accepting replaces
                    // the text and the address and takes the point. Declining keeps the typed text
                    // but still takes the coordinates.
                    PromptManager.showMessageWithBtnDialog(CreateCustomerActivity.this,getString(R.string.is_well_notify),getString(R.string.is_replace_location_address_to_cutomer_address), new OnDialogClickInvoke() {
                        @Override
                        public void onPositiveInvoke() {
                            currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                            contentRelativeLayout.setRightTextViewText(data.getStringExtra("address"));
                            mLatitude = data.getDoubleExtra("lat", 0);
                            mLongitude = data.getDoubleExtra("lng", 0);
                            mAddress = data.getStringExtra("address");
                        }

                        @Override
                        public void onNegativeInvoke() {
                            currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                            mLatitude = data.getDoubleExtra("lat", 0);
                            mLongitude = data.getDoubleExtra("lng", 0);
                        }
                    });
                }else {
                    currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                    contentRelativeLayout.setRightTextViewText(data.getStringExtra("address"));
                    mLatitude = data.getDoubleExtra("lat", 0);
                    mLongitude = data.getDoubleExtra("lng", 0);
                    mAddress = data.getStringExtra("address");
                }
            }else if (requestCode == RQ_CODE_CUSTOMER_MANAGER) {

                List<Long> idlist = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                HashMap<Long, String> systemMemuName = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                if (idlist != null && systemMemuName != null) {
                    if (customerManager != null) {
                        // Single selection, so the first returned id and its name become the
                        // manager.
                        customerManager.setRightTextViewText(systemMemuName.get(idlist.get(0)));
                    }
                    mManagerId = Integer.parseInt(String.valueOf(idlist.get(0)));
                }

            }else if(requestCode == requestCodeRandom){
                if(currentView!=null&&data.getStringExtra("extra.param.obj.key")!=null)
                {
                    currentView.setRightTextViewText(data.getStringExtra("extra.param.obj.key"));
                    // A manually edited address resets the coordinates to 0, so an earlier located
                    // point is not sent with the new text.
                    if("address".equals(currentView.getTag())){
                        mAddress = data.getStringExtra("address");
                        mLatitude = 0;
                        mLongitude = 0;
                    }
                }
            }else if (requestCode == RQ_CODE_ADDRESS_BOOK_USER) {
                ViewGroup parent = (ViewGroup) currentView.getParent();
                int selectIndex = parent.indexOfChild(currentView);
                // currentView is a "从通讯录选择" row that follows countSize field rows. The name goes
                // into the group's first row and the mobile into its second.
                if(selectIndex<countSize){
                    return;
                }
                ContentRelativeLayout c = (ContentRelativeLayout) parent.getChildAt(selectIndex-countSize);
                c.setRightTextViewText(data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_NAME));
                ContentRelativeLayout p = (ContentRelativeLayout) parent.getChildAt(selectIndex-countSize+1);
                p.setRightTextViewText(data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_MOBILE));
            }
            // Every OK result is also passed to the file view, and the editor request code moves
            // on.
            mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
            requestCodeRandom++;
        }
    }

    private void createMoreLinkMan() {
        // Only the newest group's "更多联系人" row stays visible. Older ones are hidden but kept, which
        // the index math in getLinkContactString depends on.
        if (customerMoreLinkMan != null)
            customerMoreLinkMan.setVisibility(View.GONE);
        tempi++;
        createContact(getCustomerContact());
        customerFromContacts = ViewUtils.createContentRelativeLayout(customerContact,"从通讯录选择","",true);
        customerFromContacts.setId(R.id.customerFromContacts_crl);
        customerFromContacts.setOnClickListener(this);
        if(!ifFirst){
            customerDeleteLinkMan = ViewUtils.createContentRelativeLayout(customerContact,"移除联系人","",true);
            customerDeleteLinkMan.setId(R.id.customerDelete_crl);
            customerDeleteLinkMan.setOnClickListener(this);
        }
        if (ifFirst) {
            ifFirst = false;
        }
        customerMoreLinkMan = ViewUtils.createContentRelativeLayout(customerContact,"更多联系人","",true);
        customerMoreLinkMan.setId(R.id.customerMoreLinkMan_crl);
        customerMoreLinkMan.setOnClickListener(this);

        // Posted so the scroll runs after the new rows are laid out, bringing the newest group
        // into view.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Reads the key from currentView's tag, not from a parameter, so the caller must set
     * currentView first. Rows without a tag are skipped.
     */
    public void setParamCustomer(String value, Map<String, Object> paramMap) {
        // A row whose text is the literal "null" is sent as an empty string.
        if ("null".equals(value))
            value = "";
        String key = (String) currentView.getTag();

        if (StringUtils.isNotBlank(key)) {
            if(key.equals("customer_name")){
                paramMap.put(key, value);
            }else if(key.equals("customer_type_name")){
                paramMap.put(key, value);
            }else if(key.equals("property_name")){
                paramMap.put(key, value);
            }else if(key.equals("province")){
                paramMap.put(key, value);
            }else if(key.equals("city")){
                paramMap.put(key, value);
            }else if(key.equals("fax")){
                paramMap.put(key, value);
            }else if(key.equals("note")){
                paramMap.put(key, value);
            }else if(key.equals("address")){
                paramMap.put(key, value);
            }else{
                try {
                    customerjson.put(key, value);
                } catch (JSONException e) {
                }
                // field_array is re-serialized after each extra key, so the final value holds
                // every extra field collected so far.
                paramMap.put("field_array", customerjson.toString());
            }

        }
    }

    public void setParamContact(View view, String value, JSONObject jsonObject) {
        String key = (String) view.getTag();
        if (StringUtils.isNotBlank(key)) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Scans the model's declared fields, lowercased, for one whose name equals or ends with the
     * key, then calls its getter. For example, key "fax" matches field "fax" and calls getFax(). A
     * field named "fields" is instead searched as a list of CustomerFields by key.
     */
    public void mappingDataToWidget(Object t, String str, ContentRelativeLayout view) {
        Field[] strField = t.getClass().getDeclaredFields();
        try {
            for (Field field : strField) {
                field.setAccessible(true);
                String fieldName = field.getName().toLowerCase();
                if (fieldName.equals(str) || fieldName.endsWith(str)) {
                    String methodName = fieldName.substring(0, 1).toUpperCase().concat(fieldName.substring(1));
                    String value = (String) t.getClass().getMethod("get".concat(methodName)).invoke(t);
                    view.setRightTextViewText(value);
                    return;
                }else if (fieldName.equals("fields")) {
                    RealmList<CustomerFields> fields = (RealmList<CustomerFields>) t.getClass().getMethod("getFields").invoke(t);
                    if(CollectionUtils.isNotEmpty(fields)){
                        for(CustomerFields field2 : fields){
                            if(field2.getKey().equals(str)){
                                view.setRightTextViewText(field2.getValue());
                                return;
                            }
                        }
                    }
                }
            }
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new wheel helper is made on each call. Tokens split on commas, and empty tokens are
     * dropped by StringTokenizer.
     */
    private void showWheelView(String da, WheelViewHelper.SelectCallBack callBack) {

            mWheelViewHelper = new WheelViewHelper(this, llContent);

        StringTokenizer stringTokenizer = new StringTokenizer(da, ",");
        List<SingleSelectInfo> mList = new ArrayList<>();
        while (stringTokenizer.hasMoreElements()) {
            SingleSelectInfo singleSelectInfo = new SingleSelectInfo();
            singleSelectInfo.setName(stringTokenizer.nextToken());
            mList.add(singleSelectInfo);
        }
        mWheelViewHelper.setSingleSelectStrings(mList);
        mWheelViewHelper.setTime("", 1, 2);
        mWheelViewHelper.setCallBack(callBack);
        mWheelViewHelper.showSelectDialog();
    }

    private void showWheelViewAddDefaultInfo(String da, WheelViewHelper.SelectCallBack callBack) {

            mWheelViewHelper = new WheelViewHelper(this, llContent);

        StringTokenizer stringTokenizer = new StringTokenizer(da, ",");
        List<SingleSelectInfo> mList = new ArrayList<>();
        // The default entry goes first, so position 0 always means the default. The callbacks'
        // index-0 checks rely on this.
        mList.add(SingleSelectInfo.mDefaultInfo);
        while (stringTokenizer.hasMoreElements()) {
            SingleSelectInfo singleSelectInfo = new SingleSelectInfo();
            singleSelectInfo.setName(stringTokenizer.nextToken());
            mList.add(singleSelectInfo);
        }
        mWheelViewHelper.setSingleSelectStrings(mList);
        mWheelViewHelper.setTime("", 1, 2);
        mWheelViewHelper.setCallBack(callBack);
        mWheelViewHelper.showSelectDialog();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CreateCustomerActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_customer;
    }
}
