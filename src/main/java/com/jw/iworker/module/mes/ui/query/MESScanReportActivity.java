/*
 * Lets an operator report a batch-number card against a chosen work process. It loads the process
 * list from the server into a single-select wheel and remembers the last pick in preferences. It
 * then submits the card number with the picked process id and a company id. The number can be
 * typed, filled in from a camera capture screen through onActivityResult, or arrive as a hardware
 * scanner broadcast. Scanner broadcasts submit at once, while typed or captured text waits for the
 * submit button. onResume and onPause register and unregister a receiver chosen by the same
 * Build.MODEL checks, and all three submit paths read the selected flag in wpSelectData.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mes批号流转扫码汇报
 *
 */

public class MESScanReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Name of the process last picked in the wheel, set in setItemSelect.
     */
    protected String wpName;
    /**
     * Text decoded from the most recent mScanReceiver broadcast.
     */
    private String barcodeStr;

    private ContentRelativeLayout wp_nameTv;
    private EditText rc_batchnoTv;
    /**
     * Wheel items built from wpList in initSelectCurrency. It stays null until the process-list
     * request returns a non-empty list, and the submit paths read wp_id only from the selected
     * flag on its items.
     */
    protected List<SingleSelectInfo> wpSelectData = null;
    /**
     * Server process records in response order; a record that fails to parse is left out.
     */
    public List<MesUnqntypeModel> wpList = new ArrayList<MesUnqntypeModel>();
    /**
     * The wpList entry whose id matched the last pick in setItemSelect.
     */
    public MesUnqntypeModel selectwpModel;
    private WheelViewHelper wpHelper;

    public View mBottomLayout;
    private Button button2;
    private TextView textView3;
    private ImageView scan_image;

    private int wpId;
    /**
     * Request code that routes the capture screen's result back to onActivityResult.
     */
    private static final int REQUEST_CAPTURE_CODE = 291;
    private ScanManager mScanManager;
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";//default action

    /**
     * Opens the hardware scanner, sets its output mode and loads the beep that mScanReceiver
     * plays. onResume calls it on every resume for the matching models, so each resume creates a
     * fresh ScanManager and SoundPool.
     */
    private void initScan() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();

        mScanManager.switchOutputMode(0);
        // One stream at a time, on the notification audio channel.
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String MODEL = Build.MODEL;
        if ("i6300A".equalsIgnoreCase(MODEL)||"i6200s".equalsIgnoreCase(MODEL)) {
            initScan();
            // Each resume on these models starts with an empty card field.
            rc_batchnoTv.setText("");
            IntentFilter filter = new IntentFilter();
            // scanner parameters: broadcast action name, data string tag
            int[] idbuf = new int[]{200000, 200002};
            String[] value_buf = mScanManager.getParameterString(idbuf);
            // Uses the scanner's configured action name if there is one; a null array or a null or
            // empty first entry falls back to SCAN_ACTION.
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            registerReceiver(mScanReceiver, filter);
        }else if ("PDT-90P".equalsIgnoreCase(MODEL)){
            // The other model family listens on SCANACTION. The maximum priority lets this
            // receiver come first among ordered-broadcast receivers.
            IntentFilter filter = new IntentFilter(SCANACTION);
            filter.setPriority(Integer.MAX_VALUE);
            registerReceiver(scanReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These checks must mirror onResume exactly, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        String MODEL = Build.MODEL;
        if ("i6300A".equalsIgnoreCase(MODEL)||"i6200s".equalsIgnoreCase(MODEL)) {
            unregisterReceiver(mScanReceiver);
        }else if ("PDT-90P".equalsIgnoreCase(MODEL)){
            unregisterReceiver(scanReceiver);
        }
    }

    @Override
    protected void initView() {
        setRightChangeUser();
        setText(getString(R.string.application_name_for_mes_scan_report));
        setLeftDefault();
        wp_nameTv = (ContentRelativeLayout) findViewById(R.id.create_scan_report_wp_name);
        rc_batchnoTv = (EditText) findViewById(R.id.create_scan_report_rc_batchno);
        mBottomLayout = getViewById(R.id.check_list_view);
        button2 = (Button) getViewById(R.id.button2);
        textView3 = (TextView) getViewById(R.id.textView3);
        scan_image = (ImageView) findViewById(R.id.scan_image);
    }

    @Override
    protected void initEvent() {
        wp_nameTv.setOnClickListener(this);
        button2.setOnClickListener(this);
        scan_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_image:
                // The capture screen is started with is_picker_bill set, and its text comes back
                // under REQUEST_CAPTURE_CODE.
                Intent intent = new Intent(this, CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill", true);
                startActivityForResult(intent, REQUEST_CAPTURE_CODE);
                break;
            case R.id.create_scan_report_wp_name://工序（一个）
                // The wheel is refilled from the current wpSelectData on each click, and a pick
                // goes through wpHelperSelectCallBack to setItemSelect.
                wpHelper.setSingleSelectStrings(wpSelectData);
                wpHelper.setTime("", 1, 2);
                wpHelper.setCallBack(wpHelperSelectCallBack);
                wpHelper.showSelectDialog();
                break;
            case R.id.button2://提交
                // Button submit; the scanner receivers repeat the same checks and request.
                final String rc_batchno = rc_batchnoTv.getText().toString();
                HashMap<String, Object> map = new HashMap<>();
                // Every selected item writes wp_id, so the last selected item wins. For example,
                // if items with ids 5 and 8 are both flagged, the map sends 8.
                if (wpSelectData != null) {
                    for (int i = 0; i < wpSelectData.size(); i++) {
                        if (wpSelectData.get(i).isSelected()) {
                            map.put("wp_id", wpSelectData.get(i).getId());
                        }
                    }
                }
                // Stops here when the list has not loaded or nothing is selected, so no request
                // goes out without a process.
                if (!map.containsKey("wp_id")) {
                    ToastUtils.showShort("请选工序！");
                    return;
                }
                if (rc_batchno.equals("") || rc_batchno == null) {
                    ToastUtils.showShort("批号流转卡不能为空！");
                    return;
                }
                // The company id here comes from GlobalVariableUtils, while the process-list
                // request reads the iworker.company_id preference.
                map.put("company_id", GlobalVariableUtils.getCompanyId());
                map.put("batch_no", rc_batchno);
                NetworkLayerApi.mesJobBillScanReport(map,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // A null response is ignored. A ret of "0" shows the card number
                                // in textView3 and clears the field for the next card; any other
                                // ret shows the server msg both in textView3 and as a toast.
                                if (null != response) {
                                    if (response.get("ret").toString().equals("0")) {
                                        ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                                        String value = "返回提示：<font color='#FF0000'> 【" + rc_batchno + "】保存成功！</font>";
                                        textView3.setText(Html.fromHtml(value));
                                        rc_batchnoTv.setText("");
                                    } else {
                                        String value = "返回提示：<font color='#FF0000'>" + response.get("msg").toString() + "</font>";
                                        textView3.setText(Html.fromHtml(value));
                                        ToastUtils.showShort(response.get("msg").toString());
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network or server failures show Volley's error message.
                                ToastUtils.showShort(error.getMessage());
                            }
                        });
                break;
        }
    }

    @Override
    protected void initData() {
        // The request only starts here, and its response fills the lists later. wpHelper is
        // created right after and is used only on click.
        getAfrMoreDataForNet();
        wpHelper = new WheelViewHelper(this, mBottomLayout);
    }

    WheelViewHelper.SelectCallBack wpHelperSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String inValue, int whichPage) {
            setItemSelect(whichPage);
        }

        @Override
        public void dismissCallBack() {
        }
    };

    /**
     * Marks only the item whose id equals the picked id, clears every other flag, shows the picked
     * name and saves {id, name} under mes_scan_report_wp. For example, picking index 2 with id 17
     * flags item 17, clears the rest and stores id 17 with its name, which initSelectCurrency
     * later uses to preselect it.
     */
    private void setItemSelect(int whichPage) {
        // Returns while the wheel items are not built; wpList is never set to null in this class.
        if (wpSelectData == null && wpList != null) {
            return;
        }
        SingleSelectInfo bean = wpSelectData.get(whichPage);
        wpId = bean.getId();
        wpName = bean.getName();
        final int size = wpSelectData.size();
        for (int i = 0; i < size; i++) {
            MesUnqntypeModel m = wpList.get(i);
            if (m.getId() == wpId)
                selectwpModel = m;
            JSONObject wpobj = new JSONObject();
            wpobj.put("id", wpId);
            wpobj.put("name", wpName);
            // The same JSON is written on every pass, so the stored value is always the current
            // pick.
            PreferencesUtils.putPreferenceValue("mes_scan_report_wp", wpobj.toJSONString());
            // A picked id of zero or below selects nothing and only clears the flags.
            if (wpId > 0 && wpId == wpSelectData.get(i).getId()) {
                wpSelectData.get(i).setSelected(true);
                wp_nameTv.setRightTextViewText(wpSelectData.get(i).getName());
            } else {
                wpSelectData.get(i).setSelected(false);
            }
        }
    }

    private void getAfrMoreDataForNet() {
        Map<String, Object> map = new HashMap<>();
        // The company id is read from preferences, with 0 when it is absent.
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.get_wp_info_Data(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A missing unqutype_data key or a null array leaves both lists as they were.
                if (null != response && response.containsKey("unqutype_data")) {
                    JSONArray array = response.getJSONArray("unqutype_data");
                    if (null != array) {
                        int size = array.size();
                        // Clearing before the refill keeps repeated loads from duplicating
                        // entries.
                        wpList.clear();
                        for (int i = 0; i < size; i++) {
                            JSONObject obj = array.getJSONObject(i);
                            try {
                                MesUnqntypeModel m = JSON.parseObject(obj.toJSONString(), MesUnqntypeModel.class);
                                wpList.add(m);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        initSelectCurrency(wpList);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private void initSelectCurrency(List<MesUnqntypeModel> data) {
        // With null or empty data, wpSelectData keeps its old value, which is null on the first
        // load, so submitting asks the user to choose a process.
        if (CollectionUtils.isNotEmpty(data)) {
            int size = data.size();
            wpSelectData = new ArrayList<>();

            // Restores the pick saved by setItemSelect, if any.
            String mainProdStr = (String) PreferencesUtils.getPreferenceValue("mes_scan_report_wp", "");
            String selectId = "";
            String selectName = "";
            if (StringUtils.isNotBlank(mainProdStr)) {
                JSONObject obj = JSONObject.parseObject(mainProdStr);
                selectId = obj.getString("id");
                selectName = obj.getString("name");
            }

            for (int i = 0; i < size; i++) {
                MesUnqntypeModel item = data.get(i);
                SingleSelectInfo info = new SingleSelectInfo(item.getName(), item.getId(), false);
                // Both the id, compared as text, and the name must match. A saved
                // {"id":"17","name":"Cut"} preselects the item with id 17 named Cut, but not after
                // that item is renamed.
                if (StringUtils.isNotBlank(selectId) && StringUtils.isNotBlank(selectName) && ("" + item.getId()).equals(selectId) && item.getName().equals(selectName)) {
                    info.setSelected(true);
                    wp_nameTv.setRightTextViewText(selectName);
                }
                wpSelectData.add(info);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAPTURE_CODE:
                String _qrCode = data.getStringExtra("capture_data");
                if (TextUtils.isEmpty(_qrCode)) {
                    return;
                }
                // The raw capture text is passed through StringUtils.getMesRcNumber before use.
                _qrCode = StringUtils.getMesRcNumber(_qrCode);
                data.getBooleanExtra("is_picker_number", false);
                // A blank result only shows a toast; the field is still overwritten and nothing is
                // submitted until the button is pressed.
                if (!StringUtils.isNotBlank(_qrCode)) {
                    ToastUtils.showShort("扫描结果为空！");
                }
                rc_batchnoTv.setText(_qrCode);
                break;
            default:
                break;
        }
    }


    @Override
    protected int getActivityTag() {
        return R.integer.MESScanReportActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_scan_report_layout;
    }


    /**
     * Sound id returned by soundpool.load in initScan and passed to play in mScanReceiver.
     */
    private int soundid;
    private boolean isScaning = false;
    private SoundPool soundpool = null;
    private String SCANACTION = "com.android.server.scannerservice.broadcast";

    /**
     * Receiver for the second model family. It trims the scannerdata extra, puts it in the card
     * field and submits at once with the same checks and response handling as the button.
     */
    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions reaching this receiver are ignored.
            if (intent.getAction().equals(SCANACTION)) {
                String scannerData = intent.getStringExtra("scannerdata");
                if (scannerData == null) {
                    return;
                }
                String scanResult = scannerData.trim();
                rc_batchnoTv.setText(scanResult);
                // The value is read back from the field, so the request and the success message
                // use exactly what is shown.
                final String rc_batchno = rc_batchnoTv.getText().toString();
                HashMap<String, Object> map = new HashMap<>();
                if (wpSelectData != null) {
                    for (int i = 0; i < wpSelectData.size(); i++) {
                        if (wpSelectData.get(i).isSelected()) {
                            map.put("wp_id", wpSelectData.get(i).getId());
                        }
                    }
                }
                if (!map.containsKey("wp_id")) {
                    ToastUtils.showShort("请选工序！");
                    return;
                }
                if (rc_batchno.equals("") || rc_batchno == null) {
                    ToastUtils.showShort("批号流转卡不能为空！");
                    return;
                }
                map.put("company_id", GlobalVariableUtils.getCompanyId());
                map.put("batch_no", rc_batchno);
                NetworkLayerApi.mesJobBillScanReport(map,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (null != response) {
                                    if (response.get("ret").toString().equals("0")) {
                                        ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                                        String value = "返回提示：<font color='#FF0000'> 【" + rc_batchno + "】保存成功！</font>";
                                        textView3.setText(Html.fromHtml(value));
                                        rc_batchnoTv.setText("");
                                    } else {
                                        String value = "返回提示：<font color='#FF0000'>" + response.get("msg").toString() + "</font>";
                                        textView3.setText(Html.fromHtml(value));
                                        ToastUtils.showShort(response.get("msg").toString());
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ToastUtils.showShort(error.getMessage());
                            }
                        });
            }
        }
    };

    /**
     * Receiver for the first model family. It beeps on every broadcast, even one whose payload is
     * then rejected, and it submits the decoded text at once.
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isScaning = false;
            soundpool.play(soundid, 1, 1, 0, 0, 1);
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barocodelen = intent.getIntExtra("length", 0);
            // The length must lie within the byte array, or the String constructor below would
            // throw. A length of 0 passes here but yields an empty string, which the empty-card
            // check stops.
            if (barcode == null || barocodelen < 0 || barocodelen > barcode.length) {
                return;
            }
            // The barcode type is only logged.
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            Log.i("debug", "----codetype--" + temp);
            // Decodes the first barocodelen bytes with the platform default charset.
            barcodeStr = new String(barcode, 0, barocodelen);
            rc_batchnoTv.setText(barcodeStr);
            final String rc_batchno = rc_batchnoTv.getText().toString();
            HashMap<String, Object> map = new HashMap<>();
            if (wpSelectData != null) {
                for (int i = 0; i < wpSelectData.size(); i++) {
                    if (wpSelectData.get(i).isSelected()) {
                        map.put("wp_id", wpSelectData.get(i).getId());
                    }
                }
            }
            // The same process and empty-card checks as the button apply, so a scan made before a
            // process is picked is not sent.
            if (!map.containsKey("wp_id")) {
                ToastUtils.showShort("请选工序！");
                return;
            }
            if (rc_batchno.equals("") || rc_batchno == null) {
                ToastUtils.showShort("批号流转卡不能为空！");
                return;
            }
            map.put("company_id", GlobalVariableUtils.getCompanyId());
            map.put("batch_no", rc_batchno);
            // A success clears the field, and the next broadcast overwrites it anyway.
            NetworkLayerApi.mesJobBillScanReport(map,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (null != response) {
                                if (response.get("ret").toString().equals("0")) {
                                    ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                                    String value = "返回提示：<font color='#FF0000'> 【" + rc_batchno + "】保存成功！</font>";
                                    textView3.setText(Html.fromHtml(value));
                                    rc_batchnoTv.setText("");
                                } else {
                                    String value = "返回提示：<font color='#FF0000'>" + response.get("msg").toString() + "</font>";
                                    textView3.setText(Html.fromHtml(value));
                                    ToastUtils.showShort(response.get("msg").toString());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showShort(error.getMessage());
                        }
                    });
        }
    };
}
