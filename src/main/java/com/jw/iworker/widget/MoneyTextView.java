package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for prices: setMoneyText shows the amount after the currency sign. Once
 * setForeverGone(true) is called the view stays hidden whatever visibility is set later (used
 * when the user may not see prices).
 */
public class MoneyTextView extends TextView {
    private static final String MONEY_SIGN = "¥";
    private boolean foreverGone = false;

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMoneyText(String money) {
        setText(money == null ? "" : MONEY_SIGN + money);
    }

    public void setForeverGone(boolean foreverGone) {
        this.foreverGone = foreverGone;
        if (foreverGone) {
            super.setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(foreverGone ? GONE : visibility);
    }
}
