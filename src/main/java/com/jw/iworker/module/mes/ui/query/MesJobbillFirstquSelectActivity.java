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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.mes.ui.query.adapter.MesjobbillListAdapter;
import com.jw.iworker.module.mes.ui.query.baseActivity.MesBaseActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesJobbillListHelp;
import com.jw.iworker.module.mes.ui.query.helper.MesQualityItemListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemListModel;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobillListModel;
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListPopWindow;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首检工单选择
 */
public class MesJobbillFirstquSelectActivity extends MesBaseActivity {

    public static final int ACTION_FREE = 0;
    public static final int ACTION_PULL = 1;
    public static final int ACTION_LOAD_MORE = 2;
    /**
     * Page size sent as "count" with each paged request from getParam.
     */
    private static final int REQUEST_DATA_COUNT = 10;
    /**
     * Fallback broadcast action for the i6300A/i6200s scanner, used when the scanner reports no
     * configured action of its own.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";

    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private MesjobbillListAdapter MesAdapter;
    private RealmList<MesQualityItemModel> myquitemEntries;
    protected BaseRecyclerViewAdapter adapter;
    private ListStatusLayout statusLayout;
    /**
     * 1-based page to request next; refreshNew resets it to 1, refreshMore raises it, and the
     * error listener lowers it again.
     */
    private int page = 1;
    private int pages = 1;
    private int total = 1;
    private final int REQUEST_CODE = 10010;
    /**
     * Scanned goods whose ids go out as the "bill_no" JSON array; a camera scan that sets
     * mAllSearchStr empties this list.
     */
    private List<ErpGoodsModel> mScanModels = new ArrayList<>();
    /**
     * When not blank, this text replaces the search box contents in getParam.
     */
    private String mAllSearchStr = "";

    private View mTitleContainer;
    private ListPopWindow mSelectListPopWindow;
    private MTextWatcher textwatcher = new MTextWatcher();

    private SoundPool soundpool = null;
    private int soundid;
  private ScanManager mScanManager;
  /**
   * Parent id of the most recently chosen bill, 0 until a bill is picked; the inspection screen
   * opens only when this is above 0.
   */
  private long scheme_id = 0;
  private long wp_id;
  private long sku_id;
  /**
   * Two request codes let onActivityResult tell the inspection-item result apart from the
   * camera-capture result.
   */
  private final static int REQUEST_QU_ITEMS_CODE = 0X123;
  private final static int REQUEST_QU_JOBBILL_CODE = 0X124;
  private List<MesQualityItemModel> item_list;
  private long jobbill_id;
  /**
   * Extra query fields merged into every getParam request when the map is not empty; a camera scan
   * sets it to null.
   */
  private HashMap<String, Object> chooseGoodsSearch;


  @Override
    public ErpCommonEnum.BillType initBillType() {
        return ErpCommonEnum.BillType.TOOLS_CONTROLS;
    }

