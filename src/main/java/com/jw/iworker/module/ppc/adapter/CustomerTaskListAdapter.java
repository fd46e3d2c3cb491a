/*
 * Renders task-type MyProjectDynamicModel items as card rows in a RecyclerView list. For each
 * position, bindData fills a fresh ToolsMobileFixedModel through setContentText (status text) and
 * setCreateUserInfo (avatar, name and group), then hands it to the card's fixed header view. It
 * then adds a vertical block from setToolsCustomView: a two-line title and an executor row built
 * from showTaskDoUser. The footer shows source, creation time, and comment and praise counts.
 * Because holders are recycled, each bind clears the custom container and sets every visibility it
 * controls.
 */
package com.jw.iworker.module.ppc.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.List;

public class CustomerTaskListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Used for string resources and for building the views in setToolsCustomView; the praise
     * resources come from the application context instead.
     */
    private Context context;


    public CustomerTaskListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        // bindData casts the holder back to MyCostHolder, so both methods must use the same holder
        // type.
        return new MyCostHolder(itemView);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The cast means mData may hold only MyProjectDynamicModel entries or nulls; any other
        // type throws ClassCastException here.
        MyProjectDynamicModel myModel = (MyProjectDynamicModel) mData.get(position);
        MyCostHolder myHolder = (MyCostHolder) holder;
        // Cleared before the null check so a recycled row never keeps the previous item's custom
        // block; on a null model the other views are left as they were.
        myHolder.cartMobileCustomLayout.removeAllViews();
        if (myModel == null) {
            return;
        }
        ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
        setContentText(myModel, toolsMobileFixedModel);
        // The fixed model is complete only after both setters have run. The return value is false
        // when the item has no user.
        boolean isOutside = setCreateUserInfo(myModel, toolsMobileFixedModel);
        // Both branches set the badge's visibility, because a reused holder may still show it from
        // an earlier item.
        if (isOutside) {
            myHolder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
            myHolder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            myHolder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
        }
        myHolder.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);
        //添加自定义View
        LinearLayout mobileAddLayout = setToolsCustomView(myModel);
        if (mobileAddLayout != null) {
            myHolder.cartMobileCustomLayout.addView(mobileAddLayout);
        }
        // String concatenation turns a null source into the text "null" after the prefix.
        String formFrom = context.getString(R.string.is_from) + myModel.getSource();
        String lastDate = DateUtils.getStatusFormatDate(myModel.getCreated_at()) + context.getString(R.string.is_initiate);
        myHolder.stateFormTv.setText(formFrom);
        myHolder.mStateLastUpdateTv.setText(lastDate);

        // The whole parent of commentTv is hidden, so the count and whatever shares its container
        // disappear together when there are no comments.
        if (myModel.getComments() != 0) {
            ((View) myHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
            myHolder.commentTv.setText(myModel.getComments() + "");
        } else {
            ((View) myHolder.commentTv.getParent()).setVisibility(View.GONE);
        }

        // A zero count uses INVISIBLE rather than GONE, so the praise area keeps its space in the
        // row.
        if (myModel.getPraises() != 0) {
            myHolder.mTagDataLayout.setVisibility(View.VISIBLE);
            myHolder.mPraiseViewTextView.setText(myModel.getPraises() + "");
            // If the item can still be praised, the un-praise icon is shown with the grey status
            // colour; otherwise the yes-praise icon is shown with the primary colour.
            if (myModel.isIf_can_praise()){
                myHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_un_praise));
                myHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.status_from_text_color));
            }else{
                myHolder.mPraiseViewIcon.setImageDrawable(IworkerApplication.getContext().getResources().getDrawable(R.mipmap.icon_jw_yes_praise));
                myHolder.mPraiseViewTextView.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.colorPrimary));
            }
        } else {
            myHolder.mTagDataLayout.setVisibility(View.INVISIBLE);
        }

    }

    private void setContentText(MyProjectDynamicModel model, ToolsMobileFixedModel toolsMobileFixedModel) {
        // The style code is turned into HTML by TaskHelper.taskStateView and rendered into the
        // header's bottom-right slot.
        toolsMobileFixedModel.setRightBottomStr(Utils.fromHtml(TaskHelper.taskStateView(model.getStyle())));

    }

    /**
     * 设置fixed View 信息
     */
    private boolean setCreateUserInfo(MyProjectDynamicModel myModel, ToolsMobileFixedModel toolsMobileFixedModel) {
        // Defaults to false, so a null user yields no badge and leaves the header's avatar and
        // name unset.
        boolean show_vip = false;
        MyUser myUser = myModel.getUser();
        if (myUser != null) {
            //用户信息
            String name = myUser.getName();
            //说说来源信息
            String group_name = "";
            // A relation_type of 0 uses the group's name when a group is present. Types 1 and 2
            // both use the relation's simple data name. Any other value leaves group_name empty,
            // so only the user's name is shown.
            if (myModel.getRelation_type() == 0) {
                if (myModel.getGroup() != null) {
                    group_name = myModel.getGroup().getName();
                }
            }
            if (myModel.getRelation_type() == 1) {
                group_name = myModel.getRelation_simple_data_name();
            }


            if (myModel.getRelation_type() == 2) {
                group_name = myModel.getRelation_simple_data_name();
            }
            //说说是否是外部人士
            show_vip = myUser.getIs_external();

            toolsMobileFixedModel.setLeftIvUrl(myUser.getProfile_image_url());
            // Example: name "Ann" and group "Sales" give "Ann" plus a font-tagged 【Sales】.
            // fromHtml parses the tags and toString drops the styling, so the slot receives plain
            // text like "Ann【Sales】".
            String content = !StringUtils.isBlank(group_name)
                    ? name.concat("<font size='8sp' color='#333333'>【" + group_name + "】</font> ") : name;
            toolsMobileFixedModel.setCenterTopStr(Utils.fromHtml(content).toString());
        }
        return show_vip;
    }


    private LinearLayout setToolsCustomView(MyProjectDynamicModel myModel) {
        String title = "";
        // The raw text is the fallback title; it is replaced below by the HTML-rendered @-content
        // from FlowManager whenever that result is not null and not equal to "".
        String descriptionStr = myModel.getText() == null ? "" : myModel.getText();
        String dynamic_text = FlowManager.getAtContent(myModel.getText());
        CharSequence dynamic_text_temp = Utils.fromHtml(dynamic_text);
        if (StringUtils.isNotBlank(descriptionStr)) {
            title = descriptionStr;
        }
        if (dynamic_text_temp != null && !"".equals(dynamic_text_temp)) {
            title = dynamic_text_temp.toString();
        }
        //任务---任务执行人
        Spanned taskExecutor = Html.fromHtml(showTaskDoUser(myModel.getAssigns()));
        //动态内容
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new container and child views are built on every bind; nothing here is reused between
        // rows.
        LinearLayout customView = new LinearLayout(context);
        customView.setOrientation(LinearLayout.VERTICAL);
        customView.setLayoutParams(layoutParams);

        TextView title_tv = new TextView(context);
        LinearLayout.LayoutParams title_layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title_layoutParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
        // The title is held to exactly two lines, with longer text cut and ended by an ellipsis.
        title_tv.setLines(2);
        title_tv.setEllipsize(TextUtils.TruncateAt.END);
        title_tv.setLayoutParams(title_layoutParams);
        title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title_tv.setTextColor(context.getResources().getColor(R.color.black2_333333));
        title_tv.setText(title);
        customView.addView(title_tv);


        // Inflates a shared label/value row layout; the label gets the executor string and the
        // value gets the parsed assignee list.
        View taskExecutorView = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
        taskExecutorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView tvName1 = (LogTextView) taskExecutorView.findViewById(R.id.line_mobile_name_tv);
        tvName1.setText(context.getResources().getString(R.string.is_taskExecutor));
        LogTextView tvValue1 = (LogTextView) taskExecutorView.findViewById(R.id.line_mobile_value_tv);
        tvValue1.setText(taskExecutor);
        customView.addView(taskExecutorView);

        return customView;
    }


    /**
     * 任务---任务完成者
     */
    private String showTaskDoUser(List<MyTaskAssign> myTaskAssigns) {
        // Example: Ann in state 1 and Bob in state 0 give "<font color=#45bf7b>Ann</font> Bob ".
        // Names are HTML-encoded, so markup characters in a name show literally. A list that
        // CollectionUtils.isNotEmpty rejects yields an empty string and a blank value.
        StringBuffer assignsUser = new StringBuffer();
        if (CollectionUtils.isNotEmpty(myTaskAssigns)) {
            for (MyTaskAssign myTaskAssign : myTaskAssigns) {

                if (myTaskAssign.getState() == 1) {
                    assignsUser.append("<font color=" + "#45bf7b" + ">" + TextUtils.htmlEncode(myTaskAssign.getUser().getName()) + "</font>");
                    assignsUser.append(" ");
                } else {
                    assignsUser.append(TextUtils.htmlEncode(myTaskAssign.getUser().getName()) + " ");
                }

            }
        }
        return assignsUser.toString();
    }

    @Override
    protected int getViewResId() {
        // Every id looked up in MyCostHolder must exist in this item layout.
        return R.layout.list_item_card_layout;
    }

    /**
     * Looks up the card's child views once per inflated row, so bindData only sets their content.
     */
    private class MyCostHolder extends BaseViewHolder {
        public ToolsMobileListFixedView cartFixedLayout;
        public LinearLayout cartMobileCustomLayout;
        public LogTextView stateFormTv;
        public LogTextView mStateLastUpdateTv;
        public TagDataLayout mTagDataLayout;
        public TextView commentTv;
        public TextView mPraiseViewTextView;
        public ImageView mPraiseViewIcon;



        public MyCostHolder(View itemView) {
            super(itemView);
            cartFixedLayout = (ToolsMobileListFixedView) itemView.findViewById(R.id.cart_fixed_layout);
            cartMobileCustomLayout = (LinearLayout) itemView.findViewById(R.id.cart_mobile_custom_layout);
            stateFormTv = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            mTagDataLayout = (TagDataLayout) itemView.findViewById(R.id.reading_detail_layout);
            commentTv = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
            mPraiseViewTextView = (TextView) itemView.findViewById(R.id.praises);
            mPraiseViewIcon = (ImageView)itemView.findViewById(R.id.praise_icon);
        }
    }
}
