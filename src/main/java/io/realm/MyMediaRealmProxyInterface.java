/*
 * Declares accessor pairs for a media entry: a long id, a file type String, an int sound length
 * and a sound URL String.
 */
package io.realm;

public interface MyMediaRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);

    public String realmGet$file_type();
    public void realmSet$file_type(String value);

    public int realmGet$sound_len();
    public void realmSet$sound_len(int value);

    public String realmGet$sound_url();
    public void realmSet$sound_url(String value);
}
