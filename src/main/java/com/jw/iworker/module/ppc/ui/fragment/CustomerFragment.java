/*
 * Shows a swipe-refreshable list of customers loaded from the network and filtered by a follow
 * type and a category name. Pull-to-refresh and load-more from the swipe layout go through the
 * weak-referenced MyRefreshInvoke into loadDataFromNet. That method builds request parameters from
 * the current filter and the last shown item, merges the response into customerList without
 * duplicate ids, sorts it and hands it to the adapter. Arguments read in initData decide the
 * follow type and whether tapping a row returns the customer to the calling activity or opens its
 * detail screen. initData uses the views from initView and the handler from initEvent, so it must
 * run after both.
 */
package com.jw.iworker.module.ppc.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.Helper.CustomerHelper;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.ppc.adapter.MyCustomerAdapter;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.ui.activity.NewCustomerDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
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

public class CustomerFragment extends BaseFragment {
    public static CustomerFragment getInstance() {
        return new CustomerFragment();
    }
    /**
     * Follow filter from the "type" argument; when absent it stays -1, which prepareParams still
     * sends as is_follow because only 0 is skipped.
     */
    int type = -1;
    private MyCustomerAdapter myCustomerAdapter;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private ListStatusLayout mListStatusLayout;
    private MyRefreshInvoke mMyRefreshInvoke;
    /**
     * Current category filter; the value "全部" means no category, so no ctype parameter is sent and
     * onResume reloads directly.
     */
    private String typeName = "全部";
    /**
     * Category of the last successful load, compared in onResponse to decide whether the
     * accumulated list must be cleared first.
     */
    private String lastTypeName = "";
    /**
     * Accumulates customers across refresh and load-more calls; the adapter is refilled from this
     * list after every response.
     */
    private List<MyCustomer> customerList = new ArrayList<>();
    /**
     * When true, the fragment acts as a picker and returns the tapped customer to the calling
     * activity instead of opening its detail page.
     */
    private boolean needToReplay;
    private int currentPosition;

