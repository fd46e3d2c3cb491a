/*
 * Shows the goods in a sale bill's cart as rows with image, name, SKU and barcode line, unit
 * price, line total, quantity stepper, delete button and promotion tags. Quantity changes from the
 * stepper buttons, typed text or the batch picker dialog are written back into the item with
 * setCartnNumber. Each change then redraws the row's total and calls RefreshCartMoney so the host
 * can recompute the cart sum. Deleting a row removes it from the list and keeps its positive entry
 * id in deleteIds for the host to read later. The host supplies the full-reduction and discount id
 * lists, which are matched against each item's goods id.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.WidgetBatchListDialog;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.ListItemAdapter;
import com.jw.iworker.widget.GoodsSalesPromotionLayout;
import com.jw.iworker.widget.NumericGoodsLinearLayout;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单适配器
 */
public class ErpSaleBillGoodsListAdapter extends ListItemAdapter<ErpGoodsModel> {
    /**
     * Optional delete listener; it is null-checked before use, so the host may leave it unset.
     */
    private InitdeteleGoods initdeteleGoods;
    /**
     * Must be set through setRefreshCartMoney before the user edits a count, deletes a row or
     * confirms a batch, because every one of those paths calls it without a null check.
     */
    private RefreshCartMoney refreshCartMoney;
    private ViewSetBack viewSetBack;
    /**
     * Gathers the entry ids of deleted rows for the whole life of the adapter; nothing here clears
     * it, and getDeleteIds hands out this same list.
     */
    private ArrayList<Long> deleteIds;
    /**
     * Starts empty so the contains checks in getView work before the host calls
     * setHasFullReduction; the setter then keeps the caller's own list object.
     */
    private List<Long> hasFullReductionIds = new ArrayList<>();
    private List<Long> hasDiscountIds = new ArrayList<>();
    /**
     * Reused by getGoodsIds, so a list returned earlier is cleared and refilled on the next call.
     */
    private List<Long> goodsIds;
    private final ErpCommonEnum.BillType billType;

    public Activity activity;

    public ArrayList<Long> getDeleteIds() {
        return deleteIds;
    }

    /**
     * Rebuilds the id list from the current rows in display order, for example rows with ids 5 and
     * 9 give [5, 9].
     */
    public List<Long> getGoodsIds(){
        if (goodsIds == null){
            goodsIds = new ArrayList<>();
        }else {
            goodsIds.clear();
        }
        for(ErpGoodsModel model:getList()){
            goodsIds.add(model.getId());
        }
        return goodsIds;
    }

    /**
     * deleteIds is created here, so getDeleteIds never returns null.
     */
    public ErpSaleBillGoodsListAdapter(Activity activity, ErpCommonEnum.BillType billType) {
        super(activity);
        this.activity = activity;
        deleteIds = new ArrayList<>();
        this.billType = billType;
    }

    public void setHasFullReduction(List<Long> hashSet){
        hasFullReductionIds = hashSet;
    }

