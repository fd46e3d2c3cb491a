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
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.mes.ui.query.adapter.MesCheckListAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesJobbillListHelp;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobillListModel;
import com.jw.iworker.util.CollectionUtils;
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
 * 工序质检查询
 */

public class MESCheckManageActivity extends BaseActivity{

    /**
     * Page size sent as "count" with every paged request.
     */
    private static final int REQUEST_DATA_COUNT=10;
    protected MesListSearchTitleLayout mMesSearchTilteLayout;
    public EditText mSearchContentTv;
    public ImageView mSearchHntIv;

    /**
     * Search text from the capture screen; in getParam it takes precedence over the search box
     * text when not blank.
     */
    private String mAllSearchStr="";
    /**
     * Extra filter entries merged into the paged request when the map is not empty.
     */
    private HashMap<String, Object> chooseGoodsSearch;

    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public MesCheckListAdapter MesAdapter;
    private Vibrator mVibrator;
    private ScanManager mScanManager;

    private int page=1;
    private final static String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    private List<ErpGoodsModel> mScanModels=new ArrayList<ErpGoodsModel>();
    private boolean isScaning = false;

    private int  soundid;
    private SoundPool soundpool = null;
    private String barcodeStr;
    private PdaScanCallback pdaScanCallback;
    /**
     * The three request codes are distinct so onActivityResult can tell which screen returned.
     */
    private static final int REQUEST_START_CODE=289;
    private static final int REQUEST_CHECK_QU_CODE=290;
    private static final int REQUEST_CAPTURE_CODE=291;

