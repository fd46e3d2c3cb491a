/*
 * Describes one record that ties many settings together: it links to a single MyCompany, a single
 * MyUser and a single SendWorkPlanConfig, and holds eleven lists of other stored objects. Its
 * remaining values are String, boolean or int. Every field has a getter and a setter of the same
 * type, and the setters follow the getters' order. On a managed record, reading one of the links
 * or lists gives access to the stored target objects rather than separate copies.
 */
package io.realm;

import com.jw.iworker.db.model.New.BaseOption;
import com.jw.iworker.db.model.New.CustomerType;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.db.model.New.MyBusinessSource;
import com.jw.iworker.db.model.New.MyCompany;
import com.jw.iworker.db.model.New.MyFlowTemplate;
import com.jw.iworker.db.model.New.MyTaskType;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.ProjectType;
import com.jw.iworker.db.model.New.SendBackConfig;
import com.jw.iworker.db.model.New.SendTaskConfig;
import com.jw.iworker.db.model.New.SendWorkPlanConfig;
import com.jw.iworker.db.model.New.TaskFlowType;

public interface MyBaseAllRealmProxyInterface {
    /**
     * A to-one link; on a managed record a null from this getter means no MyCompany is linked.
     */
    public MyCompany realmGet$company();
    public RealmList<MyBusinessPhase> realmGet$business_phase();
    public RealmList<MyBusinessSource> realmGet$business_source();
    public RealmList<ProjectType> realmGet$project_types();
    public RealmList<CustomerType> realmGet$customer_types();
    public RealmList<BaseOption> realmGet$base_options();
    public RealmList<MyTaskType> realmGet$task_type();
    /**
     * Settings like this are kept as raw String values, and nothing here parses them, so any
     * structure inside the text must be decoded by the reader.
     */
    public String realmGet$customer_def();
    public String realmGet$business_def();
    public String realmGet$workplan_setting();
    public String realmGet$module_setting();
    public boolean realmGet$is_bifront();
    public boolean realmGet$is_notifys();
    public boolean realmGet$is_party();
    public boolean realmGet$can_invite_ext();
    public String realmGet$notifys_url();
    public String realmGet$party_url();
    public int realmGet$report_user_id();
    public boolean realmGet$can_send_company();
    public boolean realmGet$saturday();
    public boolean realmGet$sunday();
    public SendWorkPlanConfig realmGet$workplan_config();
    public RealmList<SendBackConfig> realmGet$back_section();
    public MyUser realmGet$user();
    public String realmGet$schedule();
    public boolean realmGet$share_schedule();
    public String realmGet$bi_url();
    public String realmGet$attendBaseData();
    public RealmList<TaskFlowType> realmGet$taskflows();
    /**
     * flows_new and custom_flows are two separate lists of the same MyFlowTemplate type; Realm
     * lets one object be linked from both lists, and changing one list does not change the other.
     */
    public RealmList<MyFlowTemplate> realmGet$flows_new();
    public RealmList<MyFlowTemplate> realmGet$custom_flows();
    public RealmList<SendTaskConfig> realmGet$task_config();
    /**
     * version is a String, so two values compare as text, not as numbers: "10" sorts before "9".
     */
    public String realmGet$version();
    /**
     * Setting company to null on a managed record unlinks it but leaves the MyCompany record
     * stored.
     */
    public void realmSet$company(MyCompany value);
    /**
     * On a managed record, passing a list to one of these setters replaces the stored list's
     * contents with the given items, and like every setter here it needs an open write
     * transaction.
     */
    public void realmSet$business_phase(RealmList<MyBusinessPhase> value);
    public void realmSet$business_source(RealmList<MyBusinessSource> value);
    public void realmSet$project_types(RealmList<ProjectType> value);
    public void realmSet$customer_types(RealmList<CustomerType> value);
    public void realmSet$base_options(RealmList<BaseOption> value);
    public void realmSet$task_type(RealmList<MyTaskType> value);
    public void realmSet$customer_def(String value);
    public void realmSet$business_def(String value);
    public void realmSet$workplan_setting(String value);
    public void realmSet$module_setting(String value);
    public void realmSet$is_bifront(boolean value);
    public void realmSet$is_notifys(boolean value);
    public void realmSet$is_party(boolean value);
    public void realmSet$can_invite_ext(boolean value);
    public void realmSet$notifys_url(String value);
    public void realmSet$party_url(String value);
    public void realmSet$report_user_id(int value);
    public void realmSet$can_send_company(boolean value);
    public void realmSet$saturday(boolean value);
    public void realmSet$sunday(boolean value);
    public void realmSet$workplan_config(SendWorkPlanConfig value);
    public void realmSet$back_section(RealmList<SendBackConfig> value);
    public void realmSet$user(MyUser value);
    public void realmSet$schedule(String value);
    public void realmSet$share_schedule(boolean value);
    public void realmSet$bi_url(String value);
    public void realmSet$attendBaseData(String value);
    public void realmSet$taskflows(RealmList<TaskFlowType> value);
    public void realmSet$flows_new(RealmList<MyFlowTemplate> value);
    public void realmSet$custom_flows(RealmList<MyFlowTemplate> value);
    public void realmSet$task_config(RealmList<SendTaskConfig> value);
    public void realmSet$version(String value);
}
