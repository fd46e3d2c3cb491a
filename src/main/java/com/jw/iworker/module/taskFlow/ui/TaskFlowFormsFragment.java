/*
 * Fragment that shows task-flow form fields inside a CreateTaskFlowLayout. initView finds the
 * layout, initEvent attaches the host activity to it, and addFields fills it in TASK_FLOW_FORM
 * mode. addFields uses the layout field, so it must be called after initView has run.
 */
package com.jw.iworker.module.taskFlow.ui;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyTaskFlowCustomerFields;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.widget.CreateTaskFlowLayout;

import java.util.List;

public class TaskFlowFormsFragment extends BaseFragment {

    public CreateTaskFlowLayout mCreateTaskFlowLayout;

    public static TaskFlowFormsFragment newInstance(){
        TaskFlowFormsFragment fragment = new TaskFlowFormsFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.task_flow_details_form;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.TaskFlowFormsFragment;
    }
    @Override
    protected void initView() {
        mCreateTaskFlowLayout = (CreateTaskFlowLayout) findViewById(R.id.setting_taskFlow_model_layout);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // The cast requires the hosting activity to be a BaseActivity.
        mCreateTaskFlowLayout.setNavigationActivity((BaseActivity)getActivity(),null);
    }


    public void addFields(List<MyTaskFlowCustomerFields> fieldsList,int title_color,long taskflow_id) {
        // A null list is ignored and leaves the layout as it was.
        if (null !=fieldsList ) {
            mCreateTaskFlowLayout.inflaterLayoutFromFields(fieldsList, title_color, CreateTaskFlowLayout.FieldsType.TASK_FLOW_FORM,taskflow_id);
        }
    }



}
