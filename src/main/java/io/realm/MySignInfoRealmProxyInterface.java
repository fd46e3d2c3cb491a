/*
 * Declares the realmGet$ and realmSet$ accessor pairs for the MySignInfo record. It combines
 * primitive and String fields with single links to MyUser, PostPicture, MyCustomer and MyTask
 * objects; it has no list fields.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.PostPicture;

public interface MySignInfoRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long id);
    public String realmGet$remarks();
    public void realmSet$remarks(String remarks);
    public double realmGet$date();
    public void realmSet$date(double date);
    public double realmGet$lastreply();
    public void realmSet$lastreply(double lastreply);
    /**
     * user, picture, customer and task are single links that can each be null; picture is one
     * PostPicture here, not a list as in other records.
     */
    public MyUser realmGet$user();
    public void realmSet$user(MyUser user);
    public PostPicture realmGet$picture();
    public void realmSet$picture(PostPicture picture);
    public String realmGet$address();
    public void realmSet$address(String address);
    public String realmGet$store();
    public void realmSet$store(String store);
    /**
     * lat and lng are doubles, the same types MyMessage uses for its lat and lng.
     */
    public double realmGet$lat();
    public void realmSet$lat(double lat);
    public double realmGet$lng();
    public void realmSet$lng(double lng);
    public MyCustomer realmGet$customer();
    public void realmSet$customer(MyCustomer customer);
    public long realmGet$company_id();
    public void realmSet$company_id(long company_id);
    public String realmGet$company_name();
    public void realmSet$company_name(String company_name);
    /**
     * task_post_id, post_comment_id and outing_post_id are plain long values, separate from the
     * task link, so nothing declared here keeps them in step with it.
     */
    public long realmGet$task_post_id();
    public void realmSet$task_post_id(long task_post_id);
    public long realmGet$post_comment_id();
    public void realmSet$post_comment_id(long post_comment_id);
    public MyTask realmGet$task();
    public void realmSet$task(MyTask task);
    public int realmGet$attend_type();
    public void realmSet$attend_type(int attend_type);
    /**
     * address_id is a long, while address is a separate String field.
     */
    public long realmGet$address_id();
    public void realmSet$address_id(long address_id);
    public long realmGet$outing_post_id();
    public void realmSet$outing_post_id(long outing_post_id);
}
