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
import com.jw.iworker.module.mes.ui.query.adapter.MesDeviceControlListAdapter;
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

/**
 * mes-设备管控
 */

public class MesDeviceControlActivity extends BaseActivity {
    //请求跳转Code
    private final static int REQUEST_START_CODE = 289;
    /**
     * 调用扫描代码
     */
    private static final int REQUEST_CAPTURE_CODE = 291;
    /**
     * Sent as count, so each refreshMore asks the server for the next block of 10 rows.
     */
    private static final int REQUEST_DATA_COUNT = 10;

    protected MesListSearchTitleLayout mMesSearchTilteLayout;

    private int page = 1;
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public MesDeviceControlListAdapter MesDeviceAdapter;

    public EditText mSearchContentTv;
    public ImageView mSearchHntIv;
    /**
     * Capture code that is not flagged as a picker number; while non-blank, getParam sends it in
     * preference to the search box text, and nothing in this class clears it.
     */
    private String mAllSearchStr="";

    /**
     * On i6300A and i6200s a new scanner is set up and the box cleared, then the receiver listens
     * for the action name read from the scanner settings, falling back to SCAN_ACTION when that
     * value is null or empty. PDT-90P uses its own receiver, and other models register nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String model= Build.MODEL;
        if ("i6300A".equalsIgnoreCase(model) || "i6200s".equalsIgnoreCase(model)) {
            initScan();
            mSearchContentTv.setText("");
            IntentFilter filter = new IntentFilter();
            // scanner property ids: intent action name, intent data string tag
            int[] idbuf = new int[]{200000, 200002};
            String[] value_buf = mScanManager.getParameterString(idbuf);
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            registerReceiver(mScanReceiver, filter);
        }else if ("PDT-90P".equalsIgnoreCase(model)){
            IntentFilter filter = new IntentFilter(SCANACTION);
            // Integer.MAX_VALUE puts this receiver first among the ordered-broadcast receivers for
            // the action.
            filter.setPriority(Integer.MAX_VALUE);
            registerReceiver(scanReceiver, filter);
        }
    }

    /**
     * The model tests must match onResume exactly, because unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String model= Build.MODEL;
        if ("i6300A".equalsIgnoreCase(model) || "i6200s".equalsIgnoreCase(model)) {
            unregisterReceiver(mScanReceiver);
        }else if ("PDT-90P".equalsIgnoreCase(model)){
            unregisterReceiver(scanReceiver);
        }
    }

    /**
     * Last scanned text, written by both receivers before it is shown and searched.
     */
    private String barcodeStr;
    private ScanManager mScanManager;
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";//default action
    private int soundid;
    private boolean isScaning = false;
    private SoundPool soundpool = null;
    private Vibrator mVibrator;

