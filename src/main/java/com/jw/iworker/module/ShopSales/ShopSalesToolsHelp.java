/*
 * Translates between the server's JSON for a retail sale bill and the app's local header and cart
 * models, in both directions. On load, getHeaderViewKey and getEntryViewKey fill a caller's String
 * array by the slot constants below. Other readers take the default store, clerk, currency, batch
 * title and price decimals from the "info" block. For editing, parseFromRecordData rebuilds the
 * header and cart from a saved record and keeps the saved rows as the last cart goods. On submit,
 * recordPrepareParam assembles header and entry JSON, adds record-type and payment fields, and
 * lists the saved cart ids to delete. All methods are static, and the only state they write
 * outside their arguments is ShopSalesActivity.PRICE_DECIMAL.
 */
package com.jw.iworker.module.ShopSales;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.CurrencyModel;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店务的辅助类
 */
public class ShopSalesToolsHelp {

    /**
     * Slot indices into the String[] of view keys that getHeaderViewKey and getEntryViewKey write
     * and that recordPrepareParam reads through getViewKeys(). TOOLS_VIEW_KEY is 5, so the array
     * must hold at least six entries, or the writes throw ArrayIndexOutOfBoundsException.
     */
    public static final int MEMBER = 0;
    public static final int CLERK = 1;
    public static final int SUPPLIER = 2;
    public static final int BATCH_NUMBER = 3;
    public static final int STOCK = 4;
    public static final int TOOLS_VIEW_KEY = 5;

