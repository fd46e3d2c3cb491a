/*
 * Wraps an inflated layout that holds a title row above a vertical content container. Callers fill
 * the title with a label and a figure through setTitleLayout, then stack child views under it with
 * addContentView. Every constructor runs the same init, so both child references are set before
 * any setter can be called.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.widget.ContentRelativeLayout;

/**
 *   利润表 各item信息
 */

public class ProfitStatementItemView extends RelativeLayout{
    private ContentRelativeLayout titleLayout;
    private LinearLayout contentLayout;

    public ProfitStatementItemView(Context context) {
        super(context);
        init(context);

    }


    public ProfitStatementItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfitStatementItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated without a parent and then attached, so the findViewById calls
        // below can find its children only after addView has run.
        View view = View.inflate(context,R.layout.profit_statement_item_detail_list_item,null);
        addView(view);
        titleLayout = (ContentRelativeLayout) findViewById(R.id.title_layout);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        // 标题点击不做处理
        titleLayout.setOnClickListener(new OnClickListener() {
            // An empty listener still marks the title as clickable, so taps on it stop there
            // instead of reaching parent views.
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * set title ：左边 和 右边数字
     * @param title
     * @param content
     * @return 设置好数据的标注控件
     */
    public ContentRelativeLayout setTitleLayout(String title,String content){
        titleLayout.setLeftTextViewText(title);
        titleLayout.setRightTextViewText(content);
        return titleLayout;
    }

    /**
     * @return  title控件
     */
    public ContentRelativeLayout getTitleLayout() {
        return titleLayout;
    }

    /**
     *  需要放入的子view
     * @param contentView
     * @return 设置好数据的布局
     */
    public LinearLayout addContentView(View contentView){
        // Each call appends below the earlier children and nothing is removed, so reusing this
        // view means calling cleanContentView first.
        contentLayout.addView(contentView);
        return contentLayout;
    }

    public void cleanContentView(){
        contentLayout.removeAllViews();
    }



}
