/*
 * Process-wide static cache for data the goods-ordering screens share: a per-bill-type cart of
 * selected goods, a stock-taking model and the user's store model. Only BILL_CONTRACT has a cart
 * slot, so saving a cart for any other bill type does nothing and reading it returns null. The
 * batch-number setters find the cart line matching a goods model and update it in place, or else
 * fill in the passed model and append it through ErpUtils.adapterAddItem. clearUICacheData resets
 * all three slots through their setters.
 */
package com.jw.iworker.module.erpGoodsOrder;

import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpContractCacheUIDataModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockTakingCacheUIDataModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.util.CollectionUtils;

import io.realm.RealmList;

import java.util.List;

/**
 * Describe:订货相关缓存页面数据类
 */
public class ErpCacheDataFromUI {
    /**
     * Written only through setStockTakingCacheUIDataModel, which keeps this holder and copies just
     * the goods list into it.
     */
    private static ErpStockTakingCacheUIDataModel stockTakingCacheUIDataModel;
    /**
     * Contract cart holder, the only slot getCacheUICartGoodsList reads.
     */
    private static ErpContractCacheUIDataModel selectGoodsContractCacheUIDataModel;

    private static ErpUserInfoStoresModel erpUserInfoStoresModel;

    // 清除所有的UI缓存
    public static void clearUICacheData(){
        // Each setter treats null as "clear", so these three calls empty the whole cache.
        setErpUserInfoStoresModel(null);
        setStockTakingCacheUIDataModel(null);
        setContractCacheUIDataModel(null);
    }

    /**
     * 保存选择的商品
     * */
    public static void saveCacheUICartGoodsList(List<ErpGoodsModel> goodsModelList, ErpCommonEnum.BillType billType) {
        // Only contract carts are stored; every other bill type is silently ignored.
        switch (billType) {
            case BILL_CONTRACT:
                // A fresh wrapper is built only to carry the list. setContractCacheUIDataModel
                // keeps the existing holder and copies the list into it when the list is non-null.
                ErpContractCacheUIDataModel editErpContractCacheUIDataModel = new ErpContractCacheUIDataModel();
                editErpContractCacheUIDataModel.setGoodsModelList(goodsModelList);
                setContractCacheUIDataModel(editErpContractCacheUIDataModel);
                break;
            default:
                break;
        }
    }

    /**
     * 获取已选商品
     * */
    public static ErpGoodsModel getCacheSelectGoodsList(ErpCommonEnum.BillType billType, ErpGoodsModel erpGoodsModel) {
        // Returns the first cached line whose id equals the given model's id, or null when there
        // is no cart or no match.
        List<ErpGoodsModel> goodsList = getCacheUICartGoodsList(billType);
        if (CollectionUtils.isNotEmpty(goodsList)) {
            for (ErpGoodsModel goodsModel : goodsList) {
                if (goodsModel.getId() == erpGoodsModel.getId()) {
                    return goodsModel;
                }
            }
        }
        return null;
    }

    /**
     * Describe:获取相同的仓库商品
     *
     * @param erpGoodsModel
     * @param stockId
     * @return
     */
    public static ErpGoodsModel getCacheSameStockSelectGoodsList(ErpCommonEnum.BillType billType, ErpGoodsModel erpGoodsModel, long stockId) {
        List<ErpGoodsModel> goodsList = getCacheUICartGoodsList(billType);
        if (CollectionUtils.isNotEmpty(goodsList)) {
            for (ErpGoodsModel goodsModel : goodsList) {
                //判断相同商品以及相同仓库
                if (goodsModel.getId() == erpGoodsModel.getId() && stockId == goodsModel.getStock_id()) {
                    return goodsModel;
                }
            }
        }
        return null;
    }

    /**
     * Matches cart lines by goods id alone; the overload below can also take the stock into
     * account.
     */
    public static void setCacheSelectGoodBatchNum(ErpCommonEnum.BillType billType, ErpGoodsModel erpGoodsModel, RealmList<ProductBatchDetailBean> pickerList) {
        List<ErpGoodsModel> goodsList = getCacheUICartGoodsList(billType);
        if (CollectionUtils.isEmpty(pickerList)) {
            // A null or empty picker list becomes an empty RealmList, so the helpers and the
            // stored line always get a non-null list.
            pickerList = new RealmList<>();
        }
        // 获取total_number
        double totalNumber = GoodsBatchHelper.getBatchNumber(pickerList, new GoodsBatchHelper(erpGoodsModel, billType));
        String pickerString = GoodsBatchHelper.getPickerString(pickerList);
        if (goodsList != null) {
            for (ErpGoodsModel goodsModel : goodsList) {
                //判断相同商品
                if (goodsModel.getId() == erpGoodsModel.getId()) {
                    // The matching cached line is changed in place and the method returns without
                    // saving the cart again.
                    goodsModel.setCartnNumber(totalNumber);
                    goodsModel.setBatch_number(pickerString);
                    goodsModel.setChoosePickerList(pickerList);
                    return;
                }
            }
        }
        //如果没有添加新订货数据到全局的list中
        erpGoodsModel.setCartnNumber(totalNumber);
        erpGoodsModel.setBatch_number(pickerString);
        erpGoodsModel.setChoosePickerList(pickerList);
        saveCacheUICartGoodsList(ErpUtils.adapterAddItem(getCacheUICartGoodsList(billType), erpGoodsModel), billType);
    }

