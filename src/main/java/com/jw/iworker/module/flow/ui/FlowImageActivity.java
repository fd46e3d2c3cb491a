/*
 * Draws a vertical approval-flow diagram from a list of audit records handed over through the
 * application object, from a start node through one row per approval level to an end node.
 * initEvent builds every view in a single pass: each level becomes either one approver node or a
 * horizontal scroll row of approver nodes, followed by an arrow coloured by progress. Node
 * builders record the views belonging to the level now in progress in mFlowCurrentViews, and
 * showFlow must run after the diagram is built so those views pulse while the flow is unfinished.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.CustomHScrollView;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.CircleImageViews;

import java.util.ArrayList;
import java.util.List;

public class FlowImageActivity extends BaseActivity{
    /**
     * Audit records for every level, taken from the application object in initEvent; every helper
     * below reads this list and assumes it is non-null.
     */
    private List<MyFlowAudit> MyFlowAudites;
    private LinearLayout mDrawLayout;
    /**
     * Views of approvers at currentLevel, filled as a side effect of getShowLy and read by
     * showFlow to attach the pulsing animation.
     */
    private List<View> mFlowCurrentViews = new ArrayList<>();
    /**
     * Number of levels drawn, read from the "level" extra; the loop in initEvent draws levels 1
     * through this value.
     */
    private int level;
    /**
     * Level in progress; the arrow after level i is green only when currentLevel > i, so with
     * level 3 and currentLevel 2 only the arrow after level 1 is green.
     */
    private int currentLevel;
    private boolean isCanShow;
    /**
     * Distinct view-type codes that getFlowIv maps to arrow, start and end images.
     */
    private static int VIEW_TYPE_ARROW_CHECK = 1;
    private static int VIEW_TYPE_ARROW_UNCHECK = 0;
    private static int VIEW_TYPE_START = 2;
    private static int VIEW_TYPR_WRITE_START = 3;
    private static int VIEW_TYPE_END = 4;
    private static int VIEW_TYPE_END_GREEN = 5;
    private AlphaAnimation mFlowAlphaAnimation = null;
    @Override
    protected int getActivityTag() {
        return R.integer.FlowImageActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.flow_image_layout;

    }

    @Override
    protected void initView() {
        setText(getString(R.string.is_flow_image));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDrawLayout = (LinearLayout) findViewById(R.id.draw_layout);
    }

    @Override
    protected void initEvent() {

        // Without an intent the layout stays empty, since nothing else supplies the data.
        if (getIntent() == null) {
            return;
        }
        level =getIntent().getIntExtra("level",0);
        currentLevel = getIntent().getIntExtra("currentlevel",0);
        MyFlowAudites = IworkerApplication.getInstance().getFlowMyFlowAudit();
        // Clears the shared slot right after reading it, so the list is handed to exactly one
        // screen.
        IworkerApplication.getInstance().setFlowMyFlowAudit(null);
        if (MyFlowAudites == null || MyFlowAudites.size() ==0){
            return;
        }
        // Start node and first arrow are green once any audit anywhere has state 1, otherwise
        // white.
        if (isStartCheck()){
            mDrawLayout.addView(getFlowIv(getApplicationContext(),VIEW_TYPE_START));
            mDrawLayout.addView(getFlowIv(getApplicationContext(),VIEW_TYPE_ARROW_CHECK));
        }else{
            mDrawLayout.addView(getFlowIv(getApplicationContext(),VIEW_TYPR_WRITE_START));
            mDrawLayout.addView(getFlowIv(getApplicationContext(),VIEW_TYPE_ARROW_UNCHECK));
        }
        // Levels are 1-based; a level with no audits makes isSingleCheck return false and so
        // produces an empty scroll row.
        for (int i =1; i < level + 1; i++) {
            boolean isSingle = isSingleCheck(MyFlowAudites,i);
            if (isSingle) {
                List<MyFlowAudit> myFlowAudits =getCurrentLevelAudit(MyFlowAudites,i);
                if (CollectionUtils.isNotEmpty(myFlowAudits)){
                    MyFlowAudit mflowAudit = myFlowAudits.get(0);
                    if (mflowAudit != null){
                        mDrawLayout.addView(getCutomerSetShow(getApplicationContext(), mflowAudit));
                    }
                }

            } else {
                List<MyFlowAudit> myFlowAudits =getCurrentLevelAudit(MyFlowAudites,i);

                CustomHScrollView mHsc = new CustomHScrollView(getBaseContext());
                mHsc.setHorizontalScrollBarEnabled(false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                mHsc.setLayoutParams(params);
                LinearLayout layout = getFlowShow(getApplicationContext());
                for (int j = 0; j < myFlowAudits.size(); j++) {
                    MyFlowAudit audit = myFlowAudits.get(j);
                    int state = audit.getState();
                    MyUser user = audit.getUser();
                    // Every node in the row is tagged with the first audit's level; all share that
                    // level because getCurrentLevelAudit filtered on it.
                    layout.addView(getShowLy(getApplicationContext(),user,state,myFlowAudits.get(0).getLevel()));
                }
                mHsc.addView(layout);
                mDrawLayout.addView(mHsc);
            }
            if (currentLevel>i){
                mDrawLayout.addView(getFlowIv(getApplicationContext(),VIEW_TYPE_ARROW_CHECK));
            }else{
                mDrawLayout.addView(getFlowIv(getApplicationContext(),VIEW_TYPE_ARROW_UNCHECK));
            }
        }
        // The end node turns green only when isFinished reports the last level as done.
        if (isFinished()){
            mDrawLayout.addView(getFlowIv(getApplicationContext(),VIEW_TYPE_END_GREEN));
        }else {
            mDrawLayout.addView(getFlowIv(getApplicationContext(),VIEW_TYPE_END));
        }

        // The pulse is shown only while the flow is still running.
        if (!isFinished()){
            showFlow();
        }
    }

    @Override
    protected void initData() {

    }
    /**
     * 判断该等级是单人审核还是多人审核
     */
    public static boolean isSingleCheck(List<MyFlowAudit> myFlowAudits,int level){
        int count =0;
        for(int i=0;i<myFlowAudits.size();i++){
            MyFlowAudit myFlowAudit = myFlowAudits.get(i);
            if (myFlowAudit.getLevel() ==level){
                count =count+1;
                if (count >1){
                    return false;
                }
            }
        }
        return count == 1;
    }

    /**
     * 获取该等级的审核人
     */
    public static List<MyFlowAudit> getCurrentLevelAudit(List<MyFlowAudit> myFlowAudits,int level){
        List<MyFlowAudit> audits = new ArrayList<>();
        for (int i=0;i<myFlowAudits.size();i++){
            MyFlowAudit audit = myFlowAudits.get(i);
            if (audit.getLevel() == level){
                audits.add(audit);
            }
        }
        return  audits;
    }
    /**
     * A flow counts as finished only when currentLevel equals level; audits at that level are
     * checked in list order.
     */
    private boolean isFinished(){
        boolean isFinish = false;
        if(level == currentLevel){
            for (int j = 0; j < MyFlowAudites.size(); j++) {
                MyFlowAudit myFlowAudit = MyFlowAudites.get(j);
                if (myFlowAudit.getLevel() == currentLevel){
                    // Audit type 3 requires every such audit to have state 1, failing on the first
                    // that does not; other types succeed on the first audit with state 1.
                    if(myFlowAudit.getAudit_type() == 3){
                        if (myFlowAudit.getState() != 1){
                            return false;
                        }
                        isFinish = true;
                    }else {
                        if (myFlowAudit.getState() == 1){
                            return true;
                        }
                        isFinish = false;
                    }
                }
            }
        }else{
            return false;
        }
        // With no early return the last matching audit decides, so [type 3 state 1, another type
        // state 0] yields false, and no audits at the level yields false.
        return isFinish;
    }

    private boolean isStartCheck(){
        for (int i = 0;i<MyFlowAudites.size();i++){
            MyFlowAudit myFlowAudit = MyFlowAudites.get(i);
            if (myFlowAudit.getState() == 1){
                return true;
            }
        }
        return false;
    }


    /**
     * Unknown type codes return an ImageView with no image.
     */
    public ImageView getFlowIv(Context mContext,int view_type){
        ImageView imageView = new ImageView(mContext);
        if (view_type == VIEW_TYPE_ARROW_UNCHECK){
            imageView.setImageResource(R.mipmap.icon_jw_new_write_flow_arrow_btn);
        }else if(view_type == VIEW_TYPE_ARROW_CHECK){
            imageView.setImageResource(R.mipmap.icon_jw_new_green_flow_arrow_btn);
        }else if (view_type == VIEW_TYPE_START){
            imageView.setImageResource(R.mipmap.icon_jw_new_green_flowstart_btn);
        }else if (view_type == VIEW_TYPR_WRITE_START){
            imageView.setImageResource(R.mipmap.icon_jw_new_write_flowstart_btn);
        }else if (view_type == VIEW_TYPE_END){
            imageView.setImageResource(R.mipmap.icon_jw_new_flow_write_flowend);
        }else if (view_type == VIEW_TYPE_END_GREEN){
            imageView.setImageResource(R.mipmap.icon_jw_new_flow_green_flowend);
        }
        return  imageView;
    }

    public LinearLayout getFlowShow(Context mContext){
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setHorizontalGravity(4);
        return layout;
    }

    /**
     * Builds an approver node with an avatar above the name; a null user yields an empty, margined
     * layout, which still takes up space in the row.
     */
    public LinearLayout getShowLy(Context mContext,MyUser user,int state,int level){
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(15,0,15,0);
        LinearLayout imageLayout = new LinearLayout(mContext);
        imageLayout.setOrientation(LinearLayout.VERTICAL);
        imageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        imageLayout.setLayoutParams(param);
        if (user!= null){

            CircleImageViews imageView = new CircleImageViews(mContext);
            // Avatar is a square whose side equals the toolbar height dimension.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.toolbar_height)
                    ,getResources().getDimensionPixelOffset(R.dimen.toolbar_height));
            imageView.setLayoutParams(lp);
            if (user.getProfile_image_url() == null){
                imageView.setImageResource(R.mipmap.icon_jw_new_flow_show);
            }else {
                Glide.with(IworkerApplication.getContext()).load(user.getProfile_image_url()).into(imageView);
            }
            TextView userView = new TextView(mContext);
            LinearLayout.LayoutParams userparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT ,LinearLayout.LayoutParams.WRAP_CONTENT);
            userView.setLayoutParams(userparams);
            userView.setGravity(Gravity.CENTER);
            // State 0 shows grey text; any other state shows green text and a 1-pixel green border
            // on the avatar.
            if (state == 0){
                userView.setTextColor(mContext.getResources().getColor(R.color.unable_color));
            }else{
                userView.setTextColor(mContext.getResources().getColor(R.color.green));
                imageView.setBorderColor(getResources().getColor(R.color.green));
                imageView.setBorderWidth(1);
            }
            // Registration happens only for non-null users, so empty nodes never pulse.
            if (currentLevel == level) {
                mFlowCurrentViews.add(imageLayout);
            }
            userView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            userView.setText(UserManager.getName(user));
            imageLayout.addView(imageView);
            imageLayout.addView(userView);
        }

        return imageLayout;
    }

    /**
     * 动画开始
     */
    public void showFlow() {
        // One shared animation fades from 0.1 to full opacity over 500 ms and reverses forever, so
        // every current-level node pulses in step.
        mFlowAlphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        mFlowAlphaAnimation.setDuration(500);
        mFlowAlphaAnimation.setRepeatCount(Animation.INFINITE);
        mFlowAlphaAnimation.setRepeatMode(Animation.REVERSE);

        for (View view : mFlowCurrentViews) {
            view.setAnimation(mFlowAlphaAnimation);
            mFlowAlphaAnimation.start();
        }
    }

    /**
     * Single-approver levels with no user or a user id of zero or less get a placeholder node
     * whose text depends on audit type 11, 12 or 13; any other type leaves the text blank.
     */
    private LinearLayout getCutomerSetShow(Context mContext,MyFlowAudit flowAudit){

        if (flowAudit.getUser() == null || flowAudit.getUser().getId() <=0){
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(15,0,15,0);
            LinearLayout imageLayout = new LinearLayout(mContext);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            imageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            imageLayout.setLayoutParams(param);

            TextView userView = new TextView(mContext);
            userView.setLayoutParams(param);
            userView.setTextColor(getResources().getColor(R.color.text_grey_color));
            userView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            if (flowAudit.getAudit_type() == 11){
                userView.setText(getResources().getString(R.string.act_customer_for_start));
            }else if (flowAudit.getAudit_type() == 12){
                userView.setText(getResources().getString(R.string.act_customer_for_before));
            }else if (flowAudit.getAudit_type() == 13){
                userView.setText(getResources().getString(R.string.act_customer_for_project_manage));
            }
            CircleImageViews imageView = new CircleImageViews(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.toolbar_height)
                    ,getResources().getDimensionPixelOffset(R.dimen.toolbar_height));
            imageView.setLayoutParams(lp);
            // The placeholder is not added to mFlowCurrentViews, so it does not pulse even at the
            // current level.
            imageView.setImageResource(R.mipmap.icon_jw_new_flow_show);

            imageLayout.addView(imageView);
            imageLayout.addView(userView);
            return imageLayout;
        }
        // A real user falls back to the normal node, which may register for the pulse.
        return getShowLy(mContext, flowAudit.getUser(), flowAudit.getState(), flowAudit.getLevel());
    }

}
