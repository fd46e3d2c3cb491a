package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.customView.ThreeRowsLayout;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.homepage.ui.adapter.ListItemAdapter;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 采购入库相关弹窗
 */
public class WidgetSelectGoodsDialog extends Dialog {

    private LogTextView titleTv;
    private LogTextView rightTv;
    private TextView selectGoodsTitle;
    private ListView selectGoodsList;
    private CallBack<JSONObject> goodsListClick;
    private ListItemAdapter<JSONObject> adapter;
    private JSONObject selectItem;
    /**
     * Cleared in setGoodsList so that no row appears ticked after the list is replaced.
     */
    private String dingdanhao = "";//选中项的标识：采购订单号，装箱单为sku_id或id
    //当前弹窗显示的单据类型
    private String objectKey;
    public WidgetSelectGoodsDialog(Activity context, List<JSONObject> goodsList, String objectKey) {
        super(context, R.style.gt_dialog);
        this.objectKey = objectKey;
        init(context, goodsList);
    }

    private void init(Activity context, List<JSONObject> goodsList) {
        View view = View.inflate(this.getContext(), R.layout.widget_select_goods_dialog, null);
        //设置标题栏
        setContentView(view);
        setCancelable(true);
        titleTv = (LogTextView) view.findViewById(R.id.title_tv);//标题
        titleTv.setText("请选择");
        rightTv = (LogTextView) view.findViewById(R.id.right_text_tv);//右侧确定按钮
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectItem is null until a row has been tapped. The dialog is not dismissed
                // here.
                if (goodsListClick != null) {
                    goodsListClick.callBack(selectItem);
                }
            }
        });
        selectGoodsTitle = (TextView) view.findViewById(R.id.select_goods_title);//标题
        selectGoodsList = (ListView) view.findViewById(R.id.select_goods_list);//列表
        adapter = new ListItemAdapter<JSONObject>(getContext()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ThreeRowsLayout layout;
                if (convertView == null) {
                    layout = new ThreeRowsLayout(WidgetSelectGoodsDialog.this.getContext());
                } else {
                    layout = (ThreeRowsLayout) convertView;
                }
                JSONObject item = getItem(position);
                if(ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key().equals(objectKey)){
                    // Rows may share a sku_id, so the tick is drawn only on the row that was
                    // tapped.
                    String ddh = item.getString(StringUtils.isNotBlank(item.getString("sku_id"))?"sku_id":"id");
                    layout.setTextContent(item.getString("sku_name"), item.getString("batch_number"), item.getString("ud_zhuangxiangshuliang"));
                    if (item == selectItem) {
                        layout.setSelectIV(true);
                    } else {
                        layout.setSelectIV(false);
                    }
                } else {
                    String ddh = item.getString("ud_caigoudingdanhao");
                    layout.setTextContent(ddh, item.getString("ud_dinghuoshuliang"), item.getString("original_price"));
                    if (ddh.equals(dingdanhao)) {
                        layout.setSelectIV(true);
                    } else {
                        layout.setSelectIV(false);
                    }
                }
                return layout;
            }
        };
        selectGoodsList.setAdapter(adapter);
        adapter.setList(goodsList);
        adapter.notifyDataSetChanged();
        selectGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectItem = adapter.getItem(i);
                if(ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key().equals(objectKey)){
                    //装箱单以sku_id标识，没有时用id
                    dingdanhao = StringUtils.isNotBlank(selectItem.getString("sku_id"))?selectItem.getString("sku_id"):selectItem.getString("id");
                } else{
                    //选择订单号来标识的采购单
                    dingdanhao = selectItem.getString("ud_caigoudingdanhao");
                }
                // Redraw so the tick moves to the newly selected row.
                adapter.notifyDataSetChanged();
            }
        });

    }

    public void setGoodsList(List<JSONObject> goodsList) {
        dingdanhao = "";
        selectItem = null;
        adapter.setList(goodsList);
        adapter.notifyDataSetChanged();
    }

    public void setGoodsListClick(CallBack<JSONObject> goodsListClick) {
        this.goodsListClick = goodsListClick;
    }

    @Override
    public void show() {
        // Duplicates are dropped by joining three fields with a separator character, and a missing
        // field joins in as "null". For example, sku "X", batch "B1" and quantity "10" give a
        // key made of those three values.
        List<JSONObject> list = adapter.getList();
        List<JSONObject> newList = new ArrayList<>();
        List<String> distinctList = new ArrayList<>();
        for (JSONObject object : list) {
            String distinct = null;
            if(ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key().equals(objectKey)){
                //装箱单据判断:商品，批次，装箱数量都相同为重复
                distinct = object.getString("sku_name")+"\u0001"+object.getString("batch_number")+"\u0001"+object.getString("ud_zhuangxiangshuliang");
                if(distinctList.contains(distinct)){
                    continue;
                }
                distinctList.add(distinct);
            } else {
                //采购订单号、订货数量、原价都相同的为重复
                distinct = object.getString("ud_caigoudingdanhao")+"\u0001"+object.getString("ud_dinghuoshuliang")+"\u0001"+object.getString("original_price");
                if(distinctList.contains(distinct)){
                    continue;
                }
                distinctList.add(distinct);
            } 
            newList.add(object);
        }
        // When exactly one distinct item remains, it goes straight to the callback and the dialog
        // is not shown. An empty list still shows an empty dialog.
        if (distinctList.size() == 1 && newList.size() == 1) {
            if (goodsListClick != null) {
                goodsListClick.callBack(newList.get(0));
            }
            return;
        }
        // Replacing the list also clears the current selection, so every show starts with nothing
        // ticked.
        setGoodsList(newList);
        super.show();
    }
}
