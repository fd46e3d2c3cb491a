/*
 * Renders a vertical list of gift goods, one inflated row per item, where the user adds gifts with
 * an add icon or an up/down stepper without going over a set total gift value. setDataList
 * rebuilds every row. Each row also gets a TemplateLayout built from the template view items, and
 * the control rules are then applied to that layout's form views. Chosen gifts are kept in
 * hasAddErpGoods and matched by product id. The shared totals addTotalNum and addTotalValue are
 * changed by every row's listeners and reported through GiftNumChange. Rows read the edit mode,
 * giftTimes, template items and control models while they are built, so those setters must be
 * called before setDataList.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.GiftGoodsBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.GoodsSalesPromotionLayout;
import com.jw.iworker.widget.MoneyTextView;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TestGiftListLayout extends LinearLayout {

    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * Chosen gifts, one entry per product id, kept in step with the steppers by refreshCartNum.
     * setHasAddErpGoods stores the caller's list itself, so later adds and removes change that
     * list in place.
     */
    private List<GiftGoodsBean> hasAddErpGoods = new ArrayList<>();

    /**
     * Running totals shared by all row listeners. Value is the sum of amount times num.
     * calculateRemainValue rebuilds them from hasAddErpGoods, and the click handlers change them
     * one step at a time.
     */
    private double addTotalValue;
    private double addTotalNum;


    private List<GiftGoodsBean> dataList = new ArrayList<>();
    private GiftNumChange giftNumChange;
    /**
     * True shows the add icon or stepper for each row. False shows a read-only quantity and hides
     * the price.
     */
    private boolean isEditNum = true;

    public TestGiftListLayout(Context context) {
        this(context, null);
    }


    public TestGiftListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestGiftListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Used only in read-only mode, as the multiplier for each row's shown quantity.
     */
    private int giftTimes;//赠品数目

    /**
     * Upper limit that the add and up handlers check before raising addTotalValue.
     */
    private double giftTotalValue;//可赠送总金额


    /**
     * One TemplateLayout per row, filled only when template view items exist, otherwise left null.
     * It is reset on every rebuild and handed to InitTempLayoutLayout.
     */
    private List<TemplateLayout> templateLayouts;
    /**
     * 模板视图控制集合
     */
    private List<ToolsHeaderControlEntryModel> toolsHeaderControlEntryModels;
    /**
     * 模板视图列表
     */
    private List<TemplateViewItemBean> templateViewItemBeenList;

    public void setTemplateViewItemBeenList(List<TemplateViewItemBean> templateViewItemBeenList) {
        this.templateViewItemBeenList = templateViewItemBeenList;
    }

    public void setControlModel(List<ToolsHeaderControlEntryModel> toolsHeaderControlEntryModels) {
        this.toolsHeaderControlEntryModels = toolsHeaderControlEntryModels;
    }


    public List<GiftGoodsBean> getHasAddErpGoods() {
        return hasAddErpGoods;
    }

    public List<GiftGoodsBean> getAllErpGoods() {
        return dataList;
    }

    /**
     * Recomputes the totals at once. Rows already on screen show the new counts only after the
     * next setDataList or refreshAdapter, because counts are read when a row is built.
     */
    public void setHasAddErpGoods(List<GiftGoodsBean> hasAddErpGoods) {
        this.hasAddErpGoods = hasAddErpGoods;
        calculateRemainValue();
    }

    /**
     * Copies the items, drops all old rows and nulls templateLayouts so initGiftView collects
     * fresh layouts. The callback runs last so it receives the rebuilt layouts.
     */
    public void setDataList(List<GiftGoodsBean> datas) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        dataList.addAll(datas);
        this.removeAllViews();
        templateLayouts = null;
        initGiftView();
        if (initTempLayoutLayout != null) {
            initTempLayoutLayout.initView(datas, templateLayouts);
        }
    }

    public void setGiftNumChange(GiftNumChange giftNumChange) {
        this.giftNumChange = giftNumChange;
    }

    public void setInitTempLayoutLayout(InitTempLayoutLayout initTempLayoutLayout) {
        this.initTempLayoutLayout = initTempLayoutLayout;
    }

    private InitTempLayoutLayout initTempLayoutLayout;

    public void setEditNum(boolean edit) {
        isEditNum = edit;
    }

    public void setGiftTimes(int giftTimes) {
        this.giftTimes = giftTimes;
    }

    public void setGiftTotalValue(double giftTotalValue) {
        this.giftTotalValue = giftTotalValue;
    }

    /**
     * Example: beans with amount 5 and num 2, and amount 3 and num 1, give addTotalNum 3 and
     * addTotalValue 13, and the listener is told these values.
     */
    private void calculateRemainValue() {
        addTotalValue = 0;
        addTotalNum = 0;
        if (CollectionUtils.isNotEmpty(hasAddErpGoods)) {
            for (GiftGoodsBean bean : hasAddErpGoods) {
                addTotalNum += bean.getNum();
                addTotalValue += bean.getAmount() * bean.getNum();
            }
        }
        if (giftNumChange != null) {
            giftNumChange.onChanged(addTotalNum, addTotalValue);
        }
    }
    
    /**
     * Passes a copy because setDataList clears dataList before addAll. Passing dataList itself
     * would empty the list before copying it.
     */
    public void refreshAdapter() {
        setDataList(new ArrayList<>(dataList));
    }

    /**
     * Finds the entry by product id. A num of 0 removes it, any other num updates it, and a
     * product not found adds the item itself with num set. The break right after remove stops the
     * for-each from going on over the changed list. Callers adjust the totals before calling, so
     * the listener gets the current values.
     */
    private void refreshCartNum(GiftGoodsBean item, double num) {
        boolean isHasAdd = false;
        for (GiftGoodsBean bean : hasAddErpGoods) {
            if (bean.getProduct_id().equals(item.getProduct_id())) {
                isHasAdd = true;
                if (num == 0) {
                    hasAddErpGoods.remove(bean);
                } else {
                    bean.setNum(num);
                }
                break;
            }
        }
        if (!isHasAdd) {
            item.setNum(num);
            hasAddErpGoods.add(item);
        }
        if (giftNumChange != null) {
            giftNumChange.onChanged(addTotalNum, addTotalValue);
        }
    }

    /**
     * Returns the chosen count for the product, or 0 when it has not been added.
     */
    private double getHasAddCartNumber(GiftGoodsBean goodsBean) {
        double num = 0;
        for (GiftGoodsBean bean : hasAddErpGoods) {
            if (bean.getProduct_id().equals(goodsBean.getProduct_id())) {
                num = bean.getNum();
                break;
            }
        }

        return num;
    }

    private void initGiftView() {
        if (dataList == null) {
            return;
        }
        // The index gives each row its own tag number, i + 10000.
        int i = 0;
        for (GiftGoodsBean goodsBean : dataList) {
            initGiftItemView(goodsBean, i);
            i++;
        }
    }

    private void initGiftItemView(final GiftGoodsBean giftGoodsBean, int i) {
        // The same tag model goes on the bean, the template layout and each form view, so control
        // rules and lookups find this row's views.
        TemplateLayoutTagModel tagModel = ToolsHelper.getTemplateLayoutTagModel("gift", i + 10000);
        View itemView = mLayoutInflater.inflate(R.layout.tools_sale_gigt_layout, null);
        ImageView mErpGoodsDescribeImage = (ImageView) itemView.findViewById(R.id.erp_goods_describe_image);
        TextView mErpGoodsDescribeTv = (TextView) itemView.findViewById(R.id.erp_goods_describe_tv);
        MoneyTextView mErpGoodsPrice = (MoneyTextView) itemView.findViewById(R.id.erp_goods_price);
        ImageView mErpAddIv = (ImageView) itemView.findViewById(R.id.erp_add_goods_iv);
        LinearLayout ll = (LinearLayout) itemView.findViewById(R.id.ll);
        TemplateLayout template_layout = (TemplateLayout) itemView.findViewById(R.id.template_layout);
        ll.setVisibility(View.GONE);
        final NumericUpDownLinearLayout mGoodsNumericLayout = (NumericUpDownLinearLayout) itemView.findViewById(R.id.goods_numeric_layout);
        GoodsSalesPromotionLayout mGoodsSalesTypeTv = (GoodsSalesPromotionLayout) itemView.findViewById(R.id.goods_sales_type_tv);
        mGoodsSalesTypeTv.setVisibility(View.GONE);
        MoneyTextView mErpGoodsOldPrice = (MoneyTextView) itemView.findViewById(R.id.erp_goods_old_price);
        TextView mGoodsNumberTv = (TextView) itemView.findViewById(R.id.goods_number_tv);
        giftGoodsBean.setTagNumModel(tagModel);
        Glide.with(IworkerApplication.getContext())
                .load(giftGoodsBean.getPic_thumbnail())
                .centerCrop()
                .placeholder(R.mipmap.erp_default_graph)
                .into(mErpGoodsDescribeImage);
        // A row whose product is already chosen starts with the stepper at that count. Otherwise
        // it starts with the add icon.
        if (isEditNum) {
            double num = getHasAddCartNumber(giftGoodsBean);
            if (num > 0) {
                mGoodsNumericLayout.setVisibility(View.VISIBLE);
                mGoodsNumericLayout.setNumber(num);
                mErpAddIv.setVisibility(View.GONE);
            } else {
                mGoodsNumericLayout.setVisibility(View.GONE);
                mErpAddIv.setVisibility(View.VISIBLE);
            }
            mGoodsNumberTv.setVisibility(View.GONE);
        } else {
            mGoodsNumberTv.setVisibility(View.VISIBLE);
            // Example: amount 2 and giftTimes 3 show a quantity of 6.
            double price = giftGoodsBean.getAmount() * giftTimes;
            mGoodsNumberTv.setText("X " + ErpUtils.getStringFormat(price, 0));
            mErpAddIv.setVisibility(View.GONE);
            mGoodsNumericLayout.setVisibility(View.GONE);
            mErpGoodsPrice.setVisibility(View.GONE);
        }
        // Whole numbers only, and typing is turned off, so counts change only through the buttons
        // and the handlers below.
        mGoodsNumericLayout.setNumberFormat(new DecimalFormat("0"));
        mGoodsNumericLayout.setInputEnable(false);
        mErpGoodsDescribeTv.setText(giftGoodsBean.getProduct_name());
        mErpGoodsPrice.setText("赠品价值：¥  " + ErpUtils.getPriceString(giftGoodsBean.getAmount()));
        mErpAddIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: addTotalValue 80, amount 30 and giftTotalValue 100 give 110, which is
                // over 100, so a toast is shown and nothing changes. Reaching exactly the limit is
                // allowed.
                if (addTotalValue + giftGoodsBean.getAmount() > giftTotalValue) {
                    ToastUtils.showShort("已经超出可赠送金额了。");
                    return;
                } else {
                    addTotalValue += giftGoodsBean.getAmount();
                    addTotalNum++;
                }
                // The first add always sets the count to 1 and stores that in the chosen list.
                mGoodsNumericLayout.setVisibility(View.VISIBLE);
                mGoodsNumericLayout.setNumber(1);
                mErpAddIv.setVisibility(View.GONE);
                refreshCartNum(giftGoodsBean, 1);
            }
        });
        mGoodsNumericLayout.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
            @Override
            public void downClick() {
                // The handlers work on the stepper's number after it has changed. At 0 the row
                // goes back to the add icon, and refreshCartNum then removes the product.
                if (mGoodsNumericLayout.getNumber() == 0) {
                    mGoodsNumericLayout.setVisibility(View.GONE);
                    mErpAddIv.setVisibility(View.VISIBLE);
                }
                // The value is clamped at 0, but the count is not.
                addTotalValue = addTotalValue - giftGoodsBean.getAmount();
                if (addTotalValue < 0) {
                    addTotalValue = 0;
                }
                addTotalNum--;
                refreshCartNum(giftGoodsBean, mGoodsNumericLayout.getNumber());
            }

            @Override
            public void upClick() {
                if (addTotalValue + giftGoodsBean.getAmount() > giftTotalValue) {
                    ToastUtils.showShort("已经超出可赠送金额了。");
                    // Undoes the rejected step so the stepper shows the count still stored.
                    mGoodsNumericLayout.setNumber(mGoodsNumericLayout.getNumber() - 1);
                    return;
                } else {
                    addTotalValue += giftGoodsBean.getAmount();
                    addTotalNum++;
                }
                refreshCartNum(giftGoodsBean, mGoodsNumericLayout.getNumber());
            }
        });
        mErpGoodsOldPrice.setVisibility(View.GONE);
        mGoodsSalesTypeTv.setVisibility(View.GONE);
        // Builds this row's template form views, skipping the fields listed below.
        if (CollectionUtils.isNotEmpty(templateViewItemBeenList)) {
            for (TemplateViewItemBean viewItemBean : templateViewItemBeenList) {
                String dbName = viewItemBean.getDb_field_name();
                if(dbName.equals("sku_name")||(dbName.equals("qty"))||dbName.equals("amount")||dbName.equals("price")||dbName.equals("unit")||dbName.equals("note")){
                    continue;
                }
                if(dbName.equals("sku_id")){
                    // The shared item bean is given this row's product id as its default before
                    // the view is built, and the next row overwrites it.
                    viewItemBean.setDefault_value(giftGoodsBean.getProduct_id());
                }
                // Only non-null views are added. They are also put in mFormViews so tag and key
                // lookups can find them.
                BaseFormView formView = template_layout.initTempalteView(viewItemBean, false);
                if (formView != null) {
                    formView.setData(viewItemBean, tagModel);
                    template_layout.setTagNumModel(tagModel);
                    template_layout.addView(formView);
                    template_layout.mFormViews.add(formView);
                }
            }
            if (templateLayouts == null) {
                templateLayouts = new ArrayList<>();
            }
            templateLayouts.add(template_layout);
            // Control rules are applied after every view is in the layout so each item key can be
            // found.
            detailToolsItemValControlModel(template_layout, tagModel);
        }
        addView(itemView);
    }


    /**
     * 对关联视图进行监听执行
     */
    protected void detailToolsItemValControlModel(TemplateLayout layout, TemplateLayoutTagModel numModel) {
        // Each header control entry passes its item-level rules to dealWithControlModels.
        if (CollectionUtils.isNotEmpty(toolsHeaderControlEntryModels)) {
            for (ToolsHeaderControlEntryModel headerControlEntryModel : toolsHeaderControlEntryModels) {
                dealWithControlModels(headerControlEntryModel.getToolsItemValControlModels(), layout, numModel);
            }
        }
    }

    /**
     * Each rule's item_key string is split into keys, and each key's view is looked up for this
     * row's tag. Action 0 hides the view, 1 shows it, and 2 or 9 put the rule's values into the
     * view's back result model. Other actions and missing views are skipped.
     */
    private void dealWithControlModels(List<ToolsItemValControlModel> itemModels, TemplateLayout layout, TemplateLayoutTagModel numModel) {
        if (!CollectionUtils.isNotEmpty(itemModels)) {
            return;
        }
        for (ToolsItemValControlModel controlModel : itemModels) {
            String controlKeys = controlModel.getItem_key();
            if (StringUtils.isNotBlank(controlKeys)) {
                List<String> itemKeys = StringUtils.converStrToList(controlKeys);
                for (String itemKey : itemKeys) {
                    BaseFormView view = layout.getToolsViewForItemKey(numModel, itemKey);
                    int action = controlModel.getAction();
                    if (view == null) {
                        continue;
                    }
                    switch (action) {
                        case 0:
                            view.setVisibility(View.GONE);
                            break;
                        case 1:
                            view.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                        case 9:
                            BackResultModel resultModel = view.getBackResultModel();
                            resultModel.setPostValues(controlModel.getValuesObject());
                            view.setBackModel(resultModel);
                            break;
                    }
                }
            }
        }
    }


    /**
     * Receives the current count and value of chosen gifts after each change.
     */
    public interface GiftNumChange {
        void onChanged(double addNum, double addValue);
    }


    /**
     * Called after each rebuild with the new items and their template layouts, which are null when
     * no template items were set.
     */
    public interface InitTempLayoutLayout {
        void initView(List<GiftGoodsBean> goodsBeens, List<TemplateLayout> templateLayoutList);
    }
}
