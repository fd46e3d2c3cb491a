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
 * </ul>
 */
final class MesRecords {

    private static final String PLANS = "bill_mes_device_maintenance_plan";
    private static final String DEVICES = "erp_client_tools:base_mes_routing";
    private static final String REPAIRS = "bill_mes_device_operate";
    /** The kinds of lab application by the list they are made from (apply_type 1..4). */
    private static final String[] APPLICATION_KINDS = {"开工送检", "报工送检", "加工送检", "完工送检"};

    private MesRecords() {
    }

    /** Stamps a record just kept (new or edited) as a server does for the MES objects. */
    static void keep(Map<String, Object> record, Map<String, Object> user) {
        Object objectKey = record.get("object_key");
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