    private String  SCANACTION = "com.android.server.scannerservice.broadcast";
    /**
     * Receiver for the broadcast-based scanner: the "scannerdata" extra is trimmed, shown in the
     * search box and searched at once.
     */
    BroadcastReceiver scanReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(SCANACTION))
            {
                barcodeStr = intent.getStringExtra("scannerdata").trim();
                mSearchContentTv.setText(barcodeStr);
                todoSearch(barcodeStr);
            }
        }
    };

    @Override
    protected void initView() {

        // The list icon opens the print list screen with fixed title, view key, object key and
        // print_type 2.
        setRightImageBtn(R.mipmap.icon_mes_searchlist, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MESCheckManageActivity.this, MesPrintListActivity.class);
                intent.putExtra("tools_title", "\u5de5\u5e8f\u8d28\u68c0\u67e5\u8be2");
                intent.putExtra("root_view_key", "iavuwjxw");
                intent.putExtra("object_key", "bill_mes_rc_jobcheck");
                intent.putExtra("print_type", 2);
                startActivity(intent);
            }
        });

        setRightChangeUser();
        //设置标题
        setText(getString(R.string.application_name_for_mes_check_manage));
        //设置返回按钮
        setLeftDefault();

        mMesSearchTilteLayout = (MesListSearchTitleLayout) findViewById(R.id.mesSearchTilteLayout);
        mSearchHntIv= (ImageView) findViewById(R.id.mes_serch_image_hint_iv);
        mSearchContentTv= mMesSearchTilteLayout.getEditText();

        // The swipe layout owns the adapter; the paged response handler clears its data through
        // getAdapter().getData().
        MySwipeRefreshLayout= (com.jw.iworker.widget.MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        MesAdapter=new MesCheckListAdapter(this);
        MySwipeRefreshLayout.setAdapter(MesAdapter);
        // refreshNew restarts at page 1 and refreshMore advances one page; both reuse
        // getDataForService, whose handler relies on page to decide whether to clear the list
        // first.
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                page=1;
                getDataForService();
            }

            @Override
            public void refreshMore() {
                page+=1;
                getDataForService();
            }
        },false);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesCardManagecheckActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_check_managa_layout;
    }

    @Override
    protected void initEvent() {

        // The right icon opens the capture screen in picker mode; its answer comes back under
        // REQUEST_CAPTURE_CODE.
        mMesSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MESCheckManageActivity.this, CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill", true);
                startActivityForResult(intent,REQUEST_CAPTURE_CODE);
            }
        });
        // The hint icon searches whatever is currently in the search box.
        mMesSearchTilteLayout.setSearchHntIvBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String editString = mSearchContentTv.getText().toString();
                todoSearch(editString);

            }
        });


        MesAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Guards against stale positions, such as a click arriving after the list was
                // cleared or replaced.
                if (position < 0 || position >= MesAdapter.getItemCount()) {
                    return;
                }
                Intent intent =new Intent();
                MesjobbillModel model= (MesjobbillModel) MesAdapter.getDataAtPosition(position);
                long bill_id=model.getId();
                // The object key is forwarded from the intent that started this screen, so it is
                // null if none was given.
                intent.putExtra("object_key", getIntent().getStringExtra("object_key"));

                model.getStatus_id();

                // Records flagged with is_jobcheck_param 1 go to the parameter check screen; all
                // others go to the detail screen, which also gets the record id as bill_id.
                if (model.getIs_jobcheck_param()==1) {
                    intent.setClass(MESCheckManageActivity.this, MesCheckWpQuparaActivity.class);
                    intent.putExtra("choosejobbills",model);
                    startActivityForResult(intent, REQUEST_CHECK_QU_CODE);
                }else{
                    intent.setClass(MESCheckManageActivity.this, MesJobCheckDetailActivity.class);
                    intent.putExtra("choosejobbills",model);
                    intent.putExtra("bill_id",bill_id);
                    startActivityForResult(intent, REQUEST_START_CODE);
                }

            }
        });

    }

    @Override
    protected void initData() {

        // The first page is requested before the column template is loaded; the two are
        // independent calls.
        page=1;
        getDataForService();

        Intent intent=getIntent();
        String docKey=intent.getStringExtra("object_key");
        String rootKey=intent.getStringExtra("root_view_key");
        // Field keys passed to the template helper together with the document and root keys from
        // the launching intent.
        List<String > lists=new ArrayList<String >();
        lists.add("rc_bill_no");
        lists.add("sku_no");
        lists.add("sku_name");
        lists.add("product_detail");
        lists.add("order_no");
        lists.add("wp_name");
        lists.add("prodesc");
        lists.add("unqutype_name");
        lists.add("jobbill_no");
        lists.add("unqutype_name");
        lists.add("actstarttime");
        lists.add("status_name");
        MesShowCustomHelper.Companion.get().getTemplateListModel(MESCheckManageActivity.this,docKey,rootKey,lists);

    }



    /**
     * Receiver for the scanner handled by ScanManager: it plays the loaded scan sound, then builds
     * the text from the first "length" bytes of the "barcode" extra using the platform default
     * charset.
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

    /**
     * Opens the scanner, sets output mode 0 and loads the scan sound into a one-stream SoundPool;
     * it runs on every onResume for the matching models, so mScanManager and soundpool are
     * replaced each time.
     */
    private void initScan() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();

        mScanManager.switchOutputMode(0);
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For the two listed models the scanner is opened, the search box cleared and
        // mScanReceiver registered; the action comes from the scanner parameter read below,
        // falling back to SCAN_ACTION when that value is null or empty.
        String SCAN_MODEL = Build.MODEL;
        if ("i6300A".equalsIgnoreCase(SCAN_MODEL)||"i6200s".equalsIgnoreCase(SCAN_MODEL)){
            initScan();
            mSearchContentTv.setText("");

            IntentFilter filter =new IntentFilter();
            // 扫描头广播的动作名与数据标签参数
            int[] idbuf = new int[]{200000, 200002};
            String[] valueOut = mScanManager.getParameterString(idbuf);
            if(valueOut != null &&  valueOut[0] !=null && !valueOut[0].equals("")) {
                filter.addAction(valueOut[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            registerReceiver(mScanReceiver,filter);
        }

        // This model sends scanScanner results on SCANACTION; the highest priority lets this
        // receiver be ordered first among receivers of an ordered broadcast.
        if ("PDT-90P".equalsIgnoreCase(Build.MODEL)){
            IntentFilter filter =new IntentFilter(SCANACTION);
            filter.setPriority(Integer.MAX_VALUE);
            registerReceiver(scanReceiver, filter);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same model checks as onResume, so only a receiver that was registered is unregistered.
        if ("i6300A".equalsIgnoreCase(Build.MODEL)||"i6200s".equalsIgnoreCase(Build.MODEL)){
            unregisterReceiver(mScanReceiver);
        }
        if ("PDT-90P".equalsIgnoreCase(Build.MODEL)){
            unregisterReceiver(scanReceiver);
        }
    }


    private void getDataForService(){

        // Fetches the current page; both callbacks read the page field when they run, not the
        // value it had when the request was sent.
        NetworkLayerApi.getMesjobcheckData(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject!=null){
                    // On page 1 the old rows are dropped before the new page is appended; later
                    // pages are appended after the existing rows.
                    if (page==1){
                        MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesAdapter.notifyDataSetChanged();
                    }
                    MySwipeRefreshLayout.disMissRefreshAnimation();
                    MesjobillListModel helper=MesJobbillListHelp.getjobillListWithDic(jsonObject);
                    List<MesjobbillModel> mPartsList = helper.getJob_list();
                    MesAdapter.addList(mPartsList);
                }

                // Runs even when the response is null, so an empty list still shows the
                // empty-state image.
                if(MesAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }

                // Puts the server total into the title, replacing any earlier count: a title
                // "Check(12)" is split at "(" to "Check" and becomes "Check(34)" for a total of
                // 34.
                if (jsonObject != null && jsonObject.containsKey("total") && StringUtils.isNotBlank(jsonObject.getString("total"))) {
                    String totalString = ((TextView) findViewById(R.id.title_tv)).getText().toString();
                    if (totalString.contains("(") && totalString.contains(")")) {
                        String[] strings = totalString.split("\\(");
                        totalString = strings[0];
                    }
                    setText(totalString + "(" + jsonObject.getString("total") + ")");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MySwipeRefreshLayout.disMissRefreshAnimation();
                // A failed load-more rolls the counter back: if page 3 fails, page returns to 2,
                // so the next refreshMore asks for page 3 again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
            }
        });

    }

    /**
     * Returns null when no company id greater than 0 is stored; otherwise builds the paged query.
     */
    private HashMap<String, Object> getParam() {
        HashMap<String, Object> searchMap = new HashMap();
        long company_id= (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (company_id>0) {
            searchMap.put("company_id",company_id);
            if (StringUtils.isNotBlank(mAllSearchStr)) {
                searchMap.put("search_content",mAllSearchStr);
            }else if (!TextUtils.isEmpty(mSearchContentTv.getText())) {
                searchMap.put("search_content",mSearchContentTv.getText().toString());
            }
            // Filter entries are merged after company_id and search_content, so they can overwrite
            // those two keys, while page, count and is_agent are put afterwards and always win.
            if (!CollectionUtils.isEmpty(chooseGoodsSearch)) {
                searchMap.putAll(chooseGoodsSearch);
            }
            searchMap.put("page",page);
            searchMap.put("count", REQUEST_DATA_COUNT);
            searchMap.put("is_agent","2");
            return searchMap;
        }

        return null;
    }

    /**
     * Unpaged search by the trimmed text: no page or count is sent, and afterwards page is set to
     * the response page plus one so a following load-more continues after it.
     */
    protected void todoSearch(String searchString){
        Map<String, Object> params = new HashMap<>();
       long company_id= (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        params.put("company_id", company_id);
        params.put("search_content", searchString.trim());
        params.put("is_agent", "2");
        NetworkLayerApi.getMesjobcheckData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject!=null){
                    // A response without "job_list" is treated as no match and only shows a
                    // message; the list is left as it was.
                    if (jsonObject.containsKey("job_list")) {
                        MesjobillListModel helper=MesJobbillListHelp.getjobillListWithDic(jsonObject);
                        page = helper.getPage();
                        page += 1;
                        List<MesjobbillModel> jobbillModelList=helper.getJob_list();
                        // Exactly one match opens its detail screen directly; zero or several
                        // matches replace the list contents.
                        if (jobbillModelList.size()==1){
                            MesjobbillModel model=jobbillModelList.get(0);
                            Intent intent = new Intent();
                            long bill_id=model.getId();
                            intent.setClass(MESCheckManageActivity.this, MesJobCheckDetailActivity.class);
                            intent.putExtra("choosejobbills",model);
                            intent.putExtra("bill_id",bill_id);
                            startActivityForResult(intent, REQUEST_START_CODE);

                        }else {
                            MesAdapter.refreshAfterClear(jobbillModelList);
                        }

                    } else {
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
        // Capture result: an empty value is ignored, otherwise it is passed through getMesRcNumber
        // before use.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAPTURE_CODE) {
            String result = data.getStringExtra("capture_data");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            result = StringUtils.getMesRcNumber(result);

            boolean isPickerNumber = data.getBooleanExtra("is_picker_number", false);
            // A picked number is shown and searched at once; any other non-blank value becomes
            // mAllSearchStr, and scanned models, extra filters and the page counter are reset so
            // the next paged load uses only that text.
            if (isPickerNumber) {
                mSearchContentTv.setText(result);
//                输入从扫码界面得到，完成以后直接搜索
                todoSearch(result);
            } else {

                if (StringUtils.isNotBlank(result)) {
                    mAllSearchStr = result;
                    mScanModels.clear();
                    chooseGoodsSearch=null;
                    page = 1;
                }
            }
        }

            // After the detail or parameter screen returns with RESULT_OK, the search text is
            // cleared first so getParam does not reuse it, then page 1 is reloaded.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_START_CODE) {
                page=1;
                mSearchContentTv.setText("");
                getDataForService();
            }

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHECK_QU_CODE) {
                    page=1;
                    mSearchContentTv.setText("");
                    getDataForService();
        }
    }
}