    @Override
    protected void initView() {
        myCustomerAdapter = new MyCustomerAdapter(getContext());
        myCustomerAdapter.setOnItemClickListener(new RecyclerItemClick(){
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                MyCustomer myCustomer = (MyCustomer) myCustomerAdapter.getDataAtPosition(position);
                // Returns when the adapter yields no item for the clicked position.
                if(myCustomer == null) return;
                if(needToReplay){
                    Intent intent = new Intent();
                    CustomerPassModel model = new CustomerPassModel();
                    model.setId(myCustomer.getId());
                    model.setCustomer_name(myCustomer.getCustomer_name());
                    model.setCustomer_address(myCustomer.getCustomer_address());
                    model.setLng(myCustomer.getLng());
                    model.setLat(myCustomer.getLat());
                    model.setLink_man(myCustomer.getLink_man());
                    model.setLink_phone(myCustomer.getLink_phone());
                    // The caller reads the chosen customer back under this extra key once the host
                    // activity finishes with RESULT_OK.
                    intent.putExtra("extra.param.obj.key",model);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }else {
                    Intent intent = new Intent(getActivity(), NewCustomerDetailActivity.class);
                    intent.putExtra("apptype_key",myCustomer.getApptype());
                    intent.putExtra("id",myCustomer.getId());
                    getActivity().startActivity(intent);
                }

            }
        });
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mySwipeRefreshLayout.getRecyclerView().setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        // removeItemDecoration is called after setBackgroundColor on the same layout.
        mySwipeRefreshLayout.removeItemDecoration();
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);

    }

    @Override
    protected void initEvent() {
        mMyRefreshInvoke = new MyRefreshInvoke(this);
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                // Sets the status layout back to the same state as setLoadingView, then reloads
                // with the current category.
                mListStatusLayout.setStatus(4);
                refresh(typeName);
            }
        });
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.CustomerFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            if(bundle.containsKey("type")){
                 type = bundle.getInt("type");
            }
            if(bundle.containsKey("need_to_replay")){
                needToReplay = bundle.getBoolean("need_to_replay",false);
            }
        }
        // Uses mMyRefreshInvoke created in initEvent; if initData ran first, the layout would get
        // a null refresh handler.
        mySwipeRefreshLayout.setAdapter(myCustomerAdapter);
        mySwipeRefreshLayout.setRefreshAction(mMyRefreshInvoke, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (typeName.equals("全部")) {
            int size = 10;
            // size becomes the current item count once it reaches 10, e.g. 25 shown items give 25,
            // while 3 items give 10; loadDataFromLocal does not read it.
            if (myCustomerAdapter.getItemCount() >= 10) {
                size = myCustomerAdapter.getItemCount();
            }

            loadDataFromLocal(size, true);
        } else {
            // For a specific category the list is reloaded through refresh, which also shows the
            // refresh animation.
            refresh(typeName);
        }
    }

    /**
     * 不读取本地缓存，初始化时直接从网络加载
     */
    private void loadDataFromLocal(int size, boolean is_init) {
        // Only the initial call reaches the network; with is_init false nothing happens.
        if (is_init) {
            loadDataFromNet(false);
        }
    }

    private void loadDataFromNet(final boolean isLoadMore) {
        NetworkLayerApi.requestCustomer(prepareParams(isLoadMore), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The refresh animation is stopped at the start of both the success and error
                // callbacks.
                mySwipeRefreshLayout.disMissRefreshAnimation();
                List<MyCustomer> dataList = new ArrayList<MyCustomer>();
                for (int i = 0; i < response.size(); i++) {
                    MyCustomer customer = CustomerHelper.customerWithDictionary(response.getJSONObject(i));
                    dataList.add(customer);
                }
                // The two strings are compared by reference, so the list is cleared unless
                // lastTypeName holds the same object as typeName.
                if (lastTypeName != typeName) {
                    customerList.clear();
                }
                // Incoming customers replace any existing entries with the same id, so a refresh
                // that returns already-shown items does not duplicate rows.
                addAllAndClearRepeatData(dataList,customerList);
                Collections.sort(customerList, new Comparator<MyCustomer>() {
                    @Override
                    public int compare(MyCustomer lhs, MyCustomer rhs) {
                        // Orders newest first by comparing the string forms of lastreply, with rhs
                        // placed before lhs.
                        return String.valueOf(rhs.getLastreply()).compareTo(String.valueOf(lhs.getLastreply()));
                    }
                });
                myCustomerAdapter.refreshWithLocalData(customerList);
                // Recorded only after a successful response, so a failed request for a new
                // category leaves the old one as the reference.
                lastTypeName = typeName;
                mListStatusLayout.checkListDataSetStatus(myCustomerAdapter.getData(), 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mySwipeRefreshLayout.disMissRefreshAnimation();
                ToastUtils.showNetErrorToast();
                mListStatusLayout.checkListDataIsException(volleyError,myCustomerAdapter.getData());
            }
        });

    }

    //保存所有数据之前过滤去除重复的数据
    private void addAllAndClearRepeatData(List<MyCustomer> dataList , List<MyCustomer> customerList){
        if(dataList!=null){
            if(dataList.size()>0){
                if(customerList.size()>0){
                    for(int i = 0 ; i<dataList.size();i++){
                        checkIdIfExistsDelData(dataList.get(i).getId(),customerList);
                    }
                }
            }
        }
        customerList.addAll(dataList);
    }
    //检查是否存在该ID如果存在做删除处理
    private void checkIdIfExistsDelData(long id ,List<MyCustomer> customerList){
        // Iterator.remove is used so entries can be deleted while looping; removing through the
        // list inside a for-each loop would throw ConcurrentModificationException. Every entry
        // with the id is removed, not just the first.
        Iterator<MyCustomer> it = customerList.iterator();
        while(it.hasNext()){
            if(it.next().getId()==id){
                it.remove();
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Page size is fixed at 10; paging is driven by a time bound rather than an offset.
     */
    private Map<String, Object> prepareParams(boolean isLoadMore) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (type != 0) {
            params.put("is_follow", type);
        }
        if (!StringUtils.isBlank(typeName)) {
            if ((!typeName.equals("全部"))) {
                params.put("ctype", typeName);
            }
        }

        params.put("count", 10);
        long requestTime = 0;
        // requestTime stays 0 unless this is a load-more with items already shown, so a refresh
        // always sends since_time 0.
        if (myCustomerAdapter.getItemCount() > 0) {
            if (isLoadMore) {
                MyCustomer lastItem = (MyCustomer) myCustomerAdapter.getDataAtPosition(myCustomerAdapter.getItemCount() - 1);
                // Takes the last adapter item's lastreply divided by 1000.0, converted with
                // DateUtils.mDoubletoLong, as the upper bound for older items.
                requestTime = DateUtils.mDoubletoLong(lastItem.getLastreply() / 1000.0);

            }
        }
        if (isLoadMore) {
            params.put("max_time", requestTime);
        } else {
            params.put("since_time", requestTime);
        }
        return params;
    }


    @Override
    public void refresh(Object object) {
        if (object instanceof String) {
            typeName = object.toString();
            // Any running animation is dismissed before setRefreshing(true) so the indicator is
            // shown for the new request.
            mySwipeRefreshLayout.disMissRefreshAnimation();
            mySwipeRefreshLayout.setRefreshing(true);
            mMyRefreshInvoke.refreshNew();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置加载刷新页
     */
    public void setLoadingView() {
        // Sets the status layout to the same value the reload handler uses before reloading.
        mListStatusLayout.setStatus(4);
    }

    /**
     * Holds the fragment only weakly, so the refresh handler kept by the swipe layout does not by
     * itself keep the fragment alive.
     */
    private static class MyRefreshInvoke implements MySwipeRefreshLayout.RefreshInterface {
        private WeakReference<CustomerFragment> mCustomerFragmentWeakReference = null;

        public MyRefreshInvoke(CustomerFragment customerFragment) {
            mCustomerFragmentWeakReference = new WeakReference<CustomerFragment>(customerFragment);
        }

        @Override
        public void refreshNew() {
            // Returns early when the fragment has been collected; the second null check below
            // repeats the guard on a separately fetched reference.
            if ((null == mCustomerFragmentWeakReference) || (null == mCustomerFragmentWeakReference.get())) {
                return;
            }
            CustomerFragment customerFragment = mCustomerFragmentWeakReference.get();
            if (null != customerFragment) {
                customerFragment.loadDataFromNet(false);
            }
        }

        @Override
        public void refreshMore() {
            if ((null == mCustomerFragmentWeakReference) || (null == mCustomerFragmentWeakReference.get())) {
                return;
            }
            CustomerFragment customerFragment = mCustomerFragmentWeakReference.get();
            if (null != customerFragment) {
                customerFragment.loadDataFromNet(true);
            }
        }
    }
}
