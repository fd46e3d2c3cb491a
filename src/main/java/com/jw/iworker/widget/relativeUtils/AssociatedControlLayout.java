/*
 * Builds optional rows for linking a customer, project or business into a host layout, opens a
 * picker activity when a row is tapped, and gathers the chosen ids and customer location in one
 * shared params map. getCustomerLayout must run first for each config entry, because the prefill
 * methods write text and params only for rows that exist. The host activity must forward its
 * onActivityResult here so picker answers reach the rows and the map, and callers read the outcome
 * with getParams.
 */
package com.jw.iworker.widget.relativeUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.SendTaskConfig;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.ppc.ui.activity.PPCBussinessActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;

public class AssociatedControlLayout {

    public static final String TASK_CUSTOMER = "customer";
    public static final String TASK_PROJECT = "project";
    public static final String TASK_BUSINESS = "business";
    /**
     * Request codes tag each picker launch so onActivityResult can route the answer; the host must
     * not reuse them for its own requests.
     */
    private final static int RQ_CODE_BUSINESS = 101;
    private final static int RQ_CODE_CUSTOMER = 102;
    private final static int RQ_CODE_PROJECT = 103;
    private Activity context;
    private final LinearLayout layout;
    /**
     * Remembers which row opened a picker.
     */
    private ContentRelativeLayout currentView = null;
    private ContentRelativeLayout customer;
    private ContentRelativeLayout project;
    private ContentRelativeLayout business;
    private ContentRelativeLayout mTaskAttendLayout;
    /**
     * Output for the caller under the keys project, customer, relation_id, link_data, address, lng
     * and lat; getParams returns this same instance, so later picks keep changing what the caller
     * holds.
     */
    private HashMap<String, Object> params;

    public AssociatedControlLayout(Activity context, LinearLayout layout) {
        this.context = context;
        this.layout = layout;
        params = new HashMap<>();
    }

    public void setMTaskAttendLayout(ContentRelativeLayout mTaskAttendLayout) {
        this.mTaskAttendLayout = mTaskAttendLayout;
    }

