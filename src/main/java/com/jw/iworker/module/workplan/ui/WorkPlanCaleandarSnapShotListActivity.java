/*
 * Shows a paged list of one user's work plans for one calendar day, fetched from the server and
 * drawn as cards. initView reads the user id and the day in milliseconds from the intent.
 * onRefresh(1) resets paging and reloads, and any other value asks for the next page.
 * getWorkPlanForNet sends the parameters from getParamter and merges the JSON reply into
 * mListData. The reply also updates the shared cache_key and current_page that later page requests
 * send back. Cards are built through the onItemClick and viewHolder callbacks plus
 * initContentView, and returning from the create screen triggers a reload.
 */
package com.jw.iworker.module.workplan.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.RelationPostType;
import com.jw.iworker.db.Helper.WorkPlanHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity 日志列表
 **/
public class WorkPlanCaleandarSnapShotListActivity extends BaseGrayListActivity<MyWorkPlan> {
    /**
     * Intent extra keys: USER_ID carries a long user id and CALEANDAR_TIME a long time in
     * milliseconds, which is divided by 1000 before it is sent.
     */
    public static String USER_ID = "user_id";
    public static String CALEANDAR_TIME = "caleandar_time";
    /**
     * Matched in onActivityResult so that coming back from the create screen reloads the list.
     */
    private final int REQUEST_CODE = 10010;
    private RelationPostType  type = RelationPostType.WORKPLAN;
    /**
     * Empty for the first page; the server's "cache_key" value is stored here and sent with each
     * later page request.
     */
    private String cache_key = "";
    /**
     * Zero-based page sent to the server; incremented before a load-more and then overwritten by
     * the reply's "page" value.
     */
    private int current_page = 0;
    private int pages = 1;
    /**
     * Zero means the extra was not supplied; getParamter returns null while either this or
     * sinceTime is zero, so no request is sent.
     */
    private long userId = 0;
    private long sinceTime;


    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // Each field is overwritten only when its extra is present, so a missing extra leaves it
        // at zero.
        if (intent.hasExtra(USER_ID)){
            userId = intent.getLongExtra(USER_ID, 0);
        }
        if (intent.hasExtra(CALEANDAR_TIME)){
            sinceTime = intent.getLongExtra(CALEANDAR_TIME,0);
        }
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WorkPlanCaleandarSnapShotListActivity.this, CreateWorkPlanActivity.class);
                // The create screen receives the selected day, still in milliseconds, under
                // "key_since".
                intent.putExtra("key_since", sinceTime);
                startActivityForResult(intent,REQUEST_CODE);
            }
        });

    }
    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // onItemClick and viewHolder are field initializers, so both are set before the list asks
        // for its first holder.
        MobileListCardViewBuild cardBuild = new MobileListCardViewBuild(getBaseContext());
        cardBuild.setOnItemClick(onItemClick);
        cardBuild.setViewHolder(viewHolder);
        return cardBuild.getViewHold();
    }


    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.app_name_workplan);
    }

    @Override
    public void onRefresh(int current) {
        // Page 1 means a full reload: paging state is cleared and the reply replaces the list. Any
        // other value appends the next page.
        if (current == 1){
            cache_key = "";
            current_page = 0;
            pages = 1;
            getWorkPlanForNet(true);
        }else{
            current_page ++;
            getWorkPlanForNet(false);
        }
    }

    private Map<String,Object> getParamter(){
        if (userId != 0 && sinceTime != 0){
            Map<String,Object> param  = new HashMap<>();
            param.put("cache_key", cache_key);
            param.put("app_type", type.getName());
            param.put("select_user_id", userId);
            // The server takes seconds: 1,500,000,000,000 ms becomes 1,500,000,000.
            param.put("select_date", sinceTime/1000);
            param.put("page_count", 20);
            param.put("current_page", current_page);
            return param;
        }
        return null;

    }

    /**
     * isNewGet true clears mListData before the new rows are added; false appends them.
     */
    private void getWorkPlanForNet(final boolean isNewGet){
        Map<String, Object> param = getParamter();
        if (param != null){
            NetworkLayerApi.getUserSchedulePostList(param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // The refresh indicator is stopped first, so it ends even when the reply is
                    // null or has no "data".
                    onRefreshCompleted();
                    if (jsonObject != null){
                        // Each paging field is updated only when its key is present; otherwise the
                        // previous value is kept.
                        if (jsonObject.containsKey("cache_key")){
                            cache_key = jsonObject.getString("cache_key");
                        }
                        if (jsonObject.containsKey("pages")){
                            pages = jsonObject.getIntValue("pages");
                        }
                        if (jsonObject.containsKey("page")){
                            current_page = jsonObject.getIntValue("page");
                        }
                        if (jsonObject.containsKey("data")){
                            JSONArray array = jsonObject.getJSONArray("data");
                            int length = array.size();
                            // The clear happens only inside the "data" branch, so a first-page
                            // reply without "data" leaves the old rows visible.
                            if (isNewGet) mListData.clear();
                            for (int i=0 ; i<length ;i++){
                                JSONObject trunk = array.getJSONObject(i);
                                // Null entries are skipped, so the list can gain fewer rows than
                                // the array length.
                                if (trunk != null){
                                    mListData.add(WorkPlanHelper.workPlanWithDictionary(trunk));
                                }
                            }
                            notifyDataSetChanged();

                        }
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On a network error the indicator is stopped and a toast is shown; mListData
                    // is left unchanged.
                    onRefreshCompleted();
                    ToastUtils.showNetErrorToast();
                }
            });
        }


    }


    MobileListCardViewBuild.MobileCardOnItemClick onItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View v, int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            // Adapter positions index mListData directly.
            MyWorkPlan model = mListData.get(position);
            Intent intent = new Intent(WorkPlanCaleandarSnapShotListActivity.this,WorkPlanDetailActivity.class);
            intent.putExtra("id",model.getId());
            startActivity(intent);
        }
    };

    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            final MyWorkPlan model = mListData.get(position);
            //FixedView
            ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
            MyUser user = model.getUser();
            if(user != null){
                fixedModel.setLeftIvUrl(user.getProfile_image_url());
                fixedModel.setCenterTopStr(user.getName());
            }
            viewHold.cartFixedLayout.setFixedViewData(fixedModel);

            // The badge is hidden explicitly in the else branch because holders are reused, and a
            // reused holder would otherwise keep a previous row's badge.
            if (user != null && user.getIs_external()) {
                viewHold.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
                viewHold.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            } else {
                viewHold.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
            }
            //TagLayout
            if (model.getRead_count() > 0) {
                // The read-count tag is shown only when the count is positive.
                viewHold.mTagDataLayout.setVisibility(View.VISIBLE);
                viewHold.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                viewHold.mTagDataLayout.setRightTextView(model.getRead_count() + "");
            } else {
                viewHold.mTagDataLayout.setVisibility(View.GONE);
            }
            //UpdateViewLayout

            viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + model.getSource());
            viewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(model.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
            //CommentView
            if (model.getComments() != 0) {
                ((View) viewHold.commentTv.getParent()).setVisibility(View.VISIBLE);
                viewHold.commentTv.setText(model.getComments() + "");
            } else {
                ((View) viewHold.commentTv.getParent()).setVisibility(View.GONE);
            }

            // plan_type 2 and 3 get their own labels; 1 and any other value keep the default label
            // set on the line below.
            int plan_type = model.getPlan_type();
            String postType = "日志";
            if (plan_type == 1){
                postType = "日志";
            }else if(model.getPlan_type() == 2){
                postType = "周计划";
            }else if (model.getPlan_type() == 3){
                postType = "月计划";
            }
            viewHold.cartFixedLayout.setPostTypeView(postType, IconUtils.getImageRes(model));

            LinearLayout contentLl = initContentView(model);
            // The reused holder still has the previous row's content view, so it is cleared before
            // the new one is added.
            viewHold.cartMobileCustomLayout.removeAllViews();
            viewHold.cartMobileCustomLayout.addView(contentLl);
        }
    };
    /**
     * Builds a vertical block holding the plan text, a date row and a "send to" row showing the
     * evaluate user's name.
     */
    private LinearLayout initContentView(MyWorkPlan model){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout contentLl = new LinearLayout(getBaseContext());
        contentLl.setOrientation(LinearLayout.VERTICAL);
        contentLl.setLayoutParams(layoutParams);

        TextView contentTv = new TextView(getBaseContext());
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLp.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        // The text is fixed at two lines and cut with an ellipsis at the end; valueOf("END")
        // resolves to TruncateAt.END.
        contentTv.setLines(2);
        contentTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        contentTv.setLayoutParams(contentLp);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentTv.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
        contentTv.setText(model.getText());
        contentLl.addView(contentTv);

        View dateView = View.inflate(getBaseContext(), R.layout.i_mobile_list_lin_right_lin_layou,null);
        dateView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LogTextView)dateView.findViewById(R.id.line_mobile_name_tv)).setText("日期");
        LogLinearLayout dateLinLayout = (LogLinearLayout)dateView.findViewById(R.id.line_mobile_lin_layout);
        // Type 1 shows one start date, and types 2 and 3 show a start–end range. Any other type
        // leaves the date row with its label only.
        if (model.getPlan_type() == 1){
            // The "yyyy-M-d" pattern prints the month and day without leading zeros.
            String date = DateUtils.format(model.getStart_date(),"yyyy-M-d");
            TextView tv = new TextView(getBaseContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tv.setText(date);
            dateLinLayout.addView(tv);
        }else if(model.getPlan_type() == 2){
            String startDate = DateUtils.format(model.getStart_date(),"yyyy-M-d");
            String endDate = DateUtils.format(model.getEnd_date(),"yyyy-M-d");
            ViewUtils.addWorkPlanDateHeader(dateLinLayout,startDate,endDate);
        }else if (model.getPlan_type() == 3){
            String startDate = DateUtils.format(model.getStart_date(),"yyyy-M-d");
            String endDate = DateUtils.format(model.getEnd_date(),"yyyy-M-d");
            ViewUtils.addWorkPlanDateHeader(dateLinLayout,startDate,endDate);
        }
        contentLl.addView(dateView);

        View evaluateView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout,null);
        evaluateView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LogTextView)evaluateView.findViewById(R.id.line_mobile_name_tv)).setText("发送到");
        ((LogTextView)evaluateView.findViewById(R.id.line_mobile_value_tv)).setText(Utils.fromHtml(model.getEvaluate_user().getName()));
        contentLl.addView(evaluateView);

        return contentLl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for this request code whatever the result code, so cancelling creation
        // also reloads page 1.
        if (requestCode == REQUEST_CODE){
            onRefresh(1);
        }

    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Returning null adds no divider between cards.
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.WorkPlanCaleandarSnapShotListActivity;
    }
}
