/*
 * Shows the current company's logo and name and counts its colleagues by account state, letting
 * the user open a list for each state. The company row is looked up in the local database by the
 * company id kept in preferences, and the name may also come from preferences. Colleague counts
 * come from every locally stored user, grouped into stopped, unverified and verified. Each of the
 * three rows opens the user list screen with the matching state code. An invite action in the
 * title bar appears only when the application's URL flag is not 1.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyCompany;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.addressList.ui.UserItemDetailActivity;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.invite.ui.InviteTableActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyManagementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tappable rows, one per account state; each opens the user list for that state.
     */
    private RelativeLayout stopLayout;
    private RelativeLayout unverifyLayout;
    private RelativeLayout verifyLayout;

    private ImageView mCompanyLogoIv;
    /**
     * Count labels filled by initUserNumber; totalNum shows the sum of the three counted states.
     */
    private TextView verifyNum;
    private TextView unVerify;
    private TextView stopNum;
    private TextView totalNum;
    private TextView mCompanyTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_company_manager;
    }

    @Override
    protected void initView() {
        mCompanyLogoIv = (ImageView) findViewById(R.id.company_logo_iv);
        stopLayout = (RelativeLayout) findViewById(R.id.stop_user_Layout);
        unverifyLayout = (RelativeLayout) findViewById(R.id.unverify_user_layout);
        verifyLayout = (RelativeLayout) findViewById(R.id.verify_user_layout);

        verifyNum = (TextView) findViewById(R.id.verify_user_num_textview);
        unVerify = (TextView) findViewById(R.id.unverify_users_num_textview);
        stopNum = (TextView) findViewById(R.id.stop_user_nums_textview);
        totalNum = (TextView) findViewById(R.id.company_pointers_tv);
        mCompanyTv = (TextView) findViewById(R.id.company_name_tv);

        // The company id comes from preferences with a default of 0 and is matched against the id
        // column; when no row is found, the logo and name stay as the layout left them.
        long ids =(long) PreferencesUtils.getPreferenceValue("iworker.company_id",(long)0);
        MyCompany myCompany = DbHandler.findById(MyCompany.class,"id",ids);
        if(myCompany != null){
            Glide.with(this).asBitmap().load(myCompany.getAvatar()).into(mCompanyLogoIv);
            String companyName = myCompany.getName();
            // A company with no name falls back to the app name rather than showing an empty
            // label.
            if(companyName==null){
                companyName = getResources().getString(R.string.app_name);
            }
            mCompanyTv.setText(companyName);
        }
    }


    @Override
    protected void initEvent() {
        stopLayout.setOnClickListener(this);
        unverifyLayout.setOnClickListener(this);
        verifyLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        setText(R.string.is_company_manager);
        // Also sets the name from preferences, but only when the key holds a non-empty name.
        // Whichever of this and the database name in initView runs last is what shows.
        String prefCompanyName = (String) PreferencesUtils.getPreferenceValue("iworker.company_name","");
        if(prefCompanyName != null && !prefCompanyName.isEmpty()){
            mCompanyTv.setText(prefCompanyName);
        }
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The invite action is added only when this flag holds any value other than 1.
        if(IworkerApplication.mNewUrlFlag != 1){
            setRightText(R.string.is_invite, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName()+"-"+getString(R.string.event_invite));
                    Intent intent = new Intent(CompanyManagementActivity.this, InviteTableActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Passes the fields themselves, so the labels updated are the ones bound in initView.
        updateUi(verifyNum,unVerify,stopNum,totalNum);
    }

    @Override
    public void onClick(View v) {

        // Each row sends the state code its users are counted under: -1 for stopped, 0 for
        // unverified (counted from states 0 and 2), 1 for verified. All three use request code
        // 161.
        switch (v.getId()) {
            case R.id.stop_user_Layout:
                Intent stopIntent = new Intent(this, UserItemDetailActivity.class);
                stopIntent.putExtra("extra.param.type.key", -1);
                startActivityForResult(stopIntent, 161);
                break;
            case R.id.unverify_user_layout:
                Intent unverifyIntent = new Intent(this, UserItemDetailActivity.class);
                unverifyIntent.putExtra("extra.param.type.key", 0);
                startActivityForResult(unverifyIntent, 161);
                break;
            case R.id.verify_user_layout:
                Intent verifyIntent = new Intent(this, UserItemDetailActivity.class);
                verifyIntent.putExtra("extra.param.type.key", 1);
                startActivityForResult(verifyIntent, 161);
                break;
        }

    }


    @Override
    protected int getActivityTag() {
        return R.integer.CompanyManagementActivity;
    }


    /**
     * Reloads every stored user and refreshes the four count labels passed in.
     */
    public void updateUi(TextView verifyNum, TextView unVerify,TextView stopNum, TextView totalNum) {
        List<MyUser> userList = DbHandler.findAll(MyUser.class);
        initUserNumber(userList,verifyNum,unVerify,stopNum,totalNum);
    }


    private void initUserNumber(List<MyUser> userList, TextView verifyNum, TextView unVerify,TextView stopNum,TextView totalNum) {

        // With no users at all, the labels keep whatever text they already had instead of showing
        // zeros.
        if(CollectionUtils.isEmpty(userList)){
            return;
        }
        int verifyCount = 0;
        int unverifyCount = 0;
        int stopCount = 0;


        List<MyUser> stopUserList = new ArrayList<>();
        List<MyUser> unverifyUserList = new ArrayList<>();
        List<MyUser> verifyUserList = new ArrayList<>();
        for(MyUser user : userList){

            // Users whose id is below 50 are skipped and appear in no count.
            if(user.getId() < 50){
                continue;
            }
            // State -1 counts as stopped, 0 or 2 as unverified, and 1 as verified; any other value
            // is left out. Example: states -1, 0, 2, 1, 5 give 1 stopped, 2 unverified, 1 verified
            // and a total of 4.
            int state = user.getState();
            if(state == -1){
                stopCount++;
                stopUserList.add(user);
            }else if(state ==2 || state ==0 ){
                unverifyUserList.add(user);
                unverifyCount++;
            }else if(state == 1){
                verifyUserList.add(user);
                verifyCount++;
            }
        }
        // The total is the sum of the three buckets, not the size of userList, so skipped and
        // unknown-state users are excluded.
        int total = verifyCount+unverifyCount+stopCount;
        // Each count is written as plain digits followed by a fixed unit suffix.
        totalNum.setText(String.valueOf(total) +"位同事");
        stopNum.setText(String.valueOf(stopCount)+"人");
        unVerify.setText(String.valueOf(unverifyCount)+"人");
        verifyNum.setText(String.valueOf(verifyCount)+"人");
    }
}
