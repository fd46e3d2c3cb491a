/*
 * Declares accessor pairs for a message group: text fields, a RealmList of group users, boxed and
 * primitive boolean flags, a double date, a counter and two single MyUser links.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyUser;

public interface MyMessageGroupRealmProxyInterface {

    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$profile_image_url();
    public void realmSet$profile_image_url(String value);
    public RealmList<MyUser> realmGet$group_users();
    public void realmSet$group_users(RealmList<MyUser> value);
    public String realmGet$link_id();
    public void realmSet$link_id(String value);
    /**
     * hasChatLegacy and hasMention use boxed Boolean and can return null. Unboxing a null, for
     * example in an if test, throws NullPointerException, while the primitive flags below cannot
     * be null.
     */
    public Boolean realmGet$hasChatLegacy();
    public void realmSet$hasChatLegacy(Boolean value);
    public Boolean realmGet$hasMention();
    public void realmSet$hasMention(Boolean value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public double realmGet$date();
    public void realmSet$date(double value);
    public boolean realmGet$is_top();
    public void realmSet$is_top(boolean value);
    public boolean realmGet$is_multi_prv();
    public void realmSet$is_multi_prv(boolean value);
    public boolean realmGet$disable_push();
    public void realmSet$disable_push(boolean value);
    /**
     * create_user and managerUser are separate MyUser links. They can name the same or different
     * users and are set independently.
     */
    public MyUser realmGet$create_user();
    public void realmSet$create_user(MyUser value);
    public boolean realmGet$isLocalCreated();
    public void realmSet$isLocalCreated(boolean value);
    public int realmGet$dynamic_num();
    public void realmSet$dynamic_num(int value);
    public MyUser realmGet$managerUser();
    public void realmSet$managerUser(MyUser value);

}
