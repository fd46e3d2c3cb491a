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
 * get_template_by_view_key.json for the key asked, the forms of its MES objects (the regular check of a device, the lab
 * application) by get_template_by_object_key.json, and a list asked by its view alone (a form's lookup: devices, work
 * centres, laboratories, departments) answered with the kept records of the view's object; the view a kept record of an
 * object is shown in detail by (a lab result's); the choices of the lab application's fields
 * (client/get_lab_commdatadict_list_type.json); the items and period of its regular check of a device; the count of a
 * view's records (get_data_count_by_root_view_key.json: the records kept for the view's object_key that hold the list's filter_params, 0 for a view it
 * doesn't hold); and the company's warehouses (one default warehouse), kept as the records of base_stock and answered
 * to the user by wms_client_tools/get_wms_permission_stock.json. It also holds the company's defect reasons
 * (client/getjob_unqutype_data.json as unqutype_data, client/get_unqn_type_list.json), repair plans
 * (client/get_repairplan_data.json as repairplan_data), Andon message types, laboratories (the lab application's lookup
 * lab_select_list, with any kept ones) and lab check items; and the views of the re-dispatch's lookups (huxhrcrx,
 * hthzamld, jpbabftf) and of the WMS scan screens (vtcrzldm: a received row's content, entry1; vuuauodn: a pick's
 * guides; vvdjvwlv: a finished-goods out's lines; wms_sale_return_scan: a sale return's scanned units;
 * wms_return_out_scan: the lines (entry2) of a semi-finished out, a semi-finished or purchase return;
 * wms_pack_box_check_scan: a pack box's SNs; wajajlri: a received box's SNs), the list of 仓库查询 (wms_unit_query_list: the material units) and the
 * lists of job reports (生产报工 production_report_list, 工序汇报查询 rzhtgkgj), a started job's report forms (派工单汇报
 * hyhrsgpe, by quality parameters kmvldoop: the rows their screens show), 品质议题's list (quality_issue_list) and its
 * form (quality_issue_form, also a kept issue's detail; its card rc_no is what the list searches), 检验入库's list
 * (warehousing_quality_list) and its inspection's form (ryjlupnn), 制程检验's list (process_quality_list)
 * and its incoming inspection's form (msnjqskf, its schemes, sampling schemes and suppliers picked from their kept records). Its plain quality scheme gives the
 * items of an inspection by its scheme_type_id (mes/get_mesjobbill_report_or_check_quality_item_data.json as rows,
 * each with the process of the kept job asked for); it is the one scheme an inspection may choose
 * (mes/get_mes_quality_plan_list.json: 标准质检方案), whose items of the inspection's type (quality_type_id)
 * mes/get_mes_quality_plan_detail.json answers.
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
            "production_report_list|bill_mes_rc_jobreport|header|bill_no:单据编号,wp_name:工序名称,wc_name:工作中心,operator_name:操作人",
            "rzhtgkgj|bill_mes_rc_jobreport|header|bill_no:单据编号,wc_name:工作中心,okuqty:合格数量,nookuqty:不合格数量,"
                    + "lossuuqty:损耗数量,piece_type_name:计件类型,operator_name:操作员",
            "quality_trace_list|base_mes_unqntype|header|bill_no:流转卡号,wc_name:工作中心,remark:备注",
            "nook_repair_list|bill_mes_rc_card|header|rc_bill_no:流转卡号,repair_user_name:维修人,remark:备注",
            "outside_check_list|bill_mes_qu_inspec|header|rc_no:流转卡号,sku_name:物料名称,remark:备注",
            "quality_issue_list|bill_mes_quality_assessment|header|bill_no:单据编号,test_type:检验类型,attribute_level:属性等级,"
                    + "quality_assessment:品质议题,reason:原因,bill_status_name:状态",
            "quality_issue_form|bill_mes_quality_assessment|header|bill_date:单据日期@3,rc_no:流转卡号,test_type:检验类型,attribute_level:属性等级,"
                    + "quality_assessment:品质议题,reason:原因,note:备注",
            "process_quality_list|bill_mes_qu_inspec|header|apply_bill_no:申请单号,sku_no:物料编号,sku_name:物料名称,usually_qty:数量,"
                    + "inspection_type:检验类型,quscheme_name:质检方案,sample_uqty:抽样数量,note:备注",
            // 检验入库's list, and the inspection before store (its form; its check items and defect reasons come with its data)
            "warehousing_quality_list|bill_mes_qu_in_stock_new|header|rc_no:流转卡号,sku_no:物料编号,sku_name:物料名称,"
                    + "product_detail:规格型号,dept_name:车间,checking_uqty:待检数量,bill_date:日期",
            "ryjlupnn|bill_mes_qu_in_stock_new|header|rc_no:流转卡号,sku_no:物料编号,sku_name:物料名称,product_detail:规格型号,"
                    + "dept_name:车间,checking_uqty:待检数量,uqty:本次质检数@2,ok_uqty:合格数@2,scrap_uqty:不合格数,note:备注",
            // an incoming inspection (制程检验's and 工艺质检报工's form): its header, and its check lines (entry1)
            "msnjqskf|bill_erp_iqc|header|bill_date:单据日期,iqcapply_no:申请单号,label_purorder_no:采购订单号,sku_no:物料编号,"
                    + "sku_name:物料名称,product_detail:规格型号,usually_qty:数量,batch_no:批号,usually_unit:单位,inspection_type:检验类型,"
                    + "quscheme_name:质检方案>quscheme_select_list,sample_name:抽样方案>sample_select_list,sample_uqty:抽样数量,"
                    + "ok_uqty:合格数量,unok_uqty:不合格数量,inspect_result:质检结果,operator_name:质检员,"
                    + "supplier_name:供应商>supplier_select_list,decision_specification:判定依据;;;"
                    + "entry1=items_number:质检项目编号,items_name:质检项目,qu_standard:检验标准,valtype_name:值类型,std_up_qty:标准上限,"
                    + "std_down_qty:标准下限,default_value:默认值,value1:检测值1,inspector_name:检测人,note:备注,"
                    + "qu_judgeresult:判定结果,laboratory_name:实验室名称",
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
            // a started job's report (派工单汇报, and by quality parameters): the rows each screen tags, shown
            "hyhrsgpe|bill_mes_rc_jobbill|header|bill_no:流转卡号,sku_no:物料编号,sku_name:物料名称,product_detail:规格型号,wp_name:工序,"
                    + "wc_name:工作中心,prodesc:工序描述,emp_name:员工,work_type_name:计件类型,subplusuqty:可汇报数量@2,ok_uqty:合格数量@2,"
                    + "no_okuqty:不合格数量@2,loss_uqty:损耗数量@2",
            "kmvldoop|bill_mes_rc_jobbill|header|bill_no:流转卡号,sku_no:物料编号,sku_name:物料名称,product_detail:规格型号,wp_name:工序,"
                    + "wc_name:工作中心,prodesc:工序描述,work_type_name:计件类型,subplusuqty:可汇报数量@2,ok_uqty:合格数量@2,no_okuqty:不合格数量@2",
            "kovpuxic|bill_mes_work|header|bill_no:任务单号,plan_end_time:计划完工,remark:备注",
            // 首件检验's and 现场品质's lists: the fields of their job rows
            "tqzwmcel|bill_mes_work|header|rc_no:流转卡号,sku_no:物料编号,sku_name:物料名称,product_detail:规格型号,order_no:工序号,"
                    + "wp_name:工序,prodesc:生产说明,uqty:数量@2,status_name:状态,operate_date:操作时间@100",
            "rbwynfoh|bill_mes_wb_bill|header|rc_no:流转卡号,sku_no:物料编号,sku_name:物料名称,product_detail:规格型号,order_no:工序号,"
                    + "wp_name:工序,prodesc:生产说明,uqty:数量@2,status_name:状态,operate_date:操作时间@100",
            "pxmqvnuh|bill_mes_rc_wpentry|header|rc_bill_no:流转卡号,wp_name:工序,remark:备注",
            "qhxezahc|mes_workshop_production_person_record|header|user_name:人员,wp_name:工序,uqty:数量",
            // the order board's columns
            "lseyrjim|order_board|header|;b_bill_no:项目号/订单号,b_bill_date:订单日期,customer_name:客户,b_status:订单状态,"
                    + "b_order:订单,b_produce:生产,b_in_stock:入库,b_ship:发货,b_back_money:回款,b_note:备注",
            // the WMS scan view of a received box or ASN line: the content of each row (a box's entry1, an ASN's line)
            "vtcrzldm|bill_mes_pack_box|entry1|code:条码,sku_no:物料编号,sku_name:物料名称,product_detail:规格型号,uqty:数量",
            // the WMS scan views of a pick's lines (its guides) and of a finished-goods out's lines
            "vuuauodn|wms_out_transfer_tool|entry2|mu_no:物料单元,sku_no:物料编号,sku_name:物料名称,uqty:数量,mu_number:已扫条码",
            "vvdjvwlv|wms_out_transfer_tool|entry1|mu_no:物料单元,sku_no:物料编号,sku_name:物料名称,uqty:数量,stock_name:仓库",
            // the WMS scan views of a sale return's scanned units, of a semi-finished out's or return's lines (its
            // entry2), of a pack box's SNs, and the list of 仓库查询 (the units)
            "wms_sale_return_scan|wms_in_recode_header|entry1|mu_no:物料单元,sku_no:物料编号,sku_name:物料名称,uqty:数量,batch_no:批次号",
            "wms_return_out_scan|wms_out_transfer_tool|entry2|mu_no:物料单元,sku_no:物料编号,sku_name:物料名称,uqty:数量,stock_name:仓库",
            "wms_pack_box_check_scan|bill_mes_pack_box|entry1|sn_number:序列号,sku_no:物料编号,sku_name:物料名称",
            // a received box's SNs (采购收货's 完工装箱单SN码)
            "wajajlri|bill_mes_pack_box|entry1|sn_number:序列号,sku_no:物料编号,sku_name:物料名称",
            "wms_unit_query_list|wms_material_unit|header|bill_no:条码号,sku_name:物料名称,sku_no:物料编号,batch_no:批次号,"
                    + "in_stock_uqty:库存数量,stockplace_name:库位,stock_name:仓库",
            // the re-dispatch's lookups: departments, work centres (of a department), operators (of a work centre)
            "huxhrcrx|base_dept|header|number:部门编号,name:部门名称",
            "hthzamld|base_mes_workcenter|header|number:工作中心编号,name:工作中心名称,dept_id:部门",
            "jpbabftf|users|header|emp_name:生产人,wc_id:工作中心",
            // the warehouses
            "nbykhmt|base_stock|header|number:仓库编号,name:仓库名称",
            // the devices, work centres, laboratories, quality and sampling schemes and suppliers the MES forms pick from
            // (the kept records of their objects)
            "rtpmpxnj|base_mes_routing|header|number:设备编号,name:设备名称,wc_name:工作中心",
            "wc_select_list|base_mes_workcenter|header|number:工作中心编号,name:工作中心名称",
            "lab_select_list|base_mes_laboratory|header|number:实验室编号,name:实验室名称",
            "quscheme_select_list|base_mes_quscheme|header|number:方案编号,name:方案名称",
            "sample_select_list|base_mes_sample|header|number:抽样方案编号,name:抽样方案名称",
            "supplier_select_list|base_supplier|header|number:供应商编号,name:供应商名称",
            // the regular checks: the list of the devices to check, the check of a device (its form; the check items are its entry lines)
            "device_check_list|bill_mes_device_maintenance_plan|header|number:设备编号,name:设备名称,model:规格型号,beginusedate:启用日期,"
                    + "settingplace:安装地点,dept_name:部门,wc_name:工作中心,point_check_time:点检时间",
            "device_maintenance_plan_form|bill_mes_device_maintenance_plan|header|device_id:设备,device_number:设备编号,"
                    + "device_name:设备名称>rtpmpxnj,wc_id:工作中心,wc_number:工作中心编号,wc_name:工作中心名称>wc_select_list,"
                    + "Maintenance_type_name:检修类型,Maintenance_period:检修周期,plan_start_time:计划开始日期,plan_end_time:计划结束日期,"
                    + "start_time:开始时间,end_time:结束时间,takeup_times:占用时长,emp_id:检修人,emp_name:检修人,note:备注;;;;"
                    + "entry1=items_number:设备检修编号,items_name:设备检修项目,valtype_name:值类型,is_must_input_name:是否必录,"
                    + "maintenance_value:检修值,note:备注",
            // the repair request (its form, also the repair list's and the execution's view)
            "ibijylfi|bill_mes_device_operate|header|bill_no:单据编号,bill_date:单据日期,device_number:设备编号,"
                    + "device_name:设备名称>rtpmpxnj,dept_name:部门名称>dept_status_list,wc_name:工作中心>wc_select_list,"
                    + "emp_name:申请人,op_type_name:维修类型,fault_explanation:故障说明,note:备注",
            // the laboratory: the lists of the lab apps, the test application's form and a result's detail
            "sfkjkvee|bill_mes_lab_inspec_apply|header|bill_no:单据编号,bill_date:单据日期,rc_no:流转卡号,sku_no:物料编号,"
                    + "sku_name:物料名称,product_detail:规格型号,uqty:送检数量@2,wp_number:工序编号,wp_name:工序,wc_number:工作中心编号,wc_name:工作中心,"
                    + "type_name:送检类型,laboratory_name:实验室>lab_select_list,inspec_type_name:检验类型#1,urgency_name:紧急程度#2,"
                    + "batch_no:批次号,sample_no:样品编号,device_number:设备编号,device_name:设备名称,apply_user_name:申请人,note:备注",
            "lab_start_work_list|bill_mes_rc_jobbill|header|rc_no:流转卡号,sku_no:物料编号,sku_name:物料名称,wp_name:工序,"
                    + "wc_name:工作中心,dept_name:部门,uqty:数量,status_name:状态",
            "lab_report_work_list|bill_mes_rc_jobreport|header|rc_no:流转卡号,sku_no:物料编号,sku_name:物料名称,wp_name:工序,"
                    + "wc_name:工作中心,dept_name:部门,uqty:数量,operate_date:报工日期,emp_name:报工人",
            "lab_finish_work_list|bill_mes_rc_complete|header|rc_no:流转卡号,sku_no:物料编号,sku_name:物料名称,wp_name:工序,"
                    + "wc_name:工作中心,dept_name:部门,uqty:数量",
            "lab_processing_list|bill_mes_lab_inspec_apply|header|apply_bill_no:申请单号,sku_no:物料编号,sku_name:物料名称,"
                    + "operate_date:日期,usually_unit:默认单位,usually_qty:默认数量,inspection_type:检验类型",
            "lab_result_list|bill_mes_lab_inspec|header|rc_no:流转卡号,sku_no:物料编号,sku_name:物料名称,laboratory_name:实验室,"
                    + "inspec_type_name:检验类型,uqty:数量,bill_status_name:状态",
            "lab_check_out_list|bill_mes_lab_inspec|header|rc_no:流转卡号,sku_no:物料编号,sku_name:物料名称,type_name:送检类型,"
                    + "uqty:数量,inspec_type_name:检验类型,apply_user_name:申请人,bill_status_name:状态",
            "sgtojpay|bill_mes_lab_inspec|header|bill_no:单据编号,bill_date:单据日期@3,rc_no:流转卡号,sku_no:物料编号,sku_name:物料名称,"
                    + "laboratory_name:实验室,inspec_type_name:检验类型,uqty:数量@2,ok_uqty:合格数量@2,nook_uqty:不合格数量@2,"
                    + "inspec_suggestion_name:检验意见,note:备注"};

    /** The forms of the MES objects (object_key|view_key|name), answered by get_template_by_object_key.json for a form's view_type. */
    private static final String[] FORMS = {"bill_mes_device_maintenance_plan|device_maintenance_plan_form|设备检修计划",
            "bill_mes_lab_inspec_apply|sfkjkvee|实验室检验申请", "bill_mes_quality_assessment|quality_issue_form|品质议题",
            "bill_mes_qu_in_stock_new|ryjlupnn|检验入库"};

    /** The views the kept records of an object are shown in detail by (object_key|view_key|name). */
    private static final String[] DETAILS = {"bill_mes_lab_inspec|sgtojpay|实验结果", "bill_mes_quality_assessment|quality_issue_form|品质议题"};

    /**
     * The company's choices of the lab application's fields (client/get_lab_commdatadict_list_type.json by
     * commdatadict_type, the constant its form field names): "type|id:name,...".
     */
    private static final String[] DICTIONARIES = {"1|1:首件检验,2:巡回检验,3:全数检验", "2|1:一般,2:紧急"};

    /** The company's defect reasons ("id:number:name:kind id:kind"), its repair plans and Andon message types ("id:name"). */
    private static final String[] DEFECT_REASONS = {"1:BL-01:尺寸超差:1:加工不良", "2:BL-02:表面划伤:1:加工不良", "3:BL-03:来料不良:2:来料问题"};
    private static final String[] REPAIR_PLANS = {"1:返工修复", "2:更换零件", "3:打磨处理"};
    static final String[] ANDON_TYPES = {"1:缺料", "2:设备故障", "3:质量异常", "4:工艺求助"};
    /** The company's laboratories ("id:number:name"). */
    private static final String[] LABORATORIES = {"1:SYS-01:理化实验室", "2:SYS-02:计量室"};
    /** The company's lab check items: "item:value type:lower:upper (numbers, 0 when none):standard:must". */
    private static final String[] LAB_ITEMS = {"外观:文本:0:0:无划伤:是", "长度:数字:9.9:10.1:mm:是", "硬度:数字:45:55:HRC:否"};

    /** The company's regular check of its devices: every MAINTENANCE_PERIOD days, its items "number:item:value type:must". */
    static final long MAINTENANCE_PERIOD = 30;
    private static final String[] MAINTENANCE_ITEMS = {"JC-01:外观清洁:文本:是", "JC-02:润滑油位:数字:是", "JC-03:紧固件:布尔:否"};

    /**
     * The company's quality scheme: "scheme types|number:item:value type id:value type:standard:upper:lower:tolerance:
     * default value:values to enter:must", the scheme types the inspections ask (0 first, 1 on-site, 2 random on-site,
     * 3 report, 4 check, 5 a card's first inspection).
     */
    private static final String[] QUALITY_ITEMS = {"0,5|SJ-01:外观:2:文本:无划伤:0:0:0:完好:1:是",
            "0,5|SJ-02:长度:1:数字:10±0.1mm:10.1:9.9:0.1:10:3:是", "1,2|XJ-01:外观:2:文本:无划伤:0:0:0:完好:1:是",
            "1,2|XJ-02:孔径:1:数字:8±0.05mm:8.05:7.95:0.05:8:2:否", "3,4|ZJ-01:外观:2:文本:无划伤:0:0:0:完好:1:是",
            "3,4|ZJ-02:硬度:1:数字:45~55HRC:55:45:5:50:1:否"};

    /** The company's plain quality scheme, the one an inspection's 选择质检方案 offers. */
    private static final long QUALITY_SCHEME_ID = 1L;
    private static final String QUALITY_SCHEME_NAME = "标准质检方案";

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

    /** The items of the company's regular check of a device, as the check's entry lines (no values yet). */
    static List<Map<String, Object>> maintenanceItems() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String line : MAINTENANCE_ITEMS) {
            String[] parts = line.split(":");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("items_number", parts[0]);
            item.put("items_name", parts[1]);
            item.put("valtype_name", parts[2]);
            item.put("is_must_input_name", parts[3]);
            item.put("maintenance_value", "");
            item.put("note", "");
            items.add(item);
        }
        return items;
    }

    /** Choices "id:name" as the MES pickers read them: {id, name}. */
    static List<Object> choices(String[] lines) {
        List<Object> choices = new ArrayList<>();
        for (String line : lines) {
            Map<String, Object> choice = new LinkedHashMap<>();
            choice.put("id", Long.parseLong(line.split(":")[0]));
            choice.put("name", line.split(":")[1]);
            choices.add(choice);
        }
        return choices;
    }

    /** The company's defect reasons, each with its kind (unqutype). */
    static List<Object> defectReasons() {
        List<Object> reasons = new ArrayList<>();
        for (String line : DEFECT_REASONS) {
            String[] parts = line.split(":");
            Map<String, Object> reason = new LinkedHashMap<>();
            reason.put("id", Long.parseLong(parts[0]));
            reason.put("number", parts[1]);
            reason.put("name", parts[2]);
            reason.put("unqutype_id", Long.parseLong(parts[3]));
            reason.put("unqutype_name", parts[4]);
            reasons.add(reason);
        }
        return reasons;
    }

    /** The company's laboratories, as the lab application's lookup reads them. */
    static List<Map<String, Object>> laboratories() {
        List<Map<String, Object>> laboratories = new ArrayList<>();
        for (String line : LABORATORIES) {
            String[] parts = line.split(":");
            Map<String, Object> laboratory = new LinkedHashMap<>();
            laboratory.put("id", Long.parseLong(parts[0]));
            laboratory.put("number", parts[1]);
            laboratory.put("name", parts[2]);
            laboratories.add(laboratory);
        }
        return laboratories;
    }

    /** The company's lab check items, as an inspection's check lines (no values yet). */
    static List<Map<String, Object>> labItems() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String line : LAB_ITEMS) {
            String[] parts = line.split(":", -1);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("items_name", parts[0]);
            item.put("valtype_name", parts[1]);
            item.put("std_down_qty", parts[2]);
            item.put("std_up_qty", parts[3]);
            item.put("qu_standard", parts[4]);
            item.put("value1", "");
            item.put("default_value", "");
            item.put("is_must_input_name", parts[5]);
            item.put("note", "");
            items.add(item);
        }
        return items;
    }

    /** The items of the company's quality scheme of the type, for the process of the kept job (its wp_name, "" if none). */
    static Map<String, Object> qualityItems(String schemeType, String jobId, List<Map<String, Object>> jobs) {
        Object process = "";
        for (Map<String, Object> job : jobs) {
            process = String.valueOf(job.get("id")).equals(jobId) && job.get("wp_name") != null ? job.get("wp_name") : process;
        }
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < QUALITY_ITEMS.length; i++) {
            if (!("," + QUALITY_ITEMS[i].split("\\|")[0] + ",").contains("," + schemeType + ",")) {
                continue;
            }
            String[] parts = QUALITY_ITEMS[i].split("\\|")[1].split(":", -1);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("items_id", (long) i + 1);
            item.put("items_number", parts[0]);
            item.put("items_name", parts[1]);
            item.put("valtype_id", parts[2]);
            item.put("valtype_name", parts[3]);
            item.put("qu_standard", parts[4]);
            item.put("std_up_qty", parts[5]);
            item.put("std_down_qty", parts[6]);
            item.put("tolerance", parts[7]);
            item.put("default_value", parts[8]);
            item.put("inspec_type_qty", Long.parseLong(parts[9]));
            item.put("is_must_input", "是".equals(parts[10]) ? "1" : "0");
            item.put("is_must_input_name", parts[10]);
            item.put("wp_name", process);
            rows.add(item);
        }
        return Collections.singletonMap("rows", rows);
    }

    /** The key of the view the kept records of the object are shown in detail by, or null. */
    static String detailViewKey(Object objectKey) {
        for (String line : DETAILS) {
            if (line.split("\\|")[0].equals(objectKey)) {
                return line.split("\\|")[1];
            }
        }
        return null;
    }

    /** The data the company's configuration answers to the request (records: the kept records of a resource), or null. */
    static Object answer(String apiPath, Map<String, String> params, Function<String, List<Map<String, Object>>> records) {
        switch (apiPath) {
            case "erp_template/get_template_by_object_key.json":
                // the form of an MES object (not its list, 32, or detail, 30)
                for (String line : FORMS) {
                    String[] form = line.split("\\|");
                    if (form[0].equals(params.get("object_key")) && !"32".equals(params.get("view_type")) && !"30".equals(params.get("view_type"))) {
                        return view(form[1]);
                    }
                }
                return null;
            case "erp_client_tools/handler_select_list.json":
                // a list asked by its view alone (a form's lookup): the kept records of the view's object
                String viewKey = params.get("view_key") != null && !params.get("view_key").isEmpty() ? params.get("view_key") : params.get("root_view_key");
                Map<String, Object> lookup = params.get("object_key") == null || params.get("object_key").isEmpty() ? view(viewKey) : null;
                if (lookup != null && "base_mes_laboratory".equals(lookup.get("object_key"))) {
                    List<Map<String, Object>> laboratories = laboratories();
                    laboratories.addAll(records.apply("erp_client_tools:base_mes_laboratory"));
                    return laboratories;
                }
                return lookup == null ? null : records.apply("erp_client_tools:" + lookup.get("object_key"));
            case "client/get_lab_commdatadict_list_type.json":
                for (String line : DICTIONARIES) {
                    if (line.split("\\|")[0].equals(params.get("commdatadict_type"))) {
                        List<Object> choices = new ArrayList<>();
                        for (String choice : line.split("\\|")[1].split(",")) {
                            Map<String, Object> entry = new LinkedHashMap<>();
                            entry.put("id", choice.split(":")[0]);
                            entry.put("number", choice.split(":")[0]);
                            entry.put("name", choice.split(":")[1]);
                            choices.add(entry);
                        }
                        return choices;
                    }
                }
                return new ArrayList<>();
            case "client/getjob_unqutype_data.json":
                return Collections.singletonMap("unqutype_data", defectReasons());
            case "client/get_unqn_type_list.json":
                return defectReasons();
            case "client/get_repairplan_data.json":
                return Collections.singletonMap("repairplan_data", choices(REPAIR_PLANS));
            case "erp_template/get_template_by_root_view_key.json":
                return view(params.get("root_view_key"));
            case "erp_template/get_template_by_view_key.json":
                return view(params.get("view_key"));
            case "erp_template/get_data_count_by_root_view_key.json":
                Map<String, Object> counted = view(params.get("root_view_key"));
                return counted == null ? 0 : WmsRecords.filtered(records.apply("erp_client_tools:" + counted.get("object_key")),
                        AppServerStandIn.parseJson(params.get("filter_params"))).size();
            case "wms_client_tools/get_wms_permission_stock.json":
                return records.apply("erp_client_tools:base_stock");
            case "mes/get_mesjobbill_report_or_check_quality_item_data.json":
                return qualityItems(params.get("scheme_type_id"), params.get("jobbill_id"), records.apply("erp_client_tools:bill_mes_rc_jobbill"));
            case "mes/get_mes_quality_plan_list.json":
                // the schemes an inspection may be switched to: the company's one plain scheme
                Map<String, Object> scheme = new LinkedHashMap<>();
                scheme.put("id", QUALITY_SCHEME_ID);
                scheme.put("number", "ZJFA-01");
                scheme.put("name", QUALITY_SCHEME_NAME);
                return Collections.singletonList(scheme);
            case "mes/get_mes_quality_plan_detail.json":
                // the chosen scheme's items of the inspection's type
                return String.valueOf(QUALITY_SCHEME_ID).equals(params.get("scheme_id"))
                        ? qualityItems(params.get("quality_type_id"), null, Collections.<Map<String, Object>>emptyList()).get("rows")
                        : Collections.emptyList();
            default:
                return null;
        }
    }

    /** The view template held under the key, as the template requests answer it; null if none. */
    static Map<String, Object> view(String key) {
        for (int i = 0; i < VIEWS.length; i++) {
            String[] parts = VIEWS[i].split("\\|");
            if (!parts[0].equals(key)) {
                continue;
            }
            List<Object> rows = new ArrayList<>();
            for (String row : parts[3].split(";", -1)) {
                rows.add(row.startsWith("entry1=") ? Collections.singletonList(entry(key, row.substring("entry1=".length())))
                        : items(parts[2], row));
            }
            Map<String, Object> template = new LinkedHashMap<>();
            template.put("id", 9001L + i);
            template.put("view_key", key);
            template.put("root_view_key", key);
            template.put("object_key", parts[1]);
            template.put("info", new LinkedHashMap<>());
            template.put("view_items", rows);
            for (String named : concat(FORMS, DETAILS)) {
                if (named.split("\\|")[1].equals(key)) {
                    template.put("show_name", named.split("\\|")[2]);
                }
            }
            return template;
        }
        return null;
    }

    /**
     * The fields of a view's row: "db_field_name:名称" each, a field picked from a list naming that list's view after "&gt;",
     * a field chosen from the company's choices naming their type after "#", a field of another input type than text
     * (2 number, 3 date) naming it after "@".
     */
    private static List<Object> items(String structure, String row) {
        List<Object> items = new ArrayList<>();
        for (String field : row.isEmpty() ? new String[0] : row.split(",")) {
            String[] nameOf = field.split("[:>#@]");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", nameOf[1]);
            item.put("db_field_name", nameOf[0]);
            item.put("item_key", nameOf[0]);
            item.put("structure", structure);
            item.put("object_data_key", structure);
            item.put("input_type", field.contains("@") ? Long.parseLong(nameOf[2]) : 1L);
            item.put("is_visible", 1L);
            item.put("item_config", "{}");
            item.put("sort", (long) items.size());
            if (field.contains(">")) {
                item.put("lookup_root_view_key", nameOf[2]);
            }
            if (field.contains("#")) {
                Map<String, Object> constant = new LinkedHashMap<>();
                constant.put("constant", nameOf[2]);
                Map<String, Object> property = new LinkedHashMap<>();
                property.put("post_data", Collections.singletonList(constant));
                item.put("data_property", property);
            }
            items.add(item);
        }
        return items;
    }

    private static String[] concat(String[] first, String[] second) {
        String[] both = java.util.Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }

    /** A form's entry lines: one entry item (input_type 65) holding its columns as input_items. */
    private static Map<String, Object> entry(String viewKey, String columns) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("view_key", viewKey);
        entry.put("item_key", "entry1");
        entry.put("name", "明细");
        entry.put("structure", "entry1");
        entry.put("object_data_key", "entry1");
        entry.put("input_type", 65L);
        entry.put("is_visible", 1L);
        entry.put("input_items", items("entry1", columns));
        return entry;
    }
}
