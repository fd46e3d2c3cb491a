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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.adapter.MesReportNookListAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesJobbillListHelp;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobillListModel;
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

public class MesJobbillNookReportActivity extends BaseActivity {

    protected MesListSearchTitleLayout mMesSearchTilteLayout;

    public ImageView mSearchHntIv;
    public EditText mSearchContentTv;
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public MesReportNookListAdapter MesAdapter;

    /**
     * Request codes that onActivityResult uses to tell detail-screen returns from camera-capture
     * returns.
     */
    private static final int REQUEST_START_CODE = 289;
    private static final int REQUEST_CAPTURE_CODE = 291;
    /**
     * Page size sent as "count" with every paged request.
     */
    private static final int REQUEST_DATA_COUNT = 10;
    private int page = 1;
    /**
     * Once set, it takes precedence over the search box in getParam; only the non-picker camera
     * capture path assigns it.
     */
    private String mAllSearchStr = "";
    private ScanManager mScanManager;
    private boolean isScaning = false;
    /**
     * Fallback action used when the scanner reports no configured broadcast action.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";// default action
    private SoundPool soundpool = null;
    private int soundid;
    private String barcodeStr;

    private Vibrator mVibrator;

    private String SCANACTION = "com.android.server.scannerservice.broadcast";
    /**
     * Receiver for the third scanner model: trims the "scannerdata" extra, shows it in the search
     * box and searches with it.
     */
    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SCANACTION)) {
                barcodeStr = intent.getStringExtra("scannerdata").trim();
                mSearchContentTv.setText(barcodeStr);
                todoSearch(barcodeStr);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        String model = Build.MODEL;
        if("i6300A".equalsIgnoreCase(model)||"i6200s".equalsIgnoreCase(model)){
            // The scanner is opened and the sound reloaded on every resume.
            initScan();
            mSearchContentTv.setText("");
            IntentFilter filter = new IntentFilter();
            // scanner intent action name and data string tag
            int[] idbuf = new int[]{200000, 200002};
            String[] value_buf = mScanManager.getParameterString(idbuf);
            // A null or empty configured action falls back to SCAN_ACTION so a receiver is still
            // registered.
            if(value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            registerReceiver(mScanReceiver, filter);
        }else if("PDT-90P".equalsIgnoreCase(model)){
            IntentFilter filter = new IntentFilter(SCANACTION);
            // Maximum priority makes this receiver run first if the broadcast is delivered as
            // ordered.
            filter.setPriority(Integer.MAX_VALUE);
            registerReceiver(scanReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume so each registered receiver is unregistered before the activity is
        // hidden.
        super.onPause();
        String model = Build.MODEL;
        if("i6300A".equalsIgnoreCase(model)||"i6200s".equalsIgnoreCase(model)){
            unregisterReceiver(mScanReceiver);
        }else if("PDT-90P".equalsIgnoreCase(model)){
            unregisterReceiver(scanReceiver);
        }
    }

    /**
     * Receiver for the two other scanner models: plays the scan sound, then builds the code from
     * the barcode bytes and searches with it.
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            isScaning = false;
            soundpool.play(soundid, 1.0f, 1.0f, 0, 0, 1.0f);

            byte[] barcode = intent.getByteArrayExtra("barcode");
            // A missing length extra defaults to 0, which yields an empty string below.
            int barcodelen = intent.getIntExtra("length", 0);
            //指示扫描的条码类型
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            Log.i("debug", "----codetype--" + temp);
            // Only the first barcodelen bytes are decoded, using the platform default charset.
            barcodeStr = new String(barcode, 0, barcodelen);
            mSearchContentTv.setText(barcodeStr);
            todoSearch(barcodeStr);
        }
    };

    private void initScan() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();

        mScanManager.switchOutputMode( 0);
        // Pool limited to one stream, played once per scan in mScanReceiver.
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);
    }


    @Override
    protected void initView() {
        setRightChangeUser();
        setText(getString(R.string.application_name_for_mes_report_nook_manage));
        setLeftDefault();
        mMesSearchTilteLayout = (MesListSearchTitleLayout) this.findViewById(R.id.mesSearchTilteLayout);
        mSearchHntIv = (ImageView) this.findViewById(R.id.mes_serch_image_hint_iv);
        mSearchContentTv = mMesSearchTilteLayout.getEditText();
        MySwipeRefreshLayout = (MySwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);
        MesAdapter = new MesReportNookListAdapter(this);
        MySwipeRefreshLayout.setAdapter(MesAdapter);
        // Both refresh callbacks go through getDataForService, which reads page to decide whether
        // to clear or append.
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                //下拉刷新
                page = 1;
                getDataForService();
            }

            @Override
            public void refreshMore() {
                //上拉加载更多
                page = page + 1;
                getDataForService();
            }
        }, false);

    }

    /**
     * Returns null when no positive company id is stored; otherwise it builds the paged query. For
     * example, on the third pull-up page is 3, giving page=3 and count=10.
     */
    private HashMap<String, Object> getParam() {
        HashMap<String, Object> param = new HashMap<>();
        // The cast is valid because the default passed is a Long.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        if (companyId > 0) {
            param.put("company_id", companyId);
        }else{
            return null;
        }
        // Search text comes from mAllSearchStr first and from the search box only when that is
        // blank; with neither, no search_content key is sent.
        if(StringUtils.isNotBlank(mAllSearchStr)){
            param.put("search_content", mAllSearchStr);
        }else if(!TextUtils.isEmpty(mSearchContentTv.getText())){
            param.put("search_content", mSearchContentTv.getText().toString());
        }
        param.put("page", page);
        param.put("count",REQUEST_DATA_COUNT);
        param.put("is_agent", "2");
        return param;
    }


    @Override
    protected void initEvent() {
        // Right icon opens the camera capture screen flagged as a bill picker; its result arrives
        // in onActivityResult under REQUEST_CAPTURE_CODE.
        mMesSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MesJobbillNookReportActivity.this, CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill",true);
                startActivityForResult(intent,REQUEST_CAPTURE_CODE);
            }
        });
        // Hint icon searches with whatever is currently typed.
        mMesSearchTilteLayout.setSearchHntIvBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchContent = mSearchContentTv.getText().toString();
                todoSearch(searchContent);
            }
        });
        MesAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Guards the position against the adapter's current size before reading the item.
                if (position >= 0 && position < MesAdapter.getItemCount()){
                    Intent mIntent = new Intent();
                    MesjobbillModel mesjobbillModel = (MesjobbillModel) MesAdapter.getDataAtPosition(position);
                    long inoutid = mesjobbillModel.getId();
                    mIntent.setClass(MesJobbillNookReportActivity.this,MesJobbillNookReportDetailActivity.class);
                    mIntent.putExtra("choosejobbills", mesjobbillModel);
                    mIntent.putExtra("bill_id", inoutid);
                    mIntent.putExtra("object_key", "bill_mes_rc_jobbill");
                    // Sends the model, its id and the fixed object key; a RESULT_OK return reloads
                    // the list from page 1.
                    startActivityForResult(mIntent,REQUEST_START_CODE);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The display template is requested before the first page is fetched.
        initShowAttributes();
        getDataForService();
    }

    /**
     * Hands the object and root view keys from the launching intent, together with the eight field
     * keys this list shows, to the template helper.
     */
    private void initShowAttributes(){
        String objectKey = getIntent().getStringExtra("object_key");
        String rootViewKey = getIntent().getStringExtra("root_view_key");
        ArrayList<String> mapping = new ArrayList<>();
        mapping.add("bill_no");
        mapping.add("sku_no");
        mapping.add("sku_name");
        mapping.add("order_no");
        mapping.add("product_detail");
        mapping.add("rc_no");
        mapping.add("wp_name");
        mapping.add("subplusuqty");
        MesShowCustomHelper.Companion.get().getTemplateListModel(this,objectKey,rootViewKey,mapping);
    }


    private void getDataForService() {
        NetworkLayerApi.getMesRoportNookData(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // The first page replaces the list and later pages append. The data is cleared
                    // through the refresh layout's adapter, which is the same MesAdapter set in
                    // initView.
                    if (page == 1) {
                        MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesAdapter.notifyDataSetChanged();
                    }
                    MySwipeRefreshLayout.disMissRefreshAnimation();
                    MesjobillListModel mesModel = MesJobbillListHelp.getjobillListWithDic(response);
                    List<MesjobbillModel> jobbilllist = mesModel.getJob_list();
                    MesAdapter.addList(jobbilllist);
                }

                // Runs even when the response is null, so the empty-state image reflects whatever
                // the adapter still holds.
                if(MesAdapter.getItemCount() <= 0){
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }else{
                    MySwipeRefreshLayout.setDefaultImageGone();
                }
                // Rewrites the title with the server total, dropping any earlier suffix at the
                // first "(": "Report(12)" with total 15 becomes "Report(15)".
                if(response != null && response.containsKey("total") && StringUtils.isNotBlank(response.getString("total"))){
                    String title = ((TextView)MesJobbillNookReportActivity.this.findViewById(R.id.title_tv)).getText().toString();
                    if(title.contains("(") && title.contains(")")){
                        title = title.split("\\(")[0];
                    }
                    setText(title+"("+response.getString("total")+")");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySwipeRefreshLayout.disMissRefreshAnimation();
                // Rolls page back so the next pull-up asks for the same page again: a failed page
                // 3 leaves page at 2, and the next refreshMore requests 3.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * Sends no page or count and uses only the given key, not mAllSearchStr. The company id is
     * sent even when it is 0.
     */
    protected void todoSearch(String key) {
        Map<String, Object> param = new HashMap<>();
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        param.put("company_id", companyId);
        param.put("search_content", key.trim());
        param.put("is_agent", "2");
        NetworkLayerApi.getMesRoportNookData(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (response.containsKey("job_list")) {
                        MesjobillListModel mesModel = MesJobbillListHelp.getjobillListWithDic(response);
                        // Syncs page with the page the server reports so later pull-ups continue
                        // from it.
                        page = mesModel.getPage();
                        List<MesjobbillModel> jobbilllist = mesModel.getJob_list();
                        // A single match skips the list and opens its detail screen; zero or
                        // several matches replace the list contents.
                        if (jobbilllist.size() == 1) {
                            MesjobbillModel model = jobbilllist.get(0);
                            Intent intent = new Intent();
                            long bill_id = model.getId();
                            intent.setClass(MesJobbillNookReportActivity.this, MesJobbillNookReportDetailActivity.class);
                            intent.putExtra("choosejobbills",model);
                            intent.putExtra("bill_id", bill_id);
                            intent.putExtra("object_key", "bill_mes_rc_jobbill");
                            startActivityForResult(intent,REQUEST_START_CODE);
                        } else {
                            MesAdapter.refreshAfterClear(jobbilllist);
                        }
                    } else {
                        // A response without a job_list key is treated as no match found.
                        ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_CODE){
            String code = data.getStringExtra("capture_data");
            // An empty capture ends handling before normalization.
            if (TextUtils.isEmpty(code)) {
                return;
            }
            code = StringUtils.getMesRcNumber(code);
            boolean  is_picker_number = data.getBooleanExtra("is_picker_number",false);
            if (is_picker_number){
                mSearchContentTv.setText(code);
                todoSearch(code);
            } else {
                // Normalization can yield a blank code; in that case nothing is searched.
                if(StringUtils.isNotBlank(code)){
                    mAllSearchStr = code;
                    page = 1;
                    mSearchContentTv.setText(code);
                    todoSearch(code);
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_START_CODE){
            // After the detail screen returns OK, the box is cleared and page 1 reloaded;
            // mAllSearchStr is left as it is, so getParam still sends it.
            page = 1;
            mSearchContentTv.setText("");
            getDataForService();
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesJobbillNookReportActivity;
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain mesSearchTilteLayout, mes_serch_image_hint_iv and
        // swipeRefreshLayout, which initView looks up, and title_tv, which the total display
        // reads.
        return R.layout.mes_report_nook_list_layout;
    }
}
