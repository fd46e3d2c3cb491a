/*
 * Extends RealmObject so Realm can store each category along with a linked list of ProductBean
 * rows. Callers use the public getters and setters, which delegate to realmGet$ and realmSet$. On
 * a managed object, Realm's generated proxy overrides those methods to read and write the
 * database; on an unmanaged object they fall through to the plain fields.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import io.realm.CategoryProductBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * A goods category of the cashier with its products (skus), stored through Realm. The public
 * getters and setters go through realmGet$/realmSet$, like ProductBean.
 */
public class CategoryProductBean extends RealmObject implements CategoryProductBeanRealmProxyInterface {

    /**
     * As the Realm primary key, it keeps at most one stored category per category_id value.
     */
    @PrimaryKey
    private long category_id;

    private String category_name;

    /**
     * A RealmList of ProductBean links; on a managed object it reflects the stored skus.
     */
    private RealmList<ProductBean> skus;

    private String category_long_id;

    /**
     * The proxy check lets a subclass created by Realm set up its object context during
     * construction; a plain new instance skips this step.
     */
    public CategoryProductBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getCategory_id() {
        return realmGet$category_id();
    }

    public void setCategory_id(long category_id) {
        realmSet$category_id(category_id);
    }

    public String getCategory_name() {
        return realmGet$category_name();
    }

    public void setCategory_name(String category_name) {
        realmSet$category_name(category_name);
    }

    public RealmList<ProductBean> getSkus() {
        return realmGet$skus();
    }

    public void setSkus(RealmList<ProductBean> skus) {
        realmSet$skus(skus);
    }

    public String getCategory_long_id() {
        return realmGet$category_long_id();
    }

    public void setCategory_long_id(String category_long_id) {
        realmSet$category_long_id(category_long_id);
    }

    /**
     * These are the methods the proxy replaces. Touching the fields directly would bypass Realm on
     * managed objects, so any new accessor should follow the same pattern.
     */
    @Override
    public long realmGet$category_id() {
        return category_id;
    }

    @Override
    public void realmSet$category_id(long category_id) {
        this.category_id = category_id;
    }

    @Override
    public String realmGet$category_name() {
        return category_name;
    }

    @Override
    public void realmSet$category_name(String category_name) {
        this.category_name = category_name;
    }

    @Override
    public RealmList<ProductBean> realmGet$skus() {
        return skus;
    }

    @Override
    public void realmSet$skus(RealmList<ProductBean> skus) {
        this.skus = skus;
    }

    @Override
    public String realmGet$category_long_id() {
        return category_long_id;
    }

    @Override
    public void realmSet$category_long_id(String category_long_id) {
        this.category_long_id = category_long_id;
    }
}
