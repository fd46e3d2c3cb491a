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
 * (base_mes_routing) that hold the list's search (filter_params), each with the time of its last kept check (point_check_time; its start of use before its first
 * check), and counts them (get_data_count_by_root_view_key.json of its view); a device's check (mes/get_mes_device_regular_check_detail.json, data_id the device) answers the device, its
 * next check due after the company's period, the company's check items as its lines (entry1) and its kept checks as
 * its history (entry2). A check done is kept as a record of bill_mes_device_maintenance_plan, apart from the devices.</li>
 * <li>Repair requests (bill_mes_device_operate): a new one is kept not yet started (status_id 0, not paused, no start
 * or end) with a bill number and its requester (posted as emp) as emp_name; mes/change_device_repair_status.json starts (action_id 1), pauses (2) and resumes (3)
 * the kept request and answers it as {"save_data": {"header": the request}}.</li>
 * <li>Lab applications: client/get_labinspec_apply_created.json answers a new application for the kept card (data_id)
 * as {"header": the card's fields, a new bill number, today, the kind of application and the account as applicant}.</li>
 * <li>品质议题: a new quality issue (bill_mes_quality_assessment) is numbered PZYT-id and not yet audited (未审核).</li>
 * <li>Order board remarks (order_board_comment) are kept with the account as their writer (builder_name).</li>
 * <li>A repair request finished through the execution's form (a save of view ijtbxpfy while under way) is closed:
 * status_id 2, ended now.</li>
 * <li>A scan report (mes/mes_job_bill_scan_report.json), a serial number reported at a process
 * (client/scan_sn_number_wp.json: batch_no, wp_id, type 0 qualified or 1 with its unqntype_data), a repair of a
 * non-conforming product (mes_job_bill_repair.json, its posted data) and an Andon alert (mes_save_andeng_message.json,
 * its posted savadata) are kept and answered with ret 0, as their screens read it; the Andon choices
 * (client/get_andeng_select_info_data.json) are the company's message types, its departments (its org tree's), its kept
 * devices and work centres, and the processes of its kept route cards (wp_data).</li>
 * <li>部门状态 (the list of base_dept, and its count) answers the company's departments (its org tree's and any kept
 * base_dept), those meeting the list's filter_params, each not started (is_prepare_produce 0, 未开工) until
 * mes/mes_depart_status_update.json sets the posted departments (dept_infos) to the posted state (1 已开工).</li>
 * <li>The re-dispatch's lookups: huxhrcrx (and a repair request's dept_status_list) answers the company's departments, jpbabftf its staff (each kept user for each
 * kept work centre, as the operators of that centre); hthzamld (work centres) is the kept base_mes_workcenter.</li>
 * <li>A warehousing plan (mes/save_mes_plan_entry_data.json, savadata: its header and entry1 parts joined by a comma) is
 * kept as a bill numbered PG-id, in place of the plan's earlier save (whose number it keeps);
 * mes/get_mes_rc_wpentry_plan_query.json answers the kept plans with their numbers as 派工单号 (work_no), their
 * quantities, makers and status names (部分排产 while some is left to plan, else 排产完成). The plan edit
 * list (mes/mes_wpentry_plan_data.json) answers the route cards' processes to dispatch (kept bill_mes_rc_wpentry_plan
 * records), searched and a page at a time, each with what its last saved plan's lines dispatch and what is left.</li>
 * <li>Process feeding: client/get_process_feeding_created_data.json (wpentry_id) answers {"data": the kept material
 * lines (bill_mes_rc_wpentry_bom, as the production system gives them) of that process entry, each with what was fed
 * of it as count}; a feed committed (client/process_feeding_commit.json, detail_data) is kept with its batch lines,
 * whose uqty count as fed of their material. The entry's feeding detail (erp_client_tools/handler_select_one.json of
 * bill_mes_rc_wpentry, 工序投料详情) is the kept entry with what its feeds fed as exe_batching_uqty and their batch
 * lines, oldest first, as its one entry group.</li>
 * <li>The report screens' process wheels (client/get_wp_info.json, and client/get_wp_info_data.json as unqutype_data)
 * answer the processes of those kept route-card processes, each once {id, number, name}.</li>
 * <li>Device debugging: a start (mes/save_mes_device_debug_data.json, type_id 0) is kept as the device's open debug
 * (bill_mes_device_debug), paused (1) and resumed (2) it counts its paused time; the end
 * (save_mes_device_debug_end_data.json) closes it; mes/get_mes_device_debug_data_by_id.json answers a kept debug
 * ({"debug_data": [it]}); mes/get_mes_device_list_data.json answers the kept devices with their debug_status_id as the
 * debugging screens read it (none when never debugged, 3 idle again after an end, 0 started, 1 paused, 2 resumed) and
 * an open debug's id as print_count (the id its end screen asks for).</li>
 * <li>A started job's report: mes/get_device_list_data.json (job_id) answers {"rows": the kept devices its last start
 * (mes/mes_job_bill_start_new.json) chose, with the start's time and the job's quantity left as what each may report};
 * client/checked_emp_data.json (wc_id) answers the staff of that work centre, as its 员工 offers them. The site list's
 * jobs (mes/get_mesjobbill_data.json, as the production system gives them) are each answered in the state the app last
 * put them in: started (status_id 1, 已开工) by mes/mes_job_bill_start_new.json, paused (2, 已暂停) by mes/mes_report_pause.json (kept
 * as bill_mes_job_pause); a kept job (bill_mes_rc_jobbill, as 委外报工 lists it) is put in that state by its start or pause.
 * Both answer a job's quantity left (subplusuqty) less what its kept reports took, as 工序报工 lists it.</li>
 * <li>加工送检 (the list of bill_mes_lab_inspec_apply of view lab_processing_list, and its count) answers the kept
 * processing bills to send for testing, not the lab applications made (those of a kind), those meeting the list's
 * filter_params (its 流转卡号 search).</li>
 * <li>A re-dispatch (client/commit_change_jobbill.json, the job's header as save_data) is applied to the kept job
 * (bill_mes_rc_jobbill named by data_id): its department, work centre and operator become those picked.</li>
 * <li>Process checks and work-in-progress transfers: a check (mes/mes_job_bill_check_new.json, savadata naming the job
 * by id) is kept (bill_mes_rc_jobcheck) with the job's card, goods and process -- the job a kept bill_mes_rc_jobbill or
 * one of the job lists the stand-in was given to answer (get_mesjobcheck_data, get_mesjobbill_data). The transfer-out
 * list (mes/get_mes_wp_transfer_list.json, type 0) answers the checks with qualified quantity not yet transferred out
 * (transfer_can_out_uqty: qualified plus repaired-qualified, transfer_upwpout_uqty: transferred out so far);
 * mes/mes_wp_transfer_out.json keeps a transfer (bill_mes_rc_jobtransfer) of up to that quantity; the transfer-in
 * lists answer the transfers not yet taken in whole: 仓库转入 (type 2) those out of their card's last process (no later
 * job on the card), which go into store, 车间转入 (the list of bill_mes_rc_jobtransfer, counted by its view; type 1)
 * the others, into the card's next process; mes/mes_wp_transfer_in.json takes in up to what is left. A check's unqualified quantity not yet repaired
 * (mes_job_bill_repair.json naming it) makes it a failed check of mes/get_mes_jobchecknookrepair.json.
 * client/getjob_next_info_data.json names the card's next job's work centre and process (in_wcs, in_wps).</li>
 * <li>Job reports: a report (mes/mes_job_bill_report_new.json, savadata naming the job by id) is kept as a
 * bill_mes_rc_jobreport with the job's card, goods and process, its quantities (uqty: qualified plus unqualified), its
 * worker, the account as operator and now as its date, numbered BG-id; 生产报工, 报工送检 and 工序汇报查询 list the kept
 * reports, and 工序质检查询 (the list of bill_mes_rc_jobcheck) the kept checks, newest first, a page at a time, those
 * meeting the list's filter_params, their views counting the same. 工序报工's list (mes/get_mes_roport_nook_data.json)
 * answers the jobs with a quantity left to report, less what their kept reports took, searched and a page at a time;
 * its unqualified report is kept as the other reports are.</li>
 * <li>A route card's process trace (mes/get_mes_rc_card_quality_wp_list.json, rc_no): each process of the card's jobs
 * with its quantity, what it can execute (what the process before passed), what was reported, its qualified and
 * unqualified quantities (its checks', else its reports') and its finish; a process's reports
 * (get_mes_rc_card_quality_wp_report_list.json, rc_no and wp_id) with who, where, when and how many.</li>
 * <li>A plan line's choices (mes/get_mes_rc_wpentry_plan_entry1_select_data.json): the kept work centres (of the plan's
 * department when it has some) as wc_data, each kept user for each of them as emp_data, the kept devices with their
 * work centre as device_data; the plan editor's lines (mes/mes_rc_plan_edit_wp_data.json, parentid) are those of the
 * plan as last saved.</li>
 * <li>The order board (client/get_order_from_list_data.json): the kept customer orders with their production
 * (bill_order_produce naming the order), stock-in (bill_stock_in_produce), delivery (bill_stock_out_sale), receipts
 * and remarks, filtered by number, dates and status (0 已完成: shipped whole, 1 未完成: the rest), a page at a time.</li>
 * <li>A kept lab application becomes an inspection (bill_mes_lab_inspec, 待检验) to check out;
 * mes/get_mes_lab_created_data.json answers the inspection and its check lines (the company's lab check items at first);
 * a judged check-out is 已检验.</li>
 * <li>Scheduling work centres (产能 排产): mes/get_mes_capacity_wc_data.json answers the kept work centres
 * (base_mes_workcenter) with their kept capacity (uqty) as data_list; mes/get_mes_scheme_wc_card_data.json (dept_id)
 * the route cards' processes (bill_mes_rc_wpentry_plan) of the department with a quantity still to schedule as rows;
 * mes/get_mes_scheme_wc_data.json (capacityWc_id, card_ids) the chosen cards at the centre as data and their time
 * sections as data_entry, back to back from 08:00, each as long as its quantity takes at the centre's capacity in an
 * 8-hour day; mes/save_mes_scheme_wc_data.json keeps the schedule (its schemewcs, wcSections, plan_time), each
 * section for the card at its place in schemewcs, and the sections' quantities (as edited) are no longer left to
 * schedule.</li>
 * <li>制程检验's incoming inspection (client/get_iqc_created_data.json, id a kept application, bill_mes_qu_inspec): the
 * inspection kept for it (bill_erp_iqc naming it as iqcapply_id) with its lines, else a new one with the application's
 * goods and quantity (all qualified until judged), its number as iqcapply_no, the account as inspector and the
 * company's check items as its lines. 工艺质检报工 inspects a purchase receipt's line (a received unit, by its id) so,
 * its bar code as the application's number.</li>
 * <li>检验入库 (handler_select_list.json of bill_mes_qu_in_stock_new, and its count) lists the kept records awaiting
 * inspection before store (as the production system gives them) while checking_uqty is left; a record's inspection
 * (client/get_warehousing_quality_data.json) is the record with all it awaits inspected and qualified, the company's
 * check items and its defect reasons, and the inspection saved through its form (ryjlupnn) is kept on the record,
 * what it inspected (uqty) no longer awaiting.</li>
 * <li>超期任务 (handler_select_list.json of bill_mes_work, view kovpuxic, and its count) answers the kept production
 * tasks (as the production system gives them) past their planned end (plan_end_time before today) and not finished
 * (already_product_qty short of uqty), each with the whole days since that end as overtime_days, the most overdue
 * first, a page at a time, those holding the search's filter_params.</li>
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
    /** The route cards' processes to dispatch (kept as bill_mes_rc_wpentry_plan records, as the route-card system gives them). */
    private static final String PLAN_ROWS = "erp_client_tools:bill_mes_rc_wpentry_plan";
    private static final String WORK_CENTRES = "erp_client_tools:base_mes_workcenter";
    /** The materials of the route cards' processes (their bills of materials, as the production system gives them). */
    private static final String MATERIALS = "erp_client_tools:bill_mes_rc_wpentry_bom";
    /** The process feeds committed (工序投料): each the process entry fed (wpentry_id) and its batch lines. */
    private static final String FEEDS = "mes:bill_mes_rc_wpentry_feed";
    /** The work centres' schedules (产能 排产) saved: their savadata's parts (schemewcs, wcSections, plan_time). */
    private static final String SCHEMES = "mes:bill_mes_scheme_wc";
    /** The working day the time sections fill, from its start, in minutes: a centre's capacity is what it makes in one. */
    private static final int DAY_START = 8 * 60;
    private static final int DAY_MINUTES = 8 * 60;

    /** The job bills of other systems: kept, or in the job lists the stand-in was given to answer. */
    private static final String JOBS = "erp_client_tools:bill_mes_rc_jobbill";
    private static final String[] JOB_LISTS = {"mes/get_mesjobcheck_data.json", "mes/get_mesjobbill_data.json"};
    /** The jobs started in the app (mes/mes_job_bill_start_new.json, kept as the folder's records) and paused from their report. */
    private static final String STARTS = "mes";
    private static final String PAUSES = "mes:bill_mes_job_pause";
    /** The fields of a job bill that its checks and their transfers carry. */
    private static final String[] JOB_FIELDS = {"rc_no", "rc_bill_no", "rc_id", "order_no", "work_no", "work_id", "sku_no", "sku_name",
            "product_detail", "prodesc", "wp_id", "wp_name", "wc_id", "wc_name", "dept_id", "dept_name", "dept_number", "wpentry_id",
            "roughplace_id", "usually_unit_decimal", "usually_unit_exchange_rate"};
    private static final String CHECK_KEY = "bill_mes_rc_jobcheck";
    private static final String CHECKS = "mes:" + CHECK_KEY;
    /** Job reports (报工), kept as the bills that 生产报工, 报工送检 and 工序汇报查询 list. */
    private static final String REPORT_KEY = "bill_mes_rc_jobreport";
    private static final String REPORTS = "erp_client_tools:" + REPORT_KEY;
    private static final String JOB_REPAIRS = "mes:bill_mes_job_repair";
    private static final String TRANSFER_KEY = "bill_mes_rc_jobtransfer";
    private static final String TRANSFERS = "erp_client_tools:" + TRANSFER_KEY;
    private static final String TRANSFERS_IN = "mes:bill_mes_rc_jobtransfer_in";
    /** The production tasks (bill_mes_work, as the production system gives them) and the view of 超期任务, the overdue ones. */
    private static final String TASK_KEY = "bill_mes_work";
    private static final String TASKS = "erp_client_tools:" + TASK_KEY;
    private static final String OVERDUE_VIEW = "kovpuxic";
    /** What awaits inspection before going into store (检验入库, as the production system gives it), and its inspection's form. */
    private static final String IN_STOCK_KEY = "bill_mes_qu_in_stock_new";
    private static final String IN_STOCK_FORM = "ryjlupnn";
    /** The departments' production states set on 部门状态: each the department (dept_id) and its is_prepare_produce. */
    private static final String DEPARTMENT_STATUSES = "mes:base_dept_status";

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
            case "client/scan_sn_number_wp.json":
                return done(standIn.save("mes:bill_mes_sn_report", params));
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
            case "mes/mes_wpentry_plan_data.json":
                return planRows(standIn, params);
            case "mes/save_mes_device_debug_data.json":
                return debug(standIn, params);
            case "mes/save_mes_device_debug_end_data.json":
                return endDebug(standIn, params);
            case "mes/get_mes_device_debug_data_by_id.json":
                Map<String, Object> kept = find(standIn.records(DEBUGS), params.get("bill_id"));
                return kept == null ? null : Collections.singletonMap("debug_data", Collections.singletonList(kept));
            case "mes/get_mes_device_list_data.json":
                return devices(standIn, params);
            case "mes/get_mes_device_control.json":
                return deviceControl(standIn, params);
            case "mes/get_mes_derive_by_wc_id.json":
                return workCentreDevices(standIn, params.get("wc_id"));
            case "mes/get_device_list_data.json":
                return jobDevices(standIn, params.get("job_id"));
            case "mes/mes_job_bill_start_new.json":
            case "mes/mes_report_pause.json":
                // a kept job (the outsourced list's) takes the state its start or pause puts it in
                Map<String, Object> startOrPause = standIn.save(apiPath.endsWith("pause.json") ? PAUSES : STARTS, params);
                Map<String, Object> job = find(standIn.records(JOBS), params.get("jobill_Id"));
                if (job != null) {
                    synchronized (standIn) {
                        putState(standIn, job);
                    }
                }
                return done(startOrPause);
            case "client/checked_emp_data.json":
                // a report's 员工: the staff of the job's work centre (wc_id)
                List<Object> operators = new ArrayList<>();
                for (Object operator : staff(standIn)) {
                    if (String.valueOf(((Map<?, ?>) operator).get("wc_id")).equals(params.get("wc_id"))) {
                        operators.add(operator);
                    }
                }
                return operators;
            case "mes/get_mes_lab_created_data.json":
                return checkOut(standIn, params);
            case "client/get_iqc_created_data.json":
                return incomingInspection(standIn, params.get("id"));
            case "client/get_warehousing_quality_data.json":
                return warehousingInspection(standIn, params.get("data"));
            case "erp_client_tools/handler_select_list.json":
                if (TRANSFER_KEY.equals(params.get("object_key"))) {
                    return transfersIn(standIn, params);
                }
                if (REPORT_KEY.equals(params.get("object_key")) || CHECK_KEY.equals(params.get("object_key"))) {
                    return onePage(printRows(standIn, params.get("object_key"), params.get("filter_params")), params);
                }
                if ("bill_mes_lab_inspec_apply".equals(params.get("object_key")) && "lab_processing_list".equals(viewKey)) {
                    return onePage(WmsRecords.filtered(processingToSend(standIn), AppServerStandIn.parseJson(params.get("filter_params"))), params);
                }
                if (IN_STOCK_KEY.equals(params.get("object_key"))) {
                    return onePage(awaitingInspection(standIn, params.get("filter_params")), params);
                }
                if (TASK_KEY.equals(params.get("object_key")) && OVERDUE_VIEW.equals(viewKey)) {
                    return onePage(overdueTasks(standIn, params.get("filter_params")), params);
                }
                if ("base_dept".equals(params.get("object_key")) && !viewKey.equals("huxhrcrx")) {
                    return onePage(WmsRecords.filtered(departmentStatuses(standIn), AppServerStandIn.parseJson(params.get("filter_params"))), params);
                }
                // the re-dispatch's and the repair request's department lookups (huxhrcrx, dept_status_list asked by its view alone)
                boolean departmentLookup = viewKey.equals("huxhrcrx") || (viewKey.equals("dept_status_list") && params.get("object_key") == null);
                return departmentLookup ? departments(standIn) : viewKey.equals("jpbabftf") ? staff(standIn) : null;
            case "erp_template/get_data_count_by_root_view_key.json":
                Map<String, Object> counted = CompanyMesConfig.view(params.get("root_view_key"));
                if (counted != null && (REPORT_KEY.equals(counted.get("object_key")) || CHECK_KEY.equals(counted.get("object_key")))) {
                    return printRows(standIn, String.valueOf(counted.get("object_key")), params.get("filter_params")).size();
                }
                if (counted != null && IN_STOCK_KEY.equals(counted.get("object_key"))) {
                    return awaitingInspection(standIn, params.get("filter_params")).size();
                }
                if ("lab_processing_list".equals(params.get("root_view_key"))) {
                    return WmsRecords.filtered(processingToSend(standIn), AppServerStandIn.parseJson(params.get("filter_params"))).size();
                }
                if (OVERDUE_VIEW.equals(params.get("root_view_key"))) {
                    return overdueTasks(standIn, params.get("filter_params")).size();
                }
                if (counted != null && "base_dept".equals(counted.get("object_key"))) {
                    return WmsRecords.filtered(departmentStatuses(standIn), AppServerStandIn.parseJson(params.get("filter_params"))).size();
                }
                return counted != null && TRANSFER_KEY.equals(counted.get("object_key")) ? (Object) openTransfers(standIn, "", false).size() : null;
            case "mes/mes_depart_status_update.json":
                return departmentStatus(standIn, params);
            case "mes/mes_job_bill_report_new.json":
                return keepReport(standIn, params);
            case "mes/get_mes_roport_nook_data.json":
                return jobsToReport(standIn, params);
            case "mes/get_mes_rc_card_quality_wp_list.json":
                return trace(standIn, params.get("rc_no"));
            case "mes/get_mes_rc_card_quality_wp_report_list.json":
                return traceReports(standIn, params);
            case "client/commit_change_jobbill.json":
                return redispatch(standIn, params);
            case "mes/mes_job_bill_check_new.json":
                return keepCheck(standIn, params);
            case "mes/get_mes_wp_transfer_list.json":
                return "0".equals(params.get("type")) ? checksToTransfer(standIn, params) : transferList(standIn, params);
            case "mes/mes_wp_transfer_out.json":
                return transferOut(standIn, params);
            case "mes/mes_wp_transfer_in.json":
                return transferIn(standIn, params);
            case "mes/get_mes_jobchecknookrepair.json":
                return failedChecks(standIn, params);
            case "client/getjob_next_info_data.json":
                return nextProcess(standIn, params.get("data_id"));
            case "mes/get_mes_rc_wpentry_plan_entry1_select_data.json":
                return planLineChoices(standIn, params);
            case "mes/mes_rc_plan_edit_wp_data.json":
                return planLines(standIn, params.get("parentid"));
            case "client/get_order_from_list_data.json":
                return orderBoard(standIn, params);
            case "client/get_wp_info.json":
                return processes(standIn);
            case "client/get_wp_info_data.json":
                return Collections.singletonMap("unqutype_data", processes(standIn));
            case "client/get_process_feeding_created_data.json":
                return Collections.singletonMap("data", materials(standIn, params.get("wpentry_id")));
            case "client/process_feeding_commit.json":
                return keepFeed(standIn, params);
            case "erp_client_tools/handler_select_one.json":
                return "bill_mes_rc_wpentry".equals(params.get("object_key")) && params.get("data_id") != null
                        ? feedingDetail(standIn, params.get("data_id")) : null;
            case "mes/get_mes_capacity_wc_data.json":
                return capacities(standIn, params);
            case "mes/get_mes_scheme_wc_card_data.json":
                return page(cardsToSchedule(standIn, params.get("dept_id"), null), params, "rows");
            case "mes/get_mes_scheme_wc_data.json":
                return sections(standIn, params);
            case "mes/save_mes_scheme_wc_data.json":
                return keepScheme(standIn, params);
            default:
                return null;
        }
    }

    /**
     * 超期任务: the kept production tasks past their planned end (plan_end_time on a day before today) and not finished (what
     * was made, already_product_qty, short of the plan, uqty), that hold the list's filter_params, each with the whole days
     * since its planned end as overtime_days; the most overdue first.
     */
    private static List<Object> overdueTasks(AppServerStandIn standIn, String filterParams) {
        java.time.LocalDate today = java.time.LocalDate.now();
        List<Object> rows = new ArrayList<>();
        for (Object row : WmsRecords.filtered(standIn.records(TASKS), AppServerStandIn.parseJson(filterParams))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> task = (Map<String, Object>) row;
            long end = (long) CompanyConfig.number(task.get("plan_end_time"));
            java.time.LocalDate endDate = end > 0 ? CompanyConfig.date(end) : null;
            if (endDate != null && endDate.isBefore(today)
                    && CompanyConfig.number(task.get("already_product_qty")) < CompanyConfig.number(task.get("uqty"))) {
                task.put("overtime_days", java.time.temporal.ChronoUnit.DAYS.between(endDate, today));
                rows.add(task);
            }
        }
        rows.sort((a, b) -> Long.compare((Long) ((Map<?, ?>) b).get("overtime_days"), (Long) ((Map<?, ?>) a).get("overtime_days")));
        return rows;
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

    /**
     * The company's departments as 部门状态 lists them: each with whether it has started production (is_prepare_produce
     * 0 未开工 until set, and its name), as last set by mes/mes_depart_status_update.json.
     */
    private static List<Map<String, Object>> departmentStatuses(AppServerStandIn standIn) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object department : departments(standIn)) {
            Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) department);
            Object status = 0;
            for (Map<String, Object> set : standIn.records(DEPARTMENT_STATUSES)) {
                if (String.valueOf(row.get("id")).equals(String.valueOf(set.get("dept_id")))) {
                    status = set.get("is_prepare_produce");
                    break; // kept newest first: the last set stands
                }
            }
            boolean started = "1".equals(String.valueOf(status));
            row.put("is_prepare_produce", started ? 1 : 0);
            row.put("is_prepare_produce_name", started ? "已开工" : "未开工");
            rows.add(row);
        }
        return rows;
    }

    /** Sets the posted departments (dept_infos) started or not (is_prepare_produce 1 or 0); answers them as now listed. */
    private static Object departmentStatus(AppServerStandIn standIn, Map<String, String> params) {
        Object departments = AppServerStandIn.parseJson(params.get("dept_infos"));
        List<Object> ids = new ArrayList<>();
        for (Object department : departments instanceof List ? (List<?>) departments : Collections.emptyList()) {
            if (department instanceof Map && ((Map<?, ?>) department).get("id") != null) {
                Map<String, String> status = new LinkedHashMap<>();
                status.put("dept_id", String.valueOf(((Map<?, ?>) department).get("id")));
                status.put("is_prepare_produce", params.get("is_prepare_produce"));
                standIn.save(DEPARTMENT_STATUSES, status);
                ids.add(status.get("dept_id"));
            }
        }
        List<Object> set = new ArrayList<>();
        for (Map<String, Object> row : departmentStatuses(standIn)) {
            if (ids.contains(String.valueOf(row.get("id")))) {
                set.add(row);
            }
        }
        return Collections.singletonMap("dept_infos", set);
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

    /** The choices of an Andon alert: the company's message types, its departments, its kept devices, work centres and processes. */
    private static Map<String, Object> andonChoices(AppServerStandIn standIn) {
        Map<String, Object> choices = new LinkedHashMap<>();
        choices.put("message_andeng_data", CompanyMesConfig.choices(CompanyMesConfig.ANDON_TYPES));
        choices.put("dept_data", departments(standIn));
        choices.put("devier_data", standIn.records(DEVICES));
        choices.put("wc_data", standIn.records("erp_client_tools:base_mes_workcenter"));
        choices.put("wp_data", processes(standIn)); // the processes of the kept route cards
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
        if (IN_STOCK_KEY.equals(objectKey) && IN_STOCK_FORM.equals(params.get("view_key"))) {
            // inspected through its form: what it inspected (uqty) no longer awaits inspection
            record.put("checking_uqty", CompanyConfig.number(record.get("checking_uqty")) - CompanyConfig.number(record.get("uqty")));
        }
        if ("bill_mes_quality_assessment".equals(objectKey)) {
            // a new quality issue is numbered and not yet audited
            CompanyConfig.numberBill(record, "PZYT-");
            record.putIfAbsent("bill_status_name", "未审核");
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
                return PLANS.equals(params.get("object_key")) ? WmsRecords.filtered(plans(store), AppServerStandIn.parseJson(params.get("filter_params"))) : null;
            case "erp_template/get_data_count_by_root_view_key.json":
                // the check list counts the devices to check that hold its search
                Map<String, Object> view = CompanyMesConfig.view(params.get("root_view_key"));
                return view != null && PLANS.equals(view.get("object_key"))
                        ? (Object) WmsRecords.filtered(plans(store), AppServerStandIn.parseJson(params.get("filter_params"))).size() : null;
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
    private static List<Map<String, Object>> plans(Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> rows = new ArrayList<>();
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

    /**
     * 加工送检's list: the kept processing bills to send for testing (bill_mes_lab_inspec_apply), not the lab applications
     * made (those of a kind, type_name), each naming its bill by data_id; the list and its view's count keep to those meeting
     * the list's filter_params (its 流转卡号 search).
     */
    private static List<Map<String, Object>> processingToSend(AppServerStandIn standIn) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> kept : standIn.records("erp_client_tools:bill_mes_lab_inspec_apply")) {
            if (!java.util.Arrays.asList(APPLICATION_KINDS).contains(String.valueOf(kept.get("type_name")))) {
                Map<String, Object> row = new LinkedHashMap<>(kept);
                row.put("data_id", kept.get("id"));
                rows.add(row);
            }
        }
        return rows;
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
     * The incoming inspection of a kept application (bill_mes_qu_inspec, as 制程检验 lists it; id) as its form reads it: {"header", "entry1"}
     * of the inspection kept for it (bill_erp_iqc naming it as iqcapply_id), else a new one: the application's goods and
     * quantity, its number as iqcapply_no, today, the account as inspector, all qualified until judged, and the company's
     * check items as its lines.
     */
    private static Object incomingInspection(AppServerStandIn standIn, String id) {
        for (Map<String, Object> kept : standIn.records("erp_client_tools:bill_erp_iqc")) {
            if (String.valueOf(kept.get("iqcapply_id")).equals(id)) {
                Map<String, Object> header = new LinkedHashMap<>(kept);
                header.remove("entrys");
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("header", header);
                answer.put("entry1", WmsRecords.lines(kept));
                return answer;
            }
        }
        Map<String, Object> application = find(standIn.records("erp_client_tools:bill_mes_qu_inspec"), id);
        Map<String, Object> received = application == null ? WmsRecords.receivedLine(standIn, id) : null;
        if (received != null) {
            // a purchase receipt's line (工艺质检报工's): its goods, quantity and unit, its bar code as the application
            application = new LinkedHashMap<>(received);
            application.put("apply_bill_no", received.get("receiving_bill_no"));
            application.put("usually_qty", received.get("uqty"));
            application.put("usually_unit", received.get("unit"));
        }
        if (application == null) {
            return null;
        }
        Map<String, Object> header = new LinkedHashMap<>();
        for (String field : new String[]{"label_purorder_no", "sku_no", "sku_name", "product_detail", "batch_no", "usually_unit",
                "inspection_type", "quscheme_name", "sample_name", "supplier_name", "inspect_result", "decision_specification"}) {
            header.put(field, application.get(field) == null ? "" : application.get(field));
        }
        header.put("iqcapply_id", application.get("id"));
        header.put("iqcapply_no", application.get("apply_bill_no"));
        header.put("bill_date", System.currentTimeMillis() / 1000);
        header.put("usually_qty", application.get("usually_qty") == null ? "0" : application.get("usually_qty"));
        header.put("usually_unit_decimal", "0");
        header.put("sample_uqty", application.get("sample_uqty") == null ? "0" : application.get("sample_uqty"));
        header.put("ok_uqty", header.get("usually_qty"));
        header.put("unok_uqty", "0");
        header.put("operator_name", standIn.user.get("name"));
        List<Object> lines = new ArrayList<>();
        for (Object row : (List<?>) CompanyMesConfig.qualityItems("4", null, Collections.<Map<String, Object>>emptyList()).get("rows")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> line = new LinkedHashMap<>((Map<String, Object>) row);
            for (String blank : new String[]{"value1", "inspector_name", "note", "qu_judgeresult", "laboratory_name"}) {
                line.put(blank, "");
            }
            lines.add(line);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("header", header);
        answer.put("entry1", lines);
        return answer;
    }

    /** The kept records awaiting inspection before going into store (checking_uqty left), newest first, meeting the filter. */
    private static List<Object> awaitingInspection(AppServerStandIn standIn, String filterParams) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> kept : standIn.records("erp_client_tools:" + IN_STOCK_KEY)) {
            if (CompanyConfig.number(kept.get("checking_uqty")) > 0) {
                rows.add(kept);
            }
        }
        return WmsRecords.filtered(rows, AppServerStandIn.parseJson(filterParams));
    }

    /**
     * The inspection before store of a kept record awaiting it (data: [its row]) as its form reads it: the record as
     * its header (naming it as data_id, so the inspection saved is kept on it) with all it awaits inspected and
     * qualified until judged, no pictures; the company's check items as entry1 (one value each, sampled as inspected);
     * the company's defect reasons, none counted, as entry2.
     */
    @SuppressWarnings("unchecked")
    private static Object warehousingInspection(AppServerStandIn standIn, String data) {
        Object rows = AppServerStandIn.parseJson(data);
        Object row = rows instanceof List && !((List<?>) rows).isEmpty() ? ((List<?>) rows).get(0) : null;
        Map<String, Object> kept = find(standIn.records("erp_client_tools:" + IN_STOCK_KEY), row instanceof Map ? ((Map<?, ?>) row).get("id") : null);
        if (kept == null) {
            return null;
        }
        Map<String, Object> header = new LinkedHashMap<>(kept);
        header.remove("entrys");
        Object waiting = CompanyConfig.number(kept.get("checking_uqty"));
        header.put("data_id", kept.get("id"));
        header.put("checking_uqty", waiting);
        header.put("qty", waiting);
        header.put("uqty", waiting);
        header.put("ok_uqty", waiting);
        header.put("scrap_uqty", 0);
        header.put("inspec_type_qty", 1);
        header.put("all_pic_url", "");
        header.putIfAbsent("note", "");
        List<Object> lines = new ArrayList<>();
        for (Object item : (List<?>) CompanyMesConfig.qualityItems("4", null, Collections.<Map<String, Object>>emptyList()).get("rows")) {
            Map<String, Object> line = CompanyConfig.map("items_number", ((Map<?, ?>) item).get("items_number"), "items_name",
                    ((Map<?, ?>) item).get("items_name"), "is_must_input_name", ((Map<?, ?>) item).get("is_must_input_name"),
                    "std_up_qty", ((Map<?, ?>) item).get("std_up_qty"), "std_down_qty", ((Map<?, ?>) item).get("std_down_qty"),
                    "valtype_name", ((Map<?, ?>) item).get("valtype_name"), "qu_standard", ((Map<?, ?>) item).get("qu_standard"),
                    "default_value", ((Map<?, ?>) item).get("default_value"), "value1", "", "samp_uqty", waiting, "ok_uqty", waiting,
                    "scrap_uqty", 0, "note", "");
            lines.add(line);
        }
        List<Object> defects = new ArrayList<>();
        for (Object reason : CompanyMesConfig.defectReasons()) {
            Map<String, Object> defect = new LinkedHashMap<>((Map<String, Object>) reason);
            defect.put("uqty", 0);
            defects.add(defect);
        }
        return CompanyConfig.map("header", header, "entry1", lines, "entry2", defects);
    }

    /**
     * A warehousing plan saved (savadata: its header and entry1 parts joined by a comma) is kept as a bill: the plan's
     * fields at the top (its own id as plan_id), its lines (who makes how many) as entrys, numbered PG-id (a save again
     * of the same plan keeps the number of the save it replaces).
     */
    private static Object keepPlan(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, String> bill = new LinkedHashMap<>(params);
        String parts = bill.remove("savadata");
        Object posted = AppServerStandIn.parseJson("[" + (parts == null ? "" : parts) + "]");
        bill.put("save_data", AppServerStandIn.toJson(posted));
        Map<String, Object> plan = standIn.save(PLAN_BILLS, bill);
        synchronized (standIn) {
            // the plan bill's own number (its dispatch number) and date, as other kept bills are numbered
            CompanyConfig.numberBill(plan, "PG-");
        }
        for (Object part : posted instanceof List ? (List<?>) posted : Collections.emptyList()) {
            Object data = part instanceof Map && "header".equals(((Map<?, ?>) part).get("structure")) ? ((Map<?, ?>) part).get("data") : null;
            if (data instanceof Map) {
                synchronized (standIn) {
                    plan.put("plan_id", ((Map<?, ?>) data).get("id"));
                    // the plan as last saved takes the place of its earlier saves, keeping their number
                    for (Map<String, Object> kept : standIn.resource(PLAN_BILLS)) {
                        if (kept != plan && String.valueOf(plan.get("plan_id")).equals(String.valueOf(kept.get("plan_id")))) {
                            plan.put("bill_no", kept.get("bill_no"));
                        }
                    }
                    standIn.resource(PLAN_BILLS).removeIf(kept -> kept != plan
                            && String.valueOf(plan.get("plan_id")).equals(String.valueOf(kept.get("plan_id"))));
                }
            }
        }
        return plan;
    }

    /**
     * The route cards' processes to dispatch (the kept bill_mes_rc_wpentry_plan records) as the plan edit list reads them
     * ({page, total, wp_list}), newest first, those holding the searched text (search_content) in their card, process or
     * goods: each with its quantity (jobbill_uqty) and, as its plan was last saved, what its lines dispatch
     * (exe_jobbill_uqty), what is left (subplus_jobbill_uqty) and when it was saved (operate_date, 0 when never).
     */
    private static Object planRows(AppServerStandIn standIn, Map<String, String> params) {
        String text = params.get("search_content") == null ? "" : params.get("search_content");
        List<Map<String, Object>> saves = standIn.records(PLAN_BILLS);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> kept : standIn.records(PLAN_ROWS)) {
            Map<String, Object> row = new LinkedHashMap<>(kept);
            double dispatched = 0;
            Object saved = 0;
            for (Map<String, Object> plan : saves) {
                if (String.valueOf(kept.get("id")).equals(String.valueOf(plan.get("plan_id")))) {
                    for (Map<String, Object> line : WmsRecords.lines(plan)) {
                        dispatched += CompanyConfig.number(line.get("qty"));
                    }
                    saved = plan.get("created_at");
                }
            }
            double quantity = CompanyConfig.number(kept.get("jobbill_uqty"));
            row.put("jobbill_uqty", quantity);
            row.put("exe_jobbill_uqty", dispatched);
            row.put("subplus_jobbill_uqty", quantity - dispatched);
            row.put("operate_date", saved);
            if (text.isEmpty() || (kept.get("rc_bill_no") + "|" + kept.get("wp_name") + "|" + kept.get("sku_no") + "|" + kept.get("sku_name")).contains(text)) {
                rows.add(row);
            }
        }
        return page(rows, params, "wp_list");
    }

    /**
     * The kept warehousing plans as the plan query reads them ({page, total, data}), newest first, those holding the
     * searched text (sel_text) in their card, goods or order: each with its status name (排产完成 when nothing is left
     * to plan, else 部分排产), its quantities, its makers and its own number as its dispatch number (work_no).
     */
    private static Object planQuery(AppServerStandIn standIn, Map<String, String> params) {
        List<Object> rows = new ArrayList<>();
        String text = params.get("sel_text") == null ? "" : params.get("sel_text");
        for (Map<String, Object> plan : standIn.records(PLAN_BILLS)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", plan.get("id"));
            // 派工单号: the plan bill's own number (its order_no is the card's process sequence)
            row.put("work_no", plan.get("bill_no"));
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

    /**
     * The processes of the kept route cards (their processes to dispatch, bill_mes_rc_wpentry_plan) as the report screens'
     * process wheels read them: each process once, as the cards were kept, as {id: its wp_id (a row kept without one
     * names its process by the row's own id), number, name}.
     */
    private static List<Object> processes(AppServerStandIn standIn) {
        Map<String, Object> processes = new LinkedHashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>(standIn.records(PLAN_ROWS));
        Collections.reverse(rows);
        for (Map<String, Object> row : rows) {
            String name = row.get("wp_name") == null ? "" : String.valueOf(row.get("wp_name"));
            long id = (long) CompanyConfig.number(row.get("wp_id"));
            String key = id > 0 ? "id " + id : "name " + name;
            if (name.isEmpty() || processes.containsKey(key)) {
                continue;
            }
            Map<String, Object> process = new LinkedHashMap<>();
            process.put("id", id > 0 ? id : (long) CompanyConfig.number(row.get("id")));
            process.put("number", row.get("wp_number") == null ? "" : row.get("wp_number"));
            process.put("name", name);
            processes.put(key, process);
        }
        return new ArrayList<>(processes.values());
    }

    /** One page (page, count) of the rows, as {page, total, key: rows}. */
    static Map<String, Object> page(List<Object> rows, Map<String, String> params, String key) {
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
     * each with its debug_status_id (see the class comment), a device in debugging its open debug's number as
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
            // as the debugging screens read it: none (never debugged) or 3 idle, 0 started, 1 paused, 2 resumed
            row.put("debug_status_id", open != null ? open.get("debug_status_id") : ended(standIn, device.get("id")) ? "3" : null);
            row.put("print_count", open == null ? 0 : open.get("id"));
            row.put("source_bill_no", open == null ? "" : open.get("bill_no"));
            rows.add(row);
        }
        return page(rows, params, "device_list");
    }

    /**
     * The kept devices as 设备监控 reads them ({page, total, device_list}), those holding the searched text in their number
     * or name: each with its number and work centre as the two values its row shows, and its status (status_name) as
     * kept, else 停止 (no running data collected from it). A search (asked without a page) that finds none answers no
     * device_list.
     */
    private static Object deviceControl(AppServerStandIn standIn, Map<String, String> params) {
        String text = params.get("search_content") == null ? "" : params.get("search_content");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> device : standIn.records(DEVICES)) {
            if (!text.isEmpty() && !(device.get("number") + "|" + device.get("name")).contains(text)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(device);
            Object status = device.get("status_name");
            row.put("status_name", status == null || String.valueOf(status).isEmpty() ? "停止" : status);
            row.put("Show_One_Name", "设备编号");
            row.put("Show_One_Value", device.get("number") == null ? "" : device.get("number"));
            row.put("Show_Two_Name", "工作中心");
            row.put("Show_Two_Value", device.get("wc_name") == null ? "" : device.get("wc_name"));
            rows.add(row);
        }
        if (rows.isEmpty() && params.get("page") == null) {
            // a search (not a page of the list) that finds no device answers none, which the screen says
            return Collections.singletonMap("total", 0);
        }
        return page(rows, params, "device_list");
    }

    /** The kept devices of the work centre (wc_id), as a job's start offers them: {"mes_derive": [...]}. */
    private static Object workCentreDevices(AppServerStandIn standIn, String workCentre) {
        List<Object> devices = new ArrayList<>();
        for (Map<String, Object> device : standIn.records(DEVICES)) {
            if (workCentre != null && workCentre.equals(String.valueOf(device.get("wc_id")))) {
                devices.add(device);
            }
        }
        return Collections.singletonMap("mes_derive", devices);
    }

    /**
     * The devices a job (job_id) was last started on (mes/mes_job_bill_start_new.json: jobill_Id, derives_id), as its
     * report's device list reads them: {"rows": each kept device with its number and name, the start's time as
     * act_start_time, now as act_end_time and the job's quantity left (subplusuqty) as max_report_qty}.
     */
    private static Object jobDevices(AppServerStandIn standIn, String jobId) {
        Map<String, Object> start = null;
        for (Map<String, Object> kept : standIn.records("mes")) {
            if (String.valueOf(kept.get("jobill_Id")).equals(jobId) && kept.get("derives_id") != null) {
                start = kept;
            }
        }
        Map<String, Object> job = find(jobs(standIn), jobId);
        Object chosen = start == null ? null : AppServerStandIn.parseJson(String.valueOf(start.get("derives_id")));
        List<Object> rows = new ArrayList<>();
        for (Object id : chosen instanceof List ? (List<?>) chosen : Collections.emptyList()) {
            Map<String, Object> device = find(standIn.records(DEVICES), id);
            if (device != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", device.get("id"));
                row.put("device_id", device.get("id"));
                row.put("device_number", device.get("number"));
                row.put("device_name", device.get("name"));
                row.put("act_start_time", start.get("created_at"));
                row.put("act_end_time", System.currentTimeMillis() / 1000);
                row.put("max_report_qty", job == null ? 0 : CompanyConfig.number(job.get("subplusuqty")));
                rows.add(row);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("page", 1);
        answer.put("pages", 1);
        answer.put("total", rows.size());
        answer.put("rows", rows);
        return answer;
    }

    /**
     * The data a test gave the path (another system's, e.g. the MES job lists) as the stand-in answers it: the site list's
     * jobs (mes/get_mesjobbill_data.json) each in the state the app last put it in, started (status_id 1, 已开工) by its
     * start or paused (2, 已暂停) from its report, its quantity left (subplusuqty) less what its kept reports took; 质量追溯's
     * route cards (mes/get_mes_rc_card_quality_list.json) and the jobs of 品检管理 and 现场管理 (JOB_LISTS) those holding the
     * searched text (search_content); any other data as given.
     */
    @SuppressWarnings("unchecked")
    static String given(AppServerStandIn standIn, String apiPath, String data) {
        if ("mes/get_mes_rc_card_quality_list.json".equals(apiPath)) {
            return searchedCards(standIn, apiPath, data, "card_list");
        }
        if (java.util.Arrays.asList(JOB_LISTS).contains(apiPath)) {
            data = searchedCards(standIn, apiPath, data, "job_list");
        }
        Object list = "mes/get_mesjobbill_data.json".equals(apiPath) ? AppServerStandIn.parseJson(data) : null;
        Object rows = list instanceof Map ? ((Map<?, ?>) list).get("job_list") : null;
        boolean changed = false;
        for (Object row : rows instanceof List ? (List<?>) rows : Collections.emptyList()) {
            changed |= row instanceof Map && putState(standIn, (Map<String, Object>) row) | putLeft(standIn, (Map<String, Object>) row);
        }
        return changed ? AppServerStandIn.toJson(list) : data;
    }

    /**
     * The given route cards or jobs (under the key) holding the text the request being answered searches (search_content;
     * the stand-in answers one request at a time, so it is the newest received), all of them when it searches none, with
     * their count as total; jobs (job_list) searched and none found are answered without job_list, as 品检管理 and 现场管理
     * read "not found".
     */
    @SuppressWarnings("unchecked")
    private static String searchedCards(AppServerStandIn standIn, String apiPath, String data, String key) {
        List<Map<String, String>> asked = standIn.received(apiPath);
        String text = asked.isEmpty() ? null : asked.get(asked.size() - 1).get("search_content");
        Object list = AppServerStandIn.parseJson(data);
        if (text == null || text.trim().isEmpty() || !(list instanceof Map) || !(((Map<?, ?>) list).get(key) instanceof List)) {
            return data;
        }
        List<Object> cards = new ArrayList<>();
        for (Object card : (List<?>) ((Map<?, ?>) list).get(key)) {
            if (card instanceof Map && holds((Map<String, Object>) card, text)) {
                cards.add(card);
            }
        }
        if (cards.isEmpty() && "job_list".equals(key)) {
            ((Map<String, Object>) list).remove(key);
        } else {
            ((Map<String, Object>) list).put(key, cards);
        }
        ((Map<String, Object>) list).put("total", cards.size());
        return AppServerStandIn.toJson(list);
    }

    /** A kept job (bill_mes_rc_jobbill) as 委外报工 lists it: a copy with its quantity left, as 工序报工 lists it. */
    @SuppressWarnings("unchecked")
    static Object listed(AppServerStandIn standIn, Object job) {
        Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) job);
        putLeft(standIn, row);
        return row;
    }

    /** Lowers the job's quantity left (subplusuqty) by what its kept reports took; whether it did. */
    private static boolean putLeft(AppServerStandIn standIn, Map<String, Object> job) {
        boolean reported = job.get("subplusuqty") != null && left(standIn, job) != CompanyConfig.number(job.get("subplusuqty"));
        if (reported) {
            job.put("subplusuqty", left(standIn, job));
        }
        return reported;
    }

    /** The job's subplusuqty less what its kept reports took (qualified, unqualified and lost). */
    private static double left(AppServerStandIn standIn, Map<String, Object> job) {
        return CompanyConfig.number(job.get("subplusuqty")) - sum(standIn.records(REPORTS), "jobbill_id", job.get("id"), "uqty", "lossuuqty");
    }

    /** Puts on the job the state the app last put it in (started 1 已开工, paused 2 已暂停), if any; whether it did. */
    private static boolean putState(AppServerStandIn standIn, Map<String, Object> job) {
        long started = newest(standIn.records(STARTS), job.get("id"));
        long paused = newest(standIn.records(PAUSES), job.get("id"));
        if (started > 0 || paused > 0) {
            job.put("status_id", started > paused ? 1 : 2);
            job.put("status_name", started > paused ? "已开工" : "已暂停");
        }
        return started > 0 || paused > 0;
    }

    /** The id of the newest of the kept records (newest first) naming the job as jobill_Id, 0 if none. */
    private static long newest(List<Map<String, Object>> kept, Object jobId) {
        for (Map<String, Object> record : kept) {
            if (String.valueOf(jobId).equals(String.valueOf(record.get("jobill_Id")))) {
                return (long) CompanyConfig.number(record.get("id"));
            }
        }
        return 0;
    }

    /** Whether a debug of the device has been ended. */
    private static boolean ended(AppServerStandIn standIn, Object deviceId) {
        for (Map<String, Object> debug : standIn.records(DEBUGS)) {
            if (String.valueOf(deviceId).equals(String.valueOf(debug.get("device_id"))) && debug.get("end_time") != null) {
                return true;
            }
        }
        return false;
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
            debug.put("debug_status_id", "0");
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
                open.put("debug_status_id", "1");
            } else if (action.equals("2") && open.get("paused_at") != null) {
                open.put("paused", (long) CompanyConfig.number(open.get("paused")) + now - (long) CompanyConfig.number(open.remove("paused_at")));
                open.put("status_name", "调机中");
                open.put("debug_status_id", "2");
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
            debug.put("debug_status_id", "3");
        }
        return done(debug);
    }

    /** The minutes a debug has run till now, its pauses not counted. */
    private static double minutes(Map<String, Object> debug, long now) {
        long paused = (long) CompanyConfig.number(debug.get("paused")) + (debug.get("paused_at") == null ? 0 : now - (long) CompanyConfig.number(debug.get("paused_at")));
        return Math.max(0, now - (long) CompanyConfig.number(debug.get("start_time")) - paused) / 60;
    }

    /** The header data of a bill posted as save_data ([{structure: header, data}]), or an empty map. */
    private static Map<?, ?> header(String saveData) {
        Object parts = AppServerStandIn.parseJson(saveData);
        for (Object part : parts instanceof List ? (List<?>) parts : Collections.emptyList()) {
            if (part instanceof Map && "header".equals(((Map<?, ?>) part).get("structure")) && ((Map<?, ?>) part).get("data") instanceof Map) {
                return (Map<?, ?>) ((Map<?, ?>) part).get("data");
            }
        }
        return Collections.emptyMap();
    }

    /**
     * A re-dispatch applied to the kept job (data_id of the posted header): the department (dept_id), work centre (wc_id)
     * and operator (operator_id) picked, named as the company holds them.
     */
    private static Object redispatch(AppServerStandIn standIn, Map<String, String> params) {
        Map<?, ?> posted = header(params.get("save_data"));
        Map<String, Object> job = find(standIn.records(JOBS), posted.get("data_id") != null ? posted.get("data_id") : posted.get("id"));
        if (job == null) {
            return new Refusal("派工单不存在");
        }
        Map<String, Object> department = null;
        for (Object kept : departments(standIn)) {
            if (posted.get("dept_id") != null && String.valueOf(posted.get("dept_id")).equals(String.valueOf(((Map<?, ?>) kept).get("id")))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> found = (Map<String, Object>) kept;
                department = found;
            }
        }
        Map<String, Object> workCentre = find(standIn.records(WORK_CENTRES), posted.get("wc_id"));
        Map<String, Object> operator = posted.get("operator_id") == null ? null : find(standIn.records("users"), posted.get("operator_id"));
        synchronized (standIn) {
            if (department != null) {
                job.put("dept_id", department.get("id"));
                job.put("dept_name", department.get("name"));
                job.put("dept_number", department.get("number"));
            }
            if (workCentre != null) {
                job.put("wc_id", workCentre.get("id"));
                job.put("wc_name", workCentre.get("name"));
                job.put("wc_number", workCentre.get("number"));
            }
            if (operator != null) {
                for (String field : new String[]{"operator", "employee", "emp"}) {
                    job.put(field + "_id", operator.get("id"));
                    job.put(field + "_name", operator.get("name"));
                }
                job.put("user_name", operator.get("name"));
            }
        }
        return done(job);
    }

    /** The job bills other systems give: the kept ones, then those of the job lists the stand-in was given to answer. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> jobs(AppServerStandIn standIn) {
        List<Map<String, Object>> jobs = new ArrayList<>(standIn.records(JOBS));
        for (String path : JOB_LISTS) {
            Object given = AppServerStandIn.parseJson(standIn.given(path));
            Object rows = given instanceof Map ? ((Map<?, ?>) given).get("job_list") : given;
            for (Object row : rows instanceof List ? (List<?>) rows : Collections.emptyList()) {
                if (row instanceof Map) {
                    jobs.add((Map<String, Object>) row);
                }
            }
        }
        return jobs;
    }

    /**
     * A process check (savadata {id: the job, okqty, nookqty, exeqty, unqntype, note}) kept with the job's card, goods and
     * process, the account as its checker, numbered ZJ-id.
     */
    private static Object keepCheck(AppServerStandIn standIn, Map<String, String> params) {
        Object posted = AppServerStandIn.parseJson(params.get("savadata"));
        if (!(posted instanceof Map)) {
            return new Refusal("质检数据为空");
        }
        Map<?, ?> check = (Map<?, ?>) posted;
        Map<String, Object> job = find(jobs(standIn), check.get("id"));
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("object_key", "bill_mes_rc_jobcheck");
        for (String field : JOB_FIELDS) {
            if (job != null && job.get(field) != null) {
                fields.put(field, String.valueOf(job.get(field)));
            }
        }
        // the texts the transfer and repair screens show, never missing
        for (String shown : new String[]{"rc_no", "sku_no", "sku_name", "product_detail", "wp_name", "wc_name"}) {
            fields.putIfAbsent(shown, "");
        }
        fields.putIfAbsent("rc_bill_no", fields.get("rc_no"));
        fields.put("jobbill_id", String.valueOf(check.get("id")));
        Object jobNumber = job == null ? null : job.get("jobbill_no") != null ? job.get("jobbill_no") : job.get("bill_no");
        fields.put("jobbill_no", jobNumber == null ? "" : String.valueOf(jobNumber));
        for (String quantity : new String[]{"okqty", "nookqty", "exeqty"}) {
            fields.put(quantity, String.valueOf(CompanyConfig.number(check.get(quantity))));
        }
        List<String> reasons = new ArrayList<>();
        for (Object reason : check.get("unqntype") instanceof List ? (List<?>) check.get("unqntype") : Collections.emptyList()) {
            if (reason instanceof Map) {
                reasons.add(String.valueOf(((Map<?, ?>) reason).get("name")));
            }
        }
        fields.put("unqntype", AppServerStandIn.toJson(check.get("unqntype") == null ? Collections.emptyList() : check.get("unqntype")));
        fields.put("unqutype_name", String.join(",", reasons));
        fields.put("note", check.get("note") == null ? "" : String.valueOf(check.get("note")));
        fields.put("emp_id", String.valueOf(standIn.user.get("id")));
        fields.put("emp_name", String.valueOf(standIn.user.get("name")));
        fields.put("check_user_name", String.valueOf(standIn.user.get("name")));
        fields.put("bill_date", String.valueOf(System.currentTimeMillis() / 1000));
        Map<String, Object> kept = standIn.save(CHECKS, fields);
        synchronized (standIn) {
            kept.put("bill_no", "ZJ-" + kept.get("id"));
        }
        return done(kept);
    }

    /**
     * A job report (savadata {id: the job, okuqty, nookuqty, lossuuqty, emp_id, emp_name, unqntype, piece_type, type}) kept
     * as a bill_mes_rc_jobreport with the job's card, goods and process: its quantities (uqty: qualified plus
     * unqualified), the worker posted (else the account) as emp_name, the account as operator_name, now as operate_date
     * and actendtime, the job's actual start (else now) as actstarttime, numbered BG-id.
     */
    private static Object keepReport(AppServerStandIn standIn, Map<String, String> params) {
        Object posted = AppServerStandIn.parseJson(params.get("savadata"));
        if (!(posted instanceof Map)) {
            return new Refusal("报工数据为空");
        }
        Map<?, ?> report = (Map<?, ?>) posted;
        Map<String, Object> job = find(jobs(standIn), report.get("id"));
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("object_key", REPORT_KEY);
        List<String> copied = new ArrayList<>(java.util.Arrays.asList(JOB_FIELDS));
        copied.addAll(java.util.Arrays.asList("wp_number", "wc_number", "supplier_name"));
        for (String field : copied) {
            if (job != null && job.get(field) != null) {
                fields.put(field, String.valueOf(job.get(field)));
            }
        }
        // the texts the report lists show, never missing
        for (String shown : new String[]{"rc_no", "sku_no", "sku_name", "product_detail", "order_no", "wp_name", "wc_name", "dept_name", "prodesc"}) {
            fields.putIfAbsent(shown, "");
        }
        fields.putIfAbsent("rc_bill_no", fields.get("rc_no"));
        fields.put("jobbill_id", String.valueOf(report.get("id")));
        Object jobNumber = job == null ? null : job.get("jobbill_no") != null ? job.get("jobbill_no") : job.get("bill_no");
        fields.put("jobbill_no", jobNumber == null ? "" : String.valueOf(jobNumber));
        double ok = CompanyConfig.number(report.get("okuqty")), notOk = CompanyConfig.number(report.get("nookuqty"));
        fields.put("okuqty", String.valueOf(ok));
        fields.put("nookuqty", String.valueOf(notOk));
        fields.put("lossuuqty", String.valueOf(CompanyConfig.number(report.get("lossuuqty"))));
        fields.put("uqty", String.valueOf(ok + notOk));
        List<String> reasons = new ArrayList<>();
        for (Object reason : report.get("unqntype") instanceof List ? (List<?>) report.get("unqntype") : Collections.emptyList()) {
            if (reason instanceof Map) {
                reasons.add(String.valueOf(((Map<?, ?>) reason).get("name")));
            }
        }
        fields.put("unqntype", AppServerStandIn.toJson(report.get("unqntype") == null ? Collections.emptyList() : report.get("unqntype")));
        fields.put("unqutype_name", String.join(",", reasons));
        for (String field : new String[]{"type", "piece_type", "piece_type_name", "note"}) {
            fields.put(field, report.get(field) == null ? "" : String.valueOf(report.get(field)));
        }
        boolean named = report.get("emp_name") != null && !String.valueOf(report.get("emp_name")).trim().isEmpty();
        fields.put("emp_id", String.valueOf(named ? report.get("emp_id") : standIn.user.get("id")));
        fields.put("emp_name", String.valueOf(named ? report.get("emp_name") : standIn.user.get("name")));
        fields.put("operator_id", String.valueOf(standIn.user.get("id")));
        fields.put("operator_name", String.valueOf(standIn.user.get("name")));
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        Object started = job == null ? null : job.get("actstarttime");
        fields.put("actstarttime", started != null && String.valueOf(started).matches("\\d+(\\.\\d+)?") ? String.valueOf(started) : now);
        fields.put("actendtime", now);
        fields.put("operate_date", now);
        fields.put("bill_date", now);
        Map<String, Object> kept = standIn.save(REPORTS, fields);
        synchronized (standIn) {
            kept.put("bill_no", "BG-" + kept.get("id"));
        }
        return done(kept);
    }

    /**
     * The jobs with a quantity left to report (工序报工's list, as {page, total, job_list}): each job with its subplusuqty
     * less what its kept reports took (qualified, unqualified and lost), those holding the searched text (search_content)
     * in their number, card, order or goods, a page at a time.
     */
    private static Map<String, Object> jobsToReport(AppServerStandIn standIn, Map<String, String> params) {
        String text = params.get("search_content") == null ? "" : params.get("search_content").trim();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> job : jobs(standIn)) {
            double left = left(standIn, job);
            if (left <= 0 || !(job.get("bill_no") + "|" + job.get("rc_no") + "|" + job.get("order_no") + "|" + job.get("sku_no") + "|"
                    + job.get("sku_name")).contains(text)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(job);
            row.put("subplusuqty", left);
            rows.add(row);
        }
        return page(rows, params, "job_list");
    }

    /**
     * The rows of a print list (工序汇报查询: the kept reports; 工序质检查询: the kept checks, as the transfer lists read
     * them, their date as operate_date), newest first, those meeting the list's filter_params.
     */
    private static List<Object> printRows(AppServerStandIn standIn, String objectKey, String filterParams) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (REPORT_KEY.equals(objectKey)) {
            rows.addAll(standIn.records(REPORTS));
        } else {
            for (Map<String, Object> check : standIn.records(CHECKS)) {
                Map<String, Object> row = checkRow(standIn, check);
                row.putIfAbsent("operate_date", check.get("bill_date"));
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return WmsRecords.filtered(rows, AppServerStandIn.parseJson(filterParams));
    }

    /** One page of a template list's rows (start_index: the page, page_size). */
    static List<Object> onePage(List<Object> rows, Map<String, String> params) {
        int size = params.get("page_size") == null ? Math.max(1, rows.size()) : Math.max(1, (int) CompanyConfig.number(params.get("page_size")));
        int from = Math.min(rows.size(), Math.max(0, ((int) Math.max(1, CompanyConfig.number(params.get("start_index"))) - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Whether the record is of the route card (its rc_no or rc_bill_no). */
    private static boolean ofCard(Map<String, Object> record, String card) {
        return card != null && !card.isEmpty() && (card.equals(String.valueOf(record.get("rc_no"))) || card.equals(String.valueOf(record.get("rc_bill_no"))));
    }

    /** The process a job, check or report is of: its wp_id, else its process name. */
    private static String processOf(Map<String, Object> record) {
        return CompanyConfig.number(record.get("wp_id")) > 0 ? "id:" + (long) CompanyConfig.number(record.get("wp_id")) : "name:" + record.get("wp_name");
    }

    /**
     * A route card's process trace (mes/get_mes_rc_card_quality_wp_list.json, rc_no) as MesRcWpentryHelp reads it
     * ({page, total, pages, wp_list}): each process of the card's jobs (then of its reports and checks), in the order of
     * the jobs, with its quantity (uqty: its jobs' uqty, else what they had left to report), what it can execute
     * (exe_uqty: its quantity at the first process, else the qualified quantity of the process before), what was reported
     * (qtys: qualified plus unqualified of its reports), its qualified and unqualified quantities (those its checks found,
     * else those its reports gave), the time of its last report once all it can execute is reported (act_end_time), and
     * the processes before and after it (upwp, downwp; "0" for none).
     */
    private static Object trace(AppServerStandIn standIn, String card) {
        List<Map<String, Object>> jobs = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> job : jobs(standIn)) {
            if (ofCard(job, card) && !seen.contains(String.valueOf(job.get("id")))) {
                seen.add(String.valueOf(job.get("id")));
                jobs.add(job);
            }
        }
        jobs.sort((a, b) -> Double.compare(CompanyConfig.number(a.get("id")), CompanyConfig.number(b.get("id"))));
        List<Map<String, Object>> reports = new ArrayList<>(), checks = new ArrayList<>();
        for (Map<String, Object> report : standIn.records(REPORTS)) {
            if (ofCard(report, card)) {
                reports.add(report);
            }
        }
        for (Map<String, Object> check : standIn.records(CHECKS)) {
            if (ofCard(check, card)) {
                checks.add(check);
            }
        }
        // the card's processes, each with the first record naming it
        Map<String, Map<String, Object>> processes = new LinkedHashMap<>();
        for (List<Map<String, Object>> records : java.util.Arrays.asList(jobs, reports, checks)) {
            for (Map<String, Object> record : records) {
                processes.putIfAbsent(processOf(record), record);
            }
        }
        List<Object> rows = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Map<String, Object> first : processes.values()) {
            names.add(first.get("wp_name") == null ? "" : String.valueOf(first.get("wp_name")));
        }
        double before = 0;
        int index = 0;
        for (Map.Entry<String, Map<String, Object>> process : processes.entrySet()) {
            double quantity = 0, reported = 0, reportedOk = 0, reportedNotOk = 0, checkedOk = 0, checkedNotOk = 0, lastReport = 0;
            for (Map<String, Object> job : jobs) {
                if (processOf(job).equals(process.getKey())) {
                    quantity += CompanyConfig.number(job.get("uqty")) > 0 ? CompanyConfig.number(job.get("uqty")) : CompanyConfig.number(job.get("subplusuqty"));
                }
            }
            for (Map<String, Object> report : reports) {
                if (processOf(report).equals(process.getKey())) {
                    reportedOk += CompanyConfig.number(report.get("okuqty"));
                    reportedNotOk += CompanyConfig.number(report.get("nookuqty"));
                    lastReport = Math.max(lastReport, CompanyConfig.number(report.get("operate_date")));
                }
            }
            reported = reportedOk + reportedNotOk;
            for (Map<String, Object> check : checks) {
                if (processOf(check).equals(process.getKey())) {
                    checkedOk += CompanyConfig.number(check.get("okqty"));
                    checkedNotOk += CompanyConfig.number(check.get("nookqty"));
                }
            }
            boolean checked = checkedOk + checkedNotOk > 0;
            double ok = checked ? checkedOk : reportedOk;
            double executable = index == 0 ? quantity : before;
            Map<String, Object> first = process.getValue();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", (long) CompanyConfig.number(first.get(first.containsKey("jobbill_id") ? "jobbill_id" : "id")));
            row.put("wp_id", (long) CompanyConfig.number(first.get("wp_id")));
            row.put("wp_name", names.get(index));
            row.put("wc_id", (long) CompanyConfig.number(first.get("wc_id")));
            row.put("rc_bill_no", card);
            row.put("order_no", first.get("order_no") == null ? "" : String.valueOf(first.get("order_no")));
            row.put("uqty", quantity);
            row.put("exe_uqty", executable);
            row.put("qtys", reported);
            row.put("ok_uqty", ok);
            row.put("no_okuqty", checked ? checkedNotOk : reportedNotOk);
            row.put("act_end_time", reported > 0 && reported >= executable ? (long) lastReport : 0L);
            row.put("upwp", index == 0 ? "0" : names.get(index - 1));
            row.put("downwp", index == names.size() - 1 ? "0" : names.get(index + 1));
            rows.add(row);
            before = ok;
            index++;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("page", 1);
        answer.put("total", rows.size());
        answer.put("pages", 1);
        answer.put("wp_list", rows);
        return answer;
    }

    /**
     * The reports of a route card's process (mes/get_mes_rc_card_quality_wp_report_list.json: rc_no, wp_id; page, count)
     * as the trace's report list reads them ({page, total, pages, report_list}): who reported (emp_name, operator_name),
     * where (wc_name), when (actstarttime, actendtime) and what (okuqty, nookuqty), oldest first.
     */
    private static Object traceReports(AppServerStandIn standIn, Map<String, String> params) {
        List<Object> rows = new ArrayList<>();
        long process = (long) CompanyConfig.number(params.get("wp_id"));
        for (Map<String, Object> report : standIn.records(REPORTS)) {
            if (ofCard(report, params.get("rc_no")) && (long) CompanyConfig.number(report.get("wp_id")) == process) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : new String[]{"id", "rc_no", "wp_name", "wc_name", "emp_name", "operator_name"}) {
                    row.put(field, report.get(field) == null ? "" : report.get(field));
                }
                row.put("wp_id", process);
                row.put("okuqty", CompanyConfig.number(report.get("okuqty")));
                row.put("nookuqty", CompanyConfig.number(report.get("nookuqty")));
                row.put("actstarttime", (long) CompanyConfig.number(report.get("actstarttime")));
                row.put("actendtime", (long) CompanyConfig.number(report.get("actendtime")));
                rows.add(row);
            }
        }
        Map<String, Object> answer = page(rows, params, "report_list");
        int count = params.get("count") == null ? Math.max(1, rows.size()) : Math.max(1, (int) CompanyConfig.number(params.get("count")));
        answer.put("pages", (rows.size() + count - 1) / count);
        return answer;
    }

    /** The sum of a field over the records that name the id in the field named by. */
    private static double sum(List<Map<String, Object>> records, String by, Object id, String... fields) {
        double sum = 0;
        for (Map<String, Object> record : records) {
            if (String.valueOf(id).equals(String.valueOf(record.get(by)))) {
                for (String field : fields) {
                    sum += CompanyConfig.number(record.get(field));
                }
            }
        }
        return sum;
    }

    /** Whether a row holds the searched text (none: every row) in its card, job, goods, order or process. */
    private static boolean holds(Map<String, Object> row, String text) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        for (String field : new String[]{"rc_no", "rc_bill_no", "jobbill_no", "bill_no", "sku_no", "sku_name", "order_no", "wp_name"}) {
            if (row.get(field) != null && String.valueOf(row.get(field)).contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    /** A kept check as the transfer and repair lists read it: its job's fields, its quantities and the job's id. */
    private static Map<String, Object> checkRow(AppServerStandIn standIn, Map<String, Object> check) {
        Map<String, Object> row = new LinkedHashMap<>(check);
        double repairedOk = sum(standIn.records(JOB_REPAIRS), "data_id", check.get("id"), "ok_uqty");
        double out = sum(standIn.records(TRANSFERS), "check_id", check.get("id"), "transfer_upwpout_uqty");
        row.put("data_id", check.get("id"));
        row.put("uqty", CompanyConfig.number(check.get("okqty")) + CompanyConfig.number(check.get("nookqty")) + CompanyConfig.number(check.get("exeqty")));
        row.put("ok_uqty", CompanyConfig.number(check.get("okqty")) + repairedOk);
        row.put("transfer_can_out_uqty", CompanyConfig.number(check.get("okqty")) + repairedOk);
        row.put("transfer_upwpout_uqty", out);
        row.put("transfer_downwpin_uqty", sum(standIn.records(TRANSFERS), "check_id", check.get("id"), "transfer_downwpin_uqty"));
        return row;
    }

    /** The job_check_list answer ({page, total, pages, IsIntelligentScheduling_value, job_check_list}) of the rows. */
    private static Map<String, Object> checkList(List<Object> rows, Map<String, String> params) {
        Map<String, Object> answer = page(rows, params, "job_check_list");
        int count = params.get("count") == null ? Math.max(1, rows.size()) : Math.max(1, (int) CompanyConfig.number(params.get("count")));
        answer.put("pages", (rows.size() + count - 1) / count);
        answer.put("IsIntelligentScheduling_value", 0);
        return answer;
    }

    /** The kept checks with qualified quantity not yet transferred out, those holding the searched text. */
    private static Object checksToTransfer(AppServerStandIn standIn, Map<String, String> params) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> check : standIn.records(CHECKS)) {
            Map<String, Object> row = checkRow(standIn, check);
            if (CompanyConfig.number(row.get("transfer_can_out_uqty")) > CompanyConfig.number(row.get("transfer_upwpout_uqty"))
                    && holds(row, params.get("search_content"))) {
                rows.add(row);
            }
        }
        return checkList(rows, params);
    }

    /** A transfer out of a kept check (id) of out_uqty, up to what is left of its qualified quantity. */
    private static Object transferOut(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> check = find(standIn.records(CHECKS), params.get("id"));
        if (check == null) {
            return new Refusal("质检单不存在");
        }
        Map<String, Object> row = checkRow(standIn, check);
        double out = CompanyConfig.number(params.get("out_uqty"));
        if (out <= 0 || out > CompanyConfig.number(row.get("transfer_can_out_uqty")) - CompanyConfig.number(row.get("transfer_upwpout_uqty"))) {
            return new Refusal("转出数量大于可转出数量");
        }
        Map<String, String> transfer = new LinkedHashMap<>();
        transfer.put("object_key", TRANSFER_KEY);
        for (String field : JOB_FIELDS) {
            if (check.get(field) != null) {
                transfer.put(field, String.valueOf(check.get(field)));
            }
        }
        for (String field : new String[]{"jobbill_id", "jobbill_no", "unqutype_name"}) {
            transfer.put(field, String.valueOf(check.get(field)));
        }
        transfer.put("check_id", String.valueOf(check.get("id")));
        transfer.put("check_bill_no", String.valueOf(check.get("bill_no")));
        transfer.put("uqty", String.valueOf(out));
        transfer.put("transfer_can_out_uqty", String.valueOf(out));
        transfer.put("transfer_upwpout_uqty", String.valueOf(out));
        transfer.put("transfer_downwpin_uqty", "0");
        transfer.put("note", params.get("note") == null ? "" : params.get("note"));
        transfer.put("emp_id", String.valueOf(standIn.user.get("id")));
        transfer.put("emp_name", String.valueOf(standIn.user.get("name")));
        transfer.put("bill_date", String.valueOf(System.currentTimeMillis() / 1000));
        Map<String, Object> kept = standIn.save(TRANSFERS, transfer);
        synchronized (standIn) {
            kept.put("bill_no", "ZC-" + kept.get("id"));
        }
        return done(kept);
    }

    /**
     * The kept transfers not yet taken in whole, those holding the searched text, each naming itself by data_id: those
     * into store (out of their card's last process: no later job on the card) or those into the card's next process.
     */
    private static List<Object> openTransfers(AppServerStandIn standIn, String text, boolean intoStore) {
        List<Object> rows = new ArrayList<>();
        List<Map<String, Object>> jobs = jobs(standIn);
        for (Map<String, Object> transfer : standIn.records(TRANSFERS)) {
            if (CompanyConfig.number(transfer.get("transfer_upwpout_uqty")) > CompanyConfig.number(transfer.get("transfer_downwpin_uqty"))
                    && holds(transfer, text) && (nextJob(jobs, String.valueOf(transfer.get("jobbill_id"))) == null) == intoStore) {
                Map<String, Object> row = new LinkedHashMap<>(transfer);
                row.put("data_id", transfer.get("id"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The transfers to take in as the transfer list reads them: type 2 (仓库转入) those into store, type 1 those into a next process. */
    private static Object transferList(AppServerStandIn standIn, Map<String, String> params) {
        return checkList(openTransfers(standIn, params.get("search_content"), "2".equals(params.get("type"))), params);
    }

    /** The transfers to take in as the transfer-in list reads them: the keyword of its filter, one page (start_index, page_size). */
    private static Object transfersIn(AppServerStandIn standIn, Map<String, String> params) {
        java.util.regex.Matcher keyword = java.util.regex.Pattern.compile("\"val\"\\s*:\\s*\"([^\"%]*)\"")
                .matcher(params.get("filter_params") == null ? "" : params.get("filter_params"));
        List<Object> rows = openTransfers(standIn, keyword.find() ? keyword.group(1) : "", false);
        int size = params.get("page_size") == null ? Math.max(1, rows.size()) : Math.max(1, (int) CompanyConfig.number(params.get("page_size")));
        int from = Math.min(rows.size(), Math.max(0, ((int) Math.max(1, CompanyConfig.number(params.get("start_index"))) - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A transfer (id) taken in: in_qty, up to what is left of it, into the work centre and process named (in_wc, in_wp). */
    private static Object transferIn(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> transfer = find(standIn.records(TRANSFERS), params.get("id"));
        if (transfer == null) {
            return new Refusal("转出单不存在");
        }
        double in = CompanyConfig.number(params.get("in_qty"));
        synchronized (standIn) {
            double left = CompanyConfig.number(transfer.get("transfer_upwpout_uqty")) - CompanyConfig.number(transfer.get("transfer_downwpin_uqty"));
            if (in <= 0 || in > left) {
                return new Refusal("转入数量大于可转入数量");
            }
            transfer.put("transfer_downwpin_uqty", CompanyConfig.number(transfer.get("transfer_downwpin_uqty")) + in);
        }
        Map<String, String> taken = new LinkedHashMap<>(params);
        taken.remove("id");
        taken.put("object_key", "bill_mes_rc_jobtransfer_in");
        taken.put("transfer_id", String.valueOf(transfer.get("id")));
        taken.put("rc_no", String.valueOf(transfer.get("rc_no")));
        taken.put("emp_name", String.valueOf(standIn.user.get("name")));
        standIn.save(TRANSFERS_IN, taken);
        return done(transfer);
    }

    /** The kept checks with unqualified quantity not yet repaired (subplus_uqty), those holding the searched text. */
    private static Object failedChecks(AppServerStandIn standIn, Map<String, String> params) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> check : standIn.records(CHECKS)) {
            Map<String, Object> row = checkRow(standIn, check);
            double left = CompanyConfig.number(check.get("nookqty")) - sum(standIn.records(JOB_REPAIRS), "data_id", check.get("id"), "ok_uqty", "scrap_uqty");
            row.put("subplus_uqty", left);
            row.put("status_name", "待维修");
            if (left > 0 && holds(row, params.get("search_content"))) {
                rows.add(row);
            }
        }
        return checkList(rows, params);
    }

    /** The work centre and process the job's card goes to next (the card's job of the next higher id): {in_wcs, in_wps}. */
    private static Object nextProcess(AppServerStandIn standIn, String jobId) {
        Map<String, Object> next = nextJob(jobs(standIn), jobId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("in_wcs", next == null || next.get("wc_name") == null ? "" : next.get("wc_name"));
        answer.put("in_wps", next == null || next.get("wp_name") == null ? "" : next.get("wp_name"));
        return answer;
    }

    /** The card's job after the job of the id (the card's job of the next higher id), or null: none, or an unknown job. */
    private static Map<String, Object> nextJob(List<Map<String, Object>> jobs, String jobId) {
        Map<String, Object> job = find(jobs, jobId);
        Map<String, Object> next = null;
        for (Map<String, Object> other : job == null ? Collections.<Map<String, Object>>emptyList() : jobs) {
            double id = CompanyConfig.number(other.get("id"));
            if (String.valueOf(job.get("rc_no")).equals(String.valueOf(other.get("rc_no"))) && id > CompanyConfig.number(job.get("id"))
                    && (next == null || id < CompanyConfig.number(next.get("id")))) {
                next = other;
            }
        }
        return next;
    }

    /**
     * A plan line's choices: the kept work centres (those of the plan's department, dept_id, when it has some) as wc_data
     * {wc_id, wc_name, wc_number}, each kept user for each of them as emp_data {emp_id, emp_name, wc_id}, and the kept
     * devices as device_data {id, name, number, wc_id: the device's work centre, by id or name, else 0}.
     */
    private static Object planLineChoices(AppServerStandIn standIn, Map<String, String> params) {
        List<Map<String, Object>> centres = standIn.records(WORK_CENTRES);
        List<Map<String, Object>> ofDepartment = new ArrayList<>();
        for (Map<String, Object> centre : centres) {
            if (params.get("dept_id") != null && CompanyConfig.number(params.get("dept_id")) > 0
                    && CompanyConfig.number(params.get("dept_id")) == CompanyConfig.number(centre.get("dept_id"))) {
                ofDepartment.add(centre);
            }
        }
        List<Object> wcData = new ArrayList<>();
        List<Object> empData = new ArrayList<>();
        for (Map<String, Object> centre : ofDepartment.isEmpty() ? centres : ofDepartment) {
            Map<String, Object> choice = new LinkedHashMap<>(centre);
            choice.put("wc_id", centre.get("id"));
            choice.put("wc_name", centre.get("name"));
            choice.put("wc_number", centre.get("number"));
            wcData.add(choice);
            for (Map<String, Object> user : standIn.records("users")) {
                Map<String, Object> maker = new LinkedHashMap<>();
                maker.put("emp_id", user.get("id"));
                maker.put("emp_name", user.get("name"));
                maker.put("wc_id", centre.get("id"));
                empData.add(maker);
            }
        }
        List<Object> deviceData = new ArrayList<>();
        for (Map<String, Object> device : standIn.records(DEVICES)) {
            long centreId = (long) CompanyConfig.number(device.get("wc_id"));
            for (Map<String, Object> centre : centres) {
                if (centreId == 0 && device.get("wc_name") != null && device.get("wc_name").equals(centre.get("name"))) {
                    centreId = (long) CompanyConfig.number(centre.get("id"));
                }
            }
            Map<String, Object> choice = new LinkedHashMap<>();
            choice.put("id", device.get("id"));
            choice.put("name", device.get("name") == null ? "" : device.get("name"));
            choice.put("number", device.get("number") == null ? "" : device.get("number"));
            choice.put("wc_id", centreId);
            deviceData.add(choice);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("wc_data", wcData);
        answer.put("emp_data", empData);
        answer.put("device_data", deviceData);
        return answer;
    }

    /** The lines of the plan (parentid) as last saved, as the plan editor reads them: {"data": lines}. */
    private static Object planLines(AppServerStandIn standIn, String planId) {
        for (Map<String, Object> plan : standIn.records(PLAN_BILLS)) {
            if (planId != null && planId.equals(String.valueOf(plan.get("plan_id")))) {
                return Collections.singletonMap("data", WmsRecords.lines(plan));
            }
        }
        return Collections.singletonMap("data", Collections.emptyList());
    }

    /** Whether a kept bill (or one of its lines) names the source as the bill it was made from. */
    private static boolean madeFrom(Map<String, Object> bill, Map<String, Object> source) {
        List<Map<String, Object>> parts = new ArrayList<>(WmsRecords.lines(bill));
        parts.add(bill);
        for (Map<String, Object> part : parts) {
            if (String.valueOf(source.get("id")).equals(String.valueOf(part.get("source_bill_id")))
                    || (source.get("bill_no") != null && source.get("bill_no").equals(part.get("source_bill_no")))) {
                return true;
            }
        }
        return false;
    }

    /** The quantity of a bill: the sum of its lines' qty, else its own. */
    private static double quantity(Map<String, Object> bill) {
        double quantity = 0;
        for (Map<String, Object> line : WmsRecords.lines(bill)) {
            quantity += CompanyConfig.number(line.get("qty") != null ? line.get("qty") : line.get("uqty"));
        }
        return quantity > 0 ? quantity : CompanyConfig.number(bill.get("qty") != null ? bill.get("qty") : bill.get("uqty"));
    }

    /** The part done of the whole as the board's state: 0 none, 1 some, 2 all. */
    private static String state(double done, double whole) {
        return done <= 0 ? "0" : done >= whole ? "2" : "1";
    }

    /** The part done of the whole as the board's progress, in percent (100 when any is done of nothing). */
    private static String percent(double done, double whole) {
        return String.valueOf(done <= 0 ? 0 : whole <= 0 ? 100 : Math.min(100, Math.round(done * 100 / whole)));
    }

    /** The ids of the records (as texts, as the board's row reads them). */
    private static List<Object> ids(List<Map<String, Object>> records) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> record : records) {
            ids.add(String.valueOf(record.get("id")));
        }
        return ids;
    }

    /** The kept records of the object made from any of the sources. */
    private static List<Map<String, Object>> madeFrom(Map<String, List<Map<String, Object>>> store, String objectKey, List<Map<String, Object>> sources) {
        List<Map<String, Object>> made = new ArrayList<>();
        for (Map<String, Object> bill : CompanyConfig.kept(store, objectKey)) {
            for (Map<String, Object> source : sources) {
                if (!made.contains(bill) && madeFrom(bill, source)) {
                    made.add(bill);
                }
            }
        }
        return made;
    }

    /** The day of a kept date (seconds, or a yyyy-MM-dd text), or null. */
    private static java.time.LocalDate day(Object value) {
        java.time.LocalDate day = CompanyConfig.date(value == null ? null : String.valueOf(value).replaceAll("\\.0+$", ""));
        if (day == null && value != null) {
            try {
                day = java.time.LocalDate.parse(String.valueOf(value).substring(0, Math.min(10, String.valueOf(value).length())));
            } catch (RuntimeException e) {
                return null;
            }
        }
        return day;
    }

    /** Whether the day lies in the range ({start, end} yyyy-MM-dd, posted as JSON); true when no range is posted. */
    private static boolean within(java.time.LocalDate day, String range) {
        Object asked = AppServerStandIn.parseJson(range);
        if (!(asked instanceof Map)) {
            return true;
        }
        java.time.LocalDate start = day(((Map<?, ?>) asked).get("start")), end = day(((Map<?, ?>) asked).get("end"));
        return day != null && (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end));
    }

    /**
     * The order board: the kept customer orders (bill_order_customer), newest first, each as a row of the board
     * (b_bill_id, b_bill_no, its dates in seconds, customer and sales person) with its states: made (b_order), produced
     * (b_produce: the ordered quantity put into production orders made from it, in percent), stocked in (b_in_stock:
     * stocked in from it or its production orders, in percent), shipped (b_ship: 0 none, 1 part, 2 all, by the sale
     * stock-outs made from it), paid (b_back_money, by the receipts made from it), its remarks (b_note: their count) and
     * its status (1 shipped, 3 past its delivery date, else 0); with the ids of those bills as "_array". Filtered by
     * bill_no, bill_date and deliver_date ranges and status (0 已完成: shipped whole, 1 未完成: the rest); one page
     * (page, rows).
     */
    private static Object orderBoard(AppServerStandIn standIn, Map<String, String> params) {
        List<Object> rows = new ArrayList<>();
        synchronized (standIn) {
            Map<String, List<Map<String, Object>>> store = standIn.store;
            for (Map<String, Object> order : CompanyConfig.kept(store, "bill_order_customer")) {
                Object billDate = CompanyConfig.number(order.get("bill_date")) > 0 ? order.get("bill_date") : order.get("build_date");
                if (params.get("bill_no") != null && !String.valueOf(order.get("bill_no")).contains(params.get("bill_no"))
                        || !within(day(billDate), params.get("bill_date"))
                        || params.get("deliver_date") != null && !within(day(order.get("deliver_date")), params.get("deliver_date"))) {
                    continue;
                }
                List<Map<String, Object>> self = Collections.singletonList(order);
                double ordered = quantity(order);
                List<Map<String, Object>> productions = madeFrom(store, "bill_order_produce", self);
                List<Map<String, Object>> sources = new ArrayList<>(productions);
                sources.add(order);
                List<Map<String, Object>> stockIns = madeFrom(store, "bill_stock_in_produce", sources);
                List<Map<String, Object>> shipments = madeFrom(store, "bill_stock_out_sale", self);
                List<Map<String, Object>> receipts = madeFrom(store, "bill_actual_returned_money", self);
                double produced = 0, stocked = 0, shipped = 0, paid = 0;
                for (Map<String, Object> bill : productions) {
                    produced += quantity(bill);
                }
                for (Map<String, Object> bill : stockIns) {
                    stocked += quantity(bill);
                }
                for (Map<String, Object> bill : shipments) {
                    shipped += quantity(bill);
                }
                for (Map<String, Object> bill : receipts) {
                    paid += CompanyConfig.number(bill.get("bill_amount"));
                }
                int remarks = 0;
                for (Map<String, Object> remark : CompanyConfig.kept(store, "order_board_comment")) {
                    remarks += String.valueOf(order.get("id")).equals(String.valueOf(remark.get("bill_id"))) ? 1 : 0;
                }
                java.time.LocalDate due = day(order.get("deliver_date"));
                String ship = state(shipped, ordered);
                // every field of the board's row (the app's row bean takes them all, or none)
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", (long) CompanyConfig.number(order.get("id")));
                row.put("bill_no", order.get("bill_no") == null ? "" : order.get("bill_no"));
                row.put("bill_date", (long) CompanyConfig.number(billDate));
                row.put("build_date", (long) CompanyConfig.number(order.get("build_date")));
                row.put("deliver_date", (long) CompanyConfig.number(order.get("deliver_date")));
                row.put("close_status_id", 0);
                row.put("contract_id", 0);
                row.put("invoice_status_id", 0);
                row.put("project_id", 0);
                row.put("tax_bill_amount", Math.round(CompanyConfig.number(order.get("bill_amount"))));
                row.put("note", order.get("note") == null ? "" : order.get("note"));
                row.put("b_project_post_id", "");
                row.put("b_prepare_materials_show_zero", 0);
                row.put("b_quote_price_array", new ArrayList<>());
                row.put("b_bill_id", String.valueOf(order.get("id")));
                row.put("b_bill_no", order.get("bill_no") == null ? "" : order.get("bill_no"));
                row.put("b_bill_date", String.valueOf((long) CompanyConfig.number(billDate)));
                row.put("b_deliver_date", String.valueOf((long) CompanyConfig.number(order.get("deliver_date"))));
                row.put("customer_name", order.get("customer_name") == null ? "" : order.get("customer_name"));
                row.put("saler_name", order.get("saler_name") != null ? order.get("saler_name") : order.get("user_name") != null ? order.get("user_name") : "");
                row.put("project_name", order.get("project_name") == null ? "" : order.get("project_name"));
                row.put("b_status", "2".equals(ship) ? "1" : due != null && due.isBefore(java.time.LocalDate.now()) ? "3" : "0");
                row.put("b_set_project", "0");
                row.put("b_quote_price", "0");
                row.put("b_order", "1");
                row.put("b_order_array", Collections.singletonList(String.valueOf(order.get("id"))));
                row.put("b_prepare_materials", "0");
                row.put("b_produce", percent(produced, ordered));
                row.put("b_produce_array", ids(productions));
                row.put("b_produce_show_zero", productions.isEmpty() ? 0 : 1);
                row.put("b_in_stock", percent(stocked, ordered));
                row.put("b_in_stock_array", ids(stockIns));
                row.put("b_invoicing", "0");
                row.put("b_ship", ship);
                row.put("b_ship_array", ids(shipments));
                row.put("b_back_money", state(paid, CompanyConfig.number(order.get("bill_amount"))));
                row.put("b_back_money_array", ids(receipts));
                row.put("b_note", String.valueOf(remarks));
                // the board's status filter: 0 (已完成) those shipped whole, 1 (未完成) the rest
                if (params.get("status") == null || "0".equals(params.get("status")) == "1".equals(row.get("b_status"))) {
                    rows.add(row);
                }
            }
        }
        int size = params.get("rows") == null ? Math.max(1, rows.size()) : Math.max(1, (int) CompanyConfig.number(params.get("rows")));
        int from = Math.min(rows.size(), Math.max(0, ((int) Math.max(1, CompanyConfig.number(params.get("page"))) - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /**
     * The materials a route card's process takes (the kept bill_mes_rc_wpentry_bom lines, as the production system gives
     * them, whose parentid is the process entry), as 新增工序投料 lists them to feed: each with what the kept feeds of
     * that entry fed of it so far (count, the sum of their batch lines' uqty).
     */
    private static List<Object> materials(AppServerStandIn standIn, String entryId) {
        List<Object> materials = new ArrayList<>();
        List<Map<String, Object>> lines = new ArrayList<>(standIn.records(MATERIALS));
        // kept newest first: listed in the order the bill of materials gives them
        Collections.reverse(lines);
        for (Map<String, Object> line : lines) {
            if (entryId != null && CompanyConfig.number(line.get("parentid")) == CompanyConfig.number(entryId)) {
                Map<String, Object> material = new LinkedHashMap<>(line);
                double fed = 0;
                for (Map<String, Object> feed : standIn.records(FEEDS)) {
                    Object batches = feed.get("lines");
                    for (Object batch : batches instanceof List ? (List<?>) batches : Collections.emptyList()) {
                        Map<?, ?> fedLine = batch instanceof Map ? (Map<?, ?>) batch : Collections.emptyMap();
                        if (CompanyConfig.number(fedLine.get("parentid")) == CompanyConfig.number(entryId)
                                && String.valueOf(fedLine.get("sku_id")).equals(String.valueOf(line.get("sku_id")))
                                && String.valueOf(fedLine.get("sku_no")).equals(String.valueOf(line.get("sku_no")))) {
                            fed += CompanyConfig.number(fedLine.get("uqty"));
                        }
                    }
                }
                material.put("count", fed);
                materials.add(material);
            }
        }
        return materials;
    }

    /**
     * A process entry's feeding detail, as 工序投料详情 reads it: the kept entry (its bill detail) with what the kept feeds
     * of that entry fed (exe_batching_uqty, the sum of their batch lines' uqty) and those batch lines (sku_no, sku_name,
     * batch_number, uqty), oldest feed first, as its one entry group.
     */
    private static Object feedingDetail(AppServerStandIn standIn, String entryId) {
        Map<String, Object> bill = standIn.billDetail("bill_mes_rc_wpentry", entryId);
        if (bill == null) {
            return null;
        }
        List<Object> batches = new ArrayList<>();
        double fed = 0;
        List<Map<String, Object>> feeds = new ArrayList<>(standIn.records(FEEDS));
        // kept newest first: listed in the order they were fed
        Collections.reverse(feeds);
        for (Map<String, Object> feed : feeds) {
            if (CompanyConfig.number(feed.get("wpentry_id")) != CompanyConfig.number(entryId)) {
                continue;
            }
            Object lines = feed.get("lines");
            for (Object line : lines instanceof List ? (List<?>) lines : Collections.emptyList()) {
                batches.add(line);
                fed += CompanyConfig.number(line instanceof Map ? ((Map<?, ?>) line).get("uqty") : null);
            }
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> header = (Map<String, Object>) bill.get("header");
        header.put("exe_batching_uqty", fed);
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("name", "entry1");
        group.put("structure", "entry1");
        group.put("data", batches);
        bill.put("entrys", Collections.singletonList(group));
        return bill;
    }

    /**
     * A feed committed (detail_data: its header part, the process entry, and its entry1 part, one line per batch fed:
     * parentid the entry, the material's sku_id and sku_no, batch_number and uqty) is kept with the entry fed as
     * wpentry_id and its batch lines as lines.
     */
    private static Object keepFeed(AppServerStandIn standIn, Map<String, String> params) {
        Object parts = AppServerStandIn.parseJson(params.get("detail_data"));
        Object entryId = null;
        List<Object> lines = new ArrayList<>();
        for (Object part : parts instanceof List ? (List<?>) parts : Collections.emptyList()) {
            Map<?, ?> kept = part instanceof Map ? (Map<?, ?>) part : Collections.emptyMap();
            Object data = kept.get("data");
            if ("header".equals(kept.get("structure")) && data instanceof Map) {
                entryId = ((Map<?, ?>) data).get("id");
            } else if (data instanceof List) {
                lines.addAll((List<?>) data);
            }
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("wpentry_id", String.valueOf(entryId));
        Map<String, Object> feed = standIn.save(FEEDS, fields);
        synchronized (standIn) {
            feed.put("lines", lines);
        }
        return done(feed);
    }

    /**
     * The kept work centres (base_mes_workcenter) as the capacity list reads them ({page, total, data_list}), those
     * holding the searched text (search_content) in their number or name: each by its own id, as its wc_id, wc_number,
     * wc_name, dept_id and dept_name, with its kept capacity (uqty, what it makes in a day; qty, maxuqty and maxqty that
     * unless kept).
     */
    private static Object capacities(AppServerStandIn standIn, Map<String, String> params) {
        String text = params.get("search_content") == null ? "" : params.get("search_content").trim();
        List<Map<String, Object>> centres = new ArrayList<>(standIn.records(WORK_CENTRES));
        Collections.reverse(centres);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> centre : centres) {
            if (!text.isEmpty() && !(centre.get("number") + "|" + centre.get("name")).contains(text)) {
                continue;
            }
            double capacity = CompanyConfig.number(centre.get("uqty"));
            Map<String, Object> row = new LinkedHashMap<>(centre);
            row.put("wc_id", centre.get("id"));
            row.put("wc_number", centre.get("number"));
            row.put("wc_name", centre.get("name"));
            row.put("dept_id", (long) CompanyConfig.number(centre.get("dept_id")));
            row.put("uqty", capacity);
            for (String field : new String[]{"qty", "maxuqty", "maxqty"}) {
                row.put(field, centre.get(field) == null ? capacity : CompanyConfig.number(centre.get(field)));
            }
            rows.add(row);
        }
        return page(rows, params, "data_list");
    }

    /**
     * The route cards' processes (the kept bill_mes_rc_wpentry_plan records, as the route-card system gives them) of the
     * department (dept_id) still to schedule, oldest first, as the card list reads them (or, ids given, those of the
     * ids in their order): each by its own id, its card as bill_no, its process as wp_wc_id/wp_wc_name, its quantity
     * (jobbill_uqty) less what the kept schedules' sections planned of it as uqty/qty and sub_wc_uqty/sub_wc_qty.
     */
    private static List<Object> cardsToSchedule(AppServerStandIn standIn, String deptId, List<String> ids) {
        List<Map<String, Object>> kept = new ArrayList<>(standIn.records(PLAN_ROWS));
        Collections.reverse(kept);
        if (ids != null) {
            kept.clear();
            for (String id : ids) {
                Map<String, Object> card = find(standIn.records(PLAN_ROWS), id.trim());
                if (card != null) {
                    kept.add(card);
                }
            }
        }
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> process : kept) {
            double left = CompanyConfig.number(process.get("jobbill_uqty"));
            for (Map<String, Object> scheme : standIn.records(SCHEMES)) {
                // what is planned is the sections' quantities (as edited), each section the card it was kept for
                Object planned = scheme.get("wcSections");
                for (Object row : planned instanceof List ? (List<?>) planned : Collections.emptyList()) {
                    if (row instanceof Map && String.valueOf(process.get("id")).equals(String.valueOf(((Map<?, ?>) row).get("rc_id")))) {
                        left -= CompanyConfig.number(((Map<?, ?>) row).get("uqty"));
                    }
                }
            }
            if (ids == null && (left <= 0 || CompanyConfig.number(deptId) != CompanyConfig.number(process.get("dept_id")))) {
                continue;
            }
            Map<String, Object> card = new LinkedHashMap<>(process);
            card.put("bill_no", process.get("rc_bill_no"));
            card.put("work_no", process.get("work_no") == null ? "" : process.get("work_no"));
            card.put("wp_wc_id", CompanyConfig.number(process.get("wp_id")) > 0 ? process.get("wp_id") : process.get("id"));
            card.put("wp_wc_number", process.get("wp_number"));
            card.put("wp_wc_name", process.get("wp_name"));
            for (String field : new String[]{"uqty", "qty", "sub_wc_uqty", "sub_wc_qty"}) {
                card.put(field, left);
            }
            cards.add(card);
        }
        return cards;
    }

    /**
     * The schedule of the chosen cards (card_ids) at the work centre (capacityWc_id) as the section list reads it: each
     * card at the centre (its process, its quantity left, the centre's first kept device) as data, and its time section
     * as data_entry (order_no, the card, goods and quantity, starttime and endtime as HH:mm), the sections back to back
     * from the working day's start, each as long as its quantity takes at the centre's capacity a day.
     */
    private static Object sections(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> centre = find(standIn.records(WORK_CENTRES), params.get("capacityWc_id"));
        centre = centre == null ? Collections.<String, Object>emptyMap() : centre;
        Map<String, Object> device = Collections.emptyMap();
        for (Map<String, Object> kept : standIn.records(DEVICES)) {
            if (centre.get("id") != null && (String.valueOf(centre.get("id")).equals(String.valueOf(kept.get("wc_id")))
                    || (kept.get("wc_name") != null && kept.get("wc_name").equals(centre.get("name"))))) {
                device = kept;
            }
        }
        double capacity = CompanyConfig.number(centre.get("uqty"));
        String chosen = params.get("card_ids") == null ? "" : params.get("card_ids");
        List<Object> schemes = new ArrayList<>();
        List<Object> sections = new ArrayList<>();
        int minute = DAY_START;
        for (Object chosenCard : cardsToSchedule(standIn, null, java.util.Arrays.asList(chosen.split(",")))) {
            Map<?, ?> card = (Map<?, ?>) chosenCard;
            Map<String, Object> scheme = CompanyConfig.map("id", card.get("id"), "company_id", params.get("company_id"),
                    "wc_id", centre.get("id"), "wc_number", centre.get("number"), "wc_name", centre.get("name"),
                    "qty", card.get("qty"), "uqty", card.get("uqty"), "wp_id", card.get("wp_wc_id"), "wp_number", card.get("wp_number"),
                    "wp_name", card.get("wp_name"), "device_id", device.get("id"), "device_number", device.get("number"),
                    "device_name", device.get("name"), "note", "");
            schemes.add(scheme);
            Map<String, Object> section = new LinkedHashMap<>(scheme);
            int end = minute + (capacity > 0 ? (int) Math.round(CompanyConfig.number(card.get("uqty")) * DAY_MINUTES / capacity) : 0);
            section.put("parentid", centre.get("id"));
            section.put("order_no", sections.size() + 1);
            section.put("rc_id", card.get("id"));
            section.put("rc_no", card.get("rc_bill_no"));
            section.put("work_no", card.get("work_no"));
            section.put("sku_no", card.get("sku_no"));
            section.put("sku_name", card.get("sku_name"));
            section.put("starttime", String.format("%02d:%02d", minute / 60 % 24, minute % 60));
            section.put("endtime", String.format("%02d:%02d", end / 60 % 24, end % 60));
            sections.add(section);
            minute = end;
        }
        return CompanyConfig.map("data", schemes, "data_entry", sections);
    }

    /**
     * A schedule saved (savadata: schemewcs, wcSections, plan_time) is kept with its parts as posted, each section (sent
     * without its card: order_no, starttime, endtime, uqty, note) with the card of the schemewcs row at its place as
     * rc_id, as the sections were answered; answered as kept.
     */
    @SuppressWarnings("unchecked")
    private static Object keepScheme(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> scheme = standIn.save(SCHEMES, posted(params, "savadata"));
        synchronized (standIn) {
            Object cards = AppServerStandIn.parseJson(String.valueOf(scheme.get("schemewcs")));
            Object sections = AppServerStandIn.parseJson(String.valueOf(scheme.get("wcSections")));
            List<?> cardRows = cards instanceof List ? (List<?>) cards : Collections.emptyList();
            List<?> sectionRows = sections instanceof List ? (List<?>) sections : Collections.emptyList();
            for (int i = 0; i < sectionRows.size() && i < cardRows.size(); i++) {
                if (sectionRows.get(i) instanceof Map && cardRows.get(i) instanceof Map) {
                    ((Map<String, Object>) sectionRows.get(i)).putIfAbsent("rc_id", ((Map<?, ?>) cardRows.get(i)).get("id"));
                }
            }
            scheme.put("schemewcs", cards);
            scheme.put("wcSections", sections);
        }
        return done(scheme);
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
