/*
 * Represents one line in a shop-sales cart (a goods item, a chosen stock and optionally a batch,
 * with count and price) and supplies static helpers that search, merge, filter, sort and total
 * lists of such lines. Lines are matched by goods id and stock id, and for batch-enabled goods
 * also by batch number; merge, update and remove share that rule through isContains. The
 * constructor may replace the given stock with the stock found in the goods' batch JSON, so a
 * line's stock id can differ from the stock passed in. Helpers that remove entries walk lists from
 * the end so removals don't shift indices not yet visited.
 */
package com.jw.iworker.module.ShopSales;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToolsUnitUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartGoodModel implements Serializable {

    /**
     * Indices into the array returned by getTotalInfo: total count, total price and number of
     * lines.
     */
    public static final int COUNT = 0;
    public static final int PRICE = 1;
    public static final int TYPE = 2;

    private ErpGoodsModel goodModel;

    private double selectCount;
    //如果是 goodModel 是基本单位 ，那么 表示为基本单位 数量， 如果是 其他 单位 那么表示 单位数量

    /**
     * 当前价格
     */
    private double currentPrice;

    /**
     * Goods id copied from the goods model; together with the stock id it identifies a line.
     */
    private long id;

    //最终的价格 -1 即没有修改过
    private double totalPriceAfter = -1;

    //选中一个仓库，也就带表这选定了 批次的范围
    private long stockId;
    private String stockName;

    /**
     * Batch of this line; null when the goods carry no batch JSON and none was set.
     */
    private BatchInfoModel batchInfo;

    private boolean isPresent;
    private String note;

    /**
     * Set to true for lines built from rule presents in parseFromPresents.
     */
    private boolean isFree;

    private long cartId;

    /**
     * Takes the id and sale-bill price from the goods, then the stock from stockModel. If the
     * goods hold batch JSON, its base-unit qty is converted to the usual unit and written back as
     * usually_unit_qty before parsing, and setBatchInfo then overwrites stockId and stockName with
     * the batch's own values.
     */
    public CartGoodModel(ErpGoodsModel goodModel,ShopsSalesStockModel stockModel) {
        id = goodModel.getId();
        //获取价格
        currentPrice = ToolsUnitUtil.getCorrectPrice(goodModel,ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        this.goodModel = goodModel;


        this.stockId = stockModel.getId();
        this.stockName = stockModel.getName();


        String batch_number = goodModel.getBatch_number();
        if (StringUtils.isBlank(batch_number)) {
            // No batch JSON: the line keeps the stock passed in and has no batch info.
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(batch_number);
        if (jsonObject == null) {
            return;
        }
        double usuallyQty = ToolsUnitUtil.getUsuallyFromBase(JSONParseUtils.getDoubleValue(jsonObject,"qty",0),goodModel);
        jsonObject.put("usually_unit_qty",usuallyQty);
        setBatchInfo(jsonObject);
    }

    public void setGoodModel(ErpGoodsModel goodModel) {
        this.goodModel = goodModel;
    }

    public ErpGoodsModel getGoodModel() {
        return goodModel;
    }

    public double getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(double selectCount) {
        this.selectCount = selectCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }


    public double getTotalPriceAfter() {
        return totalPriceAfter;
    }

    public void setTotalPriceAfter(double totalPriceAfter) {
        this.totalPriceAfter = totalPriceAfter;
    }

    public long getStockId() {
        return stockId;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * Batch handling applies only when the goods flag is the string "1"; a line without goods
     * counts as not batch-enabled.
     */
    public boolean getIsOpenBatch () {
        if (goodModel ==null) {
            return false;
        }

        return "1".equals(goodModel.getIs_open_batch());
    }

    public static double[] getTotalInfo (List<CartGoodModel> cartGoods) {
        double[] rst = new double[]{0,0,0};
        if (CollectionUtils.isEmpty(cartGoods)) {
            return rst;
        }
        int size = cartGoods.size();
        rst[TYPE] = size;
        for (int i = 0; i < size; i++) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            rst[PRICE] = rst[PRICE] + ErpNumberHelper.getKeepDecimalNumDouble(cartGoodModel.getSelectCount() * cartGoodModel.getCurrentPrice(),2);
            rst[COUNT] = rst[COUNT] + cartGoodModel.getSelectCount();
        }

        return rst;
    }

    /**
     * Parses the batch and moves the line to the batch's stock; if the JSON lacks stock_id, the
     * line's stockId becomes 0. A null object changes nothing.
     */
    public void setBatchInfo(JSONObject object) {
        if (object == null) {
            return;
        }
        BatchInfoModel batchInfoModel = BatchInfoModel.pareFromJsonObject(object);
        this.batchInfo = batchInfoModel;
        stockId = batchInfo.getStockId();
        stockName = batchInfo.getStockName();
    }

    /**
     * Unlike the JSON overload, this leaves stockId and stockName unchanged.
     */
    public void setBatchInfo(BatchInfoModel info) {
        this.batchInfo = info;
    }

    public BatchInfoModel getBatchInfo() {
        return batchInfo;
    }

    /**
     * Returns an empty string when there is no batch, so callers can compare numbers without
     * checking the batch first.
     */
    public String getBatchNumber () {
        if (batchInfo == null) {
            return "";
        }
        return batchInfo.getBatchNumber();
    }


    /**
     * Matches by goods id and stock id only, ignoring the batch; returns the highest matching
     * index, or -1 when the list is empty or nothing matches.
     */
    public static int isContains (List<CartGoodModel> cartGoods , ErpGoodsModel goodModel,ShopsSalesStockModel stockModel) {
        if (CollectionUtils.isEmpty(cartGoods)) {
            return -1;
        }
        //反向 便于移除
        for (int i = cartGoods.size() - 1; i >= 0; i--) {
            CartGoodModel cartGood = cartGoods.get(i);
            if (cartGood.getId() == goodModel.getId() && cartGood.getStockId() == stockModel.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Ignores stock and batch: true when any line has the same non-zero goods id. An id of 0 on
     * either side never matches.
     */
    public static boolean isContainLastCart (List<CartGoodModel> cartGoods , CartGoodModel cartGoodsModel) {
        if (CollectionUtils.isEmpty(cartGoods)) {
            return false;
        }
        if (cartGoodsModel.getId() == 0) {
            return false;
        }
        int size = cartGoods.size();
        for (int i = 0; i < size; i++) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            if (cartGoodModel.getId() == 0) {
                continue;
            }
            if(cartGoodModel.getId() == cartGoodsModel.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The probe's batch flag picks the rule. Without batches, goods id and stock id must match;
     * with batches, both lines also need batch info and equal batch numbers, and a line lacking
     * batch info is skipped. Returns the highest matching index or -1.
     */
    public static int isContains (List<CartGoodModel> cartGoods , CartGoodModel cartGoodsModel) {
        if (CollectionUtils.isEmpty(cartGoods)) {
            return -1;
        }
        //反向 便于移除
        for (int i = cartGoods.size() - 1; i >= 0; i--) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            if (!cartGoodsModel.getIsOpenBatch()) {
                if (cartGoodModel.getId() == cartGoodsModel.getId() && cartGoodsModel.getStockId() == cartGoodModel.getStockId()) {
                    return i;
                }
            } else {
                if (cartGoodModel.getBatchInfo() ==null || cartGoodsModel.getBatchInfo() == null) {
                    continue;
                }
                if (cartGoodModel.getId() == cartGoodsModel.getId() && cartGoodModel.getBatchNumber().equals(cartGoodsModel.getBatchNumber()) && cartGoodsModel.getStockId() == cartGoodModel.getStockId()) {
                    return i;
                }
            }

        }
        return -1;
    }
    /**
     * The probe is built through the constructor, so if the goods hold batch JSON its stock id
     * comes from that JSON rather than from stockModel.
     */
    public static double containBatchCount(List<CartGoodModel> cartGoods ,ErpGoodsModel goodModel,ShopsSalesStockModel stockModel) {
        return containBatchCount(cartGoods ,new CartGoodModel(goodModel,stockModel));
    }


    /**
     * Total selected count across all batches of the same goods in the same stock; 0 when the list
     * is empty, the probe is null or the goods are not batch-enabled.
     */
    public static double containBatchCount (List<CartGoodModel> cartGoods ,CartGoodModel cartGoodsModel) {
        if (CollectionUtils.isEmpty(cartGoods)) {
            return 0d;
        }
        if (cartGoodsModel == null) {
            return 0d;
        }
        if (!cartGoodsModel.getIsOpenBatch()) {
            return 0d;
        }
        double selectCount = 0;
        int size = cartGoods.size();
        for (int i = 0; i < size; i++) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            if (cartGoodModel.getId() == cartGoodsModel.getId() && cartGoodModel.getStockId() == cartGoodsModel.getStockId()) {
                selectCount += cartGoodModel.getSelectCount();
            }
        }

        return selectCount;
    }

    /**
     * Returns every line of the goods in any stock, as a new list; the list is empty unless the
     * goods are batch-enabled.
     */
    public static List<CartGoodModel> getCartBatchs (List<CartGoodModel> cartGoods ,ErpGoodsModel goodModel) {
        List<CartGoodModel> rst = new ArrayList<>();
        if (CollectionUtils.isEmpty(cartGoods)) {
            return rst;
        }
        if (goodModel == null) {
            return rst;
        }

        if (!"1".equals(goodModel.getIs_open_batch())) {
            return rst;
        }

        int size = cartGoods.size();
        for (int i = 0; i < size; i++) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            if (cartGoodModel.getId() == goodModel.getId()) {
                rst.add(cartGoodModel);
            }
        }

        return rst;
    }

    /**
     * Returns a new list of the lines whose isPresent flag is false.
     */
    public static List<CartGoodModel> getNotPresent (List<CartGoodModel> cartGoods) {
        List<CartGoodModel> rst = new ArrayList<>();
        if (CollectionUtils.isEmpty(cartGoods)) {
            return rst;
        }

        int size = cartGoods.size();
        for (int i = 0; i < size; i++) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            if(!cartGoodModel.getIsPresent()) {
                rst.add(cartGoodModel);
            }
        }

        return rst;
    }
    /**
     * Returns a new list of the lines not marked free, which drops the lines built by
     * parseFromPresents.
     */
    public static List<CartGoodModel> getNotFree (List<CartGoodModel> cartGoods) {
        List<CartGoodModel> rst = new ArrayList<>();
        if (CollectionUtils.isEmpty(cartGoods)) {
            return rst;
        }

        int size = cartGoods.size();
        for (int i = 0; i < size; i++) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            if(!cartGoodModel.getIsFree()) {
                rst.add(cartGoodModel);
            }
        }

        return rst;
    }

    /**
     * Highest sale-bill unit accuracy among the lines; lines without goods are skipped and an
     * empty list gives 0.
     */
    public static int getLargestUnitDecimal(List<CartGoodModel> cartGoods) {
        int rst = 0;
        if (CollectionUtils.isEmpty(cartGoods)) {
            return rst;
        }
        int size = cartGoods.size();
        for (int i = 0; i < size; i++) {
            ErpGoodsModel goodModel = cartGoods.get(i).getGoodModel();
            if (goodModel == null) {
                continue;
            }
            int unitDecimal = ToolsUnitUtil.getCorrectUnitAccuracy(goodModel, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            if (unitDecimal > rst) {
                rst = unitDecimal;
            }
        }
        return rst;
    }



    /**
     * Removes every line of the goods in any stock, but only when the goods are batch-enabled.
     */
    public static void removeCartBatchs (List<CartGoodModel> cartGoods ,ErpGoodsModel goodModel) {
        if (CollectionUtils.isEmpty(cartGoods)) {
            return;
        }
        if (goodModel == null) {
            return;
        }

        if (!"1".equals(goodModel.getIs_open_batch())) {
            return;
        }


        for (int i = cartGoods.size() - 1; i >= 0; i--) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            if (cartGoodModel.getId() == goodModel.getId()) {
                cartGoods.remove(i);
            }
        }
    }

    /**
     * 将出库仓库相同的商品排列在一起
     * @param cartGoods 相同商品的所有批次 出库相同仓库 排列在一起
     */
    public static List<CartGoodModel> sortCartGoodsByStock(List<CartGoodModel> cartGoods) {
        // An empty list is returned as given, not as a new list.
        if (CollectionUtils.isEmpty(cartGoods)) {
            return cartGoods;
        }
        List<CartGoodModel> rst = new ArrayList<>();
        int size = cartGoods.size();
        for (int i = 0; i < size; i++) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            int dstIndex = rst.size();
            // Each line is inserted before the first kept line with a smaller stock id, or
            // appended, giving descending stock ids with equal ids in input order. Example: stocks
            // 2, 5, 2, 7 build [2], [5, 2], [5, 2, 2], then [7, 5, 2, 2].
            for (int j = 0; j < dstIndex; j++) {
                CartGoodModel dstGoodModel = rst.get(j);
                if (cartGoodModel.getStockId() > dstGoodModel.getStockId()) {
                    dstIndex = j;
                    break;
                }
            }
            rst.add(dstIndex,cartGoodModel);
        }
        return rst;
    }

    /**
     * Walks addList from the end, so unmatched lines are appended in reverse order. On a match by
     * isContains, the added line takes the summed count and replaces the existing line, so its
     * price, note and batch win; items of addList are modified in place. Example: an existing
     * count of 2 plus an added 3 leaves the added object in that slot with count 5.
     */
    public static void addCartGoods (List<CartGoodModel> dstCartGoods ,List<CartGoodModel> addList) {
        if (CollectionUtils.isEmpty(addList)) {
            return;
        }
        for (int i = addList.size() - 1; i >= 0; i--) {
            CartGoodModel cartGoodModel = addList.get(i);

            int index = isContains(dstCartGoods ,cartGoodModel);
            if (index == -1) {
                dstCartGoods.add(cartGoodModel);
            } else {
                CartGoodModel sourceCartGoodModel = dstCartGoods.get(index);
                double sourceSelectCount = sourceCartGoodModel.getSelectCount();

                cartGoodModel.setSelectCount(sourceSelectCount + cartGoodModel.getSelectCount());
                dstCartGoods.set(index,cartGoodModel);
                "1".equals(cartGoodModel.getGoodModel().getIs_open_batch());
            }
        }
    }

    /**
     * Removes only the one line found by isContains, which is the last match.
     */
    public static void removeGood (List<CartGoodModel> cartGoods ,CartGoodModel cartGoodsModel) {
        if (CollectionUtils.isEmpty(cartGoods)) {
            return;
        }

        int index = isContains(cartGoods ,cartGoodsModel);
        if (index != -1) {
            cartGoods.remove(index);
        }

    }

    /**
     * Runs only for a batch-enabled probe without batch info, and then drops every line with that
     * goods id in any stock.
     */
    public static void removeBadBatch (List<CartGoodModel> cartGoods ,CartGoodModel cartGoodsModel) {
        if (CollectionUtils.isEmpty(cartGoods)) {
            return;
        }
        if (cartGoodsModel == null) {
            return;
        }
        if (!cartGoodsModel.getIsOpenBatch()) {
            return;
        }
        if (cartGoodsModel.getBatchInfo() != null) {
            return;
        }

        for (int i = cartGoods.size() - 1; i >= 0; i--) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            if (cartGoodModel.getId() == cartGoodsModel.getId()) {
                cartGoods.remove(i);
            }
        }
    }

    public static void removeZeroGood (List<CartGoodModel> cartGoods ) {
        if (CollectionUtils.isEmpty(cartGoods)) {
            return;
        }

        for (int i = cartGoods.size() - 1; i >= 0; i--) {
            CartGoodModel cartGoodModel = cartGoods.get(i);
            // Exact comparison: only a count of exactly 0 is removed.
            if (cartGoodModel.getSelectCount() == 0) {
                cartGoods.remove(i);
            }
        }
    }

    /**
     * Replaces the matching line with the given object; nothing is added when there is no match.
     */
    public static void updateGood (List<CartGoodModel> cartGoods ,CartGoodModel cartGoodsModel) {
        if (CollectionUtils.isEmpty(cartGoods)) {
            return;
        }
        int index = isContains(cartGoods ,cartGoodsModel);

        if (index != -1) {
            cartGoods.set(index,cartGoodsModel);
        }

    }

    /**
     * Builds free lines from presents, all in the header's stock. The constructor prices each line
     * from the goods, then setCurrentPrice replaces that price with the present amount.
     */
    public static List<CartGoodModel> parseFromPresents (List<ReduceRule.Present> presents ,ShopSalesHeaderModel headerModel) {
        List<CartGoodModel> rst = new ArrayList<>();
        if (CollectionUtils.isEmpty(presents)) {
            return rst;
        }

        ShopsSalesStockModel stockModel = new ShopsSalesStockModel();
        if (headerModel != null) {
            stockModel.setId(headerModel.getStockId());
            stockModel.setName(headerModel.getStockName());
        }
        int size = presents.size();
        for (int i = 0; i < size; i++) {
            ReduceRule.Present present = presents.get(i);
            ErpGoodsModel goodModel = changePresentToGood(present);
            CartGoodModel cartGoodModel = new CartGoodModel(goodModel, stockModel);
            cartGoodModel.setSelectCount(present.getSelectCount());
            cartGoodModel.setCurrentPrice(present.getAmount());
            cartGoodModel.setIsFree(true);
            rst.add(cartGoodModel);
        }

        return rst;
    }

    /**
     * Copies the present's fields onto a new goods model, using its amount as the price.
     */
    public static ErpGoodsModel changePresentToGood(ReduceRule.Present present) {
        ErpGoodsModel goodModel =new ErpGoodsModel();
        goodModel.setId(present.getProductId());
        goodModel.setThumbnail_pic(present.getPicThumbnail());
        goodModel.setName(present.getProductName());
        goodModel.setUnit_decimal(present.getUnitDecimal());
        goodModel.setUnit(present.getUnit());
        goodModel.setIs_open_batch(present.getIsOpenBatch());
        goodModel.setBatch_type(present.getBatchType());
        goodModel.setPrice(present.getAmount());
        return goodModel;
    }

    public boolean getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(boolean present) {
        isPresent = present;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(boolean free) {
        isFree = free;
    }

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }
}
