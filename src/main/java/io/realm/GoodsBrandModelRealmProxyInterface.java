/*
 * Declares the Realm accessor pairs for a goods brand. Its id is a primitive long, and every other
 * field is a String that may be null.
 */
package io.realm;

public interface GoodsBrandModelRealmProxyInterface {
    public String realmGet$detail_view_key();
    public void realmSet$detail_view_key(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$add_view_key();
    public void realmSet$add_view_key(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$status_name();
    public void realmSet$status_name(String value);
    /**
     * first_char and full_char are plain Strings. Nothing here derives them from name, so they
     * must be set alongside it to stay consistent.
     */
    public String realmGet$first_char();
    public void realmSet$first_char(String value);
    public String realmGet$full_char();
    public void realmSet$full_char(String value);
    /**
     * status_id is text kept separately from status_name, so updating one does not update the
     * other.
     */
    public String realmGet$status_id();
    public void realmSet$status_id(String value);
    public String realmGet$company_id();
    public void realmSet$company_id(String value);
}
