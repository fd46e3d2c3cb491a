/*
 * Exposes the persisted fields of one record through getter and setter pairs of matching types,
 * mixing plain values with links to other stored objects: a single MyUser and two lists, of
 * PostFile and PostPicture. On a managed record, reading a link returns the stored target itself
 * rather than a separate copy.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;

public interface MyAnnouncementRealmProxyInterface {
    public long realmGet$id();
    /**
     * A separate long from id; setting one leaves the other unchanged.
     */
    public long realmGet$annouce_id();
    public String realmGet$message();
    public String realmGet$content();
    public long realmGet$created_at();
    /**
     * A to-one link; setting it to null on a managed record clears the link without deleting the
     * MyUser it pointed to.
     */
    public MyUser realmGet$user();
    /**
     * To-many links; on a managed record the returned RealmList is live, so adding or removing
     * items must happen inside a write transaction.
     */
    public RealmList<PostFile> realmGet$files();
    public RealmList<PostPicture> realmGet$pictures();
    public int realmGet$comments();
    public int realmGet$praises();
    public boolean realmGet$if_can_praise();
    public boolean realmGet$if_can_audit();
    public boolean realmGet$if_can_delete();
    public String realmGet$text();
    public long realmGet$groupid();
    public long realmGet$lastreply();
    public int realmGet$state();
    public String realmGet$source();
    public int realmGet$apptype();
    public int realmGet$relation_type();
    public long realmGet$check_user_id();
    public int realmGet$is_media();
    public long realmGet$updatetime();
    public String realmGet$audit_agree_type();
    public boolean realmGet$group_can_view();
    public void realmSet$id(long value);
    public void realmSet$annouce_id(long value);
    public void realmSet$message(String value);
    public void realmSet$content(String value);
    public void realmSet$created_at(long value);
    public void realmSet$user(MyUser value);
    public void realmSet$files(RealmList<PostFile> value);
    public void realmSet$pictures(RealmList<PostPicture> value);
    public void realmSet$comments(int value);
    public void realmSet$praises(int value);
    public void realmSet$if_can_praise(boolean value);
    public void realmSet$if_can_audit(boolean value);
    public void realmSet$if_can_delete(boolean value);
    public void realmSet$text(String value);
    public void realmSet$groupid(long value);
    public void realmSet$lastreply(long value);
    public void realmSet$state(int value);
    public void realmSet$source(String value);
    public void realmSet$apptype(int value);
    public void realmSet$relation_type(int value);
    public void realmSet$check_user_id(long value);
    public void realmSet$is_media(int value);
    public void realmSet$updatetime(long value);
    public void realmSet$audit_agree_type(String value);
    public void realmSet$group_can_view(boolean value);
}
