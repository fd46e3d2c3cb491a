/*
 * Goods detail screen that hosts a ToolsGoodsInfoFragment and returns the chosen goods to its
 * caller. initData reads the "show_price" flag, the "net_param" request model and "object_key"
 * from the launching Intent. It adds the fragment into R.id.goodsDetail and retitles the screen
 * and bottom button from the object key. The bottom button, and the fragment through the same
 * listener, finish with RESULT_OK and put the fragment's model under "goods_model".
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsGetGoodsDetailParamModel;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.widget.BottomLongButton;
import com.jw.iworker.widget.SlideDetailsLayout;

public class ToolsGoodsDetailActivity extends BaseActivity implements SlideDetailsLayout.ISlideCallback {
    public static final String SHOW_PRICE = "show_price";
    private BottomLongButton longButton;
    private ToolsGoodsInfoFragment goodsInfoFragment;
    private String objectKey = "";
    private boolean showPrice = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.tools_goods_detail_layout;
    }


    @Override
    public void openDetails(boolean isOpen) {

    }

    @Override
    public void closeDetails(boolean isOpen) {

    }


    @Override
    protected void initView() {
        setText(getString(R.string.act_title_goods_detail));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsGoodsDetailActivity.this.finish();
            }
        });
        longButton = (BottomLongButton) findViewById(R.id.submit);
        longButton.setButtonText(getString(R.string.select_goods));

    }

    @Override
    protected void initEvent() {
        longButton.setOnClickListener(longButtonClick);
    }

    /**
     * Shared by the bottom button and the fragment. It does nothing until the fragment has a
     * detail model, so a tap before then leaves the screen open.
     */
    View.OnClickListener longButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (goodsInfoFragment != null && goodsInfoFragment.getGoodsDetailModel() != null) {
                ErpGoodsModel erpGoodsModel = goodsInfoFragment.getGoodsDetailModel();
                Intent intent = new Intent();
                intent.putExtra("goods_model", erpGoodsModel);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // showPrice keeps its default of true when the extra is absent.
        if (intent.hasExtra(SHOW_PRICE)) {
            showPrice = intent.getBooleanExtra(SHOW_PRICE, true);
        }
        ToolsGetGoodsDetailParamModel paramModel = (ToolsGetGoodsDetailParamModel) intent.getSerializableExtra("net_param");
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            goodsInfoFragment = ToolsGoodsInfoFragment.getInstance(paramModel, longButtonClick, showPrice);
            // commitAllowingStateLoss lets the transaction proceed even after state has been
            // saved. Any exception while building or adding the fragment is only printed, and
            // initData goes on to set the titles.
            fragmentManager.beginTransaction().add(R.id.goodsDetail, goodsInfoFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        objectKey = intent.getStringExtra("object_key");
        // The title and button text set in initView are replaced here by labels built from the
        // object key.
        setText(ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey) + "详情");
        longButton.setButtonText("选择" + ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey));
    }


    @Override
    protected int getActivityTag() {
        return R.integer.ToolsGoodsDetailActivity;
    }

}
