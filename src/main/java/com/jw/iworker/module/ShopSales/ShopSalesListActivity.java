/*
 * Shows a list of shop sales bills on top of ToolsListActivity and opens ShopSalesActivity for a
 * tapped bill whose status equals BILL_STATUS_Z. initData copies four optional intent extras into
 * fields. handleReuseWay forwards those extras, plus the bill id, to the detail screen. When that
 * screen returns RESULT_OK with the delete action, the list reloads through onRefresh(1). The
 * static IS_EXISTENCE flag is 1 from onCreate until onDestroy and is readable from other classes.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.StringUtils;

/**
 * 		商店销售列表
 */
public class ShopSalesListActivity extends ToolsListActivity {
    /**
     * Request code passed to startActivityForResult; onActivityResult reacts only to results
     * carrying this code.
     */
    public static int SHOP_SALE_REQUEST = 0x100;
    /**
     * Set to 1 in onCreate and back to 0 in onDestroy, before the superclass teardown runs.
     */
    public static int IS_EXISTENCE = 0; //是否存在
    /**
     * Extra key read from the result intent; ACTION_DELETE is the only value acted on, and a
     * missing extra reads as 0, which triggers nothing.
     */
    public static String ACTION = "action";
    public static int ACTION_DELETE = 0x21;

    private String objectKey;
    private String rootViewKey;
    private String title;
    private String toolsViewKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IS_EXISTENCE = 1;
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        // Each extra is copied only when present, so an absent key leaves its field null, and null
        // is what gets forwarded to ShopSalesActivity.
        if (intent.hasExtra("object_key")){
            objectKey = intent.getStringExtra("object_key");
        }
        if (intent.hasExtra("root_view_key")){
            rootViewKey = intent.getStringExtra("root_view_key");
        }
        if (intent.hasExtra("view_key")){
            toolsViewKey = intent.getStringExtra("view_key");
        }
        if (intent.hasExtra("tools_title")){
            title = intent.getStringExtra("tools_title");
        }
    }

    @Override
    protected void onDestroy() {
        IS_EXISTENCE = 0;
        super.onDestroy();
    }

    @Override
    protected boolean handleReuseWay(View v, int position) {
        // Returns false for a null bean, blank initial_data, JSON that parses to null, or after
        // launching the detail screen. It returns true only when the bill status differs from
        // BILL_STATUS_Z.
        ToolsListBaseBean itemBean = mListData.get(position);
        if (itemBean == null) {
            return false;
        }

        String initialData = itemBean.getInitial_data();
        if (StringUtils.isBlank(initialData)){
            return false;
        }

        JSONObject returnObj = JSONObject.parseObject(initialData);
        if (returnObj == null){
            return false;
        }

        String status = returnObj.getString("bill_status");
        // fastjson's getLongValue yields 0 when "id" is absent, so the detail screen would then
        // receive id 0.
        long billId = returnObj.getLongValue("id");

        if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_Z.getCode().equals(status)){

            Intent intent = new Intent(this, ShopSalesActivity.class);
            intent.putExtra("root_view_key", rootViewKey);
            intent.putExtra("tools_title", title);
            intent.putExtra("view_key", toolsViewKey);
            intent.putExtra("object_key", objectKey);
            intent.putExtra("id", billId);
            startActivityForResult(intent, SHOP_SALE_REQUEST);

            return false;
        }else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: other request codes or a cancelled result must not reload the
        // list.
        if (resultCode == RESULT_OK && requestCode == SHOP_SALE_REQUEST){
            int action = data.getIntExtra(ACTION, 0);
            if (action == ACTION_DELETE){
                onRefresh(1);
            }
        }
    }
}
