/*
 * A project's customer stored in Realm: the customer's id, name, address and map position, plus
 * two flags, whether the customer is attended and whether the user may view it.
 */
package com.jw.iworker.db.model.pbcModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class ProjectCustomerModel extends RealmObject implements Serializable {
    /**
     * Realm keeps one object per id: copyToRealmOrUpdate replaces the stored one, while
     * copyToRealm with an id already stored throws. This is the record's own key, separate from
     * customer_id.
     */
    @PrimaryKey
    private long id;
    private long customer_id;
    /**
     * Latitude and longitude are doubles, so an unset position reads as 0.0, 0.0 rather than null.
     */
    private double customer_lat;
    private double customer_lng;
    private String customer_name;
    private String customer_address;
    private boolean is_attend;
    private boolean can_view;

    public long getId() {
        return id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long value) {
        this.customer_id = value;
    }

    public double getCustomer_lat() {
        return customer_lat;
    }

    public void setCustomer_lat(double value) {
        this.customer_lat = value;
    }

    public double getCustomer_lng() {
        return customer_lng;
    }

    public void setCustomer_lng(double value) {
        this.customer_lng = value;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String value) {
        this.customer_name = value;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String value) {
        this.customer_address = value;
    }

    /**
     * The getter keeps the field's own name, is_attend(), unlike the isCan_view form of the other
     * flag.
     */
    public boolean is_attend() {
        return is_attend;
    }

    public void setIs_attend(boolean value) {
        this.is_attend = value;
    }

    public boolean isCan_view() {
        return can_view;
    }

    public void setCan_view(boolean value) {
        this.can_view = value;
    }
}
