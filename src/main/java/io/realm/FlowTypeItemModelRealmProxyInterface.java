/*
 * Declares the Realm accessor pairs for one template entry inside a flow folder. Its folder_id and
 * folder_name mirror the same-named fields on the folder model, but nothing here keeps the two in
 * step.
 */
package io.realm;

public interface FlowTypeItemModelRealmProxyInterface {
    public String realmGet$folder_name();
    public void realmSet$folder_name(String value);
    /**
     * creator_time is a String, so ordering by it is textual, not chronological.
     */
    public String realmGet$creator_time();
    public void realmSet$creator_time(String value);
    public String realmGet$creator_id();
    public void realmSet$creator_id(String value);
    /**
     * have_attach is a boolean, while is_system, folder_type and state are ints that accept any
     * value.
     */
    public boolean realmGet$have_attach();
    public void realmSet$have_attach(boolean value);
    /**
     * template_id is an int, but creator_id, company_id and folder_id are Strings, so mixing these
     * ids needs explicit conversion.
     */
    public int realmGet$template_id();
    public void realmSet$template_id(int value);
    public String realmGet$wf_template_key();
    public void realmSet$wf_template_key(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$app_type();
    public void realmSet$app_type(String value);
    public int realmGet$is_system();
    public void realmSet$is_system(int value);
    public String realmGet$creator_name();
    public void realmSet$creator_name(String value);
    public int realmGet$folder_type();
    public void realmSet$folder_type(int value);
    public String realmGet$company_id();
    public void realmSet$company_id(String value);
    public int realmGet$state();
    public void realmSet$state(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$folder_id();
    public void realmSet$folder_id(String value);
}
