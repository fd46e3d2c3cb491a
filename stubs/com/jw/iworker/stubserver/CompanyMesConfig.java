package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the STAND-IN for the app's server (AppServerStandIn): the MES/WMS configuration the server holds for its
 * company, as a new company has it -- no business records. It holds the view templates of the company's MES/WMS
 * screens (a few plain fields each), answered by erp_template/get_template_by_root_view_key.json and
 * get_template_by_view_key.json for the key asked; the count of a view's records
 * (get_data_count_by_root_view_key.json: the records kept for the view's object_key, 0 for a view it doesn't hold);
 * and the company's warehouses (one default warehouse), kept as the records of base_stock and answered to the user by
 * wms_client_tools/get_wms_permission_stock.json.
 */
final class CompanyMesConfig {

    /**
     * The company's MES/WMS views: "view_key|object_key|structure|rows", the rows of its fields separated by ';'
     * (the order board reads its columns from the second row), each a list of "db_field_name:名称".
     */
    private static final String[] VIEWS = {
            // the lists of the MES screens: their rows show some fields, the rest come up under a row's "more"
            "nook_report_list|base_mes_workprocess|header|bill_no:单据编号,wc_name:工作中心,plan_uqty:计划数量,remark:备注",
            "iavuwjxw|bill_mes_rc_jobcheck|header|rc_bill_no:流转卡号,check_user_name:质检人,remark:备注",
            "quality_trace_list|base_mes_unqntype|header|bill_no:流转卡号,wc_name:工作中心,remark:备注",
            "nook_repair_list|bill_mes_rc_card|header|rc_bill_no:流转卡号,repair_user_name:维修人,remark:备注",
            "wp_transfer_out_list|bill_mes_rc_jobcheck|header|rc_bill_no:流转卡号,dept_name:车间,remark:备注",
            "wp_transfer_in_list|bill_mes_rc_jobtransfer|header|rc_bill_no:流转卡号,dept_name:车间,remark:备注",
            "wp_transfer_instore_list|bill_mes_rc_wpentry_instore|header|rc_bill_no:流转卡号,stock_name:仓库,remark:备注",
            "wpentry_plan_edit_list|bill_mes_rc_wpentry_plan|header|rc_bill_no:流转卡号,plan_date:计划日期,remark:备注",
            "device_camera_list|base_mes_routing|header|number:设备编号,name:设备名称,install_position:安装位置",
            "dept_status_list|base_dept|header|number:部门编号,name:部门名称",
            "iamwwnqp|bill_mes_rc_jobbill|header|bill_no:工单号,wc_name:工作中心,remark:备注",
            "jkjgwnbd|bill_mes_rc_jobbill|header|bill_no:工单号,supplier_name:委外商,remark:备注",
            "kctkitzh|bill_mes_rc_jobbill|header|bill_no:工单号,user_name:作业人员,remark:备注",
            "qqhhsewg|bill_mes_rc_jobbill|header|bill_no:工单号,wp_name:工序,remark:备注",
            "kovpuxic|bill_mes_work|header|bill_no:任务单号,plan_end_time:计划完工,remark:备注",
            "pxmqvnuh|bill_mes_rc_wpentry|header|rc_bill_no:流转卡号,wp_name:工序,remark:备注",
            "qhxezahc|mes_workshop_production_person_record|header|user_name:人员,wp_name:工序,uqty:数量",
            // the order board's columns
            "lseyrjim|order_board|header|;b_bill_no:项目号/订单号,b_bill_date:订单日期,customer_name:客户,b_status:订单状态,"
                    + "b_order:订单,b_produce:生产,b_in_stock:入库,b_ship:发货,b_back_money:回款,b_note:备注",
            // the WMS scan view of a received box
            "vtcrzldm|bill_mes_pack_box|bill_mes_pack_box_header|code:箱码,sku_no:物料编号,sku_name:物料名称,uqty:数量",
            // the warehouses
            "nbykhmt|base_stock|header|number:仓库编号,name:仓库名称"};

    private CompanyMesConfig() {
    }

    /** The warehouses of a new company (kept as the records of base_stock): its default warehouse. */
    static List<Map<String, Object>> warehouses() {
        Map<String, Object> warehouse = new LinkedHashMap<>();
        warehouse.put("id", 1L);
        warehouse.put("number", "CK001");
        warehouse.put("name", "默认仓库");
        warehouse.put("status_id", 1L);
        warehouse.put("is_default", 1L);
        return new ArrayList<>(Collections.singletonList(warehouse));
    }

    /** The data the company's configuration answers to the request (records: the kept records of a resource), or null. */
    static Object answer(String apiPath, Map<String, String> params, Function<String, List<Map<String, Object>>> records) {
        switch (apiPath) {
            case "erp_template/get_template_by_root_view_key.json":
                return view(params.get("root_view_key"));
            case "erp_template/get_template_by_view_key.json":
                return view(params.get("view_key"));
            case "erp_template/get_data_count_by_root_view_key.json":
                Map<String, Object> counted = view(params.get("root_view_key"));
                return counted == null ? 0 : records.apply("erp_client_tools:" + counted.get("object_key")).size();
            case "wms_client_tools/get_wms_permission_stock.json":
                return records.apply("erp_client_tools:base_stock");
            default:
                return null;
        }
    }

    /** The view template held under the key, as the template requests answer it; null if none. */
    private static Map<String, Object> view(String key) {
        for (int i = 0; i < VIEWS.length; i++) {
            String[] parts = VIEWS[i].split("\\|");
            if (!parts[0].equals(key)) {
                continue;
            }
            List<Object> rows = new ArrayList<>();
            for (String row : parts[3].split(";", -1)) {
                List<Object> items = new ArrayList<>();
                for (String field : row.isEmpty() ? new String[0] : row.split(",")) {
                    String[] nameOf = field.split(":");
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", nameOf[1]);
                    item.put("db_field_name", nameOf[0]);
                    item.put("item_key", nameOf[0]);
                    item.put("structure", parts[2]);
                    item.put("object_data_key", parts[2]);
                    item.put("input_type", 1L);
                    item.put("is_visible", 1L);
                    item.put("item_config", "{}");
                    item.put("sort", (long) items.size());
                    items.add(item);
                }
                rows.add(items);
            }
            Map<String, Object> template = new LinkedHashMap<>();
            template.put("id", 9001L + i);
            template.put("view_key", key);
            template.put("root_view_key", key);
            template.put("object_key", parts[1]);
            template.put("info", new LinkedHashMap<>());
            template.put("view_items", rows);
            return template;
        }
        return null;
    }
}
