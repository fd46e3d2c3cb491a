/*
 * Declares the realmGet$ and realmSet$ accessor pairs for the MyProject record. It mixes
 * primitives and Strings with single links to MyUser, MyCustomer, MyBusiness and ProjectType
 * objects, plus ordered RealmList collections of team users, pictures and files. Several
 * similar-looking fields carry different types, so each must be read through its own accessor
 * rather than assumed to match a sibling.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.db.model.New.ProjectType;

public interface MyProjectRealmProxyInterface {
    /**
     * id and project_id are both long fields declared separately, so setting one does not change
     * the other.
     */
    public long realmGet$id();
    public void realmSet$id(long id);
    /**
     * created_at is a double, while start_date and end_date are Strings, so comparing them
     * requires parsing or converting first.
     */
    public double realmGet$created_at();
    public void realmSet$created_at(double created_at);
    public String realmGet$text();
    public void realmSet$text(String text);
    public String realmGet$end_date();
    public void realmSet$end_date(String end_date);
    /**
     * manager and user are two separate links to MyUser objects, and either may be null.
     */
    public MyUser realmGet$manager();
    public void realmSet$manager(MyUser manager);
    public String realmGet$description();
    public void realmSet$description(String description);
    public String realmGet$start_date();
    public void realmSet$start_date(String start_date);
    /**
     * amount is stored as a String, not a number.
     */
    public String realmGet$amount();
    public void realmSet$amount(String amount);
    public String realmGet$type();
    public void realmSet$type(String type);
    public MyCustomer realmGet$customer();
    public void realmSet$customer(MyCustomer customer);
    public int realmGet$state();
    public void realmSet$state(int state);
    /**
     * group_id is a long and groupid is an int; they are distinct fields, and groupid here is an
     * int while MyPost declares it as a long.
     */
    public long realmGet$group_id();
    public void realmSet$group_id(long group_id);
    public String realmGet$project_name();
    public void realmSet$project_name(String project_name);
    public MyBusiness realmGet$business();
    public void realmSet$business(MyBusiness business);
    public long realmGet$project_id();
    public void realmSet$project_id(long project_id);
    public boolean realmGet$can_view();
    public void realmSet$can_view(boolean can_view);
    /**
     * lastreply is a String here but a double in MyPost and MySignInfo.
     */
    public String realmGet$lastreply();
    public void realmSet$lastreply(String lastreply);
    public String realmGet$def_field_values();
    public void realmSet$def_field_values(String def_field_values);
    /**
     * projecttype links one ProjectType object, while type is a separate String field.
     */
    public ProjectType realmGet$projecttype();
    public void realmSet$projecttype(ProjectType projecttype);
    public String realmGet$source();
    public void realmSet$source(String source);
    public int realmGet$comments();
    public void realmSet$comments(int comments);
    public boolean realmGet$if_can_edit();
    public void realmSet$if_can_edit(boolean if_can_edit);
    public boolean realmGet$if_can_delete();
    public void realmSet$if_can_delete(boolean if_can_delete);
    public boolean realmGet$if_can_close();
    public void realmSet$if_can_close(boolean if_can_close);
    public boolean realmGet$if_can_restart();
    public void realmSet$if_can_restart(boolean if_can_restart);
    public int realmGet$apptype();
    public void realmSet$apptype(int apptype);
    public boolean realmGet$is_attend();
    public void realmSet$is_attend(boolean is_attend);
    public MyUser realmGet$user();
    public void realmSet$user(MyUser user);
    public boolean realmGet$group_can_view();
    public void realmSet$group_can_view(boolean group_can_view);
    public int realmGet$groupid();
    public void realmSet$groupid(int groupid);
    /**
     * team_users is an ordered RealmList of linked MyUser objects, separate from the single
     * manager and user links.
     */
    public RealmList<MyUser> realmGet$team_users();
    public void realmSet$team_users(RealmList<MyUser> team_users);
    public boolean realmGet$is_complete_data();
    public void realmSet$is_complete_data(boolean is_complete_data);
    /**
     * is_media is an int, while is_complete_data beside it is a boolean.
     */
    public int realmGet$is_media();
    public void realmSet$is_media(int is_media);
    public RealmList<PostPicture> realmGet$pictures();
    public void realmSet$pictures(RealmList<PostPicture> pictures);
    public RealmList<PostFile> realmGet$files();
    public void realmSet$files(RealmList<PostFile> files);
    /**
     * number is a String, so its values are compared as text, not numerically.
     */
    public String realmGet$number();
    public void realmSet$number(String number);
    public int realmGet$relation_type();
    public void realmSet$relation_type(int relation_type);
}
