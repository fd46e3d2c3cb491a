/*
 * Shows the detail screen for a project, customer or business record, chosen by the integer type
 * in the launching intent. initEvent reads the type and record id, and onResume asks
 * MyProjectDetailEngine to load both the detail and its related counts. The engine's results come
 * back through refresh(Object) and refreshDataNumber. refresh(Object) adds the action buttons,
 * records the current record's name and id on IworkerApplication, then calls the overload for the
 * concrete model, which rebuilds the content rows. The count rows in the footer container are
 * created once and then updated in place on later loads; each opens a related list through the
 * engine or the task flow list.
 */
package com.jw.iworker.module.ppc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.Properties;
import com.jw.iworker.db.manager.StatusManager;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.DataNumberModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.CustomerFieldModel;
import com.jw.iworker.db.model.pbcModel.MyCustomerContactsModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.ppc.engine.MyProjectDetailEngine;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.ProjectActionInvoke;
import com.jw.iworker.module.taskFlow.ui.TaskFlowListActivity;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ActionLayout;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的项目详情页
 */
public class MyProjectDetailActivity extends BaseActivity {

    /**
     * Set in onResume to 1 for a project, 2 for a customer and 3 for a business; being static, it
     * holds the value from whichever instance resumed last.
     */
    public static int type = 1;
    /**
     * Footer count rows, null until the first count for their kind arrives in refreshDataNumber;
     * after that they are updated rather than recreated. member is handled by the project refresh
     * instead.
     */
    ContentRelativeLayout projectLayout, taskFlowLayout,
            businessLayout, member, DynamicLayout, feeLayout, returnMoneyLayout; //项目,工作流,成员,报销,回款
    TextView tvProjectName; //顶部 项目名称
    /**
     * llContent holds the detail rows and is cleared on each refresh; llFooterContainer holds the
     * count rows and is not cleared anywhere here, which is why the footer fields are kept and
     * reused.
     */
    LinearLayout llContent, llFooterContainer; //内容
    private MyProjectDetailEngine myProjectDetailEngine;
    private long id;
    private int apptype;
    private ActionLayout mActionLayout;
    private ProjectActionInvoke mProjectActionInvoke;
    private boolean attentFlag;
    /**
     * Request code for the task flow list started from the 工作流 footer row.
     */
    public static final int CONTANT_TASK_FLOW = 0x000A1;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_project_detail;
    }

    @Override
    protected void initView() {
        llContent = (LinearLayout) findViewById(R.id.content);
        // The footer count rows are added to the view with this id.
        llFooterContainer = (LinearLayout) findViewById(R.id.llHeaderContainer);
        tvProjectName = (TextView) findViewById(R.id.project_name_content);
        mActionLayout = (ActionLayout) findViewById(R.id.action_layout);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to 0, which matches no branch in onResume, so nothing is
            // loaded for them.
            apptype = intent.getIntExtra("extra.param.type.key", 0);
            id = intent.getLongExtra("extra.param.obj.key", 0);
            // The engine and the action invoker are only created here, so onResume and the click
            // handlers rely on a non-null intent having been seen.
            myProjectDetailEngine = new MyProjectDetailEngine(this);
            mProjectActionInvoke = new ProjectActionInvoke(this, id, apptype);

        } else {
            PromptManager.showToast(MyProjectDetailActivity.this, "数据错误");
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than initData refreshes the record each time the screen
        // returns to the front, for example after the address or task flow screens. Type 5 is a
        // project, 4 a customer and 13 a business. Each branch sets the application-wide PBC type
        // (0, 1 or 2), the static type and the title, then requests both the detail and its
        // counts.
        if (apptype == 5) {
            IworkerApplication.getInstance().setAppPBCType(0);
            type = 1;
            setText(R.string.is_project);
            myProjectDetailEngine.loadProjectDetail(id);
            myProjectDetailEngine.loadProjectPostNum(id);
        } else if (apptype == 4) {
            IworkerApplication.getInstance().setAppPBCType(1);
            type = 2;
            setText(R.string.is_customer);
            myProjectDetailEngine.loadCustomerDetail(id);
            myProjectDetailEngine.loadCustomerPostNum(id);
        } else if (apptype == 13) {
            IworkerApplication.getInstance().setAppPBCType(2);
            type = 3;
            setText(R.string.is_bussiness);
            myProjectDetailEngine.loadBusinessDetail(id);
            myProjectDetailEngine.loadBussinessPostNum(id);
        }

    }

    /**
     * 请求到商机数据，填充界面
     */
    void refresh(final BussinessModel bussinessModel) {//商机
        // Clearing first keeps rows from the previous load from stacking up, since every row below
        // is appended in call order.
        llContent.removeAllViews();
        tvProjectName.setText(bussinessModel.getBusiness_name());
        // Requires a non-null manager; the row is tinted and clickable and opens that user's
        // profile.
        createContentRelativeLayout("商机负责人", bussinessModel.getManager().getName(), true)
                .setOnClickListener(jumpToUserViewActivity(bussinessModel.getManager().getId()));


        if (bussinessModel.getCustomer() != null){
            // The customer row shows an arrow and becomes clickable only when isCan_view() is
            // true; the click reopens this same activity with type 4 for that customer id.
            final ContentRelativeLayout contentRelativeLayout = createContentRelativeLayout("关联客户", bussinessModel.getCustomer().getCustomer_name(), bussinessModel.getCustomer().isCan_view());
            if (bussinessModel.getCustomer().isCan_view()){
                contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myProjectDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class, 4, bussinessModel.getCustomer().getId());
                    }
                });
            }
        }
        createContentRelativeLayout("预定签单金额", bussinessModel.getAmount() + "(万元)", false);
        createContentRelativeLayout("预定签单日期", DateUtils.format(bussinessModel.getSigning_date(),"yyyy年M月d日"), false);
        createContentRelativeLayout("商机状态",""+bussinessModel.getStatus_name(), false);

        if (bussinessModel.getBusiness_source() != null) {
            createContentRelativeLayout("来源", bussinessModel.getBusiness_source().getName(), false);
        }

        if (bussinessModel.getPhase() != null) {
            createContentRelativeLayout("阶段", bussinessModel.getPhase().getName(), false);
        }
        createContentRelativeLayout("可能性", bussinessModel.getPossibility() + "%", false);

        // Only team users with a state above zero are listed; a state of zero or below is skipped.
        List<String> usernames = new ArrayList<String>();
        if (bussinessModel.getTeam_users() != null && bussinessModel.getTeam_users().size() > 0)
            for (UserModel userModel : bussinessModel.getTeam_users()) {
                if (userModel.getState() <= 0)continue;
                usernames.add(userModel.getName());
            }
        if (CollectionUtils.isNotEmpty(usernames)) {
            // List.toString gives "[A, B]", so cutting the first and last characters leaves "A, B"
            // for the tips row.
            ViewUtils.addTips(llContent, "可查看用户", usernames.toString().substring(1, usernames.toString().length() - 1));
        }

    }

    /**
     * 请求到数据，填充界面
     */
    void refresh(final CustomerModel customerModel) {//客户
        llContent.removeAllViews();
        tvProjectName.setText(StringUtils.replaceBlank(customerModel.getCustomer_name()));

        // View users with a positive state are collected first but shown last, after the notes, in
        // the tips row at the end.
        List<String> usernames = new ArrayList<String>();
        if (customerModel.getView_users() != null && customerModel.getView_users().size() > 0)
            for (UserModel user : customerModel.getView_users()) {
                if (user.getState() > 0) {
                    usernames.add(user.getName());
                }
            }
        if (CollectionUtils.isNotEmpty(customerModel.getContacts())) {
            // linkManNum counts only non-main contacts, so with contacts main, X and Y the rows
            // read 主联系人, 联系人1, 联系人2.
            int linkManNum = 0;

            for (final MyCustomerContactsModel myCustomerContactsModel : customerModel.getContacts()) {
                // Comparing with the literal first means a null getIs_main() does not throw and
                // simply counts as a non-main contact.
                if ("1".equals(myCustomerContactsModel.getIs_main())) {
                    createContentRelativeLayout("主联系人", myCustomerContactsModel.getName(), false);
                } else {
                    linkManNum++;

                    createContentRelativeLayout("联系人" + linkManNum, myCustomerContactsModel.getName(), false);
                }
                // Every contact gets a phone row, even with a blank number; a tap hands the number
                // to PromptManager.showTelephone.
                ContentRelativeLayout telephone = createContentRelativeLayout("联系电话", myCustomerContactsModel.getPhone(), true);
                telephone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromptManager.showTelephone(MyProjectDetailActivity.this, myCustomerContactsModel.getPhone());
                    }
                });


                if (StringUtils.isNotBlank(myCustomerContactsModel.getPosition())) {
                    createContentRelativeLayout("联系人职位", myCustomerContactsModel.getPosition(), false);
                }
                if (StringUtils.isNotBlank(myCustomerContactsModel.getEmail())) {
                    createContentRelativeLayout("联系人邮箱", myCustomerContactsModel.getEmail(), false);
                }
                // Per-contact custom fields appear directly under that contact, skipping those
                // with a blank value.
                if (CollectionUtils.isNotEmpty(myCustomerContactsModel.getFields())) {
                    for (CustomerFieldModel myCustomerFields : myCustomerContactsModel.getFields()) {
                        if (StringUtils.isNotBlank(myCustomerFields.getValue())) {
                            createContentRelativeLayout(myCustomerFields.getName(), myCustomerFields.getValue(), false);
                        }
                    }
                }
            }
        }

        if (customerModel.getManager() != null) {
            createContentRelativeLayout("客户负责人", customerModel.getManager().getName(), true)
                    .setOnClickListener(jumpToUserViewActivity(customerModel.getManager().getId()));
        }

        if (StringUtils.isNotBlank(customerModel.getCustomer_type_name())) {
            createContentRelativeLayout("客户类型", customerModel.getCustomer_type_name(), false);
        }

        if (StringUtils.isNotBlank(customerModel.getProperty_name())) {
            createContentRelativeLayout("客户属性", customerModel.getProperty_name(), false);
        }

        if (StringUtils.isNotBlank(customerModel.getProvince())) {
            createContentRelativeLayout("省份", customerModel.getProvince(), false);
        }
        if (StringUtils.isNotBlank(customerModel.getCity())) {
            createContentRelativeLayout("城市", customerModel.getCity(), false);
        }
        if (StringUtils.isNotBlank(customerModel.getCustomer_address())) {
            // Coordinates of exactly 0,0 are treated as no location, so the address is plain text;
            // otherwise it is tinted and opens AttendDetailActivity.
            if(customerModel.getLat() == 0 && customerModel.getLng() == 0){
                createContentRelativeLayout("客户地址", customerModel.getCustomer_address(), false);
            }else{
                createContentRelativeLayout("客户地址", customerModel.getCustomer_address(), true)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyProjectDetailActivity.this, AttendDetailActivity.class);
                                LocationOneModel locationOneModel = new LocationOneModel();
                                locationOneModel.setmCustomerId(customerModel.getId());
                                locationOneModel.setLat(customerModel.getLat());
                                locationOneModel.setLng(customerModel.getLng());
                                locationOneModel.setAddress(customerModel.getCustomer_address());
                                locationOneModel.setmCustomerName(customerModel.getCustomer_name());
                                // The location model carries the customer id, name, address and
                                // coordinates; it goes to AttendDetailActivity together with the
                                // true flag and request code 200.
                                intent.putExtra("data", locationOneModel);
                                intent.putExtra("extra.param.type1.key", true);
                                startActivityForResult(intent, 200);
                            }
                        });
            }
        }


        // Customer-level custom fields follow the address, again skipping blank values.
        if (customerModel.getFields() != null && customerModel.getFields().size() > 0) {
            for (CustomerFieldModel customerFieldModel : customerModel.getFields()) {
                if (StringUtils.isNotBlank(customerFieldModel.getValue())) {
                    createContentRelativeLayout(customerFieldModel.getName(), customerFieldModel.getValue(), false);
                }
            }
        }


        if (StringUtils.isNotBlank(customerModel.getCustomer_note())) {
            ViewUtils.addTips(llContent, "备注", customerModel.getCustomer_note());
        }

        // With no view users the list prints as "[]", the substring is empty, and the isNotBlank
        // check drops the tips row.
        String veiwUserStr = usernames.toString().substring(1, usernames.toString().length() - 1);
        if (StringUtils.isNotBlank(veiwUserStr)) {
            ViewUtils.addTips(llContent, "可查看用户", veiwUserStr);
        }
    }

    /**
     * 请求到项目数据，填充界面
     */
    void refresh(final MyProjectModel data) {//项目
        // Only this overload guards against a null model; the other two expect a loaded model.
        if (data != null) {
            llContent.removeAllViews();
            tvProjectName.setText(data.getProject_name());
            createContentRelativeLayout("项目负责人", data.getManager().getName(), true)
                    .setOnClickListener(jumpToUserViewActivity(data.getManager().getId()));

            // The status label is looked up in Properties.STATUS_NAME using the index that
            // StatusManager.getStatus returns for this project.
            createContentRelativeLayout("项目状态", Properties.STATUS_NAME[StatusManager.getStatus(data)], false);
            createContentRelativeLayout("开始时间", DateUtils.format(data.getStart_date(), "yyyy年MM月dd日"), false);
            createContentRelativeLayout("结束时间", DateUtils.format(data.getEnd_date(), "yyyy年MM月dd日"), false);

            if (data.getProjecttype() != null && StringUtils.isNotBlank(data.getProjecttype().getName())) {
                createContentRelativeLayout("项目类型", data.getProjecttype().getName(), false);
            }


            if (data.getCustomer() != null) {
                ContentRelativeLayout relativeLayout = createContentRelativeLayout("关联客户", data.getCustomer().getCustomer_name(), data.getCustomer().isCan_view());
                if (data.getCustomer().isCan_view()) {
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myProjectDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class, 4, data.getCustomer().getId());
                        }
                    });
                }
            }


            // The amount is compared as a string, so only the exact text "0.00" hides the row;
            // other zero forms such as "0" still show.
            if (!"0.00".equals(data.getAmount())) {
                createContentRelativeLayout("项目金额", "￥" + data.getAmount(), false);
            }


            if (StringUtils.isNotBlank(data.getDescription()))
                ViewUtils.addTips(llContent, "项目描述", data.getDescription());

            // The loop counts every team user regardless of state, so the total equals the list
            // size, unlike the business and customer lists, which filter on state.
            int mumberNumber = 0;
            if (CollectionUtils.isNotEmpty(data.getTeam_users())) {
                for (UserModel model : data.getTeam_users()) {
                    mumberNumber++;
                }
            }
            // The member row is reused while it is still a child of the footer container, so
            // repeated loads update the count instead of adding another 成员 row; otherwise a new
            // row is created with footer code 3.
            if (member != null && llFooterContainer.indexOfChild(member) != -1) {
                member.setRightTextViewText(String.valueOf(mumberNumber));
            } else {
                member = createFooterContentRelativeLayout("成员", String.valueOf(mumberNumber), true);
                member.setOnClickListener(new FooterListener(3));
            }


        }
    }


    /**
     * Each call returns a new listener that captures the given user id and opens UserViewActivity
     * with it and is_to_change set to true.
     */
    private View.OnClickListener jumpToUserViewActivity(final long id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProjectDetailActivity.this, UserViewActivity.class);
                intent.putExtra("user_id", id);
                intent.putExtra("is_to_change", true);
                startActivity(intent);
            }
        };
    }

    @Override
    public void refresh(Object object) {
        // Action buttons are added before the type check, for any object, using ActionParse with
        // the current apptype.
        mActionLayout.addActionBtn(mProjectActionInvoke, ActionParse.parse(object, apptype));
        if (object instanceof BussinessModel) {
            BussinessModel bussinessModel = (BussinessModel) object;
            refresh(bussinessModel);
            // A business stores its own id as the PBC id, as does a customer below.
            IworkerApplication.getInstance().setAppPBCName(bussinessModel.getBusiness_name());
            IworkerApplication.getInstance().setAppPBCId(bussinessModel.getId());
        } else if (object instanceof CustomerModel) {
            CustomerModel customerModel = (CustomerModel) object;
            IworkerApplication.getInstance().setAppPBCName(customerModel.getCustomer_name());
            IworkerApplication.getInstance().setAppPBCId(customerModel.getId());
            refresh(customerModel);
        } else if (object instanceof MyProjectModel) {
            MyProjectModel myProjectModel = (MyProjectModel) object;
            IworkerApplication.getInstance().setAppPBCName(myProjectModel.getProject_name());
            // A project stores its group id as the PBC id and its own id as the project post id,
            // unlike the other two kinds.
            IworkerApplication.getInstance().setAppPBCId(myProjectModel.getGroup_id());
            IworkerApplication.getInstance().setProjectPostId(myProjectModel.getId());
            refresh(myProjectModel);
        }
    }

    /**
     * Rows are appended to llContent in call order, so the order of calls in the refresh overloads
     * is the on-screen order. showarrow marks a row as tappable: it shows the arrow and tints the
     * value with the primary colour, otherwise black.
     */
    private ContentRelativeLayout createContentRelativeLayout(String leftText, String value, boolean showarrow) {
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(this);
        contentRelativeLayout.setLeftTextViewText(leftText);
        contentRelativeLayout.setRightTextViewText(value);
        contentRelativeLayout.setShowArrow(showarrow);
        contentRelativeLayout.setRightTextColor(getResources().getColor(showarrow ? R.color.colorPrimary : R.color.black));
        llContent.addView(contentRelativeLayout);
        return contentRelativeLayout;
    }

    /**
     * Same as createContentRelativeLayout but appends to llFooterContainer, so footer rows appear
     * in the order their kinds are first created across calls.
     */
    private ContentRelativeLayout createFooterContentRelativeLayout(String leftText, String value, boolean showarrow) {
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(this);
        contentRelativeLayout.setLeftTextViewText(leftText);
        contentRelativeLayout.setRightTextViewText(value);
        contentRelativeLayout.setShowArrow(showarrow);
        contentRelativeLayout.setRightTextColor(getResources().getColor(showarrow ? R.color.colorPrimary : R.color.black));
        llFooterContainer.addView(contentRelativeLayout);
        return contentRelativeLayout;
    }

    /**
     * 在底部展示各类数据的数量
     */
    public void refreshDataNumber(List<DataNumberModel> numberModel) {
        // Each entry gives a kind name in getApp_type() and a count string in getRow_nums(); kinds
        // not matched below, or whose permission check fails, are skipped.
        int size = numberModel.size();
        // POST, TASK and WORKFLOW counts are summed into one 动态 row; for POST 3, TASK 2 and
        // WORKFLOW 1 the row shows 3, then 5, then 6. The sum restarts at zero on each call, so it
        // reflects only the current list.
        int statusNumber = 0;
        for (int i = 0; i < size; i++) {
            DataNumberModel dn = numberModel.get(i);
            if (dn.getApp_type().equals("POST")) {
                // These three kinds are parsed with Integer.parseInt, so a non-numeric count
                // throws NumberFormatException; the other kinds show the count text unparsed.
                statusNumber = statusNumber + Integer.parseInt(dn.getRow_nums());
                if (DynamicLayout == null) {
                    DynamicLayout = createFooterContentRelativeLayout("动态", String.valueOf(statusNumber), true);
                    // The code given to FooterListener is passed to the engine with the record id:
                    // dynamics use 1, fees 2, members 3, return money 4, projects 5 and business
                    // 6.
                    DynamicLayout.setOnClickListener(new FooterListener(1));
                } else {
                    DynamicLayout.setRightTextViewText(String.valueOf(statusNumber));
                }
            } else if (dn.getApp_type().equals("TASK")) {
                statusNumber = statusNumber + Integer.parseInt(dn.getRow_nums());
                if (DynamicLayout == null) {
                    DynamicLayout = createFooterContentRelativeLayout("动态", String.valueOf(statusNumber), true);
                    DynamicLayout.setOnClickListener(new FooterListener(1));
                } else {
                    DynamicLayout.setRightTextViewText(String.valueOf(statusNumber));
                }
            } else if (dn.getApp_type().equals("WORKFLOW")) {
                statusNumber = statusNumber + Integer.parseInt(dn.getRow_nums());
                if (DynamicLayout == null) {
                    DynamicLayout = createFooterContentRelativeLayout("动态", String.valueOf(statusNumber), true);
                    DynamicLayout.setOnClickListener(new FooterListener(1));
                } else {
                    DynamicLayout.setRightTextViewText(String.valueOf(statusNumber));
                }
            } else if (dn.getApp_type().equals("AFR") && (PermissionUtils.isAfrVisible() || PermissionUtils.isFeeApplyVisible())) {
                if (feeLayout == null) {
                    feeLayout = createFooterContentRelativeLayout("费用", dn.getRow_nums(), true);
                    feeLayout.setOnClickListener(new FooterListener(2));
                } else {
                    feeLayout.setRightTextViewText(dn.getRow_nums());
                }
            } else if (dn.getApp_type().equals("BACKSECTION") && PermissionUtils.isReturnMoneyVisible()) {
                if (returnMoneyLayout == null) {
                    returnMoneyLayout = createFooterContentRelativeLayout("回款", dn.getRow_nums(), true);
                    returnMoneyLayout.setOnClickListener(new FooterListener(4));
                } else {
                    returnMoneyLayout.setRightTextViewText(dn.getRow_nums());
                }
            } else if (dn.getApp_type().equals("PROJECT") && PermissionUtils.isProjectVisible()) {
                if (projectLayout == null) {
                    projectLayout = createFooterContentRelativeLayout("项目", dn.getRow_nums(), true);
                    projectLayout.setOnClickListener(new FooterListener(5));
                } else {
                    projectLayout.setRightTextViewText(dn.getRow_nums());
                }
            } else if (dn.getApp_type().equals("BUSINESS") && PermissionUtils.isBusinessVisible()) {
                if (businessLayout == null) {
                    businessLayout = createFooterContentRelativeLayout("商机", dn.getRow_nums(), true);
                    businessLayout.setOnClickListener(new FooterListener(6));
                } else {
                    businessLayout.setRightTextViewText(dn.getRow_nums());
                }
            } else if (dn.getApp_type().equals("TASKFLOW") && PermissionUtils.isTaskFlowVisible()) {
                // The task flow row does not use FooterListener; it opens TaskFlowListActivity
                // directly.
                if(taskFlowLayout == null){
                    taskFlowLayout = createFooterContentRelativeLayout("工作流", dn.getRow_nums(), true);
                    taskFlowLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MyProjectDetailActivity.this, TaskFlowListActivity.class);
                            // The list type is chosen from apptype, with the record id sent as
                            // content_post_id; for any other apptype no type extra is set. The
                            // result comes back under CONTANT_TASK_FLOW.
                            if(apptype==5){
                                intent.putExtra("type", TaskFlowEnum.Type.CONTANT_PROJECT);
                            }else if(apptype==4){
                                intent.putExtra("type", TaskFlowEnum.Type.CONTANT_CUSTONER);
                            }else if(apptype==13){
                                intent.putExtra("type", TaskFlowEnum.Type.CONTANT_BUSINESS);
                            }
                            intent.putExtra("content_post_id", id);
                            startActivityForResult(intent, CONTANT_TASK_FLOW);
                        }
                    });
                }else{
                    taskFlowLayout.setRightTextViewText(dn.getRow_nums());
                }

            }
        }
        //如果任务和信息都没有权限才隐藏动态
        if (!PermissionUtils.isTaskVisible() && !PermissionUtils.isMessageVisible()) {
            // Hiding happens after the loop, so the 动态 row is still created and updated while
            // hidden.
            if (DynamicLayout != null)
                DynamicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared click handler for most footer rows. It keeps the code it was built with and, on
     * click, opens SingleMessageActivity through the engine with that code and the current record
     * id.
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



    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK with the attentFlag value under "attend"; the result is
        // set before finish() so that it is delivered.
        Intent lIntent=new Intent();
        lIntent.putExtra("attend",attentFlag);
        setResult(RESULT_OK,lIntent);
        finish();
        super.onBackPressed();
    }
}
