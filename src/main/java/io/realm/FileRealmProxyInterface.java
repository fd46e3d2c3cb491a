/*
 * Lists the realmGet$/realmSet$ pairs Realm uses to read and write each persisted field of a file
 * record. The model and its proxy implement them, and on a managed object each call works on the
 * stored row.
 */
package io.realm;

public interface FileRealmProxyInterface {
    public String realmGet$file_data_file_thumbnail();
    public void realmSet$file_data_file_thumbnail(String value);
    public String realmGet$file_data_file_type();
    public void realmSet$file_data_file_type(String value);
    /**
     * Size values here, file_data_size_preview and file_data_filesize are Strings. As text, "9"
     * sorts after "10", so parse them before any numeric comparison.
     */
    public String realmGet$file_data_size_original();
    public void realmSet$file_data_size_original(String value);
    /**
     * file_data_hits and type are the only int fields in this interface. They read 0 when unset;
     * every other getter returns a String that may be null.
     */
    public int realmGet$file_data_hits();
    public void realmSet$file_data_hits(int value);
    public String realmGet$file_data_file_preview();
    public void realmSet$file_data_file_preview(String value);
    public String realmGet$file_data_title();
    public void realmSet$file_data_title(String value);
    public String realmGet$file_data_size_preview();
    public void realmSet$file_data_size_preview(String value);
    public String realmGet$file_id();
    public void realmSet$file_id(String value);
    public String realmGet$file_data_type();
    public void realmSet$file_data_type(String value);
    public String realmGet$file_data_upldate();
    public void realmSet$file_data_upldate(String value);
    public String realmGet$file_data_file_original();
    public void realmSet$file_data_file_original(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$pid();
    public void realmSet$pid(String value);
    public String realmGet$file_data_filesize();
    public void realmSet$file_data_filesize(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
}
