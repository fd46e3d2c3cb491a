/*
 * Records one sign-in: remarks, two time values, an address and a store with lat/lng coordinates,
 * and links to a user, a picture, a customer and a task. The company, two posts and the address
 * are held only as long ids rather than as links, so reading those needs a separate lookup. Each
 * public accessor forwards to its realmGet$/realmSet$ pair, letting a managed proxy read and write
 * the row while an unmanaged instance keeps values in its fields.
 */
package com.jw.iworker.db.model.New;

import io.realm.MySignInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MySignInfo extends RealmObject implements Serializable, MySignInfoRealmProxyInterface {
    /**
     * Primary key: copyToRealm rejects a repeated id, and copyToRealmOrUpdate overwrites the
     * stored row.
     */
    @PrimaryKey
    private long id;
    private String remarks;
    /**
     * date and lastreply are both doubles with no unit fixed here; keep them in the same unit when
     * comparing them.
     */
    private double date;
    private double lastreply;
    /**
     * A link to another Realm object. A null value means no user is linked, so check before
     * dereferencing; the same holds for picture, customer and task.
     */
    private MyUser user;
    private PostPicture picture;
    private String address;
    private String store;
    /**
     * lat and lng default to 0.0 when never set. That cannot be told apart from a real coordinate
     * of 0, so these fields cannot show that a location is missing.
     */
    private double lat;
    private double lng;
    private MyCustomer customer;
    /**
     * Only the id is stored, with company_name kept beside it. Nothing here keeps the two in step
     * when one of them changes.
     */
    private long company_id;
    private String company_name;
    /**
     * Stored apart from the task link; setting one does not change the other.
     */
    private long task_post_id;
    private long post_comment_id;
    private MyTask task;
    /**
     * An int code whose values this class does not define; any int is accepted.
     */
    private int attend_type;
    private long address_id;
    private long outing_post_id;

    /**
     * Injects the object context only for a proxy subclass. An instance made with new stays
     * unmanaged until it is copied into a Realm.
     */
    public MySignInfo() {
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

    public String getRemarks() {
        return realmGet$remarks();
    }

    public void setRemarks(String remarks) {
        realmSet$remarks(remarks);
    }

    public double getDate() {
        return realmGet$date();
    }

    public void setDate(double date) {
        realmSet$date(date);
    }

    public double getLastreply() {
        return realmGet$lastreply();
    }

    public void setLastreply(double lastreply) {
        realmSet$lastreply(lastreply);
    }

    public MyUser getUser() {
        return realmGet$user();
    }

    /**
     * On a managed object this must run inside a write transaction, as every setter of this class
     * must.
     */
    public void setUser(MyUser user) {
        realmSet$user(user);
    }

    public PostPicture getPicture() {
        return realmGet$picture();
    }

    public void setPicture(PostPicture picture) {
        realmSet$picture(picture);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getStore() {
        return realmGet$store();
    }

    public void setStore(String store) {
        realmSet$store(store);
    }

    public double getLat() {
        return realmGet$lat();
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }

    public double getLng() {
        return realmGet$lng();
    }

    public void setLng(double lng) {
        realmSet$lng(lng);
    }

    public MyCustomer getCustomer() {
        return realmGet$customer();
    }

    public void setCustomer(MyCustomer customer) {
        realmSet$customer(customer);
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public String getCompany_name() {
        return realmGet$company_name();
    }

    public void setCompany_name(String company_name) {
        realmSet$company_name(company_name);
    }

    public long getTask_post_id() {
        return realmGet$task_post_id();
    }

    public void setTask_post_id(long task_post_id) {
        realmSet$task_post_id(task_post_id);
    }

    public long getPost_comment_id() {
        return realmGet$post_comment_id();
    }

    public void setPost_comment_id(long post_comment_id) {
        realmSet$post_comment_id(post_comment_id);
    }

    public MyTask getTask() {
        return realmGet$task();
    }

    public void setTask(MyTask task) {
        realmSet$task(task);
    }

    public int getAttend_type() {
        return realmGet$attend_type();
    }

    public void setAttend_type(int attend_type) {
        realmSet$attend_type(attend_type);
    }

    public long getAddress_id() {
        return realmGet$address_id();
    }

    public void setAddress_id(long address_id) {
        realmSet$address_id(address_id);
    }

    public long getOuting_post_id() {
        return realmGet$outing_post_id();
    }

    public void setOuting_post_id(long outing_post_id) {
        realmSet$outing_post_id(outing_post_id);
    }

    /**
     * Field-backed accessor. A managed proxy overrides it, so on a managed object the id field is
     * not what getId returns.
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
    public String realmGet$remarks() {
        return remarks;
    }

    @Override
    public void realmSet$remarks(String value) {
        this.remarks = value;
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
    public double realmGet$lastreply() {
        return lastreply;
    }

    @Override
    public void realmSet$lastreply(double value) {
        this.lastreply = value;
    }

    @Override
    public MyUser realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$user(MyUser value) {
        this.user = value;
    }

    @Override
    public PostPicture realmGet$picture() {
        return picture;
    }

    @Override
    public void realmSet$picture(PostPicture value) {
        this.picture = value;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String value) {
        this.address = value;
    }

    @Override
    public String realmGet$store() {
        return store;
    }

    @Override
    public void realmSet$store(String value) {
        this.store = value;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public void realmSet$lat(double value) {
        this.lat = value;
    }

    @Override
    public double realmGet$lng() {
        return lng;
    }

    @Override
    public void realmSet$lng(double value) {
        this.lng = value;
    }

    @Override
    public MyCustomer realmGet$customer() {
        return customer;
    }

    @Override
    public void realmSet$customer(MyCustomer value) {
        this.customer = value;
    }

    @Override
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public void realmSet$company_id(long value) {
        this.company_id = value;
    }

    @Override
    public String realmGet$company_name() {
        return company_name;
    }

    @Override
    public void realmSet$company_name(String value) {
        this.company_name = value;
    }

    @Override
    public long realmGet$task_post_id() {
        return task_post_id;
    }

    @Override
    public void realmSet$task_post_id(long value) {
        this.task_post_id = value;
    }

    @Override
    public long realmGet$post_comment_id() {
        return post_comment_id;
    }

    @Override
    public void realmSet$post_comment_id(long value) {
        this.post_comment_id = value;
    }

    @Override
    public MyTask realmGet$task() {
        return task;
    }

    @Override
    public void realmSet$task(MyTask value) {
        this.task = value;
    }

    @Override
    public int realmGet$attend_type() {
        return attend_type;
    }

    @Override
    public void realmSet$attend_type(int value) {
        this.attend_type = value;
    }

    @Override
    public long realmGet$address_id() {
        return address_id;
    }

    @Override
    public void realmSet$address_id(long value) {
        this.address_id = value;
    }

    @Override
    public long realmGet$outing_post_id() {
        return outing_post_id;
    }

    @Override
    public void realmSet$outing_post_id(long value) {
        this.outing_post_id = value;
    }
}
