/*
 * Runs the store patrol home screen, where a user picks a store, marks arrival, fills each patrol
 * module and then marks leaving. initData asks the presenter for permissions. showShopList fills
 * the spinner, and chooseCurrentStore requests the selected store's patrol template.
 * showCruiseType rebuilds one row per template module and wires only one of the two buttons:
 * arrive if the response has no header yet, leave if it has one. setCruiseArriveState then shows
 * the rows or covers them. currentStoreBean, cruiseTypeList and interval_json are shared by the
 * row clicks, the sign request and every reload.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.module.base.BaseMvpExtendedActivity;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseStoreBean;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseStorePatrolBean;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseToTaskBean;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.PatrolTemplate;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.PatrolTemplateData;
import com.jw.iworker.module.erpSystem.cruiseShop.model.CruiseShopModel;
import com.jw.iworker.module.erpSystem.cruiseShop.presenter.CruiseShopPresenter;
import com.jw.iworker.module.erpSystem.cruiseShop.ui.view.CruiseLocationView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.Spinner.CustomMaterialSpinner;
import com.jw.iworker.widget.logWidget.LogLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡店主页
 */
public class CruiseShopActivity extends BaseMvpExtendedActivity implements ICruiseShopView{

    private CruiseShopPresenter cruiseShopPresenter;


    private CustomMaterialSpinner currentStoreSpi;

    /**
     * Backs the spinner: the spinner's items are built from this list in the same order, so a
     * spinner position indexes straight into it.
     */
    private List<CruiseStoreBean> cruiseStoreBeans;

    private TextView currentStoreRate;

    private TextView storeArriveTime;

    private TextView storeArriveText;

    private CruiseLocationView cruiseLocationView;


    private LogLinearLayout cruiseTypeLayout;

    private View cruiseLocationViewCover;

    /**
     * Store whose patrol template is shown. It is set in chooseCurrentStore and reused by every
     * reload, by row clicks and by the sign request parameters.
     */
    private CruiseStoreBean currentStoreBean;

    /**
     * Last patrol response that had a template, or null after a failed load. Its header string
     * decides between arrive and leave and is merged into the leave request.
     */
    private CruiseStorePatrolBean cruiseTypeList;

    /**
     * Interval JSON of the current template, handed to each module screen under
     * "cruise_shop_type_bean".
     */
    private String interval_json;

