/*
 * Abstract fragment that shows an approval flow as a header above a list of its comments. onCreate
 * reads the post id and flow type from the arguments, and initView inflates a header with content,
 * associated-record, attachment and comment-title sections and attaches it to the ListView.
 * refresh stores the given MyFlow in mMyFlow and rebuilds each section, leaving the content and
 * associate sections to subclasses; attachments merge the flow's own pictures and files with those
 * listed in its bill JSON. getFlowToTaskContent and getToAfrContent read the flow stored by
 * refresh. Tapping a comment opens an action dialog that either hands deletion to the callback
 * from setReplayDeleteBack or opens a reply screen.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.flow.ui.model.ExpenseItem;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.workplan.adapter.WorkPlanReplayAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.relativeUtils.HeaderItemLayout;
import com.jw.iworker.widget.relativeUtils.TitleAssociatedLayout;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;
import com.jw.iworker.widget.relativeUtils.TitleLinearLayout;

import io.realm.RealmList;

import java.util.List;

/**
 *
 * 审批界面基类
 */
public  abstract class UINewBaseFragment extends BaseFragment  {
    protected long postId;
    /**
     * Last flow passed to refresh; null until refresh receives a non-null object.
     */
    protected MyFlow mMyFlow;
    private ListView mCommentListView;
    private View mHeadView;
    private HeaderItemLayout headerContentLl;
    private TitleAssociatedLayout associateLayout;
    private TitleImageLayout enclosureLayout;
    private TitleLinearLayout commentsLayout;
    private WorkPlanReplayAdapter mWorkPlanReplayAdapter;
    /**
     * Audit entries of mMyFlow, reassigned each time getFlowToTaskContent runs.
     */
    protected List<MyFlowAudit> mMyFlowAudites;
    protected int flowType ;
    /**
     * Callback set through setReplayDeleteBack; the delete action of the comment dialog calls it.
     */
    private StatusDetailsActivity.ReplayDelectFace replayDelectFace;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle getters return 0 when a key is absent, so a missing id or flowType shows up as 0.
        postId = getArguments().getLong("id");
        flowType = getArguments().getInt("flowType");
    }



    @Override
    protected void initView() {
        mCommentListView = (ListView) findViewById(R.id.list_view);
        // Inflated with no parent so it can be handed to addHeaderView as a standalone view.
        mHeadView = View.inflate(getActivity(), R.layout.replay_header_layout,null);
        headerContentLl = (HeaderItemLayout)mHeadView.findViewById(R.id.header_content_ll);
        associateLayout = (TitleAssociatedLayout)mHeadView.findViewById(R.id.associate_layout);
        enclosureLayout = (TitleImageLayout)mHeadView.findViewById(R.id.enclosure_layout);
        commentsLayout = (TitleLinearLayout)mHeadView.findViewById(R.id.comments_layout);
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        mCommentListView.addHeaderView(mHeadView);
        mWorkPlanReplayAdapter = new WorkPlanReplayAdapter(getActivity());
        mCommentListView.setAdapter(mWorkPlanReplayAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so only positions above it are treated as
                // comments.
                if (position > 0) {
                    final MyComment commentModel = (MyComment) mWorkPlanReplayAdapter.getItem(position);
                    if (commentModel != null) {
                        PromptManager.showCommentActionDialog(getActivity(), new PromptManager.OnReplayItemSelectedInvoke() {
                            @Override
                            public void onReplayItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // The comment's link status and id are passed on, and the callback
                                // carries out the deletion.
                                replayDelectFace.replayDelectWay(commentModel.getLink_status(),commentModel.getId());
                            }

                            @Override
                            public void onListItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                final Intent intent = IntentUtils.setReplayCommentIntent(getActivity(), NewCommentActivity.class, commentModel.getId());
                                // The reply screen is started for a result under request code 193.
                                startActivityForResult(intent, 193);
                            }
                        },commentModel.getText());
                    }
                }
            }
        });
    }

    @Override
    public void refresh(Object obj) {
        // A null object is ignored, so the previously shown flow stays on screen.
        if (obj == null) {
            return;
        }
        mMyFlow = (MyFlow)obj;
        // Each section is cleared before it is filled again so that repeated refreshes do not
        // stack duplicate views.
        headerContentLl.removeAllViews();
        initHeaderContentLayout(mMyFlow,headerContentLl);
        associateLayout.removeAllViews();
        initAssociateLayout(mMyFlow,associateLayout);
        initAttachFileLayout(mMyFlow);
        // The comment title row is hidden when the flow's comment count is zero.
        if(mMyFlow.getComments() == 0){
            commentsLayout.setVisibility(View.GONE);
        }else{
            commentsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化附件布局
     */
    private void initAttachFileLayout(MyFlow item){
        if(item == null || enclosureLayout == null){
            return;
        }
        enclosureLayout.removeAllViews();
        // New lists are built so that appending bill attachments leaves the flow's own picture and
        // file lists unchanged.
        RealmList<PostPicture> realmPicList = new RealmList<>();
        RealmList<PostFile> realmFileList =  new RealmList<>();
        if(CollectionUtils.isNotEmpty(item.getPictures())){
            realmPicList.addAll(item.getPictures());
        }
        if(CollectionUtils.isNotEmpty(item.getFiles())){
            realmFileList.addAll(item.getFiles());
        }
        //处理单据中的附件
        RealmList<PostPicture> list = getBillAttch(item,"picture");
        RealmList<PostFile> fileList = getBillAttch(item,"file");
        if(CollectionUtils.isNotEmpty(list)){
            realmPicList.addAll(list);
        }
        if(CollectionUtils.isNotEmpty(fileList)){
            realmFileList.addAll(fileList);
        }
        enclosureLayout.setEnclosure(realmPicList,realmFileList);

    }

    /**
     * The type string selects the "files" or "pictures" array of the bill JSON. Null is returned
     * for a null item, a blank bill string, a null parse result, an unknown type or a missing key;
     * for example, type "file" with a bill holding only "pictures" returns null.
     */
    private RealmList getBillAttch(MyFlow item, String type){
        if(item == null){
            return null;
        }
        String mBillString = item.getMyBillString();
        if(StringUtils.isBlank(mBillString)){
            return null;
        }
        JSONObject jsonObject = JSONObject.parseObject(mBillString);
        if(jsonObject == null){
            return null;
        }
        if("file".equals(type) && jsonObject.containsKey("files")){
            JSONArray array = jsonObject.getJSONArray("files");
            return PostFile.parseFromJsonArray(array);
        }else if("picture".equals(type) && jsonObject.containsKey("pictures")){
            JSONArray array = jsonObject.getJSONArray("pictures");
            return PostPicture.parseFromJsonArray(array);
        }
        return null;
    }

    @Override
    public void refreshComments(List<MyComment> comments) {
        // Replaces the adapter's whole data set with the given comments.
        mWorkPlanReplayAdapter.setData(comments);
    }

    @Override
    public void setReplayDeleteBack(StatusDetailsActivity.ReplayDelectFace replayDelectFace) {
        this.replayDelectFace = replayDelectFace;
    }

    @Override
    protected int getResourceId() {
        return R.layout.replay_list_layout;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.ExpenseFragment;
    }


    /**
     * Builds a plain-text summary of the flow, one field per line, for use as task content. It
     * returns an empty string when mMyFlow is null, and any exception while building also ends in
     * an empty string.
     */
    @Override
    public String getFlowToTaskContent() {
        try {
            StringBuilder sb = new StringBuilder();
            if (mMyFlow != null) {
                sb.append(Utils.fromHtml(FlowManager.getAtContent(mMyFlow.getText())));
                sb.append("\n");
                sb.append("费用承担部门").append(":").append(mMyFlow.getPay_org_name());
                sb.append("\n");
                // Apptype 3 reports afr_amount and every other type reports feeapply_amount, so an
                // apptype 3 flow with afr_amount 500 gives the line "金额:500".
                sb.append("金额").append(":").append(mMyFlow.getApptype() == 3 ? mMyFlow.getAfr_amount() : mMyFlow.getFeeapply_amount());
                if (mMyFlow.getProject() != null) {
                    sb.append("\n");
                    sb.append("项目").append(":").append(mMyFlow.getProject().getProject_name());
                }
                if (mMyFlow.getCustomer() != null) {
                    sb.append("\n");
                    sb.append("客户").append(":").append(mMyFlow.getCustomer().getCustomer_name());
                }
                if (mMyFlow.getBusiness() != null) {
                    sb.append("\n");
                    sb.append("商机").append(":").append(mMyFlow.getBusiness().getBusiness_name());
                }
                mMyFlowAudites = mMyFlow.getAudit_entrys();
                // Levels are numbered from 1, so the loop index cur asks for level cur+1; entries
                // at levels 1, 2 and 2 give maxLevel 2 and two auditor lines.
                int maxLevel = getAllLevle(mMyFlowAudites);//获取审核人的最高等级
                for(int cur = 0;cur<maxLevel;cur++){
                    sb.append("\n");
                    sb.append("第"+(cur+1)+"级审核人").append(":");

                    // With a single auditor only the first entry's name is written; otherwise
                    // every auditor at that level is appended, each followed by a comma.
                    if (FlowImageActivity.isSingleCheck(mMyFlowAudites,cur+1)) {
                        sb.append(UserManager.getName(FlowImageActivity.getCurrentLevelAudit(mMyFlowAudites, cur+1).get(0).getUser()));
                    }else{
                        List<MyFlowAudit> currentAudits = FlowImageActivity.getCurrentLevelAudit(mMyFlowAudites,cur+1);
                        for (int j=0;j<currentAudits.size();j++){
                            sb.append(UserManager.getName(currentAudits.get(j).getUser()));
                            sb.append(",");
                        }
                    }
                    // Removes the trailing comma left by the multi-auditor branch, so "A,B,"
                    // becomes "A,B".
                    if(sb.toString().endsWith(",")){
                        sb.deleteCharAt(sb.toString().length()-1);
                    }
                }
                sb.append("\n");
                /**
                 * 处理当前状态
                 */
                sb.append(FlowManager.getAuditsNameString(mMyFlow.getAudit_entrys(), mMyFlow.getState(), mMyFlow.getCurrent_level()));
                if (StringUtils.isNotBlank(mMyFlow.getField_data_text())) {
                    // The field data is parsed as a JSON array, serialized again, and bound to
                    // ExpenseItem objects; a blank value is written as an empty string after the
                    // colon.
                    List<ExpenseItem> list = JSONArray.parseArray(JSON.parseArray(mMyFlow.getField_data_text()).toJSONString(), ExpenseItem.class);
                    for (ExpenseItem item : list) {
                        sb.append(item.getName()).append(":")
                                .append(StringUtils.isNotBlank(item.getValue()) ? item.getValue() : "");
                        sb.append("\n");
                    }
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    /**
     * Returns the highest level among the audit entries, or 0 for a null or empty list; for
     * example, levels 2, 1 and 3 give 3.
     */
    public int getAllLevle(List<MyFlowAudit> audits){
        int level = 0;
        if(!CollectionUtils.isEmpty(audits)){
            for(MyFlowAudit auditEntry : audits){
                if(level<=auditEntry.getLevel()){
                    level = auditEntry.getLevel();
                }
            }
        }
       return level;
    }

    /**
     * Copies the stored flow's text, department, linked records, entry, field data and related
     * workflow into a new MyFlow marked as apptype 3. The requested fee amount becomes the new
     * afr_amount, matching the apptype 3 branch that getFlowToTaskContent uses for the amount
     * line.
     */
    @Override
    public MyFlow getToAfrContent() {
        MyFlow myFlow = new MyFlow();
        myFlow.setId(mMyFlow.getId());
        myFlow.setText(mMyFlow.getText());
        myFlow.setAfr_amount(String.valueOf(mMyFlow.getFeeapply_amount()));
        myFlow.setPay_org_id(mMyFlow.getPay_org_id());
        myFlow.setPay_org_name(mMyFlow.getPay_org_name());
        if (mMyFlow.getCustomer() != null) {
            myFlow.setCustomer(mMyFlow.getCustomer());
        }
        if (mMyFlow.getProject() != null) {
            myFlow.setProject(mMyFlow.getProject());
        }
        if (mMyFlow.getBusiness() != null) {
            myFlow.setBusiness(mMyFlow.getBusiness());
        }
        myFlow.setEntry(mMyFlow.getEntry());
        myFlow.setApptype(3);
        myFlow.setField_data_text(mMyFlow.getField_data_text());
        myFlow.setRelation_workflow(mMyFlow.getRelation_workflow());
        return myFlow;
    }


    /**
     * 初始化中间布局内容
     */
    protected abstract void initHeaderContentLayout(MyFlow item, HeaderItemLayout headerContentLayout);

    /**
     * 初始化关联布局内容
     */
    protected abstract void initAssociateLayout(MyFlow item, TitleAssociatedLayout associateLayout);
}
