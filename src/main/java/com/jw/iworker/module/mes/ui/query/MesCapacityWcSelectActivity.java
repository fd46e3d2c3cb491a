package com.jw.iworker.module.mes.ui.query;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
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
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.mes.ui.query.adapter.MesCapacityWcListAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesCapacityWcListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesCapacityWcListModel;
import com.jw.iworker.module.mes.ui.query.module.MesCapacityWcModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListPopWindow;
import com.jw.iworker.widget.MesListSearchTitleLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MesCapacityWcSelectActivity extends BaseActivity {
    /**
     * Request code for the camera capture screen; the first branch of onActivityResult reads its
     * capture_data result.
     */
    private static final int MES_QUERY_CHOOSE_CAPACITYWC = 292;
    /**
     * Request code for the card list screen; an OK result reloads the list from page 1 with the
     * search field cleared.
     */
    private static final int REQUEST_SCH_WC_CARD = 291;
    private ListPopWindow mSelectListPopWindow;
    private HashMap<String, Object> chooseGoodsSearch;
    private static final int REQUEST_DATA_COUNT = 10;
    private int page = 1;
    private int pages = 1;
    private int total = 1;
    protected BaseRecyclerViewAdapter adapter;
    private MesCapacityWcListAdapter MesAdapter;
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public static final int ACTION_FREE = 0;
    public static final int ACTION_PULL = 1;
    public static final int ACTION_LOAD_MORE = 2;
    private List<ErpGoodsModel> mScanModels = new ArrayList<>();
    /**
     * When not blank, this text takes precedence over the typed field in getParam;
     * onActivityResult sets it from a capture that is not a picked number.
     */
    private String mAllSearchStr = "";
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    protected MesListSearchTitleLayout mMesSearchTilteLayout;
    public EditText mSearchContentTv;
    public ImageView mSearchHntIv;
    private View mTitleContainer;

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_report_nook_list_layout;
    }

    /**
     * Work center of the last pick; only a positive value opens the card list, otherwise a
     * not-found toast is shown.
     */
    private long wc_id=0;

    @Override
    protected void onResume() {
        super.onResume();
        // The model test here must match the one in onPause, so each receiver is unregistered only
        // on devices where it was registered.
        String model = android.os.Build.MODEL;
        if ("i6300A".equalsIgnoreCase(model) || "i6200s".equalsIgnoreCase(model)) {
            initScan();
            // The search field is cleared on every resume of these models, so a fresh scan does
            // not mix with earlier typed text.
            mSearchContentTv.setText("");
            IntentFilter intFilter = new IntentFilter();
            // The broadcast action is read from the scanner's parameters; if the first entry is
            // null or empty, SCAN_ACTION is used instead.
            String[] propertyName = mScanManager.getParameterString(new int[]
                    {200000, 200002});
            if (null != propertyName && null != propertyName[0]
                    && !propertyName[0].equals("")) {
                intFilter.addAction(propertyName[0]);
            } else {
                intFilter.addAction(SCAN_ACTION);
            }
            registerReceiver(mScanReceiver, intFilter);
        }else if("PDT-90P".equalsIgnoreCase(model)){
            IntentFilter filter = new IntentFilter(SCANACTION);
            // With the highest priority, this receiver comes first among receivers of an ordered
            // broadcast of this action.
            filter.setPriority(Integer.MAX_VALUE);
            registerReceiver(scanReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String model = android.os.Build.MODEL;
        if ("i6300A".equalsIgnoreCase(model) || "i6200s".equalsIgnoreCase(model)) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so this branch has to follow the same model check as onResume.
            unregisterReceiver(mScanReceiver);
        }else if("PDT-90P".equalsIgnoreCase(model)){
            unregisterReceiver(scanReceiver);
        }
    }

    int[] value_buff;
    private boolean mCaps;
    private ScanManager mScanManager;
    private SoundPool soundpool = null;
    private int soundid;
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    private String barcodeStr;
    private Vibrator mVibrator;

    private void initScan() {
        // A new ScanManager and SoundPool are created on every resume of the matching models; the
        // loaded sound id is played by mScanReceiver on each scan.
        mScanManager = new ScanManager();
        mScanManager.openScanner();
        mScanManager.switchOutputMode(0);
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        // The SoundPool allows one stream, and it plays this sound file from the device's /etc
        // directory.
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);

    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesDeviceDebugSelectActivity;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.application_name_for_mes_scheduling_wc));
        setLeftDefault();
        mMesSearchTilteLayout = (MesListSearchTitleLayout) findViewById(R.id.mesSearchTilteLayout);
        // Sets the search hint, which says that either a work center code or a work center name
        // can be searched.
        mMesSearchTilteLayout.setmSearchValueEt("工作中心编码/工作中心名称");
        mSearchHntIv = (ImageView) findViewById(R.id.mes_serch_image_hint_iv);
        mSearchContentTv = mMesSearchTilteLayout.getEditText();
        MySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        MesAdapter = new MesCapacityWcListAdapter(this);
        MySwipeRefreshLayout.setAdapter(MesAdapter);
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Pull-to-refresh restarts at page 1, so the page-1 response clears the adapter
                // before new rows are added.
                page = 1;
                getDataForService();
            }

            @Override
            public void refreshMore() {
                // Load-more requests the next page; if the request fails, onErrorResponse undoes
                // this increment.
                page++;
                getDataForService();
            }
        }, false);
    }
    private HashMap<String, Object> getParam() {
        HashMap<String, Object> params = new HashMap<>();
        // A stored company id of 0 (the default) makes getParam return null instead of a parameter
        // map.
        Long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);

        if (companyId > 0) {
            params.put("company_id", companyId);

            // Example: with mAllSearchStr empty and "A1" typed, the map is company_id,
            // search_content "A1", page, count 10 and is_agent "2"; with both empty,
            // search_content is left out.
            if (StringUtils.isNotBlank(mAllSearchStr)) {
                params.put("search_content", mAllSearchStr);
            } else if (!TextUtils.isEmpty(mSearchContentTv.getText())){
                params.put("search_content", mSearchContentTv.getText().toString());
            }

            params.put("page", page);
            params.put("count", REQUEST_DATA_COUNT);
            params.put("is_agent", "2");
            return params;
        } else {
            return null;
        }
    }
    @Override
    protected void initEvent() {
        // 搜索 searches the typed text, as a scan does
        mMesSearchTilteLayout.setSearchHntIvBack(v -> todoSearch(mSearchContentTv.getText().toString()));
        // 扫码搜索
        mMesSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MesCapacityWcSelectActivity.this, CaptureNewBillActivity.class);
                // The capture screen reports its text as capture_data and may set
                // is_picker_number, and onActivityResult reads both.
                intent.putExtra("is_picker_bill",true);
                startActivityForResult(intent,MES_QUERY_CHOOSE_CAPACITYWC);
            }
        });


        MesAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // This bounds check stops a click on a stale position from reading past the
                // adapter's data.
                if(position>=0 && position<MesAdapter.getItemCount()){
                    Intent intent=new Intent();
                    MesCapacityWcModel MesCapacityWcModel = (MesCapacityWcModel) MesAdapter.getDataAtPosition(position);
                    MesCapacityWcModel.getId();
                    wc_id = MesCapacityWcModel.getWc_id();
                    // The department id goes to the card list as bill_id, and the whole model goes
                    // as choosecapacitywc.
                    long dept_id = MesCapacityWcModel.getDept_id();

                        intent.setClass(MesCapacityWcSelectActivity.this, MesSchemeWcCardListActivity.class);
                        intent.putExtra("bill_id", dept_id);
                        if(wc_id>0){
                            intent.putExtra("choosecapacitywc",MesCapacityWcModel);
                            startActivityForResult(intent,REQUEST_SCH_WC_CARD);
                        }else{
                            ToastUtils.showShort(getResources().getString(R.string.msg_not_find_mes_workcenter));
                        }
                }
            }
        });

    }

    @Override
    protected void initData() {
        getDataForService();
    }

    private void getDataForService() {
        // Sends getParam() with the current page; the response handler decides from page whether
        // to replace or append rows.
        NetworkLayerApi.getMesCapacityWcData(getParam(), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {

                    if(page ==1){
                        // Only a page-1 response clears the existing rows, so refreshes replace
                        // the list while later pages append to it.
                        MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesAdapter.notifyDataSetChanged();
                    }

                    MySwipeRefreshLayout.disMissRefreshAnimation();

                        MesCapacityWcListModel MesCapacityWcListModel = MesCapacityWcListHelp.getCapacityWcListWithDic(response);
                        List<MesCapacityWcModel> MesCapacity = MesCapacityWcListModel.getData_list();
                        MesAdapter.addList(MesCapacity);
                }
                // Runs even for a null response, so the empty-state image reflects whatever the
                // adapter already holds.
                if (MesAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone();

                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySwipeRefreshLayout.disMissRefreshAnimation();
                // Example: if loading page 3 fails, page goes back to 2, and the next refreshMore
                // asks for page 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * 搜索指定关键词的工作中心
     */
    protected void todoSearch( final String fmkey) {
        // Unlike getParam, this sends no page or count and always includes the company id, so the
        // result is whatever the server returns by default for this keyword.
        Map<String,Object> params=new HashMap<>();
        params.put("company_id",(long)PreferencesUtils.getPreferenceValue("iworker.company_id",(long)0));
        params.put("search_content", fmkey.trim());
        params.put("is_agent","2");
        NetworkLayerApi.getMesCapacityWcData(params, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // A response without data_list shows a not-found toast and leaves the current
                    // list as it is.
                    if(!response.containsKey("data_list")) {
                        ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
                        return;
                    }else{
                        MesCapacityWcListModel MesCapListModel = MesCapacityWcListHelp.getCapacityWcListWithDic(response);
                        // page is the returned one: a response for page 1 sets page to 1, so the
                        // next load-more asks for page 2.
                        page = MesCapListModel.getPage();
                        List<MesCapacityWcModel> MesCapList = MesCapListModel.getData_list();
                        // One match opens its card list directly, following the same wc_id rule as
                        // an item click; zero or several matches replace the list contents.
                        if(MesCapList.size()==1){
                            MesCapacityWcModel capacityWcModel=MesCapList.get(0);

                            Intent intent=new Intent();
                            capacityWcModel.getId();
                            wc_id = capacityWcModel.getWc_id();
                            long dept_id = capacityWcModel.getDept_id();

                            intent.setClass(MesCapacityWcSelectActivity.this, MesSchemeWcCardListActivity.class);
                            intent.putExtra("bill_id", dept_id);
                            if(wc_id>0){
                                intent.putExtra("choosecapacitywc",capacityWcModel);
                                startActivityForResult(intent,REQUEST_SCH_WC_CARD);
                            }else{
                                ToastUtils.showShort(getResources().getString(R.string.msg_not_find_mes_workcenter));
                            }
                        }else{
                            // The list is replaced rather than extended, so rows from earlier
                            // pages are dropped.
                            MesAdapter.refreshAfterClear(MesCapList);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only a toast is shown, and the list and page stay unchanged.
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @SuppressWarnings("deprecation")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears the scanning flag, plays the loaded scan sound, then searches with the
            // decoded barcode.
            isScaning = false;
            soundpool.play(soundid, 1, 1, 0, 0, 1);
            byte[] buffer = intent.getByteArrayExtra("barcode");
            int bufferLength = intent.getIntExtra("length", 0);
            Log.i("debug", "----codetype--"
                    + intent.getByteExtra("barcodeType", (byte) 0));
            // Only the first length bytes of the barcode buffer are decoded, using the platform
            // default charset.
            String data = new String(buffer, 0, bufferLength);
            barcodeStr = data;
            // The scanned text is shown in the search field, so a later refresh through getParam
            // searches with it too.
            mSearchContentTv.setText(data);
            todoSearch(barcodeStr);
        }
    };
    int[] id = new int[]{0x212, 0x213, 0x22A, 0x228, 0x229};
    private boolean isScaning = false;
    private String SCANACTION = "com.android.server.scannerservice.broadcast";

   BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Only this scanner service action is handled; other actions that reach the receiver
            // are ignored.
            if (action.equals(SCANACTION)) {

                String barcodeStr = intent.getStringExtra("scannerdata");
                barcodeStr=barcodeStr.trim();
                // The local barcodeStr hides the field of the same name, so the outer instance is
                // named explicitly to store the trimmed value.
                MesCapacityWcSelectActivity.this.barcodeStr=barcodeStr;
                mSearchContentTv.setText(barcodeStr);
                todoSearch(barcodeStr);
            }
        }

    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK && requestCode==MES_QUERY_CHOOSE_CAPACITYWC){

            String fmkey =data.getStringExtra("capture_data");
            // An empty capture is ignored, and the list and search state stay unchanged.
            if(TextUtils.isEmpty(fmkey)){
                return;
            }
            // A picked number is shown and searched at once; any other capture is only stored in
            // mAllSearchStr with page reset to 1, so the next getDataForService searches with it.
            if(data.getBooleanExtra("is_picker_number",false)){
                mSearchContentTv.setText(fmkey);
                todoSearch(fmkey);
            }else {
                if (StringUtils.isNotBlank(fmkey)) {
                    mAllSearchStr=fmkey;
                    page = 1;
                }
            }
        }
        else if(resultCode== Activity.RESULT_OK && requestCode==REQUEST_SCH_WC_CARD){
            String no = data.getStringExtra("choosequality");
            // Reloads from page 1 with the field cleared, so getParam sends mAllSearchStr if it is
            // set, and no search text otherwise.
            page = 1;
            mSearchContentTv.setText("");
            getDataForService();
        }
    }
}
