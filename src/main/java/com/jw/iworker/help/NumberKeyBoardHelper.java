/*
 * Drives a custom numeric keypad shown in a PopupWindow and keeps the typed text in mValue,
 * reporting changes through Callback. The constructor inflates the pad and wires each key to
 * onClick; showKeyBoardMenu shows it against the given parent view. Each key press edits mValue by
 * the rules of mEditType, then trims the decimals and passes the result to callback. Dismissing
 * the popup, by the confirm key or otherwise, restores the activity's alpha, calls complete and
 * resets the scroll view's layout params.
 */
package com.jw.iworker.help;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.PullScrollView;

public class NumberKeyBoardHelper implements View.OnClickListener{
    /**
     * callback gets the formatted text after every key except the confirm key; complete runs from
     * the dismiss listener.
     */
    public interface Callback{
        public void callback(String value);
        public void complete();
    }
    /**
     * Not final because the second constructor and setDecimal change it: it holds decimal places
     * plus one, so 3 keeps two decimals in type 0, while 0 drops the point and all decimals.
     */
    private int MONEY_END_LEN = 3; //小数点
    private static final int MONEY_MAX_LEN = 14; //int位数
    private static final int MONEY_MAX_LEN_DOT = 14;//double位数
    private static final int DAY_END_LEN = 2;//小数位数
    private static final int STR_LEN_ONE = 1; //长度从1开始
    private static final int FIND_INDEX = -1; //查找不存在的小数点位置

    /**
     * While true, the next digit, point or zero key discards the current value instead of
     * appending to it; the clear key sets it again after a reset.
     */
    private boolean isEdit;
    /**
     * 0 keeps MONEY_END_LEN-1 decimals and may add the ¥ prefix, 1 and 2 keep one decimal, and any
     * other value makes every key report an empty string.
     */
    private int mEditType;
    private boolean isAutoAddRmbPrefixFlag;//是否自动加上 ¥
    private Button mOneBtn = null;
    private Button mTwoBtn = null;
    private Button mThreeBtn = null;
    private Button mFourBtn = null;
    private Button mFiveBtn = null;
    private Button mSixBtn = null;
    private Button mSevenBtn = null;
    private Button mEightBtn = null;
    private Button mNineBtn = null;
    private RelativeLayout mDelBtn = null;
    private Button mDotBtn = null;
    private Button mZeroBtn = null;
    private Button mMinusBtn = null;
    private Button mCompleteBtn = null;
    private Callback mCallback;
    private PopupWindow mPopKeyPad;//自定义键盘的PopupWindow
    private View mMenuNumberKeyBoardLayout;
    private View mParentRelativeLayout;
    private Activity mActivity;
    private String mValue = "0.00";
    /**
     * Tells a typed "0.00" from the placeholder: while false, a value of "0.00" is replaced by the
     * next key rather than extended.
     */
    private boolean mTypedZeros;
    private PullScrollView mParentPullScrollView;
    public NumberKeyBoardHelper(final Activity activity, View v,boolean edit,int type,Callback callback){
        mActivity = activity;
        mParentRelativeLayout = v;
        isEdit = edit;
        mEditType = type;
        mCallback = callback;

        Init();
    }

    public NumberKeyBoardHelper(final Activity activity, View v, boolean edit, int type, int decimal,Callback callback){
        mActivity = activity;
        mParentRelativeLayout = v;
        isEdit = edit;
        mEditType = type;

        // decimal 2 gives MONEY_END_LEN 3; zero or a negative value gives 0, which makes type 0
        // cut the value at the point.
        if(decimal>0){
            MONEY_END_LEN = decimal +1;
        }else{
            MONEY_END_LEN = 0;
        }
        mCallback = callback;

        Init();
    }

