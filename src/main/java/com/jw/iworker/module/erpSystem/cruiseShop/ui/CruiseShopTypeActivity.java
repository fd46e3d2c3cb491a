/*
 * Builds the inspection form for one patrol module, restores earlier answers, and posts them
 * together with the patrol header. initData reads the intent extras, derives the draft key,
 * creates CruiseViewBeanHelper and calls getCruiseEntry, which adds one InspectionShopEntryView
 * per template child and fills it from server data or, when that is blank, from a local draft.
 * Entry views are kept in viewMap by view tag so EventBus upload events and activity results reach
 * the right row. The submit button validates the rows through the helper before submitData; a
 * successful post deletes the draft, and a back press saves one when the rows were loaded from it.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseShopTypeSaveDataBean;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseStoreBean;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.PatrolChildrenData;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.PatrolTemplateData;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.PatrolTemplateType;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.erpSystem.cruiseShop.utils.CruiseViewBeanHelper;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.InspectionShopEntryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡店类型填充页面
 * 提交数据层级如下：   header  对象（巡店登记头部数据）
 *                  entry1   数组（巡店登记具体数据）
 */
public class CruiseShopTypeActivity extends BaseActivity {

    public static final String CRUISE_SHOP_ITEM_BEAN = "cruise_shop_item_bean";                      //当前item模块子数据
    public static final String CRUISE_SHOP_HEADER_STRING = "cruise_shop_header_string";              //模板头部数据
    public static final String CRUISE_SHOP_TEMPLATE_DATA = "cruise_shop_template_data";              //模板数据
    public static final String CRUISE_SHOP = "cruise_shop";                                          //当前巡店信息
    /**
     * Key of the JSON string handed to CruiseViewBeanHelper; without this extra no helper is
     * created.
     */
    public static final String CRUISE_SHOP_TYPE_BEAN = "cruise_shop_type_bean";
    private LinearLayout rootLayout;
    private LinearLayout cruiseEntryLayout;
    private PatrolTemplateData cruiseShopTypeListBean;
    private String cruiseShopTypeString;
    private CruiseViewBeanHelper cruiseViewHelper;
    private String cruiseShopHeaderString;
    private String cruiseShopTemplateData;
    /**
     * Entry views keyed by their view tag, 2000 for the first child and counting up by one.
     */
    private Map<Integer, InspectionShopEntryView> viewMap;
    /**
     * Draft key prefix; initData appends module id, company id and store id, so module 5, company
     * 12 and store 30 give cruise_edit_5_12_30.
     */
    private String keyValue = "cruise_edit_";
    /**
     * True when the rows were filled from the local draft instead of the module's own children
     * data; only then does a back press save a draft.
     */
    private boolean isLoc = false;

    @Override
    protected int getActivityTag() {
        return R.integer.CruiseShopTypeActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.curise_shop_type_layout;
    }

