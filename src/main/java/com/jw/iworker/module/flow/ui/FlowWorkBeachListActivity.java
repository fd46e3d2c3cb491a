/*
 * Hosts the approval work-bench as two FlowWorkBeachListFragment tabs, "doing" first and "create"
 * second. The activity is registered on the default EventBus while it exists. On the main thread,
 * it rewrites the matching tab title with the total count carried by each
 * WorkBeachTabTitleEvenObject. The create action opens FlowTypeListActivity for a result.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.os.Bundle;

import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.task.ui.WorkBeachListActivity;
import com.jw.iworker.module.task.ui.model.WorkBeachTabTitleEvenObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlowWorkBeachListActivity extends WorkBeachListActivity {
	/**
	 * Request code used when opening FlowTypeListActivity.
	 */
	public static final int NEW_FLOW_CODE = 20003;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here is paired with unregister in onDestroy, so events stop reaching the
		// activity once it is destroyed.
		EventBus.getDefault().register(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
		super.initData();
		setText("待处理审批");

	}

	@Override
	protected void jumpCreateActivity() {
		Intent intent = new Intent();
		intent.setClass(this, FlowTypeListActivity.class);
		startActivityForResult(intent, NEW_FLOW_CODE);
	}

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(WorkBeachTabTitleEvenObject event) {
    if (event == null)
      return;
    String tag = event.getType();
    int count = event.getTotalCount();
    // Tags other than doing and create are ignored. Tab indexes 0 and 1 must stay in the same
    // order as the fragments returned by getFragments.
    if ("doing".equals(tag)) {
      setTabTitle(0, "待我处理的" + "(" + count + ")");
    } else if ("create".equals(tag)) {
      setTabTitle(1, "我发起的" + "(" + count + ")");
    }
  }

	@Override
	protected List<BaseAllFragment> getFragments() {
		List<BaseAllFragment> fragmentList = new ArrayList<BaseAllFragment>();
		Bundle todoBundle = new Bundle();
		BaseAllFragment todoTopicListFragment = new FlowWorkBeachListFragment();
		// The state argument is the same tag that the count events carry back for this tab.
		todoBundle.putString("state", "doing");
		todoTopicListFragment.setArguments(todoBundle);
		Bundle myPosting = new Bundle();
		BaseAllFragment myPostingTopicListFragment = new FlowWorkBeachListFragment();
		myPosting.putString("state", "create");
		myPostingTopicListFragment.setArguments(myPosting);
		fragmentList.add(todoTopicListFragment);
		fragmentList.add(myPostingTopicListFragment);
		return fragmentList;
	}
}
