/*
 * Hosts one of six list screens, chosen by the int extra "extra.param.type.key": 1 dynamics, 2
 * costs, 3 members, 4 return money, 5 projects, 6 business opportunities. initView reads that type
 * and the parent id from "extra.param.obj.key", then initType wires the matching adapter,
 * item-click navigation, title and right-hand button. initData builds a refresh callback that
 * derives a since or max timestamp from the first or last item's getLastreply by reflection.
 * loadData then routes that timestamp to the SingleMessageEngine loader for the type. onResume
 * uses that callback, so initData must have run before the first resume.
 */
package com.jw.iworker.module.myProject.ui;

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
import com.jw.iworker.module.myProject.adapter.MyBussinessAdapter;
import com.jw.iworker.module.myProject.adapter.MyProjectAdapter;
import com.jw.iworker.module.myProject.adapter.MyProjectDynamicAdapter;
import com.jw.iworker.module.myProject.adapter.MyProjectMemberAdapter;
import com.jw.iworker.module.myProject.engine.SingleMessageEngine;
import com.jw.iworker.module.mybusinessOpportunity.ui.CreateBusinessOpportunityActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.lang.reflect.Method;

public class SingleMessageActivity extends BaseActivity{

    /**
     * Only used for type 3, where it replaces the swipe-refresh list.
     */
    ListView lvMember;
    MySwipeRefreshLayout recyclerView;
    /**
     * Parent record id passed unchanged to every engine loader.
     */
    long postId;
    Class clazz;
    int pbcType;
    /**
     * Screen selector, 1 to 6; any other value leaves adapter null and loads nothing.
     */
    int type;
    /**
     * Shared by initType, which creates it, and the refresh callback, which reads the first and
     * last items from it.
     */
    BaseRecyclerViewAdapter adapter;
    SingleMessageEngine singleMessageEngine;
    /**
     * Created in initData; onResume and the swipe layout both call through it.
     */
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    boolean refreshMoreFlag = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_message;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("extra.param.type.key",0);
        postId = getIntent().getLongExtra("extra.param.obj.key",0);
        recyclerView = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        singleMessageEngine = new SingleMessageEngine(this);
        lvMember = (ListView) findViewById(R.id.company_members_lv);
        initType();
    }

    /**
     * Each case sets the title and right-hand button for its screen; type 3 alone uses lvMember
     * instead of the recycler adapter.
     */
    private void initType(){
        switch (type){
            case 1://动态
                adapter = new MyProjectDynamicAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new RecyclerItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        MyProjectDynamicModel myProjectDynamicModel = (MyProjectDynamicModel) adapter.getDataAtPosition(position);
                        int apptype = myProjectDynamicModel.getApptype();
                        Intent intent = new Intent();
                        StatusModel statusModel;
                        FlowModel flowModel;
                        // Items mix several record kinds, so the item's apptype picks the detail
                        // screen: 1, 6, 8 and 9 go to status detail, 2 to task detail, and 7, 11
                        // and 12 to flow detail; anything else is only logged.
                        switch (apptype){
                            case 1:
                            case 6:
                            case 8:
                            case 9:
                                // A temporary StatusModel is filled only so StatusManager and
                                // UserManager can derive the title and user name extras; the
                                // string item id is converted through IntegerUtils.parse.
                                statusModel = new StatusModel();
                                statusModel.setApptype(apptype);
                                statusModel.setUser(myProjectDynamicModel.getUser());
                                statusModel.setId(IntegerUtils.parse(myProjectDynamicModel.getId()));
                                intent.setClass(SingleMessageActivity.this, StatusDetailsActivity.class);
                                intent.putExtra("postid",statusModel.getId());
                                intent.putExtra("postname", StatusManager.getStatusTypeName(statusModel));
                                intent.putExtra("apptype",statusModel.getApptype());
                                intent.putExtra("name",UserManager.getName(statusModel.getUser()));
                                startActivity(intent);
                                break;
                            case 2: // 任务
                                intent.setClass(SingleMessageActivity.this,TaskDetailActivity.class);
                                intent.putExtra("user_url", myProjectDynamicModel.getUser().getProfile_image_url());
                                // Task detail gets the raw item id under the same key this screen
                                // uses for its type, and is started for a result with request code
                                // 193.
                                intent.putExtra("extra.param.type.key",myProjectDynamicModel.getId());
                                startActivityForResult(intent, 193);
                                break;
                            case 7:
                            case 11:
                            case 12:
                                // Same pattern as the status branch, but wf_name is also copied so
                                // FlowManager can build the flow title.
                                flowModel = new FlowModel();
                                flowModel.setId(IntegerUtils.parse(myProjectDynamicModel.getId()));
                                flowModel.setApptype(myProjectDynamicModel.getApptype());
                                flowModel.setUser(myProjectDynamicModel.getUser());
                                flowModel.setWf_name(myProjectDynamicModel.getWf_name());
                                intent.setClass(SingleMessageActivity.this,FlowDetailsActivity.class);
                                intent.putExtra("postid",flowModel.getId());
                                intent.putExtra("postname", FlowManager.getFlowTypeName(flowModel));
                                intent.putExtra("apptype",flowModel.getApptype());
                                intent.putExtra("name",UserManager.getName(flowModel.getUser()));
                                intent.putExtra("user_url", flowModel.getUser().getProfile_image_url());
                                Logger.d("用户的头像是不是使用profile_image_url呢？%s",flowModel.getUser().getProfile_image_url());
                                startActivity(intent);
                                break;
                            default:
                                Logger.d("此时的id是：%d",apptype);
                                break;
                        }
                    }
                });
                setText(R.string.is_trender);
                setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the shared grid popup, anchored to the list, with selector 3; the
                        // cost screen uses 4.
                        PopupWindowUtils.showHomePageGridView(3, SingleMessageActivity.this, recyclerView);
                    }
                });
                break;
            case 2: //费用
                setText(R.string.is_cost);
                adapter = new MyProjectDynamicAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new RecyclerItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        MyProjectExpenseModel myProjectDynamicModel = (MyProjectExpenseModel) adapter.getDataAtPosition(position);
                        FlowModel flowModel = new FlowModel();
                        // Only cost items with apptype 3 or 14 open flow detail; others are
                        // logged.
                        switch (myProjectDynamicModel.getApptype()){
                            case 3:
                            case 14:
                                flowModel.setId(IntegerUtils.parse(myProjectDynamicModel.getId()));
                                flowModel.setApptype(myProjectDynamicModel.getApptype());
                                flowModel.setUser(myProjectDynamicModel.getUser());
                                Intent intent = new Intent();
                                intent.setClass(SingleMessageActivity.this,FlowDetailsActivity.class);
                                intent.putExtra("postid",flowModel.getId());
                                intent.putExtra("postname", FlowManager.getFlowTypeName(flowModel));
                                intent.putExtra("apptype",flowModel.getApptype());
                                intent.putExtra("name",UserManager.getName(flowModel.getUser()));
                                intent.putExtra("user_url", flowModel.getUser().getProfile_image_url());
                                startActivity(intent);
                                break;
                            default:
                                Logger.d("费用：%d",myProjectDynamicModel.getApptype());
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
            // The braces scope memberAdapter, which the click listener captures as final; the
            // adapter starts with null data and is filled by loadMemberData.
            case 3: {//成员
                setText(R.string.is_member);
                recyclerView.setVisibility(View.GONE);
                lvMember.setVisibility(View.VISIBLE);
                final MyProjectMemberAdapter memberAdapter = new MyProjectMemberAdapter(this,null);
                lvMember.setAdapter(memberAdapter);
                lvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(SingleMessageActivity.this, UserViewActivity.class);
                        intent.putExtra("is_to_change", true);
                        // The adapter's item id for the row is passed as the user id to open.
                        intent.putExtra("user_id", memberAdapter.getItemId(position));
                        startActivity(intent);
                    }
                });
                break;
            }
            case 4: //回款
                adapter = new MyProjectDynamicAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new RecyclerItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        MyReturnMoneyModel myProjectDynamicModel = (MyReturnMoneyModel) adapter.getDataAtPosition(position);
                        FlowModel flowModel = new FlowModel();
                        // Only apptype 12 opens a return-money flow; other apptypes are logged.
                        switch (myProjectDynamicModel.getApptype()){
                            case 12:
                                flowModel.setId(IntegerUtils.parse(myProjectDynamicModel.getId()));
                                flowModel.setApptype(myProjectDynamicModel.getApptype());
                                flowModel.setUser(myProjectDynamicModel.getUser());
                                Intent intent = new Intent();
                                intent.setClass(SingleMessageActivity.this,FlowDetailsActivity.class);
                                intent.putExtra("postid",flowModel.getId());
                                intent.putExtra("postname", FlowManager.getFlowTypeName(flowModel));
                                intent.putExtra("apptype",flowModel.getApptype());
                                intent.putExtra("name",UserManager.getName(flowModel.getUser()));
                                intent.putExtra("user_url", flowModel.getUser().getProfile_image_url());
                                startActivity(intent);
                                break;
                            default:
                                Logger.d("回款：%d",myProjectDynamicModel.getApptype());
                                break;
                        }
                    }
                });
                setText(R.string.is_return_money);
                setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new return-money record is linked to the current context. When
                        // getAppPBCType() is 0, the group id is the project post id and the post
                        // id is 0L; otherwise the group id is 0L and the post id is the PBC id.
                        Intent intent = new Intent(SingleMessageActivity.this,NewReturnMoneyActivity.class);
                        intent.putExtra("is_relevance",true);
                        intent.putExtra("relecance_apptype",IworkerApplication.getInstance().getAppPBCType());
                        if (IworkerApplication.getInstance().getAppPBCType() == 0){
                            intent.putExtra("apptype_postid",0L);
                            intent.putExtra("apptype_groupid",IworkerApplication.getInstance().getProjectPostId());
                        } else {
                            intent.putExtra("apptype_groupid",0L);
                            intent.putExtra("apptype_postid",IworkerApplication.getInstance().getAppPBCId());
                        }
                        intent.putExtra("apptype_name",IworkerApplication.getInstance().getAppPBCName());
                        startActivity(intent);
                    }
                });
                break;
            case 5: //项目
                setText(R.string.is_project);
                adapter = new MyProjectAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new RecyclerItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        MyProjectModel myProjectDynamicModel = (MyProjectModel) adapter.getDataAtPosition(position);
                        // Passes 5 as the detail kind together with the tapped project's id.
                        singleMessageEngine.jumpToOtherActivity(MyProjectDetailActivity.class, 5,myProjectDynamicModel.getId());
                    }
                });
                setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Creates a project under the current PBC id and name.
                        singleMessageEngine.jumpToOtherActivity(CreateProjectActivity.class, IworkerApplication.getInstance().getAppPBCId(),IworkerApplication.getInstance().getAppPBCName());
                    }
                });
                break;
            case 6: //商机
                setText(R.string.is_bussiness);
                adapter = new MyBussinessAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new RecyclerItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        BussinessModel myProjectDynamicModel = (BussinessModel) adapter.getDataAtPosition(position);
                        // Same detail screen as projects, but with kind 13 for a business
                        // opportunity.
                        singleMessageEngine.jumpToOtherActivity(MyProjectDetailActivity.class, 13,myProjectDynamicModel.getId());
                    }
                });
                setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleMessageEngine.jumpToOtherActivity(CreateBusinessOpportunityActivity.class, IworkerApplication.getInstance().getAppPBCId(), IworkerApplication.getInstance().getAppPBCName());
                    }
                });
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        // Reloads the newest items on every resume, for example after returning from a detail or
        // create screen, unless a refresh is already running.
        if (!recyclerView.isRefreshing()){
            refreshInterface.refreshNew();
        }

        super.onResume();
    }

    @Override
    protected void initData() {
        setLeftDefault();
        if (getIntent() == null){
            finish();
        } else {
            refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
                @Override
                public void refreshNew() {
                    // Stays 0 when there is no adapter, for example on the member screen, or no
                    // first item, so loadData(0, 0) is called.
                    long sinceTime = 0;
                    if (adapter != null) {
                        Object o = adapter.getDataAtPosition(0);
                        Double aDouble;
                        if (o != null){
                            Method method;
                            // item models differ by type; all expose getLastreply
                            try {
                                // getDeclaredMethod finds only a getLastreply declared on the
                                // item's own class, not an inherited one. If the lookup, the
                                // invoke or the Double cast fails, the list is notified and
                                // sinceTime stays 0.
                                method = o.getClass().getDeclaredMethod("getLastreply");
                                aDouble  = (Double) method.invoke(o);
                                // The double timestamp is converted to a long; for example, the
                                // first item's lastreply becomes the lower bound, so only newer
                                // items are requested.
                                sinceTime = DateUtils.mDoubletoLong(aDouble);
                                System.out.println("反射的数据：" + aDouble);
                            } catch (Exception e) {
                                e.printStackTrace();
                                recyclerView.notifyDataSetChanged(true);
                            }
                        }
                    }
                    loadData(sinceTime,0);
                }

                @Override
                public void refreshMore() {
                    // Uses the last item's lastreply as the upper bound for the next page. Unlike
                    // refreshNew, a failure here loads nothing and only notifies the list.
                    Object o = adapter.getDataAtPosition(adapter.getItemCount()-1);
                    Double aDouble = 0.0;
                    try {
                        Method method = o.getClass().getDeclaredMethod("getLastreply");
                        aDouble  = (Double) method.invoke(o);
                        System.out.println("反射的数据：" + aDouble);
                        loadData(0,DateUtils.mDoubletoLong(aDouble));
                    } catch (Exception e) {
                        e.printStackTrace();
                        recyclerView.notifyDataSetChanged(true);
                    }
                }
            };
            recyclerView.setRefreshAction(refreshInterface);
        }
    }

    /**
     * refreshNew passes (since, 0) and refreshMore passes (0, max). Most loaders take maxTime
     * before sinceTime, but loadCusstomerBussiness takes sinceTime first. Type 3 ignores both
     * times and fills lvMember.
     */
    public void loadData(long sinceTime,long maxTime) {
        switch (type){
            case 1:
                singleMessageEngine.loadDynamicData(postId,maxTime,sinceTime,recyclerView);
                break;
            case 2: //费用
                singleMessageEngine.loadCostData(postId,maxTime,sinceTime,recyclerView);
                break;
            case 3: //成员
                singleMessageEngine.loadMemberData(postId,lvMember);
                break;
            case 4: //回款
                singleMessageEngine.loadReturnMoneyData(postId,maxTime,sinceTime,recyclerView);
                break;
            case 5: //项目
                singleMessageEngine.loadProjectData(postId,maxTime,sinceTime,recyclerView);
                break;
            case 6: //商机
                singleMessageEngine.loadCusstomerBussiness(postId, sinceTime, maxTime, recyclerView);
                break;
        }
    }
}
