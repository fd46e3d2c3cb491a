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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 作业单 现场品质 选择作业单
 */
public class MesJobbillonsidequSelectActivity extends MesBaseActivity {
	/**
	 * The two request codes let onActivityResult tell the inspection item screen's result (0X123)
	 * from the capture screen's result (0X124).
	 */
	private static  final int REQUEST_QU_ITEMS_CODE = 0X00000123;
	private static  final int REQUEST_QU_JOBBILL_CODE = 0X00000124;
	private View mTitleContainer;
	private long jobbill_id;
	
    public static final int ACTION_FREE = 0;
    public static final int ACTION_PULL = 1;
    public static final int ACTION_LOAD_MORE = 2;
    private static final int REQUEST_DATA_COUNT = 10;
    private MesjobbillListAdapter MesAdapter;
    private ListStatusLayout statusLayout;
    protected BaseRecyclerViewAdapter adapter;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
	/**
	 * Page number of the list, starting at 1; a request for page 1 makes the reply replace the
	 * list instead of extending it.
	 */
	private int page=1;
	private int pages=1;
	private int total=1;
	/**
	 * The ids of these models are sent as a JSON array under "bill_no"; the list is cleared when
	 * the capture screen returns a bill number.
	 */
	private List<ErpGoodsModel> mScanModels = new ArrayList<>();
	private HashMap<String ,Object> chooseGoodsSearch;
	/**
	 * Takes precedence over the search box text in getParam; set from a capture result.
	 */
	private String mAllSearchStr = "";//所有查询条件
	private MTextWatcher textwatcher = new MTextWatcher();
	private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";//扫描结束action
	private String barcodeStr;
	private ScanManager mScanManager;
	private SoundPool soundpool = null;
	private int soundid;
	private Vibrator mVibrator;
	/**
	 * Parent id of the last chosen bill; a bill is only opened for inspection when this is above
	 * zero.
	 */
	private long scheme_id = 0;
	private long wp_id;
	private long sku_id;
    private ListPopWindow mSelectListPopWindow;
    int id[] = { 530, 531, 554, 552, 553 };
    private boolean isScaning = false;
    private boolean mCaps;
    int[] value_buff;
    private List<MesQualityItemModel> QuItems= new ArrayList<>();
    
