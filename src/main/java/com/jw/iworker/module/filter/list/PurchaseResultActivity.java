/*
 * Lists purchase order search results, mapping the JSON array onto ErpFlowModel objects with
 * fastjson and binding each row with PurchaseViewHolder over the shared mListData.
 */
package com.jw.iworker.module.filter.list;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.PurchaseViewHolder;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PurchaseResultActivity extends BaseResultListActivity<ErpFlowModel> {
    @Override
    protected int getActivityTag() {
        return R.integer.MemberResultActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "采购订单";
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected List<ErpFlowModel> parse(JSONArray array) {

        // The array is serialized back to a JSON string and re-parsed, so fastjson maps each
        // element's fields onto ErpFlowModel by name.
        List<ErpFlowModel> list = JSON.parseArray(array.toJSONString(), ErpFlowModel.class);
        List<ErpFlowModel> resultList = new ArrayList<ErpFlowModel>();

        // The parsed models are copied into a new ArrayList only when the check passes, so an
        // empty parse gives an empty list rather than the parser's own result.
        if (CollectionUtils.isNotEmpty(list)) {

            resultList.addAll(list);
        }
        return resultList;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View v = View.inflate(this, R.layout.erp_order_list_item, null);
        return new PurchaseViewHolder(this, v, mListData);
    }
}
