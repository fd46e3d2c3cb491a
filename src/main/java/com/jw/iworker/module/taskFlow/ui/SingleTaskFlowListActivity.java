/*
 * Shows the approval templates the user can create, grouped by folder, with every row built in
 * code from the folders BaseAllEngine returns. Tapping a template opens CreateTaskFlowActivity
 * with that template's id and name. For each non-null folder, getSingleTaskFlowView adds a blank
 * spacer, a header with the folder name, then one row per template. The activity registers itself
 * with ActivityManager's screen stack in initEvent and returns RESULT_OK whenever it finishes.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityManager;
import com.jw.iworker.db.model.BaseAll.TaskFlowTemplates;
import com.jw.iworker.db.model.BaseAll.TaskFlowsModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntegerUtils;

import java.util.List;

public class SingleTaskFlowListActivity extends BaseActivity {

    /**
     * The container that getSingleTaskFlowView clears and fills with spacers, headers and rows.
     */
    private LinearLayout mSingleTaskFlowLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_single_taskflow_list;
    }

    @Override
    protected void initView() {
        setText(getResources().getString(R.string.is_create_task_flow));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSingleTaskFlowLayout = (LinearLayout) findViewById(R.id.single_task_flow_layout);
    }

    @Override
    protected void initEvent() {
        ActivityManager.getScreenManager().pushActivity(this);
    }

    @Override
    protected void initData() {
        BaseAllEngine mBaseAllEngine = new BaseAllEngine(this);
        List<TaskFlowsModel> mTaskFlowModel = mBaseAllEngine.getTaskFlowModel();
        // When no folders come back, nothing is built, so the container keeps only what the layout
        // file holds.
        if (CollectionUtils.isNotEmpty(mTaskFlowModel)) {
            getSingleTaskFlowView(mTaskFlowModel);
        }
    }

    /**
     * setBackground(Drawable) needs API 16 (Jelly Bean), which is why this method is marked with
     * TargetApi.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void getSingleTaskFlowView(List<TaskFlowsModel> mTaskFlowModel) {
        // Clearing first means a second build replaces the rows instead of adding them again.
        mSingleTaskFlowLayout.removeAllViews();
        for (TaskFlowsModel mTaskFlowsModel : mTaskFlowModel) {
            if (mTaskFlowsModel != null) {
                /*********标题*********/
                TextView textLayout = new TextView(getApplicationContext());
                // This text-free view is only a gap above each folder header. Its height comes
                // from list_item_title_padding_top, and it uses the selectable background.
                LinearLayout.LayoutParams paramLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.list_item_title_padding_top));
                textLayout.setLayoutParams(paramLayout);
                textLayout.setBackground(getResources().getDrawable(R.drawable.white_gray_select));
                mSingleTaskFlowLayout.addView(textLayout);
                TextView text = getSingleTaskFlowTitle();
                text.setText(mTaskFlowsModel.getFolder_name());
                mSingleTaskFlowLayout.addView(text);
                /*********TEXT*********/
                if (CollectionUtils.isNotEmpty(mTaskFlowsModel.getTemplates())) {
                    for (TaskFlowTemplates mTaskFlowTemplates : mTaskFlowsModel.getTemplates()) {
                        // The id and name are copied into final locals so that each click listener
                        // keeps its own template's values.
                        final int id = IntegerUtils.parse(mTaskFlowTemplates.getId());
                        final String name = mTaskFlowTemplates.getName();
                        TextView text1 = getItemtTaskFlowLayout();
                        text1.setText(name);
                        text1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // These two extras are how the chosen template reaches the create
                                // screen.
                                intent.putExtra("taskFlowId", id);
                                intent.putExtra("taskFlowName", name);
                                intent.setClass(SingleTaskFlowListActivity.this, CreateTaskFlowActivity.class);
                                startActivity(intent);
                            }
                        });
                        mSingleTaskFlowLayout.addView(text1);
                    }
                }
            }
        }
    }

    /**
     * Header style: 48 high, 16sp black text on white, with 8dp padding on the left and right.
     */
    private TextView getSingleTaskFlowTitle() {
        TextView text = new TextView(getApplicationContext());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.activity_48));
        text.setLayoutParams(param);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setTextSize(16);
        text.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_8dp), 0, getResources().getDimensionPixelSize(R.dimen.activity_8dp), 0);
        text.setTextColor(getResources().getColor(R.color.text_black_color));
        text.setBackgroundColor(getResources().getColor(R.color.white));
        return text;
    }

    /**
     * Template row: toolbar height, 14sp text in the primary colour, and a 1-pixel margin above
     * and below each row.
     */
    private TextView getItemtTaskFlowLayout() {
        TextView text1 = new TextView(getBaseContext());
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.toolbar_height));
        param1.setMargins(0, 1, 0, 1);
        text1.setLayoutParams(param1);
        text1.setGravity(Gravity.CENTER_VERTICAL);
        text1.setTextSize(14);
        text1.setTextColor(getResources().getColor(R.color.colorPrimary));
        text1.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin), 0, getResources().getDimensionPixelSize(R.dimen.activity_8dp), 0);
        text1.setBackgroundColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_task_flow_item_logo);
        // setCompoundDrawables draws a drawable only if its bounds are set, so the bounds are set
        // to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text1.setCompoundDrawables(drawable, null, null, null);
        text1.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.activity_8dp));
        return text1;
    }

    @Override
    public void finish() {
        // The back button also ends in finish, so the calling screen always gets RESULT_OK, even
        // if no template was opened.
        setResult(RESULT_OK);
        super.finish();
    }
}
