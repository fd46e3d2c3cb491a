/*
 * Holds one record made of String values, boolean switches, single links to MyCompany, MyUser and
 * SendWorkPlanConfig, and many RealmLists of typed rows. Every public getter and setter forwards
 * to a realmGet$ or realmSet$ accessor, and only those accessors read or write the private fields.
 * That lets a Realm proxy subclass redirect the accessors to the stored row while callers keep one
 * API. Unlike MyAnnouncement it declares no primary key field, so Realm has no key to match an
 * existing row of this class on.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyBaseAllRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class MyBaseAll extends RealmObject implements MyBaseAllRealmProxyInterface {
    private String attendBaseData;
    /**
     * Each RealmList field here holds links to rows of its element type rather than copies, and
     * the same row can be linked from several lists.
     */
    private RealmList<SendBackConfig> back_section;
    private RealmList<BaseOption> base_options;
    private String bi_url;
    private String business_def;
    private RealmList<MyBusinessPhase> business_phase;
    private RealmList<MyBusinessSource> business_source;
    private boolean can_invite_ext;
    private boolean can_send_company;
    private MyCompany company;
    /**
     * custom_flows and flows_new both hold MyFlowTemplate rows but are separate lists. Nothing in
     * this class keeps them in step, and one template row may appear in both.
     */
    private RealmList<MyFlowTemplate> custom_flows;
    private String customer_def;
    private RealmList<CustomerType> customer_types;
    private RealmList<MyFlowTemplate> flows_new;
    private boolean is_bifront;
    private boolean is_notifys;
    private boolean is_party;
    private String module_setting;
    private String notifys_url;
    private String party_url;
    private RealmList<ProjectType> project_types;
    /**
     * Declared as int, unlike the long ids used in MyAnnouncement, so it cannot hold a value above
     * Integer.MAX_VALUE.
     */
    private int report_user_id;
    /**
     * saturday and sunday are independent flags; setting one never changes the other.
     */
    private boolean saturday;
    private String schedule;
    private boolean share_schedule;
    private boolean sunday;
    private RealmList<SendTaskConfig> task_config;
    private RealmList<MyTaskType> task_type;
    private RealmList<TaskFlowType> taskflows;
    private MyUser user;
    private String version;
    /**
     * A single link to a SendWorkPlanConfig row. The workplan_setting String below is a separate
     * field and is not derived from this link.
     */
    private SendWorkPlanConfig workplan_config;
    private String workplan_setting;

    /**
     * Returns the list held by the field or the proxy, not a copy. Changing it on a managed object
     * alters stored data and needs a write transaction.
     */
    public RealmList<SendBackConfig> getBack_section() {
        return realmGet$back_section();
    }

    /**
     * Replaces the list reference as given, including null. On an unmanaged object later changes
     * to the caller's list show through, since the field keeps that same reference.
     */
    public void setBack_section(RealmList<SendBackConfig> back_section) {
        realmSet$back_section(back_section);
    }

    public RealmList<BaseOption> getBase_options() {
        return realmGet$base_options();
    }

    public void setBase_options(RealmList<BaseOption> base_options) {
        realmSet$base_options(base_options);
    }

    /**
     * Returns false on an unmanaged instance until the setter is called, since Java booleans
     * default to false.
     */
    public boolean isCan_invite_ext() {
        return realmGet$can_invite_ext();
    }

    public void setCan_invite_ext(boolean can_invite_ext) {
        realmSet$can_invite_ext(can_invite_ext);
    }

    /**
     * Returns null when no company is linked; callers must check before dereferencing.
     */
    public MyCompany getCompany() {
        return realmGet$company();
    }

    public void setCompany(MyCompany company) {
        realmSet$company(company);
    }

    /**
     * Returns the same MyFlowTemplate list type as getFlows_new but reads a different field.
     */
    public RealmList<MyFlowTemplate> getCustom_flows() {
        return realmGet$custom_flows();
    }

    public void setCustom_flows(RealmList<MyFlowTemplate> custom_flows) {
        realmSet$custom_flows(custom_flows);
    }

    public RealmList<CustomerType> getCustomer_types() {
        return realmGet$customer_types();
    }

    public void setCustomer_types(RealmList<CustomerType> customer_types) {
        realmSet$customer_types(customer_types);
    }

    public RealmList<MyFlowTemplate> getFlows_new() {
        return realmGet$flows_new();
    }

    public void setFlows_new(RealmList<MyFlowTemplate> flows_new) {
        realmSet$flows_new(flows_new);
    }

    public String getModule_setting() {
        return realmGet$module_setting();
    }

    public void setModule_setting(String module_setting) {
        realmSet$module_setting(module_setting);
    }

    public RealmList<ProjectType> getProject_types() {
        return realmGet$project_types();
    }

    public void setProject_types(RealmList<ProjectType> project_types) {
        realmSet$project_types(project_types);
    }

    /**
     * Returns 0 on an unmanaged instance until setReport_user_id is called.
     */
    public int getReport_user_id() {
        return realmGet$report_user_id();
    }

    public void setReport_user_id(int report_user_id) {
        realmSet$report_user_id(report_user_id);
    }

    public boolean isSaturday() {
        return realmGet$saturday();
    }

    public void setSaturday(boolean saturday) {
        realmSet$saturday(saturday);
    }

    public String getSchedule() {
        return realmGet$schedule();
    }

    public void setSchedule(String schedule) {
        realmSet$schedule(schedule);
    }

    /**
     * Independent of getSchedule; the flag and the String are stored separately and neither is
     * derived from the other.
     */
    public boolean isShare_schedule() {
        return realmGet$share_schedule();
    }

    public void setShare_schedule(boolean share_schedule) {
        realmSet$share_schedule(share_schedule);
    }

    public boolean isSunday() {
        return realmGet$sunday();
    }

    public void setSunday(boolean sunday) {
        realmSet$sunday(sunday);
    }

    public RealmList<SendTaskConfig> getTask_config() {
        return realmGet$task_config();
    }

    public void setTask_config(RealmList<SendTaskConfig> task_config) {
        realmSet$task_config(task_config);
    }

    public RealmList<MyTaskType> getTask_type() {
        return realmGet$task_type();
    }

    public void setTask_type(RealmList<MyTaskType> task_type) {
        realmSet$task_type(task_type);
    }

    public RealmList<TaskFlowType> getTaskflows() {
        return realmGet$taskflows();
    }

    public void setTaskflows(RealmList<TaskFlowType> taskflows) {
        realmSet$taskflows(taskflows);
    }

    /**
     * A plain String; nothing in this class parses or compares it.
     */
    public String getVersion() {
        return realmGet$version();
    }

    public void setVersion(String version) {
        realmSet$version(version);
    }

    /**
     * Returns null until a config is linked.
     */
    public SendWorkPlanConfig getWorkplan_config() {
        return realmGet$workplan_config();
    }

    public void setWorkplan_config(SendWorkPlanConfig workplan_config) {
        realmSet$workplan_config(workplan_config);
    }

    public boolean isCan_send_company() {
        return realmGet$can_send_company();
    }

    public void setCan_send_company(boolean can_send_company) {
        realmSet$can_send_company(can_send_company);
    }

    public RealmList<MyBusinessSource> getBusiness_source() {
        return realmGet$business_source();
    }

    public void setBusiness_source(RealmList<MyBusinessSource> business_source) {
        realmSet$business_source(business_source);
    }

    public RealmList<MyBusinessPhase> getBusiness_phase() {
        return realmGet$business_phase();
    }

    public void setBusiness_phase(RealmList<MyBusinessPhase> business_phase) {
        realmSet$business_phase(business_phase);
    }

    public String getWorkplan_setting() {
        return realmGet$workplan_setting();
    }

    public void setWorkplan_setting(String workplan_setting) {
        realmSet$workplan_setting(workplan_setting);
    }

    public MyUser getUser() {
        return realmGet$user();
    }

    public void setUser(MyUser user) {
        realmSet$user(user);
    }

    public String getBusiness_def() {
        return realmGet$business_def();
    }

    public void setBusiness_def(String business_def) {
        realmSet$business_def(business_def);
    }

    public String getCustomer_def() {
        return realmGet$customer_def();
    }

    public void setCustomer_def(String customer_def) {
        realmSet$customer_def(customer_def);
    }

    public String getAttendBaseData() {
        return realmGet$attendBaseData();
    }

    public void setAttendBaseData(String attendBaseData) {
        realmSet$attendBaseData(attendBaseData);
    }

    /**
     * Unlike isSaturday and the other boolean getters, this one has neither an is nor a get
     * prefix. JavaBeans-style property lookup therefore pairs setIs_party with no getter;
     * is_notifys and is_bifront follow the same pattern.
     */
    public boolean is_party() {
        return realmGet$is_party();
    }

    public void setIs_party(boolean is_party) {
        realmSet$is_party(is_party);
    }

    /**
     * Stored as an opaque String; no format check is applied on set or get.
     */
    public String getParty_url() {
        return realmGet$party_url();
    }

    public void setParty_url(String party_url) {
        realmSet$party_url(party_url);
    }

    public boolean is_notifys() {
        return realmGet$is_notifys();
    }

    public void setIs_notifys(boolean is_notifys) {
        realmSet$is_notifys(is_notifys);
    }

    public String getNotifys_url() {
        return realmGet$notifys_url();
    }

    public void setNotifys_url(String notifys_url) {
        realmSet$notifys_url(notifys_url);
    }

    public boolean is_bifront() {
        return realmGet$is_bifront();
    }

    public void setIs_bifront(boolean is_bifront) {
        realmSet$is_bifront(is_bifront);
    }

    public String getBi_url() {
        return realmGet$bi_url();
    }

    public void setBi_url(String bi_url) {
        realmSet$bi_url(bi_url);
    }

    /**
     * This is the unmanaged path and returns the field directly; a proxy overrides it to read the
     * stored row.
     */
    public String realmGet$attendBaseData() {
        return this.attendBaseData;
    }

    /**
     * Returns a raw RealmList, and getBack_section narrows it to RealmList<SendBackConfig> through
     * an unchecked conversion. Every list accessor below does the same for its own element type.
     */
    public RealmList realmGet$back_section() {
        return this.back_section;
    }

    public RealmList realmGet$base_options() {
        return this.base_options;
    }

    public String realmGet$bi_url() {
        return this.bi_url;
    }

    public String realmGet$business_def() {
        return this.business_def;
    }

    public RealmList realmGet$business_phase() {
        return this.business_phase;
    }

    public RealmList realmGet$business_source() {
        return this.business_source;
    }

    public boolean realmGet$can_invite_ext() {
        return this.can_invite_ext;
    }

    public boolean realmGet$can_send_company() {
        return this.can_send_company;
    }

    public MyCompany realmGet$company() {
        return this.company;
    }

    public RealmList realmGet$custom_flows() {
        return this.custom_flows;
    }

    public String realmGet$customer_def() {
        return this.customer_def;
    }

    public RealmList realmGet$customer_types() {
        return this.customer_types;
    }

    public RealmList realmGet$flows_new() {
        return this.flows_new;
    }

    public boolean realmGet$is_bifront() {
        return this.is_bifront;
    }

    public boolean realmGet$is_notifys() {
        return this.is_notifys;
    }

    public boolean realmGet$is_party() {
        return this.is_party;
    }

    public String realmGet$module_setting() {
        return this.module_setting;
    }

    public String realmGet$notifys_url() {
        return this.notifys_url;
    }

    public String realmGet$party_url() {
        return this.party_url;
    }

    public RealmList realmGet$project_types() {
        return this.project_types;
    }

    public int realmGet$report_user_id() {
        return this.report_user_id;
    }

    public boolean realmGet$saturday() {
        return this.saturday;
    }

    public String realmGet$schedule() {
        return this.schedule;
    }

    public boolean realmGet$share_schedule() {
        return this.share_schedule;
    }

    public boolean realmGet$sunday() {
        return this.sunday;
    }

    public RealmList realmGet$task_config() {
        return this.task_config;
    }

    public RealmList realmGet$task_type() {
        return this.task_type;
    }

    public RealmList realmGet$taskflows() {
        return this.taskflows;
    }

    public MyUser realmGet$user() {
        return this.user;
    }

    public String realmGet$version() {
        return this.version;
    }

    public SendWorkPlanConfig realmGet$workplan_config() {
        return this.workplan_config;
    }

    public String realmGet$workplan_setting() {
        return this.workplan_setting;
    }

    /**
     * Assigns the field with no validation; each String setter above ends here on an unmanaged
     * object.
     */
    public void realmSet$attendBaseData(String attendBaseData) {
        this.attendBaseData = attendBaseData;
    }

    /**
     * Accepts a raw RealmList, so a list of any element type compiles here; only the typed setter
     * restricts the element type.
     */
    public void realmSet$back_section(RealmList back_section) {
        this.back_section = back_section;
    }

    public void realmSet$base_options(RealmList base_options) {
        this.base_options = base_options;
    }

    public void realmSet$bi_url(String bi_url) {
        this.bi_url = bi_url;
    }

    public void realmSet$business_def(String business_def) {
        this.business_def = business_def;
    }

    public void realmSet$business_phase(RealmList business_phase) {
        this.business_phase = business_phase;
    }

    public void realmSet$business_source(RealmList business_source) {
        this.business_source = business_source;
    }

    public void realmSet$can_invite_ext(boolean can_invite_ext) {
        this.can_invite_ext = can_invite_ext;
    }

    public void realmSet$can_send_company(boolean can_send_company) {
        this.can_send_company = can_send_company;
    }

    /**
     * Stores the reference as given, including null, with no check that the company is itself
     * stored.
     */
    public void realmSet$company(MyCompany company) {
        this.company = company;
    }

    public void realmSet$custom_flows(RealmList custom_flows) {
        this.custom_flows = custom_flows;
    }

    public void realmSet$customer_def(String customer_def) {
        this.customer_def = customer_def;
    }

    public void realmSet$customer_types(RealmList customer_types) {
        this.customer_types = customer_types;
    }

    public void realmSet$flows_new(RealmList flows_new) {
        this.flows_new = flows_new;
    }

    public void realmSet$is_bifront(boolean is_bifront) {
        this.is_bifront = is_bifront;
    }

    public void realmSet$is_notifys(boolean is_notifys) {
        this.is_notifys = is_notifys;
    }

    public void realmSet$is_party(boolean is_party) {
        this.is_party = is_party;
    }

    public void realmSet$module_setting(String module_setting) {
        this.module_setting = module_setting;
    }

    public void realmSet$notifys_url(String notifys_url) {
        this.notifys_url = notifys_url;
    }

    public void realmSet$party_url(String party_url) {
        this.party_url = party_url;
    }

    public void realmSet$project_types(RealmList project_types) {
        this.project_types = project_types;
    }

    public void realmSet$report_user_id(int report_user_id) {
        this.report_user_id = report_user_id;
    }

    public void realmSet$saturday(boolean saturday) {
        this.saturday = saturday;
    }

    public void realmSet$schedule(String schedule) {
        this.schedule = schedule;
    }

    public void realmSet$share_schedule(boolean share_schedule) {
        this.share_schedule = share_schedule;
    }

    public void realmSet$sunday(boolean sunday) {
        this.sunday = sunday;
    }

    public void realmSet$task_config(RealmList task_config) {
        this.task_config = task_config;
    }

    public void realmSet$task_type(RealmList task_type) {
        this.task_type = task_type;
    }

    public void realmSet$taskflows(RealmList taskflows) {
        this.taskflows = taskflows;
    }

    /**
     * Stores the reference as given, including null; nothing here links it to the MyUser held by
     * any MyAnnouncement.
     */
    public void realmSet$user(MyUser user) {
        this.user = user;
    }

    public void realmSet$version(String version) {
        this.version = version;
    }

    /**
     * Replaces the single config link as given, including null.
     */
    public void realmSet$workplan_config(SendWorkPlanConfig workplan_config) {
        this.workplan_config = workplan_config;
    }

    public void realmSet$workplan_setting(String workplan_setting) {
        this.workplan_setting = workplan_setting;
    }

    /**
     * Only a proxy instance takes the branch, which injects the Realm context prepared before
     * construction so its accessors reach the stored row. A plain new skips the branch and yields
     * an unmanaged object.
     */
    public MyBaseAll() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
