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
 * pallet or location number (get_wms_transfer_code_info.json, of the posted object_key) the holder with the material
 * units it holds (wms_material_unit); a warehouse number (erp_stock/get_lean_stock.json) the warehouse. A code that no
 * kept record holds, or a box already received, is refused (a {@link MesRecords.Refusal}: non-zero ret and a message).</li>
 * <li>Receiving: a commit (client/commit_finish_work_receiving.json: box codes; client/commit_receiving.json: ASN line
 * codes) makes a material unit (wms_material_unit: its bar code as bill_no, the goods and quantity, the warehouse
 * chosen) of each received box or line, keeps the receipt (wms_in_recode) and answers it with the units' ids (mu_ids).</li>
 * <li>Lists of units and pack boxes (handler_select_list.json of wms_material_unit or bill_mes_pack_box with
 * filter_params: groups of {"name", "action", "val"} conditions joined by their relation, OR or AND) answer the kept
 * records that match: "=" the same value, "LIKE" the pattern with its % signs (the search of 仓库查询 sends
 * %MU-502%); the count of such a list's view (get_data_count_by_root_view_key.json) counts the same records.</li>
 * <li>Other scans: a code of a unit (its bill_no, mu_no, code or main bar code) answers the kept unit, with its number as
 * mu_no and its quantity in stock, to the sale return's scan (client/sale_return_scan_info.json) and the pick's
 * (get_pick_up_code.json); a combination's scan (get_wms_code_info.json) answers [the unit, box, pallet or location] of
 * the kind its code_type puts (entry1) or puts into (header); a stocktaking scan (scan_get_wms_stock_info.json) the
 * unit, or the units in the box, pallet or location. A code that no kept record holds is refused on each of them.</li>
 * <li>A transfer (wms_transfer.json) moves each posted unit (mu_ids) into the box, pallet or location posted as to_id,
 * so that holder's scan lists it and the old one's no longer does. A pack box's SN check (wms_pack_box_sn_check.json:
 * bill_no, sn_nos) marks the kept box verified (verification_status_id 1), so 采购收货 takes it and 装盒质检 no longer
 * lists it; its detail names its unit's decimals (0) when the box doesn't. An out bill's detail (wms_out_transfer_tool)
 * gives its structures in order, entry1 then entry2, as the semi-finished out and return screens read them.</li>
 * <li>Sale returns: the kept wms_in_recode_header records of type_name 销售退货 not yet returned are the list of
 * 销售退货 (handler_wms_sale_recode_retrun_list.json: {"total", "data_list"}); a commit (client/sale_return_commit.json:
 * in_recode_head_id, the scanned codes) marks the return returned with its units' ids (mu_ids).</li>
 * </ul>
 */
final class WmsRecords {

    private static final String BOXES = "erp_client_tools:bill_mes_pack_box";
    private static final String ASNS = "erp_client_tools:wms_in_recode_header";
    private static final String UNITS = "erp_client_tools:wms_material_unit";
    private static final String STOCKS = "erp_client_tools:base_stock";

    /** The objects whose lists (handler_select_list.json) and counts honour the list's filter_params. */
    private static final List<String> FILTERED = java.util.Arrays.asList("wms_material_unit", "bill_mes_pack_box");
    /** What each combination (code_type 1..6 of get_wms_code_info.json) puts (entry1) where (header). */
    private static final String[][] COMBINATIONS = {{}, {"wms_material_unit", "wms_bs_box"}, {"wms_material_unit", "wms_bs_pallet"},
            {"wms_bs_box", "wms_bs_pallet"}, {"wms_material_unit", "wms_bs_stockplace"}, {"wms_bs_box", "wms_bs_stockplace"},
            {"wms_bs_pallet", "wms_bs_stockplace"}};

    private WmsRecords() {
    }