    @Override
    protected void initView() {
        // Links the swipe layout to MesAdapter, so adapter data cleared through
        // mySwipeRefreshLayout.getAdapter() is the same list the adapter shows.
        mySwipeRefreshLayout= (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        statusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        statusLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        MesAdapter = new MesjobbillListAdapter(this);
        mySwipeRefreshLayout.setAdapter(MesAdapter);
        mySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Page 1 makes getDataForService clear the list before adding results, so a pull
                // replaces the list instead of extending it.
                page = 1;
                getDataForService();
            }

            @Override
            public void refreshMore() {
                // Raised before the request; if the request fails, the error listener lowers it
                // again.
                page++;
                getDataForService();
            }
        }, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String model = Build.MODEL;
        // Only these models get a scanner receiver; onPause checks the same names so that register
        // and unregister calls stay paired.
        if ("i6300A".equalsIgnoreCase(model) || "i6200s".equalsIgnoreCase(model)) {
            // Must run before the next lines, which read from mScanManager.
            initScan();
            IntentFilter filter = new IntentFilter();
            // The first returned string, if present and non-empty, is the broadcast action to
            // listen for; otherwise SCAN_ACTION is used.
            String[] value_buf = mScanManager.getParameterString(new int[]{200000, 200002});
            if(value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            }else {
                filter.addAction(SCAN_ACTION);
            }
            registerReceiver(mScanReceiver, filter);
        }else if ("PDT-90P".equalsIgnoreCase(model)) {
            IntentFilter filter = new IntentFilter(SCANACTION);
            // Maximum priority, so that for ordered broadcasts this receiver runs before
            // lower-priority ones.
            filter.setPriority(Integer.MAX_VALUE);
            registerReceiver(scanReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String model = Build.MODEL;
        if ("i6300A".equalsIgnoreCase(model) || "i6200s".equalsIgnoreCase(model)) {
            unregisterReceiver(mScanReceiver);
        }else if ("PDT-90P".equalsIgnoreCase(model)) {
            unregisterReceiver(scanReceiver);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Gives the title bar's edit box a fixed id so every later
        // findViewById(R.id.bill_search_content) in this class reaches it.
        mMesSearchTilteLayout.getEditText().setId(R.id.bill_search_content);//搜索栏的输入框即搜索内容
        setRightChangeUser();
    setText(getString(R.string.application_name_for_mes_first_quality));
        setLeftDefault();
      mMesSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Opens the camera capture screen in bill-picking mode; the scanned text comes back
          // under REQUEST_QU_JOBBILL_CODE.
          Intent i = new Intent(MesJobbillFirstquSelectActivity.this,CaptureNewBillActivity.class);
          i.putExtra("is_picker_bill",true);
          startActivityForResult(i,REQUEST_QU_JOBBILL_CODE);
        }
      });
      mMesSearchTilteLayout.setSearchHntIvBack( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) findViewById(R.id.bill_search_content);
                String searchStr = editText.getText().toString();
                todoSearch(searchStr);
            }
        });
      //设置搜索监听
      mMesSearchTilteLayout.setOnKeySearchHntIvBack(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down of Enter counts, so one press searches once and not again on
                // key-up.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    char pressedKey = (char) keyEvent.getUnicodeChar();
                    EditText editText = (EditText) findViewById(R.id.bill_search_content);
                    String searchStr = editText.getText().toString();
                    // Blank text shows a toast and consumes the key; a real search returns false
                    // so default key handling still runs.
                    if ("".equals(searchStr)) {
                        ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
                        return true;
                    }
                    todoSearch(searchStr);
                }
                return false;
            }
        });

      MesAdapter.setOnItemClickListener(new RecyclerItemClick() {
          @Override
          public void onItemClick(int position) {
              // Guards against stale positions, e.g. a click arriving after a refresh has shrunk
              // the list.
              if (position >= 0 && position < MesAdapter.getItemCount()) {
                  Intent intent = new Intent();
                  MesjobbillModel model= (MesjobbillModel) MesAdapter.getDataAtPosition(position);
                  long mId = model.getId();
                  // Keeps the bill's parent id, wp_id and sku_id in fields; the bill id and the
                  // whole model travel to the inspection screen only when the parent id is
                  // positive.
                  scheme_id=model.getParentid();
                  wp_id=model.getWp_id();
                  sku_id=model.getSku_id();
                    intent.setClass(MesJobbillFirstquSelectActivity.this, MesQuInspecItemListActivity.class);
                    intent.putExtra("bill_id",mId);
                  if (scheme_id > 0){
                      intent.putExtra("choosejobbills",model);
                      startActivityForResult(intent,REQUEST_QU_ITEMS_CODE);
                  }else {
                      ToastUtils.showShort(getResources().getString(R.string.msg_not_find_quscheme));
                  }
              }
              // Shows the empty-list image when the adapter holds no rows and hides it otherwise.
              if (MesAdapter.getItemCount() > 0) {
                  mySwipeRefreshLayout.setDefaultImageGone();
              } else {
                  mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
              }
          }
      });
    }


    @Override
    protected void initData() {
        super.initData();
        // The first page loads as soon as the screen's data is set up.
        getDataForService();

    }

    /**
     * Asynchronous paged load: on success page 1 clears the adapter and later pages append, so
     * pages build up in order; a null response leaves the rows as they are but still updates the
     * empty image.
     */
    private void getDataForService() {
        NetworkLayerApi.getMesjobbillfirstData(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (page == 1) {
                        mySwipeRefreshLayout.getAdapter().getData().clear();
                        MesAdapter.notifyDataSetChanged();
                    }
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                    MesjobillListModel model = MesJobbillListHelp.getjobillListWithDic(response);
                    // pages comes from the server model; the list rows come from its job_list.
                    pages = model.getPages();
                    List<MesjobbillModel> data = model.getJob_list();
                    MesAdapter.addList(data);
                }
                if (MesAdapter.getItemCount() > 0) {
                    mySwipeRefreshLayout.setDefaultImageGone();
                } else {
                    mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
                }
                // The header count updates only when the response carries a non-blank "total".
                if (response != null && response.containsKey("total")) {
                    if (StringUtils.isNotBlank(response.getString("total"))) {
                        MesJobbillFirstquSelectActivity.this.setTextCount(response.getString("total"));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mySwipeRefreshLayout.disMissRefreshAnimation();
                // Undoes refreshMore's increment so the next load-more asks for the same page
                // again; page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }



  /**
   * Returns null when no positive company id is stored; otherwise search text from mAllSearchStr
   * takes precedence over the edit box, and chosen filters and scanned ids are merged in before
   * paging.
   */
  private HashMap<String, Object> getParam() {
        HashMap<String, Object> params = new HashMap<>();
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            params.put("company_id", companyId);
            if (StringUtils.isNotBlank(mAllSearchStr)) {
                params.put("search_content", mAllSearchStr);
            } else {
                boolean isBlank = TextUtils.isEmpty(((EditText)findViewById(R.id.bill_search_content)).getText());
                if (!isBlank) {
                    params.put("search_content", ((EditText) findViewById(R.id.bill_search_content)).getText().toString());
                }
            }
            if (!CollectionUtils.isEmpty(chooseGoodsSearch)){
                params.putAll(chooseGoodsSearch);
            }
            // With scanned goods of ids 5 and 9 this sends bill_no "[5,9]"; an empty list yields
            // "" and the key is left out.
            String skuIdToJson = getSkuIdsToJson();
            if (StringUtils.isNotBlank(skuIdToJson)){
                    params.put("bill_no", skuIdToJson);
            }

            // For example, page 3 with count 10 requests the third block of REQUEST_DATA_COUNT
            // rows.
            params.put("page", page);
            params.put("count", REQUEST_DATA_COUNT);
          params.put("is_agent","2");
            return params;
        }
        return null;
    }

    private String getSkuIdsToJson(){
        // Returns "" for an empty list so the caller's blank check skips the parameter.
        if (CollectionUtils.isNotEmpty(mScanModels)){
            com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
            for (ErpGoodsModel model : mScanModels){
                jsonArray.add(model.getId());
            }
            return  jsonArray.toJSONString();
        }
        return "";
    }

    @Subscribe
    public void onEvent(FromRefreshEvent event){
        if (event.isRefresh()){
            page = 1;
            getDataForService();
        }
    }

    @Override
    public int titleModel() {
        return 1;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesJobbillFirstquSelectActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }



  /**
   * 扫描再次调用搜索
   * @param v
   */
  @Override
  protected void todoSearch(String v) {
    // Builds its own parameters instead of calling getParam, so no page or count is sent and the
    // company id is included even when it is 0; the search text is trimmed.
    Map<String, Object> param = new HashMap<>();
    param.put("company_id", (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
    if (!TextUtils.isEmpty(v)) {
      param.put("search_content", v.trim());
    }
    param.put("is_agent", "2");
    getParamToNewPrice(param);
    NetworkLayerApi.getMesjobbillfirstData(param, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        if (response != null) {
          if (response.containsKey("job_list")) {
            MesjobillListModel model = MesJobbillListHelp.getjobillListWithDic(response);
            // Stores the next page as the server's page plus one, along with the server's page
            // count and match total.
            page = model.getPage() + 1;
            pages = model.getPages();
            total = model.getTotal();
            List<MesjobbillModel> data = model.getJob_list();
            // Exactly one match skips the list and opens the inspection screen with the same
            // checks as a row tap; otherwise, including zero matches, the list is replaced with
            // the results.
            if (data.size() == 1) {
              MesjobbillModel mesjobbillModel = data.get(0);
              Intent intent = new Intent();
              long mId = mesjobbillModel.getId();
              scheme_id=mesjobbillModel.getParentid();
              wp_id=mesjobbillModel.getWp_id();
              sku_id=mesjobbillModel.getSku_id();
                intent.setClass(MesJobbillFirstquSelectActivity.this, MesQuInspecItemListActivity.class);
                intent.putExtra("bill_id",mId);
              if (scheme_id > 0){
                  intent.putExtra("choosejobbills",mesjobbillModel);
                  startActivityForResult(intent,REQUEST_QU_ITEMS_CODE);
              }else {
                  ToastUtils.showShort(getResources().getString(R.string.msg_not_find_quscheme));
              }
            } else {
              MesAdapter.refreshAfterClear(data);

            }
            // Zero matches also shows a not-found toast, after the list has been emptied.
            if (total == 0) {
              ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
            }
          } else {
            // A response with no job_list key counts as not found and leaves the list untouched.
            ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
          }
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {

      }
    });
  }


  /**
   * beforeTextChanged gets (text, start, count, after); here i1 is the count of characters about
   * to be replaced, so the box is cleared whenever an edit replaces nothing.
   */
  private class MTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (i1 == 0) {
                ((EditText) findViewById(R.id.bill_search_content)).setText("");
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }



  /**
   * Asks for inspection items of a scheme and work process with type_id 1; on success it resets
   * the paging fields and replaces the adapter rows, and a missing qualityitem_data key shows a
   * not-found toast.
   */
  private void getQuItemDataForNet(long scheme, long wp) {
        final Map<String,Object> params=new HashMap<>();
      params.put("scheme_id", scheme);
      params.put("wp_id", wp);
        params.put("type_id",1);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
      NetworkLayerApi.getMesjobbillQualityItemData(params, new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
              if (response != null) {
                  if (response.containsKey("qualityitem_data")) {
                    MesQualityItemListModel model = MesQualityItemListHelp.getQualityItemListWithDic(response);
                      page = model.getPage() + 1;
                      pages = model.getPages();
                      List<MesQualityItemModel> data = model.getData_list();
                      MesAdapter.refreshAfterClear(data);
                  } else {
                      ToastUtils.showShort(getResources().getString(R.string.msg_not_find_quitem));
                      return;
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
    // Both branches act only on RESULT_OK; cancelled screens change nothing.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_QU_JOBBILL_CODE) {
        String result = data.getStringExtra("capture_data");
        // An empty capture ends here, before the text is parsed.
        if (TextUtils.isEmpty(result)){
          return;
        }
        // The scanned text is reduced to a run-card number; in picking mode that number is placed
        // in the box and searched at once.
        String mesRcNumber = StringUtils.getMesRcNumber(result);
          boolean isPicker = data.getBooleanExtra("is_picker_number",false);
          if (isPicker){
                ((EditText)findViewById(R.id.bill_search_content)).setText(mesRcNumber);
                todoSearch(mesRcNumber);
              return;
          }
          // Otherwise a non-blank number becomes the sticky search text, scanned goods and chosen
          // filters are dropped, and the list reloads from page 1 through getParam.
          if (StringUtils.isNotBlank(mesRcNumber)){
              mAllSearchStr = mesRcNumber;
              mScanModels.clear();
              chooseGoodsSearch = null;
              page = 1;
              getDataForService();
          }
      }
    }
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_QU_ITEMS_CODE) {
        // The inspection screen hands back a "choosequality" string that is searched again, and
        // page then returns to 1.
        String stringExtra = data.getStringExtra("choosequality");
        todoSearch(stringExtra);
        page=1;
      }
    }
  }

  /**
   * isScaning is reset on every hardware scan, and barcodeStr holds the last scanned barcode for
   * both receivers.
   */
  private boolean isScaning = false;
  private String barcodeStr;
  private boolean mCaps;
  private Vibrator mVibrator;

  int id[] = {0x0000020A, 0x0000020B, 0x0000022A, 0x00000228, 0x00000229};
  int value_buff[];

  /**
   * Opens the built-in scanner, sets output mode 0, and loads the prompt sound into a one-stream
   * SoundPool that mScanReceiver plays on each scan.
   */
  private void initScan() {
    mScanManager = new ScanManager();
    mScanManager.openScanner();

    mScanManager.switchOutputMode(0);
    soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
    // 提示音
    soundid = soundpool.load("/etc/Scan_new.ogg", 1);
  }


  /**
   * Broadcast action the PDT-90P scanner service sends; onResume filters on it.
   */
  private String SCANACTION = "com.android.server.scannerservice.broadcast";

  BroadcastReceiver scanReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {

      String action = intent.getAction();
      // Reads and trims the "scannerdata" extra, shows it in the search box, then searches with
      // it.
      if (action.equals(SCANACTION)) {
        barcodeStr = intent.getStringExtra("scannerdata").trim();
        ((EditText) findViewById(R.id.bill_search_content)).setText(barcodeStr);
        todoSearch(barcodeStr);
      }
    }
  };

  // i6300A /一体PDA
  private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Plays the loaded prompt sound at full volume on both channels, with no loop and normal
      // rate.
      isScaning = false;
      soundpool.play(soundid, 1, 1, 0, 0, 1);
      byte[] barcode = intent.getByteArrayExtra("barcode");
      int barocodelen = intent.getIntExtra("length", 0);
      byte temp = intent.getByteExtra("barcodeType", (byte) 0);
      Log.i("debug", "----codetype--" + temp);

      // Decodes only the first "length" bytes with the platform default charset; for example,
      // length 8 turns the first 8 bytes of the buffer into the search text.
      barcodeStr = new String(barcode, 0, barocodelen);
      ((EditText) findViewById(R.id.bill_search_content)).setText(barcodeStr);
      todoSearch(barcodeStr);
    }

  };
}