    @Override
    public ErpCommonEnum.BillType initBillType() {
        return ErpCommonEnum.BillType.TOOLS_CONTROLS;
    }
    private String SCANACTION = "com.android.server.scannerservice.broadcast";
	/**
	 * Receiver for scanners that broadcast SCANACTION with the text in the "scannerdata" extra;
	 * the trimmed text is shown in the search box and searched.
	 */
	BroadcastReceiver scanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(SCANACTION))
			{
				barcodeStr = intent.getStringExtra("scannerdata").trim();
				EditText  num_edit = (EditText)findViewById(R.id.et_search);
				num_edit.setText(barcodeStr);
				todoSearch(barcodeStr);
				//通过intent对面可以拿到扫描的数据
			}
		}
 
	};
	@Override
	protected void initView() {
		mySwipeRefreshLayout = (MySwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
		MesAdapter = new MesjobbillListAdapter(this);
		statusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
		statusLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
		mySwipeRefreshLayout.setAdapter(MesAdapter);
		// refreshNew resets page to 1 so the reply clears the list; refreshMore steps page
		// forward, and the error handler in getDataForService steps it back if the request fails.
		mySwipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
			@Override
			public void refreshNew() {
				page=1;
				getDataForService();
			}

			@Override
			public void refreshMore() {
				page=page+1;
				getDataForService();
			}
			
		}, false);
	}
	@Override
	protected int getActivityTag() {
		return R.integer.MesJobbillOnsidequSelectActivity;
	}

    // 扫码查询
    @Override
    protected void onResume() {
    	super.onResume();
    	// These model checks must match those in onPause so that each receiver registered here is
    	// unregistered there.
    	if("i6300A".equalsIgnoreCase(android.os.Build.MODEL) || 
    			"i6200s".equalsIgnoreCase(android.os.Build.MODEL)){
    		this.initScan();
    		String[] parameterString = null;
    		IntentFilter filter = new IntentFilter();
    		// The receiver listens on the action the scanner reports in its parameters when that
    		// is non-empty, and otherwise on SCAN_ACTION.
    		parameterString = mScanManager.getParameterString(new int[] {
    				200000, 200002 });
    		if (null != parameterString && null != parameterString[0]
    				&& !parameterString[0].equals("")) {
    			
    			filter.addAction(parameterString[0]);
    		} else {

    			filter.addAction(SCAN_ACTION);
    		}
    		registerReceiver(mScanReceiver, filter);

    	}else if("PDT-90P".equalsIgnoreCase(android.os.Build.MODEL)){
    		IntentFilter filter = new IntentFilter(SCANACTION);
    		// Maximum priority lets this receiver get the scanner broadcast ahead of
    		// lower-priority receivers when it is sent as an ordered broadcast.
    		filter.setPriority(Integer.MAX_VALUE);
    		registerReceiver(scanReceiver, filter);
    	}
	}

    @Override
    protected void onPause() {
    	super.onPause();
    	if("i6300A".equalsIgnoreCase(android.os.Build.MODEL) ||
    			"i6200s".equalsIgnoreCase(android.os.Build.MODEL)){
    		unregisterReceiver(mScanReceiver);
    	}else if("PDT-90P".equalsIgnoreCase(android.os.Build.MODEL)){
    		unregisterReceiver(scanReceiver);
    	}
	}
	private void initScan() {
		mScanManager = new ScanManager();
		mScanManager.openScanner();
		mScanManager.switchOutputMode(0);
		soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION,100);
		// This sound is played on each decode in mScanReceiver, so initScan must run before that
		// receiver is registered.
		soundid = soundpool.load("/etc/Scan_new.ogg", 1);
	}
	private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			isScaning = false;
			soundpool.play(soundid, 1, 1, 0, 0, 1);
				byte[] barcode = intent.getByteArrayExtra("barcode");
				int barcodelen = intent.getIntExtra("length", 0);
				byte temp = intent.getByteExtra("barcodeType", (byte) 0);
				Log.i("debug", "----codetype--" + temp);
				// Only the first "length" bytes are decoded, with the platform default charset; a
				// missing length gives 0 and so an empty string.
				barcodeStr = new String(barcode, 0, barcodelen);
				EditText  num_edit = (EditText)findViewById(R.id.et_search);
				num_edit.setText(barcodeStr);
				todoSearch(barcodeStr);
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.my_swipe_refresh_layout;
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		// Giving the title's input this id lets the receivers, key listener, getParam and
		// onActivityResult find it through findViewById(R.id.et_search), so it must be set before
		// any of them run.
		mMesSearchTilteLayout.getEditText().setId(R.id.et_search);//搜索栏的输入框即搜索内容
		setRightChangeUser();
		setText(getString(R.string.application_name_for_mes_onside_quality));
		setLeftDefault();
		mMesSearchTilteLayout.setSearchRightIVBack(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MesJobbillonsidequSelectActivity.this, CaptureNewBillActivity.class);
				intent.putExtra("is_picker_bill", true);
				// The capture screen's result comes back under REQUEST_QU_JOBBILL_CODE.
				startActivityForResult(intent, REQUEST_QU_JOBBILL_CODE);
			}
		});
		mMesSearchTilteLayout.setSearchHntIvBack(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				todoSearch(((EditText)findViewById(R.id.et_search)).getText().toString());
			}
		});
		mMesSearchTilteLayout.setOnKeySearchHntIvBack(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
				// On Enter key-down, empty text shows a not-found toast and consumes the event;
				// otherwise the search runs and false is returned, so the key event is passed on.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				char pressedKey = (char) event.getUnicodeChar();
				String search = ((EditText)findViewById(R.id.et_search)).getText().toString();
					if("".equals(search)){
						ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
						return true;
					}
					todoSearch(search);
				}
				return false;
				}
		});
		MesAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickLisener(){
			@Override
			public void onItemClick(int position) {
				// Only positions inside the adapter's current data are used.
				if (position >= 0 && position < MesAdapter.getItemCount()) {
					Intent intent = new Intent();
					MesjobbillModel choosejobillItem = ( MesjobbillModel) MesAdapter.getDataAtPosition(position);
					long billId = choosejobillItem.getId();
					scheme_id = choosejobillItem.getParentid();
					wp_id = choosejobillItem.getWp_id();
					sku_id = choosejobillItem.getSku_id();
					intent.setClass(MesJobbillonsidequSelectActivity.this, MesQuInspecItemListActivity.class);
					intent.putExtra("bill_id", billId);
					// A bill with parent id 0 shows the "no quality scheme" toast instead of
					// opening the inspection screen.
					if(scheme_id > 0){
						intent.putExtra("choosejobbills",choosejobillItem);
						startActivityForResult(intent,REQUEST_QU_ITEMS_CODE);
						
					}else{
						ToastUtils.showShort(getResources().getString(R.string.msg_not_find_quscheme));
					}
	            }
			}
		});
	}
	@Override
	public int titleModel(){
		return 1;
	}
	@Override
	protected void initData() {
		super.initData();
		//查询接口
		getDataForService();
		
	}

	private void getDataForService() {
		NetworkLayerApi.getMesjobbillOnsideData(getParam(), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
			    if(null != response){
			    	// A reply for page 1 replaces the list, so adapter data is cleared before the
			    	// new rows are added; later pages are appended.
			    	if(page == 1){
			    		mySwipeRefreshLayout.getAdapter().getData().clear();
			    		MesAdapter.notifyDataSetChanged();
			    	}
			    	mySwipeRefreshLayout.disMissRefreshAnimation();
			    	MesjobillListModel dealListWithDic = MesJobbillListHelp.getjobillListWithDic(response);
			    	// Afterwards page holds the page the reply is for; load-more steps it to the
			    	// next one, e.g. a reply for page 2 leaves page = 2.
			    	page = dealListWithDic.getPage();
			    	pages = dealListWithDic.getPages();
			    	List<MesjobbillModel> dataList = dealListWithDic.getJob_list();
			    	MesAdapter.addList(dataList);
				}
			    // The placeholder image shows whenever the adapter is empty, including after a
			    // null response.
			    if(MesAdapter.getItemCount() > 0){
		    		mySwipeRefreshLayout.setDefaultImageGone();
		    	}else{
		    		mySwipeRefreshLayout.setDefaultImage(R.mipmap.erp_have_not_goods);
		    	}
			    // The count in the title is only updated when the reply carries a non-blank
			    // "total".
			    if(null != response && response.containsKey("total") && StringUtils.isNotBlank(response.getString("total"))){
			    	setTextCount(response.getString("total"));
		    	}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mySwipeRefreshLayout.disMissRefreshAnimation();
				// Undoes the increment from refreshMore, so the next load-more asks for the same
				// page again; e.g. a failed request for page 3 leaves page = 2.
				if (page > 1) {
					page--;
				}
			}
		});
	    
	}