    /** What the WMS records answer to the request, a Refusal for an unknown code, or null. */
    static Object handle(AppServerStandIn standIn, String apiPath, Map<String, String> params) {
        String code = params.get("code") == null ? "" : params.get("code").trim();
        switch (apiPath) {
            case "wms_client_tools/get_wms_check_box_code_detail.json":
                return box(standIn, code);
            case "wms_client_tools/check_receiving_asn.json":
                Map<String, Object> asn = find(standIn.records(ASNS), "bill_no", params.get("asn"));
                return asn != null ? asn : new MesRecords.Refusal("ASN号" + params.get("asn") + "不存在");
            case "wms_client_tools/get_wms_receiving_code_detail.json":
                return asnLine(standIn, code, params);
            case "wms_client_tools/get_wms_transfer_code_info.json":
                return holder(standIn, code, params.get("object_key"));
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
                    rows.set(i, unitAnswer(row));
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
                return transfer(standIn, params);
            case "wms_client_tools/wms_pack_box_sn_check.json":
                return verify(standIn, params);
            case "wms_client_tools/get_wms_code_info.json":
                return codeInfo(standIn, code, params);
            case "wms_client_tools/get_pick_up_code.json":
            case "client/sale_return_scan_info.json":
                Map<String, Object> unit = unit(standIn, code);
                return unit != null ? unit : new MesRecords.Refusal("条码" + code + "不存在");
            case "wms_client_tools/scan_get_wms_stock_info.json":
                return stockInfo(standIn, code);
            case "wms_client_tools/handler_wms_sale_recode_retrun_list.json":
                return saleReturns(standIn, params);
            case "client/sale_return_commit.json":
                return returnSale(standIn, params);
            default:
                return null;
        }
    }

    /** A kept pack box's detail as the pack-box check reads it (its unit's decimals 0 when it names none), or null. */
    private static Object packBox(AppServerStandIn standIn, String id) {
        Map<String, Object> bill = standIn.billDetail("bill_mes_pack_box", id);
        if (bill != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> header = (Map<String, Object>) bill.get("header");
            header.putIfAbsent("unit_decimal", 0);
        }
        return bill;
    }

