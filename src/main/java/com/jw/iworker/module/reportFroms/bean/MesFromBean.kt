package com.jw.iworker.module.reportFroms.bean


/**
 * fastjson builds this class through its Kotlin constructor (no @JSONCreator: Kotlin copies it onto
 * the default-arguments constructor too and fastjson then rejects two creators), so any key
 * missing from the JSON keeps its default: a missing date, id, status or amount reads as 0 and a missing text as an
 * empty string, never null. Each instance gets its own fresh mutable list, so adding to one never
 * changes another. Data-class equality and copy() cover every field here, jsonStr included.
 */
data class MesFromBean
/**
 * MesFromBean
 * @param b_bill_date 单据日期
 * @param b_bill_id 订单id
 * @param b_bill_no 订单编码
 * @param b_deliver_date 交货日期
 * @param b_in_stock 库存
 * @param b_in_stock_array 库存列表
 * @param b_invoicing 开票
 * @param b_note 备注
 * @param b_order 制定定单
 * @param b_order_array 制定列表
 * @param b_prepare_materials 备料
 * @param b_produce 生产
 * @param b_quote_price 报价
 * @param b_quote_price_array 报价列表
 * @param b_set_project 立项
 * @param b_ship 发货
 * @param b_status 订单状态
 * @param bill_date 单据日期
 * @param bill_no 单据编号
 * @param build_date 立项日期
 * @param close_status_id 订单状态
 * @param contract_id 合同id
 * @param deliver_date 交货日期
 * @param id 项目id
 * @param invoice_status_id 开票状态
 * @param note 备注
 * @param project_id 项目id
 * @param project_name 项目名称
 * @param tax_bill_amount 下单金额合计
 * @param customer_name 客户名称
 * @param saler_name 业务员名称
 */
constructor(
        var b_back_money: String = "",
        var b_bill_date: String = "",
        var b_bill_id: String = "",
        var b_bill_no: String = "",
        var b_deliver_date: String = "",
        var b_in_stock: String = "",
        var b_in_stock_array: MutableList<String> = mutableListOf(),
        var b_invoicing: String = "",
        var b_note: String = "",
        var b_order: String = "",
        var b_order_array: MutableList<String> = mutableListOf(),
        var b_prepare_materials: String = "",
        var b_produce: String = "",
        var b_quote_price: String = "",
        var b_quote_price_array: MutableList<String> = mutableListOf(),
        var b_set_project: String = "",
        var b_ship: String = "",
        var b_status: String = "",

        var bill_date: Int = 0,
        var bill_no: String = "",
        var build_date: Int = 0,
        var close_status_id: Int = 0,
        var contract_id: Int = 0,
        var deliver_date: Int = 0,
        var id: Int = 0,
        var invoice_status_id: Int = 0,
        var note: String = "",
        var project_id: Int = 0,
        var project_name: String = "",
        var tax_bill_amount: Int = 0,
        var customer_name: String = "",
        var saler_name: String = "",

        var b_prepare_materials_show_zero: Int = 0,
        var b_produce_show_zero: Int = 0,

        var jsonStr: String = "",
        var b_project_post_id: String = ""
)
{

}
