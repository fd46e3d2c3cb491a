/*
 * Declares accessors for a stored view template. Most fields are Strings, such as keys,
 * configuration, items and default data, alongside an int view_type and three long identifiers.
 * Any structure inside the String fields is left to the code that reads and writes them.
 */
package io.realm;

public interface TemplateBeanRealmProxyInterface {
    /**
     * template_id and id are separate longs, so setting one does not change the other.
     */
    public long realmGet$template_id();
    public void realmSet$template_id(long value);
    /**
     * view_key, object_key and root_view_key are three independent String keys.
     */
    public String realmGet$view_key();
    public void realmSet$view_key(String value);
    public String realmGet$object_key();
    public void realmSet$object_key(String value);
    public String realmGet$root_view_key();
    public void realmSet$root_view_key(String value);
    public String realmGet$view_items();
    public void realmSet$view_items(String value);
    public String realmGet$show_name();
    public void realmSet$show_name(String value);
    public String realmGet$view_config();
    public void realmSet$view_config(String value);
    public String realmGet$view_item_config();
    public void realmSet$view_item_config(String value);
    public String realmGet$workflow_template();
    public void realmSet$workflow_template(String value);
    public String realmGet$sender_appoint();
    public void realmSet$sender_appoint(String value);
    public String realmGet$default_data();
    public void realmSet$default_data(String value);
    public String realmGet$info();
    public void realmSet$info(String value);
    /**
     * originalJsonString is held as a single String, kept apart from the individual fields above.
     */
    public String realmGet$originalJsonString();
    public void realmSet$originalJsonString(String value);
    /**
     * view_type is an int rather than a String, unlike the key fields.
     */
    public int realmGet$view_type();
    public void realmSet$view_type(int value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * company_id is a long here, whereas SupplierModel stores it as a String.
     */
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
}
