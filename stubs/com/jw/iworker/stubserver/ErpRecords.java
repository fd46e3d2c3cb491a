package com.jw.iworker.stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of {@link AppServerStandIn} (the app's server, which cannot be had): what the server works out from the
 * kept ERP records for the requests whose answer is not a plain list of records:
 * <ul>
 * <li>erp_dashboard/*: the sales dashboard of the company (id_type 1), a store (3) or a sales person (4) for the asked
 * period (date_type 1 this week, 2 last week, 3 this month, 4 last month, 5 this year): its summary (the kept store
 * sales, bill_order_sale, against the signing targets, compared with the period before), its trend by day or month,
 * its sales by goods category and its best-selling goods (by quantity and amount, from the bills' lines), its rankings
 * (stores or sales people by amount, sales people with a target by its completion) and the objects needing attention
 * (those whose sales fell against the period before);</li>
 * <li>erp_client_tools/handler_delete_data.json: the kept records of the object_key named in delete_ids are removed;</li>
 * <li>erp_client_tools/handler_select_list_sum.json: the sums of the asked columns (sum_col) over the kept records of
 * the object_key that match the list's filters (other_params); customer balances and supplier accounts, listed or summed,
 * are worked out from the kept bills ({@link ErpBalances}), and so is a balance detail's opening balance
 * (customer/get_customer_receive_amount.json, client/get_supplier_pay_amount.json);</li>
 * <li>erp_finance/get_current_period_and_subject_level.json, get_ar_period_range.json, get_ap_period_range.json: the
 * company's accounting periods (the months of this year) as ArPeriodRangeModel reads them;
 * erp_finance/get_sheet_income_list.json: the profit statement of the asked year and period, its rows worked out from
 * the kept sales, purchase stock-ins, expenses and other receipts and payments (this period and the year to it), the rows
 * summing bills opening their accounts and an account its entries ({@link #incomeAccount});</li>
 * <li>erp_client_tools/get_erp_goods_sales_data.json, erp_product/get_goods_for_fuzzy_search.json and
 * erp_client_tools/get_erp_goods_detail.json: the goods the company holds (kept as base_sku records), found by the
 * search text, a page at a time, or one by its sku_id (its detail and its one SKU as sku_list); the goods lists
 * (get_erp_goods_sales_data.json, and get_goods_for_fuzzy_search.json: the goods a scanned or searched code finds) with
 * each goods' stock (actual_qty, usually_actual_qty, and as much to sell: stock_num, usually_stock_num) over the warehouses (or in the asked stock_id), worked out from the
 * kept stock bills, and its unit rate (usually_unit_exchange_rate 1: counted in its base unit); the stock list
 * (get_erp_goods_sales_data.json with list_type stock) only the goods in stock;</li>
 * <li>erp_client_tools/erp_get_inventory.json: the stock of the asked goods (sku_ids) in the asked warehouse (stock_id), as the
 * stocktaking screen shows it while counting (stock_qty, usually_stock_qty); asked without sku_ids (the warehouse and store
 * stock queries), the goods in stock there, found by the search text (search_content), a page at a time;</li>
 * <li>a kept stocktaking bill's lines carry their goods' name, book quantity and the count made ({@link #countLines});</li>
 * <li>erp_client_tools/get_erp_basic_get_other_sku_list.json and get_erp_other_stock_sku_list.json: the goods' stock per
 * warehouse, worked out from the kept stock bills (purchase, other and production stock-ins; sales and other
 * stock-outs), whose lines sent as catalogue goods are read as goods lines ({@link #goodsLine});</li>
 * <li>users/get_erp_basic_get_user_stock_list.json: the user's warehouses, the company's kept base_stock;</li>
 * <li>client/get_code_order_number_setting.json: the company's code order for QR codes ({@link CompanyTemplates#codeOrder});
 * erp_client_tools/handler_select_list.json of the supplier picker: the kept suppliers
 * ({@link CompanyTemplates#pickableSuppliers}); of a feeding's order picker: the kept production orders
 * ({@link CompanyTemplates#pickableOrders}); of a shop sale's batch page: the goods' kept batches ({@link #batches});</li>
 * <li>the company's custom report, its filter template and its rows ({@link ErpReports});</li>
 * <li>client/get_barcode_rule_setting.json: the company's barcode rule ({@link CompanyTemplates#barcodeRule});</li>
 * <li>erp_stamp/get_stamp_template_list.json: the company's users who may print (the account checked) and its held
 * label templates of the bill ({@link CompanyTemplates#labelTemplates});</li>
 * <li>erp_client_tools/post_tools_to_bill_picking.json: the chosen material lines (ids) of a production order are kept
 * as a production picking bill (bill_picking_produce) of that order; business/get_business_flow.json of a kept production
 * order (post_id), and its detail (erp_template/get_all_template_by_data_id.json), is its business flow, which offers its
 * picking and stock-in actions (button_auth), the stock-in pushing it into a production stock-in (view_data.btns.businessflow),
 * and the bills made from it (view_data.convert: its picking bills and stock-ins, each kind with its count), each kind
 * listed by erp_client_tools/get_relate_bill_list.json (current_object_key bill_order_produce, bill_id the order);
 * erp_client_tools/handler_bill_convert.json answers a kept bill pushed into another as the new bill's form reads it
 * (convert_data: its header naming its source, its lines, a production order's products as goods).</li>
 * </ul>
 * A new bill of an object the company holds is stamped as a server stamps it ({@link #stamp}).
 */
final class ErpRecords {

    /** The goods the company holds are kept as records of this object. */
    static final String GOODS = "base_sku";
    private static final String SALES = "bill_order_sale";
    private static final int PAGE_SIZE = 20;

    private ErpRecords() {
    }

    /**
     * A new bill as a server keeps it: with its bill's name (bill_type_name) when the company holds the bill, and the client it came
     * from (source), unless posted; a held bill with a number of its own is numbered by its kind's prefix and dated the day it
     * is kept when posted without them ({@link CompanyTemplates#numberPrefix}, {@link CompanyConfig#numberBill}); a bill
     * (a record of an object) kept without its maker has the signed-in user that keeps it as its maker (builder_id,
     * builder_name), as the bill lists and details read it.
     */
    static void stamp(Map<String, Object> record, Map<String, Object> maker) {
        String name = CompanyTemplates.billName(record.get("object_key"));
        if (name != null) {
            record.putIfAbsent("bill_type_name", name);
            record.putIfAbsent("source", "Android");
        }
        if (!blank(record.get("object_key")) && blank(record.get("builder_id")) && maker != null) {
            record.put("builder_id", maker.get("id"));
            record.put("builder_name", maker.get("name"));
        }
        CompanyConfig.numberBill(record, CompanyTemplates.numberPrefix(record.get("object_key")));
    }

    /** The answer's data for apiPath, or null when the path is none of these. */
    static Object answer(String apiPath, Map<String, String> params, Map<String, Object> user, Map<String, Object> company,
                         Map<String, List<Map<String, Object>>> store, java.util.function.Supplier<Long> newId) {
        switch (apiPath) {
            case "erp_dashboard/get_erp_dashboard_common_data.json":
                return new Dashboard(params, store).common(company);
            case "erp_dashboard/get_erp_dashboard_statistics_data_for_object.json":
            case "erp_dashboard/get_erp_dashboard_statistics_data_for_array.json":
                return new Dashboard(params, store).module(params.get("module"));
            case "erp_dashboard/get_erp_dashboard_sale_ranking_list.json":
                return page(new Dashboard(params, store).ranking("1".equals(params.get("data_type"))), params, "rows");
            case "erp_dashboard/get_erp_dashboard_popular_good_list.json":
                Map<String, Object> goods = page(new Dashboard(params, store).popular("3".equals(params.get("data_type"))), params, "rows");
                goods.put("date_type", params.get("date_type"));
                goods.put("data_type", params.get("data_type"));
                return goods;
            case "erp_client_tools/handler_delete_data.json":
                return delete(params, store);
            case "erp_client_tools/handler_select_list_sum.json":
                return sums(params, store);
            case "erp_client_tools/handler_select_list.json":
                if (CompanyTemplates.SUPPLIER_PICKER.equals(params.get("view_key"))) {
                    return CompanyTemplates.pickableSuppliers(params, store);
                }
                if (CompanyTemplates.ORDER_PICKER.equals(params.get("view_key"))) {
                    return CompanyTemplates.pickableOrders(params, store);
                }
                if (CompanyTemplates.BATCH_PICKER.equals(params.get("view_key"))) {
                    return MesRecords.onePage(batches(params, store), params);
                }
                return ErpBalances.worksOut(params.get("object_key")) ? ErpBalances.rows(params.get("object_key"), params.get("other_params"), store) : null;
            case "customer/get_customer_receive_amount.json":
            case "client/get_supplier_pay_amount.json":
                return ErpBalances.opening(apiPath, params, store);
            case "erp_finance/get_current_period_and_subject_level.json":
                return CompanyConfig.map("period", periods(company), "subject_level", 4);
            case "erp_finance/get_ar_period_range.json":
            case "erp_finance/get_ap_period_range.json":
                return periods(company);
            case "erp_finance/get_sheet_income_list.json":
                return incomeSheet(params, store);
            case "erp_finance/get_account_balance_from_sheet_income.json":
            case "client/get_account_detail_from_account_balance.json":
                return MesRecords.onePage(incomeAccount(apiPath, params, store), params);
            case "erp_client_tools/get_erp_goods_sales_data.json": {
                // the stock list (list_type stock): only the goods in stock, as erp_get_inventory.json answers them
                List<Map<String, Object>> rows = stocked(goods(params.get("search_content"), store), params.get("stock_id"), store);
                rows.removeIf(row -> "stock".equals(params.get("list_type")) && CompanyConfig.number(row.get("actual_qty")) <= 0);
                return page(rows, params, "sku_list");
            }
            case "erp_product/get_goods_for_fuzzy_search.json":
                return CompanyConfig.map("sku_list", stocked(goods(params.containsKey("search_batch") ? params.get("search_batch") : params.get("search_content"), store),
                        params.get("stock_id"), store));
            case "erp_client_tools/erp_get_inventory.json": {
                // the stock of the asked goods (sku_ids) in the asked warehouse, as the stocktaking screen reads it (库存数量);
                // without sku_ids, the goods in stock there (found by the search text), a page at a time, as the stock queries read them
                boolean all = blank(params.get("sku_ids"));
                List<Map<String, Object>> asked = new ArrayList<>();
                for (Map<String, Object> good : goods(all ? params.get("search_content") : null, store)) {
                    if (all || String.valueOf(params.get("sku_ids")).matches(".*\\b" + good.get("id") + "\\b.*")) {
                        asked.add(good);
                    }
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> row : stocked(asked, params.get("stock_id"), store)) {
                    row.put("stock_qty", row.get("actual_qty"));
                    row.put("usually_stock_qty", row.get("actual_qty"));
                    if (!all || CompanyConfig.number(row.get("actual_qty")) > 0) {
                        rows.add(row);
                    }
                }
                return all ? page(rows, params, "sku_list") : CompanyConfig.map("sku_list", rows);
            }
            case "erp_client_tools/get_erp_goods_detail.json":
                // the goods as its detail and its SKUs (a kept goods is its one SKU)
                for (Map<String, Object> good : goods(null, store)) {
                    if (String.valueOf(good.get("id")).equals(params.get("sku_id"))) {
                        return CompanyConfig.map("detail", good, "sku_list", Collections.singletonList(good));
                    }
                }
                return null;
            case "erp_template/get_template_by_root_view_key.json":
                return ErpReports.filterTemplate(params);
            case "erp_report/get_report_rows.json":
                return ErpReports.rows(params, store);
            case "client/get_barcode_rule_setting.json":
                return CompanyTemplates.barcodeRule();
            case "client/get_code_order_number_setting.json":
                return CompanyTemplates.codeOrder();
            case "users/get_erp_basic_get_user_stock_list.json":
                return userWarehouses(store);
            case "erp_client_tools/handler_bill_convert.json":
                return convert(params, store);
            case "erp_client_tools/get_erp_basic_get_other_sku_list.json":
            case "erp_client_tools/get_erp_other_stock_sku_list.json":
                return stockSpread(params, store, apiPath.contains("basic"));
            case "erp_stamp/get_stamp_template_list.json":
                List<Object> printers = new ArrayList<>();
                for (Map<String, Object> member : CompanyConfig.kept(store, "users")) {
                    printers.add(CompanyConfig.map("user_id", String.valueOf(member.get("id")), "user_name", member.get("name")));
                }
                return CompanyConfig.map("users", CompanyConfig.map("checked_user_id", user.get("id"), "user_list", printers),
                        "rows", CompanyTemplates.labelTemplates(params.get("object_key")));
            case "erp_client_tools/post_tools_to_bill_picking.json":
                return picking(params, user, store, newId);
            case "business/get_business_flow.json":
                return productionFlow(params.get("post_id"), store);
            case "erp_template/get_all_template_by_data_id.json":
                // a kept production order's detail is its business flow, which offers picking its materials
                return "bill_order_produce".equals(params.get("object_key")) ? productionFlow(params.get("data_id"), store) : null;
            case "erp_client_tools/get_relate_bill_list.json":
                // the bills of one kind made from a production order (a convert entry of its detail)
                return "bill_order_produce".equals(params.get("current_object_key")) && !"in".equals(params.get("direction"))
                        ? relatedBills(params, store) : null;
            default:
                return null;
        }
    }

    /** The stock bills: those that bring goods into a warehouse, then those that take them out. */
    private static final String[][] STOCK_BILLS = {{"bill_stock_in_purchase", "bill_stock_in_other", "bill_stock_in_produce"},
            {"bill_stock_out_sale", "bill_stock_out_other", "bill_picking_produce"}};

    /**
     * A bill line as the app sends it, completed in place as a server keeps a goods line: a line whose page was never
     * opened is sent as the catalogue goods ({"id", "name", "qty": 0, "custom_params": {"qty": ...}}, custom_params a
     * map or, from the serialized ErpGoodsModel, its JSON text; NewEntryHelper.getSumEntryData); like
     * PurchaseUtils.getGoodsParam, its values (its quantity, and its amount when it has one) are read from custom_params (an
     * old-style goods model, is_type_old_good_model, keeps them at the top level), a line still without an amount is
     * priced quantity times price, and its goods are its id and name (sku_id, sku_name).
     */
    static void goodsLine(Map<String, Object> line) {
        if (!blank(line.get("sku_id")) || blank(line.get("id")) || blank(line.get("name"))) {
            return;
        }
        Object params = line.get("custom_params");
        if (params instanceof String) {
            // the serialized ErpGoodsModel carries custom_params as JSON text
            params = AppServerStandIn.parseJson((String) params);
        }
        if (params instanceof Map && !"true".equals(String.valueOf(line.get("is_type_old_good_model")))) {
            for (Map.Entry<?, ?> param : ((Map<?, ?>) params).entrySet()) {
                if (!blank(param.getValue())) {
                    line.put(String.valueOf(param.getKey()), param.getValue());
                }
            }
        }
        if (CompanyConfig.number(line.get("amount")) == 0 && CompanyConfig.number(line.get("qty")) * CompanyConfig.number(line.get("price")) != 0) {
            // the catalogue goods model carries amount 0 (its page's form, which works it out, was never opened): priced
            // as the line's form prices it, quantity times price
            line.put("amount", CashierRecords.money(CompanyConfig.number(line.get("qty")) * CompanyConfig.number(line.get("price"))));
        }
        line.put("sku_id", String.valueOf(line.get("id")));
        line.putIfAbsent("sku_name", line.get("name"));
    }

    /**
     * A stocktaking bill's lines (bill_stocktaking, bill_stocktaking_store) completed in place as a server keeps them, as
     * its held 盘点单 shows them: each with its goods' name (sku_name, the kept goods sku_id), its book quantity (book_qty,
     * the goods' stock in the line's warehouse, stock_id, worked out from the kept stock bills) and the count made (qty,
     * the posted taking_qty, in the base unit).
     */
    static void countLines(Map<String, Object> bill, Map<String, List<Map<String, Object>>> store) {
        if (!String.valueOf(bill.get("object_key")).startsWith("bill_stocktaking")) {
            return;
        }
        for (Map<String, Object> line : CompanyConfig.lines(bill)) {
            for (Map<String, Object> good : goods(null, store)) {
                if (String.valueOf(good.get("id")).equals(String.valueOf(line.get("sku_id")))) {
                    line.putIfAbsent("sku_name", good.get("name"));
                    Object stockId = line.get("stock_id") != null ? line.get("stock_id") : bill.get("stock_id");
                    line.put("book_qty", stocked(Collections.singletonList(good), String.valueOf(stockId), store).get(0).get("actual_qty"));
                }
            }
            line.putIfAbsent("qty", line.get("taking_qty"));
        }
    }

    private static boolean blank(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    /**
     * The goods as the goods lists read them, each with its stock (actual_qty, and usually_actual_qty for goods with
     * several units) worked out from the kept stock bills: over the company's warehouses, or in the asked one (stock_id).
     */
    private static List<Map<String, Object>> stocked(List<Map<String, Object>> goods, String stockId, Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> good : goods) {
            double qty = 0;
            for (Map<String, Object> warehouse : CompanyConfig.kept(store, "base_stock")) {
                if (blank(stockId) || stockId.equals(String.valueOf(warehouse.get("id")))) {
                    qty += stock(String.valueOf(good.get("id")), good, warehouse, store);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>(good);
            row.put("actual_qty", qty);
            row.put("usually_actual_qty", qty);
            // what can be sold of it (stock_num, as the goods pickers show it): all of it, nothing being held for other bills
            row.put("stock_num", qty);
            row.put("usually_stock_num", qty);
            row.putIfAbsent("usually_unit_exchange_rate", 1); // counted in its base unit
            rows.add(row);
        }
        return rows;
    }

    /**
     * The user's warehouses (users/get_erp_basic_get_user_stock_list.json), as the warehouse pickers read them: the
     * company's kept warehouses (base_stock), each with its id and name, and the letters it is searched and grouped by
     * (full_char: its kept one, else its name in lower case; first_char: its kept one, else a Latin first letter).
     */
    private static List<Object> userWarehouses(Map<String, List<Map<String, Object>>> store) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> warehouse : CompanyConfig.kept(store, "base_stock")) {
            String name = String.valueOf(warehouse.get("name"));
            Map<String, Object> row = CompanyConfig.map("id", warehouse.get("id"), "name", name, "number", warehouse.get("number"),
                    "is_default", warehouse.get("is_default"), "full_char", warehouse.getOrDefault("full_char", name.toLowerCase()));
            Object first = warehouse.get("first_char");
            if (first == null && !name.isEmpty() && name.charAt(0) < 128 && Character.isLetter(name.charAt(0))) {
                first = String.valueOf(Character.toUpperCase(name.charAt(0)));
            }
            if (first != null) {
                row.put("first_char", first);
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * The goods' (sku_id, or the kept goods by its name) stock in the warehouse, worked out from the lines of the kept stock
     * bills (a bill's warehouse is its stock_id or stock_name, the default warehouse when it names none: both blank).
     */
    private static double stock(String skuId, Map<String, Object> good, Map<String, Object> warehouse, Map<String, List<Map<String, Object>>> store) {
        double qty = 0;
        for (int direction = 0; direction < STOCK_BILLS.length; direction++) {
            for (String kind : STOCK_BILLS[direction]) {
                for (Map<String, Object> bill : CompanyConfig.kept(store, kind)) {
                    if (!keptIn(bill, warehouse)) {
                        continue;
                    }
                    for (Map<String, Object> line : CompanyConfig.lines(bill)) {
                        if (String.valueOf(line.get("sku_id")).equals(skuId)
                                || (good != null && String.valueOf(good.get("name")).equals(line.get("sku_name")))) {
                            qty += (direction == 0 ? 1 : -1) * CompanyConfig.number(line.get("qty"));
                        }
                    }
                }
            }
        }
        return qty;
    }

    /** Whether the stock bill moves goods in the warehouse: its stock_id or stock_name, the default warehouse when it names none. */
    private static boolean keptIn(Map<String, Object> bill, Map<String, Object> warehouse) {
        boolean named = !blank(bill.get("stock_id")) || !blank(bill.get("stock_name"));
        return named ? String.valueOf(warehouse.get("id")).equals(String.valueOf(bill.get("stock_id")))
                || String.valueOf(warehouse.get("name")).equals(String.valueOf(bill.get("stock_name")))
                : "1".equals(String.valueOf(warehouse.get("is_default")));
    }

    /**
     * A shop sale's batch page (handler_select_list.json of {@link CompanyTemplates#BATCH_PICKER}): the batches of the asked
     * goods (other_params sku_id) in the asked warehouse (stock_id), as the lines of the kept stock bills that named a batch
     * (batch_number) moved them, those still in stock, each with its quantity (qty, usually_qty, in the base unit), its
     * warehouse and its age in days since its first stock-in (stock_age).
     */
    private static List<Object> batches(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        Map<String, String> asked = new LinkedHashMap<>();
        Object filters = AppServerStandIn.parseJson(params.get("other_params") == null ? "[]" : params.get("other_params"));
        for (Object filter : filters instanceof List ? (List<?>) filters : Collections.emptyList()) {
            asked.put(String.valueOf(((Map<?, ?>) filter).get("filed")), String.valueOf(((Map<?, ?>) filter).get("value")));
        }
        Map<String, Double> qty = new LinkedHashMap<>();
        Map<String, Double> since = new LinkedHashMap<>();
        for (Map<String, Object> warehouse : CompanyConfig.kept(store, "base_stock")) {
            if (!String.valueOf(warehouse.get("id")).equals(asked.get("stock_id"))) {
                continue;
            }
            for (int direction = 0; direction < STOCK_BILLS.length; direction++) {
                for (String kind : STOCK_BILLS[direction]) {
                    for (Map<String, Object> bill : CompanyConfig.kept(store, kind)) {
                        for (Map<String, Object> line : keptIn(bill, warehouse) ? CompanyConfig.lines(bill) : Collections.<Map<String, Object>>emptyList()) {
                            String batch = String.valueOf(line.get("batch_number"));
                            if (blank(line.get("batch_number")) || !String.valueOf(line.get("sku_id")).equals(asked.get("sku_id"))) {
                                continue;
                            }
                            qty.merge(batch, (direction == 0 ? 1 : -1) * CompanyConfig.number(line.get("qty")), Double::sum);
                            if (direction == 0) {
                                since.merge(batch, CompanyConfig.number(bill.get("bill_date")), Math::min);
                            }
                        }
                    }
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Double> batch : qty.entrySet()) {
                if (batch.getValue() > 0) {
                    long age = (System.currentTimeMillis() / 1000 - since.getOrDefault(batch.getKey(), 0d).longValue()) / 86400;
                    rows.add(CompanyConfig.map("id", batch.getKey(), "batch_no", batch.getKey(), "qty", batch.getValue(), "usually_qty", batch.getValue(),
                            "stock_id", warehouse.get("id"), "stock_name", warehouse.get("name"), "stock_age", age));
                }
            }
            return rows;
        }
        return new ArrayList<>();
    }

    /**
     * The goods' (sku_id) stock per warehouse, worked out from the lines of the kept stock bills (a bill's warehouse is its
     * stock_id or stock_name, the default warehouse when it names none): the warehouses of the asked store (store_id; the
     * company's warehouses belong to no store) or the company's warehouses (the asked stock_id among them when include_myself
     * is 1), each with its stock_id, stock_name, qty, can_user_qty and the goods' unit.
     */
    private static List<Object> stockSpread(Map<String, String> params, Map<String, List<Map<String, Object>>> store, boolean ofStore) {
        List<Object> rows = new ArrayList<>();
        Map<String, Object> good = null;
        for (Map<String, Object> kept : CompanyConfig.kept(store, GOODS)) {
            good = String.valueOf(kept.get("id")).equals(params.get("sku_id")) ? kept : good;
        }
        for (Map<String, Object> warehouse : CompanyConfig.kept(store, "base_stock")) {
            if (ofStore ? !String.valueOf(warehouse.get("store_id")).equals(params.get("store_id"))
                    : !"1".equals(params.get("include_myself")) && String.valueOf(warehouse.get("id")).equals(params.get("stock_id"))) {
                continue;
            }
            double qty = stock(params.get("sku_id"), good, warehouse, store);
            rows.add(CompanyConfig.map("stock_id", warehouse.get("id"), "stock_name", warehouse.get("name"), "sku_id", params.get("sku_id"),
                    "qty", qty, "can_user_qty", qty, "unit", good == null ? "" : good.get("unit")));
        }
        return rows;
    }

    /** Removes the kept records of the object_key (any kind when none is posted) whose ids delete_ids names; answers the ids removed. */
    private static Map<String, Object> delete(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        Object asked = AppServerStandIn.parseJson(params.get("delete_ids"));
        List<String> ids = new ArrayList<>();
        for (Object id : asked instanceof List ? (List<?>) asked : Collections.singletonList(params.get("data_id"))) {
            ids.add(String.valueOf(id));
        }
        List<Object> removed = new ArrayList<>();
        String objectKey = params.get("object_key");
        for (Map.Entry<String, List<Map<String, Object>>> kept : store.entrySet()) {
            if (objectKey != null && !kept.getKey().equals(objectKey) && !kept.getKey().endsWith(":" + objectKey)) {
                continue;
            }
            kept.getValue().removeIf(record -> {
                boolean named = ids.contains(String.valueOf(record.get("id")));
                if (named) {
                    removed.add(record.get("id"));
                }
                return named;
            });
        }
        return CompanyConfig.map("delete_ids", removed);
    }

    /** The sums of the asked columns (sum_col, a JSON list of fields) over the kept records of the object_key that match other_params. */
    private static Map<String, Object> sums(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        Map<String, Object> sums = new LinkedHashMap<>();
        Object columns = AppServerStandIn.parseJson(params.get("sum_col"));
        List<Map<String, Object>> records = matching(CompanyConfig.kept(store, String.valueOf(params.get("object_key"))), params.get("other_params"));
        for (Object column : columns instanceof List ? (List<?>) columns : Collections.emptyList()) {
            if (ErpBalances.worksOut(params.get("object_key"))) {
                sums.put(String.valueOf(column), ErpBalances.sum(params.get("object_key"), String.valueOf(column), params.get("other_params"), store));
                continue;
            }
            double sum = 0;
            for (Map<String, Object> record : records) {
                sum += CompanyConfig.number(record.get(String.valueOf(column)));
            }
            sums.put(String.valueOf(column), sum);
        }
        return sums;
    }

    /** The records whose fields equal the values the filters ({fields, val}) give for them; a filter of a field the record has not got is left out. */
    private static List<Map<String, Object>> matching(List<Map<String, Object>> records, String filters) {
        Object parsed = AppServerStandIn.parseJson(filters);
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> record : records) {
            boolean keep = true;
            for (Object filter : parsed instanceof List ? (List<?>) parsed : Collections.emptyList()) {
                Object field = filter instanceof Map ? ((Map<?, ?>) filter).get("fields") : null;
                if (field != null && record.containsKey(String.valueOf(field))) {
                    keep &= String.valueOf(record.get(String.valueOf(field))).equals(String.valueOf(((Map<?, ?>) filter).get("val")));
                }
            }
            if (keep) {
                matching.add(record);
            }
        }
        return matching;
    }

    /** The page (page or start_index, PAGE_SIZE rows) of the rows as the app's pages read it: page, pages, total and the rows under key. */
    private static Map<String, Object> page(List<?> rows, Map<String, String> params, String key) {
        int page = Math.max(1, (int) CompanyConfig.number(params.containsKey("page") ? params.get("page") : params.getOrDefault("start_index", "1")));
        List<?> shown = rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE));
        return CompanyConfig.map("page", page, "pages", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE), "total", rows.size(),
                key, new ArrayList<>(shown));
    }

    /** The goods the company holds whose name, number or bar code contains the search text (all for none), oldest first. */
    private static List<Map<String, Object>> goods(String search, Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> good : CompanyConfig.kept(store, GOODS)) {
            String text = good.get("name") + " " + good.get("number") + " " + good.get("stripe_code");
            if (search == null || search.trim().isEmpty() || text.contains(search.trim())) {
                found.add(0, good);
            }
        }
        return found;
    }

    /** The company's accounting periods: the months of this year, each as ArPeriodRangeModel reads it, this month's marked now. */
    private static List<Object> periods(Map<String, Object> company) {
        List<Object> periods = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int month = 1; month <= 12; month++) {
            LocalDate first = LocalDate.of(today.getYear(), month, 1);
            periods.add(CompanyConfig.map("id", String.valueOf(today.getYear() * 100 + month), "value", today.getYear() + "年第" + month + "期",
                    "fiscal_year", String.valueOf(today.getYear()), "year", String.valueOf(today.getYear()), "period", String.valueOf(month),
                    "now", month == today.getMonthValue() ? "1" : "0", "company_id", String.valueOf(company.get("id")),
                    "start_date", seconds(first), "end_date", seconds(first.plusMonths(1)) - 1));
        }
        return periods;
    }

    /**
     * The profit statement of the asked year (gl_year) and period (gl_period, a month), as its list reads it: each row's name,
     * its amount in the period (cur_item_value) and in the year up to it (ytd_item_value): sales (the kept store sales, sales
     * stock-outs and sales invoices), their cost (purchase stock-ins), expenses (expense claims, other payments), the operating
     * profit, other income (other receipts), the total and the net profit (no tax held).
     */
    private static List<Object> incomeSheet(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        LocalDate first = firstDay(params);
        int year = first.getYear();
        LocalDate[] period = {first, first.plusMonths(1).minusDays(1)};
        LocalDate[] toDate = {first.withDayOfYear(1), period[1]};
        double[][] amounts = {incomeAmounts(store, period), incomeAmounts(store, toDate)};
        String[] names = {"一、营业收入", "减：营业成本", "减：期间费用", "二、营业利润", "加：营业外收入", "三、利润总额", "四、净利润"};
        List<Object> rows = new ArrayList<>();
        for (int r = 0; r < names.length; r++) {
            double[] values = new double[2];
            for (int p = 0; p < 2; p++) {
                double[] a = amounts[p];
                double operating = a[0] - a[1] - a[2];
                values[p] = new double[]{a[0], a[1], a[2], operating, a[3], operating + a[3], operating + a[3]}[r];
            }
            rows.add(CompanyConfig.map("id", String.valueOf(r + 1), "data_id", String.valueOf(r + 1), "row_item_name", names[r],
                    "cur_item_value", String.valueOf(values[0]), "ytd_item_value", String.valueOf(values[1]), "is_can_click", kindOfRow(r + 1) < 0 ? 0 : 1,
                    "gl_year", String.valueOf(year), "gl_period", String.valueOf(first.getMonthValue())));
        }
        return rows;
    }

    /** The bills whose amounts make the profit statement: sales, their cost, expenses, other income. */
    private static final String[][] INCOME_BILLS = {{"bill_order_sale", "bill_stock_out_sale", "sale_invoice"}, {"bill_stock_in_purchase"},
            {"bill_afr", "bill_other_payment"}, {"bill_other_receipt"}};

    /** The account (number, name) each INCOME_BILLS kind is booked to, and the statement row (id) it makes. */
    private static final String[][] INCOME_ACCOUNTS = {{"6001", "主营业务收入"}, {"6401", "主营业务成本"}, {"6602", "管理费用"}, {"6301", "营业外收入"}};
    private static final int[] INCOME_ROWS = {1, 2, 3, 5};

    /** The first day of the asked period (gl_year, gl_period: a month), this month's when not asked. */
    private static LocalDate firstDay(Map<String, String> params) {
        LocalDate today = LocalDate.now();
        int year = params.containsKey("gl_year") ? (int) CompanyConfig.number(params.get("gl_year")) : today.getYear();
        int month = params.containsKey("gl_period") ? (int) CompanyConfig.number(params.get("gl_period")) : today.getMonthValue();
        return LocalDate.of(year, Math.max(1, Math.min(12, month)), 1);
    }

    /** The INCOME_BILLS kind the statement row (its id) sums, or -1 when the row sums none of them (a profit). */
    private static int kindOfRow(int row) {
        for (int k = 0; k < INCOME_ROWS.length; k++) {
            if (INCOME_ROWS[k] == row) {
                return k;
            }
        }
        return -1;
    }

    /**
     * A profit statement row's accounts (erp_finance/get_account_balance_from_sheet_income.json, the row as data_id) with their
     * opening (the year before the asked period), period, year-to-date and closing amounts on the account's side (income on
     * the credit, cost and expenses on the debit), or an account's entries (client/get_account_detail_from_account_balance.json,
     * by account_number): the kind's bills of the period, oldest first, each with the account's balance after it.
     */
    private static List<Object> incomeAccount(String apiPath, Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        int k = -1;
        for (int i = 0; i < INCOME_ACCOUNTS.length; i++) {
            boolean asked = apiPath.startsWith("erp_finance/") ? String.valueOf(INCOME_ROWS[i]).equals(params.get("data_id"))
                    : INCOME_ACCOUNTS[i][0].equals(params.get("account_number"));
            k = asked ? i : k;
        }
        List<Object> rows = new ArrayList<>();
        if (k < 0) {
            return rows;
        }
        LocalDate first = firstDay(params);
        LocalDate[] period = {first, first.plusMonths(1).minusDays(1)};
        double opening = 0;
        double amount = 0;
        List<Map<String, Object>> bills = new ArrayList<>();
        for (String kind : INCOME_BILLS[k]) {
            opening += amount(CompanyConfig.kept(store, kind), new LocalDate[]{first.withDayOfYear(1), first.minusDays(1)});
            amount += amount(CompanyConfig.kept(store, kind), period);
            for (Map<String, Object> bill : CompanyConfig.kept(store, kind)) {
                double value = amount(Collections.singletonList(bill), period);
                if (value != 0) {
                    Object name = bill.get("bill_type_name") != null ? bill.get("bill_type_name") : kind.equals("bill_afr") ? "报销单" : CompanyTemplates.billName(kind);
                    bills.add(CompanyConfig.map("id", String.valueOf(bill.get("id")), "abstract", name + (blank(bill.get("bill_no")) ? "" : " " + bill.get("bill_no")),
                            "voucher_date", bill.get("build_date"), "amount", value));
                }
            }
        }
        bills.sort((a, b) -> Double.compare(CompanyConfig.number(a.get("voucher_date")), CompanyConfig.number(b.get("voucher_date"))));
        String side = k == 0 || k == 3 ? "credit" : "debit";
        String other = side.equals("credit") ? "debit" : "credit";
        Map<String, Object> account = CompanyConfig.map("id", INCOME_ACCOUNTS[k][0], "account_id", INCOME_ACCOUNTS[k][0],
                "account_number", INCOME_ACCOUNTS[k][0], "account_name", INCOME_ACCOUNTS[k][1], "gl_year", String.valueOf(first.getYear()),
                "gl_period", String.valueOf(first.getMonthValue()), "dc_id", side.equals("debit") ? "1" : "-1", "dc_name", side.equals("debit") ? "借" : "贷");
        if (apiPath.startsWith("erp_finance/")) {
            double[] values = {opening, amount, opening + amount, opening + amount};
            String[] fields = {"begin_%s_balance", "%s", "ytd_%s", "end_%s_balance"};
            for (int i = 0; i < fields.length; i++) {
                account.put(String.format(fields[i], side), String.valueOf(values[i]));
                account.put(String.format(fields[i], other), "0");
            }
            rows.add(account);
            return rows;
        }
        double balance = opening;
        for (Map<String, Object> bill : bills) {
            double value = (Double) bill.remove("amount");
            balance += value;
            Map<String, Object> entry = new LinkedHashMap<>(account);
            entry.putAll(bill);
            entry.putAll(CompanyConfig.map(side, String.valueOf(value), other, "0", "balance", String.valueOf(balance)));
            rows.add(entry);
        }
        return rows;
    }

    /** The amounts of the INCOME_BILLS kinds dated in the days from..to. */
    private static double[] incomeAmounts(Map<String, List<Map<String, Object>>> store, LocalDate[] days) {
        double[] amounts = new double[INCOME_BILLS.length];
        for (int k = 0; k < INCOME_BILLS.length; k++) {
            for (String kind : INCOME_BILLS[k]) {
                amounts[k] += amount(CompanyConfig.kept(store, kind), days);
            }
        }
        return amounts;
    }

    /** This month's net profit (as the profit statement works it out), for the home reports. */
    static double monthProfit(Map<String, List<Map<String, Object>>> store) {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        double[] a = incomeAmounts(store, new LocalDate[]{first, first.plusMonths(1).minusDays(1)});
        return a[0] - a[1] - a[2] + a[3];
    }

    /** The sum of the bills' amounts (bill_amount, else amount) dated (build_date) in the days from..to. */
    private static double amount(List<Map<String, Object>> bills, LocalDate[] days) {
        double sum = 0;
        for (Map<String, Object> bill : bills) {
            LocalDate built = CompanyConfig.date(bill.get("build_date"));
            if (built != null && !built.isBefore(days[0]) && !built.isAfter(days[1])) {
                sum += CompanyConfig.number(bill.get(bill.containsKey("bill_amount") ? "bill_amount" : "amount"));
            }
        }
        return sum;
    }

    /**
     * The chosen material lines (ids: data ids of bill_order_produce_material records) kept as a production picking bill
     * (bill_picking_produce): its lines the materials' goods and quantities, its parent the production order they belong to.
     * True when a bill was kept.
     */
    private static boolean picking(Map<String, String> params, Map<String, Object> user, Map<String, List<Map<String, Object>>> store,
                                   java.util.function.Supplier<Long> newId) {
        Object asked = AppServerStandIn.parseJson(params.get("ids"));
        List<Object> lines = new ArrayList<>();
        Object parent = null;
        for (Object id : asked instanceof List ? (List<?>) asked : Collections.emptyList()) {
            for (Map<String, Object> material : CompanyConfig.kept(store, "bill_order_produce_material")) {
                if (String.valueOf(id).equals(String.valueOf(material.getOrDefault("data_id", material.get("id"))))) {
                    lines.add(CompanyConfig.map("sku_id", material.get("sku_id"), "sku_name", material.get("sku_name"), "qty", material.get("qty"),
                            "source_entry_id", id));
                    parent = material.get("parentid");
                }
            }
        }
        if (lines.isEmpty()) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> bill = CompanyConfig.map("id", newId.get(), "object_key", "bill_picking_produce", "parentid", parent,
                "created_at", now, "build_date", now, "entrys", Collections.singletonList(CompanyConfig.map("structure", "entry1", "data", lines)));
        stamp(bill, user);
        store.computeIfAbsent("erp_client_tools:bill_picking_produce", k -> new ArrayList<>()).add(0, bill);
        return true;
    }

    /**
     * A kept production order's business flow (post_id: its id; its name, the bill's): the order as its view data, its held detail view, and the
     * actions it offers (picking its materials, stocking in its products); null for any other post.
     */
    private static Map<String, Object> productionFlow(String postId, Map<String, List<Map<String, Object>>> store) {
        for (Map<String, Object> order : CompanyConfig.kept(store, "bill_order_produce")) {
            if (String.valueOf(order.get("id")).equals(postId)) {
                Map<String, String> asked = new LinkedHashMap<>();
                asked.put("view_key", CompanyTemplates.detailViewKey("bill_order_produce"));
                // the order as the flow's view data: its header (naming it by data_id) and its lines
                Map<String, Object> header = new LinkedHashMap<>(order);
                Object lines = header.remove("entrys");
                header.put("data_id", order.get("id"));
                header.put("object_key", "bill_order_produce");
                // the bills its actions push it into (ToolsBusinessFlowInvoke reads btns.businessflow): 入库 its production stock-in
                Map<String, Object> btns = CompanyConfig.map("businessflow", Collections.singletonList(
                        CompanyConfig.map("key", "in_stock", "name", "入库", "to_object_key", PRODUCE_STOCK_IN, "rule_key", "bill_order_produce_to_" + PRODUCE_STOCK_IN)));
                // the bills made from it (convert, read by detailBusinessConvert), beside which the detail offers its 投料清单
                // named after the bill (the detail's title)
                return CompanyConfig.map("businessflow", CompanyConfig.map("post_id", order.get("id"), "object_key", "bill_order_produce",
                                "name", CompanyTemplates.billName("bill_order_produce")),
                        "view_data", CompanyConfig.map("header", header, "entrys", lines == null ? new ArrayList<>() : lines, "btns", btns,
                                "convert", madeInto(order.get("id"), store)),
                        "view_item", CompanyTemplates.answer("erp_template/get_template_by_view_key.json", asked),
                        "button_auth", Arrays.asList("picking", "in_stock"));
            }
        }
        return null;
    }

    /** A production order's products are stocked in by a production stock-in. */
    private static final String PRODUCE_STOCK_IN = "bill_stock_in_produce";

    /** The bills a production order is made into, each with the rule making it: its materials picked, its products stocked in. */
    private static final String[][] MADE_FROM_ORDER = {{"bill_picking_produce", "bill_order_produce_to_bill_picking_produce"},
            {PRODUCE_STOCK_IN, "bill_order_produce_to_" + PRODUCE_STOCK_IN}};

    /**
     * The kinds of bill made from the production order, as its detail's convert entries (ToolsConvertHepler reads them):
     * each kind with at least one such bill, its name, object_key, rule and how many (qty), direction "out" (made from it).
     */
    private static List<Object> madeInto(Object orderId, Map<String, List<Map<String, Object>>> store) {
        List<Object> convert = new ArrayList<>();
        for (String[] made : MADE_FROM_ORDER) {
            int qty = madeFrom(orderId, made[0], store).size();
            if (qty > 0) {
                convert.add(CompanyConfig.map("id", convert.size() + 1, "name", CompanyTemplates.billName(made[0]), "object_key", made[0],
                        "qty", qty, "rule_key", made[1], "rule_name", CompanyTemplates.billName(made[0]), "direction", "out"));
            }
        }
        return convert;
    }

    /**
     * The kept bills of the object made from the production order, newest first: those whose parent (parentid: a picking
     * bill) or source (source_bill_id of its header or of a line, from a production order when it names its source object:
     * a pushed stock-in) is the order.
     */
    private static List<Map<String, Object>> madeFrom(Object orderId, String objectKey, Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> made = new ArrayList<>();
        String order = String.valueOf(orderId);
        for (Map<String, Object> bill : CompanyConfig.kept(store, objectKey)) {
            boolean fromOrder = order.equals(String.valueOf(bill.get("parentid"))) || sourcedFrom(bill, order);
            for (Map<String, Object> line : CompanyConfig.lines(bill)) {
                fromOrder |= sourcedFrom(line, order);
            }
            if (fromOrder) {
                made.add(bill);
            }
        }
        made.sort((a, b) -> Double.compare(CompanyConfig.number(b.get("build_date")), CompanyConfig.number(a.get("build_date"))));
        return made;
    }

    private static boolean sourcedFrom(Map<String, Object> record, String order) {
        Object from = record.get("source_object_key");
        return order.equals(String.valueOf(record.get("source_bill_id"))) && (blank(from) || "bill_order_produce".equals(from));
    }

    /**
     * The bills of the asked object made from the production order (bill_id), as the related bills list reads them
     * (ToolsOrderListHelper: the bill's own fields, its id as bill_id and data_id, its object's name), page_index from 1.
     */
    private static List<Object> relatedBills(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> bill : madeFrom(params.get("bill_id"), params.get("object_key"), store)) {
            Map<String, Object> row = new LinkedHashMap<>(bill);
            row.remove("entrys");
            row.put("bill_id", bill.get("id"));
            row.put("data_id", bill.get("id"));
            row.put("object_name", CompanyTemplates.billName(bill.get("object_key")));
            rows.add(row);
        }
        Map<String, String> page = new LinkedHashMap<>(params);
        page.put("start_index", params.getOrDefault("page_index", "1"));
        return MesRecords.onePage(rows, page);
    }

    /**
     * A kept bill pushed into another (erp_client_tools/handler_bill_convert.json: object_key, to_object_key, the bill as
     * need_convert_data [{"header": its id}] or {"header": its id}), answered as the new bill's form reads it (convert_data): its header's fields
     * (but its 金额, bill_amount, when the new bill's is its lines' total) naming the bill as its source, its lines the bill's
     * lines (a production order's products, product_id/product_name, as the goods, sku_id/sku_name), each naming its source
     * line; null when no such bill is kept.
     */
    private static Map<String, Object> convert(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        String from = params.get("object_key");
        String to = params.get("to_object_key");
        Object asked = AppServerStandIn.parseJson(params.get("need_convert_data"));
        // the bill as [{"header": its id}], or as one {"header": its id, ...} (a bill detail's 关联 sends it so)
        Object first = asked instanceof List ? (((List<?>) asked).isEmpty() ? null : ((List<?>) asked).get(0)) : asked;
        Object id = first instanceof Map ? ((Map<?, ?>) first).get("header") : null;
        if (blank(from) || blank(to) || id == null) {
            return null;
        }
        for (Map<String, Object> bill : CompanyConfig.kept(store, from)) {
            if (!String.valueOf(bill.get("id")).equals(String.valueOf(id))) {
                continue;
            }
            Map<String, Object> header = new LinkedHashMap<>(bill);
            for (String own : new String[]{"id", "entrys", "bill_no", "detail_view_key", "add_view_key", "created_at", "build_date", "bill_type_name", "builder_id", "builder_name"}) {
                header.remove(own);
            }
            if (CompanyTemplates.totalsLines(to)) {
                // the new bill's 金额 is the total of the lines it keeps (its form does not show the header's own), not the source's
                header.remove("bill_amount");
            }
            header.put("object_key", to);
            header.put("source_bill_id", bill.get("id"));
            header.put("source_bill_no", bill.get("bill_no"));
            header.put("source_object_key", from);
            header.put("source_rule_key", params.get("rule_key"));
            List<Object> lines = new ArrayList<>();
            for (Map<String, Object> line : CompanyConfig.lines(bill)) {
                Map<String, Object> converted = new LinkedHashMap<>(line);
                converted.remove("id");
                if (blank(converted.get("sku_id")) && !blank(line.get("product_id"))) {
                    converted.put("sku_id", line.get("product_id"));
                }
                if (blank(converted.get("sku_name")) && !blank(line.get("product_name"))) {
                    converted.put("sku_name", line.get("product_name"));
                }
                converted.put("source_bill_id", bill.get("id"));
                converted.put("source_entry_id", line.get("id") != null ? line.get("id") : lines.size());
                converted.put("source_object_key", from);
                lines.add(converted);
            }
            return CompanyConfig.map("convert_data", CompanyConfig.map("header", header,
                    "entrys", Collections.singletonList(CompanyConfig.map("structure", "entry1", "name", "entry1", "data", lines))));
        }
        return null;
    }

    private static long seconds(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * The first and last day of a dashboard's period (date_type 1 this week, 2 last week, 3 this month, 4 last month, 5 this
     * year), then those of the period before it, as the sales and member dashboards take them.
     */
    static LocalDate[][] period(int dateType) {
        LocalDate today = LocalDate.now(), monday = today.with(DayOfWeek.MONDAY), month = today.withDayOfMonth(1);
        LocalDate[] days = dateType == 2 ? new LocalDate[]{monday.minusWeeks(1), monday.minusDays(1)}
                : dateType == 3 ? new LocalDate[]{month, month.plusMonths(1).minusDays(1)}
                : dateType == 4 ? new LocalDate[]{month.minusMonths(1), month.minusDays(1)}
                : dateType == 5 ? new LocalDate[]{today.withDayOfYear(1), today.withDayOfYear(1).plusYears(1).minusDays(1)}
                : new LocalDate[]{monday, monday.plusDays(6)};
        LocalDate[] before = dateType == 5 ? new LocalDate[]{days[0].minusYears(1), days[0].minusDays(1)}
                : dateType >= 3 ? new LocalDate[]{days[0].minusMonths(1), days[0].minusDays(1)}
                : new LocalDate[]{days[0].minusWeeks(1), days[0].minusDays(1)};
        return new LocalDate[][]{days, before};
    }

    /**
     * A dashboard's figures: the object it is of (id_type 1 the company, 3 a store by its store_id, 4 a sales person by the
     * bills' user_id, else the account that kept them) and the period (date_type), worked out from the kept store sales and
     * the signing targets.
     */
    private static final class Dashboard {
        private static final String[] NAMES = {"", "本周", "上周", "本月", "上月", "本年"};
        private final Map<String, List<Map<String, Object>>> store;
        private final int idType;
        private final String id;
        private final int dateType;
        private final LocalDate[] days;
        private final LocalDate[] before;

        Dashboard(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
            this.store = store;
            idType = params.containsKey("id_type") ? (int) CompanyConfig.number(params.get("id_type")) : 1;
            id = params.get("id");
            dateType = Math.max(1, Math.min(5, (int) CompanyConfig.number(params.getOrDefault("date_type", "1"))));
            LocalDate[][] period = period(dateType);
            days = period[0];
            before = period[1];
        }

        /** What the dashboard is of: its id, id_type and name (the company's, the store's or the sales person's), and its modules. */
        Map<String, Object> common(Map<String, Object> company) {
            Object name = company.get("name");
            if (idType == 3) {
                name = storeName(id);
            } else if (idType >= 4) {
                Map<String, Object> person = person(id);
                name = person == null ? id : person.get("name");
            }
            List<String> modules = new ArrayList<>(Arrays.asList("summary", "trend", "product_type", "product", "rank", "attention"));
            if (idType >= 4) {
                modules.remove("rank");
            }
            return CompanyConfig.map("id", id == null ? company.get("id") : id, "id_type", idType, "date_type", dateType,
                    "name", name, "module", modules);
        }

        Object module(String module) {
            switch (String.valueOf(module)) {
                case "summary":
                    // the completion and the change against the period before as fractions (the app shows them in percent)
                    double actual = amount(sales(), days), last = amount(sales(), before), target = target(null, days);
                    return CompanyConfig.map("actual_sale", actual, "total_sale", target, "complete_rate", rate(actual, target),
                            "compare_percent", last > 0 ? Math.round((actual - last) / last * 10000) / 10000.0 : 0);
                case "trend":
                    return trend();
                case "product_type":
                    return CompanyConfig.map("data_XL", categories(true), "data_XSE", categories(false));
                case "product":
                    return CompanyConfig.map("sale_XL", popular(true), "sale_XSE", popular(false));
                case "rank":
                    return CompanyConfig.map("sale_XSE", ranking(false), "sale_WCL", ranking(true));
                case "attention":
                    return attention();
                default:
                    return CompanyConfig.map();
            }
        }

        /** The kept store sales of the dashboard's object. */
        private List<Map<String, Object>> sales() {
            List<Map<String, Object>> sales = new ArrayList<>();
            for (Map<String, Object> sale : CompanyConfig.kept(store, SALES)) {
                if (idType == 3 ? String.valueOf(sale.get("store_id")).equals(id) : idType < 4 || seller(sale).equals(id)) {
                    sales.add(sale);
                }
            }
            return sales;
        }

        /** The sales person of a bill: its user_id, else the account that kept it (user 1). */
        private static String seller(Map<String, Object> sale) {
            return String.valueOf(sale.getOrDefault("user_id", "1"));
        }

        /** The signing target (元) of the days (a share of each month's by the days in it) of a sales person, or of everyone (null). */
        private double target(String userId, LocalDate[] range) {
            double target = 0;
            for (LocalDate day = range[0]; !day.isAfter(range[1]); day = day.plusDays(1)) {
                target += CompanyConfig.plan(store, "2", userId, day, day.withDayOfMonth(1)) * 10000 / day.lengthOfMonth();
            }
            return target;
        }

        private static double rate(double actual, double target) {
            return target > 0 ? Math.round(actual / target * 10000) / 10000.0 : 0;
        }

        /** The period's points: its days (a week or month) or its months (a year), each with its sales, target, bill count and average. */
        private List<Object> trend() {
            List<Object> points = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (LocalDate start = days[0]; !start.isAfter(days[1]); start = dateType == 5 ? start.plusMonths(1) : start.plusDays(1)) {
                LocalDate[] point = {start, dateType == 5 ? start.plusMonths(1).minusDays(1) : start};
                double actual = amount(sales(), point);
                int count = 0;
                for (Map<String, Object> sale : sales()) {
                    LocalDate built = CompanyConfig.date(sale.get("build_date"));
                    count += built != null && !built.isBefore(point[0]) && !built.isAfter(point[1]) ? 1 : 0;
                }
                points.add(CompanyConfig.map("point", points.size() + 1, "date", seconds(start),
                        "name", dateType == 5 ? start.getMonthValue() + "月" : start.getMonthValue() + "-" + start.getDayOfMonth(),
                        "actual_sale", actual, "total_sale", target(null, point), "sale_count", count,
                        "price_avg", count > 0 ? Math.round(actual / count * 100) / 100.0 : 0,
                        "is_select", !today.isBefore(point[0]) && !today.isAfter(point[1]), "compare_percent", 0));
            }
            return points;
        }

        /** The lines of the period's sales. */
        private List<Map<String, Object>> lines() {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> sale : sales()) {
                LocalDate built = CompanyConfig.date(sale.get("build_date"));
                if (built != null && !built.isBefore(days[0]) && !built.isAfter(days[1])) {
                    lines.addAll(CompanyConfig.lines(sale));
                }
            }
            return lines;
        }

        /** A line's amount: its amount, else quantity times price. */
        private static double lineAmount(Map<String, Object> line) {
            return line.containsKey("amount") ? CompanyConfig.number(line.get("amount"))
                    : CompanyConfig.number(line.get("qty")) * CompanyConfig.number(line.get("price"));
        }

        /** The period's sales by goods category (the category, type_name, of the kept goods the line names), by quantity or amount. */
        private List<Object> categories(boolean byQuantity) {
            Map<String, double[]> byCategory = new LinkedHashMap<>();
            for (Map<String, Object> line : lines()) {
                Map<String, Object> good = good(line);
                String category = good != null && good.get("type_name") != null ? String.valueOf(good.get("type_name")) : "未分类";
                byCategory.computeIfAbsent(category, c -> new double[2])[0] += byQuantity ? CompanyConfig.number(line.get("qty")) : lineAmount(line);
                byCategory.get(category)[1] = good != null ? CompanyConfig.number(good.get("type_id")) : 0;
            }
            double all = 0;
            for (double[] value : byCategory.values()) {
                all += value[0];
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> category : byCategory.entrySet()) {
                rows.add(CompanyConfig.map("id", (long) category.getValue()[1], "id_type", 5, "name", category.getKey(),
                        "data", category.getValue()[0], "percent_data", all > 0 ? Math.round(category.getValue()[0] / all * 10000) / 10000.0 : 0));
            }
            return rows;
        }

        /** The kept goods a line names (by sku_id, else by name), or null. */
        private Map<String, Object> good(Map<String, Object> line) {
            for (Map<String, Object> good : CompanyConfig.kept(store, GOODS)) {
                if (String.valueOf(good.get("id")).equals(String.valueOf(line.get("sku_id"))) || String.valueOf(good.get("name")).equals(line.get("sku_name"))) {
                    return good;
                }
            }
            return null;
        }

        /** The period's goods ranked by quantity or amount sold (sku_id, sku_name, sku_number, data, percent_data), the best first. */
        List<Object> popular(boolean byQuantity) {
            Map<String, Map<String, Object>> byGood = new LinkedHashMap<>();
            double all = 0;
            for (Map<String, Object> line : lines()) {
                Map<String, Object> good = good(line);
                String name = good != null ? String.valueOf(good.get("name")) : String.valueOf(line.get("sku_name"));
                Map<String, Object> row = byGood.computeIfAbsent(name, n -> CompanyConfig.map("sku_id", good == null ? line.get("sku_id") : good.get("id"),
                        "sku_name", n, "sku_number", good == null ? line.get("sku_no") : good.get("number"), "data", 0.0));
                double value = byQuantity ? CompanyConfig.number(line.get("qty")) : lineAmount(line);
                row.put("data", (Double) row.get("data") + value);
                all += value;
            }
            return ranked(new ArrayList<>(byGood.values()), all);
        }

        /**
         * The rows ranked by sales amount (stores on the company's dashboard, else sales people) or by completion of their
         * signing targets (sales people), the best first.
         */
        List<Object> ranking(boolean byCompletion) {
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            boolean stores = idType < 3 && !byCompletion;
            if (byCompletion) {
                // the sales people with a signing target in the period
                for (Map<String, Object> member : CompanyConfig.kept(store, "users")) {
                    if (target(String.valueOf(member.get("id")), days) > 0) {
                        rows.put(String.valueOf(member.get("id")), row(member.get("id"), 4, member.get("name"), 1));
                    }
                }
            }
            double all = 0;
            for (Map<String, Object> sale : sales()) {
                LocalDate built = CompanyConfig.date(sale.get("build_date"));
                if (built == null || built.isBefore(days[0]) || built.isAfter(days[1])) {
                    continue;
                }
                String key = stores ? String.valueOf(sale.get("store_id")) : seller(sale);
                if (byCompletion && !rows.containsKey(key)) {
                    continue;
                }
                Map<String, Object> person = stores ? null : person(key);
                Map<String, Object> row = rows.computeIfAbsent(key, k -> stores ? row(sale.get("store_id"), 3, storeName(k), 2)
                        : row(k, 4, person == null ? k : person.get("name"), byCompletion ? 1 : 2));
                row.put("amount", (Double) row.get("amount") + CompanyConfig.number(sale.get("bill_amount")));
                all += CompanyConfig.number(sale.get("bill_amount"));
            }
            for (Map.Entry<String, Map<String, Object>> row : rows.entrySet()) {
                double amount = (Double) row.getValue().remove("amount");
                row.getValue().put("data", byCompletion ? rate(amount, target(row.getKey(), days)) : amount);
            }
            return ranked(new ArrayList<>(rows.values()), byCompletion ? 0 : all);
        }

        private static Map<String, Object> row(Object id, int idType, Object name, int dataType) {
            return CompanyConfig.map("id", id, "id_type", idType, "name", name, "data_type", dataType, "amount", 0.0);
        }

        /** The rows sorted by data, the highest first, each with its share of all (percent_data, a fraction; its data itself when all is 0) and position. */
        private static List<Object> ranked(List<Map<String, Object>> rows, double all) {
            rows.sort((a, b) -> Double.compare(CompanyConfig.number(b.get("data")), CompanyConfig.number(a.get("data"))));
            List<Object> ranked = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                double data = CompanyConfig.number(row.get("data"));
                row.put("percent_data", all > 0 ? Math.round(data / all * 10000) / 10000.0 : data);
                row.put("position", ranked.size() + 1);
                ranked.add(row);
            }
            return ranked;
        }

        /**
         * The stores (on the company's dashboard, else the sales people) whose sales of the period fell against the period
         * before, each with a message (level 2 when they fell by half or more).
         */
        private List<Object> attention() {
            Map<String, double[]> amounts = new LinkedHashMap<>();
            boolean stores = idType < 3;
            for (Map<String, Object> sale : sales()) {
                LocalDate built = CompanyConfig.date(sale.get("build_date"));
                String key = stores ? String.valueOf(sale.get("store_id")) : seller(sale);
                if (built != null && !built.isBefore(before[0]) && !built.isAfter(days[1])) {
                    amounts.computeIfAbsent(key, k -> new double[2])[built.isBefore(days[0]) ? 0 : 1] += CompanyConfig.number(sale.get("bill_amount"));
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> amount : amounts.entrySet()) {
                double last = amount.getValue()[0], now = amount.getValue()[1];
                if (now < last) {
                    long fall = Math.round((last - now) / last * 100);
                    Map<String, Object> person = stores ? null : person(amount.getKey());
                    rows.add(CompanyConfig.map("id", amount.getKey(), "id_type", stores ? 3 : 4,
                            "name", stores ? storeName(amount.getKey()) : person == null ? amount.getKey() : person.get("name"),
                            "level", fall >= 50 ? 2 : 1, "msg", NAMES[dateType] + "销售额较上期下降" + fall + "%"));
                }
            }
            return rows;
        }

        /** The name of a store as its kept sales name it (store_name), else its id. */
        private String storeName(Object storeId) {
            for (Map<String, Object> sale : CompanyConfig.kept(store, SALES)) {
                if (String.valueOf(sale.get("store_id")).equals(String.valueOf(storeId)) && sale.get("store_name") != null) {
                    return String.valueOf(sale.get("store_name"));
                }
            }
            return String.valueOf(storeId);
        }

        private Map<String, Object> person(Object userId) {
            for (Map<String, Object> member : CompanyConfig.kept(store, "users")) {
                if (String.valueOf(member.get("id")).equals(String.valueOf(userId))) {
                    return member;
                }
            }
            return null;
        }
    }
}
