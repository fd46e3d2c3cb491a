/*
 * A conversation entry stored by Realm and keyed by a `String` `link_id`, the same name and type
 * as the `link_id` on `MyMessage`. It holds display values (`title`, `message`, profile image,
 * `date`), flags for pinning, muting, temporary session, mentions and legacy notices, an
 * unread-like counter, and `MyUser` links for the creator, the manager and the group users. The
 * accessors only read or assign fields.
 */
package com.jw.iworker.db.model.New;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;

public class MyMessageGroup extends RealmObject implements RealmModel {
    /**
     * `hasChatLegacy` and `hasMention` are boxed `Boolean`s that would otherwise start null, and
     * unboxing a null getter result into a `boolean` throws `NullPointerException`. Setting them
     * false avoids that for new instances, although the setters still accept null. A group made in
     * code counts as locally created until a caller sets `isLocalCreated` to false.
     */
    public MyMessageGroup(){
        hasChatLegacy = false;
        hasMention = false;
        isLocalCreated = true;
    }


    public Boolean getHasChatLegacy() {
        return hasChatLegacy;
    }

    public void setHasChatLegacy(Boolean hasChatLegacy) {
        this.hasChatLegacy = hasChatLegacy;
    }

    public Boolean getHasMention() {
        return hasMention;
    }

    public void setHasMention(Boolean hasMention) {
        this.hasMention = hasMention;
    }

    //是否有群离线通知
    private Boolean hasChatLegacy;

    //是否有@自己的消息
    private Boolean hasMention;

    /**
     * `create_user` and `managerUser` are separate links and can point to different users or to
     * the same one.
     */
    private MyUser create_user;

    public MyUser getCreate_user() {
        return create_user;
    }

    public void setCreate_user(MyUser create_user) {
        this.create_user = create_user;
    }

    /**
     * The list stays null on an unmanaged instance until it is set.
     */
    private RealmList<MyUser> group_users;

    public RealmList<MyUser> getGroup_users() {
        return group_users;
    }

    public void setGroup_users(RealmList<MyUser> group_users) {
        this.group_users = group_users;
    }

    /**
     * `date` is a `double`, unlike the `long` `created_at` on `MyMessage`, so sorting or comparing
     * across the two needs a conversion.
     */
    private double date;

    /*是否为临时会话*/
    private boolean is_multi_prv;
    /*是否置顶*/
    private boolean is_top;

    public double getDate() {
        return date;
    }

    public boolean is_multi_prv() {
        return is_multi_prv;
    }

    public void setIs_multi_prv(boolean is_multi_prv) {
        this.is_multi_prv = is_multi_prv;
    }

    public boolean is_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    /**
     * Realm keeps one row per `link_id`, so a group fetched from the server with an existing
     * `link_id` replaces the locally created row when written through an update-style call.
     */
    @PrimaryKey
    private String link_id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;


    public boolean isLocalCreated() {
        return isLocalCreated;
    }

    public void setLocalCreated(boolean localCreated) {
        isLocalCreated = localCreated;
    }

    // 本地创建 还是从服务器获取
    private boolean isLocalCreated;

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    private String profile_image_url;

    /*标题*/
    private String title;

    /*免打扰*/
    private boolean disable_push;

    public int getDynamic_num() {
        return dynamic_num;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    /**
     * Starts at 0 and is changed only by the setter; nothing here increments it or clamps it at
     * zero.
     */
    private int dynamic_num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDisable_push() {
        return disable_push;
    }

    public void setDisable_push(boolean disable_push) {
        this.disable_push = disable_push;
    }

    public MyUser getManagerUser() {
        return managerUser;
    }

    public void setManagerUser(MyUser managerUser) {
        this.managerUser = managerUser;
    }

    private MyUser managerUser;

}
