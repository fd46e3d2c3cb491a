/*
 * A selectable row for one reduce rule. It inflates a layout with the rule text and a selection
 * icon, and carries the promotion and ReduceRule it stands for, so a click handler can read them
 * back. select only swaps the icon image; the view keeps no selected state of its own.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class ShopSalesReduceRuleView extends RelativeLayout {

    private TextView ruleText;
    private ImageView selectImg;
    private ShopSalesPreferentialModel preferential;
    private ReduceRule reduceRule;

    public ShopSalesReduceRuleView(Context context) {
        super(context);
        init(context);
    }

    public ShopSalesReduceRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopSalesReduceRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * RelativeLayout's four-argument constructor exists only from API level 21.
     */
    public ShopSalesReduceRuleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true makes the layout's children
     * part of this view, which is why findViewById on this finds the icon and text.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_sale_promotion_rule_message_layout, this, true);
        selectImg = (ImageView) findViewById(R.id.select_img);
        ruleText = (TextView) findViewById(R.id.rule_text);
    }

    /**
     * Only swaps the image. Nothing records the state, so callers must reset other rows
     * themselves, as clearSelect does.
     */
    public void select(boolean isSelect){
        if(isSelect){
            selectImg.setImageResource(R.mipmap.ic_member_moudle_selected);
        }else{
            selectImg.setImageResource(R.mipmap.ic_member_moudle_unselected);
        }
    }

    public void setRuleString(String name){
        ruleText.setText(name);
    }

    public ShopSalesPreferentialModel getPreferential() {
        return preferential;
    }

    public void setPreferential(ShopSalesPreferentialModel preferential) {
        this.preferential = preferential;
    }

    public ReduceRule getReduceRule() {
        return reduceRule;
    }

    public void setReduceRule(ReduceRule reduceRule) {
        this.reduceRule = reduceRule;
    }
}
