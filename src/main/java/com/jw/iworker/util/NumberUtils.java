/*
 * Reads decimal values from edit fields and turns numbers and numeric text into display strings.
 * The formatters parse a US-style number string and reformat it with digit grouping and with up to
 * two decimals, exactly two decimals, or a given number of decimals.
 */
package com.jw.iworker.util;

import android.text.TextUtils;
import android.widget.EditText;

import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NumberUtils {
	
	/**
	 * A null field gives 0; otherwise the field text and the decimal count are passed to
	 * ErpNumberHelper.
	 */
	public static double converEditTextValue2Double(EditText et,int decimalNum){
		if(et == null)
			return 0D;
		double number = ErpNumberHelper.getKeepDecimalNumDouble(et.getText().toString(),decimalNum);
		return number;
	}
	public static double converEditTextValue2Double(EditText et){
		if(et == null)
			return 0D;
		double number = ErpNumberHelper.getKeepDecimalNumDouble(et.getText().toString(),2);
		return number;
	}
	
	/**
	 * 保留2位小数
	 * @param num
	 * @return
	 */
	public static String getDoubleBy2Float(double num){
		String numStr = "" + num;
		String formatNum = "0";
		NumberFormat nf = NumberFormat.getInstance(Locale.US);  
		try {
			// Example: 1234.5 formats as "1,234.5" here and as "1,234.50" in
			// getDoubleBy2FloatZero; DecimalFormat rounds half-even by default, so 0.125 gives
			// "0.12".
			DecimalFormat  decimalFormat=new DecimalFormat("#,##0.##");
	        formatNum = decimalFormat.format(nf.parse(numStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}  
        return formatNum;
	}
	/**
	 * 保留2位小数
	 *不够补0
	 * @param num
	 * @return
	 */
	public static String getDoubleBy2FloatZero(double num){
		String numStr = "" + num;
		String formatNum = "0";
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		try {
			DecimalFormat  decimalFormat=new DecimalFormat("#,##0.00");
	        formatNum = decimalFormat.format(nf.parse(numStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}  
        return formatNum;
	}


	public static String getMESQtyStr(String num) {
		if (StringUtils.isBlank(num))
			return "0.00";
		String _result = "0.00";
		try {
			NumberFormat nf = NumberFormat.getInstance(Locale.US);
			DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
			_result = decimalFormat.format(nf.parse(num));
		}catch (Exception e){
			e.printStackTrace();
		}
		return _result;
	}

	public static String getDecimalString(String value,int decimalNum){
		String ret = "";
		// Empty input is treated as "0" before formatting.
		if(TextUtils.isEmpty(value)){
			ret = "0";
		}else{
			ret = value;
		}
		DecimalFormat decimalFormat = ErpUtils.getDecimalFormat(decimalNum);
		try{
			// Text that does not parse as a float is returned unchanged, because the exception is
			// ignored.
			float valueFloat = Float.parseFloat(ret);
			ret = decimalFormat.format(valueFloat);
		}catch (Exception e){
		}
		return ret;
	}
}
