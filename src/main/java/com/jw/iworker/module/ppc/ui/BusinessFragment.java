/*
 * Shows a swipe-refreshable list of business records, either to open one or, when
 * MyProjectActivity.needToReplay is set, to pick one and return it. initData reads the list type
 * from the fragment arguments and shows up to ten cached rows from the local database. It also
 * wires pull-to-refresh to the engine, which loads newer rows using the newest item's lastreply
 * and older rows using the last item's. onResume starts a refresh each time the fragment resumes.
 * The clicked position is kept so that a result from the opened screen can drop that row.
 */
package com.jw.iworker.module.ppc.ui;

import android.app.Activity;
import android.content.Intent;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.ppc.adapter.MyBussinessAdapter;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.ppc.engine.BusinessFragmentEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

public class BusinessFragment extends BaseFragment {

	/**
	 * List filter taken from the "type" argument: 0 shows every cached row, and any other value
	 * filters on the type column.
	 */
	int type = 0;
	MyBussinessAdapter myBussinessAdapter;
	BusinessFragmentEngine bussinessFragmentEngine;
	MySwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Row index of the last click, which onActivityResult uses to remove that row.
	 */
	private int currentPosition;

	private boolean mNeedCheckFields = false;

	MySwipeRefreshLayout.RefreshInterface refreshInterface;

	/**
	 * Sets no arguments, so callers must supply a bundle with "type" before the fragment is
	 * attached, because initData reads it.
	 */
	public static BusinessFragment getInstance() {
		BusinessFragment fragment = new BusinessFragment();
		return fragment;
	}

	@Override
	protected int getResourceId() {
		return R.layout.my_swipe_refresh_layout;
	}

	@Override
	protected void initView() {
		myBussinessAdapter = new MyBussinessAdapter();
		myBussinessAdapter.setOnItemClickListener(new RecyclerItemClick() {
			@Override
			public void onItemClick(int position) {
				currentPosition = position;
				BussinessModel businessModel = (BussinessModel) myBussinessAdapter.getDataAtPosition(position);
				// In picker mode the flag is cleared first, so a later click on this list opens
				// the detail screen instead. The chosen id and name go back under result code
				// 10013.
				if (MyProjectActivity.needToReplay != 0)
				{
					MyProjectActivity.needToReplay = 0;
					Intent it = new Intent();
					Parameter parameter = new Parameter();
					parameter.setId(businessModel.getId());
					parameter.setName(businessModel.getBusiness_name());
					it.putExtra("extra.param.obj.key", parameter);
					getActivity().setResult(10013, it);
					((MyProjectActivity) getActivity()).finish();
				}else
				{
					bussinessFragmentEngine.jumpToOtherActivity(MyProjectDetailActivity.class, businessModel.getApptype(), businessModel.getId());
				}

			}
		});

		swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {
		type = getArguments().getInt("type");
		bussinessFragmentEngine = new BusinessFragmentEngine(((BaseActivity) getActivity()));
		mNeedCheckFields = getArguments().getBoolean("check_field");
		swipeRefreshLayout.setAdapter(myBussinessAdapter);
		refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
			@Override
			public void refreshNew() {
				BusinessFragment.this.getData();
			}

			@Override
			public void refreshMore() {
				// Paging older items passes the last row's lastreply as the second engine
				// argument, with 0 in the newer-than position.
				BussinessModel mBussinessModel = (BussinessModel) myBussinessAdapter.getDataAtPosition(myBussinessAdapter.getItemCount() - 1);
				bussinessFragmentEngine.loadAllData(type, DateUtils.mDoubletoLong(mBussinessModel.getLastreply()), 0, swipeRefreshLayout);
			}
		};
		swipeRefreshLayout.setRefreshAction(refreshInterface,false);
		if (type == 0) {
			swipeRefreshLayout.notifyDataSetChanged(DbHandler.findTenElements(BussinessModel.class, "lastreply"),false);
		} else {
			swipeRefreshLayout.notifyDataSetChanged(DbHandler.findTenElementsByEqualFields(BussinessModel.class, "lastreply", "type", String.valueOf(type)),false);
		}
	}

	private void getData() {
		long time;
		if (myBussinessAdapter.getItemCount() == 0) {
			time = 0;
		} else {
			// The newest row's lastreply, divided by 1000, is passed as the lower bound for new
			// items; an empty list sends 0.
			time = DateUtils.mDoubletoLong(((BussinessModel) myBussinessAdapter.getDataAtPosition(0)).getLastreply()) / 1000;
		}
		bussinessFragmentEngine.loadAllData(type, 0, time, swipeRefreshLayout);
	}

	@Override
	public void onResume() {
		// Skips when a refresh is already running, so resuming does not start a second load on top
		// of it.
		if (!swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(true);
			getData();
		}
		super.onResume();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// A nonzero id in the result removes the clicked row from the adapter data in place.
			if (data.hasExtra("id")) {
				long id = data.getLongExtra("id", 0);
				if (id != 0) {
					List<WorkPlanModel> listData = myBussinessAdapter.getData();
					listData.remove(currentPosition);
					myBussinessAdapter.notifyDataSetChanged();
				}
			} else if (data.hasExtra("attend")) {
				// Only the type 1 list drops the row, and only when attend came back false; a
				// missing flag defaults to true and keeps the row.
				if (!data.getBooleanExtra("attend", true) && this.type == 1) {
					List<WorkPlanModel> listData = myBussinessAdapter.getData();
					if (CollectionUtils.isNotEmpty(listData)) {
						listData.remove(currentPosition);
					}
					myBussinessAdapter.notifyDataSetChanged();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