    public void getCustomerLayout(SendTaskConfig sendTaskConfig) {

        // A row is created only when the config id matches this type, the entry is marked shown,
        // the module is visible and the stored user id is not an external user. Each call matches
        // at most one of the three ids, and calling again with the same id adds a second row and
        // replaces the field.
        if (TASK_CUSTOMER.equals(sendTaskConfig.getId()) && sendTaskConfig.getIs_show() && PermissionUtils.isModuleVisible("customer.status.disable") && !PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
            customer = ViewUtils.createContentRelativeLayout(layout, "关联客户", "无", true);
            customer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentView = customer;
                    Intent intent = new Intent();
                    intent.setClass(context, PPCCustomerActivity.class);
                    // Each launch passes a type number and the need_replay flag to the picker and
                    // tags the request with its own code, which onActivityResult uses to route the
                    // answer.
                    intent.putExtra("extra.param.type.key", 4);
                    intent.putExtra("need_replay", true);
                    context.startActivityForResult(intent, RQ_CODE_CUSTOMER);
                }
            });
        }
        if (TASK_PROJECT.equals(sendTaskConfig.getId()) && sendTaskConfig.getIs_show() && PermissionUtils.isModuleVisible("project.status.disable") && !PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
            project = ViewUtils.createContentRelativeLayout(layout, "关联项目", "无", true);
            project.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentView = project;
                    Intent intent = new Intent();
                    intent.setClass(context, PPCProjectActivity.class);
                    intent.putExtra("other_params", PPCProjectActivity.getFiledProject());
                    intent.putExtra("extra.param.type.key", 5);
                    intent.putExtra("need_replay", true);
                    context.startActivityForResult(intent, RQ_CODE_PROJECT);
                }
            });
        }
        if (TASK_BUSINESS.equals(sendTaskConfig.getId()) && sendTaskConfig.getIs_show() && PermissionUtils.isModuleVisible("customer.business.disable") && !PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
            business = ViewUtils.createContentRelativeLayout(layout, "关联商机", "无", true);
            business.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentView = business;
                    Intent intent = new Intent();
                    intent.setClass(context, PPCBussinessActivity.class);
                    intent.putExtra("extra.param.type.key", 13);
                    intent.putExtra("need_replay", true);
                    context.startActivityForResult(intent, RQ_CODE_BUSINESS);
                }
            });
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without returning an intent ends here and leaves rows and params
        // untouched; resultCode is not checked, so any returned intent is used.
        if (null == data) {
            return;
        }
        if (requestCode == RQ_CODE_BUSINESS) {
            Parameter businessObj = (Parameter) data.getParcelableExtra("extra.param.obj.key");
            setTextString(business, businessObj.getName());
            long businessId = businessObj.getId();
            // The business id is written under both relation_id and link_data, here and in both
            // prefill methods.
            params.put("relation_id", businessId);
            params.put("link_data", businessId);
        } else if (requestCode == RQ_CODE_CUSTOMER) {
            CustomerPassModel serializableExtra = (CustomerPassModel) data.getSerializableExtra("extra.param.obj.key");
            if (serializableExtra != null) {
                setTextString(customer, serializableExtra.getCustomer_name());
                setCustomerLayoutData(serializableExtra);
            }
        } else if (requestCode == RQ_CODE_PROJECT) {
            ProjectPassModel serializableExtra = (ProjectPassModel) data.getSerializableExtra("extra.param.obj.key");
            if (serializableExtra != null) {
                // Picking a project stores its id and, when the project carries a customer, also
                // fills the customer params and location the way a customer pick would, replacing
                // any earlier customer choice.
                long project_id = serializableExtra.getId();
                params.put("project", project_id);
                CustomerPassModel customerObj = serializableExtra.getCustomerPassModel();
                if (customerObj != null) {
                    // the customer row is only present when the customer module is shown
                    if (customer != null) {
                        customer.setRightTextViewText(customerObj.getCustomer_name());
                    }
                    long customer_id = customerObj.getId();
                    setCustomerLayoutData(customerObj);
                }
                setTextString(project, serializableExtra.getProject_name());
            }

        }
    }

    private void setCustomerLayoutData(CustomerPassModel order) {
        params.put("customer", order.getId());
        // Location is stored only when the address is non-null and both coordinates are positive;
        // otherwise the three keys are removed so a previous customer's location does not linger.
        // For example, lat 31.2 with lng 0 counts as no location.
        if (order.getCustomer_address() != null && order.getLat() > 0 && order.getLng() > 0) {
            // The attendance row set through setMTaskAttendLayout shows the address only while
            // visible, but params receive it either way.
            if (mTaskAttendLayout != null && mTaskAttendLayout.getVisibility() == View.VISIBLE) {
                mTaskAttendLayout.setRightTextViewText(order.getCustomer_address());
            }
            params.put("address", order.getCustomer_address());
            params.put("lng", order.getLng());
            params.put("lat", order.getLat());
        } else {
            params.remove("address");
            params.remove("lng");
            params.remove("lat");
        }
    }

    /**
     * set associated init data
     */
    public void setAssociatedInitData(Intent intent) {
        long apptype_postid = 0;
        if (intent.hasExtra("apptype_postid")) {
            apptype_postid = intent.getLongExtra("apptype_postid", 0);
        }
        long apptype_groupid = 0;
        if (intent.hasExtra("apptype_groupid")) {
            apptype_groupid = intent.getLongExtra("apptype_groupid", -1);
        }
        String apptype_name = "";
        if (intent.hasExtra("apptype_name")) {
            apptype_name = intent.getStringExtra("apptype_name");
        }
        // Returns when the two ids sum to zero, e.g. both extras absent giving 0 + 0, so nothing
        // is prefilled.
        if (apptype_postid + apptype_groupid == 0) {
            return;
        }

        if (intent.hasExtra("relecance_apptype")) {
            int type = intent.getIntExtra("relecance_apptype", -1);
            // Type 0 fills the project with the group id, 1 the customer with the post id and 2
            // the business with the post id; setTextString runs first so params are written only
            // when that row exists, and a null name falls back to the default row text.
            apptype_name = apptype_name == null ? "无" : apptype_name;
            if (type == 0 && setTextString(project, apptype_name)) {
                params.put("project", apptype_groupid);
                project.setRightTextViewText(apptype_name);
            } else if (type == 1 && setTextString(customer, apptype_name)) {
                params.put("customer", apptype_postid);
                customer.setRightTextViewText(apptype_name);
            } else if (type == 2 && setTextString(business, apptype_name)) {
                params.put("relation_id", apptype_postid);
                params.put("link_data", apptype_postid);
                business.setRightTextViewText(apptype_name);
            }
        }
    }

    /**
     * Prefills rows from existing records; the parameters shadow the fields, hence this.project
     * and the like, and each id is stored only when both the record and its row exist.
     */
    public void setAssociatedEditData(MyProject project, MyCustomer customer, MyBusiness business) {
        if (project != null && setTextString(this.project, project.getProject_name())) {
            params.put("project", project.getId());
        }
        if (customer != null && setTextString(this.customer, customer.getCustomer_name())) {
            params.put("customer", customer.getId());
        }
        if (business != null && setTextString(this.business, business.getName())) {
            params.put("relation_id", business.getId());
            params.put("link_data", business.getId());
        }
    }

    /**
     * Sets the right-hand text and reports whether the row exists, so callers can guard their
     * params writes with the same call.
     */
    private boolean setTextString(ContentRelativeLayout contentRelativeLayout, String apptype_name) {
        if (contentRelativeLayout != null) {
            contentRelativeLayout.setRightTextViewText(apptype_name);
            return true;
        }
        return false;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
