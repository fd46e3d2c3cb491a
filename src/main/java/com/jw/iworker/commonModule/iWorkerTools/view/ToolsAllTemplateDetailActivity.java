/*
 * Shows one saved tools-template record in detail form, loaded by the data id and object key from
 * the intent; if either is missing the screen finishes at once. A ToolsAllTemplePresenter fetches
 * the record and calls back through ToolsAllTemplateInterface to fill the
 * ToolsDetailDataVolumeView (header, entries, tabs), the attachments, the business-flow node
 * strip, the convert links, the comments and the bill or business-flow action buttons. refresh()
 * re-runs that fetch. It is triggered after a comment delete, by EventBus events and by several
 * activity results. The layout's current values are also read back on demand: as save_data for
 * bill actions, and as a JSON storage string for business-flow actions.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.form.view.formWidgets.TemplateLayoutSimulator;
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsNegativeStockErrorModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.storeSale.StoreSaleSuccessfulEventModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsActionParse;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsAllTemplePresenter;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsBusinessHelp;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.CustomHScrollView;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsStepsLinearLayout;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsAllTemplateInterface;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 非自定义视图详情
 */
public class ToolsAllTemplateDetailActivity extends ToolsBaseActivity implements ToolsAllTemplateInterface {

    /**
     * Intent extra holding the creation time as a double. It is read with a default of 0, and 0
     * leaves the creation-time line unset.
     */
    public static final String CREATE_TIME = "create_time";

    /**
     * Built by initPresenter() at the start of initData, so subclasses can swap in another
     * presenter; every fetch goes through it.
     */
    protected  ToolsAllTemplePresenter toolsAllTemplePresenter;

    /**
     * Intent extra keys. initData needs a positive data id and a non-blank object key, or it
     * finishes the screen.
     */
    public static String DATA_ID = "data_id";
    public static String OBJECT_KEY = "object_key";

    protected  long dataId;
    protected String objectKey;
    protected ToolsDetailDataVolumeView dataTemplateLayout;
    protected LinearLayout convertLayout;
    private MaterialDialog materialDialog;
    private CustomHScrollView customHScrollView;
    private ToolsStepsLinearLayout nodeLayout;
    /**
     * Builds the storage string from the layout's current values each time it is asked. It is
     * created in initData before the first refresh, so initAction has it to pass to
     * ToolsBusinessFlowInvoke.
     */
    private ToolsBusinessFlowInvoke.FinshStorageNumber finshStorageNumber;
    private ToolsCommentsFragment commentFragment;
    private TitleImageLayout mToolsEnclosureLayout;
    /**
     * Id of the header record, taken from the header JSON "id". It is added as data_id to the
     * storage string only when it is positive.
     */
    private long heard_id;
    /**
     * Kept in a field so that onActivityResult can forward every result to the bill-flow invoke.
     */
    protected ToolsBillFlowInvoke toolsBillFlowInvoke;

    @Override
    protected void initView() {
        super.initView();
        dataTemplateLayout = (ToolsDetailDataVolumeView) findViewById(R.id.bill_detail_template_layout);
        convertLayout = (LinearLayout) findViewById(R.id.tools_convert_layout);
        customHScrollView = (CustomHScrollView) findViewById(R.id.node_parent_layout);
        nodeLayout = (ToolsStepsLinearLayout) findViewById(R.id.node_layout);
        // The node strip starts hidden and is shown only when addNodeView receives a non-empty
        // node list.
        customHScrollView.setVisibility(View.GONE);
        mToolsEnclosureLayout = (TitleImageLayout) findViewById(R.id.tools_enclosure_layout);
        setCreateTime();
    }

    private void setCreateTime(){
        double createTime = getIntent().getDoubleExtra(CREATE_TIME,0);
        if (createTime == 0){
            return;
        }
        setCreateTime(DateUtils.getCreateTime(createTime) + getString(R.string.is_initiate));
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The comments fragment is declared in the layout and looked up by id. Its delete callback
        // passes (postId, commentId) straight on to replayDelete.
        commentFragment = (ToolsCommentsFragment) (getSupportFragmentManager().findFragmentById(R.id.comments));
        commentFragment.setReplayDeleteBack(new StatusDetailsActivity.ReplayDelectFace() {
            @Override
            public void replayDelectWay(long postId, long commentId) {
                replayDelete(postId, commentId);
            }
        });
    }

