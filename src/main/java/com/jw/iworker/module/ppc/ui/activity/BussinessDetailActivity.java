/*
 * Shows one business opportunity on the shared PPC detail screen, filling in what the base class
 * asks for. It parses the detail JSON, caches or deletes the record, draws the field rows and
 * picks which related-count sections appear. After a successful load the record is stored locally,
 * refreshView rebuilds the action buttons and rows, and the attachments are refreshed. It also
 * records the opportunity's type code, name and id on the application object.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.BusinessHelper;
import com.jw.iworker.db.model.New.CustomerFields;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ppc.ui.base.BasePPCDetailActivity;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.PPCActionInvoke;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BussinessDetailActivity extends BasePPCDetailActivity<MyBusiness> {

    @Override
    protected void sendBottomStatusCountRequest(Map<String, Object> requestBody, Response.Listener<JSONArray> responseListener) {
        // The application-wide type is set to 2 before the status-count request is sent.
        IworkerApplication.getInstance().setAppPBCType(2);
        NetworkLayerApi.requestBusinessStatusCount(requestBody,responseListener);
    }

    @Override
    protected void loadDetailRequestFail() {
        // A failed detail load removes the locally cached record with this id.
        DbHandler.delete(MyBusiness.class,id);
    }

    @Override
    protected void loadDetailRequestSuccess(MyBusiness bussinessModel) {
        // An opportunity the user attends is stored with type "1". The record is then saved
        // locally and drawn, and its pictures and files go to the attachment area.
        if (bussinessModel.is_attend()){
            bussinessModel.setType(String.valueOf(1));
        }
        DbHandler.add(bussinessModel);
        refreshView(bussinessModel);
        refreshAttachment(bussinessModel.getPictures(),bussinessModel.getFiles());
    }

    @Override
    protected void refreshView(final MyBusiness bussinessModel) {
        if (bussinessModel == null) {
            return;
        }
        name =bussinessModel.getBusiness_name();
        IworkerApplication.getInstance().setAppPBCName(bussinessModel.getBusiness_name());
        IworkerApplication.getInstance().setAppPBCId(bussinessModel.getId());
        // Action buttons come from ActionParse for this record and apptype, passed through
        // changeAction, and run through a PPCActionInvoke bound to the record's id.
        mPPCActionInvoke = new PPCActionInvoke(this, bussinessModel.getId(), apptype);
        actionLayout.addActionBtn(mPPCActionInvoke, changeAction(ActionParse.parse(bussinessModel, apptype)));
        // Rows are cleared before being rebuilt, so a second refreshView call replaces the field
        // rows rather than appending to them.
        mViewContainer.removeAllViews();
        setUserName(bussinessModel.getBusiness_name());
        MyUser user = bussinessModel.getManager();
        if (user != null) {
            // The manager row opens that user's view when tapped.
            ContentRelativeLayout layout = createContentRelativeLayout("商机负责人", user.getName(), true);
            layout.setOnClickListener(jumpToUserViewActivity(user.getId()));
        }
        if (bussinessModel.getCustomer() != null) {
            // The linked-customer row is shown as clickable, and opens the customer detail with
            // its apptype and id, only when the customer's can_view flag is set.
            final ContentRelativeLayout customer_name = createContentRelativeLayout("关联客户", bussinessModel.getCustomer().getCustomer_name(), bussinessModel.getCustomer().isCan_view());
            if (bussinessModel.getCustomer().isCan_view()) {
                customer_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(BussinessDetailActivity.this, NewCustomerDetailActivity.class);
                        intent.putExtra("apptype_key",bussinessModel.getCustomer().getApptype());
                        intent.putExtra("id",bussinessModel.getCustomer().getId());
                        startActivity(intent);
                    }
                });
            }
        }
        createContentRelativeLayout("预定签单金额", bussinessModel.getAmount() + "(万元)", false);
        createContentRelativeLayout("预定签单日期", DateUtils.format(bussinessModel.getSigning_date(), "yyyy年M月d日"), false);
        createContentRelativeLayout("商机状态","" + bussinessModel.getStatus_name(),false);
        if (null != bussinessModel.getBusiness_source()) {
            createContentRelativeLayout("来源", bussinessModel.getBusiness_source().getName(), false);
        }
        if (null != bussinessModel.getPhase()) {
            createContentRelativeLayout("阶段", bussinessModel.getPhase().getName(), false);
        }
        createContentRelativeLayout("可能性", bussinessModel.getPossibility() + "%", false);
        List<String> users = new ArrayList<>();
        // Collects team user names in list order but stops at the first user whose state is not
        // positive. Any users after that one are left out even if their state is positive.
        if (bussinessModel.getTeam_users() != null && bussinessModel.getTeam_users().size() > 0) {
            for (MyUser myUser : bussinessModel.getTeam_users()
                    ) {
                if (myUser.getState() > 0) {
                    users.add(myUser.getName());
                } else {
                    break;
                }
            }
        }
        if (null != bussinessModel.getFields() && bussinessModel.getFields().size() > 0) {
            for (CustomerFields fields : bussinessModel.getFields()) {
                // Custom fields are shown in their list order, skipping any whose value is blank.
                if (StringUtils.isNotBlank(fields.getValue())) {
                    createContentRelativeLayout(fields.getName(), fields.getValue(), false);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(users)){
            // Drops the first and last characters of the list's toString, which are the brackets,
            // so ["A", "B"] becomes "A, B" in the tip.
            ViewUtils.addTips(mViewContainer,"可查看用户",users.toString().substring(1,users.toString().length()-1));
        }
    }

    @Override
    protected MyBusiness parseDetailResponse(JSONObject response) {
        return BusinessHelper.businessWithDictionary(response);
    }

    @Override
    protected void addNodeCountLayout() {
        // The count sections are added in this call order.
        addDynamicLayout();
        addExpectedRLayout();
        addReturnMoneyLayout();
        addFeeLayout();
        addTaskFlowLayout();
        addContractLayout();
    }

    @Override
    protected String getTitleText() {
        return "商机详情";
    }

    @Override
    protected int getActivityTag() {
        return R.integer.BussinessDetailActivity;
    }
}
