/*
 * Shows a single-choice list of brands built from the JSON array string passed in DATA_CONTENT,
 * with an "全部" row first. The previous brand id from CHOOSE_ID decides which row starts
 * highlighted, and 0 highlights "全部". Tapping any row highlights it, returns its name and id to
 * the caller under ErpGoodsTypeActivity's keys, and finishes the screen.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.goods;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBrandHelper;
import com.jw.iworker.module.erpGoodsOrder.model.GoodsBrandModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.CustomerSingleLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsAllBrandActivity extends BaseActivity {
    public static String DATA_CONTENT = "data_content";
    
    /**
     * Id of the brand chosen earlier; 0 means the "全部" row.
     */
    private long chooseLastId;
    /**
     * Every row built so far, kept so that chooseLayout can clear the highlight on all of them
     * before marking one.
     */
    ArrayList<CustomerSingleLayout> allView = new ArrayList<>();
    private LinearLayout mGoodsTypeItemLayout;

    @Override
    protected void initView() {
        setText("品牌");
        mGoodsTypeItemLayout = (LinearLayout) findViewById(R.id.erp_goods_type_item_layout);
    }


    @Override
    protected void initEvent() {
        setLeftDefault();
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        String data_content = intent.getStringExtra(DATA_CONTENT);
        chooseLastId = intent.getLongExtra(ErpGoodsTypeActivity.CHOOSE_ID, 0);
        // A missing or empty brand string draws no rows at all, not even "全部".
        getDataForService(JSON.parseArray(data_content));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_goods_type_layout;
    }


    /**
     * Converts each array entry to a brand model through the helper, skipping null entries, then
     * draws the rows.
     */
    private void getDataForService(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.size() > 0) {
            int size = jsonArray.size();
            List<GoodsBrandModel> data = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    data.add(GoodsBrandHelper.getGoodsTypeWithDic(jsonObject));
                }
            }
            ShowGoodsType(data);
        }
    }

    private void ShowGoodsType(List<GoodsBrandModel> data) {
        // Both the row list and the views are cleared first so a rebuild never leaves duplicate
        // rows or stale highlight targets.
        allView.clear();
        mGoodsTypeItemLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(data)) {

            final CustomerSingleLayout mAllFlowModel = new CustomerSingleLayout(getBaseContext());
            mAllFlowModel.setLeftText("全部");
            mAllFlowModel.setArrowViewVisibility(false);
            mGoodsTypeItemLayout.addView(mAllFlowModel);
            allView.add(mAllFlowModel);
            mAllFlowModel.setChooseLayout(true);
            if (chooseLastId == 0) {
                chooseLayout(mAllFlowModel);
            }
            mAllFlowModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseLayout(mAllFlowModel);
                    Intent intent = new Intent();
                    intent.putExtra(ErpGoodsTypeActivity.CHOOSE_NAME,mAllFlowModel.getLeftText());
                    // Unlike the brand rows, which return the model's numeric id, the "全部" row
                    // returns its id as the text "0".
                    intent.putExtra(ErpGoodsTypeActivity.CHOOSE_ID, "0");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            for (GoodsBrandModel goodsTypeWithDic : data) {
                // A failure while building one brand row is printed and that row is skipped, while
                // the remaining rows are still built.
                try {
                    final CustomerSingleLayout mFlowModel = new CustomerSingleLayout(getBaseContext());
                    mFlowModel.setLeftText(goodsTypeWithDic.getName());
                    mFlowModel.setArrowViewVisibility(false);
                    allView.add(mFlowModel);
                    mFlowModel.setChooseLayout(true);
                    // Pre-highlights the row whose id equals the earlier choice; with no match
                    // only the defaults apply.
                    if(chooseLastId == goodsTypeWithDic.getId()){
                        chooseLayout(mFlowModel);
                    }
                    // Copied into a final local so the click listener can capture this iteration's
                    // model.
                    final GoodsBrandModel finalGoodsTypeWithDic = goodsTypeWithDic;
                    mFlowModel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooseLayout(mFlowModel);
                            Intent intent = new Intent();
                            intent.putExtra(ErpGoodsTypeActivity.CHOOSE_NAME, finalGoodsTypeWithDic.getName());
                            intent.putExtra(ErpGoodsTypeActivity.CHOOSE_ID, finalGoodsTypeWithDic.getId());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    mGoodsTypeItemLayout.addView(mFlowModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Turns off the highlight on every row in allView, then turns it on for the given row, so
     * exactly one row is marked.
     */
    private void chooseLayout(CustomerSingleLayout chooseView) {
        for (CustomerSingleLayout customerSingleLayout : allView) {
            customerSingleLayout.setChoose(false);
        }
        chooseView.setChoose(true);
    }


    @Override
    protected int getActivityTag() {
        return R.integer.ErpGoodsTypeActivity;
    }
}
