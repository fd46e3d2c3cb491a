/*
 * Title-bar screen that reads a list of business-flow appoint models from the APPOINT_LIST intent
 * extra and keeps it in a field; the back arrow finishes it.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowAppointModel;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class ToolsAppointActivity extends BaseActivity {
    /**
     * The value under this key must be a Serializable List of ToolsBusinessFlowAppointModel,
     * because initData casts it without a check.
     */
    public static final String APPOINT_LIST = "appoint_list";
    private LinearLayout mAppointLayout;
    private List<ToolsBusinessFlowAppointModel> toolsBusinessFlowAppointModels;

    @Override
    protected void initView() {
        mAppointLayout = (LinearLayout) findViewById(R.id.appoint_layout);
        setText(R.string.tools_appoint_title);
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(APPOINT_LIST)){
            // The generic cast is unchecked. A list holding another element type is only caught
            // when one of its elements is used as an appoint model.
            Serializable serializable = intent.getSerializableExtra(APPOINT_LIST);
            toolsBusinessFlowAppointModels = (List<ToolsBusinessFlowAppointModel>) serializable;
            CollectionUtils.isNotEmpty(toolsBusinessFlowAppointModels);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ToolsAppointActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tools_appoint_layout;
    }
}
