/*
 * Fetches the company's application groups from the network, turns each JSON entry into a
 * NewApplicationModel, stores the groups in the local database, and maps a tapped model to the
 * Intent that opens it. getApplicationModelFromNet sends the request and hands results to a
 * CallBack. parse walks the "my_application_apps" array, and addAppList picks one of three
 * builders for each entry from its model_type and type fields. getApplicationIntent tries routing
 * stages in a fixed order: third-party web view, the MES helper, a chain on the class value, a
 * switch on application_id, then a switch on view_type. The stored MyNewApplication rows and the
 * "my_config_setting_id" preference are the state kept between calls.
 */
package com.jw.iworker.module.application.parse;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsReportActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsUndefinedUrlReportActivity;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.ApplicationModelHelper;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ShopSales.ShopSalesActivity;
import com.jw.iworker.module.application.model.MyNewApplication;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.documenCenter.ui.DocumentCenterActivity;
import com.jw.iworker.module.erpChart.ChartBillOrderAmountActivity;
import com.jw.iworker.module.erpChart.ChartInventoryActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.query.ErpProductInventorySelectActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.SupplierListActivity;
import com.jw.iworker.module.erpSystem.cashier.module.CashierUtils;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.FrontCashierActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.ui.CruiseShopActivity;
import com.jw.iworker.module.flow.ui.ExpenseListActivity;
import com.jw.iworker.module.flow.ui.FlowActivity;
import com.jw.iworker.module.groupModule.ui.GroupListActivity;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.location.ui.AttendanceActivity;
import com.jw.iworker.module.login.ui.GuideActivity;
import com.jw.iworker.module.member.ui.activity.MemberListActivity;
import com.jw.iworker.module.member.ui.activity.MemberManageActivity;
import com.jw.iworker.module.mes.ui.query.MESCheckManageActivity;
import com.jw.iworker.module.mes.ui.query.MESMessageAndonActivity;
import com.jw.iworker.module.mes.ui.query.MESScanReportActivity;
import com.jw.iworker.module.mes.ui.query.MesBeyondTaskActivity;
import com.jw.iworker.module.mes.ui.query.MesCapacityWcSelectActivity;
import com.jw.iworker.module.mes.ui.query.MesDeviceCameraListActivity;
import com.jw.iworker.module.mes.ui.query.MesDeviceControlActivity;
import com.jw.iworker.module.mes.ui.query.MesDeviceDebugSelectActivity;
import com.jw.iworker.module.mes.ui.query.MesDeviceRegularCheckListActivity;
import com.jw.iworker.module.mes.ui.query.MesDispatchListActivity;
import com.jw.iworker.module.mes.ui.query.MesJobbillFirstquSelectActivity;
import com.jw.iworker.module.mes.ui.query.MesJobbillNookRepairActivity;
import com.jw.iworker.module.mes.ui.query.MesJobbillNookReportActivity;
import com.jw.iworker.module.mes.ui.query.MesJobbillonsidequSelectActivity;
import com.jw.iworker.module.mes.ui.query.MesLabApplyListActivity;
import com.jw.iworker.module.mes.ui.query.MesLabCheckOutListActivity;
import com.jw.iworker.module.mes.ui.query.MesLayResultListActivity;
import com.jw.iworker.module.mes.ui.query.MesOutsourceReportListActivity;
import com.jw.iworker.module.mes.ui.query.MesQualityIssueListActivity;
import com.jw.iworker.module.mes.ui.query.MesQualityTraceabilityActivity;
import com.jw.iworker.module.mes.ui.query.MesSeriesNumberReportActivity;
import com.jw.iworker.module.mes.ui.query.MesSiteManageSelectActivity;
import com.jw.iworker.module.mes.ui.query.MesWpProcessFeedingListActivity;
import com.jw.iworker.module.mes.ui.query.MesWpTransferInListActivity;
import com.jw.iworker.module.mes.ui.query.MesWpTransferInStoreListActivity;
import com.jw.iworker.module.mes.ui.query.MesWpTransferOutListActivity;
import com.jw.iworker.module.mes.ui.query.MesWpentryPlanEditListActivity;
import com.jw.iworker.module.mes.ui.query.MesWpentryPlanQueryControlActivity;
import com.jw.iworker.module.mySchedule.ui.CalendarActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerRelationManageActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCBussinessActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity;
import com.jw.iworker.module.reportFroms.MesFromActivity;
import com.jw.iworker.module.resourceManage.SelectResourceListActivity;
import com.jw.iworker.module.salary.activity.SalaryVerifyActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewApplicationHelper {

    /**
     * A "type" equal to this value marks an entry as a hybrid application in addAppList. It is
     * only consulted when model_type is not the third-party marker, so an entry carrying both
     * markers goes to the third-party builder.
     */
    public static final String HYBRID_APP_TYPE = "2";

    /**
     * When isShowMy is true the callback can fire twice: first synchronously with the
     * MyNewApplication rows already stored, before the request is even sent, then again
     * asynchronously with the newly parsed list. Callers must therefore accept repeated delivery
     * and replace, not append, what they show.
     */
    public static void getApplicationModelFromNet(boolean isShowMy, CallBack<List<MyNewApplication>> callBack){
        if (isShowMy) {
            List<MyNewApplication> myAppList=DbHandler.findAll(MyNewApplication.class);
            callBack.callBack(myAppList);
        }
        final HashMap<String,Object> maps =new HashMap<>();
        // The company id comes from preferences with a default of 0L, so a device with no stored
        // company still sends the request, with company_id 0.
        maps.put("company_id", (Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        // modify_date is always sent as 0, so every call asks for the full setting rather than for
        // changes after some point.
        maps.put("modify_date", 0);
        NetworkLayerApi.applicationModelSetting(maps,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response!=null){
                    try {
                        // When parse produces a non-empty list it has already replaced the stored
                        // rows before the callback runs. An exception thrown by parse or by the
                        // callback itself is caught here, and in that case the caller receives no
                        // network result.
                        ArrayList<MyNewApplication> newApplicationArrayList=parse(response,callBack);
                        // A response without the "my_application_apps" key still reaches this call
                        // and delivers an empty list, even though the stored rows were left
                        // untouched.
                        callBack.callBack(newApplicationArrayList);
                    }catch (Exception e){

                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only a toast is shown and the callback is not called, so a
                // caller that passed isShowMy true keeps the stored list it already received.
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Builds one MyNewApplication per non-null element of "my_application_apps", copying name and
     * type and filling its RealmList through addAppList. For example, an array of three elements
     * whose second element is null yields two groups, in the same order as the response.
     */
    private static ArrayList<MyNewApplication> parse(JSONObject result, CallBack<List<MyNewApplication>> callBack) {
        ArrayList<MyNewApplication> newApplicationArrayList=new ArrayList<>();
        if(result!=null&&result.containsKey("my_application_apps")) {
            JSONArray jsonArray=result.getJSONArray("my_application_apps");
            final int length = jsonArray.size();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    MyNewApplication myNewApplication = new MyNewApplication();
                    myNewApplication.setName(jsonObject.getString("name"));
                    myNewApplication.setType(jsonObject.getString("type"));
                    RealmList<NewApplicationModel> list = new RealmList<>();
                    addAppList(jsonObject.getJSONArray("list"), list);
                    myNewApplication.setList(list);
                    newApplicationArrayList.add(myNewApplication);
                }
            }
            // The setting id is saved only when the apps array is present too, because this check
            // sits inside the outer containsKey test.
            if (result.containsKey("my_config_setting_id")){
                PreferencesUtils.putPreferenceValue("my_config_setting_id",result.getLong("my_config_setting_id"));
            }
        }
        // Stored rows are replaced only by a non-empty result, so an empty or malformed response
        // leaves the previous rows in place. The delete runs before addAll so that old and new
        // groups are not mixed in the table.
        if(CollectionUtils.isNotEmpty(newApplicationArrayList)){
            try {
                DbHandler.deleteDB(MyNewApplication.class);
                DbHandler.addAll(newApplicationArrayList);
            }catch (Exception e){

            }
        }
        return newApplicationArrayList;
    }

    /**
     * Entries whose model_type equals this value are built by getApplicationThirdModel. In
     * getApplicationIntent they open WebViewActivity on their url before any other routing is
     * tried.
     */
    public static final String HYBRID_APP_MODE_TYPE = "thirdapp";
    /**
     * Builds a model from a literal JSON string with view_type 32, so getApplicationIntent would
     * route it through the case 32 branch, where ToolsHelper picks the list screen from
     * object_key.
     */
    private static NewApplicationModel addTestItem(String name, String object_key){
        return JSON.parseObject("{\"object_key\":\""+object_key+"\",\"id\":\"20\",\"view_type\":\"32\",\"name\":\""+name+"\"}",NewApplicationModel.class);
    }

    /**
     * Converts each element of jsonArray into a NewApplicationModel and appends it to list,
     * keeping response order. The builder is chosen by precedence: model_type "thirdapp" first,
     * then type "2", otherwise the regular builder. For example,
     * {"model_type":"thirdapp","type":"2"} is built as a third-party app. A null or empty array
     * leaves list unchanged.
     */
    private static void addAppList(JSONArray jsonArray, RealmList<NewApplicationModel> list) {
        if (CollectionUtils.isEmpty(jsonArray)){
            return;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject item = null;
            // An element that cannot be read as an object leaves item null. It then falls to
            // getApplicationModel, which returns null, so that element is skipped instead of
            // ending the loop.
            try {
                item = jsonArray.getJSONObject(i);
            }catch (Exception e){

            }
            NewApplicationModel newApplicationModel;
            if (item != null && HYBRID_APP_MODE_TYPE.equals(item.getString("model_type"))) {
                newApplicationModel = getApplicationThirdModel(item);
            } else if (item != null && item.containsKey("type") && HYBRID_APP_TYPE.equals(item.getString("type"))) {
                newApplicationModel = getHybridApplication(item);
            } else {
                newApplicationModel = getApplicationModel(item);
            }
            // Each case where getApplicationModel returns null (an unreadable element or class
            // "store_transfer") ends here, so those entries never enter the list.
            if (newApplicationModel != null) {
                list.add(newApplicationModel);
            }
        }
    }

    /**
     * 获得混合应用
     */
    private static NewApplicationModel getHybridApplication(JSONObject item) {
        // The whole item is bound onto the model first. Then img is overwritten with the parsed
        // logo, and name with the "title" field. If the item has no "title", name becomes null
        // even when a "name" field was present.
        NewApplicationModel model = JSON.parseObject(item.toJSONString(), NewApplicationModel.class);
        if (model == null) {
            model = new NewApplicationModel();
        }
        model.setImg(model.getLogo());
        model.setName(item.getString("title"));
        return model;
    }

    /**
     * 获取第三方应用model
     */
    private static NewApplicationModel getApplicationThirdModel(JSONObject jsonModel) {
        // Gives the same result as getHybridApplication for the same input: fields bound from the
        // full JSON, img copied from logo, name taken from "title".
        NewApplicationModel model = JSON.parseObject(jsonModel.toJSONString(), NewApplicationModel.class);
        if (model == null) {
            model = new NewApplicationModel();
        }
        model.setImg(model.getLogo());
        model.setName(jsonModel.getString("title"));
        return model;
    }

    /**
     * 获得应用
     */
    private static NewApplicationModel getApplicationModel(JSONObject item) {
        // Returns null for a null item and for class "store_transfer"; that null is how addAppList
        // drops such entries from the application list.
        if (item != null) {
            NewApplicationModel model = JSON.parseObject(item.toJSONString(), NewApplicationModel.class);
            if (model == null) {
                model = new NewApplicationModel();
            }
            String className = null;
            // The JSON "class" value is copied explicitly into classX, which getApplicationIntent
            // reads to choose a screen. An entry without this key cannot match any branch of that
            // class chain.
            if (item.containsKey("class")) {
                className = item.getString("class");
                if ("store_transfer".equals(className)){
                    return null;
                }
                model.setClassX(className);
            }
            // The icon is assigned after classX is set, so the helper receives the model with its
            // class already applied.
            ApplicationModelHelper.setApplicationIcon(model);
            return model;
        }
        return null;
    }


    /**
     * Resolves the screen for a model by trying stages in order and returning at the first one
     * that sets a component: third-party web view, ApplicationMesHelper, the class chain with its
     * object_key fallback, the application_id switch, then the view_type switch. Returns null for
     * a null model, or when every stage leaves the component unset. For example: an unknown class,
     * a blank object_key, an application_id outside -5..-2 and view_type 0.
     */
    public static Intent getApplicationIntent(Context context, NewApplicationModel data) {
        if (data == null) {
            return null;
        }
        // Only the first stored MyBaseAll row is used. It supplies the URLs for application_id -5,
        // -4 and -3; with no row those three cases set nothing, and routing continues to
        // view_type.
        List<MyBaseAll> allList = DbHandler.findAll(MyBaseAll.class);
        MyBaseAll baseAll = null;
        if (CollectionUtils.isNotEmpty(allList) && allList.get(0) != null){
            baseAll = allList.get(0);
        }

        // The application_id cases below do not add to this intent. They replace it with a new
        // Intent from IntentUtils, so any extras put here by a class branch that chose no screen
        // are lost on that path.
        Intent intent = new Intent();
        if (HYBRID_APP_MODE_TYPE.equals(data.getModel_type())) {
            // A third-party app is routed only by its url and name; its class, application_id and
            // view_type are never consulted.
            intent = IntentUtils.setWebViewIntent(context, WebViewActivity.class, data.getUrl(), data.getName(), true);
            return intent;
        }
        String className = data.getClassX();
        String object_key = data.getObject_key();
        // When the MES helper returns true, the whole class chain below is skipped. The component
        // check after the chain then decides whether the helper's work ends routing or whether the
        // later stages still run.
        if (!ApplicationMesHelper.Companion.get().getMesIntent(context, data, intent)) {
            if ("schedule".equals(className)) {//我的日程
                intent.setClass(context, CalendarActivity.class);
            } else if ("flow".equals(className)) {//工作汇报
                intent.setClass(context, FlowActivity.class);
                intent.putExtra("post_type_key", FlowActivity.Type.APP_POST);
            } else if ("project".equals(className)) {//项目
                intent.putExtra("extra.param.type.key", 5);
                intent.setClass(context, PPCProjectActivity.class);
            } else if ("customer".equals(className)) {//客户关系
                intent.setClass(context, CustomerRelationManageActivity.class);
            } else if ("business".equals(className)) {//商机
                intent.putExtra("extra.param.type.key", 13);
                intent.setClass(context, PPCBussinessActivity.class);
            } else if ("group".equals(className)) {//群组
                intent.setClass(context, GroupListActivity.class);
            } else if ("document".equals(className)) {//文档
                intent.setClass(context, DocumentCenterActivity.class);
            } else if ("attend".equals(className)) {//签到
                intent.setClass(context, AttendanceActivity.class);
            } else if ("supplier".equals(className)) {//供应商
                intent.setClass(context, SupplierListActivity.class);
            } else if ("stockquery".equals(className)) {//库存查询
                intent.putExtra("erp_type_title", ErpTitleComapnyTypeUtils.getStrByCompanyType());
                intent.setClass(context, ErpProductInventorySelectActivity.class);
            } else if ("member".equals(className)) {//会员管理
                intent.setClass(context, MemberManageActivity.class);
            } else if ("store_cash".equals(className)) {//前台收银
                // Support is checked against the application context rather than the passed one.
                // When the check fails, ShopSalesActivity is opened instead, with the SALE_BILL
                // object_key as its extra.
                if (CashierUtils.checkCashierSupport(IworkerApplication.getContext())) {
                    intent.setClass(context, FrontCashierActivity.class);
                }else {
                    intent.putExtra("object_key", ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                    intent.setClass(context, ShopSalesActivity.class);
                }
            } else if ("wages".equals(className)) {//工资审核
                intent.setClass(context, SalaryVerifyActivity.class);
                // Branches that open built-in screens pass a localized "title" from string
                // resources. Branches driven by server data pass "tools_title" from the model's
                // name. Each receiving activity reads its own key.
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_salary_verify));
            } else if ("store_patrol".equals(className)) {//门店巡查
                intent.setClass(context, CruiseShopActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_cruise_shop));
            } else if ("meeting_room".equals(className)) {//会议室
                intent.setClass(context, SelectResourceListActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_meeting_room));
            } else if ("desgetefey".equals(className)) {
                // The model's name, root_view_key and object_key are passed through unchanged, the
                // same three extras most later MES list branches send.
                intent.setClass(context, MesDeviceCameraListActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            } else if ("bill_mes_rc_jobbill".equals(className)) {//生产调度
                // tools_title is put before the root_view_key switch, so it is present whichever
                // case matches, including none.
                intent.putExtra("tools_title", data.getName());
                String root_view_key = data.getRoot_view_key();
                // A null root_view_key is treated as an unlisted key, because a switch on a null
                // String throws NullPointerException. An unlisted key sets no class, so the method
                // falls through to the application_id and view_type steps, still carrying the
                // extras this branch has already put.
                switch (root_view_key == null ? "" : root_view_key) {
                    case "iamwwnqp":
                        intent.setClass(context, MesSiteManageSelectActivity.class);
                        intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_site_manage));
                        break;
                    case "jkjgwnbd":
                        intent.setClass(context, MesOutsourceReportListActivity.class);
                        break;
                    case "kctkitzh":
                        intent.setClass(context, MesDispatchListActivity.class);
                        break;
                    default:
                        break;
                }
                // These two extras are put after the switch whatever case matched. If the
                // view_type stage later routes this model, it writes the same two keys again with
                // the same values.
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("root_view_key", data.getRoot_view_key());
            } else if ("base_mes_inpcinfo".equals(className)) {//品检管理
                intent.setClass(context, MESCheckManageActivity.class);
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_check_manage));
            } else if ("base_mes_workcenter".equals(className)) {//扫码报工
                intent.setClass(context, MESScanReportActivity.class);
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_scan_report));
            } else if ("bill_mes_rc_jobcheck".equals(className)) {//车间转出管理
                intent.setClass(context, MesWpTransferOutListActivity.class);
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_rc_wptransfer_out));
            } else if ("bill_mes_rc_jobtransfer".equals(className)) {//车间转入管理
                intent.setClass(context, MesWpTransferInListActivity.class);
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_rc_wptransfer_in));
            } else if ("bill_mes_rc_wpentry_instore".equals(className)) {//仓库转入管理
                intent.setClass(context, MesWpTransferInStoreListActivity.class);
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_rc_wptransfer_instore));
            } else if ("bill_mes_rc_wpentry_plan".equals(className)) {//入库计划编辑
                intent.setClass(context, MesWpentryPlanEditListActivity.class);
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_rc_wpentry_plan_edit));
            } else if ("bill_mes_rc_wpentry_query".equals(className)) {//入库计划查询
                intent.setClass(context, MesWpentryPlanQueryControlActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_rc_wpentry_plan_query));
            } else if ("bill_mes_message_andon".equals(className)) {//安灯消息
                intent.setClass(context, MESMessageAndonActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_andeng_message));
            } else if ("dingdankanban".equals(className)) {
                intent.setClass(context, MesFromActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_from));
            } else if ("base_mes_workprocess".equals(className)) {//工序报工
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.setClass(context, MesJobbillNookReportActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_report_nook_manage));
            }else if ("mes_workshop_production_person_record".equals(className)) {//车间人员生产记录
                // The view key, root view key and object_key are fixed literals here rather than
                // the model's fields, and object_key equals the class value itself. Only
                // tools_title comes from the model.
                intent.setClass(context, ToolsListActivity.class);
                intent.putExtra("root_view_key","qhxezahc");
                intent. putExtra("view_key","qhxezahc");
                intent.putExtra("object_key","mes_workshop_production_person_record");
                intent.putExtra("tools_title", data.getName());
            } else if ("bill_mes_rc_card".equals(className)) {//不合格品维修
                intent.setClass(context, MesJobbillNookRepairActivity.class);
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                // The title is a literal string instead of a string resource, so unlike the
                // neighbouring branches it does not follow the app's language setting.
                intent.putExtra("title", "不合格品维修");
            } else if ("mes_card_manage".equals(className)) {//台卡管理
                intent.setClass(context, GuideActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_card_manage));
            } else if ("bill_mes_work".equals(className)) {//制程品质
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
                // Inside this branch the root_view_key chooses the screen. "kovpuxic" opens
                // MesBeyondTaskActivity titled with the model name. Any other value, including
                // null, opens MesJobbillFirstquSelectActivity with the resource title.
                if ("kovpuxic".equals(data.getRoot_view_key())) {
                    intent.setClass(context, MesBeyondTaskActivity.class);
                    intent.putExtra("tools_title", data.getName());
                } else {
                    intent.setClass(context, MesJobbillFirstquSelectActivity.class);
                    intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_first_quality));
                }
            } else if ("bill_mes_wb_bill".equals(className)) {//现场品质
                intent.setClass(context, MesJobbillonsidequSelectActivity.class);
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_onside_quality));
            } else if ("mes_bs_commdatadict".equals(className)) {//机台产能管理
                intent.setClass(context, MesCapacityWcSelectActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_scheduling_wc));
            } else if ("base_mes_routing".equals(className)) {//Mes设备管理
                intent.setClass(context, MesDeviceControlActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_device_control));
            } else if ("base_mes_unqntype".equals(className)) {//质量追溯
                intent.setClass(context, MesQualityTraceabilityActivity.class);
                intent.putExtra("object_key", data.getObject_key());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_quality_traceability));
            } else if ("bill_mes_device_debug".equals(className)) {//设备点检
                intent.setClass(context, MesDeviceDebugSelectActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.application_name_for_mes_device_debug));
            } else if ("month_bill_order_customer_amount_data".equals(className)) {//月订单数
                intent.setClass(context, ChartBillOrderAmountActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.act_title_bill_order_amount));
            } else if ("inventory_age_data".equals(className)) {//库存货龄
                intent.setClass(context, ChartInventoryActivity.class);
                intent.putExtra("title", IworkerApplication.getContext().getString(R.string.act_title_invertory_age));
            } else if ("bill_mes_sn_number".equals(className)) {//序列号报工
                intent.setClass(context, MesSeriesNumberReportActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            } else if ("bill_mes_rc_wpentry".equals(className)) {//工序转入
                intent.setClass(context, MesWpProcessFeedingListActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            } else if ("eqwxetqsfeth".equals(className)){
                // Four distinct class values (eqwxetqsfeth, dfeddetuse, abhyrioklwdf,
                // dfwerdfrrwer) all open MesLabApplyListActivity with identical extras. The screen
                // can tell them apart only through root_view_key and object_key.
                intent.setClass(context, MesLabApplyListActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            } else if ("dfeddetuse".equals(className)){
                intent.setClass(context, MesLabApplyListActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            }
            else if ("geroepahy".equals(className)) {
                intent.setClass(context, MesLabCheckOutListActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            }else if ("abhyrioklwdf".equals(className)){
                intent.setClass(context, MesLabApplyListActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            }else if ("dfwerdfrrwer".equals(className)){
                intent.setClass(context, MesLabApplyListActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            }else if ("bill_mes_quality_assessment".equals(className)){//品质议题和评鉴
                intent.setClass(context, MesQualityIssueListActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            }else if ("jrkoedpykdy".equals(className)){
                intent.setClass(context, MesLayResultListActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            }
            else if ("fruhkwekpdr".equals(className)){
                intent.setClass(context, MesDeviceRegularCheckListActivity.class);
                intent.putExtra("tools_title", data.getName());
                intent.putExtra("root_view_key", data.getRoot_view_key());
                intent.putExtra("object_key", data.getObject_key());
            }
            else if (StringUtils.isNotBlank(object_key)) {
                if (ErpCommonEnum.BillType.BILL_FEEAPPLY.getObject_key().equals(object_key)) {//费用申请
                    intent.setClass(context, ExpenseListActivity.class);
                    intent.putExtra(ExpenseListActivity.EXPENSE_OBJECT_KEY, ErpCommonEnum.BillType.BILL_FEEAPPLY.getObject_key());
                    intent.putExtra(ExpenseListActivity.EXPENSE_TITLE, IworkerApplication.getContext().getString(R.string.flow_expense_apply));
                } else if (ErpCommonEnum.BillType.MEMBER_RECHARGE.getObject_key().equals(object_key)) {//储值
                    intent.setClass(context, MemberListActivity.class);
                    intent.putExtra("search_input_type", 2);
                    data.getView_type();
                }
            }
        }
        // Returning here keeps a MES or class-chain result from being overridden by application_id
        // or view_type. It also means those screens do not receive the generic extras added at the
        // end.
        if (intent.getComponent() != null) {
            return intent;
        }
        // Each listed case replaces intent with a web view intent. Cases -5, -4 and -3 need a
        // stored MyBaseAll row for their URL. Case -2 uses a fixed URL and passes false as the
        // last argument where the others pass true. Any other id leaves intent as it was.
        switch (data.getApplication_id()) {
            case -5://公告
                if (baseAll != null) {
                    intent = IntentUtils.setWebViewIntent(context, WebViewActivity.class, baseAll.getNotifys_url(), context.getResources().getString(R.string.app_name_announcement), true);
                }
                break;
            case -4://党建
                if (baseAll != null) {
                    intent = IntentUtils.setWebViewIntent(context, WebViewActivity.class, baseAll.getParty_url(), context.getResources().getString(R.string.app_name_party_learn), true);
                }
                break;
            case -3://报表
                if (baseAll != null) {
                    intent = IntentUtils.setWebViewIntent(context, WebViewActivity.class, baseAll.getBi_url(), context.getResources().getString(R.string.app_name_moblie_report), true);
                }
                break;
            case -2://抽奖
                intent = IntentUtils.setWebViewIntent(context, WebViewActivity.class, "https://app.example/lottery_mobile", context.getResources().getString(R.string.app_name_lottery_mobile), false);
                break;
        }
        // A web view intent built by the switch is returned as it is; the generic extras below are
        // not added to it.
        if (intent.getComponent() != null) {
            return intent;
        }
        // A view_type of 0 skips this stage, so the method returns null unless an earlier stage
        // matched. Any non-zero view_type sets a class, because unlisted values fall to
        // ToolsListActivity. For example, view_type 48 opens ToolsReportActivity, and 7 opens
        // ToolsListActivity.
        if (data.getView_type() != 0) {
            switch (data.getView_type()) {
                case 21:
                    intent.setClass(context, NewTemplateActivity.class);
                    break;
                case 30:
                    intent.setClass(context, ToolsAllTemplateDetailActivity.class);
                    break;
                case 32:
                    // For 32 the list screen is chosen by ToolsHelper from object_key, so objects
                    // that share this view_type can open different list screens.
                    intent.setClass(context, ToolsHelper.getToolsListClass(object_key));
                    break;
                case 48:
                    intent.setClass(context, ToolsReportActivity.class);
                    break;
                case 55:
                    // Only view_type 55 adds html_url for ToolsUndefinedUrlReportActivity; the
                    // other view types get only the shared extras below.
                    intent.putExtra("html_url", data.getHtml_url());
                    intent.setClass(context, ToolsUndefinedUrlReportActivity.class);
                    break;
                default:
                    intent.setClass(context, ToolsListActivity.class);
                    break;
            }
        }
        // Every view_type route receives these same five extras. They overwrite any same-named
        // extras left by a class branch that chose no screen, and in those branches the values
        // came from the same model fields.
        if (intent.getComponent() != null) {
            intent.putExtra("root_view_key", data.getRoot_view_key());
            intent.putExtra("tools_title", data.getName());
            intent.putExtra("view_key", data.getView_key());
            intent.putExtra("object_key", data.getObject_key());
            intent.putExtra("data_id", data.getData_id());
            return intent;
        }
        // null tells the caller that no stage found a screen for this model, so the result must be
        // checked before an activity is started with it.
        return null;
    }

}
