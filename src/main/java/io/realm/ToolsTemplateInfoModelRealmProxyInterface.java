/*
 * Declares accessors for a stored tool template record. It holds an infoJson String, batch
 * settings made of a batch_type String, a batchName String and a boolean batch_is_open flag, plus
 * view_key and stock_order Strings.
 */
package io.realm;

public interface ToolsTemplateInfoModelRealmProxyInterface {
    public String realmGet$infoJson();
    public void realmSet$infoJson(String value);
    public String realmGet$batch_type();
    public void realmSet$batch_type(String value);
    public String realmGet$batchName();
    public void realmSet$batchName(String value);
    /**
     * batch_is_open is the only non-String field in this interface.
     */
    public boolean realmGet$batch_is_open();
    public void realmSet$batch_is_open(boolean value);
    public String realmGet$view_key();
    public void realmSet$view_key(String value);
    public String realmGet$stock_order();
    public void realmSet$stock_order(String value);
}
