/*
 * Holds the fields of a group create or edit request: id, name, description, member ids and an
 * optional file. Member ids build up in a JSONArray and are read back as its JSON text. validate
 * checks the name and, on failure, sets the message that getErrorMsg returns.
 */
package com.jw.iworker.module.groupModule.dao;

import com.jw.iworker.net.FileItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class GroupParam {

    private int id;
    private String name;
    private String desc;
    // 群组成员id
    public JSONArray members = new JSONArray();
    private FileItem file;
    /**
     * Only validate sets this, so it stays null until a validation has failed.
     */
    private String errorMsg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Ids of zero or below are dropped, so addMemberId(0) leaves the array unchanged.
     */
    public void addMemberId(int id){
        if (id > 0){
            members.put(id);
        }
    }

    public void addMemberIds(List<Integer> ids){
        if (!CollectionUtils.isEmpty(ids)){
            for (Integer integer:ids) {
                addMemberId(integer);
            }
        }
    }

    /**
     * Returns the JSON text of the collected ids; for example, adding 3 and then 7 gives "[3,7]".
     */
    public String getMembers() {
        return members.toString();
    }

    /**
     * Replaces the array instead of emptying it, so a reference taken earlier from the public
     * field still holds the old ids.
     */
    public void removeMembers(){
        members = new JSONArray();
    }

    public FileItem getFile() {
        return file;
    }

    public void setFile(FileItem file) {
        this.file = file;
    }

    public boolean validate(){
        boolean flag = false;
        if (StringUtils.isBlank(name)){
            errorMsg = "请输入群组名称";
        }else {
            // Accepts 2 to 30 characters, each a CJK ideograph in the range 4E00 to 9FA5, an ASCII
            // letter, a digit, a dot, an underscore or a hyphen; for example "ab" passes and "a"
            // fails on length.
            Pattern p = Pattern.compile("^[\u4e00-\u9fa5A-Za-z0-9\\._-]{2,30}$");
            if (!p.matcher(name).matches()){
                errorMsg = "群组名称中只能包含汉字、英文字母、数字、下划线、点、空格或者英文破折号，且只能为2-30个字符";
            }else {
                flag = true;
            }
        }
        return flag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
