/*
 * Shows a drill-down list of goods types read locally through ErpGoodsTypeHelper, starting at the
 * level whose parent id is 0. Tapping a type that has children redraws the list for that type.
 * Tapping a leaf, the radio button of a type with children, or the "全部" row returns CHOOSE_NAME
 * and CHOOSE_ID (a long id) as RESULT_OK and finishes. The back button climbs one level through
 * the shown type's parentid. toSendId and mToSendLongID record the level on screen, and allView
 * holds the rows for single-choice highlighting.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsTypeHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsTypeModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.CustomerSingleLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsAllTypeActivity extends BaseActivity {

    private LinearLayout mGoodsTypeItemLayout;

    /**
     * Id of the type whose children are listed; 0 means the top level. Click handlers update it
     * and back navigation reads it.
     */
    private long toSendId = 0;
    /**
     * Long id of the listed level, or empty at the top level; it is what the "全部" row returns.
     */
    private String mToSendLongID = "";
    /**
     * Previous selection handed in by the caller, used only to pre-highlight matching rows.
     */
    private String chooseLastId;

    /**
     * Collects every row ever built. It is not cleared on redraw, so chooseLayout also unselects
     * rows from earlier levels.
     */
    ArrayList<CustomerSingleLayout> allView = new ArrayList<>();

    @Override
    protected int getActivityTag() {
        return R.integer.ErpGoodsTypeActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_goods_type_layout;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.erp_goods_type_title));
        mGoodsTypeItemLayout = (LinearLayout) findViewById(R.id.erp_goods_type_item_layout);
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailLeftEven();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Read before the first draw so ShowGoodsType can highlight the earlier choice.
        chooseLastId = intent.getStringExtra(ErpGoodsTypeActivity.CHOOSE_ID);
        getDataForService();
        String module = intent.getStringExtra("object_key");
        // Replaces the title set in initView with a module-specific name plus "类型".
        setText(ErpTitleComapnyTypeUtils.getStrByObjectKey(module) + "类型");
    }
    /**
     * Back handling: finishes when the current type can't be found, or when both the current id
     * and its parent are 0. Otherwise it shows the parent level. For example, viewing type 5 whose
     * parentid is 2 redraws the children of 2 with type 2's long id and name.
     */
    private void detailLeftEven() {

        ErpGoodsTypeModel tmpModel = ErpGoodsTypeHelper.getGoodsTypeModelForLocal(toSendId);
        if (tmpModel == null) {
            finish();
            return;
        }

        long newParentId = tmpModel.getParentid();

        if( newParentId ==0 && toSendId == 0 ) {
            finish();
            return;
        }   else {
            toSendId = newParentId;
              if( newParentId==0 ) {

                  // Top level has no long id, so "全部" is preselected and returns its own label.
                  mToSendLongID = "";

                  ShowGoodsType(newParentId,"",tmpModel.getParentname());
              } else {
                  ErpGoodsTypeModel model = ErpGoodsTypeHelper.getGoodsTypeModelForLocal(newParentId);
                  // The parent must exist locally to supply its long id; if it doesn't, the screen
                  // closes.
                  if (model == null) {
                      finish();
                      return;
                  }
                  mToSendLongID = model.getLong_id();

                  ShowGoodsType(toSendId,model.getLong_id(),model.getName());
              }


        }
    }

    private void getDataForService() {
        // First draw is always the top level; mToSendLongID is still empty here.
        ShowGoodsType(0,mToSendLongID,"");
    }

    /**
     * Rebuilds the list for one level. id selects the children to show, long_id is what "全部"
     * returns, and parentName labels that result when long_id is set. An empty child list leaves
     * the layout empty, with no "全部" row.
     */
    private void ShowGoodsType(long id,String long_id,String parentName) {
        mGoodsTypeItemLayout.removeAllViews();
        List<ErpGoodsTypeModel> goodsList = ErpGoodsTypeHelper.getShowTypeForData(id);
        if (CollectionUtils.isNotEmpty(goodsList)) {
            // "全部" picks the whole current level rather than one child.
            final CustomerSingleLayout mAllFlowModel = new CustomerSingleLayout(getBaseContext());
            mAllFlowModel.setLeftText("全部");
            mAllFlowModel.setArrowViewVisibility(false);
            mGoodsTypeItemLayout.addView(mAllFlowModel);
            mAllFlowModel.setChooseLayout(true);
            allView.add(mAllFlowModel);

            // At the top level "全部" starts highlighted; a later chooseLayout on a matching child
            // replaces this, because chooseLayout clears all rows first.
            if(StringUtils.isBlank(long_id)) {
                chooseLayout(mAllFlowModel);
            }
            mAllFlowModel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseLayout(mAllFlowModel);
                    Intent intent = new Intent();
                    // Blank long_id (top level) returns the "全部" label, otherwise the level's
                    // name.
                    intent.putExtra(ErpGoodsTypeActivity.CHOOSE_NAME,StringUtils.isBlank(long_id) ? mAllFlowModel.getLeftText() : parentName);
                    intent.putExtra(ErpGoodsTypeActivity.CHOOSE_ID,long_id);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            });

            for (final ErpGoodsTypeModel erpGoodsTypeModel : goodsList) {
                try {
                    final CustomerSingleLayout mFlowModel = new CustomerSingleLayout(getBaseContext());
                    mFlowModel.setLeftText(erpGoodsTypeModel.getName());
                    allView.add(mFlowModel);
                    mFlowModel.setChooseLayout(true);
                    // Highlights a row when the text of its numeric id appears anywhere inside
                    // chooseLastId.
                    if(chooseLastId!=null&&chooseLastId.contains(String.valueOf(erpGoodsTypeModel.getId()))) {
                        chooseLayout(mFlowModel);
                    }
                    // Each row's own children are looked up now, to decide between drilling down
                    // and selecting.
                    final List mChildData = ErpGoodsTypeHelper.getShowTypeForData(erpGoodsTypeModel.getId());
                    if (CollectionUtils.isNotEmpty(mChildData)) {
                        // For a type with children, the radio button selects the type itself while
                        // a tap on the row drills down.
                        mFlowModel.getRadioButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseLayout(mFlowModel);
                                Intent intent = new Intent();
                                intent.putExtra(ErpGoodsTypeActivity.CHOOSE_NAME,erpGoodsTypeModel.getName());
                                intent.putExtra(ErpGoodsTypeActivity.CHOOSE_ID,erpGoodsTypeModel.getLong_id());
                                setResult(Activity.RESULT_OK,intent);
                                finish();
                            }
                        });
                        // has child
                    } else {
                        mFlowModel.setArrowViewVisibility(false);
                    }
                    // With children the tap shows the next level and records it for back
                    // navigation; without children it returns the type as the result.
                    mFlowModel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CollectionUtils.isNotEmpty(mChildData)) {
                                toSendId = erpGoodsTypeModel.getId();
                                mToSendLongID = erpGoodsTypeModel.getLong_id();
                                String parentName = erpGoodsTypeModel.getName();
                                ShowGoodsType(toSendId,mToSendLongID,parentName);
                            } else {
                                chooseLayout(mFlowModel);
                                Intent intent = new Intent();
                                intent.putExtra(ErpGoodsTypeActivity.CHOOSE_NAME,erpGoodsTypeModel.getName());
                                intent.putExtra(ErpGoodsTypeActivity.CHOOSE_ID,erpGoodsTypeModel.getLong_id());
                                setResult(Activity.RESULT_OK,intent);
                                finish();
                            }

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
     * Keeps one highlighted row by clearing every tracked row and then marking the given one.
     */
    private void chooseLayout(CustomerSingleLayout layout){
        for(CustomerSingleLayout childView :allView){
            childView.setChoose(false);
        }
        layout.setChoose(true);
    }
}
