package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of {@link AppServerStandIn} (the app's server, which cannot be had) for the CRM records and the bill
 * flows: customers, projects, receipts, store patrols, a bill's business flow and its comments, kept in the shape the
 * app reads them and worked out from the kept records. It holds the company's customer form (CUSTOMER_DEF, the base
 * data's customer_def: its header fields and its entries -- basic information, finance, contacts) and its project
 * form (PROJECT_TEMPLATE, project/template.json). A new customer is kept with its manager and viewers as their user
 * records and its posted fields as its header and entries; customer/check_name.json finds kept customers by name; the
 * CRM centre's figures (client/get_directory_title_data.json; its 回款 the kept receipts, receipt bills among them)
 * and a customer's, project's or opportunity's related counts
 * (post_nums.json) are counted from the kept records (its receipts: those customer/back_list.json lists; its expected receipts
 * and contracts: the bills naming it by customer_id, as its relation lists ask for them); a new project is kept with its name, manager, team, customer
 * and opportunity as the app reads them, numbered XM and its id (项目编号); a new opportunity keeps the files posted with it as
 * its attachments (pictures, files); project/upload.json keeps the files uploaded to a project's folder,
 * project/documents.json lists them; customer/back_list.json lists the kept receipts of the customer (receipt bills among
 * them, whose 客户 field picks a kept customer, CUSTOMER_PICKER; their amount a number, bills held with 暂存 left out); a
 * company bill saved with 暂存 (handler_save_data.json; a store sale while saved without its payment) is kept held (bill_status Z 暂存) until
 * submitted; a customer's list rows name its first contact
 * (link_man, link_phone); customer lists filter by type (ctype), by the user's follows (ppc/attention.json keeps them) and
 * by the keywords its name holds; the CRM centre's 我可查看的 lists and counts the customers the user manages or views; customer/business_timeline.json and project_timeline.json answer its opportunities and
 * projects; a project's, customer's or opportunity's 费用统计 (project/, customer/, business/fee_timeline.json) its expense
 * claims (费用报销) naming it as their 项目, 客户 or 商机, paged by since_time and max_time; its 动态 (customer/, project/,
 * business/timeline.json) the kept statuses, tasks and work plans naming it, paged alike; the CRM centre's figure lists
 * (DIRECTORY_LISTS: 跟进记录, 任务, 工作计划, 任务流, 拜访, 报销, 回款) the records each figure counts or sums for the period,
 * paged alike; the company holds default opportunity stages (with their possibility) and sources; the kept patrol plans are
 * the patrol screen's stores (store_patrol/get_patrol_store_list.json), each with its patrol items (json_data), which an
 * arrival posts so that it is kept at the store picked; a store's patrol
 * (store_patrol/get_store_patrol_info.json) is answered from the user's open arrival at the store and the company's
 * patrol template (PATROL_SCALES, PATROL_MODULES), and its arrival, checks and leaving are kept; leaving offers the
 * patrol's 不合格 findings as tasks (to_task), and those picked (store_patrol/post_cruise_to_task.json) become tasks of the
 * patroller on the patrol's day (the whole day), each naming the patrol (patrol_store); a patrol record's detail (erp_basic/get_store_record_detile_list.json) gives its results by module with
 * the share that passed; a
 * bill submitted with its reviewers (audit_user) is a business flow waiting for the first reviewer, listed among the flows
 * (taskflow/list.json) as a business-flow post (apptype 16), answered by
 * business/get_business_flow.json with the bill, its nodes and the actions its reader may take; its audit event moves
 * it on to the posted next reviewer or approves it; a reply to it (business/detail_business_flow_replay.json) is kept
 * as its comment, counted on the bill and on its listed post. An edit of a customer, project or opportunity
 * (customer/update.json, project/update.json, business/update.json) changes the kept record its post_id (a customer's
 * customer_id) names, which is kept again as the app reads it; their details (statuses/show.json) let the user who made
 * or manages them edit them (if_can_edit); a project is kept as a project post (apptype 5).
 */
final class CrmRecords {

    /** The customer form's header fields, which are also its customer fields (customer_type_name's options: the company's customer types). */
    private static final String CUSTOMER_FIELDS = "[{\"key\":\"customer_name\",\"name\":\"客户名称\",\"type\":\"1\",\"is_required\":\"1\",\"length\":\"30\"},"
            + "{\"key\":\"customer_type_name\",\"name\":\"客户类型\",\"type\":\"6\",\"is_required\":\"0\",\"options\":\"A类,B类,C类,D类\"},"
            + "{\"key\":\"property_name\",\"name\":\"客户属性\",\"type\":\"6\",\"is_required\":\"0\",\"options\":\"潜在客户,成交客户,无效客户\"},"
            + "{\"key\":\"province\",\"name\":\"省份\",\"type\":\"1\",\"is_required\":\"0\"},"
            + "{\"key\":\"city\",\"name\":\"城市\",\"type\":\"1\",\"is_required\":\"0\"},"
            + "{\"key\":\"address\",\"name\":\"客户地址\",\"type\":\"1\",\"is_required\":\"0\",\"length\":\"100\"},"
            + "{\"key\":\"note\",\"name\":\"备注\",\"type\":\"1\",\"is_required\":\"0\",\"length\":\"500\"}]";

    /** The customer form a company holds (customer_def): its header fields (also as the customer fields the lists read) and its entries. */
    static final String CUSTOMER_DEF = "{\"customer\":" + CUSTOMER_FIELDS + ",\"contact\":[],\"header\":" + CUSTOMER_FIELDS + ",\"entry\":["
            + "{\"title\":\"基本信息\",\"title_type\":\"basic_info\",\"items\":[{\"key\":\"short_name\",\"name\":\"客户简称\",\"type\":\"1\",\"is_required\":\"0\"},"
            + "{\"key\":\"fax\",\"name\":\"客户传真\",\"type\":\"1\",\"is_required\":\"0\"},{\"key\":\"website\",\"name\":\"网址\",\"type\":\"1\",\"is_required\":\"0\"}]},"
            + "{\"title\":\"财务信息\",\"title_type\":\"finance\",\"items\":[{\"key\":\"bank_name\",\"name\":\"开户银行\",\"type\":\"1\",\"is_required\":\"0\"},"
            + "{\"key\":\"bank_account\",\"name\":\"银行账号\",\"type\":\"1\",\"is_required\":\"0\"},{\"key\":\"tax_number\",\"name\":\"税号\",\"type\":\"1\",\"is_required\":\"0\"}]},"
            + "{\"title\":\"联系人\",\"title_type\":\"contacts\",\"items\":[{\"key\":\"name\",\"name\":\"姓名\",\"type\":\"1\",\"is_required\":\"0\"},"
            + "{\"key\":\"phone\",\"name\":\"手机\",\"type\":\"1\",\"is_required\":\"0\"},{\"key\":\"position\",\"name\":\"职位\",\"type\":\"1\",\"is_required\":\"0\"}]}]}";

    /** The sales stages a new company holds (base data business_phase), each with its possibility (default_value, in percent). */
    static final String BUSINESS_PHASES = "["
            + "{\"id\":1,\"name\":\"初步接洽\",\"grade\":1,\"state\":1,\"type\":\"business_phase\",\"default_value\":\"10\",\"is_used\":1},"
            + "{\"id\":2,\"name\":\"需求确认\",\"grade\":2,\"state\":1,\"type\":\"business_phase\",\"default_value\":\"30\",\"is_used\":1},"
            + "{\"id\":3,\"name\":\"方案报价\",\"grade\":3,\"state\":1,\"type\":\"business_phase\",\"default_value\":\"60\",\"is_used\":1},"
            + "{\"id\":4,\"name\":\"谈判审核\",\"grade\":4,\"state\":1,\"type\":\"business_phase\",\"default_value\":\"80\",\"is_used\":1},"
            + "{\"id\":5,\"name\":\"赢单\",\"grade\":5,\"state\":1,\"type\":\"business_phase\",\"default_value\":\"100\",\"is_used\":1}]";

    /** The opportunity sources a new company holds (base data business_source). */
    static final String BUSINESS_SOURCES = "["
            + "{\"id\":1,\"name\":\"电话营销\",\"grade\":1,\"state\":1,\"type\":\"business_source\",\"is_used\":1},"
            + "{\"id\":2,\"name\":\"网络推广\",\"grade\":2,\"state\":1,\"type\":\"business_source\",\"is_used\":1},"
            + "{\"id\":3,\"name\":\"客户介绍\",\"grade\":3,\"state\":1,\"type\":\"business_source\",\"is_used\":1},"
            + "{\"id\":4,\"name\":\"展会\",\"grade\":4,\"state\":1,\"type\":\"business_source\",\"is_used\":1}]";

    /**
     * The store-patrol template a new company holds: its result scales (interval_json: the text picked, its score and
     * range, and whether a reason or photo is asked) and its check modules, each with its check items.
     */
    private static final String PATROL_SCALES = "["
            + "{\"interval_text\":\"优秀\",\"score\":\"10\",\"start_index\":\"90\",\"end_index\":\"100\","
            + "\"is_text_record\":{\"is_require\":\"0\",\"state\":\"0\"},\"is_photo_record\":{\"is_require\":\"0\",\"state\":\"0\"},"
            + "\"is_transfer_task\":{\"is_require\":\"0\",\"state\":\"0\"}},"
            + "{\"interval_text\":\"合格\",\"score\":\"6\",\"start_index\":\"60\",\"end_index\":\"89\","
            + "\"is_text_record\":{\"is_require\":\"0\",\"state\":\"1\"},\"is_photo_record\":{\"is_require\":\"0\",\"state\":\"1\"},"
            + "\"is_transfer_task\":{\"is_require\":\"0\",\"state\":\"0\"}},"
            + "{\"interval_text\":\"不合格\",\"score\":\"0\",\"start_index\":\"0\",\"end_index\":\"59\","
            + "\"is_text_record\":{\"is_require\":\"1\",\"state\":\"1\"},\"is_photo_record\":{\"is_require\":\"0\",\"state\":\"1\"},"
            + "\"is_transfer_task\":{\"is_require\":\"0\",\"state\":\"1\"}}]";

    /** The patrol template's check modules: "module id name: item id name[!required], ...". */
    private static final String[] PATROL_MODULES = {"1 门店形象: 11 招牌灯箱!, 12 橱窗陈列", "2 商品陈列: 21 货架整洁!, 22 价签齐全",
            "3 服务规范: 31 员工着装, 32 礼貌用语"};

    /** The project form a company holds (project/template.json): its system fields, as ProjectItem reads them. */
    static final String PROJECT_TEMPLATE = "["
            + "{\"name\":\"项目名称\",\"db_field_name\":\"name\",\"type\":\"1\",\"required\":true,\"enable\":true,\"is_system\":true},"
            + "{\"name\":\"项目编号\",\"db_field_name\":\"number\",\"type\":\"1\",\"required\":false,\"enable\":true,\"is_system\":true},"
            + "{\"name\":\"负责人\",\"db_field_name\":\"manager_id\",\"type\":\"1\",\"required\":true,\"enable\":true,\"is_system\":true},"
            + "{\"name\":\"开始日期\",\"db_field_name\":\"start_date\",\"type\":\"3\",\"required\":true,\"enable\":true,\"is_system\":true},"
            + "{\"name\":\"结束日期\",\"db_field_name\":\"end_date\",\"type\":\"3\",\"required\":true,\"enable\":true,\"is_system\":true},"
            + "{\"name\":\"客户\",\"db_field_name\":\"customer_id\",\"type\":\"1\",\"required\":false,\"enable\":true,\"is_system\":true},"
            + "{\"name\":\"项目金额\",\"db_field_name\":\"amount\",\"type\":\"2\",\"required\":false,\"enable\":true,\"is_system\":true},"
            + "{\"name\":\"项目描述\",\"db_field_name\":\"description\",\"type\":\"10\",\"required\":false,\"enable\":true,\"is_system\":true}]";

    /** The receipt bill's object, and the view key of the customer picker its 客户 field opens (the kept customers). */
    static final String RECEIPT = "bill_actual_returned_money", CUSTOMER_PICKER = "crm_customer_picker";
    /** The bills whose 客户 picks a kept customer: receipts, customer orders and the other bills made to a customer. */
    private static final List<String> CUSTOMER_BILLS = java.util.Arrays.asList(RECEIPT, "bill_order_customer", "bill_consignment_note",
            "sale_invoice", "bill_stock_out_sale", "bill_other_receipt", "bill_expect_returned_money");

    /**
     * The related records a customer's, project's or opportunity's detail counts (post_nums.json): app_type and the resources they are kept
     * under (none for its receipts: those its receipt list lists; its expense claims, AFR, those its 费用统计 lists).
     */
    private static final String[][] RELATED = {{"POST", "statuses"}, {"TASK", "task"}, {"WORKPLAN", "workplan"}, {"TASKFLOW", "taskflow"},
            {"BACKSECTION", null}, {"AFR", "expenses"}, {"BUSINESS", "business"}, {"PROJECT", "project"},
            {"CUSTOMER_ORDER", "erp_client_tools:bill_order_customer"}, {"EXPECT_BACKSECTION", "erp_client_tools:bill_expect_returned_money"},
            {"CONTRACT", "erp_client_tools:bill_contract"}};

    /**
     * The CRM centre's figure lists, each followed by the resource it lists (those naming a customer, up to the 报销 and 回款 lists, which list all;
     * 回款 all the kept receipts, as the receipt lists answer them).
     */
    private static final String[] DIRECTORY_LISTS = {"client/get_directory_post_data.json", "statuses", "task/get_directory_task_data.json", "task",
            "workplan/get_directory_work_plan_data.json", "workplan", "taskflow/get_directory_task_flow_data.json", "taskflow",
            "attend/get_attend_customer_data.json", "attend", "client/get_directory_afr_data.json", "expenses", "customer_manage/backsection.json", null};

    private CrmRecords() {
    }

    /** The answer to a request this part works out (null when it is not one of them). */
    @SuppressWarnings("unchecked")
    static Object answer(AppServerStandIn server, String apiPath, Map<String, String> params) {
        switch (apiPath) {
            case "customer/check_name.json": {
                // the kept customers whose name holds the asked one (or is held by it)
                List<Object> rows = new ArrayList<>();
                String asked = String.valueOf(params.get("customer_name")).trim();
                for (Map<String, Object> customer : server.resource("customer")) {
                    String name = String.valueOf(customer.get("customer_name"));
                    if (!asked.isEmpty() && (name.contains(asked) || asked.contains(name))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", customer.get("id"));
                        row.put("customer_name", name);
                        Object manager = customer.get("manager");
                        row.put("manager_name", manager instanceof Map ? ((Map<?, ?>) manager).get("name") : null);
                        row.put("date", customer.get("created_at"));
                        rows.add(row);
                    }
                }
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("rows", rows);
                found.put("total", rows.size());
                return found;
            }
            case "customer/get_directory_customer_data.json":
                return directoryCustomers(server, params);
            case "customer/list.json": {
                // the kept customers, those the user follows (is_follow 1), of the asked type (ctype), whose name holds the keywords
                List<Object> customers = new ArrayList<>();
                for (Map<String, Object> customer : server.resource("customer")) {
                    if ((!"1".equals(params.get("is_follow")) || Boolean.TRUE.equals(customer.get("is_attend"))) && ofType(customer, params)) {
                        customers.add(customer);
                    }
                }
                return customers;
            }
            case "customer/business_timeline.json":
                return ofCustomer(server, "business", params.get("customer"));
            case "project/fee_timeline.json":
            case "customer/fee_timeline.json":
            case "business/fee_timeline.json":
                return feeTimeline(server, apiPath.substring(0, apiPath.indexOf('/')), params);
            case "customer/project_timeline.json":
                return ofCustomer(server, "project", params.get("post_id"));
            case "customer/timeline.json":
            case "project/timeline.json":
            case "business/timeline.json":
                return page(server, dynamics(server, apiPath.substring(0, apiPath.indexOf('/')), params.get("post_id")), params);
            case "client/get_directory_post_data.json":
            case "task/get_directory_task_data.json":
            case "workplan/get_directory_work_plan_data.json":
            case "taskflow/get_directory_task_flow_data.json":
            case "attend/get_attend_customer_data.json":
            case "client/get_directory_afr_data.json":
            case "customer_manage/backsection.json": {
                // a CRM centre figure's list: the records it counts (or sums) for the period
                int kind = java.util.Arrays.asList(DIRECTORY_LISTS).indexOf(apiPath);
                List<Map<String, Object>> records = DIRECTORY_LISTS[kind + 1] == null ? receipts(server, null, null) : server.resource(DIRECTORY_LISTS[kind + 1]);
                return page(server, ofPeriod(records, periodStart(params.get("date_type")), kind < 10), params);
            }
            case "ppc/attention.json": {
                // the user follows (type 1) or no longer follows (type 0) the customer, project or opportunity
                Map<String, Object> followed = keptAnywhere(server, params.get("post_id"));
                if (followed != null) {
                    followed.put("is_attend", "1".equals(params.get("type")));
                }
                return followed;
            }
            case "erp_client_tools/handler_select_list.json":
                return CUSTOMER_PICKER.equals(params.get("view_key")) ? pickableCustomers(server, params) : null;
            case "store_patrol/get_patrol_store_list.json":
                return patrolStores(server);
            case "store_patrol/get_store_patrol_info.json":
                return patrolInfo(server, params.get("store_id"));
            case "erp_basic/post_save_store_sign.json":
                return storeSign(server, params);
            case "application/post_save_module_data.json":
                return patrolChecks(server, params);
            case "erp_basic/get_store_record_detile_list.json":
                return patrolRecord(server.kept("erp_basic", params.get("data_id")));
            case "store_patrol/post_cruise_to_task.json":
                return findingTasks(server, params.get("to_task"));
            case "client/get_directory_title_data.json":
                return directoryFigures(server, params.get("date_type"));
            case "customer/post_nums.json":
            case "project/post_nums.json":
            case "business/post_nums.json":
                return relatedCounts(server, apiPath.substring(0, apiPath.indexOf('/')), params.get("post_id"));
            case "project/template.json":
                return AppServerStandIn.parseJson(PROJECT_TEMPLATE);
            case "project/documents.json": {
                // a project's folder as the document centre reads it: no sub-folders, the files kept in it
                String folder = params.get("folder_id") == null ? "0" : params.get("folder_id");
                List<Object> files = new ArrayList<>();
                for (Map<String, Object> document : server.resource("project:documents")) {
                    if (sameId(document.get("project_id"), params.get("project_id")) && sameId(document.get("pid"), folder)) {
                        files.add(document);
                    }
                }
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("id", Long.parseLong(folder));
                list.put("parent", 0);
                list.put("title", "项目文档");
                list.put("folders", new ArrayList<>());
                list.put("files", files);
                return list;
            }
            case "project/upload.json": {
                // the files uploaded to a project's folder: each kept as a file of the folder, by the account
                List<Object> kept = new ArrayList<>();
                for (Map.Entry<String, String> part : params.entrySet()) {
                    String key = part.getKey();
                    if (key.equals("folder_id") || key.equals("project_id") || key.equals("company_id") || key.startsWith("client_")
                            || key.endsWith("token") || part.getValue() == null || part.getValue().isEmpty()) {
                        continue;
                    }
                    long id = server.ids.incrementAndGet();
                    Map<String, Object> file = new LinkedHashMap<>();
                    file.put("id", id);
                    file.put("filename", part.getValue());
                    file.put("file_original", "/uploads/" + part.getValue());
                    Map<String, Object> document = new LinkedHashMap<>();
                    document.put("id", id);
                    document.put("project_id", params.get("project_id"));
                    document.put("pid", params.get("folder_id") == null ? "0" : params.get("folder_id"));
                    document.put("title", part.getValue());
                    document.put("type", 1);
                    document.put("file_id", id);
                    document.put("file_data", file);
                    document.put("user", server.user);
                    document.put("created_at", System.currentTimeMillis() / 1000);
                    server.resource("project:documents").add(document);
                    kept.add(document);
                }
                return kept;
            }
            case "customer/back_list.json":
            case "project/back_list.json": {
                String field = apiPath.startsWith("customer") ? "customer" : "project";
                return receipts(server, field, params.get(field));
            }
            case "business/detail_business_flow_replay.json": {
                // a reply to a business flow is kept as the flow's comment, as statuses/reply.json keeps one
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("id", server.ids.incrementAndGet());
                reply.put("text", params.get("status"));
                reply.put("user", server.user);
                reply.put("link_status", Long.parseLong(params.get("post_id")));
                reply.put("created_at", System.currentTimeMillis() / 1000);
                server.resource("statuses:replies").add(reply);
                Map<String, Object> flow = keptAnywhere(server, params.get("post_id"));
                if (flow != null) {
                    flow.put("comments", flow.get("comments") instanceof Number ? ((Number) flow.get("comments")).intValue() + 1 : 1);
                    listFlow(server, flow);
                }
                return reply;
            }
            case "business/get_business_flow.json":
                return businessFlow(server, keptAnywhere(server, params.get("post_id")));
            case "erp_client_tools/handler_businessflow_event.json": {
                Map<String, Object> flow = keptAnywhere(server, params.get("post_id"));
                if (flow == null || !flow.containsKey("audit_user")) {
                    return null;
                }
                moveFlowOn(server, flow, params.get("event"), params.get("audit_user"));
                listFlow(server, flow);
                return businessFlow(server, flow);
            }
            default:
                return null;
        }
    }

    /**
     * The edit of a customer, project or opportunity (customer/update.json, project/update.json, business/update.json) names
     * its record by post_id, a customer also by customer_id: the params with that kept record's id, so that the save changes
     * it in place of keeping a second record (the params as posted when they name none).
     */
    static Map<String, String> edited(AppServerStandIn server, String apiPath, Map<String, String> params) {
        String kind = apiPath.equals("customer/update.json") ? "customer" : apiPath.equals("project/update.json") ? "project"
                : apiPath.equals("business/update.json") ? "business" : null;
        if (kind == null || params.containsKey("id")) {
            return params;
        }
        for (String key : kind.equals("customer") ? new String[]{"customer_id", "post_id"} : new String[]{"post_id"}) {
            Map<String, Object> kept = params.get(key) == null ? null : server.kept(kind, params.get(key));
            if (kept != null) {
                Map<String, String> edit = new LinkedHashMap<>(params);
                edit.remove("post_id");
                edit.put("id", String.valueOf(kept.get("id")));
                return edit;
            }
        }
        return params;
    }

    /**
     * An opportunity edited (its posted fields just kept on it) is read again from them: its posted name, state and date
     * replace the business_name, status and signing_date it was kept with; a source not posted stays the one it holds.
     */
    static void editedOpportunity(Map<String, Object> business, Map<String, Object> posted) {
        String[][] derived = {{"name", "business_name"}, {"state", "status"}, {"state", "status_name"}, {"date", "signing_date"}};
        for (String[] field : derived) {
            if (posted.containsKey(field[0])) {
                business.remove(field[1]);
            }
        }
        if (!posted.containsKey("source") && business.get("business_source") instanceof Map) {
            business.put("source", ((Map<?, ?>) business.get("business_source")).get("id"));
        }
    }

    /**
     * A customer's, project's or opportunity's detail (statuses/show.json) as its reader may act on it: its maker and its
     * manager may edit it (if_can_edit, the detail's 编辑).
     */
    static Map<String, Object> withActions(AppServerStandIn server, Map<String, Object> record) {
        for (String kind : new String[]{"customer", "project", "business"}) {
            for (Map<String, Object> kept : server.resource(kind)) {
                if (kept == record) {
                    Map<String, Object> detail = new LinkedHashMap<>(record);
                    detail.put("if_can_edit", sameId(record.get("user"), server.user.get("id")) || sameId(record.get("manager"), server.user.get("id")));
                    return detail;
                }
            }
        }
        return record;
    }

    /** Keeps what a save of these kinds means beyond its posted fields, on the record just kept. */
    static void keep(AppServerStandIn server, String apiPath, Map<String, Object> saved, Map<String, String> params) {
        if (apiPath.equals("customer/create.json") || apiPath.equals("customer/update.json")) {
            keepCustomer(server, saved, params);
        } else if (apiPath.equals("project/create.json") || apiPath.equals("project/update.json")) {
            keepProject(server, saved, params);
        }
        if (apiPath.equals("erp_client_tools/handler_save_data.json") && CompanyTemplates.detailViewKey(saved.get("object_key")) != null
                && (!"bill_order_sale".equals(saved.get("object_key")) || saved.get("pay_type_code") == null
                || String.valueOf(saved.get("pay_type_code")).trim().isEmpty())) {
            // a company bill saved (暂存), not submitted, is kept as held, in the draft code the app's lists read
            // (ErpCommonEnum.BILL_STATUS Z 暂存): no flow yet; a phone store sale is held while saved without its payment
            // (挂单 posts no pay_type_code), so the 门店销售 list opens it in the sale editor; saved with it, it is held no more
            saved.put("bill_status", "Z");
            saved.put("bill_status_name", "暂存");
            return;
        }
        if ("Z".equals(saved.get("bill_status"))) {
            // a held bill submitted is held no more
            saved.remove("bill_status");
            saved.remove("bill_status_name");
        }
        if (saved.get("object_key") != null && saved.containsKey("audit_user") && saved.get("audit_user") != null && !saved.containsKey("post_id")) {
            // a bill submitted with its reviewers is a business flow waiting for the first of them
            saved.put("post_id", saved.get("id"));
            saved.putIfAbsent("data_id", saved.get("id"));
            // its status in the codes the app's rows read (ErpCommonEnum.BILL_STATUS): S 审核中
            saved.putIfAbsent("bill_status", "S");
            saved.putIfAbsent("bill_status_name", "审核中");
            Object reviewers = AppServerStandIn.parseJson(params.get("audit_user"));
            if (reviewers instanceof List) {
                saved.put("audit_users", reviewers);
            }
            // the flow is listed among the flows (taskflow/list.json) as a business-flow post (apptype 16) of the bill
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", server.ids.incrementAndGet());
            post.put("apptype", 16);
            post.put("user", server.user);
            post.put("source", "Android");
            post.put("created_at", saved.get("created_at"));
            post.put("lastreply", saved.get("created_at"));
            post.put("object_key", saved.get("object_key"));
            post.put("data_id", String.valueOf(saved.get("id")));
            post.put("bill_id", saved.get("id"));
            server.resource("taskflow").add(0, post);
            listFlow(server, saved);
        }
    }

    /**
     * A customer (posted as its form's header fields, its entries' fields, contacts as JSON, the manager's id and the viewers'
     * ids) is kept as the app reads it: customer_id, the manager and viewers as their user records, the account as its
     * author from the Android client (source), the form's header values as "header" and its entries' values as "entry" (basic information and finance as
     * objects, contacts as their list).
     */
    @SuppressWarnings("unchecked")
    private static void keepCustomer(AppServerStandIn server, Map<String, Object> customer, Map<String, String> params) {
        customer.put("customer_id", customer.get("id"));
        if (params.get("manager") != null) {
            customer.put("manager", server.kept("users", params.get("manager")));
        }
        if (params.get("assign_users") != null) {
            List<Object> viewers = new ArrayList<>();
            for (String id : params.get("assign_users").split("[^0-9]+")) {
                Map<String, Object> viewer = id.isEmpty() ? null : server.kept("users", id);
                if (viewer != null) {
                    viewers.add(viewer);
                }
            }
            customer.put("view_users", viewers);
        }
        customer.putIfAbsent("user", server.user);
        customer.putIfAbsent("source", "Android");
        customer.putIfAbsent("lastreply", customer.get("created_at"));
        customer.put("can_view", true);
        // a customer is no flow: its form posts an empty reviewer list when the company holds no customer review
        if (!(customer.get("audit_user") instanceof Map)) {
            customer.remove("audit_user");
            customer.remove("state");
            customer.remove("current_level");
        }
        Map<String, Object> definition = (Map<String, Object>) AppServerStandIn.parseJson(CUSTOMER_DEF);
        Map<String, Object> header = new LinkedHashMap<>();
        for (Object field : (List<Object>) definition.get("header")) {
            String key = String.valueOf(((Map<?, ?>) field).get("key"));
            if (customer.containsKey(key)) {
                header.put(key, customer.get(key));
            }
        }
        customer.put("header", header);
        List<Object> entries = new ArrayList<>();
        for (Object entryDefinition : (List<Object>) definition.get("entry")) {
            Map<String, Object> entry = new LinkedHashMap<>();
            String type = String.valueOf(((Map<?, ?>) entryDefinition).get("title_type"));
            entry.put("title", ((Map<?, ?>) entryDefinition).get("title"));
            entry.put("title_type", type);
            if (type.equals("contacts")) {
                Object contacts = AppServerStandIn.parseJson(params.get("contacts"));
                entry.put("items", contacts instanceof List ? contacts : new ArrayList<>());
                // the list rows' contact and phone are the first contact's
                if (contacts instanceof List && !((List<?>) contacts).isEmpty() && ((List<?>) contacts).get(0) instanceof Map) {
                    customer.put("link_man", ((Map<?, ?>) ((List<?>) contacts).get(0)).get("name"));
                    customer.put("link_phone", ((Map<?, ?>) ((List<?>) contacts).get(0)).get("phone"));
                }
            } else {
                Map<String, Object> items = new LinkedHashMap<>();
                for (Object field : (List<Object>) ((Map<?, ?>) entryDefinition).get("items")) {
                    String key = String.valueOf(((Map<?, ?>) field).get("key"));
                    if (customer.containsKey(key)) {
                        items.put(key, customer.get(key));
                    }
                }
                entry.put("items", items);
            }
            entries.add(entry);
        }
        customer.put("entry", entries);
    }

    /**
     * The files posted with a new opportunity, post or comment (its multipart file parts: a photo under image or photo and
     * its number, any other file under its type and its number, e.g. pdf or txt0) kept as the app reads a post's attachments:
     * photos as its "pictures", other files as its "files" (id, filename, filesize, file_original), each served back at
     * /uploads/ and its name; a voice (media) is none.
     * An edit keeps, besides the files it posts, those of its attachments that it names (attach_ids), and no others; one
     * naming none keeps all its attachments but those it removes (removed_attaches, their ids).
     * Files sent first to the file server are posted as the keys it answered (attach_keys, a list): a photo by its name's kind.
     */
    static void keepAttachments(AppServerStandIn server, Map<String, Object> post, Map<String, String> params) {
        List<Object> pictures = new ArrayList<>();
        List<Object> files = new ArrayList<>();
        // an edit names the attachments it keeps (attach_ids), else those it removes (removed_attaches): the rest stay, with the files it adds
        Object keptIds = AppServerStandIn.parseJson(params.get("attach_ids"));
        Object removedIds = AppServerStandIn.parseJson(params.get("removed_attaches"));
        for (Object[] kind : new Object[][]{{"pictures", pictures}, {"files", files}}) {
            Object attachments = post.get(kind[0]);
            for (Object attachment : attachments instanceof List ? (List<?>) attachments : Collections.emptyList()) {
                Object id = attachment instanceof Map ? ((Map<?, ?>) attachment).get("id") : null;
                if (keptIds instanceof List ? sameId(keptIds, id) : !sameId(removedIds, id)) {
                    @SuppressWarnings("unchecked")
                    List<Object> list = (List<Object>) kind[1];
                    list.add(attachment);
                }
            }
            if (attachments instanceof List) {
                post.remove(kind[0]);
            }
        }
        Map<String, String> parts = new LinkedHashMap<>(params);
        Object keys = AppServerStandIn.parseJson(params.get("attach_keys"));
        for (Object key : keys instanceof List ? (List<?>) keys : Collections.emptyList()) {
            String name = String.valueOf(key);
            parts.put((name.matches("(?i).*\\.(jpe?g|png|gif|bmp|webp)") ? "image" : "file") + parts.size(), name);
        }
        for (Map.Entry<String, String> part : parts.entrySet()) {
            byte[] upload = server.upload(part.getValue());
            if (upload == null || part.getKey().equals("media")) {
                continue;
            }
            String url = server.getBaseUrl() + "/uploads/" + part.getValue();
            Map<String, Object> attachment = new LinkedHashMap<>();
            attachment.put("id", server.ids.incrementAndGet());
            if (part.getKey().matches("(image|photo)[0-9]*")) {
                attachment.put("thumbnail_pic", url);
                attachment.put("bmiddle_pic", url);
                attachment.put("original_pic", url);
                pictures.add(attachment);
            } else {
                attachment.put("filename", part.getValue());
                attachment.put("filesize", upload.length);
                attachment.put("file_original", url);
                files.add(attachment);
            }
        }
        if (!pictures.isEmpty()) {
            post.put("pictures", pictures);
        }
        if (!files.isEmpty()) {
            post.put("files", files);
        }
    }

    /**
     * A project (posted as name, manager, startdate and enddate in seconds, customer and opportunity by id, its team as
     * assign_users) is kept as the app reads it: project_name, project_id, the manager, team, customer and opportunity as
     * their kept records, the account as its author from the Android client (source), under way (state 0) from its creation,
     * numbered (number, 项目编号) as a server numbers a bill kept without one: XM and its id ({@link CompanyConfig#numberBill}).
     */
    private static void keepProject(AppServerStandIn server, Map<String, Object> project, Map<String, String> params) {
        project.put("project_id", project.get("id"));
        if (params.get("name") != null) {
            project.put("project_name", params.get("name"));
        }
        for (String[] date : new String[][]{{"startdate", "start_date"}, {"enddate", "end_date"}}) {
            if (params.get(date[0]) != null) {
                project.put(date[1], params.get(date[0]));
            }
        }
        for (String[] reference : new String[][]{{"manager", "users"}, {"customer", "customer"}, {"business", "business"}}) {
            Object posted = params.get(reference[0]);
            if (posted != null && !(AppServerStandIn.parseJson((String) posted) instanceof Map)) {
                project.put(reference[0], server.kept(reference[1], posted));
            }
        }
        if (params.get("assign_users") != null) {
            List<Object> team = new ArrayList<>();
            for (String id : params.get("assign_users").split("[^0-9]+")) {
                Map<String, Object> member = id.isEmpty() ? null : server.kept("users", id);
                if (member != null && !team.contains(member)) {
                    team.add(member);
                }
            }
            project.put("team_users", team);
        }
        // its 项目编号 (number), which the form leaves to the server, given as a bill's number is: XM and its id
        Map<String, Object> numbered = CompanyConfig.map("id", project.get("id"), "bill_no", project.get("number"));
        CompanyConfig.numberBill(numbered, "XM");
        project.put("number", numbered.get("bill_no"));
        project.putIfAbsent("user", server.user);
        project.putIfAbsent("source", "Android");
        project.putIfAbsent("state", 0);
        // a project post (apptype 5), as its list opens its detail
        project.putIfAbsent("apptype", 5);
        project.putIfAbsent("lastreply", project.get("created_at"));
        project.put("can_view", true);
        project.put("projecttype", null);
    }

    /**
     * A store's patrol as the patrol screen reads it (store_patrol/get_store_patrol_info.json): the user's open arrival at
     * the store as its header ("" before arriving), the checks made since (data: by module id, by item id), the company's
     * patrol template (its result scales, interval_json, and its check modules with their items) and nothing turned into
     * tasks (to_task "").
     */
    private static Map<String, Object> patrolInfo(AppServerStandIn server, Object storeId) {
        return patrolInfo(server, storeId, null);
    }

    /** The store's patrol (see above) once the user has left the arrival: its findings offered as tasks (to_task). */
    private static Map<String, Object> patrolInfo(AppServerStandIn server, Object storeId, Map<String, Object> left) {
        Map<String, Object> arrival = openArrival(server, storeId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("header", arrival == null ? "" : arrival);
        info.put("data", arrival == null || arrival.get("patrol_data") == null ? "" : arrival.get("patrol_data"));
        List<Object> modules = new ArrayList<>();
        for (String line : PATROL_MODULES) {
            String[] module = line.split(":");
            Map<String, Object> checks = new LinkedHashMap<>();
            checks.put("id", Long.parseLong(module[0].split(" ")[0]));
            checks.put("name", module[0].split(" ")[1]);
            checks.put("company_id", server.company.get("id"));
            checks.put("template_id", 1);
            checks.put("template_name", "门店巡查");
            List<Object> items = new ArrayList<>();
            for (String itemLine : module[1].split(",")) {
                String[] item = itemLine.trim().split(" ");
                Map<String, Object> check = new LinkedHashMap<>();
                check.put("id", Long.parseLong(item[0]));
                check.put("name", item[1].replace("!", ""));
                check.put("is_require", item[1].endsWith("!") ? "1" : "0");
                items.add(check);
            }
            checks.put("children", items);
            modules.add(checks);
        }
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("interval_json", AppServerStandIn.parseJson(PATROL_SCALES));
        template.put("module_data", modules);
        info.put("template", template);
        info.put("to_task", left == null ? "" : findingsToTask(left));
        return info;
    }

    /**
     * The findings of a patrol offered as tasks (to_task, as CruiseShopToTaskActivity reads it): the patrol's header and,
     * by module (entry1: module_name, module_id, children), its results whose scale turns them into tasks
     * (is_transfer_task state 1, the 不合格 results) and that are not a task yet; "" when there are none.
     */
    @SuppressWarnings("unchecked")
    private static Object findingsToTask(Map<String, Object> patrol) {
        List<Object> entry = new ArrayList<>();
        Object data = patrol.get("patrol_data");
        for (Object module : data instanceof Map ? ((Map<String, Object>) data).values() : Collections.emptyList()) {
            List<Object> children = new ArrayList<>();
            Map<String, Object> first = null;
            for (Object check : module instanceof Map ? ((Map<String, Object>) module).values() : Collections.emptyList()) {
                Map<String, Object> result = (Map<String, Object>) check;
                first = first == null ? result : first;
                Map<String, Object> scale = patrolScale(result.get("interval_value"));
                Object transfer = scale == null ? null : scale.get("is_transfer_task");
                if (transfer instanceof Map && "1".equals(String.valueOf(((Map<?, ?>) transfer).get("state")))
                        && seconds(result.get("transfer_task_id")) == 0) {
                    children.add(result);
                }
            }
            if (!children.isEmpty()) {
                Map<String, Object> findings = new LinkedHashMap<>();
                findings.put("module_name", first.get("module_name"));
                findings.put("module_id", first.get("module_id"));
                findings.put("children", children);
                entry.add(findings);
            }
        }
        if (entry.isEmpty()) {
            return "";
        }
        Map<String, Object> toTask = new LinkedHashMap<>();
        toTask.put("header", patrolHeader(patrol));
        toTask.put("entry1", entry);
        return toTask;
    }

    /**
     * The findings of a patrol picked to be put right (store_patrol/post_cruise_to_task.json: to_task's header the patrol,
     * entry1 the picked rows, each with its result as children): each becomes a task of the patroller (task/create.json's
     * way: its text names the store, module, item and the result's words; its dates the patrol's day, the whole day (one day's
     * work); it names the patrol as its patrol_store, its id patrol_store_id and the store as its title) and its result keeps the task (transfer_task_id),
     * so the patrol no longer offers it. Answered with the tasks made (tasks).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> findingTasks(AppServerStandIn server, String posted) {
        Object toTask = AppServerStandIn.parseJson(posted);
        Object header = toTask instanceof Map ? ((Map<?, ?>) toTask).get("header") : null;
        Map<String, Object> patrol = header instanceof Map ? server.kept("erp_basic", ((Map<?, ?>) header).get("id")) : null;
        if (patrol == null) {
            return null;
        }
        List<Object> tasks = new ArrayList<>();
        Object picked = ((Map<?, ?>) toTask).get("entry1");
        Object data = patrol.get("patrol_data");
        for (Object row : picked instanceof List ? (List<?>) picked : Collections.emptyList()) {
            Object finding = row instanceof Map ? ((Map<?, ?>) row).get("children") : null;
            finding = finding instanceof String ? AppServerStandIn.parseJson((String) finding) : finding;
            Object module = finding instanceof Map && data instanceof Map ? ((Map<?, ?>) data).get(String.valueOf(((Map<?, ?>) finding).get("module_id"))) : null;
            Object kept = module instanceof Map ? ((Map<?, ?>) module).get(String.valueOf(((Map<?, ?>) finding).get("filed_id"))) : null;
            if (!(kept instanceof Map) || seconds(((Map<?, ?>) kept).get("transfer_task_id")) > 0) {
                continue;
            }
            Map<String, Object> result = (Map<String, Object>) kept;
            Object words = result.get("text_record");
            Map<String, String> task = new LinkedHashMap<>();
            task.put("status", "整改：" + patrol.get("store_name") + " " + result.get("module_name") + " " + result.get("filed_name") + " "
                    + result.get("interval_value") + (words == null || String.valueOf(words).trim().isEmpty() ? "" : "，" + words));
            task.put("assign_users", String.valueOf(patrol.get("user_id")));
            // the patrol's day (its arrival's) as its dates: the whole day, one day's work
            long day = java.time.Instant.ofEpochSecond(seconds(patrol.getOrDefault("arrive_attend", patrol.get("created_at"))))
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            task.put("startdate", String.valueOf(day));
            task.put("enddate", String.valueOf(day));
            task.put("is_whole", "true");
            task.put("limit_day", "1");
            Map<String, Object> made = server.save("task", task);
            // the task names the patrol it came from (its detail's 巡店记录 opens the patrol's record)
            made.put("patrol_store", CompanyConfig.map("patrol_store_id", patrol.get("id"), "title", patrol.get("store_name"), "object_key", patrol.get("object_key")));
            result.put("transfer_task_id", made.get("id"));
            tasks.add(made);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("tasks", tasks);
        return answer;
    }

    /** A patrol's header as its record and its tasks read it: the patrol, its store and patroller, arrival and leaving. */
    private static Map<String, Object> patrolHeader(Map<String, Object> patrol) {
        Map<String, Object> header = new LinkedHashMap<>(patrol);
        header.remove("patrol_data");
        header.remove("user");
        if (header.get("user_name") == null && patrol.get("user") instanceof Map) {
            header.put("user_name", ((Map<?, ?>) patrol.get("user")).get("name"));
        }
        return header;
    }

    /** The company's patrol result scale of the text picked (interval_json's interval_text), or null. */
    private static Map<String, Object> patrolScale(Object picked) {
        for (Object scale : (List<?>) AppServerStandIn.parseJson(PATROL_SCALES)) {
            if (((Map<?, ?>) scale).get("interval_text").equals(picked)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> found = (Map<String, Object>) scale;
                return found;
            }
        }
        return null;
    }

    /**
     * A patrol record as its detail reads it (erp_basic/get_store_record_detile_list.json with the record's data_id): its
     * header (store, patroller, arrival and leaving), by module (entry: module_name, module_id, qualified_percent) the
     * share of its results that passed (a scale from 60 up), module_data the results of each module by module id
     * (filed_name, interval_value, text_record, photo_record, photo, transfer_task_id) and the share over all its results
     * (qualified_percent). Null for a record not kept.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> patrolRecord(Map<String, Object> patrol) {
        if (patrol == null) {
            return null;
        }
        List<Object> entry = new ArrayList<>();
        Map<String, Object> moduleData = new LinkedHashMap<>();
        int passed = 0;
        int checked = 0;
        Object data = patrol.get("patrol_data");
        for (Map.Entry<String, Object> module : data instanceof Map ? ((Map<String, Object>) data).entrySet()
                : Collections.<String, Object>emptyMap().entrySet()) {
            List<Object> results = new ArrayList<>();
            int modulePassed = 0;
            Object name = null;
            for (Object check : module.getValue() instanceof Map ? ((Map<String, Object>) module.getValue()).values() : Collections.emptyList()) {
                Map<String, Object> kept = (Map<String, Object>) check;
                name = name == null ? kept.get("module_name") : name;
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("filed_name", kept.get("filed_name"));
                result.put("interval_value", kept.get("interval_value"));
                result.put("text_record", kept.get("text_record"));
                result.put("photo_record", kept.get("photo_record"));
                result.put("photo", kept.get("photo_record_value") instanceof List ? kept.get("photo_record_value") : new ArrayList<>());
                result.put("transfer_task_id", seconds(kept.get("transfer_task_id")));
                results.add(result);
                Map<String, Object> scale = patrolScale(kept.get("interval_value"));
                if (scale != null && seconds(scale.get("start_index")) >= 60) {
                    modulePassed++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("module_name", name);
            row.put("module_id", Long.parseLong(module.getKey()));
            row.put("qualified_percent", percent(modulePassed, results.size()));
            entry.add(row);
            moduleData.put(module.getKey(), results);
            passed += modulePassed;
            checked += results.size();
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("header", patrolHeader(patrol));
        record.put("entry", entry);
        record.put("module_data", moduleData);
        record.put("qualified_percent", percent(passed, checked));
        return record;
    }

    /** part of whole in percent, at most one decimal, e.g. "66.7%" ("0%" of nothing). */
    private static String percent(int part, int whole) {
        double share = whole == 0 ? 0 : Math.round(part * 1000.0 / whole) / 10.0;
        return (share == Math.rint(share) ? String.valueOf((long) share) : String.valueOf(share)) + "%";
    }

    /** The user's arrival at the store (a kept patrol record with arrive_attend) that it has not left yet, or null. */
    private static Map<String, Object> openArrival(AppServerStandIn server, Object storeId) {
        for (Map<String, Object> record : server.resource("erp_basic")) {
            if (record.get("arrive_attend") != null && record.get("leave_attend") == null && sameId(record.get("store_id"), storeId)
                    && sameId(record.get("user_id"), server.user.get("id"))) {
                return record;
            }
        }
        return null;
    }

    /**
     * An arrival at a store (is_leave 0, save_data's header its location) is kept as a patrol record of the store (see
     * keepPatrolArrival) with its arrival time (arrive_attend, seconds); leaving (is_leave 1, the arrival's header with the new
     * location) stamps that arrival's leave_attend and leave location. Answered as the store's patrol now stands.
     */
    private static Map<String, Object> storeSign(AppServerStandIn server, Map<String, String> params) {
        Object posted = AppServerStandIn.parseJson(params.get("save_data"));
        Object header = posted instanceof Map ? ((Map<?, ?>) posted).get("header") : null;
        long now = System.currentTimeMillis() / 1000;
        if ("1".equals(params.get("is_leave"))) {
            Map<String, Object> arrival = header instanceof Map ? server.kept("erp_basic", ((Map<?, ?>) header).get("id")) : null;
            if (arrival == null) {
                return null;
            }
            arrival.put("leave_attend", now);
            arrival.put("leave_lat", ((Map<?, ?>) header).get("lat"));
            arrival.put("leave_lng", ((Map<?, ?>) header).get("lng"));
            return patrolInfo(server, arrival.get("store_id"), arrival);
        }
        Map<String, Object> arrival = server.save("erp_basic", params);
        keepPatrolArrival(server, arrival, params);
        arrival.put("arrive_attend", now);
        arrival.put("object_key", "bill_patrol_store");
        return patrolInfo(server, arrival.get("store_id"));
    }

    /**
     * A module's checks (application/post_save_module_data.json: save_data's header the open arrival, entry1 a result per
     * item with its module_id and filed_id) are kept on that arrival (patrol_data: by module id, by item id, each with its
     * id); answered with the arrival. Checks without an open arrival are not patrol checks (null).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> patrolChecks(AppServerStandIn server, Map<String, String> params) {
        Object posted = AppServerStandIn.parseJson(params.get("save_data"));
        Object header = posted instanceof Map ? ((Map<?, ?>) posted).get("header") : null;
        Map<String, Object> arrival = header instanceof Map ? server.kept("erp_basic", ((Map<?, ?>) header).get("id")) : null;
        if (arrival == null || arrival.get("arrive_attend") == null || arrival.get("leave_attend") != null) {
            return null;
        }
        Map<String, Object> data = arrival.get("patrol_data") instanceof Map ? (Map<String, Object>) arrival.get("patrol_data") : new LinkedHashMap<>();
        Object results = ((Map<?, ?>) posted).get("entry1");
        for (Object result : results instanceof List ? (List<?>) results : Collections.emptyList()) {
            if (!(result instanceof Map)) {
                continue;
            }
            Map<String, Object> check = new LinkedHashMap<>((Map<String, Object>) result);
            Object keptId = check.get("data_id");
            check.put("id", keptId != null && seconds(keptId) > 0 ? keptId : server.newId());
            Object module = data.computeIfAbsent(String.valueOf(check.get("module_id")), key -> new LinkedHashMap<String, Object>());
            ((Map<String, Object>) module).put(String.valueOf(check.get("filed_id")), check);
        }
        arrival.put("patrol_data", data);
        return arrival;
    }

    /**
     * The stores of the kept patrol plans, as the patrol screen's store list reads them (CruiseStoreBean): each plan with
     * its store's patrol items (json_data, see patrolItems), newest first.
     */
    private static List<Object> patrolStores(AppServerStandIn server) {
        List<Object> stores = new ArrayList<>();
        for (Map<String, Object> kept : server.resource("store_patrol")) {
            Map<String, Object> store = new LinkedHashMap<>(kept);
            store.put("json_data", patrolItems(server, kept));
            stores.add(store);
        }
        return stores;
    }

    /**
     * A store's patrol items as the store list answers them (json_data, a flat list of the patrol template's nodes as
     * PatrolChildrenData reads them): each check module (parentid -1) and its check items (parentid the module's id), all
     * of the store (data_id, the store's id).
     */
    private static List<Object> patrolItems(AppServerStandIn server, Map<String, Object> store) {
        String storeId = String.valueOf(store.containsKey("store_id") ? store.get("store_id") : store.get("id"));
        List<Object> nodes = new ArrayList<>();
        for (String line : PATROL_MODULES) {
            String[] module = line.split(":");
            String moduleId = module[0].split(" ")[0];
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("id", moduleId);
            node.put("parentid", "-1");
            node.put("module_id", moduleId);
            node.put("module_name", module[0].split(" ")[1]);
            node.put("template_id", "1");
            node.put("data_id", storeId);
            node.put("company_id", String.valueOf(server.company.get("id")));
            node.put("is_delete", "false");
            nodes.add(node);
            for (String itemLine : module[1].split(",")) {
                String[] item = itemLine.trim().split(" ");
                Map<String, Object> field = new LinkedHashMap<>();
                field.put("id", item[0]);
                field.put("parentid", moduleId);
                field.put("module_id", moduleId);
                field.put("filed_name", item[1].replace("!", ""));
                field.put("is_require", item[1].endsWith("!") ? "1" : "0");
                field.put("template_id", "1");
                field.put("data_id", storeId);
                field.put("company_id", String.valueOf(server.company.get("id")));
                field.put("is_delete", "false");
                nodes.add(field);
            }
        }
        return nodes;
    }

    /**
     * A patrol arrival (its location and the store's patrol items, json_data) is kept at its store: the kept store whose
     * items it posts, else the kept store nearest its location, else the first kept store; by the account, from the
     * Android client (source).
     */
    private static void keepPatrolArrival(AppServerStandIn server, Map<String, Object> arrival, Map<String, String> params) {
        Map<String, Object> store = null;
        double nearest = Double.MAX_VALUE;
        Object posted = AppServerStandIn.parseJson(params.get("json_data"));
        for (Map<String, Object> kept : server.resource("store_patrol")) {
            if (posted instanceof List && posted.equals(patrolItems(server, kept))) {
                store = kept;
                break;
            }
            double distance = distance(kept, arrival);
            if (store == null || distance < nearest) {
                store = kept;
                nearest = distance;
            }
        }
        if (store != null) {
            arrival.put("store_id", store.containsKey("store_id") ? store.get("store_id") : store.get("id"));
            arrival.put("store_name", store.get("store_name"));
        }
        arrival.put("user_id", server.user.get("id"));
        arrival.put("user_name", server.user.get("name"));
        arrival.put("builder_id", server.user.get("id"));
        arrival.put("builder_name", server.user.get("name"));
        arrival.putIfAbsent("user", server.user);
        arrival.putIfAbsent("source", "Android");
    }

    private static double distance(Map<String, Object> store, Map<String, Object> at) {
        try {
            double lat = Double.parseDouble(String.valueOf(store.get("lat"))) - Double.parseDouble(String.valueOf(at.get("lat")));
            double lng = Double.parseDouble(String.valueOf(store.get("lng"))) - Double.parseDouble(String.valueOf(at.get("lng")));
            return lat * lat + lng * lng;
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE / 2;
        }
    }

    /**
     * The customers of a CRM list: those the user manages (customer_type manager), may view (follow: see {@link #mayView})
     * or follows (attention), else those made in the asked period (date_type week, month or year), newest first.
     */
    private static List<Object> directoryCustomers(AppServerStandIn server, Map<String, String> params) {
        List<Object> customers = new ArrayList<>();
        String type = params.get("customer_type");
        long since = periodStart(params.get("date_type"));
        for (Map<String, Object> customer : server.resource("customer")) {
            boolean listed;
            if ("manager".equals(type)) {
                listed = sameId(customer.get("manager"), server.user.get("id"));
            } else if ("follow".equals(type)) {
                listed = mayView(server, customer);
            } else if ("attention".equals(type)) {
                listed = Boolean.TRUE.equals(customer.get("is_attend"));
            } else {
                listed = params.get("date_type") == null || seconds(customer.get("created_at")) >= since;
            }
            if (listed && ofType(customer, params)) {
                customers.add(customer);
            }
        }
        return customers;
    }

    /**
     * Whether the user may view the customer (我可查看的, customer_type follow, follow_count): they manage it, or take part
     * in it as one of its viewers (the form's assign_users, kept as view_users).
     */
    private static boolean mayView(AppServerStandIn server, Map<String, Object> customer) {
        return sameId(customer.get("manager"), server.user.get("id")) || sameId(customer.get("view_users"), server.user.get("id"));
    }

    /** Whether the customer is of the asked type (ctype, its customer_type_name) and its name holds the asked keywords. */
    private static boolean ofType(Map<String, Object> customer, Map<String, String> params) {
        String type = params.get("ctype");
        String words = params.get("keywords");
        return (type == null || type.isEmpty() || type.equals(String.valueOf(customer.get("customer_type_name"))))
                && (words == null || words.trim().isEmpty() || showsWords(customer, words));
    }

    /** Whether the name a kept record's row shows (a customer's, opportunity's or project's name, else its name or title) holds each of the words. */
    static boolean showsWords(Map<String, Object> record, String keywords) {
        StringBuilder shown = new StringBuilder();
        for (String field : new String[]{"customer_name", "business_name", "project_name", "name", "title"}) {
            if (record.get(field) instanceof String) {
                shown.append(record.get(field)).append(' ');
            }
        }
        String text = shown.toString().toLowerCase(java.util.Locale.ROOT);
        for (String word : keywords.trim().toLowerCase(java.util.Locale.ROOT).split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The kept records of a resource (opportunities, projects) that name the customer, newest first. */
    private static List<Object> ofCustomer(AppServerStandIn server, String resource, String customerId) {
        List<Object> records = new ArrayList<>();
        for (Map<String, Object> record : server.resource(resource)) {
            if (sameId(record.get("customer"), customerId) || sameId(record.get("customer_id"), customerId)) {
                records.add(record);
            }
        }
        return records;
    }

    /** The held entry (a stage, a source) of the base data's list with the id, or null. */
    static Object held(Object list, Object id) {
        Object wanted = id instanceof Map ? ((Map<?, ?>) id).get("id") : id;
        for (Object entry : list instanceof List ? (List<?>) list : Collections.emptyList()) {
            if (entry instanceof Map && sameId(((Map<?, ?>) entry).get("id"), wanted)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The customers the receipt's customer picker offers (its lookup view, CUSTOMER_PICKER): the kept customers whose
     * searched field (filter, else the name) holds the keyword, by page (start_index from 1, page_size), each with its id and name.
     */
    private static List<Object> pickableCustomers(AppServerStandIn server, Map<String, String> params) {
        String field = params.get("filter") == null || params.get("filter").isEmpty() ? "customer_name" : params.get("filter");
        String keyword = params.get("keyword") == null ? "" : params.get("keyword");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> customer : server.resource("customer")) {
            if (String.valueOf(customer.get(field)).contains(keyword)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", customer.get("id"));
                row.put("customer_name", customer.get("customer_name"));
                row.put("customer_type_name", customer.get("customer_type_name"));
                found.add(row);
            }
        }
        int size = (int) Math.max(1, seconds(params.getOrDefault("page_size", "20")));
        int from = (int) Math.max(0, (seconds(params.getOrDefault("start_index", "1")) - 1) * size);
        return from >= found.size() ? new ArrayList<>() : new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
    }

    /**
     * A receipt's, expected receipt's or payment's detail names the bills it was made from (source_bill_data), as its
     * edit form reads them: none (an empty list) when it was made from none.
     */
    static void sourceBills(String objectKey, Map<String, Object> header) {
        boolean sourced = RECEIPT.equals(objectKey) || "bill_expect_returned_money".equals(objectKey) || "ap_payment_bill".equals(objectKey);
        if (sourced && String.valueOf(header.getOrDefault("source_bill_data", "")).trim().isEmpty()) {
            header.put("source_bill_data", new ArrayList<>());
        }
    }

    /**
     * The held form item of a receipt, a customer order or another bill made to a customer (CUSTOMER_BILLS), as the company holds it: its 客户 (customer_name) on the form
     * picks a kept customer, whose id fills customer_id, which is not shown.
     */
    static void receiptField(String objectKey, String viewKey, Map<String, Object> item) {
        if (!CUSTOMER_BILLS.contains(String.valueOf(objectKey)) || !"header".equals(item.get("structure"))) {
            return;
        }
        if ("customer_id".equals(item.get("db_field_name"))) {
            item.put("is_visible", 0);
        } else if ("customer_name".equals(item.get("db_field_name")) && viewKey.endsWith("_add")) {
            item.put("input_type", 24);
            item.put("lookup_root_view_key", CUSTOMER_PICKER);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("get_data_method", "lookup_root_view_key");
            config.put("display_field", "customer_name");
            config.put("suggest_id_field", "id");
            config.put("search_field", "customer_name");
            config.put("wrap_data_property", Collections.singletonMap("target_items", Collections.singletonMap("id", "customer_id")));
            item.put("item_config", config);
        }
    }

    /** The CRM centre's figures for the period (date_type week, month or year), counted and summed from the kept records. */
    private static Map<String, Object> directoryFigures(AppServerStandIn server, String dateType) {
        long since = periodStart(dateType);
        Map<String, Object> figures = new LinkedHashMap<>();
        int managed = 0;
        int viewed = 0;
        int followed = 0;
        int made = 0;
        for (Map<String, Object> customer : server.resource("customer")) {
            managed += sameId(customer.get("manager"), server.user.get("id")) ? 1 : 0;
            viewed += mayView(server, customer) ? 1 : 0;
            followed += Boolean.TRUE.equals(customer.get("is_attend")) ? 1 : 0;
            made += seconds(customer.get("created_at")) >= since ? 1 : 0;
        }
        figures.put("manager_count", String.valueOf(managed));
        figures.put("follow_count", String.valueOf(viewed));
        figures.put("attention_count", String.valueOf(followed));
        figures.put("customer_count", String.valueOf(made));
        double received = 0;
        for (Map<String, Object> receipt : ofPeriod(receipts(server, null, null), since, false)) {
            received += CompanyConfig.number(receipt.getOrDefault("back_amount", receipt.get("bill_amount")));
        }
        figures.put("backsection_count", amount(received));
        figures.put("afr_count", amount(sum(server, "expenses", "amount", since)));
        figures.put("expect_back_section_count", amount(sum(server, "erp_client_tools:bill_expect_returned_money", "bill_amount", since)));
        figures.put("post_count", String.valueOf(count(server, "statuses", since, true)));
        figures.put("attend_customers_count", String.valueOf(count(server, "attend", since, true)));
        figures.put("workplan_count", String.valueOf(count(server, "workplan", since, true)));
        figures.put("task_count", String.valueOf(count(server, "task", since, true)));
        figures.put("taskflow_count", String.valueOf(count(server, "taskflow", since, true)));
        figures.put("contract_count", count(server, "erp_client_tools:bill_contract", since, false));
        figures.put("customer_order_count", count(server, "erp_client_tools:bill_order_customer", since, false));
        return figures;
    }

    /**
     * The kept receipts of a customer (or project, by its id; all of them for no id), newest first: the old "back" records and the receipt bills
     * (bill_actual_returned_money) as receipt posts (apptype 12) with their amount (amount_former, a number), opening their
     * bill; a bill held with 暂存 (Z) is no receipt yet.
     */
    private static List<Map<String, Object>> receipts(AppServerStandIn server, String field, String id) {
        List<Map<String, Object>> receipts = new ArrayList<>();
        for (Map<String, Object> receipt : server.resource("back")) {
            if (id == null || sameId(receipt.get(field), id) || sameId(receipt.get(field + "_id"), id)) {
                receipts.add(receipt);
            }
        }
        for (Map<String, Object> bill : server.resource("erp_client_tools:" + RECEIPT)) {
            if (!"Z".equals(bill.get("bill_status")) && (id == null || sameId(bill.get(field), id) || sameId(bill.get(field + "_id"), id))) {
                Map<String, Object> row = new LinkedHashMap<>(bill);
                row.remove("entrys");
                row.put("apptype", 12);
                row.put("data_id", bill.get("id"));
                row.put("object_key", RECEIPT);
                row.put("amount_former", CashierRecords.money(CompanyConfig.number(bill.get("bill_amount"))));
                row.putIfAbsent("user", server.user);
                row.putIfAbsent("source", "Android");
                row.putIfAbsent("state", 1);
                receipts.add(row);
            }
        }
        return receipts;
    }

    /**
     * The expense claims (made on 费用报销, kept under expenses) whose 项目, 客户 or 商机 is the record of the kind (project,
     * customer, business) with the id: the claim's project or customer as posted (kept as their records), its opportunity
     * as the form posts it (relation_id of relation_type 2) or kept as its business.
     */
    private static List<Map<String, Object>> feeClaims(AppServerStandIn server, String kind, String id) {
        List<Map<String, Object>> claims = new ArrayList<>();
        for (Map<String, Object> claim : server.resource("expenses")) {
            if (sameId(claim.get(kind), id) || sameId(claim.get(kind + "_id"), id)
                    || kind.equals("business") && sameId(claim.get("relation_type"), "2") && sameId(claim.get("relation_id"), id)) {
                claims.add(claim);
            }
        }
        return claims;
    }

    /**
     * A project's, customer's or opportunity's 费用统计 (project/, customer/, business/fee_timeline.json with its post_id): its
     * expense claims as the flow lists answer them, newest reply first, those last replied to after since_time or before
     * max_time (seconds) when asked, at most count of them; none, the empty page.
     */
    private static List<Object> feeTimeline(AppServerStandIn server, String kind, Map<String, String> params) {
        return page(server, feeClaims(server, kind, params.get("post_id")), params);
    }

    /**
     * A page of posts as the timelines read them: those last replied to (else made) after since_time or before max_time
     * (seconds) when asked, newest first, at most count of them.
     */
    private static List<Object> page(AppServerStandIn server, List<Map<String, Object>> posts, Map<String, String> params) {
        long since = (long) CompanyConfig.number(params.get("since_time")), max = (long) CompanyConfig.number(params.get("max_time"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            long reply = (long) CompanyConfig.number(post.getOrDefault("lastreply", post.get("created_at")));
            if ((since <= 0 || reply > since) && (max <= 0 || reply < max)) {
                found.add(post);
            }
        }
        found.sort((a, b) -> Double.compare(CompanyConfig.number(b.getOrDefault("lastreply", b.get("created_at"))),
                CompanyConfig.number(a.getOrDefault("lastreply", a.get("created_at")))));
        int count = params.get("count") == null ? found.size() : (int) CompanyConfig.number(params.get("count"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> post : found.subList(0, Math.min(found.size(), count))) {
            rows.add(WorkRecords.withActions(server, post));
        }
        return rows;
    }

    /** The counts of the kept records related to a customer, project or opportunity (by its id), as its detail's footer reads them. */
    private static List<Object> relatedCounts(AppServerStandIn server, String kind, String id) {
        List<Object> counts = new ArrayList<>();
        for (String[] related : RELATED) {
            // the receipts counted are those its 回款统计 lists (customer/back_list.json, project/back_list.json)
            // the expense claims counted are those its 费用统计 lists (an opportunity's named as the form posts it)
            boolean claims = "expenses".equals(related[1]);
            int rows = related[1] == null ? receipts(server, kind, id).size() : claims ? feeClaims(server, kind, id).size() : 0;
            for (Map<String, Object> record : related[1] == null || claims ? Collections.<Map<String, Object>>emptyList() : server.resource(related[1])) {
                if (sameId(record.get(kind), id) || sameId(record.get(kind + "_id"), id)) {
                    rows++;
                }
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("app_type", related[0]);
            count.put("row_nums", rows);
            counts.add(count);
        }
        return counts;
    }

    /**
     * A bill's business flow as ToolsBusinessFlowDetailActivity reads it: the bill's held detail view (view_item), the
     * bill (view_data: header with object_key and data_id, its entry lines), the flow (businessflow: its post, its name
     * (the bill's name and 审核), current level and nodes -- the submission, then a review per reviewer level) and the
     * actions of its reader (button_auth: audit and callback for the reviewer it waits for until it is approved or called
     * back, reply for all); null for a record that is no flow.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> businessFlow(AppServerStandIn server, Map<String, Object> bill) {
        if (bill == null || !bill.containsKey("audit_user") || bill.get("object_key") == null) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, String> ask = new LinkedHashMap<>();
        ask.put("view_key", String.valueOf(bill.get("detail_view_key")));
        Map<String, Object> view = CompanyTemplates.answer("erp_template/get_template_by_view_key.json", ask);
        answer.put("view_item", view);
        Map<String, Object> header = new LinkedHashMap<>(bill);
        Object lines = header.remove("entrys");
        header.put("data_id", bill.get("id"));
        header.putIfAbsent("builder_id", server.user.get("id"));
        header.putIfAbsent("builder_name", server.user.get("name"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("header", header);
        data.put("entrys", lines instanceof List ? lines : new ArrayList<>());
        answer.put("view_data", data);
        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("post_id", bill.get("id"));
        // named after the bill: its held view's name, else its object
        String name = String.valueOf(view != null && view.get("show_name") != null ? view.get("show_name") : bill.getOrDefault("object_name", bill.get("object_key")));
        flow.put("name", name + "审核");
        int level = (int) Double.parseDouble(String.valueOf(bill.getOrDefault("current_level", 0)));
        boolean approved = "1".equals(String.valueOf(bill.get("state")));
        List<Object> nodes = new ArrayList<>();
        String viewKey = String.valueOf(bill.get("detail_view_key"));
        nodes.add(node("提交", 0, viewKey));
        Object reviewers = bill.get("audit_users");
        int levels = reviewers instanceof List ? ((List<?>) reviewers).size() : 1;
        for (int i = 1; i <= Math.max(levels, level); i++) {
            nodes.add(node("审核" + i, i, viewKey));
        }
        // a finished flow stays at its last node: the app reads current_level as the index of a node (BizFlowModel.getAuditStr)
        flow.put("current_level", approved ? Math.max(levels, level) : level);
        flow.put("nodes", nodes);
        flow.put("state", approved ? 1 : 0);
        answer.put("businessflow", flow);
        List<Object> buttons = new ArrayList<>();
        Object waitsFor = bill.get("audit_user");
        if (!approved && !"2".equals(String.valueOf(bill.get("state"))) && waitsFor instanceof Map && sameId(waitsFor, server.user.get("id"))) {
            buttons.add("audit");
            buttons.add("callback");
        }
        buttons.add("reply");
        answer.put("button_auth", buttons);
        return answer;
    }

    /** The flow's listing post (apptype 16) as its bill now stands: the flow, the bill's header (with object_key, data_id), its text, its comment count. */
    @SuppressWarnings("unchecked")
    private static void listFlow(AppServerStandIn server, Map<String, Object> bill) {
        Map<String, Object> flow = businessFlow(server, bill);
        for (Map<String, Object> post : server.resource("taskflow")) {
            if (flow != null && sameId(post.get("bill_id"), bill.get("id"))) {
                post.put("businessflow", flow.get("businessflow"));
                Map<String, Object> header = new LinkedHashMap<>(bill);
                header.remove("entrys");
                header.put("data_id", String.valueOf(bill.get("id")));
                Map<String, Object> viewData = new LinkedHashMap<>();
                viewData.put("header", header);
                post.put("view_data", viewData);
                post.put("text", ((Map<String, Object>) flow.get("businessflow")).get("name"));
                // its replies are the bill's comments
                post.put("comments", bill.getOrDefault("comments", 0));
            }
        }
    }

    private static Map<String, Object> node(String name, int level, String viewKey) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("name", name);
        node.put("level", level);
        node.put("view_key", viewKey);
        return node;
    }

    /**
     * The reviewer's audit of a bill's flow: on to the posted next reviewer (audit_user, a user id or [{level_no, user_id}])
     * at the next level, else to the reviewer the bill was submitted with for the next level, else approved (state 1,
     * bill_status Y 已审核); a call back returns it to its maker (state 2, bill_status H 已打回).
     */
    private static void moveFlowOn(AppServerStandIn server, Map<String, Object> flow, String event, String nextReviewer) {
        if ("callback".equals(event)) {
            flow.put("state", 2);
            flow.put("bill_status", "H");
            flow.put("bill_status_name", "已打回");
            return;
        }
        Object posted = AppServerStandIn.parseJson(nextReviewer);
        Object userId = posted instanceof List && !((List<?>) posted).isEmpty() && ((List<?>) posted).get(0) instanceof Map
                ? ((Map<?, ?>) ((List<?>) posted).get(0)).get("user_id") : nextReviewer;
        Map<String, Object> next = userId == null ? null : server.kept("users", userId);
        int level = (int) Double.parseDouble(String.valueOf(flow.getOrDefault("current_level", 0)));
        Object reviewers = flow.get("audit_users");
        for (Object reviewer : next == null && reviewers instanceof List ? (List<?>) reviewers : Collections.emptyList()) {
            Object reviewerLevel = reviewer instanceof Map ? ((Map<?, ?>) reviewer).get("level_no") : null;
            if (next == null && reviewerLevel != null && seconds(reviewerLevel) > level) {
                next = server.kept("users", ((Map<?, ?>) reviewer).get("user_id"));
            }
        }
        if (next != null) {
            flow.put("audit_user", next);
            flow.put("current_level", (int) Double.parseDouble(String.valueOf(flow.getOrDefault("current_level", 0))) + 1);
        } else {
            flow.put("state", 1);
            flow.put("bill_status", "Y");
            flow.put("bill_status_name", "已审核");
        }
    }

    /** The kept record of any kind with the id (ids are shared by all kinds), or null. */
    private static Map<String, Object> keptAnywhere(AppServerStandIn server, String id) {
        for (List<Map<String, Object>> records : server.store.values()) {
            for (Map<String, Object> record : records) {
                if (String.valueOf(record.get("id")).equals(id)) {
                    return record;
                }
            }
        }
        return null;
    }

    /** Whether a kept value (a record by its id, a list by any of its items, an id) is the asked id. */
    private static boolean sameId(Object kept, Object id) {
        if (kept instanceof Map) {
            kept = ((Map<?, ?>) kept).get("id");
        }
        if (kept instanceof List) {
            for (Object item : (List<?>) kept) {
                if (sameId(item, id)) {
                    return true;
                }
            }
            return false;
        }
        return kept != null && id != null && String.valueOf(kept).replaceFirst("\\.0$", "").equals(String.valueOf(id).replaceFirst("\\.0$", ""));
    }

    /** The start (seconds) of the current week, month or year; 0 for no period. */
    private static long periodStart(String dateType) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if ("week".equals(dateType)) {
            start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        } else if ("month".equals(dateType)) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        } else if ("year".equals(dateType)) {
            start.set(Calendar.DAY_OF_YEAR, 1);
        } else {
            return 0;
        }
        return start.getTimeInMillis() / 1000;
    }

    private static long seconds(Object value) {
        try {
            return (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The sum of a field of the records of a resource made since (seconds) that name a customer. */
    private static double sum(AppServerStandIn server, String resource, String field, long since) {
        double total = 0;
        for (Map<String, Object> record : server.resource(resource)) {
            if (seconds(record.get("created_at")) >= since) {
                try {
                    total += Double.parseDouble(String.valueOf(record.get(field)));
                } catch (NumberFormatException e) {
                    // a record without the amount adds nothing
                }
            }
        }
        return total;
    }

    /** The number of records of a resource made since (seconds); of those naming a customer only, when asked. */
    private static int count(AppServerStandIn server, String resource, long since, boolean ofCustomers) {
        return ofPeriod(server.resource(resource), since, ofCustomers).size();
    }

    /** The records made since (seconds); of those naming a customer only, when asked. */
    private static List<Map<String, Object>> ofPeriod(List<Map<String, Object>> records, long since, boolean ofCustomers) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : records) {
            Object customer = record.get("customer") != null ? record.get("customer") : record.get("customer_id");
            if (seconds(record.get("created_at")) >= since && (!ofCustomers || (customer != null && !String.valueOf(customer).isEmpty()))) {
                found.add(record);
            }
        }
        return found;
    }

    /** A customer's, project's or opportunity's (kind) 动态: the kept statuses, tasks and work plans naming it, as its detail counts them. */
    private static List<Map<String, Object>> dynamics(AppServerStandIn server, String kind, String id) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (String resource : new String[]{"statuses", "task", "workplan"}) {
            for (Map<String, Object> post : server.resource(resource)) {
                if (sameId(post.get(kind), id) || sameId(post.get(kind + "_id"), id)) {
                    posts.add(post);
                }
            }
        }
        return posts;
    }

    private static String amount(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }
}
