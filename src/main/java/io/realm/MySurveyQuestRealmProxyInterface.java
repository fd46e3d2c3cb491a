/*
 * Declares realmGet$ and realmSet$ accessor pairs for MySurveyQuest: a long id, int options_id,
 * title_id and type, and a String content.
 */
package io.realm;

public interface MySurveyQuestRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long id);
    public int realmGet$options_id();
    public void realmSet$options_id(int options_id);
    public int realmGet$title_id();
    public void realmSet$title_id(int title_id);
    public int realmGet$type();
    public void realmSet$type(int type);
    public String realmGet$content();
    public void realmSet$content(String content);
}
