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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.mes.ui.query.adapter.MesjobbillListAdapter;
import com.jw.iworker.module.mes.ui.query.baseActivity.MesBaseActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesJobbillListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobillListModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListPopWindow;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.jw.iworker.widget.pullRecycler.PullRecycler;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MesSiteManageSelectActivity extends MesBaseActivity{
    public final static int ACTION_FREE = 0; //无操作
    public final static int ACTION_PULL = 1;//下拉刷新
    public final static int ACTION_LOAD_MORE = 2;//上提刷新
    /**
     * Fallback broadcast action, used when the scanner reports no configured action name.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";//default action
    /**
     * Request codes are matched in onActivityResult to decide which returning screen triggers a
     * reload.
     */
    private static final int REQUEST_CAPTURE_CODE = 291;
    private static final int REQUEST_INQUE_CODE = 293;
    private static final int REQUEST_ONQUE_CODE = 294;
    private static final int REQUEST_REPORT_CODE = 290;
    private static final int REQUEST_REPORT_QU_CODE = 292;
    private static final int REQUEST_START_CODE= 289;
    /**
     * Page size, sent as "count" with every list request from getParam.
     */
    private static final int REQUEST_DATA_COUNT = 10;

    private Vibrator mVibrator;
    private ScanManager mScanManager;
    private SoundPool soundpool;

    /**
     * Extra request filters merged into getParam's map; set to null when a capture result installs
     * a new mAllSearchStr.
     */
    private HashMap<String,Object> chooseGoodsSearch;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private ListStatusLayout statusLayout;
    private PullRecycler stockPositionRecycler;
    private View mTitleContainer;
    private ListPopWindow mSelectListPopWindow;
    private MesjobbillListAdapter MesAdapter;
    private int current_page =0;

    private int soundid;

    private boolean mCaps;

    private String barcodeStr;
    int[] value_buff;
    int[] id = new int[] { 530, 531, 554, 552, 553 };

    /**
     * Filled only by a successful getSystemDataForNet reply; until then the report screens receive
     * a null "IsSelect_Emp" extra.
     */
    protected String IsSelect_Emp_JobReport;
    protected BaseRecyclerViewAdapter adapter;
    /**
     * The ids of these models are sent as the JSON "bill_no" filter; the list is cleared by a
     * capture result.
     */
    private List<ErpGoodsModel> mScanModels = new ArrayList<>();
    /**
     * When not blank, this takes precedence over the search field text in getParam.
     */
    private String mAllSearchStr = "";

    private int page = 1, pages = 1;
    private String cache_key = "";

    @Override
    public ErpCommonEnum.BillType initBillType() {
        return ErpCommonEnum.BillType.TOOLS_CONTROLS;
    }

    @Override
    protected void initView() {
        // The right title button opens the print list screen configured for job-report queries.
        setRightImageBtn(R.mipmap.icon_mes_searchlist, view -> {
            Intent siteDetail = new Intent(this, MesPrintListActivity.class);
            siteDetail.putExtra("tools_title", "工序汇报查询");
            siteDetail.putExtra("root_view_key", "rzhtgkgj");
            siteDetail.putExtra("object_key", "bill_mes_rc_jobreport");
            siteDetail.putExtra("print_type", 1);
            startActivity(siteDetail);
        });
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        statusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        statusLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        MesAdapter = new MesjobbillListAdapter(this);
        mySwipeRefreshLayout.setAdapter(MesAdapter);
        // refreshNew resets page to 1 so the response handler replaces the list; refreshMore
        // increments it so the response is appended, and a failed request rolls it back.
        mySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                page = 1;
                getDataForService();
            }

            @Override
            public void refreshMore() {
                page ++;
                getDataForService();
            }
        },false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanner broadcasts are wired only for these model names; other devices depend on the
        // camera capture button.
        String modelName = Build.MODEL;
        if ("i6300A".equalsIgnoreCase(modelName) || "i6200s".equalsIgnoreCase(modelName)) {
            initScan();
            IntentFilter filter = new IntentFilter();
            // scanner properties: intent action name and data string tag
            int[] idbuf = new int[] { 200000, 200002 };
            // Reads the scanner's configured broadcast action; a null or empty value falls back to
            // SCAN_ACTION.
            String[] value_buf = mScanManager.getParameterString(idbuf);
            if(value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            // Each registration here is paired with an unregister in onPause under the same model
            // test.
            registerReceiver(mScanReceiver, filter);
        }else if("PDT-90P".equalsIgnoreCase(modelName)){
            IntentFilter intentFilter = new IntentFilter(SCANACTION);
            // Highest priority, so this receiver runs first if the scanner sends ordered
            // broadcasts.
            intentFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(scanReceiver,intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String modelName = Build.MODEL;
        if ("i6300A".equalsIgnoreCase(modelName) || "i6200s".equalsIgnoreCase(modelName)) {
            // This test mirrors onResume exactly, because unregistering a receiver that was never
            // registered throws IllegalArgumentException; the two checks must change together.
            unregisterReceiver(mScanReceiver);
        }else if("PDT-90P".equalsIgnoreCase(modelName)){
            unregisterReceiver(scanReceiver);
        }
    }

    /**
     * Runs on every onResume for the supported models, each time creating a new ScanManager and
     * SoundPool and opening the scanner.
     */
    private void initScan() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();
        mScanManager.switchOutputMode(0);

        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);// MODE_RINGTONE，STREAM_NOTIFICATION,STREAM_SYSTEM,STREAM_SYSTEM_ENFORCED
        // Loads the beep asynchronously from a system file; mScanReceiver plays it by this id on
        // each decode.
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);

    }
    private boolean isScaning = false;

    @Override
    protected void initEvent() {
        super.initEvent();
        // Gives the title bar's input field a fixed id, so every findViewById(R.id.sku_search_et)
        // in this class reads or writes the search text through it.
        mMesSearchTilteLayout.getEditText().setId(R.id.sku_search_et);//搜索栏的输入框即搜索内容
        setText(getString(R.string.application_name_for_mes_site_manage));
        setLeftDefault();
        // Opens the camera capture screen; its result comes back in onActivityResult under
        // REQUEST_CAPTURE_CODE.
        mMesSearchTilteLayout.setSearchRightIVBack(v -> {
            Intent captureIntent = new Intent(this, CaptureNewBillActivity.class);
            captureIntent.putExtra("is_picker_bill", true);
            startActivityForResult(captureIntent, REQUEST_CAPTURE_CODE);
        });
        mMesSearchTilteLayout.setSearchHntIvBack(v -> {
            EditText searchEt = (EditText) findViewById(R.id.sku_search_et);
            String searchStr = searchEt.getText().toString();
            todoSearch(searchStr);
        });

        MesAdapter.setOnItemClickListener(position -> {
            // Bounds check so a click on a position that no longer exists does nothing.
            if (position >= 0 && position < MesAdapter.getItemCount()) {
                Intent intent = new Intent();
                MesjobbillModel model = (MesjobbillModel)MesAdapter.getDataAtPosition(position);
                long bill_id = model.getId();
                long status_id = model.getStatus_id();
                //工票汇报类型(0->按细码操作;1->按数量操作)
                long is_wpqupara = model.getIs_wpqupara();
                //是否启用首检管理 0->不开启,1->开启 2->外部
                long is_firstquality = model.getIs_firstquality();
                //首检是否完成 0->未完,1->完成
                long is_firstquality_finished = model.getIs_firstquality_finished();

                // Status 0 or 2 takes the start path; any other status takes the report path. For
                // example, status 2 with is_firstquality 1 and is_firstquality_finished 0 opens
                // the first-inspection item list under REQUEST_INQUE_CODE.
                if (status_id == 0 || status_id == 2 ){
                    // An unfinished first inspection that is handled externally (type 2) blocks
                    // the bill with a toast and opens nothing.
                    if (is_firstquality == 2 && is_firstquality_finished == 0){
                        ToastUtils.showShort("请其他人员进行首检！");
                        return;
                    }
                    if (is_firstquality == 1 && is_firstquality_finished == 0){
                        intent.setClass(this, MesQuInspecItemListActivity.class);
                        intent.putExtra("bill_id",model.getId());
                        intent.putExtra("choosejobbills", model);
                        startActivityForResult(intent,REQUEST_INQUE_CODE);
                    }else {
                        intent.setClass(this, MesSiteManageDetailActivity.class);
                        intent.putExtra("choosejobbills", model);
                        intent.putExtra("view_type", billType);
                        startActivityForResult(intent,REQUEST_START_CODE);
                    }
                }else {
                    //是否启用在线质检 0->不开启 1->开启 2->外部
                    long is_onsidequality_finished = model.getIs_onsidequality_finished();
                    // Only an unfinished external (type 2) on-site inspection blocks here; type 1
                    // passes through to the report screens.
                    if (model.getIs_onsidequality() == 2 && is_onsidequality_finished == 0){
                        ToastUtils.showShort("请其他人员进行巡检！");
                        return;
                    }
                    // Report type 0 (by fine code) opens MesSiteManageReport and type 1 (by
                    // quantity) opens MesReportWpQuparaActivity; any other value opens nothing.
                    if (is_wpqupara == 0){
                        intent.setClass(this, MesSiteManageReport.class);
                        intent.putExtra("object_key","bill_mes_rc_jobbill");
                        intent.putExtra("root_view_key","hyhrsgpe");
                        intent.putExtra("choosejobbills",model);
                        intent.putExtra("bill_id",bill_id);
                        intent.putExtra("IsSelect_Emp",IsSelect_Emp_JobReport);
                        intent.putExtra("view_type", billType);
                        startActivityForResult(intent,REQUEST_REPORT_CODE);
                    }else if (is_wpqupara == 1){
                        intent.setClass(this, MesReportWpQuparaActivity.class);
                        intent.putExtra("object_key","bill_mes_rc_jobbill");
                        intent.putExtra("root_view_key","kmvldoop");
                        intent.putExtra("choosejobbills",model);
                        intent.putExtra("bill_id",bill_id);
                        intent.putExtra("IsSelect_Emp",IsSelect_Emp_JobReport);
                        intent.putExtra("view_type", billType);
                        startActivityForResult(intent,REQUEST_REPORT_QU_CODE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The system-data request and the first page request run in parallel, and their replies
        // can arrive in either order.
        getSystemDataForNet();
        page = 1;
        getDataForService();
    }

    private void getDataForService() {
        NetworkLayerApi.getMesjobbillData(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    // On page 1 the adapter's data is cleared before the new rows are added, so a
                    // refresh replaces the list; later pages append.
                    if (page == 1){
                        mySwipeRefreshLayout.getAdapter().getData().clear();
                        MesAdapter.notifyDataSetChanged();
                    }
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                    // The helper parses the raw reply into the list model, and its job_list rows
                    // are appended to the adapter.
                    MesjobillListModel model = MesJobbillListHelp.getjobillListWithDic(response);
                    List<MesjobbillModel> jobbills = model.getJob_list();
                    MesAdapter.addList(jobbills);
                }
                // This also runs when the response is null, so the empty placeholder shows
                // whenever the adapter holds no rows.
                if (MesAdapter.getItemCount()>0){
                    mySwipeRefreshLayout.setDefaultImageGone();
                }else {
                    mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
                // The total count label updates only when the reply carries a non-blank "total".
                if (response != null && response.containsKey("total") && StringUtils.isNotBlank(response.getString("total"))){
                    setTextCount(response.getString("total"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mySwipeRefreshLayout.disMissRefreshAnimation();
                // Undoes the increment from refreshMore so the next load-more retries the same
                // page; page never drops below 1. For example, a failed request for page 3 sets
                // page back to 2, and the next pull asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Returns null when no company id is stored; the preference default of 0L fails the cid > 0
     * test.
     */
    private HashMap<String, Object> getParam() {
        HashMap<String, Object> params = new HashMap<>();
        long cid = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (cid > 0) {
            params.put("company_id", cid);
            // Search text precedence: a non-blank mAllSearchStr wins, and otherwise non-empty
            // field text is used.
            if (StringUtils.isNotBlank(mAllSearchStr)) {
                params.put("search_content", mAllSearchStr);
            }else if (!TextUtils.isEmpty(((EditText)findViewById(R.id.sku_search_et)).getText())){
                params.put("search_content",((EditText)findViewById(R.id.sku_search_et)).getText().toString());
            }
            if (!CollectionUtils.isEmpty(chooseGoodsSearch)) {
                // Added after search_content, so a filter entry with the same key replaces it;
                // page, count and is_agent are put afterwards and always keep these values.
                params.putAll(chooseGoodsSearch);
            }
            String skuIds = getSkuIdsToJson();
            if (StringUtils.isNotBlank(skuIds)) {
                params.put("bill_no", skuIds);
            }
            params.put("page", page);
            params.put("count", REQUEST_DATA_COUNT);
            params.put("is_agent","2");
            return params;
        } else {
            return null;

        }
    }
    /**
     * Serializes the scanned model ids as a JSON array, for example ids 5 and 9 give "[5,9]"; an
     * empty list returns "", and getParam then omits bill_no.
     */
    private String getSkuIdsToJson() {
        String skuIds = "";
        if (CollectionUtils.isNotEmpty(mScanModels)) {
            JSONArray array = new JSONArray();
            for (ErpGoodsModel model : mScanModels) {
                array.add(model.getId());
            }
            skuIds = array.toJSONString();
        }
        return skuIds;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode ==REQUEST_CAPTURE_CODE) {
            String code = data.getStringExtra("capture_data");
            // Extracts the job-bill number from the captured text; an empty result ends handling
            // of the capture.
            String scanStr = StringUtils.getMesRcNumber(code);
            if (TextUtils.isEmpty(scanStr)) {
                return;
            }
            boolean is_picker_number = data.getBooleanExtra("is_picker_number", false);
            // A picked number is written into the field and searched at once; otherwise it becomes
            // mAllSearchStr, the other filters are dropped and page resets, and no request is sent
            // here.
            if (is_picker_number) {
                ((EditText)findViewById(R.id.sku_search_et)).setText(scanStr);
                todoSearch(scanStr);
            }else {
                if (StringUtils.isNotBlank(scanStr) ) {
                    mAllSearchStr = scanStr;
                    mScanModels.clear();
                    chooseGoodsSearch = null;
                    page = 1;
                }
            }
        }
        // After a successful report, the field is cleared before the request so getParam, which
        // reads it synchronously, no longer sends the old text; mAllSearchStr still applies if
        // set.
        if (resultCode == RESULT_OK && requestCode == REQUEST_REPORT_CODE){
            page = 1;
            ((EditText)findViewById(R.id.sku_search_et)).setText("");
            getDataForService();
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_REPORT_QU_CODE){
            page = 1;
            ((EditText)findViewById(R.id.sku_search_et)).setText("");
            getDataForService();
        }
        // OK results from the detail and first-inspection screens also trigger a list request.
        if (resultCode == RESULT_OK && requestCode == REQUEST_START_CODE){
            data.getStringExtra("choosejobbills");
            getDataForService();
            page = 1;
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_INQUE_CODE){
            data.getStringExtra("choosejobbills");
            getDataForService();
            page = 1;
        }
    }

    /**
     * Sends the stored company id as is, 0L included; the "data" string of the reply is later
     * forwarded to the report screens as "IsSelect_Emp".
     */
    private void getSystemDataForNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.get_system_data_isgetemp_Data(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (null != response && response.containsKey("data")) {
                    IsSelect_Emp_JobReport = response.getString("data");

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    protected void todoSearch(String keyWord) {
        Map<String, Object> params = new HashMap<>();
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        params.put("company_id", company_id);
        // trim() needs a non-null keyword; each caller here passes text from the field, a
        // non-empty capture result or a trimmed barcode.
        params.put("search_content", keyWord.trim());
        params.put("is_agent","2");
        getParamToNewPrice(params);
        NetworkLayerApi.getMesjobbillData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (null != response) {
                    if (response.containsKey("job_list")) {
                        MesjobillListModel model = MesJobbillListHelp.getjobillListWithDic(response);
                        // Paging state comes from the server's reply. For example, page 1 of 4
                        // gives page 1 and pages 4.
                        page = model.getPage();
                        pages = model.getPages();
                        List<MesjobbillModel> jobbills = model.getJob_list();
                        // Exactly one match skips the list; zero or several matches go to
                        // refreshAfterClear, so zero matches empties the list.
                        if (jobbills.size() == 1){
                            MesjobbillModel model1 = jobbills.get(0);
                            Intent intent = new Intent();

                            // Status 0 or 2 opens the detail screen directly, with no
                            // first-inspection check on this path.
                            if (model1.getStatus_id()==0||model1.getStatus_id() == 2){
                                intent.setClass(MesSiteManageSelectActivity.this, MesSiteManageDetailActivity.class);
                                intent.putExtra("choosejobbills", model1);
                                intent.putExtra("view_type", billType);
                                startActivityForResult(intent,REQUEST_START_CODE);
                            }
                            // Only status 1 reaches the report screens here; statuses other than
                            // 0, 1 and 2 open nothing.
                            if (model1.getStatus_id() == 1){
                                long is_onsidequality_finished = model1.getIs_onsidequality_finished();
                                long is_onsidequality = model1.getIs_onsidequality();
                                long is_wpqupara = model1.getIs_wpqupara();
                                // On this path any nonzero on-site inspection type with an
                                // unfinished inspection blocks the bill, type 1 included.
                                if (is_onsidequality > 0 && is_onsidequality_finished == 0){
                                    ToastUtils.showShort("请进行巡检！");
                                    return;
                                }
                                if (is_wpqupara == 0){
                                    intent.setClass(MesSiteManageSelectActivity.this, MesSiteManageReport.class);
                                    intent.putExtra("object_key","bill_mes_rc_jobbill");
                                    intent.putExtra("root_view_key","hyhrsgpe");
                                    intent.putExtra("choosejobbills",model1);
                                    intent.putExtra("bill_id",model1.getId());
                                    intent.putExtra("IsSelect_Emp",IsSelect_Emp_JobReport);
                                    intent.putExtra("view_type", billType);
                                    startActivityForResult(intent,REQUEST_REPORT_CODE);
                                    return;
                                }
                                if (is_wpqupara == 1){
                                    intent.setClass(MesSiteManageSelectActivity.this, MesReportWpQuparaActivity.class);
                                    intent.putExtra("choosejobbills",model1);
                                    intent.putExtra("object_key","bill_mes_rc_jobbill");
                                    intent.putExtra("root_view_key","kmvldoop");
                                    intent.putExtra("bill_id",model1.getId());
                                    intent.putExtra("IsSelect_Emp",IsSelect_Emp_JobReport);
                                    intent.putExtra("view_type", billType);
                                    startActivityForResult(intent,REQUEST_REPORT_QU_CODE);
                                    return;
                                }
                                // Any other report type falls back to the plain report screen.
                                intent.setClass(MesSiteManageSelectActivity.this, MesSiteManageReport.class);
                                intent.putExtra("choosejobbills",model1);
                                intent.putExtra("bill_id",model1.getId());
                                intent.putExtra("view_type", billType);
                                startActivityForResult(intent,REQUEST_REPORT_CODE);
                            }
                        } else {
                            MesAdapter.refreshAfterClear(jobbills);
                        }
                    }else {
                        ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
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

    private final int REQUEST_CODE = 10010;
    @Override
    protected ArrayList<String> getShowAttributeKey() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("rc_bill_no");
        keys.add("sku_no");
        keys.add("sku_name");
        keys.add("product_detail");
        keys.add("dept_name");
        keys.add("order_no");
        keys.add("wp_name");
        keys.add("uqty");
        return keys;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesSiteManagaSelectActivity;
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain swipeRefreshLayout and list_status_layout, which initView looks
        // up.
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    public int titleModel() {
        return 1;
    }

    /**
     * An instance field, but it is set during construction, before onResume registers a filter
     * with it.
     */
    private String SCANACTION = "com.android.server.scannerservice.broadcast";

    /**
     * Handles the string-based scanner: it ignores missing "scannerdata", trims the value, shows
     * it in the search field and searches it.
     */
    BroadcastReceiver scanReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SCANACTION.equals(intent.getAction())) {
                String scannerData = intent.getStringExtra("scannerdata");
                if (scannerData == null) {
                    return;
                }
                barcodeStr = scannerData.trim();
                ((EditText)findViewById(R.id.sku_search_et)).setText(barcodeStr);
                todoSearch(barcodeStr);
            }
        }
    };
    /**
     * Handles the byte-based scanner: it plays the loaded beep, then decodes the barcode bytes and
     * runs the same search as typing.
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get scan results, including the byte array data and the data length
            isScaning = false;
            soundpool.play(soundid, 1, 1, 0, 0, 1);

            // Process the label code 处理扫描结果

            byte[] value = intent.getByteArrayExtra("barcode");
            int length = intent.getIntExtra("length", 0);
            byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0);
            // The barcode type is only logged and does not affect handling.
            Log.i("debug", "----codetype--" + barcodeType);
            // Rejects a missing buffer or a length outside the buffer so the String constructor
            // cannot throw; for example, length 8 with a 20-byte buffer keeps the first 8 bytes.
            if (value == null || length < 0 || length > value.length) {
                return;
            }
            // Decodes with the platform default charset.
            barcodeStr = new String(value, 0, length);
            ((EditText)findViewById(R.id.sku_search_et)).setText(barcodeStr);
            todoSearch(barcodeStr);
        }

    };
}
