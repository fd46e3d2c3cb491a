/*
 * Maps each server request to a relative path constant and joins it with the current API host when
 * called. Callers pass a constant such as FLOW_URL to getUrl, which asks getIP for the host and
 * puts API_VERSION between the two; getUrlWithNoAPIVersion leaves that segment out. getIP reads
 * its sources on every call, so a changed override or log-in answer applies to the next request.
 * URLBASE, the one non-final field, is computed only once, while the class loads, through
 * initBase, and keeps that value until code assigns it. The OAuth and client strings are
 * compile-time constants, read either through getOauthKey and getOauthSecret or directly.
 */
package com.jw.iworker.commons;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

/**
 * Server addresses: the API host and the relative paths ("module/action.json") of the requests.
 * getUrl(path) gives "<api host>/apiv4/<path>". The host is the saved server override
 * (Configuration.SUPER_PATH) when set, else the API host the server returned at log-in
 * (key_url_base_value), else iworker.ip of res/raw/iworker.properties.
 */
public class URLConstants {

    /** Host used by the older log-in screens; they set it when the server returns an API host. */
    public static String URLBASE = initBase();

    /**
     * Joined between host and path: getIP drops trailing slashes and the paths have no leading
     * one, so a host of <host>/ with POST_URL gives <host>/apiv4/statuses/list.json with single
     * slashes.
     */
    public static final String API_VERSION = "/apiv4/";

    /** The app's OAuth consumer key and secret (placeholders the signing code is given). */
    public static final String key = "YOUR_CONSUMER_KEY";
    /**
     * key and secret are compile-time constants, so other classes get the literal inlined when
     * they are compiled. After a change, classes that read the fields directly need recompiling,
     * while callers of getOauthKey and getOauthSecret see the new value once this class is
     * rebuilt.
     */
    public static final String secret = "YOUR_CONSUMER_SECRET";

    /**
     * CLIENT_ID and CLIENT_SECRET have no getter here; callers read the fields directly, with the
     * same inlining as key and secret.
     */
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /** Server code for an access token no longer valid (the account logged in elsewhere). */
    public static final int TOKEN_EXPIRED_ERROR_CODE = 21315;

