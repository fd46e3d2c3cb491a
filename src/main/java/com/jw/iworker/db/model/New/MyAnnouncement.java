/*
 * Holds one announcement record as a Realm-persisted object, with scalar values, a link to a
 * MyUser and lists of PostFile and PostPicture rows. Each public getter and setter forwards to a
 * matching realmGet$ or realmSet$ accessor, and only those accessors touch the private fields.
 * Because of that indirection, a Realm proxy subclass can override the accessors and read or write
 * the stored row instead of the fields. Callers therefore use the same API whether the object is
 * stored or detached, and the id field is the primary key that identifies the row.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyAnnouncementRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * An instance made with new is unmanaged, so its values live only in these fields until it is
 * copied into a Realm. On a managed proxy these fields are bypassed, and writes through the
 * setters must happen inside a write transaction.
 */
public class MyAnnouncement extends RealmObject implements MyAnnouncementRealmProxyInterface {
    private long annouce_id;
    private int apptype;
    private String audit_agree_type;
    private long check_user_id;
    private int comments;
    private String content;
    private long created_at;
    /**
     * Holds links to PostFile rows rather than embedded copies. On an unmanaged instance it stays
     * null until setFiles is called, because the constructor never initialises it.
     */
    private RealmList<PostFile> files;
    private boolean group_can_view;
    private long groupid;
    /**
     * Realm uses this key to find and replace an existing announcement row. No two stored rows can
     * share a value, and once the object is managed Realm rejects any change to it.
     */
    @PrimaryKey
    private long id;
    private boolean if_can_audit;
    private boolean if_can_delete;
    private boolean if_can_praise;
    private int is_media;
    private long lastreply;
    private String message;
    /**
     * Behaves like files: a list of links to PostPicture rows, null on an unmanaged instance until
     * it is set.
     */
    private RealmList<PostPicture> pictures;
    private int praises;
    private int relation_type;
    private String source;
    private int state;
    private String text;
    private long updatetime;
    /**
     * A single link to a MyUser row; null means no user is linked.
     */
    private MyUser user;

    /**
     * Reads through realmGet$id, so a managed proxy returns the stored key. An unmanaged object
     * returns the field, which is 0 until setId is called.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * Must be called before the object is first stored, since the key cannot be changed after it
     * becomes managed.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public long getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(long created_at) {
        realmSet$created_at(created_at);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public int getIs_media() {
        return realmGet$is_media();
    }

    public void setIs_media(int is_media) {
        realmSet$is_media(is_media);
    }

    public int getComments() {
        return realmGet$comments();
    }

    public void setComments(int comments) {
        realmSet$comments(comments);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public long getLastreply() {
        return realmGet$lastreply();
    }

    public void setLastreply(long lastreply) {
        realmSet$lastreply(lastreply);
    }

    public int getApptype() {
        return realmGet$apptype();
    }

    public void setApptype(int apptype) {
        realmSet$apptype(apptype);
    }

    public long getGroupid() {
        return realmGet$groupid();
    }

    public void setGroupid(long groupid) {
        realmSet$groupid(groupid);
    }

    public MyUser getUser() {
        return realmGet$user();
    }

    /**
     * Replaces the linked user; passing null clears the link.
     */
    public void setUser(MyUser user) {
        realmSet$user(user);
    }

    public boolean isGroup_can_view() {
        return realmGet$group_can_view();
    }

    public void setGroup_can_view(boolean group_can_view) {
        realmSet$group_can_view(group_can_view);
    }

    public int getRelation_type() {
        return realmGet$relation_type();
    }

    public void setRelation_type(int relation_type) {
        realmSet$relation_type(relation_type);
    }

    public boolean isIf_can_praise() {
        return realmGet$if_can_praise();
    }

    public void setIf_can_praise(boolean if_can_praise) {
        realmSet$if_can_praise(if_can_praise);
    }

    public int getPraises() {
        return realmGet$praises();
    }

    public void setPraises(int praises) {
        realmSet$praises(praises);
    }

    public long getAnnouce_id() {
        return realmGet$annouce_id();
    }

