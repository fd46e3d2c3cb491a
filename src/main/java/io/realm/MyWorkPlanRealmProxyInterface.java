/*
 * Declares the Realm accessor contract for a stored work plan record: one getter and one setter
 * per persisted field, with the getter's return type always matching the setter's parameter type.
 * Scalar fields hold counts, flags and doubles, String fields hold text payloads, and several
 * fields link to other models. Those links are one to-many list of users, two separate to-one user
 * links, and links to project, customer, business and a reminder option. Picture and file lists
 * are to-many links as well.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyRemindOption;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;

/**
 * Getters are listed before setters in the same order. A new field needs both methods with one
 * matching Java type and a schema migration.
 */
public interface MyWorkPlanRealmProxyInterface {
    public long realmGet$id();
    public long realmGet$plan_id();
    public String realmGet$text();
    public String realmGet$content();
    public String realmGet$attend_record();
    /**
     * start_date, end_date, created_at and lastreply are doubles, and nothing here orders start
     * before end.
     */
    public double realmGet$start_date();
    public double realmGet$end_date();
    public int realmGet$state();
    public double realmGet$created_at();
    public int realmGet$read_count();
    public int realmGet$comments();
    public boolean realmGet$is_attend();
    public int realmGet$apptype();
    public String realmGet$source();
    /**
     * plan_type and relation_type are ints with no range enforced here.
     */
    public int realmGet$plan_type();
    public boolean realmGet$link_customer();
    public boolean realmGet$link_project();
    public boolean realmGet$link_flow();
    public boolean realmGet$group_can_view();
    /**
     * is_media and is_template are ints, not booleans, unlike is_attend and is_complete_data.
     */
    public int realmGet$is_media();
    public int realmGet$is_template();
    public int realmGet$relation_type();
    public double realmGet$lastreply();
    public double realmGet$lng();
    public double realmGet$lat();
    /**
     * point is a double here, while the task record stores point as a float.
     */
    public double realmGet$point();
    /**
     * evaluate_date (double) and evaluateDate (long) are two distinct stored fields. Writing one
     * leaves the other unchanged, so a reader must pick the right one.
     */
    public double realmGet$evaluate_date();
    public boolean realmGet$if_can_delete();
    public boolean realmGet$if_can_edit();
    public boolean realmGet$if_can_evaluate();
    public boolean realmGet$if_can_view_eval_content();
    public String realmGet$evaluateDesc();
    public long realmGet$evaluateDate();
    /**
     * copy_user_count is stored separately from copy_to_users, so it can differ from the list's
     * size. For example, three linked users with a count of 0 is possible.
     */
    public int realmGet$copy_user_count();
    /**
     * This is a to-many link. On a managed plan the returned list is live and edits to it need a
     * write transaction.
     */
    public RealmList<MyUser> realmGet$copy_to_users();
    /**
     * user and evaluate_user both link to MyUser records but are independent fields that may point
     * to the same record or to different ones.
     */
    public MyUser realmGet$user();
    public MyUser realmGet$evaluate_user();
    public MyProject realmGet$project();
    public MyCustomer realmGet$customer();
    public MyBusiness realmGet$business();
    public MyRemindOption realmGet$remind1();
    public RealmList<PostPicture> realmGet$pictures();
    public RealmList<PostFile> realmGet$files();
    /**
     * post_relations, questions and data_list are single Strings, so any structure inside them is
     * opaque to Realm queries.
     */
    public String realmGet$post_relations();
    public String realmGet$questions();
    public int realmGet$groupid();
    public String realmGet$data_list();
    /**
     * is_complete_data is a primitive boolean, so a new object reads false until it is set.
     */
    public boolean realmGet$is_complete_data();


    /**
     * Setters on a managed plan must run inside a write transaction.
     */
    public void realmSet$id(long value);
    public void realmSet$plan_id(long value);
    public void realmSet$text(String value);
    public void realmSet$content(String value);
    public void realmSet$attend_record(String value);
    public void realmSet$start_date(double value);
    public void realmSet$end_date(double value);
    public void realmSet$state(int value);
    public void realmSet$created_at(double value);
    public void realmSet$read_count(int value);
    public void realmSet$comments(int value);
    public void realmSet$is_attend(boolean value);
    public void realmSet$apptype(int value);
    public void realmSet$source(String value);
    public void realmSet$plan_type(int value);
    public void realmSet$link_customer(boolean value);
    public void realmSet$link_project(boolean value);
    public void realmSet$link_flow(boolean value);
    public void realmSet$group_can_view(boolean value);
    public void realmSet$is_media(int value);
    public void realmSet$is_template(int value);
    public void realmSet$relation_type(int value);
    public void realmSet$lastreply(double value);
    public void realmSet$lng(double value);
    public void realmSet$lat(double value);
    public void realmSet$point(double value);
    public void realmSet$evaluate_date(double value);
    public void realmSet$if_can_delete(boolean value);
    public void realmSet$if_can_edit(boolean value);
    public void realmSet$if_can_evaluate(boolean value);
    public void realmSet$if_can_view_eval_content(boolean value);
    public void realmSet$evaluateDesc(String value);
    public void realmSet$evaluateDate(long value);
    public void realmSet$copy_user_count(int value);
    /**
     * The setter replaces the whole linked list rather than appending.
     */
    public void realmSet$copy_to_users(RealmList<MyUser> value);
    public void realmSet$user(MyUser value);
    public void realmSet$evaluate_user(MyUser value);
    public void realmSet$project(MyProject value);
    public void realmSet$customer(MyCustomer value);
    public void realmSet$business(MyBusiness value);
    public void realmSet$remind1(MyRemindOption value);
    public void realmSet$pictures(RealmList<PostPicture> value);
    public void realmSet$files(RealmList<PostFile> value);
    public void realmSet$post_relations(String value);
    public void realmSet$questions(String value);
    public void realmSet$groupid(int value);
    public void realmSet$data_list(String value);
    public void realmSet$is_complete_data(boolean value);
}
