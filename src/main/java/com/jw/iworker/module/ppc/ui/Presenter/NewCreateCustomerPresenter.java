/*
 * Drives the customer create/edit screen. initData reads the customer id, header values,
 * attachments and section data from the launching intent. setHeaderView and setEntryVIew pass the
 * model's layout JSON to the view, and OnEntryClick opens a section editor whose result returns
 * through onActivityResult. getAuditTemplate decides whether a bill may be submitted without
 * audit. submitData validates, merges all of this shared state in prepareParam and sends a create
 * or an update.
 */
package com.jw.iworker.module.ppc.ui.Presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CustomerHelper;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.ppc.bean.MyCustomerField;
import com.jw.iworker.module.ppc.ui.IView.NewCreateCustomerView;
import com.jw.iworker.module.ppc.ui.Model.NewCreateCustomerModel;
import com.jw.iworker.module.ppc.ui.activity.CreateCustomerEntryActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewCreateCustomerPresenter extends BasePresenter<NewCreateCustomerView, NewCreateCustomerModel> {
    /**
     * Intent extra name for the bill status; the same string is used as its key in the submitted
     * parameters.
     */
    public static final String BILL_STATUS_2 = "bill_status";
    /**
     * Request codes for the section editors and the manager picker; onActivityResult matches them,
     * and the view-right picker returns under 215.
     */
    private static final int RQ_CODE_CUSTOMER_ADDRESS_AND_CONTACT = 98;
    private static final int RQ_CODE_CUSTOMER_BASE_INFO = 101;
    private static final int RQ_CODE_CUSTOMER_CONTACT = 100;
    private static final int RQ_CODE_CUSTOMER_FINANCE = 99;
    private static final int RQ_CODE_CUSTOMER_MANAGER = 102;
    /**
     * 0 means no manager chosen, and submitData refuses to send while it stays 0.
     */
    private long mManagerId = 0;
    private String mManagerName;
    /**
     * Users with view rights; submitData requires at least one, and prepareParam sends them as
     * assign_users.
     */
    private Set<Long> mAssignUserIds = new HashSet<>();
    /**
     * The same ids as a list, exposed through getSelectUserid.
     */
    private List<Long> selectUserid = new ArrayList<>();
    private Map<Long, String> viewRightMembers = new HashMap<>();
    /**
     * Field definitions per section key, filled by putEntryItemFields and handed to the section
     * editor.
     */
    private Map<String, List<MyCustomerField>> entryItemFieldsMap = new HashMap<>();
    /**
     * Read from the launching intent; sent as post_id only when positive.
     */
    private long postId = 0;
    /**
     * A positive value means edit mode: initData loads existing data and submitData updates
     * instead of creating.
     */
    private long customerId = 0;//客户ID
    /**
     * In edit mode this is replaced by the map from the intent.
     */
    private Map<String, Object> headerItemDataMap = new HashMap<>();//已经填写好的头部数据
    public static final String EDIT_CUSTOMER_ID = "edit_customer_id";
    public static final String EDIT_HEADER_ITME_DATA = "edit_header_item_data";
    public static final String EDIT_CUSTOMER_PICTURE = "edit_customer_picture";
    public static final String EDIT_CUSTOMER_FILE = "edit_customer_file";
    public static final String EDIT_BASIC_INFO_DATA = "edit_basic_info_data";
    public static final String EDIT_FINANCE_DATA = "edit_finance_data";
    public static final String EDIT_CONTACTS_DATA = "edit_contacts_data";
    /**
     * Keys whose yyyy-MM-dd string values changeDateTypeItemValue turns into seconds before
     * submit.
     */
    private List<String> dateTypeKey = new ArrayList<>();
    /**
     * Set true when the audit template has no workflow; a bill in the YDH status can be submitted
     * only then.
     */
    private boolean afterAudit = false;
    private String billStatus;

    public NewCreateCustomerPresenter(NewCreateCustomerView iView, NewCreateCustomerModel model) {
        super(iView, model);
    }
    /**
     * Edit-only extras are read only when customerId > 0, so a new customer starts with an empty
     * header map and null section data.
     */
    @Override
    public void initData() {
        Intent intent = getIView().getIntent();
        if (intent.hasExtra("extra.param.type.key")) {
            postId = intent.getLongExtra("extra.param.type.key", 0);
        }
        if (intent.hasExtra(EDIT_CUSTOMER_ID)) {
            customerId = intent.getLongExtra(EDIT_CUSTOMER_ID, 0);
        }
        if (customerId > 0) {//编辑
            if (intent.hasExtra(EDIT_HEADER_ITME_DATA)) {
                // The header map also carries manager_id (a Long), manager_name and view_user_ids
                // (a Set). These seed the manager and view-right state, so an edit can be
                // submitted without picking them again.
                headerItemDataMap = (Map) intent.getSerializableExtra(EDIT_HEADER_ITME_DATA);
                if (headerItemDataMap.containsKey("manager_id")) mManagerId = ((Long) headerItemDataMap.get("manager_id"));
                if (headerItemDataMap.containsKey("manager_name")) mManagerName = ((String) headerItemDataMap.get("manager_name"));
                if (headerItemDataMap.containsKey("view_user_ids")) {
                    mAssignUserIds = (Set)headerItemDataMap.get("view_user_ids");
                    selectUserid.addAll(mAssignUserIds);
                }
                // A missing picture or file extra gives the view an empty list instead.
                ArrayList<PostPicture> mPostPicture = new ArrayList<>();
                ArrayList<PostFile> mPostFile = new ArrayList<>();
                if (intent.hasExtra(EDIT_CUSTOMER_PICTURE)) mPostPicture = (ArrayList<PostPicture>) intent.getSerializableExtra(EDIT_CUSTOMER_PICTURE);
                if (intent.hasExtra(EDIT_CUSTOMER_FILE)) mPostFile = (ArrayList<PostFile>)intent.getSerializableExtra(EDIT_CUSTOMER_FILE);
                getIView().setFileAndImageView(mPostPicture,mPostFile);
            }
            if (intent.hasExtra(EDIT_BASIC_INFO_DATA)) {
                basicInfoData = (Map<String, Object>) intent.getSerializableExtra(EDIT_BASIC_INFO_DATA);
            }
            if (intent.hasExtra(EDIT_CONTACTS_DATA)) {
                contactData = intent.getStringExtra(EDIT_CONTACTS_DATA);
            }
            if (intent.hasExtra(EDIT_FINANCE_DATA)) {
                financeData = (Map)intent.getSerializableExtra(EDIT_FINANCE_DATA);
            }
        }
        if (intent.hasExtra(BILL_STATUS_2)) {
            billStatus = intent.getStringExtra(BILL_STATUS_2);
        }
    }



    /**
     * Returns null for any key when no header data was loaded, as for a new customer.
     */
    public Object getHeaderViewData(String key) {
        if (CollectionUtils.isEmpty(headerItemDataMap)) {
            return null;
        }
        return headerItemDataMap.get(key);
    }

    /**
     * Hands the section editor an empty value instead of null. basic_info, finance and unknown
     * keys get an empty map; contacts, kept as a JSON string, gets "[]".
     */
    public Object getEntryData(String object_key) {
        if ("basic_info".equals(object_key)) {
            return basicInfoData == null ? new HashMap<String, Object>() : basicInfoData;
        } else if ("contacts".equals(object_key)) {
            return StringUtils.isBlank(contactData) ? new JSONArray().toJSONString() : contactData;
        } else if ("finance".equals(object_key)) {
            return financeData == null ? new HashMap<String, Object>() : financeData;
        }
        return new HashMap<String, Object>();
    }
    /**
     * Header and entry layouts both come from the same cached definition; a null array is passed
     * through when none is stored.
     */
    public void setHeaderView() {
        JSONArray headerView = M.getHeaderOrEntryView("header");
        getIView().setHeaderView(headerView);
    }
    public void setEntryVIew() {
        JSONArray headerView = M.getHeaderOrEntryView("entry");
        getIView().setEntryView(headerView);
    }
    /**
     * company_id falls back to 0 when no company is stored in preferences.
     */
    public void getAuditTemplate() {
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",(long)PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        params.put("object_key", ErpCommonEnum.BillType.BASE_CUSTOMER.getObject_key());
        params.put("view_type", 21);
        M.getAuditTemplate(params, new HttpResponseListener<TemplateBean>() {
            @Override
            public void onSuccess(TemplateBean bean) {
                if (bean == null) return;
                String template = bean.getWorkflow_template();
                // A blank workflow means no audit step, which unlocks submitting a YDH bill.
                if (StringUtils.isBlank(template)) {
                    afterAudit = true;
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(template);
                if (jsonObject == null) return;
                JSONArray entries = null;
                // The view gets audit nodes only when the entrys array exists and is non-empty.
                if (jsonObject.containsKey("entrys")) {
                    entries = jsonObject.getJSONArray("entrys");
                }
                if (CollectionUtils.isEmpty(entries)) {
                    return;
                }
                getIView().setAuditNode(entries);
            }

            @Override
            public void onFailure(HttpResponseException exception) {

            }
        });

    }

    /**
     * Checks run in order and stop at the first failure with a toast: a YDH bill without
     * afterAudit, the view's required fields, a manager, then at least one view-right user.
     */
    public void submitData() {
        if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_YDH.getCode().equals(billStatus) && !afterAudit) {
            ToastUtils.showShort(getIView().getString(R.string.create_customer_not_after_audit));
            return;
        }
        if (!getIView().checkIsFill()) {
            return;
        }
        if (mManagerId == 0) {
            ToastUtils.showShort(getIView().getString(R.string.create_customer_manager) + getIView().getString(R.string.create_customer_toast_tip_third));
            return;
        }
        if (CollectionUtils.isEmpty(mAssignUserIds)) {
            ToastUtils.showShort(getIView().getString(R.string.create_customer_right_to_view) + getIView().getString(R.string.create_customer_toast_tip_third));
            return;
        }
        // Create when no customer id came in, update otherwise.
        final boolean create = getCustomerID() > 0 ? false : true;
        // The file list sent is empty; attachment data enters the parameters through getAttachment
        // in prepareParam.
        ArrayList<FileItem> mFileItems = new ArrayList<>();
        M.submitData((FragmentActivity) getIView(), create, prepareParam(), mFileItems, new HttpResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject dictionary) {
                if (getCustomerID() > 0) {
                    ToastUtils.showShort(R.string.is_edit_success);
                } else {
                    ToastUtils.showShort(R.string.is_create_success);
                }
                // The response is turned into a customer record and saved locally before the
                // screen closes. onFailure is empty, so a failed request leaves the screen open
                // with no message from this class.
                DbHandler.add(CustomerHelper.customerWithDictionary(dictionary));
                getIView().finish();
            }

            @Override
            public void onFailure(HttpResponseException exception) {

            }
        });
    }

    /**
     * The base entries go into param, and the view turns that into headerParam. Dates in the
     * section data are converted before the section maps are merged. Because basic info and
     * finance are merged last, their values overwrite header keys of the same name.
     */
    private Map<String, Object> prepareParam() {
        Map<String, Object> param = new HashMap<>();
        if (postId > 0) {
            param.put("post_id", postId);
        }
        param.putAll(getIView().getAttachment());
        if (customerId > 0) {
            param.put("customer_id",customerId);
        }
        param.put("manager", mManagerId);
        if (CollectionUtils.isNotEmpty(mAssignUserIds)) {
            List<Long> list = new ArrayList<>();
            list.addAll(mAssignUserIds);
            param.put("assign_users", StringUtils.getUserIds(list));
        }
        Map<String, Object> headerParam = getIView().getHeaderItemValue(param);
        // Must run before the merges below so they carry the converted values.
        changeDateTypeItemValue();//转化时间类型的值
        if (contactData != null) headerParam.put("contacts", contactData);
        if (basicInfoData != null) headerParam.putAll(basicInfoData);
        if (financeData != null) headerParam.putAll(financeData);
        JSONArray array = getIView().getSendAuditUser();//指定的审核人
        if (array != null) {
            headerParam.put("audit_user", array);
        }
        // Always present, and null when the intent had no bill status.
        headerParam.put(BILL_STATUS_2,billStatus);
        return headerParam;
    }



    /**
     * For each key, a value that is a non-blank string containing "-" is checked in basic info,
     * finance and every contact object. Such a value is parsed as yyyy-MM-dd and the result
     * divided by 1000: a parse result of 1,700,000,000,000 is stored as 1,700,000,000. Values
     * already numeric are skipped, so a repeat call does not convert twice.
     */
    private void changeDateTypeItemValue() {
        for (String key : dateTypeKey) {
            if (basicInfoData != null) {
                Object dateType = basicInfoData.get(key);
                if (dateType != null && dateType instanceof String) {
                    String str = ((String) dateType);
                    if (StringUtils.isNotBlank(str) && str.contains("-")) {
                        long mill =  DateUtils.format(str,"yyyy-MM-dd");
                        basicInfoData.put(key,mill / 1000);
                    }
                }
            }
            if (financeData != null) {
                Object dateType = financeData.get(key);
                if (dateType != null && dateType instanceof String) {
                    String str = ((String) dateType);
                    if (StringUtils.isNotBlank(str) && str.contains("-")) {
                        long mill =  DateUtils.format(str,"yyyy-MM-dd");
                        financeData.put(key,mill / 1000);
                    }
                }
            }
            if (StringUtils.isNotBlank(contactData)) {
                JSONArray jsonArray = JSON.parseArray(contactData);
                if (CollectionUtils.isEmpty(jsonArray)) {
                    // An empty contact array ends the whole method, so the keys after it are not
                    // processed.
                    return;
                }
                for (int i = 0;i < jsonArray.size();i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Object dateType = object.get(key);
                    if (dateType != null && dateType instanceof String) {
                        String str = ((String) dateType);
                        if (StringUtils.isNotBlank(str) && str.contains("-")) {
                            long mill = DateUtils.format(str,"yyyy-MM-dd");
                            object.put(key,mill / 1000);
                        }
                    }
                }
                // The contacts are re-serialized so the converted values stay in the stored
                // string.
                contactData = jsonArray.toJSONString();
            }
        }
    }

    //基本信息数据项
    private Map<String, Object> basicInfoData;
    //联系人数据项
    private String contactData;
    //地址信息
    private String contactAndAddressData;
    //财务信息数据项
    private Map<String, Object> financeData;


    /**
     * The clicked row carries its title and section key as view tags. The key chooses the field
     * list and request code, and saved section data is passed so the editor opens with it. A key
     * matching none of the four sections starts nothing.
     */
    public void OnEntryClick(FragmentActivity context, ContentRelativeLayout view) {
        String title = (String) view.getTag(R.id.entry_object_title);
        String titleKey = (String) view.getTag(R.id.entry_object_title_type);
        List<MyCustomerField> list =  entryItemFieldsMap.get(titleKey);
        Intent intent = new Intent(context,CreateCustomerEntryActivity.class);
        intent.putExtra("create_customer_entry_items",(Serializable) list);
        intent.putExtra("create_customer_entrt_title",title);
        intent.putExtra("create_customer_entry_title_type",titleKey);
        if (getIView().getString(R.string.create_customer_basic_info_title_type).equals(titleKey)) {
            if (basicInfoData != null) {
                intent.putExtra("create_customer_entry_data",(Serializable) basicInfoData);
            }
            context.startActivityForResult(intent, RQ_CODE_CUSTOMER_BASE_INFO);
        } else if (getIView().getString(R.string.create_customer_finance_title_type).equals(titleKey)) {
            if (financeData != null) {
                intent.putExtra("create_customer_entry_data", (Serializable) financeData);
            }
            context.startActivityForResult(intent, RQ_CODE_CUSTOMER_FINANCE);
        } else if (getIView().getString(R.string.create_customer_contact_title_type).equals(titleKey)) {
            if (contactData != null) {
                intent.putExtra("create_customer_entry_data", contactData);
            }
            context.startActivityForResult(intent,RQ_CODE_CUSTOMER_CONTACT);
        } else if (getIView().getString(R.string.create_customer_customer_address_title_type).equals(titleKey)) {
            if (contactAndAddressData != null) {
                intent.putExtra("create_customer_entry_data",contactAndAddressData);
            }
            context.startActivityForResult(intent,RQ_CODE_CUSTOMER_ADDRESS_AND_CONTACT);
        }
    }

    /**
     * Only RESULT_OK results are applied; a cancelled picker or editor leaves the stored data
     * unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // View-right pick: the returned id list replaces both selectUserid and the set, and
            // the returned id-to-name map replaces viewRightMembers.
            if (requestCode == 215) {
                mAssignUserIds.clear();
                selectUserid = (List<Long>) data.getExtras().get("extra.param.obj.key");
                for (Long id : selectUserid) {
                    mAssignUserIds.add(id);
                }
                viewRightMembers = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
            } else if (requestCode == RQ_CODE_CUSTOMER_MANAGER) {
                List<Object> result = (List<Object>) data.getSerializableExtra("extra.param.obj.key");
                if (result != null) {
                    // The first returned element is converted through its string form to an int
                    // and stored as the manager id.
                    mManagerId = Integer.parseInt(String.valueOf(result.get(0)));
                }
            } else if (requestCode == RQ_CODE_CUSTOMER_BASE_INFO) {
                // Every section editor returns under the same extra name; basic info and finance
                // come back as maps, contacts and address as strings.
                if (data.hasExtra("create_customer_entry_items_data")) {
                    basicInfoData = (Map<String, Object>) data.getSerializableExtra("create_customer_entry_items_data");
                }
            } else if (requestCode == RQ_CODE_CUSTOMER_FINANCE) {
                if (data.hasExtra("create_customer_entry_items_data")) {
                    financeData = (Map<String, Object>) data.getSerializableExtra("create_customer_entry_items_data");
                }
            } else if (requestCode == RQ_CODE_CUSTOMER_CONTACT) {
                if (data.hasExtra("create_customer_entry_items_data")) {
                    contactData = data.getStringExtra("create_customer_entry_items_data");
                }
            } else if (requestCode == RQ_CODE_CUSTOMER_ADDRESS_AND_CONTACT) {
                if (data.hasExtra("create_customer_entry_items_data")) {
                    contactAndAddressData = data.getStringExtra("create_customer_entry_items_data");
                }
            }
        }
    }

    public long getCustomerID() {
        return customerId;
    }

    public Map<Long, String> getViewRightMembers() {
        return viewRightMembers;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public List<Long> getSelectUserid() {
        return selectUserid;
    }

    /**
     * Called once per section; a repeated key replaces the earlier list.
     */
    public void putEntryItemFields(String titleInfoType, List<MyCustomerField> list) {
        entryItemFieldsMap.put(titleInfoType,list);
    }
}
