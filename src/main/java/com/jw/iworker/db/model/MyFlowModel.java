/*
 * Holds one approval record as a Realm-stored object. Its fields are ids, integer codes, text and
 * date strings, a linked user and a set of boolean flags whose names describe allowed actions.
 * Nothing here computes anything: each accessor reads or writes one field directly. Realm persists
 * every field except the two lists marked @Ignore, so those lists exist only on the in-memory
 * instance they were set on. On an instance already managed by Realm, setters must run inside a
 * write transaction.
 */
package com.jw.iworker.db.model;

import com.jw.iworker.module.flow.dao.AuditEntrys;
import com.jw.iworker.module.flow.dao.AuditInfo;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * 个人审批
 */
public class MyFlowModel extends RealmObject {
	/**
	 * The primary key must be unique among stored records. An update-style write of another object
	 * with the same id replaces the stored row instead of adding a second one.
	 */
	@PrimaryKey
	private long id;
	/**
	 * Not persisted. A record loaded from Realm starts with this list unset, so the getter returns
	 * null until a caller sets it again.
	 */
	@Ignore
	private List<AuditInfo> audits;
	private long leave_id;
	private long groupid;
	/**
	 * A raw integer code with no meaning given in this class. Like the other int fields, it reads
	 * 0 when never set.
	 */
	private int state;
	private int relation_type;
	private int is_media;
	private UserModel user;
	private int current_level;
	/**
	 * Kept as a double, so fractional values such as 0.5 are stored as given. It reads 0.0 when
	 * unset.
	 */
	private double leave_days;
	private int comments;
	private int apptype;
	/**
	 * The date fields here are Strings, returned exactly as set. This class does no parsing or
	 * format check on them.
	 */
	private String end_date;
	@Ignore
	private List<AuditEntrys> audit_entrys;

	public List<AuditEntrys> getAudit_entrys() {
		return audit_entrys;
	}

	public void setAudit_entrys(List<AuditEntrys> audit_entrys) {
		this.audit_entrys = audit_entrys;
	}

	private String created_at;
	private String text;
	/**
	 * A double, while the date fields are Strings, so callers cannot assume the two share a
	 * format.
	 */
	private double lastreply;
	private String source;
	private String linked_task;
	private boolean group_can_view;
	private String start_date;
	/**
	 * This and every boolean field below default to false, so any flag never set reads false.
	 */
	private boolean if_can_audit;
	private boolean if_can_restart;
	private boolean if_can_urge;
	private boolean if_can_edit;
	private boolean if_can_transfer;
	private boolean if_can_auditor_edit;
	private boolean is_whole;
	private boolean if_can_to_task;
	private boolean if_can_back;
	private boolean is_complete_data;
	private boolean if_can_delete;

	public List<AuditInfo> getAudits() {
		return audits;
	}

	public void setAudits(List<AuditInfo> audits) {
		this.audits = audits;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getLeave_id() {
		return leave_id;
	}

	public void setLeave_id(long leave_id) {
		this.leave_id = leave_id;
	}

	public long getGroupid() {
		return groupid;
	}

	public void setGroupid(long groupid) {
		this.groupid = groupid;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getRelation_type() {
		return relation_type;
	}

	public void setRelation_type(int relation_type) {
		this.relation_type = relation_type;
	}

	public int getIs_media() {
		return is_media;
	}

	public void setIs_media(int is_media) {
		this.is_media = is_media;
	}

	public int getCurrent_level() {
		return current_level;
	}

	public void setCurrent_level(int current_level) {
		this.current_level = current_level;
	}

	public double getLeave_days() {
		return leave_days;
	}

	public void setLeave_days(double leave_days) {
		this.leave_days = leave_days;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public int getApptype() {
		return apptype;
	}

	public void setApptype(int apptype) {
		this.apptype = apptype;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public double getLastreply() {
		return lastreply;
	}

	public void setLastreply(double lastreply) {
		this.lastreply = lastreply;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getLinked_task() {
		return linked_task;
	}

	public void setLinked_task(String linked_task) {
		this.linked_task = linked_task;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public boolean isIf_can_audit() {
		return if_can_audit;
	}

	public void setIf_can_audit(boolean if_can_audit) {
		this.if_can_audit = if_can_audit;
	}

	public boolean isIf_can_restart() {
		return if_can_restart;
	}

	public void setIf_can_restart(boolean if_can_restart) {
		this.if_can_restart = if_can_restart;
	}

	public boolean isIf_can_urge() {
		return if_can_urge;
	}

	public void setIf_can_urge(boolean if_can_urge) {
		this.if_can_urge = if_can_urge;
	}

	public boolean isIf_can_edit() {
		return if_can_edit;
	}

	public void setIf_can_edit(boolean if_can_edit) {
		this.if_can_edit = if_can_edit;
	}

	public boolean isIf_can_transfer() {
		return if_can_transfer;
	}

	public void setIf_can_transfer(boolean if_can_transfer) {
		this.if_can_transfer = if_can_transfer;
	}

	public boolean isIf_can_auditor_edit() {
		return if_can_auditor_edit;
	}

	public void setIf_can_auditor_edit(boolean if_can_auditor_edit) {
		this.if_can_auditor_edit = if_can_auditor_edit;
	}

	/**
	 * This getter and is_complete_data() are named after the field itself, not in the isXxx form
	 * used by the other flag getters, so callers must use these exact names.
	 */
	public boolean is_whole() {
		return is_whole;
	}

	public void setIs_whole(boolean is_whole) {
		this.is_whole = is_whole;
	}

	public boolean isIf_can_to_task() {
		return if_can_to_task;
	}

	public void setIf_can_to_task(boolean if_can_to_task) {
		this.if_can_to_task = if_can_to_task;
	}

	public boolean isIf_can_back() {
		return if_can_back;
	}

	public void setIf_can_back(boolean if_can_back) {
		this.if_can_back = if_can_back;
	}

	public boolean is_complete_data() {
		return is_complete_data;
	}

	public void setIs_complete_data(boolean is_complete_data) {
		this.is_complete_data = is_complete_data;
	}

	public boolean isIf_can_delete() {
		return if_can_delete;
	}

	public void setIf_can_delete(boolean if_can_delete) {
		this.if_can_delete = if_can_delete;
	}

	public boolean isGroup_can_view() {
		return group_can_view;
	}

	public void setGroup_can_view(boolean group_can_view) {
		this.group_can_view = group_can_view;
	}

	/**
	 * Returns the linked UserModel, which Realm stores as a reference to a separate row, not a
	 * copy inside this record. It is null when no user was set.
	 */
	public UserModel getUser() {
		return user;
	}

	public void setUser(UserModel user) {
		this.user = user;
	}
}
