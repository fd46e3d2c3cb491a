/*
 * Shows the details of one flow post. The post id, type and header text come from the launching
 * Intent, and a fragment chosen by the type is placed in the container. The post is then loaded
 * from the server, or from the database copy if the fragment resumes before any post has loaded.
 * Every load goes through update(): it fills the header, builds the list of action button tags,
 * posts that list to MyHandler so actionLayout adds the buttons, then refreshes the fragment and
 * its comments. A new BillDetailAction is made on every load to run the buttons, and it shares the
 * isShownBudgetExceededTip flag with the budget popup.
 */
package com.jw.iworker.module.flow.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.expenses.ExpensesBudgetPopwindow;
import com.jw.iworker.commonModule.iWorkerTools.custom.expenses.ExpensesProjectBudgetValidHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.expenses.ExpensesProjectValidBean;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CommentHelper;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.announcement.CreateAnnouncementActivity;
import com.jw.iworker.module.base.BaseDetailActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.flow.returnMoney.view.ReturnMoneyFragment;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.BillDetailAction;
import com.jw.iworker.module.publicModule.statusAction.invoke.FlowActionInvoke;
import com.jw.iworker.module.publicModule.ui.bean.FlowEventObject;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.widget.ActionLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FlowDetailsActivity extends BaseDetailActivity {
    /**
     * Request code for the announcement editor. A RESULT_OK reply with this code reloads the post
     * in onActivityResult.
     */
    public static final int EDIT_REQUEST = 100;

    /**
     * The latest loaded post. getData's response sets it; while it is still null,
     * onResumeFragments fills it from the database.
     */
    private MyFlow mMyFlow;
    /**
     * Is -1 when the Intent has no "postid" extra, and initEvent then stops before installing the
     * button listener.
     */
    private long postId;
    /**
     * Chooses the fragment, the extra client_version parameter and the type-specific branches
     * below. Is -1 when the extra is absent.
     */
    private int apptype;
    /**
     * Copied from the loaded post for type 3 only. Only a positive value makes action 23 wait for
     * the budget check.
     */
    private long afrId;

    private String mUserHeadUrl = "";
    /**
     * Rebuilt with Message.obtain() in each update(): obj holds the action list and arg1 holds
     * apptype.
     */
    private Message msg;
    private MyHandler mMyHandler;
    /**
     * Hands the action list to actionLayout on the looper of the thread that created it in
     * initView. It holds the activity through a WeakReference, so a queued message is dropped once
     * the activity is collected.
     */
    private static final class MyHandler extends Handler {
        private WeakReference<FlowDetailsActivity> mFlowDetailsActivityWeakReference;

        public MyHandler(FlowDetailsActivity flowDetailsActivity) {
            mFlowDetailsActivityWeakReference = new WeakReference<FlowDetailsActivity>(flowDetailsActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            FlowDetailsActivity flowDetailsActivity = mFlowDetailsActivityWeakReference.get();
            if (flowDetailsActivity != null) {
                // msg.obj is the raw List built in update(). The buttons are bound to whichever
                // mFlowActionInvoke exists when the message is handled.
                flowDetailsActivity.actionLayout.addActionBtn(flowDetailsActivity.mFlowActionInvoke, (List) msg.obj);
            }
        }
    }

    /**
     * Set only by replaceViewToFragment. It stays null when apptype matches no case.
     */
    private BaseFragment mCurrentFragment;
    private List<MyComment> commentModels;
    private FragmentTransaction fragmentTransaction;

    /**
     * When false, posts fetched in getData are not written to the database.
     */
    public boolean mShouldSaveData = true;//是否需要保存数据
    public boolean isRebut;//set once an action of FlowActionAbstractCallBack succeeded

    /**
     * Recreated for each loaded post together with the current fragment. It runs the action
     * buttons, receives forwarded activity results and reports outcomes through
     * billNetworkActionListener.
     */
    private BillDetailAction mFlowActionInvoke;
    /**
     * Sent unchanged as "object_key" in the status details request.
     */
    private String object_key;

    @Override
    protected int getDetailLayoutId() {
        return R.layout.new_flow_detail_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created after super.initView() so that queued messages can reach actionLayout.
        mMyHandler = new MyHandler(this);
    }

    @Override
    protected void initEvent() {
        // The back arrow takes the same path as the system back key, so the caller always gets
        // RESULT_OK.
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithResult();
            }
        });
        // With no Intent there is no post to show: a placeholder title is set, and no fragment or
        // button listener is installed.
        if (getIntent() == null) {
            ToastUtils.showDataEmpty();
            setText(R.string.is_flow);
            return;
        }
        // Missing extras become empty strings so the header never gets null. update() later
        // replaces the name and avatar when the post has a user.
        setText(getIntent().getStringExtra("postname") == null ? "" : getIntent().getStringExtra("postname"));
        setUserName(getIntent().getStringExtra("name") == null ? "" : getIntent().getStringExtra("name"));
        postId = getIntent().getLongExtra("postid", -1);
        apptype = getIntent().getIntExtra("apptype", -1);
        mUserHeadUrl = getIntent().getStringExtra("user_url");
        object_key = getIntent().getStringExtra("object_key");
        if (StringUtils.isNotBlank(mUserHeadUrl)) {
            setUserImg(mUserHeadUrl);
        }
        if (postId == -1) {
            ToastUtils.showDataEmpty();
            return;
        }
        replaceViewToFragment(apptype);

        // Returning true means the click was handled here and actionLayout's own handling is
        // skipped. Tag 0 is the edit button that announcementAddEdit adds for type 6 posts with
        // state 0.
        actionLayout.setActionBtnClickListner(new ActionLayout.ActionBtnClickListner() {
            @Override
            public boolean onBtnClickAndIsIntercept(int actionTag) {
                if (apptype == 6 && actionTag == 0) {
                    if ("web".equals(mMyFlow.getSource())){
                        ToastUtils.showShort("样式以及图片可能丢失");
                    }
                    editAnnouncement();
                    return true;
                } else if(apptype == 14 && actionTag == 18){
                    // Builds a one-entry flow list such as
                    // {"flow_count":1,"flow_list_data":[{"num":1,"flow_type":"feeapply","post_id":[id],"name":…,"type":"FEEAPPLY"}]}.
                    // The current post is handed over through the application object, not the
                    // Intent.
                    JSONObject json = new JSONObject();
                    JSONArray array = new JSONArray();
                    JSONObject flowObject = new JSONObject();
                    flowObject.put("num", 1);
                    flowObject.put("flow_type", "feeapply");
                    JSONArray postIdss = new JSONArray();
                    postIdss.add(mMyFlow.getId());
                    flowObject.put("post_id", postIdss);
                    flowObject.put("name", "费用申请");
                    flowObject.put("type", "FEEAPPLY");
                    array.add(flowObject);
                    json.put("flow_count", 1);
                    json.put("flow_list_data", array);
                    Intent intent = new Intent(FlowDetailsActivity.this, CreateExpenseActivity.class);
                    intent.putExtra("choose_flow_list_data", json.toString());
                    intent.putExtra("turn_to_afr", true);
                    IworkerApplication.getInstance().setMyFlow(mMyFlow);
                    startActivity(intent);
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Opens the editor on the current post with state 103. The reply comes back as EDIT_REQUEST
     * and triggers a reload.
     */
    private void editAnnouncement(){
        Intent begin=new Intent(this, CreateAnnouncementActivity.class);
        begin.putExtra("edit_id",mMyFlow.getId());
        begin.putExtra("state", 103);
        startActivityForResult(begin,EDIT_REQUEST);
    }

    @Override
    protected void initData() {
        getData(postId);
    }

    @Override
    protected void onResumeFragments() {
        // Shows stored data while the request is pending, but only if no post has loaded yet.
        // update() runs without fetching comments, and stored comments linked through link_status
        // are then shown if there are any.
        super.onResumeFragments();
        if (mMyFlow == null) {
            MyFlow flow = (MyFlow) DbHandler.findById(MyFlow.class,postId);
            if (flow != null) {
                mMyFlow = flow;
                mFlowActionInvoke = new BillDetailAction(FlowDetailsActivity.this, apptype, postId, flow, mCurrentFragment);
                mFlowActionInvoke.setNetworkActionListener(billNetworkActionListener);
                update(flow, false);
                List<MyComment> comments = DbHandler.findAllWithEqual(MyComment.class,"created_at","link_status", postId);
                if (mCurrentFragment != null && comments != null && comments.size() != 0) {
                    mCurrentFragment.refreshComments(comments);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the action invoker has flagged a refresh. The flag is then cleared so
        // the next resume does not reload again.
        if (mFlowActionInvoke != null && mFlowActionInvoke.isRefresh()) {
            mFlowActionInvoke.refreshActivity();
            mFlowActionInvoke.setRefresh(false);
        }
    }

    /**
     * 根据消息id获取消息信息
     * @param postId
     */
    public void getData(long postId) {
        // Every reload path ends here: initData, both refresh overloads, onActivityResult and a
        // successful comment delete.
        Map<String, Object> paramsMap = new HashMap<>();
        if (apptype == 11) {
            //如果是客户工作流，需要加上版本号
            paramsMap.put("client_version", AppUtils.getVersionName(getApplicationContext()));
        }
        paramsMap.put("post_id", postId);
        paramsMap.put("object_key", object_key);
        NetworkLayerApi.requestStatusDetails(paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A late response is dropped once the fragment is gone or detached. This also
                // covers types that got no fragment.
                if (response == null || mCurrentFragment == null || !mCurrentFragment.isAdded()) {
                    return;
                }
                MyFlow myFlow = FlowHelper.singleInfoWithDictionary(response);
                // The raw response is broadcast on EventBus even when parsing gives no post.
                EventBus.getDefault().post(new FlowEventObject(postId, response, FlowEventObject.UPDATE));
                if (myFlow != null) {
                    if (mShouldSaveData) {
                        DbHandler.add(myFlow);
                    }
                    mMyFlow = myFlow;
                    // The previous invoker is replaced so that actions always work on the data
                    // from this response.
                    mFlowActionInvoke = new BillDetailAction(FlowDetailsActivity.this, apptype, postId, mMyFlow, mCurrentFragment);
                    mFlowActionInvoke.setNetworkActionListener(billNetworkActionListener);
                    // The pay field is parsed as JSON. When its object_key is "bill_afr", the
                    // buttons come from a second template request; otherwise update() runs at
                    // once. For example, pay
                    // {"object_key":"bill_afr","detail_view_key":"v","id":5} leads to
                    // getTemplateData with data_id 5.
                    JSONObject josn = JSONObject.parseObject(myFlow.getPay());
                    if(josn!=null &&josn.containsKey("object_key") && "bill_afr".equals(josn.get("object_key"))){
                        getTemplateData(josn, myFlow);
                    }else {
                        update(mMyFlow, true);
                    }
                    // Runs on every load, so afrId and the budget gate follow the latest post.
                    handleExpensesProjectBudget(mMyFlow);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                // If the response code handler reports that the status no longer exists, the
                // cached post is deleted and the screen closes with RESULT_OK.
                if(ResponseCodeHandler.isStatusNotExist()){
                    DbHandler.delete(MyFlow.class, postId);
                    FlowDetailsActivity.this.setResult(Activity.RESULT_OK);
                    FlowDetailsActivity.this.finish();
                }
            }
        });
    }
    /**
     *  获取模板数据
     * @param josn
     * @param myFlow
     */
    private void getTemplateData(JSONObject josn,MyFlow myFlow){
        // The request keys come from the pay JSON, and the company id comes from the current user.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("object_key",josn.getString("object_key"));
        paramsMap.put("view_key", josn.getString("detail_view_key"));
        paramsMap.put("data_id", josn.getInteger("id"));
        paramsMap.put("company_id", UserUtils.getCompanyId());
        NetworkLayerApi.getAllTempalteByDataId(paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Only a "btns" object holding a "bill" array changes the result: that array's
                // JSON text goes to update() as extra buttons. In every other case update() runs
                // as if there were no template.
                if(response.containsKey("btns")){
                    JSONObject btns = response.getJSONObject("btns");
                    if(btns.containsKey("bill")){
                        JSONArray billArray = btns.getJSONArray("bill");
                        // An ErpFlowModel built from the pay id and object_key is attached only
                        // when the invoker has none, so an existing one is kept.
                        if(mFlowActionInvoke.getErpFlowModel()==null){
                            ErpFlowModel erpFlowModel = new ErpFlowModel();
                            erpFlowModel.setId(josn.getLong("id"));
                            erpFlowModel.setObject_key(josn.getString("object_key"));
                            mFlowActionInvoke.setErpFlowModel(erpFlowModel);
                        }
                        update(myFlow, true, billArray.toJSONString());
                        return;
                    }
                }
                update(myFlow, true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Created on the first failed budget check and reused after that.
     */
    private ExpensesBudgetPopwindow budgetPopwindow;
    private MaterialDialog loadDialog;
    /**
     * While true, action 23 skips the budget check. It is set when the check passes or the user
     * submits from the popup. It is cleared when the popup is dismissed and after any bill action
     * succeeds or fails.
     */
    private boolean isShownBudgetExceededTip;

    private void handleExpensesProjectBudget(MyFlow myFlow) {
        // Only type 3 posts get this listener, and it intercepts only tag 23.
        if (apptype == 3 && myFlow != null) {
            afrId = myFlow.getAfr_id();
            actionLayout.setActionBtnClickListner(new ActionLayout.ActionBtnClickListner() {
                @Override
                public boolean onBtnClickAndIsIntercept(int actionTag) {
                    if(actionTag == 23) {
                        // The first press with a positive afrId runs the server check and swallows
                        // the click. On a pass, the flag is set and tag 23 is invoked again; that
                        // second call returns false, so the normal action runs.
                        if (afrId > 0 && !isShownBudgetExceededTip) {
                            loadDialog = PromptManager.showMaterialLoadView(FlowDetailsActivity.this, getString(R.string.is_posting), true);
                            ExpensesProjectBudgetValidHelper.validProjectBudget(afrId, new Response.Listener<ExpensesProjectValidBean>() {
                                @Override
                                public void onResponse(ExpensesProjectValidBean response) {
                                    if (response.getIs_pass() == 1) {
                                        isShownBudgetExceededTip = true;
                                        actionLayout.invokeMethod(23);
                                    } else {
                                        // A failed check shows the popup with the server's result
                                        // anchored to actionLayout, and the action does not run.
                                        if (budgetPopwindow == null) {
                                            initBudgetPopwindow();
                                        }
                                        budgetPopwindow.show(response, actionLayout);
                                    }
                                    // The loading dialog closes in both branches and also on
                                    // error.
                                    PromptManager.dismissDialog(loadDialog);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    ToastUtils.showLong(error.getMessage());
                                    PromptManager.dismissDialog(loadDialog);
                                }
                            });
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Submit sets the flag and re-invokes action 23 so the check is skipped. Return invokes action
     * 17 instead. Any dismissal clears the flag and sets the activity alpha back to 1.0.
     */
    private void initBudgetPopwindow() {
        budgetPopwindow = new ExpensesBudgetPopwindow(FlowDetailsActivity.this);
        budgetPopwindow.setListener(new ExpensesProjectBudgetValidHelper.WarningActionListener() {
            @Override
            public void submitAction() {
                isShownBudgetExceededTip = true;
                actionLayout.invokeMethod(23);
            }

            @Override
            public void returnAction() {
                actionLayout.invokeMethod(17);
            }
        });
        budgetPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShownBudgetExceededTip = false;
                PopWindowViewHelper.setLayoutAlpha(FlowDetailsActivity.this, 1.0f);
            }
        });
    }

    /**
     * Same as the three-argument form with no extra template buttons.
     */
    private void update(MyFlow myFlow,boolean isRefreshComment){
        update(myFlow,isRefreshComment,null);
    }
    private void update(MyFlow myFlow,boolean isRefreshComment,String btn) {
        if (myFlow != null) {
            // Header line: a source of "web" gives "来自web " + time + the is_initiate string. A
            // blank source leaves only the time and that string.
            String createTime = DateUtils.getCreateTime(myFlow.getCreated_at());
            String source = myFlow.getSource();
            if (StringUtils.isBlank(source)) {
                setCreateTime(createTime + getString(R.string.is_initiate));
            } else {
                setCreateTime("来自" + source + " " + createTime + getString(R.string.is_initiate));
            }
            // For type 11 the title becomes the post's workflow name instead of the "postname"
            // extra.
            if (apptype == 11) {
                setText(myFlow.getWf_name());
            }
            if (myFlow.getUser() != null) {
                setUserName(UserManager.getName(myFlow.getUser()));
                setUserImg(myFlow.getUser());
            }
            msg = Message.obtain();

            // ERP posts take their buttons from billActionParse alone. Other posts use parse()
            // plus the fixed additions below.
            if (myFlow.is_erp()) {
                msg.obj = ActionParse.billActionParse(myFlow);
            } else {
                int type = myFlow.getApptype();
                List<Integer> actionList = ActionParse.parse(myFlow, type);
                // 默认操作需要添加的
                if (type == 3 || type == 7 || type == 11 || type == 12 || type ==14 ) {
                    // Types 3, 7, 11, 12 and 14 always get tag 10034 added.
                    actionList.add(10034);
                }
                announcementAddEdit(myFlow,actionList);

                //ERP 通用，新增撤回按钮。执行撤回命令
                if(StringUtils.isNotBlank(btn)){
                    // Tag 42 is added once for each template button whose key is "erp_revoke".
                    JSONArray btnObject = JSONArray.parseArray(btn);
                    for (int i = 0; i < btnObject.size(); i++) {
                        JSONObject jsonObject = btnObject.getJSONObject(i);
                        if(jsonObject.containsKey("key") && "erp_revoke".equals(jsonObject.getString("key"))){
                            actionList.add(42);
                        }
                    }
                }
                msg.obj = changeAction(actionList);
            }
            // The buttons are added when the handler processes this message, after this method has
            // returned.
            msg.arg1 = apptype;
            mMyHandler.sendMessage(msg);
            if (mCurrentFragment.isAdded()) {
                mCurrentFragment.refresh(myFlow);
            }
            if (apptype == 6) {
                getPraiseUsers();   // 公告需要点赞用户
            }
            // Comments are fetched only when the post has a non-zero comment count and the caller
            // asked for it. Otherwise the fragment gets a new empty list; onResumeFragments then
            // shows any stored comments after this.
            if (myFlow.getComments() != 0 && isRefreshComment) {
                getComments(myFlow);
            } else {
                commentModels = new ArrayList<>();
                mCurrentFragment.refreshComments(commentModels);

            }
        }
    }
    // 公告在状态为0时添加编辑按钮
    private void announcementAddEdit(MyFlow mMyFlow,List<Integer> list){
        // Adds tag 0, which the initEvent listener intercepts to open the editor.
        int type = mMyFlow.getApptype();
        int state = mMyFlow.getState();
        if(type == 6 && state == 0){
            list.add(0);
        }
    }
    /**
     * 获取评论列表
     *
     * @param myFlow
     */
    private void getComments(MyFlow myFlow) {
        // Nothing happens when offline, so the fragment keeps whatever comments it already shows.
        if (myFlow != null && myFlow.getComments() > 0) {
            if (NetworkUtil.isNetworkConnected(getBaseContext())) {
                getComment();
            }
        }

    }

    /**
     * 获取评论列表
     */
    private void getComment() {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("post_id", postId);
        // A count of Integer.MAX_VALUE with since_time 0 asks for the whole comment list in one
        // request.
        paramsMap.put("count", Integer.MAX_VALUE);
        paramsMap.put("since_time", 0);
        NetworkLayerApi.requestComments(paramsMap, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                if (response == null) {
                    return;
                }
                List<MyComment> comments = new ArrayList<MyComment>();
                for (int i = 0; i < response.size(); i++) {
                    MyComment comment = CommentHelper.commentWithDictionary(response.getJSONObject(i));
                    // Each comment is linked to this post and stored, which is what
                    // onResumeFragments reads back on a later visit.
                    comment.setLink_status(postId);
                    DbHandler.add(comment);
                    comments.add(comment);
                }
                // An empty response leaves the comments already on screen unchanged.
                if (CollectionUtils.isNotEmpty(comments) && mCurrentFragment != null) {
                    commentModels = comments;
                    mCurrentFragment.refreshComments(commentModels);
                }
            }
        });
    }

    /**
     * 获取点赞用户
     */
    public void getPraiseUsers() {
        // Null entries and users that fail to parse are skipped. A null or empty response still
        // passes an empty list, together with whether the post can be praised.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("post_id", postId);
        NetworkLayerApi.requestPraiseUser(paramsMap, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<MyUser> userList = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        if (jsonObject != null) {
                            MyUser addUserModel = UserHelper.userWithDictionary(jsonObject);
                            if (addUserModel != null) {
                                userList.add(addUserModel);
                            }
                        }
                    }
                }

                // Skipped until both a fragment and a loaded post exist.
                if (mCurrentFragment != null && mMyFlow != null) {
                    mCurrentFragment.refreshPraisePeople(mMyFlow.isIf_can_praise(), userList);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * The argument is ignored, and the post is reloaded by postId.
     */
    @Override
    public void refresh(Object object) {
        getData(postId);
    }

    private void replaceViewToFragment(int apptype) {
        // -1 means the Intent had no apptype, so no fragment is created.
        if (apptype == -1) {
            return;
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Types 3 and 14 share ExpenseFragment, which receives apptype to tell them apart. Any
        // other unlisted value leaves mCurrentFragment null and shows a toast.
        switch (apptype) {
            case 14:
            case 3: {
                mCurrentFragment = ExpenseFragment.getInstance(postId, apptype);
                break;
            }
            case 7: {
                mCurrentFragment = LevelFragment.getInstance(postId);
                break;
            }
            case 6: {
                mCurrentFragment = AnnouncementFragment.getInstance(postId);
                break;
            }
            case 11: {
                mCurrentFragment = CustomerFlowFragment.getInstance(postId);
                break;
            }
            case 12: {//回款
                mCurrentFragment = ReturnMoneyFragment.getInstance(postId);
                break;
            }
            default: {
                break;
            }
        }
        if (null == mCurrentFragment) {
            ToastUtils.showShort("没有匹配到类型");
            return;
        }
        fragmentTransaction.replace(R.id.container, mCurrentFragment);
        fragmentTransaction.commit();
        // Delete requests for comments from the fragment are sent to replayDelect.
        mCurrentFragment.setReplayDeleteBack(new StatusDetailsActivity.ReplayDelectFace() {
            @Override
            public void replayDelectWay(long statusId, long commentId) {
                replayDelect(statusId, commentId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 17 reloads only when a user id came back. Code 153 passes the first returned string
        // to assignFinishWithInput. Any RESULT_OK reloads again further down.
        if (resultCode == Activity.RESULT_OK && requestCode == 17 && data != null) {
            long userId = data.getLongExtra("extra.param.user.id.key", -1);
            if (userId != -1) {
                getData(postId);
            }
        }

        if(resultCode == Activity.RESULT_OK && requestCode == 153 && data != null){
            Bundle bundle = data.getExtras();
            List<String> conditionsStr = ( List<String>) bundle.get("extra.param.obj.key");
            if(CollectionUtils.isNotEmpty(conditionsStr)){
                mFlowActionInvoke.assignFinishWithInput(true,String.valueOf(conditionsStr.get(0)),true);
            }
        }
        if(resultCode == Activity.RESULT_OK && requestCode == EDIT_REQUEST){
            getData(postId);
        }

        if (resultCode == Activity.RESULT_OK) {
            getData(postId);
        }
        // Every result is also forwarded to the action invoker, after the reloads above have been
        // started.
        if (mFlowActionInvoke != null) {
            mFlowActionInvoke.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clears the budget flag after any bill action outcome, so the next press of action 23 is
     * checked again.
     */
    private FlowActionInvoke.NetworkActionListener billNetworkActionListener = new FlowActionInvoke.NetworkActionListener() {
        @Override
        public void onActionSucceed(String tag) {
            isShownBudgetExceededTip = false;
        }

        @Override
        public void onActionFaiure(String tag) {
            isShownBudgetExceededTip = false;
        }
    };

    @Override
    public void refresh() {
        // Same reload as refresh(Object).
        getData(postId);
    }

    /**
     * 删除评论
     *
     * @param postId
     * @param commentId
     */
    private void replayDelect(final long postId, final long commentId) {
        // The postId parameter hides the field; the reload after success uses the field
        // explicitly. Only ret 0 counts as success: the comment is deleted from the database and
        // the post reloaded. Any other ret shows the server's msg or a default text. Responses
        // without ret and network errors are ignored.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("post_id", postId);
        paramsMap.put("comment_id", commentId);
        NetworkLayerApi.deleteRepLayQuery(paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (!response.containsKey("ret")) {
                        return;
                    }
                    if (response.getIntValue("ret") == 0) {
                        ToastUtils.showShort(getString(R.string.toast_comment_delete_success));
                        DbHandler.delete(MyComment.class, commentId);
                        getData(FlowDetailsActivity.this.postId);
                    } else {
                        ToastUtils.showShort(response.containsKey("msg") ? response.getString("msg") : getString(R.string
                                .toast_comment_delete_failed));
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
    public void onBackPressed() {
        backWithResult();
    }

    /**
     * Always returns RESULT_OK with an empty Intent, whether or not anything changed.
     */
    private void backWithResult() { // 更新列表
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getActivityTag() {
        // Identifies this screen by an integer resource id.
        return R.integer.FlowDetailsActivity;
    }
}
