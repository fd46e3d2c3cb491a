/*
 * Wraps every subclass layout in a shared create-screen shell. setContentView inflates a common
 * root that holds an association area, executer layouts, a file and image picker, an expense model
 * area and a bottom bar, then nests the subclass's own layout inside its container. It also builds
 * a CreateBaseAssociateHelper over the association area. Activity results go to both the picker
 * and that helper. Subclasses must call setContentView before using any protected view or the
 * helper, since all of them are assigned there.
 */
package com.jw.iworker.module.flow.create;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.widget.LoadFileAndImageView;
import com.jw.iworker.widget.relativeUtils.TitleAssociatedLayout;
import com.jw.iworker.widget.relativeUtils.TitleLinearLayout;

public abstract class CreateBaseActivity extends BaseActivity {
    public static String NEED_DRAFT_TAG = "need_draft_tag";
    private View rootView;
    private LinearLayout container;
    protected TitleAssociatedLayout mAssociateLayout;
    protected CreateBaseAssociateHelper associateLayoutHelper;
    protected TitleLinearLayout mExecuterLayout;
    protected LinearLayout mAddExecuterLayout;
    //choose file and image layout
    protected LoadFileAndImageView mLoadFileAndImageView;
    //Bottom layout
    protected LinearLayout mBottomLayout;
    //报销/借款申请单布局
    protected LinearLayout expenseAfrModelLayout;

    @Override
    public void setContentView(int layoutResID) {
        // The shared shell becomes the real content view, and the layout the subclass asked for
        // only fills its container. The child is inflated with no parent, so the XML layout
        // attributes on its root element are not applied when it is added to the container.
        rootView = View.inflate(CreateBaseActivity.this,R.layout.act_create_base_activity,null);
        container = (LinearLayout) rootView.findViewById(R.id.create_container);
        mAssociateLayout = (TitleAssociatedLayout) rootView.findViewById(R.id.associate_layout);
        mExecuterLayout = (TitleLinearLayout) rootView.findViewById(R.id.act_executer_layout);
        mAddExecuterLayout=(LinearLayout)rootView.findViewById(R.id.act_executer_add_layout);
        mLoadFileAndImageView = (LoadFileAndImageView) rootView.findViewById(R.id.log_chatterview);
        expenseAfrModelLayout=(LinearLayout)rootView.findViewById(R.id.expense_afr_model_layout);
        mBottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_view);
        // Binding happens here so the picker is tied to this activity before any result can reach
        // it in onActivityResult.
        mLoadFileAndImageView.bindActivity(CreateBaseActivity.this);
        View childView = View.inflate(CreateBaseActivity.this,layoutResID,null);
        container.addView(childView);
        // Must run after mAssociateLayout is looked up, since the helper adds its rows into that
        // layout; activity is a field inherited from BaseActivity.
        associateLayoutHelper = new CreateBaseAssociateHelper(activity, mAssociateLayout);
        // This calls the View overload of the superclass, not this int override, so there is no
        // recursion.
        super.setContentView(rootView);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both receivers get every result; the helper acts only on its own request codes, so codes
        // used by subclasses must not collide with the helper's.
        mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
        associateLayoutHelper.onActivityResult(requestCode, resultCode, data);
    }
}