    @Override
    protected void initData() {
        toolsAllTemplePresenter = initPresenter();
        Intent data = getIntent();
        // The two extras are read independently. Missing values keep the field defaults: 0 for the
        // id and null for the key.
        if (data.hasExtra(OBJECT_KEY)) {
            objectKey = data.getExtras().getString(OBJECT_KEY);
        }
        if (data.hasExtra(DATA_ID)) {
            dataId = data.getExtras().getLong(DATA_ID);
        }
        if (dataId > 0 && StringUtils.isNotBlank(objectKey)) {
            finshStorageNumber = new ToolsBusinessFlowInvoke.FinshStorageNumber() {
                @Override
                public String getStorageNumber() {
                    List<BackResultModel> backResultModel = dataTemplateLayout.getTemplateLayout().getReturnResultModel().getData();
                    String values = initResultData(backResultModel);
                    return values;
                }
            };
            refresh();
        } else {
            // Only one toast is shown, and a missing id takes precedence over a blank key. The
            // activity finishes in every case of this branch.
            if (dataId == 0) {
                ToastUtils.showShort(getResources().getString(R.string.tools_template_no_has_data_id));
            } else if (StringUtils.isBlank(objectKey)) {
                ToastUtils.showShort(getResources().getString(R.string.tools_template_no_has_object_key));
            }
            finish();
        }
    }

    /**
     * Delivered because ToolsBaseActivity registers this activity with EventBus. A successful
     * store sale reloads the whole detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreSaleSuccessfulEventModel event) {
        if (event != null){
            refresh();
        }
    }

    /**
     * Passes attachment upload state to the template layout so its image and file widgets can
     * update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel event) {
        if (event != null && dataTemplateLayout != null){
            dataTemplateLayout.getTemplateLayout().setImageAndFileLoafState(event);
            dataTemplateLayout.getTemplateLayout().setUpImageLayoutState(event);
        }
    }

    protected  ToolsAllTemplePresenter initPresenter(){
        return new ToolsAllTemplePresenter(this, IWorkerTemplateManager.getInstance());
    }

    /**
     * Common reload entry. Comment deletion, the store-sale event, the base class refresh event
     * and several activity results all end up here.
     */
    public void refresh() {
        getTemplateByDataId();
    }

