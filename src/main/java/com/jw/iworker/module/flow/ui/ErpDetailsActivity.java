/*
 * Detail screen for a custom-form ERP record. initView binds the views and reads the object_key
 * and data_id extras. initData builds the ErpDetailPresenter, reads post_id and triggers the first
 * load. After that, refresh, refresh(Object) and onResume each ask the presenter for the detail
 * whenever postId > 0. The ToolsAllTemplateInterface callbacks place the results: header, entry
 * and tab data go into the template view, attachments go to the enclosure layout, and buttons,
 * flow nodes, conversion links and comments each go to their own area. Deleting a comment calls
 * the network layer and reloads on success.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsActionParse;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsBusinessHelp;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.CustomHScrollView;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsStepsLinearLayout;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsBaseActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsCommentsFragment;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsSpecifiedAuditActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsAllTemplateInterface;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.flow.ui.presenter.ErpDetailPresenter;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.ToolsBillFlowInvoke;
import com.jw.iworker.module.publicModule.statusAction.invoke.ToolsBusinessFlowInvoke;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义表单
 */

public class ErpDetailsActivity extends ToolsBaseActivity implements ToolsAllTemplateInterface {

    /**
     * Intent extra key for the record's post id.
     */
    public static String POST_ID = "post_id";

    /**
     * Stays 0 when the extra is absent, and every load is skipped in that case.
     */
    protected long postId;
    protected ToolsDetailDataVolumeView dataTemplateLayout;
    private LinearLayout convertLayout;
    private TitleImageLayout mToolsEnclosureLayout;
    private ErpDetailPresenter erpDetailPresenter;
    private CustomHScrollView customHScrollView;
    private ToolsStepsLinearLayout nodeLayout;
    private MaterialDialog materialDialog;

    private ToolsCommentsFragment commentFragment;
    /**
     * Gives business-flow actions the current template values as JSON, read only when an action
     * asks for them.
     */
    private ToolsBusinessFlowInvoke.FinshStorageNumber finshStorageNumber;
    /**
     * object_key and data_id come from the intent in initView and are passed with every detail
     * load; either may be null.
     */
    private String object_key;
    private String data_id;
    /**
     * Kept so onActivityResult can forward results to the most recently built bill-action handler.
     */
    private ToolsBillFlowInvoke toolsBillFlowInvoke;

    @Override
    protected int getDetailLayoutId() {
        return R.layout.new_flow_erp_detail_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpDetailPresenter;
    }

    @Override
    protected void initView() {
        super.initView();
        dataTemplateLayout = findViewById(R.id.bill_detail_template_layout);
        convertLayout = findViewById(R.id.tools_convert_layout);
        actionLayout = findViewById(R.id.action_layout);
        customHScrollView = findViewById(R.id.node_parent_layout);
        nodeLayout = findViewById(R.id.node_layout);
        // The business-flow node strip stays hidden until addNodeView receives a non-empty node
        // list.
        customHScrollView.setVisibility(View.GONE);
        mToolsEnclosureLayout = findViewById(R.id.tools_enclosure_layout);
        createTimeText = findViewById(R.id.create_time_text);
        createTimeText.setVisibility(View.VISIBLE);
        object_key = getIntent().getStringExtra("object_key");
        data_id = getIntent().getStringExtra("data_id");
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The comments fragment is found in the layout by id, and its delete callback is routed to
        // replayDelect.
        commentFragment = (ToolsCommentsFragment) getSupportFragmentManager().findFragmentById(R.id.comments);
        commentFragment.setReplayDeleteBack(new StatusDetailsActivity.ReplayDelectFace() {
            @Override
            public void replayDelectWay(long postId, long commentId) {
                replayDelect(postId, commentId);
            }
        });
    }

    @Override
    protected void initData() {
        // Must exist before refresh below, since every load goes through this presenter.
        erpDetailPresenter = new ErpDetailPresenter(this, IWorkerTemplateManager.getInstance());
        boolean hasPostId = getIntent().hasExtra(POST_ID);

        if (hasPostId) {
            postId = getIntent().getLongExtra(POST_ID, 0l);
        }
        // The template results are read each time getStorageNumber is called, so the JSON reflects
        // the values at that moment.
        finshStorageNumber = new ToolsBusinessFlowInvoke.FinshStorageNumber() {
            @Override
            public String getStorageNumber() {
                List<BackResultModel> list = dataTemplateLayout.getTemplateLayout().getReturnResultModel().getData();
                return initResultData(list);
            }
        };
        // First load; nothing is requested when post_id was missing or not positive.
        refresh();
    }

