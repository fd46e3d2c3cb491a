package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of {@link AppServerStandIn} (the app's server, which cannot be had): the office work records the app
 * creates -- tasks, work plans, approval flows and task flows -- kept and handled as a server keeps them, and the
 * company setup their screens open:
 * <ul>
 * <li>a new task (task/create.json) is kept as the app reads it: its text (the posted status), no customer, project or
 * reminder unless a kept one (a reminder: one of the company's task reminder options) is named, the opportunity picked
 * under 关联商机 (relation_id of relation_type 2) as its business, its executors
 * (assign_users) as its assigns, a first-level task (character_level 一), by the account from the Android client; its detail offers its creator and executors transfer while it is under way,
 * finish to its executors, score (evaluate) once finished; task/transfer.json gives it to the posted users (new_user),
 * task/finish.json finishes it, task/restart.json (offered its creator once finished) sets it under way again;
 * statuses/delete.json deletes a post (task, plan, flow...) of any kind; statuses/topic_summary.json counts the
 * user's open and overdue tasks, flows and task flows for the home workbench;</li>
 * <li>a new work plan (workplan/create.json) is kept as the list reads it: plan_type, start_date and end_date from the
 * posted plantype, startdate and enddate, its text the posted status or the answers to its template's questions
 * (kept with each question's name), from the Android client, with the tasks and task flows it links (relation_tasks,
 * relation_taskflows); its detail answers those still kept (post_relations: their kind, count and ids) and its
 * writer's sign-ins of its days (attend_record: their count), which statuses/relation_list.json and
 * attend/get_plan_relation_attend_list.json list ({data, page, pages}); its form's 关联任务流 offers the kept task flows
 * (taskflow/plan_list.json, not the bills' business flows); its evaluator is offered 评价
 * (workplan/evaluate.json), whose point and words (content) the detail then shows its writer and evaluator;</li>
 * <li>the company's approval setting (workflow/audit_config.json) for leave, expense claims (afr), expense applications
 * (feeapply) and its custom flows: one level whose approver the applicant picks among the company's users; a leave,
 * claim or application is kept as the flow rows read it (its words as its text, apptype 7, 3 or 14, a leave's days, type
 * and dates, a claim's or application's amount), every flow with its approvers by level (audit_entrys); the flow lists
 * (workflow/list.json, my_list.json by type -- 2 waiting for the account, 1 started by it --, unfinish_list.json) list
 * the kept flows of every kind the account started or is to approve, newest reply first; a flow under review is
 * transferred (leave/, expenses/, feeapply/, statuses/transfer.json) to the posted user as its approver; and
 * client/get_filter_result_list_data.json the kept records of the asked object (workflow: the flows, by kind),
 * filtered by the posted groups (the filter screen's, client/get_list_filter_info.json of key workflow: their kind and a
 * 关键字, part of their shown words); leave/recent.json a user's kept leaves, newest first, by page;</li>
 * <li>a task's scores (task/evaluate.json) are kept on it as its evaluations and their mean as its point; a finished task
 * flow offers no more handling (if_can_* false); a task flow's creator may copy it (if_can_copy), under way or
 * finished, and edit it while under way (if_can_edit; taskflow/check_edit.json answers its creator state 0 -- edit it
 * whole -- at its first node, once past it state 1 with its unfinished nodes whose assignees the creator picks
 * (can_edit_nodes); taskflow/edit.json keeps the posted field values, dates, files and node assignees on it,
 * taskflow/node_task.json the posted node assignees); a task flow is kept from the Android client;</li>
 * <li>a flow sent back (*&#47;unagree_audit.json, disagree_audit.json, back_audit.json) returns to its starter: state 0
 * at level 0 (a voucher, 反审核, waits for its review again: bill_status_name 待我审核); a flow is kept from the Android client, by the account, last replied to when started; one started from the held custom
 * template (flow_id, as the custom form posts it) is a custom flow (apptype 11) with its words (status) as its text, the
 * form's answers (field_ids, field_values) as its fields with their names, and the template's name and signing rule
 * (audit_agree_type 1: approved with a handwritten signature, which
 * *&#47;select_audit_agree.json posts and AppServerStandIn handles as *&#47;select_audit.json);</li>
 * <li>a task flow's node: its assignees at the current node may accept (taskflow/accept.json) or reject it, then
 * finish it (taskflow/check_finish.json answers state 0, taskflow/assign_finish.json): when all of a node's assignees
 * have finished, the flow moves to its next node, and after the last it is finished (state 1); the starter may finish
 * it whole (taskflow/sender_finish.json); an assignee who has accepted may hand its part to others (taskflow/transfer.json:
 * the posted users, each then still to handle; its own part kept only if its id is among them);</li>
 * <li>sign-ins: {@link AttendRecords}; meeting rooms and their bookings: {@link RoomRecords}; the account's wage sheet
 * (wage/query.json, {header, entry}) has no rows, as payroll is another system's;</li>
 * <li>the company's setup as a new company has it: its organisation tree (org/tree.json: the company as department 0,
 * its departments under it; the company's admins manage the company, so work plans go to them), its users active
 * (state 1), its approval types (workflow/types.json: leave, expense and a custom form, whose template
 * workflow/models.json answers), one task-flow template (the base data's taskflows, taskflow/show_template.json: its
 * first node the admins', its second picked by the flow's creator among the company's users), its
 * task setting (the base data's task_setting.task_config: the task form's rows limit_day, priority, task_type, address,
 * customer, project and business, each shown and none required) and
 * the search filter's template (erp_template/get_filter_template.json of root view ezsfuavn: its kinds to pick, a
 * keyword, for flows and task flows their type from the type trees workflow/get_flow_tree_drop_data_result.json and
 * taskflow/get_task_flow_tree_drop_data_result.json answer: the approval types' and task-flow templates' folders, each
 * with its types as children), whose search (client/get_new_filter_search_result.json) finds, a page at a time, the
 * kept posts of the asked kind whose shown words (text, name, a flow's name) contain the keyword, of the picked type
 * (a flow's approval type, a task flow's template) and, asked so (post_scope mine), the account's own.</li>
 * </ul>
 */
final class WorkRecords {

    /** The company's departments under the company (department 0): "id name"; the account is in the first. */
    private static final String[] DEPARTMENTS = {"1 总经办", "2 销售部", "3 财务部"};

    /** The held custom approval template (workflow/models.json), by its template_id. */
    private static final long CUSTOM_FLOW_TEMPLATE_ID = 3;

    /** The held task-flow template's id (the base data's taskflows, taskflow/show_template.json). */
    private static final String TASK_FLOW_TEMPLATE_ID = "1";

    /**
     * The kinds of approval flow kept, by the resource they are kept under: their apptype and the type the forms ask
     * their approval setting (workflow/audit_config.json) by.
     */
    private static final String[][] FLOW_KINDS = {{"leave", "7", "leave"}, {"expenses", "3", "afr"}, {"feeapply", "14", "feeapply"},
            {"workflow", "11", "workflow"}};

    /** The post kinds of the search filter (post_type) and the resources their posts are kept under. */
    private static final String[][] POST_KINDS = {{"task", "task"}, {"workplan", "workplan"}, {"flow", "workflow"},
            {"flow", "leave"}, {"flow", "expenses"}, {"flow", "feeapply"}, {"taskflow", "taskflow"}, {"post", "statuses"}};

    /**
     * The kinds a work plan links (关联任务, 关联任务流): the type its detail and relation list name them by, the plan's
     * field of their ids (as posted), the resource they are kept under and their name.
     */
    private static final String[][] PLAN_LINKS = {{"TASK", "relation_tasks", "task", "任务"}, {"TASKFLOW", "relation_taskflows", "taskflow", "任务流程"}};

    private WorkRecords() {
    }

    /**
     * Sets up what a new company holds at the start: its users active, its meeting rooms, its task-flow template and its
     * task setting's rows (task_config) in the base data.
     */
    @SuppressWarnings("unchecked")
    static void hold(AppServerStandIn standIn) {
        standIn.user.put("state", 1L);
        RoomRecords.hold(standIn);
        Map<String, Object> folder = CompanyConfig.map("folder_id", "1", "folder_name", "服务", "templates",
                Collections.singletonList(taskFlowTemplate(standIn, TASK_FLOW_TEMPLATE_ID)));
        standIn.baseData.put("taskflows", Collections.singletonList(folder));
        // the task form's rows a new company shows (day count, priority, type, address, customer, project, opportunity), none required
        List<Object> taskConfig = new ArrayList<>();
        for (String row : new String[]{"limit_day", "priority", "task_type", "address", "customer", "project", "business"}) {
            taskConfig.add(CompanyConfig.map("id", row, "is_show", true, "must_input", false));
        }
        ((Map<String, Object>) standIn.baseData.get("task_setting")).put("task_config", taskConfig);
    }

    /**
     * Shapes a record about to be kept under the resource, as a server keeps it: users, tasks, work plans and flows
     * started from a held template.
     */
    @SuppressWarnings("unchecked")
    static void keep(AppServerStandIn standIn, String resourceName, Map<String, Object> record, Map<String, String> params) {
        long now = number(record.get("created_at"));
        if (resourceName.equals("users")) {
            record.putIfAbsent("state", 1L);
        }
        if (resourceName.equals("task")) {
            record.putIfAbsent("apptype", 2);
            record.putIfAbsent("text", params.get("status"));
            record.putIfAbsent("user", standIn.user);
            record.putIfAbsent("source", "Android");
            record.putIfAbsent("lastreply", now);
            record.putIfAbsent("character_level", "一");
            if (params.get("startdate") != null) {
                record.putIfAbsent("start_date", number(params.get("startdate")));
                record.putIfAbsent("end_date", number(params.get("enddate")));
            }
            // a customer or project named by a kept one's id is kept as that record, else none
            for (String reference : new String[]{"customer", "project"}) {
                Object named = record.get(reference);
                if (named != null && !(named instanceof Map) && !(AppServerStandIn.parseJson(String.valueOf(named)) instanceof Map)) {
                    Map<String, Object> kept = standIn.kept(reference, named);
                    if (kept == null) {
                        record.remove(reference);
                    } else {
                        record.put(reference, kept);
                    }
                }
            }
            // a reminder is one of the company's task reminder options (its base options), else none
            for (String remind : new String[]{"remind1", "remind2"}) {
                if (record.get(remind) != null && !(AppServerStandIn.parseJson(String.valueOf(record.get(remind))) instanceof Map)) {
                    Map<String, Object> option = remindOption(standIn, record.get(remind));
                    if (option == null) {
                        record.remove(remind);
                    } else {
                        record.put(remind, option);
                    }
                }
            }
            // an opportunity picked under 关联商机 (posted as relation_id of relation_type 2) is kept as its business
            Map<String, Object> business = "2".equals(params.get("relation_type")) ? standIn.kept("business", params.get("relation_id")) : null;
            if (business != null) {
                record.putIfAbsent("business", business);
            }
            if (record.get("assign_users") != null && !record.containsKey("assigns")) {
                assign(standIn, record, String.valueOf(record.get("assign_users")), now);
            }
        }
        if (resourceName.equals("workplan")) {
            record.putIfAbsent("apptype", 10);
            record.putIfAbsent("source", "Android");
            record.putIfAbsent("lastreply", now);
            record.putIfAbsent("user", standIn.user);
            if (params.get("plantype") != null) {
                record.putIfAbsent("plan_type", number(params.get("plantype")));
            }
            if (params.get("startdate") != null) {
                record.putIfAbsent("start_date", number(params.get("startdate")));
                record.putIfAbsent("end_date", number(params.get("enddate")));
            }
            // its links (关联任务, 关联任务流: relation_tasks, relation_taskflows, e.g. "[5, 8]") as the ids they name
            for (String link : new String[]{"relation_tasks", "relation_taskflows"}) {
                record.put(link, ids(params.get(link)));
            }
            Object questions = AppServerStandIn.parseJson(params.get("questions"));
            if (questions instanceof List) {
                // each answer with its question's name (the company's day, week or month template), the answers its text
                StringBuilder text = new StringBuilder();
                List<Object> named = new ArrayList<>();
                for (Object question : (List<Object>) questions) {
                    if (!(question instanceof Map)) {
                        continue;
                    }
                    Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) question);
                    answer.putIfAbsent("question", planQuestionName(standIn, answer.get("id")));
                    named.add(answer);
                    String said = String.valueOf(answer.get("answer") == null ? "" : answer.get("answer"));
                    if (!said.isEmpty()) {
                        text.append(text.length() == 0 ? "" : "\n").append(said);
                    }
                }
                record.put("questions", AppServerStandIn.toJson(named));
                record.putIfAbsent("text", text.toString());
            } else {
                record.putIfAbsent("text", params.get("status"));
            }
        }
        if (resourceName.equals(RoomRecords.BOOKINGS)) {
            RoomRecords.keep(standIn, record);
        }
        if (resourceName.equals("taskflow")) {
            record.putIfAbsent("source", "Android");
        }
        if (resourceName.equals("workflow")) {
            record.putIfAbsent("source", "Android");
            record.putIfAbsent("lastreply", now);
            record.putIfAbsent("user", standIn.user);
        }
        if (resourceName.equals("leave") || resourceName.equals("expenses") || resourceName.equals("feeapply")) {
            // a leave, expense claim or expense application as the flow rows read it: its words (the posted status) as
            // its text, by the account, from the Android client; a leave its days, type (one of the company's leave
            // types) and dates, a claim or application its amount
            record.putIfAbsent("apptype", Integer.valueOf(flowKind(resourceName)[1]));
            record.putIfAbsent("text", params.get("status"));
            record.putIfAbsent("user", standIn.user);
            record.putIfAbsent("source", "Android");
            record.putIfAbsent("lastreply", now);
            if (resourceName.equals("leave")) {
                record.putIfAbsent("leave_days", CompanyConfig.number(params.get("days")));
                Map<String, Object> type = baseOption(standIn, "leave", params.get("leavetype"));
                if (type != null) {
                    record.putIfAbsent("leave_type", type);
                }
                if (params.get("startdate") != null) {
                    record.putIfAbsent("start_date", number(params.get("startdate")));
                    record.putIfAbsent("end_date", number(params.get("enddate")));
                }
            } else {
                record.putIfAbsent(resourceName.equals("expenses") ? "afr_amount" : "feeapply_amount", CompanyConfig.number(params.get("amount")));
            }
        }
        if (flowKind(resourceName) != null && record.get("audit_user") instanceof Map && !record.containsKey("audit_entrys")) {
            // its approvers by level, as posted (audit_user [{level_no, user_id}]), each still to approve (state 0)
            List<Object> entrys = new ArrayList<>();
            Object approvers = AppServerStandIn.parseJson(params.get("audit_user"));
            for (Object approver : approvers instanceof List ? (List<?>) approvers : Collections.emptyList()) {
                Map<String, Object> approverUser = approver instanceof Map ? standIn.kept("users", ((Map<?, ?>) approver).get("user_id")) : null;
                if (approverUser != null) {
                    entrys.add(CompanyConfig.map("id", standIn.newId(), "level", ((Map<?, ?>) approver).get("level_no"), "audit_type", 11,
                            "state", 0, "user", approverUser));
                }
            }
            record.put("audit_entrys", entrys);
        }
        if (resourceName.equals("workflow") && (String.valueOf(CUSTOM_FLOW_TEMPLATE_ID).equals(params.get("flow_id"))
                || String.valueOf(CUSTOM_FLOW_TEMPLATE_ID).equals(params.get("template_id")))) {
            // started from the held custom template, as CreateCustomFlowActivity posts it (flow_id, wf_template_key, its
            // words as status, the form's answers as field_ids and field_values): a custom flow (apptype 11) of that
            // template, its words as its text, each answer with its field's name
            Map<String, Object> template = customFlowTemplate(standIn);
            record.putIfAbsent("apptype", 11);
            record.putIfAbsent("wf_name", template.get("wf_name"));
            record.putIfAbsent("audit_agree_type", template.get("audit_agree_type"));
            record.putIfAbsent("wf_template_id", CUSTOM_FLOW_TEMPLATE_ID);
            record.putIfAbsent("text", params.get("status"));
            Object fieldIds = AppServerStandIn.parseJson(params.get("field_ids"));
            Object fieldValues = AppServerStandIn.parseJson(params.get("field_values"));
            if (fieldIds instanceof List && fieldValues instanceof List && !record.containsKey("fields")) {
                List<Object> answers = new ArrayList<>();
                for (Object field : (List<?>) template.get("fields")) {
                    int at = ((List<?>) fieldIds).stream().map(String::valueOf).collect(java.util.stream.Collectors.toList())
                            .indexOf(String.valueOf(((Map<?, ?>) field).get("id")));
                    Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) field);
                    answer.put("id", standIn.newId());
                    answer.put("field_value", at >= 0 && at < ((List<?>) fieldValues).size() ? String.valueOf(((List<?>) fieldValues).get(at)) : "");
                    answers.add(answer);
                }
                record.put("fields", answers);
            }
        }
    }

    /** The answer's data for a request this part handles, or null. */
    @SuppressWarnings("unchecked")
    static Object answer(AppServerStandIn standIn, String apiPath, Map<String, String> params) {
        String action = apiPath.substring(apiPath.lastIndexOf('/') + 1);
        String postId = params.get("post_id");
        Object signIns = AttendRecords.answer(standIn, apiPath, params);
        if (signIns != null) {
            return signIns;
        }
        Object bookings = RoomRecords.answer(standIn, apiPath, params);
        if (bookings != null) {
            return bookings;
        }
        switch (apiPath) {
            case "org/tree.json":
                return orgTree(standIn);
            case "statuses/topic_summary.json":
                return topicSummary(standIn);
            case "workflow/types.json":
                return flowTypes();
            case "workflow/get_flow_tree_drop_data_result.json":
                return typeTree(flowTypes(), "template");
            case "taskflow/get_task_flow_tree_drop_data_result.json":
                return typeTree((List<?>) standIn.baseData.get("taskflows"), "templates");
            case "workflow/audit_config.json":
                return auditConfig(standIn, params.get("type"));
            case "workflow/list.json":
                return flows(standIn, params, "0");
            case "workflow/my_list.json":
                return CompanyConfig.map("create_data", flows(standIn, params, params.get("type") == null ? "0" : params.get("type")));
            case "workflow/unfinish_list.json":
                return CompanyConfig.map("create_data", flows(standIn, params, "2"), "update_time", System.currentTimeMillis() / 1000);
            case "leave/recent.json":
                return recentLeaves(standIn, params);
            case "workflow/models.json":
                return String.valueOf(CUSTOM_FLOW_TEMPLATE_ID).equals(params.get("template_id")) ? customFlowTemplate(standIn) : null;
            case "taskflow/show_template.json":
                return taskFlowTemplate(standIn, params.get("template_id") != null ? params.get("template_id") : params.get("id"));
            case "erp_template/get_filter_template.json":
                return "ezsfuavn".equals(params.get("root_view_key")) ? filterTemplate() : null;
            case "client/get_new_filter_search_result.json":
                return CompanyConfig.map("rows", search(standIn, params));
            case "client/get_list_filter_info.json":
                return "workflow".equals(params.get("key")) ? flowFilter() : null;
            case "client/get_filter_result_list_data.json":
                return filterResults(standIn, params);
            case "task/evaluate.json":
                return evaluate(standIn, AppServerStandIn.parseJson(params.get("json")));
            case "workplan/evaluate.json":
                return evaluatePlan(standIn, params);
            case "statuses/relation_list.json":
                return planLinkList(standIn, params);
            case "attend/get_plan_relation_attend_list.json":
                return planSignInList(standIn, params);
            case "taskflow/plan_list.json":
                return taskFlowsToLink(standIn, params);
            case "wage/query.json":
                // payroll is another system's: the stand-in holds none, so the account's wage sheet has no rows
                return CompanyConfig.map("header", new ArrayList<>(), "entry", new ArrayList<>());
            default:
                break;
        }
        Map<String, Object> post = postId == null ? null : post(standIn, postId);
        if (post == null) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        synchronized (standIn) {
            if (action.equals("unagree_audit.json") || action.equals("disagree_audit.json") || action.equals("back_audit.json")
                    || action.equals("has_disagree_audit.json")) {
                // sent back to its starter: under review at no level
                post.put("state", 0);
                post.put("current_level", 0);
                if ("base_voucher".equals(post.get("object_key"))) {
                    // a voucher taken back (反审核) waits for its review again
                    post.put("bill_status_name", "待我审核");
                }
                return post;
            }
            switch (apiPath) {
                case "task/transfer.json":
                    assign(standIn, post, params.get("new_user"), now);
                    post.put("assign_users", String.valueOf(params.get("new_user")));
                    boolean visible = isCreator(standIn, post) || isExecutor(standIn, post);
                    return CompanyConfig.map("status", withActions(standIn, post), "visible", visible);
                case "leave/transfer.json":
                case "expenses/transfer.json":
                case "feeapply/transfer.json":
                case "statuses/transfer.json":
                    return transferFlow(standIn, post, params.get("transfer_user"));
                case "task/finish.json":
                    post.put("style", "finished");
                    return withActions(standIn, post);
                case "task/restart.json":
                    post.put("style", "running");
                    return withActions(standIn, post);
                case "statuses/delete.json":
                    // a deleted post is kept no more
                    for (List<Map<String, Object>> records : standIn.store.values()) {
                        records.removeIf(record -> record == post);
                    }
                    return post;
                case "taskflow/accept.json":
                case "taskflow/reject.json":
                    boolean accepts = apiPath.endsWith("accept.json") && !"0".equals(params.get("state"));
                    setAssignStatus(standIn, post, accepts ? "accept" : "reject", now);
                    return withActions(standIn, post);
                case "taskflow/check_finish.json":
                    return CompanyConfig.map("state", 0);
                case "taskflow/assign_finish.json":
                    finishNode(standIn, post, now);
                    return withActions(standIn, post);
                case "taskflow/sender_finish.json":
                    post.put("state", 1);
                    return withActions(standIn, post);
                case "taskflow/transfer.json":
                    transferNode(standIn, post, params.get("transfer_user"));
                    return withActions(standIn, post);
                case "taskflow/check_edit.json":
                    return checkEdit(standIn, post);
                case "taskflow/edit.json":
                    editTaskFlow(standIn, post, params);
                    return withActions(standIn, post);
                case "taskflow/node_task.json":
                    reassign(standIn, post, params.get("nodes"));
                    return withActions(standIn, post);
                default:
                    return null;
            }
        }
    }

    /**
     * A post's detail with the actions its reader may take: a task's creator and executors may transfer it while it
     * is under way and score it once finished, its executors finish it, its creator edit and delete it (and restart it
     * once finished); a task flow's assignees at its current node accept or reject the node, then finish and transfer it, and every reader of an open
     * task flow may reply, its creator edit it (if_can_edit); a task flow's creator may copy it (if_can_copy), under way or finished; a work plan with its links, its sign-ins and its evaluation (see the class comment).
     */
    static Map<String, Object> withActions(AppServerStandIn standIn, Map<String, Object> record) {
        Object apptype = record.get("apptype");
        if (standIn.records("workplan").contains(record)) {
            // a plan with its links still kept, its writer's sign-ins of its days, 评价 for its evaluator, and once
            // evaluated the point and words for its writer and evaluator
            Map<String, Object> detail = new LinkedHashMap<>(record);
            boolean evaluator = isAccount(standIn, record.get("evaluate_user"));
            detail.put("post_relations", planLinks(standIn, record));
            detail.put("attend_record", CompanyConfig.map("name", "签到", "plan_type", String.valueOf(record.get("plan_type")),
                    "count", planSignIns(standIn, record).size(), "post_id", record.get("id")));
            detail.put("if_can_evaluate", evaluator);
            // not yet evaluated: no point and no words (the score form starts from them)
            detail.putIfAbsent("point", 0);
            detail.putIfAbsent("content", "");
            detail.put("if_can_view_eval_content", record.containsKey("evaluate_date") && (evaluator || isAccount(standIn, record.get("user"))));
            return detail;
        }
        if (standIn.records("task").contains(record)) {
            Map<String, Object> detail = new LinkedHashMap<>(record);
            boolean creator = isCreator(standIn, record), executor = isExecutor(standIn, record);
            boolean running = !String.valueOf(record.get("style")).contains("finished");
            detail.put("if_can_transfer", running && (creator || executor));
            detail.put("if_can_finish2", running && executor);
            detail.put("if_can_evaluate", !running && (creator || executor));
            detail.put("if_can_restart2", !running && creator);
            detail.put("if_can_edit", creator);
            detail.put("if_can_delete", creator);
            detail.putIfAbsent("sub_num_all", 1);
            detail.putIfAbsent("sub_num_finished", running ? 0 : 1);
            return detail;
        }
        if (apptype != null && "15".equals(String.valueOf(apptype)) && !"0".equals(String.valueOf(record.get("state")))) {
            // a finished task flow offers no more handling
            Map<String, Object> detail = new LinkedHashMap<>(record);
            for (String action : new String[]{"if_can_accept", "if_can_reject", "if_can_finish", "if_can_transfer"}) {
                detail.put(action, false);
            }
            detail.put("if_can_copy", isCreator(standIn, record));
            return detail;
        }
        if (apptype != null && "15".equals(String.valueOf(apptype)) && "0".equals(String.valueOf(record.get("state")))) {
            Map<String, Object> detail = new LinkedHashMap<>(record);
            Map<String, Object> assign = ownAssign(standIn, record);
            String status = assign == null ? null : String.valueOf(assign.get("status"));
            detail.put("if_can_accept", "remain".equals(status));
            detail.put("if_can_reject", "remain".equals(status));
            detail.put("if_can_finish", "accept".equals(status));
            detail.put("if_can_transfer", "accept".equals(status));
            detail.put("if_can_reply", true);
            detail.put("if_can_edit", isCreator(standIn, record));
            detail.put("if_can_copy", isCreator(standIn, record));
            return detail;
        }
        return record;
    }

    /**
     * A task flow edited whole by its creator (taskflow/edit.json, as the edit form posts it): each of its fields named in
     * the posted fields ([{field_id, value}], field_id the template's field) takes the posted value; its dates and whole-day
     * flag are the posted startdate, enddate and is_whole; its files are kept as an edited post's are; its nodes take the
     * posted assignees (see reassign).
     */
    @SuppressWarnings("unchecked")
    private static void editTaskFlow(AppServerStandIn standIn, Map<String, Object> flow, Map<String, String> params) {
        Object posted = AppServerStandIn.parseJson(params.get("fields"));
        for (Object field : flow.get("fields") instanceof List ? (List<?>) flow.get("fields") : Collections.emptyList()) {
            for (Object value : posted instanceof List ? (List<?>) posted : Collections.emptyList()) {
                if (field instanceof Map && value instanceof Map
                        && String.valueOf(((Map<?, ?>) field).get("field_id")).equals(String.valueOf(((Map<?, ?>) value).get("field_id")))) {
                    ((Map<String, Object>) field).put("value", ((Map<?, ?>) value).get("value"));
                }
            }
        }
        for (String[] date : new String[][]{{"startdate", "start_date"}, {"enddate", "end_date"}, {"is_whole", "is_whole"}}) {
            if (params.get(date[0]) != null) {
                flow.put(date[1], params.get(date[0]));
            }
        }
        CrmRecords.keepAttachments(standIn, flow, params);
        reassign(standIn, flow, params.get("nodes"));
    }

    /**
     * Whether and how the account may edit the task flow (taskflow/check_edit.json): its creator edits it whole (state 0)
     * while it is at its first node, and once past it only reassigns (state 1) its nodes not yet finished whose assignees
     * the creator picks (assign_type 0), by level (can_edit_nodes); anyone else not at all (-1).
     */
    private static Map<String, Object> checkEdit(AppServerStandIn standIn, Map<String, Object> flow) {
        List<Object> open = new ArrayList<>();
        boolean past = false;
        for (Object node : flow.get("nodes") instanceof List ? (List<?>) flow.get("nodes") : Collections.emptyList()) {
            Map<?, ?> held = (Map<?, ?>) node;
            past |= number(held.get("finish_date")) > 0;
            if (number(held.get("finish_date")) == 0 && "0".equals(String.valueOf(held.get("assign_type")))) {
                open.add(held.get("level"));
            }
        }
        return !isCreator(standIn, flow) ? CompanyConfig.map("state", -1) : CompanyConfig.map("state", past ? 1 : 0, "can_edit_nodes", past ? open : new ArrayList<>());
    }

    /**
     * Gives each of the task flow's unfinished nodes named in the posted nodes ([{level, is_claim, assign_users_user}])
     * the kept users posted for it: an assignee still named keeps its part as it stands, one newly named is still to
     * handle (status remain), one no longer named goes.
     */
    @SuppressWarnings("unchecked")
    private static void reassign(AppServerStandIn standIn, Map<String, Object> flow, String nodes) {
        Object posted = AppServerStandIn.parseJson(nodes);
        for (Object node : flow.get("nodes") instanceof List ? (List<?>) flow.get("nodes") : Collections.emptyList()) {
            Map<String, Object> held = (Map<String, Object>) node;
            for (Object asked : posted instanceof List ? (List<?>) posted : Collections.emptyList()) {
                if (!(asked instanceof Map) || number(held.get("finish_date")) > 0
                        || !String.valueOf(held.get("level")).equals(String.valueOf(((Map<?, ?>) asked).get("level")))) {
                    continue;
                }
                List<Object> assigns = new ArrayList<>();
                Object users = ((Map<?, ?>) asked).get("assign_users_user");
                for (Object id : users instanceof List ? (List<?>) users : Collections.emptyList()) {
                    Map<String, Object> user = standIn.kept("users", id);
                    Object kept = held.get("assigns") instanceof List ? ((List<?>) held.get("assigns")).stream()
                            .filter(assign -> String.valueOf(id).equals(String.valueOf(((Map<?, ?>) ((Map<?, ?>) assign).get("assign_user")).get("id"))))
                            .findFirst().orElse(null) : null;
                    if (user != null && assigns.stream().noneMatch(assign -> ((Map<?, ?>) assign).get("assign_user") == user)) {
                        assigns.add(kept != null ? kept : CompanyConfig.map("assign_user", user, "status", "remain"));
                    }
                }
                held.put("is_need_claim", "1".equals(String.valueOf(((Map<?, ?>) asked).get("is_claim"))) ? 1 : 0);
                held.put("assigns", assigns);
                held.put("assign_users_count", assigns.size());
            }
        }
    }

    /**
     * The held task-flow template with that id, or null: its first node (受理) assigned to the company's admins (a fixed
     * range, assign_type 2), its second (处理) to whom its creator picks among the company's users (assign_type 0), the
     * admins picked unless changed.
     */
    static Map<String, Object> taskFlowTemplate(AppServerStandIn standIn, String id) {
        if (!TASK_FLOW_TEMPLATE_ID.equals(id)) {
            return null;
        }
        List<Object> admins = new ArrayList<>(), users = new ArrayList<>(), picked = new ArrayList<>();
        for (Map<String, Object> user : standIn.records("users")) {
            Map<String, Object> named = CompanyConfig.map("id", user.get("id"), "name", user.get("name"));
            if (!"true".equals(String.valueOf(user.get("is_external")))) {
                users.add(named);
            }
            if ("true".equals(String.valueOf(user.get("is_company_admin")))) {
                admins.add(named);
                picked.add(CompanyConfig.map("assign_user", named));
            }
        }
        List<Object> nodes = new ArrayList<>();
        nodes.add(CompanyConfig.map("level", 1, "state_description", "受理", "assign_type", 2, "optional_assign_users", admins));
        nodes.add(CompanyConfig.map("level", 2, "state_description", "处理", "assign_type", 0, "optional_assign_users", users, "assigns", picked));
        List<Object> fields = Collections.singletonList(CompanyConfig.map("id", 1, "field_id", 1, "name", "服务地址", "type", 2,
                "visible_scope", "0,1", "input_scope", "0", "input_enable", true));
        return CompanyConfig.map("id", TASK_FLOW_TEMPLATE_ID, "name", "客户服务", "nodes", nodes, "fields", fields);
    }

    /**
     * Keeps the scores given to a finished task ({"post_id", "data": [{user_id, point, content}]}): each as one of its
     * evaluations (list_evaluate: the executor scored, the account as evaluator, the point and words), their mean as
     * its point; answers the task, or null when no kept task has that id.
     */
    private static Object evaluate(AppServerStandIn standIn, Object posted) {
        Map<?, ?> asked = posted instanceof Map ? (Map<?, ?>) posted : Collections.emptyMap();
        Map<String, Object> task = asked.get("post_id") == null ? null : standIn.kept("task", asked.get("post_id"));
        if (task == null) {
            return null;
        }
        synchronized (standIn) {
            List<Object> evaluations = new ArrayList<>();
            double total = 0;
            Object scores = asked.get("data");
            for (Object score : scores instanceof List ? (List<?>) scores : Collections.emptyList()) {
                Map<?, ?> given = score instanceof Map ? (Map<?, ?>) score : Collections.emptyMap();
                Map<String, Object> executor = standIn.kept("users", given.get("user_id"));
                evaluations.add(CompanyConfig.map("id", standIn.newId(), "user", executor, "eva_user", standIn.user,
                        "point", String.valueOf(given.get("point")), "desc", given.get("content")));
                total += CompanyConfig.number(given.get("point"));
            }
            if (!evaluations.isEmpty()) {
                task.put("list_evaluate", evaluations);
                task.put("point", total / evaluations.size());
            }
            return withActions(standIn, task);
        }
    }

    /**
     * Keeps the evaluator's 评价 of a plan (post_id, point, content): its point and words (content) and when it was
     * evaluated; answers the plan, or null when no kept plan has that id or the account is not its evaluator.
     */
    private static Object evaluatePlan(AppServerStandIn standIn, Map<String, String> params) {
        synchronized (standIn) {
            Map<String, Object> plan = params.get("post_id") == null ? null : standIn.kept("workplan", params.get("post_id"));
            if (plan == null || !isAccount(standIn, plan.get("evaluate_user"))) {
                return null;
            }
            plan.put("point", CompanyConfig.number(params.get("point")));
            plan.put("content", params.get("content") == null ? "" : params.get("content"));
            plan.put("evaluate_date", System.currentTimeMillis() / 1000);
            return withActions(standIn, plan);
        }
    }

    /** The plan's links of each kind still kept, as the plan's detail reads them: [{type, name, count, post_ids}], none of a kind left out. */
    private static List<Object> planLinks(AppServerStandIn standIn, Map<String, Object> plan) {
        List<Object> links = new ArrayList<>();
        for (String[] kind : PLAN_LINKS) {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> post : linked(standIn, plan, kind)) {
                ids.add(post.get("id"));
            }
            if (!ids.isEmpty()) {
                links.add(CompanyConfig.map("type", kind[0], "name", kind[3], "count", ids.size(), "post_ids", ids));
            }
        }
        return links;
    }

    /** The kept posts of the PLAN_LINKS kind the plan links, in the order linked. */
    private static List<Map<String, Object>> linked(AppServerStandIn standIn, Map<String, Object> plan, String[] kind) {
        List<Map<String, Object>> posts = new ArrayList<>();
        Object ids = plan.get(kind[1]);
        synchronized (standIn) {
            for (Object id : ids instanceof List ? (List<?>) ids : Collections.emptyList()) {
                Map<String, Object> post = standIn.kept(kind[2], id);
                if (post != null) {
                    posts.add(post);
                }
            }
        }
        return posts;
    }

    /**
     * A plan's linked tasks or task flows (statuses/relation_list.json: source_post_id the plan, app_type TASK or
     * TASKFLOW) as the relation list reads them, paged; null for no kept plan or another kind.
     */
    private static Object planLinkList(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> plan;
        synchronized (standIn) {
            plan = params.get("source_post_id") == null ? null : standIn.kept("workplan", params.get("source_post_id"));
        }
        for (String[] kind : PLAN_LINKS) {
            if (plan != null && kind[0].equals(params.get("app_type"))) {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> post : linked(standIn, plan, kind)) {
                    rows.add(withActions(standIn, post));
                }
                return page(rows, params);
            }
        }
        return null;
    }

    /**
     * The task flows a plan's form offers to link (关联任务流, taskflow/plan_list.json): the kept task flows (apptype 15,
     * not the bills' business flows kept beside them), paged as the plan's lists.
     */
    private static Map<String, Object> taskFlowsToLink(AppServerStandIn standIn, Map<String, String> params) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> flow : standIn.records("taskflow")) {
            if ("15".equals(String.valueOf(flow.get("apptype")))) {
                rows.add(flow);
            }
        }
        return page(rows, params);
    }

    /** The sign-ins of a plan's days by its writer (attend/get_plan_relation_attend_list.json, post_id the plan), paged; null for no kept plan. */
    private static Object planSignInList(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> plan;
        synchronized (standIn) {
            plan = params.get("post_id") == null ? null : standIn.kept("workplan", params.get("post_id"));
        }
        return plan == null ? null : page(new ArrayList<Object>(planSignIns(standIn, plan)), params);
    }

    /** The sign-ins its writer made on the plan's days (from its start date's day through its end date's). */
    private static List<Map<String, Object>> planSignIns(AppServerStandIn standIn, Map<String, Object> plan) {
        Object from = plan.get("start_date") != null ? plan.get("start_date") : plan.get("created_at");
        Object to = plan.get("end_date") != null ? plan.get("end_date") : from;
        return AttendRecords.madeBy(standIn, userId(plan.get("user")), number(from), number(to));
    }

    /**
     * One page of the rows as the plan's lists read it ({data, page, pages, cache_key}): the page asked (current_page,
     * the first for 0), page_count a page (20 unless asked).
     */
    private static Map<String, Object> page(List<Object> rows, Map<String, String> params) {
        int size = params.get("page_count") == null ? 20 : Math.max(1, (int) number(params.get("page_count")));
        int page = Math.max(1, (int) number(params.get("current_page")));
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        List<Object> shown = new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
        return CompanyConfig.map("data", shown, "page", page, "pages", pages, "cache_key", "");
    }

    /** The id of a kept user (or of one posted as JSON text), or null. */
    private static Object userId(Object user) {
        Object parsed = user instanceof String ? AppServerStandIn.parseJson((String) user) : user;
        return parsed instanceof Map ? ((Map<?, ?>) parsed).get("id") : null;
    }

    /** Whether the user (a kept one, or one posted as JSON text) is the account. */
    private static boolean isAccount(AppServerStandIn standIn, Object user) {
        Object id = userId(user);
        return id != null && String.valueOf(standIn.user.get("id")).equals(String.valueOf(id));
    }

    /** The ids named in the text (e.g. "[5, 8]"), in order, each once. */
    private static List<Object> ids(String text) {
        List<Object> ids = new ArrayList<>();
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (id.find()) {
            if (!ids.contains(Long.parseLong(id.group()))) {
                ids.add(Long.parseLong(id.group()));
            }
        }
        return ids;
    }

    /** The company (department 0, managed by its admins) and its departments under it, as OrganizationHelper reads them. */
    private static List<Object> orgTree(AppServerStandIn standIn) {
        List<Long> admins = new ArrayList<>();
        for (Map<String, Object> user : standIn.records("users")) {
            if ("true".equals(String.valueOf(user.get("is_company_admin")))) {
                admins.add(number(user.get("id")));
            }
        }
        Object companyId = standIn.company.get("id");
        List<Object> tree = new ArrayList<>();
        tree.add(CompanyConfig.map("id", 0, "parent", 0, "name", standIn.company.get("name"), "order", 0, "status", 1, "company_id", companyId,
                "manager_id", admins.isEmpty() ? 0 : admins.get(0), "other_manager_ids", admins.isEmpty() ? admins : admins.subList(1, admins.size())));
        for (int i = 0; i < DEPARTMENTS.length; i++) {
            String[] department = DEPARTMENTS[i].split(" ");
            tree.add(CompanyConfig.map("id", Long.parseLong(department[0]), "parent", 0, "name", department[1], "order", i + 1, "status", 1,
                    "company_id", companyId, "manager_id", 0, "other_manager_ids", new ArrayList<>()));
        }
        return tree;
    }

    /** The home workbench's counts: the user's open and overdue tasks, open flows and task flows waiting for the user. */
    private static Map<String, Object> topicSummary(AppServerStandIn standIn) {
        Map<String, Object> summary = new LinkedHashMap<>();
        String[][] counts = {{"overtime", "home/overtime_task_classification.json"}, {"running", "home/running_task_classification.json"},
                {"taskflow_nums", "home/running_taskflow_classification.json"}, {"flow_nums", "home/running_flow_classification.json"}};
        for (String[] count : counts) {
            Object tab;
            synchronized (standIn) {
                tab = CompanyConfig.answer(count[1], new LinkedHashMap<String, String>(), standIn.user, standIn.baseData, standIn.store);
            }
            summary.put(count[0], tab instanceof Map ? ((Map<?, ?>) tab).get("total") : 0);
        }
        return summary;
    }

    /** The FLOW_KINDS row of the resource, or null when no flows are kept under it. */
    private static String[] flowKind(String resourceName) {
        for (String[] kind : FLOW_KINDS) {
            if (kind[0].equals(resourceName)) {
                return kind;
            }
        }
        return null;
    }

    /**
     * The company's approval setting for leave, expense claims (afr), expense applications (feeapply) and its custom
     * flows, as a new company holds it: one level whose approver the applicant picks (audit_type 11) among the
     * company's users (audit_scope); null for any other type.
     */
    static Map<String, Object> auditConfig(AppServerStandIn standIn, String type) {
        for (int i = 0; i < FLOW_KINDS.length; i++) {
            if (FLOW_KINDS[i][2].equals(type)) {
                Map<String, Object> entry = CompanyConfig.map("id", i + 1, "level", 1, "audit_type", 11, "audit_scope", companyUsers(standIn));
                return CompanyConfig.map("level", 1, "wf_name", type, "entrys", Collections.singletonList(entry));
            }
        }
        return null;
    }

    /** An approval level's scope naming every user of the company ({"user": [ids]}), as the approver pickers read it. */
    private static String companyUsers(AppServerStandIn standIn) {
        List<Object> users = new ArrayList<>();
        for (Map<String, Object> user : standIn.records("users")) {
            users.add(user.get("id"));
        }
        return AppServerStandIn.toJson(CompanyConfig.map("user", users));
    }

    /**
     * The kept flows of every kind (leave, claims, applications, custom flows) the account may see, newest reply
     * first, as the flow lists read them (with the reader's actions): of the list type 2 those waiting for the account
     * (under review at a level whose approver it is), 1 those it started, else both; at most count of them, those
     * last replied to after since_time or before max_time (seconds) when asked.
     */
    private static List<Object> flows(AppServerStandIn standIn, Map<String, String> params, String type) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String[] kind : FLOW_KINDS) {
            for (Map<String, Object> flow : standIn.records(kind[0])) {
                boolean mine = isCreator(standIn, flow);
                boolean waiting = isWaitingFor(standIn, flow);
                long reply = number(flow.get("lastreply"));
                if ((type.equals("2") ? waiting : type.equals("1") ? mine : mine || waiting)
                        && (number(params.get("since_time")) <= 0 || reply > number(params.get("since_time")))
                        && (number(params.get("max_time")) <= 0 || reply < number(params.get("max_time")))) {
                    found.add(flow);
                }
            }
        }
        found.sort((a, b) -> Long.compare(number(b.get("lastreply")), number(a.get("lastreply"))));
        int count = params.get("count") == null ? found.size() : (int) number(params.get("count"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> flow : found.subList(0, Math.min(found.size(), count))) {
            rows.add(withActions(standIn, flow));
        }
        return rows;
    }

    /**
     * A user's leaves (leave/recent.json, a leave detail's 查看最近请假): the kept leaves whose user is the asked user_id,
     * newest first, the asked page (current_page) of page_count.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> recentLeaves(AppServerStandIn standIn, Map<String, String> params) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> leave : standIn.records("leave")) {
            Object user = leave.get("user");
            if (user instanceof Map && String.valueOf(((Map<?, ?>) user).get("id")).equals(params.get("user_id"))) {
                found.add(leave);
            }
        }
        found.sort((a, b) -> Long.compare(number(b.get("created_at")), number(a.get("created_at"))));
        return (List<Object>) page(new ArrayList<>(found), params).get("data");
    }

    /**
     * Passes a flow under review to the first kept user of the ids text (transfer_user, e.g. "[7]"): its approver
     * (audit_user) and the approver of its current level's open entry; answers the flow, or null when it is none under
     * review or no such user is kept.
     */
    @SuppressWarnings("unchecked")
    private static Object transferFlow(AppServerStandIn standIn, Map<String, Object> flow, String ids) {
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\\d+").matcher(String.valueOf(ids));
        Map<String, Object> to = id.find() ? standIn.kept("users", id.group()) : null;
        if (to == null || !(flow.get("audit_user") instanceof Map) || !"0".equals(String.valueOf(flow.get("state")))) {
            return null;
        }
        flow.put("audit_user", to);
        Object entrys = flow.get("audit_entrys");
        for (Object entry : entrys instanceof List ? (List<Object>) entrys : Collections.emptyList()) {
            if (entry instanceof Map && number(((Map<?, ?>) entry).get("level")) == number(flow.get("current_level"))
                    && "0".equals(String.valueOf(((Map<?, ?>) entry).get("state")))) {
                ((Map<String, Object>) entry).put("user", to);
            }
        }
        return flow;
    }

    /** Whether the flow is under review (state 0) at a level (current_level) whose approver (audit_user) is the account. */
    private static boolean isWaitingFor(AppServerStandIn standIn, Map<String, Object> flow) {
        Object approver = flow.get("audit_user");
        return approver instanceof Map && String.valueOf(standIn.user.get("id")).equals(String.valueOf(((Map<?, ?>) approver).get("id")))
                && "0".equals(String.valueOf(flow.get("state"))) && number(flow.get("current_level")) > 0;
    }

    /**
     * The kept records of the asked object (key: workflow for the flows of every kind, else the resource of that name),
     * newest first, 20 a page (page from 1), filtered by the posted groups ([{group_key, values}]): a flow's template_id
     * by its kind's type (leave, afr, feeapply; a custom flow by its template's id), any other key by the record's
     * value of that field, the keyword by part of the flow's shown words; null for an object the stand-in keeps nothing of.
     */
    private static Object filterResults(AppServerStandIn standIn, Map<String, String> params) {
        String key = params.get("key");
        List<String[]> kinds = new ArrayList<>();
        if ("workflow".equals(key)) {
            kinds.addAll(Arrays.asList(FLOW_KINDS));
        } else if (key != null && !standIn.records(key).isEmpty()) {
            kinds.add(new String[]{key, null, null});
        } else {
            return null;
        }
        Object groups = AppServerStandIn.parseJson(params.get("groups"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (String[] kind : kinds) {
            for (Map<String, Object> record : standIn.records(kind[0])) {
                boolean matches = true;
                for (Object group : groups instanceof List ? (List<?>) groups : Collections.emptyList()) {
                    Object field = group instanceof Map ? ((Map<?, ?>) group).get("group_key") : null;
                    Object values = group instanceof Map ? ((Map<?, ?>) group).get("values") : null;
                    if (field == null || !(values instanceof List) || ((List<?>) values).isEmpty()) {
                        continue;
                    }
                    if ("keyword".equals(field)) {
                        // the 关键字: part of the flow's shown words
                        matches &= showsWords(record, String.valueOf(((List<?>) values).get(0)));
                        continue;
                    }
                    Object value = "template_id".equals(field) && !kind[0].equals("workflow") && kind[2] != null ? kind[2] : record.get(String.valueOf(field));
                    boolean any = false;
                    for (Object wanted : (List<?>) values) {
                        any |= String.valueOf(wanted).equals(String.valueOf(value));
                    }
                    matches &= any;
                }
                if (matches) {
                    found.add(record);
                }
            }
        }
        found.sort((a, b) -> Long.compare(number(b.get("created_at")), number(a.get("created_at"))));
        int page = Math.max(1, (int) number(params.get("page")));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> record : found.subList(Math.min(found.size(), (page - 1) * 20), Math.min(found.size(), page * 20))) {
            rows.add(withActions(standIn, record));
        }
        return rows;
    }

    /**
     * The held custom approval template: a company seal request (its fields with their longest input), signed by hand
     * when approved, its approver chosen by the starter among the company's users.
     */
    private static Map<String, Object> customFlowTemplate(AppServerStandIn standIn) {
        List<Object> fields = Arrays.asList(
                CompanyConfig.map("id", 31, "field_id", 31, "field_name", "用印事由", "field_type", "1", "field_length", "200", "is_required", "1", "order", 1),
                CompanyConfig.map("id", 32, "field_id", 32, "field_name", "用印份数", "field_type", "2", "field_length", "10", "is_required", "0", "order", 2));
        return CompanyConfig.map("id", CUSTOM_FLOW_TEMPLATE_ID, "wf_name", "用印申请", "type", "TEMPLATE_CUSTOMER", "state", 1, "level", 1,
                "auditor_modify", 0, "audit_agree_type", 1, "remark", "", "fields", fields,
                "entrys", Collections.singletonList(CompanyConfig.map("id", 1, "level", 1, "audit_type", 11, "audit_scope", companyUsers(standIn))));
    }

    /** The company's approval types (workflow/types.json): its folder of leave, expense claim and the custom form. */
    private static List<Object> flowTypes() {
        return Collections.singletonList(CompanyConfig.map("folder_id", 1, "folder_name", "常用审批", "template", Arrays.asList(
                CompanyConfig.map("template_id", 1, "name", "请假", "type", "TEMPLATE_LEAVE"),
                CompanyConfig.map("template_id", 2, "name", "费用报销", "type", "TEMPLATE_AFR"),
                CompanyConfig.map("template_id", CUSTOM_FLOW_TEMPLATE_ID, "name", "用印申请", "type", "TEMPLATE_CUSTOMER"))));
    }

    /**
     * The folders of types (approval types or task-flow templates, each folder's types under typesKey) as the filter's
     * type tree: each folder {id, name} with its types {id, name} as its children.
     */
    private static List<Object> typeTree(List<?> folders, String typesKey) {
        List<Object> tree = new ArrayList<>();
        for (Object folder : folders == null ? Collections.emptyList() : folders) {
            Map<?, ?> held = folder instanceof Map ? (Map<?, ?>) folder : Collections.emptyMap();
            List<Object> children = new ArrayList<>();
            Object types = held.get(typesKey);
            for (Object type : types instanceof List ? (List<?>) types : Collections.emptyList()) {
                if (type instanceof Map) {
                    Map<?, ?> one = (Map<?, ?>) type;
                    children.add(CompanyConfig.map("id", String.valueOf(one.get(one.containsKey("template_id") ? "template_id" : "id")), "name", one.get("name")));
                }
            }
            tree.add(CompanyConfig.map("id", String.valueOf(held.get("folder_id")), "name", held.get("folder_name"), "children", children));
        }
        return tree;
    }

    /**
     * The search filter's template: the shared fields (public) -- 类型, a drop-down of the post kinds whose pick sets
     * the hidden post_type, and a keyword --, for all kinds whose posts (范围: anyone's or the account's), and for flows
     * and task flows their type (flow_name, taskflow_name) picked from the type trees.
     */
    private static Map<String, Object> filterTemplate() {
        List<Object> kinds = new ArrayList<>();
        for (String[] kind : new String[][]{{"all", "全部"}, {"post", "动态"}, {"task", "任务"}, {"workplan", "日志"}, {"flow", "审批"}, {"taskflow", "工作流"}}) {
            kinds.add(CompanyConfig.map("post_type", kind[0], "name", kind[1]));
        }
        Map<String, Object> config = CompanyConfig.map("get_data_method", "data", "display_field", "name", "suggest_id_field", "post_type",
                "cache_data", kinds, "wrap_data_property", CompanyConfig.map("target_items", CompanyConfig.map("post_type", "post_type")));
        Map<String, Object> items = new LinkedHashMap<>();
        items.put("public", Arrays.asList(
                CompanyConfig.map("name", "类型", "item_key", "fkznry", "input_type", 24, "is_visible", 1, "default_value", AppServerStandIn.toJson(CompanyConfig.map("name", "全部")),
                        "item_config", AppServerStandIn.toJson(config)),
                CompanyConfig.map("name", "类型", "db_field_name", "post_type", "item_key", "post_type", "input_type", 1, "is_visible", 0, "default_value", "all"),
                CompanyConfig.map("name", "关键字", "db_field_name", "post_keyword", "item_key", "post_keyword", "input_type", 1, "is_visible", 1)));
        // 全部 asks whose posts: anyone's or the account's own (post_scope mine)
        Map<String, Object> scopes = CompanyConfig.map("radio_list_content", Arrays.asList(CompanyConfig.map("id", "any", "name", "全部", "is_checked", "1"),
                CompanyConfig.map("id", "mine", "name", "我发起的")));
        items.put("all", Collections.singletonList(CompanyConfig.map("name", "范围", "db_field_name", "post_scope", "item_key", "post_scope", "input_type", 125,
                "is_visible", 1, "item_config", AppServerStandIn.toJson(scopes))));
        items.put("post", new ArrayList<>());
        items.put("task", new ArrayList<>());
        items.put("workplan", new ArrayList<>());
        items.put("flow", Collections.singletonList(CompanyConfig.map("name", "审批类型", "db_field_name", "flow_name", "item_key", "flow_name", "input_type", 40, "is_visible", 1)));
        items.put("taskflow", Collections.singletonList(CompanyConfig.map("name", "工作流类型", "db_field_name", "taskflow_name", "item_key", "taskflow_name", "input_type", 40, "is_visible", 1)));
        return CompanyConfig.map("id", 900, "object_key", "post_filter", "view_key", "post_filter_mobile", "classify_items", items);
    }

    /**
     * A page (page from 1, page_size) of the kept posts of the asked kind (post_type, all for every kind) whose shown
     * words (text, name, flow name) hold the keyword, of the asked type (flow_name, taskflow_name: an approval type's or
     * task-flow template's name) and, asked for the account's own (post_scope mine), started by the account.
     */
    private static List<Object> search(AppServerStandIn standIn, Map<String, String> params) {
        Object filter = AppServerStandIn.parseJson(params.get("data"));
        Map<?, ?> asked = filter instanceof Map ? (Map<?, ?>) filter : Collections.emptyMap();
        String kind = asked.get("post_type") == null || "".equals(asked.get("post_type")) ? "all" : String.valueOf(asked.get("post_type"));
        String keyword = asked.get("post_keyword") == null ? "" : String.valueOf(asked.get("post_keyword"));
        boolean mine = "mine".equals(asked.get("post_scope"));
        List<Object> rows = new ArrayList<>();
        for (String[] postKind : POST_KINDS) {
            if (!kind.equals("all") && !kind.equals(postKind[0])) {
                continue;
            }
            // a type is asked only of its own kind (a flow's flow_name, a task flow's taskflow_name)
            Object type = kind.equals("all") ? null : asked.get(postKind[0].equals("taskflow") ? "taskflow_name" : "flow_name");
            for (Map<String, Object> post : standIn.records(postKind[1])) {
                if (mine && !isCreator(standIn, post)
                        || type != null && !String.valueOf(type).isEmpty() && !String.valueOf(type).equals(typeName(standIn, postKind[1], post))) {
                    continue;
                }
                if (showsWords(post, keyword)) {
                    rows.add(post);
                }
            }
        }
        int size = params.get("page_size") == null ? 10 : Math.max(1, (int) number(params.get("page_size")));
        int page = Math.max(1, (int) number(params.get("page")));
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
    }

    /** Whether the keyword is empty or part of the post's shown words (text, name, flow name, status). */
    private static boolean showsWords(Map<String, Object> post, String keyword) {
        boolean holds = keyword.isEmpty();
        for (String words : new String[]{"text", "name", "wf_name", "status"}) {
            holds |= post.get(words) instanceof String && ((String) post.get(words)).contains(keyword);
        }
        return holds;
    }

    /**
     * The flows' filter screen (FilterActivity, key workflow): their kind (template_id: leave, afr, feeapply, the first
     * group, which an expense list locks to its own) and a keyword.
     */
    private static Map<String, Object> flowFilter() {
        List<Object> kinds = Arrays.asList(CompanyConfig.map("id", "leave", "name", "请假"), CompanyConfig.map("id", "afr", "name", "费用报销"),
                CompanyConfig.map("id", "feeapply", "name", "费用申请"));
        String data = AppServerStandIn.toJson(CompanyConfig.map("categories",
                Collections.singletonList(CompanyConfig.map("category_name", "审批类型", "options", kinds))));
        return CompanyConfig.map("groups", Arrays.asList(CompanyConfig.map("title", "审批类型", "group_key", "template_id",
                "type", "category_multi_select", "is_required", 0, "data", data), keywordGroup()));
    }

    /** The filter screen's (FilterActivity) 关键字 group: a text input (InputFilterView), its value posted as keyword. */
    static Map<String, Object> keywordGroup() {
        return CompanyConfig.map("title", "关键字", "group_key", "keyword", "type", "input", "is_required", 0, "data", "{}");
    }

    /**
     * The name of a kept flow's approval type (a custom flow's template name, else the company's type of its kind) or of
     * a kept task flow's template, or null.
     */
    private static String typeName(AppServerStandIn standIn, String resourceName, Map<String, Object> post) {
        if (resourceName.equals("taskflow")) {
            for (Object folder : (List<?>) standIn.baseData.getOrDefault("taskflows", Collections.emptyList())) {
                Object templates = folder instanceof Map ? ((Map<?, ?>) folder).get("templates") : null;
                for (Object template : templates instanceof List ? (List<?>) templates : Collections.emptyList()) {
                    if (template instanceof Map && String.valueOf(((Map<?, ?>) template).get("id")).equals(String.valueOf(post.get("template_id")))) {
                        return String.valueOf(((Map<?, ?>) template).get("name"));
                    }
                }
            }
            return null;
        }
        if (resourceName.equals("workflow")) {
            return post.get("wf_name") == null ? null : String.valueOf(post.get("wf_name"));
        }
        String[] kind = flowKind(resourceName);
        for (Object folder : flowTypes()) {
            for (Object type : (List<?>) ((Map<?, ?>) folder).get("template")) {
                if (kind != null && ("TEMPLATE_" + kind[2].toUpperCase()).equals(((Map<?, ?>) type).get("type"))) {
                    return String.valueOf(((Map<?, ?>) type).get("name"));
                }
            }
        }
        return null;
    }

    /** The name of the company's work-plan question with that id (its day, week and month templates), or null. */
    private static Object planQuestionName(AppServerStandIn standIn, Object id) {
        Object setting = standIn.baseData.get("workplan_setting");
        Object templates = setting instanceof Map ? ((Map<?, ?>) setting).get("templates") : null;
        for (Object questions : templates instanceof Map ? ((Map<?, ?>) templates).values() : Collections.emptyList()) {
            for (Object question : questions instanceof List ? (List<?>) questions : Collections.emptyList()) {
                if (question instanceof Map && String.valueOf(((Map<?, ?>) question).get("id")).equals(String.valueOf(id))) {
                    return ((Map<?, ?>) question).get("name");
                }
            }
        }
        return null;
    }

    /** The company's task reminder option (task_remind_option and _whole of its base options) with that id, as {id, name}, or null. */
    private static Map<String, Object> remindOption(AppServerStandIn standIn, Object id) {
        return baseOption(standIn, "task_remind_option", id);
    }

    /** The company's base option of a type starting with typePrefix (e.g. its leave types) with that id, as {id, name}, or null. */
    private static Map<String, Object> baseOption(AppServerStandIn standIn, String typePrefix, Object id) {
        Object options = standIn.baseData.get("base_options");
        for (Object option : options instanceof List ? (List<?>) options : Collections.emptyList()) {
            Object type = option instanceof Map ? ((Map<?, ?>) option).get("type") : null;
            Object elements = option instanceof Map ? ((Map<?, ?>) option).get("elements") : null;
            if (!String.valueOf(type).startsWith(typePrefix)) {
                continue;
            }
            for (Object element : elements instanceof List ? (List<?>) elements : Collections.emptyList()) {
                if (element instanceof Map && String.valueOf(((Map<?, ?>) element).get("id")).equals(String.valueOf(id))) {
                    return CompanyConfig.map("id", ((Map<?, ?>) element).get("id"), "name", ((Map<?, ?>) element).get("name"));
                }
            }
        }
        return null;
    }

    /** Gives the task to the kept users named in the ids text (e.g. "[3, 7]"): its assigns, each still to do (state 0); a user named twice is one assign. */
    private static void assign(AppServerStandIn standIn, Map<String, Object> task, String ids, long now) {
        List<Object> assigns = new ArrayList<>();
        java.util.Set<String> named = new java.util.HashSet<>();
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\\d+").matcher(String.valueOf(ids));
        while (id.find()) {
            Map<String, Object> user = named.add(id.group()) ? standIn.kept("users", id.group()) : null;
            if (user != null) {
                assigns.add(CompanyConfig.map("user", user, "state", 0, "update_date", now));
            }
        }
        task.put("assigns", assigns);
    }

    private static boolean isCreator(AppServerStandIn standIn, Map<String, Object> record) {
        Object creator = record.get("user");
        return creator instanceof Map && String.valueOf(standIn.user.get("id")).equals(String.valueOf(((Map<?, ?>) creator).get("id")));
    }

    private static boolean isExecutor(AppServerStandIn standIn, Map<String, Object> task) {
        return java.util.regex.Pattern.compile("\\b" + standIn.user.get("id") + "\\b").matcher(String.valueOf(task.get("assign_users"))).find();
    }

    /** The kept record of any kind with that id (ids are shared by all kinds), or null. */
    private static Map<String, Object> post(AppServerStandIn standIn, String id) {
        synchronized (standIn) {
            for (List<Map<String, Object>> records : standIn.store.values()) {
                for (Map<String, Object> record : records) {
                    if (id.equals(String.valueOf(record.get("id")))) {
                        return record;
                    }
                }
            }
        }
        return null;
    }

    /** The task flow's current node (at its current_level), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> currentNode(Map<String, Object> flow) {
        Object nodes = flow.get("nodes");
        for (Object node : nodes instanceof List ? (List<Object>) nodes : Collections.emptyList()) {
            if (node instanceof Map && String.valueOf(((Map<?, ?>) node).get("level")).equals(String.valueOf(flow.get("current_level")))) {
                return (Map<String, Object>) node;
            }
        }
        return null;
    }

    /** The account's assign at the task flow's current node, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> ownAssign(AppServerStandIn standIn, Map<String, Object> flow) {
        Map<String, Object> node = currentNode(flow);
        Object assigns = node == null ? null : node.get("assigns");
        for (Object assign : assigns instanceof List ? (List<Object>) assigns : Collections.emptyList()) {
            Object user = assign instanceof Map ? ((Map<?, ?>) assign).get("assign_user") : null;
            if (user instanceof Map && String.valueOf(standIn.user.get("id")).equals(String.valueOf(((Map<?, ?>) user).get("id")))) {
                return (Map<String, Object>) assign;
            }
        }
        return null;
    }

    private static void setAssignStatus(AppServerStandIn standIn, Map<String, Object> flow, String status, long now) {
        Map<String, Object> assign = ownAssign(standIn, flow);
        if (assign != null) {
            assign.put("status", status);
            assign.put("update_date", now);
        }
    }

    /**
     * The account hands its part of the task flow's current node to the kept users of the ids text (transfer_user, e.g.
     * "[7,1]"): each not yet assigned there is, still to handle (status remain); the account's own part goes unless its id is named.
     */
    @SuppressWarnings("unchecked")
    private static void transferNode(AppServerStandIn standIn, Map<String, Object> flow, String ids) {
        Map<String, Object> node = currentNode(flow);
        Map<String, Object> own = ownAssign(standIn, flow);
        if (node == null || own == null || !(node.get("assigns") instanceof List)) {
            return;
        }
        List<Object> assigns = (List<Object>) node.get("assigns");
        List<String> named = Arrays.asList(String.valueOf(ids).split("[^0-9]+"));
        if (!named.contains(String.valueOf(standIn.user.get("id")))) {
            assigns.remove(own);
        }
        for (String id : named) {
            Map<String, Object> to = id.isEmpty() ? null : standIn.kept("users", id);
            if (to != null && assigns.stream().noneMatch(kept -> String.valueOf(((Map<?, ?>) ((Map<?, ?>) kept).get("assign_user")).get("id")).equals(id))) {
                assigns.add(CompanyConfig.map("assign_user", to, "status", "remain"));
            }
        }
        node.put("assign_users_count", assigns.size());
    }

    /**
     * The account finishes its part of the current node; once every assignee of the node has finished, the node is
     * finished and the flow moves to its next node (by level), or, after the last, is finished (state 1).
     */
    @SuppressWarnings("unchecked")
    private static void finishNode(AppServerStandIn standIn, Map<String, Object> flow, long now) {
        setAssignStatus(standIn, flow, "finish", now);
        Map<String, Object> node = currentNode(flow);
        if (node == null) {
            return;
        }
        Object assigns = node.get("assigns");
        for (Object assign : assigns instanceof List ? (List<Object>) assigns : Collections.emptyList()) {
            if (!(assign instanceof Map) || !"finish".equals(((Map<?, ?>) assign).get("status"))) {
                return;
            }
        }
        node.put("finish_date", now);
        long level = number(node.get("level"));
        Map<String, Object> next = null;
        for (Object other : (List<Object>) flow.get("nodes")) {
            long otherLevel = number(((Map<?, ?>) other).get("level"));
            if (otherLevel > level && (next == null || otherLevel < number(next.get("level")))) {
                next = (Map<String, Object>) other;
            }
        }
        if (next == null) {
            flow.put("state", 1);
        } else {
            flow.put("current_level", number(next.get("level")));
            next.put("begin_date", now);
        }
    }

    private static long number(Object value) {
        return (long) CompanyConfig.number(value);
    }
}
