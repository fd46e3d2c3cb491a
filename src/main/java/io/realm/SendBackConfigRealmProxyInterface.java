/*
 * Declares accessors for a stored configuration with a String type and an int is_must_check flag.
 * It also holds two RealmList collections, one of SendBackBaseConfig entries and one of MyUser
 * objects.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.SendBackBaseConfig;

public interface SendBackConfigRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$is_must_check();
    public void realmSet$is_must_check(int value);
    /**
     * List fields are read and replaced as a whole RealmList through these accessors.
     */
    public RealmList<SendBackBaseConfig> realmGet$back_base_config();
    public void realmSet$back_base_config(RealmList<SendBackBaseConfig> value);
    public RealmList<MyUser> realmGet$users();
    public void realmSet$users(RealmList<MyUser> value);
}