    public void setAnnouce_id(long annouce_id) {
        realmSet$annouce_id(annouce_id);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public long getUpdatetime() {
        return realmGet$updatetime();
    }

    public void setUpdatetime(long updatetime) {
        realmSet$updatetime(updatetime);
    }

    public long getCheck_user_id() {
        return realmGet$check_user_id();
    }

    public void setCheck_user_id(long check_user_id) {
        realmSet$check_user_id(check_user_id);
    }

    public String getAudit_agree_type() {
        return realmGet$audit_agree_type();
    }

    public void setAudit_agree_type(String audit_agree_type) {
        realmSet$audit_agree_type(audit_agree_type);
    }

    public boolean isIf_can_delete() {
        return realmGet$if_can_delete();
    }

    public void setIf_can_delete(boolean if_can_delete) {
        realmSet$if_can_delete(if_can_delete);
    }

    public boolean isIf_can_audit() {
        return realmGet$if_can_audit();
    }

    public void setIf_can_audit(boolean if_can_audit) {
        realmSet$if_can_audit(if_can_audit);
    }

    /**
     * Returns the list object held by the field or the proxy, not a copy. Adding to it on a
     * managed object changes stored data and needs a write transaction.
     */
    public RealmList<PostPicture> getPictures() {
        return realmGet$pictures();
    }

    /**
     * Replaces the whole list reference. On an unmanaged object the field keeps the caller's list,
     * so later changes to that list show up here.
     */
    public void setPictures(RealmList<PostPicture> pictures) {
        realmSet$pictures(pictures);
    }

    public RealmList<PostFile> getFiles() {
        return realmGet$files();
    }

    public void setFiles(RealmList<PostFile> files) {
        realmSet$files(files);
    }

    /**
     * This is the unmanaged path and simply returns the field; a proxy overrides it. The getters
     * above call these accessors rather than reading the fields, so stored and detached objects
     * share one path.
     */
    public long realmGet$annouce_id() {
        return this.annouce_id;
    }

    public int realmGet$apptype() {
        return this.apptype;
    }

    public String realmGet$audit_agree_type() {
        return this.audit_agree_type;
    }

    public long realmGet$check_user_id() {
        return this.check_user_id;
    }

    public int realmGet$comments() {
        return this.comments;
    }

    public String realmGet$content() {
        return this.content;
    }

    public long realmGet$created_at() {
        return this.created_at;
    }

    /**
     * Returns the raw RealmList type, and getFiles narrows it to RealmList<PostFile> through an
     * unchecked conversion. The element type is therefore not checked at this point.
     */
    public RealmList realmGet$files() {
        return this.files;
    }

    public boolean realmGet$group_can_view() {
        return this.group_can_view;
    }

    public long realmGet$groupid() {
        return this.groupid;
    }

    public long realmGet$id() {
        return this.id;
    }

    public boolean realmGet$if_can_audit() {
        return this.if_can_audit;
    }

    public boolean realmGet$if_can_delete() {
        return this.if_can_delete;
    }

    public boolean realmGet$if_can_praise() {
        return this.if_can_praise;
    }

    public int realmGet$is_media() {
        return this.is_media;
    }

    public long realmGet$lastreply() {
        return this.lastreply;
    }

    public String realmGet$message() {
        return this.message;
    }

    public RealmList realmGet$pictures() {
        return this.pictures;
    }

    public int realmGet$praises() {
        return this.praises;
    }

    public int realmGet$relation_type() {
        return this.relation_type;
    }

    public String realmGet$source() {
        return this.source;
    }

    public int realmGet$state() {
        return this.state;
    }

    public String realmGet$text() {
        return this.text;
    }

    public long realmGet$updatetime() {
        return this.updatetime;
    }

    public MyUser realmGet$user() {
        return this.user;
    }

    /**
     * Assigns the field directly with no validation. Every setter above ends here when the object
     * is unmanaged.
     */
    public void realmSet$annouce_id(long annouce_id) {
        this.annouce_id = annouce_id;
    }

    public void realmSet$apptype(int apptype) {
        this.apptype = apptype;
    }

    public void realmSet$audit_agree_type(String audit_agree_type) {
        this.audit_agree_type = audit_agree_type;
    }

    public void realmSet$check_user_id(long check_user_id) {
        this.check_user_id = check_user_id;
    }

    public void realmSet$comments(int comments) {
        this.comments = comments;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public void realmSet$created_at(long created_at) {
        this.created_at = created_at;
    }

    /**
     * Accepts a raw RealmList, so a list of any element type compiles here; only setFiles
     * restricts callers to PostFile.
     */
    public void realmSet$files(RealmList files) {
        this.files = files;
    }

    public void realmSet$group_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    public void realmSet$groupid(long groupid) {
        this.groupid = groupid;
    }

    /**
     * Assigns the key with no uniqueness check. Duplicates are caught only when Realm stores the
     * object under its primary key.
     */
    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$if_can_audit(boolean if_can_audit) {
        this.if_can_audit = if_can_audit;
    }

    public void realmSet$if_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    public void realmSet$if_can_praise(boolean if_can_praise) {
        this.if_can_praise = if_can_praise;
    }

    public void realmSet$is_media(int is_media) {
        this.is_media = is_media;
    }

    public void realmSet$lastreply(long lastreply) {
        this.lastreply = lastreply;
    }

    public void realmSet$message(String message) {
        this.message = message;
    }

    public void realmSet$pictures(RealmList pictures) {
        this.pictures = pictures;
    }

    public void realmSet$praises(int praises) {
        this.praises = praises;
    }

    public void realmSet$relation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public void realmSet$source(String source) {
        this.source = source;
    }

    public void realmSet$state(int state) {
        this.state = state;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }

    public void realmSet$updatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Stores the reference as given, including null, with no check that the user is itself stored.
     */
    public void realmSet$user(MyUser user) {
        this.user = user;
    }

    /**
     * Runs for both plain and proxy construction, but only a proxy instance takes the branch. The
     * branch pulls in the Realm context prepared for it, which binds its accessors to a stored
     * row. A plain new skips it and the object stays unmanaged.
     */
    public MyAnnouncement() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
