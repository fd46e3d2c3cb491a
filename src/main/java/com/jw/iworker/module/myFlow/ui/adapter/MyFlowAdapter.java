/*
 * Binds MyFlowModel items into RecyclerView rows through BaseRecyclerViewAdapter, which takes the
 * layout id, the holder factory and the mData list from here. bindData fills avatar, VIP badge,
 * name, text, comment count and a source-and-date line. It then adds a label header chosen by
 * apptype, and leave entries (apptype 7) also get an audit summary line. MyFlowHolder looks up the
 * row's child views once per inflated layout.
 */
package com.jw.iworker.module.myFlow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.MyFlowModel;
import com.jw.iworker.module.flow.dao.AuditInfo;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyFlowAdapter extends BaseRecyclerViewAdapter {


    @Override
    protected int getViewResId() {
        return R.layout.item_flow_layout;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MyFlowHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        MyFlowModel flowModel = (MyFlowModel) mData.get(position);
        MyFlowHolder holder = (MyFlowHolder)viewHolder;
        // The VIP badge shows only when is_vip is exactly "1"; otherwise it is removed from layout
        // rather than just hidden.
        holder.ivUserVipLogo.setVisibility("1".equals(flowModel.getUser().getIs_vip()) ? View.VISIBLE : View.GONE);
        ImageLoader.getInstance().displayImage(flowModel.getUser().getProfile_image_url(), holder.ivUserLogo, ImageUtils.initUserImageOption());
        holder.ltvComments.setText(String.valueOf(flowModel.getComments()));
        holder.ltvManagerName.setText(flowModel.getUser().getScreen_name());
        holder.ltvContent.setText(flowModel.getText());
        // Holders are reused across positions, so both containers are cleared before headers are
        // added; without this, headers from earlier bindings would pile up.
        holder.llContentContainer.removeAllViews();
        holder.llLeftTopContainer.removeAllViews();

        // The leave summary starts with the day count. The first audit with state 0 adds that
        // user's name and a pending label, then the loop stops. If no audit has state 0, the pass
        // label is added on reaching the last audit, matched by reference. For states [1, 0, 1]
        // the second user is shown as pending; for [1, 1] the pass label is appended; with no
        // audits only the days remain.
        if(flowModel.getApptype() == 7){
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(flowModel.getLeave_days()).append("  ");
                for(AuditInfo auditInfo : flowModel.getAudits()) {
                    if(auditInfo.getState() == 0) {
                        stringBuilder.append(auditInfo.getUser().getScreen_name()).append(" ").append("未审核");
                        break;
                    }
                    else if(auditInfo == flowModel.getAudits().get(flowModel.getAudits().size() - 1)){
                        stringBuilder.append("").append("已通过");
                    }
                }
            ViewUtils.addDateHeader(holder.llContentContainer,stringBuilder.toString(), "");
            ViewUtils.addTwoTextHeader(holder.llLeftTopContainer, "请假", "");
        }
        else if(flowModel.getApptype() == 3){
            ViewUtils.addTwoTextHeader(holder.llLeftTopContainer, "报销", "");
        }
        else if(flowModel.getApptype() == 6){
            ViewUtils.addTwoTextHeader(holder.llLeftTopContainer, "公告", "");
        }
        else if(flowModel.getApptype() == 12){
            ViewUtils.addTwoTextHeader(holder.llLeftTopContainer, "回款", "");
        }
        else if(flowModel.getApptype() == 14){
            ViewUtils.addTwoTextHeader(holder.llLeftTopContainer, "费用申请", "");
        }
        // The source line is the fixed prefix, the source, a space, and lastreply as formatted by
        // DateUtils.
        holder.ltvSource.setText("来自"+flowModel.getSource() + " "
                + DateUtils.getStatusFormatDate(flowModel.getLastreply()));

    }


    private class MyFlowHolder extends BaseViewHolder{

        private LogImageView ivUserVipLogo;
        private LogImageView ivUserLogo;
        private LinearLayout llContentContainer;
        private LinearLayout llLeftTopContainer;
        private LogTextView ltvContent;
        private LogTextView ltvManagerName;
        private LogTextView ltvSource;
        private LogTextView ltvComments;
        public MyFlowHolder(View itemView) {
            super(itemView);
            ivUserVipLogo = (LogImageView)itemView.findViewById(R.id.user_vip_logo_iv);
            ivUserLogo = (LogImageView)itemView.findViewById(R.id.user_logo_imageview);
            llContentContainer = (LinearLayout)itemView.findViewById(R.id.contentContainer_ll);
            llLeftTopContainer = (LinearLayout)itemView.findViewById(R.id.leftTopContainer_ll);
            ltvContent = (LogTextView)itemView.findViewById(R.id.content_ltv);
            ltvManagerName = (LogTextView)itemView.findViewById(R.id.manager_name_ltv);
            ltvSource = (LogTextView)itemView.findViewById(R.id.source);
            ltvComments = (LogTextView)itemView.findViewById(R.id.anno_comments);
        }
    }
}
