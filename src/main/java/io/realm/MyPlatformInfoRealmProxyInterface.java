/*
 * Declares realmGet$ and realmSet$ accessor pairs for the MyPlatformInfo record, which has six
 * primitive or String fields and no linked objects.
 */
package io.realm;

public interface MyPlatformInfoRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long id);
    public String realmGet$avatar();
    public void realmSet$avatar(String avatar);
    public int realmGet$number();
    public void realmSet$number(int number);
    public String realmGet$title();
    public void realmSet$title(String title);
    public String realmGet$message();
    public void realmSet$message(String message);
    /**
     * date is a double, matching MyPlatform's date.
     */
    public double realmGet$date();
    public void realmSet$date(double date);
}
