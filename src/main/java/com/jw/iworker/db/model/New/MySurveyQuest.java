/*
 * Stores one survey question entry with the ids of its option and title, a type code and text
 * content, keyed by a long id. Getters and setters call the realmGet$/realmSet$ pair. A managed
 * proxy can serve values from the database, while an unmanaged instance uses its own fields.
 */
package com.jw.iworker.db.model.New;

import io.realm.MySurveyQuestRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MySurveyQuest extends RealmObject implements Serializable, MySurveyQuestRealmProxyInterface {
    /**
     * Primary key: copyToRealm rejects duplicates, and copyToRealmOrUpdate replaces the stored
     * row.
     */
    @PrimaryKey
    private long id;
    /**
     * options_id and title_id are ints, narrower than this class's long id, so values outside the
     * int range cannot be stored here.
     */
    private int options_id;
    private int title_id;
    private int type;
    /**
     * May be null, since no default text is supplied.
     */
    private String content;

    /**
     * The object context is injected only when this runs as a proxy subclass.
     */
    public MySurveyQuest() {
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

    public int getOptions_id() {
        return realmGet$options_id();
    }

    public void setOptions_id(int options_id) {
        realmSet$options_id(options_id);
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

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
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
    public int realmGet$options_id() {
        return options_id;
    }

    @Override
    public void realmSet$options_id(int value) {
        this.options_id = value;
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
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }
}
