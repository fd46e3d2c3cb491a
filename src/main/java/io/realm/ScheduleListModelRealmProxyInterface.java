/*
 * Declares the accessor contract for a stored schedule list entry. Every field is read through a
 * realmGet$ method and written through a realmSet$ method of the same name and type, so a Realm
 * proxy can route each access to the database instead of a plain Java field. The fields mix ints,
 * longs, booleans, Strings, dates kept as doubles, and two links to other stored objects. Callers
 * must keep each getter and setter pair in step, because both halves of a pair share one type.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostPicture;

public interface ScheduleListModelRealmProxyInterface {
    /**
     * The user field is a link to a MyUser object. The getter and setter take and return the
     * linked object itself, not an id.
     */
    public MyUser realmGet$user();
    public void realmSet$user(MyUser value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public int realmGet$comments();
    public void realmSet$comments(int value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$state();
    public void realmSet$state(int value);
    public int realmGet$plan_type();
    public void realmSet$plan_type(int value);
    /**
     * Date-like fields such as start_date, end_date, lastreply and created_at are typed double, so
     * any conversion to a calendar value happens outside this contract.
     */
    public double realmGet$start_date();
    public void realmSet$start_date(double value);
    public double realmGet$end_date();
    public void realmSet$end_date(double value);
    public int realmGet$priority();
    public void realmSet$priority(int value);
    public double realmGet$lastreply();
    public void realmSet$lastreply(double value);
    /**
     * Like user, picture is an object link, here to PostPicture. These two are the only
     * linked-object fields in the interface.
     */
    public PostPicture realmGet$picture();
    public void realmSet$picture(PostPicture value);
    public boolean realmGet$has_attend();
    public void realmSet$has_attend(boolean value);
    public double realmGet$created_at();
    public void realmSet$created_at(double value);
    public double realmGet$lat();
    public void realmSet$lat(double value);
    public double realmGet$lng();
    public void realmSet$lng(double value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public int realmGet$apptype();
    public void realmSet$apptype(int value);
    /**
     * remind1_time is a String, unlike the double-typed dates above, so its format is fixed only
     * by whatever code writes it.
     */
    public String realmGet$remind1_time();
    public void realmSet$remind1_time(String value);
    public boolean realmGet$is_sms_remind();
    public void realmSet$is_sms_remind(boolean value);
    public double realmGet$leave_days();
    public void realmSet$leave_days(double value);
    /**
     * The ids plan_id, task_id, leave_id and groupid are long, while task_post_id is int. Passing
     * a long to realmSet$task_post_id therefore needs an explicit narrowing cast.
     */
    public long realmGet$plan_id();
    public void realmSet$plan_id(long value);
    public String realmGet$task_type();
    public void realmSet$task_type(String value);
    public int realmGet$task_post_id();
    public void realmSet$task_post_id(int value);
    public long realmGet$task_id();
    public void realmSet$task_id(long value);
    public int realmGet$relation_type();
    public void realmSet$relation_type(int value);
    public long realmGet$leave_id();
    public void realmSet$leave_id(long value);
    public long realmGet$groupid();
    public void realmSet$groupid(long value);
    public String realmGet$linked_flow();
    public void realmSet$linked_flow(String value);
    public double realmGet$limit_day();
    public void realmSet$limit_day(double value);
    public String realmGet$source();
    public void realmSet$source(String value);
    public boolean realmGet$group_can_view();
    public void realmSet$group_can_view(boolean value);
    public int realmGet$point();
    public void realmSet$point(int value);
    public boolean realmGet$is_whole();
    public void realmSet$is_whole(boolean value);
    /**
     * is_media is an int, not a boolean like the neighbouring is_ flags, so it can hold more than
     * two values.
     */
    public int realmGet$is_media();
    public void realmSet$is_media(int value);
    public boolean realmGet$is_complete_data();
    public void realmSet$is_complete_data(boolean value);
    /**
     * The if_can_ flags from here to the end are all booleans, each with the same getter and
     * setter shape.
     */
    public boolean realmGet$if_can_finish();
    public void realmSet$if_can_finish(boolean value);
    public boolean realmGet$if_can_delete();
    public void realmSet$if_can_delete(boolean value);
    public boolean realmGet$if_can_edit();
    public void realmSet$if_can_edit(boolean value);
    public boolean realmGet$if_can_transfer();
    public void realmSet$if_can_transfer(boolean value);
    public boolean realmGet$if_can_restart();
    public void realmSet$if_can_restart(boolean value);
    public boolean realmGet$if_can_evaluate();
    public void realmSet$if_can_evaluate(boolean value);
    public boolean realmGet$if_can_urge();
    public void realmSet$if_can_urge(boolean value);
}
