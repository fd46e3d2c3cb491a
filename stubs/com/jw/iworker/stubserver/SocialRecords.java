package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the app server's STAND-IN ({@link AppServerStandIn}): what the app makes among people -- accounts, chats,
 * chat groups, work groups, posts and their likes, feedback, documents -- kept as the server keeps it and answered in
 * the shape the app's code reads back, and the home message list worked out from the kept records.
 * <ul>
 * <li>Accounts: a registered account (account/register.json) is kept with its own user and its own company (name and
 * company type as posted) and logs in with its password; while it is logged in, log-in's user and company requests answer
 * its own, and users/list.json its company's users: itself (active, state 1) and those kept with its company_id. A reset
 * (account/reset_password.json) makes the posted password the account's.</li>
 * <li>A user of the stand-in's company is answered with its company (users/show.json, and account/verify_credentials.json
 * for a scanned badge's user), as company/list.json and the log-in give it: the Mine tab reads its installed models.</li>
 * <li>Users carry the first letter of their name's pinyin (first_char) and the whole pinyin (full_char), as the
 * colleague lists' letter index reads them.</li>
 * <li>A profile saved (account/update_profile.json: name, gender, phone, position, description) changes the signed-in
 * user, whom log-in and users/show.json answer; users/show.json with a user_id answers that kept user.</li>
 * <li>Badges: each user holds a badge code (badge_code, B- and the user's id in four digits). A scanned badge
 * (outside/ajax/customer_api, the code as a parameter) answers a one-time key that logs its user in; a code that names
 * no user is refused.</li>
 * <li>Tokens: those issued by log-in, key log-in and refresh are kept; a refresh (its refresh_token) replaces its pair. A
 * request signed with a token never issued or replaced answers ret 21316 (登录已过期，请重新登录); an unknown refresh_token
 * ret 21317.</li>
 * <li>Feedback (account/suggestion.json) is kept and answered as its record.</li>
 * <li>Invites: colleagues invited by name and mobile (invite/company_invite.json) are kept as users of the company yet to
 * activate (state 0). Invitations into other companies sent to the user (invite records, each with its invitation's
 * invite_id, company and state) give home an invite row; invite/agree.json and invite/disagree.json accept (state 1) or
 * refuse (state 2) one, answered {invite_id, state}.</li>
 * <li>The approval signature setting (client/get_audit_agree_setting.json): 无需签名, 手写签名 and 电子签章 (with its picture),
 * the user's saved choice current (0 for a new user); a saved choice (client/save_audit_agree_setting.json, id) and an
 * uploaded picture (account/update_signature.json, removed by account/delete_signature.json) are the user's.</li>
 * <li>The home message list (home/messages.json): a row per module that has kept records (notifications, warning
 * notices, announcements, posts, flows, tasks, task flows and bill flows, work plans, platform channels), with the newest record's words and date and
 * the number of them not yet seen (made since the user last opened that module's list, not by the user).</li>
 * <li>Chats (chat_group/*): the creator is a member of every chat it makes and manages it; more than two members make a
 * group chat. Renaming, adding and removing members and changing the manager change the kept chat found by link_id.
 * A chat carries a picture (profile_image_url) and its newest message (message, date, sender); messages/incremental.json
 * answers the user's chats and their messages changed since the posted since_time ({"groups", "posts"}). A member who
 * sends to a chat or marks it read (messages/read.json with its link_id, as the chat screen does) has read its messages
 * so far: messages/read_list.json answers a message's readers and the members yet to read it ({"read", "unread"}); each
 * kept message carries their number (un_read), lowered as members read the chat. A message forwarded
 * (messages/forward.json: post_id, to_link_id, else user_ids for a new chat) is kept in the target chat as a message of
 * its own, sent by the user, and becomes that chat's newest. A member leaves a group chat (chat_group/exit.json), no
 * longer among its members (a leaving manager hands it to the first member left); 消息免打扰 (account/set_config_setting.json
 * with link_id, value 1 or 0) keeps the chat silenced (disable_push) or no more; a deleted message (messages/remove.json)
 * is kept no more; a chat the user deletes from the list (chat_group/remove.json) is left out of the user's chats until
 * a newer message comes to it. The user's chats -- chat_group/list.json (newest first, since_time, max_time, count), the
 * incremental and the full reload (messages/invalid.json) -- are those the user is a member of.</li>
 * <li>Work groups (groups/*): kept with their members and admins as user records (the creator among both); listed for
 * their members and answered whole by groups/members.json. A post sent to a group (group_id) is kept with its groupid;
 * groups/dynamic.json answers the group's posts, newest first, and a group counts them (messageCount). Its admin hands it
 * to a member (groups/transfer.json) or deletes it with the account's password (groups/delete.json); a member leaves it
 * (groups/leave.json). org/select_list.json answers where a post may go:
 * {"org": the company's departments, "group": the user's work groups, "project": the kept projects}.</li>
 * <li>Posts carry whether the user may still like them (if_can_praise) and their likes (praises), changed by
 * statuses/praise.json and statuses/unpraise.json, which keep the user among its likers or no longer (answered by
 * statuses/praise_users.json); a status shared to a department or group (statuses/create_group.json)
 * or to the whole company (company/all_users.json) is kept as statuses/create.json keeps one (apptype 1, text, user, its
 * time as lastreply), naming the department or group it went to (group). A vote (statuses/vote.json) counts on the
 * chosen options (num), the post's all_hit and all_p_hit and marks the post voted (is_vote); a survey's answers
 * (statuses/survey.json) are kept as the post's su_records, counted on their options and questions (all_num), and mark
 * it answered (is_vote). Posts and announcements made in the app come from the Android client
 * (source). An announcement (announcement/post_announcement.json) is kept as a post and answered with its post_id, its
 * state following its status (staged, status 0: state 0, which its detail offers to edit; published: state 1); a new
 * company announces without review (announcement/get_announcement_audit_info.json: zt 0).</li>
 * <li>Platform channels: articles published from the web console (records of a platform resource other than the
 * channels', e.g. posted with object_key article, naming their channel by platform_id) are answered by
 * platform/messages.json (the channel's, newest first, after since_time or before max_time, at most count) and one by
 * platform/show.json (post_id).</li>
 * <li>Documents: each file uploaded (document/upload.json) is kept as a file of its folder; document/list.json answers
 * the folder (the company's root folder when none is asked) with its files.</li>
 * </ul>
 */
class SocialRecords {

    /** Company types in the order the register screen offers them (company_type_id is the position). */
    private static final String[] COMPANY_TYPES = {"流通型", "制造型", "服务型", "其他"};

    /** The models of the application groups (AppServerStandIn's group types) as a company names them in all_model. */
    private static final String[][] GROUP_MODELS = {{"office", "office"}, {"crm", "crm"}, {"erp", "erp"},
            {"finance", "finance"}, {"make", "mes"}, {"wms", "wms"}};

    /** The warning notices' notification_type (the warning list asks for it). */
    private static final String WARNING_TYPE = "5";

    /** What a request with a token never issued or replaced is answered (ret 21316), as the app's log-out shows it. */
    static final String EXPIRED = "登录已过期，请重新登录";

    private final AppServerStandIn server;
    /** Registered accounts by account name: {"password", "user"} (the user record carries its company). */
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    /** The registered account now logged in, or null for the stand-in's own account. */
    private volatile Map<String, Object> signedIn;
    /** Per home module, the highest record id when the user last opened its list. */
    private final Map<String, Long> seen = new LinkedHashMap<>();
    /** The one-time keys of scanned badges, each with the user it logs in. */
    private final Map<String, Map<String, Object>> badgeKeys = new java.util.concurrent.ConcurrentHashMap<>();
    /** The tokens in use (oauth_token and access_token), each with the refresh_token that replaces it. */
    private final Map<String, String> liveTokens = new java.util.concurrent.ConcurrentHashMap<>();
    /** Per chat (link_id), per user id, the highest record id when the user last read the chat (messages/read.json). */
    private final Map<String, Map<String, Long>> chatsRead = new LinkedHashMap<>();
    /** Per user id, the approval signature setting: {"current_id", "pic_url"}. */
    private final Map<String, Map<String, Object>> signatures = new LinkedHashMap<>();
    /** Chats (link_id) each user (id) deleted from the user's list, with the last id kept when deleted. */
    private final Map<String, Map<String, Long>> chatsDeleted = new LinkedHashMap<>();

    SocialRecords(AppServerStandIn server) {
        this.server = server;
    }

    /** The company's installed models (all_model) and the account user's letters, set when the stand-in starts. */
    void started(List<Map<String, Object>> apps) {
        List<Object> models = new ArrayList<>();
        for (String[] model : GROUP_MODELS) {
            for (Map<String, Object> app : apps) {
                if (model[0].equals(app.get("model_type")) && !models.contains(model[1])) {
                    models.add(model[1]);
                }
            }
        }
        server.company.put("all_model", models);
        spell(server.user);
        server.user.put("badge_code", badgeCode(server.user));
    }

    /** The user signed in: a registered account's or a badge's user, else the stand-in's own. */
    @SuppressWarnings("unchecked")
    Map<String, Object> currentUser() {
        Map<String, Object> registered = signedIn;
        return registered == null ? server.user : (Map<String, Object>) registered.get("user");
    }

    /** True when name and password are a registered account's: it is logged in from now on; else the own account is. */
    boolean logsIn(String name, String password) {
        synchronized (server) {
            Map<String, Object> registered = accounts.get(name);
            signedIn = registered != null && String.valueOf(registered.get("password")).equals(password) ? registered : null;
            return signedIn != null;
        }
    }

    /**
     * A record just kept under the resource: users get their letters and badge code, posts their like state (posts and
     * announcements made in the app their source, posts to a group its groupid), a chat message becomes its chat's newest.
     */
    void kept(String resourceName, Map<String, Object> record) {
        if (resourceName.equals("users")) {
            spell(record);
            record.putIfAbsent("badge_code", badgeCode(record));
        }
        if (isPost(resourceName, record)) {
            record.putIfAbsent("if_can_praise", true);
            record.putIfAbsent("praises", 0);
            if (resourceName.equals("statuses") || resourceName.equals("announcement")) {
                record.putIfAbsent("source", "Android");
            }
            if (record.get("group_id") != null && !String.valueOf(record.get("group_id")).isEmpty()) {
                record.put("groupid", number(record.get("group_id")));
                Map<String, Object> group = server.kept("groups", record.get("group_id"));
                if (group != null) {
                    record.putIfAbsent("group", CompanyConfig.map("id", group.get("id"), "name", group.get("name")));
                    // the group counts its posts, this one among them (it is listed once kept)
                    group.put("messageCount", postsOf(String.valueOf(group.get("id"))) + 1);
                } else {
                    // a post sent to a department names the department
                    Object department = department(record.get("group_id"));
                    if (department != null) {
                        record.putIfAbsent("group", department);
                    }
                }
            }
        }
        if (resourceName.equals("messages")) {
            keepMessage(record);
        }
    }

    /** The answer to the paths of accounts, chats, groups, posts and documents, or null for those it does not answer. */
    Object answer(String apiPath, Map<String, String> params) {
        Map<String, Object> registered = signedIn;
        if (apiPath.equals("users/show.json") && params.get("user_id") != null) {
            Map<String, Object> shown;
            synchronized (server) {
                shown = server.kept("users", params.get("user_id"));
            }
            if (shown != null) {
                return withCompany(shown);
            }
        }
        if (registered != null && (apiPath.equals("account/verify_credentials.json") || apiPath.equals("users/show.json")
                || apiPath.equals("company/change.json"))) {
            return withCompany(registered.get("user"));
        }
        if (registered != null && apiPath.equals("company/list.json")) {
            // a registered account's own company; a badge's user is one of the stand-in's company
            Object company = ((Map<?, ?>) registered.get("user")).get("company");
            return Collections.singletonList(company instanceof Map ? company : server.company);
        }
        if (registered != null && apiPath.equals("users/list.json")) {
            // a registered account's colleagues are its own company's users (itself among them), not the stand-in company's
            Map<?, ?> own = (Map<?, ?>) registered.get("user");
            List<Object> colleagues = new ArrayList<>(Collections.singletonList(own));
            synchronized (server) {
                for (Map<String, Object> member : server.resource("users")) {
                    if (String.valueOf(own.get("company_id")).equals(String.valueOf(member.get("company_id")))) {
                        colleagues.add(member);
                    }
                }
            }
            return colleagues;
        }
        synchronized (server) {
            switch (apiPath) {
                case "account/update_profile.json":
                    return updateProfile(params);
                case "messages/incremental.json":
                    return chatsSince(number(params.get("since_time")));
                case "messages/read.json":
                    readChat(params.get("link_id"));
                    return null;
                case "messages/read_list.json":
                    return readers(params.get("link_id"), params.get("message_id"));
                case "messages/forward.json":
                    return forward(params);
                case "statuses/create_group.json":
                case "company/all_users.json":
                    return share(params);
                case "statuses/vote.json":
                    return vote(params);
                case "statuses/survey.json":
                    return survey(params);
                case "platform/messages.json":
                    return articles(params);
                case "platform/show.json":
                    return article(params.get("post_id") != null ? params.get("post_id") : params.get("id"));
                case "announcement/get_announcement_audit_info.json":
                    // a new company announces without review
                    return CompanyConfig.map("zt", 0, "list", new ArrayList<>());
                case "org/select_list.json":
                    return postTargets(params.get("user_id"));
                case "groups/dynamic.json":
                    return groupPosts(params);
                case "account/register.json":
                    return register(params);
                case "account/reset_password.json":
                    return resetPassword(params);
                case "account/suggestion.json":
                    return server.save("suggestion", params);
                case "invite/company_invite.json":
                    return invite(params);
                case "invite/agree.json":
                case "invite/disagree.json":
                    return answerInvite(params.get("invite_id"), apiPath.equals("invite/agree.json") ? 1 : 2);
                case "client/get_audit_agree_setting.json":
                case "client/save_audit_agree_setting.json":
                case "account/update_signature.json":
                case "account/delete_signature.json":
                    return signatureSetting(apiPath, params);
                case "home/messages.json":
                    return homeMessages();
                case "notifications/list.json":
                    return notifications(params);
                case "chat_group/create.json":
                    return createChat(params);
                case "chat_group/add_users.json":
                case "chat_group/remove_users.json":
                case "chat_group/update.json":
                case "chat_group/change_manager.json":
                    return editChat(apiPath, params);
                case "chat_group/exit.json":
                    return exitChat(params);
                case "account/set_config_setting.json":
                    // a chat's 消息免打扰 (link_id, value 1 on, 0 off); the settings by key are the till's (CashierRecords)
                    return params.get("link_id") == null ? null : muteChat(params.get("link_id"), "1".equals(params.get("value")));
                case "chat_group/list.json":
                    return chatList(params);
                case "chat_group/remove.json":
                    return deleteChat(params.get("link_id"));
                case "messages/remove.json":
                    return removeMessage(params.get("post_id"));
                case "announcement/post_announcement.json":
                    return announce(params);
                case "statuses/praise.json":
                case "statuses/unpraise.json":
                    return praise(params.get("post_id"), apiPath.equals("statuses/praise.json"));
                case "statuses/praise_users.json":
                    // the post's likers, as the detail's 已赞 line reads them
                    return post(params.get("post_id")) == null ? new ArrayList<>() : listOf(post(params.get("post_id")), "praise_users");
                case "groups/create.json":
                case "groups/update.json":
                    return keepGroup(params);
                case "groups/list.json":
                    return groupsOf(params.get("user_id"));
                case "groups/members.json":
                    return counted(server.kept("groups", params.get("group_id")));
                case "groups/transfer.json":
                case "groups/leave.json":
                case "groups/delete.json":
                    return changeGroup(apiPath, params);
                case "document/upload.json":
                    return upload(params);
                case "document/list.json":
                    return folder(params.get("folder_id"));
                default:
                    markSeen(apiPath);
                    return null;
            }
        }
    }

    /**
     * The user's answer to an invitation into another company (a kept invite whose invitation names the invite_id):
     * accepted (state 1) or refused (state 2), answered {invite_id, state}.
     */
    @SuppressWarnings("unchecked")
    private Object answerInvite(String inviteId, int state) {
        for (Map<String, Object> invite : server.resource("invite")) {
            Object invitation = invite.get("invitation") instanceof String
                    ? AppServerStandIn.parseJson((String) invite.get("invitation")) : invite.get("invitation");
            if (invitation instanceof Map && String.valueOf(((Map<?, ?>) invitation).get("invite_id")).equals(inviteId)) {
                ((Map<String, Object>) invitation).put("state", state);
                invite.put("invitation", invitation);
                return CompanyConfig.map("invite_id", number(inviteId), "state", state);
            }
        }
        return refused("邀请不存在");
    }

    // ---- accounts

    /**
     * Colleagues invited into the company (names and accounts, their mobiles, as JSON lists): each kept as a user of the
     * company who has not yet activated the account (state 0), with the mobile as account and as mobile (work_mobile).
     */
    private Object invite(Map<String, String> params) {
        Object names = AppServerStandIn.parseJson(params.get("names"));
        Object mobiles = AppServerStandIn.parseJson(params.get("accounts"));
        List<Object> invited = new ArrayList<>();
        for (int i = 0; names instanceof List && mobiles instanceof List && i < ((List<?>) names).size(); i++) {
            String mobile = String.valueOf(((List<?>) mobiles).get(i));
            Map<String, String> user = new LinkedHashMap<>();
            user.put("name", String.valueOf(((List<?>) names).get(i)));
            user.put("account", mobile);
            user.put("work_mobile", mobile);
            user.put("state", "0");
            user.put("is_external", "false");
            user.put("company_id", "1");
            invited.add(server.save("users", user));
        }
        return invited;
    }

    /**
     * A new account with its own company: the posted account, password and full name, the company named as posted with
     * the posted type (company_type_id, its position among COMPANY_TYPES) and the stand-in's installed models; the
     * registering user is that company's administrator. An account already kept is refused.
     */
    private Object register(Map<String, String> params) {
        String name = params.get("account");
        if (name == null || name.isEmpty() || name.equals(server.account) || accounts.containsKey(name)) {
            return refused("该账号已注册");
        }
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("id", server.ids.incrementAndGet());
        company.put("name", params.get("company"));
        company.put("is_default", true);
        company.put("is_vip", false);
        company.put("is_paid", false);
        int type = params.get("company_type_id") == null ? 0 : Integer.parseInt(params.get("company_type_id").trim());
        company.put("company_type_id", (long) type);
        company.put("company_type_name", COMPANY_TYPES[Math.max(0, Math.min(COMPANY_TYPES.length - 1, type))]);
        company.put("all_model", server.company.get("all_model"));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", server.ids.incrementAndGet());
        String fullName = params.get("fullname") == null || params.get("fullname").isEmpty() ? name : params.get("fullname");
        user.put("name", fullName);
        user.put("screen_name", fullName);
        user.put("account", name);
        user.put("company_id", String.valueOf(company.get("id")));
        user.put("org_id", company.get("id"));
        user.put("is_vip", "0");
        user.put("is_paid", false);
        user.put("is_external", false);
        user.put("is_company_admin", true);
        user.put("state", 1L);
        user.put("company", company);
        spell(user);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("password", params.get("password"));
        account.put("user", user);
        accounts.put(name, account);
        return user;
    }

    /**
     * The user as the app reads itself: with its company (a user of the stand-in's company, as a scanned badge's
     * user is, carries the stand-in's company, as company/list.json and the log-in give it).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> withCompany(Object user) {
        Map<String, Object> record = (Map<String, Object>) user;
        if (record.get("company") instanceof Map) {
            return record;
        }
        Map<String, Object> shown = new LinkedHashMap<>(record);
        shown.put("company", server.company);
        return shown;
    }

    /** The posted password becomes the account's (the code was sent by SMS, which the stand-in cannot check). */
    private Object resetPassword(Map<String, String> params) {
        String name = params.get("account");
        String password = params.get("password");
        if (password == null || password.isEmpty()) {
            return refused("新密码不能为空");
        }
        if (server.account.equals(name)) {
            server.password = password;
        } else if (accounts.containsKey(name)) {
            accounts.get(name).put("password", password);
        } else {
            return refused("该账号未注册");
        }
        return Collections.emptyMap();
    }

    /**
     * The signed-in user's profile as saved (name, gender, phone, position, description, location; those posted), answered
     * as the user now is. A blank name is refused.
     */
    private Object updateProfile(Map<String, String> params) {
        if (params.containsKey("name") && params.get("name").trim().isEmpty()) {
            return refused("姓名不能为空");
        }
        Map<String, Object> user = currentUser();
        for (String field : new String[]{"name", "gender", "phone", "position", "description", "location"}) {
            if (params.get(field) != null) {
                user.put(field, params.get(field).trim());
            }
        }
        user.put("screen_name", user.get("name"));
        spell(user);
        return user;
    }

    /**
     * The user's approval signature setting ({"current_id", "item": the ways offered: 0 无需签名, 1 手写签名, 2 电子签章 with
     * its picture, pic_url}), 0 for a new user; the one saved (id) is the user's, an uploaded picture (the posted file)
     * is its 电子签章 until removed (account/delete_signature.json).
     */
    private Object signatureSetting(String apiPath, Map<String, String> params) {
        Map<String, Object> setting = signatures.computeIfAbsent(String.valueOf(currentUser().get("id")),
                k -> CompanyConfig.map("current_id", 0L, "pic_url", ""));
        if (apiPath.equals("client/save_audit_agree_setting.json") && params.get("id") != null) {
            setting.put("current_id", number(params.get("id")));
        }
        for (String value : apiPath.equals("account/update_signature.json") ? params.values() : Collections.<String>emptyList()) {
            if (server.upload(value) != null) {
                setting.put("pic_url", server.getBaseUrl() + "/uploads/" + value);
            }
        }
        if (apiPath.equals("account/delete_signature.json")) {
            setting.put("pic_url", "");
        }
        return CompanyConfig.map("current_id", setting.get("current_id"), "item", java.util.Arrays.asList(
                CompanyConfig.map("id", 0L, "name", "无需签名"), CompanyConfig.map("id", 1L, "name", "手写签名"),
                CompanyConfig.map("id", 2L, "name", "电子签章", "pic_url", setting.get("pic_url"))));
    }

    /** The user's badge code: B- and the user's id in four digits (the company prints it on the user's badge). */
    private static String badgeCode(Map<String, Object> user) {
        return String.format(java.util.Locale.ROOT, "B-%04d", number(user.get("id")));
    }

    /**
     * A one-time key that logs in the user whose badge code the scan names (a parameter's value, or the bare scanned
     * text as a parameter's name); a code that names none of the company's users is refused.
     */
    Object badgeKey(Map<String, String> params) {
        synchronized (server) {
            for (Map<String, Object> user : server.resource("users")) {
                Object code = user.get("badge_code");
                if (code != null && (params.containsValue(code) || params.containsKey(code))) {
                    String key = java.util.UUID.randomUUID().toString();
                    badgeKeys.put(key, user);
                    return key;
                }
            }
        }
        return refused("该二维码不是本公司的工牌，无法切换用户");
    }

    /** True when the key is a badge's one-time key: its user is logged in from now on. */
    boolean logsInByKey(String key) {
        Map<String, Object> user = badgeKeys.remove(key);
        if (user == null) {
            return false;
        }
        synchronized (server) {
            signedIn = user == server.user ? null : CompanyConfig.map("user", user);
        }
        return true;
    }

    // ---- tokens

    /** A new token, kept in use until a refresh with its refresh_token replaces it. */
    Map<String, Object> token() {
        Map<String, Object> token = new LinkedHashMap<>();
        String refresh = java.util.UUID.randomUUID().toString();
        token.put("oauth_token", java.util.UUID.randomUUID().toString());
        token.put("oauth_token_secret", java.util.UUID.randomUUID().toString());
        token.put("access_token", java.util.UUID.randomUUID().toString());
        token.put("refresh_token", refresh);
        token.put("expires_date", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        liveTokens.put((String) token.get("oauth_token"), refresh);
        liveTokens.put((String) token.get("access_token"), refresh);
        return token;
    }

    /** A new token in place of the one the refresh_token belongs to, or null when it belongs to none in use. */
    Map<String, Object> refresh(String refreshToken) {
        if (refreshToken == null || !liveTokens.containsValue(refreshToken)) {
            return null;
        }
        liveTokens.values().removeIf(refreshToken::equals);
        return token();
    }

    /**
     * True when a request (other than log-in, its server addresses and refresh) is signed with a token (the Authorization header's oauth_token,
     * else a posted access_token) that was never issued or that a refresh replaced.
     */
    boolean expired(String path, String authorization, Map<String, String> params) {
        if (path.contains("/oauth2/") || path.endsWith("/client/get_api_url.json")) {
            return false;
        }
        String token = params.get("access_token");
        java.util.regex.Matcher signed = java.util.regex.Pattern.compile("oauth_token=\"([^\"]*)\"").matcher(String.valueOf(authorization));
        if (authorization != null && signed.find()) {
            token = signed.group(1);
        }
        return token != null && !token.isEmpty() && !liveTokens.containsKey(token);
    }

    /** An answer the app reads as refused: ret 20001 with the message. */
    private static Object refused(String message) {
        return new Refusal(message);
    }

    /** A refusal (ret 20001) the stand-in answers in place of data. */
    static final class Refusal {
        final String message;

        Refusal(String message) {
            this.message = message;
        }
    }

    /**
     * The letters of the user's name as the contact lists index them: first_char the upper-case first letter of the
     * name's pinyin (of the name itself for Latin names), full_char the whole pinyin; pinyin from the served pinyin4j
     * when it is on the class path, else the name's own letters.
     */
    static void spell(Map<String, Object> user) {
        Object name = user.get("name");
        if (name == null || String.valueOf(name).trim().isEmpty()) {
            return;
        }
        StringBuilder pinyin = new StringBuilder();
        for (char c : String.valueOf(name).trim().toCharArray()) {
            String reading = reading(c);
            pinyin.append(reading == null ? String.valueOf(c) : reading);
        }
        String full = pinyin.toString().toUpperCase(java.util.Locale.ROOT);
        user.put("first_char", full.substring(0, 1));
        user.put("full_char", full.replace(" ", ""));
    }

    /** The first pinyin reading of a Chinese character without its tone, or null. */
    private static String reading(char c) {
        if (c < '\u4E00' || c > '\u9FA5') {
            return null;
        }
        try {
            Object readings = Class.forName("net.sourceforge.pinyin4j.PinyinHelper")
                    .getMethod("toHanyuPinyinStringArray", char.class).invoke(null, c);
            if (readings instanceof String[] && ((String[]) readings).length > 0) {
                return ((String[]) readings)[0].replaceAll("[0-9]", "");
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            // no pinyin library on the class path: the character stands for itself
        }
        return null;
    }

    // ---- home message list

    /** The home modules (their types, as the message list routes them); the records each counts are those of {@link #ofModule}. */
    private static final String[] MODULES = {"notifications", "warn_notifications", "notice", "post", "flow", "task",
            "taskflow", "workplan", "platform", "invite"};

    /** True when the record kept under the resource belongs to the home module. */
    private static boolean ofModule(String module, String resourceName, Map<String, Object> record) {
        switch (module) {
            case "notifications":
                return resourceName.equals("notifications") && !WARNING_TYPE.equals(String.valueOf(record.get("notification_type")));
            case "warn_notifications":
                return resourceName.equals("notifications") && WARNING_TYPE.equals(String.valueOf(record.get("notification_type")));
            case "notice":
                // a staged announcement (status 0) is not yet published
                return resourceName.equals("announcement") && !"0".equals(String.valueOf(record.get("status")));
            case "post":
                return "1".equals(String.valueOf(record.get("apptype")));
            case "flow":
                return record.containsKey("audit_user");
            case "task":
                return resourceName.equals("task");
            case "taskflow":
                // its list holds the task flows (apptype 15) and the bills' business flows (apptype 16)
                return "15".equals(String.valueOf(record.get("apptype"))) || "16".equals(String.valueOf(record.get("apptype")));
            case "workplan":
                return record.containsKey("evaluate_user");
            case "platform":
                // the channels' articles, published from the web console
                return resourceName.equals("platform") || resourceName.startsWith("platform:");
            case "invite":
                // invitations into other companies, sent to the user
                return resourceName.equals("invite");
            default:
                return false;
        }
    }

    /** The module whose list a request opens (a list of the module's folder), or null. */
    private static String moduleListed(String apiPath) {
        int slash = apiPath.lastIndexOf('/');
        String folder = slash > 0 ? apiPath.substring(0, slash) : "";
        String action = apiPath.substring(slash + 1);
        if (!action.contains("list") && !action.contains("timeline")) {
            return null;
        }
        switch (folder) {
            case "announcement":
                return "notice";
            case "statuses":
                return "post";
            case "task":
                return "task";
            case "taskflow":
                return "taskflow";
            case "workplan":
                return "workplan";
            case "platform":
                return "platform";
            case "invite":
                return "invite";
            case "flow":
            case "workflow":
                return "flow";
            default:
                return null;
        }
    }

    private void markSeen(String apiPath) {
        String module = moduleListed(apiPath);
        if (module != null) {
            seen.put(module, server.ids.get());
        }
    }

    /**
     * {"current_company": {"version": the base data's, "tabs": a row per module with kept records, and the notice row
     * always (number 0, no message, date 0 before the company's first announcement) -- type, number (its records not yet
     * seen and not by the user), message and date of its newest record, company_id, user_id}},
     * "companys": the user's other companies' unread counts (none)}.
     */
    private Map<String, Object> homeMessages() {
        List<Object> tabs = new ArrayList<>();
        for (String module : MODULES) {
            Map<String, Object> newest = null;
            int unread = 0;
            long seenId = seen.containsKey(module) ? seen.get(module) : 0L;
            for (Map.Entry<String, List<Map<String, Object>>> kept : server.store.entrySet()) {
                for (Map<String, Object> record : kept.getValue()) {
                    if (!ofModule(module, kept.getKey(), record)) {
                        continue;
                    }
                    if (newest == null || date(record) > date(newest)) {
                        newest = record;
                    }
                    if (number(record.get("id")) > seenId && !byUser(record)) {
                        unread++;
                    }
                }
            }
            // the notice row is the way to the announcements, where the first one is written: it stands without any
            if (newest == null && !"notice".equals(module)) {
                continue;
            }
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("type", module);
            tab.put("number", unread);
            tab.put("message", newest == null ? "" : words(newest));
            tab.put("date", newest == null ? 0L : date(newest));
            tab.put("company_id", server.company.get("id"));
            tab.put("user_id", String.valueOf(server.user.get("id")));
            tabs.add(tab);
        }
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("version", server.baseData.get("version"));
        current.put("tabs", tabs);
        Map<String, Object> messages = new LinkedHashMap<>();
        messages.put("current_company", current);
        messages.put("companys", new LinkedHashMap<>());
        return messages;
    }

    /** The notifications kept, newest first: those of the asked notification_type, else all but the warning notices. */
    private Object notifications(Map<String, String> params) {
        String type = params.get("notification_type");
        seen.put(WARNING_TYPE.equals(type) ? "warn_notifications" : "notifications", server.ids.get());
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> record : server.resource("notifications")) {
            String kept = String.valueOf(record.get("notification_type"));
            if (type != null ? type.equals(kept) : !WARNING_TYPE.equals(kept)) {
                list.add(record);
            }
        }
        return list;
    }

    private boolean byUser(Map<String, Object> record) {
        Object author = record.get("user");
        return author instanceof Map && String.valueOf(server.user.get("id")).equals(String.valueOf(((Map<?, ?>) author).get("id")));
    }

    /** The record's date in seconds: its date, else its created_at. */
    private static long date(Map<String, Object> record) {
        return number(record.get("date") != null ? record.get("date") : record.get("created_at"));
    }

    /** The words a home row shows for the record: its title, text or name. */
    private static String words(Map<String, Object> record) {
        for (String key : new String[]{"title", "text", "content", "name"}) {
            if (record.get(key) != null && !String.valueOf(record.get(key)).isEmpty()) {
                return String.valueOf(record.get(key));
            }
        }
        return "";
    }

    private static long number(Object value) {
        return (long) CompanyConfig.number(value);
    }

    // ---- chats

    /**
     * A new chat of the posted users (user_ids) and its creator, who manages it: more than two members make a group
     * chat titled with all their names, two a private chat titled with the other's name (the private chat already kept
     * between the same two is answered again). Its id is its link_id.
     */
    private Map<String, Object> createChat(Map<String, String> params) {
        List<Object> members = users(params.get("user_ids"));
        // the creator first, as the member screens read the first member as the manager
        members.remove(server.user);
        members.add(0, server.user);
        boolean multi = members.size() > 2;
        if (!multi) {
            for (Map<String, Object> chat : server.resource("chat_group")) {
                if (Boolean.FALSE.equals(chat.get("is_multi_prv")) && chat.get("group_users") instanceof List
                        && new java.util.HashSet<>((List<?>) chat.get("group_users")).equals(new java.util.HashSet<>(members))) {
                    return chat;
                }
            }
        }
        StringBuilder title = new StringBuilder();
        for (Object member : members) {
            if (multi || member != server.user) {
                title.append(title.length() == 0 ? "" : ", ").append(((Map<?, ?>) member).get("name"));
            }
        }
        Map<String, String> posted = new LinkedHashMap<>(params);
        posted.remove("user_ids");
        Map<String, Object> chat = server.save("chat_group", posted);
        chat.put("link_id", String.valueOf(chat.get("id")));
        chat.put("is_multi_prv", multi);
        chat.put("group_users", members);
        chat.putIfAbsent("title", title.toString());
        chat.put("create_user", server.user);
        chat.put("manager", server.user);
        chat.putIfAbsent("date", chat.get("created_at"));
        chat.putIfAbsent("profile_image_url", server.getBaseUrl() + ServedFiles.CHAT_PICTURE);
        chat.put("updated_at", chat.get("created_at"));
        return chat;
    }

    /** The kept chat with the link_id, or null. */
    private Map<String, Object> chat(String linkId) {
        for (Map<String, Object> kept : server.resource("chat_group")) {
            if (String.valueOf(kept.get("link_id")).equals(linkId)) {
                return kept;
            }
        }
        return null;
    }

    /**
     * A message sent to a chat (link_id) becomes the chat's newest: its text (or its kind for a picture, file or voice)
     * as the chat's message, its time as the chat's date, the user as its sender, who has read the chat so far. A voice
     * message's posted sound (media) is its sound_url (served back from /uploads/), its sound_length its sound_len.
     */
    private void keepMessage(Map<String, Object> message) {
        String linkId = String.valueOf(message.get("link_id"));
        Map<String, Object> chat = chat(linkId);
        if (chat == null) {
            return;
        }
        Object text = message.get("status");
        String kind = String.valueOf(message.get("type"));
        if ("2".equals(kind) && message.get("media") != null) {
            message.put("sound_url", server.getBaseUrl() + "/uploads/" + message.get("media"));
            message.put("sound_len", number(message.get("sound_length")));
        }
        chat.put("message", text != null && !String.valueOf(text).isEmpty() ? text
                : "1".equals(kind) ? "[图片]" : "3".equals(kind) ? "[文件]" : "2".equals(kind) ? "[语音]" : "[消息]");
        chat.put("date", message.get("created_at"));
        chat.put("sender", currentUser());
        chat.put("updated_at", message.get("created_at"));
        readChat(linkId);
        message.put("un_read", unread(chat, message, currentUser().get("id")));
    }

    /**
     * The number of the chat's members who have not read it since the message (messages/read.json), its sender
     * aside: what read_list.json answers as "unread".
     */
    private int unread(Map<String, Object> chat, Map<String, Object> message, Object senderId) {
        String linkId = String.valueOf(chat.get("link_id"));
        Map<String, Long> read = chatsRead.containsKey(linkId) ? chatsRead.get(linkId) : Collections.<String, Long>emptyMap();
        int unread = 0;
        for (Object member : chat.get("group_users") instanceof List ? (List<?>) chat.get("group_users") : Collections.emptyList()) {
            String id = String.valueOf(((Map<?, ?>) member).get("id"));
            Long upTo = read.get(id);
            if (!id.equals(String.valueOf(senderId)) && (upTo == null || upTo < number(message.get("id")))) {
                unread++;
            }
        }
        return unread;
    }

    /** The sender's id of a kept message, or null. */
    private static Object senderOf(Map<String, Object> message) {
        return message.get("sender") instanceof Map ? ((Map<?, ?>) message.get("sender")).get("id") : null;
    }

    /**
     * The user's chats changed since the time (seconds) and the messages sent to the user's chats since then, oldest
     * first (the app keeps the last of a chat's posts as its newest, and messages of one second tie in its sort), as
     * the app's incremental fetch reads them: {"groups", "posts"}.
     */
    private Map<String, Object> chatsSince(long since) {
        String userId = String.valueOf(currentUser().get("id"));
        List<Object> chats = new ArrayList<>();
        List<String> linkIds = new ArrayList<>();
        for (Map<String, Object> chat : server.resource("chat_group")) {
            if (!isMember(chat, userId) || isDeleted(chat, userId)) {
                continue;
            }
            linkIds.add(String.valueOf(chat.get("link_id")));
            if (number(chat.get("updated_at")) >= since) {
                chats.add(chat);
            }
        }
        List<Object> messages = new ArrayList<>();
        for (Map<String, Object> message : server.resource("messages")) {
            if (linkIds.contains(String.valueOf(message.get("link_id"))) && number(message.get("created_at")) >= since) {
                messages.add(0, message);
            }
        }
        return CompanyConfig.map("groups", chats, "posts", messages);
    }

    /**
     * The full chat reload (messages/invalid.json): the user's chats (those the user is a member of and has not
     * deleted) and their messages, as kept: {"groups", "posts"}.
     */
    Map<String, Object> allChats() {
        synchronized (server) {
            String userId = String.valueOf(currentUser().get("id"));
            List<Object> chats = new ArrayList<>();
            List<String> linkIds = new ArrayList<>();
            for (Map<String, Object> chat : server.resource("chat_group")) {
                if (isMember(chat, userId) && !isDeleted(chat, userId)) {
                    chats.add(chat);
                    linkIds.add(String.valueOf(chat.get("link_id")));
                }
            }
            List<Object> messages = new ArrayList<>();
            for (Map<String, Object> message : server.resource("messages")) {
                if (linkIds.contains(String.valueOf(message.get("link_id")))) {
                    messages.add(message);
                }
            }
            return CompanyConfig.map("groups", chats, "posts", messages);
        }
    }

    /**
     * The chats list (chat_group/list.json): the user's chats, newest first, those changed since since_time or, for an
     * older page, dated before max_time, at most count.
     */
    private List<Object> chatList(Map<String, String> params) {
        String userId = String.valueOf(currentUser().get("id"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> chat : server.resource("chat_group")) {
            long changed = number(chat.get("updated_at"));
            if (isMember(chat, userId) && !isDeleted(chat, userId) && changed >= number(params.get("since_time"))
                    && (number(params.get("max_time")) <= 0 || changed < number(params.get("max_time")))) {
                found.add(chat);
            }
        }
        found.sort((a, b) -> Long.compare(number(b.get("updated_at")), number(a.get("updated_at"))));
        int count = params.get("count") == null ? found.size() : (int) Math.min(found.size(), number(params.get("count")));
        return new ArrayList<>(found.subList(0, count));
    }

    /**
     * A member leaves a group chat (chat_group/exit.json: link_id, user_id, else the user): no longer among its
     * members, its manager the first member left when it was the leaver. The chat is answered.
     */
    private Object exitChat(Map<String, String> params) {
        Map<String, Object> chat = chat(params.get("link_id"));
        if (chat == null) {
            return refused("该聊天不存在");
        }
        String leaver = params.get("user_id") != null && !params.get("user_id").isEmpty() ? params.get("user_id")
                : String.valueOf(currentUser().get("id"));
        List<Object> members = new ArrayList<>(chat.get("group_users") instanceof List ? (List<?>) chat.get("group_users") : Collections.emptyList());
        members.removeIf(member -> member instanceof Map && leaver.equals(String.valueOf(((Map<?, ?>) member).get("id"))));
        chat.put("group_users", members);
        Object manager = chat.get("manager");
        if (manager instanceof Map && leaver.equals(String.valueOf(((Map<?, ?>) manager).get("id"))) && !members.isEmpty()) {
            chat.put("manager", members.get(0));
        }
        chat.put("updated_at", System.currentTimeMillis() / 1000);
        return chat;
    }

    /** The user deletes a chat from the user's list (chat_group/remove.json): it comes back with a newer message. */
    private Object deleteChat(String linkId) {
        if (chat(linkId) == null) {
            return refused("该聊天不存在");
        }
        chatsDeleted.computeIfAbsent(linkId, k -> new LinkedHashMap<>()).put(String.valueOf(currentUser().get("id")), server.ids.get());
        return Boolean.TRUE;
    }

    /** Whether the user deleted the chat from the user's list and no message came to it since. */
    private boolean isDeleted(Map<String, Object> chat, String userId) {
        String linkId = String.valueOf(chat.get("link_id"));
        Long deleted = chatsDeleted.containsKey(linkId) ? chatsDeleted.get(linkId).get(userId) : null;
        if (deleted == null) {
            return false;
        }
        for (Map<String, Object> message : server.resource("messages")) {
            if (linkId.equals(String.valueOf(message.get("link_id"))) && number(message.get("id")) > deleted) {
                return false;
            }
        }
        return true;
    }

    /** A chat message deleted (messages/remove.json: post_id) is kept no more. */
    private Object removeMessage(String postId) {
        Map<String, Object> message = server.kept("messages", postId);
        if (message == null) {
            return refused("该消息不存在");
        }
        server.resource("messages").remove(message);
        return Boolean.TRUE;
    }

    private static boolean isMember(Map<String, Object> chat, String userId) {
        for (Object member : chat.get("group_users") instanceof List ? (List<?>) chat.get("group_users") : Collections.emptyList()) {
            if (member instanceof Map && userId.equals(String.valueOf(((Map<?, ?>) member).get("id")))) {
                return true;
            }
        }
        return false;
    }

    /** The user has read the chat's messages kept so far (the app marks them read when the chat is opened). */
    private void readChat(String linkId) {
        if (linkId != null) {
            chatsRead.computeIfAbsent(linkId, k -> new LinkedHashMap<>()).put(String.valueOf(currentUser().get("id")), server.ids.get());
            // the chat's messages so far count one reader more
            Map<String, Object> chat = chat(linkId);
            for (Map<String, Object> message : chat == null ? Collections.<Map<String, Object>>emptyList() : server.resource("messages")) {
                if (linkId.equals(String.valueOf(message.get("link_id")))) {
                    message.put("un_read", unread(chat, message, senderOf(message)));
                }
            }
        }
    }

    /**
     * The kept message (post_id) forwarded to a chat: the chat of to_link_id, else the chat of the posted users
     * (user_ids, made as chat_group/create.json makes it). It is kept in that chat as a message of its own -- the
     * original's text, kind, pictures, files and place, sent by the user now, with the posted send_unique_value --
     * and becomes the chat's newest; it is answered.
     */
    private Object forward(Map<String, String> params) {
        Map<String, Object> original = server.kept("messages", params.get("post_id"));
        if (original == null) {
            return refused("该消息已被删除");
        }
        String to = params.get("to_link_id");
        Map<String, Object> chat;
        if (to != null && !to.isEmpty()) {
            chat = chat(to);
        } else {
            Map<String, String> users = new LinkedHashMap<>();
            users.put("user_ids", params.get("user_ids"));
            chat = users(params.get("user_ids")).isEmpty() ? null : createChat(users);
        }
        if (chat == null) {
            return refused("该聊天不存在");
        }
        Map<String, String> posted = new LinkedHashMap<>();
        posted.put("link_id", String.valueOf(chat.get("link_id")));
        for (String[] field : new String[][]{{"type", "type"}, {"status", "text"}}) {
            if (original.get(field[1]) != null) {
                posted.put(field[0], String.valueOf(original.get(field[1])));
            }
        }
        if (params.get("send_unique_value") != null) {
            posted.put("send_unique_value", params.get("send_unique_value"));
        }
        Map<String, Object> message = server.save("messages", posted);
        for (Map.Entry<String, Object> field : original.entrySet()) {
            if (!java.util.Arrays.asList("id", "link_id", "created_at", "build_date", "sender", "un_read", "send_unique_value",
                    "status", "company_id").contains(field.getKey())) {
                message.putIfAbsent(field.getKey(), field.getValue());
            }
        }
        message.put("text", original.get("text"));
        message.put("sender", currentUser());
        return message;
    }

    /**
     * The chat's members who have read it since the message (its sender among them) and those who have not:
     * {"read": users, "unread": users}.
     */
    private Object readers(String linkId, String messageId) {
        Map<String, Object> chat = chat(linkId);
        if (chat == null) {
            return refused("该聊天不存在");
        }
        Map<String, Object> message = server.kept("messages", messageId);
        Object sender = message == null || !(message.get("sender") instanceof Map) ? null : ((Map<?, ?>) message.get("sender")).get("id");
        Map<String, Long> read = chatsRead.containsKey(linkId) ? chatsRead.get(linkId) : Collections.<String, Long>emptyMap();
        List<Object> readers = new ArrayList<>();
        List<Object> unread = new ArrayList<>();
        for (Object member : chat.get("group_users") instanceof List ? (List<?>) chat.get("group_users") : Collections.emptyList()) {
            String id = String.valueOf(((Map<?, ?>) member).get("id"));
            Long upTo = read.get(id);
            boolean hasRead = id.equals(String.valueOf(sender)) || (upTo != null && upTo >= number(messageId));
            (hasRead ? readers : unread).add(member);
        }
        return CompanyConfig.map("read", readers, "unread", unread);
    }

    /**
     * An edit of the kept chat found by link_id: add_users adds the posted users (a chat of more than two is a group
     * chat), remove_users takes them out, update renames it (title), change_manager makes to_user_id its manager
     * (answered true, as the settings screen reads it). The chat is answered as it is now.
     */
    @SuppressWarnings("unchecked")
    private Object editChat(String apiPath, Map<String, String> params) {
        Map<String, Object> chat = chat(params.get("link_id"));
        if (chat == null) {
            return refused("该聊天不存在");
        }
        List<Object> members = chat.get("group_users") instanceof List ? (List<Object>) chat.get("group_users") : new ArrayList<>();
        chat.put("group_users", members);
        String posted = params.get("user_ids") != null ? params.get("user_ids") : params.get("user_id");
        switch (apiPath) {
            case "chat_group/add_users.json":
                for (Object member : users(posted)) {
                    if (!members.contains(member)) {
                        members.add(member);
                    }
                }
                chat.put("is_multi_prv", Boolean.TRUE.equals(chat.get("is_multi_prv")) || members.size() > 2);
                break;
            case "chat_group/remove_users.json":
                members.removeAll(users(posted));
                break;
            case "chat_group/update.json":
                if (params.get("title") != null) {
                    chat.put("title", params.get("title"));
                }
                break;
            default:
                Map<String, Object> manager = server.kept("users", params.get("to_user_id"));
                if (manager == null || !members.contains(manager)) {
                    return refused("只能转让给群成员");
                }
                chat.put("manager", manager);
                chat.put("updated_at", System.currentTimeMillis() / 1000);
                return Boolean.TRUE;
        }
        chat.put("updated_at", System.currentTimeMillis() / 1000);
        return chat;
    }

    /** The chat's messages silenced for the user or no more (disable_push), answered as the chat. */
    private Object muteChat(String linkId, boolean mute) {
        Map<String, Object> chat = chat(linkId);
        if (chat == null) {
            return refused("该聊天不存在");
        }
        chat.put("disable_push", mute);
        return chat;
    }

    /** The kept users named by the ids in the text (e.g. "[5,9]" or "5,9"), in that order. */
    private List<Object> users(String ids) {
        List<Object> users = new ArrayList<>();
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\\d+").matcher(String.valueOf(ids));
        while (id.find()) {
            Map<String, Object> user = server.kept("users", id.group());
            if (user != null && !users.contains(user)) {
                users.add(user);
            }
        }
        return users;
    }

    // ---- posts

    /** Records that are posts (shown with comments and likes): statuses, announcements, tasks, flows, plans, task flows... */
    private static boolean isPost(String resourceName, Map<String, Object> record) {
        return record.containsKey("apptype") || record.containsKey("audit_user") || record.containsKey("evaluate_user")
                || resourceName.equals("statuses") || resourceName.equals("announcement") || resourceName.equals("task")
                || resourceName.equals("taskflow");
    }

    /**
     * An announcement posted (title, content, status: 0 staged, 1 or 2 published; editor_id to edit one) kept as a post
     * (apptype 6, its title as its text) by the account, with its files (attach_keys), answered with its post_id; its state
     * follows its status (0 staged, which its detail offers to edit; 1 published).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> announce(Map<String, String> params) {
        Map<String, String> posted = new LinkedHashMap<>(params);
        if (posted.get("editor_id") != null) {
            posted.put("id", posted.remove("editor_id"));
        }
        Map<String, Object> announcement = server.save("announcement", posted);
        announcement.put("post_id", announcement.get("id"));
        // its title is the post's text (the list and the edit screen read it), its content the body
        if (params.get("title") != null) {
            announcement.put("text", params.get("title"));
        }
        announcement.putIfAbsent("apptype", 6);
        // its state follows its status: a staged one (0) is still open to edit (state 0), a published one is done (state 1)
        announcement.put("state", "0".equals(String.valueOf(announcement.get("status"))) ? 0 : 1);
        announcement.putIfAbsent("user", server.user);
        announcement.putIfAbsent("lastreply", announcement.get("created_at"));
        // its range names all three kinds (org, user, group; none where none was posted), as its edit form reads it back
        Object scope = AppServerStandIn.parseJson(params.get("launch_scope"));
        if (scope instanceof Map) {
            for (String kind : new String[]{"org", "user", "group"}) {
                ((Map<String, Object>) scope).putIfAbsent(kind, new ArrayList<>());
            }
            announcement.put("launch_scope", scope);
        }
        CrmRecords.keepAttachments(server, announcement, params);
        return announcement;
    }

    /**
     * The user likes (or no longer likes) the kept post: its if_can_praise and praises change, the user is among its
     * likers (praise_users, answered by statuses/praise_users.json) or no longer; the post is answered.
     */
    private Object praise(String postId, boolean likes) {
        for (List<Map<String, Object>> records : server.store.values()) {
            for (Map<String, Object> post : records) {
                if (String.valueOf(post.get("id")).equals(postId)) {
                    boolean liked = Boolean.FALSE.equals(post.get("if_can_praise"));
                    if (liked != likes) {
                        post.put("praises", Math.max(0, number(post.get("praises")) + (likes ? 1 : -1)));
                        post.put("if_can_praise", !likes);
                        Map<String, Object> user = currentUser();
                        List<Object> likers = listOf(post, "praise_users");
                        likers.removeIf(liker -> liker instanceof Map && String.valueOf(((Map<?, ?>) liker).get("id")).equals(String.valueOf(user.get("id"))));
                        if (likes) {
                            likers.add(user);
                        }
                    }
                    return post;
                }
            }
        }
        return refused("该条数据已被删除");
    }

    /**
     * A status shared to a department or group (statuses/create_group.json, its group_id) or to the whole company
     * (company/all_users.json), kept among the statuses as statuses/create.json keeps one: a message post (apptype 1)
     * whose text is the posted status, by the user, last replied to when it was posted, with its files and pictures
     * ({@link CrmRecords#keepAttachments}; the department or group named as its group, see kept).
     */
    private Map<String, Object> share(Map<String, String> params) {
        Map<String, Object> post = server.save("statuses", params);
        post.putIfAbsent("apptype", 1);
        post.putIfAbsent("text", params.get("status"));
        post.putIfAbsent("user", currentUser());
        post.putIfAbsent("lastreply", post.get("created_at"));
        CrmRecords.keepAttachments(server, post, params);
        return post;
    }

    /** The kept post of any kind with the id, or null. */
    private Map<String, Object> post(String postId) {
        for (List<Map<String, Object>> records : server.store.values()) {
            for (Map<String, Object> post : records) {
                if (String.valueOf(post.get("id")).equals(postId)) {
                    return post;
                }
            }
        }
        return null;
    }

    /** The list the field holds (a posted JSON text read as one), kept back on the record as a list; empty if none. */
    @SuppressWarnings("unchecked")
    private static List<Object> listOf(Map<String, Object> record, String field) {
        Object value = record.get(field);
        if (value instanceof String) {
            value = AppServerStandIn.parseJson((String) value);
        }
        List<Object> list = value instanceof List ? (List<Object>) value : new ArrayList<>();
        record.put(field, list);
        return list;
    }

    /**
     * The user's vote on a vote post (post_id; post_str its chosen options' ids, "11,13"): each chosen option counts one
     * vote more (num) and is the user's (is_vote), the post counts them in all_hit and one voter more in all_p_hit, and
     * the user has voted (is_vote). A second vote is refused. The post is answered.
     */
    private Object vote(Map<String, String> params) {
        Map<String, Object> post = post(params.get("post_id"));
        if (post == null) {
            return refused("该条数据已被删除");
        }
        if (Boolean.TRUE.equals(post.get("is_vote")) || "true".equals(String.valueOf(post.get("is_vote")))) {
            return refused("您已经投过票了");
        }
        List<String> chosen = java.util.Arrays.asList(String.valueOf(params.get("post_str")).split("\\s*,\\s*"));
        int votes = 0;
        for (Object option : listOf(post, "opt_list")) {
            if (option instanceof Map && chosen.contains(String.valueOf(number(((Map<?, ?>) option).get("id"))))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> picked = (Map<String, Object>) option;
                picked.put("num", number(picked.get("num")) + 1);
                picked.put("is_vote", true);
                votes++;
            }
        }
        if (votes == 0) {
            return refused("请选择一个选项");
        }
        post.put("all_hit", number(post.get("all_hit")) + votes);
        post.put("all_p_hit", number(post.get("all_p_hit")) + 1);
        post.put("is_vote", true);
        return post;
    }

    /**
     * The user's answers to a survey post (post_id; per question its chosen options' ids as opt_<question id> and its
     * written words as text_<question id>): each answer is kept among the post's su_records as the user's ({id, title_id
     * the question, options_id the option, type, content the words}), each chosen option and its question count one
     * answer more (all_num), the post one answerer more (all_p_hit), and the user has answered (is_vote). A second
     * answer is refused. The post is answered.
     */
    @SuppressWarnings("unchecked")
    private Object survey(Map<String, String> params) {
        Map<String, Object> post = post(params.get("post_id"));
        if (post == null) {
            return refused("该条数据已被删除");
        }
        if (Boolean.TRUE.equals(post.get("is_vote")) || "true".equals(String.valueOf(post.get("is_vote")))) {
            return refused("您已经提交过了");
        }
        List<Object> records = listOf(post, "su_records");
        for (Object question : listOf(post, "su_title")) {
            if (!(question instanceof Map)) {
                continue;
            }
            Map<String, Object> asked = (Map<String, Object>) question;
            String id = String.valueOf(number(asked.get("id")));
            String options = params.get("opt_" + id);
            if (options == null || options.trim().isEmpty()) {
                continue;
            }
            List<String> chosen = java.util.Arrays.asList(options.trim().split("\\s*,\\s*"));
            asked.put("all_num", number(asked.get("all_num")) + 1);
            for (Object option : listOf(asked, "list")) {
                if (option instanceof Map && chosen.contains(String.valueOf(number(((Map<?, ?>) option).get("id"))))) {
                    Map<String, Object> picked = (Map<String, Object>) option;
                    picked.put("all_num", number(picked.get("all_num")) + 1);
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("id", server.ids.incrementAndGet());
                    answer.put("title_id", number(asked.get("id")));
                    answer.put("type", number(asked.get("type")));
                    answer.put("options_id", number(picked.get("id")));
                    answer.put("content", params.get("text_" + id) == null ? "" : params.get("text_" + id));
                    answer.put("user", currentUser());
                    records.add(answer);
                }
            }
        }
        post.put("all_p_hit", number(post.get("all_p_hit")) + 1);
        post.put("is_vote", true);
        return post;
    }

    // ---- platform channels

    /**
     * The articles of the channel (platform_id), newest first by date: those after since_time or before max_time
     * (seconds) when asked, at most count. An article is published from the web console into a channel: a record kept
     * under a platform resource other than the channels' own ("platform:article", posted with that object_key) that
     * names its channel by platform_id (title, sumary, content, cover_url, date).
     */
    private List<Object> articles(Map<String, String> params) {
        String channel = String.valueOf(number(params.get("platform_id")));
        long since = number(params.get("since_time"));
        long max = number(params.get("max_time"));
        List<Map<String, Object>> articles = new ArrayList<>();
        for (Map<String, Object> article : allArticles()) {
            long date = date(article);
            if (channel.equals(String.valueOf(number(article.get("platform_id")))) && (since == 0 || date > since)
                    && (max == 0 || date < max)) {
                articles.add(article);
            }
        }
        articles.sort((a, b) -> Long.compare(date(b), date(a)));
        int count = params.get("count") == null ? articles.size() : (int) number(params.get("count"));
        return new ArrayList<Object>(articles.subList(0, Math.min(Math.max(count, 0), articles.size())));
    }

    /** The kept article with the id (platform/show.json's post_id), or a refusal. */
    private Object article(String id) {
        for (Map<String, Object> article : allArticles()) {
            if (String.valueOf(article.get("id")).equals(id)) {
                return article;
            }
        }
        return refused("该文章已被删除");
    }

    /** The kept articles of all channels, each with its date (its created_at unless published with one). */
    private List<Map<String, Object>> allArticles() {
        List<Map<String, Object>> articles = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> kept : server.store.entrySet()) {
            if (kept.getKey().startsWith("platform:")) {
                for (Map<String, Object> article : kept.getValue()) {
                    if (article.get("platform_id") != null) {
                        article.putIfAbsent("date", article.get("created_at"));
                        articles.add(article);
                    }
                }
            }
        }
        return articles;
    }

    // ---- work groups

    /**
     * A work group made or edited (name, description, members as ids "[3,7]"; group_id names the kept one to edit):
     * its members the kept users named and its creator, its admins the creator, memberCount their number.
     */
    private Object keepGroup(Map<String, String> params) {
        Map<String, String> posted = new LinkedHashMap<>(params);
        String members = posted.remove("members");
        posted.remove("admins");
        if (posted.get("group_id") != null) {
            posted.put("id", posted.remove("group_id"));
            if (server.kept("groups", posted.get("id")) == null) {
                return refused("该群组已被删除");
            }
        }
        Map<String, Object> group = server.save("groups", posted);
        if (members != null || !group.containsKey("members")) {
            List<Object> users = users(members);
            Object creator = group.containsKey("admins") ? ((List<?>) group.get("admins")).get(0) : server.user;
            if (!users.contains(creator)) {
                users.add(0, creator);
            }
            group.put("members", users);
        }
        group.putIfAbsent("admins", new ArrayList<>(Collections.singletonList(server.user)));
        group.put("memberCount", ((List<?>) group.get("members")).size());
        group.putIfAbsent("company_id", server.company.get("id"));
        counted(group);
        group.putIfAbsent("is_special", 0);
        group.putIfAbsent("is_deleted", false);
        return group;
    }

    /**
     * A work group's admin hands it to one of its members (groups/transfer.json: user_id), who is then its admin; a
     * member leaves it (groups/leave.json), no longer among its members or admins; its admin deletes it with the
     * account's password (groups/delete.json), and it is kept no more. The group is answered.
     */
    private Object changeGroup(String apiPath, Map<String, String> params) {
        Map<String, Object> group = server.kept("groups", params.get("group_id"));
        if (group == null) {
            return refused("该群组已被删除");
        }
        List<Object> members = new ArrayList<>(group.get("members") instanceof List ? (List<?>) group.get("members") : Collections.emptyList());
        String me = String.valueOf(server.user.get("id"));
        if (apiPath.equals("groups/delete.json")) {
            if (!server.password.equals(params.get("password"))) {
                return refused("密码错误");
            }
            server.resource("groups").remove(group);
            return group;
        }
        if (apiPath.equals("groups/transfer.json")) {
            for (Object member : members) {
                if (String.valueOf(((Map<?, ?>) member).get("id")).equals(params.get("user_id"))) {
                    group.put("admins", new ArrayList<>(Collections.singletonList(member)));
                    return counted(group);
                }
            }
            return refused("该用户不是群组成员");
        }
        members.removeIf(member -> me.equals(String.valueOf(((Map<?, ?>) member).get("id"))));
        List<Object> admins = new ArrayList<>(group.get("admins") instanceof List ? (List<?>) group.get("admins") : Collections.emptyList());
        admins.removeIf(admin -> me.equals(String.valueOf(((Map<?, ?>) admin).get("id"))));
        group.put("members", members);
        group.put("admins", admins);
        group.put("memberCount", members.size());
        return counted(group);
    }

    /** The kept work groups the user (user_id, else the account) is a member of. */
    private List<Object> groupsOf(String userId) {
        String id = userId == null ? String.valueOf(server.user.get("id")) : userId;
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> group : server.resource("groups")) {
            for (Object member : group.get("members") instanceof List ? (List<?>) group.get("members") : Collections.emptyList()) {
                if (member instanceof Map && id.equals(String.valueOf(((Map<?, ?>) member).get("id")))) {
                    groups.add(counted(group));
                    break;
                }
            }
        }
        return groups;
    }

    /** The kept work group (null stays null) with the number of its posts as its messageCount. */
    private Map<String, Object> counted(Map<String, Object> group) {
        if (group != null) {
            group.put("messageCount", postsOf(String.valueOf(group.get("id"))));
        }
        return group;
    }

    /** The number of kept posts sent to the group. */
    private int postsOf(String groupId) {
        int posts = 0;
        for (Map.Entry<String, List<Map<String, Object>>> kept : server.store.entrySet()) {
            for (Map<String, Object> post : kept.getValue()) {
                if (isPost(kept.getKey(), post) && groupId.equals(String.valueOf(post.get("groupid")))) {
                    posts++;
                }
            }
        }
        return posts;
    }

    /** The company's department with the id as {id, name} (as org/select_list.json names it), or null. */
    private Object department(Object id) {
        for (Object department : departments()) {
            if (String.valueOf(((Map<?, ?>) department).get("id")).equals(String.valueOf(number(id)))) {
                return department;
            }
        }
        return null;
    }

    /** The company's departments (its org tree below the company), each {id, name}. */
    private List<Object> departments() {
        List<Object> departments = new ArrayList<>();
        Object tree = WorkRecords.answer(server, "org/tree.json", Collections.<String, String>emptyMap());
        for (Object department : tree instanceof List ? (List<?>) tree : Collections.emptyList()) {
            if (department instanceof Map && number(((Map<?, ?>) department).get("id")) != 0) {
                departments.add(CompanyConfig.map("id", ((Map<?, ?>) department).get("id"), "name", ((Map<?, ?>) department).get("name")));
            }
        }
        return departments;
    }

    /**
     * Where the user (user_id, else the signed-in user) may send a post: {"org": the company's departments (its org tree
     * below the company), "group": the user's work groups, "project": the kept projects}, each {id, name}.
     */
    private Map<String, Object> postTargets(String userId) {
        List<Object> departments = departments();
        List<Object> groups = new ArrayList<>();
        for (Object group : groupsOf(userId != null ? userId : String.valueOf(currentUser().get("id")))) {
            groups.add(CompanyConfig.map("id", ((Map<?, ?>) group).get("id"), "name", ((Map<?, ?>) group).get("name")));
        }
        List<Object> projects = new ArrayList<>();
        for (Map<String, Object> project : server.resource("project")) {
            projects.add(CompanyConfig.map("id", project.get("id"), "name",
                    project.get("project_name") != null ? project.get("project_name") : project.get("name")));
        }
        return CompanyConfig.map("org", departments, "group", groups, "project", projects);
    }

    /**
     * The posts sent to the group (group_id), newest first by their last reply: those after since_time or before
     * max_time (seconds) when asked, at most count.
     */
    private List<Object> groupPosts(Map<String, String> params) {
        String groupId = String.valueOf(number(params.get("group_id")));
        long since = number(params.get("since_time"));
        long max = number(params.get("max_time"));
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> kept : server.store.entrySet()) {
            for (Map<String, Object> post : kept.getValue()) {
                long time = lastReply(post);
                if (isPost(kept.getKey(), post) && groupId.equals(String.valueOf(post.get("groupid")))
                        && (since == 0 || time > since) && (max == 0 || time < max)) {
                    posts.add(post);
                }
            }
        }
        posts.sort((a, b) -> Long.compare(lastReply(b), lastReply(a)));
        int count = params.get("count") == null ? posts.size() : (int) number(params.get("count"));
        return new ArrayList<Object>(posts.subList(0, Math.min(Math.max(count, 0), posts.size())));
    }

    private static long lastReply(Map<String, Object> post) {
        return number(post.get("lastreply") != null ? post.get("lastreply") : post.get("created_at"));
    }

    // ---- documents

    /**
     * Each file of the upload (its parts other than folder_id, each named by the file's kind) kept as a file of the posted folder (folder_id, the
     * root 0 if none) by the account: its name as title, pid its folder, type 1 for pictures (else 2), file_id its id,
     * file_data its name, address, kind and upload time. The folder's kept files are answered.
     */
    private Object upload(Map<String, String> params) {
        String folder = params.get("folder_id") == null || params.get("folder_id").isEmpty() ? "0" : params.get("folder_id");
        for (Map.Entry<String, String> part : params.entrySet()) {
            // the request's own fields and the signing and client fields every request carries; the other parts are files
            String key = part.getKey();
            if (key.equals("folder_id") || key.equals("company_id") || key.equals("access_token") || key.equals("post_token")
                    || key.startsWith("client_") || part.getValue() == null || part.getValue().isEmpty()) {
                continue;
            }
            String name = part.getValue();
            String kind = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT) : "";
            Map<String, String> posted = new LinkedHashMap<>();
            posted.put("title", name);
            Map<String, Object> file = server.save("document", posted);
            file.put("pid", number(folder));
            file.put("type", kind.matches("jpe?g|png|gif|bmp|webp") ? 1 : 2);
            file.put("file_id", file.get("id"));
            file.put("user", server.user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", name);
            data.put("file_original", server.getBaseUrl() + "/uploads/" + name);
            data.put("file_type", kind);
            data.put("upldate", AppServerStandIn.serverTime());
            file.put("file_data", data);
        }
        return filesOf(folder);
    }

    /**
     * A folder as the document centre reads it: {"id", "parent", "title", "perm", "folders": its folders (the company
     * holds none), "files": its kept files, oldest first}. The root (0) is the company's documents, where users upload.
     */
    private Map<String, Object> folder(String folderId) {
        String id = folderId == null || folderId.isEmpty() ? "0" : folderId;
        Map<String, Object> folder = new LinkedHashMap<>();
        folder.put("id", number(id));
        folder.put("parent", 0L);
        folder.put("title", "公司文档");
        folder.put("folders", new ArrayList<>());
        folder.put("files", filesOf(id));
        return folder;
    }

    private List<Object> filesOf(String folderId) {
        List<Object> files = new ArrayList<>();
        for (Map<String, Object> file : server.resource("document")) {
            if (String.valueOf(number(folderId)).equals(String.valueOf(file.get("pid")))) {
                files.add(0, file);
            }
        }
        return files;
    }
}