    public void setHasDiscount(List<Long>   ids){
        hasDiscountIds =  ids;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        final ErpGoodsModel item = getItem(position);
        new GoodsBatchHelper(item,billType);
        // A recycled row already carries its ViewHold as the view tag, so the layout is inflated
        // and its views looked up only when there is no convertView.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.erp_send_goods_item_layout, null);
            viewHold = new ViewHold(convertView);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // The holder outlives any single bind, so the listeners below fetch the row's item through
        // viewHold.position rather than through a captured index.
        viewHold.position = position;
        if(item!=null){

            Glide.with(IworkerApplication.getContext())
                    .load(item.getThumbnail_pic())
                    .centerCrop()
                    .placeholder(R.mipmap.erp_default_graph)
                    .into(viewHold.goodsIv);
            viewHold.goodsNameTv.setText(item.getName());
            // The info line is reset first so a recycled row keeps no text from its previous item;
            // number "A1" with stripe code "B2" gives "SKU编码：A1|条码：B2", the bar only appears when
            // both are present, and the line stays hidden when both are blank.
            viewHold.goodsTextContent.setVisibility(View.GONE);
            viewHold.goodsTextContent.setText("");
            if (StringUtils.isNotBlank(item.getNumber())){
                viewHold.goodsTextContent.append("SKU编码：" + item.getNumber());
            }
            if (StringUtils.isNotBlank(item.getStripe_code())){
                if (StringUtils.isNotBlank(viewHold.goodsTextContent.getText().toString())){
                    viewHold.goodsTextContent.append("|");
                }
                viewHold.goodsTextContent.append("条码：" + item.getStripe_code());
            }
            if (StringUtils.isNotBlank(viewHold.goodsTextContent.getText().toString())){
                viewHold.goodsTextContent.setVisibility(View.VISIBLE);
            }
            viewHold.priceTv.setText("¥  " + ErpUtils.getPriceString(item));
            viewHold.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(item.getTotalPrices()));
            // If the unit decimal cannot be turned into a format, the exception is swallowed and
            // the counter keeps whatever format it had before.
            try{
                viewHold.mCountLayout.setNumberFormat(ErpUtils.getDecimalFormat(item.getUnit_decimal()));
            }catch (Exception e){

            }
            viewHold.mCountLayout.setNumber(item.getCartnNumber());
            // Each button press changes the quantity by exactly 1 whatever the unit decimals are,
            // so 2.5 goes down to 1.5; the total is read back from the item after the change.
            viewHold.mCountLayout.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
                @Override
                public void downClick() {
                    double number = item.getCartnNumber();
                    --number;
                    getItem(viewHold.position).setCartnNumber(number);
                    viewHold.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(item.getTotalPrices()));
                    refreshCartMoney.refreshCartMoney();
                }

