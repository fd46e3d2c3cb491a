/*
 * Declares the realmGet$ and realmSet$ accessor pairs for the MyTaskFlow record, the largest in
 * this group. Most fields are primitives or Strings, many of them boolean if_can_ flags. It also
 * has single links to a MyUser and a MySignInfo, and ordered RealmList collections of copied
 * users, pictures and files. Each flag and each id has its own pair of accessors, and the
 * interface relates none of them, so callers must set related fields one by one.
 */
package io.realm;

import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;

public interface MyTaskFlowRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long id);
    /**
     * created_at, start_date and end_date are doubles here, whereas MyProject stores start_date
     * and end_date as Strings.
     */
    public double realmGet$created_at();
    public void realmSet$created_at(double created_at);
    public String realmGet$name();
    public void realmSet$name(String name);
    public double realmGet$start_date();
    public void realmSet$start_date(double start_date);
    /**
     * user is a single linked MyUser that may be null.
     */
    public MyUser realmGet$user();
    public void realmSet$user(MyUser user);
    public String realmGet$source();
    public void realmSet$source(String source);
    public int realmGet$comments();
    public void realmSet$comments(int comments);
    public int realmGet$apptype();
    public void realmSet$apptype(int apptype);
    public double realmGet$end_date();
    public void realmSet$end_date(double end_date);
    /**
     * fields and nodes are held as plain Strings, so any inner structure they carry is not visible
     * to Realm queries on these fields.
     */
    public String realmGet$fields();
    public void realmSet$fields(String fields);
    public String realmGet$nodes();
    public void realmSet$nodes(String nodes);
    /**
     * copy_users is an ordered RealmList of linked MyUser objects, and copy_user_num is a separate
     * int; nothing here keeps the count equal to the list's size.
     */
    public RealmList<MyUser> realmGet$copy_users();
    public void realmSet$copy_users(RealmList<MyUser> copy_users);
    public RealmList<PostPicture> realmGet$pictures();
    public void realmSet$pictures(RealmList<PostPicture> pictures);
    public RealmList<PostFile> realmGet$files();
    public void realmSet$files(RealmList<PostFile> files);
    /**
     * is_whole is a boolean, while state, no_right and is_media below are ints that read as 0 when
     * unset.
     */
    public boolean realmGet$is_whole();
    public void realmSet$is_whole(boolean is_whole);
    public int realmGet$state();
    public void realmSet$state(int state);
    public int realmGet$copy_user_num();
    public void realmSet$copy_user_num(int copy_user_num);
    public int realmGet$no_right();
    public void realmSet$no_right(int no_right);
    public int realmGet$is_media();
    public void realmSet$is_media(int is_media);
    /**
     * The if_can_ fields are independent booleans with no declared relation to state or to each
     * other, so each must be set on its own.
     */
    public boolean realmGet$if_can_edit();
    public void realmSet$if_can_edit(boolean if_can_edit);
    public boolean realmGet$if_can_delete();
    public void realmSet$if_can_delete(boolean if_can_delete);
    public boolean realmGet$if_can_transfer();
    public void realmSet$if_can_transfer(boolean if_can_transfer);
    public boolean realmGet$if_can_copy();
    public void realmSet$if_can_copy(boolean if_can_copy);
    public boolean realmGet$if_can_praise();
    public void realmSet$if_can_praise(boolean if_can_praise);
    public boolean realmGet$if_can_take_photo();
    public void realmSet$if_can_take_photo(boolean if_can_take_photo);
    public int realmGet$praises();
    public void realmSet$praises(int praises);
    public boolean realmGet$if_can_take_attend();
    public void realmSet$if_can_take_attend(boolean if_can_take_attend);
    public String realmGet$text();
    public void realmSet$text(String text);
    /**
     * lastreply is a String here, matching MyProject but not MyPost, where it is a double.
     */
    public String realmGet$lastreply();
    public void realmSet$lastreply(String lastreply);
    /**
     * groupid is an int here but a long in MyPost.
     */
    public int realmGet$groupid();
    public void realmSet$groupid(int groupid);
    public int realmGet$current_level();
    public void realmSet$current_level(int current_level);
    public boolean realmGet$if_can_reply();
    public void realmSet$if_can_reply(boolean if_can_reply);
    /**
     * attend_record links a single MySignInfo object and can be null when no record is linked.
     */
    public MySignInfo realmGet$attend_record();
    public void realmSet$attend_record(MySignInfo attend_record);
    public boolean realmGet$if_can_urge();
    public void realmSet$if_can_urge(boolean if_can_urge);
    public boolean realmGet$if_can_claim();
    public void realmSet$if_can_claim(boolean if_can_claim);
    public boolean realmGet$if_can_reject();
    public void realmSet$if_can_reject(boolean if_can_reject);
    public boolean realmGet$if_can_pause();
    public void realmSet$if_can_pause(boolean if_can_pause);
    public boolean realmGet$if_can_resume();
    public void realmSet$if_can_resume(boolean if_can_resume);
    public boolean realmGet$if_can_accept();
    public void realmSet$if_can_accept(boolean if_can_accept);
    public boolean realmGet$if_can_finish();
    public void realmSet$if_can_finish(boolean if_can_finish);
    public boolean realmGet$if_can_callback();
    public void realmSet$if_can_callback(boolean if_can_callback);
    public boolean realmGet$if_can_stop();
    public void realmSet$if_can_stop(boolean if_can_stop);
    public boolean realmGet$if_can_restart();
    public void realmSet$if_can_restart(boolean if_can_restart);
    public boolean realmGet$group_can_view();
    public void realmSet$group_can_view(boolean group_can_view);
    /**
     * convert_push_rule, assignContent and stateDescription are plain String fields.
     */
    public String realmGet$convert_push_rule();
    public void realmSet$convert_push_rule(String convert_push_rule);
    public String realmGet$assignContent();
    public void realmSet$assignContent(String assignContent);
    public String realmGet$stateDescription();
    public void realmSet$stateDescription(String stateDescription);
    /**
     * taskflow_id is a long declared separately from id, so the two can hold different values.
     */
    public long realmGet$taskflow_id();
    public void realmSet$taskflow_id(long taskflow_id);
    public int realmGet$relation_type();
    public void realmSet$relation_type(int relation_type);
    /**
     * relation_taskflow is a boolean, while relation_type just above is an int; they are separate
     * fields.
     */
    public boolean realmGet$relation_taskflow();
    public void realmSet$relation_taskflow(boolean relation_taskflow);
    public String realmGet$bill_number();
    public void realmSet$bill_number(String bill_number);
    /**
     * bill_number and relation_taskflow_category are Strings, so their values compare as text.
     */
    public String realmGet$relation_taskflow_category();
    public void realmSet$relation_taskflow_category(String relation_taskflow_category);
}
