/*
 * A horizontal search bar for job bills that inflates its own title layout and keeps a clear
 * button in step with the input box. After every edit a text watcher sets the button to visible
 * for non-empty text and gone for empty text, and tapping the button empties the box, so the
 * watcher then hides it. The host screen attaches click and key listeners through the setters,
 * sets the placeholder hint, and reads the query text with getSearchValue.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.help.MyTextWatcher;

public class MesSearchTilteLayout extends LinearLayout {

    private View view;
    private Context activity;
    private LinearLayout mGoodsSearchLy;
    private TextView mSearchRightTv;
    private ImageView mSearchRightIv;
    /**
     * Public input box; the clear button, the watcher and getSearchValue all act on it.
     */
    public EditText mSearchValueEt;
    /**
     * Clear button shown only while the input box holds text.
     */
    private ImageButton mBtnClear;
    private LinearLayout mGoodsTypeIl;
    private ImageView mGoodsTypeIv;
    private LinearLayout mScanLayout;
    private View mScanView;
    public ImageView mSearchHntIv;
    private View erpScanGoodList;
    private View erpViewGoodList;

    public MesSearchTilteLayout(Context context) {
        this(context, null);
    }

    public MesSearchTilteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MesSearchTilteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        initView(context);
    }

    private void initView(Context context) {
        this.activity = context;
        // Inflated with this as the parent, so the children sit directly inside the bar and the
        // lookups below find them there.
        view = LayoutInflater.from(activity).inflate(R.layout.mes_jobbill_title_layout,this);
        mGoodsSearchLy = (LinearLayout) findViewById(R.id.job_search_layout);
        mSearchRightTv = (TextView) findViewById(R.id.mes_job_search_right_tv);
        mSearchRightIv = (ImageView) findViewById(R.id.mes_job_search_right_iv);
        mSearchValueEt = (EditText) findViewById(R.id.mes_job_search_content_tv);
        mScanLayout = findViewById(R.id.mes_job_search_scan_layout);
        mScanView =  findViewById(R.id.mes_job_scan_layout);
        erpScanGoodList = findViewById(R.id.mes_scan_job_list);
        erpViewGoodList = findViewById(R.id.mes_view_job_list);
        mSearchHntIv = findViewById(R.id.mes_serch_image_hint_iv);
        mBtnClear = findViewById(R.id.button_clear);

        initEvent();
        initEvent();
        // Emptying the box through setText triggers afterTextChanged, which then sets this button
        // to gone.
        mBtnClear.setOnClickListener(v->{
            mSearchValueEt.setText("");
        });
        // The check runs after each change: typing "12" shows the button, and deleting both
        // characters hides it. Before any edit, the button's visibility is whatever the layout
        // declares.
        mSearchValueEt.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBtnClear.setVisibility(TextUtils.isEmpty(s.toString())?View.GONE:View.VISIBLE);
            }
        });
    }

    private void initEvent() {
    }

    /**
     * A second call replaces the right icon's earlier click listener.
     */
    public void setSearchRightIVBack(OnClickListener clickListener) {
        mSearchRightIv.setOnClickListener(clickListener);
    }

    public void setSearchHntIvBack(OnClickListener clickListener) {
        mSearchHntIv.setOnClickListener(clickListener);
    }

    /**
     * Sets the hint shown in the empty box; it does not change the text.
     */
    public void setmSearchValueEt(String hint) {
        mSearchValueEt.setHint(hint);
    }

    /**
     * Key events from the input box go to this listener, not events from the hint icon.
     */
    public void setOnKeySearchHntIvBack(OnKeyListener onKeyListener) {
        mSearchValueEt.setOnKeyListener(onKeyListener);
    }

    /**
     * Falls back to an empty string when the input box was not found; an empty box also gives an
     * empty string.
     */
    public String getSearchValue() {
        if (mSearchValueEt != null) {
            return mSearchValueEt.getText().toString();
        } else {
            return "";
        }
    }

}
