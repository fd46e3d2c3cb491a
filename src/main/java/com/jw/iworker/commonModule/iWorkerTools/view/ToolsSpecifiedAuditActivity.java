/*
 * Lets the user pick the next-stage executor or auditor for a business flow step and then submits
 * that choice. initData reads the node description (a JSON string) and the request map from the
 * intent, and builds one row for the node. Tapping the row opens SelectDGOUserActivity, narrowed
 * to the node's user ids and, in executor mode, its org ids. onActivityResult turns the picked
 * users or org into a JSON object, keeps it in sendObject and shows the names on the row that was
 * tapped (currentLayout). The confirm button puts that object into the map under "executor" and
 * posts it, so confirming does nothing but warn until a pick has come back.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ToolsSpecifiedAuditActivity extends BaseActivity{
    private Map<String, Object> param;
    /**
     * JSON text describing the next node, read from SUPPER_APPOINT_STR and parsed by
     * initSupperAppoint.
     */
    private String supperAppoint;
    /**
     * True selects executor mode, false auditor mode; it picks the row label, the warning shown on
     * confirm and the shape of the result built in onActivityResult.
     */
    private boolean isFinish;
    private LinearLayout mAppointLayout;
    public static String SUPPER_APPOINT_STR = "supper_appoint_str";
    public static String IS_FISH = "is_firsh";
    public static String SEND_DATA = "send_data";

    public static int REQUEST_USER_CODE = 10010;
    public static int REQUEST_CODE = 10020;
    /**
     * Set in initassignNodeView; in auditor mode it stays 1 unless the node has "audit_level", and
     * only type 1 passes org ids to the picker.
     */
    public int selectType = 1;//1 执行人选择，2审核人选择
    /**
     * Row that last opened the picker; onActivityResult writes the chosen names into it.
     */
    private ContentRelativeLayout currentLayout;
    /**
     * Null until a non-empty selection comes back; the confirm button submits only when it is set.
     */
    private JSONObject sendObject;

    @Override
    protected void initView() {
        setText("指定人");
        setLeftDefault();
        setRightText(getString(R.string.is_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map from SEND_DATA is sent as-is, with the selection added under "executor".
                if(sendObject!=null){
                    param.put("executor",sendObject);
                    sendData(param);
                }else {
                    if(isFinish){
                        ToastUtils.showShort("请选择执行人");
                    }else {
                        ToastUtils.showShort("请选择审核人");
                    }
                }
            }
        });
        mAppointLayout = (LinearLayout) findViewById(R.id.appoint_layout);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent.hasExtra(SUPPER_APPOINT_STR)){
            supperAppoint = intent.getStringExtra(SUPPER_APPOINT_STR);
        }
        if(intent.hasExtra(SEND_DATA)){
            param = (Map<String, Object>) intent.getSerializableExtra(SEND_DATA);
        }
        if(intent.hasExtra(IS_FISH)){
            isFinish = intent.getBooleanExtra(IS_FISH,false);
        }
        // Without a non-blank node string no row is built, so nothing can be picked and confirm
        // only shows the warning.
        if(StringUtils.isNotBlank(supperAppoint)){
            initSupperAppoint();
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ToolsSpecifiedAuditActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tools_specified_audit_layout;
    }

    @Override
    protected void initEvent() {

    }



    private void initSupperAppoint() {
        try {
            // A parse failure is caught and printed, leaving the layout empty.
            JSONObject appointObject = JSONObject.parseObject(supperAppoint);
            initassignNodeView(appointObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 指下一个流程审核人/执行人
     *
     * @param nextFlowJob
     */
    private void initassignNodeView(final JSONObject nextFlowJob) {
        final ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(getBaseContext());
        String leftText = "";
        // Executor mode labels the row only when "node_level" exists. Auditor mode with
        // "audit_level" switches to type 2 and the auditor label. Auditor mode without it falls
        // back to the executor label if "node_level" exists. Otherwise the label stays blank.
        if(isFinish){//执行人
            selectType = 1;
            if(nextFlowJob.containsKey("node_level")){
                leftText = "请选择下一阶段执行人";
            }
        }else{//审核人
            if(!nextFlowJob.containsKey("audit_level")){
                if(nextFlowJob.containsKey("node_level")){
                    leftText = "请选择下一阶段执行人";
                }
            }else{
                selectType = 2;
                leftText = "请选择下一阶段审核人";
            }
        }
        contentRelativeLayout.setLeftTextViewText(leftText);
        final boolean isMulti;
        if (nextFlowJob.containsKey("multi")) {
            // Multiple selection is allowed only when "multi" equals the string "y"; anything else
            // means single selection.
            isMulti = nextFlowJob.get("multi").equals("y");
        } else {
            isMulti = false;
        }
        final JSONObject finalSelectUserObject;
        if (nextFlowJob.containsKey("userpicker")) {
            finalSelectUserObject = nextFlowJob.getJSONObject("userpicker");
        } else {
            finalSelectUserObject = null;
        }
        // With no "userpicker" object the row gets no click listener and cannot open the picker.
        if (finalSelectUserObject != null) {
            contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembered so the result from the picker is shown on this row.
                    currentLayout = contentRelativeLayout;
                    List<Long> selectedUsers = null;
                    List<Long> selectedOrgs = null;
                    if (finalSelectUserObject.containsKey("user")) {
                        JSONArray jsonArray = finalSelectUserObject.getJSONArray("user");
                        if (jsonArray != null) {
                            selectedUsers = jsonArray.toJavaList(Long.class);
                        }
                    }
                    // Org ids are offered to the picker only for executor-type selection; auditors
                    // are chosen from users alone.
                    if (selectType==1){
                        if (finalSelectUserObject.containsKey("org")) {
                            JSONArray jsonArray = finalSelectUserObject.getJSONArray("org");
                            if(jsonArray != null){
                                selectedOrgs = jsonArray.toJavaList(Long.class);
                            }
                        }
                    }
                    initAppointClick(selectedUsers, selectedOrgs, isMulti);
                }
            });
        }
        mAppointLayout.addView(contentRelativeLayout);
    }

    public void initAppointClick(List<Long> selectedUsers, List<Long> selectedOrgs,
                                 boolean isMulti) {
        Intent intent = new Intent(this, SelectDGOUserActivity.class);
        // User ids are joined into a comma list, e.g. [3, 7] gives "3,7", to limit whom the picker
        // shows.
        intent.putExtra("user_id_can_view", StringUtils.join(selectedUsers, ","));
        intent.putExtra("user_id_can_view_boolean", true);
        intent.putExtra("single_user", !isMulti);
        intent.putExtra("select_holder_layout", 0);
        if (selectedOrgs != null) {
            List<Long> value = new ArrayList<Long>();
            value.addAll(selectedOrgs);
            // The org ids are copied into an ArrayList so they can go into the intent as a
            // Serializable, and layout 1 is set instead of 0.
            intent.putExtra("select_org_value", (Serializable) value);
            intent.putExtra("select_holder_layout", 1);
        }
        startActivityForResult(intent, REQUEST_USER_CODE);
    }



    /**
     * 发送数据
     *
     * @param param
     */
    private void sendData(Map<String, Object> param) {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this,
                getString(R.string.is_posting));
        // On success the caller gets RESULT_OK and this screen closes. On error only the dialog
        // closes and a toast shows, so the user can confirm again.
        NetworkLayerApi.detailBusinessFlowEvent(param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject ret) {
                        PromptManager.dismissDialog(materialDialog);
                        setResult(RESULT_OK);
                        finish();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        PromptManager.dismissDialog(materialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and requestCode is not checked, so any OK result is treated
        // as a picker result.
        if (resultCode == RESULT_OK) {
            HashMap<Long, String> userNameMap = null;
            List<Long> selectedUsers = null;
            long selectedOrgID = 0;
            String selectOrgName = null;
            // The picker returns either a user id list with an id-to-name map, or a single org id
            // and name; the org id stays 0 when absent.
            if (data.hasExtra("extra.param.obj1.key")) {
                userNameMap = (HashMap<Long, String>) data
                        .getSerializableExtra("extra.param.obj1.key");
                selectedUsers = (List<Long>) data
                        .getSerializableExtra("extra.param.obj.key");
            }else if(data.hasExtra("is_select_resout")){
                selectedOrgID = data
                        .getLongExtra("resout_orgID", 0);
                selectOrgName = data
                        .getStringExtra("resout_orgName");
            }
            JSONObject sendObj = new JSONObject();
            if(isFinish){//执行人
                // The org entry is added whenever its id is above 0.
                if ((selectedUsers != null && selectedUsers.size() > 0) && userNameMap != null) {
                    // Each selected id becomes {"id", "name"}, with the name looked up in the
                    // returned map.
                    JSONArray userJarray = new JSONArray();
                    for (Long userId : selectedUsers) {
                        JSONObject userJobject = new JSONObject();
                        userJobject.put("id",userId);
                        userJobject.put("name",userNameMap.get(userId));
                        userJarray.add(userJobject);
                    }
                    sendObj.put("user",userJarray);
                }
                if(selectedOrgID>0){
                    JSONArray orgJarray = new JSONArray();
                    JSONObject orgJobject = new JSONObject();
                    orgJobject.put("id",selectedOrgID);
                    orgJobject.put("name",selectOrgName);
                    orgJarray.add(orgJobject);
                    sendObj.put("org",orgJarray);
                }
                // Display text is all user names followed by the org name, e.g. users A and B plus
                // org C give "A,B,C"; names follow the HashMap's iteration order.
                String resultString = getSelectUserFormations(userNameMap);
                final StringBuffer buffer = new StringBuffer();
                buffer.append(resultString);
                if(StringUtils.isNotBlank(selectOrgName)){
                    buffer.append("," + selectOrgName);
                }

                currentLayout.setRightTextViewText(buffer.toString());
            }else {
                // Auditor mode keeps only the first selected user, both in the sent object and on
                // the row.
                if ((selectedUsers != null && selectedUsers.size() > 0) && userNameMap != null) {
                    long i = selectedUsers.get(0);
                    JSONObject userJobject = new JSONObject();
                    userJobject.put("id",i);
                    userJobject.put("name",userNameMap.get(i));
                    JSONArray userJarray = new JSONArray();
                    userJarray.add(userJobject);
                    sendObj.put("user",userJarray);
                    currentLayout.setRightTextViewText(userNameMap.get(i));
                }
            }
            // Replaced on every OK result; an empty choice clears it so confirm keeps
            // prompting.
            sendObject = sendObj.isEmpty() ? null : sendObj;
        }
    }
    /**
     * Joins the map's names with commas and strips the trailing comma, e.g. {1:"A", 2:"B"} gives
     * "A,B". A null or empty map returns "".
     */
    private String getSelectUserFormations(HashMap<Long, String> mapUserNames) {
        if (mapUserNames != null && !mapUserNames.isEmpty()) {
            StringBuffer nameString = new StringBuffer();
            Iterator<Map.Entry<Long, String>> set = mapUserNames.entrySet().iterator();
            while (set.hasNext()) {
                Map.Entry<Long, String> entry = set.next();
                String userName = entry.getValue();
                nameString.append(userName + ",");
            }
            int len = nameString.length();
            if (len - 1 >= 0) {
                return nameString.toString().substring(0, len - 1);
            }
        }
        return "";
    }

}
