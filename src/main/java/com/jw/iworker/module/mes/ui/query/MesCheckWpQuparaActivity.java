/*
 * Records a quality check for one job bill. initData reads the chosen MesjobbillModel from the
 * "choosejobbills" extra and fills the read-only rows. It seeds the reported and qualified
 * quantities with the bill's subplusuqty and the unqualified quantity with 0, sets the ids the
 * base class needs, and then loads the check items. The qualified, unqualified and sorting
 * quantities change through number keyboards, text watchers and a reason screen whose result sets
 * the unqualified total. Submit checks the totals, builds one JSON payload from the model, the
 * reason list and the check items, posts it, and on success returns the bill number to the caller
 * with RESULT_OK.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.mes.ui.query.baseActivity.MesBaseQuSchemeActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesDrawingHelper;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MesCheckWpQuparaActivity extends MesBaseQuSchemeActivity implements View.OnClickListener {
    //不合格数量
    private ContentRelativeLayout nookqty_cr;

    //合格数量
    private ContentRelativeLayout okqty_cr;

    private ContentRelativeLayout fxqty_cr;
    //报检数量
    private ContentRelativeLayout allqty_Tv;

    private ContentRelativeLayout unqutypeLayout;

    /**
     * Request code for the unqualified-reason screen; onActivityResult takes back the reason list
     * only for this code.
     */
    private static final int REQUEST_NOOK_CODE = 294;

    /**
     * Copied from models.getId() in initData.
     */
    public long jobbill_id;

    private Intent intent;

    /**
     * Rows that show bill fields; showAttributes and check_drawing also act as click targets in
     * onClick.
     */
    private MesCommonDetailItemView sku_nameTv, prodescTv, sku_noTv, product_detailTv, wpnameTv, wcnameTv, rc_noTv, showAttributes, check_drawing;

    private NumberKeyBoardHelper mfxBoardHelper;
    private NumberKeyBoardHelper mokBoardHelper;


    private List<List<String>> stulist = new ArrayList<List<String>>();

    @Override
    protected int getLayoutResId() {
        // Sets the layout directly and also returns its id.
        setContentView(R.layout.mes_check_wpqupara_layout);
        return R.layout.mes_check_wpqupara_layout;
    }

    @Override
    protected void initView() {
        setLeftDefault();
        setText("质检项目");

        rc_noTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_rc_no_cr);
        allqty_Tv = (ContentRelativeLayout) findViewById(R.id.create_quality_main_samp_uqty_rl);
        okqty_cr = (ContentRelativeLayout) findViewById(R.id.create_jobbilll_okqty_cr);
        nookqty_cr = (ContentRelativeLayout) findViewById(R.id.create_jobbilll_nookqty_cr);
        sku_nameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_sku_name_cr);
        sku_noTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_sku_no_cr);
        product_detailTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_product_detail_cr);
        wpnameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_wpname_cr);
        prodescTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_prodesc_cr);
        wcnameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_wc_name_cr);
        fxqty_cr = (ContentRelativeLayout) findViewById(R.id.create_check_fxqty_cr);
        showAttributes = (MesCommonDetailItemView) findViewById(R.id.label_show_attribute);
        check_drawing = (MesCommonDetailItemView) findViewById(R.id.check_drawing);

        // Keyboard for the sorting quantity. An empty entry is written back as "0.0", so the
        // Double.valueOf parse at submit does not meet blank text and throw NumberFormatException.
        mfxBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_check_fxqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String value) {
                if (StringUtils.isNotBlank(value)) {
                    fxqty_cr.setRightTextViewText(value);
                } else {
                    fxqty_cr.setRightTextViewText("0.0");
                }
            }

            @Override
            public void complete() {

            }
        });
        // Keyboard for the qualified quantity, with the same blank-to-"0.0" rule as the sorting
        // keyboard.
        mokBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_jobbilll_okqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String value) {
                if (StringUtils.isNotBlank(value)) {
                    okqty_cr.setRightTextViewText(value);
                } else {
                    okqty_cr.setRightTextViewText("0.0");
                }
            }

            @Override
            public void complete() {

            }
        });

        // Submit handler. Any parse failure or other exception inside it ends in the catch block,
        // which shows a generic failure toast and sends nothing.
        setRightText(R.string.is_submit, view -> {
            try {
                Map<String, Object> map = new HashMap<>();
                double qty = Double.valueOf(okqty_cr.getText());//合格数量
                double nookqty = Double.valueOf(nookqty_cr.getText());//不合格数量
                double bjallqty = Double.valueOf(allqty_Tv.getText());//报检数量
                double exeqty = Double.valueOf(fxqty_cr.getText());//分选数量
                double nqty = 0;
                // The three entered quantities must not exceed the reported quantity. For example,
                // qualified 8, unqualified 2 and sorting 1 against 10 reported gives 11, which is
                // rejected.
                nqty += qty + nookqty + exeqty;
                if (nqty > bjallqty) {
                    ToastUtils.showShort("质检总数不能大于汇报总数！");
                    return;
                }
                // A total of zero or below is refused too, so at least one quantity must be
                // positive.
                if (nqty == 0 || nqty < 0) {
                    ToastUtils.showShort("质检总数不能小于0！");
                    return;
                }
                // Waits for attachment uploads, since the attachment list is read into the payload
                // further down.
                if (loadFileAndImageView.isLoadingUp()) {
                    toast("还有附件正在上传，请稍等");
                    return;
                }
                // The model stores the three quantities, and the payload below reads them back
                // from it.
                models.setOkuqty(qty);
                models.setNookuqty(nookqty);
                models.setFxuqty(exeqty);
                MesjobbillModel rcm = new MesjobbillModel();
                rcm.setId(models.getId());

                HashMap<String, Object> resultMap = new HashMap<>();
                JSONObject jsonObject = new JSONObject();
                HashMap<String, Object> allMap = new HashMap<>();
                List<JSONObject> procedures = new ArrayList<>();
                List<JSONObject> unqntype = new ArrayList<>();
                // Only reasons with a positive uqty are sent. Each entry carries id, name and the
                // uqty under the key "device_id". With reason A at 2 and reason B at 0, only A
                // goes out.
                if (UnqntypeList != null) {
                    for (int i = 0; i < UnqntypeList.size(); i++) {
                        if (UnqntypeList.get(i).getUqty() > 0) {
                            JSONObject entity0 = new JSONObject();
                            entity0.put("id", UnqntypeList.get(i).getId());
                            entity0.put("name", UnqntypeList.get(i).getName());
                            entity0.put("device_id", UnqntypeList.get(i).getUqty());
                            unqntype.add(entity0);
                        }
                    }
                }
                // Check-item rows from datas, converted by the base class's getWpQuparaList.
                procedures = getWpQuparaList(datas);
                allMap.put("id", models.getId());
                allMap.put("okqty", models.getOkuqty());
                allMap.put("nookqty", models.getNookuqty());
                allMap.put("exeqty", models.getFxuqty());
                allMap.put("unqntype", unqntype);
                allMap.put("data_param", procedures);
                // bill_date is in whole seconds; dividing the milliseconds by 1000 drops the
                // fraction.
                allMap.put("bill_date", new Date().getTime() / 1000);
                allMap.put("attachment", loadFileAndImageView.getAttachment());
                jsonObject.putAll(allMap);
                // The whole payload travels as one JSON string under "savadata", next to the
                // company id.
                resultMap.put("savadata", jsonObject.toJSONString());
                resultMap.put("company_id", GlobalVariableUtils.getCompanyId());
                final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(this, getResources().getString(R.string.is_posting));
                // Only a non-null response dismisses the dialog, returns the result and closes the
                // screen; an error dismisses the dialog and shows the error message.
                NetworkLayerApi.mesJobBillCheckNew(resultMap, object -> {
                    if (object != null) {
                        dialog.dismiss();
                        ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                        Intent resultIntent = new Intent(MesCheckWpQuparaActivity.this, MESCheckManageActivity.class);
                        // The bill number goes back under "choosejobbills", the same key this
                        // screen reads its model from.
                        resultIntent.putExtra("choosejobbills", models.getBill_no());
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }

                }, error -> {
                    ToastUtils.showShort(error.getMessage());
                    dialog.dismiss();
                });
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("汇报失败，请稍后重试");
            }
        });
    }

    @Override
    protected void initEvent() {
        okqty_cr.setOnClickListener(this);
        fxqty_cr.setOnClickListener(this);
        nookqty_cr.setOnClickListener(this);
        check_drawing.setOnClickListener(this);
        showAttributes.setOnClickListener(this);
        // Keeps qualified = reported − unqualified, formatted to two decimals. With 10 reported
        // and 3 unqualified, qualified becomes "7.00". If unqualified exceeds reported, it is
        // clamped: 12 becomes "10.00" and qualified "0.00". That clamped write fires this watcher
        // again, and the equal branch then leaves qualified at "0.00".
        nookqty_cr.tvRight.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                double qty = Double.valueOf(okqty_cr.getText());//合格数量
                double nookqty = Double.valueOf(nookqty_cr.getText());//不合格数量
                double bjallqty = Double.valueOf(allqty_Tv.getText());//报检数量
                double sumqty = bjallqty - nookqty;
                // Written before the branches, which then overwrite it for their own case.
                okqty_cr.tvRight.setText(decimalFormat.format(sumqty));
                if (nookqty > bjallqty) {
                    nookqty_cr.tvRight.setText(decimalFormat.format(bjallqty));
                    okqty_cr.tvRight.setText("0.00");
                } else if (nookqty == bjallqty) {
                    okqty_cr.tvRight.setText("0.00");
                } else {
                    okqty_cr.tvRight.setText(decimalFormat.format(sumqty));
                }

            }
        });
        // Caps the qualified quantity at the reported quantity. Writing the capped value fires
        // this watcher again, which then finds the two equal and stops. The unqualified watcher's
        // writes also pass through here.
        okqty_cr.tvRight.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                double qty = Double.valueOf(okqty_cr.getText());//合格数量
                double bjallqty = Double.valueOf(allqty_Tv.getText());//报检数量
                if (qty > bjallqty) {
                    okqty_cr.tvRight.setText(decimalFormat.format(bjallqty));
                }
            }
        });

    }

    @Override
    protected void initData() {
        intent = getIntent();
        // Without the extra, no rows are filled and no items are loaded.
        if (intent.hasExtra("choosejobbills")) {
            models = (MesjobbillModel) intent.getSerializableExtra("choosejobbills");
            if (models != null) {
                rc_noTv.setRightTextViewText(models.getRc_no());
                sku_nameTv.setRightTextViewText(models.getSku_name());
                sku_noTv.setRightTextViewText(models.getSku_no());
                product_detailTv.setRightTextViewText(models.getProduct_detail() == null ? "" : models.getProduct_detail());
                wpnameTv.setRightTextViewText(models.getOrder_no() + "-" + models.getWp_name());
                prodescTv.setRightTextViewText(models.getProdesc());
                wcnameTv.setRightTextViewText(models.getWc_name());
                allqty_Tv.setRightTextViewText(String.valueOf(models.getSubplusuqty()));
                okqty_cr.setRightTextViewText(String.valueOf(models.getSubplusuqty()));
                nookqty_cr.setRightTextViewText("0");
                jobbill_id = models.getId();
                scheme_id = models.getParentid();
                wp_id = models.getWp_id();
                sku_id = models.getSku_id();
                dept_id = models.getDept_id();
                type_id = 4;
                // Runs after the scheme, process, SKU, department and type ids above are assigned.
                loadQuItemListData();

            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_check_fxqty_cr:
                mfxBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_jobbilll_nookqty_cr:
                // Sends the bill's subplusuqty as "bill_max_qty" along with the current reason
                // list. The reason screen opens only when that list has entries; otherwise a toast
                // says no reasons are configured.
                Intent intent2 = new Intent(MesCheckWpQuparaActivity.this, MesSitManagaNookInfoActivity.class);
                intent2.putExtra("bill_max_qty", models.getSubplusuqty());
                if (UnqntypeList.size() > 0) {
                    intent2.putExtra("bill_max_qty", models.getSubplusuqty());
                    intent2.putExtra("unqntypes", (Serializable) UnqntypeList);
                    startActivityForResult(intent2, REQUEST_NOOK_CODE);
                } else {
                    ToastUtils.showShort("没有配置不合格原因！");
                }
                break;
            case R.id.create_jobbilll_okqty_cr:
                mokBoardHelper.showKeyBoardMenu();
                break;
            case R.id.label_show_attribute:
                // The model goes through a fastjson serialize-and-parse round trip to get a
                // JSONObject for the attribute dialog.
                MesShowCustomHelper.Companion.get().showDialog(this, showAttributes, JSONObject.parseObject(JSON.toJSONString(models)));
                break;
            case R.id.check_drawing:
                Map<String, Object> param = new HashMap<>();
                // The drawing lookup is keyed by this object key and the bill id.
                param.put("object_key", "bill_mes_rc_jobreport");
                param.put("data_id", models.getId());
                MesDrawingHelper.getInstance().checkDrawing(this, models.getId() + "", param);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            // Replaces the reason list with the returned one and sets the unqualified total to the
            // sum of its uqty values: 1.5 plus 2 gives "3.5". The scrollable panel is refreshed
            // afterwards.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_NOOK_CODE && data.hasExtra("unqntypes")) {
                UnqntypeList = (List) data.getSerializableExtra("unqntypes");
                double value = 0;
                for (int i = 0; i < UnqntypeList.size(); i++) {
                    value += UnqntypeList.get(i).getUqty();
                }
                nookqty_cr.setRightTextViewText(String.valueOf(value));
                scrollable_panel.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getActivityTag() {
        // Tag taken from an integer resource named after this screen.
        return R.integer.MesCheckWpQuparaActivity;
    }
}
