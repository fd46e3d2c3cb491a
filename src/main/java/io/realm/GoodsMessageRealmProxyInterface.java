/*
 * Declares the Realm accessors for a goods reference made of a long id plus a code and a name.
 */
package io.realm;

public interface GoodsMessageRealmProxyInterface {
    public String realmGet$goods_code();
    public void realmSet$goods_code(String value);
    public long realmGet$goods_id();
    public void realmSet$goods_id(long value);
    public String realmGet$goods_name();
    public void realmSet$goods_name(String value);
}
