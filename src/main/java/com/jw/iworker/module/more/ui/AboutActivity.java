package com.jw.iworker.module.more.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.SmsUtils;
import com.jw.iworker.util.StringUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvVersion;//版本号
    private TextView mShenhuaPhoneTv;//客服电话
    private LinearLayout mAboutMessageLayout;//客服电话、QQ、网站等关于信息
    private RelativeLayout mServicePhomeLayout;//客服电话的父布局
    private LinearLayout mAboutShenhuaLayout;//shenhua 版本
    private TextView copyRightText;//版权文字

    @Override
    protected void initView() {
        tvVersion= (TextView)findViewById(R.id.version);//版本号
        mAboutMessageLayout= (LinearLayout) findViewById(R.id.about_iworker_message_layout);
        mAboutShenhuaLayout= (LinearLayout) findViewById(R.id.shenhua_meeage_layout);
        mServicePhomeLayout= (RelativeLayout) findViewById(R.id.customer_service_telephone_layout);//客服电话
        mShenhuaPhoneTv= (TextView) findViewById(R.id.shenhua_phone_text);//客服电话
        copyRightText= (TextView) findViewById(R.id.copyRightChText);

        if(IworkerApplication.mNewUrlFlag==1){
            copyRightText.setVisibility(View.GONE);
        }else{
            copyRightText.setVisibility(View.VISIBLE);
        }

        //如果是审话版本则不走下面语句，直接走shenhua
        if(IworkerApplication.mShenhuaFlag==1){//审话版

            mAboutMessageLayout.setVisibility(View.GONE);
            mAboutShenhuaLayout.setVisibility(View.VISIBLE);
        }
        else {
            mAboutMessageLayout.setVisibility(View.VISIBLE);
            mAboutShenhuaLayout.setVisibility(View.GONE);
            // The three groups are added in this order: phones first, then QQ, then web sites.
            // Each group is skipped entirely, title included, when its array is empty.
            initCustomPhone();
            initCustomQQ();
            initWebSite();
        }
    }


    //客服电话
    private void initCustomPhone() {
        String[] customPhoneArray = getResources().getStringArray(R.array.custom_service_phone);
        if(customPhoneArray == null || customPhoneArray.length  == 0){
            return;
        }
        // The title goes in before the rows. Each row gets the array length and its own index so
        // setCustomLayoutBackground can pick its shape.
        mAboutMessageLayout.addView(getCustomTitleLayout(mAboutMessageLayout,"客服电话"));
        int length = customPhoneArray.length;
        for(int position = 0; position < length ; position++){
            String phone = customPhoneArray[position];
            mAboutMessageLayout.addView(getCustomPhoneLayout(mAboutMessageLayout,phone , length , position));
        }
    }

    private void initCustomQQ() {
        String[] customPhoneArray = getResources().getStringArray(R.array.custom_service_qq);
        if(customPhoneArray == null || customPhoneArray.length  == 0){
            return;
        }
        mAboutMessageLayout.addView(getCustomTitleLayout(mAboutMessageLayout,"客服QQ"));
        int length = customPhoneArray.length;
        for(int position = 0; position < length ; position++){
            String phone = customPhoneArray[position];
            mAboutMessageLayout.addView(getCustomQQLayout(mAboutMessageLayout,phone , length , position));
        }
    }

    private void initWebSite() {
        String[] customPhoneArray = getResources().getStringArray(R.array.company_web_sit);
        if(customPhoneArray == null || customPhoneArray.length  == 0){
            return;
        }
        mAboutMessageLayout.addView(getCustomTitleLayout(mAboutMessageLayout,"公司网站"));
        int length = customPhoneArray.length;
        for(int position = 0; position < length ; position++){
            String phone = customPhoneArray[position];
            mAboutMessageLayout.addView(getWebSiteLayout(mAboutMessageLayout,phone , length , position));
        }
    }

    /**
     * Shows the string as given; unlike phone rows, no click handler is attached.
     */
    private View getWebSiteLayout(ViewGroup viewGroup, String phoneString, int length, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.about_custom_web_site_layout, viewGroup, false);
        TextView tvPhone = (TextView) view.findViewById(R.id.web_site_text);
        tvPhone.setText(phoneString);

        setCustomLayoutBackground(view, length, position);
        return view;
    }

    private View getCustomQQLayout(ViewGroup viewGroup, String phoneString, int length, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.about_custom_qq_layout, viewGroup, false);
        TextView tvUserName = (TextView) view.findViewById(R.id.qq_user_text);
        TextView tvPhone = (TextView) view.findViewById(R.id.qq_number_text);
        // An entry such as "Sales:12345" is split at colons into the label "Sales:" and the number
        // "12345". With more colons, only the first two parts are shown. Text without a colon goes
        // wholly into the label.
        if(StringUtils.isNotBlank(phoneString) && phoneString.contains(":")){
            String[] strings = phoneString.split(":");
            tvUserName.setText(strings[0] + ":");
            tvPhone.setText(strings[1]);
        }else {
            tvUserName.setText(phoneString);
        }

        setCustomLayoutBackground(view, length, position);
        return view;
    }

    /**
     * Titles are never passed to setCustomLayoutBackground, so only the rows form the shaped
     * group.
     */
    private View getCustomTitleLayout(ViewGroup parent , String title){
        View view = LayoutInflater.from(this).inflate(R.layout.about_custom_title_layout, parent, false);
        TextView tvTile = (TextView) view.findViewById(R.id.title_text);
        tvTile.setText(title);
        return view;
    }

    private View getCustomPhoneLayout(ViewGroup viewGroup, final String phoneString ,int length,int position){
        View view = LayoutInflater.from(this).inflate(R.layout.about_custom_phone_layout, viewGroup, false);
        final TextView tvPhone = (TextView) view.findViewById(R.id.phone_text);
        tvPhone.setText(phoneString);
        // The click is on the text view, not on the whole row, and it passes this row's captured
        // string to SmsUtils.showTelephone.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmsUtils.showTelephone(AboutActivity.this,phoneString);
            }
        });

        setCustomLayoutBackground(view, length, position);
        return view;
    }

    /**
     * Picks a background from the row's place in its group. A length of 1 gives the single shape.
     * Otherwise index 0 gets the top, index length-1 the bottom, and every row between gets the
     * middle. Three rows give top, middle, bottom; two rows give top then bottom.
     */
    private void setCustomLayoutBackground(View view, int length, int position) {
        if (view == null){
            return;
        }
        if(length == 1){
            view.setBackgroundResource(R.drawable.more_about_one_select);
            return;
        }

        if(position == 0){
            //top背景
            view.setBackgroundResource(R.drawable.more_about_top_select);
            return;
        }else if(position == length - 1){
            //low背景
            view.setBackgroundResource(R.drawable.more_about_low_select);
            return;
        }else {
            //middle背景
            view.setBackgroundResource(R.drawable.more_about_middle_select);
        }
    }

    @Override
    protected void initEvent() {
        // Only the fixed service phone layout uses the activity-wide onClick; the added phone rows
        // have their own listeners.
        mServicePhomeLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setText(R.string.is_about_iworker);
        setLeftDefault();
        // The version line joins the app name, the literal "Android版" and the version name, with
        // no spaces between them.
        tvVersion.setText(getString(R.string.app_name) + "Android版" + AppUtils.getVersionName(getApplicationContext()));
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.AboutActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.customer_service_telephone_layout:
                // The number is read from the displayed text at click time, so whatever the layout
                // shows is what gets passed on.
                SmsUtils.showTelephone(AboutActivity.this,mShenhuaPhoneTv.getText().toString());
                break;
        }
    }
}
