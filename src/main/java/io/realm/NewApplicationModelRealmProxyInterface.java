/*
 * Declares the Realm accessor contract for a stored application entry, placing each getter
 * directly beside its setter with matching types. Almost all fields are Strings, with a few int or
 * long numbers and one boolean, and no field links to another model.
 */
package io.realm;

public interface NewApplicationModelRealmProxyInterface {
    /**
     * company_id is a long, while id and data_id are Strings.
     */
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$object_key();
    public void realmSet$object_key(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$system_type();
    public void realmSet$system_type(String value);
    public String realmGet$model();
    public void realmSet$model(String value);
    public String realmGet$model_type();
    public void realmSet$model_type(String value);
    public String realmGet$model_type_name();
    public void realmSet$model_type_name(String value);
    /**
     * is_my_app is a String, not a boolean, so callers compare text values.
     */
    public String realmGet$is_my_app();
    public void realmSet$is_my_app(String value);
    public String realmGet$app_version();
    public void realmSet$app_version(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$detail_url();
    public void realmSet$detail_url(String value);
    public String realmGet$down_mix_app_url();
    public void realmSet$down_mix_app_url(String value);
    /**
     * num is a long and defaults to 0 on a new object.
     */
    public long realmGet$num();
    public void realmSet$num(long value);
    public String realmGet$last_modify_date();
    public void realmSet$last_modify_date(String value);
    public String realmGet$view_key();
    public void realmSet$view_key(String value);
    public String realmGet$root_view_key();
    public void realmSet$root_view_key(String value);
    public String realmGet$view_level();
    public void realmSet$view_level(String value);
    /**
     * view_type is an int while view_level is a String, even though both sit in the same view
     * group.
     */
    public int realmGet$view_type();
    public void realmSet$view_type(int value);
    public String realmGet$img();
    public void realmSet$img(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$html_url();
    public void realmSet$html_url(String value);
    public String realmGet$data_id();
    public void realmSet$data_id(String value);
    /**
     * sort_order is a String, so sorting on it is lexical: for example "10" sorts before "9".
     */
    public String realmGet$sort_order();
    public void realmSet$sort_order(String value);
    public int realmGet$application_id();
    public void realmSet$application_id(int value);
    public String realmGet$classX();
    public void realmSet$classX(String value);
    /**
     * Android assigns resource ids when the app is built, so a stored drawableResId may not match
     * the same image after a rebuild.
     */
    public int realmGet$drawableResId();
    public void realmSet$drawableResId(int value);
    /**
     * if_can_click_app is paired with click_app_error_msg, but the two are independent fields, and
     * setting the flag leaves the message unchanged.
     */
    public boolean realmGet$if_can_click_app();
    public void realmSet$if_can_click_app(boolean value);
    public String realmGet$click_app_error_msg();
    public void realmSet$click_app_error_msg(String value);
}
