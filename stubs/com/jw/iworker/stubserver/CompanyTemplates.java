package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of {@link AppServerStandIn} (the app's server, which cannot be had): the bill templates the server holds
 * for a new company, its default forms, for the bill objects the company's applications use (AppServerStandIn's
 * COMPANY_APPS) and the lists their screens open. Each bill's views are built from one small table (BILLS) of its
 * plain fields: its list (the header fields, dates as list dates; the "iwk2 add" button unless the list is its only
 * view; a view config setting the list's fiscal year and period controls to the current ones where it has them), its
 * form (the header fields, then its entry lines where the bill has them) and its detail (the fields of the form, dates as list dates).
 * They answer erp_template/get_template_by_object_key.json (and get_template_by_qrcode.json) by object_key and
 * view_type (32: list, 30: detail, else form), get_template_by_root_view_key.json by root_view_key (the list) and
 * get_template_by_view_key.json by view_key, get_edit_template.json (the form a kept bill is edited on) by add_view_key.
 * A list carries a filter button (button_type "filter") naming its filter view (object_key + "_filter", asked by
 * root_view_key): the bill's text header fields, each filtering the list by containing ("like"). Money fields have two
 * decimal places; a line's amount is worked out from its quantity and price (express_control); a bill whose lines
 * carry 金额 totals them as its form's and detail's 金额 (sum_col; its header's own bill_amount is kept, not shown) and is
 * kept with that total ({@link #total}); a line of goods carries
 * its goods' id (sku_id, not shown). A bill kept of such an object names its detail view as detail_view_key; its detail
 * offers the actions the bill allows ({@link #buttons}). A bill the company reviews asks on its form for its reviewer
 * (workflow_template: one level, picked among the company's users). A purchase stock-in's 供应商 picks a kept supplier
 * ({@link #pickableSuppliers}), whose id fills its hidden supplier_id, as an other payment's does; the company holds one code order for QR codes
 * ({@link #codeOrder}). A sales return's 门店 picks one of the company's stores (STORE_PICKER), whose id fills its hidden
 * store_id, and its form holds its refund (退款金额, discount_total_amt, which the form fills with its lines' total and its
 * detail's 退款信息 reads). A held bill kept without a number is numbered by its kind's prefix ({@link #numberPrefix}).
 * A supplier's form holds its contacts as its lines (联系人, 联系电话, 主联系人 picked 是 or 否 from the item's cache_data),
 * whose main contact the app copies to the supplier's own 联系人 and 联系电话. A feeding's 生产订单 picks a kept production order
 * ({@link #pickableOrders}), whose id fills its hidden parentid. A shop sale's line batch (批号, batch_number, not shown)
 * names its batch page's view (BATCH_PICKER), as ShopSalesToolsHelp.getEntryViewKey reads it.
 */
final class CompanyTemplates {

    /**
     * The fields the bills use: db_field_name (object_key.db_field_name for one bill's own, listed before the shared one),
     * label, input_type (1 text, 2 number, 3 date, 10 text lines), "!" when required, "$" for money (two decimals), "~" when
     * kept but not shown. A 收款单's and a 付款单's 金额 is required, as their 客户 and 供应商 are.
     */
    private static final String[] FIELDS = {
            "bill_no 单据编号 1", "bill_date 单据日期 3", "deliver_date 交货日期 3", "customer_name 客户 1!", "supplier_name 供应商 1!", "stock_name 仓库 1",
            "customer_id 客户ID 1",
            "store_name 门店 1", "department_name 部门 1", "user_name 姓名 1!", "position 岗位 1", "entry_date 入职日期 3",
            "phone 电话 1", "process_name 工序 1", "plan_name 方案名称 1!", "start_date 开始日期 3", "end_date 结束日期 3",
            "abstract 摘要 1", "bill_actual_returned_money.bill_amount 金额 2$!", "ap_payment_bill.bill_amount 金额 2$!",
            "bill_amount 金额 2$", "amount 金额 2$", "note 备注 10", "sku_name 货品 1", "product_name 产品 1",
            "qty 数量 2", "price 单价 2$", "book_qty 账面数量 2", "box_no 箱号 1", "subject_name 科目 1",
            "debit_amount 借方金额 2$", "credit_amount 贷方金额 2$", "voucher_word_name 凭证字 1", "voucher_number 凭证号 1",
            "gl_period 期间 1", "basic_debit_total 借方合计 2$", "customer_manager_name 负责人 1", "supplier_manager_name 负责人 1",
            "receive_amount_end 期末应收 2$", "basic_pay_amount_end 期末应付 2$", "object_name 单据类型 1", "receive_amount_in 本期应收 2$",
            "receive_amount_out 本期收款 2$", "pay_amount_in 本期应付 2$", "pay_amount_out 本期付款 2$",
            "base_membership.name 姓名 1!", "card_no 会员卡号 1", "level_name 会员等级 1", "birthday 生日 3", "address 地址 1",
            "source_name 资源 1!",
            "bill_amount_distribute_method_name 费用分配方式 1", "is_klx 可录入库存 9", "store_id 门店ID 1~", "base_supplier.name 名称 1!",
            "link_man 联系人 1", "link_phone 联系电话 1", "is_main 主联系人 24", "row_item_name 项目 1", "cur_item_value 本期金额 2$",
            "ytd_item_value 本年累计金额 2$", "sku_id 货品ID 1~", "supplier_id 供应商ID 1~",
            "discount_total_amt 退款金额 2$", "member_name 会员 1", "member_id 会员ID 1~", "parent_bill_no 生产订单 1", "parentid 生产订单ID 1~",
            "batch_number 批号 1~"};

    /**
     * The bills: "object_key name : header fields : entry line fields : options" (options: "listonly" -- a list
     * only, nothing to create from it; "root=KEY" -- the list's view key, as the app names it; "detail=KEY" -- the detail view's key, as the app names it; "year=KEY period=KEY" --
     * the item keys of the list's fiscal year and period controls, which its view config sets to the current year and
     * month; "audit" -- the company's accounting reviews the bill: its list offers 审核 (button_type audit) and 反审核 (callback)
     * and names the current period (info voucher.finance_current_period, this year and month), whose bills they list; "print" -- the bill prints: its list offers printing and label printing, its detail printing, and the company
     * holds its label templates; "review" -- the company reviews the bill: its form asks for the reviewer).
     */
    private static final String[] BILLS = {
            "bill_personal_records 人事档案 : user_name department_name position entry_date phone note",
            "bill_order_customer 客户订单 : bill_no bill_date deliver_date customer_name customer_id bill_amount note : sku_name qty price amount : print review",
            "bill_consignment_note 发货单 : bill_no bill_date customer_name customer_id stock_name note : sku_name qty : print",
            "sale_invoice 销售发票 : bill_no bill_date customer_name customer_id bill_amount note : sku_name qty price amount",
            "bill_return_sale 销售退货 : bill_no bill_date store_name store_id customer_name stock_name bill_amount discount_total_amt note"
                    + " : sku_name qty price amount",
            "bill_stock_out_sale 销售出库 : bill_no bill_date customer_name customer_id stock_name bill_amount note : sku_name qty price amount : print",
            "bill_order_purchaseing 采购订单 : bill_no bill_date supplier_name bill_amount note : sku_name qty price amount : print review",
            "bill_stock_in_purchase 采购入库 : bill_no bill_date supplier_name supplier_id stock_name bill_amount bill_amount_distribute_method_name is_klx note"
                    + " : sku_name qty price amount : print",
            "bill_stock_in_other 其他入库 : bill_no bill_date stock_name note : sku_name qty : print",
            "bill_stock_out_other 其他出库 : bill_no bill_date stock_name note : sku_name qty : print",
            "bill_encasement 装箱单 : bill_no bill_date customer_name note : sku_name qty box_no : print",
            "bill_stocktaking 盘点单 : bill_no bill_date stock_name note : sku_name book_qty qty",
            "bill_order_sale 门店销售 : bill_no bill_date store_name bill_amount note : sku_name qty price amount batch_number : print",
            "bill_store_price_plan 价格方案 : plan_name start_date end_date note : sku_name price",
            "bill_order_produce 生产订单 : bill_no bill_date department_name note : product_name qty",
            "bill_picking_produce 生产领料 : bill_no bill_date department_name stock_name note : sku_name qty",
            "bill_stock_in_produce 生产入库 : bill_no bill_date department_name stock_name note : sku_name qty",
            "bill_staging_produce 生产投料 : bill_no bill_date parent_bill_no parentid department_name note : sku_name qty : detail=dnqkgzpd",
            "base_voucher 凭证 : voucher_word_name voucher_number bill_date gl_period abstract basic_debit_total note"
                    + " : subject_name debit_amount credit_amount : audit",
            "customer_balance 客户余额 : customer_name customer_manager_name receive_amount_end : : listonly year=mvgjpo period=febhsc",
            "supplier_account 供应商往来 : supplier_name supplier_manager_name basic_pay_amount_end : : listonly year=bqnlrn period=vxurxg",
            "customer_balance_detail 客户往来明细 : bill_date object_name bill_no receive_amount_in receive_amount_out : : listonly",
            "supplier_account_detail 供应商往来明细 : bill_date object_name bill_no pay_amount_in pay_amount_out : : listonly",
            "bill_order_produce_material 生产用料 : sku_name qty : : listonly root=cvmazgpt",
            "bill_actual_returned_money 收款单 : bill_no bill_date customer_name customer_id bill_amount note",
            "bill_expect_returned_money 预计回款 : bill_no bill_date customer_name customer_id bill_amount note",
            "bill_contract 合同 : bill_no bill_date customer_name customer_id bill_amount note : : root=becnslwd",
            "ap_payment_bill 付款单 : bill_no bill_date supplier_name bill_amount note",
            "bill_other_receipt 其他收款 : bill_no bill_date customer_name customer_id bill_amount note",
            "bill_other_payment 其他付款 : bill_no bill_date supplier_name supplier_id bill_amount note",
            "mes_workshop_production_person_record 车间人员生产记录 : user_name process_name qty bill_date note : : root=qhxezahc",
            "base_membership 会员 : name card_no phone level_name birthday address note",
            "bill_member_business 会员业务跟进单 : bill_no bill_date member_name member_id phone note",
            "bill_apply_source 资源预订 : source_name start_date end_date note",
            "base_supplier 供应商 : name link_man link_phone address note : link_man link_phone is_main",
            "sheet_income 利润表 : row_item_name cur_item_value ytd_item_value : : listonly year=hgersa period=cknmnm",
            "account_balance 科目余额 : subject_name debit_amount credit_amount : : listonly",
            "account_detail 科目明细 : bill_date abstract debit_amount credit_amount : : listonly"};

    private static final String LIST = "list", FORM = "add", DETAIL = "detail", FILTER = "filter";

    private CompanyTemplates() {
    }

    /** The held template a template request asks for (by object_key and view_type, root_view_key or view_key), or null. */
    static Map<String, Object> answer(String apiPath, Map<String, String> params) {
        return answer(apiPath, params, new ArrayList<>());
    }

    /** The held template a template request asks for, a reviewed bill's form letting its reviewer be picked among the users (ids). */
    static Map<String, Object> answer(String apiPath, Map<String, String> params, List<Object> reviewers) {
        for (int i = 0; i < BILLS.length; i++) {
            String[] bill = BILLS[i].split(":", -1);
            String[] views = option(bill, "listonly") != null ? new String[]{LIST, FILTER} : new String[]{LIST, FORM, DETAIL, FILTER};
            for (int v = 0; v < views.length; v++) {
                boolean asked;
                if (apiPath.equals("erp_template/get_template_by_object_key.json") || apiPath.equals("erp_template/get_template_by_qrcode.json")) {
                    String viewType = String.valueOf(params.get("view_type"));
                    String wanted = viewType.equals("32") ? LIST : viewType.equals("30") ? DETAIL : FORM;
                    asked = name(bill)[0].equals(params.get("object_key")) && views[v].equals(wanted);
                } else if (apiPath.equals("erp_template/get_template_by_root_view_key.json")) {
                    asked = (views[v].equals(LIST) || views[v].equals(FILTER)) && viewKey(bill, views[v]).equals(params.get("root_view_key"));
                } else if (apiPath.equals("erp_template/get_edit_template.json")) {
                    asked = views[v].equals(FORM) && viewKey(bill, FORM).equals(params.get("add_view_key"));
                } else {
                    asked = apiPath.equals("erp_template/get_template_by_view_key.json") && viewKey(bill, views[v]).equals(params.get("view_key"));
                }
                if (asked) {
                    return template(9000 + 4 * i + v, bill, views[v], reviewers);
                }
            }
        }
        return null;
    }

    /** The view key of the held detail view of the bill object, or null when none is held. */
    static String detailViewKey(Object objectKey) {
        for (String line : BILLS) {
            String[] bill = line.split(":", -1);
            if (name(bill)[0].equals(objectKey) && option(bill, "listonly") == null) {
                return viewKey(bill, DETAIL);
            }
        }
        return null;
    }

    /**
     * The company's barcode rule (client/get_barcode_rule_setting.json), as a new company holds it: a scan into a bill's
     * lines reads the goods (by its bar code), then its quantity.
     */
    static Map<String, Object> barcodeRule() {
        return CompanyConfig.map("value", java.util.Arrays.asList(CompanyConfig.map("id", "sku_name", "name", "货品"),
                CompanyConfig.map("id", "qty", "name", "数量")));
    }

    /**
     * The company's code order setting (client/get_code_order_number_setting.json, the same for every supplier), as
     * PurchaseConfigPresenter keeps it and a QR scan into a purchase stock-in's lines reads it: the parts of a QR code
     * (split at ";", "," or a space), by their place (code_order, from 1), are the goods (searched by name), the quantity
     * and the batch number.
     */
    static List<Object> codeOrder() {
        List<Object> parts = new ArrayList<>();
        String[][] fields = {{"sku_name", "货品"}, {"qty", "数量"}, {"batch_number", "批号"}};
        for (int i = 0; i < fields.length; i++) {
            parts.add(CompanyConfig.map("id", String.valueOf(i + 1), "code_order", i + 1, "db_field_name", fields[i][0],
                    "field_name", fields[i][1], "company_id", "1", "is_delete", "0"));
        }
        return parts;
    }

    /** The lookup view of the purchase stock-in's supplier picker (its 供应商), which lists the kept suppliers. */
    static final String SUPPLIER_PICKER = "erp_supplier_picker";

    /**
     * The held form item of a purchase stock-in or an other payment, as the company holds it: its 供应商 (supplier_name) on the form picks a
     * kept supplier (SUPPLIER_PICKER), whose id fills supplier_id, which is not shown (ToolsPurchaseStockInActivity then
     * asks the supplier's code order).
     */
    private static void supplierField(String objectKey, String viewKey, Map<String, Object> item) {
        if (("bill_stock_in_purchase".equals(objectKey) || "bill_other_payment".equals(objectKey)) && "header".equals(item.get("structure"))
                && "supplier_name".equals(item.get("db_field_name")) && viewKey.endsWith("_" + FORM)) {
            picker(item, SUPPLIER_PICKER, "supplier_name", "supplier_id");
        }
    }

    /** The lookup view of the sales return's store picker (its 门店), which lists the company's stores (CashierRecords). */
    static final String STORE_PICKER = "erp_store_picker";

    /**
     * The held form item of a sales return, as the company holds it: its 门店 (store_name) on the form picks one of the
     * company's stores (STORE_PICKER), whose id fills store_id, which is not shown; ErpCreateSaleBackBillActivity then
     * loads that store's pay setting, as it does when a store is set.
     */
    private static void storeField(String objectKey, String viewKey, Map<String, Object> item) {
        if ("bill_return_sale".equals(objectKey) && "header".equals(item.get("structure"))
                && "store_name".equals(item.get("db_field_name")) && viewKey.endsWith("_" + FORM)) {
            picker(item, STORE_PICKER, "store_name", "store_id");
        }
    }

    /** The lookup view of a feeding's production order picker (its 生产订单), which lists the kept production orders. */
    static final String ORDER_PICKER = "erp_production_order_picker";

    /**
     * The held form item of a feeding (生产投料): its 生产订单 (parent_bill_no) picks a kept production order
     * (ORDER_PICKER), whose id fills parentid, which is not shown and by which the order's 投料清单 lists the feeding.
     */
    private static void orderField(String objectKey, String viewKey, Map<String, Object> item) {
        if ("bill_staging_produce".equals(objectKey) && "header".equals(item.get("structure"))
                && "parent_bill_no".equals(item.get("db_field_name")) && viewKey.endsWith("_" + FORM)) {
            picker(item, ORDER_PICKER, "parent_bill_no", "parentid");
        }
    }

    /**
     * The production orders the feeding's order picker offers (erp_client_tools/handler_select_list.json of ORDER_PICKER):
     * the kept orders (bill_order_produce) whose number holds the keyword, a page at a time, each with its id and number.
     */
    static List<Object> pickableOrders(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        String keyword = params.get("keyword") == null ? "" : params.get("keyword");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> order : CompanyConfig.kept(store, "bill_order_produce")) {
            if (String.valueOf(order.get("bill_no")).contains(keyword)) {
                found.add(CompanyConfig.map("id", order.get("id"), "parent_bill_no", order.get("bill_no"), "bill_no", order.get("bill_no")));
            }
        }
        return MesRecords.onePage(found, params);
    }

    /** The lookup view of a shop sale's line batch (its batch page), which lists its goods' kept batches ({@link ErpRecords}). */
    static final String BATCH_PICKER = "erp_sale_batch_picker";

    /**
     * A form item made a picker as the forms' drop-down reads one (input_type 24, get_data_method lookup_root_view_key):
     * the rows of the lookup view (erp_client_tools/handler_select_list.json), searched and shown by displayField, the
     * picked row's id filling the item idField.
     */
    private static void picker(Map<String, Object> item, String lookupView, String displayField, String idField) {
        item.put("input_type", 24);
        item.put("lookup_root_view_key", lookupView);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("get_data_method", "lookup_root_view_key");
        config.put("display_field", displayField);
        config.put("suggest_id_field", "id");
        config.put("search_field", displayField);
        config.put("wrap_data_property", java.util.Collections.singletonMap("target_items", java.util.Collections.singletonMap("id", idField)));
        item.put("item_config", config);
    }

    /**
     * The suppliers the supplier picker offers (erp_client_tools/handler_select_list.json of SUPPLIER_PICKER): the kept
     * suppliers (base_supplier) whose name holds the keyword, by page (start_index from 1, page_size), each with its id and
     * name (supplier_name).
     */
    static List<Object> pickableSuppliers(Map<String, String> params, Map<String, List<Map<String, Object>>> store) {
        String keyword = params.get("keyword") == null ? "" : params.get("keyword");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> supplier : CompanyConfig.kept(store, "base_supplier")) {
            if (String.valueOf(supplier.get("name")).contains(keyword)) {
                found.add(CompanyConfig.map("id", supplier.get("id"), "supplier_name", supplier.get("name"), "name", supplier.get("name")));
            }
        }
        int size = (int) Math.max(1, CompanyConfig.number(params.getOrDefault("page_size", "20")));
        int from = (int) Math.max(0, (CompanyConfig.number(params.getOrDefault("start_index", "1")) - 1) * size);
        return from >= found.size() ? new ArrayList<>() : new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
    }

    /** The view key of the held form of the bill object (with which its bills are edited), or null when none is held. */
    static String formViewKey(Object objectKey) {
        String detail = detailViewKey(objectKey);
        return detail == null ? null : viewKey(bill(objectKey), FORM);
    }

    /**
     * The actions a kept bill of the object offers in its detail, by kind as ErpButton reads them: a held bill is edited
     * and deleted (not while under review or once approved: bill_status S or Y), commented on, and printed when it
     * prints; a store sale (bill_order_sale) not yet paid (its payment_status_id not 1) is also paid from its bill
     * (submit_pay, which the sale's detail turns into its pay screen); none for others. A customer order offers its push into
     * a sale stock-out (push: 关联's 销售出库).
     */
    static Map<String, Object> buttons(Object objectKey, Map<String, Object> record) {
        List<Object> bill = new ArrayList<>();
        List<Object> workflow = new ArrayList<>();
        if (detailViewKey(objectKey) != null) {
            String status = String.valueOf(record.get("bill_status"));
            if (!"S".equals(status) && !"Y".equals(status)) {
                bill.add(CompanyConfig.map("key", "erp_edit", "name", "编辑"));
                bill.add(CompanyConfig.map("key", "erp_delete", "name", "删除"));
            }
            if (option(bill(objectKey), "print") != null) {
                bill.add(CompanyConfig.map("key", "chromatography_print", "name", "打印"));
            }
            if ("bill_order_sale".equals(objectKey) && !"1".equals(String.valueOf(record.get("payment_status_id")))) {
                bill.add(CompanyConfig.map("key", "submit_pay", "name", "支付"));
            }
            workflow.add(CompanyConfig.map("key", "reply", "name", "评论"));
        }
        // a customer order is pushed into its sale stock-out (关联 → 销售出库), as the company's bill rules convert it
        List<Object> push = new ArrayList<>();
        if ("bill_order_customer".equals(objectKey)) {
            push.add(CompanyConfig.map("key", "bill_stock_out_sale", "name", "销售出库", "rule_key", "bill_order_customer_to_bill_stock_out_sale"));
        }
        return CompanyConfig.map("bill", bill, "push", push, "workflow", workflow);
    }

    private static String[] bill(Object objectKey) {
        for (String line : BILLS) {
            String[] bill = line.split(":", -1);
            if (name(bill)[0].equals(objectKey)) {
                return bill;
            }
        }
        return null;
    }

    /** The bill's object_key and name. */
    private static String[] name(String[] bill) {
        return bill[0].trim().split(" ");
    }

    /** The value of the bill's option ("" for a flag), or null when the bill has not got it. */
    private static String option(String[] bill, String option) {
        for (String word : bill.length > 3 ? bill[3].trim().split(" ") : new String[0]) {
            if (word.equals(option) || word.startsWith(option + "=")) {
                return word.substring(option.length()).replaceFirst("^=", "");
            }
        }
        return null;
    }

    /** A view's key: the list's is its root view key (the "root" option, or object_key + "_list"), the detail's the "detail" option; the others object_key + "_" + kind. */
    private static String viewKey(String[] bill, String kind) {
        String root = option(bill, "root");
        String detail = option(bill, "detail");
        if (kind.equals(DETAIL) && detail != null) {
            return detail;
        }
        return kind.equals(LIST) && root != null ? root : name(bill)[0] + "_" + kind;
    }

    private static Map<String, Object> template(long id, String[] bill, String kind, List<Object> reviewers) {
        String viewKey = viewKey(bill, kind);
        List<Object> rows = new ArrayList<>();
        List<Object> header = new ArrayList<>();
        if (kind.equals(LIST) && option(bill, "listonly") == null) {
            // the list's add button (a button item, not shown as a column)
            Map<String, Object> add = new LinkedHashMap<>();
            add.put("item_key", "btn_add");
            add.put("name", "新建");
            add.put("input_type", 51);
            add.put("is_visible", 0);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("button_type", "iwk2 add");
            add.put("item_config", config);
            header.add(add);
        }
        if (kind.equals(LIST) || kind.equals(FILTER)) {
            // the list's filter button: its filter form (the filter view) and the header's text fields it filters by (containing)
            List<Object> fields = new ArrayList<>();
            for (String field : bill[1].trim().split(" ")) {
                Map<String, Object> item = item(name(bill)[0], viewKey, "header", field, false, "");
                if ((Integer) item.get("input_type") == 1 && (Integer) item.get("is_visible") == 1) {
                    fields.add(CompanyConfig.map("item_key", item.get("item_key"), "db_field_name", field, "action", 2, "structrue", "header", "need", false));
                }
            }
            Map<String, Object> config = CompanyConfig.map("button_type", "filter", "search_btn_conf", CompanyConfig.map("filter_fields", fields));
            header.add(CompanyConfig.map("item_key", "btn_filter", "name", "筛选", "input_type", 51, "is_visible", 0,
                    "lookup_root_view_key", viewKey(bill, FILTER), "item_config", config));
        }
        if (kind.equals(LIST) && option(bill, "audit") != null) {
            // the list's review actions, which its 更多 offers: 审核 and 反审核
            header.add(CompanyConfig.map("item_key", "btn_audit", "name", "审核", "input_type", 51, "is_visible", 0,
                    "item_config", CompanyConfig.map("button_type", "audit")));
            header.add(CompanyConfig.map("item_key", "btn_callback", "name", "反审核", "input_type", 51, "is_visible", 0,
                    "item_config", CompanyConfig.map("button_type", "callback")));
        }
        if (kind.equals(LIST) && option(bill, "print") != null) {
            // the list's print actions (printing and label printing), which the list offers by their resource keys
            Map<String, Object> print = new LinkedHashMap<>();
            print.put("item_key", "btn_print");
            print.put("name", "打印");
            print.put("input_type", 51);
            print.put("resource_key", "print,print_model");
            header.add(print);
        }
        for (String field : bill[1].trim().split(" ")) {
            Map<String, Object> item = item(name(bill)[0], viewKey, "header", field, kind.equals(LIST) || kind.equals(DETAIL), "");
            if ((kind.equals(FORM) || kind.equals(DETAIL)) && field.equals("bill_amount") && totalsLines(bill)) {
                // the form's 金额 is the total of its lines' 金额 (sum_col), shown under them; the header's own is kept, not shown
                item.put("is_visible", 0);
            }
            if (kind.equals(FILTER)) {
                // the filter form: the text fields, none required
                item.put("need_data", false);
                if ((Integer) item.get("input_type") != 1) {
                    continue;
                }
            }
            header.add(item);
        }
        rows.add(header);
        if (!kind.equals(LIST) && !kind.equals(FILTER) && bill.length > 2 && !bill[2].trim().isEmpty()) {
            // the bill's entry lines: an entry item (input_type 65) holding its columns
            List<Object> columns = new ArrayList<>();
            String lineFields = " " + bill[2].trim() + " ";
            for (String field : bill[2].trim().split(" ")) {
                Map<String, Object> column = item(name(bill)[0], viewKey, "entry1", field, false, lineFields);
                if (field.equals("amount") && totalsLines(bill)) {
                    // the lines' 金额 is totalled into the header (FormEntryTitleView's sum_col)
                    @SuppressWarnings("unchecked")
                    Map<String, Object> config = (Map<String, Object>) column.computeIfAbsent("item_config", k -> new LinkedHashMap<String, Object>());
                    config.put("sum_col", true);
                }
                columns.add(column);
            }
            if (lineFields.contains(" sku_name ")) {
                // a line names its goods by id (kept, not shown): a line without one is a blank line
                columns.add(item(name(bill)[0], viewKey, "entry1", "sku_id", false, lineFields));
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("object_key", name(bill)[0]);
            entry.put("view_key", viewKey);
            entry.put("item_key", "entry1");
            entry.put("name", "明细");
            entry.put("structure", "entry1");
            entry.put("object_data_key", "entry1");
            entry.put("input_type", 65);
            entry.put("is_visible", 1);
            entry.put("input_items", columns);
            List<Object> lines = new ArrayList<>();
            lines.add(entry);
            rows.add(lines);
        }
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("id", id);
        template.put("object_key", name(bill)[0]);
        template.put("view_key", viewKey);
        template.put("root_view_key", viewKey(bill, LIST));
        template.put("show_name", name(bill)[1]);
        template.put("info", new LinkedHashMap<String, Object>());
        if (kind.equals(LIST) && option(bill, "audit") != null) {
            java.util.Calendar today = java.util.Calendar.getInstance();
            template.put("info", CompanyConfig.map("voucher", CompanyConfig.map("finance_current_period", CompanyConfig.map("year",
                    today.get(java.util.Calendar.YEAR), "period", today.get(java.util.Calendar.MONTH) + 1))));
        }
        template.put("view_items", rows);
        if (kind.equals(FORM) && option(bill, "review") != null) {
            // the company reviews the bill: one level, its reviewer picked on the form among the company's users
            template.put("workflow_template", CompanyConfig.map("entrys", java.util.Collections.singletonList(CompanyConfig.map("id", id,
                    "level_no", 1, "audit_type", 11, "audit_scope", AppServerStandIn.toJson(CompanyConfig.map("user", reviewers)),
                    "info", "请选择审核人"))));
        }
        if (option(bill, "year") != null) {
            // the list's fiscal year and period controls, set to the current year and month
            java.util.Calendar today = java.util.Calendar.getInstance();
            Map<String, Object> controls = new LinkedHashMap<>();
            controls.put("year", control(option(bill, "year"), today.get(java.util.Calendar.YEAR)));
            controls.put("period", control(option(bill, "period"), today.get(java.util.Calendar.MONTH) + 1));
            Map<String, Object> viewConfig = new LinkedHashMap<>();
            viewConfig.put("item_control", controls);
            template.put("view_config", viewConfig);
        }
        return template;
    }

    /** A view config control giving the item its default value. */
    private static Map<String, Object> control(String itemKey, int value) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("action", "2");
        result.put("keys", java.util.Collections.singletonList(itemKey));
        result.put("is_variable", 0);
        result.put("default_val", String.valueOf(value));
        Map<String, Object> control = new LinkedHashMap<>();
        control.put("result", result);
        return control;
    }

    /**
     * One field of the bill's view: its label and input type from FIELDS (in a list or a detail, a date is a shown date,
     * input_type 100, which shows none when the bill has none).
     */
    private static Map<String, Object> item(String objectKey, String viewKey, String structure, String dbField, boolean shown, String lineFields) {
        for (String line : FIELDS) {
            String[] field = line.split(" ");
            if (!field[0].equals(dbField) && !field[0].equals(objectKey + "." + dbField)) {
                continue;
            }
            int inputType = Integer.parseInt(field[2].replaceAll("[!$~]", ""));
            Map<String, Object> config = null;
            if (!structure.equals("header") && dbField.equals("sku_name")) {
                // an entry line's goods are picked from the company's goods (the goods field), whose id, name and price
                // fill the line's goods and price
                inputType = 16;
                Map<String, Object> targets = new LinkedHashMap<>();
                targets.put("id", structure + "_sku_id");
                targets.put("name", structure + "_sku_name");
                targets.put("price", structure + "_price");
                config = new LinkedHashMap<>();
                config.put("wrap_data_property", java.util.Collections.singletonMap("target_items", targets));
            }
            if (dbField.equals("is_main")) {
                // a supplier's contact line: whether it is the main contact, picked 是 or 否
                config = CompanyConfig.map("get_data_method", "data", "display_field", "name", "suggest_id_field", "id",
                        "cache_data", java.util.Arrays.asList(CompanyConfig.map("id", "1", "name", "是"), CompanyConfig.map("id", "0", "name", "否")));
            }
            if (field[2].contains("$")) {
                // money: two decimal places
                config = new LinkedHashMap<>();
                config.put("formatter", java.util.Collections.singletonMap("decimal_digits", CompanyConfig.map("decimal", "2", "val_type", 1)));
            }
            if (!shown && !structure.equals("header") && (dbField.equals("qty") || dbField.equals("price")) && lineFields.contains(" amount ")
                    && lineFields.contains(" qty ") && lineFields.contains(" price ")) {
                // a line's amount is worked out from its quantity and price as either changes
                config = config == null ? new LinkedHashMap<>() : config;
                List<Object> formula = new ArrayList<>();
                formula.add(CompanyConfig.map("type", "item", "view_item_key", structure + "_qty", "name", "数量"));
                formula.add(CompanyConfig.map("type", "express", "data", "*"));
                formula.add(CompanyConfig.map("type", "item", "view_item_key", structure + "_price", "name", "单价"));
                Map<String, Object> amount = CompanyConfig.map("result1", formula, "result2", CompanyConfig.map("type", "item", "view_item_key", structure + "_amount"));
                config.put("express_control", CompanyConfig.map("trigger_action", 1, "data", java.util.Collections.singletonList(amount)));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("object_key", objectKey);
            item.put("view_key", viewKey);
            item.put("item_key", structure.equals("header") ? dbField : structure + "_" + dbField);
            item.put("name", field[1]);
            item.put("db_field_name", dbField);
            item.put("structure", structure);
            item.put("object_data_key", structure);
            item.put("input_type", shown && inputType == 3 ? 100 : inputType);
            item.put("is_visible", field[2].contains("~") ? 0 : 1);
            item.put("need_data", field[2].contains("!"));
            if (config != null) {
                item.put("item_config", config);
            }
            CrmRecords.receiptField(objectKey, viewKey, item);
            supplierField(objectKey, viewKey, item);
            storeField(objectKey, viewKey, item);
            orderField(objectKey, viewKey, item);
            if ("bill_order_sale".equals(objectKey) && "batch_number".equals(dbField)) {
                // a shop sale's line batch, picked on its batch page among its goods' batches (BATCH_PICKER)
                item.put("lookup_root_view_key", BATCH_PICKER);
            }
            return item;
        }
        throw new IllegalArgumentException("no field " + dbField);
    }

    /** Whether the bill's header 金额 (bill_amount) is the total of its lines' 金额 (amount). */
    private static boolean totalsLines(String[] bill) {
        return bill.length > 2 && (" " + bill[1].trim() + " ").contains(" bill_amount ") && (" " + bill[2].trim() + " ").contains(" amount ");
    }

    /** Whether the header 金额 (bill_amount) of the held bill object is the total of its lines' 金额 (amount). */
    static boolean totalsLines(Object objectKey) {
        String[] bill = bill(objectKey);
        return bill != null && totalsLines(bill);
    }

    /**
     * A bill of an object whose form totals its lines, posted with lines, as a server keeps it: with its 金额 (bill_amount)
     * the sum of its lines' 金额 (amount, as the form's total reads it; quantity times price where a line has none) when it
     * posts none, or posts the one kept unchanged (kept, the edited bill's, whose form does not show it). A sales return's
     * 金额 and 退款金额, which its form posts as numbers, are kept with two decimals, as the other forms post money.
     */
    static void total(Map<String, Object> posted, Map<String, Object> kept) {
        for (String money : new String[]{"bill_amount", "discount_total_amt"}) {
            if ("bill_return_sale".equals(posted.get("object_key")) && posted.get(money) instanceof Number) {
                posted.put(money, CashierRecords.money(((Number) posted.get(money)).doubleValue()));
            }
        }
        String[] bill = bill(posted.get("object_key"));
        if (bill == null || !totalsLines(bill) || !(posted.get("entrys") instanceof List)) {
            return;
        }
        Object amount = posted.get("bill_amount");
        boolean unchanged = kept != null && amount != null && String.valueOf(amount).equals(String.valueOf(kept.get("bill_amount")));
        if (amount != null && !String.valueOf(amount).trim().isEmpty() && !unchanged) {
            return;
        }
        double sum = 0;
        boolean any = false;
        for (Map<String, Object> line : CompanyConfig.lines(posted)) {
            boolean priced = line.get("qty") != null && line.get("price") != null;
            any |= line.get("amount") != null || priced;
            sum += line.get("amount") != null ? CompanyConfig.number(line.get("amount"))
                    : priced ? CompanyConfig.number(line.get("qty")) * CompanyConfig.number(line.get("price")) : 0;
        }
        if (any) {
            posted.put("bill_amount", String.format(java.util.Locale.ROOT, "%.2f", sum));
        }
    }

    /**
     * The prefix of the number a server gives a held bill kept without one (followed by its id, {@link CompanyConfig#numberBill}):
     * "object_key prefix" for each bill with a number of its own (bill_no) kept from the company's forms or the stocktaking
     * screen; the till's sales and returns are numbered by CashierRecords.
     */
    private static final String[] NUMBER_PREFIXES = {"bill_order_customer DD", "bill_consignment_note FH", "sale_invoice FP",
            "bill_stock_out_sale XC", "bill_order_purchaseing CG", "bill_stock_in_purchase CR", "bill_stock_in_other QR",
            "bill_stock_out_other QC", "bill_encasement ZX", "bill_stocktaking PD", "bill_stocktaking_store PD", "bill_order_produce SC",
            "bill_picking_produce LL", "bill_stock_in_produce SR", "bill_staging_produce TL", "bill_actual_returned_money SK",
            "bill_expect_returned_money YH", "ap_payment_bill FK", "bill_other_receipt QS", "bill_other_payment QF",
            "bill_member_business GJ"};

    /** The prefix of the number a held bill of the object is given when kept without one, or null when it is given none here. */
    static String numberPrefix(Object objectKey) {
        for (String prefix : NUMBER_PREFIXES) {
            if (prefix.startsWith(objectKey + " ")) {
                return prefix.substring(prefix.indexOf(' ') + 1);
            }
        }
        return null;
    }

    /** The name of the bill object the company holds, or null when none is held. */
    static String billName(Object objectKey) {
        for (String line : BILLS) {
            String[] bill = line.split(":", -1);
            if (name(bill)[0].equals(objectKey)) {
                return name(bill)[1];
            }
        }
        return null;
    }

    /**
     * The label templates the company holds for a bill that prints (its label, the default, and its full print), and for a WMS
     * material unit (its label), as the stamp list reads them.
     */
    static List<Object> labelTemplates(Object objectKey) {
        List<Object> templates = new ArrayList<>();
        if ("wms_material_unit".equals(objectKey)) {
            // a WMS material unit's label (the labels of 采购收货's received units)
            templates.add(CompanyConfig.map("id", "9499", "modelName", "物料单元标签", "is_default", 1, "company_id", 1));
        }
        for (int i = 0; i < BILLS.length; i++) {
            String[] bill = BILLS[i].split(":", -1);
            if (!name(bill)[0].equals(objectKey) || option(bill, "print") == null) {
                continue;
            }
            String[] kinds = {"标签", "套打"};
            for (int k = 0; k < kinds.length; k++) {
                Map<String, Object> template = new LinkedHashMap<>();
                template.put("id", String.valueOf(9500 + 2 * i + k));
                template.put("modelName", name(bill)[1] + kinds[k]);
                template.put("is_default", k == 0 ? 1 : 0);
                template.put("company_id", 1);
                templates.add(template);
            }
        }
        return templates;
    }
}
