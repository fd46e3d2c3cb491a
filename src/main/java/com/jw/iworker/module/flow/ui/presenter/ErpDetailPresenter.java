/*
 * Loads the detail of an ERP record tied to a post and fills a ToolsDetailDataVolumeView, choosing
 * between a business-flow layout and a bill layout from the server's reply. getErpPostDetail first
 * asks M for a template by data id, and only when that call answers does it request the post's
 * status details. That second reply goes to V, is broadcast as a FlowEventObject on the EventBus,
 * and then branches on whether its erp object has a businessflow key. The flow path binds the
 * model's own template and view data and builds step nodes, while the bill path fetches a template
 * by detail_view_key before binding the header, actions, conversions and entries. Either path may
 * end by loading a post's comments through getComment, and parse errors inside the detail helpers
 * are caught and printed, so steps already applied stay on screen.
 */
package com.jw.iworker.module.flow.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertHepler;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsStepsLinearLayout;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsAllTemplateInterface;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsNodeViewInterface;
import com.jw.iworker.db.Helper.CommentHelper;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.publicModule.ui.bean.FlowEventObject;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no fields of its own; each request holds its inputs in parameters and final locals
 * captured by anonymous listeners.
 */
public class ErpDetailPresenter extends BasePresenter<ToolsAllTemplateInterface, IWorkerTemplateManager> {

    public ErpDetailPresenter(ToolsAllTemplateInterface ToolsAllTemplateInterface, IWorkerTemplateManager IWorkerTemplateManager) {
        super(ToolsAllTemplateInterface, IWorkerTemplateManager);
    }

    /**
     * Left empty: loading starts from the public request methods instead.
     */
    @Override
    public void initData() {

    }

