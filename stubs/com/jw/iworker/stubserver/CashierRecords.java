package com.jw.iworker.stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of {@link AppServerStandIn} (the app's server, which cannot be had): the payments the app takes and the
 * cashier's records, as a server keeps them.
 * <ul>
 * <li>erp_client_tools/submit_pay.json takes a payment of a kept bill (or a member's recharge or recharge refund) and
 * answers it as the pay screens read it (PayBackBean, OrderPayStatusBean): bill_id, order_no, object_key, pay_way_code,
 * total_amount, status, msg, build_date, and for a member its balance. A payment is no bill: it is kept as a trade, apart
 * from the bills. Cash, member balance and the store's other record-only ways are settled at once (status 10000): the
 * bill is paid (payment_status_id 1, its paid_in_amount: the money handed over, its pay way, and, unless it has one, the time
 * paid as operate_date, seconds), a member's balance is lowered by the amount paid
 * from it (a balance short of the amount is refused with status 10003), a recharge raises it and a recharge refund
 * lowers it. A bank card, taken on the card terminal before the app records it, is settled at once too. The scan ways
 * (WEIXIN, ALIPAY), the customer's payment through a pay service, stay unpaid (status 10004) until a test's own mark-paid
 * call (POST /standin/mark_paid) names the bill or the trade's order_no; posted without the customer's pay code
 * (pay_pattern 1), a scan payment answers as qr_code a payment link on the stand-in naming the bill
 * (/standin/pay?way=...&amp;bill_id=...), which the app shows as a QR code. A bill paid again drops its unsettled
 * payment. The payment is settled when its status is
 * asked (get_bill_payment_status.json) or it is submitted again. A payment's takings are the bill's amount to pay (or
 * less, when less is paid; a presale's deposit_amt; nothing for a bill with nothing due, such as a delivery its deposit
 * covers): the change of the cash handed over is no takings.</li>
 * <li>Sale bills are numbered when kept, unless posted with a number: a sale (the till's or the phone's) XS, a presale YS,
 * a return XT, followed by the bill's id; without a date they are dated the day they are kept ({@link CompanyConfig#numberBill}).
 * A sale or presale kept without a payment status (the phone's store sale posts payment_status_id "") is unpaid
 * (payment_status_id 0, 未付款), wherever it was made; posted again with it blank, it keeps its own.</li>
 * <li>A cashier's order (a bill posted by the till as save_data with is_pos 1) is kept as any bill and answered as the
 * settle popup reads it: {"id", "header": its fields, with its bill number and its discounted total, "entrys": its
 * lines}. The till posts a presale's bill_amount as 0: a presale is totalled from its lines' amounts. The till posts a
 * line's goods by id only: a line naming kept goods is kept with the goods' name (sku_name).</li>
 * <li>A member's balance changed by a settled payment (a recharge, a recharge refund, a payment from the balance) is
 * recorded as a balance record (membership_balance: the change as amount, the balance after it, source_type 充值,
 * 充值退款 or 消费, the bill or trade it came from, the member as customer_id, build_date), listed newest first by
 * handler_select_list of membership_balance for the member asked by keyword on its filter field (customer_id), a page
 * (start_index, page_size) at a time. A settled recharge is also kept as the member's paid recharge bill
 * (bill_membership_recharge, the trade's bill_id and order_no), which the member's bills list (by customer_id) and a till's
 * refund of it (bill_membership_refund committed naming it as source_bill_id) counts its refunds on (see rechargeRefund).</li>
 * <li>The till's order is kept confirmed (bill_status Q), with the time it is made (operate_date, seconds; its payment
 * keeps it, so every ticket of it prints the same order time) and the account as its cashier (operator_name), which its
 * ticket prints. A presale's payment is its deposit: the presale keeps it as deposit_amt (with its donation) and as
 * remaining_deposit_amt, which a delivering sale (the till's order posted to
 * handler_bill_convert.json naming the presale as source) lowers by the deposit it uses (available_deposit_amt, the
 * presale's lines counting the delivered quantities as return_qty), and a deposit refund (bill_return_presale
 * committed by handler_new_commit_data.json, kept) by its deposit_amt; a refund above the remaining deposit is refused
 * (non-zero ret and a message). A deposit refund, and a till's return of a sale (bill_return_sale committed by
 * handler_new_commit_data.json, its header naming the till by device_no; kept and numbered), are each a settled trade giving money back: the deposit_amt, the
 * return's lines' amounts, by the bill's pay way (else its source bill's). A presale converted into a sale
 * (bill_convert.json) offers its remaining deposit as source_remaining_deposit_amt.</li>
 * <li>A till's bill's detail (sale, presale, return: handler_select_one) also answers all its goods lines as one list,
 * combinEntrys, as the till's trade and presale lists read them (goods name and number, amount, quantity delivered or
 * returned, a presale line's delivery state).</li>
 * <li>erp_client_tools/bill_convert.json answers a kept bill as the bill it converts into (to_object_key): its header's
 * fields naming it as their source, its lines as the new bill's lines (each naming its source line, and its kept goods'
 * name as above and number, sku_no, as the till's return screen reads it).</li>
 * <li>erp_product/get_pos_sku.json answers the till's goods: the company's kept goods (base_sku records, as
 * {@link ErpRecords} keeps them) by category (their type_name, 未分类 for none), each as the till reads it (sku_id, sku_no,
 * sku_name, price, retail_price, unit, stripe_code).</li>
 * <li>erp_client_tools/bill_check_account.json (the shift's reconciliation) answers the settled trades between
 * start_time and end_time: the first and last trade's times, their count, and per kind of bill (销售, 预售, 退货,
 * 定金退款, 会员充值, 充值退款) the count and takings, split by pay way; the money given back (returns, deposit and
 * recharge refunds) is taken out.</li>
 * <li>The tills' POS bindings (pay_pos_setting_key, kept by handler_save_data.json as posted) are read back by
 * handler_select_one.json with the device number as data_id: {"header": id, device_no, device_info, status_id,
 * status_name, store_id, store_name, stores (those it may be bound to)}; a till not yet bound answers an empty binding
 * (no id, status_id 0) with the stores.</li>
 * <li>Members are kept flat as base_membership records (the cashier's erp_membership/save_member.json posts them as
 * one "data" JSON; a posted id edits the member); erp_membership/get_members_list.json lists them ({"rows", "total"}),
 * found by card number or phone ("search", exact with accurate=1, else also by part of the name), each with what it
 * spent (total_expense, as its detail answers it); the list's filter screen (client/get_list_filter_info.json of key member) asks a
 * keyword, and its result list (client/get_filter_result_list_data.json) finds the members by it as the list's search does, and
 * erp_membership/get_member_detail.json answers one as {"member", "btns": the member form's actions, 编辑 and 删除}, and
 * erp_membership/delete_member.json removes the members its ids (a JSON array) name. The company's member levels
 * (erp_membership/get_level_setting.json: is_level_with_integral 0, level_list) are a new company's one default level,
 * 普通会员 (seq 1), at which a member kept with no level is answered (level_name, level_seq). The member dashboard's members by
 * level (erp_membership/get_member_dashboard_statistics_data_for_array.json, module level) count the kept members at
 * each level (id its place, id_type 1), and get_members_list.json with that id and id_type lists that level's members. Its
 * other modules there are worked out for the tab's period (date_type 1 this week, 2 last week, 3 this month, 4 last month,
 * 5 this year, as the sales dashboard's) from the kept members' paid store sales (by build_date): trend, a point per day
 * (per month for a year) with the members' sales (actual_sale), their count and average, today's point selected;
 * proportion, the members' sales by level (name, data, percent_data of 1); rank, the members who spent, the most first
 * (id, id_type 2, name, data, position); attention, the levels whose members spent less than in the period before (id
 * its place, id_type 1, msg, data). A member's detail also
 * answers what it spent (total_expense: its kept store sales, bill_order_sale, paid and naming it by member_id or
 * customer_id; a till's sale paid for a member keeps the member its payment names as member_id) and how many
 * follow-ups (bill_member_business naming it) it has (bill_member_business_count); expenses/list.json with the member's id
 * lists those sales as its consumption records (see memberSales).</li>
 * <li>The company's store, as a new company has it: its default store (id 1, selling from the default warehouse), the
 * signed-in user working in it (user_id, name, fullname: the clerk and cashier), taking cash, bank card, member card,
 * WeChat and Alipay (record type 0, 收银), answered to the till (erp_basic/get_store_basic.json, with the account as its
 * assistant), to the pay screens (erp_basic/get_store_pay_setting_info.json), as the store of the shop sale's held form
 * (bill_order_sale's info.store), as the user's store (users/get_erp_user_info_in_store.json), as the stores the user
 * works in and sees (erp_basic/get_my_all_store_list.json: {in_store, see_store}) and as the rows of the sales return's
 * store picker (handler_select_list.json of {@link CompanyTemplates#STORE_PICKER}, searched by keyword, a page at a time).
 * The phone sale's form (bill_order_sale, view_type 21) picks its 门店 there too, its 营业员 among the store's clerks (the
 * signed-in user) and its 会员 among the kept members (found by part of their name), and its goods picker switches
 * between the store's warehouses: each picker's view (get_template_by_root_view_key.json) names its list, whose rows
 * are answered by handler_select_list.json.</li>
 * <li>The company's custom settings (account/set_custom_store.json: key, value), such as the till's lock password, are
 * kept and answered to account/get_custom_store.json ({"value"} of the first of the asked keys, "" when never set).</li>
 * <li>The till's settings (account/set_config_setting.json: key, value, type store, the store's id as type_id), such as
 * its ticket layout (print_format_config) and its default warehouse (cashier_default_stock), are kept by key, type and
 * type_id (saved again, replaced) and answered to account/get_config_setting.json as the settings read them ({id, key,
 * value: the JSON text posted, type, type_id}; value "" and no id when never set).</li>
 * <li>erp_basic/get_afr_more_data.json posted by the till (naming its store, store_id) answers the store's promotions
 * as a list: none, as a new company has them (no screen of the app makes a promotion), so the till settles without the
 * promotion screen; posted without a store (the expense forms) it is {@link CompanyConfig}'s.</li>
 * <li>The stores of erp_basic/get_my_all_store_list.json each list their warehouses (stock_list: id, name, full_char as
 * the warehouse picker searches them: its kept one, else its name in lower case), the company's
 * kept warehouses (base_stock, a new company's 默认仓库) that belong to no other store, and carry the letters the store
 * picker (门店选择) searches them by (full_char: the store's name in lower case).</li>
 * </ul>
 */
final class CashierRecords {

    /** The scan ways, the customer's payment through a pay service, which the stand-in cannot take itself: they stay unpaid until marked paid. */
    private static final List<String> SCAN_WAYS = java.util.Arrays.asList("WEIXIN", "ALIPAY");
    private static final String MEMBERS = "erp_client_tools:base_membership";
    /** The member level a new company has (erp_membership/get_level_setting.json), at which a member given no level is. */
    private static final Map<String, Object> DEFAULT_LEVEL = CompanyConfig.map("seq", 1, "name", "普通会员");
    private static final String RECHARGE = "bill_membership_recharge", RECHARGE_REFUND = "bill_membership_refund";
    /** A member's balance records (one per change of its balance) and their resource. */
    private static final String BALANCE = "membership_balance", BALANCE_RECORDS = "erp_client_tools:" + BALANCE;
    private static final String SALE = "bill_order_sale", PRESALE = "bill_order_presale", PRESALE_REFUND = "bill_return_presale";
    private static final String SALE_RETURN = "bill_return_sale";
    /** The kinds of bill whose trades give money back: the shift's takings count their amounts out. */
    private static final List<String> MONEY_OUT = java.util.Arrays.asList(SALE_RETURN, PRESALE_REFUND, RECHARGE_REFUND);
    /** The tills' POS bindings (pay_pos_setting_key, kept by handler_save_data as posted), found by device_no. */
    private static final String POS_BINDING = "pay_pos_setting_key";
    /** The till's bills, whose detail also answers their goods lines as one list (combinEntrys). */
    private static final List<String> TILL_BILLS = java.util.Arrays.asList(SALE, PRESALE, SALE_RETURN);
    /** The dashboards' period names by date_type. */
    private static final String[] PERIODS = {"", "本周", "上周", "本月", "上月", "本年"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The phone sale's pickers (lookup views of its form) and the item of each naming its list, as the sale's picker screens look for it. */
    private static final String CLERK_PICKER = "erp_clerk_picker", MEMBER_PICKER = "erp_member_picker", STOCK_PICKER = "erp_store_stock_picker";
    private static final Map<String, Object> SALE_PICKERS = CompanyConfig.map(CompanyTemplates.STORE_PICKER, "ycfhfn", CLERK_PICKER, "nielfrm",
            MEMBER_PICKER, "nielfrp", STOCK_PICKER, "nielfrf");

    private final AppServerStandIn server;
    /** The payments taken (trades), oldest first. */
    private final List<Map<String, Object>> trades = new ArrayList<>();
    /** The company's custom settings kept by key (account/set_custom_store.json), such as the till's lock password. */
    private final Map<String, Object> customStore = new LinkedHashMap<>();
    /** The settings kept by key, type and type_id (account/set_config_setting.json), such as the till's ticket layout. */
    private final List<Map<String, Object>> configSettings = new ArrayList<>();

    CashierRecords(AppServerStandIn server) {
        this.server = server;
    }

    /** The data a payment or cashier request answers, or null for the stand-in's other answers. */
    Object answer(String apiPath, Map<String, String> params) {
        synchronized (server) {
            switch (apiPath) {
                case "erp_client_tools/submit_pay.json":
                    return pay(params);
                case "erp_client_tools/get_bill_payment_status.json":
                    // a card or scan payment marked paid since is settled; the stand-in then answers its status
                    for (Map<String, Object> trade : new ArrayList<>(trades)) {
                        if (!isSettled(trade) && isMarkedPaid(trade)) {
                            settle(trade);
                        }
                    }
                    return null;
                case "erp_client_tools/handler_save_data.json":
                case "erp_client_tools/handler_bill_convert.json":
                    // a till's order, or the sale that delivers a presale's goods (kept as the till's order)
                    return isPosOrder(params) ? posOrder(params) : null;
                case "erp_client_tools/handler_new_commit_data.json":
                    return PRESALE_REFUND.equals(params.get("object_key")) ? depositRefund(params)
                            : RECHARGE_REFUND.equals(params.get("object_key")) ? rechargeRefund(params)
                            : SALE_RETURN.equals(params.get("object_key")) && isTillReturn(params) ? saleReturn(params) : null;
                case "erp_client_tools/handler_select_one.json":
                    return POS_BINDING.equals(params.get("object_key")) ? posBinding(params.get("data_id")) : null;
                case "erp_client_tools/handler_select_list.json":
                    if (SALE_PICKERS.containsKey(params.get("view_key")) && !CompanyTemplates.STORE_PICKER.equals(params.get("view_key"))) {
                        return MesRecords.onePage(salePicked(params), params);
                    }
                    if (CompanyTemplates.STORE_PICKER.equals(params.get("view_key"))) {
                        // the sales return's store picker: the company's store, found by part of its name, a page at a time
                        Map<String, Object> store = userStore();
                        store.put("data_id", store.get("id"));
                        return MesRecords.onePage(String.valueOf(store.get("store_name")).contains(params.get("keyword") == null ? "" : params.get("keyword"))
                                ? new ArrayList<Object>(Collections.singletonList(store)) : new ArrayList<Object>(), params);
                    }
                    return BALANCE.equals(params.get("object_key")) ? balanceRecords(params) : null;
                case "erp_client_tools/bill_convert.json":
                    return convert(params);
                case "erp_product/get_pos_sku.json":
                    return posGoods();
                case "erp_client_tools/bill_check_account.json":
                    return reconciliation(params.get("start_time"), params.get("end_time"));
                case "erp_membership/save_member.json":
                    return saveMember(params);
                case "erp_membership/get_members_list.json":
                    return members(params);
                case "client/get_list_filter_info.json":
                    // the member list's filter screen (FilterActivity, key member): a keyword
                    return "member".equals(params.get("key")) ? CompanyConfig.map("groups", Collections.singletonList(WorkRecords.keywordGroup())) : null;
                case "client/get_filter_result_list_data.json":
                    return "member".equals(params.get("key")) ? filteredMembers(params) : null;
                case "erp_membership/get_member_dashboard_statistics_data_for_array.json":
                    return "level".equals(params.get("module")) ? memberLevels() : memberDashboard(params);
                case "erp_membership/get_member_detail.json":
                    return memberDetail(params);
                case "erp_membership/delete_member.json":
                    return deleteMembers(params.get("ids"));
                case "expenses/list.json":
                    // a member's consumption (and points) records, asked by the member's id
                    return kept(MEMBERS, params.get("id")) == null ? null : memberSales(params);
                case "erp_membership/get_level_setting.json":
                    // the company's member levels: a new company's one default level, not reached by points
                    return CompanyConfig.map("is_level_with_integral", 0, "level_list", Collections.singletonList(DEFAULT_LEVEL));
                case "erp_basic/get_store_basic.json":
                    return storeBasic();
                case "erp_basic/get_store_pay_setting_info.json":
                    return payWays();
                case "users/get_erp_user_info_in_store.json":
                    return userStore();
                case "erp_basic/get_my_all_store_list.json":
                    return CompanyConfig.map("in_store", Collections.singletonList(withWarehouses(userStore())),
                            "see_store", Collections.singletonList(withWarehouses(userStore())));
                case "account/set_custom_store.json":
                    customStore.put(params.get("key"), params.get("value") == null ? "" : params.get("value"));
                    return CompanyConfig.map("key", params.get("key"), "value", customStore.get(params.get("key")));
                case "account/get_custom_store.json":
                    return customSetting(params.get("keys"));
                case "account/set_config_setting.json":
                    // a setting by key (the till's); the push settings, posted without one, are the stand-in's others
                    return params.get("key") == null ? null : keepConfigSetting(params);
                case "account/get_config_setting.json":
                    return params.get("key") == null ? null
                            : new LinkedHashMap<>(configSetting(params.get("key"), params.get("type"), params.get("type_id")));
                case "erp_template/get_template_by_root_view_key.json":
                    // a phone sale's picker: the item naming its list (the picker's own view)
                    return SALE_PICKERS.containsKey(params.get("root_view_key")) ? CompanyConfig.map("view_key", params.get("root_view_key"),
                            "view_items", Collections.singletonList(Collections.singletonList(CompanyConfig.map("item_key",
                                    SALE_PICKERS.get(params.get("root_view_key")), "lookup_root_view_key", params.get("root_view_key"))))) : null;
                case "erp_template/get_template_by_object_key.json":
                    return "bill_order_sale".equals(params.get("object_key")) ? saleForm(apiPath, params) : null;
                case "erp_basic/get_afr_more_data.json":
                    // the till's call (it names its store) asks the store's promotions: none is kept, as no screen of the
                    // app makes one; the expense forms' call (no store) is CompanyConfig's
                    return params.get("store_id") == null ? null : new ArrayList<>();
                default:
                    return null;
            }
        }
    }

    /** The company's store: its id, name and default warehouse, and the signed-in user working in it (its clerk and cashier). */
    private Map<String, Object> store() {
        Map<String, Object> warehouse = CompanyMesConfig.warehouses().get(0);
        Map<String, Object> store = new LinkedHashMap<>();
        store.put("store_id", "1");
        store.put("store_name", "默认门店");
        store.put("default_stock_id", String.valueOf(warehouse.get("id")));
        store.put("default_stock_name", warehouse.get("name"));
        store.put("user_id", String.valueOf(server.user.get("id")));
        store.put("name", server.user.get("name"));
        store.put("fullname", server.user.get("name"));
        return store;
    }

    /** The store the signed-in user works in, as the store pickers read one (id, name, its default warehouse, the user). */
    private Map<String, Object> userStore() {
        Map<String, Object> store = store();
        return CompanyConfig.map("id", 1L, "name", store.get("store_name"), "store_name", store.get("store_name"),
                "company_id", server.user.get("company_id"), "store_status_id", 1, "default_stock_id", store.get("default_stock_id"),
                "default_stock_name", store.get("default_stock_name"), "user_id", server.user.get("id"), "is_master", 1);
    }

    /**
     * The store's warehouses added to a store as the store settings read them (stock_list: id, name, and the letters the
     * warehouse picker searches them by, full_char: its kept one, else its name in lower case): the company's kept
     * warehouses (base_stock; a new company's 默认仓库) that belong to no store or to this one; and the letters the store
     * picker searches it by (full_char: its name in lower case).
     */
    private Map<String, Object> withWarehouses(Map<String, Object> store) {
        List<Object> warehouses = new ArrayList<>();
        for (Map<String, Object> warehouse : CompanyConfig.kept(server.store, "base_stock")) {
            Object owner = warehouse.get("store_id");
            if (owner == null || String.valueOf(owner).isEmpty() || String.valueOf(owner).equals(String.valueOf(store.get("id")))) {
                warehouses.add(CompanyConfig.map("id", warehouse.get("id"), "name", warehouse.get("name"),
                        "full_char", warehouse.getOrDefault("full_char", String.valueOf(warehouse.get("name")).toLowerCase())));
            }
        }
        store.put("stock_list", warehouses);
        store.put("full_char", String.valueOf(store.get("name")).toLowerCase());
        return store;
    }

    /**
     * A setting posted by account/set_config_setting.json kept by its key, type and type_id (the till's settings are of
     * type store, the store's id as type_id), a setting kept earlier under them replaced; answered as kept.
     */
    private Map<String, Object> keepConfigSetting(Map<String, String> params) {
        Map<String, Object> setting = configSetting(params.get("key"), params.get("type"), params.get("type_id"));
        if (setting.get("id") == null) {
            setting.put("id", String.valueOf(server.newId()));
            configSettings.add(setting);
        }
        setting.put("value", params.get("value") == null ? "" : params.get("value"));
        return new LinkedHashMap<>(setting);
    }

    /** The setting kept by the key, type and type_id ({id, key, value, type, type_id}); a fresh one, without id and with value "", when none is kept. */
    private Map<String, Object> configSetting(String key, String type, String typeId) {
        for (Map<String, Object> setting : configSettings) {
            if (String.valueOf(key).equals(setting.get("key")) && String.valueOf(type).equals(setting.get("type"))
                    && String.valueOf(typeId).equals(setting.get("type_id"))) {
                return setting;
            }
        }
        return CompanyConfig.map("key", String.valueOf(key), "value", "", "type", String.valueOf(type), "type_id", String.valueOf(typeId));
    }

    /** The kept custom setting of the first asked key (keys: a JSON list), "" when it was never set. */
    private Map<String, Object> customSetting(String keys) {
        Object asked = AppServerStandIn.parseJson(keys);
        Object key = asked instanceof List && !((List<?>) asked).isEmpty() ? ((List<?>) asked).get(0) : keys;
        Object value = customStore.get(String.valueOf(key));
        return CompanyConfig.map("key", key, "value", value == null ? "" : value);
    }

    /** The store's pay setting: the till's record type and the ways it takes. */
    private Map<String, Object> payWays() {
        List<Object> ways = new ArrayList<>();
        for (String way : new String[]{"CASH", "BANKCARD", "MEMBERCARD", "WEIXIN", "ALIPAY"}) {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("name", way);
            config.put("pay_type_name", wayName(way));
            config.put("pay_pattern", 0);
            ways.add(config);
        }
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("store_id", store().get("store_id"));
        setting.put("store_name", store().get("store_name"));
        setting.put("record_type_id", 0);
        setting.put("record_type_name", "收银");
        setting.put("is_mix_payment", false);
        setting.put("pay_info", ways);
        return setting;
    }

    /** The store as the till loads it: its info, its assistants (the account) and its pay setting. */
    private Map<String, Object> storeBasic() {
        Map<String, Object> assistant = new LinkedHashMap<>();
        Map<String, Object> account = server.resource("users").get(0);
        assistant.put("id", String.valueOf(account.get("id")));
        assistant.put("name", account.get("name"));
        Map<String, Object> basic = new LinkedHashMap<>();
        basic.put("store_info", store());
        basic.put("store_assistants", Collections.singletonList(assistant));
        basic.put("pay_infos", payWays());
        basic.put("pay_info", payWays().get("pay_info"));
        return basic;
    }

    /** The shop sale's held form, naming the company's store as the sale's store. */
    private Map<String, Object> saleForm(String apiPath, Map<String, String> params) {
        Map<String, Object> form = CompanyTemplates.answer(apiPath, params);
        if (form != null && "21".equals(params.get("view_type"))) {
            // the phone sale's form: its 门店 picks the company's stores, its 营业员 (saler_name) and 会员 (item niekzxa),
            // not shown on it, the store's clerks and the kept members
            @SuppressWarnings("unchecked")
            List<Object> header = (List<Object>) ((List<Object>) form.get("view_items")).get(0);
            for (Object item : header) {
                if ("store_name".equals(((Map<?, ?>) item).get("db_field_name"))) {
                    map(item).put("lookup_root_view_key", CompanyTemplates.STORE_PICKER);
                }
            }
            header.add(CompanyConfig.map("item_key", "saler_name", "db_field_name", "saler_name", "is_visible", 0, "lookup_root_view_key", CLERK_PICKER));
            header.add(CompanyConfig.map("item_key", "niekzxa", "db_field_name", "member_name", "is_visible", 0, "lookup_root_view_key", MEMBER_PICKER));
            // its lines' 仓库 (stock_name, not shown) the store's warehouses, which its goods picker switches between
            @SuppressWarnings("unchecked")
            List<Object> columns = (List<Object>) map(((List<Object>) ((List<Object>) form.get("view_items")).get(1)).get(0)).get("input_items");
            columns.add(CompanyConfig.map("item_key", "stock_name", "db_field_name", "stock_name", "is_visible", 0, "lookup_root_view_key", STOCK_PICKER));
        }
        if (form != null) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("store", Collections.singletonMap("store_info", store()));
            // the name of its lines' batch (批号), which titles the batch page
            info.put("batch", Collections.singletonMap("batch_field_name", "批号"));
            form.put("info", info);
        }
        return form;
    }

    /**
     * The rows of a phone sale's 营业员, 会员 or 仓库 picker (handler_select_list.json of its view): the store's clerk, the
     * signed-in user (id, fullname), or the kept members (id, name, phone, card_no, balance), found by part of their name
     * (keyword); or the store's warehouses (id, name).
     */
    private List<Object> salePicked(Map<String, String> params) {
        String keyword = params.get("keyword") == null ? "" : params.get("keyword");
        List<Object> rows = new ArrayList<>();
        if (CLERK_PICKER.equals(params.get("view_key"))) {
            Map<String, Object> clerk = store();
            if (String.valueOf(clerk.get("fullname")).contains(keyword)) {
                rows.add(CompanyConfig.map("id", clerk.get("user_id"), "data_id", clerk.get("user_id"), "fullname", clerk.get("fullname")));
            }
            return rows;
        }
        if (STOCK_PICKER.equals(params.get("view_key"))) {
            return new ArrayList<>((List<?>) withWarehouses(userStore()).get("stock_list"));
        }
        for (Map<String, Object> member : server.resource(MEMBERS)) {
            if (String.valueOf(member.get("name")).contains(keyword)) {
                Map<String, Object> row = shown(member);
                row.put("balance", balance(member));
                rows.add(row);
            }
        }
        return rows;
    }

    /** A payment taken: settled at once, refused, or (card and scan) left unpaid until marked paid. */
    private Map<String, Object> pay(Map<String, String> params) {
        Map<String, Object> data = map(AppServerStandIn.parseJson(params.get("data")));
        String objectKey = params.get("object_key");
        boolean forMember = RECHARGE.equals(objectKey) || RECHARGE_REFUND.equals(objectKey);
        Map<String, Object> bill = forMember || params.get("bill_id") == null ? null : kept("erp_client_tools:" + objectKey, params.get("bill_id"));
        String way = String.valueOf(data.get("pay_type_code")).toUpperCase();
        Map<String, Object> trade = new LinkedHashMap<>();
        long id = server.newId();
        trade.put("bill_id", bill != null ? bill.get("id") : forMember ? (Object) id : params.get("bill_id"));
        trade.put("order_no", bill != null && bill.get("bill_no") != null ? bill.get("bill_no") : "T" + id);
        trade.put("object_key", objectKey);
        trade.put("pay_way_code", way);
        trade.put("pay_pattern", data.get("pay_pattern") == null ? 0 : data.get("pay_pattern"));
        double amount = forMember ? CompanyConfig.number(data.get("bill_amount")) : bill == null ? 0 : takings(bill, data);
        trade.put("total_amount", amount);
        // the money handed over (paid_in_amount): cash above the amount due comes back as change
        trade.put("paid_in_amount", Math.max(amount, CompanyConfig.number(data.get("paid_in_amount"))));
        trade.put("build_date", LocalDateTime.now().format(TIME));
        Object memberId = data.get("member_id") != null ? data.get("member_id") : params.get("member_id");
        if (memberId == null && bill != null) {
            memberId = bill.get("member_id") != null ? bill.get("member_id") : bill.get("customer_id");
        }
        Map<String, Object> member = memberId == null ? null : kept(MEMBERS, memberId);
        if (member != null) {
            trade.put("member_id", member.get("id"));
            trade.put("member_name", member.get("name"));
            trade.put("balance", balance(member));
        }
        trade.put("donation_amount", CompanyConfig.number(data.get(RECHARGE_REFUND.equals(objectKey) ? "refund_donation_amount" : "donation_amount")));
        if (bill == null && !forMember) {
            return refusal(trade, 10001, "找不到该单据");
        }
        if ((forMember || way.equals("MEMBERCARD")) && member == null) {
            return refusal(trade, 10001, "找不到该会员");
        }
        double fromBalance = way.equals("MEMBERCARD") ? amount : RECHARGE_REFUND.equals(objectKey) ? amount + CompanyConfig.number(trade.get("donation_amount")) : 0;
        if (fromBalance > balance(member) + 0.000001) {
            return refusal(trade, 10003, "会员余额不足");
        }
        // a bill paid again (another way, or its QR code instead of the customer's pay code) drops its unsettled payment
        trades.removeIf(earlier -> !isSettled(earlier) && !forMember && objectKey.equals(earlier.get("object_key"))
                && String.valueOf(trade.get("bill_id")).equals(String.valueOf(earlier.get("bill_id"))));
        trades.add(trade);
        if (SCAN_WAYS.contains(way) && !isMarkedPaid(trade)) {
            trade.put("status", 10004);
            trade.put("msg", "正在支付");
            if ("1".equals(String.valueOf(trade.get("pay_pattern")))) {
                // no pay code read: the customer scans the bill's payment link, shown as a QR code
                trade.put("qr_code", server.getBaseUrl() + "/standin/pay?way=" + way + "&bill_id=" + trade.get("bill_id"));
            }
        } else {
            settle(trade);
        }
        return new LinkedHashMap<>(trade);
    }

    private static Map<String, Object> refusal(Map<String, Object> trade, int status, String msg) {
        Map<String, Object> refused = new LinkedHashMap<>(trade);
        refused.put("status", status);
        refused.put("msg", msg);
        return refused;
    }

    /** The payment settled: its bill paid, its member's balance changed by it, its trade counted from now. */
    private void settle(Map<String, Object> trade) {
        trade.put("status", 10000);
        trade.put("msg", "支付成功");
        trade.put("settled_at", LocalDateTime.now().format(TIME));
        double amount = CompanyConfig.number(trade.get("total_amount"));
        Map<String, Object> member = trade.get("member_id") == null ? null : kept(MEMBERS, trade.get("member_id"));
        Object objectKey = trade.get("object_key");
        Map<String, Object> bill = kept("erp_client_tools:" + objectKey, trade.get("bill_id"));
        if (member != null) {
            double change = RECHARGE.equals(objectKey) ? amount + CompanyConfig.number(trade.get("donation_amount"))
                    : RECHARGE_REFUND.equals(objectKey) ? -amount - CompanyConfig.number(trade.get("donation_amount"))
                    : "MEMBERCARD".equals(trade.get("pay_way_code")) ? -amount : 0;
            member.put("balance", Math.round((balance(member) + change) * 100) / 100.0);
            trade.put("balance", member.get("balance"));
            if (change != 0) {
                keepBalanceRecord(member, trade, bill, change);
            }
            if (RECHARGE.equals(objectKey) && bill == null) {
                keepRecharge(member, trade);
            }
        }
        if (bill != null && PRESALE.equals(objectKey)) {
            // a presale's payment is its deposit: kept as paid, and all of it left to use (deliveries and refunds lower it)
            double deposit = CompanyConfig.number(bill.get("deposit_amt")) + amount;
            bill.put("deposit_amt", Math.round(deposit * 100) / 100.0);
            bill.put("remaining_deposit_amt", Math.round((CompanyConfig.number(bill.get("remaining_deposit_amt")) + amount) * 100) / 100.0);
            if (CompanyConfig.number(trade.get("donation_amount")) > 0) {
                bill.put("donation_amount", trade.get("donation_amount"));
            }
        }
        if (bill != null) {
            // the member the payment names (the till posts it with the payment only) is the bill's member
            if (member != null && bill.get("member_id") == null) {
                bill.put("member_id", member.get("id"));
            }
            bill.put("payment_status_id", 1);
            bill.put("payment_status_name", "已付款");
            bill.put("paid_in_amount", trade.get("paid_in_amount") != null ? trade.get("paid_in_amount") : amount);
            // the till's ticket prints operate_date as its order time: the till's order keeps the time it was made, another bill gets the time paid
            bill.putIfAbsent("operate_date", System.currentTimeMillis() / 1000);
            bill.put("pay_type_code", trade.get("pay_way_code"));
            bill.put("pay_type_name", wayName(trade.get("pay_way_code")));
            server.markPaid(String.valueOf(bill.get("id")));
        } else {
            server.markPaid(String.valueOf(trade.get("order_no")));
        }
    }

    private static boolean isSettled(Map<String, Object> trade) {
        return Integer.valueOf(10000).equals(trade.get("status"));
    }

    private boolean isMarkedPaid(Map<String, Object> trade) {
        return server.isPaid(String.valueOf(trade.get("bill_id"))) || server.isPaid(String.valueOf(trade.get("order_no")));
    }

    /** True for a bill the till posts (save_data whose header says is_pos 1). */
    private static boolean isPosOrder(Map<String, String> params) {
        return "1".equals(String.valueOf(header(params).get("is_pos")));
    }

    /** True for a return the till commits (its header names the till: device_no); the phone's returns are kept as any bill. */
    private static boolean isTillReturn(Map<String, String> params) {
        return header(params).containsKey("device_no");
    }

    /** The fields of a posted bill's header (the "data" of the save_data part whose structure is header); empty if none. */
    private static Map<String, Object> header(Map<String, String> params) {
        Object parts = AppServerStandIn.parseJson(params.get("save_data"));
        for (Object part : parts instanceof List ? (List<?>) parts : Collections.emptyList()) {
            Map<String, Object> header = map(part);
            if ("header".equals(header.get("structure"))) {
                return map(header.get("data"));
            }
        }
        return new LinkedHashMap<>();
    }

    /** The till's order kept as a bill, numbered and totalled as a server does, answered as the settle popup reads it. */
    private Map<String, Object> posOrder(Map<String, String> params) {
        String objectKey = params.get("object_key");
        Map<String, Object> order = server.save("erp_client_tools:" + objectKey, params);
        order.putIfAbsent("object_key", objectKey);
        number(order);
        if (objectKey.equals("bill_order_presale")) {
            // the till posts a presale's bill_amount as 0: its total is its lines' amounts
            double total = 0;
            for (Map<String, Object> line : CompanyConfig.lines(order)) {
                boolean free = "1".equals(String.valueOf(line.get("is_free")));
                total += free ? 0 : line.get("amount") != null ? CompanyConfig.number(line.get("amount"))
                        : CompanyConfig.number(line.get("qty")) * CompanyConfig.number(line.get("price"));
            }
            order.put("bill_amount", Math.round(total * 100) / 100.0);
        }
        double discount = CompanyConfig.number(order.get("discount_amt"));
        order.putIfAbsent("discount_amt", discount);
        order.putIfAbsent("discount_total_amt", Math.round((CompanyConfig.number(order.get("bill_amount")) - discount) * 100) / 100.0);
        order.putIfAbsent("payment_status_id", 0);
        order.putIfAbsent("payment_status_name", "未付款");
        // the time it is made (seconds; its payment keeps it) and the account making it: the ticket's order time and cashier
        order.putIfAbsent("operate_date", System.currentTimeMillis() / 1000);
        order.putIfAbsent("operator_name", server.user.get("name"));
        // the till's order is confirmed as it is kept
        order.putIfAbsent("bill_status", "Q");
        order.putIfAbsent("bill_status_name", "已确认");
        for (Map<String, Object> line : CompanyConfig.lines(order)) {
            nameGoods(line);
        }
        if (PRESALE.equals(order.get("source_object_key"))) {
            deliver(order);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", order.get("id"));
        answer.putAll(server.billDetail(objectKey, String.valueOf(order.get("id"))));
        return answer;
    }

    /**
     * A sale delivering a presale's goods: the presale's remaining deposit is lowered by the deposit the sale uses
     * (available_deposit_amt), and each of its lines named by the sale's lines (source_entry_id: its id, else its place)
     * counts their quantities as delivered (return_qty).
     */
    private void deliver(Map<String, Object> sale) {
        Map<String, Object> presale = kept("erp_client_tools:" + PRESALE, sale.get("source_bill_id"));
        if (presale == null) {
            return;
        }
        useDeposit(presale, CompanyConfig.number(sale.get("available_deposit_amt")));
        List<Map<String, Object>> reserved = CompanyConfig.lines(presale);
        for (Map<String, Object> line : CompanyConfig.lines(sale)) {
            String source = String.valueOf(line.get("source_entry_id"));
            Map<String, Object> delivered = null;
            for (Map<String, Object> candidate : reserved) {
                delivered = delivered == null && source.equals(String.valueOf(candidate.get("id"))) ? candidate : delivered;
            }
            if (delivered == null && source.matches("\\d+") && Integer.parseInt(source) < reserved.size()) {
                delivered = reserved.get(Integer.parseInt(source));
            }
            if (delivered != null) {
                delivered.put("return_qty", CompanyConfig.number(delivered.get("return_qty")) + CompanyConfig.number(line.get("qty")));
            }
        }
    }

    /**
     * A presale's deposit refund (bill_return_presale, its header naming the presale as source_bill_id) kept, lowering the
     * presale's remaining deposit by deposit_amt, and counted as a settled trade giving deposit_amt back (the refund's pay
     * way, else the presale's). A refund above the presale's remaining deposit is refused.
     */
    private Object depositRefund(Map<String, String> params) {
        Map<String, Object> posted = header(params);
        Map<String, Object> presale = kept("erp_client_tools:" + PRESALE, posted.get("source_bill_id"));
        double asked = CompanyConfig.number(posted.get("deposit_amt"));
        double left = presale != null ? CompanyConfig.number(presale.get("remaining_deposit_amt")) : CompanyConfig.number(posted.get("remaining_deposit_amt"));
        if (asked > left + 0.000001) {
            return new Refusal("退款金额不能大于剩余定金 " + money(left));
        }
        Map<String, Object> refund = server.save("erp_client_tools:" + PRESALE_REFUND, params);
        refund.putIfAbsent("object_key", PRESALE_REFUND);
        if (presale != null) {
            useDeposit(presale, asked);
        }
        keepMoneyOut(refund, asked, presale);
        return refund;
    }

    /**
     * A refund of a member's recharge (bill_membership_refund committed by the till, its header naming the recharge as
     * source_bill_id, the member as customer_id): the cash (bill_amount) and donation (refund_donation_amount) given back,
     * no more than the recharge has left of each nor than the member's balance (else refused), are counted on the recharge
     * (refund_amount, refund_donation_amount) and taken off the balance (a balance record, 充值退款); the refund is kept
     * paid (numbered T and its id unless posted with a number), its cash counted as money given back, and answered as
     * {"header": the refund}.
     */
    private Object rechargeRefund(Map<String, String> params) {
        Map<String, Object> posted = header(params);
        Map<String, Object> recharge = kept("erp_client_tools:" + RECHARGE, posted.get("source_bill_id"));
        Map<String, Object> member = kept(MEMBERS, posted.get("customer_id"));
        double cash = CompanyConfig.number(posted.get("bill_amount")), gift = CompanyConfig.number(posted.get("refund_donation_amount"));
        if (recharge == null || member == null || cash > CompanyConfig.number(recharge.get("bill_amount")) - CompanyConfig.number(recharge.get("refund_amount")) + 0.000001
                || gift > CompanyConfig.number(recharge.get("donation_amount")) - CompanyConfig.number(recharge.get("refund_donation_amount")) + 0.000001
                || cash + gift > balance(member) + 0.000001) {
            return new Refusal("退款金额不能大于可退金额");
        }
        Map<String, Object> refund = server.save("erp_client_tools:" + RECHARGE_REFUND, params);
        refund.putIfAbsent("object_key", RECHARGE_REFUND);
        refund.put("payment_status_id", 1);
        if (isBlank(refund.get("bill_no") == null ? null : String.valueOf(refund.get("bill_no")))) {
            refund.put("bill_no", "T" + refund.get("id"));
        }
        recharge.put("refund_amount", Math.round((CompanyConfig.number(recharge.get("refund_amount")) + cash) * 100) / 100.0);
        recharge.put("refund_donation_amount", Math.round((CompanyConfig.number(recharge.get("refund_donation_amount")) + gift) * 100) / 100.0);
        member.put("balance", Math.round((balance(member) - cash - gift) * 100) / 100.0);
        keepBalanceRecord(member, CompanyConfig.map("object_key", RECHARGE_REFUND, "donation_amount", gift, "bill_id", refund.get("id"),
                "order_no", refund.get("bill_no"), "pay_way_code", recharge.get("pay_type_code")), refund, -cash - gift);
        keepMoneyOut(refund, cash, recharge);
        return CompanyConfig.map("header", refund);
    }

    /**
     * A till's return of a sale (bill_return_sale, its header naming the sale as source_bill_id) kept and numbered, and
     * counted as a settled trade giving its lines' amounts back (the return's pay way, else the sale's).
     */
    private Map<String, Object> saleReturn(Map<String, String> params) {
        Map<String, Object> back = server.save("erp_client_tools:" + SALE_RETURN, params);
        back.putIfAbsent("object_key", SALE_RETURN);
        number(back);
        double amount = 0;
        for (Map<String, Object> line : CompanyConfig.lines(back)) {
            amount += line.get("amount") != null ? CompanyConfig.number(line.get("amount"))
                    : CompanyConfig.number(line.get("qty")) * CompanyConfig.number(line.get("price"));
        }
        keepMoneyOut(back, Math.round(amount * 100) / 100.0, kept("erp_client_tools:" + SALE, back.get("source_bill_id")));
        return back;
    }

    /** A bill giving money back (a return, a deposit refund) counted as a settled trade of its kind, by its pay way or its source bill's. */
    private void keepMoneyOut(Map<String, Object> bill, double amount, Map<String, Object> source) {
        Object way = bill.get("pay_type_code");
        if ((way == null || String.valueOf(way).trim().isEmpty()) && source != null) {
            way = source.get("pay_type_code");
        }
        String now = LocalDateTime.now().format(TIME);
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("bill_id", bill.get("id"));
        trade.put("order_no", bill.get("bill_no") != null ? bill.get("bill_no") : "T" + bill.get("id"));
        trade.put("object_key", bill.get("object_key"));
        trade.put("pay_way_code", way == null ? "CASH" : String.valueOf(way).toUpperCase());
        trade.put("total_amount", amount);
        trade.put("build_date", now);
        trade.put("status", 10000);
        trade.put("msg", "退款成功");
        trade.put("settled_at", now);
        trades.add(trade);
    }

    /**
     * The till's POS binding (pay_pos_setting_key) kept for the device number, as the POS device tab reads it: {"header":
     * its id, device_no, device_info (the till's name), status_id (1 bound), status_name, store_id, store_name, and the
     * stores it may be bound to}; a till not yet bound answers an empty binding (no id, status_id 0) with those stores.
     */
    private Map<String, Object> posBinding(String deviceNo) {
        Map<String, Object> binding = null;
        for (Map<String, Object> record : server.resource("erp_client_tools:" + POS_BINDING)) {
            if (!isBlank(deviceNo) && deviceNo.equals(String.valueOf(record.get("device_no")))) {
                binding = record;
            }
        }
        Map<String, Object> store = store();
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("id", binding == null ? "" : String.valueOf(binding.get("id")));
        header.put("company_id", String.valueOf(server.user.get("company_id")));
        header.put("device_no", deviceNo == null ? "" : deviceNo);
        header.put("device_info", binding == null || binding.get("device_info") == null ? "" : binding.get("device_info"));
        header.put("status_id", binding == null ? 0 : (int) CompanyConfig.number(binding.get("status_id")));
        header.put("status_name", binding == null ? "未绑定" : binding.get("status_name") != null ? binding.get("status_name") : "已绑定");
        header.put("store_id", binding == null ? "" : String.valueOf(binding.get("store_id")));
        header.put("store_name", binding == null || binding.get("store_name") == null ? "" : binding.get("store_name"));
        List<Object> stores = new ArrayList<>();
        stores.add(CompanyConfig.map("store_id", store.get("store_id"), "store_name", store.get("store_name")));
        header.put("stores", stores);
        return Collections.singletonMap("header", header);
    }

    /** A request the server refuses: answered with a non-zero ret and the message, which the app shows. */
    static final class Refusal {
        final String message;

        Refusal(String message) {
            this.message = message;
        }
    }

    /** A presale's remaining deposit lowered by the amount used (not below nothing). */
    private static void useDeposit(Map<String, Object> presale, double used) {
        double left = CompanyConfig.number(presale.get("remaining_deposit_amt")) - Math.max(0, used);
        presale.put("remaining_deposit_amt", Math.round(Math.max(0, left) * 100) / 100.0);
    }

    /**
     * A member's balance record for a settled payment that changed its balance (a recharge, a recharge refund, a payment
     * from the balance), kept newest first as the balance records list reads it: the change (amount, signed) and the
     * balance after it, the kind of change (source_type), the bill or trade it came from (source_bill_id,
     * source_bill_no, source_object_key), the member (customer_id) and the time (build_date, seconds).
     */
    private void keepBalanceRecord(Map<String, Object> member, Map<String, Object> trade, Map<String, Object> bill, double change) {
        Object objectKey = trade.get("object_key");
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", server.newId());
        record.put("object_key", BALANCE);
        record.put("customer_id", member.get("id"));
        record.put("customer_name", member.get("name"));
        record.put("member_id", member.get("id"));
        record.put("member_name", member.get("name"));
        record.put("amount", Math.round(change * 100) / 100.0);
        record.put("balance", member.get("balance"));
        record.put("donation_amount", trade.get("donation_amount"));
        record.put("source_type", RECHARGE.equals(objectKey) ? "充值" : RECHARGE_REFUND.equals(objectKey) ? "充值退款" : "消费");
        record.put("source_bill_id", bill != null ? bill.get("id") : trade.get("bill_id"));
        record.put("source_bill_no", bill != null && bill.get("bill_no") != null ? bill.get("bill_no") : trade.get("order_no"));
        record.put("source_object_key", objectKey);
        record.put("pay_type_code", trade.get("pay_way_code"));
        record.put("pay_type_name", wayName(trade.get("pay_way_code")));
        record.put("store_id", store().get("store_id"));
        record.put("store_name", store().get("store_name"));
        record.put("build_date", now);
        record.put("created_at", now);
        server.resource(BALANCE_RECORDS).add(0, record);
    }

    /**
     * A settled recharge kept as the member's paid recharge bill (bill_membership_recharge, named by the trade's bill_id and
     * order_no), as the member's recharge list reads one: customer_id, pay way, the amount and donation, their total,
     * nothing refunded yet, recharge_time (seconds), payment_status_id 1.
     */
    private void keepRecharge(Map<String, Object> member, Map<String, Object> trade) {
        long now = System.currentTimeMillis() / 1000;
        double amount = CompanyConfig.number(trade.get("total_amount")), donation = CompanyConfig.number(trade.get("donation_amount"));
        server.resource("erp_client_tools:" + RECHARGE).add(0, CompanyConfig.map("id", trade.get("bill_id"), "object_key", RECHARGE,
                "bill_no", trade.get("order_no"), "customer_id", member.get("id"), "customer_name", member.get("name"),
                "store_id", store().get("store_id"), "store_name", store().get("store_name"), "pay_type_code", trade.get("pay_way_code"),
                "pay_type_name", wayName(trade.get("pay_way_code")), "bill_amount", amount, "donation_amount", donation,
                "total_amount", Math.round((amount + donation) * 100) / 100.0, "refund_amount", 0, "refund_donation_amount", 0,
                "recharge_time", now, "payment_status_id", 1, "payment_status_name", "已付款", "build_date", now, "created_at", now));
    }

    /**
     * A member's balance records (handler_select_list of membership_balance), newest first: those of the member asked by
     * keyword on the filter field (customer_id), a page (start_index from 1) of page_size at a time.
     */
    private List<Object> balanceRecords(Map<String, String> params) {
        String field = params.get("filter") == null ? "customer_id" : params.get("filter");
        String asked = params.get("keyword");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> record : server.resource(BALANCE_RECORDS)) {
            if (isBlank(asked) || asked.equals(String.valueOf(record.get(field)))) {
                Map<String, Object> row = new LinkedHashMap<>(record);
                row.put("data_id", record.get("id"));
                found.add(row);
            }
        }
        int size = (int) CompanyConfig.number(params.get("page_size"));
        int page = Math.max(1, (int) CompanyConfig.number(params.get("start_index")));
        if (size <= 0) {
            return found;
        }
        int from = Math.min(found.size(), (page - 1) * size);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
    }

    /**
     * A till's bill's detail (sale, presale, return) also answers all its goods lines as one list, "combinEntrys", as the
     * till's trade and presale lists read them: each line with its goods' name and number (sku_name, sku_no), its amount
     * (qty times price unless kept; a gift's nothing), its quantity delivered or returned (return_qty) and, for a
     * presale, its delivery state.
     */
    @SuppressWarnings("unchecked")
    static void combineLines(String objectKey, Map<String, Object> detail, Map<String, List<Map<String, Object>>> store) {
        if (!TILL_BILLS.contains(objectKey)) {
            return;
        }
        List<Map<String, Object>> goods = CompanyConfig.kept(store, ErpRecords.GOODS);
        List<Object> combined = new ArrayList<>();
        for (Object entry : detail.get("entrys") instanceof List ? (List<Object>) detail.get("entrys") : Collections.emptyList()) {
            Object data = entry instanceof Map ? ((Map<?, ?>) entry).get("data") : null;
            for (Object kept : data instanceof List ? (List<?>) data : Collections.emptyList()) {
                Map<String, Object> line = new LinkedHashMap<>(map(kept));
                for (Map<String, Object> good : goods) {
                    if (String.valueOf(good.get("id")).equals(String.valueOf(line.get("sku_id")))) {
                        line.putIfAbsent("sku_name", good.get("name"));
                        line.putIfAbsent("sku_no", good.get("number"));
                    }
                }
                boolean free = "1".equals(String.valueOf(line.get("is_free"))) || "true".equals(String.valueOf(line.get("is_free")));
                double qty = CompanyConfig.number(line.get("qty"));
                line.putIfAbsent("amount", free ? 0 : Math.round(qty * CompanyConfig.number(line.get("price")) * 100) / 100.0);
                double out = CompanyConfig.number(line.get("return_qty"));
                line.put("return_qty", out);
                if (PRESALE.equals(objectKey)) {
                    line.put("delivery_state", out >= qty && qty > 0 ? "已提货" : out > 0 ? "部分提货" : "未提货");
                }
                combined.add(line);
            }
        }
        detail.put("combinEntrys", combined);
    }

    /** A kept bill as the bill it converts into: its header naming it as the source, its lines the new bill's lines. */
    private Map<String, Object> convert(Map<String, String> params) {
        String from = params.get("object_key");
        String to = params.get("to_object_key");
        Map<String, Object> source = kept("erp_client_tools:" + from, params.get("bill_id"));
        if (source == null || to == null) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>(source);
        for (String own : new String[]{"id", "entrys", "bill_no", "detail_view_key", "created_at", "build_date", "payment_status_id", "payment_status_name"}) {
            data.remove(own);
        }
        data.put("object_key", to);
        data.put("source_bill_id", source.get("id"));
        data.put("source_bill_no", source.get("bill_no"));
        data.put("source_object_key", from);
        data.put("source_rule_key", params.get("rule_key"));
        if (source.get("remaining_deposit_amt") != null) {
            // a presale's deposit left to use, which the delivery screen offers to the sale
            data.put("source_remaining_deposit_amt", source.get("remaining_deposit_amt"));
        }
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("structure", "header");
        header.put("object_data_key", to + "_header");
        header.put("data", data);
        List<Object> entrys = new ArrayList<>();
        for (Object part : source.get("entrys") instanceof List ? (List<?>) source.get("entrys") : Collections.emptyList()) {
            Map<String, Object> entry = new LinkedHashMap<>(map(part));
            String structure = String.valueOf(entry.get("structure"));
            List<Object> lines = new ArrayList<>();
            int index = 0;
            for (Object kept : entry.get("data") instanceof List ? (List<?>) entry.get("data") : Collections.emptyList()) {
                Map<String, Object> line = new LinkedHashMap<>(map(kept));
                line.put("structure", structure);
                line.put("object_data_key", to + "_" + structure);
                line.put("source_bill_id", source.get("id"));
                line.put("source_entry_id", line.get("id") != null ? line.get("id") : index);
                line.put("source_object_key", from);
                nameGoods(line);
                numberGoods(line);
                lines.add(line);
                index++;
            }
            entry.put("name", structure);
            entry.put("object_data_key", to + "_" + structure);
            entry.put("data", lines);
            entrys.add(entry);
        }
        Map<String, Object> converted = new LinkedHashMap<>();
        converted.put("header", header);
        converted.put("entrys", entrys);
        return converted;
    }

    /** The company's kept goods by category (type_name; type_id, else its place, as the category's id), as the till reads them. */
    private List<Object> posGoods() {
        Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
        for (Map<String, Object> good : CompanyConfig.kept(server.store, ErpRecords.GOODS)) {
            String name = good.get("type_name") != null ? String.valueOf(good.get("type_name")) : "未分类";
            Map<String, Object> category = categories.computeIfAbsent(name, n -> CompanyConfig.map("category_id",
                    CompanyConfig.number(good.get("type_id")) > 0 ? (long) CompanyConfig.number(good.get("type_id")) : categories.size() + 1,
                    "category_name", n, "skus", new ArrayList<Object>()));
            @SuppressWarnings("unchecked")
            List<Object> skus = (List<Object>) category.get("skus");
            skus.add(CompanyConfig.map("sku_id", String.valueOf(good.get("id")), "sku_no", good.get("number"), "sku_name", good.get("name"),
                    "price", CompanyConfig.number(good.get("price")), "retail_price", CompanyConfig.number(good.get("retail_price") != null ? good.get("retail_price") : good.get("price")),
                    "unit", good.get("unit") != null ? good.get("unit") : "", "stripe_code", good.get("stripe_code")));
        }
        return new ArrayList<Object>(categories.values());
    }

    /** A bill line naming kept goods (sku_id) without a name is given the goods' name. */
    private void nameGoods(Map<String, Object> line) {
        for (Map<String, Object> good : line.get("sku_name") != null ? Collections.<Map<String, Object>>emptyList() : CompanyConfig.kept(server.store, ErpRecords.GOODS)) {
            if (String.valueOf(good.get("id")).equals(String.valueOf(line.get("sku_id")))) {
                line.put("sku_name", good.get("name"));
            }
        }
    }

    /** A bill line naming kept goods (sku_id) without a number is given the goods' number (sku_no). */
    private void numberGoods(Map<String, Object> line) {
        boolean numbered = line.get("sku_no") != null && !String.valueOf(line.get("sku_no")).isEmpty();
        for (Map<String, Object> good : numbered ? Collections.<Map<String, Object>>emptyList() : CompanyConfig.kept(server.store, ErpRecords.GOODS)) {
            if (String.valueOf(good.get("id")).equals(String.valueOf(line.get("sku_id")))) {
                line.put("sku_no", good.get("number"));
            }
        }
    }

    /** The shift's takings: the trades settled between the times (text "yyyy-MM-dd HH:mm:ss"; blank: open), by kind of bill and pay way. */
    private Map<String, Object> reconciliation(String start, String end) {
        List<Map<String, Object>> shift = new ArrayList<>();
        for (Map<String, Object> trade : trades) {
            String at = String.valueOf(trade.get("settled_at"));
            if (isSettled(trade) && (isBlank(start) || at.compareTo(start) >= 0) && (isBlank(end) || at.compareTo(end) <= 0)) {
                shift.add(trade);
            }
        }
        Map<String, Map<String, Object>> kinds = new LinkedHashMap<>();
        for (Map<String, Object> trade : shift) {
            String kind = kindName(trade.get("object_key"));
            Map<String, Object> item = kinds.computeIfAbsent(kind, name -> {
                Map<String, Object> fresh = new LinkedHashMap<>();
                fresh.put("item_name", name);
                fresh.put("count", 0);
                fresh.put("amount", 0.0);
                fresh.put("ways", new LinkedHashMap<String, double[]>());
                return fresh;
            });
            // money given back (a return, a refund) is taken out of the takings
            double amount = (MONEY_OUT.contains(String.valueOf(trade.get("object_key"))) ? -1 : 1) * CompanyConfig.number(trade.get("total_amount"));
            item.put("count", (Integer) item.get("count") + 1);
            item.put("amount", (Double) item.get("amount") + amount);
            @SuppressWarnings("unchecked")
            Map<String, double[]> ways = (Map<String, double[]>) item.get("ways");
            double[] way = ways.computeIfAbsent(wayName(trade.get("pay_way_code")), name -> new double[2]);
            way[0]++;
            way[1] += amount;
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> kind : kinds.values()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("item_name", kind.get("item_name"));
            item.put("item_all_count", String.valueOf(kind.get("count")));
            item.put("item_all_Amount", money((Double) kind.get("amount")));
            List<Object> byWay = new ArrayList<>();
            @SuppressWarnings("unchecked")
            Map<String, double[]> ways = (Map<String, double[]>) kind.get("ways");
            for (Map.Entry<String, double[]> way : ways.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pay_type_name", way.getKey());
                row.put("count", String.valueOf((long) way.getValue()[0]));
                row.put("amount", money(way.getValue()[1]));
                byWay.add(row);
            }
            item.put("item_data", byWay);
            list.add(item);
        }
        Map<String, Object> takings = new LinkedHashMap<>();
        takings.put("start_date", shift.isEmpty() ? "" : shift.get(0).get("settled_at"));
        takings.put("end_date", shift.isEmpty() ? "" : shift.get(shift.size() - 1).get("settled_at"));
        takings.put("all_count", String.valueOf(shift.size()));
        takings.put("list", list);
        return takings;
    }

    private static String kindName(Object objectKey) {
        switch (String.valueOf(objectKey)) {
            case "bill_order_sale":
                return "销售";
            case "bill_return_sale":
                return "退货";
            case PRESALE_REFUND:
                return "定金退款";
            case "bill_order_presale":
                return "预售";
            case RECHARGE:
                return "会员充值";
            case RECHARGE_REFUND:
                return "充值退款";
            default:
                return String.valueOf(objectKey);
        }
    }

    private static String wayName(Object way) {
        switch (String.valueOf(way)) {
            case "CASH":
                return "现金";
            case "BANKCARD":
                return "银行卡";
            case "MEMBERCARD":
                return "会员卡";
            case "WEIXIN":
                return "微信";
            case "ALIPAY":
                return "支付宝";
            default:
                return String.valueOf(way);
        }
    }

    /** The cashier's member (posted as one "data" JSON) kept flat among the members; a posted id edits that member. */
    private Map<String, Object> saveMember(Map<String, String> params) {
        Map<String, Object> posted = map(AppServerStandIn.parseJson(params.get("data")));
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!param.getKey().equals("data")) {
                fields.put(param.getKey(), param.getValue());
            }
        }
        for (Map.Entry<String, Object> field : posted.entrySet()) {
            if (field.getValue() != null && !field.getKey().equals("member_old_pwd")) {
                fields.put(field.getKey(), String.valueOf(field.getValue()));
            }
        }
        fields.put("object_key", "base_membership");
        Map<String, Object> member = server.save(MEMBERS, fields);
        member.putIfAbsent("balance", 0.0);
        return shown(member);
    }

    /** The kept members found by card number or phone (exactly, with accurate=1), else also by part of the name, each with what it spent. */
    private Map<String, Object> members(Map<String, String> params) {
        String search = params.get("search");
        boolean exact = "1".equals(params.get("accurate"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> member : server.resource(MEMBERS)) {
            boolean found = isBlank(search);
            for (String field : new String[]{"card_no", "phone", "name"}) {
                String value = String.valueOf(member.get(field));
                found |= !isBlank(search) && member.get(field) != null
                        && (exact ? !field.equals("name") && value.equals(search) : value.contains(search));
            }
            // a level's members (id_type 1: the level's place among memberLevels' rows, from 1)
            found &= !"1".equals(params.get("id_type")) || String.valueOf(levelNames().indexOf(shown(member).get("level_name")) + 1).equals(params.get("id"));
            if (found) {
                Map<String, Object> row = shown(member);
                row.put("total_expense", spent(member));
                rows.add(row);
            }
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("rows", rows);
        list.put("total", rows.size());
        list.put("page", 1);
        list.put("pages", 1);
        list.put("cache_key", "");
        return list;
    }

    /**
     * The members the filter screen's groups find (its keyword searched as the member list searches), 20 a page (page
     * from 1), as the result list reads them.
     */
    private List<Object> filteredMembers(Map<String, String> params) {
        Map<String, String> search = new LinkedHashMap<>();
        Object groups = AppServerStandIn.parseJson(params.get("groups"));
        for (Object group : groups instanceof List ? (List<?>) groups : Collections.emptyList()) {
            Map<?, ?> asked = group instanceof Map ? (Map<?, ?>) group : Collections.emptyMap();
            if ("keyword".equals(asked.get("group_key")) && asked.get("values") instanceof List && !((List<?>) asked.get("values")).isEmpty()) {
                search.put("search", String.valueOf(((List<?>) asked.get("values")).get(0)));
            }
        }
        List<?> rows = (List<?>) members(search).get("rows");
        int page = Math.max(1, (int) CompanyConfig.number(params.get("page")));
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20)));
    }

    /** The kept members by level: a row per level they are at (id its place from 1, id_type 1), their number (data) and share (percent_data, of 1). */
    private List<Object> memberLevels() {
        List<Object> rows = new ArrayList<>();
        int all = server.resource(MEMBERS).size();
        for (Object level : levelNames()) {
            int count = 0;
            for (Map<String, Object> member : server.resource(MEMBERS)) {
                count += level.equals(shown(member).get("level_name")) ? 1 : 0;
            }
            rows.add(CompanyConfig.map("id", rows.size() + 1, "id_type", 1, "name", level, "data", count, "percent_data", (double) count / all));
        }
        return rows;
    }

    /**
     * The member dashboard's module (trend, proportion, rank, attention) for the period of its tab (date_type), worked out
     * from the kept members' paid store sales (bill_order_sale, dated by build_date); null for other modules.
     */
    private Object memberDashboard(Map<String, String> params) {
        int dateType = Math.max(1, Math.min(5, (int) CompanyConfig.number(params.getOrDefault("date_type", "1"))));
        LocalDate[][] period = ErpRecords.period(dateType);
        LocalDate[] days = period[0], before = period[1];
        List<Object> rows = new ArrayList<>();
        switch (String.valueOf(params.get("module"))) {
            case "trend":
                // the period's days (a week or month) or months (a year), each with the members' sales, their count and average
                LocalDate today = LocalDate.now();
                for (LocalDate start = days[0]; !start.isAfter(days[1]); start = dateType == 5 ? start.plusMonths(1) : start.plusDays(1)) {
                    LocalDate[] point = {start, dateType == 5 ? start.plusMonths(1).minusDays(1) : start};
                    List<Map<String, Object>> sales = salesWithin(null, point);
                    double actual = amount(sales);
                    rows.add(CompanyConfig.map("point", rows.size() + 1, "date", start.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(),
                            "name", dateType == 5 ? start.getMonthValue() + "月" : start.getMonthValue() + "-" + start.getDayOfMonth(),
                            "actual_sale", actual, "sale_count", sales.size(), "price_avg", sales.isEmpty() ? 0 : Math.round(actual / sales.size() * 100) / 100.0,
                            "is_select", !today.isBefore(point[0]) && !today.isAfter(point[1])));
                }
                return rows;
            case "proportion":
                // the period's member sales by the members' level: a row per level whose members spent, its share of them all (of 1)
                double all = 0;
                for (Object level : levelNames()) {
                    double spent = levelSpent(level, days);
                    all += spent;
                    if (spent > 0) {
                        rows.add(CompanyConfig.map("name", level, "data", spent));
                    }
                }
                for (Object row : rows) {
                    map(row).put("percent_data", CompanyConfig.number(map(row).get("data")) / all);
                }
                return rows;
            case "rank":
                // the members who spent in the period, the most first (id_type 2: a member)
                for (Map<String, Object> member : server.resource(MEMBERS)) {
                    double spent = amount(salesWithin(member.get("id"), days));
                    if (spent > 0) {
                        rows.add(CompanyConfig.map("id", member.get("id"), "id_type", 2, "name", member.get("name"), "data", spent));
                    }
                }
                rows.sort((a, b) -> Double.compare(CompanyConfig.number(map(b).get("data")), CompanyConfig.number(map(a).get("data"))));
                for (int i = 0; i < rows.size(); i++) {
                    map(rows.get(i)).put("position", i + 1);
                }
                return rows;
            case "attention":
                // the levels whose members spent less than in the period before (id its place, id_type 1, which lists its members)
                List<Object> levels = levelNames();
                for (Object level : levels) {
                    double now = levelSpent(level, days), last = levelSpent(level, before);
                    if (now < last) {
                        rows.add(CompanyConfig.map("id", levels.indexOf(level) + 1, "id_type", 1,
                                "msg", level + PERIODS[dateType] + "消费较上期下降" + Math.round((last - now) / last * 100) + "%",
                                "data", "本期 " + money(now) + "，上期 " + money(last)));
                    }
                }
                return rows;
            default:
                return null;
        }
    }

    /** The kept store sales paid for the member (any member when memberId is null) built within the days. */
    private List<Map<String, Object>> salesWithin(Object memberId, LocalDate[] days) {
        List<Map<String, Object>> sales = new ArrayList<>();
        for (Map<String, Object> sale : CompanyConfig.kept(server.store, SALE)) {
            LocalDate built = CompanyConfig.date(sale.get("build_date"));
            if (paidFor(sale, memberId) && built != null && !built.isBefore(days[0]) && !built.isAfter(days[1])) {
                sales.add(sale);
            }
        }
        return sales;
    }

    /** What the kept members at the level spent within the days. */
    private double levelSpent(Object level, LocalDate[] days) {
        double spent = 0;
        for (Map<String, Object> member : server.resource(MEMBERS)) {
            spent += level.equals(shown(member).get("level_name")) ? amount(salesWithin(member.get("id"), days)) : 0;
        }
        return spent;
    }

    private static double amount(List<Map<String, Object>> sales) {
        double amount = 0;
        for (Map<String, Object> sale : sales) {
            amount += CompanyConfig.number(sale.get("bill_amount"));
        }
        return amount;
    }

    /** The levels the kept members are at, in the order first met. */
    private List<Object> levelNames() {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> member : server.resource(MEMBERS)) {
            Object name = shown(member).get("level_name");
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    private Map<String, Object> memberDetail(Map<String, String> params) {
        Object id = params.get("member_id") != null ? params.get("member_id") : params.get("id") != null ? params.get("id") : params.get("data_id");
        Map<String, Object> member = id == null ? null : kept(MEMBERS, id);
        if (member == null) {
            return null;
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        Map<String, Object> shown = shown(member);
        shown.put("total_expense", spent(member));
        int followUps = 0;
        for (Map<String, Object> bill : CompanyConfig.kept(server.store, "bill_member_business")) {
            followUps += String.valueOf(member.get("id")).equals(String.valueOf(bill.get("member_id"))) ? 1 : 0;
        }
        shown.put("bill_member_business_count", followUps);
        detail.put("member", shown);
        // the member form's actions (编辑, 删除), as a kept bill of the company's templates offers them
        detail.put("btns", CompanyTemplates.buttons("base_membership", member).get("bill"));
        return detail;
    }

    /** What the member spent (total_expense): the amounts of its kept store sales paid for it. */
    private double spent(Map<String, Object> member) {
        double spent = 0;
        for (Map<String, Object> sale : sales(member)) {
            spent += CompanyConfig.number(sale.get("bill_amount"));
        }
        return spent;
    }

    /** The kept store sales (bill_order_sale) paid for the member, newest first. */
    private List<Map<String, Object>> sales(Map<String, Object> member) {
        List<Map<String, Object>> sales = new ArrayList<>();
        for (Map<String, Object> sale : CompanyConfig.kept(server.store, SALE)) {
            if (paidFor(sale, member.get("id"))) {
                sales.add(sale);
            }
        }
        return sales;
    }

    /**
     * True for a kept store sale that is paid and made for the member (any member when memberId is null): the sale names
     * it as member_id (as the till's payment for a member keeps it, see settle) or as customer_id (as the phone sale and
     * the till's order name their member).
     */
    static boolean paidFor(Map<String, Object> sale, Object memberId) {
        if (!"1".equals(String.valueOf(sale.get("payment_status_id")))) {
            return false;
        }
        for (String field : new String[]{"member_id", "customer_id"}) {
            String named = sale.get(field) == null ? "" : String.valueOf(sale.get(field)).trim();
            if (!named.isEmpty() && !"0".equals(named) && (memberId == null || named.equals(String.valueOf(memberId)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A member's consumption records (expenses/list.json with the member's id), a page (page, count) at a time, as the
     * member's record screens read them ({rows, page, pages, total}): one row per sale naming it, its amount as expense,
     * no points (integral 0: the company's levels are not reached by points), the sale's date (occur_date, seconds), and
     * the sale (bill_id, bill_no, object_key) that the row opens.
     */
    private Map<String, Object> memberSales(Map<String, String> params) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> sale : sales(kept(MEMBERS, params.get("id")))) {
            rows.add(CompanyConfig.map("id", sale.get("id"), "bill_id", sale.get("id"), "bill_no", sale.get("bill_no"), "object_key", SALE,
                    "expense", CompanyConfig.number(sale.get("bill_amount")), "integral", 0, "occur_date", sale.get("build_date"), "can_see", true));
        }
        Map<String, Object> page = MesRecords.page(rows, params, "rows");
        int count = params.get("count") == null ? Math.max(1, rows.size()) : Math.max(1, (int) CompanyConfig.number(params.get("count")));
        page.put("pages", Math.max(1, (rows.size() + count - 1) / count));
        return page;
    }

    /** Removes the kept members whose ids the posted JSON array names; answers the ids removed. */
    private Map<String, Object> deleteMembers(String ids) {
        Object asked = AppServerStandIn.parseJson(ids);
        List<Object> removed = new ArrayList<>();
        for (Object id : asked instanceof List ? (List<?>) asked : Collections.emptyList()) {
            Map<String, Object> member = kept(MEMBERS, id);
            if (member != null) {
                server.resource(MEMBERS).remove(member);
                removed.add(member.get("id"));
            }
        }
        return CompanyConfig.map("ids", removed);
    }

    /** A member as the app reads one: its balance a number, whether it has a pay password (not the password itself), its level (the default one when it was given none). */
    private static Map<String, Object> shown(Map<String, Object> member) {
        Map<String, Object> shown = new LinkedHashMap<>(member);
        if (isBlank(member.get("level_name") == null ? null : String.valueOf(member.get("level_name")))) {
            shown.put("level_name", DEFAULT_LEVEL.get("name"));
            shown.put("level_seq", String.valueOf(DEFAULT_LEVEL.get("seq")));
        }
        Object password = shown.remove("member_pwd");
        shown.put("password", password != null && !String.valueOf(password).isEmpty());
        shown.put("balance", balance(member));
        return shown;
    }

    private Map<String, Object> kept(String resourceName, Object id) {
        for (Map<String, Object> record : server.resource(resourceName)) {
            if (String.valueOf(record.get("id")).equals(String.valueOf(id))) {
                return record;
            }
        }
        return null;
    }

    /**
     * A sale bill numbered (and dated) as a server numbers it, unless posted with a number ({@link CompanyConfig#numberBill}):
     * a sale (the till's or the phone's) XS, a presale YS, a return XT, followed by its id. A sale or presale kept without a
     * payment status (the phone's store sale posts payment_status_id "") is kept unpaid, as the till's orders are.
     */
    static void number(Map<String, Object> bill) {
        String objectKey = String.valueOf(bill.get("object_key"));
        String prefix = objectKey.equals("bill_order_sale") ? "XS" : objectKey.equals("bill_order_presale") ? "YS" : objectKey.equals("bill_return_sale") ? "XT" : null;
        CompanyConfig.numberBill(bill, prefix);
        if (("XS".equals(prefix) || "YS".equals(prefix)) && isBlank(bill.get("payment_status_id") == null ? null : String.valueOf(bill.get("payment_status_id")))) {
            bill.put("payment_status_id", 0);
            bill.put("payment_status_name", "未付款");
        }
    }

    /** A payment's takings from a bill: a presale's deposit, else the bill's amount to pay (or less, when less is paid; nothing when nothing is due); change is no takings. */
    private static double takings(Map<String, Object> bill, Map<String, Object> data) {
        if (CompanyConfig.number(data.get("deposit_amt")) > 0) {
            return CompanyConfig.number(data.get("deposit_amt"));
        }
        double due = total(bill);
        double paidIn = CompanyConfig.number(data.get("paid_in_amount"));
        return data.get("paid_in_amount") != null && paidIn < due ? paidIn : Math.max(0, due);
    }

    /** A bill's amount to pay: its discounted total, else its amount. */
    private static double total(Map<String, Object> bill) {
        return bill.get("discount_total_amt") != null ? CompanyConfig.number(bill.get("discount_total_amt")) : CompanyConfig.number(bill.get("bill_amount"));
    }

    private static double balance(Map<String, Object> member) {
        return member == null ? 0 : CompanyConfig.number(member.get("balance"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>();
    }

    static String money(double amount) {
        // rounded first, and +0.0 so that nothing left shows as 0.00, not -0.00
        return String.format(java.util.Locale.ROOT, "%.2f", Math.round(amount * 100) / 100.0 + 0.0);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
