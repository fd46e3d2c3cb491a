/*
 * Holds shared intent extra keys, report type codes and chart colors for the member and report
 * screens. getErpGlobakColor maps any series index from 0 upward to one of six fixed colors.
 */
package com.jw.iworker.module.member;

import android.graphics.Color;

public class MemberConstant {

    public static final String REPORT_MODEL_INFO = "report_model_info";
    /**
     * 对象类型（公司、部门、门店、员工）
     */
    public static final String REPORT_INTENT_FOR_COMPANY_ID = "company_id";
    public static final String REPORT_INTENT_FOR_STORE_ID = "store_id";
    /**
     * 公司
     */
    public static final int REPORT_OBJ_TYPE_COMPANY = 1;
    /**
     * 部门
     */
    public static final int REPORT_OBJ_TYPE_DEPARTMENTY = 2;

    /**
     * 门店
     */
    public static final int REPORT_OBJ_TYPE_STORE = 3;

    /**
     * 员工
     */
    public static final int REPORT_OBJ_TYPE_STAFF = 4;
    /**
     * 商品类别
     */
    public static final int REPORT_OBJ_TYPE_PRODUCT_CATEGORY = 5;

    /**
     * Six colors indexed 0 to 5; the last one, a grey, is reused for every index past the others.
     */
    public static final int[] erpGlobalColor = new int[]{Color.parseColor("#45BF7B"), Color.parseColor("#8AC1F2"), Color.parseColor("#F09D84"), Color.parseColor("#F2C07F"), Color.parseColor("#4A90E2"),Color.parseColor("#999999")};
    public static final String REPORT_INTENT_FOR_ATTENTION_OBJ_DATA = "attention_boj_data";
    public static final String REPORT_INTENT_FOR_DATE_TYPE = "date_type";
    public static final String REPORT_INTENT_FOR_ID_TYPE = "id_type";
    //日期类型
    /**
     * 本周
     */
    public static final int REPORT_DATE_TYPE_THIS_WEEK = 1;

    /**
     * 热销查询类型
     */
    public static final String REPORT_CATEGORY_RADIO_SELECT_INDEX = "currentSelectIndex";
    /**
     * Category radio codes and popular query codes are separate numbering schemes: SALES_VOLUME is
     * 2 in both, but SALES_NUM is 1 for the radio and 3 for the query, so a value from one set
     * must not be read with the other.
     */
    public static final int REPORT_CATEGORY_RADIO_TYPE_SALES_NUM = 1;
    public static final int REPORT_CATEGORY_RADIO_TYPE_SALES_VOLUME = 2;
    public static final int REPORT_POPULAR_QUERY_TYPE_SALES_VOLUME = 2;
    public static final int REPORT_POPULAR_QUERY_TYPE_SALES_NUM = 3;

    /**
     * 销售排名类型
     * 1：订单完成率 2：销售额
     */
    public static final String REPORT_INTENT_SALES_RANKING_TYPE = "salesRankingType";
    public static final int REPORT_RANKING_TYPE_COMPLEION_RATE = 1;
    public static final int REPORT_RANKING_TYPE_SALES_VOLUME = 2;

    //id
    public static final String REPORT_INTENT_FOR_ID = "id";
    //昵称
    public static final String REPORT_INTENT_FOR_NAME = "name";

    //排行类别
    public static final String REPORT_INTENT_FOR_DATA_TYPE = "data_type";

    /**
     * 公共数据颜色，下标大于等于5时取最后一个颜色
     */
    public static int getErpGlobakColor(int index){
        // Clamps the index to the last slot. Example: index 2 returns #F09D84, while 5, 7 or 20
        // all return #999999.
        int item = index;
        if(index >= 5){
            item = 5;
        }
        return erpGlobalColor[item];
    }

    public static int grayColor = Color.parseColor("#666666");
}
