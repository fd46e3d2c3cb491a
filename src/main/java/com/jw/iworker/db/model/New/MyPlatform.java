/*
 * Holds one platform entry as a Realm record keyed by an int id, with type, summary, title, cover,
 * content, document and size values. Every public getter and setter forwards to a matching
 * realmGet$/realmSet$ method. A managed proxy subclass can override that pair to read and write
 * the database row, while a plain instance just uses its own fields. Objects built with new stay
 * unmanaged until copied into a Realm, and setters on a managed object need an open write
 * transaction.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyPlatformRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyPlatform extends RealmObject implements Serializable, MyPlatformRealmProxyInterface {
    /**
     * The id is the primary key. Copying in a second object whose id is already stored raises a
     * primary key error with copyToRealm, while copyToRealmOrUpdate overwrites the stored row. An
     * id that is never set is 0, so two such objects collide on that value.
     */
    @PrimaryKey
    private int id;
    private long platformId;
    private int type;
    private String sumary;
    /**
     * Stored as a double with no unit fixed in this class, so callers must agree on what it
     * counts.
     */
    private double date;
    private String cover_url;
    private String title;
    /**
     * An int rather than a boolean, so any value can be stored; this class gives none of them a
     * meaning.
     */
    private int deleted;
    private String content;
    private String document;
    /**
     * Kept as a String, so no arithmetic happens here; parse it before comparing sizes.
     */
    private String filesize;

    /**
     * On a proxy subclass the instanceof check passes and the object context is injected before
     * any field is accessed. A plain instance skips this step and remains unmanaged.
     */
    public MyPlatform() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id rather than the field, so on a managed object the proxy's override
     * supplies the value.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public long getPlatformId() {
        return realmGet$platformId();
    }

    public void setPlatformId(long platformId) {
        realmSet$platformId(platformId);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getSumary() {
        return realmGet$sumary();
    }

    public void setSumary(String sumary) {
        realmSet$sumary(sumary);
    }

    public double getDate() {
        return realmGet$date();
    }

    public void setDate(double date) {
        realmSet$date(date);
    }

    public String getCover_url() {
        return realmGet$cover_url();
    }

    public void setCover_url(String cover_url) {
        realmSet$cover_url(cover_url);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public int getDeleted() {
        return realmGet$deleted();
    }

    public void setDeleted(int deleted) {
        realmSet$deleted(deleted);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getDocument() {
        return realmGet$document();
    }

    public void setDocument(String document) {
        realmSet$document(document);
    }

    public String getFilesize() {
        return realmGet$filesize();
    }

    public void setFilesize(String filesize) {
        realmSet$filesize(filesize);
    }

    /**
     * Field-backed half of the accessor pair. A managed proxy subclass replaces it to read the row
     * instead, so a change made here does not reach stored objects.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public long realmGet$platformId() {
        return platformId;
    }

    @Override
    public void realmSet$platformId(long value) {
        this.platformId = value;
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
    public String realmGet$sumary() {
        return sumary;
    }

    @Override
    public void realmSet$sumary(String value) {
        this.sumary = value;
    }

    @Override
    public double realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(double value) {
        this.date = value;
    }

    @Override
    public String realmGet$cover_url() {
        return cover_url;
    }

    @Override
    public void realmSet$cover_url(String value) {
        this.cover_url = value;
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
    public int realmGet$deleted() {
        return deleted;
    }

    @Override
    public void realmSet$deleted(int value) {
        this.deleted = value;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public String realmGet$document() {
        return document;
    }

    @Override
    public void realmSet$document(String value) {
        this.document = value;
    }

    @Override
    public String realmGet$filesize() {
        return filesize;
    }

    @Override
    public void realmSet$filesize(String value) {
        this.filesize = value;
    }
}
