/*
 * Holds a survey row with a count, a title, a title id and a type code, keyed by a long id;
 * MySurvey keeps a RealmList of these. Public accessors delegate to realmGet$/realmSet$, so a
 * managed proxy supplies stored values and an unmanaged instance uses its fields.
 */
package com.jw.iworker.db.model.New;

import io.realm.MySurveyQuestionOptionAnswerRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MySurveyQuestionOptionAnswer extends RealmObject implements Serializable, MySurveyQuestionOptionAnswerRealmProxyInterface {
    /**
     * Stored apart from the all_num of MySurvey; nothing here sums the two or keeps them in step.
     */
    private int all_num;
    private String title;
    private int title_id;
    private int type;
    /**
     * This is the primary key even though it is declared last, because field order does not decide
     * which field Realm uses. If two rows share an id, copyToRealm fails and copyToRealmOrUpdate
     * overwrites, so lists that hold the same id end up pointing at one stored row.
     */
    @PrimaryKey
    private long id;

    /**
     * Injects the object context only for a proxy subclass; instances made with new stay
     * unmanaged.
     */
    public MySurveyQuestionOptionAnswer() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getAll_num() {
        return realmGet$all_num();
    }

    public void setAll_num(int all_num) {
        realmSet$all_num(all_num);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public int getTitle_id() {
        return realmGet$title_id();
    }

    public void setTitle_id(int title_id) {
        realmSet$title_id(title_id);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    public int realmGet$all_num() {
        return all_num;
    }

    @Override
    public void realmSet$all_num(int value) {
        this.all_num = value;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public int realmGet$title_id() {
        return title_id;
    }

    @Override
    public void realmSet$title_id(int value) {
        this.title_id = value;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }
}
