/*
 * Edits the receipt print format stored on the server under the config key print_format_config.
 * initData loads the stored JSON into the barcode checkbox and the two end-line fields, and caches
 * it through CashierConfigManager. The submit button saves the current fields; the clear button
 * saves an empty JSON object. After either save succeeds, the fields are reset and initData runs
 * again, so the screen and cache are refilled from the server.
 */
package com.jw.iworker.module.erpSystem.cashier.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierConfigBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierConfigModel;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.io.Serializable;

public class PrintTicketSettingFragment extends BaseAllFragment implements View.OnClickListener{

    private CheckBox mCkIsPrintBarcode;
    private EditText mEtEndLine1;
    private EditText mEtEndLine2;
    private Button mBtnClear;
    private Button mBtnSubmit;
    private MaterialDialog loadDialog;
    /**
     * Id of the loaded config record, passed back on every save. It stays null until a load
     * returns a non-empty value.
     */
    private String configId;

    @Override
    protected int getFragmentTag() {
        return R.integer.PrintTicketSettingFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.frg_cashier_setting_print_ticket;
    }

    @Override
    protected void initView(View view) {
        mEtEndLine1 = (EditText) findViewById(R.id.cashier_setting_print_ticket_end_line1_et);
        mEtEndLine2 = (EditText) findViewById(R.id.cashier_setting_print_ticket_end_line2_et);
        mCkIsPrintBarcode = (CheckBox) findViewById(R.id.cashier_setting_print_ticket_is_print_barcode_ck);
        mBtnClear = (Button) findViewById(R.id.cashier_setting_print_ticket_clear_btn);
        mBtnSubmit = (Button) findViewById(R.id.cashier_setting_print_ticket_submit_btn);
    }

    @Override
    public void initData() {
        loadDialog = PromptManager.showMaterialLoadView(getActivity(),"小票格式配置读取中...");
        CashierConfigModel.getInstance().getConfig("print_format_config", new HttpResponseListener<CashierConfigBean>() {
            @Override
            public void onSuccess(CashierConfigBean cashierConfigBean) {
                PrintTicketConfig printTicketConfig = null;
                // A null bean or an empty value leaves the fields untouched, and nothing is
                // cached.
                if(null != cashierConfigBean && !TextUtils.isEmpty(cashierConfigBean.getValue())){
                    configId = cashierConfigBean.getId();
                    String value = JSON.parseObject(cashierConfigBean.getValue()).toJSONString();
                    // Fields missing from the stored JSON keep the class defaults. For example,
                    // the {} written by a clear gives an unchecked box and empty end lines.
                    printTicketConfig = JSON.parseObject(value, PrintTicketConfig.class);
                    mCkIsPrintBarcode.setChecked(printTicketConfig.isPrintOrderBarCode);
                    mEtEndLine1.setText(printTicketConfig.ticketEndLine1);
                    mEtEndLine2.setText(printTicketConfig.ticketEndLine2);
                    // The parsed config is cached so other cashier code can read it.
                    CashierConfigManager.getInstance().savePrintTicketConfig(printTicketConfig);
                }
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                loadDialog.dismiss();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBtnClear.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cashier_setting_print_ticket_clear_btn:
                // Clearing saves {} as the value; it does not remove the record.
                saveConfig(true);
                break;

            case R.id.cashier_setting_print_ticket_submit_btn:
                saveConfig(false);
                break;
        }
    }

    private void saveConfig(boolean isClear){
        String configJsonStr = isClear ? "{}" : genrateConfigJsonStr();
        // Each save creates a new dialog and stores it in the same field, so the callbacks dismiss
        // the latest one.
        loadDialog = PromptManager.showMaterialLoadView(getActivity(),"配置提交中...");
        CashierConfigModel.getInstance().saveConfig(configId, "print_format_config", configJsonStr, new HttpResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String tip = isClear ? "清除成功" : "保存成功";
                ToastUtils.showShort(tip);
                // The fields are emptied first and then refilled by initData from the value just
                // saved.
                resetStatus();
                loadDialog.dismiss();
                initData();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                ToastUtils.showShort(e.getMessage());
                loadDialog.dismiss();
            }
        });
    }

    private void resetStatus(){
        mCkIsPrintBarcode.setChecked(false);
        mEtEndLine1.setText("");
        mEtEndLine2.setText("");
    }

    /**
     * Only the barcode flag and the two end lines come from the form. Every other field is
     * serialized with its class default.
     */
    private String genrateConfigJsonStr(){
        PrintTicketConfig printTicketConfig = new PrintTicketConfig();
        printTicketConfig.isPrintOrderBarCode = mCkIsPrintBarcode.isChecked();
        printTicketConfig.ticketEndLine1 = mEtEndLine1.getText().toString();
        printTicketConfig.ticketEndLine2 = mEtEndLine2.getText().toString();
        return JSON.toJSONString(printTicketConfig);
    }

    public static class PrintTicketConfig implements Serializable{

        /**
         * Because the form never sets these, every save writes ticketWidth 58 and codeBarHeight
         * 90. title, storeName and isPrintGoodNo keep their defaults.
         */
        public int ticketWidth = 58;
        public int codeBarHeight = 90;
        public String title;
        public String ticketEndLine1;
        public String ticketEndLine2;
        public String storeName;
        public boolean isPrintOrderBarCode; //是否打印订单条形码
        public boolean isPrintGoodNo;
    }

}
