/*
 * Declares the accessor contract for a customer record stored with Realm. Each persisted field has
 * one realmGet$ and one realmSet$ method, both using the field's Java type, so implementing
 * objects are read and written field by field. Scalar values are primitives or Strings. Related
 * records are reached through single links, such as manager and remind1, or through RealmList
 * links, such as fields, files, pictures, contacts and view_users. When the implementing object is
 * managed by Realm, each setter writes to the database and must run inside a write transaction.
 */
package io.realm;

import com.jw.iworker.db.model.New.CustomerContacts;
import com.jw.iworker.db.model.New.CustomerFields;
import com.jw.iworker.db.model.New.MyRemindOption;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;

/**
 * A getter and its setter always share one type. Changing a field's type therefore means changing
 * both signatures together, and updating every implementor.
 */
public interface MyCustomerRealmProxyInterface {
    /**
     * id is a primitive long, so it cannot hold null. A record without an id has to be represented
     * by some number instead.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$customer_name();
    public void realmSet$customer_name(String value);
    /**
     * customer_id is a separate long from id. Nothing in this contract ties the two together, so
     * setting one leaves the other as it was.
     */
    public long realmGet$customer_id();
    public void realmSet$customer_id(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$comments();
    public void realmSet$comments(int value);
    /**
     * created_at, lat, lng and the later lastreply are doubles rather than longs. Code that
     * narrows them to int loses the fraction and overflows above 2147483647.
     */
    public double realmGet$created_at();
    public void realmSet$created_at(double value);
    public double realmGet$lat();
    public void realmSet$lat(double value);
    public double realmGet$lng();
    public void realmSet$lng(double value);
    /**
     * is_media is an int despite its is_ prefix. It must be written with int values, unlike
     * is_attend and the other is_ fields, which are booleans.
     */
    public int realmGet$is_media();
    public void realmSet$is_media(int value);
    public boolean realmGet$is_attend();
    public void realmSet$is_attend(boolean value);
    public int realmGet$groupid();
    public void realmSet$groupid(int value);
    public boolean realmGet$group_can_view();
    public void realmSet$group_can_view(boolean value);
    public String realmGet$province();
    public void realmSet$province(String value);
    public String realmGet$customer_type_name();
    public void realmSet$customer_type_name(String value);
    public String realmGet$source();
    public void realmSet$source(String value);
    public int realmGet$property();
    public void realmSet$property(int value);
    public String realmGet$property_name();
    public void realmSet$property_name(String value);
    public int realmGet$apptype();
    public void realmSet$apptype(int value);
    /**
     * fields, files and pictures are RealmList links to other stored objects. Each setter takes a
     * whole list, whose element type must match its getter exactly.
     */
    public RealmList<CustomerFields> realmGet$fields();
    public void realmSet$fields(RealmList<CustomerFields> value);
    public RealmList<PostFile> realmGet$files();
    public void realmSet$files(RealmList<PostFile> value);
    public RealmList<PostPicture> realmGet$pictures();
    public void realmSet$pictures(RealmList<PostPicture> value);
    public boolean realmGet$is_whole();
    public void realmSet$is_whole(boolean value);
    public double realmGet$lastreply();
    public void realmSet$lastreply(double value);
    /**
     * manager is a single MyUser link. view_users further down holds a list of MyUser links, so
     * the same user type serves both a single relation and a list relation on one customer.
     */
    public MyUser realmGet$manager();
    public void realmSet$manager(MyUser value);
    public int realmGet$state();
    public void realmSet$state(int value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public int realmGet$current_level();
    public void realmSet$current_level(int value);
    public boolean realmGet$can_view();
    public void realmSet$can_view(boolean value);
    /**
     * contacts is a list of CustomerContacts. link_man, link_phone, fax and link_email below are
     * plain Strings on the customer itself. Nothing here keeps the two in step.
     */
    public RealmList<CustomerContacts> realmGet$contacts();
    public void realmSet$contacts(RealmList<CustomerContacts> value);
    public String realmGet$customer_note();
    public void realmSet$customer_note(String value);
    public int realmGet$relation_type();
    public void realmSet$relation_type(int value);
    public String realmGet$link_man();
    public void realmSet$link_man(String value);
    public String realmGet$link_position();
    public void realmSet$link_position(String value);
    public String realmGet$link_phone();
    public void realmSet$link_phone(String value);
    public String realmGet$fax();
    public void realmSet$fax(String value);
    public String realmGet$link_email();
    public void realmSet$link_email(String value);
    /**
     * link_flow, link_project, link_task and link_customer are booleans, unlike the String link_
     * fields above that share the same prefix.
     */
    public boolean realmGet$link_flow();
    public void realmSet$link_flow(boolean value);
    public boolean realmGet$link_project();
    public void realmSet$link_project(boolean value);
    public boolean realmGet$link_task();
    public void realmSet$link_task(boolean value);
    public boolean realmGet$link_customer();
    public void realmSet$link_customer(boolean value);
    public boolean realmGet$can_view_simple();
    public void realmSet$can_view_simple(boolean value);
    /**
     * The if_can_ accessors are primitive booleans, so each is always true or false and never
     * null. Each one is read and written on its own.
     */
    public boolean realmGet$if_can_edit();
    public void realmSet$if_can_edit(boolean value);
    public boolean realmGet$if_can_delete();
    public void realmSet$if_can_delete(boolean value);
    public boolean realmGet$if_can_transfer();
    public void realmSet$if_can_transfer(boolean value);
    public boolean realmGet$if_can_back();
    public void realmSet$if_can_back(boolean value);
    public boolean realmGet$if_can_to_task();
    public void realmSet$if_can_to_task(boolean value);
    public boolean realmGet$if_can_praise();
    public void realmSet$if_can_praise(boolean value);
    public boolean realmGet$if_can_auditor_edit();
    public void realmSet$if_can_auditor_edit(boolean value);
    public boolean realmGet$if_can_unaudit();
    public void realmSet$if_can_unaudit(boolean value);
    public boolean realmGet$if_can_audit();
    public void realmSet$if_can_audit(boolean value);
    public boolean realmGet$if_can_restart();
    public void realmSet$if_can_restart(boolean value);
    public boolean realmGet$is_complete_data();
    public void realmSet$is_complete_data(boolean value);
    public boolean realmGet$if_can_call_revoke();
    public void realmSet$if_can_call_revoke(boolean value);
    public boolean realmGet$if_can_urge();
    public void realmSet$if_can_urge(boolean value);
    /**
     * bill_flow_type is an int, kept separate from the String type field near the top.
     */
    public int realmGet$bill_flow_type();
    public void realmSet$bill_flow_type(int value);
    public String realmGet$customer_address();
    public void realmSet$customer_address(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    /**
     * remind1 links a single MyRemindOption. Being a reference type, it can be set to null, unlike
     * the primitive fields.
     */
    public MyRemindOption realmGet$remind1();
    public void realmSet$remind1(MyRemindOption value);
    public RealmList<MyUser> realmGet$view_users();
    public void realmSet$view_users(RealmList<MyUser> value);
}
