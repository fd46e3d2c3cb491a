/*
 * Loads a form template by one of four keys (a view key that tries getTemplateByIdForDB first, an
 * object key with a template id, a QR-code parameter map, or a root view key), keeps it in
 * mTemplateBean, and from it drives the title, the layout and the sender-appointment and audit
 * setup. After a template is loaded, saveBillToNet, sendBillToNet and sendBillToNetAddOtherParams
 * read the filled TemplateLayout and serialize its items through initResultData into a save_data
 * JSON string. They then add company, template, executor, audit-user and attachment keys and post
 * the map. The save and submit methods dereference mTemplateBean, so a loader must have succeeded
 * before either is called. isPush and isCheckHandNegative are read only when a template arrives or
 * a bill is submitted, so their setters must run before those calls.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.form.view.ToolsBusinessFlowNodeLayout;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowAppointHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowAppointModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsNewTemplateInterface;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpGoodsOrder.helper.CustomAuditModelHelper;
import com.jw.iworker.module.erpGoodsOrder.model.CustomAuditModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor hands the ToolsNewTemplateInterface and IWorkerTemplateManager arguments to
 * BasePresenter unchanged and keeps no copies of its own.
 */
public class NewTemplatePresenter extends BasePresenter<ToolsNewTemplateInterface, IWorkerTemplateManager> implements TemplatePresenterInterface {


    /**
     * Assigned by the cached lookup and by every successful network callback. Read later for
     * object_key, view_key and template_id when bills are built, and by judgeSenderAppoint and
     * judgeAuditAppoint.
     */
    protected TemplateBean mTemplateBean;

    /**
     * When true, the objectKey, QR-code and root-view-key loaders call initPushData after the
     * layout is built. The viewKey loader never reads this flag.
     */
    protected boolean isPush;
    private final int WARNING_CODE=7;

    /**
     * Read only by sendBillToNet, where true adds other_params with is_check set to "1".
     * sendBillToNetAddOtherParams ignores it.
     */
    protected boolean isCheckHandNegative;