    @Override
    public void refresh() {
        if (postId > 0) {
            erpDetailPresenter.getErpPostDetail(postId, object_key, data_id, dataTemplateLayout);
        }
    }

    @Override
    public void refresh(Object object) {
        // Lets the base class handle the object first, then reloads the detail under the same
        // postId guard.
        super.refresh(object);
        if (postId > 0) {
            erpDetailPresenter.getErpPostDetail(postId, object_key, data_id, dataTemplateLayout);
        }
    }

    @Override
    public void setTemplateTitle(String title) {
        setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (postId > 0) {
            // Reloading on resume lets changes made in screens opened from here show up on return.
            erpDetailPresenter.getErpPostDetail(postId, object_key, data_id, dataTemplateLayout);
        }
    }

    @Override
    public void networkSuccessfully(JSONObject object) {
        // Closes any progress dialog from getBusinessFlowForNat, then clears the template and
        // conversion views so a reload does not keep views added by an earlier load.
        showCreateTime(object);
        if (materialDialog != null)
            PromptManager.dismissDialog(materialDialog);
        dataTemplateLayout.getTemplateLayout().removeAllChildView();
        convertLayout.removeAllViews();//转换关系清空

    }

    private void showCreateTime(JSONObject object) {
        if (object == null) {
            return;
        }
        // created_at is read as a number (0 when missing), formatted, and followed by the
        // is_initiate string.
        setCreateTime(DateUtils.getCreateTime(object.getDoubleValue("created_at")) + getString(R.string.is_initiate));
    }

    @Override
    public void networkFailure() {
        if (materialDialog != null) {
            PromptManager.dismissDialog(materialDialog);
        }
    }

    /**
     * 系统字段需要调用数据格式转化(公司)
     *
     * @param model
     * @return
     */
    @Override
    public boolean getBusinessValue(ToolsBusinessFlowModel model) {
        // Only the attachments are used from the model; the method always returns true.
        String filesStr = model.getFiles();
        String picturesStr = model.getPictures();
        if (mToolsEnclosureLayout != null) {
            mToolsEnclosureLayout.setEnclosure(picturesStr, filesStr);
        }
        // 其它字段先不处理

        return true;
    }

    /**
     * 系统字段需要调用数据格式转化(dataTampLayout)
     *
     * @return
     */
    @Override
    public boolean getBillValue(ToolsBillDetailModel model, TemplateBean template) {
        String filesStr = model.getFiles();
        String picturesStr = model.getPictures();
        // Shows the bill's pictures and files in the enclosure area; always returns true.
        mToolsEnclosureLayout.setEnclosure(picturesStr, filesStr);
        return true;
    }

    /**
     * 基础数据操作
     */
    @Override
    public void setToolsDetailDataVolumeViewData(TemplateBean templateBean, boolean isHasNumber) {
        // Fills the template with the header tag model at index 1; isHasNumber is not read here.
        dataTemplateLayout.getTemplateLayout().setData(templateBean, true, ToolsHelper.getTemplateLayoutTagModel("header", 1));
    }

    /**
     * 详情头部
     */
    @Override
    public void setToolsDetailDataVolumeViewHeaderData(TemplateBean templateBean, JSONObject headerData) {
        if (templateBean == null) {
            return;
        }
        // The template's view key is stored in the inherited viewKey before the header is filled.
        viewKey = templateBean.getView_key();
        dataTemplateLayout.initData(templateBean, headerData);
    }

    /**
     * entry表格数据
     */
    @Override
    public void setToolsDetailDataVolumeViewEntryData(String dbFieldName, JSONArray entryValueArray) {
        dataTemplateLayout.setEntryData(dbFieldName, entryValueArray);
    }