private HashMap<String, Object> getParam() {
	HashMap<String, Object> params = new HashMap<String, Object>();
	// Company id defaults to 0 when absent; any value not above zero makes getParam return null,
	// and that null is passed on to the network call.
	long company_id = (Long)PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
	if (company_id <= 0) {
		return null;
	}
	params.put("company_id", company_id);
	// Search text comes from mAllSearchStr first, then from the search box, else it is left out;
	// chooseGoodsSearch is merged afterwards, so its keys replace a "search_content" set here.
	if (StringUtils.isNotBlank(mAllSearchStr)) {
		params.put("search_content",
		mAllSearchStr);
	}else if(!TextUtils.isEmpty(((EditText)findViewById(R.id.et_search)).getText())){
		params.put("search_content",
				((EditText)findViewById(R.id.et_search)).getText().toString());
	}
	if (!CollectionUtils.isEmpty(chooseGoodsSearch)) {
		params.putAll(chooseGoodsSearch);
	}
	String material_ids = getSkuIdsToJson();
	if (StringUtils.isNotBlank(material_ids)) {
		params.put("bill_no", material_ids);
	}
	
	// Page, count and is_agent are put last, so they override any key of the same name from
	// chooseGoodsSearch.
	params.put("page", page);
	params.put("count", REQUEST_DATA_COUNT);
	params.put("is_agent", "2");

	return params;
}
	private class MTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if (count == 0) {
				((EditText)findViewById(R.id.et_search)).setText("");
			}
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}
	}
	
	@Override
	protected boolean isUseEventBus() {
		return true;
	}
	/**
	 * Builds a JSON array of the scanned model ids, e.g. ids 5 and 9 give "[5,9]"; with no models
	 * it returns "" and getParam omits "bill_no".
	 */
	private String getSkuIdsToJson() {
		if (CollectionUtils.isNotEmpty(mScanModels)) {
			JSONArray skuIds = new JSONArray();
			for (ErpGoodsModel model : mScanModels) {
				skuIds.add(model.getId());
			}
			return skuIds.toJSONString();
		}
		return "";
	}
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_QU_JOBBILL_CODE) {
			String data_str = data.getStringExtra("capture_data");
			if (TextUtils.isEmpty(data_str)) {
				return;
			}
			String billNumber = StringUtils.getMesRcNumber(data_str);
			if (data.getBooleanExtra("is_picker_number", false)) {
				((EditText)findViewById(R.id.et_search)).setText(billNumber);
				todoSearch(billNumber);
			} else {
				if (StringUtils.isNotBlank(billNumber)) {
					mAllSearchStr = billNumber;
					mScanModels.clear();
					chooseGoodsSearch = null;
					page=1;
					getDataForService();
				}
			}
		}
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_QU_ITEMS_CODE) {
			// The "choosequality" value returned by the inspection screen is searched again, which
			// reloads the list.
			String jobbillNum = data.getStringExtra("choosequality");
			todoSearch(jobbillNum);
			// This is set after the search is sent, and the search reply then overwrites page with
			// the page it answers.
			page = 1;
		}
	}
	 
