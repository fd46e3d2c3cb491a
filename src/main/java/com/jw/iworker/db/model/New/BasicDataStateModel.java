/*
 * Realm-persisted row of six int status values keyed by id, one each for message, user, org,
 * base-all, outside and inside data. Each value is read and set on its own, and the class keeps no
 * rule between them.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BasicDataStateModel extends RealmObject {
    /**
     * id is the Realm primary key, so there is one row per id and an update-style save overwrites
     * the stored states for that id.
     */
    @PrimaryKey
    private long id;
    /**
     * A new instance holds 0 in every state field until they are set.
     */
    private int message_state;
    private int user_state;
    private int org_state;
    private int baseAll_state;
    private int outside_state;
    private int inSide_state;

    public BasicDataStateModel() {
    }

    public int getMessage_state() {
        return message_state;
    }

    public void setMessage_state(int message_state) {
        this.message_state = message_state;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUser_state() {
        return user_state;
    }

    public void setUser_state(int user_state) {
        this.user_state = user_state;
    }

    public int getOrg_state() {
        return org_state;
    }

    public void setOrg_state(int org_state) {
        this.org_state = org_state;
    }

    public int getBaseAll_state() {
        return baseAll_state;
    }

    public void setBaseAll_state(int baseAll_state) {
        this.baseAll_state = baseAll_state;
    }

    public int getOutside_state() {
        return outside_state;
    }

    public void setOutside_state(int outside_state) {
        this.outside_state = outside_state;
    }

    public int getInSide_state() {
        return inSide_state;
    }

    public void setInSide_state(int inSide_state) {
        this.inSide_state = inSide_state;
    }
}
