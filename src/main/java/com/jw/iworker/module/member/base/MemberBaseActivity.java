/*
 * Wraps the layout passed to setContentView(int) inside the container frame of a shared member
 * base layout, then sets that wrapper as the activity's content.
 */
package com.jw.iworker.module.member.base;

import android.view.View;
import android.widget.FrameLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;

public abstract class MemberBaseActivity extends BaseActivity {
    @Override
    public void setContentView(int layoutResID) {
        View v = View.inflate(MemberBaseActivity.this, R.layout.member_base_activity, null);
        View.inflate(MemberBaseActivity.this, layoutResID, (FrameLayout) v.findViewById(R.id.container));
        super.setContentView(v);
    }

}
