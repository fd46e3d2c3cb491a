/*
 * Lists the flow cards of one department so the user can pick several and send them on to the
 * scheduling-step list for a chosen work-centre capacity. processIntent reads the department id
 * and the capacity row, then loadCardListData fetches the cards and replaces mCardListData, which
 * the adapter reads for its count and for each row. CardViewHolder writes checkbox state and
 * edited quantities back into the row models. The submit button reads those same models through
 * Cards, checks that all picked cards share one work process and fit the capacity, and only then
 * opens the next screen.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.ListBaseViewHolder;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesSchemeWcCardListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesCapacityWcModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardListModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardModel;
import com.jw.iworker.module.mes.ui.query.parse.CardListModelParse;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 流转卡列表，选择流转卡后进入排产辅助工序列表
 */
public class MesSchemeWcCardListActivity  extends  BaseActivity{
    /**
     * Pull-to-refresh list that shows the cards; its refresh state is ended after every request,
     * whether it succeeds or fails.
     */
    private PullRecycler mcard_list;
    /**
     * Raised by one after each non-null card response.
     */
    private int page;
    private RecyclerView mRecyclerView;
    public long card_id;
    /**
     * Filled from the "bill_id" extra and sent as "dept_id" in both request maps; stays 0 when the
     * intent has no extras.
     */
    public long dept_id;
    private LinearLayoutManager layoutManager;
    private BaseListAdapter cardListAdapter;
    private Button mBtnSavadevice;

    /**
     * Current card rows; each response replaces the whole object, and the adapter reads getRows()
     * for its count and hands that list to each new holder.
     */
    private MesSchemeWcCardListModel mCardListData;
    /**
     * Capacity row chosen on the previous screen; its uqty caps the total of the selected cards
     * and its id is forwarded as "bill_id".
     */
    private MesCapacityWcModel CapacityWcModel;

    private EditText mEtSearch;

    private int count = 20;

    private int order_field;

