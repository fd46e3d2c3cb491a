/*
 * Shows member search results in a list whose rows are bound by a MemberViewHolder over the
 * activity's own mListData, and adds a send-SMS button along the bottom. initView builds the
 * button hidden and reads the filter arguments that later give each row holder an input type.
 * While the activity is started, a broadcast receiver listens for the process-SMS-status action
 * and calls processSmsBtnStatus, which shows the button only when at least one loaded member is
 * checked. Tapping the button joins the checked members' phone numbers and opens the SMS page, or
 * shows a tip when no checked member has a phone.
 */
package com.jw.iworker.module.filter.list;

import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.MemberViewHolder;
import com.jw.iworker.module.filter.FilterActivity;
import com.jw.iworker.module.member.model.MemberModel;
import com.jw.iworker.module.member.parse.MemberListModelParse;
import com.jw.iworker.module.member.receiver.ProcessSmsStatusReceiver;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.SmsUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MemberResultActivity extends BaseResultListActivity<MemberModel> {
    
    private ProcessSmsStatusReceiver processSmsReceiver;
    private Button mBtnSendSms;
    private FilterActivity.ArgsInfo args;
    
    @Override
    protected int getActivityTag() {
        return R.integer.MemberResultActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "会员";
    }

    @Override
    protected void initView() {
        super.initView();
        addSendSmsBnt();
        // args is read after super.initView; onCreateItemViewHolder treats a null args or a null
        // map as having no input type.
        args = (FilterActivity.ArgsInfo) getIntent().getSerializableExtra("filter_args");
    }

    private void addSendSmsBnt() {
        FrameLayout bottom = (FrameLayout) findViewById(R.id.refresh_layout_container);
        // The button spans the container's width and is 50dp high; Gravity.BOTTOM pins it over the
        // bottom edge of the refresh container, because a FrameLayout stacks its children.
        FrameLayout.LayoutParams bntLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,ViewUtils.dip2px(50));
        bntLayoutParams.gravity = Gravity.BOTTOM;
        
        mBtnSendSms = new Button(this);
        mBtnSendSms.setText(R.string.send_sms_text);
        mBtnSendSms.setTextColor(Color.WHITE);
        mBtnSendSms.setTextSize(16);
        mBtnSendSms.setBackgroundColor(0xff4990e2);
        // Starts hidden; processSmsBtnStatus is the only code here that makes it visible again.
        mBtnSendSms.setVisibility(View.GONE);
        
        bottom.addView(mBtnSendSms,bntLayoutParams);
        
        mBtnSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
    }
    
    /**
     * 发送短信
     */
    private void sendSms(){
        // An empty string covers both cases, no checked member and checked members without phones,
        // so both end in the toast.
        String mobileListStr = getSelectedContactMobileListStr();
        if(!TextUtils.isEmpty(mobileListStr)){
            SmsUtils.goToSendSmsPage(this, mobileListStr);
        }else {
            ToastUtils.showShort(getString(R.string.member_list_send_sms_invalid_contact_tip));
        }
    }
    
    private String getSelectedContactMobileListStr(){
        List<MemberModel> listData = this.mListData;
        StringBuffer idListStr = new StringBuffer();
        if(!CollectionUtils.isEmpty(listData)){
            for (MemberModel model : listData) {
                // Only checked rows with a non-empty phone count; a checked member with no phone
                // is skipped without notice.
                if (model.isChecked() && !TextUtils.isEmpty(model.getPhone())) {
                    idListStr.append(model.getPhone() + ",");
                }
            }
            // Drops the one trailing comma, so phones A and B give "A,B" rather than "A,B,".
            // Duplicate phones are kept.
            if(idListStr.length() > 0 && ',' == idListStr.charAt(idListStr.length() - 1)) {
                idListStr = idListStr.deleteCharAt(idListStr.length() - 1);
            }
        }
        return idListStr.toString();
    }
    
    public void processSmsBtnStatus() {
        boolean isSmsBntVisible = false;
        // The button becomes visible as soon as one checked member is found; an empty list keeps
        // it hidden.
        if(!CollectionUtils.isEmpty(this.mListData)) {
            for(MemberModel model : this.mListData) {
                if(model.isChecked()) {
                    isSmsBntVisible = true;
                    break;
                }
            }
        }
        
        mBtnSendSms.setVisibility(isSmsBntVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected List<MemberModel> parse(JSONArray array) {
        List<MemberModel> memberModelList = new ArrayList<>();
        // A null or empty array yields an empty, mutable list rather than null.
        if (array != null && array.size() > 0) {
            memberModelList.addAll(MemberListModelParse.parseMemberList(array));
        }
        return memberModelList;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View v = View.inflate(this,R.layout.item_member_list_data_view,null);
        MemberViewHolder viewHolder =  new MemberViewHolder(this,v,mListData);
        if(args != null && args.getMap() != null) {
            // The map value is cast to Integer, so it must be stored as one; only positive values
            // reach the holder, and zero, negative or absent values leave the holder's own
            // default.
            Integer inputType = (Integer)this.args.getMap().get("search_input_type");
            if(inputType != null && inputType > 0) {
               viewHolder.setInputType(inputType);
            }
        }
        return viewHolder;
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is created once and reused on each start, and is registered here and
        // unregistered in onStop, so it only listens while the activity is started.
        if(processSmsReceiver == null) {
            processSmsReceiver = new ProcessSmsStatusReceiver() {
                @Override
                protected void OnProcessSmsStatus() {
                    // Re-reads the checked states of all loaded members each time the action
                    // arrives.
                    processSmsBtnStatus();
                }
            };
        }
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jw.iworker.process_sms_status_receiver");
        this.registerReceiver(processSmsReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(processSmsReceiver != null) {
            this.unregisterReceiver(processSmsReceiver);
        }
    }
}
