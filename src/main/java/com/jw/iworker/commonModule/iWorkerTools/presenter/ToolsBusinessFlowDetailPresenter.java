/*
 * Loads a business-flow detail screen through chained network requests. A template-by-data-id
 * request runs first, and its success triggers the business-flow request for the post. That
 * response clears the template layout and is split into template widgets, bill values, entry rows,
 * conversion options and a step list of flow nodes, each handed on through calls such as
 * setTemplateTitle, addNodeView and initConvertLayout. After the flow arrives, the post's comments
 * are fetched. Flow and comment updates are broadcast on the default EventBus as
 * TaskFlowEventObject UPDATE events. A counter shared across comment responses decides when
 * comment-count events are posted.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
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
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsBusinessFlowDetailInterface;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsBusinessFlowPresenterInterface;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsNodeViewInterface;
import com.jw.iworker.db.Helper.CommentHelper;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.publicModule.ui.bean.TaskFlowEventObject;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ToolsBusinessFlowDetailPresenter extends BasePresenter<ToolsBusinessFlowDetailInterface,
                                        IWorkerTemplateManager> implements ToolsBusinessFlowPresenterInterface {

    public ToolsBusinessFlowDetailPresenter(ToolsBusinessFlowDetailInterface view, IWorkerTemplateManager model) {
        super(view, model);
    }


    @Override
    public void initData() {
    }


    @Override
    public void getDetailTemplate(String viewKey, final ToolsDetailDataVolumeView templateLayout) {
        M.getTemPlateByViewKeyForNet(viewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean bean) {
                // Existing widgets are cleared on every successful callback, before the bean is
                // checked, so a null bean leaves an empty layout.
                templateLayout.getTemplateLayout().removeAllChildView();
                V.networkSuccessfully();
                if (bean != null && templateLayout != null) {
                    templateLayout.initTemplate(bean);
                    V.setTemplateTitle(bean.getShow_name());
                    // The model receives the raw JSON of the template, not the parsed bean.
                    M.handleViewConfig(bean.getOriginalJsonString());
                    // The bill request is issued only after initTemplate has built the widgets for
                    // this bean.
                    V.getBillDetailForNet();
                }
            }

            @Override
            public void getTemplateDataFail(String errorMessage) {
                // On failure the layout is not cleared; only the failure state is reported.
                V.networkFailure();
            }
        });
    }

    @Override
    public void getBusinessFlowDetailTemplate(long postId, String assistView, ToolsDetailDataVolumeView templateLayout) {
        // Passes empty strings as object key and data id, so the data-id request is still sent
        // with blank values for both.
        getDetailTemplate(postId, assistView, "", "", templateLayout);
    }

    public void getDetailTemplate(final long postId, String assistView, String objectKey, String dataId,
                                         final ToolsDetailDataVolumeView templateLayout) {
        // A non-positive post id makes no request and no view call at all.
        if (postId <= 0) {
            return;
        }
        // The company id is read from preferences with a default of 0L and sent with both
        // requests.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        final Map<String, Object> templatePramars = new HashMap<>();
        templatePramars.put("post_id", postId);
        templatePramars.put("company_id", companyId);
        // view_key is added only for a non-blank assistView; otherwise the server receives post_id
        // and company_id alone.
        if (StringUtils.isNotBlank(assistView)) {
            templatePramars.put("view_key", assistView);
        }

        Map<String, Object> dataIdParams = new HashMap<>();
        dataIdParams.put("company_id", companyId);
        dataIdParams.put("object_key", objectKey);
        dataIdParams.put("data_id", dataId);

        // One listener serves both requests, so a failure in either step reports network failure
        // and shows the same toast.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                V.networkFailure();
                ToastUtils.showNetErrorToast();
            }
        };

        M.getTemplateByDataIdForNet(dataIdParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject dataIdResponse) {
                // The business-flow request is sent only after the data-id request succeeds;
                // dataIdResponse itself is not read here.
                M.getBusinessFlowToNet(templatePramars, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The layout is cleared even when the response is null, and
                        // networkSuccessfully is still called in that case.
                        templateLayout.getTemplateLayout().removeAllChildView();
                        if (response != null) {
                            ToolsBusinessFlowModel toolsBusinessFlowModel = ToolsBusinessFlowDetailHelper.detailBusinessFlowData(response);
                            // The event is posted before the model's null check, so every non-null
                            // response produces a BIZ_FLOW update for this post.
                            EventBus.getDefault().post(new TaskFlowEventObject(postId,
                                    TaskFlowEventObject.bizFlowToJson(toolsBusinessFlowModel),
                                    TaskFlowEventObject.UPDATE, TaskFlowEventObject.BIZ_FLOW));
                            if (toolsBusinessFlowModel != null) {
                                detailBusinessFlowData(toolsBusinessFlowModel, templateLayout);
                            }
                            // Comments are requested once per non-null flow response, whether or
                            // not the flow model could be built.
                            getComment(postId);
                        }
                        V.networkSuccessfully();
                    }
                }, errorListener);
            }
        }, errorListener);
    }

    @Override
    public void initBusinessFlowView(List<ToolsBusinessFlowNodeModel> nodeModelList, ToolsStepsLinearLayout stepsLinearLayout) {
        // Each node click switches the detail to that node's view key; a null node is ignored.
        stepsLinearLayout.addViewData(nodeModelList, new ToolsNodeViewInterface() {
            @Override
            public void onItemtClick(ToolsBusinessFlowNodeModel nodeModel) {
                if (nodeModel != null) {
                    V.changeBusinessFlowNode(nodeModel.getView_key());
                }
            }
        });
    }




    /**
     * Counts comment responses with a non-null body over the presenter's lifetime. The first load
     * gives 1, and no event is posted. A later reload gives 2 or more, and the new comment count
     * is broadcast.
     */
    private int requestCommentTime = 0;

    /**
     * Requests every comment of the post, with since_time 0 and count Integer.MAX_VALUE. No error
     * listener is passed, so a failed request produces no view call.
     */
    public void getComment(final long postId) {
        Map<String, Object> param = new HashMap<>();
        param.put("post_id", postId);
        param.put("count", Integer.MAX_VALUE);
        param.put("since_time", 0);
        NetworkLayerApi.requestComments(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    requestCommentTime++;
                    List<MyComment> comments = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        MyComment comment = CommentHelper.commentWithDictionary(response.getJSONObject(i));
                        // Each parsed comment is tagged with the post id through its link status
                        // before being collected.
                        comment.setLink_status(postId);
                        comments.add(comment);
                    }
                    if (requestCommentTime > 1) {
                        EventBus.getDefault().post(new TaskFlowEventObject(postId,
                                TaskFlowEventObject.commentToJson(comments.size()),
                                TaskFlowEventObject.UPDATE, TaskFlowEventObject.BIZ_FLOW));
                    }
                    // initComments is skipped for an empty list, but the counter has already been
                    // incremented.
                    if (CollectionUtils.isNotEmpty(comments)) {
                        V.initComments(comments);
                    }
                }

            }
        });
    }


    /**
     * Builds the detail in a fixed order: it caches the template info, lays out the header
     * template, fills values, sets up actions, and builds the flow steps last.
     */
    private void detailBusinessFlowData(ToolsBusinessFlowModel toolsBusinessFlowModel, ToolsDetailDataVolumeView templateLayout) {
        if (toolsBusinessFlowModel != null) {
            String viewData = toolsBusinessFlowModel.getView_data();
            TemplateBean templateBean = toolsBusinessFlowModel.getTemplateBean();
            String businessFlow = toolsBusinessFlowModel.getBusinessflow();

            toolsBusinessFlowModel.getButton_auth();

            TemplateLayout template = templateLayout.getTemplateLayout();
            // The template's info is stored under its view key before the layout uses the bean.
            TemplateBeanHelper.setInfoToDB(templateBean.getView_key(), templateBean.getInfo());
            // The layout is built with a header tag model at index 1 before any values are filled
            // in, so detailViewData has widgets to populate.
            template.setData(templateBean, true, ToolsHelper.getTemplateLayoutTagModel("header", 1));
            detailViewData(viewData, templateBean, templateLayout);
            V.initAction(toolsBusinessFlowModel);

            // The flow is parsed after setTemplateTitle may have been called elsewhere, so a flow
            // "name" here becomes the final title.
            deatilBusinessFlow(businessFlow);

        }
    }

    /**
     * Parses the flow JSON into a list of step nodes, inserting an audit step after each node that
     * needs one, and marks which steps can be selected.
     */
    private void deatilBusinessFlow(String businessFlow) {
        if (StringUtils.isNotBlank(businessFlow)) {
            try {
                JSONObject businessFlowJson = JSONObject.parseObject(businessFlow);
                // A flow name replaces whatever title the template set.
                if (businessFlowJson.containsKey("name")) {
                    String flowName = businessFlowJson.getString("name");
                    V.setTemplateTitle(flowName);
                }
                // Steps are built only when both "nodes" and "current_level" are present;
                // otherwise addNodeView is never called.
                if (businessFlowJson.containsKey("nodes") && businessFlowJson.containsKey("current_level")) {
                    JSONArray nodes = businessFlowJson.getJSONArray("nodes");

                    int currentLevel = businessFlowJson.getIntValue("current_level");
                    int size = nodes.size();
                    List<ToolsBusinessFlowNodeModel> nodeModels = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        // Each node is converted to the model by serialising its JSON object and
                        // parsing it back.
                        ToolsBusinessFlowNodeModel nodeModel = JSON.parseObject(nodes.getJSONObject(i).toJSONString(), ToolsBusinessFlowNodeModel.class);
                        ToolsBusinessFlowNodeModel auditModel = null;
                        // The audit step shares the node's view key, so clicking it opens the same
                        // view as its node.
                        if (nodeModel.isNeed_node_audit()) {
                            auditModel = new ToolsBusinessFlowNodeModel();
                            auditModel.setName("审核");
                            auditModel.setView_key(nodeModel.getView_key());
                        }
                        // Take current_level 2 with nodes at levels 1, 2 and 3, each needing
                        // audit. Levels 1 and 2, and the level 1 audit, become selectable; level 3
                        // and its audit do not. At level 2, assign_state true marks its audit
                        // specified and selectable; false marks the node itself specified.
                        if (nodeModel.getLevel() == currentLevel) {
                            nodeModel.setCan_select(true);
                            if (nodeModel.isAssign_state()) {
                                if (auditModel != null) {
                                    auditModel.setSpecified_state(true);
                                    auditModel.setCan_select(true);
                                }
                            } else if (!nodeModel.isAssign_state()) {
                                nodeModel.setSpecified_state(true);
                            }
                        } else if (nodeModel.getLevel() < currentLevel) {
                            nodeModel.setCan_select(true);
                            if (auditModel != null) {
                                auditModel.setCan_select(true);
                            }
                        }
                        // The audit step is added directly after its node, so the list alternates
                        // node and audit where audits apply.
                        nodeModels.add(nodeModel);
                        if (auditModel != null) {
                            nodeModels.add(auditModel);
                        }
                    }
                    V.addNodeView(nodeModels);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the bill JSON. It hands the whole model on, fills the header and entry rows in the
     * layout, and collects the object key and data id needed for conversions.
     */
    private void detailViewData(String viewData, TemplateBean templateBean, ToolsDetailDataVolumeView templateLayout) {
        if (StringUtils.isNotBlank(viewData) && templateBean != null) {
            try {
                JSONObject data = JSONObject.parseObject(viewData);
                ToolsBillDetailModel toolsBillDetailModel = ToolsBillDetailHelper.parsingToolsBillDetail(data);
                if (toolsBillDetailModel != null) {
                    V.getBillValue(toolsBillDetailModel, templateBean);
                }
                // These stay null and 0 unless a header supplies them, and they decide later
                // whether the convert layout is shown.
                String objectKey = null;
                long dataId = 0;
                // Keys are visited in whatever order the JSON object returns them; header and
                // entry handling touch separate state, so the order does not matter.
                for (String key : data.keySet()) {
                    if (key.equals("header")) {
                        JSONObject header = data.getJSONObject(key);
                        if (header != null) {
                            templateLayout.initData(templateBean, header);
                            long builderId = 0;
                            if (header.containsKey("builder_id")) {
                                builderId = header.getLongValue("builder_id");
                            }
                            String builderName = "";
                            if (header.containsKey("builder_name")) {
                                builderName = header.getString("builder_name");
                            }
                            // When builder_id is absent the lookup uses 0; the builder is passed
                            // on only if the model finds a user.
                            MyUser builder = M.getUserById(builderId);
                            if (builder != null) {
                                V.initBuilderUser(builder, builderName);
                            }
                            if (header.containsKey("object_key")) {
                                objectKey = header.getString("object_key");
                            }
                            if (header.containsKey("data_id")) {
                                dataId = header.getLongValue("data_id");
                            }
                        }
                    } else if (key.equals("entrys")) {
                        JSONArray entrys = data.getJSONArray(key);
                        int size = entrys.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject entry = entrys.getJSONObject(i);
                            String entryKey = "";
                            if (entry.containsKey("structure")) {
                                entryKey = entry.getString("structure");
                            }
                            JSONArray entryValue = null;
                            if (entry.containsKey("data")) {
                                entryValue = entry.getJSONArray("data");
                            }
                            // An entry is applied only when it has both a non-blank structure key
                            // and a data array.
                            if (StringUtils.isNotBlank(entryKey) && (entryValue != null)) {
                                templateLayout.setEntryData(entryKey, entryValue);
                            }
                        }
                    }
                }
                // Called after the loop, so the object key and data id from the header are already
                // known.
                detailConvert(data, objectKey, dataId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Collects each convert item that parses to a bean, skipping those for which the helper
     * returns null.
     */
    private void detailConvert(JSONObject viewData, String objectKey, long dataId) {
        if (viewData != null && viewData.containsKey("convert")) {
            JSONArray convertAry = viewData.getJSONArray("convert");
            List<ToolsConvertBean> convertBeens = new ArrayList<>();
            int size = convertAry.size();
            for (int i = 0; i < size; i++) {
                JSONObject convert = convertAry.getJSONObject(i);
                ToolsConvertBean convertBean = ToolsConvertHepler.parsingToolsConvertBean(convert);
                if (convertBean != null) {
                    convertBeens.add(convertBean);
                }
            }
           // The convert layout is shown only when the header supplied an object_key; an empty
           // convert array still passes an empty list.
           if (objectKey != null) {
               V.initConvertLayout(convertBeens, objectKey, dataId);
           }
        }
    }

}
