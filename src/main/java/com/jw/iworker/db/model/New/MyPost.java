/*
 * Holds one feed post as a Realm-backed record: scalar fields, five lists (pictures, files, vote
 * options, survey records and survey titles) and single links to a user, a group and a media item.
 * Every public getter and setter passes through a matching realmGet$ or realmSet$ method, and in
 * this class those methods only read or write the private fields. A subclass implementing
 * RealmObjectProxy can override that pair to reach stored data instead, which is why callers
 * should use the public accessors rather than the fields. The constructor attaches such a subclass
 * to its Realm context before any accessor runs, while a plain MyPost just keeps values in memory.
 * In this class no accessor validates, copies or defaults its argument.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyPostRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Feed管理
 */
public class MyPost extends RealmObject implements Serializable, MyPostRealmProxyInterface {
    /**
     * Realm treats id as the primary key, so two stored posts in one Realm cannot share an id.
     * Like every other field, it is written through realmSet$id rather than directly.
     */
    @PrimaryKey
    private long id;
    private String source;  //标记源类型
    private String content;
    private int comments;   // 评论数
    /**
     * lastreply, created_at, endtime and su_endtime are all kept as double with no conversion
     * here, so a getter returns exactly the number that was stored.
     */
    private double lastreply;   // lastReply
    private boolean is_vote; //是否投票
    /**
     * The vote end time and the ended flag below are stored independently, and nothing here keeps
     * is_end in step with endtime, so callers set both.
     */
    private double endtime; // 投票
    private boolean is_end;  // 投票
    private int praises; //赞个数
    private boolean if_can_praise; //该Feed是否可以点赞
    private boolean if_can_delete; //是否可以删除
    /**
     * all_hit and all_p_hit are set separately, and no relation between the two counts is checked
     * here.
     */
    private int all_hit; //参与总人数
    private int all_p_hit; //已参与人数 （投票）


    /*********** post详情相关 START ***********/ 
    private String title;   //标题（集体通知）
    private String text; //文本内容
    private String sound_url; //语音
    private double created_at;
    private String relation_data;
    private boolean group_can_view;
    /**
     * is_media is an int rather than a boolean, so it can hold values other than 0 and 1, and
     * getIs_media returns it unchanged.
     */
    private int is_media;
    private int apptype;
    /**
     * groupid is separate from the group link below, and setting one does not update the other.
     */
    private long groupid;
    private int type;
    /*********** post详情相关 END ***********/


    private RealmList<PostPicture> pictures; //图片列表
    /**
     * pictures above and the list fields here have no initializer, so on a new unmanaged MyPost
     * each getter returns null until the matching setter runs.
     */
    private RealmList<PostFile> files; //文件列表
    private RealmList<MyVoteOption> opt_list;   //投票、投票结果
    private RealmList<MySurveyQuest> su_records;   // 调查结果
    private RealmList<MySurvey> su_title;  //调查题目
    /**
     * user, group and media are single object links that also start as null.
     */
    private MyUser user;   //人员
    private double su_endtime; //调查
    private MyGroup group; //组
    private MyMedia media;//多媒体

