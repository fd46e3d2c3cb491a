/*
 * Manages the related project, customer, business and approval rows inside a create screen's
 * association layout, and keeps the chosen ids, names and approval selection in one
 * BaseAssociateModel. Each add method creates its row the first time it is called, gives it a
 * click handler that opens a chooser for a result, and then writes the value into both the model
 * and the row text. The project, customer and business rows are created only when PermissionUtils
 * reports their module visible. The host activity must forward onActivityResult here, and results
 * for a row that was never created are ignored.
 */
package com.jw.iworker.module.flow.create;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.module.flow.ui.helper.FlowTypeHelper;
import com.jw.iworker.module.flow.ui.secondary.FlowChooseTypeActivity;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.ProjectPassModel;
import com.jw.iworker.module.ppc.ui.activity.PPCBussinessActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.relativeUtils.TitleAssociatedLayout;

public class CreateBaseAssociateHelper {
    private Activity activity;
    private TitleAssociatedLayout mAssociateLayout;

    /**
     * These codes, plus FlowChooseTypeActivity.CHOOSE_FLOW_TYPE used for the approval chooser, pass through the host
     * activity's result handling. They must stay distinct from other request codes there.
     */
    public static final int RQ_CODE_PROJECT = 10303;
    public static final int RQ_CODE_CUSTOMER = 10202;
    public static final int RQ_CODE_BUSINESS = 10101;

    public ContentRelativeLayout mConnectProjectLayout;//关联项目layout
    public ContentRelativeLayout mConnectCustomerLayout;//关联客户layout
    public ContentRelativeLayout mConnectBusinessLayout;//关联商机layout
    public ContentRelativeLayout mConnectFlowLayout;//关联审批layout

    /**
     * Created in the constructor, so it is never null; hosts read it through getAssociateModel to
     * collect the selections when the form is submitted.
     */
    private BaseAssociateModel associateModel;

    public BaseAssociateModel getAssociateModel() {
        return associateModel;
    }

    public CreateBaseAssociateHelper(Activity activity, TitleAssociatedLayout associateLayout) {
        this.activity = activity;
        this.mAssociateLayout = associateLayout;
        associateModel = new BaseAssociateModel();
    }

    /**
     * Builds a MyProject from only an id and a name; the result handler uses this to turn a
     * chooser's pass model into the same path as a full project.
     */
    public void addProject(long id, String name) {
        MyProject project = new MyProject();
        project.setId(id);
        project.setProject_name(name);
        addProject(project);
    }

