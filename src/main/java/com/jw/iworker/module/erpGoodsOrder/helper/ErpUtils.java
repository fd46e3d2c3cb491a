/*
 * Formats numbers for display and input across ERP goods orders. It produces rounded plain
 * strings, thousands-separated strings, percentages and prices, all built on DecimalFormat or
 * BigDecimal. When parsing fails, each formatter falls back to the input text or an empty string.
 * It also classifies bill type keys and limits decimal input in an EditText through a TextWatcher
 * that shares one static last-accepted value. Finally, it merges goods into cart lists by id and
 * builds the entry-detail row that opens the goods list screen.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ViewTypeHelp;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpOrderDetailToGoodsActivity;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToolsUnitUtil;

import io.realm.RealmList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ErpUtils {

    /**
     * Last text that passed every check in setEditTextAccuracy. It is a single static value shared
     * by every field configured there, and it is put back when a dot lands past the allowed
     * integer digits.
     */
    private static String oldStringEdit="";
    public static final String MONEY_SIGN = "¥  ";
    public interface EditTextCallBack{
        void callBack(CharSequence s);
    }
    /**
     * True only for the thirteen bill type keys listed; any other key reaches default and gives
     * false.
     */
    public static boolean isNotShowPriceBill(String bill_type){
        switch (bill_type){
            case "bill_assgin_normal"://普通调拨
            case "bill_assign_store"://分仓调拨
            case "bill_stock_in_purchase"://采购入库
            case "bill_stock_in_produce"://生产入库
            case "bill_stock_in_other_store"://分仓入库
            case "bill_stock_in_overage"://库存盘盈
            case "bill_stock_in_overage_store": //分仓盘盈
            case "bill_stock_in_other"://其他入库
            case "bill_stock_out_sale"://销售出库
            case "bill_stock_out_other_store"://分仓出库
            case "bill_stock_out_invloss"://库存盘亏
            case "bill_stock_out_invloss_store"://分仓盘亏
            case "bill_stock_out_other"://其他出库
                return true;
            default:
                return false;
        }
    }
    /**
     * Each of the four listed keys maps to 0 to 3 and anything else stays -1, so the result is
     * true exactly for those four keys.
     */
    public static boolean isNotReturnBill(String bill_type){
        int value = -1;

        switch (bill_type){
            case "bill_return_purchase"://采购退货
                value = 0;
                break;
            case "bill_return_customer"://客户退货
                value = 1;
                break;
            case "bill_return_store"://分仓退货
                value = 2;
                break;
            case "bill_stocktaking_store"://分仓盘点
                value = 3;
                break;
        }
        return value == 0 || value == 1|| value == 2 || value == 3;
    }

    public static String getStringFormat(String str,int floatCount){
        // Long integer strings skip the double conversion, which cannot hold more than about 17
        // significant digits, and are returned as they are.
        if(str.length()>17 && !str.contains(".") && floatCount==0){
            return str;
        }
        double money = 0;
        try{
            money = new BigDecimal(str).doubleValue();
            // Rounds half up to floatCount places. An unparsable string falls to the one-argument
            // overload, which retries at two places.
            return getStringFormat(money,floatCount);
        }catch (Exception e){
            return getStringFormat(str);
        }
    }

    /**
     * Uses "#0" or "#0." followed by floatCount zeros, so trailing zeros are kept. With HALF_UP,
     * 2.125 at two places gives "2.13" and 1.5 at zero places gives "2".
     */
    public static String getStringFormat(double num,int floatCount){
        String x = "";
        String floatInt = getDecimalCountFormat(floatCount);

        DecimalFormat df;
        if(floatCount>0){
            df = new DecimalFormat("#0."+floatInt);
        }else{
            df = new DecimalFormat("#0");
        }
        //四舍五入
        df.setRoundingMode(RoundingMode.HALF_UP);
        x=df.format(num);
        return x;
    }

    /**
     * 千位分隔符的处理
     *
     * 例如输入==> 54301.276 输出==> 54,301.28
     *
     * @param str
     * @return
     */
    public static String getThousands(String str,int floatCount){
        try{
            // Blank or unparsable input returns an empty string; a parsed value goes through the
            // double overload.
            if(StringUtils.isNotBlank(str)){
                BigDecimal nbl = new BigDecimal(str);
                double d = nbl.doubleValue();
                return getThousands(d,floatCount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 千位分隔符的处理
     * @param num
     * @return
     */
    public static String getThousands(double num,int floatCount){
        String floatInt = getDecimalCountFormat(floatCount);
        DecimalFormat df ;
        String sformat;
        if(floatCount>0){
            sformat = ",##0."+floatInt;
        }else{
            sformat = ",##0";
        }
        df = new DecimalFormat(sformat);

        return df.format(num);
    }

    /**
     * 百分数处理
     * @param percent
     * @return
     */
    public static String getPercent(String percent,int floatCount){
        if(StringUtils.isBlank(percent)){
            return "";
        }
        try{
            // The value is scaled by 100 before formatting, so "0.125" with floatCount 1 gives
            // "12.5%". Unparsable input comes back unchanged, without a percent sign.
            double p = Double.valueOf(percent)*100;
            return getDecimalFormat(floatCount).format(p)+"%";
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return percent;
        }
    }
    /**
     * Zero places with default half-even rounding: "0.125" gives "12%".
     */
    public static String getPercent(String percent){
        return getPercent(percent,0);
    }

    /**
     * 千位分隔符自动解析小数点位数并格式化
     */
    public static String getThousands(String str){
        if(StringUtils.isBlank(str)){
            return "";
        }

        // The place count is copied from the length of the input's fraction. For example,
        // "1234.50" yields ",##0.00" and prints "1,234.50", keeping the trailing zero.
        int digits = 0;
        if(str.contains(".")){
            String [] f = str.split("\\.");
            if(f!=null && f.length>1){
                digits = f[1].length();
            }
        }
        try{
            String sformat;
            if(digits>0){
                sformat = ",##0."+getDecimalCountFormat(digits);
            }else{
                sformat = ",##0";
            }
            DecimalFormat df = new DecimalFormat(sformat);
            BigDecimal nbl = new BigDecimal(str);

            return df.format(nbl.doubleValue());
        }catch (Exception e){
            e.printStackTrace();
            // On a parse failure the input string is shown unchanged.
            return str;
        }

    }

    /**
     * Two places, rounded half up.
     */
    public static String getStringFormat(double num ){
        return getStringFormat(num,2);
    }

    /**
     * Null gives an empty string; otherwise the text is parsed and shown at two places, rounded
     * half up.
     */
    public static String getStringFormat(String str ){
        if(str == null){
            return "";
        }

        double money = 0;
        try{
            money = new BigDecimal(str).doubleValue();
            return getStringFormat(money,2);
        }catch (Exception e){
            // When parsing fails, the text is cut one character after the first dot, so "abc.def"
            // gives "abc.d". Text with no dot, or with nothing after the dot, is returned
            // unchanged.
            if(str.contains(".")){
                int f = str.indexOf(".");
                if(f+2 <= str.length()){
                    str = str.substring(0, f+2);
                }
            }

        }

        return str;
    }



    /**
     * Returns floatCount zeros, so 3 gives "000". Zero or a negative count gives an empty string,
     * and callers then switch to the integer pattern.
     */
    public static String getDecimalCountFormat(int floatCount){
        String floatInt = "";
        for(int i=0 ; i < floatCount ; i++){
            floatInt +="0";
        }

        return floatInt;
    }

    /**
     * Same patterns as getStringFormat, but left on DecimalFormat's default half-even rounding.
     */
    public static DecimalFormat getDecimalFormat(int floatCount){
        DecimalFormat df ;
        if(floatCount>0){
            df = new DecimalFormat("#0."+getDecimalCountFormat(floatCount));
        }else{
            df = new DecimalFormat("#0");
        }
        return df;
    }


    /**
     * 设置编辑框小数点后多少位,默认最大长度为 5 位
     * @param editText
     * @param number    小数点后位 number 可以为零 如果为零屏蔽 "."
     */
    public static void setEditTextAccuracy(final EditText editText, final int number,final  EditTextCallBack callBack){
        setEditTextAccuracy(editText,number,5,callBack);
    }

    /**
     * 设置EditText的小数点位数
     * @param editText      EditText 输入框
     * @param floatCount    小数点自动保留几位
     * @param maxIntCount   最大支持输入多少整数位
     * @param callBack      回调，用来监听输入action
     */
    public static void setEditTextAccuracy(final EditText editText, final int floatCount,final int maxIntCount,final  EditTextCallBack callBack){
        // Caps total length at integer digits plus fraction digits plus one for the dot. For
        // example, floatCount 2 with maxIntCount 5 allows 8 characters, while floatCount 0 allows
        // only 5.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((floatCount==0?0:floatCount + 1) + maxIntCount)});
        if(floatCount>0){
            // The decimal keyboard is set only when fractions are allowed; otherwise the field
            // keeps the input type it already has.
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    // Only edits made while the field has focus are checked, so text set by code
                    // on an unfocused field is left alone. Each setText below fires this watcher
                    // again on the new text.
                    if (editText.hasFocus()) {
                        if(floatCount == 0 ){
                            String inputStr = s.toString();
                            // With no fraction allowed, everything from the dot on is dropped, so
                            // "12.3" becomes "12".
                            if(inputStr.contains(".")){
                                inputStr = inputStr.substring(0,inputStr.indexOf("."));
                                editText.setText(inputStr);
                                editText.setSelection(inputStr.length());
                            }
                        }

                        if (s.toString().contains(".")) {
                            //点位后小位数
                            if (s.toString().indexOf(".") > maxIntCount) {
                                s = oldStringEdit;
                                editText.setText(s);
                                editText.setSelection(0);
                            } else if ((s.length() - 1 - s.toString().indexOf(".")) > floatCount) {
                                s = s.toString().subSequence(0,
                                        s.toString().indexOf(".") + floatCount+1);
                                editText.setText(s);
                                editText.setSelection(s.length());
                            }
                        } else {
                            //点位前整数位
                            if (s.length() > maxIntCount) {
                                s = s.toString().subSequence(0, maxIntCount);
                                editText.setText(s);
                                editText.setSelection(s.length());
                            }
                        }
                        // A lone dot becomes "0." with the cursor placed after it.
                        if (s.toString().trim().substring(0).equals(".")) {
                            s = "0" + s;
                            editText.setText(s);
                            editText.setSelection(2);
                        }

                        // A leading zero not followed by a dot is cut back to "0", so "05" becomes
                        // "0".
                        if (s.toString().startsWith("0")
                                && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                editText.setText(s.subSequence(0, 1));
                                editText.setSelection(1);
                                return;
                            }
                        }
                        // Saved only after all checks pass; this is the value restored by the
                        // integer-digit rule above.
                        ErpUtils.oldStringEdit = editText.getText().toString();
                    }
                }catch (Exception e){
                    // Any exception while reformatting empties the field.
                    editText.setText("");
                }



            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The callback receives the final text only for edits on the focused field.
                if(editText.isFocused()){
                    if(callBack!=null) callBack.callBack(editable);
                }
            }
        });
    }

    /**
     * 自动合拼
     * @param list
     * @param goodsModel
     * @return
     */
    public static List<ErpGoodsModel> adapterAddItem(List<ErpGoodsModel> list,ErpGoodsModel goodsModel){
        // Merges by id into the first matching entry. Carton numbers and taking quantities are
        // added, and the batch number is appended with a comma unless already present, so "A,B"
        // plus "C" gives "A,B,C" while plus "B" stays "A,B". After a merge the passed model itself
        // is not added. Without a match it is inserted at index 0, and a null list yields a new
        // list holding only that item. Callers must keep the returned list.
        if(list!=null){
            boolean isExit = false;
            for (ErpGoodsModel mGoodsModel2 : list) {
                if(goodsModel.getId() == mGoodsModel2.getId()){
                    isExit = true;

                    double qty =  mGoodsModel2.getCartnNumber();
                    qty += goodsModel.getCartnNumber();
                    mGoodsModel2.setCartnNumber(qty);

                    double returnNum = mGoodsModel2.getTaking_qty();
                    returnNum += goodsModel.getTaking_qty();
                    mGoodsModel2.setTaking_qty(returnNum);

                    String oldBatchNumber = mGoodsModel2.getBatch_number();
                    String newBatchNumber = goodsModel.getBatch_number();
                    // An empty stored batch is replaced by the new one, even when the new one is
                    // blank too.
                    if(StringUtils.isBlank(oldBatchNumber)){
                        mGoodsModel2.setBatch_number(newBatchNumber);
                    }else if(StringUtils.isNotBlank(newBatchNumber) && !Arrays.asList(oldBatchNumber.split(",")).contains(newBatchNumber) ){
                        oldBatchNumber +=","+newBatchNumber;
                        mGoodsModel2.setBatch_number(oldBatchNumber);
                    }
                    break;
                }
            }
            if(!isExit){
                list.add(0, goodsModel);
            }
        }else{
            list = new ArrayList<>();
            list.add(0,goodsModel);
        }
        return list;
    }


    /**
     * 自动合拼(是否考虑货品的销售仓库)
     * @param list
     * @param goodsModel
     * @return
     */
    public static List<ErpGoodsModel> adapterAddItem(List<ErpGoodsModel> list, ErpGoodsModel goodsModel, boolean checkStorage){
        if(list!=null){
            boolean isExit = false;
            for (ErpGoodsModel mGoodsModel2 : list) {
                if(goodsModel.getId() == mGoodsModel2.getId()){
                    //判断仓库是否相同
                    if(!checkStorage || (goodsModel.getStock_id()<=0 || mGoodsModel2.getStock_id()<=0 || goodsModel.getStock_id() == mGoodsModel2.getStock_id())){

                        isExit = true;

                        double qty = mGoodsModel2.getCartnNumber();
                        qty += goodsModel.getCartnNumber();
                        mGoodsModel2.setCartnNumber(qty);

                        double returnNum = mGoodsModel2.getTaking_qty();
                        returnNum += goodsModel.getTaking_qty();
                        mGoodsModel2.setTaking_qty(returnNum);

                        String oldBatchNumber = mGoodsModel2.getBatch_number();
                        String newBatchNumber = goodsModel.getBatch_number();
                        if (StringUtils.isBlank(oldBatchNumber)) {
                            mGoodsModel2.setBatch_number(newBatchNumber);
                        } else if (StringUtils.isNotBlank(newBatchNumber) && !Arrays.asList(oldBatchNumber.split(",")).contains(newBatchNumber)) {
                            oldBatchNumber += "," + newBatchNumber;
                            mGoodsModel2.setBatch_number(oldBatchNumber);
                        }
                        break;
                    }
                }
            }
            if(!isExit){
                list.add(0, goodsModel);
            }
        }else{
            list = new ArrayList<>();
            list.add(0,goodsModel);
        }
        return list;
    }

    /**
     * 处理价格限制小数位数
     * @param price
     * @return
     */


    public static String getPriceString(double price){
        return getPriceString(price,false);
    }
    public static String getPriceString(double price,boolean isRetailPrice){

        // Whole values print without decimals, or with ".00" when isRetailPrice is set, so 12.0
        // gives "12" or "12.00". Other values are rounded half up to two places through
        // BigDecimal, so 3.5 gives "3.50".
        long temp = Math.round(price);/*四舍五入转成整型*/
        if (price-temp==0){
            //无小数
            return temp+(isRetailPrice?".00":"");
        }else{
            //有小数
            return  ""+new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
    }

    public static String getPriceString(ErpGoodsModel mGoodsModel){
        return getPriceString(mGoodsModel.getPrice());
    }

    /**
     * 按单位获取货品的价格
     * @param mGoodsModel
     * @param usually_unit
     * @return
     */
    public static String getPriceString(ErpGoodsModel mGoodsModel, String usually_unit){
        // ToolsUnitUtil supplies the price for the given unit, which is then formatted like any
        // other price.
        return getPriceString(ToolsUnitUtil.getCorrectPrice(mGoodsModel,usually_unit));
    }
    /**
     * Retail price through the one-argument formatter, so whole amounts print without ".00".
     */
    public static String getRetailPrice(ErpGoodsModel mGoodsModel){
        return getPriceString(mGoodsModel.getRetail_price());
    }

    public static String getRetailPrice(ErpGoodsModel mGoodsModel, String usually_unit){
        return getPriceString(ToolsUnitUtil.getCorrectRetailPrice(mGoodsModel,usually_unit));
    }

    /**
     * Gives the same result as getRetailPrice(ErpGoodsModel).
     */
    public static String getRetailPriceString(ErpGoodsModel mGoodsModel){
        return getPriceString(mGoodsModel.getRetail_price());
    }

    /**
     * 查看完整的商品信息（仓库名称明细）
     * @param activity
     * @param mFlowModel
     * @param goodsModels
     * @return
     */
    public static ViewTypeHelp getGoodsDetailItemView(final Activity activity, final ErpFlowModel mFlowModel, final RealmList<ErpNewGoodsModel> goodsModels){
        // With at least one goods line, the row shows the line count. Clicking it opens
        // ErpOrderDetailToGoodsActivity with the lines copied into an ArrayList and the flow's
        // object key. Otherwise the row shows "0" and has no click listener.
        if(goodsModels!=null && goodsModels.size()>0){
            int goodsTypeNum = goodsModels.size(); //商品种类
            return new ViewTypeHelp(activity.getString(R.string.erp_entry_detail),goodsTypeNum+" ", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity,ErpOrderDetailToGoodsActivity.class);
                    intent.putExtra("orderToGoods",new ArrayList<>(goodsModels));
                    intent.putExtra("object_key",mFlowModel.getObject_key());
                    activity.startActivity(intent);
                }
            },true,true,0);
        }
        return new ViewTypeHelp(activity.getString(R.string.erp_entry_detail),"0",null,false,true);
    }

    /**
     * 多计量单位转换（如果有）
     */
    public static double handleMoreUnitSwitch (ErpNewGoodsModel erpNewGoodsModel){

        // Quantity in base units: a taking quantity of 3 at an exchange rate of 12 gives 36.
        return erpNewGoodsModel.getTaking_qty() * erpNewGoodsModel.getUsually_unit_exchange_rate();
    }

}
