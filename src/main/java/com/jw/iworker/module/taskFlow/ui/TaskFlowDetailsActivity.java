/*
 * Shows one workflow post, chosen by the "id" intent extra, with a form page and a node page
 * sharing one container, plus attachments, related items, action buttons and comments. Each resume
 * fetches the post from the server; when nothing is loaded yet, the local database copy fills the
 * screen first. Every model, fetched or cached, goes through refreshData, which builds a
 * TaskFlowMethod on a pool thread and then calls the private refresh on the UI thread. That
 * refresh saves the model and fills every part of the screen. Action buttons reach the screen
 * through MyHandler and parsed comments through InnerHandler, and both handlers hold the activity
 * weakly. The fragments and handlers that later steps use are created in initEvent.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CommentHelper;
import com.jw.iworker.db.Helper.MyTaskFlowFieldsHelper;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.Helper.TaskFlowNodeModelHelper;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyTaskFlowCustomerFields;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseDetailActivity;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.TaskFlowMethod;
import com.jw.iworker.module.publicModule.ui.TakePhotoActivity;
import com.jw.iworker.module.publicModule.ui.bean.TaskFlowEventObject;
import com.jw.iworker.module.taskFlow.TaskFlowCommentPrase;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.TaskFlowAttachLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * Description：*工作流详情
 *
 */
public class TaskFlowDetailsActivity extends BaseDetailActivity {


    /**
     * Index of the form page. It is also the page shown first, without the underline animation.
     */
    private static final int FORM_PAGE_INDEX = 0;

    /**
     * Index of the node page. Choosing it slides the underline into the right half of the tab row.
     */
    private static final int NODE_PAGE_INDEX = 1;
    /**
     * 动画时长
     */
    private static final int ANIMATION_DURATION = 100;



    /**
     * Starts at -1, which matches neither page, so the first setContainer call is never skipped as
     * a repeat.
     */
    private int mCurrentPageIndex = -1;

    /**
     * 父 Id
     */
    public long mPostId;

    /**
     * 工作流模型
     */
    public MyTaskFlow mMyTaskFlow;

    private LogTextView createTimeText;
    /**
     * 创建时间常量
     */
    public final static String CREATED_TIME = "created_time";

    /**
     * Tab titles. The selected one is colored colorPrimary and the other text_black_color.
     */
    private TextView mFormTitle;
    private TextView mNodeTitle;
    /**
     * Underline under the selected tab. initView sizes it to one tab, and translateTableLine moves
     * it.
     */
    private ImageView mLineImageView;

    /**
     * Taken from the layout by id, not created here. It is set to null in onDestroy, and
     * InnerHandler then stops using it.
     */
    private TaskFlowCommentsFragment mTaskFlowCommentsFragment;
    private TaskFlowFormsFragment mTaskFlowFormsFragment;
    private TaskFlowNodesFragment mTaskFlowNodesFragment;
    /**
     * Rebuilt from the latest model on a pool thread in refreshData. MyHandler passes it to the
     * action buttons, and onActivityResult reads its temp photo path.
     */
    private TaskFlowMethod mTaskFlowMethod;

    /**
     * Receives the comment lists that CommentParseThread has parsed.
     */
    private InnerHandler mInnerHandler;
    /**
     * Receives the action code list built in refresh and turns it into buttons.
     */
    private MyHandler mMyHandler;

    /**
     * Filled by addAttachFile. Its parent view is hidden when there is nothing to attach.
     */
    private TaskFlowAttachLayout mTaskFlowAttachLayout;
    /**
     * Replaced by a new Message on every refresh and sent to MyHandler.
     */
    private Message msg;

    /**
     * Made visible only when the relation JSON holds at least one entry.
     */
    private TextView mTaskFlowAssociatedTitle;
    private LinearLayout mTaskFlowAssociatedLayout;
    /**
     * Scrolled back to the top after local loads, refreshes and comment updates.
     */
    private NestedScrollView scrollView;


