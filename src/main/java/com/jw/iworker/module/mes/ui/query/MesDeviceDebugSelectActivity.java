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
import com.jw.iworker.module.mes.ui.query.adapter.MesBsDeviceListAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesBsDeviceListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceListModel;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MesListSearchTitleLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**************************************************************
 * 功能描述:MES 设备调试  选择卡片
 **************************************************************/
public class MesDeviceDebugSelectActivity extends BaseActivity {

    /**
     * Request codes let onActivityResult tell which launched screen has returned; returning from
     * either the card or the section screen triggers a reload of page 1.
     */
    private static final int REQUEST_DEBUG_CARD = 513;    //卡片
    private static final int REQUEST_DEBUG_SECTION = 514;    //工步
    private static final int MES_QUERY_CHOOSE_DEBUG_DEVICE = 0x200;  //选择设备
    private static final int REQUEST_DEBUG_DETAIL_CODE = 0x123;  //调试明细
    protected MesListSearchTitleLayout mMesSearchTilteLayout;
    public MesBsDeviceListAdapter MesAdapter;
    public EditText mSearchContentTv;
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public ImageView mSearchHntIv;
    private int page = 1;
    /**
     * Page size sent as count with each list request.
     */
    private static final int REQUEST_DATA_COUNT = 10;
    /**
     * Search text taken from a camera capture that was not a picked number; getParam sends it
     * ahead of the edit-box text, and nothing in this class clears it again.
     */
    private String mAllSearchStr = "";
    private boolean isScaning = false;
    private SoundPool soundpool = null;
    private int soundid;
    private ScanManager mScanManager;
    private Vibrator mVibrator;

    //UROVO 扫描动作指令
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    /**
     * Broadcast action registered on the PDT-90P model; scanReceiver also checks each incoming
     * intent against it.
     */
    private String SCANACTION = "com.android.server.scannerservice.broadcast";
    /**
     * Last decoded barcode, written by whichever scan receiver fired.
     */
    private String barcodeStr;

    @Override
    protected void onResume() {
        super.onResume();
        String deviceModel=Build.MODEL;
        if ("i6300A".equalsIgnoreCase(deviceModel)||"i6200s".equalsIgnoreCase(deviceModel)) {
            initScan();
            mSearchContentTv.setText("");
            IntentFilter filter = new IntentFilter();
            // scanner property ids: intent action name, intent data string tag
            int[] idbuf = new int[]{200000, 200002};
            String[] value_buf = mScanManager.getParameterString(idbuf);
            // The action configured in the scanner is used when it is present and non-empty;
            // otherwise SCAN_ACTION is registered, so a scanner with no configured action still
            // reaches mScanReceiver. Only the first returned value is read.
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            registerReceiver(mScanReceiver, filter);
        }else if("PDT-90P".equalsIgnoreCase(deviceModel)){
            IntentFilter intentFilter = new IntentFilter(SCANACTION);
            // Maximum priority lets this receiver run ahead of other receivers for the same action
            // when the broadcast is delivered in order.
            intentFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(scanReceiver,intentFilter);
        }
    }

