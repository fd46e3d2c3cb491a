/*
 * Customer create-or-edit screen that acts as the MVP view for NewCreateCustomerPresenter. In
 * initData the presenter builds header rows through setHeaderView and entry-section rows through
 * setEntryView. When the customer id is above zero, the screen fills the stored header values and
 * marks sections whose required fields are blank. Pickers return through onActivityResult, which
 * writes into the row saved in currentView. checkIsFill, getHeaderItemValue and the attachment and
 * audit getters serve submission, and EventBus delivers upload progress to the attachment view.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseMvpActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.CustomAuditModelHelper;
import com.jw.iworker.module.erpGoodsOrder.model.CustomAuditModel;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.ppc.CreateCustomerOnClickUtils;
import com.jw.iworker.module.ppc.bean.MyCustomerField;
import com.jw.iworker.module.ppc.ui.IView.NewCreateCustomerView;
import com.jw.iworker.module.ppc.ui.Model.NewCreateCustomerModel;
import com.jw.iworker.module.ppc.ui.Presenter.NewCreateCustomerPresenter;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCreateCustomerActivityTest extends BaseMvpActivity<NewCreateCustomerPresenter> implements
        NewCreateCustomerView, View.OnClickListener {

    public static final String BILL_STATUS_2 = "bill_status";

    /**
     * Request codes for the pickers; onActivityResult dispatches on these, on the literal 215 for
     * the view-right picker, on 10011 for the audit layout and on itemRequestCode for header
     * items.
     */
    private static final int RQ_CODE_CUSTOMER_CONTACT = 100; //联系人
    private static final int RQ_CODE_CUSTOMER_BASE_INFO = 101; //基本情况
    private static final int RQ_CODE_CUSTOMER_MANAGER = 102; //负责人
    private static final int RQ_CODE_CUSTOMER_FINANCE = 99; //财务信息

    private static final int RQ_CODE_CUSTOMER_FILE_IMG = 97; //附件信息
    private LinearLayout customerEntryLL;
    private LinearLayout customerHeaderLL;
    private LinearLayout customerContentLL;

    private LinearLayout customerBottomLL;
    private ToolsFileAndImageView loadFileAndImageView;
    private ContentRelativeLayout customerManagerCR;
    private ContentRelativeLayout customerViewRightCR;

    private ToolsBullAuditLayout auditLayout;

    /**
     * Row that was clicked last, either a header or an entry row; onActivityResult writes returned
     * text into it, so each click handler sets it before the child screen opens.
     */
    private ContentRelativeLayout currentView;

    /**
     * Entry-section rows keyed by title_type; checkTabData, checkEntryData and checkIsFill look
     * rows up here.
     */
    private Map<String, ContentRelativeLayout> entryObjectsMap = new HashMap<>();
    /**
     * Header rows keyed by field key; fillHeaderData and getHeaderItemValue iterate over it.
     */
    private Map<String, ContentRelativeLayout> headerItemMap = new HashMap<>();

    //必填的数据项
    private List<ContentRelativeLayout> headerRequireItemList = new ArrayList<>();
    /**
     * Required field keys for each entry section, keyed by title_type and filled by saveEntryView.
     */
    private Map<String, List<String>> entryRequireKeyMap = new HashMap<>();

    private List<String> dateTypeKey = new ArrayList<>();
    /**
     * Request code handed to header-item clicks; it is raised after each matching result, so the
     * first pick answers on 105 and the next one on 106.
     */
    private int itemRequestCode = 105;


    @Override
    protected int getActivityTag() {
        return R.integer.NewCreateCustomerActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.new_create_customer_layout;
    }

    @Override
    protected NewCreateCustomerPresenter loadPresenter() {
        return new NewCreateCustomerPresenter(this, NewCreateCustomerModel.getInstance());
    }

    @Override
    protected void initView() {
        customerManagerCR = (ContentRelativeLayout) findViewById(R.id.create_customer_manager_cr);
        customerViewRightCR = (ContentRelativeLayout) findViewById(R.id.create_customer_view_right_cr);

        customerEntryLL = (LinearLayout) findViewById(R.id.create_customer_entry_container_ll);
        customerHeaderLL = (LinearLayout) findViewById(R.id.create_customer_header_ll);
        customerContentLL = (LinearLayout) findViewById(R.id.create_customer_content_ll);

        // The attachment view is built in code and appended to the bottom container; its template
        // id equals RQ_CODE_CUSTOMER_FILE_IMG.
        loadFileAndImageView = new ToolsFileAndImageView(this);
        loadFileAndImageView.setTemplateId(97L);
        loadFileAndImageView.setBottomLineVisible(false);

        customerBottomLL = (LinearLayout) findViewById(R.id.create_customer_bottom_container);
        customerBottomLL.addView(loadFileAndImageView);

        auditLayout = (ToolsBullAuditLayout) findViewById(R.id.audit_layout);
    }

    @Override
    protected void initEvent() {
        // Registration lets onMessageEvent receive upload states; onDestroy unregisters.
        EventBusUtils.register(this);
        setLeftDefault();
        customerManagerCR.setOnClickListener(this);
        customerViewRightCR.setOnClickListener(this);
        setRightText(getString(R.string.create_customer_sure_submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().submitData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // fillHeaderData and checkIsInfoFillFull read maps that setHeaderView and setEntryView
        // populate, so those callbacks must have run before them.
        getPresenter().setHeaderView();

        getPresenter().setEntryVIew();
        // An id above zero means edit mode. In edit mode the audit template is fetched only when
        // the bill status equals the YDH code; a new customer always fetches it.
        if (getCustomerID() > 0) {
            setText(getString(R.string.is_edit_customer));
            fillHeaderData();
            checkIsInfoFillFull();
            if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_YDH.getCode().equals(getPresenter().getBillStatus())) {
                getPresenter().getAuditTemplate();
            }
        } else {
            getPresenter().getAuditTemplate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Manager picker in single-user mode; the result comes back on
            // RQ_CODE_CUSTOMER_MANAGER.
            case R.id.create_customer_manager_cr: {
                Intent intent = new Intent(this, SelectDGOUserActivity.class);
                intent.putExtra("select_holder_layout", 0);
                intent.putExtra("single_user", true);
                startActivityForResult(intent, RQ_CODE_CUSTOMER_MANAGER);
            }
            break;
            // View-right picker seeded with the presenter's current ids and names so that earlier
            // choices show as selected.
            case R.id.create_customer_view_right_cr: {
                Intent intent = new Intent(this, SelectDGOUserActivity.class);
                intent.putExtra("select_holder_layout", 8);
                intent.putExtra("has_select_id", (Serializable) getPresenter().getSelectUserid());
                intent.putExtra("has_select_name", (Serializable) getPresenter().getViewRightMembers());
                startActivityForResult(intent, 215);
            }
            break;
            default:
                break;
        }
    }

    private long getCustomerID() {
        return getPresenter().getCustomerID();
    }

    /**
     * Each non-null header JSON becomes a row in customerHeaderLL, tagged with its field key. A
     * row is required when is_required is "1", and required rows join headerRequireItemList. A
     * repeated key replaces the earlier row in headerItemMap, but both rows stay on screen.
     */
    @Override
    public void setHeaderView(JSONArray headerArray) {
        if (CollectionUtils.isEmpty(headerArray)) return;
        int size = headerArray.size();
        for (int i = 0; i < size; i++) {
            JSONObject headerJson = headerArray.getJSONObject(i);
            if (headerJson == null) continue;
            final MyCustomerField myCustomerField = MyCustomerField.parse(headerJson);
            boolean isRequired = "1".equals(myCustomerField.getIs_required());
            String tag = myCustomerField.getKey();

            final ContentRelativeLayout current = ViewUtils.createContentRelativeLayoutWithRequire(customerHeaderLL, myCustomerField.getName(), "", isRequired);
            current.setTag(tag);
            current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentView = current;
                    // Field-specific handling is delegated, passing headerItemMap and
                    // itemRequestCode so the result can come back through onActivityResult.
                    CreateCustomerOnClickUtils.distributeOnClick(NewCreateCustomerActivityTest.this, current, headerItemMap, myCustomerField, customerContentLL, itemRequestCode);
                }
            });
            if (isRequired) {
                headerRequireItemList.add(current);
            }
            headerItemMap.put(tag, current);
        }
    }

    /**
     * Values come from the presenter by key; a null value leaves the row's text as it is, and the
     * view-user summary is set only when the map has entries.
     */
    private void fillHeaderData() {
        if (getPresenter().getHeaderViewData("manager_name") != null) {
            customerManagerCR.setRightTextViewText((String) getPresenter().getHeaderViewData("manager_name"));
        }

        if (getPresenter().getHeaderViewData("view_user") != null) {
            Map<String, String> maps = (Map<String, String>) getPresenter().getHeaderViewData("view_user");
            if (maps.size() > 0) {
                customerViewRightCR.setRightTextViewText(StringUtils.getSelectUserFormations(maps));
            }
        }
        for (String tag : headerItemMap.keySet()) {
            ContentRelativeLayout content = headerItemMap.get(tag);
            if (getPresenter().getHeaderViewData(tag) != null) {
                content.setRightTextViewText((String) getPresenter().getHeaderViewData(tag));
            }
        }
    }

    /**
     * Sections whose title_type is customer_address are skipped and get no row.
     */
    @Override
    public void setEntryView(JSONArray entryArray) {
        if (CollectionUtils.isEmpty(entryArray)) return;
        int size = entryArray.size();
        for (int i = 0; i < size; i++) {
            JSONObject entryObject = entryArray.getJSONObject(i);
            if (entryObject == null || "customer_address".equals(entryObject.getString("title_type")))
                continue;
            getEntryObject(entryObject);
        }
    }

    /**
     * A section with no items gets no row. Its required flag comes from saveEntryView. For a new
     * customer a required section row joins headerRequireItemList; in edit mode, completeness is
     * tracked through the not-improved marker instead. The title type and title are stored as
     * tags, and the click handler passes the row itself to the presenter.
     */
    private void getEntryObject(final JSONObject entryObject) {
        String entryTitle = entryObject.getString("title");
        final String titleType = entryObject.getString("title_type");

        JSONArray entryItemArray = entryObject.getJSONArray("items");
        if (CollectionUtils.isEmpty(entryItemArray)) return;
        boolean hasRequire = saveEntryView(titleType, entryItemArray);

        final ContentRelativeLayout current = ViewUtils.createContentRelativeLayoutWithRequire(customerEntryLL, entryTitle, "", hasRequire);
        if (getCustomerID() <= 0 && hasRequire) {
            headerRequireItemList.add(current);
        }

        entryObjectsMap.put(titleType, current);
        current.setTag(R.id.entry_object_title_type, titleType);
        current.setTag(R.id.entry_object_title, entryTitle);
        current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof ContentRelativeLayout) {
                    currentView = current;
                    getPresenter().OnEntryClick(NewCreateCustomerActivityTest.this, (ContentRelativeLayout) v);
                }
            }

        });

    }

    /**
     * 保存子模块里的数据
     *
     * @param entryType
     * @param entryItemArray
     * @return 返回是否存在必填项
     */
    private boolean saveEntryView(String entryType, JSONArray entryItemArray) {
        // Returns true when at least one item has is_required equal to "1", which drives the row's
        // required marker.
        if (CollectionUtils.isEmpty(entryItemArray)) return false;
        boolean hasRequire = false;
        int size = entryItemArray.size();
        List<MyCustomerField> myCustomerFields = new ArrayList<>();

        List<String> requireKeys = new ArrayList<>(); //保存必填字段Key
        for (int i = 0; i < size; i++) {
            JSONObject entryItemObject = entryItemArray.getJSONObject(i);
            if (entryItemObject == null) continue;
            MyCustomerField field = MyCustomerField.parse(entryItemObject);
            myCustomerFields.add(field);
            if (entryItemObject.containsKey("is_required")) {
                if ("1".equals(entryItemObject.getString("is_required"))) {
                    requireKeys.add(field.getKey());
                    hasRequire = true;
                }
            }
            // Integer.valueOf needs getType to be a numeric string; keys of type 3 are collected
            // in dateTypeKey.
            if (3 == (Integer.valueOf(field.getType()))) {
                dateTypeKey.add(field.getKey());
            }
        }
        // A second section with the same type replaces the key list; the parsed fields also go to
        // the presenter for that section.
        entryRequireKeyMap.put(entryType, requireKeys);
        getPresenter().putEntryItemFields(entryType, myCustomerFields);
        return hasRequire;
    }

    /**
     * Covers the basic_info and finance sections, stored as maps, and contacts, stored as a JSON
     * array string.
     */
    private void checkIsInfoFillFull() {

        //基本信息
        Map<String, Object> basicInfo = (Map<String, Object>) getPresenter().getEntryData("basic_info");
        checkTabData("basic_info", basicInfo);

        //财务信息
        Map<String, Object> finance = (Map<String, Object>) getPresenter().getEntryData("finance");
        checkTabData("finance", finance);

        String contacts = (String) getPresenter().getEntryData("contacts");
        checkEntryData("contacts", contacts);

    }

    /**
     * Only required keys present in the data are checked. The first blank value marks the section
     * row as not improved and stops the loop, while keys missing from the map are ignored.
     */
    private void checkTabData(String tab, Map<String, Object> entryData) {
        List<String> items = entryRequireKeyMap.get(tab);
        if (CollectionUtils.isEmpty(items)) return;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            String key = items.get(i);
            if (entryData.containsKey(key)) {
                String value = (String) entryData.get(key);
                if (!StringUtils.isNotBlank(value)) {
                    entryObjectsMap.get(tab).setRightTextViewText(getString(R.string.create_customer_not_improve));
                    break;
                }
            }
        }
    }

    /**
     * For each required key, every contact object is scanned. For example, with keys [name, phone]
     * and contacts [{name:"A", phone:""}], name passes, phone is blank, the row is marked and the
     * method returns.
     */
    private void checkEntryData(String tab, String jsonString) {
        List<String> items = entryRequireKeyMap.get(tab);
        if (CollectionUtils.isEmpty(items)) return;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            String key = items.get(i);
            boolean isFill = false;
            // The string is parsed again for every required key.
            JSONArray entryArray = JSON.parseArray(jsonString);
            int jsonSize = entryArray.size();
            for (int k = 0; k < jsonSize; k++) {
                JSONObject entryObject = entryArray.getJSONObject(k);
                if (entryObject.containsKey(key)) {
                    String value = entryObject.getString(key);
                    if (StringUtils.isBlank(value)) { //未值填写
                        entryObjectsMap.get(tab).setRightTextViewText(getString(R.string.create_customer_not_improve));
                        isFill = true;
                        break;
                    }
                }
            }
            if (isFill) {
                return;
            }
        }
    }

    @Override
    public void setFileAndImageView(ArrayList<PostPicture> postPicturesList, ArrayList<PostFile> postFileList) {
        loadFileAndImageView.setEditImageAndFile(postPicturesList, postFileList);
        // The bottom line shows only when there is at least one picture or file.
        if (CollectionUtils.isNotEmpty(postPicturesList) || CollectionUtils.isNotEmpty(postFileList)) {
            loadFileAndImageView.setBottomLineVisible(true);
        } else {
            loadFileAndImageView.setBottomLineVisible(false);
        }
    }


    @Override
    public void setAuditNode(JSONArray array) {
        // Each node is parsed in array order, and the list is handed to the audit layout.
        if (CollectionUtils.isEmpty(array)) return;
        int size = array.size();
        List<CustomAuditModel> auditModelList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JSONObject object = array.getJSONObject(i);
            auditModelList.add(CustomAuditModelHelper.parseErpCustomerAuditModel(object));
        }
        auditLayout.loadAuditViews(auditModelList); //设置审批节点
    }

    @Override
    public List<FileItem> getFileItems() {
        return loadFileAndImageView.getFileItems();
    }

    @Override
    public JSONObject getAttachment() {
        return loadFileAndImageView.getAttachment();
    }

    @Override
    public JSONArray getSendAuditUser() {
        // Null when the audit layout view is absent.
        return auditLayout == null ? null : auditLayout.getSendAuditUser();
    }

    @Override
    public boolean checkIsFill() {
        // Required rows are checked in insertion order. At the first blank one, a toast shows its
        // title minus the last character, so "Name:" gives "Name" plus the not-filled text, and
        // the method returns false. Rows with a blank title are passed over silently.
        for (int i = 0, size = headerRequireItemList.size(); i < size; i++) {
            ContentRelativeLayout content = headerRequireItemList.get(i);
            String title = content.getLeftText();
            if (StringUtils.isBlank(content.getText())) {
                if (StringUtils.isNotBlank(title)) {
                    ToastUtils.showShort(title.substring(0, title.length() - 1) + getString(R.string.create_customer_not_fill));
                    return false;
                }
            }
        }
        // Only in edit mode are entry rows that show the not-improved marker rejected.
        if (getPresenter().getCustomerID() > 0) {
            for (String key : entryObjectsMap.keySet()) {
                ContentRelativeLayout content = entryObjectsMap.get(key);
                String title = content.getLeftText();
                if (getString(R.string.create_customer_not_improve).equals(content.getText())) {
                    if (StringUtils.isNotBlank(title)) {
                        ToastUtils.showShort(title.substring(0, title.length() - 1) + getString(R.string.create_customer_not_improve));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public Map<String, Object> getHeaderItemValue(Map<String, Object> map) {
        // Puts each header row's displayed text into the caller's map under its field key,
        // replacing existing keys, and returns that same map.
        for (String key : headerItemMap.keySet()) {
            map.put(key, (headerItemMap.get(key)).getText());
        }
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result, including cancelled ones; the handling below runs only
        // for RESULT_OK.
        getPresenter().onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 215) { //查看范围
                customerViewRightCR.setRightTextViewText(StringUtils.getSelectUserFormations(getPresenter().getViewRightMembers()));
            } else if (requestCode == RQ_CODE_CUSTOMER_MANAGER) { //点击负责人
                List<Long> idKey = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                HashMap<Long, String> nameKey = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                if (idKey != null && nameKey != null) {
                    // The name shown is the one mapped to the first selected id.
                    customerManagerCR.setRightTextViewText(nameKey.get(idKey.get(0)));
                }
            } else if (requestCode == itemRequestCode) {
                if (currentView != null && data.getStringExtra("extra.param.obj.key") != null) {
                    currentView.setRightTextViewText(data.getStringExtra("extra.param.obj.key"));
                }
                // The counter rises even when no text came back, so the next header pick uses a
                // new code.
                itemRequestCode++;
            } else if (requestCode == RQ_CODE_CUSTOMER_BASE_INFO) {
                // The three entry sections mark the clicked row as filled only when the child
                // screen returns entry item data.
                if (data.hasExtra("create_customer_entry_items_data")) {
                    if (currentView != null) {
                        currentView.setRightTextViewText(getString(R.string.create_customer_had_fill));
                    }
                }
            } else if (requestCode == RQ_CODE_CUSTOMER_FINANCE) {
                if (data.hasExtra("create_customer_entry_items_data")) {
                    if (currentView != null) {
                        currentView.setRightTextViewText(getString(R.string.create_customer_had_fill));
                    }
                }
            } else if (requestCode == RQ_CODE_CUSTOMER_CONTACT) {
                if (data.hasExtra("create_customer_entry_items_data")) {
                    if (currentView != null) {
                        currentView.setRightTextViewText(getString(R.string.create_customer_had_fill));
                    }
                }

            } else if (requestCode == 10011) {
                auditLayout.onActivityResult(data);
            }
            // The attachment view gets every OK result, whatever branch ran above.
            loadFileAndImageView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread so that the attachment view's upload progress can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel model) {
        if (model != null) {
            loadFileAndImageView.setUpImageAndFilePrs(model);
        }
    }


}
