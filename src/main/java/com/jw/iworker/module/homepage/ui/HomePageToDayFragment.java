/*
 * Shows today's tasks and today's work plans in two ListViews, each backed by a text-only
 * ContentAdapter. initEvent creates the adapters and the engine and registers a callback that
 * turns the engine's HomePageToDayEntity into two string lists. initData then asks for the first
 * load through refreshIntent, which can be called again to reload. Each callback replaces both
 * lists, so an empty response clears them.
 */
package com.jw.iworker.module.homepage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.HomeToDayTaskModel;
import com.jw.iworker.db.model.HomeToDayWorkPlanModel;
import com.jw.iworker.entity.HomePageToDayEntity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.homepage.engine.HomePageToDayEngine;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "Today" tab of HomePageParentFragment: today's tasks and work plans of the logged-in user, loaded
 * through HomePageToDayEngine.
 */
public class HomePageToDayFragment extends BaseFragment {
    private ListView mTaskList;
    private ListView mWorkPlanList;
    private ContentAdapter mTaskAdapter;
    private ContentAdapter mWorkPlanAdapter;
    private HomePageToDayEngine mEngine;

    public static HomePageToDayFragment newInstance() {
        return new HomePageToDayFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.home_page_today_fragment;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.HomePageToDayFragment;
    }

    @Override
    protected void initView() {
        mTaskList = (ListView) findViewById(R.id.home_today_task_list);
        mWorkPlanList = (ListView) findViewById(R.id.home_today_workplan_list);
    }

    @Override
    protected void initEvent() {
        mTaskAdapter = new ContentAdapter();
        mWorkPlanAdapter = new ContentAdapter();
        mTaskList.setAdapter(mTaskAdapter);
        mWorkPlanList.setAdapter(mWorkPlanAdapter);
        mEngine = new HomePageToDayEngine(getActivity());
        // Builds fresh lists on every response. A null entity, null data or a null model list
        // yields an empty list, which clears old rows instead of keeping them.
        mEngine.setModelDataProcessing(new HomePageToDayEngine.ModelDataProcessing() {
            @Override
            public void processModle(HomePageToDayEntity mHomePageToDayEntity) {
                List<String> tasks = new ArrayList<>();
                List<String> workPlans = new ArrayList<>();
                if (mHomePageToDayEntity != null && mHomePageToDayEntity.getData() != null) {
                    List<HomeToDayTaskModel> taskModels = mHomePageToDayEntity.getData().getmHomeToDayTaskModelList();
                    if (taskModels != null) {
                        for (HomeToDayTaskModel model : taskModels) {
                            tasks.add(model.getContent());
                        }
                    }
                    List<HomeToDayWorkPlanModel> workPlanModels = mHomePageToDayEntity.getData().getmWorkPlanModelList();
                    if (workPlanModels != null) {
                        for (HomeToDayWorkPlanModel model : workPlanModels) {
                            workPlans.add(model.getContent());
                        }
                    }
                }
                // Both adapters are refreshed even when only one list has rows.
                mTaskAdapter.refresh(tasks);
                mWorkPlanAdapter.refresh(workPlans);
            }
        });
    }

    @Override
    protected void initData() {
        refreshIntent();
    }

    /**
     * Reloads today's lists; does nothing before the views exist.
     */
    public void refreshIntent() {
        // mEngine is set in initEvent; before that, this call does nothing.
        if (mEngine != null) {
            // The engine takes the user id as an int, so the stored long id is cast.
            mEngine.connect((int) PreferencesUtils.getUserID(IworkerApplication.getContext()));
        }
    }

    private class ContentAdapter extends BaseAdapter {
        private List<String> mContents = new ArrayList<>();

        void refresh(List<String> contents) {
            // Keeps the passed list itself rather than copying it. The callback above hands over a
            // new list each time.
            mContents = contents;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mContents.size();
        }

        @Override
        public Object getItem(int position) {
            return mContents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused; new rows are inflated without a parent.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.home_page_today_item, null);
            }
            ((TextView) convertView.findViewById(R.id.home_today_content_tv)).setText(mContents.get(position));
            return convertView;
        }
    }
}
