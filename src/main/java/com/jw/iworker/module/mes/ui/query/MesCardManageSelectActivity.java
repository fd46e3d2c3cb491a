package com.jw.iworker.module.mes.ui.query;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.mes.ui.query.adapter.MesCardListAdapter;
import com.jw.iworker.module.mes.ui.query.baseActivity.MesCardBaseActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesCardListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesCardListModel;
import com.jw.iworker.module.mes.ui.query.module.MesCard_Model;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListPopWindow;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.jw.iworker.widget.pullRecycler.PullRecycler;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MesCardManageSelectActivity extends MesCardBaseActivity {
    /**
     * Request codes checked in onActivityResult: a start result carries chosen job bills to
     * search, a report result reloads from page 1, and a capture result carries scanned text.
     */
    private static final int REQUEST_START_CODE = 289;
    private static final int REQUEST_REPORT_CODE = 290;
    private final static int REQUEST_CAPTURE_CODE = 291;
    private final static int REQUEST_DATA_COUNT = 10;
    private final int REQUEST_CODE = 10010;
    private int page = 1;
    private int pages = 1;
    private String cache_key = "";
    private MesCardListAdapter MesAdapter;

    private int current_page = 0;
private PullRecycler stockPositionRecycler;
    /**
     * Ids of these models are sent as a JSON array under "bill_no"; a plain capture result clears
     * the list.
     */
    private List<ErpGoodsModel> mScanModels = new ArrayList<>();
    /**
     * Extra filter entries merged into the request params; a plain capture result sets this to
     * null.
     */
    private HashMap<String, Object> chooseGoodsSearch;
    private ListPopWindow mSelectListPopWindow;
    private View mTitleContainer;
    /**
     * When not blank, this wins over the text of the tv_edit_search_content field in getParam.
     */
    private String mAllSearchStr = "";
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    protected BaseRecyclerViewAdapter adapter;
    @Override
    public ErpCommonEnum.BillType initBillType() {
        return ErpCommonEnum.BillType.TOOLS_CONTROLS;
    }

    @Override
    protected void initView() {
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        MesAdapter = new MesCardListAdapter(this);
        mySwipeRefreshLayout.setAdapter(MesAdapter);
        mySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Page 1 makes onResponse clear the existing rows before adding the new ones.
                page = 1;
                getDataForService();
            }

            @Override
            public void refreshMore() {
                // For example page 2 becomes 3 before the request; if it fails, the error listener
                // sets it back to 2.
                page = page + 1;
                getDataForService();
            }
        }, false);
    }

    @Override
    protected void initEvent() {

        setText(getString(R.string.application_name_for_mes_card_manage));

        // The scan icon opens the capture screen flagged as a bill picker, and its result returns
        // under REQUEST_CAPTURE_CODE.
        mesCardSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MesCardManageSelectActivity.this, CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill", true);
                startActivityForResult(intent, REQUEST_CAPTURE_CODE);
            }
        });

        // Unlike the Enter key path, the search icon also searches when the text is empty.
        mesCardSearchTilteLayout.setSearchHntIvBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search_content = ((EditText) findViewById(R.id.mes_card_search_content_tv)).getText().toString();
                todoSearch(search_content);
            }
        });

        mesCardSearchTilteLayout.setOnKeySearchHntIvBack(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Enter key-down, empty text shows a not-found toast and consumes the key.
                // Otherwise it searches and returns false, so normal key handling still runs.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String s = String.valueOf(event.getUnicodeChar());
                    String search_content = ((EditText) findViewById(R.id.mes_card_search_content_tv)).getText().toString();
                    if ("".equals(search_content)) {
                        ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
                        return true;
                    } else {
                        todoSearch(search_content);
                    }

                }
                return false;
            }
        });


        MesAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Clicks outside the adapter's current range are ignored, which guards
                // getDataAtPosition after the list has shrunk.
                if (position >= 0 && position < MesAdapter.getItemCount()) {

                    Intent intent = new Intent();
                    MesCard_Model model = (MesCard_Model) MesAdapter.getDataAtPosition(position);
                    model.getId();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The first load uses the field default, page 1.
        getDataForService();
    }

    private void getDataForService() {

        NetworkLayerApi.getMesCardWpEntryData(getParam(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // A null response leaves the rows untouched, but the empty-state image is still
                // updated below.
                if (response != null) {
                    // Only page 1 clears the list, so later pages append. With a page size of 10,
                    // page 2 adds rows 11 to 20 after the first ten.
                    if (page == 1){
                        mySwipeRefreshLayout.getAdapter().getData().clear();
                        MesAdapter.notifyDataSetChanged();
                    }
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                    List<MesCard_Model> list = new ArrayList<MesCard_Model>();
                    MesCardListModel MesCardListModel = MesCardListHelp.getjobillListWithDic(response);
                    list = MesCardListModel.getJob_list();
                    MesAdapter.addList(list);

                }
                // Checked after adding, so the empty image reflects all rows held, not just this
                // page.
                if (MesAdapter.getItemCount() > 0) {
                    mySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner stops, rows already shown are kept, and a failed later
                // page is requested again on the next load-more.
                mySwipeRefreshLayout.disMissRefreshAnimation();
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }



    /**
     * Returns null instead of a map when the stored company id is not positive. The search text
     * comes from mAllSearchStr first, then the edit field. chooseGoodsSearch is merged next, so
     * its keys can overwrite company_id or search_content, while page, count and is_agent are put
     * last and always win.
     */
    private java.util.HashMap<String, Object> getParam() {
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0);
        if (company_id > 0) {
            params.put("company_id", company_id);
        } else {
            return null;
        }
        if (StringUtils.isNotBlank(mAllSearchStr)) {
            params.put("search_content", mAllSearchStr);
        } else if (!TextUtils.isEmpty(((EditText) findViewById(R.id.tv_edit_search_content)).getText()))
            params.put("search_content", ((EditText) findViewById(R.id.tv_edit_search_content)).getText().toString());
        if (!CollectionUtils.isEmpty(chooseGoodsSearch)) {
            params.putAll(chooseGoodsSearch);
        }
        // "bill_no" is sent only when scanned models exist, because an empty list gives a blank
        // string.
        String skuIdsStr = getSkuIdsToJson();
        if (StringUtils.isNotBlank(skuIdsStr)) {
            params.put("bill_no", skuIdsStr);
        }
        params.put("page", page);
        params.put("count", REQUEST_DATA_COUNT);
        params.put("is_agent", "2");

        return params;
    }

    /**
     * Builds a JSON array text of the models' ids in list order; an empty list returns "", which
     * getParam skips.
     */
    private String getSkuIdsToJson() {
        if (CollectionUtils.isNotEmpty(mScanModels)) {
            JSONArray mValuesArray = new JSONArray();
            for (ErpGoodsModel goodsModels : mScanModels) {
                mValuesArray.add(goodsModels.getId());
            }
            return mValuesArray.toJSONString();
        }
        return "";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The field shows the captured text even when it is empty, and an empty result stops here.
        // A picker-number result is searched at once. Any other non-blank result only stores the
        // text and resets the filters and the page, and the next getDataForService picks it up.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_CODE) {
            String result = data.getStringExtra("capture_data");
            mSearchContentTv.setText(result);
            if (TextUtils.isEmpty(result)){
                return;
            }
            if (data.getBooleanExtra("is_picker_number", false)){
                todoSearch(result);
            }else {
                if (StringUtils.isNotBlank(result)){
                    mAllSearchStr = result;
                    mScanModels.clear();
                    chooseGoodsSearch = null;
                    page = 1;
                }
            }
        }
        // A successful report result reloads the list from the first page.
        if (resultCode == RESULT_OK && requestCode == REQUEST_REPORT_CODE) {
            page = 1;
            getDataForService();
        }
        // The chosen bills are searched; page = 1 runs as soon as the request is sent.
        if (resultCode == RESULT_OK && requestCode == REQUEST_START_CODE) {
            String work_bill_content = data.getStringExtra("choosejobbills");
            todoSearch(work_bill_content);
            page = 1;
        }
    }

    @Override
    protected void todoSearch(String content) {
        mAllSearchStr = content.trim();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("company_id", (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        paramMap.put("search_content", content.trim());
        paramMap.put("is_agent", "2");
        NetworkLayerApi.getMesCardWpEntryData(paramMap, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                if (response != null) {

                    if (response.containsKey("job_list")) {
                        MesCardListModel model = MesCardListHelp.getjobillListWithDic(response);
                        // The current page is taken from the server's page, and this
                        // overwrites any page reset made before the response arrived.
                        page = model.getPage();
                        // Total page count as reported by the server for this search.
                        pages = model.getPages();
                        List<MesCard_Model> models = model.getJob_list();
                        MesAdapter.refreshAfterClear(models);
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

    @Override
    protected int getActivityTag() {
        return R.integer.MesCardManageSelectActivity;
    }



    @Override
    public int titleModel() {
        return 1;
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain swipeRefreshLayout, which initView looks up.
        return R.layout.my_swipe_refresh_layout;
    }


    /**
     * Scanner, sound and vibration state used by initScan and mScanReceiver.
     */
    private ScanManager mScanManager;
    private SoundPool soundpool = null;
    private int soundid;
    private String barcodeStr;
    private boolean mCaps;
    private Vibrator mVibrator;
    public final static int ACTION_FREE = 0x00;
    public final static int ACTION_PULL = 0x01;
    public final static int ACTION_LOAD_MORE = 0x02;







    /**
     * Parameter ids read from the scanner in one getParameterInts call; value_buff receives the
     * matching values in the same order.
     */
    int[] id = {530, 531, 554, 552, 553};
    int[] value_buff;

    /**
     * Opens the scanner, sets output mode 0 and loads the scan sound before reading parameters. If
     * values come back, the field is set to value_buff[3] and then to value_buff[4], so it ends up
     * showing the fifth value.
     */
    private void initScan() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();
        mScanManager.switchOutputMode(0);
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load("/etc/Scan_new.ogg", 1);
        value_buff = mScanManager.getParameterInts(id);
        if (value_buff != null) {
            ((EditText) findViewById(R.id.mes_card_search_content_tv)).setText(String.valueOf(value_buff[3]));
            ((EditText) findViewById(R.id.mes_card_search_content_tv)).setText(String.valueOf(value_buff[4]));
        }
    }

    //监听文本事件
    private MTextWatcher textwatcher = new MTextWatcher();

    /**
     * Before a change that replaces no characters (count 0, a pure insertion), the search field is
     * cleared.
     */
    private class MTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {


            if (count == 0) {
                ((EditText) findViewById(R.id.mes_card_search_content_tv)).setText("");
            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Each barcode broadcast plays the scan sound, clears the field, vibrates, then writes the
     * decoded barcode into the field. soundpool and mVibrator must be set before a broadcast
     * arrives.
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            soundpool.play(soundid, 1, 1, 0, 0, 1);
            ((EditText) findViewById(R.id.mes_card_search_content_tv)).setText("");
            mVibrator.vibrate(100);
            byte[] barcode = intent.getByteArrayExtra("barcode");
            // Only the first "length" bytes are decoded, using the platform default charset. A
            // missing length gives 0 and so an empty string.
            int barcodelen = intent.getIntExtra("length", 0);
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            Log.i("debug", "----codetype--" + temp);
            barcodeStr = new String(barcode, 0, barcodelen);
            ((EditText) findViewById(R.id.mes_card_search_content_tv)).setText(barcodeStr);
        }

    };

}
