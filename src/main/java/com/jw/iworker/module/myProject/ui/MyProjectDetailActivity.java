/*
 * Shows the detail screen for one project, customer or business opportunity, picked by an integer
 * type in the launching intent, and lets the user follow, edit, delete, close or restart it. Each
 * onResume asks the engine to load the record and its footer counts. refresh(Object), an override
 * of the base activity, sends a loaded record to the matching typed refresh. That method stores
 * the record's name and id on the application object and rebuilds the content rows.
 * refreshDataNumber builds or updates the footer count rows, which are created once and then only
 * renumbered, because no code in this class empties the footer container. The follow state of the
 * loaded record goes back to the caller when the user presses back.
 */
package com.jw.iworker.module.myProject.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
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
import com.jw.iworker.module.myProject.engine.MyProjectDetailEngine;
import com.jw.iworker.module.mybusinessOpportunity.ui.CreateBusinessOpportunityActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MyProjectDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initData only when the launching intent is present; every load and action on this
     * screen goes through it, with the record id passed on each call.
     */
    MyProjectDetailEngine myProjectDetailEngine;
    /**
     * Passed as the jump type when a linked customer row is tapped; its value equals the customer
     * apptype that onResume handles, so the tap opens another instance of this screen.
     */
    public static final int PROJECT_RETURN_NUMBER = 4;
    ContentRelativeLayout member;
    ContentRelativeLayout feeLayout;
    ContentRelativeLayout returnMoneyLayout;
    ContentRelativeLayout projectLayout;
    ContentRelativeLayout businessLayout;
    /**
     * Footer row for the summed POST, TASK and WORKFLOW counts. It and the other footer fields
     * start null, are created by the first count that needs them, and are then reused so later
     * count loads only change their numbers.
     */
    ContentRelativeLayout DynamicLayout;
    /**
     * llContent holds the detail rows that each refresh rebuilds; llFooterContainer holds the
     * count rows and the member row and is never emptied here.
     */
    LinearLayout llContent, llFooterContainer;
    /**
     * Record id from the intent, 0 when the extra is missing; every engine call made by this
     * screen uses it.
     */
    private long id;
    /**
     * Picks which kind of record is shown; 0, the default when the extra is missing, matches no
     * branch, so nothing loads and the edit button has no target.
     */
    private int apptype;
    /**
     * Static, so every instance of this activity shares one value, the one set by whichever
     * instance resumed last: 1 for a project, 2 for a customer, 3 for a business opportunity.
     */
    public static int type = 1;
    private ImageView attendBt, cancelAttendBt, editBt, delBt, moreBt, closeBt, restartBt;
    /**
     * Follow state of the last loaded record, handed back to the caller from onBackPressed under
     * the "attend" key.
     */
    private boolean attentFlag;
    TextView tvProjectName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_project_detail;
    }

    @Override
    protected void initView() {
        llContent = (LinearLayout) findViewById(R.id.content);
        llFooterContainer = (LinearLayout) findViewById(R.id.llHeaderContainer);
        tvProjectName = (TextView) findViewById(R.id.project_name_content);
        attendBt = (ImageView) findViewById(R.id.status_attend_btn);
        cancelAttendBt = (ImageView) findViewById(R.id.status_cancel_attend_btn);
        editBt = (ImageView) findViewById(R.id.status_edit_btn);
        delBt = (ImageView) findViewById(R.id.status_del_btn);
        moreBt = (ImageView) findViewById(R.id.status_more_btn);
        closeBt = (ImageView) findViewById(R.id.status_close_btn);
        restartBt = (ImageView) findViewById(R.id.status_restart_btn);
    }

    @Override
    protected void initEvent() {
        attendBt.setOnClickListener(this);
        cancelAttendBt.setOnClickListener(this);
        editBt.setOnClickListener(this);
        delBt.setOnClickListener(this);
        moreBt.setOnClickListener(this);
        restartBt.setOnClickListener(this);
        closeBt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setLeftDefault();
        Intent intent = getIntent();
        // Without an intent the screen shows an error toast and finishes. The engine then stays
        // null, and onResume does not touch it only because apptype stays 0 and matches no branch.
        if (intent != null) {
            apptype = intent.getIntExtra("extra.param.type.key", 0);
            id = intent.getLongExtra("extra.param.obj.key", 0l);
            myProjectDetailEngine = new MyProjectDetailEngine(this);
            Logger.d("现在的apptype类型是：%s", String.valueOf(apptype));
        } else {
            PromptManager.showToast(this, "数据错误");
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        // 5: project, 4: customer, 13: business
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
        Logger.d("执行到Resume：apptype:%d,type:%d", apptype, type);
        // The loads start before super.onResume and run on every resume, so returning from an edit
        // screen shows fresh data.
        super.onResume();
    }

    /**
     * Rebuilds the content rows for a business opportunity; the manager row reads the manager
     * without a null check, so the model must carry one.
     */
    void refresh(final BussinessModel bussinessModel) {
        // Clearing first stops repeated loads from stacking duplicate rows; footer rows live in
        // another container and are left alone.
        llContent.removeAllViews();
        tvProjectName.setText(bussinessModel.getBusiness_name());
        ContentRelativeLayout relativeLayout;
        relativeLayout = createContentRelativeLayout("商机负责人", bussinessModel.getManager().getName(), true);
        // Tapping the manager row opens that user's profile.
        relativeLayout.setOnClickListener(jumpToUserViewActivity(bussinessModel.getManager().getId()));
        if (bussinessModel.getCustomer() != null) {
            // The row gets the arrow and link color only when can_view is true, and only then a
            // click handler, so a customer the user cannot view shows as plain text.
            relativeLayout = createContentRelativeLayout("关联客户", bussinessModel.getCustomer().getCustomer_name(), bussinessModel.getCustomer().isCan_view());
            Logger.d("是否可以查看该用户：%s", bussinessModel.getCustomer().isCan_view() ? "是" : "否");
            if (bussinessModel.getCustomer().isCan_view()) {
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myProjectDetailEngine.jumpToOtherActivity(MyProjectDetailActivity.class, PROJECT_RETURN_NUMBER, bussinessModel.getCustomer().getId());
                    }
                });
            }
        }
        // Rows appear in the order these calls run, since each one is appended to llContent.
        createContentRelativeLayout("预定签单金额", bussinessModel.getAmount() + "(万元)", false);
        // Month and day are unpadded here, while the project view uses zero-padded MM and dd.
        createContentRelativeLayout("预定签单日期", DateUtils.format(bussinessModel.getSigning_date(), "yyyy年M月d日"), false);
        // Concatenating with "" turns a missing status name into the text "null" instead of
        // throwing.
        createContentRelativeLayout("商机状态", bussinessModel.getStatus_name() + "", false);
        if (bussinessModel.getBusiness_source() != null) {
            createContentRelativeLayout("来源", bussinessModel.getBusiness_source().getName(), false);
        }
        if (bussinessModel.getPhase() != null) {
            createContentRelativeLayout("阶段", bussinessModel.getPhase().getName(), false);
        }
        createContentRelativeLayout("可能性", bussinessModel.getPossibility() + "%", false);
        List<String> usernames = new ArrayList<>();
        if (bussinessModel.getTeam_users() != null && bussinessModel.getTeam_users().size() > 0) {
            for (UserModel user : bussinessModel.getTeam_users()) {
                // Users whose state is not positive are skipped and the loop keeps going, as in
                // the customer view.
                if (user.getState() <= 0) {
                    continue;
                }
                usernames.add(user.getName());
            }

        }
        // Names are joined by cutting the brackets off List.toString: a list of "A" and "B" prints
        // as "[A, B]" and becomes "A, B".
        if (CollectionUtils.isNotEmpty(usernames)) {//可查看用户
            ViewUtils.addTips(llContent, "可查看用户", usernames.toString().
                    substring(1, usernames.toString().length() - 1));
        }
        // Edit and delete buttons follow the permission flags on the loaded record, so they can
        // change between loads.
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
        attentFlag = bussinessModel.getIs_attend();
        // Exactly one of the follow and unfollow buttons is visible, matching the record's follow
        // state.
        if (bussinessModel.getIs_attend()) {
            attendBt.setVisibility(View.GONE);
            cancelAttendBt.setVisibility(View.VISIBLE);
        } else {
            attendBt.setVisibility(View.VISIBLE);
            cancelAttendBt.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the content rows for a customer: contacts first, then manager, type, province,
     * city, address, custom fields, note and viewers. Unlike the other two views, it checks the
     * manager for null before adding its row.
     */
    void refresh(final CustomerModel customerModel) {
        llContent.removeAllViews();
        ContentRelativeLayout relativeLayout;
        tvProjectName.setText(StringUtils.replaceBlank(customerModel.getCustomer_name()));
        List<String> usernames = new ArrayList<>();
        if (customerModel.getView_users() != null && customerModel.getView_users().size() > 0) {
            for (UserModel user : customerModel.getView_users()) {
                if (user.getState() > 0) {
                    usernames.add(user.getName());
                }
            }

        }
        if (CollectionUtils.isNotEmpty(customerModel.getContacts())) {
            int linkManNum = 0;

            // Main contacts get their own label and only the others are numbered: for contacts
            // main, other, other the labels read 主联系人, 联系人1, 联系人2.
            for (final MyCustomerContactsModel contacts : customerModel.getContacts()) {
                if ("1".equals(contacts.getIs_main())) {
                    createContentRelativeLayout("主联系人", contacts.getName(), false);
                } else {
                    linkManNum++;
                    createContentRelativeLayout("联系人" + linkManNum, contacts.getName(), false);
                }
                // Every contact gets a tappable phone row, even when the phone value is blank; a
                // tap passes the number to PromptManager.showTelephone.
                relativeLayout = createContentRelativeLayout("联系电话", contacts.getPhone(), true);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromptManager.showTelephone(MyProjectDetailActivity.this, contacts.getPhone());
                    }
                });

                // Optional contact details and custom contact fields are added only when
                // non-blank, and they sit directly under their own contact.
                if (StringUtils.isNotBlank(contacts.getPosition())) {
                    createContentRelativeLayout("联系人职位", contacts.getPosition(), false);
                }
                if (StringUtils.isNotBlank(contacts.getEmail())) {
                    createContentRelativeLayout("联系人邮箱", contacts.getEmail(), false);
                }
                List<CustomerFieldModel> fieldModelList = contacts.getFields();
                if (CollectionUtils.isNotEmpty(fieldModelList)) {
                    for (CustomerFieldModel myCustomerFields : contacts.getFields()) {
                        if (org.apache.commons.lang3.StringUtils.isNotBlank(myCustomerFields.getValue())) {
                            createContentRelativeLayout(myCustomerFields.getName(), myCustomerFields.getValue(), false);
                        }
                    }
                }


            }

        }
        if (customerModel.getManager() != null) {
            relativeLayout = createContentRelativeLayout("客户负责人", customerModel.getManager().getName(), true);
            relativeLayout.setOnClickListener(jumpToUserViewActivity(customerModel.getManager().getId()));
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(customerModel.getCustomer_type_name())) {
            createContentRelativeLayout("客户类型", customerModel.getCustomer_type_name(), false);
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(customerModel.getProvince())) {
            createContentRelativeLayout("省份", customerModel.getProvince(), false);
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(customerModel.getCity())) {
            createContentRelativeLayout("城市", customerModel.getCity(), false);
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(customerModel.getCustomer_address())) {
            // A latitude and longitude of exactly 0 and 0 count as no location, so the address
            // shows as plain text; any other pair makes the row open the location view.
            if (customerModel.getLat() == 0 && customerModel.getLng() == 0) {
                createContentRelativeLayout("客户地址", customerModel.getCustomer_address(), false);

            } else {
                relativeLayout = createContentRelativeLayout("客户地址", customerModel.getCustomer_address(), true);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The location model carries the customer's id, name, coordinates and
                        // address. The type1 extra is set to true, and the result comes back under
                        // request code 200.
                        Intent i = new Intent(MyProjectDetailActivity.this, AttendDetailActivity.class);
                        LocationOneModel locationOneModel = new LocationOneModel();
                        locationOneModel.setmCustomerId(customerModel.getId());
                        locationOneModel.setLat(customerModel.getLat());
                        locationOneModel.setLng(customerModel.getLng());
                        locationOneModel.setAddress(customerModel.getCustomer_address());
                        locationOneModel.setmCustomerName(customerModel.getCustomer_name());
                        i.putExtra("data", locationOneModel);
                        i.putExtra("extra.param.type1.key", true);
                        startActivityForResult(i, 200);
                    }
                });
            }
        }
        // Customer-level custom fields follow the address, and blank values are skipped.
        if (customerModel.getFields() != null && customerModel.getFields().size() > 0) {
            for (final CustomerFieldModel customerFieldModel : customerModel.getFields()) {
                if (org.apache.commons.lang3.StringUtils.isNotBlank(customerFieldModel.getValue())) {
                    createContentRelativeLayout(customerFieldModel.getName(), customerFieldModel.getValue(), false);
                }
            }
        }

        if (org.apache.commons.lang3.StringUtils.isNotBlank(customerModel.getCustomer_note())) {
            ViewUtils.addTips(llContent, "备注", customerModel.getCustomer_note());
        }
        // An empty viewer list prints as "[]", substring(1, 1) gives "", and the blank check below
        // then skips the viewers row.
        String viewUserStr = usernames.toString().substring(1, usernames.toString().length() - 1);
        if (org.apache.commons.lang3.StringUtils.isNotBlank(viewUserStr)) {
            ViewUtils.addTips(llContent, "可查看用户", viewUserStr);
        }
        // Same button rules as the business view: visibility comes from the record's edit, delete
        // and follow flags.
        if (customerModel.isIf_can_edit()) {
            editBt.setVisibility(View.VISIBLE);
        } else {
            editBt.setVisibility(View.GONE);
        }
        if (customerModel.isIf_can_delete()) {
            delBt.setVisibility(View.VISIBLE);
        } else {
            delBt.setVisibility(View.GONE);
        }
        attentFlag = customerModel.getIs_attend();
        if (customerModel.is_attend()) {
            attendBt.setVisibility(View.GONE);
            cancelAttendBt.setVisibility(View.VISIBLE);
        } else {
            attendBt.setVisibility(View.VISIBLE);
            cancelAttendBt.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the content rows for a project; a null model leaves the screen as it was. A
     * non-null model must have a manager, which is read without a check.
     */
    void refresh(final MyProjectModel data) {
        if (data != null) {
            llContent.removeAllViews();
            tvProjectName.setText(data.getProject_name());
            ContentRelativeLayout relativeLayout;
            relativeLayout = createContentRelativeLayout("项目负责人", data.getManager().getName(), true);
            relativeLayout.setOnClickListener(jumpToUserViewActivity(data.getManager().getId()));
            // The status label is looked up in Properties.STATUS_NAME at the index StatusManager
            // returns for this model.
            createContentRelativeLayout("项目状态", Properties.STATUS_NAME[StatusManager.getStatus(data)], false);
            createContentRelativeLayout("开始时间", DateUtils.format(data.getStart_date(), "yyyy年MM月dd日"), false);
            createContentRelativeLayout("结束时间", DateUtils.format(data.getEnd_date(), "yyyy年MM月dd日"), false);
            if (data.getProjecttype() != null && org.apache.commons.lang3.StringUtils.isNotBlank(data.getProjecttype().getName())) {
                createContentRelativeLayout("项目类型", data.getProjecttype().getName(), false);
            }
            if (data.getCustomer() != null) {
                relativeLayout = createContentRelativeLayout("关联客户", data.getCustomer().getCustomer_name(), data.getCustomer().isCan_view());
                if (data.getCustomer().isCan_view()) {
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myProjectDetailEngine.jumpToOtherActivity(MyProjectDetailActivity
                                    .class, PROJECT_RETURN_NUMBER, data.getCustomer().getId());
                        }
                    });
                }
            }
            // Only the exact string "0.00" hides the amount row; another spelling of zero, such as
            // "0", is still shown with the yuan sign.
            if (!"0.00".equals(data.getAmount())) {
                createContentRelativeLayout("项目金额", "￥" + data.getAmount(), false);
            }
            if (org.apache.commons.lang3.StringUtils.isNotBlank(data.getDescription())) {
                ViewUtils.addTips(llContent, "项目描述", data.getDescription());
            }


            // Counts every team user with no state filter, unlike the viewer lists in the business
            // and customer views.
            int mumberNumber = 0;
            if (CollectionUtils.isNotEmpty(data.getTeam_users())) {
                for (UserModel model : data.getTeam_users()) {
                    mumberNumber++;
                }

            }
            // The member row sits in the footer, which refresh never clears. If the row already
            // exists and is still in the container, only its count changes; otherwise a new row is
            // made that opens the member list as footer type 3.
            if (member != null && llFooterContainer.indexOfChild(member) != -1) {
                member.setRightTextViewText(String.valueOf(mumberNumber));
            } else {
                member = createFooterContentRelativeLayout("成员", String.valueOf(mumberNumber), true);
                member.setOnClickListener(new FooterListener(3));
            }


            // Projects also drive the restart and close buttons, which the business and customer
            // views never change.
            if (data.getIf_can_edit()) {
                editBt.setVisibility(View.VISIBLE);
            } else {
                editBt.setVisibility(View.GONE);
            }
            if (data.getIf_can_restart()) {
                restartBt.setVisibility(View.VISIBLE);
            } else {
                restartBt.setVisibility(View.GONE);
            }
            attentFlag = data.getIs_attend();
            if (data.getIs_attend()) {
                attendBt.setVisibility(View.GONE);
                cancelAttendBt.setVisibility(View.VISIBLE);
            } else {
                attendBt.setVisibility(View.VISIBLE);
                cancelAttendBt.setVisibility(View.GONE);
            }
            if (data.getIf_can_close()) {
                closeBt.setVisibility(View.VISIBLE);
            } else {
                closeBt.setVisibility(View.GONE);
            }
            if (data.getIf_can_delete()) {
                delBt.setVisibility(View.VISIBLE);
            } else {
                delBt.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds a click handler that opens UserViewActivity for the given user id, with is_to_change
     * set to true.
     */
    private View.OnClickListener jumpToUserViewActivity(final long id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProjectDetailActivity.this, UserViewActivity.class);
                intent.putExtra("user_id", id);
                intent.putExtra("is_to_change", true);
                MyProjectDetailActivity.this.startActivity(intent);

            }
        };
    }

    /**
     * Sends a loaded record to the matching typed refresh and stores its name and id on the
     * application object. For a project the stored PBC id is the group id, and the project's own
     * id goes into the project post id.
     */
    @Override
    public void refresh(Object object) {
        if (object instanceof BussinessModel) {
            BussinessModel bussinessModel = (BussinessModel) object;
            refresh(bussinessModel);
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
            IworkerApplication.getInstance().setAppPBCId(myProjectModel.getGroup_id());
            IworkerApplication.getInstance().setProjectPostId(myProjectModel.getId());
            refresh(myProjectModel);
        }
    }

    /**
     * Appends a label and value row to llContent and returns it so callers can attach a click
     * handler. Rows with an arrow get the link color and the others black, so the arrow flag
     * should match whether a handler is attached.
     */
    private ContentRelativeLayout createContentRelativeLayout(String leftText, String value, boolean showarrow) {
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(this);
        contentRelativeLayout.setLeftTextViewText(leftText);
        contentRelativeLayout.setRightTextViewText(value);
        contentRelativeLayout.setShowArrow(showarrow);
        contentRelativeLayout.setRightTextColor(getResources().getColor(showarrow ? R.color.left_main_menu_select_color : R.color.black));
        llContent.addView(contentRelativeLayout);
        return contentRelativeLayout;
    }

    /**
     * Works like createContentRelativeLayout but appends to the footer container, which outlives
     * refreshes; callers keep the returned row in a field so later loads can update it.
     */
    private ContentRelativeLayout createFooterContentRelativeLayout(String leftText, String value, boolean showarrow) {
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(this);
        contentRelativeLayout.setLeftTextViewText(leftText);
        contentRelativeLayout.setRightTextViewText(value);
        contentRelativeLayout.setShowArrow(showarrow);
        contentRelativeLayout.setRightTextColor(getResources().getColor(showarrow ? R.color.left_main_menu_select_color : R.color.black));
        llFooterContainer.addView(contentRelativeLayout);
        return contentRelativeLayout;
    }


    /**
     * Builds or updates footer rows from per-type counts. statusNumber restarts at zero on each
     * call, so the 动态 row shows the sum from this list only: POST "3" then TASK "2" give 3 and
     * then 5.
     */
    public void refreshDataNumber(List<DataNumberModel> numberModel) {
        int size = numberModel.size();
        // POST, TASK and WORKFLOW counts are summed into a single "动态" entry
        int statusNumber = 0;
        for (int i = 0; i < size; i++) {
            DataNumberModel dn = numberModel.get(i);
            // For these three types row_nums must parse as an int; a non-numeric value throws
            // NumberFormatException and ends the loop.
            if (dn.getApp_type().equals("POST")) {
                statusNumber += Integer.parseInt(dn.getRow_nums());
                if (DynamicLayout == null) {
                    DynamicLayout = createFooterContentRelativeLayout("动态", String.valueOf(statusNumber), true);
                    DynamicLayout.setOnClickListener(new FooterListener(1));
                } else {
                    DynamicLayout.setRightTextViewText(String.valueOf(statusNumber));
                }
            } else if (dn.getApp_type().equals("TASK")) {
                statusNumber += Integer.parseInt(dn.getRow_nums());
                if (DynamicLayout == null) {
                    DynamicLayout = createFooterContentRelativeLayout("动态", String.valueOf(statusNumber), true);
                    DynamicLayout.setOnClickListener(new FooterListener(1));
                } else {
                    DynamicLayout.setRightTextViewText(String.valueOf(statusNumber));
                }
            } else if (dn.getApp_type().equals("WORKFLOW")) {
                statusNumber += Integer.parseInt(dn.getRow_nums());
                if (DynamicLayout == null) {
                    DynamicLayout = createFooterContentRelativeLayout("动态", String.valueOf(statusNumber), true);
                    DynamicLayout.setOnClickListener(new FooterListener(1));
                } else {
                    DynamicLayout.setRightTextViewText(String.valueOf(statusNumber));
                }
            } else if (dn.getApp_type().equals("AFR") && (PermissionUtils.isAfrVisible(this)||PermissionUtils.isFeeApplyVisible(this))) {
                if (feeLayout == null) {
                    feeLayout = createFooterContentRelativeLayout("费用", dn.getRow_nums(), true);
                    feeLayout.setOnClickListener(new FooterListener(2));
                } else {
                    feeLayout.setRightTextViewText(dn.getRow_nums());
                }
            } else if (dn.getApp_type().equals("BACKSECTION") && PermissionUtils.isReturnMoneyVisible(this)) {
                if (returnMoneyLayout == null) {
                    returnMoneyLayout = createFooterContentRelativeLayout("回款", dn.getRow_nums(), true);
                    returnMoneyLayout.setOnClickListener(new FooterListener(4));
                } else {
                    returnMoneyLayout.setRightTextViewText(dn.getRow_nums());
                }
            } else if (dn.getApp_type().equals("PROJECT") && PermissionUtils.isProjectVisible(this)) {
                if (projectLayout == null) {
                    projectLayout = createFooterContentRelativeLayout("项目", dn.getRow_nums(), true);
                    projectLayout.setOnClickListener(new FooterListener(5));
                } else {
                    projectLayout.setRightTextViewText(dn.getRow_nums());
                }
            } else if (dn.getApp_type().equals("BUSINESS") && PermissionUtils.isBusinessVisible(this)) {
                if (businessLayout == null) {
                    businessLayout = createFooterContentRelativeLayout("商机", dn.getRow_nums(), true);
                    businessLayout.setOnClickListener(new FooterListener(6));
                } else {
                    businessLayout.setRightTextViewText(dn.getRow_nums());
                }
            }
        }
        // The activity row is hidden after the loop when the user can see neither tasks nor
        // messages; it is still created and updated first.
        if (!PermissionUtils.isTaskVisible(this)&&!PermissionUtils.isMessageVisible(this)&&DynamicLayout!=null){
            DynamicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Follow and unfollow pass 1 or 0 together with apptype. Edit opens the create screen that
     * matches apptype, passing the record id. Delete asks for confirmation first, and a negative
     * answer does nothing. Restart and close run at once with no prompt.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.status_attend_btn:
                myProjectDetailEngine.attention(id, 1, apptype);
                break;
            case R.id.status_cancel_attend_btn:
                myProjectDetailEngine.attention(id, 0, apptype);
                break;
            case R.id.status_edit_btn:
                if (apptype == 4) {
                    myProjectDetailEngine.jumpToOtherActivity(CreateCustomerActivity.class, id);
                } else if (apptype == 5) {
                    myProjectDetailEngine.jumpToOtherActivity(CreateProjectActivity.class, id);
                } else if (apptype == 13) {
                    myProjectDetailEngine.jumpToOtherActivity(CreateBusinessOpportunityActivity.class, id);
                }
                break;
            case R.id.status_del_btn:
                PromptManager.showMessageWithBtnDialog(this, "提示", "是否删除", new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        myProjectDetailEngine.deleteStatus(id);
                    }

                    @Override
                    public void onNegativeInvoke() {
                    }
                });
                break;
            case R.id.status_restart_btn:
                myProjectDetailEngine.restartStatus(id);
                break;
            case R.id.status_close_btn:
                myProjectDetailEngine.closeProject(id);
                break;

        }
    }

    /**
     * Reloads only the record detail for the current apptype, not the footer counts, then lets the
     * base class run its own refresh.
     */
    @Override
    public void refresh() {
        if (apptype == 4) {
            myProjectDetailEngine.loadCustomerDetail(id);
        } else if (apptype == 5) {
            myProjectDetailEngine.loadProjectDetail(id);
        } else if (apptype == 13) {
            myProjectDetailEngine.loadBusinessDetail(id);
        }
        super.refresh();
    }

    /**
     * The follow state is returned as RESULT_OK with the "attend" extra; setResult runs before
     * finish so the caller receives it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("attend", attentFlag);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Opens SingleMessageActivity for the current record with the footer type given when the row
     * was built: 1 activity, 2 fees, 3 members, 4 returned payments, 5 projects, 6 opportunities.
     */
    private class FooterListener implements View.OnClickListener {
        /**
         * Hides the outer static type, so inside this class type means the footer type, not the
         * record kind.
         */
        int type;

        public FooterListener(int type) {
            super();
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            myProjectDetailEngine.jumpToOtherActivity(SingleMessageActivity.class, type, id);
        }
    }
}
