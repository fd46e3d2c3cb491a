/*
 * A number-entry screen that takes a value from a custom keypad instead of a text field and
 * returns it to the caller. initData reads the title, starting value, input type and decimal mode
 * from the launching intent. It then hides the edit text, builds a NumberKeyBoardHelper over the
 * wrapper layout and pops the keypad once, on the first global layout. The keypad callback copies
 * each value into the label, and the confirm button formats the label's text and returns it.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jw.iworker.R;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.util.NumberKeyBoardHelper;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogEditText;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

public class ComEditNumberActivity extends BaseActivity {
    /**
     * Input types handed to NumberKeyBoardHelper; MONEY is also the fallback when the intent
     * carries no type.
     */
    public static final int EDIT_TEYP_MONEY = 0;
    public static final int EDIT_TEYP_DAY = 1;
    private String titleName = "";
    private int intnput_type = 0;
    private String mContent = "";
    /**
     * Read from CHAR_NUMBER_KEY; a missing key reads as 0, so two decimals is the default.
     */
    private int isDouble = 0;
    /**
     * True once a non-blank starting value arrives; it must be set before the helper is built,
     * because the constructor takes it.
     */
    private boolean isEdit = false;
    private LogEditText mContextEt;
    private LogTextView mMoneyTv;
    public static final int EDIT_FORMATION_RESULT_CODE = 10001;
    public static final String CHAR_NUMBER_KEY = "textNumber";
    private LogLinearLayout mRelativeWrapperLayout;
    private NumberKeyBoardHelper mNumberKeyBoardHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_com_edit_layout;
    }

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The edit text is hidden, so the result is read from the label that the keypad callback
        // fills.
        setRightText(R.string.is_positive_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mMoneyTv.getText().toString();
                Intent it = new Intent();
                // A non-blank label must parse as a number here, or the parse call throws.
                if (isDouble == 0 && StringUtils.isNotBlank(content)) {
                   // isDouble 0 keeps two decimals ("3" becomes "3.00") and 1 keeps one ("3"
                   // becomes "3.0"). Any other value, or an empty label (nothing typed), returns
                   // the label text unchanged.
                   content = String.format("%1$.2f", Double.parseDouble(content));
                } else if (isDouble == 1 && StringUtils.isNotBlank(content)) {
                   content = String.format("%1$.1f", Float.parseFloat(content));
                }
                // The result goes under the same key the starting value came in on, with result
                // code 10001 rather than RESULT_OK.
                it.putExtra("extra.param.obj.key", content);
                setResult(EDIT_FORMATION_RESULT_CODE, it);
                finish();
            }
        });
        mContextEt = (LogEditText) findViewById(R.id.formation_content_et);
        mMoneyTv = (LogTextView) findViewById(R.id.formation_money_tv);
        mRelativeWrapperLayout = (LogLinearLayout) findViewById(R.id.warpper_layout);
    }

    @Override
    protected void initEvent() {
        mMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNumberKeyBoardHelper.showKeyBoardMenu();
            }
        });
    }

    @Override
    protected void initData() {

        // This default survives only when the intent has no extras; if extras exist without a
        // title key, titleName becomes null and the blank check below sets no title at all.
        titleName = getResources().getString(R.string.is_please_write);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // 根据传入的参数设置标题
            titleName = intent.getExtras().getString("extra.param.back.name.key");
            mContent = intent.getExtras().getString("extra.param.obj.key");
            intnput_type = intent.getExtras().getInt("extra.param.type.key", EDIT_TEYP_MONEY);
            // 0为保留两位小数，1为保留1位
            isDouble = intent.getExtras().getInt(CHAR_NUMBER_KEY);
            if (StringUtils.isNotBlank(mContent)) {
                isEdit = true;
            }
        }
        mContextEt.setVisibility(View.GONE);
        mMoneyTv.setVisibility(View.VISIBLE);
        // Built only after the extras are read, because it takes isEdit and the input type, and
        // before setValue and the layout listener, which both use it.
        mNumberKeyBoardHelper = new NumberKeyBoardHelper(this, mRelativeWrapperLayout, isEdit, intnput_type, numberKeyBoardCallBack);
        if (StringUtils.isNotBlank(titleName)) {
            setText(titleName);
        }
        if (StringUtils.isNotBlank(mContent)) {
            mMoneyTv.setText(mContent);
            isEdit = true;
            // Seeds the keypad with the starting value so further key presses continue from it
            // rather than from empty.
            mNumberKeyBoardHelper.setValue(mContent);
        }

        // The listener stays registered and fires on every layout pass; the flag limits the
        // automatic keypad pop to the first pass.
        mRelativeWrapperLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isAutoShowKeyPop) {
                    mNumberKeyBoardHelper.showKeyBoardMenu();
                    isAutoShowKeyPop = true;
                }
            }
        });
    }

    private boolean isAutoShowKeyPop = false;

    /**
     * Blank values are ignored, so the label keeps its last text. A value containing the currency
     * sign loses its first character, e.g. "￥12.5" shows as "12.5", which assumes the sign comes
     * first.
     */
    NumberKeyBoardHelper.Callback numberKeyBoardCallBack = new NumberKeyBoardHelper.Callback() {
        @Override
        public void callback(String moneyStr) {
            if (!StringUtils.isBlank(moneyStr)) {
                if (moneyStr.contains("￥")) {
                    mMoneyTv.setText(moneyStr.substring(1));
                } else {
                    mMoneyTv.setText(moneyStr);
                }
            }
        }

        @Override
        public void complete() {

        }

    };


}
