/*
 * Shows one money-return flow record as a list whose header holds the record's details and whose
 * rows are its comments. getInstance stores the post id in the arguments and onCreate reads it
 * back. initView builds the header and adapter; refresh(Object) later fills the header from a
 * FlowDetailsEntity, and refreshComments replaces the adapter rows. refresh writes to views that
 * initView finds, so it must run after initView. Clicking a comment row opens an action dialog
 * whose selection sends a reply action for that comment on this post.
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
import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.CommentModel;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.entity.FlowDetailsEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.flow.dao.Customer;
import com.jw.iworker.module.flow.dao.Project;
import com.jw.iworker.module.ppc.ui.MyProjectDetailActivity;
import com.jw.iworker.module.publicModule.statusAction.invoke.ActionMethodController;
import com.jw.iworker.module.workplanmodule.adapter.WorkPlanReplayAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.FileDisplayView;
import com.jw.iworker.widget.ImageGridView;

import java.util.List;

public class ReturnMoneyFragment extends BaseFragment {

    /**
     * Header views, all taken from the inflated return_money_head layout rather than the
     * fragment's own layout.
     */
    private TextView returnContent, returnAmount, returnTime, mSourceText, returnProject, returnCustomer;

    private ListView mCommentListView;

    private View mHeadView;

    private TextView mComments;

    private ImageGridView imageGridView;

    private FileDisplayView mFileDisplayView;
    /**
     * Post id read from the arguments in onCreate and used as the target id when a comment action
     * is invoked.
     */
    private int postId;
    /**
     * Supplies the comment rows below the header; its data is replaced wholesale by
     * notifyDataChanged.
     */
    private WorkPlanReplayAdapter mWorkPlanReplayAdapter;

    /**
     * Create the fragment through this factory, because onCreate reads "id" from the arguments and
     * would fail if none were set.
     */
    public static ReturnMoneyFragment getInstance(int postId) {
        ReturnMoneyFragment lAnnouncementFragment = new ReturnMoneyFragment();
        Bundle lBundle = new Bundle();
        lBundle.putInt("id", postId);
        lAnnouncementFragment.setArguments(lBundle);
        return lAnnouncementFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = getArguments().getInt("id");
    }

    @Override
    protected int getResourceId() {
        return R.layout.returu_money_layout;
    }

    @Override
    protected void initView() {
        mCommentListView = (ListView) findViewById(R.id.list_view);
        // Inflated with no parent because the list adds it as a header view rather than as a child
        // of a layout.
        mHeadView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.return_money_head, null);
        returnContent = (TextView) mHeadView.findViewById(R.id.return_content);
        returnAmount = (TextView) mHeadView.findViewById(R.id.return_money);
        returnTime = (TextView) mHeadView.findViewById(R.id.return_time);
        returnProject = (TextView) mHeadView.findViewById(R.id.return_project);
        returnCustomer = (TextView) mHeadView.findViewById(R.id.return_customer);
        mSourceText = (TextView) mHeadView.findViewById(R.id.source);
        mComments = (TextView) mHeadView.findViewById(R.id.anno_comments);
        imageGridView = (ImageGridView) mHeadView.findViewById(R.id.gridView);
        mFileDisplayView = (FileDisplayView) mHeadView.findViewById(R.id.fileView);
        // The header is added before setAdapter, which older Android versions require for header
        // views.
        mCommentListView.addHeaderView(mHeadView);
        mWorkPlanReplayAdapter = new WorkPlanReplayAdapter(getActivity());
        mCommentListView.setAdapter(mWorkPlanReplayAdapter);
    }

    @Override
    protected void initEvent() {
        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks that yield no comment model do nothing.
                final CommentModel commentModel = (CommentModel) mWorkPlanReplayAdapter.getItem(position);
                if (commentModel != null) {
                    // The dialog shows the comment's text; any item selected (pWhich is ignored)
                    // triggers the reply action.
                    PromptManager.showCommentActionDialog(getActivity(), new PromptManager.OnListItemSelectedInvoke() {
                        @Override
                        public void onListItemSelected(MaterialDialog pMaterialDialog, View pView, int pWhich, CharSequence pCharSequence) {
                            // Casts the host activity to BaseActivity, so the fragment must live
                            // in a BaseActivity or this throws ClassCastException.
                            new ActionMethodController((BaseActivity) getActivity(), BaseEntity.class, postId).replyBackInvoke(commentModel.getId());
                        }
                    }, commentModel.getText());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void refresh(Object o) {
        if (o != null) {
            final FlowDetailsEntity flowDetailsEntity = (FlowDetailsEntity) o;
            // Content is set only for non-media records; otherwise the view keeps its previous
            // text. A non-blank note wins over the plain text.
            if(flowDetailsEntity.getData().getIs_media() == 0){
                returnContent.setText(Html.fromHtml(FlowManager.getAtContent(StringUtils.isNotBlank(flowDetailsEntity.getData().getNote()) ? flowDetailsEntity.getData().getNote() : flowDetailsEntity.getData().getText())));
            }
            returnTime.setText(DateUtils.mDetailTime(flowDetailsEntity.getData().getBack_date(), true));
            // The amount text comes from FlowManager after LeavelFragment.toMyFlow converts the
            // record data.
            returnAmount.setText(FlowManager.getTypeString(12, LeavelFragment.toMyFlow(flowDetailsEntity.getData())));
            // A record without a project hides the project row.
            if (flowDetailsEntity.getData().getProject() == null) {
                returnProject.setVisibility(View.GONE);
            } else {
                // Viewable projects show in link colour and are clickable; others show the plain
                // name with no listener.
                if (flowDetailsEntity.getData().getProject().isCan_view()) {
                    String s = "<font color=#4a90e2>" + flowDetailsEntity.getData().getProject().getProject_name() + "</font>";
                    returnProject.setText(Html.fromHtml(s));
                    // Captured as final so the click listener can read the project id.
                    final Project project = flowDetailsEntity.getData().getProject();
                    returnProject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyProjectDetailActivity.class);
                            // The same detail activity is opened for customers with type 4, so
                            // only this extra tells the two cases apart.
                            intent.putExtra("extra.param.type.key", 5);
                            intent.putExtra("extra.param.obj.key", project.getId());
                            startActivity(intent);
                        }
                    });
                } else {
                    // The plain name still goes through Html.fromHtml, so any markup in the name
                    // is interpreted.
                    String s = flowDetailsEntity.getData().getProject().getProject_name();
                    returnProject.setText(Html.fromHtml(s));
                }
            }
            if (flowDetailsEntity.getData().getCustomer() == null) {
                returnCustomer.setVisibility(View.GONE);
            } else {
                // Follows the project rules: viewable customers get link colour and a click that
                // opens the detail activity with type 4.
                if (flowDetailsEntity.getData().getCustomer().isCan_view()) {
                    final Customer customer = flowDetailsEntity.getData().getCustomer();
                    String s = "<font color=#4a90e2>" + flowDetailsEntity.getData().getCustomer().getCustomer_name() + "</font>";
                    returnCustomer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyProjectDetailActivity.class);
                            intent.putExtra("extra.param.type.key", 4);
                            intent.putExtra("extra.param.obj.key", customer.getId());
                            startActivity(intent);
                        }
                    });
                    returnCustomer.setText(Html.fromHtml(s));
                } else {
                    String s = flowDetailsEntity.getData().getCustomer().getCustomer_name();
                    returnCustomer.setText(Html.fromHtml(s));
                }
            }
            // The source line combines source, creation time, last reply time and comment count.
            mSourceText.setText(FlowManager.getSourceWithTime(flowDetailsEntity.getData().getSource(), flowDetailsEntity.getData().getCreated_at(), flowDetailsEntity.getData().getLastreply(), flowDetailsEntity.getData().getComments()));
            // With zero comments the count badge is hidden.
            if (flowDetailsEntity.getData().getComments() == 0) {
                mComments.setVisibility(View.GONE);
            } else {
                mComments.setVisibility(View.VISIBLE);
                // Concatenating with "" makes a String; passing the int directly would make
                // setText treat it as a resource id.
                mComments.setText("" + flowDetailsEntity.getData().getComments());
            }
            if(CollectionUtils.isNotEmpty(flowDetailsEntity.getData().getPictures())){
                imageGridView.setVisibility(View.VISIBLE);
                // Old images are removed first so repeated refreshes do not stack duplicates.
                imageGridView.removeAllViews();
                // Parallel arrays aligned by index: with three pictures, url[0..2] hold thumbnails
                // and bigurl[0..2] the matching originals.
                final String[] url = new String[flowDetailsEntity.getData().getPictures().size()];
                final String[] bigurl = new String[flowDetailsEntity.getData().getPictures().size()];
                for(int i = 0 ;i <flowDetailsEntity.getData().getPictures().size();i++){
                    url[i] = flowDetailsEntity.getData().getPictures().get(i).getThumbnail_pic();
                    bigurl[i] = flowDetailsEntity.getData().getPictures().get(i).getOriginal_pic();
                }
                imageGridView.addImages(url, bigurl);
            }else{
                imageGridView.setVisibility(View.GONE);
            }
            if(CollectionUtils.isNotEmpty(flowDetailsEntity.getData().getFiles())){
                // Cleared before refilling for the same reason as the image grid.
                mFileDisplayView.removeAllViews();
                mFileDisplayView.setVisibility(View.VISIBLE);
                // Parallel arrays again: url[i] is the original file link and name[i] its display
                // name for the same file.
                final String[] url = new String[flowDetailsEntity.getData().getFiles().size()];
                final String[] name = new String[flowDetailsEntity.getData().getFiles().size()];
                for(int i = 0 ;i < flowDetailsEntity.getData().getFiles().size();i++){
                    url[i] = flowDetailsEntity.getData().getFiles().get(i).getFile_original();
                    name[i] = flowDetailsEntity.getData().getFiles().get(i).getFilename();
                }
                mFileDisplayView.addFile(url, name);
            }else{
                mFileDisplayView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshComments(List<CommentModel> list) {
        // Comment lists from the host go straight to the adapter.
        notifyDataChanged(list);
    }

    public void notifyDataChanged(List<CommentModel> commentModels) {
        // Replaces the rows shown under the header; the header itself is unaffected.
        mWorkPlanReplayAdapter.setData(commentModels);
    }

    @Override
    public String getFlowToTaskContent() {
        return super.getFlowToTaskContent();
    }

}
