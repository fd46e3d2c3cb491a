/*
 * Declares realmGet$ and realmSet$ accessor pairs for MySurveyQuestionOptionAnswer, which MySurvey
 * holds in its list, made of int counters and ids, a String title and a long id.
 */
package io.realm;

public interface MySurveyQuestionOptionAnswerRealmProxyInterface {
    public int realmGet$all_num();
    public void realmSet$all_num(int all_num);
    public String realmGet$title();
    public void realmSet$title(String title);
    public int realmGet$title_id();
    public void realmSet$title_id(int title_id);
    public int realmGet$type();
    public void realmSet$type(int type);
    public long realmGet$id();
    public void realmSet$id(long id);
}
