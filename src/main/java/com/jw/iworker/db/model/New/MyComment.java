/*
 * Holds one comment as a Realm model laid out like MyBusiness. Its public getters and setters
 * forward to realmGet$ and realmSet$ methods, which this class implements as plain field reads and
 * writes so a managed proxy can override them. A comment links to its author as a MyUser, to a
 * MySignInfo record, and to lists of PostPicture and PostFile objects. Unlike MyBusiness, it is
 * not marked Serializable.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyCommentRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class MyComment extends RealmObject implements MyCommentRealmProxyInterface {
    /**
     * attend_id is an int column stored apart from the attend_record link below. Setting one does
     * not update the other.
     */
    private int attend_id;

    /**
     * This is the no-argument constructor Realm uses to create instances. One built with new is
     * not a proxy, so it stays unmanaged and keeps its values in its own fields.
     */
    public MyComment(){
        // managed proxies need their Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Realm keeps at most one stored MyComment per id value. Writing a second comment with the
     * same id needs an update-style write, or the insert fails.
     */
    @PrimaryKey
    private long id;
    private MyUser user;
    private int comment_type;
    /**
     * is_system is a String rather than a boolean, so it holds any text and is null until set.
     */
    private String is_system;
    private int level;
    private String text;
    private double created_at;
    /**
     * pictures and files are null on an instance built with new until their setters run, so
     * readers should handle null.
     */
    private RealmList<PostPicture> pictures;
    private RealmList<PostFile> files;
    /**
     * This is a single link to a MySignInfo object, null until setAttend_record stores one.
     */
    private MySignInfo attend_record;
    private int handle_type;
    /**
     * reply_comment_user is plain text, not a link to a MyUser like the user field above.
     */
    private String reply_comment_user;
    /**
     * link_status is a long column; its values are stored and returned unchanged.
     */
    private long link_status;

    public String getIs_system() {
        return realmGet$is_system();
    }

    public void setIs_system(String is_system) {
        realmSet$is_system(is_system);
    }

    public long getLink_status() {
        return realmGet$link_status();
    }

    public void setLink_status(long link_status) {
        realmSet$link_status(link_status);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }
    /**
     * The typed getter over the raw realmGet$files. PostFile is applied by unchecked conversion.
     */
    public RealmList<PostFile> getFiles() {
        return realmGet$files();
    }

    public void setFiles(RealmList<PostFile> files) {
        realmSet$files(files);
    }

    public double getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(double created_at) {
        realmSet$created_at(created_at);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public int getAttend_id() {
        return realmGet$attend_id();
    }

    public void setAttend_id(int attend_id) {
        realmSet$attend_id(attend_id);
    }

    public int getComment_type() {
        return realmGet$comment_type();
    }

    public void setComment_type(int comment_type) {
        realmSet$comment_type(comment_type);
    }

    public MyUser getUser() {
        return realmGet$user();
    }

    public void setUser(MyUser user) {
        realmSet$user(user);
    }
    public RealmList<PostPicture> getPictures() {
        return realmGet$pictures();
    }

    public void setPictures(RealmList<PostPicture> pictures) {
        realmSet$pictures(pictures);
    }

    public String getReply_comment_user() {
        return realmGet$reply_comment_user();
    }

    public void setReply_comment_user(String reply_comment_user) {
        realmSet$reply_comment_user(reply_comment_user);
    }

    public MySignInfo getAttend_record() {
        return realmGet$attend_record();
    }

    public void setAttend_record(MySignInfo attend_record) {
        realmSet$attend_record(attend_record);
    }

    public int getHandle_type() {
        return realmGet$handle_type();
    }

    public void setHandle_type(int handle_type) {
        realmSet$handle_type(handle_type);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    /**
     * These are plain field reads for an unmanaged comment. A managed proxy overrides each
     * realmGet$ to read the stored column, which is why the public getters call these instead of
     * the fields.
     */
    @Override
    public int realmGet$attend_id() {
        return attend_id;
    }

    @Override
    public MySignInfo realmGet$attend_record() {
        return attend_record;
    }

    @Override
    public int realmGet$comment_type() {
        return comment_type;
    }

    @Override
    public double realmGet$created_at() {
        return created_at;
    }

    @Override
    public RealmList realmGet$files() {
        return files;
    }

    @Override
    public int realmGet$handle_type() {
        return handle_type;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$is_system() {
        return is_system;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public long realmGet$link_status() {
        return link_status;
    }

    @Override
    public RealmList realmGet$pictures() {
        return pictures;
    }

    @Override
    public String realmGet$reply_comment_user() {
        return reply_comment_user;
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
     * These store each value as given, with no checks. On a managed comment the proxy override
     * writes to the database instead, which must happen inside a write transaction.
     */
    @Override
    public void realmSet$attend_id(int attend_id) {
        this.attend_id = attend_id;
    }

    @Override
    public void realmSet$attend_record(MySignInfo attend_record) {
        this.attend_record = attend_record;
    }

    @Override
    public void realmSet$comment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    @Override
    public void realmSet$created_at(double created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$files(RealmList files) {
        this.files = files;
    }

    @Override
    public void realmSet$handle_type(int handle_type) {
        this.handle_type = handle_type;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_system(String is_system) {
        this.is_system = is_system;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$link_status(long link_status) {
        this.link_status = link_status;
    }

    /**
     * Keeps the list reference itself, so changes to that list show through getPictures on an
     * unmanaged comment.
     */
    @Override
    public void realmSet$pictures(RealmList pictures) {
        this.pictures = pictures;
    }

    @Override
    public void realmSet$reply_comment_user(String reply_comment_user) {
        this.reply_comment_user = reply_comment_user;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    /**
     * This is the last realmSet$ method. Each new column needs a field plus a matching
     * realmGet$/realmSet$ pair like these.
     */
    @Override
    public void realmSet$user(MyUser user) {
        this.user = user;
    }
}
