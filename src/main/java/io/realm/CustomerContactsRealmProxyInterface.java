/*
 * Declares one getter and setter pair per stored contact value, with each setter taking the type
 * its getter returns: a long id, four Strings, an int flag and a list of linked field objects.
 */
package io.realm;

import com.jw.iworker.db.model.New.CustomerFields;

public interface CustomerContactsRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$position();
    public void realmSet$position(String value);
    public int realmGet$is_main();
    public void realmSet$is_main(int value);
    /**
     * fields links this contact to CustomerFields objects through a RealmList rather than a plain
     * Java list; it is the only value here that refers to other objects.
     */
    public RealmList<CustomerFields> realmGet$fields();
    public void realmSet$fields(RealmList<CustomerFields> value);
}
