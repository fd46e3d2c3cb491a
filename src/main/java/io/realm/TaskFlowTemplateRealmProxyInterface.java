/*
 * Declares accessors for a stored template whose id, name, nodes and fields are all plain Strings,
 * so nodes and fields carry no typed structure here.
 */
package io.realm;

public interface TaskFlowTemplateRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$nodes();
    public void realmSet$nodes(String value);
    public String realmGet$fields();
    public void realmSet$fields(String value);
}
