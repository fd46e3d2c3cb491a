/*
 * Loads a form template and an existing bill's data into the edit screen, then builds and submits
 * the edited bill. getEditTemplateData fetches the template and stores it in mTemplateBean, and
 * only then requests the bill detail, whose header id is recorded in correlationId.
 * saveEditBillToNet and sendEditBillToNet later read both through getParam and initResultData, so
 * a successful load must come first. Sending differs from saving: it refuses while attachments
 * upload, checks required fields and clears the cached template.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.form.view.ToolsBusinessFlowNodeLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowAppointHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowAppointModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.EditTemplatePresentInterface;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.EditToolsTemplateInterface;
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

public class EditTemplatePresenter extends BasePresenter<EditToolsTemplateInterface,IWorkerTemplateManager> implements EditTemplatePresentInterface{

    /**
     * Set only when the template request succeeds; getParam and sendEditBillToNet dereference it
     * without a null check.
     */
    protected TemplateBean mTemplateBean;
    /**
     * When true, getParam adds other_params with is_check set to "1" to the save or send request.
     */
    protected boolean isCheckHandNegative;
    /**
     * Holds the loaded header record id under "header". initResultData sends it as the header
     * "id", which is null when no detail has been loaded yet.
     */
    protected Map<String,Object> correlationId = new HashMap<>();

    public EditTemplatePresenter(EditToolsTemplateInterface view, IWorkerTemplateManager manager) {
        super(view, manager);
    }

    public TemplateBean getmTemplateBean() {
        return mTemplateBean;
    }

    public void setCheckHandNegative(boolean checkHandNegative) {
        isCheckHandNegative = checkHandNegative;
    }

    @Override
    public void initData() {

    }

    /**
     * Builds save_data as a JSON array: one object per input type 65 model, parsed from its
     * values, followed last by a header object holding structure "header", object_data_key and
     * data. Type 67 values are merged into the header data, and other models add a field only when
     * they have a db_field_name and structure "header". Models with null values are skipped
     * entirely. Example: a header field "title" with value "A" and dataId 7 gives data {id,
     * company_id, title:"A", bill_id:7, data_id:7}.
     */
    protected String initResultData(Map<String, Object> param, List<BackResultModel> list, long dataId, String object_key) {
        JSONArray entryDataArr = new JSONArray();
        JSONObject deleteData = new JSONObject();
        JSONObject headerTemplate = new JSONObject();
        headerTemplate.put("structure","header");
        JSONObject headerData = new JSONObject();
        headerData.put("id",correlationId.get("header"));
        headerData.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        for(BackResultModel model : list){
            String values = model.getValues();
            String deleteId = model.getDeleteValues();
            if(values == null){
                continue;
            }
            // object_data_key is taken from the first kept model that supplies a non-blank one;
            // after that, later models cannot replace it.
            if((!headerTemplate.containsKey("object_data_key")) || StringUtils.isBlank(headerTemplate.getString("object_data_key"))){
                headerTemplate.put("object_data_key",model.getObject_data_key());
            }
            if(model.getInput_type() == 65){
                // values must be a JSON object string here; a parse failure is not caught in this
                // method and propagates through getParam to the save or send call.
                entryDataArr.add(JSONObject.parseObject(values));
                // Delete ids from every entry model are merged by key; when two models share a
                // key, the later array replaces the earlier one.
                if(deleteId != null){
                    JSONObject entryDelete = JSONObject.parseObject(deleteId);
                    for (String key : entryDelete.keySet()) {
                        deleteData.put(key, entryDelete.getJSONArray(key));
                    }
                }
            }else if(model.getInput_type() == 67){
                // This merge runs after id and company_id are set, so a type 67 payload carrying
                // those keys overrides them. bill_id and data_id are written after the loop and
                // cannot be overridden.
                headerData.putAll(JSON.parseObject(values));
            }else{
                String db_field_name = model.getDb_field_name();
                if(StringUtils.isBlank(db_field_name)){
                    continue;
                }
                String structure = model.getStructure();
                if(StringUtils.isNotBlank(structure) && structure.equals("header")){
                    headerData.put(db_field_name,values);
                }
            }
        }
        headerData.put("bill_id",dataId);
        headerData.put("data_id", dataId);
        headerTemplate.put("data", headerData);
        entryDataArr.add(headerTemplate);
        // delete_data is written into the caller's param map only when at least one key was
        // collected.
        if(deleteData.size() > 0){
            param.put("delete_data", deleteData.toJSONString());
        }
        return entryDataArr.toJSONString();
    }

    @Override
    public void getEditTemplateData(String view_key, long post_id, long data_id) {
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> param = new HashMap<>();
        param.put("add_view_key",view_key);
        if(post_id > 0){
            param.put("post_id",post_id);
        }
        param.put("company_id",company_id);
        M.getEditTemplate(param, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean result) {
                if(result != null){
                    // Any exception in this setup, including a parse failure in
                    // judgeSenderAppoint, is caught below and skips the detail request.
                    try {
                        mTemplateBean = result;
                        final String object_key = mTemplateBean.getObject_key();
                        V.addObjectKey(object_key);
                        TemplateBeanHelper.setInfoToDB(result.getView_key(),result.getInfo());
                        M.saveTemplate(result);
                        V.setTemplateTitle(result.getShow_name());
                        V.initTemplateLayout(result);
                        M.handleViewConfig(result.getOriginalJsonString());
                        judgeSenderAppoint();
                        Map<String, Object> param = new HashMap<>();
                        param.put("view_key", view_key);
                        param.put("object_key", object_key);
                        param.put("data_id", data_id);
                        param.put("company_id", company_id);
                        M.getBillDetailForNet(param, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // A response with a businessflow key is unwrapped by the helper,
                                // and its view_data string goes to the string overload. Otherwise
                                // the raw JSON goes to the object overload with no volume view.
                                if (response.containsKey("businessflow")) {
                                    ToolsBusinessFlowModel businessFlowModel = ToolsBusinessFlowDetailHelper.detailBusinessFlowData(response);
                                    detailViewData(businessFlowModel.getView_data());
                                } else {
                                    detailViewData(response, result, null);
                                }
                                V.getTemplateSuccessfully();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                V.getTemplateFail();
                                ToastUtils.showNetErrorToast();
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void getTemplateDataFail(String response_code) {
                V.getTemplateFail();
                V.toast(response_code);
            }
        });
    }

    /**
     * Parses a view_data string keyed by header and entrys. The header fills the form and tabs,
     * and its id goes into correlationId; getLongValue gives 0 when the id is absent. Each entrys
     * element with a non-blank structure and a data array fills that entry table, and elements
     * missing either are skipped. Parse errors are printed and ignored.
     */
    private void detailViewData(String response_data) {
        if (StringUtils.isNotBlank(response_data)) {
            try {
                JSONObject dataDetail = JSONObject.parseObject(response_data);
                for (String keyStr : dataDetail.keySet()) {
                    if (keyStr.equals("header")) {
                        JSONObject headerData = dataDetail.getJSONObject(keyStr);
                        if (headerData != null) {
                            correlationId.put("header", headerData.getLongValue("id"));
                            V.initTemplateData(headerData);
                            V.setTemplateTabsData(headerData);
                        }
                    } else if (keyStr.equals("entrys")) {
                        JSONArray eAry = dataDetail.getJSONArray(keyStr);
                        int ecount = eAry.size();
                        for (int j = 0; j < ecount; j++) {
                            JSONObject eobj = eAry.getJSONObject(j);
                            String entryStructure = "";
                            JSONArray entrysAry = null;
                            if (eobj.containsKey("structure")) {
                                entryStructure = eobj.getString("structure");
                            }
                            if (eobj.containsKey("data")) {
                                entrysAry = eobj.getJSONArray("data");
                            }
                            if (StringUtils.isNotBlank(entryStructure) && entrysAry != null) {
                                V.setTemplateEntryData(entryStructure, entrysAry);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one appoint model per element of the template's sender_appoint JSON array and hands
     * the list to initAppointData. A blank sender_appoint leaves appoint data untouched.
     */
    private void judgeSenderAppoint(){
        if (mTemplateBean != null) {
            //判断表单是不是需要指定流程节点执行人  这个地方需要先判断一下
            String sender_appoint = mTemplateBean.getSender_appoint();
            if (StringUtils.isNotBlank(sender_appoint)) {
                JSONArray appointAry = JSONArray.parseArray(sender_appoint);
                int count = appointAry.size();
                List<ToolsBusinessFlowAppointModel> senderAppoints = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    JSONObject object = appointAry.getJSONObject(i);
                    ToolsBusinessFlowAppointModel model = ToolsBusinessFlowAppointHelper.parsingToolsBusinessFlowAppointModel(object);
                    senderAppoints.add(model);
                }
                V.initAppointData(senderAppoints);
            }
        }
    }

    @Override
    public void saveEditBillToNet(Object templateLayoutSimulator, ToolsBusinessFlowNodeLayout nodeLayout, ToolsBullAuditLayout auditLayout, long postId, long dataId) {
        if(templateLayoutSimulator == null || nodeLayout == null){
            return;
        }
        if(templateLayoutSimulator instanceof ToolsDetailDataVolumeView){
            ToolsDetailDataVolumeView volumeView = (ToolsDetailDataVolumeView)templateLayoutSimulator;
            TemplateLayout templateLayout = volumeView.getTemplateLayout();
            ReturnResultModel backData = templateLayout.getReturnResultModel();
            if(backData != null){
                List<BackResultModel> resultList = backData.getData();
                if (resultList != null) {
                    Map<String, Object> param = getParam(templateLayout, nodeLayout, auditLayout, resultList, postId, dataId);
                    M.saveToolsBillToNet(param, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            V.networkSuccessfully(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            V.networkFailure();
                            ToastUtils.showNetErrorToast();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void sendEditBillToNet(Object templateLayoutSimulator, ToolsBusinessFlowNodeLayout nodeLayout, ToolsBullAuditLayout auditLayout, long postId, long dataId) {
        if(templateLayoutSimulator == null || nodeLayout == null){
            return;
        }
        if(templateLayoutSimulator instanceof ToolsDetailDataVolumeView){
            ToolsDetailDataVolumeView volumeView = (ToolsDetailDataVolumeView)templateLayoutSimulator;
            TemplateLayout templateLayout = volumeView.getTemplateLayout();
            if(templateLayout.isLoadingUp()){
                ToastUtils.showShort("还有附件正在上传，请稍等");
                return;
            }
            ReturnResultModel backData = templateLayout.getReturnResultModel();
            if(backData != null && backData.getData() != null){
                List<BackResultModel> list = backData.getData();
                for(BackResultModel model : list){
                    if(model.isNeed_data()){
                        if(StringUtils.isBlank(model.getValues())){
                            ToastUtils.showLong(model.getTitle() + "为必录项");
                            return;
                        }
                    }
                }
            }
            if(backData != null){
                List<BackResultModel> resultList = backData.getData();
                if (resultList != null) {
                    Map<String, Object> param = getParam(templateLayout, nodeLayout, auditLayout, resultList, postId, dataId);
                    // The cached template for this view_key is removed before the request, so it
                    // is gone even if the send then fails.
                    ToolsCacheTemplateHelp.deleteCacheTemplate(mTemplateBean.getView_key());
                    M.sendToolsBillToNet(param, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            V.networkSuccessfully(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            V.networkFailure();
                            ToastUtils.showShort(error.getMessage());
                        }
                    });
                }
            }
        }
    }

    /**
     * Assembles the request map shared by save and send. Image and file entries go in first, so
     * later keys such as company_id or object_key replace any of the same name, and initResultData
     * may add delete_data while building save_data. template_id and the node executor are sent
     * only when template_id is above 0, and post_id only when it is above 0. auditLayout is used
     * without a null check, so callers must pass one.
     */
    private Map<String,Object> getParam(TemplateLayout templateLayout, ToolsBusinessFlowNodeLayout nodeLayout, ToolsBullAuditLayout auditLayout,List<BackResultModel> list, long postId, long dataId){
        Map<String, Object> param = new HashMap<>();
        if(templateLayout.hasImageAndFile()){
            JSONObject picAndFileObject = templateLayout.getImageAndFile();
            if (CollectionUtils.isNotEmpty(picAndFileObject)) {
                param.putAll(picAndFileObject);
            }
        }
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        param.put("object_key", mTemplateBean.getObject_key());

        String data = initResultData(param, list, dataId, mTemplateBean.getObject_key());

        param.put("save_data", data);
        param.put("view_key", mTemplateBean.getView_key());
        if (mTemplateBean.getTemplate_id() > 0) {
            param.put("template_id", mTemplateBean.getTemplate_id());
            String executer = nodeLayout.getNodeData();
            param.put("executor",executer);
        }
        if(isCheckHandNegative){
            JSONObject checkParam = new JSONObject();
            checkParam.put("is_check","1");
            param.put("other_params",checkParam.toJSONString());
        }
        if(postId > 0){
            param.put("post_id",postId);
        }
        //判断审核设置中的字段
        JSONArray audit_user = auditLayout.getSendAuditUser();
        if(audit_user != null){
            param.put("audit_user",audit_user);
        }
        return param;
    }

    /**
     * Fills the form from a bill detail response in this order: files and pictures, then the
     * header (recording its id in correlationId), then each entry table. Returns early when result
     * or templateBean is null. Parse errors are printed and ignored.
     */
    protected void detailViewData(JSONObject result, final TemplateBean templateBean, ToolsDetailDataVolumeView volumeView) {
        if(result == null || templateBean == null){
            return;
        }
        try {
            ToolsBillDetailModel billDetailModel = ToolsBillDetailHelper.parsingToolsBillDetail(result);
            String header = billDetailModel.getHeader();
            String entrys = billDetailModel.getEntrys();
            String files = billDetailModel.getFiles();
            String pictures = billDetailModel.getPictures();
            V.setTemplateLoadingData(files, pictures);
            if (StringUtils.isNotBlank(header)) {
                JSONObject headerData = JSONObject.parseObject(header);
                if (headerData != null) {
                    correlationId.put("header",headerData.getLongValue("id"));
                    V.initTemplateData(templateBean,headerData);
                    V.setTemplateTabsData(headerData);
                }
            }
            if (StringUtils.isNotBlank(entrys)) {
                JSONArray eAry = JSONArray.parseArray(entrys);
                int ecount = eAry.size();
                for (int j = 0; j < ecount; j++) {
                    JSONObject eobj = eAry.getJSONObject(j);
                    // The entry key falls back to name, but structure wins when both exist:
                    // {name:"a", structure:"b"} gives "b", and {name:"a"} gives "a".
                    String entryStructure = "";
                    JSONArray entrysAry = null;
                    if (eobj.containsKey("name")) {
                        entryStructure = eobj.getString("name");
                    }
                    if (eobj.containsKey("structure")) {
                        entryStructure = eobj.getString("structure");
                    }
                    if (eobj.containsKey("data")) {
                        entrysAry = eobj.getJSONArray("data");
                    }
                    if (StringUtils.isNotBlank(entryStructure) && entrysAry != null) {
                        V.setTemplateEntryData(entryStructure, entrysAry);
                    }
                }
            }

            // Audit data is built only when the template has a workflow. judgeAuditAppoint reads
            // mTemplateBean, not the templateBean argument; on the getEditTemplateData path these
            // are the same object.
            if(StringUtils.isNotBlank(templateBean.getWorkflow_template())){
               judgeAuditAppoint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the workflow template's entrys array into one CustomAuditModel per element and passes
     * the list to initAuditData. Without an entrys key nothing is passed, and parse errors are
     * printed and ignored.
     */
    protected void judgeAuditAppoint(){
        if(mTemplateBean == null){
            return;
        }
        try{
            String workflowString = mTemplateBean.getWorkflow_template();
            if(StringUtils.isNotBlank(workflowString)){
                JSONObject workflowObject = JSONObject.parseObject(workflowString);
                if(workflowObject.containsKey("entrys")){
                    JSONArray entrys = workflowObject.getJSONArray("entrys");
                    int count = entrys.size();
                    List<CustomAuditModel> list = new ArrayList<>();
                    for(int i = 0; i < count; i++){
                        CustomAuditModel model = CustomAuditModelHelper.parseErpCustomerAuditModel(entrys.getJSONObject(i));
                        list.add(model);
                    }
                    V.initAuditData(list);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
