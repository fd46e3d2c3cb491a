/*
 * Binds and opens list cards for MyPost items. onBindViewHolder fills the header from the bean's
 * user and a type label looked up in Constants.STATUS_TYPE by apptype, replaces the body with a
 * two-line plain-text preview, and sets source, time, title, comment count and praise state. A
 * closing switch on apptype then overrides the type label and icons for apptypes 1, 2, 6, 8 and 9.
 * itemClick opens a detail screen for the tapped post.
 */
package com.jw.iworker.module.newFilter.newFilterTypeHandle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.StatusManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.newFilter.bean.NewFilterResultBean;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;

public class PostTypeHandle {


    public static void onBindViewHolder(Activity activity, NewFilterResultBean resultBean, MobileListCardViewBuild.MobileCardViewHold hold) {
        Object sourceObj = resultBean.getSourceObj();
        if (sourceObj!=null&&sourceObj instanceof MyPost){
            MyPost post = (MyPost)sourceObj;
            int apptype = resultBean.getApptype();
            ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
            MyUser myUser = resultBean.getMyUser();
            if(myUser != null) {
                toolsMobileFixedModel.setLeftIvUrl(myUser.getProfile_image_url());
                toolsMobileFixedModel.setCenterTopStr(myUser.getName());
            }
            // apptype is used directly as an index into Constants.STATUS_TYPE, so it must lie
            // within that array's bounds.
            toolsMobileFixedModel.setRightTopStr(Constants.STATUS_TYPE[apptype]);
            hold.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);
            // This default type view is replaced further down for the apptypes the switch handles.
            hold.cartFixedLayout.setPostTypeView(Constants.STATUS_TYPE[apptype], IconUtils.getImageRes(post));
            if (post.getContent() != null) {
                // The content HTML is reduced to plain text before display, so markup is not
                // styled in the preview; the old body is cleared only when there is new content to
                // add.
                LinearLayout linearLayout = initContentView(activity, Utils.fromHtml(post.getContent()).toString());
                hold.cartMobileCustomLayout.removeAllViews();
                hold.cartMobileCustomLayout.addView(linearLayout);
            }
            hold.stateFormTv.setText(activity.getString(R.string.is_from)+ post.getSource());
            hold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(post.getCreated_at()) + activity.getString(R.string.is_initiate));
            String s = post.getTitle();
            // The title is kept in s because apptypes 2 and 8 below may rewrite it and set it
            // again.
            hold.cartFixedLayout.setCenterTopTv(Utils.fromHtml(FlowManager.getAtContent(s)));
            if (post.getComments() != 0) {
                ((View)hold.commentTv.getParent()).setVisibility(View.VISIBLE);
                hold.commentTv.setText(post.getComments()+"");
            } else {
                ((View)hold.commentTv.getParent()).setVisibility(View.GONE);
            }
            // When if_can_praise is true the card shows the unpraised icon in the source text
            // colour, and when false the praised icon in the primary colour; a zero count hides
            // the parent of the praise text view.
            if (post.getPraises()!=0){
                hold.mTagDataLayout.setVisibility(View.VISIBLE);
                hold.mTagDataLayout.setRightTextView(post.getPraises()+"");
                if (post.isIf_can_praise()){
                    hold.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_un_praise));
                    hold.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.status_from_text_color));
                }else{
                    hold.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_yes_praise));
                    hold.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.colorPrimary));
                }
            } else {
                ((View)hold.mPraiseViewTextView.getParent()).setVisibility(View.GONE);
            }
            int[] imageRes = IconUtils.getImageRes(post);
            switch (apptype){
                case 1:{
                    // For apptype 1 the type view shows icons with no label, and it is hidden when
                    // the post has no icons.
                    if (imageRes.length!=0){
                        hold.cartFixedLayout.setPostTypeView(null,imageRes);
                    }else{
                        hold.cartFixedLayout.getRightTopPv().setVisibility(View.GONE);
                    }
                    break;
                }case 6:{
                    hold.cartFixedLayout.setPostTypeView("公告",imageRes);
                    break;
                }case 2:{
                    hold.cartFixedLayout.setPostTypeView("任务",imageRes);
                    // A title containing 问卷 gets that word swapped for the card's own type word
                    // before the title is set again.
                    if (s.contains("问卷")){
                        s = s.replace("问卷","任务");
                        hold.cartFixedLayout.setCenterTopTv(Utils.fromHtml(FlowManager.getAtContent(s)));
                    }
                    break;
                }case 8:{
                    hold.cartFixedLayout.setPostTypeView("投票",imageRes);
                    if (s.contains("问卷")){
                        s = s.replace("问卷","投票");
                        hold.cartFixedLayout.setCenterTopTv(Utils.fromHtml(FlowManager.getAtContent(s)));
                    }
                    break;
                }case 9:{
                    hold.cartFixedLayout.setPostTypeView("问卷",imageRes);
                    break;
                }
            }
        }

    }

    /**
     * Wraps the text in a vertical layout holding one text view: two lines, ellipsized at the end,
     * 14sp, with a 10dp top margin converted to pixels by ViewUtils.dip2px.
     */
    private static LinearLayout initContentView(Activity activity, String content) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);
        TextView textView = new TextView(activity);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ViewUtils.dip2px(10);
        params1.setMargins(0, margin, 0, 0);
        textView.setLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(params1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(activity.getResources().getColor(R.color.black2_333333));
        textView.setText(content);
        linearLayout.addView(textView);
        return linearLayout;
    }


    /**
     * Passes the post id, a type name from StatusManager, apptype, author name and avatar; apptype
     * 6 opens FlowDetailsActivity and other apptypes open StatusDetailsActivity. It uses
     * startActivity, so no result comes back, unlike the flow handler's startActivityForResult.
     */
    public static void itemClick(Activity activity, NewFilterResultBean resultBean){
        Object sourceObj = resultBean.getSourceObj();

        if (sourceObj!=null&&sourceObj instanceof MyPost){
            MyPost post = (MyPost)sourceObj;
            Intent intent = new Intent();
            intent.putExtra("postid", post.getId());
            intent.putExtra("postname", StatusManager.getStatusTypeName(post));
            intent.putExtra("apptype", post.getApptype());
            intent.putExtra("name", UserManager.getName(post.getUser()));
            intent.putExtra("user_url",post.getUser().getProfile_image_url());
            //公告打开流程详情页
            intent.setClass(activity, post.getApptype() == 6? FlowDetailsActivity.class:StatusDetailsActivity.class);
            activity.startActivity(intent);
        }

    }
}
