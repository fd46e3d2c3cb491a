/*
 * Realm accessors for a record of three fields: long id, int task_type and long task_id.
 */
package io.realm;

public interface MyTaskReplaceRealmProxyInterface {
    public long realmGet$id();
    public int realmGet$task_type();
    public long realmGet$task_id();
    public void realmSet$id(long value);
    public void realmSet$task_type(int value);
    public void realmSet$task_id(long value);
}
