package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the STAND-IN for the app's server (AppServerStandIn): what a server works out from the kept records of the
 * company's MES screens, and what it stamps on those it keeps -- no business data of its own.
 * <ul>
 * <li>Regular checks of devices: the check list (the list of bill_mes_device_maintenance_plan) answers the kept devices
 * (base_mes_routing), each with the time of its last kept check (point_check_time; its start of use before its first
 * check), and counts them (get_data_count_by_root_view_key.json of its view); a device's check (mes/get_mes_device_regular_check_detail.json, data_id the device) answers the device, its
 * next check due after the company's period, the company's check items as its lines (entry1) and its kept checks as
 * its history (entry2). A check done is kept as a record of bill_mes_device_maintenance_plan, apart from the devices.</li>
 * <li>Repair requests (bill_mes_device_operate): a new one is kept not yet started (status_id 0, not paused, no start
 * or end) with a bill number and its requester (posted as emp) as emp_name; mes/change_device_repair_status.json starts (action_id 1), pauses (2) and resumes (3)
 * the kept request and answers it as {"save_data": {"header": the request}}.</li>
 * <li>Lab applications: client/get_labinspec_apply_created.json answers a new application for the kept card (data_id)
 * as {"header": the card's fields, a new bill number, today, the kind of application and the account as applicant}.</li>
 * <li>Order board remarks (order_board_comment) are kept with the account as their writer (builder_name).</li>
 * <li>A repair request finished through the execution's form (a save of view ijtbxpfy while under way) is closed:
 * status_id 2, ended now.</li>
 * <li>A scan report (mes/mes_job_bill_scan_report.json), a repair of a non-conforming product (mes_job_bill_repair.json,
 * its posted data) and an Andon alert (mes_save_andeng_message.json, its posted savadata) are kept and answered with ret
 * 0, as their screens read it; the Andon choices (client/get_andeng_select_info_data.json) are the company's message
 * types, its departments (its org tree's), its kept devices and work centres.</li>
 * <li>The re-dispatch's lookups: huxhrcrx answers the company's departments, jpbabftf its staff (each kept user for each
 * kept work centre, as the operators of that centre); hthzamld (work centres) is the kept base_mes_workcenter.</li>
 * <li>A warehousing plan (mes/save_mes_plan_entry_data.json, savadata: its header and entry1 parts joined by a comma) is
 * kept as a bill; mes/get_mes_rc_wpentry_plan_query.json answers the kept plans with their quantities, makers and
 * status names (部分排产 while some is left to plan, else 排产完成).</li>
 * <li>Device debugging: a start (mes/save_mes_device_debug_data.json, type_id 0) is kept as the device's open debug
 * (bill_mes_device_debug), paused (1) and resumed (2) it counts its paused time; the end
 * (save_mes_device_debug_end_data.json) closes it; mes/get_mes_device_debug_data_by_id.json answers a kept debug
 * ({"debug_data": [it]}); mes/get_mes_device_list_data.json answers the kept devices, one in debugging with
 * debug_status_id 1 and its open debug's id as print_count (the id its end screen asks for).</li>
 * <li>A kept lab application becomes an inspection (bill_mes_lab_inspec, 待检验) to check out;
 * mes/get_mes_lab_created_data.json answers the inspection and its check lines (the company's lab check items at first);
 * a judged check-out is 已检验.</li>
 * </ul>
 */
final class MesRecords {

    private static final String PLANS = "bill_mes_device_maintenance_plan";
    private static final String DEVICES = "erp_client_tools:base_mes_routing";
    private static final String REPAIRS = "bill_mes_device_operate";
    /** The form a repair is finished by (the execution's 完成). */
    private static final String FINISH_VIEW = "ijtbxpfy";
    /** The kinds of lab application by the list they are made from (apply_type 1..4). */
    private static final String[] APPLICATION_KINDS = {"开工送检", "报工送检", "加工送检", "完工送检"};

    private static final String DEBUGS = "mes:bill_mes_device_debug";
    private static final String INSPECTIONS = "erp_client_tools:bill_mes_lab_inspec";
    private static final String PLAN_BILLS = "mes:bill_mes_rc_wpentry_plan";

    /** A request refused by the server: answered with a non-zero ret and the message, as the code's error path reads. */
    static final class Refusal {
        final String message;

        Refusal(String message) {
            this.message = message;
        }
    }

    private MesRecords() {
    }

    /**
     * What the MES and WMS records answer to a request that they keep or work out before the plain saves and queries
     * (see {@link WmsRecords} for the WMS ones), a {@link Refusal}, or null.
     */
    static Object handle(AppServerStandIn standIn, String apiPath, Map<String, String> params) {
        Object wms = WmsRecords.handle(standIn, apiPath, params);
        if (wms != null) {
            return wms;
        }
        String viewKey = params.get("view_key") != null ? params.get("view_key") : "";
        switch (apiPath) {
            case "mes/mes_job_bill_scan_report.json":
                return done(standIn.save("mes:bill_mes_scan_report", params));
            case "mes/mes_job_bill_repair.json":
                return done(standIn.save("mes:bill_mes_job_repair", posted(params, "data")));
            case "mes/mes_save_andeng_message.json":
                return done(standIn.save("mes:bill_mes_message_andon", posted(params, "savadata")));
            case "client/get_andeng_select_info_data.json":
                return andonChoices(standIn);
            case "mes/save_mes_plan_entry_data.json":
                return keepPlan(standIn, params);
            case "mes/get_mes_rc_wpentry_plan_query.json":
                return planQuery(standIn, params);
            case "mes/save_mes_device_debug_data.json":
                return debug(standIn, params);
            case "mes/save_mes_device_debug_end_data.json":
                return endDebug(standIn, params);
            case "mes/get_mes_device_debug_data_by_id.json":
                Map<String, Object> kept = find(standIn.records(DEBUGS), params.get("bill_id"));
                return kept == null ? null : Collections.singletonMap("debug_data", Collections.singletonList(kept));
            case "mes/get_mes_device_list_data.json":
                return devices(standIn, params);
            case "mes/get_mes_lab_created_data.json":
                return checkOut(standIn, params);
            case "erp_client_tools/handler_select_list.json":
                return viewKey.equals("huxhrcrx") ? departments(standIn) : viewKey.equals("jpbabftf") ? staff(standIn) : null;
            default:
                return null;
        }
    }

    /** A kept record answered as saved: ret 0, as the MES screens that read ret take it. */
    private static Map<String, Object> done(Map<String, Object> record) {
        Map<String, Object> answer = new LinkedHashMap<>(record);
        answer.put("ret", 0);
        answer.put("msg", "");
        return answer;
    }

    /** The params with the fields of the JSON object posted under the key in its place. */
    private static Map<String, String> posted(Map<String, String> params, String key) {
        Map<String, String> fields = new LinkedHashMap<>(params);
        Object object = AppServerStandIn.parseJson(fields.remove(key));
        for (Map.Entry<?, ?> field : object instanceof Map ? ((Map<?, ?>) object).entrySet() : Collections.<Map.Entry<?, ?>>emptySet()) {
            Object value = field.getValue();
            fields.put(String.valueOf(field.getKey()), value instanceof String ? (String) value : AppServerStandIn.toJson(value));
        }
        return fields;
    }

    /** The company's departments: those of its org tree (but the company itself) and any kept base_dept records. */
    private static List<Object> departments(AppServerStandIn standIn) {
        List<Object> departments = new ArrayList<>();
        Object tree = WorkRecords.answer(standIn, "org/tree.json", Collections.<String, String>emptyMap());
        for (Object node : tree instanceof List ? (List<?>) tree : Collections.emptyList()) {
            if (node instanceof Map && !"0".equals(String.valueOf(((Map<?, ?>) node).get("id")))) {
                Map<String, Object> department = new LinkedHashMap<>();
                department.put("id", ((Map<?, ?>) node).get("id"));
                department.put("number", "BM" + ((Map<?, ?>) node).get("id"));
                department.put("name", ((Map<?, ?>) node).get("name"));
                departments.add(department);
            }
        }
        departments.addAll(standIn.records("erp_client_tools:base_dept"));
        return departments;
    }

    /** The company's staff (its kept users) as the dispatch picks its operator: each user once for each kept work centre. */
    private static List<Object> staff(AppServerStandIn standIn) {
        List<Object> staff = new ArrayList<>();
        for (Map<String, Object> workCentre : standIn.records("erp_client_tools:base_mes_workcenter")) {
            for (Map<String, Object> user : standIn.records("users")) {
                Map<String, Object> operator = new LinkedHashMap<>();
                operator.put("id", user.get("id"));
                operator.put("name", user.get("name"));
                operator.put("emp_name", user.get("name"));
                operator.put("wc_id", workCentre.get("id"));
                staff.add(operator);
            }
        }
        return staff;
    }

    /** The choices of an Andon alert: the company's message types, its departments, its kept devices and work centres. */
    private static Map<String, Object> andonChoices(AppServerStandIn standIn) {
        Map<String, Object> choices = new LinkedHashMap<>();
        choices.put("message_andeng_data", CompanyMesConfig.choices(CompanyMesConfig.ANDON_TYPES));
        choices.put("dept_data", departments(standIn));
        choices.put("devier_data", standIn.records(DEVICES));
        choices.put("wc_data", standIn.records("erp_client_tools:base_mes_workcenter"));
        return choices;
    }

    /** Stamps a record just kept (new or edited) as a server does for the MES objects. */
    static void keep(AppServerStandIn standIn, Map<String, Object> record, Map<String, String> params) {
        Map<String, Object> user = standIn.user;
        Object objectKey = record.get("object_key");
        if (REPAIRS.equals(objectKey) && FINISH_VIEW.equals(params.get("view_key")) && "1".equals(String.valueOf(record.get("status_id")))) {
            // finished through the execution's form: closed now
            record.put("status_id", "2");
            record.put("suspend_time", "0");
            record.put("end_time", System.currentTimeMillis() / 1000);
        }
        if ("bill_mes_lab_inspec_apply".equals(objectKey)) {
            inspection(standIn, record);
        }
        if ("bill_mes_lab_inspec".equals(objectKey) && record.get("inspec_suggestion_name") != null) {
            record.put("bill_status_name", "已检验");
        }
        if ("order_board_comment".equals(objectKey)) {
            record.putIfAbsent("builder_id", user.get("id"));
            record.putIfAbsent("builder_name", user.get("name"));
        }
        if (REPAIRS.equals(objectKey)) {
            // a new request is not started yet; it is numbered as the requests are
            record.putIfAbsent("status_id", "0");
            record.putIfAbsent("suspend_time", "0");
            record.putIfAbsent("start_time", 0L);
            record.putIfAbsent("end_time", 0L);
            // the requester, posted by name as emp
            record.putIfAbsent("emp_name", record.get("emp"));
            if (record.get("bill_no") == null || String.valueOf(record.get("bill_no")).isEmpty()) {
                record.put("bill_no", "SBWX-" + record.get("id"));
            }
        }
    }

    /** What the MES records answer to the request (store: the kept records by resource), or null. */
    static Object answer(String apiPath, Map<String, String> params, Map<String, Object> user,
                         Map<String, List<Map<String, Object>>> store) {
        switch (apiPath) {
            case "erp_client_tools/handler_select_list.json":
                return PLANS.equals(params.get("object_key")) ? plans(store) : null;
            case "erp_template/get_data_count_by_root_view_key.json":
                // the check list counts the devices to check
                Map<String, Object> view = CompanyMesConfig.view(params.get("root_view_key"));
                return view != null && PLANS.equals(view.get("object_key")) ? (Object) records(store, DEVICES).size() : null;
            case "mes/get_mes_device_regular_check_detail.json":
                return check(params.get("data_id"), user, store);
            case "mes/change_device_repair_status.json":
                return repairStatus(params, store);
            case "client/get_labinspec_apply_created.json":
                return application(params, user, store);
            default:
                return null;
        }
    }

    /** The devices as the check list reads them: each with the time of its last check. */
    private static List<Object> plans(Map<String, List<Map<String, Object>>> store) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> device : records(store, DEVICES)) {
            Map<String, Object> row = new LinkedHashMap<>(device);
            row.put("data_id", device.get("id"));
            row.putIfAbsent("beginusedate", device.get("created_at"));
            row.put("point_check_time", lastChecked(device, store));
            rows.add(row);
        }
        return rows;
    }

    /** When the device was last checked (a kept check's start), or its start of use before its first check. */
    private static Object lastChecked(Map<String, Object> device, Map<String, List<Map<String, Object>>> store) {
        for (Map<String, Object> check : checks(device, store)) {
            if (String.valueOf(check.get("start_time")).matches("\\d+(\\.\\d+)?")) {
                return check.get("start_time");
            }
        }
        return device.get("beginusedate") != null ? device.get("beginusedate") : device.get("created_at");
    }

    /** The kept checks of the device, newest first. */
    private static List<Map<String, Object>> checks(Map<String, Object> device, Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> checks = new ArrayList<>();
        for (Map<String, Object> check : records(store, "erp_client_tools:" + PLANS)) {
            if (String.valueOf(device.get("id")).equals(String.valueOf(check.get("device_id")))) {
                checks.add(check);
            }
        }
        return checks;
    }

    /**
     * A device's regular check as its form reads it: the device and its work centre, the company's kind and period of
     * check, the next check due a period after the last, the check starting now by the account, the company's check
     * items as entry1 and the device's kept checks as entry2.
     */
    private static Map<String, Object> check(String deviceId, Map<String, Object> user, Map<String, List<Map<String, Object>>> store) {
        Map<String, Object> device = find(records(store, DEVICES), deviceId);
        if (device == null) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("device_id", device.get("id"));
        header.put("device_number", device.get("number"));
        header.put("device_name", device.get("name"));
        header.put("wc_id", device.get("wc_id"));
        header.put("wc_number", device.get("wc_number"));
        header.put("wc_name", device.get("wc_name"));
        header.put("Maintenance_type_name", "定期检查");
        header.put("Maintenance_period", String.valueOf(CompanyMesConfig.MAINTENANCE_PERIOD));
        String lastCheck = String.valueOf(lastChecked(device, store));
        long last = lastCheck.matches("\\d+(\\.\\d+)?") ? (long) Double.parseDouble(lastCheck) : now;
        header.put("plan_start_time", last + CompanyMesConfig.MAINTENANCE_PERIOD * 24 * 3600);
        header.put("plan_end_time", last + CompanyMesConfig.MAINTENANCE_PERIOD * 24 * 3600);
        header.put("start_time", now);
        header.put("end_time", now);
        header.put("takeup_times", 0L);
        header.put("emp_id", user.get("id"));
        header.put("emp_name", user.get("name"));
        header.put("note", "");
        List<Object> history = new ArrayList<>();
        for (Map<String, Object> check : checks(device, store)) {
            Map<String, Object> done = new LinkedHashMap<>();
            done.put("company_name", ((Map<?, ?>) user.get("company")).get("name"));
            done.put("start_time", check.get("start_time"));
            done.put("end_time", check.get("end_time"));
            done.put("operator_name", check.get("emp_name"));
            history.add(done);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("header", header);
        answer.put("entry1", CompanyMesConfig.maintenanceItems());
        if (!history.isEmpty()) {
            answer.put("entry2", history);
        }
        return answer;
    }

    /** Starts (action_id 1), pauses (2) or resumes (3) the kept repair request (id), answered as its form reads it. */
    private static Map<String, Object> repairStatus(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        Map<String, Object> request = find(records(store, "erp_client_tools:" + REPAIRS), params.get("id"));
        if (request == null) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        String action = String.valueOf(params.get("action_id"));
        if (action.equals("1")) {
            request.put("status_id", "1");
            request.put("start_time", now);
            request.put("suspend_time", "0");
        } else if (action.equals("2")) {
            request.put("suspend_time", String.valueOf(now));
        } else if (action.equals("3")) {
            request.put("suspend_time", "0");
        }
        Map<String, Object> saveData = new LinkedHashMap<>();
        saveData.put("header", request);
        return Collections.singletonMap("save_data", (Object) saveData);
    }

    /** A new lab application for the kept card (data_id) of the list it is made from (type). */
    private static Map<String, Object> application(Map<String, String> params, Map<String, Object> user,
                                                   Map<String, List<Map<String, Object>>> store) {
        Map<String, Object> card = null;
        for (Map.Entry<String, List<Map<String, Object>>> kept : store.entrySet()) {
            if (card == null && kept.getKey().startsWith("erp_client_tools:")) {
                card = find(kept.getValue(), params.get("data_id"));
            }
        }
        if (card == null) {
            return null;
        }
        Map<String, Object> header = new LinkedHashMap<>(card);
        for (String own : new String[]{"id", "data_id", "object_key", "entrys", "detail_view_key", "view_key", "root_view_key",
                "created_at", "build_date", "bill_no", "bill_date", "note"}) {
            header.remove(own);
        }
        int kind = params.get("type") == null ? 1 : (int) Double.parseDouble(params.get("type"));
        header.put("bill_no", "SJSQ-" + (records(store, "erp_client_tools:bill_mes_lab_inspec_apply").size() + 1));
        header.put("bill_date", System.currentTimeMillis() / 1000);
        header.put("type_id", kind);
        header.put("type_name", APPLICATION_KINDS[Math.max(1, Math.min(APPLICATION_KINDS.length, kind)) - 1]);
        header.put("apply_user_id", user.get("id"));
        header.put("apply_user_name", user.get("name"));
        return Collections.singletonMap("header", (Object) header);
    }

    /** A kept lab application becomes an inspection to check out (bill_mes_lab_inspec), once. */
    private static void inspection(AppServerStandIn standIn, Map<String, Object> application) {
        for (Map<String, Object> kept : standIn.resource(INSPECTIONS)) {
            if (String.valueOf(application.get("id")).equals(String.valueOf(kept.get("apply_id")))) {
                return;
            }
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> field : application.entrySet()) {
            if (field.getValue() != null && !field.getValue().toString().isEmpty()) {
                fields.put(field.getKey(), field.getValue() instanceof String ? (String) field.getValue() : AppServerStandIn.toJson(field.getValue()));
            }
        }
        for (String own : new String[]{"id", "view_key", "root_view_key", "detail_view_key", "created_at", "build_date", "entrys",
                "audit_user", "save_data", "company_id"}) {
            fields.remove(own);
        }
        fields.put("object_key", "bill_mes_lab_inspec");
        fields.put("apply_id", String.valueOf(application.get("id")));
        fields.put("apply_bill_no", String.valueOf(application.get("bill_no")));
        fields.put("bill_no", "SYJY-" + (standIn.resource(INSPECTIONS).size() + 1));
        fields.put("bill_date", String.valueOf(System.currentTimeMillis() / 1000));
        fields.putIfAbsent("uqty", "0");
        fields.put("bill_status_name", "待检验");
        standIn.save(INSPECTIONS, fields);
    }

    /**
     * A check-out of a kept inspection (the row posted as data [{data_id}]) as its form reads it: {"header": the inspection,
     * qualified all of it unless checked, "entry1": its check lines, else the company's lab check items}.
     */
    private static Object checkOut(AppServerStandIn standIn, Map<String, String> params) {
        Object rows = AppServerStandIn.parseJson(params.get("data"));
        Object row = rows instanceof List && !((List<?>) rows).isEmpty() ? ((List<?>) rows).get(0) : rows;
        Object id = row instanceof Map ? (((Map<?, ?>) row).get("data_id") != null ? ((Map<?, ?>) row).get("data_id") : ((Map<?, ?>) row).get("id")) : null;
        Map<String, Object> inspection = find(standIn.records(INSPECTIONS), id);
        if (inspection == null) {
            return null;
        }
        Map<String, Object> header = new LinkedHashMap<>(inspection);
        List<Map<String, Object>> lines = WmsRecords.lines(inspection);
        header.remove("entrys");
        header.put("data_id", inspection.get("id"));
        header.putIfAbsent("ok_uqty", header.get("uqty"));
        header.putIfAbsent("nook_uqty", "0");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("header", header);
        answer.put("entry1", lines.isEmpty() ? CompanyMesConfig.labItems() : lines);
        return answer;
    }

    /**
     * A warehousing plan saved (savadata: its header and entry1 parts joined by a comma) is kept as a bill: the plan's
     * fields at the top (its own id as plan_id), its lines (who makes how many) as entrys.
     */
    private static Object keepPlan(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, String> bill = new LinkedHashMap<>(params);
        String parts = bill.remove("savadata");
        Object posted = AppServerStandIn.parseJson("[" + (parts == null ? "" : parts) + "]");
        bill.put("save_data", AppServerStandIn.toJson(posted));
        Map<String, Object> plan = standIn.save(PLAN_BILLS, bill);
        for (Object part : posted instanceof List ? (List<?>) posted : Collections.emptyList()) {
            Object data = part instanceof Map && "header".equals(((Map<?, ?>) part).get("structure")) ? ((Map<?, ?>) part).get("data") : null;
            if (data instanceof Map) {
                synchronized (standIn) {
                    plan.put("plan_id", ((Map<?, ?>) data).get("id"));
                }
            }
        }
        return plan;
    }

    /**
     * The kept warehousing plans as the plan query reads them ({page, total, data}), newest first, those holding the
     * searched text (sel_text) in their card, goods or order: each with its status name (排产完成 when nothing is left
     * to plan, else 部分排产), its quantities and its makers.
     */
    private static Object planQuery(AppServerStandIn standIn, Map<String, String> params) {
        List<Object> rows = new ArrayList<>();
        String text = params.get("sel_text") == null ? "" : params.get("sel_text");
        for (Map<String, Object> plan : standIn.records(PLAN_BILLS)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", plan.get("id"));
            row.put("work_no", plan.get("order_no"));
            row.put("rc_bill_no", plan.get("rc_bill_no"));
            row.put("sku_name", plan.get("sku_name"));
            row.put("wpnames", plan.get("wp_name"));
            row.put("uqty", String.valueOf(CompanyConfig.number(plan.get("jobbill_uqty"))));
            row.put("exe_uqty", String.valueOf(CompanyConfig.number(plan.get("exe_jobbill_uqty"))));
            List<String> makers = new ArrayList<>();
            for (Map<String, Object> line : WmsRecords.lines(plan)) {
                if (line.get("employee_name") != null && !makers.contains(String.valueOf(line.get("employee_name")))) {
                    makers.add(String.valueOf(line.get("employee_name")));
                }
            }
            row.put("employee_name", String.join(",", makers));
            row.put("plan_status_name", CompanyConfig.number(plan.get("subplus_jobbill_uqty")) > 0 ? "部分排产" : "排产完成");
            if (text.isEmpty() || (row.get("rc_bill_no") + "|" + row.get("sku_name") + "|" + row.get("work_no")).contains(text)) {
                rows.add(row);
            }
        }
        return page(rows, params, "data");
    }

    /** One page (page, count) of the rows, as {page, total, key: rows}. */
    private static Map<String, Object> page(List<Object> rows, Map<String, String> params, String key) {
        int page = params.get("page") == null ? 1 : (int) CompanyConfig.number(params.get("page"));
        int count = params.get("count") == null ? rows.size() : (int) CompanyConfig.number(params.get("count"));
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * Math.max(1, count)));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("page", page);
        answer.put("total", rows.size());
        answer.put(key, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Math.max(1, count)))));
        return answer;
    }

    /**
     * The kept devices as the debugging list reads them ({page, total, device_list}), those holding the searched text:
     * a device in debugging (an open debug kept for it) with debug_status_id 1, its open debug's number as
     * source_bill_no and its id as print_count (the id the end screen asks for); null when no device is kept.
     */
    private static Object devices(AppServerStandIn standIn, Map<String, String> params) {
        List<Map<String, Object>> devices = standIn.records(DEVICES);
        if (devices.isEmpty()) {
            return null;
        }
        String text = params.get("search_content") == null ? "" : params.get("search_content");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> device : devices) {
            if (!text.isEmpty() && !(device.get("number") + "|" + device.get("name")).contains(text)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(device);
            row.put("device_name", device.get("name"));
            Map<String, Object> open = openDebug(standIn, device.get("id"));
            row.put("debug_status_id", open == null ? "0" : "1");
            row.put("print_count", open == null ? 0 : open.get("id"));
            row.put("source_bill_no", open == null ? "" : open.get("bill_no"));
            rows.add(row);
        }
        return page(rows, params, "device_list");
    }

    /** The device's debug still open (started, not ended), or null. */
    private static Map<String, Object> openDebug(AppServerStandIn standIn, Object deviceId) {
        for (Map<String, Object> debug : standIn.records(DEBUGS)) {
            if (String.valueOf(deviceId).equals(String.valueOf(debug.get("device_id"))) && debug.get("end_time") == null) {
                return debug;
            }
        }
        return null;
    }

    /**
     * A device's debug: started (type_id 0, with the cards debugged) it is kept open for the device with its number and
     * start; paused (1) and resumed (2) it counts its paused time. Answered as kept.
     */
    private static Object debug(AppServerStandIn standIn, Map<String, String> params) {
        String action = params.get("type_id") == null ? "0" : params.get("type_id");
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> open = openDebug(standIn, params.get("device_id"));
        if (action.equals("0")) {
            if (open != null) {
                return new Refusal("设备正在调机中");
            }
            Map<String, Object> device = find(standIn.records(DEVICES), params.get("device_id"));
            Map<String, String> debug = new LinkedHashMap<>();
            debug.put("object_key", "bill_mes_device_debug");
            debug.put("device_id", params.get("device_id"));
            debug.put("device_number", device == null ? "" : String.valueOf(device.get("number")));
            debug.put("device_name", device == null ? "" : String.valueOf(device.get("name")));
            debug.put("cards_id", params.get("cards_id") == null ? "" : params.get("cards_id"));
            debug.put("status_id", "1");
            debug.put("status_name", "调机中");
            debug.put("start_time", String.valueOf(now));
            Map<String, Object> kept = standIn.save(DEBUGS, debug);
            synchronized (standIn) {
                kept.put("bill_no", "SBTJ-" + kept.get("id"));
                kept.put("sum_times", 0);
            }
            return done(kept);
        }
        if (open == null) {
            return new Refusal("设备没有调机中的单据");
        }
        synchronized (standIn) {
            if (action.equals("1") && open.get("paused_at") == null) {
                open.put("paused_at", now);
                open.put("status_name", "暂停");
            } else if (action.equals("2") && open.get("paused_at") != null) {
                open.put("paused", (long) CompanyConfig.number(open.get("paused")) + now - (long) CompanyConfig.number(open.remove("paused_at")));
                open.put("status_name", "调机中");
            }
            open.put("sum_times", minutes(open, now));
        }
        return done(open);
    }

    /** Ends the kept debug (savadata {"debugs": the debug as edited, "mould_ids"}): its kind, words and moulds kept, closed now. */
    private static Object endDebug(AppServerStandIn standIn, Map<String, String> params) {
        Object posted = AppServerStandIn.parseJson(params.get("savadata"));
        Object edited = posted instanceof Map ? ((Map<?, ?>) posted).get("debugs") : null;
        Map<String, Object> debug = edited instanceof Map ? find(standIn.records(DEBUGS), ((Map<?, ?>) edited).get("id")) : null;
        if (debug == null || debug.get("end_time") != null) {
            return new Refusal("调机单不存在或已结束");
        }
        long now = System.currentTimeMillis() / 1000;
        synchronized (standIn) {
            for (String field : new String[]{"type_id", "type_name", "debug_describe", "note"}) {
                debug.put(field, ((Map<?, ?>) edited).get(field));
            }
            debug.put("mould_ids", ((Map<?, ?>) posted).get("mould_ids"));
            if (debug.get("paused_at") != null) {
                debug.put("paused", (long) CompanyConfig.number(debug.get("paused")) + now - (long) CompanyConfig.number(debug.remove("paused_at")));
            }
            debug.put("sum_times", minutes(debug, now));
            debug.put("end_time", now);
            debug.put("status_id", "2");
            debug.put("status_name", "已完成");
        }
        return done(debug);
    }

    /** The minutes a debug has run till now, its pauses not counted. */
    private static double minutes(Map<String, Object> debug, long now) {
        long paused = (long) CompanyConfig.number(debug.get("paused")) + (debug.get("paused_at") == null ? 0 : now - (long) CompanyConfig.number(debug.get("paused_at")));
        return Math.max(0, now - (long) CompanyConfig.number(debug.get("start_time")) - paused) / 60;
    }

    private static List<Map<String, Object>> records(Map<String, List<Map<String, Object>>> store, String resource) {
        List<Map<String, Object>> records = store.get(resource);
        return records == null ? Collections.<Map<String, Object>>emptyList() : records;
    }

    private static Map<String, Object> find(List<Map<String, Object>> records, Object id) {
        for (Map<String, Object> record : records) {
            if (String.valueOf(record.get("id")).equals(String.valueOf(id))) {
                return record;
            }
        }
        return null;
    }
}
