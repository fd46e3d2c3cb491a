/*
 * Collects the fields of one work plan being created or edited, checks them, and turns the cc list
 * and template answers into JSON strings for the request. CreateWorkPlanEngine.updateWorkPlan
 * reads it: a postId above 0 selects the edit endpoint, is_template picks whether the content or
 * the template answers are sent, and the project, customer and business ids are sent only when
 * above 0. validate should run before sending, since it writes errorMsg, which getErrorMsg then
 * returns. In template mode setQuestions must have been called first, because validate and
 * getQuestions both iterate the questions map.
 */
package com.jw.iworker.module.workplan.dao;

import com.jw.iworker.module.workplan.bean.Template;
import com.jw.iworker.db.model.BaseAll.WorkPlanDateModel;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.AtEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkPlanParam {
    private static final String TAG = WorkPlanParam.class.getSimpleName();
    /**
     * A send user id equal to this value counts as unset, and validate fails with a message asking
     * for the recipient.
     */
    public static final int DEFAULT_USER_ID = 0;



    private long postId;
    private String desc;
    private int type;
    /**
     * Times are in milliseconds; updateWorkPlan divides by 1000 with integer division, so 90500 is
     * sent as 90.
     */
    private long startTime;
    private long endTime;

    private long sendUserId;

    private String content;
    private Float   point;
    private int is_template;
    private long projectPostId;

    private long customerPostId;

    private long businessPostId;


    /**
     * Local attachments passed to the upload request; addFiles appends to this list, while
     * setFiles replaces it.
     */
    private List<FileItem> files = new ArrayList<>();

    /**
     * A set, so adding the same id twice keeps one copy; addCcUserId only adds ids above 0.
     */
    private Set<Long> ccUserIds = new HashSet<>();


    private String errorMsg;

    /**
     * Ids of attachments already on the server; updateWorkPlan sends them as JSON under attach_ids
     * only when editing.
     */
    private List<Integer> mServiceFileIds;

    private List<WorkPlanDateModel> mModleDatas;

    /**
     * 模板题目和回答的部分
     */
    private Map<Template, AtEditText> questions;


    public List<WorkPlanDateModel> getmModleDatas() {
        return mModleDatas;
    }

    public void setmModleDatas(List<WorkPlanDateModel> mModleDatas) {
        this.mModleDatas = mModleDatas;
    }

    public List<FileItem> getFiles() {
        return files;
    }

    public void setFiles(List<FileItem> files) {
        this.files = files;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }



    public long getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public Set<Long> getCcUserIds() {
        return ccUserIds;
    }

    public void setCcUserIds(Set<Long> ccUserIds) {
        this.ccUserIds = ccUserIds;
    }

    public void addCcUserId(Long ccUserId) {
        if (ccUserId > 0) {
            this.ccUserIds.add(ccUserId);
        }
    }

    public void addCcUserIds(List<Long> list) {
        if (!CollectionUtils.isEmpty(list)) {
            this.ccUserIds.addAll(list);
        }
    }

    /**
     * Returns an empty string for an empty set, otherwise a JSON array such as [5,7]; HashSet
     * order is not fixed, so the ids may come out in any order.
     */
    public String getCcUsers() {
        JSONArray array = new JSONArray();
        String json = "";
        if(!CollectionUtils.isEmpty(ccUserIds)){
            Iterator<Long> iterator = ccUserIds.iterator();
            while (iterator.hasNext()) {
                array.put(iterator.next());
            }
            json = array.toString();
        }

        return json;
    }


    public void addFiles(List<FileItem> files) {
        if (!CollectionUtils.isEmpty(files)) {
            this.files.addAll(files);
        }
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Float getPoint() {
        return point;
    }

    public void setPoint(Float point) {
        this.point = point;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getmServiceFileIds() {
        return mServiceFileIds;
    }

    public void setmServiceFileIds(List<Integer> mServiceFileIds) {
        this.mServiceFileIds = mServiceFileIds;
    }

    public int getIs_template() {
        return is_template;
    }

    public void setIs_template(int is_template) {
        this.is_template = is_template;
    }

    public long getProjectPostId() {
        return projectPostId;
    }

    public void setProjectPostId(long projectPostId) {
        this.projectPostId = projectPostId;
    }

    public long getCustomerPostId() {
        return customerPostId;
    }

    public void setCustomerPostId(long customerPostId) {
        this.customerPostId = customerPostId;
    }

    public long getBusinessPostId() {
        return businessPostId;
    }

    public void setBusinessPostId(long businessPostId) {
        this.businessPostId = businessPostId;
    }

    /**
     * Template mode fails on the first item with state 1 whose answer box is blank; otherwise
     * blank content fails. Both return at once, so the recipient check below runs only after these
     * pass.
     */
    public boolean validate() {
        boolean isSuccess = true;
        if (is_template > 0) {
            Iterator<Template> iterator = questions.keySet().iterator();
            while(iterator.hasNext()){
                Template item = iterator.next();
                if (item != null && item.getState() == 1) {
                    if (StringUtils.isBlank(questions.get(item).getEditText())) {
                        errorMsg = "请填写红色*号必填项!";
                        return false;
                    }
                }
            }
        }else{
            if (StringUtils.isBlank(this.getContent())) {
                errorMsg = "请填写内容!";
                return false;
            }
        }
        // This check sets errorMsg but does not return early, so the method ends with isSuccess
        // false.
        if(this.getSendUserId() == DEFAULT_USER_ID){
            errorMsg = "请填写发送人!";
            isSuccess = false;
        }
        return isSuccess;
    }
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setQuestions(Map<Template, AtEditText> questions) {
        this.questions = questions;
    }
    /**
     * Builds one object per template entry, e.g. {"answer":"text","id":3}; if a put throws, the
     * trace is printed and the partly filled object is still added.
     */
    public String getQuestions() {
        Iterator<Template> iterator = questions.keySet().iterator();
        JSONArray array = new JSONArray();
        while(iterator.hasNext()){
            Template item = iterator.next();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("answer",questions.get(item).getEditText());
                jsonObject.put("id",item.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jsonObject);
        }
        return array.toString();
    }

}
