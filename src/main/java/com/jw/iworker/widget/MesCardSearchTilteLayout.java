/*
 * A horizontal search bar that inflates the card title layout into itself, keeps references to its
 * input box and icons, and lets the host screen attach click and key listeners and read the typed
 * text. All three constructors lead to the three-argument one, so inflation and view lookup run
 * once per instance, whether the bar is built in code or from XML. Listeners are handed straight
 * to the child views, and the bar keeps no search state of its own beyond the text in the input
 * box.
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

public class MesCardSearchTilteLayout extends LinearLayout {

    private View view;
    private Context activity;
    private LinearLayout mGoodsSearchLy;
    private TextView mSearchRightTv;
    private ImageView mSearchRightIv;
    /**
     * Public so callers can reach the input box directly; getSearchValue reads this same view.
     */
    public EditText mSearchValueEt;
    private LinearLayout mGoodsTypeIl;
    private ImageView mGoodsTypeIv;
    private LinearLayout mScanLayout;
    private View mScanView;
    /**
     * Public hint icon whose click handler is set through setSearchHntIvBack.
     */
    public ImageView mSearchHntIv;
    private View erpScanGoodList;
    private View erpViewGoodList;

    public MesCardSearchTilteLayout(Context context) {
        this(context, null);
    }

    public MesCardSearchTilteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MesCardSearchTilteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Horizontal orientation applies to the children that initView inflates next.
        setOrientation(HORIZONTAL);
        initView(context);
    }

    private void initView(Context context) {
        this.activity = context;
        // Passing this as the root attaches the layout's children to this bar, so the findViewById
        // calls below search this bar's own subtree.
        view = LayoutInflater.from(activity).inflate(R.layout.mes_card_title_layout,this);
        mGoodsSearchLy = (LinearLayout) findViewById(R.id.card_search_layout);
        mSearchRightTv = (TextView) findViewById(R.id.mes_card_search_right_tv);
        mSearchRightIv = (ImageView) findViewById(R.id.mes_card_search_right_iv);
        mSearchValueEt = (EditText) findViewById(R.id.mes_card_search_content_tv);
        mScanLayout = findViewById(R.id.mes_card_search_scan_layout);
        mScanView =  findViewById(R.id.mes_card_scan_layout);
        erpScanGoodList = findViewById(R.id.mes_scan_card_list);
        erpViewGoodList = findViewById(R.id.mes_view_card_list);
        mSearchHntIv = findViewById(R.id.mes_serch_image_hint_iv);

        initEvent();
        initEvent();
    }

    private void initEvent() {
    }

    /**
     * A view holds one click listener, so calling this again replaces the earlier handler on the
     * right icon.
     */
    public void setSearchRightIVBack(OnClickListener clickListener) {
        mSearchRightIv.setOnClickListener(clickListener);
    }

    public void setSearchHntIvBack(OnClickListener clickListener) {
        mSearchHntIv.setOnClickListener(clickListener);
    }

    /**
     * The key listener goes on the input box, not on the hint icon, so callers receive key presses
     * typed into the search text.
     */
    public void setOnKeySearchHntIvBack(OnKeyListener onKeyListener) {
        mSearchValueEt.setOnKeyListener(onKeyListener);
    }

    /**
     * Returns the box's current text; an empty box gives an empty string, as does a box that was
     * not found in the inflated layout.
     */
    public String getSearchValue() {
        if (mSearchValueEt != null) {
            return mSearchValueEt.getText().toString();
        } else {
            return "";
        }
    }

}