//搜索查询
@Override
protected void todoSearch(String search) {
	// Unlike getParam, this map has no page or count, and the company id is sent even when it is
	// 0; getParamToNewPrice receives the map before it is sent.
	Map<String, Object> params = new HashMap<>();
	long company_id = (Long)PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
	params.put("company_id", company_id);
	params.put("search_content", StringUtils.checkString(search));
	params.put("is_agent", "2");
	getParamToNewPrice(params);
	NetworkLayerApi.getMesjobbillOnsideData(params,new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			if (null != response) {
				if (response.containsKey("job_list")) {
					MesjobillListModel dataList = MesJobbillListHelp.getjobillListWithDic(response);
					page = dataList.getPage();
					pages = dataList.getPages();
					total = dataList.getTotal();
					List<MesjobbillModel> job_list = dataList.getJob_list();
					// The reply replaces the list, and page, pages and total are taken from it.
					MesAdapter.refreshAfterClear(job_list);
							
					// A search that matches exactly one bill opens it directly, with the same
					// scheme check as a tap, so scanning a unique bill number skips the list.
					if(job_list.size() == 1){
						MesjobbillModel choosejobillItem = job_list.get(0);
						Intent intent = new Intent();
						long billId = choosejobillItem.getId();
						scheme_id = choosejobillItem.getParentid();
						wp_id = choosejobillItem.getWp_id();
						sku_id = choosejobillItem.getSku_id();
						intent.setClass(MesJobbillonsidequSelectActivity.this, MesQuInspecItemListActivity.class);
						intent.putExtra("bill_id", billId);
						if(scheme_id > 0){
							intent.putExtra("choosejobbills",choosejobillItem);
							startActivityForResult(intent,REQUEST_QU_ITEMS_CODE);
							
						}else{
							ToastUtils.showShort(getResources().getString(R.string.msg_not_find_quscheme));
						}
					}else{
						MesAdapter.refreshAfterClear(job_list);
					}
					// A reply that has "job_list" but a total of 0 still shows the not-found
					// toast.
					if (total == 0) {
						ToastUtils.showShort(getResources().getString(
								R.string.msg_not_find_joborrc));
					}
				} else {
					ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
				}
			}
				
		}
	}, new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError volleyError) {
			// A failed search only shows the network error toast; the list and paging fields stay
			// as they were.
			ToastUtils.showNetErrorToast();
		}
	});
}

	private void loadQuItemListData() {
		NetworkLayerApi.getMesjobbillQualityItemData(getQuItemListRequestParam(), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
			    if(null != response){
			        if (response.containsKey("qualityitem_data")){
			            MesQualityItemListModel qualityItemListModel =MesQualityItemListHelp.getQualityItemListWithDic(response);
			            // The stored page is one past the page reported in the reply.
			            page = qualityItemListModel.getPage()+1;
			            pages = qualityItemListModel.getPages();
			            QuItems = qualityItemListModel.getData_list();
			        }else{
			        	ToastUtils.showShort(getResources().getString(R.string.msg_not_find_quitem));
			        }
			    }
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mySwipeRefreshLayout.disMissRefreshAnimation();
			}
		});
	}
	private HashMap<String, Object> getQuItemListRequestParam() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Sends the stored jobbill_id together with the scheme, work process and sku ids kept from
		// the last chosen bill, and type_id 1.
		params.put("jobbill_id",jobbill_id);
		params.put("scheme_id",scheme_id);
		params.put("wp_id",wp_id);
		params.put("sku_id",sku_id);
		params.put("type_id",1);
		params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
		return params;
	}
	
	@Subscribe
    public void onEvent(FromRefreshEvent fromRefresh) {
        // A refresh event reloads from page 1 with the current search fields, so any stored search
        // text and filters stay applied.
        if (fromRefresh.isRefresh()) {
        	page = 1;
        	getDataForService();
        }
    }
}
