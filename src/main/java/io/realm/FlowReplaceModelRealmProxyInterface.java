/*
 * Declares the Realm accessor pairs for a record holding two long ids and an int type, none of
 * which can be null.
 */
package io.realm;

public interface FlowReplaceModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$post_id();
    public void realmSet$post_id(long value);
    public int realmGet$type();
    public void realmSet$type(int value);
}