    /**
     * The row is created lazily. If the project module is hidden, the method returns before either
     * creating the row or recording the project, and every later call repeats that check. Passing
     * null creates the row showing the placeholder text and leaves the model untouched, which
     * gives an empty row the user can tap.
     */
    public void addProject(MyProject project) {
        if (mConnectProjectLayout == null) {
            if(!PermissionUtils.isModuleVisible("project.status.disable")){
                return;
            }
            mConnectProjectLayout = ViewUtils.createContentRelativeLayout(mAssociateLayout,
                    "关联项目", "无", true);
            mConnectProjectLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    Intent intent = new Intent();
                    intent.setClass(activity, PPCProjectActivity.class);
                    intent.putExtra("other_params",PPCProjectActivity.getFiledProject());
                    intent.putExtra("extra.param.type.key", 5);
                    intent.putExtra("need_replay", true);
                    activity.startActivityForResult(intent, RQ_CODE_PROJECT);
                }
            });
        }
        // Only a non-null project overwrites the model's id and name, and the row text follows the
        // same name.
        if (project != null) {
            associateModel.setProject_id(project.getId());
            associateModel.setProject_name(project.getProject_name());
            mConnectProjectLayout.setRightTextViewText(project.getProject_name());
        }
    }

    public void addCustomer(long id, String name) {
        MyCustomer customer = new MyCustomer();
        customer.setId(id);
        customer.setCustomer_name(name);
        addCustomer(customer);
    }

    /**
     * Works the same way as addProject, but is gated on the customer module's visibility key. It
     * is also reached indirectly when a chosen project carries a customer.
     */
    public void addCustomer(MyCustomer customer) {
        if (mConnectCustomerLayout == null) {
            if(!PermissionUtils.isModuleVisible("customer.status.disable")){
                return;
            }
            mConnectCustomerLayout = ViewUtils.createContentRelativeLayout(mAssociateLayout,
                    "关联客户", "无", true);
            mConnectCustomerLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    Intent intent = new Intent();
                    intent.setClass(activity, PPCCustomerActivity.class);
                    intent.putExtra("extra.param.type.key", 4);
                    intent.putExtra("need_replay", true);
                    activity.startActivityForResult(intent, RQ_CODE_CUSTOMER);
                }
            });
        }
        // A null customer leaves both the model and the row text as they were.
        if (customer != null) {
            associateModel.setCustomer_id(customer.getId());
            associateModel.setCustomer_name(customer.getCustomer_name());
            mConnectCustomerLayout.setRightTextViewText(customer.getCustomer_name());
        }
    }

    public void addBusiness(long id, String name) {
        MyBusiness business = new MyBusiness();
        business.setId(id);
        business.setBusiness_name(name);
        addBusiness(business);
    }

    /**
     * Works the same way as addProject, gated on the business visibility key; results for its
     * chooser come back under RQ_CODE_BUSINESS.
     */
    public void addBusiness(MyBusiness business) {
        if (mConnectBusinessLayout == null) {
            if(!PermissionUtils.isModuleVisible("customer.business.disable")){
                return;
            }
            mConnectBusinessLayout = ViewUtils.createContentRelativeLayout(mAssociateLayout,
                    "关联商机", "无", true);
            mConnectBusinessLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    Intent intent = new Intent();
                    intent.setClass(activity, PPCBussinessActivity.class);
                    intent.putExtra("extra.param.type.key", 13);
                    intent.putExtra("need_replay", true);
                    activity.startActivityForResult(intent, RQ_CODE_BUSINESS);
                }
            });
        }
        if (business != null) {
            associateModel.setBusiness_id(business.getId());
            associateModel.setBusiness_name(business.getBusiness_name());
            mConnectBusinessLayout.setRightTextViewText(business.getBusiness_name());
        }
    }

    /**
     * Wraps a raw serialized approval selection in a MyFlow so that it goes through the same
     * counting logic as addFlow.
     */
    public void addFlowString(String flow_string){
        MyFlow myFlow = new MyFlow();
        myFlow.setRelation_workflow(flow_string);
        addFlow(myFlow);
    }

    /**
     * Unlike the other rows, the approval row has no visibility check and is always created. A
     * null flow or a blank flow string shows the placeholder, and the model keeps whatever flow
     * count and string it already had.
     */
    public void addFlow(MyFlow myFlow){
        String showText = "无";
        if(myFlow!=null&& StringUtils.isNotBlank(myFlow.getRelation_workflow())){
            String flowString = myFlow.getRelation_workflow();
            // The displayed number is the count of selected entries after FlowTypeHelper parses
            // the string, not the string's length; for example, a string that parses to three
            // selected items shows "3".
            int flowSize = FlowTypeHelper.getSelectCount(FlowTypeHelper.parse(flowString));
            showText = flowSize+"";
            associateModel.setFlow_count(flowSize);
            associateModel.setFlow_string(flowString);
        }
        // On first creation the text is passed into the factory; on later calls only the
        // right-hand text is updated, so the click handler is attached once.
        if(mConnectFlowLayout==null){
            mConnectFlowLayout = ViewUtils.createContentRelativeLayout(mAssociateLayout, "关联审批", showText,true);
            mConnectFlowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = FlowChooseTypeActivity.jumpFlowChooseTypeActivity(activity);
                    // The current selection is sent to the chooser so it receives what was picked
                    // before.
                    intent.putExtra("flow_list_data",associateModel.getFlow_string());
                    activity.startActivityForResult(intent, FlowChooseTypeActivity.CHOOSE_FLOW_TYPE);
                }
            });
        }else{
            mConnectFlowLayout.setRightTextViewText(showText);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results and results without data are dropped. Each branch below also requires
        // its row to exist, so a result for a row hidden by permission changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                if (requestCode == RQ_CODE_BUSINESS) {
                    if (null != mConnectBusinessLayout) {
                        // Business results come back as a Parcelable Parameter, while customer and
                        // project results use Serializable pass models under the same key.
                        Parameter part = (Parameter) intent.getParcelableExtra("extra.param.obj.key");
                        if (part != null) {
                            addBusiness(part.getId(), part.getName());
                        }
                    }
                } else if (requestCode == RQ_CODE_CUSTOMER) {
                    if (null != mConnectCustomerLayout) {
                        CustomerPassModel customerModel = (CustomerPassModel) intent.getSerializableExtra("extra.param.obj.key");
                        if (customerModel != null) {
                            addCustomer(customerModel.getId(),customerModel.getCustomer_name());
                        }
                    }
                } else if (requestCode == FlowChooseTypeActivity.CHOOSE_FLOW_TYPE) {
                    if (null != mConnectFlowLayout) {
                        String flow_data = intent.getStringExtra("choose_flow_list_data");
                        // The chooser returns JSON carrying both the count and the serialized
                        // list. The count is taken as given rather than recomputed with
                        // FlowTypeHelper the way addFlow does it.
                        JSONObject flowObject = JSONObject.parseObject(flow_data);
                        int flow_count = flowObject.getIntValue("flow_count");
                        String flow_string = flowObject.getString("flow_list_data");
                        associateModel.setFlow_count(flow_count);
                        associateModel.setFlow_string(flow_string);
                        // A count of 0 shows the placeholder, the same as an empty selection in
                        // addFlow; for example, a count of 2 shows "2".
                        if(flow_count==0){
                            mConnectFlowLayout.setRightTextViewText("无");
                        }else {
                            mConnectFlowLayout.setRightTextViewText(flow_count+"");
                        }
                    }
                } else if (requestCode == RQ_CODE_PROJECT) {
                    if (null != mConnectProjectLayout) {
                        ProjectPassModel passModel = (ProjectPassModel) intent.getSerializableExtra("extra.param.obj.key");
                        if (passModel != null) {
                            if (null != mConnectProjectLayout) {
                                addProject(passModel.getId(), passModel.getProject_name());
                            }
                            // A chosen project can carry its customer, and that customer is copied
                            // into the customer row too. addCustomer creates that row if it does
                            // not exist yet and the customer module is visible.
                            CustomerPassModel customerModel = passModel.getCustomerPassModel();
                            if (customerModel != null) {
                                addCustomer(customerModel.getId(),customerModel.getCustomer_name());
                            }
                        }
                    }
                }
            }

        }
    }
}
