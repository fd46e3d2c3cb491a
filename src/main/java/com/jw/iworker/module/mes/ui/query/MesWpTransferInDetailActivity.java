/*
 * Shows one job-check record passed in the "choosejobcheck" extra, lets the user enter a
 * transfer-in quantity and a note, and posts the transfer to the server. The views found in
 * initView are used by initData, initEvent and the submit handler, so those lookups must happen
 * before the others run. initData fills the read-only rows from the model and sets the default
 * quantity. It then asks the server for the incoming work center and procedure, which are later
 * sent as in_wc and in_wp. On a successful submit the screen returns RESULT_OK and closes, which
 * makes the list screen reload.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesDrawingHelper;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**   工序转入
 */
public class MesWpTransferInDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read-only detail rows, except note_cr, which the note editor fills, and wcnameInTv and
     * wpnameInTv, which getAfrMoreDataForNet fills. Their text is read back into the submit
     * payload.
     */
    private MesCommonDetailItemView rcnoTv,wpnameTv,skunameTv,skuNoTv,productDetailTv,wcnameInTv,wpnameInTv,wcnameTv,
            emp_nameTv,bill_dateTv,note_cr,check_drawing,show_attribute;
    /**
     * Quantity rows whose text is parsed with Double.valueOf on submit, so each must hold numeric
     * text at that point.
     */
    private ContentRelativeLayout in_uqty_cr,upwpout_uqty_cr,downwpin_uqty_cr;
    /**
     * Identifies the note editor's result in onActivityResult.
     */
    private static final int REQUEST_CODE_REMARK = 1008;
    /**
     * Set only when the intent has the "choosejobcheck" extra; initData calls its getters without
     * a null check.
     */
    private MesjobcheckModel models;
    /**
     * Created in initEvent; shown when the transfer-in quantity row is clicked.
     */
    private NumberKeyBoardHelper mokBoardHelper;
    private Intent intent;

    @Override
    protected void initView() {
        setLeftDefault();
        setText("工序转入");
        rcnoTv =  (MesCommonDetailItemView)   findViewById(R.id.create_rc_no_cr);
        wpnameTv =  (MesCommonDetailItemView) findViewById(R.id.create_wpname_cr);
        skunameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_skuname_cr);
        skuNoTv =(MesCommonDetailItemView) findViewById(R.id.create_jobbilll_skuNo);
        productDetailTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_product_detail);
        upwpout_uqty_cr = (ContentRelativeLayout) findViewById(R.id.create_transfer_upwpout_uqty_cr);
        downwpin_uqty_cr = (ContentRelativeLayout) findViewById(R.id.create_transfer_downwpin_uqty_cr);
        check_drawing  = (MesCommonDetailItemView) findViewById(R.id.check_drawing);
	show_attribute  = (MesCommonDetailItemView) findViewById(R.id.label_show_attribute);
        in_uqty_cr = (ContentRelativeLayout) findViewById(R.id.create_in_uqty_cr);
        note_cr = (MesCommonDetailItemView) findViewById(R.id.create_note_cr);
        wcnameInTv =(MesCommonDetailItemView) findViewById(R.id.create_wcname_in_cr);
        wpnameInTv =(MesCommonDetailItemView) findViewById(R.id.create_wpname_in_cr);
        wcnameTv =(MesCommonDetailItemView) findViewById(R.id.create_wcname_cr);
        emp_nameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_emp_name_cr);
        bill_dateTv =(MesCommonDetailItemView) findViewById(R.id.create_jobbilll_bill_date_cr);
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Non-numeric text makes Double.valueOf throw, which lands in the catch below
                    // and shows the generic failure toast.
                    double downwpinQty =  Double.valueOf( downwpin_uqty_cr.getText());
                    double upwpoutQty =  Double.valueOf( upwpout_uqty_cr.getText());
                    double inQty =  Double.valueOf( in_uqty_cr.getText());
                    // Exact zero check; the keyboard callback writes "0.0" for blank input, so a
                    // cleared field is rejected here.
                    if (inQty ==0){
                        ToastUtils.showLong("转入数量不可为0");
                        return;
                    }
                    // The allowed amount is upstream-out minus downstream-in. For example, 10 out
                    // and 4 already in leave 6, so entering 7 is refused and 6 passes.
                    if (inQty > (upwpoutQty - downwpinQty)){
                        ToastUtils.showShort("转入数量大于可转入数量！");
                        return;
                    }
                    HashMap<String,Object> map = new HashMap<>();
                    // The server identifies the record by the model id and receives the entered
                    // quantity, the incoming center and procedure, and the note.
                    map.put("id",models.getId());
                    map.put("in_qty",inQty);
                    map.put("in_wc",wcnameInTv.getText());
                    map.put("in_wp",wpnameInTv.getText());
                    map.put("note",note_cr.getText());
                    map.put("company_id",GlobalVariableUtils.getCompanyId());
                    // The dialog stays up while the request runs. Every response dismisses it, so
                    // the user can retry on error. On success the screen finishes as well.
                    final MaterialDialog materialDialog  = PromptManager.showIndeterminateProgressDialog(MesWpTransferInDetailActivity.this,getResources().getString(R.string.is_posting));
                    NetworkLayerApi.mesWpTransferIn(map, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            materialDialog.dismiss();
                            // A null response still dismisses the dialog but leaves the screen
                            // open with no toast.
                            if (response != null){
                                ToastUtils.showShort("转入成功！");
                                // The returned intent carries no extras; the list screen only
                                // checks RESULT_OK to decide to reload.
                                Intent intent = new Intent(MesWpTransferInDetailActivity.this,MesWpTransferInListActivity.class);
                                setResult(Activity.RESULT_OK,intent);
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Shows the Volley error's message text; the screen stays open so the
                            // user can resubmit.
                            ToastUtils.showShort(error.getMessage());
                            materialDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("工序转入失败，请稍后重试");
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        in_uqty_cr.setOnClickListener(this);
        note_cr.setOnClickListener(this);
        check_drawing.setOnClickListener(this);
	show_attribute.setOnClickListener(this);
        //小键盘
        mokBoardHelper = new NumberKeyBoardHelper(MesWpTransferInDetailActivity.this,findViewById(R.id.create_in_uqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String price) {
                if (StringUtils.isNotBlank(price)){
                    in_uqty_cr.setRightTextViewText(price);
                }else {
                    in_uqty_cr.setRightTextViewText("0.0");
                }
            }
            @Override
            public void complete() {

            }
        });
    }

    @Override
    protected void initData() {
        intent = getIntent();
        if (intent.hasExtra("choosejobcheck"))
            models = (MesjobcheckModel) intent.getSerializableExtra("choosejobcheck");
        // Missing names show as empty text; sku_no is passed through without a null check.
        skunameTv.setRightTextViewText(models.getSku_name() == null ? "" :models.getSku_name());
        skuNoTv.setRightTextViewText(models.getSku_no());
        productDetailTv.setRightTextViewText(models.getProduct_detail() == null ? "" : models.getProduct_detail());
        rcnoTv.setRightTextViewText(models.getRc_no() == null ? "" : models.getRc_no());
        wpnameTv.setRightTextViewText(models.getWp_name() == null ? "" :models.getWp_name());
        wcnameTv.setRightTextViewText(models.getWc_name() == null ? "" :models.getWc_name());
        // Both quantities are stored as text so the submit handler can parse them back for the
        // range check.
        downwpin_uqty_cr.setRightTextViewText(String.valueOf(models.getTransfer_downwpin_uqty()));
        upwpout_uqty_cr.setRightTextViewText(String.valueOf(models.getTransfer_upwpout_uqty()));
        // Prefills the full available amount. For example, 10 out and 4 already in gives 6, which
        // passes the check on submit.
        in_uqty_cr.setRightTextViewText(String.valueOf(models.getTransfer_upwpout_uqty() - models.getTransfer_downwpin_uqty()));
        emp_nameTv.setRightTextViewText(models.getEmp_name() != null ? models.getEmp_name(): "");
        // bill_date holds seconds as a string; it is parsed and multiplied by 1000 to get
        // milliseconds, and parseLong throws on non-numeric text.
        bill_dateTv.setRightTextViewText(DateUtils.dateStringToFormat(Long.parseLong(models.getBill_date()) * 1000L, "yyyy-MM-dd HH:mm"));
        // 是否有现成的Wc名称,wp名称
        getAfrMoreDataForNet();
    }

    /**
     * Looks up the next-step info for the record's job bill. Both incoming rows are set only when
     * the response has "in_wcs"; otherwise, or on a network error, they keep their current text,
     * which is what submit sends.
     */
    private void getAfrMoreDataForNet() {
        Map<String, Object> map = new HashMap<>();
        map.put("data_id", models.getJobbill_id());
        // Company id read from preferences, defaulting to 0 when unset.
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.getjob_next_info_Data(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null && response.containsKey("in_wcs")) {
                    wcnameInTv.setRightTextViewText(response.getString("in_wcs"));
                    wpnameInTv.setRightTextViewText(response.getString("in_wps"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_wptransfer_in_detail_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesWpentryPlanDetailActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.check_drawing: {
                Map<String, Object> map = new HashMap<>();
                // Drawing lookup keyed by this record's id; the helper receives the id both as
                // text and inside the map.
                map.put("object_key", " bill_mes_rc_jobcheck");
                map.put("root_view_key", "qklipsnh");
                map.put("data_id", models.getId() );
                MesDrawingHelper.getInstance().checkDrawing(this, models.getId()+"", map);
            }break;
		case R.id.label_show_attribute:
		    // The model is serialized and reparsed so the helper gets its fields as a JSON object.
		    MesShowCustomHelper.Companion.get().showDialog(this,show_attribute, JSON.parseObject(JSONObject.toJSONString(models)));
		    break;
            case R.id.create_in_uqty_cr:
                mokBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_note_cr:
                // The editor gets the current note as both its text and its hint; a blank note
                // gives an empty hint.
                String hint="";
                if (!StringUtils.isBlank(note_cr.getText().toString())) {
                    hint=note_cr.getText().toString();
                }
                startActivityForResult(EditInformationActivity.setOpenEditTextIntent(
                    MesWpTransferInDetailActivity.this, note_cr.getText().toString(), hint,
                    300, false), REQUEST_CODE_REMARK);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit or missing data leaves the note unchanged.
        if (data != null&&resultCode == Activity.RESULT_OK) {
            String string_data = data.getStringExtra("extra.param.obj.key");
            if (requestCode==REQUEST_CODE_REMARK){
                // A blank returned value clears the note row.
                note_cr.setRightTextViewText(StringUtils.isBlank(string_data)?"":string_data);
            }
        }
    }
}