    /**
     * Request code that lets onActivityResult tell a module screen's result apart from other
     * results.
     */
    public static final int JUMP_SHOP_TYPE_REQUEST = 1384;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAllowDialogCancel = false;
        cruiseLocationView = (CruiseLocationView)findViewById(R.id.cruise_location_view);
        cruiseLocationView.setCreateBundle(savedInstanceState);
        currentStoreSpi = (CustomMaterialSpinner) findViewById(R.id.current_store);
        currentStoreSpi.setPadding(ViewUtils.dip2px(16),currentStoreSpi.getTop(),ViewUtils.dip2px(16),currentStoreSpi.getBottom());
        currentStoreSpi.setArrowDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.erp_statistics_bottom_arrow, null));
        currentStoreRate = (TextView)findViewById(R.id.current_store_rate);
        storeArriveTime = (TextView)findViewById(R.id.store_arrive_time);
        storeArriveText = (TextView) findViewById(R.id.store_arrive_text);
        cruiseLocationViewCover = findViewById(R.id.cruise_location_view_cover);
        // Setting a listener makes the cover clickable, so while it is visible it consumes taps
        // instead of letting them reach the views beneath it.
        cruiseLocationViewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Each location fix that arrives with data sends its latitude and longitude to the
        // presenter; a null fix is ignored.
        cruiseLocationView.setLocationCallBack(new CallBack<AttendAddressListModel>() {
            @Override
            public void callBack(AttendAddressListModel data) {
                if(data!=null){
                    double latitude = data.getLat();
                    double longitude = data.getLng();
                    cruiseShopPresenter.getAttendMessage(latitude,longitude);
                }
            }
        });
    }

    @Override
    protected void initView() {
        cruiseTypeLayout = (LogLinearLayout) findViewById(R.id.cruise_shop_type_layout);
        setLeftDefault();
        setRightText(getString(R.string.cruise_shop_right_title),new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, CruiseShopRecordListActivity.class));
            }
        });
        setText(getString(R.string.cruise_shop_homepage));

    }

    @Override
    protected BasePresenter loadPresenter() {
        // Kept in a field because the view callbacks below call the presenter directly instead of
        // going through the base class.
        cruiseShopPresenter = new  CruiseShopPresenter(this,new CruiseShopModel());
        return cruiseShopPresenter;
    }

    @Override
    protected void initData() {
        initMethods();
    }

    private void initMethods() {
        cruiseShopPresenter.getPerMissionsMessage();
    }

    /**
     * A null list only blanks the spinner text and keeps the previous cruiseStoreBeans and
     * currentStoreBean. For example, three stores give three spinner names, with index 0 selected
     * and its template requested. An empty list leaves nothing selected and requests nothing.
     */
    @Override
    public void showShopList(List<CruiseStoreBean> cruiseStoreBeans) {
        if(cruiseStoreBeans == null) {
            currentStoreSpi.setText("");
            return;
        }
        this.cruiseStoreBeans = cruiseStoreBeans;
        List<String> shopList = new ArrayList<>();
        for (CruiseStoreBean cruiseStoreBean : cruiseStoreBeans ) {
            shopList.add(cruiseStoreBean.getStore_name());
        }
        currentStoreSpi.setItems(shopList);
        currentStoreSpi.setOnItemSelectedListener(new CustomMaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(CustomMaterialSpinner view, int position, long id, Object item) {
                chooseCurrentStore(position);
            }
        });
        if(!cruiseStoreBeans.isEmpty()) {
            // chooseCurrentStore is also called directly, so the first store's template is
            // requested without the user touching the spinner.
            currentStoreSpi.setSelectedIndex(0);

            chooseCurrentStore(0);
        }
    }

    /**
     * The index must be valid for cruiseStoreBeans. A null entry still replaces currentStoreBean
     * with null and shows the store list error instead of requesting a template.
     */
    private void chooseCurrentStore(int selectedIndex) {
        currentStoreBean  = cruiseStoreBeans.get(selectedIndex);
        if(currentStoreBean!=null){
            cruiseShopPresenter.getCruiseShopType(currentStoreBean);
        } else {
            showPermissionMessage(getString(R.string.cruise_shop_store_list_error));
        }
    }

    /**
     * For a null response or a missing template, the message is updated and the existing rows,
     * listeners, arrival header and cruiseTypeList are cleared.
     */
    @Override
    public void showCruiseType(CruiseStorePatrolBean cruiseStorePatrolBean) {
        if(cruiseStorePatrolBean == null || cruiseStorePatrolBean.getTemplate() == null){
            ToastUtils.showShort(getString(R.string.cruise_shop_patrol_error));
            showPermissionMessage(getString(R.string.cruise_shop_no_patrol));
            cruiseTypeList = null;
            cruiseTypeLayout.removeAllViews();
            cruiseLocationView.setLeaveTextListener(null);
            cruiseLocationView.setArriveTextListener(null);
            cruiseTypeLayout.setVisibility(View.GONE);
            cruiseLocationViewCover.setVisibility(View.VISIBLE);
            storeArriveText.setText("");
            storeArriveTime.setText("");
            return;
        }
        // With a usable template, the message line switches from any earlier error to the store's
        // planned patrol time, or to a no-plan notice when the plan is blank.
        String plan_time_string = currentStoreBean!=null ? currentStoreBean.getPatrol_store_plan():"";
        if(StringUtils.isBlank(plan_time_string)) {
            showPermissionMessage(getString(R.string.current_shop_no_store_plan));
        }else{
            showPermissionMessage(getString(R.string.current_shop_plan_time)+plan_time_string);
        }
        cruiseTypeList = cruiseStorePatrolBean;
        PatrolTemplate patrolTemplate = cruiseStorePatrolBean.getTemplate();
        interval_json = patrolTemplate.getInterval_json();
        // data maps module ids, as strings, to each module's filled content. fastjson gives null
        // for a null or empty string, which getContentRelativeLayout treats as nothing filled.
        JSONObject data_json = JSONObject.parseObject(cruiseStorePatrolBean.getData());
        List<PatrolTemplateData> module_data = patrolTemplate.getModule_data();
        // Old rows are dropped first, so a reload after returning from a module screen does not
        // add a second set.
        cruiseTypeLayout.removeAllViews();
        if(CollectionUtils.isNotEmpty(module_data)){
            for (PatrolTemplateData patrolTemplateData: module_data) {
                ContentRelativeLayout layout = getContentRelativeLayout(data_json, patrolTemplateData);
                cruiseTypeLayout.addView(layout);
            }
        }
        // A blank header means the store has not been arrived at. Only the arrive button then
        // works, posting a non-leave sign; once a header exists, only leave is wired.
        if(StringUtils.isBlank(cruiseStorePatrolBean.getHeader())) {
            cruiseLocationView.setLeaveTextListener(null);
            cruiseLocationView.setArriveTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cruiseShopPresenter.postSaveStoreSign(false);
                }
            });
        }else {
            cruiseLocationView.setArriveTextListener(null);
            cruiseLocationView.setLeaveTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving needs content in every module. The cast holds because this layout
                    // only ever gets rows from getContentRelativeLayout. For example, if module A
                    // is filled and B is not, a toast names B and no dialog opens.
                    int childCount = cruiseTypeLayout.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        ContentRelativeLayout childAt = (ContentRelativeLayout) cruiseTypeLayout.getChildAt(index);
                        PatrolTemplateData tag = (PatrolTemplateData) childAt.getTag();
                        if(StringUtils.isBlank(tag.getChildrenData())){
                            ToastUtils.showShort(tag.getName() + getString(R.string.current_shop_children_empty));
                            return;
                        }
                    }
                    // The leave sign is posted only after the user confirms; a negative answer
                    // does nothing.
                    showSelectDialog("提醒", getString(R.string.current_shop_leave_message), new OnDialogClickInvoke() {
                        @Override
                        public void onPositiveInvoke() {
                            cruiseShopPresenter.postSaveStoreSign(true);
                        }

                        @Override
                        public void onNegativeInvoke() {

                        }
                    });
                }
            });
        }

        setCruiseArriveState(cruiseStorePatrolBean);


    }

    /**
     * Any header that parses to JSON counts as arrived: the cover hides, the module rows appear,
     * and arrive_attend is shown as the arrival time (0 if the key is missing). A null or blank
     * header restores the covered, empty state with the grey clock icon.
     */
    private void setCruiseArriveState(CruiseStorePatrolBean cruiseStorePatrolBean) {
        String header = cruiseStorePatrolBean.getHeader();
        JSONObject parseObject = JSON.parseObject(header);
        if(parseObject!=null) {
            cruiseLocationViewCover.setVisibility(View.GONE);
            cruiseTypeLayout.setVisibility(View.VISIBLE);
            double arrive_attend = parseObject.getDoubleValue("arrive_attend");
            String arrive_time = DateUtils.format(arrive_attend, "yyyy-MM-dd HH:mm");
            storeArriveTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.work_attend_record_time_green, 0, 0, 0);
            storeArriveTime.setText(arrive_time);
            storeArriveText.setText(getString(R.string.current_shop_button_arrive));
        }else {
            cruiseTypeLayout.setVisibility(View.GONE);
            cruiseLocationViewCover.setVisibility(View.VISIBLE);
            storeArriveText.setText("");
            storeArriveTime.setText("");
            storeArriveTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.work_attend_record_time, 0, 0, 0);
        }

    }

    /**
     * Builds one module row. A module counts as finished when data_json has a non-blank value
     * under its id as a string; for example, id 12 is looked up as "12". That value is copied into
     * childrenData, which the leave check reads back. The bean is stored as the row's tag so
     * listeners can recover it from the view.
     */
    private ContentRelativeLayout getContentRelativeLayout(JSONObject data_json, PatrolTemplateData patrolTemplateData) {
        ContentRelativeLayout layout = new ContentRelativeLayout(getBaseContext());
        layout.setLeftTextViewText(patrolTemplateData.getName());
        layout.setRightTextColor(getResources().getColor(R.color.grey2_dedfe0));
        if(data_json!=null && StringUtils.isNotBlank(data_json.getString(patrolTemplateData.getId() + ""))) {
            patrolTemplateData.setChildrenData(data_json.getString(patrolTemplateData.getId() + ""));
            layout.setRightTextViewText(getString(R.string.current_shop_children_finish));
            layout.setRightTextColor(getResources().getColor(R.color.blue1_4a90e2));
        }else{
            layout.setRightTextViewText(getString(R.string.current_shop_children_no_finish));
        }
        layout.setTag(patrolTemplateData);
        layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PatrolTemplateData item_bean = (PatrolTemplateData) v.getTag();
                Intent intent = new Intent();
                intent.setClass(CruiseShopActivity.this, CruiseShopTypeActivity.class);
                intent.putExtra("cruise_shop", currentStoreBean);
                intent.putExtra("cruise_shop_item_bean", item_bean);
                intent.putExtra("cruise_shop_type_bean", interval_json);
                // currentStoreBean can only be null here if a null store entry was chosen after
                // this row was built, so the template data falls back to an empty string.
                String amReportItemJson = currentStoreBean != null?currentStoreBean.getJson_data():"";
                intent.putExtra("cruise_shop_template_data", amReportItemJson);
                // cruiseTypeList is non-null whenever rows exist, because rows are only built
                // after a load with a template. If the patrol has no header yet, the selected
                // store's json_data is sent in its place.
                String headerString = cruiseTypeList.getHeader();
                if(StringUtils.isBlank(headerString)){
                    headerString = cruiseStoreBeans.get(currentStoreSpi.getSelectedIndex()).getJson_data();
                }
                intent.putExtra("cruise_shop_header_string",headerString);
                startActivityForResult(intent,JUMP_SHOP_TYPE_REQUEST);
            }
        });
        return layout;
    }




    @Override
    protected void initEvent() {
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CruiseShopActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.curise_shop_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A module screen that returns OK has changed the patrol data, so the template is reloaded
        // to refresh each row's finished state and the header.
        if(requestCode == JUMP_SHOP_TYPE_REQUEST&& resultCode == RESULT_OK){
                cruiseShopPresenter.getCruiseShopType(currentStoreBean);
        }
    }

    /**
     * Uses the store rate text as the screen's single message line, for plan times as well as
     * errors.
     */
    @Override
    public void showPermissionMessage(String errorMsg) {
        currentStoreRate.setText(errorMsg);
    }

    /**
     * Always returns null; the parameters are delivered later through request_params_callback,
     * once the location view supplies its location JSON. Arrive sends the location as the header
     * with is_leave 0. Leave merges the location into the existing header with is_leave 1; on a
     * shared key the location value wins. An exception while building means the callback is never
     * invoked.
     */
    @Override
    public Map<String, Object> getSaveStoreSignParams(final boolean is_leave_request, final CallBack<Map<String, Object>> request_params_callback) {
        final String message;
        if(is_leave_request) {
            message = getString(R.string.current_shop_button_leave);
        } else {
            message = getString(R.string.current_shop_button_arrive);
        }

        showLoadDialog(message + "中...");
        cruiseLocationView.getLocationJson(new CallBack<JSONObject>() {
            @Override
            public void callBack(JSONObject locationJson) {
                Map<String,Object> saveStoresParams = new HashMap<>();
                // company_id comes from preferences and defaults to 0 when it is not stored.
                saveStoresParams.put("company_id",((Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L)).longValue());
                JSONObject save_data_json = new JSONObject();
                try {
                    if(!is_leave_request){
                        save_data_json.put("header",locationJson);
                        saveStoresParams.put("is_leave",0);
                    }else {
                        JSONObject headerJson = JSON.parseObject(cruiseTypeList.getHeader());
                        headerJson.putAll(locationJson);
                        save_data_json.put("header",headerJson);
                        saveStoresParams.put("is_leave",1);
                    }
                    // save_data is sent as a JSON string, not as a nested object.
                    saveStoresParams.put("save_data",save_data_json.toJSONString());
                    saveStoresParams.put("json_data", currentStoreBean!=null ? currentStoreBean.getJson_data(): "");
                    request_params_callback.callBack(saveStoresParams);
                } catch (Exception e) {
                }

            }
        });
        return null;
    }

    /**
     * The record list is always opened. The to-task flag and string are added only when to_task
     * parses and has entries in entry1; a parse failure opens the plain list.
     */
    @Override
    public void jumpCruiseShopRecordListActivity(CruiseStorePatrolBean cruiseStorePatrolBean) {
        Intent intent = new Intent(activity, CruiseShopRecordListActivity.class);
        String toTask= cruiseStorePatrolBean.getTo_task();
        try {
            CruiseToTaskBean cruiseToTaskBean = JSONObject.parseObject(toTask, CruiseToTaskBean.class);
            if(cruiseToTaskBean != null &&CollectionUtils.isNotEmpty(cruiseToTaskBean.getEntry1())){
                intent.putExtra(CruiseShopRecordListActivity.CRUISE_TO_TASK,true);
                intent.putExtra(CruiseShopRecordListActivity.CRUISE_TO_TASK_STRING,toTask);
            }

        }catch (Exception e) {
        }
        startActivity(intent);
    }

    @Override
    public void showSelectDialog(String title, String content, OnDialogClickInvoke onDialogClickInvoke) {
        PromptManager.showMessageWithBtnDialog(activity,title,content,false,onDialogClickInvoke);
    }

    /**
     * Reloads the template of the store already shown, without changing the spinner selection.
     */
    @Override
    public void refreshCurrentShopView() {
        cruiseShopPresenter.getCruiseShopType(currentStoreBean);
    }
}
