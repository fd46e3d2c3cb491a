package com.jw.iworker.stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of {@link AppServerStandIn} (the app's server, which cannot be had): the customer balances and supplier
 * accounts a server works out from the kept bills, as their lists (erp_client_tools/handler_select_list.json) and sums
 * read them. A customer owes the sales stock-outs made to it, less its sales returns and receipts; the company owes a
 * supplier its purchase stock-ins, less the payments made to it. customer_balance and supplier_account list one row per
 * customer or supplier (by customer_id / supplier_id; a bill naming its party only counts under the kept customer or
 * supplier of that name, else under the name; its 负责人 the kept customer's manager) for the asked fiscal_year and period (a month; this
 * month when none is asked): its balance before the period, what it came to and what was paid in it, and its balance at
 * the period's end; customer_balance_detail and supplier_account_detail list the bills of the period, each as a row
 * with what it came to (in) or what was paid (out), money with two decimals ("0.00" for the other). A detail's header
 * asks the party's balance before the period on its own ({@link #opening}).
 */
final class ErpBalances {

    /**
     * Per object: the party's id and name fields, the amount fields' prefix, the kept parties' resource and name field, and
     * the bills (object_key, + owed, - paid).
     */
    private static final String[][] CUSTOMER = {{"customer_id", "customer_name", "receive_amount_", "customer", "customer_name"},
            {"bill_stock_out_sale", "+"}, {"bill_return_sale", "-"}, {"bill_actual_returned_money", "-"}};
    private static final String[][] SUPPLIER = {{"supplier_id", "supplier_name", "pay_amount_", "base_supplier", "name"},
            {"bill_stock_in_purchase", "+"}, {"ap_payment_bill", "-"}};

    private ErpBalances() {
    }

    /** Whether the object is one this class works out. */
    static boolean worksOut(Object objectKey) {
        return kind(objectKey) != null;
    }

    private static String[][] kind(Object objectKey) {
        String key = String.valueOf(objectKey);
        return key.startsWith("customer_balance") ? CUSTOMER : key.startsWith("supplier_account") ? SUPPLIER : null;
    }

    /** The rows of the object (a balance list or its detail) for the list's filters (other_params). */
    static List<Map<String, Object>> rows(Object objectKey, String otherParams, Map<String, List<Map<String, Object>>> store) {
        return rows(objectKey, filters(otherParams), store);
    }

    /**
     * The balance before the asked period (fiscal_year and period; this month when none is asked) of the asked party
     * (customer_id or supplier_id; all parties together when none is asked), as a balance detail's header reads it from
     * customer/get_customer_receive_amount.json (basic_receive_amount_start) or client/get_supplier_pay_amount.json
     * (basic_pay_amount_start).
     */
    static Map<String, Object> opening(String apiPath, Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        String objectKey = apiPath.startsWith("customer/") ? "customer_balance" : "supplier_account";
        String[][] kind = kind(objectKey);
        Map<String, String> filters = new LinkedHashMap<>();
        for (String field : new String[]{kind[0][0], "fiscal_year", "period"}) {
            if (params.get(field) != null && !params.get(field).isEmpty()) {
                filters.put(field, params.get(field));
            }
        }
        double start = 0;
        for (Map<String, Object> row : rows(objectKey, filters, store)) {
            start += (Double) row.get(kind[0][2] + "begin");
        }
        return CompanyConfig.map("basic_" + kind[0][2] + "start", CashierRecords.money(start));
    }

    private static List<Map<String, Object>> rows(Object objectKey, Map<String, String> filters, Map<String, List<Map<String, Object>>> store) {
        String[][] kind = kind(objectKey);
        LocalDate today = LocalDate.now();
        int year = filters.containsKey("fiscal_year") ? (int) CompanyConfig.number(filters.get("fiscal_year")) : today.getYear();
        int month = filters.containsKey("period") ? (int) CompanyConfig.number(filters.get("period")) : today.getMonthValue();
        LocalDate first = LocalDate.of(year, Math.max(1, Math.min(12, month)), 1);
        LocalDate last = first.plusMonths(1).minusDays(1);
        String prefix = kind[0][2];
        boolean detail = String.valueOf(objectKey).endsWith("_detail");
        Map<String, Map<String, Object>> parties = new LinkedHashMap<>();
        List<Map<String, Object>> details = new ArrayList<>();
        for (int k = 1; k < kind.length; k++) {
            for (Map<String, Object> bill : CompanyConfig.kept(store, kind[k][0])) {
                LocalDate day = CompanyConfig.date(bill.get("bill_date"));
                day = day != null ? day : CompanyConfig.date(bill.get("build_date"));
                String party = party(bill, kind[0], store);
                if (day == null || day.isAfter(last) || party == null || (filters.containsKey(kind[0][0]) && !filters.get(kind[0][0]).equals(party))) {
                    continue;
                }
                double amount = amount(bill);
                boolean owed = kind[k][1].equals("+");
                boolean inPeriod = !day.isBefore(first);
                Map<String, Object> row = parties.computeIfAbsent(party, p -> CompanyConfig.map("id", p, "data_id", p, kind[0][0], p,
                        kind[0][1], keptName(p, kind[0], store), kind[0][1].replace("_name", "_manager_name"), managerName(p, kind[0], bill, store),
                        prefix + "begin", 0.0, prefix + "in", 0.0, prefix + "out", 0.0, "fiscal_year", String.valueOf(year), "period", String.valueOf(first.getMonthValue())));
                row.putIfAbsent(kind[0][1], name(bill, kind[0][1]));
                String column = prefix + (!inPeriod ? "begin" : owed ? "in" : "out");
                row.put(column, (Double) row.get(column) + (inPeriod || owed ? amount : -amount));
                if (inPeriod) {
                    details.add(CompanyConfig.map("id", bill.get("id"), "data_id", bill.get("id"), "object_key", kind[k][0],
                            "object_name", CompanyTemplates.billName(kind[k][0]), "bill_no", bill.get("bill_no"), "bill_date", bill.get("build_date"),
                            kind[0][0], party, kind[0][1], row.get(kind[0][1]), prefix + "in", CashierRecords.money(owed ? amount : 0), prefix + "out", CashierRecords.money(owed ? 0 : amount)));
                }
            }
        }
        if (detail) {
            return details;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : parties.values()) {
            double end = (Double) row.get(prefix + "begin") + (Double) row.get(prefix + "in") - (Double) row.get(prefix + "out");
            row.put(prefix + "end", end);
            row.put("basic_" + prefix + "end", end);
            rows.add(row);
        }
        return rows;
    }

    /** The sum of the field over the object's rows for the list's filters. */
    static double sum(Object objectKey, String field, String otherParams, Map<String, List<Map<String, Object>>> store) {
        double sum = 0;
        for (Map<String, Object> row : rows(objectKey, otherParams, store)) {
            sum += CompanyConfig.number(row.get(field));
        }
        return sum;
    }

    /** The bill's party: its id field (the kept record it names, by its id), else the kept party of its name's id, else its name. */
    private static String party(Map<String, Object> bill, String[] fields, Map<String, List<Map<String, Object>>> store) {
        Object id = bill.get(fields[0]);
        Object party = bill.get(fields[0].replace("_id", ""));
        if ((id == null || String.valueOf(id).isEmpty()) && party instanceof Map) {
            id = ((Map<?, ?>) party).get("id");
        }
        if (id != null && !String.valueOf(id).isEmpty() && !"0".equals(String.valueOf(id))) {
            return String.valueOf(id);
        }
        Object name = name(bill, fields[1]);
        if (name == null || String.valueOf(name).isEmpty()) {
            return null;
        }
        for (Map<String, Object> kept : CompanyConfig.kept(store, fields[3])) {
            if (String.valueOf(name).equals(String.valueOf(kept.get(fields[4])))) {
                return String.valueOf(kept.get("id"));
            }
        }
        return String.valueOf(name);
    }

    /** The name of the kept party of the id, else null. */
    private static Object keptName(String party, String[] fields, Map<String, List<Map<String, Object>>> store) {
        Map<String, Object> kept = keptParty(party, fields, store);
        return kept == null ? null : kept.get(fields[4]);
    }

    /** The name of the kept party's manager (负责人, the user kept as its manager), else the bill's own manager name. */
    private static Object managerName(String party, String[] fields, Map<String, Object> bill, Map<String, List<Map<String, Object>>> store) {
        Map<String, Object> kept = keptParty(party, fields, store);
        Object manager = kept == null ? null : kept.get("manager");
        return manager instanceof Map ? ((Map<?, ?>) manager).get("name") : bill.get(fields[1].replace("_name", "_manager_name"));
    }

    /** The kept party of the id, else null. */
    private static Map<String, Object> keptParty(String party, String[] fields, Map<String, List<Map<String, Object>>> store) {
        for (Map<String, Object> kept : CompanyConfig.kept(store, fields[3])) {
            if (party.equals(String.valueOf(kept.get("id")))) {
                return kept;
            }
        }
        return null;
    }

    private static Object name(Map<String, Object> bill, String field) {
        Object party = bill.get(field.replace("_name", ""));
        return bill.get(field) != null ? bill.get(field) : party instanceof Map ? ((Map<?, ?>) party).get("name") : null;
    }

    /** A bill's amount: its bill_amount, else the sum of its lines' amounts (quantity times price where none). */
    private static double amount(Map<String, Object> bill) {
        if (bill.get("bill_amount") != null && !String.valueOf(bill.get("bill_amount")).isEmpty()) {
            return CompanyConfig.number(bill.get("bill_amount"));
        }
        double sum = 0;
        for (Map<String, Object> line : CompanyConfig.lines(bill)) {
            sum += line.get("amount") != null ? CompanyConfig.number(line.get("amount"))
                    : CompanyConfig.number(line.get("qty")) * CompanyConfig.number(line.get("price"));
        }
        return sum;
    }

    /** The equality filters of a list ([{filed, value} or {fields, val}]) by field. */
    private static Map<String, String> filters(String otherParams) {
        Map<String, String> filters = new LinkedHashMap<>();
        Object parsed = AppServerStandIn.parseJson(otherParams);
        for (Object filter : parsed instanceof List ? (List<?>) parsed : Collections.emptyList()) {
            if (filter instanceof Map) {
                Map<?, ?> where = (Map<?, ?>) filter;
                Object field = where.get("filed") != null ? where.get("filed") : where.get("fields");
                Object value = where.get("value") != null ? where.get("value") : where.get("val");
                if (field != null && value != null && !String.valueOf(value).isEmpty()) {
                    filters.put(String.valueOf(field), String.valueOf(value));
                }
            }
        }
        return filters;
    }
}