    /**
     * 签核记录放在tabs里
     */
    @Override
    public void setToolsDetailDataVolumeViewTabsData(JSONObject tabsValueObject) {
        dataTemplateLayout.setTabsData(tabsValueObject);
    }

    @Override
    public void initAction(ToolsBusinessFlowModel businessFlowModel) {
        // A null model adds no buttons; the parsed button permissions go through the inherited
        // changeAction before being added.
        if (businessFlowModel != null) {
            actionLayout.addActionBtn(new ToolsBusinessFlowInvoke(this, businessFlowModel, finshStorageNumber), changeAction(ToolsActionParse.parseBusinessflow(businessFlowModel.getButton_auth())));
        }
    }

    @Override
    public void initBillAction(ErpButton erpButton, ToolsBillDetailModel detailModel, int whichOne) {
        // Each call replaces the handler, so only the latest bill handler receives forwarded
        // activity results.
        toolsBillFlowInvoke = new ToolsBillFlowInvoke(this, detailModel);
        actionLayout.addActionBtn(toolsBillFlowInvoke, changeAction(ActionParse.billActionParse(erpButton, whichOne)));
    }

    @Override
    public void addNodeView(List<ToolsBusinessFlowNodeModel> businessFlowNodeModels, long linkWorkflow) {
        // An empty or null list leaves the strip as it is; otherwise the old nodes are cleared
        // before the presenter rebuilds them.
        if (CollectionUtils.isNotEmpty(businessFlowNodeModels)) {
            customHScrollView.setVisibility(View.VISIBLE);
            nodeLayout.removeAllViews();
            erpDetailPresenter.initBusinessFlowView(businessFlowNodeModels, linkWorkflow, nodeLayout);
        }

    }

    @Override
    public void initBuilderUser(MyUser user, String fieldName) {
        // Without a user, the field name is shown in the name slot and no avatar is set.
        if (user != null) {
            setUserImg(user);
            setUserName(user.getName());
        } else {
            setUserName(fieldName);
        }
    }

    @Override
    public void initComments(List<MyComment> comments) {
        // A non-empty comment list shows the fragment and refreshes it; an empty or null list
        // hides it. Each call uses a new transaction.
        if (CollectionUtils.isNotEmpty(comments) && commentFragment != null) {
            show(commentFragment, getFragmentTransaction());
            commentFragment.refreshComment(comments);
        } else if (commentFragment != null) {
            hide(commentFragment, getFragmentTransaction());
        }
    }

    @Override
    public void changeBusinessFlowNode(String object_key, long workspace_id) {
        // A blank object key is ignored, so no request is made.
        if (StringUtils.isNotBlank(object_key)) {
            getBusinessFlowForNat(object_key, workspace_id);
        }
    }

    @Override
    public void initConvertLayout(List<ToolsConvertBean> convertBeen, String url, long postId) {
        // One converted-record row is appended per bean; networkSuccessfully clears the previous
        // rows before a reload.
        if (CollectionUtils.isNotEmpty(convertBeen)) {
            for (ToolsConvertBean convertBean : convertBeen) {
                ContentRelativeLayout contentRelativeLayout = ToolsBusinessHelp.getConverLayout(this, url, postId, convertBean);
                convertLayout.addView(contentRelativeLayout);
            }
        }
    }

    @Override
    public void initDetailHeaderView(TemplateBean templateBean, JSONObject headData) {
        dataTemplateLayout.initData(templateBean, headData);
    }

