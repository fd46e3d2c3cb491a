/*
 * Realm-persisted record of six values: a numeric id and five strings. Each public getter or
 * setter forwards to the matching realmGet$ or realmSet$ method, and in this class those simply
 * read or write the plain fields. Routing through them lets a subclass that overrides them, as a
 * Realm managed proxy does, serve the values from the database instead of from the fields. An
 * instance built with new stays unmanaged, so its values live only in these fields until it is
 * copied into a Realm.
 */
package com.jw.iworker.db.model.New;

import io.realm.InviteSenderModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class InviteSenderModel extends RealmObject implements InviteSenderModelRealmProxyInterface {
    private long id;

    private String name;

    private String email;

    private String screen_name;

    private String init_image_url;

    private String profile_image_url;

    /**
     * The instanceof check is false for a plain new instance, so injection runs only when Realm
     * itself instantiates the proxy subclass.
     */
    public InviteSenderModel() {
        // Managed proxies need their Realm context bound on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns 0 for an unmanaged instance whose id was never set, since the long field keeps its
     * Java default.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getScreen_name() {
        return realmGet$screen_name();
    }

    public void setScreen_name(String screen_name) {
        realmSet$screen_name(screen_name);
    }

    public String getInit_image_url() {
        return realmGet$init_image_url();
    }

    public void setInit_image_url(String init_image_url) {
        realmSet$init_image_url(init_image_url);
    }

    public String getProfile_image_url() {
        return realmGet$profile_image_url();
    }

    public void setProfile_image_url(String profile_image_url) {
        realmSet$profile_image_url(profile_image_url);
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$init_image_url() {
        return init_image_url;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$profile_image_url() {
        return profile_image_url;
    }

    @Override
    public String realmGet$screen_name() {
        return screen_name;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$init_image_url(String init_image_url) {
        this.init_image_url = init_image_url;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$profile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    @Override
    public void realmSet$screen_name(String screen_name) {
        this.screen_name = screen_name;
    }
}
