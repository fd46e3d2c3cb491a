/*
 * Builds a form for creating or editing a customer and its contacts, then submits it through
 * CreateCustomerEngine. initData loads a customer template from BaseAllEngine. It adds one row per
 * customer field to customerContent and one group of rows per contact to customerContact, with
 * address-book, remove and "more" rows after each group. In edit mode (non-zero postId) rows are
 * prefilled by reflection from the stored CustomerModel. Rows open wheel pickers, a text editor, a
 * location picker or user pickers, and onActivityResult writes the returned values into the row
 * held in currentView and into CustomerParam. The confirm button reads contact rows at fixed child
 * offsets, so countSize, tempi and the button rows created by createMoreLinkMan must stay in step.
 */
package com.jw.iworker.module.myProject.ui;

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
import com.jw.iworker.module.myCustomer.ui.AddressBookActivity;
import com.jw.iworker.module.ppc.bean.CustomBaseField;
import com.jw.iworker.module.ppc.dao.CustomerParam;
import com.jw.iworker.module.ppc.dao.LinkManHelper;
import com.jw.iworker.module.myProject.engine.CreateCustomerEngine;
import com.jw.iworker.module.publicModule.ui.EditFromationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;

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

public class CreateCustomerActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout llContent;
    ScrollView mScrollView;
    LinearLayout customerContent, customerContact;
    ContentRelativeLayout customerManager, customerViewUser, customerFromContacts, customerMoreLinkMan,
            customerDeleteLinkMan;
    CreateCustomerEngine engine;
    //请求新建客户和客户编辑的标识
    private long postId = 0;
    /**
     * 新建客户相关参数保存实体（dao层封装类）
     */
    CustomerParam customerParam;
    /**
     * 客户字段信息保存类
     */
    private HashMap<Integer, List<CustomBaseField>> mCustomerBaseFields = new HashMap<>();
    WheelViewHelper wheelViewHelper;
    /**
     * Row whose editor or picker screen is open; onActivityResult writes results into it, so every
     * handler that starts another screen sets it first.
     */
    ContentRelativeLayout currentView;// 当前点击的view
    /**
     * Set to the template's contact field count each time a group is built; it stays 0 while no
     * group exists, which makes the submit loop build no contact objects.
     */
    int countSize;// 一个联系人里包含的控件数
    int childCount;// 所有联系人控件个数
    /**
     * Province last picked on the wheel; the city row opens only once it is set and looks up its
     * city list by this name.
     */
    private String provice;
    /**
     * 如果第一次添加联系人不显示移除联系方式按钮
     */
    private boolean ifFirst = true;
    /**
     * Template loaded in initData; when it is null no field rows are built, and submit stops right
     * after copying customer rows.
     */
    BaseAllCustomerDef baseAllCustomerDef;
    /**
     * Coordinates from the location picker, copied into CustomerParam on submit; a hand-typed
     * address resets both to 0.
     */
    private double mLatitude = 0.00;
    private double mLongitude = 0.00;
    /**
     * Collects values for template keys that have no dedicated CustomerParam setter; it lives as
     * long as the activity, so keys from an earlier submit remain in it.
     */
    private JSONObject customerjson = new JSONObject();
    private JSONObject contactjson = new JSONObject();
    private JSONArray jsonArray;
    /**
     * Stored customer in edit mode, null when creating; createCustomer and createContact prefill
     * rows only when it is set.
     */
    private CustomerModel customerModel;
    /**
     * Replaced on every showWheelView call; the selection callbacks read the chosen item from it,
     * so they rely on it still being the helper that opened the dialog.
     */
    WheelViewHelper mWheelViewHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_customer;
    }

    @Override
    protected void initView() {
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        llContent = (LinearLayout) findViewById(R.id.content_ll);
        customerContent = (LinearLayout) findViewById(R.id.customerContent_ll);
        customerContact = (LinearLayout) findViewById(R.id.customerContacts_ll);
        customerManager = (ContentRelativeLayout) findViewById(R.id.customerManager_crl);
        customerViewUser = (ContentRelativeLayout) findViewById(R.id.customerViewUser_crl);
        // Defaults to 0 when the extra is absent, which selects create mode in initData.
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
        // 添加顶部actionbar
        setLeftDefault();
        // Confirm handler: checks required rows, copies every row's text into CustomerParam and
        // submits only if validate passes, otherwise shows its error message.
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key;
                ContentRelativeLayout contentRelativeLayout;
                // Required rows are keyed by display name; the first empty one stops the submit
                // with a toast built from that name.
                for (Iterator iterator = needToFillContent.keySet().iterator(); iterator.hasNext(); ) {
                    key = (String) iterator.next();
                    contentRelativeLayout = needToFillContent.get(key);
                    if (StringUtils.isBlank(contentRelativeLayout.getText())) {
                        ToastUtils.showShort(key.concat("不能为空"));
                        return;
                    }
                }
                customerParam.setPostId(postId);
                customerParam.setLatitude(mLatitude);
                customerParam.setLongitude(mLongitude);
                // Each row is routed to a CustomerParam setter by its tag; rows without a tag are
                // skipped by setParamCustomer.
                for (int i = 0; i < customerContent.getChildCount(); i++) {
                    ContentRelativeLayout customer = (ContentRelativeLayout) customerContent.getChildAt(i);
                    setParamCustomer(customer, customer.getText());
                }
                if (baseAllCustomerDef == null) {
                    return;
                }
                baseAllCustomerDef.getContact().size();
                childCount = customerContact.getChildCount();
                jsonArray = new JSONArray();
                // Contact rows share customerContact with button rows: the first group adds
                // countSize fields plus two buttons, and each later group adds countSize fields
                // plus three buttons. Hidden "more" rows still count as children. With countSize 4
                // and two groups (tempi 2), there are 6 + 7 = 13 children, so the loop runs (13 -
                // 5) / 4 = 2 times.
                int cycle = countSize == 0 ? 0 : (childCount - (3 * tempi - 1)) / countSize;
                for (int i = 0; i < cycle; i++) {
                    JSONObject contactJson = new JSONObject();
                    int temp = 0;
                    // Group 0 is the main contact; every later group is marked with is_main 0.
                    if (i == 0) {
                        temp = i * countSize;
                        try {
                            contactJson.put("is_main", "1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            contactJson.put("is_main", "0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Start index of group i: group 0 takes countSize fields plus two buttons,
                        // each later group countSize plus three, so with countSize 4 group 1
                        // starts at 4+0+2 = 6 and group 2 at 8+3+2 = 13.
                        temp = i * countSize + (i - 1) * 3 + 2;
                    }
                    // Only field rows are read; the button rows between groups are stepped over by
                    // the start offset.
                    for (int j = 0; j < countSize; j++) {
                        Logger.v("自控间序号：%d", temp + j);
                        final ContentRelativeLayout childAt = (ContentRelativeLayout) customerContact.getChildAt(temp + j);
                        setParamContact(childAt, childAt.getText(), contactJson);
                    }
                    jsonArray.put(contactJson);
                }
                // Replaces the single-contact JSON that setParamContact stored during the loop
                // with the whole array.
                customerParam.setLinkMans(jsonArray.toString());
                Logger.v("请求参数：%s", customerParam.toString());
                if (customerParam.validate()) {
                    engine.updateCustomer(customerParam);
                } else {
                    ToastUtils.showShort(customerParam.getErrorMsg());
                }
            }
        });
        BaseAllEngine baseAllEngine = new BaseAllEngine(this);
        // The template decides which rows exist; if it fails only the manager and visible-user
        // rows are usable.
        baseAllCustomerDef = baseAllEngine.getBaseAllCustomerDef();
        if (baseAllCustomerDef == null) {
            ToastUtils.showShort("获取模板数据失败");
        } else {
            if (postId != 0) {
                setText(R.string.is_edit_customer);
                DbHandler<CustomerModel> customerModelDbHandler = new DbHandler<>(CustomerModel.class);
                customerModel = customerModelDbHandler.findById(postId);
                // Contact groups are built before the customer rows, one per stored contact; a
                // customer with no stored contacts gets no contact group here.
                createBindDataContact(baseAllCustomerDef);
                customerManager.setRightTextViewText(customerModel.getManager().getName());
                customerParam.setManagerId(IntegerUtils.parse(customerModel.getManager().getId()));
                StringBuffer stringBuffer = new StringBuffer();
                // Stored visible users also go into member and selectUserid so the user picker
                // opens with them already selected.
                if (CollectionUtils.isNotEmpty(customerModel.getView_users())) {
                    for (UserModel userModel : customerModel.getView_users()) {
                        customerParam.addAssignId(IntegerUtils.parse(userModel.getId()));
                        stringBuffer.append(userModel.getName()).append(",");
                        member.put(userModel.getId(), userModel.getName());
                        selectUserid.add(userModel.getId());
                    }
                }
                // Names are joined with a trailing comma, e.g. users A and B show as "A,B,".
                customerViewUser.setRightTextViewText(stringBuffer.toString());
                customerModelDbHandler.close();
            } else {
                // In create mode the current user becomes the manager and the only visible user,
                // and one empty contact group is built.
                setText(R.string.is_create_customer);
                String mySelfName = PreferencesUtils.getUserName(IworkerApplication.getContext());
                int myselfId = IntegerUtils.parse(PreferencesUtils.getUserID(IworkerApplication.getContext()));
                customerManager.setRightTextViewText(mySelfName);
                customerParam.setManagerId(myselfId);
                customerParam.addAssignId(myselfId);
                customerViewUser.setRightTextViewText(mySelfName);
                createMoreLinkMan();
            }
            // Customer rows are registered after contact rows, so a customer field with the same
            // display name as a contact field replaces it in needToFillContent.
            createCustomer(baseAllCustomerDef);
        }

    }

    /**
     * @param customer 当前的控件
     * @param text     当前控件中的数据
     */
    private void setParamCustomer(final ContentRelativeLayout customer, final String text) {
        // Stores the row so the one-argument overload can read its tag.
        currentView = customer;
        setParamCustomer(text);
    }

    /**
     * Adds one row per template customer field to customerContent, tags it with the field key,
     * registers required rows, prefills it in edit mode and sets how a tap edits it.
     */
    private void createCustomer(BaseAllCustomerDef baseAllCustomerDef) {
        final List<BaseAllCustomerModel> customers = baseAllCustomerDef.getCustomer();
        for (final BaseAllCustomerModel customer : customers) {
            final ContentRelativeLayout current = ViewUtils.createContentRelativeLayoutWithRequire(customerContent, customer.getName(), "", "1".equals(customer.getIs_required()));
            // An address field gets an extra location row created right after it; the request 200
            // result looks for the address row one position before the tapped location row.
            if ("address".equals(customer.getKey())) {
                final ContentRelativeLayout locationView = ViewUtils.createContentRelativeLayoutWithRequire(customerContent, "定位", "", "1".equals(customer.getIs_required()));
                locationView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_nor);
                locationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentView = locationView;
                        engine.jumpToOtherActivity(CustomerLocationActivity.class, true);
                    }
                });
            }
            current.setTag(customer.getKey());
            if ("1".equals(customer.getIs_required())) {
                needToFillContent.put(customer.getName(), current);
            }
            if (customerModel != null) {
                mappingDataToWidget(customerModel, customer.getKey(), current);
            }
            current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Template options are a comma-separated list shown on a wheel; the pick is
                    // written straight to this row, without going through currentView.
                    if (StringUtils.isNotBlank(customer.getOptions())) {
                        showWheelView(customer.getOptions(), getCallback(current));
                    } else {
                        currentView = current;
                        if ("province".equals(customer.getKey())) {
                            showWheelView("北京市,上海市,天津市,重庆市,河北省,山西省,辽宁省,吉林省,河南省,江苏省," +
                                            "浙江省,安徽省,福建省,江西省,山东省,湖北省,湖南省,广东省,海南省,四川省,贵州省,云南省," +
                                            "陕西省,甘肃省,青海省,黑龙江省,内蒙古自治区,广西壮族自治区,西藏自治区,宁夏回族自治区," +
                                            "新疆维吾尔自治区,台湾省,香港特别行政区,澳门特别行政区",
                                    new WheelViewHelper.SelectCallBack() {
                                        @Override
                                        public void callback(String mTimeStr, int selectIndex) {
                                            String name = (mWheelViewHelper.getSingleSelectData().get(selectIndex)).getName();
                                            current.setRightTextViewText(name);
                                            provice = name;
                                        }

                                        @Override
                                        public void dismissCallBack() {

                                        }
                                    });
                        } else if ("city".equals(customer.getKey())) {
                            // Without a chosen province the city row does nothing.
                            if (StringUtils.isNotBlank(provice)) {
                                showWheelView(LinkManHelper.PROVINCE_CITYS.get(provice), getCallback(current));
                            }
                        } else {
                            // Other fields open the text editor; the returned text is written back
                            // through currentView.
                            engine.jumpToOtherActivity(EditFromationActivity.class, current.getLeftText(),
                                    current.getText());
                        }
                    }
                }
            });
            current.setTag(customer.getKey());
        }
    }

    /**
     * Shared wheel callback that writes the picked item's name into the given row.
     */
    private WheelViewHelper.SelectCallBack getCallback(final ContentRelativeLayout current) {
        return new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String mTimeStr, int selectIndex) {
                String name = (mWheelViewHelper.getSingleSelectData().get(selectIndex)).getName();
                current.setRightTextViewText(name);
            }

            @Override
            public void dismissCallBack() {

            }
        };
    }

    /**
     * Builds one contact group per stored contact; the groups are prefilled in order because
     * createContact advances i on each call.
     */
    public void createBindDataContact(BaseAllCustomerDef baseAllCustomerDef) {
        if (customerModel != null) {
            for (MyCustomerContactsModel contacts : customerModel.getContacts()) {
                createMoreLinkMan();
            }
        }
    }

    /**
     * tempi counts contact groups on screen and is decreased when a group is removed. The submit
     * arithmetic uses it as the number of groups.
     */
    int tempi = 0;

    /**
     * Adds one group of contact field rows to customerContact. Field i is the group number: the
     * group prefills from the i-th stored contact, then i is increased, so the third call reads
     * contact 2.
     */
    private void createContact(BaseAllCustomerDef baseAllCustomerDef) {
        List<BaseAllContactModel> contact = baseAllCustomerDef.getContact();
        countSize = contact.size();
        for (final BaseAllContactModel contactSingle : contact) {
            final ContentRelativeLayout current = ViewUtils.createContentRelativeLayoutWithRequire(customerContact, contactSingle.getName(), "", "1".equals(contactSingle.getIs_required()));
            current.setTag(contactSingle.getKey());
            if ("1".equals(contactSingle.getIs_required())) {
                needToFillContent.put(contactSingle.getName(), current);
            }
            // The size check leaves groups added beyond the stored contacts empty.
            if (customerModel != null && customerModel.getContacts().size() > i) {
                mappingDataToWidget(customerModel.getContacts().get(i), contactSingle.getKey(), current);
            }
            current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotBlank(contactSingle.getOptions())) {
                        showWheelView(contactSingle.getOptions(), new WheelViewHelper.SelectCallBack() {
                            @Override
                            public void callback(String mTimeStr, int selectIndex) {
                                current.setRightTextViewText((mWheelViewHelper.getSingleSelectData().get(selectIndex)).getName());
                            }

                            @Override
                            public void dismissCallBack() {

                            }
                        });
                    } else {
                        // Phone rows use a separate engine call with an extra argument; every
                        // other row opens the plain text editor.
                        if ("phone".equals(current.getTag())) {
                            currentView = current;
                            engine.jumpToOtherActivity(current.getLeftText(), current.getText(), 2);
                        } else {
                            currentView = current;
                            engine.jumpToOtherActivity(EditFromationActivity.class, current.getLeftText(),
                                    current.getText());
                        }
                    }
                }
            });
        }
        i++;
    }

    /**
     * Builds a new wheel dialog from a comma-separated list. StringTokenizer drops empty tokens,
     * so "A,,B" shows two items, and the callback index refers to this token list.
     */
    private void showWheelView(String showValue, WheelViewHelper.SelectCallBack callback) {
        mWheelViewHelper = new WheelViewHelper(this, llContent);
        StringTokenizer st = new StringTokenizer(showValue, ",");
        List<SingleSelectInfo> mSourceSelectData = new ArrayList<>();
        while (st.hasMoreElements()) {
            SingleSelectInfo singleSelectInfo = new SingleSelectInfo();
            singleSelectInfo.setName(st.nextToken());
            mSourceSelectData.add(singleSelectInfo);
        }
        mWheelViewHelper.setSingleSelectStrings(mSourceSelectData);
        mWheelViewHelper.setTime("", 1, 2);
        mWheelViewHelper.setCallBack(callback);
        mWheelViewHelper.showSelectDialog();
    }

    /**
     * Handles the manager, visible-user and per-group button rows; the button ids are set in
     * createMoreLinkMan, and each branch relies on currentView being the tapped row.
     */
    @Override
    public void onClick(View v) {
        currentView = (ContentRelativeLayout) v;
        switch (v.getId()) {
            case R.id.customerManager_crl:
                Intent intent = new Intent(this, SelectDGOUserActivity.class);
                intent.putExtra("select_holder_layout", 0);
                intent.putExtra("single_user", true);
                // The result arrives in the generic RESULT_OK branch of onActivityResult.
                startActivityForResult(intent, 161);
                break;
            case R.id.customerViewUser_crl:
                Intent intent1 = new Intent(this, SelectDGOUserActivity.class);
                intent1.putExtra("select_holder_layout", 4);
                intent1.putExtra("has_select_id", (Serializable) selectUserid);
                intent1.putExtra("has_select_name", (Serializable) member);
                startActivityForResult(intent1, 215);
                break;
            // The chosen contact comes back with result code 1001 and is written into this group's
            // first two rows.
            case R.id.customerFromContacts_crl:
                engine.jumpToOtherActivity(AddressBookActivity.class, 1);
                break;
            case R.id.customerDelete_crl:
                // The remove row sits at group start + countSize + 1, so removing countSize + 3
                // views from index - (countSize + 1) drops the group's fields and its three
                // buttons; with countSize 4 and the row at 11, views 6 to 12 go.
                ViewGroup parent = (ViewGroup) currentView.getParent();
                int index = parent.indexOfChild(currentView);
                Logger.v("index:%d", index);
                parent.removeViews(index - (countSize + 1), countSize + 3);
                // Keeps the group count used by the submit arithmetic equal to the groups on
                // screen.
                tempi--;
                rebindRequiredContacts();
                // The last child is always the newest remaining group's "more" row. Showing it
                // keeps exactly one add button on screen.
                customerMoreLinkMan = (ContentRelativeLayout) parent.getChildAt(parent.getChildCount() - 1);
                customerMoreLinkMan.setVisibility(View.VISIBLE);
                break;
            case R.id.customerMoreLinkMan_crl:
                createMoreLinkMan();
                break;
        }
    }

    /**
     * Each new group overwrites a required contact's entry with its own row, so removing that
     * group leaves the entry pointing at a detached view. The entry is moved to the last remaining
     * row with the same tag, and it keeps the detached view if no such row remains.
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

    /**
     * Display name to row for required fields; a later row with the same name replaces an earlier
     * one, so only one row per name is checked on submit.
     */
    Map<String, ContentRelativeLayout> needToFillContent = new HashMap<>();
    /**
     * Selected visible users, id to name; passed to the user picker and replaced by what it
     * returns.
     */
    Map<Long, String> member = new HashMap<>();

    List<Long> selectUserid = new ArrayList<>();
    ArrayList<Integer> integerArrayListExtra;

    /**
     * Dispatches on request code first (215, 200) and then on result code, so the later branches
     * are reached only for other requests or non-OK results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 215) {//选择可见人回调
            if (resultCode == RESULT_OK) {
                // The picker returns the full selection, so earlier assign ids are cleared and
                // only the returned ids are added; the manager is not added back here.
                customerParam.setAssignUserIds(new HashSet<Integer>());
                selectUserid = (List<Long>) data.getExtras().get("extra.param.obj.key");
                for (Long aLong : selectUserid) {
                    customerParam.addAssignId(aLong.intValue());
                }
                member = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                customerViewUser.setRightTextViewText(StringUtils.getSelectUserFormations(member));
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // currentView is the tapped location row, so the row before it is the address row it
            // was created after.
            final ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) customerContent.getChildAt(customerContent.indexOfChild(currentView) - 1);
            if (contentRelativeLayout == null) {
                return;
            }
            // An address that is already filled in is replaced only after the user confirms the
            // dialog.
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
        } else if (resultCode == RESULT_OK) {//选择负责人回调
            List<Long> singledInfo = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
            HashMap<Long, String> memberMap = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
            customerManager.setRightTextViewText(memberMap.get(singledInfo.get(0)));
            customerParam.setManagerId(Integer.parseInt(String.valueOf(singledInfo.get(0))));
        } else if (resultCode == 10001) {
            currentView.setRightTextViewText(data.getStringExtra("extra.param.obj.key"));
            // A hand-typed address drops coordinates taken from the map picker.
            if ("address".equals(currentView.getTag())) {
                customerParam.setAddress(data.getStringExtra("address"));
                mLatitude = 0.00;
                mLongitude = 0.00;
            }
        } else if (resultCode == 1001) {// 某个联系人信息赋值
            // currentView is a group's address-book row at group start + countSize, so index -
            // countSize and the next index are the group's first two fields; with countSize 4 and
            // the row at 10, rows 6 and 7 get the name and mobile.
            ViewGroup parent = (ViewGroup) currentView.getParent();
            int index = parent.indexOfChild(currentView);
            // An index below countSize cannot be a group's address-book row, so nothing is
            // written.
            if (index < countSize) {
                return;
            }
            ((ContentRelativeLayout) parent.getChildAt(index - countSize))
                    .setRightTextViewText(data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_NAME));
            ((ContentRelativeLayout) parent.getChildAt(index - countSize + 1))
                    .setRightTextViewText(data.getStringExtra(AddressBookActivity.SCHEDULE_CUSTOMER_MOBILE));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Index of the stored contact that the next createContact call prefills from.
     */
    int i = 0;

    /**
     * Appends a contact group. It hides the previous "more" row so only the newest group shows
     * one, then builds the field rows, the address-book row, a remove row for every group after
     * the first, and a new "more" row. Submit, remove and the address-book result all assume this
     * order.
     */
    private void createMoreLinkMan() {
        if (customerMoreLinkMan != null) {
            customerMoreLinkMan.setVisibility(View.GONE);
        }
        tempi++;
        createContact(baseAllCustomerDef);
        customerFromContacts = ViewUtils.createContentRelativeLayout(customerContact, "从通讯录选择", "", true);
        customerFromContacts.setId(R.id.customerFromContacts_crl);
        customerFromContacts.setOnClickListener(this);
        if (!ifFirst) {
            customerDeleteLinkMan = ViewUtils.createContentRelativeLayout(customerContact, "移除联系人", "", true);
            customerDeleteLinkMan.setId(R.id.customerDelete_crl);
            customerDeleteLinkMan.setOnClickListener(this);
        }
        ifFirst = false;
        customerMoreLinkMan = ViewUtils.createContentRelativeLayout(customerContact, "更多联系人", "", true);
        customerMoreLinkMan.setId(R.id.customerMoreLinkMan_crl);
        customerMoreLinkMan.setOnClickListener(this);
        // Posted so the scroll runs after the current handling, once the new rows are in the
        // layout.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * 向客户请求体中设值
     */
    public void setParamCustomer(String value) {

        // The literal text "null" is stored as an empty value.
        if ("null".equals(value)) {
            value = "";
        }

        // The row's tag is the template key; known keys go to dedicated setters and every other
        // key goes into customerjson.
        String key = (String) currentView.getTag();
        if (StringUtils.isNotBlank(key)) {
            Logger.v("此时的值是：%s", key);
            if (key.equals("customer_name")) {
                customerParam.setName(value);
            } else if (key.equals("customer_type_name")) {
                customerParam.setType(value);
            } else if (key.equals("property_name")) {
                customerParam.setProperty(value);
            } else if (key.equals("province")) {
                customerParam.setProvince(value);
            } else if (key.equals("city")) {
                customerParam.setCity(value);
            } else if (key.equals("fax")) {
                customerParam.setFax(value);
            } else if (key.equals("note")) {
                customerParam.setDesc(value);
            } else if (key.equals("address")) {
                customerParam.setAddress(value);
            } else {
                try {
                    // The whole object is serialized again into the field value after each added
                    // key.
                    customerjson.put(key, value);
                } catch (JSONException e) {
                    Logger.e("新建客户有问题：%s", e.getMessage());
                }
                customerParam.setField(customerjson.toString());
            }

        } else if (StringUtils.isNotBlank(key)) {
            if (key.startsWith("contact")) {
                key = key.substring(6);
                Logger.v("此时的值是：%s", key);
            }
        }
    }

    /**
     * 把每个联系人的信息装进json里，存到一个数组里面，这个数组传递到服务器
     *
     * @param view        点击的view
     * @param value       什么家庭住址，手机，联系人姓名
     * @param contactJson 最终把数据存在此json中
     */
    public void setParamContact(View view, String value, JSONObject contactJson) {
        // Rows without a tag are skipped; the value is stored under the tag in this group's JSON
        // object.
        if (StringUtils.isNotBlank((String) view.getTag())) {
            try {
                contactJson.put((String) view.getTag(), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            customerParam.setLinkMans(contactJson.toString());
        }
    }

    /**
     * Finds the value for tag by reflection. Each declared field name loses its first six
     * characters and is lowercased; on a match the getter "get" plus the capitalized remainder is
     * called and its String shown, e.g. remainder "phone" calls getPhone(). A remainder of
     * "fields" instead searches getFields for an entry whose key equals tag. Reflection errors are
     * printed and leave the row unchanged.
     */
    public void mappingDataToWidget(Object o, String tag, ContentRelativeLayout content) {
        Field[] fields = o.getClass().getDeclaredFields();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName().substring(6).toLowerCase();
                if (name.equals(tag)) {
                    String concat = name.substring(0, 1).toUpperCase().concat(name.substring(1));
                    Method method = o.getClass().getMethod("get".concat(concat));
                    String value = (String) method.invoke(o);
                    content.setRightTextViewText(value);
                    return;
                } else {
                    if (name.equals("fields")) {
                        Method method = o.getClass().getMethod("getFields");
                        RealmList<CustomerFieldModel> invoke = (RealmList<CustomerFieldModel>) method.invoke(o);
                        if (CollectionUtils.isNotEmpty(invoke)) {
                            for (CustomerFieldModel customerFieldModel : invoke) {
                                if (customerFieldModel.getKey().equals(tag)) {
                                    content.setRightTextViewText(customerFieldModel.getValue());
                                    return;
                                }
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
     * Contact version of the lookup; it passes model, tag and row straight to mappingDataToWidget.
     */
    public void bindContactsToWidget(boolean isMain, MyCustomerContactsModel model, String tag, ContentRelativeLayout
            content) {
        mappingDataToWidget(model, tag, content);

    }

}
