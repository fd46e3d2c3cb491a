/*
 * Shows a voucher inside a workflow post. It reads the post id from the intent, fetches that
 * post's status details, and fills the header, items, attachments, initiator and action buttons
 * from the "erp" sub-object. It then loads the post's comments using the workflow id. Actions run
 * through a ToolsBillFlowInvoke, whose submit result goes back into updateVoucherStatus to rebuild
 * the buttons and audit fields. Each status refresh posts a FlowEventObject update keyed by the
 * flow id on EventBus. Showing or hiding the comment fragment commits with state loss allowed once
 * isSaved is set.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.VoucherDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsCommentsFragment;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsSpecifiedAuditActivity;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CommentHelper;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.ToolsBillFlowInvoke;
import com.jw.iworker.module.publicModule.ui.bean.FlowEventObject;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ActionLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VoucherFlowActivity extends VoucherDetailActivity {
    /**
     * Intent extra keys read in initData; the boolean marks flow mode and the long carries the
     * post id.
     */
    public static final String VOUCHER_DETAIL_FOR_FLOW = "voucher_detail_for_flow";
    public static final String VOUCHER_DETAIL_FLOW_ID = "voucher_detail_flow_id";

    private boolean isFlow;
    /**
     * Post id sent as post_id for the status request and used as the key of every FlowEventObject
     * posted here; it stays null when the extra is absent.
     */
    private Long voucherFlowID;

    private LogTextView createTimeText;
    //发起人姓名
    private TextView mNameText;
    //发起人头像
    private ImageView mHeadView;
    private ActionLayout actionLayout;
    /**
     * Taken from "apptype" in the status response and passed to ActionParse; onResponse reads it
     * before the "erp" block, so buttons are parsed with the current value.
     */
    private int appType;
    private ToolsBillFlowInvoke toolsBillFlowInvoke;
    //评论
    private Long commentID;
    private ToolsCommentsFragment commentFragment;
    /**
     * Set when a reply is invoked through the action buttons. onActivityResult reads it and always
     * clears it.
     */
    private boolean updateComments;
    /**
     * Counts non-null comment responses; the comment-count event is posted only from the second
     * response on.
     */
    private int requestCommentTime = 0;
    /**
     * Once set by onSaveInstanceState or onStop, it stays true within this class, so all later
     * fragment commits use commitAllowingStateLoss.
     */
    private boolean isSaved;

    @Override
    protected int getLayoutResId() {
        return R.layout.voucher_detail_flow_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.VoucherFlowActivity;
    }

    @Override
    protected void initView() {
        super.initView();
        mNameText = (TextView) findViewById(R.id.name);
        mHeadView = (ImageView) findViewById(R.id.user_logo_imageview);
        actionLayout = (ActionLayout) findViewById(R.id.action_layout);
        createTimeText = (LogTextView) findViewById(R.id.create_time_text);
        createTimeText.setVisibility(View.VISIBLE);

        // The comments fragment comes from the layout. Its delete callback goes to replayDelect,
        // and its height callback enlarges the scroll view's bottom space.
        commentFragment = (ToolsCommentsFragment) getSupportFragmentManager().findFragmentById(R.id.comments);
        commentFragment.setReplayDeleteBack(new StatusDetailsActivity.ReplayDelectFace() {
            @Override
            public void replayDelectWay(long commentId, long replayId) {
                // The first callback value is sent as post_id and the second as comment_id,
                // following replayDelect's parameter order.
                replayDelect(commentId, replayId);
            }
        });
        commentFragment.setListener(new ToolsCommentsFragment.CommentHeightListener() {
            @Override
            public void setCommentHeight(int height) {
                setBottomHeight(true, height);
            }
        });
        // 157dp converted to pixels for the scroll view's title area.
        scrollView.setTitleHeight(ViewUtils.dip2px(157));
    }

    @Override
    protected void initData() {
        // Both extras are read before super.initData() runs, so the fields are filled for anything
        // it triggers. Missing extras keep the defaults: false and null.
        Intent intent = getIntent();
        if (intent.hasExtra(VOUCHER_DETAIL_FOR_FLOW)) {
            isFlow = intent.getBooleanExtra(VOUCHER_DETAIL_FOR_FLOW, false);
        }
        if (intent.hasExtra(VOUCHER_DETAIL_FLOW_ID)) {
            voucherFlowID = intent.getLongExtra(VOUCHER_DETAIL_FLOW_ID, 0L);
        }
        super.initData();
    }

    @Override
    public void getDataByDataId() {
        // The request carries the app's version name and the flow post id.
        Map<String, Object> params = new HashMap<String, Object>();
        String version = AppUtils.getVersionName(IworkerApplication.getContext());
        params.put("client_version", version);
        params.put("post_id", voucherFlowID);
        NetworkLayerApi.requestStatusDetails(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject dataJson) {
                if (dataJson == null) return;
                // The update event is posted for every non-null response, before any field is
                // checked.
                EventBus.getDefault().post(new FlowEventObject(voucherFlowID, FlowEventObject.voucherParseFlow(dataJson), FlowEventObject.UPDATE));
                if (dataJson.containsKey("apptype")) {
                    appType = dataJson.getIntValue("apptype");
                }
                if (dataJson.containsKey("created_at")) {
                    double createTime = dataJson.getDoubleValue("created_at");
                    String time = DateUtils.getCreateTime(createTime);
                    String text = time + getString(R.string.is_initiate);
                    createTimeText.setText(text);
                }
                // Without a non-null "erp" object, nothing below is filled and comments are not
                // loaded.
                if (dataJson.containsKey("erp")) {
                    JSONObject sub = dataJson.getJSONObject("erp");
                    if (sub == null) return;
                    ToolsBillDetailModel model1 = ToolsBillDetailHelper.parsingToolsBillDetail(sub);
                    setHeaderData(model1);
                    setAdapterData(model1);
                    setAttachFile(model1);
                    // setCreateUser must run before getComment because it assigns commentID.
                    setCreateUser(model1);
                    setActionButton(model1);
                    getTemplateByViewKey();
                    getComment();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                ToastUtils.showNetErrorToast();
            }
        });

    }

    /**
     * Parses the model's workflow JSON string, stores its "id" as commentID, and shows the "user"
     * name and circular avatar. Each missing piece ends the method early. commentID is stored
     * before the user check, so comments still load when "user" is absent.
     */
    public void setCreateUser(ToolsBillDetailModel models) {
        if (models == null) {
            return;
        }
        String workFlow = models.getWorkflow();
        if (StringUtils.isBlank(workFlow)) {
            return;
        }
        JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(workFlow);
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.containsKey("id")) {
            commentID = jsonObject.getLong("id");
        }
        JSONObject user = null;
        if (jsonObject.containsKey("user")) {
            com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("user");
            user = object;
        }
        if (user == null) {
            return;
        }
        String title = user.getString("name");
        String imageUrl = user.getString("profile_image_url");
        mNameText.setText(title);
        GlideUtils.loadUserCircle(imageUrl, mHeadView);
    }

    /**
     * Parses the btns JSON into an ErpButton, strips the edit button, and hands the rest to
     * actionLayout with a new invoke. Every status update calls this again, building a fresh
     * invoke. Its replayInvoke override flags comments for reload, and submit results are routed
     * to updateVoucherStatus.
     */
    private void setActionButton(ToolsBillDetailModel model) {
        if (model == null) {
            return;
        }
        String buttons = model.getBtns();
        if (StringUtils.isBlank(buttons)) {
            return;
        }
        ErpButton button = JSON.parseObject(buttons, ErpButton.class);
        if (button == null) {
            return;
        }
        button = removeEdit(button);
        toolsBillFlowInvoke = new ToolsBillFlowInvoke(this, model) {
            @Override
            public void replayInvoke() {
                super.replayInvoke();
                updateComments = true;
            }
        };
        toolsBillFlowInvoke.setOperateAfterSubmitListener(new ToolsBillFlowInvoke.OperateAfterSubmitListener() {
            @Override
            public void operate(JSONObject jsonObject) {
                updateVoucherStatus(jsonObject);
            }
        });
        actionLayout.addActionBtn(toolsBillFlowInvoke, ActionParse.billActionParse(button, appType));
    }

    /**
     * Expects a submit result shaped {status:{erp:{header}}} and stops at the first missing level.
     * The event is posted, and buttons are rebuilt before the header is checked. Audit name, bill
     * status and icon change only when the header has "check_name". Without "bill_status", the
     * previous billStatus decides the icon.
     */
    @Override
    protected void updateVoucherStatus(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONObject status = data.getJSONObject("status");
        if (status == null) {
            return;
        }
        EventBus.getDefault().post(new FlowEventObject(voucherFlowID, FlowEventObject.voucherParseFlow(status), FlowEventObject.UPDATE));
        JSONObject sub = status.getJSONObject("erp");
        if (sub == null) {
            return;
        }
        setActionButton(ToolsBillDetailHelper.parsingToolsBillDetail(sub));
        JSONObject header = sub.getJSONObject("header");
        if (header == null) {
            return;
        }
        String check_name = null;
        if (header.containsKey("check_name")) {
            check_name = header.getString("check_name");
            if (StringUtils.isNotBlank(check_name)) {
                // A blank name clears the text instead of leaving the old auditor shown.
                auditPeopleText.setText(check_name);
            } else {
                auditPeopleText.setText("");
            }
            if (header.containsKey("bill_status")) {
                billStatus = header.getString("bill_status");
            }
            // Only the YSH bill-status code shows the audit icon; any other value, including null,
            // hides it.
            if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_YSH.getCode().equals(billStatus)) {
                auditIcon.setVisibility(View.VISIBLE);
            } else {
                auditIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the bill buttons in order but drops null entries and those keyed "erp_edit". For
     * example, [erp_edit, null, X] becomes [X]. The same ErpButton is changed and returned, and an
     * empty or null list is returned untouched.
     */
    private ErpButton removeEdit(ErpButton button) {
        if (button == null) {
            return null;
        }
        List<PushButton> buttonList = button.getBill();
        if (CollectionUtils.isEmpty(buttonList)) {
            return button;
        }
        List<PushButton> list = new ArrayList<>();
        int size = buttonList.size();
        for (int i = 0; i < size; i++) {
            PushButton pushButton = buttonList.get(i);
            if (pushButton != null) {
                String key = pushButton.getKey();
                if (!"erp_edit".equals(key)) {
                    list.add(pushButton);
                }
            }
        }
        button.setBill(list);
        return button;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the specified-audit screen and request code 1001 reload the whole post when
        // they succeed.
        if (resultCode == RESULT_OK && requestCode == ToolsSpecifiedAuditActivity.REQUEST_CODE) {
            getDataByDataId();
        }
        if (resultCode == RESULT_OK && requestCode == 1001) {
            getDataByDataId();
        }
        // The invoke receives every result, whatever the code, so it can finish its own flows.
        if (toolsBillFlowInvoke != null) {
            toolsBillFlowInvoke.onActivityResult(requestCode, resultCode, data);
        }
        // Comments reload only for a successful result after a reply; the flag is cleared whatever
        // the result.
        if (resultCode == RESULT_OK && updateComments) {
            getComment();
        }
        updateComments = false;
    }

    //获取评论
    public void getComment() {
        // Max count with since_time 0 requests every comment. No error listener is given, so a
        // failed request changes nothing on screen.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("post_id", commentID);
        params.put("count", Integer.MAX_VALUE);
        params.put("since_time", 0);//默认加载全部
        NetworkLayerApi.requestComments(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response == null) {
                    return;
                }
                List<MyComment> comments = new ArrayList<>();
                // The counter rises before parsing. The first load gives 1 and posts no count
                // event; a reload after a reply or delete gives 2 or more and posts the new
                // comment count.
                requestCommentTime++;
                for (int i = 0; i < response.size(); i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    // Entries the helper cannot turn into a comment are skipped and not counted.
                    MyComment comment = CommentHelper.commentWithDictionary(jsonObject);
                    if (comment != null) {
                        // Each comment is tagged with the workflow id it was loaded for.
                        comment.setLink_status(commentID);
                        comments.add(comment);
                    }
                }
                if (requestCommentTime > 1) {
                    EventBus.getDefault().post(new FlowEventObject(voucherFlowID, FlowEventObject.updateCommentSize(comments.size()), FlowEventObject.UPDATE));
                }
                // The fragment is shown and refreshed when any comment exists and hidden when the
                // list is empty.
                if (CollectionUtils.isNotEmpty(comments) && commentFragment != null) {
                    show(commentFragment, getFragmentTransaction());
                    commentFragment.refreshComment(comments);
                } else {
                    if (commentFragment != null)
                        hide(commentFragment, getFragmentTransaction());
                }
            }
        });
    }

    //删除评论
    private void replayDelect(final long replay_id, final long comm_id) {
        // A response whose "ret" is 0 shows a success toast, removes the local comment row by
        // comm_id, and reloads comments. Any other "ret" shows the server "msg" or a default
        // failure text. A response without "ret" does nothing.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("post_id", replay_id);
        params.put("comment_id", comm_id);
        NetworkLayerApi.deleteRepLayQuery(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                if (response.containsKey("ret")) {
                    if (response.getIntValue("ret") == 0) {
                        ToastUtils.showShort(getString(R.string.toast_comment_delete_success));
                        DbHandler.delete(MyComment.class, comm_id);
                        getComment();
                    } else {
                        //删除失败后提示
                        String msg = response.containsKey("msg") ? response.getString("msg") : getString(R.string.toast_comment_delete_failed);
                        ToastUtils.showShort(msg);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Network errors show the Volley error's own message.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Commits only while the fragment's activity exists and is not finishing.
     */
    private void show(Fragment fragment, FragmentTransaction transaction) {
        if (fragment == null || transaction == null) {
            return;
        }
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            transaction.show(fragment);
            if (isSaved) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        }
    }

    /**
     * Unlike show, this commits without checking whether the activity is finishing.
     */
    private void hide(Fragment fragment, FragmentTransaction transaction) {
        if (fragment == null || transaction == null) {
            return;
        }
        transaction.hide(fragment);
        if (isSaved) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * With comments, the bottom space is 68dp plus the fragment height plus 101dp. For example, at
     * density 2 with a 300px fragment, that is 136 + 300 + 202 = 638px. Otherwise the space is
     * only 101dp.
     */
    private void setBottomHeight(boolean isComment, int height) {
        if (isComment) {
            if (commentFragment == null) {
                return;
            }
            int commentHeight = ViewUtils.dip2px(68) + height + ViewUtils.dip2px(101);
            scrollView.setBottomHeight(commentHeight);
        } else {
            scrollView.setBottomHeight(ViewUtils.dip2px(101));
        }
    }

    /**
     * Returns a new transaction on each call, since one transaction can be committed only once.
     */
    private FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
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
