/*
 * Shows a centered popup where the cashier picks one promotion for the current cart, previews its
 * discount and gift allowance, and writes the choice back into the cart. initData takes the sticky
 * CartBean from EventBus and asks the presenter for the store's promotions. The contract's view
 * callbacks showPromotionList and bindPromotionSpinner then fill the spinner, and each selection
 * recalculates amounts and refreshes the gift grid. The fields curPromotionBean,
 * discountTotalAmount, giftTotalAmount and roofTimes hold the latest selection's state, and
 * savePromotionSelected reads them on confirm. Confirm and "no promotion" set an activity result
 * through closeBoardAction before finishing; cancel only finishes.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.app.Presentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.PromotionRuleBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.PromotionSelectContract;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.PromotionSelectModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.PromotionSelectPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.GiftGridViewAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view for promotion selection, listens to its own buttons and spinner, and
 * receives the gift adapter's remaining-allocation callback.
 */
public class PromotionSelectActivity extends BasePopupStyleMvpActivity<PromotionSelectPresenter> implements PromotionSelectContract.IPromotionSelectView,
        View.OnClickListener, MaterialSpinner.OnItemSelectedListener, GiftGridViewAdapter.RefreshAllocationAmount{

    private CashierColorButton cancelBtn;
    private CashierColorButton ensureBtn;
    private CashierColorButton noSelectPromotionBtn;
    private MaterialSpinner promotionSpn;
    private GridView giftGv;
    private GiftGridViewAdapter giftAdapter;
    private TextView discountAmountTv, discountAmountTextTv;
    private TextView canAllocationAmountTv, canAllocationAmountTextTv;
    /**
     * The promotion picked last in the spinner; null until bindPromotionSpinner selects index 0,
     * and savePromotionSelected writes nothing to the cart while it is null.
     */
    private PromotionRuleBean curPromotionBean;
    /**
     * The cart taken as a sticky EventBus event in initData; it is read for totals and changed in
     * place on confirm.
     */
    private CartBean bean;
    /**
     * Per spinner position, caches {discount, gift amount, roofTimes} so that reselecting an entry
     * skips recalculation.
     */
    private Map<Integer, double[]> promotionAmountMap = new HashMap<>();
    /**
     * Discount for the current selection; it becomes the cart's discount_amt on confirm.
     */
    private double discountTotalAmount;
    /**
     * Gift money the cashier may spend in the gift grid; it is passed to the adapter as its
     * budget.
     */
    private double giftTotalAmount;
    private MaterialDialog materialDialog;
    /**
     * How many times the threshold is met (floor of total or count divided by limit_amount); it is
     * passed to the gift adapter with each refresh.
     */
    private int roofTimes = 1;
    /**
     * Pay-type action forwarded from the launching intent; 0 means none, and closeBoardAction only
     * echoes a non-zero value back.
     */
    private int payTypeAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set if the base class's setup calls
        // back into this activity.
        payTypeAction = getIntent().getIntExtra("intent_key_for_action_pay_type", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getContentView() {
        setPopupGravity(Gravity.CENTER);
        // Fixed popup size of 664×500 dp, converted to pixels.
        setPopupWidthHeight(ViewUtils.dip2px(664), ViewUtils.dip2px(500));
        View view = View.inflate(this, R.layout.promotion_select_layout, null);
        promotionSpn = view.findViewById(R.id.promotion_rule_spinner);
        giftGv = view.findViewById(R.id.gift_gv);
        discountAmountTv = view.findViewById(R.id.discount_amount_tv);
        discountAmountTextTv = view.findViewById(R.id.discount_amount_text_tv);
        canAllocationAmountTv = view.findViewById(R.id.can_allocation_amount_tv);
        canAllocationAmountTextTv = view.findViewById(R.id.can_allocation_amount_text_tv);
        cancelBtn = view.findViewById(R.id.cancel_action_btn);
        ensureBtn = view.findViewById(R.id.ensure_action_btn);
        noSelectPromotionBtn = view.findViewById(R.id.no_select_promotion_action_btn);
        return view;
    }

    @Override
    protected PromotionSelectPresenter loadPresenter() {
        return new PromotionSelectPresenter(this, PromotionSelectModel.getInstance());
    }

    @Override
    protected void initEvent() {
        cancelBtn.setOnClickListener(this);
        ensureBtn.setOnClickListener(this);
        promotionSpn.setOnItemSelectedListener(this);
        noSelectPromotionBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch ends in finish(); the confirm and skip branches set the result first, so
        // the caller receives it when the activity closes.
        switch (v.getId()) {
            case R.id.cancel_action_btn:
                finish();
                break;
            case R.id.ensure_action_btn:
                savePromotionSelected();
                finish();
                break;
            case R.id.no_select_promotion_action_btn:
                noSelectPromotionAction();
                finish();
                break;
        }
    }

    /**
     * Skipping a promotion leaves the cart unchanged and only reports the skip through the result
     * flag.
     */
    private void noSelectPromotionAction(){
        closeBoardAction(true);
    }

    @Override
    public void savePromotionSelected(){
        // With no promotion selected, the cart is left as it is, but a result is still set so the
        // caller knows the popup closed through confirm.
        if(curPromotionBean != null){
            bean.setSale_rule_id(curPromotionBean.getId() + "");
            bean.setSale_rule_name(curPromotionBean.getActivity_name());
            bean.setSale_rule_content(getCurPromotionRule());
            bean.setDiscount_amt(discountTotalAmount);
            // Net total after the discount, e.g. a total of 350 with a discount of 60 gives 290.
            bean.setDiscount_total_amt(bean.getTotal() - discountTotalAmount);
            // Old gifts are removed before the new ones are added, so repeated confirms do not
            // pile up gift lines.
            clearOldGift(bean);
            bean.getProducts().addAll(getAllGift());
        }
        closeBoardAction(false);
    }

    @Override
    public void closeBoardAction(boolean isNoSelectPromotion){
        Intent intent = new Intent();
        if (payTypeAction != 0){
            intent.putExtra("intent_key_for_action_pay_type", payTypeAction);
        }
        // false means a promotion was confirmed; true means the cashier chose to apply none.
        intent.putExtra("intent_key_is_no_select_promotion_action", isNoSelectPromotion);
        // result code for closing the promotion selection
        setResult(9001015, intent);
    }

    /**
     * 清空上次的赠品
     *
     * @param bean 购物车信息
     */
    private void clearOldGift(CartBean bean) {
        // Uses the iterator's remove so the list can shrink while it is traversed without a
        // ConcurrentModificationException.
        List<CartProductBean> products = bean.getProducts();
        Iterator<CartProductBean> iterator = products.iterator();
        while (iterator.hasNext()) {
            CartProductBean c = iterator.next();
            if (c.isFree()) {
                // Free lines the cashier added by hand (self-set gifts) are kept; only gifts
                // produced by a promotion are dropped.
                if (!c.isSelfSetGift()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 获取当前全部的赠品
     *
     * @return 赠品集合
     */
    private List<CartProductBean> getAllGift() {
        // Copies the adapter's gift map values into a new list; a null map yields an empty list,
        // and the order follows the map's iteration.
        List<CartProductBean> giftList = new ArrayList<>();
        Map<Integer, CartProductBean> giftMap = giftAdapter.getGiftMap();
        if (giftMap != null) {
            for (CartProductBean gift : giftMap.values()) {
                giftList.add(gift);
            }
        }
        return giftList;
    }

    private String getCurPromotionRule() {
        // Builds a nested sale_rule object with the limit and discount parameters, plus top-level
        // identity and scope fields; activity_type is written at both levels.
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();
        json2.put("limit_amount", curPromotionBean.getLimit_amount());
        json2.put("limit_condition", curPromotionBean.getLimit_condition());
        json2.put("limit_roof", curPromotionBean.getLimit_roof());
        json2.put("discount", curPromotionBean.getDiscount());
        json2.put("discount_unit", curPromotionBean.getDiscount_unit());
        json2.put("activity_type", curPromotionBean.getActivity_type());
        json.put("sale_rule", json2);
        json.put("activity_type", curPromotionBean.getActivity_type());
        json.put("activity_name", curPromotionBean.getActivity_name());
        json.put("id",curPromotionBean.getId());
        json.put("sale_type_id",curPromotionBean.getSale_type_id());
        json.put("sale_scope",curPromotionBean.getSale_scope());
        return JSON.toJSONString(json);
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // The spinner position is used as an index into the presenter's suitable list, so the
        // spinner items must be built from that same list in the same order.
        curPromotionBean = getPresenter().getSuitablePromotionList().get(position);
        // Only type 1 promotions produce amounts; any other type zeroes both totals and hides the
        // amount views.
        if (curPromotionBean.getType() == 1) {
            // Each amount row is shown only if the rule actually grants a discount or gift money.
            discountAmountTv.setVisibility(curPromotionBean.getDiscount() > 0 ? View.VISIBLE : View.GONE);
            discountAmountTextTv.setVisibility(curPromotionBean.getDiscount() > 0 ? View.VISIBLE : View.GONE);
            canAllocationAmountTv.setVisibility(curPromotionBean.getPresent_money() > 0 ? View.VISIBLE : View.GONE);
            canAllocationAmountTextTv.setVisibility(curPromotionBean.getPresent_money() > 0 ? View.VISIBLE : View.GONE);

            calculateDiscountAmount(position);
        } else {
            discountTotalAmount = 0;
            giftTotalAmount = 0;
            discountAmountTv.setVisibility(View.GONE);
            discountAmountTextTv.setVisibility(View.GONE);
            canAllocationAmountTv.setVisibility(View.GONE);
            canAllocationAmountTextTv.setVisibility(View.GONE);
        }
        discountAmountTv.setText("¥  " + ErpUtils.getStringFormat(discountTotalAmount));
        canAllocationAmountTv.setText("¥  " + ErpUtils.getStringFormat(giftTotalAmount));
        // present_type 1 switches the grid into allocation mode, where gifts are drawn from
        // giftTotalAmount.
        showGiftList(curPromotionBean.getPresent(), giftTotalAmount, curPromotionBean.getPresent_type() == 1);
    }

    /**
     * Results are cached by spinner position, so the cache is valid only for the list bound in
     * bindPromotionSpinner. A cache hit restores the cached roofTimes and does not rerun getTotalInfo.
     */
    private void calculateDiscountAmount(int position){
        // A cached entry restores all three values, including roofTimes, which is stored as a
        // double and cast back.
        if(promotionAmountMap.containsKey(position)){
            discountTotalAmount = promotionAmountMap.get(position)[0];
            giftTotalAmount = promotionAmountMap.get(position)[1];
            roofTimes = (int) promotionAmountMap.get(position)[2];
        }else{
            calculateDiscountAmount(curPromotionBean);
            promotionAmountMap.put(position, new double[]{discountTotalAmount, giftTotalAmount, roofTimes});
        }
    }

    @Override
    protected void initData() {
        // The activity is passed twice: as context and as the RefreshAllocationAmount listener.
        giftAdapter = new GiftGridViewAdapter(this, this);
        giftGv.setAdapter(giftAdapter);
        bean = EventBus.getDefault().getStickyEvent(CartBean.class);
        // The progress dialog stays up until bindPromotionSpinner or toast dismisses it.
        materialDialog = PromptManager.showIndeterminateProgressDialog(this, "正在匹配促销规则");
        getPresenter().getPromotionInfo(CashierConfigManager.getInstance().getStoreId());
    }

    @Override
    public void onRefreshAllocationAmount(double left) {
        // Called by the gift adapter as gifts are picked; left is the remaining allocatable money.
        canAllocationAmountTv.setText("¥  " + ErpUtils.getStringFormat(left));
    }

    @Override
    public void showPromotionList(List<PromotionRuleBean> promotionList) {
        // An empty or null promotion list leads to no further call, so the spinner is never bound.
        if(CollectionUtils.isNotEmpty(promotionList)){
            getPresenter().checkPromotionRule(bean.getProducts());
        }
    }

    @Override
    public void bindPromotionSpinner(List<PromotionRuleBean> promotions) {
        // Dismissed first so the dialog closes even when no promotion fits the cart.
        if(materialDialog != null){
            materialDialog.dismiss();
        }
        if (CollectionUtils.isNotEmpty(promotions)) {
            List<String> promotionNames = new ArrayList<>();
            for (PromotionRuleBean promotion : promotions) {
                promotionNames.add(promotion.getActivity_full_name());
                // For type 0 promotions getTotalInfo is run only for its side effect of setting
                // each cart line's reduce flag; the totals it returns are discarded.
                if(promotion.getType() == 0){
                    getTotalInfo(promotion);
                }
            }
            promotionSpn.setItems(promotionNames);
            promotionSpn.setSelectedIndex(0);
            // setSelectedIndex does not fire the listener here, so the first entry is selected by
            // calling onItemSelected directly.
            onItemSelected(promotionSpn, 0, 0, null);
        }
    }

    @Override
    public void toast(String message) {
        super.toast(message);
        // Messages shown through toast also end the loading state, so a failed request does not
        // leave the dialog up.
        if(materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    @Override
    public void showGiftList(List<CartProductBean> gift, double totalMoney, boolean isAllocation) {
        if (CollectionUtils.isNotEmpty(gift)) {
            // Hands the adapter its own copy of the list; a null or empty list resets the grid
            // with a budget of 0.
            List<CartProductBean> giftList = new ArrayList<>(gift);
            giftAdapter.setAdapterData(giftList, isAllocation, totalMoney, roofTimes);
        } else {
            giftAdapter.setAdapterData(new ArrayList<CartProductBean>(), isAllocation, 0, roofTimes);
        }
        giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void warnPromotionConflict(String message) {
        PromptManager.showOnlyPositiveDialog(this, "提示", message, "确定", false, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // Confirming the conflict warning closes the popup without setting a result.
                finish();
            }
        });
    }

    private void calculateDiscountAmount(PromotionRuleBean promotion) {
        double limitAmount = promotion.getLimit_amount();
        int limitCondition = promotion.getLimit_condition();
        int type = promotion.getType();
        // Counts and totals only the cart lines inside the promotion's scope, e.g. a qualifying
        // total of 350 with limit_amount 100 and limit_condition 0 gives floor(3.5) = 3 times.
        double[] totalInfo = getTotalInfo(promotion);
        double productCount = totalInfo[0];
        double productTotal = totalInfo[1];
        double allRule = 0;
        if (type == 1) {
            if (limitCondition == 0) {
                allRule = Math.floor(productTotal / limitAmount);
                roofTimes = (int) allRule;
                calculateDiscount(promotion, totalInfo, allRule);
            } else if (limitCondition == 1) {
                // limit_condition 1 measures quantity instead, e.g. 7 items with a limit of 3
                // gives 2 times.
                allRule = Math.floor(productCount / limitAmount);
                roofTimes = (int) allRule;
                calculateDiscount(promotion, totalInfo, allRule);
            }
        }
    }

    private void calculateDiscount(PromotionRuleBean promotion, double[] totalInfo, double all) {
        int discountUnit = promotion.getDiscount_unit();
        int limitRoof = promotion.getLimit_roof();
        double discount = promotion.getDiscount();
        double present_money = promotion.getPresent_money();
        double productTotal = totalInfo[1];
        // With the threshold met fewer than once (all < 1), both amounts are zero.
        if (all >= 1) {
            // discount_unit 0 is a fixed amount; limit_roof 1 multiplies it per threshold met,
            // e.g. 3 × 20 = 60 off and 3 × present_money in gifts, and otherwise it is granted
            // once.
            if (discountUnit == 0) {
                if (limitRoof == 1) {
                    double result = all * discount;
                    discountTotalAmount = result >= 0 ? result : 0;
                    result = all * present_money;
                    giftTotalAmount = result >= 0 ? result : 0;
                } else {
                    // The single-grant path clamps the discount at zero but takes present_money as
                    // given.
                    discountTotalAmount = discount >= 0 ? discount : 0;
                    giftTotalAmount = present_money;
                }
            } else if (discountUnit == 1) {
                // discount_unit 1 treats discount on a tenths scale, e.g. 8 means 80% of the
                // price, so 350 × (1 − 0.8) = 70 off; it is applied once, however many thresholds
                // are met.
                double result = productTotal * (1 - discount / 10);
                discountTotalAmount = result >= 0 ? result : 0;
                if (limitRoof == 1) {
                    result = all * present_money;
                    giftTotalAmount = result >= 0 ? result : 0;
                } else {
                    giftTotalAmount = present_money;
                }
            }
        } else {
            giftTotalAmount = discountTotalAmount = 0;
        }
    }

    private double[] getTotalInfo(PromotionRuleBean promotion) {
        double[] returnDouble = new double[]{0,0};
        int saleTypeId = promotion.getSale_type_id();
        // sale_scope is a JSON array of products; only their product ids are kept for matching.
        List<CartProductBean> cartProductBeen = JSON.parseArray(promotion.getSale_scope(), CartProductBean.class);
        List<String> products = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(cartProductBeen)) {
            for (CartProductBean p : cartProductBeen) {
                products.add(p.getProduct_id());
            }
        }
        double productCount = 0;
        double productTotal = 0;
        for (CartProductBean cart : bean.getProducts()) {
            boolean isSuitable = false;
            // sale_type_id 0 covers every line, 1 only the listed products, and 2 every product
            // except the listed ones.
            if (saleTypeId == 0) {
                isSuitable = true;
            } else if (saleTypeId == 1) {
                if (products.contains(cart.getProduct_id())) {
                    isSuitable = true;
                }
            } else if (saleTypeId == 2) {
                if (!products.contains(cart.getProduct_id())) {
                    isSuitable = true;
                }
            }
            // Sets the reduce flag on every cart line, clearing it for lines outside the scope.
            cart.setReduce(isSuitable);
            if (isSuitable) {
                productCount += cart.getNum();
                // E.g. lines A (2 × 15) and B (1 × 40) with scope [A] and type 1 give {2, 30};
                // with type 2 they give {1, 40}.
                productTotal += cart.getNum() * cart.getPrice();
            }
        }
        returnDouble[0] = productCount;
        returnDouble[1] = productTotal;
        return returnDouble;
    }

    /**
     * Uses the same scope matching as getTotalInfo, but sets the reduce flag for type 0 and the
     * discount flag for type 1, summing only for type 1.
     */
    private double getTotalOfJoinPromotion(PromotionRuleBean promotion) {
        double productTotal = 0;
        int type = promotion.getType();
        int limitCondition = promotion.getLimit_condition();
        int saleTypeId = promotion.getSale_type_id();
        List<CartProductBean> cartProductBeen = JSON.parseArray(promotion.getSale_scope(), CartProductBean.class);
        List<String> products = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(cartProductBeen)) {
            for (CartProductBean p : cartProductBeen) {
                products.add(p.getProduct_id());
            }
        }
        for (CartProductBean cart : bean.getProducts()) {
            boolean isSuitable = false;
            if (saleTypeId == 0) {
                isSuitable = true;
            } else if (saleTypeId == 1) {
                if (products.contains(cart.getProduct_id())) {
                    isSuitable = true;
                }
            } else if (saleTypeId == 2) {
                if (!products.contains(cart.getProduct_id())) {
                    isSuitable = true;
                }
            }
            if (type == 0) { //满减促销
                cart.setReduce(isSuitable);
            } else if (type == 1) { //折扣促销
                cart.setDiscount(isSuitable);
                if (isSuitable) {
                    // The sum is in the unit of the rule's condition: money when limit_condition
                    // is 0, item count otherwise.
                    productTotal += limitCondition == 0 ? cart.getPrice() * cart.getNum() : cart.getNum();
                }
            }
        }
        return productTotal;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after the base teardown, whichever button closed the popup.
        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SET_VIRTUAL_KEY));
    }

    @Override
    protected Presentation initPresentation() {
        // Supplies no Presentation, so this popup puts nothing on a secondary display.
        return null;
    }

    @Override
    protected boolean allowOutPopupClose() {
        // Returning false tells the base popup not to close on a touch outside it.
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.PromotionSelectActivity;
    }

    @Override
    protected String getPopupTitle() {
        return "促销匹配";
    }
}