    /**
     * Two-step load: the template lookup is keyed by object_key, data_id and the stored company
     * id, and its success triggers the status request keyed by post_id and client_version. The
     * template reply itself is never read; it only gates the second request.
     */
    public void getErpPostDetail(final long post_id, final String object_key, final String data_id, final ToolsDetailDataVolumeView templateLayout) {
        // Company id comes from preferences, with 0 when none is stored, and it is sent either
        // way.
        final long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        final Map<String, Object> params = new HashMap<>();
        String versionCode = AppUtils.getVersionName(IworkerApplication.getContext());
        params.put("client_version", versionCode);
        params.put("post_id", post_id);
        Map<String, Object> templateParams = new HashMap<>();
        templateParams.put("object_key", object_key);
        templateParams.put("data_id", data_id);
        templateParams.put("company_id", company_id);
        // Shared by both requests, so a failure at either stage shows the network-error toast and
        // calls V.networkFailure().
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                ErpDetailPresenter.this.V.networkFailure();
            }
        };
        // The status request is sent from inside this success callback, so the two calls always
        // run in sequence and the second never starts if the first fails.
        M.getTemplateByDataIdForNet(templateParams,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // A null body is dropped with no callback to V at all.
                                if (response != null){
                                    ErpDetailPresenter.this.V.networkSuccessfully(response);
                                    // Every non-null reply is broadcast as an UPDATE event for
                                    // this post, with the flow parsed by
                                    // FlowEventObject.erpParseFlow, before any erp-specific
                                    // handling.
                                    FlowEventObject flowEventObject = new FlowEventObject(post_id,
                                            FlowEventObject.erpParseFlow(response), FlowEventObject.UPDATE);
                                    EventBus.getDefault().post(flowEventObject);
                                    // Replies without an erp key, or with a null erp value, stop
                                    // after the broadcast.
                                    if (response.containsKey("erp")) {
                                        JSONObject erpDataObject = response.getJSONObject("erp");
                                        if (erpDataObject == null) {
                                            return;
                                        }
                                        // A businessflow key selects the flow layout; any other
                                        // erp object is handled as a bill.
                                        if (erpDataObject.containsKey("businessflow")) {
                                            // The helper receives the whole response, not just the
                                            // erp object.
                                            ToolsBusinessFlowModel businessFlowModel = ToolsBusinessFlowDetailHelper.detailBusinessFlowData(response);
                                            // V.getBusinessValue returning false ends handling
                                            // here, before the layout is filled or comments are
                                            // fetched.
                                            if (!ErpDetailPresenter.this.V.getBusinessValue(businessFlowModel)) {
                                                return;
                                            }
                                            if (businessFlowModel != null) {
                                                detailBusinessFlowData(businessFlowModel,templateLayout);
                                            }
                                            String businessflow = businessFlowModel.getBusinessflow();
                                            // Comments load for the post id inside the
                                            // businessflow JSON; if that string is blank or has no
                                            // post_id, getComment is called with 0.
                                            long businessPostId = 0;
                                            if (StringUtils.isNotBlank(businessflow)) {
                                                JSONObject jsonObject = JSONObject.parseObject(businessflow);
                                                if (jsonObject.containsKey("post_id")) {
                                                    businessPostId = jsonObject.getLongValue("post_id");
                                                }
                                            }
                                            getComment(businessPostId);
                                        } else {
                                            // Bill path: the header JSON must contain
                                            // detail_view_key, otherwise no template is fetched
                                            // and nothing more is drawn.
                                            ToolsBillDetailModel billDetailModel = ToolsBillDetailHelper.parsingToolsBillDetail(erpDataObject);
                                            String header = billDetailModel.getHeader();
                                            if (StringUtils.isNotBlank(header)) {
                                                JSONObject jsonObject = JSONObject.parseObject(header);
                                                if (jsonObject.containsKey("detail_view_key")) {
                                                    String viewKey = jsonObject.getString("detail_view_key");
                                                    getTemplateValue(viewKey, object_key, billDetailModel, templateLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        };
                        NetworkLayerApi.requestStatusDetails(params, listener, errorListener);
                    }
                }, errorListener
        );
    }

    /**
     * Fetches the bill's template by view key and, on success, rebuilds the header layout before
     * handing field, action, conversion and entry binding to detailBillViewData.
     */
    private void getTemplateValue(final String viewKey, final String object_key, final ToolsBillDetailModel toolsBillDetailModel, final ToolsDetailDataVolumeView templateLayout){
        M.getTemPlateByViewKeyForNet(viewKey, object_key, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean templateBean) {
                // Called with null to mark the load finished; V.getBillValue then decides whether
                // drawing goes on.
                ErpDetailPresenter.this.V.networkSuccessfully(null);
                if (!ErpDetailPresenter.this.V.getBillValue(toolsBillDetailModel, templateBean)) {
                    return;
                }
                // A null template or null layout skips drawing even though V was already told the
                // load succeeded.
                if (templateBean != null) {
                    if (templateLayout != null) {
                        // Children are removed first so views from an earlier load are not kept
                        // alongside the new ones.
                        templateLayout.getTemplateLayout().removeAllChildView();
                        ErpDetailPresenter.this.V.setTemplateTitle(templateBean.getShow_name());
                        templateLayout.getTemplateLayout().setData(templateBean, true, ToolsHelper.getTemplateLayoutTagModel("header", 1));
                        // The template's original JSON is passed to M.handleViewConfig before the
                        // bill data is bound.
                        M.handleViewConfig(templateBean.getOriginalJsonString());
                        detailBillViewData(toolsBillDetailModel, templateBean,templateLayout);
                    }
                }
            }

            @Override
            public void getTemplateDataFail(String errorMessage) {
                // Failure calls V.networkFailure() and shows a short fixed toast; no retry is
                // made.
                ErpDetailPresenter.this.V.networkFailure();
                ToastUtils.showShort("模板获取失败");
            }
        });
    }

    /**
     * Binds a parsed bill in a fixed order: header and builder, conversions, workflow comments,
     * action buttons, then entry tables. A null model or template returns at once, and any
     * exception is printed and stops the remaining steps.
     */
    protected void detailBillViewData(ToolsBillDetailModel toolsBillDetailModel, TemplateBean templateBean,ToolsDetailDataVolumeView templateLayout) {
        if (toolsBillDetailModel == null || templateBean == null) {
            return;
        }
        try {
            String headerJsonString = toolsBillDetailModel.getHeader();
            String btns = toolsBillDetailModel.getBtns();
            String entry = toolsBillDetailModel.getEntrys();
            String workflow = toolsBillDetailModel.getWorkflow();
            String convert = toolsBillDetailModel.getConvert();
            JSONObject businessDetailsObject;
            // apptype stays 0 unless the workflow JSON provides one; it is read before the buttons
            // are built so initBillAction receives it.
            int apptype = 0;
            if (StringUtils.isNotBlank(headerJsonString)) {
                businessDetailsObject = JSONObject.parseObject(headerJsonString);
                if (businessDetailsObject != null) {
                    V.initDetailHeaderView(templateBean, businessDetailsObject);
                    // A missing builder_id leaves 0, and the builder is shown only when
                    // M.getUserById returns a user.
                    long builderId = 0;
                    String builderName = "";
                    String object_key = "";
                    long data_id = 0;
                    if (businessDetailsObject.containsKey("builder_id")) {
                        builderId = businessDetailsObject.getLongValue("builder_id");
                    }
                    if (businessDetailsObject.containsKey("builder_name")) {
                        builderName = businessDetailsObject.getString("builder_name");
                    }
                    MyUser builderUser = M.getUserById(builderId);
                    if (builderUser != null) {
                        V.initBuilderUser(builderUser, builderName);
                    }
                    // Conversions take object_key and data_id from the header; their own try keeps
                    // a bad convert array from skipping workflow, buttons and entries.
                    if (StringUtils.isNotBlank(convert)) {
                        try {
                            object_key = businessDetailsObject.getString("object_key");
                            data_id = businessDetailsObject.getLongValue("data_id");
                            JSONArray convertValue = JSONArray.parseArray(convert);
                            detailConvert(convertValue, object_key, data_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Here the workflow's id, not the post id, is passed to getComment, and only when the
            // id key exists.
            if (StringUtils.isNotBlank(workflow)) {
                JSONObject jsonObject = JSONObject.parseObject(workflow);
                if (jsonObject.containsKey("apptype")) {
                    apptype = jsonObject.getIntValue("apptype");
                }
                if (jsonObject.containsKey("id")) {
                    int id = jsonObject.getIntValue("id");
                    getComment(id);
                }
            }
            if (StringUtils.isNotBlank(btns)) {
                // The btns string is bound directly to ErpButton by fastjson.
                ErpButton erpButton = JSON.parseObject(btns, ErpButton.class);
                V.initBillAction(erpButton, toolsBillDetailModel, apptype);
            }
            // Each entry needs a non-blank name and a data array. For example,
            // {"name":"lines","data":[...]} fills the lines table, while an item with an empty
            // name or no data is skipped.
            if (StringUtils.isNotBlank(entry)) {
                JSONArray entryArray = JSONArray.parseArray(entry);
                for (int i = 0, count = entryArray.size(); i < count; i++) {
                    JSONObject item = entryArray.getJSONObject(i);
                    String structure_name = "";
                    JSONArray dataArray = null;
                    if (item.containsKey("name")) {
                        structure_name = item.getString("name");
                    }
                    if (item.containsKey("data")) {
                        dataArray = item.getJSONArray("data");
                    }
                    if (StringUtils.isNotBlank(structure_name) && dataArray != null) {
                        templateLayout.setEntryData(structure_name, dataArray);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a convert array into ToolsConvertBean objects, dropping items the helper returns null
     * for, and passes them to V.initConvertLayout. A null object_key skips the layout even when
     * beans were built, while an empty array still reaches V as an empty list.
     */
    protected void detailConvert(JSONArray convertValue, String object_key, long data_id) {
        if (convertValue == null) {
            return;
        }
        List<ToolsConvertBean> convertBeanList = new ArrayList<>();
        for (int i = 0, count = convertValue.size(); i < count; i++) {
            JSONObject convertObject = convertValue.getJSONObject(i);
            ToolsConvertBean convertBean = ToolsConvertHepler.parsingToolsConvertBean(convertObject);
            if (convertBean != null) {
                convertBeanList.add(convertBean);
            }
        }
        if (object_key != null) {
            V.initConvertLayout(convertBeanList, object_key, data_id);
        }
    }


    /**
     * Fills the step strip with nodes; a click shows the node name as a toast and asks V to switch
     * to that node's view_key for the same post_id, ignoring null nodes.
     */
    public void initBusinessFlowView(List<ToolsBusinessFlowNodeModel> nodeModelList, final long post_id, ToolsStepsLinearLayout flowLinearLayout) {
        flowLinearLayout.addViewData(nodeModelList, new ToolsNodeViewInterface() {
            @Override
            public void onItemtClick(ToolsBusinessFlowNodeModel nodeModel) {
                if (nodeModel != null) {
                    ToastUtils.showShort(nodeModel.getName());
                    V.changeBusinessFlowNode(nodeModel.getView_key(), post_id);
                }
            }
        });
    }

    /**
     * Loads the business-flow template for a post, optionally for one node's view_key; post ids of
     * 0 or below return without any request.
     */
    public void getBusinessFlowDetailTemplate(final long post_id, final String view_key,final ToolsDetailDataVolumeView templateLayout) {
        if (post_id <= 0) {
            return;
        }
        final long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", post_id);
        params.put("company_id", company_id);
        // A blank view_key is left out of the request rather than sent empty.
        if (StringUtils.isNotBlank(view_key)) {
            params.put("view_key", view_key);
        }
        // Same template call as the first step of getErpPostDetail, but here the reply is parsed
        // directly as flow data.
        M.getTemplateByDataIdForNet(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                // V.networkSuccessfully runs before the null check, so it also receives a null
                // reply.
                V.networkSuccessfully(obj);
                if (obj != null) {
                    ToolsBusinessFlowModel businessFlowModel = ToolsBusinessFlowDetailHelper.detailBusinessFlowData(obj);
                    if (!V.getBusinessValue(businessFlowModel)) {
                        return;
                    }
                    if (businessFlowModel != null) {
                        detailBusinessFlowData(businessFlowModel,templateLayout);
                    }
                    // Unlike getErpPostDetail, comments here use the post_id argument directly.
                    getComment(post_id);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                V.networkFailure();
                ToastUtils.showNetErrorToast();
            }
        });
    }


    /**
     * Draws a business-flow model: sets its template on the header layout, binds view data, passes
     * the model to V.initAction, then builds the flow title and steps.
     */
    protected void detailBusinessFlowData(ToolsBusinessFlowModel businessFlowModel, ToolsDetailDataVolumeView templateLayout) {
        if (businessFlowModel == null) {
            return;
        }
        String view_data = businessFlowModel.getView_data();
        TemplateBean detailTemplate = businessFlowModel.getTemplateBean();
        String businessflow = businessFlowModel.getBusinessflow();
        businessFlowModel.getButton_auth();
        templateLayout.getTemplateLayout().setData(detailTemplate, true, ToolsHelper.getTemplateLayoutTagModel("header", 1));
        detailBusinessViewData(view_data, detailTemplate,templateLayout);
        V.initAction(businessFlowModel);
        // Runs last, so a name in the flow JSON replaces the title after the header data is in
        // place.
        deatilBusinessFlow(businessflow);
    }

    /**
     * Walks view_data by key: header fills fields and the builder and records object_key and
     * data_id, entrys fill tables, and btns is matched but does nothing. Conversion runs after the
     * loop, so object_key and data_id are set whatever the key order.
     */
    protected void detailBusinessViewData(String viewData, TemplateBean detailTemplate, ToolsDetailDataVolumeView templateLayout) {
        // Returns when the view data is blank or no template is given.
        if (!StringUtils.isNotBlank(viewData) || detailTemplate == null) {
            return;
        }
        try {
            JSONObject viewDataObject = JSONObject.parseObject(viewData);
            Set<String> keySet = viewDataObject.keySet();
            String object_key = null;
            long data_id = 0;
            for (String key : keySet) {
                if (key.equals("header")) {
                    JSONObject headerObject = viewDataObject.getJSONObject(key);
                    if (headerObject != null) {
                        templateLayout.initData(detailTemplate, headerObject);
                        long builderId = 0;
                        String builderName = "";
                        if (headerObject.containsKey("builder_id")) {
                            builderId = headerObject.getLongValue("builder_id");
                        }
                        if (headerObject.containsKey("builder_name")) {
                            builderName = headerObject.getString("builder_name");
                        }
                        MyUser builderUser = M.getUserById(builderId);
                        if (builderUser != null) {
                            V.initBuilderUser(builderUser, builderName);
                        }
                        if (headerObject.containsKey("object_key")) {
                            object_key = headerObject.getString("object_key");
                        }
                        if (headerObject.containsKey("data_id")) {
                            data_id = headerObject.getLongValue("data_id");
                        }
                    }
                } else if (key.equals("btns")) {

                } else if (key.equals("entrys")) {
                    JSONArray entryArray = viewDataObject.getJSONArray(key);
                    for (int i = 0, count = entryArray.size(); i < count; i++) {
                        JSONObject item = entryArray.getJSONObject(i);
                        String structure_name = "";
                        JSONArray dataArray = null;
                        // Flow entries name their table with structure, while bill entries use
                        // name.
                        if (item.containsKey("structure")) {
                            structure_name = item.getString("structure");
                        }
                        if (item.containsKey("data")) {
                            dataArray = item.getJSONArray("data");
                        }
                        if (StringUtils.isNotBlank(structure_name) && dataArray != null) {
                            templateLayout.setEntryData(structure_name, dataArray);
                        }
                    }
                }
            }
            detailBusinessConvert(viewDataObject, object_key, data_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same bean building as detailConvert, but the array comes from the convert key of the view
     * data; with no convert key V is not called.
     */
    protected void detailBusinessConvert(JSONObject viewDataObject, String object_key, long data_id) {
        if (viewDataObject == null) {
            return;
        }
        if (viewDataObject.containsKey("convert")) {
            JSONArray convertValue = viewDataObject.getJSONArray("convert");
            List<ToolsConvertBean> convertBeanList = new ArrayList<>();
            for (int i = 0, count = convertValue.size(); i < count; i++) {
                JSONObject convertObject = convertValue.getJSONObject(i);
                ToolsConvertBean convertBean = ToolsConvertHepler.parsingToolsConvertBean(convertObject);
                if (convertBean != null) {
                    convertBeanList.add(convertBean);
                }
            }
            if (object_key != null) {
                V.initConvertLayout(convertBeanList, object_key, data_id);
            }
        }
    }


    /**
     * Parses the businessflow JSON: name becomes the title, and nodes plus current_level become
     * step models marked by level. With current_level 2, a level 1 node is selectable, a level 2
     * node is selectable and marked current, and a level 3 node is neither.
     */
    private void deatilBusinessFlow(String businessFlowValue) {
        if (StringUtils.isNotBlank(businessFlowValue)) {
            long post_id = 0;
            try {
                JSONObject flowValue = JSONObject.parseObject(businessFlowValue);
                if (flowValue.containsKey("post_id")) {
                    post_id = flowValue.getLongValue("post_id");
                }
                if (flowValue.containsKey("name")) {
                    String name = flowValue.getString("name");
                    V.setTemplateTitle(name);
                }
                // Both keys are required; if either is missing no steps are added.
                if (flowValue.containsKey("nodes") && flowValue.containsKey("current_level")) {
                    JSONArray nodes = flowValue.getJSONArray("nodes");
                    int current_level = flowValue.getIntValue("current_level");
                    List<ToolsBusinessFlowNodeModel> nodeModelList = new ArrayList<>();
                    for (int i = 0, count = nodes.size(); i < count; i++) {
                        JSONObject item = nodes.getJSONObject(i);
                        // Each node is mapped by re-serialising its JSON item into
                        // ToolsBusinessFlowNodeModel.
                        ToolsBusinessFlowNodeModel nodeModel = JSON.parseObject(item.toJSONString(), ToolsBusinessFlowNodeModel.class);
                        int level = nodeModel.getLevel();
                        if (level == current_level) {
                            nodeModel.setSpecified_state(true);
                            nodeModel.setCan_select(true);
                        } else if (level < current_level) {
                            nodeModel.setCan_select(true);
                        }
                        nodeModelList.add(nodeModel);
                    }
                    // post_id stays 0 when the flow JSON lacks it.
                    V.addNodeView(nodeModelList, post_id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests every comment for the given id from since_time 0 with Integer.MAX_VALUE as count,
     * and stamps each parsed comment with that id.
     */
    public void getComment(final long link_status) {
        Map<String, Object> body = new HashMap<>();
        body.put("post_id", link_status);
        body.put("count", Integer.MAX_VALUE);
        body.put("since_time", 0);
        Response.Listener<JSONArray> listener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                if (array != null) {
                    List<MyComment> comments = new ArrayList<MyComment>();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        MyComment myComment = CommentHelper.commentWithDictionary(obj);
                        // Stamping with the requested id links each comment back to the post it
                        // was loaded for.
                        myComment.setLink_status(link_status);
                        comments.add(myComment);
                    }
                    // An empty result is not passed on, so V.initComments is not called and
                    // earlier comments stay as they were.
                    if (CollectionUtils.isNotEmpty(comments)) {
                        V.initComments(comments);

                    }
                }
            }
        };
        NetworkLayerApi.requestComments(body, listener);
    }
}
