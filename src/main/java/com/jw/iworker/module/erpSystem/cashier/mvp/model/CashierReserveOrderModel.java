/*
 * Bridges the cashier's presale (reserve) order screens to the server and to the local product
 * table. Each network method writes the company id, and where needed fixed object or rule keys,
 * into the caller's map. It then calls CashierApiService with Volley listeners, binds the fastjson
 * reply to a bean and reports the result through the caller's HttpResponseListener. The local
 * helpers chain together: searchProductForKeywords finds a Realm ProductBean by sku,
 * updateProductPrice uses it to set a reserve line's current price, and converCartGoodBean turns
 * that line into a CartProductBean carrying that price. The class holds no fields, so calls share
 * no state.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierGoodPriceBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveConverOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReseverGoodActionBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReserveConverGoodBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.MemberPriceManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierReserveOrderModel;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToolsUnitUtil;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless implementation; every method works only on its arguments, preferences, the config and
 * price singletons, and the Realm handle.
 */
public class CashierReserveOrderModel implements ICashierReserveOrderModel {
    @Override
    public void getReserveOrderDetail(Map<String, Object> params, final HttpResponseListener<CashierReserveOrderBean> responseListener) {
        // Writes into the caller's own map, replacing any company_id already there; the id comes
        // from preferences and falls back to 0L when none is stored.
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        // Fixes the bill type to the presale order, so this call always asks the detail endpoint
        // for a presale bill.
        params.put("object_key","bill_order_presale");
        CashierApiService.getTransactionOrderDetail(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObj) {
                // A null body counts as a failure with a fixed message, so the listener never
                // receives a null bean from this path.
                if(jsonObj == null ){
                    responseListener.onFailure(new HttpResponseException("订单详情获取失败"));
                    return;
                }
                CashierReserveOrderBean orderBean = null;
                try {
                    // Serialises the JSONObject back to text and binds it to the bean; a
                    // JSONException becomes an onFailure carrying the app's parse-error string
                    // instead of escaping the callback.
                    orderBean = JSON.parseObject(jsonObj.toJSONString(),CashierReserveOrderBean.class);
                    responseListener.onSuccess(orderBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and server errors reach the caller only as the Volley error's message
                // wrapped in HttpResponseException.
                responseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    @Override
    public void getReserveOrderConverDetail(Map<String, Object> params, final HttpResponseListener<CashierReserveConverOrderBean> responseListener) {
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        params.put("object_key","bill_order_presale");
        // The rule key and target object key ask the server to convert the presale bill into
        // sale-order form, so the reply is shaped for building a sale order from the reservation.
        params.put("rule_key","bill_order_presale_to_bill_order_sale");
        params.put("to_object_key","bill_order_sale");
        CashierApiService.postConverResevreOrderDetail(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObj) {
                if(jsonObj == null ){
                    responseListener.onFailure(new HttpResponseException("订单详情获取失败"));
                    return;
                }
                try {
                    CashierReserveConverOrderBean orderBean = JSON.parseObject(jsonObj.toJSONString(),CashierReserveConverOrderBean.class);
                    responseListener.onSuccess(orderBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    @Override
    public void postGiftBoundData(Map<String, Object> params, final HttpResponseListener<TradeOrderBean> responseListener) {
        // Only company_id is added; every other field of the gift submission must already be in
        // the caller's map.
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        CashierApiService.gitfOut(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObj) {
                if(jsonObj == null ){
                    // Same handling as the detail calls: a null body fails with a fixed message,
                    // and parse errors fail with the parse-error string.
                    responseListener.onFailure(new HttpResponseException("提交失败"));
                    return;
                }
                try {
                    TradeOrderBean ordeRefundBill = JSON.parseObject(jsonObj.toJSONString(),TradeOrderBean.class);
                    responseListener.onSuccess(ordeRefundBill);
                } catch (JSONException e) {
                    e.printStackTrace();
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    @Override
    public void postRelationSalesBill(Map<String, Object> params, final HttpResponseListener<TradeOrderBean> responseListener) {
        // The caller supplies the link between the sales bill and the reservation; only the
        // company id is appended here.
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        CashierApiService.postRelationSalesBill(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObj) {
                if(jsonObj == null ){
                    responseListener.onFailure(new HttpResponseException("提交失败"));
                    return;
                }
                try {
                    TradeOrderBean ordeRefundBill = JSON.parseObject(jsonObj.toJSONString(),TradeOrderBean.class);
                    responseListener.onSuccess(ordeRefundBill);
                } catch (JSONException e) {
                    e.printStackTrace();
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    @Override
    public void getReserveOrderList(Map<String, Object> params, final HttpResponseListener<List<CashierReserveOrderBean>> responseListener) {
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        CashierApiService.getTransactionOrderList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // Starts with an empty list, so a null or empty array still reaches onSuccess as
                // an empty list rather than as a failure.
                List<CashierReserveOrderBean> entryBeanList = new ArrayList<>();
                if(jsonArray != null && jsonArray.size()>0){
                    for(int i=0;i<jsonArray.size();i++){
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        CashierReserveOrderBean entryBean = null;
                        try {
                            // Entries that fail to bind are logged and skipped, so the list can be
                            // shorter than the array: three entries with one malformed yield two
                            // beans.
                            entryBean = JSON.parseObject(jsonObj.toString(),CashierReserveOrderBean.class);
                            entryBeanList.add(entryBean);
                        } catch (JSONException e) {
                            // The log tag is CashierOrderModel's simple name, so these parse
                            // errors show up under that class in logcat.
                            Log.e(CashierOrderModel.class.getSimpleName(),IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error));
                        }
                    }
                }
                responseListener.onSuccess(entryBeanList);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    @Override
    public void getLatestProductPrice(HashMap<String,Object> params, final HttpResponseListener<List<CashierGoodPriceBean>> httpResponseListener) {
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        // The class name and the store id from CashierConfigManager limit the price lookup to
        // store orders of the currently configured store.
        params.put("class_name","store_order");
        params.put("store_id", CashierConfigManager.getInstance().getStoreId());
        CashierApiService.getLatestProductPrice(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<CashierGoodPriceBean> dataList = new ArrayList<>();
                if(jsonArray != null && jsonArray.size()>0){
                    for(int i=0;i<jsonArray.size();i++){
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        CashierGoodPriceBean entryBean = null;
                        try {
                            // Failed entries are skipped one by one, as in getReserveOrderList;
                            // the call still succeeds with whatever bound.
                            entryBean = JSON.parseObject(jsonObj.toJSONString(),CashierGoodPriceBean.class);
                            dataList.add(entryBean);
                        } catch (JSONException e) {
                            Log.e(CashierReserveOrderBean.class.getSimpleName(),IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error));
                        }
                    }
                }
                httpResponseListener.onSuccess(dataList);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResponseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    @Override
    public void markResevreStatus(CashierReserveOrderBean orderBean) {
        if(orderBean==null){
            return;
        }
        // A null or empty entry list leaves both flags on the bean unchanged.
        List<TradeOrderBean.TradeOrderEntryGoodBean> combinEntrys = orderBean.getCombinEntrys();
        if(CollectionUtils.isNotEmpty(combinEntrys)){
            // Starts true and drops to false when any entry has returned less than it ordered.
            // Example: entries (qty 3, returned 3) and (qty 2, returned 1) give false because 1 <
            // 2.
            boolean productIsAllOut = true;
            for(TradeOrderBean.TradeOrderEntryGoodBean goodBean:combinEntrys){
                if(goodBean.getReturn_qty()<goodBean.getQty()){
                    productIsAllOut = false;
                }
            }
            // The gift flag is set true whenever entries exist, whatever the quantities.
            orderBean.setGiftIsAllout(true);
            orderBean.setProductIsAllOut(productIsAllOut);
        }
    }


    @Override
    public void updateProductPrice(CashierMemberBean memberBean, CashierReseverGoodActionBean itemData,String skuId) {
        // An sku with no local product leaves itemData untouched, price and weighing flag
        // included.
        ProductBean goodBean = searchProductForKeywords(skuId);
        if(goodBean == null){
            return;
        }
        if(memberBean!=null){
            // The member price lookup works on a cart-product view of the catalog row, built only
            // on the member path.
            CartProductBean cartProductBean = ProductBean.convertCartProductObject(goodBean);
            Double memberGoodPrice = MemberPriceManager.getInstance().getGoodMemberPrice(memberBean,cartProductBean);
            // A non-null member price wins; otherwise the line falls back to the catalog's base
            // price, not to the POS-corrected price used when there is no member.
            if(memberGoodPrice!= null){
                itemData.setCurPrice(memberGoodPrice);
                // Returning here skips the is_weighing backfill below, so a missing flag is filled
                // here first.
                ReserveConverGoodBean memberGoodInfo = itemData.getGoodInfo();
                if(memberGoodInfo != null && TextUtils.isEmpty(memberGoodInfo.getIs_weighing())){
                    memberGoodInfo.setIs_weighing(goodBean.is_weighing()?"1":"0");
                }
                return;
            }else{
                itemData.setCurPrice(goodBean.getPrice());
            }
        }else{
            // With no member, the price is corrected for the sale-bill type, matching the sale
            // order this reservation becomes.
            double correctPrice = ToolsUnitUtil.getPosCorrectPrice(goodBean, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            itemData.setCurPrice(correctPrice);
        }

        // Fills is_weighing as "1" or "0" only when it is empty, so a value already sent by the
        // server is kept.
        ReserveConverGoodBean converGoodBean = itemData.getGoodInfo();
        if(converGoodBean != null && TextUtils.isEmpty(converGoodBean.getIs_weighing())){
            converGoodBean.setIs_weighing(goodBean.is_weighing()?"1":"0");
        }
    }

    @Override
    public ProductBean searchProductForKeywords(String skuId) {
        ProductBean goodBean = null;
        // contains() matches substrings, so sku "12" also matches "123"; only the first row of the
        // result is used.
        RealmResults<ProductBean> dataList = DbHandler.getRealm().where(ProductBean.class).contains("sku_id",skuId).findAll();
        if(dataList!=null && dataList.size()>0){
            goodBean = dataList.get(0);
        }
        return goodBean;
    }

    @Override
    public CartProductBean converCartGoodBean(CashierReseverGoodActionBean goodBean) {
        if(goodBean == null){
            return null;
        }
        String skuId = goodBean.getSku_id();
        // The current price is read before the lookup, so the cart line keeps the reserve line's
        // price, for example one set by updateProductPrice, rather than the catalog price.
        double curPrice = goodBean.getCurPrice();
        // A reserve line whose sku has no local product yields null, so callers must handle a
        // missing cart item.
        ProductBean productInfo = searchProductForKeywords(skuId);
        if(productInfo == null){
            return null;
        }
        CartProductBean product = ProductBean.convertCartProductObject(productInfo);
        if(product!=null){
            product.setPrice(curPrice);
        }
        ReserveConverGoodBean goodInfo = goodBean.getGoodInfo();
        if(goodInfo!=null){
            // A free reserve good is marked both free and self-set gift in the cart.
            if(goodInfo.isFreeProduct()){
                product.setFree(true);
                product.setSelfSetGift(true);
            }
            if(goodInfo.isWeightProduct()){
                product.setWeighingProduct(true);
            }
            // Keeps the presale entry id on the cart line so later steps can trace the sold item
            // back to its reservation entry.
            product.setSourceEntryId(goodInfo.getSource_entry_id());
        }
        return product;
    }

    @Override
    public void reserveRefundAction(HashMap<String, Object> map, final HttpResponseListener<JSONObject> httpResponseListener) {
        // Unlike the other requests, nothing is added to the map here and the reply is passed on
        // raw, null included, with no parsing.
        CashierApiService.postReturnedBill(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                httpResponseListener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResponseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }
}
