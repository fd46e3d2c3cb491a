/*
 * Declares the accessor pairs through which Realm reads and writes a stored MyMessage record: each
 * field is exposed as a realmGet$ method returning a value and a realmSet$ method taking the same
 * type. Most fields are primitives or String. sender and video each point to a single linked
 * object, while pictures and files are RealmList collections of linked objects.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.imchat.bean.PostVideo;

public interface MyMessageRealmProxyInterface {
    /**
     * sender is a link to a stored MyUser object rather than a copy of its values, and as an
     * object reference it can be null.
     */
    public MyUser realmGet$sender();
    public void realmSet$sender(MyUser sender);
    public String realmGet$address();
    public void realmSet$address(String address);
    /**
     * soundId, type, un_read, sound_len and is_system are Java ints, so they read as 0 rather than
     * null when never set.
     */
    public int realmGet$soundId();
    public void realmSet$soundId(int soundId);
    public int realmGet$type();
    public void realmSet$type(int type);
    /**
     * created_at is a long here, while several other records in this package store created_at as a
     * double, so values copied between them need an explicit conversion.
     */
    public long realmGet$created_at();
    public void realmSet$created_at(long created_at);
    public String realmGet$company_id();
    public void realmSet$company_id(String company_id);
    public double realmGet$lat();
    public void realmSet$lat(double lat);
    public double realmGet$lng();
    public void realmSet$lng(double lng);
    public int realmGet$un_read();
    public void realmSet$un_read(int un_read);
    public int realmGet$sound_len();
    public void realmSet$sound_len(int sound_len);
    public String realmGet$sound_url();
    public void realmSet$sound_url(String sound_url);
    public String realmGet$source();
    public void realmSet$source(String source);
    public String realmGet$text();
    public void realmSet$text(String text);
    public int realmGet$is_system();
    public void realmSet$is_system(int is_system);
    public String realmGet$metion_users();
    public void realmSet$metion_users(String metion_users);
    /**
     * pictures and files are RealmList collections, which hold linked objects in a fixed order,
     * not a plain java.util.List.
     */
    public RealmList<PostPicture> realmGet$pictures();
    public void realmSet$pictures(RealmList<PostPicture> pictures);
    public RealmList<PostFile> realmGet$files();
    public void realmSet$files(RealmList<PostFile> files);
    public long realmGet$id();
    public void realmSet$id(long id);
    public String realmGet$link_id();
    public void realmSet$link_id(String link_id);
    /**
     * video is typed by a class from a different package than the other linked types here, but it
     * is declared the same way as sender, as one linked object.
     */
    public PostVideo realmGet$video();
    public void realmSet$video(PostVideo video);
    public String realmGet$localImagePath();
    public void realmSet$localImagePath(String localImagePath);
    public String realmGet$localVoicePath();
    public void realmSet$localVoicePath(String localVoicePath);
    public String realmGet$soundType();
    public void realmSet$soundType(String soundType);
    public String realmGet$localImageUrl();
    public void realmSet$localImageUrl(String localImageUrl);
    public String realmGet$localVideoPath();
    public void realmSet$localVideoPath(String localVideoPath);
    public String realmGet$localFilePath();
    public void realmSet$localFilePath(String localFilePath);
    public int realmGet$sendStatus();
    public void realmSet$sendStatus(int sendStatus);
    /**
     * isLocalRead is a boolean and un_read is an int; they are separate fields with separate
     * setters.
     */
    public boolean realmGet$isLocalRead();
    public void realmSet$isLocalRead(boolean isLocalRead);
    public String realmGet$send_unique_value();
    public void realmSet$send_unique_value(String send_unique_value);
}
