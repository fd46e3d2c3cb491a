/*
 * Collects a job number from an input field and uses a two-state flag to switch the screen between
 * entry mode and success mode. In entry mode (flag 0) the action button reads and checks the typed
 * number. The success routine hides the input, shows the stored number with a name taken from the
 * returned model, relabels and enables the button, and moves the flag to 1. The failure routine
 * shows the error, returns the flag to 0 and disables the button. The number must be captured
 * before the success view is shown, because that view reads it from shared state.
 */
package com.jw.iworker.module.invite.ui;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.InviteShenhuaModel;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

public class InviteGroupUserFragment extends BaseFragment {
    private EditText mSendNumberEt;
    private Button mNextTv;
    private LinearLayout mSuccessLayout;
    private TextView mSuccessNumberTv;
    private TextView mSuccessNameTv;
    private InviteShenhuaModel mInviteShenhuaModel;
    /**
     * Holds the job number last read from the input; it starts empty and is displayed again by the
     * success view.
     */
    private String mJobNum = "";
    /**
     * 0 while waiting for a number and 1 once a success has been shown; the button only queries in
     * state 0.
     */
    private int mType = 0;

    @Override
    protected void initView() {

        mSendNumberEt = (EditText) findViewById(R.id.send_number_layout);
        mNextTv = (Button) findViewById(R.id.the_next_layout);
        mSuccessLayout = (LinearLayout) findViewById(R.id.invite_success_layout);
        mSuccessNumberTv = (TextView) findViewById(R.id.invite_user_success_tip_number);
        mSuccessNameTv = (TextView) findViewById(R.id.invite_user_success_tip_name);


    }

    @Override
    protected int getFragmentTag() {
        return R.integer.InviteGroupUserFragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

        mSendNumberEt.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

            }
        });

        mNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 0) {
                    queryUserData();
                }
            }
        });

    }

    /**
     * The name line is filled from the model's message, not from a separate name field.
     */
    private void toDoShowSuccessMessage(InviteShenhuaModel request) {
        mType = 1;
        mSendNumberEt.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.VISIBLE);
        mSuccessNumberTv.setText("工号：" + mJobNum);
        mSuccessNameTv.setText("姓名：" + request.getMessage());
        mNextTv.setText("确定邀请");
        mNextTv.setEnabled(true);
    }

    private void toDoShowFailMessage(String errMsg) {
        mType = 0;
        ToastUtils.showShort(errMsg);
        mNextTv.setText(getResources().getString(R.string.is_next));
        mNextTv.setEnabled(false);
    }

    /**
     * Reads the input into mJobNum and shows a prompt toast when it is empty or only whitespace,
     * for example "  ". The two null checks let a missing view or missing text skip the read
     * entirely.
     */
    private void queryUserData() {

        if (mSendNumberEt != null && mSendNumberEt.getText() != null) {
            mJobNum = mSendNumberEt.getText().toString();
            if (!StringUtils.isNotBlank(mJobNum)) {
                ToastUtils.showShort("请输入工号");
            }
        }
    }

    private void inviteUserData() {
    }

    @Override
    protected int getResourceId() {
        return R.layout.invite_group_user_layout;
    }

}