    @Override
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        return ToolsHelper.converAutoNumberTemplateLayoutMap("header", dataTemplateLayout.getTemplateLayout());
    }

    /**
     * Sends post_id and comment_id to the delete endpoint; on success it removes the local comment
     * row and reloads.
     */
    private void replayDelect(long postId, long replayId) {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", postId);
        params.put("comment_id", replayId);
        NetworkLayerApi.deleteRepLayQuery(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A missing "ret" shows nothing. ret 0 removes the local
                // MyComment row by id and reloads. Any other ret shows the server "msg", or the
                // default failure text if there is none.
                if (response != null && response.containsKey("ret")) {
                    if (response.getIntValue("ret") == 0) {
                        ToastUtils.showShort(getString(R.string.toast_comment_delete_success));
                        DbHandler.delete(MyComment.class, replayId);
                        refresh();
                    } else {
                        String msgStr = response.containsKey("msg") ? response.getString("msg") : getString(R.string.toast_comment_delete_failed);
                        ToastUtils.showShort(msgStr);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A transport-level error always shows the generic delete-failed text.
                ToastUtils.showShort(getString(R.string.toast_comment_delete_failed));
            }
        });
    }

    /**
     * Set true by onSaveInstanceState and onStop and never reset in this class, so every later
     * show or hide commits allowing state loss.
     */
    boolean isSaved;

    private void show(final Fragment fragment, final FragmentTransaction ft) {
        if (fragment != null && ft != null) {
            FragmentActivity activity = fragment.getActivity();
            // Skips showing while the activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                ft.show(fragment);
                if (isSaved) {
                    // commitAllowingStateLoss is used once state may be saved, because a plain
                    // commit then throws IllegalStateException.
                    ft.commitAllowingStateLoss();
                } else {
                    ft.commit();
                }
            }
        }
    }

    private FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    private void hide(final Fragment fragment, final FragmentTransaction ft) {
        if (fragment != null && ft != null) {
            ft.hide(fragment);
            if (isSaved) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        }
    }

    private void getBusinessFlowForNat(String object_key, long workflowId) {
        // A non-positive id only shows a toast. Otherwise the progress dialog is kept in
        // materialDialog, and networkSuccessfully or networkFailure closes it.
        if (workflowId > 0) {
            materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_requesting));
            erpDetailPresenter.getBusinessFlowDetailTemplate(workflowId, object_key, dataTemplateLayout);
        } else {
            ToastUtils.showShort("参数id不存在");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from the specified-audit screen, the edit screen or request code
        // 1001 reloads the detail.
        if (resultCode == RESULT_OK && requestCode == ToolsSpecifiedAuditActivity.REQUEST_CODE) {
            refresh();
        }
        if (resultCode == RESULT_OK && requestCode == ToolsBusinessFlowInvoke.EDIT_REQUEST_CODE) {
            refresh();
        }
        if (resultCode == RESULT_OK && requestCode == 1001) {
            refresh();
        }
        // Every result is forwarded to the bill handler, whatever its code.
        if (toolsBillFlowInvoke != null) {
            toolsBillFlowInvoke.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 代理获取结束的入库数量
     */
    private String initResultData(List<BackResultModel> allBackResultModel) {
        // Builds a JSON array from the template results. Models with input_type 65 are parsed and
        // added as their own objects. Other models with a db field name and the structure "header"
        // go into one data object keyed by that field name. The header object is appended last,
        // e.g. [{"a":1}, {"structure":"header","data":{"company_id":…, "qty":"5"}}].
        int backResultModelSize = allBackResultModel.size();
        JSONArray returnArray = new JSONArray();
        JSONObject headObject = new JSONObject();
        headObject.put("structure", "header");
        JSONObject dataObject = new JSONObject();
        // company_id comes from preferences, defaulting to 0, and is always present in the header
        // data.
        dataObject.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", Long.valueOf(0L)));

        for (int i = 0; i < backResultModelSize; i++) {
            String returnDbFieldName;

            BackResultModel returnModel = allBackResultModel.get(i);
            String dbString = returnModel.getValues();
            // Models with no value are skipped entirely.
            if (dbString == null) {
                continue;
            }

            int inputType = returnModel.getInput_type();

            if (inputType == 65) {

                JSONObject jsonObject = JSONObject.parseObject(dbString);
                returnArray.add(jsonObject);

            } else {

                returnDbFieldName = returnModel.getDb_field_name();

                if (!StringUtils.isBlank(returnDbFieldName)) {

                    String structure = returnModel.getStructure();
                    // Only fields whose structure is exactly "header" are kept; other structures
                    // are dropped.
                    if (StringUtils.isNotBlank(structure) && structure.equals("header")) {

                        dataObject.put(returnDbFieldName, dbString);

                    }
                }
            }
        }
        headObject.put("data", dataObject);
        returnArray.add(headObject);
        return returnArray.toJSONString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the comments fragment when the activity is destroyed.
        if (commentFragment != null) {
            commentFragment = null;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isSaved = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isSaved = true;
    }

}
