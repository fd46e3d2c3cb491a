/*
 * Describes a survey with a title, type codes, a total count and an ordered list of
 * MySurveyQuestionOptionAnswer rows, keyed by a long id. Because the list is a RealmList, on a
 * managed survey it holds links to stored answer rows. On an unmanaged survey it is an ordinary
 * list that the caller must create. Accessors forward to the realmGet$/realmSet$ pair so that a
 * proxy can override them.
 */
package com.jw.iworker.db.model.New;

import io.realm.MySurveyRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MySurvey extends RealmObject implements Serializable, MySurveyRealmProxyInterface {
    /**
     * Primary key: a repeated id fails with copyToRealm and updates the stored row with
     * copyToRealmOrUpdate.
     */
    @PrimaryKey
    private long id;
    private String title;
    private int type;
    /**
     * Kept as its own int and not computed from the size of the list, so the two can differ.
     */
    private int all_num;
    private int class_type;
    /**
     * Null on a new unmanaged instance until setList is called, so check for null before
     * iterating.
     */
    private RealmList<MySurveyQuestionOptionAnswer> list;

    /**
     * Context injection applies only to the proxy subclass; new instances stay unmanaged.
     */
    public MySurvey() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public int getAll_num() {
        return realmGet$all_num();
    }

    public void setAll_num(int all_num) {
        realmSet$all_num(all_num);
    }

    public int getClass_type() {
        return realmGet$class_type();
    }

    public void setClass_type(int class_type) {
        realmSet$class_type(class_type);
    }

    public RealmList<MySurveyQuestionOptionAnswer> getList() {
        return realmGet$list();
    }

    public void setList(RealmList<MySurveyQuestionOptionAnswer> list) {
        realmSet$list(list);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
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
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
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
    public int realmGet$class_type() {
        return class_type;
    }

    @Override
    public void realmSet$class_type(int value) {
        this.class_type = value;
    }

    @Override
    public RealmList<MySurveyQuestionOptionAnswer> realmGet$list() {
        return list;
    }

    @Override
    public void realmSet$list(RealmList<MySurveyQuestionOptionAnswer> value) {
        this.list = value;
    }
}
