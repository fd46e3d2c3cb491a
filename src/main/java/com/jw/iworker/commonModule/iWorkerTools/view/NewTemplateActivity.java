/*
 * Shows a bill form built from a server template and submits it, with optional push-down data,
 * approver and audit sections, and a stock-check polling step after submission. initData reads the
 * intent extras, creates the presenter with this activity as its view, and asks it for the
 * template. The template, title, appointee, audit and push-down data then arrive through the
 * ToolsNewTemplateInterface methods implemented here. Submitting goes through the presenter, and a
 * success response goes to startResidualStockLooper, which either polls before finishing or calls
 * postBillSuccessEnd directly. onPause writes the static AutomaticallyBatchInfo fields and
 * onDestroy clears them.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.form.view.ToolsBusinessFlowNodeLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.form.view.formWidgets.TemplateLayoutSimulator;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowAppointModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsNegativeStockErrorModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerCreditVerifyHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.residualStock.ToolsResidualStockLooper;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.popTest.Widget_65_entry;
import com.jw.iworker.commonModule.iWorkerTools.presenter.NewTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsBusinessHelp;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsNewTemplateInterface;
import com.jw.iworker.event.AutomaticallyBatchInfo;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.CustomAuditModel;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新模版中最基础的实现
 */
public class NewTemplateActivity extends ToolsBaseActivity implements ToolsNewTemplateInterface{

    private static final String TAG = "NewTemplateActivity";

    /**
     * Intent extra keys read in initData. LINK_CUSTOMER_ID and LINK_CUSTOMER_NAME are also used as
     * keys on the result intent in postBillSuccessEnd.
     */
    public static final String TEMPLATE_VIEW_KEY = "view_key";
    public static final String TEMPLATE_OTHER_PARAM = "template_other_param";
    public static final String TEMPLATE_OBJECT_KEY = "object_key";
    public static final String TEMPLATE_POST_KEY = "post_key";
    public static final String PUSH_DOWN_DATA = "push_down_data";
    public static final String IS_PUSH = "is_push";
    public static final String LINK_BILL_TAG = "link_bill_tag";
    public static final String LINK_CUSTOMER_ID = "link_customer_id";
    public static final String LINK_CUSTOMER_NAME = "link_customer_name";
    protected TemplateLayout templateLayout;
    /**
     * Read from the LINK_CUSTOMER_ID and LINK_CUSTOMER_NAME extras. postBillSuccessEnd uses them
     * as field names inside the response header's json_values.
     */
    private String lCustomerIdKey = "";//关联订单客户id的键值
    private String lCustomerNameKey = "";//关联订单客户name的键值
    protected ToolsBullAuditLayout toolsBullAuditLayout;
    protected ToolsBusinessFlowNodeLayout mAppointLayout;
    private LinearLayout toolsBottomLayout;
    /**
     * Parsed from the TEMPLATE_OTHER_PARAM JSON string and passed to templateLayout. It stays null
     * when that extra is absent.
     */
    protected JSONObject otherParam;
    protected NewTemplatePresenter newTemplatePresenter;
    /**
     * Bill data to push down into the new form. It is read from PUSH_DOWN_DATA only when the
     * IS_PUSH extra is present, and is applied in initPushData.
     */
    protected ToolsBillDetailModel toolsBillDetailModel;
    /**
     * In push mode, initTemplateLayout skips dispatchDefault and postBillSuccessEnd sets result
     * code 233.
     */
    protected boolean isPush;
    /**
     * Set only for post-key and object-key launches, otherwise null. It is passed to the stock
     * looper and to the success event.
     */
    protected String objectKey;
    protected String rootViewKey;
    /**
     * Only one confirm dialog is kept: any earlier one is dismissed before a new one is assigned.
     */
    private MaterialDialog submitDialog;
    /**
     * Progress dialog shown while the stock looper runs. Both looper callbacks dismiss it.
     */
    private MaterialDialog residualStockDialog;


