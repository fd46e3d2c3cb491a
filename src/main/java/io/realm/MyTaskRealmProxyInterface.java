/*
 * Declares the Realm accessor contract for a stored task record: each persisted field has one
 * realmGet$ method and one realmSet$ method, and the getter's return type always matches the
 * setter's parameter type. Realm's Java binding routes field reads and writes on a model through
 * accessors of this shape. Primitive fields (long, int, float, double, boolean) cannot hold null,
 * while String and model-typed fields can. Fields typed with another model class are to-one links,
 * and RealmList fields are to-many links to that class.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyMedia;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyRemindOption;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.publicModule.ui.bean.MyTaskGrade;
import com.jw.iworker.module.task.ui.model.PatrolStore;

/**
 * All getters come first and all setters follow in the same field order, so a new field needs both
 * methods added with the same Java type. Changing a stored type also changes the Realm schema,
 * which needs a migration.
 */
public interface MyTaskRealmProxyInterface {
    public long realmGet$id();
    public long realmGet$task_id();
    public String realmGet$bill_number();
    public String realmGet$style();
    /**
     * task_type is a String here but an int on the replacement record, so a value moved between
     * the two must be converted.
     */
    public String realmGet$task_type();
    public float realmGet$limit_day();
    /**
     * start_date, lastreply and end_date are plain doubles, and nothing here requires end_date to
     * be at or after start_date.
     */
    public double realmGet$start_date();
    public double realmGet$lastreply();
    public double realmGet$end_date();
    public float realmGet$point();
    public int realmGet$priority();
    public int realmGet$state();
    public int realmGet$apptype();
    public String realmGet$source();
    public int realmGet$read_count();
    public int realmGet$comments();
    /**
     * is_media is an int, not a boolean like the other is_* flags, so it can hold more than two
     * values.
     */
    public int realmGet$is_media();
    public double realmGet$created_at();
    /**
     * This is a to-many link. On a managed task the returned list is live, so adding or removing
     * items changes stored data and must happen inside a write transaction.
     */
    public RealmList<MyTaskAssign> realmGet$assigns();
    /**
     * user, project, customer and business are to-one links, and a null result means no record is
     * linked.
     */
    public MyUser realmGet$user();
    public MyProject realmGet$project();
    public MyCustomer realmGet$customer();
    public String realmGet$text();
    public MyBusiness realmGet$business();
    public RealmList<PostPicture> realmGet$pictures();
    public MyMedia realmGet$media();
    /**
     * Each if_can_* permission is a stored primitive boolean, so a newly created object reads
     * false until it is set.
     */
    public boolean realmGet$if_can_delete();
    public boolean realmGet$if_can_evaluate();
    public boolean realmGet$if_can_edit();
    public RealmList<MyTaskGrade> realmGet$list_evaluate();
    public String realmGet$at_users();
    public boolean realmGet$if_can_transfer();
    public boolean realmGet$is_send_sms();
    public boolean realmGet$if_can_confirm();
    public boolean realmGet$if_can_sub_task();
    /**
     * sub_num_all and sub_num_finished are independent ints. Nothing here keeps finished at or
     * below all, so callers must keep that relation themselves.
     */
    public int realmGet$sub_num_all();
    public int realmGet$sub_num_finished();
    public RealmList<PostFile> realmGet$files();
    public String realmGet$character_level();
    public String realmGet$longid();
    public boolean realmGet$is_whole();
    public boolean realmGet$is_send_email();
    public boolean realmGet$is_sms_remind();
    public boolean realmGet$is_email_remind();
    public boolean realmGet$link_project();
    public boolean realmGet$link_flow();
    public boolean realmGet$link_customer();
    public String realmGet$link_flow_name();
    public long realmGet$link_flow_postid();
    /**
     * remind1 and remind2 are links, and remind1_time and remind2_time are separate Strings.
     * Setting a link leaves its time string unchanged.
     */
    public MyRemindOption realmGet$remind1();
    public MyRemindOption realmGet$remind2();
    public boolean realmGet$if_can_restart2();
    public boolean realmGet$if_can_finish2();
    public boolean realmGet$if_can_urge();
    public boolean realmGet$is_attend();
    public boolean realmGet$has_attend();
    public String realmGet$remind1_time();
    public String realmGet$remind2_time();
    public String realmGet$address();
    /**
     * lng and lat are independent doubles that default to 0 on a new object, so 0 cannot be told
     * apart from unset.
     */
    public double realmGet$lng();
    public double realmGet$lat();
    /**
     * patrol_store is a to-one link to a PatrolStore record.
     */
    public PatrolStore realmGet$patrol_store();
    /**
     * data_list is a single String, not a RealmList, so any list structure inside it is not
     * queryable as links.
     */
    public String realmGet$data_list();


