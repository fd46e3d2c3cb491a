/*
 * Base screen for MES list searches: a subclass supplies the adapter and the server fetch. This
 * class connects a search box, a scan button, a swipe-refresh list and, on some PDA models, a
 * hardware scan receiver to that fetch. Typed text, a pull to refresh, a load-more and a
 * hardware-scanned barcode all end in getDataForService with a search string and a page number.
 * The page field is shared state: a pull-down resets it to 1 and a load-more increments it.
 * Receivers are registered in onResume and unregistered in onPause, keyed on the same Build.MODEL
 * test so the two calls pair up.
 */
package com.jw.iworker.module.mes.ui.query.baseActivity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.pdadevice.I6300APdaModule;
import com.jw.iworker.module.mes.ui.query.pdadevice.PDT90PPdaModule;
import com.jw.iworker.module.mes.ui.query.pdadevice.PdaMesScanCallback;
import com.jw.iworker.widget.MesListSearchTitleLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

/**
 * MES扫一扫搜索展示带 EditText 和 RecyclerView 的Activity
 */

public abstract class BaseMesScanListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Implemented by subclasses to load one page of results; page numbers start at 1, and
     * searchContent is either the raw box text or a scanned barcode.
     */
    protected abstract void getDataForService(String searchContent, int page);
    /**
     * May return null, in which case initData installs no adapter and no item click handling.
     */
    protected abstract BaseRecyclerViewAdapter getAdapter();
    /**
     * Default ignores clicks; subclasses override it to react to the tapped row position.
     */
    protected void onItemClick(int position) {}


    public MySwipeRefreshLayout MySwipeRefreshLayout;
    public BaseRecyclerViewAdapter adapter;

    private static final int REQUEST_START_CODE = 0x121;
    private static final int REQUEST_CAPTURE_CODE = 0x123;
    /**
     * Current page for paging; starts at 1 and is changed only by the refresh callbacks set in
     * initView.
     */
    int page = 1;
    public EditText mSearchContentTv;
    public MesListSearchTitleLayout mMesSearchTilteLayout;
    public ImageView mSearchHntIv;
    public ImageView scan_layout;
    private String SCANACTION = "com.android.server.scannerservice.broadcast";
    /** Kept across resumes, so each resume closes the scanner and sound pool the last one opened. */
    private I6300APdaModule i6300APdaModule;
    /** The PDT-90P module of the last resume, whose receiver onPause unregisters. */
    private PDT90PPdaModule pdt90PPdaModule;

    @Override
    protected void onResume() {
        super.onResume();
        // register the scan receiver of the supported PDA models
        if ("i6300A".equalsIgnoreCase(Build.MODEL) || "i6200s".equalsIgnoreCase(Build.MODEL)) {
            // The i6300A module is created once and reused, while the PDT-90P branch builds a new
            // module on every resume; either way the module gets the shared PdaMesScanCallback and
            // the search box.
            if (i6300APdaModule == null) {
                i6300APdaModule = new I6300APdaModule(PdaMesScanCallback,mSearchContentTv);
            }
            registerReceiver(i6300APdaModule.mScanReceiver, i6300APdaModule.I6300AIntentFilter());
        }else if ("PDT-90P".equalsIgnoreCase(Build.MODEL)) {
            pdt90PPdaModule = new PDT90PPdaModule(PdaMesScanCallback,mSearchContentTv);
            registerReceiver(pdt90PPdaModule.scanReceiver, pdt90PPdaModule.IntentFilter());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same model test as onResume so that only a receiver registered there is
        // unregistered; Android's unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        if ("i6300A".equalsIgnoreCase(Build.MODEL) || "i6200s".equalsIgnoreCase(Build.MODEL)) {
            unregisterReceiver(i6300APdaModule.mScanReceiver);
        }else if ("PDT-90P".equalsIgnoreCase(Build.MODEL)) {
            unregisterReceiver(pdt90PPdaModule.scanReceiver);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_scan_base_list_layout;
    }

    @Override
    protected void initView() {
        setLeftDefault();
        mMesSearchTilteLayout = (MesListSearchTitleLayout) findViewById(R.id.mesSearchTilteLayout);
        mSearchHntIv = (ImageView) findViewById(R.id.mes_serch_image_hint_iv);
        scan_layout = (ImageView) findViewById(R.id.scan_layout);
        mSearchContentTv = (EditText) findViewById(R.id.mes_search_tv);

        MySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        MySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Example: after two load-mores page is 3; a pull-down resets it to 1 and
                // refetches with the current box text.
                page = 1;
                getDataForService(mSearchContentTv.getText().toString(),page);
            }

            @Override
            public void refreshMore() {
                // Incremented before the call, so the first load-more requests page 2.
                page++;
                getDataForService(mSearchContentTv.getText().toString(),page);
            }
        },false);

    }

    @Override
    protected void initEvent() {
        mSearchHntIv.setOnClickListener(this);
        scan_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mes_serch_image_hint_iv:
                // Searches the current text as page 1 without changing the page field.
                getDataForService(mSearchContentTv.getText().toString(),1);
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.scan_layout:
                // Opens the capture screen in bill picking mode; its result comes back under
                // REQUEST_CAPTURE_CODE.
                Intent intent = new Intent(BaseMesScanListActivity.this, CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill",true);
                startActivityForResult(intent,REQUEST_CAPTURE_CODE);
                break;
        }
    }

    @Override
    protected void initData() {
        adapter = getAdapter();
        if (adapter != null){
            // The method reference forwards the adapter's click position to the overridable
            // onItemClick.
            adapter.setOnItemClickListener(this::onItemClick);
            MySwipeRefreshLayout.setAdapter(adapter);
        }
    }

    /**
     * Replaces any bracketed count in the title with text: a title of "Orders(3)" with text "5" is
     * split at the first "(" into "Orders" and becomes "Orders(5)", while a title lacking either
     * bracket just gets "(5)" appended.
     */
    protected void setTextCount(String text){
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        String oldTitle = titleTv.getText().toString();
        String newTitle=oldTitle;
        if (oldTitle.contains("(") && oldTitle.contains(")")) {
            String[] split = oldTitle.split("\\(");
            newTitle = split[0];
        }
        setText(newTitle+"("+text+")");
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    /**
     * Built when the field is initialised, so it exists before onResume hands it to the PDA
     * modules; every scanned barcode is searched as page 1 and the type argument is ignored.
     */
    PdaMesScanCallback PdaMesScanCallback = new PdaMesScanCallback() {
        @Override
        public void DataForService(String barCode, int type) {
            getDataForService(barCode, 1);
        }
    };
}
