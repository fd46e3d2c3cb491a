/*
 * Builds a create-or-edit customer form from a field template, gathers the rows into a
 * CustomerParam, and hands it to CreateCustomerEngine on confirm. initData loads the template,
 * builds repeatable contact blocks in customerContact and customer rows in customerContent, and in
 * edit mode fills them by reflection from the stored CustomerModel. Row clicks open option wheels
 * or other screens. The row waiting for an answer is kept in currentView, which onActivityResult
 * writes into, so every jump must set it first. Contact blocks are found purely by child index, so
 * the block layout built by createMoreLinkMan must stay in step with the countSize and tempi
 * counters.
 */
package com.jw.iworker.module.ppc.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BaseAll.BaseAllContactModel;
import com.jw.iworker.db.model.BaseAll.BaseAllCustomerDef;
import com.jw.iworker.db.model.BaseAll.BaseAllCustomerModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.CustomerFieldModel;
import com.jw.iworker.db.model.pbcModel.MyCustomerContactsModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.module.ppc.dao.CustomerParam;
import com.jw.iworker.module.ppc.dao.LinkManHelper;
import com.jw.iworker.module.ppc.engine.CreateCustomerEngine;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;

import io.realm.RealmList;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the fixed manager and viewer rows and for the generated
 * contact-block rows. These are told apart by view id, and the rows of every block share the same
 * ids.
 */
