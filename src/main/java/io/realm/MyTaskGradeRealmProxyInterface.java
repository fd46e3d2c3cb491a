/*
 * Declares realmGet$ and realmSet$ accessor pairs for MyTaskGrade: a long id, String desc and
 * point, and two MyUser links.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyUser;

public interface MyTaskGradeRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long id);
    public String realmGet$desc();
    public void realmSet$desc(String desc);
    public String realmGet$point();
    public void realmSet$point(String point);
    /**
     * eva_user and user are two independent links to MyUser objects, and either can be null.
     */
    public MyUser realmGet$eva_user();
    public void realmSet$eva_user(MyUser eva_user);
    public MyUser realmGet$user();
    public void realmSet$user(MyUser user);
}
