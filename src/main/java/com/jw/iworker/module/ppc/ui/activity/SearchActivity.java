/*
 * Keyword search screen over one of three record kinds, picked by an int type from the launching
 * intent: 4 for customers, 5 for projects, 13 for businesses. initData builds the matching
 * adapter. The search button and load-more both call doSearch, which sends a type-specific network
 * request; its listener parses each JSON object into a model and appends it to that adapter.
 * Tapping a row either opens the record's detail screen or, when need_to_replay is set, hands the
 * choice back to the caller through setResult and closes. A broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, removes a row by id when a matching delete broadcast
 * arrives.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.Helper.BusinessHelper;
import com.jw.iworker.db.Helper.CustomerHelper;
import com.jw.iworker.db.Helper.ProjectHelper;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.ppc.PPCUtils;
import com.jw.iworker.module.ppc.adapter.MyBusinessAdapter;
import com.jw.iworker.module.ppc.adapter.MyCustomerAdapter;
import com.jw.iworker.module.ppc.adapter.MyProjectAdapter;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity  implements View.OnClickListener{
    ImageView ivSearchBtn;
    private EditText etKeyWord;
    /**
     * Shared by item clicks, doSearch paging, every response listener and the delete receiver. It
     * stays null when initData finishes early on an unknown type.
     */
    BaseRecyclerViewAdapter adapter;
    ImageView ivBack;
    /**
     * Selects the record kind: 4, 5 or 13. Any other value, including the default 0, makes
     * initData close the screen.
     */
    private int activityType;
    private MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * When true, a tapped row is returned to the caller as a result instead of opening its detail
     * screen.
     */
    private boolean needToReplay;
    private boolean isCustomerManagement = false;
    /**
     * The empty initial value is overwritten in initData by getStringExtra, which gives null when
     * the extra is absent. doSearch checks it with isNotBlank before using it.
     */
    private String managementType = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Makes the window span the full width while its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ivSearchBtn=(ImageView)findViewById(R.id.imageView3);
        etKeyWord = (EditText)findViewById(R.id.keyword_et);
        ivBack=(ImageView)findViewById(R.id.backIv);
        swipeRefreshLayout=(MySwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // The list is shown on a grey background, and the layout's item decoration is removed.
        swipeRefreshLayout.getRecyclerView().setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        swipeRefreshLayout.removeItemDecoration();

    }

    @Override
    protected void initEvent() {
        ivSearchBtn.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Pull-down refresh only stops the animation and does not reload. Load-more repeats
        // doSearch with the current text, and because the list is then non-empty, doSearch adds
        // max_time and the next page is appended.
        swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                swipeRefreshLayout.disMissRefreshAnimation();
            }

            @Override
            public void refreshMore() {
                doSearch(etKeyWord.getText().toString());
                swipeRefreshLayout.disMissRefreshAnimation();
            }
        },false);
    }

    @Override
    protected void initData() {
        Intent intent =getIntent();
        // A missing type extra reads as 0 and falls to the default branch of the switch below.
        activityType = intent.getIntExtra("extra.param.type.key",0);
        needToReplay =  intent.getBooleanExtra("need_to_replay",false);
        isCustomerManagement = intent.getBooleanExtra(IS_CUSTOMER_MANAGMENT,false);
        managementType = intent.getStringExtra(GET_MANAGEMENT_TYPE);
        // The default branch returns before the click listener and setAdapter run, so adapter
        // stays null until finish takes effect.
        switch (activityType){
            case 4:
                adapter = new MyCustomerAdapter(getBaseContext());
                break;
            case 5:
                adapter = new MyProjectAdapter(getBaseContext());
                break;
            case 13:
                adapter = new MyBusinessAdapter(getBaseContext());
                break;
            default:
                ToastUtils.showShort("数据有问题，请稍后再试");
                finish();
                return;
        }
        // Each branch casts the row to the model of the current type. Any exception is caught and
        // printed, so a failed cast or lookup does not end the activity.
        adapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                try {
                    if(activityType== 4){
                        MyCustomer data = (MyCustomer) adapter.getDataAtPosition(position);
                        if(data==null){
                            return;
                        }
                        // In replay mode, customers and projects are re-fetched by id.
                        // getDetailModelForNet then sets the result and finishes.
                        if(needToReplay){
                            getDetailModelForNet(data.getId());
                            return;
                        }
                        navigationToPPCDetailsActivity(activityType,data.getId());
                    }else if(activityType== 5){
                        MyProject data = (MyProject) adapter.getDataAtPosition(position);
                        if(data==null){
                            return;
                        }
                        if(needToReplay){
                            getDetailModelForNet(data.getId());
                            return;
                        }
                        navigationToPPCDetailsActivity(activityType,data.getId());
                    }else if(activityType == 13){
                        MyBusiness myBusiness = (MyBusiness) adapter.getDataAtPosition(position);
                        // Businesses build their result directly from the list row, using only its
                        // id and name, with no extra request.
                        if(needToReplay){
                            Intent intent = new Intent();
                            Parameter parameter = new Parameter();
                            parameter.setId(myBusiness.getId());
                            parameter.setName(myBusiness.getBusiness_name());
                            intent.putExtra("extra.param.obj.key",parameter);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else{
                            navigationToPPCDetailsActivity(activityType, myBusiness.getId());
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        swipeRefreshLayout.setAdapter(adapter);
    }

    /**
     * PPCUtils chooses the detail activity class for the type. The type is passed under
     * "apptype_key" and the record id under "id".
     */
    private void navigationToPPCDetailsActivity(int type , long id){
        Class<?> activity =PPCUtils.getDetailClassForType(type);
        Intent intentDetail = new Intent(SearchActivity.this, activity);
        intentDetail.putExtra("apptype_key",type);
        intentDetail.putExtra("id",id);
        startActivity(intentDetail);
    }

    @Override
    public void onClick(View v) {
        // The search button empties the list before searching. doSearch then sees an item count of
        // 0, omits max_time and fetches the first page for the new keywords.
        switch (v.getId()) {
            case R.id.imageView3:
                if (adapter != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                doSearch(etKeyWord.getText().toString());
                break;
            case R.id.backIv:
                finish();
                break;
            default:
                break;
        }
    }

    public void doSearch(String keywords) {
        // A blank keyword sends no request: the refresh animation is stopped and a short toast is
        // shown.
        if (StringUtils.isNotBlank(keywords)) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Each request asks for at most 20 rows per page.
            params.put("count", 20);
            params.put("keywords", keywords);
            // When items are already loaded, page on from the time of the last one
            if (activityType == 5) {
                if(adapter.getItemCount()>0){
                    MyProject myProject = (MyProject) adapter.getDataAtPosition(adapter.getItemCount() - 1);
                    // A project keeps lastreply as a string, so it is parsed to a double first.
                    // The value is divided by 1000 before mDoubletoLong, so a lastreply of
                    // 1500000000000 is passed as 1500000000.0.
                    double lastreply = Double.parseDouble(myProject.getLastreply());
                    long max_time = DateUtils.mDoubletoLong(lastreply/1000.0);
                    params.put("max_time", max_time);
                }
                searchProject(params);
            } else if (activityType == 4) {
                if(adapter.getItemCount()>0){
                    MyCustomer myCustomer = (MyCustomer) adapter.getDataAtPosition(adapter.getItemCount() - 1);
                    // A customer's lastreply is already numeric, so the same division applies
                    // directly.
                    double lastreply = myCustomer.getLastreply();
                    long max_time = DateUtils.mDoubletoLong(lastreply/1000.0);
                    params.put("max_time", max_time);
                }
                // In customer-management mode with a non-blank type, the request adds
                // customer_type and goes to the directory endpoint instead of the plain customer
                // search.
                if(isCustomerManagement && StringUtils.isNotBlank(managementType)){
                    params.put("customer_type",managementType);
                    newSearchCustomer(params);
                }else {
                    searchCustomer(params);
                }
            } else if (activityType == 13) {
                if(adapter.getItemCount()>0){
                    MyBusiness myBusiness = (MyBusiness) adapter.getDataAtPosition(adapter.getItemCount() - 1);
                    // Businesses page on created_at rather than lastreply.
                    double lastreply = myBusiness.getCreated_at();
                    long max_time = DateUtils.mDoubletoLong(lastreply/1000.0);
                    params.put("max_time", max_time);
                }
                searchBusiness(params);
            }
        } else {
            swipeRefreshLayout.disMissRefreshAnimation();
            ToastUtils.showShort("没有输入任何数据");
        }
    }

    /**
     * A progress dialog is shown, and both listeners dismiss it. A non-empty array is turned into
     * MyProject models, skipping null entries, and appended to the adapter. An empty or null reply
     * shows the no-result toast only when the list is still empty, so an empty final page during
     * load-more stays silent.
     */
    private void searchProject(Map<String, Object> params) {
        final MaterialDialog materialDialog = PromptManager
                .showIndeterminateProgressDialog(SearchActivity.this,
                        getString(R.string.is_search_doing));
        NetworkLayerApi.searchProject(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null && response.size()>0) {
                    try {
                        // Rows are gathered first and added in one call after the loop. A parse
                        // exception therefore appends nothing from this page.
                        List<MyProject> list =new ArrayList<MyProject>();
                        for (int i = 0; i < response.size(); i++) {
                            JSONObject dictionary = response.getJSONObject(i);
                            if (dictionary != null) {
                                MyProject myProject = ProjectHelper.projectWithDictionary(dictionary);
                                list.add(myProject);
                            }
                        }
                        adapter.addList(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (adapter.getItemCount() == 0) {
                        ToastUtils.showShort(getResources().getString(R.string.is_no_search_some));
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                // Network errors show the shared error toast. The list keeps whatever it already
                // holds.
                ToastUtils.showNetErrorToast();

            }
        });
    }

    /**
     * Same request and append pattern as searchProject, but it calls the customer search endpoint
     * and parses rows with CustomerHelper.
     */
    private void searchCustomer(Map<String, Object> params) {
        final MaterialDialog materialDialog = PromptManager
                .showIndeterminateProgressDialog(SearchActivity.this,
                        getString(R.string.is_search_doing));
        NetworkLayerApi.searchCustomer(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null && response.size()>0) {
                    try {
                        List<MyCustomer> list =new ArrayList<MyCustomer>();
                        for (int i = 0; i < response.size(); i++) {
                            JSONObject dictionary = response.getJSONObject(i);
                            if (dictionary != null) {
                                MyCustomer myCustomer = CustomerHelper.customerWithDictionary(dictionary);
                                list.add(myCustomer);
                            }
                        }
                        adapter.addList(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (adapter.getItemCount() == 0) {
                        ToastUtils.showShort(getResources().getString(R.string.is_no_search_some));
                    }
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

    /**
     * Used only in customer-management mode. It parses rows like searchCustomer, but the params it
     * receives include customer_type and it calls getDirectoryCustomerData.
     */
    private void newSearchCustomer(Map<String, Object> params) {
        final MaterialDialog materialDialog = PromptManager
                .showIndeterminateProgressDialog(SearchActivity.this,
                        getString(R.string.is_search_doing));
        NetworkLayerApi.getDirectoryCustomerData(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null && response.size()>0) {
                    try {
                        List<MyCustomer> list =new ArrayList<MyCustomer>();
                        for (int i = 0; i < response.size(); i++) {
                            JSONObject dictionary = response.getJSONObject(i);
                            if (dictionary != null) {
                                MyCustomer myCustomer = CustomerHelper.customerWithDictionary(dictionary);
                                list.add(myCustomer);
                            }
                        }
                        adapter.addList(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (adapter.getItemCount() == 0) {
                        ToastUtils.showShort(getResources().getString(R.string.is_no_search_some));
                    }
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

    /**
     * Same pattern for businesses, with rows parsed by BusinessHelper.
     */
    private void searchBusiness(Map<String, Object> params) {
        final MaterialDialog materialDialog = PromptManager
                .showIndeterminateProgressDialog(SearchActivity.this,
                        getString(R.string.is_search_doing));
        NetworkLayerApi.searchBusiness(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null && response.size()>0) {
                    try {
                        List<MyBusiness> list =new ArrayList<MyBusiness>();
                        for (int i = 0; i < response.size(); i++) {
                            JSONObject dictionary = response.getJSONObject(i);
                            if (dictionary != null) {
                                MyBusiness myBusiness = BusinessHelper.businessWithDictionary(dictionary);
                                list.add(myBusiness);
                            }
                        }
                        adapter.addList(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (adapter.getItemCount() == 0) {
                        ToastUtils.showShort(getResources().getString(R.string.is_no_search_some));
                    }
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
    /**
     * Created once in onCreate and kept for unregistering in onDestroy.
     */
    private DeleteSearchDataReceiver delSearchDataReceiver;

    /**
     * Action a sender must use for the delete broadcast. The two keys below name the id and the
     * type extras it reads.
     */
    public static final  String DEL_SEARCH_ROW_RECEIVER ="com.jw.iworker.del_search_row_receiver";
    public static final  String SEARCH_DATA_ID="search_data_id";
    public static final  String SEARCH_DATA_TYPE="search_data_type";
    /**
     * Intent extra keys read in initData, used with their spellings as they stand.
     */
    public static final  String IS_CUSTOMER_MANAGMENT="is_customer_managment";
    public static final  String GET_MANAGEMENT_TYPE="get_management_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver instance is reused if one already exists. It listens only for the delete
        // action.
        if(delSearchDataReceiver==null){
            delSearchDataReceiver = new DeleteSearchDataReceiver();
        }
        registerReceiver(delSearchDataReceiver,new IntentFilter(DEL_SEARCH_ROW_RECEIVER));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(delSearchDataReceiver);

    }

    class  DeleteSearchDataReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras read as type 0 and id 0. Type 0 never equals a valid activityType, so
            // that broadcast removes nothing.
            int dataType = intent.getIntExtra(SEARCH_DATA_TYPE, 0);
            long dataId = intent.getLongExtra(SEARCH_DATA_ID, 0l);
            delAdapterDataForId(dataId,dataType);
        }
    }
    private void delAdapterDataForId(long dataId,int type){
        // Nothing happens without an adapter, with an empty list, or when the broadcast's type
        // differs from this screen's type. For example, a type 5 broadcast is ignored on a
        // customer list.
        if(adapter==null || adapter.getData().size()<=0){return;}
        if(activityType!=type){return;}
        List data = adapter.getData();
        // A linear scan casts each row to the model for the type. The first row whose id matches
        // is removed, and the loop stops. For example, type 5 with id 42 removes the first
        // MyProject with id 42.
        for (int i = 0; i <data.size() ; i++) {
            if(type==4){
                MyCustomer customerModel = (MyCustomer) data.get(i);
                if(customerModel.getId()==dataId){
                    delAdaterDataAndRefresh(customerModel);
                    break;
                }
            }else if(type==5){
                MyProject projectModel = (MyProject) data.get(i);
                if(projectModel.getId()==dataId){
                    delAdaterDataAndRefresh(projectModel);
                    break;
                }
            }else if(type==13){
                MyBusiness businessModel = (MyBusiness) data.get(i);
                if(businessModel.getId()==dataId){
                    delAdaterDataAndRefresh(businessModel);
                    break;
                }
            }
        }
    }

    private void delAdaterDataAndRefresh(Object obj){
        // Removes the row by object through List.remove, then redraws the list and stops any
        // running refresh animation.
        adapter.getData().remove(obj);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.disMissRefreshAnimation();
    }
    /**
     * Fetches full details for one record with post_id set to the given id. On success it builds a
     * pass model for the current type, stores it under "extra.param.obj.key", sets RESULT_OK and
     * finishes. If the reply is null or parses to null, the screen stays open. On error only the
     * dialog is dismissed, with no toast.
     */
    private void getDetailModelForNet(final long detailId){
        final MaterialDialog materialDialog = PromptManager
                .showIndeterminateProgressDialog(SearchActivity.this,
                        getString(R.string.is_posting));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("post_id",detailId);
        NetworkLayerApi.requestStatusDetails(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if(response!=null){
                    if(activityType== 4){
                        MyCustomer customer = CustomerHelper.customerWithDictionary(response);
                        if(customer!=null){
                            Intent intent =new Intent();
                            // The customer result carries id, name, address, coordinates and
                            // contact person and phone, copied from the parsed record.
                            CustomerPassModel model= new CustomerPassModel();
                            model.setId(customer.getId());
                            model.setCustomer_name(customer.getCustomer_name());
                            model.setCustomer_address(customer.getCustomer_address());
                            model.setLng(customer.getLng());
                            model.setLat(customer.getLat());
                            model.setLink_man(customer.getLink_man());
                            model.setLink_phone(customer.getLink_phone());
                            intent.putExtra("extra.param.obj.key",model);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }else if(activityType==5){
                        MyProject project = ProjectHelper.projectWithDictionary(response);
                        if(project!=null){
                            Intent intent =new Intent();
                            ProjectPassModel model =new ProjectPassModel();
                            model.setId(project.getId());
                            model.setProject_name(project.getProject_name());
                            // Team users are copied into a new ArrayList only when the list is not
                            // empty. Otherwise the team field is left unset.
                            List<MyUser> team_users = project.getTeam_users();
                            if(CollectionUtils.isNotEmpty(team_users)){
                                ArrayList<MyUser> teamUserModelArrayList =new ArrayList<>();
                                for (MyUser userModel :team_users){
                                    teamUserModelArrayList.add(userModel);
                                }
                                model.setProject_team_users(teamUserModelArrayList);
                            }
                            // The nested customer carries only id and name. It is attached only
                            // when the project has a customer.
                            MyCustomer customer = project.getCustomer();
                            CustomerPassModel customerPassModel = null;
                            if(customer!=null){
                                customerPassModel = new CustomerPassModel();
                                customerPassModel.setId(customer.getId());
                                customerPassModel.setCustomer_name(customer.getCustomer_name());
                                model.setCustomerPassModel(customerPassModel);
                            }
                            intent.putExtra("extra.param.obj.key", model);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
            }
        });
    }



    @Override
    protected int getActivityTag() {
        // Returns the resource id R.integer.SearchActivity itself, not the integer value stored
        // under it.
        return R.integer.SearchActivity;
    }
}
