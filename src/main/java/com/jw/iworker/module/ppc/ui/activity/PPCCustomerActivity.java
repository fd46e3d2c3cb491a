/*
 * Builds a customer list screen on BasePPCActivity with two CustomerFragment instances, a title
 * that opens a customer-type filter menu, and a create button. Tapping the title reads the type
 * options from the first locally stored MyBaseAll record's customer_def JSON and shows them in a
 * pop menu. The chosen name is written into the title and pushed to every fragment through
 * refresh. When a launched screen returns request code 101 with RESULT_OK, the returned
 * CustomerPassModel is passed back as this activity's own result and the activity finishes.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.ui.base.BasePPCActivity;
import com.jw.iworker.module.ppc.ui.fragment.CustomerFragment;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PPCCustomerActivity extends BasePPCActivity {

    /**
     * Created in setMiddleTitle and reused on every title tap; it hands the picked menu position
     * to processMenuItemClick.
     */
    private PromptManager.PopMenuCallback mPopmenuCallback;

    @Override
    protected void setMiddleTitle() {
        mPopmenuCallback = new PromptManager.PopMenuCallback<String>() {
            @Override
            public void onPopMenuItemClick(List<String> data, int position) {
                processMenuItemClick(data, position);
            }
        };
        // The type list is rebuilt from the database on each tap, so options stored after the
        // screen opened still appear.
        setText("客户", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> result = getCustomerType();
                PromptManager.showCustomMessage(PPCCustomerActivity.this, result, mPopmenuCallback);
            }
        });
    }

    private void processMenuItemClick(List<String> data, int position) {
        // The position indexes the same list the menu was built from. Picking the first entry, 全部,
        // is handled like any other name: the title becomes 客户(全部) and the fragments receive that
        // string.
        String item = data.get(position);
        if (item != null) {
            setText("客户" + "(" + item + ")");
            refreshData(item);
        }
    }

    @Override
    protected void setTitleRightImgRes() {
        setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PPCCustomerActivity.this, NewCreateCustomerActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected List<BaseFragment> getUIFragment() {
        List<BaseFragment> list = new ArrayList<>();
        CustomerFragment customerFragment = new CustomerFragment();
        // The two fragments differ only by the type value, 0 or 1, placed in their arguments
        // bundle; list order is fragment order.
        Bundle bundle = setFragmentTypeBundle(0);
        customerFragment.setArguments(bundle);
        list.add(customerFragment);

        customerFragment = new CustomerFragment();
        bundle = setFragmentTypeBundle(1);
        customerFragment.setArguments(bundle);
        list.add(customerFragment);
        return list;
    }

    private void refreshData(String customer_type_name) {
        // A blank type name, or a fragment list that is unset or empty, skips the refresh
        // entirely.
        if (StringUtils.isNotBlank(customer_type_name) && mFragmentList != null && mFragmentList.size() > 0) {
            // 刷新客户列表
            for (int i = 0; i < mFragmentList.size(); i++) {
                BaseFragment baseFragment = mFragmentList.get(i);
                // Only CustomerFragment instances get the loading view, but refresh is called on
                // every fragment in the list.
                if (baseFragment instanceof CustomerFragment) {
                    ((CustomerFragment) mFragmentList.get(i)).setLoadingView();
                }
                baseFragment.refresh(customer_type_name);
            }
        }
    }

    /**
     * 从 MyBaseAll 的 customer_def 中读取客户类型，首项为全部
     */
    private List<String> getCustomerType() {
        List<String> result = new ArrayList<>();
        // 全部 is always the first entry, so the menu is never empty, even with no stored record or
        // definition.
        result.add("全部");
        List<MyBaseAll> mMyBaseAllArray = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(mMyBaseAllArray)) {
            // Only the first stored record is consulted; any later records are ignored.
            MyBaseAll all = mMyBaseAllArray.get(0);
            if (all != null) {
                String customerDef = all.getCustomer_def();
                if (customerDef != null) {
                    JSONObject json = JSON.parseObject(customerDef);
                    if (json.containsKey("customer")) {
                        JSONArray jsonArray = json.getJSONArray("customer");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            String key = jsonArray.getJSONObject(i).getString("key");
                            // The first entry whose key is customer_type_name supplies the
                            // options. They are split on commas without trimming, so "A,B" yields
                            // 全部, A, B. The break stops the scan after that match.
                            if ("customer_type_name".equals(key)) {
                                String[] split = jsonArray.getJSONObject(i).getString("options").split(",");
                                for (int j = 0; j < split.length; j++) {
                                    result.add(split[j]);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The CustomerPassModel under extra.param.obj.key is copied into a new intent and returned
        // to this activity's caller before finishing; super is still called for every result.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            CustomerPassModel customer = (CustomerPassModel) data.getSerializableExtra("extra.param.obj.key");
            Intent dataResult = new Intent();
            dataResult.putExtra("extra.param.obj.key", customer);
            setResult(RESULT_OK, dataResult);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.PPCCustomerActivity;
    }

    @Override
    protected int getPPCActivityType() {
        // The PPC type value the base class reads for this screen; the project list returns 5.
        return 4;
    }

}
