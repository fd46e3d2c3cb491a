/*
 * Realm accessors for a vote option with a String title, long id, int num and boolean is_vote,
 * each getter placed beside its setter.
 */
package io.realm;

public interface MyVoteOptionRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$num();
    public void realmSet$num(int value);
    public boolean realmGet$is_vote();
    public void realmSet$is_vote(boolean value);
}
