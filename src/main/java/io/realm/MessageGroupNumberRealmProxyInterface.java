/*
 * Holds getter and setter pairs for four persisted fields: a String link_id, an int number, a long
 * lastMsgId and a String messageIds.
 */
package io.realm;

public interface MessageGroupNumberRealmProxyInterface {
    public String realmGet$link_id();
    public int realmGet$number();
    public long realmGet$lastMsgId();
    public String realmGet$messageIds();
    public void realmSet$link_id(String value);
    public void realmSet$number(int value);
    public void realmSet$lastMsgId(long value);
    public void realmSet$messageIds(String value);
}
