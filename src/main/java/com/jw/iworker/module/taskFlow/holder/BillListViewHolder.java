/*
 * Renders one ERP bill row in a list and handles taps on it. onBindViewHolder picks which person
 * and store name to show from the bill's object key and hands them to setAdapterUiShow, which
 * fills the avatar, labels, source line and the status and amount headers. It then restores the
 * row's selection state. onItemClick either toggles selection and reports it through the CallBack
 * given to setCallBack, or passes the bill id and object key to ToolsHelper.jumpToolsErpDetail
 * when the row is not in select mode. Selection comes from an OtherSelect on the row layout when
 * one is set, otherwise from the list given to setChooseBills, which is read only during binding.
 */
package com.jw.iworker.module.taskFlow.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commons.viewHolder.ListBaseViewHolder;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.ChooseBaseModel;
import com.jw.iworker.widget.BaseWidget.ItemChooseLayout;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

public class BillListViewHolder extends ListBaseViewHolder<ErpFlowModel> {
    private LogImageView ivHeaderImage;
    private LogImageView ivVipLogo;
    private LogTextView tvName;
    private LogTextView tvStoreName;
    private LogTextView tvContent;
    private LogTextView tvSource;
    private LogTextView tvComment;
    private LinearLayout llContent;
    private RelativeLayout itemLayoutAdapter;

    /**
     * Same view passed to the superclass, kept with its ItemChooseLayout type so isNeedSelect,
     * setSelect and getOtherSelect can be called without casting.
     */
    private ItemChooseLayout itemView;
    private CallBack<ChooseBaseModel<ErpFlowModel>> callBack;
    /**
     * Bills already chosen, matched to rows by id during binding; null or empty means no row is
     * shown as selected.
     */
    private ArrayList<ErpFlowModel> chooseBills;

    public BillListViewHolder(Context context, ItemChooseLayout itemView, List<ErpFlowModel> listData) {
        super(context, itemView, listData);
        this.itemView = itemView;
        ivHeaderImage = (LogImageView) itemView.findViewById(R.id.user_logo_imageview);
        ivVipLogo = itemView.findViewById(R.id.user_vip_logo_iv);
        tvName = (LogTextView) itemView.findViewById(R.id.order_item_name_tv);
        tvStoreName = itemView.findViewById(R.id.order_item_store_name);
        tvContent = itemView.findViewById(R.id.goods_item_content_tv);
        // Adds 4 pixels of extra spacing and scales line height by 1.2, which matters for
        // multi-line content such as a contract name line followed by an amount line.
        tvContent.setLineSpacing(4.0f, 1.2f);
        tvSource = itemView.findViewById(R.id.source);
        tvComment = itemView.findViewById(R.id.anno_comments);
        llContent = itemView.findViewById(R.id.content_item);
        itemLayoutAdapter = itemView.findViewById(R.id.item_layout_adapter);
    }


    /**
     * Optional; while it is null, a tap still flips the row's selection but the change is reported
     * to no one.
     */
    public void setCallBack(CallBack<ChooseBaseModel<ErpFlowModel>> callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onItemClick(View v, int pos) {
        // Ignores taps whose position is outside the current data, so a tap that arrives after the
        // list has shrunk does nothing.
        if(CollectionUtils.isNotEmpty(mListData) && pos >= 0 && pos < mListData.size()) {
            ErpFlowModel model = mListData.get(pos);
            // In select mode the tap flips the row and reports the new state; otherwise the bill
            // id and object key go to ToolsHelper.jumpToolsErpDetail.
            if (itemView.isNeedSelect()) {
                itemView.setSelect(!itemView.isSelect());
                chooseCallBack(model, itemView.isSelect());
            } else {
                ToolsHelper.jumpToolsErpDetail(mContext, model.getId(), model.getObject_key());
            }
        }
    }

    /**
     * Builds a fresh ChooseBaseModel for every toggle, carrying the bill and its new chosen state.
     */
    private void chooseCallBack(ErpFlowModel model,boolean isChoose){
        ChooseBaseModel<ErpFlowModel> chooseBaseModel = new ChooseBaseModel<>();
        chooseBaseModel.setChoose(isChoose);
        chooseBaseModel.setT(model);
        if(callBack != null){
            callBack.callBack(chooseBaseModel);
        }
    }

    @Override
    protected void onBindViewHolder(int position) {
        // A null entry hides the row layout and skips all binding below, including the selection
        // state.
        ErpFlowModel model = mListData.get(position);
        if(model == null){
            itemLayoutAdapter.setVisibility(View.GONE);
            return;
        }
        itemLayoutAdapter.setVisibility(View.VISIBLE);
        String objectKey = model.getObject_key();
        // The shown name and store depend on the bill type: order bills show the builder and
        // store, sale bills the operator and store, and transfer bills (either key) the operator
        // and the stock-in name.
        if (ErpCommonEnum.BillType.ORDER_BILL.getObject_key().equals(objectKey)) {
            setAdapterUiShow(this, model, model.getBuilder_name(), model.getStore_name());
        } else if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(objectKey)) {
            setAdapterUiShow(this, model, model.getOperator_name(), model.getStore_name());
        } else if (ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key().equals(objectKey) || ErpCommonEnum.BillType.TRANSFER_BILL40.getObject_key().equals(objectKey)) {
            setAdapterUiShow(this, model, model.getOperator_name(), model.getStock_in_name());
        } else if (ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key().equals(objectKey)){
            // Customer orders and every other type show the builder with an empty store name,
            // which hides the store label.
            setAdapterUiShow(this, model, model.getBuilder_name(), "");
        } else {
            setAdapterUiShow(this, model, model.getBuilder_name(), "");
        }
        if (itemView.isNeedSelect()) {
            // A row-level OtherSelect takes precedence: it decides both whether the row may be
            // selected and whether it is selected, and chooseBills is not consulted.
            if (itemView.getOtherSelect() != null) {
                ItemChooseLayout.OtherSelect otherSelect = itemView.getOtherSelect();
                itemView.setCanSelectable(otherSelect.otherConditions(model));
                itemView.setSelect(otherSelect.itemChoose(model));
            } else {
                // selected when the bill is already among the chosen bills
                if (CollectionUtils.isNotEmpty(chooseBills)) {
                    boolean isSelectId = false;
                    for (ErpFlowModel candidate : chooseBills) {
                        if (candidate.getId() == model.getId()) {
                            isSelectId = true;
                            break;
                        }
                    }
                    // Both branches set the state explicitly, so in select mode the row shows only
                    // this model's choice and not one left by an earlier bind.
                    itemView.setSelect(isSelectId);
                } else {
                    itemView.setSelect(false);
                }
            }
        }
    }

