/*
 * Shows the work cards for one device's debug session in a pull-to-refresh list, and posts start,
 * pause and resume actions for those cards to the server. The device and its debug status arrive
 * as an Intent extra, and the status string picks which of the four top buttons are shown and
 * enabled. Card rows come either from a serialized list in the extras or from a paged server
 * request keyed by the bill_id extra. Both paths end in mCardListData, which the adapter reads for
 * its row count and for each row's binding. Start, pause and resume send the ids in cardModellist
 * joined by commas, then finish this screen once the request fails or returns a response. End
 * opens a detail screen instead.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.ListBaseViewHolder;
import com.jw.iworker.help.TimeViewHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.ProductSelectLayout;
import com.jw.iworker.module.mes.ui.query.helper.MesSchemeWcCardListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardListModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionModel;
import com.jw.iworker.module.mes.ui.query.parse.CardListModelParse;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mes 设备调试段列表
 */
public class MesDeviceDebugSectionListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private PullRecycler mcard_list;
    private LinearLayoutManager layoutManager;
    private EditText mEtSearch;
    private BaseListAdapter cardListAdapter;
    private TimeViewHelper mplan_timeBoardHelper;
    private Button btn_start;
    private Button btn_resum;
    private Button btn_pause;
    private Button btn_end;
    private int curTag;
    private WheelViewHelper wheelView;
    private ProductSelectLayout.OnProductItemClickListener productItemClickListener;
    /**
     * Holds the rows the adapter counts and binds. It is created empty in initData and replaced
     * wholesale by each non-null loadCardListData response, so holders must read it at bind time.
     */
    private MesSchemeWcCardListModel mCardListData;
    private int order_field;
    private ContentRelativeLayout device_nameTv;
    private MesBsDeviceModel mesBsDeviceModel;

    /**
     * Zero means no device, and the end button only proceeds when this is above zero. It is set
     * from the "id" extra, then overwritten by the chosen device model's id when that extra is
     * present.
     */
    private long device_id = 0;
    private String devicename;

    private String device_name="";
    /**
     * Sent as rc_id when fetching cards. getCardListRequestParam turns an empty or null value into
     * "0" and writes that back into this field.
     */
    private String card_ids="";
    /**
     * Cards whose ids are posted by the start, pause and resume buttons. It is filled from the
     * extras or, after a load, pointed at the same row list as mCardListData.
     */
    private List<MesSchemeWcCardModel> cardModellist=new ArrayList<>();
    private List<MesBsDeviceModel>  mesBsDeviceModellist;



    /**
     * Page size sent as count with every card request.
     */
    private static final int REQUEST_DATA_COUNT = 10;
    /**
     * Page sent with card requests. It starts at the int default 0 and is incremented after each
     * non-null response.
     */
    private int page;
    private long time_data = System.currentTimeMillis();
    /**
     * Request code passed when a successful start launches the select screen.
     */
    private static final int REQUEST_DEBUG_SECTION = 514;
    /**
     * Request code for the end-detail screen. onActivityResult only delegates to the superclass,
     * so results under either code are not acted on here.
     */
    private static final int REQUEST_DEBUG_DETAIL_CODE = 293;

    private int count = 20;
    private String cache_key;
    private MesSchemeWcCardModel cardmodel;



    /**
     * Sets up the list with a vertical LinearLayoutManager and a divider before attaching the
     * adapter. processIntent runs last because it writes into device_nameTv and the buttons looked
     * up above.
     */
    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_mes_device_debug_section);
        btn_start = (Button) findViewById(R.id.btn_mes_device_debug_card_list_top_start);
        btn_resum = (Button) findViewById(R.id.btn_mes_device_debug_card_list_top_resum);
        btn_pause = (Button) findViewById(R.id.btn_mes_device_debug_card_list_top_pause);
        btn_end = (Button) findViewById(R.id.btn_mes_device_debug_card_list_top_end);
        mcard_list = (PullRecycler) findViewById(R.id.mes_device_debug_section_list_rv);
        device_nameTv = (ContentRelativeLayout) findViewById(R.id.mes_device_debug_section_list_device_name_layout);
        layoutManager = new LinearLayoutManager(this);
        mcard_list.setLayoutManager(layoutManager);
        mcard_list.addItemDecoration(new DividerItemDecoration(this, 1));

        // These adapter callbacks dereference mCardListData, which only initData or a load
        // response creates. The list must therefore not lay out rows before one of those has run.
        cardListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup viewGroup) {
                View sectionView = View.inflate(MesDeviceDebugSectionListActivity.this, R.layout.mes_device_debug_section_list_layout, null);
                List<MesSchemeWcCardModel> mListData = mCardListData.getRows();
                // Each holder keeps the row list that was current when it was created, but binding
                // reads the rows of the current mCardListData, so a list replaced by
                // loadCardListData is picked up.
                CardViewHolder holder = new CardViewHolder(MesDeviceDebugSectionListActivity.this, sectionView, mListData);
                return holder;
            }

            @Override
            protected int getDataCount() {
                // A null row list counts as zero rows, so an empty response simply shows no rows.
                return (mCardListData.getRows() != null) ? mCardListData.getRows().size() : 0;
            }
        };

        mcard_list.setAdapter(cardListAdapter);


        //处理意图数据
        processIntent();


    }


    /**
     * Reads the launch extras. With no extras at all nothing is read, device_id stays 0, and
     * loading the list is left to initData.
     */
    private void processIntent() {

        Intent intent =getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            device_id = extras.getLong("id",0);
            card_ids =  extras.getString("bill_id");

            // The chosen device overrides the plain "id" extra, fills the device-name row, and
            // decides the top buttons from its debug status.
            if (extras.containsKey("choosedevicedebugdevice")) {
                mesBsDeviceModel = (MesBsDeviceModel) extras.getSerializable("choosedevicedebugdevice");
                device_nameTv.setRightTextViewText(String.valueOf(mesBsDeviceModel.getName()));
                device_id = mesBsDeviceModel.getId();

                // Each branch enables exactly the buttons it shows. Null and "3" show only start,
                // "0" and "2" show pause and end, and "1" shows only resume. Any other value
                // leaves the buttons as the layout defines them.
                String status_id=mesBsDeviceModel.getDebug_status_id();
                if (status_id == null){
                    findViewById(R.id.btn_mes_device_debug_card_list_top_start).setEnabled(true);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_resum).setEnabled(false);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_pause).setEnabled(false);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_end).setEnabled(false);

                    findViewById(R.id.btn_mes_device_debug_card_list_top_start).setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_resum).setVisibility(View.GONE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_pause).setVisibility(View.GONE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_end).setVisibility(View.GONE);

                }else if (status_id.equals("0")){
                    findViewById(R.id.btn_mes_device_debug_card_list_top_start).setEnabled(false);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_resum).setEnabled(false);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_pause).setEnabled(true);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_end).setEnabled(true);

                    findViewById(R.id.btn_mes_device_debug_card_list_top_start).setVisibility(View.GONE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_resum).setVisibility(View.GONE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_pause).setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_end).setVisibility(View.VISIBLE);

                }else if (status_id.equals("1")){

                    findViewById(R.id.btn_mes_device_debug_card_list_top_start).setEnabled(false);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_resum).setEnabled(true);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_pause).setEnabled(false);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_end).setEnabled(false);

                    findViewById(R.id.btn_mes_device_debug_card_list_top_start).setVisibility(View.GONE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_resum).setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_pause).setVisibility(View.GONE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_end).setVisibility(View.GONE);

                }else if (status_id.equals("2") ){
                    findViewById(R.id.btn_mes_device_debug_card_list_top_start).setEnabled(false);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_resum).setEnabled(false);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_pause).setEnabled(true);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_end).setEnabled(true);

                    findViewById(R.id.btn_mes_device_debug_card_list_top_start).setVisibility(View.GONE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_resum).setVisibility(View.GONE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_pause).setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_end).setVisibility(View.VISIBLE);

                }else if (status_id.equals("3") ){
                    findViewById(R.id.btn_mes_device_debug_card_list_top_start).setEnabled(true);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_resum).setEnabled(false);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_pause).setEnabled(false);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_end).setEnabled(false);

                    findViewById(R.id.btn_mes_device_debug_card_list_top_start).setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_resum).setVisibility(View.GONE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_pause).setVisibility(View.GONE);
                    findViewById(R.id.btn_mes_device_debug_card_list_top_end).setVisibility(View.GONE);

                }
            }
            // A serialized card list skips the network. Otherwise a card request goes out using
            // the bill_id extra as rc_id. initData makes the same choice by checking whether
            // cardModellist is empty.
            if (extras.containsKey("choosedevicedebugcard")) {
                cardModellist=(List<MesSchemeWcCardModel>)extras.getSerializable("choosedevicedebugcard");
            }else{
                loadCardListData();
            }
        }



    }


    /**
     * Sets the title and back button, and routes all four top buttons to onClick.
     */
    @Override
    protected void initEvent() {
        setText(getResources().getString(R.string.application_name_for_mes_device_debug));
        setLeftDefault();

        btn_start.setOnClickListener(this);
        btn_resum.setOnClickListener(this);
        btn_pause.setOnClickListener(this);
        btn_end.setOnClickListener(this);
    }

    /**
     * Start, resume and pause post the same request shape to saveMesDeviceDebugData. They differ
     * only in type_id (0, 2 and 1) and in how they leave this screen; end opens a detail screen
     * instead.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_mes_device_debug_card_list_top_start:
                {
                    Map<String,Object> params=new HashMap<>();
                    params.put("company_id", GlobalVariableUtils.getCompanyId());
                    params.put("type_id",0);
                    params.put("device_id", device_id);
                    // Each card id is turned into a string and the ids are joined with commas. For
                    // example, cards with ids 5 and 8 give cards_id "5,8".
                    ArrayList card_ids=new ArrayList();
                    for (int i=0;i<cardModellist.size();i++)
                    {
                       MesSchemeWcCardModel  cardModel=  new MesSchemeWcCardModel();
                        card_ids.add(Long.toString(cardModellist.get(i).getId())) ;
                    }

                    params.put("cards_id", StringUtils.join(card_ids,","));
                    // The progress dialog is dismissed only inside the callbacks, on a non-null
                    // response or on an error.
                    final MaterialDialog materialDialog=PromptManager.showIndeterminateProgressDialog(MesDeviceDebugSectionListActivity.this,getResources().getString(R.string.is_posting));
                    NetworkLayerApi.saveMesDeviceDebugData(params, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if(response != null){

                                // After a successful start, the select screen is opened as the
                                // root of a fresh task (NEW_TASK with CLEAR_TASK) and this screen
                                // finishes. The device name travels under the
                                // choosedevicedebugcard key.
                                Intent intent=new Intent(MesDeviceDebugSectionListActivity.this,MesDeviceDebugSelectActivity.class);
                                if (mesBsDeviceModel != null) {
                                    intent.putExtra("choosedevicedebugcard",mesBsDeviceModel.getName());
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivityForResult(intent, REQUEST_DEBUG_SECTION);
                                ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                                materialDialog.dismiss();
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures show the Volley error message and still finish this screen.
                            ToastUtils.showShort(error.getMessage());
                            materialDialog.dismiss();
                            finish();
                        }
                    });
                }
                break;

            case R.id.btn_mes_device_debug_card_list_top_resum:
                {
                    // Resume posts type_id 2 with the same company, device and cards_id fields as
                    // start.
                    Map<String,Object> params_resum=new HashMap<>();
                    params_resum.put("company_id", GlobalVariableUtils.getCompanyId());
                    params_resum.put("type_id",2);
                    params_resum.put("device_id", device_id);
                    ArrayList resum_ids=new ArrayList();
                    for (int i=0;i<cardModellist.size();i++)
                    {
                        MesSchemeWcCardModel  cardModel=  new MesSchemeWcCardModel();
                        resum_ids.add(Long.toString(cardModellist.get(i).getId())) ;
                    }

                    params_resum.put("cards_id", StringUtils.join(resum_ids,","));
                    final MaterialDialog materialDialog1=PromptManager.showIndeterminateProgressDialog(MesDeviceDebugSectionListActivity.this,getResources().getString(R.string.is_posting));
                    NetworkLayerApi.saveMesDeviceDebugData(params_resum, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if(response != null){

                                Intent intent=new Intent(MesDeviceDebugSectionListActivity.this,MesDeviceDebugSelectActivity.class);
                                if (mesBsDeviceModel != null) {
                                    intent.putExtra("choosedevicedebugcard",mesBsDeviceModel.getName());
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // Resume hands its result back through setResult with RESULT_OK
                                // instead of starting the select screen. The extra set on this
                                // intent reaches the caller's onActivityResult.
                                setResult(RESULT_OK,intent);
                                ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                                materialDialog1.dismiss();
                                finish();

                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showShort(error.getMessage());
                            materialDialog1.dismiss();
                            finish();
                        }
                    });
                }

                break;

            case R.id.btn_mes_device_debug_card_list_top_pause:
                {
                    Map<String,Object> params_pause=new HashMap<>();
                    params_pause.put("company_id", GlobalVariableUtils.getCompanyId());
                    // Pause posts type_id 1 and, like resume, returns RESULT_OK to the caller and
                    // finishes.
                    params_pause.put("type_id",1);
                    params_pause.put("device_id", device_id);
                    ArrayList pause_ids=new ArrayList();
                    for (int i=0;i<cardModellist.size();i++)
                    {
                        MesSchemeWcCardModel  cardModel=  new MesSchemeWcCardModel();
                        pause_ids.add(Long.toString(cardModellist.get(i).getId())) ;
                    }
                    params_pause.put("cards_id", StringUtils.join(pause_ids,","));

                    final MaterialDialog materialDialog=PromptManager.showIndeterminateProgressDialog(MesDeviceDebugSectionListActivity.this,getResources().getString(R.string.is_posting));
                    NetworkLayerApi.saveMesDeviceDebugData(params_pause, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if(response != null){

                                Intent intent=new Intent(MesDeviceDebugSectionListActivity.this,MesDeviceDebugSelectActivity.class);
                                if (mesBsDeviceModel != null) {
                                    intent.putExtra("choosedevicedebugcard",mesBsDeviceModel.getName());
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                setResult(RESULT_OK,intent);
                                ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                                materialDialog.dismiss();
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showShort(error.getMessage());
                            materialDialog.dismiss();
                            finish();
                        }
                    });
                }

                break;

            case R.id.btn_mes_device_debug_card_list_top_end:
                // Ending needs both a positive device_id and the device model from the extras. The
                // bill_id extra here carries the model's getPrint_count value as a long.
                if (device_id > 0 && mesBsDeviceModel != null) {
                    Intent intent = new Intent();
                    long machine_ids=mesBsDeviceModel.getPrint_count();
                    intent.setClass(this, MesDeviceDebugEndDetailActivity.class);
                    intent.putExtra("bill_id",machine_ids);
                    startActivityForResult(intent, REQUEST_DEBUG_DETAIL_CODE);
                }else {
                    ToastUtils.showShort(getResources().getString(R.string.msg_not_find_mes_device));
                }
                break;

                default:
                    break;
        }

    }


    @Override
    protected void initData() {
        // Creates the empty card list model before anything reads it. It then installs an adapter
        // that replaces the one set in initView on the same list and inflates
        // mes_device_debug_card_item_view for each row.
        mCardListData = new MesSchemeWcCardListModel();
        cardListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup viewGroup) {
                View sectionView = View.inflate(MesDeviceDebugSectionListActivity.this, R.layout.mes_device_debug_card_item_view, null);
                List<MesSchemeWcCardModel> mListData = mCardListData.getRows();
                CardViewHolder holder = new CardViewHolder(MesDeviceDebugSectionListActivity.this, sectionView, mListData);
                return holder;
            }

            @Override
            protected int getDataCount() {
                return (mCardListData.getRows() != null) ? mCardListData.getRows().size() : 0;
            }
        };

        mcard_list.setAdapter(cardListAdapter);


        // A card list passed in the extras is loaded into mCardListData through
        // CardListModelParse.ParseList and shown without a request. An empty list triggers a
        // server load instead.
        if(cardModellist.size()>0){
            CardListModelParse.ParseList(mCardListData,cardModellist);
            cardListAdapter.notifyDataSetChanged();
        }else{
            loadCardListData();
        }
    }

    /**
     * Fetches one page of cards for card_ids. A non-null response replaces mCardListData, points
     * cardModellist at the same rows so the buttons post what is shown, refreshes the adapter and
     * advances page. The pull-refresh indicator is stopped on a response and on an error alike.
     */
    private void loadCardListData() {
        NetworkLayerApi.getMesDeviceDebugCardData(getCardListRequestParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {

                    mCardListData =MesSchemeWcCardListHelp.getCardListWithDic(response);
                    cardModellist=mCardListData.getRows();
                    CardListModelParse.parse(mCardListData, response);
                    cardListAdapter.notifyDataSetChanged();
                    // For example, the first load sends page 0, and after it returns the next call
                    // would send page 1.
                    page ++;
                }
                mcard_list.onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mcard_list.onRefreshCompleted();
            }
        });
    }



    /**
     * Returns null when no positive company id is stored under iworker.company_id. Otherwise the
     * map carries company_id, rc_id, page and count 10. An empty card_ids is stored back as "0",
     * so later calls send "0" too.
     */
    private HashMap<String, Object> getCardListRequestParam() {

        HashMap<String, Object> hashMap = new HashMap<>();
        Long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);

        if (company_id > 0) {
            hashMap.put("company_id", company_id);
            if (TextUtils.isEmpty(card_ids)){
                card_ids="0";
            }
            hashMap.put("rc_id",card_ids);
            hashMap.put("page",page);
            hashMap.put("count", REQUEST_DATA_COUNT);

            return hashMap;
        }
        return null;
    }



    /**
     * Builds an adapter like initData's and registers a refresh listener whose onRefresh does
     * nothing, so pulling the list does not reload cards.
     */
    private void initRecyclerView() {
        cardListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup viewGroup) {
                View sectionView = View.inflate(MesDeviceDebugSectionListActivity.this, R.layout.mes_device_debug_card_item_view, null);
                List<MesSchemeWcCardModel> mListData = mCardListData.getRows();
                CardViewHolder holder = new CardViewHolder(MesDeviceDebugSectionListActivity.this, sectionView, mListData);
                return holder;
            }

            @Override
            protected int getDataCount() {
                return (mCardListData.getRows() != null) ? mCardListData.getRows().size() : 0;
            }
        };
        mcard_list.setAdapter(cardListAdapter);
        mcard_list.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int status) {
            }
        });
    }

    /**
     * Uses the same keys as getCardListRequestParam, but sends card_ids as it stands with no "0"
     * default. It likewise returns null without a positive stored company id.
     */
    private HashMap<String, Object> getWcSectionListRequestParam(){
        HashMap<String, Object> hashMap = new HashMap<>();
        Long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (company_id > 0) {
            hashMap.put("company_id", company_id);
            hashMap.put("rc_id",card_ids);
            hashMap.put("page",page);
            hashMap.put("count", REQUEST_DATA_COUNT);

            return hashMap;
        }
        return null;
    }

    /**
     * Serializes each section's order_no, starttime, endtime, uqty and note into one JSON object
     * of the form {"wcSections":[...]}. It returns that as a string under the key savadata,
     * together with the global company id. Only the section list is read. For two sections, the
     * string holds a two-element array in list order.
     */
    private Map<String, Object>  getParamSave(List<MesSchemeWcSectionModel> Params, MesSchemeWcCardModel scheme){

        Map<String,Object> map=new HashMap<>();

        JSONObject aJsonObject = new JSONObject();
        List<Object> sectionArray = new ArrayList<>();
        Map<String, Object > wcCardDataMap = new HashMap<>();
        Long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> wcSection = new JSONObject();

        JSONObject sectionJsonObject ;
        for (int j=0;j<Params.size();j++){

            sectionJsonObject = new JSONObject();
            sectionJsonObject.put("order_no",Params.get(j).getOrder_no());
            sectionJsonObject.put("starttime", Params.get(j).getStarttime());
            sectionJsonObject.put("endtime", Params.get(j).getEndtime());
            sectionJsonObject.put("uqty", Params.get(j).getUqty());
            sectionJsonObject.put("note", Params.get(j).getNote());
            sectionArray.add(sectionJsonObject);

        }


        wcCardDataMap.put("wcSections",sectionArray);
        aJsonObject.putAll(wcCardDataMap);
        map.put("savadata",aJsonObject.toJSONString());
        map.put("company_id", GlobalVariableUtils.getCompanyId());

        return map;

    }
    /**
     * On a non-null response, sets RESULT_OK, shows a success toast, opens the select screen and
     * finishes. On an error only a network-error toast is shown, and this screen stays open for
     * another try.
     */
    private void submitMesDeviceDubugData(Map<String, Object> param) {
        NetworkLayerApi.saveMesDeviceDebugData(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null){
                    setResult(RESULT_OK);
                    ToastUtils.showShort("提交成功！");
                    Intent intent=new Intent();
                    intent.setClass(getApplication(),MesDeviceDebugSelectActivity.class);
                    startActivity(intent);
                      finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }


    public void setOnProductItemClickListener(ProductSelectLayout.OnProductItemClickListener listener){
        productItemClickListener = listener;
    }

    /**
     * Only delegates to the superclass, so neither request code gets its own handling here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Packs the device id and type_id into a JSON string under savadata. The card models are added
     * as cards only when type_id is "0", so other types send no card list. type_id must be
     * non-null because equals is called on it.
     */
    private HashMap<String, Object> getSaveparamsMap(MesBsDeviceModel model, String type_id) {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject aJsonObject = new JSONObject();
        Map<String, Object> deviceDataMap = new HashMap<>();
        deviceDataMap.put("id", model.getId());
        if (type_id.equals("0")) {
            deviceDataMap.put("cards", cardModellist);
        }
        deviceDataMap.put("type_id", type_id);
        aJsonObject.putAll(deviceDataMap);
        map.put("savadata", aJsonObject.toJSONString());
        map.put("company_id", GlobalVariableUtils.getCompanyId());
        return map;
    }


    @Override
    protected int getActivityTag() {
        return R.integer.MesDeviceDebugSectionListActivity;
    }

    /**
     * initView's adapter also inflates this same layout for each row, until initData's adapter
     * replaces it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.mes_device_debug_section_list_layout;
    }


    /**
     * Row holder that binds one card's sku name, sku number, bill number, planned quantity and
     * work route, and hides the selection checkbox.
     */
    class CardViewHolder extends ListBaseViewHolder<MesSchemeWcCardModel> {

        private MaterialDialog materialDialog;
        private MaterialDialog numberDialog;


        public CardViewHolder(Context context, View itemView, List<MesSchemeWcCardModel> mListData) {
            super(context, itemView, mListData);
        }

        @Override
        protected void onItemClick(View v, int position) {

            // Indexes cardModellist rather than mCardListData. The two match the bound rows after
            // a load has pointed cardModellist at mCardListData's rows.
            MesSchemeWcCardModel cardModel = cardModellist.get(position);
        }

        @Override
        protected void onBindViewHolder(final int position) {

            final MesSchemeWcCardModel cardModel = mCardListData.getRows().get(position);

            CheckBox mCheckBox = (CheckBox) itemView.findViewById(R.id.mes_device_debug_card_item_is_selected_ck);
            TextView sku_nameTv =  (TextView) itemView.findViewById(R.id.tv_mes_device_debug_card_item_sku_name);//品目名称
            TextView sku_noTv = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_card_item_sku_no);//品目编码
            TextView bill_noTv =  (TextView) itemView.findViewById(R.id.tv_mes_device_debug_card_item_bill_no);//工单编号
            TextView uqtyTv =  (TextView) itemView.findViewById(R.id.tv_mes_device_debug_card_item_uqty);//计划数量
            TextView work_noTv =  (TextView) itemView.findViewById(R.id.tv_mes_device_debug_card_item_work_no);//工艺路线
            sku_nameTv.setText(cardModel.getSku_name());//品目名称
            sku_noTv.setText(cardModel.getSku_no());//品目编码
            bill_noTv.setText(cardModel.getBill_no());//工单编码
            // The quantity is converted with String.valueOf so setText receives text rather than a
            // number.
            uqtyTv.setText(String.valueOf(cardModel.getUqty()));//计划数量
            work_noTv.setText(cardModel.getWork_no());//工艺路线

            work_noTv.setText(cardModel.getWork_no());//工艺路线
            // The checkbox is hidden on every bind, so rows cannot be selected on this screen.
            mCheckBox.setVisibility(View.GONE);
            resetClickCallback();
        }

    }


}
