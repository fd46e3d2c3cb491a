/*
 * Adapter for the shop sales main screen that renders four row kinds: a bill header, goods rows, a
 * discount summary and a gift block. It owns no list; the row count, each row's type and all row
 * data come from a MainAdapterListener, and clicks are passed back to that listener's jump
 * methods. onCreateViewHolder picks a layout by type code, and onBindViewHolder then dispatches by
 * holder class to one bind method per kind. The listener must be set before the list is shown,
 * because getItemViewType and the header, discount and gift binders call it directly. Goods rows
 * are grouped by stock by comparing each row's stock id with the row before it.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToolsUnitUtil;

import java.util.List;

public class ShopSalesMainAdapter extends RecyclerView.Adapter{
    /**
     * Type codes the listener returns from getViewHolderType; any code other than HEADER,
     * PREFERENTIAL or PRESENT gets the goods layout.
     */
    public static final int HEADER = 0;//表头
    public static final int NORMAL = 1;//商品
    public static final int PREFERENTIAL = 2;//优惠
    public static final int PRESENT = 3; //赠品

    private Context context;
    private MainAdapterListener adapterListener;
    /**
     * Stock id of the goods row last compared during binding; it is overwritten on every goods
     * bind, so no value survives between binds in a meaningful way.
     */
    private long stockFlag;

    public ShopSalesMainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The listener alone decides the type for each adapter position, including position 0.
        return adapterListener.getViewHolderType(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.shop_sales_main_header_layout, parent, false);
            return new HeaderHolder(view);

        }else if (viewType == PREFERENTIAL){
            View view = LayoutInflater.from(context).inflate(R.layout.shop_sales_mian_preferential_layout, parent, false);
            return new PreferentialHolder(view);

        }else if (viewType == PRESENT){
            View view = LayoutInflater.from(context).inflate(R.layout.shop_sales_main_present_layout, parent, false);
            return new PresentHolder(view);

        }else {
            // Reached for NORMAL and for any unrecognised type code.
            View view = LayoutInflater.from(context).inflate(R.layout.shop_sales_main_item_layout, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, so it follows whatever
        // onCreateViewHolder built.
        if (holder instanceof ViewHolder) {
            onBindNormal((ViewHolder) holder, position);

        }else if (holder instanceof HeaderHolder) {
            onBindHeader((HeaderHolder) holder, position);

        }else if (holder instanceof PreferentialHolder) {
            onBindPreferential((PreferentialHolder) holder, position);

        }else if (holder instanceof PresentHolder) {
            onBindPresent((PresentHolder) holder, position);
        }
    }

    private void onBindNormal(final ViewHolder holder, int position){
        if (adapterListener == null){
            return;
        }
        // Positions are adapter positions, so the listener's getCartGood must map them past the
        // header row itself.
        final CartGoodModel data = adapterListener.getCartGood(position);
        ErpGoodsModel goodModel = data.getGoodModel();
        // With a non-blank number the title is number, a space, then name (for example "A01" and
        // "Rice" give "A01 Rice"); otherwise it is just the name.
        String title = "";
        if (StringUtils.isNotBlank(goodModel.getNumber())) {
            title = goodModel.getNumber() + " " + goodModel.getName();
        }else {
            title = goodModel.getName();
        }
        holder.goodNameText.setText(title);
        // The gift icon takes precedence. A non-gift row gets the discount icon only when
        // isContains finds it in the discount's matched goods, that is, returns anything but -1.
        if (data.getIsPresent()){
            SpannableStringBuilder titleSpan = getPreferentialSpan(title, "赠品");
            holder.goodNameText.setText(titleSpan);
        }else {
            PreferentialInfoModel	preferentialInfo = adapterListener.getPreferentialInfo();
            if (preferentialInfo != null){
                List<CartGoodModel> matchCart	= preferentialInfo.getMatchCartGoods();
                int num = CartGoodModel.isContains(matchCart, data);
                //该下标下含有优惠商品
                if (num != -1){
                    SpannableStringBuilder titleSpan = getPreferentialSpan(title, "优惠");
                    holder.goodNameText.setText(titleSpan);
                }
            }
        }


        //原价
        double old_price = ToolsUnitUtil.getCorrectOldPrice(goodModel , ErpCommonEnum.BillType.SALE_BILL.getObject_key());

        // The original price is hidden when it equals the current price or is 0. Otherwise the
        // strike-through flag is OR-ed into the existing paint flags and the text is shown. The
        // text is set in every case, including when hidden.
        if (old_price == data.getCurrentPrice()) {
            holder.oldPriceText.setVisibility(View.GONE);
        } else if (old_price == 0) {
            holder.oldPriceText.setVisibility(View.GONE);
        } else {
            holder.oldPriceText.getPaint().setFlags(holder.oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPriceText.setVisibility(View.VISIBLE);
        }
        holder.oldPriceText.setText(ErpUtils.getStringFormat(old_price, ShopSalesActivity.PRICE_DECIMAL));

        //现价
        holder.priceText.setText(ErpUtils.getStringFormat(data.getCurrentPrice(), ShopSalesActivity.PRICE_DECIMAL));

        // Quantity digits and unit both come from the sale-bill unit settings of the goods; the
        // formatted count has the unit appended with no space.
        int decimal = ToolsUnitUtil.getCorrectUnitAccuracy(goodModel , ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        String unit = ToolsUnitUtil.getCorrectUnit(goodModel , ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        String needStock = ErpUtils.getStringFormat(data.getSelectCount(), decimal) + unit;
        holder.countText.setText(needStock);

        String batchNumber = data.getBatchNumber();
        // The batch line appears only for a non-blank batch number and reads BATCH_TITLE, a colon,
        // a space, then the number.
        if (StringUtils.isNotBlank(batchNumber)){
            holder.batchText.setVisibility(View.VISIBLE);
            holder.batchText.setText(ShopSalesActivity.BATCH_TITLE + ": " + batchNumber);
        }else {
            holder.batchText.setVisibility(View.GONE);
        }


        holder.stockText.setText(data.getStockName());
        // Position 1 is treated as the first goods row and always shows its stock name. Later rows
        // show it only when their stock id differs from stockFlag, the stock of the row at the
        // previous position, so grouping does not depend on the order rows are bound in.
        if (position == 1) {
            holder.stockText.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.GONE);
            stockFlag = data.getStockId();
        }else {
            long stockId = data.getStockId();
            stockFlag = adapterListener.getCartGood(position - 1).getStockId();
            // Same stock as the previous row: the stock name is hidden and the top divider is
            // shown, so the rows read as one group. A new stock shows its name and hides the
            // divider.
            if (stockId == stockFlag) {
                holder.stockText.setVisibility(View.GONE);
                holder.topLine.setVisibility(View.VISIBLE);
            }else {
                holder.stockText.setVisibility(View.VISIBLE);
                holder.topLine.setVisibility(View.GONE);
            }
            stockFlag = stockId;
        }

        // The listener captures this bind's data, so the row always opens the goods it currently
        // displays.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null){
                    adapterListener.jumpGoodDetail(data);
                }
            }
        });
    }

    private void onBindHeader(HeaderHolder holder, int position){
        // Date, clerk and store name come from the listener's header model; storeText is the view
        // with id supplier_text.
        ShopSalesHeaderModel	headerInfo = adapterListener.getHeaderInfo();
        holder.billDateText.setText(headerInfo.getDate());
        holder.clerkText.setText(headerInfo.getClerkName());


        holder.storeText.setText(headerInfo.getStoreName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.jumpHeaderDetail();
            }
        });

        // The divider is INVISIBLE rather than GONE when other rows follow, so it keeps its space.
        // It is visible only when the header is the sole row.
        if (adapterListener.getItemCount() > 1){
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    private void onBindPreferential(PreferentialHolder holder, int position){
        PreferentialInfoModel	preferentialInfo = adapterListener.getPreferentialInfo();
        // With no discount info the holder is left as it was, keeping whatever an earlier bind
        // showed.
        if (preferentialInfo == null){
            return;
        }
        ReduceRule	reduceRule	= preferentialInfo.getReduceRule();

        holder.ruleNameText.setText(ShopSalesPreferentialModel.getRuleString(reduceRule));
        holder.beforePriceText.setText(ErpUtils.getStringFormat(preferentialInfo.getBeforePrice(), ShopSalesActivity.ACCURACY));
        // The reduction is shown as "- " followed by the amount formatted to ACCURACY places; the
        // pre-discount amount uses the same accuracy.
        holder.reducePriceText.setText("- " + ErpUtils.getStringFormat(preferentialInfo.getReducePrice(), ShopSalesActivity.ACCURACY));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.jumpPreferential();
            }
        });
    }

    private void onBindPresent(PresentHolder holder, int position){
        PreferentialInfoModel	preferentialInfo = adapterListener.getPreferentialInfo();
        // Same early return as the discount row; otherwise the gift list is rendered into the
        // holder's layout.
        if (preferentialInfo == null){
            return;
        }
        List<CartGoodModel> cartPresents = preferentialInfo.getCartPresents();
        getPresentItemView(holder, cartPresents);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.jumpPresentDetail();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports 0 items until a listener is set, so an empty adapter can be attached safely.
        if (adapterListener == null){
            return 0;
        }
        return adapterListener.getItemCount();
    }

    public void setAdapterListener(MainAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder{
        TextView billDateText;
        TextView clerkText; //经手人
        TextView storeText;
        View bottomLine;

        public HeaderHolder(View itemView) {
            super(itemView);
            billDateText	= (TextView) itemView.findViewById(R.id.bill_date_text);
            storeText	= (TextView) itemView.findViewById(R.id.supplier_text);
            clerkText	= (TextView) itemView.findViewById(R.id.shop_clerk_text);
            bottomLine  = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Goods row; stockText shows the stock name at the start of a stock group, and topLine
     * separates rows inside one group.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView goodNameText;
        TextView oldPriceText;
        TextView priceText;
        TextView countText;
        TextView batchText;
        TextView   stockText;
        View       topLine;

        public ViewHolder(View itemView) {
            super(itemView);
            stockText	= (TextView) itemView.findViewById(R.id.stock_title_text);
            goodNameText	= (TextView) itemView.findViewById(R.id.good_name_text);
            oldPriceText	= (TextView) itemView.findViewById(R.id.old_price_text);
            priceText	= (TextView) itemView.findViewById(R.id.price_text);
            countText	= (TextView) itemView.findViewById(R.id.good_count_text);
            batchText	= (TextView) itemView.findViewById(R.id.batch_number_text);
            topLine	= itemView.findViewById(R.id.top_line);
        }
    }

    public class PreferentialHolder extends RecyclerView.ViewHolder{

        TextView	ruleNameText;
        TextView	beforePriceText;
        TextView	reducePriceText;

        public PreferentialHolder(View itemView) {
            super(itemView);
            ruleNameText	= (TextView) itemView.findViewById(R.id.rule_text);
            beforePriceText	= (TextView) itemView.findViewById(R.id.before_preferential_price_text);
            reducePriceText	= (TextView) itemView.findViewById(R.id.reduce_price_text);
        }
    }

    /**
     * Gift block; presentLayout receives one child view per gift, while pleaseSelectText is the
     * prompt shown when there are none.
     */
    public class PresentHolder extends RecyclerView.ViewHolder{

        LinearLayout presentLayout;
        TextView pleaseSelectText;

        public PresentHolder(View itemView) {
            super(itemView);
            presentLayout	= (LinearLayout) itemView.findViewById(R.id.present_layout);
            pleaseSelectText	= (TextView) itemView.findViewById(R.id.please_select_present_text);
        }
    }

    /**
     * getCartGood is called for goods positions and, for any goods position other than 1, also for
     * position - 1, which must therefore resolve to a goods row too.
     */
    public interface MainAdapterListener{
        int getViewHolderType(int position);

        int getItemCount();

        ShopSalesHeaderModel getHeaderInfo();

        PreferentialInfoModel getPreferentialInfo();

        CartGoodModel getCartGood(int position);

        void jumpHeaderDetail();

        void jumpGoodDetail(CartGoodModel cartGoodModel);

        void jumpPreferential();

        void jumpPresentDetail();
    }

    /**
     * 在商品名后追加赠品或优惠图标
     * @return
     */
    public SpannableStringBuilder getPreferentialSpan(String title, String flag) {
        // Two spaces are appended and the image span covers only the last one, so the icon
        // replaces it and one space remains as a gap. For example, "Rice" becomes "Rice  " of
        // length 6, with the icon over [5, 6). The flag "赠品" picks the gift icon; any other flag
        // picks the discount icon.
        String str = title + "  ";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        int bulletLen = str.length();
        if ("赠品".equals(flag)){
            ImageSpan icon = new ImageSpan(context, R.mipmap.shop_sale_main_present_icon, ImageSpan.ALIGN_BASELINE);
            builder.setSpan(icon, bulletLen - 1, bulletLen,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            ImageSpan icon = new ImageSpan(context, R.mipmap.shop_sale_main_preferential_icon, ImageSpan.ALIGN_BASELINE);
            builder.setSpan(icon, bulletLen - 1, bulletLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 赠品
     * @param presentHolder
     */
    public void getPresentItemView(PresentHolder presentHolder, List<CartGoodModel> cartPresents) {

        presentHolder.presentLayout.setVisibility(View.VISIBLE);
        // Children are cleared on every bind because recycled holders still hold the previous
        // gifts. A null or empty list shows the prompt and hides the layout.
        presentHolder.presentLayout.removeAllViews();
        if (CollectionUtils.isEmpty(cartPresents)) {
            presentHolder.pleaseSelectText.setVisibility(View.VISIBLE);
            presentHolder.presentLayout.setVisibility(View.GONE);
            return;
        }

        presentHolder.pleaseSelectText.setVisibility(View.GONE);
        for (int i = 0, size = cartPresents.size();i < size;i++) {
            CartGoodModel cartGoodModel = cartPresents.get(i);
            // The child is inflated with attachToRoot false so it takes the layout's params; it is
            // then added explicitly at the end of the loop.
            View childView = LayoutInflater.from(context).inflate(R.layout.shop_sales_main_adapter_present_item_layout, presentHolder.presentLayout, false);
            TextView presentNameText = (TextView) childView.findViewById(R.id.present_name_text);
            TextView presentCountText = (TextView) childView.findViewById(R.id.present_count_text);

            ErpGoodsModel goodModel = cartGoodModel.getGoodModel();
            presentNameText.setText(goodModel.getName());

            String title = "";
            // A gift that uses batches but has no batch chosen gets a parenthesised "未选择" plus
            // BATCH_TITLE note, followed by the count concatenated unformatted. Otherwise the
            // count is formatted with the goods unit's decimal places, and the unit is appended in
            // both cases.
            if (cartGoodModel.getIsOpenBatch() && cartGoodModel.getBatchInfo() == null){
                title = "(" + "未选择" + ShopSalesActivity.BATCH_TITLE + ")";
                title += cartGoodModel.getSelectCount() + goodModel.getUnit() ;
            }else {
                title = ErpUtils.getStringFormat(cartGoodModel.getSelectCount(), goodModel.getUnit_decimal()) + goodModel.getUnit();
            }
            presentCountText.setText(title);
            presentHolder.presentLayout.addView(childView);
        }
    }
}