    @Override
    protected void initView() {
        super.initView();
        // The title back arrow leaves through backWithResult, the same path as the system back
        // key.
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithResult();
            }
        });
        mLineImageView = (ImageView) findViewById(R.id.line);

        // The underline is half the screen wide minus both side margins, with one margin on each
        // side, so it fits under one tab. For example, a 1080 px screen and a 16 px margin give a
        // width of 508, spanning x = 16 to 524.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((sScreenWidth / 2) -
                2 * getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin), getResources()
                .getDimensionPixelOffset(R.dimen.activity_two));
        layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        layoutParams.gravity = Gravity.BOTTOM;

        mLineImageView.setLayoutParams(layoutParams);

        mTaskFlowAttachLayout = (TaskFlowAttachLayout) findViewById(R.id.attach_layout);
        mTaskFlowAttachLayout.bindActivity(this);

        mFormTitle = (TextView) findViewById(R.id.form_title);
        mNodeTitle = (TextView) findViewById(R.id.node_title);
        mTaskFlowAssociatedLayout = (LinearLayout) findViewById(R.id.task_flow_associated_layout);
        mTaskFlowAssociatedTitle = (TextView) findViewById(R.id.task_flow_associated_title);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Without an "id" extra there is no post to load, so the screen closes at once.
        if (getIntent() == null || !getIntent().hasExtra("id")) {
            finish();
            return;
        }
        // The -1 default is not reached, because the extra was checked above.
        mPostId = getIntent().getLongExtra("id", -1);
        if (getIntent().hasExtra("task_flow_name")) {
            setText(getIntent().getStringExtra("task_flow_name"));
        } else {
            setText(R.string.is_task_flow_title);
        }
        // A missing name is shown as an empty string.
        setUserName(getIntent().getStringExtra("name") == null ? "" : getIntent().getStringExtra("name"));
        setUserImg(getIntent().getStringExtra("user_url"));
        // The creation time extra is a double, read as 0 when missing. DateUtils formats it, and
        // the is_initiate text is appended.
        String lFormatCreateTime = DateUtils.getCreateTime(getIntent().getDoubleExtra(CREATED_TIME, 0));
        lFormatCreateTime =  lFormatCreateTime + getString(R.string.is_initiate);
        setCreateTime(lFormatCreateTime);
        mInnerHandler =  new InnerHandler(this);
        createChildrenFragment();

        // The form page is shown without animation, because the underline already sits at
        // translation 0 under the form title.
        setContainer(FORM_PAGE_INDEX, false);

        mMyHandler = new MyHandler(this);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowDetailsActivity;
    }

    @Override
    public void refresh() {
        // Triggers the same server request that onResume makes.
        getDataForService();
    }
    private void loadLocalData() {
        // Reads the cached copy by post id. A null result leaves the screen as it is, because
        // refreshData ignores null.
        refreshData((MyTaskFlow) DbHandler.findById(MyTaskFlow.class, mPostId));
    }
    private void getDataForService() {
        // The request carries only post_id; see prepareParams.
        NetworkLayerApi.requestStatusDetails(prepareParams(mPostId), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // The parsed model does not replace mMyTaskFlow here. That happens in the
                    // private refresh once it reaches the UI thread.
                    MyTaskFlow lWorkFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    // EventBus subscribers receive the raw response as an UPDATE event for this
                    // post before the screen itself is refreshed.
                    EventBus.getDefault().post(new TaskFlowEventObject(mPostId, response, TaskFlowEventObject.UPDATE, TaskFlowEventObject.TASK_FLOW));
                    refreshData(lWorkFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only when the server reports the post as gone: the cached copy is dropped and
                // the activity returns RESULT_OK. Other network errors are
                // ignored.
                if(ResponseCodeHandler.isStatusNotExist()) {
                    DbHandler.delete(MyTaskFlow.class, mPostId);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }

    private void refreshData(final  MyTaskFlow lTaskFlow) {
        // A null model does nothing, so a missing cache entry or parse result leaves the current
        // screen in place.
        if (lTaskFlow != null) {
            ThreadPoolManager.getLongRunThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // TaskFlowMethod is built off the UI thread. The screen refresh waits for it,
                    // so the buttons added through MyHandler find a method built from this model.
                    mTaskFlowMethod = new TaskFlowMethod(TaskFlowDetailsActivity.this, lTaskFlow);
                    TaskFlowDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Resolves to the private refresh(MyTaskFlow), not the public
                            // refresh(Object), because the argument's static type is MyTaskFlow.
                            refresh(lTaskFlow);
                        }
                    });
                }
            });

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        KeyBoardUtils.hideInputManager(this);
        // Every resume fetches from the server, including returns from child screens opened here.
        getDataForService();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The local copy is shown only while no model is loaded. It gives content while the server
        // request started in onResume is still pending.
        if (mMyTaskFlow == null) {
            loadLocalData();
            scrollView.scrollTo(0,0);
        }
    }

    @Override
    public void refresh(Object o) {
        // The object must be a MyTaskFlow, or the cast throws ClassCastException. mMyTaskFlow is
        // set at once, and the model then takes the normal refreshData path.
        MyTaskFlow lTaskFlow = (MyTaskFlow) o;
        mMyTaskFlow = lTaskFlow;
        refreshData(lTaskFlow);
    }
    /**
     * 刷新界面
     *
     */
    private void refresh(final MyTaskFlow pTaskFlowDetailsModel) {
        // The model is stored first, because the rest of this method and InnerHandler read
        // mMyTaskFlow.
        this.mMyTaskFlow = pTaskFlowDetailsModel;
        if (pTaskFlowDetailsModel != null) {
            // Saving the fetched copy lets the next local load show it.
            DbHandler.add(pTaskFlowDetailsModel);
        }
        msg = new Message();
        // ActionParse turns the model and its app type into a list of action codes.
        List<Integer> actions = ActionParse.parse(pTaskFlowDetailsModel, pTaskFlowDetailsModel.getApptype());
        String convert_push_rule = mMyTaskFlow.getConvert_push_rule();
        // A convert push rule that parses into at least one PushButton inserts one more code at
        // index 2. If the list holds fewer than two codes, add throws IndexOutOfBoundsException
        // and the catch below absorbs it, so the code is left out. A JSON parse error is handled
        // the same way.
        if(StringUtils.isNotBlank(convert_push_rule)) {
            try {
                List<PushButton> pushButtons = JSONArray.parseArray(convert_push_rule, PushButton.class);
                if(pushButtons != null && pushButtons.size() > 0) {
                    actions.add(2, 10035);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list passes through changeAction before MyHandler builds buttons from it, and arg1
        // carries the app type.
        msg.obj = changeAction(actions);
        msg.arg1 = pTaskFlowDetailsModel.getApptype();
        // sendMessage queues the work on the main thread, so the buttons appear after this method
        // returns.
        mMyHandler.sendMessage(msg);

        // The files, the pictures and the attendance record together decide whether the attachment
        // section is visible.
        addAttachFile(pTaskFlowDetailsModel.getFiles(), pTaskFlowDetailsModel.getPictures(), pTaskFlowDetailsModel.getAttend_record());


        ThreadPoolManager.getLongRunThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Node JSON is parsed on a pool thread. Blank nodes leave the node page as it was.
                if (StringUtils.isNotBlank(pTaskFlowDetailsModel.getNodes())) {
                    final List mLocalList = TaskFlowNodeModelHelper.nodeListWithDetailDictionary(pTaskFlowDetailsModel.getNodes());
                    TaskFlowDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The node page gets the parsed list together with the current level,
                            // the state and the model itself.
                            mTaskFlowNodesFragment.refresh(mLocalList, pTaskFlowDetailsModel.getCurrent_level(), pTaskFlowDetailsModel.getState(), pTaskFlowDetailsModel);
                        }
                    });
                }
            }
        });

        if (StringUtils.isNotBlank(pTaskFlowDetailsModel.getFields())) {
            // Fields are parsed on the UI thread and handed to the form page with the current
            // level and post id.
            mTaskFlowFormsFragment.addFields(getFileList(pTaskFlowDetailsModel.getFields()), pTaskFlowDetailsModel.getCurrent_level(), mPostId);
        }

        String relation_taskflow_category = pTaskFlowDetailsModel.getRelation_taskflow_category();
        // Blank relation JSON leaves the earlier relation rows and title as they were.
        if (StringUtils.isNotBlank(relation_taskflow_category)) {
            initReationTaskFlowMessage(relation_taskflow_category);
        }

        if(pTaskFlowDetailsModel != null) {
            getComment(pTaskFlowDetailsModel,false);
        }
        // Returns to the top, because filling the pages can leave the scroll position mid-page.
        scrollView.scrollTo(0,0);
    }
    /**
     * Turns a JSON array of field dictionaries into field models and skips null entries. A blank
     * string or an empty array yields an empty list, and "[{...},null,{...}]" yields two models.
     * Unparseable text is not caught here, so the exception leaves this method.
     */
    private List<MyTaskFlowCustomerFields> getFileList(String jsonString){
        List<MyTaskFlowCustomerFields> fileList = new ArrayList<>();
        if(StringUtils.isNotBlank(jsonString)) {
            JSONArray jsonArray = JSONArray.parseArray(jsonString);
            if(jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if(jsonObject != null) {
                        fileList.add(MyTaskFlowFieldsHelper.taskFlowFieldsWithDictionary(jsonObject));
                    }
                }
            }
        }
        return fileList;
    }
    /**
     * 加载附件
     */
    private void addAttachFile(List<PostFile> mLocalFileList, List<PostPicture> mLocalImageList, MySignInfo mySignInfo) {

        // The section is hidden only when files and pictures are both null or empty and there is
        // no sign info. An empty file list, null pictures and null sign info hide it, while a
        // single picture alone shows it.
        if ((mLocalFileList == null || mLocalFileList.isEmpty()) && (mLocalImageList == null || mLocalImageList.isEmpty()) && mySignInfo == null) {
            ((ViewGroup) mTaskFlowAttachLayout.getParent()).setVisibility(View.GONE);
        } else {
            // Content is added before the parent is made visible.
            mTaskFlowAttachLayout.add(mLocalFileList, mLocalImageList, mySignInfo);

            ((ViewGroup) mTaskFlowAttachLayout.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Comments are requested when the model reports a nonzero count or flag is true. Otherwise the
     * comments fragment is hidden, until fetched comments show it again.
     */
    private void getComment(MyTaskFlow pTaskFlowDetailsModel,boolean flag) {
        if (pTaskFlowDetailsModel.getComments() != 0 || flag) {
            getComment();
        } else {
            if(mTaskFlowCommentsFragment != null) {
                hide(mTaskFlowCommentsFragment,getFragmentTransaction());
            }

        }
    }

    private void initReationTaskFlowMessage(String relation_taskflow_category) {
        // Old rows are cleared first, so repeated refreshes do not stack duplicates.
        mTaskFlowAssociatedLayout.removeAllViews();
        if (relation_taskflow_category != null) {
            try {
                JSONArray relationJsonArray = JSONArray.parseArray(relation_taskflow_category);
                if (relationJsonArray != null && relationJsonArray.size() > 0) {
                    mTaskFlowAssociatedTitle.setVisibility(View.VISIBLE);
                    int relationJsonArraySize = relationJsonArray.size();
                    for (int i = 0; i < relationJsonArraySize; ++i) {
                        JSONObject jsonObject = relationJsonArray.getJSONObject(i);
                        // Null entries in the array are skipped, and the other rows are still
                        // built.
                        if (jsonObject == null) {
                            continue;
                        }
                        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(getBaseContext());
                        final String relationName = jsonObject.getString("name");
                        final String Keytype = jsonObject.getString("type");
                        contentRelativeLayout.setLeftTextViewText(relationName);
                        // CONTRACT rows show the bill number on the right and open the ERP
                        // contract detail for contract_id.
                        if("CONTRACT".equals(Keytype)) {
                            contentRelativeLayout.setLeftImageResource(R.mipmap.icon_crm_contract_create_item);
                        final long contractId = jsonObject.getLongValue("contract_id");
                            contentRelativeLayout.setRightTextViewText(jsonObject.getString("contract_bill_no"));
                            contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolsHelper.jumpToolsErpDetail(activity, contractId,
                                            ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key());
                                }
                            });
                        } else  if("TASKFLOW".equals(Keytype)) {
                            // TASKFLOW rows show the count and open the related workflow list for
                            // template_id.
                            contentRelativeLayout.setLeftImageResource(R.mipmap.icon_task_flow_item_logo);
                            int count = jsonObject.getIntValue("count");
                            contentRelativeLayout.setRightTextViewText(String.valueOf(count));
                            final long template_id = jsonObject.getLongValue("template_id");
                            contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toRelationListActvity(template_id, relationName);
                                }
                            });
                        } else {
                            // Any other type shows its count and opens
                            // TaskFlowRelationBillActivity with that type and the workflow's
                            // taskflow_id. The id is read from mMyTaskFlow at click time.
                            jsonObject.getString("contract_object_key");
                            contentRelativeLayout.setLeftImageResource(R.mipmap.icon_crm_contract_create_item);
                            contentRelativeLayout.setRightTextViewText(jsonObject.getString("count"));
                            contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent toIntent = new Intent(activity, TaskFlowRelationBillActivity.class);
                                    toIntent.putExtra("type", Keytype);
                                    toIntent.putExtra("taskflow_id", mMyTaskFlow.getTaskflow_id());
                                    startActivity(toIntent);
                                }
                            });
                        }
                        mTaskFlowAssociatedLayout.addView(contentRelativeLayout);
                    }
                } else {
                    // An empty array hides the title. A parse error caught below leaves the title
                    // as it was, with the rows already cleared.
                    mTaskFlowAssociatedTitle.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Opens the related workflow list with this post id and the template id and name of the
     * clicked row.
     */
    private void toRelationListActvity(long template_id, String relationName) {
        Intent intent = new Intent(TaskFlowDetailsActivity.this, RelationTaskFlowListActivity.class);
        intent.putExtra(RelationTaskFlowListActivity.TASK_FLOW_POST_ID, mPostId);
        intent.putExtra(RelationTaskFlowListActivity.RELATION_TASK_FLOW_ID, template_id);
        intent.putExtra(RelationTaskFlowListActivity.RELATION_TASK_FLOW_NAME, relationName);
        startActivity(intent);
    }
    private void getComment(){
     // Asks for the whole list in one request: since_time 0 with count Integer.MAX_VALUE.
     Map<String,Object> map = new HashMap<>();
        map.put("post_id",mPostId);
        map.put("count",Integer.MAX_VALUE);
        map.put("since_time", 0);
        NetworkLayerApi.requestComments(map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    List<MyComment> lMyCommentList = new ArrayList<MyComment>();
                    for (int i = 0; i < response.size(); i++) {
                        MyComment commentModel = CommentHelper.commentWithDictionary(response.getJSONObject(i));
                        // Each comment gets link_status set to this post's id before it is saved.
                        commentModel.setLink_status(mPostId);
                        DbHandler.add(commentModel);
                        lMyCommentList.add(commentModel);
                    }
                    // Shows the comments part again, which a model reporting no comments hid.
                    show(mTaskFlowCommentsFragment, getFragmentTransaction());
                    lCommentParseThread = new CommentParseThread((ArrayList<MyComment>) lMyCommentList);
                    lCommentParseThread.start();
                }
            }
        });
    }
    /**
     * Latest comment parse thread, kept so onStop can cancel it.
     */
    private CommentParseThread lCommentParseThread;

    /**
     * The type Comment parse thread.
     */
    public class CommentParseThread extends Thread {
        /**
         * Comments handed over by getComment. Only this thread reads them.
         */
        private ArrayList<MyComment> mArrayLists = null;
        private boolean mStopFlag = false;

        /**
         * Instantiates a new Comment parse thread.
         *
         * @param pArrayLists 评论数据
         */
        public CommentParseThread(ArrayList<MyComment> pArrayLists) {
            this.mArrayLists = pArrayLists;
        }

        /**
         * 终止线程
         */
        public void cancel() {
            // Only stops a run that has not yet passed the check at the start of run. A parse
            // already under way still posts its result.
            mStopFlag = true;
        }

        @Override
        public void run() {
            if (mStopFlag) return;
            final Message msg = mInnerHandler.obtainMessage();
            // Parsing runs on this worker thread, and only the result crosses to the UI thread
            // through InnerHandler.
            msg.obj = TaskFlowCommentPrase.prase(mArrayLists);
            mInnerHandler.sendMessage(msg);
        }
    }

    /**
     * Holds the activity weakly, so a pending message does not keep a closed screen in memory.
     */
    private static final class InnerHandler extends Handler {

        private WeakReference<TaskFlowDetailsActivity> mTaskFlowDetailsActivityWeakReference;

        public InnerHandler(TaskFlowDetailsActivity pActivity) {
            mTaskFlowDetailsActivityWeakReference = new WeakReference<>(pActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message is dropped when the activity has been collected.
            if (mTaskFlowDetailsActivityWeakReference == null || mTaskFlowDetailsActivityWeakReference.get() == null) return;
            TaskFlowDetailsActivity taskFlowDetailsActivity = mTaskFlowDetailsActivityWeakReference.get();
            if (taskFlowDetailsActivity.mTaskFlowCommentsFragment != null) {
                // Comments are refreshed only while the fragment is still referenced and the model
                // has node JSON. The nodes are parsed again here on the UI thread so the comments
                // can be shown against them, and the view scrolls to the top whether or not the
                // nodes are blank.
                if (StringUtils.isNotBlank(taskFlowDetailsActivity.mMyTaskFlow.getNodes())) {
                    List mTaskFlowNodesList = TaskFlowNodeModelHelper.nodeListWithDetailDictionary(taskFlowDetailsActivity.mMyTaskFlow.getNodes());
                    taskFlowDetailsActivity.mTaskFlowCommentsFragment.refreshComment((List) msg.obj, mTaskFlowNodesList);
                }
                taskFlowDetailsActivity.scrollView.scrollTo(0, 0);
            }
        }
    }

    public void onNodeClick(View v) {
        // Animates the underline, unlike the first selection made in initEvent.
        setContainer(NODE_PAGE_INDEX, true);
    }

    public void onFormClick(View v) {

        setContainer(FORM_PAGE_INDEX, true);
    }



    private void setContainer(int pFragmentIndex, boolean pAnimator) {
        // Selecting the page already shown is ignored, so neither the transaction nor the
        // animation repeats.
        if (pFragmentIndex == mCurrentPageIndex) {
            return;
        } else {
            mCurrentPageIndex = pFragmentIndex;
        }

        final FragmentTransaction fragmentTransaction = getFragmentTransaction();
        // Both pages are hidden and one is then shown in the same transaction, so only the chosen
        // page is visible after the commit.
        hide(fragmentTransaction);
        switch (pFragmentIndex) {
            case FORM_PAGE_INDEX:
                mNodeTitle.setTextColor(getResources().getColor(R.color.text_black_color));
                mFormTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                showFormFragment(fragmentTransaction);
                break;

            case NODE_PAGE_INDEX:
                mNodeTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                mFormTitle.setTextColor(getResources().getColor(R.color.text_black_color));
                showNodeFragment(fragmentTransaction);
                break;

        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved.
        // The cost is that the change can be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        if (pAnimator) {
            translateTableLine(pFragmentIndex);
        }
    }

    /**
     * Hides both pages but does not commit. The caller commits the transaction.
     */
    private void hide(FragmentTransaction pFragmentTransaction) {
        if (mTaskFlowFormsFragment != null) {
            pFragmentTransaction.hide(mTaskFlowFormsFragment);
        }
        if (mTaskFlowNodesFragment != null) {
            pFragmentTransaction.hide(mTaskFlowNodesFragment);
        }

    }

    private void createChildrenFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The comments fragment comes from the layout id R.id.comments, and the cast throws if it
        // is another type. Reply deletions from it are routed to replayDelete.
        mTaskFlowCommentsFragment = (TaskFlowCommentsFragment)
                fragmentManager.findFragmentById(R.id.comments);
        mTaskFlowCommentsFragment.setReplayDeleteBack(new StatusDetailsActivity.ReplayDelectFace() {
            @Override
            public void replayDelectWay(long replay_id, long comment_id) {
                replayDelete(replay_id,comment_id);
            }
        });
        final FragmentTransaction fragmentTransaction = getFragmentTransaction();
        // The null checks keep a second call from adding the pages twice.
        if (mTaskFlowFormsFragment == null) {
            mTaskFlowFormsFragment = TaskFlowFormsFragment.newInstance();
            fragmentTransaction.add(R.id.container, mTaskFlowFormsFragment);
        }
        if (mTaskFlowNodesFragment == null) {
            mTaskFlowNodesFragment = TaskFlowNodesFragment.newInstance();
            fragmentTransaction.add(R.id.container, mTaskFlowNodesFragment);

        }
        // Both pages are added hidden, and setContainer then shows the form page.
        hide(fragmentTransaction);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Sends the reply id as post_id together with comment_id. A "ret" of 0 in the response counts
     * as success.
     */
    private void replayDelete(long replay_id,final long comment_id){
        Map<String,Object> map = new HashMap<>();
        map.put("post_id",replay_id);
        map.put("comment_id",comment_id);
        NetworkLayerApi.deleteRepLayQuery(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null && response.containsKey("ret")) {
                    int ret = response.getIntValue("ret");
                    if (ret == 0) {
                        ToastUtils.showShort(getString(R.string.toast_comment_delete_success));
                        // On success the local comment row is deleted and the whole post is
                        // refetched, which reloads the comments as well.
                        DbHandler.delete(MyComment.class, comment_id);
                        getDataForService();
                    } else {
                        // A failure shows the server's msg when it is present, else the default
                        // text. A response without "ret" shows nothing.
                        String hint = getString(R.string.toast_comment_delete_failed);
                        if (response.containsKey("msg")) {
                            hint = response.getString("msg");
                        }
                        ToastUtils.showShort(hint);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.new_task_flow_detail_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if(requestCode == 193){
                initData();
            }else if (requestCode == 401) {
                // Several request codes simply refetch the post.
                getDataForService();
            } else if (requestCode == 4882) {
                getDataForService();
            } else if (requestCode == 225) {
                getDataForService();
            } else if (requestCode == 12576) {
                getDataForService();
            } else if (requestCode == 10001) {
                // For 10001, the picture at TaskFlowMethod's temp path is wrapped in a FileItem
                // named by the current time in milliseconds plus ".png". It is then handed to
                // TakePhotoActivity, whose result returns as 4105. Nothing happens when no file
                // exists at that path.
                if (mTaskFlowMethod != null && mTaskFlowMethod.getTmpPath() != null) {
                    File file = new File(mTaskFlowMethod.getTmpPath());
                    if (file.isFile()) {
                        FileItem fileItem = new FileItem(0, Uri.fromFile(file).toString());
                        fileItem.setName(System.currentTimeMillis() + ".png");
                        fileItem.setThumbnailsUrl(Uri.fromFile(file).toString());
                        fileItem.setmFilePath(mTaskFlowMethod.getTmpPath());
                        fileItem.setType("image");
                        fileItem.setTypeUpdate(0);
                        Intent intent = new Intent(this, TakePhotoActivity.class);
                        intent.putExtra("post_id_key", mPostId);
                        intent.putExtra("local_photo", fileItem);
                        intent.putExtra("type_key", TakePhotoActivity.RequestType.TASK_FLOW);
                        startActivityForResult(intent, 4105);

                    }
                }
            } else if (requestCode == 4105) {
                getDataForService();
            } else if (requestCode == 102
                    || requestCode == 103
                    || requestCode == 101
                    || requestCode == 104
                    || requestCode == 105) {
                // Codes 101 to 105 are forwarded to the form page's creation layout.
                mTaskFlowFormsFragment.mCreateTaskFlowLayout.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    /**
     * Each call begins a new transaction, which must be committed or its changes are lost.
     */
    private FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * Commits by itself, unlike hide(FragmentTransaction), so each call is its own transaction. A
     * null fragment or transaction does nothing.
     */
    private void hide(Fragment pFragment, FragmentTransaction pFragmentTransaction) {
        if (pFragment != null && pFragmentTransaction != null) {
            pFragmentTransaction.hide(pFragment);
            pFragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Also commits by itself. Comment loading uses it to show the fragment again.
     */
    private void show(Fragment pFragment, FragmentTransaction pFragmentTransaction) {
        if (pFragment != null && pFragmentTransaction != null) {
            pFragmentTransaction.show(pFragment);
            pFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void showFormFragment(FragmentTransaction pFragmentTransaction) {
        if (mTaskFlowFormsFragment != null) {
            pFragmentTransaction.show(mTaskFlowFormsFragment);
        }
    }

    private void showNodeFragment(FragmentTransaction pFragmentTransaction) {
        if (mTaskFlowNodesFragment != null) {
            pFragmentTransaction.show(mTaskFlowNodesFragment);
        }
    }


    private void translateTableLine(int position) {
        // Node page: the line moves by its own width plus both margins. With 508 px and 16 px
        // margins that is 540, so it spans x = 556 to 1064, mirroring the form position. The form
        // page moves it back to 0.
        boolean right = position == NODE_PAGE_INDEX;
        float newPosition = 0f;
        if (right) {
            newPosition = mLineImageView.getWidth() + (2 * getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin));
        }
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mLineImageView, "translationX", newPosition);

        // The slide lasts ANIMATION_DURATION, 100 ms.
        animator.setDuration(ANIMATION_DURATION).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps a comment parse that has not yet started from posting after the screen is stopped.
        if (lCommentParseThread != null) {
            lCommentParseThread.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes InnerHandler skip comment messages that arrive after
        // destruction.
        if (mTaskFlowCommentsFragment != null) {
            mTaskFlowCommentsFragment = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the title back arrow.
        backWithResult();
    }

    private void backWithResult() {
        Intent intent = new Intent();
        // Always returns RESULT_OK with type "edit", whether or not anything changed.
        intent.putExtra("type", "edit");
        setResult(RESULT_OK, intent);
        finish();
    }



    /**
     * Builds the detail request parameters. Only post_id is sent.
     */
    private Map<String, Object> prepareParams(long pLogId) {
        final Map<String, Object> lParamMap = new HashMap<>();
        lParamMap.put("post_id", pLogId);
        return lParamMap;
    }


    /**
     * Holds the activity weakly. It adds action buttons on the main thread from the code list that
     * refresh sends.
     */
    private static final class MyHandler extends Handler {
        private WeakReference<TaskFlowDetailsActivity> taskFlowDetailsActivityWeakReference;

        public MyHandler(TaskFlowDetailsActivity pTaskFlowActivity) {
            this.taskFlowDetailsActivityWeakReference = new WeakReference<>(pTaskFlowActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            TaskFlowDetailsActivity taskFlowActivity = taskFlowDetailsActivityWeakReference.get();
            if (taskFlowActivity != null) {
                // The buttons get whatever mTaskFlowMethod holds when the message is handled.
                taskFlowActivity.actionLayout.addActionBtn(taskFlowActivity.mTaskFlowMethod,
                        (List) msg.obj);
            }
        }
    }
}
