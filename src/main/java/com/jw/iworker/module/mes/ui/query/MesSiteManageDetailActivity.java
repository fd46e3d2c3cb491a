/*
 * Shows a job bill passed in through the intent, lets the user pick devices for it and sends a
 * start request to the server. initData reads the serialized MesjobbillModel from the
 * "choosejobbills" extra, fills the detail rows and, when the bill uses devices, fetches the work
 * center's devices into MesDeviceModelList and the parallel name list Devices. The device row
 * opens a multi-choice dialog whose confirmed names land in derivesArrayList. The start button
 * maps those names back to ids, posts them with the user and bill ids, and returns the bill number
 * to the caller with RESULT_OK. Other rows open the andon screen, drawings or a custom attribute
 * dialog.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.mes.ui.query.helper.MesDrawingHelper;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MesSiteManageDetailActivity
        extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed with startActivityForResult when opening the andon screen.
     */
    private static final int REQUEST_START_CODE = 294;
    public static final int RQ_CODE_MESQUINSPEC_FILE_IMG = 197;
    private MesCommonDetailItemView rcnoTv;
    private MesCommonDetailItemView skunoTv;
    private MesCommonDetailItemView product_detailTv;
    private MesCommonDetailItemView wcnameTv;
    private MesCommonDetailItemView deviceisornoTv;
    private MesCommonDetailItemView skunameTv;
    private MesjobbillModel models;
    private MesCommonDetailItemView jobbill_derive;
    private MesCommonDetailItemView jobbill_prodesc;
    private MesCommonDetailItemView jobbill_wp;
    private Intent intent;
    private long jobill_Id;
    private Button btncancel;
    private Button btn_jobstart;
    private MesCommonDetailItemView checkDrawing;
    private MesCommonDetailItemView totalView;
    private Button btn_jobandneg;
    private MesCommonDetailItemView label_show_attribute;
    /**
     * Device names confirmed in the selection dialog; cleared each time the dialog opens and
     * refilled only when the user confirms.
     */
    private ArrayList<String> derivesArrayList = new ArrayList<>();
    /**
     * Full device records from the server, kept so the start request can turn selected names back
     * into ids.
     */
    private List<MesDeviceModel> MesDeviceModelList = new ArrayList<>();
    private LinearLayout mErpListTopContainer;
    private long wc_id;
    /**
     * Names of the same devices in the same order as MesDeviceModelList, used as the dialog items.
     */
    private ArrayList<String> Devices = new ArrayList<>();
    /**
     * Copy of the bill's is_usedevice flag; the value 1 means at least one device must be picked
     * before starting.
     */
    private long Is_usedevice;
    /**
     * Held in a field so the dialog's button listeners can dismiss it.
     */
    private AlertDialog alertDialog3;
    private ErpCommonEnum.BillType billType;
    //客户管理
    private static final int RQ_CODE_CUSTOMER_MANAGER = 102;
    private ContentRelativeLayout customerManagerCR;


    /**
     * Looks up every detail row and button; initEvent and initData dereference these fields, so
     * they must be set before either runs.
     */
    @Override
    protected void initView() {
        rcnoTv = (MesCommonDetailItemView) this.findViewById(R.id.create_jobbilll_rcno_cr);
        skunoTv = (MesCommonDetailItemView) this.findViewById(R.id.create_jobbilll_skuno_cr);
        product_detailTv = (MesCommonDetailItemView) this.findViewById(R.id.create_jobbilll_product_detail_cr);
        wcnameTv = (MesCommonDetailItemView) this.findViewById(R.id.create_jobbilll_wcname_cr);
        deviceisornoTv = (MesCommonDetailItemView) this.findViewById(R.id.create_jobbilll_deviceisorno_cr);
        skunameTv = (MesCommonDetailItemView) this.findViewById(R.id.create_jobbilll_skuname_cr);
        mErpListTopContainer = (LinearLayout) findViewById(R.id.list_top_container);

        jobbill_derive = (MesCommonDetailItemView) this.findViewById(R.id.create_jobbill_derive_cr);
        jobbill_prodesc = (MesCommonDetailItemView) this.findViewById(R.id.create_jobbilll_prodesc_cr);
        jobbill_wp = (MesCommonDetailItemView) this.findViewById(R.id.create_jobbilll_wp_cr);
        checkDrawing = (MesCommonDetailItemView) this.findViewById(R.id.label_check_drawing);
        label_show_attribute = (MesCommonDetailItemView) this.findViewById(R.id.label_show_attribute);
        btncancel = (Button) this.findViewById(R.id.btn_jobcancel);
        btn_jobstart = (Button) this.findViewById(R.id.btn_jobstart);
        btn_jobandneg = (Button) this.findViewById(R.id.btn_jobandneg);


    }

    @Override
    protected void initEvent() {
        btn_jobstart.setOnClickListener(this);
        btn_jobandneg.setOnClickListener(this);
        checkDrawing.setOnClickListener(this);
        // Cancel closes the screen without setting a result.
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        label_show_attribute.setOnClickListener(this);
        jobbill_derive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Devices is empty when the bill does not use devices, when the fetch has not
                // returned yet, or when it found nothing.
                if (Devices.size() < 1) {
                    ToastUtils.showShort(getResources()
                            .getString(R.string.msg_not_find_jobdevice));
                    return;
                }

                derivesArrayList.clear();
                // The item array is rebuilt from Devices on each open, with every box unchecked.
                final String[] items = Devices.toArray(new String[Devices.size()]);
                final boolean[] mulchoice = new boolean[items.length]; // 设置初始状态
                // 创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(MesSiteManageDetailActivity.this);
                builder.setTitle(
                        "选择设备");// 设置对话框的标题
                // mulchoice records each toggle as it happens; it is read only when the user
                // confirms.
                builder.setMultiChoiceItems(items, mulchoice,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            // 设置对话框的选择项
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                // which表示选中的选项的位置，isChecked表示选中还是取消选中
                                mulchoice[which] = isChecked;
                            }
                        });
                builder.setPositiveButton(
                        "确定", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 依次把选中的内容取出来
                                String s = "";
                                // Example: items ["A","B","C"] with boxes 0 and 2 checked give s =
                                // "A,C,", trimmed below to "A,C", and derivesArrayList =
                                // ["A","C"].
                                for (int i = 0; i < items.length; i++) {
                                    if (mulchoice[i]) {
                                        s += items[i] + ",";
                                        derivesArrayList.add(items[i]);
                                    }
                                }
                                //截取字符串 去掉最后一个逗号
                                if (s.length() > 0) {
                                    s = s.substring(0, s.length() - 1);
                                }
                                jobbill_derive.setRightTextViewText(s);
                                alertDialog3.dismiss();
                            }
                        });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        alertDialog3.dismiss();
                    }
                });
                // 显示对话框
                alertDialog3 = builder.create();
                alertDialog3.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_jobstart:
                // Start is blocked only when the bill uses devices and none is selected; bills
                // whose flag is not 1 may start with an empty device list.
                if (derivesArrayList.size() < 1 && 1 == Is_usedevice) {
                    ToastUtils.showShort(getResources()
                            .getString(R.string.msg_info_jobdevice));
                    return;
                }
                Map<String, Object> param = new HashMap<>();
                param.put("company_id", GlobalVariableUtils.getCompanyId());
                param.put("user_id", GlobalVariableUtils.getUserId());
                param.put("user_name", GlobalVariableUtils.getUserName());
                param.put("jobill_Id", jobill_Id);

                // Turns the selected names back into device ids. A device matches when its name
                // equals a selected name.
                ArrayList<String> derivesArrayListFinal = new ArrayList<>();
                // Each matching record adds its id, so names shared by several devices send all of
                // them. Example: selected ["A"] with records {5,"A"} and {7,"A"} gives ["5","7"].
                for (int i = 0; i < derivesArrayList.size(); i++) {
                    for (int j = 0; j < MesDeviceModelList.size(); j++) {
                        MesDeviceModel mesDeviceModelFinal = new MesDeviceModel();
                        MesDeviceModel mesDeviceModel = MesDeviceModelList.get(j);
                        String derivesName = derivesArrayList.get(i);
                        if (derivesName.equals(mesDeviceModel.getName())) {
                            derivesArrayListFinal.add(Long.toString(mesDeviceModel.getId()));
                        }

                    }
                }
                param.put("derives_id", derivesArrayListFinal);
                // The progress dialog stays up until the response or error callback dismisses it.
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getResources().getString(R.string.is_posting));


                NetworkLayerApi.mesJobBillStartNew(param, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // On success the caller receives the bill number under "choosejobbills"
                        // with RESULT_OK, then the screen closes.
                        if (response != null) {
                            Intent intent = new Intent(MesSiteManageDetailActivity.this, MesSiteManageSelectActivity.class);
                            intent.putExtra("choosejobbills", models.getBill_no());
                            setResult(RESULT_OK, intent);
                            ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                            materialDialog.dismiss();
                            finish();
                        }
                    }
                }, error -> {
                    // On failure the error message is shown and the screen closes without setting
                    // a result, so the caller gets RESULT_CANCELED.
                    ToastUtils.showShort(error.getMessage());
                    materialDialog.dismiss();
                    finish();
                });

                break;
            case R.id.btn_jobandneg:
                // Reuses the launching intent, so its other extras go along; "choosejobbills" is
                // overwritten with the whole model and "view_type" is set to "2".
                intent.setClass(this, MESMessageAndonActivity.class);
                intent.putExtra("choosejobbills", models);
                intent.putExtra("view_type","2");
                startActivityForResult(intent, REQUEST_START_CODE);
                break;
            case R.id.label_check_drawing:
                Map<String, Object> detail_params = new HashMap<>();
                detail_params.put("view_key", "hxzojdqt");
                detail_params.put("data_id", models.getId());
                // Looks up drawings for the bill, using its id both as the key string and as
                // data_id in the parameters.
                MesDrawingHelper.getInstance().checkDrawing(this, models.getId() + "", detail_params);
                break;
            case R.id.label_show_attribute:
                // Round-trips the model through fastjson to hand the dialog a JSONObject of its
                // properties.
                MesShowCustomHelper.Companion.get()
                        .showDialog(this, label_show_attribute, JSONObject.parseObject(JSON.toJSONString(models)));

                break;

        }
    }


    @Override
    protected void initData() {
        setText("派工单开工");

        intent = getIntent();
        // Every line below reads models directly, so this extra must hold a MesjobbillModel.
        if (intent.hasExtra("choosejobbills")) {
            models = (MesjobbillModel) intent.getSerializableExtra("choosejobbills");
        }


        skunameTv.setRightTextViewText(models.getSku_name().toString());
        rcnoTv.setRightTextViewText(models.getRc_no().toString());
        skunoTv.setRightTextViewText(models.getSku_no().toString());
        // product_detail and prodesc fall back to an empty string when null.
        product_detailTv.setRightTextViewText(models.getProduct_detail() == null ? "" : models.getProduct_detail());
        wcnameTv.setRightTextViewText(String.valueOf(models.getWc_name()));
        jobbill_prodesc.setRightTextViewText(models.getProdesc() != null ? models.getProdesc() : "");
        // Example: order_no "SO1" and wp_name "Cut" show as "SO1-Cut".
        jobbill_wp.setRightTextViewText(models.getOrder_no() + "-" + models.getWp_name());

        // wc_id feeds getParam for the device fetch, and jobill_Id is sent with the start request.
        wc_id = models.getWc_id();
        jobill_Id = models.getId();
        Is_usedevice = models.getIs_usedevice();
        // The row shows yes ("是") or no ("否"); the device list is fetched only when the flag is 1.
        if (1 == models.getIs_usedevice()) {
            deviceisornoTv.setRightTextViewText("是");
            getDeriveForService();
        } else {
            deviceisornoTv.setRightTextViewText("否");
        }

    }

    /**
     * Appends each parsed device to both lists at once, which keeps names and records at matching
     * indexes; null entries or ones that fail to parse are skipped in both. On a network error
     * only a toast appears and the lists stay empty, so the device row then reports that no device
     * was found.
     */
    private void getDeriveForService() {
        NetworkLayerApi.getMesDeriveByWcId(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    JSONArray array = response.getJSONArray("mes_derive");
                    if (array != null && array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject mesDerive = array.getJSONObject(i);
                            if (mesDerive != null) {
                                MesDeviceModel mesDeviceInfo = JSON.parseObject(mesDerive.toJSONString(), MesDeviceModel.class);
                                if (mesDeviceInfo != null) {
                                    MesDeviceModelList.add(mesDeviceInfo);
                                    Devices.add(mesDeviceInfo.getName());
                                }
                            }
                        }
                    }
                }
            }
        }, error -> {
            ToastUtils.showNetErrorToast();
        });
    }

    /**
     * Builds the device request from the stored company id and the bill's wc_id; returns null when
     * the stored id is not positive, including the default of 0. The cast to Long matches the 0L
     * default.
     */
    private HashMap<String, Object> getParam() {
        HashMap<String, Object> params = new HashMap<>();
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (company_id > 0) {
            params.put("company_id", company_id);
            params.put("wc_id", wc_id);
            return params;
        } else {
            return null;
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesSiteManagaDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_mes_site_managa;
    }
}
