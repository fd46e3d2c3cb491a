/*
 * Builds request parameter maps for a goods picker from state that callers set, and sends the list
 * and search requests through the manager M, handing parsed results or errors to the view V. The
 * setters must run first: objectKey, memberID, listType, searchType, propertyParam, the sort type
 * and chooseGoodsSearch all feed the maps. Every map is finished by getClassParam, which reads
 * objectKey without a null check. Paged loading goes through parameterMap and getGoodsListForNet
 * and shows a loading dialog; search goes through initSearchParameter and searchGoodsForNet and
 * shows none.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsGoodsListPresenter extends BasePresenter<ToolsGoodsListInterface, ToolsGoodsListManager> implements ToolsGoodsListPI {

    /**
     * Sent as object_key and used by getClassParam to choose class_name, so it must be set before
     * any map is built.
     */
    private String objectKey;
    /**
     * Only whether it is above zero matters to getClassParam: a positive value adds class_id, and
     * the default 0 leaves class_id out.
     */
    private long memberID;
    private String searchType;
    private String listType;
    /**
     * Extra filter entries, kept by reference. They are merged into list and detail maps only when
     * mListSortType is type_data.
     */
    private HashMap<String, Object> chooseGoodsSearch;
    /**
     * In parameterMap and getGoodsDetailParam these entries go in first, so later keys such as
     * company_id replace same-named entries. In initSearchParameter they go in after the base keys
     * and replace those instead.
     */
    private Map<String, Object> propertyParam;
    /**
     * Defaults to all_data, so chooseGoodsSearch is ignored until the sort type is set to
     * type_data.
     */
    private NewToolsGoodsListActivity.GoodsSortType mListSortType = NewToolsGoodsListActivity.GoodsSortType.all_data;
    private int isInStock = -1;
    /**
     * Supplies class_id for ORDER_BILL in getClassParam when memberID is above zero, so it must be
     * set before such a map is built.
     */
    protected ErpUserInfoStoresModel erpUserInfoStoresModel;

    public ToolsGoodsListPresenter(ToolsGoodsListInterface view, ToolsGoodsListManager model) {
        super(view, model);
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setMemberID(long memberID) {
        this.memberID = memberID;
    }

    public long getMemberID() {
        return memberID;
    }

    public void setPropertyParam(Map<String, Object> propertyParam) {
        // Copies the entries into a new map, so later edits to the caller's map do not reach
        // requests. A null argument throws from putAll.
        this.propertyParam = new HashMap<>();
        this.propertyParam.putAll(propertyParam);
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setChooseGoodsSearch(HashMap<String, Object> chooseGoodsSearch) {
        this.chooseGoodsSearch = chooseGoodsSearch;
    }

    public void setListSortType(NewToolsGoodsListActivity.GoodsSortType listSortType) {
        mListSortType = listSortType;
    }

    @Override
    public void initData() {
    }

    @Override
    public void getGoodsListForNet(String searchContent, final int page) {
        // The dialog is dismissed in both the success and the error callback.
        final MaterialDialog loadDialog = PromptManager.showMaterialLoadView(IworkerApplication.getContext());
        final Map<String, Object> map = parameterMap(searchContent, page);
        M.getDataForService(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(loadDialog);
                // A null body reaches the view as a failure with a generic message, not as an
                // empty list.
                if (response != null) {
                    final ErpGoodsListModel goodsListWithDic = ErpGoodsListHelper.getGoodsListWithDic(response);
                    V.successfulToNet(goodsListWithDic);
                } else {
                    V.failToNet(new VolleyError(IworkerApplication.getContext().getString(R.string.response_get_data_failure)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(loadDialog);
                V.failToNet(error);
            }
        });

    }

    @Override
    public void searchGoodsForNet(String searchContent, boolean isSearchBatch) {
        Map<String, Object> map = initSearchParameter(searchContent, isSearchBatch);

        M.searchGoodsForNet(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null body, or a body without sku_list, is dropped: the view gets neither
                // success nor failure.
                if (response == null) {
                    return;
                }
                if (response.containsKey("sku_list")) {
                    JSONArray jsonArray = response.getJSONArray("sku_list");
                    List<ErpGoodsModel> mGoodsDataList = new ArrayList<>();
                    int size = jsonArray.size();
                    // An empty sku_list still calls searchSuccessfulToNet with an empty list, so
                    // the view can clear old results, and it also shows a not-found toast.
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            mGoodsDataList.add(ErpGoodsDetailHelper.getGoodsWithDic(jsonArray.getJSONObject(i)));
                        }
                        V.searchSuccessfulToNet(mGoodsDataList);
                    } else {
                        V.searchSuccessfulToNet(new ArrayList<ErpGoodsModel>());
                        ToastUtils.showShort(IworkerApplication.getContext().getResources().getString(R.string.msg_not_find_goods));

                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                V.failToNet(error);
            }
        });
    }

    private Map<String, Object> initSearchParameter(String searchContent, boolean isSearchBatch) {
        // company_id comes from preferences and defaults to 0 when unset. The cast requires the
        // stored value to be a Long.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", company_id);
        map.put("object_key", objectKey);
        if (StringUtils.isNotBlank(listType))
            map.put("list_type", listType);
        // The flag only picks the key: the same text goes under search_batch or under
        // search_content, never both.
        if (isSearchBatch) {
            map.put("search_batch", searchContent);
        } else {
            map.put("search_content", searchContent);
        }
        if (StringUtils.isNotBlank(searchType)) {
            map.put("search_type", searchType);
        }
        // Added after the base keys, so its entries replace company_id, object_key or the search
        // keys if they share a name.
        if (propertyParam != null)
            map.putAll(propertyParam);
        // Class keys are added last, so they replace any class_name or class_id from
        // propertyParam.
        getClassParam(map);
        return map;
    }

    public Map<String, Object> parameterMap(String searchContent, int page) {
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> map = new HashMap<>();
        if (propertyParam != null)
            map.putAll(propertyParam);
        // A null searchContent leaves the key out, while an empty string is still sent.
        if (searchContent != null)
            map.put("search_content", searchContent);
        map.put("company_id", company_id);
        map.put("page", page);
        map.put("object_key", objectKey);
        if (StringUtils.isNotBlank(searchType)) {
            map.put("search_type", searchType);
        }
        if (StringUtils.isNotBlank(listType))
            map.put("list_type", listType);
        // For example, with the default all_data, entries passed to setChooseGoodsSearch are left
        // out of the request.
        if (mListSortType == NewToolsGoodsListActivity.GoodsSortType.type_data) {
            if (!CollectionUtils.isEmpty(chooseGoodsSearch)) {
                map.putAll(chooseGoodsSearch);
            }
        }
        getClassParam(map);
        return map;
    }

    /**
     * 商品的所有的参数
     */
    public Map<String, Object> getGoodsDetailParam() {
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> map = new HashMap<>();
        if (propertyParam != null)
            map.putAll(propertyParam);
        map.put("company_id", company_id);
        map.put("object_key", objectKey);
        if (mListSortType == NewToolsGoodsListActivity.GoodsSortType.type_data) {
            if (!CollectionUtils.isEmpty(chooseGoodsSearch)) {
                map.putAll(chooseGoodsSearch);
            }
        }
        getClassParam(map);
        return map;
    }


    /**
     * Picks class_name by bill type: store_member for SALE_BILL, customer for CUSTOMER_ORDER_BILL
     * and store_order for ORDER_BILL. Any other key adds nothing. class_id is added only when
     * memberID is above zero, and for ORDER_BILL its value is the store model's id, not memberID.
     * A null objectKey throws here.
     */
    public void getClassParam(Map<String, Object> map) {
        if (objectKey.equals(ErpCommonEnum.BillType.SALE_BILL.getObject_key())) {
            map.put("class_name", "store_member");
            if (memberID > 0) {
                map.put("class_id", memberID);
            }
        } else if (objectKey.equals(ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key())) {
            map.put("class_name", "customer");
            if (memberID > 0) {
                map.put("class_id", memberID);
            }
        } else if (objectKey.equals(ErpCommonEnum.BillType.ORDER_BILL.getObject_key())) {
            map.put("class_name", "store_order");
            if (memberID > 0) {
                map.put("class_id", erpUserInfoStoresModel.getId());
            }
        }
    }

    public Map<String, Object> getPropertyParam() {
        return propertyParam;
    }

    public void setIsInStock(int isInStock) {
        this.isInStock = isInStock;
    }

    public void setErpUserInfoStoresModel(ErpUserInfoStoresModel erpUserInfoStoresModel) {
        this.erpUserInfoStoresModel = erpUserInfoStoresModel;
    }
}
