/*
 * Shows one tab of customers in a swipe-refresh list, first filled from the local database and
 * then reloaded through CustomerFragmentEngine.loadAllData. initView builds the adapter and its
 * click handling. initData, which needs the swipe layout found in initView, reads the tab index
 * and check flag from the arguments, wires refreshNew and refreshMore, and seeds the rows from
 * cache. onResume and refresh(String) both start a reload, the latter after changing the customer
 * type filter. A click either returns the customer to the caller in pick mode or opens
 * MyProjectDetailActivity, and onActivityResult can then drop that clicked row.
 */
package com.jw.iworker.module.ppc.ui;

import android.app.Activity;
import android.content.Intent;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.ppc.adapter.MyCustomerAdapter;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.ppc.engine.CustomerFragmentEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

public class CustomerFragment extends BaseFragment {

    MyCustomerAdapter myCustomerAdapter;
    CustomerFragmentEngine projectFragmentEngine;

    MySwipeRefreshLayout swipeRefreshLayout;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;

    /**
     * Tab index set by MyProjectActivity in the "type" argument: 0 seeds from all cached
     * customers, and any other value filters cached rows whose type field equals it. typeName is
     * the filter sent with every load and is replaced by refresh(String).
     */
    int type = 0;
    String typeName = "全部";

    private boolean mNeedCheckFields = false;

    public static CustomerFragment getInstance() {
        CustomerFragment instance = new CustomerFragment();
        return instance;
    }

    @Override
    protected int getResourceId() {
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    protected void initView() {
        myCustomerAdapter = new MyCustomerAdapter(getActivity());
        myCustomerAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                CustomerModel customer = (CustomerModel) myCustomerAdapter.getDataAtPosition(position);
                // A nonzero needToReplay means the activity was opened to pick a customer. The
                // flag is cleared so later clicks open details, the chosen id and name go back to
                // the caller under result code 10011, and the picker closes.
                if (MyProjectActivity.needToReplay != 0) { // 表示是选择判断进来的
                    MyProjectActivity.needToReplay = 0;
                    Intent it = new Intent();
                    Parameter parameter = new Parameter();
                    parameter.setId(customer.getId());
                    parameter.setName(customer.getCustomer_name());
                    it.putExtra("extra.param.obj.key", parameter);
                    getActivity().setResult(10011, it);

                    ((MyProjectActivity) getActivity()).finish(); // 关闭选择页面
                } else {
                    projectFragmentEngine.jumpToOtherActivity(MyProjectDetailActivity.class, customer.getApptype(), customer.getId());
                }
            }
        });
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Set on each click so onActivityResult knows which row the opened screen acted on.
     */
    private int currentPosition;

    @Override
    protected void initData() {

        type = getArguments().getInt("type");

        mNeedCheckFields = getArguments().getBoolean("check_field");

        projectFragmentEngine = new CustomerFragmentEngine((BaseActivity) getActivity());

        swipeRefreshLayout.setAdapter(myCustomerAdapter);
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                getData();
            }

            @Override
            public void refreshMore() {
                // Paging older rows: the last item's lastreply, converted by
                // DateUtils.mDoubletoLong and divided by 1000 (1234567 gives 1234), is passed as
                // the first time bound, with the second left at 0.
                CustomerModel mCustomerModel = ((CustomerModel) myCustomerAdapter.getDataAtPosition(myCustomerAdapter.getItemCount() - 1));
                projectFragmentEngine.loadAllData(type, typeName, DateUtils.mDoubletoLong(mCustomerModel.getLastreply()) / 1000, 0, true, swipeRefreshLayout);
            }
        };
        swipeRefreshLayout.setRefreshAction(refreshInterface, false);
        if (type == 0) {
            // Seeds the list from the local database ordered by lastreply, so rows show before the
            // network load finishes; tabs other than 0 filter by the type column.
            swipeRefreshLayout.notifyDataSetChanged(DbHandler.findTenElements(CustomerModel.class, "lastreply"), false);
        } else {
            swipeRefreshLayout.notifyDataSetChanged(DbHandler.findTenElementsByEqualFields(CustomerModel.class, "lastreply", "type", String.valueOf(type)), false);
        }

    }

    private void getData() {
        long time;
        // Loading newer rows: with an empty list the second time bound is 0, otherwise it is the
        // first item's lastreply divided by 1000, mirroring how refreshMore uses the last item.
        if (myCustomerAdapter.getItemCount() == 0) {
            time = 0;
        } else {
            time = DateUtils.mDoubletoLong(((CustomerModel) myCustomerAdapter.getDataAtPosition(0)).getLastreply()) / 1000;
        }
        projectFragmentEngine.loadAllData(type, typeName, 0, time, true, swipeRefreshLayout);
    }

    @Override
    public void onResume() {
        // Skips the load while a refresh is already running, so returning to the screen doesn't
        // issue a second request.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            getData();
        }
        super.onResume();
    }

    @Override
    public void refresh(Object object) {
        // Only a String changes the filter. The list is emptied and the animation restarted before
        // reloading under the new typeName.
        if (object instanceof String) {
            typeName = object.toString();
            myCustomerAdapter.getData().clear();
            swipeRefreshLayout.disMissRefreshAnimation();
            swipeRefreshLayout.setRefreshing(true);
            refreshInterface.refreshNew();
        }
        super.refresh(object);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // An "id" result with a nonzero value removes the clicked row, guarded by the bounds
            // check. An "attend" result of false removes it only on tab 1.
            if (data.hasExtra("id")) {
                long id = data.getLongExtra("id", 0);
                if (id != 0) {
                    List<WorkPlanModel> listData = myCustomerAdapter.getData();
                    if (currentPosition >= 0 && currentPosition < listData.size()) {
                        listData.remove(currentPosition);
                        myCustomerAdapter.notifyDataSetChanged();
                    }
                }
            } else if (data.hasExtra("attend")) {
                boolean isAttend = data.getBooleanExtra("attend", true);
                if (!isAttend) {
                    if (type == 1) {
                        List<WorkPlanModel> listData = myCustomerAdapter.getData();
                        if (CollectionUtils.isNotEmpty(listData)) {
                            listData.remove(currentPosition);
                        }
                        myCustomerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
