/*
 * Keeps a local copy of goods data in step with the server and drives the DownLoadView states from
 * it. initData restores the saved ErpLoadModel record if one exists, and otherwise asks the server
 * whether data is available. startLoading fetches goods since the stored timestamp, writes them to
 * the database and stores the new timestamp, while deleteFile wipes both tables and runs initData
 * again. The single erpLoadModel field is shared by all of these, and the next request's timestamp
 * and the size text are read from it.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.ErpLoadModel;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model.GoodsModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe:更新view的数据
 */
public class StockDownLoadView extends DownLoadView {
    /**
     * Created in each constructor after super() returns, so nothing reached from the DownLoadView
     * constructor may use it.
     */
    private ErpLoadModel erpLoadModel;
    /**
     * Set by stopLoading so that a list response arriving afterwards is dropped; the request
     * itself keeps running.
     */
    private boolean isStop;


    public StockDownLoadView(Context context) {
        super(context);
        erpLoadModel = new ErpLoadModel();
    }

    public StockDownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erpLoadModel = new ErpLoadModel();
    }


    public StockDownLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        erpLoadModel = new ErpLoadModel();
    }


    public synchronized void initData() {
        // Only the first stored record is used, and its fields are copied into the existing model
        // rather than replacing it.
        List<ErpLoadModel> modelList = DbHandler.findAll(ErpLoadModel.class);
        if (modelList != null && modelList.size() > 0) {
            ErpLoadModel loadModel = modelList.get(0);
            erpLoadModel.setCompany_id(loadModel.getCompany_id());
            erpLoadModel.setVersion(loadModel.isVersion());
            erpLoadModel.setTime(loadModel.getTime());
            erpLoadModel.setSize(loadModel.getSize());
            setContentText(getString(R.string.stock_down_load_content_text) + DateUtils.format(erpLoadModel.getTime(), "yyyy-MM-dd HH:mm"));
            setTypeState(TYPE_UPDATE);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("company_id", company_id);
            map.put("org_id", company_id);
            map.put("timestamp", erpLoadModel.getTime());
            NetworkLayerApi.getSkuIncrementState(map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        ErpLoadModel loadModel = JSON.parseObject(response.toJSONString(), ErpLoadModel.class);
                        if (loadModel != null) {
                            erpLoadModel.setVersion(loadModel.isVersion());
                            erpLoadModel.setSize(loadModel.getSize());
                            erpLoadModel.setCompany_id(company_id);
                            // A true version flag leads to TYPE_NONE, where the offered size text
                            // comes from the size just stored; false shows the update state with
                            // the model's current time.
                            if (loadModel.isVersion()) {
                                setTypeState(TYPE_NONE);

                            } else {
                                if (erpLoadModel != null) {
                                    setContentText(getString(R.string.stock_down_load_content_text) + DateUtils.format(erpLoadModel.getTime(), "yyyy-MM-dd HH:mm:ss"));
                                    setTypeState(TYPE_UPDATE);
                                }


                            }
                            return;
                        }
                    }
                    // A null response, or one that parses to null, also ends in TYPE_NONE; a
                    // network error only shows a toast and leaves the state unchanged.
                    setTypeState(TYPE_NONE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtils.showNetErrorToast();

                }
            });
        }
    }

    @Override
    protected void imageQuestionClick(View view) {
        String[] strings = new String[]{getString(R.string.stock_down_load_show_content)};
        PromptManager.showListNoTitle(getContext(), strings, getString(R.string.stock_down_load_i_know_it), null);
    }

    @Override
    protected void deleteFile() {
        DbHandler.deleteDB(ErpLoadModel.class);
        DbHandler.deleteDB(GoodsModel.class);
        // A fresh model keeps only the company id, so the next request starts from the new model's
        // default timestamp instead of the old one.
        erpLoadModel = new ErpLoadModel();
        erpLoadModel.setCompany_id(company_id);
        initData();
    }

    @Override
    protected void stopLoading() {
        isStop = true;
        setTypeState(TYPE_NONE);
    }

    @Override
    protected void startLoading() {
        isStop = false;
        setContentText(getString(R.string.stock_down_load_loading));
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", company_id);
        map.put("org_id", company_id);
        map.put("timestamp", erpLoadModel.getTime());
        NetworkLayerApi.getSkuIncrementList(map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (isStop) {
                    return;
                }

                // A time of 0 means no download has completed, so both tables are cleared and this
                // response replaces them; otherwise the received goods are added to what is
                // already stored.
                if (erpLoadModel.getTime() == 0) {
                    DbHandler.deleteDB(GoodsModel.class);
                    DbHandler.deleteDB(ErpLoadModel.class);
                }

                if (response != null && response.size() > 0) {
                    List<GoodsModel> modelList = JSON.parseArray(response.toJSONString(), GoodsModel.class);

                    DbHandler.addAll(modelList);

                }
                // The new timestamp is the server time kept in ResponseCodeHandler.time, divided
                // by 1000, and it is saved so that it is sent as the timestamp on the next
                // request.
                erpLoadModel.setTime(DateUtils.mLongtoDouble(DateUtils.getDateTime(ResponseCodeHandler.time) / 1000));
                DbHandler.add(erpLoadModel);
                setContentText(getString(R.string.stock_down_load_content_text) + DateUtils.format(erpLoadModel.getTime(), "yyyy-MM-dd HH:mm"));
                setTypeState(TYPE_UPDATE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                // After an error the view is rebuilt from saved data or a fresh server check,
                // which takes it out of the loading state.
                initData();
            }
        });

    }

    @Override
    protected String getContextString() {
        // For example, a size of 20 yields the size-before text, then 20, then the size-end text;
        // with no size, a fixed message is shown instead.
        if (erpLoadModel.getSize() != null) {
            return getString(R.string.stock_down_load_size_before) + erpLoadModel.getSize() + getString(R.string.stock_down_load_size_end);
        } else {
            return getString(R.string.stock_down_load_no_size_text);
        }

    }


    private String getString(int id) {
        return getContext().getString(id);
    }

}
