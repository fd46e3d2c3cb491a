/*
 * Lists the bills linked to one bill through a relation rule, fetched page by page from the
 * bill-relation endpoint. Callers build a RelationItemParamBean with one of the static
 * getRelationItemParamBean overloads and pass it together with RELATION_BILL_FLAG set to true.
 * initView reads both extras and titles the screen with the related item's name, and getListData
 * turns the bean into request parameters. Without the flag no request is made at all, and without
 * the bean only a toast is shown.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.ppc.expectedReturn.model.RelationItemBean;
import com.jw.iworker.module.ppc.expectedReturn.model.RelationItemParamBean;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 此界面为点击关联 关联其他模块单据关联列表
 * 此界面在进入的时候 要传参
 */

public class ErpAssociationClickedActivity extends ErpBillListActivity {

    //关联单据标示位  true 表示 可以点击关联关系列表
    public static final String RELATION_BILL_FLAG = "relation_bill_flag";
    //跳转时携带的参数
    public static final String RELATION_PARAM_BEAN = "relation_param_bean";

    //为true 表示点击关联关系中的单据
    private boolean relationBillFlag;
    //关联关系列表参数
    private RelationItemParamBean paramBean;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // The bean is read only when the flag extra exists, so a bean passed on its own is ignored
        // and the list never loads.
        if (intent.hasExtra(RELATION_BILL_FLAG)) {
            relationBillFlag = intent.getBooleanExtra(RELATION_BILL_FLAG, false);
            if (intent.hasExtra(RELATION_PARAM_BEAN)) {
                paramBean = (RelationItemParamBean) intent.getSerializableExtra(RELATION_PARAM_BEAN);
            }
        }
        // When there is no bean or item, the title keeps whatever the base setup gave it.
        RelationItemBean bean = paramBean != null ? paramBean.getRelationItemBean() : null;
        if (bean != null) {
            setText(bean.getName());
        }
    }

    @Override
    protected void getListData() {
        // With the flag off this returns before any request, so neither showBillToolsData nor
        // errorNet is reached.
        if (!relationBillFlag) {
            return;
        }
        if(paramBean == null){
            ToastUtils.showShort(getString(R.string.net_work_has_no_param));
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("object_key", paramBean.getObject_key());
        param.put("current_object_key", paramBean.getCurrent_object_key());
        param.put("rule_key", paramBean.getRule_key());
        param.put("bill_id", paramBean.getBill_id());
        param.put("direction", paramBean.getDirection());
        // Uses the inherited page counter as page_index, with a fixed page size of 10.
        param.put("page_index", page);
        param.put("page_size", 10);
        String view_key = paramBean.getView_key();
        // view_key is sent only when non-blank, and the builder below sets it only for task-flow
        // items.
        if (StringUtils.isNotBlank(view_key)) {
            param.put("view_key", view_key);
        }
        NetworkLayerApi.getBillRelationItems(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                showBillToolsData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorNet(error);
            }
        });
    }

    /**
     * 构建参数实体  并通过 intent 传参
     *
     * @param relationItemBean
     * @param bill_id
     * @param current_object_key
     * @return
     */
    public static RelationItemParamBean getRelationItemParamBean(RelationItemBean relationItemBean, long bill_id, String current_object_key) {
        // Copies the rule fields from the item and keeps the item itself, which the list screen
        // later reads for its title.
        RelationItemParamBean paramBean = new RelationItemParamBean();
        paramBean.setBill_id(bill_id);
        paramBean.setCurrent_object_key(current_object_key);
        paramBean.setObject_key(relationItemBean.getObject_key());
        paramBean.setRule_key(relationItemBean.getRule_key());
        paramBean.setDirection(relationItemBean.getDirection());
        //这里是需要 业务流程组件中的  特有的标示位
        if (ErpCommonEnum.BillType.BILL_TASKFLOW.getObject_key().equals(relationItemBean.getObject_key())) {
            paramBean.setView_key(relationItemBean.getTemplate_id());
        }
        paramBean.setRelationItemBean(relationItemBean);
        return paramBean;
    }
    /**
     * 构建参数实体  并通过 intent 传参
     * @param convertBean
     * @param bill_id
     * @param current_object_key
     * @return
     */
    public static RelationItemParamBean getRelationItemParamBean(ToolsConvertBean convertBean, long bill_id, String current_object_key) {
        // Adapts a conversion bean field by field and then delegates, so both overloads produce
        // the same shape. A new RelationItemBean field that the request needs must also be copied
        // here.
        RelationItemBean relationItemBean = new RelationItemBean();
        relationItemBean.setId(convertBean.getId());
        relationItemBean.setDirection(convertBean.getDirection());
        relationItemBean.setName(convertBean.getName());
        relationItemBean.setObject_key(convertBean.getObject_key());
        relationItemBean.setQty(convertBean.getQty());
        relationItemBean.setRule_key(convertBean.getRule_key());
        relationItemBean.setRule_name(convertBean.getRule_name());
        relationItemBean.setTemplate_id(convertBean.getTemplate_id());
        return getRelationItemParamBean(relationItemBean,bill_id,current_object_key);
    }
}
