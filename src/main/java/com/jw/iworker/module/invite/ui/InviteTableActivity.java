/*
 * Lets the user choose between inviting inside the company and inviting outside it, then opens a
 * contact picker or a manual-entry screen that carries that choice. On start it reads an "out"
 * flag from the launching intent and checks whether the stored user is a company admin. From these
 * two values it picks the title, whether the two-tab strip is visible, and the starting mode.
 * changeView is the single place that sets the mode: it highlights the chosen tab, swaps the
 * banner image and records the value that later clicks forward as the "type" extra.
 */
package com.jw.iworker.module.invite.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;

public class InviteTableActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLinearLayout;
    private ImageView mTabImageLogo;
    private TextView mInviteCompany, mInviteOutSide;
    private RelativeLayout mContactLayout;
    private RelativeLayout mSelfInviteLayout;
    /**
     * Set only through changeView and forwarded unchanged to the next screen.
     */
    private int mType = 0; /**0是公司内，1是公司外**/


    @Override
    protected void initView() {

        mLinearLayout = (LinearLayout) findViewById(R.id.table);
        mTabImageLogo = (ImageView) findViewById(R.id.iworker_invite_bg_iv);

        mInviteCompany = (TextView) findViewById(R.id.invite_company);
        mInviteOutSide = (TextView) findViewById(R.id.invite_outside);
        mContactLayout = (RelativeLayout) findViewById(R.id.iworker_invite_from_contacts_layout);
        mSelfInviteLayout = (RelativeLayout) findViewById(R.id.iworker_invite_from_input_layout);

    }

    @Override
    protected int getActivityTag() {
        return R.integer.InviteTableActivity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without an intent the method stops here, so only the back button gets a listener and the
        // mode stays 0.
        if (getIntent() == null) {
            return;
        }

        boolean isOutside = getIntent().getBooleanExtra("out", false);
        // The stored user id is cast to Long, so the preference must hold a Long value.
        boolean isAdmin = PermissionUtils.isCompanyAdmin((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        // Example: out=true for an admin shows both tabs, starting on the company side. An admin
        // without out gets company mode only. Any non-admin, whatever out says, gets outside mode
        // with the tab strip hidden.
        if (isOutside && isAdmin) {
            setText(R.string.is_invite);
            changeView(0, R.mipmap.iworker_contact_org_bg);
        } else if (isAdmin && !isOutside) {
            setText(R.string.is_invite_company);
            mLinearLayout.setVisibility(View.GONE);
            changeView(0, R.mipmap.iworker_contact_org_bg);
        } else {
            setText(R.string.is_invite_outside);
            mLinearLayout.setVisibility(View.GONE);
            changeView(1, R.mipmap.iworker_invite_outside_bg);
        }

        mInviteCompany.setOnClickListener(this);
        mInviteOutSide.setOnClickListener(this);
        mTabImageLogo.setOnClickListener(this);

        mContactLayout.setOnClickListener(this);
        mSelfInviteLayout.setOnClickListener(this);
    }


    /**
     * Type 0 highlights the company tab and type 1 the outside tab. Any other value leaves the
     * colours as they were but still sets the image and stores the type.
     */
    private void changeView(int type, int resId) {
        switch (type) {
            case 0:
                mInviteCompany.setTextColor(getResources().getColor(R.color.colorPrimary));
                mInviteOutSide.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 1:

                mInviteCompany.setTextColor(getResources().getColor(R.color.gray));
                mInviteOutSide.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }

        mTabImageLogo.setImageResource(resId);
        mType = type;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_invite_table_layout;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iworker_invite_bg_iv:
                // The banner only reacts in company mode, where it opens an external web page
                // through the system VIEW action.
                if (mType == 0) {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://home.example"));
                    startActivity(viewIntent);
                }
                break;
            // Both launch cases pass the current mode, so the tab last chosen decides the value
            // the next screen receives.
            case R.id.iworker_invite_from_contacts_layout:
                intent = new Intent(InviteTableActivity.this, ContactsListActivity.class);
                intent.putExtra("type", mType);
                startActivity(intent);
                break;
            case R.id.iworker_invite_from_input_layout:
                intent = new Intent(InviteTableActivity.this, InviteBySelfActivity.class);
                intent.putExtra("type", mType);
                startActivity(intent);
                break;
            case R.id.invite_company:
                changeView(0, R.mipmap.iworker_contact_org_bg);
                break;
            case R.id.invite_outside:
                changeView(1, R.mipmap.iworker_invite_outside_bg);
                break;
        }

    }
}
