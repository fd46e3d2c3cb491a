package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the STAND-IN for the app's server (AppServerStandIn): what a server works out from the kept records of the
 * company's WMS screens -- the packed boxes (bill_mes_pack_box), ASNs (wms_in_recode_header, their lines as entry1),
 * boxes, pallets and locations and the warehouses, as other systems make them -- no business data of its own.
 * <ul>
 * <li>Scans: a box code (get_wms_check_box_code_detail.json) answers the kept box as {"bill_mes_pack_box_header": the
 * box, "bill_mes_pack_box_entry1": its content}; an ASN number (check_receiving_asn.json) the kept ASN; a code of an
 * ASN's line (get_wms_receiving_code_detail.json, within the ASN posted as bill_id if any) {"wms_in_recode_header": the
 * ASN with the ids of the lines scanned so far (have_entry1_ids), "wms_in_recode_header_entry1": the line}; a box,
 * pallet or location number (get_wms_transfer_code_info.json, of the posted object_key; a unit's target, type=to, a
 * location) the holder (its number, name -- its number when it has none -- and count, the quantity in stock it holds)
 * with the material units in stock it holds (wms_material_unit); a unit's, box's, pallet's or
 * location's code to transfer units from (get_transfer_wms_code_info.json) {"stock_id", "data": the unit or the units in
 * stock it holds, each naming its warehouse as stock_id: its own, else its holder's, else "0"}; a warehouse number (erp_stock/get_lean_stock.json) the warehouse. A code that no kept record holds,
 * or a box already received, is refused (a {@link MesRecords.Refusal}: non-zero ret and a message).</li>
 * <li>Receiving: a commit (client/commit_finish_work_receiving.json: box codes; client/commit_receiving.json: ASN line
 * codes) makes a material unit (wms_material_unit: its bar code as bill_no, the goods and quantity, the warehouse
 * chosen) of each received box or line, keeps the receipt (wms_in_recode) and answers it with the units' ids (mu_ids).
 * 工艺质检报工's list (handler_wms_in_receiving_head_detail_list.json) answers the purchase receipts' units to inspect
 * ({page, total, data_list}), searched by bar code.</li>
 * <li>Lists of units, pack boxes, outside checks and jobs (handler_select_list.json of wms_material_unit, bill_mes_pack_box,
 * bill_mes_qu_inspec (委外检验, its view outside_check_list) or bill_mes_rc_jobbill (检验报工's, searched by card) with
 * filter_params: groups of {"name", "action", "val"} conditions joined by their relation, OR or AND) answer the kept
 * records that match: "=" the same value, "LIKE" the pattern with its % signs (the search of 仓库查询 sends
 * %MU-502%); the count of such a list's view (get_data_count_by_root_view_key.json) counts the same records.</li>
 * <li>Other scans: a code of a unit (its bill_no, mu_no, code or main bar code) answers the kept unit, with its number as
 * mu_no and its quantity in stock, to the pick's scan (get_pick_up_code.json), and to the sale return's
 * (client/sale_return_scan_info.json) with what went out of it and is not back yet as its uqty; a combination's scan
 * (get_wms_code_info.json) answers [the unit, box, pallet or location] of the kind its code_type puts (entry1) or puts
 * into (header), a unit numbered by its goods (sku_no), its part in no location first (one left over or returned); a stocktaking scan (scan_get_wms_stock_info.json) the
 * unit, or the units in the box, pallet or location. A code that no kept record holds is refused on each of them.</li>
 * <li>A transfer (wms_transfer.json; wms_material_transfer.json into a location) moves each posted unit (mu_ids) into
 * the box, pallet or location posted as to_id (out of any smaller holder it was in), so that holder's scan lists it and
 * the old one's no longer does. A pack box's SN check (wms_pack_box_sn_check.json:
 * bill_no, sn_nos) marks the kept box verified (verification_status_id 1), so 采购收货 takes it and 装盒质检 no longer
 * lists it; its detail names its unit's decimals (0) when the box doesn't, and the box's goods (sku_no, sku_name) on each
 * SN line that names none. An out bill's detail (wms_out_transfer_tool)
 * gives its structures in order, entry1 then entry2, as the semi-finished out and return screens read them.</li>
 * <li>A combination (client/combination.json: code_type, save_data header + entry1) puts each posted entry1 unit, box or
 * pallet (the kind COMBINATIONS[code_type] puts) into the header's box, pallet or location, as a transfer does: the
 * units in a box or pallet go along, and into where the target itself stands. A unit puts only the quantity posted
 * (its qty): that part is split off as a unit of the same number and the rest stays to be put away, offered when the
 * unit's code is scanned again; parts of a unit put in the same place become one again. A unit unpacked for a pick's
 * guide (WmsOutLists) keeps the guide's quantity, and the rest becomes a new unit (MU and its id) in the same place.</li>
 * <li>Out bills (wms_out_transfer_tool) are listed by handler_select_list.json through their filter_params (AND groups
 * all hold, of the OR groups -- a search on bill_no and source_bill_no -- one); a commit (wms_common_out_commit.json:
 * requst_id, entry2_ids) marks the bill gone out (status_id 9, out_status_id 1) so the out and return lists drop it,
 * and takes the units its lines name out of stock (and, emptied, off their place), so the stock search, the holders'
 * scans and stocktaking no longer show them.</li>
 * <li>The stock search (client/query.json: code) answers a kept unit, box, pallet or location as {"info": type_name,
 * number, name, count; "title": a column per level; "data": the tree of boxes/pallets and their units}; stocktaking
 * answers the kept locations of a warehouse (get_wms_stockplace.json: stock_id; those naming no warehouse too) and
 * the units on one (get_wms_stock_unit.json: stockplace_id), each with its quantity in stock as uqty, the count it
 * starts from. A stocktaking committed (erp_stock/commit_stock_taking.json: the counted units as entry1, each with its
 * count as uqty) is kept and sets each counted unit's quantity in stock to its count (a unit counted at nothing leaves
 * its place and stock), so the stock search, the scans and stocktaking read the counted quantity.</li>
 * <li>Sale returns: the kept wms_in_recode_header records of type_name 销售退货 not yet returned are the list of
 * 销售退货 (handler_wms_sale_recode_retrun_list.json: {"total", "data_list"}); a commit (client/sale_return_commit.json:
 * in_recode_head_id, the scanned codes) marks the return returned with its units' ids (mu_ids) and brings what went
 * out of them back into stock, in the return's warehouse (else the unit's) and in no box, pallet or location, so the
 * stock search and the put-away and stocktaking scans find them.</li>
 * <li>Units answered as held by a box, pallet or location (its scans, the transfers', stocktaking's, the unit lists') name where they are
 * kept (box_name, pallet_name, stockplace_name: the holder's name, else its number) when kept by its id only, and the
 * code a scan of the holder gives (box_rfid_no, pallet_rfid_no, stockplace_rfid_no: its number, else its code).</li>
 * </ul>
 */
final class WmsRecords {

    private static final String BOXES = "erp_client_tools:bill_mes_pack_box";
    private static final String ASNS = "erp_client_tools:wms_in_recode_header";
    private static final String UNITS = "erp_client_tools:wms_material_unit";
    private static final String STOCKS = "erp_client_tools:base_stock";

    /** The objects whose lists (handler_select_list.json) and counts honour the list's filter_params. */
    private static final List<String> FILTERED = java.util.Arrays.asList("wms_material_unit", "bill_mes_pack_box", "wms_out_transfer_tool",
            "bill_mes_qu_inspec", "bill_mes_rc_jobbill");
    /** What each combination (code_type 1..6 of get_wms_code_info.json) puts (entry1) where (header). */
    private static final String[][] COMBINATIONS = {{}, {"wms_material_unit", "wms_bs_box"}, {"wms_material_unit", "wms_bs_pallet"},
            {"wms_bs_box", "wms_bs_pallet"}, {"wms_material_unit", "wms_bs_stockplace"}, {"wms_bs_box", "wms_bs_stockplace"},
            {"wms_bs_pallet", "wms_bs_stockplace"}};

    private WmsRecords() {
    }

    /** What the WMS records answer to the request, a Refusal for an unknown code, or null. */
    static Object handle(AppServerStandIn standIn, String apiPath, Map<String, String> params) {
        Object outs = WmsOutLists.handle(standIn, apiPath, params); // the pick, out and OQC lists
        if (outs != null) return outs;
        String code = params.get("code") == null ? "" : params.get("code").trim();
        switch (apiPath) {
            case "wms_client_tools/get_wms_check_box_code_detail.json":
                return box(standIn, code);
            case "wms_client_tools/handler_wms_in_receiving_head_detail_list.json":
                return MesRecords.page(receivedLines(standIn, params.get("search_content")), params, "data_list");
            case "wms_client_tools/check_receiving_asn.json":
                Map<String, Object> asn = find(standIn.records(ASNS), "bill_no", params.get("asn"));
                return asn != null ? asn : new MesRecords.Refusal("ASN号" + params.get("asn") + "不存在");
            case "wms_client_tools/get_wms_receiving_code_detail.json":
                return asnLine(standIn, code, params);
            case "wms_client_tools/get_wms_transfer_code_info.json":
                // a unit's transfer (物料转移) looks for its target (type=to) among the locations
                return holder(standIn, code, "to".equals(params.get("type")) && "wms_material_unit".equals(params.get("object_key"))
                        ? "wms_bs_stockplace" : params.get("object_key"));
            case "wms_client_tools/get_transfer_wms_code_info.json":
                return toTransfer(standIn, code);
            case "erp_stock/get_lean_stock.json":
                Map<String, Object> stock = find(standIn.records(STOCKS), "number", code);
                return stock != null ? stock : new MesRecords.Refusal("仓库" + code + "不存在");
            case "client/commit_finish_work_receiving.json":
                return receive(standIn, params, false);
            case "client/commit_receiving.json":
                return receive(standIn, params, true);
            case "erp_client_tools/handler_select_list.json":
                if (!FILTERED.contains(params.get("object_key")) || params.get("filter_params") == null) {
                    return null;
                }
                List<Object> rows = filtered(standIn.records("erp_client_tools:" + params.get("object_key")), AppServerStandIn.parseJson(params.get("filter_params")));
                for (int i = 0; i < rows.size() && "wms_material_unit".equals(params.get("object_key")); i++) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> row = (Map<String, Object>) rows.get(i);
                    rows.set(i, placesNamed(standIn, unitAnswer(row))); // 仓库查询's 库位 names a location kept by id only
                }
                for (int i = 0; i < rows.size() && "bill_mes_rc_jobbill".equals(params.get("object_key")); i++) {
                    rows.set(i, MesRecords.listed(standIn, rows.get(i))); // 委外报工 offers a job's quantity left
                }
                return rows;
            case "erp_template/get_data_count_by_root_view_key.json":
                // a list's count: the kept records of the view's object that hold the list's filters
                Map<String, Object> view = CompanyMesConfig.view(params.get("root_view_key"));
                return view == null || !FILTERED.contains(view.get("object_key")) ? null
                        : filtered(standIn.records("erp_client_tools:" + view.get("object_key")), AppServerStandIn.parseJson(params.get("filter_params"))).size();
            case "erp_client_tools/handler_select_one.json":
                if (params.get("data_id") == null) {
                    return null;
                }
                return "bill_mes_pack_box".equals(params.get("object_key")) ? packBox(standIn, params.get("data_id"))
                        : "wms_out_transfer_tool".equals(params.get("object_key")) ? outBill(standIn, params.get("data_id")) : null;
            case "wms_client_tools/wms_transfer.json":
                return transfer(standIn, params, String.valueOf(params.get("object_key")));
            case "wms_client_tools/wms_material_transfer.json":
                return transfer(standIn, params, "wms_bs_stockplace");
            case "client/combination.json":
                return combine(standIn, params);
            case "wms_client_tools/wms_common_out_commit.json":
                return goOut(standIn, params);
            case "client/query.json":
                return query(standIn, code);
            case "wms_client_tools/get_wms_stockplace.json":
                return places(standIn, params.get("stock_id"));
            case "wms_client_tools/get_wms_stock_unit.json":
                return toCount(held(standIn, "wms_bs_stockplace", params.get("stockplace_id")));
            case "erp_stock/commit_stock_taking.json":
                return countStock(standIn, params);
            case "wms_client_tools/wms_pack_box_sn_check.json":
                return verify(standIn, params);
            case "wms_client_tools/get_wms_code_info.json":
                return codeInfo(standIn, code, params);
            case "wms_client_tools/get_pick_up_code.json":
                Map<String, Object> unit = unit(standIn, code);
                return unit != null ? unit : new MesRecords.Refusal("条码" + code + "不存在");
            case "client/sale_return_scan_info.json":
                return returnScan(standIn, code);
            case "wms_client_tools/scan_get_wms_stock_info.json":
                Object found = stockInfo(standIn, code);
                return found instanceof List ? toCount((List<?>) found) : found;
            case "wms_client_tools/handler_wms_sale_recode_retrun_list.json":
                return saleReturns(standIn, params);
            case "client/sale_return_commit.json":
                return returnSale(standIn, params);
            default:
                return null;
        }
    }

    /** A kept pack box's detail as the pack-box check reads it (its unit's decimals 0 and its SNs' goods the box's when they name none), or null. */
    @SuppressWarnings("unchecked")
    private static Object packBox(AppServerStandIn standIn, String id) {
        Map<String, Object> bill = standIn.billDetail("bill_mes_pack_box", id);
        if (bill != null) {
            Map<String, Object> header = (Map<String, Object>) bill.get("header");
            header.putIfAbsent("unit_decimal", 0);
            // its SNs are of the box's goods: each line names them when it doesn't (copies, the kept lines stay as kept)
            for (Object part : (List<Object>) bill.get("entrys")) {
                Object data = ((Map<String, Object>) part).get("data");
                List<Object> named = new ArrayList<>();
                for (Object line : data instanceof List ? (List<?>) data : Collections.emptyList()) {
                    Map<String, Object> sn = new LinkedHashMap<>(line instanceof Map ? (Map<String, Object>) line : Collections.<String, Object>emptyMap());
                    sn.putIfAbsent("sku_no", header.get("sku_no"));
                    sn.putIfAbsent("sku_name", header.get("sku_name"));
                    named.add(sn);
                }
                ((Map<String, Object>) part).put("data", named);
            }
        }
        return bill;
    }

    /**
     * A kept out bill's detail (wms_out_transfer_tool) with its structures in order, entry1 then entry2 (an empty one for
     * a structure it has no lines of), as the semi-finished out and return screens read its entry2 second; or null.
     */
    @SuppressWarnings("unchecked")
    static Object outBill(AppServerStandIn standIn, String id) {
        Map<String, Object> bill = standIn.billDetail("wms_out_transfer_tool", id);
        if (bill == null) {
            return null;
        }
        List<Object> kept = (List<Object>) bill.get("entrys");
        List<Object> entrys = new ArrayList<>();
        for (String structure : new String[]{"entry1", "entry2"}) {
            Object found = null;
            for (Object part : kept) {
                if (part instanceof Map && structure.equals(((Map<?, ?>) part).get("structure"))) {
                    found = part;
                }
            }
            if (found == null) {
                Map<String, Object> empty = new LinkedHashMap<>();
                empty.put("structure", structure);
                empty.put("name", structure);
                empty.put("data", new ArrayList<>());
                found = empty;
            }
            entrys.add(found);
        }
        for (Object part : kept) {
            if (!entrys.contains(part)) {
                entrys.add(part);
            }
        }
        bill.put("entrys", entrys);
        return bill;
    }

    /**
     * A transfer (wms_transfer.json; wms_material_transfer.json, into a location): each posted unit (mu_ids) is moved
     * into the box, pallet or location (kind) posted as to_id, out of any smaller holder it was in and to where the
     * target stands; an unknown target or unit refuses the whole transfer.
     */
    private static Object transfer(AppServerStandIn standIn, Map<String, String> params, String kind) {
        Map<String, Object> target = find(standIn.records("erp_client_tools:" + kind), "id", params.get("to_id"));
        if (target == null) {
            return new MesRecords.Refusal("条码" + params.get("to_code") + "不存在");
        }
        List<Map<String, Object>> units = new ArrayList<>();
        for (String id : posted(params.get("mu_ids"))) {
            Map<String, Object> unit = find(standIn.records(UNITS), "id", id);
            if (unit == null || gone(unit)) {
                return new MesRecords.Refusal("物料单元" + id + "不存在");
            }
            units.add(unit);
        }
        if (units.isEmpty()) {
            return new MesRecords.Refusal("选择要转移的物料");
        }
        synchronized (standIn) {
            for (Map<String, Object> unit : units) {
                for (String holder : HOLDERS) {
                    if (holder.equals(kind)) {
                        break;
                    }
                    unplace(unit, holder);
                }
                place(unit, kind, target);
                merge(standIn, unit);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("to_id", target.get("id"));
        answer.put("mu_ids", posted(params.get("mu_ids")));
        return answer;
    }

    /**
     * The scan of a unit's transfer (get_transfer_wms_code_info.json: code) as 物料转移 reads it: {"stock_id": the
     * warehouse, "data": [the kept unit of the code, or the units in stock in the box, pallet or location]}, each unit
     * naming its warehouse (stock_id: its own, else its holder's, else "0", which the app takes for none) as the app
     * compares it with a later scan's; a code that no kept record holds, a unit gone out or a holder with no units is refused.
     */
    private static Object toTransfer(AppServerStandIn standIn, String code) {
        List<Object> rows = new ArrayList<>();
        Object stockId = null;
        List<Map<String, Object>> parts = inStock(standIn, code);
        if (!parts.isEmpty()) {
            rows.add(placesNamed(standIn, unitAnswer(parts.get(0))));
        } else {
            for (String kind : HOLDERS) {
                Map<String, Object> holder = holderRecord(standIn, kind, code);
                if (holder != null && rows.isEmpty()) {
                    stockId = holder.get("stock_id");
                    rows.addAll(held(standIn, kind, String.valueOf(holder.get("id"))));
                    if (rows.isEmpty()) {
                        return new MesRecords.Refusal("条码" + code + "没有在库物料");
                    }
                }
            }
        }
        if (rows.isEmpty()) {
            return new MesRecords.Refusal("条码" + code + "不存在");
        }
        for (Object row : rows) {
            @SuppressWarnings("unchecked")
            Map<String, Object> unit = (Map<String, Object>) row;
            unit.putIfAbsent("sku_number", unit.get("sku_no"));
            // each row names its warehouse as the app compares it with later scans': "0" when it has none
            Object warehouse = warehouse(standIn, unit);
            unit.put("stock_id", warehouse != null ? warehouse : "0");
            stockId = stockId != null && !String.valueOf(stockId).isEmpty() ? stockId : warehouse;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("stock_id", stockId != null ? stockId : "");
        answer.put("data", rows);
        return answer;
    }

    /** The unit's warehouse (stock_id): its own, else that of the box, pallet or location it stands in; null when none names one. */
    private static Object warehouse(AppServerStandIn standIn, Map<String, Object> unit) {
        if (unit.get("stock_id") != null && !String.valueOf(unit.get("stock_id")).isEmpty() && !"0".equals(String.valueOf(unit.get("stock_id")))) {
            return unit.get("stock_id");
        }
        for (String kind : HOLDERS) {
            Object id = unit.get(kind.replaceFirst("^wms_bs_", "") + "_id");
            Map<String, Object> holder = id == null ? null : find(standIn.records("erp_client_tools:" + kind), "id", id);
            if (holder != null && holder.get("stock_id") != null && !String.valueOf(holder.get("stock_id")).isEmpty() && !"0".equals(String.valueOf(holder.get("stock_id")))) {
                return holder.get("stock_id");
            }
        }
        return null;
    }

    /** The holders from the smallest to the largest: a unit goes into a box, a box onto a pallet, a pallet onto a location. */
    private static final String[] HOLDERS = {"wms_bs_box", "wms_bs_pallet", "wms_bs_stockplace"};

    /**
     * A combination (client/combination.json: code_type, save_data [{"structure":"header","data":where},
     * {"structure":"entry1","data":[what]}]): each posted entry1 record, of the kind COMBINATIONS[code_type] puts, goes into
     * the header's box, pallet or location, as a transfer moves it; a box or pallet takes the units it holds along, and
     * what goes onto a box or pallet goes too where that stands. An unknown kind, target or record refuses the whole of it.
     */
    private static Object combine(AppServerStandIn standIn, Map<String, String> params) {
        int type;
        try {
            type = Integer.parseInt(String.valueOf(params.get("code_type")));
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (type < 1 || type >= COMBINATIONS.length) {
            return new MesRecords.Refusal("组合类型" + params.get("code_type") + "不存在");
        }
        String putKind = COMBINATIONS[type][0];
        String intoKind = COMBINATIONS[type][1];
        Object where = null;
        List<Object> what = new ArrayList<>();
        Object parts = params.get("save_data") == null ? null : AppServerStandIn.parseJson(params.get("save_data"));
        for (Object part : parts instanceof List ? (List<?>) parts : Collections.emptyList()) {
            if (!(part instanceof Map)) {
                continue;
            }
            Object data = ((Map<?, ?>) part).get("data");
            if ("header".equals(((Map<?, ?>) part).get("structure"))) {
                where = data;
            } else if ("entry1".equals(((Map<?, ?>) part).get("structure"))) {
                what.addAll(data instanceof List ? (List<?>) data : Collections.singletonList(data));
            }
        }
        Map<String, Object> target = where instanceof Map ? find(standIn.records("erp_client_tools:" + intoKind), "id", ((Map<?, ?>) where).get("id")) : null;
        if (target == null) {
            return new MesRecords.Refusal("条码" + (where instanceof Map ? ((Map<?, ?>) where).get("number") : "") + "不存在");
        }
        List<Map<String, Object>> moved = new ArrayList<>();
        List<Double> quantities = new ArrayList<>();
        for (Object item : what) {
            Object id = item instanceof Map ? ((Map<?, ?>) item).get("id") : null;
            Map<String, Object> record = find(standIn.records("erp_client_tools:" + putKind), "id", id);
            Object number = !(item instanceof Map) ? id : ((Map<?, ?>) item).get("code") != null ? ((Map<?, ?>) item).get("code") : ((Map<?, ?>) item).get("number");
            if (record == null || putKind.equals("wms_material_unit") && gone(record)) {
                return new MesRecords.Refusal("条码" + number + "不存在");
            }
            // a unit places the quantity posted (its qty), all it holds in stock when none is posted; a box or pallet goes whole
            boolean unit = putKind.equals("wms_material_unit");
            double qty = unit && ((Map<?, ?>) item).get("qty") != null ? CompanyConfig.number(((Map<?, ?>) item).get("qty")) : stock(record);
            if (unit && (qty <= 0 || qty > stock(record))) {
                return new MesRecords.Refusal("条码" + number + "的数量须大于0且不超过" + amount(stock(record)));
            }
            moved.add(record);
            quantities.add(qty);
        }
        if (moved.isEmpty()) {
            return new MesRecords.Refusal("请扫描要放入的条码");
        }
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < moved.size(); i++) {
            if (putKind.equals("wms_material_unit") && quantities.get(i) < stock(moved.get(i))) {
                // part of a unit: that part is split off as a unit of its own (same number), the rest is left where it was
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("object_key", "wms_material_unit");
                Map<String, Object> part = standIn.save(UNITS, fields);
                synchronized (standIn) {
                    Map<String, Object> whole = moved.get(i);
                    Object partId = part.get("id");
                    part.putAll(whole);
                    part.put("id", partId);
                    part.put("split_from", whole.get("id"));
                    setStock(part, quantities.get(i), true);
                    setStock(whole, stock(whole) - quantities.get(i), true);
                    moved.set(i, part);
                }
            }
        }
        synchronized (standIn) {
            for (Map<String, Object> record : moved) {
                place(record, intoKind, target);
                if (putKind.equals("wms_material_unit")) {
                    merge(standIn, record);
                }
                if (!putKind.equals("wms_material_unit")) {
                    String field = putKind.replaceFirst("^wms_bs_", "") + "_id";
                    for (Map<String, Object> unit : standIn.records(UNITS)) {
                        if (String.valueOf(record.get("id")).equals(String.valueOf(unit.get(field)))) {
                            place(unit, intoKind, target);
                        }
                    }
                }
                ids.add(record.get("id"));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code_type", type);
        answer.put("to_id", target.get("id"));
        answer.put("ids", ids);
        return answer;
    }

    /** Puts the record into the target (a box, pallet or location of the kind), and so where the target itself stands. */
    private static void place(Map<String, Object> record, String kind, Map<String, Object> target) {
        String field = kind.replaceFirst("^wms_bs_", "");
        record.put(field + "_id", target.get("id"));
        record.put(field + "_number", target.get("number"));
        record.put(field + "_name", target.get("name"));
        boolean above = false;
        for (String holder : HOLDERS) {
            String outer = holder.replaceFirst("^wms_bs_", "");
            if (above && target.get(outer + "_id") != null) {
                for (String part : new String[]{"_id", "_number", "_name"}) {
                    record.put(outer + part, target.get(outer + part));
                }
            }
            above = above || holder.equals(kind);
        }
    }

    /** Takes the record out of the box, pallet or location (kind) it was in. */
    private static void unplace(Map<String, Object> record, String kind) {
        String field = kind.replaceFirst("^wms_bs_", "");
        for (String part : new String[]{"_id", "_number", "_name"}) {
            record.remove(field + part);
        }
    }

    /** A unit's quantity in stock: its in_stock_uqty, else (as kept by the system that made it) its uqty. */
    private static double stock(Map<String, Object> unit) {
        return CompanyConfig.number(unit.get("in_stock_uqty") != null ? unit.get("in_stock_uqty") : unit.get("uqty"));
    }

    /** Sets a unit's quantity in stock (a whole number as one), and its own quantity too when whole is set. */
    private static void setStock(Map<String, Object> unit, double qty, boolean whole) {
        Object value = amount(qty);
        unit.put("in_stock_uqty", value);
        if (whole) {
            unit.put("uqty", value);
        }
    }

    /** Whether the unit went out (an out commit took it) or was counted at nothing (a stocktaking), and holds nothing in stock. */
    private static boolean gone(Map<String, Object> unit) {
        return (unit.get("out_at") != null || unit.get("counted_at") != null) && stock(unit) <= 0;
    }

    /** The units as stocktaking lists them: each with its quantity in stock as uqty, the count it starts from. */
    private static List<Object> toCount(List<?> units) {
        List<Object> rows = new ArrayList<>();
        for (Object unit : units) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) unit);
            row.put("uqty", amount(stock(row)));
            rows.add(row);
        }
        return rows;
    }

    /**
     * A stocktaking committed (erp_stock/commit_stock_taking.json: save_data [{"structure":"header","data": the
     * warehouse}, {"structure":"entry1","data": the units counted, each with its counted quantity as uqty}]): each counted
     * unit holds the quantity counted in stock (its own quantity moving by as much, so what went out of it stays the same),
     * one counted at nothing is off its box, pallet and location and out of stock; the stocktaking is kept
     * (wms_stock_taking, with the warehouse and the units' ids as mu_ids). An unknown unit or a quantity below 0 refuses it.
     */
    private static Object countStock(AppServerStandIn standIn, Map<String, String> params) {
        Map<?, ?> warehouse = Collections.emptyMap();
        List<Map<String, Object>> units = new ArrayList<>();
        List<Double> counts = new ArrayList<>();
        Object parts = params.get("save_data") == null ? null : AppServerStandIn.parseJson(params.get("save_data"));
        for (Object part : parts instanceof List ? (List<?>) parts : Collections.emptyList()) {
            Object data = part instanceof Map ? ((Map<?, ?>) part).get("data") : null;
            if (part instanceof Map && "header".equals(((Map<?, ?>) part).get("structure")) && data instanceof Map) {
                warehouse = (Map<?, ?>) data;
            } else if (part instanceof Map && "entry1".equals(((Map<?, ?>) part).get("structure"))) {
                for (Object row : data instanceof List ? (List<?>) data : Collections.singletonList(data)) {
                    Object id = row instanceof Map ? ((Map<?, ?>) row).get("id") : null;
                    Map<String, Object> unit = find(standIn.records(UNITS), "id", id);
                    Object number = row instanceof Map ? ((Map<?, ?>) row).get("bill_no") : id;
                    double counted = row instanceof Map ? CompanyConfig.number(((Map<?, ?>) row).get("uqty")) : -1;
                    if (unit == null || gone(unit)) {
                        return new MesRecords.Refusal("条码" + number + "不存在");
                    }
                    if (counted < 0) {
                        return new MesRecords.Refusal("条码" + number + "的盘点数量不能小于0");
                    }
                    units.add(unit);
                    counts.add(counted);
                }
            }
        }
        long now = System.currentTimeMillis() / 1000;
        List<Object> unitIds = new ArrayList<>();
        synchronized (standIn) {
            for (int i = 0; i < units.size(); i++) {
                Map<String, Object> unit = units.get(i);
                double counted = counts.get(i);
                unit.put("uqty", amount(CompanyConfig.number(unit.get("uqty") != null ? unit.get("uqty") : stock(unit)) + counted - stock(unit)));
                setStock(unit, counted, false);
                unit.put("counted_at", now);
                if (counted <= 0) {
                    for (String holder : HOLDERS) {
                        unplace(unit, holder);
                    }
                }
                unitIds.add(unit.get("id"));
            }
        }
        Map<String, String> taking = new LinkedHashMap<>();
        taking.put("object_key", "wms_stock_taking");
        for (String field : new String[]{"stock_id", "stock_name"}) {
            if (warehouse.get(field) != null) {
                taking.put(field, String.valueOf(warehouse.get(field)));
            }
        }
        Map<String, Object> kept = standIn.save("erp_stock:wms_stock_taking", taking);
        synchronized (standIn) {
            kept.put("mu_ids", unitIds);
        }
        return kept;
    }

    /**
     * Unpacks a unit in stock holding more than keep: the unit keeps that much, and the rest is kept as a new unit of the
     * same goods in the same place, numbered MU and its id as received units are (no code of the old one); answers the
     * new unit, or null when the unit holds no more than keep.
     */
    static Map<String, Object> unpack(AppServerStandIn standIn, Map<String, Object> unit, double keep) {
        if (stock(unit) <= keep || keep <= 0) {
            return null;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("object_key", "wms_material_unit");
        Map<String, Object> rest = standIn.save(UNITS, fields);
        synchronized (standIn) {
            Object restId = rest.get("id");
            rest.putAll(unit);
            rest.put("id", restId);
            rest.remove("code");
            rest.remove("mu_no");
            rest.put("bill_no", "MU" + restId);
            rest.put("unpacked_from", unit.get("id"));
            setStock(rest, stock(unit) - keep, true);
            setStock(unit, keep, true);
        }
        return rest;
    }

    /**
     * Joins the unit and another kept one of the same number (bill_no) in stock in the same box, pallet and location --
     * parts of a unit put where another part of it is become one again, the one kept first holding both.
     */
    private static void merge(AppServerStandIn standIn, Map<String, Object> unit) {
        synchronized (standIn) {
            List<Map<String, Object>> units = standIn.resource(UNITS);
            for (Map<String, Object> other : new ArrayList<>(units)) {
                boolean same = other != unit && !gone(other) && String.valueOf(unit.get("bill_no")).equals(String.valueOf(other.get("bill_no")));
                for (String holder : HOLDERS) {
                    String field = holder.replaceFirst("^wms_bs_", "") + "_id";
                    same = same && String.valueOf(unit.get(field)).equals(String.valueOf(other.get(field)));
                }
                if (same) {
                    // kept newest first: the later in the list was kept first
                    boolean otherFirst = units.indexOf(other) > units.indexOf(unit);
                    Map<String, Object> kept = otherFirst ? other : unit;
                    setStock(kept, stock(other) + stock(unit), true);
                    units.remove(otherFirst ? unit : other);
                    return;
                }
            }
        }
    }

    /**
     * An out bill gone out (wms_common_out_commit.json: requst_id, entry2_ids): the kept wms_out_transfer_tool is done
     * (status_id 9, out_status_id 1, out_at) and its posted entry2 lines out, so the out and return lists no longer hold
     * it, and the units the lines name (mu_id, else mu_no) go out of stock: the line's quantity (uqty; all when none),
     * a unit left with nothing off its box, pallet and location; an unknown bill or line refuses it.
     */
    private static Object goOut(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> bill = find(standIn.records("erp_client_tools:wms_out_transfer_tool"), "id", params.get("requst_id"));
        if (bill == null) {
            return new MesRecords.Refusal("出库单不存在");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String id : posted(params.get("entry2_ids"))) {
            Map<String, Object> line = find(lines(bill), "id", id);
            if (line == null) {
                return new MesRecords.Refusal("出库单明细" + id + "不存在");
            }
            lines.add(line);
        }
        long now = System.currentTimeMillis() / 1000;
        synchronized (standIn) {
            for (Map<String, Object> line : lines) {
                line.put("out_status_id", "1");
                takeOut(standIn, line, now);
            }
            bill.put("status_id", "9");
            bill.put("out_status_id", "1");
            bill.put("out_at", now);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("requst_id", bill.get("id"));
        answer.put("status_id", "9");
        answer.put("out_status_id", "1");
        return answer;
    }

    /**
     * Takes the units an out line names (mu_id, else mu_no) out of stock: its quantity (uqty; all when none), in the order
     * kept, a unit left with nothing off its box, pallet and location (also the production receipt's, in WmsOutLists).
     */
    static void takeOut(AppServerStandIn standIn, Map<String, Object> line, long now) {
        Map<String, Object> named = line.get("mu_id") == null ? null : find(standIn.records(UNITS), "id", line.get("mu_id"));
        List<Map<String, Object>> units = named != null ? Collections.singletonList(named)
                : line.get("mu_no") == null ? Collections.<Map<String, Object>>emptyList() : inStock(standIn, String.valueOf(line.get("mu_no")));
        double left = CompanyConfig.number(line.get("uqty")) > 0 ? CompanyConfig.number(line.get("uqty")) : Double.MAX_VALUE;
        for (Map<String, Object> unit : units) {
            double taken = Math.min(left, stock(unit));
            if (taken <= 0) {
                continue;
            }
            left -= taken;
            setStock(unit, stock(unit) - taken, false);
            unit.put("out_at", now);
            if (stock(unit) <= 0) {
                for (String holder : HOLDERS) {
                    unplace(unit, holder);
                }
            }
        }
    }

    /** The names the stock search gives each kind, and the kinds below it that a holder's tree shows. */
    private static final String[][] KINDS = {{"wms_material_unit", "物料"}, {"wms_bs_box", "料箱"}, {"wms_bs_pallet", "托盘"},
            {"wms_bs_stockplace", "库位"}};

    /**
     * The stock search (client/query.json: code): the kept unit, box, pallet or location of the code as
     * {"info": {type_name, number, name, count (the quantity in stock)}, "title": [a column per level below it, the units
     * last], "data": [a tree of what it holds: a node {name, child} per pallet or box (name empty for the units held
     * outside one), the units as leaves {sku_no, sku_name, in_stock_uqty, batch_no}]}; an unknown code answers nothing.
     */
    @SuppressWarnings("unchecked")
    private static Object query(AppServerStandIn standIn, String code) {
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Map<String, Object> part : inStock(standIn, code)) {
            parts.add(unitAnswer(part));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        List<Object> title = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        if (!parts.isEmpty()) {
            info.put("type_name", "物料");
            info.put("number", parts.get(0).get("mu_no"));
            info.put("name", parts.get(0).get("sku_name"));
            info.put("count", quantity(parts));
            title.add(Collections.singletonMap("name", "物料"));
            for (Map<String, Object> part : parts) {
                data.add(leaf(part));
            }
        } else {
            int level = 0;
            Map<String, Object> holder = null;
            for (int i = 1; i < KINDS.length && holder == null; i++) {
                holder = holderRecord(standIn, KINDS[i][0], code);
                level = i;
            }
            if (holder == null) {
                return Collections.emptyMap();
            }
            List<Map<String, Object>> units = new ArrayList<>();
            for (Object held : held(standIn, KINDS[level][0], String.valueOf(holder.get("id")))) {
                units.add((Map<String, Object>) held);
            }
            info.put("type_name", KINDS[level][1]);
            info.put("number", holder.get("number") != null ? holder.get("number") : holder.get("code"));
            info.put("name", holder.get("name") != null ? holder.get("name") : "");
            info.put("count", quantity(units));
            List<String> levels = new ArrayList<>();
            for (int i = level - 1; i >= 1; i--) {
                String field = KINDS[i][0].replaceFirst("^wms_bs_", "") + "_id";
                for (Map<String, Object> held : units) {
                    if (held.get(field) != null && !levels.contains(KINDS[i][0])) {
                        levels.add(KINDS[i][0]);
                        title.add(Collections.singletonMap("name", KINDS[i][1]));
                    }
                }
            }
            title.add(Collections.singletonMap("name", "物料"));
            data.addAll(tree(standIn, units, levels));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("info", info);
        answer.put("title", title);
        answer.put("data", data);
        return answer;
    }

    /** The units grouped by the first of the levels (a node per box or pallet, in the order met), and so on down. */
    private static List<Object> tree(AppServerStandIn standIn, List<Map<String, Object>> units, List<String> levels) {
        List<Object> nodes = new ArrayList<>();
        if (levels.isEmpty()) {
            for (Map<String, Object> unit : units) {
                nodes.add(leaf(unit));
            }
            return nodes;
        }
        String field = levels.get(0).replaceFirst("^wms_bs_", "") + "_id";
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> unit : units) {
            groups.computeIfAbsent(unit.get(field) == null ? "" : String.valueOf(unit.get(field)), k -> new ArrayList<>()).add(unit);
        }
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            Map<String, Object> holder = group.getKey().isEmpty() ? null : find(standIn.records("erp_client_tools:" + levels.get(0)), "id", group.getKey());
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("name", holder == null ? "" : String.valueOf(holder.get("number") != null ? holder.get("number") : holder.get("code")));
            node.put("child", tree(standIn, group.getValue(), levels.subList(1, levels.size())));
            nodes.add(node);
        }
        return nodes;
    }

    /** A unit as the stock search's row shows it: goods number and name, quantity in stock, batch (empty when none). */
    private static Map<String, Object> leaf(Map<String, Object> unit) {
        Map<String, Object> leaf = new LinkedHashMap<>(unit);
        for (String field : new String[]{"sku_no", "sku_name", "batch_no"}) {
            leaf.put(field, unit.get(field) == null ? "" : String.valueOf(unit.get(field)));
        }
        return leaf;
    }

    /** The units' quantity in stock, as a whole number when it is one. */
    private static Object quantity(List<Map<String, Object>> units) {
        double total = 0;
        for (Map<String, Object> unit : units) {
            total += stock(unit);
        }
        return amount(total);
    }

    /** A quantity as a whole number when it is one. */
    private static Object amount(double quantity) {
        return quantity == Math.rint(quantity) ? (Object) (long) quantity : quantity;
    }

    /**
     * The kept locations of a warehouse (get_wms_stockplace.json: stock_id) for stocktaking: those of the warehouse and
     * those that name none.
     */
    private static Object places(AppServerStandIn standIn, String stockId) {
        List<Object> places = new ArrayList<>();
        for (Map<String, Object> place : standIn.records("erp_client_tools:wms_bs_stockplace")) {
            if (stockId == null || place.get("stock_id") == null || stockId.equals(String.valueOf(place.get("stock_id")))) {
                Map<String, Object> answer = new LinkedHashMap<>(place);
                answer.putIfAbsent("name", place.get("number"));
                places.add(answer);
            }
        }
        return places;
    }

    /** The kept units in stock in the box, pallet or location (kind) of the id, as the scan screens read them. */
    private static List<Object> held(AppServerStandIn standIn, String kind, String id) {
        List<Object> units = new ArrayList<>();
        String field = kind.replaceFirst("^wms_bs_", "") + "_id";
        for (Map<String, Object> unit : standIn.records(UNITS)) {
            if (id != null && id.equals(String.valueOf(unit.get(field))) && !gone(unit)) {
                units.add(placesNamed(standIn, unitAnswer(unit)));
            }
        }
        return units;
    }

    /**
     * The unit's answer with the box, pallet and location it is kept in (by their ids only) named as the screens show
     * them: box_name, pallet_name, stockplace_name the holder's name (its number when it has none), and its number;
     * box_rfid_no, pallet_rfid_no, stockplace_rfid_no the code a scan of the holder gives (its number, else its code).
     */
    private static Map<String, Object> placesNamed(AppServerStandIn standIn, Map<String, Object> answer) {
        for (String kind : HOLDERS) {
            String field = kind.replaceFirst("^wms_bs_", "");
            Map<String, Object> holder = answer.get(field + "_id") == null ? null : find(standIn.records("erp_client_tools:" + kind), "id", answer.get(field + "_id"));
            Object number = holder == null ? null : holder.get("number") != null ? holder.get("number") : holder.get("code");
            if (number != null) {
                answer.put(field + "_rfid_no", number); // what holderRecord finds the holder by, so stocktaking marks its units on its scan
            }
            if (answer.get(field + "_name") != null && !String.valueOf(answer.get(field + "_name")).isEmpty()) {
                continue;
            }
            if (holder != null) {
                answer.putIfAbsent(field + "_number", number);
                answer.put(field + "_name", holder.get("name") != null ? holder.get("name") : number);
            }
        }
        return answer;
    }

    /**
     * A pack box's SN check (wms_pack_box_sn_check.json): the kept box of the posted bill_no (or code) is verified
     * (verification_status_id 1) when every posted SN (sn_nos) is one of its lines'; else refused.
     */
    private static Object verify(AppServerStandIn standIn, Map<String, String> params) {
        String billNo = params.get("bill_no");
        Map<String, Object> box = find(standIn.records(BOXES), "bill_no", billNo);
        box = box != null ? box : find(standIn.records(BOXES), "code", billNo);
        if (box == null) {
            return new MesRecords.Refusal("装盒单" + billNo + "不存在");
        }
        List<String> held = new ArrayList<>();
        for (Map<String, Object> line : lines(box)) {
            held.add(String.valueOf(line.get("sn_number")));
        }
        for (String sn : posted(params.get("sn_nos"))) {
            if (!held.contains(sn)) {
                return new MesRecords.Refusal("序列号" + sn + "不在装盒单" + billNo + "中");
            }
        }
        synchronized (standIn) {
            box.put("verification_status_id", "1");
        }
        return Collections.singletonMap("verification_status_id", "1");
    }

    /**
     * A code scanned into a combination (get_wms_code_info.json): the kept unit, box, pallet or location of the code,
     * of the kinds the combination (code_type) takes on its side (structure: entry1 what is put, header where), as a
     * list of one; a code that none holds is refused.
     */
    private static Object codeInfo(AppServerStandIn standIn, String code, Map<String, String> params) {
        int type;
        try {
            type = Integer.parseInt(String.valueOf(params.get("code_type")));
        } catch (NumberFormatException e) {
            type = 0;
        }
        boolean header = "header".equals(params.get("structure"));
        String[] kinds = type >= 1 && type < COMBINATIONS.length ? new String[]{COMBINATIONS[type][header ? 1 : 0]}
                : new String[]{"wms_material_unit", "wms_bs_box", "wms_bs_pallet", "wms_bs_stockplace"};
        for (String kind : kinds) {
            Map<String, Object> found = kind.equals("wms_material_unit") ? unplacedFirst(standIn, code) : holderRecord(standIn, kind, code);
            if (found != null) {
                Map<String, Object> answer = new LinkedHashMap<>(found);
                answer.put("object_key", kind);
                answer.putIfAbsent("code", code);
                if (kind.equals("wms_material_unit") && found.get("sku_no") != null) {
                    answer.put("number", found.get("sku_no")); // its row's 物料编号 (beside 物料名称) is the goods', its 条码 the unit's
                }
                return Collections.singletonList(answer);
            }
        }
        return new MesRecords.Refusal("条码" + code + "不存在");
    }

    /** The kept units that a stocktaking scan's code names (the unit, or those in the box, pallet or location), or a refusal. */
    private static Object stockInfo(AppServerStandIn standIn, String code) {
        Map<String, Object> unit = inStockUnit(standIn, code);
        if (unit != null) {
            return Collections.singletonList(placesNamed(standIn, unit));
        }
        for (String kind : new String[]{"wms_bs_box", "wms_bs_pallet", "wms_bs_stockplace"}) {
            Map<String, Object> holder = holderRecord(standIn, kind, code);
            if (holder != null) {
                return held(standIn, kind, String.valueOf(holder.get("id")));
            }
        }
        return new MesRecords.Refusal("条码" + code + "不存在");
    }

    /**
     * The sale returns to receive (handler_wms_sale_recode_retrun_list.json): the kept wms_in_recode_header records of
     * type 销售退货 not yet returned, whose bill_no holds the search_content if any, a page (page, count) of them.
     */
    private static Object saleReturns(AppServerStandIn standIn, Map<String, String> params) {
        String searched = params.get("search_content") == null ? "" : params.get("search_content").trim();
        List<Object> returns = new ArrayList<>();
        for (Map<String, Object> bill : standIn.records(ASNS)) {
            if ("销售退货".equals(bill.get("type_name")) && bill.get("returned_at") == null
                    && String.valueOf(bill.get("bill_no")).contains(searched)) {
                returns.add(bill);
            }
        }
        int count = CompanyConfig.number(params.get("count")) > 0 ? (int) CompanyConfig.number(params.get("count")) : returns.size();
        int page = Math.max(1, (int) CompanyConfig.number(params.get("page")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", returns.size());
        answer.put("data_list", returns.subList(Math.min(returns.size(), (page - 1) * count), Math.min(returns.size(), page * count)));
        return answer;
    }

    /**
     * A sale return received (client/sale_return_commit.json): the kept return (in_recode_head_id) is returned with its
     * scanned codes (code), each one a kept unit's; an unknown return or code refuses it. What went out of each unit
     * comes back into stock, in the return's warehouse (else the unit's) and in no box, pallet or location, to be put
     * away: a unit gone out whole is in stock again with its quantity, of one partly gone out the part gone out is split
     * off as a unit of the same number.
     */
    private static Object returnSale(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> bill = find(standIn.records(ASNS), "id", params.get("in_recode_head_id"));
        if (bill == null) {
            return new MesRecords.Refusal("退货单不存在");
        }
        List<Object> unitIds = new ArrayList<>();
        List<String> codes = posted(params.get("code"));
        for (String code : codes) {
            Map<String, Object> unit = unit(standIn, code);
            if (unit == null) {
                return new MesRecords.Refusal("条码" + code + "不存在");
            }
            unitIds.add(unit.get("id"));
        }
        long now = System.currentTimeMillis() / 1000;
        for (String code : codes) {
            for (Map<String, Object> unit : kept(standIn, code, false)) {
                double out = CompanyConfig.number(unit.get("uqty")) - stock(unit);
                if (unit.get("out_at") == null || out <= 0) {
                    continue;
                }
                Map<String, Object> back = unit;
                if (stock(unit) > 0) {
                    Map<String, String> fields = new LinkedHashMap<>();
                    fields.put("object_key", "wms_material_unit");
                    back = standIn.save(UNITS, fields);
                    synchronized (standIn) {
                        Object id = back.get("id");
                        back.putAll(unit);
                        back.put("id", id);
                        back.put("split_from", unit.get("id"));
                        setStock(unit, stock(unit), true);
                    }
                }
                synchronized (standIn) {
                    setStock(back, out, true);
                    back.remove("out_at");
                    for (String holder : HOLDERS) {
                        unplace(back, holder);
                    }
                    for (String field : new String[]{"stock_id", "stock_number", "stock_name"}) {
                        if (bill.get("stock_id") != null && bill.get(field) != null) {
                            back.put(field, bill.get(field));
                        }
                    }
                    back.put("returned_at", now);
                    back.put("in_recode_head_id", bill.get("id"));
                }
            }
        }
        synchronized (standIn) {
            bill.put("returned_at", now);
            bill.put("mu_ids", unitIds);
        }
        return bill;
    }

    /**
     * The kept unit of a scanned code (its bill_no, mu_no, code or main bar code) as the scan screens read it: the first
     * kept of those in stock (a unit's own record before the parts put away off it), else the first kept; or null.
     */
    static Map<String, Object> unit(AppServerStandIn standIn, String code) {
        List<Map<String, Object>> parts = inStock(standIn, code);
        if (!parts.isEmpty()) {
            return unitAnswer(parts.get(0));
        }
        for (String field : UNIT_CODES) {
            Map<String, Object> unit = find(standIn.records(UNITS), field, code);
            if (unit != null) {
                return unitAnswer(unit);
            }
        }
        return null;
    }

    /** The first kept unit in stock of a code as the scan screens read it (a unit gone out is none), or null. */
    private static Map<String, Object> inStockUnit(AppServerStandIn standIn, String code) {
        List<Map<String, Object>> parts = inStock(standIn, code);
        return parts.isEmpty() ? null : unitAnswer(parts.get(0));
    }

    /**
     * The kept unit in stock of a code that a combination puts away: the first kept in no location (a part left over or
     * returned), else the first kept; or null.
     */
    private static Map<String, Object> unplacedFirst(AppServerStandIn standIn, String code) {
        List<Map<String, Object>> parts = inStock(standIn, code);
        for (Map<String, Object> part : parts) {
            if (part.get("stockplace_id") == null) {
                return unitAnswer(part);
            }
        }
        return parts.isEmpty() ? null : unitAnswer(parts.get(0));
    }

    /**
     * A unit's code scanned into a sale return (client/sale_return_scan_info.json): the kept unit (see {@link #unit}) with
     * the quantity that went out of it and is not back yet as its uqty (of all its kept parts; 0 when none); an unknown
     * code is refused.
     */
    private static Object returnScan(AppServerStandIn standIn, String code) {
        Map<String, Object> unit = unit(standIn, code);
        if (unit == null) {
            return new MesRecords.Refusal("条码" + code + "不存在");
        }
        double out = 0;
        for (Map<String, Object> part : kept(standIn, code, false)) {
            if (part.get("out_at") != null) {
                out += Math.max(0, CompanyConfig.number(part.get("uqty")) - stock(part));
            }
        }
        unit.put("uqty", amount(out));
        return unit;
    }

    /** The fields that a unit's scanned code may be. */
    private static final String[] UNIT_CODES = {"bill_no", "mu_no", "code", "main_barcode_no"};

    /** The kept units of a code (see {@link #unit}) still in stock, the first kept first (of the first field that names any). */
    private static List<Map<String, Object>> inStock(AppServerStandIn standIn, String code) {
        return kept(standIn, code, true);
    }

    /** The kept units of a code, only those still in stock if asked, the first kept first (of the first field that names any). */
    private static List<Map<String, Object>> kept(AppServerStandIn standIn, String code, boolean inStockOnly) {
        List<Map<String, Object>> units = standIn.records(UNITS);
        Collections.reverse(units);
        List<Map<String, Object>> parts = new ArrayList<>();
        for (String field : UNIT_CODES) {
            for (Map<String, Object> unit : units) {
                if (code != null && code.trim().equals(String.valueOf(unit.get(field))) && !(inStockOnly && gone(unit))) {
                    parts.add(unit);
                }
            }
            if (!parts.isEmpty()) {
                break;
            }
        }
        return parts;
    }

    /** A kept unit as the scan screens read it: its number as mu_no and number, its goods' name as name, its quantity in stock and as count. */
    private static Map<String, Object> unitAnswer(Map<String, Object> unit) {
        Map<String, Object> answer = new LinkedHashMap<>(unit);
        answer.putIfAbsent("mu_no", unit.get("bill_no"));
        answer.putIfAbsent("number", unit.get("bill_no"));
        answer.putIfAbsent("name", unit.get("sku_name") != null ? unit.get("sku_name") : "");
        answer.putIfAbsent("in_stock_uqty", unit.get("uqty") != null ? unit.get("uqty") : 0);
        answer.putIfAbsent("count", answer.get("in_stock_uqty"));
        answer.put("object_key", "wms_material_unit");
        return answer;
    }

    /** The kept box, pallet or location (kind) of the number or code, or null. */
    private static Map<String, Object> holderRecord(AppServerStandIn standIn, String kind, String code) {
        Map<String, Object> holder = find(standIn.records("erp_client_tools:" + kind), "number", code);
        return holder != null ? holder : find(standIn.records("erp_client_tools:" + kind), "code", code);
    }

    /** The items of a posted list: a JSON list, or "[a, b]" / "a,b" as a list's plain text. */
    static List<String> posted(String value) {
        List<String> items = new ArrayList<>();
        Object parsed = null;
        try {
            parsed = value == null ? null : AppServerStandIn.parseJson(value);
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (parsed instanceof List) {
            for (Object item : (List<?>) parsed) {
                items.add(item instanceof Number && ((Number) item).doubleValue() == ((Number) item).longValue()
                        ? String.valueOf(((Number) item).longValue()) : String.valueOf(item));
            }
            return items;
        }
        for (String item : (value == null ? "" : value).replaceAll("^\\[|\\]$", "").split(",")) {
            String trimmed = item.trim().replaceAll("^\"|\"$", "");
            if (!trimmed.isEmpty()) {
                items.add(trimmed);
            }
        }
        return items;
    }

    /** The kept box of the code as the receiving screen reads it, or a refusal. */
    private static Object box(AppServerStandIn standIn, String code) {
        Map<String, Object> box = find(standIn.records(BOXES), "code", code);
        if (box == null) {
            return new MesRecords.Refusal("箱码" + code + "不存在");
        }
        if (box.get("received_at") != null) {
            return new MesRecords.Refusal("箱码" + code + "已收货");
        }
        Map<String, Object> header = new LinkedHashMap<>(box);
        header.remove("entrys");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bill_mes_pack_box_header", header);
        answer.put("bill_mes_pack_box_entry1", content(box));
        return answer;
    }

    /**
     * What a box holds: the box's own goods fields (goods and quantity), those it lacks from its first line (its lines
     * are its SNs, which may name the goods), with the box code.
     */
    private static Map<String, Object> content(Map<String, Object> box) {
        List<Map<String, Object>> lines = lines(box);
        Map<String, Object> content = new LinkedHashMap<>(box);
        if (!lines.isEmpty()) {
            lines.get(0).forEach(content::putIfAbsent);
        }
        content.remove("entrys");
        content.put("code", box.get("code"));
        return content;
    }

    /** The code's line of a kept ASN (the one posted as bill_id, else any), as the sale receiving reads it, or a refusal. */
    private static Object asnLine(AppServerStandIn standIn, String code, Map<String, String> params) {
        for (Map<String, Object> asn : standIn.records(ASNS)) {
            if (params.get("bill_id") != null && !params.get("bill_id").isEmpty() && !params.get("bill_id").equals(String.valueOf(asn.get("id")))) {
                continue;
            }
            Map<String, Object> line = find(lines(asn), "code", code);
            if (line == null) {
                continue;
            }
            if (line.get("received_at") != null) {
                return new MesRecords.Refusal("条码" + code + "已收货");
            }
            Map<String, Object> header = new LinkedHashMap<>(asn);
            header.remove("entrys");
            String scanned = params.get("have_entry1_ids") == null ? "" : params.get("have_entry1_ids");
            header.put("have_entry1_ids", scanned.isEmpty() ? String.valueOf(line.get("id")) : scanned + "," + line.get("id"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("wms_in_recode_header", header);
            Map<String, Object> entry = new LinkedHashMap<>(line);
            entry.putIfAbsent("source_bill_no", asn.get("bill_no"));
            entry.putIfAbsent("is_customer_sku", asn.getOrDefault("is_customer_sku", "0"));
            answer.put("wms_in_recode_header_entry1", entry);
            return answer;
        }
        return new MesRecords.Refusal("条码" + code + "不存在");
    }

    /** The kept box, pallet or location (object_key) of the number with the units it holds, or a refusal. */
    private static Object holder(AppServerStandIn standIn, String code, String objectKey) {
        Map<String, Object> holder = find(standIn.records("erp_client_tools:" + objectKey), "number", code);
        if (holder == null) {
            holder = find(standIn.records("erp_client_tools:" + objectKey), "code", code);
        }
        if (holder == null) {
            return new MesRecords.Refusal("条码" + code + "不存在");
        }
        Map<String, Object> answer = new LinkedHashMap<>(holder);
        List<Object> units = held(standIn, String.valueOf(objectKey), String.valueOf(holder.get("id")));
        // the header reads the holder's number and name (its number when it has none) and count, the units' quantity in stock
        answer.putIfAbsent("number", holder.get("code"));
        answer.putIfAbsent("name", answer.get("number"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> kept = (List<Map<String, Object>>) (List<?>) units;
        answer.putIfAbsent("count", quantity(kept));
        answer.put("wms_material_unit", units);
        return answer;
    }

    /**
     * A receipt of the posted codes (a JSON list: box codes, or ASN line codes when sale): a material unit of each
     * received box or line into the chosen warehouse, the boxes and lines marked received, the receipt kept with its
     * units' ids as mu_ids; a code that no kept box or line holds refuses the whole receipt.
     */
    private static Object receive(AppServerStandIn standIn, Map<String, String> params, boolean sale) {
        Object posted = AppServerStandIn.parseJson(params.get("code"));
        List<Map<String, Object>> sources = new ArrayList<>();
        for (Object code : posted instanceof List ? (List<?>) posted : Collections.singletonList(params.get("code"))) {
            Map<String, Object> source = null;
            if (!sale) {
                source = find(standIn.records(BOXES), "code", code);
            } else {
                for (Map<String, Object> asn : standIn.records(ASNS)) {
                    if (source == null && (params.get("bill_id") == null || params.get("bill_id").equals(String.valueOf(asn.get("id"))))) {
                        source = find(lines(asn), "code", code);
                    }
                }
            }
            if (source == null || source.get("received_at") != null) {
                return new MesRecords.Refusal("条码" + code + (source == null ? "不存在" : "已收货"));
            }
            sources.add(source);
        }
        long now = System.currentTimeMillis() / 1000;
        List<Object> unitIds = new ArrayList<>();
        for (Map<String, Object> source : sources) {
            Map<String, Object> content = sale ? source : content(source);
            Map<String, String> unit = new LinkedHashMap<>();
            unit.put("object_key", "wms_material_unit");
            for (String field : new String[]{"sku_id", "sku_no", "sku_name", "product_detail", "uqty", "unit", "batch_no"}) {
                if (content.get(field) != null) {
                    unit.put(field, String.valueOf(content.get(field)));
                }
            }
            if (content.get("uqty") != null) {
                unit.put("in_stock_uqty", String.valueOf(content.get("uqty")));
            }
            unit.put("code", String.valueOf(source.get("code")));
            unit.put(sale ? "source_entry_id" : "box_id", String.valueOf(source.get("id")));
            if (params.get("stock_id") != null) {
                unit.put("stock_id", params.get("stock_id"));
                unit.put("stock_name", params.get("stock_name"));
            }
            Map<String, Object> kept = standIn.save(UNITS, unit);
            synchronized (standIn) {
                kept.put("bill_no", "MU" + kept.get("id"));
                source.put("received_at", now);
            }
            unitIds.add(kept.get("id"));
        }
        Map<String, String> receipt = new LinkedHashMap<>(params);
        receipt.put("object_key", "wms_in_recode");
        receipt.put("type_name", sale ? "销售收货" : "采购收货");
        Map<String, Object> kept = standIn.save("client:wms_in_recode", receipt);
        synchronized (standIn) {
            kept.put("mu_ids", unitIds);
        }
        return kept;
    }

    /**
     * The lines of the kept purchase receipts (采购收货), newest first, as 工艺质检报工 lists them to inspect: each
     * received unit by its own id, its bar code as receiving_bill_no, its goods and quantity, its box's supplier, the
     * receipt's time as operate_date; those whose bar code holds the searched text.
     */
    private static List<Object> receivedLines(AppServerStandIn standIn, String search) {
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> receipt : standIn.records("client:wms_in_recode")) {
            Object units = receipt.get("mu_ids");
            for (Object unitId : "采购收货".equals(receipt.get("type_name")) && units instanceof List ? (List<?>) units : Collections.emptyList()) {
                Map<String, Object> line = receivedLine(standIn, unitId);
                if (line != null && (search == null || String.valueOf(line.get("receiving_bill_no")).contains(search.trim()))) {
                    line.put("operate_date", receipt.get("created_at"));
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    /** A received unit (by its id) as a line of a purchase receipt: see {@link #receivedLines}; null if none. */
    static Map<String, Object> receivedLine(AppServerStandIn standIn, Object unitId) {
        Map<String, Object> unit = find(standIn.records(UNITS), "id", unitId);
        if (unit == null) {
            return null;
        }
        Map<String, Object> box = find(standIn.records(BOXES), "id", unit.get("box_id"));
        Map<String, Object> line = new LinkedHashMap<>(unit);
        line.put("receiving_bill_no", unit.get("bill_no"));
        line.put("inspection_type", "");
        line.put("supplier_name", box == null || box.get("supplier_name") == null ? "" : box.get("supplier_name"));
        line.put("note", "");
        line.put("operate_date", unit.get("created_at"));
        return line;
    }

    /**
     * The records that hold every filter, each a copy naming its record by data_id as the bill lists read it: a list of
     * {"val": [{"name", "action", "val"}], "relation"} groups, their conditions joined by the relation (OR, else AND);
     * the AND groups must all hold and, of the OR groups (a search on several fields), at least one;
     * an action "=" (or none) compares the field's value, "!=" / "&lt;&gt;" its difference, "LIKE" / "NOT LIKE" matches it
     * against the pattern (% any text, _ one character; letters in either case).
     */
    static List<Object> filtered(List<Map<String, Object>> records, Object filters) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> record : records) {
            boolean holds = true;
            Boolean either = null;
            for (Object filter : filters instanceof List ? (List<?>) filters : Collections.emptyList()) {
                if (!(filter instanceof Map)) {
                    continue;
                }
                Object conditions = ((Map<?, ?>) filter).get("val");
                boolean any = "OR".equalsIgnoreCase(String.valueOf(((Map<?, ?>) filter).get("relation")));
                Boolean result = null;
                for (Object condition : conditions instanceof List ? (List<?>) conditions : Collections.emptyList()) {
                    if (!(condition instanceof Map)) {
                        continue;
                    }
                    boolean met = meets(record, (Map<?, ?>) condition);
                    result = result == null ? met : any ? result || met : result && met;
                }
                if (result == null) {
                    continue;
                }
                if (any) {
                    either = either == null ? result : either || result;
                } else {
                    holds = holds && result;
                }
            }
            if (holds && (either == null || either)) {
                Map<String, Object> row = new LinkedHashMap<>(record);
                row.putIfAbsent("data_id", record.get("id"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Whether the record's field meets the condition {"name", "action", "val"}. */
    private static boolean meets(Map<String, Object> record, Map<?, ?> where) {
        String value = String.valueOf(record.get(String.valueOf(where.get("name"))));
        String asked = String.valueOf(where.get("val"));
        String action = where.get("action") == null ? "=" : String.valueOf(where.get("action")).trim().toUpperCase();
        switch (action) {
            case "LIKE":
                return record.get(String.valueOf(where.get("name"))) != null && like(value, asked);
            case "NOT LIKE":
                return record.get(String.valueOf(where.get("name"))) == null || !like(value, asked);
            case "!=":
            case "<>":
                return !value.equals(asked);
            default:
                return value.equals(asked);
        }
    }

    /** Whether the text matches an SQL LIKE pattern (% any text, _ one character), letters in either case. */
    private static boolean like(String text, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
        }
        return java.util.regex.Pattern.compile(regex.toString(), java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.DOTALL)
                .matcher(text).matches();
    }

    /** A bill's entry1 lines: its kept entrys ({"structure":"entry1","data":[lines]}) or its entry1 list. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> lines(Map<String, Object> bill) {
        List<Map<String, Object>> lines = new ArrayList<>();
        Object entrys = bill.get("entrys") != null ? bill.get("entrys") : bill.get("entry1");
        entrys = entrys instanceof String ? AppServerStandIn.parseJson((String) entrys) : entrys;
        for (Object part : entrys instanceof List ? (List<?>) entrys : Collections.emptyList()) {
            Object data = part instanceof Map && ((Map<?, ?>) part).containsKey("structure") ? ((Map<?, ?>) part).get("data") : part;
            for (Object line : data instanceof List ? (List<?>) data : Collections.singletonList(data)) {
                if (line instanceof Map) {
                    lines.add((Map<String, Object>) line);
                }
            }
        }
        return lines;
    }

    static Map<String, Object> find(List<Map<String, Object>> records, String field, Object value) {
        for (Map<String, Object> record : records) {
            if (value != null && String.valueOf(value).trim().equals(String.valueOf(record.get(field)))) {
                return record;
            }
        }
        return null;
    }
}
