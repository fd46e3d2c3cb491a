/*
 * Shows one job-check record for a process transfer out and lets the user set the quantity to move
 * out and a note, then submits them. initData reads the record from the launching intent and fills
 * the rows, defaulting the out quantity to the remaining transferable amount. initEvent wires the
 * quantity row to a number keyboard and the note row to a separate edit screen, whose result
 * returns through onActivityResult. Submitting parses the three quantity rows and rejects an out
 * quantity above the remainder. It then posts the id, quantity, note and company id, and on
 * success returns RESULT_OK to the caller and closes.
 */
package com.jw.iworker.module.mes.ui.query;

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
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class MesWpTransferOutDetailActivity extends BaseActivity implements View.OnClickListener {
    private MesCommonDetailItemView rcnoTv,wpnameTv,skuNoTv,productDetailTv,skunameTv,check_drawing,prodescTv;
    private ContentRelativeLayout upwpout_uqty_cr,can_out_uqty_cr,out_uqty_cr;
    private MesCommonDetailItemView show_attribute,note_cr;
    private Intent intent;
    /**
     * Record received under "choosejobcheck"; it supplies every displayed value, the id sent on
     * submit and the id used for drawing lookups.
     */
    private MesjobcheckModel models;
    /**
     * The only request code onActivityResult acts on.
     */
    private static final int REQUEST_CODE_REMARK = 1008;
    /**
     * Created in initEvent; the quantity row's click handler relies on it.
     */
    private NumberKeyBoardHelper mokBoardHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_wptransfer_out_detail_layout;
    }

    @Override
    protected void initView() {
        setLeftDefault();
        setText("工序转出");
        rcnoTv = (MesCommonDetailItemView) findViewById(R.id.create_rc_no_cr);
        wpnameTv = (MesCommonDetailItemView) findViewById(R.id.create_wpname_cr);
        skunameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_skuname_cr);
        skuNoTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_skuNo);
        productDetailTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_product_detail);
        can_out_uqty_cr = (ContentRelativeLayout) findViewById(R.id.create_transfer_can_out_uqty_cr);
        upwpout_uqty_cr = (ContentRelativeLayout) findViewById(R.id.create_transfer_upwpout_uqty_cr);
        out_uqty_cr = (ContentRelativeLayout) findViewById(R.id.create_out_uqty_cr);
        note_cr = (MesCommonDetailItemView) findViewById(R.id.create_note_cr);
        check_drawing = (MesCommonDetailItemView) findViewById(R.id.check_drawing);
        prodescTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_prodesc_cr);
        show_attribute = (MesCommonDetailItemView) findViewById(R.id.label_show_attribute);
        // Submit handler: a parse failure of any of the three row texts, or any other exception
        // before the request is sent, lands in the catch and shows a generic failure toast.
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    double can_out_uqty = Double.valueOf(can_out_uqty_cr.getText()).doubleValue();
                    double upwpout_uqty = Double.valueOf(upwpout_uqty_cr.getText()).doubleValue();
                    double out_uqty = Double.valueOf(out_uqty_cr.getText()).doubleValue();

                    // The allowed maximum is the transferable quantity minus the upwpout quantity;
                    // with 10 and 3, an entry of 7 passes and 7.5 is rejected with a toast and
                    // nothing is sent.
                    if(out_uqty>(can_out_uqty-upwpout_uqty)){
                        ToastUtils.showShort("转出数量大于可转出数量！");
                        return;
                    }
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("id", models.getId());
                    param.put("out_uqty", out_uqty);
                    param.put("note", note_cr.getText());
                    param.put("company_id", GlobalVariableUtils.getCompanyId());

                    // The progress dialog is shown before the request and dismissed in both
                    // callbacks.
                    final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(MesWpTransferOutDetailActivity.this,getResources().getString(R.string.is_posting) );

                    NetworkLayerApi.mesWpTransferOut(param, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            dialog.dismiss();
                            // A null response only closes the dialog; the screen stays open with
                            // no message.
                            if(response!=null){
                                ToastUtils.showShort("转出成功！");
                                Intent intent = new Intent(MesWpTransferOutDetailActivity.this, MesWpTransferOutListActivity.class);
                                // RESULT_OK tells the calling screen that a transfer was posted;
                                // the Intent carries no extras.
                                setResult(RESULT_OK, intent);
                                MesWpTransferOutDetailActivity.this.finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On error the dialog is dismissed and the screen stays open, so the user
                            // can retry.
                            ToastUtils.showShort(error.getMessage());
                            dialog.dismiss();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShort("工序转出失败，请稍后重试");
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        out_uqty_cr.setOnClickListener(this);
        note_cr.setOnClickListener(this);
        check_drawing.setOnClickListener(this);
        show_attribute.setOnClickListener(this);
        // Keyboard input is written into the out-quantity row, and a blank entry is stored as
        // "0.0" so the submit parse still gets a number.
        mokBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_out_uqty_cr), false, 1,
                new NumberKeyBoardHelper.Callback() {
                    @Override
                    public void callback(String result) {
                        if (StringUtils.isNotBlank(result)){
                            out_uqty_cr.setRightTextViewText(result);
                        }else {
                            out_uqty_cr.setRightTextViewText("0.0");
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
        // The launcher must supply the record under this key, since the lines below dereference
        // models without a null check.
        if(intent.hasExtra("choosejobcheck")){
            models = (MesjobcheckModel) intent.getSerializableExtra("choosejobcheck");
        }
        skunameTv.setRightTextViewText(models.getSku_name().toString());
        rcnoTv.setRightTextViewText(models.getRc_no());
        skuNoTv.setRightTextViewText(models.getSku_no());
        productDetailTv.setRightTextViewText(models.getProduct_detail());
        wpnameTv.setRightTextViewText(models.getWp_name().toString());
        can_out_uqty_cr.setRightTextViewText(String.valueOf(models.getTransfer_can_out_uqty()));
        upwpout_uqty_cr.setRightTextViewText(String.valueOf(models.getTransfer_upwpout_uqty()));
        // The default out quantity is the full remainder; 10 transferable and 3 upwpout give 7.0,
        // which passes the submit check unchanged.
        out_uqty_cr.setRightTextViewText(String.valueOf(models.getTransfer_can_out_uqty() - models.getTransfer_upwpout_uqty()));
    }

    @Override
    public void onClick(View v) {
        String noteValue = "";
        switch (v.getId()){
            case R.id.create_out_uqty_cr:
                mokBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_note_cr:
                String material = note_cr.getText().toString();
                // noteValue stays empty when the current note is blank; otherwise both text
                // arguments passed to the editor are the current note.
                if (!StringUtils.isBlank(material)){
                    noteValue = note_cr.getText().toString();
                }
                startActivityForResult(EditInformationActivity.setOpenEditTextIntent(this, note_cr.getText().toString(), noteValue, 300, false), REQUEST_CODE_REMARK);
                break;
            case R.id.check_drawing:
                Map param = new HashMap<>();
                param.put("object_key"," bill_mes_rc_jobcheck");
                param.put("root_view_key","qklipsnh");
                // The drawing lookup is keyed by the record id, sent both as the data_id parameter
                // and as a string argument.
                param.put("data_id",models.getId());
                MesDrawingHelper.getInstance().checkDrawing(this, models.getId()+"", param);
                break;
            case R.id.label_show_attribute:
                // Fastjson serializes the model and parses it back into a JSONObject, so the
                // attribute dialog can read its fields by name.
                MesShowCustomHelper.Companion.get().showDialog(this, show_attribute, JSON.parseObject(JSONObject.toJSONString(models)));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits or missing result data leave the note unchanged.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        String param = data.getStringExtra("extra.param.obj.key");
        switch (requestCode) {
            case REQUEST_CODE_REMARK:
                // Text returned under "extra.param.obj.key" replaces the note, and a blank result
                // clears it.
                note_cr.setRightTextViewText(StringUtils.isBlank(param) ? "" : param);
                break;
        }
    }
    @Override
    protected int getActivityTag() {
        return R.integer.MesWpentryPlanDetailActivity;
    }
}
