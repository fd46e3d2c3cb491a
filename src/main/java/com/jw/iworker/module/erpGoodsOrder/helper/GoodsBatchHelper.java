/*
 * Decides whether batch or serial-number tracking applies to one goods item or bill configuration,
 * and reads the batch field label. Each instance wraps one source (an ErpGoodsModel, an
 * ErpNewGoodsModel or an ErpToolsConfig) together with a bill type key. Checks first require one
 * of seven bill keys, then the source's open flag "1", then compare the batch type with "xlh" for
 * serial numbers or "ph" for batch numbers. A missing config is fetched over the network and kept
 * in the instance. Static helpers join chosen batch numbers, total their quantities, and seed or
 * update a model's chosen batch list.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.model.BatchConfig;
import com.jw.iworker.module.base.model.ErpToolsConfig;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.List;

public class GoodsBatchHelper {
    /**
     * Batch settings for the bill type. It is set by two constructors or filled in by
     * getBatchFieldName, and reset to null when that request fails.
     */
    private ErpToolsConfig erpToolsConfig;//ERP工具
    private ErpGoodsModel mModel;
    private ErpNewGoodsModel erpNewGoodsModel;
    //单据类型
    private String billType;

    public GoodsBatchHelper(ErpGoodsModel goodsModel){
        this.mModel = goodsModel;
    }

    public GoodsBatchHelper(ErpNewGoodsModel erpNewGoodsModel){
        this.erpNewGoodsModel = erpNewGoodsModel;
    }

    public GoodsBatchHelper(ErpNewGoodsModel erpNewGoodsModel, String billType){
        this.erpNewGoodsModel = erpNewGoodsModel;
        this.billType = billType;
    }

    public GoodsBatchHelper(ErpGoodsModel goodsModel, ErpCommonEnum.BillType billType){
        this(goodsModel);
        this.billType = billType.getObject_key();
    }
    public GoodsBatchHelper(ErpGoodsModel goodsModel, String billType){
        this(goodsModel);
        this.billType = billType;
    }

    public GoodsBatchHelper(ErpToolsConfig erpToolsConfig,ErpCommonEnum.BillType billType){
        this.erpToolsConfig = erpToolsConfig;
        this.billType = billType.getObject_key();
    }

    public GoodsBatchHelper(ErpToolsConfig erpToolsConfig,String billType){
        this.erpToolsConfig = erpToolsConfig;
        this.billType = billType;
    }

    /**
     * 当前商品是否为序列号
     * @return
     */
    public boolean isOneGoodOneBatch(){
        if(isOpenBatch()){
            return checkIsOpenTypeBatch("xlh");
        }
        return false;
    }

    /**
     * 当前商品是否为批号
     * @return
     */
    public boolean isOneGoodMoreBatch(){
        if(isOpenBatch()) {
            return checkIsOpenTypeBatch("ph");
        }
        return false;
    }

    /**
     * 判断商品批号类型
     * @param batchType
     * @return
     */
    private boolean checkIsOpenTypeBatch(String batchType){
        // Sources are tried in a fixed order: goods model first, then new goods model, then
        // config.
        if(mModel!=null){
            return batchType.equals(mModel.getBatch_type());
        }
        if(erpNewGoodsModel != null){
            return batchType.equals(erpNewGoodsModel.getSku_batch_type());
        }
        if(erpToolsConfig!=null){
            return erpToolsConfig.getBatch()==null?false:batchType.equals(erpToolsConfig.getBatch().getBatch_type());
        }
        return false;
    }

    /**
     * 商品是否开启批号
     * @return
     */
    public boolean isOpenBatch(){
        // Config-only helpers always get false here, and therefore also from isOneGoodOneBatch and
        // isOneGoodMoreBatch; isConfigOpenBatch covers that case.
        boolean isOpen = isBatchNumBillType();
        if(mModel!=null){
            return isOpen && "1".equals(mModel.getIs_open_batch());
        }
        if(erpNewGoodsModel!=null){
            return isOpen && "1".equals(erpNewGoodsModel.getSku_is_open_batch());
        }
        return false;
    }

    public boolean isConfigOpenBatch(){
        boolean isOpen = isBatchNumBillType();
        if(erpToolsConfig!=null && erpToolsConfig.getBatch()!=null){
            BatchConfig batchConfig = erpToolsConfig.getBatch();
            //单据类型和是否启用批号
            return isOpen && "1".equals(batchConfig.getIs_open());
        }
        return false;

    }

    /**
     * 判断当前单据开是否需要批号
     * @return
     */
    private boolean isBatchNumBillType(){
        // True only for these seven keys; a null billType gives false.
        return "bill_order_sale".equals(billType)
                || "bill_assign_store".equals(billType)
                || "bill_assgin_normal".equals(billType)
                || "bill_stock_in_distribution".equals(billType)
                || "bill_stock_return_purchase".equals(billType)
                || "bill_stock_out_distribution".equals(billType)
                || "bill_stock_out_sale".equals(billType)
                ;
    }

    public String getGoodsBatch(){
        if(mModel!=null){
            return mModel.getBatch_number();
        }
        if(erpNewGoodsModel!=null){
            return erpNewGoodsModel.getBatch_number();
        }
        return "";
    }

    /**
     * 拼接已选择的批号，以逗号分隔
     * @param choosePickerList
     * @return
     */
    public static String getPickerString(List<ProductBatchDetailBean> choosePickerList){
        // Joins batch numbers with commas and trims the final comma, so entries "A" and "B" give
        // "A,B". An empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0 ; i < choosePickerList.size() ;i ++){
            stringBuilder.append(choosePickerList.get(i).getBatch_no());
            stringBuilder.append(",");
        }
        String result = stringBuilder.toString();
        if(result.endsWith(",")){
            result = stringBuilder.substring(0,stringBuilder.length()-1);
        }
        return result;
    }

    /**
     * 获取选择批号的数量
     * @param choosePickerList
     * @param helper
     * @return
     */
    public static double getBatchNumber(List<ProductBatchDetailBean> choosePickerList,GoodsBatchHelper helper){
        double result = 0;
        for(int i = 0 ; i < choosePickerList.size(); i++){
            ProductBatchDetailBean bean = choosePickerList.get(i);
            // Serial-number goods count one per chosen entry, whatever its input number; other
            // goods add up the entered quantities.
            if(helper.isOneGoodOneBatch()){
                result += 1;
            }else{
                result = result + bean.getInputNumber();
            }
        }
        return result;
    }

    public void getBatchFieldName(CallBack<String> callBack){
        // Without a config, the label arrives later through the network callback; with a cached
        // config, the callback runs at once. In both cases nothing is called back when the config
        // has no batch section.
        if(erpToolsConfig==null){
            HashMap<String, Object> simpleParams = new HashMap<>();
            // The company id comes from preferences and defaults to 0; the bill key is sent only
            // when it is not blank.
            long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
            simpleParams.put("company_id", company_id);
            if(StringUtils.isNotBlank(billType)){
                simpleParams.put("object_key",billType);
            }
            NetworkLayerApi.erpToolsConfig(simpleParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if(response!=null){
                        // Caching the parsed config lets later calls on this instance skip the
                        // request.
                        erpToolsConfig = JSONObject.parseObject(response.toString(),ErpToolsConfig.class);
                        BatchConfig batchConfig = erpToolsConfig.getBatch();
                        if(batchConfig != null && callBack!=null){
                            callBack.callBack(batchConfig.getBatch_field_name());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the callback gets the fixed label "批号", and the next call sends
                    // the request again.
                    erpToolsConfig = null;
                    if(callBack!=null){
                        callBack.callBack("批号");
                    }
                }
            });
            return;
        }
        BatchConfig batchConfig = erpToolsConfig.getBatch();
        if(batchConfig != null && callBack!=null){
            callBack.callBack(batchConfig.getBatch_field_name());
        }


    }

    /**
     * 商品已有批号且未选择批号时，实例化批号选择集合
     * @param mModel
     */
    public static void initOneGoodMoreBatchListObject(ErpGoodsModel mModel) {
        // Seeds the chosen list only when a batch number exists, nothing is chosen yet and the
        // carton number is positive. For example, batch "B1" with 5 gives one chosen entry for B1
        // with quantity 5.
        if (mModel != null && !TextUtils.isEmpty(mModel.getBatch_number()) &&
                CollectionUtils.isEmpty(mModel.getChoosePickerList())) {
            if (mModel.getCartnNumber() > 0) {
                ProductBatchDetailBean bean = new ProductBatchDetailBean();
                bean.setBatch_no(mModel.getBatch_number());
                bean.setBatch_type(mModel.getBatch_type());
                bean.setInputNumber(mModel.getCartnNumber());
                bean.setChoose(true);
                RealmList<ProductBatchDetailBean> list = new RealmList<>();
                list.add(bean);
                mModel.setChoosePickerList(list);
            }
        }
    }

    public static void setOneGoodMoreBatchListObjectQty(ErpGoodsModel goodsModel, String batchno, double number) {
        // Updates only the first entry whose batch number matches. No match, an empty list or a
        // blank batch number leaves the model unchanged.
        if (goodsModel != null && !CollectionUtils.isEmpty(goodsModel.getChoosePickerList()) &&
                !TextUtils.isEmpty(batchno)) {
            for (ProductBatchDetailBean detailBean : goodsModel.getChoosePickerList()) {
                if (batchno.equals(detailBean.getBatch_no())) {
                    detailBean.setInputNumber(number);
                    break;
                }
            }
        }
    }
}
