/*
 * Reads and saves return-money targets for a given year and month through one shared INetService.
 * getReturnMoneyTargets issues a GET with year and month and hands a non-empty DataReturnMoneyInfo
 * list to OnServerDataBack. send issues a POST whose single data parameter wraps the caller's
 * targets JSON. Each method takes an optional UI widget, a SwipeRefreshLayout or a MaterialDialog,
 * and settles it on both success and error. Both report outcomes through ToastUtils instead of
 * returning values.
 */
package com.jw.iworker.module.returnMoney.engine;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.returnMoney.dao.DataReturnMoneyInfo;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSetReturnMoneyEngine {

    private INetService iNetService;

    public GetSetReturnMoneyEngine(Context pContext) {
        // One NetService is created per engine and reused by both requests.
        iNetService = new NetService<>(pContext);
    }

    /**
     * 获取目标
     * @param year 年
     * @param month 月
     * @param pOnServerDataBack 接口
     * @param pSwipeRefreshLayout 刷新
     */
    public void getReturnMoneyTargets(String year,String month, final OnServerDataBack
            pOnServerDataBack, final SwipeRefreshLayout pSwipeRefreshLayout) {
        iNetService.getRequest(URLConstants.getUrl(URLConstants.GET_RETURN_TARGET), DataReturnMoneyInfo.class,
                makeParamster(year, month), new Response.Listener<DataReturnMoneyInfo>() {
                    @Override
                    public void onResponse(DataReturnMoneyInfo o) {
                        // The refresh indicator is stopped before the data is checked, so it also
                        // stops when the result is empty.
                        if (pSwipeRefreshLayout != null){
                            pSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A null response, a null list and an empty list all count as empty: the
                        // data-empty toast is shown and pOnServerDataBack is not called. A list
                        // with even one item is delivered, or silently dropped if no callback was
                        // given.
                        if (o != null && o.getData() != null && o.getData().size() != 0){
                            if (pOnServerDataBack != null){
                                pOnServerDataBack.onDataBack(o.getData());
                            }
                        } else {
                            ToastUtils.showDataEmpty();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        // A network failure shows a toast and stops the indicator but does not
                        // call pOnServerDataBack, so callers get no callback on error.
                        ToastUtils.showNetErrorToast();
                        if (pSwipeRefreshLayout != null){
                            pSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 设置目标
     * @param year 年
     * @param month 月
     */
    public void send(String year,String month,JSONObject json,final MaterialDialog pMaterialDialog){
        iNetService.postRequest(URLConstants.getUrl(URLConstants.SET_RETURN_TARGET), BaseEntity.class,
                makeParamster(year, month, json), new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        // The dialog is dismissed before the result is judged, so it closes
                        // whatever the outcome.
                        if (pMaterialDialog != null){
                            pMaterialDialog.dismiss();
                        }
                        // A ret of 0 means success. Any other ret, or a null response, shows the
                        // server's msg, or a fixed failure text when there is no msg.
                        if (o != null && o.getRet() == 0){
                            ToastUtils.showShort("设置成功");
                        } else {
                            ToastUtils.showShort(o == null || o.getMsg() == null ? "设置失败" : o.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        if (pMaterialDialog != null){
                            pMaterialDialog.dismiss();
                        }
                        ToastUtils.showNetErrorToast();
                    }
                });
    }


    /**
     * 包装参数
     */
    private List<PostParameter> makeParamster(String year, String month, JSONObject json) {
        // The body is one data parameter holding JSON text: t_type is fixed at 1, t_year and
        // t_month are the given strings, and t_data is the caller's object. With json null,
        // org.json's put leaves out the t_data key. If a put throws, the catch returns the list
        // empty and the POST goes out with no data parameter.
        List<PostParameter> lPostParameters = new ArrayList<>();
        JSONObject jsons = new JSONObject();
        try {
            jsons.put("t_type", 1);
            jsons.put("t_year", year);
            jsons.put("t_month", month);
            jsons.put("t_data", json);
            lPostParameters.add(new PostParameter("data", jsons.toString()));
        } catch (JSONException e) {

        }
        return lPostParameters;
    }

    /**
     * 包装参数
     */
    private List<PostParameter> makeParamster(String year, String month) {
        // The GET form sends year and month as separate plain parameters, without the t_ prefixes
        // or the JSON wrapping used by the POST form.
        List<PostParameter> lPostParameters = new ArrayList<>();
        lPostParameters.add(new PostParameter("year", year));
        lPostParameters.add(new PostParameter("month", month));
        return lPostParameters;
    }
}
