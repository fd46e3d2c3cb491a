/*
 * Shows the promotions that apply to the goods in a shop-sale cart, and returns the reduce rule
 * the user taps. initData reads the header, the cart goods, the promotion list and a
 * PreferentialInfoModel from the launching intent, and builds the list only when a header was
 * passed. getMatchPreferentials keeps each promotion whose sale scope selects some cart goods.
 * initPreferentialLayout then skips limited-time discount ("限时打折") promotions and adds one
 * ShopSalePromotionView per remaining promotion, each holding one ShopSalesReduceRuleView per
 * rule. Tapping a rule writes that promotion and rule into the PreferentialInfoModel, returns it
 * with RESULT_OK and finishes.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.shopSale.ShopSalePromotionView;

import java.util.ArrayList;
import java.util.List;

public class ShopSalesPromotionActivity extends BaseActivity {

    private LinearLayout preferentialLayout;
    private ShopSalesHeaderModel headerInfo;
    private List<ShopSalesPreferentialModel> preferentials;
    private List<CartGoodModel> cartGoods;
    /**
     * Extra keys. PREFERENTIAL_INFO is used both to read the incoming model and to send the
     * updated model back as the result.
     */
    public static final String PREFERENTIAL = "preferential";
    public static final String PREFERENTIAL_INFO = "preferential_info";

    private ShopSalesPreferentialModel selectPreferential;
    private ReduceRule selectReduceRule;
    /**
     * Every rule row created, across all promotions, in creation order. This is the list that
     * clearSelect walks.
     */
    private List<ShopSalesReduceRuleView> ruleViews = new ArrayList<>();
    /**
     * Taken from the intent and changed in place by the rule click handler. That same instance is
     * then sent back as the result.
     */
    private PreferentialInfoModel preferentialInfo;

    @Override
    protected int getActivityTag() {
        return R.integer.ShopSalesPromotionActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_sale_promotion_layout;
    }

    @Override
    protected void initView() {
        preferentialLayout = (LinearLayout) findViewById(R.id.preferential_container_layout);
    }

    @Override
    protected void initEvent() {
        setText(getString(R.string.promotion_message));
        setLeftDefault();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Each extra is optional. A missing extra leaves its field at its prior value, which is
        // null on first creation.
        if (intent.hasExtra("header_info")) {
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
        }
        if (intent.hasExtra("has_selected_goods")) {
            cartGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods");
        }
        if (intent.hasExtra(PREFERENTIAL)) {
            preferentials = (List<ShopSalesPreferentialModel>) intent.getSerializableExtra(PREFERENTIAL);
        }
        if (intent.hasExtra(PREFERENTIAL_INFO)) {
            preferentialInfo = (PreferentialInfoModel) intent.getSerializableExtra(PREFERENTIAL_INFO);
        }
        // Without header info nothing is laid out, even when promotions and goods were passed.
        if (headerInfo == null) {
            return;
        }
        initPreferentialLayout();
    }

    private void initPreferentialLayout() {
        if (CollectionUtils.isEmpty(preferentials) || CollectionUtils.isEmpty(cartGoods)) {
            return;
        }
        List<ShopSalesPreferentialModel> matchPreferentials = getMatchPreferentials();
        if (CollectionUtils.isEmpty(matchPreferentials)) {
            return;
        }
        int preferentialNum = matchPreferentials.size();
        for (int i = 0; i < preferentialNum; i++) {
            ShopSalesPreferentialModel preferential = matchPreferentials.get(i);
            if (preferential == null) {
                continue;
            }
            // Limited-time discount promotions pass the scope match but never get a card here, so
            // only the other activity types are offered for selection.
            if ("限时打折".equals(preferential.getActivityType())) {
                continue;
            }
            ShopSalePromotionView preferentialView = getPreferentialView(preferential);
            preferentialLayout.addView(preferentialView);
        }
    }

    /**
     * Keeps each non-null promotion whose sale_type_id selects at least one cart good. Type 0
     * takes the whole cart, type 1 the result of getPartIn and type 2 the result of getPartOut.
     * Any other type id leaves the filtered list empty, so that promotion is dropped.
     */
    private List<ShopSalesPreferentialModel> getMatchPreferentials() {
        List<ShopSalesPreferentialModel> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(preferentials)) {
            return result;
        }
        int preferentialNum = preferentials.size();
        for (int i = 0; i < preferentialNum; i++) {
            ShopSalesPreferentialModel preferential = preferentials.get(i);
            if (preferential == null) {
                continue;
            }
            // 0: all goods, 1: goods in scope, 2: goods outside scope
            List<CartGoodModel> getModelFilted = new ArrayList<>();
            // Type 0 always matches here, because initPreferentialLayout has already required a
            // non-empty cart.
            if (preferential.getSaleTypeId() == 0) {
                getModelFilted = cartGoods;
            } else if (1 == preferential.getSaleTypeId()) {
                getModelFilted = ShopSalesPreferentialModel.getPartIn(preferential.getSaleScope(), cartGoods);
            } else if (2 == preferential.getSaleTypeId()) {
                getModelFilted = ShopSalesPreferentialModel.getPartOut(preferential.getSaleScope(), cartGoods);
            }
            if (CollectionUtils.isEmpty(getModelFilted)) {
                continue;
            }
            result.add(preferential);
        }
        return result;
    }

    /**
     * Builds one promotion card with the name, the "start-end" time text and one row per reduce
     * rule. A promotion without rules still gets a card, with no rows.
     */
    private ShopSalePromotionView getPreferentialView(ShopSalesPreferentialModel preferential) {
        ShopSalePromotionView promotionView = new ShopSalePromotionView(this);
        promotionView.setPromotionName(preferential.getActivityName());
        promotionView.setPromotionTime(preferential.getStartTime() + "-" + preferential.getEndTime());
        List<ReduceRule> reduceRuleList = preferential.getReduceRule();
        if (CollectionUtils.isEmpty(reduceRuleList)) {
            return promotionView;
        }
        int ruleNum = reduceRuleList.size();
        for (int i = 0; i < ruleNum; i++) {
            ReduceRule reduceRule = reduceRuleList.get(i);
            ShopSalesReduceRuleView ruleView = getRuleView(reduceRule);
            // The promotion and rule are stored on the row itself, so the click handler reads them
            // back from the view instead of looking them up by index.
            ruleView.setReduceRule(reduceRule);
            ruleView.setPreferential(preferential);
            promotionView.setPromotionRuleLy(ruleView);
            ruleViews.add(ruleView);
        }
        return promotionView;
    }

    private ShopSalesReduceRuleView getRuleView(ReduceRule rule) {
        final ShopSalesReduceRuleView ruleView = new ShopSalesReduceRuleView(this);
        ruleView.setRuleString(ShopSalesPreferentialModel.getRuleString(rule));
        ruleView.select(false);
        ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the row as chosen; the activity finishes a few steps later.
                ruleView.select(true);
                Intent intent = new Intent();
                // Both setters write into the model received from the intent, and that same object
                // is what goes back under PREFERENTIAL_INFO.
                preferentialInfo.setPreferentialModel(ruleView.getPreferential());
                preferentialInfo.setReduceRule(ruleView.getReduceRule());
                intent.putExtra(PREFERENTIAL_INFO, preferentialInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        return ruleView;
    }

    /**
     * Resets every row created so far to the unselected icon.
     */
    private void clearSelect() {
        int ruleNum = ruleViews.size();
        for (int i = 0; i < ruleNum; i++) {
            ShopSalesReduceRuleView ruleView = ruleViews.get(i);
            ruleView.select(false);
        }
    }

    public void setSelectPreferential(ShopSalesPreferentialModel selectPreferential) {
        this.selectPreferential = selectPreferential;
    }

    public void setSelectReduceRule(ReduceRule selectReduceRule) {
        this.selectReduceRule = selectReduceRule;
    }
}
