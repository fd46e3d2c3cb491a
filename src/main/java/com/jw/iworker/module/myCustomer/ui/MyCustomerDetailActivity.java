/*
 * Shows one customer's detail page: the id comes from the launching Intent, the engine is created
 * in initEvent, and initData asks it to load the customer record and per-type related counts.
 * Results arrive through refresh(Object). A CustomerModel becomes labelled content rows and
 * status-button visibility, and a List of DataNumberModel becomes clickable footer rows. Each
 * footer row carries a numeric code that FooterListener passes, with this customer's id, to the
 * engine to open SingleMessageActivity.
 */
package com.jw.iworker.module.myCustomer.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.DataNumberModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.CustomerFieldModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.myProject.engine.MyProjectDetailEngine;
import com.jw.iworker.module.myProject.ui.SingleMessageActivity;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerDetailActivity extends BaseActivity {
    MyProjectDetailEngine myProjectDetailEngine;
    private long id;
    LinearLayout llContent, llFooterContainer;
    TextView tvProjectName;
    //状态Btn
    private ImageView attendBt;
    private ImageView cancelAttendBt;
    private ImageView editBt;
    private ImageView delBt;
    private ImageView restartBt;
    private ImageView moreBt;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_project_detail;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // The id is read from "extra.param.obj.key"; 0 is used when it is absent, and initData
            // still sends that value to the engine.
            id = getIntent().getLongExtra("extra.param.obj.key", 0);
            llContent = (LinearLayout) findViewById(R.id.content);
            llFooterContainer = (LinearLayout) findViewById(R.id.llHeaderContainer);
            tvProjectName = (TextView) findViewById(R.id.project_name_content);
            attendBt = (ImageView) findViewById(R.id.status_attend_btn);
            cancelAttendBt = (ImageView) findViewById(R.id.status_cancel_attend_btn);
            editBt = (ImageView) findViewById(R.id.status_edit_btn);
            delBt = (ImageView) findViewById(R.id.status_del_btn);
            moreBt = (ImageView) findViewById(R.id.status_more_btn);
            restartBt = (ImageView) findViewById(R.id.status_restart_btn);
        } else {
            // Without an Intent the activity shows a toast and finishes, leaving all views
            // unassigned.
            PromptManager.showToast(this, "问题到了");
            finish();
        }

    }

    @Override
    protected void initEvent() {
        // Created here rather than in initView, so initData must run after initEvent or the load
        // calls reach a null engine.
        myProjectDetailEngine = new MyProjectDetailEngine(this);
    }

    @Override
    protected void initData() {
        myProjectDetailEngine.loadCustomerDetail(id);
        myProjectDetailEngine.loadCustomerPostNum(id);
    }

    @Override
    public void refresh(Object o) {
        // Either kind of result may arrive separately; any other type is only passed on to the
        // superclass.
        if (o instanceof CustomerModel) {
            refresh((CustomerModel) o);
        } else if (o instanceof List) {
            int statusNumber = 0;
            List<DataNumberModel> datas = (List<DataNumberModel>) o;
            // Rows are appended and nothing is cleared, so a second count list adds a second set
            // of footer rows.
            for (DataNumberModel dn : datas) {

                // POST, TASK and WORKFLOW counts are not shown on their own but summed, e.g. "3",
                // "2" and "1" give 6 under the 动态 row; each row_nums must parse as an int and each
                // app type must be non-null.
                if (dn.getApp_type().equals("POST")) {
                    statusNumber += Integer.parseInt(dn.getRow_nums());
                } else if (dn.getApp_type().equals("TASK")) {
                    statusNumber += Integer.parseInt(dn.getRow_nums());
                } else if (dn.getApp_type().equals("WORKFLOW")) {
                    statusNumber += Integer.parseInt(dn.getRow_nums());
                } else if (dn.getApp_type().equals("AFR")) {
                    // The remaining known types each add their own row in the order received, with
                    // codes 2, 4, 5 and 6; unknown types add nothing.
                    createFooterContentRelativeLayout(llFooterContainer, "费用", dn.getRow_nums(), true)
                            .setOnClickListener(new FooterListener(2));
                } else if (dn.getApp_type().equals("BACKSECTION")) {
                    createFooterContentRelativeLayout(llFooterContainer, "回款", dn.getRow_nums(), true)
                            .setOnClickListener(new FooterListener(4));
                } else if (dn.getApp_type().equals("PROJECT")) {
                    createFooterContentRelativeLayout(llFooterContainer, "项目", dn.getRow_nums(), true)
                            .setOnClickListener(new FooterListener(5));
                } else if (dn.getApp_type().equals("BUSINESS")) {
                    createFooterContentRelativeLayout(llFooterContainer, "商机", dn.getRow_nums(), true)
                            .setOnClickListener(new FooterListener(6));
                }
            }
            // The combined 动态 row is always added last with code 1, even for an empty list, in
            // which case it shows 0.
            createFooterContentRelativeLayout(llFooterContainer, "动态", String.valueOf(statusNumber), true)
                    .setOnClickListener(new FooterListener(1));
        }
        super.refresh(o);
    }

    /**
     * Fills llContent in a fixed order: contact fields, manager, optional type and location
     * fields, custom fields, then notes and viewers; rows are only appended, so a second call
     * duplicates them.
     */
    void refresh(CustomerModel customerModel) {
        tvProjectName.setText(customerModel.getCustomer_name());
        List<String> usernames = new ArrayList<>();
        for (UserModel userModel : customerModel.getView_users()) {
            usernames.add(userModel.getName());
        }

        ViewUtils.createContentRelativeLayout(llContent, "主联系人", customerModel.getLink_man(), false);
        // Main contact and phone are added even when empty, unlike the optional rows that follow.
        ViewUtils.createContentRelativeLayout(llContent, "联系电话", customerModel.getLink_phone(), false);

        if (StringUtils.isNotBlank(customerModel.getLink_position())){
            ViewUtils.createContentRelativeLayout(llContent, "联系人职位", customerModel.getLink_position(), true);
        }


        // getManager must be non-null here; its screen name is shown with an arrow.
        ViewUtils.createContentRelativeLayout(llContent, "客户负责人", customerModel.getManager().getScreen_name(), true);
        if (org.apache.commons.lang3.StringUtils.isNotBlank(customerModel.getCustomer_type_name())) {
            ViewUtils.createContentRelativeLayout(llContent, "客户类型", customerModel.getCustomer_type_name(), false);
        }

        if (org.apache.commons.lang3.StringUtils.isNotBlank(customerModel.getProvince()))                                                                                       {
            ViewUtils.createContentRelativeLayout(llContent, "省份", customerModel.getProvince(), false);
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(customerModel.getCity())) {
            ViewUtils.createContentRelativeLayout(llContent, "城市", customerModel.getCity(), false);
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(customerModel.getCustomer_address())) {
            ViewUtils.createContentRelativeLayout(llContent, "客户地址", customerModel.getCustomer_address(), false);
        }

        // Custom fields with a blank value are skipped; getFields and getView_users must return
        // non-null lists.
        for (CustomerFieldModel customerFieldModel : customerModel.getFields()) {
            if (org.apache.commons.lang3.StringUtils.isNotBlank(customerFieldModel.getValue())) {
                ViewUtils.createContentRelativeLayout(llContent, customerFieldModel.getName(), customerFieldModel.getValue(), false);
            }
        }
        ViewUtils.addTips(llContent, "备注", customerModel.getCustomer_note());
        // Viewer names appear as List.toString output, e.g. two users A and B show as "[A, B]".
        ViewUtils.addTips(llContent, "可查看用户", usernames.toString());

        // Edit and more share one permission flag and are always shown or hidden together.
        if (customerModel.isIf_can_edit()) {
            editBt.setVisibility(View.VISIBLE);
            moreBt.setVisibility(View.VISIBLE); //设置更多按钮的显示隐藏
        } else {
            editBt.setVisibility(View.GONE);
            moreBt.setVisibility(View.GONE);
        }
        if (customerModel.isIf_can_delete()) {
            delBt.setVisibility(View.VISIBLE);
        } else {
            delBt.setVisibility(View.GONE);
        }
        // Exactly one of the attend and cancel-attend buttons is visible, chosen by the current
        // attend state.
        if (customerModel.is_attend()) {
            attendBt.setVisibility(View.GONE);
            cancelAttendBt.setVisibility(View.VISIBLE);
        } else {
            attendBt.setVisibility(View.VISIBLE);
            cancelAttendBt.setVisibility(View.GONE);
        }

    }

    private ContentRelativeLayout createFooterContentRelativeLayout(ViewGroup llContent, String leftText, String value, boolean showarrow) {
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(llContent.getContext());
        contentRelativeLayout.setLeftTextViewText(leftText);
        contentRelativeLayout.setRightTextViewText(value);
        contentRelativeLayout.setShowArrow(showarrow);
        // The value colour depends on showarrow; every caller in this class passes true, so the
        // highlighted colour is used.
        contentRelativeLayout.setRightTextColor(llContent.getContext().getResources().getColor(showarrow ? R.color.left_main_menu_select_color : R.color.black));
        llContent.addView(contentRelativeLayout);
        return contentRelativeLayout;
    }

    /**
     * Footer的点击事件Listener
     */
    private class FooterListener implements View.OnClickListener {

        /**
         * The code that refresh(List) assigned to this row, passed unchanged to
         * jumpToOtherActivity.
         */
        int type;

        public FooterListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // The activity's id field is read at click time, so it is the id taken from the Intent
            // in initView.
            myProjectDetailEngine.jumpToOtherActivity(SingleMessageActivity.class, type, id);
        }
    }
}
