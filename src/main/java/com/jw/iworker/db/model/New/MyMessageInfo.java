/*
 * Holds one message-list entry as a Realm object: name, message text, a list of linked
 * MessageGroupNumber objects, counters, owner ids, two boolean flags and a double beside is_top.
 * Its primary key is the String type, so Realm stores at most one entry per type value.
 * copyToRealmOrUpdate replaces the entry that has that type. Public accessors forward to
 * realmGet$/realmSet$, which read the private fields when unmanaged and are overridden by Realm's
 * proxy subclass when managed.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyMessageInfoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyMessageInfo extends RealmObject implements Serializable, MyMessageInfoRealmProxyInterface {
    private String name;
    /**
     * String primary key: two entries whose type text matches exactly count as the same row.
     * copyToRealm of such a duplicate throws.
     */
    @PrimaryKey
    private String type;
    /**
     * On a managed object this RealmList is live. Adding or removing elements writes to the
     * database and needs an open write transaction.
     */
    private RealmList<MessageGroupNumber> link_ids;
    private String message;
    private String ext_url;
    /**
     * number and logo are primitive ints, so unset values read 0.
     */
    private int number;
    /**
     * date and is_top_data are doubles with no unit fixed here.
     */
    private double date;
    private String user_id;
    /**
     * company_id is a long here, as in MyOrganization, but a String in MyCustomFlowField, so
     * matching ids across those models needs a conversion.
     */
    private long company_id;
    private int logo;
    private boolean is_gone;
    private boolean is_top;
    private double is_top_data;

    public MyMessageInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * On a managed object this returns the live list backed by the database, not a snapshot. An
     * unmanaged instance returns whatever list was last set, which may be null.
     */
    public RealmList<MessageGroupNumber> getLink_ids() {
        return realmGet$link_ids();
    }

    /**
     * On a managed object, setting a list replaces the stored links with the elements of the list
     * passed in.
     */
    public void setLink_ids(RealmList<MessageGroupNumber> link_ids) {
        realmSet$link_ids(link_ids);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public String getExt_url() {
        return realmGet$ext_url();
    }

    public void setExt_url(String ext_url) {
        realmSet$ext_url(ext_url);
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    public double getDate() {
        return realmGet$date();
    }

    public void setDate(double date) {
        realmSet$date(date);
    }

    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public int getLogo() {
        return realmGet$logo();
    }

    public void setLogo(int logo) {
        realmSet$logo(logo);
    }

    /**
     * The boolean getter is named is_gone() rather than following the getIs_ style of its setter
     * setIs_gone(), so callers must use this exact name.
     */
    public boolean is_gone() {
        return realmGet$is_gone();
    }

    public void setIs_gone(boolean is_gone) {
        realmSet$is_gone(is_gone);
    }

    /**
     * is_top and is_top_data are separate fields. Nothing here updates one when the other changes.
     */
    public boolean is_top() {
        return realmGet$is_top();
    }

    public void setIs_top(boolean is_top) {
        realmSet$is_top(is_top);
    }

    public double getIs_top_data() {
        return realmGet$is_top_data();
    }

    public void setIs_top_data(double is_top_data) {
        realmSet$is_top_data(is_top_data);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public RealmList<MessageGroupNumber> realmGet$link_ids() {
        return link_ids;
    }

    @Override
    public void realmSet$link_ids(RealmList<MessageGroupNumber> value) {
        this.link_ids = value;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public void realmSet$message(String value) {
        this.message = value;
    }

    @Override
    public String realmGet$ext_url() {
        return ext_url;
    }

    @Override
    public void realmSet$ext_url(String value) {
        this.ext_url = value;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(int value) {
        this.number = value;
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
    public String realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$user_id(String value) {
        this.user_id = value;
    }

    @Override
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public void realmSet$company_id(long value) {
        this.company_id = value;
    }

    @Override
    public int realmGet$logo() {
        return logo;
    }

    @Override
    public void realmSet$logo(int value) {
        this.logo = value;
    }

    @Override
    public boolean realmGet$is_gone() {
        return is_gone;
    }

    @Override
    public void realmSet$is_gone(boolean value) {
        this.is_gone = value;
    }

    @Override
    public boolean realmGet$is_top() {
        return is_top;
    }

    @Override
    public void realmSet$is_top(boolean value) {
        this.is_top = value;
    }

    @Override
    public double realmGet$is_top_data() {
        return is_top_data;
    }

    /**
     * A plain field write on an unmanaged instance, with no tie to is_top.
     */
    @Override
    public void realmSet$is_top_data(double value) {
        this.is_top_data = value;
    }
}
