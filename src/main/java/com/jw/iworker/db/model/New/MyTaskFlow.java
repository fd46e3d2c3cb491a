/*
 * Stores one task flow as a Realm row: its identity, owner, dates, text, attached files and
 * pictures, copied users, state and a long run of permission flags. Every public getter and setter
 * only forwards to its realmGet$ or realmSet$ counterpart, and those counterparts touch only the
 * plain fields. A managed Realm proxy overrides the counterparts to reach the database, so callers
 * must use the accessors and never the fields. The constructor injects the proxy context first and
 * then writes zero to no_right through its setter.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyTaskFlowRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Serializable lets an instance be passed through Java serialization. The proxy interface declares
 * the realmGet$/realmSet$ pairs that a Realm proxy subclass overrides.
 */
public class MyTaskFlow extends RealmObject  implements Serializable, MyTaskFlowRealmProxyInterface {

    private int apptype;
    private MySignInfo attend_record;
    private int comments;
    private int copy_user_num;
    /**
     * copy_users and copy_user_num are separate columns, and nothing in this class keeps the count
     * equal to the list size. A list of three users can sit beside a count of zero.
     */
    private RealmList<MyUser> copy_users;
    /**
     * created_at, end_date and start_date are plain doubles with no unit conversion or range check
     * here. A start_date later than end_date is stored as given.
     */
    private double created_at;
    private int current_level;
    private double end_date;
    /**
     * fields and nodes are each held as one opaque string, and this class never parses or
     * validates their content.
     */
    private String fields;
    /**
     * files, pictures and copy_users start as null on an unmanaged instance and stay null until a
     * setter supplies a list.
     */
    private RealmList<PostFile> files;
    private boolean group_can_view;
    private int groupid;

    /**
     * The Realm primary key: values must be unique across stored MyTaskFlow rows, and lookups or
     * updates by key go through this field. It is independent of taskflow_id, which has no
     * uniqueness rule.
     */
    @PrimaryKey
    private long id;
    /**
     * The if_can_* flags default to false on a new unmanaged instance. They are stored exactly as
     * set, and no method here derives one flag from another or from state.
     */
    private boolean if_can_accept;
    private boolean if_can_claim;
    private boolean if_can_delete;
    private boolean if_can_edit;
    private boolean if_can_finish;
    private boolean if_can_pause;
    private boolean if_can_praise;
    private boolean if_can_reject;
    private boolean if_can_reply;
    private boolean if_can_restart;
    private boolean if_can_resume;
    private boolean if_can_stop;
    private boolean if_can_transfer;
    private boolean if_can_urge;
    /**
     * is_media is an int while is_whole is a boolean, so only is_whole is limited to two values.
     */
    private int is_media;
    private boolean is_whole;
    private String lastreply;
    private String name;
    private String nodes;
    private RealmList<PostPicture> pictures;
    private int praises;
    private int relation_type;
    private String source;
    private double start_date;
    /**
     * state and stateDescription are set independently. Changing one does not update the other.
     */
    private int state;
    private String stateDescription;
    private long taskflow_id;
    private String text;
    /**
     * A single link to a MyUser row, null until set on an unmanaged instance.
     */
    private MyUser user;
    private boolean if_can_take_photo;
    private boolean if_can_take_attend;
    private String assignContent;
    /**
     * The constructor writes zero here, which equals the int default, so a fresh object reads 0
     * unless a caller sets otherwise.
     */
    private int no_right;
    private boolean if_can_copy;
    private boolean if_can_callback;
    /**
     * relation_taskflow and relation_taskflow_category are stored separately. The category string
     * can be non-null while the boolean is false.
     */
    private boolean relation_taskflow;
    private String relation_taskflow_category;
    private String convert_push_rule;
    private String bill_number;

