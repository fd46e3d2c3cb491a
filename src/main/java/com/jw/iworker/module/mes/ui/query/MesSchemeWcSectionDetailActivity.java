/*
 * Shows one MesSchemeWcSectionModel record taken from the launching intent, lets the user edit it,
 * and returns the edited record to the caller. initData fills the rows from the model. initEvent
 * attaches a numeric keyboard, a time wheel or a separate text-editor screen to each editable row,
 * and their callbacks write straight into the row views. Text-editor results come back through
 * onActivityResult. On submit, checkInput validates the rows, setModel copies the row text back
 * into the same model object, and the model is sent back with RESULT_OK.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.HashMap;
import java.util.Map;

public class MesSchemeWcSectionDetailActivity extends BaseActivity implements View.OnClickListener{
    private long jobreport_Id;
    public  View mBottomLayout;
    private Intent intent;
    private AlertDialog alertDialog3;
    private MesSchemeWcSectionModel models;
    private long wc_id;
    /**
     * Set to the moment the activity object is created. It gives both time wheels their initial
     * position, and each wheel selection overwrites it with the parsed picked time.
     */
    private long startTimeLong = System.currentTimeMillis();
    private int inspec_type_qty = 1;
    private static final int REQUEST_QU_ITEM_CODE = 293;
    private boolean isEdit;
    private ErpCommonEnum.BillType billType;
    /**
     * These request codes pair each startActivityForResult call with its branch in
     * onActivityResult, so they must stay distinct from each other and from any other code this
     * activity uses.
     */
    private static final int SCHEME_WC_SECTION_STARTTIME = 1001;
    private static final int SCHEME_WC_SECTION_ENDTIME = 1002;
    private static final int SCHEME_WC_SECTION_NOTE = 1003;



    private LinearLayout mErpListTopContainer;
    private MesCommonDetailItemView order_noTv;
    private ContentRelativeLayout starttimeTv;
    private ContentRelativeLayout endtimeTv;
    private ContentRelativeLayout uqtyTv;
    private RelativeLayout noteTv;
    private LogTextView noteTitleTv,noteContent;
    private MesCommonDetailItemView rc_noTv,work_noTv,sku_noTv,sku_nameTv,device_nameTv;
    private NumberKeyBoardHelper morder_noBoardHelper;
    private WheelViewHelper mstartBoardHelper;
    private WheelViewHelper mendBoardHelper;
    private NumberKeyBoardHelper muqtyBoardHelper;

    /**
     * Looks up every row view. initEvent and initData both dereference these fields, so this
     * lookup has to run before either of them.
     */
    @Override
    protected void initView() {
        order_noTv = (MesCommonDetailItemView) findViewById(R.id.create_section_order_no_layout);
        starttimeTv = (ContentRelativeLayout) findViewById(R.id.create_section_starttime_layout);
        endtimeTv = (ContentRelativeLayout) findViewById(R.id.create_section_endtime_layout);
        uqtyTv = (ContentRelativeLayout) findViewById(R.id.create_section_uqty_layout);
        rc_noTv = (MesCommonDetailItemView) findViewById(R.id.create_section_rc_no_layout);
        work_noTv = (MesCommonDetailItemView) findViewById(R.id.create_section_work_no_layout);
        sku_noTv = (MesCommonDetailItemView) findViewById(R.id.create_section_sku_no_layout);
        sku_nameTv = (MesCommonDetailItemView) findViewById(R.id.create_section_sku_name_layout);
        device_nameTv = (MesCommonDetailItemView) findViewById(R.id.create_section_device_name_layout);

        noteTv = (RelativeLayout) findViewById(R.id.create_section_note_rl);
        noteTitleTv = (LogTextView) findViewById(R.id.create_section_note_title_tv);
        noteContent = (LogTextView) findViewById(R.id.create_section_note_content_tv);
        mErpListTopContainer = (LinearLayout) findViewById(R.id.list_top_container);
        mBottomLayout = getViewById(R.id.bottom_view);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setRightText(R.string.btn_submit_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When validation fails, checkInput has already shown a toast for the first empty
                // field, and nothing is written to the model.
                if (!checkInput()) {
                    return;
                }
                AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
                setModel();
                // The result carries the model's id and the same model instance, now updated in
                // place by setModel, so the caller can find the matching entry and replace it.
                Intent intent = new Intent(MesSchemeWcSectionDetailActivity.this,MesSchemeWcSectionListActivity.class);
                intent.putExtra("bill_id",models.getId());
                intent.putExtra("chooseschemewcdetail",models);
                setResult(Activity.RESULT_OK,intent);
                finish();


            }
        });
        order_noTv.setOnClickListener(this);
        starttimeTv.setOnClickListener(this);
        endtimeTv.setOnClickListener(this);
        uqtyTv.setOnClickListener(this);

        // The order-number keyboard writes the typed value into the row. A blank entry is shown as
        // "0" so the row never becomes empty, which keeps checkInput and Integer parsing in
        // setModel working.
        morder_noBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_section_order_no_layout), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void complete() {
            }

            @Override
            public void callback(String value) {
                if (StringUtils.isNotBlank(value)) {
                    order_noTv.setRightTextViewText(value);
                } else {
                    order_noTv.setRightTextViewText("0");
                }
            }
        });
        // Start-time wheel callback. The picked text is parsed with the "HH:mm" pattern and then
        // formatted back, so the row always shows a normalized hour and minute: picking "08:30"
        // stores its millisecond value and displays "08:30".
        WheelViewHelper.SelectCallBack startSelectCallBack = new WheelViewHelper.SelectCallBack() {
            @Override
            public void dismissCallBack() {

            }

            @Override
            public void callback(String currentData, int index) {
                startTimeLong = DateUtils.getLongDateTime(currentData,"HH:mm");
                String text = DateUtils.format(startTimeLong,"HH:mm");
                starttimeTv.setRightTextViewText(text);
            }
        };
        mstartBoardHelper = new WheelViewHelper(this,starttimeTv);
        // The wheel is seeded with the full date and time of startTimeLong. The two trailing
        // arguments are passed through to WheelViewHelper unchanged.
        mstartBoardHelper.setTime(DateUtils.format(startTimeLong,"yyyy-MM-dd HH:mm"),5,1);
        mstartBoardHelper.setCallBack(startSelectCallBack);
        // End-time wheel callback. It parses and formats the same way as the start callback, also
        // stores the parsed value in startTimeLong, and writes the result to the end-time row.
        WheelViewHelper.SelectCallBack endSelectCallBack = new WheelViewHelper.SelectCallBack() {
            @Override
            public void dismissCallBack() {

            }

            @Override
            public void callback(String currentData, int index) {
                startTimeLong = DateUtils.getLongDateTime(currentData,"HH:mm");
                String text = DateUtils.format(startTimeLong,"HH:mm");
                endtimeTv.setRightTextViewText(text);
            }
        };

        mendBoardHelper = new WheelViewHelper(this,endtimeTv);
        mendBoardHelper.setTime(DateUtils.format(startTimeLong,"yyyy-MM-dd HH:mm"),5,1);
        mendBoardHelper.setCallBack(endSelectCallBack);
        // The quantity keyboard works like the order-number keyboard, but a blank entry becomes
        // "0.0" so that Double parsing in setModel still succeeds.
        muqtyBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_section_uqty_layout), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void complete() {
            }

            @Override
            public void callback(String value) {
                if (StringUtils.isNotBlank(value)) {
                    uqtyTv.setRightTextViewText(value);
                } else {
                    uqtyTv.setRightTextViewText("0.0");
                }
            }
        });
        // Setting a new listener replaces the one registered on endtimeTv above. Tapping the
        // end-time row therefore opens the free-text editor, with the current text as both title
        // and content, limited to 300 characters, and the reply arrives under
        // SCHEME_WC_SECTION_ENDTIME.
        endtimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = StringUtils.isBlank(endtimeTv.getText().toString()) ? "" : endtimeTv.getText().toString();
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesSchemeWcSectionDetailActivity.this,endtimeTv.getText().toString(),content, 300,false);
                startActivityForResult(intent, SCHEME_WC_SECTION_ENDTIME);
            }
        });
        // The note row opens the same editor, titled with the note label and prefilled with the
        // current note. Its reply is handled under SCHEME_WC_SECTION_NOTE.
        noteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = StringUtils.isBlank(noteContent.getText().toString()) ? "" : noteContent.getText().toString();
                Intent intent = EditInformationActivity.setOpenEditTextIntent(MesSchemeWcSectionDetailActivity.this,noteTitleTv.getText().toString(),content, 300,false);
                startActivityForResult(intent, SCHEME_WC_SECTION_NOTE);
            }
        });
    }


    /**
     * Dispatches taps by view id to the keyboard or wheel belonging to that row. A view with any
     * other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.create_section_order_no_layout:
                morder_noBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_section_starttime_layout:
                mstartBoardHelper.showSelectDialog();
                break;
            case R.id.create_section_endtime_layout:
                mendBoardHelper.showSelectDialog();
                break;
            case R.id.create_section_uqty_layout:
                muqtyBoardHelper.showKeyBoardMenu();
                break;
        }
    }

    @Override
    protected void initData() {
        setText("工作中心派工分段明细");
        intent = getIntent();
        // The caller must supply this extra. The lines that follow read from models with no null
        // check.
        if(intent.hasExtra("chooseschemewcdetail")){
            models = (MesSchemeWcSectionModel) intent.getSerializableExtra("chooseschemewcdetail");
        }
        order_noTv.setRightTextViewText(String.valueOf(models.getOrder_no()));
        starttimeTv.setRightTextViewText(models.getStarttime());
        endtimeTv.setRightTextViewText(models.getEndtime());
        uqtyTv.setRightTextViewText(String.valueOf(models.getUqty()));
        rc_noTv.setRightTextViewText(models.getRc_no());
        work_noTv.setRightTextViewText(models.getWork_no());
        sku_noTv.setRightTextViewText(models.getSku_no());
        sku_nameTv.setRightTextViewText(models.getSku_name());
        device_nameTv.setRightTextViewText(models.getDevice_name());
        // The note is optional on the model. When it is null, the note view keeps whatever text
        // the layout gave it.
        if(models.getNote() != null){
            noteContent.setText(models.getNote().toString());
        }
        isEdit = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled editors and replies without data are ignored, so the row keeps its previous
        // text. A blank reply clears the matching row to an empty string.
        if (data != null && resultCode == Activity.RESULT_OK) {
            String msg = data.getStringExtra("extra.param.obj.key");
            if (requestCode == SCHEME_WC_SECTION_STARTTIME) {
                String remark = StringUtils.isBlank(msg) ? "" : msg;
                starttimeTv.setRightTextViewText(remark);
            } else if (requestCode == SCHEME_WC_SECTION_ENDTIME) {
                String remark = StringUtils.isBlank(msg) ? "" : msg;
                endtimeTv.setRightTextViewText(remark);
            } else if (requestCode == SCHEME_WC_SECTION_NOTE) {
                String remark = StringUtils.isBlank(msg) ? "" : msg;
                noteContent.setText(remark);
            }
        }
    }



    /**
     * Fields are checked in screen order, and only the first empty one produces a toast. The order
     * number is always required, while time and quantity rows count only when visible, so a hidden
     * row never blocks submit.
     */
    private boolean checkInput() {
        if (StringUtils.isBlank(order_noTv.getText())) {
            ToastUtils.showShort("请输入序号");
            return false;
        }
        if (starttimeTv.getVisibility() == View.VISIBLE && StringUtils.isBlank(starttimeTv.getText())) {
            ToastUtils.showShort("请输入开始时间");
            return false;
        }

        if (endtimeTv.getVisibility() == View.VISIBLE && StringUtils.isBlank(endtimeTv.getText())) {
            ToastUtils.showShort("请输入结束时间");
            return false;
        }

        if (uqtyTv.getVisibility() == View.VISIBLE && StringUtils.isBlank(uqtyTv.getText())) {
            ToastUtils.showShort("请输入计划生产数量");
            return false;
        }
        return true;
    }

    /**
     * Writes the edited row text into the model received from the intent. A missing model makes
     * this do nothing.
     */
    private void setModel(){
        if(models != null){
            // checkInput only guarantees non-blank text, so parsing depends on the keyboards
            // producing numeric strings. For example, "3" becomes 3 and "12.5" becomes 12.5. Text
            // that is not a number would throw NumberFormatException here.
            int order_no = Integer.valueOf(order_noTv.getText());
            double uqty = Double.valueOf(uqtyTv.getText());
            models.setOrder_no(order_no);
            models.setStarttime(starttimeTv.getText().toString());
            models.setEndtime(endtimeTv.getText().toString());
            models.setUqty(uqty);
            models.setNote(noteContent.getText().toString());
        }
    }



    /**
     * Builds a request map with the stored company id and a JSON string holding the current row
     * values. Every value is taken as displayed text, so order_no and uqty go out as strings
     * rather than numbers.
     */
    private Map<String, Object> getParam() {
        Map<String, Object> map = new HashMap<>();
        // Falls back to 0 when no company id has been saved in preferences.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        map.put("company_id", company_id);
        JSONObject dataObj = new JSONObject();
        dataObj.put("order_no",order_noTv.getText().toString());
        dataObj.put("starttime",starttimeTv.getText().toString());
        dataObj.put("endtime",endtimeTv.getText().toString());
        dataObj.put("uqty",uqtyTv.getText().toString());
        dataObj.put("note",noteContent.getText().toString());
        map.put("data", dataObj.toJSONString());
        return map;
    }

    /**
     * Integer resource that identifies this screen to BaseActivity.
     */
    @Override
    protected int getActivityTag() {
        return R.integer.MesSchemeWcSectionDetailActivity;
    }

    /**
     * Layout inflated by BaseActivity. It must contain every view id looked up in initView.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.create_scheme_wc_section_layout;
    }
}
