/*
 * Shows one ERP bill item in a list and opens the bill's detail screen when it is tapped. Binding
 * looks up the bill's builder in the local database by builder_id and fills in the avatar, name
 * and external badge, falling back to blanks when no user is found. It then sets the store name,
 * bill number and source line. Finally it rebuilds the sub-content row with a status label colored
 * by status code and, unless ErpUtils says to hide it, the bill amount. The click path passes the
 * bill_id and object_key to ToolsHelper.
 */
package com.jw.iworker.commons.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.List;

public class PurchaseViewHolder extends ListBaseViewHolder<ErpFlowModel> {
    public PurchaseViewHolder(Context mContext, View itemView, List<ErpFlowModel> mListData) {
        super(mContext, itemView, mListData);
        ivHeaderImage = (LogImageView) itemView.findViewById(R.id.user_logo_imageview);
        ivVipLogo = (LogImageView) itemView.findViewById(R.id.user_vip_logo_iv);
        tvName = (LogTextView) itemView.findViewById(R.id.order_item_name_tv);
        tvStoreName = (LogTextView) itemView.findViewById(R.id.order_item_store_name);
        tvContent = (LogTextView) itemView.findViewById(R.id.goods_item_content_tv);
        tvSource = (LogTextView) itemView.findViewById(R.id.source);
        tvComment = (LogTextView) itemView.findViewById(R.id.anno_comments);
        llContent = (LinearLayout) itemView .findViewById(R.id.content_item);
        itemLayoutAdapter = (RelativeLayout) itemView .findViewById(R.id.item_layout_adapter);
    }

    public LogImageView ivHeaderImage,ivVipLogo;
    public LogTextView tvName,tvStoreName, tvContent,tvSource,tvComment;
    private LinearLayout llContent;
    public RelativeLayout itemLayoutAdapter;

    @Override
    protected void onItemClick(View view, int position) {
        ErpFlowModel erpFlowModel = mListData.get(position);
        // A null entry at the position makes the tap do nothing.
        if(erpFlowModel != null){
            ToolsHelper.jumpToolsErpDetail(mContext , erpFlowModel.getBill_id() ,erpFlowModel.getObject_key());
        }
    }

    @Override
    protected void onBindViewHolder(int position) {
        ErpFlowModel erpFlowModel = mListData.get(position);
        //获取用户对象
        MyUser myUser = (MyUser) DbHandler.findById(MyUser.class , erpFlowModel.getBuilder_id());
        if(myUser != null){
            GlideUtils.loadUserCircle(myUser, ivHeaderImage);
            // The badge is shown only for external users, using the company-outside icon.
            if (myUser.getIs_external()){
                ivVipLogo.setVisibility(View.VISIBLE);
                ivVipLogo.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            }else{
                ivVipLogo.setVisibility(View.GONE);
            }
            tvName.setText(myUser.getName());
        }else{
            GlideUtils.loadUserCircle("", ivHeaderImage);
            ivVipLogo.setVisibility(View.GONE);
            tvName.setText("");
        }
        // The store name is shown in parentheses and hidden when blank.
        if(StringUtils.isNotBlank(erpFlowModel.getStore_name())){
            tvStoreName.setVisibility(View.VISIBLE);
            tvStoreName.setText("("+erpFlowModel.getStore_name()+")");
        }else{
            tvStoreName.setVisibility(View.GONE);
        }
        String number = erpFlowModel.getBill_no();
        // A blank bill number clears the text so an earlier item's number is not left behind.
        if (StringUtils.isNotBlank(number)){
            tvContent.setText("订单编号:" + number);
        }else{
            tvContent.setText("");
        }
        String source = "来自" + erpFlowModel.getSource() + "  " + DateUtils.getStatusFormatDate(erpFlowModel.getBuild_date()) + "发起";
        tvSource.setText(source);
        // Comment counts are never shown for bills.
        tvComment.setVisibility(View.GONE);

        //显示金额等信息的sub_content

        llContent.removeAllViews();
        // A null status adds no status row. Codes Q and Y are colored green and H uses the price
        // color. Any other code keeps the default color from addUserHeader.
        String billStatus = erpFlowModel.getBill_status();
        if (billStatus != null){
            TextView textView = ViewUtils.addUserHeader(llContent , erpFlowModel.getBill_status_name());
            if(billStatus.equals("Q") || billStatus.equals("Y")){
                textView.setTextColor(mContext.getResources().getColor(R.color.green));
            }else if(billStatus.equals("H")){
                textView.setTextColor(mContext.getResources().getColor(R.color.erp_goods_item_price_color));
            }
        }
        // 显示单据金额
        if(!ErpUtils.isNotShowPriceBill(erpFlowModel.getObject_key())){
            // The amount comes from ErpUtils.getStringFormat, prefixed with the yuan sign and two
            // spaces.
            ViewUtils.addExpenseHeader(llContent ,"¥  " + ErpUtils.getStringFormat(erpFlowModel.getBill_amount()));
        }
    }
}
