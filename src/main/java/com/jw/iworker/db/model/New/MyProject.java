/*
 * Holds one project record as a Realm-persisted object: ids, a name, permission flags, state,
 * dates, text, and links to users, a customer, a business, a project type and lists of team
 * members, pictures and files. Every public getter and setter passes straight to a matching
 * realmGet$ or realmSet$ method from MyProjectRealmProxyInterface, and those methods read or write
 * the private fields. On an instance made with new, values therefore live only in the Java fields.
 * A subclass that overrides the realmGet$/realmSet$ methods redirects every public accessor at
 * once, because the public methods never touch the fields directly. The constructor is the one
 * place that checks for such a subclass, and no method validates, copies or converts its input.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyProjectRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

//项目

public class MyProject extends RealmObject implements Serializable, MyProjectRealmProxyInterface {
    /**
     * Marked as the Realm primary key, so Realm requires each stored MyProject to have a distinct
     * id. As a long it starts at 0 on a new instance, so two objects saved without calling setId
     * would share the key 0.
     */
    @PrimaryKey
    private long id;
    /**
     * Kept apart from id: both are longs and nothing in this class ties one to the other, so
     * setting one leaves the other unchanged.
     */
    private long project_id;
    private String project_name;
    private boolean can_view;      // 是否有权查看列表
    private boolean group_can_view;// 是否有权查看群组
    private boolean if_can_close;  // 是否可以关闭工作流
    private boolean if_can_delete; //是否可以删除工作流项目
    private boolean if_can_edit;   // 是否可以编辑工作流项目
    private boolean if_can_restart;// 是否可以重新按该工作流创建一个新工作流项目
    private boolean is_attend;
    private boolean is_complete_data; //是否完整数据
    private String type;     // 实体类型
    private int state ;   //状态
    /**
     * group_id (a long) and groupid (an int, further down) are two independent fields with their
     * own accessors. Writing one never updates the other, so code must read the one it wrote.
     */
    private long group_id;
    /**
     * Null on a fresh instance, and nothing here creates the list. A caller that wants to add
     * members to getTeam_users() on an unmanaged object must first pass a list to setTeam_users.
     */
    private RealmList<MyUser> team_users; // 团队成员
    /**
     * Stored as a double with no unit or conversion applied here; whatever number is set is
     * returned unchanged.
     */
    private double created_at;
    private String text;
    /**
     * An int rather than a boolean, so any int value can be stored; this class attaches no meaning
     * to particular values.
     */
    private int is_media;
    private RealmList<PostPicture> pictures;
    private RealmList<PostFile> files;
    /**
     * user and manager are separate MyUser links, and the same MyUser may be set on both and also
     * appear in team_users.
     */
    private MyUser user;
    private MyCustomer customer;
    private String amount;
    /**
     * Only changes through setComments, which replaces the value; no accessor here increments or
     * decrements it.
     */
    private int comments;
    private int relation_type;
    private MyUser manager;

    private String source;

    /**
     * Held as one opaque String that this class never parses, so any structure inside it is up to
     * the code that writes and reads it.
     */
    private String def_field_values;

    private int groupid;

    /**
     * Single link to a ProjectType, null until setProjecttype is called.
     */
    private ProjectType projecttype;

    private int apptype;

    private MyBusiness business;

    private String lastreply;

    /**
     * start_date and end_date are plain Strings: nothing here parses them or checks that the start
     * comes before the end.
     */
    private String start_date;

    private String end_date;

    private String description;

    private String number;

    /**
     * For a plain new MyProject() the instanceof test is false, because MyProject itself does not
     * implement RealmObjectProxy, so only a subclass takes the branch. Every field then starts at
     * its Java default of 0, false or null.
     */
    public MyProject() {
        // managed proxies need their Realm object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every public accessor below, this goes through realmGet$ rather than the field. A
     * subclass that overrides realmGet$def_field_values therefore changes what this returns; on an
     * unmanaged object it returns the field, which is null until set.
     */
    public String getDef_field_values() {
        return realmGet$def_field_values();
    }

    public void setDef_field_values(String def_field_values) {
        realmSet$def_field_values(def_field_values);
    }

    /**
     * Returns the raw RealmList from realmGet$files under the typed PostFile signature. No element
     * check happens, so the list holds whatever was stored with setFiles.
     */
    public RealmList<PostFile> getFiles() {
        return realmGet$files();
    }

    public void setFiles(RealmList<PostFile> files) {
        realmSet$files(files);
    }

    public RealmList<PostPicture> getPictures() {
        return realmGet$pictures();
    }

    public void setPictures(RealmList<PostPicture> pictures) {
        realmSet$pictures(pictures);
    }

    public ProjectType getProjecttype() {
        return realmGet$projecttype();
    }

    public void setProjecttype(ProjectType projecttype) {
        realmSet$projecttype(projecttype);
    }

    /**
     * Reads the primary key through realmGet$id; on an unmanaged instance it is 0 until setId is
     * called.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getProject_id() {
        return realmGet$project_id();
    }

    public void setProject_id(long project_id) {
        realmSet$project_id(project_id);
    }

    public String getProject_name() {
        return realmGet$project_name();
    }

    /**
     * isCan_view and getCan_view both return realmGet$can_view, so the two names always agree. The
     * same holds for each of the other five flags, each of which has an is-form and a get-form
     * reading one field.
     */
    public boolean isCan_view() {
        return realmGet$can_view();
    }

    public boolean isGroup_can_view() {
        return realmGet$group_can_view();
    }

    public boolean isIf_can_close() {
        return realmGet$if_can_close();
    }

    public boolean isIf_can_delete() {
        return realmGet$if_can_delete();
    }

    public boolean isIf_can_edit() {
        return realmGet$if_can_edit();
    }

    public boolean isIf_can_restart() {
        return realmGet$if_can_restart();
    }

    /**
     * Reads the same flag as getIs_complete_data; the public writer for both is
     * setIs_complete_data.
     */
    public boolean is_complete_data() {
        return realmGet$is_complete_data();
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setProject_name(String project_name) {
        realmSet$project_name(project_name);
    }

    /**
     * is_attend has no get-form; this method and setIs_attend are its only public accessors.
     */
    public boolean is_attend() {
        return realmGet$is_attend();
    }

    public void setIs_attend(boolean is_attend) {
        realmSet$is_attend(is_attend);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public long getGroup_id() {
        return realmGet$group_id();
    }

    public void setGroup_id(long group_id) {
        realmSet$group_id(group_id);
    }

    /**
     * Returns the stored list object itself, so on an unmanaged instance changes made through the
     * result are visible to every later call.
     */
    public RealmList<MyUser> getTeam_users() {
        return realmGet$team_users();
    }

    public void setTeam_users(RealmList<MyUser> team_users) {
        realmSet$team_users(team_users);
    }

    public boolean getCan_view() {
        return realmGet$can_view();
    }

    public void setCan_view(boolean can_view) {
        realmSet$can_view(can_view);
    }

    /**
     * Returns exactly the double last passed to setCreated_at, or 0.0 if none was set.
     */
    public double getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(double created_at) {
        realmSet$created_at(created_at);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public int getIs_media() {
        return realmGet$is_media();
    }

    public void setIs_media(int is_media) {
        realmSet$is_media(is_media);
    }

    public int getComments() {
        return realmGet$comments();
    }

    public void setComments(int comments) {
        realmSet$comments(comments);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public String getLastreply() {
        return realmGet$lastreply();
    }

    public void setLastreply(String lastreply) {
        realmSet$lastreply(lastreply);
    }

    public int getApptype() {
        return realmGet$apptype();
    }

    public void setApptype(int apptype) {
        realmSet$apptype(apptype);
    }

    public int getGroupid() {
        return realmGet$groupid();
    }

    public void setGroupid(int groupid) {
        realmSet$groupid(groupid);
    }

    public MyUser getManager() {
        return realmGet$manager();
    }

    public void setManager(MyUser manager) {
        realmSet$manager(manager);
    }

    public MyUser getUser() {
        return realmGet$user();
    }

    public void setUser(MyUser user) {
        realmSet$user(user);
    }

    public MyCustomer getCustomer() {
        return realmGet$customer();
    }

    public void setCustomer(MyCustomer customer) {
        realmSet$customer(customer);
    }

    public boolean getIs_complete_data() {
        return realmGet$is_complete_data();
    }

    public void setIs_complete_data(boolean is_complete_data) {
        realmSet$is_complete_data(is_complete_data);
    }

    public boolean getGroup_can_view() {
        return realmGet$group_can_view();
    }

    public void setGroup_can_view(boolean group_can_view) {
        realmSet$group_can_view(group_can_view);
    }

    public int getRelation_type() {
        return realmGet$relation_type();
    }

    public void setRelation_type(int relation_type) {
        realmSet$relation_type(relation_type);
    }

    public String getAmount() {
        return realmGet$amount();
    }

    public void setAmount(String amount) {
        realmSet$amount(amount);
    }

    public boolean getIf_can_edit() {
        return realmGet$if_can_edit();
    }

    public void setIf_can_edit(boolean if_can_edit) {
        realmSet$if_can_edit(if_can_edit);
    }

    public boolean getIf_can_restart() {
        return realmGet$if_can_restart();
    }

    public void setIf_can_restart(boolean if_can_restart) {
        realmSet$if_can_restart(if_can_restart);
    }

    public boolean getIf_can_close() {
        return realmGet$if_can_close();
    }

    public void setIf_can_close(boolean if_can_close) {
        realmSet$if_can_close(if_can_close);
    }

    public String getStart_date() {
        return realmGet$start_date();
    }

    public void setStart_date(String start_date) {
        realmSet$start_date(start_date);
    }

    public String getEnd_date() {
        return realmGet$end_date();
    }

    public void setEnd_date(String end_date) {
        realmSet$end_date(end_date);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public boolean getIf_can_delete() {
        return realmGet$if_can_delete();
    }

    public void setIf_can_delete(boolean if_can_delete) {
        realmSet$if_can_delete(if_can_delete);
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public void setBusiness(MyBusiness business) {
        realmSet$business(business);
    }

    public MyBusiness getBusiness() {
        return realmGet$business();
    }

    /**
     * The realmGet$ methods from here down implement MyProjectRealmProxyInterface by returning the
     * fields directly, and they are the single point that every public getter reads through.
     */
    @Override
    public String realmGet$amount() {
        return amount;
    }

    @Override
    public int realmGet$apptype() {
        return apptype;
    }

    @Override
    public MyBusiness realmGet$business() {
        return business;
    }

    @Override
    public boolean realmGet$can_view() {
        return can_view;
    }

    @Override
    public int realmGet$comments() {
        return comments;
    }

    @Override
    public double realmGet$created_at() {
        return created_at;
    }

    @Override
    public MyCustomer realmGet$customer() {
        return customer;
    }

    @Override
    public String realmGet$def_field_values() {
        return def_field_values;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$end_date() {
        return end_date;
    }

    /**
     * Declared with the raw RealmList type to match the interface; the typed getFiles above
     * narrows it without any runtime check.
     */
    @Override
    public RealmList realmGet$files() {
        return files;
    }

    @Override
    public boolean realmGet$group_can_view() {
        return group_can_view;
    }

    @Override
    public long realmGet$group_id() {
        return group_id;
    }

    @Override
    public int realmGet$groupid() {
        return groupid;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$if_can_close() {
        return if_can_close;
    }

    @Override
    public boolean realmGet$if_can_delete() {
        return if_can_delete;
    }

    @Override
    public boolean realmGet$if_can_edit() {
        return if_can_edit;
    }

    @Override
    public boolean realmGet$if_can_restart() {
        return if_can_restart;
    }

    @Override
    public boolean realmGet$is_attend() {
        return is_attend;
    }

    @Override
    public boolean realmGet$is_complete_data() {
        return is_complete_data;
    }

    @Override
    public int realmGet$is_media() {
        return is_media;
    }

    @Override
    public String realmGet$lastreply() {
        return lastreply;
    }

    @Override
    public MyUser realmGet$manager() {
        return manager;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    /**
     * Raw RealmList like realmGet$files; the PostPicture element type appears only on the public
     * getPictures and setPictures signatures.
     */
    @Override
    public RealmList realmGet$pictures() {
        return pictures;
    }

    @Override
    public long realmGet$project_id() {
        return project_id;
    }

    @Override
    public String realmGet$project_name() {
        return project_name;
    }

    @Override
    public ProjectType realmGet$projecttype() {
        return projecttype;
    }

    @Override
    public int realmGet$relation_type() {
        return relation_type;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public String realmGet$start_date() {
        return start_date;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    /**
     * Returns the field reference, which is null on a fresh instance until realmSet$team_users or
     * setTeam_users stores a list.
     */
    @Override
    public RealmList realmGet$team_users() {
        return team_users;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public MyUser realmGet$user() {
        return user;
    }

    /**
     * The realmSet$ methods from here down assign the argument to the field as is, with no null
     * check, range check or copy. A setter given null or a shared list stores exactly that.
     */
    @Override
    public void realmSet$amount(String amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$apptype(int apptype) {
        this.apptype = apptype;
    }

    @Override
    public void realmSet$business(MyBusiness business) {
        this.business = business;
    }

    @Override
    public void realmSet$can_view(boolean can_view) {
        this.can_view = can_view;
    }

    @Override
    public void realmSet$comments(int comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$created_at(double created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$customer(MyCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void realmSet$def_field_values(String def_field_values) {
        this.def_field_values = def_field_values;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$end_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * Accepts a raw RealmList, so the PostFile element type is enforced only by the typed setFiles
     * signature, not here.
     */
    @Override
    public void realmSet$files(RealmList files) {
        this.files = files;
    }

    @Override
    public void realmSet$group_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    @Override
    public void realmSet$group_id(long group_id) {
        this.group_id = group_id;
    }

    @Override
    public void realmSet$groupid(int groupid) {
        this.groupid = groupid;
    }

    /**
     * Writes the primary key field. On an unmanaged object this changes only the field; Realm
     * enforces uniqueness of the key when the object is stored.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$if_can_close(boolean if_can_close) {
        this.if_can_close = if_can_close;
    }

    @Override
    public void realmSet$if_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    @Override
    public void realmSet$if_can_edit(boolean if_can_edit) {
        this.if_can_edit = if_can_edit;
    }

    @Override
    public void realmSet$if_can_restart(boolean if_can_restart) {
        this.if_can_restart = if_can_restart;
    }

    @Override
    public void realmSet$is_attend(boolean is_attend) {
        this.is_attend = is_attend;
    }

    @Override
    public void realmSet$is_complete_data(boolean is_complete_data) {
        this.is_complete_data = is_complete_data;
    }

    @Override
    public void realmSet$is_media(int is_media) {
        this.is_media = is_media;
    }

    @Override
    public void realmSet$lastreply(String lastreply) {
        this.lastreply = lastreply;
    }

    @Override
    public void realmSet$manager(MyUser manager) {
        this.manager = manager;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$pictures(RealmList pictures) {
        this.pictures = pictures;
    }

    @Override
    public void realmSet$project_id(long project_id) {
        this.project_id = project_id;
    }

    @Override
    public void realmSet$project_name(String project_name) {
        this.project_name = project_name;
    }

    @Override
    public void realmSet$projecttype(ProjectType projecttype) {
        this.projecttype = projecttype;
    }

    @Override
    public void realmSet$relation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$start_date(String start_date) {
        this.start_date = start_date;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    /**
     * Stores the list reference, so a later setTeam_users replaces the whole list rather than
     * merging members into it.
     */
    @Override
    public void realmSet$team_users(RealmList team_users) {
        this.team_users = team_users;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    /**
     * Last of the field writers: like the others it replaces the previous reference and leaves the
     * manager link and team_users untouched.
     */
    @Override
    public void realmSet$user(MyUser user) {
        this.user = user;
    }
}