public class CreateCustomerActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Row that the next picker or screen result is written into. The confirm loop also moves it
     * onto each customer row in turn.
     */
    ContentRelativeLayout currentView;
    CreateCustomerEngine engine;

    ScrollView mScrollView;
    private LoadFileAndImageView mLoadFileAndImageView;

    WheelViewHelper mWheelViewHelper;
    LinearLayout llContent;
    LinearLayout customerContent,customerContact;
    ContentRelativeLayout customerManager,customerViewUser,customerFromContacts,customerDeleteLinkMan,customerMoreLinkMan;
    BaseAllCustomerDef baseAllCustomerDef;
    CustomerParam customerParam;
    /**
     * Number of fields in one contact block, taken from the template in createContact. It stays 0
     * until a block is built, and confirm then sends an empty contact array.
     */
    int countSize;
    /**
     * Id of the customer being edited; 0 selects create mode.
     */
    private long postId = 0;
    /**
     * True only until the first contact block is built, so that block never gets a remove row and
     * always stays at the top of customerContact.
     */
    private boolean ifFirst = true;
    /**
     * Coordinates from the location screen, copied into customerParam on confirm. They are reset
     * to 0 when the address is typed by hand.
     */
    private double mLatitude = 0;
    private double mLongitude = 0;
    private JSONArray jsonArray;
    /**
     * Province last chosen on the province wheel. The city wheel needs it to pick its list, and
     * edit-mode mapping does not set it.
     */
    private String provice;
    private CustomerModel customerModel;
    /**
     * Collects template keys that have no dedicated CustomerParam setter. It lives as long as the
     * activity, so values from earlier confirm taps remain.
     */
    private JSONObject customerjson = new JSONObject();
    int childCount;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_customer;
    }

    @Override
    protected void initView() {
        mScrollView = (ScrollView)findViewById(R.id.scrollView);

        mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.loadfile);
        mLoadFileAndImageView.bindActivity(this);

        llContent = (LinearLayout) findViewById(R.id.content_ll);
        customerContent = (LinearLayout) findViewById(R.id.customerContent_ll);
        customerContact = (LinearLayout) findViewById(R.id.customerContacts_ll);
        customerManager = (ContentRelativeLayout) findViewById(R.id.customerManager_crl);
        customerViewUser = (ContentRelativeLayout) findViewById(R.id.customerViewUser_crl);

        // A missing extra gives 0, which makes initData run in create mode.
        postId = getIntent().getLongExtra("extra.param.type.key", 0);
    }
    @Override
    protected void initEvent() {
            customerManager.setOnClickListener(this);
            customerViewUser.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        engine = new CreateCustomerEngine(this);
        customerParam = new CustomerParam();
        setLeftDefault();
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every required row must have text. The map is keyed by label and iterated in
                // hash order, so the toast names the first blank entry in that order, not in
                // screen order.
                Iterator ite = needToFillContent.keySet().iterator();
                while (ite.hasNext()) {
                    String fillKey = (String) ite.next();
                    ContentRelativeLayout fillView = needToFillContent.get(fillKey);
                    if (StringUtils.isBlank(fillView.getText())) {
                        ToastUtils.showShort(fillKey.concat("不能为空"));
                        return;
                    }
                }
                customerParam.setPostId(postId);
                customerParam.setLatitude(mLatitude);
                customerParam.setLongitude(mLongitude);
                // Each row's tag, which is its template key, picks the CustomerParam setter. As a
                // side effect, currentView ends on the last customer row.
                for (int i = 0; i < customerContent.getChildCount(); i++) {
                    ContentRelativeLayout customer = (ContentRelativeLayout) customerContent.getChildAt(i);
                    setParamCustomer(customer, customer.getText());
                }
/**
 * 解析联系人
 * */
                 childCount = customerContact.getChildCount();
                 // The first block has countSize+2 rows and each later block has countSize+3, so
                 // the children number tempi*(countSize+3)-1 and count works out to tempi.
                 // Example: countSize 4 and two blocks give 13 children, and (13-5)/4 = 2.
                 jsonArray = new JSONArray();
                // tempi counts the contact blocks on screen. Deleting a block lowers it.
                int count = countSize == 0 ? 0 : (childCount - (tempi * 3 - 1))/countSize;
                int temp;
                for (int i = 0; i < count; i++) {
                    JSONObject contactJson =new JSONObject();
                    // The first block is sent as the main contact with is_main "1"; every other
                    // block gets "0".
                    if (i == 0) {
                        temp = i * countSize;
                        try {
                            contactJson.put("is_main","1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            contactJson.put("is_main","0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Later blocks start after the first block's countSize+2 rows plus
                        // countSize+3 rows per block in between. Example: countSize 4 gives starts
                        // 6 and 13.
                        temp = i * countSize + (i - 1) * 3 + 2;
                    }
                    // Reads only the block's field rows, skipping its trailing from-contacts,
                    // remove and "more" rows.
                    for (int j = 0; j < countSize; j++) {
                        ContentRelativeLayout contactView = (ContentRelativeLayout) customerContact.getChildAt(temp + j);
                        setParamContact(contactView,contactView.getText(),contactJson);
                    }
                    jsonArray.put(contactJson);
                }
                // Runs after the loop, so it replaces the single-object value that setParamContact
                // stored for each row with the whole array.
                customerParam.setLinkMans(jsonArray.toString());
                customerParam.setmFileid(mLoadFileAndImageView.getServiceFileItems());

                // Locally picked file items go with the request; the already uploaded ones were
                // set as file ids just above.
                if (customerParam.validate()) {
                    engine.updateCustomer(customerParam, mLoadFileAndImageView.getFileItems());
                } else {
                    ToastUtils.showShort(customerParam.getErrorMsg());
                }



            }
        });
        BaseAllEngine baseAllEngine = new BaseAllEngine(this);
        // The customer and contact templates both come from this definition. Without it, no rows
        // are built at all.
        baseAllCustomerDef = baseAllEngine.getBaseAllCustomerDef();
        if (baseAllCustomerDef == null) {
            ToastUtils.showShort("获取模板数据失败");
        } else {


        // In edit mode the contact blocks are built before the customer rows: one block per stored
        // contact, each filled from customerModel loaded just below.
        if(postId!=0){
            setText(R.string.is_edit_customer);
            /**
             * 从数据库中拿到模型
             * */
            customerModel = DbHandler.findById(CustomerModel.class, postId);
            /**
             *绑定到布局当中去
             */
            createBindDataContact(baseAllCustomerDef);
            customerManager.setRightTextViewText(customerModel.getManager().getName());
            customerParam.setManagerId(IntegerUtils.parse(customerModel.getManager().getId()));
            // Builds the viewer label as a comma-joined list with a trailing comma. It also
            // preloads member and selectUserid so the viewer picker opens with the current viewers
            // already chosen.
            StringBuffer stringBuffer = new StringBuffer();
            if (CollectionUtils.isNotEmpty(customerModel.getView_users()))
            for ( UserModel userModel : customerModel.getView_users()) {
                customerParam.addAssignId(IntegerUtils.parse(userModel.getId()));
                stringBuffer.append(userModel.getName()).append(",");
                member.put(userModel.getId(),userModel.getName());
                selectUserid.add(userModel.getId());
            }

            mLoadFileAndImageView.addFiles(customerModel.getFiles());
            mLoadFileAndImageView.addPictures(customerModel.getPictures());

            customerViewUser.setRightTextViewText(stringBuffer.toString());
        }else {
            // In create mode the logged-in user is both manager and sole viewer, and a single
            // empty contact block is added.
            setText(R.string.is_create_customer);
            String mySelfName = PreferencesUtils.getUserName(IworkerApplication.getContext());
            int mySelfId = IntegerUtils.parse(PreferencesUtils.getUserID(IworkerApplication.getContext()));
            customerManager.setRightTextViewText(mySelfName);
            customerParam.setManagerId(mySelfId);
            customerParam.addAssignId(mySelfId);
            customerViewUser.setRightTextViewText(mySelfName);
            createMoreLinkMan();

            }

            // Runs in both modes; customerModel is null when creating, so no stored values are
            // mapped.
            createCustomer(baseAllCustomerDef);



        }


    }
    /**
     * Points currentView at the row so the one-argument overload can read its tag.
     */
    private void setParamCustomer(ContentRelativeLayout customer, String text) {
        currentView = customer;
        setParamCustomer(text);
    }
    /**
     * 指出欲填写的项目中内容
     */
    Map<String, ContentRelativeLayout> needToFillContent = new HashMap<>();
    /**
     * Adds one row per template field, in template order. After the address row it inserts an
     * untagged location row, so the location result can find the address row directly above it.
     */
    private void createCustomer(BaseAllCustomerDef baseAllCustomerDef) {
        List<BaseAllCustomerModel> customers = baseAllCustomerDef.getCustomer();
        for (final BaseAllCustomerModel customer : customers) {
            final ContentRelativeLayout current = ViewUtils.createContentRelativeLayoutWithRequire(customerContent, customer.getName(), "", "1".equals(customer.getIs_required()));
            if ("address".equals(customer.getKey())) {
                final ContentRelativeLayout locationView = ViewUtils.createContentRelativeLayoutWithRequire(customerContent, "定位", "", "1".equals(customer.getIs_required()));
                locationView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_nor);
                locationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentView = locationView;
                        // The location result is handled by request code 200, which reads the row
                        // just before currentView.
                        engine.jumpToOtherActivity(CustomerLocationActivity.class, true);
                    }
                });

            }
            current.setTag(customer.getKey());
            if ("1".equals(customer.getIs_required())) {
                // Required rows are registered by label. A later row with the same label replaces
                // the earlier entry, so only the last one is checked.
                needToFillContent.put(customer.getName(), current);
            }
            /**
             * 添加编辑时的信息
             */
            if (customerModel != null)
                mappingDataToWidget(customerModel,customer.getKey(),current);
            current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Option rows write the pick straight into the captured row and leave
                    // currentView untouched.
                    if (StringUtils.isNotBlank(customer.getOptions())) {
                        showWheelView(customer.getOptions(), getCallback(current));
                    } else {
                        currentView = current;
                            if ("province".equals(customer.getKey())) {
                                // The chosen name is both shown and kept in provice, so the city
                                // row can look up its list.
                                showWheelView("北京市,上海市,天津市,重庆市,河北省,山西省,辽宁省,吉林省,河南省,江苏省,浙江省,安徽省,福建省,江西省,山东省,湖北省,湖南省,广东省,海南省,四川省,贵州省,云南省,陕西省,甘肃省,青海省,黑龙江省,内蒙古自治区,广西壮族自治区,西藏自治区,宁夏回族自治区,新疆维吾尔自治区,台湾省,香港特别行政区,澳门特别行政区", new WheelViewHelper.SelectCallBack() {
                                    @Override
                                    public void callback(String mTimeStr, int select) {
                                        SingleSelectInfo singleSelectInfo = mWheelViewHelper.getSingleSelectData().get(select);
                                        String proviceStr = singleSelectInfo.getName();
                                        current.setRightTextViewText(proviceStr);
                                        provice = proviceStr;
                                    }

                                    @Override
                                    public void dismissCallBack() {

                                    }
                                });

                            } else if ("city".equals(customer.getKey())) {
                                // The city wheel opens only after a province has been picked on
                                // this screen; otherwise the click does nothing.
                                if (StringUtils.isNotBlank(provice)) {
                                    showWheelView(LinkManHelper.PROVINCE_CITYS.get(provice), getCallback(current));
                                }
                            } else {
                                // The edit screen's answer comes back with result code 1031 or
                                // 10001 and is written into currentView.
                                engine.jumpToOtherActivity(EditInformationActivity.class, current.getLeftText(), current.getText());
                            }

                    }
                }
            });
            current.setTag(customer.getKey());
        }


    }

    /**
     * Returns a callback that writes the chosen entry's name into the given row.
     */
    private WheelViewHelper.SelectCallBack getCallback(final ContentRelativeLayout current) {
        return new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String mTimeStr, int select) {
                // select indexes the list built by showWheelView. The mWheelViewHelper field must
                // still hold the helper that showed this dialog, because each showWheelView call
                // replaces it.
                SingleSelectInfo singleSelectInfo = mWheelViewHelper.getSingleSelectData().get(select);
                String proviceStr = singleSelectInfo.getName();
                current.setRightTextViewText(proviceStr);
            }

            @Override
            public void dismissCallBack() {

            }
        };
    }

    /**
     * Builds one empty contact block per stored contact. createContact then fills each block from
     * the contact with the same position.
     */
    public void createBindDataContact(BaseAllCustomerDef baseAllCustomerDef){
        if (customerModel != null){
            for (MyCustomerContactsModel contact :customerModel.getContacts()){
                createMoreLinkMan();
            }
        }
    }
    /**
     * Index of the stored contact used to fill the next block. It rises once per built block and
     * is not lowered on delete.
     */
    int i = 0;
    /**
     * Appends one block of field rows to customerContact. Every block reuses the same template
     * keys as tags, which is how rebindRequiredContacts and the confirm loop find them.
     */
    private void createContact(BaseAllCustomerDef baseAllCustomerDef) {
        List<BaseAllContactModel> contacts = baseAllCustomerDef.getContact();
        // Set on every call; all blocks share the same template, so the value does not change.
        countSize = contacts.size();
        for (final BaseAllContactModel contact : contacts) {
            final ContentRelativeLayout current = ViewUtils.createContentRelativeLayoutWithRequire(customerContact, contact.getName(), "", "1".equals(contact.getIs_required()));
            current.setTag(contact.getKey());
            if ("1".equals(contact.getIs_required())) {
                // Blocks share labels, so this map ends up holding the newest block's required
                // rows.
                needToFillContent.put(contact.getName(), current);
            }

            /**
             * 填充编辑时数据
             * */
            if (customerModel != null && customerModel.getContacts().size()> i)
                mappingDataToWidget(customerModel.getContacts().get(i),contact.getKey(),current);

            current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isNotBlank(contact.getOptions())) {
                        showWheelView(contact.getOptions(), new WheelViewHelper.SelectCallBack() {
                            @Override
                            public void callback(String mTimeStr, int select) {
                                SingleSelectInfo singleSelectInfo = mWheelViewHelper.getSingleSelectData().get(select);
                                String proviceStr = singleSelectInfo.getName();
                                current.setRightTextViewText(proviceStr);
                            }

                            @Override
                            public void dismissCallBack() {

                            }
                        });
                    } else {
                        // Phone rows use the engine's three-argument jump instead of the generic
                        // edit screen.
                        if ("phone".equals(current.getTag())){
                            currentView = current;
                            engine.jumpToOtherActivity(current.getLeftText(),current.getText(),2);
                        } else {
                            currentView = current;
                            engine.jumpToOtherActivity(EditInformationActivity.class, current.getLeftText(), current.getText());
                        }
                    }
                }
            });
        }
        // Incremented once per block, after all its rows are added.
        i++;
    }

    /**
     * Splits the options on commas; StringTokenizer skips empty tokens, so "A,,B" shows two
     * entries. A new helper anchored on llContent is made for every call.
     */
    private void showWheelView(String options, WheelViewHelper.SelectCallBack callback) {
            mWheelViewHelper = new WheelViewHelper(this,llContent);
            StringTokenizer proviceTokenizer = new StringTokenizer(options, ",");
            List<SingleSelectInfo> mSourceSelectData = new ArrayList<>();
            while (proviceTokenizer.hasMoreElements()) {
                SingleSelectInfo singleSelectInfo = new SingleSelectInfo();
                singleSelectInfo.setName(proviceTokenizer.nextToken());
                mSourceSelectData.add(singleSelectInfo);
            }
            mWheelViewHelper.setSingleSelectStrings(mSourceSelectData);
            mWheelViewHelper.setTime("", 1, 2);
            mWheelViewHelper.setCallBack(callback);
            mWheelViewHelper.showSelectDialog();
    }

    @Override
    public void onClick(View view) {
        // Set for every click. Delete and address-book results locate the block from this row's
        // index.
        currentView = (ContentRelativeLayout) view;
        switch (view.getId()){
            case R.id.customerManager_crl:
                Intent selectDGOI  = new Intent(CreateCustomerActivity.this,SelectDGOUserActivity.class);
                selectDGOI.putExtra("single_user", true);
                selectDGOI.putExtra("select_holder_layout", 0);
                // Request 161 picks a single manager. Its result is handled by the generic
                // RESULT_OK branch of onActivityResult.
                startActivityForResult(selectDGOI, 161);
                break;
            case R.id.customerViewUser_crl:
                Intent selectDGOIMang  = new Intent(CreateCustomerActivity.this,SelectDGOUserActivity.class);
                selectDGOIMang.putExtra("select_holder_layout", 4);
                // Passes the current viewers so the picker opens with them already chosen.
                selectDGOIMang.putExtra("has_select_id", (Serializable) selectUserid);
                selectDGOIMang.putExtra("has_select_name", (Serializable) member);
                startActivityForResult(selectDGOIMang, 215);
                break;
            case R.id.customerFromContacts_crl:

                // The chosen person comes back with result code 1001, and its name and mobile are
                // written into the block that holds currentView.
                engine.jumpToOtherActivity(AddressBookActivity.class, 1);
                break;
            case R.id.customerDelete_crl:
                ViewGroup linearLayout = (ViewGroup) currentView.getParent();
                int s = linearLayout.indexOfChild(currentView);
                // The remove row sits at countSize+1 past its block's start, so this removes the
                // whole block through its "more" row. Example: countSize 4, remove row at 11, so
                // children 6 to 12 are removed.
                linearLayout.removeViews(s-(countSize+1), countSize+3);
                // Keeps tempi equal to the number of blocks, which the confirm count formula
                // relies on.
                tempi--;
                // Required rows of the removed block are swapped for rows of a remaining block
                // before confirm checks them.
                rebindRequiredContacts();
                // The last child is always the newest remaining block's "more" row. Showing it
                // keeps exactly one add button on screen.
                customerMoreLinkMan = (ContentRelativeLayout) linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                customerMoreLinkMan.setVisibility(View.VISIBLE);
                break;
            case R.id.customerMoreLinkMan_crl:
                createMoreLinkMan();
                break;
        }
    }

    /**
     * For each required row that is no longer attached, picks the remaining contact row with the
     * same tag that is nearest the bottom. Customer rows stay attached, so they are never swapped.
     */
    private void rebindRequiredContacts() {
        for (Map.Entry<String, ContentRelativeLayout> entry : needToFillContent.entrySet()) {
            if (entry.getValue().getParent() == null) {
                for (int k = customerContact.getChildCount() - 1; k >= 0; k--) {
                    View child = customerContact.getChildAt(k);
                    if (child.getTag() != null && child.getTag().equals(entry.getValue().getTag())) {
                        entry.setValue((ContentRelativeLayout) child);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 215) {
            if (resultCode == RESULT_OK) {
                // Clears the assigned ids first, so viewers not chosen again, including the
                // default self, are dropped.
                customerParam.setAssignUserIds(new HashSet<Integer>());
                selectUserid = (List<Long>) data.getExtras().get("extra.param.obj.key");
                for (Long id : selectUserid) {
                    customerParam.addAssignId(id.intValue());
                }
                member = (HashMap<Long,String>) data.getExtras().get("extra.param.obj1.key");
                customerViewUser.setRightTextViewText(StringUtils.getSelectUserFormations(member));
            }

        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // The row above currentView is the address row when currentView is the location row.
            // If currentView is not in customerContent, indexOfChild gives -1 and getChildAt(-2)
            // returns null.
            final ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) customerContent.getChildAt(customerContent.indexOfChild(currentView) - 1);
            if (contentRelativeLayout == null)
                return;
            // If the address is already filled, the user confirms before it is overwritten.
            // Otherwise the located address and coordinates are applied at once.
            if (StringUtils.isNotBlank(contentRelativeLayout.getText())) {
                PromptManager.showMessageWithBtnDialog(this, "", "是否将定位地址作为客户地址", new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                        contentRelativeLayout.setRightTextViewText(data.getStringExtra("address"));
                        mLatitude = data.getDoubleExtra("lat", 0);
                        mLongitude = data.getDoubleExtra("lng", 0);
                        customerParam.setAddress(data.getStringExtra("address"));
                    }

                    @Override
                    public void onNegativeInvoke() {

                    }
                });
            } else {
                currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                contentRelativeLayout.setRightTextViewText(data.getStringExtra("address"));
                mLatitude = data.getDoubleExtra("lat", 0);
                mLongitude = data.getDoubleExtra("lng", 0);
                customerParam.setAddress(data.getStringExtra("address"));
            }
        } else if (resultCode == RESULT_OK && data != null) {
            // Any other RESULT_OK answer with data is read as the manager picker result. Only the
            // first id is used, and the null check skips results without these extras.
            List<Long> managerID = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
            HashMap<Long, String> memberMap = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
            if (managerID != null && memberMap != null) {
                customerManager.setRightTextViewText(memberMap.get(managerID.get(0)));
                customerParam.setManagerId(Integer.parseInt(String.valueOf(managerID.get(0))));
            }
        } else if (resultCode == 1031 || resultCode == 10001) {
            // The edited text goes into the row that opened the edit screen.
            currentView.setRightTextViewText(data.getStringExtra("extra.param.obj.key"));
            if ("address".equals(currentView.getTag())) {
                customerParam.setAddress(data.getStringExtra("address"));
                // A typed address has no coordinates, so the earlier located ones are cleared.
                mLatitude = 0;
                mLongitude = 0;
            }
        } else if (resultCode == 1001) {
            // currentView is the block's from-contacts row, at block start plus countSize. The
            // name goes into the block's first row and the mobile into its second. Example:
            // countSize 4, row 10, so rows 6 and 7 are filled.
            ViewGroup viewGroup = (ViewGroup) currentView.getParent();
            int nameIndex = viewGroup.indexOfChild(currentView);
            if (nameIndex<countSize)
                return;
            ((ContentRelativeLayout) viewGroup.getChildAt(nameIndex - countSize)).setRightTextViewText(data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_NAME));
            ((ContentRelativeLayout) viewGroup.getChildAt(nameIndex - countSize+1)).setRightTextViewText(data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_MOBILE));
        }
        // Every result is also passed to the attachment view, whichever branch handled it.
        mLoadFileAndImageView.onActivityResult(requestCode,resultCode,data);
    }

