/*
 * Drives the store patrol screen. It asks the model for the stores near a location and for a
 * chosen store's patrol record, showing a loading dialog and then the results on the view. It also
 * posts arrival and leave signs straight through NetworkLayerApi. The currentDialog map remembers
 * which stores have already been loaded, so loading the same store again skips the loading dialog
 * and the prompt to resume an unfinished patrol.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseStoreBean;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseStorePatrolBean;
import com.jw.iworker.module.erpSystem.cruiseShop.model.CruiseShopModel;
import com.jw.iworker.module.erpSystem.cruiseShop.ui.ICruiseShopView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CruiseShopPresenter extends BasePresenter<ICruiseShopView,CruiseShopModel> implements ICruiseShopPresenter{

    /**
     * Keyed by store id, and every stored value is true; only whether a key is present matters. An
     * entry is added after a non-null patrol record arrives. It is removed when that fetch fails,
     * and the whole map is cleared after a successful leave or any failed sign request.
     */
    private HashMap<Long,Boolean> currentDialog;

    public CruiseShopPresenter(ICruiseShopView v, CruiseShopModel m) {
        super(v, m);
        currentDialog = new HashMap<>();
    }

    @Override
    public void initData() {

    }

    @Override
    public void getPerMissionsMessage() {
        M.getPreMissionForNet();
    }

    @Override
    public void getAttendMessage(double lat, double lgn) {
        postAttend(lat,lgn);
    }

    @Override
    public void postAttend(double lat, double lgn) {
        // Both callbacks hide this dialog, so it never stays open after the request ends.
        V.showLoadDialog(V.getString(R.string.cruise_shop_get_store_list));
        M.postAttendToNet(lat, lgn, new HttpResponseListener<List<CruiseStoreBean>>() {
            @Override
            public void onSuccess(List<CruiseStoreBean> response) {
                V.hideLoadDialog();
                //判断数据
                if(CollectionUtils.isNotEmpty(response)){
                    V.showShopList(response);
                }else{
                    V.showPermissionMessage(V.getString(R.string.cruise_shop_no_store_list));
                    V.showShopList(null);
                }
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                V.hideLoadDialog();
                ToastUtils.showShort(exception.getMessage());
            }
        });
    }

    @Override
    public void getCruiseShopType(final CruiseStoreBean currentStore) {
        if(currentStore==null){
            V.showPermissionMessage(V.getString(R.string.cruise_shop_store_list_error));
            return;
        }
        // Read once before the request; the callback uses this snapshot, not the map's state when
        // the response arrives.
        final Boolean aBoolean = currentDialog.get(currentStore.getStore_id());
        if(aBoolean==null){
            V.showLoadDialog(V.getString(R.string.current_shop_get_shtor_patrol));
        }
        M.getCruiseShopTypeForNet(currentStore, new HttpResponseListener<CruiseStorePatrolBean>() {
            @Override
            public void onSuccess(final CruiseStorePatrolBean storeBeen) {
                V.hideLoadDialog();
                if(storeBeen!=null){
                    // Prompts only when the server returns a non-blank header, meaning an existing
                    // patrol, and the store has no entry yet. For example, the first load of store
                    // 7 with a header shows the dialog, and a later load of store 7 goes straight
                    // to showCruiseType.
                    if(StringUtils.isNotBlank(storeBeen.getHeader())&&aBoolean==null){
                        currentDialog.put(currentStore.getStore_id(),true);
                        CruiseShopPresenter.this.V.showSelectDialog("提醒", V.getString(R.string.current_shop_nufinish_message), new OnDialogClickInvoke() {
                            @Override
                            public void onPositiveInvoke() {
                                V.showCruiseType(storeBeen);
                            }

                            @Override
                            public void onNegativeInvoke() {
                                // Starts a fresh patrol. It requests the remote deletion and
                                // blanks the header locally, so the view gets an empty patrol
                                // without waiting for the delete.
                                M.deleteStorePatrol(storeBeen);
                                storeBeen.setHeader("");
                                V.showCruiseType(storeBeen);
                            }
                        });
                    }else{
                        currentDialog.put(currentStore.getStore_id(),true);
                        V.showCruiseType(storeBeen);
                    }
                }else{
                    // No entry is added here, so the next attempt for this store shows the loading
                    // dialog again.
                    V.showPermissionMessage(V.getString(R.string.current_shop_no_store_patrol));
                }
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                // Dropping the entry lets a retry show the loading dialog and the resume prompt
                // again.
                currentDialog.remove(Long.valueOf(currentStore.getStore_id()));
                V.hideLoadDialog();
                ToastUtils.showShort(exception.getMessage());
            }
        });
    }

    /**
     * The view builds the sign parameters, with is_leave true for leaving and false for arriving.
     * The response is parsed and shown as the store's patrol state. A null response only hides the
     * dialog.
     */
    public void postSaveStoreSign(final boolean is_leave) {
        V.getSaveStoreSignParams(is_leave, new CallBack<Map<String, Object>>() {
            @Override
            public void callBack(Map<String, Object> params) {
                NetworkLayerApi.postSaveStoreSign(params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        V.hideLoadDialog();
                        if (response != null) {
                            CruiseStorePatrolBean storeBean = JSONObject.parseObject(response.toJSONString(),CruiseStorePatrolBean.class);
                            CruiseShopPresenter.this.V.showCruiseType(storeBean);
                            if(is_leave){
                                // Leaving ends the patrol, so every store is treated as unseen
                                // before the record list opens.
                                currentDialog.clear();
                                V.jumpCruiseShopRecordListActivity(storeBean);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // After a failed sign, all store entries are forgotten and the current
                        // shop view is refreshed to reload its state.
                        currentDialog.clear();
                        V.hideLoadDialog();
                        ToastUtils.showNetErrorToast();
                        V.refreshCurrentShopView();
                    }
                });
            }
        });
    }
}
