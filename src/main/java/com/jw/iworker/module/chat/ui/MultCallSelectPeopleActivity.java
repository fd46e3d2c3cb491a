/*
 * Screen for choosing the participants of a multi-party call. On start it asks the server whether
 * this account may start such a call. A true "data" flag reveals the picker and a confirm action
 * that opens MultPrepareCallActivity with the chosen people. An error instead shows a status panel
 * whose button and image depend on the response code. The picker is a two-tab pager holding a
 * selectable contacts list and MultCallHistoryFragment. Both tabs report into the shared
 * mUserModels list through the two listener interfaces: contacts add or remove one person, history
 * replaces the whole selection with a past group's members. A horizontal strip of avatars is
 * redrawn to match.
 */
package com.jw.iworker.module.chat.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.addressList.ui.MyContactsFragment;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.chat.info.UserSimpleInfo;
import com.jw.iworker.module.chat.listener.OnAddHeadImageViewListener;
import com.jw.iworker.module.chat.listener.OnAddUserModelListener;
import com.jw.iworker.module.flow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.module.invite.ui.InviteTableActivity;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 此类需要继承BaseActivity
 */

public class MultCallSelectPeopleActivity extends BaseActivity implements OnAddHeadImageViewListener, OnAddUserModelListener{

    @Override
    protected int getActivityTag() {
        return R.integer.MultCallSelectPeopleActivity;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.mult_choose_user_view;
    }
    TabLayout mTabLayout;
    ViewPager mViewPager;
    private ImageView mMultCanCallStateIv ;
    private TextView mMultCanCallStateTv;
    private Button mStartMultCall;
    private HorizontalScrollView mHorizontalScrollView;
    private LinearLayout mContainer;
    private TabLayoutPageAdapter tabLayoutPageAdapter;
    private MyContactsFragment mMyContactsFragment;
    private MultCallHistoryFragment mMultCallHistoryFragment;
    private List<BaseFragment> mFragmentList;
    /**
     * These codes are compared in setCanCall against the code read from ResponseCodeHandler.
     */
    private final int CALL_CODE_20002 = 20002;
    private final int CALL_CODE_20003 = 20003;
    private final int CALL_CODE_20000 = 20000;
    /**
     * The current selection, changed by both tabs' callbacks and read when the confirm action is
     * tapped.
     */
    private List<MyUser> mUserModels = new ArrayList<>();
    /**
     * Holds the link_id of the last history group picked; it is set only by the history callback.
     */
    private String mLink_id;

