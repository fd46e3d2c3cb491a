/*
 * Shows a paged list of tasks for one user on one calendar day, loaded from the server, and lets
 * the user open a task or start creating one. initView reads the user id and the day timestamp
 * from the launching intent. onRefresh resets or advances the paging fields, then
 * getTaskListForNet builds the request from getParamter and merges the reply into mListData. The
 * bind callback turns each task into a card, and coming back from the create screen reloads the
 * list from the first page. The fields cache_key and current_page are shared by the request
 * builder and the response handler, and the server may overwrite both.
 */
package com.jw.iworker.module.task.ui;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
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
import com.jw.iworker.commons.Constants;
import com.jw.iworker.commons.RelationPostType;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCaleandarSnapShotListActivity extends BaseGrayListActivity<MyTask> {
    /**
     * Intent extra keys; the CALEANDAR_TIME value is in milliseconds, since getParamter divides it
     * by 1000.
     */
    public static String USER_ID="user_id";
    public static String CALEANDAR_TIME="caleandar_time";
    private final int REQUEST_CODE=10010;
    /**
     * Stays 0 when the extra is absent, and 0 makes getParamter return null so no request is sent.
     */
    private  long userId=0;
    /**
     * Echoed to the server on each request, cleared on pull-to-refresh and replaced by the
     * cache_key a reply returns.
     */
    private String cache_key="";
    /**
     * Zero-based page counter: raised before a load-more request, lowered again if that request
     * fails, and overwritten by the reply's "page".
     */
    private int current_page=0;
    private RelationPostType type;
    {
        type=RelationPostType.TASK;
    }
    private int pages=1;
    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        MobileListCardViewBuild viewBuild=new MobileListCardViewBuild(getBaseContext());
        viewBuild.setOnItemClick(mobileCardOnItemClick);
        viewBuild.setViewHolder(viewHolder);
        return viewBuild.getViewHold();
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.is_task);
    }

    private long  sinceTime;
    @Override
    protected void initView() {
        super.initView();
        Intent intent=getIntent();
      if(intent.hasExtra(USER_ID)){
          userId=intent.getLongExtra(USER_ID,0l);
      }
        if(intent.hasExtra(CALEANDAR_TIME)){
            sinceTime=intent.getLongExtra(CALEANDAR_TIME,0l);
        }
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TaskCaleandarSnapShotListActivity.this, CreateTaskActivity.class);
                intent.putExtra("key_since",sinceTime);
                startActivityForResult(intent,REQUEST_CODE);
            }
        });


    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    // 1: pull to refresh, 2: load more
    @Override
    public void onRefresh(int flag) {
        if(flag== 1){
            cache_key="";
            current_page=0;
            pages=1;
            getTaskListForNet(true);
        }else if(flag == 2){
            current_page++ ;
            getTaskListForNet(false);
        }
    }

    private Map<String, Object> getParamter(){
        // Both the user and the day are required. The date is sent in seconds, so 86400000 ms
        // becomes 86400, and each page asks for 10 items.
        if(userId==0l ||sinceTime==0l){
            return null;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("cache_key", cache_key);
        param.put("app_type", type.getName());
        param.put("select_user_id", userId);
        param.put("select_date", sinceTime / 1000);
        param.put("page_count", 10);
        param.put("current_page", current_page);
        return param;
    }

    /**
     * When getParamter returns null, no request is sent and onRefreshCompleted is never called.
     */
    private void getTaskListForNet(final boolean refresh) {
      Map<String, Object> param = getParamter();
       if(param!=null){
           NetworkLayerApi.getUserSchedulePostList(param, new Response.Listener<JSONObject>() {
               @Override
               public void onResponse(JSONObject jsonObject) {
                   // Runs before parsing, so the refresh indicator ends even when the body is null
                   // or has no data.
                   onRefreshCompleted();
                   if(null != jsonObject) {
                       if (jsonObject.containsKey("cache_key")) {
                           cache_key = jsonObject.getString("cache_key");
                       }
                       if (jsonObject.containsKey("pages")) {
                           pages = jsonObject.getIntValue("pages");
                       }
                       if (jsonObject.containsKey("page")) {
                           current_page = jsonObject.getIntValue("page");
                       }
                       if (jsonObject.containsKey("data")) {
                           int size = 0;
                           JSONArray array = jsonObject.getJSONArray("data");
                           size = array.size();
                           // The old list is cleared only when the reply contains "data", so a
                           // refresh reply without it keeps the previous items.
                           if(refresh){
                               mListData.clear();
                           }
                           for (int i = 0; i < size; i++) {
                               JSONObject object = array.getJSONObject(i);
                               if (null != object) {
                                   // Null array entries are skipped, so the list can hold fewer
                                   // than page_count items.
                                   MyTask entity = TaskHelper.taskWithDictionary(object);
                                   mListData.add(entity);
                               }
                           }
                           notifyDataSetChanged();
                       }
                   }

               }
           }, new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError volleyError) {
                   onRefreshCompleted();
                   // Undoes the increment from onRefresh(2) so the next load-more asks for the
                   // same page again.
                   if(!refresh){
                       current_page--;
                   }
                   ToastUtils.showNetErrorToast();
               }
           });

       }
    }


    MobileListCardViewBuild.MobileCardOnItemClick mobileCardOnItemClick=new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold itemViewHolder) {
            // The bounds check ignores clicks whose position no longer matches the current list.
            // The detail screen gets the task id and, when there is a user, the avatar URL.
            if(position>=0 && position<mListData.size()){
                MyTask myTask=mListData.get(position);
                if(null!=myTask){
                    Intent intent =new Intent();
                    intent.setClass(TaskCaleandarSnapShotListActivity.this, TaskDetailActivity.class);
                    MyUser user=myTask.getUser();
                    if(null!=user){
                        intent.putExtra("user_url", user.getProfile_image_url());
                    }
                    intent.putExtra("id", myTask.getId());
                    startActivity(intent);
                }
            }
        }
    };


    MobileListCardViewBuild.MobileCardBindViewHolder viewHolder=new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold curViewHolder) {
            // Fills the card header from the task's user, bill number and apptype. apptype indexes
            // Constants.STATUS_TYPE, so it must be a valid index into that array.
            MyTask detail=mListData.get(position);
            if(null!=detail){
                ToolsMobileFixedModel model=new ToolsMobileFixedModel();
                MyUser user=detail.getUser();
                if(null!=user){
                    model.setLeftIvUrl(user.getProfile_image_url());
                    model.setCenterTopStr(user.getName());
                }
                model.setCenterBottomStr(detail.getBill_number());
                model.setRightTopStr(Constants.STATUS_TYPE[detail.getApptype()]);
                curViewHolder.cartFixedLayout.setFixedViewData(model);
                curViewHolder.cartFixedLayout.setPostTypeView(Constants.STATUS_TYPE[detail.getApptype()],
                   IconUtils.getImageRes(detail));
                curViewHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(TaskHelper.taskStateView(detail.getStyle())));
                // The at-content is turned from HTML into plain text. When it is empty, the raw
                // task text is shown instead.
                String atContent= Utils.fromHtml(FlowManager.getAtContent(detail.getText())).toString();
                LinearLayout contentView = initContentView(atContent.equals("")?detail.getText():atContent,
                        Html.fromHtml(showTaskDoUser(detail.getAssigns())));
                // Clears the recycled holder first so content views from earlier binds do not pile
                // up.
                curViewHolder.cartMobileCustomLayout.removeAllViews();
                curViewHolder.cartMobileCustomLayout.addView(contentView);
                curViewHolder.stateFormTv.setText(getBaseContext().getString(R.string.is_from)+detail.getSource());
                curViewHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(detail.getCreated_at())+getBaseContext().getString(R.string.is_initiate));
                // The comment row is hidden when the count is zero, and the read tag is hidden
                // unless the count is positive.
                if(detail.getComments()!=0) {
                    ((View) curViewHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
                    curViewHolder.commentTv.setText(detail.getComments()+"");
                }else {
                    ((View) curViewHolder.commentTv.getParent()).setVisibility(View.GONE);
                }
                if(detail.getRead_count()>0){
                    curViewHolder.mTagDataLayout.setVisibility(View.VISIBLE);
                    curViewHolder.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                    curViewHolder.mTagDataLayout.setRightTextView(detail.getRead_count()+"");
                }else {
                    curViewHolder.mTagDataLayout.setVisibility(View.GONE);
                }
            }
        }
    };


    /**
     * Builds a new vertical block on each bind: a two-line title cut off with an ellipsis, at 14sp
     * with a 10dp top margin, then an inflated label/value row that shows the assignee text.
     */
    private LinearLayout initContentView(String documentContent, Spanned assignText) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout contentView =new LinearLayout(getBaseContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setLayoutParams(layoutParams);
        TextView titleTv =new TextView(getBaseContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ViewUtils.dip2px(10),0,0);
        titleTv.setLines(2);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setLayoutParams(params);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        titleTv.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
        titleTv.setText(documentContent);
        contentView.addView(titleTv);
        View assignView = View.inflate(getBaseContext(),R.layout.i_mobile_list_linlayout,null);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        assignView.setLayoutParams(params1);

        LogTextView logTextView = (LogTextView) assignView.findViewById(R.id.line_mobile_name_tv);
        logTextView.setText("执行人");

        LogTextView logValueTv = (LogTextView) assignView.findViewById(R.id.line_mobile_value_tv);
        logValueTv.setText(assignText);

        contentView.addView(assignView);

        return contentView;

    }

    /**
     * Returns HTML with every name escaped. Names with state 1 are wrapped in a green font tag,
     * and each name is followed by a space. Example: A (state 1) and B (state 0) give "<font
     * color=#45bf7b>A</font> B ". An empty or null list gives "". Each assign must have a user.
     */
    private String showTaskDoUser(List<MyTaskAssign> assigns) {
        StringBuffer buffer = new StringBuffer();
        if(CollectionUtils.isNotEmpty(assigns)){

            for (MyTaskAssign assign: assigns){
                if(assign.getState()==1){
                    buffer.append("<font color=#45bf7b>" + TextUtils.htmlEncode(assign.getUser().getName()) + "</font>");
                    buffer.append(" ");
                }else {
                    buffer.append(TextUtils.htmlEncode(assign.getUser().getName()) + " ");
                }
            }

        }
        return buffer.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE){
          onRefresh(1);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskCaleandarSnapShotListActivity;
    }
}
