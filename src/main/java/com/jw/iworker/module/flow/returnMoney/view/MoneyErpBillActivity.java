/*
 * Lists a customer's ERP bills page by page, lets the user select several of them, and returns the
 * selection as JSON to the calling activity. initData restores an earlier selection from the
 * result_money_bill extra into chooseFlow. Each refresh calls getDataForNet to fill mListData, and
 * item holders report toggles through callBack, which updates chooseFlow. The confirm button turns
 * chooseFlow into a comma-joined bill number string plus an id array and finishes with RESULT_OK.
 * Successful non-empty loads advance page, so onRefresh(1) is what restarts the list.
 */
package com.jw.iworker.module.flow.returnMoney.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.flow.returnMoney.view.adpter.ReturnMoneyErpBillHolder;
import com.jw.iworker.module.flow.returnMoney.view.adpter.ReturnMoneyErpBillModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.ChooseBaseModel;
import com.jw.iworker.widget.BaseWidget.ItemChooseLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoneyErpBillActivity extends BaseListActivity<ReturnMoneyErpBillModel> implements CallBack<ChooseBaseModel<ReturnMoneyErpBillModel>> {
    /**
     * Request code callers can use when starting this screen for a result.
     */
    public static final int REQUEST_CHOOSE_ERP_BILL_TYPE = 0x348;
    private long mCustomerId;
    /**
     * Next page to request. It starts at 1, advances only when a load returns rows, and is reset
     * by onRefresh(1).
     */
    private int page = 1;
    private List<ReturnMoneyErpBillModel> flowModelList;
    /**
     * Bill numbers from the restored source_flow_no, index-aligned with flowModelList; empty when
     * none was passed.
     */
    private String[] restoredFlowNo = new String[0];
    /**
     * Current selection, handed to each item holder through setChooseBills and read by itemChoose.
     */
    protected ArrayList<ReturnMoneyErpBillModel> chooseFlow = new ArrayList<>();
    private int relatedStatus = 1;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        String backlogListJson = intent.getStringExtra("result_money_bill");
        if (StringUtils.isNotBlank(backlogListJson)) {
            JSONObject stakeholderObj = JSONObject.parseObject(backlogListJson);
            String stakHolderArrayStr = stakeholderObj.getString("source_flow_data");
            flowModelList = JSONArray.parseArray(stakHolderArrayStr,ReturnMoneyErpBillModel.class);
            String flowNoStr = stakeholderObj.getString("source_flow_no");
            if (StringUtils.isNotBlank(flowNoStr)) {
                // Split so that index i matches the i-th restored bill, e.g. "N1,N2" gives N1 for
                // the first bill and N2 for the second.
                restoredFlowNo = flowNoStr.split(",");
            }
            if(CollectionUtils.isNotEmpty(flowModelList)){
                chooseFlow.addAll(flowModelList);
            }
        }
        mCustomerId = intent.getLongExtra("customer_id",0L);
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder stringBuilder = new StringBuilder();
                JSONArray jsonArray = new JSONArray();
                String resultStr = "";
                JSONObject flowSourceDate = new JSONObject();
                if(CollectionUtils.isNotEmpty(chooseFlow)){
                    for (ReturnMoneyErpBillModel model : chooseFlow) {
                        // indexOf relies on the model's equals, so only restored bills find a
                        // position. A restored bill lacking bill_number reuses the number at that
                        // position, e.g. the second restored bill with source_flow_no "N1,N2"
                        // contributes N2.
                        int restoredIndex = flowModelList == null ? -1 : flowModelList.indexOf(model);
                        if (model.getBill_number() == null && restoredIndex >= 0 && restoredIndex < restoredFlowNo.length) {
                            stringBuilder.append(restoredFlowNo[restoredIndex]);
                        } else {
                            stringBuilder.append(model.getBill_number());
                        }
                        stringBuilder.append(",");
                        JSONObject object = new JSONObject();
                        object.put("id",model.getId());
                        object.put("bill_id",model.getBill_id());
                        object.put("object_key",model.getObject_key());
                        jsonArray.add(object);
                    }
                    // Drops the trailing comma, e.g. "N1,N2," becomes "N1,N2". A lone comma fails
                    // this check and leaves both keys out.
                    if(stringBuilder.toString().length()>1){
                        String resultFlowNO = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                        flowSourceDate.put("source_flow_no",resultFlowNO);
                        flowSourceDate.put("source_flow_data",jsonArray.toJSONString());
                    }
                    resultStr = flowSourceDate.toJSONString();
                }
                // An empty selection skips the block above, so the caller receives an empty string
                // under extra.param.obj.key, still with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("extra.param.obj.key", resultStr);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Requests ten rows per page for the customer and related_status. Clearing mListData only on
     * page 1 keeps the earlier pages when loading more.
     */
    private void getDataForNet(){
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("page", page);
        params.put("rows", 10);
        params.put("customer_id", mCustomerId);
        params.put("related_status", relatedStatus);
        NetworkLayerApi.getCustomerBalanceList(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(page == 1){
                    mListData.clear();
                }
                onRefreshCompleted();
                JSONArray jsonArray = response.getJSONArray("rows");
                if (jsonArray != null && jsonArray.size() > 0) {
                    // Advances page only when rows came back, so after an empty page the next load
                    // asks for the same page number again.
                    page ++;
                    List dataList= JSON.parseArray(jsonArray.toJSONString(), ReturnMoneyErpBillModel.class);
                    mListData.addAll(dataList);
                }
                notifyDataSetChanged();
                mListStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, earlier pages stay on screen unless this was the first-page load.
                if(page == 1) {
                    mListData.clear();
                    notifyDataSetChanged();
                }
                onRefreshCompleted();
                ToastUtils.showNetErrorToast();
                mListStatusLayout.checkListDataIsException(error, mListData);
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        ItemChooseLayout itemLayout = new ItemChooseLayout(activity,R.layout.erp_order_list_item,true);
        // The holder gets mListData, chooseFlow and this activity as its selection callback.
        ReturnMoneyErpBillHolder erpBillHolder = new ReturnMoneyErpBillHolder(activity,itemLayout,mListData);
        erpBillHolder.setChooseBills(chooseFlow);
        erpBillHolder.setCallBack(this);
        itemLayout.setOtherSelect(new ItemChooseLayout.OtherSelect<ReturnMoneyErpBillModel>() {
            @Override
            public boolean otherConditions(ReturnMoneyErpBillModel data) {
               // Bills with is_related equal to 1 fail this condition; every other value passes.
               return data.getIs_related() != 1;
            }

            @Override
            public boolean itemChoose(ReturnMoneyErpBillModel data) {
                // Reports a row as chosen when chooseFlow holds a bill whose getId() compares ==
                // to the row's.
                boolean isChoosen = false;
                for (ReturnMoneyErpBillModel model : chooseFlow) {
                    if(model.getId() == data.getId()){
                        isChoosen = true;
                        break;
                    }
                }
                return isChoosen;
            }
        });
        return erpBillHolder;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.return_money_erp_bill);
    }

    @Override
    public void onRefresh(int flag) {
        // restart from the first page
        if(flag == 1){
            page = 1;
        }
        // Any flag other than 1 loads the page after the last non-empty one.
        getDataForNet();
    }

    @Override
    protected View addFixedHeadView() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MoneyErpBillActivity;
    }

    @Override
    public void callBack(ChooseBaseModel<ReturnMoneyErpBillModel> model) {
        boolean isChoose = model.isChoose();
        final ReturnMoneyErpBillModel data = model.getT();
        if(!isChoose){
            //选择  -> 未选择
            for (ReturnMoneyErpBillModel bill : chooseFlow) {
                if(bill.getId() == data.getId()){
                    chooseFlow.remove(bill);
                    // Stopping right after remove matters, because continuing the for-each over
                    // the modified ArrayList would generally throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }else{
            //未选择  -> 选择
            chooseFlow.add(data);
        }

        notifyDataSetChanged();
    }
}
