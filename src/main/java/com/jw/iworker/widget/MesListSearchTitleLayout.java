/*
 * A horizontal search bar for lists that inflates its layout into itself and adds a clear button
 * tied to the input box's contents. A text watcher shows the clear button while the box holds text
 * and hides it when the box is empty; tapping the button empties the box, which in turn fires the
 * watcher. Hosts attach click and key listeners through the setters, change the hint or text, and
 * read the query with getSearchValue or reach the box itself with getEditText.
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

public class MesListSearchTitleLayout extends LinearLayout {

    private View view;
    private Context activity;
    private LinearLayout mGoodsSearchLy;
    private TextView mSearchRightTv;
    private ImageView mSearchRightIv;
    /**
     * Public input box shared by the watcher, the clear button, the key listener and the getters.
     */
    public EditText mSearchValueEt;
    /**
     * Clear button whose visibility follows whether the input box is empty.
     */
    private ImageButton mBtnClear;
    private LinearLayout mGoodsTypeIl;
    private ImageView mGoodsTypeIv;
    private LinearLayout mScanLayout;
    private View mScanView;
    public ImageView mSearchHntIv;
    private View erpScanGoodList;
    private View erpViewGoodList;

    public MesListSearchTitleLayout(Context context) {
        this(context, null);
    }

    public MesListSearchTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MesListSearchTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        initView(context);
    }

    private void initView(Context context) {
        this.activity = context;
        // Using this as the root attaches the inflated children to the bar itself, so the lookups
        // below find them in this view.
        view = LayoutInflater.from(activity).inflate(R.layout.mes_list_search_title_layout,this);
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
        // setText("") fires the text watcher below, so one tap both empties the box and hides this
        // button.
        mBtnClear.setOnClickListener(v->{
            mSearchValueEt.setText("");
        });
        // Visibility only changes when an edit happens, so until the first change the button keeps
        // whatever visibility the layout gives it; typing "a" shows it, and deleting back to empty
        // hides it.
        mSearchValueEt.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBtnClear.setVisibility(TextUtils.isEmpty(s.toString())?GONE:VISIBLE);
            }
        });
    }

    private void initEvent() {
    }

    public void setSearchRightIVBack(OnClickListener clickListener) {
        mSearchRightIv.setOnClickListener(clickListener);
    }

    public void setSearchHntIvBack(OnClickListener clickListener) {
        mSearchHntIv.setOnClickListener(clickListener);
    }

    /**
     * Changes only the placeholder hint shown while the box is empty; any typed text stays as it
     * is.
     */
    public void setmSearchValueEt(String hint) {
        mSearchValueEt.setHint(hint);
    }

    /**
     * The listener is placed on the input box, so key presses made while typing reach the caller.
     */
    public void setOnKeySearchHntIvBack(OnKeyListener onKeyListener) {
        mSearchValueEt.setOnKeyListener(onKeyListener);
    }

    /**
     * Returns the current text, or an empty string for an empty box or a box missing from the
     * layout.
     */
    public String getSearchValue() {
        if (mSearchValueEt != null) {
            return mSearchValueEt.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Returns the same EditText as the public field.
     */
    public EditText getEditText() {
        return  mSearchValueEt;
    }

    /**
     * Because setText fires the watcher, a non-empty value also shows the clear button and an
     * empty one hides it.
     */
    public void setValue(String value){
        mSearchValueEt.setText(value);
    }

}
