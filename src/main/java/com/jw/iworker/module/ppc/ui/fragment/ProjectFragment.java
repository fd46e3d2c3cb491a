/*
 * Shows a swipe-refreshable list of projects that is filled either from the local database or
 * straight from network results. With no project type chosen (typeId 0), each network page is
 * written to the database and the list is re-read from it by lastreply; with a type chosen, pages
 * are merged into an in-memory list, deduplicated by id and sorted by lastreply in descending
 * order. Pull and load-more gestures reach loadDataFromNet through MyRefreshInvoke, which holds
 * the fragment only weakly. Bundle arguments read in initEvent shape every request, and
 * need_to_replay turns a row tap into fetching that project and handing it back to the calling
 * activity instead of opening its detail screen.
 */
package com.jw.iworker.module.ppc.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.FormIdAndNameModel;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.ProjectHelper;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.ProjectType;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.ppc.PPCUtils;
import com.jw.iworker.module.ppc.adapter.MyProjectAdapter;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.ppc.ui.activity.ProjectDetailActivity;
import com.jw.iworker.module.ppc.ui.base.BasePPCActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProjectFragment extends BaseFragment{

    private ListStatusLayout mListStatusLayout;

    private MyProjectAdapter myProjectAdapter;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private MyRefreshInvoke mMyRefreshInvoke;
    /**
     * When not 0 it also makes the local query match rows whose stored type field equals this
     * value.
     */
    private int type = 0;//sent as "is_follow" when not 0
    /**
     * Project type set through refresh; 0 means no type filter and database-backed mode, otherwise
     * it is sent as "ptype".
     */
    private int typeId = 0;
    /**
     * typeId of the last successful network response; a mismatch with typeId clears the shown data
     * so projects of different types are not mixed.
     */
    private int lastTypeId = 0;
    /**
     * When true, tapping a row returns the project to the caller rather than opening its details.
     */
    private boolean needToReplay;
    /**
     * Extra request parameters copied into every project request after is_follow.
     */
    private HashMap<String, Object> otherParams;

    /**
     * In-memory result list used only while typeId is not 0.
     */
    private List<MyProject> projectList = new ArrayList<>();

    public static ProjectFragment getInstance() {
        ProjectFragment fragment = new ProjectFragment();
        return fragment;
    }
    @Override
    protected int getFragmentTag() {
        return R.integer.ProjectFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.my_swipe_refresh_layout;
    }

    /**
     * initEvent uses myProjectAdapter and mListStatusLayout, so it relies on this having run
     * first.
     */
    @Override
    protected void initView() {
        myProjectAdapter = new MyProjectAdapter(getContext());
        mySwipeRefreshLayout = (MySwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        mySwipeRefreshLayout.setAdapter(myProjectAdapter);

        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);

        mySwipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        mySwipeRefreshLayout.removeItemDecoration();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        Bundle arguments = getArguments();
        if(arguments!=null){
            if(arguments.containsKey("type")){
                type = arguments.getInt("type");
            }
            if(arguments.containsKey("need_to_replay")){
                needToReplay = arguments.getBoolean("need_to_replay",false);
            }
            if(arguments.containsKey("other_params")){
                // The cast requires the caller to have stored a HashMap under this key.
                otherParams = (HashMap<String, Object>) arguments.getSerializable("other_params");
            }
        }
        myProjectAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                MyProject data = (MyProject) myProjectAdapter.getDataAtPosition(position);
                if(needToReplay){

                    // The early return skips opening the detail screen; the selection is finished
                    // in requestProjectDetails.
                    requestProjectDetails(data.getId());
                    return;
                }
                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                intent.putExtra("apptype_key",data.getApptype());
                intent.putExtra("id",data.getId());
                getActivity().startActivity(intent);
            }
        });
        mMyRefreshInvoke = new MyRefreshInvoke(this);
        mySwipeRefreshLayout.setRefreshAction(mMyRefreshInvoke,false);
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                // Sets the same status that setLoadingView applies, then reloads the current type.
                mListStatusLayout.setStatus(4);
                refresh(typeId);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // In database mode the local read keeps at least as many rows as are already shown, so a
        // scrolled list does not shrink: with 25 rows shown it reads the top 25, with 3 rows it
        // reads 10, and then asks the network for newer items.
        if(typeId==0){
            int count = myProjectAdapter.getItemCount()>=10?myProjectAdapter.getItemCount():10;
            loadDataFromLocal(count,true);
        }else{
            refresh(typeId);
        }
    }

    /**
     * fromNet is false when called from the network callback, which prevents a second request from
     * being started in a loop.
     */
    private void loadDataFromLocal(int count,boolean fromNet) {
        List<MyProject> statuses;
        if(type==0){
            statuses = DbHandler.findTopElements(MyProject.class, "lastreply", count);
        }else{
            statuses = DbHandler.findTopElementsByEqualFields(MyProject.class, "lastreply","type",String.valueOf(type),count);
        }
        myProjectAdapter.refreshWithLocalData(statuses);
        clearRepeatData();

        if(fromNet){
            loadDataFromNet(false);
        }
    }

    /**
     * Only notifies the adapter when it already holds data; no rows are removed here.
     */
    private void clearRepeatData() {
        if(!CollectionUtils.isEmpty(myProjectAdapter.getData())){
            myProjectAdapter.notifyDataSetChanged();
        }

    }

    private void loadDataFromNet(final boolean isLoadMore) {
        NetworkLayerApi.requestProject( prepareParams(isLoadMore),new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                mySwipeRefreshLayout.disMissRefreshAnimation();
                // Branch on mode: typeId 0 routes results through the database, any other value
                // keeps them in projectList.
                if(typeId==0){
                    // projects already shown are not counted again when reloading from the local db
                    int duplicateCount = 0;
                    for(int i=0;i<response.size();i++){
                        MyProject status = ProjectHelper.projectWithDictionary(response.getJSONObject(i));
                        // Each received project is stored before the local re-read so it can
                        // appear in the reloaded list.
                        DbHandler.add(status);

                        // A project counts once for each shown row with the same id.
                        for(MyProject localData:(List<MyProject>) myProjectAdapter.getData()){
                            if(localData.getId()==status.getId()){
                                duplicateCount ++;
                            }
                        }
                    }

                    // Worked example: 10 rows shown, 10 received, 4 of them already shown, gives
                    // 10 + 10 - 4 = 16 rows read back from the database.
                    int count = myProjectAdapter.getItemCount() + response.size() - duplicateCount;
                    loadDataFromLocal(count, false);
                }else{
                    List<MyProject> netMyProjectList = new ArrayList<>();
                    for(int i=0;i<response.size();i++){
                        MyProject status = ProjectHelper.projectWithDictionary(response.getJSONObject(i));
                        netMyProjectList.add(status);
                    }
                    // A type change discards the previous type's projects before merging the new
                    // page.
                    if(typeId!=lastTypeId){
                        projectList.clear();
                    }
                    addAllAndClearRepeatData(netMyProjectList,projectList);
                    // Sorts by comparing the lastreply strings, with rhs first so the order is
                    // descending.
                    Collections.sort(projectList, new Comparator<MyProject>() {
                        @Override
                        public int compare(MyProject lhs, MyProject rhs) {
                            return rhs.getLastreply().compareTo(lhs.getLastreply());
                        }
                    });
                    myProjectAdapter.refreshWithLocalData(projectList);
                }
                // Updated only on success, so after a failed request a type change is still
                // detected on the next response.
                lastTypeId = typeId;
                mListStatusLayout.checkListDataSetStatus(myProjectAdapter.getData(),1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mySwipeRefreshLayout.disMissRefreshAnimation();
                ToastUtils.showNetErrorToast();
                mListStatusLayout.checkListDataIsException(error,myProjectAdapter.getData());
            }
        });
    }

    /**
     * Removes every entry of projectList whose id appears in the new page, then appends the whole
     * page, so the network copy replaces the older one; repeated ids inside the page itself are
     * all kept.
     */
    private void addAllAndClearRepeatData(List<MyProject> netMyProjectList, List<MyProject> projectList) {
        if(netMyProjectList!=null&&netMyProjectList.size()>0){
            if(projectList.size()>0){
               for(int i=0;i<netMyProjectList.size();i++){
                   MyProject myProject = netMyProjectList.get(i);
                   checkIdIfExistsDelData(myProject.getId(),projectList);
               }
            }
        }
        projectList.addAll(netMyProjectList);

    }

    /**
     * Uses the iterator's remove so deletion during the walk does not throw, and removes every
     * entry with the given id, not just the first.
     */
    private void checkIdIfExistsDelData(long id,List<MyProject> projectList) {
        Iterator<MyProject> it = projectList.iterator();
        while(it.hasNext()){
            MyProject myProject = it.next();
            if(myProject.getId()==id){
                it.remove();
            }
        }
    }

    /**
     * Order of puts matters: otherParams can override is_follow, and ptype and project_type_name
     * are added after otherParams so they override any same-named keys.
     */
    private Map<String, Object> prepareParams(boolean isLoadMore) {
        Map<String,Object> params = new HashMap<>();
        if(type!=0){
            params.put("is_follow", type);
        }

        if(CollectionUtils.isNotEmpty(otherParams)){
            params.putAll(otherParams);
        }
        if(typeId!=0){

            params.put("ptype", typeId);
            // project_type_name is added only when a matching entry is found among the activity's
            // project types; with no match only ptype is sent.
            List<ProjectType> projectTypes = PPCUtils.getProjectTypes(getActivity());
            for (ProjectType projectType:projectTypes) {
                if(projectType.getId() - typeId == 0){
                    params.put("project_type_name", projectType.getName());
                    break;
                }
            }
        }
        // Page size of 10, matching the minimum local read in onResume.
        params.put("count", 10);
        long lastReplay = 0;
        // lastReplay stays 0 unless loading more, so a plain refresh always sends since_time 0.
        if(myProjectAdapter.getItemCount()>0 && isLoadMore) {
            MyProject project = (MyProject) myProjectAdapter.getDataAtPosition(myProjectAdapter.getItemCount() - 1);
            // The last shown row's lastreply is parsed as a double and divided by 1000 before
            // conversion; for "1500000000000" this gives 1500000000 as max_time.
            lastReplay = (DateUtils.mDoubletoLong(Double.parseDouble((project).getLastreply()) / 1000));
        }
        if(isLoadMore){
            params.put("max_time", lastReplay);
        }else{
            params.put("since_time", lastReplay);
        }
        return params;
    }




    /**
     * The progress dialog is dismissed on both success and error; a null response or a project
     * that fails to parse returns silently after dismissal.
     */
    private void requestProjectDetails(long id) {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(getActivity(), getString(R.string.is_requesting));
        Map<String, Object> postValues = new HashMap<>();
        postValues.put("post_id", id);
        NetworkLayerApi.requestStatusDetails(postValues, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    MyProject project = ProjectHelper.projectWithDictionary(response);
                    if(project == null){
                        return;
                    }
                    // The cast assumes the hosting activity is a BasePPCActivity.
                    BasePPCActivity baseActivity = (BasePPCActivity) getActivity();
                    // With a back model, the choice is posted only on the event bus before the
                    // activity finishes.
                    if (baseActivity.getBackModel() != null) {
                        BackResultModel backResultModel = baseActivity.getBackModel();
                        backResultModel.setPostValues(new FormIdAndNameModel(project.getId() + "" , project.getProject_name()));
                        EventBus.getDefault().post(backResultModel);
                        getActivity().finish();
                        return;
                    }
                    // Without a back model, the project is returned as an activity result under
                    // "extra.param.obj.key" carrying id, name, team users and customer.
                    Intent intent = new Intent();
                    ProjectPassModel projectPassModel = new ProjectPassModel();
                    projectPassModel.setId(project.getId());
                    projectPassModel.setProject_name(project.getProject_name());
                    List<MyUser> team_users = project.getTeam_users();
                    if(CollectionUtils.isNotEmpty(team_users)){
                        // Team users are copied element by element into an ArrayList before being
                        // set on the pass model.
                        ArrayList<MyUser> myTeamUsers = new ArrayList<>();
                        for (MyUser user : team_users) {
                            myTeamUsers.add(user);
                        }
                        projectPassModel.setProject_team_users(myTeamUsers);

                    }
                    MyCustomer customer = project.getCustomer();
                    // The customer part is attached only when the project has one; otherwise the
                    // pass model carries no customer.
                    if(customer != null){
                        CustomerPassModel customerPassModel = new CustomerPassModel();
                        customerPassModel.setId(customer.getId());
                        customerPassModel.setCustomer_name(customer.getCustomer_name());
                        projectPassModel.setCustomerPassModel(customerPassModel);
                    }
                    intent.putExtra("extra.param.obj.key", projectPassModel);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });

    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only Integer arguments are handled; any other object is ignored without a request.
     */
    @Override
    public void refresh(Object object) {
        if(object instanceof Integer){
            typeId = IntegerUtils.parse(object);
            // Clearing the adapter's data on a type change keeps the old type's rows from showing
            // while the new request runs.
            if(lastTypeId!=typeId){
                myProjectAdapter.getData().clear();
            }
            // The animation is dismissed before being set again, which restarts it even if a
            // refresh was already showing.
            mySwipeRefreshLayout.disMissRefreshAnimation();
            mySwipeRefreshLayout.setRefreshing(true);
            // refreshNew calls loadDataFromNet(false), so a type change always fetches the first
            // page.
            mMyRefreshInvoke.refreshNew();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Sets the list status to the same value used before a reload.
     */
    public void setLoadingView() {
        mListStatusLayout.setStatus(4);
    }



    /**
     * The weak reference keeps this callback, held by the refresh layout, from keeping the
     * fragment reachable; once the fragment is collected both methods do nothing.
     */
    private static class MyRefreshInvoke implements MySwipeRefreshLayout.RefreshInterface {

        private WeakReference<ProjectFragment> mProjectFragmentWeakReference = null;

        public MyRefreshInvoke(ProjectFragment projectFragment) {
            mProjectFragmentWeakReference = new WeakReference<>(projectFragment);
        }

        @Override
        public void refreshNew() {
            if (null != mProjectFragmentWeakReference) {
                ProjectFragment fragment = mProjectFragmentWeakReference.get();
                if (null != fragment) {
                    fragment.loadDataFromNet(false);

                }
            }
        }

        @Override
        public void refreshMore() {
            if (null != mProjectFragmentWeakReference) {
                ProjectFragment fragment = mProjectFragmentWeakReference.get();
                if (null != fragment) {
                    fragment.loadDataFromNet(true);
                }
            }
        }
    }
}
