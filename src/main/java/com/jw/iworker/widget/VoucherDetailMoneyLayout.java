/*
 * Shows a money amount one digit per cell, from hundred millions down to cents; each cell is a
 * TextView inflated from voucher_detail_money_layout. setAmount formats the string and turns a
 * leading sign into the red flag. It then walks the characters from the right, handing each digit
 * to the setter for its place. Every place setter writes its digit, colours it red or dark from
 * the flag, then blanks every higher place, so cells above the leading digit lose any earlier
 * amount. setAllText and setAmountTip fill all eleven cells directly and leave colours alone.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.FinanceCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.StringUtils;

/**
 * 金额详细
 */
public class VoucherDetailMoneyLayout extends LinearLayout {
    private String amount;
    private TextView hundredMillionText;
    private TextView tenMillionText;
    private TextView oneMillionText;
    private TextView hundredThousandText;
    private TextView tenThousandText;
    private TextView oneThousandText;
    private TextView oneHundredText;
    private TextView oneTenText;
    private TextView oneText;
    private TextView oneCornerText;
    private TextView oneCentText;
    /**
     * True after setAmount shows a negative amount. Each place setter reads it for the text
     * colour, so it must be set before any digit is written.
     */
    private boolean red;

    public VoucherDetailMoneyLayout(Context context) {
        super(context);
        initView(context);
    }

