/*
 * Loads, one page at a time, a member's recharge refund bills that come from a given recharge
 * source bill. initData reads the member id and the source bill id from the intent and requests
 * page 1. Each page that returns rows is appended to mListData, which the view reads through
 * getListData after notifyDataSetChanged.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberRefundRechangeBillBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.RelatedRechargeRefundListContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierMemberModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatedRechargeRefundListPresenter extends
        BasePresenter<RelatedRechargeRefundListContrat.RelatedRechargeRefundListView, CashierMemberModel> {
    private long memberId;
    private String sourceBillId;
    private int page = 1;
    private List<MemberRefundRechangeBillBean> mListData = new ArrayList<>();
    public RelatedRechargeRefundListPresenter(RelatedRechargeRefundListContrat.RelatedRechargeRefundListView iView, CashierMemberModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void initData() {
        Intent intent = getIView().getIntent();
        memberId = intent.getLongExtra("customer_id",0L);
        sourceBillId = intent.getStringExtra("source_bill_id");
        getIView().showLoadDialog(getIView().getString(R.string.is_loading));
        getListDataForNet(1);
    }
    public void getListDataForNet(int startIndex){
        // With no source bill id there is nothing to filter on, so the dialog opened in initData
        // is closed and no request is made.
        if (TextUtils.isEmpty(sourceBillId)){
            getIView().hideLoadDialog();
            return;
        }
        if (1 == startIndex){
            mListData.clear();
            page = 1;
        }
        getIModel().getRelatedRechargeRefundBillList(getRequestParmas(), new HttpResponseListener<List<MemberRefundRechangeBillBean>>() {
            @Override
            public void onSuccess(List<MemberRefundRechangeBillBean> response) {
                if (!CollectionUtils.isEmpty(response)){
                    mListData.addAll(response);
                    // The counter only moves forward after a page that returned rows, so
                    // start_index stays the same once the end is reached.
                    page++;
                }
                getIView().notifyDataSetChanged();
                getIView().hideLoadDialog();
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                getIView().toast(exception.getMessage());
                getIView().hideLoadDialog();
            }
        });
    }

    private Map<String,Object> getRequestParmas(){
        Map<String,Object> map = new HashMap<>();
        // The two filters are sent as a JSON array of objects, each with value, filed and where
        // keys, both using eq, and the array is turned into a string for other_params.
        JSONArray otherParams = new JSONArray();
        //筛选条件:充值源单
        JSONObject params = new JSONObject();
        params.put("value",sourceBillId);
        params.put("filed","source_bill_id");
        params.put("where","eq");
        otherParams.add(params);
        //筛选条件:会员ID
        JSONObject customerIdParam = new JSONObject();
        customerIdParam.put("value",memberId);
        customerIdParam.put("filed","customer_id");
        customerIdParam.put("where","eq");
        otherParams.add(customerIdParam);
        map.put("other_params",otherParams.toJSONString());
        // company_id falls back to 0 when the preference is missing, and memberId is also 0 when
        // the intent had no customer_id.
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        map.put("page_size", 25);
        map.put("start_index", page);
        map.put("object_key", ErpCommonEnum.BillType.MEMBER_RECHARGE_REFUND.getObject_key());
        return map;
    }

    public List<MemberRefundRechangeBillBean> getListData(){
        return mListData;
    }
}
