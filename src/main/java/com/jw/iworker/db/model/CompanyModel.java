/*
 * A Realm-stored company record keyed by an int id, with an avatar, name, points and two flags; it
 * also implements Serializable. created_at is a String here, unlike the numeric times in the other
 * models.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class CompanyModel extends RealmObject  implements Serializable {
    @PrimaryKey
    private int id;
    private String avatar;
    private String created_at;
    private String name;
    /**
     * The setter stores any int, negatives included.
     */
    private int points;
    /**
     * is_vip is a boolean here, while InviteManager.isVip reads an int flag where only 1 counts as
     * true.
     */
    private boolean is_vip;
    private boolean verified;  //认证

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String pAvatar) {
        avatar = pAvatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String pCreated_at) {
        created_at = pCreated_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int pId) {
        id = pId;
    }

    public boolean is_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean pIs_vip) {
        is_vip = pIs_vip;
    }

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int pPoints) {
        points = pPoints;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean pVerified) {
        verified = pVerified;
    }
}