    /**
     * A kept out bill's detail (wms_out_transfer_tool) with its structures in order, entry1 then entry2 (an empty one for
     * a structure it has no lines of), as the semi-finished out and return screens read its entry2 second; or null.
     */
    @SuppressWarnings("unchecked")
    private static Object outBill(AppServerStandIn standIn, String id) {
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
     * A transfer (wms_transfer.json): each posted unit (mu_ids) is moved into the box, pallet or location (object_key)
     * posted as to_id; an unknown target or unit refuses the whole transfer.
     */
    private static Object transfer(AppServerStandIn standIn, Map<String, String> params) {
        String kind = String.valueOf(params.get("object_key"));
        Map<String, Object> target = find(standIn.records("erp_client_tools:" + kind), "id", params.get("to_id"));
        if (target == null) {
            return new MesRecords.Refusal("条码" + params.get("to_code") + "不存在");
        }
        List<Map<String, Object>> units = new ArrayList<>();
        for (String id : posted(params.get("mu_ids"))) {
            Map<String, Object> unit = find(standIn.records(UNITS), "id", id);
            if (unit == null) {
                return new MesRecords.Refusal("物料单元" + id + "不存在");
            }
            units.add(unit);
        }
        if (units.isEmpty()) {
            return new MesRecords.Refusal("选择要转移的物料");
        }
        String field = kind.replaceFirst("^wms_bs_", "");
        synchronized (standIn) {
            for (Map<String, Object> unit : units) {
                unit.put(field + "_id", target.get("id"));
                unit.put(field + "_number", target.get("number"));
                unit.put(field + "_name", target.get("name"));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("to_id", target.get("id"));
        answer.put("mu_ids", posted(params.get("mu_ids")));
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
            Map<String, Object> found = kind.equals("wms_material_unit") ? unit(standIn, code) : holderRecord(standIn, kind, code);
            if (found != null) {
                Map<String, Object> answer = new LinkedHashMap<>(found);
                answer.put("object_key", kind);
                answer.putIfAbsent("code", code);
                return Collections.singletonList(answer);
            }
        }
        return new MesRecords.Refusal("条码" + code + "不存在");
    }

    /** The kept units that a stocktaking scan's code names (the unit, or those in the box, pallet or location), or a refusal. */
    private static Object stockInfo(AppServerStandIn standIn, String code) {
        Map<String, Object> unit = unit(standIn, code);
        if (unit != null) {
            return Collections.singletonList(unit);
        }
        for (String kind : new String[]{"wms_bs_box", "wms_bs_pallet", "wms_bs_stockplace"}) {
            Map<String, Object> holder = holderRecord(standIn, kind, code);
            if (holder != null) {
                List<Object> units = new ArrayList<>();
                for (Map<String, Object> held : standIn.records(UNITS)) {
                    if (String.valueOf(holder.get("id")).equals(String.valueOf(held.get(kind.replaceFirst("^wms_bs_", "") + "_id")))) {
                        units.add(unitAnswer(held));
                    }
                }
                return units;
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
     * scanned codes (code), each one a kept unit's; an unknown return or code refuses it.
     */
    private static Object returnSale(AppServerStandIn standIn, Map<String, String> params) {
        Map<String, Object> bill = find(standIn.records(ASNS), "id", params.get("in_recode_head_id"));
        if (bill == null) {
            return new MesRecords.Refusal("退货单不存在");
        }
        List<Object> unitIds = new ArrayList<>();
        for (String code : posted(params.get("code"))) {
            Map<String, Object> unit = unit(standIn, code);
            if (unit == null) {
                return new MesRecords.Refusal("条码" + code + "不存在");
            }
            unitIds.add(unit.get("id"));
        }
        synchronized (standIn) {
            bill.put("returned_at", System.currentTimeMillis() / 1000);
            bill.put("mu_ids", unitIds);
        }
        return bill;
    }

    /** The kept unit of a scanned code (its bill_no, mu_no, code or main bar code) as the scan screens read it, or null. */
    private static Map<String, Object> unit(AppServerStandIn standIn, String code) {
        for (String field : new String[]{"bill_no", "mu_no", "code", "main_barcode_no"}) {
            Map<String, Object> unit = find(standIn.records(UNITS), field, code);
            if (unit != null) {
                return unitAnswer(unit);
            }
        }
        return null;
    }

    /** A kept unit as the scan screens read it: its number as mu_no and number, its quantity in stock and as count. */
    private static Map<String, Object> unitAnswer(Map<String, Object> unit) {
        Map<String, Object> answer = new LinkedHashMap<>(unit);
        answer.putIfAbsent("mu_no", unit.get("bill_no"));
        answer.putIfAbsent("number", unit.get("bill_no"));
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
    private static List<String> posted(String value) {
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

    /** What a box holds: its first line (goods and quantity), else the box's own goods fields, with the box code. */
    private static Map<String, Object> content(Map<String, Object> box) {
        List<Map<String, Object>> lines = lines(box);
        Map<String, Object> content = new LinkedHashMap<>(lines.isEmpty() ? box : lines.get(0));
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
        List<Object> units = new ArrayList<>();
        String field = String.valueOf(objectKey).replaceFirst("^wms_bs_", "") + "_id";
        for (Map<String, Object> unit : standIn.records(UNITS)) {
            if (String.valueOf(holder.get("id")).equals(String.valueOf(unit.get(field)))) {
                units.add(unit);
            }
        }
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
     * The records that hold every filter, each a copy naming its record by data_id as the bill lists read it: a list of
     * {"val": [{"name", "action", "val"}], "relation"} groups, their conditions joined by the relation (OR, else AND);
     * an action "=" (or none) compares the field's value, "!=" / "&lt;&gt;" its difference, "LIKE" / "NOT LIKE" matches it
     * against the pattern (% any text, _ one character; letters in either case).
     */
    static List<Object> filtered(List<Map<String, Object>> records, Object filters) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> record : records) {
            boolean holds = true;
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
                holds = holds && (result == null || result);
            }
            if (holds) {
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

    private static Map<String, Object> find(List<Map<String, Object>> records, String field, Object value) {
        for (Map<String, Object> record : records) {
            if (value != null && String.valueOf(value).trim().equals(String.valueOf(record.get(field)))) {
                return record;
            }
        }
        return null;
    }
}
