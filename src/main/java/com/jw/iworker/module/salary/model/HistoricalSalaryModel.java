/*
 * Realm-stored record whose public getters and setters never touch the fields directly; each goes
 * through the matching realmGet$ or realmSet$ method of the proxy interface. Here those methods
 * only read or write the field, but a RealmObjectProxy subclass can override them, and because the
 * accessors call them, reads and writes then go through the override.
 */
package com.jw.iworker.module.salary.model;

import io.realm.HistoricalSalaryModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * One past salary record of the user: the payroll month, a title and the amount actually paid.
 */
public class HistoricalSalaryModel extends RealmObject implements Serializable, HistoricalSalaryModelRealmProxyInterface {
    private long id;
    private String wage_month;
    private String title;
    /**
     * Month and amount are kept as text exactly as stored, and nothing here parses them.
     */
    private String actual_wages;

    public HistoricalSalaryModel() {
        // Only a proxy instance gets its object context injected at construction; an instance made
        // with new stays a standalone object.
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

    public String getWage_month() {
        return realmGet$wage_month();
    }

    public void setWage_month(String wage_month) {
        realmSet$wage_month(wage_month);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getActual_wages() {
        return realmGet$actual_wages();
    }

    public void setActual_wages(String actual_wages) {
        realmSet$actual_wages(actual_wages);
    }

    /**
     * Renaming a field means renaming its realmGet$/realmSet$ pair too, since the interface names
     * them.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public String realmGet$wage_month() {
        return wage_month;
    }

    @Override
    public void realmSet$wage_month(String value) {
        this.wage_month = value;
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
    public String realmGet$actual_wages() {
        return actual_wages;
    }

    @Override
    public void realmSet$actual_wages(String value) {
        this.actual_wages = value;
    }
}
