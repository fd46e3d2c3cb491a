/*
 * Works out which store promotion applies to the goods on a sale form, the discount and gifts it
 * gives, and the JSON payload that the form submits. getStoreSalesPromotion loads the store's
 * promotions into mGoodsSaleList and posts a StoreSaleEventModel on EventBus whether or not the
 * request succeeds. Each time the entries change, dealTotalAmount matches promotions against the
 * entries' sku ids, keeps or replaces the chosen promotion and rule, recomputes totals, discount
 * and gift display on the view, and posts header field values as EventBus events with code 6. The
 * chosen sale and rule, the gift list, meetSales and the two money fields are shared by all these
 * steps and by getSendEntryData. dealAppropriateRule reads mGoodsSaleList, which only
 * getStoreSalesPromotion's response fills.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.StoreToolsEntryItemView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsDBSetModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsSaleHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsSalesEntryHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleRuleModel;
import com.jw.iworker.module.erpGoodsOrder.model.GiftGoodsBean;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class StoreSaleToolsPresenter extends BasePresenter<StoreSaleToolsInterface,StoreSaleManager> implements StoreSalePresenterFace {
    /**
     * Promotions from mGoodsSaleList that match the current sku ids; replaced on every
     * dealAppropriateRule pass that has ids.
     */
    private List<ErpGoodsSaleModel> appropriateSaleList;
    /**
     * Every promotion parsed from the last non-null network response; a failed request leaves the
     * previous list in place.
     */
    private List<ErpGoodsSaleModel> mGoodsSaleList;
    /**
     * Built with a selection callback in the constructor; if dealAppropriateRule has to recreate
     * it, the new instance has no callback.
     */
    private ErpGoodsSalesEntryHelper erpGoodsSalesEntryHelper;
    /**  表单中所有的数据控件  */
    private Map<TemplateLayoutTagModel, StoreToolsEntryItemView> viewMap;
    /**  所有的赠品数据控件集合  */
    protected Map<TemplateLayoutTagModel,String> giftViewMap;
    /**
     * Template items scanned in getSendEntryData for the stock_id and stock_name default values
     * given to gift lines.
     */
    protected List<TemplateViewItemBean> entryItemBeanList;
    /**
     * Rule models built from appropriateSaleList; handed to the view as the choices in
     * showAppropriateSaleList.
     */
    private List<ErpGoodsSaleRuleModel> hasSelectRules;
    /**
     * Rule in use; the discount, gift counts and header rule content are all derived from it.
     */
    private  ErpGoodsSaleRuleModel hasSelectRule;
    /**
     * Promotion in use; sendSaleRuleToHeard reads its id and name, so it must be set before that
     * call.
     */
    private ErpGoodsSaleModel hasSelectSales;
    /**
     * True when the rule's present_type is 1: the user then picks gifts up to a money value
     * instead of getting fixed gift multiples.
     */
    private boolean isEditNum;
    /**
     * Discount amount from initPreferentialPic's reduce_money; shown as the preferential money and
     * posted as discount_amt.
     */
    private double mAllSalesBeforeMoney;
    /**
     * Sum of entry amounts before any discount, stored by prepareCartMoney for dealRightClick.
     */
    private double totalAmount;
    /**  已添加的赠品集合  */
    private List<GiftGoodsBean> mHasAddGiftList;
    /**
     * Whether the current rule's threshold is reached; gift lines are added to the payload only
     * while it is true.
     */
    private boolean meetSales = false;
    public StoreSaleToolsPresenter(StoreSaleToolsInterface inter, StoreSaleManager manager) {
        super(inter, manager);
        mHasAddGiftList = new ArrayList<>();
        initErpGoodsSalesEntryHelper();
    }

    /**
     * When the user picks a rule from the list, the callback swaps the selection, drops gifts
     * chosen for the old rule, pushes the new choice to view and header, then recomputes money and
     * gifts.
     */
    private void initErpGoodsSalesEntryHelper(){
        erpGoodsSalesEntryHelper = new ErpGoodsSalesEntryHelper();
        erpGoodsSalesEntryHelper.setGoodsSalesSelectBack(new ErpGoodsSalesEntryHelper.GoodsSalesSelectBack() {
            @Override
            public void selectRuleMessage(ErpGoodsSaleModel inputModel, ErpGoodsSaleRuleModel selectModel) {
                if(inputModel == null || selectModel == null){
                    return;
                }
                V.setSelectSaleWay();
                // Gifts belong to the previous rule, so they are cleared before the new one is
                // applied.
                mHasAddGiftList.clear();
                hasSelectSales = inputModel;
                hasSelectRule = selectModel;
                hasSelectRulesAndSales();
                prepareCartMoney();
            }
        });
    }

    /**
     * Entry point after the entries change. The rule is resolved first so prepareCartMoney prices
     * with the new selection. Any exception is only printed, so view updates made before it
     * remain.
     */
    @Override
    public void dealTotalAmount(Map<TemplateLayoutTagModel, StoreToolsEntryItemView> viewMap){
        this.viewMap = viewMap;
        if(viewMap != null) {
            try {
                dealAppropriateRule();
                prepareCartMoney();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds every view's "amount" value parsed as a double. One value that fails to parse or is not
     * a String drops the whole sum to 0, e.g. "12.5" and "7" give 19.5, but "12.5" and "abc" give
     * 0.
     */
    private double getTotalAmount(){
        if(viewMap != null){
            Collection<StoreToolsEntryItemView> values =  viewMap.values();
            double values_count = 0;
            try{
                for (StoreToolsEntryItemView view : values) {
                    Object amountObj = view.getDBFileValue("amount");
                    if(amountObj != null){
                        values_count += Double.parseDouble((String)amountObj);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                values_count = 0;
            }
            return  values_count;
        }else{
            return 0;
        }
    }
    /**
     * Same as getTotalAmount for the "qty" field: any bad value makes the result 0.
     */
    private double getTotalQty(){
        if(viewMap != null){
            Collection<StoreToolsEntryItemView> values =  viewMap.values();
            double values_count = 0;
            try{
                for (StoreToolsEntryItemView view : values) {
                    Object qtyObj = view.getDBFileValue("qty");
                    if(qtyObj != null){
                        values_count += Double.parseDouble((String)qtyObj);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                values_count = 0;
            }
            return  values_count;
        }else{
            return 0;
        }
    }

    /**
     * Collects each view's sku_id, duplicates included. If one fails to parse, ids read before it
     * are kept and the rest are dropped.
     */
    private List<Long> getGoodsIds(){
        List<Long> goods_ids = new ArrayList<>();
        if(viewMap != null){
            try{
                Collection<StoreToolsEntryItemView> values =  viewMap.values();
                for (StoreToolsEntryItemView view : values) {
                    Object skuIdObj =  view.getDBFileValue("sku_id");
                    if (skuIdObj != null) {
                        Long skuId = Long.parseLong((String)skuIdObj);
                        goods_ids.add(skuId);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return goods_ids;
    }

    /**
     * 获取销售规则
     */
    @Override
    public void getStoreSalesPromotion(long stock_id) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("store_id",stock_id);
        // Company id comes from stored preferences, 0 when none is saved.
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
        NetworkLayerApi.getGoodsSalesMessage(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A null response keeps the previously loaded list.
                if(response != null){
                    int size = response.size();
                    List<ErpGoodsSaleModel> goodSalesList = new ArrayList<>();
                    for(int i = 0; i < size; i++){
                        JSONObject object = response.getJSONObject(i);
                        if(object != null){
                            ErpGoodsSaleModel erpGoodsSaleModel = ErpGoodsSaleHelper.parsGoodsSaleModelForJson(object);
                            goodSalesList.add(erpGoodsSaleModel);
                        }
                    }
                    mGoodsSaleList = goodSalesList;
                }
                // The event is posted on both success and error so the listener can go on; after
                // an error mGoodsSaleList is unchanged.
                EventBus.getDefault().post(new StoreSaleEventModel());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new StoreSaleEventModel());
            }
        });
    }
    /**
     * 获取适用的销售规则
     */
    public void dealAppropriateRule() {
        if(viewMap == null){
            return;
        }
        if(erpGoodsSalesEntryHelper == null){
            erpGoodsSalesEntryHelper = new ErpGoodsSalesEntryHelper();
        }
        List<Long> good_ids = getGoodsIds();
        boolean reset = false;
        if(CollectionUtils.isNotEmpty(good_ids)){
            // Promotions are first reduced by the helper, then narrowed to those that apply to the
            // collected ids.
            List<ErpGoodsSaleModel> differentSales = erpGoodsSalesEntryHelper.getDifferentSalesPromotion(mGoodsSaleList);
            List<ErpGoodsSaleModel> goodsSaleModels = erpGoodsSalesEntryHelper.getObtainSalesDataById(differentSales, good_ids);
            V.setAppropriateList(goodsSaleModels);
            if(CollectionUtils.isNotEmpty(goodsSaleModels)){
                this.appropriateSaleList = goodsSaleModels;
                hasSelectRules = erpGoodsSalesEntryHelper.initSaleRuleModels(appropriateSaleList);
                // A previous choice still among the matches is kept; otherwise the first match
                // becomes the choice, and reset marks that its rule and gifts must change.
                if(hasSelectSales == null || !erpGoodsSalesEntryHelper.toCompareGoodsSaleModel(goodsSaleModels,hasSelectSales)) {
                    reset = true;
                    hasSelectSales = appropriateSaleList.get(0);
                }
                if(reset){
                    // The rule takes the first entry whose sale id equals the chosen promotion's
                    // id; if none matches, hasSelectRule keeps its earlier value.
                    long sale_id = hasSelectSales.getId();
                    for(ErpGoodsSaleRuleModel model : hasSelectRules){
                        if(model.getSaleId() == sale_id){
                            hasSelectRule = model;
                            break;
                        }
                    }
                    // A changed promotion invalidates the chosen gifts, so they and their display
                    // are cleared.
                    mHasAddGiftList.clear();
                    V.showGiftGoods("");
                }
                if(hasSelectSales != null) {
                    V.initSalesRuleMessageTv();
                }
                hasSelectRulesAndSales();
            } else {
                // No promotion fits the goods any more, so the earlier choice and its gifts go.
                appropriateSaleList = goodsSaleModels;
                hasSelectRules = new ArrayList<>();
                hasSelectSales = null;
                hasSelectRule = null;
                meetSales = false;
                mAllSalesBeforeMoney = 0;
                mHasAddGiftList.clear();
                V.showGiftGoods("");
                V.setGiftLayoutVisible(View.GONE);
            }
        }
    }

    /**
     * 设置选中的规则和销售方式
     */
    private void hasSelectRulesAndSales(){
        V.hasSelectSales(hasSelectSales);
        V.hasSelectRule(hasSelectRule);
        sendSaleRuleToHeard();
    }

    /**
     * 计算购物车价格和赠品数量
     */
    private void prepareCartMoney() {
        if(viewMap == null){
            return;
        }
        initSalesMoney();
        double sales_money = 0.0;
        Collection<StoreToolsEntryItemView> values = viewMap.values();
        for (StoreToolsEntryItemView view : values) {
            Object tag_amount_old = view.getDBFileValue("amount");
            if(tag_amount_old != null){
                double amount_total = 0.0;
                try {
                    amount_total = Double.parseDouble((String) tag_amount_old);
                } catch (Exception e) {
                    e.printStackTrace();
                    amount_total = 0.0;
                }
                sales_money+=amount_total;
            }
        }
        // Kept so dealRightClick can send the total after discount.
        totalAmount = sales_money;//未优惠前总金额
        V.showTotalAmount(sales_money);
        // Shown again here because, with no promotion or rule chosen, initSalesMoney does not show
        // it; the value is then whatever was last stored.
        V.showPreferentialMoney(mAllSalesBeforeMoney);
    }

    /**
     * 初始化优惠价格
     */
    private void initSalesMoney() {
        if(viewMap == null){
            return;
        }
        initAfterSelectRule();
        if (hasSelectSales != null && hasSelectRule != null) {
            //获取优惠金额
            double totalAmount = getTotalAmount();
            double totalQty = getTotalQty();
            Bundle bundle = initPreferentialPic(totalAmount, totalQty);
            // When the threshold is missed, reduce_money is 0, so the discount shown falls to 0 as
            // well.
            if (bundle.getBoolean("has_meet", false)) {
                //符合活动
                meetSales = true;
                mAllSalesBeforeMoney = bundle.getDouble("reduce_money", 0.0);
            } else {
                meetSales = false;
                //不符合活动
               mAllSalesBeforeMoney = bundle.getDouble("reduce_money", 0.0);
            }
            V.showPreferentialMoney(mAllSalesBeforeMoney);
        }
    }

    /**
     * 根据活动获取赠品是否选中
     */
    private void initAfterSelectRule(){
        try{
            V.setGiftLayoutClick(true);
            V.showSalesRuleMessageTv(erpGoodsSalesEntryHelper.initFullReductionStr(hasSelectRule.getRuleSring()));
            String present_string = hasSelectRule.getPresent();
            if(StringUtils.isNotBlank(present_string)){
                // The rule's present string is a JSON array of gifts.
                List<GiftGoodsBean> presentGoods = JSONArray.parseArray(present_string,GiftGoodsBean.class);
                V.setGiftLayoutVisible(View.VISIBLE);
                isEditNum = hasSelectRule.getPresent_type() == 1;
                double total_all_gift_money = 0;
                // Number of times the gift offer applies to the current totals; 0 means the
                // threshold is not reached.
                int giftRoofTimes = getGiftRoofTimes(hasSelectRule, getTotalAmount(), getTotalQty());
                boolean isEditNum = this.isEditNum;
                // Fixed gifts: the list becomes a fresh copy of the rule's gifts, each with num =
                // amount × times, e.g. amount 2 at 3 times gives 6. The shown figure is the sum of
                // those values with no decimals.
                if(!isEditNum) {
                    if (giftRoofTimes > 0) {
                        mHasAddGiftList.clear();
                        if(CollectionUtils.isNotEmpty(presentGoods)){
                            List<GiftGoodsBean> copylist_str = new ArrayList<>(presentGoods);
                            mHasAddGiftList.addAll(copylist_str);
                        }
                        for (GiftGoodsBean model : mHasAddGiftList) {
                            model.setNum(model.getAmount() * giftRoofTimes);
                            total_all_gift_money+=model.getAmount() * giftRoofTimes;
                        }
                        V.setGiftLayoutClick(total_all_gift_money != 0);
                        V.showGiftGoods(ErpNumberHelper.getKeepDecimalNumStr(total_all_gift_money, 0));
                    } else {
                        // Below the threshold the display shows "0" and gifts cannot be opened;
                        // the previous gift list is not cleared here.
                        V.showGiftGoods("0");
                        V.setGiftLayoutClick(false);
                    }
                } else {
                    // 可编辑数量时显示可选和已选的赠品金额
                    double gift_total_money = 0;
                    // Available value is present_money × times, e.g. 50 × 2 gives 100; the
                    // selected value is the sum of amount × num over gifts already chosen.
                    if (hasSelectRule.getPresent_money() > 0) {
                        gift_total_money = hasSelectRule.getPresent_money() * giftRoofTimes;
                    }
                    String has_select_money = "0";
                    if (CollectionUtils.isNotEmpty(mHasAddGiftList)) {
                        double has_select_value = 0;
                        for (GiftGoodsBean model : mHasAddGiftList) {
                            has_select_value += model.getAmount() * model.getNum();
                        }
                        has_select_money = String.valueOf(has_select_value);
                    }
                    String valueStr = "可选：¥  " + ErpUtils.getStringFormat(gift_total_money, 2) + ",已选:¥  " + ErpUtils.getStringFormat(has_select_money, 2);
                    V.showGiftGoods(valueStr);
                }

                // Hands the gift screen the mode, the multiple, all gifts, the chosen ones and the
                // available value.
                V.setGiftLayoutJump(this.isEditNum,giftRoofTimes,presentGoods,mHasAddGiftList,getGiftTotalValue(giftRoofTimes));
            }else{
                V.setGiftLayoutVisible(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /** 计算优惠多少元 */
    private Bundle initPreferentialPic(double totalAmount,double totalQty) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("has_meet", false);
        if (hasSelectRule != null) {
            try{
                double limit_amount = hasSelectRule.getLimit_amount();
                int condition = hasSelectRule.getLimit_condition();
                double discount = hasSelectRule.getDiscount();
                int discount_unit = hasSelectRule.getDiscount_unit();
                int limit_roof = hasSelectRule.getLimit_roof();
                double salesMoney = 0;
                if (condition == 0) {
                    if (totalAmount >= limit_amount) {
                        bundle.putBoolean("has_meet", true);
                        if (discount_unit == 1) {
                            salesMoney = discount/10;
                            salesMoney = totalAmount*(1-salesMoney);
                            salesMoney += 0;
                        } else {
                            if (limit_roof == 0) {
                                salesMoney += discount;
                            } else if (limit_roof == 1) {
                                int roof_times = ErpNumberHelper.calculateGoodSalesPercentage(totalAmount / limit_amount);
                                salesMoney = roof_times*discount;
                            }
                        }
                    }
                }
                //按数量
                else if (condition == 1) {
                    if (totalQty >= limit_amount) {
                        bundle.putBoolean("has_meet", true);
                        if (discount_unit == 1) {
                            salesMoney = discount/10;
                            salesMoney = totalAmount*(1-salesMoney);
                            salesMoney += 0;;
                        } else {
                            if (limit_roof == 0) {
                                salesMoney += discount;
                            } else if (limit_roof == 1) {
                                int roof_times = ErpNumberHelper.calculateGoodSalesPercentage(totalQty / limit_amount);
                                salesMoney = roof_times*discount;
                            }
                        }
                    }
                }
                // If an exception skips this, reduce_money is absent and callers read their
                // default of 0.0.
                bundle.putDouble("reduce_money",salesMoney);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return bundle;
    }

    /**
     * 显示适用的规则列表
     */
    public void showAppropriateSaleList() {
        V.showAppropriateList(erpGoodsSalesEntryHelper,hasSelectRules,hasSelectRule,true);
    }

    /**
     * 设置选中的赠品
     */
    public void getGiftResult(Intent data) {
        if(isEditNum){
            mHasAddGiftList = (List<GiftGoodsBean>) data.getSerializableExtra("gift_add_list");
            double gift_all_money = data.getDoubleExtra("gift_add_value",0);
            if(gift_all_money > 0){
                // Available value is recomputed from the current totals, not taken from the
                // result.
                double gift_total_money = getGiftTotalValue(getGiftRoofTimes(hasSelectRule,getTotalAmount(),getTotalQty()));
                String valueStr = "可选:¥  "+ErpUtils.getStringFormat(gift_total_money)+",已选:¥  "+ErpUtils.getStringFormat(gift_all_money,2);
                V.showGiftGoods(valueStr);
            }else{
                V.showGiftGoods("请选择赠品");
            }
        }else{
            if(data.hasExtra("gift_all_list"))  {
                mHasAddGiftList = (List<GiftGoodsBean>) data.getSerializableExtra("gift_all_list");
            }
        }
        if(data.hasExtra("templateLayout_list")){
            giftViewMap = (Map<TemplateLayoutTagModel, String>) data.getSerializableExtra("templateLayout_list");
        }
    }


    /**
     * present_money × roofTimes, or 0 when present_money is not positive; hasSelectRule must be
     * non-null.
     */
    private double getGiftTotalValue(int roofTimes){
        double gift_money = hasSelectRule.getPresent_money();
        double value = 0;
        if(gift_money > 0){
            value = roofTimes*hasSelectRule.getPresent_money();
        }
        return value;
    }


    /**
     * 获取当前赠品赠送的倍数，如果小于1表示当前不可选择赠品
     *
     * @return 赠送的商品份数  大于等于1表示可以赠送，小于1，表示不可以赠送赠品
     */
    public int getGiftRoofTimes(ErpGoodsSaleRuleModel model,double totalAmount,double totalQty) {
        double limit_amount = model.getLimit_amount();
        int condition = model.getLimit_condition();
        int roof = model.getLimit_roof();
        double obtain_counts = 0;
        if(condition == 0){
            obtain_counts = totalAmount;
        }else{
            obtain_counts = totalQty;
        }
        int roof_num = 0;
        if (obtain_counts >= limit_amount && limit_amount > 0) {
            if (roof == 0) {
                roof_num = 1;
            } else {
                roof_num = (int) (obtain_counts / limit_amount);
            }
        }
        return roof_num;
    }



    /**
     * Set by the caller; without it gift lines get no stock from the template.
     */
    public void setEntryItemBeanList(List<TemplateViewItemBean> entryItemBeanList) {
        this.entryItemBeanList = entryItemBeanList;
    }

    /**
     * Builds the submit JSON: one line per entry view, then gift lines, plus a delete map. An
     * empty view map or blank structure shows a toast and returns an empty string. delete_list is
     * changed in place: ids of entries still present are taken out, and what remains is sent as
     * deletions under the structure key.
     */
    public String getSendEntryData(String structure, List<Long> delete_list) {
        String stock_name = "";
        if((viewMap == null || viewMap.size() <= 0) || StringUtils.isBlank(structure)){
            ToastUtils.showShort("没有选择商品");
            return "";
        }
        Set<TemplateLayoutTagModel> set =  viewMap.keySet();
        List<TemplateLayoutTagModel> list = new ArrayList<TemplateLayoutTagModel>(set);
        // Sorting the tag models gives a fixed line order; the LinkedHashSet keeps that order.
        Collections.sort(list);
        Iterator<TemplateLayoutTagModel> it = new LinkedHashSet<TemplateLayoutTagModel>(list).iterator();
        JSONObject mainObject = new JSONObject();
        mainObject.put("structure",structure);
        JSONArray dataArray = new JSONArray();
        while (it.hasNext()) {
            JSONObject dataObject = new JSONObject();
            TemplateLayoutTagModel model = it.next();
            StoreToolsEntryItemView view = viewMap.get(model);
            long family_id_view = view.getGoodsId();
            if (family_id_view > 0) {
                dataObject.put("id", family_id_view);
            }
            JSONObject object_data = view.getDataObject();
            // When the view supplies its own data object, it replaces the one built here, so the
            // id above is kept only when getDataObject returns null.
            dataObject = object_data != null ? object_data : dataObject;
            if (delete_list.size() > 0 && delete_list.contains(family_id_view)) {
                delete_list.remove(family_id_view);
            }
            if (view != null) {
                // Template return values are written under their db field names, overwriting keys
                // of the same name.
                for (BackResultModel backResultModel : view.getTemplateLayout().getReturnResultModel().getData()) {
                    dataObject.put(backResultModel.getDb_field_name(), backResultModel.getValues());
                }
                boolean sku_is_open_batch = view.productIsOpenBatch();
                // Batch flag is sent as 1 or 0; the batch rule id is 0 when batches are off.
                dataObject.put("sku_is_open_batch", sku_is_open_batch ? 1 : 0);
                long sku_batch_number_rule_id = sku_is_open_batch ? view.getBatchRuleId() : 0;
                dataObject.put("sku_batch_number_rule_id", sku_batch_number_rule_id);
            }
            dataObject.put("is_free", 0);
            dataArray.add(dataObject);
        }
        // Gift lines are added only when a promotion and rule are chosen, the threshold is met,
        // the rule has gifts and some are chosen.
        if(hasSelectRule != null && hasSelectSales != null && meetSales) {
            if (StringUtils.isNotBlank(hasSelectRule.getPresent()) && CollectionUtils.isNotEmpty(mHasAddGiftList)) {
                long stock_id = 0;
                if (CollectionUtils.isNotEmpty(entryItemBeanList)) {
                    // Stock id and name come from template default values; the last matching item
                    // wins.
                    for (TemplateViewItemBean viewItemBean : entryItemBeanList) {
                        String db_file_name = viewItemBean.getDb_field_name();
                        if (StringUtils.isBlank(db_file_name)) {
                            continue;
                        }
                        if (db_file_name.equals("stock_id")) {
                            String stock_id_str = viewItemBean.getDefault_value();
                            if (StringUtils.isNotBlank(stock_id_str)) {
                                stock_id = Long.parseLong(stock_id_str);
                            }
                        }
                        if (db_file_name.equals("stock_name")) {
                            stock_name = viewItemBean.getDefault_value();
                        }
                    }
                }
                for (GiftGoodsBean tagNumModel : mHasAddGiftList) {
                    JSONObject dataObject = new JSONObject();
                    // Fields for the gift's own form, stored as JSON strings by tag number, are
                    // merged in first so the values below override them.
                    if(giftViewMap != null && giftViewMap.size()>0){
                        String gift_str = "";
                        TemplateLayoutTagModel giftModel = tagNumModel.getTagNumModel();
                        gift_str = getTempLayoutStringByTagModel(giftViewMap, giftModel);
                        JSONObject jsonObject = JSONObject.parseObject(gift_str);
                        if(jsonObject != null){
                            dataObject.putAll(jsonObject);
                        }
                    }
                    // Gifts go out with price 0 and is_free 1; note carries num × amount.
                    dataObject.put("qty", tagNumModel.getNum());
                    dataObject.put("price", 0);
                    dataObject.put("note", tagNumModel.getNum()*tagNumModel.getAmount());
                    dataObject.put("sku_id", tagNumModel.getProduct_id());
                    dataObject.put("is_free", 1);
                    // Gifts without their own stock take the template's; with no stock id a toast
                    // is shown, but the line is still added.
                    if(!dataObject.containsKey("stock_id")){
                        if(stock_id > 0){
                            dataObject.put("stock_id", stock_id);
                            dataObject.put("stock_name", stock_name);
                        }else{
                            ToastUtils.showShort("请为赠品选择仓库");
                        }
                    }
                    dataArray.add(dataObject);
                }
            }
        }

        mainObject.put("object_data_key", "bill_order_sale_entry1");
        mainObject.put("data", dataArray);
        if (delete_list != null && delete_list.size() > 0) {
            int delete_size = delete_list.size();
            JSONArray delete_array = new JSONArray();
            for (int i = 0; i < delete_size; i++) {
                delete_array.add(delete_list.get(i));
            }
            JSONObject delete_object = new JSONObject();
            delete_object.put(structure, delete_array);
            mainObject.put("delete", delete_object);
        }
        return mainObject.toJSONString();
    }
    /**
     * 根据styleBean和tagModel获取相对应的  表单视图的填充模型
     * @param tagModelTempLayoutHashMap
     *            表单视图填充的模型hashMap
     * @param viewItemBeantagModel
     *            当前布局项的模型
     * @return 表单视图的填充模型
     */
    private String getTempLayoutStringByTagModel(Map<TemplateLayoutTagModel, String> tagModelTempLayoutHashMap, TemplateLayoutTagModel viewItemBeantagModel) {
        Set<TemplateLayoutTagModel> tagModels = tagModelTempLayoutHashMap.keySet();
        String result ="";
        for (TemplateLayoutTagModel tagModel : tagModels) {
            if (ToolsUtils.compareTemplateTagNumber(viewItemBeantagModel, tagModel)) {
                result = tagModelTempLayoutHashMap.get(tagModel);
            }
        }
        return result;
    }

    /**
     * 返回优惠金额
     */
    public void dealRightClick(){
            ToolsDBSetModel dbSetModel = new ToolsDBSetModel();
            dbSetModel.setDbFieldName("discount_amt");
            dbSetModel.setTagNumModel(ToolsHelper.getTemplateLayoutTagModel("header", 1));
            dbSetModel.setValue(String.valueOf(mAllSalesBeforeMoney));
            ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
            eventBusModel.setEventCode(6);
            eventBusModel.setEventObject(dbSetModel);
            EventBus.getDefault().post(eventBusModel);

            ToolsDBSetModel dbSetPreferentialModel = new ToolsDBSetModel();
            dbSetPreferentialModel.setDbFieldName("discount_total_amt");
            dbSetPreferentialModel.setTagNumModel(ToolsHelper.getTemplateLayoutTagModel("header", 1));
            dbSetPreferentialModel.setValue(String.valueOf(totalAmount - mAllSalesBeforeMoney));
            ToolsEventBusModel eventPreferentialModel = new ToolsEventBusModel();
            eventPreferentialModel.setEventCode(6);
            eventPreferentialModel.setEventObject(dbSetPreferentialModel);
            EventBus.getDefault().post(eventPreferentialModel);

    }

    /** 将销售规则发送到页眉 */
    private void sendSaleRuleToHeard() {
        ToolsDBSetModel saleRuleIdModel = new ToolsDBSetModel();
        saleRuleIdModel.setDbFieldName("sale_rule_id");
        saleRuleIdModel.setTagNumModel(ToolsHelper.getTemplateLayoutTagModel("header", 1));
        saleRuleIdModel.setValue(String.valueOf(hasSelectSales.getId()));
        ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
        eventBusModel.setEventCode(6);
        eventBusModel.setEventObject(saleRuleIdModel);
        EventBus.getDefault().post(eventBusModel);

        ToolsDBSetModel saleRuleNameModel = new ToolsDBSetModel();
        saleRuleNameModel.setDbFieldName("sale_rule_name");
        saleRuleNameModel.setTagNumModel(ToolsHelper.getTemplateLayoutTagModel("header", 1));
        saleRuleNameModel.setValue(hasSelectSales.getActivity_name());
        ToolsEventBusModel saleRuleNameModelEvent = new ToolsEventBusModel();
        saleRuleNameModelEvent.setEventCode(6);
        saleRuleNameModelEvent.setEventObject(saleRuleNameModel);
        EventBus.getDefault().post(saleRuleNameModelEvent);

        ToolsDBSetModel saleRuleContentModel = new ToolsDBSetModel();
        saleRuleContentModel.setDbFieldName("sale_rule_content");
        saleRuleContentModel.setTagNumModel(ToolsHelper.getTemplateLayoutTagModel("header", 1));
        saleRuleContentModel.setValue(initRuleContent());
        ToolsEventBusModel saleRuleContentEvent = new ToolsEventBusModel();
        saleRuleContentEvent.setEventCode(6);
        saleRuleContentEvent.setEventObject(saleRuleContentModel);
        EventBus.getDefault().post(saleRuleContentEvent);
    }

    /**
     * Serialises the chosen rule's terms under sale_rule together with the promotion's fields; if
     * anything throws, for example a missing rule, it returns an empty string.
     */
    private String initRuleContent(){
        try{
            JSONObject structObject = new JSONObject();
            JSONObject contentObject = new JSONObject();
            contentObject.put("limit_amount", hasSelectRule.getLimit_amount());
            contentObject.put("limit_condition", hasSelectRule.getLimit_condition());
            contentObject.put("limit_roof", hasSelectRule.getLimit_roof());
            contentObject.put("discount", hasSelectRule.getDiscount());
            contentObject.put("discount_unit", hasSelectRule.getDiscount_unit());
            contentObject.put("activity_type", hasSelectSales.getActivity_type());
            structObject.put("sale_rule",contentObject);
            structObject.put("activity_type",hasSelectSales.getActivity_type());
            structObject.put("activity_name",hasSelectSales.getActivity_name());
            structObject.put("id",hasSelectSales.getId());
            structObject.put("sale_type_id",hasSelectSales.getSale_type_id());
            structObject.put("sale_scope",hasSelectSales.getSale_scope());
            return  structObject.toJSONString();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }

    @Override
    public void initData() {

    }
}