                @Override
                public void upClick() {
                    double number = item.getCartnNumber();
                    ++number;
                    getItem(viewHold.position).setCartnNumber(number);
                    viewHold.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(item.getTotalPrices()));
                    refreshCartMoney.refreshCartMoney();
                }
            });
            // Only positive entry ids are recorded. The row is removed before the host is told
            // about that same position, and the cart sum is refreshed last.
            viewHold.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getEntry_id()>0){
                        deleteIds.add(item.getEntry_id());
                    }
                    deleteItem(position);
                    if(initdeteleGoods!=null)
                        initdeteleGoods.deleteGoods(position);
                    refreshCartMoney.refreshCartMoney();
                }
            });

            // Typed text sets the quantity directly, so "3.5" gives 3.5, and clearing the field
            // sets the quantity to 0 rather than leaving the old value.
            ErpUtils.setEditTextAccuracy(viewHold.mCountLayout.getNumberText(), item.getUnit_decimal(), new ErpUtils.EditTextCallBack() {
                @Override
                public void callBack(CharSequence s) {
                    if (!TextUtils.isEmpty(s)){
                        double inputNumber = Double.parseDouble(SpannableStringBuilder.valueOf(s).toString());
                        getItem(viewHold.position).setCartnNumber(inputNumber);;
                        viewHold.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(item.getTotalPrices()));
                        refreshCartMoney.refreshCartMoney();
                    }else{
                        getItem(viewHold.position).setCartnNumber(0);;
                        viewHold.totalPriceTv.setText("¥  " + ErpNumberHelper.amountFormatParse(item.getTotalPrices()));
                        refreshCartMoney.refreshCartMoney();
                    }
                }
            });

            // A tap on the detail area only passes the position on to viewSetBack, if one is set.
            viewHold.billDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewSetBack != null) {
                        viewSetBack.setOnBack(position);
                    }
                }
            });

            // Recycled rows still hold the previous item's promotion tags, so they are cleared
            // before adding new ones.
            viewHold.goodsSaleTypeLayout.removeAllViews();

            if (hasFullReductionIds.contains(item.getId())){
                GoodsSalesPromotionLayout typeLayout = new GoodsSalesPromotionLayout(mContext);
                typeLayout.setRedBackgroundBackFont(true);
                typeLayout.setSalesText(mContext.getResources().getString(R.string.erp_sales_full_reduction));
                viewHold.goodsSaleTypeLayout.addView(typeLayout);
            }

            // An item found in both lists gets both tags; this second tag gets a left margin so it
            // sits apart from the full-reduction tag.
            if (hasDiscountIds.contains(item.getId())){
                GoodsSalesPromotionLayout typeLayout = new GoodsSalesPromotionLayout(mContext);
                typeLayout.setSalesText(mContext.getResources().getString(R.string.erp_sales_at_discount));
                typeLayout.setRedBackgroundBackFont(true);
                typeLayout.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.activity_8dp),0,0,0);
                viewHold.goodsSaleTypeLayout.addView(typeLayout);
            }

            // When the batch dialog is confirmed, the chosen batches replace the item's batch
            // number and quantity, and then the cart sum is refreshed.
            viewHold.mCountLayout.setGoodsModel(item, billType,new WidgetBatchListDialog.DialogCallBack<WidgetBatchListDialog>() {
                @Override
                public void enSure(WidgetBatchListDialog view) {
                    RealmList<ProductBatchDetailBean> list = view.getBatchList();
                    setGoodsPickerNumber(item.getId(),list);
                    refreshCartMoney.refreshCartMoney();
                }

                @Override
                public void enCancel(WidgetBatchListDialog view) {

                }
            });
        }
        return convertView;
    }

    /**
     * Only the first row with the given goods id is changed. A blank picker string removes that
     * row, and otherwise the quantity becomes the number of batch entries, for example 3 chosen
     * batches give 3. The break right after the change ends the loop before the iterator can
     * advance past a removal.
     */
    private void setGoodsPickerNumber(long id,RealmList<ProductBatchDetailBean> list){
        List<ErpGoodsModel> erpGoods = getList();
        String batchNumbers = GoodsBatchHelper.getPickerString(list);
        for (ErpGoodsModel def : erpGoods) {
            if(def.getId() != id){
                continue;
            }
            if (StringUtils.isBlank(batchNumbers)){
                erpGoods.remove(def);
                notifyDataSetChanged();
            }else{
                def.setBatch_number(batchNumbers);
                def.setCartnNumber(list.size());
                notifyDataSetChanged();
            }
            break;
        }
    }

    public void setRefreshCartMoney(RefreshCartMoney refreshCartMoney) {
        this.refreshCartMoney = refreshCartMoney;
    }

    public void setInitdeteleGoods(InitdeteleGoods initdeteleGoods) {
        this.initdeteleGoods = initdeteleGoods;
    }

    public void setViewSetBack(ViewSetBack viewSetBack) {
        this.viewSetBack = viewSetBack;
    }

    /**
     * Receives the position of a row whose detail area was tapped.
     */
    public interface ViewSetBack {
        void setOnBack(int posotion);
    }

    /**
     * Built once per inflated row and stored as its tag so getView can skip the view lookups on
     * recycled rows.
     */
    class ViewHold {
        ImageView goodsIv;
        TextView goodsNameTv;
        TextView priceTv;
        NumericGoodsLinearLayout mCountLayout;
        TextView deleteTv;
        TextView totalPriceTv;
        RelativeLayout billDetailLayout;
        LinearLayout goodsSaleTypeLayout;
        TextView goodsTextContent;
        TextView goodsPickerTv;
        LinearLayout goodsPickerLayout;
        /**
         * Rewritten on every bind and read later by the row's listeners.
         */
        int position;

        public ViewHold(View view) {
            goodsIv = (ImageView) view.findViewById(R.id.erp_goods_describe_image);
            goodsNameTv = (TextView) view.findViewById(R.id.erp_goods_describe_tv);
            priceTv = (TextView) view.findViewById(R.id.erp_goods_price);
            mCountLayout = (NumericGoodsLinearLayout) view.findViewById(R.id.erp_goods_counter_layout);
            deleteTv = (TextView) view.findViewById(R.id.tv_delete);
            totalPriceTv = (TextView) view.findViewById(R.id.erp_goods_total_price);
            billDetailLayout = (RelativeLayout) view.findViewById(R.id.erp_bill_detail_layout);
            goodsSaleTypeLayout = (LinearLayout) view.findViewById(R.id.goods_sales_salf_type_layout);
            goodsTextContent = (TextView) view.findViewById(R.id.goods_text_content);
            goodsPickerTv = (TextView) view.findViewById(R.id.goods_picker_tv);
            goodsPickerLayout = (LinearLayout) view.findViewById(R.id.goods_picker_layout);
            view.setTag(this);
        }
    }

    /**
     * Called after every quantity change, deletion or batch confirmation so the host can recompute
     * the cart total.
     */
    public interface RefreshCartMoney {
        void refreshCartMoney();
    }

    /**
     * Called after the adapter has removed the row at the given position.
     */
    public interface InitdeteleGoods {
        void deleteGoods(int position);
    }
}
