/*
 * Edits an existing record: the Intent supplies a view key, a post id and a data id, and
 * EditTemplatePresenter loads the template and saved values, then calls back through the
 * EditToolsTemplateInterface methods below. The template is requested only when the view key is
 * non-blank and dataId is positive. Submit and staging both pass the three layouts, postId and
 * dataId to the presenter. A success response may name a wait_service, which starts a polling
 * looper before the activity returns RESULT_OK and finishes. The shared materialDialog field holds
 * the current progress dialog, and the success and failure paths dismiss it.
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
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowAppointModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsNegativeStockErrorModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerCreditVerifyHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.residualStock.ToolsResidualStockLooper;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.EditTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.EditToolsTemplateInterface;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.erpGoodsOrder.model.CustomAuditModel;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditTemplateActivity extends ToolsBaseActivity implements EditToolsTemplateInterface {
    protected EditTemplatePresenter editTemplatePresenter;
    protected ToolsDetailDataVolumeView templateLayout;
    protected ToolsBusinessFlowNodeLayout mAppointLayout;
    protected ToolsBullAuditLayout toolsBullAuditLayout;
    public final static String TEMPLATE_VIEW_KEY = "view_key";
    public final static String BUSINESS_FLOW_POST_ID = "business_flow_post_id";
    public final static String TEMPLATE_DATA_ID = "data_id";
    public final int REQUEST_USER_CODE = 10010;
    protected long postId;
    protected long dataId;
    protected MaterialDialog materialDialog;
    private MaterialDialog submitDialog;
    private LinearLayout toolsBottomLayout;
    /**
     * Runs on the main thread for each upload-state event; a non-null model updates both the
     * file/image loading state and the image layout state of the header template layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel model) {
        if (model != null){
            templateLayout.getTemplateLayout().setImageAndFileLoafState(model);
            templateLayout.getTemplateLayout().setUpImageLayoutState(model);
        }
    }
    /**
     * The view fields stay null until this runs, and every presenter callback below dereferences
     * them; the bottom layout is handed to the template layout as a tag.
     */
    @Override
    protected void initView() {
        templateLayout = (ToolsDetailDataVolumeView) findViewById(R.id.template_layout);
        mAppointLayout = (ToolsBusinessFlowNodeLayout) findViewById(R.id.appoint_layout);
        toolsBullAuditLayout = (ToolsBullAuditLayout) findViewById(R.id.audit_layout);
        toolsBottomLayout = (LinearLayout) findViewById(R.id.tools_bottom_layout);
        templateLayout.getTemplateLayout().setBottomLayoutTag(toolsBottomLayout);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.edit_tools_template_layout;
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Submit calls getNodeData on the appoint layout first. It proceeds only when a presenter
        // exists and submitValidate passes. The progress dialog is kept in materialDialog so that
        // the network callbacks can dismiss it.
        setRightText(R.string.is_submit,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAppointLayout.getNodeData();
                if(editTemplatePresenter!=null&&submitValidate()){
                    materialDialog= PromptManager.showIndeterminateProgressDialog(EditTemplateActivity.this,getString(R.string.is_posting));
                    editTemplatePresenter.sendEditBillToNet(templateLayout,mAppointLayout,toolsBullAuditLayout,postId,dataId);
                }
            }
        });
        // Staging skips submitValidate and calls saveEditBillToNet rather than sendEditBillToNet;
        // it still stores its dialog in materialDialog.
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editTemplatePresenter!=null){
                    materialDialog= PromptManager.showIndeterminateProgressDialog(EditTemplateActivity.this,getString(R.string.erp_is_purchase));
                    editTemplatePresenter.saveEditBillToNet(templateLayout,mAppointLayout,toolsBullAuditLayout,postId, dataId);
                }
            }
        });
    }
    /**
     * Hook for subclasses to block submission; the base version accepts every submit.
     */
    protected boolean submitValidate() {
        return true;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.NewTemplateActivity;
    }

    /**
     * Missing extras leave postId and dataId at 0 and addViewKey at "". For example, view_key "x"
     * with no data_id leaves dataId at 0, so no template is requested and the form stays empty.
     */
    @Override
    protected void initData() {
        editTemplatePresenter = initPresenter();
        Intent intent = getIntent();
        if (intent.hasExtra(TEMPLATE_VIEW_KEY)) {
            addViewKey= intent.getStringExtra(TEMPLATE_VIEW_KEY);
        }
        if (intent.hasExtra(BUSINESS_FLOW_POST_ID)) {
            postId = intent.getLongExtra(BUSINESS_FLOW_POST_ID,0);
        }
        if (intent.hasExtra(TEMPLATE_DATA_ID)) {
            dataId = intent.getLongExtra(TEMPLATE_DATA_ID,0);
        }
        if(StringUtils.isNotBlank(addViewKey)&&dataId>0){
            addTemplateView();
        }
    }
    /**
     * Subclasses can override this to supply their own presenter; it is called once, at the start
     * of initData.
     */
    protected EditTemplatePresenter initPresenter() {
        return new EditTemplatePresenter(this,IWorkerTemplateManager.getInstance());
    }

    /**
     * Shows a loading dialog before the request; getTemplateSuccessfully or getTemplateFail
     * dismisses it.
     */
    private void addTemplateView() {
        if (editTemplatePresenter != null) {
            materialDialog = PromptManager.showIndeterminateProgressDialog(EditTemplateActivity.this,getString(R.string.tools_get_template_message));
            editTemplatePresenter.getEditTemplateData(addViewKey,postId,dataId);
        }

    }

    @Override
    public void setTemplateTitle(String title) {
        setText(title);
    }

    @Override
    public void initAppointData(List<ToolsBusinessFlowAppointModel> modelList) {
        if(CollectionUtils.isNotEmpty(modelList)){
            mAppointLayout.setApponitData(modelList);
        }
    }

    @Override
    public void initAuditData(List<CustomAuditModel> auditModelList) {
        toolsBullAuditLayout.loadAuditViews(auditModelList);
    }

    /**
     * Once the template is loaded, this closes the loading dialog and then starts the inherited
     * event manager center.
     */
    @Override
    public void getTemplateSuccessfully() {
        if(materialDialog!=null){
            PromptManager.dismissDialog(materialDialog);
        }
        initEventManagerCenter();
    }

    @Override
    public void getTemplateFail() {
        if(materialDialog!=null){
            PromptManager.dismissDialog(materialDialog);
        }
    }

    /**
     * Stores the template's view key in the inherited viewKey field, which later cache writes in
     * initTemplateData also use. The header layout is tagged "header" with index 1.
     */
    @Override
    public void initTemplateLayout(TemplateBean templateBean) {
        viewKey = templateBean.getView_key();
        templateLayout.getTemplateLayout().setData(templateBean,false, ToolsHelper.getTemplateLayoutTagModel("header", 1));
        ToolsCacheTemplateHelp.putCacheSortTemplate(viewKey,templateBean.getView_item_config());
    }

    @Override
    public void networkSuccessfully(JSONObject response) {
        startResidualStockLooper(response);
    }

    //轮询请求接口保存单据
    private void startResidualStockLooper(JSONObject response) {
        // A null response, or one without a wait_service key, counts as a finished save;
        // materialDialog is dismissed and the activity returns at once.
        if (response == null || !response.containsKey("wait_service")){
            postBillSuccessEnd();
            return;
        }
        String wait_service = response.getString("wait_service");
        // The bill id comes from bill_id if present, otherwise from id, otherwise it stays 0. For
        // example, {"wait_service":"s","id":42} polls with objectKey, bill 42 and service "s". A
        // blank wait_service finishes at once like a missing one.
        if (StringUtils.isNotBlank(wait_service)) {
            long billId = 0;
            if (response.containsKey("bill_id")){
                billId = response.getLongValue("bill_id");
            } else if (response.containsKey("id")) {
                billId = response.getLongValue("id");
            }
            residualStockDialog = PromptManager.showIndeterminateProgressDialog(EditTemplateActivity.this, getString(R.string.select_stock_loading));
            new ToolsResidualStockLooper(looperBack).startLooper(objectKey, billId, wait_service);
        } else {
            postBillSuccessEnd();
        }

    }
    /**
     * Kept separate from materialDialog, which stays open during polling so that
     * postBillSuccessEnd can dismiss it afterwards.
     */
    private MaterialDialog residualStockDialog;
    /**
     * netSuccess closes the polling dialog and ends the save normally. netFailed closes both
     * dialogs and leaves the activity open. Only a non-network failure with code 1005 parses the
     * error text into per-row models; every other failure shows the raw error as a toast.
     */
    ToolsResidualStockLooper.ResidualStockLooperBack looperBack = new ToolsResidualStockLooper.ResidualStockLooperBack() {
        @Override
        public void netSuccess() {
            PromptManager.dismissDialog(residualStockDialog);
            postBillSuccessEnd();
        }

        @Override
        public void netFailed(boolean isNetworkReason, int code, String error) {
            PromptManager.dismissDialog(residualStockDialog);
            if (materialDialog != null) {
                PromptManager.dismissDialog(materialDialog);
            }
            if (!isNetworkReason) {
                if (code == 1005) {
                    //库存不足并错误处理
                    ToastUtils.showShort(getString(R.string.negative_stock_error_message));
                    handleLooperCodeResout(error);
                } else {
                    ToastUtils.showShort(error);
                }
            } else {
                ToastUtils.showShort(error);
            }

        }
    };
    //处理库存不足的返回错误信息
    private void handleLooperCodeResout(String reslut) {
        // A blank result does nothing. Otherwise the text is parsed as a JSON array and each
        // element becomes one ToolsNegativeStockErrorModel, so an array of two objects gives a
        // list of two models.
        if (StringUtils.isNotBlank(reslut)) {
            JSONArray array = JSONObject.parseArray(reslut);
            int count = array.size();
            List<ToolsNegativeStockErrorModel> errorModelList = new ArrayList<>();
            for (int index = 0; index < count; index++) {
                errorModelList.add(JSONObject.toJavaObject(array.getJSONObject(index),ToolsNegativeStockErrorModel.class));
            }
            handleErrorDataToEntryTitleView(errorModelList);
        }
    }
    /**
     * Filled from TEMPLATE_VIEW_KEY in initData; while blank, no template request is made.
     */
    private String addViewKey = "";
    /**
     * Every entry title view's simulator gets the same full error list; views or simulators that
     * are null are skipped, and nothing happens when either list is empty.
     */
    private void handleErrorDataToEntryTitleView(List<ToolsNegativeStockErrorModel> errorModelList) {
        if (templateLayout != null && CollectionUtils.isNotEmpty(errorModelList)) {
            List<FormEntryTitleView> formEntryTitleView = templateLayout.getTemplateLayout().getFormEntryTitleView();
            if (CollectionUtils.isNotEmpty(formEntryTitleView)) {
                for (FormEntryTitleView view : formEntryTitleView) {
                    if (view != null) {
                        TemplateLayoutSimulator templateLayoutSimulator = view.getTemplateLayoutSimulator();
                        if (templateLayoutSimulator != null) {
                            templateLayoutSimulator.setToolsNegativeStockErrorModel(errorModelList);
                        }
                    }
                }
            }
        }
    }

    /**
     * RESULT_OK and finish happen only when materialDialog is non-null. Submit, staging and
     * addTemplateView set it, so a save started from those buttons ends this way.
     */
    private void postBillSuccessEnd() {
        if (materialDialog != null) {
            PromptManager.dismissDialog(materialDialog);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The failure code and message are read from ResponseCodeHandler's current state after the
     * loading dialog closes. Code 53 opens a confirm dialog instead of a toast.
     */
    @Override
    public void networkFailure() {
        if(materialDialog!=null){
            PromptManager.dismissDialog(materialDialog);
        }
        int customCode = ResponseCodeHandler.getCurrentCode();
        String message = ResponseCodeHandler.getMessage();
        if (customCode == 53) {
            initSubmitDialog(message,false, true);
        }else{
            ToastUtils.showShort(message);
        }
    }
    /**
     * Any earlier submit dialog is dismissed first, so only one shows at a time. On confirm the
     * flags are applied in order, isEdit then handEdit, so when both are true the last setting,
     * true, wins. networkFailure passes (false, true), then the bill is resent through
     * saveEditBillToNet.
     */
    private void initSubmitDialog(String message, final boolean showDialogIsEdit, final boolean showDialogHandEdit) {
        PromptManager.dismissDialog(submitDialog);
        submitDialog = ToolsCustomerCreditVerifyHelper.showSubmitDialog(EditTemplateActivity.this, message, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                if (showDialogIsEdit) {
                    editTemplatePresenter.setCheckHandNegative(false);
                }
                if (showDialogHandEdit) {
                    editTemplatePresenter.setCheckHandNegative(true);
                }
                editTemplatePresenter.saveEditBillToNet(templateLayout,mAppointLayout,toolsBullAuditLayout,postId, dataId);
            }
        });
    }

    /**
     * Only RESULT_OK results with data are routed, to the appoint layout for REQUEST_USER_CODE
     * (10010) or to the audit layout for its own code. The template layout receives every result,
     * including cancelled ones and null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null&&resultCode == RESULT_OK) {
            if (requestCode == REQUEST_USER_CODE) {
                mAppointLayout.onActivityResult(data);
            }
            if (requestCode == ToolsBullAuditLayout.TOOLS_AUDIT_REQUESTCODE) {
                toolsBullAuditLayout.onActivityResult(data);
            }
        }
        templateLayout.getTemplateLayout().onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Builds the layout map from the single header layout, using the same "header" tag as
     * initTemplateLayout.
     */
    @Override
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        return ToolsHelper.converAutoNumberTemplateLayoutMap("header", templateLayout.getTemplateLayout());
    }

    /**
     * Loads the template and values together. The view item config is cached under viewKey only
     * when templateBean is non-null, though initData on the layout receives it either way.
     */
    @Override
    public void initTemplateData(TemplateBean templateBean, JSONObject jsonObject) {
        templateLayout.initData(templateBean,jsonObject,true);
        if(templateBean!=null){
            ToolsCacheTemplateHelp.putCacheSortTemplate(viewKey,templateBean.getView_item_config());
        }
        if(templateBean!=null){
            ToolsCacheTemplateHelp.putCacheSortTemplate(viewKey,templateBean.getView_item_config());
        }
    }

    @Override
    public void initTemplateData(JSONObject jsonObject) {
        // This overload fills values into a template that is already loaded, then calls
        // getDataByIdView before dispatching defaults.
        templateLayout.initData(jsonObject, true);
        templateLayout.getTemplateLayout().getDataByIdView();
        //设置联动
        templateLayout.getTemplateLayout().dispatchDefault();
    }

    @Override
    public void setTemplateEntryData(String key, JSONArray entryArray) {
        templateLayout.setEntryData(key, entryArray);
    }

    @Override
    public void setTemplateLoadingData(String key, String data) {
        templateLayout.getTemplateLayout().setEditImageAndFile(key, data);
    }
    /**
     * Does nothing in this activity; subclasses can override it.
     */
    @Override
    public void initPushData() {

    }

    /**
     * Set by the presenter through addObjectKey and passed to the stock looper; it stays "" if
     * never set.
     */
    protected String objectKey ="";
    @Override
    public void addObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    @Override
    public void setTemplateTabsData(JSONObject data) {
        templateLayout.setTabsData(data);

    }
}
