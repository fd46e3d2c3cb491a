/*
 * Shows a fixed-size centered popup that lists the free (gift) lines of a reserve order passed in
 * the launching intent, and on submit asks the server to push those gift lines from the presale
 * order into a sale order. onCreate filters the order's combined entries into the gifts list, and
 * that one list drives both the table adapter's row count and bindings and the ids sent in the
 * request. The submit button calls postNetData, which builds the parameters, shows a
 * non-cancelable loading dialog and closes the activity once the post succeeds.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierReserveOrderModel;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @unityName CashierGiftOutActionActivity
 * @description 赠品出库页
 */
public class CashierGiftOutActionActivity extends BasePopupStyleActivity implements View.OnClickListener {
    private Button mBtnSubmit;
    private CashierTableView mTableView;
    private CashierReserveOrderBean cashierReserveOrderBean;
    /**
     * Filled once in onCreate and never changed afterwards; it stays empty when the intent extra
     * is missing or no entry is free, which leaves the table blank and makes submit a no-op.
     */
    private ArrayList<TradeOrderBean.TradeOrderEntryGoodBean> gifts = new ArrayList<>();

    private BaseListAdapter listAdapter;
    private MaterialDialog loadDialog;

    private CashierReserveOrderModel cashierReserveOrderModel;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // runs its own creation steps.
        isHideVirtualKey = false;
        super.onCreate(savedInstanceState);
        // The extra may be absent, so the bean can be null; the null check below and the guard in
        // postNetData both rely on that.
        cashierReserveOrderBean = (CashierReserveOrderBean) getIntent().getSerializableExtra("intent_key_for_order_info");
        if (null != cashierReserveOrderBean && CollectionUtils.isNotEmpty(cashierReserveOrderBean.getCombinEntrys())) {
            for (TradeOrderBean.TradeOrderEntryGoodBean goodBean : cashierReserveOrderBean.getCombinEntrys()) {
                // Only entries flagged free are kept, in their original order; an order with three
                // entries of which one is free yields a single table row.
                if (goodBean.is_free()) {
                    gifts.add(goodBean);
                }
            }
        }
        cashierReserveOrderModel = new CashierReserveOrderModel();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        setPopupGravity(Gravity.CENTER);
        // The popup size is given in dp and converted to pixels, so it keeps the same physical
        // size across screen densities.
        setPopupWidthHeight(ViewUtils.dip2px(570), ViewUtils.dip2px(528));

        View rootView = View.inflate(this,R.layout.act_casheir_gift_out,null);

        mBtnSubmit = (Button) rootView.findViewById(R.id.cashier_reserve_order_gift_out_submit_btn);
        mBtnSubmit.setOnClickListener(this);

        mTableView = (CashierTableView) rootView.findViewById(R.id.cashier_reserve_order_gift_out_cashier_table_view);

        mTableView.addHeadColumnView(getRightTableHeader());
        mTableView.setAllowDrawLineFlag(false, false, true, false);
        mTableView.setOnlyDrawHeadViewVerticalLine(true);

