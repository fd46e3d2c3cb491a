/*
 * Shows one employee record as a list of tappable sections. initData reads object_key and data_id
 * from the Intent and calls getTemplateByDataId, which chains two requests: first the record
 * itself (header, entries, files, pictures), whose header JSON fills the photo, name, position and
 * sex views and supplies detail_view_key, then the view template for that key. The callback stores
 * the header and entry strings in fields before initTemplateView reads them. It always builds a
 * base-info section and adds one section per entry item only when the template's
 * hr_employee_right.show_all is 1. Tapping a section posts its items as a sticky event and opens
 * PersonalInformationActivity.
 */
package com.jw.iworker.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseHasDialogActivity;
import com.jw.iworker.module.personal.ToolsTemplateHelper;
import com.jw.iworker.module.personal.model.ToolsTemplateData;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalRecordsDetailActivity extends BaseHasDialogActivity {

    /**
     * Receives one ContentRelativeLayout per section; it is emptied at the start of each callback,
     * so a repeated load replaces the sections instead of stacking them.
     */
    private LinearLayout mItemsLayout;
    private ImageView userIcon;
    private TextView userName;
    private TextView userPosition;
    private ImageView userSex;
    /**
     * Stays 0 when the Intent has no data_id extra, and 0 is then still sent as data_id in the
     * request.
     */
    private long dataId;
    private String objectKey;
    /**
     * Raw entry JSON from the record response; set in the callback before initTemplateView passes
     * it to ToolsTemplateHelper.getPersonalEntry.
     */
    private String entrys;
    /**
     * Raw header JSON from the record response; it must be set before initTemplateView runs,
     * because both helper calls there receive it.
     */
    private String headerData;
    /**
     * Maps an entry name to its TemplateLayout; initEntryData looks layouts up here and skips any
     * entry name without one.
     */
    private HashMap<String, TemplateLayout> entryItems = new HashMap<>();
    private TitleImageLayout mToolsEnclosureLayout;

    @Override
    protected int getActivityTag() {
        return R.integer.PersonalRecordsDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.personal_records_template_layout;
    }

    @Override
    protected void initView() {
        mItemsLayout = (LinearLayout) findViewById(R.id.items_layout);
        userIcon = (ImageView) findViewById(R.id.user_icon);
        userName = (TextView) findViewById(R.id.user_name);
        userSex = (ImageView) findViewById(R.id.user_sex);
        userPosition = (TextView) findViewById(R.id.user_position);
        mToolsEnclosureLayout = (TitleImageLayout) findViewById(R.id.tools_enclosure_layout);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.left_header_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalRecordsDetailActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // objectKey keeps its null default when the extra is absent, and null is then sent as
        // object_key.
        if (intent.hasExtra("object_key")) {
            Bundle bundle = intent.getExtras();
            objectKey = bundle.getString("object_key");
        }
        if (intent.hasExtra("data_id")) {
            dataId = intent.getLongExtra("data_id", 0L);
        }
        getTemplateByDataId(dataId, objectKey, new CallBack2<ToolsBillDetailModel, ToolsTemplateData>() {
            @Override
            public void callBack(ToolsBillDetailModel billDetailModel, ToolsTemplateData toolsTemplateData) {
                // Reset before rebuilding, so each response shows only its own sections.
                entryItems.clear();
                mItemsLayout.removeAllViews();
                headerData = billDetailModel.getHeader();
                entrys = billDetailModel.getEntrys();
                // Parsed now but filled in only after initTemplateView has built the views that
                // initEntryData looks for.
                JSONArray itemsArray = JSONArray.parseArray(entrys);
                initTemplateView(toolsTemplateData);
                // Same show_all check as in initTemplateView, so entry data is applied only when
                // entry sections were built.
                if(showAll(toolsTemplateData)) {
                    initEntryData(itemsArray);
                }
                String files = billDetailModel.getFiles();
                String pictures = billDetailModel.getPictures();
                // Attachments are set after the sections, from the record's pictures and files
                // strings.
                mToolsEnclosureLayout.setEnclosure(pictures, files);
            }
        });
    }
    /**
     * True only when info.hr_employee_right.show_all equals 1. For example
     * {"hr_employee_right":{"show_all":0}} gives false, and a null info or a missing
     * hr_employee_right also gives false.
     */
    private boolean showAll(ToolsTemplateData toolsTemplateData){
        JSONObject other =  toolsTemplateData.getInfo();
        if(other == null){
            return false;
        }
        JSONObject right =  other.getJSONObject("hr_employee_right");
        if(right == null){
            return false;
        }
        return right.containsKey("show_all") && (right.getIntValue("show_all") == 1 );
    }
    /**
     * Each view is updated only when its key is present, so an absent key leaves whatever that
     * view showed before.
     */
    private void showHeaderView(JSONObject jsonObject) {
        if (jsonObject.containsKey("photo")) {
            String photo = jsonObject.getString("photo");
            GlideUtils.load(photo, R.mipmap.personal_records_header_icon, userIcon);
        }
        if (jsonObject.containsKey("user_name")) {
            userName.setText(jsonObject.getString("user_name"));
        }
        if (jsonObject.containsKey("position")) {
            userPosition.setText(jsonObject.getString("position"));
        }
        if (jsonObject.containsKey("sex")) {
            // The sex value is compared with the localized R.string.personal_records_man text; any
            // other value, including an empty string, shows the woman icon.
            userSex.setImageResource(getString(R.string.personal_records_man).equals(jsonObject.getString("sex")) ? R.mipmap.user_sex_man : R.mipmap.user_sex_woman);
        }
    }

    /**
     * 初始化明细内数据
     * @param jsonArray
     */
    private void initEntryData(JSONArray jsonArray){
        // Each array element is expected to carry a "name" and a "data" array. An element with no
        // "name" is looked up under the empty string.
        if (CollectionUtils.isEmpty(jsonArray)) {
            return;
        }
        int total = jsonArray.size();
        for(int i = 0; i < total;i++){
            JSONObject object = jsonArray.getJSONObject(i);
            if(object != null){
                String key = object.containsKey("name") ? object.getString("name") : "";
                JSONArray values = object.containsKey("data") ? object.getJSONArray("data") : null;
                TemplateLayout layout = entryItems.get(key);
                // An entry with no matching layout, or with no data array, is skipped instead of
                // clearing any view.
                if(layout == null || values == null){
                    continue;
                }
                List<BaseFormView> baseFormViews = layout.getListBaseFormView();
                if (CollectionUtils.isNotEmpty(baseFormViews)) {
                    for (BaseFormView baseFormView : baseFormViews) {
                        TemplateViewItemBean itemBean = baseFormView.getFormWidgetModel();
                        if(itemBean == null){
                            continue;
                        }
                        String structure = itemBean.getStructure();
                        // Every form view whose structure equals the entry name receives the
                        // entire data array as one JSON string, so two views with the same
                        // structure get the same data.
                        if(StringUtils.isNotBlank(structure) && structure.equals(key)){
                            baseFormView.updateViewData(values.toJSONString());
                        }
                    }
                }
            }
        }
    }
    /**
     * The base-info section is added whenever the header list is non-empty; entry sections follow
     * it, in the order getPersonalEntry returns them, only when showAll is true.
     */
    private void initTemplateView(ToolsTemplateData toolsTemplateData) {
        // 获取员工头部字段
        List<TemplateViewItemBean> headerList = ToolsTemplateHelper.getPersonalHeader(toolsTemplateData, headerData);
        if (CollectionUtils.isNotEmpty(headerList)) {
            ContentRelativeLayout headerLayout = initToolsBaseView(getString(R.string.personal_records_base_info), headerList);
            mItemsLayout.addView(headerLayout);
        }
        if(!showAll(toolsTemplateData)){
            return;
        }
        //获取员工明细模板字段
        List<TemplateViewItemBean> entryList = ToolsTemplateHelper.getPersonalEntry(toolsTemplateData, headerData, entrys);
        if (CollectionUtils.isNotEmpty(entryList)) {
            for (TemplateViewItemBean item : entryList) {
                List<TemplateViewItemBean> entryViewItemList = new ArrayList<>();
                int inputType = item.getInput_type();
                // Input type 65 makes the item itself the section's only item, and 67 expands its
                // input_items through getViewItems. Any other type leaves the list empty, but a
                // section titled with the item name is still added.
                if (inputType == 65) {
                    entryViewItemList.add(item);
                }else if(inputType == 67){
                    List<TemplateViewItemBean> subViewItems = ToolsTemplateHelper.getViewItems(item.getInput_items());
                    if (CollectionUtils.isNotEmpty(subViewItems)) {
                        entryViewItemList.addAll(subViewItems);
                    }
                }
                ContentRelativeLayout entryLayout = initToolsBaseView(item.getName(), entryViewItemList);
                mItemsLayout.addView(entryLayout);
            }
        }
    }
    /**
     * 获取员工详情的模板数据
     *
     * @param dataId
     * @param objectKey
     */
    public void getTemplateByDataId(long dataId, String objectKey, final CallBack2<ToolsBillDetailModel, ToolsTemplateData> listener) {
        // The load dialog opened here is hidden on every exit path of both requests: null
        // response, blank or unparsable header, template success and either error. The listener is
        // called only when the template response is non-null.
        showLoadDialog(getString(R.string.is_requesting));
        // Read from preferences with a 0L default and cast to Long, so the stored value must be a
        // Long.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("data_id", dataId);
        params.put("object_key", objectKey);
        params.put("company_id", companyId);
        NetworkLayerApi.getAllTempalteByDataId(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                if (response != null) {
                    final ToolsBillDetailModel toolsBillDetailModel = ToolsBillDetailHelper.parsingToolsBillDetail(response); // 解析数据
                    String headerData = toolsBillDetailModel.getHeader();
                    if (StringUtils.isNotBlank(headerData)) {
                        JSONObject jsonObject = JSONObject.parseObject(headerData);
                        if(jsonObject == null){
                            hideLoadDialog();
                            return;
                        }
                        // Header views are filled as soon as the record arrives, so they stay
                        // visible even if the template request then fails.
                        showHeaderView(jsonObject);
                        // A header without detail_view_key yields null here, and null is still
                        // sent as view_key.
                        String detailViewKey = jsonObject.getString("detail_view_key");
                        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
                        final Map<String, Object> params = new HashMap<>();
                        params.put("company_id", companyId);
                        params.put("view_key", detailViewKey);
                        NetworkLayerApi.getTemPlateByViewKey(params, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject templateResponse) {
                                hideLoadDialog();
                                if (templateResponse != null) {
                                    ToolsTemplateData templateData = ToolsTemplateHelper.parseData(templateResponse);
                                    listener.callBack(toolsBillDetailModel, templateData);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                hideLoadDialog();
                                // A failure of the second request shows the generic network toast,
                                // whereas the first request shows the error message, and only when
                                // that message is non-empty.
                                ToastUtils.showNetErrorToast();
                            }
                        });
                    } else {
                        hideLoadDialog();
                    }
                } else {
                    hideLoadDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadDialog();
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastUtils.showShort(error.getMessage());
                }
            }
        });
    }
    /**
     * 初步设置条目布局
     * @param leftString
     */
    public ContentRelativeLayout initToolsBaseView(final String leftString, final List<TemplateViewItemBean> viewItemBeans) {
        // Builds one tappable section row titled leftString. The listener keeps this exact item
        // list and posts it as a sticky event just before starting PersonalInformationActivity, so
        // the new screen can still receive it after it starts. The title goes along as the
        // PERSONAL_TITLE extra.
        ContentRelativeLayout mItemsOneContentRelative = new ContentRelativeLayout(activity);
        mItemsOneContentRelative.setLeftTextViewText(leftString);
        mItemsOneContentRelative.setVisibleBottomLine(false);
        mItemsOneContentRelative.setLayoutParams(getLayoutParams());
        mItemsOneContentRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.postSticky(viewItemBeans);
                Intent intent = new Intent(activity, PersonalInformationActivity.class);
                intent.putExtra(PersonalInformationActivity.PERSONAL_TITLE, leftString);
                PersonalRecordsDetailActivity.this.startActivity(intent);
            }
        });
        return mItemsOneContentRelative;
    }

    /**
     * Each section gets 10dp side margins and 5dp top and bottom margins, so two adjacent sections
     * are 5 + 5 = 10dp apart.
     */
    private LinearLayout.LayoutParams getLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ViewUtils.dip2px(10);
        params.topMargin = ViewUtils.dip2px(5);
        params.rightMargin = ViewUtils.dip2px(10);
        params.bottomMargin = ViewUtils.dip2px(5);
        return params;
    }
}
