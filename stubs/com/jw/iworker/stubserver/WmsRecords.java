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
 * <li>The units asked by the label screen (handler_select_list.json of wms_material_unit with filter_params, each a
 * list of {"name", "action": "=", "val"} joined by relation OR or AND) are the kept units that match.</li>
 * </ul>
 */
final class WmsRecords {

    private static final String BOXES = "erp_client_tools:bill_mes_pack_box";
    private static final String ASNS = "erp_client_tools:wms_in_recode_header";
    private static final String UNITS = "erp_client_tools:wms_material_unit";
    private static final String STOCKS = "erp_client_tools:base_stock";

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
                return "wms_material_unit".equals(params.get("object_key")) && params.get("filter_params") != null
                        ? filtered(standIn.records(UNITS), AppServerStandIn.parseJson(params.get("filter_params"))) : null;
            default:
                return null;
        }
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

    /** The records that hold every filter: a list of {"name", "action": "=", "val"} conditions joined by its relation. */
    private static List<Object> filtered(List<Map<String, Object>> records, Object filters) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> record : records) {
            boolean holds = true;
            for (Object filter : filters instanceof List ? (List<?>) filters : Collections.emptyList()) {
                Object conditions = filter instanceof Map ? ((Map<?, ?>) filter).get("val") : null;
                boolean any = "OR".equalsIgnoreCase(String.valueOf(((Map<?, ?>) filter).get("relation")));
                boolean result = !any;
                for (Object condition : conditions instanceof List ? (List<?>) conditions : Collections.emptyList()) {
                    Map<?, ?> where = (Map<?, ?>) condition;
                    boolean same = String.valueOf(record.get(String.valueOf(where.get("name")))).equals(String.valueOf(where.get("val")));
                    result = any ? result || same : result && same;
                }
                holds = holds && result;
            }
            if (holds) {
                rows.add(record);
            }
        }
        return rows;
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
