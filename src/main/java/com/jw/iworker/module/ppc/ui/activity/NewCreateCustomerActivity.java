/*
 * Builds the screen that creates a new customer or edits an existing one, shaping its rows from
 * the customer definition JSON held in the first locally stored MyBaseAll record. Header fields
 * become rows that open a dropdown wheel, a lookup list, a location picker or a generic editor.
 * Entry groups, other than customer_address, become rows that open CreateCustomerEntryActivity,
 * and their returned maps or JSON strings are kept in fields. Results come back through
 * onActivityResult by request code, while lookup picks and upload progress arrive over EventBus.
 * On submit, the checks run first; prepareParam then merges header values, entry data, attachments
 * and audit users into one map, which goes to createCustomer or to updateCustomer.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView;
import com.jw.iworker.commonModule.iWorkerTools.view.FormErpBatchViewActivity;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CustomerHelper;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.CustomAuditModelHelper;
import com.jw.iworker.module.erpGoodsOrder.model.CustomAuditModel;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.module.ppc.CreateCustomerOnClickUtils;
import com.jw.iworker.module.ppc.bean.MyCustomerField;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the click listener for the fixed manager and view-permission rows. Every
 * dynamically built row gets its own anonymous listener instead.
 */
public class NewCreateCustomerActivity extends BaseActivity implements View.OnClickListener {
    private ContentRelativeLayout customerManagerCR;
    private ContentRelativeLayout customerViewRightCR;

    private LinearLayout customerEntryLL;//入口 LinearLayout
    private LinearLayout customerHeaderLL;//头部
    private LinearLayout customerContentLL;//内容
    private LinearLayout customerBottomLL;//底部
    /**
     * Attachment widget, added to the bottom container in initView. Its file items, attachment
     * params and activity results all feed into submission.
     */
    private ToolsFileAndImageView loadFileAndImageView;

    /**
     * Zero means no manager is chosen, and submitData refuses to send while it stays zero. It is
     * set from the edit extras or from the first id the single-user picker returns.
     */
    private long mManagerId = 0;//负责人id
    private String mManagerName;
    private Set<Long> mAssignUserIds = new HashSet<>();//协作人ids
    /**
     * Ids handed to the user picker as the current view-permission selection. It is replaced by
     * the list the picker returns for request 215.
     */
    private List<Long> selectUserid = new ArrayList<>();
    /**
     * Id-to-name map for the same selection. It is formatted into the view-permission row's text
     * and sent back to the picker on the next tap.
     */
    private Map<Long, String> viewRightMembers = new HashMap<>();

    /**
     * Option list for each type 9 header key. initSelectInfoType9 fills it, and showWheelHelper
     * shows it.
     */
    private Map<String, List<SingleSelectInfo>> selectInfoListMap = new HashMap<>();
    /**
     * Current choice for each type 9 key. A key may map to null when the field has no default;
     * pullType9Params then submits nothing for it.
     */
    private Map<String, SingleSelectInfo> selectInfoMap = new HashMap<>();

    private JSONObject selectJsons = new JSONObject();//type=8 选中的数据:key,json

    /**
     * Created on the first dropdown tap and then reused for every type 9 field. Each tap reloads
     * its options and its confirm handler.
     */
    private WheelViewHelper mWheelViewHelper;
    /**
     * Extra keys that initData reads. An EDIT_CUSTOMER_ID above zero switches the screen into edit
     * mode, and the other keys carry that customer's existing data.
     */
    public static final String BILL_STATUS_2 = "bill_status";
    public static final String EDIT_BASIC_INFO_DATA = "edit_basic_info_data";
    public static final String EDIT_CONTACTS_DATA = "edit_contacts_data";
    public static final String EDIT_CUSTOMER_FILE = "edit_customer_file";
    public static final String EDIT_CUSTOMER_ID = "edit_customer_id";
    public static final String EDIT_CUSTOMER_PICTURE = "edit_customer_picture";
    public static final String EDIT_FINANCE_DATA = "edit_finance_data";
    public static final String EDIT_HEADER_ITME_DATA = "edit_header_item_data";
    public static final String IS_FOR_WORK_FLOW = "is_for_work_flow";//标识是否为工作流跳转过来的
    /**
     * Request code given to CreateCustomerOnClickUtils for plain header rows. Each OK result for
     * it increments it, so the next row launch uses a fresh code, e.g. 105, then 106, then 107.
     */
    private int itemRequestCode = 105;
    /**
     * Read from extra.param.type.key, and sent as post_id only when it is above zero.
     */
    private long postId = 0;
    /**
     * Zero means create and above zero means edit. It chooses the title, how entry groups are
     * checked, and whether createCustomer or updateCustomer is called.
     */
    private long customerId = 0;

    /**
     * One row per entry group, keyed by title_type. checkIsInfoFillFull writes the not-improved
     * text into these rows, and submitData reads it back in edit mode.
     */
    private Map<String, ContentRelativeLayout> entryObjectsMap = new HashMap<>();//入口对象
    /**
     * Parsed field list of each entry group, keyed by title_type. It is sent to
     * CreateCustomerEntryActivity when that group's row is tapped.
     */
    private Map<String, List<MyCustomerField>> entryItemFieldsMap = new HashMap<>();

    /**
     * Both header maps are keyed by the field key and are filled together in getHeaderEachItem.
     * prepareParam therefore finds a field for every row key.
     */
    private Map<String, ContentRelativeLayout> headerItemMap = new HashMap<>();//头部items
    private Map<String,MyCustomerField> headerItemFieldsMap=new HashMap<>();

    /**
     * Assigned on each row tap, before the child screen starts, so that onActivityResult knows
     * which row to update.
     */
    private ContentRelativeLayout currentView;//当前点击的view
    /**
     * Also passed to the attachment widget as its template id.
     */
    private static final int RQ_CODE_CUSTOMER_FILE_IMG = 97; //文件和图片选择
    private static final int RQ_CODE_CUSTOMER_ADDRESS_AND_CONTACT = 98;//地址和联系人界面请求码
    private static final int RQ_CODE_CUSTOMER_FINANCE = 99;//财务
    private static final int RQ_CODE_CUSTOMER_CONTACT = 100;//联系人
    private static final int RQ_CODE_CUSTOMER_BASE_INFO = 101;//基础信息

