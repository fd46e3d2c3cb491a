/*
 * Shows the detail screen of one business-flow record whose post id arrives in the Intent.
 * initData builds the presenter and calls refresh, which opens a progress dialog and asks the
 * presenter to load the template for the current viewKey. The interface methods below then receive
 * the title, creator, flow nodes, comments, convert rows, action buttons and attachments, and
 * networkSuccessfully or networkFailure closes the dialog. Choosing a node stores a new viewKey
 * and reloads. Deleting a comment and certain results from child screens also end in refresh.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.form.view.formWidgets.TemplateLayoutSimulator;
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowNodeModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsNegativeStockErrorModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsActionParse;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsBusinessFlowDetailPresenter;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsBusinessHelp;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsStepsLinearLayout;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsBusinessFlowDetailInterface;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.publicModule.statusAction.invoke.ToolsBusinessFlowInvoke;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolsBusinessFlowDetailActivity extends ToolsBaseActivity implements ToolsBusinessFlowDetailInterface{

    /**
     * Intent extra key holding the creation time as a double. A missing extra or a value of 0
     * leaves the time text unset.
     */
    public static final String  CREATE_TIME = "create_time";

    /**
     * Intent extra key for the post id read in initData. It is an instance field, so it is not
     * reachable statically.
     */
    public final String     BILL_DETAIL_POST_ID = "bill_detail_post_id";

    /**
     * Stays 0 unless the Intent carries the post id. refresh only sends a request when this is
     * greater than 0.
     */
    private long            postId;
    /*网络请求当前businessFlow 的 viewKey */
    private String          viewKey;

    /**
     * Set by initConvertLayout. When it is greater than 0, initResultData adds it to the header
     * JSON as data_id.
     */
    private long            heard_id;

    private ToolsCommentsFragment commentFragment;

    private ToolsDetailDataVolumeView   dataTemplateLayout;

    private ToolsStepsLinearLayout nodeLayout;

    private LinearLayout    convertLayout;

    private TitleImageLayout    mToolsEnclosureLayout;

    private ToolsBusinessFlowDetailPresenter detailToolsBillPresenter;

    /**
     * Progress dialog of the latest request. Each refresh replaces it, and both network callbacks
     * dismiss it.
     */
    private MaterialDialog materialDialog;

    /**
     * Taken from the Intent in initView and passed to the presenter on every refresh, together
     * with object_key.
     */
    private String data_id;

    private String object_key;

    /**
     * Gives the action buttons the current form serialised by initResultData. It is created in
     * initData, so initAction must run after initData or the buttons receive null.
     */
    private ToolsBusinessFlowInvoke.FinshStorageNumber  finshStorageNumber;

    /**
     * EventBus handler run on the main thread. It passes upload progress to the template layout so
     * the image and file widgets update their state, and it ignores a null event or a missing
     * layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel iUpLoadStateModel ){
        if(iUpLoadStateModel!=null){
            if(dataTemplateLayout!=null) {
                TemplateLayout templateLayout = dataTemplateLayout.getTemplateLayout();
                templateLayout.setImageAndFileLoafState(iUpLoadStateModel);
                templateLayout.setUpImageLayoutState(iUpLoadStateModel);
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        dataTemplateLayout = (ToolsDetailDataVolumeView) findViewById(R.id.bill_detail_template_layout);
        nodeLayout = (ToolsStepsLinearLayout) findViewById(R.id.node_layout);
        convertLayout = (LinearLayout) findViewById(R.id.tools_convert_layout);
        mToolsEnclosureLayout = (TitleImageLayout)findViewById(R.id.tools_enclosure_layout);
        // createTimeText is an inherited field. It is made visible here even if setCreateTime
        // later finds no time to show.
        createTimeText =(LogTextView)findViewById(R.id.create_time_text);
        createTimeText.setVisibility(View.VISIBLE);
        object_key = getIntent().getStringExtra("object_key");
        data_id = getIntent().getStringExtra("data_id");
        setCreateTime();
    }

    private void setCreateTime() {
       // The default of 0 makes a missing extra take the early return below.
       double time = getIntent().getDoubleExtra(CREATE_TIME,0);
        if(time==0){
            return;
        }
        String createTimeStr = DateUtils.getCreateTime(time);
        createTimeText.setText(createTimeStr+getString(R.string.is_initiate));
        
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsBusinessFlowDetailActivity.this.finish();
            }
        });

        // The comments fragment is looked up by its id in the layout. Its delete action is routed
        // to replayDelect.
        commentFragment = (ToolsCommentsFragment) getSupportFragmentManager().findFragmentById(R.id.comments);
        commentFragment.setReplayDeleteBack(new StatusDetailsActivity.ReplayDelectFace() {
            @Override
            public void replayDelectWay(long postId, long commentId) {
                replayDelect(postId,commentId);
            }
        });
    }

    /**
     *  删除评论
     */
    private void replayDelect(final long postId, final long commentId) {

        // Builds the server parameters that identify which comment under which post is deleted.
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", postId);
        params.put("comment_id", commentId);

        NetworkLayerApi.deleteRepLayQuery(params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // A response without a "ret" key is ignored, with no toast and no reload.
                if (response != null && response.containsKey("ret")) {
                    // 删除成功
                    int ret = response.getIntValue("ret");
                    // A ret of 0 means success. The cached MyComment row is removed and the whole
                    // detail reloads so the comment list is rebuilt.
                    if (ret == 0) {
                        ToastUtils.showShort(getString(R.string.toast_comment_delete_success));
                        DbHandler.delete(MyComment.class, commentId);
                        refresh();
                    } else {
                        String msg;
                        // The server's own message is preferred. The generic failure text is used
                        // only when "msg" is absent.
                        if (response.containsKey("msg")) {
                            msg = response.getString("msg");
                        } else {
                            msg = getString(R.string.toast_comment_delete_failed);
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
    protected void initData() {

        Intent intent = getIntent();
        // Without this extra, postId stays 0 and every refresh shows the missing-id toast instead
        // of loading.
        if(intent.hasExtra(BILL_DETAIL_POST_ID)) {
            postId = intent.getLongExtra(BILL_DETAIL_POST_ID,0);
        }

        detailToolsBillPresenter = new ToolsBusinessFlowDetailPresenter(this,IWorkerTemplateManager.getInstance());

        // The form is read each time the callback runs, not now, so it reflects what is on screen
        // when an action fires.
        finshStorageNumber = new ToolsBusinessFlowInvoke.FinshStorageNumber() {
            @Override
            public String getStorageNumber() {
                List<BackResultModel> list = dataTemplateLayout.getTemplateLayout().getReturnResultModel().getData();
                return initResultData(list);
            }
        };

        refresh();
    }

    @Override
    public void getBillDetailForNet(){}

    @Override
    public void refresh(){
        // Uses the stored viewKey. It is null on the first load and is set only by
        // changeBusinessFlowNode.
        getBusinessFlowForNat(viewKey);
    }

    /**
     * 根据viewKey 刷新详情页面数据
     * @param viewKey
     */
    private void getBusinessFlowForNat(String viewKey) {
        if(postId>0){
            // The dialog opens before the request, and networkSuccessfully or networkFailure
            // closes it. Without a valid postId no dialog is created.
            materialDialog = PromptManager.showIndeterminateProgressDialog(this,getString(R.string.is_requesting));
            detailToolsBillPresenter.getDetailTemplate(postId,viewKey,object_key,data_id,dataTemplateLayout);
        }else{
            ToastUtils.showShort("参数id不存在");
        }
    }


    /**
     *  重新设置title的 title文案
     * @param templateTitle
     */
    @Override
    public void setTemplateTitle(String templateTitle){
        setText(templateTitle);
    }

    /**
     *  网络请求成功，返回
     * @param response
     */
    @Override
    public void networkSuccessfully(JSONObject response) {
         // The response body is not used here. This only closes the progress dialog through the
         // no-argument variant.
         networkSuccessfully();
    }

    /**
     *  初始化当前action
     * @param toolsBusinessFlowModel
     */

    @Override
    public void initAction(ToolsBusinessFlowModel toolsBusinessFlowModel) {
        if(toolsBusinessFlowModel!=null){

            String files = toolsBusinessFlowModel.getFiles();
            String pictures = toolsBusinessFlowModel.getPictures();
            mToolsEnclosureLayout.setEnclosure(pictures,files);
            // button_auth is parsed into action entries and filtered by the inherited
            // changeAction. The buttons are bound to an invoke object holding this model and the
            // storage-number callback.
            actionLayout.addActionBtn(new ToolsBusinessFlowInvoke(this,toolsBusinessFlowModel,finshStorageNumber), changeAction(ToolsActionParse.parseBusinessflow(toolsBusinessFlowModel.getButton_auth())));
        }
    }
    /**
     *  初始化创建人
     */
    @Override
    public void initBuilderUser(MyUser myUser,String buildUserName) {
        // Without a user record, only the plain name string is shown and no avatar is set.
        if(myUser!=null){
            setUserImg(myUser);
            setUserName(myUser.getName());
        }else{
            setUserName(buildUserName);
        }
    }

    /**
     * 初始化当前businessFlow node 节点
     * @param toolsBusinessFlowNodeModelList
     */
    @Override
    public void addNodeView(List<ToolsBusinessFlowNodeModel> toolsBusinessFlowNodeModelList) {

        // A null or empty list leaves the previously drawn nodes unchanged. A non-empty list fully
        // replaces them.
        if(CollectionUtils.isNotEmpty(toolsBusinessFlowNodeModelList)){
            nodeLayout.removeAllViews();
            detailToolsBillPresenter.initBusinessFlowView(toolsBusinessFlowNodeModelList,nodeLayout);
        }
    }

    @Override
    public void networkSuccessfully() {
        if(materialDialog!=null){
            PromptManager.dismissDialog(materialDialog);
        }
    }

    @Override
    public void networkFailure() {
        if(materialDialog!=null){
            PromptManager.dismissDialog(materialDialog);
        }
    }

    /**
     *  改变网络请求
     * @param viewKey
     */
    @Override
    public void changeBusinessFlowNode(String viewKey) {
        // A blank key is ignored, so the current node and its data stay on screen.
        if(StringUtils.isNotBlank(viewKey)){
            this.viewKey = viewKey;
            refresh();
        }
    }

    /**
     * 初始化详情页面评论数据
     * @param list
     */
    @Override
    public void initComments(List<MyComment> list) {
        // The fragment is shown only when there are comments. In every other case it is hidden.
        // Each call opens a fresh transaction.
        if (CollectionUtils.isNotEmpty(list)) {
            if(commentFragment!=null){
                show(commentFragment, getFragmentTransaction());
                commentFragment.refreshComment(list);
                return;
            }
        }

        if(commentFragment!=null){
            hide(commentFragment, getFragmentTransaction());
        }
    }

    private FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * fragment hide 时候 添加事物
     * @param fragment
     * @param transaction
     */
    private void hide(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null & transaction != null) {
            transaction.hide(fragment);
            // commitAllowingStateLoss lets hiding proceed even after the activity has saved its
            // state, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * fragment show 时候 添加事物
     * @param fragment
     * @param transaction
     */
    private void show(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null & transaction != null) {
            // show uses a plain commit, which can throw once state is saved. The catch keeps that
            // from crashing the screen.
            try {
                transaction.show(fragment);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化转单 布局
     */
    @Override
    public void initConvertLayout(List<ToolsConvertBean> list, String object_key, long heard_id) {

        // Stored before the list check, so the id is kept even when there are no convert rows.
        this.heard_id = heard_id;

        // Old rows are cleared first so repeated refreshes do not stack duplicate convert entries.
        if(convertLayout!=null){
            convertLayout.removeAllViews();
        }

        if (CollectionUtils.isNotEmpty(list)) {
            for(ToolsConvertBean bean:list){
                ContentRelativeLayout converLayout = ToolsBusinessHelp.getConverLayout(this, object_key, heard_id,bean);
                convertLayout.addView(converLayout);
            }
        }
    }

    /**
     *  获取单据数据
     * @param toolsBillDetailModel
     * @param templateBean
     */
    @Override
    public boolean getBillValue(ToolsBillDetailModel toolsBillDetailModel,TemplateBean templateBean) {
        // Only the attachments are applied here. The method always returns true.
        String files = toolsBillDetailModel.getFiles();
        String pictures = toolsBillDetailModel.getPictures();
        mToolsEnclosureLayout.setEnclosure(pictures, files);
        return true;
    }

    /**
     * 将表单结果组装为 JSON 字符串
     * @param list
     * @return
     */
    private String initResultData(List<BackResultModel> list) {
        // Builds a JSON array of input-type-65 objects followed by one header object. For example,
        // entries {type 65, values "{\"a\":1}"} and {db_field_name "remark", structure "header",
        // values "x"}, with heard_id 12, give
        // [{"a":1},{"structure":"header","data":{"company_id":…,"remark":"x","data_id":12}}].
        // Entries with null values are skipped.
        int listSize = list.size();
        JSONArray classesArray = new JSONArray();
        JSONObject headerObject = new JSONObject();

        headerObject.put("structure", "header");
        JSONObject dataJsonObject = new JSONObject();
        // company_id comes from preferences and falls back to 0L when it is not stored.
        dataJsonObject.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", Long.valueOf(0L)));
        /*遍历最外层数据*/
        for (int i = 0; i < listSize; i++) {
            BackResultModel model = list.get(i);
            String values = model.getValues();
            if (values != null) {
                // Values of input type 65 must parse as a JSON object. Each one becomes its own
                // array element, ahead of the header.
                if (model.getInput_type() == 65) {
                    classesArray.add(JSONObject.parseObject(values));
                } else {
                    String db_field_name = model.getDb_field_name();
                    // Fields with no database name cannot be keyed, so they are left out.
                    if (StringUtils.isBlank(db_field_name)) {
                        continue;
                    }
                    String structure = model.getStructure();
                    if (StringUtils.isNotBlank(structure)) {
                        // Only fields marked "header" go into data. Any other structure value is
                        // dropped.
                        if (structure.equals("header")) {
                            dataJsonObject.put(db_field_name, values);
                        }
                    }
                }
            }

        }

        // data_id is added only after initConvertLayout has supplied a positive id.
        if(heard_id>0){
            dataJsonObject.put("data_id",heard_id);
        }
        headerObject.put("data", dataJsonObject);
        // The header object is appended last, after every type-65 element.
        classesArray.add(headerObject);

        return classesArray.toJSONString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the fragment when the activity is destroyed.
        if(commentFragment!=null){
            commentFragment = null;
        }

    }

    /**
     *  获取 库存预警的数据
     * @param starMessage
     */
    public void getStockLooperData(String starMessage){
        // Parses a JSON array of negative-stock errors into models and hands the whole list to
        // every entry table. A blank string does nothing.
        if(StringUtils.isNotBlank(starMessage)) {
            JSONArray objects = JSONObject.parseArray(starMessage);
            int size = objects.size();
            List<ToolsNegativeStockErrorModel> mNegativeStockErrorModel = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = objects.getJSONObject(i);
                ToolsNegativeStockErrorModel mErrorModel = JSONObject.toJavaObject(jsonObject, ToolsNegativeStockErrorModel.class);
                mNegativeStockErrorModel.add(mErrorModel);
            }
            handleErrorDataToEntryTitleView(mNegativeStockErrorModel);
        }
    }

    private void handleErrorDataToEntryTitleView(List<ToolsNegativeStockErrorModel> mNegativeStockErrorModel) {
        TemplateLayout templateLayout = dataTemplateLayout.getTemplateLayout();
        // Returns when there is no template layout or the error list is empty.
        if(templateLayout==null||!CollectionUtils.isNotEmpty(mNegativeStockErrorModel)){
            return;
        }
        List<FormEntryTitleView> formEntryTitleViewList = templateLayout.getFormEntryTitleView();

        if(CollectionUtils.isNotEmpty(formEntryTitleViewList)){
            for(FormEntryTitleView formEntryTitleView:formEntryTitleViewList){
                if(formEntryTitleView!=null){
                    TemplateLayoutSimulator templateLayoutSimulator = formEntryTitleView.getTemplateLayoutSimulator();
                    if(templateLayoutSimulator!=null){
                        // Each table's simulator receives the same full list, not a per-table
                        // subset.
                        templateLayoutSimulator.setToolsNegativeStockErrorModel(mNegativeStockErrorModel);
                    }
                }
            }
        }
    }
    @Override
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        // Maps the template's auto-number widgets under the "header" structure tag.
        return ToolsHelper.converAutoNumberTemplateLayoutMap("header",dataTemplateLayout.getTemplateLayout());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results can reload. The audit and edit request codes reload, and so do
        // codes 233, 193 and 1001.
        if(resultCode == RESULT_OK){

            if(requestCode == ToolsSpecifiedAuditActivity.REQUEST_CODE){
                refresh();
            }

            if(requestCode == ToolsBusinessFlowInvoke.EDIT_REQUEST_CODE){
                refresh();
            }

            if (resultCode == RESULT_OK && requestCode == 233) {
                refresh();
            }

            if(requestCode== 193){
                refresh();
            }

            if(requestCode == 1001){
                refresh();
            }
        }

        // Every result is forwarded to the template layout, whatever its code, so its own widgets
        // can handle the requests they started.
        if(dataTemplateLayout!=null) {
            dataTemplateLayout.getTemplateLayout().onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected int getActivityTag() {
        return R.integer.DetailTemplateActivity;
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.tools_detail_layout;
    }
}
