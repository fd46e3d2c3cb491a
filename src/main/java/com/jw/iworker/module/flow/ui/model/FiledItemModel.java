/*
 * Shared base for dynamic form fields: it defines the string codes that identify a field's editor
 * type, the request codes that tag picker results, and the per-field configuration that subclasses
 * read when building and filling a row.
 */
package com.jw.iworker.module.flow.ui.model;

public class FiledItemModel{

    /**
     * Type codes are strings and are compared to type with switch on String, so the configured
     * type must be exactly "1", "2" and so on.
     */
    public static final String FIELD_TYPE_TEXTBOX = "1"; //单行文本
    public static final String FIELD_TYPE_NUMBER = "2"; //数字
    public static final String FIELD_TYPE_DATE = "3"; //日期
    public static final String FIELD_TYPE_PROJECT = "4"; //项目
    public static final String FIELD_TYPE_CUSTOMER = "5"; //客户
    public static final String FIELD_TYPE_LIST = "6"; //列表
    public static final String FIELD_TYPE_TIME = "7"; //时间+日期
    public static final String FIELD_TYPE_BIGTEXT = "10"; //多行文本
    public static final String FIELD_TYPE_NO = "11"; //自动编号
    public static final String FIELD_MAKE_CARD = "12"; //名片
    public static final String FIELD_TYPE_STORE = "13"; //默认仓库
    public static final String FIELD_TYPE_CURRENCY = "14"; //币种
    public static final String FIELD_TYPE_BILL = "15";
    public static final String FIELD_TYPE_USER = "16"; //选人
    public static final String FIELD_TYPE_ORG = "17"; //组织

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * RQ_CODE_AMOUNT is also the code the numeric keyboard uses for its input.
     */
    public static final int RQ_CODE_TEXT = 1;//文本值
    public static final int RQ_CODE_AMOUNT = 2;
    public static final int RQ_CODE_PROJECT = 103;
    public static final int RQ_CODE_CUSTOMER = 101;
    public static final int RQ_CODE_BUSINESS = 102;//商机
    public static final int RQ_CODE_STORE = 104;
    public static final int RQ_CODE_USER = 105;
    public static final int RQ_CODE_ORG = 106;
    /**
     * 本地公共数据
     */
    protected boolean is_system;
    /**
     * Cached value used as the field's starting text; blank means the default for the type
     * applies.
     */
    protected String value;
    /**
     * Option source for list fields: a JSON array of JSON-object strings.
     */
    protected String type_data;
    protected boolean required;
    /**
     * Key the stored value is sent under, and the prefix of the display-name keys.
     */
    protected String db_field_name;
    protected String type;
    protected String name;
    /**
     * JSON carrying an "id", read for user and org fields that have a cached value.
     */
    protected String key_value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDb_field_name() {
        return db_field_name;
    }

    public void setDb_field_name(String db_field_name) {
        this.db_field_name = db_field_name;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isIs_system() {
        return is_system;
    }

    public void setIs_system(boolean is_system) {
        this.is_system = is_system;
    }

    public String getType_data() {
        return type_data;
    }

    public void setType_data(String type_data) {
        this.type_data = type_data;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey_value() {
        return key_value;
    }

    public void setKey_value(String key_value) {
        this.key_value = key_value;
    }
}
