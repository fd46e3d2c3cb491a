/*
 * Adapter for a stock-taking list whose rows show a goods item's picture, name, code and usual
 * stock quantity, plus an editable counted quantity. A negative taking quantity (set to -1 when
 * the field is cleared) marks an item as not yet counted and is left out of every total.
 * getTakNumber recomputes the total and the finest unit precision. The edit callback in getView
 * then adjusts that total step by step and writes it to the counted-quantity layout. Deleting an
 * item with a nonzero id records that id for callers, and setDataToRealm saves an edited item to
 * Realm.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.app.Activity;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.ListItemAdapter;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogListView;
import com.jw.iworker.widget.logWidget.LogTextView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ErpStoreTakingGoodsAdapter extends ListItemAdapter<ErpNewGoodsModel> {

    /**
     * The list view is kept so updateView can map a list position to the row view currently on
     * screen.
     */
    public ErpStoreTakingGoodsAdapter(Activity context, LogListView erpOrderGoodsList) {
        super(context);
        this.mErpOrderGoodsList = erpOrderGoodsList;
    }

    /**
     * Ids gathered across every deletion and from addDeleteItemId. Nothing here clears them or
     * removes duplicates.
     */
    private List<Long> deleteItemId = new ArrayList<>();

    private ContentRelativeLayout mErpOrderNoteLayout;
    private ContentRelativeLayout mErpTakNumberLayout;
    public interface RefreshCartMoney{
        void refreshCartMoney();
    }
    /**
     * Optional listener. deleteItem calls it while the deleted row is still in the list.
     */
    private RefreshCartMoney refreshCartMoney;
    private final LogListView mErpOrderGoodsList;


    public void addDeleteItemId(List<Long> deleteId) {
        deleteItemId.addAll(deleteId);
    }

    public List<Long> getDeleteItemId() {
        return deleteItemId;
    }

    public void setRefreshCartMoney(RefreshCartMoney refreshCartMoney){
        this.refreshCartMoney = refreshCartMoney;
    }

    public void setmErpOrderNoteLayout(ContentRelativeLayout mErpOrderNoteLayout) {
        this.mErpOrderNoteLayout = mErpOrderNoteLayout;
    }

    //设置显示盘点数量的控件
    public void setErpTakingNumberLayout(ContentRelativeLayout mErpTakNumberLayout) {
        this.mErpTakNumberLayout = mErpTakNumberLayout;
    }

    @Override
    public void flushAdapter() {
        // Both layouts must be set. If either is missing, neither label changes and getTakNumber
        // is skipped, so allAty and maxDecimal keep their last values.
        if(mErpOrderNoteLayout != null && mErpTakNumberLayout != null){
            mErpOrderNoteLayout.setRightTextViewText(""+getCount());
            mErpTakNumberLayout.setRightTextViewText(""+getTakNumber());
        }
        super.flushAdapter();
    }

    /**
     * allAty is the running counted total shown in mErpTakNumberLayout. maxDecimal is the largest
     * unit_decimal in the list and is used to round that total.
     */
    private double allAty;
    private int maxDecimal;
    //获取盘点数量的总和
    public double getTakNumber(){
        double  takNumber= 0;
        double quantity;
        List<ErpNewGoodsModel> list = getList();
        if(CollectionUtils.isNotEmpty(list)){
            maxDecimal = 0;
            for (ErpNewGoodsModel erpNewGoodsModel : list) {
                int unitAccuracy = erpNewGoodsModel.getUnit_decimal();
                if(maxDecimal < unitAccuracy){
                    maxDecimal = unitAccuracy;
                }
                quantity = erpNewGoodsModel.getTaking_qty();
                // Only counted items add to the total. For quantities 2, -1 and 3.5 the sum is
                // 5.5.
                if(quantity >= 0){
                    takNumber+=quantity;
                }
            }
            // The sum is formatted with maxDecimal places by ErpUtils and parsed back, so the
            // total never shows more places than the finest unit allows. On an empty list
            // maxDecimal keeps its previous value.
            String takingGoodsStringFormat = ErpUtils.getStringFormat(takNumber, maxDecimal);
            allAty = Double.parseDouble(takingGoodsStringFormat);
        }else{
            allAty = 0;
        }
        return allAty;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHold viewHold;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.erp_stock_taking_goods_new_item, null);
            viewHold = new ViewHold(convertView);

        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // A recycled view reuses its holder, and the text callback reads viewHold.position.
        // Refreshing it on each bind makes edits go to the item now shown, not the one bound
        // first.
        viewHold.position = position;
        ErpNewGoodsModel model = setViewHold(position,viewHold);
        // The input limit comes from ToolsUnitUtil for the stock-taking bill type, while the
        // stored value is rounded with the item's own unit_decimal.
        int unitAccuracy = ToolsUnitUtil.getCorrectUnitAccuracy(model,
                ErpCommonEnum.BillType.STOCK_TAKING_BILL.getObject_key());

        ErpUtils.setEditTextAccuracy(viewHold.tv_rightEditText, unitAccuracy, new ErpUtils.EditTextCallBack() {
            @Override
            public void callBack(CharSequence s) {
                // The old counted value is taken off the total first, then the new one is added.
                // If allAty is 5.5, the item held 2 and the user types 4, the result is 5.5 - 2 +
                // 4 = 7.5.
                ErpNewGoodsModel item = getList().get(viewHold.position);
                //去掉之前的
                double currentTNum = item.getTaking_qty();
                if(currentTNum >= 0){
                    allAty-=currentTNum;
                }
                //加上现在的
                if(!TextUtils.isEmpty(s)){
                    String stringValue = SpannableStringBuilder.valueOf(s).toString();
                    String takingGoodsStringFormat = ErpUtils.getStringFormat(stringValue, item.getUnit_decimal());
                    double currentStaNum = Double.parseDouble(takingGoodsStringFormat);
                    item.setTaking_qty(currentStaNum);

                    allAty+= currentStaNum;
                    allAty = Double.parseDouble(ErpUtils.getStringFormat(allAty, maxDecimal));

                    // mErpTakNumberLayout is used here without a null check, so it must be set
                    // before any quantity is edited.
                    mErpTakNumberLayout.setRightTextViewText(""+allAty);
                }else{
                    // A cleared field marks the item as uncounted. Its old value has already been
                    // taken off the total, so only rounding and display remain.
                    item.setTaking_qty(-1);
                    allAty = Double.parseDouble(ErpUtils.getStringFormat(allAty, maxDecimal));
                    mErpTakNumberLayout.setRightTextViewText(""+allAty);
                }
            }
        });
        // The listener is set again on each bind, so it captures the position of the current row.
        viewHold.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(position);
            }
        });
        return convertView;
    }

    @Override
    public void deleteItem(int position) {
        ErpNewGoodsModel item = getList().get(position);
        // Items with id 0 are removed from the list without their id being recorded.
        if (item.getId() !=0) {
            deleteItemId.add(item.getId());
        }
        // The listener runs before super.deleteItem removes the row, so it still sees the item in
        // the list.
        if(refreshCartMoney != null){
            refreshCartMoney.refreshCartMoney();
        }
        super.deleteItem(position);
    }

    /**
     * The callback edits the item first, then copyToRealmOrUpdate inserts or updates it by primary
     * key inside one transaction.
     */
    public void setDataToRealm(int position, CallBack<ErpNewGoodsModel> callBack) {
        Realm realm = DbHandler.getRealm();
        ErpNewGoodsModel item = getList().get(position);
        callBack.callBack(item);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(item);
        realm.commitTransaction();
        DbHandler.closeReadRealm(realm);
    }

    private ErpNewGoodsModel setViewHold(int position, ViewHold viewHold) {

        // If getItem returns null, the row keeps whatever the recycled view showed before, and
        // null is returned.
        ErpNewGoodsModel item = getItem(position);
        if (item != null) {
            Glide.with(IworkerApplication.getContext())
                    .load(item.getSku_pic())
                    .centerCrop()
                    .placeholder(R.mipmap.erp_default_graph)
                    .into(viewHold.order_icon_content);

            viewHold.order_name_content.setText(item.getSku_name());

            double usuallyStockQty = item.getUsually_stock_qty();
            int usuallyUnitDecimal = item.getUsually_unit_accuracy();
            // A missing unit name becomes an empty suffix after the formatted stock quantity.
            String usuallyUnitName = null != item.getUsually_unit_name() ? item.getUsually_unit_name() : "";

            String stringFormat = ErpUtils.getStringFormat(usuallyStockQty, usuallyUnitDecimal);
            StringBuilder sb = new StringBuilder("库存数量：").append(stringFormat).append(usuallyUnitName);
            viewHold.tv_leftTextView.setText(String.valueOf(sb));

            viewHold.tv_rightTextView.setText("盘点数量：");

            double takingQty = item.getTaking_qty();
            // A negative quantity shows an empty field, which matches the -1 the edit callback
            // stores when the field is cleared.
            if(takingQty >= 0){
                String takingGoodsStringFormat = ErpUtils.getStringFormat(takingQty, item.getUnit_decimal());
                viewHold.tv_rightEditText.setText(takingGoodsStringFormat);
            }else{
                viewHold.tv_rightEditText.setText("");
            }

            long spaceId = item.getPosition_id();
            String spaceName = item.getPosition_name();
            // The storage location label shows only for a positive position id. Otherwise it is
            // hidden so a recycled row does not keep an old label.
            if (spaceId > 0) {
                viewHold.spaceNameHintTv.setVisibility(View.VISIBLE);
                viewHold.spaceNameHintTv.setText(spaceName);
            } else {
                viewHold.spaceNameHintTv.setVisibility(View.GONE);
            }
            viewHold.tv_orderGoodsNoContent.setText(item.getSku_code());
        }
        return item;
    }

    class ViewHold {
        //商品多库位提示标签控件
        LogTextView spaceNameHintTv;
        int position;
        ImageView order_icon_content;
        RelativeLayout stock_taking_item_rl;
        TextView order_name_content;
        TextView tv_leftTextView;
        TextView tv_rightTextView;
        EditText tv_rightEditText;
        TextView tv_orderGoodsNoContent;
        TextView tv_delete;

        public ViewHold(View view) {
            spaceNameHintTv = (LogTextView) view.findViewById(R.id.stock_space_hint_tv);
            order_icon_content = (ImageView) view.findViewById(R.id.order_icon_content);
            stock_taking_item_rl = (RelativeLayout) view.findViewById(R.id.stock_taking_item_rl);
            order_name_content = (TextView) view.findViewById(R.id.order_name_content);
            tv_leftTextView = (TextView) view.findViewById(R.id.tv_leftTextView);
            tv_rightTextView = (TextView) view.findViewById(R.id.tv_rightTextView);
            tv_rightTextView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            tv_rightEditText = (EditText) view.findViewById(R.id.tv_rightEditText);
            tv_orderGoodsNoContent = (TextView) view.findViewById(R.id.order_goods_no_content);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            // Storing the holder as the tag lets getView and updateView get it back without
            // looking up the views again.
            view.setTag(this);
        }
    }

    /**
     * Rebinds one row in place without refreshing the whole list. Off-screen positions are skipped
     * because getView binds them when they scroll in. The child index is relative to the first
     * visible row: with row 10 first on screen, position 12 is child 2.
     */
    public void updateView(int positionInList) {
        // 获取可视的第一个子view,列表view从0开始
        int visibleFirstPosition = mErpOrderGoodsList.getFirstVisiblePosition();
        // 获取可视的最后一个的子view
        int visibleLastPosition = mErpOrderGoodsList.getLastVisiblePosition();

        // 判断需要更新的view是否可见
        if (positionInList < visibleFirstPosition || positionInList > visibleLastPosition) {
            return;
        }

        // 获取指定index的view
        View view = mErpOrderGoodsList.getChildAt(positionInList - visibleFirstPosition);
        final ViewHold viewHold = (ViewHold) view.getTag();

        setViewHold(positionInList, viewHold);
    }
}
