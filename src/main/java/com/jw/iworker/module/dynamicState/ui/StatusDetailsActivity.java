/*
 * Shows the detail screen for one post, identified by the post id passed in the launching Intent.
 * initEvent reads the Intent extras, picks a content fragment by app type, and creates the handler
 * and the action helper. onResumeFragments then shows the cached post from the local database
 * before requesting a fresh copy from the server. Each render goes through update, which refreshes
 * the header, queues the action buttons through the handler, passes the post to the fragment and
 * starts the comment and praise-user requests. Server results are written back to the database,
 * and a comment deletion asked for by the fragment reloads the post afterwards.
 */
package com.jw.iworker.module.dynamicState.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CommentHelper;
import com.jw.iworker.db.Helper.MyPostHelper;
import com.jw.iworker.db.Helper.RelationDataHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.RelationData;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseDetailActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.flow.ui.AnnouncementFragment;
import com.jw.iworker.module.groupModule.ui.GroupDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.BussinessDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.NewCustomerDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.ProjectDetailActivity;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.StatusActionMethod;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusDetailsActivity extends BaseDetailActivity {

    /**
     * Post id shared by every request on this screen; -1 means the Intent carried no id.
     */
    public long postId;

    /**
     * Last comment list handed to the fragment; getComments replaces it with an empty list when
     * the post has no comments, and getComment replaces it with a non-empty server list.
     */
    private List<MyComment> mCommentModels;
    private String mUserHeadUrl;
    private int apptype;
    /**
     * Stays null when apptype is -1 or matches no case in replaceViewToFragment, so most callers
     * check it before use.
     */
    private BaseFragment mCurrentFragment;
    private FragmentTransaction fragmentTransaction;
    private ImageView mVipIcon;
    private MyHandler mMyHandler;
    private StatusActionMethod mStatusActionMethod;
    /**
     * Latest post shown; the group click listeners read it when clicked rather than when built, so
     * they follow the newest update.
     */
    private MyPost mStatusModel;
    private Message msg;
    private String titleName="";

    /**
     * Holds the activity only through a weak reference, so a queued message does not keep a
     * finished activity alive; once the activity is collected, the message is dropped.
     */
    private static final class MyHandler extends Handler {
        private WeakReference<StatusDetailsActivity> mStatusDetailsActivityWeakReference;

        public MyHandler(StatusDetailsActivity activity) {
            mStatusDetailsActivityWeakReference = new WeakReference<StatusDetailsActivity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            StatusDetailsActivity mStatusDetailsActivity = mStatusDetailsActivityWeakReference.get();
            if (mStatusDetailsActivity != null) {
                // msg.obj carries the action list built in update; actionLayout is inherited from
                // the base detail activity.
                mStatusDetailsActivity.actionLayout.addActionBtn(mStatusDetailsActivity.mStatusActionMethod, (List) msg.obj);
            }
        }
    }

    @Override
    protected int getDetailLayoutId() {
        return R.layout.new_status_detail_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mVipIcon = (ImageView) findViewById(R.id.user_vip_logo_iv);
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithResult();
            }
        });
        // Returns before the fragment, handler and action helper are created, leaving only the
        // fallback title.
        if (getIntent() == null) {
            ToastUtils.showDataEmpty();
            setText(R.string.is_status);
            return;
        }
        // A missing extra becomes an empty string, so the title and name setters never receive
        // null.
        String mTitle = getIntent().getStringExtra("postname")==null?"":getIntent().getStringExtra("postname");
        titleName = mTitle;
        setText(mTitle);
        setUserName(getIntent().getStringExtra("name")!=null?getIntent().getStringExtra("name"):"");
        // -1 marks a missing extra for both values; an apptype of -1 leaves the screen without a
        // content fragment.
        postId = getIntent().getLongExtra("postid", -1);
        apptype = getIntent().getIntExtra("apptype", -1);
        mUserHeadUrl = getIntent().getStringExtra("user_url");
        setUserImg(mUserHeadUrl);
        // A missing id also stops before the handler is built; update creates it lazily for that
        // case.
        if (postId == -1) {
            ToastUtils.showDataEmpty();
            return;
        }
        // The fragment is attached here, before onResumeFragments loads data, so refreshComments
        // and refresh have a target.
        replaceViewToFragment(apptype);
        mMyHandler = new MyHandler(this);
        mStatusActionMethod = new StatusActionMethod(this, postId);

    }

    /**
     * Runs on every resume, so returning from any linked detail screen reloads the post. The
     * cached copy shows at once, and the server copy replaces it when it arrives.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        loadDataFromLocal();
        loadDataFromServer();
    }

    /**
     * The object must be a MyPost; any other type throws ClassCastException at the cast.
     */
    @Override
    public void refresh(Object object){
        update((MyPost) object);
    }

    public void loadDataFromLocal() {
        MyPost status = (MyPost) DbHandler.findById(MyPost.class, postId);
        if (status != null) {
            update(status);
            // Finds cached comments by link_status equal to postId, the value getComment stamps on
            // every comment it stores.
            List<MyComment> comments = DbHandler.findAllWithEqual(MyComment.class, "created_at", "link_status", postId);
            // An empty cache leaves the fragment's current list as it is instead of clearing it.
            if (mCurrentFragment == null || comments == null || comments.size() == 0) {
                return;
            }
            mCurrentFragment.refreshComments(comments);
        }
    }

    public void loadDataFromServer() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("post_id", postId);
        NetworkLayerApi.requestStatusDetails(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    MyPost status = MyPostHelper.postWithDictionary(response);
                    // postWithDictionary returned nothing usable, so the screen keeps its current
                    // content.
                    if (status == null) {
                        ToastUtils.showDataEmpty();
                        return;
                    }
                    // For non-media posts, each title in the raw su_title array is copied onto the
                    // parsed sub-title at the same index. This relies on the parsed list having an
                    // entry for every index of the array.
                    if (response.getIntValue("is_media") == 0) {
                        JSONArray su_titles = response.getJSONArray("su_title");
                        if (su_titles != null && su_titles.size() > 0) {
                            for (int i = 0; i < su_titles.size(); i++) {
                                JSONObject temp = (JSONObject) su_titles.get(i);
                                status.getSu_title().get(i).setTitle(temp.getString("title"));
                            }
                        }
                    }

                    // Stored before rendering so the next loadDataFromLocal shows this copy.
                    DbHandler.add(status);
                    mStatusModel = status;
                    update(status);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                // When the response code handler reports the post no longer exists, the cached row
                // is removed and the screen closes with RESULT_OK; any other error only shows the
                // toast.
                boolean isDelete = ResponseCodeHandler.isStatusNotExist();
                if (isDelete) {
                    DbHandler.delete(MyPost.class, postId);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Single render path for the local load, the server load and refresh(); a null post is
     * ignored.
     */
    private void update(MyPost status) {
        if (status == null) {
            return;
        }
        // Created here as well because initEvent can return before building the handler.
        if (mMyHandler == null) {
            mMyHandler = new MyHandler(this);
        }
        String time = DateUtils.getCreateTime(status.getCreated_at());
        String source = status.getSource();
        if (StringUtils.isBlank(source)) {
            setCreateTime(time + getString(R.string.is_initiate));
        } else {
            // Example: source "Web" and time T give the literal prefix, then "Web T", then the
            // is_initiate text.
            setCreateTime("来自" + source + " " + time + getString(R.string.is_initiate));
        }
        // A new Message is needed on each call, because Android refuses to enqueue a Message
        // instance that is already in use.
        msg = new Message();
        // Actions are parsed for the post's own app type and sent through the handler, so the
        // buttons are added on the main looper after the current work finishes.
        msg.obj = changeAction(ActionParse.parse(status, status.getApptype()));
        mMyHandler.sendMessage(msg);
        refreshHeadView(status);
        if (mCurrentFragment != null) {
            mCurrentFragment.refresh(status);
        }
        // Comments and praise users are requested again on every update, so one resume (local plus
        // server load) can send each request twice.
        getComments(status);
        getPraiseUsers(status);
    }

    /**
     * Relation data takes precedence over the group when choosing the send-to label and link.
     */
    private void refreshHeadView(MyPost status) {
        if (status.getUser() != null) {
            setUserImg(status.getUser());
            // The badge is only ever made visible here, never hidden, so it stays for later
            // updates.
            if (status.getUser().getIs_external()) {
                mVipIcon.setVisibility(View.VISIBLE);
                mVipIcon.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
            }
        }
        final MyGroup mGroup = status.getGroup();
        String groupName = "";
        if (mGroup != null) {
            groupName = mGroup.getName();
        }
        // Assigned before the listeners are built, because the group listeners read it when
        // clicked.
        mStatusModel = status;
        if (StringUtils.isNotBlank(status.getRelation_data())) {
            JSONObject relationObject = JSONObject.parseObject(status.getRelation_data());
            RelationData relationData = RelationDataHelper.parsRelationWihtJson(relationObject);
            // Captured as final so both click listeners can open the related record by id.
            final long id = relationData.getId();

            if (relationData.getCan_view()) {
                String name ="";
                View.OnClickListener clickListener;
                // The business name wins over the customer name. For example, if both are set, the
                // label is the business name and a click opens BussinessDetailActivity.
                if (StringUtils.isNotBlank(relationData.getBusiness_name())) {
                    // 商机
                    name = relationData.getBusiness_name();
                    clickListener=new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(StatusDetailsActivity.this, BussinessDetailActivity.class);
                            intent.putExtra("apptype_key", 13);
                            intent.putExtra("id", id);
                            // Every link on this screen uses request code 161.
                            StatusDetailsActivity.this.startActivityForResult(intent, 161);
                        }
                    };
                } else {
                    name = relationData.getCustomer_name();
                    clickListener= new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(StatusDetailsActivity.this, NewCustomerDetailActivity.class);
                            intent.putExtra("apptype_key", 4);
                            intent.putExtra("id", id);
                            StatusDetailsActivity.this.startActivityForResult(intent, 161);
                        }
                    };
                }
                setSendTo(name, clickListener);
            } else {
                // Not viewable: a label only. It falls back to the group name when neither the
                // business name nor the customer name is set.
                String name=groupName;
                if (status.getRelation_data() != null && StringUtils.isNotBlank(relationData.getBusiness_name())) {
                    // 商机
                    name = relationData.getBusiness_name();
                } else if (status.getRelation_data() != null && StringUtils.isNotBlank(relationData.getCustomer_name())) {
                    // 客户
                    name = relationData.getCustomer_name();
                }
                setSendTo(name,null);
            }
        } else if (mGroup != null) {
            // 添加跳转
            MyGroup group = status.getGroup();
            // Groups whose is_special value is 3 get a label without a link.
            if (group.getIs_special() == 3) {
                setSendTo(groupName, null);
            } else {
                if (mStatusModel.isGroup_can_view()) {
                    View.OnClickListener clickListener;
                    // A non-zero project_post_id routes the click to the project detail screen;
                    // zero routes it to the group detail screen.
                    if (group.getProject_post_id() != 0) {
                        //项目
                        clickListener=new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(StatusDetailsActivity.this, ProjectDetailActivity.class);
                                intent.putExtra("apptype_key", 5);
                                // Reads mStatusModel at click time, so a later update changes
                                // which project opens.
                                intent.putExtra("id", mStatusModel.getGroup().getProject_post_id());
                                StatusDetailsActivity.this.startActivityForResult(intent, 161);
                            }
                        };
                    } else {
                        //普通群组
                        clickListener=new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(StatusDetailsActivity.this, GroupDetailActivity.class);
                                intent.putExtra("extra.param.type.key", mStatusModel.getGroup().getId());
                                StatusDetailsActivity.this.startActivityForResult(intent, 161);
                            }
                        };
                    }
                    setSendTo(groupName,clickListener);
                } else {
                    setSendTo(groupName,null);
                }

            }
        }
    }

    /**
     * 获取评论
     */
    private void getComments(MyPost status) {
        // A post with a comment count above zero fetches from the server; zero clears the fragment
        // list at once with an empty list.
        if (status == null) {
            return;
        }
        if (status.getComments() > 0) {
            //从服务器获取
            getComment();
        } else {
            mCommentModels = new ArrayList<MyComment>();
            if (mCurrentFragment != null) {
                mCurrentFragment.refreshComments(mCommentModels);
            }
        }
    }

    /**
     * 从服务器获取评论
     */
    protected void getComment() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("post_id", postId);
        // count Integer.MAX_VALUE together with since_time 0 asks for every comment from the
        // start.
        params.put("count", Integer.MAX_VALUE);
        params.put("since_time", 0);
        NetworkLayerApi.requestComments(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    List<MyComment> comments = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject temp = response.getJSONObject(i);
                        MyComment comment = CommentHelper.commentWithDictionary(temp);
                        // Stamped with postId so loadDataFromLocal can find these comments later.
                        comment.setLink_status(postId);
                        DbHandler.add(comment);
                        comments.add(comment);
                    }
                    // An empty result neither clears the fragment nor replaces mCommentModels, so
                    // the previous list stays on screen.
                    if (!CollectionUtils.isNotEmpty(comments) || mCurrentFragment == null) {
                        return;
                    }
                    mCommentModels = comments;
                    mCurrentFragment.refreshComments(mCommentModels);
                }
            }
        });
    }

    public void getPraiseUsers(final MyPost pStatusEntity) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("post_id", postId);
        NetworkLayerApi.requestPraiseUser(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray arr) {
                // A null array or null entries still produce a list, which may be empty, and that
                // list is always passed to the fragment.
                List<MyUser> users = new ArrayList<MyUser>();
                if (arr != null) {
                    for (int i = 0; i < arr.size(); i++) {
                        JSONObject object = arr.getJSONObject(i);
                        if (object != null) {
                            MyUser user = UserHelper.userWithDictionary(object);
                            users.add(user);
                        }
                    }
                }
                // The catch also absorbs the call when no fragment was created for this apptype.
                try {
                    mCurrentFragment.refreshPraisePeople(pStatusEntity.isIf_can_praise(), users);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Maps app type 1 to StatusMessageFragment, 6 to AnnouncementFragment, 8 to StatusVoteFragment
     * and 9 to StatusSurveyFragment; any other value leaves mCurrentFragment null and nothing is
     * attached.
     */
    private void replaceViewToFragment(int appType) {
        if (appType == -1) {
            return;
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (appType) {
            case 1:
                mCurrentFragment = StatusMessageFragment.getInstance(postId);
                break;
            case 6:
                mCurrentFragment = AnnouncementFragment.getInstance(postId);
                break;
            case 8:
                mCurrentFragment = StatusVoteFragment.getInstance(postId);
                break;
            case 9:
                mCurrentFragment = StatusSurveyFragment.getInstance(postId);
                break;
            default:
                break;
        }
        if (mCurrentFragment == null) {
            return;
        }
        fragmentTransaction.replace(R.id.container, mCurrentFragment);
        fragmentTransaction.commit();
        // Comment deletions requested by the fragment are routed through this callback to
        // replayDelete.
        mCurrentFragment.setReplayDeleteBack(new ReplayDelectFace() {
            @Override
            public void replayDelectWay(long id,long delete_id) {
                replayDelete(id,delete_id);
            }
        });
    }

    /**
     * A ret of 0 removes the cached comment and reloads the whole post, which updates the comment
     * count and fetches the comments again. A non-zero ret shows the server msg or a fallback
     * text. A response without ret, and any network error, are ignored.
     */
    private void replayDelete(long postId,final long comm_id){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("post_id",postId);
        params.put("comment_id",comm_id);
        NetworkLayerApi.deleteRepLayQuery(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response!=null&&response.containsKey("ret")){
                    if(response.getIntValue("ret")==0){
                        ToastUtils.showShort(getString(R.string.toast_comment_delete_success));
                        DbHandler.delete(MyComment.class,comm_id);
                        loadDataFromServer();
                    }else{
                        String message = response.containsKey("msg")?response.getString("msg"):getString(R.string.toast_comment_delete_failed);
                        ToastUtils.showShort(message);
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
     * Both the title back button and the system back key finish with RESULT_OK, whether or not
     * anything changed.
     */
    private void backWithResult(){
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getActivityTag() {
        return R.integer.StatusDetailsActivity;
    }

    /**
     * Implemented here for the fragments: id is the post id and delete_id is the comment id,
     * matching replayDelete's parameters.
     */
    public interface ReplayDelectFace{
        void replayDelectWay(long id,long delete_id);
    }
}