    public TemplateBean getmTemplateBean() {
        return mTemplateBean;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed into
     * the primitive field.
     */
    public void setIsPush(Boolean isPush) {
        this.isPush = isPush;
    }

    public NewTemplatePresenter(ToolsNewTemplateInterface toolsNewTemplateInterface, IWorkerTemplateManager iWorkerTemplateManager) {
        super(toolsNewTemplateInterface, iWorkerTemplateManager);
    }

    /**
     * Forwards the flag unchanged to setNotInitValue. This presenter keeps no copy and never reads
     * it back.
     */
    public void setNotInitValue(boolean ValueInit){
        M.setNotInitValue(ValueInit);
    }

    /**
     * Left empty. Loading starts from a getTemplateData overload or getTemplateByRootViewKey
     * instead.
     */
    @Override
    public void initData() {
    }


    /**
     * 通过viewKey获取模板，本地没有时从网络获取  viewKey视图名
     */
    @Override
    public void getTemplateData(String viewKey) {
        try {
            // A non-null result is rendered at once, with no loading dialog, no handleViewConfig
            // and no getTemplateSuccessfully call. Only a null result falls through to
            // getTemPlateByViewKeyForNet.
            mTemplateBean = M.getTemplateByIdForDB(viewKey);
            if(mTemplateBean!=null){
                V.setTemplateTitle(mTemplateBean.getShow_name());
                V.initTemplateLayout(mTemplateBean);
            }else {
                V.showLoadDialog("加载模版中..");
                M.getTemPlateByViewKeyForNet(viewKey, new IWorkerTemplateManager.TemplateDataCallBack() {

                    @Override
                    public void getTemplateDataSuccessful(TemplateBean templateBean) {
                        // A null bean in the success callback is routed to getTemplateFail.
                        // hideLoadDialog sits after the if/else, so the dialog closes on both
                        // branches.
                        if (templateBean != null) {
                            NewTemplatePresenter.this.mTemplateBean = templateBean;
                            M.saveTemplate(templateBean);
                            V.setTemplateTitle(templateBean.getShow_name());
                            V.initTemplateLayout(mTemplateBean);
                            // handleViewConfig receives the template's raw JSON string rather than
                            // the parsed bean. It runs after initTemplateLayout has already been
                            // given the bean.
                            M.handleViewConfig(templateBean.getOriginalJsonString());
                            V.getTemplateSuccessfully();
                        } else
                            V.getTemplateFail();
                        V.hideLoadDialog();
                    }

                    @Override
                    public void getTemplateDataFail(String message) {
                        V.hideLoadDialog();
                        V.toast(message);
                        V.getTemplateFail();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from the cached lookup or from starting the request is printed and
            // only closes the dialog. getTemplateFail is not called from here.
            e.printStackTrace();
            V.hideLoadDialog();
        }
    }


    /**
     * 通过objectKey和模板ID获取模板相关信息 objectKey对象名
     */
    @Override
    public void getTemplateData(String objectKey, int template_id) {
        try {
            // The dialog text comes from the tools_get_template_message string resource, through
            // the application context.
            V.showLoadDialog(IworkerApplication.getContext().getString(R.string.tools_get_template_message));
            M.getTemPlateByObjectKeyForNet(objectKey, template_id, new IWorkerTemplateManager.TemplateDataCallBack() {
                @Override
                public void getTemplateDataSuccessful(TemplateBean templateBean) {
                    if (templateBean != null) {
                        // Stores getInfo under the bean's view_key through
                        // TemplateBeanHelper.setInfoToDB. The viewKey loader does not take this
                        // step.
                        TemplateBeanHelper.setInfoToDB(templateBean.getView_key(),templateBean.getInfo());
                        NewTemplatePresenter.this.mTemplateBean = templateBean;
                        M.saveTemplate(templateBean);
                        V.setTemplateTitle(templateBean.getShow_name());
                        V.initTemplateLayout(mTemplateBean);
                        M.handleViewConfig(templateBean.getOriginalJsonString());
                        // Push data, sender appointments and audit entries are handed over only
                        // after initTemplateLayout has run. getTemplateSuccessfully comes after
                        // all of them.
                        if(isPush){
                            V.initPushData();
                        }
                        // A blank sender_appoint or workflow_template skips the matching parse, so
                        // no appointment or audit list is delivered for that template.
                        if(StringUtils.isNotBlank(templateBean.getSender_appoint())){
                            judgeSenderAppoint();
                        }
                        if(StringUtils.isNotBlank(templateBean.getWorkflow_template())){
                            judgeAuditAppoint();
                        }
                        V.getTemplateSuccessfully();
                        V.hideLoadDialog();
                    }
                }

                @Override
                public void getTemplateDataFail(String message) {
                    V.toast(message);
                    V.getTemplateFail();
                    V.hideLoadDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            V.hideLoadDialog();
        }
    }


    /**
     * 通过二维码跳转模板获取数据
     */
    @Override
    public void getTemplateData(Map<String, Object> requestParams) {
        try {
            V.showLoadDialog(IworkerApplication.getContext().getString(R.string.tools_get_template_message));
            // Passes requestParams straight to getTemPlateByQRcodeForNet. The success and failure
            // handling matches the objectKey overload line for line.
            M.getTemPlateByQRcodeForNet(requestParams, new IWorkerTemplateManager.TemplateDataCallBack() {
                @Override
                public void getTemplateDataSuccessful(TemplateBean templateBean) {
                    if (templateBean != null) {
                        TemplateBeanHelper.setInfoToDB(templateBean.getView_key(),templateBean.getInfo());
                        NewTemplatePresenter.this.mTemplateBean = templateBean;
                        M.saveTemplate(templateBean);
                        V.setTemplateTitle(templateBean.getShow_name());
                        V.initTemplateLayout(mTemplateBean);
                        M.handleViewConfig(templateBean.getOriginalJsonString());
                        if(isPush){
                            V.initPushData();
                        }
                        if(StringUtils.isNotBlank(templateBean.getSender_appoint())){
                            judgeSenderAppoint();
                        }
                        if(StringUtils.isNotBlank(templateBean.getWorkflow_template())){
                            judgeAuditAppoint();
                        }
                        V.getTemplateSuccessfully();
                        V.hideLoadDialog();
                    }
                }

                @Override
                public void getTemplateDataFail(String message) {
                    V.toast(message);
                    V.getTemplateFail();
                    V.hideLoadDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            V.hideLoadDialog();
        }
    }

    /**
     * 通过root_view_key获取模板信息
     */
   public void getTemplateByRootViewKey(String root_view_key){
        // Shows no loading dialog of its own and has no try/catch. Its callbacks otherwise repeat
        // the objectKey overload, including the isPush and appointment steps.
        M.getTemPlateByRootViewKeyForNet(root_view_key, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean templateBean) {
                if (templateBean != null) {
                    TemplateBeanHelper.setInfoToDB(templateBean.getView_key(),templateBean.getInfo());
                    NewTemplatePresenter.this.mTemplateBean = templateBean;
                    M.saveTemplate(templateBean);
                    V.setTemplateTitle(templateBean.getShow_name());
                    V.initTemplateLayout(mTemplateBean);
                    M.handleViewConfig(templateBean.getOriginalJsonString());
                    if(isPush){
                        V.initPushData();
                    }
                    if(StringUtils.isNotBlank(templateBean.getSender_appoint())){
                        judgeSenderAppoint();
                    }
                    if(StringUtils.isNotBlank(templateBean.getWorkflow_template())){
                        judgeAuditAppoint();
                    }
                    V.getTemplateSuccessfully();
                    V.hideLoadDialog();
                }
            }

            @Override
            public void getTemplateDataFail(String message) {
                V.toast(message);
                V.getTemplateFail();
                V.hideLoadDialog();
            }
        });
   }

    /**
     * No-op in this presenter.
     */
    @Override
    public void getBillListData(Map<String, Object> requestParams) {
    }

    /**
     * 保存单据
     ***/
    @Override
    public void saveBillToNet(Object layoutObject, ToolsBusinessFlowNodeLayout nodeLayoutTemp, ToolsBullAuditLayout sendAuditUserLayout, String loadDialogMessage) {
        // Uses the caller's message when it is not blank, and otherwise the erp_is_purchase
        // string. The dialog is shown before any of the checks below.
        if (StringUtils.isNotBlank(loadDialogMessage)) {
            V.showLoadDialog(loadDialogMessage);
        } else {
            V.showLoadDialog(StringUtils.getString(R.string.erp_is_purchase));
        }
        // Nothing is posted unless layoutObject is a TemplateLayout, nodeLayoutTemp is non-null,
        // and both the return model and its data list exist. Unlike the submit paths, saving runs
        // no isLoadingUp or required-field check.
        if (layoutObject != null && nodeLayoutTemp != null && layoutObject instanceof TemplateLayout) {
            TemplateLayout layout = (TemplateLayout) layoutObject;
            ReturnResultModel returnResultModel = layout.getReturnResultModel();
            if (returnResultModel != null) {
                List<BackResultModel> backResultModels = returnResultModel.getData();
                if (backResultModels != null) {


                    Map<String, Object> params = new HashMap<String, Object>();
                    // Attachment entries go in first. A key among them named company_id,
                    // object_key, save_data, view_key, template_id, executor or audit_user is
                    // therefore replaced by the HashMap puts that follow.
                    if(layout.hasImageAndFile()){
                        JSONObject imageOrFileAll=layout.getImageAndFile();
                        if(CollectionUtils.isNotEmpty(imageOrFileAll)){
                            params.putAll(imageOrFileAll);
                        }
                    }

                    // company_id comes from preferences and defaults to 0L when it was never
                    // stored.
                    params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                    params.put("object_key", mTemplateBean.getObject_key());
                    // Passes isSave=true. Both submit methods instead use the two-argument
                    // overload, which passes false.
                    String resultData = initResultData(backResultModels, mTemplateBean.getObject_key(),true);
                    params.put("save_data", resultData);
                    params.put("view_key", mTemplateBean.getView_key());
                    // template_id and executor are added together, and only when template_id is
                    // positive. With 0 or less, neither key is sent.
                    if (mTemplateBean.getTemplate_id() > 0) {
                        params.put("template_id", mTemplateBean.getTemplate_id());
                        //业务流程执行人
                        params.put("executor", nodeLayoutTemp.getNodeData());
                    }
                    //在每个模块的单据中添加接收人数据。
                    JSONArray jsonArray = sendAuditUserLayout.getSendAuditUser();
                    // A null audit-user array leaves audit_user out of params rather than sending
                    // it as null.
                    if (jsonArray != null) {
                        params.put("audit_user", jsonArray);
                    }

                    // Both listeners close the dialog first. Only this save path's error listener
                    // also shows the generic network-error toast.
                    M.saveToolsBillToNet(params,  new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            V.hideLoadDialog();
                            V.networkSuccessfully(jsonObject);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            V.hideLoadDialog();
                            V.networkFailure();
                            ToastUtils.showNetErrorToast();
                        }
                    });
                }
            }
        }
    }

    /**
     * 提交单据
     ***/
    @Override
    public void sendBillToNet(Object layoutObject, ToolsBusinessFlowNodeLayout nodeLayoutTemp, ToolsBullAuditLayout sendAuditUserLayout) {

        // Same guard as saving, but it returns silently and shows no dialog when it fails.
        if (layoutObject != null && nodeLayoutTemp != null && layoutObject instanceof TemplateLayout) {
            TemplateLayout layout = (TemplateLayout) layoutObject;
            // Submission is refused while isLoadingUp reports an upload in progress. The user sees
            // a short toast and can submit again later.
            if(layout.isLoadingUp()){
                ToastUtils.showShort("还有附件正在上传，请稍等");
                return;
            }
            ReturnResultModel returnResultModel = layout.getReturnResultModel();
            if (returnResultModel != null) {
                List<BackResultModel> backResultModels = returnResultModel.getData();
                if (backResultModels != null) {
                    //必填项检测
                    for (BackResultModel itemNeedData:backResultModels) {
                        // Stops at the first required item whose values are blank and names its
                        // title in a long toast. For example, with required items A and B both
                        // empty, only A's message appears and nothing is sent.
                        if(itemNeedData.isNeed_data()){
                           if(StringUtils.isBlank(itemNeedData.getValues())){
                               ToastUtils.showLong(itemNeedData.getTitle()+"为必录项");
                               return;
                           }
                        }
                    }

                    Map<String, Object> params = new HashMap<String, Object>();
                    if(layout.hasImageAndFile()){
                    JSONObject imageOrFileAll=layout.getImageAndFile();
                        if(CollectionUtils.isNotEmpty(imageOrFileAll)){
                             params.putAll(imageOrFileAll);
                        }
                    }

                    params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                    params.put("object_key", mTemplateBean.getObject_key());
                    String resultData = initResultData(backResultModels, mTemplateBean.getObject_key());
                    params.put("save_data", resultData);
                    params.put("view_key", mTemplateBean.getView_key());
                    if (mTemplateBean.getTemplate_id() > 0) {
                        params.put("template_id", mTemplateBean.getTemplate_id());
                        //业务流程执行人
                        params.put("executor", nodeLayoutTemp.getNodeData());
                    }
                    // Here other_params goes as a JSON string, {"is_check":"1"}.
                    // sendBillToNetAddOtherParams puts a JSONObject under the same key.
                    if(this.isCheckHandNegative){
                        JSONObject other_param=new JSONObject();
                        other_param.put("is_check","1");
                        params.put("other_params",other_param.toJSONString());
                    }

                    //在每个模块的单据中添加接收人数据。
                    JSONArray jsonArray = sendAuditUserLayout.getSendAuditUser();
                    if (jsonArray != null) {
                        params.put("audit_user", jsonArray);
                    }
                    //提交前删除缓存的模板数据
                    ToolsCacheTemplateHelp.deleteCacheTemplate(mTemplateBean.getView_key());
                    // Runs after deleteCacheTemplate has removed the cached template for this
                    // view_key, so the cache is gone even if the request then fails. The posting
                    // dialog appears only after every check has passed.
                    V.showLoadDialog(StringUtils.getString(R.string.is_posting));
                    M.sendToolsBillToNet(params, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            V.hideLoadDialog();
                            V.networkSuccessfully(jsonObject);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failure closes the dialog and calls networkFailure without the
                            // network-error toast that saving shows.
                            V.hideLoadDialog();
                            V.networkFailure();
                        }
                    });
                }
            }
        }
    }

    /**
     * The value is read when sendBillToNet runs, so it must be set before that call to take
     * effect.
     */
    public void setCheckHandNegative(boolean isCheckHandNegative){
        this.isCheckHandNegative=isCheckHandNegative;
    }
    /**
     * Public access to the same serialization with isSave false, returning the save_data string
     * without sending anything.
     */
    public String getResultData(List<BackResultModel> backResultModels, String object_key) {
        return initResultData(backResultModels, object_key,false);
    }

    /**
     * The two-argument form used by both submit methods. It always passes false.
     */
    protected String initResultData(List<BackResultModel> backResultModels, String object_key) {
      return   initResultData(backResultModels,object_key,false);
    }

    /**
     * Builds a JSON array in which each input_type 65 item adds its parsed value as its own
     * element. One header object is appended last; it holds structure "header", the first
     * non-blank object_data_key, every header-structured field, and a data object made of
     * company_id plus merged input_type 67 parameters. For example, a type 65 item
     * {"structure":"entry1",...}, a type 67 item {"stock_id":"5"} and a header field remark="x"
     * give
     * [{entry1...},{"structure":"header","object_data_key":...,"remark":"x","data":{"company_id":...,"stock_id":"5"}}].
     */
    protected String initResultData(List<BackResultModel> backResultModels, String object_key,boolean isSave) {
        // backResultModels must be non-null. Every caller checks this before calling.
        int backResultModelsCount = backResultModels.size();
        JSONArray resultData = new JSONArray();
        JSONObject allHeaderDatas = new JSONObject();
        allHeaderDatas.put("structure", "header");
        JSONObject allEntry_1Datas = new JSONObject();
        // company_id is placed before the loop, so a type 67 value that carries company_id
        // replaces it through putAll.
        allEntry_1Datas.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        for (int i = 0; i < backResultModelsCount; i++) {
            BackResultModel backResultModel = backResultModels.get(i);
            String valueTemp = backResultModel.getValues();
            // Null values become empty strings, so a header field with no value is still sent as
            // "" rather than dropped.
            if(valueTemp==null){
                valueTemp="";
            }
            //保存起来backResultModel的object_data_key
            if (!allHeaderDatas.containsKey("object_data_key") || StringUtils.isBlank(allHeaderDatas.getString("object_data_key"))) {
                // Keeps the first non-blank object_data_key it meets. For keys null, "k1", "k2" in
                // order, the header ends with "k1", because a blank stored key is overwritten by
                // the next item's key.
                allHeaderDatas.put("object_data_key", backResultModel.getObject_data_key());
            }

            //拼接单据商品明细保存格式
            if (backResultModel.getInput_type() == 65) {
                // A blank detail value adds nothing. A non-blank one must be a JSON object, or
                // parseObject throws JSONException out of this method and out of the caller.
                if(StringUtils.isNotBlank(valueTemp)){
                    JSONObject entry_1Json = JSONObject.parseObject(valueTemp);
                    resultData.add(entry_1Json);
                }
            } else if (backResultModel.getInput_type() == 67) {
                //参数设置
                if(StringUtils.isNotBlank(valueTemp)){
                    // Parameter-setting objects are merged into the one data object, so a key
                    // repeated in a later type 67 item overwrites the earlier value.
                    JSONObject jsonObject=JSON.parseObject(valueTemp);
                    allEntry_1Datas.putAll(jsonObject);
                }
            } else {
                //表头结构
                String db_field_name = backResultModel.getDb_field_name();
                // Items with no db_field_name are skipped entirely, and so are those whose
                // structure is not exactly "header".
                if (StringUtils.isBlank(db_field_name)) {
                    continue;
                }
                String structure = backResultModel.getStructure();
                if (StringUtils.isNotBlank(structure) && structure.equals("header")) {
                    allHeaderDatas.put(db_field_name, valueTemp);
                }
            }
        }
        // Attached after the loop so that data already holds every merged type 67 key.
        allHeaderDatas.put("data", allEntry_1Datas);

        //生产入库模版：明细未指定仓库时使用表头的仓库
        if ("bill_stock_in_produce".equals(object_key)) {
            // For bill_stock_in_produce only, stock_id and stock_name are read from the data
            // object (the type 67 parameters), not from header fields. Each entry1 row with a
            // missing or "0" stock_id gets the header stock_id, and each row missing stock_name
            // gets the header stock_name. For example, header stock_id "5" turns row
            // {"stock_id":"0"} into {"stock_id":"5","stock_name":...}.
            String header_stock_id = allEntry_1Datas.getString("stock_id");
            String header_stock_name = allEntry_1Datas.getString("stock_name");
            for (int i = 0; i < resultData.size(); i++) {
                JSONObject tempentry_1Jsons =resultData.getJSONObject(i);
                if (tempentry_1Jsons.containsKey("structure") && "entry1".equals(tempentry_1Jsons.getString("structure"))) {
                    // Each entry1 element must carry a data array of JSON objects for this inner
                    // loop to walk.
                    JSONArray tempData = tempentry_1Jsons.getJSONArray("data");
                    for (int j = 0; j < tempData.size(); j++) {
                        JSONObject itemTemp = tempData.getJSONObject(j);
                        if (!itemTemp.containsKey("stock_id") || "0".equals(itemTemp.getString("stock_id"))) {
                            itemTemp.put("stock_id", header_stock_id);
                        }
                        if (!itemTemp.containsKey("stock_name")) {
                            itemTemp.put("stock_name", header_stock_name);
                        }
                    }
                }
            }
        }

        // Appended after all detail elements, so the header is always the final element of the
        // returned array.
        resultData.add(allHeaderDatas);
        return resultData.toJSONString();
    }


    /**
     * Parses sender_appoint as a JSON array and converts each element with
     * ToolsBusinessFlowAppointHelper. The whole list goes to initAppointData in one call. A parse
     * error is printed and nothing is delivered.
     */
    private void judgeSenderAppoint(){
        if(mTemplateBean!=null){
            try {

                JSONArray senderAppointTemp = JSONArray.parseArray(mTemplateBean.getSender_appoint());
                int appointSize=senderAppointTemp.size();
                List<ToolsBusinessFlowAppointModel> appointModels=new ArrayList<>();
                for(int i=0;i<appointSize;i++){
                    appointModels.add(ToolsBusinessFlowAppointHelper.parsingToolsBusinessFlowAppointModel(senderAppointTemp.getJSONObject(i)));
                }
                V.initAppointData(appointModels);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }
    /**
     * workflow_template must parse as a JSON object, and only its entrys array is used. Each entry
     * is converted by CustomAuditModelHelper, and without the entrys key initAuditData is never
     * called.
     */
    private void judgeAuditAppoint(){
        if(mTemplateBean!=null){
            try {
                JSONObject auditTemp=JSONObject.parseObject(mTemplateBean.getWorkflow_template());
                if (auditTemp.containsKey("entrys")) {
                    JSONArray entryArrayTemp = auditTemp.getJSONArray("entrys");
                    int  entryArraySize=entryArrayTemp.size();
                    List<CustomAuditModel>  auditModelList=new ArrayList<>();
                    for(int i=0;i<entryArraySize;i++){
                        auditModelList.add(CustomAuditModelHelper.parseErpCustomerAuditModel(entryArrayTemp.getJSONObject(i)));
                    }
                    V.initAuditData(auditModelList);
                }

            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }



    /**
     * 提交单据，附加额外参数
     ***/
    public void sendBillToNetAddOtherParams(Object layoutObject, ToolsBusinessFlowNodeLayout nodeLayoutTemp, ToolsBullAuditLayout sendAuditUserLayout, Map<String, Object> otherParamsMap) {

        // Same guard, upload check, required-field check and base params as sendBillToNet. The
        // differences are that isCheckHandNegative is ignored and the caller's map supplies
        // other_params.
        if (layoutObject != null && nodeLayoutTemp != null && layoutObject instanceof TemplateLayout) {
            TemplateLayout layout = (TemplateLayout) layoutObject;
            // Returns with a short toast while attachments are still uploading, before any params
            // are built.
            if(layout.isLoadingUp()){
                ToastUtils.showShort("还有附件正在上传，请稍等");
                return;
            }
            ReturnResultModel returnResultModel = layout.getReturnResultModel();
            if (returnResultModel != null) {
                List<BackResultModel> backResultModels = returnResultModel.getData();
                if (backResultModels != null) {
                    //必填项检测
                    for (BackResultModel itemNeedData:backResultModels) {
                        // The first blank required item ends the submission with a toast naming
                        // its title.
                        if(itemNeedData.isNeed_data()){
                            if(StringUtils.isBlank(itemNeedData.getValues())){
                                ToastUtils.showLong(itemNeedData.getTitle()+"为必录项");
                                return;
                            }
                        }
                    }

                    Map<String, Object> params = new HashMap<String, Object>();
                    if(layout.hasImageAndFile()){
                        JSONObject imageOrFileAll=layout.getImageAndFile();
                        if(CollectionUtils.isNotEmpty(imageOrFileAll)){
                            params.putAll(imageOrFileAll);
                        }
                    }

                    params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                    params.put("object_key", mTemplateBean.getObject_key());
                    String resultData = initResultData(backResultModels, mTemplateBean.getObject_key());
                    params.put("save_data", resultData);
                    params.put("view_key", mTemplateBean.getView_key());
                    if (mTemplateBean.getTemplate_id() > 0) {
                        params.put("template_id", mTemplateBean.getTemplate_id());
                        //业务流程执行人
                        params.put("executor", nodeLayoutTemp.getNodeData());
                    }
                    //在每个模块的单据中添加接收人数据。
                    JSONArray jsonArray = sendAuditUserLayout.getSendAuditUser();
                    if (jsonArray != null) {
                        params.put("audit_user", jsonArray);
                    }

                    // Copies a non-empty otherParamsMap into a JSONObject under other_params. When
                    // CollectionUtils reports the map empty, other_params is left out.
                    if(CollectionUtils.isNotEmpty(otherParamsMap)){
                        JSONObject other_param=new JSONObject();
                        other_param.putAll(otherParamsMap);
                        params.put("other_params",other_param);
                    }

                    //提交前删除缓存的模板数据
                    ToolsCacheTemplateHelp.deleteCacheTemplate(mTemplateBean.getView_key());
                    // Shown only after the template cache for this view_key has already been
                    // deleted.
                    V.showLoadDialog(StringUtils.getString(R.string.is_posting));
                    M.sendToolsBillToNet(params, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            V.hideLoadDialog();
                            V.networkSuccessfully(jsonObject);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failure closes the dialog and calls networkFailure without showing a
                            // toast.
                            V.hideLoadDialog();
                            V.networkFailure();
                        }
                    });
                }
            }
        }
    }
}
