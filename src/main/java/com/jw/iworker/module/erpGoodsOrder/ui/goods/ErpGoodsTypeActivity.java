/*
 * Lets the user filter goods by category and brand, then either hands the filter back to the
 * caller or opens the list or query screen that fits the bill type. initView resets both rows to
 * "全部". initData then restores any earlier choice from the CHOOSE_DATA map and starts a server
 * fetch that stores goods types in the database and keeps the brand list as a JSON string for the
 * brand picker. Each row opens a picker with startActivityForResult, and onActivityResult writes
 * the chosen typeId or brandId back. The sure button packs both into a map and a display title. An
 * empty typeId or a brandId of 0 means "no filter" for that field.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.NewToolsGoodsListActivity;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum.BillType;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsTypeModel;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpGoodsListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.query.ErpStoreQueryActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.query.ErpWarehouseQueryActivity;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class ErpGoodsTypeActivity extends BaseActivity {

    /**
     * Intent extra keys shared with the picker screens and with the screens that receive the
     * filter; CHOOSE_ID and CHOOSE_NAME carry a picker's result back.
     */
    public static String CHOOSE_DATA = "choose_data";
    public static String CHOOSE_ID = "choose_id";
    public static String CHOOSE_NAME = "choose_name";
    public static String DATA_TYPE_ID = "data_type_id";
    public static String DATA_TYPE_TITLE = "data_type_title";
    public static String CLASS_TYPE= "class_type";

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell a category
     * result from a brand result.
     */
    private int CHOOSE_TYPE = 0x1255;
    private int CHOOSE_BRAND = 0x1254;

    private ContentRelativeLayout goodsTypeLayout;
    private ContentRelativeLayout goodsBrandLayout;
    private String typeId = "";
    private long brandId ;
    /**
     * Brand list as a JSON array string from the server response; it stays null until that
     * response arrives, and is passed to the brand picker as its only data.
     */
    private String productBrand;

    private View resetBtn;
    private View sureBtn;

    private HashMap<String, Object> lastChoose;
    private BillType billType;

    private long storeId;
    private String title = "";
    private String objectKey = "";

    @Override
    protected void initView() {
        setText(getString(R.string.erp_goods_type_title));
        goodsTypeLayout = (ContentRelativeLayout) findViewById(R.id.goods_type_layout);
        goodsBrandLayout = (ContentRelativeLayout) findViewById(R.id.goods_brand_layout);

        // Clears the selection before any earlier choice is restored, so initData can only
        // overwrite these defaults, never inherit stale ones.
        resetData();

        resetBtn = findViewById(R.id.reset_button);
        sureBtn = findViewById(R.id.sure_button);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetData();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> map = new HashMap<>();
                JSONObject object = new JSONObject();
                // Rebuilt on every press; the brand name comes first, so brand "A" and type "B"
                // give "A,B", and type alone gives "B".
                title = "";
                if (brandId != 0) {
                    object.put("brand_id", brandId);
                    object.put("brand_name", goodsBrandLayout.getText());
                    title += goodsBrandLayout.getText();
                }
                if (StringUtils.isNotBlank(typeId)) {
                    object.put("type_id", typeId);
                    object.put("type_name", goodsTypeLayout.getText());
                    // Only the type id is exposed as a top-level filter key; the brand travels
                    // solely inside "other_params".
                    map.put("product_type", typeId);
                    if(StringUtils.isNotBlank(title)){
                        title += ",";
                    }
                    title+= goodsTypeLayout.getText();
                }

                // "other_params" is added only when something was chosen; with neither filter the
                // map is sent empty.
                if (object.size() > 0) {
                    // Example: brandId 5 and typeId "t1" give other_params
                    // {"brand_id":5,"brand_name":…,"type_id":"t1","type_name":…} plus product_type
                    // "t1". initData parses this same JSON to restore the rows next time.
                    map.put("other_params", object.toJSONString());
                }
                // For tool controls the filter goes back to the caller as a result; every other
                // bill type opens a new screen instead, and both paths close this one.
                if(billType == BillType.TOOLS_CONTROLS){
                    Intent intent = new Intent();
                    intent.putExtra(DATA_TYPE_ID, map);
                    intent.putExtra(DATA_TYPE_TITLE, title);
                    setResult(RESULT_OK,intent);
                }else{
                    Intent intent = getJumpIntent(map);
                    startActivity(intent);
                }
                finish();
            }
        });

        goodsTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GoodsAllTypeActivity.class);
                // The current ids are sent so each picker can highlight the row already chosen.
                intent.putExtra(CHOOSE_ID, typeId);
                intent.putExtra("object_key", objectKey);
                activity.startActivityForResult(intent, CHOOSE_TYPE);
            }
        });
        goodsBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GoodsAllBrandActivity.class);
                intent.putExtra(GoodsAllBrandActivity.DATA_CONTENT, productBrand);
                intent.putExtra(CHOOSE_ID, brandId);
                activity.startActivityForResult(intent, CHOOSE_BRAND);
            }
        });
    }

    private void resetData() {
        typeId = "";
        brandId = 0l;
        goodsTypeLayout.setRightTextViewText("全部");
        goodsBrandLayout.setRightTextViewText("全部");
    }

    /**
     * When the launcher recorded a class name ending in "ErpGoodsListActivity", back opens a fresh
     * goods list with the same bill type instead of simply popping this screen.
     */
    @Override
    public void onBackPressed() {
        String className = getIntent().getStringExtra(CLASS_TYPE);
        if(StringUtils.isNotBlank(className) && className.endsWith("ErpGoodsListActivity")){
            Intent intent = new Intent(this,ErpGoodsListActivity.class);
            intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
            startActivity(intent);
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        // Uses the layout rows found in initView, so it must run after that method.
        Intent intent = getIntent();
        billType = (BillType) intent.getExtras().getSerializable(ErpBaseActivity.ERP_BILL_TYPE);
        storeId = intent.getLongExtra(ErpBaseActivity.ERP_STORE_ID,0);
        lastChoose = (HashMap<String, Object>) intent.getSerializableExtra(CHOOSE_DATA);
        // Restores the rows from the JSON built by the sure button; each field is restored only if
        // its key is present, leaving the other at "全部".
        if (lastChoose != null && lastChoose.containsKey("other_params")) {
            JSONObject object = JSON.parseObject((String) lastChoose.get("other_params"));
            if (object.containsKey("type_id")) {
                typeId = object.getString("type_id");
                String typeName = object.getString("type_name");
                goodsTypeLayout.setRightTextViewText(typeName);
            }
            if (object.containsKey("brand_id")) {
                brandId = object.getLongValue("brand_id");
                String brandName = object.getString("brand_name");
                goodsBrandLayout.setRightTextViewText(brandName);
            }
        }
        // The fetch runs asynchronously, so opening the brand picker before it answers passes a
        // null brand list.
        getDataForService();
        objectKey = getIntent().getStringExtra("object_key");
        // The heading from initView is replaced here by a label derived from the object key.
        setText(ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey) + "类型");
        goodsTypeLayout.setLeftTextViewText(ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey) + "分类");
    }

    /**
     * Builds the launch intent; an empty or null previous choice is left out, so the screen opens
     * with both rows at "全部".
     */
    public static Intent jumpErpGoodsTypeActivity(Context context, BillType billType, HashMap<String, Object> choose) {
        Intent intent = new Intent(context, ErpGoodsTypeActivity.class);
        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
        if (choose != null && choose.size() > 0) {
            intent.putExtra(ErpGoodsTypeActivity.CHOOSE_DATA, choose);
        }
        return intent;
    }
    public static Intent jumpErpGoodsTypeActivity(Context context, BillType billType,String objectKey, HashMap<String, Object> choose) {
        Intent intent = new Intent(context, ErpGoodsTypeActivity.class);
        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
        intent.putExtra("object_key", objectKey);
        if (choose != null && choose.size() > 0) {
            intent.putExtra(ErpGoodsTypeActivity.CHOOSE_DATA, choose);
        }
        return intent;
    }

    private void getDataForService() {
        // The company id comes from preferences and defaults to 0 when it was never stored.
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long)0);
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", company_id);
        NetworkLayerApi.getErpGoodsRelatedData(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject dataObject) {
                if (dataObject != null) {
                    if (dataObject.containsKey("product_type")) {
                        JSONArray productTypeArray = dataObject.getJSONArray("product_type");
                        if (productTypeArray != null) {
                            // Goods types are persisted to the database rather than kept in a
                            // field, so the category picker works from what was stored there.
                            DbHandler.addAll(JSON.parseArray(productTypeArray.toJSONString(), ErpGoodsTypeModel.class));
                        }
                    }
                    if (dataObject.containsKey("product_brand")) {
                        productBrand = dataObject.getJSONArray("product_brand").toJSONString();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored, leaving productBrand at whatever it held before.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing, so the previous selection stays.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_TYPE) {
                String type_name = data.getStringExtra(CHOOSE_NAME);
                typeId = data.getStringExtra(CHOOSE_ID);
                goodsTypeLayout.setRightTextViewText(type_name);
            } else if (requestCode == CHOOSE_BRAND) {
                String brand_name = data.getStringExtra(CHOOSE_NAME);
                // Falls back to 0, meaning "all brands", when the picker supplies no long id.
                brandId = data.getLongExtra(CHOOSE_ID, 0l);
                goodsBrandLayout.setRightTextViewText(brand_name);
            }
        }
    }

    /**
     * Chooses the target screen from the bill type. Store and warehouse inventory open their query
     * screens without the bill type, and only a sale bill also receives the store id. The filter
     * map and title are attached in every case.
     */
    private Intent getJumpIntent(HashMap<String, Object> map) {
        Intent intent = new Intent();
        if (billType == BillType.STORE_INVENTORY) {
            intent.setClass(this, ErpStoreQueryActivity.class);
        } else if (billType == BillType.WAREHOUSE_INVENTORY) {
            intent.setClass(this, ErpWarehouseQueryActivity.class);
        } else if (billType == BillType.TOOLS_CONTROLS) {
            intent.setClass(this, NewToolsGoodsListActivity.class);
            intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
        } else {
            intent.setClass(this, ErpGoodsListActivity.class);
            intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
            if(billType == BillType.SALE_BILL){
                intent.putExtra(ErpBaseActivity.ERP_STORE_ID,storeId);
            }

        }
        intent.putExtra(DATA_TYPE_ID, map);
        intent.putExtra(DATA_TYPE_TITLE, title);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.goods_all_type_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpGoodsTypeActivity;
    }
}
