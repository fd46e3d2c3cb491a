/*
 * Search box built from an inflated layout that holds a text field, a clear icon and an
 * address-book icon, framed by thin top and bottom lines drawn in onDraw. An internal text watcher
 * swaps the two icons so that only one shows: clear while there is text, address book while the
 * field is empty. It then forwards each callback to at most one outside watcher. Callers read the
 * trimmed text with getInputContent and react to the keyboard's search action through the editor
 * action listener.
 */
package com.jw.iworker.module.member.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;

/**
 * 成员模块搜索EditText
 */
public class MemberSearchEditText extends FrameLayout{

    // 线条宽度
    private int mLineHeight = 1;

    /**
     * Paint for the two border lines; it is set up before any drawing.
     */
    private Paint mLinePaint;

    private ImageView mIvGoAddressBook;

    private ImageView mIvClearSearch;

    private EditText mEtInput;

    /**
     * Light grey border colour.
     */
    private int mLineColor = Color.parseColor("#dddddd");

    /**
     * The single outside watcher; a new one replaces the old rather than adding to it.
     */
    private TextWatcher mWatcher;

    private TextView.OnEditorActionListener mEditorActionListener;

    public MemberSearchEditText(Context context) {
        super(context);init();
    }

    public MemberSearchEditText(Context context, AttributeSet attributeSet){
        super(context, attributeSet);init();
    }

    public MemberSearchEditText(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);init();
    }

    private void init(){
        // FrameLayout skips onDraw by default, so without this the border lines would never be
        // drawn.
        setWillNotDraw(false);
        initPaint();
        View content = inflate(getContext(), R.layout.widget_member_search_edittext, null);
        mEtInput = content.findViewById(R.id.widget_member_search_input_et);
        // Makes the keyboard show a search action, which is what an editor action listener
        // receives.
        mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mIvGoAddressBook = content.findViewById(R.id.widget_member_search_go_adress_book_iv);
        mIvClearSearch = content.findViewById(R.id.widget_member_search_clear_iv);
        addView(content);
        initEvent();
    }

    private void initPaint(){
        mLinePaint = new Paint();
        mLinePaint.setColor(mLineColor);
        // Stroke width is set, but drawRect fills rectangles, so the line thickness comes from the
        // rectangle heights in onDraw.
        mLinePaint.setStrokeWidth(mLineHeight);
    }

    private void initEvent(){
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(mWatcher != null){
                    mWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mWatcher != null){
                    mWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icons are updated before the outside watcher runs, so that watcher already
                // sees the new icon state.
                switchActionIconStatus();
                if(mWatcher != null){
                    mWatcher.afterTextChanged(s);
                }
            }
        });

        mIvClearSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher above, so the outside watcher is told
                // the field is now empty.
                mEtInput.getText().clear();
                switchActionIconStatus();
            }
        });
    }

    /**
     * 设置图标的切换状态
     */
    private void switchActionIconStatus(){
        // Uses the untrimmed length, so a field holding only spaces still shows the clear icon
        // even though getInputContent returns an empty string.
        boolean isShowClearIcon = mEtInput.getText().toString().length() > 0;
        mIvClearSearch.setVisibility(isShowClearIcon ? View.VISIBLE : View.GONE);
        mIvGoAddressBook.setVisibility(isShowClearIcon ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制上边线
        canvas.drawRect(0, 0, getMeasuredWidth(), 1, mLinePaint);
        // 绘制下边线
        canvas.drawRect(0, getMeasuredHeight() - mLineHeight, getMeasuredWidth(), getMeasuredHeight(), mLinePaint);
    }

    public void addTextChangedListener(TextWatcher watcher){
        // Replaces any earlier watcher; passing null stops forwarding.
        this.mWatcher = watcher;
    }

    public void setEditorActionListener(TextView.OnEditorActionListener editorActionListener){
        this.mEditorActionListener = editorActionListener;
        // A null listener is ignored, leaving any earlier one on the field.
        if(mEditorActionListener != null){
            mEtInput.setOnEditorActionListener(mEditorActionListener);
        }
    }

    /**
     * 获取输入的内容
     * @return
     */
    public String getInputContent(){
        // Leading and trailing whitespace is dropped, so "  Li  " returns "Li".
        return mEtInput.getText().toString().trim();
    }

    /**
     * 设置快速通讯录按钮点击事件
     * @param clickListener
     */
    public void setOnClickAdressBookListener(OnClickListener clickListener){
        // Null is ignored, keeping any earlier listener.
        if(clickListener != null){
            mIvGoAddressBook.setOnClickListener(clickListener);
        }
    }

    public EditText getEditText(){
        return mEtInput;
    }

    public void setText(String content){
        // Goes through the field, so the internal watcher fires and the icons follow the new text.
        mEtInput.setText(content);
    }
}
