/*
 * Declares accessor pairs for a message info entry. It has the same fields as MyInformation, plus
 * name, logo, is_gone and is_top_data.
 */
package io.realm;

import com.jw.iworker.db.model.New.MessageGroupNumber;

public interface MyMessageInfoRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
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
    public String realmGet$user_id();
    public void realmSet$user_id(String value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    /**
     * logo is an int rather than a String URL as used elsewhere here.
     */
    public int realmGet$logo();
    public void realmSet$logo(int value);
    public boolean realmGet$is_gone();
    public void realmSet$is_gone(boolean value);
    public boolean realmGet$is_top();
    public void realmSet$is_top(boolean value);
    /**
     * is_top_data is a double stored beside the boolean is_top. Setting one does not change the
     * other.
     */
    public double realmGet$is_top_data();
    public void realmSet$is_top_data(double value);
}
