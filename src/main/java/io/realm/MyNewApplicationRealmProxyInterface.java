/*
 * Declares paired realmGet$ and realmSet$ accessors for the MyNewApplication record: one boolean,
 * two Strings, and a RealmList holding linked NewApplicationModel objects in order.
 */
package io.realm;

import com.jw.iworker.module.application.model.NewApplicationModel;

public interface MyNewApplicationRealmProxyInterface {
    public boolean realmGet$headLayout();
    public void realmSet$headLayout(boolean headLayout);
    public String realmGet$type();
    public void realmSet$type(String type);
    public String realmGet$name();
    public void realmSet$name(String name);
    public RealmList<NewApplicationModel> realmGet$list();
    public void realmSet$list(RealmList<NewApplicationModel> list);
}
