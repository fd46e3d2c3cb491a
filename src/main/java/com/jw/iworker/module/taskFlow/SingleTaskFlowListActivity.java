package com.jw.iworker.module.taskFlow;

import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.BaseActivity;

public class SingleTaskFlowListActivity extends BaseActivity {
    private LinearLayout mSingleTaskFlowLayout;

    /**
     * Besides returning the layout, this sets the screen title and a back button that finishes the
     * activity.
     */
    @Override
    protected int getLayoutResId() {
        setText(getResources().getString(R.string.is_create_task_flow));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return R.layout.act_single_taskflow_list;
    }

    @Override
    protected void initView() {
        mSingleTaskFlowLayout = (LinearLayout)findViewById(R.id.single_task_flow_layout);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void getSingleTaskFlowView(){

    }
}
