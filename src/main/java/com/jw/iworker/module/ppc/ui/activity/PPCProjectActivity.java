/*
 * Builds the project list screen on BasePPCActivity, following the same pattern as the customer
 * list. There are two ProjectFragment instances, and the title opens a project-type menu supplied
 * by PPCUtils. A chosen type's id is pushed to every fragment through refresh. The create button
 * is added only for users who are not external. A result with request code 101 and RESULT_OK is
 * relayed to the caller as a ProjectPassModel, and the activity then finishes.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.ProjectType;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.ppc.PPCUtils;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.ppc.ui.base.BasePPCActivity;
import com.jw.iworker.module.ppc.ui.fragment.ProjectFragment;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PPCProjectActivity extends BasePPCActivity {

    /**
     * Each call returns a new mutable map holding state 0, so a caller can add keys without
     * affecting other callers.
     */
    public static HashMap<String, Object> getFiledProject() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("state", 0);
        return body;
    }

    private PromptManager.PopMenuCallback mPopmenuCallback;

    @Override
    protected void setMiddleTitle() {
        mPopmenuCallback = new PromptManager.PopMenuCallback<ProjectType>() {
            @Override
            public void onPopMenuItemClick(List<ProjectType> data, int position) {
                processMenuItemClick(data, position);
            }
        };
        setText(getString(R.string.is_project), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The types are fetched again on every tap; a null list shows no menu at all.
                List<ProjectType> strings = PPCUtils.getProjectTypes(activity);
                if (strings != null) {
                    PromptManager.showCustomMessage(PPCProjectActivity.this, strings, mPopmenuCallback);
                }
            }
        });
    }

    private void processMenuItemClick(List<ProjectType> data, int position) {
        ProjectType item = data.get(position);
        if (item != null) {
            // The title becomes the project label followed by the chosen type's name in
            // parentheses.
            setText(getString(R.string.is_project) + "(" + item.getName() + ")");
            refreshData(item);
        }
    }

    /**
     * 刷新 Fragment
     */
    private void refreshData(ProjectType item) {
        if (item != null && mFragmentList != null && mFragmentList.size() > 0) {
            // The type id is cast to int and handed to each fragment. This screen filters by id,
            // whereas the customer screen passes the type name.
            int type_id = (int) item.getId();
            for (int i = 0; i < mFragmentList.size(); i++) {
                BaseFragment baseFragment = mFragmentList.get(i);
                // The loading view is shown only on ProjectFragment instances, while refresh still
                // reaches every fragment.
                if (baseFragment instanceof ProjectFragment) {
                    ((ProjectFragment) mFragmentList.get(i)).setLoadingView();
                }
                baseFragment.refresh(type_id);
            }
        }

    }

    @Override
    protected void setTitleRightImgRes() {
        // The user id is read from preferences with a default of 0L. When
        // PermissionUtils.isExternal reports the user as external, no right-hand image or create
        // action is added.
        Long userId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l);
        if (!PermissionUtils.isExternal(userId))
            setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PPCProjectActivity.this, CreateProjectActivity.class);
                    startActivity(intent);
                }
            });
    }

    @Override
    protected List<BaseFragment> getUIFragment() {
        List<BaseFragment> list = new ArrayList<>();
        ProjectFragment projectFragment = new ProjectFragment();
        Bundle bundle = setFragmentTypeBundle(0);
        projectFragment.setArguments(bundle);
        list.add(projectFragment);

        // The second fragment differs from the first only by the type value 1 in its arguments
        // bundle.
        projectFragment = new ProjectFragment();
        bundle = setFragmentTypeBundle(1);
        projectFragment.setArguments(bundle);
        list.add(projectFragment);
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The ProjectPassModel under extra.param.obj.key is forwarded unchanged as this
            // activity's result, and the activity then finishes; super still receives every
            // result.
            ProjectPassModel project = (ProjectPassModel) data.getSerializableExtra("extra.param.obj.key");
            Intent dataResult = new Intent();
            dataResult.putExtra("extra.param.obj.key", project);
            setResult(RESULT_OK, dataResult);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.PPCProjectActivity;
    }

    @Override
    protected int getPPCActivityType() {
        // The PPC type value the base class reads for this screen.
        return 5;
    }
}
