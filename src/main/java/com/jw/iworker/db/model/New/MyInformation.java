/*
 * Realm-persisted message summary keyed by its type string. It holds company and user ids, a top
 * flag, message text, a double timestamp, a count, a list of MessageGroupNumber rows and a link
 * string. Getters and setters forward to realmGet$ and realmSet$ accessors, which use the fields
 * here and the database in a managed proxy. Because type is the primary key, each distinct type
 * maps to at most one stored record.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyInformationRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class MyInformation extends RealmObject implements MyInformationRealmProxyInterface {
    //Long	公司id
    private long company_id;

    //String	人员id
    private String user_id;
    /**
     * Read through is_top() rather than a get-prefixed getter; an unmanaged instance reports false
     * until it is set.
     */
    private boolean is_top;
    //String	类型
    @PrimaryKey
    private String type;
    //String	消息
    private String message;
    //Double	时间
    private double date;
    //Integer	数量
    private int number;
    //Array	消息id
    private RealmList<MessageGroupNumber> link_ids;

    //String	跳转链接
    private String ext_url;

    /**
     * Context injection happens only when Realm builds the proxy; a plain new summary stays
     * unmanaged with a null type.
     */
    public MyInformation() {
        // Managed proxies need their Realm context bound on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public void setIs_top(boolean is_top){
        realmSet$is_top(is_top);
    }

    public boolean is_top(){
        return realmGet$is_top();
    }

    public String getType() {
        return realmGet$type();
    }

    /**
     * type is the primary key, so it decides which stored record an update-style copy replaces:
     * two summaries both set to the same type end up as one row.
     */
    public void setType(String type) {
        realmSet$type(type);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    /**
     * date is a double, so it can carry fractional values; nothing here sets its unit.
     */
    public double getDate() {
        return realmGet$date();
    }

    public void setDate(double date) {
        realmSet$date(date);
    }

    /**
     * number is a plain int count with no lower bound enforced here; an unmanaged instance reports
     * 0 until it is set.
     */
    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    /**
     * link_ids is null on an unmanaged instance until setLink_ids is called; the raw RealmList
     * behind it means only this typed pair checks that the elements are MessageGroupNumber.
     */
    public RealmList<MessageGroupNumber> getLink_ids() {
        return realmGet$link_ids();
    }

    public void setLink_ids(RealmList<MessageGroupNumber> link_ids) {
        realmSet$link_ids(link_ids);
    }

    public String getExt_url() {
        return realmGet$ext_url();
    }

    public void setExt_url(String ext_url) {
        realmSet$ext_url(ext_url);
    }

    @Override
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public double realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$ext_url() {
        return ext_url;
    }

    @Override
    public boolean realmGet$is_top() {
        return is_top;
    }

    @Override
    public RealmList realmGet$link_ids() {
        return link_ids;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$company_id(long company_id) {
        this.company_id = company_id;
    }

    @Override
    public void realmSet$date(double date) {
        this.date = date;
    }

    @Override
    public void realmSet$ext_url(String ext_url) {
        this.ext_url = ext_url;
    }

    @Override
    public void realmSet$is_top(boolean is_top) {
        this.is_top = is_top;
    }

    @Override
    public void realmSet$link_ids(RealmList link_ids) {
        this.link_ids = link_ids;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$user_id(String user_id) {
        this.user_id = user_id;
    }
}
