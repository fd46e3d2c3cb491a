/*
 * Carries out the status and navigation actions offered on an ERP bill detail screen by overriding
 * the action hooks it inherits. Both constructors fill shared state from an ErpDetailModel: the
 * bill header, goods lines, raw entry JSON, merged buttons and object key. The second constructor
 * first parses that model from the bill JSON held in a flow, and only when the flow is ERP. Most
 * status changes go through doActionKey, which builds a single-bill request and hands it to
 * sendHandlerDisposeBillStatus for the progress dialog, network call, toast and refresh. Submit
 * and confirm first query the workflow entries, while the remaining actions open related screens
 * or post delete and push-down conversion requests.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpBillInterfaceModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpSelectCustomAuditActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.BillBaseActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpDetailModel;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpDetailModelHelper;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.module.ppc.ui.activity.CreateBusinessActivity;
import com.jw.iworker.module.publicModule.ui.bean.FlowEventObject;
import com.jw.iworker.module.taskFlow.ui.TaskFlowTypeListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.activity.PaymentSelectActivity;
import com.jw.iworker.widget.ActionLayout;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BillDetailAction extends FlowActionInvoke{
    /**
     * Map key under which associatedWorkflow passes the header, although that method writes the
     * same literal directly.
     */
    public static final String ASSOCIATE_BILL_DATA = "associate_bill_data";
    /**
     * Bill header, the source of the bill id, object key, store, customer and amount used by
     * nearly every action below.
     */
    private ErpFlowModel erpFlowModel;
    /**
     * Built from the object key at construction, and supplies the edit screen class for
     * editBillInvoke.
     */
    private ErpBillInterfaceModel billInterfaceModel;
    /**
     * Progress dialog of the latest status request, dismissed by that request's callbacks. Each
     * new request replaces the reference.
     */
    private MaterialDialog materialDialog;
    /**
     * Request code for the edit screen, so the host activity can match its result.
     */
    public final int EDIT_ACTION = 20770;
    /**
     * Goods lines of the bill, handed to the edit screen.
     */
    private RealmList<ErpNewGoodsModel> mMyGoodsEntry;
    /**
     * Raw JSON array text of entry groups, each with a structure name and a data array. It is
     * parsed in toolsBillRelevance.
     */
    private String entrys;

    /**
     * Buttons from the detail model, returned unchanged by associated.
     */
    private ErpButton mergeBtn;
    public static String OBJECT_KEY = "object_key";
    /**
     * Object key read from the header at construction. doActionKey falls back to the header's key
     * when this is blank.
     */
    private String object_key;


    /**
     * Reads everything from the detail model, and the header must be non-null because its object
     * key is read without a check. Post id and app type are copied only when the model carries a
     * workflow, and the current fragment only when the activity is a BillBaseActivity.
     */
    public BillDetailAction(BaseActivity mBaseActivity, ErpDetailModel erpDetailModel) {
        this.mBaseActivity = mBaseActivity;
        mFlowDetailsInfo = erpDetailModel.getWorkflow();
        erpFlowModel = erpDetailModel.getHeader();
        mMyGoodsEntry = erpDetailModel.getGoodsModel();
        object_key = erpFlowModel.getObject_key();
        billInterfaceModel = new ErpBillInterfaceModel(object_key);
        if(mBaseActivity instanceof BillBaseActivity){
            this.mCurrentFragment = ((BillBaseActivity)mBaseActivity).getmCurrentFragment();
        }
        if(mFlowDetailsInfo!=null){
            mPostId = mFlowDetailsInfo.getId();
            mAppType = mFlowDetailsInfo.getApptype();
        }
        mergeBtn = erpDetailModel.getBtns();
        entrys = erpDetailModel.getEntrys();
    }

    /**
     * Lets the superclass store the flow first. Then, only for ERP flows, it parses the flow's
     * bill JSON into an ErpDetailModel and fills the same fields as the other constructor. The
     * flow must be non-null because is_erp is called on it, and for non-ERP flows the header,
     * object key, goods and buttons stay unset.
     */
    public BillDetailAction(FlowDetailsActivity mBaseActivity, int actionType, long id, MyFlow mFlowDetailsInfo, BaseFragment mCurrentFragment) {
        super(mBaseActivity, actionType, id, mFlowDetailsInfo, mCurrentFragment);
        if(mFlowDetailsInfo.is_erp()){
            ErpDetailModel erpDetailModel = ErpDetailModelHelper.parse(JSON.parseObject(mFlowDetailsInfo.getMyBillString()));
            this.mBaseActivity = mBaseActivity;
            this.mFlowDetailsInfo = mFlowDetailsInfo;
            this.erpFlowModel = erpDetailModel.getHeader();
            mMyGoodsEntry = erpDetailModel.getGoodsModel();
            mergeBtn = erpDetailModel.getBtns();
            entrys = erpDetailModel.getEntrys();
            // A bill JSON without a header leaves object_key and billInterfaceModel unset.
            if(erpFlowModel!=null){
                object_key = erpFlowModel.getObject_key();
                billInterfaceModel = new ErpBillInterfaceModel(object_key);
            }
            if(this.mBaseActivity instanceof BillBaseActivity){
                this.mCurrentFragment = ((BillBaseActivity)this.mBaseActivity).getmCurrentFragment();
            }
            if(this.mFlowDetailsInfo!=null){
                mPostId = this.mFlowDetailsInfo.getId();
                mAppType = this.mFlowDetailsInfo.getApptype();
            }
        }
    }

    /**
     * Replaces only the header. object_key and billInterfaceModel keep the key from construction,
     * and doActionKey reads the new header's key only when object_key is blank.
     */
    public void setErpFlowModel(ErpFlowModel erpFlowModel) {
        this.erpFlowModel = erpFlowModel;
    }

    public ErpFlowModel getErpFlowModel() {
        return erpFlowModel;
    }

    @Override
    public void editBillInvoke() {
        Class<?> editActivityClass = billInterfaceModel.getBillEditActivity();
        // When the bill type has no edit screen, the action does nothing at all.
        if(editActivityClass!=null){
            Intent intent = new Intent(mBaseActivity, editActivityClass);
            intent.putExtra("bill_data", erpFlowModel);

            // Sale bills pass the goods lines unchanged, copied into an ArrayList so they travel
            // as one Serializable extra. Other types convert the lines first and send only the
            // buy_goods list, under a different extra name.
            if(ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(object_key)){
                intent.putExtra("goodEntry_list", new ArrayList<>(mMyGoodsEntry));
            }else {
                // For non-sale bills, an empty or null goods list sends no goods extra.
                if(CollectionUtils.isNotEmpty(mMyGoodsEntry)){
                    Map stringListMap = ErpGoodsListHelper.ErpMyOrderToGoodsListModel(mMyGoodsEntry);
                    if(stringListMap!=null){
                        if(stringListMap.containsKey("buy_goods")){
                            ArrayList buy_goods = new ArrayList((Collection) stringListMap.get("buy_goods"));
                            intent.putExtra("goods_list", (Serializable) buy_goods);
                        }
                    }
                }
            }
            // Started for a result under EDIT_ACTION, so the host can tell that the edit screen
            // returned.
            mBaseActivity.startActivityForResult(intent, EDIT_ACTION);
        }

    }

    @Override
    public void submitBillInvoke() {
        // Fetches the bill type's workflow entries before submitting, because a custom-audit step
        // requires the user to choose auditors first. Company and user ids come from preferences
        // and default to 0.
        Map<String,Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
        params.put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid", (long) 0));
        params.put("object_key",erpFlowModel.getObject_key());

        NetworkLayerApi.getCustomAuditLevelList("erp_basic/get_wf_entry.json", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if(response!=null){
                    if(response.containsKey("entrys")){
                        JSONArray entrys = response.getJSONArray("entrys");
                        // 审核类型  11  => 自定义审核
                        for (int i = 0; i < entrys.size(); i++) {
                            JSONObject entryJson = entrys.getJSONObject(i);

                            // Example: with entries whose audit_type is 1 and then 11, the second
                            // entry opens the auditor picker. The picker gets all entries plus
                            // erp_submit as the action, and the return skips the direct submit
                            // below.
                            if(entryJson.getIntValue("audit_type") == 11){
                                Intent intent = new Intent();
                                intent.putExtra("entrys",entrys.toJSONString());
                                intent.putExtra("bill_id",erpFlowModel.getId());
                                intent.putExtra("object_key",erpFlowModel.getObject_key());
                                intent.putExtra("action_id","erp_submit");
                                intent.setClass(mBaseActivity, ErpSelectCustomAuditActivity.class);
                                // Request code 1001 is also used by confirmBill, so the host sees
                                // the same code for both actions.
                                mBaseActivity.startActivityForResult(intent,1001);
                                return;
                            }
                        }
                    }
                }
                // Reached on a null response, a missing entrys key, or no entry of type 11. In
                // each case the bill is submitted directly with erp_submit.
                doActionKey("提交", "erp_submit");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A failed entry lookup submits nothing.
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    public void associatedExpectedReturnedMoney() {
        //根据object_key跳转关联应收款视图
        ToolsHelper.jumpToolsNewTemplate(mBaseActivity, ErpCommonEnum.BillType.EXPECTED_RETURN.getObject_key());
    }

    @Override
    public void billContract() {
        //根据object_key跳转关联合同视图
        ToolsHelper.jumpToolsNewTemplate(mBaseActivity, ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key());

    }

    @Override
    public void baseCrmBusiness() {
        // Opens the business creation screen with no extras, so nothing from this bill is carried
        // over.
        Intent intent = new Intent(mBaseActivity, CreateBusinessActivity.class);
        mBaseActivity.startActivity(intent);
    }

    @Override
    public ErpButton associated(ActionLayout actionLayout) {
        // Ignores the layout and returns the buttons parsed from the detail model. This can be
        // null when the second constructor met a non-ERP flow.
        return mergeBtn;

    }

    @Override
    public void associatedWorkflow() {
        // Wraps the header in a one-entry map under associate_bill_data and sends it as the
        // serializable param extra to the task-flow type list.
        Map<String, ErpFlowModel> mRelationMap = new HashMap<>();
        mRelationMap.put("associate_bill_data",erpFlowModel);
        Intent intent = new Intent();
        intent.setClass(mBaseActivity,TaskFlowTypeListActivity.class);
        intent.putExtra("param", (Serializable) mRelationMap);
        mBaseActivity.startActivity(intent);
    }

    @Override
    public void confirmBill() {
        // Performs the same workflow-entry lookup as submitBillInvoke, but both the auditor picker
        // and the direct fallback use erp_confirm. The tip text is the same as for submit.
        Map<String,Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
        params.put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid", (long) 0));
        params.put("object_key",erpFlowModel.getObject_key());

        NetworkLayerApi.getCustomAuditLevelList("erp_basic/get_wf_entry.json", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if(response!=null){
                    if(response.containsKey("entrys")){
                        JSONArray entrys = response.getJSONArray("entrys");
                        // 审核类型  11  => 自定义审核
                        for (int i = 0; i < entrys.size(); i++) {
                            JSONObject entryJson = entrys.getJSONObject(i);

                            if(entryJson.getIntValue("audit_type") == 11){
                                Intent intent = new Intent();
                                intent.putExtra("entrys",entrys.toJSONString());
                                intent.putExtra("bill_id",erpFlowModel.getId());
                                intent.putExtra("object_key",erpFlowModel.getObject_key());
                                intent.putExtra("action_id","erp_confirm");
                                intent.setClass(mBaseActivity, ErpSelectCustomAuditActivity.class);
                                mBaseActivity.startActivityForResult(intent,1001);
                                return;
                            }
                        }
                    }
                }
                // Confirms directly when no custom-audit entry was found.
                doActionKey("提交", "erp_confirm");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    public void backBillInvoke() {
        // Sends the erp_callback action through the generic single-bill status request.
        doActionKey("打回","erp_callback");
    }

    /**
     * Shows a progress dialog, posts the prepared params and treats any successful response as
     * done. It toasts the tip plus the success text, marks the activity result OK, and then either
     * finishes or refreshes the screen. The action id is reported to networkActionListener, when
     * one is set, on both success and failure.
     */
    public void sendHandlerDisposeBillStatus(HashMap<String, Object> params, final String tipMessage, final boolean isClose,final String actionId) {
        materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, "正在"+tipMessage+"中...");
        materialDialog.show();
        NetworkLayerApi.sendHandlerDisposeBillStatus(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(tipMessage + "成功");
                // The result is set before the close-or-refresh branch, so RESULT_OK is recorded
                // even when the screen stays open.
                mBaseActivity.setResult(Activity.RESULT_OK);
                if (isClose) {
                    mBaseActivity.finish();
                } else {
                    refreshActivity();
                }

                if (networkActionListener != null) {
                    networkActionListener.onActionSucceed(actionId);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
                if (networkActionListener != null) {
                    networkActionListener.onActionFaiure(actionId);
                }
            }
        });
    }

    /**
     * Same request and UI flow as the overload above, except that networkActionListener is never
     * notified.
     */
    public void sendHandlerDisposeBillStatus(HashMap<String, Object> params, final String tipMessage, final boolean isClose,int code) {
        materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, "正在"+tipMessage+"中...");
        materialDialog.show();
        NetworkLayerApi.sendHandlerDisposeBillStatus(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(tipMessage + "成功");
                mBaseActivity.setResult(Activity.RESULT_OK);
                if (isClose) {
                    mBaseActivity.finish();
                } else {
                    refreshActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    public void openBillInvoke() {
        // Reopens the bill with erp_open, after which the screen refreshes.
        doActionKey("重启","erp_open");
    }

    @Override
    public void revokeBillInvoke() {
        doActionKey("撤销","erp_revoke");
    }

    @Override
    public void closeBill() {
        doActionKey("关闭","erp_close");
    }

    @Override
    public void unAuditBillInvoke() {
        doActionKey("反审核", "erp_unaudit");

    }

    /**
     * Every status action in this class calls this form, so the screen refreshes instead of
     * closing after success.
     */
    private void doActionKey(final String tipMessage, String actionKey) {
        doActionKey(tipMessage, actionKey, false);
    }

    /**
     * Builds the status request for this one bill. bill_ids is a JSON array holding only the
     * header id, so id 42 gives "[42]". The company id comes from preferences and defaults to 0.
     */
    private void doActionKey(final String tipMessage, String actionKey, final boolean isClose) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
        JSONArray entrys = new JSONArray();
        entrys.add(erpFlowModel.getId());
        params.put("bill_ids", entrys.toJSONString());
        params.put("action_id", actionKey);

        // object_key can be blank when the second constructor met a header-less bill, and the
        // header's current key is used in that case.
        params.put("object_key", StringUtils.isBlank(object_key) ? erpFlowModel.getObject_key() : object_key);
        // Passing the action key as the action id lets networkActionListener tell which action
        // finished.
        sendHandlerDisposeBillStatus(params, tipMessage,isClose,actionKey);
    }

    @Override
    public void agreeBill() {
        // Agree shows the same tip text as submit but sends erp_agree.
        doActionKey("提交","erp_agree");
    }

    @Override
    public void deleteBillInvoke() {
        // Asks for confirmation first, and declining does nothing.
        PromptManager.showMessageWithBtnDialog(mBaseActivity,
                mBaseActivity.getString(R.string.is_well_notify),
                mBaseActivity.getString(R.string.is_delete), new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {

                        // This local dialog shadows the field, so status requests never touch it.
                        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity,
                                mBaseActivity.getString(R.string.is_posting));
                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                PromptManager.dismissDialog(materialDialog);
                                // Only a non-null response triggers the delete event, the toast
                                // and the finish. Otherwise the dialog is dismissed and the screen
                                // stays open.
                                if(response!=null){
                                    // Posts a DELETE FlowEventObject carrying the bill id and the
                                    // response on the default EventBus, for any subscriber to that
                                    // event.
                                    EventBus.getDefault().post(new FlowEventObject(erpFlowModel.getId(),response, FlowEventObject.DELETE));
                                    ToastUtils.showShort(mBaseActivity.getString(R.string.is_delete_success));
                                    mBaseActivity.setResult(Activity.RESULT_OK);
                                    mBaseActivity.finish();
                                }
                            }
                        };
                        Response.ErrorListener errorListener = new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError arg0) {
                                PromptManager.dismissDialog(materialDialog);
                                ToastUtils.showNetErrorToast();
                            }
                        };

                        HashMap<String,Object> params = new HashMap<>();
                        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
                        JSONArray ids = new JSONArray();
                        ids.add(erpFlowModel.getId());
                        // delete_ids holds only this bill's id, and object_key is sent as stored,
                        // without the header fallback that doActionKey uses.
                        params.put("delete_ids", ids.toJSONString());
                        params.put("object_key",object_key);
                        NetworkLayerApi.sendHandlerDeleteData(params, listener, errorListener);

                    }

                    @Override
                    public void onNegativeInvoke() {

                    }
                });
    }

    @Override
    public void pay() {
        // Opens payment selection with the store, bill type, bill id and discounted total.
        // store_id is put twice with the same value.
        Intent intent = new Intent();
        intent.setClass(mBaseActivity, PaymentSelectActivity.class);
        intent.putExtra("store_id",erpFlowModel.getStore_id());
        intent.putExtra("object_key",object_key);
        intent.putExtra("bill_id",erpFlowModel.getId());
        intent.putExtra("store_id",erpFlowModel.getStore_id());
        // The discounted total is narrowed from double to float for the extra.
        intent.putExtra("pay_amount", (float) erpFlowModel.getDiscount_total_amt());
        // A customer id of 0 means no member extra is sent.
        if(erpFlowModel.getCustomer_id() != 0){
            intent.putExtra("member_id",erpFlowModel.getCustomer_id());
        }
        mBaseActivity.startActivity(intent);
        // Marks the activity with isRefresh right after the payment screen is launched.
        mBaseActivity.isRefresh = true;
    }

    /**
     * Empty override, so this action does nothing for bills.
     */
    @Override
    public void pushBillReturnSale() {
    }

    @Override
    public void invalid() {
        // Voids the bill through the erp_cancellation action, after which the screen refreshes.
        doActionKey("作废","erp_cancellation");
    }

    @Override
    public void toolsBillRelevance(PushButton mPushButton) {
        // Requests a push-down conversion of this bill into the bill type named by the button,
        // then opens the template screen for that type with the converted data. A null button does
        // nothing.
        if(mPushButton==null){
            return;
        }
        final String finalTo_object_key = mPushButton.getKey();
        final String rule_key = mPushButton.getRule_key();
        JSONObject needConvertData = new JSONObject();
        // The header key carries only the bill id, and the entry groups are added below under
        // their structure names.
        needConvertData.put("header", erpFlowModel.getId());

        // Example: entrys [{"structure":"sale_entry","data":[{"id":5},{"id":7}]}] yields
        // {"header":id,"sale_entry":[5,7]}. Items without an id are skipped, and a blank entrys
        // string sends the header alone.
        if(StringUtils.isNotBlank(entrys)) {
            JSONArray jsonArray = JSONArray.parseArray(entrys);
            if (CollectionUtils.isNotEmpty(jsonArray)) {
                for (int i = 0, size = jsonArray.size(); i < size; i++) {
                    // A fresh id array for each group keeps groups from sharing ids.
                    JSONArray goodIds = new JSONArray();
                    String structure = "";
                    JSONObject object = jsonArray.getJSONObject(i);
                    if(object.containsKey("structure")){
                        structure = object.getString("structure");
                    }
                    if(object.containsKey("data")){
                        JSONArray data = object.getJSONArray("data");
                        for (int j = 0, size2 = data.size(); j < size2; j++) {
                            JSONObject jsonObject = data.getJSONObject(j);
                            if(jsonObject.containsKey("id")){
                                long id = jsonObject.getLongValue("id");
                                goodIds.add(id);
                            }
                        }
                    }
                    // A group with a blank or missing structure name is dropped entirely, even if
                    // it had ids.
                    if(StringUtils.isNotBlank(structure)){
                        needConvertData.put(structure,goodIds);
                    }

                }
            }
        }
        // The preference value is cast to Long, so it must be stored as a long.
        long aLong = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0);
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.push_in_storage_message));
        Map<String, Object> params = new HashMap<>();
        params.put("object_key",object_key);
        params.put("to_object_key",finalTo_object_key);
        params.put("rule_key",rule_key);
        // A direction of push asks the server to convert from this bill's type (object_key) into
        // the target type (to_object_key) using the button's rule.
        params.put("direction","push");
        params.put("need_convert_data",needConvertData.toJSONString());
        params.put("company_id",aLong);
        NetworkLayerApi.toolsHandlerBillConvert(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if(response!=null){
                    Intent intent = new Intent();
                    intent.setClass(mBaseActivity, NewTemplateActivity.class);
                    intent.putExtra("object_key",finalTo_object_key);
                    // Without convert_data, the template opens empty for the target type and
                    // without the is_push flag.
                    if(response.containsKey("convert_data")){
                        intent.putExtra("push_down_data", ToolsBillDetailHelper.parsingToolsBillDetail(response.getJSONObject("convert_data")));
                        intent.putExtra("is_push",true);
                    }
                    mBaseActivity.startActivity(intent);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissDialog(materialDialog);
                // On failure only a network toast appears, and no screen opens.
                ToastUtils.showNetErrorToast();
            }
        });

    }
}