    /**
     * Every path below is relative to the API root and is meant for getUrl. No constant here
     * begins with a slash or holds a host or a query string.
     */
    public static final String ANNOUNCED_AUDIT_AUDIT = "announcement/audit.json";
    /**
     * Several modules repeat the same action names; for example, audit_agree.json appears under
     * announcement, feeapply, leave, expenses and back. Doing one step on another module is
     * therefore a matter of choosing that module's constant.
     */
    public static final String ANNOUNCED_AUDIT_AUDIT_AGREE = "announcement/audit_agree.json";
    public static final String ANNOUNCED_BACK_AUDIT = "announcement/back_audit.json";
    public static final String APPEND_USER = "multitalk/append_user.json";
    public static final String BACK_MONEY = "back/user_back_money.json";
    public static final String BACK_MONEY_DETAILS = "back/back_money_details.json";
    public static final String BASEALL_URL = "account/base_all.json";
    public static final String BUSSINESS_ADD = "business/create.json";
    public static final String BUSSINESS_EDIT = "business/update.json";
    /**
     * post_nums and taskflow_list exist for business, customer and project alike, and the three
     * sets differ only in their prefix.
     */
    public static final String BUSSINESS_POST_NUMS_URL = "business/post_nums.json";
    public static final String BUSSINESS_TASK_FLOE_URL = "business/taskflow_list.json";
    public static final String CHECK_CAN_TALK = "multitalk/check_can_talk.json";
    public static final String CHECK_REGISTER_CODE = "account/check_register_code.json";
    public static final String COMPANY_CREATE_URL = "company/create.json";
    public static final String COMPANY_LIST_URL = "company/list.json";
    public static final String COST_REQUEST_AUDIT_AUDIT = "feeapply/audit.json";
    public static final String COST_REQUEST_AUDIT_AUDIT_AGREE = "feeapply/audit_agree.json";
    public static final String COST_REQUEST_BACK_AUDIT = "feeapply/back_audit.json";
    /**
     * The chat_group paths (create, show, list, update, add_users, remove_users, exit, remove) use
     * a different prefix from the groups paths further down, so they are different requests.
     */
    public static final String CREATE_CHAT_MESSAGE = "chat_group/create.json";
    public static final String CREATE_MESSAGE_GROUP = "statuses/create_group.json";
    public static final String CREATE_MESSAGE_URL = "statuses/create.json";
    public static final String CREATE_NEW_CUSTOME_FLOW_URL = "workflow/create.json";
    public static final String CREATE_NEW_LOCATION = "attend/create.json";
    /**
     * Voice has its own paths, statuses/create_voice here and task/create_voice below, next to the
     * text create paths.
     */
    public static final String CREATE_VOICE_URL = "statuses/create_voice.json";
    public static final String CUSTOMER_ADD = "customer/create.json";
    public static final String CUSTOMER_EDIT = "customer/update.json";
    /**
     * The workflow audit actions are agree, check, select, select-then-agree and unagree, plus
     * disagree under WORKER_FLOW_DISAGREE_AUDIT near the end; each is its own request.
     */
    public static final String CUSTOMER_FLOW_AGREE_AUDIT = "workflow/agree_audit.json";
    public static final String CUSTOMER_FLOW_CHECK_AUDIT = "workflow/check_audit.json";
    public static final String CUSTOMER_FLOW_SELECT_AUDIT = "workflow/select_audit.json";
    public static final String CUSTOMER_FLOW_SELECT_AUDIT_AGREE = "workflow/select_audit_agree.json";
    public static final String CUSTOMER_FLOW_UNAGREE_AUDIT = "workflow/unagree_audit.json";
    public static final String CUSTOMER_POST_NUMS_URL = "customer/post_nums.json";
    public static final String CUSTOMER_TASK_FLOE_URL = "customer/taskflow_list.json";
    public static final String DETAILS_LIST_URL = "messages/list.json";
    public static final String DOCUMENT_LIST_URL = "document/list.json";
    /**
     * Document_UP_FILE_URL keeps its mixed-case name, so references must spell it exactly.
     */
    public static final String Document_UP_FILE_URL = "document/upload.json";
    public static final String EDIT_COMMON_TASK = "task/update.json";
    public static final String EDIT_CUSTOME_FLOW_URL = "workflow/update.json";
    public static final String EDIT_LEAVE_URL = "leave/update.json";
    /**
     * EDI_EXPENSEAPPLY_URL points into feeapply, not expenses, while EDI_EXPENSE_URL points into
     * expenses; the value, not the name, decides the module.
     */
    public static final String EDI_EXPENSEAPPLY_URL = "feeapply/update.json";
    public static final String EDI_EXPENSE_URL = "expenses/update.json";
    public static final String EDI_RETURN_MONEY_URL = "back/update.json";
    public static final String EVALUATION_AUDIT = "workplan/evaluate.json";
    public static final String EVALUATION_TASK_AUDIT = "task/evaluate.json";
    public static final String EXIT_CHAT_MESSAGE = "chat_group/exit.json";
    public static final String EXPENSES_AGREE_STATUSES = "expenses/agree.json";
    public static final String EXPENSES_AUDIT_AGREE_STATUSES = "expenses/audit_agree.json";
    public static final String EXPENSES_AUDIT_CHECK = "expenses/audit_check.json";
    public static final String EXPENSES_BACK_STATUSES = "expenses/back_audit.json";
    public static final String EXPENSES_SELECT_AUDIT = "expenses/select_audit.json";
    public static final String EXPENSES_SELECT_AUDIT_AGREE = "expenses/select_audit_agree.json";
    /**
     * EXPENSE_APPLY, EXPENSE_FLOW and EXPENSE_LEAVE share a prefix but are list requests for three
     * different modules: feeapply, expenses and leave.
     */
    public static final String EXPENSE_APPLY = "feeapply/list.json";
    public static final String EXPENSE_DISAGREE_AUDIT = "expenses/disagree_audit.json";
    public static final String EXPENSE_FLOW = "expenses/list.json";
    public static final String EXPENSE_LEAVE = "leave/list.json";
    /**
     * transfer.json recurs under expenses, feeapply, leave, statuses, task and groups, so pick the
     * constant of the module being transferred.
     */
    public static final String EXPENSE_TRANSFET_URL = "expenses/transfer.json";
    public static final String FEEAPPLY_AUDIT_CHECK = "feeapply/audit_check.json";
    public static final String FEEAPPLY_HAS_DISAGREE_AUDIT = "feeapply/disagree_audit.json";
    public static final String FEEAPPLY_SELECT_AUDIT = "feeapply/select_audit.json";
    public static final String FEEAPPLY_SELECT_AUDIT_AGREE = "feeapply/select_audit_agree.json";
    public static final String FEEAPPLY_TRANSFER_URL = "feeapply/transfer.json";
    public static final String FLOW_URL = "workflow/list.json";
    public static final String FORGOT_PWD_URL = "account/forgot_password.json";
    public static final String GET_ALL_TASK_LIST_URL = "task/list.json";
    public static final String GET_CHAT_MESSAGE_URL = "chat_group/show.json";
    public static final String GET_FLOW_AUDIT_CONFIG = "workflow/audit_config.json";
    public static final String GET_LOCATION_COMPANY = "attend/company_address.json";
    public static final String GET_LOCATION_LIST = "attend/list.json";
    public static final String GET_ORG_LIST_URL = "org/list.json";
    public static final String GET_RETURN_TARGET = "back/get_targets.json";
    public static final String GET_USER_INFO_URL = "users/show.json";
    public static final String GROUP_ADD = "groups/create.json";
    public static final String GROUP_ADD_USER = "chat_group/add_users.json";
    public static final String GROUP_DELETE = "groups/delete.json";
    public static final String GROUP_DYNAMIC = "groups/dynamic.json";
    public static final String GROUP_EDIT = "groups/update.json";
    public static final String GROUP_LEAVE = "groups/leave.json";
    public static final String GROUP_LIST_URL = "chat_group/list.json";
    public static final String GROUP_MEMBER = "groups/members.json";
    public static final String GROUP_TRANSFER = "groups/transfer.json";
    /**
     * Three message listings differ by prefix: home/messages here, messages/list as
     * DETAILS_LIST_URL and platform/messages as PLATFORM_DETAILS_URL.
     */
    public static final String HOME_MESSAGE_URL = "home/messages.json";
    public static final String INVATE_UNACTIVE_USER_URL = "users/invite_unactive.json";
    public static final String INVITE_AGREEN_URL = "invite/agree.json";
    public static final String INVITE_CONTACT_COMPANY_INVITE = "invite/company_invite.json";
    public static final String INVITE_CONTACT_OUTSIDE_INVITE = "invite/outside_invite.json";
    public static final String INVITE_NOTIFICATION_URL = "invite/list.json";
    public static final String INVITE_NO_AGREEN_URL = "invite/disagree.json";
    public static final String LEAVE_AUDIT = "leave/audit.json";
    public static final String LEAVE_AUDIT_AGREE = "leave/audit_agree.json";
    public static final String LEAVE_AUDIT_CHECK = "leave/audit_check.json";
    public static final String LEAVE_DISAGREE_AUDIT = "leave/disagree_audit.json";
    /**
     * LEAVE_HAS_DISAGREE_AUDIT requests has_disagree_audit, while FEEAPPLY_HAS_DISAGREE_AUDIT
     * requests plain disagree_audit; the value, not the name, decides the request.
     */
    public static final String LEAVE_HAS_DISAGREE_AUDIT = "leave/has_disagree_audit.json";
    public static final String LEAVE_SELECT_AUDIT = "leave/select_audit.json";
    public static final String LEAVE_SELECT_AUDIT_AGREE = "leave/select_audit_agree.json";
    public static final String LEAVE_TRANSFER_URL = "leave/transfer.json";
    public static final String MYBUSSINESS_FEE_URL = "business/fee_timeline.json";
    public static final String MYBUSSINESS_TIMELINE_URL = "business/timeline.json";
    public static final String MYBUSSINESS_URL = "business/list.json";
    public static final String MYCUSTOMER_BACK_URL = "customer/back_list.json";
    public static final String MYCUSTOMER_FEE_URL = "customer/fee_timeline.json";
    public static final String MYCUSTOMER_PROJECT_URL = "customer/project_timeline.json";
    public static final String MYCUSTOMER_TIMELINE_URL = "customer/timeline.json";
    public static final String MYCUSTOMER_URL = "customer/list.json";
    public static final String MYCUSTOMER__BUSINESS_URL = "customer/business_timeline.json";
    public static final String MYPROJECT_BACK_URL = "project/back_list.json";
    public static final String MYPROJECT_FEE_URL = "project/fee_timeline.json";
    public static final String MYPROJECT_TIMELINE_URL = "project/timeline.json";
    public static final String MYPROJECT_URL = "project/list.json";
    /**
     * MYSELFINFORMATION_URL's path is account/verify_credentials, not a users path; USER_INFO_URL
     * and GET_USER_INFO_URL are the users ones.
     */
    public static final String MYSELFINFORMATION_URL = "account/verify_credentials.json";
    public static final String MYSELFTASKTYPE_URL = "account/task_type.json";
    public static final String MY_FLOW_URL = "workflow/my_list.json";
    public static final String MY_GROUP_LIST_URL = "groups/list.json";
    public static final String MY_SCHEDULE_URL = "schedule/list.json";
    public static final String NEW_TALK = "multitalk/create.json";
    public static final String PBCATTENTION = "ppc/attention.json";
    public static final String PLATFORM_DETAILS_URL = "platform/messages.json";
    public static final String PLATFORM_SINGLE_URL = "platform/show.json";
    public static final String PLATFORM_URL = "platform/list.json";
    public static final String POST_DELETE_URL = "statuses/delete.json";
    public static final String POST_REUBT_URL = "statuses/repost.json";
    public static final String POST_URGE_URL = "statuses/urge.json";
    public static final String POST_URL = "statuses/list.json";
    public static final String PROJECT_ADD = "project/create.json";
    public static final String PROJECT_CLOSE = "project/close.json";
    public static final String PROJECT_EDIT = "project/update.json";
    public static final String PROJECT_POST_NUMS_URL = "project/post_nums.json";
    public static final String PROJECT_RESTART = "project/restart.json";
    public static final String PROJECT_TASK_FLOE_URL = "project/taskflow_list.json";
    public static final String RECALL = "multitalk/recall.json";
    public static final String REGITSTER_CODE_URL = "account/register_code.json";
    public static final String REGITSTER_URL = "account/register.json";
    public static final String REMOVE = "multitalk/remove.json";
    public static final String REMOVE_CHAT_GROUP_URL = "chat_group/remove.json";
    /**
     * REMOVE_CHAT_MESSAGE (chat_group/remove_users) and REMOVE_CHAT_MESSAGE_URL (messages/remove)
     * differ only by a suffix, yet they reach different modules.
     */
    public static final String REMOVE_CHAT_MESSAGE = "chat_group/remove_users.json";
    public static final String REMOVE_CHAT_MESSAGE_URL = "messages/remove.json";
    public static final String REPLAY_STATUSES = "statuses/reply.json";
    public static final String RESET_PWD_URL = "account/reset_password.json";
    public static final String RETURN_MONEY_AGREE_AUDIT = "back/agree_audit.json";
    public static final String RETURN_MONEY_AUDIT_AGREE = "back/audit_agree.json";
    public static final String RETURN_MONEY_BACK_AUDIT = "back/back_audit.json";
    public static final String RETURN_MONEY_DISAGREE_AUDIT = "back/disagree_audit.json";
    public static final String RETURN_MONEY_LIST_URL = "back/list.json";
    public static final String SCHEDULE_MONTH_URL = "schedule/month.json";
    public static final String SELECT_AT_URL = "users/at_list.json";
    public static final String SELECT_CUSTOME_FLOW_URL = "workflow/models.json";
    public static final String SELECT_DGO_USER_URL = "external/internal_users.json";
    /**
     * SELECT_GROUP_URL lists from org and SELET_GROUP_URL from groups; the names differ by one
     * letter, so choose by value.
     */
    public static final String SELECT_GROUP_URL = "org/select_list.json";
    public static final String SELECT_OUT_USER_URL = "external/list.json";
    public static final String SELET_GROUP_URL = "groups/select_list.json";
    public static final String SEND_AUDIO_URL = "messages/send_audio.json";
    public static final String SEND_COMMON_TASK = "task/create.json";
    public static final String SEND_EXPENSEAPPLY_URL = "feeapply/create.json";
    public static final String SEND_EXPENSE_URL = "expenses/create.json";
    public static final String SEND_LEAVE_URL = "leave/create.json";
    public static final String SEND_LOCATION_URL = "messages/send_location.json";
    public static final String SEND_RETURN_MONEY_URL = "back/create.json";
    public static final String SEND_TEXT_OR_IMAGE_URL = "messages/send.json";
    public static final String SEND_VOICE_TASK = "task/create_voice.json";
    public static final String SET_RETURN_TARGET = "back/set_targets.json";
    /**
     * The private and general version checks are separate paths, and the choice between them is
     * left to the caller.
     */
    public static final String SOFTWARE_PRIVATE_VERSION_URL = "client/private_version.json";
    public static final String SOFTWARE_VERSION_URL = "client/version.json";
    public static final String STATUSES_DETAIL_URL = "statuses/show.json";
    public static final String STATUS_TRANSFER_URL = "statuses/transfer.json";
    public static final String STOP = "multitalk/stop.json";
    public static final String SURVEY_URL = "statuses/survey.json";
    public static final String SYNC_STATE = "multitalk/sync_state.json";
    public static final String SYSTEM_NOTIFICATION_URL = "notifications/list.json";
    public static final String TASK_FINISH_STATUSES = "task/finish.json";
    public static final String TASK_FLOW_URL = "taskflow/list.json";
    public static final String TASK_LIST_MESSAGE_URL = "task/running_list.json";
    public static final String TASK_LIST_OVER_TIME_URL = "task/overtime_list.json";
    public static final String TASK_RESTART_STATUSES = "task/restart.json";
    public static final String TRANSFER_TASK_AUDIT = "task/transfer.json";
    /**
     * Task_DELETE_URL, Task_REPLAY_LIST_URL and Task_RESTART_RESTART_URL keep mixed-case names.
     * Task_REPLAY_LIST_URL reads statuses/replies, not a task path, and Task_RESTART_RESTART_URL
     * is task/restart_task, next to TASK_RESTART_STATUSES' task/restart.
     */
    public static final String Task_DELETE_URL = "task/delete.json";
    public static final String Task_REPLAY_LIST_URL = "statuses/replies.json";
    public static final String Task_RESTART_RESTART_URL = "task/restart_task.json";
    public static final String UN_FINISH_FLOW_URL = "workflow/unfinish_list.json";
    public static final String UPDATE_ALL_COMPANY_URL = "company/all_users.json";
    public static final String UPDATE_CHAT_GROUP = "chat_group/update.json";
    public static final String UPDATE_USER_URL = "account/update_profile.json";
    public static final String USER_DYNAMIC_URL = "users/dynamic.json";
    public static final String USER_INFO_URL = "users/info.json";
    public static final String USER_LIST_URL = "users/list.json";
    public static final String VOTE_URL = "statuses/vote.json";
    public static final String WAGE_QUERY_URK = "wage/query.json";
    public static final String WAIT_DEAL_TASK_FLOW_URL = "taskflow/wait_deal_list.json";
    public static final String WORKER_FLOW_DISAGREE_AUDIT = "workflow/disagree_audit.json";
    public static final String WORKPLAN_ADD = "workplan/create.json";
    public static final String WORKPLAN_EDIT = "workplan/update.json";
    public static final String WORKPLAN_LIST_URL = "workplan/list.json";
    /**
     * WORKPLAN_URL requests my_list while WORKPLAN_LIST_URL requests list. FLOW_URL and
     * MY_FLOW_URL make the same split for workflow, but there the MY_ name marks the my_list path.
     */
    public static final String WORKPLAN_URL = "workplan/my_list.json";

