/*
 * Shows a list of resources fetched through ToolsListModel, with a synthetic "all" entry at the
 * top, and lets the user pick one entry or, in multi-select mode, several. onRefresh loads data
 * into both the displayed list mListData and the full list allMeettingRoomBeens, and the search
 * header refills mListData from the full list. Clicks update selectMeetingRooms, the per-entry
 * flags isChecks and selectAll, which are then sent to ResourceTargetDateSelectActivity. onPause
 * resets all selection state so a return to this screen starts fresh.
 */
package com.jw.iworker.module.resourceManage;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectResourceListActivity extends BaseListActivity<ToolsListBaseBean>{

	/**
	 * Entries passed on as "select_data"; it is created in initData and emptied in onPause.
	 */
	private List<ToolsListBaseBean> selectMeetingRooms;
	/**
	 * Unfiltered list with the "all" entry at index 0; search results are always drawn from it.
	 */
	private List<ToolsListBaseBean> allMeettingRoomBeens = new ArrayList<>();
	public static String MUTI_SELECT="MUTI_SELECT";
	public static String SINGLE_SELECT="SINGLE_SELECT";

	private String selectType = SINGLE_SELECT;//multi or single
	public static final String RESOURCE_TYPE_OBJECT_KEY = "source_type_entry";


	@Override
	protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
		View itemView = new ContentRelativeLayout(this);
		return new ViewHolder(itemView);
	}

	@Override
	protected void initView() {
		super.initView();
		enableLoadMore(false);
		enablePullToRefresh(false);
		// Forces single-select mode, so a tap immediately opens the next screen.
		setSelectType(SINGLE_SELECT);
	}
	class ViewHolder extends BaseViewHolder{
		ContentRelativeLayout meetingRoomRl;
		public ViewHolder(View itemView) {
			super(itemView);
			meetingRoomRl = (ContentRelativeLayout) itemView;
			LogImageView checkMarkIv = (LogImageView) itemView.findViewById(R.id.check_mark_iv);
			ViewGroup.LayoutParams lp = checkMarkIv.getLayoutParams();
			RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)lp;
			relativeLayoutParams.setMargins(0,0,ViewUtils.dip2px(15),0);
			checkMarkIv.setLayoutParams(relativeLayoutParams);
		}

		@Override
		protected void onItemClick(View itemView, int position) {
			ToolsListBaseBean meetingRoomInfo = mListData.get(position);
			// Looks up the bean in the full list so that flags stay aligned with isChecks even
			// while a search shows a shorter list; index 0 is the "all" entry.
			int allIndex = allMeettingRoomBeens.indexOf(meetingRoomInfo);
			if (selectType.equals(SINGLE_SELECT)){
				// Appends without clearing first; onPause empties the list when the next screen
				// opens, so repeated picks do not pile up.
				selectMeetingRooms.add(meetingRoomInfo);
				if (allIndex == 0){
					selectAll = true;
				}
				Intent intent = new Intent(SelectResourceListActivity.this, ResourceTargetDateSelectActivity.class);
				intent.putExtra("all_data",(ArrayList<ToolsListBaseBean>)allMeettingRoomBeens);
				intent.putExtra("select_data",(ArrayList<ToolsListBaseBean>)selectMeetingRooms);
				intent.putExtra("is_select_all",selectAll);
				startActivity(intent);

			}else if (selectType.equals(MUTI_SELECT)){
				// Shows the stored flag before inverting it, so isChecked is the opposite of
				// isChecks at allIndex: a stored false gives true.
				meetingRoomRl.setChecked(isChecks.get(allIndex));
				boolean isChecked = !((ContentRelativeLayout) itemView).isChecked();
				isChecks.set(allIndex, isChecked);
				if (allIndex==0){
					selectAll = !selectAll;
					// Choosing "all" unchecks every other entry and drops them from the selection,
					// leaving only the "all" bean, which is added below.
					if (selectAll){
						for (int i = 1; i < isChecks.size(); i++) {
							isChecks.set(i,false);
						}
						selectMeetingRooms.clear();
					}
				}else {
					// Picking a specific entry while "all" is on turns "all" off and discards it
					// from the selection.
					if (selectAll){
						selectAll = false;
						isChecks.set(0,false);
						selectMeetingRooms.clear();
					}
				}
				((ContentRelativeLayout) itemView).setChecked(isChecked);
				if (isChecked){
					selectMeetingRooms.add(meetingRoomInfo);
				}else {
					// Removes each entry equal to the tapped bean.
					for (int i = 0; i < selectMeetingRooms.size(); i++) {
						if (meetingRoomInfo.equals(selectMeetingRooms.get(i))){
							selectMeetingRooms.remove(i);
						}
					}
				}
				notifyDataSetChanged();
			}
		}

		@Override
		protected void onBindViewHolder(int position) {
			ToolsListBaseBean meetingRoomInfo = mListData.get(position);
			// Uses an empty label when the bean has no "name" field.
			String name = meetingRoomInfo.getToolsCustomeFileds().get("name") != null ? meetingRoomInfo.getToolsCustomeFileds().get("name"):"";
			meetingRoomRl.setLeftTextViewText(name);
			meetingRoomRl.setShowArrow(false);
		}
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		setText(getString(R.string.select_resource_is_select));
		if (selectType.equals(MUTI_SELECT)){
			setRightText(getString(R.string.select_resource_is_assure), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Proceeds only if at least one entry is picked; otherwise it shows a hint.
					if (CollectionUtils.isNotEmpty(selectMeetingRooms)){
						Intent intent = new Intent(SelectResourceListActivity.this, ResourceTargetDateSelectActivity.class);
						intent.putExtra("all_data",(ArrayList<ToolsListBaseBean>)allMeettingRoomBeens);
						intent.putExtra("select_data",(ArrayList<ToolsListBaseBean>)selectMeetingRooms);
						intent.putExtra("is_select_all",selectAll);
						startActivity(intent);
					}else {
						ToastUtils.showShort(getString(R.string.select_resource_is_select_tip));
					}
				}
			});
		}

	}

	@Override
	protected void initData() {
		super.initData();
		selectMeetingRooms = new ArrayList<>();
	}

	@Override
	protected RecyclerView.ItemDecoration addItemDecoration() {
		return null;
	}

	@Override
	protected View addFixedHeadView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout headView = (LinearLayout) inflater.inflate(R.layout.select_meeting_room_header, null, false);
		EditText searchEt = (EditText) headView.findViewById(R.id.search_et);
		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text clears the shown list and refills it with matches; empty text,
				// including a tap on the clear icon, restores the full list with the "all" entry.
				if (s != null && s.length() > 0){
					if (CollectionUtils.isNotEmpty(mListData)){
						mListData.clear();
						notifyDataSetChanged();
					}
					initDataSearch(s.toString());
				}else {
					mListData.clear();
					mListData.addAll(allMeettingRoomBeens);
					notifyDataSetChanged();
				}
			}
		});
		ImageView clearIv = (ImageView) headView.findViewById(R.id.search_text_clear_iv);
		clearIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchEt.setText("");
			}
		});
		return headView;
	}

	/**
	 * Whether the "all" entry is chosen; sent as "is_select_all".
	 */
	private boolean selectAll = false;//全部全选状态
	/**
	 * One flag per entry of allMeettingRoomBeens, by the same index; built only in multi-select
	 * mode.
	 */
	private List<Boolean> isChecks;
	@Override
	protected void onPause() {
		super.onPause();
		// Resets the selection when leaving the screen, so the next visit starts with nothing
		// picked.
		selectAll = false;
		selectMeetingRooms.clear();
		if (selectType.equals(MUTI_SELECT)) {
			isChecks = new ArrayList<>();
			for (int i = 0; i < allMeettingRoomBeens.size(); i++) {
				isChecks.add(false);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends each entry of the full list whose match string contains filterStr, so the "all"
	 * entry also appears when its label matches.
	 */
	private void initDataSearch(String filterStr){
		for (ToolsListBaseBean s:allMeettingRoomBeens){
			String name ="";
			if (s.getToolsCustomeFileds().get("name")!=null){
				name = s.getToolsCustomeFileds().get("name");
			}
			// match against the lower-case pinyin initials followed by the name itself
			String pm= StringUtils.getChinesModel(name).getFirstLetter().toLowerCase();
			pm = pm.concat(name);
			if (pm.contains(filterStr)){
				mListData.add(s);
			}
		}

		notifyDataSetChanged();
	}

	@Override
	protected int getActivityTag() {
		return R.integer.SelectResourceListActivity;
	}

	@Override
	protected String getMiddleTitleText() {
		return null;
	}

	@Override
	public void onRefresh(int currentPage) {
		getMeetingRoomTemplate();
	}

	private void setSelectType(String selectType){
		this.selectType = selectType;
	}

	private void getMeetingRoomTemplate(){
		mListStatusLayout.setStatus(4);
		Map<String,Object> paramsMap = getRequestParams();
		ToolsListModel.getInstance().getListData(paramsMap, new HttpResponseListener<List<ToolsListBaseBean>>() {
			@Override
			public void onSuccess(List<ToolsListBaseBean> data) {
				// An empty or null result adds nothing, not even the "all" entry, and the status
				// layout then judges the still-empty list.
				if (CollectionUtils.isNotEmpty(data)){
					ToolsListBaseBean allData = getSelectAll();
					mListData.addAll(data);
					// The same "all" instance goes first in both lists, so indexOf in onItemClick
					// finds it at 0.
					mListData.add(0,allData);

					allMeettingRoomBeens.addAll(data);
					allMeettingRoomBeens.add(0,allData);
					// Flags are sized to the full list, including the "all" entry.
					if (selectType.equals(MUTI_SELECT)){
						isChecks = new ArrayList<>();
						for (int i = 0; i < allMeettingRoomBeens.size(); i++) {
							isChecks.add(false);
						}
					}
				}
				notifyDataSetChanged();
				onRefreshCompleted();
				mListStatusLayout.checkListDataSetStatus(mListData, 1);
			}
			@Override
			public void onFailure(HttpResponseException e) {
				onRefreshCompleted();
				mListStatusLayout.checkListDataIsException(e, mListData);
			}
		});
	}

	/**
	 * The "all" entry is a local bean with id "0" and a localized name; it is not returned by the
	 * server.
	 */
	private ToolsListBaseBean getSelectAll(){
		ToolsListBaseBean allData = new ToolsListBaseBean();
		allData.setId("0");
		allData.getToolsCustomeFileds().put("name",getString(R.string.select_resource_is_all));
		return allData;
	}

	private Map<String,Object> getRequestParams(){
		Map<String,Object> map = new HashMap<>();
		// Company id comes from preferences and defaults to 0 when unset.
		map.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
		map.put("object_key",RESOURCE_TYPE_OBJECT_KEY);
		return map;
	}
}
