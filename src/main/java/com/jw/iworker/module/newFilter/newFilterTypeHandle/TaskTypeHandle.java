/*
 * Binds a filter result that wraps a MyTask onto the shared mobile list card, and opens that
 * task's detail screen when the row is tapped. onBindViewHolder fills the fixed header: avatar,
 * name, bill number, status label and state text. It then replaces the card's custom area with the
 * two-row view from initContentView, whose second row shows assignee names built as HTML by
 * showTaskDoUser. Both public methods do nothing unless the result's source object is a MyTask.
 */
package com.jw.iworker.module.newFilter.newFilterTypeHandle;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.newFilter.bean.NewFilterResultBean;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.List;

public class TaskTypeHandle {

    /**
     * Runs each time a row is bound. Each optional element (comment badge, read tag) is set to
     * visible or gone in both branches, so a reused holder never keeps the previous row's state.
     */
    public static void onBindViewHolder(Activity activity,NewFilterResultBean resultBean,MobileListCardViewBuild.MobileCardViewHold commonHolder){
        Object bean = resultBean.getSourceObj();
        if(bean != null && bean instanceof MyTask){
            MyTask myTask = (MyTask)bean;
            // The app type is used as an index into Constants.STATUS_TYPE for both the top-right
            // label and the post-type view, so it must be a valid index of that array.
            int postTypeInt = resultBean.getApptype();
            ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
            // Avatar and name come from the result bean's user, not from the task; when that user
            // is null, those fields stay unset on the fresh model.
            MyUser user = resultBean.getMyUser();
            if(user != null){
                toolsMobileFixedModel.setLeftIvUrl(user.getProfile_image_url());
                toolsMobileFixedModel.setCenterTopStr(user.getName());
            }
            String number = myTask.getBill_number();
            // A blank bill number is written as an empty string, so the bottom line is cleared on
            // a reused card rather than left unset.
            if(StringUtils.isNotBlank(number)){
                toolsMobileFixedModel.setCenterBottomStr(number);
            }else{
                toolsMobileFixedModel.setCenterBottomStr("");
            }
            toolsMobileFixedModel.setRightTopStr(Constants.STATUS_TYPE[postTypeInt]);
            commonHolder.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);
            commonHolder.cartFixedLayout.setPostTypeView(Constants.STATUS_TYPE[postTypeInt], IconUtils.getImageRes(myTask));
            // The string built from the task style is parsed as HTML before display, so it can
            // carry markup.
            String formatStr= TaskHelper.taskStateView(myTask.getStyle());
            commonHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(formatStr));

            // The body text goes through getAtContent and is then parsed as HTML to plain text. If
            // that plain text is empty, for example when the text is only markup, the raw task
            // text is shown instead.
            String message = FlowManager.getAtContent(myTask.getText());
            String textContent = Utils.fromHtml(message).toString();
            String textStr = textContent.equals("")?myTask.getText():textContent;
            LinearLayout contentLayout = initContentView(activity,textStr,Html.fromHtml(showTaskDoUser(myTask.getAssigns())));
            // The custom area is cleared before the new content is added; otherwise a reused
            // holder would pile up content views from earlier rows.
            commonHolder. cartMobileCustomLayout.removeAllViews();
            commonHolder. cartMobileCustomLayout.addView(contentLayout);
            commonHolder.stateFormTv.setText(activity.getString(R.string.is_from)+myTask.getSource());
            commonHolder. mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(myTask.getCreated_at()) +activity.getString(R.string.is_initiate));
            // The parent of the comment counter is toggled, so the icon and the number are hidden
            // together when there are zero comments.
            if(myTask.getComments() != 0) {
                ((View) commonHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
                commonHolder.commentTv.setText(""+myTask.getComments());
            } else {
                ((View) commonHolder.commentTv.getParent()).setVisibility(View.GONE);
            }
            if (myTask.getRead_count()>0){
                commonHolder.mTagDataLayout.setVisibility(View.VISIBLE);
                commonHolder.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
                commonHolder.mTagDataLayout.setRightTextView(myTask.getRead_count()+"");
            }else {
                commonHolder.mTagDataLayout.setVisibility(View.GONE);
            }
        }

    }

    public static void itemClick(Activity activity,NewFilterResultBean resultBean) {
        Object bean = resultBean.getSourceObj();
        if(bean != null && bean instanceof MyTask){
            MyTask myTask = (MyTask)bean;
            Intent intent = new Intent();
            intent.setClass(activity, TaskDetailActivity.class);
            // Passes the creator's avatar URL and the task id under the keys user_url and id. This
            // call requires getUser() to be non-null.
            intent.putExtra("user_url",myTask.getUser().getProfile_image_url());
            intent.putExtra("id",myTask.getId());
            activity.startActivity(intent);
        }
    }

    /**
     * Builds a fresh vertical container for each bind. It holds a content TextView limited to two
     * lines with an end ellipsis, followed by an inflated label/value row captioned with the
     * executor label and filled with the styled assignee names.
     */
    private static LinearLayout initContentView(Activity activity,String content,Spanned doUser) {
        LinearLayout.LayoutParams defLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout viewRoot = new LinearLayout(activity);
        viewRoot.setOrientation(LinearLayout.VERTICAL);
        viewRoot.setLayoutParams(defLayoutParams);

//第一个TextView--内容
        TextView tv = new TextView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,ViewUtils.dip2px(10),0,0);

        tv.setLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setLayoutParams(layoutParams);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this sets 14sp.
        tv.setTextSize(2, 14);
        tv.setTextColor(activity.getResources().getColor(R.color.black2_333333));
        tv.setText(content);
        viewRoot.addView(tv);
//第二个View

        View viewDoUser = View.inflate(activity, R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        viewDoUser.setLayoutParams(layoutParams1);
        LogTextView userKey =  (LogTextView)viewDoUser.findViewById(R.id.line_mobile_name_tv);
        userKey.setText("执行人");
        LogTextView userValue =  (LogTextView)viewDoUser.findViewById(R.id.line_mobile_value_tv);
        userValue.setText(doUser);
        viewRoot.addView(viewDoUser);
        return viewRoot;
    }

    /**
     * Joins assignee names, each followed by a space. Each name is HTML-escaped, so characters
     * like < or & cannot break the later Html.fromHtml parse. Assignees whose state is 1 are
     * wrapped in a green font tag. For example, A with state 1 and B with state 0 give "<font
     * color=#45bf7b>A</font> B ". A null or empty list returns an empty string, which leaves the
     * value row blank.
     */
    private static String showTaskDoUser(List<MyTaskAssign> assignList) {
        StringBuffer buffer = new StringBuffer();
        if(CollectionUtils.isNotEmpty(assignList)) {
            for(MyTaskAssign myTaskAssign :assignList){
                if(myTaskAssign.getState() ==1){
                    buffer.append("<font color=#45bf7b>"+TextUtils.htmlEncode(myTaskAssign.getUser().getName())+"</font>");
                    buffer.append(" ");
                }else{
                    buffer.append(TextUtils.htmlEncode(myTaskAssign.getUser().getName())+" ");
                }
            }
        }
        return buffer.toString();
    }



}
