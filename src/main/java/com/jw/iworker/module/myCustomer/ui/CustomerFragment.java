/*
 * Shows a pull-to-refresh list of customers, loaded and paged through CustomerFragmentEngine using
 * the fragment's type argument and a current type name. Tapping a row returns the customer to the
 * host MyProjectActivity when its static needToReplay flag is set, and otherwise opens the detail
 * screen. initData creates the engine and the refresh callbacks that onResume, refresh and paging
 * rely on. Results from the detail screen remove the tapped row using the remembered position.
 */
package com.jw.iworker.module.myCustomer.ui;

import android.app.Activity;
import android.content.Intent;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.myProject.adapter.MyCustomerAdapter;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.myProject.engine.CustomerFragmentEngine;
import com.jw.iworker.module.myProject.ui.MyProjectActivity;
import com.jw.iworker.module.myProject.ui.MyProjectDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

public class CustomerFragment extends BaseFragment {
    CustomerFragmentEngine projectFragmentEngine;
    MyCustomerAdapter myCustomerAdapter;
    MySwipeRefreshLayout swipeRefreshLayout;
    MySwipeRefreshLayout.RefreshInterface anInterface;
    int type=0;
    /**
     * Initial type name; refresh(Object) replaces it with any String it receives before reloading.
     */
    String typeName="全部";
    // 记录当前操作对象的Position
    private int currentPosition;
    public CustomerFragment() {
    }

    /**
     * Sets no arguments; callers must supply a Bundle with "type", because initData reads
     * getArguments without a null check.
     */
    public static CustomerFragment getInstance() {
        CustomerFragment projectDiscussionFragment = new CustomerFragment();
        return projectDiscussionFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    protected void initView() {
        myCustomerAdapter = new MyCustomerAdapter();
        myCustomerAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                currentPosition=position;
                CustomerModel customer= (CustomerModel) myCustomerAdapter.getDataAtPosition(position);
                // needToReplay is reset before returning, so one selection is handed back each
                // time it is set; the result uses code 10011 and carries a Parameter with the
                // customer id and name.
                if( MyProjectActivity.needToReplay!=0){
                    MyProjectActivity.needToReplay=0;
                    Intent it=new Intent();
                    Parameter parameter=new Parameter();
                    parameter.setId(customer.getId());
                    parameter.setName(customer.getCustomer_name());
                    it.putExtra("extra.param.obj.key",parameter);
                    getActivity().setResult(10011,it);
                    ((MyProjectActivity)getActivity()).finish();
                }else{
                    projectFragmentEngine.jumpToOtherActivity(MyProjectDetailActivity.class, customer.getApptype(), customer.getId());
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
        projectFragmentEngine = new CustomerFragmentEngine((BaseActivity) getActivity());
        System.out.println("传递进来的值是："+type);
        swipeRefreshLayout.setAdapter(myCustomerAdapter);
        anInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {

                getData();
            }

            @Override
            public void refreshMore() {
                // Paging starts from the last loaded item's lastreply, passed as the first time
                // argument with 0 as the second, the opposite slot from getData.
                CustomerModel mCustomerModel = (CustomerModel) myCustomerAdapter
                        .getDataAtPosition(myCustomerAdapter.getItemCount() - 1);
                projectFragmentEngine.loadAllData(
                        type,typeName, DateUtils.mDoubletoLong(mCustomerModel.getLastreply()), 0, true, swipeRefreshLayout);
            }
        };
        swipeRefreshLayout.setRefreshAction(anInterface);
    }

    private void getData() {
        long time;
        // An empty list asks with time 0; otherwise the first item's lastreply is converted and
        // divided by 1000, e.g. 1500000 becomes 1500.
        if (myCustomerAdapter.getItemCount() == 0) {
            time = 0;
        } else {
            time = DateUtils.mDoubletoLong(((CustomerModel) myCustomerAdapter.getDataAtPosition(0)).getLastreply()) / 1000;
        }
            projectFragmentEngine.loadAllData(type, typeName,0, time, true, swipeRefreshLayout);
    }

    @Override
    public void onResume() {
        // Skips a reload while a refresh is already in progress; anInterface stays null until
        // initData has run.
        if (!swipeRefreshLayout.isRefreshing()) {
            anInterface.refreshNew();
        }
        super.onResume();
    }

    @Override
    public void refresh(Object o) {
        if(o instanceof String){
            typeName=o.toString();
            // The list is emptied and the view notified before reloading, so rows from the
            // previous type name don't stay visible.
            myCustomerAdapter.getData().clear();
            swipeRefreshLayout.notifyDataSetChanged(false);
            swipeRefreshLayout.setRefreshing(true);
            anInterface.refreshNew();
        }else{
            Logger.e("传错参数了");
        }

        super.refresh(o);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requires a non-null Intent when the result is RESULT_OK; only an "id" or "attend" extra
        // changes the list.
        if(resultCode== Activity.RESULT_OK){
            if (data.hasExtra("id")){
                long id=data.getLongExtra("id",0L);
                // A nonzero id means the tapped customer should leave the list, so the row at
                // currentPosition is removed.
                if(id!=0L){
                        List<WorkPlanModel> listData = myCustomerAdapter.getData();
                        listData.remove(currentPosition);
                        myCustomerAdapter.notifyDataSetChanged();
                }
            }
            else if(data.hasExtra("attend")){
                boolean is_attend=data.getBooleanExtra("attend",true);
                // Losing the attend state removes the row only when type is 1; the emptiness check
                // guards the removal, but notifyDataSetChanged still runs.
                if(!is_attend&&type==1){
                    List<WorkPlanModel> listData = myCustomerAdapter.getData();
                    if(CollectionUtils.isNotEmpty(listData))
                    listData.remove(currentPosition);
                    myCustomerAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
