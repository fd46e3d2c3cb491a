/*
 * A horizontal search bar for devices that inflates its own title layout, looks up the input box
 * and icons once in the constructor, and exposes setters that forward click and key listeners to
 * those children. Every constructor delegates to the three-argument form, so the same inflation
 * path runs for code-built and XML-built instances. The host screen reads the query through
 * getSearchValue whenever it needs it; the bar itself triggers no search.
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

public class MesDeviceSearchTilteLayout extends LinearLayout {

    private View view;
    private Context activity;
    private LinearLayout mGoodsSearchLy;
    private TextView mSearchRightTv;
    private ImageView mSearchRightIv;
    /**
     * Public input box; the key listener and getSearchValue both work on this view.
     */
    public EditText mSearchValueEt;
    private LinearLayout mGoodsTypeIl;
    private ImageView mGoodsTypeIv;
    private LinearLayout mScanLayout;
    private View mScanView;
    /**
     * Public hint icon, wired through setSearchHntIvBack.
     */
    public ImageView mSearchHntIv;
    private View erpScanGoodList;
    private View erpViewGoodList;

    public MesDeviceSearchTilteLayout(Context context) {
        this(context, null);
    }

    public MesDeviceSearchTilteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MesDeviceSearchTilteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set before inflation so the inflated children line up side by side.
        setOrientation(HORIZONTAL);
        initView(context);
    }

    private void initView(Context context) {
        this.activity = context;
        // Inflating with this as the parent adds the children directly under the bar, which is why
        // the lookups below can use this view's findViewById.
        view = LayoutInflater.from(activity).inflate(R.layout.mes_device_title_layout,this);
        mGoodsSearchLy = (LinearLayout) findViewById(R.id.mes_device_search_layout);
        mSearchRightTv = (TextView) findViewById(R.id.mes_device_search_right_tv);
        mSearchRightIv = (ImageView) findViewById(R.id.mes_device_search_right_iv);
        mSearchValueEt = (EditText) findViewById(R.id.mes_device_search_content_tv);
        mScanLayout = findViewById(R.id.mes_device_search_scan_layout);
        mScanView =  findViewById(R.id.mes_device_scan_layout);
        erpScanGoodList = findViewById(R.id.mes_scan_device_list);
        erpViewGoodList = findViewById(R.id.mes_view_device_list);
        mSearchHntIv = findViewById(R.id.mes_serch_image_hint_iv);

        initEvent();
        initEvent();
    }

    private void initEvent() {
    }

    /**
     * Each call replaces the right icon's previous click listener rather than adding another.
     */
    public void setSearchRightIVBack(OnClickListener clickListener) {
        mSearchRightIv.setOnClickListener(clickListener);
    }

    public void setSearchHntIvBack(OnClickListener clickListener) {
        mSearchHntIv.setOnClickListener(clickListener);
    }

    /**
     * Registers key handling on the text box, so events such as key presses while typing a query
     * reach the caller's listener.
     */
    public void setOnKeySearchHntIvBack(OnKeyListener onKeyListener) {
        mSearchValueEt.setOnKeyListener(onKeyListener);
    }

    /**
     * Gives the typed text as a String, an empty string when nothing is typed, and also an empty
     * string if the input box was missing from the layout.
     */
    public String getSearchValue() {
        if (mSearchValueEt != null) {
            return mSearchValueEt.getText().toString();
        } else {
            return "";
        }
    }

}
