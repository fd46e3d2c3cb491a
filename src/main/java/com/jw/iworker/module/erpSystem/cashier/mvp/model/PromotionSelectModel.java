/*
 * Provides the store's promotion rules as a flat list of PromotionRuleBean for the promotion
 * selection step. Each fetched promotion's sale_rule is expanded into one rule for a single
 * discount object, or one rule per entry for a rule array. Each rule carries the promotion's id,
 * activity and scope fields. The list is kept in a static map under the key "cache", together with
 * the time it was stored and the store it belongs to. Later calls for the same store within thirty
 * minutes get the cached list without a request.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpSystem.cashier.bean.PromotionBean;
import com.jw.iworker.module.erpSystem.cashier.bean.PromotionCacheBean;
import com.jw.iworker.module.erpSystem.cashier.bean.PromotionRuleBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.PromotionSelectContract;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionSelectModel implements PromotionSelectContract.IPromotionSelectModel {
    private static PromotionSelectModel model;
    /**
     * Holds at most one entry, under the key "cache"; static, so it is shared by every user of the
     * class.
     */
    private static Map<String, PromotionCacheBean> cacheBeanMap;
    /**
     * The store whose rules are held under the "cache" key.
     */
    private static String cacheStoreId;
    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    private static final long VALIDITY_TIME = 1 * 30 * 60 * 1000L;

    public static PromotionSelectModel getInstance(){
        if (model == null){
            synchronized (PromotionSelectModel.class){
                if (model == null){
                    model = new PromotionSelectModel();
                }
            }
        }
        return model;
    }

    /**
     * True when nothing valid is cached (null) or when the cached list has at least one rule;
     * false only for a fresh cached empty list. Calling it also drops an expired cache through
     * getCacheBean.
     */
    public boolean hasPromotionRules(){
        List<PromotionRuleBean> cacheBeans = getCacheBean();
        return cacheBeans == null || cacheBeans.size() > 0;
    }

    /**
     * After this, getCacheBean returns null, so the next getStorePromotionInfo call goes to the
     * server.
     */
    public void clearCache(){
        if (cacheBeanMap != null){
            cacheBeanMap.clear();
        }
    }


    // Returns the cached rules while they are younger than VALIDITY_TIME, otherwise drops the cache
    private static List<PromotionRuleBean> getCacheBean(){
        if (cacheBeanMap != null && cacheBeanMap.get("cache") != null){
            PromotionCacheBean bean = cacheBeanMap.get("cache");
            // Age check against the stored time. A list stored 1,799,999 ms ago is still returned,
            // while one stored 1,800,000 ms ago clears the map and yields null.
            if (System.currentTimeMillis() - bean.getTimestamp() < VALIDITY_TIME){
                return bean.getPromotionBeen();
            } else {
                cacheBeanMap.clear();
            }
        }
        return null;
    }

    /**
     * Reuses the existing cache bean when present and refreshes its timestamp, so every successful
     * fetch restarts the thirty-minute window.
     */
    private static void setCacheBean(List<PromotionRuleBean> promotionBeen){
        if (cacheBeanMap == null){
            cacheBeanMap = new HashMap<>();
        }
        PromotionCacheBean bean = cacheBeanMap.get("cache");
        if (bean == null){
            bean = new PromotionCacheBean();
        }
        bean.setTimestamp(System.currentTimeMillis());
        bean.setPromotionBeen(promotionBeen);
        cacheBeanMap.put("cache", bean);
    }

    @Override
    public void getStorePromotionInfo(String storeId, final HttpResponseListener<List<PromotionRuleBean>> responseListener) {
        // An empty cached list, or one loaded for another store, counts as a miss and triggers a new request.
        List<PromotionRuleBean> cacheBeans = getCacheBean();
        // Two null store ids count as the same store; otherwise the ids are compared with equals.
        boolean sameStore = storeId == null ? cacheStoreId == null : storeId.equals(cacheStoreId);
        if (sameStore && CollectionUtils.isNotEmpty(cacheBeans)){
            responseListener.onSuccess(cacheBeans);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("store_id", storeId);
        // Captured for the callback, which records it as the cache's store only after a successful
        // parse.
        final String requestStoreId = storeId;
        CashierApiService.getStorePromotionInfo(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response == null){
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_back_error)));
                }else {
                    try {
                        List<PromotionRuleBean> promotions = new ArrayList<>();
                        for (int i = 0; i < response.size(); i++){
                            PromotionBean promotion = JSON.parseObject(response.getJSONObject(i).toJSONString(), PromotionBean.class);
                            // A sale rule is either a single discount object or a list of rules
                            Object sale_rule = JSON.parse(promotion.getSale_rule());
                            // A single discount object becomes one rule of type 0, with its type
                            // and discount read from that object. For example, a promotion whose
                            // sale_rule holds three rule objects instead yields three type-1 rules
                            // that share its id. A sale_rule that parses to neither form adds no
                            // rule.
                            if (sale_rule instanceof JSONObject){
                                PromotionRuleBean rule = new PromotionRuleBean();
                                rule.setType(0);
                                rule.setDiscount_type(((JSONObject) sale_rule).getIntValue("type"));
                                rule.setDiscount_amount(((JSONObject) sale_rule).getDoubleValue("discount"));
                                rule.setId(promotion.getId());
                                rule.setActivity_type(promotion.getActivity_type());
                                rule.setActivity_name(promotion.getActivity_name());
                                rule.setSale_type_id(promotion.getSale_type_id());
                                rule.setSale_scope(promotion.getSale_scope());
                                promotions.add(rule);
                            } else if (sale_rule instanceof JSONArray){
                                int size = ((JSONArray)sale_rule).size();
                                for(int j = 0; j < size; j++){
                                    PromotionRuleBean rule = JSON.parseObject(((JSONArray) sale_rule).getJSONObject(j).toJSONString(), PromotionRuleBean.class);
                                    rule.setType(1);
                                    rule.setId(promotion.getId());
                                    rule.setActivity_type(promotion.getActivity_type());
                                    rule.setActivity_name(promotion.getActivity_name());
                                    rule.setSale_type_id(promotion.getSale_type_id());
                                    rule.setSale_scope(promotion.getSale_scope());
                                    promotions.add(rule);
                                }
                            }
                        }
                        // The store id and list are saved only on success. An empty list is saved
                        // too, but getStorePromotionInfo still treats it as a miss next time.
                        cacheStoreId = requestStoreId;
                        setCacheBean(promotions);
                        responseListener.onSuccess(promotions);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure leaves the earlier cache and cacheStoreId untouched.
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }
}
