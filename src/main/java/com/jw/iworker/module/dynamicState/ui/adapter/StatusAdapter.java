/*
 * Binds a list of MyPost items to card rows: each row shows the author's avatar and name, the
 * title, a two-line content preview, source and creation time, praise and comment counts, and a
 * type badge with small icons for attachments, pictures and sound. bindData does this for each
 * position, using initContentView to build the preview and getImageRes to pick the badge icons.
 * getViewResId names the row layout and createViewHolder wraps it in a FlowViewHolder, whose view
 * lookups are done once and then reused when the row is recycled.
 */
package com.jw.iworker.module.dynamicState.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

public class StatusAdapter extends BaseRecyclerViewAdapter{
    /**
     * Set once in the constructor; used for strings and for building the preview views in
     * initContentView.
     */
    private Context context;

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return  new FlowViewHolder(view);
    }
    public StatusAdapter(Context context){
        this.context=context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        FlowViewHolder flowHolder =(FlowViewHolder)holder;
        // mData comes from BaseRecyclerViewAdapter, and the cast assumes every item in it is a
        // MyPost.
        MyPost myPost=(MyPost)mData.get(position);
        // A new model is built on each bind; if the post has no user, the avatar URL and name are
        // never set on it.
        ToolsMobileFixedModel fixedModel=new ToolsMobileFixedModel();
//             头像地址、姓名
        MyUser myUser=myPost.getUser();
        if(null != myUser){
            fixedModel.setLeftIvUrl(myUser.getProfile_image_url());
            fixedModel.setCenterTopStr(myUser.getName());
        }
        flowHolder.taskFixedLayout.setFixedViewData(fixedModel);
        // Cleared on every bind, so a recycled row whose new post has no content does not keep the
        // previous post's preview.
        flowHolder.taskMobileCustomLayout.removeAllViews();
        if(null != myPost.getContent()){
                // The HTML in the content is reduced to plain text before it becomes the two-line
                // preview.
                LinearLayout linearLayout=initContentView(Utils.fromHtml(myPost.getContent()).toString());
                flowHolder.taskMobileCustomLayout.removeAllViews();
                flowHolder.taskMobileCustomLayout.addView(linearLayout);
        }

        final String centerTopContent=myPost.getTitle();

        // The title passes through FlowManager.getAtContent and then HTML parsing; cases 2 and 8
        // below may replace it with a rewritten title.
        flowHolder.taskFixedLayout.setCenterTopTv(Utils.fromHtml(FlowManager.getAtContent(myPost.getTitle())));
        flowHolder.stateFormTv.setText(context.getString(R.string.is_from)+myPost.getSource());
        flowHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(myPost.getCreated_at())+context.getString(R.string.is_initiate));

        // At zero praises the block is set INVISIBLE, which keeps its space. Otherwise, while
        // isIf_can_praise is true, the un-praise icon and status_from_text_color are used; when it
        // is false, the praised icon and colorPrimary are used.
        if (myPost.getPraises() != 0) {
            flowHolder.mTagDataLayout.setVisibility(View.VISIBLE);
            flowHolder.mPraiseViewTextView.setText(myPost.getPraises()+"");

            if(myPost.isIf_can_praise()){
                flowHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_un_praise));
                flowHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.status_from_text_color));
            }else{
                flowHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_yes_praise));
                flowHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.colorPrimary));
            }
        }else{
            flowHolder.mTagDataLayout.setVisibility(View.INVISIBLE);
        }
        // The parent of the comment count is set GONE at zero, so unlike the praise block it gives
        // up its space.
        if (myPost.getComments() != 0) {
            ((View)flowHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
            flowHolder.commentTv.setText(myPost.getComments()+"");
        }else{
            ((View) (flowHolder.commentTv.getParent())).setVisibility(View.GONE);
        }

        int[] icons;
        // Computed before the switch because each labelled case passes it to setPostTypeView.
        icons=getImageRes(myPost);
        int apptype = myPost.getApptype();
        // apptype picks the badge text: 1 has no label, 2 is 任务, 6 is 公告, 8 is 投票, 9 is 问卷; other
        // values leave the type view untouched.
        switch(apptype){
            //动态
            case 1:
                // With no attachment, picture or sound icons, the right-top view is hidden instead
                // of drawing an empty badge.
                if (icons.length!=0){
                    flowHolder.taskFixedLayout.setPostTypeView(null, icons);
                }else{
                    flowHolder.taskFixedLayout.getRightTopPv().setVisibility(View.GONE);
                }
                break;
            case 2:
                flowHolder.taskFixedLayout.setPostTypeView("任务", icons);
                // For example, a task title that contains 问卷 is shown with 任务 in its place;
                // centerTopContent still holds the raw title.
                if(centerTopContent.contains("问卷")){
                    String content=centerTopContent.replace("问卷", "任务");
                    flowHolder.taskFixedLayout.setCenterTopTv(Utils.fromHtml(FlowManager.getAtContent(content)));
                }
                break;
            case 6:
                flowHolder.taskFixedLayout.setPostTypeView("公告", icons);

                break;
            case 8:
                flowHolder.taskFixedLayout.setPostTypeView("投票", icons);
                if(centerTopContent.contains("问卷")){
                    String content=centerTopContent.replace("问卷", "投票");
                    flowHolder.taskFixedLayout.setCenterTopTv(Utils.fromHtml(FlowManager.getAtContent(content)));
                }
                break;
            case 9:
                flowHolder.taskFixedLayout.setPostTypeView("问卷", icons);
                break;
            default:

                break;
        }
    }
    /**
     * Adds icons in a fixed order (attachment, picture, sound) and then unboxes them into an int
     * array. A post with 3 pictures and a sound URL gives {multi_picture, media_play}; a post with
     * none of these gives an empty array.
     */
    private int[] getImageRes(MyPost postModel){
        List<Integer> icons=new ArrayList<>();
        if(postModel.getFiles()!=null&&postModel.getFiles().size() != 0){
            icons.add(R.mipmap.icon_jw_status_attachment);
        }
        if(postModel.getPictures()!=null &&postModel.getPictures().size()!=0){
            // One picture uses the single-picture icon, and two or more use the multi-picture
            // icon.
            icons.add(postModel.getPictures().size()==1?R.mipmap.icon_jw_status_picture:R.mipmap.icon_jw_status_multi_picture);
        }
        // A null or empty sound URL both count as no sound.
        if(postModel.getSound_url()!=null&&!postModel.getSound_url().equals("")){
            icons.add(R.mipmap.iworker_jw_media_play_logo);
        }
        int[] typeIcons=new int[icons.size()];
        for(int i=0;i<icons.size();i++){
            typeIcons[i]=icons.get(i);
        }
        return typeIcons;
    }

    /**
     * Holds the views that bindData fills; the casts must match the view types in
     * act_status_cart_item_layout.
     */
    private class FlowViewHolder extends BaseViewHolder{
        private ToolsMobileListFixedView taskFixedLayout;
        private LinearLayout taskMobileCustomLayout;
        private LogTextView stateFormTv;
        private LogTextView mStateLastUpdateTv;
        private TagDataLayout mTagDataLayout;
        private TextView mPraiseViewTextView;
        private ImageView mPraiseViewIcon;
        private TextView commentTv;
        public FlowViewHolder(View view){
            super(view);
            taskFixedLayout = (ToolsMobileListFixedView) view.findViewById(R.id.task_fixed_layout);
            taskMobileCustomLayout=(LinearLayout)view.findViewById(R.id.task_mobile_custom_layout);
            stateFormTv = (LogTextView)view.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView)view.findViewById(R.id.status_lastupdatetime_textview);
            mTagDataLayout = (TagDataLayout)view.findViewById(R.id.reading_detail_layout);
            commentTv = (TextView) view.findViewById(R.id.status_comment_count_textview);
            mPraiseViewTextView = (TextView)view.findViewById(R.id.praises);
            mPraiseViewIcon = (ImageView)view.findViewById(R.id.praise_icon);
        }

    }

    /**
     * Wraps the preview in a vertical LinearLayout that fills the parent width, so bindData can
     * add it to the custom container as one child.
     */
    private LinearLayout initContentView(String content){
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout=new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        TextView contentTv=new TextView(context);
        LinearLayout.LayoutParams  textviewLayoutParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 10dp top margin is converted to pixels and separates the preview from the header
        // above it.
        textviewLayoutParam.setMargins(0,  ViewUtils.dip2px(10),0,0);
        // Fixed at two lines, with text past that cut off and ending in an ellipsis.
        contentTv.setLines(2);
        contentTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        contentTv.setLayoutParams(textviewLayoutParam);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        contentTv.setTextColor(context.getResources().getColor(R.color.black1_666666));
        contentTv.setText(content);
        linearLayout.addView(contentTv);
        return linearLayout;
    }

    @Override
    protected int getViewResId() {
        return R.layout.act_status_cart_item_layout;
    }
}
