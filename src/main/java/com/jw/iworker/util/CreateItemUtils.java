/*
 * Holds the ids that mark the built-in create entries, the create-type codes, and the builders for
 * create menus. getAllCreateItemModel makes the twelve fixed entries, each linked to an activity
 * through setCreateItemParam. initCreateItemMenu filters them by the stored user's external and
 * free flags, by per-module visibility from getCreateItemPermission, and by the requested create
 * type. itemMenuHasModel tests membership in the CREATE_TYPE_ALL menu. fixCreateItemIntentParam
 * turns entries into popup grid maps whose click handler launches the entry.
 * CreateItemTypeListUtil routes taps by comparing ids against these same constants.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commons.GridViewAdapter;
import com.jw.iworker.db.model.New.CreateItemModel;
import com.jw.iworker.db.model.New.PreferFlowTypeModel;
import com.jw.iworker.module.dynamicState.ui.CreateNewMessageActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.expectbill.ToolsCreateActualReturnedActivity;
import com.jw.iworker.module.flow.create.CreateBaseActivity;
import com.jw.iworker.module.flow.ui.CreateExpenseActivity;
import com.jw.iworker.module.flow.ui.CreateExpenseApplyActivity;
import com.jw.iworker.module.flow.ui.FlowTypeListActivity;
import com.jw.iworker.module.flow.ui.NewLeaveActivity;
import com.jw.iworker.module.location.ui.AttendanceActivity;
import com.jw.iworker.module.ppc.ui.activity.CrmTypeListActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.task.ui.CreateTaskActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowTypeListActivity;
import com.jw.iworker.module.workplan.ui.CreateWorkPlanActivity;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateItemUtils {
    /**
     * Ids are matched with == against CreateItemModel.getItemId. The fields are public and not
     * final, so reassigning one changes matching everywhere. CUSTOMER_INDEX, BUSINESS_INDEX,
     * CONTRACT_INDEX, EXPECTED_RETURN_MONEY_INDEX and SCAN_INDEX are not among the entries
     * getAllCreateItemModel builds, although CONTRACT and EXPECTED_RETURN_MONEY are matched by
     * click handlers.
     */
    public static long TASK_INDEX = -1;
    public static long MESSAGE_INDEX = 0;
    public static long PRIVATE_INDEX = -2;
    public static long FLOW_INDEX = -3;
    public static long TASK_FLOW_INDEX = -4;
    public static long ATTEND_INDEX = -7;
    public static long WORK_PLAN_INDEX = -6;
    public static long AFR_INDEX = -8;
    public static long LEAVE_INDEX = -9;
    public static long EXPENSE_APPLY_INDEX = -10;
    public static long RETURNED_MONEY_INDEX = -11;
    public static long CRM_INDEX = -12;
    public static long CUSTOMER_INDEX = -13;
    public static long BUSINESS_INDEX = -14;
    public static long CONTRACT_INDEX = -15;
    public static long EXPECTED_RETURN_MONEY_INDEX = -16;
    public static long SCAN_INDEX = -17;
    public static String TEMPLATE_FEEAPPLY = "TEMPLATE_FEEAPPLY";
    public static String TEMPLATE_AFR = "TEMPLATE_AFR";
    public static String TEMPLATE_LEAVE = "TEMPLATE_LEAVE";
    public static String TEMPLATE_CUSTOMER = "TEMPLATE_CUSTOMER";
    public static String TEMPLATE_NOTICE = "TEMPLATE_NOTICE";
    public static String TEMPLATE_BACKSECTION = "TEMPLATE_BACKSECTION";
    /**
     * Codes accepted by initCreateItemMenu. CREATE_TYPE_FLOW, and any value outside these
     * branches, yields an empty menu.
     */
    public static final int CREATE_TYPE_ALL = 0;
    public static final int CREATE_TYPE_FLOW = 1;
    public static final int CREATE_TYPE_SCHEDULE = 2;
    public static final int CREATE_TYPE_PROJECT_STATUS = 3;
    public static final int CREATE_TYPE_PROJECT_EXPENSE = 4;
    public static final int CREATE_TYPE_SCHEDULE_NO_ATTEND = 5;

    /**
     * 获取所有创建列表数据
     */
    public static List<CreateItemModel> getAllCreateItemModel(Context context) {
        // Every call builds fresh models with localized names. The add order below is the menu
        // order: message, task, private, task flow, flow, attend, work plan, afr, leave, expense
        // apply, returned money, crm. Attend is added before work plan even though it is created
        // after it.
        List<CreateItemModel> list = new ArrayList<>();

        CreateItemModel itemModelMessage = setCreateItemParam(MESSAGE_INDEX, context.getString(R.string.is_new_message), R.mipmap.home_page_launch_message, CreateNewMessageActivity.class);
        CreateItemModel itemModelTask = setCreateItemParam(TASK_INDEX, context.getString(R.string.is_task), R.mipmap.home_page_launch_task, CreateTaskActivity.class);
        CreateItemModel itemModelPrivate = setCreateItemParam(PRIVATE_INDEX, context.getString(R.string.is_MyprivateMessage), R.mipmap.home_page_launch_private_chat, SelectDGOUserActivity.class);
        CreateItemModel itemModelTaskFlow = setCreateItemParam(TASK_FLOW_INDEX, context.getString(R.string.is_task_flow_title), R.mipmap.home_page_launch_task_flow, TaskFlowTypeListActivity.class);
        CreateItemModel itemModleFlow = setCreateItemParam(FLOW_INDEX, context.getString(R.string.is_flow), R.mipmap.home_page_launch_flow, FlowTypeListActivity.class);
        CreateItemModel itemModelWorkPlan = setCreateItemParam(WORK_PLAN_INDEX, context.getString(R.string.is_workplan), R.mipmap.home_page_launch_work_plan, CreateWorkPlanActivity.class);
        CreateItemModel itemModelAttend = setCreateItemParam(ATTEND_INDEX, context.getString(R.string.is_atten_right_text), R.mipmap.home_page_launch_attend, AttendanceActivity.class);
        CreateItemModel itemModelAfr = setCreateItemParam(AFR_INDEX, context.getString(R.string.flow_afr), R.mipmap.home_page_launch_expense, CreateExpenseActivity.class);
        CreateItemModel itemModelLeave = setCreateItemParam(LEAVE_INDEX, context.getString(R.string.flow_leave), R.mipmap.home_page_launch_leave, NewLeaveActivity.class);
        CreateItemModel itemModelExpenseApply = setCreateItemParam(EXPENSE_APPLY_INDEX, context.getString(R.string.flow_expense_apply), R.mipmap.home_page_launch_expense_apply, CreateExpenseApplyActivity.class);
        CreateItemModel itemModelReturnedMoney = setCreateItemParam(RETURNED_MONEY_INDEX, context.getString(R.string.flow_return_money), R.mipmap.home_page_launch_return_money, ToolsCreateActualReturnedActivity.class);
        CreateItemModel itemModelCrm = setCreateItemParam(CRM_INDEX, context.getString(R.string.crm_name_cn), R.mipmap.home_page_launch_crm, CrmTypeListActivity.class);
        list.add(itemModelMessage);
        list.add(itemModelTask);
        list.add(itemModelPrivate);
        list.add(itemModelTaskFlow);
        list.add(itemModleFlow);
        list.add(itemModelAttend);
        list.add(itemModelWorkPlan);
        list.add(itemModelAfr);
        list.add(itemModelLeave);
        list.add(itemModelExpenseApply);
        list.add(itemModelReturnedMoney);
        list.add(itemModelCrm);
        return list;
    }

    /**
     * Sets only id, name, icon and activity. wf_template_key stays unset, so clickIntentProcess
     * passes whatever the model holds by default.
     */
    public static CreateItemModel setCreateItemParam(long itemId, String itemName, int itemIcon, Class itemMainActivity) {
        CreateItemModel itemModle = new CreateItemModel();
        itemModle.setItemId(itemId);
        itemModle.setItemName(itemName);
        itemModle.setItemIcon(itemIcon);
        itemModle.setItemMainActivity(itemMainActivity);
        return itemModle;
    }

    /**
     * Variant for a configured flow type: its id, name and workflow template key are copied, so
     * the create screen can tell which flow template to open.
     */
    public static CreateItemModel setCreateItemParam(PreferFlowTypeModel typeModel, int itemIcon, Class itemMainActivity) {

        CreateItemModel itemModel = new CreateItemModel();
        itemModel.setItemId(typeModel.getId());
        itemModel.setItemName(typeModel.getName());
        itemModel.setWf_template_key(typeModel.getWf_template_key());
        itemModel.setItemIcon(itemIcon);
        itemModel.setItemMainActivity(itemMainActivity);

        return itemModel;
    }

    /**
     * 创建列表
     *
     * @param createType 列表类型
     */
    public static List<CreateItemModel> initCreateItemMenu(int createType, Context context) {
        List<CreateItemModel> menuList = new ArrayList<>();
        List<CreateItemModel> alLList = getAllCreateItemModel(context);
        // Both flags are looked up for the stored user id, which defaults to 0 when none is saved.
        // isPowerUser is the isExternal result.
        boolean isPowerUser = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        boolean isFreeVesion = PermissionUtils.isFreeUser((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        for (CreateItemModel createItemModel : alLList) {
            long itemId = createItemModel.getItemId();
            boolean isFlow = true;
            boolean isVisible = true;
            // External users lose the flow-type entries (flow, afr, leave, expense apply, returned
            // money, crm) in every create type.
            if (isPowerUser && (itemId == FLOW_INDEX || itemId == AFR_INDEX || itemId == LEAVE_INDEX ||
                    itemId == EXPENSE_APPLY_INDEX || itemId == RETURNED_MONEY_INDEX ||
                    itemId == CRM_INDEX)) {
                isFlow = false;
            }
            // Module visibility replaces the initial true, so an entry must pass both the external
            // check and its module switch.
            isVisible = getCreateItemPermission(createItemModel);
            if (isFlow && isVisible) {
                // Example: CREATE_TYPE_SCHEDULE for an internal, non-free user with all modules
                // visible gives task, task flow, attend, work plan, leave, in base-list order. A
                // free user gets the same list without leave.
                if (createType == CREATE_TYPE_SCHEDULE) {
                    if (itemId == TASK_INDEX || itemId == WORK_PLAN_INDEX || itemId == ATTEND_INDEX || itemId == TASK_FLOW_INDEX) {
                        menuList.add(createItemModel);
                    }
                    if (itemId == LEAVE_INDEX && !isFreeVesion) {
                        menuList.add(createItemModel);
                    }
                } else if (createType == CREATE_TYPE_SCHEDULE_NO_ATTEND) {
                    if (itemId == TASK_INDEX || itemId == WORK_PLAN_INDEX) {
                        menuList.add(createItemModel);
                    }
                    if (itemId == LEAVE_INDEX && !isFreeVesion) {
                        menuList.add(createItemModel);
                    }
                } else if (createType == CREATE_TYPE_PROJECT_STATUS) {
                    if (!isFreeVesion && (itemId == TASK_INDEX || itemId == MESSAGE_INDEX)) {
                        menuList.add(createItemModel);
                    }
                } else if (createType == CREATE_TYPE_PROJECT_EXPENSE) {
                    if (!isFreeVesion && (itemId == AFR_INDEX || itemId == EXPENSE_APPLY_INDEX)) {
                        menuList.add(createItemModel);
                    }
                } else if (createType == CREATE_TYPE_ALL) {
                    if (itemId == MESSAGE_INDEX || itemId == TASK_INDEX || itemId == PRIVATE_INDEX || itemId == TASK_FLOW_INDEX ||
                            itemId == ATTEND_INDEX || itemId == WORK_PLAN_INDEX) {
                        menuList.add(createItemModel);
                    }
                    if (!isFreeVesion && (itemId == FLOW_INDEX || itemId == CRM_INDEX)) {
                        menuList.add(createItemModel);
                    }
                }
            }
        }
        return menuList;
    }

    /**
     * True only when the id survives the CREATE_TYPE_ALL filtering for the current user, built
     * with the application context. For example, LEAVE_INDEX always returns false.
     */
    public static boolean itemMenuHasModel(long itemId) {
        boolean isFreeVesion = PermissionUtils.isFreeUser((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        List<CreateItemModel> createItemModels = initCreateItemMenu(0, IworkerApplication.getContext());
        for (CreateItemModel item : createItemModels) {
            if (item.getItemId() == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each entry id to the module switch key passed to PermissionUtils.isModuleVisible. Ids
     * without a key here, such as attend and crm, always count as visible.
     */
    private static boolean getCreateItemPermission(CreateItemModel createItemModel) {

        if (createItemModel.getItemId() == MESSAGE_INDEX) {
            return PermissionUtils.isModuleVisible("post.message.disable");
        } else if (createItemModel.getItemId() == TASK_INDEX) {
            return PermissionUtils.isModuleVisible("schedule.task.disable");
        } else if (createItemModel.getItemId() == PRIVATE_INDEX) {
            return PermissionUtils.isModuleVisible("private.status.disable");
        } else if (createItemModel.getItemId() == FLOW_INDEX) {
            return PermissionUtils.isModuleVisible("flow.status.disable");
        } else if (createItemModel.getItemId() == TASK_FLOW_INDEX) {
            return PermissionUtils.isModuleVisible("flow.taskflow.disable");
        } else if (createItemModel.getItemId() == WORK_PLAN_INDEX) {
            return PermissionUtils.isModuleVisible("schedule.workplan.disable");
        } else if (createItemModel.getItemId() == AFR_INDEX) {
            return PermissionUtils.isModuleVisible("flow.afr.disable");
        } else if (createItemModel.getItemId() == LEAVE_INDEX) {
            return PermissionUtils.isModuleVisible("flow.leave.disable");
        } else if (createItemModel.getItemId() == RETURNED_MONEY_INDEX) {
            return PermissionUtils.isModuleVisible("flow.backsection.disable");
        } else if (createItemModel.getItemId() == EXPENSE_APPLY_INDEX) {
            return PermissionUtils.isModuleVisible("flow.feeapply.disable");
        } else {
            return true;
        }

    }

    /**
     * Null or empty input returns null rather than an empty list, so callers must check for it.
     * Each map carries "pic" (icon), "text" (name) and "click" (listener).
     */
    public static List<Map<String, Object>> fixCreateItemIntentParam(final FragmentActivity activity, List<CreateItemModel> createItemModels) {
        if (createItemModels == null || createItemModels.size() == 0) {
            return null;
        }
        List<Map<String, Object>> params = new ArrayList<>();
        for (final CreateItemModel itemModel : createItemModels) {
            Map<String, Object> popupItem = new HashMap<>();
            // One Intent per entry is built up front and reused on every click. Extras added
            // inside the click handler stay on it for later clicks.
            Intent intent = new Intent();
            popupItem.put("pic", itemModel.getItemIcon());
            popupItem.put("text", itemModel.getItemName());
            intent.putExtra("is_relevance", true);
            intent.putExtra("relecance_apptype", IworkerApplication.getInstance().getAppPBCType());
            // Relation target: when the app PBC type is 0, post id is 0 and group id is the PBC id
            // for message entries but the project post id for the others. For any other type,
            // group id is 0 and post id is the PBC id.
            if (IworkerApplication.getInstance().getAppPBCType() == 0) {
                intent.putExtra("apptype_postid", 0L);

                if (itemModel.getItemId() == MESSAGE_INDEX) {
                    intent.putExtra("apptype_groupid", IworkerApplication.getInstance().getAppPBCId());
                } else {
                    intent.putExtra("apptype_groupid", IworkerApplication.getInstance().getProjectPostId());
                }
            } else {
                intent.putExtra("apptype_groupid", 0L);
                intent.putExtra("apptype_postid", IworkerApplication.getInstance().getAppPBCId());
            }
            intent.putExtra("apptype_name", IworkerApplication.getInstance().getAppPBCName());
            // Only entries with an activity class get a target and the draft flag.
            if (itemModel.getItemMainActivity() != null) {
                intent.setClass(activity, itemModel.getItemMainActivity());
                intent.putExtra(CreateBaseActivity.NEED_DRAFT_TAG, true);
            }
            popupItem.put("click", new GridViewAdapter.PopupItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // The event name joins the host activity's simple name and the id, e.g.
                    // "HomeActivity--2" for the private entry.
                    AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + itemModel.getItemId());
                    if (itemModel.getItemId() == PRIVATE_INDEX) {
                        // External users may only pick the linkman users stored in preferences,
                        // shown with holder layout 2. The result returns with request code 209.
                        if (PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
                            intent.putExtra("user_id_can_view", (String) PreferencesUtils.getPreferenceValue("out_company_linkman_user", ""));
                            intent.putExtra("user_id_can_view_boolean", true);
                            intent.putExtra("select_holder_layout", 2);
                        }
                        activity.startActivityForResult(intent, 209);
                    } else if (itemModel.getItemId() == CONTRACT_INDEX) {
                        ToolsHelper.jumpToolsNewTemplate(activity, ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key());
                    } else if (itemModel.getItemId() == EXPECTED_RETURN_MONEY_INDEX) {
                        ToolsHelper.jumpToolsNewTemplate(activity, ErpCommonEnum.BillType.EXPECTED_RETURN.getObject_key());
                    } else if (itemModel.getItemId() == RETURNED_MONEY_INDEX) {
                        ToolsHelper.jumpToolsNewTemplate(activity, ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key());
                    } else {
                        // Every remaining entry is opened as new with request code 193. Template
                        // entries open through ToolsHelper and produce no result.
                        intent.putExtra("new", true);
                        activity.startActivityForResult(intent, 193);
                    }
                }
            });

            params.add(popupItem);
        }

        return params;
    }

}
