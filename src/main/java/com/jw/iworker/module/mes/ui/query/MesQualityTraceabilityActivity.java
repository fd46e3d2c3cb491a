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
import com.jw.iworker.module.mes.ui.query.adapter.MesRcCardListAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesRcCardListHelp;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesRcCardListModel;
import com.jw.iworker.module.mes.ui.query.module.MesRcCardModel;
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
 * 质量追溯流转卡列表
 */

public class MesQualityTraceabilityActivity extends BaseActivity {
    /**
     * Page size sent as count by getParam; load-more then asks for page n+1 of this size.
     */
    private static final int REQUEST_DATA_COUNT = 10;
    /**
     * Request code for opening the process list; any RESULT_OK return under it reloads the list
     * from page 1.
     */
    private static final int REQUEST_START_CODE = 0x121;
    /**
     * Request code for the camera capture screen; its result either starts a search at once or is
     * stored in mAllSearchStr.
     */
    private static final int REQUEST_CAPTURE_CODE = 0x123;
    /**
     * Fallback broadcast action, registered when the scanner reports no action name of its own.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";//default action
    /**View*/
    protected MesListSearchTitleLayout mMesSearchTilteLayout;
    public ImageView mSearchHntIv;
    public EditText mSearchContentTv;
    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public MesRcCardListAdapter MesCardAdapter;

    private String barcodeStr;
    private ScanManager mScanManager;
    private int soundid;
    /**
     * 1-based page for getDataForService. refreshNew sets it to 1 and refreshMore adds 1. A null
     * response on a later page steps it back, so the next load-more asks for the same page again.
     */
    private int page = 1;
    private boolean isScaning = false;
    private SoundPool soundpool = null;
    /**
     * Capture text that was not flagged for an immediate search. When it is not blank, getParam
     * sends it instead of the search box text, and nothing in this class clears it.
     */
    private String mAllSearchStr = "";
    /**
     * Broadcast action that scanReceiver listens for on the third device model.
     */
    private String SCANACTION = "com.android.server.scannerservice.broadcast";
    @Override
    protected int getActivityTag() {
        return R.integer.MesQualityTraceabilityActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_quality_traceability_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan hardware is chosen by device model. onPause must use the same checks, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        String model = Build.MODEL;
        if ("i6300A".equalsIgnoreCase(model)
                || "i6200s".equalsIgnoreCase(model)) {
            initScan();
            // Empties the box on each resume, so getParam does not send an old query as
            // search_content.
            mSearchContentTv.setText("");

            IntentFilter filter = new IntentFilter();
            // 扫描广播的 action 名与数据标签
            int[] idbuf = new int[]{200000, 200002};
            // Only the first returned value is used: if it is a non-empty string it becomes the
            // action to listen for, otherwise SCAN_ACTION is used.
            String[] value_buf = mScanManager.getParameterString(idbuf);
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            // 注册广播接收者
            registerReceiver(mScanReceiver, filter);
        } else if ("PDT-90P".equalsIgnoreCase(model)) {
            IntentFilter intentFilter = new IntentFilter(SCANACTION);
            // Highest priority, so this receiver is among the first to get the scanner broadcast
            // when it is sent as an ordered broadcast.
            intentFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(scanReceiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String model = Build.MODEL;
        if ("i6300A".equalsIgnoreCase(model)
                || "i6200s".equalsIgnoreCase(model)) {
            unregisterReceiver(mScanReceiver);
        } else if ("PDT-90P".equalsIgnoreCase(model)) {
            unregisterReceiver(scanReceiver);
        }
    }

    /**
     * Runs on every resume on the two scanner models, so a new ScanManager and SoundPool are made
     * each time. mScanReceiver plays the sound loaded here on each scan.
     */
    private void initScan() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();

        mScanManager.switchOutputMode(0);
        // One stream at a time on the notification stream; soundid is the handle that play() needs
        // later.
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);
    }

