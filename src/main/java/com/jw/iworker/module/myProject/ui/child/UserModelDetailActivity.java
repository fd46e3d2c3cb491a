/*
 * Renders a locally cached MyProjectModel on the shared single-item detail layout. initData takes
 * the record id from the intent extra, loads the model through DbHandler and passes it to refresh.
 * It then starts MyProjectDetailEngine with that id. refresh fills the header, adds text, owner,
 * project-period and customer rows, and builds the bottom-action codes. The FlowActionCallback
 * handlers have empty bodies.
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

public class UserModelDetailActivity extends BaseActivity implements FlowActionCallback{

    LogImageView ivUserLogo;
    LogImageView ivUserVipLogo;
    LogTextView ltvName;
    LogTextView ltvGroup;
    LogTextView ltvSource;
    LogTextView ltvCommentsNum;
    PostActionLayout palAction;

    LinearLayout llContentContainer;

    ListView lvComments;


    SingleCommonDetailEngine singleCommonDetailEngine;

    /**
     * Database key read from the intent extra; it stays 0 when no extras are present.
     */
    long type;
    long postId;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_common_detail;
    }

    /**
     * The casts require each id to map to the matching widget type in the layout, or a
     * ClassCastException is thrown.
     */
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
        // Assigned before refresh so the customer click listener, which reads this field when
        // tapped, has an engine to call.
        singleCommonDetailEngine = new SingleCommonDetailEngine(this);
        singleCommonDetailEngine.loadData();

        Intent it = getIntent();
        // With no extras the default id 0 is looked up.
        if (it != null && it.getExtras() != null) {
            type = it.getLongExtra("extra.param.type.key", 0);
        }

        DbHandler<MyProjectModel> myProjectModelDbHandler = new DbHandler<MyProjectModel>(MyProjectModel.class);
        // A null result is passed to refresh, which returns without drawing anything.
        MyProjectModel projectModels = myProjectModelDbHandler.findById(type);
        System.out.println("----------------------------------");
        System.out.println(projectModels);
        refresh(projectModels);
        System.out.println("----------------------------------");
        // Closed only after refresh has used the loaded model.
        myProjectModelDbHandler.close();

        MyProjectDetailEngine myProjectDetailEngine = new MyProjectDetailEngine(this);
        // Same id as the local lookup, so the engine works on the record just shown.
        myProjectDetailEngine.loadData(type);
    }

    @Override
    public void refresh(Object object) {
        // Anything other than a MyProjectModel or null makes this cast throw ClassCastException.
        final MyProjectModel data = (MyProjectModel)object;
        Logger.d("数据：{%s}",data);
        //本地没有缓存记录时不刷新
        if (data == null) {
            return;
        }
        // The user is read without a null check here and in the header rows, so a non-null model
        // must include one.
        ImageLoader.getInstance().displayImage(data.getUser().getProfile_image_url(), ivUserLogo, ImageUtils.initUserImageOption());

        ivUserVipLogo.setVisibility(data.getUser().getIs_paid()?View.VISIBLE: View.GONE);

        ltvCommentsNum.setText(String.valueOf(data.getComments()));
        ltvName.setText(data.getUser().getScreen_name());

        ltvSource.setText(getSourceWithTime(data));

        //内容（正文row）
        ViewUtils.addTwoTextHeader(llContentContainer, data.getText(), null);
        //负责人
        ViewUtils.addUserHeader(llContentContainer, data.getUser().getScreen_name());
        //项目周期
        ViewUtils.addDateHeader(llContentContainer, String.valueOf(data.getStart_date()), String.valueOf(data.getEnd_date()));

        //关联客户
        if(null != data.getCustomer()){
            // Unlike the return-money screen, this row is styled blue and made clickable whenever
            // a customer is linked, with no can-view check.
            TextView ltvCustomer = ViewUtils.addCustomerHeader(llContentContainer, data.getCustomer().getCustomer_name());
            ltvCustomer.setTextColor(getResources().getColor(R.color.blue_text_color));
            ltvCustomer.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the two-argument jumpToOtherActivity, passing only the target class
                    // and the customer id.
                    singleCommonDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class, data.getCustomer().getId());
                }
            });

        }

        //底部action处理
        List<Integer> tmpList = new ArrayList<Integer>();
        // Order is 0, then 4 if restart is allowed, 2 if edit is allowed, 3 if delete is allowed;
        // all three allowed gives [0, 4, 2, 3].
        tmpList.add(0);

        if(data.getIf_can_restart()){
            tmpList.add(4);
        }
        if(data.getIf_can_edit()){
            tmpList.add(2);//准备 编辑项目
        }
        if(data.getIf_can_delete()){
            tmpList.add(3);
        }
        setActionBtn(tmpList);
    }

    /**
     * Copies the codes into an int array of equal length, keeping list order; null input is
     * ignored.
     */
    private void setActionBtn(List<Integer> list){
        if(list != null){
            int[] ids = new int[list.size()];
            for(int i=0; i<ids.length; i++){
                ids[i] = list.get(i);
            }
        }
    }

    /**
     * Source "web" with 0 comments yields "来自web  " plus the formatted creation time plus "发起". A
     * non-zero count switches to the last-reply time, and a null model returns "".
     */
    public String getSourceWithTime(MyProjectModel flowModel) {
        if (null == flowModel) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("来自").append(flowModel.getSource()).append("  ");
        if (flowModel.getComments() == 0){
            sb.append(DateUtils.getStatusFormatDate(flowModel.getCreated_at()));
        }else{
            sb.append(DateUtils.getStatusFormatDate(flowModel.getLastreply()));
        }
        sb.append("发起");
        return sb.toString();
    }

    /**
     * This handler and all the others below do nothing when invoked.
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
    public void moreInvoe(ImageView moreBtn) {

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