    /**
     * A plain new MyPost() is not a proxy, so the check fails and the object only holds field
     * values. The branch runs only for a proxy subclass, and it runs before any accessor on that
     * instance can be called.
     */
    public MyPost() {
        // Managed proxy instances need their Realm context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$all_hit rather than the field, so a subclass that overrides the
     * realmGet$ method also changes what this getter returns.
     */
    public int getAll_hit() {
        return realmGet$all_hit();
    }

    public void setAll_hit(int all_hit) {
        realmSet$all_hit(all_hit);
    }

    public int getAll_p_hit() {
        return realmGet$all_p_hit();
    }

    public void setAll_p_hit(int all_p_hit) {
        realmSet$all_p_hit(all_p_hit);
    }

    public int getApptype() {
        return realmGet$apptype();
    }

    public void setApptype(int apptype) {
        realmSet$apptype(apptype);
    }

    public int getComments() {
        return realmGet$comments();
    }

    /**
     * On an unmanaged post, setComments(5) reaches realmSet$comments and stores 5 in the comments
     * field, and a later getComments() goes through realmGet$comments and returns that 5.
     */
    public void setComments(int comments) {
        realmSet$comments(comments);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public double getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(double created_at) {
        realmSet$created_at(created_at);
    }

    public double getEndtime() {
        return realmGet$endtime();
    }

    public void setEndtime(double endtime) {
        realmSet$endtime(endtime);
    }

    /**
     * realmGet$files returns a raw RealmList, and this method hands it back as RealmList<PostFile>
     * through an unchecked conversion, so the element type is not checked when it is returned.
     */
    public RealmList<PostFile> getFiles() {
        return realmGet$files();
    }

    public void setFiles(RealmList<PostFile> files) {
        realmSet$files(files);
    }

    public MyGroup getGroup() {
        return realmGet$group();
    }

    public void setGroup(MyGroup group) {
        realmSet$group(group);
    }

    /**
     * The boolean getters here use an "is" prefix on the field name, giving names such as
     * isGroup_can_view and isIf_can_delete.
     */
    public boolean isGroup_can_view() {
        return realmGet$group_can_view();
    }

    public void setGroup_can_view(boolean group_can_view) {
        realmSet$group_can_view(group_can_view);
    }

    public long getGroupid() {
        return realmGet$groupid();
    }

    public void setGroupid(long groupid) {
        realmSet$groupid(groupid);
    }

    /**
     * The primary key is read through realmGet$id, the same as every other field.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public boolean isIf_can_delete() {
        return realmGet$if_can_delete();
    }

    public void setIf_can_delete(boolean if_can_delete) {
        realmSet$if_can_delete(if_can_delete);
    }

    public boolean isIf_can_praise() {
        return realmGet$if_can_praise();
    }

    public void setIf_can_praise(boolean if_can_praise) {
        realmSet$if_can_praise(if_can_praise);
    }

    /**
     * Unlike the other boolean getters, this one takes the field name itself, is_end(), with no
     * added prefix, and is_vote() below follows the same pattern.
     */
    public boolean is_end() {
        return realmGet$is_end();
    }

    public void setIs_end(boolean is_end) {
        realmSet$is_end(is_end);
    }

    public int getIs_media() {
        return realmGet$is_media();
    }

    public void setIs_media(int is_media) {
        realmSet$is_media(is_media);
    }

    public boolean is_vote() {
        return realmGet$is_vote();
    }

    public void setIs_vote(boolean is_vote) {
        realmSet$is_vote(is_vote);
    }

    public double getLastreply() {
        return realmGet$lastreply();
    }

    public void setLastreply(double lastreply) {
        realmSet$lastreply(lastreply);
    }

    public MyMedia getMedia() {
        return realmGet$media();
    }

    public void setMedia(MyMedia media) {
        realmSet$media(media);
    }

    /**
     * Returns the vote option list as stored, or null if setOpt_list was never called on an
     * unmanaged post.
     */
    public RealmList<MyVoteOption> getOpt_list() {
        return realmGet$opt_list();
    }

    public void setOpt_list(RealmList<MyVoteOption> opt_list) {
        realmSet$opt_list(opt_list);
    }

    public RealmList<PostPicture> getPictures() {
        return realmGet$pictures();
    }

    public void setPictures(RealmList<PostPicture> pictures) {
        realmSet$pictures(pictures);
    }

    public int getPraises() {
        return realmGet$praises();
    }

    public void setPraises(int praises) {
        realmSet$praises(praises);
    }

    public String getRelation_data() {
        return realmGet$relation_data();
    }

    public void setRelation_data(String relation_data) {
        realmSet$relation_data(relation_data);
    }

    public String getSound_url() {
        return realmGet$sound_url();
    }

    public void setSound_url(String sound_url) {
        realmSet$sound_url(sound_url);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public RealmList<MySurveyQuest> getSu_records() {
        return realmGet$su_records();
    }

    public void setSu_records(RealmList<MySurveyQuest> su_records) {
        realmSet$su_records(su_records);
    }

    /**
     * su_title and su_records are separate lists with their own setters, and nothing here matches
     * survey records against survey titles.
     */
    public RealmList<MySurvey> getSu_title() {
        return realmGet$su_title();
    }

    public void setSu_title(RealmList<MySurvey> su_title) {
        realmSet$su_title(su_title);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public MyUser getUser() {
        return realmGet$user();
    }

    public void setUser(MyUser user) {
        realmSet$user(user);
    }

    public double getSu_endtime() {
        return realmGet$su_endtime();
    }

    public void setSu_endtime(double su_endtime) {
        realmSet$su_endtime(su_endtime);
    }

    /**
     * This and each realmGet$ method below implement MyPostRealmProxyInterface by returning the
     * backing field directly. Overriding one in a subclass reroutes the matching public getter as
     * well.
     */
    @Override
    public int realmGet$all_hit() {
        return all_hit;
    }

    @Override
    public int realmGet$all_p_hit() {
        return all_p_hit;
    }

    @Override
    public int realmGet$apptype() {
        return apptype;
    }

    @Override
    public int realmGet$comments() {
        return comments;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public double realmGet$created_at() {
        return created_at;
    }

    @Override
    public double realmGet$endtime() {
        return endtime;
    }

    /**
     * The list accessors in this block use the raw RealmList type, so the element type declared on
     * the field is not enforced at this level.
     */
    @Override
    public RealmList realmGet$files() {
        return files;
    }

    @Override
    public MyGroup realmGet$group() {
        return group;
    }

    @Override
    public boolean realmGet$group_can_view() {
        return group_can_view;
    }

    @Override
    public long realmGet$groupid() {
        return groupid;
    }

    /**
     * Returns the primary key field. Before setId is called it holds 0, the default for a long.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$if_can_delete() {
        return if_can_delete;
    }

    @Override
    public boolean realmGet$if_can_praise() {
        return if_can_praise;
    }

    @Override
    public boolean realmGet$is_end() {
        return is_end;
    }

    @Override
    public int realmGet$is_media() {
        return is_media;
    }

    @Override
    public boolean realmGet$is_vote() {
        return is_vote;
    }

    @Override
    public double realmGet$lastreply() {
        return lastreply;
    }

    @Override
    public MyMedia realmGet$media() {
        return media;
    }

    @Override
    public RealmList realmGet$opt_list() {
        return opt_list;
    }

    @Override
    public RealmList realmGet$pictures() {
        return pictures;
    }

    @Override
    public int realmGet$praises() {
        return praises;
    }

    @Override
    public String realmGet$relation_data() {
        return relation_data;
    }

    @Override
    public String realmGet$sound_url() {
        return sound_url;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public double realmGet$su_endtime() {
        return su_endtime;
    }

    @Override
    public RealmList realmGet$su_records() {
        return su_records;
    }

    @Override
    public RealmList realmGet$su_title() {
        return su_title;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public MyUser realmGet$user() {
        return user;
    }

    /**
     * This and each realmSet$ method below assign the field directly with no checks, so null is
     * accepted for every String, list and object field.
     */
    @Override
    public void realmSet$all_hit(int all_hit) {
        this.all_hit = all_hit;
    }

    @Override
    public void realmSet$all_p_hit(int all_p_hit) {
        this.all_p_hit = all_p_hit;
    }

    @Override
    public void realmSet$apptype(int apptype) {
        this.apptype = apptype;
    }

    @Override
    public void realmSet$comments(int comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$created_at(double created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$endtime(double endtime) {
        this.endtime = endtime;
    }

    /**
     * Takes a raw RealmList, so any list can be stored here, and getFiles later returns it typed
     * as RealmList<PostFile>.
     */
    @Override
    public void realmSet$files(RealmList files) {
        this.files = files;
    }

    @Override
    public void realmSet$group(MyGroup group) {
        this.group = group;
    }

    @Override
    public void realmSet$group_can_view(boolean group_can_view) {
        this.group_can_view = group_can_view;
    }

    @Override
    public void realmSet$groupid(long groupid) {
        this.groupid = groupid;
    }

    /**
     * Assigns the primary key field, which is the value Realm uses as this post's key.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$if_can_delete(boolean if_can_delete) {
        this.if_can_delete = if_can_delete;
    }

    @Override
    public void realmSet$if_can_praise(boolean if_can_praise) {
        this.if_can_praise = if_can_praise;
    }

    @Override
    public void realmSet$is_end(boolean is_end) {
        this.is_end = is_end;
    }

    @Override
    public void realmSet$is_media(int is_media) {
        this.is_media = is_media;
    }

    @Override
    public void realmSet$is_vote(boolean is_vote) {
        this.is_vote = is_vote;
    }

    @Override
    public void realmSet$lastreply(double lastreply) {
        this.lastreply = lastreply;
    }

    @Override
    public void realmSet$media(MyMedia media) {
        this.media = media;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen through
     * getOpt_list on an unmanaged post.
     */
    @Override
    public void realmSet$opt_list(RealmList opt_list) {
        this.opt_list = opt_list;
    }

    @Override
    public void realmSet$pictures(RealmList pictures) {
        this.pictures = pictures;
    }

    @Override
    public void realmSet$praises(int praises) {
        this.praises = praises;
    }

    @Override
    public void realmSet$relation_data(String relation_data) {
        this.relation_data = relation_data;
    }

    @Override
    public void realmSet$sound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$su_endtime(double su_endtime) {
        this.su_endtime = su_endtime;
    }

    @Override
    public void realmSet$su_records(RealmList su_records) {
        this.su_records = su_records;
    }

    @Override
    public void realmSet$su_title(RealmList su_title) {
        this.su_title = su_title;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    /**
     * Stores the MyUser reference as given, so on an unmanaged post the caller and this post share
     * the same user object.
     */
    @Override
    public void realmSet$user(MyUser user) {
        this.user = user;
    }
}
