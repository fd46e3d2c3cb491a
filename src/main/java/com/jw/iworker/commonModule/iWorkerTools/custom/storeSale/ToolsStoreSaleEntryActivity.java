/*
 * Entry screen for store-sale detail rows. It extends the generic tools entry activity with a
 * promotion panel and gift rows in the bottom extension area, and it serves as the view for a
 * StoreSaleToolsPresenter. initData creates the presenter and, unless the screen is show-only,
 * builds the promotion panel and requests the store's promotions. Row adds, row deletes and
 * StoreSaleEventModel events all recompute totals through the presenter, which calls back into the
 * show and set methods here to update text, gift state and the selected promotion. Gift picking,
 * submit data and right-click handling are also handed to the presenter.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.form.view.formWidgets.StoreToolsEntryItemView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsSalesEntryHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleRuleModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.GiftGoodsBean;
import com.jw.iworker.module.erpGoodsOrder.ui.ToolsGiftListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.GoodsSalesPromotionLayout;
import com.jw.iworker.widget.MoneyTextView;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolsStoreSaleEntryActivity extends ToolsEntryTemplateActivity implements StoreSaleToolsInterface {
    private RelativeLayout mBillSalesLayout;
    private TextView mSalesRuleMessageTv;
    private View saleView;
    private MoneyTextView salePreferentialMoneyTv;
    private TextView totalView;
    private LinearLayout globalLayout;
    private LinearLayout bottomExtendLayout;
    private PopupWindow salesMessagePopupWindow;
    /**
     * Stored only through the presenter's hasSelectSales callback.
     */
    private ErpGoodsSaleModel hasSelectSales;
    private ErpGoodsSaleRuleModel hasSelectRule;
    /**
     * Set through the presenter's hasMeetSales callback.
     */
    private boolean meetSales = false;
    private ContentRelativeLayout giftCountLayout;
    private LinearLayout saleShowLayout;
    /**
     * Promotions offered to the user. The popup stays unshown while this is null or empty.
     */
    private List<ErpGoodsSaleModel> appropriateSaleList;
    private StoreSaleToolsPresenter storeSaleToolsPresenter;
    /**
     * Request code used to recognise the gift picker's reply in onActivityResult.
     */
    private static final int RQ_CODE_GIFT = 195;

    @Override
    protected void initView() {
        super.initView();
        globalLayout = (LinearLayout)findViewById(R.id.parent_view);
        // bottomExtendLayout must be found here, because the promotion panel and the gift
        // container are later added to it.
        bottomExtendLayout = (LinearLayout)findViewById(R.id.entry_bottom_extend_layout);
        bottomExtendLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }
    @Override
    protected void initData() {
        super.initData();
        // The presenter exists only after super.initData has run. Any total refresh triggered
        // before this point is skipped by the null check in dealTotalAmount.
        storeSaleToolsPresenter = new StoreSaleToolsPresenter(this,new StoreSaleManager());
        // In show-only mode, neither the promotion panel nor the promotion request is created.
        if(!onlyShow){
            initSalesPromotionView();
            storeSaleToolsPresenter.getStoreSalesPromotion(storeId);
        }

    }
    private void initSalesPromotionView() {
        saleView = View.inflate(getBaseContext(), R.layout.act_store_sale_gift_layout, null);
        totalView = saleView.findViewById(R.id.erp_sales_goods_total_amount_tv);
        giftCountLayout = saleView.findViewById(R.id.gift_count_layout);
        // The gift row stays hidden until the presenter calls setGiftLayoutVisible.
        giftCountLayout.setVisibility(View.GONE);
        salePreferentialMoneyTv = saleView.findViewById(R.id.goods_sales_preferential_money);
        mBillSalesLayout = saleView.findViewById(R.id.erp_goods_sales_message_layout);
        mBillSalesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only asks the presenter, which answers through setAppropriateList and
                // showAppropriateList.
                storeSaleToolsPresenter.showAppropriateSaleList();
            }
        });
        mSalesRuleMessageTv = saleView.findViewById(R.id.goods_sale_rule_message_tv);
        bottomExtendLayout.addView(saleView);
    }

    @Override
    protected void initIsFreeGoods(JSONObject isFreeGoods) {
        super.initIsFreeGoods(isFreeGoods);
        // The gift container is created once and reused by later calls.
        if(saleShowLayout==null){
            initGiftsView();
        }
        // Outside show-only mode, nothing more is done here. In show-only mode, each call with
        // gift JSON that parses appends one read-only gift row.
        if(onlyShow){
            if(isFreeGoods==null){
                return;
            }
            ErpNewGoodsModel goods = JSON.toJavaObject(isFreeGoods, ErpNewGoodsModel.class);
            if(goods==null){
                return;
            }
            View giftView = View.inflate(getBaseContext(), R.layout.erp_goods_item_show_layout2, null);
            ImageView pic = giftView.findViewById(R.id.erp_goods_describe_image);
            TextView describeTv = giftView.findViewById(R.id.erp_goods_describe_tv);
            MoneyTextView price = giftView.findViewById(R.id.erp_goods_price);
            ImageView erp_add_goods_iv = giftView.findViewById(R.id.erp_add_goods_iv);
            // The add button, the quantity stepper area, the promotion tag and the old price are
            // hidden, and a plain quantity text is shown instead.
            erp_add_goods_iv.setVisibility(View.GONE);
            LinearLayout eer = giftView.findViewById(R.id.ll);
            eer.setVisibility(View.GONE);
            NumericUpDownLinearLayout goodsNumericLayout = giftView.findViewById(R.id.goods_numeric_layout);
            GoodsSalesPromotionLayout goodsSalesPromotionLayout = giftView.findViewById(R.id.goods_sales_type_tv);
            goodsSalesPromotionLayout.setVisibility(View.GONE);
            MoneyTextView oldMoneyTextView = giftView.findViewById(R.id.erp_goods_old_price);
            oldMoneyTextView.setVisibility(View.GONE);
            TextView goodsNumberTv = giftView.findViewById(R.id.goods_number_tv);
            goodsNumberTv.setVisibility(View.VISIBLE);
            ((RequestBuilder) ((RequestBuilder) Glide.with(IworkerApplication.getContext())
                    .load(goods.getSku_pic())
                    .centerCrop())
                    .placeholder(R.mipmap.erp_default_graph))
                    .into(pic);
            describeTv.setText(goods.getSku_name());
            // The gift's note is shown as its value, after the label text.
            price.setText("赠品价值："+goods.getNote());
            // The quantity is formatted by ErpUtils and prefixed with "X ".
            goodsNumberTv.setText("X "+ ErpUtils.getStringFormat(goods.getQty()));
            saleShowLayout.addView(giftView);
        }

    }

    private void initGiftsView() {
        saleShowLayout = new LinearLayout(getBaseContext());
        saleShowLayout.setOrientation(LinearLayout.VERTICAL);
        bottomExtendLayout.addView(saleShowLayout);
    }

    //计算头部总金额，并更新数据
    private void dealTotalAmount() {
        if (storeSaleToolsPresenter != null) {
            storeSaleToolsPresenter.dealTotalAmount(viewMap);
            storeSaleToolsPresenter.setEntryItemBeanList(entryItemBeanList);
        }
    }

    @Override
    public void showTotalAmount(double TotalAmount) {
        // String.valueOf shows the raw double, so 10.0 appears as "10.0", unlike the preferential
        // money, which goes through ErpUtils formatting.
        totalView.setText(String.valueOf(TotalAmount));
    }

    @Override
    public void showPreferentialMoney(double preferentialMoney) {
        // The discount is shown as a negative amount with a currency sign, for example 5 becomes
        // "-¥  " followed by the formatted 5.
        salePreferentialMoneyTv.setText("-¥  "+ ErpUtils.getStringFormat(preferentialMoney));
    }

    @Override
    public void showSalesRuleMessageTv(String rule_show_message) {
        mSalesRuleMessageTv.setText(rule_show_message);
    }

    @Override
    public void initSalesRuleMessageTv() {
        mBillSalesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAppropriateList(List<ErpGoodsSaleModel> salesList) {
        this.appropriateSaleList = salesList;
    }

    @Override
    public void showAppropriateList(ErpGoodsSalesEntryHelper erpGoodsSalesEntryHelper, List<ErpGoodsSaleRuleModel> rules, ErpGoodsSaleRuleModel hasSelectRule,boolean unableChangeSale) {
        // The popup is built only when there is a promotion list and a helper. Otherwise the call
        // does nothing.
        if (CollectionUtils.isNotEmpty(appropriateSaleList) && erpGoodsSalesEntryHelper!=null) {
            View view = LayoutInflater.from(IworkerApplication.getContext()).inflate(R.layout.goods_sales_message_layout, null);
            LinearLayout linearLayout = view.findViewById(R.id.goods_sale_message_lv);
            ImageView dismissIv = view.findViewById(R.id.goods_sales_dissmiss_pop);
            dismissIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (salesMessagePopupWindow != null) {
                        salesMessagePopupWindow.dismiss();
                    }
                }
            });
            // The helper creates the option views from the promotions and rules, given the
            // currently selected rule and whether the promotion may be changed.
            List<View> s = erpGoodsSalesEntryHelper.initSaleModelToView(this, appropriateSaleList,rules,hasSelectRule,unableChangeSale);
            if(CollectionUtils.isNotEmpty(s)){
                for (View item : s) {
                    linearLayout.addView(item);
                }
            }
            WindowManager manager = this.getWindowManager();
            Display display = manager.getDefaultDisplay();
            // The popup is 40% of the display height, so a 1920-pixel screen gives 768.
            double height = display.getHeight() * 0.4;
            salesMessagePopupWindow = PopupWindowUtils.showSimplePopupWindow(this, globalLayout, view, Gravity.BOTTOM, (int)height);
            salesMessagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing resets the window background alpha to fully opaque.
                    PopupWindowUtils.backgroundAlpha(1f);
                    salesMessagePopupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void setSelectSaleWay() {
        // Called after a promotion is chosen, to close the open list.
        if (salesMessagePopupWindow != null && salesMessagePopupWindow.isShowing()) {
            salesMessagePopupWindow.dismiss();
        }
    }
    @Override
    public void setGiftLayoutVisible(int visible) {
        this.giftCountLayout.setVisibility(visible);
    }

    @Override
    public void showGiftGoods(String showGiftStr) {
        this.giftCountLayout.setRightTextViewText(showGiftStr);
    }

    @Override
    public void setGiftLayoutClick(boolean clickAble) {
        giftCountLayout.setClickable(clickAble);
    }

    @Override
    public void setGiftLayoutJump(final boolean isEditNum, final int times, final List<GiftGoodsBean> giftGoodsBeanList, final List<GiftGoodsBean> mHasAddGiftList, final double giftTotalValue) {
        // Each call replaces the listener. The gift lists, times, total and edit flag are fixed
        // when this is called, while entryItemBeanList, the control models, viewKey and
        // headerSendData are read at click time.
        giftCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(ToolsStoreSaleEntryActivity.this, ToolsGiftListActivity.class);
                it.putExtra("is_edit_num", isEditNum);
                it.putExtra("gift_times", times);
                it.putExtra("gift_list", (Serializable) giftGoodsBeanList);
                it.putExtra("gift_add_list", (Serializable) mHasAddGiftList);
                it.putExtra("gift_total_value", giftTotalValue);
                it.putExtra("template_list", (Serializable) entryItemBeanList);
                // The control models are attached only when they are present.
                if (toolsHeaderControlEntryModels != null) {
                    it.putExtra("item_val_control_model", (Serializable) toolsHeaderControlEntryModels);
                }
                it.putExtra("view_key", viewKey);
                it.putExtra("header_send_data", headerSendData);
                startActivityForResult(it, RQ_CODE_GIFT);
            }
        });
    }

    @Override
    public void hasSelectSales(ErpGoodsSaleModel hasSelectSales) {
        this.hasSelectSales = hasSelectSales;
    }

    @Override
    public void hasSelectRule(ErpGoodsSaleRuleModel hasSelectRule) {
        this.hasSelectRule = hasSelectRule;
    }

    @Override
    public void hasMeetSales(boolean meetSales) {
        this.meetSales = meetSales;
    }

    @Override
    public void networkFailure() {

    }

    @Override
    public void networkSuccessfully(JSONObject jsonObject) {

    }

    @Override
    public void setTemplateTitle(String name) {


    }

    @Override
    protected void onTemplateAddAction() {
        super.onTemplateAddAction();
        // The total is recomputed after the base class has handled the added row.
        dealTotalAmount();
    }

    @Override
    protected void onTemplatedeleteAction() {
        super.onTemplatedeleteAction();
        // The total is recomputed after the base class has handled the deleted row.
        dealTotalAmount();
    }

    //总金额更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreSaleEventModel model) {
        // Any StoreSaleEventModel, delivered on the main thread, triggers a recomputation of the
        // totals.
        dealTotalAmount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the promotion popup when the screen pauses, so it does not remain open after the
        // activity is no longer in the foreground.
        if (salesMessagePopupWindow != null && salesMessagePopupWindow.isShowing()) {
            salesMessagePopupWindow.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理回来的赠品
        if (resultCode == Activity.RESULT_OK && requestCode == RQ_CODE_GIFT) {
            storeSaleToolsPresenter.getGiftResult(data);
        }
    }

    @Override
    public String getSendEntryData() {
        // The submit text is built by the presenter from the structure and the entry ids.
        return storeSaleToolsPresenter.getSendEntryData(structure,entryIds);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The base click handling runs first, and the presenter's own right-click handling
        // follows.
        storeSaleToolsPresenter.dealRightClick();
    }

    @Override
    protected void addTemplateLayout(boolean isDetail, boolean isNeedDef) {
        // No row is added when there are no template fields.
        if (CollectionUtils.isNotEmpty(entryItemBeanList)) {
            // The field counter is incremented before the tag model is built, so every row gets a
            // new number; for example, a counter of 2 produces a row tagged from 3. The local tag
            // shadows the field.
            tag++;
            TemplateLayoutTagModel tag = ToolsHelper.getTemplateLayoutTagModel(structure, this.tag);
            StoreToolsEntryItemView entryItemView = new StoreToolsEntryItemView(this,onlyShow,false);
            entryItemView.getTemplateLayout().setTempalteViewKey(viewKey);
            entryItemView.getTemplateLayout().setPreClickPlugin(new IToolsViewPreClickPlugin() {
                @Override
                public boolean onClickAndIsIntercept(BaseFormView childView) {
                    // Before a goods picker (input type 16) opens, it receives the member id.
                    // Returning false lets the click continue.
                    switch (childView.getBackResultModel().getInput_type()) {
                        // goods picker
                        case 16:
                            FormGoodPickerView pickerView = (FormGoodPickerView)childView;
                            pickerView.setMemberId(memberId);
                            break;
                    }
                    return false;
                }
            });
            entryItemView.setTemplateValue(entryItemBeanList,tag,getEntryTag());
            entryItemView.setDeleteBackInterface(new StoreToolsEntryItemView.DeleteBackInterface() {
                @Override
                public void detailDeleteItem(final TemplateLayoutTagModel tag) {
                    // Finds the first row whose tag number matches, removes it, rebinds the event
                    // center and recomputes the totals. Breaking right after the removal keeps the
                    // iterator from advancing over a map that has just changed.
                    Iterator<TemplateLayoutTagModel> iterator = viewMap.keySet().iterator();
                    while (iterator.hasNext()) {

                        TemplateLayoutTagModel valueTag = iterator.next();
                        if (ToolsUtils.compareTemplateTagNumber(valueTag, tag)) {
                            viewMap.remove(valueTag);
                            initEventManagerCenter();
                            onTemplatedeleteAction();
                            break;
                        }
                    }
                }
            });
            // The row is registered in viewMap and added to the layout before
            // initEventManagerCenter runs.
            viewMap.put(tag,entryItemView);
            templateViewLayout.addView(entryItemView);
            initEventManagerCenter();
            // Default values are dispatched only when requested, and detail mode also applies the
            // control models to the row.
            if(isNeedDef){
                entryItemView.getTemplateLayout().dispatchDefault();
            }
            if (isDetail) {
                detailToolsItemValControlModel(entryItemView,tag);
            }
        }
    }

    @Override
    protected int getActivityTag() {
        // Returns the resource id itself, not the integer value it refers to, as this activity's
        // tag.
        return R.integer.ToolsStoreSaleEntryActivity;
    }
}
