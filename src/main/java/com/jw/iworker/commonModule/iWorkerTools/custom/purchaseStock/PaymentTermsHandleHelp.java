/*
 * Computes a payment due date, in epoch milliseconds, from a start date and a PaymentTermsModel.
 * handlerDate dispatches on type_trade_id: type 1 adds the model's months and days to the date,
 * type 2 goes through handleMonthlyDate, and any other type yields 0. Both valid paths end in
 * appendDate, which ignores zero or negative months and days.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import com.jw.iworker.util.DateUtils;

import java.util.Calendar;

public class PaymentTermsHandleHelp {

    /**
     * 1.到货后N天
     */
    public static final int BILLING_TYPE_TO_N_DAY = 1;

    /**
     * 2.按月固定日期
     */
    public static final int BILLING_TYPE_MONTHLY = 2;

    /**
     * Callers get 0 for an unknown term type. paymentModel is dereferenced at once, so a null
     * model throws.
     */
    public static long handlerDate(long date, PaymentTermsModel paymentModel){
        int type_trade_id = paymentModel.getType_trade_id();
        switch (type_trade_id){

            case BILLING_TYPE_TO_N_DAY:
                return appendDate(date, paymentModel.getMonths(), paymentModel.getDays());
            case BILLING_TYPE_MONTHLY:
                return handleMonthlyDate(date, paymentModel);
            default:
                break;
        }
        return 0;
    }


    // 补充月和天时间
    private static long handleMonthlyDate(long date, PaymentTermsModel paymentModel) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // Example: with is_monthly not "1", account_day "10" and a date on the 15th, 10 < 15 moves
        // the calendar one month on before the term months are added. A non-numeric account_day
        // leaves -1, so there is no shift.
        if(!"1".equals(paymentModel.getIs_monthly())){
            //不按自然月收货结算
            String account_day = paymentModel.getAccount_day();
            int dayInt = -1;
            try{
                dayInt = Integer.parseInt(account_day);
            }catch (Exception e){
                e.printStackTrace();
            }
            int currentDayInt = calendar.get(Calendar.DAY_OF_MONTH);
            if(dayInt != -1 && dayInt < currentDayInt){
                //进项下月时间同固定日期处理
                calendar.add(Calendar.MONTH, 1);
            }
        }
        // Adds the months, then moves the date to the value from DateUtils.getLastDateOfMonth before
        // days are added.
        if(paymentModel.getMonths() > 0){
            calendar.add(Calendar.MONTH, paymentModel.getMonths());
        }
        calendar.setTimeInMillis(DateUtils.getLastDateOfMonth(calendar.getTimeInMillis()));
        return appendDate(calendar.getTimeInMillis(), 0, paymentModel.getDays());
    }


    /**
     * Calendar.add clamps the day of the month, so January 31 plus one month gives the last day of
     * February.
     */
    private static long appendDate(long date, int months , int days){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        if(months > 0){
            calendar.add(Calendar.MONTH, months);
        }
        if(days > 0){
            calendar.add(Calendar.DATE, days);
        }
        return calendar.getTimeInMillis();
    }
}
