/*
 * Lets a worker report the good, rejected and loss quantities of one dispatched job bill, pick the
 * operator and piece or time type, attach files and send it all to the server. initView must run
 * first because initData and initEvent use the views it binds. initData fills the rows from the
 * bill in the launching Intent, loads employees and reject reasons, and asks the template helper
 * for extra custom rows. Text watchers keep good = remaining − rejected − loss. The device and
 * reject-reason screens send their results back through onActivityResult, and on some scanner
 * devices a broadcast receiver fills in the operator. Submitting builds one JSON payload in
 * getparamsMap; a successful submit, a pause or resume, or a cancel each returns RESULT_OK with
 * the bill number.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.model.SelectItemBean;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.mes.ui.query.helper.MesDrawingHelper;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceModel;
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
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.CostDetailLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity whose shared mutable state is the bill in models: on submit the entered quantities and
 * the operator are written back into it before the payload is built from it.
 */
public class MesSiteManageReport extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes checked in onActivityResult: the reject-reason screen returns under
     * REQUEST_NOOK_CODE and the device list under REQUEST_CAPTURE_CODE; REQUEST_REPORT_CODE, used
     * for the andon screen, has no branch of its own there.
     */
    private static final int REQUEST_NOOK_CODE=0x126;
    private static final int REQUEST_REPORT_CODE=0x127;
    private static final int REQUEST_CAPTURE_CODE=0x125;
    /**
     * Holds template-defined custom rows added by getCustomKey; getparamsMap casts every child to
     * MesCommonDetailItemView, so only that view type may be added here.
     */
    @BindView(R.id.ll_custom_view)
    LinearLayout ll_custom;
    private MesCommonDetailItemView rc_noTv;
    private MesCommonDetailItemView wcnameTv;
    private MesCommonDetailItemView wpnameTv;
    private MesCommonDetailItemView skunameTv;
    private MesCommonDetailItemView skunoTv;
    /**
     * subqty_cr shows the bill's remaining quantity and is the upper bound for the good, rejected
     * and loss rows; the text of all four is parsed with Double.valueOf by the watchers and on
     * submit, so it must stay numeric.
     */
    private ContentRelativeLayout subqty_cr;
    private ContentRelativeLayout okqty_cr;
    private ContentRelativeLayout nookqty_cr;
    private ContentRelativeLayout lossqty_cr;
    private MesCommonDetailItemView device_cr;
    private MesCommonDetailItemView prodesc_cr;
    private MesCommonDetailItemView product_detailTv;
    private MesCommonDetailItemView empinfo_cr;
    private MesCommonDetailItemView piece_type_cr;
    private MesCommonDetailItemView unqutypeLayout;
    private MesCommonDetailItemView checking_drawing;
    private WheelViewHelper userWheelView;
    private NumberKeyBoardHelper mokBoardHelper;
    private NumberKeyBoardHelper mnookBoardHelper;
    private NumberKeyBoardHelper mlossBoardHelper;
    /**
     * Bill passed in under "choosejobbills"; initData and most click handlers dereference it
     * without a null check, so the launching screen has to supply it.
     */
    private MesjobbillModel models;
    private Button btnandeng;
    private Button btncancel;
    private Button btn_jobreport;
    public CostDetailLayout costDetailLayout;
    /**
     * Reject-reason model matched by setItemSelect to the last wheel pick.
     */
    public  MesUnqntypeModel selectUnqntypeModel;
    protected String emp_id;
    protected String currencyName;
    /**
     * Id of the reject reason picked in the wheel; setItemSelect only marks an entry as selected
     * when this is above 0.
     */
    private int currencyId;
    /**
     * Template id handed to the attachment view in initView.
     */
    public static final int RQ_CODE_MESQUINSPEC_FILE_IMG = 0xc5;
    public ToolsFileAndImageView loadFileAndImageView;
    public LinearLayout mesQuInspecBottomLL;
    private WheelViewHelper munqutypeHelper;
    /**
     * Wheel entries built from UnqntypeList by initSelectCurrency, in the same order; stays null
     * until at least one reason has loaded.
     */
    protected List<SingleSelectInfo> mUnqntypeSelectData=null;
    /**
     * Reject reasons, each carrying its own rejected quantity; the list from the reject-reason
     * screen replaces it completely, and getparamsMap sends only reasons whose quantity is above
     * 0.
     */
    public List<MesUnqntypeModel> UnqntypeList=new ArrayList<>();
    /**
     * Device selections returned by the device screen; only checked entries count toward the good
     * quantity and go into the payload.
     */
    private List<MesDeviceModel> Devices=new ArrayList<>();
    /**
     * When this equals "1", the scanner receivers are registered and submit refuses an operator
     * who is not in the work center's employee map.
     */
    protected String IsSelect_Emp_JobReport;
    private WheelViewHelper piece_typewheelView;
    /**
     * Starts as the launching Intent; the device and reject-reason clicks overwrite it with new
     * Intents, so the andon click reuses whichever Intent was stored last and only changes its
     * target class and two extras.
     */
    private Intent intent;
    private long wc_id;
    private long wp_id;
    public View mBottomLayout;
    @Override
    protected int getActivityTag() {
        return R.integer.MesSiteManagaDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_mes_site_report;
    }
    /**
     * Default broadcast action for mScanReceiver, used when the scan manager reports no configured
     * action.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    private boolean isScaning = false;
    /**
     * Created in initScan; mScanReceiver plays soundid from it as a beep on each scan.
     */
    private SoundPool soundpool = null;
    private int soundid;
    private ScanManager mScanManager;
    private Button btnOther;

    /**
     * Registers one scan receiver only when the device model matches one of the listed models and
     * the employee flag is "1"; mScanReceiver serves the first model group and scanReceiver the
     * second.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String str = android.os.Build.MODEL;
        if("i6300A".equalsIgnoreCase(str)||"i6200s".equalsIgnoreCase(str)){
            if("1".equalsIgnoreCase(IsSelect_Emp_JobReport)) {
                initScan();
                IntentFilter filter = new IntentFilter();
                // Reads scanner parameter strings by these ids; when the first value is non-empty
                // it becomes the broadcast action to listen for, otherwise SCAN_ACTION is used.
                int[] idbuf = new int[]{200000, 200002};
                String[] value_buf = mScanManager.getParameterString(idbuf);
                if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                    filter.addAction(value_buf[0]);
                } else {
                    filter.addAction(SCAN_ACTION);
                }
                registerReceiver(mScanReceiver, filter);
            }
        }else if("PDT-90P".equalsIgnoreCase(str)){
            if("1".equalsIgnoreCase(IsSelect_Emp_JobReport)) {
                IntentFilter filter = new IntentFilter(SCANACTION);
                // Highest priority, so this receiver comes first among ordered-broadcast receivers
                // for the action.
                filter.setPriority(Integer.MAX_VALUE);
                registerReceiver(scanReceiver, filter);
            }


        }
    }

    /**
     * Uses exactly the same model and flag checks as onResume; unregistering a receiver that was
     * never registered throws IllegalArgumentException, so the two methods must stay in step.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String str = android.os.Build.MODEL;
        if("i6300A".equalsIgnoreCase(str)||"i6200s".equalsIgnoreCase(str)){
            if("1".equalsIgnoreCase(IsSelect_Emp_JobReport)) {
                unregisterReceiver(mScanReceiver);
            }
        }else if("PDT-90P".equalsIgnoreCase(str)){
            if("1".equalsIgnoreCase(IsSelect_Emp_JobReport)) {
                unregisterReceiver(scanReceiver);
            }
        }
    }

    /**
     * Runs on every qualifying resume: opens a new ScanManager and loads a beep file from the
     * system partition into a SoundPool that plays one stream at a time.
     */
    private void initScan() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();
        mScanManager.switchOutputMode(0);
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);
    }


    /**
     * Shows the logged-in user's name in the operator row but does not set empstr; until a wheel
     * pick or a scan sets it, submit sends an empty operator name and id 0.
     */
    @Override
    protected void initEvent() {
        btncancel.setOnClickListener(this);
        btn_jobreport.setOnClickListener(this);
        btnandeng.setOnClickListener(this);
        okqty_cr.setOnClickListener(this);
        nookqty_cr.setOnClickListener(this);
        lossqty_cr.setOnClickListener(this);
        device_cr.setOnClickListener(this);
        unqutypeLayout.setOnClickListener(this);
        piece_type_cr.setOnClickListener(this);
        empinfo_cr.setOnClickListener(this);
        empinfo_cr.setTvValue(UserUtils.getUserName());
        // Number keypad for the good row; blank input becomes "0.0" so the watchers can still
        // parse the row.
        mokBoardHelper=new NumberKeyBoardHelper(this, findViewById(R.id.create_jobbilll_okqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String value) {
                if(StringUtils.isNotBlank(value)){
                    okqty_cr.setRightTextViewText(value);
                }else{
                    okqty_cr.setRightTextViewText("0.0");
                }
            }

            @Override
            public void complete() {

            }
        });

        // Keypad for the rejected row, with the same blank-to-"0.0" rule; onClick opens the
        // reject-reason screen for this row rather than this keypad.
        mnookBoardHelper=new NumberKeyBoardHelper(this, findViewById(R.id.create_jobbilll_nookqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String value) {
                if(StringUtils.isNotBlank(value)){
                    nookqty_cr.setRightTextViewText(value);
                }else{
                    nookqty_cr.setRightTextViewText("0.0");
                }
            }

            @Override
            public void complete() {

            }
        });
        // Keypad for the loss row; blank input becomes "0.0".
        mlossBoardHelper=new NumberKeyBoardHelper(this, findViewById(R.id.create_jobbilll_lossqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String value) {
                if(StringUtils.isNotBlank(value)){
                    lossqty_cr.setRightTextViewText(value);
                }else {
                    lossqty_cr.setRightTextViewText("0.0");
                }
            }

            @Override
            public void complete() {

            }
        });
        // Recomputes good = remaining − loss − rejected. Example: remaining 10, loss 2, rejected 3
        // gives good 5.00. When rejected exceeds remaining, rejected is clamped to remaining and
        // good and loss become 0.00; setting the rejected text here runs this watcher again, and
        // the rerun takes the equal branch because rejected now equals remaining.
        nookqty_cr.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each setText below fires the watcher on the target row; the good row's watcher
                // only clamps, so the updates stop there.
                DecimalFormat df=new DecimalFormat("0.00");
                double ok=Double.valueOf(okqty_cr.getText());
                double nook=Double.valueOf(nookqty_cr.getText());
                double lossok=Double.valueOf(lossqty_cr.getText());
                double subqty=Double.valueOf(subqty_cr.getText());
                double okszhis=subqty-lossok-nook;
                okqty_cr.tvRight.setText(df.format(okszhis));
                if(nook>subqty){
                    nookqty_cr.tvRight.setText(df.format(subqty));
                    okqty_cr.tvRight.setText("0.00");
                    lossqty_cr.tvRight.setText("0.00");
                }else if(nook==subqty){
                    lossqty_cr.tvRight.setText("0.00");
                    okqty_cr.tvRight.setText("0.00");
                }else{
                    okqty_cr.tvRight.setText(df.format(okszhis));
                }
            }
        });
        // Same arithmetic when loss changes. Example: remaining 10, rejected 3, loss 4 gives good
        // 3.00. A loss of 12 sets rejected and good to 0.00 and clamps loss to 10.00; the rerun
        // sees loss equal to remaining and zeroes good again.
        lossqty_cr.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                DecimalFormat df=new DecimalFormat("0.00");
                double ok=Double.valueOf(okqty_cr.getText());
                double nook=Double.valueOf(nookqty_cr.getText());
                double lossok=Double.valueOf(lossqty_cr.getText());
                double subqty=Double.valueOf(subqty_cr.getText());
                double okszhis=subqty-lossok-nook;
                if(lossok>subqty){
                    nookqty_cr.tvRight.setText("0.00");
                    okqty_cr.tvRight.setText("0.00");
                    lossqty_cr.tvRight.setText(df.format(subqty));
                }else if(lossok==subqty){
                    nookqty_cr.tvRight.setText("0.00");
                    okqty_cr.tvRight.setText("0.00");
                }else{
                    okqty_cr.tvRight.setText(df.format(okszhis));
                }
            }
        });
        // Caps good at remaining and pushes the capped value into the keypad so further typing
        // continues from it. Example: remaining 8 and typed 9 gives "8.00".
        okqty_cr.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                DecimalFormat df=new DecimalFormat("0.00");
                double oknum=Double.valueOf(okqty_cr.getText());
                double subqty=Double.valueOf(subqty_cr.getText());
                if(oknum>subqty){
                    okqty_cr.tvRight.setText(df.format(subqty));
                    mokBoardHelper.setValue(df.format(subqty));
                }
            }
        });

    }

    /**
     * Employees are requested only when the bill is present, but the lines after the checks use
     * models unconditionally.
     */
    @Override
    protected void initData() {
        intent = getIntent();
        if(intent.hasExtra("choosejobbills")){
            this.models = (MesjobbillModel)intent.getSerializableExtra("choosejobbills");
            if(null!=models){
                GetEMPDataforService();
            }
        }
        if (intent.hasExtra("IsSelect_Emp")) {
            IsSelect_Emp_JobReport = intent.getStringExtra("IsSelect_Emp");
        }
        // Status 5 gets the resume label and hides the ll_btn1 block; every other status gets the
        // pause label.
        if(models.getStatus_id() == 5L){
            btnOther.setText("继   续");
            findViewById(R.id.ll_btn1).setVisibility(View.GONE);
        }else{
            btnOther.setText("暂   停");
            findViewById(R.id.ll_btn1).setVisibility(View.VISIBLE);
        }
        wc_id = models.getWc_id();
        wp_id = models.getWp_id();
        skunameTv.setRightTextViewText(models.getSku_name());
        skunoTv.setRightTextViewText(models.getSku_no());
        rc_noTv.setRightTextViewText(models.getBill_no());
        product_detailTv.setRightTextViewText(models.getProduct_detail()==null?"":models.getProduct_detail());
        wpnameTv.setRightTextViewText(models.getOrder_no()+"-"+models.getWp_name());
        wcnameTv.setRightTextViewText(models.getWc_name().toString());
        // Good starts at the full remaining quantity, so a report left unchanged covers the whole
        // remainder.
        subqty_cr.setRightTextViewText(String.valueOf(models.getSubplusuqty()));
        prodesc_cr.setRightTextViewText(models.getProdesc()!=null?models.getProdesc():"");
        munqutypeHelper = new WheelViewHelper(this, mBottomLayout);
        piece_typewheelView = new WheelViewHelper(this, mBottomLayout);
        userWheelView = new WheelViewHelper(this, mBottomLayout);
        okqty_cr.setRightTextViewText(String.valueOf(models.getSubplusuqty()));
        // Hidden rows are still read by the watchers and on submit, so their text must still parse
        // as a number.
        if(models.getLossuuqty()==0){
            lossqty_cr.setEnabled(false);
            lossqty_cr.setVisibility(View.GONE);
        }
        if(models.getIs_device_collect()==0){
            device_cr.setEnabled(false);
            device_cr.setVisibility(View.GONE);
        }
        // Runs after wc_id and wp_id are set above, because the reject-reason request sends both.
        getAfrMoreDataForNet();
    }

    /**
     * Binds every view the other lifecycle methods use, hides the reject-reason row, appends the
     * attachment view to the bottom container, and registers for the EventBus upload events that
     * onDestroy unregisters.
     */
    @Override
    protected void initView() {
        setText("派工单汇报");
        setLeftDefault();
        rc_noTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_rc_no_cr);
        wcnameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_wcname_cr);
        wpnameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_wpname_cr);
        skunameTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_skuname_cr);
        skunoTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_skuno_cr);
        subqty_cr = (ContentRelativeLayout) findViewById(R.id.create_jobbilll_subqty_cr);
        okqty_cr = (ContentRelativeLayout) findViewById(R.id.create_jobbilll_okqty_cr);
        nookqty_cr = (ContentRelativeLayout) findViewById(R.id.create_jobbilll_nookqty_cr);
        lossqty_cr = (ContentRelativeLayout) findViewById(R.id.create_jobbilll_lossqty_cr);
        device_cr = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_device_cr);
        empinfo_cr = (MesCommonDetailItemView) findViewById(R.id.create_jobbill_empinfo_cr);
        prodesc_cr = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_prodesc_cr);
        product_detailTv = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_product_detail_cr);
        piece_type_cr = (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_piece_type_cr);
        btncancel = (Button) findViewById(R.id.btn_jobportcancel);
        btn_jobreport= (Button) findViewById(R.id.btn_jobreport);
        btnandeng = (Button) findViewById(R.id.btn_jobandneg);
        mBottomLayout = getViewById(R.id.bottom_view);
        unqutypeLayout = (MesCommonDetailItemView) getViewById(R.id.create_jobbill_unqutype_cr);
        checking_drawing = (MesCommonDetailItemView) findViewById(R.id.checking_drawing);
        btnOther = (Button) findViewById(R.id.btn_pause_resume);
        btnOther.setOnClickListener(this);
        checking_drawing.setOnClickListener(this);
        unqutypeLayout.setVisibility(View.GONE);
        loadFileAndImageView = new ToolsFileAndImageView(this);
        loadFileAndImageView.setTemplateId(RQ_CODE_MESQUINSPEC_FILE_IMG);
        loadFileAndImageView.setBottomLineVisible(false);
        mesQuInspecBottomLL = (LinearLayout) findViewById(R.id.mes_message_and_andeng_bottom_ll);
        mesQuInspecBottomLL.addView(loadFileAndImageView);
        EventBusUtils.register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks the sum of good, rejected and loss against remaining. Example with remaining
            // 10: good 6, rejected 3, loss 1 gives sum 10 and type "2"; good 5 gives sum 9 and
            // type "1"; a sum above 10, or a sum of 0 or less, only shows a toast.
            case R.id.btn_jobreport://汇报
                String weistock = okqty_cr.getText();
                double okqtyints = Double.valueOf(okqty_cr.getText());//汇报成功
                double nookqtyints = Double.valueOf(nookqty_cr.getText());//汇报失败
                double lossuqtyints = Double.valueOf(lossqty_cr.getText());//汇报损耗
                double weistockint = Double.valueOf(subqty_cr.getText());//未上传
                double sumqty = okqtyints + nookqtyints + lossuqtyints;
                if(sumqty>weistockint){
                    ToastUtils.showShort("汇报总数不能大于汇报总数！");
                    return ;
                }else if(sumqty==0||(sumqty<0)){
                    ToastUtils.showShort("汇报总数不能小于0！");
                    return ;
                }else {
                    // Fails when empstr is not a key of the employee map. It blocks only when the
                    // flag is "1" and empstr is non-null, so an operator never picked passes and
                    // is sent with an empty name and id 0.
                    boolean blemp = CheckERPDataForNet(empstr);
                    if(!blemp){
                        if("1".equalsIgnoreCase(this.IsSelect_Emp_JobReport)){
                            if(empstr!=null){
                                ToastUtils.showShort(models.getWc_name().toString()+"没有该员工！");
                                return ;
                            }

                        }
                    }
                    // Submit waits until the attachment view has finished uploading, so the
                    // payload carries the final attachment list.
                    boolean blload = this.loadFileAndImageView.isLoadingUp();
                    if(blload){
                        toast("还有附件正在上传，请稍等");
                        return ;
                    }
                    models.setOkuqty(okqtyints);
                    models.setNookuqty(nookqtyints);
                    models.setLossuuqty(lossuqtyints);
                    if(empstr!=null&&empstr!=""){
                        // The id comes from the name-to-id map filled by GetEMPDataforService,
                        // which stores the service's "id" strings, so Long.parseLong reads them.
                        models.setEmp_id(Long.parseLong(mParam_emp.get(empstr).toString()));
                        models.setEmp_name(empstr);
                    }else{
                        models.setEmp_name("");
                        models.setEmp_id(0L);
                    }
                    MesjobbillModel newjobbilll = new MesjobbillModel();
                    newjobbilll.setId(models.getId());
                    HashMap<String, Object> savaData = new HashMap<String, Object>();
                    Map<String, String> params=new HashMap<>();
                    // flag is the payload's "type": "1" for a partial report when the sum is below
                    // remaining, "2" when it equals remaining.
                    String flag="2";
                    if(sumqty<weistockint){
                        params.put("type", "1");
                        flag="1";
                    }else{
                        params.put("type", "2");
                    }
                    // getparamsMap returns null when no piece type is chosen, after it has already
                    // shown a toast, so submit just stops.
                    savaData = getparamsMap(Devices,models,flag);
                    if(savaData==null){
                        return;
                    }
                    MaterialDialog dialog=PromptManager.showIndeterminateProgressDialog(this,getResources().getString(R.string.is_posting));
                    // Success returns RESULT_OK with the bill number and closes the screen; on
                    // error the dialog closes and the screen stays open so the user can submit
                    // again.
                    NetworkLayerApi.mesJobBillReportNew(savaData, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (null != response) {
                                Intent intent = new Intent(MesSiteManageReport.this, MesSiteManageSelectActivity.class);
                                intent.putExtra("choosejobbills", MesSiteManageReport.this.models.getBill_no());
                                MesSiteManageReport.this.setResult(RESULT_OK, intent);
                                dialog.dismiss();
                                ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showShort(error.getMessage());
                            dialog.dismiss();
                        }
                    });
                }
                break;
            // Cancel also returns RESULT_OK with the bill number, so the caller handles it like a
            // completed action.
            case R.id.btn_jobportcancel://取消
                Intent intent = new Intent(this,MesSiteManageSelectActivity.class);
                intent.putExtra("choosejobbills", models.getBill_no());
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Only status 1 calls the pause endpoint; every other status, 5 included, calls
            // resume. Both send the company id and bill id, and on success return RESULT_OK with
            // the bill number.
            case R.id.btn_pause_resume:
                Map<String, Object> params1 = new HashMap<>();
                params1.put("company_id", UserUtils.getCompanyId());
                params1.put("jobill_Id", models.getId());
                MaterialDialog dialog1 = PromptManager.showMaterialLoadView(this, "提交操作中...");
                if (models.getStatus_id() == 1L) {
                    NetworkLayerApi.mesReportPause(params1, response -> {
                        PromptManager.dismissDialog(dialog1);
                        ToastUtils.showLong("工序已暂停");
                        Intent intent1 = new Intent(this, MesSiteManageSelectActivity.class);
                        intent1.putExtra("choosejobbills", models.getBill_no());
                        setResult(RESULT_OK, intent1);
                        ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                        finish();
                    }, error -> {
                        ToastUtils.showNetErrorToast();
                        PromptManager.dismissDialog(dialog1);
                    });
                } else {
                    NetworkLayerApi.mesReportResume(params1, response -> {
                        PromptManager.dismissDialog(dialog1);
                        ToastUtils.showLong("工序已继续");
                        Intent intent1 = new Intent(this, MesSiteManageSelectActivity.class);
                        intent1.putExtra("choosejobbills", models.getBill_no());
                        setResult(RESULT_OK, intent1);
                        ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                        finish();
                    }, error -> {
                        ToastUtils.showNetErrorToast();
                        PromptManager.dismissDialog(dialog1);

                    });
                }

            break;
            // Reuses the stored Intent and passes the whole bill, serialized, with view_type "2".
            case R.id.btn_jobandneg://安灯
                this.intent.setClass(this, MESMessageAndonActivity.class);
                this.intent.putExtra("choosejobbills", models);
                this.intent.putExtra("view_type", "2");
                startActivityForResult(this.intent, REQUEST_REPORT_CODE);
                break;
            // Passes the bill id, the remaining quantity as a cap and any earlier selection so the
            // list can show it; the result arrives under REQUEST_CAPTURE_CODE.
            case R.id.create_jobbilll_device_cr://设备
                intent=new Intent(this,MesSiteDeviceListActivity.class);
                intent.putExtra("bill_id",models.getId());
                intent.putExtra("bill_max_qty",models.getSubplusuqty());
                if(Devices.size()>0){
                    intent.putExtra("choosedevices", (Serializable) Devices);
                }
                startActivityForResult(intent,REQUEST_CAPTURE_CODE);
                break;
            case R.id.create_jobbilll_okqty_cr://合格数量
                // Clears the keypad so good is typed fresh each time, unlike the loss keypad,
                // which keeps its previous value.
                mokBoardHelper.setValue("");
                mokBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_jobbilll_nookqty_cr://不合格
                intent=new Intent(this,MesSitManagaNookInfoActivity.class);
                intent.putExtra("bill_max_qty",models.getSubplusuqty());
                // The screen opens only when reasons are configured; the current list, with any
                // earlier per-reason quantities, is sent so they come back edited.
                if(UnqntypeList.size()>0){
                    intent.putExtra("bill_max_qty",models.getSubplusuqty());
                    intent.putExtra("unqntypes", (Serializable)UnqntypeList);
                    startActivityForResult(intent,REQUEST_NOOK_CODE);
                }else {
                    ToastUtils.showShort("没有配置不合格原因！");
                }
                break;
            case R.id.create_jobbilll_lossqty_cr://损耗
                mlossBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_jobbill_unqutype_cr://不合格原因
                // mUnqntypeSelectData is null when no reasons have loaded; this row is hidden in
                // initView.
                munqutypeHelper.setSingleSelectStrings(mUnqntypeSelectData);
                munqutypeHelper.setTime("",1,2);
                munqutypeHelper.setCallBack(mUnqntypeHelperSelectCallBack);
                munqutypeHelper.showSelectDialog();
                break;
            case R.id.create_jobbill_empinfo_cr://员工
                // Wheel ids are list positions, and the order follows HashMap key iteration rather
                // than the service's order; the callback keeps only the picked name in empstr.
                List<SingleSelectInfo> strings=new ArrayList<>();
                for (String et:mParam_emp.keySet()) {
                    SingleSelectInfo info=new  SingleSelectInfo(et,strings.size(),false);
                    strings.add(info);
                }
                userWheelView.setSingleSelectStrings(strings);
                userWheelView.setTime("",1,2);
                userWheelView.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String str, int position) {
                        empstr = str;
                        empinfo_cr.setRightTextViewText(str);
                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                userWheelView.showSelectDialog();
                break;
            case R.id.create_jobbilll_piece_type_cr:
                // Two fixed choices; getparamsMap maps the displayed text back to "1" or "2".
                SingleSelectInfo info1 = new SingleSelectInfo("计件", 1, false);
                SingleSelectInfo info2 = new SingleSelectInfo("计时", 2, false);
                List<SingleSelectInfo> singleSelectInfos = new ArrayList<>();
                singleSelectInfos.add(info1);
                singleSelectInfos.add(info2);
                piece_typewheelView.setSingleSelectStrings(singleSelectInfos);
                piece_typewheelView.setTime("",1,2);
                piece_typewheelView.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String str, int position) {
                        piece_type_cr.setRightTextViewText(str);
                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                piece_typewheelView.showSelectDialog();
                break;
            case R.id.checking_drawing:
            // Opens drawings for this bill through the drawing helper, keyed by the bill id and
            // this view key.
            Map<String, Object> params = new HashMap<>();
            params.put("view_key", "hxzojdqt");
            params.put("data_id", models.getId());
            MesDrawingHelper.getInstance().checkDrawing(this, models.getId() + "", params);
        }
    }
    /**
     * Forwards the wheel position to setItemSelect.
     */
    WheelViewHelper.SelectCallBack mUnqntypeHelperSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String str, int position) {
            setItemSelect(position);
        }

        @Override
        public void dismissCallBack() {

        }
    };
    /**
     * Turns a wheel position into a reason id and name, then walks both lists by the same index,
     * relying on mUnqntypeSelectData being built from UnqntypeList in the same order and size.
     * Example: reason ids [4, 7] and position 1 give currencyId 7, so entry 1 is marked selected,
     * shown in the row and stored in selectUnqntypeModel.
     */
    private void setItemSelect(int position) {
        if(mUnqntypeSelectData == null && UnqntypeList !=null){
            return;
        }
        SingleSelectInfo info = mUnqntypeSelectData.get(position);
        currencyId = info.getId();
        currencyName = info.getName();
        int size = mUnqntypeSelectData.size();
        for(int index = 0; index < size; index++){
            MesUnqntypeModel resultModel = UnqntypeList.get(index);
            if(resultModel.getId()==currencyId){
                selectUnqntypeModel = resultModel;
            }
            if(currencyId>0&&currencyId == mUnqntypeSelectData.get(index).getId()){
                mUnqntypeSelectData.get(index).setSelected(true);
                unqutypeLayout.setRightTextViewText(mUnqntypeSelectData.get(index).getName());
            }else{
                mUnqntypeSelectData.get(index).setSelected(false);
            }
        }
    }

    /**
     * Builds the submit payload: reject reasons with a quantity above 0 (each quantity under the
     * key "device_id"), the checked devices, the quantities and operator from models, the report
     * type, the attachments, the piece type and whatever the custom rows add.
     */
    private HashMap<String, Object> getparamsMap(List<MesDeviceModel>dmodel,MesjobbillModel models,String flag) {
        HashMap<String, Object> savaDatas = new HashMap<>();
        JSONObject savaData = new JSONObject();
        List<JSONObject> pracces=new ArrayList<>();
        List<JSONObject> devices=new ArrayList<>();
        HashMap<String,Object> paramsupload=new  HashMap<>();
            if(UnqntypeList!=null){
                for (int index_unqty_type=0;index_unqty_type<UnqntypeList.size();index_unqty_type++) {
                    if (UnqntypeList.get(index_unqty_type).getUqty()>0.0) {
                        JSONObject unqutypes = new JSONObject();
                        unqutypes.put("id", UnqntypeList.get(index_unqty_type).getId());
                        unqutypes.put("name", UnqntypeList.get(index_unqty_type).getName());
                        unqutypes.put("device_id", UnqntypeList.get(index_unqty_type).getUqty());
                        pracces.add(unqutypes);
                    }
                }
            }
        // Only checked devices are sent, each with its stored and current report quantities.
        for (int index = 0; index < dmodel.size(); index++) {
            if (dmodel.get(index).isChecked()) {
                JSONObject params = new JSONObject();
                params.put("id", dmodel.get(index).getId());
                params.put("report_qty", dmodel.get(index).getReport_qty());
                params.put("deviceid", dmodel.get(index).getDevice_id());
                params.put("now_report_qty", dmodel.get(index).getNow_report_qty());
                devices.add(params);
            }
        }
        paramsupload.put("id", models.getId());
        paramsupload.put("okuqty", models.getOkuqty());
        paramsupload.put("nookuqty", models.getNookuqty());
        paramsupload.put("lossuuqty", models.getLossuuqty());
        paramsupload.put("emp_name",models.getEmp_name());
        paramsupload.put("emp_id",models.getEmp_id());
        paramsupload.put("unqntype",pracces);
        paramsupload.put("devices",devices);
        paramsupload.put("type",flag);
        paramsupload.put("attachment",loadFileAndImageView.getAttachment());
        // The piece type is required: it returns null after a toast, and the caller aborts.
        if(StringUtils.isBlank(piece_type_cr.getText())){
            ToastUtils.showLong("请选择计件类型");
            return null;
        }else {
            // The time-based label maps to "2"; any other non-blank text maps to the piece-based
            // "1".
            if("计时".equals(piece_type_cr.getText()))
            {
                paramsupload.put("piece_type", "2");
                paramsupload.put("piece_type_name","计时");
            }else {
                paramsupload.put("piece_type", "1");
                paramsupload.put("piece_type_name","计件");
            }
        }
        // Each custom row writes its own entries into the map and can overwrite keys set above,
        // since it runs last.
        for (int i = 0; i < ll_custom.getChildCount(); i++) {
            MesCommonDetailItemView child = (MesCommonDetailItemView) ll_custom.getChildAt(i);
            child.getItemCommitResult(paramsupload);
        }
        // The whole map is serialized into one JSON string under "savadata", with the company id
        // beside it.
        savaData.putAll(paramsupload);
        savaDatas.put("savadata", savaData.toJSONString());
        savaDatas.put("company_id", GlobalVariableUtils.getCompanyId());
        return savaDatas;

    }
    /**
     * Requests the reject reasons for this work center and process; a non-null "unqutype_data"
     * array replaces UnqntypeList, entries that fail to parse are skipped, and the wheel data is
     * rebuilt. getCustomKey starts right away without waiting for the response.
     */
    private void getAfrMoreDataForNet(){
        Map<String, Object> params = new HashMap<>();
        params.put("wc_id", wc_id);
        params.put("wp_id", wp_id);
        params.put("company_id", PreferencesUtils.getPreferenceValue(
                "iworker.company_id", 0L));
        NetworkLayerApi.getjob_unqutype_Data(params,response -> {
            if (null != response) {
                if(response.containsKey("unqutype_data")) {
                    JSONArray array = response.getJSONArray("unqutype_data");
                    if(array!=null){
                        int len = array.size();
                        UnqntypeList.clear();
                        for (int index = 0; index < len; index++) {
                            JSONObject obj = array.getJSONObject(index);
                            try {
                                MesUnqntypeModel unqty_type_Model  = JSON.parseObject(obj.toJSONString(), MesUnqntypeModel.class);
                                UnqntypeList.add(unqty_type_Model);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        initSelectCurrency(UnqntypeList);
                    }
                }
            }
        }, error -> {
            ToastUtils.showNetErrorToast();
        });

        getCustomKey();
    }
    /**
     * Tags each fixed row with its field key and hands them to the template helper, which sets
     * defaults on them and returns extra template fields to add as rows. "bill_no" is used for two
     * rows.
     */
    private void getCustomKey() {
        ArrayList<View> viewArrayList = new ArrayList<>();
        addDefaultView("bill_no", rc_noTv, viewArrayList);
        addDefaultView("ok_uqty", okqty_cr, viewArrayList);
        addDefaultView("no_okuqty", nookqty_cr, viewArrayList);
        addDefaultView("subplusuqty", subqty_cr, viewArrayList);
        addDefaultView("loss_uqty", lossqty_cr, viewArrayList);
        addDefaultView("wp_name", wpnameTv, viewArrayList);
        addDefaultView("prodesc", prodesc_cr, viewArrayList);
        addDefaultView("sku_no", skunoTv, viewArrayList);
        addDefaultView("sku_name", skunameTv, viewArrayList);
        addDefaultView("product_detail", product_detailTv, viewArrayList);
        addDefaultView("wc_name", wcnameTv, viewArrayList);
        addDefaultView("work_type_name", piece_type_cr, viewArrayList);
        addDefaultView("bill_no", unqutypeLayout, viewArrayList);
        addDefaultView("emp_name", empinfo_cr, viewArrayList);
        // When the template default for "work_type_name" arrives, its "name" value becomes the
        // piece type text that getparamsMap later checks.
        MesShowCustomHelper.Companion.get().setDefaultSelectedListener((result, bean) -> {
            if (bean.getDb_field_name().equals("work_type_name")) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                piece_type_cr.setTvValue(jsonObject.getString("name"));
            }
        });
        // Both keys come from the launching Intent and are null when the caller leaves them out.
        String root_view_key = getIntent().getStringExtra("root_view_key");
        String object_key = getIntent().getStringExtra("object_key");
        MesShowCustomHelper.Companion.get().getTemplateCreatedModel(this, root_view_key, object_key, models.getId() + "", viewArrayList, templateViewItemBeans -> {
            // Each extra field's bean becomes its row's tag, which onActivityResult uses to find
            // picker rows.
            for (TemplateViewItemBean bean : templateViewItemBeans) {
                MesCommonDetailItemView view = new MesCommonDetailItemView(this);
                view.setTvName(bean.getName());
                view.setTag(bean);
                view.initTypeClickListener();
                view.setTvValue(bean.getDefault_value());
                ll_custom.addView(view);
            }
        });
    }

    /**
     * Replaces any tag the view already had with the field key.
     */
    private void addDefaultView(String key, View view, ArrayList<View> viewArrayList) {
        view.setTag(key);
        viewArrayList.add(view);
    }
    /**
     * Maps employee name to id string; a repeated name keeps the last id. It fills asynchronously,
     * so operator checks made before the response arrives fail.
     */
    private Map<String,Object> mParam_emp=new HashMap<>();
    /**
     * Loads employees for the bill's work center; on error only a toast is shown and the map stays
     * empty.
     */
    private void GetEMPDataforService() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue(
                "iworker.company_id", 0L));
        params.put("wc_id", models.getWc_id());
        NetworkLayerApi.checked_emp_Data(params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (null != response) {
                if(response.containsKey("data")) {
                     JSONArray array = response.getJSONArray("data");
                    if (array != null) {
                        int len = array.size();
                        for (int i = 0; i < len; i++) {
                            JSONObject json = array.getJSONObject(i);
                            mParam_emp.put(json.getString("name"),json.getString("id"));
                        }
                    }
                }
            }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });

    }

    /**
     * True only when s is a key with a non-null value; a null s returns false because no null key
     * is stored.
     */
    private boolean CheckERPDataForNet(String s) {
        boolean bl=false;
        if(mParam_emp!=null&&mParam_emp.get(s)!=null){
            bl=true;
        }
        return bl;
    }

    /**
     * Builds one wheel entry per reason, using the reason id; an empty list leaves
     * mUnqntypeSelectData unchanged.
     */
    private void initSelectCurrency(List<MesUnqntypeModel> resultModels) {
        if(CollectionUtils.isNotEmpty(resultModels)){
            int len = resultModels.size();
            mUnqntypeSelectData = new ArrayList<>();
            for (int index = 0; index < len; index++) {
                MesUnqntypeModel resultModel = resultModels.get(index);
                SingleSelectInfo info = new SingleSelectInfo(resultModel.getName(), resultModel.getId(), false);
                mUnqntypeSelectData.add(info);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode == RESULT_OK){
            double num=0.0;
            // Replaces Devices and sets good to the sum of now_report_qty over the checked
            // devices. Example: checked 3 and 4.5 give "7.5"; setting the text fires the good
            // watcher, which caps it at remaining.
            if(requestCode==REQUEST_CAPTURE_CODE){
                if(data.hasExtra("choosedevice_s")){
                    Devices= (List<MesDeviceModel>) data.getSerializableExtra("choosedevice_s");
                    for (int i=0;i<Devices.size();i++) {
                        if(Devices.get(i).isChecked()) {
                            num += Devices.get(i).getNow_report_qty();
                        }
                    }
                    okqty_cr.setRightTextViewText(String.valueOf(num));
                    device_cr.setRightTextViewText("已配置");
                }
            }else if(requestCode==REQUEST_NOOK_CODE){
                if(data.hasExtra("unqntypes")){
                    UnqntypeList= (List<MesUnqntypeModel>) data.getSerializableExtra("unqntypes");
                    for (int i=0;i<UnqntypeList.size();i++) {
                        num += UnqntypeList.get(i).getUqty();
                    }
                   nookqty_cr.setRightTextViewText(String.valueOf(num));
                }
            }else if(requestCode == 330){
                for(int i=0; i<ll_custom.getChildCount(); i++){
                    View childView = ll_custom.getChildAt(i);
                    if(childView instanceof MesCommonDetailItemView && childView.getTag() != null && childView.getTag() instanceof TemplateViewItemBean){
                        TemplateViewItemBean viewItemBean = (TemplateViewItemBean) childView.getTag();
                        if(viewItemBean.getInput_type() == 33){
                            SelectItemBean bean = (SelectItemBean)data.getSerializableExtra("select_item");
                            ((MesCommonDetailItemView) childView).onItemSelect(data.getStringExtra("pickerTag"),bean);
                        }
                    }
                }
            }
        }
        // Forwarded for every result, OK or not, so the attachment view can handle its own request
        // codes.
        loadFileAndImageView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Upload progress events arrive on the main thread and update the attachment view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel uploadStateModel) {
        if (uploadStateModel != null) {
            loadFileAndImageView.setUpImageAndFilePrs(uploadStateModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * empstr is the chosen operator name, set by the wheel or a scan; it stays null until then.
     */
    private String barcodeStr;
    private String empstr;
    /**
     * For the broadcast-based scanner: the trimmed scan text must exactly match an employee name
     * to become the operator.
     */
    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SCANACTION)) {
                barcodeStr = intent.getStringExtra("scannerdata").trim();
                boolean blemp = CheckERPDataForNet(barcodeStr);
                if(blemp){
                    empstr=barcodeStr;
                    empinfo_cr.setRightTextViewText(barcodeStr);
                }else {
                    ToastUtils.showShort(models.getWc_name().toString()+"没有该员工！");
                }
            }
        }

    };
    /**
     * Instance field, set during construction, so it is ready before onResume registers
     * scanReceiver.
     */
    private String SCANACTION = "com.android.server.scannerservice.broadcast";
    /**
     * For the other scanner group: beeps, then builds a string from the first "length" bytes in
     * the platform default charset and checks it against the employee names the same way.
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            isScaning = false;
            soundpool.play(soundid, 1, 1, 0, 0, 1);
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barocodelen = intent.getIntExtra("length", 0);
            byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0);
            Log.i("debug", "----codetype--" + barcodeType);
            barcodeStr = new String(barcode, 0, barocodelen);
            boolean blemp = CheckERPDataForNet(barcodeStr);
            if(blemp){
                empstr=barcodeStr;
                empinfo_cr.setRightTextViewText(barcodeStr);
            }else {
                ToastUtils.showShort(models.getWc_name().toString()+"没有该员工！");
            }
        }

    };
}
