package com.jw.iworker.module.taskFlow;

import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.BaseActivity;

public class SingleTaskFlowListActivity extends BaseActivity {
    private LinearLayout mSingleTaskFlowLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_single_taskflow_list;
    }

    /** Sets the screen title and a back button that finishes the activity (the title bar exists once the layout is set). */
    @Override
    protected void initView() {
        setText(getResources().getString(R.string.is_create_task_flow));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
