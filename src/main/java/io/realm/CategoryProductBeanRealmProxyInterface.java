/*
 * Declares Realm accessors for a product category: a numeric id, a string long id, a name, and its
 * list of ProductBean entries.
 */
package io.realm;

import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;

public interface CategoryProductBeanRealmProxyInterface {
    public long realmGet$category_id();
    public void realmSet$category_id(long value);
    public String realmGet$category_name();
    public void realmSet$category_name(String value);
    /**
     * skus is typed as RealmList, not java.util.List.
     */
    public RealmList<ProductBean> realmGet$skus();
    public void realmSet$skus(RealmList<ProductBean> value);
    public String realmGet$category_long_id();
    public void realmSet$category_long_id(String value);
}
