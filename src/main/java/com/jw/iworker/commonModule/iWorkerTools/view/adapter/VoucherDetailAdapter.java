/*
 * Renders one voucher as a table in a RecyclerView. Position 0 is a header row, the last position
 * is a footer with totals, and each position between them shows adapterItems at index position -
 * 1. The flags auxiliaryOpen and foreignOpen show or hide the auxiliary accounting column and the
 * foreign currency columns in the header and the rows, and foreignOpens names the account numbers
 * whose rows show currency values. The column width is applied to cells when a holder is created,
 * so it must be set before holders are built. The footer reads its totals from headerBean and
 * fills in the total text only when the debit and credit totals parse to the same number.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.VoucherAdapterHeaderBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.VoucherDetailAdapterItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.VoucherDetailMoneyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 凭证具体列表adapter
 */
public class VoucherDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Used both to inflate the three layouts and to resolve the footer's text colors.
     */
    private Context context;
    /**
     * Width in pixels given to every column cell in the holder constructors; changing it affects
     * only holders created afterwards.
     */
    private int width;
    /**
     * Body rows of the table, excluding the header and footer, so item i is shown at adapter
     * position i + 1.
     */
    private List<VoucherDetailAdapterItem> adapterItems;
    /**
     * View type codes returned by getItemViewType and used by onCreateViewHolder to pick a layout.
     */
    private final int TABLE_HEADER = 1;
    private final int TABLE_ROW = 2;
    private final int TABLE_FOOT = 3;
    private VoucherAdapterHeaderBean headerBean;
    /**
     * Read both when a holder is created and on every bind, to show the auxiliary accounting
     * column.
     */
    private boolean auxiliaryOpen;
    private boolean foreignOpen;
    /**
     * Account numbers, matched against each row's getAccountNumber(), whose rows show currency
     * data when foreignOpen is true.
     */
    private List<String> foreignOpens = new ArrayList<>();
    private int count = 10;

    /**
     * Starts with an empty list, so the table still shows a header and a footer (count 2) before
     * any data arrives.
     */
    public VoucherDetailAdapter(Context context,int width) {
        this.context = context;
        adapterItems = new ArrayList<>();
        this.width = width;
    }

    /**
     * Position 0 is the header and the last position is the footer. With no items the count is 2,
     * so position 1 is the footer and no body rows appear.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return TABLE_HEADER;
        }
        if(position == getItemCount() - 1){
            return TABLE_FOOT;
        }
        return TABLE_ROW;
    }

    /**
     * Any type other than header or footer gets the row layout; all three are inflated against the
     * parent without being attached.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TABLE_HEADER){
            View headerView = LayoutInflater.from(context).inflate(R.layout.voucher_detail_table_header_layout, parent, false);
            return new HeaderViewHolder(headerView);
        }else if(viewType == TABLE_FOOT){
            View footView = LayoutInflater.from(context).inflate(R.layout.voucher_detail_table_foot_layout, parent, false);
            return new FootViewHolder(footView);
        }else{
            View rowView = LayoutInflater.from(context).inflate(R.layout.voucher_detail_tablerow_layout, parent, false);
            return new ViewHolder(rowView);
        }
    }

    /**
     * Dispatches on the holder class rather than on the view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) viewHolder;
            // Subtracts one for the header at position 0; row positions run from 1 to
            // adapterItems.size().
            VoucherDetailAdapterItem item = adapterItems.get(position - 1);
            holder.abstractText.setText(item.getAbstractString());
            // The subject cell shows the account number and the subject name separated by a single
            // space.
            holder.subjectText.setText(item.getAccountNumber()+" "+item.getSubjectString());
            holder.creditSide.setAmount(item.getCreditAmount());
            holder.debitSide.setAmount(item.getDebitAmount());
            holder.foreignCurrency.setText(item.getCurrencyString());
            // The rate is cut to at most four decimal places by getCurrencyRate.
            holder.currencyRate.setText(getCurrencyRate(item.getCurrencyRateString()));
            holder.currencyAmount.setText(item.getCurrencyAmountString());
            holder.accountingText.setText(item.getAccountingString());
            // Visibility is set on every bind because a recycled holder keeps whatever state it
            // had from its previous row.
            if(auxiliaryOpen){
                holder.accountingText.setVisibility(View.VISIBLE);
            }else{
                holder.accountingText.setVisibility(View.GONE);
            }

            // If foreign columns are on and the account is listed, the currency cells show. If
            // they are on but the account is not listed, INVISIBLE keeps the cell's space so later
            // columns stay lined up. If they are off, GONE removes the cell. If foreignOpen is
            // true and foreignOpens is null, no branch runs and the previous visibility stays.
            String accountNumber = item.getAccountNumber();
            if(foreignOpen && foreignOpens != null && foreignOpens.contains(accountNumber)){
                holder.currencyLayout.setVisibility(View.VISIBLE);
            }else if(foreignOpen && foreignOpens != null){
                holder.currencyLayout.setVisibility(View.INVISIBLE);
            }else if(!foreignOpen){
                holder.currencyLayout.setVisibility(View.GONE);
            }

        }else if(viewHolder instanceof HeaderViewHolder){
            HeaderViewHolder headerHolder = (HeaderViewHolder)viewHolder;
            if(auxiliaryOpen){
                headerHolder.auxiliaryTitle.setVisibility(View.VISIBLE);
            }else{
                headerHolder.auxiliaryTitle.setVisibility(View.GONE);
            }
            if(foreignOpen){
                headerHolder.currencyTitle.setVisibility(View.VISIBLE);
            }else{
                headerHolder.currencyTitle.setVisibility(View.GONE);
            }
        }else if(viewHolder instanceof FootViewHolder){
            // Without a headerBean the footer keeps its inflated contents; setHeaderBean does not
            // refresh, so a bean set later appears on the next bind.
            if(headerBean == null){
                return;
            }
            FootViewHolder footHolder = (FootViewHolder) viewHolder;
            String totalCredit = headerBean.getCreditTotal();
            String totalDebit = headerBean.getDebitTotal();
            footHolder.totalCreditAmount.setAmount(totalCredit);
            footHolder.totalDebitAmount.setAmount(totalDebit);
            // The total text and its color change only when the totals are equal; otherwise
            // totalText keeps its earlier contents.
            if(isCreditEqualDebit(totalDebit,totalCredit)){
                footHolder.totalText.setText(headerBean.getTotalAmount());
                // The total text takes red when the debit total layout reports red, and dark grey
                // otherwise.
                if(footHolder.totalDebitAmount.getIsRed()){
                    footHolder.totalText.setTextColor(context.getResources().getColor(R.color.cashier_btn_red));
                }else{
                    footHolder.totalText.setTextColor(context.getResources().getColor(R.color.black2_333333));
                }
            }
        }
    }

    /**
     * Returns false when either total is blank or fails to parse. Otherwise it compares the parsed
     * doubles, so "100.00" and "100" count as equal while "100.00" and "100.01" do not.
     */
    private boolean isCreditEqualDebit(String totalDebit, String totalCredit) {
        try {
            if(StringUtils.isBlank(totalDebit) || StringUtils.isBlank(totalCredit)) return false;
            Double valueD = Double.valueOf(totalDebit);
            Double valueC = Double.valueOf(totalCredit);
            return valueD.equals(valueC);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Two more than the number of items, for the header and the footer; a null or empty list gives
     * 2.
     */
    @Override
    public int getItemCount() {
        if(CollectionUtils.isEmpty(adapterItems)) return 2;
        return adapterItems.size() + 2;
    }

    /**
     * Keeps the caller's list itself and redraws the whole table, header and footer included.
     */
    public void setAdapterItems(List<VoucherDetailAdapterItem> adapterItems) {
        this.adapterItems = adapterItems;
        notifyDataSetChanged();
    }

    /**
     * Returns the same value as getItemCount.
     */
    public int getCount(){
        if(CollectionUtils.isEmpty(adapterItems)) return 2;
        return adapterItems.size() + 2;
    }

    /**
     * Redraws every row so currency visibility follows the new account list.
     */
    public void setForeignOpens(List<String> foreignOpens) {
        this.foreignOpens = foreignOpens;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh; the footer reads the bean the next time it is bound.
     */
    public void setHeaderBean(VoucherAdapterHeaderBean headerBean) {
        this.headerBean = headerBean;
    }

    /**
     * Body row holder; each cell is given the shared column width once, at creation.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView abstractText;
        TextView subjectText;
        TextView accountingText;
        VoucherDetailMoneyLayout creditSide;
        VoucherDetailMoneyLayout debitSide;
        TextView foreignCurrency;
        TextView currencyRate;
        TextView currencyAmount;
        LinearLayout currencyLayout;
        public ViewHolder(View view) {
            super(view);
            abstractText = (TextView) view.findViewById(R.id.voucher_adapter_item_abstract);
            subjectText = (TextView)view.findViewById(R.id.voucher_adapter_item_subject);
            accountingText = (TextView) view.findViewById(R.id.voucher_adapter_item_accounting);
            creditSide = (VoucherDetailMoneyLayout) view.findViewById(R.id.voucher_adapter_item_credit_side);
            debitSide = (VoucherDetailMoneyLayout) view.findViewById(R.id.voucher_adapter_item_debit_side);
            foreignCurrency = (TextView) view.findViewById(R.id.voucher_adapter_item__currency);
            currencyRate = (TextView) view.findViewById(R.id.voucher_adapter_item__currency_rate);
            currencyAmount = (TextView) view.findViewById(R.id.voucher_adapter_item_currency_amount);
            currencyLayout = (LinearLayout) view.findViewById(R.id.voucher_adapter_item_currency_layout);


            // Text cells wrap their content height, while the currency and amount cells fill the
            // row height so the columns line up.
            abstractText.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            subjectText.setLayoutParams(new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT));
            accountingText.setLayoutParams(new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT));
            currencyLayout.setLayoutParams(new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.MATCH_PARENT));
            creditSide.setLayoutParams(new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.MATCH_PARENT));
            debitSide.setLayoutParams(new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Header holder: the title cells get the column width and the titled columns get a fixed 35dp
     * height.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder{
        LinearLayout currencyTitle;
        TextView abstractTitle;
        LinearLayout creditTitle;
        LinearLayout debitTitle;
        TextView subjectTitle;
        TextView auxiliaryTitle;
        VoucherDetailMoneyLayout creditTip;
        VoucherDetailMoneyLayout debitTip;
        public HeaderViewHolder(View view) {
            super(view);
            currencyTitle = (LinearLayout) view.findViewById(R.id.foreign_currency_title);
            abstractTitle = (TextView) view.findViewById(R.id.voucher_abstract_title);
            creditTitle = (LinearLayout) view.findViewById(R.id.voucher_credit_title);
            debitTitle = (LinearLayout) view.findViewById(R.id.voucher_debit_title);
            subjectTitle = (TextView)view.findViewById(R.id.voucher_subject_title);
            auxiliaryTitle = (TextView)view.findViewById(R.id.auxiliary_accounting);
            creditTip = (VoucherDetailMoneyLayout) view.findViewById(R.id.credit_side_amount);
            debitTip = (VoucherDetailMoneyLayout)view.findViewById(R.id.debit_side_amount);
            creditTip.setAmountTip();
            debitTip.setAmountTip();

            abstractTitle.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            subjectTitle.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            auxiliaryTitle.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The 35dp is converted to pixels by ViewUtils.dip2px before it is used as the height.
            currencyTitle.setLayoutParams(new LinearLayout.LayoutParams(width, ViewUtils.dip2px(35)));
            creditTitle.setLayoutParams(new LinearLayout.LayoutParams(width, ViewUtils.dip2px(35)));
            debitTitle.setLayoutParams(new LinearLayout.LayoutParams(width, ViewUtils.dip2px(35)));
            // Only turns these titles on; turning them off happens in onBindViewHolder.
            if(auxiliaryOpen){
                auxiliaryTitle.setVisibility(View.VISIBLE);
            }
            if(foreignOpen){
                currencyTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Footer holder showing the debit and credit totals, plus a total text.
     */
    class FootViewHolder extends RecyclerView.ViewHolder{
        TextView totalText;
        VoucherDetailMoneyLayout totalDebitAmount;
        VoucherDetailMoneyLayout totalCreditAmount;
        public FootViewHolder(View view) {
            super(view);
            totalText = view.findViewById(R.id.voucher_total_amount);
            totalDebitAmount = view.findViewById(R.id.total_debit_side_amount);
            totalCreditAmount = view.findViewById(R.id.total_credit_side_amount);

            totalDebitAmount.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            totalCreditAmount.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Does not refresh; the new value shows on rows bound afterwards, for example after
     * setAdapterItems.
     */
    public void setAuxiliaryOpen(boolean auxiliaryOpen) {
        this.auxiliaryOpen = auxiliaryOpen;
    }

    /**
     * Truncates rather than rounds to four decimals. "6.12345678" has its dot at index 1 and 1 + 4
     * = 5 fits, so substring(0, 6) gives "6.1234". "6.12" fails that check and comes back
     * unchanged, a value without a dot is returned as is, and a blank value gives "".
     */
    private String getCurrencyRate(String v){
        if(StringUtils.isBlank(v)) return "";
        if(v.contains(".")){
            int index = v.indexOf(".");
            int extra = 4;
            if((index + extra) > v.length() - 1){
                return v;
            }
            v = v.substring(0,index+extra+1);
        }
        return v;
    }

    /**
     * Redraws only when turning foreign columns off; turning them on shows up at the next refresh,
     * such as setForeignOpens.
     */
    public void setForeignOpen(boolean foreignOpen) {
        this.foreignOpen = foreignOpen;
        if(!foreignOpen){
            notifyDataSetChanged();
        }
    }

    /**
     * Affects only holders created after this call, because widths are applied in the holder
     * constructors.
     */
    public void setColumnWidth(int itemWidth) {
        this.width = itemWidth;
    }
}
