/*
 * Shows two entry rows for inviting people from outside the company: one opens a contact picker
 * and the other a manual-entry screen. Both launches pass the fixed mode value 1 under the "type"
 * extra, the same value InviteTableActivity sends when its outside tab is chosen.
 */
package com.jw.iworker.module.invite.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseFragment;

public class InviteOutUserFrament extends BaseFragment implements View.OnClickListener {
    private RelativeLayout mContactLayout;
    private RelativeLayout mSelfInviteLayout;
    private Intent intent;
    /**
     * Never changed in this class, so every launch from this fragment carries type 1.
     */
    private int mType = 1;

    @Override
    protected void initView() {
        mContactLayout = (RelativeLayout) findViewById(R.id.iworker_invite_from_contacts_layout);
        mSelfInviteLayout = (RelativeLayout) findViewById(R.id.iworker_invite_from_input_layout);

    }

    @Override
    protected int getFragmentTag() {
        return R.integer.InviteOutUserFrament;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mSelfInviteLayout.setOnClickListener(this);
        mContactLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two rows fall through to default and start nothing; the intent field
        // is overwritten on each click.
        switch (v.getId()) {
            case R.id.iworker_invite_from_input_layout:
                intent = new Intent(getActivity(), InviteBySelfActivity.class);
                intent.putExtra("type",mType);
                startActivity(intent);
                break;
            case R.id.iworker_invite_from_contacts_layout:
                intent = new Intent(getActivity(), ContactsListActivity.class);
                intent.putExtra("type",mType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.invite_out_user_shenhua_layout;
    }
}
