/*
 * Shows one job bill handed in through the "choosejobbills" extra and lets the user record a
 * process quality check: the ok, unqualified and fx quantities, a note and attachments, then posts
 * them to the server. initData fills the rows from the bill and asks the server for the
 * unqualified-reason list for the bill's work center and work process. The unqualified row opens a
 * separate screen that edits that list, and onActivityResult sums the returned quantities into the
 * unqualified row. Two text watchers keep the ok quantity derived from and capped by the reported
 * quantity. The activity registers with EventBus in initView and unregisters in onDestroy, so
 * upload-progress events reach the attachment view while the screen is alive.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MesJobCheckDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Launching intent, kept after initData so the andon button can reuse it and carry its extras
     * forward.
     */
    private Intent intent;
    /**
     * The bill being checked; it stays null when the launching intent lacks "choosejobbills", and
     * initData dereferences it right away, so callers must supply that extra.
     */
    private MesjobbillModel models;
    private MesCommonDetailItemView rcnoTv, skunoTv;
    private MesCommonDetailItemView skunameTv, product_detailTv;
    private ContentRelativeLayout okqty_cr, nookqty_cr, fxqty_cr, subqty_cr;
    private MesCommonDetailItemView wcnameTv, wpnameTv, showAttributes ,tv_note;
    private Button btncancel, btn_jobcheck, btn_jobandneg;
    /**
     * Matched in onActivityResult to read back the edited unqualified list; REQUEST_REPORT_CODE is
     * only used to start the andon screen.
     */
    private static final int REQUEST_NOOK_CODE = 294;
    private final static int REQUEST_REPORT_CODE = 297;
    /**
     * Passed to the attachment view as its template id.
     */
    public static final int RQ_CODE_MESQUINSPEC_FILE_IMG = 197;
    private long wp_id;
    private long wc_id;
    private ContentRelativeLayout unqutypeLayout;
    private MesCommonDetailItemView device_cr;
    /**
     * Unqualified reasons. They are loaded from the network, then replaced wholesale by the list
     * returned from the unqualified screen. At save only entries whose uqty is above zero are
     * sent.
     */
    public List<MesUnqntypeModel> UnqntypeList = new ArrayList<>();
    private WheelViewHelper munqutypeHelper;
    /**
     * Id and name of the last reason picked in the wheel; currencyId drives which option is marked
     * selected.
     */
    private int currencyId;
    public View mBottomLayout;
    public ToolsFileAndImageView loadFileAndImageView;
    public LinearLayout mesQuInspecBottomLL;
    public MesUnqntypeModel selectUnqntypeModel;
    private NumberKeyBoardHelper mokBoardHelper;
    private NumberKeyBoardHelper mfxBoardHelper;
    private NumberKeyBoardHelper mnookBoardHelper;
    /**
     * Wheel options built from UnqntypeList in the same order; null until a non-empty list has
     * been loaded.
     */
    protected List<SingleSelectInfo> mUnqntypeSelectData = null;
    protected String  currencyName;


    /**
     * Routes the wheel's picked position into setItemSelect; closing the wheel needs no handling.
     */
    WheelViewHelper.SelectCallBack mUnqntypeHelperSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String text, int position) {
            setItemSelect(position);
        }

        @Override
        public void dismissCallBack() {
        }
    };

    @Override
    protected void initView() {
        setText("工序质检");

        rcnoTv = (MesCommonDetailItemView) findViewById(R.id.create_check_rcno_cr);
        skunoTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_skuno_cr);
        product_detailTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_product_detail_cr);
        wcnameTv = (MesCommonDetailItemView) findViewById(R.id.create_check_wcname_cr);
        wpnameTv = (MesCommonDetailItemView) findViewById(R.id.create_check_wpname_cr);
        skunameTv = (MesCommonDetailItemView) findViewById(R.id.create_check_skuname_cr);
        subqty_cr = (ContentRelativeLayout) findViewById(R.id.create_check_subqty_cr);
        okqty_cr = (ContentRelativeLayout) findViewById(R.id.create_check_okqty_cr);
        nookqty_cr = (ContentRelativeLayout) findViewById(R.id.create_check_nookqty_cr);
        fxqty_cr = (ContentRelativeLayout) findViewById(R.id.create_check_fxqty_cr);
        showAttributes = findViewById(R.id.label_show_attribute);
        tv_note=findViewById(R.id.work_bill_item_note_tv);
        btncancel = (Button) findViewById(R.id.btn_jobcheck);
        btn_jobcheck = (Button) findViewById(R.id.btn_jobcheckcancel);
        btn_jobandneg = (Button) findViewById(R.id.btn_jobandneg);
        unqutypeLayout = getViewById(R.id.create_check_unqutype_cr);
        mBottomLayout = getViewById(R.id.check_list_view);
        // The reason picker row starts hidden, so its click case only runs once something makes
        // the row visible.
        unqutypeLayout.setVisibility(View.GONE);
        // The attachment widget is built in code and added to the bottom container rather than
        // declared in the layout.
        loadFileAndImageView = new ToolsFileAndImageView(this);
        loadFileAndImageView.setTemplateId(RQ_CODE_MESQUINSPEC_FILE_IMG);
        loadFileAndImageView.setBottomLineVisible(false);
        mesQuInspecBottomLL = findViewById(R.id.mes_qu_inspec_bottom);
        mesQuInspecBottomLL.addView(loadFileAndImageView);
        // Needed for onMessageEvent to receive upload progress; paired with the unregister in
        // onDestroy.
        EventBusUtils.register(this);

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.mes_check_detail_layout;
    }

    @Override
    protected void initEvent() {
        unqutypeLayout.setOnClickListener(this);
        btncancel.setOnClickListener(this);
        btn_jobcheck.setOnClickListener(this);
        btn_jobandneg.setOnClickListener(this);
        okqty_cr.setOnClickListener(this);
        nookqty_cr.setOnClickListener(this);
        fxqty_cr.setOnClickListener(this);
        showAttributes.setOnClickListener(this);

        // Attaches a number keyboard to the ok row. A blank result is written as "0.0" so the row
        // text always stays parseable by the Double.valueOf calls in the watchers and in save.
        mokBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_check_okqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String result) {
                if (StringUtils.isNotBlank(result)) {
                    okqty_cr.setRightTextViewText(result);
                } else {
                    okqty_cr.setRightTextViewText("0.0");
                }
            }

            @Override
            public void complete() {

            }
        });
        // Same keyboard setup for the fx row, with the same "0.0" fallback for blank input.
        mfxBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_check_fxqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String result) {
                if (StringUtils.isNotBlank(result)) {
                    fxqty_cr.setRightTextViewText(result);
                } else {
                    fxqty_cr.setRightTextViewText("0.0");
                }
            }

            @Override
            public void complete() {

            }
        });
        // Same keyboard setup for the unqualified row, with the same fallback.
        mnookBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_check_nookqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String result) {
                if (StringUtils.isNotBlank(result)) {
                    nookqty_cr.setRightTextViewText(result);
                } else {
                    nookqty_cr.setRightTextViewText("0.0");
                }
            }

            @Override
            public void complete() {

            }
        });
        // Keeps ok equal to the reported quantity minus the unqualified quantity, formatted to two
        // decimals. The fx quantity is not part of this sum; save checks the full total.
        nookqty_cr.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DecimalFormat decimalFormat=new DecimalFormat("0.00");
                double subQty = Double.valueOf(okqty_cr.getText());
                double nookQty = Double.valueOf(nookqty_cr.getText());
                double maxQty = Double.valueOf(subqty_cr.getText());
               // Example: reported 10 and unqualified 3 give ok "7.00". This write also fires the
               // ok watcher below, which only caps at the reported quantity.
               okqty_cr.tvRight.setText(decimalFormat.format(maxQty-nookQty));
                // An unqualified quantity above the reported one is clamped. Example: reported 10
                // and unqualified 12 give unqualified "10.00" and ok "0.00". The clamp re-fires
                // this watcher, but on that pass 10 is not greater than 10, so it stops.
                if (nookQty>maxQty){
                    nookqty_cr.tvRight.setText(decimalFormat.format(maxQty));
                    okqty_cr.tvRight.setText("0.00");
                }


            }
        });
        // Caps the ok quantity at the reported quantity. Example: reported 10 and ok typed as 15
        // become "10.00"; the re-fired watcher then sees 10, which is not greater, and stops.
        okqty_cr.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DecimalFormat decimalFormat=new DecimalFormat("0.00");
                double subQty = Double.valueOf(okqty_cr.getText());
                double maxQty = Double.valueOf(subqty_cr.getText());
                        if (subQty>maxQty){
                            okqty_cr.tvRight.setText(decimalFormat.format(maxQty));
                        }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_jobcheckcancel://取消
                finish();
                break;
            case R.id.btn_jobcheck://保存
                // Save path: all four rows must hold numeric text here.
                double okQty = Double.valueOf(okqty_cr.getText());
                double nookQty = Double.valueOf(nookqty_cr.getText());
                double fxQty = Double.valueOf(fxqty_cr.getText());
                double maxQty = Double.valueOf(subqty_cr.getText());
                double totalQty = okQty + nookQty + fxQty;

                // The sum of ok, unqualified and fx must lie in (0, reported]. Example: 7 + 3 + 1
                // = 11 against a reported 10 is rejected with a toast.
                if (totalQty > maxQty) {
                    ToastUtils.showShort("质检总数不能大于汇报总数！");
                    break;
                }
                // A zero or negative total is rejected too.
                if (totalQty == 0 || totalQty < 0) {
                    ToastUtils.showShort("质检总数不能小于0！");
                    break;
                }
                // The parsed quantities are written into the bill model first, and saveMap reads
                // them back from it. This happens before the upload check, so a blocked save still
                // leaves the model updated.
                models.setOkuqty(okQty);
                models.setNookuqty(nookQty);
                models.setFxuqty(fxQty);
                MesjobbillModel mesjobbillModel = new MesjobbillModel();
                mesjobbillModel.setId(models.getId());
                Map<String, Object> params = new HashMap<>();
                JSONObject pa = new JSONObject();
                List<JSONObject> un = new ArrayList();
                Map<String, Object> saveMap = new HashMap<>();
                // Saving waits until no attachment is still uploading; this returns from onClick
                // without posting.
                if (loadFileAndImageView.isLoadingUp()) {
                    toast("还有附件正在上传，请稍等");
                    return;
                }
                // Each reason with a positive quantity becomes an entry with id, name and its uqty
                // stored under the key "device_id".
                if (UnqntypeList != null) {
                    for (int i = 0; i < UnqntypeList.size(); i++) {
                        if (UnqntypeList.get(i).getUqty() > 0.0) {
                            JSONObject un_map = new JSONObject();
                            un_map.put("id", UnqntypeList.get(i).getId());
                            un_map.put("name", UnqntypeList.get(i).getName());
                            un_map.put("device_id", UnqntypeList.get(i).getUqty());
                            un.add(un_map);
                        }
                    }
                }
                saveMap.put("id", models.getId());
                saveMap.put("okqty", models.getOkuqty());
                saveMap.put("nookqty", models.getNookuqty());
                saveMap.put("exeqty", models.getFxuqty());
                saveMap.put("unqntype", un);
                saveMap.put("note",tv_note.getText().toString());
                saveMap.put("attachment",loadFileAndImageView.getAttachment());
                // The whole save map is serialized into one JSON string under "savadata" and sent
                // alongside the company id.
                pa.putAll(saveMap);
                params.put("savadata", pa.toJSONString());
                params.put("company_id", GlobalVariableUtils.getCompanyId());
                // Both response callbacks dismiss this dialog.
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getResources().getString(R.string.is_posting));
                // On a non-null response the result carries the bill number back as RESULT_OK, the
                // progress dialog is dismissed and the screen closes.
                NetworkLayerApi.mesJobBillCheckNew(params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    if (response != null) {
                        Intent intent = new Intent(MesJobCheckDetailActivity.this, MESCheckManageActivity.class);
                        intent.putExtra("choosejobbills", models.getBill_no());
                        setResult(RESULT_OK, intent);
                        materialDialog.dismiss();
                        ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                        finish();
                    }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the message is shown as a toast and the dialog is dismissed, so
                        // the user stays on the screen and can retry.
                        ToastUtils.showShort(error.getMessage());
                        materialDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_jobandneg:
                // Reuses the launching intent, so its extras survive. "choosejobbills" is
                // overwritten with the current model, which may already hold quantities set by a
                // save attempt, and view_type is set to "3".
                intent.setClass(this, MESMessageAndonActivity.class);
                intent.putExtra("choosejobbills", models);
                intent.putExtra("view_type", "3");
                startActivityForResult(intent, REQUEST_REPORT_CODE);
                break;
            case R.id.create_check_okqty_cr:
                mokBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_check_nookqty_cr: {
                // bill_max_qty is first the reported row value and is then overwritten with the
                // model's subplusuqty when reasons exist. With no reasons loaded, no screen opens
                // and a toast is shown instead.
                Intent nookIntent = new Intent(this, MesSitManagaNookInfoActivity.class);
                nookIntent.putExtra("bill_max_qty", Double.valueOf(subqty_cr.getText()).doubleValue());
                if (UnqntypeList.size() > 0) {
                    nookIntent.putExtra("bill_max_qty", models.getSubplusuqty());
                    nookIntent.putExtra("unqntypes", (Serializable) UnqntypeList);
                    startActivityForResult(nookIntent, REQUEST_NOOK_CODE);
                } else {
                    ToastUtils.showShort("没有配置不合格原因！");
                }
                break;
            }
            case R.id.create_check_fxqty_cr:
                mfxBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_check_unqutype_cr://不良项目
                // Feeds the wheel the options built in initSelectCurrency; the callback set here
                // delivers the picked position to setItemSelect.
                munqutypeHelper.setSingleSelectStrings(mUnqntypeSelectData);
                munqutypeHelper.setTime("",1,2);
                munqutypeHelper.setCallBack(mUnqntypeHelperSelectCallBack);
                munqutypeHelper.showSelectDialog();
                break;
            case R.id.label_show_attribute:
                // The bill model is converted to a generic JSON object so the helper can show its
                // attributes. Control then continues into default, which only breaks.
                MesShowCustomHelper.Companion.get().showDialog(this, showAttributes, JSONObject.parseObject(JSON.toJSONString(models)));
            default:
                break;
        }
    }
    /**
     * 设置不良项目
     * @param position
     */
    private void setItemSelect(int position) {
        // Returns early only when the options are null while the reason list is non-null;
        // otherwise the lookups below run.
        if (mUnqntypeSelectData == null && UnqntypeList != null) {
            return;
        }
        // Looks the pick up by position. The loop then indexes UnqntypeList with the same index,
        // which relies on the options having been built from that list in the same order.
        SingleSelectInfo selectInfo = mUnqntypeSelectData.get(position);
        currencyId = selectInfo.getId();
        currencyName = selectInfo.getName();
        int size = mUnqntypeSelectData.size();
        // Example: options [A id 5, B id 9] with position 1 give currencyId 9. B becomes the
        // selected model, is marked selected and its name is shown, while A is unmarked. An id of
        // 0 or below marks nothing.
        for (int i = 0; i < size; i++) {
            MesUnqntypeModel sourceTypeModel = UnqntypeList.get(i);
            if (sourceTypeModel.getId() == currencyId) {
                selectUnqntypeModel = sourceTypeModel;
            }
            if (currencyId > 0 && currencyId == mUnqntypeSelectData.get(i).getId()) {
                mUnqntypeSelectData.get(i).setSelected(true);
                unqutypeLayout.setRightTextViewText(mUnqntypeSelectData.get(i).getName());
            } else {
                mUnqntypeSelectData.get(i).setSelected(false);
            }
        }

    }


    @Override
    protected void initData() {
        // Reads the bill from the launching intent. Every line after the hasExtra check needs
        // models to be non-null.
        intent = getIntent();
        if (intent.hasExtra("choosejobbills")) {
            models = (MesjobbillModel) intent.getSerializableExtra("choosejobbills");
        }

        // These ids are kept for the reason lookup in getAfrMoreDataForNet.
        wc_id = models.getWc_id();
        wp_id = models.getWp_id();
        skunameTv.setRightTextViewText(models.getSku_name());
        rcnoTv.setRightTextViewText(models.getRc_no());
        skunoTv.setRightTextViewText(models.getSku_no());
        product_detailTv.setRightTextViewText(models.getProduct_detail() == null ? "" : models.getProduct_detail());
        // The process row shows the order number and process name joined by "-".
        wpnameTv.setRightTextViewText(models.getOrder_no() + "-" + models.getWp_name());
        wcnameTv.setRightTextViewText(models.getWc_name());
        // The reported quantity fills both the reported and the ok rows, so by default the whole
        // reported quantity counts as ok until the user changes it.
        subqty_cr.setRightTextViewText(String.valueOf(models.getSubplusuqty()));
        okqty_cr.setRightTextViewText(String.valueOf(models.getSubplusuqty()));
        //汇报车间点击不良项目数据加载
        munqutypeHelper = new WheelViewHelper(this, mBottomLayout);
        getAfrMoreDataForNet();


    }
    /**
     * 查询不良项目
     */
    private void getAfrMoreDataForNet() {
        // Here the company id comes from preferences, defaulting to 0, while save takes it from
        // GlobalVariableUtils.
        Map<String, Object> params = new HashMap<>();
        params.put("wc_id", wc_id);
        params.put("wp_id", wp_id);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.getjob_unqutype_Data(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    if (jsonObject.containsKey("unqutype_data")) {
                        JSONArray unqutype_datas = jsonObject.getJSONArray("unqutype_data");
                        if (unqutype_datas != null) {
                            int size = unqutype_datas.size();
                            // The old list is cleared only when the response actually holds an
                            // array. Entries that fail to parse are skipped, so the list can be
                            // shorter than the array.
                            UnqntypeList.clear();
                            for (int i = 0; i < size; i++) {
                                JSONObject json = unqutype_datas.getJSONObject(i);
                                MesUnqntypeModel models = null;
                                try {
                                    models = JSON.parseObject(json.toJSONString(), MesUnqntypeModel.class);
                                    UnqntypeList.add(models);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Rebuilds the wheel options from the freshly parsed list, preserving
                            // the order that setItemSelect depends on.
                            initSelectCurrency(UnqntypeList);
                        }
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error only a toast appears, and UnqntypeList keeps whatever it held
                // before.
                ToastUtils.showNetErrorToast();
            }
        });
    }
    /**
     * 设置不良数据
     * @param currencys
     */
    private void initSelectCurrency(List<MesUnqntypeModel> currencys) {
        // An empty list leaves mUnqntypeSelectData unchanged, which means null on the first load.
        // Otherwise every reason becomes an unselected option carrying its name and id.
        if (CollectionUtils.isNotEmpty(currencys)) {
            int size = currencys.size();
            mUnqntypeSelectData = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MesUnqntypeModel currency = currencys.get(i);
                SingleSelectInfo userSingleSelectModel = new SingleSelectInfo(currency.getName(), currency.getId(), false);

                mUnqntypeSelectData.add(userSingleSelectModel);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //不合格数
        if (resultCode == RESULT_OK && requestCode == REQUEST_NOOK_CODE) {
            if (data.hasExtra("unqntypes")) {
                UnqntypeList = (List<MesUnqntypeModel>) data.getSerializableExtra("unqntypes");
                double nookqtys = 0;
                for (int l = 0; l < UnqntypeList.size(); l++) {
                    nookqtys += UnqntypeList.get(l).getUqty();
                }
                nookqty_cr.setRightTextViewText(String.valueOf(nookqtys));
            }
        }
        // Every result is forwarded to the attachment view, whatever its request code, so that
        // view can handle the picker results it started.
        loadFileAndImageView.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Upload-progress events arrive on the main thread and are passed to the attachment view; null
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel iUpLoadStateModel) {
        if (iUpLoadStateModel != null) {
            loadFileAndImageView.setUpImageAndFilePrs(iUpLoadStateModel);
        }
    }

    @Override
    protected int getActivityTag() {
        // Identifies this screen by an integer resource id.
        return R.integer.MescheckDetailActivity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initView so the bus stops delivering to this finished activity.
        EventBusUtils.unregister(this);
    }


}
