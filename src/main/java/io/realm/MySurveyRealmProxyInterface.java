/*
 * Declares realmGet$ and realmSet$ accessor pairs for MySurvey: primitive and String fields plus a
 * list of answer objects.
 */
package io.realm;

import com.jw.iworker.db.model.New.MySurveyQuestionOptionAnswer;

public interface MySurveyRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long id);
    public String realmGet$title();
    public void realmSet$title(String title);
    public int realmGet$type();
    public void realmSet$type(int type);
    public int realmGet$all_num();
    public void realmSet$all_num(int all_num);
    public int realmGet$class_type();
    public void realmSet$class_type(int class_type);
    /**
     * list is an ordered RealmList of linked MySurveyQuestionOptionAnswer objects; all_num is a
     * separate int field and does not follow the list's size.
     */
    public RealmList<MySurveyQuestionOptionAnswer> realmGet$list();
    public void realmSet$list(RealmList<MySurveyQuestionOptionAnswer> list);
}