    @Override
    public void initEvent() {

    }
    @Override
    protected void initView() {
        mTabLayout = (TabLayout)findViewById(R.id.tab_layout);
        mViewPager = (ViewPager)findViewById(R.id.viewpager);
        mMultCanCallStateIv = (ImageView) findViewById(R.id.mult_can_call_state_iv);
        mMultCanCallStateTv = (TextView) findViewById(R.id.mult_can_call_state_tv);
        mStartMultCall = (Button) findViewById(R.id.start_mult_call);
    }
    @Override
    protected void initData() {
        setText(R.string.is_mult_call);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 检查是否可以发起多人通话
        check();
        // The tabs are built at once while check's reply arrives later; the choosing layout stays
        // hidden until a positive reply shows it.
        initCanCall();
    }
    /**
     * 初始化可以接打电话的布局
     */
    private void initCanCall() {
        mMultCallHistoryFragment = new MultCallHistoryFragment();
        mMyContactsFragment = MyContactsFragment.getInstance(true,true);
        mMyContactsFragment.setIsCanSelect(true);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mMyContactsFragment);
        mFragmentList.add(mMultCallHistoryFragment);
        List<String> mList = new ArrayList<>();
        // Tab titles come from the Constants array and pair by position with mFragmentList, so the
        // contacts tab comes first and the history tab second.
        mList.addAll(Arrays.asList(Constants.MUTIP_CALL_CATEGORY_TABLES));
        tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(),mList, mFragmentList);
        mViewPager.setAdapter(tabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);
        mHorizontalScrollView = (HorizontalScrollView)findViewById(R.id.horizontalScrollView);
        // mContainer is the scroll view's first child; it must be set before reSetContainer, which
        // clears it.
        mContainer = (LinearLayout) mHorizontalScrollView.getChildAt(0);
        mHorizontalScrollView.setVisibility(View.VISIBLE);
        reSetContainer();
    }

    /**
     *检查是否可以发起多人通话
     */
    public void check(){
        NetworkLayerApi.checkCanTalk(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // A null result or a false "data" flag changes nothing on screen.
                if(result != null && result.getBooleanValue("data")){
                    findViewById(R.id.mult_can_call_state_rl).setVisibility(View.GONE);
                    findViewById(R.id.mult_choose_user_rl).setVisibility(View.VISIBLE);
                    setRightText(R.string.is_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent lIntent = new Intent(MultCallSelectPeopleActivity.this,MultPrepareCallActivity.class);
                            // The selection is converted at click time, so any changes made after
                            // the check replied are included; it travels under the extra key
                            // "home".
                            lIntent.putParcelableArrayListExtra("home",  makeCallPeople(mUserModels));
                            startActivity(lIntent);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error branch takes the code and message from ResponseCodeHandler instead of
                // from the VolleyError.
                int lCurrentCode = ResponseCodeHandler.getCurrentCode();
                String lMessage = ResponseCodeHandler.getMessage();
                setCanCall(lCurrentCode,lMessage);
            }
        });
    }
    /**
     * 提示语句
     */
    private void setCanCall(int pCurrentCode,String pMessage){
        // Swaps the picker for the status panel and sets the message before the switch, so every
        // case shows it.
        findViewById(R.id.mult_choose_user_rl).setVisibility(View.GONE);
        findViewById(R.id.mult_can_call_state_rl).setVisibility(View.VISIBLE);
        mMultCanCallStateTv.setText(pMessage);
        switch(pCurrentCode){
            // For 20002 the button opens InviteTableActivity, adding "out"=true when
            // PermissionUtils.canInviteExternal allows it.
            case CALL_CODE_20002:
                mStartMultCall.setVisibility(View.VISIBLE);
                mStartMultCall.setText(getResources().getString(R.string.call_start_experience));
                mMultCanCallStateIv.setImageResource(R.mipmap.mult_start_call_ui);
                mStartMultCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent lIntent = new Intent(activity,InviteTableActivity.class);
                        if(PermissionUtils.canInviteExternal()){
                            lIntent.putExtra("out",true);
                        }
                        activity.startActivity(lIntent);
                    }
                });
                break;
            case CALL_CODE_20003:
                mStartMultCall.setVisibility(View.VISIBLE);
                mStartMultCall.setText(getResources().getString(R.string.call_contact));
                mStartMultCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number to dial is the call_phone_number string resource parsed as a
                        // Uri.
                        Uri uri = Uri.parse(getResources().getString(R.string.call_phone_number));
                        // ACTION_CALL dials without user confirmation and needs the CALL_PHONE
                        // permission, so it is requested at runtime and the call placed once granted.
                        AndPermission.with(activity).runtime().permission(Manifest.permission.CALL_PHONE).onGranted(permissions -> {
                            Intent lIntent = new Intent(Intent.ACTION_CALL,uri);
                            activity.startActivity(lIntent);
                        }).start();
                    }
                });
                mMultCanCallStateIv.setImageResource(R.mipmap.mult_start_call_ui);
                break;
            // For 20000 a second line with the service telephone text is appended, and the button
            // is hidden but still takes up its space.
            case CALL_CODE_20000:
                mMultCanCallStateTv.append("\n"+getResources().getString(R.string.call_customer_service_telephone));
                mStartMultCall.setVisibility(View.INVISIBLE);
                mMultCanCallStateIv.setImageResource(R.mipmap.mult_call_time_over);
                break;
            // For any other code the status panel still shows the message, and a network-error
            // toast is added.
            default:
                ToastUtils.showNetErrorToast();
                break;
        }
    }
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }
    @Override
    public void addHeadImageView(List userModels,String pLink_id) {
        mLink_id = pLink_id;
        if(userModels != null){
            reSetContainer();
            for(int i = 0 ; i < userModels.size() ; i++){
                mUserModels.add((MyUser) userModels.get(i));
                MyUser lModel = (MyUser) userModels.get(i);
                if(lModel != null){
                    addHeadImageView(lModel.getProfile_image_url());
                }
            }
        }
    }


    /**
     * Copies id, name and avatar URL for each user. The phone is the work mobile if it is not
     * blank, otherwise the personal phone, otherwise "". For example, a blank work mobile and a
     * filled phone give the phone.
     */
    public static ArrayList<UserSimpleInfo> makeCallPeople(List<MyUser> pUserModels) {
        ArrayList<UserSimpleInfo> lUserSimpleInfos = new ArrayList<>();
        for(MyUser pUserModel : pUserModels){
            UserSimpleInfo item = new UserSimpleInfo();
            item.setId(pUserModel.getId());
            item.setName(pUserModel.getName());
            item.setUrl(pUserModel.getProfile_image_url());
            if(StringUtils.isNotBlank(pUserModel.getWork_mobile())){
                item.setPhone(pUserModel.getWork_mobile());
            }else if(StringUtils.isNotBlank(pUserModel.getPhone())){
                item.setPhone(pUserModel.getPhone());
            }else{
                item.setPhone("");
            }
            lUserSimpleInfos.add(item);
        }
        return lUserSimpleInfos;
    }

    /**
     * Keeps the selection and the avatar strip in step by emptying both together.
     */
    private void reSetContainer(){
        mUserModels.clear();
        mContainer.removeAllViews();
    }
    /**
     * Builds a square ImageView with the list_circle_item dimension on each side, centred
     * vertically, fills it through GlideUtils as a circular avatar and appends it to the strip.
     */
    private void addHeadImageView(final  String avatar) {
        ImageView lImageView = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.list_circle_item),
                getResources().getDimensionPixelOffset(R.dimen.list_circle_item));
        lp.gravity = Gravity.CENTER_VERTICAL;
        lImageView.setLayoutParams(lp);

        GlideUtils.loadUserCircle(avatar,lImageView);
        mContainer.addView(lImageView);
    }
    @Override
    public void add(MyUser model) {
        mUserModels.add(model);
        addHeadImageView(mUserModels);
    }
    @Override
    public void remove(MyUser model) {
        // List.remove drops the first element equal to model by equals, so removal depends on how
        // MyUser defines equality.
        mUserModels.remove(model);
        addHeadImageView(mUserModels);
    }
    /**
     * Empties the strip, then adds one avatar per non-null entry in list order.
     */
    private void addHeadImageView(List<MyUser> models) {
        mContainer.removeAllViews();
        for(int i = 0 ; i < models.size() ; i++){
            if(models != null && models.get(i) != null){
                addHeadImageView(models.get(i).getProfile_image_url());
            }
        }
    }
}