    /**
     * Runs once, as URLBASE's initializer while the class loads. Catching every Exception keeps a
     * failed lookup from becoming an ExceptionInInitializerError, which would leave URLConstants
     * unusable for the rest of the process.
     */
    private static String initBase() {
        try {
            return getIP();
        } catch (Exception e) {
            // An empty base means the host could not be read at load time; later calls to getIP
            // may still succeed.
            return "";
        }
    }

    /**
     * Returns key through a method, so callers see a changed value once this class alone is
     * recompiled.
     */
    public static String getOauthKey() {
        return key;
    }

    public static String getOauthSecret() {
        return secret;
    }

    /**
     * The API host, without a trailing "/".
     */
    public static String getIP() {
        // Checked first, so a saved override beats whatever the log-in answer stored; a blank
        // value falls through to the next source.
        String host = Configuration.getSuperPath();
        if (StringUtils.isBlank(host)) {
            // The default "" makes a missing key blank, so the lookup falls through to the bundled
            // properties value.
            host = (String) PreferencesUtils.getPreferenceValue("key_url_base_value", "");
        }
        if (StringUtils.isBlank(host)) {
            // This lookup needs IworkerApplication's context; if it throws while the class loads,
            // initBase turns the failure into "".
            host = Configuration.getInstance(IworkerApplication.getContext()).getString(Configuration.KEY_IP);
        }
        // Only this last source can yield null. Returning "" makes getUrl produce a host-less
        // /apiv4/statuses/list.json, where plain concatenation of null would have given a string
        // starting with "null".
        if (host == null) {
            return "";
        }
        // Removes every trailing slash, so <host>// becomes <host>; an empty host leaves the loop
        // at once.
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * Reads the host anew on each call; for example, getUrl(FLOW_URL) gives
     * <host>/apiv4/workflow/list.json.
     */
    public static String getUrl(String path) {
        return getIP() + API_VERSION + path;
    }

    /**
     * The path must bring its own leading slash, since getIP returns none: "/x.json" gives
     * <host>/x.json, but "x.json" gives <host>x.json.
     */
    public static String getUrlWithNoAPIVersion(String path) {
        return getIP() + path;
    }
}
