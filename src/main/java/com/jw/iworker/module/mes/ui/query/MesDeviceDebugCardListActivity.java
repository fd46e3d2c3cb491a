/*
 * Lets the user pick flow cards for one device under debugging, then hands the picked cards to the
 * debug section screen. The device model and a comma-separated card id string come in from the
 * Intent. loadCardListData posts a paged, filtered request, and each reply replaces mCardListData,
 * whose row list is also kept in cardModellist. The adapter counts mCardListData rows, while
 * CardViewHolder reads and toggles cardModellist, so the two must point at the same list after
 * each load. On submit, the ids of checked rows are appended to the incoming id string and sent
 * on, and this screen finishes.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.ListBaseViewHolder;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.mes.ui.query.helper.MesSchemeWcCardListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardListModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardModel;
import com.jw.iworker.module.mes.ui.query.parse.CardListModelParse;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description  : 设备调试模块--选择流转卡列表
 *
 * 设备调试模块，编辑当前工序设备信息：参数时，选择卡列表
 *
 **/
public class MesDeviceDebugCardListActivity extends BaseActivity {
    /**
     * RecyclerView
     */
    private PullRecycler mcard_list;
    /**
     * listView
     */
    private RecyclerView mRecyclerView;
    /**
     * Device under debugging, taken from the "choosedevicedebugdevice" extra. Its name is used in
     * the title, and the model itself is forwarded on submit.
     */
    private  MesBsDeviceModel mesBsDeviceModel;
    /**
     * 回调adapter
     */
    private BaseListAdapter cardListAdapter;
    /**
     * 布局管理器
     */
    private LinearLayoutManager layoutManager;
    /**
     * 搜索 EditText
     */
    private EditText mEtSearch;
    public long card_id ;
    private  static final int REQUEST_DATA_COUNT = 10;
    private  static final int REQUEST_DEBUG_SECTION = 291;
    private Button mBtnSavadevice;
    private     String device_name;

    private List<MesSchemeWcCardModel> cardModellist = new ArrayList<MesSchemeWcCardModel>();
    private MesSchemeWcCardListModel mCardListData;
    private int page;
    private     int count = 20;
    private int order_field;
    private HashMap<String, Object> chooseGoodsSearch;
    private List<ErpGoodsModel> mScanModels = new ArrayList<>();
    private String mAllSearchStr = "";
    /**
     * Comma-separated card ids, seeded from the "bill_id" extra. It is sent as "rc_id" on every
     * load and extended with checked ids on submit. It is "" or "0" when no card is chosen yet.
     */
    private String select_Card_ids ="";
    public long dept_id ;
    private long device_id = 0;
    private String keyWords;



    @Override
    protected int getActivityTag() {
        return R.integer.MesDeviceDebugCardListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_device_debug_card_list_layout;
    }


