/*
 * Shows one job-check record handed over by the launching screen and lets the user submit a repair
 * report for it. The user sets the repaired-OK quantity with a numeric keypad and the scrap
 * quantity through a scrap-reason screen, and picks a repair plan from a wheel picker. The
 * picker's entries come from a network request keyed by the record's work-centre id. On submit,
 * the quantities are read back from the row texts, checked, written into the record and posted
 * together with the selected plan and any scrap reasons. initData must run first, because every
 * handler reads the record it loads. The plan list arrives asynchronously, so both the picker and
 * submission depend on that response.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesRepairPlanModel;
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the record, the picker lists and the returned scrap reasons as fields. The click handler,
 * the network callbacks and onActivityResult all read and write this shared state.
 */
public class MesJobbillNookRepairDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These rows both display the quantities and hold them: the submit handler parses their
     * right-hand text back into numbers.
     */
    private ContentRelativeLayout okqty_cr,scarpuqty_cr,subqty_cr,unqntypeTv,unqutypeLayout;
    private Button btncancel,btn_jobreport;
    private MesCommonDetailItemView  skuno_cr,product_detailTv,prodesc_cr,wpnameTv,wcnameTv,skunameTv,billnoTv,show_attribute;
    /**
     * Filled from the "choosejobcheck" extra. It also receives the final quantities before posting
     * and is passed whole to the scrap-reason screen.
     */
    private MesjobcheckModel models;//判定工单bean
    private long wc_id;
    private NumberKeyBoardHelper mnookBoardHelper,mscarpqtyBoardHelper;
    private Intent intent;
    /**
     * Request code that onActivityResult matches to recognise the scrap-reason screen's result.
     */
    public static final int CHOOES_SCRAP_REASON = 2000;
    /**
     * Holds the scrap-reason array returned by that screen. It is sent only when the scrap
     * quantity is above zero.
     */
    private JSONArray scrapreason_data;
    public  View mBottomLayout;
    private WheelViewHelper mRepairPlanHelper;
    private WheelViewHelper munqutypeHelper;
    protected String currencyName;
    /**
     * Together with currencyName, holds the id and name of the repair plan picked last.
     */
    private int currencyId;
    public MesRepairPlanModel selectRepairPlanModel;
    public MesUnqntypeModel selectUnqntypeModel;
    protected List<SingleSelectInfo> mUnqntypeSelectData = null;//不良类别
    /**
     * Stays null until a plan response with at least one entry arrives, and submission is refused
     * while it is null.
     */
    protected List<SingleSelectInfo> mRepairPlanSelectData = null;//维修方案
    /**
     * Parsed plan models from the latest response, in the same order as mRepairPlanSelectData, so
     * index i refers to the same plan in both.
     */
    public List<MesRepairPlanModel> RepairplanList = new ArrayList<>();

    @Override
    protected int getActivityTag() {
        return R.integer.MescheckDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_jobchecknookrepair_detail_layout;
    }

    @Override
    protected void initView() {
        setText("返修信息");
        billnoTv = (MesCommonDetailItemView)findViewById(R.id.create_jobbilll_billno_cr);
        wcnameTv = (MesCommonDetailItemView)findViewById(R.id.create_jobbilll_wcname_cr);
        wpnameTv = (MesCommonDetailItemView)findViewById(R.id.create_jobbilll_wpname_cr);
        skunameTv = (MesCommonDetailItemView)findViewById(R.id.create_jobbilll_skuname_cr);
        subqty_cr = (ContentRelativeLayout)findViewById(R.id.create_jobbilll_subqty_cr);
        scarpuqty_cr = (ContentRelativeLayout)findViewById(R.id.create_jobbilll_scarpuqty_cr);
        okqty_cr = (ContentRelativeLayout)findViewById(R.id.create_jobbilll_okqty_cr);
        prodesc_cr = (MesCommonDetailItemView)findViewById(R.id.create_jobbilll_prodesc_cr);
        product_detailTv = (MesCommonDetailItemView)findViewById(R.id.create_jobbilll_product_detail_cr);
        skuno_cr = (MesCommonDetailItemView)findViewById(R.id.create_jobbilll_skuno_cr);
        unqntypeTv = (ContentRelativeLayout)findViewById(R.id.create_jobbilll_unqntype_cr);
        show_attribute = (MesCommonDetailItemView) findViewById(R.id.label_show_attribute);

        btncancel = (Button)findViewById(R.id.btn_jobportcancel);
        btn_jobreport = (Button)findViewById(R.id.btn_jobreport);
        mBottomLayout = getViewById(R.id.bottom_view);
        unqutypeLayout = (ContentRelativeLayout)getViewById(R.id.create_job_repairplan_cr);

    }

    @Override
    protected void initEvent() {
        btncancel.setOnClickListener(this);
        btn_jobreport.setOnClickListener(this);
        okqty_cr.setOnClickListener(this);
        scarpuqty_cr.setOnClickListener(this);
        unqutypeLayout.setOnClickListener(this);
        show_attribute.setOnClickListener(this);
        // A blank keypad entry becomes "0.0", so the OK row never holds empty text for the submit
        // handler to parse.
        mnookBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_jobbilll_okqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String editTextStr) {//键盘回调文本编辑框参数
                if (StringUtils.isNotBlank(editTextStr)){
                    okqty_cr.setRightTextViewText(editTextStr);
                }else {
                    okqty_cr.setRightTextViewText("0.0");
                }
            }

            @Override
            public void complete() {//键盘点击完成后后执行事件

            }
        });
        // Applies the same blank-to-"0.0" rule to the scrap row.
        mscarpqtyBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_jobbilll_scarpuqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String editTextStr) {//键盘回调文本编辑框参数
                if (StringUtils.isNotBlank(editTextStr)){
                    scarpuqty_cr.setRightTextViewText(editTextStr);
                }else {
                    scarpuqty_cr.setRightTextViewText("0.0");
                }

            }

            @Override
            public void complete() {//键盘点击完成后后执行事件

            }
        });

    }


    @Override
    protected void initData() {
        intent = getIntent();
        // The launching screen must supply "choosejobcheck", because every following line reads
        // from models.
        if (intent.hasExtra("choosejobcheck")){
            models = (MesjobcheckModel)intent.getSerializableExtra("choosejobcheck");
        }
        wc_id = models.getWc_id();
        skunameTv.setRightTextViewText(models.getSku_name().toString());
        billnoTv.setRightTextViewText(models.getJobbill_no().toString());
        wpnameTv.setRightTextViewText(models.getWp_name().toString());
        wcnameTv.setRightTextViewText(models.getWc_name().toString());
        subqty_cr.setRightTextViewText(String.valueOf(models.getSubplus_uqty()));
        prodesc_cr.setRightTextViewText(models.getProdesc());
        product_detailTv.setRightTextViewText(models.getProduct_detail() == null ? "" : models.getProduct_detail());
        skuno_cr.setRightTextViewText(String.valueOf(models.getSku_no()));
        unqntypeTv.setRightTextViewText(models.getUnqutype_name() != null ? String.valueOf(models.getUnqutype_name()) : "");
        // The form starts with all repairable units counted as OK. For example, subplus 10 gives
        // OK 10 and scrap 0, which passes the sum check at submit.
        scarpuqty_cr.setRightTextViewText("0");
        okqty_cr.setRightTextViewText(String.valueOf(models.getSubplus_uqty()));

        //维修方案
        mRepairPlanHelper = new WheelViewHelper(this, mBottomLayout);
        // The picker is created first but gets its entries only when this asynchronous request
        // answers.
        getAfrMoreDataForNet();//维修方案
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_jobportcancel://返回
                finish();
                break;
            case R.id.btn_jobreport://报工
                // The three numbers are parsed from the row texts, not from models. With
                // repairable 10, OK 7 and scrap 3, the sum 10 is not above 10 and passes; OK 8
                // with scrap 3 gives 11 and is rejected.
                double zhhggs = Double.valueOf(okqty_cr.getText());
                double kfxzs = Double.valueOf(subqty_cr.getText());
                double fxbhgs = Double.valueOf(scarpuqty_cr.getText());
                if ((zhhggs + fxbhgs) > kfxzs) {
                    ToastUtils.showShort("返修合格总数不能大于可返修总数！");
                } else if ((zhhggs == 0) || (zhhggs < 0)) {
                    ToastUtils.showShort("返修合格总数不能小于0！");
                }else if (unqutypeLayout.getText().equals("未填写") || (mRepairPlanSelectData == null) || (unqutypeLayout.getText().equals(""))) {
                    ToastUtils.showShort("请选择维修方案！");
                } else {
                    // The quantities are written into models because getparamsMap reads them from
                    // there.
                    models.setOk_uqty(zhhggs);
                    models.setSubplus_uqty(kfxzs);
                    models.setScrap_uqty(fxbhgs);
                    MesjobcheckModel model = new MesjobcheckModel();
                    model.setId(models.getId());
                    HashMap<String, Object> param = new HashMap<>();
                    Map<String, Object> paramsMap = new HashMap<String, Object>();
                    // Type "0" is the value this submit path sends.
                    paramsMap = getparamsMap(mRepairPlanSelectData, models, "0");
                    // Scrap reasons are attached only when there is scrap and the reason screen
                    // has returned data.
                    if ((fxbhgs > 0) && (scrapreason_data != null)) {
                        paramsMap.put("scrapreason_data",scrapreason_data);
                    }

                    // The progress dialog is dismissed in both the success and the error callback.
                    final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(MesJobbillNookRepairDetailActivity.this, getResources().getString(R.string.is_posting));
                    //发送网络请求
                    NetworkLayerApi.mesJobBillRepair(paramsMap, response -> {
                        // Only a non-null response counts as success. The caller then gets
                        // RESULT_OK with the job bill number under "choosejobcheck" before this
                        // screen closes.
                        if (response != null) {
                            //返回上个页面刷新
                            Intent intent = new Intent(MesJobbillNookRepairDetailActivity.this, MesJobbillNookRepairActivity.class);
                            intent.putExtra("choosejobcheck", models.getJobbill_no());
                            setResult(RESULT_OK, intent);
                            dialog.dismiss();
                            ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                            finish();
                        }
                    }, VolleyError -> {
                        // On error the screen stays open with the entered values, so the user can
                        // submit again.
                        ToastUtils.showShort(VolleyError.getMessage());
                        dialog.dismiss();
                    });
                }

                break;
            case R.id.create_job_repairplan_cr://维修方案
                // The picker is refilled from the current list each time it opens, so it reflects
                // the latest plan response.
                mRepairPlanHelper.setSingleSelectStrings(mRepairPlanSelectData);
                mRepairPlanHelper.setTime("", 1, 2);
                // A pick is routed to setItemSelect, which marks the selected entry and updates
                // the row text.
                mRepairPlanHelper.setCallBack(mRepairPlanHelperSelectCallBack);
                mRepairPlanHelper.showSelectDialog();
                break;
            case R.id.create_jobbilll_okqty_cr://合格总数

                mnookBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_jobbilll_scarpuqty_cr://返修不良总数
                //点击进入报废原因
                Intent intent = new Intent(MesJobbillNookRepairDetailActivity.this,MesScarpReasonActivity.class);
                intent.putExtra("models",models);
                startActivityForResult(intent,CHOOES_SCRAP_REASON);

                break;
            case R.id.label_show_attribute://自定义属性
                //查看自定义属性处理
                MesShowCustomHelper.Companion.get().showDialog(this,show_attribute, JSONObject.parseObject(JSON.toJSONString(models)));
                break;
        }
    }


    /**
     * Builds the request body: the record's fields plus the selected plan's name as
     * "castingnumber", serialised into "data", along with the company id. ss must be non-null,
     * which the submit checks ensure. If no entry is selected, "data" is an empty JSON object.
     */
    private HashMap<String, Object> getparamsMap(List<SingleSelectInfo> ss,MesjobcheckModel model, String types){
        HashMap<String, Object> params = new HashMap<>();
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        HashMap<String,Object> mapInfo = new HashMap<>();
        for(int i =0;i<ss.size();i++){//匹配维修方案
            // setItemSelect leaves at most one entry selected, so this block normally runs once.
            if ((ss.get(i).isSelected())){
                mapInfo.put("rc_no",model.getRc_no());
                mapInfo.put("jobbill_no",model.getJobbill_no());
                mapInfo.put("wp_number",model.getWp_name());
                mapInfo.put("wp_name",model.getWp_name());
                mapInfo.put("sku_name",model.getSku_name());
                mapInfo.put("sku_no",model.getSku_no());
                mapInfo.put("wc_name",model.getWc_name());
                mapInfo.put("wc_number",model.getWc_name());
                mapInfo.put("wc_id",model.getWc_id());
                mapInfo.put("unqutype_name",model.getUnqutype_name());
                mapInfo.put("uqty",model.getUqty());
                mapInfo.put("subplus_uqty",model.getSubplus_uqty());
                mapInfo.put("exe_uqty",model.getExe_uqty());
                mapInfo.put("ok_uqty",model.getOk_uqty());
                mapInfo.put("scrap_uqty",model.getScrap_uqty());
                // Apart from the record fields, this plan name is the only value taken from the
                // picker entry.
                mapInfo.put("castingnumber",ss.get(i).getName());//维修方案
                mapInfo.put("product_detail",model.getProduct_detail());
                mapInfo.put("emp_name",model.getEmp_name());
                mapInfo.put("emp_id",model.getEmp_id());
                mapInfo.put("note",model.getNote());
                mapInfo.put("roughplace_id",model.getRoughplace_id());
                mapInfo.put("id",model.getId());
                mapInfo.put("jobbill_id",model.getJobbill_id());
                mapInfo.put("wpentry_id",model.getWpentry_id());
                mapInfo.put("rc_id",model.getRc_id());

                mapInfo.put("jobreport_id",model.getJobreport_id());
                mapInfo.put("usually_unit_exchange_rate",model.getUsually_unit_exchange_rate());
                mapInfo.put("work_id",model.getWork_id());
                mapInfo.put("work_no",model.getWork_no());
                mapInfo.put("dept_id",model.getDept_id());
                mapInfo.put("dept_name",model.getDept_name());
                mapInfo.put("dept_number",model.getDept_number());
                mapInfo.put("wp_id",model.getWp_id());
                mapInfo.put("usually_unit_decimal",model.getUsually_unit_decimal());
                // "data_id" carries the same record id as "id".
                mapInfo.put("data_id",model.getId());
                mapInfo.put("type",types);
            }
        }
        //设置主表参数
        object.putAll(mapInfo);
        // The record fields travel as one JSON string under "data", not as separate parameters.
        params.put("data", object.toJSONString());
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        return params;
    }

    /**
     * 查询维修方案数据
     */
    private void getAfrMoreDataForNet() {
        Map<String, Object> params = new HashMap<>();
        // Plans are requested per work centre, using the record's wc_id and the stored company id,
        // which defaults to 0 when absent.
        params.put("wc_id", wc_id);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.get_repairplan_Data(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    //拿到维修方案
                    if (response.containsKey("repairplan_data")) {
                        JSONArray foundform_data = response.getJSONArray("repairplan_data");
                        //parsedata
                        if (foundform_data != null) {
                            int size = foundform_data.size();
                            // The list is cleared before refilling, so a repeated response does
                            // not duplicate entries.
                            RepairplanList.clear();
                            for (int i = 0; i < size; i++) {
                                JSONObject data = foundform_data.getJSONObject(i);
                                try {
                                    MesRepairPlanModel model = JSON.parseObject(data.toJSONString(), MesRepairPlanModel.class);
                                    RepairplanList.add(model);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //处理维修方案
                            initSelectCurrency(RepairplanList);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast appears. The previous picker data is kept, so on the
                // first load it stays null and submission stays blocked.
                ToastUtils.showNetErrorToast();
            }
        });
    }





    /**
     * 维修方案选择器回调
     */
    WheelViewHelper.SelectCallBack mRepairPlanHelperSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String result, int position) {
            // position is the index of the picked entry in mRepairPlanSelectData.
            setItemSelect(position);
        }

        @Override
        public void dismissCallBack() {
        }
    };

    /**
     * 维修方案选择方法
     */
    private void setItemSelect(int position) {
        // RepairplanList is set at construction and never reassigned, so this returns whenever the
        // picker data has not loaded.
        if (mRepairPlanSelectData == null && this.RepairplanList != null ) {
            return;
        }
        SingleSelectInfo select = mRepairPlanSelectData.get(position);

        // The picked entry's id and name are recorded before the loop compares every entry against
        // that id.
        currencyId = select.getId();
        currencyName = select.getName();
        int size = mRepairPlanSelectData.size();
        // One pass finds the matching model and makes the selection exclusive. Picking id 5 at
        // position 2 marks entry 2 selected, clears all others and shows its name in the row. An
        // id of 0 or below leaves every entry unselected and the row unchanged.
        for (int i = 0; i < size; i++) {
            // Indexing RepairplanList with the picker's size relies on initSelectCurrency having
            // built both lists from the same list.
            MesRepairPlanModel model = this.RepairplanList.get(i);
            if (model.getId() == currencyId) {
                selectRepairPlanModel = model;
            }
            if (currencyId > 0 && currencyId == mRepairPlanSelectData.get(i).getId()) {
                mRepairPlanSelectData.get(i).setSelected(true);
                unqutypeLayout.setRightTextViewText(mRepairPlanSelectData.get(i).getName());
            } else {
                mRepairPlanSelectData.get(i).setSelected(false);
            }
        }
    }
    /**
     * 初始化维修方案数据
     */
    private void initSelectCurrency(List<MesRepairPlanModel> currencyModels) {
        // An empty plan list leaves mRepairPlanSelectData as it was, null on the first load, so
        // submission stays blocked.
        if (CollectionUtils.isNotEmpty(currencyModels)) {
            int size = currencyModels.size();
            mRepairPlanSelectData = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MesRepairPlanModel model = currencyModels.get(i);
                // Each entry starts unselected, so a plan must be picked before getparamsMap finds
                // one.
                SingleSelectInfo info = new SingleSelectInfo(model.getName(), model.getId(), false);
                mRepairPlanSelectData.add(info);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理完成后返回的数据
        if (resultCode ==  RESULT_OK ) {
            if (requestCode ==  CHOOES_SCRAP_REASON){
                // A missing count reads as 0.0.
                double resultCount = data.getDoubleExtra("resultCount",0.0);
                scarpuqty_cr.setRightTextViewText( "" + resultCount );
                // The OK quantity is recomputed as repairable minus scrap, overwriting any keypad
                // entry. For example, subplus 10 and scrap 2.5 give OK 7.5.
                okqty_cr.setRightTextViewText("" + (models.getSubplus_uqty() - resultCount));
                //拿到结果集
                scrapreason_data = JSONArray.parseArray(data.getStringExtra("resultData"));
            }
        }
    }

}
