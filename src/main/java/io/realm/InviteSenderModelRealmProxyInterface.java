/*
 * Declares the Realm accessors for the sender of an invite: a long id and five String fields for
 * the name, email and image URLs.
 */
package io.realm;

public interface InviteSenderModelRealmProxyInterface {
    /**
     * profile_image_url and init_image_url are separate columns. Either may be null independently,
     * so display code must handle each missing case.
     */
    public String realmGet$profile_image_url();
    public void realmSet$profile_image_url(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$screen_name();
    public void realmSet$screen_name(String value);
    public String realmGet$init_image_url();
    public void realmSet$init_image_url(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
