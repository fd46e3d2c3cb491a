/*
 * Declares accessor pairs for an information entry: a type, a RealmList of MessageGroupNumber,
 * message text, a count, a date as double, ids and a top flag.
 */
package io.realm;

import com.jw.iworker.db.model.New.MessageGroupNumber;

public interface MyInformationRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public RealmList<MessageGroupNumber> realmGet$link_ids();
    public void realmSet$link_ids(RealmList<MessageGroupNumber> value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$ext_url();
    public void realmSet$ext_url(String value);
    public int realmGet$number();
    public void realmSet$number(int value);
    public double realmGet$date();
    public void realmSet$date(double value);
    /**
     * user_id is a String while company_id is a long, so the two ids need different handling.
     */
    public String realmGet$user_id();
    public void realmSet$user_id(String value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public boolean realmGet$is_top();
    public void realmSet$is_top(boolean value);
}