/**
 * 加载到最下面
 * */
    int tempi =0;
    /**
     * Appends a contact block: the template rows, a from-contacts row, a remove row for every
     * block but the first, and a "more" row. The index math in confirm and delete depends on this
     * exact order.
     */
    private void createMoreLinkMan(){
        // The previous "more" row is only hidden. It remains a child and is counted in every index
        // calculation.
        if (customerMoreLinkMan != null)
            customerMoreLinkMan.setVisibility(View.GONE);
        tempi++;
        createContact(baseAllCustomerDef);
        customerFromContacts  = ViewUtils.createContentRelativeLayout(customerContact, "从通讯录选择", "", true);
        customerFromContacts.setId(R.id.customerFromContacts_crl);
        customerFromContacts.setOnClickListener(this);
        if (ifFirst == false) {
            customerDeleteLinkMan = ViewUtils.createContentRelativeLayout(customerContact, "移除联系人", "", true);
            customerDeleteLinkMan.setId(R.id.customerDelete_crl);
            customerDeleteLinkMan.setOnClickListener(this);
        }
        ifFirst = false;
        customerMoreLinkMan = ViewUtils.createContentRelativeLayout(customerContact, "更多联系人", "", true);
        customerMoreLinkMan.setId(R.id.customerMoreLinkMan_crl);
        customerMoreLinkMan.setOnClickListener(this);
        // Posted so the scroll runs after the new rows are laid out; scrolling at once would stop
        // short of them.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }


    /**
     * 封装编辑界面的选项内容
     */
    public void setParamCustomer(String text) {
        // Blank text and the literal "null" are both sent as an empty string.
        if (!StringUtils.isNotBlank(text) || "null".equals(text))
            text = "";
        String tag = (String) currentView.getTag();
        if (StringUtils.isNotBlank(tag)) {
            if (tag.equals("customer_name")) {
                customerParam.setName(text);
            } else if (tag.equals("customer_type_name")) {
                customerParam.setType(text);
            } else if (tag.equals("property_name")) {
                customerParam.setProperty(text);
            } else if (tag.equals("province")) {
                customerParam.setProvince(text);
            } else if (tag.equals("city")) {
                customerParam.setCity(text);
            } else if (tag.equals("fax")) {
                customerParam.setFax(text);
            } else if (tag.equals("note")) {
                customerParam.setDesc(text);
            } else if (tag.equals("address")) {
                customerParam.setAddress(text);
            } else {

                // Keys without a dedicated setter go into customerjson, and the whole object is
                // re-sent as the field string each time.
                try {
                        customerjson.put(tag,text);
                    } catch (JSONException e) {
                    }

                customerParam.setField(customerjson.toString());
            }
        } else if (StringUtils.isNotBlank(tag) && tag.startsWith("contact")) {
                String contactTag = tag.substring(6);
        }
    }


/**
 * 解析contact
 * */

    public void setParamContact(View current, String text, JSONObject jsonObject){
        // Rows without a tag are skipped. Other rows store their text under their template key.
        if (StringUtils.isNotBlank((String) current.getTag())) {
            try {
                jsonObject.put((String) current.getTag(),text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            customerParam.setLinkMans(jsonObject.toString());
        }
    }

    /**
     * Fills a row from a model by reflection. It strips the first six characters of each declared
     * field name and lowercases the rest; on a match with the key it calls the getter named "get"
     * plus the capitalised rest. Example: a rest of "fax" calls getFax.
     */
    public void mappingDataToWidget(Object object, String key, ContentRelativeLayout contentRelativeLayout){
        Field[] fields=object.getClass().getDeclaredFields();
        try {
            for (Field field:fields){
                field.setAccessible(true);
                // Each declared field name needs at least six characters; a shorter one makes
                // substring throw, and that exception is not caught here.
                String fieldName=field.getName().substring(6).toLowerCase();
                if (fieldName.equals(key)){
                    fieldName=fieldName.substring(0,1).toUpperCase()+fieldName.substring(1);
                    Method m=object.getClass().getMethod("get"+fieldName);
                    // The matched getter must return a String, or the cast throws
                    // ClassCastException, which is not caught here.
                    String value=(String) m.invoke(object);
                    contentRelativeLayout.setRightTextViewText(value);
                    break;
                }else if (fieldName.equals("fields")){
                    Method fieldM = object.getClass().getMethod("getFields");
                    RealmList<CustomerFieldModel> fieldModels = (RealmList<CustomerFieldModel>) fieldM.invoke(object);
                    if (CollectionUtils.isNotEmpty(fieldModels)) {
                        for ( CustomerFieldModel customerFieldModel:fieldModels){
                            if (customerFieldModel.getKey().equals(key)){
                                contentRelativeLayout.setRightTextViewText(customerFieldModel.getValue());
                                return;
                            }
                        }
                    }
                }


            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     *编辑界面用到的参数
     * */
    Map<Long, String> member = new HashMap<Long, String>();
    /**
     * Viewer ids and the id-to-name map, sent to the viewer picker as the current choice and
     * replaced by its result.
     */
    List<Long> selectUserid = new ArrayList<Long>();
}
