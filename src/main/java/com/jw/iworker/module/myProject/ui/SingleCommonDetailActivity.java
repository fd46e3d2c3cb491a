/*
 * Shows the detail page for one project record. initData reads a long id from the intent extra
 * "extra.param.type.key" into the field type, with 0 as the default. It looks that id up in the
 * local MyProjectModel table through DbHandler, renders the result with refresh, then closes the
 * handler. Afterwards it asks MyProjectDetailEngine to load the same id. refresh fills the header
 * views and appends content rows to llContentContainer through ViewUtils helpers. It also adds a
 * clickable customer row when one exists, and collects action ids from the model's permission
 * flags.
 */
package com.jw.iworker.module.myProject.ui;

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

public class SingleCommonDetailActivity extends BaseActivity implements FlowActionCallback {
    long postId;
    /**
     * Holds the record id from the intent, despite its name; it is both the DbHandler key and the
     * argument to MyProjectDetailEngine.loadData.
     */
    long type;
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
    private int mType;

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

        // This engine is created and loaded before the intent is read, so its load does not depend
        // on type; it is also the target of the customer-row click in refresh.
        singleCommonDetailEngine = new SingleCommonDetailEngine(this);
        singleCommonDetailEngine.loadData();

        Intent it = getIntent();
        // Without extras, type keeps its previous value, 0 on first run, so the lookup below uses
        // id 0.
        if(it != null && it.getExtras() != null){
            type = it.getLongExtra("extra.param.type.key", 0);
        }

        // The handler is opened and closed around this one lookup; refresh runs before close, so
        // the model is read while the handler is still open.
        DbHandler<MyProjectModel> mDbHandler = new DbHandler<MyProjectModel>(MyProjectModel.class);
        MyProjectModel projectModels = mDbHandler.findById(type);
        System.out.println("----------------------------------");
        System.out.println(projectModels);
        refresh(projectModels);
        System.out.println("----------------------------------");
        mDbHandler.close();
        MyProjectDetailEngine myProjectDetailEngine = new MyProjectDetailEngine(this);
        myProjectDetailEngine.loadData(type);
    }

    @Override
    public void refresh(Object object) {
        final MyProjectModel data = (MyProjectModel) object;
        Logger.d("数据：{%s}", data);
        // nothing cached locally yet; the detail engine fills the page later
        if (data == null) {
            return;
        }
            // Every dereference of getUser() below assumes the cached project carries a user; only
            // a null model is guarded.
            ImageLoader.getInstance().displayImage(data.getUser().getProfile_image_url(), ivUserLogo, ImageUtils.initUserImageOption());
            ivUserVipLogo.setVisibility(data.getUser().getIs_paid() ? View.VISIBLE : View.GONE);
            ltvCommentsNum.setText(String.valueOf(data.getComments()));
            ltvName.setText(data.getUser().getScreen_name());
            ltvSource.setText(getSourceWithTime(data));
            // Rows are appended in call order, so the page shows the text header, then the user
            // row, then the date row; dates are shown as String.valueOf of the raw stored values,
            // not formatted.
            ViewUtils.addTwoTextHeader(llContentContainer, data.getText(), null);
            ViewUtils.addUserHeader(llContentContainer, data.getUser().getScreen_name());
            ViewUtils.addDateHeader(llContentContainer, String.valueOf(data.getStart_date()), String.valueOf(data.getEnd_date()));
            if (data.getCustomer() != null){
                // Colored and made clickable so the customer row can open MyProjectDetailActivity
                // for the customer's id through the engine.
                TextView textView = ViewUtils.addCustomerHeader(llContentContainer, data.getCustomer().getCustomer_name());
                textView.setTextColor(getResources().getColor(R.color.blue_text_color));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleCommonDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class, data.getCustomer().getId());
                    }
                });
            }
        // Id 0 is always first, followed by 4, 2 and 3 in that fixed order when the matching
        // permission holds; for example, can edit and can delete but not restart gives [0, 2, 3].
        final List<Integer> idList = new ArrayList<>();
        idList.add(0);
        if (data.getIf_can_restart()){
            idList.add(4);
        }
        if (data.getIf_can_edit()){
            idList.add(2);
        }
        if (data.getIf_can_delete()){
            idList.add(3);
        }
        setActionBtn(idList);
    }

    /**
     * Copies the ids into an int array of the same length in list order; a null list leaves
     * nothing to do.
     */
    private void setActionBtn(List<Integer> idList) {
        if (idList != null){
            int[] ints = new int[idList.size()];
            for (int i = 0; i < ints.length; i++){
                ints[i] = idList.get(i);
            }
        }
    }

    /**
     * Builds "来自" plus source, two spaces, a formatted date, then "发起". With zero comments the
     * date is created_at; with any comments it is lastreply. A null model gives an empty string.
     */
    public String getSourceWithTime(MyProjectModel flowModel) {
        if (flowModel == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        sb.append("来自"+flowModel.getSource()).append("  ");
        if (flowModel.getComments() == 0) {
            sb.append(DateUtils.getStatusFormatDate(flowModel.getCreated_at()));
        } else {
            sb.append(DateUtils.getStatusFormatDate(flowModel.getLastreply()));
        }
        sb.append("发起");
        return sb.toString();

    }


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
    public void praise() {

    }

    @Override
    public void antiTriai() {

    }

    @Override
    public void unPraise() {

    }
}
