/*
 * Shows the detail screen for one business opportunity, reusing the project detail layout.
 * initView binds the views, and initData sets the title and asks MyProjectDetailEngine to load the
 * record and its related counts for the same id. refresh renders a loaded BussinessModel into
 * labelled rows and shows or hides the action buttons. refreshDataNumber turns a list of count
 * records into clickable footer rows. Each row's FooterListener sends its type code and the shared
 * id to the engine, which opens SingleMessageActivity.
 */
package com.jw.iworker.module.mybusinessOpportunity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.DataNumberModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.myProject.engine.MyProjectDetailEngine;
import com.jw.iworker.module.myProject.ui.SingleMessageActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBussinessDetailActivity extends BaseActivity {
    LinearLayout llContent;
    LinearLayout llFooterContainer;
    TextView tvProjectName;
    MyProjectDetailEngine myProjectDetailEngine;
    private ImageView attendBt, cancelAttendBt, editBt, delBt, moreBt, restartBt;
    /**
     * Record id used by both load calls in initData and by every footer click.
     */
    private long id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_project_detail;
    }

    @Override
    protected void initView() {
        llContent = (LinearLayout) findViewById(R.id.content);
        // Footer rows are appended to the view whose id is llHeaderContainer, despite the field
        // name.
        llFooterContainer = (LinearLayout) findViewById(R.id.llHeaderContainer);
        tvProjectName = (TextView) findViewById(R.id.project_name_content);
        attendBt = (ImageView) findViewById(R.id.status_attend_btn);
        cancelAttendBt = (ImageView) findViewById(R.id.status_cancel_attend_btn);
        editBt = (ImageView) findViewById(R.id.status_edit_btn);
        delBt = (ImageView) findViewById(R.id.status_del_btn);
        moreBt = (ImageView) findViewById(R.id.status_more_btn);
        restartBt = (ImageView) findViewById(R.id.status_restart_btn);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        setText(R.string.is_bussiness);
        // The record and its counts are loaded by the same id, so both renderings describe one
        // opportunity.
        myProjectDetailEngine.loadBussinessDataFromDatabase(id);
        myProjectDetailEngine.loadBussinessPostNum(id);
    }

    void refresh(BussinessModel bussinessModel) {
        //头部区域
        tvProjectName.setText(bussinessModel.getBusiness_name());

        // Each call appends one labelled row to llContent, so rows appear in call order. The last
        // argument is true for the manager row, the customer's can-view flag for the customer row,
        // and false for the rest.
        ViewUtils.createContentRelativeLayout(llContent, "\u5546\u673a\u8d1f\u8d23\u4eba", bussinessModel.getManager().getScreen_name(), true);
        ViewUtils.createContentRelativeLayout(llContent, "\u5173\u8054\u5ba2\u6237", bussinessModel.getCustomer().getCustomer_name(), bussinessModel.getCustomer().isCan_view());
        ViewUtils.createContentRelativeLayout(llContent, "\u9884\u5b9a\u7b7e\u5355\u91d1\u989d", bussinessModel.getAmount(), false);
        ViewUtils.createContentRelativeLayout(llContent, "\u9884\u5b9a\u7b7e\u5355\u65e5\u671f", DateUtils.getStatusFormatDate(bussinessModel.getSigning_date()), false);
        // getState() must be a valid index into BUSINESS_STATE, or the lookup throws. The leading
        // "" turns the element into a String.
        ViewUtils.createContentRelativeLayout(llContent, "\u5546\u673a\u72b6\u6001", "" + Constants.BUSINESS_STATE[bussinessModel.getState()], false);
        ViewUtils.createContentRelativeLayout(llContent, "来源", bussinessModel.getSource(), false);
        ViewUtils.createContentRelativeLayout(llContent, "阶段", bussinessModel.getPhase().getName(), false);
        ViewUtils.createContentRelativeLayout(llContent, "可能性", bussinessModel.getPossibility(), false);

        //可查看用户
        List<String> users = new ArrayList<>();
        // Collects only team user names. users.toString() then gives a bracketed, comma-separated
        // text such as "[Ann, Bob]", or "[]" when the team is empty.
        for (UserModel userModel : bussinessModel.getTeam_users()) {
            users.add(userModel.getName());
        }
        ViewUtils.addTips(llContent, "可查看用户", users.toString());
        if (bussinessModel.isIf_can_edit()) {
            editBt.setVisibility(View.VISIBLE);
        } else {
            editBt.setVisibility(View.GONE);
        }
        if (bussinessModel.isIf_can_delete()) {
            delBt.setVisibility(View.VISIBLE);
        } else {
            delBt.setVisibility(View.GONE);
        }
        // Attend and cancel-attend are mutually exclusive, so only the one matching the current
        // attend flag is visible.
        if (bussinessModel.getIs_attend()) {
            attendBt.setVisibility(View.GONE);
            cancelAttendBt.setVisibility(View.VISIBLE);
        } else {
            attendBt.setVisibility(View.VISIBLE);
            cancelAttendBt.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the count records in list order, adding footer rows as it goes. Each getRow_nums()
     * value must parse as an int for the three summed types, or parseInt throws
     * NumberFormatException.
     */
    public void refreshDataNumber(List<DataNumberModel> numberModel) {
        int size = numberModel.size();
        int statusNumber = 0;
        for (int i = 0; i < size; i++) {
            DataNumberModel dn = numberModel.get(i);
            // POST, TASK and WORKFLOW counts are not shown separately but added into one status
            // total. For example, POST "3", TASK "2" and WORKFLOW "0" give 5.
            if (dn.getApp_type().equals("POST")) {
                statusNumber += Integer.parseInt(dn.getRow_nums());
            } else if (dn.getApp_type().equals("TASK")) {
                statusNumber += Integer.parseInt(dn.getRow_nums());
            } else if (dn.getApp_type().equals("WORKFLOW")) {
                statusNumber += Integer.parseInt(dn.getRow_nums());
            } else if (dn.getApp_type().equals("AFR")) {
                // Every other listed type gets its own row showing the raw count string, with a
                // fixed type code handed to FooterListener. Unlisted types are ignored.
                ViewUtils.createContentRelativeLayout(llFooterContainer, "\u8d39\u7528", dn.getRow_nums(), true).setOnClickListener(new FooterListener(2));

            } else if (dn.getApp_type().equals("BACKSECTION")) {
                ViewUtils.createContentRelativeLayout(llFooterContainer, "\u56de\u6b3e", dn.getRow_nums(), true).setOnClickListener(new FooterListener(4));
            } else if (dn.getApp_type().equals("PROJECT")) {
                ViewUtils.createContentRelativeLayout(llFooterContainer, "\u9879\u76ee", dn.getRow_nums(), true).setOnClickListener(new FooterListener(1));
            } else if (dn.getApp_type().equals("BUSINESS")) {
                ViewUtils.createContentRelativeLayout(llFooterContainer, "\u5546\u673a", dn.getRow_nums(), true).setOnClickListener(new FooterListener(1));
            }
        }
        //更新底部动态信息
        ViewUtils.createContentRelativeLayout(llFooterContainer, "\u52a8\u6001", String.valueOf(statusNumber), true).setOnClickListener(new FooterListener(1));
    }
    /**
     * Click handler holding one type code. Every instance opens the same target activity,
     * differing only in the code it passes along with the screen's id.
     */
    private class FooterListener implements View.OnClickListener {

        int type;

        public FooterListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            myProjectDetailEngine.jumpToOtherActivity(SingleMessageActivity.class, type, id);
        }
    }
}
