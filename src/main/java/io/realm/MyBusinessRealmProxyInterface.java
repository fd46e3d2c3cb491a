/*
 * Gives typed access to each persisted field of a record that links to several other stored
 * objects. It has single links to a MyUser manager, a MyCustomer, a MyBusinessPhase, a
 * MyBusinessSource and a MyRemindOption, plus lists of MyUser, CustomerFields, PostPicture and
 * PostFile. Every field has a getter and setter of the same type, and the setters are listed in
 * the same order as the getters.
 */
package io.realm;

import com.jw.iworker.db.model.New.CustomerFields;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.db.model.New.MyBusinessSource;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyRemindOption;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;

public interface MyBusinessRealmProxyInterface {
    public long realmGet$id();
    public MyUser realmGet$manager();
    /**
     * A list of links to MyUser objects; the same MyUser can also be the manager link, and both
     * then point to one stored object rather than to copies.
     */
    public RealmList<MyUser> realmGet$team_users();
    public boolean realmGet$is_attend();
    public boolean realmGet$is_complete_data();
    public RealmList<CustomerFields> realmGet$fields();
    public String realmGet$name();
    public MyCustomer realmGet$customer();
    public boolean realmGet$link_project();
    public boolean realmGet$link_customer();
    public boolean realmGet$link_flow();
    public String realmGet$type();
    public String realmGet$possibility();
    /**
     * amount and possibility are Strings, so sums or numeric comparisons need parsing first; as
     * text, "100" sorts before "20".
     */
    public String realmGet$amount();
    public MyBusinessPhase realmGet$phase();
    /**
     * signing_date, created_at and lastreply are double rather than long, so a long passed to
     * their setters widens to double and stays exact only up to 2^53.
     */
    public double realmGet$signing_date();
    /**
     * group_id is a long and groupid an int; they are separate fields, so setting one never
     * updates the other, and a value above 2147483647 fits only group_id.
     */
    public long realmGet$group_id();
    public int realmGet$state();
    public String realmGet$status_name();
    public boolean realmGet$if_can_edit();
    public boolean realmGet$if_can_close();
    public boolean realmGet$if_can_restart();
    public boolean realmGet$if_can_delete();
    public int realmGet$groupid();
    public double realmGet$created_at();
    public double realmGet$lastreply();
    public String realmGet$status();
    public String realmGet$source();
    public MyBusinessSource realmGet$business_source();
    public int realmGet$apptype();
    public int realmGet$comments();
    public boolean realmGet$can_view();
    public boolean realmGet$group_can_view();
    public MyRemindOption realmGet$remind1();
    public String realmGet$text();
    public RealmList<PostPicture> realmGet$pictures();
    public int realmGet$is_media();
    public RealmList<PostFile> realmGet$files();
    public long realmGet$b_id();
    public int realmGet$relation_type();
    public String realmGet$business_name();
    /**
     * lat and lng are stored independently, so set both in the same write transaction when a
     * position changes, or readers may see one updated without the other.
     */
    public double realmGet$lat();
    public double realmGet$lng();
    public void realmSet$id(long value);
    /**
     * Setting a link such as manager on a managed record needs an open write transaction; passing
     * null clears the link without deleting the linked object.
     */
    public void realmSet$manager(MyUser value);
    public void realmSet$team_users(RealmList<MyUser> value);
    public void realmSet$is_attend(boolean value);
    public void realmSet$is_complete_data(boolean value);
    public void realmSet$fields(RealmList<CustomerFields> value);
    public void realmSet$name(String value);
    public void realmSet$customer(MyCustomer value);
    public void realmSet$link_project(boolean value);
    public void realmSet$link_customer(boolean value);
    public void realmSet$link_flow(boolean value);
    public void realmSet$type(String value);
    public void realmSet$possibility(String value);
    public void realmSet$amount(String value);
    public void realmSet$phase(MyBusinessPhase value);
    public void realmSet$signing_date(double value);
    public void realmSet$group_id(long value);
    public void realmSet$state(int value);
    public void realmSet$status_name(String value);
    public void realmSet$if_can_edit(boolean value);
    public void realmSet$if_can_close(boolean value);
    public void realmSet$if_can_restart(boolean value);
    public void realmSet$if_can_delete(boolean value);
    public void realmSet$groupid(int value);
    public void realmSet$created_at(double value);
    public void realmSet$lastreply(double value);
    public void realmSet$status(String value);
    public void realmSet$source(String value);
    public void realmSet$business_source(MyBusinessSource value);
    public void realmSet$apptype(int value);
    public void realmSet$comments(int value);
    public void realmSet$can_view(boolean value);
    public void realmSet$group_can_view(boolean value);
    public void realmSet$remind1(MyRemindOption value);
    public void realmSet$text(String value);
    public void realmSet$pictures(RealmList<PostPicture> value);
    public void realmSet$is_media(int value);
    public void realmSet$files(RealmList<PostFile> value);
    public void realmSet$b_id(long value);
    public void realmSet$relation_type(int value);
    public void realmSet$business_name(String value);
    public void realmSet$lat(double value);
    public void realmSet$lng(double value);
}
