/*
 * Exposes the persisted fields of one record through getter and setter pairs of matching types,
 * including a link to a MyUser, a link to a MySignInfo and lists of PostPicture and PostFile.
 */
package io.realm;

import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;

public interface MyCommentRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$text();
    public MyUser realmGet$user();
    public String realmGet$reply_comment_user();
    public double realmGet$created_at();
    public int realmGet$level();
    public long realmGet$link_status();
    /**
     * attend_id is an int held apart from the attend_record link; setting one does not update the
     * other.
     */
    public int realmGet$attend_id();
    public MySignInfo realmGet$attend_record();
    public RealmList<PostPicture> realmGet$pictures();
    public RealmList<PostFile> realmGet$files();
    /**
     * is_system is a String rather than a boolean, so callers test its text, not true or false.
     */
    public String realmGet$is_system();
    public int realmGet$handle_type();
    public int realmGet$comment_type();
    public void realmSet$id(long value);
    public void realmSet$text(String value);
    public void realmSet$user(MyUser value);
    public void realmSet$reply_comment_user(String value);
    public void realmSet$created_at(double value);
    public void realmSet$level(int value);
    public void realmSet$link_status(long value);
    public void realmSet$attend_id(int value);
    public void realmSet$attend_record(MySignInfo value);
    public void realmSet$pictures(RealmList<PostPicture> value);
    public void realmSet$files(RealmList<PostFile> value);
    public void realmSet$is_system(String value);
    public void realmSet$handle_type(int value);
    public void realmSet$comment_type(int value);
}
