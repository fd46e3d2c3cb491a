/*
 * Collects the fields of a work plan being written: sender, cc users, text or template answers,
 * attachments, type, time range and linked post ids. validate checks these fields, and the cc set
 * and template answers are serialised to JSON strings. After validate returns false, getErrorMsg
 * holds the message for the first check that failed. setQuestions must be called before
 * getQuestions, and before validate whenever is_template is positive, since both iterate that map.
 */
package com.jw.iworker.module.workplanmodule.dao;

import com.jw.iworker.module.workplan.bean.Template;
import com.jw.iworker.db.model.BaseAll.WorkPlanDateModel;
import com.jw.iworker.io.base.FileItem;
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
    public static final int DEFAULT_USER_ID = 0;
    private long postId;
    private long sendUserId;
    private String content;
    /**
     * A set, so adding the same id twice keeps one copy; it starts empty so the add methods work
     * without calling the setter first.
     */
    private Set<Long> ccUserIds = new HashSet<>();
    private List<FileItem> files = new ArrayList<>();

    private String desc;
    private Float point;
    private int type;
    private long startTime;
    private long endTime;
    private int is_template;
    private long projectPostId;
    private long customerPostId;
    private long businessPostId;
    /**
     * Maps each template question to the editor holding its answer; validate and getQuestions both
     * read the editor text from here.
     */
    private Map<Template, AtEditText> questions;
    /**
     * Written by validate only when a check fails; a passing call leaves the previous value in
     * place.
     */
    private String errorMsg;
    private List<WorkPlanDateModel> mModleDatas;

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

    /**
     * Ids of zero or less are dropped; addCcUserIds below adds its ids without this check.
     */
    public void addCcUserId(Long id) {
        if(id > 0){
            this.ccUserIds.add(id);
        }
    }

    public void addCcUserIds(List<Long> ids) {
        if (!CollectionUtils.isEmpty(ids)) {
            ccUserIds.addAll(ids);
        }
    }

    /**
     * Returns an empty string, not "[]", when there are no cc users. Otherwise it returns a JSON
     * array such as [12,7], whose order follows the HashSet's iteration and is unspecified.
     */
    public String getCcUsers() {
        String result = "";
        JSONArray jsonArray = new JSONArray();
        if (!CollectionUtils.isEmpty(ccUserIds)) {
            for (Long id : ccUserIds) {
                jsonArray.put(id);
            }
            result = jsonArray.toString();
        }
        return result;
    }

    /**
     * Appends to the current list, while setFiles replaces it.
     */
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
     * Checks run in order and stop at the first failure. In template mode (is_template > 0), each
     * required template (state 1) needs non-blank text; otherwise the plain content must be
     * non-blank. Only after that is a sender required, and a send user id of 0 counts as missing.
     * So blank content with no sender reports only the content message.
     */
    public boolean validate(){
        boolean ret = true;
        if(is_template > 0){
            Iterator<Template> iterator = questions.keySet().iterator();
            while(iterator.hasNext()){
                Template item = iterator.next();
                if(item != null && item.getState() == 1){
                    // questions.get(item) must return an editor for every key; blank means
                    // StringUtils.isBlank of that editor's text.
                    if(StringUtils.isBlank(questions.get(item).getEditText())){
                        errorMsg = "请填写红色*号必填项!";
                        return false;
                    }
                }
            }
        }else{
            if(StringUtils.isBlank(getContent())){
                errorMsg = "请填写内容!";
                return false;
            }
        }

        if(getSendUserId() == 0){
            ret = false;
            errorMsg = "请填写发送人!";
        }
        return ret;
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
     * {"answer":"A","id":2},{"id":1, "answer":"生猛"}
     */
    public String getQuestions() {
        // Builds one object per template holding its id and the editor's current text, such as
        // {"answer":"A","id":2}, in the map's key iteration order. If a put throws, the object is
        // still appended, possibly missing that key.
        Iterator<Template> iterator = questions.keySet().iterator();
        JSONArray array = new JSONArray();
        while (iterator.hasNext()){
            Template item = iterator.next();
            JSONObject data = new JSONObject();
            try {
                data.put("answer",questions.get(item).getEditText());
                data.put("id",item.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(data);
        }
        return array.toString();
    }
}
