/*
 * Shows a pull-to-refresh list of business records of one kind, taken from the "type" argument,
 * and loads its pages through BussinessFragmentEngine. initView builds the adapter and its click
 * handler, and initData reads the type, creates the engine and wires the refresh callbacks into
 * the swipe layout. onResume runs a refresh-new on each resume unless a refresh is already
 * running. A click either returns the chosen record to MyProjectActivity as a result or opens its
 * detail screen, and results from that screen can drop the clicked row, located through
 * currentPosition.
 */
package com.jw.iworker.module.myProject.ui;

import android.app.Activity;
import android.content.Intent;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.WorkPlanModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.myProject.adapter.MyBussinessAdapter;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.myProject.engine.BussinessFragmentEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

public class BussinessFragment extends BaseFragment
{
    MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Index of the row last clicked; onActivityResult removes this index, so it must still match
     * the list when the detail screen returns.
     */
    private int currentPosition;
    MyBussinessAdapter myBussinessAdapter;
    /**
     * Read from the "type" fragment argument in initData; the value 1 enables removal of a row
     * whose returned "attend" flag is false.
     */
    int type=0;
    MySwipeRefreshLayout.RefreshInterface refreshInterface;
    BussinessFragmentEngine bussinessFragmentEngine;
    public static BussinessFragment getInstance()
    {
        BussinessFragment instance=new BussinessFragment();
        return instance;
    }
    @Override
    protected int getResourceId()
    {
        return R.layout.my_swipe_refresh_layout;
    }

    @Override
    protected void initView()
    {

        myBussinessAdapter= new MyBussinessAdapter();
        myBussinessAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                currentPosition=position;
                BussinessModel businessModel= (BussinessModel) myBussinessAdapter.getDataAtPosition
                        (position);
                // A nonzero static flag on MyProjectActivity means the list was opened to pick a
                // record; it is reset to 0 before finishing, so later clicks open the detail
                // screen instead.
                if(MyProjectActivity.needToReplay!=0)
                {//选择前进入
                    MyProjectActivity.needToReplay=0;
                    Intent it=new Intent();
                    Parameter parameter = new Parameter();
                    parameter.setId(businessModel.getId());
                    parameter.setName(businessModel.getBusiness_name());
                    it.putExtra("extra.param.obj.key",parameter);
                    // Result code 10013 carries a Parameter with the record's id and name back to
                    // whoever started MyProjectActivity.
                    getActivity().setResult(10013,it);
                    ((MyProjectActivity)getActivity()).finish();
                }
                else {//直接点击

                    bussinessFragmentEngine.jumpToOtherActivity(MyProjectDetailActivity
                                    .class,
                            businessModel
                                    .getApptype
                                            (),
                            businessModel.getId());
                }
            }
        });
        swipeRefreshLayout= (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initEvent()
    {

    }

    @Override
    protected void initData()
    {
        // Needs a "type" argument set by the caller, since getInstance() sets no arguments.
        type=getArguments().getInt("type");
        bussinessFragmentEngine=new BussinessFragmentEngine((BaseActivity)getActivity());
        System.out.println("传递进来的值是："+type);
        swipeRefreshLayout.setAdapter(myBussinessAdapter);
        refreshInterface=new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                getData();
            }

            @Override
            public void refreshMore() {
                // Pages older records: the last row's lastreply, converted with mDoubletoLong, is
                // sent as the second argument to loadAllData.
                BussinessModel mBussinessModel = (BussinessModel) myBussinessAdapter
                        .getDataAtPosition(myBussinessAdapter.getItemCount()-1);
                bussinessFragmentEngine.loadAllData(type,DateUtils.mDoubletoLong(mBussinessModel.getLastreply()), 0, true, swipeRefreshLayout);
            }
        };
        swipeRefreshLayout.setRefreshAction(refreshInterface);
    }

    /**
     * Asks for records newer than the first row: with an empty list the time is 0, otherwise it is
     * the first row's lastreply converted and divided by 1000, e.g. 1500000000000 becomes
     * 1500000000.
     */
    private void getData()
    {
        long time;
        if(myBussinessAdapter.getItemCount()==0){
            time=0;
        }else {
            time=DateUtils.mDoubletoLong(((BussinessModel) myBussinessAdapter.getDataAtPosition(0)).getLastreply())/1000;
        }
        bussinessFragmentEngine.loadAllData(type, 0, time, true, swipeRefreshLayout);
    }
    @Override
    public void onResume() {
        // A resume during a running refresh starts no second load.
        if (!swipeRefreshLayout.isRefreshing()) {
            refreshInterface.refreshNew();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==Activity.RESULT_OK){
            // A nonzero "id" extra removes the clicked row; an "attend" extra of false removes it
            // only when type is 1.
            if(data.hasExtra("id")){
                long id=data.getLongExtra("id",0);
                if(id !=0){
                    List<WorkPlanModel> listData = myBussinessAdapter.getData();
                    listData.remove(currentPosition);
                    myBussinessAdapter.notifyDataSetChanged();
                }
            }else if(data.hasExtra("attend")){
                boolean attend=data.getBooleanExtra("attend",true);
                if(!attend){
                    if(type==1){
                        List<WorkPlanModel> listData = myBussinessAdapter.getData();
                        if(CollectionUtils.isNotEmpty(listData)){
                            listData.remove(currentPosition);
                        }
                        myBussinessAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
