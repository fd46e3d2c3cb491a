/*
 * Binds business records from the adapter's data list into rows of the business_item layout.
 * createViewHolder looks up the four views once per row. bindData then fills them for each
 * position with the business name, a status-formatted creation time, the manager name and a type
 * icon chosen by IconUtils.
 */
package com.jw.iworker.module.ppc.adapter;

import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.PostTypeView;

public class MyBussinessAdapter extends BaseRecyclerViewAdapter {

  @Override protected int getViewResId() {
    return R.layout.business_item;
  }

  @Override protected BaseViewHolder createViewHolder(View view) {
    return new MyBussinessHolder(view);
  }

  @Override protected void bindData(BaseViewHolder viewHolder, int position) {
    MyBussinessHolder holder = (MyBussinessHolder) viewHolder;
    // The cast assumes every element of mData is a BussinessModel; any other element type fails
    // here with a ClassCastException.
    BussinessModel business = (BussinessModel) mData.get(position);
    holder.mBsNameTv.setText(business.getBusiness_name());
    holder.mCreateTimeTv.setText(DateUtils.getStatusFormatDate(business.getCreated_at()));
    // A business may have no manager, and the manager name view is emptied when none is
    // present.
    if (business.getManager() != null) {
      holder.mBsManagerNameTv.setText(business.getManager().getName());
    } else {
      holder.mBsManagerNameTv.setText("");
    }
    // The post type view gets empty text, so only the icon that IconUtils picks for this business
    // is shown.
    holder.postTypeView.setTextWithImageRes("", IconUtils.getImageRes(business));
  }

  private class MyBussinessHolder extends BaseViewHolder {
    TextView mBsNameTv;
    TextView mBsManagerNameTv;
    TextView mCreateTimeTv;
    PostTypeView postTypeView;

    public MyBussinessHolder(View itemView) {
      super(itemView);
      mBsNameTv = (TextView) itemView.findViewById(R.id.bs_name_textview);
      mBsManagerNameTv = (TextView) itemView.findViewById(R.id.bs_manager_name_textview);
      mCreateTimeTv = (TextView) itemView.findViewById(R.id.bs_create_time_textview);
      postTypeView = (PostTypeView) itemView.findViewById(R.id.postAction);
    }
  }
}
