/*
 * Inflates a fixed three-row layout whose left, right and bottom rows only display values.
 * setViewText writes one string into the right-hand text of each row and returns the view itself
 * for chaining.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.widget.ContentRelativeLayout;

/**
 *   利润表  下钻后同期对比 底层的item view
 */

public class ProfitStatementSecondDetailItemView extends RelativeLayout{

    private ContentRelativeLayout leftLayout;
    private ContentRelativeLayout rightLayout;
    private ContentRelativeLayout bottomLayout;

    public ProfitStatementSecondDetailItemView(Context context) {
        super(context);
        init(context);
    }

    public ProfitStatementSecondDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfitStatementSecondDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context,R.layout.profit_statement_second_detail_item,null);
        addView(view);
        leftLayout = (ContentRelativeLayout) findViewById(R.id.left_layout);
        rightLayout = (ContentRelativeLayout) findViewById(R.id.right_layout);
        bottomLayout = (ContentRelativeLayout) findViewById(R.id.bottom_layout);
        // 暂不需要点击事件
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
        // Each row gets the shared no-op listener, which makes it clickable, and is then disabled.
        // It therefore shows no pressed state and never fires a click, while still taking the
        // touch.
        leftLayout.setOnClickListener(onClickListener);
        leftLayout.setEnabled(false);
        rightLayout.setOnClickListener(onClickListener);
        rightLayout.setEnabled(false);
        bottomLayout.setOnClickListener(onClickListener);
        bottomLayout.setEnabled(false);
    }

    /**
     * 设置具体内容
     * @param leftValue
     * @param rightValue
     * @param bottomValue
     * @return
     */
    public ProfitStatementSecondDetailItemView setViewText(String leftValue,String rightValue,String bottomValue){
        // Only the right-hand text of each row is written here, and the left-hand text keeps
        // whatever the layout gives it. Each argument is handed as it is to its own row.
        leftLayout.setRightTextViewText(leftValue);
        rightLayout.setRightTextViewText(rightValue);
        bottomLayout.setRightTextViewText(bottomValue);
        return this;
    }
}
