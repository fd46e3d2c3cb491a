/*
 * Maps application class strings to launcher icon resources and builds the fixed list of local
 * application entries. Two parallel lookup tables give the same keys different icons.
 * getAppDrawableResIdForClass picks the current artwork and is the one setApplicationIcon uses;
 * getAppDrawableResIdForAppClass swaps in the _old variants for some keys. getShenHuaApps reads
 * the first stored MyBaseAll record and the current user id from preferences to decide which
 * negative-id entries appear. It also writes each entry it creates to the database through
 * setApplicationModel.
 */
package com.jw.iworker.db.Helper;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplicationModelHelper {


    /**
     *  设置app的logo
     * @param classX
     */
    public static void setApplicationIcon(NewApplicationModel classX) {
        // The icon is chosen from getClassX alone; a class missing from the table leaves the
        // drawable id at 0.
        classX.setDrawableResId(getAppDrawableResIdForClass(classX.getClassX()));
    }


    public static int getAppDrawableResIdForClass(String appClass) {
        // Each line below reassigns resId only when its key matches and otherwise keeps the value
        // so far, so the result is the icon of the last matching key. It is 0 when none match,
        // including a null appClass, because the literal is the receiver of equals. For example
        // "wages" passes every earlier line unchanged at 0, becomes application_wage_search, and
        // stays there to the end.
        int resId = 0;
        resId = "task".equals(appClass) ? R.mipmap.iworker_task_logo : resId;
        resId = "post".equals(appClass) ? R.mipmap.iworker_dynamic_logo : resId;
        resId = "workplan".equals(appClass) ? R.mipmap.application_workplan_btn : resId;
        resId = "schedule".equals(appClass) ? R.mipmap.application_calendar_btn : resId; //日程
        resId = "attend".equals(appClass) ? R.mipmap.application_attend_btn : resId;
        resId = "project".equals(appClass) ? R.mipmap.application_project_btn : resId;
        resId = "customer".equals(appClass) ? R.mipmap.application_customer_btn : resId;
        resId = "business".equals(appClass) ? R.mipmap.application_business_btn : resId;
        resId = "document".equals(appClass) ? R.mipmap.application_document_btn : resId; //协同
        resId = "group".equals(appClass) ? R.mipmap.application_group_btn : resId;
        resId = "flow".equals(appClass) ? R.mipmap.application_flow_btn : resId;

        resId = "store_order".equals(appClass) ? R.mipmap.application_goods_btn : resId; //进货单
        resId = "store_sale".equals(appClass) ? R.mipmap.application_sales_btn : resId; //销售
        resId = "store_count".equals(appClass) ? R.mipmap.application_stacktaking_btn : resId; //盘点
        resId = "store_transfer".equals(appClass) ? R.mipmap.application_assign_btn : resId; //调拨
        resId = "customer_order".equals(appClass) ? R.mipmap.application_customer_order_btn : resId;
        resId = "stockquery".equals(appClass) ? R.mipmap.application_inventory_query_btn : resId; //库存

        resId = "member".equals(appClass) ? R.mipmap.iworker_home_member_logo : resId;
        resId = "supplier".equals(appClass) ? R.mipmap.application_supplier : resId; //供应商
        resId = "store_cash".equals(appClass) ? R.mipmap.application_frontcashier : resId; //前台收银
        resId = "purchase_order".equals(appClass) ? R.mipmap.application_purchase : resId;//进货订单(采购
        resId = "purchase_in_stock".equals(appClass) ? R.mipmap.application_purchase_stock : resId;//进货入库(入库
        resId = "store_distribution".equals(appClass) ? R.mipmap.application_stock_out_distribution : resId; //出发配送
        resId = "wages".equals(appClass) ? R.mipmap.application_wage_search : resId; // 工资查询

        resId = "store_patrol".equals(appClass) ? R.mipmap.application_store_patrol : resId; //门店巡查
        resId = "meeting_room".equals(appClass) ? R.mipmap.application_meeting_room : resId; //会议室
        resId = "dingdankanban".equals(appClass) ? R.mipmap.icon_mes_from : resId; //订单看板


        // 移动报表
        resId = "mobile_report".equals(appClass) ? R.mipmap.application_moble_analysis_btn : resId;

        // 消息
        resId = "private".equals(appClass) ? R.mipmap.iworker_msg_logo : resId;
        // 公告
        resId = "notifications".equals(appClass) ? R.mipmap.iworker_system_notic_logo : resId;
        // 平台
        resId = "platform".equals(appClass) ? R.mipmap.iworker_home_platform_logo : resId;
        // 流程
        resId = "taskflow".equals(appClass) ? R.mipmap.iworker_home_taskflow_logo : resId;
        // 待办
        resId = "pending".equals(appClass) ? R.mipmap.iworker_home_to_do_logo : resId;
        // 邀请
        resId = "invite".equals(appClass) ? R.mipmap.iworker_invite_logo : resId;

        // 0 signals an unknown class and is not a valid Android resource id.
        return resId;
    }

    public static int getAppDrawableResIdForAppClass(String appClass) {
        // Same key set and same last-match-wins chain as getAppDrawableResIdForClass. Only task,
        // post, workplan, flow, mobile_report, notifications, platform, taskflow, pending and
        // invite map to _old resources; every other key shares the same icon. A key added to one
        // table is not seen by the other.
        int resId = 0;
        resId = "task".equals(appClass) ? R.mipmap.iworker_task_logo_old : resId;
        resId = "post".equals(appClass) ? R.mipmap.iworker_dynamic_logo_old : resId;
        resId = "workplan".equals(appClass) ? R.mipmap.application_workplan_btn_old : resId;
        resId = "schedule".equals(appClass) ? R.mipmap.application_calendar_btn : resId; //日程
        resId = "attend".equals(appClass) ? R.mipmap.application_attend_btn : resId;
        resId = "project".equals(appClass) ? R.mipmap.application_project_btn : resId;
        resId = "customer".equals(appClass) ? R.mipmap.application_customer_btn : resId;
        resId = "business".equals(appClass) ? R.mipmap.application_business_btn : resId;
        resId = "document".equals(appClass) ? R.mipmap.application_document_btn : resId; //协同
        resId = "group".equals(appClass) ? R.mipmap.application_group_btn : resId;
        resId = "flow".equals(appClass) ? R.mipmap.application_flow_btn_old : resId;

        resId = "store_order".equals(appClass) ? R.mipmap.application_goods_btn : resId; //进货单
        resId = "store_sale".equals(appClass) ? R.mipmap.application_sales_btn : resId; //销售
        resId = "store_count".equals(appClass) ? R.mipmap.application_stacktaking_btn : resId; //盘点
        resId = "store_transfer".equals(appClass) ? R.mipmap.application_assign_btn : resId; //调拨
        resId = "customer_order".equals(appClass) ? R.mipmap.application_customer_order_btn : resId;
        resId = "stockquery".equals(appClass) ? R.mipmap.application_inventory_query_btn : resId; //库存

        resId = "member".equals(appClass) ? R.mipmap.iworker_home_member_logo : resId;
        resId = "supplier".equals(appClass) ? R.mipmap.application_supplier : resId; //供应商
        resId = "store_cash".equals(appClass) ? R.mipmap.application_frontcashier : resId; //前台收银
        resId = "purchase_order".equals(appClass) ? R.mipmap.application_purchase : resId;//进货订单(采购
        resId = "purchase_in_stock".equals(appClass) ? R.mipmap.application_purchase_stock : resId;//进货入库(入库
        resId = "store_distribution".equals(appClass) ? R.mipmap.application_stock_out_distribution : resId; //出发配送
        resId = "wages".equals(appClass) ? R.mipmap.application_wage_search : resId; // 工资查询

        resId = "store_patrol".equals(appClass) ? R.mipmap.application_store_patrol : resId; //门店巡查
        resId = "meeting_room".equals(appClass) ? R.mipmap.application_meeting_room : resId; //会议室
        resId = "dingdankanban".equals(appClass) ? R.mipmap.icon_mes_from : resId; //订单看板


        // 移动报表
        resId = "mobile_report".equals(appClass) ? R.mipmap.application_moble_analysis_btn_old : resId;

        // 消息
        resId = "private".equals(appClass) ? R.mipmap.iworker_msg_logo : resId;
        // 公告
        resId = "notifications".equals(appClass) ? R.mipmap.iworker_system_notic_logo_old : resId;
        // 平台
        resId = "platform".equals(appClass) ? R.mipmap.iworker_home_platform_logo_old : resId;
        // 流程
        resId = "taskflow".equals(appClass) ? R.mipmap.iworker_home_taskflow_logo_old : resId;
        // 待办
        resId = "pending".equals(appClass) ? R.mipmap.iworker_home_to_do_logo_old : resId;
        // 邀请
        resId = "invite".equals(appClass) ? R.mipmap.iworker_invite_logo_old : resId;

        return resId;
    }

    public static List<NewApplicationModel> getShenHuaApps() {
        // Stays null when no MyBaseAll row exists or the first one is null; the feature checks
        // below then add nothing beyond the two user-based entries.
        MyBaseAll baseAll = null;
        List<MyBaseAll> baseAlls = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(baseAlls)) {
            if (baseAlls.get(0) != null)
                baseAll = baseAlls.get(0);
        }
        List<NewApplicationModel> records = new ArrayList<>();
        // The stored user id defaults to 0L when unset; the cast expects the preference to hold a
        // Long.
        boolean isExternal = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        if (!isExternal) {// 工资查询
            // Ids -1 to -5 are fixed, one per entry, and each entry's icon is given directly
            // instead of being looked up by class.
            records.add(setApplicationModel(-1, IworkerApplication.getContext().getString(R.string.app_name_wage_querry), R.mipmap.application_wage_querry_btn));
        }
        if (!isExternal) {
            records.add(setApplicationModel(-2, IworkerApplication.getContext().getString(R.string.app_name_lottery_mobile), R.mipmap.application_trafficp_btn));
        }
        if (baseAll != null) {
            // The mobile report entry needs both a stored record and is_bifront true.
            if (baseAll.is_bifront()) { // 移动报表
                records.add(setApplicationModel(-3, IworkerApplication.getContext().getString(R.string.app_name_moblie_report), R.mipmap.application_moble_analysis_btn));
            }
        }
        // Party learning is added when is_party is false, the opposite sense of the is_bifront
        // check above; the announcement entry follows the same inverted rule with is_notifys.
        if (baseAll != null && !baseAll.is_party()) {// 党员学习
            records.add(setApplicationModel(-4, IworkerApplication.getContext().getString(R.string.app_name_party_learn), R.mipmap.application_party_btn));
        }

        if (baseAll != null && !baseAll.is_notifys()) {// 公告
            records.add(setApplicationModel(-5, IworkerApplication.getContext().getString(R.string.app_name_announcement), R.mipmap.application_announcement_btn));
        }
        // The list follows the order of the checks, -1 to -5, and skipped entries are simply
        // absent. For example, an external user with is_bifront, is_party and is_notifys all true
        // gets only -3.
        return records;
    }

    /**
     * Builds one entry and persists it with DbHandler.add before returning it, so every call of
     * getShenHuaApps writes each of its entries to the database.
     */
    private static NewApplicationModel setApplicationModel(Integer id, String name, int res) {
        NewApplicationModel applicationModel = new NewApplicationModel();
        applicationModel.setDrawableResId(res);
        applicationModel.setName(name);
        // The same integer is stored twice: as the string id, e.g. -3 becomes "-3", and as the
        // numeric application_id.
        applicationModel.setId(id + "");
        applicationModel.setApplication_id(id);
        DbHandler.add(applicationModel);
        return applicationModel;
    }
}
