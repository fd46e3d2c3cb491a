/*
 * Shared constants for the tools module: string keys, numeric codes for list, create, detail and
 * statement screens, template button marks, widget type codes, and request and result codes. As
 * interface fields they are implicitly public, static and final. ToolsFilterHelper reads
 * TOOLS_HEADER as its default filter structure.
 */
package com.jw.iworker.commonModule.iWorkerTools;

public interface ToolsConst {

    String TOOLS_DATA_ID = "data_id";
    String TOOLS_OBJECT_KEY = "object_key";

    String HTML_URL = "html_url";

    /**
     * Screen type codes; each of these five values is distinct, so any one can be told apart from
     * the others when compared.
     */
    int TOOLS_TYPE_LIST = 32;
    int TOOLS_TYPE_CREATE = 21;
    int TOOLS_TYPE_DETAIL = 30;
    int TOOLS_TYPE_STATEMENT = 48;
    int TOOLS_TYPE_UNDEFINED_STATEMENT = 55;

    /**
     * ToolsFilterHelper puts this value under the "structrue" key of each filter entry whose bean
     * gives no structure of its own.
     */
    String TOOLS_HEADER = "header";
    String TOOLS_CUSTOM_FIELD_PREFIX = "_ud";

    String TOOLS_TITLE = "tools_title";

    String TOOLS_VIEW_TYPE = "view_type";
    String TOOLS_VIEW_KEY = "view_key";
    String ROOT_VIEW_KEY = "root_view_key";
    String TOOLS_LOOKUP_ROOT_VIEW_KEY = "lookup_root_view_key";

    // 模板BTN标识
    String TOOLS_TEMPLATE_BTN_ADD_MARK = "iwk2 add";
    /**
     * These marks contain a space, so a match must use the whole string, not a single word of it.
     */
    String TOOLS_TEMPLATE_BTN_EDIT_MARK = "iwk2 edit";
    String TOOLS_TEMPLATE_BTN_DEL_MARK = "iwk2 delete";
    String TOOLS_TEMPLATE_BTN_SEARCH_MARK = "search";
    String TOOLS_TEMPLATE_BTN_FILTER_MARK = "filter";
    String TOOLS_TEMPLATE_AUDIT_MARK = "audit";
    String TOOLS_TEMPLATE_CALLBACK_MARK = "callback";

    /**
     * config的key
     * key值的意思一致，只是父类区分对待
     */
    int WIDGET_1_SINGLE_INPUT = 1;
    /**
     * Several codes share a meaning: 10 and 12 are both multi-line inputs, and 6 and 24 are both
     * drop-down boxes, so each code of a pair must be handled where the other is.
     */
    int WIDGET_2_NUMBER_INPUT = 2;
    int WIDGET_3_DATE_SELECT = 3;// 日期选择器
    int WIDGET_6_DROP_DOWN_BOX = 6;
    int WIDGET_7_TIME_SELECT = 7;// 时间选择
    int WIDGET_9_STATUS_SWITCH = 9;//状态选择器（类似开关）
    int WIDGET_10_MULTI_INPUT = 10;// 多行输入文本框
    int WIDGET_12_MULTI_INPUT = 12;// 多行输入文本框
    int WIDGET_13_ERP_BATCH_ENTRY = 13;
    int WIDGET_14_DETAIL_SINGLE = 14; // 如客户、员工这种只选择一次的组件
    int WIDGET_16_GOOD_PICKER = 16;
    int WIDGET_20_ATTACH_UPLOAD = 20;//附件
    int WIDGET_22_POSITIVE_NUMBER_INPUT = 22;//正数输入框
    int WIDGET_24_DROP_DOWN_BOX = 24;
    int WIDGET_33_ERP_BATCH = 33; // ERP-订单专题（输入类型）
    int WIDGET_40_TREE_DROP = 40; // 下拉树,单选
    int WIDGET_51_BTN = 51;
    int WIDGET_65_ENTRY_TITLE = 65;
    int WIDGET_67_TABS_TITLE = 67;
    int WIDGET_100_DETAIL_DATE = 100;
    int WIDGET_105_CITY_SELECT = 105;
    int WIDGET_107_SELECT_USER = 107;
    int WIDGET_108_UNIT_PRECISION = 108;  // erp数字,支持精度
    int WIDGET_109_ASSOCIATED_ORDER = 109;
    int WIDGET_110_DETAIL_MULTI = 110;
    int WIDGET_112_FILTER_DATE_RANGE = 112;
    /**
     * Its name matches the 112 constant above, but the two values differ, so a check against one
     * does not catch the other.
     */
    int WIDGET_11200_FILTER_DATE_RANGE = 11200;
    int WIDGET_116_FILE_SELECT = 116;
    int WMS_CUSTOM_PICKER = 330;    // 定制化组件
    int WIDGET_123_TAB = 123;
    int WIDGET_125_RADIO_LIST = 125;
    int WIDGET_126_CHECK_BOX = 126;
    int WIDGET_127_BATCH_NUMBER=127;
    int WIDGET_128_REPORT_URL=128;
    int WIDGET_131_MOBILE_ADDRESS_BOOK=131;
    int WIDGET_133_POSITION = 133;

    /**
     * Written in hex: 0X01 is 1, 0XE9 is 233 and 0XF0 is 240.
     */
    int TOOLS_REQUEST_FILTER_CODE = 0X01;

    int TOOLS_RESULT_CODE_DETAIL_REFRESH = 0XE9;

    int TOOLS_EVALUATE_CODE = 0XF0;

    String TOOLS_INTENT_FILTER_DATA = "tools_intent_filter_data";


}