    /**
     * With isSameStock false, any line with the same goods id matches. With true, the stock ids
     * must also be equal, unless either is 0 or less, which acts as a wildcard. For example,
     * cached stock 5 with new stock 0 updates that line, while cached 5 with new 7 falls through
     * and appends a new line.
     */
    public static void setCacheSelectGoodBatchNum(ErpCommonEnum.BillType billType, ErpGoodsModel erpGoodsModel, RealmList<ProductBatchDetailBean> pickerList, boolean isSameStock) {
        List<ErpGoodsModel> goodsList = getCacheUICartGoodsList(billType);
        if (CollectionUtils.isEmpty(pickerList)) {
            pickerList = new RealmList<>();
        }
        // 获取total_number
        double totalNumber = GoodsBatchHelper.getBatchNumber(pickerList, new GoodsBatchHelper(erpGoodsModel, billType));
        String pickerString = GoodsBatchHelper.getPickerString(pickerList);
        if (goodsList != null) {
            for (ErpGoodsModel goodsModel : goodsList) {
                //判断相同商品；需要区分仓库时，仓库未设置或相同也视为同一条
                if (goodsModel.getId() == erpGoodsModel.getId()
                        && (!isSameStock || goodsModel.getStock_id() <= 0 || erpGoodsModel.getStock_id() <= 0 || goodsModel.getStock_id() == erpGoodsModel.getStock_id())) {
                    goodsModel.setCartnNumber(totalNumber);
                    goodsModel.setBatch_number(pickerString);
                    goodsModel.setChoosePickerList(pickerList);
                    return;
                }
            }
        }
        erpGoodsModel.setCartnNumber(totalNumber);
        erpGoodsModel.setBatch_number(pickerString);
        erpGoodsModel.setChoosePickerList(pickerList);
        // The same isSameStock flag is passed to adapterAddItem so the append step gets the same
        // stock rule.
        saveCacheUICartGoodsList(ErpUtils.adapterAddItem(getCacheUICartGoodsList(billType), erpGoodsModel, isSameStock), billType);
    }

    /**
     * 获取已经存在的列表集合
     *
     * @return
     */
    public static List<ErpGoodsModel> getCacheUICartGoodsList(ErpCommonEnum.BillType billType) {
        // Stays null for non-contract bill types and when nothing has been saved yet.
        List<ErpGoodsModel> cartGoodsList = null;
        switch (billType) {
            case BILL_CONTRACT:
                if (selectGoodsContractCacheUIDataModel != null) {
                    cartGoodsList = selectGoodsContractCacheUIDataModel.getGoodsModelList();
                }
                break;
            default:
                break;
        }
        return cartGoodsList;
    }


    public static ErpStockTakingCacheUIDataModel getStockTakingCacheUIDataModel() {
        return stockTakingCacheUIDataModel;
    }

    /**
     * A null argument clears the slot. Otherwise the current holder is reused, or created once,
     * and only the argument's goods list is copied. A null list leaves the previous list
     * untouched.
     */
    public static void setStockTakingCacheUIDataModel(ErpStockTakingCacheUIDataModel mStockTakingCacheUIDataModel) {
        if (mStockTakingCacheUIDataModel == null) {
            stockTakingCacheUIDataModel = null;
            return;
        }
        if (stockTakingCacheUIDataModel == null) {
            stockTakingCacheUIDataModel = new ErpStockTakingCacheUIDataModel();
        }
        if (mStockTakingCacheUIDataModel.getGoodsModelList() != null) {
            stockTakingCacheUIDataModel.setGoodsModelList(mStockTakingCacheUIDataModel.getGoodsModelList());
        }
    }


    public static ErpUserInfoStoresModel getErpUserInfoStoresModel() {
        return erpUserInfoStoresModel;
    }

    /**
     * Stores the reference as given, with no copy; null clears it.
     */
    public static void setErpUserInfoStoresModel(ErpUserInfoStoresModel erpUserInfoStoresModel) {
        ErpCacheDataFromUI.erpUserInfoStoresModel = erpUserInfoStoresModel;
    }

    /**
     * Same copy rule as the stock-taking setter. Null clears the slot, and a non-null model only
     * replaces the goods list when its list is non-null.
     */
    public static void setContractCacheUIDataModel(ErpContractCacheUIDataModel mErpContractCacheUIDataModel) {
        if (mErpContractCacheUIDataModel == null) {
            selectGoodsContractCacheUIDataModel = null;
            return;
        }
        if (selectGoodsContractCacheUIDataModel == null) {
            selectGoodsContractCacheUIDataModel = new ErpContractCacheUIDataModel();
        }
        if (mErpContractCacheUIDataModel.getGoodsModelList() != null) {
            selectGoodsContractCacheUIDataModel.setGoodsModelList(mErpContractCacheUIDataModel.getGoodsModelList());
        }
    }

}
