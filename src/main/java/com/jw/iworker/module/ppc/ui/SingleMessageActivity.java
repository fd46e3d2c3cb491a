/*
 * Shows one list of records tied to a single owning record, choosing the kind of list from an
 * integer type passed in the launching intent along with a post id. initView reads those extras,
 * and initType builds the matching adapter, title, row-tap navigation and top-right action.
 * initData then wires a swipe-refresh callback: refreshNew and refreshMore take time bounds from
 * the first or last item's lastreply value and hand them to loadData, which forwards to
 * SingleMessageEngine for the current type. onResume reruns refreshNew through that callback, so
 * initData must have set it first. Detail screens opened with the delete request code can return
 * an id, and onActivityResult strips matching items from the list before refreshing.
 */
package com.jw.iworker.module.ppc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.StatusManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.FlowModel;
import com.jw.iworker.db.model.StatusModel;
import com.jw.iworker.db.model.pbcModel.MyProjectDynamicModel;
import com.jw.iworker.db.model.pbcModel.MyProjectExpenseModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.db.model.pbcModel.MyReturnMoneyModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.flow.ui.NewReturnMoneyActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.mybusinessOpportunity.ui.CreateBusinessOpportunityActivity;
import com.jw.iworker.module.ppc.adapter.MyBussinessAdapter;
import com.jw.iworker.module.ppc.adapter.MyProjectAdapter;
import com.jw.iworker.module.ppc.adapter.MyProjectDynamicAdapter;
import com.jw.iworker.module.myProject.adapter.MyProjectMemberAdapter;
import com.jw.iworker.module.ppc.engine.SingleMessageEngine;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class SingleMessageActivity extends BaseActivity {
    /**
     * Chooses the branch in initType and loadData; values 1 to 7 are handled, and any other value,
     * such as the default 0, leaves adapter null and loads nothing.
     */
    int type;
    /**
     * Swipe-refresh container that hosts the list for every type except 3, which hides it.
     */
    MySwipeRefreshLayout recyclerView;
    /**
     * Current list adapter; stays null for types 3 and 7 and for unknown types, which is why
     * refreshNew and onActivityResult check it.
     */
    BaseRecyclerViewAdapter adapter;
    ListView lvMember;
    Class targetClass;
    SingleMessageEngine singleMessageEngine;
    /**
     * Id of the owning record, passed unchanged to each SingleMessageEngine load call; 0 when the
     * extra is missing.
     */
    long postId;
    /**
     * Created in initData and shared by the swipe layout, onResume and onActivityResult, so all
     * three reach the same load path.
     */
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    int pbcType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_message;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("extra.param.type.key", 0);
        postId = getIntent().getLongExtra("extra.param.obj.key", 0);
        recyclerView = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        singleMessageEngine = new SingleMessageEngine(this);
        lvMember = (ListView) findViewById(R.id.company_members_lv);
        // initType reads type and both views assigned above, so it has to run after them.
        initType();
    }

    private void initType() {
        switch (type) {
            case 1:
                // Type 1 lists project dynamics; a tap routes on the item's apptype to a status,
                // task or flow detail screen.
                final MyProjectDynamicAdapter myProjectDynamicAdapter = new MyProjectDynamicAdapter(this);
                adapter = myProjectDynamicAdapter;
                recyclerView.setAdapter(myProjectDynamicAdapter);
                myProjectDynamicAdapter.setOnItemClickListener(new RecyclerItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        MyProjectDynamicModel myProjectDynamicModel = (MyProjectDynamicModel) myProjectDynamicAdapter.getDataAtPosition(position);
                        int apptype = myProjectDynamicModel.getApptype();
                        Intent intent = new Intent();
                        // Apptypes not listed below make the tap do nothing.
                        switch (apptype) {
                            case 1:
                            case 6:
                            case 8:
                            case 9:
                                // Apptypes 1, 6, 8 and 9 open status details; the StatusModel
                                // exists only so StatusManager and UserManager can derive the
                                // title and user-name extras. The delete request code lets a
                                // removal there come back through onActivityResult.
                                StatusModel statusModel = new StatusModel();
                                statusModel.setApptype(apptype);
                                statusModel.setUser(myProjectDynamicModel.getUser());
                                statusModel.setId(IntegerUtils.parse(myProjectDynamicModel.getId()));
                                intent.setClass(SingleMessageActivity.this, StatusDetailsActivity.class);
                                intent.putExtra("postid",statusModel.getId());
                                intent.putExtra("postname",StatusManager.getStatusTypeName(statusModel));
                                intent.putExtra("apptype",statusModel.getApptype());
                                intent.putExtra("name",UserManager.getName(statusModel.getUser()));
                                startActivityForResult(intent, SINGLE_DELECT_REQUEST);
                                break;
                            case 2:
                                // Apptype 2 opens task details under request code 193, which
                                // onActivityResult ignores because it acts only on
                                // SINGLE_DELECT_REQUEST.
                                intent.setClass(SingleMessageActivity.this, TaskDetailActivity.class);
                                intent.putExtra("user_url", myProjectDynamicModel.getUser().getProfile_image_url());//用户头像
                                intent.putExtra("extra.param.type.key",myProjectDynamicModel.getId());
                                startActivityForResult(intent,193);
                                break;
                            case 7:
                            case 11:
                            case 12:
                                // Apptypes 7, 11 and 12 open flow details with plain
                                // startActivity, so no result returns to onActivityResult from
                                // them.
                                FlowModel flowModel = new FlowModel();
                                flowModel.setId(IntegerUtils.parse(myProjectDynamicModel.getId()));
                                flowModel.setApptype(myProjectDynamicModel.getApptype());
                                flowModel.setUser(myProjectDynamicModel.getUser());
                                flowModel.setWf_name(myProjectDynamicModel.getWf_name());
                                intent.setClass(SingleMessageActivity.this, FlowDetailsActivity.class);
                                intent.putExtra("postid",flowModel.getId());
                                intent.putExtra("postname", FlowManager.getFlowTypeName(flowModel.getApptype(), flowModel.getWf_name()));
                                intent.putExtra("apptype",flowModel.getApptype());
                                intent.putExtra("name",UserManager.getName(flowModel.getUser()));
                                intent.putExtra("user_url", flowModel.getUser().getProfile_image_url());//用户头像
                               startActivity(intent);
                                break;
                        }
                    }
                });
                setText(R.string.is_trender);
                setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupWindowUtils.showHomePageGridView(3, SingleMessageActivity.this, recyclerView);
                    }
                });

                break;
            case 2:
                setText(R.string.is_cost);
                // Type 2 reuses the dynamics adapter, but its items are read as
                // MyProjectExpenseModel; only apptypes 3 and 14 react to a tap.
                final MyProjectDynamicAdapter mySingleExpenseAdapter = new MyProjectDynamicAdapter(this);
                adapter = mySingleExpenseAdapter;
                recyclerView.setAdapter(adapter);
                mySingleExpenseAdapter.setOnItemClickListener(new RecyclerItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        MyProjectExpenseModel myProjectDynamicModel = (MyProjectExpenseModel) mySingleExpenseAdapter.getDataAtPosition(position);
                        FlowModel flowModel = new FlowModel();
                        switch (myProjectDynamicModel.getApptype()) {
                            case 3:
                            case 14:
                                flowModel.setId(IntegerUtils.parse(myProjectDynamicModel.getId()));
                                flowModel.setApptype(myProjectDynamicModel.getApptype());
                                flowModel.setUser(myProjectDynamicModel.getUser());
                                Intent intent = new Intent();
                                intent.setClass(SingleMessageActivity.this, FlowDetailsActivity.class);
                                intent.putExtra("postid",flowModel.getId());
                                intent.putExtra("postname", FlowManager.getFlowTypeName(flowModel.getApptype(), flowModel.getWf_name()));
                                intent.putExtra("apptype",flowModel.getApptype());
                                intent.putExtra("name",UserManager.getName(flowModel.getUser()));
                                intent.putExtra("user_url", flowModel.getUser().getProfile_image_url());//用户头像
                                startActivityForResult(intent, SINGLE_DELECT_REQUEST);
                                break;
                        }
                    }
                });
                setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupWindowUtils.showHomePageGridView(4, SingleMessageActivity.this, recyclerView);
                    }
                });
                break;
            case 3: {
                setText(R.string.is_member);
                // Type 3 swaps the swipe list for a plain ListView; the member adapter starts with
                // null data, and the field adapter stays null, so refreshNew always loads with
                // sinceTime 0.
                recyclerView.setVisibility(View.GONE);
                lvMember.setVisibility(View.VISIBLE);
                final MyProjectMemberAdapter memberAdapter = new MyProjectMemberAdapter(this, null);
                lvMember.setAdapter(memberAdapter);
                lvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(SingleMessageActivity.this,
                                UserViewActivity.class);
                        intent.putExtra("is_to_change", true);
                        // The user id extra is whatever the member adapter reports as the tapped
                        // row's item id.
                        intent.putExtra("user_id", memberAdapter.getItemId(position));
                        startActivity(intent);
                    }
                });
                break;
            }
            case 4:
                // Type 4 lists returned-money records; only apptype 12 items open, as flow details
                // under the delete request code.
                final MyProjectDynamicAdapter myProjectReturnMoneyAdapter = new MyProjectDynamicAdapter(this);
                adapter = myProjectReturnMoneyAdapter;
                recyclerView.setAdapter(adapter);
                myProjectReturnMoneyAdapter.setOnItemClickListener(new RecyclerItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        MyReturnMoneyModel myProjectDynamicModel = (MyReturnMoneyModel) myProjectReturnMoneyAdapter.getDataAtPosition(position);
                        FlowModel flowModel = new FlowModel();
                        switch (myProjectDynamicModel.getApptype()) {
                            case 12:
                                flowModel.setId(IntegerUtils.parse(myProjectDynamicModel.getId()));
                                flowModel.setApptype(myProjectDynamicModel.getApptype());
                                flowModel.setUser(myProjectDynamicModel.getUser());
                                Intent intent = new Intent();
                                intent.setClass(SingleMessageActivity.this, FlowDetailsActivity.class);
                                intent.putExtra("postid",flowModel.getId());
                                intent.putExtra("postname", FlowManager.getFlowTypeName(flowModel.getApptype(), flowModel.getWf_name()));
                                intent.putExtra("apptype",flowModel.getApptype());
                                intent.putExtra("name",UserManager.getName(flowModel.getUser()));
                                intent.putExtra("user_url", flowModel.getUser().getProfile_image_url());//用户头像
                                startActivityForResult(intent, SINGLE_DELECT_REQUEST);
                                break;
                        }
                    }
                });
                setText(R.string.is_return_money);
                setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a new returned-money form linked to the app-level record currently
                        // held by IworkerApplication.
                        Intent intent = new Intent(SingleMessageActivity.this,
                                NewReturnMoneyActivity.class);
                        intent.putExtra("is_relevance", true);
                        intent.putExtra("relecance_apptype", IworkerApplication.getInstance().getAppPBCType());
                        intent.putExtra("new", true);
                        // Exactly one link id is set: with PBC type 0 the project post id goes in
                        // apptype_groupid and apptype_postid is 0, otherwise the PBC id goes in
                        // apptype_postid and apptype_groupid is 0. The explicit long casts keep
                        // both extras stored as longs.
                        if (IworkerApplication.getInstance().getAppPBCType() == 0) {
                            intent.putExtra("apptype_postid", (long) 0);
                            intent.putExtra("apptype_groupid", IworkerApplication.getInstance().getProjectPostId());
                        } else {
                            intent.putExtra("apptype_groupid", (long) 0);
                            intent.putExtra("apptype_postid", IworkerApplication.getInstance().getAppPBCId());
                        }
                        intent.putExtra("apptype_name", IworkerApplication.getInstance().getAppPBCName());
                        startActivity(intent);
                    }
                });
                break;
            case 5:
                setText(R.string.is_project);
                // Type 5 rows open MyProjectDetailActivity through the engine with 5 and the
                // project id; type 6 below does the same with 13.
                final MyProjectAdapter myProjectAdapter = new MyProjectAdapter(this);
                adapter = myProjectAdapter;
                recyclerView.setAdapter(adapter);
                myProjectAdapter.setOnItemClickListener(new RecyclerItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        MyProjectModel myProjectDynamicModel = (MyProjectModel) myProjectAdapter.getDataAtPosition(position);
                        singleMessageEngine.jumpToOtherActivity(MyProjectDetailActivity.class,5, myProjectDynamicModel.getId());
                    }
                });
                setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The create buttons for types 5 and 6 pass the target screen plus the
                        // app-level PBC id and name to the engine.
                        singleMessageEngine.jumpToOtherActivity(CreateProjectActivity.class,IworkerApplication.getInstance().getAppPBCId(),IworkerApplication.getInstance().getAppPBCName());
                    }
                });
                break;
            case 6:
                setText(R.string.is_bussiness);
                final MyBussinessAdapter myBussinessAdapter = new MyBussinessAdapter();
                adapter = myBussinessAdapter;
                recyclerView.setAdapter(adapter);
                myBussinessAdapter.setOnItemClickListener(new RecyclerItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        BussinessModel myProjectDynamicModel = (BussinessModel) myBussinessAdapter.getDataAtPosition(position);
                        singleMessageEngine.jumpToOtherActivity(MyProjectDetailActivity.class,13, myProjectDynamicModel.getId());
                    }
                });
                setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleMessageEngine.jumpToOtherActivity(CreateBusinessOpportunityActivity.class,IworkerApplication.getInstance().getAppPBCId(),IworkerApplication.getInstance().getAppPBCName());
                    }
                });
                break;
            case 7:
                // Type 7 only sets the title: no adapter, no listeners, and loadData does nothing
                // for it.
                setText(R.string.is_task_flow_title);
                break;
        }
    }

    @Override
    protected void initEvent() {

    }


    private final static int SINGLE_NEW_REQUEST = 0XE2;
    /**
     * 0XE1 (225) is the only request code onActivityResult acts on.
     */
    private final static int SINGLE_DELECT_REQUEST = 0XE1;

    @Override
    protected void onResume() {
        // Reloads the newest items each time the screen comes to the foreground unless a refresh
        // is already running; refreshInterface must already have been created by initData.
        if (!recyclerView.isRefreshing()) {
            refreshInterface.refreshNew();
        }
        super.onResume();
    }

    @Override
    protected void initData() {
        setLeftDefault();
        // With no launching intent the screen closes without setting up refresh.
        if (getIntent() == null) {
            finish();
        } else {
            refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
                @Override
                public void refreshNew() {
                    // 0 means no lower bound, so an empty list or a null adapter reloads from
                    // scratch.
                    long sinceTime = 0;
                    if (adapter != null) {
                        // Position 0 is treated as the newest item, so its lastreply becomes the
                        // lower bound for fetching only newer entries.
                        Object dataAtPosition = adapter.getDataAtPosition(0);
                        if (dataAtPosition != null) {
                            try {
                                // item models share a getLastreply() accessor but no common type
                                Method method = dataAtPosition.getClass().getDeclaredMethod("getLastreply");
                                // getDeclaredMethod finds only methods declared on the item's own
                                // class, not inherited ones; any lookup, invoke or cast failure is
                                // logged and sinceTime stays 0, which turns the call into a full
                                // reload.
                                sinceTime = DateUtils.mDoubletoLong((Double) method.invoke(dataAtPosition));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // maxTime 0 leaves the upper bound open.
                    loadData(sinceTime, 0);
                }

                @Override
                public void refreshMore() {
                    // The last item is treated as the oldest; its lastreply becomes maxTime so the
                    // next page holds older entries, while sinceTime 0 leaves the lower bound
                    // open.
                    Object mObject = adapter.getDataAtPosition(adapter.getItemCount() - 1);
                    Double updateTime = Double.valueOf(0);
                    try {
                        Method method = mObject.getClass().getDeclaredMethod("getLastreply");
                        updateTime = (Double) method.invoke(mObject);
                        loadData(0, DateUtils.mDoubletoLong(updateTime));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Without a usable timestamp no load is started, so the loading animation
                        // is dismissed here directly.
                        recyclerView.disMissRefreshAnimation();
                    }
                }
            };
            recyclerView.setRefreshAction(refreshInterface, false);
        }
    }

    /**
     * Routes a time window to the engine call for the current type, with 0 in either bound meaning
     * that side is open.
     */
    public void loadData(long sinceTime, long maxTime) {
        switch (type) {
            case 1:
                singleMessageEngine.loadDynamicData(postId, maxTime, sinceTime, recyclerView);
                break;
            case 5:
                singleMessageEngine.loadProjectData(postId, maxTime, sinceTime, recyclerView);
                break;
            case 2:
                singleMessageEngine.loadCostData(postId, maxTime, sinceTime, recyclerView);
                break;
            case 3:
                // Members load as one list for postId and ignore both time bounds.
                singleMessageEngine.loadMemberData(postId, lvMember);
                break;
            case 4:
                singleMessageEngine.loadReturnMoneyData(postId, maxTime, sinceTime, recyclerView);
                break;
            case 6:
                singleMessageEngine.loadCusstomerBussiness(postId, sinceTime, maxTime, recyclerView);
                break;
            case 7:
                // Type 7 and unknown types load nothing.
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on OK results carrying an id from screens opened with SINGLE_DELECT_REQUEST:
        // status details for type 1 and flow details for types 2 and 4.
        if (resultCode== RESULT_OK&&data!=null&&requestCode==SINGLE_DELECT_REQUEST&&data.hasExtra("id")){
            long mPostId=data.getLongExtra("id",0);
            // Types 3 and 7 have no adapter, so nothing is removed or refreshed for them.
            if (adapter!=null){
                switch (type){
                    case 1:
                        // Each branch removes through the iterator, because removing through the
                        // list inside the loop would throw ConcurrentModificationException; every
                        // item with the returned id is dropped, not just the first.
                        List<MyProjectDynamicModel> mDynamicData=adapter.getData();
                        for (Iterator<MyProjectDynamicModel> Dynamic_iterator=mDynamicData.iterator();Dynamic_iterator.hasNext();){
                            MyProjectDynamicModel mMyProjectExpenseModel=Dynamic_iterator.next();
                            if (mMyProjectExpenseModel.getId()==mPostId){
                                Dynamic_iterator.remove();
                            }
                        }
                        break;
                    case 2:
                        List<MyProjectExpenseModel> mExpenseData=adapter.getData();
                        for (Iterator<MyProjectExpenseModel> Expense_iterator=mExpenseData.iterator();Expense_iterator.hasNext();){
                            MyProjectExpenseModel mMyProjectExpenseModel=Expense_iterator.next();
                            if (mMyProjectExpenseModel.getId()==mPostId){
                                Expense_iterator.remove();
                            }
                        }
                        break;
                    case 4:
                        List<MyReturnMoneyModel> mReturnMoneyData=adapter.getData();
                        for (Iterator<MyReturnMoneyModel> mReturnMoneyData_iterator=mReturnMoneyData.iterator();mReturnMoneyData_iterator.hasNext();){
                            MyReturnMoneyModel myReturnMoneyModel=mReturnMoneyData_iterator.next();
                            if (myReturnMoneyModel.getId()==mPostId){
                                mReturnMoneyData_iterator.remove();
                            }
                        }
                        break;
                }

                // Types 5 and 6 remove nothing here but still redraw and refresh.
                adapter.notifyDataSetChanged();
                if (!recyclerView.isRefreshing()){
                    // After a removal the list fetches anything newer than its current first item,
                    // unless a refresh is already in progress.
                    refreshInterface.refreshNew();
                }
            }
        }
    }
}
