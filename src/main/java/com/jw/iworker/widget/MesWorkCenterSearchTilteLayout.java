/*
 * A horizontal search bar for work centers that inflates its filter layout into itself and keeps
 * references to the input box and icons found there. The constructors all run through the
 * three-argument one, which sets the orientation and then inflates, so every instance is fully
 * wired once it is created. Hosts pass click and key listeners through to the child views and read
 * the entered query with getSearchValue, which tolerates a layout without the input box.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class MesWorkCenterSearchTilteLayout extends LinearLayout {

    private View view;
    private Context activity;
    private LinearLayout mGoodsSearchLy;
    private TextView mSearchRightTv;
    private ImageView mSearchRightIv;
    /**
     * Public input box; getSearchValue and the key listener both use it.
     */
    public EditText mSearchValueEt;
    private LinearLayout mGoodsTypeIl;
    private ImageView mGoodsTypeIv;
    private LinearLayout mScanLayout;
    private View mScanView;
    /**
     * Public hint icon; its click handler comes from setSearchHntIvBack.
     */
    public ImageView mSearchHntIv;
    private View erpScanGoodList;
    private View erpViewGoodList;

    public MesWorkCenterSearchTilteLayout(Context context) {
        this(context, null);
    }

    public MesWorkCenterSearchTilteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MesWorkCenterSearchTilteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The horizontal orientation lays out the children inflated in initView in a row.
        setOrientation(HORIZONTAL);
        initView(context);
    }

    private void initView(Context context) {
        this.activity = context;
        // With this as the root, the filter layout's children become children of the bar, so
        // findViewById below searches them directly.
        view = LayoutInflater.from(activity).inflate(R.layout.mes_workcenter_filter_layout,this);
        mGoodsSearchLy = (LinearLayout) findViewById(R.id.mes_workcenter_search_layout);
        mSearchRightTv = (TextView) findViewById(R.id.mes_workcenter_search_right_tv);
        mSearchRightIv = (ImageView) findViewById(R.id.mes_workcenter_search_right_iv);
        mSearchValueEt = (EditText) findViewById(R.id.mes_workcenter_search_content_tv);
        mScanLayout = findViewById(R.id.mes_workcenter_search_scan_layout);
        mScanView =  findViewById(R.id.mes_workcenter_scan_layout);
        erpScanGoodList = findViewById(R.id.mes_scan_workcenter_list);
        erpViewGoodList = findViewById(R.id.mes_view_workcenter_list);
        mSearchHntIv = findViewById(R.id.mes_serch_image_hint_iv);

        initEvent();
        initEvent();
    }

    private void initEvent() {
    }

    /**
     * Setting a new listener replaces any earlier one on the right icon.
     */
    public void setSearchRightIVBack(OnClickListener clickListener) {
        mSearchRightIv.setOnClickListener(clickListener);
    }

    public void setSearchHntIvBack(OnClickListener clickListener) {
        mSearchHntIv.setOnClickListener(clickListener);
    }

    /**
     * The key listener is attached to the input box, so it sees keys pressed while the user types
     * a query.
     */
    public void setOnKeySearchHntIvBack(OnKeyListener onKeyListener) {
        mSearchValueEt.setOnKeyListener(onKeyListener);
    }

    /**
     * Returns the typed text, an empty string for an empty box, and an empty string if the layout
     * held no input box.
     */
    public String getSearchValue() {
        if (mSearchValueEt != null) {
            return mSearchValueEt.getText().toString();
        } else {
            return "";
        }
    }

}