    /**
     * The first argument is sent as post_id and the second as comment_id, which is also the key
     * removed from the local MyComment table. Only ret 0 counts as success. A response without
     * "ret" gives no feedback; a network error tells the user the delete failed.
     */
    private void replayDelete(final long dataid, final long postId) {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", dataid);
        params.put("comment_id", postId);
        NetworkLayerApi.deleteRepLayQuery(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null && response.containsKey("ret")){
                    int retNum = response.getIntValue("ret");
                    if (retNum == 0) {
                        ToastUtils.showShort(getString(R.string.toast_comment_delete_success));
                        DbHandler.delete(MyComment.class, postId);
                        refresh();//重新请求数据
                    } else {
                        String msg = getString(R.string.toast_comment_delete_failed);
                        if (response != null && response.containsKey("msg")) {
                            msg = response.getString("msg");
                        }
                        ToastUtils.showShort(msg);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(getString(R.string.toast_comment_delete_failed));
            }
        });
    }

    @Override
    public void setTemplateTitle(String title) {
        setText(title);
    }

    @Override
    public void networkSuccessfully(JSONObject response) {
        // Dismisses the progress dialog, then empties the template layout's child views and the
        // convert links that were drawn from the previous response.
        PromptManager.dismissDialog(materialDialog);
        dataTemplateLayout.getTemplateLayout().removeAllChildView();
        convertLayout.removeAllViews();
    }

    @Override
    public void networkFailure() {
        // materialDialog only exists once getBusinessFlowForNet has started a node switch.
        if(materialDialog != null){
            PromptManager.dismissDialog(materialDialog);
        }
    }

    protected void getTemplateByDataId(){
        toolsAllTemplePresenter.getTemplateByDataId(dataId , objectKey);
    }

    @Override
    public boolean getBillValue(ToolsBillDetailModel toolsBillDetailModel, TemplateBean templateBean) {
        // Attachments come from the bill's pictures and files strings; this method always returns
        // true.
        String filesString = toolsBillDetailModel.getFiles();
        String imagesString = toolsBillDetailModel.getPictures();
        mToolsEnclosureLayout.setEnclosure(imagesString,filesString);
        return true;
    }

    @Override
    public void setToolsDetailDataVolumeViewData(TemplateBean templateBean, boolean isHeader) {
        TemplateLayout templateLayout = dataTemplateLayout.getTemplateLayout();
        // Stores the view key that initDetailHeaderView later uses as its cache key.
        viewKey = templateBean.getView_key();
        // Rendered under the tag ("header", 1), the same structure name that getTemplateLayoutMap
        // uses.
        templateLayout.setData(templateBean, true, ToolsHelper.getTemplateLayoutTagModel("header",1));
    }

    @Override
    public void setToolsDetailDataVolumeViewHeaderData(TemplateBean templateBean, JSONObject jsonObject) {
        if (jsonObject != null){
            // Keeps the header record id for initResultData. A null header JSON leaves the
            // previous id in place.
            heard_id = jsonObject.getLongValue("id");
        }
        dataTemplateLayout.initData(templateBean,jsonObject);
    }

    @Override
    public void setToolsDetailDataVolumeViewEntryData(String object_key, JSONArray jsonArray) {
        dataTemplateLayout.setEntryData(object_key, jsonArray);
    }

    @Override
    public void setToolsDetailDataVolumeViewTabsData(JSONObject jsonObject) {
        dataTemplateLayout.setTabsData(jsonObject);
    }

    @Override
    public boolean getBusinessValue(ToolsBusinessFlowModel toolsBillDetailModel) {
        return true;
    }

    @Override
    public void initAction(ToolsBusinessFlowModel businessFlowModel) {
        // A null model adds no buttons. Otherwise the allowed buttons are parsed from button_auth,
        // and the invoke receives the storage-string provider.
        if (businessFlowModel != null){
            actionLayout.addActionBtn(new ToolsBusinessFlowInvoke(this, businessFlowModel,finshStorageNumber),
                    changeAction(ToolsActionParse.parseBusinessflow(businessFlowModel.getButton_auth())));
        }
    }

    @Override
    public void initBillAction(ErpButton erpButton, ToolsBillDetailModel toolsBillDetailModel, int status) {
        // Stored in a field so that later activity results reach this invoke.
        toolsBillFlowInvoke = new ToolsBillFlowInvoke(this, toolsBillDetailModel);
        actionLayout.addActionButton2(toolsBillFlowInvoke, changeAction2(ActionParse.billActionParse2(erpButton, status)));
        // Parameters are rebuilt on every call from the layout's current values. save_data is
        // included only when a result model exists; object_key is always included.
        toolsBillFlowInvoke.setOnGetToolsTemplateParamListener(new ToolsBillFlowInvoke.OnGetToolsTemplateParamListener() {
            @Override
            public Map<String, Object> getToolsTemplateParamsListener() {
                Map<String, Object> params = new HashMap<>();
                ReturnResultModel resultModel = dataTemplateLayout.getTemplateLayout().getReturnResultModel();
                if (resultModel != null){
                    params.put("save_data", TemplateLayout.getSaveData(resultModel.getData(),dataId));
                }
                params.put("object_key",objectKey);
                return params;
            }
        });
    }

    @Override
    public void addNodeView(List<ToolsBusinessFlowNodeModel> nodeModels, long currentNodeId) {
        // A null or empty list leaves the strip as it was. Otherwise the old nodes are removed
        // before the presenter draws the new ones into nodeLayout.
        if (CollectionUtils.isNotEmpty(nodeModels)){
            customHScrollView.setVisibility(View.VISIBLE);
            nodeLayout.removeAllViews();
            toolsAllTemplePresenter.initBusinessFlowView(nodeModels,currentNodeId,nodeLayout);
        }
    }

    @Override
    public void initBuilderUser(MyUser user, String text) {
        if (user != null){
            //展示用户头像与Text
            setUserImg(user);
            setUserName(text);
        }else {
            setUserName(text);
        }
    }

    @Override
    public void initComments(List<MyComment> myComments) {
        // Each show or hide gets a fresh transaction. The fragment is shown only when there are
        // comments, and nothing happens if the fragment is null.
        if (CollectionUtils.isNotEmpty(myComments) && commentFragment != null){
            show(commentFragment,getFragmentTransaction());
            commentFragment.refreshComment(myComments);
        }else if (commentFragment != null){
            hide(commentFragment,getFragmentTransaction());
        }
    }

    private FragmentTransaction getFragmentTransaction(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        return transaction;
    }

    private void hide(Fragment fragment ,FragmentTransaction transaction ){
        if (fragment != null && transaction != null) {
            transaction.hide(fragment);
            // commitAllowingStateLoss lets the change go through even after the activity's state
            // has been saved, instead of throwing.
            transaction.commitAllowingStateLoss();
        }
    }

    private void show(Fragment fragment ,FragmentTransaction transaction ){
        if (fragment != null && transaction != null) {
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void changeBusinessFlowNode(String text, long node_id) {
        //处理请求 //切换现有节点
        if (StringUtils.isNotBlank(text)){
            getBusinessFlowForNet(text, node_id);
        }
    }

    @Override
    public void initConvertLayout(List<ToolsConvertBean> toolsConvertBeens, String templateId, long dataId) {
        // Adds one row per convert bean, each with its second top line shown and no bottom line;
        // an empty list adds nothing.
        if (CollectionUtils.isNotEmpty(toolsConvertBeens)){
            for (ToolsConvertBean toolsConvertBean : toolsConvertBeens){
                 ContentRelativeLayout relativeLayout = ToolsBusinessHelp.getConverLayout(this, templateId, dataId, toolsConvertBean);
                relativeLayout.setVisibleBottomLine(false);
                relativeLayout.setSecondTopLineVisible(true);
                convertLayout.addView(relativeLayout);
            }
        }
    }

    @Override
    public void initDetailHeaderView(TemplateBean detailHeaderTemplate, JSONObject dataInfo) {
        // Caches the header template's item config under viewKey, which
        // setToolsDetailDataVolumeViewData assigns.
        ToolsCacheTemplateHelp.putCacheSortTemplate(viewKey, detailHeaderTemplate.getView_item_config());
        dataTemplateLayout.initData(detailHeaderTemplate, dataInfo);
    }

    /**
     * The dataId parameter here is the node id, not the field. A positive id shows a progress
     * dialog that networkSuccessfully or networkFailure dismisses; any other id shows a toast and
     * sends no request.
     */
    private  void getBusinessFlowForNet(String temlpateId,long dataId){
        if (dataId > 0) {
            materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_requesting));
            toolsAllTemplePresenter.getBusinessFlowDetailTemplate(dataId , temlpateId);
        }else {
            ToastUtils.showShort("参数id不存在");
        }
    }

    /**
     * Returns a JSON array. Each non-null value of input type 65 is parsed and added as its own
     * element; the header object {"structure":"header","data":{...}} is appended last. Example:
     * with name="A" (header structure), a type-65 value {"x":1} and heard_id 7, the result is
     * [{"x":1},{"structure":"header","data":{"company_id":C,"name":"A","data_id":7}}], where C is
     * the stored company id.
     */
    private String initResultData(List<BackResultModel> returnModelList){
        int size = returnModelList.size();
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("structure", "header");
        JSONObject jsonobject = new JSONObject();
        // Company id read from preferences, defaulting to 0 when unset.
        Object companyId = PreferencesUtils.getPreferenceValue("iworker.company_id", Long.valueOf(0));
        jsonobject.put("company_id", companyId);
        for (int i = 0; i < size; i++) {
            BackResultModel result = returnModelList.get(i);
            String value = result.getValues();
            // Null values are skipped. A non-65 value is kept only if it has a non-blank db field
            // name and its structure is "header".
            if (value != null) {
                //是否是子表
                if (result.getInput_type() == 65) {
                    jsonArray.add(JSONObject.parseObject(value));
                } else {
                    String dbFieldName = result.getDb_field_name();
                    if (!StringUtils.isBlank(dbFieldName)) {
                        if ("header".equals(result.getStructure())) {
                            jsonobject.put(dbFieldName, value);
                        }
                    }
                }
            }
        }
        if (heard_id > 0){
            jsonobject.put("data_id", heard_id);
        }
        object.put("data", jsonobject);
        jsonArray.add(object);
        return jsonArray.toJSONString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment reference after the base class has unregistered from EventBus.
        if (commentFragment != null){
            commentFragment = null;
        }
    }

    @Override
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        // Supplies the header layout to ToolsBaseActivity, which hands it to the event center once
        // onCreate has run.
        return ToolsHelper.converAutoNumberTemplateLayoutMap("header",dataTemplateLayout.getTemplateLayout());
    }

    /**
     * Blank input does nothing. Otherwise each element of the JSON array becomes a negative-stock
     * error model. It is reached from onActivityResult when request 1001 returns code 1005.
     */
    public void getStockLooperData(String data) {
        if (StringUtils.isNotBlank(data)){
            JSONArray array = JSONObject.parseArray(data);
            int s = array.size();
            List<ToolsNegativeStockErrorModel> toolsNegativeStockErrorModels = new ArrayList<>();
            for (int i = 0;i < s;i ++){
                ToolsNegativeStockErrorModel toolsNegativeStockErrorModel = JSONObject.toJavaObject(array.getJSONObject(i),ToolsNegativeStockErrorModel.class);
                toolsNegativeStockErrorModels.add(toolsNegativeStockErrorModel);
            }
            handleErrorDataToEntryTitleView(toolsNegativeStockErrorModels);
        }
    }

    /**
     * The same error list goes to the simulator of every entry title view; null views and null
     * simulators are skipped.
     */
    private void handleErrorDataToEntryTitleView(List<ToolsNegativeStockErrorModel> toolsNegativeStockErrorModels){
        TemplateLayout templateLayout = dataTemplateLayout.getTemplateLayout();
        if (templateLayout != null && CollectionUtils.isNotEmpty(toolsNegativeStockErrorModels)){
            List<FormEntryTitleView> formEntryTitleViews = templateLayout.getFormEntryTitleView();
            if (CollectionUtils.isNotEmpty(formEntryTitleViews)){
                for (FormEntryTitleView formEntryTitleView : formEntryTitleViews){
                    if (formEntryTitleView != null){
                        TemplateLayoutSimulator templateLayoutSimulator = formEntryTitleView.getTemplateLayoutSimulator();
                        if (templateLayoutSimulator != null){
                            templateLayoutSimulator.setToolsNegativeStockErrorModel(toolsNegativeStockErrorModels);
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            // An audit or edit screen returning OK reloads the record.
            if (requestCode == ToolsSpecifiedAuditActivity.REQUEST_CODE || requestCode == ToolsBusinessFlowInvoke.EDIT_REQUEST_CODE){
                refresh();
            }
            // For request 1001 with data, only code 1005 is handled, by applying the stock errors
            // without a reload. Without data, the record reloads.
            if (requestCode == 1001){
                if (data != null){
                    int code = data.getIntExtra("code", 0);
                    if (code == 1005){
                        String dataString = data.getStringExtra("data");
                        getStockLooperData(dataString);
                    }
                }else {
                    refresh();
                }
            }
        }
        // A result code of 233 reloads whatever the request was. RESULT_OK is -1, so this never
        // overlaps the next check.
        if (resultCode == 233){
            refresh();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 233){
            refresh();
        }
        // Every result, whatever its codes, is then forwarded to the bill invoke and to the
        // template layout's widgets.
        if (toolsBillFlowInvoke != null){
            toolsBillFlowInvoke.onActivityResult(requestCode,resultCode,data);
        }
        if (dataTemplateLayout != null){
            dataTemplateLayout.getTemplateLayout().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ToolsAllTemplateDetailActvity;
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.tools_detail_layout;
    }
}
