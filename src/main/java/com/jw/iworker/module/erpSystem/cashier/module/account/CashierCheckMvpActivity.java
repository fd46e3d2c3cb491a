/*
 * Runs the point-of-sale daily reconciliation popup. The cashier picks a start and end time, asks
 * the presenter to reconcile that range, and then prints or prints and exits. Each time field
 * opens a date picker whose callback opens a time picker, and the shared date, time and
 * curDateSetTag fields carry one choice across both dialogs to the right text view. The result
 * comes back through initPreviewView, which fills the preview and reveals the print and shift-exit
 * buttons. All network and print work is left to the CashierCheckPresenter built with a
 * CashierCheckModel.
 */
package com.jw.iworker.module.erpSystem.cashier.module.account;

import android.app.DatePickerDialog;
import android.app.Presentation;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierCheckPrintBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierCheckContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierCheckModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierCheckPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.util.DateUtils;

import java.util.Calendar;

/**
 * Description:POS 收银日结
 */
public class CashierCheckMvpActivity extends BasePopupStyleMvpActivity<CashierCheckPresenter> implements
        CashierCheckContrat.ICashierCheckView, View.OnClickListener {

    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private CashierColorButton mBtnReconciliation;
    private CashierCheckPreviewView mCheckPreviewView;
    private CashierColorButton mBtnPrintTip;
    private CashierColorButton mBtnPrint;
    private CashierColorButton mBtnShiftExit;
    private boolean isCheckFinishExit;
    /**
     * Intent extra key read by initArgs; CashierExitActivity sets it to true when the cashier
     * leaves through the checkout path.
     */
    public static final String IS_CHECK_FINISH_EXIT = "is_check_finish_exit";


    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    private TimePickerDialog.OnTimeSetListener onTimeSetListener;
    /**
     * date and time hold the two halves of the value being picked: date is written by the date
     * picker, time by the time picker, and they are joined only when the time is set.
     */
    private String date = "";
    private String time = "";
    /**
     * Chooses which field the next picker result goes to, TAG_START_TIME or TAG_END_TIME; onClick
     * sets it before opening the date picker, and any other value would drop the pick.
     */
    private int curDateSetTag;
    private static final int TAG_START_TIME = 1;
    private static final int TAG_END_TIME = 2;
    private String value;

    private void initArgs(){
        Intent intent = getIntent();
        if(intent != null ){
            isCheckFinishExit = intent.getBooleanExtra(IS_CHECK_FINISH_EXIT,false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the inherited flag already holds false while the base
        // class creates the screen.
        isHideVirtualKey = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.act_cashier_check,null);
        mTvStartTime = (TextView) view.findViewById(R.id.widget_cashier_check_start_time_tv);
        mTvEndTime = (TextView) view.findViewById(R.id.widget_cashier_check_end_time_tv);
        mBtnReconciliation = (CashierColorButton) view.findViewById(R.id.widget_cashier_check_reconciliation_btn);
        mCheckPreviewView = (CashierCheckPreviewView) view.findViewById(R.id.widget_cashier_check_preview_view);
        mBtnPrintTip = (CashierColorButton) view.findViewById(R.id.widget_cashier_check_print_tip_btn);
        mBtnPrint = (CashierColorButton) view.findViewById(R.id.widget_cashier_check_print_btn);
        mBtnShiftExit = (CashierColorButton) view.findViewById(R.id.widget_cashier_check_shift_exit_btn);

        mBtnReconciliation.setOnClickListener(this);
        mBtnPrint.setOnClickListener(this);
        mBtnShiftExit.setOnClickListener(this);
        // The preview starts with its tip shown and its content hidden until a reconciliation
        // result arrives.
        mCheckPreviewView.showInitialTip();

        // The default range runs from midnight today to the current moment, in the same yyyy-MM-dd
        // HH:mm:ss shape the pickers produce.
        mTvStartTime.setText(DateUtils.getNowTime("yyyy-MM-dd") + " 00:00:00");
        mTvEndTime.setText(DateUtils.getNowTime("yyyy-MM-dd HH:mm:ss"));
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Clears any earlier time so it cannot pair with the new date; the time dialog is
                // opened only from this callback, so the two dialogs always run in sequence.
                time = "";
                // DatePicker months are zero-based, hence month + 1; month index 2 with day 5
                // gives the parts 03 and 05.
                date = year + "-" + strFillZeroAction(month + 1) + "-" + strFillZeroAction(dayOfMonth);
                datePickerDialog.dismiss();
                timePickerDialog.show();
            }
        };
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date_of_month = c.get(Calendar.DATE);

        // Starts on the day the screen was built and is reused for both fields.
        datePickerDialog = new DatePickerDialog(this, mDateSetListener, year,month, date_of_month);
        onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Seconds are fixed at 00; hour 9 and minute 5 give 09:05:00.
                time = strFillZeroAction(hourOfDay) + ":" + strFillZeroAction(minute) + ":00";
                timePickerDialog.dismiss();
                if(curDateSetTag == TAG_START_TIME){
                    mTvStartTime.setText(date + " " + time);
                }else if(curDateSetTag == TAG_END_TIME){
                    mTvEndTime.setText(date + " " + time);
                }
            }
        };
        // A 24-hour picker starting at 00:00, shown only after a date has been chosen.
        timePickerDialog = new TimePickerDialog(this,onTimeSetListener,0,0,true);
        return view;
    }

    @Override
    protected String getPopupTitle() {
        return getString(R.string.cashier_check_title);
    }

    @Override
    protected CashierCheckPresenter loadPresenter() {
        return new CashierCheckPresenter(this,new CashierCheckModel());
    }

    @Override
    protected void initEvent() {
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.widget_cashier_check_start_time_tv:
                curDateSetTag = TAG_START_TIME;
                datePickerDialog.show();
                break;
            case R.id.widget_cashier_check_end_time_tv:
                curDateSetTag = TAG_END_TIME;
                datePickerDialog.show();
                break;
            case R.id.widget_cashier_check_reconciliation_btn:
                // The displayed text of both fields is passed unparsed to the presenter.
                String start_time = mTvStartTime.getText().toString();
                String end_time = mTvEndTime.getText().toString();
                getPresenter().reconciliationAction(start_time,end_time);
                break;
            case R.id.widget_cashier_check_print_btn:
                getPresenter().printAction();
                break;
            case R.id.widget_cashier_check_shift_exit_btn:
                getPresenter().printAndExitAction();
                break;
            default:
                break;
        }
    }


    /**
     * 填充对账内容
     * @param mCheckPrintBean
     */
    @Override
    public void initPreviewView(CashierCheckPrintBean mCheckPrintBean) {
        // Printing is offered only once a result is on screen: the print tip is hidden and the
        // print and shift-exit buttons appear.
        mCheckPreviewView.initData(mCheckPrintBean);
        mBtnPrintTip.setVisibility(View.GONE);
        mBtnPrint.setVisibility(View.VISIBLE);
        mBtnShiftExit.setVisibility(View.VISIBLE);
    }

    /**
     * Left-pads a one-digit number with a zero: 7 gives 07, while 12 stays 12.
     */
    private String strFillZeroAction(int time){
        String origin = time + "";
        if(TextUtils.isEmpty(origin)){
            return origin;
        }
        if(origin.length() == 1){
            return "0" + time;
        }
        return origin;
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CashierCheckMvpActivity;
    }


    @Override
    protected Presentation initPresentation() {
        // No secondary-display Presentation is supplied for this screen.
        return  null;
    }
}
