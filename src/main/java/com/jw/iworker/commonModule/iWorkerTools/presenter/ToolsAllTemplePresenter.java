/*
 * Fills a detail screen for either a business-flow record or a plain bill, choosing by whether the
 * response for a data id has a businessflow key. The flow path parses a ToolsBusinessFlowModel,
 * fills header, entry and convert data, builds the node list and loads comments by post id. The
 * bill path reads detail_view_key from the header and fetches that template. It then fills the
 * header, workflow comments, buttons and entries. A false return from V.getBusinessValue or
 * V.getBillValue stops further filling on the initial load. Node clicks lead back into
 * getBusinessFlowDetailTemplate for another view key.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertHepler;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsStepsLinearLayout;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsAllTemplateInterface;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsNodeViewInterface;
import com.jw.iworker.db.Helper.CommentHelper;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ToolsAllTemplePresenter extends BasePresenter<ToolsAllTemplateInterface,IWorkerTemplateManager>{

    public ToolsAllTemplePresenter(ToolsAllTemplateInterface view, IWorkerTemplateManager model) {
        super(view, model);
    }

    @Override
    public void initData() {

    }
    /**
     * Requests the record for data_id and object_key, scoped by the company id read from
     * preferences with 0 as the given default.
     */
    public void getTemplateByDataId(long data_id,String object_key){

        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0);
        Map<String,Object> params = new HashMap<>();
        params.put("data_id",data_id);
        params.put("object_key",object_key);
        params.put("company_id",company_id);
        M.getTemplateByDataIdForNet(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                if (object != null){
                    // A businessflow key marks a flow record; any other body is parsed as a bill
                    // detail.
                    if (object.containsKey("businessflow")){
                        // This runs before the veto check, so success is reported to V even when
                        // V.getBusinessValue then refuses.
                        V.networkSuccessfully(object);
                        ToolsBusinessFlowModel toolsBusinessFlowModel = ToolsBusinessFlowDetailHelper.detailBusinessFlowData(object);
                        boolean isAllow = V.getBusinessValue(toolsBusinessFlowModel);
                        if (!isAllow){
                            return;
                        }
                        // The veto check already received the model even if it was null; filling
                        // only proceeds for a non-null model.
                        if (toolsBusinessFlowModel != null){
                            detailBusinessFlowData(toolsBusinessFlowModel);
                            dealWithViewConfig(toolsBusinessFlowModel);
                            // post_id is parsed again here because deatilBusinessFlow only passes
                            // its own copy to V.addNodeView; comments load for post 0 when the key
                            // is absent.
                            long post_id = 0;
                            String businessflow = toolsBusinessFlowModel.getBusinessflow();
                            if (StringUtils.isNotBlank(businessflow)){
                                JSONObject businessJb = JSONObject.parseObject(businessflow);
                                if (businessJb.containsKey("post_id")){
                                    post_id = businessJb.getLongValue("post_id");
                                }
                            }
                            getComment(post_id);
                        }
                    }else {
                        // Bill path: nothing is shown until the template for detail_view_key
                        // returns, and a blank header or missing detail_view_key ends here without
                        // any V call.
                        ToolsBillDetailModel detailModel = ToolsBillDetailHelper.parsingToolsBillDetail(object);
                        String header = detailModel.getHeader();
                        if (StringUtils.isNotBlank(header)){
                            JSONObject headerJb = JSONObject.parseObject(header);
                            if (headerJb.containsKey("detail_view_key")){
                                String detail_view_key = headerJb.getString("detail_view_key");
                                getBillTemplateLayout(detail_view_key, detailModel);
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast is skipped for an empty message, but V.networkFailure runs in every
                // case.
                if (!TextUtils.isEmpty(error.getMessage())){
                    ToastUtils.showShort(error.getMessage());
                }
                V.networkFailure();
            }
        });
    }

    /**
     * 处理View 配置文件
     */
    private void dealWithViewConfig(ToolsBusinessFlowModel toolsBusinessFlowModel) {
        // Passes the template's original JSON to ToolsControlsConfigCenter.getViewConfig with
        // false; each missing piece returns silently.
        if (toolsBusinessFlowModel == null){
            return;
        }
        TemplateBean templateBean = toolsBusinessFlowModel.getTemplateBean();
        if (templateBean == null){
            return;
        }
        String view_config = templateBean.getOriginalJsonString();
        if (StringUtils.isBlank(view_config)){
            return;
        }
        JSONObject jb = JSONObject.parseObject(view_config);
        if (jb == null){
            return;
        }
        ToolsControlsConfigCenter.getViewConfig(jb, false);
    }

    /**
     * Second request of the bill path: fetches the template named by the bill header and fills the
     * screen from it.
     */
    private void getBillTemplateLayout(String detail_view_key, final ToolsBillDetailModel toolsBillDetailModel) {
        M.getTemPlateByViewKeyForNet(detail_view_key, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean data) {
                V.networkSuccessfully(null);
                // V.getBillValue is called even for a null template, and the sort config is cached
                // under detail_view_key before the veto is honoured, so a refused bill still
                // updates the cache.
                boolean isAllow = V.getBillValue(toolsBillDetailModel, data);
                if (data != null) {
                    ToolsCacheTemplateHelp.putCacheSortTemplate(detail_view_key, data.getView_item_config());
                }
                if (!isAllow){
                    return;
                }

                // Order: title, volume data, M.handleViewConfig on the raw JSON, then
                // detailBillViewData; the info is stored under the template's own view key, not
                // under detail_view_key.
                if (data != null){
                    V.setTemplateTitle(data.getShow_name());
                    V.setToolsDetailDataVolumeViewData(data, true);
                    M.handleViewConfig(data.getOriginalJsonString());
                    detailBillViewData(toolsBillDetailModel,data);
                    TemplateBeanHelper.setInfoToDB(data.getView_key(), data.getInfo());
                }
            }

            @Override
            public void getTemplateDataFail(String message) {
                // A failed template request reports failure to V and shows a fixed toast from
                // resources.
                V.networkFailure();
                ToastUtils.showShort(IworkerApplication.getContext().getString(R.string.tools_get_template_fail));
            }
        });
    }

    /**
     * Fills the screen from a flow model: caches the sort config when the view key is non-blank,
     * pushes volume data and stores info, then body data, actions and nodes in that order. It is
     * shared by the first load and by node switching through getBusinessFlowDetailTemplate.
     */
    protected  void detailBusinessFlowData(ToolsBusinessFlowModel toolsBusinessFlowModel){
        if (toolsBusinessFlowModel != null){
            String view_data = toolsBusinessFlowModel.getView_data();
            TemplateBean templateBean = toolsBusinessFlowModel.getTemplateBean();
            if (templateBean != null && StringUtils.isNotBlank(templateBean.getView_key())) {
                ToolsCacheTemplateHelp.putCacheSortTemplate(templateBean.getView_key(), templateBean.getView_item_config());
            }
            String businessflow = toolsBusinessFlowModel.getBusinessflow();
            if (templateBean != null) {
                V.setToolsDetailDataVolumeViewData(templateBean,true);
                TemplateBeanHelper.setInfoToDB(templateBean.getView_key(), templateBean.getInfo());
            }
            // Body parsing is skipped inside when view_data is blank or the template is null, but
            // V.initAction and the node list still run.
            detailBusinessViewData(view_data,templateBean);
            V.initAction(toolsBusinessFlowModel);
            deatilBusinessFlow(businessflow);
        }
    }

    /**
     * 解析body 参数
     * @param view_data
     * @param data
     */
    protected void detailBusinessViewData(String view_data, TemplateBean data){
        // view_data is parsed as a bill body: header and entrys are handled in key-set order, and
        // convert buttons are built last from the object_key and data_id found in the header.
        if (StringUtils.isNotBlank(view_data) && data != null){
            try {
                JSONObject business_data = JSONObject.parseObject(view_data);
                ToolsBillDetailModel toolsBillDetailModel = ToolsBillDetailHelper.parsingToolsBillDetail(business_data);
                if (toolsBillDetailModel != null){
                    // The result is ignored here, so unlike the bill path a refusal does not stop
                    // filling the flow body.
                    V.getBillValue(toolsBillDetailModel, data);
                }
                Iterator<String> dataIt = business_data.keySet().iterator();
                String object_key = null;
                long data_id = 0;
                // Keys other than header and entrys are ignored in this loop; convert is read
                // afterwards.
                while (dataIt.hasNext()){
                    String dataKey = dataIt.next();
                    if (dataKey.equals("header")){
                        JSONObject header = business_data.getJSONObject(dataKey);
                        if (header != null){
                            //组合header 数据
                            V.setToolsDetailDataVolumeViewHeaderData(data,header);
                            long builder_id = 0l;
                            String builder_name = "";
                            if (header.containsKey("builder_id")){
                                builder_id = header.getLongValue("builder_id");
                            }
                            if (header.containsKey("builder_name")){
                                builder_name = header.getString("builder_name");
                            }
                            // builder_id stays 0 when absent and is still looked up;
                            // V.initBuilderUser runs only when a user is found, and builder_name
                            // may then be empty.
                            MyUser myUser = M.getUserById(builder_id);
                            if (myUser != null){
                                V.initBuilderUser(myUser,builder_name);
                            }
                            if (header.containsKey("object_key")){
                                object_key = header.getString("object_key");
                            }
                            if (header.containsKey("data_id")){
                                data_id = header.getLongValue("data_id");
                            }
                            V.setToolsDetailDataVolumeViewTabsData(header);
                        }
                    }else if (dataKey.equals("entrys")){
                        //组合entry数据
                        JSONArray entrys = business_data.getJSONArray(dataKey);
                        int entry_size = entrys.size();
                        for (int j = 0; j < entry_size; j++) {
                            JSONObject entry = entrys.getJSONObject(j);
                            String structure = "";
                            JSONArray entry_data = null;
                            // Flow entries name their structure under structure, whereas bill
                            // entries use name; an entry missing either structure or data is
                            // skipped.
                            if (entry.containsKey("structure")){
                                structure = entry.getString("structure");
                            }
                            if (entry.containsKey("data")){
                                entry_data = entry.getJSONArray("data");
                            }
                            if (StringUtils.isNotBlank(structure) && entry_data != null){
                                V.setToolsDetailDataVolumeViewEntryData(structure,entry_data);
                            }
                        }
                    }
                }
                // Without a header object_key stays null, and detailBusinessConvert then shows no
                // convert layout.
                detailBusinessConvert(business_data,object_key,data_id);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    /**
     * Parses the businessflow JSON: name becomes the title. When both nodes and current_level
     * exist, each node becomes a ToolsBusinessFlowNodeModel, optionally followed by an audit node.
     * The list goes to V.addNodeView with post_id, or 0 when it is absent.
     */
    private void deatilBusinessFlow(String businesssflow){
        if (StringUtils.isNotBlank(businesssflow)){
            long post_id = 0;
            try {
                JSONObject businessJb = JSONObject.parseObject(businesssflow);
                if (businessJb.containsKey("post_id")){
                    post_id = businessJb.getLongValue("post_id");
                }
                if (businessJb.containsKey("name")){
                    String name = businessJb.getString("name");
                    V.setTemplateTitle(name);
                }
                if (businessJb.containsKey("nodes") && businessJb.containsKey("current_level")){
                    JSONArray nodes = businessJb.getJSONArray("nodes");
                    int current_level = businessJb.getIntValue("current_level");
                    int node_size = nodes.size();
                    List<ToolsBusinessFlowNodeModel> nodeModels = new ArrayList<>();
                    for (int j = 0; j < node_size; j++) {
                        JSONObject node = nodes.getJSONObject(j);
                        String node_json = node.toJSONString();
                        ToolsBusinessFlowNodeModel flowNodeModel = JSON.parseObject(node_json,ToolsBusinessFlowNodeModel.class);
                        ToolsBusinessFlowNodeModel flowNodeModel1 = null;
                        // A node that needs an audit gets a follower node with a fixed name and
                        // the same view_key, so clicking the follower opens the same view.
                        if (flowNodeModel.isNeed_node_audit()){
                            flowNodeModel1 = new ToolsBusinessFlowNodeModel();
                            flowNodeModel1.setName("\u5ba1\u6838");
                            flowNodeModel1.setView_key(flowNodeModel.getView_key());
                        }
                        // With current_level 2: level 1 nodes and their followers become
                        // selectable. A level 2 node becomes selectable; if it is assigned, its
                        // follower is selectable and specified, otherwise the node itself is
                        // specified. Level 3 nodes and their followers get no flags set here.
                        if (flowNodeModel.getLevel() == current_level) {
                            flowNodeModel.setCan_select(true);
                            if (flowNodeModel.isAssign_state()){
                                if (flowNodeModel1 != null){
                                    flowNodeModel1.setSpecified_state(true);
                                    flowNodeModel1.setCan_select(true);
                                }
                            }else if (!flowNodeModel.isAssign_state()){
                                flowNodeModel.setSpecified_state(true);
                            }
                        }else if (flowNodeModel.getLevel() < current_level){
                            flowNodeModel.setCan_select(true);
                            if (flowNodeModel1 != null){
                                flowNodeModel1.setCan_select(true);
                            }
                        }
                        // Each follower is added right after its node, giving the order node,
                        // audit, next node.
                        nodeModels.add(flowNodeModel);
                        if (flowNodeModel1 != null){
                            nodeModels.add(flowNodeModel1);
                        }
                    }
                    V.addNodeView(nodeModels, post_id);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Fills a bill detail: header with builder user, convert buttons and tabs, then workflow
     * comments, buttons and entries. apptype stays 0 when the workflow is blank or lacks it, and
     * is passed to V.initBillAction.
     */
    protected void detailBillViewData(ToolsBillDetailModel toolsBillDetailModel,TemplateBean data){
        if (toolsBillDetailModel != null && data != null){
            try {
                String header = toolsBillDetailModel.getHeader();
                String btns = toolsBillDetailModel.getBtns();
                String entrys = toolsBillDetailModel.getEntrys();
                String work_flow = toolsBillDetailModel.getWorkflow();
                String object_convert = toolsBillDetailModel.getConvert();
                if (StringUtils.isNotBlank(header)){
                    JSONObject header_jb = JSONObject.parseObject(header);
                    if (header_jb != null){
                        V.initDetailHeaderView(data,header_jb);
                        long builder_id = 0l;
                        String builder_name = "";
                        if (header_jb.containsKey("builder_id")){
                            builder_id = header_jb.getLongValue("builder_id");
                        }
                        if (header_jb.containsKey("builder_name")){
                            builder_name = header_jb.getString("builder_name");
                        }
                        MyUser myUser = M.getUserById(builder_id);
                        if (myUser != null){
                            V.initBuilderUser(myUser,builder_name);
                        }
                        // Convert parsing has its own try, so a bad convert array does not stop
                        // the tabs, buttons or entries that follow.
                        if (StringUtils.isNotBlank(object_convert)){
                            try {
                                // A null object_key here means detailConvert builds the beans but
                                // shows nothing.
                                String object_key = header_jb.getString("object_key");
                                long data_id = header_jb.getLongValue("data_id");
                                JSONArray object_convert_json = JSONArray.parseArray(object_convert);
                                detailConvert(object_convert_json,object_key,data_id);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        V.setToolsDetailDataVolumeViewTabsData(header_jb);
                    }
                }
                int apptype = 0;
                if (StringUtils.isNotBlank(work_flow)){
                    //说明存在审核 流程
                    JSONObject work_flow_json = JSONObject.parseObject(work_flow);
                    if (work_flow_json.containsKey("apptype"))
                        apptype = work_flow_json.getIntValue("apptype");
                    // The workflow id is used as the comment post id; the int widens to long for
                    // getComment.
                    if (work_flow_json.containsKey("id")){
                        int id = work_flow_json.getIntValue("id");
                        getComment(id);
                    }
                }
                if (StringUtils.isNotBlank(btns)){
                    // btns maps straight onto ErpButton, and the bill model and apptype go to V
                    // along with it.
                    ErpButton btnsModel = JSON.parseObject(btns,ErpButton.class);
                    V.initBillAction(btnsModel,toolsBillDetailModel,apptype);

                }
                if (StringUtils.isNotBlank(entrys)){
                    JSONArray entrys_arry = JSONArray.parseArray(entrys);
                    int entry_size = entrys_arry.size();
                    for (int j = 0; j < entry_size; j++) {
                        JSONObject entry = entrys_arry.getJSONObject(j);
                        String structure = "";
                        JSONArray entry_data = null;
                        if (entry.containsKey("name")){
                            structure = entry.getString("name");
                        }
                        if (entry.containsKey("data")){
                            entry_data = entry.getJSONArray("data");
                        }
                        if (StringUtils.isNotBlank(structure) && entry_data != null){
                            V.setToolsDetailDataVolumeViewEntryData(structure,entry_data);
                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    /**
     * Fetches all comments for post_id in one request (count Integer.MAX_VALUE, since_time 0) and
     * tags each one with the post id through setLink_status. V.initComments runs only for a
     * non-empty result.
     */
    public void getComment(long post_id){
        Map<String,Object> params = new HashMap<>();
        params.put("post_id",post_id);
        params.put("count",Integer.MAX_VALUE);
        params.put("since_time",0);
        NetworkLayerApi.requestComments(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    List<MyComment> comments = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject commentJb = response.getJSONObject(i);
                        MyComment myComment = CommentHelper.commentWithDictionary(commentJb);
                        myComment.setLink_status(post_id);
                        comments.add(myComment);
                    }
                    if (CollectionUtils.isNotEmpty(comments)) {
                        V.initComments(comments);
                    }
                }
            }
        });
    }
    /**
     * On a node click, a toast shows the node name and V.changeBusinessFlowNode gets its view_key
     * with the flow's post_id, so an audit follower passes its parent's view_key.
     */
    public void initBusinessFlowView(List<ToolsBusinessFlowNodeModel> nodeModels, final long post_id, ToolsStepsLinearLayout businessNodeFlow){
        businessNodeFlow.addViewData(nodeModels, new ToolsNodeViewInterface() {
            @Override
            public void onItemtClick(ToolsBusinessFlowNodeModel item) {
                if (item != null){
                    ToastUtils.showShort(item.getName());
                    V.changeBusinessFlowNode(item.getView_key(),post_id);
                }
            }
        });
    }
    /**
     * Reloads a flow for post_id, optionally narrowed to view_key, and ignores post ids of 0 or
     * below. Unlike getTemplateByDataId it skips V.getBusinessValue and dealWithViewConfig, and it
     * reloads comments whenever a body arrives, even if no model is parsed.
     */
    public void getBusinessFlowDetailTemplate(final long post_id,String view_key){
        if (post_id <= 0){
            return;
        }
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0);
        Map<String,Object> params = new HashMap<>();
        params.put("post_id",post_id);
        params.put("company_id",company_id);
        if (StringUtils.isNotBlank(view_key)){
            params.put("view_key",view_key);
        }
        M.getBusinessFlowToNet(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                // Success is reported to V before the null check, so a null body still counts as
                // success.
                V.networkSuccessfully(object);
                if (object != null) {
                    ToolsBusinessFlowModel toolsBusinessFlowModel = ToolsBusinessFlowDetailHelper.detailBusinessFlowData(object);
                    if (toolsBusinessFlowModel != null) {
                        detailBusinessFlowData(toolsBusinessFlowModel);
                    }
                    getComment(post_id);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                V.networkFailure();
                ToastUtils.showNetErrorToast();
            }
        });

    }

    /**
     * Parses each convert entry and drops those the helper returns as null. Nothing is shown for a
     * null object_key; otherwise the list goes to V even when it is empty.
     */
    protected void detailConvert(JSONArray array,String object_key,long data_id){
        if (array != null){
            List<ToolsConvertBean> toolsConvertBeans = new ArrayList<>();
            int size = array.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ToolsConvertBean toolsConvertBean = ToolsConvertHepler.parsingToolsConvertBean(jsonObject);
                if (toolsConvertBean != null){
                    toolsConvertBeans.add(toolsConvertBean);
                }
            }
            if (object_key != null){
                V.initConvertLayout(toolsConvertBeans,object_key,data_id);
            }
        }
    }
    /**
     * Works like detailConvert but reads the array from the body's convert key; a body without
     * that key produces no call.
     */
    protected void detailBusinessConvert(JSONObject body,String object_key,long data_id){
        if (body != null && body.containsKey("convert")){
            JSONArray object_convert_json = body.getJSONArray("convert");
            List<ToolsConvertBean> toolsConvertBeans = new ArrayList<>();
            int size = object_convert_json.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = object_convert_json.getJSONObject(i);
                ToolsConvertBean toolsConvertBean = ToolsConvertHepler.parsingToolsConvertBean(jsonObject);
                if (toolsConvertBean != null){
                    toolsConvertBeans.add(toolsConvertBean);
                }
            }
            if (object_key != null){
                V.initConvertLayout(toolsConvertBeans,object_key,data_id);
            }
        }
    }
}
