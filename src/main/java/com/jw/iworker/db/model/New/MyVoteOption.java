/*
 * Stores one option of a vote as a Realm object keyed by its long id, holding the option's title,
 * a num count and an is_vote flag. Public getters and setters forward to realmGet$/realmSet$
 * accessors. Those accessors use the fields on an unmanaged copy and are overridden by Realm's
 * proxy on a managed one, whose constructor picks up its Realm context first.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyVoteOptionRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyVoteOption extends RealmObject implements Serializable, MyVoteOptionRealmProxyInterface {
    private String title;
    /**
     * The primary key must be unique among stored options. An option whose id was never set is
     * stored under key 0.
     */
    @PrimaryKey
    private long id;
    /**
     * A plain int with no bounds check, so any value set is stored as is, and it reads 0 until
     * set.
     */
    private int num;
    private boolean is_vote;

    public MyVoteOption() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getNum() {
        return realmGet$num();
    }

    public void setNum(int num) {
        realmSet$num(num);
    }

    /**
     * The getter carries the field's own name rather than a get prefix, but it still reads through
     * realmGet$is_vote like the others.
     */
    public boolean is_vote() {
        return realmGet$is_vote();
    }

    public void setIs_vote(boolean is_vote) {
        realmSet$is_vote(is_vote);
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public int realmGet$num() {
        return num;
    }

    @Override
    public void realmSet$num(int value) {
        this.num = value;
    }

    @Override
    public boolean realmGet$is_vote() {
        return is_vote;
    }

    @Override
    public void realmSet$is_vote(boolean value) {
        this.is_vote = value;
    }
}
