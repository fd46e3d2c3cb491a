/*
 * Shows the detail of one leave flow: a header with content, state, days, type, time range, source
 * line, comment count, pictures and files, above a list of comments. The fragment is made with
 * getInstance, whose post id onCreate reads back. initView builds the header and the adapter, and
 * initEvent wires the clicks. Data arrives later through refresh and refreshComments. refresh
 * keeps the last entity so getFlowToTaskContent can turn it into plain text, including the
 * auditors of each level. toMyFlow and toFlowAudits convert the detail's audit entries into the
 * MyFlow and MyFlowAudit types that FlowManager and FlowImageActivity helpers take.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.CommentModel;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.entity.FlowDetailsEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.flow.dao.AuditEntrys;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;
import com.jw.iworker.module.publicModule.statusAction.invoke.ActionMethodController;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.workplanmodule.adapter.WorkPlanReplayAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.widget.FileDisplayView;
import com.jw.iworker.widget.ImageGridView;

import java.util.List;

import io.realm.RealmList;

public class LeavelFragment extends BaseFragment {

    private ListView mCommentListView;
    private View mHeadView;
    private TextView mLeaveState;
    private TextView mLeaveContent;
    private TextView mLeaveDays;
    private TextView mLeaveType;
    private TextView mLeaveTime;
    private TextView mSourceText;
    private TextView mComments;
    private TextView mLinkTask;
    /**
     * Post id of the linked task taken from the last refresh; while it is 0, a click on mLinkTask
     * opens nothing.
     */
    private long link_task_postid = 0;
    private ImageGridView imageGridView;
    private FileDisplayView mFileDisplayView;
    /**
     * Read from the "id" argument in onCreate and passed to ActionMethodController for comment
     * replies.
     */
    private int postId;
    /**
     * Last entity given to refresh with non-null data; getFlowToTaskContent reads it.
     */
    private FlowDetailsEntity mFlowDetailsEntity;
    private WorkPlanReplayAdapter mWorkPlanReplayAdapter;
    private List<AuditEntrys> mAuditEntryses;


    /**
     * Stores the post id under "id", the key onCreate reads, so the fragment must be created here
     * for getArguments() to hold it.
     */
    public static LeavelFragment getInstance(int postId){
        LeavelFragment lLeavelFragment = new LeavelFragment();
        Bundle lBundle = new Bundle();
        lBundle.putInt("id",postId);
        lLeavelFragment.setArguments(lBundle);
        return lLeavelFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = getArguments().getInt("id");
    }

    @Override
    protected int getResourceId() {
        return R.layout.leavel_layout;
    }

    @Override
    protected void initView() {
        mCommentListView = (ListView) findViewById(R.id.list_view);
        // Inflated without a parent, so the head view is attached only when it is added to the
        // list as a header.
        mHeadView = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.leavel_headview,null);
        mLeaveContent = (TextView) mHeadView.findViewById(R.id.level_content);
        mLeaveState = (TextView) mHeadView.findViewById(R.id.level_state);
        mLeaveDays = (TextView) mHeadView.findViewById(R.id.level_days);
        mLeaveType = (TextView) mHeadView.findViewById(R.id.level_type);
        mLeaveTime = (TextView) mHeadView.findViewById(R.id.level_time);
        mLinkTask = (TextView) mHeadView.findViewById(R.id.link_task);
        mSourceText = (TextView) mHeadView.findViewById(R.id.source);
        mComments = (TextView) mHeadView.findViewById(R.id.anno_comments);
        imageGridView = (ImageGridView) mHeadView.findViewById(R.id.gridView);
        mFileDisplayView = (FileDisplayView) mHeadView.findViewById(R.id.fileView);

        // The header goes in before setAdapter, the order ListView needs on older Android versions
        // for header views.
        mCommentListView.addHeaderView(mHeadView);

        mWorkPlanReplayAdapter = new WorkPlanReplayAdapter(getActivity());
        mCommentListView.setAdapter(mWorkPlanReplayAdapter);
    }

    @Override
    protected void initEvent() {
        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the head view, so only rows after it are treated as comments.
                if (position > 0) {
                    final CommentModel commentModel = (CommentModel) mWorkPlanReplayAdapter.getItem(position);
                    if (commentModel!=null) {
                        PromptManager.showCommentActionDialog(getActivity(), new PromptManager.OnListItemSelectedInvoke() {
                            @Override
                            public void onListItemSelected(MaterialDialog pMaterialDialog, View pView, int pWhich, CharSequence pCharSequence) {
                                // A controller is built for each selection with this flow's
                                // postId, and replyBackInvoke gets the id of the chosen comment.
                                ActionMethodController mActionMethodController =
                                        new ActionMethodController((BaseActivity) getActivity(), BaseEntity.class, postId);
                                mActionMethodController.replyBackInvoke(commentModel.getId());
                            }
                        }, commentModel.getText());
                    }
                }
            }
        });

        mLinkTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (0 != link_task_postid ) {
                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                    intent.putExtra("extra.param.type.key", link_task_postid);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void refresh(Object o) {
        // Ignores null; otherwise the object is cast to FlowDetailsEntity, and nothing is changed
        // when its data is null.
        if (o!=null) {
            FlowDetailsEntity flowDetailsEntity = (FlowDetailsEntity) o;
            FlowDetailsInfo data = flowDetailsEntity.getData();
            if (data!=null) {
                // The content text is set only when is_media is 0; otherwise mLeaveContent keeps
                // whatever it showed before.
                if (data.getIs_media() == 0) {
                    mLeaveContent.setText(Html.fromHtml(FlowManager.getAtContent(data.getText())));
                }
                mLeaveState.setText(Html.fromHtml(FlowManager.getTypeString(7, toMyFlow(data))));
                // The unit character is appended to the day count.
                mLeaveDays.setText(data.getLeave_days()+"天");
                mLeaveType.setText(data.getLeave_type().getName());
                // Start and end are formatted with the is_whole flag and joined by "-->".
                mLeaveTime.setText(DateUtils.mLeaveDetailTime(data.getStart_date(),data.is_whole())+"-->"+DateUtils.mDetailTime(data.getEnd_date(),data.is_whole()));
                mSourceText.setText(FlowManager.getSourceWithTime(data.getSource(), data.getCreated_at(), data.getLastreply(), data.getComments()));
                mLinkTask.setVisibility(data.isLink_task() ? View.VISIBLE : View.GONE);
                link_task_postid = data.getLink_task_postid();
                // A count of 0 hides the badge; any other count is shown as text.
                if (data.getComments() == 0) {
                    mComments.setVisibility(View.GONE);
                } else {
                    mComments.setVisibility(View.VISIBLE);
                    mComments.setText(data.getComments() + "");
                }
                if (CollectionUtils.isNotEmpty(data.getPictures())) {

                    // Old thumbnails are removed first, so refreshing again does not add the same
                    // pictures twice.
                    imageGridView.removeAllViews();
                    imageGridView.setVisibility(View.VISIBLE);
                    // Parallel arrays: index i holds the thumbnail and original URL of the same
                    // picture.
                    String[] url = new String[data.getPictures().size()], bigurl = new String[data.getPictures().size()];
                    for (int i = 0; i < data.getPictures().size(); i++) {
                        url[i] = data.getPictures().get(i).getThumbnail_pic();
                        bigurl[i] = data.getPictures().get(i).getOriginal_pic();
                    }
                    imageGridView.addImages(url, bigurl);
                } else {
                    imageGridView.setVisibility(View.GONE);
                }
                if (CollectionUtils.isNotEmpty(data.getFiles())) {
                    mFileDisplayView.removeAllViews();
                    mFileDisplayView.setVisibility(View.VISIBLE);
                    // Parallel arrays: index i holds the original URL and display name of the same
                    // file.
                    String[] url = new String[data.getFiles().size()], name = new String[data.getFiles().size()];
                    for (int i = 0; i < data.getFiles().size(); i++) {
                        url[i] = data.getFiles().get(i).getFile_original();
                        name[i] = data.getFiles().get(i).getFilename();
                    }
                    mFileDisplayView.addFile(url, name);
                } else {
                    mFileDisplayView.setVisibility(View.GONE);
                }

                // Stored only after the header is filled, so getFlowToTaskContent sees the same
                // data that is displayed.
                mFlowDetailsEntity = flowDetailsEntity;
            }

        }
    }

    @Override
    public void refreshComments(List<CommentModel> models) {
        notifyDataChanged(models);
    }

    public void notifyDataChanged(List<CommentModel> commentModels){
        mWorkPlanReplayAdapter.setData(commentModels);
    }
    @Override
    public String getFlowToTaskContent() {

        // Returns an empty string until refresh has stored an entity with data. Otherwise it
        // builds lines for content, leave type, start, end and days, then one line per audit level
        // and a closing audit summary line.
        StringBuilder lStringBuilder = new StringBuilder();

        if (mFlowDetailsEntity != null && mFlowDetailsEntity.getData() !=null){
            lStringBuilder.append(FlowManager.getAtContent(mFlowDetailsEntity.getData().getText()))
            .append("\n").append("请假类型:").append(mFlowDetailsEntity.getData().getLeave_type().getName())
            .append("\n");
            lStringBuilder.append("开始时间:");
            lStringBuilder.append(DateUtils.getStatusFormatDate(mFlowDetailsEntity.getData().getStart_date()));

            lStringBuilder.append("\n");
            lStringBuilder.append("结束时间:");
            lStringBuilder.append(DateUtils.getStatusFormatDate(mFlowDetailsEntity.getData().getEnd_date()));

            lStringBuilder.append("\n");
            lStringBuilder.append("请假天数");
            lStringBuilder.append(mFlowDetailsEntity.getData().getLeave_days());

            mAuditEntryses = mFlowDetailsEntity.getData().getAudit_entrys();
            // getAllLevle gives the number of levels, and levels are numbered from 1. A
            // single-check level shows the first auditor's name; any other level lists every
            // auditor followed by a comma. Example: a level 2 with auditors X and Y first gives
            // "第2级审核人:X,Y,", and the check below trims it to "第2级审核人:X,Y".
            for (int i=0;i<ActionMethodController.getAllLevle(mAuditEntryses);i++){
                lStringBuilder.append("\n").append("第"+(i+1)+"级审核人:");
                if (FlowImageActivity.isSingleCheck(toFlowAudits(mAuditEntryses),i+1)){
                    lStringBuilder.append(UserManager.getName(FlowImageActivity.getCurrentLevelAudit(toFlowAudits(mAuditEntryses),i+1).get(0).getUser()));
                }else {
                    List<MyFlowAudit> audit = FlowImageActivity.getCurrentLevelAudit(toFlowAudits(mAuditEntryses), i + 1);
                    for (int auditIndex =0;auditIndex<audit.size();auditIndex++){
                        lStringBuilder.append(UserManager.getName(audit.get(auditIndex).getUser())).append(",");
                    }
                }
                // Only the final character is checked, and the level line is the last text
                // appended, so only that line's trailing comma is removed.
                if (lStringBuilder.toString().endsWith(",")){
                    lStringBuilder.deleteCharAt(lStringBuilder.toString().length()-1);
                }
            }

            // The summary comes from the audit rows together with the flow's state and current
            // level.
            lStringBuilder.append("\n").append(FlowManager.getAuditsNameString(toFlowAudits(mFlowDetailsEntity.getData().getAudit_entrys()),mFlowDetailsEntity.getData().getState(),mFlowDetailsEntity.getData().getCurrent_level()));
        }

        return lStringBuilder.toString();
    }

    /**
     * The old detail data as the MyFlow that FlowManager's state and audit texts read: text, state,
     * current level and the audit entries.
     */
    static MyFlow toMyFlow(FlowDetailsInfo info) {
        MyFlow flow = new MyFlow();
        flow.setText(info.getText());
        flow.setState(info.getState());
        flow.setCurrent_level(info.getCurrent_level());
        flow.setAudit_entrys(toFlowAudits(info.getAudit_entrys()));
        return flow;
    }

    /**
     * Old audit entries as MyFlowAudit rows (id, flow, type, state, level and user), the type the
     * audit helpers of FlowImageActivity and FlowManager take.
     */
    static RealmList<MyFlowAudit> toFlowAudits(List<AuditEntrys> entrys) {
        RealmList<MyFlowAudit> audits = new RealmList<>();
        // A null list gives an empty RealmList rather than null.
        if (entrys != null) {
            for (AuditEntrys entry : entrys) {
                MyFlowAudit audit = new MyFlowAudit();
                audit.setId(entry.getId());
                audit.setFlow_id(entry.getFlow_id());
                audit.setAudit_type(entry.getAudit_type());
                audit.setState(entry.getState());
                audit.setLevel(entry.getLevel());
                // The user is converted to a fastjson JSONObject for
                // UserHelper.userWithDictionary; an entry without a user leaves the audit's user
                // unset.
                if (entry.getUser() != null) {
                    audit.setUser(UserHelper.userWithDictionary((JSONObject) JSON.toJSON(entry.getUser())));
                }
                audits.add(audit);
            }
        }
        return audits;
    }
}
