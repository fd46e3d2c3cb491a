/*
 * Shows one project expense record on the shared single-detail layout. initView binds the header
 * widgets. initData sets the cost-detail title, starts SingleCommonDetailEngine, reads the record
 * id from the intent, renders a locally stored MyProjectExpenseModel with that id if one exists,
 * and then hands the id to MyProjectDetailEngine.loadData. Compared with the other detail screens,
 * refresh also adds an amount row and makes the project and customer rows clickable only when they
 * are viewable.
 */
package com.jw.iworker.module.myProject.ui.child;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.pbcModel.MyProjectExpenseModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.flow.FlowActionCallback;
import com.jw.iworker.module.myProject.engine.MyProjectDetailEngine;
import com.jw.iworker.module.myProject.engine.SingleCommonDetailEngine;
import com.jw.iworker.module.myProject.ui.MyProjectDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.PostActionLayout;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyProjectExpenseModelDetailActivity extends BaseActivity implements FlowActionCallback{
    LogImageView ivUserLogo;
    LogImageView ivUserVipLogo;
    LogTextView ltvName;
    LogTextView ltvGroup;
    LogTextView ltvSource;
    LogTextView ltvCommentsNum;
    PostActionLayout palAction;
    LinearLayout llContentContainer;
    ListView lvComments;

    long postId;
    /**
     * Assigned in initData before the local record is rendered, because the click listeners
     * attached in refresh call jumpToOtherActivity on it.
     */
    SingleCommonDetailEngine singleCommonDetailEngine;
    /**
     * Holds the record id from the intent extra; without extras it keeps the default 0, which is
     * still used for the lookup and the engine load.
     */
    long type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_common_detail;
    }

    @Override
    protected void initView() {
        ivUserLogo = (LogImageView) findViewById(R.id.user_logo_imageview);
        ivUserVipLogo = (LogImageView) findViewById(R.id.user_vip_logo_iv);
        ltvName = (LogTextView) findViewById(R.id.name);
        ltvGroup = (LogTextView) findViewById(R.id.group);
        ltvSource = (LogTextView) findViewById(R.id.source);
        ltvCommentsNum = (LogTextView) findViewById(R.id.anno_comments);
        palAction = (PostActionLayout) findViewById(R.id.action_layout);
        llContentContainer = (LinearLayout) findViewById(R.id.contentContainer_ll);
        lvComments = (ListView) findViewById(R.id.comments_lv);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        setText(R.string.is_cost_detail);
        setLeftDefault();
        singleCommonDetailEngine=new SingleCommonDetailEngine(this);
        singleCommonDetailEngine.loadData();
        Intent it=getIntent();
        if(it!=null&&it.getExtras()!=null){
            // 得到id数据
            type = it.getLongExtra("extra.param.type.key", 0);
        }
        // Reads the cached expense row for the id; a null result skips refresh, leaving the views
        // unfilled until some other caller refreshes them.
        DbHandler<MyProjectExpenseModel> projectDbHandler=new DbHandler<MyProjectExpenseModel>(MyProjectExpenseModel.class);
        MyProjectExpenseModel projectModels=projectDbHandler.findById(type);
        System.out.println("----------------------------------");
        System.out.println(projectModels);
        if (projectModels != null) {
            refresh(projectModels);
        }

        System.out.println("----------------------------------");
        projectDbHandler.close();
        MyProjectDetailEngine myProjectDetailEngine=new MyProjectDetailEngine(this);
        // Runs after the local render and after the handler is closed, with the same id.
        myProjectDetailEngine.loadData(type);
    }

    @Override
    public void refresh(Object object) {
        // The object must be a MyProjectExpenseModel with a non-null user, since both are
        // dereferenced without checks; initData guarantees non-null before calling.
        final MyProjectExpenseModel data = (MyProjectExpenseModel)object;
        Logger.d("数据：{%s}",data);
        ImageLoader.getInstance().displayImage(data.getUser().getProfile_image_url(), ivUserLogo, ImageUtils.initUserImageOption());
        // The VIP badge is visible only when the user is marked paid; otherwise GONE removes it
        // from layout.
        ivUserVipLogo.setVisibility(data.getUser().getIs_paid()? View.VISIBLE:View.GONE);
        ltvCommentsNum.setText(String.valueOf(data.getComments()));
        ltvName.setText(data.getUser().getScreen_name());
        ltvSource.setText(getSourceWithTime(data));
        ViewUtils.addTwoTextHeader(llContentContainer, data.getText(), null);
        ViewUtils.addUserHeader(llContentContainer, data.getUser().getScreen_name());
        // The end date goes through String.valueOf before being passed alongside the start date,
        // so the header receives a string form of it.
        ViewUtils.addDateHeader(llContentContainer, data.getStart_date(), String.valueOf(data.getEnd_date()));
        // Adds a row for the fee-apply amount, which only this expense screen shows.
        ViewUtils.addExpenseHeader(llContentContainer, data.getFeeapply_amount());
        if (data.getProject() != null)
        {
            TextView tv = ViewUtils.addProjectHeader(llContentContainer, data.getProject().getProject_name());
            // The row is always added when a project exists, but it gets the blue tint and the
            // click handler only when can_view is true; otherwise it stays plain text. The click
            // passes 5 and the project's getId().
            if (data.getProject().isCan_view())
            {
                tv.setTextColor(getResources().getColor(R.color.blue_text_color));
                tv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        singleCommonDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class, 5, data.getProject().getId());
                    }
                });
            }
        }
        if (data.getCustomer() != null)
        {
            TextView tv = ViewUtils.addCustomerHeader(llContentContainer, data.getCustomer().getCustomer_name());
            // Same rule as the project row: a non-viewable customer is shown but not linked. A
            // viewable one passes 4 and the customer's getId().
            if (data.getCustomer().isCan_view())
            {
                tv.setTextColor(getResources().getColor(R.color.blue_text_color));
                tv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        singleCommonDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class, 4, data.getCustomer().getId());
                    }
                });
            }
        }
        // 0 is always first, then codes follow in flag order. For example, restart plus transfer
        // gives [0, 4, 7].
        List<Integer> actions = new ArrayList<Integer>();
        actions.add(0);
        if (data.isIf_can_restart())
        {
            actions.add(4);
        }
        if (data.isIf_can_edit())
        {
            actions.add(2);
        }
        if (data.isIf_can_delete())
        {
            actions.add(3);
        }
        if (data.isIf_can_transfer())
        {
            actions.add(7);
        }
        if (data.isIf_can_urge())
        {
            actions.add(6);
        }

        setActionBtn(actions);
    }

    private void setActionBtn(List<Integer> actions)
    {
        // Builds an int array that mirrors the list one-to-one in order; a null list leaves
        // nothing built.
        if (actions != null)
        {
            int[] btns = new int[actions.size()];
            for (int i = 0; i < btns.length; i++)
            {
                btns[i] = actions.get(i);
            }
        }
    }
    /**
     * The date shown is created_at when the comment count is 0, otherwise lastreply, wrapped
     * between the 来自 and source prefix and the 发起 suffix. A null model returns an empty string
     * rather than throwing.
     */
    public String getSourceWithTime(MyProjectExpenseModel flowModel)
    {
        if (flowModel == null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("来自").append(flowModel.getSource()).append("  ");
        if (flowModel.getComments() == 0)
        {
            sb.append(DateUtils.getStatusFormatDate(flowModel.getCreated_at()));
        } else
        {
            sb.append(DateUtils.getStatusFormatDate(flowModel.getLastreply()));
        }
        sb.append("发起");
        return sb.toString();
    }

    /**
     * All FlowActionCallback overrides below are empty, so none of them changes this screen.
     */
    @Override
    public void flowInvoke() {

    }

    @Override
    public void replayInvoke() {

    }

    @Override
    public void editInvoke() {

    }

    @Override
    public void restartInvoke() {

    }

    @Override
    public void toTaskInvoke() {

    }

    @Override
    public void toAfrInvoke() {

    }

    @Override
    public void urgeInvoke() {

    }

    @Override
    public void transferInvoke() {

    }

    @Override
    public void backInvoke() {

    }

    @Override
    public void auditInvoke() {

    }

    @Override
    public void auditorEditInvoke() {

    }

    @Override
    public void deteleInvoke() {

    }

    @Override
    public void moreInvoe(ImageView imageView) {

    }

    @Override
    public void attendInvoke() {

    }

    @Override
    public void finishInvoke() {

    }

    @Override
    public void scoreInvoke() {

    }

    @Override
    public void antiTriai() {

    }

    @Override
    public void praise() {

    }

    @Override
    public void unPraise() {

    }
}
