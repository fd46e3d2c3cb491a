/*
 * Declares realmGet$ and realmSet$ accessor pairs for the MyPlatform record, which has only
 * primitive and String fields and no linked objects.
 */
package io.realm;

public interface MyPlatformRealmProxyInterface {
    /**
     * id is an int while platformId is a separate long field; the two are set independently.
     */
    public int realmGet$id();
    public void realmSet$id(int id);
    public long realmGet$platformId();
    public void realmSet$platformId(long platformId);
    public int realmGet$type();
    public void realmSet$type(int type);
    public String realmGet$sumary();
    public void realmSet$sumary(String sumary);
    public double realmGet$date();
    public void realmSet$date(double date);
    public String realmGet$cover_url();
    public void realmSet$cover_url(String cover_url);
    public String realmGet$title();
    public void realmSet$title(String title);
    /**
     * deleted is an int, not a boolean, so any value other than 0 and 1 can be stored in it.
     */
    public int realmGet$deleted();
    public void realmSet$deleted(int deleted);
    public String realmGet$content();
    public void realmSet$content(String content);
    public String realmGet$document();
    public void realmSet$document(String document);
    public String realmGet$filesize();
    public void realmSet$filesize(String filesize);
}
