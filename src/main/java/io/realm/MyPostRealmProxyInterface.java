/*
 * Declares the realmGet$ and realmSet$ accessor pairs for the MyPost record. Besides primitive and
 * String fields, it links single stored objects (user, media, group) and holds ordered RealmList
 * collections of vote options, survey titles, survey records, pictures and files. Each getter
 * returns exactly the type its setter accepts, so changing a field's type means changing both
 * declarations together.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.db.model.New.MyMedia;
import com.jw.iworker.db.model.New.MySurvey;
import com.jw.iworker.db.model.New.MySurveyQuest;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyVoteOption;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;

public interface MyPostRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long id);
    /**
     * groupid is a long value, while group is a separate link to a MyGroup object; the interface
     * declares them independently, so each has its own setter.
     */
    public long realmGet$groupid();
    public void realmSet$groupid(long groupid);
    /**
     * created_at, endtime, lastreply and su_endtime are doubles, unlike MyMessage's long
     * created_at and MyProject's String lastreply.
     */
    public double realmGet$created_at();
    public void realmSet$created_at(double created_at);
    public double realmGet$endtime();
    public void realmSet$endtime(double endtime);
    public int realmGet$type();
    public void realmSet$type(int type);
    public MyUser realmGet$user();
    public void realmSet$user(MyUser user);
    public String realmGet$source();
    public void realmSet$source(String source);
    public int realmGet$comments();
    public void realmSet$comments(int comments);
    public int realmGet$apptype();
    public void realmSet$apptype(int apptype);
    /**
     * media is a single linked MyMedia object and may be null, while is_media further down is a
     * separate int field.
     */
    public MyMedia realmGet$media();
    public void realmSet$media(MyMedia media);
    public boolean realmGet$if_can_delete();
    public void realmSet$if_can_delete(boolean if_can_delete);
    public boolean realmGet$if_can_praise();
    public void realmSet$if_can_praise(boolean if_can_praise);
    public int realmGet$praises();
    public void realmSet$praises(int praises);
    public MyGroup realmGet$group();
    public void realmSet$group(MyGroup group);
    public boolean realmGet$group_can_view();
    public void realmSet$group_can_view(boolean group_can_view);
    public String realmGet$sound_url();
    public void realmSet$sound_url(String sound_url);
    public String realmGet$text();
    public void realmSet$text(String text);
    public double realmGet$lastreply();
    public void realmSet$lastreply(double lastreply);
    /**
     * opt_list, su_title and su_records are RealmList collections of linked objects; su_title
     * holds MySurvey items even though its name reads like a single title.
     */
    public RealmList<MyVoteOption> realmGet$opt_list();
    public void realmSet$opt_list(RealmList<MyVoteOption> opt_list);
    /**
     * is_vote, is_end and the if_can_ flags are booleans, but is_media is an int, so it is
     * compared numerically rather than tested as true or false.
     */
    public boolean realmGet$is_vote();
    public void realmSet$is_vote(boolean is_vote);
    public RealmList<MySurvey> realmGet$su_title();
    public void realmSet$su_title(RealmList<MySurvey> su_title);
    public RealmList<MySurveyQuest> realmGet$su_records();
    public void realmSet$su_records(RealmList<MySurveyQuest> su_records);
    public double realmGet$su_endtime();
    public void realmSet$su_endtime(double su_endtime);
    public int realmGet$all_hit();
    public void realmSet$all_hit(int all_hit);
    public int realmGet$all_p_hit();
    public void realmSet$all_p_hit(int all_p_hit);
    public int realmGet$is_media();
    public void realmSet$is_media(int is_media);
    public String realmGet$relation_data();
    public void realmSet$relation_data(String relation_data);
    public String realmGet$title();
    public void realmSet$title(String title);
    /**
     * pictures and files use the same RealmList element types as in MyMessage and MyProject.
     */
    public RealmList<PostPicture> realmGet$pictures();
    public void realmSet$pictures(RealmList<PostPicture> pictures);
    public boolean realmGet$is_end();
    public void realmSet$is_end(boolean is_end);
    public RealmList<PostFile> realmGet$files();
    public void realmSet$files(RealmList<PostFile> files);
    public String realmGet$content();
    public void realmSet$content(String content);
}