    /**
     * On a managed object each setter writes to the database and must run inside a write
     * transaction. On an unmanaged object it only sets the in-memory field.
     */
    public void realmSet$id(long value);
    public void realmSet$task_id(long value);
    public void realmSet$bill_number(String value);
    public void realmSet$style(String value);
    public void realmSet$task_type(String value);
    public void realmSet$limit_day(float value);
    public void realmSet$start_date(double value);
    public void realmSet$lastreply(double value);
    public void realmSet$end_date(double value);
    public void realmSet$point(float value);
    public void realmSet$priority(int value);
    public void realmSet$state(int value);
    public void realmSet$apptype(int value);
    public void realmSet$source(String value);
    public void realmSet$read_count(int value);
    public void realmSet$comments(int value);
    public void realmSet$is_media(int value);
    public void realmSet$created_at(double value);
    /**
     * The setter replaces the whole list for this field and does not append to it.
     */
    public void realmSet$assigns(RealmList<MyTaskAssign> value);
    public void realmSet$user(MyUser value);
    public void realmSet$project(MyProject value);
    public void realmSet$customer(MyCustomer value);
    public void realmSet$text(String value);
    public void realmSet$business(MyBusiness value);
    public void realmSet$pictures(RealmList<PostPicture> value);
    public void realmSet$media(MyMedia value);
    public void realmSet$if_can_delete(boolean value);
    public void realmSet$if_can_evaluate(boolean value);
    public void realmSet$if_can_edit(boolean value);
    public void realmSet$list_evaluate(RealmList<MyTaskGrade> value);
    public void realmSet$at_users(String value);
    public void realmSet$if_can_transfer(boolean value);
    public void realmSet$is_send_sms(boolean value);
    public void realmSet$if_can_confirm(boolean value);
    public void realmSet$if_can_sub_task(boolean value);
    public void realmSet$sub_num_all(int value);
    public void realmSet$sub_num_finished(int value);
    public void realmSet$files(RealmList<PostFile> value);
    public void realmSet$character_level(String value);
    public void realmSet$longid(String value);
    public void realmSet$is_whole(boolean value);
    public void realmSet$is_send_email(boolean value);
    public void realmSet$is_sms_remind(boolean value);
    public void realmSet$is_email_remind(boolean value);
    public void realmSet$link_project(boolean value);
    public void realmSet$link_flow(boolean value);
    public void realmSet$link_customer(boolean value);
    public void realmSet$link_flow_name(String value);
    public void realmSet$link_flow_postid(long value);
    /**
     * Setting remind1 or remind2 to null clears the link without deleting the MyRemindOption
     * record.
     */
    public void realmSet$remind1(MyRemindOption value);
    public void realmSet$remind2(MyRemindOption value);
    public void realmSet$if_can_restart2(boolean value);
    public void realmSet$if_can_finish2(boolean value);
    public void realmSet$if_can_urge(boolean value);
    public void realmSet$is_attend(boolean value);
    public void realmSet$has_attend(boolean value);
    public void realmSet$remind1_time(String value);
    public void realmSet$remind2_time(String value);
    public void realmSet$address(String value);
    public void realmSet$lng(double value);
    public void realmSet$lat(double value);
    public void realmSet$patrol_store(PatrolStore value);
    public void realmSet$data_list(String value);
}
