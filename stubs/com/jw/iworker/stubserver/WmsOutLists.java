package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the STAND-IN for the app's server (AppServerStandIn), hooked from {@link WmsRecords}: the lists of the WMS
 * out requests -- picking, out confirmation, production receipt, sale out and OQC -- answered from the kept out bills
 * (wms_out_transfer_tool, as the ERP makes them: a header with its source_object_key, erp_no / bill_no, bill_date, and
 * its guides as entry2 lines: the unit to take (mu_no), its goods, uqty), the kept transfer cars (wms_bs_transfer_tool:
 * number, name), the kept material units and pack boxes (their SNs). Each commit marks its bill so it leaves its list.
 * <ul>
 * <li>Picking (get_wms_pick_up_list.json: source_object_key, bill_no searched, start_index a page of 10): the bills of
 * that source not yet picked nor gone out; a bill's detail (get_wms_pick_up_detail.json: id) its header, entry1 and
 * guides (entry2). A car's scan (scan_get_wms_car_info.json: code) answers the kept car of that number, or nothing when
 * none is kept or the car still carries a bill not yet received. The pick (get_wms_pick_up.json: id, transition
 * [{code_mu_id, code_mu_number, wms_out_guide_id}], the car) marks the posted guides picked (pick_status_id 2, mu_id,
 * mu_number) and the bill picked on the car (transfer_tool_id, number, name); each unit picked onto a car is one of its
 * load, an entry1 line on the car (status_id 2, not locked). A unit that is neither the guide's nor of its goods is
 * refused. A unit holding more than its guide is unpacked (pick_up_split.json) before it is picked.</li>
 * <li>Out confirmation (handler_wms_out_request_produce_out_list.json): the bills picked onto a car, not of a sale
 * (source bill_consignment_note), not yet confirmed; the detail (get_wms_transfer_tools_detail.json: id) is {"header",
 * "entry1": the car's load}; the confirmation (wms_confir_transfer.json: id) marks it confirmed (confirm_status_id 2).</li>
 * <li>Production receipt (handler_wms_out_request_produce_receive_list.json): the confirmed bills not yet received; the
 * receipt (wms_production_receipt.json: wms {transfer_tool_id, mu [{id, out_uqty}]}) takes the posted units off the
 * car's load (status_id 3) and out of stock (their out_uqty; off their place when none is left), as WmsRecords' out
 * commit takes them, and, when none is left on the car, marks the bill received (receive_status_id 2).</li>
 * <li>Sale out (handler_wms_out_request_sale_out_list.json): the sale bills picked and not gone out; the detail
 * (get_wms_sale_out_tools_detail.json: id) is {"header", "entry2": the picked guides not out}; the commit
 * (wms_common_out_commit.json) is WmsRecords' out commit.</li>
 * <li>OQC (handler_wms_out_request_sale_oqc_list.json): the sale bills not gone out with a picked, unlocked guide not yet
 * checked; the bill (handler_select_one.json of bill_wms_oqc) is the out bill, entry1 then entry2, each line with its
 * out_before_uqty (its uqty); a unit's SNs (client/get_oqcsn_code.json: bill_no) are the lines (sn_number) of the kept
 * pack box the unit was received from (its code), none for another code; the check (wms_commit_oqc.json: id, bill_nos) marks the posted units' guides checked (oqc_status_id 2), and the bill
 * checked when none is left to check.</li>
 * </ul>
 * The lists answer {"page", "total", "data_list"} (a page of count rows) of the bills whose bill_no, erp_no,
 * source_bill_no or transfer_tool_number holds the search_content; a bill unknown to a commit or detail is refused.
 */
final class WmsOutLists {

    private static final String OUTS = "erp_client_tools:wms_out_transfer_tool";
    private static final String CARS = "erp_client_tools:wms_bs_transfer_tool";
    private static final String UNITS = "erp_client_tools:wms_material_unit";
    private static final String PACK_BOXES = "erp_client_tools:bill_mes_pack_box";
    /** The source of a sale's out bill (销售拣货). */
    private static final String SALE = "bill_consignment_note";
    private static final String DONE = "2";

    private WmsOutLists() {
    }

    /** What the out lists answer to the request, a Refusal, or null when the request is none of theirs. */
    static Object handle(AppServerStandIn standIn, String apiPath, Map<String, String> params) {
        switch (apiPath) {
            case "wms_client_tools/get_wms_pick_up_list.json":
                return pickList(standIn, params);
            case "wms_client_tools/get_wms_pick_up_detail.json":
                return detail(standIn, params.get("id"), true);
            case "wms_client_tools/scan_get_wms_car_info.json":
                return car(standIn, params.get("code"));
            case "wms_client_tools/get_wms_pick_up.json":
                return pick(standIn, params);
            case "wms_client_tools/pick_up_split.json":
                return unpack(standIn, params);
            case "wms_client_tools/handler_wms_out_request_produce_out_list.json":
                return list(standIn, params, "confirm");
            case "wms_client_tools/get_wms_transfer_tools_detail.json":
                return detail(standIn, params.get("id"), false);
            case "wms_client_tools/wms_confir_transfer.json":
                return confirm(standIn, params.get("id"));
            case "wms_client_tools/handler_wms_out_request_produce_receive_list.json":
                return list(standIn, params, "receive");
            case "wms_client_tools/wms_production_receipt.json":
                return receive(standIn, params);
            case "wms_client_tools/handler_wms_out_request_sale_out_list.json":
                return list(standIn, params, "sale");
            case "wms_client_tools/get_wms_sale_out_tools_detail.json":
                return saleDetail(standIn, params.get("id"));
            case "wms_client_tools/handler_wms_out_request_sale_oqc_list.json":
                return list(standIn, params, "oqc");
            case "erp_client_tools/handler_select_one.json":
                return "bill_wms_oqc".equals(params.get("object_key")) && params.get("data_id") != null
                        ? oqcBill(standIn, params.get("data_id")) : null;
            case "client/get_oqcsn_code.json":
                return serials(standIn, params.get("bill_no"));
            case "wms_client_tools/wms_commit_oqc.json":
                return check(standIn, params);
            default:
                return null;
        }
    }

    /** Whether the bill is one of the list (confirm, receive, sale or oqc): see the class comment. */
    private static boolean listed(Map<String, Object> bill, String list) {
        if (gone(bill)) {
            return false;
        }
        boolean sale = SALE.equals(bill.get("source_object_key"));
        boolean picked = is(bill, "pick_status_id");
        switch (list) {
            case "confirm":
                return !sale && picked && bill.get("transfer_tool_id") != null && !is(bill, "confirm_status_id");
            case "receive":
                return !sale && is(bill, "confirm_status_id") && !is(bill, "receive_status_id");
            case "sale":
                return sale && picked;
            default:
                return sale && !toCheck(bill).isEmpty();
        }
    }

    /** One list's page ({"page", "total", "data_list"}) of the kept out bills it holds that hold the searched text. */
    private static Object list(AppServerStandIn standIn, Map<String, String> params, String list) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> bill : standIn.records(OUTS)) {
            if (listed(bill, list) && searched(bill, params.get("search_content"))) {
                rows.add(row(bill));
            }
        }
        return MesRecords.page(rows, params, "data_list");
    }

    /** The bills of the posted source to pick (not picked, not gone out), a page (start_index) of 10, as a list. */
    private static Object pickList(AppServerStandIn standIn, Map<String, String> params) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> bill : standIn.records(OUTS)) {
            if (String.valueOf(params.get("source_object_key")).equals(String.valueOf(bill.get("source_object_key")))
                    && !gone(bill) && !is(bill, "pick_status_id") && searched(bill, params.get("bill_no"))) {
                rows.add(row(bill));
            }
        }
        Map<String, String> paging = new HashMap<>();
        paging.put("page", params.get("start_index") == null ? "1" : params.get("start_index"));
        paging.put("count", "10");
        return MesRecords.page(rows, paging, "data").get("data");
    }

    /**
     * A bill's detail: to pick, {"header", "entry1", "entry2": its guides}; to confirm, {"header", "entry1": its load on
     * the car (status_id 2)}; an unknown bill is refused.
     */
    private static Object detail(AppServerStandIn standIn, String id, boolean toPick) {
        Map<String, Object> bill = WmsRecords.find(standIn.records(OUTS), "id", id);
        if (bill == null) {
            return new MesRecords.Refusal("出库单不存在");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (standIn) {
            answer.put("header", row(bill));
            List<Object> load = new ArrayList<>();
            for (Map<String, Object> line : part(bill, "entry1")) {
                if (toPick || onCar(line)) {
                    load.add(new LinkedHashMap<>(line));
                }
            }
            answer.put("entry1", load);
            if (toPick) {
                answer.put("entry2", copies(part(bill, "entry2")));
            }
        }
        return answer;
    }

    /** A sale bill's detail to send out: {"header", "entry2": its picked guides not yet out}; an unknown bill is refused. */
    private static Object saleDetail(AppServerStandIn standIn, String id) {
        Map<String, Object> bill = WmsRecords.find(standIn.records(OUTS), "id", id);
        if (bill == null) {
            return new MesRecords.Refusal("出库单不存在");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (standIn) {
            answer.put("header", row(bill));
            List<Object> guides = new ArrayList<>();
            for (Map<String, Object> guide : part(bill, "entry2")) {
                if (is(guide, "pick_status_id") && !"1".equals(String.valueOf(guide.get("out_status_id")))) {
                    guides.add(new LinkedHashMap<>(guide));
                }
            }
            answer.put("entry2", guides);
        }
        return answer;
    }

    /**
     * The bill an OQC checks: the kept out bill, entry1 then entry2 (WmsRecords' out bill), each line with its quantity
     * before going out (out_before_uqty: its uqty unless it names one), as the check's rows show it; or null.
     */
    @SuppressWarnings("unchecked")
    private static Object oqcBill(AppServerStandIn standIn, String id) {
        Object bill = WmsRecords.outBill(standIn, id);
        synchronized (standIn) {
            for (Object part : bill instanceof Map && ((Map<?, ?>) bill).get("entrys") instanceof List ? (List<Object>) ((Map<?, ?>) bill).get("entrys")
                    : Collections.emptyList()) {
                if (part instanceof Map && ((Map<?, ?>) part).get("data") instanceof List) {
                    List<Object> lines = new ArrayList<>();
                    for (Object line : (List<Object>) ((Map<?, ?>) part).get("data")) {
                        Map<String, Object> shown = line instanceof Map ? new LinkedHashMap<>((Map<String, Object>) line) : null;
                        if (shown != null) {
                            shown.putIfAbsent("out_before_uqty", shown.get("uqty"));
                        }
                        lines.add(shown != null ? shown : line);
                    }
                    ((Map<String, Object>) part).put("data", lines);
                }
            }
        }
        return bill;
    }

    /** The kept car of the number (or code), unless it still carries a bill not received; else nothing ({}). */
    private static Object car(AppServerStandIn standIn, String code) {
        String number = code == null ? "" : code.trim();
        Map<String, Object> car = WmsRecords.find(standIn.records(CARS), "number", number);
        car = car != null ? car : WmsRecords.find(standIn.records(CARS), "code", number);
        if (car == null) {
            return Collections.emptyMap();
        }
        for (Map<String, Object> bill : standIn.records(OUTS)) {
            if (String.valueOf(car.get("id")).equals(String.valueOf(bill.get("transfer_tool_id"))) && !gone(bill)
                    && !is(bill, "receive_status_id")) {
                return Collections.emptyMap();
            }
        }
        return car;
    }

    /**
     * A pick (get_wms_pick_up.json): the posted guides (transition) picked with the scanned units, the bill picked and,
     * with a car, on it, each picked unit a line of the car's load; an unknown bill, guide or car, or a unit that is
     * neither the guide's nor of its goods, refuses it.
     */
    private static Object pick(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> bill = WmsRecords.find(standIn.records(OUTS), "id", params.get("id"));
        if (bill == null) {
            return new MesRecords.Refusal("出库单不存在");
        }
        Map<String, Object> car = null;
        if (params.get("transfer_tool_id") != null) {
            car = WmsRecords.find(standIn.records(CARS), "id", params.get("transfer_tool_id"));
            if (car == null) {
                return new MesRecords.Refusal("转运工具" + params.get("transfer_tool_number") + "不存在");
            }
        }
        Object posted = AppServerStandIn.parseJson(params.get("transition"));
        synchronized (standIn) {
            List<Map<String, Object>> guides = part(bill, "entry2");
            List<Object[]> picks = new ArrayList<>();
            for (Object item : posted instanceof List ? (List<?>) posted : Collections.emptyList()) {
                Map<?, ?> picked = item instanceof Map ? (Map<?, ?>) item : Collections.emptyMap();
                Map<String, Object> guide = WmsRecords.find(guides, "id", picked.get("wms_out_guide_id"));
                if (guide == null) {
                    return new MesRecords.Refusal("发货指引" + picked.get("wms_out_guide_id") + "不存在");
                }
                Map<String, Object> unit = WmsRecords.find(standIn.records(UNITS), "id", picked.get("code_mu_id"));
                if (unit == null || !(String.valueOf(unit.get("bill_no")).equals(String.valueOf(guide.get("mu_no")))
                        || String.valueOf(unit.get("sku_no")).equals(String.valueOf(guide.get("sku_no"))))) {
                    return new MesRecords.Refusal("条码" + picked.get("code_mu_number") + (unit == null ? "不存在" : "不是发货指引" + guide.get("mu_no") + "的物料"));
                }
                picks.add(new Object[]{guide, picked});
            }
            if (picks.isEmpty()) {
                return new MesRecords.Refusal("请扫描要拣货的物料");
            }
            List<Object> load = car == null ? null : data(bill, "entry1", true);
            for (Object[] each : picks) {
                @SuppressWarnings("unchecked")
                Map<String, Object> guide = (Map<String, Object>) each[0];
                Map<?, ?> picked = (Map<?, ?>) each[1];
                guide.put("mu_id", picked.get("code_mu_id"));
                guide.put("mu_number", picked.get("code_mu_number"));
                guide.put("pick_status_id", DONE);
                guide.putIfAbsent("is_locked", "0");
                if (load != null) {
                    Map<String, Object> line = new LinkedHashMap<>(guide);
                    line.put("id", standIn.newId());
                    line.put("wms_out_guide_id", guide.get("id"));
                    line.put("mu_no", picked.get("code_mu_number"));
                    line.put("status_id", DONE);
                    line.put("is_locked", "0");
                    load.add(line);
                }
            }
            bill.put("pick_status_id", DONE);
            bill.put("picked_at", System.currentTimeMillis() / 1000);
            if (car != null) {
                bill.put("transfer_tool_id", car.get("id"));
                bill.put("transfer_tool_number", car.get("number"));
                bill.put("transfer_tool_name", car.get("name"));
            }
        }
        return CompanyConfig.map("id", bill.get("id"), "pick_status_id", DONE);
    }

    /**
     * A unit unpacked for its guide (pick_up_split.json: code_mu_id, wms_out_guide_id): the unit keeps the guide's
     * quantity, to be picked, and what it holds beyond that becomes a new unit in the same place (WmsRecords' unpack);
     * answers both units' ids as mu_ids, whose labels the pick then prints. An unknown unit or guide, or a unit holding
     * no more than the guide, is refused.
     */
    private static Object unpack(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> guide = null;
        for (Map<String, Object> bill : standIn.records(OUTS)) {
            Map<String, Object> found = WmsRecords.find(part(bill, "entry2"), "id", params.get("wms_out_guide_id"));
            guide = guide != null ? guide : found;
        }
        Map<String, Object> unit = WmsRecords.find(standIn.records(UNITS), "id", params.get("code_mu_id"));
        if (guide == null || unit == null) {
            return new MesRecords.Refusal(guide == null ? "发货指引" + params.get("wms_out_guide_id") + "不存在" : "物料单元" + params.get("code_mu_id") + "不存在");
        }
        Map<String, Object> rest = WmsRecords.unpack(standIn, unit, CompanyConfig.number(guide.get("uqty")));
        if (rest == null) {
            return new MesRecords.Refusal("条码" + unit.get("bill_no") + "的数量不大于发货指引数量");
        }
        return CompanyConfig.map("mu_ids", java.util.Arrays.asList(unit.get("id"), rest.get("id")));
    }

    /** An out confirmation (wms_confir_transfer.json: id): the bill on its car confirmed; one not waiting for it is refused. */
    private static Object confirm(AppServerStandIn standIn, String id) {
        Map<String, Object> bill = WmsRecords.find(standIn.records(OUTS), "id", id);
        if (bill == null || !listed(bill, "confirm")) {
            return new MesRecords.Refusal(bill == null ? "出库单不存在" : "出库单" + bill.get("bill_no") + "无需确认");
        }
        synchronized (standIn) {
            bill.put("confirm_status_id", DONE);
            bill.put("confirmed_at", System.currentTimeMillis() / 1000);
        }
        return CompanyConfig.map("id", bill.get("id"), "confirm_status_id", DONE);
    }

    /**
     * A production receipt (wms_production_receipt.json): the posted units (wms.mu) taken off the load of the confirmed
     * bill on the posted car (wms.transfer_tool_id) and out of stock (their out_uqty, else the line's uqty; see
     * WmsRecords' takeOut), the bill received when its car holds none; refused when no such bill
     * waits or a unit is none of its load.
     */
    private static Object receive(AppServerStandIn standIn, Map<String, String> params) {
        Object wms = AppServerStandIn.parseJson(params.get("wms"));
        Map<?, ?> posted = wms instanceof Map ? (Map<?, ?>) wms : Collections.emptyMap();
        Map<String, Object> bill = null;
        for (Map<String, Object> kept : standIn.records(OUTS)) {
            if (listed(kept, "receive") && String.valueOf(kept.get("transfer_tool_id")).equals(String.valueOf(posted.get("transfer_tool_id")))) {
                bill = kept;
            }
        }
        if (bill == null) {
            return new MesRecords.Refusal("转运工具上没有待收料的出库单");
        }
        synchronized (standIn) {
            List<Map<String, Object>> load = part(bill, "entry1");
            List<Map<String, Object>> taken = new ArrayList<>();
            List<Object> quantities = new ArrayList<>();
            Object units = posted.get("mu");
            for (Object unit : units instanceof List ? (List<?>) units : Collections.emptyList()) {
                Object unitId = unit instanceof Map ? ((Map<?, ?>) unit).get("id") : unit;
                Object quantity = unit instanceof Map ? ((Map<?, ?>) unit).get("out_uqty") : null;
                Map<String, Object> line = null;
                for (Map<String, Object> held : load) {
                    if (onCar(held) && String.valueOf(held.get("mu_id")).equals(String.valueOf(unitId))) {
                        line = held;
                    }
                }
                if (line == null) {
                    return new MesRecords.Refusal("物料单元" + unitId + "不在转运工具上");
                }
                taken.add(line);
                quantities.add(quantity != null ? quantity : line.get("uqty"));
            }
            if (taken.isEmpty()) {
                return new MesRecords.Refusal("请扫描物料明细确认无误再提交");
            }
            long now = System.currentTimeMillis() / 1000;
            for (int i = 0; i < taken.size(); i++) {
                taken.get(i).put("status_id", "3");
                // the unit received leaves the WMS stock and its place, as an out commit takes it
                WmsRecords.takeOut(standIn, CompanyConfig.map("mu_id", taken.get(i).get("mu_id"), "uqty", quantities.get(i)), now);
            }
            boolean empty = true;
            for (Map<String, Object> line : load) {
                empty = empty && !onCar(line);
            }
            if (empty) {
                bill.put("receive_status_id", DONE);
                bill.put("received_at", now);
            }
        }
        return CompanyConfig.map("id", bill.get("id"), "receive_status_id", bill.get("receive_status_id"));
    }

    /** The SNs of the unit (its number): the lines of the kept pack box it was received from, as [{sn_number, ...}]. */
    private static Object serials(AppServerStandIn standIn, String number) {
        List<Object> serials = new ArrayList<>();
        Map<String, Object> unit = number == null ? null : WmsRecords.unit(standIn, number.trim());
        Map<String, Object> box = unit == null || unit.get("code") == null ? null
                : WmsRecords.find(standIn.records(PACK_BOXES), "code", unit.get("code"));
        for (Map<String, Object> line : box == null ? Collections.<Map<String, Object>>emptyList() : WmsRecords.lines(box)) {
            if (line.get("sn_number") != null) {
                serials.add(new LinkedHashMap<>(line));
            }
        }
        return serials;
    }

    /**
     * An OQC (wms_commit_oqc.json: id, bill_nos): each posted unit's guide to check checked, the bill checked when none
     * is left; an unknown bill or a unit none of its guides to check is refused.
     */
    private static Object check(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> bill = WmsRecords.find(standIn.records(OUTS), "id", params.get("id"));
        if (bill == null) {
            return new MesRecords.Refusal("出库单不存在");
        }
        synchronized (standIn) {
            List<Map<String, Object>> checked = new ArrayList<>();
            for (String number : WmsRecords.posted(params.get("bill_nos"))) {
                Map<String, Object> guide = WmsRecords.find(toCheck(bill), "mu_no", number);
                if (guide == null) {
                    return new MesRecords.Refusal("物料单元" + number + "无需检验");
                }
                checked.add(guide);
            }
            if (checked.isEmpty()) {
                return new MesRecords.Refusal("请扫描要检验的物料");
            }
            long now = System.currentTimeMillis() / 1000;
            for (Map<String, Object> guide : checked) {
                guide.put("oqc_status_id", DONE);
                guide.put("oqc_at", now);
            }
            if (toCheck(bill).isEmpty()) {
                bill.put("oqc_status_id", DONE);
                bill.put("oqc_at", now);
            }
            bill.put("oqc_attach_keys", params.get("attach_keys"));
        }
        return CompanyConfig.map("id", bill.get("id"), "oqc_status_id", bill.get("oqc_status_id"));
    }

    /** The bill's guides that OQC checks: picked, not locked, not yet checked. */
    private static List<Map<String, Object>> toCheck(Map<String, Object> bill) {
        List<Map<String, Object>> guides = new ArrayList<>();
        for (Map<String, Object> guide : part(bill, "entry2")) {
            if (is(guide, "pick_status_id") && !is(guide, "oqc_status_id") && "0".equals(String.valueOf(guide.get("is_locked")))) {
                guides.add(guide);
            }
        }
        return guides;
    }

    /** Whether a line of a car's load is still on the car (status_id 2, not locked). */
    private static boolean onCar(Map<String, Object> line) {
        return is(line, "status_id") && "0".equals(String.valueOf(line.get("is_locked")));
    }

    /** Whether the bill is gone out (WmsRecords' out commit: status_id 9 or out_status_id 1). */
    private static boolean gone(Map<String, Object> bill) {
        return "9".equals(String.valueOf(bill.get("status_id"))) || "1".equals(String.valueOf(bill.get("out_status_id")));
    }

    private static boolean is(Map<String, Object> record, String statusField) {
        return DONE.equals(String.valueOf(record.get(statusField)));
    }

    /** Whether the bill's numbers (bill_no, erp_no, source_bill_no, transfer_tool_number) hold the searched text (any when none). */
    private static boolean searched(Map<String, Object> bill, String text) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        for (String field : new String[]{"bill_no", "erp_no", "source_bill_no", "transfer_tool_number"}) {
            if (bill.get(field) != null && String.valueOf(bill.get(field)).contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    /** A bill as its list row and detail header read it: without its lines, its date (bill_date, operate_date) and its source number as erp_no. */
    private static Map<String, Object> row(Map<String, Object> bill) {
        Map<String, Object> row = new LinkedHashMap<>(bill);
        row.remove("entrys");
        row.putIfAbsent("bill_date", bill.get("created_at"));
        row.putIfAbsent("operate_date", row.get("bill_date"));
        row.putIfAbsent("erp_no", bill.get("source_bill_no") != null ? bill.get("source_bill_no") : bill.get("bill_no"));
        row.putIfAbsent("data_id", bill.get("id"));
        return row;
    }

    private static List<Object> copies(List<Map<String, Object>> lines) {
        List<Object> copies = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            copies.add(new LinkedHashMap<>(line));
        }
        return copies;
    }

    /** The kept lines of the bill's part of the structure (entry1, entry2); none when it has no such part. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> part(Map<String, Object> bill, String structure) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Object line : data(bill, structure, false)) {
            if (line instanceof Map) {
                lines.add((Map<String, Object>) line);
            }
        }
        return lines;
    }

    /** The kept data of the bill's part of the structure, the part made (empty) when asked to and missing. */
    @SuppressWarnings("unchecked")
    private static List<Object> data(Map<String, Object> bill, String structure, boolean make) {
        Object entrys = bill.get("entrys");
        for (Object part : entrys instanceof List ? (List<Object>) entrys : Collections.emptyList()) {
            if (part instanceof Map && structure.equals(((Map<?, ?>) part).get("structure")) && ((Map<?, ?>) part).get("data") instanceof List) {
                return (List<Object>) ((Map<?, ?>) part).get("data");
            }
        }
        List<Object> data = new ArrayList<>();
        if (make) {
            if (!(entrys instanceof List)) {
                entrys = new ArrayList<>();
                bill.put("entrys", entrys);
            }
            Map<String, Object> part = new LinkedHashMap<>();
            part.put("structure", structure);
            part.put("name", structure);
            part.put("data", data);
            ((List<Object>) entrys).add(part);
        }
        return data;
    }
}
