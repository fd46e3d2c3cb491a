package com.jw.iworker.module.mes.ui.query;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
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
import com.jw.iworker.module.mes.ui.query.adapter.MesJobbillnookrepairListAdapter;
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

public class MesJobbillNookRepairActivity extends BaseActivity {
    public MySwipeRefreshLayout MySwipeRefreshLayout;//加载组件
    /**
     * Page size sent as "count" with each paged request.
     */
    private static final int REQUEST_DATA_COUNT = 10;
    private int page = 1;
    public MesJobbillnookrepairListAdapter MesRepairAdapter;//列表adapter
    protected MesListSearchTitleLayout mMesSearchTilteLayout;
    /**
     * Request codes that tell the capture result and the detail-screen result apart in
     * onActivityResult.
     */
    private static final int REQUEST_CAPTURE_CODE = 0x123;
    private static final int REQUEST_START_CODE = 0x121;
    /**
     * Fallback action for the i6300A/i6200s receiver when the scanner reports no configured action
     * name.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    public ImageView mSearchHntIv;
    public EditText mSearchContentTv;
    /**
     * Search text taken from a capture result; getParam prefers it over the text box, and nothing
     * in this class resets it, so it keeps filtering later page loads.
     */
    private String mAllSearchStr = "";
    private String barcodeStr;
    private ScanManager mScanManager;
    private Vibrator mVibrator;
    private int soundid;
    private boolean isScaning = false;
    private SoundPool soundpool = null;
    /**
     * Action the PDT-90P receiver listens for.
     */
    private String SCANACTION = "com.android.server.scannerservice.broadcast";

    //PDT-90P 扫码广播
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

    //i6300A / i6200s 扫码广播
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isScaning = false;
            soundpool.play(soundid, 1.0F, 1.0F, 0, 0, 1.0F);
            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barcodeLength = intent.getIntExtra("length", 0);
            Log.i("debug", "----codetype--" + (int) intent.getByteExtra("barcodeType", (byte) 0));
            // Only the first "length" bytes are decoded, with the platform default charset; a
            // missing length falls back to 0 and gives an empty string.
            barcodeStr = new String(barcode, 0, barcodeLength);
            mSearchContentTv.setText(barcodeStr);
            todoSearch(barcodeStr);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        String model = Build.MODEL;
        if (!"i6300A".equalsIgnoreCase(model) && !"i6200s".equalsIgnoreCase(model)) {
            if ("PDT-90P".equalsIgnoreCase(model)) {
                IntentFilter filter = new IntentFilter(SCANACTION);
                filter.setPriority(Integer.MAX_VALUE);
                registerReceiver(scanReceiver, filter);
            }
        } else {
            // Runs on every resume, so each return to the screen opens a new ScanManager and loads
            // the sound again.
            initScan();
            mSearchContentTv.setText("");
            IntentFilter filter = new IntentFilter();
            //读取扫码器配置的广播 action
            String[] actionNames = mScanManager.getParameterString(new int[]{200000, 200002});
            if (actionNames != null && actionNames[0] != null && !actionNames[0].equals("")) {
                filter.addAction(actionNames[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            registerReceiver(mScanReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String model = Build.MODEL;
        if (!"i6300A".equalsIgnoreCase(model) && !"i6200s".equalsIgnoreCase(model)) {
            if ("PDT-90P".equalsIgnoreCase(model)) {
                unregisterReceiver(scanReceiver);
            }
        } else {
            unregisterReceiver(mScanReceiver);
        }
    }

    /**
     * Opens the scanner and loads the beep that mScanReceiver plays; the SoundPool plays one
     * stream at a time.
     */
    private void initScan() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();
        mScanManager.switchOutputMode(0);
        soundpool = new SoundPool(1, 5, 100);
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);
    }

    @Override
    protected void initView() {
        setRightChangeUser();
        setText(getString(R.string.application_name_for_mes_jobbill_nook_repair));
        setLeftDefault();
        mMesSearchTilteLayout = (MesListSearchTitleLayout) findViewById(R.id.mesSearchTilteLayout);
        mSearchHntIv = (ImageView) findViewById(R.id.mes_serch_image_hint_iv);
        mSearchContentTv = mMesSearchTilteLayout.getEditText();
        MySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        MesRepairAdapter = new MesJobbillnookrepairListAdapter(this);
        MySwipeRefreshLayout.setAdapter(MesRepairAdapter);
        // Both callbacks change page first and then fetch, so the request built by getParam
        // reflects the new page.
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
        }, false);//设置下拉刷新和加载
    }