    public VoucherDetailMoneyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoucherDetailMoneyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VoucherDetailMoneyLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates into this layout itself, then caches the eleven cells. Every setter needs these
     * references, so each constructor runs this first.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.voucher_detail_money_layout, this);
        hundredMillionText = (TextView) this.findViewById(R.id.hundred_million_text);
        tenMillionText = (TextView) this.findViewById(R.id.ten_million_text);
        oneMillionText = (TextView) this.findViewById(R.id.one_million_text);
        hundredThousandText = (TextView) this.findViewById(R.id.hundred_thousand_text);
        tenThousandText = (TextView) this.findViewById(R.id.ten_thousand_text);
        oneThousandText = (TextView) this.findViewById(R.id.one_thousand_text);
        oneHundredText = (TextView) this.findViewById(R.id.one_hundred_text);
        oneTenText = (TextView) this.findViewById(R.id.one_ten_text);
        oneText = (TextView) this.findViewById(R.id.one_text);
        oneCornerText = (TextView) this.findViewById(R.id.one_corner_text);
        oneCentText = (TextView) this.findViewById(R.id.one_cent_text);
    }

    /**
     * Arguments run from the highest place down to cents; only text is set, and colours stay as
     * they were.
     */
    public void setAllText(String hundredMillion, String tenMillion, String oneMillion, String hundredThousand,
                           String tenThousand, String oneThousand, String oneHundred, String oneTen,
                           String one, String oneCorner, String oneCent) {
        hundredMillionText.setText(hundredMillion);
        tenMillionText.setText(tenMillion);
        oneMillionText.setText(oneMillion);
        hundredThousandText.setText(hundredThousand);
        tenThousandText.setText(tenThousand);
        oneThousandText.setText(oneThousand);
        oneHundredText.setText(oneHundred);
        oneTenText.setText(oneTen);
        oneText.setText(one);
        oneCornerText.setText(oneCorner);
        oneCentText.setText(oneCent);
    }

    /**
     * Writes each place's DigitEnum label into its cell instead of a digit.
     */
    public void setAmountTip() {
        hundredMillionText.setText( FinanceCommonEnum.DigitEnum.HUNDRED_MILLION.getDigit());
        tenMillionText.setText( FinanceCommonEnum.DigitEnum.TEN_MILLION.getDigit());
        oneMillionText.setText(FinanceCommonEnum.DigitEnum.ONE_MILLION.getDigit());
        hundredThousandText.setText(FinanceCommonEnum.DigitEnum.HUNDRED_THOUSAND.getDigit());
        tenThousandText.setText(FinanceCommonEnum.DigitEnum.TEN_THOUSAND.getDigit());
        oneThousandText.setText( FinanceCommonEnum.DigitEnum.ONE_THOUSAND.getDigit());
        oneHundredText.setText(FinanceCommonEnum.DigitEnum.ONE_HUNDRED.getDigit());
        oneTenText.setText( FinanceCommonEnum.DigitEnum.ONE_TEN.getDigit());
        oneText.setText(FinanceCommonEnum.DigitEnum.ONE.getDigit());
        oneCornerText.setText( FinanceCommonEnum.DigitEnum.ONE_CORNER.getDigit());
        oneCentText.setText( FinanceCommonEnum.DigitEnum.ONE_CENT.getDigit());
    }

    public void setAmount(String allMoney){
        // Blank or null input is treated as "0.00" before ErpUtils formats it with two as its
        // second argument.
        String amount = StringUtils.isBlank(allMoney)?"0.00":allMoney;
        String money = ErpUtils.getStringFormat(amount,2);
        // A zero amount blanks all eleven cells and returns before red is touched, so getIsRed
        // keeps whatever the previous amount set.
        if (Double.valueOf(money) == 0) {
            setAllText("",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "");
            return;
        }
        // For a negative amount the first character is dropped as the minus sign, and the
        // remaining digits are drawn in red.
        if (Double.valueOf(money) < 0) {
            money = money.substring(1);
            red = true;
        }else {
            red = false;
        }
        this.amount = money;
        // i counts places from the right end of money. Example "1234.56": i 0 is '6' for cents, 1
        // is '5' for the corner cell, 2 is '.' with no case, 3 is '4' for ones, 4 '3' tens, 5 '2'
        // hundreds, 6 '1' thousands. Any character past i 11 has no case and is not shown.
        int i = 0;
        String tem;
        // Going from the lowest place upward matters. Each setter blanks the places above it, a
        // later higher digit overwrites that blank, and the last digit written leaves every cell
        // above it empty.
        for (int i1 = money.length() - 1; i1 >= 0; i1--,i++) {
            try {
                tem = String.valueOf(money.charAt(i1));
            } catch (Exception e) {
                tem = null;
            }
            // A blank character writes nothing and leaves that cell as it was.
            if(!StringUtils.isBlank(tem)){
                switch (i){
                    case 0:
                        setOneCentText(tem);
                        break;
                    case 1:
                        setOneCornerText(tem);
                        break;
                    case 3:
                        setOneText(tem);
                        break;
                    case 4:
                        setOneTenText(tem);
                        break;
                    case 5:
                        setOneHundredText(tem);
                        break;
                    case 6:
                        setOneThousandText(tem);
                        break;
                    case 7:
                        setTenThousandText(tem);
                        break;
                    case 8:
                        setHundredThousandText(tem);
                        break;
                    case 9:
                        setOneMillionText(tem);
                        break;
                    case 10:
                        setTenMillionText(tem);
                        break;
                    case 11:
                        setHundredMillionText(tem);
                        break;
                }
            }
        }
    }

    /**
     * Top place, so there is nothing above it to blank.
     */
    public void setHundredMillionText(String hundredMillionTextStr) {
        this.hundredMillionText.setText(hundredMillionTextStr);
        if(red){
            this.hundredMillionText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.hundredMillionText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
    }

    /**
     * Same shape as every place setter below: write the text, colour it from red, then set each
     * higher place to "". Each of those calls blanks the places above itself again, so one call
     * fans out into repeated blanking of the top cells.
     */
    public void setTenMillionText(String tenMillionTextStr) {
        this.tenMillionText.setText(tenMillionTextStr);
        if(red){
            this.tenMillionText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.tenMillionText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
        setHundredMillionText("");
    }

    public void setOneMillionText(String oneMillionTextStr) {
        this.oneMillionText.setText(oneMillionTextStr);
        if(red){
            this.oneMillionText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.oneMillionText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
        setHundredMillionText("");
        setTenMillionText("");
    }

    public void setHundredThousandText(String hundredThousandTextStr) {
        this.hundredThousandText.setText(hundredThousandTextStr);
        if(red){
            this.hundredThousandText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.hundredThousandText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
        setHundredMillionText("");
        setTenMillionText("");
        setOneMillionText("");
    }

    public void setTenThousandText(String tenThousandTextStr) {
        this.tenThousandText.setText(tenThousandTextStr);
        if(red){
            this.tenThousandText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.tenThousandText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
        setHundredMillionText("");
        setTenMillionText("");
        setOneMillionText("");
        setHundredThousandText("");
    }

    public void setOneThousandText(String oneThousandTextStr) {
        this.oneThousandText.setText(oneThousandTextStr);
        if(red){
            this.oneThousandText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.oneThousandText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
        setHundredMillionText("");
        setTenMillionText("");
        setOneMillionText("");
        setHundredThousandText("");
        setTenThousandText("");
    }

    public void setOneHundredText(String oneHundredTextStr) {
        this.oneHundredText.setText(oneHundredTextStr);
        if(red){
            this.oneHundredText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.oneHundredText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
        setHundredMillionText("");
        setTenMillionText("");
        setOneMillionText("");
        setHundredThousandText("");
        setTenThousandText("");
        setOneThousandText("");
    }

    public void setOneTenText(String oneTenTextStr) {
        this.oneTenText.setText(oneTenTextStr);
        if(red){
            this.oneTenText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.oneTenText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
        setHundredMillionText("");
        setTenMillionText("");
        setOneMillionText("");
        setHundredThousandText("");
        setTenThousandText("");
        setOneThousandText("");
        setOneHundredText("");
    }

    public void setOneText(String oneTextStr) {
        this.oneText.setText(oneTextStr);
        if(red){
            this.oneText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.oneText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
        setHundredMillionText("");
        setTenMillionText("");
        setOneMillionText("");
        setHundredThousandText("");
        setTenThousandText("");
        setOneThousandText("");
        setOneHundredText("");
        setOneTenText("");
    }

    public void setOneCornerText(String oneCornerTextStr) {
        this.oneCornerText.setText(oneCornerTextStr);
        if(red){
            this.oneCornerText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.oneCornerText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
        setHundredMillionText("");
        setTenMillionText("");
        setOneMillionText("");
        setHundredThousandText("");
        setTenThousandText("");
        setOneThousandText("");
        setOneHundredText("");
        setOneTenText("");
        setOneText("");
    }

    /**
     * Lowest place. Calling it on its own with any text clears every other cell, since each place
     * above is set to "".
     */
    public void setOneCentText(String oneCentTextStr) {
        this.oneCentText.setText(oneCentTextStr);
        if(red){
            this.oneCentText.setTextColor(getResources().getColor(R.color.cashier_btn_red));
        }else{
            this.oneCentText.setTextColor(getResources().getColor(R.color.black2_333333));
        }
        setHundredMillionText("");
        setTenMillionText("");
        setOneMillionText("");
        setHundredThousandText("");
        setTenThousandText("");
        setOneThousandText("");
        setOneHundredText("");
        setOneTenText("");
        setOneText("");
        setOneCornerText("");
    }

    /**
     * True only if the last nonzero amount given to setAmount was negative; false before any such
     * call.
     */
    public boolean getIsRed(){
        return red;
    }


}
