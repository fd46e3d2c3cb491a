/*
 * Binds ERP bill rows in a list to an ItemChooseLayout and handles their taps. Binding fills the
 * creator's avatar and external-user badge from the local user database, the creator name, the
 * bill number and status text, a source line, a currency amount header and the object type view.
 * The layout either selects rows or does not: in select mode a tap toggles selection and reports
 * the model and its new state through callBack, and otherwise a tap opens the ERP bill detail. At
 * bind time the selected state comes from the layout's OtherSelect when one is set, or else from
 * whether chooseBills holds a bill with the same id.
 */
package com.jw.iworker.module.flow.returnMoney.view.adpter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commons.viewHolder.ListBaseViewHolder;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.ChooseBaseModel;
import com.jw.iworker.widget.BaseWidget.ItemChooseLayout;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

public class  ReturnMoneyErpBillHolder  extends ListBaseViewHolder<ReturnMoneyErpBillModel> {

    private RelativeLayout itemLayoutAdapter;
    private ItemChooseLayout itemView;
    private LogImageView ivHeaderImage;
    private LogImageView ivVipLogo;
    private LogTextView tvName;
    private LogTextView tvStoreName;
    private LogTextView tvContent;
    private LogTextView tvSource;
    private LinearLayout llContent;
    private LogTextView tvComment;
    private PostTypeView postTypeView;
    /**
     * 选择的单子
      */
    private ArrayList<ReturnMoneyErpBillModel> chooseBills;

    /**
     * Receives each selection change; when it is null, the toggle still happens but nobody is
     * told.
     */
    private CallBack<ChooseBaseModel<ReturnMoneyErpBillModel>> callBack;

    /**
     * The layout is also kept as itemView because the selection calls come from ItemChooseLayout.
     */
    public ReturnMoneyErpBillHolder(Context context, ItemChooseLayout layout , List<ReturnMoneyErpBillModel> listData) {
        super(context, layout, listData);
        this.itemView = layout;
        this.ivHeaderImage = (LogImageView) layout.findViewById(R.id.user_logo_imageview);
        this.ivVipLogo = (LogImageView) layout.findViewById(R.id.user_vip_logo_iv);
        this.tvName = (LogTextView) layout.findViewById(R.id.order_item_name_tv);
        this.tvStoreName = (LogTextView) layout.findViewById(R.id.order_item_store_name);
        this.tvContent = (LogTextView) layout.findViewById(R.id.goods_item_content_tv);
        // Adds 4 to each line's spacing and multiplies it by 1.2, as Android's setLineSpacing(add,
        // mult) does.
        this.tvContent.setLineSpacing(4f,1.2f);
        this.tvSource = (LogTextView) layout.findViewById(R.id.source);
        this.tvComment = (LogTextView) layout.findViewById(R.id.anno_comments);
        this.llContent = (LinearLayout) layout.findViewById(R.id.content_item);
        this.postTypeView = (PostTypeView) layout.findViewById(R.id.postAction);
        this.itemLayoutAdapter = (RelativeLayout) layout.findViewById(R.id.item_layout_adapter);
    }