    /**
     * The avatar and external badge always come from the local record of the builder, even when
     * the operator's name is shown. If that user is not stored locally, both image views are
     * cleared.
     */
    private void setAdapterUiShow(BillListViewHolder holder, ErpFlowModel item, String name, String storeName) {
        if (item != null) {
            // Looks up the builder by id in the local database on every bind; that record alone
            // drives the avatar and the external badge.
            MyUser user = (MyUser) DbHandler.findById(MyUser.class,item.getBuilder_id());
            if (user != null) {
                GlideUtils.loadUserCircle(user,ivHeaderImage);
                if(user.getIs_external()){
                    holder.ivVipLogo.setVisibility(View.VISIBLE);
                    holder.ivVipLogo.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
                }else {
                    holder.ivVipLogo.setVisibility(View.GONE);
                }
            } else {
                holder.ivHeaderImage.setImageDrawable(null);
                holder.ivVipLogo.setVisibility(View.GONE);
            }
            holder.tvName.setText(name);
            // A blank store name hides the label; otherwise the name is wrapped in parentheses, so
            // "Main" shows as "(Main)".
            if(StringUtils.isNotBlank(storeName)) {
                holder.tvStoreName.setVisibility(View.VISIBLE);
                holder.tvStoreName.setText("(" + storeName + ")");
            }else {
                holder.tvStoreName.setVisibility(View.GONE);
            }
            holder.tvContent.setText(getMessageString(item));
            // Source and start time share one line: a "from" label and the source, two spaces,
            // then the formatted build date followed by an "initiated" label.
            String from = "来自" + item.getSource() + "  ";
            String buildDate = DateUtils.getStatusFormatDate(item.getBuild_date()) + "发起";
            holder.tvSource.setText(from + buildDate);
            holder.tvComment.setVisibility(View.GONE);
            // Cleared first because the status and amount headers are appended on every bind;
            // without this, rebinding the row would stack duplicate headers.
            holder.llContent.removeAllViews();
            String status = item.getBill_status();
            // The status header is added first and only when a status code exists; it shows the
            // status name, colored by the code, with any unlisted code in black.
            if (status != null) {
                TextView textView = ViewUtils.addUserHeader(holder.llContent, item.getBill_status_name());
                if (status.equals("Q") || status.equals("Y")) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.green));
                } else if (status.equals("H")) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.erp_goods_item_price_color));
                } else if (status.equals("S")) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                }
            }
            String objectKey = item.getObject_key();
            // No amount header for TRANSFER_BILL or contract bills; sale bills choose between two
            // amounts, and every other type shows the plain amount.
            if (!ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key().equals(objectKey) && !ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key().equals(objectKey)) {
                if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(objectKey)) {
                    // A sale rule id above 0 shows the discounted total; 0 or less shows the bill
                    // amount.
                    if (item.getSale_rule_id() > 0) {
                        ViewUtils.addExpenseHeader(holder.llContent, "¥  " + ErpUtils.getStringFormat(item.getDiscount_total_amt()));
                    } else {
                        ViewUtils.addExpenseHeader(holder.llContent, "¥  " + ErpUtils.getStringFormat(item.getBill_amount()));
                    }
                } else {
                    ViewUtils.addExpenseHeader(holder.llContent, "¥  " + ErpUtils.getStringFormat(item.getAmount()));
                }
            }
        }
    }

    /**
     * Builds the content text: for contracts an optional name line and then the signed amount
     * after the money-sign resource, so name "A" with amount 500 gives two lines; for other bills
     * a single bill-number line.
     */
    private String getMessageString(ErpFlowModel item) {
        StringBuilder stringBuilder = new StringBuilder();
        String objectKey = item.getObject_key();
        if (ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key().equals(objectKey)) {
            String contractName = item.getContract_name();
            if (StringUtils.isNotBlank(contractName)) {
                stringBuilder.append("合同名称：");
                stringBuilder.append(contractName);
                stringBuilder.append("\n");
            }
            stringBuilder.append("签约金额：");
            stringBuilder.append(mContext.getResources().getString(R.string.money_sign));
            stringBuilder.append(item.getContract_amount());
            return stringBuilder.toString();
        } else {
            // bill_number is preferred over bill_no; when both are blank the method returns an
            // empty string and the content text is empty.
            if (StringUtils.isNotBlank(item.getBill_number())) {
                stringBuilder.append("订单编号:");
                stringBuilder.append(item.getBill_number());
            } else if (StringUtils.isNotBlank(item.getBill_no())) {
                stringBuilder.append("订单编号:");
                stringBuilder.append(item.getBill_no());
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Keeps the given list reference; rows reflect it only when they are bound again.
     */
    public void setChooseBills(ArrayList<ErpFlowModel> chooseBills) {
        this.chooseBills = chooseBills;
    }
}
