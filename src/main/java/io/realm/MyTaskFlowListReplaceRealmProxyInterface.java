/*
 * Declares realmGet$ and realmSet$ accessor pairs for MyTaskFlowListReplace, made of two long ids
 * and an int task_flow_type.
 */
package io.realm;

public interface MyTaskFlowListReplaceRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long id);
    public long realmGet$task_flow_id();
    public void realmSet$task_flow_id(long task_flow_id);
    public int realmGet$task_flow_type();
    public void realmSet$task_flow_type(int task_flow_type);
}
