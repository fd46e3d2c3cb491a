/*
 * Stores one grade on a task as a Realm object: a score and a comment as strings, the member
 * graded, the member who graded, and an id. Each public getter and setter goes through the
 * matching realmGet$ or realmSet$ method of MyTaskGradeRealmProxyInterface. Here those methods
 * just read and write the fields, while a Realm proxy subclass overrides them to reach the
 * database. Code should use the public accessors, not the fields, so managed objects return stored
 * values.
 */
package com.jw.iworker.module.publicModule.ui.bean;

import com.jw.iworker.db.model.New.MyUser;

import io.realm.MyTaskGradeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyTaskGrade extends RealmObject implements Serializable, MyTaskGradeRealmProxyInterface {
   private String point;//打分
   private MyUser user;//所属成员
   private String desc;//评语
   private MyUser eva_user;//打分成员
   private long id ;

    /**
     * Only a Realm proxy instance is attached to its Realm context here; a plain instance skips
     * this step.
     */
    public MyTaskGrade() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPoint() {
        return realmGet$point();
    }

    public void setPoint(String point) {
        realmSet$point(point);
    }

    public MyUser getUser() {
        return realmGet$user();
    }

    public void setUser(MyUser user) {
        realmSet$user(user);
    }

    public String getDesc() {
        return realmGet$desc();
    }

    public void setDesc(String desc) {
        realmSet$desc(desc);
    }

    public MyUser getEva_user() {
        return realmGet$eva_user();
    }

    public void setEva_user(MyUser eva_user) {
        realmSet$eva_user(eva_user);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    /**
     * Plain field access used by unmanaged instances; a managed proxy replaces these bodies.
     */
    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public MyUser realmGet$eva_user() {
        return eva_user;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$point() {
        return point;
    }

    @Override
    public MyUser realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    @Override
    public void realmSet$eva_user(MyUser eva_user) {
        this.eva_user = eva_user;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$point(String point) {
        this.point = point;
    }

    @Override
    public void realmSet$user(MyUser user) {
        this.user = user;
    }

}