    /**
     * Action filtered on for PDT-90P; scanReceiver checks it again before reading the scannerdata
     * extra.
     */
    private String SCANACTION = "com.android.server.scannerservice.broadcast";
    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
                    if (intent.getAction().equals(SCANACTION)) {
                        barcodeStr = intent.getStringExtra("scannerdata").trim();
                        mSearchContentTv.setText(barcodeStr);
                        todoSearch(barcodeStr);

                    }
            }
    };
    /**
     * Runs on every onResume for the scanner models, before mScanManager is read for the action
     * name; the loaded sound id is what mScanReceiver plays.
     */
    private void initScan() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();

        mScanManager.switchOutputMode(0);
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);
    }
    /**
     * Plays the loaded sound, then decodes the first length bytes of the barcode extra with the
     * default charset; a missing length gives 0 and thus an empty string. The barcode type is only
     * logged.
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            isScaning = false;
            soundpool.play(soundid, 1, 1, 0, 0, 1);
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barcodelen = intent.getIntExtra("length", 0);
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            Log.i("debug", "----codetype--" + temp);
            barcodeStr = new String(barcode, 0, barcodelen);
            mSearchContentTv.setText(barcodeStr);
            todoSearch(barcodeStr);

        }

    };

    @Override
    protected void initView() {
        setText(getString(R.string.application_name_for_mes_device_control));
        setLeftDefault();
        mMesSearchTilteLayout = (MesListSearchTitleLayout) findViewById(R.id.mesSearchTilteLayout);
        mMesSearchTilteLayout.setmSearchValueEt("设备编码/设备名称");
        mSearchHntIv = (ImageView) findViewById(R.id.mes_serch_image_hint_iv);//搜索提示图标
        mSearchContentTv = mMesSearchTilteLayout.getEditText();//搜索框

        MySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // The adapter is kept in MesDeviceAdapter as well as set on the list, because
        // getDataForService appends through the field but clears through the list's adapter.
        MesDeviceControlListAdapter adpter = MesDeviceAdapter = new MesDeviceControlListAdapter(this);
        MySwipeRefreshLayout.setAdapter(adpter);
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                MesDeviceControlActivity.this.page = 1;
                MesDeviceControlActivity.this.getDataForService();
            }
            @Override
            public void refreshMore() {
                MesDeviceControlActivity.this.page++;
                MesDeviceControlActivity.this.getDataForService();
            }
        }, false);
    }

    @Override
    protected void initEvent() {
        //详情点击事件跳转
        MesDeviceAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Bounds check before the cast; the whole device goes on as choosedevices and its
                // id as bill_id, and the result returns under REQUEST_START_CODE.
                if (position >= 0 && position < MesDeviceAdapter.getItemCount()) {
                    Intent intent = new Intent();
                    MesBsDeviceModel upDownSegmentBean = (MesBsDeviceModel) MesDeviceAdapter.getDataAtPosition(position);
                    long bill_id = upDownSegmentBean.getId();
                    intent.setClass(MesDeviceControlActivity.this, MesDeviceControlSectionListActivity.class);
                    intent.putExtra("choosedevices",upDownSegmentBean);
                    intent.putExtra("bill_id", bill_id);
                    startActivityForResult(intent,REQUEST_START_CODE);
                }
            }
        });
        //点击扫描
        mMesSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MesDeviceControlActivity.this, CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill", true);
                startActivityForResult(intent, REQUEST_CAPTURE_CODE);
            }
        });
        //点击搜索框搜索
        mMesSearchTilteLayout.setSearchHntIvBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchContent = mSearchContentTv.getText().toString();
                todoSearch(searchContent);


            }
        });
    }

    @Override
    protected void initData() {
        getDataForService();
    }
    /*提供访问数据*/
    private void getDataForService() {
        // On success page 1 empties the shown rows first so a refresh replaces rather than
        // appends; later pages are appended. On failure page is stepped back so the next
        // refreshMore retries it, e.g. a failed page 3 leaves page 2.
        NetworkLayerApi.getMesDeviceControl(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (MesDeviceControlActivity.this.page == 1) {//第一页，保证刷新操作
                        MesDeviceControlActivity.this.MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesDeviceControlActivity.this.MesDeviceAdapter.notifyDataSetChanged();
                    }
                    MesDeviceControlActivity.this.MySwipeRefreshLayout.disMissRefreshAnimation();
                    MesBsDeviceListModel helper = MesBsDeviceListHelp.getBsDeviceListWithDic(response);
                    List<MesBsDeviceModel> productionLineList = helper.getDevice_list();
                    MesDeviceControlActivity.this.MesDeviceAdapter.addList(productionLineList);
                }
                // Also runs on a null response: no rows shows the empty placeholder image,
                // otherwise it is hidden.
                if (MesDeviceAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MesDeviceControlActivity.this.MySwipeRefreshLayout.disMissRefreshAnimation();
                if (MesDeviceControlActivity.this.page > 1) {
                    MesDeviceControlActivity.this.page--;
                }
            }
        });
    }
    /*访问网络请求参数*/
    private HashMap<String, Object> getParam() {
        // Returns null when no company id above 0 is stored, and getDataForService passes that
        // null on. Search text comes from mAllSearchStr when non-blank, else from a non-empty box;
        // with neither, search_content is left out.
        HashMap<String, Object> map = new HashMap<String, Object>();
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (company_id > 0) {
            map.put("company_id", company_id);
            if (StringUtils.isNotBlank(mAllSearchStr)) {
                map.put("search_content", mAllSearchStr);
            } else if (!TextUtils.isEmpty(mSearchContentTv.getText())) {
                map.put("search_content", mSearchContentTv.getText().toString());
            }
            map.put("page", page);
            map.put("count", REQUEST_DATA_COUNT);
            map.put("is_agent", "2");
            return map;
        }
        return null;
    }
    /**
     * Unlike getParam this sends no page or count and sends company_id even when it is 0. A
     * response with device_list replaces all rows; one without it shows a not-found toast and
     * leaves the list, and a network error shows the network toast.
     */
    protected void todoSearch(String heatnumber) {
        Map<String, Object> map = new HashMap<>();
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        map.put("company_id", company_id);
        map.put("search_content", heatnumber.trim());
        map.put("is_agent", "2");
        NetworkLayerApi.getMesDeviceControl(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (response.containsKey("device_list")) {
                        MesBsDeviceListModel helper = MesBsDeviceListHelp.getBsDeviceListWithDic(response);
                        // page is set to the page the server reports. A reported page 1 gives 1,
                        // and the next refreshMore then requests 2.
                        MesDeviceControlActivity.this.page = helper.getPage();
                        List<MesBsDeviceModel> device_list = helper.getDevice_list();
                        MesDeviceAdapter.refreshAfterClear(device_list);
                    } else {//查不到
                        ToastUtils.showShort(getResources().getString(R.string.msg_not_find_mes_device));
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
    /**
     * A capture with empty capture_data is ignored. With is_picker_number the code is searched at
     * once; otherwise it is stored in mAllSearchStr with page reset to 1 and only applies on the
     * next getDataForService call. Returning from the section screen clears the box and reloads
     * page 1, where a stored mAllSearchStr still applies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_CODE) {
            String code = data.getStringExtra("capture_data");
            if (TextUtils.isEmpty(code)) {
                return;
            }
            boolean isMaterial = data.getBooleanExtra("is_picker_number", false);
            if (isMaterial) {
                mSearchContentTv.setText(code);
                todoSearch(code);
            } else {
                if (StringUtils.isNotBlank(code)) {
                    mAllSearchStr = code;
                    page = 1;
                }

            }
        }//处理设备详情页面返回
        if (resultCode == RESULT_OK && requestCode == REQUEST_START_CODE) {
            page = 1;//初始页
            mSearchContentTv.setText("");//搜索内容置空
            getDataForService();
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesDeviceControlActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_device_control_layout;
    }
}