    /**
     * Injection must come before the default write below, because the write goes through realmSet$
     * and a proxy's override relies on the injected context.
     */
    public MyTaskFlow() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The value goes through the accessor rather than straight into the field, so a proxy's
        // override receives it as well.
        realmSet$no_right(0);
    }

    /**
     * Each getter/setter pair from here on has the same shape: one call to the matching realmGet$
     * or realmSet$ method. That routing is what lets a managed proxy swap in storage reads and
     * writes.
     */
    public int getNo_right() {
        return realmGet$no_right();
    }

    public void setNo_right(int no_right) {
        realmSet$no_right(no_right);
    }

    public int getApptype() {
        return realmGet$apptype();
    }

    public void setApptype(int apptype) {
        realmSet$apptype(apptype);
    }

    /**
     * Returns the linked MySignInfo, or null on an unmanaged instance where none was set.
     */
    public MySignInfo getAttend_record() {
        return realmGet$attend_record();
    }

    public void setAttend_record(MySignInfo attend_record) {
        realmSet$attend_record(attend_record);
    }

    public int getComments() {
        return realmGet$comments();
    }

    public void setComments(int comments) {
        realmSet$comments(comments);
    }

    public int getCopy_user_num() {
        return realmGet$copy_user_num();
    }

    public void setCopy_user_num(int copy_user_num) {
        realmSet$copy_user_num(copy_user_num);
    }

    /**
     * The public type is RealmList<MyUser>, while realmGet$copy_users returns a raw RealmList, so
     * the element type is not checked at this point.
     */
    public RealmList<MyUser> getCopy_users() {
        return realmGet$copy_users();
    }

    /**
     * Passes the list through unchanged. On an unmanaged instance the field then refers to the
     * caller's list object itself.
     */
    public void setCopy_users(RealmList<MyUser> copy_users) {
        realmSet$copy_users(copy_users);
    }

    public double getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(double created_at) {
        realmSet$created_at(created_at);
    }

    public int getCurrent_level() {
        return realmGet$current_level();
    }

    public void setCurrent_level(int current_level) {
        realmSet$current_level(current_level);
    }

    public double getEnd_date() {
        return realmGet$end_date();
    }

    public void setEnd_date(double end_date) {
        realmSet$end_date(end_date);
    }

    public String getFields() {
        return realmGet$fields();
    }

    public void setFields(String fields) {
        realmSet$fields(fields);
    }

    public RealmList<PostFile> getFiles() {
        return realmGet$files();
    }

    public void setFiles(RealmList<PostFile> files) {
        realmSet$files(files);
    }

    public boolean isGroup_can_view() {
        return realmGet$group_can_view();
    }

    public void setGroup_can_view(boolean group_can_view) {
        realmSet$group_can_view(group_can_view);
    }

    public int getGroupid() {
        return realmGet$groupid();
    }

    public void setGroupid(int groupid) {
        realmSet$groupid(groupid);
    }

    /**
     * Reads the primary key, which is 0 on a new unmanaged instance until setId is called.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * Realm refuses to change the primary key of an already managed object, so the id should be
     * set before the object is stored.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    /**
     * The permission flags from here to isIf_can_urge are plain stored booleans. Their getters use
     * the is prefix and return whatever was last set, false by default.
     */
    public boolean isIf_can_accept() {
        return realmGet$if_can_accept();
    }

    public void setIf_can_accept(boolean if_can_accept) {
        realmSet$if_can_accept(if_can_accept);
    }

    public boolean isIf_can_claim() {
        return realmGet$if_can_claim();
    }

    public void setIf_can_claim(boolean if_can_claim) {
        realmSet$if_can_claim(if_can_claim);
    }

    public boolean isIf_can_delete() {
        return realmGet$if_can_delete();
    }

    public void setIf_can_delete(boolean if_can_delete) {
        realmSet$if_can_delete(if_can_delete);
    }

    public boolean isIf_can_edit() {
        return realmGet$if_can_edit();
    }

    public void setIf_can_edit(boolean if_can_edit) {
        realmSet$if_can_edit(if_can_edit);
    }

    public boolean isIf_can_finish() {
        return realmGet$if_can_finish();
    }

    public void setIf_can_finish(boolean if_can_finish) {
        realmSet$if_can_finish(if_can_finish);
    }

    public boolean isIf_can_pause() {
        return realmGet$if_can_pause();
    }

    public void setIf_can_pause(boolean if_can_pause) {
        realmSet$if_can_pause(if_can_pause);
    }

    public boolean isIf_can_praise() {
        return realmGet$if_can_praise();
    }

    public void setIf_can_praise(boolean if_can_praise) {
        realmSet$if_can_praise(if_can_praise);
    }

    public boolean isIf_can_reject() {
        return realmGet$if_can_reject();
    }

    public void setIf_can_reject(boolean if_can_reject) {
        realmSet$if_can_reject(if_can_reject);
    }

    public boolean isIf_can_reply() {
        return realmGet$if_can_reply();
    }

    public void setIf_can_reply(boolean if_can_reply) {
        realmSet$if_can_reply(if_can_reply);
    }

    public boolean isIf_can_restart() {
        return realmGet$if_can_restart();
    }

    public void setIf_can_restart(boolean if_can_restart) {
        realmSet$if_can_restart(if_can_restart);
    }

    public boolean isIf_can_resume() {
        return realmGet$if_can_resume();
    }

    public void setIf_can_resume(boolean if_can_resume) {
        realmSet$if_can_resume(if_can_resume);
    }

    public boolean isIf_can_stop() {
        return realmGet$if_can_stop();
    }

    public void setIf_can_stop(boolean if_can_stop) {
        realmSet$if_can_stop(if_can_stop);
    }

    public boolean isIf_can_transfer() {
        return realmGet$if_can_transfer();
    }

    public void setIf_can_transfer(boolean if_can_transfer) {
        realmSet$if_can_transfer(if_can_transfer);
    }

    public boolean isIf_can_urge() {
        return realmGet$if_can_urge();
    }

    public void setIf_can_urge(boolean if_can_urge) {
        realmSet$if_can_urge(if_can_urge);
    }

    public int getIs_media() {
        return realmGet$is_media();
    }

    public void setIs_media(int is_media) {
        realmSet$is_media(is_media);
    }

    /**
     * Unlike the other boolean getters, this one uses the get prefix, so code looking up accessors
     * by name must use getIs_whole.
     */
    public boolean getIs_whole() {
        return realmGet$is_whole();
    }

    public void setIs_whole(boolean is_whole) {
        realmSet$is_whole(is_whole);
    }

    public String getLastreply() {
        return realmGet$lastreply();
    }

    public void setLastreply(String lastreply) {
        realmSet$lastreply(lastreply);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getNodes() {
        return realmGet$nodes();
    }

    public void setNodes(String nodes) {
        realmSet$nodes(nodes);
    }

    public RealmList<PostPicture> getPictures() {
        return realmGet$pictures();
    }

    public void setPictures(RealmList<PostPicture> pictures) {
        realmSet$pictures(pictures);
    }

    public int getPraises() {
        return realmGet$praises();
    }

    public void setPraises(int praises) {
        realmSet$praises(praises);
    }

    public int getRelation_type() {
        return realmGet$relation_type();
    }

    public void setRelation_type(int relation_type) {
        realmSet$relation_type(relation_type);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public double getStart_date() {
        return realmGet$start_date();
    }

    public void setStart_date(double start_date) {
        realmSet$start_date(start_date);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    /**
     * taskflow_id is a separate long from the primary key id. Two rows may share a taskflow_id
     * while their ids differ.
     */
    public long getTaskflow_id() {
        return realmGet$taskflow_id();
    }

    public void setTaskflow_id(long taskflow_id) {
        realmSet$taskflow_id(taskflow_id);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    /**
     * Returns the linked owner, which can be null. Callers need a check before reading its fields.
     */
    public MyUser getUser() {
        return realmGet$user();
    }

    public void setUser(MyUser user) {
        realmSet$user(user);
    }

    public boolean isIf_can_take_photo() {
        return realmGet$if_can_take_photo();
    }

    public void setIf_can_take_photo(boolean if_can_take_photo) {
        realmSet$if_can_take_photo(if_can_take_photo);
    }

    public boolean isIf_can_take_attend() {
        return realmGet$if_can_take_attend();
    }

    public void setIf_can_take_attend(boolean if_can_take_attend) {
        realmSet$if_can_take_attend(if_can_take_attend);
    }

    /**
     * Returns the description exactly as set, with no lookup based on getState.
     */
    public String getStateDescription() {
        return realmGet$stateDescription();
    }

    public void setStateDescription(String stateDescription) {
        realmSet$stateDescription(stateDescription);
    }

    public String getAssignContent() {
        return realmGet$assignContent();
    }

    public void setAssignContent(String assignContent) {
        realmSet$assignContent(assignContent);
    }

    public boolean isIf_can_copy() {
        return realmGet$if_can_copy();
    }

    public void setIf_can_copy(boolean if_can_copy) {
        realmSet$if_can_copy(if_can_copy);
    }

    public boolean isIf_can_callback() {
        return realmGet$if_can_callback();
    }

    public void setIf_can_callback(boolean if_can_callback) {
        realmSet$if_can_callback(if_can_callback);
    }

    public boolean isRelation_taskflow() {
        return realmGet$relation_taskflow();
    }

    public void setRelation_taskflow(boolean relation_taskflow) {
        realmSet$relation_taskflow(relation_taskflow);
    }

    public String getRelation_taskflow_category() {
        return realmGet$relation_taskflow_category();
    }

    public void setRelation_taskflow_category(String relation_taskflow_category) {
        realmSet$relation_taskflow_category(relation_taskflow_category);
    }

    public String getConvert_push_rule() {
        return realmGet$convert_push_rule();
    }

    public void setConvert_push_rule(String convert_push_rule) {
        realmSet$convert_push_rule(convert_push_rule);
    }

    public String getBill_number() {
        return realmGet$bill_number();
    }

    public void setBill_number(String bill_number) {
        realmSet$bill_number(bill_number);
    }

    /**
     * From here the realmGet$ methods return the raw fields. They are the accessors that a managed
     * proxy replaces with storage reads.
     */
    @Override
    public int realmGet$apptype() {
        return apptype;
    }

    @Override
    public String realmGet$assignContent() {
        return assignContent;
    }

    @Override
    public MySignInfo realmGet$attend_record() {
        return attend_record;
    }

    @Override
    public String realmGet$bill_number() {
        return bill_number;
    }

    @Override
    public int realmGet$comments() {
        return comments;
    }

    @Override
    public String realmGet$convert_push_rule() {
        return convert_push_rule;
    }

    @Override
    public int realmGet$copy_user_num() {
        return copy_user_num;
    }

    /**
     * Declared with a raw RealmList to match the proxy interface. The typed public getter relies
     * on this returning a list of MyUser.
     */
    @Override
    public RealmList realmGet$copy_users() {
        return copy_users;
    }

    @Override
    public double realmGet$created_at() {
        return created_at;
    }

    @Override
    public int realmGet$current_level() {
        return current_level;
    }

    @Override
    public double realmGet$end_date() {
        return end_date;
    }

    @Override
    public String realmGet$fields() {
        return fields;
    }

    @Override
    public RealmList realmGet$files() {
        return files;
    }

    @Override
    public boolean realmGet$group_can_view() {
        return group_can_view;
    }

    @Override
    public int realmGet$groupid() {
        return groupid;
    }

    /**
     * Returns the primary key field directly. It is the value an unmanaged copy carries when it is
     * stored.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$if_can_accept() {
        return if_can_accept;
    }

    @Override
    public boolean realmGet$if_can_callback() {
        return if_can_callback;
    }

    @Override
    public boolean realmGet$if_can_claim() {
        return if_can_claim;
    }

    @Override
    public boolean realmGet$if_can_copy() {
        return if_can_copy;
    }

    @Override
    public boolean realmGet$if_can_delete() {
        return if_can_delete;
    }

    @Override
    public boolean realmGet$if_can_edit() {
        return if_can_edit;
    }

    @Override
    public boolean realmGet$if_can_finish() {
        return if_can_finish;
    }

    @Override
    public boolean realmGet$if_can_pause() {
        return if_can_pause;
    }

    @Override
    public boolean realmGet$if_can_praise() {
        return if_can_praise;
    }

    @Override
    public boolean realmGet$if_can_reject() {
        return if_can_reject;
    }

    @Override
    public boolean realmGet$if_can_reply() {
        return if_can_reply;
    }

    @Override
    public boolean realmGet$if_can_restart() {
        return if_can_restart;
    }

    @Override
    public boolean realmGet$if_can_resume() {
        return if_can_resume;
    }

    @Override
    public boolean realmGet$if_can_stop() {
        return if_can_stop;
    }

    @Override
    public boolean realmGet$if_can_take_attend() {
        return if_can_take_attend;
    }

    @Override
    public boolean realmGet$if_can_take_photo() {
        return if_can_take_photo;
    }

    @Override
    public boolean realmGet$if_can_transfer() {
        return if_can_transfer;
    }

    @Override
    public boolean realmGet$if_can_urge() {
        return if_can_urge;
    }

    @Override
    public int realmGet$is_media() {
        return is_media;
    }

    @Override
    public boolean realmGet$is_whole() {
        return is_whole;
    }

    @Override
    public String realmGet$lastreply() {
        return lastreply;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    /**
     * Backs getNo_right, and reads the zero the constructor wrote unless a caller has changed it.
     */
    @Override
    public int realmGet$no_right() {
        return no_right;
    }

    @Override
    public String realmGet$nodes() {
        return nodes;
    }

    @Override
    public RealmList realmGet$pictures() {
        return pictures;
    }

    @Override
    public int realmGet$praises() {
        return praises;
    }

    @Override
    public boolean realmGet$relation_taskflow() {
        return relation_taskflow;
    }

    @Override
    public String realmGet$relation_taskflow_category() {
        return relation_taskflow_category;
    }

    @Override
    public int realmGet$relation_type() {
        return relation_type;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public double realmGet$start_date() {
        return start_date;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$stateDescription() {
        return stateDescription;
    }

    @Override
    public long realmGet$taskflow_id() {
        return taskflow_id;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public MyUser realmGet$user() {
        return user;
    }

    /**
     * The realmSet$ methods below assign the fields directly, with no validation or null checks.
     * Any value, including null references, is accepted.
     */
    @Override
    public void realmSet$apptype(int apptype) {
        this.apptype = apptype;
    }

    @Override
    public void realmSet$assignContent(String assignContent) {
        this.assignContent = assignContent;
    }

    @Override
    public void realmSet$attend_record(MySignInfo attend_record) {
        this.attend_record = attend_record;
    }

    @Override
    public void realmSet$bill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    @Override
    public void realmSet$comments(int comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$convert_push_rule(String convert_push_rule) {
        this.convert_push_rule = convert_push_rule;
    }

    @Override
    public void realmSet$copy_user_num(int copy_user_num) {
        this.copy_user_num = copy_user_num;
    }

    /**
     * Takes a raw RealmList, so any element type can be assigned here without a compile-time
     * check.
     */
    @Override
    public void realmSet$copy_users(RealmList copy_users) {
        this.copy_users = copy_users;
    }

    @Override
    public void realmSet$created_at(double created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$current_level(int current_level) {
        this.current_level = current_level;
    }

    @Override
    public void realmSet$end_date(double end_date) {
        this.end_date = end_date;
    }

    @Override
    public void realmSet$fields(String fields) {
        this.fields = fields;
    }

    @Override
    public void realmSet$files(RealmList files) {
        this.files = files;
    }

    @Override
    public void realmSet$group_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    @Override
    public void realmSet$groupid(int groupid) {
        this.groupid = groupid;
    }

    /**
     * Assigns the key on an unmanaged instance only. On a managed object the proxy's override
     * governs whether the key may change.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$if_can_accept(boolean if_can_accept) {
        this.if_can_accept = if_can_accept;
    }

    @Override
    public void realmSet$if_can_callback(boolean if_can_callback) {
        this.if_can_callback = if_can_callback;
    }

    @Override
    public void realmSet$if_can_claim(boolean if_can_claim) {
        this.if_can_claim = if_can_claim;
    }

    @Override
    public void realmSet$if_can_copy(boolean if_can_copy) {
        this.if_can_copy = if_can_copy;
    }

    @Override
    public void realmSet$if_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    @Override
    public void realmSet$if_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    @Override
    public void realmSet$if_can_finish(boolean if_can_finish) {
        this.if_can_finish = if_can_finish;
    }

    @Override
    public void realmSet$if_can_pause(boolean if_can_pause) {
        this.if_can_pause = if_can_pause;
    }

    @Override
    public void realmSet$if_can_praise(boolean if_can_praise) {
        this.if_can_praise = if_can_praise;
    }

    @Override
    public void realmSet$if_can_reject(boolean if_can_reject) {
        this.if_can_reject = if_can_reject;
    }

    @Override
    public void realmSet$if_can_reply(boolean if_can_reply) {
        this.if_can_reply = if_can_reply;
    }

    @Override
    public void realmSet$if_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    @Override
    public void realmSet$if_can_resume(boolean if_can_resume) {
        this.if_can_resume = if_can_resume;
    }

    @Override
    public void realmSet$if_can_stop(boolean if_can_stop) {
        this.if_can_stop = if_can_stop;
    }

    @Override
    public void realmSet$if_can_take_attend(boolean if_can_take_attend) {
        this.if_can_take_attend = if_can_take_attend;
    }

    @Override
    public void realmSet$if_can_take_photo(boolean if_can_take_photo) {
        this.if_can_take_photo = if_can_take_photo;
    }

    @Override
    public void realmSet$if_can_transfer(boolean if_can_transfer) {
        this.if_can_transfer = if_can_transfer;
    }

    @Override
    public void realmSet$if_can_urge(boolean if_can_urge) {
        this.if_can_urge = if_can_urge;
    }

    @Override
    public void realmSet$is_media(int is_media) {
        this.is_media = is_media;
    }

    @Override
    public void realmSet$is_whole(boolean is_whole) {
        this.is_whole = is_whole;
    }

    @Override
    public void realmSet$lastreply(String lastreply) {
        this.lastreply = lastreply;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    /**
     * The constructor's default write lands here on an unmanaged instance.
     */
    @Override
    public void realmSet$no_right(int no_right) {
        this.no_right = no_right;
    }

    @Override
    public void realmSet$nodes(String nodes) {
        this.nodes = nodes;
    }

    @Override
    public void realmSet$pictures(RealmList pictures) {
        this.pictures = pictures;
    }

    @Override
    public void realmSet$praises(int praises) {
        this.praises = praises;
    }

    @Override
    public void realmSet$relation_taskflow(boolean relation_taskflow) {
        this.relation_taskflow = relation_taskflow;
    }

    @Override
    public void realmSet$relation_taskflow_category(String relation_taskflow_category) {
        this.relation_taskflow_category = relation_taskflow_category;
    }

    @Override
    public void realmSet$relation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$start_date(double start_date) {
        this.start_date = start_date;
    }

    /**
     * Stores the state number as given. The matching stateDescription is not touched.
     */
    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$stateDescription(String stateDescription) {
        this.stateDescription = stateDescription;
    }

    @Override
    public void realmSet$taskflow_id(long taskflow_id) {
        this.taskflow_id = taskflow_id;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    /**
     * Replaces the owner link. Passing null clears it.
     */
    @Override
    public void realmSet$user(MyUser user) {
        this.user = user;
    }
}