    private boolean link_bill_tag;//是否关联订单标签
    /**
     * Delivered on the main thread. It updates upload state on templateLayout, so it depends on
     * initView having already assigned that field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel event) {
        if(event!=null) {
            templateLayout.setImageAndFileLoafState(event);
            templateLayout.setUpImageLayoutState(event);

        }

    }
    @Override
    protected int getActivityTag() {
        return R.integer.NewTemplateActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.iworker_tools_new_template_layout;
    }

    @Override
    protected void initView() {
        templateLayout = (TemplateLayout) findViewById(R.id.template_layout);
        mAppointLayout = (ToolsBusinessFlowNodeLayout) findViewById(R.id.appoint_layout);
        toolsBullAuditLayout = (ToolsBullAuditLayout) findViewById(R.id.audit_layout);
        toolsBottomLayout = (LinearLayout) findViewById(R.id.tools_bottom_layout);
        // Hands the bottom container to templateLayout so the template can use it.
        templateLayout.setBottomLayoutTag(toolsBottomLayout);

    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * The presenter is created first because every later step calls it. setIsPush runs before the
     * template request is made, so the presenter already knows about push mode when it loads the
     * template.
     */
    @Override
    protected void initData() {

        newTemplatePresenter = initPresenter();
        Intent intent = getIntent();
        if (intent.hasExtra(TEMPLATE_OTHER_PARAM)) {
            otherParam = JSONObject.parseObject(intent.getStringExtra(TEMPLATE_OTHER_PARAM));
            templateLayout.setOtherParam(otherParam);
        }
        if (intent.hasExtra(IS_PUSH)) {
            isPush = intent.getBooleanExtra(IS_PUSH, false);
            newTemplatePresenter.setIsPush(isPush);
            // The push-down model is only read inside the IS_PUSH branch. A PUSH_DOWN_DATA extra
            // without IS_PUSH is ignored.
            if (intent.hasExtra(PUSH_DOWN_DATA)) {
                toolsBillDetailModel = (ToolsBillDetailModel) intent.getSerializableExtra(PUSH_DOWN_DATA);
            }
        }
        // Only the first extra found is used: post key, then root_view_key, then object key, then
        // view key. A post-key launch also reads TEMPLATE_OBJECT_KEY and stores it in objectKey,
        // as the object-key branch below does.
        if (intent.hasExtra(TEMPLATE_POST_KEY)) {
            String postKey = intent.getStringExtra(TEMPLATE_POST_KEY);
            objectKey = intent.getStringExtra(TEMPLATE_OBJECT_KEY);
            addTempalteView(objectKey, 21, postKey);
        } else if (intent.hasExtra("root_view_key")) {
            rootViewKey = intent.getStringExtra("root_view_key");
            getTemplateForRootViewKey(rootViewKey);
        } else if(intent.hasExtra(TEMPLATE_OBJECT_KEY)){
            objectKey = intent.getStringExtra(TEMPLATE_OBJECT_KEY);
            addTemplateView(objectKey, 21);
        }else if (intent.hasExtra(TEMPLATE_VIEW_KEY)) {
            viewKey = intent.getStringExtra(TEMPLATE_VIEW_KEY);
            addTemplateView(viewKey);
        }

        // The customer key names are read only when LINK_BILL_TAG is present. Otherwise they keep
        // their empty defaults.
        if(intent.hasExtra(LINK_BILL_TAG)){
            link_bill_tag = intent.getBooleanExtra(LINK_BILL_TAG, false);
            lCustomerIdKey = intent.getStringExtra(LINK_CUSTOMER_ID);
            lCustomerNameKey = intent.getStringExtra(LINK_CUSTOMER_NAME);
        }


    }

    /**
     * Called at the start of initData. Being protected, a subclass can override it to supply its
     * own presenter.
     */
    protected NewTemplatePresenter initPresenter() {

        IWorkerTemplateManager iWorkerTemplateManager = IWorkerTemplateManager.getInstance();
        NewTemplatePresenter templatePresenter = new NewTemplatePresenter(this, iWorkerTemplateManager);
        return templatePresenter;
    }

    private void addTemplateView(String view_key) {
        if (newTemplatePresenter != null) {
            newTemplatePresenter.getTemplateData(view_key);
        }
    }

    protected void getTemplateForRootViewKey(String root_view_key){
        if (newTemplatePresenter != null) {
            newTemplatePresenter.getTemplateByRootViewKey(root_view_key);
        }
    }

