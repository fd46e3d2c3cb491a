/*
 * Loads the data behind the front cashier screen. Category products, store base info and member
 * price plans are requested through CashierApiService over Volley, parsed with fastjson into
 * beans, and handed to an HttpResponseListener. Held orders and keyword search go straight to the
 * local Realm database through DbHandler. The network methods return null at once and report later
 * through onSuccess or onFailure, with a null body or a Volley error both mapped to onFailure.
 * Only the category result is also written to the database, on the main thread, before the
 * listener is told. One shared instance is reached through getInstance.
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
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceParseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CategoryProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.FrontCashierContrat;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PreferencesUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrontCashierModel implements FrontCashierContrat.IFrontCashierModel{
    private static FrontCashierModel model;

    /**
     * Lazily creates the single shared model. The null check is repeated inside the class lock so
     * that two threads racing past the first check cannot both construct an instance.
     */
    public static FrontCashierModel getInstance(){
        if (model == null){
            synchronized (FrontCashierModel.class){
                if (model == null){
                    model = new FrontCashierModel();
                }
            }
        }
        return model;
    }

    @Override
    public <T> T getCategoryProductData(String storeId, HttpResponseListener<List<CategoryProductBean>> responseListener) {
        // Request body for the category product list. The company id comes from preferences and is
        // 0 when it was never saved.
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id", storeId);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        params.put("org_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        params.put("class_name", "store_member");
        params.put("timestamp", 0);

        params.put("is_agent","2");

        // stock_id is sent only when CashierConfigManager already holds store info whose default
        // stock id is non-empty; otherwise the request goes out without it.
        StoreBaseInfoBean storeInfoBean = CashierConfigManager.getInstance().getStoreBaseInfoBean();
        if (storeInfoBean != null && storeInfoBean.getStore_info() != null){
            String stockId = storeInfoBean.getStore_info().getDefault_stock_id();
            if (!TextUtils.isEmpty(stockId)){
                params.put("stock_id",stockId);
            }
        }
        // The response is a JSON array of category objects, each of which may carry a skus array
        // of products.
        CashierApiService.getCategoryProducts(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null){
                    try {
                        // Each category element is parsed in its own try block inside
                        // parseCategoryBeanData, so one malformed category is logged and skipped
                        // rather than failing the whole list.
                        final List<CategoryProductBean> categoryProductBeens = parseCategoryBeanData(response);
                        // Store and deliver the result on the main thread
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                DbHandler.addAll(categoryProductBeens);
                                responseListener.onSuccess(categoryProductBeens);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reported with the localized data-parse-error text.
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }
                }else {
                    // A null body is reported with the localized data-return-error text rather
                    // than as an empty list.
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_back_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure text is the VolleyError's own message.
                responseListener.onFailure(new HttpResponseException(error.getMessage()));

            }
        });
        // Always returns null; the category list reaches the caller only through responseListener.
        return null;
    }

    /**
     * Builds one CategoryProductBean per array element in response order. A category that throws
     * while being read is dropped with a log line, so the result can be shorter than the array. An
     * empty array gives an empty list.
     */
    private List<CategoryProductBean> parseCategoryBeanData(JSONArray response){
        List<CategoryProductBean> categoryProductBeens = new ArrayList<>();
        for (int i = 0; i < response.size(); i++){
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                CategoryProductBean categoryProduct = new CategoryProductBean();
                if (jsonObject.containsKey("category_name")){
                    categoryProduct.setCategory_name(jsonObject.getString("category_name"));
                }
                if (jsonObject.containsKey("category_id")){
                    categoryProduct.setCategory_id(jsonObject.getLongValue("category_id"));
                }
                // When skus is absent, the category's skus stay unset. When skus is present but
                // null or empty, an empty RealmList is set instead, so the two cases differ.
                if (jsonObject.containsKey("skus")){
                    JSONArray goodsJson = jsonObject.getJSONArray("skus");
                    RealmList<ProductBean> goodsBeen = new RealmList<>();
                    if (goodsJson != null && goodsJson.size() > 0){
                        for (int j = 0; j < goodsJson.size(); j++){
                            ProductBean bean = new ProductBean();
                            parseGoodBean(bean, goodsJson.getJSONObject(j));
                            goodsBeen.add(bean);
                        }
                    }
                    categoryProduct.setSkus(goodsBeen);
                }
                // A category is added only after all of its fields and products were read without
                // an exception.
                categoryProductBeens.add(categoryProduct);
            } catch (Exception e){
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), "product parse error");
            }
        }
        return categoryProductBeens;
    }

    /**
     * Fills the product bean from its JSON object.
     * @param bean
     * @param object
     */
    private void parseGoodBean(ProductBean bean, JSONObject object){

        // These fields are set only when their key is present, so a missing key leaves the bean's
        // own default rather than overwriting it with null.
        if (object.containsKey("sku_id")){
            bean.setSku_id(object.getString("sku_id"));
        }

        if (object.containsKey("sku_name")){
            bean.setSku_name(object.getString("sku_name"));
        }

        if (object.containsKey("sku_no")){
            bean.setSku_no(object.getString("sku_no"));
        }

        if (object.containsKey("is_weighing")){
            bean.setIs_weighing(object.getBoolean("is_weighing"));
        }

        if (object.containsKey("thumbnail_pic")){
            bean.setThumbnail_pic(object.getString("thumbnail_pic"));
        }

        if (object.containsKey("bmiddle_pic")){
            bean.setBmiddle_pic(object.getString("bmiddle_pic"));
        }

        if (object.containsKey("original_pic")){
            bean.setOriginal_pic(object.getString("original_pic"));
        }

        if (object.containsKey("stripe_code")){
            bean.setStripe_code(object.getString("stripe_code"));
        }

        if (object.containsKey("unit_cost")){
            bean.setUnit_cost(object.getString("unit_cost"));
        }

        if (object.containsKey("retail_price")){
            bean.setRetail_price(object.getDoubleValue("retail_price"));
        }

        if (object.containsKey("type_id")){
            bean.setType_id(object.getString("type_id"));
        }

        if (object.containsKey("long_id")){
            bean.setLong_id(object.getString("long_id"));
        }

        if (object.containsKey("is_agent")){
            bean.setIs_agent(object.getString("is_agent"));
        }

        // These fields are always set, and a missing key falls back to the given default: "" for
        // names, "0" for decimal and accuracy strings, 0.00 for prices and rates, and 0 for ids
        // and the multi-unit flag.
        bean.setUnit(JSONParseUtils.getStringValue(object,"unit",""));
        bean.setUnit_decimal(JSONParseUtils.getStringValue(object,"unit_decimal","0"));

        bean.setPrice(JSONParseUtils.getDoubleValue(object,"price",0.00));
        bean.setUsually_price(JSONParseUtils.getDoubleValue(object,"usually_price",0.00));
        bean.setOld_price(JSONParseUtils.getDoubleValue(object,"old_price",0.00));
        bean.setUsually_old_price(JSONParseUtils.getDoubleValue(object,"usually_old_price",0.00));

        bean.setUsually_unit_id(JSONParseUtils.getLongValue(object,"usually_unit_id",0L));
        bean.setUsually_unit_name(JSONParseUtils.getStringValue(object,"usually_unit_name",""));
        bean.setIs_open_multi_unit(JSONParseUtils.getIntValue(object,"is_open_multi_unit",0));
        bean.setUnit_group_id(JSONParseUtils.getLongValue(object,"unit_group_id",0L));
        bean.setUnit_group_name(JSONParseUtils.getStringValue(object,"unit_group_name",""));
        bean.setUsually_unit_accuracy(JSONParseUtils.getStringValue(object,"usually_unit_accuracy","0"));
        bean.setUsually_unit_exchange_rate(JSONParseUtils.getDoubleValue(object,"usually_unit_exchange_rate",0.00));
        bean.setUsually_retail_price(JSONParseUtils.getDoubleValue(object,"usually_retail_price",0.00));

        // product_deposit wins when both keys exist; ud_product_deposit is read only when it is
        // missing. If reading fails, only the deposit is skipped and all fields set above stay on
        // the bean.
        try {
            if (object.containsKey("product_deposit")) {
                bean.setProduct_deposit(object.getDoubleValue("product_deposit"));
            } else if (object.containsKey("ud_product_deposit")) {
                bean.setProduct_deposit(object.getDoubleValue("ud_product_deposit"));
            }
        } catch (Exception e){
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), "product deposit parse error");
        }
    }

    @Override
    public void saveTempOrder(CartBean cartBean) {
        // Persists the whole cart through DbHandler so that it appears among the held orders
        // counted by getTempOrderNum and listed by TempOrderListModel.
        DbHandler.add(cartBean);
    }

    @Override
    public List<ProductBean> searchProductForKeywords(String keywords) {
        // Substring match on product number, name or bar code, joined by OR. For example, the
        // keyword "12" matches a product whose sku_no is "A123" even if its name and code do not
        // contain it. The Realm query result is returned as is.
        List<ProductBean> products = DbHandler.getRealm().where(ProductBean.class)
                .contains("sku_no", keywords)
                .or()
                .contains("sku_name", keywords)
                .or()
                .contains("stripe_code", keywords)
                .findAll();
        return products;
    }

    @Override
    public <T> T getStoreBaseInfo(final HttpResponseListener<StoreBaseInfoBean> responseListener) {
        HashMap<String, Object> params = new HashMap();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // The timestamp is sent in whole seconds, so the millisecond clock is divided by 1000 and
        // the remainder dropped.
        params.put("timestamp", System.currentTimeMillis()/1000);

        // Identifies this device to the server alongside the company id.
        params.put("device_no", DeviceUtils.getDeviceIdCode());

        CashierApiService.getStoreBaseInfo(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    try {
                        // The whole object is mapped onto StoreBaseInfoBean in one step. The
                        // result is handed over directly, without MainHandler and without a
                        // database write.
                        StoreBaseInfoBean baseInfoBean = JSON.parseObject(response.toJSONString(), StoreBaseInfoBean.class);
                        responseListener.onSuccess(baseInfoBean);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }
                } else {
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_back_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
        return null;
    }

    @Override
    public long getTempOrderNum() {
        // Number of CartBean rows stored locally, which is the number of held orders.
        return DbHandler.findAllCount(CartBean.class);
    }

    @Override
    public <T> T getStoreMemberPrice(Map<String, Object> params, final HttpResponseListener<CashierMemberPriceParseBean> responseListener) {

        // The caller builds the whole request; params are passed to the service unchanged.
        CashierApiService.getStoreMemberPrice(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    CashierMemberPriceParseBean memberPriceParseBean = new CashierMemberPriceParseBean();
                    // Each plan list is read only when its key is present; a missing key leaves
                    // that list unset on the result bean.
                    if (response.containsKey("org_plan")) {
                        List<CashierMemberPriceBean> memberPriceBeans = parseMemberPriceBean(response,"org_plan");
                        memberPriceParseBean.setOrg_plan(memberPriceBeans);
                    }

                    if (response.containsKey("store_plan")) {
                        List<CashierMemberPriceBean> memberPriceBeans = parseMemberPriceBean(response,"store_plan");
                        memberPriceParseBean.setStore_plan(memberPriceBeans);
                    }

                    // Succeeds even when neither plan key was present, giving a bean with no plan
                    // lists set.
                    responseListener.onSuccess(memberPriceParseBean);

                }else{
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_back_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
        return null;
    }

    private List<CashierMemberPriceBean> parseMemberPriceBean(JSONObject response,String key){
        List<CashierMemberPriceBean> list = new ArrayList<>();
        // A key whose value is null yields an empty list instead of null.
        JSONArray jsonArray = response.getJSONArray(key);
        if (jsonArray == null){
            return list;
        }
        for (int i = 0; i < jsonArray.size(); i++){
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Null elements are skipped, and an element that fails to parse is only printed
                // and left out, so the list keeps the order of the elements that did parse.
                if (jsonObject != null){
                    CashierMemberPriceBean memberPriceBean = JSON.parseObject(jsonObject.toJSONString(),CashierMemberPriceBean.class);
                    list.add(memberPriceBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
