/*
 * Data holder for one business-flow list item. It carries ids, the posting user, text, counters,
 * permission flags, and two nested beans: BusinessFlowBean, with the flow and its nodes, and
 * ViewDataBean, with the header model. There is no logic, only getters and setters, so callers
 * must handle null nested beans and lists. Field names keep snake_case, and boolean getters take
 * the is prefix, as in isGroup_can_view and isIf_can_praise.
 */
package com.jw.iworker.module.businessFlow.bean;

import com.jw.iworker.db.model.New.MyUser;

public class BizFlowListItemBean {

    /**
     * Paired with data_id. Both are strings kept as received.
     */
    private String object_key;
    /**
     * A String, while the item's own id below is a long. The two are never converted or compared
     * here.
     */
    private String data_id;
    private boolean group_can_view;
    /**
     * The only field with an explicit start value. It stays 0 unless set.
     */
    private int no_right =0;
    private ViewDataBean view_data;
    /**
     * Stored as a double. No unit or conversion is applied in this class.
     */
    private double created_at;
    private long id;
    private int groupid;
    private int relation_type;
    /**
     * Null until set; it carries the flow's nodes for this item.
     */
    private BusinessFlowBean businessflow;
    private String text;
    private int is_media;
    private int comments;
    private String source;
    private String lastreply;
    private int apptype;
    /**
     * Author of the item. It may be null if never set.
     */
    private MyUser user;
    /**
     * Praise count, kept apart from the if_can_praise flag. Nothing ties the two together.
     */
    private int praises;
    private boolean if_can_praise;

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public int getNo_right() {
        return no_right;
    }

    public void setNo_right(int no_right) {
        this.no_right = no_right;
    }

    public double getCreated_at() {
        return created_at;
    }

    public void setCreated_at(double created_at) {
        this.created_at = created_at;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIs_media() {
        return is_media;
    }

    public void setIs_media(int is_media) {
        this.is_media = is_media;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLastreply() {
        return lastreply;
    }

    public void setLastreply(String lastreply) {
        this.lastreply = lastreply;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public MyUser getUser() {
        return user;
    }

    public void setUser(MyUser user) {
        this.user = user;
    }

    public boolean isGroup_can_view() {
        return group_can_view;
    }

    public void setGroup_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public boolean isIf_can_praise() {
        return if_can_praise;
    }

    public void setIf_can_praise(boolean if_can_praise) {
        this.if_can_praise = if_can_praise;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public BusinessFlowBean getBusinessflow() {
        return businessflow;
    }

    public void setBusinessflow(BusinessFlowBean businessflow) {
        this.businessflow = businessflow;
    }

    public ViewDataBean getView_data() {
        return view_data;
    }

    public void setView_data(ViewDataBean view_data) {
        this.view_data = view_data;
    }

}
