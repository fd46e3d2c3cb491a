/*
 * Lets the user create a new announcement or edit an existing one, then either stage it or submit
 * it to the server. When editing, the stored post is read from the local database to fill the
 * title, the HTML content, the attachments, the send range and the reviewer. A server call loads
 * the review setting and the reviewer candidates, and nothing can be posted until that reply has
 * set isAudit. Pickers for send range and reviewer are opened for a result, and their replies
 * update the shared send-range and reviewer fields. Those fields are read back when building the
 * post parameters.
 */
package com.jw.iworker.module.announcement;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewOrgActivity;
import com.jw.iworker.module.publicModule.userList.UserDataSourceType;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateAnnouncementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in initData; STATE carries CREATE or EDIT, and EDIT_ID carries the id
     * of the post to edit.
     */
    public static final String STATE = "state";
    public static final String EDIT_ID = "edit_id";
    public static final int CREATE = 102;
    public static final int EDIT = 103;

    /**
     * Request codes told apart in onActivityResult; FILE_AND_IMG is given to the attachment view
     * as its template id.
     */
    public static final int SEND_RANGE_REQUEST = 100;
    public static final int AUDIT_REQUEST = 101;
    public static final int FILE_AND_IMG = 104;
    /** 发送范围布局 */
    private ContentRelativeLayout sendRangeLayout;
    /** 审核布局 */
    private ContentRelativeLayout auditLayout;
    /** 标题输入框 */
    private EditText titleEdit;
    /** 内容输入框 */
    private EditText contentEdit;
    /**
     * Holds the attachment view, which is added in code rather than declared in the layout.
     */
    private LinearLayout bottomContainer;
    private ToolsFileAndImageView loadFileAndImageView;
    /** 发送选择范围 */
    private List<Long> sendRangeId = new ArrayList<>();
    /** 发送返回范围名称 */
    private HashMap<Long, String> sendRangeName = new HashMap<>();
    /** 发布范围 */
    private Map<Integer, LinkedHashMap<Long, String>> sendRange = new HashMap<>();

    /** 新增或编辑状态 */
    private int state = CREATE;
    /**
     * Id of the post being edited, 0 when creating; in edit mode it is sent as editor_id and used
     * to look up the local post.
     */
    private long postId;

    /** 0 不需要审核， 1 需要审核 */
    private int isAudit = -1;

    /****
     * 审批角色人员id
     * **/
    private List<Long> auditId = new ArrayList<>();

    /**
     * 审批人员名称<check_user_id,名字>
     */
    private HashMap<Long, String> auditName = null;

    /**
     * Comma-separated reviewer candidate ids built by getAuditRange, for example "5,9", passed to
     * the reviewer picker to limit who can be chosen.
     */
    private String auditRangeIds;

    /**
     * Upload progress events are delivered on the main thread and passed straight to the
     * attachment view so it can show progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel model) {
        if (model != null) {
            loadFileAndImageView.setUpImageAndFilePrs(model);
        }
    }
    @Override
    protected void initView() {
        titleEdit = (EditText) findViewById(R.id.announcement_title_et);
        sendRangeLayout = (ContentRelativeLayout) findViewById(R.id.send_range_layout);
        auditLayout = (ContentRelativeLayout) findViewById(R.id.audit_layout);
        contentEdit = (EditText) findViewById(R.id.announcement_content_et);
        bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);
        // The review row stays hidden, and the send-range row loses its bottom line, until the
        // server reports that review is required.
        auditLayout.setVisibility(View.GONE);
        sendRangeLayout.setVisibleBottomLine(false);
        loadFileAndImageView = new ToolsFileAndImageView(this);
        loadFileAndImageView.setTemplateId(FILE_AND_IMG);
        loadFileAndImageView.setBottomLineVisible(false);
        bottomContainer.addView(loadFileAndImageView);
    }

    @Override
    protected void initEvent() {
        EventBusUtils.register(this);
        setLeftDefault();
        sendRangeLayout.setOnClickListener(this);
        auditLayout.setOnClickListener(this);
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAudit is still -1 until the audit-info reply arrives with a "zt" value, so
                // posting is blocked before then.
                if(isAudit == -1){
                    ToastUtils.showShort("未加载审批模板");
                    return;
                }
                // Status sent to the server: 1 submits without review, 2 submits for review, and 0
                // (from the staging button) only stages. Any other isAudit value does nothing.
                if (isAudit == 0) {
                    postAnnouncement(1);
                } else if (isAudit == 1) {
                    postAnnouncement(2);
                }
            }
        });
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAudit == -1){
                    ToastUtils.showShort("未加载审批模板");
                    return;
                }
                // Staging also waits for the template, and prepareParams still requires a reviewer
                // when review is on.
                postAnnouncement(0);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // state defaults to CREATE when the extra is missing; postId stays 0 when EDIT_ID is
        // missing.
        if (intent.hasExtra(STATE)) {
            state = intent.getIntExtra(STATE, CREATE);
        }
        if (intent.hasExtra(EDIT_ID)) {
            postId = intent.getLongExtra(EDIT_ID, 0);
        }
        if (state == CREATE) {
            setText("新增公告");
        }else {
            setText("编辑公告");
            // Form filling reads only the local database, so it runs before the network call; the
            // audit reply may later show the review row around a reviewer already filled here.
            fillEditInfo();
        }
        getAnnouncementAuditInfo();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CreateAnnouncementActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.create_announcement_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_range_layout:
                jumpToSendRang();
                break;
            case R.id.audit_layout:
                jumpAuditLayout();
                break;
        }
    }

    private void fillEditInfo() {
        // copyFromRealm gives a detached copy, so the getters below are read outside the Realm
        // object.
        MyFlow flow = DbHandler.findById(MyFlow.class,postId);
        if (flow == null) {
            return;
        }
        MyFlow postFlow = DbHandler.getRealm().copyFromRealm(flow);
        if (postFlow == null) {
            return;
        }
        String title = postFlow.getText();
        titleEdit.setText(title);
        String content = postFlow.getContent();
        if (StringUtils.isNotBlank(content)) {
            // Stored content is HTML and is turned into spans for the editor; getHtmlText turns
            // them back on submit.
            Spanned spanned = Html.fromHtml(content);
            contentEdit.setText(spanned);
        }
        ArrayList<PostPicture> pictures = new ArrayList<>();
        ArrayList<PostFile> files = new ArrayList<>();
        if (postFlow.getPictures() != null) {
            pictures.addAll(postFlow.getPictures());
        }
        if (postFlow.getFiles() != null) {
            files.addAll(postFlow.getFiles());
        }
        loadFileAndImageView.setEditImageAndFile(pictures, files);
        // Rebuilds sendRange and its label from the stored launch_scope JSON.
        getSendRange(postFlow);
        long checkId = postFlow.getCheck_user_id();
        MyUser entity = DbHandler.findById(MyUser.class,checkId);
        // If the reviewer user is not in the local database, the reviewer stays empty and must be
        // picked again before submitting with review.
        if (entity == null) {
            return;
        }
        MyUser myUser = DbHandler.getRealm().copyFromRealm(entity);
        String name = myUser.getName();
        if (auditName == null) {
            auditName = new HashMap<>();
        }
        auditName.put(checkId,name);
        auditId.add(checkId);
        auditLayout.setRightTextViewText(name);
    }

    /**
     * Reads only the "user" array of launch_scope into sendRangeId and sendRangeName; entries with
     * a missing or non-positive id are skipped, and a missing name becomes an empty string.
     */
    private void parseSendRange(MyFlow ptFlow) {
        String jsonString = ptFlow.getLaunch_scope();
        if (StringUtils.isBlank(jsonString)) {
            return;
        }
        JSONObject sendRangeObj = JSONObject.parseObject(jsonString);
        if (!sendRangeObj.containsKey("user")) {
            return;
        }
        JSONArray sendArray = sendRangeObj.getJSONArray("user");
        if (CollectionUtils.isEmpty(sendArray)) {
            return;
        }
        int size = sendArray.size();
        for (int i = 0; i < size; i++) {
            JSONObject sendRangeItem = sendArray.getJSONObject(i);
            if (sendRangeItem == null) {
                continue;
            }
            long userId = 0;
            if (sendRangeItem.containsKey("id")) {
                userId = sendRangeItem.getLongValue("id");
            }
            String userName = "";
            if (sendRangeItem.containsKey("name")) {
                userName = sendRangeItem.getString("name");
            }
            if (userId <= 0) {
                continue;
            }
            sendRangeId.add(userId);
            sendRangeName.put(userId, userName);
        }
        if (CollectionUtils.isEmpty(sendRangeName)) {
            return;
        }
        String range = StringUtils.getSelectUserFormations(sendRangeName);
        sendRangeLayout.setRightTextViewText(range);
    }

    /**
     * Passes the current sendRange so the picker opens with earlier choices marked; the picker's
     * reply replaces sendRange in onActivityResult.
     */
    private void jumpToSendRang() {
        Intent intent = new Intent();
        intent.putExtra("user_data_come_type", UserDataSourceType.FROM_LOACTION_DATA);
        intent.putExtra("select_org_model_type", (Serializable)
                SelectNewOrgActivity.ModelType.tree_model);
        intent.putExtra("is_has_select_node_data",(Serializable) sendRange);
        intent.putExtra("is_for_announcement",true);
        intent.setClass(this, SelectNewDGOUserActivity.class);
        this.startActivityForResult(intent, SEND_RANGE_REQUEST);
    }

    private void jumpAuditLayout() {
        /**
         *审核人范围跳转
         */
        Intent intent = new Intent(this, SelectDGOUserActivity.class);
        intent.putExtra("user_id_can_view", auditRangeIds);
        intent.putExtra("user_id_can_view_boolean", true);
        // Only one reviewer may be picked, so prepareParams reads just the first id.
        intent.putExtra("single_user", true);
        intent.putExtra("select_holder_layout", 0);
        // Earlier choices are passed in only when both the ids and their names are present.
        if (CollectionUtils.isNotEmpty(auditId) && auditName != null) {
            intent.putExtra("has_select_id", (Serializable) auditId);
            Map<Long, String> map = auditName;
            intent.putExtra("has_select_name", (HashMap<Long, String>) map);
        }
        startActivityForResult(intent, AUDIT_REQUEST);
    }

    /**
     * prepareParams returns null after it has already shown a toast, so a null result here ends
     * the call quietly.
     */
    private void postAnnouncement(int status) {
        Map<String, Object> parms = prepareParams(status);
        if (parms == null) {
            return;
        }
        NetworkLayerApi.postAnnouncement(parms, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    long postId = response.getLong("post_id");
                    // For staging the message is "暂存成功"; otherwise "新增成功" is shown only when the
                    // returned post_id is positive, else an empty message.
                    ToastUtils.showShort((status == 0)?"暂存成功":((postId > 0)?"新增成功":""));
                    // Only the edit flow reports RESULT_OK to its caller; creation just closes.
                    if (state == EDIT) {
                        setResult(RESULT_OK);
                    }
                    finish();
                } else {
                    ToastUtils.showShort("提交失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * The request has no parameters. The reply's "zt" sets isAudit, and its "list" gives the
     * reviewer candidates when review is on.
     */
    private void getAnnouncementAuditInfo(){
        Map<String, Object> params = new HashMap<>();
        NetworkLayerApi.getAnnouncementAuditInfo(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null){
                    if(response.containsKey("zt")){
                        isAudit = response.getIntValue("zt");
                    }
                    if (isAudit == 1){
                        auditLayout.setVisibility(View.VISIBLE);
                        // Once the review row is shown below it, the send-range row gets its
                        // bottom line back as a separator.
                        sendRangeLayout.setVisibleBottomLine(true);
                        getAuditRange(response);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * 获得审批人候选人
     * @param response
     */
    private void getAuditRange(JSONObject response) {
        // Example: list [{check_user_id:5},{check_user_id:9}] gives "5,9". Items with no
        // check_user_id are skipped.
        JSONArray checkArray = null;
        if (response.containsKey("list")){
            checkArray = response.getJSONArray("list");
        }
        if (CollectionUtils.isEmpty(checkArray)) {
            return;
        }
        int size = checkArray.size();
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < size; i++) {
            JSONObject sendRangeItem = checkArray.getJSONObject(i);
            if (sendRangeItem == null) {
                continue;
            }
            String userId = null;
            if (sendRangeItem.containsKey("check_user_id")) {
                userId = sendRangeItem.getString("check_user_id");
            }else {
                continue;
            }
            if (i > 0){
                ids.append(",");
            }
            ids.append(userId);
        }
        auditRangeIds = ids.toString();
    }
    /**
     * Checks run in this order, each returning null after a toast: title, content, uploads still
     * running, send range, and then the reviewer when review is on.
     */
    private Map<String, Object> prepareParams(int status) {
        Map<String, Object> params = new HashMap<>();
        if (state == EDIT) {
            if (postId > 0) {
                // editor_id is what marks the request as an edit of an existing post.
                params.put("editor_id", Long.valueOf(postId));
            }
        }
        String title = titleEdit.getText().toString();
        if (StringUtils.isBlank(title)) {
            ToastUtils.showShort("请填写公告标题");
            return null;
        }
        // The content is turned into HTML before its blank check; the check itself uses the raw
        // editor text.
        String content = getHtmlText();
        if (StringUtils.isBlank(contentEdit.getText().toString())) {
            ToastUtils.showShort("请填写公告内容");
            return null;
        }
        params.put("title", title);
        params.put("content", content);
        params.put("status", status);
        if (loadFileAndImageView.isLoadingUp()) {
            toast("还有附件正在上传，请稍等");
            return null;
        }
        // Attachment entries returned by the view are merged into the same flat parameter map.
        params.putAll(loadFileAndImageView.getAttachment());
        JSONObject sendRangeObj = prepareSendRangeParams();
        if(CollectionUtils.isEmpty(sendRangeObj)){
            ToastUtils.showShort("请选择发送范围");
            return null;
        }
        params.put("launch_scope",sendRangeObj);
        if(isAudit == 1){
            if (CollectionUtils.isEmpty(auditId)){
                ToastUtils.showShort("请选择审核人");
                return null;
            }
            // The first chosen reviewer id is sent under check_type.
            params.put("check_type",auditId.get(0));
        }
        return params;
    }

    /**
     * Converts sendRange into launch_scope JSON, mapping type 0 to "group", 1 to "org" and 2 to
     * "user", each as an array of {id, name}; types with no entries are left out. Example:
     * {2:{3:"A"}} gives {"user":[{"id":3,"name":"A"}]}.
     */
    private JSONObject prepareSendRangeParams() {
        JSONObject object = new JSONObject();
        // An empty object is returned when nothing is chosen, which prepareParams treats as a
        // missing send range.
        if (CollectionUtils.isEmpty(sendRange)) {
            return object;
        }
        int type;
        for (Integer key : sendRange.keySet()) {
           type = key.intValue();
            HashMap<Long,String> eachType = sendRange.get(type);
            if (CollectionUtils.isEmpty(eachType)) {
                continue;
            }
            JSONArray userArray = new JSONArray();
            for (Long userId : eachType.keySet()) {
                JSONObject item = new JSONObject();
                item.put("id", userId);
                item.put("name", eachType.get(userId));
                userArray.add(item);
            }
            if (type == 0) {
                object.put("group", userArray);
            }else if (type == 2) {
                object.put("user", userArray);
            }else if (type == 1){
                object.put("org", userArray);
            }
        }
        return object;
    }

    /**
     * Turns the editor spans into HTML for the server. The dir="ltr" attribute that Html.toHtml
     * adds is stripped, and the newlines it writes after its own tags are removed. Blank input
     * returns "<p></p>".
     */
    private String getHtmlText() {
        if (StringUtils.isBlank(contentEdit.getText().toString())) {
            return "<p></p>";
        }
        // Example: "<p dir=\"ltr\">Hi</p>\n" becomes "<p>Hi</p>".
        String html = Html.toHtml(contentEdit.getText());
        html = html.replace(" dir=\"ltr\"", "");
        html = html.replace("\n", "");
        return html;
    }

    /**
     * Joins every name across all range types with single spaces in map iteration order, then
     * drops the trailing space, so names A and B give "A B"; an empty map gives "".
     */
    public String getSelectUserFormations(Map<Integer,LinkedHashMap<Long,String>> selectMap) {
        StringBuffer returnStr = new StringBuffer("");
        if (!selectMap.isEmpty()) {
            StringBuffer nameBuffer = new StringBuffer();
            for (Integer id : selectMap.keySet()) {
                Map<Long,String> userName = selectMap.get(id.intValue());
                for (String name : userName.values()) {
                    nameBuffer.append(name+" ");
                }
                returnStr = nameBuffer;
            }
            return returnStr.toString().substring(0,returnStr.length()-1);

        }
        return "";
    }


    /**
     * Reverses prepareSendRangeParams: "org" goes to key 1, "user" to key 2 and "group" to key 0,
     * so a later edit keeps the same type keys.
     */
    private void getSendRange(MyFlow myFlow) {
        String content = myFlow.getLaunch_scope();
        if (StringUtils.isBlank(content)) {
            return;
        }
        JSONObject obj = JSONObject.parseObject(content);
        // A launch_scope holding none of the three keys leaves sendRange and its label untouched.
        if (!obj.containsKey("user") && !obj.containsKey("org") && !obj.containsKey("group")) {
            return;
        }
        if (obj == null) {
            return;
        }
        JSONArray org = null;
        if (obj.containsKey("org")) {
            org = obj.getJSONArray("org");
        }else {
            org = null;
        }
        JSONArray user = null;
        if (obj.containsKey("user")) {
            user = obj.getJSONArray("user");
        }else {
            user = null;
        }
        JSONArray group = null;
        if (obj.containsKey("group")) {
            group = obj.getJSONArray("group");
        }else {
            group = null;
        }

        LinkedHashMap<Long,String> orgList = getEachSendRange(org);
        if (CollectionUtils.isNotEmpty(orgList)) {
            sendRange.put(1,orgList);
        }
        
        LinkedHashMap<Long,String> userList = getEachSendRange(user);
        if (CollectionUtils.isNotEmpty(userList)) {
            sendRange.put(2,userList);
        }
       
        
        LinkedHashMap<Long,String> groupList = getEachSendRange(group);
        if (CollectionUtils.isNotEmpty(groupList)) {
            sendRange.put(0,groupList);
        }
        
        sendRangeLayout.setRightTextViewText(getSelectUserFormations(sendRange));
    }

    /**
     * Keeps array order in a LinkedHashMap. Entries whose id is missing or 0 are skipped, and a
     * repeated id keeps its first position but takes the later name.
     */
    private LinkedHashMap<Long,String> getEachSendRange(JSONArray orgListArray) {
        LinkedHashMap<Long,String> res = new LinkedHashMap<>();
        if (CollectionUtils.isEmpty(orgListArray)) {
            return res;
        }
        int size = orgListArray.size();
        for (int i = 0; i < size; i++) {
            JSONObject object = orgListArray.getJSONObject(i);
            if (object == null) {
                continue;
            }
            long objectId = object.getLongValue("id");
            String objectName = object.getString("name");
            if (objectId == 0) {
                continue;
            }
            res.put(objectId,objectName);
        }
        return res;
    }
    
    @SuppressWarnings("unchecked")
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == SEND_RANGE_REQUEST) {
                // The picker returns the whole selection, which replaces sendRange rather than
                // being merged into it.
                sendRange = (Map<Integer, LinkedHashMap<Long, String>>) data
                        .getSerializableExtra("extra.param.obj.key");
				String rangeSend = getSelectUserFormations(sendRange);
				sendRangeLayout.setRightTextViewText(rangeSend);
			}else if (requestCode == AUDIT_REQUEST) {
                // The reviewer ids and names both replace the earlier choice; the label is built
                // from the names.
                auditId = (List<Long>) data.getExtras().get("extra.param.obj.key");
                auditName = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                auditLayout.setRightTextViewText(StringUtils.getSelectUserFormations(auditName));
            }
		}
        // Every result, including cancelled ones and those handled above, is also passed to the
        // attachment view, which acts on its own request codes.
        loadFileAndImageView.onActivityResult(requestCode,resultCode,data);
	}
}