    @Override
    protected void initView() {
        setText(getString(R.string.application_name_for_mes_quality_traceability));
        setLeftDefault();
        mMesSearchTilteLayout=findViewById(R.id.mesSearchTilteLayout);
        mMesSearchTilteLayout.setmSearchValueEt("流转卡号/物料名称/物料编码/销售编号/客户编码/条形码");
        mSearchHntIv=findViewById(R.id.mes_serch_image_hint_iv);
        mSearchContentTv=mMesSearchTilteLayout.getEditText();
        MySwipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        MesCardAdapter=new MesRcCardListAdapter(this);
        MySwipeRefreshLayout.setAdapter(MesCardAdapter);

        // Pull-down restarts at page 1 and load-more asks for the next page. Both set page before
        // calling getDataForService, because its response handling branches on page.
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                page = 1;
                getDataForService();
            }

            @Override
            public void refreshMore() {
                page = page + 1;
                getDataForService();
            }
        }, false);
    }

    @Override
    protected void initEvent() {
        MesCardAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Ignores stale positions; each item is read as the MesRcCardModel type this
                // activity adds to the adapter.
                if (position>=0&&position< MesCardAdapter.getItemCount()){
                    final Intent intent = new Intent();
                    MesRcCardModel rcartModel = (MesRcCardModel) MesCardAdapter.getDataAtPosition(position);
                    String work_no = rcartModel.getWork_no();
                    String rc_no = rcartModel.getBill_no();
                    long date_time = rcartModel.getBuild_date();
                    // The card's bill number travels as rc_no and its build_date as time. The
                    // process list sends these back to the server as rc_no and work_time.
                    intent.putExtra("rc_no", rc_no);
                    intent.putExtra("work_no", work_no);
                    intent.putExtra("time", date_time);
                    intent.setClass(MesQualityTraceabilityActivity.this, MesQualityTraceabilityProcessActivity.class);
                    startActivityForResult(intent, REQUEST_START_CODE);
                }
            }


        });
        mMesSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture screen's reply is read in onActivityResult under
                // REQUEST_CAPTURE_CODE.
                Intent intent = new Intent(MesQualityTraceabilityActivity.this, CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill", true);
                startActivityForResult(intent, REQUEST_CAPTURE_CODE);
            }
        });
        mMesSearchTilteLayout.setSearchHntIvBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is the title bar's hinted field, beside 扫描 and 搜索.
                String editContent = mSearchContentTv.getText().toString();
                todoSearch(editContent);
            }
        });
    }

    @Override
    protected void initData() {
        // Page 1 is requested before the column setup below. The column keys go to
        // MesShowCustomHelper together with the object_key and root_view_key extras.
        getDataForService();
        Intent intent=getIntent();
        String objectKey=intent.getStringExtra("object_key");
        String rootViewKey=intent.getStringExtra("root_view_key");
        List<String> columnList=new ArrayList<>();
        columnList.add("bill_no");//流转卡号
        columnList.add("seorder_no");
        columnList.add("customer_name");//客户
        columnList.add("sku_no");//物料编号
        columnList.add("sku_name");//名称
        columnList.add("product_detail");
        columnList.add("uqty");
        columnList.add("ok_qty");
        columnList.add("scrap_qty");
        columnList.add("act_end_time");//完工时间
        columnList.add("build_date");//建立日期
        columnList.add("status_name");//工单状态
        MesShowCustomHelper.Companion.get().getTemplateListModel(this,objectKey, rootViewKey, columnList);
    }
    /**
     * Loads the page held in page through getParam. Page 1 empties the adapter first and later
     * pages append. Afterwards the empty-state image follows the item count, and a non-blank total
     * in the response is shown in the title.
     */
    private void getDataForService() {
        NetworkLayerApi.getMesRcCardQualityList(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Page 1 replaces the list, so a pull-down does not leave old rows above the
                    // new ones.
                    if (page == 1) {
                        MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesCardAdapter.notifyDataSetChanged();
                    }
                    MySwipeRefreshLayout.disMissRefreshAnimation();
                    MesRcCardListModel pickerListModel = MesRcCardListHelp.getCollectListWithDic(response);
                    List<MesRcCardModel> pickerList = pickerListModel.getRc_card_list();
                    MesCardAdapter.addList(pickerList);
                } else if (page > 1) {
                    page = page - 1;
                }
                // Checked even when the response was null, so a failed first load shows the empty
                // image.
                if (MesCardAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }

                if (response != null && response.containsKey("total") && StringUtils.isNotBlank(response.getString("total"))) {
                    String total = response.getString("total");
                    String title = ((TextView) findViewById(R.id.title_tv)).getText().toString();
                    // Strips an old count before adding the new one. For example, title
                    // "Trace(12)" with total 30 becomes "Trace", then "Trace(30)". A title without
                    // both brackets is used whole.
                    String currentTitle = !title.contains("(") || !title.contains(")") ? title : title.split("\\(")[0];
                    currentTitle = currentTitle + "(" + total + ")";
                    setText(currentTitle);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (page > 1) {
                    page = page - 1;
                }
                MySwipeRefreshLayout.disMissRefreshAnimation();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * http请求参数
     */
    private HashMap<String, Object> getParam() {
        // Returns null, with no map, when no company_id above 0 is stored.
        HashMap<String, Object> params = new HashMap<>();
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            params.put("company_id", companyId);
            // mAllSearchStr wins over the search box. The box text is sent untrimmed, and only
            // when it is non-empty.
            if (StringUtils.isNotBlank(mAllSearchStr)) {
                params.put("search_content", mAllSearchStr);
            } else {
                if (!TextUtils.isEmpty(mSearchContentTv.getText())) {
                    params.put("search_content", mSearchContentTv.getText().toString());
                }
            }
            params.put("page", page);
            params.put("count", REQUEST_DATA_COUNT);
            params.put("is_agent", "2");
            return params;
        } else {
            return null;
        }
    }
    /**
     * Runs a search with no page or count and replaces the whole list with the result. page
     * becomes the returned page, so if the server returns page 1, the next load-more asks for
     * page 2. Unlike getParam, this sends company_id even when it is 0, and it leaves the
     * title total unchanged.
     */
    protected void todoSearch(String searchKey) {
        Map<String, Object> params = new HashMap<>();
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        params.put("company_id",companyId);
        params.put("search_content", searchKey.trim());
        params.put("is_agent", "2");
        NetworkLayerApi.getMesRcCardQualityList(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response leaves the list and page unchanged and only shows the
                // empty-placeholder toast.
                if (response != null) {
                    MesRcCardListModel pickerListModel = MesRcCardListHelp.getCollectListWithDic(response);
                    page = pickerListModel.getPage();
                    List<MesRcCardModel> pickerList = pickerListModel.getRc_card_list();
                    MesCardAdapter.refreshAfterClear(pickerList);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.progressActivityEmptyTitlePlaceholder));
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
     * Receiver for the third model: the scanned text arrives in the scannerdata string extra, is
     * trimmed, shown in the box and searched at once.
     */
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
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            isScaning = false;
            // Plays the sound loaded in initScan, so initScan must run before this receiver is
            // registered, as onResume does.
            soundpool.play(soundid, 1, 1, 0, 0, 1);
            byte[] barocode = intent.getByteArrayExtra("barcode");
            int barocodelen = intent.getIntExtra("length", 0);
            // The barcode type is only logged.
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            Log.i("debug", "----codetype--" + temp);
            // Only the first length bytes make the code, decoded with the platform default
            // charset. A missing length extra defaults to 0 and gives an empty string.
            barcodeStr = new String(barocode, 0, barocodelen);
            mSearchContentTv.setText(barcodeStr);
            todoSearch(barcodeStr);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAPTURE_CODE) {//搜索
            String code = data.getStringExtra("capture_data");
            if (TextUtils.isEmpty(code)) {
                return;
            }
            code = StringUtils.getMesRcNumber(code);
            // If is_picker_number is true, the code is shown and searched now. Otherwise a
            // non-blank code is stored in mAllSearchStr and page is reset to 1. No request is made
            // here, so it takes effect on the next getDataForService.
            boolean isSearch = data.getBooleanExtra("is_picker_number", false);
            if (isSearch) {
                mSearchContentTv.setText(code);
                todoSearch(code);
            } else if (StringUtils.isNotBlank(code)){
                mAllSearchStr = code;
                page = 1;
            }
        }
        // Any OK return from the process list reloads page 1 with an empty box. mAllSearchStr is
        // kept, so a stored capture code still filters the reload.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_START_CODE) {
            page = 1;
            mSearchContentTv.setText("");
            getDataForService();
        }
    }



}
