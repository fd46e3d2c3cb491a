package io.realm;

/**
 * Accessor pairs of the persisted fields of PatrolStore (the model implements them).
 */
public interface PatrolStoreRealmProxyInterface {
    public String realmGet$detail_view_key();
    public String realmGet$object_key();
    public long realmGet$patrol_store_id();
    public String realmGet$title();
    public void realmSet$detail_view_key(String value);
    public void realmSet$object_key(String value);
    public void realmSet$patrol_store_id(long value);
    public void realmSet$title(String value);
}
