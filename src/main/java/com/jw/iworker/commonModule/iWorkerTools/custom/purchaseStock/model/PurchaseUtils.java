/*
 * Stateless helpers for the purchase-stock screens: blank-aware comparisons of batch numbers, SKU
 * ids and relation ids, quantity addition and parsing, digit extraction, and reading goods flags
 * from a model or JSON. The methods do not call each other, except that the string form of
 * getIsOpenBatch parses its JSON into a goods model and delegates to the model form.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PurchaseUtils {

    /**
     * 对比批次信息是否相等
     * @param oldBatchNo 原始批次号
     * @param newBatchNo 新生成的批次号
     * @return 是否相等 true 相等， false 不相等
     */
    public static boolean batchEqual(String oldBatchNo, String newBatchNo){
        // Blank counts as matching: both blank gives true, a blank original accepts any new value,
        // and only a non-blank original needs an exact match, so (null, "B1") is true while ("B1",
        // null) is false.
        if (StringUtils.isBlank(oldBatchNo) && StringUtils.isBlank(newBatchNo)) {
            return true;
        }else if (StringUtils.isNotBlank(oldBatchNo)) {
            return oldBatchNo.equals(newBatchNo);
        }else {
            return true;
        }
    }

    /**
     * 对比批次信息是否相等(不允许都为空)
     * @param oldBatchNo 原始批次号
     * @param newBatchNo 新生成的批次号
     * @return 是否相等 true 相等， false 不相等
     */
    public static boolean batchEqualNotEmpty(String oldBatchNo, String newBatchNo){
        if (StringUtils.isBlank(oldBatchNo) && StringUtils.isBlank(newBatchNo)) {
            return true;
        }else if (StringUtils.isNotBlank(oldBatchNo)) {
            return oldBatchNo.equals(newBatchNo);
        }else {
            // Differs from batchEqual only here: a blank original with a non-blank new batch, such
            // as ("", "B1"), is a mismatch.
            return false;
        }
    }

    /**
     * 对比skuid是否相等
     * @param skuId1 原始的sku
     * @param skuId2 扫描的sku
     * @return 是否sku相同 true 相同， false不相同
     */
    public static boolean skuIdEqual(String skuId1, String skuId2){
        // Two blank ids never count as the same SKU; otherwise it is a plain equals, and a null
        // first id gives false.
        if (StringUtils.isBlank(skuId1) && StringUtils.isBlank(skuId2)) {
            return false;
        }else {
            return skuId1!=null?skuId1.equals(skuId2):false;
        }
    }

    /**
     * sku 关系id不相同
     */
    public static boolean idKXLNotEqual(String sourceId, String targetId){
        // True means the ids differ: both blank gives false, exactly one blank gives true, and two
        // non-blank ids differ when they are unequal strings.
        if (StringUtils.isBlank(sourceId) && StringUtils.isBlank(targetId)) {
            return false;
        }else if (StringUtils.isNotBlank(sourceId) && StringUtils.isNotBlank(targetId)){
            return !sourceId.equals(targetId);
        }else {
            return true;
        }
    }

    /**
     * 获取和
     */
    public static String getSumQty(String sourceQty, String num){
        // A blank side is ignored and the other string comes back unchanged, so ("", "3") returns
        // "3"; only two non-blank values are added as doubles, e.g. "2" and "3" give "5.0".
        if (StringUtils.isBlank(sourceQty) && StringUtils.isBlank(num)) {
            return "0";
        }else if (StringUtils.isBlank(sourceQty)) {
            return num;
        }else if (StringUtils.isBlank(num)){
            return sourceQty;
        }else {
            double new_sourceQty = ErpNumberHelper.converDouble(sourceQty);
            double new_num = ErpNumberHelper.converDouble(num);
            return String.valueOf(new_sourceQty + new_num);
        }
    }

    /**
     * 获取转化数据到json 中的数量
     */
    public static double getQtyForJson(String qty){
        if (StringUtils.isBlank(qty)) {
            return 0;
        }else {
            // Non-numeric text such as "abc" makes parseDouble throw NumberFormatException.
            return Double.parseDouble(qty);
        }
    }

    /**
     * 删除多余的无用字符，获取纯数字
     */
    public static String getNumberFormString(String str){
        try {
            // Every digit run is appended in order, so "A12-B3" becomes "123" and text without
            // digits gives ""; a null argument throws in matcher and returns "0".
            String regEx = "\\d{1,}";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            StringBuilder stringBuilder = new StringBuilder();
            while (m.find()){
                stringBuilder.append(m.group());
            }
            return stringBuilder.toString();
        }catch (Exception e){
            return "0";
        }
    }

    public static boolean getIsOpenBatch(String erpGoodsModel){
        if (StringUtils.isBlank(erpGoodsModel)) {
            return false;
        }
        return  getIsOpenBatch(JSONObject.parseObject(erpGoodsModel, ErpGoodsModel.class));
    }

    public static boolean getIsOpenBatch(ErpGoodsModel erpGoodsModel){
        String is_open_batch = erpGoodsModel==null?"":erpGoodsModel.getIs_open_batch();
        // Only the exact string "1" enables batches; a null model or any other value gives false.
        return "1".equals(is_open_batch);
    }

    public static String getGoodsParam(JSONObject goodsObject, String goodsKey){
        // Goods flagged is_type_old_good_model keep parameters at the top level; all others have
        // them nested under custom_params.
        return goodsObject.getBooleanValue("is_type_old_good_model")?
                goodsObject.getString(goodsKey) : JSONParseUtils.getJsonObjString(goodsObject, "custom_params", goodsKey);
    }
}
