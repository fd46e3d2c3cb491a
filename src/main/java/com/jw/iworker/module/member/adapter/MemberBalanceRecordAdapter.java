/*
 * Lists member balance flow records in a pull-to-refresh list, one row per ErpFlowModel showing
 * its date, its source type with a signed amount, and a month header. Records are appended through
 * setDetailData and bound by position in ViewHolder. mHoldMap, shared by all holders, remembers
 * which position shows each month's header. Tapping a row opens the related bill's detail screen.
 */
package com.jw.iworker.module.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberBalanceRecordAdapter extends BaseListAdapter {
	private Context context;
	//明细数据
	private List<ErpFlowModel> detailData = new ArrayList<>();
	/**
	 * Maps a month label to the position that first bound it; only that position shows the header
	 * for the month. Entries are never removed, so a month keeps its header position after later
	 * appends.
	 */
	private Map<String, Integer> mHoldMap;

	public MemberBalanceRecordAdapter(Context context) {
		this.context = context;
		mHoldMap = new HashMap<>();
	}


	/**
	 * Appends to the existing rows instead of replacing them, so repeated calls accumulate pages;
	 * the list passed in must not be null, or addAll throws.
	 */
	public void setDetailData(List<ErpFlowModel> recordBalance) {
		if (detailData == null) {
			detailData = new ArrayList<>();
		}
		detailData.addAll(recordBalance);
		notifyDataSetChanged();
	}

	public List<ErpFlowModel> getDetailData() {
		return detailData;
	}

	@Override
	protected BaseViewHolder onCreateItemView(ViewGroup parent) {
		final View view = View.inflate(context, R.layout.member_record_item, null);
		return new ViewHolder(view);
	}

	@Override
	protected int getDataCount() {
		return detailData.size();
	}
	class ViewHolder extends BaseViewHolder{
		TextView member_record_month;
		LinearLayout ll_content;
		TextView tv_leftTextView;
		TextView tv_rightTextView;
		ImageView tv_rightImageView;
		public ViewHolder(View view) {
			super(view);

			member_record_month = (TextView) view.findViewById(R.id.member_record_month);
			ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
			tv_leftTextView = (TextView) view.findViewById(R.id.tv_leftTextView);
			tv_rightTextView = (TextView) view.findViewById(R.id.tv_rightTextView);
			tv_rightImageView = (ImageView) view.findViewById(R.id.tv_rightImageView);
			view.setTag(this);
		}

		@Override
		protected void onItemClick(View itemView, int position) {
			ErpFlowModel erpFlowModel = detailData.get(position);
			//跳转到关联的销售单的详情
			if(ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(erpFlowModel.getObject_key())) {
				ToolsHelper.jumpToolsErpDetail(context, erpFlowModel.getId(), ErpCommonEnum.BillType.SALE_BILL.getObject_key());
			} else {
				long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0);
				Map<String, Object> params = new HashMap<>();
				params.put("company_id", companyId);
				params.put("data_id", erpFlowModel.getSource_bill_id());
				params.put("object_key", erpFlowModel.getSource_object_key());
				Intent intent = new Intent(context, ToolsHelper.getToolsDetailClass(erpFlowModel.getObject_key()));
				intent.putExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY, erpFlowModel.getSource_object_key());
				intent.putExtra(ToolsAllTemplateDetailActivity.DATA_ID, erpFlowModel.getSource_bill_id());
				context.startActivity(intent);
			}
		}

		@Override
		protected void onBindViewHolder(int position) {
			// A position outside the data leaves the row as it was last bound.
			if (position >= 0 && position < detailData.size()) {
				ErpFlowModel erpFlowModel = detailData.get(position);
				String formatTime = DateUtils.format(erpFlowModel.getBuild_date(), "yyyy-MM-dd");
				tv_leftTextView.setText(formatTime);

				double amount = erpFlowModel.getAmount();
				String source_type = erpFlowModel.getSource_type();
				if(StringUtils.isBlank(source_type)){
					source_type = "";
				}
				String sourceType;
				// Positive amounts get an explicit plus; a negative amount keeps the minus from
				// its formatted text, and zero gets no sign. Example: source type "X" with amount
				// 50 shows "X:+" followed by the two-decimal text from ErpNumberHelper.
				if(amount > 0){
					sourceType = source_type + ":+" + ErpNumberHelper.getKeepDecimalNumStr(amount, 2);
				}else {
					sourceType = source_type + ":" + ErpNumberHelper.getKeepDecimalNumStr(amount, 2);
				}
				//交易类型
				tv_rightTextView.setText(sourceType);

				// The header label is the record's year-month, or the this-month string when that
				// equals the current year-month, so this month's records group under that string.
				String monthDate = DateUtils.format(erpFlowModel.getBuild_date(), "yyyy-MM");
				String currentDate = DateUtils.format(System.currentTimeMillis(), "yyyy-MM");
				if (currentDate.equals(monthDate)) {
					monthDate = context.getString(R.string.member_this_mouth);
				}
				// The first position bound for a label claims the header. Example: if rows 0 to 2
				// share a month and row 0 binds first, rows 1 and 2 hide the header.
				if (mHoldMap.containsKey(monthDate)) {
					if (mHoldMap.get(monthDate).intValue() == position) {
						member_record_month.setVisibility(View.VISIBLE);
						member_record_month.setText(monthDate);
					} else {
						member_record_month.setVisibility(View.GONE);
					}
				} else {
					mHoldMap.put(monthDate, position);
					member_record_month.setVisibility(View.VISIBLE);
					member_record_month.setText(monthDate);
				}
				//设置颜色及图标
				tv_rightTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
				tv_rightImageView.setVisibility(View.VISIBLE);
			}
		}
	}
}
