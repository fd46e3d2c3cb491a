package io.realm;

/**
 * Accessor pairs of the persisted fields of UserChange (the model implements them).
 */
public interface UserChangeRealmProxyInterface {
    public long realmGet$company_id();
    public double realmGet$since_time();
    public void realmSet$company_id(long value);
    public void realmSet$since_time(double value);
}