    @Override
    protected void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        cruiseEntryLayout = (LinearLayout) findViewById(R.id.cruise_entry_layout);
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.iworker_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cruiseShopTypeListBean == null || StringUtils.isBlank(cruiseShopTypeString)) {
                    ToastUtils.showShort("数据返回异常");
                    return;
                }
                // Rows are checked in order, and the first one the helper rejects stops the
                // submit.
                int childCount = cruiseEntryLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    InspectionShopEntryView view = (InspectionShopEntryView) cruiseEntryLayout.getChildAt(i);
                    boolean isTrue = cruiseViewHelper.checkCanSubmit(i, view);
                    if (!isTrue) {
                        return;
                    }
                }
                submitData();
            }
        });
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so upload events reach onMessageEvent
        // while the screen exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent.hasExtra(CRUISE_SHOP_ITEM_BEAN)) {
            cruiseShopTypeListBean = (PatrolTemplateData) intent.getSerializableExtra(CRUISE_SHOP_ITEM_BEAN);
        }
        if (intent.hasExtra(CRUISE_SHOP_HEADER_STRING)) {
            cruiseShopHeaderString = intent.getStringExtra(CRUISE_SHOP_HEADER_STRING);
        }

        if (intent.hasExtra(CRUISE_SHOP_TEMPLATE_DATA)) {
            cruiseShopTemplateData = intent.getStringExtra(CRUISE_SHOP_TEMPLATE_DATA);
        }
        // The module bean has to be read first because the draft key is built from its id and
        // company id plus the store id.
        if (intent.hasExtra(CRUISE_SHOP)) {
            CruiseStoreBean serializableExtra = (CruiseStoreBean) intent.getSerializableExtra(CRUISE_SHOP);
            keyValue = keyValue + cruiseShopTypeListBean.getId() + "_"
                    + cruiseShopTypeListBean.getCompany_id() + "_" + serializableExtra.getStore_id();
        }
        if (intent.hasExtra(CRUISE_SHOP_TYPE_BEAN)) {
            cruiseShopTypeString = intent.getStringExtra(CRUISE_SHOP_TYPE_BEAN);
            cruiseViewHelper = new CruiseViewBeanHelper(activity, rootLayout, cruiseShopTypeString);
            // When the selection dialog returns a value, it is written to the row that opened the
            // dialog and the helper updates that row's state display.
            cruiseViewHelper.setCallBack(new CallBack<String>() {
                @Override
                public void callBack(String s) {
                    if (CruiseShopTypeActivity.this.currentInspectionView != null) {
                        CruiseShopTypeActivity.this.currentInspectionView.setInspectionSelectTv(s);
                    }
                    cruiseViewHelper.setCurrentStateView(s,currentInspectionView);
                }
            });
        }
        if (cruiseShopTypeListBean != null) {
            setText(cruiseShopTypeListBean.getName());
            getCruiseEntry(cruiseShopTypeListBean);
        }
    }

    /**
     * Row whose result field was tapped last; set just before the selection dialog opens so the
     * helper callback knows which row to update.
     */
    private InspectionShopEntryView currentInspectionView;

    private void getCruiseEntry(final PatrolTemplateData cruiseShopTypeBean) {
        List<PatrolTemplateData.PatrolChildren> children = cruiseShopTypeBean.getChildren();
        final String childrenJsonString = cruiseShopTypeBean.getChildrenData();
        isLoc = false;
        String saveDataString = childrenJsonString;
        // Server-side children data wins; only when it is blank is the locally saved draft used.
        if (StringUtils.isBlank(saveDataString)) {
            isLoc = true;
            saveDataString = getSaveEditData();
        }
        final JSONObject saveDataObject = JSONObject.parseObject(saveDataString);
        // Rows are rebuilt from scratch on each call.
        cruiseEntryLayout.removeAllViews();
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        InspectionShopEntryView inspectionEntryView;
        // View tags start at 2000 and rise by one per child, matching the keys onMessageEvent and
        // onActivityResult look up in viewMap.
        int startViewTag = 2000;
        int cruiseEntrySize = children.size();
        for (int i = 0; i < cruiseEntrySize; i++) {
            final PatrolTemplateData.PatrolChildren itemDara = children.get(i);
            inspectionEntryView = new InspectionShopEntryView(this);
            inspectionEntryView.setTag(itemDara);
            inspectionEntryView.setViewTag(startViewTag);
            inspectionEntryView.setItemData(itemDara);
            // The last row hides its bottom divider.
            inspectionEntryView.setLayoutBottomLineVisibility(i != (cruiseEntrySize - 1));
            inspectionEntryView.setInspectionResultClick(new InspectionShopEntryView.InspectionResultClick() {
                @Override
                public void getInspectionShopEntryView(final InspectionShopEntryView itemView) {
                    currentInspectionView = itemView;
                    cruiseViewHelper.showSelectDialog();
                }
            });
            viewMap.put(startViewTag, inspectionEntryView);
            startViewTag++;
            cruiseEntryLayout.addView(inspectionEntryView);
            if (saveDataObject != null) {
                // Saved values are keyed by the child's id as text, the same key saveEditData
                // writes.
                String value = saveDataObject.getString(itemDara.getId() + "");
                PatrolChildrenData parseObject = JSONObject.parseObject(value, PatrolChildrenData.class);
                if (parseObject != null) {
                    // The helper restores the row's state display from the stored interval value
                    // before the row receives the stored data and the isLoc flag.
                    cruiseViewHelper.setCurrentStateView(parseObject.getInterval_value(), inspectionEntryView);
                    inspectionEntryView.setItemChildData(parseObject,isLoc);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel event) {
        if (event != null) {
            long tagId = event.getTag();
            // Event tags carry the view tag in their thousands and above: a tag of 2001005 divides
            // to 2001, the second row.
            int tagInt = (int) (tagId / 1000);
            InspectionShopEntryView inspectionShopEntryView = viewMap.get(tagInt);
            inspectionShopEntryView.getUpImagePrs(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The request code carries the view tag times ten plus one digit: request code 20013
            // divides to 2001, the second row. Codes with no matching row are ignored.
            int index = requestCode / 10;
            if (viewMap != null) {
                InspectionShopEntryView inspectionEntryView = viewMap.get(index);
                if(inspectionEntryView != null){
                    inspectionEntryView.onActivityResult(requestCode, resultCode, data);
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Stores every row's current params, each marked is_edit, in one JSON object keyed by child id
     * and saved under the draft key.
     */
    private void saveEditData()
    {
        int childCount = cruiseEntryLayout.getChildCount();
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < childCount; i++) {
            InspectionShopEntryView view = (InspectionShopEntryView) cruiseEntryLayout.getChildAt(i);
            PatrolTemplateData.PatrolChildren viewTag = (PatrolTemplateData.PatrolChildren) view.getTag();
            JSONObject itemParams = view.getItemParams();
            itemParams.put("is_edit",true);
            jsonObject.put(viewTag.getId()+"",itemParams);
        }
        String resultString = jsonObject.toJSONString();
        CruiseShopTypeSaveDataBean bean = new CruiseShopTypeSaveDataBean();
        bean.setKey(keyValue);
        bean.setSaveData(resultString);
        DbHandler.add(bean);
    }


    /**
     * Returns the draft stored under keyValue, or an empty string when there is none.
     */
    public String getSaveEditData()
    {
        CruiseShopTypeSaveDataBean bean = (CruiseShopTypeSaveDataBean) DbHandler.findById(CruiseShopTypeSaveDataBean.class, "key", keyValue);
        return bean != null?bean.getSaveData():"";
    }


    private void submitData() {
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(activity, "正在提交...");
        int childCount = cruiseEntryLayout.getChildCount();
        HashMap<String,Object> submitMap = new HashMap <>();
        long companyId = (long)PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        submitMap.put("company_id",companyId);
        JSONArray jsonArray = new JSONArray();
        // Each row's own params are extended with company, template and module details from the
        // module bean and field details from the row's template child.
        for (int i = 0; i < childCount; i++) {
            InspectionShopEntryView view = (InspectionShopEntryView) cruiseEntryLayout.getChildAt(i);
            PatrolTemplateData.PatrolChildren viewTag = (PatrolTemplateData.PatrolChildren) view.getTag();
            JSONObject jsonObject = view.getItemParams();
            jsonObject.put("company_id",companyId);
            jsonObject.put("template_id",cruiseShopTypeListBean.getTemplate_id());
            jsonObject.put("template_name",cruiseShopTypeListBean.getTemplate_name());
            jsonObject.put("module_name",cruiseShopTypeListBean.getName());
            jsonObject.put("module_id",cruiseShopTypeListBean.getId());
            jsonObject.put("filed_name",viewTag.getName());
            jsonObject.put("filed_id",viewTag.getId());
            jsonObject.put("is_require",viewTag.getIs_require());
            PatrolChildrenData itemChidrenData = view.getItemChildData();
            // data_id is added only when the row already holds stored child data.
            if(itemChidrenData != null)
            {
                jsonObject.put("data_id",itemChidrenData.getId());
            }
            // The helper matches the row's selected result text to a template type whose range and
            // score are sent; with no match those keys are left out.
            PatrolTemplateType chooseTemplateType = cruiseViewHelper.getChooseTemplateType(view.getInspectionSelectTv());
            if (chooseTemplateType != null) {
                jsonObject.put("max_value",chooseTemplateType.getEnd_index());
                jsonObject.put("min_value",chooseTemplateType.getStart_index());
                jsonObject.put("score",chooseTemplateType.getScore());
            }
            jsonArray.add(jsonObject);
        }
        JSONObject saveJsonObject = new JSONObject();
        // save_data is the header and rows serialized as one string, while json_data passes the
        // template data through unchanged.
        saveJsonObject.put("header", JSON.parseObject(cruiseShopHeaderString));
        saveJsonObject.put("entry1",jsonArray);
        submitMap.put("save_data",saveJsonObject.toJSONString());
        submitMap.put("json_data", cruiseShopTemplateData);
        NetworkLayerApi.postSaveModuleData(submitMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(dialog);
                // On success the draft for this key is deleted, so a later visit does not restore
                // answers that were already submitted.
                if (response != null) {
                    DbHandler.delete(CruiseShopTypeSaveDataBean.class, "key", keyValue);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After an error the screen stays open, and the result is not OK.
                setResult(RESULT_CANCELED);
                PromptManager.dismissDialog(dialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The draft is written after the default back handling, and only when the rows came from
        // the draft; rows loaded from server data are not saved locally.
        super.onBackPressed();
        if (isLoc) {
            saveEditData();
        }
    }
}
