/*
 * Shows the choices a user picks from before creating a CRM record: customer, business, contract
 * and expected return. An optional "param" map from the intent is handed, along with the list, to
 * CreateItemTypeListUtil, which builds the rows into the root layout.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.db.model.New.CreateItemModel;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CreateItemTypeListUtil;
import com.jw.iworker.util.CreateItemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 创建crm前的选择界面
 */

public class CrmTypeListActivity extends BaseActivity {

    private LinearLayout rootLayout;
    /**
     * Stays null when the intent has no "param" extra.
     */
    private Map<String,Object> paramMap;


    @Override
    protected void initView() {
        setText(R.string.crm_create);
        rootLayout = (LinearLayout) getViewById(R.id.root_layout);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("param")){
            // The extra must be a serialized Map, or the cast fails.
            Map<String ,Object> obj = (Map<String, Object>) intent.getSerializableExtra("param");
            paramMap = obj;
        }
        List<CreateItemModel> createItemModels = getCreateItems();
        // The item list and the optional params are passed to CreateItemTypeListUtil with fixed
        // flags and an empty string.
        CreateItemTypeListUtil.addTypeItems(this,rootLayout,false,"",createItemModels,false,paramMap);
    }

    private List<CreateItemModel> getCreateItems() {
        // Contract and expected return both open NewTemplateActivity and differ only by their
        // index constants, titles and icons.
        List<CreateItemModel> createItemModels = new ArrayList<>();
        createItemModels.add(CreateItemUtils.setCreateItemParam(CreateItemUtils.CUSTOMER_INDEX,getString(R.string.is_customer), R.mipmap.icon_crm_customer_create_item, NewCreateCustomerActivity.class));
        //业务
        createItemModels.add(CreateItemUtils.setCreateItemParam(CreateItemUtils.BUSINESS_INDEX,getString(R.string.is_bussiness), R.mipmap.icon_crm_business_create_item, CreateBusinessActivity.class));
        //合同
        createItemModels.add(CreateItemUtils.setCreateItemParam(CreateItemUtils.CONTRACT_INDEX,getString(R.string.crm_contract), R.mipmap.icon_crm_contract_create_item, NewTemplateActivity.class));
        //预计回款
        createItemModels.add(CreateItemUtils.setCreateItemParam(CreateItemUtils.EXPECTED_RETURN_MONEY_INDEX,getString(R.string.is_customer_expected_return), R.mipmap.icon_flow_expected_return_money_create_item, NewTemplateActivity.class));
        return createItemModels;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CrmTypeListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_empty_layout;
    }
}