    /**
     * Returns null, not a map, when no positive company id is stored. Example: company 7,
     * mAllSearchStr empty, box holding "A1", page 2 gives company_id 7, search_content "A1", page
     * 2, count 10, is_agent "2".
     */
    private HashMap<String, Object> getParam() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The cast assumes the preference is stored as a Long.
        long mCompanyid = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);//获取公司id
        if (mCompanyid > 0) {
            hashMap.put("company_id", mCompanyid);//传入公司id
        } else {
            return null;
        }
        if (StringUtils.isNotBlank(mAllSearchStr)) {
            hashMap.put("search_content", mAllSearchStr);//传入搜索内容
        } else if (!TextUtils.isEmpty(mSearchContentTv.getText())) {
            hashMap.put("search_content", mSearchContentTv.getText().toString());
        }
        hashMap.put("page", page);//第几页
        hashMap.put("count", REQUEST_DATA_COUNT);//每页条数
        hashMap.put("is_agent", "2");
        return hashMap;
    }

    @Override
    protected void initEvent() {
        MesRepairAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // The bounds check guards against clicks on positions that are no longer in the
                // adapter.
                if (position >= 0 && position < MesRepairAdapter.getItemCount()) {
                    Intent intent = new Intent();
                    MesjobcheckModel jobcheckModel = (MesjobcheckModel) MesRepairAdapter.getDataAtPosition(position);
                    long jobcheckid = jobcheckModel.getId();//获取单据id
                    intent.setClass(MesJobbillNookRepairActivity.this, MesJobbillNookRepairDetailActivity.class);
                    intent.putExtra("choosejobcheck", jobcheckModel);//传入所选item对象
                    intent.putExtra("bill_id", jobcheckid);//传入所选单据id
                    startActivityForResult(intent, REQUEST_START_CODE);
                }
            }
        });
        mMesSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture screen's answer comes back to onActivityResult under
                // REQUEST_CAPTURE_CODE.
                Intent intent = new Intent(MesJobbillNookRepairActivity.this, CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill", true);
                startActivityForResult(intent, REQUEST_CAPTURE_CODE);
            }
        });

        mMesSearchTilteLayout.setSearchHntIvBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon runs the same unpaged search that a scanner broadcast does.
                String content = mSearchContentTv.getText().toString();
                todoSearch(content);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the first page, then passes the object keys from the launching intent and the
        // field keys below to MesShowCustomHelper.
        getDataForService();//网络请求获取数据
        Intent intent = getIntent();
        String objSystemName = intent.getStringExtra("object_key");
        String objKey = intent.getStringExtra("root_view_key");
        List<String> contentList = new ArrayList<>();
        contentList.add("rc_bill_no");
        contentList.add("jobbill_no");
        contentList.add("sku_no");
        contentList.add("sku_name");
        contentList.add("product_detail");
        contentList.add("order_no");
        contentList.add("wp_name");
        contentList.add("product_detail");
        contentList.add("unqutype_name");
        contentList.add("prodesc");
        contentList.add("bill_date");
        contentList.add("status_name");
        MesShowCustomHelper.Companion.get().getTemplateListModel(this, objSystemName, objKey, contentList);
    }


    private void getDataForService() {
        NetworkLayerApi.getMesJobchecknookrepair(getParam(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // On page 1 the old rows are cleared, so a pull-down replaces the list while
                    // later pages append to it.
                    if (page == 1) {
                        MySwipeRefreshLayout.getAdapter().getData().clear();
                        MesRepairAdapter.notifyDataSetChanged();
                    }
                    MySwipeRefreshLayout.disMissRefreshAnimation();//关闭刷新动画
                    MesjobcheckListModel jobcheckListhModel = MesJobcheckListHelp.getjobcheckListWithDic(response);
                    List<MesjobcheckModel> mjobcheckModels = jobcheckListhModel.getJob_check_list();

                    MesRepairAdapter.addList(mjobcheckModels);//添加数据
                }
                // Runs even when the response is null, so the empty-state image reflects whatever
                // the adapter still holds.
                if (MesRepairAdapter.getItemCount() > 0) {
                    MySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    MySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);//没有数据时显示默认页面
                }
                // Rewrites the title with the server total. Example: "Repair(12)" with total 30 is
                // cut at "(" to "Repair" and becomes "Repair(30)", so counts do not pile up.
                if (response != null && response.containsKey("total") && StringUtils.isNotBlank(response.getString("total"))) {
                    TextView mTitleTv = (TextView) findViewById(R.id.title_tv);
                    String title = mTitleTv.getText().toString();
                    if (title.contains("(") && title.contains(")")) {
                        title = title.split("\\(")[0];
                    }
                    setText(title + "(" + response.getString("total") + ")");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySwipeRefreshLayout.disMissRefreshAnimation();
                // Undoes the increment from refreshMore: if page 3 fails, page goes back to 2, so
                // the next load-more asks for 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    protected void todoSearch(String content) {
        // Builds its own parameters with no page or count and sends the company id even when it is
        // 0, unlike getParam.
        Map<String, Object> hashMap = new HashMap<>();
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        hashMap.put("company_id", companyId);
        hashMap.put("search_content", content.trim());
        hashMap.put("is_agent", "2");
        NetworkLayerApi.getMesJobchecknookrepair(hashMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (response.containsKey("job_check_list")) {
                        MesjobcheckListModel jobrcListModel = MesJobcheckListHelp.getjobcheckListWithDic(response);
                        int mTtotal = jobrcListModel.getPage();
                        // Lets a following load-more continue after the page the server reports
                        // for this search.
                        page = mTtotal + 1;
                        List<MesjobcheckModel> inventorycheckList = jobrcListModel.getJob_check_list();
                        // One match opens its detail screen directly; zero or several matches
                        // replace the list contents with the result.
                        if (inventorycheckList.size() == 1) {
                            //如果搜索出来只有一条数据的话  直接跳到详情
                            MesjobcheckModel soleinventorycheckModel = inventorycheckList.get(0);
                            Intent intent = new Intent();
                            long soleJobbillId = soleinventorycheckModel.getId();//获取单据id
                            intent.setClass(MesJobbillNookRepairActivity.this, MesJobbillNookRepairDetailActivity.class);
                            intent.putExtra("choosejobcheck", soleinventorycheckModel);//传入所选item对象
                            intent.putExtra("bill_id", soleJobbillId);//传入所选单据id
                            startActivityForResult(intent, REQUEST_START_CODE);
                        } else {
                            MesRepairAdapter.refreshAfterClear(inventorycheckList);
                            return;
                        }
                    } else {
                        // A response without "job_check_list" is reported as nothing found.
                        ToastUtils.showShort(MesJobbillNookRepairActivity.this.getResources().getString(R.string.msg_not_find_joborrc));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE_CODE) {
                // Under RESULT_OK the capture screen is expected to return an intent carrying
                // "capture_data".
                String result = data.getStringExtra("capture_data");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                String number = StringUtils.getMesRcNumber(result);
                // A picked number is searched at once; otherwise a non-blank number becomes
                // mAllSearchStr with page reset to 1, and no request is sent until the next page
                // load.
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
        }

        if (resultCode == RESULT_OK) {
            // Returning from a detail screen clears the box and reloads page 1, which still
            // applies any stored mAllSearchStr.
            if (requestCode == REQUEST_START_CODE) {
                page = 1;
                mSearchContentTv.setText("");
                getDataForService();
            }

        }
    }


    @Override
    protected int getActivityTag() {
        // Tag that identifies this screen to BaseActivity.
        return R.integer.MesJobbillNookRepairActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_jobbillnookrepair_layout;
    }
}