    private String keyWords;

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerviewDvice);

        mcard_list = (PullRecycler) findViewById(R.id.card_list_rv);

        mEtSearch = (EditText) findViewById(R.id.card_list_search_input_et);
        // Shows a search key on the soft keyboard for the search box.
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        layoutManager = new LinearLayoutManager(this);
        mcard_list.setLayoutManager(layoutManager);
        mcard_list.addItemDecoration(new DividerItemDecoration(this, 1));


        // Row count falls back to 0 when the model has no rows list, so an empty or not-yet-loaded
        // model draws nothing.
        cardListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup viewType) {
                View mView = View.inflate(MesSchemeWcCardListActivity.this, R.layout.mes_card_collect_item_view, null);
                List<MesSchemeWcCardModel> mLisData = mCardListData.getRows();
                MesSchemeWcCardListActivity.CardViewHolder viewHolder = new MesSchemeWcCardListActivity.CardViewHolder(MesSchemeWcCardListActivity.this, mView, mLisData);
                return viewHolder;
            }

            @Override
            protected int getDataCount() {
                return mCardListData.getRows() == null ? 0 : mCardListData.getRows().size();
            }
        };
        mcard_list.setAdapter(cardListAdapter);

        // Must run before the load, because the request uses dept_id; the other order would query
        // with department 0.
        processIntent();
        loadCardListData();

    }
    private void processIntent(){
        Intent intent = getIntent();
        // Without extras, CapacityWcModel stays null, and the submit handler reads it.
        if(intent.getExtras()!=null){
            this.dept_id = intent.getLongExtra("bill_id",0);
            //拿到下级工作中心使用哪一行的产能
            this.CapacityWcModel = (MesCapacityWcModel)intent.getSerializableExtra("choosecapacitywc");
        }
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        // Submit handler: gathers the checked cards, checks them, and opens the step list with
        // them.
        setRightText(R.string.btn_submit_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到选择的流转卡，进入下级工作中心
                Cards = mCardListData.getRows();
                double needUqty = CapacityWcModel.getUqty();//需求占产能数量
                double chooseUqty = 0;//选择的流转卡的oty合计
                long sub_card_wp_wc_id = 0;//用来做选择的流转卡是一个工序的

                String card_ids = "";//是选择的流转卡的id做成的字符串


                // Built before validation but only started when every check passes.
                Intent intent = new Intent(MesSchemeWcCardListActivity.this,MesSchemeWcSectionListActivity.class);
                List<MesSchemeWcCardModel> cardModels = new ArrayList<MesSchemeWcCardModel>();
                boolean bIsSubWcError = false;
                // Only checked rows count. The first checked card sets the reference work process,
                // and a later card with a different one sets the flag and stops the loop. Example:
                // A(process 5, uqty 10), B(5, 4) and C(7, 3), all checked: after C the flag is
                // set, the sum is 14 and the ids are "A,B".
                for(int i=0;i<Cards.size();i++){

                    //累加被选中的流转卡的数量
                    if( Cards.get(i).isChecked() ) {
                        chooseUqty = chooseUqty + Cards.get(i).getUqty();
                        cardModels.add(Cards.get(i));
                        //判断选择的流转卡是否是同一道工序
                        if(sub_card_wp_wc_id==0){
                            sub_card_wp_wc_id = Cards.get(i).getWp_wc_id();
                        }else{
                            if(sub_card_wp_wc_id != Cards.get(i).getWp_wc_id()){
                                bIsSubWcError = true;
                                ToastUtils.showShort("选择的流转卡的工序不是同一道工序！");
                                break;
                            }
                        }
                        //拼凑一个选择的流转卡的ids，传给子里面用
                        if(card_ids=="")
                            card_ids = String.valueOf(Cards.get(i).getId());
                        else
                            card_ids = card_ids + "," + String.valueOf(Cards.get(i).getId());
                    }

                }
                // Checks run in order: no card chosen, mixed processes, then capacity. A total
                // equal to the need passes. Example: need 20 with 12+8=20 proceeds, while 12+9=21
                // is rejected.
                if(card_ids=="" ) {
                    //没选择流转卡
                    ToastUtils.showShort("请选择流转卡");
                }else if(bIsSubWcError==true){
                    ToastUtils.showShort("选择的流转卡的工序不是同一道工序！");
                } else {
                    if(chooseUqty>needUqty) {
                        //超出需求产能数量，提示
                        ToastUtils.showShort("选择的流转卡大于工作中心的产能！");
                    }
                    else
                    {
                        // The selected models travel as one serialized list under
                        // "chooseschemewccard", and their ids travel as a comma-joined string such
                        // as "11,12".
                        Bundle bundle = new Bundle();//用于传递list
                        bundle.putSerializable("chooseschemewccard", (Serializable) cardModels);
                        intent.setClass(MesSchemeWcCardListActivity.this, MesSchemeWcSectionListActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("bill_id", CapacityWcModel.getId());//主工作中心的id
                        intent.putExtra("card_ids", card_ids);//选择的流转卡的Id集合
                        // This screen closes right after starting the step list.
                        MesSchemeWcCardListActivity.this.startActivityForResult(intent, REQUEST_SCH_WC_SECTION_LIST);
                        MesSchemeWcCardListActivity.this.finish();
                    }
                }
            }
        });

    }

    /**
     * Shared by the holder, the submit handler and initData; binding points it at the live row
     * list, so the submit handler sees the checked flags and quantities set on rows.
     */
    private List<MesSchemeWcCardModel> Cards = new ArrayList<MesSchemeWcCardModel>();

    @Override
    protected void initData() {

        // Starts from an empty model and a new adapter. If Cards already holds models, they are
        // parsed into the list locally with no request; otherwise the cards are fetched.
        mCardListData = new MesSchemeWcCardListModel();
        cardListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup viewType) {
                View mView = View.inflate(MesSchemeWcCardListActivity.this, R.layout.mes_card_collect_item_view, null);
                List<MesSchemeWcCardModel> mLisData = mCardListData.getRows();
                CardViewHolder viewHolder = new CardViewHolder(MesSchemeWcCardListActivity.this, mView, mLisData);
                return viewHolder;
            }

            @Override
            protected int getDataCount() {
                return mCardListData.getRows() == null ? 0 : mCardListData.getRows().size();
            }
        };
        mcard_list.setAdapter(cardListAdapter);
        if(Cards.size()>0) {
            CardListModelParse.ParseList(mCardListData,Cards);
            cardListAdapter.notifyDataSetChanged();
        } else {
            loadCardListData();
        }
    }

    /**
     * Builds the adapter, loads once, and reloads on every pull, whatever the status value.
     */
    private void initRecyclerView() {
        cardListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup viewType) {
                View mView = View.inflate(MesSchemeWcCardListActivity.this, R.layout.mes_card_collect_item_view, null);
                List<MesSchemeWcCardModel> mLisData = mCardListData.getRows();
                CardViewHolder viewHolder = new CardViewHolder(MesSchemeWcCardListActivity.this, mView, mLisData);
                return viewHolder;
            }

            @Override
            protected int getDataCount() {
                return mCardListData.getRows() == null ? 0 : mCardListData.getRows().size();
            }
        };
        mcard_list.setAdapter(cardListAdapter);
        loadCardListData();
        mcard_list.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int status) {
                loadCardListData();
            }
        });
    }

    /**
     * On a non-null response the model is rebuilt by the helper and then filled by the parser
     * before the list is redrawn. A null response or an error only ends the refresh and leaves the
     * old rows shown.
     */
    private void loadCardListData() {
        NetworkLayerApi.getMesSchemeWcCardData(getCardListRequestParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    mCardListData = MesSchemeWcCardListHelp.getCardListWithDic(response);
                    CardListModelParse.parse(mCardListData, response);
                    cardListAdapter.notifyDataSetChanged();
                    page = page + 1;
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
     * 入参
     */
    private HashMap<String, Object> getCardListRequestParam() {
        // Request body: department id plus the company id stored in preferences, which defaults to
        // 0 when none is stored.
        HashMap<String, Object> map = new HashMap<>();
        map.put("dept_id",dept_id);
        map.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0l));


        return map;
    }

    /**
     * 得到流转卡列表自己找
     */
    private void getCardDataForService(){
        // Stores the parsed models in Cards without redrawing the list. A later initData turns a
        // non-empty Cards into rows.
        NetworkLayerApi.getMesSchemeWcCardData(getCardParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null ) {
                    Cards = MesSchemeWcCardListHelp.getCardModels(response);
                }
                mcard_list.onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Same keys and values as getCardListRequestParam.
     */
    private Map<String, Object> getCardParam(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("dept_id", dept_id);
        map.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
        return map;
    }


    @Override
    protected int getActivityTag() {
        return R.integer.MesSchemeWcCardListActivity;
    }

    /**
     * Request code used when opening the scheduling-step list.
     */
    private static final int REQUEST_SCH_WC_SECTION_LIST = 0x123;//选择排产辅助工序

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_scheme_wc_card_list_layout;
    }

    /**
     * Binds one card row and lets the user tick it or edit its quantity for this run.
     */
    class CardViewHolder extends ListBaseViewHolder<MesSchemeWcCardModel> {

        private MaterialDialog materialDialog;
        private MaterialDialog numberDialog;

        public CardViewHolder(Context mContext, View itemView, List<MesSchemeWcCardModel> mListData) {
            super(mContext, itemView, mListData);
        }

        @Override
        protected void onBindViewHolder(final int posion) {
            // Points Cards at the current rows before reading the position, so the submit loop and
            // this holder work on the same objects.
            Cards = mCardListData.getRows();
            if(Cards.size()==0)
                return;//没有card列表
            final MesSchemeWcCardModel card = Cards.get(posion);
            //选择框
            final CheckBox ckIsSelected = (CheckBox) itemView.findViewById(R.id.item_card_list_is_selected_ck);
            //名称
            final TextView tv_card_sku_name = (TextView) itemView.findViewById(R.id.tv_card_sku_name);
            //编码
            final TextView tv_card_sku_number = (TextView) itemView.findViewById(R.id.tv_card_sku_number);
            //流转卡号
            final TextView tv_card_no = (TextView) itemView.findViewById(R.id.tv_card_no);
            //数量
            final TextView tv_card_uqty = (TextView) itemView.findViewById(R.id.tv_card_uqty);
            //工序
            final TextView tv_card_work_no = (TextView) itemView.findViewById(R.id.tv_card_work_no);
            //工作中心
            final TextView tv_card_wp_name = (TextView) itemView.findViewById(R.id.tv_card_wp_name);

            tv_card_sku_name.setText(card.getSku_name());
            tv_card_sku_number.setText(card.getSku_no());
            tv_card_no.setText(card.getBill_no());
            // Shows sub_wc_uqty, the quantity the edit dialog uses as its upper limit, not the
            // uqty that submit adds up.
            tv_card_uqty.setText( String.valueOf(card.getSub_wc_uqty()) );
            tv_card_work_no.setText(card.getWork_no());
            tv_card_wp_name.setText(card.getWp_wc_name());
            // Restores the tick from the model, because recycled views keep their last checkbox
            // state.
            ckIsSelected.setChecked(card.isChecked());
            // Copies each tap into the model, which is the only place the tick survives a redraw.
            ckIsSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.setChecked( ckIsSelected.isChecked() );
                }
            });

            resetClickCallback();
        }

        @Override
        protected void onItemClick(View itemView,final int posion) {
                //编辑处理数量
                final MesSchemeWcCardModel mCardModel = mListData.get(posion);
                // Dialog asking for the quantity to produce this time, using a layout shared with
                // the device screens.
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setTitle("请输入该单据的本次生产数量");
                View mDialogView = LayoutInflater.from(mContext).inflate(R.layout.mes_device_dialog_layout, null);
                dialog.setView(mDialogView);
                final TextView device_now_report = (TextView)mDialogView.findViewById(R.id.mes_device_now_report);
                device_now_report.setFocusable(true);

                // An empty input only shows a toast. Otherwise the row is marked checked before
                // the checks run, so it stays checked even if the number is rejected. Only plain
                // digits are accepted. Example: with sub_wc_uqty 50, "30" sets uqty to 30, "60" is
                // refused, and "2.5" fails the pattern.
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = device_now_report.getText().toString();
                        if(input == null || input.equals(""))
                        {
                            Toast.makeText(mContext, "请输入数字！", Toast.LENGTH_SHORT).show();
                        }else {
                            mCardModel.setChecked(true);
                            Pattern pattern = Pattern.compile("[0-9]*");
                            if(pattern.matcher(input).matches() && !input.equals("")){
                                // Parsed as a float and widened to double before the comparison.
                                double input_uqty =  Float.parseFloat(input);//输入的数量
                                if(input_uqty>mCardModel.getSub_wc_uqty())
                                {
                                    ToastUtils.showShort("数量不能大于"+mCardModel.getSub_wc_uqty());
                                }else{
                                    mCardModel.setUqty( input_uqty );
                                }
                            }else{
                                Toast.makeText(mContext, "请输入数字！", Toast.LENGTH_SHORT).show();
                            }

                            // Writes the model back into its slot and redraws, so the new tick and
                            // quantity show at once.
                            mCardListData.getRows().set(posion,mCardModel);
                            cardListAdapter.notifyDataSetChanged();
                        }
                    }
                });

                // Cancelling only shows a toast and leaves the model unchanged.
                dialog.setNegativeButton("算了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mContext, "告辞！", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
        }
    }
}
