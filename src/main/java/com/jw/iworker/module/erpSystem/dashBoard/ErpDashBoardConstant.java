/*
 * Holds shared keys and codes for the ERP dashboard reports: intent extra names, date-range codes,
 * ranking, query and object-type codes, and a chart colour palette. Codes from different groups
 * reuse the same numbers, e.g. 2 is both the sales-volume ranking and the sales-volume category,
 * so a value only makes sense alongside its extra key.
 */
package com.jw.iworker.module.erpSystem.dashBoard;

import android.graphics.Color;

public class ErpDashBoardConstant {
    public static final String REPORT_MODEL_INFO = "report_model_info";
    public static final String REPORT_CATEGORY_RADIO_SELECT_INDEX= "currentSelectIndex";//单选弹窗选择的时间类型
    public static final String REPORT_INTENT_FOR_BILLTYPE = "billtype";
	public static final String REPORT_INTENT_FOR_ATTENTION_OBJ_DATA="attention_boj_data";
    public static final String REPORT_INTENT_FOR_DATE_TYPE = "date_type";//时间类型数据key
    public static final String REPORT_INTENT_FOR_DATA_TYPE = "data_type";//当前显示是点销还是员销
    public static final String REPORT_INTENT_FOR_COMPANY_ID = "company_id";
    public static final String REPORT_INTENT_FOR_STORE_ID = "store_id";
    public static final String REPORT_INTENT_SALES_RANKING_TYPE = "salesRankingType";//销售排行类型
    public static final String REPORT_INTENT_FOR_NAME = "name";//子标题
    public static final String REPORT_INTENT_FOR_ID = "id";
    public static final String REPORT_INTENT_FOR_ID_TYPE = "id_type";

    /**
     * Date-range codes 1–5 go under the REPORT_INTENT_FOR_DATE_TYPE extra.
     */
    public static final int REPORT_DATE_TYPE_THIS_WEEK = 1;
    public static final int REPORT_DATE_TYPE_LAST_WEEK = 2;
    public static final int REPORT_DATE_TYPE_THIS_MONTH = 3;
    public static final int REPORT_DATE_TYPE_LAST_MONTH = 4;
    public static final int REPORT_DATE_TYPE_THIS_YEAR = 5;
    public static final int REPORT_RANKING_TYPE_COMPLEION_RATE = 1;//完成率排行
    public static final int REPORT_RANKING_TYPE_SALES_VOLUME = 2;//员销排行
    public static final int REPORT_CATEGORY_RADIO_TYPE_SALES_VOLUME = 2;//员销
    public static final int REPORT_CATEGORY_RADIO_TYPE_SALES_NUM = 1;//点销
    public static final int REPORT_POPULAR_QUERY_TYPE_SALES_VOLUME = 2;//热销商品-金额
    public static final int REPORT_POPULAR_QUERY_TYPE_SALES_NUM = 3;//热销商品-数量
    public static final int REPORT_OBJ_TYPE_COMPANY = 1;
    public static final int REPORT_OBJ_TYPE_DEPARTMENTY = 2;
    public static final int REPORT_OBJ_TYPE_STORE = 3;
    public static final int REPORT_OBJ_TYPE_STAFF = 4;
    public static final int REPORT_OBJ_TYPE_PRODUCT_CATEGORY = 5;
    /**
     * Six chart colours in order; the last one, grey, serves as the fallback for any index past
     * the others.
     */
    public static final int[] erpGlobalColor = new int[]{
            Color.parseColor("#45BF7B"), Color.parseColor("#8AC1F2"), Color.parseColor("#F09D84"),
        Color.parseColor("#F2C07F"), Color.parseColor("#4A90E2"), Color.parseColor("#999999")};
    public static int grayColor = Color.parseColor("#666666");
    /**
     * Clamps the index to the last colour: counts 0–4 return their own colour, and any count of 5
     * or more returns the sixth (#999999).
     */
    public static int getErpGlobakColor(int count){
        int index = count >= erpGlobalColor.length - 1 ? erpGlobalColor.length - 1 : count;
        return erpGlobalColor[index];
    }

}
