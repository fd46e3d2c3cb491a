package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of {@link AppServerStandIn} (the app's server, which cannot be had): the custom report a new company
 * holds (its report application, view_type 48, root view key {@link #PURCHASE_BY_SUPPLIER}): a purchase summary by
 * supplier. Its filter template (erp_template/get_template_by_root_view_key.json) asks for the supplier (containing) and
 * names the report by its search button's report_view_key; the report page (mobile_report, HTML) runs the filter the app
 * hands it (request_report(param)) by asking erp_report/get_report_rows.json, whose rows are worked out from the kept
 * purchase stock-ins: per supplier, its bills, quantity and amount.
 */
final class ErpReports {

    /** The root view key of the company's purchase summary report. */
    static final String PURCHASE_BY_SUPPLIER = "rpt_purchase_supplier";

    /** The report's columns: field and title. */
    private static final String[][] COLUMNS = {{"supplier_name", "供应商"}, {"bill_count", "单据数"}, {"qty", "数量"}, {"amount", "金额"}};

    /** The report page: it asks for the rows of the filter it is handed and shows them as a table. */
    static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<style>table{width:100%;border-collapse:collapse}td,th{border-bottom:1px solid #ddd;padding:6px;text-align:left}</style></head>"
            + "<body><table id=\"report\"></table><script>"
            + "function request_report(param){var x=new XMLHttpRequest();x.open('GET','erp_report/get_report_rows.json?param='+encodeURIComponent(param));"
            + "x.onload=function(){var d=JSON.parse(x.responseText).data,h='<tr>';"
            + "d.columns.forEach(function(c){h+='<th>'+c.name+'</th>'});h+='</tr>';"
            + "d.rows.forEach(function(r){h+='<tr>';d.columns.forEach(function(c){h+='<td>'+(r[c.key]==null?'':r[c.key])+'</td>'});h+='</tr>'});"
            + "document.getElementById('report').innerHTML=h};x.send()}"
            + "</script></body></html>";

    private ErpReports() {
    }

    /** The report's filter template asked for by root_view_key, or null for another. */
    static Map<String, Object> filterTemplate(Map<String, String> params) {
        if (!PURCHASE_BY_SUPPLIER.equals(params.get("root_view_key"))) {
            return null;
        }
        Map<String, Object> search = CompanyConfig.map("item_key", "btn_search", "name", "查询", "input_type", 51, "is_visible", 0,
                "structure", "header", "item_config", CompanyConfig.map("button_type", "search", "report_view_key", PURCHASE_BY_SUPPLIER));
        Map<String, Object> supplier = CompanyConfig.map("object_key", "bill_stock_in_purchase", "view_key", PURCHASE_BY_SUPPLIER,
                "item_key", "supplier_name", "name", "供应商", "db_field_name", "supplier_name", "structure", "header",
                "object_data_key", "header", "input_type", 1, "is_visible", 1, "need_data", false);
        return CompanyConfig.map("id", 8900, "object_key", "bill_stock_in_purchase", "view_key", PURCHASE_BY_SUPPLIER,
                "root_view_key", PURCHASE_BY_SUPPLIER, "show_name", "采购汇总", "info", new LinkedHashMap<String, Object>(),
                "view_items", Arrays.asList(Arrays.asList(search, supplier)));
    }

    /** The report's columns and its rows for the filter handed to the page (param: its filter_data), or null for another report. */
    static Map<String, Object> rows(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        Object param = AppServerStandIn.parseJson(params.get("param"));
        Map<?, ?> asked = param instanceof Map ? (Map<?, ?>) param : new LinkedHashMap<>();
        if (!PURCHASE_BY_SUPPLIER.equals(asked.get("view_key"))) {
            return null;
        }
        Object filter = asked.get("filter_data") instanceof Map ? ((Map<?, ?>) asked.get("filter_data")).get("supplier_name") : null;
        Map<String, Map<String, Object>> bySupplier = new LinkedHashMap<>();
        for (Map<String, Object> bill : CompanyConfig.kept(store, "bill_stock_in_purchase")) {
            String supplier = String.valueOf(bill.get("supplier_name"));
            if (filter != null && !String.valueOf(filter).isEmpty() && !supplier.contains(String.valueOf(filter))) {
                continue;
            }
            double qty = 0, amount = 0;
            for (Map<String, Object> line : CompanyConfig.lines(bill)) {
                qty += CompanyConfig.number(line.get("qty"));
                amount += line.get("amount") != null ? CompanyConfig.number(line.get("amount"))
                        : CompanyConfig.number(line.get("qty")) * CompanyConfig.number(line.get("price"));
            }
            amount = bill.get("bill_amount") != null ? CompanyConfig.number(bill.get("bill_amount")) : amount;
            Map<String, Object> row = bySupplier.computeIfAbsent(supplier, s -> CompanyConfig.map("supplier_name", s, "bill_count", 0, "qty", 0.0, "amount", 0.0));
            row.put("bill_count", (Integer) row.get("bill_count") + 1);
            row.put("qty", (Double) row.get("qty") + qty);
            row.put("amount", (Double) row.get("amount") + amount);
        }
        List<Object> columns = new ArrayList<>();
        for (String[] column : COLUMNS) {
            columns.add(CompanyConfig.map("key", column[0], "name", column[1]));
        }
        return CompanyConfig.map("columns", columns, "rows", new ArrayList<>(bySupplier.values()));
    }
}
