/*
 * Exposes the persisted fields of one record through getter and setter pairs of matching types.
 * Most fields are Strings, and four are links to other stored objects: a MyUser, a MyOrganization,
 * a MyProject and a MyCustomer. Only id (long) and if_disable_click (int) are numeric; fields such
 * as is_required, field_length and company_id are kept as text, so callers parse or compare them
 * as strings.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyUser;

public interface MyCustomFlowFieldRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$field_id();
    public String realmGet$field_name();
    public String realmGet$field_value();
    public String realmGet$field_type();
    public String realmGet$field_length();
    public String realmGet$is_required();
    public String realmGet$is_disable();
    /**
     * if_disable_click is an int while is_disable is a String; they are separate fields, so
     * updating one leaves the other as it was.
     */
    public int realmGet$if_disable_click();
    public String realmGet$option_value();
    /**
     * On a managed record these links return the stored object; setting one to null unlinks it
     * without deleting that object.
     */
    public MyUser realmGet$user_picker();
    public MyOrganization realmGet$org_picker();
    public String realmGet$order();
    public String realmGet$post_id();
    public String realmGet$store();
    public String realmGet$supplier();
    public MyProject realmGet$project();
    public MyCustomer realmGet$customer();
    public String realmGet$level();
    public String realmGet$scale();
    public String realmGet$workflow_id();
    public String realmGet$company_id();
    public String realmGet$flow();
    public void realmSet$id(long value);
    public void realmSet$field_id(String value);
    public void realmSet$field_name(String value);
    public void realmSet$field_value(String value);
    public void realmSet$field_type(String value);
    public void realmSet$field_length(String value);
    public void realmSet$is_required(String value);
    public void realmSet$is_disable(String value);
    public void realmSet$if_disable_click(int value);
    public void realmSet$option_value(String value);
    public void realmSet$user_picker(MyUser value);
    public void realmSet$org_picker(MyOrganization value);
    public void realmSet$order(String value);
    public void realmSet$post_id(String value);
    public void realmSet$store(String value);
    public void realmSet$supplier(String value);
    public void realmSet$project(MyProject value);
    public void realmSet$customer(MyCustomer value);
    public void realmSet$level(String value);
    public void realmSet$scale(String value);
    public void realmSet$workflow_id(String value);
    public void realmSet$company_id(String value);
    public void realmSet$flow(String value);
}
