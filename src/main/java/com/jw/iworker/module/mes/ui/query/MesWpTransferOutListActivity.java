package com.jw.iworker.module.mes.ui.query;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.adapter.MesWpTransferListAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesJobcheckListHelp;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckListModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MesListSearchTitleLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MES 工序流转转出列表
 */
public class MesWpTransferOutListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Search title bar; its edit text is the search field that the scanners, the camera result and
     * the search button all fill or read.
     */
    protected MesListSearchTitleLayout mMesSearchTilteLayout;


    /**
     * Broadcast action used for the i6300A/i6200s scanner when the scanner reports no action of
     * its own.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    private int page = 1;

    public ImageView mSearchHntIv;
    public EditText mSearchContentTv;
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public MesWpTransferListAdapter WpentryPlanListAdapter;
    /**
     * When not blank, getParam sends this instead of the field text. Only onActivityResult assigns
     * it, so once set it stays in force for all later paged loads.
     */
    private String mAllSearchStr = "";
    /**
     * Request codes that onActivityResult uses to tell a camera-scan result from a detail-screen
     * result.
     */
    private static final int REQUEST_CAPTURE_CODE = 291;
    private static final int REQUEST_START_CODE = 289;
    //进行手持终端设备的扫描动作
    private ScanManager mScanManager;
    private Vibrator mVibrator;
    private boolean isScaning = false;
    private SoundPool soundpool = null;
    private int soundid;
    /**
     * Rows per page, sent as "count".
     */
    private static final int REQUEST_DATA_COUNT = 10;
    /**
     * Text of the most recent hardware scan, written by both receivers.
     */
    private String barcodeStr;
    /**
     * Broadcast action that the PDT-90P scanner sends and scanReceiver listens for.
     */
    private String SCANACTION = "com.android.server.scannerservice.broadcast";

    @Override
    protected int getActivityTag() {
        return R.integer.MesWpentryPlanListActivity;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.mes_wp_transfer_list_layout;
    }

    @Override
    protected void initView() {
        setRightChangeUser();
        setText(getString(R.string.application_name_for_mes_rc_wptransfer_out));
        setLeftDefault();
        mMesSearchTilteLayout = findViewById(R.id.mesSearchTilteLayout);
        mSearchHntIv = findViewById(R.id.mes_serch_image_hint_iv);
        mSearchContentTv = mMesSearchTilteLayout.getEditText();
        MySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        WpentryPlanListAdapter = new MesWpTransferListAdapter(this);
        MySwipeRefreshLayout.setAdapter(WpentryPlanListAdapter);
        mMesSearchTilteLayout.setmSearchValueEt("流转卡/派工单/物料/工序");
        // Pull-to-refresh asks for page 1, which clears the list once the reply arrives; load-more
        // asks for the next page and appends it.
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                page = 1;
                getDataForService();
            }

            @Override
            public void refreshMore() {
                page += 1;
                getDataForService();
            }
        }, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device model decides which scanner integration is used; other models register no
        // receiver and rely on the camera button or typing.
        String mModel = android.os.Build.MODEL;
        if ("i6300A".equalsIgnoreCase(mModel) || "i6200s".equalsIgnoreCase(mModel)) {
            initScan();
            IntentFilter mFilter = new IntentFilter();
            // Reads scanner parameters by id and uses the first returned value as the broadcast
            // action when it is present and not empty; otherwise SCAN_ACTION is used.
            int[] idbuf = new int[]{200000, 200002};
            String[] value_buf = mScanManager.getParameterString(idbuf);
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                mFilter.addAction(value_buf[0]);
            } else {
                mFilter.addAction(SCAN_ACTION);
            }
            // initScan runs on every resume, so the scanner is opened and a new SoundPool is
            // created each time the screen returns.
            registerReceiver(mScanReceiver, mFilter);
        } else if ("PDT-90P".equalsIgnoreCase(mModel)) {
            IntentFilter intentFilterpdt90p = new IntentFilter(SCANACTION);
            // The highest priority puts this receiver first among the receivers of an ordered
            // broadcast.
            intentFilterpdt90p.setPriority(Integer.MAX_VALUE);
            registerReceiver(scanReceiver, intentFilterpdt90p);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String mModel = android.os.Build.MODEL;
        // These checks must match onResume's, so each registered receiver is unregistered exactly
        // once; Android throws IllegalArgumentException when a receiver that was never registered
        // is unregistered.
        if ("i6300A".equalsIgnoreCase(mModel) || "i6200s".equalsIgnoreCase(mModel)) {
            unregisterReceiver(mScanReceiver);
        } else if ("PDT-90P".equalsIgnoreCase(mModel)) {
            unregisterReceiver(scanReceiver);
        }
    }

    /**
     * Opens the scanner and loads the beep sound from a device file; the SoundPool plays one
     * stream at a time on the notification stream, and soundid is what mScanReceiver plays.
     */
    private void initScan() {
        //真正执行扫描的对象
        mScanManager = new ScanManager();
        mScanManager.openScanner();
        mScanManager.switchOutputMode(0);
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        String path = "/etc/Scan_new.ogg";
        soundid = soundpool.load(path, 1);
    }

    private int IsIntelligentScheduling_value = 0;


    // PDT-90P 扫描
    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(SCANACTION)) {
                //read the barcode data from intent.
                barcodeStr = intent.getStringExtra("scannerdata");
                barcodeStr = barcodeStr.trim();
                //send data to activity
                mSearchContentTv.setText(barcodeStr);
                todoSearch(barcodeStr);
            }
        }

    };
    // i6200 扫描
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Plays the beep, then rebuilds the barcode text from the byte array and the reported
            // length.
            isScaning = false;
            soundpool.play(soundid, 1, 1, 0, 0, 1);


            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barocodelen = intent.getIntExtra("length", 0);
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            Log.i("debug", "----codetype--" + temp);
            // Only the first barocodelen bytes are decoded, using the platform default charset.
            barcodeStr = new String(barcode, 0, barocodelen);
            mSearchContentTv.setText(barcodeStr);
            todoSearch(barcodeStr);

        }
    };

    @Override
    protected void initEvent() {

        WpentryPlanListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // The bounds check ignores clicks at positions the current data no longer has, for
                // example right after the list was cleared.
                if (position >= 0 && position < WpentryPlanListAdapter.getItemCount()) {
                    Intent intent = new Intent();
                    MesjobcheckModel model = (MesjobcheckModel) WpentryPlanListAdapter.getDataAtPosition(position);
                    model.getId();
                    intent.setClass(MesWpTransferOutListActivity.this, MesWpTransferOutDetailActivity.class);
                    // The chosen model goes to the detail screen; a RESULT_OK from it makes
                    // onActivityResult reload from page 1.
                    intent.putExtra("choosejobcheck", model);
                    startActivityForResult(intent, REQUEST_START_CODE);
                }
            }
        });


        mMesSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the camera scanner; its result comes back under REQUEST_CAPTURE_CODE.
                Intent intent = new Intent(MesWpTransferOutListActivity.this, CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill", true);
                startActivityForResult(intent, REQUEST_CAPTURE_CODE);
            }
        });


        //点击搜索按钮 进行查询
        mMesSearchTilteLayout.setSearchHntIvBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText mSearchContentTv = mMesSearchTilteLayout.getEditText();
                String trim = mSearchContentTv.getText().toString();
                todoSearch(trim);
            }
        });
    }


    @Override
    protected void initData() {
        // The first page is requested before the list template keys are set up.
        getDataForService();
        //因为是同一套服务 Activity不一样 进行自定义设置
        String object_key = "";
        if (getIntent().hasExtra("object_key")) {
            object_key = getIntent().getStringExtra("object_key");
        }
        String root_view_key = "";
        if (getIntent().hasExtra("root_view_key")) {
            root_view_key = getIntent().getStringExtra("root_view_key");

        }

        // Field keys handed, with the two intent keys, to MesShowCustomHelper for the list
        // template.
        List<String> list_search_content = new ArrayList<>();
        list_search_content.add("rc_bill_no");
        list_search_content.add("sku_no");
        list_search_content.add("sku_name");
        list_search_content.add("product_detail");
        list_search_content.add("order_no");
        list_search_content.add("wp_name");
        list_search_content.add("uqty");
        list_search_content.add("transfer_can_out_uqty");
        list_search_content.add("transfer_upwpout_uqty");
        list_search_content.add("transfer_downwpin_uqty");
        MesShowCustomHelper.Companion.get().getTemplateListModel(this, object_key,root_view_key,list_search_content);
    }


    /**
     * Loads the page held in the page field, using the parameters from getParam. The empty-list
     * image is chosen from the adapter's row count after each reply.
     */
    private void getDataForService() {

        NetworkLayerApi.getMesWpTransferList(getParam()
                , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        if (result != null) {
                            // Clearing happens only when the page-1 reply arrives, so the old rows
                            // stay visible while the request runs.
                            if (page == 1) {
                                MySwipeRefreshLayout.getAdapter().getData().clear();
                                WpentryPlanListAdapter.notifyDataSetChanged();
                            }
                            MySwipeRefreshLayout.disMissRefreshAnimation();
                            MesjobcheckListModel listModel = MesJobcheckListHelp.getjobcheckListWithDic(result);
                            List<MesjobcheckModel> list = listModel.getJob_check_list();

                            WpentryPlanListAdapter.addList(list);
                            WpentryPlanListAdapter.notifyDataSetChanged();

                        }
                        // This runs even when the result is null, so the image reflects whatever
                        // rows are still present.
                        if (WpentryPlanListAdapter.getItemCount() > 0) {
                            MySwipeRefreshLayout.setDefaultImageGone();
                        } else {
                            MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the refresh animation stops and rows already loaded stay in
                        // place; a failed later page is requested again on the next load-more.
                        MySwipeRefreshLayout.disMissRefreshAnimation();
                        if (page > 1) {
                            page--;
                        }

                    }
                });


    }

    /**
     * Returns null when no company id above zero is stored. The search text comes from
     * mAllSearchStr, then from the field; for example, with mAllSearchStr empty, field "A1" and
     * page 2, it sends search_content "A1", page 2 and count 10. Type "0" selects transfer-out
     * data.
     */
    private HashMap<String, Object> getParam() {
        HashMap<String, Object> params = new HashMap<>();
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            params.put("company_id", companyId);
            if (StringUtils.isNotBlank(mAllSearchStr)) {
                params.put("search_content", mAllSearchStr);
            } else {
                if(!TextUtils.isEmpty(mSearchContentTv.getText())){
                    params.put("search_content",mSearchContentTv.getText().toString() );
                }
            }
            params.put("page", page);
            params.put("count", REQUEST_DATA_COUNT);
            params.put("is_agent", "2");
            params.put("type", "0");
            return params;

        }

        return null;
    }

    /**
     * Sends no page or count. Any returned job list replaces the current rows. The page number is
     * the page the server reports: for example, a reported page 1 sets page to 1, so the next
     * load-more asks for page 2.
     */
    protected void todoSearch(String search_name) {
        Map<String, Object> params = new HashMap<>();
        // The company id is read without the check that getParam makes, so a missing id is sent as
        // 0.
        params.put("company_id", ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)).longValue());
        params.put("search_content", search_name.trim());
        params.put("is_agent", "2");
        params.put("type", "0");

        NetworkLayerApi.getMesWpTransferList(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                if (result != null) {

                    // Rows are replaced only when the reply contains a job list; otherwise the
                    // current rows stay.
                    if (result.containsKey("job_check_list")) {
                        MesjobcheckListModel listModel = MesJobcheckListHelp.getjobcheckListWithDic(result);
                        page = listModel.getPage();
                        List<MesjobcheckModel> list = listModel.getJob_check_list();
                        WpentryPlanListAdapter.refreshAfterClear(list);

                    }
                    // The not-found toast depends only on this key: a reply that carries a job
                    // list but not this key still shows the toast.
                    if (result.containsKey("IsIntelligentScheduling_value")) {
                        IsIntelligentScheduling_value = result.getIntValue("IsIntelligentScheduling_value");
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));

                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure only shows a network toast; the rows and page stay unchanged.
                ToastUtils.showNetErrorToast();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker-number result searches at once. Any other non-blank result is stored in
        // mAllSearchStr with page reset to 1, and no request is sent until the next refresh; for
        // example, a scan yielding "RC9" makes the next pull-to-refresh send search_content "RC9".
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_CODE) {
            String scanData = data.getStringExtra("capture_data");
            if (TextUtils.isEmpty(scanData)) {
                return;
            }
            // The raw scan text passes through StringUtils.getMesRcNumber before it is used either
            // way.
            String number = StringUtils.getMesRcNumber(scanData);
            if (data.getBooleanExtra("is_picker_number", false)) {
                mSearchContentTv.setText(number);
                todoSearch(number);
            } else {
                if (StringUtils.isNotBlank(number)) {
                    mAllSearchStr = number;

                    page = 1;
                }
            }
        }
        // When the detail screen returns RESULT_OK, the field is cleared and page 1 is reloaded;
        // mAllSearchStr is left alone, so a stored scan still filters the reload.
        if (resultCode == RESULT_OK && requestCode == REQUEST_START_CODE) {
            page = 1;
            mSearchContentTv.setText("");
            getDataForService();

        }

    }
}
