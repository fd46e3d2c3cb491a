/*
 * Shows attendance records in a RecyclerView, with an optional load-more footer after the last
 * record. getItemCount and getItemViewType share the loadMore flag: when it is set and the list is
 * not empty, one extra position is counted and typed LOAD_MORE, and onCreateViewHolder inflates
 * the footer layout for it. Each holder subclass binds itself through onBindView, so
 * onBindViewHolder only forwards the list and position. setRecordModels replaces the list and
 * addRecodModels appends to it. setShowType and setOnClick affect rows only when they are next
 * bound.
 */
package com.jw.iworker.module.location.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.location.model.AttendanceRecordModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewAttendanceRecordAdapter extends RecyclerView.Adapter<NewAttendanceRecordAdapter.ViewHolder> {

	/**
	 * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
	 */
	private final int NORMAL = 0;
	private final int LOAD_MORE = 1;
	private boolean loadMore;
	/**
	 * Starts as an empty list so the getter and addAll never see null. setRecordModels may store
	 * the caller's own list object, which later appends then add to.
	 */
	private List<AttendanceRecordModel> recordModels = new ArrayList<>();
	private Context context;
	/**
	 * Receives the whole list and the tapped position. A row gets a listener only if this is set
	 * before the row is bound.
	 */
	private OnClick onClick;
	private long addressId;
	/**
	 * When false, the type icon is hidden on every record row.
	 */
	private boolean showType = false;

	public interface OnClick {
		void onClick(List<AttendanceRecordModel> recordModelList, int position);
	}

	public NewAttendanceRecordAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, 10 records with loadMore on give a count of 11, and position 10 becomes the
		// footer.
		if (loadMore && position == getItemCount() - 1) {
			return LOAD_MORE;
		}
		return NORMAL;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == LOAD_MORE) {
			View loadMoreView = LayoutInflater.from(context).inflate(R.layout.widget_item_load_more, parent, false);
			return new LoadMoreHolder(loadMoreView);
		}
		View view = LayoutInflater.from(context).inflate(R.layout.new_attendance_record_adapter_item_layout, parent,
				false);
		return new NormalHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.onBindView(recordModels, position);
	}

	@Override
	public int getItemCount() {
		// An empty list reports 0 even when loadMore is set, so the footer never appears on its
		// own.
		if (CollectionUtils.isEmpty(recordModels)) {
			return 0;
		}
		if (loadMore) {
			return recordModels.size() + 1;
		}
		return recordModels.size();
	}

	public List<AttendanceRecordModel> getRecordModels() {
		return recordModels;
	}

	public void setRecordModels(List<AttendanceRecordModel> recordModelList) {
		if (CollectionUtils.isEmpty(recordModelList)) {
			// Clears the current list in place instead of storing the null or empty argument, so
			// recordModels stays non-null.
			recordModels.clear();
		} else {
			recordModels = recordModelList;
		}
		notifyDataSetChanged();
	}

	public void addRecodModels(List<AttendanceRecordModel> recordModelList) {
		// A null or empty batch changes nothing and sends no notification.
		if (CollectionUtils.isNotEmpty(recordModelList)) {
			recordModels.addAll(recordModelList);
			notifyDataSetChanged();
		}
	}

	/**
	 * The footer sits one past the final record, so that index is passed on. With no records the
	 * footer is not shown, so nothing is reported.
	 */
	public void setLoadMore(boolean loadMore) {
		this.loadMore = loadMore;
		if (CollectionUtils.isEmpty(recordModels)) {
			return;
		}
		if (loadMore) {
			notifyItemInserted(recordModels.size());
		} else {
			notifyItemRemoved(recordModels.size());
		}
	}

	public boolean getLoadMore() {
		return loadMore;
	}

	public void setOnClick(OnClick onClick) {
		this.onClick = onClick;
	}

	/**
	 * A common base lets onBindViewHolder delegate to any holder without checking its view type.
	 */
	public abstract class ViewHolder extends RecyclerView.ViewHolder {
		public abstract void onBindView(List<AttendanceRecordModel> recordModelList, int position);

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	public class NormalHolder extends ViewHolder {

		TextView recordNumberText;
		TextView recordTimeText;
		TextView recordAddressText;
		ImageView typeImg;
		ImageView firstContentImg;
		ImageView secondContentImg;

		public NormalHolder(View itemView) {
			super(itemView);
			recordNumberText = (TextView) itemView.findViewById(R.id.record_number_text);
			recordTimeText = (TextView) itemView.findViewById(R.id.record_time_text);
			recordAddressText = (TextView) itemView.findViewById(R.id.record_address_text);
			typeImg = (ImageView) itemView.findViewById(R.id.record_type_img);
			firstContentImg = (ImageView) itemView.findViewById(R.id.first_content_img);
			secondContentImg = (ImageView) itemView.findViewById(R.id.second_content_img);
		}

		@Override
		public void onBindView(final List<AttendanceRecordModel> recordModelList, final int position) {
			AttendanceRecordModel attendanceRecordModel = recordModelList.get(position);
			recordModelList.size();
			// 序号
			int index = attendanceRecordModel.getIndex();
			recordNumberText.setText("" + index);
			// 打卡时间
			long date = attendanceRecordModel.getDate();
			if (date > 0) {
				// The stored date is multiplied by 1000 before DateUtils formats it. For example,
				// 1 becomes 1000 before formatting. A value of 0 or less shows an empty time.
				String time = DateUtils.format(date * 1000, "yyyy/MM/dd   HH:mm");
				recordTimeText.setText(time);
			} else {
				recordTimeText.setText("");
			}
			// 打卡地址
			String address = attendanceRecordModel.getAddress();
			if (StringUtils.isNotBlank(address)) {
				recordAddressText.setText(address);
			} else {
				recordAddressText.setText("");
			}
			// 显示类型
			if (showType) {
				setRecordType(attendanceRecordModel);
			} else {
				typeImg.setVisibility(View.GONE);
			}
			// 拍照  备注
			setRightIcon(attendanceRecordModel);
			
			// The anonymous listener captures the list and position from this bind. When onClick
			// is null, no listener is set here.
			if (onClick != null) {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClick.onClick(recordModelList, position);
					}
				});
			}
		}

		/**
		 * 显示打卡类型
		 * @param attendanceRecordModel
		 * 打卡类型
		 */
		private void setRecordType(AttendanceRecordModel attendanceRecordModel) {
			// Only types 3 and 5 get their own icons, customer and store. Every other value,
			// including unlisted ones, uses the normal location icon.
			int attendType = attendanceRecordModel.getAttendType();
			
			typeImg.setVisibility(View.VISIBLE);
			if(attendType == 0){
				typeImg.setImageResource(R.mipmap.attendance__nromal_location_icon);
			}else if(1 == attendType){
				typeImg.setImageResource(R.mipmap.attendance__nromal_location_icon);
			}else if(2 == attendType){
				typeImg.setImageResource(R.mipmap.attendance__nromal_location_icon);
			}else if(3 == attendType){
				typeImg.setImageResource(R.mipmap.attendance__customer_icon);
			}else if(4 == attendType){
				typeImg.setImageResource(R.mipmap.attendance__nromal_location_icon);
			}else if(5 == attendType){
				typeImg.setImageResource(R.mipmap.attendance__store_icon);
			}else if(6 == attendType){
				typeImg.setImageResource(R.mipmap.attendance__nromal_location_icon);
			}else{
				typeImg.setImageResource(R.mipmap.attendance__nromal_location_icon);
			}
		}
		
		/**
		 * 根据备注与照片显示右侧图标
		 * @param attendanceRecordModel
		 */
		private void setRightIcon(AttendanceRecordModel attendanceRecordModel) {
			// picture stays null when the record has no Picture object, which counts as having no
			// photo.
			String remarks = attendanceRecordModel.getRemarks();
			AttendanceRecordModel.Picture picture2 = attendanceRecordModel.getPicture();
			String picture = null;
			if (attendanceRecordModel != null && picture2 != null) {
				picture = picture2.getPicture();
			}
			
			boolean hasRemark = false;
			boolean hasPicture = false;
			if (StringUtils.isNotBlank(remarks)) {
				hasRemark = true;
			}
			if (StringUtils.isNotBlank(picture)) {
				hasPicture = true;
			}
			// The first slot always holds whichever icon is present, so a lone photo or lone
			// remark leaves no gap. When both are present, the remark comes first and the photo
			// second.
			if (hasRemark && hasPicture) {	// 有备注有照片
				firstContentImg.setVisibility(View.VISIBLE);
				secondContentImg.setVisibility(View.VISIBLE);
				firstContentImg.setImageResource(R.mipmap.attendance__remark_icon);
				secondContentImg.setImageResource(R.mipmap.attendance__take_picture_icon);
			} else if (hasPicture){	// 有照片
				firstContentImg.setVisibility(View.VISIBLE);
				secondContentImg.setVisibility(View.GONE);
				firstContentImg.setImageResource(R.mipmap.attendance__take_picture_icon);
			} else if (hasRemark) { // 有备注
				firstContentImg.setVisibility(View.VISIBLE);
				secondContentImg.setVisibility(View.GONE);
				firstContentImg.setImageResource(R.mipmap.attendance__remark_icon);
			} else {	// 都没有
				firstContentImg.setVisibility(View.GONE);
				secondContentImg.setVisibility(View.GONE);
			}
		}

	}

	public class LoadMoreHolder extends ViewHolder {
		public LoadMoreHolder(View itemView) {
			super(itemView);
			// The footer is given a white background once at creation. It shows no data, so its
			// onBindView does nothing.
			itemView.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		@Override
		public void onBindView(List<AttendanceRecordModel> recordModelList, int position) {

		}
	}

	public void setAddressId(long addressId) {
		this.addressId = addressId;
	}

	public void setShowType(boolean showType) {
		// Takes effect when rows are next bound. Rows already shown need a notify call to change.
		this.showType = showType;
	}
}