        // The row count comes straight from gifts, so the adapter never needs a separate data set
        // or a refresh after onCreate.
        listAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getRightDetailedViewHolder();
            }

            @Override
            protected int getDataCount() {
                return gifts.size();
            }
        };

        mTableView.setAdapter(listAdapter);
        mTableView.enableLoadMore(false);
        mTableView.enablePullToRefresh(false);

        // 设置分割线颜色
        mTableView.setSeparatorColor(0xFFDDDDDD);
        mTableView.setSeparatorWidth(1);

        return rootView;
    }

    private BaseViewHolder getRightDetailedViewHolder() {
        LinearLayout rootView = (LinearLayout) View.inflate(this, R.layout.item_cashier_gift_out_view, null);
        // Data rows are 50dp high, while the header built from the same layout is 42dp.
        RecyclerView.LayoutParams llParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(50));
        rootView.setLayoutParams(llParams);

        BaseViewHolder rightViewHolder = new BaseViewHolder(rootView) {

            @Override
            protected void onItemClick(View view, int position) {
            }

            @Override
            protected void onBindViewHolder(int position) {
                TextView tvSerialNumber = (TextView) itemView.findViewById(R.id.item_cashier_resevre_list_right_serial_number);
                handleLineColor(position, itemView);
                // Positions are zero-based, so one is added to number the first row as row 1.
                tvSerialNumber.setText(CashierTableView.genrateRowNo(position + 1));

                TradeOrderBean.TradeOrderEntryGoodBean giftBoundInfo = gifts.get(position);
                TextView productNameTv = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_product_name);
                TextView reservedTv = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_reserved_num);
                TextView outTv = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_out_num);

                productNameTv.setText(giftBoundInfo.getSku_name());
                // The reserved column shows qty and the out column shows return_qty, both with
                // trailing zeros trimmed.
                reservedTv.setText(ErpNumberHelper.trimLastZero(giftBoundInfo.getQty()));
                outTv.setText(ErpNumberHelper.trimLastZero(giftBoundInfo.getReturn_qty()));
            }
        };

        return rightViewHolder;
    }

    private LinearLayout getRightTableHeader() {
        LinearLayout rootView = (LinearLayout) View.inflate(this, R.layout.item_cashier_gift_out_view, null);

        // The header reuses the row layout so its columns match the rows, but it hides the
        // serial-number view.
        View tvSerialNumberStub = rootView.findViewById(R.id.item_cashier_resevre_list_right_serial_number);
        tvSerialNumberStub.setVisibility(View.GONE);

        RecyclerView.LayoutParams llParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(42));
        rootView.setLayoutParams(llParams);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cashier_reserve_order_gift_out_submit_btn) {
            postNetData();
        }
    }

    private void postNetData(){
        // Nothing is sent without an order or with no gifts, so a tap in either case does nothing.
        if (null == cashierReserveOrderBean || CollectionUtils.isEmpty(gifts)){
            return;
        }
        HashMap<String, Object> reqParams = getReqParams();
        // The dialog is created on the first submit and only shown again on later ones, so a retry
        // after a failure reuses it.
        if(loadDialog == null){
            loadDialog = PromptManager.showMaterialLoadView(this, "提交单据中..");
            loadDialog.setCancelable(false);
        }else {
            loadDialog.show();
        }
        cashierReserveOrderModel.postGiftBoundData(reqParams, new HttpResponseListener<TradeOrderBean>() {
            @Override
            public void onSuccess(TradeOrderBean data) {
                // A null result skips the success toast, but the dialog is still dismissed and the
                // activity still finishes.
                if (null != data){
                    ToastUtils.showShort("赠品出库成功");
                }
                // The dialog is dismissed before finish so it does not outlive the activity.
                loadDialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                ToastUtils.showShort(exception.getMessage());
                // On failure the popup stays open with the server message shown, so the user can
                // press submit again.
                loadDialog.dismiss();
            }
        });

    }

    /**
     * 获取赠品提交所有参数
     */
    private HashMap<String,Object> getReqParams(){
        HashMap<String,Object> reqParams = new HashMap<>();
        JSONArray headerData = new JSONArray();
        // Collects the id of each gift entry, in list order, as the entry list sent to the server.
        for (int count = 0; count < gifts.size(); count++){
            headerData.add(gifts.get(count).getId());
        }

        JSONObject childData = new JSONObject();
        // getHeader() is called without a null check, so the order must carry a header whenever
        // gifts is non-empty.
        childData.put("header",cashierReserveOrderBean.getHeader().getId());
        childData.put("entry1",headerData);
        // The conversion data goes as a JSON string, for example {"header":7,"entry1":[11,12]} for
        // header id 7 and gift ids 11 and 12.
        reqParams.put("need_convert_data",childData.toJSONString());
        reqParams.put("object_key","bill_order_presale");
        reqParams.put("to_object_key","bill_order_sale");
        reqParams.put("rule_key","bill_order_presale_present_out_stock");
        reqParams.put("direction","push");
        // The company id comes from preferences and falls back to 0 when none is stored.
        reqParams.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

        return reqParams;
    }

    private void handleLineColor(int position, View itemView) {
        // Rows alternate colours: position 0 is white, position 1 is light grey, position 2 white
        // again.
        if (position % 2 == 1) {
            itemView.setBackgroundColor(0xFFEFF2F5);
        } else {
            itemView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CashierGiftOutActionActivity;
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected String getPopupTitle() {
        return "预售单 赠品出库";
    }
}
