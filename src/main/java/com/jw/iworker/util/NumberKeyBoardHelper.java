/*
 * Drives a popup numeric keypad that edits one string value and reports it through a Callback. The
 * constructor inflates the keypad into a PopupWindow and sends every button to onClick. onClick
 * updates the value according to the input type, trims its decimals, and passes the formatted text
 * to callback after every press. Any dismissal of the popup restores the activity's alpha, calls
 * complete(), and resets an attached scroll view to wrap its content. showKeyBoardMenu displays
 * the keypad; setScrollView is optional.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jw.iworker.R;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.widget.PullScrollView;

public class NumberKeyBoardHelper implements View.OnClickListener {
    private View mMenuNumberKeyBoardLayout;
    private Activity mActivity;
    private View mParentRelativeLayout;
    private PopupWindow mPopKeyPad;
    private Button mOneBtn = null;
    private Button mTwoBtn = null;
    private Button mThreeBtn = null;
    private Button mFourBtn = null;
    private Button mFiveBtn = null;
    private Button mSixBtn = null;
    private Button mSevenBtn = null;
    private Button mEightBtn = null;
    private Button mNineBtn = null;
    private Button mDelBtn = null;
    private Button mDotBtn = null;
    private Button mZeroBtn = null;
    private Button mCompleteBtn = null;
    /**
     * "0.00" doubles as the empty placeholder, which the next digit replaces rather than extends.
     */
    private String mValue = "0.00";
    /**
     * While true, the next digit or dot discards the current value and starts a new one; it is set
     * by the constructor argument and again by the clean button.
     */
    private boolean isEdit;
    /**
     * Type 0 is a two-decimal amount shown with "￥", type 1 a number with one decimal, and type 2
     * a one-decimal value no larger than 10; any other type makes onClick report an empty string.
     */
    private int mEditType;

    /**
     * Length cap before a dot is typed; at this length a dot is the only key still accepted.
     */
    private static final int MONEY_MAX_LEN = 11;
    /**
     * Total length cap once the value contains a dot; eleven digits, a dot and two decimals fill
     * it exactly.
     */
    private static final int MONEY_MAX_LEN_DOT = 14;
    /**
     * A dot plus two decimals, the most that type 0 keeps from the dot onward.
     */
    private static final int MONEY_END_LEN = 3;
    /**
     * A dot plus one decimal, the most that types 1 and 2 keep.
     */
    private static final int DAY_END_LEN = 2;
    private Callback mCallback;

    private PullScrollView mParentPullScrollView;

    private static final int STR_LEN_ONE = 1;
    /**
     * The indexOf result that means no dot was found.
     */
    private static final int FIND_INDEX = -1;

    public interface Callback {
        void callback(String str);

        void complete();
    }

    public NumberKeyBoardHelper(Activity activity, View ParentRelativeLayout, boolean isEdit, int type, Callback callback) {
        mActivity = activity;
        mParentRelativeLayout = ParentRelativeLayout;
        this.isEdit = isEdit;
        mEditType = type;
        mCallback = callback;
        Init();
    }

    private void Init() {
        mMenuNumberKeyBoardLayout = mActivity.getLayoutInflater().inflate(R.layout.expensekeypad, null);
        mPopKeyPad = PopWindowViewHelper.getPopWrapContent(mMenuNumberKeyBoardLayout);
        mOneBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.one_btn);
        mTwoBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.two_btn);
        mThreeBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.three_btn);
        mFourBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.four_btn);
        mFiveBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.five_btn);
        mSixBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.six_btn);
        mSevenBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.seven_btn);
        mEightBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.eight_btn);
        mNineBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.nine_btn);
        mDelBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.clean_btn);
        mDotBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.dot_btn);
        mZeroBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.zero_btn);
        mCompleteBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.complete_btn);
        mOneBtn.setOnClickListener(this);
        mTwoBtn.setOnClickListener(this);
        mThreeBtn.setOnClickListener(this);
        mFourBtn.setOnClickListener(this);
        mFiveBtn.setOnClickListener(this);
        mSixBtn.setOnClickListener(this);
        mSevenBtn.setOnClickListener(this);
        mEightBtn.setOnClickListener(this);
        mNineBtn.setOnClickListener(this);
        mDelBtn.setOnClickListener(this);
        mDotBtn.setOnClickListener(this);
        mZeroBtn.setOnClickListener(this);
        mCompleteBtn.setOnClickListener(this);
        // The listener runs on every dismissal, so complete() fires whether the keypad was closed
        // by its own button or by the popup helper.
        mPopKeyPad.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setLayoutAlpha(mActivity, 1.0F);
                mCallback.complete();

                if (mParentPullScrollView != null) {
                    mParentPullScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }

    public void showKeyBoardMenu() {
        PopWindowViewHelper.showPop(mPopKeyPad, mParentRelativeLayout);
    }

    public void disKeyBoardMenu() {
        PopWindowViewHelper.dissmissPopHasAlpha(mActivity, mPopKeyPad);
    }

    public void setScrollView(PullScrollView mParentPullScrollView) {
        this.mParentPullScrollView = mParentPullScrollView;
    }

    @Override
    public void onClick(View v) {

        // Every case falls through to the shared formatting after the switch, so the callback also
        // receives the value after clean and complete.
        switch (v.getId()) {

            case R.id.complete_btn:
                if (mPopKeyPad != null && mPopKeyPad.isShowing()) {
                    mPopKeyPad.dismiss();
                }
                break;
            case R.id.clean_btn:
                // Clearing also sets isEdit again, so the next key starts a new value.
                mValue = "0.00";
                isEdit = true;
                break;
            default:
                if (isEdit) {
                    if (mEditType == 1 || mEditType == 2) {
                        mValue = "";
                    } else {
                        mValue = "0.00";
                    }
                    isEdit = false;
                }
                // The placeholder counts as empty, so a first digit replaces it.
                if (mValue.equals("0.00")) {
                    mValue = "";
                }
                if (v.getId() == R.id.zero_btn) {
                    // Zero on empty input gives "0." for types 1 and 2, ready for a decimal, and
                    // keeps the "0.00" placeholder for type 0.
                    if (mValue.equals("")) {
                        if (mEditType == 1 || mEditType == 2) {
                            mValue = "0.";
                        } else {
                            mValue = "0.00";
                        }
                        break;
                    } else {
                        // For type 2, a zero after one digit either completes 10 or becomes a
                        // decimal. "1" becomes "10". "2" becomes "2.0", the code below extends it
                        // to "2.00", and the formatting cuts it back to "2.0".
                        if (mEditType == 2) {
                            if (mValue.length() == STR_LEN_ONE) {
                                String number = mValue + ((Button) v).getText();
                                if (Integer.parseInt(number) > 10) {
                                    mValue += ".";
                                    mValue += ((Button) v).getText();
                                } else {
                                    mValue += ((Button) v).getText();
                                }
                            }
                        }
                    }
                }
                if (v.getId() == R.id.dot_btn) {
                    // A second dot is ignored. For types 0 and 1, a dot on empty input ends up as
                    // "0.".
                    if (mValue.indexOf(".") > FIND_INDEX) {
                        break;
                    }
                    if (mValue.equals("")) {
                        mValue = "0";
                    }
                }
                if (mValue.indexOf(".") > FIND_INDEX) {
                    if (mValue.length() < MONEY_MAX_LEN_DOT) {
                        mValue += ((Button) v).getText();
                    }
                } else {
                    // Type 2 accepts one leading digit, and a second non-zero digit is written as
                    // its decimal, so "3" then "5" gives "3.5". Further digits are cut off by the
                    // formatting, and a dot after a digit is ignored.
                    if (mEditType == 2) {
                        if (StringUtils.isBlank(mValue)) {
                            mValue += ((Button) v).getText();
                            break;
                        }
                        if (mValue.indexOf(".") > FIND_INDEX) {
                            if (mValue.length() < MONEY_END_LEN) {
                                mValue += ((Button) v).getText();
                            }
                        } else {
                            if (mValue.length() == STR_LEN_ONE && v.getId() != R.id.dot_btn
                                    && v.getId() != R.id.zero_btn) {
                                mValue += ".";
                                mValue += ((Button) v).getText();
                            }
                        }
                    } else {
                        if (mValue.length() < MONEY_MAX_LEN) {
                            mValue += ((Button) v).getText();
                        } else {
                            // At the length cap only a dot still goes in, after which digits are
                            // accepted up to MONEY_MAX_LEN_DOT.
                            if (((Button) v).getText().equals(".")) {
                                mValue += ((Button) v).getText();
                            }
                        }
                    }
                }
                break;
        }
        String moneyStr = "";
        // "12.345" has its dot at 2, before 6 - 3, so it is cut to "12.34" and reported as
        // "￥12.34". The cut also rewrites mValue, so later keys extend the trimmed value.
        if (mEditType == 0) {
            if (mValue.indexOf(".") > FIND_INDEX) {
                if (mValue.indexOf(".") < mValue.length() - MONEY_END_LEN) {
                    mValue = mValue.substring(0, mValue.indexOf(".") + MONEY_END_LEN);
                }
            }
            moneyStr = "￥" + mValue;
        } else if (mEditType == 1 || mEditType == 2) {
            // One decimal is kept, so "3.45" becomes "3.4".
            if (mValue.indexOf(".") > FIND_INDEX) {
                if (mValue.indexOf(".") < mValue.length() - STR_LEN_ONE) {
                    mValue = mValue.substring(0, mValue.indexOf(".") + DAY_END_LEN);
                }
            }
            moneyStr = mValue;
        }
        mCallback.callback(moneyStr);
    }

    public View getView() {
        return mMenuNumberKeyBoardLayout;
    }

    /**
     * The value set here is not reported until the next key press, and a digit or dot discards it
     * while isEdit is still true.
     */
    public void setValue(String value) {
        mValue = value;
    }

    /**
     * Measuring the content view with zero, or unspecified, specs gives its natural size; both
     * dimensions are measured but only the height is returned.
     */
    public int getWindowHeight() {
        int mPopupWindowHeight;
        int mPopupWindowWidth;
        mPopKeyPad.getContentView().measure(0, 0);
        mPopupWindowHeight = mPopKeyPad.getContentView().getMeasuredHeight();
        mPopupWindowWidth = mPopKeyPad.getContentView().getMeasuredWidth();
        return mPopupWindowHeight;
    }

    /**
     * Same measurement as getWindowHeight, returning the width instead.
     */
    public int getWindowWidth() {
        int mPopupWindowWidth;
        int mPopupWindowHeight;
        mPopKeyPad.getContentView().measure(0, 0);
        mPopupWindowHeight = mPopKeyPad.getContentView().getMeasuredHeight();
        mPopupWindowWidth = mPopKeyPad.getContentView().getMeasuredWidth();
        return mPopupWindowWidth;
    }
}