    private static final int RQ_CODE_CUSTOMER_MANAGER=102;//客户负责人
    private static final int RQ_CODE_CUSTOMER_NAME=103;//客户名称
    private static final int RQ_CODE_CUSTOMER_ABBREVIATION=104;//客户名称简称
    //入口对象必填字段判断
    private Map<String, Integer> entryObjectFillMap = new LinkedHashMap<>();//{entry key:fill flag}
    /**
     * Holds the required header rows and, when creating, the required entry rows too. submitData
     * stops at the first of these whose right-hand text is blank.
     */
    private List<ContentRelativeLayout> headerRequireItemList = new ArrayList<>();//客户必填字段集合
    /**
     * In edit mode this map is replaced by the EDIT_HEADER_ITME_DATA map, which holds the manager,
     * the view users, the raw header JSON string and display text per field key.
     */
    private Map<String, Object> headerItemDataMap = new HashMap<>();//存储基本属性Items数据
    /**
     * Fill markers for entryObjectFillMap. When creating a customer, each entry group with a
     * required field starts as LACK.
     */
    private static final int ENTRY_OBJECT_FILL_LACK=1;
    private static final int ENTRY_OBJECT_FILL_FULL=2;


    /**
     * Filled by getEachEntryObject with the keys of the fields whose is_required is "1", per entry
     * group. checkIsInfoFillFull reads it.
     */
    private Map<String,List<String>> entryRequireKeyMap=new HashMap<>();//入口对象必填字段对应的key的map
    /**
     * Keys of the type 3 (date) fields across all entry groups. changeDateTypeItemValue turns
     * their values into seconds before submission.
     */
    private List<String> dateTypeKey=new ArrayList<>();//记录日期类型的item key
    /**
     * Opens the user picker: single-select for the manager row, and for the view-permission row a
     * picker that receives the current ids and names.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_customer_manager_cr:
                Intent intent = new Intent(NewCreateCustomerActivity.this, SelectDGOUserActivity.class);
                intent.putExtra("select_holder_layout", 0);
                intent.putExtra("single_user", true);
                // RQ_CODE_CUSTOMER_MANAGER is handled in onActivityResult.
                startActivityForResult(intent, RQ_CODE_CUSTOMER_MANAGER);
                break;
            case R.id.create_customer_view_right_cr:
                Intent intent1 = new Intent(NewCreateCustomerActivity.this, SelectDGOUserActivity.class);
                intent1.putExtra("select_holder_layout", 8);
                // The existing ids and names go along so the picker gets the current selection.
                // Its reply for request 215 then replaces both of them.
                intent1.putExtra("has_select_id", (Serializable) selectUserid);
                intent1.putExtra("has_select_name", (Serializable) viewRightMembers);
                startActivityForResult(intent1, 215);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the fixed rows and containers and adds the attachment widget to the bottom container.
     * The widget's separator starts hidden; initData shows it when the edit data holds files or
     * pictures.
     */
    @Override
    protected void initView() {
        setText(getString(R.string.is_create_customer));
        customerManagerCR = (ContentRelativeLayout) findViewById(R.id.create_customer_manager_cr);
        customerViewRightCR= (ContentRelativeLayout) findViewById(R.id.create_customer_view_right_cr);
        customerEntryLL= (LinearLayout) findViewById(R.id.create_customer_entry_container_ll);
        customerHeaderLL= (LinearLayout) findViewById(R.id.create_customer_header_ll);
        customerContentLL= (LinearLayout) findViewById(R.id.create_customer_content_ll);
        loadFileAndImageView=new ToolsFileAndImageView(this);
        loadFileAndImageView.setTemplateId(RQ_CODE_CUSTOMER_FILE_IMG);
        loadFileAndImageView.setBottomLineVisible(false);
        customerBottomLL= (LinearLayout) findViewById(R.id.create_customer_bottom_container);
        customerBottomLL.addView(loadFileAndImageView);

        auditLayout= (ToolsBullAuditLayout) findViewById(R.id.audit_layout);
    }

