/*
 * Stores one invitation as a Realm object: its title and text, the company it concerns, a sender
 * object, an int state and two time values kept as doubles. Public accessors forward to the
 * realmGet$/realmSet$ pairs. Those read the private fields on an unmanaged instance, and Realm's
 * proxy subclass overrides them to reach the database on a managed one. id is the primary key, so
 * at most one stored invite exists per id.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyInviteRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyInvite extends RealmObject implements Serializable, MyInviteRealmProxyInterface {
    /**
     * Primary key. copyToRealm of a second invite with the same id throws, while
     * copyToRealmOrUpdate replaces the stored one.
     */
    @PrimaryKey
    private long id;
    private String title;
    private String text;
    /**
     * date and inviteTime are doubles with no unit fixed in this class, so every reader and writer
     * must use the same scale.
     */
    private double date;
    private String fullname;
    private long companyId;
    private String companyName;
    /**
     * inviteId is a separate long from the primary key id, and nothing here keeps the two equal or
     * unique.
     */
    private long inviteId;
    /**
     * inviteState is a bare int with no range check, so any value is stored and an unset one reads
     * 0.
     */
    private int inviteState;
    private double inviteTime;
    /**
     * Points to an InviteSenderModel Realm object; null leaves the invite without a sender.
     */
    private InviteSenderModel sender;

    /**
     * The instanceof check attaches Realm's proxy to its context. A plain new MyInvite() stays
     * unmanaged.
     */
    public MyInvite() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public double getDate() {
        return realmGet$date();
    }

    public void setDate(double date) {
        realmSet$date(date);
    }

    public String getFullname() {
        return realmGet$fullname();
    }

    public void setFullname(String fullname) {
        realmSet$fullname(fullname);
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public String getCompanyName() {
        return realmGet$companyName();
    }

    public void setCompanyName(String companyName) {
        realmSet$companyName(companyName);
    }

    public long getInviteId() {
        return realmGet$inviteId();
    }

    public void setInviteId(long inviteId) {
        realmSet$inviteId(inviteId);
    }

    public int getInviteState() {
        return realmGet$inviteState();
    }

    public void setInviteState(int inviteState) {
        realmSet$inviteState(inviteState);
    }

    public double getInviteTime() {
        return realmGet$inviteTime();
    }

    public void setInviteTime(double inviteTime) {
        realmSet$inviteTime(inviteTime);
    }

    public InviteSenderModel getSender() {
        return realmGet$sender();
    }

    public void setSender(InviteSenderModel sender) {
        realmSet$sender(sender);
    }

    /**
     * On an unmanaged instance each realmGet$/realmSet$ below is the storage itself, while a
     * managed proxy overrides every one of them.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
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
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String value) {
        this.text = value;
    }

    @Override
    public double realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(double value) {
        this.date = value;
    }

    @Override
    public String realmGet$fullname() {
        return fullname;
    }

    @Override
    public void realmSet$fullname(String value) {
        this.fullname = value;
    }

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$companyId(long value) {
        this.companyId = value;
    }

    @Override
    public String realmGet$companyName() {
        return companyName;
    }

    @Override
    public void realmSet$companyName(String value) {
        this.companyName = value;
    }

    @Override
    public long realmGet$inviteId() {
        return inviteId;
    }

    @Override
    public void realmSet$inviteId(long value) {
        this.inviteId = value;
    }

    @Override
    public int realmGet$inviteState() {
        return inviteState;
    }

    @Override
    public void realmSet$inviteState(int value) {
        this.inviteState = value;
    }

    @Override
    public double realmGet$inviteTime() {
        return inviteTime;
    }

    @Override
    public void realmSet$inviteTime(double value) {
        this.inviteTime = value;
    }

    @Override
    public InviteSenderModel realmGet$sender() {
        return sender;
    }

    /**
     * Holds the reference as passed, with no copy, on an unmanaged invite.
     */
    @Override
    public void realmSet$sender(InviteSenderModel value) {
        this.sender = value;
    }
}
