/*
 * Wraps a search box, a "scan" area and a "select goods" area in one inflated layout. Each area is
 * given its own listener through a setter. Three empty interfaces that extend View.OnClickListener
 * make the compiler keep the three roles apart, so a scan handler cannot be passed as the search
 * handler.
 */
package com.jw.iworker.commonModule.iWorkerTools.toolsWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;

/**
 * @ClassName: ToolsScanSelectGoodsView
 * @Description: 扫一扫和选择商品
 */

public class ToolsScanSelectGoodsView extends RelativeLayout {

    private Context mContext;
    private SearchTvOnClick searchTvOnClick;
    private ScanGoodsOnClick scanGoodsOnClick;
    private SelectGoodsOnClick selectGoodsOnClick;
    private TextView searchTv;
    private LinearLayout scanGoodsLayout;
    private LinearLayout selectGoodsLayout;

    public ToolsScanSelectGoodsView(Context context) {
        this(context, null);
    }

    public ToolsScanSelectGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolsScanSelectGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tools_scan_select_goods_layout, this);

        searchTv = (TextView) view.findViewById(R.id.tools_search_content_tv);
        scanGoodsLayout = (LinearLayout) view.findViewById(R.id.tools_scan_good_layout);
        selectGoodsLayout = (LinearLayout) view.findViewById(R.id.tools_select_good_layout);

    }

    /**
     * Keeps a reference to the listener and attaches it at once; a null argument clears the click
     * handling.
     */
    public void setSearchTvOnClick(SearchTvOnClick searchTvOnClick) {
        this.searchTvOnClick = searchTvOnClick;
        searchTv.setOnClickListener(searchTvOnClick);
    }

    public void setScanGoodsOnClick(ScanGoodsOnClick scanGoodsOnClick) {
        this.scanGoodsOnClick = scanGoodsOnClick;
        scanGoodsLayout.setOnClickListener(scanGoodsOnClick);
    }

    public void setSelectGoodsOnClick(SelectGoodsOnClick selectGoodsOnClick) {
        this.selectGoodsOnClick = selectGoodsOnClick;
        selectGoodsLayout.setOnClickListener(selectGoodsOnClick);
    }

    /**
     * These add no methods; they exist only as distinct types for the three setters.
     */
    public interface SearchTvOnClick extends View.OnClickListener {
    }

    public interface ScanGoodsOnClick extends View.OnClickListener {
    }

    public interface SelectGoodsOnClick extends View.OnClickListener {
    }
}