    @Override
    protected void onPause() {
        // Uses the same model test as onResume so that only the receiver registered there is
        // unregistered; Android throws IllegalArgumentException when unregistering a receiver that
        // was never registered.
        super.onPause();
        String deviceModel=Build.MODEL;
        if ("i6300A".equalsIgnoreCase(deviceModel)||"i6200s".equalsIgnoreCase(deviceModel)) {
            unregisterReceiver(mScanReceiver);
        }else if("PDT-90P".equalsIgnoreCase(deviceModel)){
            unregisterReceiver(scanReceiver);
        }
    }

    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SCANACTION)) {
                // The decoded text comes from the scannerdata extra, is trimmed, and then goes
                // through the same search as typed text.
                barcodeStr = intent.getStringExtra("scannerdata");

                barcodeStr = barcodeStr.trim();
                mSearchContentTv.setText(barcodeStr);
                todoSearch(barcodeStr);
            }
        }
    };

    /**
     * Runs on every onResume for the two supported models: it opens the scanner and loads the beep
     * that mScanReceiver plays on each decode. The SoundPool allows one stream at a time.
     */
    private void initScan() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();

        mScanManager.switchOutputMode( 0);
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);
    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isScaning = false;
            soundpool.play(soundid, 1, 1, 0, 0, 1);
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barcodelen = intent.getIntExtra("length", 0);
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            Log.i("debug", "----codetype--" + temp);
            // Only the first length bytes of the barcode buffer are turned into text, using the
            // platform default charset; the barcode type is read only for the log line.
            barcodeStr = new String(barcode, 0, barcodelen);

            mSearchContentTv.setText(barcodeStr);
            todoSearch(barcodeStr);
        }
    };

    @Override
    protected void initView() {
        setRightChangeUser();
        setText(getString(R.string.application_name_for_mes_device_debug));
        setLeftDefault();
        mMesSearchTilteLayout = (MesListSearchTitleLayout) findViewById(R.id.mesSearchTilteLayout);
        mMesSearchTilteLayout.setmSearchValueEt("设备编码/设备名称");
        mSearchHntIv = (ImageView) findViewById(R.id.mes_serch_image_hint_iv);
        mSearchContentTv = mMesSearchTilteLayout.getEditText();
        MySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        MesAdapter = new MesBsDeviceListAdapter(this);
        MySwipeRefreshLayout.setAdapter(MesAdapter);
        // Pull-to-refresh restarts at page 1; load-more raises page before fetching, so a list
        // already showing pages 1 and 2 requests page 3 next.
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                page = 1;
                getDataForService();

            }

            @Override
            public void refreshMore() {
                page++;
                getDataForService();

            }
        }, false);
    }

    /**
     * Builds the list request parameters, or returns null when no positive company id is stored,
     * in which case getDataForService hands null to the network call.
     */
    private HashMap<String, Object> getParam() {
        HashMap<String, Object> params = new HashMap<>();
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0);
        if (company_id > 0) {
            params.put("company_id", company_id);
            // A captured search string takes precedence over the edit-box text; with neither, no
            // search_content key is sent at all.
            if (StringUtils.isNotBlank(mAllSearchStr)) {
                params.put("search_content", mAllSearchStr);
            } else if (!TextUtils.isEmpty(mSearchContentTv.getText())) {
                params.put("search_content", mSearchContentTv.getText().toString());
            }
            params.put("page", page);
            params.put("count", REQUEST_DATA_COUNT);
            params.put("is_agent", "2");
            return params;
        }
        return null;
    }

    @Override
    protected void initEvent() {

        // 搜索 searches the typed text, as a scan does
        mMesSearchTilteLayout.setSearchHntIvBack(v -> todoSearch(mSearchContentTv.getText().toString()));
        // The camera button opens the capture screen in bill-picker mode; its result comes back in
        // onActivityResult under MES_QUERY_CHOOSE_DEBUG_DEVICE.
        mMesSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MesDeviceDebugSelectActivity.this, CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill", true);
                startActivityForResult(intent, MES_QUERY_CHOOSE_DEBUG_DEVICE);


            }
        });
        MesAdapter.setOnItemClickListener(new RecyclerItemClick() {

            @Override
            public void onItemClick(int itemPosition) {
                // Positions outside the adapter's current range are ignored.
                if (itemPosition >= 0 && itemPosition < MesAdapter.getItemCount()) {
                    Intent intent=new Intent();
                    MesBsDeviceModel mesBsDeviceModel = (MesBsDeviceModel) MesAdapter.getDataAtPosition(itemPosition);
                    long equipment_id = mesBsDeviceModel.getId();
                    String debugStatus = mesBsDeviceModel.getDebug_status_id();
                    String taskNumber = mesBsDeviceModel.getSource_bill_no();
                    // A null debug status or status "3" opens the card list under
                    // REQUEST_DEBUG_CARD; any other status opens the step list under
                    // REQUEST_DEBUG_SECTION. Both screens receive the device model, its id and its
                    // source bill number as bill_id.
                    if(debugStatus==null||"3".equals(debugStatus)) {
                        intent.setClass(MesDeviceDebugSelectActivity.this,MesDeviceDebugCardListActivity.class);
                        intent.putExtra("choosedevicedebugdevice", mesBsDeviceModel);
                        intent.putExtra("id",equipment_id);
                        intent.putExtra("bill_id",taskNumber);
                        startActivityForResult(intent, REQUEST_DEBUG_CARD);
                    }
                    else {
                        intent.setClass(MesDeviceDebugSelectActivity.this,MesDeviceDebugSectionListActivity.class);
                        intent.putExtra("choosedevicedebugdevice", mesBsDeviceModel);
                        intent.putExtra("id",equipment_id);
                        intent.putExtra("bill_id",taskNumber);
                        startActivityForResult(intent, REQUEST_DEBUG_SECTION); //工步明细
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        getDataForService();
    }

    /**
     * Fetches the current page and appends it to the adapter. On page 1 the old items are cleared
     * first, so a refresh replaces the list while load-more extends it.
     */
    private void getDataForService() {
        NetworkLayerApi.getMesDeviceListData(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {


                    if (page == 1) {
                        // Clears through the refresh layout's adapter, which initView set to
                        // MesAdapter, so this empties the same list that addList fills below.
                        MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesAdapter.notifyDataSetChanged();
                    }
                    MySwipeRefreshLayout.disMissRefreshAnimation();
                    MesBsDeviceListModel mesBSProcessListModel = MesBsDeviceListHelp.getBsDeviceListWithDic(response);
                    List<MesBsDeviceModel> datalist = mesBSProcessListModel.getDevice_list();
                    MesAdapter.addList(datalist);

                }
                // Also runs for a null response, so the empty-state image always matches whatever
                // the adapter currently holds.
                if (MesAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the refresh animation stops, the items already in the list stay, and a
                // failed later page is requested again on the next load-more.
                MySwipeRefreshLayout.disMissRefreshAnimation();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Runs a single query for the trimmed text, without page or count parameters. Exactly one
     * match opens that device's debug screen directly, routed as for a list tap. Zero or several
     * matches replace the list contents. A response without device_list shows a not-found toast
     * instead.
     */
    protected  void  todoSearch(String searchValue){
        Map<String, Object> params = new HashMap<>();
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0);
        params.put("company_id", company_id);
        params.put("search_content", searchValue.trim());
        params.put("is_agent", "2");
        NetworkLayerApi.getMesDeviceListData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null)
                    if (response.containsKey("device_list")) {
                        //进入到  设备调试  卡片列表
                        MesBsDeviceListModel mesBSProcessListModel = MesBsDeviceListHelp.getBsDeviceListWithDic(response);
                        // After a search, page becomes the returned page, so a returned page 1
                        // leaves page at 1.
                        page = mesBSProcessListModel.getPage();
                        List<MesBsDeviceModel> datalist = mesBSProcessListModel.getDevice_list();
                        // With one result the list itself is left unchanged, and the reload on
                        // return from the debug screen refreshes it.
                        if (datalist.size() == 1) {
                            //直接进入
                            MesBsDeviceModel mesBSProcessListItemModel = datalist.get(0);
                            Intent intent=new Intent();
                            MesBsDeviceModel mesBsDeviceModel = mesBSProcessListItemModel;
                            long equipment_id = mesBsDeviceModel.getId();
                            String debugStatus = mesBsDeviceModel.getDebug_status_id();
                            String taskNumber = mesBsDeviceModel.getSource_bill_no();
                            if(debugStatus==null||"3".equals(debugStatus)) {
                                intent.setClass(MesDeviceDebugSelectActivity.this,MesDeviceDebugCardListActivity.class);
                                intent.putExtra("choosedevicedebugdevice", mesBsDeviceModel);
                                intent.putExtra("id",equipment_id);
                                intent.putExtra("bill_id",taskNumber);
                                startActivityForResult(intent, REQUEST_DEBUG_CARD);
                            }
                            else {
                                intent.setClass(MesDeviceDebugSelectActivity.this,MesDeviceDebugSectionListActivity.class);
                                intent.putExtra("choosedevicedebugdevice", mesBsDeviceModel);
                                intent.putExtra("id",equipment_id);
                                intent.putExtra("bill_id",taskNumber);
                                startActivityForResult(intent, REQUEST_DEBUG_SECTION); //工步明细
                            }

                        } else {
                            //跳转到显示列表
                            MesAdapter.refreshAfterClear(datalist);  //刷新页面
                        }
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
                    }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast; the list and page keep their earlier
                // state.
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty capture is ignored. A capture flagged is_picker_number is searched at once. Any
        // other non-blank capture is stored in mAllSearchStr with page reset to 1, but nothing is
        // fetched here, so it takes effect on the next refresh or reload.
        if (resultCode == RESULT_OK && requestCode == MES_QUERY_CHOOSE_DEBUG_DEVICE) { //选择设备
            String capture_data = data.getStringExtra("capture_data");
            if (TextUtils.isEmpty(capture_data))
                return;
            boolean is_picker_number = data.getBooleanExtra("is_picker_number", false);
            if (is_picker_number) {
                mSearchContentTv.setText(capture_data);
                todoSearch(capture_data);
            } else {
                if (StringUtils.isNotBlank(capture_data)) {
                    mAllSearchStr = capture_data;
                    page = 1;
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_DEBUG_CARD) { //设备调试 - 卡片
            // Returning from either debug screen reloads page 1 with the edit box cleared; a
            // stored mAllSearchStr still filters this reload because getParam prefers it.
            page = 1;
            mSearchContentTv.setText("");
            getDataForService();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_DEBUG_SECTION) { //无卡片- 工步
            page = 1;
            mSearchContentTv.setText("");
            getDataForService();
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesDeviceDebugSelectActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_report_nook_list_layout;
    }
}