    protected void addTemplateView(String object_key,int view_type) {
        if (newTemplatePresenter != null) {
            newTemplatePresenter.getTemplateData(object_key,view_type);
        }
    }


    /**
     * Bundles the object key, view type and post key into one map under the same keys as the
     * extras, plus "view_type". initData passes 21 as the view type.
     */
    private void addTempalteView(String object_key,int view_type,String post_key) {
        if (newTemplatePresenter != null) {
            Map<String, Object> map = new HashMap<>();
            map.put(TEMPLATE_OBJECT_KEY,object_key);
            map.put("view_type",view_type);
            map.put(TEMPLATE_POST_KEY,post_key);
            newTemplatePresenter.getTemplateData(map);
        }
    }



    /**
     * Sets the title and adds a Submit button that sends the bill only when submitValidate returns
     * true. A second button calls saveBillToNet with an empty string.
     */
    @Override
    public void setTemplateTitle(String title) {
        setText(title);
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newTemplatePresenter != null) {
                    if(submitValidate()) {
                        newTemplatePresenter.sendBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout);
                    }
                }
            }
        });

        // The second button is added unless the loaded template's object key equals the
        // EXPECTED_RETURN bill type. A null template bean keeps the default of true, so the button
        // is still added.
        boolean isEntryTemplate = true;
        TemplateBean templateBean = newTemplatePresenter.getmTemplateBean();
        if(templateBean!=null){
            String object_key = templateBean.getObject_key();
            if(ErpCommonEnum.BillType.EXPECTED_RETURN.getObject_key().equals(object_key)) {
                isEntryTemplate =false;
            }
        }
        if(isEntryTemplate) {
            setRightStaging(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(newTemplatePresenter!=null) {
                        newTemplatePresenter.saveBillToNet(templateLayout,mAppointLayout,toolsBullAuditLayout,"");
                    }
                }
            });
        }

    }


    /**
     * Hands the response to startResidualStockLooper, which chooses between polling and finishing
     * immediately.
     */
    @Override
    public void networkSuccessfully(JSONObject data) {
        startResidualStockLooper(data);
    }

    @Override
    public void getTemplateFail() {

    }

    /**
     * A null or empty list leaves mAppointLayout unchanged.
     */
    @Override
    public void initAppointData(List<ToolsBusinessFlowAppointModel> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            mAppointLayout.setApponitData(list);
        }
    }

    @Override
    public void initAuditData(List<CustomAuditModel> list) {
        toolsBullAuditLayout.loadAuditViews(list);
    }

    /**
     * Copies the pushed bill into the form only when push mode is on and a model was supplied.
     */
    @Override
    public void initPushData() {
        if (isPush && toolsBillDetailModel != null) {
            ToolsBusinessHelp.initBillDetail(toolsBillDetailModel, templateLayout);
        }
    }

    @Override
    public void getTemplateSuccessfully() {
        // initEventManagerCenter is inherited from the base activity.
        initEventManagerCenter();
    }

    /**
     * Stores viewKey from the bean even when the object key is blank. In that case it shows a
     * toast and sets no data. Otherwise it caches the item config under viewKey and fills the
     * layout with a "header" tag at level 1.
     */
    @Override
    public void initTemplateLayout(TemplateBean templateBean) {
        viewKey = templateBean.getView_key();
        if(StringUtils.isBlank(templateBean.getObject_key())){
            ToastUtils.showShort("模板拉取异常");
        }else {
            ToolsCacheTemplateHelp.putCacheSortTemplate(viewKey, templateBean.getView_item_config());
            TemplateLayoutTagModel layoutTagModel = ToolsHelper.getTemplateLayoutTagModel("header", 1);
            templateLayout.setData(templateBean, false, layoutTagModel);
            if (!isPush) {
                templateLayout.dispatchDefault();
            }
        }
    }

    /**
     * Reads the current code and message from ResponseCodeHandler. Code 53 opens a confirm dialog
     * with checkHandNegative set to true. Any other code shows the message as a toast, except code
     * 2. checkCustomerCredit is always false on this path.
     */
    @Override
    public void networkFailure() {
        int code = ResponseCodeHandler.getCurrentCode();
         final String msg = ResponseCodeHandler.getMessage();
        boolean checkCustomerCredit = false;
        boolean checkHandNegative = false;
        if(code == 53) {
            checkHandNegative = true;
            initSubmitDialog(msg, checkCustomerCredit, checkHandNegative);
            return;
        }
        // code 2 is handled without a toast
        if(code != 2) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Dismisses any earlier dialog first. On confirm, the flags set the presenter's negative-check
     * state before the bill is resent. For example, code 53 calls setCheckHandNegative(true) and
     * then sendBillToNet.
     */
    private void initSubmitDialog(String msg, final boolean checkCustomerCredit, final boolean checkHandNegative) {
        PromptManager.dismissDialog(submitDialog);
        submitDialog = ToolsCustomerCreditVerifyHelper.showSubmitDialog(this, msg, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                if(checkCustomerCredit) {
                    newTemplatePresenter.setCheckHandNegative(false);
                }
                if(checkHandNegative){
                    newTemplatePresenter.setCheckHandNegative(true);
                }
                newTemplatePresenter.sendBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout);
            }
        });

    }

    /**
     * Same confirm pattern as initSubmitDialog, but on confirm the bill is resent through
     * sendBillToNetAddOtherParams with the given extra-parameter map.
     */
    protected void initOtherParamDialog(String msg, final Map<String, Object> otherParam) {
        PromptManager.dismissDialog(submitDialog);
        submitDialog = ToolsCustomerCreditVerifyHelper.showSubmitDialog(this, msg, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                newTemplatePresenter.sendBillToNetAddOtherParams(templateLayout, mAppointLayout, toolsBullAuditLayout,otherParam);
            }
        });

    }

    /**
     * Hook checked by the Submit button. A subclass returning false stops the send.
     */
    protected boolean submitValidate() {
        return true;
    }

    /**
     * The appointee and audit layouts receive only successful results that carry data, matched by
     * their own request codes. templateLayout receives every result, including cancelled ones and
     * those with null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == ToolsBusinessFlowNodeLayout.REQUEST_USER_CODE) {
                mAppointLayout.onActivityResult(data);
            }
            if(requestCode == ToolsBullAuditLayout.TOOLS_AUDIT_REQUESTCODE) {
                toolsBullAuditLayout.onActivityResult(data);
            }

        }
        templateLayout.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        // Wraps templateLayout in a map keyed by a "header" tag model.
        return ToolsHelper.converAutoNumberTemplateLayoutMap("header",templateLayout);
    }

    /**
     * Runs the base handling first, then forwards the event to each Widget_65_entry among the
     * form's entry title views.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToolsEventBusModel event) {
        super.onMessageEvent(event);
        List<FormEntryTitleView> views = templateLayout.getFormEntryTitleView();
        if(views!=null) {
            for(FormEntryTitleView childView : views) {
                if(childView instanceof Widget_65_entry) {
                    ((Widget_65_entry) childView).onMessageEvent(event);
                }
            }
        }
    }
    /**
     * With a non-blank wait_service, the id is taken from bill_id if present, else from id, else
     * it stays 0. It then shows progress and polls using objectKey. For example,
     * {"wait_service":"s","bill_id":12} polls with 12, while {"id":5} finishes at once with the
     * data.
     */
    private void startResidualStockLooper(JSONObject data) {
        if (data != null && data.containsKey("wait_service")) {
            String wait_service = data.getString("wait_service");
            if(StringUtils.isNotBlank(wait_service)) {
                long id = 0L;
                if (data.containsKey("bill_id")) {
                    id = data.getLongValue("bill_id");
                } else if (data.containsKey("id")) {
                    id = data.getLongValue("id");
                }
                residualStockDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.select_stock_loading));
                ToolsResidualStockLooper stockLooper = new ToolsResidualStockLooper(looperBack);
                stockLooper.startLooper(objectKey, id, wait_service);
            } else {
                postBillSuccessEnd(data);
            }

        }else{
            postBillSuccessEnd(data);
        }
    }
    /**
     * On success, this finishes with null data, so no linked-bill result intent is built. A local
     * failure with code 1005 shows the negative-stock message and marks the rows. Every other
     * failure toasts the raw result.
     */
    ToolsResidualStockLooper.ResidualStockLooperBack looperBack = new ToolsResidualStockLooper.ResidualStockLooperBack() {

        @Override
        public void netSuccess() {
            PromptManager.dismissDialog(residualStockDialog);
            postBillSuccessEnd(null);
        }

        @Override
        public void netFailed(boolean isFromNet, int iWorkerCode, String result) {
            PromptManager.dismissDialog(residualStockDialog);
            if (!isFromNet) {
                if(iWorkerCode == 1005){
                    ToastUtils.showShort(getString(R.string.negative_stock_error_message));
                    handleLooperCodeResout(result);
                } else {
                    ToastUtils.showShort(result);
                }
            } else {
                ToastUtils.showShort(result);
            }
        }
    };

    /**
     * Shows a toast, posts EventBusBean 800002 with objectKey, and finishes. If both isPush and
     * link_bill_tag hold and the header has json_values, the later setResult(RESULT_OK, intent)
     * replaces the 233 result.
     */
    private void postBillSuccessEnd(JSONObject data){
        ToastUtils.showShort(getString(R.string.is_commit_succeed));
        EventBusUtils.post(new EventBusBean(800002,objectKey));
        if(isPush){
            setResult(233);
        }
        if(link_bill_tag){
            if(data!=null) {
                JSONObject header = data.getJSONObject("header");
                if(header.containsKey("json_values")){
                    JSONObject json_values = header.getJSONObject("json_values");
                    Intent intent = new Intent();
                    intent.putExtra("link_bill_object_key", data.getString("object_key"));//订单类型
                    intent.putExtra("link_bill_id", data.getLongValue("id"));//订单id
                    intent.putExtra(LINK_CUSTOMER_ID, json_values.getLongValue(lCustomerIdKey));//订单客户id
                    intent.putExtra(LINK_CUSTOMER_NAME, json_values.getString(lCustomerNameKey));//订单客户name
                    setResult(RESULT_OK, intent);
                }
            }
        }
        finish();
    }

    /**
     * Parses the result as a JSON array and converts each element into a
     * ToolsNegativeStockErrorModel. A blank result does nothing.
     */
    private void handleLooperCodeResout(String result) {
        if(StringUtils.isNotBlank(result)) {
            List<ToolsNegativeStockErrorModel> errorModels = new ArrayList<>();
            JSONArray datas = JSONObject.parseArray(result);

            int length = datas.size();

            for (int i = 0; i < length; i++) {
                JSONObject object = datas.getJSONObject(i);
                ToolsNegativeStockErrorModel model = JSONObject.toJavaObject(object, ToolsNegativeStockErrorModel.class);
                errorModels.add(model);

            }
            handleErrorDataToEntryTitleView(errorModels);
        }
    }

    /**
     * Gives the same error list to the simulator of every entry title view. Nothing happens when
     * the list or the views are empty.
     */
    private void handleErrorDataToEntryTitleView(List<ToolsNegativeStockErrorModel> errorModels) {
        if(templateLayout!=null && CollectionUtils.isNotEmpty(errorModels)) {
            List<FormEntryTitleView> formEntryTitleView = templateLayout.getFormEntryTitleView();
            if(CollectionUtils.isNotEmpty(formEntryTitleView)){
                for(FormEntryTitleView title : formEntryTitleView) {
                    if(title!=null) {
                        TemplateLayoutSimulator templateLayoutSimulator = title.getTemplateLayoutSimulator();
                        if(templateLayoutSimulator!=null) {
                            templateLayoutSimulator.setToolsNegativeStockErrorModel(errorModels);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the template's object key and the current form data into the static
     * AutomaticallyBatchInfo fields. Any exception is printed and ignored, for example when no
     * template bean has loaded yet. super.onPause runs either way.
     */
    @Override
    protected void onPause() {
        try {
            TemplateBean templateBean = newTemplatePresenter.getmTemplateBean();
            AutomaticallyBatchInfo.OBJECT_KEY = StringUtils.checkString(templateBean.getObject_key());
            AutomaticallyBatchInfo.SAVE_DATA = StringUtils.checkString(newTemplatePresenter.getResultData(templateLayout.getReturnResultModel().getData(),templateBean.getObject_key()));
        }catch(Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static fields written in onPause so they do not outlive this activity.
        AutomaticallyBatchInfo.OBJECT_KEY = null;
        AutomaticallyBatchInfo.SAVE_DATA = null;
    }
}
