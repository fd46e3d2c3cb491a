/*
 * A general edit screen whose behaviour is chosen by an integer type in the launching intent: 0 is
 * multi-line text, 1 is digits on the system keyboard, and 2 is an amount typed on
 * NumberKeyBoardHelper's keypad into a label. initView finds the views and opens the soft
 * keyboard. initValue then applies the title, starting content, an optional character limit with a
 * live remaining-count, and the type, so it needs initView to have run first. On confirm the label
 * text (type 2) or the edit text is returned, with result code 101 when the intent's addressTag is
 * 101 and 10001 otherwise. The soft keyboard is closed on confirm, back and stop.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.NumberKeyBoardHelper;
import com.jw.iworker.util.StringUtils;

public class EditFromationActivity extends BaseActivity {

    private EditText mContextEt;
    /**
     * 0 is multi-line text, 1 is numeric, 2 is the keypad-driven amount; any other value leaves
     * the edit text's input type as the layout set it.
     */
    private int mType;
    private ImageView mLeftIv;
    private TextView mLeftTv;
    private ImageView mRightIv;
    private TextView mRightTv;
    private TextView mTitletv;
    private TextView mMoneyTv;
    private TextView mMaxCountTv;
    private String mContent = "";
    private String name;
    private String mobile;
    /**
     * Maximum characters; zero or less means no length filter and a hidden counter.
     */
    private int charNumber;
    private int adressTag;// 地址的标识
    public static final int EDIT_FORMATION_RESULT_CODE = 10001;
    /**
     * Of these codes only the address one is used in this class, and it is used as a result code.
     */
    public static final int CUSTOMER_ADDRESS_REQEST_CODE = 101;
    public static final int CUSTOMER_DISCRIPTION_REQEST_CODE = 102;
    public static final int CUSTOMER_LINKMAN_NAME_REQEST_CODE = 103;
    public static final int CUSTOMER_LINKMAN_PHONE_REQEST_CODE = 104;
    public static final int CUSTOMER_LINKMAN_EMAIL_REQEST_CODE = 105;
    public static final int CUSTOMER_LINKMAN_POSITION_REQEST_CODE = 106;
    public static final int CUSTOMER_LINKMAN_MORE_NAME_REQEST_CODE = 107;
    public static final int CUSTOMER_LINKMAN_MORE_PHONE_REQEST_CODE = 108;
    public static final int CUSTOMER_LINKMAN_MORE_EMAIL_REQEST_CODE = 109;
    public static final int CUSTOMER_LINKMAN_MORE_POSITION_REQEST_CODE = 110;
    public static final String CHAR_NUMBER_KEY = "textNumber";
    public static final String SHOW_SCHEDULE = "show_schedule";

    /**
     * Replaced by the intent's title whenever extras exist, even with null when the key is
     * missing, in which case no title is set.
     */
    private String titleName = "请填写";

    @Override
    protected int getLayoutResId() {
        return R.layout.edit_formation;
    }

    @Override
    protected void initData() {
        initValue();
    }

    @Override
    protected void initView() {
        initFindView();
    }

    public void initFindView() {
        mContextEt = (EditText) findViewById(R.id.formation_content_et);
        KeyBoardUtils.openKeybord(mContextEt, IworkerApplication.getContext());
        mMoneyTv = (TextView) findViewById(R.id.formation_money_tv);
        mMaxCountTv = (TextView) findViewById(R.id.alter_text_number_tv);
        mRelativeWrapperLayout = (LinearLayout) findViewById(R.id.warpper_layout);
    }

    /**
     * Shows how many characters remain: with a limit of 50 and 48 typed it shows 2 in the primary
     * colour; at 50 typed it shows 0 in red.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Keeps the full current text so that afterTextChanged can measure its length.
            temp = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            mMaxCountTv.setText(String.valueOf(charNumber - temp.length()));
            if (charNumber - temp.length() <= 0) {
                mMaxCountTv.setTextColor(getBaseContext().getResources().getColor(R.color.red));
            } else {
                mMaxCountTv.setTextColor(getBaseContext().getResources().getColor(R.color.colorPrimary));
            }
        }
    };


    @Override
    public void initEvent() {

        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定时关闭键盘
                KeyBoardUtils.closeKeybord(mContextEt, IworkerApplication.getContext());
                String content;
                // In type 2 the edit text is hidden and the typed amount lives only in the label.
                if (mType == 2) {
                    content = mMoneyTv.getText().toString();
                } else {
                    content = mContextEt.getText().toString();
                }
                Intent it = new Intent();
                it.putExtra("extra.param.obj.key", content);
                //获取地址的标识
                if (adressTag == 101) {
                    setResult(CUSTOMER_ADDRESS_REQEST_CODE, it);

                } else {
                    setResult(EDIT_FORMATION_RESULT_CODE, it);
                }

                finish();
            }
        });

        mMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNumberKeyBoardHelper.showKeyBoardMenu();
            }
        });

        // Only type 2 uses the keypad; the flag stops it from reopening on every later layout
        // pass.
        mRelativeWrapperLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mType == 2 && (!isAutoShowKeyPop)) {
                    mNumberKeyBoardHelper.showKeyBoardMenu();
                    isAutoShowKeyPop = true;
                }
            }
        });


    }

    public void initValue() {
        //获取传递的参数
        Intent it = getIntent();
        if (it.getExtras() != null) {
            titleName = it.getExtras().getString("extra.param.back.name.key");
            mType = it.getExtras().getInt("extra.param.type.key");
            mContent = it.getExtras().getString("extra.param.obj.key");
            charNumber = it.getExtras().getInt(CHAR_NUMBER_KEY);
            // Read with a default of 0, so only an explicit 101 switches the result code to the
            // address code.
            adressTag = it.getIntExtra("addressTag", 0);

        }
        if (StringUtils.isNotBlank(titleName)) {
            setText(titleName);
        }
        // The counter starts at the full limit, and the watcher is attached only when a limit
        // exists.
        if (charNumber > 0) {
            mMaxCountTv.setVisibility(View.VISIBLE);
            mMaxCountTv.setText(String.valueOf(charNumber));
            mContextEt.addTextChangedListener(mTextWatcher);
        } else {
            mMaxCountTv.setVisibility(View.GONE);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (mType) {
            case 0:
                mContextEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case 1:
                mContextEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                mContextEt.setVisibility(View.GONE);
                mMoneyTv.setVisibility(View.VISIBLE);
                // The helper is always created with isEdit false and input type 0, whatever
                // starting content arrives.
                mNumberKeyBoardHelper = new NumberKeyBoardHelper(this, mRelativeWrapperLayout, false, 0, numberKeyBoardCallBack);
                mNumberKeyBoardHelper.showKeyBoardMenu();
                break;


        }

        if (StringUtils.isNotBlank(mContent)) {

            // Written into the edit text for every type; type 2 also copies it into the visible
            // label.
            mContextEt.setText(mContent);
            if (mType == 2) {
                mMoneyTv.setText(mContent);
            }
        }

        // The length filter is installed after the starting text is set, so it governs later
        // edits; setFilters also replaces any filters declared in the layout.
        if (charNumber > 0) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(charNumber);
            mContextEt.setFilters(FilterArray);
        }
        if (it.getExtras() != null) {
            // A missing key reads as 0, which differs from IS_SHOW_SCHEDULE.
            isShow = it.getExtras().getInt(SHOW_SCHEDULE);
        }

    }

    public static final int IS_SHOW_SCHEDULE = 1;
    private int isShow;

    private LinearLayout mRelativeWrapperLayout;
    private NumberKeyBoardHelper mNumberKeyBoardHelper;
    private boolean isAutoShowKeyPop = false;

    /**
     * Only values containing the currency sign reach the label, with the first character dropped,
     * e.g. "￥8" becomes "8"; other values are ignored.
     */
    NumberKeyBoardHelper.Callback numberKeyBoardCallBack = new NumberKeyBoardHelper.Callback() {
        @Override
        public void callback(String moneyStr) {
            if (!StringUtils.isBlank(moneyStr)) {
                if (moneyStr.contains("￥")) {
                    mMoneyTv.setText(moneyStr.substring(1));
                }
            }
        }

        @Override
        public void complete() {

        }

    };

    /**
     * Closes the soft keyboard before leaving, so it does not stay open over the previous screen.
     */
    @Override
    public void onBackPressed() {
        KeyBoardUtils.closeKeybord(mContextEt, IworkerApplication.getContext());
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Also covers leaving by other routes than back or confirm, such as switching to another
        // app.
        KeyBoardUtils.closeKeybord(mContextEt, IworkerApplication.getContext());
        super.onStop();

    }
    private static final String TAG =EditFromationActivity.class.getSimpleName();


}
