/*
 * Shows the goods of an order, received in the Intent as a serialized list, in an expandable list
 * whose groups come from an ErpGoodDetailedStockGroupManager. initEvent builds the adapter and
 * reads the object key and goods list. It moves free goods (is_free == 1) into a stock with id -1
 * and a fixed name, hands the list to the manager and expands every group. initData asks
 * GoodsBatchHelper for the batch field label; its callback stores batchTitleString and refreshes
 * the adapter so batch rows show the label. Child rows show quantity, price, amount, note, a
 * free-goods tag and batch details, with price and amount blanked for object keys that ErpUtils
 * marks as not showing price.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.OrderDetailToBatchListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.sales.ErpGoodDetailedStockGroupManager;
import com.jw.iworker.module.erpGoodsOrder.ui.sales.ErpSaleBillStockGoodsListAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.sales.ErpStockGroupModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.GoodsSalesPromotionLayout;
import com.jw.iworker.widget.logWidget.LogExpandableListView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

public class ErpOrderDetailToGoodsActivity extends BaseActivity{

    /**
     * Raw goods list from the Intent; free goods in it are changed in place by processMarkFreeGood
     * before it reaches the manager.
     */
    private ArrayList<ErpNewGoodsModel> orderToGoods;
    private BaseExpandableListAdapter adapter;
    private LogExpandableListView mExLvGoodsList;
    private List<ErpNewGoodsModel> orderToGoodsCopy;
    public static final String ORDER_TO_GOODS = "orderToGoods";
    /**
     * Label for the batch field, filled asynchronously by initData's callback; it stays null until
     * the callback runs, and rows bound before then build their batch text from it.
     */
    public String batchTitleString;
    public static final String ORDER_OBJECT_KEY = "object_key";
    /**
     * Bill type key from the Intent; decides whether prices are shown and is passed to every
     * GoodsBatchHelper.
     */
    private String objectKey;
    /**
     * Owns the grouped view of the goods; every adapter count and lookup reads its group list.
     */
    private ErpGoodDetailedStockGroupManager stockGroupManager = new ErpGoodDetailedStockGroupManager();

    @Override
    protected int getActivityTag() {
        return R.integer.ErpOrderDetailToGoodsActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_order_to_goods_detail_activity;
    }

    @Override
    protected void initView() {
        mExLvGoodsList = (LogExpandableListView) findViewById(R.id.exlv_goods_list);
        mExLvGoodsList.setGroupIndicator(null);
    }

    @Override
    protected void initEvent() {
        setText("商品明细");
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErpOrderDetailToGoodsActivity.this.finish();
            }
        });

        adapter = new BaseExpandableListAdapter() {
            @Override
            public int getGroupCount() {
                // Reports exactly the groups the manager holds.
                return stockGroupManager.getStockGroupList().size();
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                // When the group list or the group's goods list is empty, the count falls back to
                // 1 rather than 0.
                List<ErpStockGroupModel<ErpNewGoodsModel>> groups = stockGroupManager.getStockGroupList();
                if (CollectionUtils.isNotEmpty(groups)) {
                    List<ErpNewGoodsModel> goodsArrayList = groups.get(groupPosition).getGoods();
                    if (CollectionUtils.isNotEmpty(goodsArrayList)) {
                        return goodsArrayList.size();
                    }
                }

                return 1;
            }

            @Override
            public Object getGroup(int groupPosition) {
                return stockGroupManager.getStockGroupList().get(groupPosition);
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                List<ErpStockGroupModel<ErpNewGoodsModel>> groupsList = stockGroupManager.getStockGroupList();
                // Children are addressed as the goods list of the group at groupPosition; the
                // position pair comes straight from the list view.
                return groupsList.get(groupPosition).getGoods().get(childPosition);
            }

            @Override
            public long getGroupId(int groupPosition) {
                // Ids are plain positions and hasStableIds is false, so the list view does not
                // rely on them surviving data changes.
                return groupPosition;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                return childPosition;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                ErpSaleBillStockGoodsListAdapter.CartGroupTitleViewHolder holder = null;
                // Rows are recycled: a new row stores its holder as the view tag, and a reused row
                // takes the holder back from the tag.
                if (convertView == null) {
                    convertView = View.inflate(activity, R.layout.erp_send_goods_group_item_layout, null);
                    holder = new ErpSaleBillStockGoodsListAdapter.CartGroupTitleViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ErpSaleBillStockGoodsListAdapter.CartGroupTitleViewHolder)convertView.getTag();
                }

                ErpStockGroupModel stockGroupModel =(ErpStockGroupModel) getGroup(groupPosition);
                // A group with no model or an empty name hides its whole header, including the
                // spacer above it.
                if (stockGroupModel != null && !TextUtils.isEmpty(stockGroupModel.getName())) {
                    holder.tvTitle.setText(stockGroupModel.getName());

                    // Expanded groups show the bottom line and an up arrow; collapsed ones hide
                    // the line and show a down arrow.
                    if (isExpanded) {
                        holder.bottomLineView.setVisibility(View.VISIBLE);
                        holder.ivStatusArrow.setImageResource(R.mipmap.blue_circle_top_arrow);

                    } else {
                        holder.bottomLineView.setVisibility(View.GONE);
                        holder.ivStatusArrow.setImageResource(R.mipmap.blue_circle_bottom_arrow);
                    }

                    // The top spacer shows only above the second and later groups, so the first
                    // header sits flush at the top.
                    holder.topBlockView.setVisibility(groupPosition > 0 ? View.VISIBLE : View.GONE);
                    holder.mainContainerView.setVisibility(View.VISIBLE);

                } else {
                    holder.topBlockView.setVisibility(View.GONE);
                    holder.mainContainerView.setVisibility(View.GONE);
                }
                return convertView;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return false;
            }

            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                ViewNewHolder viewHolder = null;
                final ErpNewGoodsModel product = (ErpNewGoodsModel) getChild(groupPosition, childPosition);
                // The ViewNewHolder constructor sets itself as the tag, so the reuse branch can
                // read it back without an explicit setTag here.
                if (convertView == null) {
                    convertView = View.inflate(activity, R.layout.erp_order_to_goods_new_list_item, null);
                    viewHolder = new ViewNewHolder(convertView);

                } else {
                    viewHolder = (ViewNewHolder) convertView.getTag();
                }
                viewHolder.content_item_count.setText("X "+ErpUtils.getPriceString(product.getQty())+product.getUnit());

                if (!ErpUtils.isNotShowPriceBill(objectKey)){
                    viewHolder.content_item_money.setText("¥  " + ErpUtils.getStringFormat(product.getPrice()));
                    String amount = product.getAmount();
                    // With no amount from the server the amount is computed as price times
                    // quantity and turned into text before formatting. For example, price 3 and
                    // quantity 2 give 6.
                    if (StringUtils.isBlank(amount)){
                        amount = "" + product.getPrice() * product.getQty();
                    }
                    viewHolder.billGoodsAmountTv.setText("¥  " + ErpUtils.getStringFormat(amount));
                }else {
                    // Both price texts are cleared, not just left alone, because a recycled row
                    // may still hold prices from another bill line.
                    viewHolder.content_item_money.setText("");
                    viewHolder.billGoodsAmountTv.setText("");
                }

                viewHolder.goods_item_content_tv.setText(product.getSku_no()+" "+product.getSku_name(),
                        "获取失败");

                // Glide is given the application context rather than the activity, and the
                // placeholder shows until the picture loads or when it fails.
                Glide.with(IworkerApplication.getContext()).load(product.getSku_pic()).centerCrop().
                        placeholder(R.mipmap.erp_default_graph).into(viewHolder.goods_list_user_layout);

                if (StringUtils.isNotBlank(product.getNote())){
                    viewHolder.billGoodsNoteLayout.setVisibility(View.VISIBLE);
                    viewHolder.billGoodsNoteTv.setText("备注: " + product.getNote());
                }else {
                    // The note layout is hidden explicitly so a recycled row does not keep a
                    // previous item's note.
                    viewHolder.billGoodsNoteLayout.setVisibility(View.GONE);
                }

                // 赠品销售方式特殊处理
                if (product.getIs_free() == 1) {
                    viewHolder.goodsSalesTypeTv.setVisibility(View.VISIBLE);
                    viewHolder.goodsSalesTypeTv.setText(IworkerApplication.getContext().getResources().getString(R.string.erp_goods_sales_gifts));
                    viewHolder.goodsSalesTypeTv.setRedBackgroundBackFont(true);
                } else {
                    viewHolder.goodsSalesTypeTv.setVisibility(View.GONE);
                }

                // A new helper per bound row decides, from this product and the object key,
                // whether batches apply and in which mode.
                final GoodsBatchHelper batchHelper = new GoodsBatchHelper(product, objectKey);
                if (batchHelper.isOpenBatch()){
                    viewHolder.goodsPickerList.setVisibility(View.VISIBLE);
                    // In single-batch-per-goods mode the row acts as a link to the batch list. The
                    // colour captured at inflation is restored because the multi-batch branch
                    // changes it on shared, recycled views.
                    if (batchHelper.isOneGoodOneBatch()){
                        viewHolder.goodsPickerList.setTextColor(viewHolder.pickerDefaultColors);
                        viewHolder.goodsPickerList.setText("查看"+batchTitleString);
                        viewHolder.goodsPickerList.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped product is captured as a final local so each row
                                // opens the batch list for its own goods.
                                Intent intent = OrderDetailToBatchListActivity.jumpOrderDetailToPickerListActivity(activity, product);
                                startActivity(intent);
                            }
                        });
                    }else if (batchHelper.isOneGoodMoreBatch()){
                        // In multi-batch mode the text is informational: the click listener is
                        // cleared so a recycled row cannot still open a batch list, and the batch
                        // value is shown inline.
                        viewHolder.goodsPickerList.setOnClickListener(null);
                        viewHolder.goodsPickerList.setTextColor(getResources().getColor(R.color.black1_666666));
                        viewHolder.goodsPickerList.setText(batchTitleString + "：" + batchHelper.getGoodsBatch());
                    }
                }else {
                    viewHolder.goodsPickerList.setVisibility(View.GONE);
                }
                return convertView;
            }
        };
        // The adapter is attached before any data arrives; it reads the manager at draw time, so
        // the later setSourceData is what fills it.
        mExLvGoodsList.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            objectKey = intent.getStringExtra(ORDER_OBJECT_KEY);
            orderToGoods = (ArrayList<ErpNewGoodsModel>) intent.getSerializableExtra(ORDER_TO_GOODS);
            if (orderToGoods != null) {
                // Free goods are rewritten before setSourceData so the manager receives them
                // already carrying stock id -1 and the fixed stock name.
                processMarkFreeGood(orderToGoods);
                stockGroupManager.setSourceData(orderToGoods);
                // The count is read from the adapter after the manager has the data; for example
                // three groups leads to expandGroup on positions 0, 1 and 2.
                int count = adapter.getGroupCount();
                if (count > 0) {
                    // expand all Group
                    for (int position = 0; position < count; position++) {
                        mExLvGoodsList.expandGroup(position);
                    }
                }
            }
        }
    }

    /**
     * 处理赠品信息：
     * <p/>
     * 仓库--赠品
     */
    private void processMarkFreeGood(ArrayList<ErpNewGoodsModel> orderToGoods) {
        // Changes the passed list's objects in place; an empty or null list leaves everything
        // unchanged.
        if (CollectionUtils.isNotEmpty(orderToGoods)) {
            for (ErpNewGoodsModel goods : orderToGoods) {
                if (goods.getIs_free() == 1) {
                    goods.setStock_id(-1L);
                    goods.setStock_name("赠品");
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The helper gets an empty goods model only to reach getBatchFieldName, with whatever
        // objectKey holds when this runs.
        GoodsBatchHelper goodsBatchHelper = new GoodsBatchHelper(new ErpGoodsModel(),objectKey);
        goodsBatchHelper.getBatchFieldName(new CallBack<String>() {
            @Override
            public void callBack(String s) {
                batchTitleString = s;
                // Rows already drawn with an empty label are rebound once the label arrives.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds one child row's views; the constructor registers itself as the row's tag.
     */
    class ViewNewHolder {
        ImageView goods_list_user_layout;
        LogTextView goods_item_content_tv;
        LogTextView content_item_money;
        LogTextView content_item_count;
        LogTextView billGoodsAmountTv;
        LinearLayout billGoodsNoteLayout;
        TextView billGoodsNoteTv;
        TextView goodsPickerList;
        GoodsSalesPromotionLayout goodsSalesTypeTv;
        ColorStateList pickerDefaultColors;

        public ViewNewHolder(View convertView){
            goods_list_user_layout = (ImageView) convertView.findViewById(R.id.task_list_user_layout);
            goods_item_content_tv = (LogTextView) convertView.findViewById(R.id.goods_item_content_tv);
            content_item_money = (LogTextView) convertView.findViewById(R.id.content_item_money);
            content_item_count = (LogTextView) convertView.findViewById(R.id.content_item_count);
            billGoodsAmountTv = (LogTextView) convertView.findViewById(R.id.content_item_all_money);
            billGoodsNoteLayout = (LinearLayout) convertView.findViewById(R.id.erp_bill_goods_note_layout);
            billGoodsNoteTv = (TextView) convertView.findViewById(R.id.erp_bill_goods_note_tv);
            goodsPickerList = (TextView) convertView.findViewById(R.id.goods_picker_list);
            // Read right after lookup, before any branch recolours the text, so it keeps the
            // layout's original colours for the single-batch branch to restore.
            pickerDefaultColors = goodsPickerList.getTextColors();
            goodsSalesTypeTv = (GoodsSalesPromotionLayout) convertView.findViewById(R.id.goods_sales_type_tv);

            convertView.setTag(this);
        }
    }

}