    public void setCallBack(CallBack<ChooseBaseModel<ReturnMoneyErpBillModel>> callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onItemClick(View view, int position) {
        // A position outside the list, or an empty list, makes the tap do nothing.
        if (CollectionUtils.isNotEmpty(mListData) && position >=0 && position<mListData.size()){
            ReturnMoneyErpBillModel model = mListData.get(position);
            if(itemView.isNeedSelect()) {
                // Rows marked not selectable ignore taps in select mode.
                if (itemView.canSelectAble()) {
                    this.itemView.setSelect(!itemView.isSelect());
                    // The callback receives the state after the toggle.
                    chooseCallBack(model,itemView.isSelect());
                }
            }else{
                // The detail screen is found by the bill id together with its object key.
                ToolsHelper.jumpToolsErpDetail(mContext, model.getBill_id(), model.getObject_key());
            }
        }


    }

    /**
     * Wraps the model and its new state in a ChooseBaseModel for the callback.
     */
    private void chooseCallBack(ReturnMoneyErpBillModel model, boolean isSelect) {
        ChooseBaseModel<ReturnMoneyErpBillModel> chooseBaseModel = new ChooseBaseModel<>();
        chooseBaseModel.setChoose(isSelect);
        chooseBaseModel.setT(model);
        if (callBack!=null){
            callBack.callBack(chooseBaseModel);
        }
    }

    @Override
    protected void onBindViewHolder(int position) {
        ReturnMoneyErpBillModel model =mListData.get(position);
        // A null model hides the item layout and skips binding.
        if (model == null) {
            itemLayoutAdapter.setVisibility(View.GONE);
            return;
        }
        itemLayoutAdapter.setVisibility(View.VISIBLE);
        // The builder name is passed as the user name and an empty string as user_logo, so the
        // store name view is always hidden on this path.
        setAdapterUiShow(this, model,model.getBuilder_name(),"");
        if (itemView.isNeedSelect()) {
            if (itemView.getOtherSelect() != null) {//有其他判断添加
                ItemChooseLayout.OtherSelect otherSelect = itemView.getOtherSelect();
                // OtherSelect decides both whether the row shows as selected and whether it may be
                // selected.
                itemView.setSelect(otherSelect.itemChoose(model));
                itemView.setCanSelectable(otherSelect.otherConditions(model));
            } else {//没有其他条件过滤
                // When chooseBills is null or empty, the row is shown as not selected.
                if (CollectionUtils.isNotEmpty(chooseBills)) {
                    boolean flag = false;
                    for (ReturnMoneyErpBillModel whichChooseModel : chooseBills) {
                        // Matching is by id, so a different object for the same bill still counts
                        // as chosen.
                        if (whichChooseModel.getId() == model.getId()) {
                            flag = true;
                            break;
                        }
                    }
                    itemView.setSelect(flag);
                } else {
                    itemView.setSelect(false);
                }
            }
        }

    }

    /**
     * 设置条目显示内容
     * @param holder
     * @param model
     */
    private void setAdapterUiShow(ReturnMoneyErpBillHolder holder,  ReturnMoneyErpBillModel model,String user_name,String user_logo) {
        if(model != null){
            // The creator is looked up by builder_id. If no user is found, the avatar is cleared
            // and the badge hidden, so a reused row does not show the previous user.
            MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, model.getBuilder_id());
            if(myUser != null){
                GlideUtils.loadUserCircle(myUser, holder.ivHeaderImage);
                // External users get the outside-company badge as the badge view's background.
                if (myUser.getIs_external()) {
                    holder.ivVipLogo.setVisibility(View.VISIBLE);
                    holder.ivVipLogo.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
                } else {
                    holder.ivVipLogo.setVisibility(View.GONE);
                }
            } else {
                holder.ivHeaderImage.setImageDrawable(null);
                holder.ivVipLogo.setVisibility(View.GONE);
            }
            holder.tvName.setText(user_name);
            if (StringUtils.isNotBlank(user_logo)){
                holder.tvStoreName.setVisibility(View.VISIBLE);
                holder.tvStoreName.setText("(" + user_logo + ")");
            }else{
                holder.tvStoreName.setVisibility(View.GONE);
            }
            holder.tvContent.setText(getMessageString(model));

            String from = model.getSource();
            if(StringUtils.isNotBlank(from)){
                  // For example, a source S gives "来自S  <formatted build date>发起".
                  from = "来自"+from + "  "+DateUtils.getStatusFormatDate(model.getBuild_date())+"发起" ;
                holder.tvSource.setText(from);
                holder.tvSource.setVisibility(View.VISIBLE);
            }else{
                holder.tvSource.setVisibility(View.GONE);
            }
            // The comment view is hidden on every bind.
            holder.tvComment.setVisibility(View.GONE);

            // Children are removed first because the holder is reused, and headers would otherwise
            // pile up across binds.
            holder.llContent.removeAllViews();
            String currency_name = model.getCurrency_name();
            if (StringUtils.isNotBlank(currency_name)) {
                // The amount header is added only when a currency name is present; the amount is
                // formatted by ErpUtils and followed by the currency name.
                ViewUtils.addExpenseHeader(holder.llContent, ErpUtils.getStringFormat(model.getAmount_former()) + " " + currency_name);
            }
            holder.postTypeView.setTextWithImageRes(model.getObject_name());
        }
    }

    /**
     * Builds up to two lines, bill number then status. If the number is blank but the status is
     * not, the text starts with a newline.
     */
    private String getMessageString(ReturnMoneyErpBillModel model){
        StringBuilder builder=new StringBuilder();
        if(StringUtils.isNotBlank(model.getBill_number())){
            builder.append("订单编号:");
            builder.append(model.getBill_number());
        }
        if(StringUtils.isNotBlank(model.getRelated_status())){
            builder.append("\n");
            builder.append("订单状态:");
            builder.append(model.getRelated_status());
        }
        return builder.toString();
    }

    /**
     * The list reference itself is stored, so changes made to it later are seen at the next bind.
     */
    public void setChooseBills(ArrayList<ReturnMoneyErpBillModel> chooseBills) {
        this.chooseBills = chooseBills;
    }

}