    private void Init(){
        mMenuNumberKeyBoardLayout = mActivity.getLayoutInflater().inflate(R.layout.expensekeypad_new, null);
        mPopKeyPad = PopWindowViewHelper.getPopWrapContent(mMenuNumberKeyBoardLayout);

        mOneBtn = (Button)mMenuNumberKeyBoardLayout.findViewById(R.id.btn_1);
        mTwoBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_2);
        mThreeBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_3);
        mFourBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_4);
        mFiveBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_5);
        mSixBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_6);
        mSevenBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_7);
        mEightBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_8);
        mNineBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_9);
        mDelBtn = (RelativeLayout) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_clean);
        mDotBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_point);
        mZeroBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_0);
        mMinusBtn = (Button)mMenuNumberKeyBoardLayout.findViewById(R.id.btn_minus);
        mCompleteBtn = (Button) mMenuNumberKeyBoardLayout.findViewById(R.id.btn_sure);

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
        mMinusBtn.setOnClickListener(this);

        // Runs on every dismissal, including the one triggered by the confirm key, so complete is
        // called on each close.
        mPopKeyPad.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setLayoutAlpha(mActivity, 1.0f);
                mCallback.complete();
                if (mParentPullScrollView != null) {
                    mParentPullScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        });

        //是否可以输入负数
        setMinusBtnShow(true);
    }

    public void showKeyBoardMenu(){
        PopWindowViewHelper.showPop(mPopKeyPad, mParentRelativeLayout);
    }

    public String getValue() {
        return mValue;
    }

    /**
     * The flag is inverted into the enabled state: true disables the minus key and greys its text,
     * false enables it in black; Init passes true, so the key starts disabled.
     */
    public void setMinusBtnShow(boolean isCanNegative){
        mMinusBtn.setEnabled(!isCanNegative);
        mMinusBtn.setTextColor(mActivity.getResources().getColor(isCanNegative?R.color.erp_bill_note_divider:R.color.black));
    }

    public void disKeyBoardMenu(){
        PopWindowViewHelper.dissmissPopHasAlpha(mActivity, mPopKeyPad);
    }

    public void setScrollView(PullScrollView pullScrollView){
        mParentPullScrollView = pullScrollView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns before the formatting after the switch, so closing sends no further callback
            // value.
            case R.id.btn_sure:
                //关闭窗口
                if (mPopKeyPad != null && mPopKeyPad.isShowing()) {
                    mPopKeyPad.dismiss();
                }
                return;
            case R.id.btn_clean:
                //清零或删除
                if (mValue.equals("0.00")||mValue.length()==1) {
                    mValue = "0.00";
                    isEdit = true;
                } else {
                    int len = mValue.length();
                    if (len > 0)
                        mValue = mValue.substring(0, len - 1);
                }
                break;

            case R.id.btn_minus:
                //负号
                if(!mValue.equals("0.00")){
                    if(mValue.indexOf("-") > -1 ){
                        mValue = mValue.replace("-","");
                    }else{
                        mValue = "-"+mValue;
                    }
                }
                break;
            default:
                // First key after construction or a reset: types 1 and 2 start from an empty
                // string, type 0 from the "0.00" placeholder.
                if (isEdit) {
                    if (mEditType == 1||mEditType==2) {
                        mValue = "";
                    } else {
                        mValue = "0.00";
                    }
                    isEdit = false;
                    mTypedZeros = false;
                }

                // An untyped placeholder is dropped so the pressed key becomes the first
                // character.
                if(mValue.equals("0.00") && !mTypedZeros){
                    mValue = "";
                }
                // Zero on an empty value becomes "0." for types 1 and 2 and "0.00" for type 0 and
                // stops there; for type 0 mTypedZeros stays false, so the next digit replaces it.
                if(v.getId() == mZeroBtn.getId()){
                    if (mValue.equals("")) {
                        if (mEditType == 1||mEditType==2) {
                            mValue = "0.";
                        } else {
                            mValue = "0.00";
                        }
                        break;
                    } else {
                        // Type 2 with one digit: after 2 to 9 a zero becomes a decimal, e.g. "5"
                        // goes to "5.0", while after 1 it gives "10", since 10 is not above 10.
                        if(mEditType==2){
                            if(mValue.length() == STR_LEN_ONE){
                                int pos = Integer.parseInt(mValue + ((Button) v).getText());
                                if (pos>10){
                                    mValue = mValue+"."+((Button) v).getText();
                                }else{
                                    mValue = mValue+((Button) v).getText();
                                }
                            }
                        }
                    }
                }

                // A second point is ignored; a point on an empty value is preceded by "0", so
                // types 0 and 1 end up with "0.".
                if(v.getId() == R.id.btn_point){
                    int pos = mValue.indexOf(".");
                    if(pos > -1){
                        break;
                    }else{
                        if (mValue.equals("")) {
                            mValue = "0";
                        }
                    }
                }


                int point_pos = mValue.indexOf(".");
                if(point_pos > -1){
                    // With a point present, any key is appended while the text is under 14
                    // characters; extra decimals are cut by the formatting after the switch.
                    if (mValue.length() < MONEY_MAX_LEN_DOT) {
                        mValue = mValue +((Button) v).getText();
                        mTypedZeros = true;
                    }
                }else{
                    if(mEditType==2){
                        if(StringUtils.isBlank(mValue)){
                            mValue = mValue +((Button) v).getText();
                        }else{
                            if(mValue.indexOf(".")>-1){
                                if (mValue.length() < MONEY_END_LEN) {
                                    mValue = mValue +((Button) v).getText();
                                }
                            }else{
                                // Type 2 without a point: a second nonzero digit goes behind an
                                // inserted point, e.g. "3" then 5 gives "3.5".
                                if(mValue.length()==STR_LEN_ONE&&v.getId()!=R.id.btn_point&&v.getId()!=R.id.btn_0)
                                    mValue = mValue+"."+((Button) v).getText();
                            }
                        }
                    }else{
                        // Types 0 and 1 accept up to 14 characters without a point; at that length
                        // only the point key is still appended.
                        if (mValue.length() < MONEY_MAX_LEN) {
                            mValue = mValue +((Button) v).getText();
                        }else{
                            Button temBtn = (Button)v;
                            if(temBtn.getText().equals(".")){
                                mValue = mValue +temBtn.getText();
                            }
                        }
                    }
                }
                break;
        }
        // Type 0 keeps MONEY_END_LEN characters from the point on: with 3, "12.345" has its point
        // at 2, below 6-3, so it becomes "12.34".
        if (mEditType == 0) {
            int point_pos = mValue.indexOf(".");
            if (point_pos > -1) {
                if (point_pos < mValue.length() - MONEY_END_LEN) {
                    mValue = mValue.substring(0, point_pos + MONEY_END_LEN);
                }
            }
            mCallback.callback((isAutoAddRmbPrefixFlag? "¥  " : "") + mValue);
        } else if (mEditType == 1||mEditType==2) {
            int point_pos = mValue.indexOf(".");
            if (point_pos > -1) {
                // Keeps the point and one digit, e.g. "3.45" becomes "3.4".
                if (point_pos < mValue.length() - 1) {
                    mValue = mValue.substring(0, point_pos + DAY_END_LEN);//保留一位小数
                }
            }
            mCallback.callback(mValue);
        } else {
            mCallback.callback("");
        }
    }

    public void isAutoAddRmbPrefix(boolean b){
        isAutoAddRmbPrefixFlag = b;
    }

    public View getView(){
        return mMenuNumberKeyBoardLayout;
    }

    /**
     * Sets the value and marks it as not typed, so a value of "0.00" is replaced by the next key;
     * isEdit is left unchanged.
     */
    public void setValue(String v){
        mValue = v;
        mTypedZeros = false;
    }

    public int getWindowHeight(){
        // Measures the content unconstrained, so the size is known before the popup is shown.
        mPopKeyPad.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = mPopKeyPad.getContentView().getMeasuredHeight();
        mPopKeyPad.getContentView().getMeasuredWidth();
        return measuredHeight;
    }

    public int getWindowWidth(){
        mPopKeyPad.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopKeyPad.getContentView().getMeasuredHeight();
        int measuredWidth = mPopKeyPad.getContentView().getMeasuredWidth();
        return measuredWidth;
    }

    /**
     * Uses the same rule as the second constructor; it affects only the type 0 formatting done on
     * later key presses.
     */
    public void setDecimal(int d){
        if(d>0){
            MONEY_END_LEN = d +1;
        }else{
            MONEY_END_LEN = 0;
        }
    }
}
