/*
 * Accessor pairs for a draft: a long id, a title, mValueString, an int status_type, a long
 * status_id, create_at as a double and an image URL String.
 */
package io.realm;

public interface DraftModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * mValueString keeps the draft's whole content as one String, so the code that writes it fixes
     * the format the reader must parse.
     */
    public String realmGet$mValueString();
    public void realmSet$mValueString(String value);
    public int realmGet$status_type();
    public void realmSet$status_type(int value);
    public long realmGet$status_id();
    public void realmSet$status_id(long value);
    public double realmGet$create_at();
    public void realmSet$create_at(double value);
    public String realmGet$draftImageUrl();
    public void realmSet$draftImageUrl(String value);
}
