/*
 * Edits how one process-plan dispatch is split across work centers, responsible employees and
 * devices, then saves it. initData fills the header from the serialized plan in the intent and
 * starts two independent requests: one for the selectable work centers, employees and devices, and
 * one for the plan's existing entry rows. The select-data reply builds the wheel pickers and then
 * the RecyclerView, while the rows reply refills the shared data list in place, so either reply
 * may arrive first. Every picker and keyboard callback writes into the row at selectPosition, and
 * every quantity change recomputes the dispatched and remaining totals.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.adapter.MesPlanEntryAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesPlanEntryBean;
import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryPlanModel;
import com.jw.iworker.module.mes.ui.query.module.MesWorkCenterModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.NumberUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工序计划派工编辑
 */
public class MesWpentryPlanEditDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Three pickers share one root layout; the employee and device pickers get their option lists
     * replaced whenever the row's work center changes.
     */
    private WheelViewHelper mWcViewHelper;
    private WheelViewHelper mEmpViewHelper;
    private WheelViewHelper mDeviceViewHelper;
    private Button btn_mes_wp_plan_edit_save;
    private Button btn_mes_wp_plan_edit_cancel;
    private NumberKeyBoardHelper keyBoardHelper;

    /**
     * Parallel to WcList but without the leading "无" entry, so WcList index n maps to WorkList
     * index n - 1.
     */
    public List<MesWorkCenterModel> WorkList = new ArrayList<>();
    /**
     * Employee options for one work center: "无" at index 0, then only employees whose wc_id
     * matches; rebuilt by get_emp.
     */
    private List<SingleSelectInfo> EmpList;
    /**
     * Unfiltered emp_data array from the select-data reply; get_emp filters it per work center.
     */
    JSONArray EmpList_Json;
    /**
     * Holds id, name and number for each device in DeviceList after the "无" entry, so DeviceList
     * index n maps to myDeviceList index n - 1.
     */
    public ArrayList<JSONObject> myDeviceList;

    private List<SingleSelectInfo> WcList;
    private List<SingleSelectInfo> DeviceList;
    /**
     * Unfiltered device_data array; get_device filters it per work center.
     */
    JSONArray DeviceList_Json;

    @BindView(R.id.rv_plan_entry)
    RecyclerView recyclerView;
    private MesCommonDetailItemView rc_bill_noTv;
    private MesCommonDetailItemView dept_nameTv;//部门
    private MesCommonDetailItemView wp_numberTv;
    private MesCommonDetailItemView wp_nameTv;
    private MesCommonDetailItemView sku_noTv;
    private MesCommonDetailItemView sku_nameTv;
    private MesCommonDetailItemView productDetailTv;//产品明细
    private MesCommonDetailItemView jobbill_uqtyTv;//总量
    private MesCommonDetailItemView subplus_jobbill_uqtyTv;//剩余未派
    private MesCommonDetailItemView exe_jobbill_uqtyTv;//本次派工量
    /**
     * Plan header taken from the intent; it is updated with the new totals and sent as the
     * "header" structure on save.
     */
    private MesRcWpentryPlanModel models;
    private MesCommonDetailItemView show_attribute; //显示扩展字段
    private MesPlanEntryAdapter mAdapter;
    /**
     * Entry rows shown by the adapter; the adapter keeps this same list object, so it is only
     * cleared and refilled, never replaced once the adapter exists.
     */
    private List<MesPlanEntryBean> data;
    private int mWcId = 0;
    private int mEmpId = 0;
    private String mEmp = "无";
    private String mWcName = "无";
    /**
     * Total quantity of the plan (jobbill_uqty), fixed for the screen's lifetime.
     */
    private double allCount = 0;
    /**
     * Sum of all row quantities; initQtyCount recomputes it and save writes it into the header.
     */
    private double planCount = 0;
    /**
     * Row whose picker or keyboard is open; each picker and keyboard callback writes into data at
     * this index.
     */
    private int selectPosition = 0;

    private Intent intent;
    private long plan_id;

    @Override
    protected void initView() {
        setText("工序计划派工编辑");
        setLeftDefault();

        wp_numberTv = findViewById(R.id.create_mes_wp_plan_edit_mes_wp_plan_edit_wp_number_cr);
        wp_nameTv = findViewById(R.id.create_mes_wp_plan_edit_mes_wp_plan_edit_wp_name_cr);
        sku_noTv = findViewById(R.id.create_mes_wp_plan_edit_mes_wp_plan_edit_skuno_cr);
        sku_nameTv = findViewById(R.id.create_mes_wp_plan_edit_mes_wp_plan_edit_skuname_cr);

        productDetailTv = findViewById(R.id.create_mes_wp_plan_edit_mes_wp_plan_edit_product_detail);
        rc_bill_noTv = findViewById(R.id.create_mes_wp_plan_edit_mes_wp_plan_edit_rc_bill_no_cr);
        dept_nameTv = findViewById(R.id.create_mes_wp_plan_edit_mes_wp_plan_edit_dept_name_cr);

        jobbill_uqtyTv = findViewById(R.id.create_mes_wp_plan_edit_mes_wp_plan_edit_jobbill_uqty_cr);
        subplus_jobbill_uqtyTv = findViewById(R.id.create_mes_wp_plan_edit_mes_wp_plan_edit_subplus_jobbill_uqty_cr);
        exe_jobbill_uqtyTv = findViewById(R.id.create_mes_wp_plan_edit_mes_wp_plan_edit_exe_jobbill_uqty_cr);

        //自定义字段显示控件
        show_attribute = findViewById(R.id.label_show_attribute);

        btn_mes_wp_plan_edit_save = findViewById(R.id.btn_mes_wp_plan_edit_save);
        btn_mes_wp_plan_edit_cancel = findViewById(R.id.btn_mes_wp_plan_edit_cancel);
    }

    @Override
    protected void initEvent() {
        btn_mes_wp_plan_edit_save.setOnClickListener(this);
        btn_mes_wp_plan_edit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The plan header is read only from the "choseplaneedit" extra; the later requests read
        // models for dept_id, wp_id and wc_id.
        intent = getIntent();
        if (intent.hasExtra("choseplaneedit")){//编辑
            models = (MesRcWpentryPlanModel) intent.getSerializableExtra("choseplaneedit");
            plan_id = models.getId();
            rc_bill_noTv.setRightTextViewText(models.getRc_bill_no());
            dept_nameTv.setRightTextViewText(models.getDept_name());//部门
            wp_numberTv.setRightTextViewText(models.getWp_number());
            wp_nameTv.setRightTextViewText(models.getOrder_no() + "-" + models.getWp_name());
            sku_nameTv.setRightTextViewText(models.getSku_name());
            sku_noTv.setRightTextViewText(models.getSku_no());
            productDetailTv.setRightTextViewText(models.getProduct_detail());//产品明细
            // allCount and planCount start from the server values so the header totals are right
            // before any row is edited.
            allCount = models.getJobbill_uqty();
            planCount = models.getExe_jobbill_uqty();


            jobbill_uqtyTv.setRightTextViewText(String.valueOf(models.getJobbill_uqty()));//总量
            subplus_jobbill_uqtyTv.setRightTextViewText(String.valueOf(models.getSubplus_jobbill_uqty()));//剩余未派

            exe_jobbill_uqtyTv.setRightTextViewText(String.valueOf(models.getExe_jobbill_uqty()));//本次派工量

            // The extension-field dialog receives the whole model converted to a JSONObject
            // through a fastjson round trip.
            show_attribute.setOnClickListener((view) ->{
                MesShowCustomHelper.Companion.get().showDialog(this,show_attribute,
                        JSONObject.parseObject(JSON.toJSONString(models)));
            });
        }

        // The two requests run in parallel; initRecyclerView and get_plan_edit_wp each handle the
        // case where the other reply has not arrived yet.
        getAfrMoreDataForNet();//接口取其他下拉数据
        get_plan_edit_wp(plan_id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mes_wp_plan_edit_save:
            {
                // Saving does nothing until a row list exists, which happens once either network
                // reply has been handled.
                if (data != null) {
                    final JSONObject plus1 = new JSONObject();
                    final JSONObject plus2 = new JSONObject();

                    HashMap<String, Object> head = new HashMap<>();
                    HashMap<String, Object> entry = new HashMap<>();
                    HashMap<String, Object> param = new HashMap<>();

                    JSONArray array1 = new JSONArray();

                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject object1 = new JSONObject();
                            object1.put("data_id", data.get(i).getId());
                            object1.put("company_id", GlobalVariableUtils.getCompanyId());
                            object1.put("employee_id", data.get(i).getEmployee_id());
                            object1.put("employee_name", data.get(i).getEmployee_name());
                            object1.put("wc_name", data.get(i).getWc_name());
                            object1.put("wc_number", data.get(i).getWc_number());
                            // Both qty and uqty are sent as the same row quantity string.
                            object1.put("qty", data.get(i).getQty());
                            object1.put("uqty", data.get(i).getQty());
                            object1.put("device_id", data.get(i).getDevice_id());
                            object1.put("device_name", data.get(i).getDevice_name());
                            object1.put("device_number", data.get(i).getDevice_number());
                            array1.add(object1);
                        }
                    }
                    Double.parseDouble(subplus_jobbill_uqtyTv.getText());
                    // The header carries the summed row quantity and the remaining quantity shown
                    // on screen; the remaining value is parsed from the header text, so it
                    // reflects the last initQtyCount.
                    models.setExe_jobbill_uqty(planCount);//本次排期数量
                    models.setSubplus_jobbill_uqty(Double.parseDouble(subplus_jobbill_uqtyTv.getText()));//剩余未派；

                    head.put("structure", "header");
                    head.put("data", models);
                    plus1.putAll(head);

                    entry.put("structure", "entry1");
                    entry.put("data", array1);
                    plus2.putAll(entry);

                    //body
                    param.put("object_key", "bill_mes_rc_wpentry_plan");
                    param.put("view_key", "");
                    // savadata is the header object and the entry object serialized separately and
                    // joined with a comma, not wrapped in an array.
                    param.put("savadata", plus1.toJSONString() + "," + plus2.toJSONString());
                    param.put("company_id", GlobalVariableUtils.getCompanyId());
                    final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(this, getResources().getString(R.string.is_posting));
                    NetworkLayerApi.Save_Mes_Plan_Entry_Data(param, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject result) {
                                // The progress dialog is dismissed and the screen closed only when
                                // the reply body is non-null.
                                if (null != result){
                                    dialog.dismiss();
                                    ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                                    Intent backIntent = new Intent(MesWpentryPlanEditDetailActivity.this, MESCheckManageActivity.class);
                                    // The caller receives the plan id under the same key used to
                                    // open this screen.
                                    backIntent.putExtra("choseplaneedit",models.getId());
                                    setResult(Activity.RESULT_OK, backIntent);
                                    finish();
                                }
                            }
                    }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // On failure the screen stays open so the user can try saving
                                // again.
                                ToastUtils.showShort(volleyError.getMessage());
                                dialog.dismiss();
                            }
                    });
                    break;
                }
            }
        }
    }

    private void getAfrMoreDataForNet() {
        final MaterialDialog loadView = PromptManager.showMaterialLoadView(this);
        Map<String, Object> param = new HashMap<>();
        // Unlike get_plan_edit_wp, the company id is sent here even when it is 0.
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
        param.put("dept_id", String.valueOf(models.getDept_id()));
        param.put("wp_id", String.valueOf(models.getWp_id()));
        NetworkLayerApi.get_mes_rc_wpentry_plan_entry1_select_data(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PromptManager.dismissDialog(loadView);
                // A null reply dismisses the loader but leaves the pickers and the row list
                // unbuilt.
                if (jsonObject != null) {
                    initSelectData(jsonObject);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(loadView);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Turns the select-data reply into picker lists; each list starts with a "无" option whose id
     * is 0, and keys missing from the reply leave the matching list empty.
     */
    private void initSelectData(JSONObject jsonObject) {
        WcList = new ArrayList<>();
        EmpList = new ArrayList<>();
        DeviceList = new ArrayList<>();
        //工作中心下拉线控件
        if (jsonObject.containsKey("wc_data")){
            JSONArray wcData = jsonObject.getJSONArray("wc_data");
            int size = wcData.size();

            // WorkList is cleared and rebuilt together with WcList so the index offset of one
            // stays aligned.
            WorkList.clear();
            WcList.add(new SingleSelectInfo("无", 0, false));
            for (int i = 0; i < size; i++) {
                JSONObject m = wcData.getJSONObject(i);
                String name = wcData.getJSONObject(i).get("wc_name").toString();
                // wc_id is read through toString and Integer.parseInt, so a missing or non-numeric
                // value throws here.
                int Id = Integer.parseInt(wcData.getJSONObject(i).get("wc_id").toString());
                SingleSelectInfo info = new SingleSelectInfo(name, Id, false);
                WcList.add(info);
                MesWorkCenterModel p = JSON.parseObject(m.toJSONString(), MesWorkCenterModel.class);
                WorkList.add(p);
            }
        }

        if (jsonObject.containsKey("emp_data")){
            // Employees and devices are only stored raw here; their pickers get filtered options
            // per row when a work center is chosen or a row is clicked.
            EmpList_Json = jsonObject.getJSONArray("emp_data");
            EmpList.add(new SingleSelectInfo("无", 0, false));
        }

        if (jsonObject.containsKey("device_data")){
            DeviceList_Json = jsonObject.getJSONArray("device_data");
            DeviceList.add(new SingleSelectInfo("无", 0, false));
        }
        // Wheel helpers must exist before initRecyclerView, because addEntryItem may call them
        // when it creates the first row.
        initWheelView();
        initRecyclerView(R.layout.item_wpentry_plan_edit);
    }

    /**
     * Rebuilds EmpList for one work center: for example, with emp_data rows for wc_id 3, 3 and 5
     * and wc_id 3 asked, the result is "无" plus the first two employees.
     */
    private void get_emp(long wc_id){
        EmpList = new ArrayList<>();
        int size = EmpList_Json.size();
        EmpList.add(new SingleSelectInfo("无", 0, false));
        for (int i = 0; i < size; i++) {
            String name = EmpList_Json.getJSONObject(i).get("emp_name").toString();
            int Id = Integer.parseInt(EmpList_Json.getJSONObject(i).get("emp_id").toString());
            int wc_Id = Integer.parseInt(EmpList_Json.getJSONObject(i).get("wc_id").toString());
            // The long argument is compared with the parsed int, so a row with no work center
            // (passed as 0) only matches employees whose wc_id is 0.
            if (wc_id == wc_Id){
                SingleSelectInfo info1 = new SingleSelectInfo(name, Id, false);
                EmpList.add(info1);
            }
        }
    }

    /**
     * Rebuilds DeviceList and myDeviceList for one work center, adding to both in the same order
     * so their indexes differ by exactly one.
     */
    private void get_device(long wc_id){
        DeviceList = new ArrayList<>();
        myDeviceList = new ArrayList<>();
        int size = DeviceList_Json.size();
        DeviceList.add(new SingleSelectInfo("无", 0, false));
        for (int i = 0; i < size; i++) {
            JSONObject object1 = new JSONObject();
            String name = DeviceList_Json.getJSONObject(i).get("name").toString();
            String number = DeviceList_Json.getJSONObject(i).get("number").toString();
            int Id = Integer.parseInt(DeviceList_Json.getJSONObject(i).get("id").toString());
            int wc_Id = Integer.parseInt(DeviceList_Json.getJSONObject(i).get("wc_id").toString());
            if (wc_id == wc_Id){
                    SingleSelectInfo info = new SingleSelectInfo(name, Id, false);
                    DeviceList.add(info);
                    object1.put("id", Id);
                    object1.put("name", name);
                    object1.put("number", number);
                    myDeviceList.add(object1);
            }
        }
    }

    /**
     * Loads the existing entry rows of the plan whose id is passed in.
     */
    private void get_plan_edit_wp(long id) {
        HashMap<String, Object> param = new HashMap<>();
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        // With no stored company id the request is sent with an empty parameter map.
        if (companyId > 0) {
            param.put("company_id", companyId);
            param.put("parentid",id);
        }
        NetworkLayerApi.mes_rc_plan_edit_wp_data(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // Rows are parsed from the "data" field; an empty or missing list leaves data
                    // untouched, so a row added by initRecyclerView stays.
                    List<MesPlanEntryBean> mMesPlanEntryBeans = JSON.parseArray(jsonObject.getString("data"), MesPlanEntryBean.class);
                    if (CollectionUtils.isNotEmpty(mMesPlanEntryBeans)) {
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // Clearing and refilling keeps the list the adapter already holds; if the
                        // adapter does not exist yet, initRecyclerView later picks up this filled
                        // list.
                        data.clear();
                        for (MesPlanEntryBean bean : mMesPlanEntryBeans) {
                            // Every loaded row starts as not edited.
                            bean.setEdited(false);
                            data.add(bean);
                        }
                        if (null != mAdapter) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Without the existing entries the plan cannot be edited, so the screen closes.
                ToastUtils.showNetErrorToast();
                finish();
            }
        });
    }


    /**
     * Builds paging parameters for this plan (page 1, 50 per page); returns null when no company
     * id is stored.
     */
    private HashMap<String, Object> getParam() {
        HashMap<String, Object> param = new HashMap<>();
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            param.put("company_id", companyId);
            param.put("page", 1);
            param.put("count", 50);
            param.put("id",plan_id);
            param.put("is_agent","2");
            param.put("type","1");
            return param;
        } else {
            return null;
        }
    }

    @Override
    protected void initRecyclerView(int layout) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // data is still null only when the entry rows have not been loaded yet; one blank row is
        // then added so the table is never empty.
        if (data == null) {
            data = new ArrayList<>();
            addEntryItem();
        }
        mAdapter = new MesPlanEntryAdapter(layout, data);
        View view = View.inflate(this, R.layout.item_batch_botton, null);
        Button btn = (Button) view.findViewById(R.id.btn_add);
        // The footer button appends a new row, prefilled with the plan's work center when any work
        // center exists.
        btn.setOnClickListener((View v) -> {
            addEntryItem();
        });

        mAdapter.addFooterView(view);
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view1, int position) -> {
            // Recorded before any picker opens so the later picker callback knows which row to
            // update.
            selectPosition = position;
            switch (view1.getId()) {
                case R.id.edit_qty://数量
                    initKeyBoard((TextView) view1);
                    break;
                case R.id.tv_plan_wc_name://工作中心
                    mWcViewHelper.showSelectDialog();
                    break;
                case R.id.tv_employee_name_wpentry_edit://责任人
                    // The employee picker is refilled from this row's own work center, since rows
                    // can differ; a blank wc_id filters with 0.
                    if (EmpList_Json != null) {
                        String rowWcId = data.get(position).getWc_id();
                        get_emp(StringUtils.isNotBlank(rowWcId) ? Long.parseLong(rowWcId) : 0);
                        mEmpViewHelper.setSingleSelectStrings(EmpList);
                        mEmpViewHelper.setTime("", 1, 2);
                    }
                    // The dialog opens even when no employee data arrived, showing whatever list
                    // the picker last held.
                    mEmpViewHelper.showSelectDialog();
                    break;
                case R.id.tv_device_name_wpentry_edit://设备
                    if (DeviceList_Json != null) {
                        String rowWcId = data.get(position).getWc_id();
                        get_device(StringUtils.isNotBlank(rowWcId) ? Long.parseLong(rowWcId) : 0);
                        mDeviceViewHelper.setSingleSelectStrings(DeviceList);
                        mDeviceViewHelper.setTime("", 1, 2);
                    }
                    mDeviceViewHelper.showSelectDialog();
                    break;
                // Deleting a row changes the dispatched sum, so totals are recomputed before the
                // list is redrawn.
                case R.id.tv_delete:
                    data.remove(position);
                    initQtyCount();
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        });
        // Note edits are written straight into the row bean at the reported position.
        mAdapter.setListener((int position, String note) -> {
            data.get(position).setNote(note);
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Opens the numeric keyboard for a row's quantity field; each value typed is formatted by
     * NumberUtils.getMESQtyStr, shown, and stored on the row at selectPosition.
     */
    private void initKeyBoard(final TextView parent) {
        keyBoardHelper = new NumberKeyBoardHelper(this, parent, false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String text) {
                parent.setText(NumberUtils.getMESQtyStr(text));
                data.get(selectPosition).setQty(NumberUtils.getMESQtyStr(text));
                initQtyCount();
            }

            @Override
            public void complete() {
                 initQtyCount();
            }
        });
        keyBoardHelper.showKeyBoardMenu();
    }







    /**
     * Sums all non-blank row quantities and refreshes the three header totals: with allCount 100
     * and rows "30", "20.5" and "", planCount becomes 50.5 and the remaining value 49.5.
     */
    private void initQtyCount() {
        double planCount1 = 0;
        for (MesPlanEntryBean bean : data) {
            if (StringUtils.isNotBlank(bean.getQty())) {
                // A non-numeric quantity string makes Double.parseDouble throw.
                planCount1 += Double.parseDouble(bean.getQty());
            }
        }
        planCount = planCount1;
        jobbill_uqtyTv.setRightTextViewText(String.valueOf(allCount));//总量
        exe_jobbill_uqtyTv.setRightTextViewText(String.valueOf(planCount));//本次派工量
        subplus_jobbill_uqtyTv.setRightTextViewText(String.valueOf(allCount-planCount));//剩余未派
    }

    /**
     * Creates the three pickers and their callbacks; setTime("", 1, 2) is called again after every
     * option list change throughout this file.
     */
    private void initWheelView() {
        LinearLayout rootView = (LinearLayout) findViewById(R.id.mes_wp_plan_edit_item_detail_layout);
        mWcViewHelper = new WheelViewHelper(this, rootView);
        mEmpViewHelper = new WheelViewHelper(this, rootView);
        mDeviceViewHelper = new WheelViewHelper(this, rootView);
        mWcViewHelper.setSingleSelectStrings(WcList);
        mWcViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String selectString, int position) {
                data.get(selectPosition).setWc_name(selectString);
                // Position 0 is the "无" option, which has no WorkList entry.
                if (position > 0) {
                    MesWorkCenterModel m = WorkList.get(position - 1);
                    data.get(selectPosition).setWc_number(m.getWc_number());
                    data.get(selectPosition).setWc_id(m.getWc_id() + "");
                    // The employee and device chosen before belong to the old work center, so they
                    // are cleared and both pickers are refilled for the new one.
                    data.get(selectPosition).setEmployee_name("");
                    data.get(selectPosition).setEmployee_id("");
                    data.get(selectPosition).setDevice_name("");
                    data.get(selectPosition).setDevice_id("");
                    data.get(selectPosition).setDevice_number("");
                    long wc_id = m.getWc_id();
                    get_emp(wc_id);
                    mEmpViewHelper.setSingleSelectStrings(EmpList);
                    mEmpViewHelper.setTime("",1,2);

                    get_device(wc_id);
                    mDeviceViewHelper.setSingleSelectStrings(DeviceList);
                    mDeviceViewHelper.setTime("", 1, 2);
                } else {
                    // Choosing "无" clears the work center and everything that depends on it, and
                    // leaves the employee and device picker lists as they were.
                    data.get(selectPosition).setWc_number("");
                    data.get(selectPosition).setWc_id("");

                    data.get(selectPosition).setEmployee_name("");
                    data.get(selectPosition).setEmployee_id("");
                    mEmpViewHelper.setTime("",1,2);

                    data.get(selectPosition).setDevice_name("");
                    data.get(selectPosition).setDevice_id("");
                    data.get(selectPosition).setDevice_number("");
                    mDeviceViewHelper.setTime("", 1, 2);
                }
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dismissCallBack() {

            }
        });
        mWcViewHelper.setTime("", 1, 2);
        mEmpViewHelper.setSingleSelectStrings(EmpList);
        mEmpViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String selectString, int position) {
                data.get(selectPosition).setEmployee_name(selectString);
                // The id comes from EmpList at the picked index, so choosing "无" stores the id "0"
                // while the name becomes "无".
                data.get(selectPosition).setEmployee_id(EmpList.get(position).getId()+"");

                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void dismissCallBack() {
            }
        });
        mEmpViewHelper.setTime("",1,2);


        mDeviceViewHelper.setSingleSelectStrings(DeviceList);
        mDeviceViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String selectString, int position) {
                data.get(selectPosition).setDevice_name(selectString);
                // As with employees, choosing "无" stores device id "0".
                data.get(selectPosition).setDevice_id(DeviceList.get(position).getId()+"");
                if (position > 0){
                    if (myDeviceList.size() > 0){
                        // myDeviceList has no "无" entry, hence position - 1 to find the device
                        // number.
                        JSONObject object1 = myDeviceList.get(position - 1);
                        data.get(selectPosition).setDevice_number(object1.getString("number"));
                    }
                } else {
                    data.get(selectPosition).setDevice_number("");
                }
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void dismissCallBack() {
            }
        });
        mDeviceViewHelper.setTime("", 1, 2);
    }

    /**
     * Appends a row; when the select data holds at least one real work center, the row takes the
     * plan's work center and the employee and device pickers are refilled for it.
     */
    private void addEntryItem() {
        MesPlanEntryBean bean = new MesPlanEntryBean();
        if (WcList.size() > 1) {
            /*
             * 取工作中心
             */
            long wcId = models.getWc_id();
            bean.setWc_id(String.valueOf(models.getWc_id()));
            bean.setWc_name(models.getWc_name());
            bean.setWc_number(models.getWc_number());

            get_emp(wcId);
            get_device(wcId);
            mEmpViewHelper.setSingleSelectStrings(EmpList);
            mEmpViewHelper.setTime("", 1, 2);
            mDeviceViewHelper.setSingleSelectStrings(DeviceList);
            mDeviceViewHelper.setTime("", 1, 2);
        }
        // Added to the shared list, so the adapter shows it after the notify call.
        data.add(bean);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Activity tag resource read by BaseActivity.
     */
    @Override
    protected int getActivityTag() {
        return R.integer.MesWpentryPlanEditDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_wp_plan_edit_item_detail_layout;
    }


}
