/*
 * Chooses between a goods item's base-unit values and its "usually" unit values, and converts
 * quantities and prices between the two units with the usually-unit exchange rate. Each getter
 * checks the multi-unit flag: 0 selects the plain field, and any other value selects the matching
 * usually_* field. A null model yields an empty or zero default. The commit helpers prepare values
 * for the server by multiplying quantities by the rate and dividing prices by it.
 * getUsuallyFromBase and the change* methods divide base quantities back into usually units. In
 * all of these a rate of 0 leaves the value unchanged.
 */
package com.jw.iworker.util;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpAssignStoreModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsOutInWareHouseModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderReturnGoodBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReserveConverGoodBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;

import java.util.List;

public class ToolsUnitUtil {

    /**
     * Returns the unit name that goes with the quantities the other getters return: the base unit
     * when the flag is 0, otherwise the usually unit name. A null model gives an empty string.
     */
    public static String getCorrectUnit(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return "";
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return erpGoodsModel.getUnit();
        }else{
            return erpGoodsModel.getUsually_unit_name();
        }
    }

    public static double getCorrectQty(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0.;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            // The base quantity goes through Double.valueOf. If that throws, the trace is printed
            // and 0 is returned below.
            try {
                return Double.valueOf(erpGoodsModel.getQty());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0.;
        }else{
            return erpGoodsModel.getUsually_qty();
        }
    }

    /**
     * 获得提交到服务器的下属单位的数量
     * @param erpGoodsModel
     * @param qty
     * @param from
     * @return
     */
    public static double getCommitBaseQty(ErpGoodsModel erpGoodsModel, double qty, String from){
        if(erpGoodsModel == null){
            return qty;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return qty;
        }else{
            // A quantity in usually units times the rate gives base units. For example, 3 usually
            // units at rate 12 are committed as 36. A rate of 0 leaves the quantity as entered.
            double usuallyUnitExchangeRate = erpGoodsModel.getUsually_unit_exchange_rate();
            if(usuallyUnitExchangeRate == 0.) {
                return qty;
            }else{
                return qty * usuallyUnitExchangeRate;
            }
        }
    }

    /**
     * 获得提交到服务器的下属单位的单价
     * @param erpGoodsModel
     * @param price
     * @param from
     * @return
     */
    public static double getCommitBasePrice(ErpGoodsModel erpGoodsModel, double price, String from){
        if(erpGoodsModel == null){
            return price;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return price;
        }else {
            // A price per usually unit divided by the rate gives the price per base unit. For
            // example, 24 at rate 12 is committed as 2. This mirrors getCommitBaseQty, so the line
            // total is kept: 3 × 24 = 36 × 2.
            double usuallyUnitExchangeRate = erpGoodsModel.getUsually_unit_exchange_rate();
            if (usuallyUnitExchangeRate == 0.) {
                return price;
            } else {
                return price / usuallyUnitExchangeRate;
            }
        }
    }


    /**
     * Same pattern as getCorrectQty, applied to the stock number. The base value is parsed, with 0
     * on failure, and the usually value is returned directly.
     */
    public static double getCorrectStockNum(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0.;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            try {
                return Double.valueOf(erpGoodsModel.getStock_num());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }else{
            return erpGoodsModel.getUsually_stock_num();
        }
    }

    /**
     * Same parse-or-usually pattern for the actual quantity.
     */
    public static double getCorrectActualQty(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0.;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            try {
                return Double.valueOf(erpGoodsModel.getActual_qty());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }else{
            return erpGoodsModel.getUsually_actual_qty();
        }
    }

    /**
     * In the multi-unit branch this returns usually_qty, the same field getCorrectQty returns, not
     * a separate usually sale field.
     */
    public static double getCorrectSaleQty(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0.;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return erpGoodsModel.getSale_qty();
        }else{
            return erpGoodsModel.getUsually_qty();
        }
    }

    public static double getCorrectPrice(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0.;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return erpGoodsModel.getPrice();
        }else{
            return erpGoodsModel.getUsually_price();
        }
    }

    public static double getCorrectOldPrice(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0.;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return erpGoodsModel.getOld_price();
        }else{
            return erpGoodsModel.getUsually_old_price();
        }
    }

    /**
     * Returns the decimal count of whichever unit the flag selects. The overload below applies the
     * same rule to ErpNewGoodsModel.
     */
    public static int getCorrectUnitAccuracy(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return erpGoodsModel.getUnit_decimal();
        }else{
            return erpGoodsModel.getUsually_unit_accuracy();
        }
    }

    public static int getCorrectUnitAccuracy(ErpNewGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return erpGoodsModel.getUnit_decimal();
        }else{
            return erpGoodsModel.getUsually_unit_accuracy();
        }
    }

    public static double getCorrectRetailPrice(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0.;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return erpGoodsModel.getRetail_price();
        }else{
            return erpGoodsModel.getUsually_retail_price();
        }
    }

    public static double getCorrectStockQty(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0.;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return erpGoodsModel.getStock_qty();
        }else{
            return erpGoodsModel.getUsually_stock_qty();
        }
    }

    public static double getCorrectCanUserQty(ErpGoodsModel erpGoodsModel, String from){
        if(erpGoodsModel == null){
            return 0.;
        }
        if(erpGoodsModel.getIs_open_multi_unit() == 0){
            return erpGoodsModel.getCan_user_qty();
        }else{
            return erpGoodsModel.getUsually_can_user_qty();
        }
    }

    /**
     * Rewrites each warehouse row in place so that its can-use quantity, warehouse quantity, unit
     * name and decimal count are in the usually unit. Nothing changes for a null model, an empty
     * list, a rate of 0 or a flag of 0, and null rows are skipped.
     */
    public static void changeBillInventoryToUsually(List<ErpAssignStoreModel> inventoryList, ErpGoodsModel goodsModel){
        if(goodsModel == null || CollectionUtils.isEmpty(inventoryList)){
            return;
        }
        double usuallyUnitExchangeRate = goodsModel.getUsually_unit_exchange_rate();
        if(usuallyUnitExchangeRate == 0.){
            return;
        }
        for(int i = 0 , j = inventoryList.size(); i < j ; i++){
            ErpAssignStoreModel inventoryItem = inventoryList.get(i);
            if(inventoryItem == null){
                continue;
            }
            if(goodsModel.getIs_open_multi_unit() != 0){
                double canUserQty = inventoryItem.getCan_user_qty();
                double warehouseQty = inventoryItem.getQty();
                String usuallyUnitName = goodsModel.getUsually_unit_name();
                int usuallyPrecise = goodsModel.getUsually_unit_accuracy();

                // Both quantities are divided by the rate, so 36 base units at rate 12 become 3.
                // Running this twice on the same list divides a second time.
                inventoryItem.setCan_user_qty(getUsuallyFromBase(canUserQty, usuallyUnitExchangeRate));
                inventoryItem.setQty(getUsuallyFromBase(warehouseQty, usuallyUnitExchangeRate));
                inventoryItem.setUnit(usuallyUnitName);
                inventoryItem.setUnit_decimal(usuallyPrecise);
            }
        }
    }

    /**
     * Same in-place conversion for in/out detail rows. The unit name and decimal count are
     * replaced, and both qty and current_qty are divided by the rate. The same null, empty,
     * zero-rate and flag-0 cases leave the rows untouched.
     */
    public static void changeStockInvertoryDetailListToUsually(List<ErpGoodsOutInWareHouseModel> erpGoodsOutInWareHouseModels, ErpGoodsModel goodsModel){
        if(CollectionUtils.isEmpty(erpGoodsOutInWareHouseModels)){
            return;
        }
        if(goodsModel == null){
            return;
        }

        double usuallyUnitExchangeRate = goodsModel.getUsually_unit_exchange_rate();
        if(usuallyUnitExchangeRate == 0.){
            return;
        }
        for(int i = 0 , j = erpGoodsOutInWareHouseModels.size() ; i < j ; i++){
            ErpGoodsOutInWareHouseModel invertoryDetail = erpGoodsOutInWareHouseModels.get(i);
            if(invertoryDetail == null){
                continue;
            }
            if(goodsModel.getIs_open_multi_unit() != 0){
                String usuallyUnitName = goodsModel.getUsually_unit_name();
                double inOutQty = invertoryDetail.getQty();
                int usuallyUnitPrecise = goodsModel.getUsually_unit_accuracy();
                double stockQty = invertoryDetail.getCurrent_qty();

                invertoryDetail.setUnit(usuallyUnitName);
                invertoryDetail.setQty(getUsuallyFromBase(inOutQty , usuallyUnitExchangeRate));
                invertoryDetail.setUnit_decimal(usuallyUnitPrecise);
                invertoryDetail.setCurrent_qty(getUsuallyFromBase(stockQty, usuallyUnitExchangeRate));
            }
        }
    }

    /**
     * Converts a base quantity back to usually units for this model. For example, 36 at rate 12
     * gives 3. The value passes through unchanged for a null model, a flag of 0 or a rate of 0.
     */
    public static double getUsuallyFromBase(double qty, ErpGoodsModel goodsModel){
        if(goodsModel == null){
            return qty;
        }
        if(goodsModel.getIs_open_multi_unit() == 0){
            return qty;
        }
        double  usuallyUnitExchangeRate = goodsModel.getUsually_unit_exchange_rate();
        if(usuallyUnitExchangeRate == 0.){
            return qty;
        }
        return qty / usuallyUnitExchangeRate;
    }

    private static void getCorrectUnitByObjectKey(){
        final String objectKey = "";
        final String FINANCE_MODULE = "finance";
        DbHandler.findById(NewApplicationModel.class , "object_key" , objectKey);
        FINANCE_MODULE.equals(null);
    }

    /**
     * Cashier-side variants keep the same flag rule on POS beans. A null bean gives 0.
     */
    public static double getPosCorrectPrice(ProductBean productBean, String from){
        if(productBean == null){
            return 0.0;
        }
        if (productBean.getIs_open_multi_unit()== 0){
            return productBean.getPrice();
        }else{
            return productBean.getUsually_price();
        }
    }

    public static double getPosCorrectPrice(OrderReturnGoodBean orderReturnGoodBean, String from){
        if(orderReturnGoodBean == null){
            return 0.0;
        }
        if (orderReturnGoodBean.getIs_open_multi_unit()== 0){
            return orderReturnGoodBean.getPrice();
        }else{
            return orderReturnGoodBean.getUsually_price();
        }
    }


    public static double getPosCorrectRetailPrice(ProductBean productBean, String from){
        if(productBean == null){
            return 0.0;
        }
        if (productBean.getIs_open_multi_unit()== 0){
            return productBean.getRetail_price();
        }else{
            return productBean.getUsually_retail_price();
        }
    }
    /**
     * The unit cost is returned as stored, with no unit switch. A null bean gives the string "0".
     */
    public static String getPosCorrectUnitCost(ProductBean bean, String from){
        if(bean == null){
            return "0";
        }
        return bean.getUnit_cost();
    }

    /**
     * Returns the decimal count as a string, and "0" for a null bean.
     */
    public static String getPosCorrectUnitAccuracy(ProductBean productBean, String from){
        if(productBean == null){
            return "0";
        }
        if(productBean.getIs_open_multi_unit() == 0){
            return productBean.getUnit_decimal();
        }else{
            return productBean.getUsually_unit_accuracy();
        }
    }

    /**
     * Parses the decimal count from the field the flag selects. A null bean or any parse failure
     * gives 0.
     */
    public static int getPosCorrectUnitAccuracy(CartProductBean bean, String from){
        final int NUMBER_ZERO = 0;
        if(bean == null){
            return NUMBER_ZERO;
        }
        if(bean.getIs_open_multi_unit() == 0){
            try {
                return Integer.valueOf(bean.getUnit_decimal());
            } catch (Exception e) {
                return NUMBER_ZERO;
            }
        }else{
            try {
                return Integer.valueOf(bean.getUsually_unit_accuracy());
            } catch (Exception e) {
                return NUMBER_ZERO;
            }
        }
    }

    /**
     * Quantity of a returned-goods line, chosen by the same flag rule.
     */
    public static double getPostCorrectQty(OrderReturnGoodBean orderReturnGoodBean, String from){
        if(orderReturnGoodBean == null) return 0.0;
        if(orderReturnGoodBean.getIs_open_multi_unit() == 0){
            return orderReturnGoodBean.getQty();
        }
        return orderReturnGoodBean.getUsually_qty();
    }

    public static double getPostCorrectQty(TradeOrderBean.TradeOrderEntryGoodBean orderGoodBean, String from){
        if(orderGoodBean == null) return 0.0;
        if(orderGoodBean.getIs_open_multi_unit() == 0){
            return orderGoodBean.getQty();
        }
        return orderGoodBean.getUsually_qty();
    }

    /**
     * With multi-unit on, the return quantity is computed rather than read from a field.
     * return_qty is divided by the rate, formatted by ErpUtils.getStringFormat to the usually
     * decimal count, and parsed back. For example, 36 at rate 12 gives 3.
     */
    public static double getPostCorrectReturnQty(TradeOrderBean.TradeOrderEntryGoodBean orderGoodBean, String from){
        if(orderGoodBean == null) return 0.0;
        if(orderGoodBean.getIs_open_multi_unit() == 0){
            return orderGoodBean.getReturn_qty();
        }
        int decimal = 0;
        try {
            // An unreadable accuracy string leaves 0 decimals.
            decimal = Integer.parseInt(orderGoodBean.getUsually_unit_accuracy());
        } catch (Exception e) {
        }
        double usuallyQty = 0;
        try {
            usuallyQty = Double.valueOf(ErpUtils.getStringFormat(orderGoodBean.getReturn_qty() / orderGoodBean.getUsually_unit_exchange_rate(), decimal));
        } catch (Exception e) {
            // If formatting or parsing throws, the base return quantity is returned without
            // conversion.
            e.printStackTrace();
            usuallyQty = orderGoodBean.getReturn_qty();
        }
        return usuallyQty;
    }

    /**
     * Quantity of a reservation-conversion line, chosen by the same flag rule.
     */
    public static double getPostCorrectQty(ReserveConverGoodBean reserveConverGoodBean, String from){
        if(reserveConverGoodBean == null){
            return 0.0;
        }
        if(reserveConverGoodBean.getIs_open_multi_unit() == 0){
            return reserveConverGoodBean.getQty();
        }else{
            return reserveConverGoodBean.getUsually_qty();
        }
    }

    /**
     * These rate-only overloads do what the model-based commit helpers do, but without a model or
     * flag check. Passing a rate of 0 is the only way to get the input back unchanged.
     */
    public static double getCommitBasePrice(double unitExchangeRate, double price,String from){
        if(unitExchangeRate == 0.){
            return price;
        }

        return price / unitExchangeRate;
    }

    public static double getCommitBaseQty(double unitExchangeRate, double qty,String from){
        if(unitExchangeRate == 0.){
            return qty;
        }
        return qty * unitExchangeRate;
    }
    /**
     *
     * 零售和现在单位最小单位换算
     * @param usuallyUnitExchangeRate
     * @param basePrice
     * @return
     */
    public static double getUsuallyFromBase(double basePrice, double usuallyUnitExchangeRate){

        // Divides the input by the rate, so 36 at rate 12 gives 3. A rate of 0 returns the input.
        if(usuallyUnitExchangeRate == 0.){
            return basePrice;
        }
        return basePrice / usuallyUnitExchangeRate;
    }

}
