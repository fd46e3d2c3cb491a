/*
 * Builds the grid of application shortcuts and opens the matching screen when one is tapped.
 * initData starts from the full list of enum entries and drops those ruled out by the stored
 * ModuleSetting, the company type, the free-user flag or the work-plan permission. It turns each
 * remaining entry into an ApplicationModel whose type is the entry's ordinal as text. initData
 * feeds the adapter created in initEvent, so initEvent has to run first. A tap looks up the model
 * at that position, and onClickModel maps its type back to an activity through the int constants,
 * so those constants must keep matching the enum order.
 */
package com.jw.iworker.module.homepage.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BaseAll.ModuleSetting;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.documenCenter.ui.DocumentCenterActivity;
import com.jw.iworker.module.groupModule.ui.GroupListActivity;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.homepage.dao.ApplicationModel;
import com.jw.iworker.module.homepage.ui.adapter.ApplicationAdapter;
import com.jw.iworker.module.location.ui.LocationListActivity;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.module.myFlow.ui.AppFlowActivity;
import com.jw.iworker.module.mySchedule.ui.CalendarActivity;
import com.jw.iworker.module.ppc.ui.MyProjectActivity;
import com.jw.iworker.module.wageQuery.ui.WageQueryActivity;
import com.jw.iworker.module.workplanmodule.ui.WorkplanListActivity;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ApplicationFragment extends BaseFragment {

    private View mView;
    private LogTextView mTitleView;
    /**
     * Created when the class loads. newInstance() returns a new fragment object on every call.
     */
    private static ApplicationFragment ourInstance = new ApplicationFragment();
    private RecyclerView mApplicationRv;
    private GridLayoutManager mManager;
    private ApplicationAdapter mAdapter;
    /**
     * Entries still to be shown. initData rebuilds it as a mutable copy each time, and
     * filterAppModule then removes entries from it.
     */
    private ArrayList<ApplicationModelEnmu> applicationModelEnmus;
    private ApplicationModelEnmu next;
    private ApplicationModel applicationModel;
    private ModuleSetting mModuleSetting;
    private Intent intent;
    private BaseAllEngine mBaseAllEngine;

    /**
     * Each constant equals the ordinal of the enum entry with the same meaning. For example,
     * ATTEND_MODEL 0x08 matches ATTENDMODEL, which is declared ninth and so has ordinal 8.
     */
    private final int CALENDAR_MODEL = 0x00;
    private final int FLOW_MODEL = 0x01;
    private final int PROJECT_MODEL = 0x02;
    private final int CUSTOMER_MODEL = 0x03;
    private final int BUSSINESS_MODEL = 0x04;
    private final int GROUPT_MODEL = 0x05;
    private final int DOCUMENT_MODEL = 0x06;
    private final int WORKPLAN_MODEL = 0x07;
    private final int ATTEND_MODEL = 0x08;
    private final int WAGE_QUERRY = 0x09;
    private final int MOBILE_REPORT = 0x0a;

    /**
     * Read from PreferencesUtils.getCompanyType on every initData. When true, filterAppModule
     * hides the flow, project, customer, business, document and work-plan entries.
     */
    private boolean is_out_company = false;

    public ApplicationFragment() {
    }

    public static ApplicationFragment newInstance() {
        return new ApplicationFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.application_fragment;
    }

    @Override
    protected void initView() {
        mApplicationRv = (RecyclerView) findViewById(R.id.application_fragment_rv);
        mTitleView = (LogTextView)findViewById(R.id.title_tv);
    }

    @Override
    public void initEvent() {
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText("应用");
        // Three columns, so the nine shortcuts fill three rows when nothing is filtered out.
        mManager = new GridLayoutManager(getActivity(), 3);
        mApplicationRv.setLayoutManager(mManager);
        mApplicationRv.setHasFixedSize(true);
        mAdapter = new ApplicationAdapter();
        mApplicationRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {

                // The position indexes the filtered list, so it can differ from the ordinal. With
                // the calendar hidden, position 0 holds the flow entry, whose type is "1".
                onClickModel(ApplicationFragment.this.applicationModels.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        // Arrays.asList returns a fixed-size list, and its remove throws
        // UnsupportedOperationException. Copying it into an ArrayList is what lets filterAppModule
        // remove entries.
        applicationModelEnmus = new ArrayList<>(Arrays.asList(ApplicationModelEnmu.CALENDARMODEL,
                ApplicationModelEnmu.FLOWMODEL, ApplicationModelEnmu.PROJECTMODEL, ApplicationModelEnmu.CUSTOMERMODEL,
                ApplicationModelEnmu.BUSINESSMODEL, ApplicationModelEnmu.GROUPMODEL, ApplicationModelEnmu.DOCUMENTMODEL,
                ApplicationModelEnmu.WORKPLANMODEL, ApplicationModelEnmu.ATTENDMODEL
        ));
        // Cleared first so that a rebuild through refreshIntent replaces the old models instead of
        // appending a second set.
        applicationModels.clear();
        is_out_company = PreferencesUtils.getCompanyType(IworkerApplication.getContext());

        // Removes the modules disabled for this company before the list is built
        getBaseAllModulSetting();

        // Keeps the enum declaration order, so the grid order follows the enum minus the removed
        // entries.
        Iterator<ApplicationModelEnmu> iterator = applicationModelEnmus.iterator();
        while (iterator.hasNext()) {
            applicationModel = new ApplicationModel();
            next = iterator.next();
            applicationModel.setDrawableResId(next.getDrawable());
            applicationModel.setTitle(next.getTitle());
            // Stores the ordinal as a string, for example "3" for CUSTOMERMODEL. onClickModel
            // parses it back to pick the target screen.
            applicationModel.setType(String.valueOf(next.ordinal()));
            applicationModels.add(applicationModel);
            applicationModel = null;
        }

        mAdapter.refreshData(applicationModels);
        mAdapter.notifyDataSetChanged();
        mApplicationRv.setAdapter(mAdapter);
    }

    /**
     * Grid models in display order. initData fills this list and the click listener reads it by
     * position.
     */
    List<ApplicationModel> applicationModels = new ArrayList<>();
    /**
     * A value of "1" in a disable field hides that entry. A null setting removes nothing, so all
     * nine entries stay. The attendance entry is never removed here. The free-user check calls
     * getActivity, so the fragment must be attached when this runs.
     */
    private void filterAppModule(ModuleSetting mModuleSetting) {
        if (mModuleSetting != null) {
            if ("1".equals(mModuleSetting.getScheduleStatusDisable())) {
                applicationModelEnmus.remove(ApplicationModelEnmu.CALENDARMODEL);
            }
            if ("1".equals(mModuleSetting.getFlowStatusDisable()) || is_out_company || PreferencesUtils.getIsFreeUser(getActivity().getApplicationContext())) {
                applicationModelEnmus.remove(ApplicationModelEnmu.FLOWMODEL);
            }
            if ("1".equals(mModuleSetting.getProjectStatusDisable()) || is_out_company || PreferencesUtils.getIsFreeUser(getActivity().getApplicationContext())) {
                applicationModelEnmus.remove(ApplicationModelEnmu.PROJECTMODEL);
            }
            if ("1".equals(mModuleSetting.getCustomerStatusDisable()) || is_out_company || PreferencesUtils.getIsFreeUser(getActivity().getApplicationContext())) {
                applicationModelEnmus.remove(ApplicationModelEnmu.CUSTOMERMODEL);
            }
            if ("1".equals(mModuleSetting.getCustomerBusinessDisable()) || is_out_company || PreferencesUtils.getIsFreeUser(getActivity().getApplicationContext())) {
                applicationModelEnmus.remove(ApplicationModelEnmu.BUSINESSMODEL);
            }
            if ("1".equals(mModuleSetting.getGroupStatusDisable())) {
                applicationModelEnmus.remove(ApplicationModelEnmu.GROUPMODEL);
            }
            if ("1".equals(mModuleSetting.getDocumentStatusDisable()) || is_out_company) {
                applicationModelEnmus.remove(ApplicationModelEnmu.DOCUMENTMODEL);
            }
            // The work plan is hidden by the permission check or the company type, not by a
            // ModuleSetting field. Even so, this check runs only when a setting row was found.
            if (!PermissionUtils.isWorkPlanVisible() || is_out_company) {
                applicationModelEnmus.remove(ApplicationModelEnmu.WORKPLANMODEL);
            }
        }
    }

    /**
     * Loads the setting stored under the current company ID. It hands the setting to the handler
     * by calling handleMessage directly, so filtering runs synchronously. That way the list is
     * filtered before initData's loop reads it. Posting the message instead would let the loop
     * build the grid from the unfiltered list.
     */
    private void getBaseAllModulSetting() {
        ModuleSetting moduleSetting = (ModuleSetting) DbHandler.findById(ModuleSetting.class, PreferencesUtils.getCompanyID(IworkerApplication.getContext()));
        Message message = Message.obtain();
        message.obj = moduleSetting;
        handler.handleMessage(message);
    }
    /**
     * Unpacks msg.obj as a ModuleSetting; a null object passes through to filterAppModule as null.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ModuleSetting moduleSetting = (ModuleSetting) msg.obj;
            filterAppModule(moduleSetting);
        }
    };

    /**
     * Project, customer and business all open MyProjectActivity and differ only in the int extra
     * under "extra.param.type.key". For example, type "2" parses to PROJECT_MODEL and sends 5.
     */
    private void onClickModel(ApplicationModel applicationModelEnmu) {
        intent = new Intent();
        switch (IntegerUtils.parse(applicationModelEnmu.getType())) {
            case CALENDAR_MODEL:
                intent.setClass(getActivity(), CalendarActivity.class);
                break;
            case FLOW_MODEL:
                intent.setClass(getActivity(), AppFlowActivity.class);
                break;
            case PROJECT_MODEL:
                intent.putExtra("extra.param.type.key", 5);
                intent.setClass(getActivity(), MyProjectActivity.class);
                break;
            case CUSTOMER_MODEL:
                intent.putExtra("extra.param.type.key", 4);
                intent.setClass(getActivity(), MyProjectActivity.class);
                break;
            case BUSSINESS_MODEL:
                intent.putExtra("extra.param.type.key", 13);
                intent.setClass(getActivity(), MyProjectActivity.class);
                break;
            case GROUPT_MODEL:
                intent.setClass(getActivity(), GroupListActivity.class);
                break;
            case DOCUMENT_MODEL:
                intent.setClass(getActivity(), DocumentCenterActivity.class);
                break;
            case WORKPLAN_MODEL:
                intent.setClass(getActivity(), WorkplanListActivity.class);
                break;
            case ATTEND_MODEL:
                intent.setClass(getActivity(), LocationListActivity.class);
                break;
            case WAGE_QUERRY:
                intent.setClass(getActivity(), WageQueryActivity.class);
                break;
            case MOBILE_REPORT:
                // Replaces the intent with one for WebViewActivity that carries a fixed report
                // address as a URL source, with a title from a string resource.
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("type", IntentUtils.WEB_VIEW_SOURCE_TYPE.URL);
                intent.putExtra("url", "http://reports.example:7080/rpt/index.html#&message");
                intent.putExtra("title", getResources().getString(R.string.is_mobile_report));
                break;
        }
        getActivity().startActivity(intent);
    }

    /**
     * The declaration order sets both the ordinals and the default grid order. Inserting or
     * reordering an entry shifts the ordinals, so taps would open the wrong screens unless the
     * constants in this class are updated too.
     */
    enum ApplicationModelEnmu {
        CALENDARMODEL("日程",R.drawable.calendar_btn),
        FLOWMODEL("审批",R.drawable.flow_btn),
        PROJECTMODEL("项目",R.drawable.project_btn),
        CUSTOMERMODEL("客户",R.drawable.customer_btn),
        BUSINESSMODEL("商机",R.drawable.business_btn),
        GROUPMODEL("群组",R.drawable.group_btn),
        DOCUMENTMODEL("文档",R.drawable.document_btn),
        WORKPLANMODEL("日志",R.drawable.workplan_btn),
        ATTENDMODEL("签到",R.drawable.attend_btn);

        ApplicationModelEnmu(String title, int drawable) {
            this.title = title;
            this.drawable = drawable;
        }

        private String title;
        private int drawable;

        public String getTitle() {
            return title;
        }

        public int getDrawable() {
            return drawable;
        }
    }

    /**
     * Discards the current list so that initData rebuilds it from the full enum set and re-reads
     * the settings. A module enabled since the last build therefore reappears.
     */
    @Override
    public void refreshIntent() {
        if (applicationModelEnmus != null) {
            applicationModelEnmus.clear();
            applicationModelEnmus = null;
        }
        initData();
    }
}