    @Override
    protected void initView() {
        //初始化获取listView
        mRecyclerView = (RecyclerView) findViewById(R.id.mes_device_debug_card_list_recyclerviewCard);
        mcard_list = (PullRecycler) findViewById(R.id.mes_device_debug_card_list_rv);

        mEtSearch = (EditText) findViewById(R.id.device_debug_card_list_search_input_et);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //设置适配器
        layoutManager = new LinearLayoutManager(this);
        mcard_list.setLayoutManager(layoutManager);
        mcard_list.addItemDecoration(new DividerItemDecoration(this, 1));

        // Row count and view holders both read mCardListData, so that field must be non-null
        // whenever the list lays out.
        cardListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view = View.inflate(MesDeviceDebugCardListActivity.this, R.layout.mes_device_debug_card_item_view, null);
                List<MesSchemeWcCardModel> rows= mCardListData.getRows();
                return new CardViewHolder(MesDeviceDebugCardListActivity.this, view, rows );
            }
            @Override
            protected int getDataCount() {
                return mCardListData.getRows() != null ? mCardListData.getRows().size() : 0;
            }
        };
        mcard_list.setAdapter(cardListAdapter);
          // processIntent runs before the first load, so the request already carries the incoming
          // card ids as "rc_id".
          processIntent();
         loadCardListData();
    }

    private void processIntent() {
        Intent intent= getIntent();
        if (intent.getExtras()!=null ){
            mesBsDeviceModel=(MesBsDeviceModel) intent.getSerializableExtra("choosedevicedebugdevice");
            select_Card_ids = intent.getStringExtra("bill_id");
            // A missing "bill_id" becomes "" so the later equals calls and string appends never
            // touch null.
            if (TextUtils.isEmpty(select_Card_ids) ){
                select_Card_ids = "";
            }
            device_name = String.valueOf(mesBsDeviceModel.getName());
            device_id = mesBsDeviceModel.getId();
            mesBsDeviceModel.getDebug_status_id();

        }
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setText("设备："+ device_name);
        setRightText(R.string.btn_submit_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to an empty list before any rows have loaded, so submitting with
                // nothing loaded adds no ids.
                cardModellist = mCardListData.getRows() != null ? mCardListData.getRows() : new ArrayList<MesSchemeWcCardModel>();
                List mcardModel = new ArrayList();

                Intent intent = new Intent(MesDeviceDebugCardListActivity.this, MesSchemeWcSectionListActivity.class);

                // For each checked row, its id is appended to the existing string. For example, an
                // incoming "5" with rows 7 and 9 checked becomes "5,7,9". If the string is "" or
                // "0", the first checked id replaces it instead of following it.
                for (int i = 0; i < cardModellist.size(); i++) {
                    if (cardModellist.get(i).isChecked()) {

                        if (select_Card_ids.equals("") || select_Card_ids.equals("0")) {
                            select_Card_ids = String.valueOf(cardModellist.get(i).getId());

                        } else {
                            select_Card_ids = select_Card_ids+","+ String.valueOf(cardModellist.get(i).getId());

                        }
                        mcardModel.add(cardModellist.get(i));
                    }

                }

                // The cards go forward only when the id string holds at least one id, whether it
                // came from the Intent or from a check. An empty string is already turned into "0"
                // by the request builder, which is why "0" also counts as nothing chosen.
                if (select_Card_ids!="" && !("0").equals(select_Card_ids)){
                    //将选择的卡片传递过去
                    Bundle options = new Bundle();
                    options.putSerializable("choosedevicedebugdevice",mesBsDeviceModel);
                    // Only the cards checked on this screen go into "choosedevicedebugcard". Ids
                    // that came in through the Intent travel only inside "bill_id".
                    options.putSerializable("choosedevicedebugcard", (Serializable) mcardModel);
                    intent.setClass(MesDeviceDebugCardListActivity.this, MesDeviceDebugSectionListActivity.class);
                    options.putLong("id",mesBsDeviceModel.getId());
                    options.putString("bill_id", select_Card_ids);
                    intent.putExtras(options);
                    startActivityForResult(intent,REQUEST_DEBUG_SECTION);
                    // The card list closes as soon as the section screen is launched.
                    finish();
                }else {
                    ToastUtils.showShort("请选择流转卡，提交失败！");
                    setResult(RESULT_CANCELED, intent);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Swaps in an empty model and a fresh adapter bound to it, so the list has something to
        // count before the first reply arrives.
        mCardListData = new MesSchemeWcCardListModel();
        cardListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view = View.inflate(MesDeviceDebugCardListActivity.this, R.layout.mes_device_debug_card_item_view, null);
                List<MesSchemeWcCardModel> rows= mCardListData.getRows();
                return new CardViewHolder(MesDeviceDebugCardListActivity.this, view, rows );
            }
            @Override
            protected int getDataCount() {
                return mCardListData.getRows() != null ? mCardListData.getRows().size() : 0;
            }
        };
        mcard_list.setAdapter(cardListAdapter);

        // When cards are already held, they are parsed into the new model and shown without a
        // network call. Otherwise the list is fetched.
        if (cardModellist.size() > 0) {
            CardListModelParse.ParseList(mCardListData, cardModellist);
            cardListAdapter.notifyDataSetChanged();
        } else {
            loadCardListData();
        }



    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(){

        cardListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view = View.inflate(MesDeviceDebugCardListActivity.this, R.layout.mes_device_debug_card_item_view, null);
                List<MesSchemeWcCardModel> rows= mCardListData.getRows();
                return new CardViewHolder(MesDeviceDebugCardListActivity.this, view, rows );
            }
            @Override
            protected int getDataCount() {
                return mCardListData.getRows() != null ? mCardListData.getRows().size() : 0;
            }
        };
        mcard_list.setAdapter(cardListAdapter);
            loadCardListData();
         // The refresh callback ignores currentPage, and the next page comes from the page field
         // instead.
         mcard_list.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int currentPage) {
                loadCardListData();}
        });

    }

    private void loadCardListData() {
        NetworkLayerApi.getMesDeviceDebugCardData(getCardListRequestParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Each reply builds a new list model and then has CardListModelParse fill it
                    // from the same JSON, which replaces the rows rather than appending to them.
                    mCardListData = MesSchemeWcCardListHelp.getCardListWithDic(response);

                    CardListModelParse.parse(mCardListData, response);
                    cardListAdapter.notifyDataSetChanged();
                    // Re-points cardModellist at the new rows, so the holders' clicks and binds
                    // act on the same objects the adapter counts.
                    cardModellist = mCardListData.getRows();
                    // page starts at 0 and advances only after a reply that is not null. A failed
                    // request therefore retries the same page.
                    page++;
                }

                // The pull-to-refresh indicator is stopped on both success and error, so it never
                // stays spinning.
                mcard_list.onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mcard_list.onRefreshCompleted();
            }
        });

    }

    /*
    调试设备获取流程关联卡
     */
    private HashMap<String, Object> getCardListRequestParam() {
        HashMap<String, Object> params = new HashMap<>();
        // Without a stored company id greater than 0, no parameters are built and null is
        // returned.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            params.put("company_id", companyId);
            // A stored search string wins over whatever is typed in the search box. Only one of
            // them is sent as "search_content".
            if (StringUtils.isNotBlank(mAllSearchStr)) {
                params.put("search_content", mAllSearchStr);

            } else if (!TextUtils.isEmpty(mEtSearch.getText())) {
                params.put("search_content", mEtSearch.getText().toString());

            }
            if (!CollectionUtils.isEmpty(chooseGoodsSearch)) {
                params.putAll(chooseGoodsSearch);
            }
            // Scanned goods are sent as a JSON array of their ids in "bill_no", for example
            // "[3,8]". Nothing is added when no goods were scanned.
            String ids = getSkuIdsToJson();
            if (StringUtils.isNotBlank(ids)) {
                params.put("bill_no", ids);
            }
            // An empty selection is sent as "0" and is also kept as "0" in the field, which the
            // submit check treats as no card chosen.
            if (("").equals(select_Card_ids)){ select_Card_ids = "0"; }

            params.put("rc_id", select_Card_ids);

            params.put("page", page);
            params.put("count", 10);
            return params;

        }

        return null;

    }
    private  String getSkuIdsToJson() {
        // Builds the JSON array from the model ids in scan order, and returns "" when the scan
        // list is empty so that the caller skips the parameter.
        if (CollectionUtils.isNotEmpty(mScanModels)) {
            JSONArray array = new JSONArray();
            for (ErpGoodsModel model : mScanModels) {
                array.add(model.getId());
            }
            return array.toJSONString();
        }
        return "";
    }




    class CardViewHolder extends ListBaseViewHolder<MesSchemeWcCardModel> {

        public CardViewHolder(Context context, View itemView, List<MesSchemeWcCardModel> list) {
            super(context, itemView, list);
        }
        private MaterialDialog materialDialog;
        private MaterialDialog numberDialog;

        @Override
        protected void onItemClick(View itemView, int position) {
            if (cardModellist.size() == 0) {
                return;
            }
            // position indexes cardModellist, which is the same list as the adapter rows after a
            // load. The toggled model is written back to mCardListData, and the whole list is
            // redrawn to show it.
            final MesSchemeWcCardModel model = cardModellist.get(position);
            model.setChecked(!model.isChecked());
            mCardListData.getRows().set(position, model);
            cardListAdapter.notifyDataSetChanged();
        }  @Override
        protected void onBindViewHolder(int position) {
            // With no cards held, binding leaves the recycled row's views as they were.
            if (cardModellist.size() == 0) {
                return;
            }
            final MesSchemeWcCardModel card = cardModellist.get(position);
            final CheckBox ckIsSelected = (CheckBox) itemView.findViewById(R.id.mes_device_debug_card_item_is_selected_ck);
            TextView tv_sku_name = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_card_item_sku_name);
            TextView tv_sku_no = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_card_item_sku_no);
            TextView tv_bill_no = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_card_item_bill_no);
            TextView tv_uqty= (TextView) itemView.findViewById(R.id.tv_mes_device_debug_card_item_uqty);
            TextView tv_work_no = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_card_item_work_no);
            tv_sku_name.setText(card.getSku_name());
            tv_sku_no.setText(card.getSku_no());
            tv_bill_no.setText(card.getBill_no());
            tv_uqty.setText(String.valueOf(card.getUqty()));
            tv_work_no.setText(card.getWork_no());
            tv_work_no.setText(card.getWork_no());
            ckIsSelected.setChecked(card.isChecked());
            // A tap on the checkbox only stores its new state on the card. The box already shows
            // that state, so no redraw is triggered here.
            ckIsSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked = ckIsSelected.isChecked();
                    card.setChecked(checked);

                }
            });

            resetClickCallback();
        }
    }}