    //初始化时,获取销售单的根key
    public static void getHeaderViewKey(JSONObject jsonObject, String[] saleKeys) {
        // Fills the MEMBER, CLERK, SUPPLIER and TOOLS_VIEW_KEY slots of saleKeys in place. A null
        // object, or missing or empty view_items, leaves the matching slots as the caller set
        // them.
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.containsKey("view_key")) {
            saleKeys[TOOLS_VIEW_KEY] = jsonObject.getString("view_key");
        }
        // view_items is read as a list of groups, and each group is itself a JSON array of item
        // objects; both levels are walked in order.
        JSONArray viewItems = null;
        if (jsonObject.containsKey("view_items")) {
            viewItems = jsonObject.getJSONArray("view_items");
        }
        if (CollectionUtils.isEmpty(viewItems)) {
            return;
        }
        int size = viewItems.size();
        // index counts every match, not distinct slots, so the scan ends after the third match of
        // any kind. For example, two store_name items and one saler_name item end it before a
        // member item is reached.
        int index = 0;
        for (int i = 0; i < size; i++) {
            JSONArray jsonArray = viewItems.getJSONArray(i);
            if (!CollectionUtils.isEmpty(jsonArray)) {
                int size1 = jsonArray.size();
                for (int j = 0; j < size1; j++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                    if (jsonObject1 != null) {
                        String dbFiledName = null;
                        if (jsonObject1.containsKey("db_field_name")) {
                            dbFiledName = jsonObject1.getString("db_field_name");
                        }
                        // Defaults to the empty string, so a matching item without
                        // lookup_root_view_key still overwrites its slot with "" rather than
                        // keeping the old value.
                        String lookupRootViewKey = "";
                        if (jsonObject1.containsKey("lookup_root_view_key")) {
                            lookupRootViewKey = jsonObject1.getString("lookup_root_view_key");
                        }
                        String item_key = null;
                        if (jsonObject1.containsKey("item_key")) {
                            item_key = jsonObject1.getString("item_key");
                        }
                        // Each check is independent. db_field_name store_name fills SUPPLIER and
                        // saler_name fills CLERK, while the member slot is keyed by item_key
                        // instead. A later match of the same kind overwrites the earlier value.
                        if ("store_name".equals(dbFiledName)) {
                            saleKeys[SUPPLIER] = lookupRootViewKey;
                            index++;
                        }
                        if ("saler_name".equals(dbFiledName)) {
                            saleKeys[CLERK] = lookupRootViewKey;
                            index++;
                        }
                        if ("niekzxa".equals(item_key)) {
                            saleKeys[MEMBER] = lookupRootViewKey;
                            index++;
                        }
                        if (index == 3) {
                            return;
                        }
                    }
                }
            }
        }
    }

    //根据key获取值
    public static String getSelectViewKey(JSONObject jsonObject, String key) {
        // Returns "" for a null object or for absent or empty view_items; key must be non-null,
        // since key.equals is called on it.
        if (jsonObject == null) {
            return "";
        }
        JSONArray  viewItems = null;
        if (jsonObject.containsKey("view_items")) {
            viewItems = jsonObject.getJSONArray("view_items");
        }
        if (CollectionUtils.isEmpty(viewItems)) {
            return "";
        }
        int size = viewItems.size();
        // value is not reset per item and holds the lookup_root_view_key of the most recent item
        // that had one. So if the item whose item_key equals key lacks that field, the key from an
        // earlier item is returned. When no item matches, the last key read comes back, or "" if
        // none was read.
        String value = "";
        for (int i = 0; i < size; i++) {
            JSONArray jsonArray = viewItems.getJSONArray(i);
            if (!CollectionUtils.isEmpty(jsonArray)) {
                int size1 = jsonArray.size();
                for (int j = 0; j < size1; j++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                    if (jsonObject1 != null) {
                        if (jsonObject1.containsKey("lookup_root_view_key")) {
                            value = jsonObject1.getString("lookup_root_view_key");
                        }
                        String item_key = "";
                        if (jsonObject1.containsKey("item_key")) {
                            item_key = jsonObject1.getString("item_key");
                        }
                        if (key.equals(item_key)) {
                            return value;
                        }
                    }
                }
            }
        }
        return value;
    }


    //根据初始化数据获取默认的仓库和营业员
    public static ShopSalesHeaderModel getDefaultStore(JSONObject jsonObject) {
        // The model is created first, so every early return hands back an empty header rather than
        // null. Store and clerk list are set only when info.store.store_info all exist.
        ShopSalesHeaderModel shopSalesHeaderModel = new ShopSalesHeaderModel();
        if (jsonObject == null) {
            return shopSalesHeaderModel;
        }
        JSONObject info = null;
        if (jsonObject.containsKey("info")) {
            info = jsonObject.getJSONObject("info");
        }
        if (info == null) {
            return shopSalesHeaderModel;
        }

        JSONObject object = null;
        if (info.containsKey("store")) {
            object = info.getJSONObject("store");
        }

        if (object == null) {
            return shopSalesHeaderModel;
        }

        JSONObject store_info = null;
        if (object.containsKey("store_info")) {
            store_info = object.getJSONObject("store_info");
        }

        if (store_info == null) {
            return shopSalesHeaderModel;
        }
        ShopSalesStoreModel shopSalesStoreModel = new ShopSalesStoreModel();
        // Each field is copied only when its key is present, so absent fields keep the new model's
        // initial values. getLongValue turns a JSON null into 0.
        if (store_info.containsKey("store_id")) {
            long store_id = store_info.getLongValue("store_id");
            shopSalesStoreModel.setId(store_id);
        }

        if (store_info.containsKey("store_name")) {
            String store_name = store_info.getString("store_name");
            shopSalesStoreModel.setName(store_name);
        }

        if (store_info.containsKey("default_stock_id")) {
            long default_stock_id = store_info.getLongValue("default_stock_id");
            shopSalesStoreModel.setDefault_stock_id(default_stock_id);
        }

        if (store_info.containsKey("default_stock_name")) {
            String default_stock_name = store_info.getString("default_stock_name");
            shopSalesStoreModel.setDefault_stock_name(default_stock_name);
        }

        // The same store_info supplies the default clerk through fullname and user_id. When
        // store_info exists, the clerk list always holds exactly one clerk, even if both fields
        // are missing.
        ShopSalesClerkModel shopSalesOpreatorModel = new ShopSalesClerkModel();
        if (store_info.containsKey("fullname")) {
            String fullname = store_info.getString("fullname");
            shopSalesOpreatorModel.setFullname(fullname);
        }

        if (store_info.containsKey("user_id")) {
            long user_id = store_info.getLongValue("user_id");
            shopSalesOpreatorModel.setId(user_id);
        }

        List<ShopSalesClerkModel> clerks = new ArrayList<>();
        clerks.add(shopSalesOpreatorModel);
        shopSalesHeaderModel.setStore(shopSalesStoreModel);
        shopSalesHeaderModel.setClerks(clerks);
        return shopSalesHeaderModel;
    }

    //获取商品模块的表头
    public static String getBatchTitle(JSONObject jsonObject) {
        // Walks info.batch.batch_field_name and yields "" when any level is missing; a present key
        // with a JSON null value yields null.
        String bathName = "";
        if (jsonObject == null) {
            return bathName;
        }
        JSONObject jo_info = null;
        if (jsonObject.containsKey("info")) {
            jo_info = jsonObject.getJSONObject("info");
        }
        if (jo_info == null) {
            return bathName;
        }
        JSONObject jo_batch = null;
        if (jo_info.containsKey("batch")) {
            jo_batch = jo_info.getJSONObject("batch");
        }
        if (jo_batch == null) {
            return bathName;
        }
        if (jo_batch.containsKey("batch_field_name")) {
            bathName = jo_batch.getString("batch_field_name");
        }
        return bathName;
    }

    //获取默认的币种
    public static CurrencyModel getDefaultCurrency(JSONObject jsonObject) {
        // Starts from a built-in default with exchange rate 1 and two decimal places. It is
        // returned unchanged whenever the lookup below finds nothing.
        CurrencyModel currencyModel = new CurrencyModel();
        currencyModel.setId(737);
        currencyModel.setCurrency_name("人名币");
        currencyModel.setAccuracy(2);
        currencyModel.setExchange_rate(1);
        if (jsonObject == null) {
            return currencyModel;
        }
        JSONObject info = null;
        if (jsonObject.containsKey("info")) {
            info = jsonObject.getJSONObject("info");
        }
        if (info == null) {
            return currencyModel;
        }
        // voucher is only tested for presence, and currency_classify is read from info, not from
        // voucher. So a response without voucher falls back to the default even when a currency
        // list exists.
        JSONObject voucher = null;
        if (info.containsKey("voucher")) {
            voucher = info.getJSONObject("voucher");
        }
        if (voucher == null) {
            return currencyModel;
        }

        JSONArray currency_classify = null;
        if (info.containsKey("currency_classify")) {
            currency_classify = info.getJSONArray("currency_classify");
        }
        if (CollectionUtils.isEmpty(currency_classify)) {
            return currencyModel;
        }

        // Takes the first entry whose is_standard_money is the string "1" and stops there. Its
        // fields replace the default entirely, with 0 or "" passed as defaults for absent ones.
        // For example, {is_standard_money:"1", id:5, name:"X"} gives id 5, name X, exchange rate 0
        // and accuracy 0.
        int size = currency_classify.size();
        for (int i = 0; i < size; i++) {
            JSONObject jo = currency_classify.getJSONObject(i);
            if (jo == null) {
                continue;
            }
            String is_standard_money = null;
            if (jo.containsKey("is_standard_money")) {
                is_standard_money = jo.getString("is_standard_money");
            }
            if ("1".equals(is_standard_money)) {
                int id = ShopSalesUtil.getIntValue(jo,"id",0);
                double exchange_rate = ShopSalesUtil.getDoubleValue(jo,"exchange_rate",0);
                int accuracy = ShopSalesUtil.getIntValue(jo,"accuracy",0);
                String name = ShopSalesUtil.getStringValue(jo,"name","");
                currencyModel.setId(id);
                currencyModel.setExchange_rate(exchange_rate);
                currencyModel.setAccuracy(accuracy);
                currencyModel.setCurrency_name(name);
                break;
            }
        }
        return currencyModel;
    }


    //获取明细的子节点id
    public static void getEntryViewKey(JSONObject jsonObject, String[] arr) {
        // Writes only the BATCH_NUMBER and STOCK slots of arr; other slots are left as they are.
        if (jsonObject == null) {
            return;
        }
        JSONArray viewItems = null;
        if (jsonObject.containsKey("view_items")) {
            viewItems = jsonObject.getJSONArray("view_items");
        }
        if (CollectionUtils.isEmpty(viewItems)) {
            return;
        }

        int size = viewItems.size();
        // Groups are walked from last to first, while items inside a group go forward. When
        // several entry1 blocks set the same field, the one in the earliest group is written last
        // and wins.
        for (int i = size - 1; i >= 0; i--) {
            JSONArray jsonArray = viewItems.getJSONArray(i);
            if (!CollectionUtils.isEmpty(jsonArray)) {
                int size1 = jsonArray.size();
                for (int j = 0; j < size1; j++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                    String structure = null;
                    if (jsonObject1.containsKey("structure")) {
                        structure = jsonObject1.getString("structure");
                    }
                    if ("entry1".equals(structure)) {
                        JSONArray input_items = null;
                        if (jsonObject1.containsKey("input_items")) {
                            input_items = jsonObject1.getJSONArray("input_items");
                        }
                        if (!CollectionUtils.isEmpty(input_items)) {
                            int size2 = input_items.size();
                            for (int k = 0; k < size2; k++) {
                                JSONObject jo = input_items.getJSONObject(k);
                                if (jo == null) {
                                    continue;
                                }
                                String db_field_name = null;
                                if (jo.containsKey("db_field_name")) {
                                    db_field_name = jo.getString("db_field_name");
                                }
                                String lookup_root_view_key = null;
                                if (jo.containsKey("lookup_root_view_key")) {
                                    lookup_root_view_key = jo.getString("lookup_root_view_key");
                                }
                                // Blank lookup keys are skipped, so an existing slot value
                                // survives instead of being cleared. getHeaderViewKey, by
                                // contrast, writes "" through.
                                if (!StringUtils.isBlank(lookup_root_view_key)) {
                                    if ("batch_number".equals(db_field_name)) {
                                        arr[BATCH_NUMBER] = lookup_root_view_key;
                                    } else if ("stock_name".equals(db_field_name)) {
                                        arr[STOCK] = lookup_root_view_key;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * 在提交单子时获取需要删除的cart的数据
     */
    public static JSONObject getRemoveGood(ShopSalesHeaderModel shopSalesHeaderModel, List<CartGoodModel> cartGoods) {
        // Returns null for a bill that was never saved (id 0), which recordPrepareParam turns into
        // an empty delete_data.
        JSONObject result = null;
        if (shopSalesHeaderModel.getId() == 0) {
            return result;
        }
        result = new JSONObject();
        // Every row loaded by parseFromRecordData is listed for deletion by its cart id, gifts
        // included, whatever the current cart holds; cartGoods is not read. getEntryJson sends the
        // current rows without ids. Null is also returned when no rows were loaded.
        List<CartGoodModel> lastCartGoods = shopSalesHeaderModel.getLastCartGoods();
        if (CollectionUtils.isEmpty(lastCartGoods)) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        int size = lastCartGoods.size();
        for (int i = 0; i < size; i++) {
            CartGoodModel cartGoodModel = lastCartGoods.get(i);
            jsonArray.add(cartGoodModel.getCartId());
        }
        result.put("entry1", jsonArray);
        return result;
    }

    /**
     * 获取头部的信息
     */
    public static JSONObject getHeaderJson(ShopSalesHeaderModel shopSalesHeaderModel, List<CartGoodModel> cartGoods) {
        // Builds the "header" structure block. recordPrepareParam later adds record-type and
        // payment fields to the same data object.
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();
        // Both amounts start from element 1 of CartGoodModel.getTotalInfo(cartGoods). The putAll
        // below runs afterwards, so when a discount rule applies its discount_total_amt replaces
        // this one, while bill_amount keeps the cart total.
        data.put("discount_total_amt", CartGoodModel.getTotalInfo(cartGoods)[1]);
        data.put("bill_amount", CartGoodModel.getTotalInfo(cartGoods)[1]);
        data.putAll(getPreferentialJson(shopSalesHeaderModel, cartGoods));
        // Customer fields are sent only for a member with a non-zero id, so a sale without a
        // member omits them rather than sending zeros.
        if (shopSalesHeaderModel.getMember() != null && shopSalesHeaderModel.getMember().getId() != 0) { //会员
            data.put("customer_id", shopSalesHeaderModel.getMember().getId());
            data.put("customer_name", shopSalesHeaderModel.getMember().getName());
            data.put("customer_balance", shopSalesHeaderModel.getMember().getBalance());
        }
        // getCurrency() and getStore() are dereferenced without checks, so the header must have
        // both set before this runs.
        data.put("saler_id", shopSalesHeaderModel.getClerkId());//营业员
        data.put("saler_name", shopSalesHeaderModel.getClerkName());
        data.put("currency_name", shopSalesHeaderModel.getCurrency().getCurrency_name());
        data.put("currency_accuracy", shopSalesHeaderModel.getCurrency().getAccuracy());
        data.put("currency_id", shopSalesHeaderModel.getCurrency().getId());
        // Company id and name come from stored preferences, defaulting to 0 and "" when absent.
        data.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        data.put("company_name", PreferencesUtils.getPreferenceValue("iworker.company_name", ""));
        data.put("stock_name", shopSalesHeaderModel.getStockName());
        data.put("stock_id", shopSalesHeaderModel.getStockId());
        data.put("store_id", shopSalesHeaderModel.getStoreId());
        data.put("store_name", shopSalesHeaderModel.getStore().getName());
        data.put("bill_date", shopSalesHeaderModel.getDateLong());
        data.put("note", shopSalesHeaderModel.getRemarks());
        // These five keys are always sent as empty strings from this method.
        data.put("source_rule_id", "");
        data.put("available_deposit_amt", "");
        data.put("payment_status_id", "");
        data.put("source_object_id", "");
        data.put("source_remaining_deposit_amt", "");
        // data_id is added only for an edited bill (non-zero id), so a new bill carries none.
        if (shopSalesHeaderModel.getId() != 0) {
            data.put("data_id", shopSalesHeaderModel.getId());
        }
        result.put("data", data);
        result.put("structure", "header");
        return result;
    }

    //辅助类根据优惠算出优惠规则的json
    public static JSONObject getPreferentialJson(ShopSalesHeaderModel headerModel, List<CartGoodModel> cartGoods) {
        // Returns an empty object, which adds nothing through putAll, unless the header has
        // preferential info with both a reduce rule and a preferential model.
        JSONObject result = new JSONObject();
        if (headerModel == null) {
            return result;
        }
        PreferentialInfoModel preferentialInfo = headerModel.getPreferentialInfo();
        if (preferentialInfo == null) {
            return result;
        }
        ReduceRule reduceRule = preferentialInfo.getReduceRule();
        ShopSalesPreferentialModel preferentialModel = preferentialInfo.getPreferentialModel();
        if (reduceRule == null || preferentialModel == null) {
            return result;
        }
        String activity_type = preferentialModel.getActivityType();//优惠类型
        String reduceRuleString = reduceRule.getReduceRuleString();//计算出来的优惠规则
        //组装sale_rule
        JSONObject jsonObject = JSONObject.parseObject(reduceRuleString);
        jsonObject.put("activity_type", activity_type);
        String activityName = preferentialModel.getActivityName();//优惠名称
        long id = preferentialModel.getId();//优惠id
        int saleTypeId = preferentialModel.getSaleTypeId();//销售类型
        String saleScopeString = preferentialModel.getSaleScopeString();//优惠的商品范围

        JSONObject saleRuleContent = new JSONObject();
        saleRuleContent.put("sale_rule", jsonObject);
        saleRuleContent.put("activity_type", activity_type);
        saleRuleContent.put("activity_name", activityName);
        saleRuleContent.put("id", id);
        saleRuleContent.put("sale_type_id", saleTypeId);
        saleRuleContent.put("sale_scope", saleScopeString);

        //添加数据
        result.put("sale_rule_content", saleRuleContent.toString());
        result.put("sale_rule_id", id);
        result.put("sale_rule_name", activityName);
        // discount_amt takes the reduced amount and discount_total_amt the price after reduction,
        // both read from the PreferentialInfoModel. The latter replaces the cart total that
        // getHeaderJson set first.
        result.put("discount_amt", preferentialInfo.getReducePrice());
        result.put("discount_total_amt", preferentialInfo.getAfterPrice());
        return result;
    }

    //获取明细的信息
    public static JSONObject getEntryJson(ShopSalesHeaderModel shopSalesHeaderModel, List<CartGoodModel> cartGoods) {
        // Emits one entry1 row per cart good, in cart order, then appends the gift rows from
        // getPresentArray. cartGoods must be non-null, and each good must carry an ErpGoodsModel.
        JSONObject result = new JSONObject();
        JSONArray data = new JSONArray();
        int size = cartGoods.size();
        for (int i = 0; i < size; i++) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            ErpGoodsModel goodModel = cartGoodModel.getGoodModel();
            JSONObject jsonObject = new JSONObject();
            // retail_amount uses the good's retail price, while amount below uses the cart's
            // current price. A retail price of 20, a current price of 15 and a count of 2 give
            // retail_amount 40 and amount 30.
            jsonObject.put("retail_price", goodModel.getRetail_price());//零售价
            jsonObject.put("retail_amount", goodModel.getRetail_price() * cartGoodModel.getSelectCount());//零售金额
            jsonObject.put("source_bill_id", "");
            jsonObject.put("expire", goodModel.getExpire());
            jsonObject.put("supplier_id", "");
            jsonObject.put("produce_date", "");
            jsonObject.put("", "");
            jsonObject.put("expire_date", "");
            jsonObject.put("source_entry_id", "");
            jsonObject.put("producing_area_id", "");
            jsonObject.put("source_object_id", "");
            jsonObject.put("sku_brand_id", goodModel.getBrand_id());
            jsonObject.put("sku_pic", goodModel.getThumbnail_pic());
            jsonObject.put("sku_name", goodModel.getName());
            jsonObject.put("sku_batch_number_rule_id", goodModel.getBatch_number_rule_id());
            jsonObject.put("sku_id", goodModel.getId());
            jsonObject.put("unit_cost", goodModel.getUnit_cost());
            jsonObject.put("is_agent", goodModel.getIs_agent());
            jsonObject.put("sku_is_open_batch", goodModel.getIs_open_batch());
            jsonObject.put("unit_decimal", goodModel.getUnit_decimal());
            jsonObject.put("unit", goodModel.getUnit());
            jsonObject.put("is_open_multi_unit", goodModel.getIs_open_multi_unit());
            jsonObject.put("unit_group_id", goodModel.getUnit_group_id());
            jsonObject.put("unit_group_name", goodModel.getUnit_group_name());
            jsonObject.put("usually_unit_id", goodModel.getUsually_unit_id());
            jsonObject.put("usually_unit_accuracy", goodModel.getUsually_unit_accuracy());
            jsonObject.put("usually_unit_exchange_rate", goodModel.getUsually_unit_exchange_rate());
            jsonObject.put("usually_unit_name", goodModel.getUsually_unit_name());
            // usually_price and usually_qty are the price and count in the unit chosen in the
            // cart. price and qty are the same values converted by ToolsUnitUtil for the sale-bill
            // object key, so each row carries both forms.
            jsonObject.put("usually_price", cartGoodModel.getCurrentPrice());
            double basePrice = ToolsUnitUtil.getCommitBasePrice(goodModel, cartGoodModel.getCurrentPrice(), ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            jsonObject.put("price", basePrice);
            jsonObject.put("stock_id", cartGoodModel.getStockId());
            jsonObject.put("stock_name", cartGoodModel.getStockName());
            jsonObject.put("usually_qty", cartGoodModel.getSelectCount());
            double baseQty = ToolsUnitUtil.getCommitBaseQty(goodModel, cartGoodModel.getSelectCount(), ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            jsonObject.put("qty", baseQty);
            jsonObject.put("note", cartGoodModel.getNote());
            if (cartGoodModel.getIsOpenBatch()) {
                jsonObject.put("batch_number", cartGoodModel.getBatchNumber());
            }
            // present is 1 when the line is marked present or free, and free lines also get
            // is_free 1. A line marked present but not free gets present 1 and is_free 0.
            jsonObject.put("present", cartGoodModel.getIsPresent() ? 1 : 0);
            if (cartGoodModel.getIsFree()) {
                jsonObject.put("present", cartGoodModel.getIsFree() ? 1 : 0);
            }
            jsonObject.put("is_free", cartGoodModel.getIsFree() ? 1 : 0);
            // description is set only when preferential info exists. It is "on_reduce" when
            // isContains finds the line among the rule's matched goods (any result other than -1),
            // and "" otherwise.
            if (shopSalesHeaderModel.getPreferentialInfo() != null) {
                int isContains = CartGoodModel.isContains(shopSalesHeaderModel.getPreferentialInfo().getMatchCartGoods(), cartGoodModel);
                jsonObject.put("description", isContains == -1 ? "" : "on_reduce");
            }
            jsonObject.put("amount", cartGoodModel.getCurrentPrice()*cartGoodModel.getSelectCount());
            data.add(jsonObject);
        }
        data.addAll(getPresentArray(shopSalesHeaderModel, cartGoods));
        result.put("data", data);
        result.put("structure", "entry1");
        // object_data_key names the entry table of the bill_order_sale object that
        // recordPrepareParam submits.
        result.put("object_data_key", "bill_order_sale_entry1");
        return result;
    }

    //获取赠品的json
    public static JSONArray getPresentArray(ShopSalesHeaderModel shopSalesHeaderModel, List<CartGoodModel> cartGoods) {
        // Returns an empty array when there is no header, no preferential info or no gifts;
        // cartGoods is not read.
        JSONArray result = new JSONArray();
        if (shopSalesHeaderModel == null) {
            return result;
        }
        PreferentialInfoModel preferentialInfo = shopSalesHeaderModel.getPreferentialInfo();
        if (preferentialInfo == null) {
            return result;
        }
        List<CartGoodModel> cartPresents = preferentialInfo.getCartPresents();
        if (CollectionUtils.isEmpty(cartPresents)) {
            return result;
        }
        int size = cartPresents.size();
        for (int i = 0; i < size; i++) {
            CartGoodModel cartGoodModel = cartPresents.get(i);
            ErpGoodsModel goodModel = cartGoodModel.getGoodModel();
            if (cartGoodModel == null) {
                continue;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source_bill_id", "");
            jsonObject.put("expire", "");
            jsonObject.put("supplier_id", "");
            jsonObject.put("produce_date", "");
            jsonObject.put("", "");
            jsonObject.put("expire_date", "");
            jsonObject.put("source_entry_id", "");
            jsonObject.put("producing_area_id", "");
            jsonObject.put("source_object_id", "");
            jsonObject.put("sku_brand_id", "");
            jsonObject.put("sku_pic", goodModel.getThumbnail_pic());
            jsonObject.put("sku_name", goodModel.getName());
            jsonObject.put("sku_batch_number_rule_id", "");
            jsonObject.put("sku_id", goodModel.getId());
            jsonObject.put("unit_cost", goodModel.getUnit_cost());
            jsonObject.put("unit_decimal", goodModel.getUnit_decimal());
            jsonObject.put("sku_is_open_batch", goodModel.getIs_open_batch());
            jsonObject.put("unit", goodModel.getUnit());
            // Gift rows are always present and free, with amount 0 and an empty price. Their value
            // survives only as text in note: a current price of 8.0 gives the note "赠品价值:8.0元".
            jsonObject.put("present", 1);
            jsonObject.put("is_free", 1);
            jsonObject.put("price", "");
            jsonObject.put("stock_id", cartGoodModel.getStockId());
            jsonObject.put("stock_name", cartGoodModel.getStockName());
            // Only qty is converted to the base unit; usually_qty keeps the count as selected.
            double selectCount = cartGoodModel.getSelectCount();
            double baseQty = ToolsUnitUtil.getCommitBaseQty(cartGoodModel.getGoodModel(), selectCount, ErpCommonEnum.BillType.SALE_BILL.getObject_key());

            jsonObject.put("usually_qty", selectCount);
            jsonObject.put("qty", baseQty);
            jsonObject.put("note", "赠品价值:" + cartGoodModel.getCurrentPrice() + "元");
            jsonObject.put("amount", 0);
            if (cartGoodModel.getIsOpenBatch()) {
                jsonObject.put("batch_number", cartGoodModel.getBatchNumber());
            }
            result.add(jsonObject);
        }
        return result;
    }

    //从服务器获取的数据转化成本地数据,编辑时
    public static void getHeaderInfoFromJson(JSONObject jsonObject, ShopSalesHeaderModel shopSalesHeaderModel) {
        // Copies a saved header into the model, with missing fields becoming 0 or "". The member
        // is replaced only when a customer id is present, so a member set earlier survives when
        // customer_id is absent.
        if (jsonObject == null) {
            return;
        }
        long bill_date = 0;
        if (jsonObject.containsKey("bill_date")) {
            bill_date = jsonObject.getLongValue("bill_date");
        }
        String note = "";
        if (jsonObject.containsKey("note")) {
            note = jsonObject.getString("note");
        }
        String store_name = "";
        if (jsonObject.containsKey("store_name")) {
            store_name = jsonObject.getString("store_name");
        }
        long store_id = 0;
        if (jsonObject.containsKey("store_id")) {
            store_id = jsonObject.getLongValue("store_id");
        }
        long stock_id = 0;
        if (jsonObject.containsKey("stock_id")) {
            stock_id = jsonObject.getLongValue("stock_id");
        }
        String stock_name = "";
        if (jsonObject.containsKey("stock_name")) {
            stock_name = jsonObject.getString("stock_name");
        }
        String saler_id = "";
        if (jsonObject.containsKey("saler_id")) {
            saler_id = jsonObject.getString("saler_id");
        }
        String saler_name = "";
        if (jsonObject.containsKey("saler_name")) {
            saler_name = jsonObject.getString("saler_name");
        }
        String customer_id = "";
        if (jsonObject.containsKey("customer_id")) {
            customer_id = jsonObject.getString("customer_id");
        }
        // A non-blank customer_id must be a decimal integer, or Long.valueOf throws
        // NumberFormatException. A blank or missing id means no member.
        long member_id = StringUtils.isNotBlank(customer_id) ? Long.valueOf(customer_id) : 0;
        String customer_name = "";
        if (jsonObject.containsKey("customer_name")) {
            customer_name = jsonObject.getString("customer_name");
        }
        long id = 0;
        if (jsonObject.containsKey("id")) {
            id = jsonObject.getLongValue("id");
        }
        shopSalesHeaderModel.setDateLong(bill_date);
        shopSalesHeaderModel.setRemarks(note);
        // The saved stock becomes the store's default stock, so the bill's stock fields are read
        // back through the store.
        ShopSalesStoreModel store = new ShopSalesStoreModel();
        store.setName(store_name);
        store.setId(store_id);
        store.setDefault_stock_name(stock_name);
        store.setDefault_stock_id(stock_id);
        shopSalesHeaderModel.setStore(store);
        // Clerks come from ShopSalesClerkModel.parseFromNameAndId, given the saved name and id
        // strings as they are.
        shopSalesHeaderModel.setClerks(ShopSalesClerkModel.parseFromNameAndId(saler_name, saler_id));

        ShopSalesMemberModel member = new ShopSalesMemberModel();
        member.setName(customer_name);
        member.setId(member_id);
        if (member_id != 0) {
            shopSalesHeaderModel.setMember(member);
        }
        // A non-zero id marks the header as an existing bill, which makes getHeaderJson send
        // data_id and getRemoveGood list the old rows.
        shopSalesHeaderModel.setId(id);
    }

    //添加购物车的数据
    public static void getCartGoodFromJson(JSONArray jsonArray, List<CartGoodModel> cartGoods) {
        // Appends to cartGoods without clearing it. Null rows are skipped, and a null or empty
        // array adds nothing.
        if (CollectionUtils.isEmpty(jsonArray)) {
            return;
        }
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject == null) {
                continue;
            }

            int present = 0;
            if (jsonObject.containsKey("present")) {
                present = jsonObject.getIntValue("present");
            }

            int isFree = 0;
            if (jsonObject.containsKey("is_free")) {
                isFree = jsonObject.getIntValue("is_free");
            }

            long stock_id = 0;
            if (jsonObject.containsKey("stock_id")) {
                stock_id = jsonObject.getLongValue("stock_id");
            }

            String stock_name = "";
            if (jsonObject.containsKey("stock_name")) {
                stock_name = jsonObject.getString("stock_name");
            }
            String sku_name = "";
            if (jsonObject.containsKey("sku_name")) {
                sku_name = jsonObject.getString("sku_name");
            }
            long sku_id = 0;
            if (jsonObject.containsKey("sku_id")) {
                sku_id = jsonObject.getLongValue("sku_id");
            }
            String is_agent =null;
            if (jsonObject.containsKey("is_agent")) {
                is_agent = jsonObject.getString("is_agent");
            }
            String unit = "";
            if (jsonObject.containsKey("unit")) {
                unit = jsonObject.getString("unit");
            }
            // Missing numeric fields default to 0, usually_unit_id and sku_is_open_batch default
            // to "0", and text fields default to "".
            double price = ShopSalesUtil.getDoubleValue(jsonObject,"price",0);
            double amount = ShopSalesUtil.getDoubleValue(jsonObject,"amount",0);
            String usually_unit_id = JSONParseUtils.getStringValue(jsonObject,"usually_unit_id","0");
            String usually_unit_name = JSONParseUtils.getStringValue(jsonObject,"usually_unit_name","");
            int usually_unit_accuracy = JSONParseUtils.getIntValue(jsonObject,"usually_unit_accuracy",0);
            double usually_unit_exchange_rate = JSONParseUtils.getDoubleValue(jsonObject,"usually_unit_exchange_rate",0);
            double usually_qty = JSONParseUtils.getDoubleValue(jsonObject,"usually_qty",0);
            double usually_price = JSONParseUtils.getDoubleValue(jsonObject,"usually_price",0);
            String sku_is_open_batch = "0";
            if (jsonObject.containsKey("sku_is_open_batch")) {
                sku_is_open_batch = jsonObject.getString("sku_is_open_batch");
            }
            int unit_decimal = 0;
            if (jsonObject.containsKey("unit_decimal")) {
                unit_decimal = jsonObject.getIntValue("unit_decimal");
            }

            String batch_number = "";
            if (jsonObject.containsKey("batch_number")) {
                batch_number = jsonObject.getString("batch_number");
            }
            String sku_batch_type = "";
            if (jsonObject.containsKey("sku_batch_type")) {
                sku_batch_type = jsonObject.getString("sku_batch_type");
            }
            String note = "";
            if (jsonObject.containsKey("note")) {
                note = jsonObject.getString("note");
            }

            long id = 0;
            if (jsonObject.containsKey("id")) {
                id = jsonObject.getLongValue("id");
            }

            double retail_price = ShopSalesUtil.getDoubleValue(jsonObject,"retail_price",0);

            ShopsSalesStockModel shopsSalesStockModel = new ShopsSalesStockModel();
            shopsSalesStockModel.setId(stock_id);
            shopsSalesStockModel.setName(stock_name);

            // Only the fields the cart uses are set on the new goods model. Others, such as brand,
            // picture and unit cost, keep the new model's initial values, and getEntryJson sends
            // those values when the row is resubmitted.
            ErpGoodsModel erpGoodsModel = new ErpGoodsModel();
            erpGoodsModel.setId(sku_id);
            erpGoodsModel.setName(sku_name);
            erpGoodsModel.setIs_open_batch(sku_is_open_batch);
            erpGoodsModel.setUsually_unit_name(usually_unit_name);
            erpGoodsModel.setUsually_unit_id(usually_unit_id);
            erpGoodsModel.setUsually_unit_accuracy(usually_unit_accuracy);
            erpGoodsModel.setUsually_unit_exchange_rate(usually_unit_exchange_rate);
            erpGoodsModel.setUsually_price(usually_price);
            erpGoodsModel.setUsually_qty(usually_qty);
            erpGoodsModel.setUnit(unit);
            erpGoodsModel.setPrice(price);
            erpGoodsModel.setUnit_decimal(unit_decimal);
            erpGoodsModel.setBatch_type(sku_batch_type);
            erpGoodsModel.setRetail_price(retail_price);
            erpGoodsModel.setIs_agent(is_agent);
            // Stock, batch type and batch number are grouped into a BatchInfoModel that is
            // attached to the cart line.
            BatchInfoModel batch = new BatchInfoModel();
            batch.setStockId(stock_id);
            batch.setStockName(stock_name);
            batch.setBatchType(sku_batch_type);
            batch.setBatchNumber(batch_number);
            CartGoodModel cartGoodModel = new CartGoodModel(erpGoodsModel, shopsSalesStockModel);
            // The line takes the entered-unit values usually_price and usually_qty, not the base
            // price and qty, matching what getEntryJson sends back as usually_price and
            // usually_qty. amount becomes the total after discount, and the row id becomes the
            // cart id that getRemoveGood lists for deletion.
            cartGoodModel.setCurrentPrice(usually_price);
            cartGoodModel.setTotalPriceAfter(amount);
            cartGoodModel.setSelectCount(usually_qty);
            cartGoodModel.setBatchInfo(batch);
            cartGoodModel.setNote(note);
            cartGoodModel.setIsPresent(present == 1);
            cartGoodModel.setIsPresent(present == 1);
            cartGoodModel.setIsFree(isFree == 1);
            cartGoodModel.setCartId(id);
            cartGoods.add(cartGoodModel);
        }
    }

    //准备提交的参数
    public static Map<String, Object> recordPrepareParam(ShopSalesHeaderModel shopSalesHeaderModel, List<CartGoodModel> cartGoods, StorePaySettingInfo storePaySettingInfo, PayConfig payConfig) {
        // save_data holds two blocks in order: the header block first, then the entry1 block.
        Map<String, Object> params = new HashMap<>();
        JSONArray save_data = new JSONArray();
        //数据部分
        JSONObject headerJson = getHeaderJson(shopSalesHeaderModel, cartGoods);
        JSONObject entryJson = getEntryJson(shopSalesHeaderModel, cartGoods);

        // headerData is the object held inside headerJson, so fields put here go out in save_data
        // without re-inserting the header. storePaySettingInfo must be non-null.
        JSONObject headerData = headerJson.getJSONObject("data"); //获取数据的头部，补充头部信息
        headerData.put("record_type_name", storePaySettingInfo.getRecord_type_name());
        headerData.put("record_type_id", storePaySettingInfo.getRecord_type_id());
        // Payment fields are added only when a pay config is given. pay_detail_json is built from
        // a one-element list using that config's own amount.
        if (payConfig != null) {
            headerData.put("pay_type_name", payConfig.getPay_type_name());
            headerData.put("pay_type_code", payConfig.getName());
            List<PayConfig> configs = new ArrayList<>();
            configs.add(payConfig);
            headerData.put("pay_detail_json", PayManagerUtil.getPayDetailJsonParamsStr(configs,payConfig.getAmount()));
        }

        save_data.add(headerJson);
        save_data.add(entryJson);
        params.put("save_data", save_data); //数据

        //需要删除的部分
        JSONObject removeGood = getRemoveGood(shopSalesHeaderModel, cartGoods);
        // delete_data is sent as an empty string, not omitted, when there is nothing to delete.
        if (removeGood != null) {
            params.put("delete_data", removeGood); //需要删除的部分
        } else {
            params.put("delete_data", "");
        }

        // audit_user is always an empty array. view_key comes from the TOOLS_VIEW_KEY slot, which
        // getHeaderViewKey writes from view_key.
        params.put("audit_user", new JSONArray());//审核人
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        params.put("view_key", shopSalesHeaderModel.getViewKeys()[TOOLS_VIEW_KEY]);
        params.put("object_key", "bill_order_sale");
        return params;
    }

    //从输单的记录中获取数据
    public static void parseFromRecordData(JSONObject jsonObject, ShopSalesHeaderModel shopSalesHeaderModel, List<CartGoodModel> cartGoods) {
        // Expects save_data holding a header object and an entry1 array. A missing save_data
        // leaves both models untouched, while a missing header or entry1 only skips that part.
        if (jsonObject == null) {
            return;
        }
        JSONObject save_data = null;
        if (jsonObject.containsKey("save_data")) {
            save_data = jsonObject.getJSONObject("save_data");
        }
        if (save_data == null) {
            return;
        }
        JSONObject header = null;
        if (save_data.containsKey("header")) {
            header = save_data.getJSONObject("header");
        }
        getHeaderInfoFromJson(header, shopSalesHeaderModel);
        JSONArray entry1 = null;
        if (save_data.containsKey("entry1")) {
            entry1 = save_data.getJSONArray("entry1");
        }
        // The full saved row list, gifts included, is kept on the header as the last cart goods,
        // which getRemoveGood later turns into delete_data.
        List<CartGoodModel> lastCartGoods = new ArrayList<>();
        getCartGoodFromJson(entry1, lastCartGoods);
        shopSalesHeaderModel.setLastCartGoods(lastCartGoods);

        // The editable cart is replaced, not merged: it is cleared and refilled with the list
        // CartGoodModel.getNotFree returns for the saved rows.
        cartGoods.clear();
        lastCartGoods = CartGoodModel.getNotFree(lastCartGoods);
        cartGoods.addAll(lastCartGoods);
    }

    //获取价格的小数位数
    public static void getPriceDecimal(JSONObject jsonObject) {
        // Sets the static ShopSalesActivity.PRICE_DECIMAL from info.price_decimal, or to 2 when
        // that key is missing. A null object or missing info leaves it unchanged.
        if (jsonObject == null) {
            return;
        }
        JSONObject info = jsonObject.getJSONObject("info");
        if (info == null) {
            return;
        }
        ShopSalesActivity.PRICE_DECIMAL = JSONParseUtils.getIntValue(info,"price_decimal",2);
    }
}