    /**
     * Registers for EventBus so both onMessageEvent handlers receive events, and onDestroy
     * unregisters. The right button in the title bar runs submitData.
     */
    @Override
    protected void initEvent() {
        EventBusUtils.register(this);
        setLeftDefault();
        customerManagerCR.setOnClickListener(this);
        customerViewRightCR.setOnClickListener(this);
        setRightText(getString(R.string.create_customer_sure_submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    /**
     * Reads the start-up extras, builds the dynamic rows, then loads the audit template. In edit
     * mode the edit data must be stored before getCustomerField runs, because fillHeaderData reads
     * the manager, view users and header JSON while the header rows are built.
     */
    @Override
    protected void initData() {
        Intent intent=getIntent();
        if(intent.hasExtra("extra.param.type.key")){
            postId=intent.getLongExtra("extra.param.type.key",0);
        }
        if(intent.hasExtra(EDIT_CUSTOMER_ID)){
            customerId=intent.getLongExtra(EDIT_CUSTOMER_ID,0);
        }
        // Edit mode. The header extra carries the manager, view users, header JSON string and
        // per-key text, and the picture and file extras carry the existing attachments.
        if(customerId>0){
            setText(getString(R.string.is_edit_customer));
            if(intent.hasExtra(EDIT_HEADER_ITME_DATA)){
                 headerItemDataMap= (Map<String, Object>) intent.getSerializableExtra(EDIT_HEADER_ITME_DATA);
                 if(headerItemDataMap.containsKey("manager_id")){
                     mManagerId= (Long) headerItemDataMap.get("manager_id");
                 }
                if(headerItemDataMap.containsKey("manager_name")){
                    mManagerName= (String) headerItemDataMap.get("manager_name");
                }
                if(headerItemDataMap.containsKey("view_user_ids")){
                    // The set is shared by reference with headerItemDataMap. selectUserid receives
                    // its ids as list elements for the picker.
                    mAssignUserIds= (Set<Long>) headerItemDataMap.get("view_user_ids");
                    selectUserid.addAll(mAssignUserIds);

                }
                if(headerItemDataMap.containsKey("view_user")){
                    viewRightMembers= (Map<Long, String>) headerItemDataMap.get("view_user");
                }
                if(headerItemDataMap.containsKey("header")){
                    // The header arrives as a JSON string. A parse failure is printed and leaves
                    // headerInfoData unset.
                    String dataJson= (String) headerItemDataMap.get("header");
                    try {
                        headerInfoData = JSONObject.parseObject(dataJson);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Empty lists are used when an attachment extra is absent.
                ArrayList<PostFile> fileItems = new ArrayList<>();
                ArrayList<PostPicture> imgItems = new ArrayList<>();
                //添加附件编辑框
                if(intent.hasExtra(EDIT_CUSTOMER_PICTURE)){
                    Serializable edit_customer_picture = intent.getSerializableExtra(EDIT_CUSTOMER_PICTURE);
                    imgItems=(ArrayList<PostPicture>) edit_customer_picture;
                }
                if(intent.hasExtra(EDIT_CUSTOMER_FILE)){
                    Serializable edit_customer_file = intent.getSerializableExtra(EDIT_CUSTOMER_FILE);
                    fileItems=(ArrayList<PostFile>) edit_customer_file;
                }

                loadFileAndImageView.setEditImageAndFile(imgItems,fileItems);
                // The separator shows only when at least one picture or file exists.
                if(CollectionUtils.isNotEmpty(imgItems)||CollectionUtils.isNotEmpty(fileItems)){
                    loadFileAndImageView.setBottomLineVisible(true);
                }else{
                    loadFileAndImageView.setBottomLineVisible(false);
                }
            }
            // The entry group data is read outside the header block, so it loads in edit mode even
            // without EDIT_HEADER_ITME_DATA. Contacts arrive as a JSON array string; basic info
            // and finance arrive as maps.
            if(intent.hasExtra(EDIT_BASIC_INFO_DATA)){
                Serializable edit_basic_info_data = intent.getSerializableExtra(EDIT_BASIC_INFO_DATA);
                basicInfoData= (Map<String, Object>) edit_basic_info_data;
            }
            if(intent.hasExtra(EDIT_CONTACTS_DATA)){
                Serializable edit_contact_data = intent.getStringExtra(EDIT_CONTACTS_DATA);
                contactData= (String) edit_contact_data;
            }
            if(intent.hasExtra(EDIT_FINANCE_DATA)){
                Serializable edit_finance = intent.getSerializableExtra(EDIT_FINANCE_DATA);
                financeData=(Map<String, Object>) edit_finance;
            }
        }
        if(intent.hasExtra(BILL_STATUS_2)){
            billStatus=intent.getStringExtra(BILL_STATUS_2);
        }
        getCustomerField();
        // When creating, the audit template always loads. When editing, it loads only if
        // billStatus equals the BILL_STATUS_YDH code, which is also the only case in which
        // submitData demands afterAudit.
        if(customerId>0){
            // Runs after getCustomerField, so entryRequireKeyMap and entryObjectsMap are already
            // filled.
            checkIsInfoFillFull();
            if(ErpCommonEnum.BILL_STATUS.BILL_STATUS_YDH.getCode().equals(billStatus)){
                getAuditTemplate();
            }
        }else{
            getAuditTemplate();
        }
    }

    /**
     * Entry group results: basic info and finance as key-value maps, contacts and address-contacts
     * as JSON strings. Each stays null until an edit extra or a child screen supplies it.
     */
    private Map<String,Object> basicInfoData;
    private Map<String,Object> financeData;
    private String contactData;
    private String contactAndAddressData;
    /**
     * Raw header record in edit mode. Type 8 and type 9 fields read their stored values from it by
     * database column name.
     */
    private JSONObject headerInfoData;

    /**
     * 编辑客户或者工作流审批进入
     * 检查入口对象是否全部填写完整，不完整备注下
     */
    private void checkIsInfoFillFull(){
        //基础信息
         List<String> requires = entryRequireKeyMap.get("basic_info");
         // A required key missing from the data is not treated as blank. Only a present key with a
         // blank value marks the row. Example: required keys [name, tax] with data {name: A, tax:
         // ""} mark basic_info when the loop reaches tax.
         if(requires!=null){
             int len=requires.size();
             for (int i = 0; i <len ; i++) {
                 String key=requires.get(i);
                 boolean containsKey = basicInfoData.containsKey(key);
                 if(containsKey){
                     String s = (String) basicInfoData.get(key);
                     if(StringUtils.isBlank(s)){
                         entryObjectsMap.get("basic_info").setRightTextViewText(getString(R.string.create_customer_not_improve));
                         break;
                     }
                 }
             }
         }
         //财务信息
        List<String> financeRequires = entryRequireKeyMap.get("finance");
        if(financeRequires!=null){
            int len=financeRequires.size();
            for (int i = 0; i <len ; i++) {
                String key=financeRequires.get(i);
                boolean containsKey = financeData.containsKey(key);
                if(containsKey){
                    String s = (String) financeData.get(key);
                    if(StringUtils.isBlank(s)){
                        entryObjectsMap.get("finance").setRightTextViewText(getString(R.string.create_customer_not_improve));
                        break;
                    }
                }
            }
        }
        //联系人信息
        List<String> contactRequires = entryRequireKeyMap.get("contacts");
        // isBreak stops the contact search after the first blank value. The method then returns,
        // because contacts is its last check.
        boolean isBreak=false;
        if(contactRequires!=null){
            int len=contactRequires.size();
            for (int i = 0; i <len ; i++) {
                if(isBreak){
                    return;
                }else{//遍历contacts
                    String key=contactRequires.get(i);
                    // The contacts string is parsed again for each required key, and every contact
                    // object in the array is tested for that key.
                    JSONArray contactArray = JSON.parseArray(contactData);
                    int contactLen=contactArray.size();
                    for (int j = 0; j <contactLen ; j++) {
                        JSONObject jsonObject = contactArray.getJSONObject(j);
                        if(jsonObject.containsKey(key)){
                            String value = jsonObject.getString(key);
                            if(StringUtils.isBlank(value)){
                                entryObjectsMap.get("contacts").setRightTextViewText(getString(R.string.create_customer_not_improve));
                                isBreak=true;
                                break;
                            }
                        }
                    }
                }

            }
        }
    }
    //工作流
    private ToolsBullAuditLayout auditLayout;
    /**
     * Set once setAuditNode receives a non-null template, even when the template defines no audit
     * nodes. For YDH status, submitData requires it.
     */
    private boolean afterAudit=false;
    private String billStatus;//单据状态
    /**
     * Requests the customer bill template for the stored company id with view type 21. A non-null
     * response becomes a TemplateBean whose audit nodes are shown. A failure shows only a toast
     * and leaves afterAudit unchanged.
     */
    private void getAuditTemplate() {
        final long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        int isAuditTemplateIsOpenStatus = 21;
        Map<String, Object> param = getObjectKeyParam(ErpCommonEnum.BillType.BASE_CUSTOMER.getObject_key(), isAuditTemplateIsOpenStatus, companyId);
        NetworkLayerApi.getTemplateByObjectKey(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    TemplateBean templateBean = TemplateBeanHelper.inviteTemplateWithDic(jsonObject);
                    setAuditNode(templateBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort(volleyError.getMessage());
            }
        });
    }

    /**
     * Parses the workflow_template JSON and builds one CustomAuditModel per element of its
     * "entrys" array, which is then handed to the audit layout. A blank template, a null parse
     * result or an empty array ends here without showing nodes.
     */
    private void setAuditNode(TemplateBean template) {
        if (template == null) {
            return;
        }
        final String customerDef = template.getWorkflow_template();
        afterAudit=true;//审批模板已加载
        if (StringUtils.isBlank(customerDef)) {
            return;
        }
        final JSONObject dicCustomerDef = JSONObject.parseObject(customerDef);
        if (dicCustomerDef == null) {
            return;
        }
        JSONArray entry = null;
        if (dicCustomerDef.containsKey("entrys")) {
            entry = dicCustomerDef.getJSONArray("entrys");
        }
        if (CollectionUtils.isEmpty(entry)) {
            return;
        }
        int size = entry.size();
        List<CustomAuditModel> audits = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JSONObject object = entry.getJSONObject(i);
            audits.add(CustomAuditModelHelper.parseErpCustomerAuditModel(object));
        }
        auditLayout.loadAuditViews(audits);
    }


    /**
     * Request map for getTemplateByObjectKey, with the company id, object key and view type under
     * fixed names.
     */
    private Map<String, Object> getObjectKeyParam(String objectKey, int isAuditTemplateIsOpenStatus, long companyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", companyId);
        map.put("object_key", objectKey);
        map.put("view_type", isAuditTemplateIsOpenStatus);
        return map;
    }

    /**
     * Builds the screen from the customer_def JSON of the first MyBaseAll record. "header" becomes
     * header rows, filled with edit data when customerId is above zero, and "entry" becomes entry
     * rows. With no record or a blank definition, no dynamic rows are built.
     */
    private void getCustomerField(){
        List<MyBaseAll> myBaseAlls = DbHandler.findAll(MyBaseAll.class);
        if(CollectionUtils.isNotEmpty(myBaseAlls)&&myBaseAlls.get(0)!=null){
            MyBaseAll myBaseAll=myBaseAlls.get(0);
            String customerDef =myBaseAll.getCustomer_def();
            if(StringUtils.isNotBlank(customerDef)){
                JSONObject dicCustomerDef= JSON.parseObject(customerDef);
                if(dicCustomerDef.containsKey("header")){
                    JSONArray jsonArray = dicCustomerDef.getJSONArray("header");
                    getHeaderEachItem(jsonArray);
                    if(customerId>0){
                        fillHeaderData();
                    }
                }
                if(dicCustomerDef.containsKey("entry")){
                    JSONArray entry = dicCustomerDef.getJSONArray("entry");
                    int size = entry.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = entry.getJSONObject(i);
                        //地址对象不作为入口显示
                       if(!"customer_address".equals(jsonObject.getString("title_type"))){
                           getEachEntryObject(jsonObject);
                       }
                    }
                    //设置最后一个底部分隔线不显示
                   if((customerEntryLL.getChildCount()-1)>=0){
                       ContentRelativeLayout contentRelativeLayout= (ContentRelativeLayout) customerEntryLL.getChildAt(customerEntryLL.getChildCount()-1);
                       contentRelativeLayout.setVisibleBottomLine(false);
                   }
                }
            }

        }
    }

    /**
     * 填充客户字段值
     */
    private void fillHeaderData(){
            customerManagerCR.setRightTextViewText(mManagerName);//客户负责人
            if(viewRightMembers.size()>0){
                customerViewRightCR.setRightTextViewText(StringUtils.getSelectUserFormations(viewRightMembers));//查看权限
            }
            //设置客户字段值
            for(final String key : headerItemMap.keySet()){
                MyCustomerField myField = headerItemFieldsMap.get(key);
                if(myField==null){
                    continue;
                }
                String type = myField.getType();
                if("9".equals(type)||
                        "8".equals(type)){//设置下拉选项值
                   fillType9_8HeaderData(myField);
                }else{
                    if(headerItemDataMap.containsKey(key)){
                        String value = (String) headerItemDataMap.get(key);
                        ContentRelativeLayout contentRelativeLayout = headerItemMap.get(key);
                        contentRelativeLayout.setRightTextViewText(value);
                    }
                }

            }
    }

    /**
     * 填充下拉选项的数据
     * @param myCustomerField
     */
    private void fillType9_8HeaderData(MyCustomerField myCustomerField){
        if(CollectionUtils.isEmpty(headerInfoData)){
            return;
        }
        // dbFieldNameMatch maps each option property to a header column, and the loop builds a
        // property-to-stored-value object. Example: {id: level_id, name: level_name} with header
        // {level_id: 3, level_name: VIP} gives {id: 3, name: VIP}.
        JSONObject dbNameJsonObject = myCustomerField.getDbFieldNameMatch();
        if(CollectionUtils.isEmpty(dbNameJsonObject)){
            return;
        }
        JSONObject selectValuesItem=new JSONObject();//存储相应的表字段的属性--值
        Set<String> keySet = dbNameJsonObject.keySet();
        for (String keyItem : keySet) {
            String dbFieldName = dbNameJsonObject.getString(keyItem);
            selectValuesItem.put(keyItem,headerInfoData.getString(dbFieldName));
        }
        if(CollectionUtils.isEmpty(selectValuesItem)){
            return;
        }
        //获取type--key，相等赋值
        if("9".equals(myCustomerField.getType())){
            setSelectInfoType9(selectValuesItem,myCustomerField.getKey());
        }else if("8".equals(myCustomerField.getType())){
            setSelectInfoType8(selectValuesItem,myCustomerField.getKey());
        }
    }

    /**
     * 获取入口对象的数据
     * @param jsonObject
     */
    private void getEachEntryObject(JSONObject jsonObject){
        String title = jsonObject.getString("title");
        String title_type = jsonObject.getString("title_type");
        JSONArray items = jsonObject.getJSONArray("items");
// Address groups are also filtered out here, so they never get a row, field list or required keys.
if("customer_address".equals(title_type)){
    return;
}
        boolean hasRequire=false;
        if(items!=null){
            int len=items.size();
            List<MyCustomerField> itemFields=new ArrayList<>();//存储items JsonObject
            List<String> entryItemRequiresKey=new ArrayList<>();//必填字段key
            for (int i = 0; i <len ; i++) {
                JSONObject object = items.getJSONObject(i);
                if(object!=null){
                    MyCustomerField myCustomerField=MyCustomerField.parse(object);
                    itemFields.add(myCustomerField);
                    // A field counts as required only when is_required is exactly "1", and then
                    // its key is recorded for checkIsInfoFillFull.
                    if(object.containsKey("is_required")){//必填
                        String isRequire = object.getString("is_required");
                        if("1".equals(isRequire)){
                            hasRequire=true;
                            entryItemRequiresKey.add(myCustomerField.getKey());
                        }
                    }
                    //收集Type-数据类型为日期类型的--Key，用于提交数据时，转换日期为时间戳
                    int key=Integer.valueOf(myCustomerField.getType());
                    if(3==key){
                        dateTypeKey.add(myCustomerField.getKey());
                    }

                }
            }
            // Stored only when the group has an items array. A group without items still gets a
            // row, but it has no field list and no required keys.
            entryRequireKeyMap.put(title_type,entryItemRequiresKey);
            entryItemFieldsMap.put(title_type,itemFields);
        }
        // The row shows the group title, with a required marker when any of its items is required.
        final ContentRelativeLayout current = ViewUtils.createContentRelativeLayoutWithRequire(customerEntryLL, title, "", hasRequire);
        // When editing, existing data is judged by checkIsInfoFillFull instead, so entry rows are
        // not added to headerRequireItemList.
        if(customerId<=0&&hasRequire){//新建客户时，
            headerRequireItemList.add(current);
            entryObjectFillMap.put(title_type,ENTRY_OBJECT_FILL_LACK);
        }
        entryObjectsMap.put(title_type,current);
        // The title and title_type are kept as view tags, and the click handler reads them back.
        current.setTag(R.id.entry_object_title_type,title_type);
        current.setTag(R.id.entry_object_title,title);
        // Sends the group's fields plus any data gathered so far, and compares title_type with
        // string resources to choose the data field and request code. A title_type that matches
        // none of them builds the intent but starts nothing.
        current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentView=current;
                String title= (String) current.getTag(R.id.entry_object_title);
                String titleType= (String) current.getTag(R.id.entry_object_title_type);
                List<MyCustomerField> entryItemFields = entryItemFieldsMap.get(titleType);

                Intent intent=new Intent(NewCreateCustomerActivity.this,CreateCustomerEntryActivity.class);
                intent.putExtra("create_customer_entry_items",(Serializable) entryItemFields);
                intent.putExtra("create_customer_entrt_title",title);
                intent.putExtra("create_customer_entry_title_type", (String) current.getTag(R.id.entry_object_title_type));

                if(getString(R.string.create_customer_basic_info_title_type).equals(titleType)){//基础信息
                        if(basicInfoData!=null){
                            intent.putExtra("create_customer_entry_data",(Serializable)basicInfoData);
                        }
                        startActivityForResult(intent, RQ_CODE_CUSTOMER_BASE_INFO);//基础信息
                }else if(getString(R.string.create_customer_finance_title_type).equals(titleType)){//财务信息
                    if(financeData!=null){
                        intent.putExtra("create_customer_entry_data", (Serializable) financeData);
                    }
                    startActivityForResult(intent,RQ_CODE_CUSTOMER_FINANCE);

                }else if(getString(R.string.create_customer_contact_title_type).equals(titleType)){//联系人
                    if(contactData!=null){
                        intent.putExtra("create_customer_entry_data", contactData);
                    }
                    startActivityForResult(intent,RQ_CODE_CUSTOMER_CONTACT);

                }else if(getString(R.string.create_customer_customer_address_title_type).equals(titleType)){//地址和联系人
                    if(contactAndAddressData!=null){
                        intent.putExtra("create_customer_entry_data", contactAndAddressData);
                    }
                    startActivityForResult(intent,RQ_CODE_CUSTOMER_ADDRESS_AND_CONTACT);

                }
            }
        });
    }

    /**
     * 获取客户头部Items
     *
     * @param items
     */
    private void getHeaderEachItem(JSONArray items) {
        if(items!=null){
            int len=items.size();
            for (int i = 0; i <len ; i++) {
                JSONObject object = items.getJSONObject(i);
                if(object!=null){
                    final MyCustomerField myCustomerField=MyCustomerField.parse(object);
                    if(myCustomerField==null){
                        continue;
                    }
                    // Type 10 fields get no row and are kept out of every map, so they are never
                    // filled or submitted.
                    if("10".equals(myCustomerField.getType())){
                        continue;
                    }
                    // Each row is tagged with its field key, and onActivityResult compares that
                    // tag with "address".
                    final ContentRelativeLayout current = ViewUtils.createContentRelativeLayoutWithRequire(customerHeaderLL, myCustomerField.getName(), "",
                            "1".equals(myCustomerField.getIs_required()));
                    String key=myCustomerField.getKey();
                    current.setTag(key);
                    // An address field also gets a location row. That row is kept out of the
                    // header maps and the required list, so it only relays its result to the
                    // address row.
                    if("address".equals(key)){//address,添加定位
                          final ContentRelativeLayout locationView = ViewUtils.createContentRelativeLayoutWithRequire(customerHeaderLL, "定位", "",
                                  "1".equals(myCustomerField.getIs_required()));
                            locationView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_nor);
                            locationView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    currentView=locationView;
                                  // Both location permissions are requested first. Only when they
                                  // are granted does CustomerLocationActivity open with request
                                  // code 200. A denial shows a toast.
                                  AndPermission.with(NewCreateCustomerActivity.this)
                                            .runtime()
                                            .permission("android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION")
                                            .onDenied(permissions -> ToastUtils.showLong("请开启定位权限！"))
                                            .onGranted(permissions -> {
                                                Intent intent = new Intent(NewCreateCustomerActivity.this, CustomerLocationActivity.class);
                                                intent.putExtra("type", true);
                                                intent.putExtra("right_name", "确定");
                                                intent.putExtra("title_name", "客户定位");
                                                startActivityForResult(intent, 200);
                                            })
                                            .start();
                                }
                            });


                    }
                    headerItemFieldsMap.put(key,myCustomerField);
                    headerItemMap.put(key,current);

                    // Options and the default are prepared now, so the row shows its default
                    // before any tap.
                    if("9".equals(myCustomerField.getType())){//下拉框
                        initSelectInfoType9(myCustomerField);
                    }

                    current.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentView=current;
                            // Type 9 opens the wheel and type 8 opens the lookup list. Any other
                            // type goes to CreateCustomerOnClickUtils with the current
                            // itemRequestCode.
                            if ("9".equals(myCustomerField.getType())) {
                                showWheelHelper(myCustomerField);
                            }else if("8".equals(myCustomerField.getType())){
                                jumpPickerActivity(myCustomerField);
                            }
                            else {
                                CreateCustomerOnClickUtils.distributeOnClick(NewCreateCustomerActivity.this, current, headerItemMap,myCustomerField, customerContentLL,itemRequestCode);
                            }
                        }
                    });
                    if("1".equals(myCustomerField.getIs_required())){
                        headerRequireItemList.add(current);
                    }
                }
            }
        }
    }

    /**
     * Handles lookup results posted on EventBus. Only event code 2 carrying a BackResultModel
     * whose post values form a non-blank JSON string is used, and the model's key picks the header
     * field, as set in jumpPickerActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToolsEventBusModel bus) {
        if (bus == null) {
            return;
        }
        final int eventCode = bus.getEventCode();
        if (2 != eventCode) {
            return;
        }
        BackResultModel resultModel = (BackResultModel) bus.getEventObject();
        if (resultModel == null) {
            return;
        }
        String stringValues = null;
        // When the post values are not a String, the cast throws. The exception is printed,
        // stringValues stays null, and the event is dropped.
        try {
            if (resultModel.getPostValues() != null) {
                stringValues = (String) resultModel.getPostValues();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isBlank(stringValues)) {
            return;
        }
        JSONObject jsonData = JSONObject.parseObject(stringValues);
        if (CollectionUtils.isEmpty(jsonData)) {
            return;
        }
        JSONObject selectJson = null;//jsonObject类型
        // Every value in the result must be a JSON node, and a single non-JSON value drops the
        // whole event. When there are several values, the last one is used.
        for (Object value : jsonData.values()) {
            if (value == null || !(value instanceof JSON)) {
                return;
            }
            selectJson = (JSONObject) value;
        }
        if (selectJson != null) {
            setSelectInfoType8(selectJson, resultModel.getKey());

        }
    }


    //type=8 ,选中数据返回，设置个数据
    private void setSelectInfoType8(JSONObject selectJson, String key) {
        if (selectJson == null) {
            return;
        }
        // Stored by field key, so pullType8Params can later copy its properties into database
        // columns.
        selectJsons.put(key, selectJson);
        MyCustomerField field = headerItemFieldsMap.get(key);
        if (field == null) {
            return;
        }
        // The row shows the record property named by display_field, or "name" when that is blank.
        // For example, display_field "title" shows selectJson's title value.
        String displayName = field.getDisplay_field();
        if (StringUtils.isBlank(displayName)) {
            displayName = "name";
        }
        String jsonName = selectJson.getString(displayName);
        ContentRelativeLayout relativeLayout = headerItemMap.get(key);
        if (relativeLayout != null) {
            relativeLayout.setRightTextViewText(jsonName);
        }
    }


    /**
     * Opens the single-select lookup list for a type 8 field. It uses startActivity rather than
     * startActivityForResult, so the pick comes back through onMessageEvent and not through
     * onActivityResult; the BackResultModel carries the field key.
     */
    private void jumpPickerActivity(MyCustomerField myCustomerField) {
        if(myCustomerField==null){
            return;
        }
        String key=myCustomerField.getKey();
        String viewKey=myCustomerField.getLookup_root_view_key();

        BackResultModel resultModel = new BackResultModel();
        resultModel.setKey(key);

        List<String> canSelectKeys=new ArrayList<>();
        canSelectKeys.add("kehu");
        Intent jumpIntent=new Intent(this,FormErpBatchViewActivity.class);
        jumpIntent.putExtra("lookup_root_view_key",viewKey);
        jumpIntent.putExtra(BaseFormView.RETURN_RESULT_MODEL,resultModel);
        jumpIntent.putExtra("multi_select", false);
        jumpIntent.putExtra("view_title", myCustomerField.getName());
        jumpIntent.putExtra("can_sekect_data",(Serializable) canSelectKeys);
        startActivity(jumpIntent);

    }

    /**
     * type=9,下拉框初始化
     * @param myCustomerField
     */
    private void initSelectInfoType9(MyCustomerField myCustomerField) {
        if(myCustomerField==null){
            return;
        }
        String key = myCustomerField.getKey();
        List<SingleSelectInfo> infos = MyCustomerField.getType9Options(myCustomerField);
        SingleSelectInfo defaultInfo = MyCustomerField.getType9DefaultOption(myCustomerField);
        selectInfoListMap.put(key,infos);
        // The default may be null. setSelectInfoType9 then records null and leaves the row text
        // empty.
        setSelectInfoType9(defaultInfo,key);
    }

    /**
     * type=9下拉选项，数据转过来的情况下
     * @param selectValuesItem
     * @param key
     */
    private void setSelectInfoType9(JSONObject selectValuesItem,String key){
        // Matches the stored header values to one option. When nothing matches, the default set
        // while the row was built stays in place.
        MyCustomerField myCustomerField = headerItemFieldsMap.get(key);
        SingleSelectInfo info = MyCustomerField.getType9OptionFromJson(myCustomerField, selectValuesItem);
        if(info==null){
            return;
        }
        setSelectInfoType9(info,key);

    }

    /**
     * A null info is still stored, so pullType9Params finds no choice for this key and adds
     * nothing.
     */
    private void setSelectInfoType9(SingleSelectInfo info,String key) {
        selectInfoMap.put(key, info);
        if (info == null) {
            return;
        }
        String name = info.getName();
        ContentRelativeLayout relativeLayout = headerItemMap.get(key);
        if (relativeLayout != null) {
            relativeLayout.setRightTextViewText(name);
        }
    }


    /**
     * Loads the field's options into the shared wheel and shows it. Confirm stores the option at
     * the wheel's index and closes the dialog. A key without options shows an empty list.
     */
    private void showWheelHelper(MyCustomerField myCustomerField) {
        String key = myCustomerField.getKey();
        if (mWheelViewHelper == null) {
            mWheelViewHelper = new WheelViewHelper(this, customerContentLL);
        }
        List<SingleSelectInfo> dataList = selectInfoListMap.get(key);
        List<SingleSelectInfo> showList;
        if (dataList == null) {
            showList = new ArrayList<>();
        } else {
            showList = dataList;
        }

        mWheelViewHelper.setSingleSelectStrings(showList);
        mWheelViewHelper.setSureLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedIndex = mWheelViewHelper.getSelectIndex();
                List<SingleSelectInfo> singleSelectData = mWheelViewHelper.getSingleSelectData();
                if (CollectionUtils.isEmpty(singleSelectData)) {
                    return;
                }
                // An index outside the list leaves the choice unchanged and keeps the dialog open.
                if (selectedIndex < 0 || selectedIndex >= singleSelectData.size()) {
                    return;
                }
                SingleSelectInfo selectedInfo = singleSelectData.get(selectedIndex);
                setSelectInfoType9(selectedInfo, key);
                mWheelViewHelper.disSelectDialog();
            }
        });
        mWheelViewHelper.setTime("", 1, 2);
        mWheelViewHelper.showSelectDialog();
    }


   /**
    * Validates in a fixed order and stops at the first failure with a toast: audit template loaded
    * (YDH status only), required rows filled, entry groups not marked incomplete (edit only),
    * manager chosen. It then creates when customerId is 0 and updates when it is above zero.
    */
   private void submitData(){
       if(ErpCommonEnum.BILL_STATUS.BILL_STATUS_YDH.getCode().equals(billStatus)
               ){//需已加载审批模板
           if(!afterAudit){
               ToastUtils.showShort(getString(R.string.create_customer_not_after_audit));
               return;
           }
       }
       int len=headerRequireItemList.size();
       //头部必填字段是否完善
      for (int i = 0; i <len ; i++) {
          ContentRelativeLayout layout = headerRequireItemList.get(i);
          String content = layout.getText();
          if(StringUtils.isBlank(content)){
              String text = layout.getLeftText();
              if(StringUtils.isNotBlank(text)){
                  // The row label loses its last character before the message is appended, e.g.
                  // "Name:" becomes "Name". A row with a blank label is skipped, even when its
                  // value is empty.
                  ToastUtils.showShort(text.substring(0,text.length()-1)+getString(R.string.create_customer_not_fill));
                  return;
              }
          }
      }
      //入口对象是否完善
        if(customerId>0){
            Set<String> keys = entryObjectsMap.keySet();
            for (String key : keys) {
                ContentRelativeLayout layout = entryObjectsMap.get(key);
                String content = layout.getText();
                if(getString(R.string.create_customer_not_improve).equals(content)){
                    String text = layout.getLeftText();
                    if(StringUtils.isNotBlank(text)){
                        ToastUtils.showShort(text.substring(0,text.length()-1)+getString(R.string.create_customer_not_improve));
                        return;
                    }
                }
            }
        }


        //是否选择负责人
       if(mManagerId==0){
           ToastUtils.showShort(getString(R.string.create_customer_manager)+getString(R.string.create_customer_toast_tip_third));
           return;
       }
       if(customerId==0){
           // On success it shows a toast, saves the returned customer to the local database and
           // closes the screen.
           NetworkLayerApi.createCustomer(this, prepareParam(), loadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
               @Override
               public void onResponse(JSONObject jsonObject) {
                   ToastUtils.showShort(R.string.is_create_success);
                   DbHandler.add(CustomerHelper.customerWithDictionary(jsonObject));
                   NewCreateCustomerActivity.this.finish();

              }
          });
       }else if(customerId>0){
           NetworkLayerApi.updateCustomer(this, prepareParam(), loadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
               @Override
               public void onResponse(JSONObject jsonObject) {
                   ToastUtils.showShort(R.string.is_edit_success);
                   DbHandler.add(CustomerHelper.customerWithDictionary(jsonObject));
                   NewCreateCustomerActivity.this.finish();

               }
           });
       }
   }

    /**
     * Builds the submit map. A later put overrides an earlier one with the same key: header values
     * go in first, then basic info and finance, so an entry key equal to a header key replaces it.
     * bill_status is written last.
     */
    private Map<String, Object> prepareParam() {
        Map<String, Object> param = new HashMap();
        if (postId > 0) {
            param.put("post_id", postId);
        }
        param.putAll(loadFileAndImageView.getAttachment());
        if (customerId > 0) {
            param.put("customer_id", customerId);
        }
        param.put("manager", mManagerId);//负责人
        if (CollectionUtils.isNotEmpty(mAssignUserIds)) {//协作人
            List<Long> user = new ArrayList<>();
            user.addAll(mAssignUserIds);
            // The ids are copied from the set, so their order follows the set's iteration order.
            param.put("assign_users", StringUtils.getUserIds(user));
        }
        //头部信息
        Set<String> keySet = headerItemMap.keySet();
        for (String key : keySet) {
            MyCustomerField field = headerItemFieldsMap.get(key);
            String type = field.getType();
            if("9".equals(type)){
                pullType9Params(param,field);
                continue;
            }
            else if("8".equals(type)){
                pullType8Params(param,field);
                continue;
            }

            // Types other than 8 and 9 send the row's displayed text under the field key.
            param.put(key, headerItemMap.get(key).getText());
        }
        //日期类型转换
        changeDateTypeItemValue();
        //入口对象数据
        if (contactData != null) {
            param.put("contacts", contactData);
        }
        if (basicInfoData != null) {
            param.putAll(basicInfoData);
        }
        if (financeData != null) {
            param.putAll(financeData);
        }
        //工作流
        if (auditLayout != null) {
            JSONArray sendAuditUser = auditLayout.getSendAuditUser();
            if (sendAuditUser != null) {
                param.put("audit_user", sendAuditUser);
            }
        }

        param.put("bill_status", billStatus);
        return param;
    }

    /**
     * 填充字段型下拉框的提交数据
     * @param param
     * @param field
     */
    private void pullType9Params(Map<String, Object> param,MyCustomerField field){
        if(param==null||field==null){
            return;
        }
        String tag=field.getKey();
        SingleSelectInfo info = selectInfoMap.get(tag);
        if(info==null){
            return;
        }
        // The option's object holds its properties. Each db_field_name_match entry copies one
        // property into the column it names; for example, match {id: grade_id} with option {id: 2}
        // puts grade_id = 2.
        Object infoObj = info.getmObj();
        JSONObject json = infoObj == null ? null : (JSONObject) info.getmObj();
        if(info==null){
            return;
        }
        String db_field_name_match = field.getDb_field_name_match();
        JSONObject dbMatchJson = null;
        try {
            dbMatchJson= JSONObject.parseObject(db_field_name_match);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(dbMatchJson==null){
            return;
        }
        Set<String> keySet = dbMatchJson.keySet();
        for (String key : keySet) {
            String dbKey=dbMatchJson.getString(key);
            //数据库#字段，---key，对应item--key
            param.put(dbKey,json.getString(key));
        }
    }

    /**
     * 选择字段--数据转换
     * @param param
     * @param field
     */
    private void pullType8Params(Map<String, Object> param,MyCustomerField field){
        if(param==null||field==null){
            return;
        }
        String tag=field.getKey();
        JSONObject selectItemJson = selectJsons.getJSONObject(tag);
        if(selectItemJson==null){
            return;
        }
        // Uses the same mapping as type 9, but from the picked record. A mapping that is blank,
        // unparsable or empty adds nothing.
        String dbMatchValue=field.getDb_field_name_match();
        JSONObject dbMatchJson = null;
        try{
            dbMatchJson= JSONObject.parseObject(dbMatchValue);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(dbMatchJson==null||dbMatchJson.size()==0){
            return;
        }
        Set<String> matchKeys = dbMatchJson.keySet();
        for (String key : matchKeys) {
            String dbKey=dbMatchJson.getString(key);
            param.put(dbKey,selectItemJson.getString(key));
        }
    }

    /**
     * 将日期类型的值改为时间戳
     */
    private void changeDateTypeItemValue(){
        for (String key : dateTypeKey) {
            if(basicInfoData!=null){
                Object basicObj = basicInfoData.get(key);
                if(basicObj!=null&&basicObj instanceof String){
                    String basicValue= (String) basicObj;
                    // Only non-blank strings that contain "-" are converted, parsed as yyyy-MM-dd.
                    // The parsed value is divided by 1000, e.g. 1,600,000,000,000 becomes
                    // 1,600,000,000.
                    if(StringUtils.isNotBlank(basicValue)&&basicValue.contains("-")){
                        Long longTime = DateUtils.format(basicValue, "yyyy-MM-dd");
                        basicInfoData.put(key,longTime/1000);
                    }
                }
            }
            if(financeData!=null){
                Object basicObj = financeData.get(key);
                if(basicObj!=null&&basicObj instanceof String){
                    String basicValue= (String) basicObj;
                    if(StringUtils.isNotBlank(basicValue)&&basicValue.contains("-")){
                        Long longTime = DateUtils.format(basicValue, "yyyy-MM-dd");
                        financeData.put(key,longTime/1000);
                    }
                }
            }
            // Contacts are parsed, converted object by object, and written back as a new JSON
            // string once per date key. Since contactData is reassigned each pass, earlier
            // conversions carry over to the next key.
            if(StringUtils.isNotBlank(contactData)){
                JSONArray array = JSON.parseArray(contactData);
                if(CollectionUtils.isEmpty(array)){
                    continue;
                }
                int len=array.size();
                for(int i=0;i<len;i++){
                    JSONObject jsonObject = array.getJSONObject(i);
                    Object contactObj=jsonObject.get(key);
                    if(contactObj!=null&&contactObj instanceof String){
                        String contactValue= (String) contactObj;
                        if(StringUtils.isNotBlank(contactValue)&&contactValue.contains("-")){
                            Long longTime = DateUtils.format(contactValue, "yyyy-MM-dd");
                            jsonObject.put(key,longTime/1000);
                        }
                    }
                }
                //重新转json
                contactData = array.toJSONString();
            }
        }
    }


    /**
     * Forwards upload progress events to the attachment widget.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final IUpLoadStateModel imageOrFileModel) {
        if (imageOrFileModel != null) {
            loadFileAndImageView.setUpImageAndFilePrs(imageOrFileModel);
        }
    }

    /**
     * Pairs with the register call in initEvent, so events stop after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);

    }

    /**
     * Handles only RESULT_OK. Each request code updates its row and its stored data. Every OK
     * result, whatever its code, is also passed to the attachment widget.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 215 replaces the view-permission selection. The returned id list becomes
            // selectUserid and refills mAssignUserIds, and the returned name map replaces
            // viewRightMembers.
            if (requestCode == 215) {
                mAssignUserIds.clear();
                selectUserid = (List<Long>) data.getExtras().get("extra.param.obj.key");
                for (Long uid : selectUserid) {//协作人
                    mAssignUserIds.add(uid);
                }

                viewRightMembers = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                String viewRightMemberNames = StringUtils.getSelectUserFormations(viewRightMembers);
                customerViewRightCR.setRightTextViewText(viewRightMemberNames);//客户查看

            }else if (requestCode == RQ_CODE_CUSTOMER_MANAGER) {//负责人
                // Only the first id is used, as the picker was opened for a single user. Its name
                // comes from the returned id-to-name map.
                List<Long> ids = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                HashMap<Long, String> names = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                if (ids != null && names != null) {
                    if (customerManagerCR != null) {
                        customerManagerCR.setRightTextViewText(names.get(ids.get(0)));//负责人赋值
                    }
                    mManagerId = Integer.parseInt(String.valueOf(ids.get(0)));
                }
            }else if(requestCode==itemRequestCode){
                // A plain header row returned text. It becomes the row's display and, through
                // prepareParam, the row's submitted value.
                if(currentView!=null&&data.getStringExtra("extra.param.obj.key")!=null){
                    currentView.setRightTextViewText(data.getStringExtra("extra.param.obj.key"));
                    //如果是地址，默认定位--地址
                    if("address".equals(currentView.getTag())){
                        ContentRelativeLayout locationView= (ContentRelativeLayout) customerHeaderLL.getChildAt(customerHeaderLL.indexOfChild(currentView)+1);
                        if(locationView!=null){
                            locationView.setRightTextViewText(data.getStringExtra("extra.param.obj.key"));
                        }
                    }

                }
                // Incremented only after an OK result for the current code, so a cancelled launch
                // reuses the same code.
                itemRequestCode++;
            }else if(requestCode==200){//定位回掉,关联地址
                 if(currentView!=null){
                    int index=customerHeaderLL.indexOfChild(currentView);
                    // The address row must be the child just before the location row, which holds
                    // because getHeaderEachItem adds the location row right after it.
                    final ContentRelativeLayout addressContentRl= (ContentRelativeLayout) customerHeaderLL.getChildAt(index-1);
                    if(addressContentRl==null){
                        return;
                    }
                    // When the address row already has text, the user is asked before it is
                    // replaced. Either answer switches the location icon to its set state.
                    if(StringUtils.isNotBlank(addressContentRl.getText())){

                        PromptManager.showMessageWithBtnDialog(NewCreateCustomerActivity.this, getString(R.string.is_well_notify),
                                getString(R.string.is_replace_location_address_to_cutomer_address), new OnDialogClickInvoke() {
                                    @Override
                                    public void onPositiveInvoke() {
                                        currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                                        addressContentRl.setRightTextViewText(data.getStringExtra("address"));
                                    }

                                    @Override
                                    public void onNegativeInvoke() {
                                        currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                                    }
                                });

                    }else{
                        currentView.setRightImageView(R.mipmap.icon_jw_create_customer_location_logo_prs);
                        addressContentRl.setRightTextViewText(data.getStringExtra("address"));
                    }
                }
            }else  if(requestCode==RQ_CODE_CUSTOMER_BASE_INFO){//基础信息
                // Each entry result replaces the stored data in full and marks the tapped row as
                // filled. That also clears any not-improved text, so submitData lets the row pass.
                if(data.hasExtra("create_customer_entry_items_data")){
                    Map<String,Object> map= (Map<String, Object>) data.getSerializableExtra("create_customer_entry_items_data");
                    basicInfoData=map;
                    if(currentView!=null){
                        currentView.setRightTextViewText(getString(R.string.create_customer_had_fill));
                    }
                }
            } else if (requestCode ==RQ_CODE_CUSTOMER_FINANCE) {//财务
                if(data.hasExtra("create_customer_entry_items_data")){
                    Map<String,Object> map= (Map<String, Object>) data.getSerializableExtra("create_customer_entry_items_data");
                    financeData=map;
                    if(currentView!=null){
                        currentView.setRightTextViewText(getString(R.string.create_customer_had_fill));
                    }
                }
            }else if (requestCode ==RQ_CODE_CUSTOMER_CONTACT) {//联系人
                if(data.hasExtra("create_customer_entry_items_data")){
                    contactData = data.getStringExtra("create_customer_entry_items_data");
                    if(currentView!=null){
                        currentView.setRightTextViewText(getString(R.string.create_customer_had_fill));
                    }
                }
            }else if(requestCode==RQ_CODE_CUSTOMER_ADDRESS_AND_CONTACT){//地址和联系人
                if(data.hasExtra("create_customer_entry_items_data")){
                    contactAndAddressData= data.getStringExtra("create_customer_entry_items_data");
                    if(currentView!=null){
                        currentView.setRightTextViewText(getString(R.string.create_customer_had_fill));
                    }
                }
            }else if(requestCode==10011){
                auditLayout.onActivityResult(data);
            }

            loadFileAndImageView.onActivityResult(requestCode, resultCode, data);

        }

    }

    /**
     * Supplies the activity tag and layout id for the base class overrides.
     */
    @Override
    protected int getActivityTag() {
        return R.integer.NewCreateCustomerActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.new_create_customer_layout;
    }



}
