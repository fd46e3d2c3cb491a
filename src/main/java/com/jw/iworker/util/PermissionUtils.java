/*
 * Works out, from the local database reached through DbHandler, which users and departments a
 * given user may see, and reads the company's module switches and a few per-user flags. Department
 * trees are walked recursively through MyOrganization "parent" links, following only children with
 * status 1. Users are kept only when they are not external and their state is 1.
 * getPermissionUsers and getPermissionOrgs combine three sources: the shared-schedule department
 * found by getShareOrg, the departments the user manages, and the departments that list the user
 * as another manager. getShareOrg reports its answer through the static upperDepartment field, so
 * those callers reset that field to -1 first.
 */
package com.jw.iworker.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionUtils {

    /**
     * Shared query filter for getOrgsId, which overwrites "manager_id" and "status" before each
     * query. Any other entries in the map are passed to the same query as well.
     */
    public static final Map<String,Object> KEY_VALUES = new HashMap<String, Object>();


    /**
     * Each key is looked up in the module_setting JSON. isModuleVisible treats a missing key, an
     * empty value or "0" as visible, and any other value as hidden.
     */
    public static final String MODULE_FLOW = "flow.status.disable";
    public static final String MODULE_LEAVE = "flow.leave.disable";
    public static final String MODULE_FEE_APPLY = "flow.feeapply.disable";
    public static final String MODULE_WORK_FLOW = "flow.workflow.disable";
    public static final String MODULE_TASK_FLOW = "flow.taskflow.disable";
    public static final String MODULE_BACK_SECTION = "flow.backsection.disable";
    public static final String MODULE_TASK = "schedule.task.disable";
    public static final String MODULE_AFR = "flow.afr.disable";

    public static final String MODULE_DOCUMENT = "document.status.disable";
    public static final String MODULE_STATUS = "post.status.disable";
    public static final String MODULE_MESSAGE = "post.message.disable";

    public static final String MODULE_PLATFORM = "platform.status.disable";
    public static final String MODULE_CUSTOMER = "customer.status.disable";
    public static final String MODULE_BUSINESS = "customer.business.disable";

    public static final String MODULE_SCHEDULE = "schedule.status.disable";
    public static final String MODULE_WORK_PLAN = "schedule.workplan.disable";

    public static final String MODULE_PROJECT = "project.status.disable";

    public static final String MODULE_CREATE_COMPANY = "personal.create_company.disable";

    public static final String MODULE_PRIVATE = "private.status.disable";

    public static final String MODULE_GROUP = "group.status.disable";

    public static final String MODULE_MEMBER = "member.status.disable";


    /**
     * Result slot written by getShareOrg, where -1 means no shared-schedule department was found.
     * It keeps its value between calls until a permission method resets it.
     */
    private static long upperDepartment = -1;

    /**
     * 取当前选择部门及下级部门的人员ID和姓名
     * @param pID
     * @return
     */
    public static Map<Long,String> getLowerDepartmentUsersIDAndNames(long pID) {
        // Adds pID's own qualifying members, then does the same for every active child department
        // and recurses into it, so the whole subtree is covered. For example, with A → B → C the
        // map holds the members of A, B and C. B is filtered twice (once here, once inside the
        // recursive call), which only rewrites the same entries.
        Map<Long,String> userIdNames = new HashMap<>();
        filterUser(userIdNames, pID);
        RealmResults<MyOrganization> departments = DbHandler.findResultByNameValueWithStatus(MyOrganization.class, "parent",
                pID,"status",1);
        if (CollectionUtils.isNotEmpty(departments)) {
            for (int i = 0; i < departments.size(); i++) {
                long orgId = departments.get(i).getId();
                // Child departments with id 0 are not visited.
                if (orgId != 0) {
                    filterUser(userIdNames, orgId);
                    userIdNames.putAll(getLowerDepartmentUsersIDAndNames(orgId));
                }
            }
        }
        return userIdNames;
    }

    /**
     * Looks up pID itself rather than its children: if that department has status 1, its subtree
     * is walked as in getLowerDepartmentUsersIDAndNames. If it is inactive or absent, only its
     * direct members are returned.
     */
    public static Map<Long,String> getCurrentDepartmentUserIdAndName(long pID) {
        Map<Long,String> userIdNames = new HashMap<>();
        filterUser(userIdNames, pID);
        RealmResults<MyOrganization> users = DbHandler.findResultByNameValueWithStatus(MyOrganization.class, "id", pID,"status",1);
        if (CollectionUtils.isNotEmpty(users)) {
            for (int i = 0; i < users.size(); i++) {
                long orgId = users.get(i).getId();
                if (orgId != 0) {
                    filterUser(userIdNames, orgId);
                    userIdNames.putAll(getLowerDepartmentUsersIDAndNames(orgId));
                }
            }
        }
        return userIdNames;
    }

    /**
     * 取当前选择部门下的所有人员ID  (包含当前及下级)
     *
     * @param pID
     * @return
     */

    public static Set<Long> getLowerDepartmentUsers(long pID) {
        // Same walk as getLowerDepartmentUsersIDAndNames but collects only ids. The set collapses
        // users found more than once.
        Set<Long> userIds = new HashSet<>();
        filterUser(userIds, pID);
        RealmResults<MyOrganization> departments = DbHandler.findResultByNameValueWithStatus(MyOrganization.class, "parent",
                pID,"status",1);
        if (CollectionUtils.isNotEmpty(departments)) {
            for (int i = 0; i < departments.size(); i++) {
                long orgId = departments.get(i).getId();
                if (orgId != 0) {
                    filterUser(userIds, orgId);
                    userIds.addAll(getLowerDepartmentUsers(orgId));
                }
            }
        }
        return userIds;
    }

    /**
     * 筛掉 暂无管理权限/无效用户 (外部用户 & 无效用户)
     *
     * @param userIds
     * @param orgId
     */
    private static void filterUser(Set<Long> userIds, long orgId) {
        // A user is kept only when getIs_external() is false and getState() is 1. Every other user
        // of the department is ignored.
        RealmResults<MyUser> subordinates = DbHandler.findResultByNameValue(MyUser.class, "org_id", orgId);
        if (CollectionUtils.isNotEmpty(subordinates)) {
            for (MyUser subordinate : subordinates) {
                if (!subordinate.getIs_external() && subordinate.getState() == 1)
                    userIds.add(subordinate.getId());
            }
        }
    }

    /**
     * Same rule as the set variant. A repeated id is stored again with the same or the latest
     * name.
     */
    private static void filterUser(Map<Long,String> userIdNames, long orgId) {
        RealmResults<MyUser> subordinates = DbHandler.findResultByNameValue(MyUser.class, "org_id", orgId);
        if (CollectionUtils.isNotEmpty(subordinates)) {
            for (MyUser subordinate : subordinates) {
                if (!subordinate.getIs_external() && subordinate.getState() == 1)
                    userIdNames.put(subordinate.getId(),subordinate.getName());
            }
        }
    }

    /**
     * 取除“我”外当前部门的管理员及所有下属
     *
     * @param orgId
     * @return
     */
    public static Set<Long> getOtherManagerAndMember(long orgId) {
        // Collects the direct qualifying members of orgId, then every qualifying member of each
        // active child subtree via getLowerDepartmentUsers. Unlike that method, child ids are not
        // checked against 0 here.
        Set<Long> userIds = new HashSet<>();
        RealmResults<MyUser> users = DbHandler.findResultByNameValue(MyUser.class, "org_id", orgId);
        for (MyUser user : users) {
            if (!user.getIs_external() && user.getState() == 1) userIds.add(user.getId());
        }
        RealmResults<MyOrganization> orgs = DbHandler.findResultByNameValueWithStatus(MyOrganization.class, "parent", orgId,"status",1);
        for (MyOrganization org : orgs) {
            userIds.addAll(getLowerDepartmentUsers(org.getId()));
        }
        return userIds;
    }


    /**
     * 取当前部门ID(包含当前及下级)
     *
     * @param pID
     * @return
     */

    public static Set<Long> getLowerDepartmentIds(long pID) {
        // Holds department ids despite its name. pID is always included, even if it is inactive.
        // Example: if 5 has active children 7 and 9, and 7 has active child 12, the result is {5,
        // 7, 9, 12}.
        Set<Long> userIds = new HashSet<>();
        userIds.add(pID);
        RealmResults<MyOrganization> departments = DbHandler.findResultByNameValueWithStatus(MyOrganization.class, "parent",
                pID,"status",1);
        for (MyOrganization department : departments) {
            long orgId = department.getId();
            if (orgId != 0) {
                userIds.addAll(getLowerDepartmentIds(orgId));
            }
        }
        return userIds;
    }

    /**
     * 取用户负责的部门ID
     *
     * @param userId
     * @return
     */
    public static Set<Long> getOrgsId(long userId) {
        // Returns the ids of active organizations whose manager_id equals userId, or an empty set
        // when there are none.
        Set<Long> orgIds = new HashSet<>();
        KEY_VALUES.put("manager_id",userId);
        KEY_VALUES.put("status",1);

        RealmResults<MyOrganization> organizations  = DbHandler.findResultByNamesValues(MyOrganization.class,KEY_VALUES);
        for (MyOrganization organization : organizations) {
            orgIds.add(organization.getId());
        }
        return orgIds;
    }


    /**
     * 取除“我”外的所有负责部门id
     *
     * @param userId
     * @return
     */
    public static Set<Long> getOtherManagerOrgIds(long userId) {
        Set<Long> organizations = new HashSet<>();
        String otherManager;
        // Scans every organization with status 1 (matched as the long 1L) and keeps those whose
        // otherManager text contains userId as a whole number.
        List<MyOrganization> myOrganizations = (List<MyOrganization>) (List) DbHandler.findAllWithEqual(MyOrganization.class,"status",1L);
        for (MyOrganization myOrganization : myOrganizations) {
            otherManager = myOrganization.getOtherManager();
            if (otherManager != null && containsId(otherManager, userId)) {
                organizations.add(myOrganization.getId());
            }
        }
        return organizations;
    }

    /**
     * True when userId appears as a whole number in the id list.
     */
    private static boolean containsId(String ids, long userId) {
        // Splits on runs of non-digits, so "12,345;7" yields "12", "345", "7": userId 34 does not
        // match, 345 does. A leading separator produces an empty first token, which never equals a
        // number.
        String target = String.valueOf(userId);
        for (String id : ids.split("\\D+")) {
            if (id.equals(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询共事部门
     *
     * @param upperDepartment
     * @return
     */
    public static Long getShareOrg(long upperDepartment) {
        // Climbs from the given department through getParent, recursing once per level. Every
        // department with share_schedule set overwrites the static field, so the topmost sharing
        // ancestor wins. Example: department 10 (sharing) under 4 (sharing) under 0 ends with 4.
        // The climb stops at a missing department or after visiting id 0. The recursive call's
        // return value is discarded, and the field carries the answer. If the starting department
        // is missing, -1 is returned immediately. The parameter shadows the field, hence the
        // class-qualified writes.
        boolean shareSchedule;
        MyOrganization value = DbHandler.findById(MyOrganization.class,upperDepartment);
        if (value == null) {
            return -1L;
        }
        shareSchedule = value.getShare_schedule();
        if (shareSchedule) {
            PermissionUtils.upperDepartment = upperDepartment;
        }
        if (upperDepartment == 0) {
            return PermissionUtils.upperDepartment;
        }
        getShareOrg(value.getParent());
        return PermissionUtils.upperDepartment;

    }

    /**
     * 返回权限中所有用户
     *
     * @param userId
     * @return
     */
    public static Set<Long> getPermissionUsers(long userId) {
        // Reset first, because getShareOrg only ever writes the field when it finds a sharing
        // department; a value from an earlier call would otherwise leak in.
        PermissionUtils.upperDepartment = -1L;
        Set<Long> gramOrgs = new HashSet<Long>();
        Set<Long> gramUsers = new HashSet<Long>();
        // The user is always part of the result, even when external or when their record is
        // missing.
        gramUsers.add(userId);
        MyUser user = DbHandler.findById(MyUser.class,userId);
        if (user == null) {
            return gramUsers;
        }
        Long shareOrg = getShareOrg(user.getOrg_id());
        // -1 means either no sharing ancestor exists or the user's department is not stored.
        if (shareOrg != -1) {
            gramOrgs.add(shareOrg);
        }
        gramOrgs.addAll(getOrgsId(userId));

        for (Long gramOrg : gramOrgs) {
            gramUsers.addAll(getLowerDepartmentUsers(gramOrg));
        }
        Set<Long> otherManagerOrgIds = getOtherManagerOrgIds(userId);
        for (Long orgId : otherManagerOrgIds) {
            gramUsers.addAll(getOtherManagerAndMember(orgId));
        }
        return gramUsers;
    }

    /**
     * Same as the one-argument form, except that the shared-schedule department is not added.
     */
    public static Set<Long> getPermissionUsers(long userId, boolean flag) {
        PermissionUtils.upperDepartment = -1L;
        Set<Long> gramOrgs = new HashSet<Long>();
        Set<Long> gramUsers = new HashSet<Long>();
        gramUsers.add(userId);
        MyUser user = DbHandler.findById(MyUser.class,userId);
        if (user == null) {
            return gramUsers;
        }
        gramOrgs.addAll(getOrgsId(userId));

        for (Long gramOrg : gramOrgs) {
            gramUsers.addAll(getLowerDepartmentUsers(gramOrg));
        }
        Set<Long> otherManagerOrgIds = getOtherManagerOrgIds(userId);
        for (Long orgId : otherManagerOrgIds) {
            gramUsers.addAll(getOtherManagerAndMember(orgId));
        }
        return gramUsers;
    }


    /**
     * 用来返回权限中所有部门
     *
     * @param userId
     * @return
     */
    public static Set<Long> getPermissionOrgs(long userId) {
        // Returns an empty set for an unknown user. Otherwise the shared, managed and
        // other-managed departments are each expanded to their whole active subtree by
        // getLowerDepartmentIds.
        PermissionUtils.upperDepartment = -1L;
        Set<Long> orgIds = new HashSet<>();
        Set<Long> gramOrgIds = new HashSet<>();

        MyUser user = DbHandler.findById(MyUser.class,userId);
        if (user == null) {
            return orgIds;
        }
        Long shareOrg = getShareOrg(user.getOrg_id());
        if (shareOrg != -1) {
            orgIds.add(shareOrg);
        }
        orgIds.addAll(getOrgsId(userId));
        orgIds.addAll(getOtherManagerOrgIds(userId));

        for (Long orgId : orgIds) {
            gramOrgIds.addAll(getLowerDepartmentIds(orgId));
        }

        return gramOrgIds;
    }

    /**
     * Same as the one-argument form, without the shared-schedule department.
     */
    public static Set<Long> getPermissionOrgs(long userId, Boolean flag) {
        PermissionUtils.upperDepartment = -1L;
        Set<Long> orgIds = new HashSet<Long>();
        Set<Long> gramOrgIds = new HashSet<Long>();

        MyUser user = DbHandler.findById(MyUser.class,userId);
        if (user == null) {
            return orgIds;
        }
        orgIds.addAll(getOrgsId(userId));
        orgIds.addAll(getOtherManagerOrgIds(userId));

        for (Long orgId : orgIds) {
            gramOrgIds.addAll(getLowerDepartmentIds(orgId));
        }

        return gramOrgIds;
    }


    /**
     * Parses module_setting of the first MyBaseAll record with fastjson, returning null when no
     * record exists. It reads and parses on every call.
     */
    private static JSONObject getModuleSetting() {
        RealmResults<MyBaseAll> results = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(results)) {
            MyBaseAll myBaseAll = results.get(0);
            if (myBaseAll != null) {
                return JSONObject.parseObject(myBaseAll.getModule_setting());
            }
        }

        return null;
    }

    // ---- visibility of single modules (the Context parameter is kept for the callers) ----

    public static boolean isAfrVisible() {
        return isModuleVisible(MODULE_AFR);
    }

    public static boolean isAfrVisible(Context context) {
        return isModuleVisible(MODULE_AFR);
    }

    public static boolean isBusinessVisible() {
        return isModuleVisible(MODULE_BUSINESS);
    }

    public static boolean isBusinessVisible(Context context) {
        return isModuleVisible(MODULE_BUSINESS);
    }

    public static boolean isCustomerVisible() {
        return isModuleVisible(MODULE_CUSTOMER);
    }

    public static boolean isCustomerVisible(Context context) {
        return isModuleVisible(MODULE_CUSTOMER);
    }

    public static boolean isFeeApplyVisible() {
        return isModuleVisible(MODULE_FEE_APPLY);
    }

    public static boolean isFeeApplyVisible(Context context) {
        return isModuleVisible(MODULE_FEE_APPLY);
    }

    public static boolean isMessageVisible() {
        return isModuleVisible(MODULE_MESSAGE);
    }

    public static boolean isMessageVisible(Context context) {
        return isModuleVisible(MODULE_MESSAGE);
    }

    public static boolean isProjectVisible() {
        return isModuleVisible(MODULE_PROJECT);
    }

    public static boolean isProjectVisible(Context context) {
        return isModuleVisible(MODULE_PROJECT);
    }

    public static boolean isReturnMoneyVisible() {
        return isModuleVisible(MODULE_BACK_SECTION);
    }

    public static boolean isReturnMoneyVisible(Context context) {
        return isModuleVisible(MODULE_BACK_SECTION);
    }

    public static boolean isTaskFlowVisible() {
        return isModuleVisible(MODULE_TASK_FLOW);
    }

    public static boolean isTaskFlowVisible(Context context) {
        return isModuleVisible(MODULE_TASK_FLOW);
    }

    public static boolean isTaskVisible() {
        return isModuleVisible(MODULE_TASK);
    }

    public static boolean isTaskVisible(Context context) {
        return isModuleVisible(MODULE_TASK);
    }

    public static boolean isWorkPlanVisible() {
        return isModuleVisible(MODULE_WORK_PLAN);
    }

    public static boolean isWorkPlanVisible(Context context) {
        return isModuleVisible(MODULE_WORK_PLAN);
    }


    /**
     * Defaults to visible. Example: {"flow.afr.disable":"1"} makes isModuleVisible(MODULE_AFR)
     * false, while "0", "" or a missing key leaves it true. A numeric 1 is read as the string "1"
     * and also hides the module.
     */
    public static boolean isModuleVisible(String type) {
        boolean result = true;

        JSONObject moduleSettings = getModuleSetting();
        if (moduleSettings != null && moduleSettings.containsKey(type)) {
            String value = moduleSettings.getString(type);
            if (value == null || value.length() == 0 || "0".equals(value)) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Returns false when the user is not stored.
     */
    public static boolean isCompanyAdmin(long userId) {
        MyUser user = DbHandler.findById(MyUser.class,userId);
        if (user != null) {
            return user.getIs_company_admin();
        }

        return false;
    }

    /**
     * Returns false when the user is not stored.
     */
    public static boolean isExternal(long userId) {
        MyUser user = DbHandler.findById(MyUser.class,userId);
        if (user != null) {
            return user.getIs_external();
        }

        return false;
    }

    /**
     * Returns true when the user is not stored, the opposite default of the checks above.
     */
    public static boolean isFreeUser(long userId) {
        MyUser user = DbHandler.findById(MyUser.class,userId);
        if (user != null) {
            return !user.getIs_paid();
        }
        return true;
    }

    /**
     * Returns true when no MyBaseAll record exists.
     */
    public static boolean canInviteExternal() {
        RealmResults<MyBaseAll> results = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(results)) {
            MyBaseAll myBaseAll = results.get(0);
            if (myBaseAll != null) {
                return myBaseAll.isCan_invite_ext();
            }
        }

        return true;
    }

    public static boolean hasInvitePermission() {
        // The current user id comes from preferences under "iworker.userid", with 0 as the
        // default. Either company admin status or the company-wide invite setting grants
        // permission.
        Long userId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        return isCompanyAdmin(userId) || canInviteExternal();
    }

    public static boolean isSystemUser(long userId) {
        // Id 0 is the only system user.
        return userId == 0;
    }

}
