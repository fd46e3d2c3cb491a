/*
 * Builds a vertical list of rows: one per flow appointment model, plus one per auditor level found
 * in that model's workflow JSON. Clicking a row saves the row's tag in viewTag and opens
 * SelectDGOUserActivity with REQUEST_USER_CODE, so the picker offers users, organizations or
 * groups. The host activity must pass the returned Intent to onActivityResult, which finds the row
 * with the matching tag, shows the picked names in it and stores the pick in dataMap. getNodeData
 * then groups dataMap by level and node type into one JSON string. The context must be a
 * BaseActivity, because the picker is started through a cast to it.
 */
package com.jw.iworker.commonModule.form.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowAppointModel;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ToolsBusinessFlowNodeLayout extends LinearLayout{

    /**
     * Second segment of a row tag; onActivityResult compares the split tag against these two
     * values to decide how to store a pick.
     */
    private final String assignType = "assign";
    private final String auditorsType = "auditors";
    /**
     * The host activity should forward results with this request code to onActivityResult.
     */
    public static final int REQUEST_USER_CODE = 10010;

    /**
     * Keyed by row tag, such as "1_assign_0" or "1_auditors_2"; a new pick for the same row
     * replaces the earlier one.
     */
    private Map<String , JSONObject > dataMap = new HashMap<>();

    /**
     * Every row in the order it was added, searched by tag when a pick comes back.
     */
    private List<ContentRelativeLayout> contentRelativeLayouts = new ArrayList<ContentRelativeLayout>();
    /**
     * Tag of the row clicked last, written before the picker starts and read in onActivityResult;
     * a row without a tag leaves it null, and the result is then ignored.
     */
    private String viewTag;
    private List<ToolsBusinessFlowAppointModel> toolsBusinessFlowAppointModels;

    public ToolsBusinessFlowNodeLayout(Context context) {
        super(context);
    }

    public ToolsBusinessFlowNodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor sets vertical orientation; the other two keep LinearLayout's default.
     */
    public ToolsBusinessFlowNodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * A null or empty list leaves the current rows and picks as they are; otherwise views, rows
     * and picks are all cleared first, so old tags cannot match new rows.
     */
    public void setApponitData(List<ToolsBusinessFlowAppointModel> list){
        this.toolsBusinessFlowAppointModels = list;
        if (CollectionUtils.isNotEmpty(toolsBusinessFlowAppointModels)){
            removeAllViews();
            contentRelativeLayouts.clear();
            dataMap.clear();
            addLineView();
            addAppointView();
        }
    }

    private void addLineView() {
        View lineView = new View(getContext());
        // Grey separator 20dp high, placed above all rows.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT , ViewUtils.dip2px(20));
        lineView.setLayoutParams(layoutParams);
        lineView.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        addView(lineView);
    }

    private void addAppointView() {
        for (final ToolsBusinessFlowAppointModel toolsBusinessFlowAppointModel : toolsBusinessFlowAppointModels) {
            ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(getContext());
            int level = toolsBusinessFlowAppointModel.getLevel();
            // Assign rows always end in "_0", so a model with level 2 gets "2_assign_0"; two
            // models with the same level share a tag, and a pick updates both rows.
            contentRelativeLayout.setTag(level + "_" + "assign_" + 0);
            contentRelativeLayout.setLeftTextViewText(toolsBusinessFlowAppointModel.getName());
            String userpicker = toolsBusinessFlowAppointModel.getUserpicker();
            // A blank userpicker string, or one that parses to an empty object, gives a row that
            // cannot be clicked and shows no arrow.
            if (StringUtils.isNotBlank(userpicker)) {
                final JSONObject userPickerObject = JSONObject.parseObject(userpicker);
                if (userPickerObject != null && userPickerObject.size() > 0) {
                    contentRelativeLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewTag = (String) v.getTag();
                            String multi = toolsBusinessFlowAppointModel.getMulti();
                            // A blank multi value makes the click do nothing; "y" allows several
                            // selections, and any other value allows a single one.
                            if (StringUtils.isNotBlank(multi)) {
                                boolean isMulti = multi.equals("y");
                                initAssignOnclick(userPickerObject, isMulti);
                            }
                        }
                    });
                } else {
                    contentRelativeLayout.setClickable(false);
                    contentRelativeLayout.setShowArrow(false);
                }
            } else {
                contentRelativeLayout.setClickable(false);
                contentRelativeLayout.setShowArrow(false);
            }
            addView(contentRelativeLayout);
            contentRelativeLayouts.add(contentRelativeLayout);
            String workflow = toolsBusinessFlowAppointModel.getWorkflow();
            if (StringUtils.isNotBlank(workflow)) {
                // Each element of the workflow array becomes an auditor row. For example, a
                // level-1 model named "X" with an element whose level is 2 gets the tag
                // "1_auditors_2" and the text "X第2审核".
                JSONArray jsonArray = JSONArray.parseArray(workflow);
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    final ContentRelativeLayout auditorsContentRelativeLayout = new ContentRelativeLayout(getContext());
                    StringBuffer auditorLeftTextViewTextBuffer1 = new StringBuffer(toolsBusinessFlowAppointModel.getName());
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // An element without "level" gets no tag and no left text.
                    if (jsonObject.containsKey("level")) {
                        int auditorLevel = jsonObject.getIntValue("level");
                        auditorsContentRelativeLayout.setTag(level + "_" + "auditors_" + auditorLevel);
                        auditorLeftTextViewTextBuffer1.append("第").append(auditorLevel).append("审核");
                        auditorsContentRelativeLayout.setLeftTextViewText(auditorLeftTextViewTextBuffer1.toString());
                    }
                    boolean isMulti = false;
                    // Multi defaults to single selection when the key is missing or blank.
                    if (jsonObject.containsKey("multi") && StringUtils.isNotBlank(jsonObject.getString("multi"))) {
                        isMulti = "y".equals(jsonObject.getString("multi"));
                    }
                    // A listener is attached only when the userpicker object is present and
                    // non-empty; if it is present but empty, the row is made unclickable; if the
                    // key is missing, the row keeps ContentRelativeLayout's own clickability.
                    if (jsonObject.containsKey("userpicker")) {
                        final JSONObject userPickerObject2 = jsonObject.getJSONObject("userpicker");
                        if (userPickerObject2 != null && userPickerObject2.size() > 0) {
                            final boolean finalIsMulti = isMulti;
                            auditorsContentRelativeLayout.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewTag = (String) v.getTag();
                                    initAuditorOnclick(userPickerObject2, finalIsMulti);
                                }
                            });
                        } else {
                            auditorsContentRelativeLayout.setClickable(false);
                        }
                    }
                    addView(auditorsContentRelativeLayout);
                    contentRelativeLayouts.add(auditorsContentRelativeLayout);
                }
            }
        }

    }

    /**
     * Auditor rows restrict the picker by user ids only; org and group are passed as null, so the
     * picker opens with holder layout 0.
     */
    private void initAuditorOnclick(JSONObject userPicker, boolean isMulti) {
        List<Long> user = new ArrayList<>();
        if (userPicker.containsKey("user")){
            JSONArray userArray = userPicker.getJSONArray("user");
            if (userArray != null){
                user = userArray.toJavaList(Long.class);
            }
        }
        initAppointClick(user, null, null, isMulti);
    }

    /**
     * A missing key or a null array leaves that list empty, which initAppointClick treats the same
     * as having no orgs or groups.
     */
    private void initAssignOnclick(JSONObject userPicker, boolean isMulti) {
        List<Long> user = new ArrayList<>();
        List<Long> org = new ArrayList<>();
        List<Long> group = new ArrayList<>();
        if (userPicker.containsKey("user")){
            JSONArray userArray = userPicker.getJSONArray("user");
            if (userArray != null){
                user = userArray.toJavaList(Long.class);
            }
        }
        if (userPicker.containsKey("org")){
            JSONArray orgArray = userPicker.getJSONArray("org");
            if (orgArray != null){
                org = orgArray.toJavaList(Long.class);
            }
        }
        if (userPicker.containsKey("group")){
            JSONArray groupArray = userPicker.getJSONArray("group");
            if (groupArray != null){
                group = groupArray.toJavaList(Long.class);
            }
        }
        initAppointClick(user, org, group, isMulti);
    }

    /**
     * The allowed user ids are joined with commas. select_holder_layout is 0 with no orgs or
     * groups, 1 with orgs only, 2 with groups only and 8 with both; for example, org [5] with an
     * empty group list gives 1. The lists are copied into ArrayLists so they can be passed as
     * Serializable extras.
     */
    public void initAppointClick(List<Long> user, List<Long> org, List<Long> group, boolean isMulti) {
        Intent intent = new Intent(getContext(), SelectDGOUserActivity.class);
        intent.putExtra("user_id_can_view",
                StringUtils.join(user, ","));
        intent.putExtra("user_id_can_view_boolean",true);
        intent.putExtra("single_user", !isMulti);
        intent.putExtra("select_holder_layout" , 0);
        boolean isStartOrg = false;
        // org is null for auditor rows, hence the null check.
        if (org != null && org.size() > 0){
            List<Long> arrayList = new ArrayList<>();
            arrayList.addAll(org);
            intent.putExtra("select_org_value" , (Serializable) arrayList);
            intent.putExtra("select_holder_layout" , 1);
            isStartOrg = true;
        }
        if (CollectionUtils.isNotEmpty(group)) {
            List<Long> groupList = new ArrayList<>();
            groupList.addAll(group);
            intent.putExtra("is_can_select_ids" , (Serializable)groupList);
            if (isStartOrg){
                intent.putExtra("select_holder_layout" , 8);
            }else {
                intent.putExtra("select_holder_layout" , 2);
            }
        }
        ((BaseActivity) getContext()).startActivityForResult(intent , REQUEST_USER_CODE);
    }

    /**
     * Reads one of three result shapes, tested in this order: a user map with an id list, an
     * organization, or a group. orgID starts at -1 so that the org entry is built only for an
     * organization result; if that result lacks resout_orgID, the default 0 still passes the ">
     * -1" test and gives an org entry with id 0. A group needs an id above 0.
     */
    public void onActivityResult(Intent data){
        long orgID=-1;
        String resout_orgName=null;
        String result_groupName=null;
        long result_groupID=0;
        List<Long> dataList=new ArrayList<>();
        HashMap<Long, String> userHashMap = new HashMap<Long, String>();
        if(data.hasExtra("extra.param.obj1.key")){
            userHashMap = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
            dataList = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
        }else if(data.hasExtra("is_select_resout")){
            orgID= data.getLongExtra("resout_orgID", 0);
            resout_orgName= data.getStringExtra("resout_orgName");
        }else if(data.hasExtra("select_group_result")){
            result_groupID= data.getLongExtra("result_groupID", 0);
            result_groupName= data.getStringExtra("result_groupName");
        }
        // A tag such as "1_auditors_2" splits into node type "auditors" and auditor level "2".
        if (StringUtils.isNotBlank(viewTag)) {
            String[] viewTagArray = viewTag.split("_");
            String NodeType = viewTagArray[1];
            String auditorLevel = viewTagArray[2];
            for (ContentRelativeLayout contentRelativeLayout : contentRelativeLayouts) {
                String tag = (String) contentRelativeLayout.getTag();
                if (viewTag.equals(tag)) {
                    // The stored object holds "user", "org" and "group" arrays of {id, name}, each
                    // added only when that part was returned. The row text is the comma-joined
                    // user names followed directly by the org name and then the group name, with
                    // no separator between the three parts.
                    if (NodeType.equals(assignType)) {
                        JSONObject jsonObject = new JSONObject();
                        if (dataList != null && dataList.size() > 0 && userHashMap != null) {
                            JSONArray jsonArray = new JSONArray();
                            for (Long id : dataList) {
                                JSONObject object = new JSONObject();
                                object.put("id", id);
                                object.put("name", userHashMap.get(id));
                                jsonArray.add(object);
                            }
                            jsonObject.put("user", jsonArray);
                        }
                        if (orgID > -1) {
                            JSONArray jsonArray = new JSONArray();
                            JSONObject object = new JSONObject();
                            object.put("id", orgID);
                            object.put("name", resout_orgName);
                            jsonArray.add(object);
                            jsonObject.put("org", jsonArray);
                        }
                        if (result_groupID > 0) {
                            JSONArray jsonArray = new JSONArray();
                            JSONObject object = new JSONObject();
                            object.put("id", result_groupID);
                            object.put("name", result_groupName);
                            jsonArray.add(object);
                            jsonObject.put("group", jsonArray);
                        }
                        dataMap.put(viewTag, jsonObject);
                        // The names come from the map's values, not from dataList, so their order
                        // follows HashMap iteration order.
                        String selectUserFormations = getSelectUserFormations(userHashMap);
                        StringBuffer oragnizationNameBuffer = new StringBuffer();
                        oragnizationNameBuffer.append(selectUserFormations);
                        if (StringUtils.isNotBlank(resout_orgName)) {
                            oragnizationNameBuffer.append(resout_orgName);
                        }
                        if (StringUtils.isNotBlank(result_groupName)) {
                            oragnizationNameBuffer.append(result_groupName);
                        }
                        contentRelativeLayout.setRightTextViewText(oragnizationNameBuffer.toString());
                    } else if (NodeType.equals(auditorsType)) {
                        // Only the first selected id is kept, stored as {level: id}; for example,
                        // {"2": 7}. If no user came back, the row and dataMap stay unchanged.
                        if (dataList != null && dataList.size() > 0 && userHashMap != null) {
                            JSONObject jsonObject = new JSONObject();
                            long userId = dataList.get(0);
                            jsonObject.put(auditorLevel, userId);
                            dataMap.put(viewTag, jsonObject);
                            String userName = userHashMap.get(userId);
                            contentRelativeLayout.setRightTextViewText(userName);
                        }
                    }
                }
            }
        }
    }

    /**
     * 组装选中用户的信息
     *
     * @param userHashMap
     */
    private String getSelectUserFormations(HashMap<Long, String> userHashMap) {
        // Appends each name followed by a comma and then drops the final comma; for example,
        // {1:"A", 2:"B"} gives "A,B" or "B,A", depending on HashMap order. An empty map gives "".
        if (!userHashMap.isEmpty()) {
            Iterator<Map.Entry<Long, String>> it = userHashMap.entrySet().iterator();
            StringBuffer departmentNames = new StringBuffer();
            while (it.hasNext()) {
                Map.Entry entry = it.next();
                String name = (String) entry.getValue();
                departmentNames.append(name + ",");
            }
            if (departmentNames.length()-1 >= 0){
                return departmentNames.toString().substring(0, departmentNames.length() - 1);
            }
        }
        return "";
    }

    /**
     * Groups the picks by level, then by "assign_users" or "node_auditors". For example,
     * {"1_assign_0": {user}, "1_auditors_2": {"2":7}, "1_auditors_3": {"3":9}} gives
     * {"1":{"assign_users":{user},"node_auditors":{"2":7,"3":9}}}. Returns "" when nothing has
     * been picked.
     */
    public String getNodeData(){
        if (dataMap != null && dataMap.size() > 0){
            JSONObject postNode = new JSONObject();
            Set<String> keySet = dataMap.keySet();
            String[] keys = new String[keySet.size()];
            keySet.toArray(keys);
            for (String key: keys) {
                JSONObject postNodeData = new JSONObject();
                // Copying means that the merges below write into the copy, not into the object
                // stored in dataMap.
                postNodeData.putAll(dataMap.get(key));
                String[] allNodeData = key.split("_");
                String level = allNodeData[0];
                String nodeType = "";
                // Any node type other than "assign" is treated as auditors.
                if (allNodeData[1].equals("assign")){
                    nodeType = "assign_users";
                }else {
                    nodeType = "node_auditors";
                }
                // 存在指派还有就是审批等级的分别处理
                if (postNode.containsKey(level)){
                    JSONObject jsonObject = postNode.getJSONObject(level);
                    if (jsonObject.containsKey(nodeType)){
                        JSONObject jsonObject1 = jsonObject.getJSONObject(nodeType);
                        // Auditor entries at the same level merge their level keys into one
                        // object; a repeated key is overwritten by the entry merged later.
                        String[] postNodeDatas = new String[postNodeData.keySet().size()];
                        postNodeData.keySet().toArray(postNodeDatas);
                        for (String postKey : postNodeDatas){
                            jsonObject1.put(postKey,postNodeData.get(postKey));
                        }
                        jsonObject.put(nodeType , jsonObject1);
                    }else {
                        jsonObject.put(nodeType , postNodeData);
                    }
                }else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(nodeType , postNodeData);
                    postNode.put(level , jsonObject);
                }
            }
            return postNode.toString();
        }
        return "";
    }
}
