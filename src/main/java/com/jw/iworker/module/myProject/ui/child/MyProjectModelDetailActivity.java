/*
 * Shows one project record on the shared single-detail layout. initView binds the header widgets.
 * initData sets the title, starts SingleCommonDetailEngine, reads the record id from the intent,
 * and passes the locally stored MyProjectModel for that id straight to refresh, which itself
 * ignores null. It then hands the id to MyProjectDetailEngine.loadData. refresh fills the user
 * header, the source line, the content and date rows and an optional customer link, and then
 * collects up to four action codes.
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
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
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

public class MyProjectModelDetailActivity extends BaseActivity implements FlowActionCallback{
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
     * Built in initData before refresh is called, since the customer row's click handler uses it.
     */
    SingleCommonDetailEngine singleCommonDetailEngine;
    /**
     * Stores the record id from the intent extra; it keeps 0 when no extras are present, and that
     * value is still used for the lookup and the engine call.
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
        setText(R.string.is_project_detail);
        setLeftDefault();
        singleCommonDetailEngine=new SingleCommonDetailEngine(this);
        singleCommonDetailEngine.loadData();
        Intent it=getIntent();
        if(it!=null&&it.getExtras()!=null){
            // 得到id数据
            type = it.getLongExtra("extra.param.type.key", 0);
        }
        DbHandler<MyProjectModel> projectDbHandler=new DbHandler<MyProjectModel>(MyProjectModel.class);
        MyProjectModel projectModels=projectDbHandler.findById(type);
        System.out.println("----------------------------------");
        System.out.println(projectModels);
        // Unlike the sibling screens, the lookup result is passed on without a null check, because
        // refresh does its own check.
        refresh(projectModels);

        System.out.println("----------------------------------");
        projectDbHandler.close();
        MyProjectDetailEngine myProjectDetailEngine=new MyProjectDetailEngine(this);
        // Called last, with the same id, after the handler is closed.
        myProjectDetailEngine.loadData(type);
    }

    @Override
    public void refresh(Object object) {
        final MyProjectModel data = (MyProjectModel)object;
        // A null model returns before any view is touched, so the screen keeps its layout
        // defaults. Past this point the user must be non-null, since it is dereferenced directly.
        if (data == null)
        {
            return;
        }
        Logger.d("数据：{%s}",data);
        ImageLoader.getInstance().displayImage(data.getUser().getProfile_image_url(), ivUserLogo, ImageUtils.initUserImageOption());
        // The badge shows only for a paid user; otherwise GONE removes it from layout.
        ivUserVipLogo.setVisibility(data.getUser().getIs_paid()? View.VISIBLE:View.GONE);
        ltvCommentsNum.setText(String.valueOf(data.getComments()));
        ltvName.setText(data.getUser().getScreen_name());
        ltvSource.setText(getSourceWithTime(data));
        ViewUtils.addTwoTextHeader(llContentContainer, data.getText(), null);
        ViewUtils.addUserHeader(llContentContainer, data.getUser().getScreen_name());
        ViewUtils.addDateHeader(llContentContainer, String.valueOf(data.getStart_date()), String.valueOf(data.getStart_date()));
        // The customer row appears only when a customer exists and is always tinted and linked
        // here. Its click uses the two-argument jumpToOtherActivity with just the customer's
        // getId(), with no type code.
        if (data.getCustomer() != null)
        {
            TextView tv = ViewUtils.addCustomerHeader(llContentContainer, data.getCustomer().getCustomer_name());
            tv.setTextColor(getResources().getColor(R.color.blue_text_color));
            tv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    singleCommonDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class, data.getCustomer().getId());
                }
            });
        }

        // Only three flags are checked on this model, through getIf_ getters, after the fixed
        // leading 0. For example, restart and delete allowed gives [0, 4, 3].
        List<Integer> actions = new ArrayList<Integer>();
        actions.add(0);
        if (data.getIf_can_restart())
        {
            actions.add(4);
        }
        if (data.getIf_can_edit())
        {
            actions.add(2);
        }
        if (data.getIf_can_delete())
        {
            actions.add(3);
        }

        setActionBtn(actions);
    }

    private void setActionBtn(List<Integer> actions)
    {
        // Produces an int array with the same length and order as the list; a null list is
        // skipped.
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
     * The line takes the 来自 prefix, the source, two spaces, then created_at when comments is 0 or
     * lastreply otherwise, and ends with 发起. For example, 0 comments shows the formatted creation
     * date. A null model gives an empty string.
     */
    public String getSourceWithTime(MyProjectModel flowModel)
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
     * Every FlowActionCallback method in this class is an empty body, so callbacks through this
     * interface have no effect here.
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
