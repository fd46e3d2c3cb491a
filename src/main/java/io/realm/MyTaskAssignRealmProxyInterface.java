/*
 * Declares realmGet$ and realmSet$ accessor pairs for MyTaskAssign: a linked MyUser, an int state,
 * a String update_date and a long assign_id.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyUser;

public interface MyTaskAssignRealmProxyInterface {
    public MyUser realmGet$user();
    public void realmSet$user(MyUser user);
    public int realmGet$state();
    public void realmSet$state(int state);
    public String realmGet$update_date();
    public void realmSet$update_date(String update_date);
    public long realmGet$assign_id();
    public void realmSet$assign_id(long assign_id);
}
