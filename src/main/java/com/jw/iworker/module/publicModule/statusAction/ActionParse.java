/*
 * Turns server permission data into ordered lists of integer action codes, and for ERP bills into
 * lists of push buttons. For ordinary records, parse(Object, int) first copies each declared field
 * whose name starts with "if" or "is" into an org.json object. hasActionForKey then tests
 * ActionKey flags against that object, and one helper per record kind appends codes; task,
 * task-flow, business and project records stop there, while the other types go through a shared
 * sequence. Bill records instead merge and reorder bill and workflow buttons, and parse(String)
 * maps a fastjson array of action words.
 */
package com.jw.iworker.module.publicModule.statusAction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpDetailModelHelper;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionParse {

    //把和类型青睐的json解析的格式转化为actionList
    public static List<Integer> parse(Object obj, int type) {
        List<Integer> actionsList = new ArrayList<>();
        if (obj == null) {
            return null;
        }
        JSONObject object = parse(obj);
        switch (type) {
            case StatusType.TASK_FLOW://任务流程
                addTaskFlowActions(actionsList, object);
                return actionsList;
            case StatusType.TASK://任务
                addTaskActions(actionsList, object);
                return actionsList;
           case StatusType.BUSSINESS://商机
           case StatusType.PROJECT://项目
               addProjectActions(actionsList, object, type);
               return actionsList;
            // Customer records get the project actions and then fall through to the shared checks
            // below, unlike business and project records, which return early.
            case StatusType.CUSTOMER:
                addProjectActions(actionsList, object, type);
                break;
            default:
                break;
        }

        // For return-money records, approval also adds 17, which then stops the BACK check below
        // from adding anything, so audit plus back yields 23, 17 rather than 23, 17, 14.
        if (hasActionForKey(object, ActionKey.AUDIT)) {//审批
            if (type == StatusType.RETURN_MONEY) {
                actionsList.add(23);
                actionsList.add(17);
            } else {
                actionsList.add(23);
            }
        }

        // The contains check only matters for return-money records, where audit has already added
        // 17; for other types back simply adds 17.
        if (hasActionForKey(object, ActionKey.BACK) && !actionsList.contains(17)) {//退回
            if (type == StatusType.RETURN_MONEY) {
                actionsList.add(14);
            } else {
                actionsList.add(17);
            }

        }

        // Reply (12) is added for every type that reaches this point, regardless of flags.
        actionsList.add(12);

        if (hasActionForKey(object, ActionKey.IF_CAN_SIGN)) {
            actionsList.add(38);
        }

        // Adds 19 or 20 only for announcement, status, survey and vote types, and only when the
        // praise key is present.
        checkWhetherHasPraise(actionsList, object, type);
        if (hasActionForKey(object, ActionKey.TRANSFER)) {//转让
            actionsList.add(11);
        }

        if (hasActionForKey(object, ActionKey.EDIT) || hasActionForKey(object, ActionKey.AUDITOR_EDIT)) {//编辑
            actionsList.add(0);
        }

        // The approval-flow view (22) depends on the type alone, not on any flag.
        boolean has_Flow = checkWhetherHasFlow(type);
        if (has_Flow) {
            actionsList.add(22);//审批流程
        }

        if (hasActionForKey(object, ActionKey.UN_AUDIT)) {
            actionsList.add(14);//撤销
        }

        // Both conversion actions also need their module to be visible according to
        // PermissionUtils, so a true flag alone is not enough.
        if (hasActionForKey(object, ActionKey.TO_TASK) && PermissionUtils.isModuleVisible("schedule.task.disable")) {
            actionsList.add(16);//生成日程
        }

        if (hasActionForKey(object, ActionKey.TO_AFR) && PermissionUtils.isModuleVisible("flow.afr.disable")) {
            actionsList.add(18);//费用报销
        }

        if (hasActionForKey(object, ActionKey.URGE)) {
            actionsList.add(2);//催办
        }
        if (hasActionForKey(object, ActionKey.DELETE)) {
            // The current user id is read from preferences, defaulting to 0L. Deletion (1) is
            // added only when that id finds a stored user; both branches below add the same code,
            // so the admin flag does not change the result.
            MyUser user = DbHandler.findById(MyUser.class, (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
            if (user != null) {
                boolean is_company_admin = user.getIs_company_admin();
                if (type == StatusType.STATUS && is_company_admin) {
                    actionsList.add(1);//删除
                } else {
                    actionsList.add(1);//删除
                }
            }

        }
        if (hasActionForKey(object, ActionKey.EVALUATE)) {
            actionsList.add(15);//评价
        }
        return actionsList;
    }

    /**
     * Builds button objects rather than codes: bill buttons come before workflow buttons, and
     * ErpButton assigns ids and filters the merged list before the flow (22) and return-money (52)
     * buttons are appended. Any positive type adds the flow button without the checkWhetherHasFlow
     * test used elsewhere.
     */
    public static List<PushButton> billActionParse2(ErpButton button, int type) {
        List<PushButton> list = new ArrayList<>();
        List<PushButton> bill = button.getBill();
        List<PushButton> workflow = button.getWorkflow();
        if (CollectionUtils.isNotEmpty(bill)) {
            list.addAll(bill);
        }
        if (CollectionUtils.isNotEmpty(workflow)) {
            list.addAll(workflow);
        }
        ErpButton.setActionIds(list);
        ErpButton.filterNothingButton(list);
        if (type > 0) {
            list.add(new PushButton(StringUtils.getString(R.string.button_name_flow), 22));
        }

        if (button.hasReturnMonet()) { //回款
            list.add(new PushButton(StringUtils.getString(R.string.button_name_to_returned_money), 52));
        }
        //关联
        if (CollectionUtils.isNotEmpty(button.getPushAssociatedButton())) {
            // The associated button goes third when at least two buttons exist, so [a, b, c]
            // becomes [a, b, assoc, c]; otherwise it is appended.
            if (list.size() >= 2) {
                list.add(2, new PushButton(StringUtils.getString(R.string.button_name_associated), 10035));
            } else {
                list.add(new PushButton(StringUtils.getString(R.string.button_name_associated), 10035));
            }
        }
        return list;
    }

    /**
     * Returns an empty list for a null button. Bill ids precede workflow ids before the reordering
     * below.
     */
    public static List<Integer> billActionParse(ErpButton button, int type) {
        List<Integer> list = new ArrayList<>();
        if (button != null) {
            list.addAll(button.getBillButton());
            list.addAll(button.getWorkFlowButton());
            // Only the first 23 and the first 17 are moved. Example: [5, 17, 23] becomes [23, 5,
            // 17] after this step and [23, 17, 5] after the next.
            int idx = list.indexOf(23);
            if (idx != -1) {
                list.remove(idx);
                list.add(0, 23);
            }
            int idx2 = list.indexOf(17);
            if (idx2 != -1) {
                list.remove(idx2);
                // Math.min keeps the insert index valid when 17 was the only entry: after removal
                // the list is empty, so 17 goes in at index 0.
                list.add(Math.min(1, list.size()), 17);
            }

            // Unlike billActionParse2, a positive type adds 22 only for the flow types.
            if (type > 0) {
                boolean has_Flow = checkWhetherHasFlow(type);
                if (has_Flow) {
                    list.add(22);//审批流程
                }
            }
            if (button.hasReturnMonet()) {
                // Inserted at the front after the reordering, so it pushes 23 and 17 one place
                // back.
                list.add(0, 52);
            }

            List<Integer> pushAssociatedButton = button.getPushAssociatedButton();
            // Associated ids go after the first two entries when the list has at least two,
            // otherwise at the end.
            if (list.size() >= 2) {
                list.addAll(2, pushAssociatedButton);
            } else {
                list.addAll(pushAssociatedButton);
            }
        }
        return list;
    }


    public static List<Integer> billActionParse(MyFlow myFlow) {
        // The bill JSON string is parsed with fastjson and handed to ErpDetailModelHelper, and the
        // flow's app type then serves as the type for the flow check.
        ErpButton parse = ErpDetailModelHelper.parse(JSON.parseObject(myFlow.getMyBillString())).getBtns();
        return billActionParse(parse, myFlow.getApptype());
    }

    /**
     * Maps a JSON array of action words to codes in array order. Unknown words are skipped,
     * repeated words give repeated codes, and input that parses to no array gives an empty list.
     */
    public static List<Integer> parse(String json) {
        JSONArray jsonArray = JSONArray.parseArray(json);
        List<Integer> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            String s = jsonArray.getString(i);
            switch (s) {
                case "edit":
                    list.add(0);
                    break;
                case "delete":
                    list.add(1);
                    break;
                case "revoke":
                    list.add(34);//撤销
                    break;
                case "submit":
                    list.add(33);
                    break;
                case "confirm_finish":
                    list.add(31);
                    break;
                case "reply":
                    list.add(12);
                    break;
                case "erp_callback":
                    list.add(17);
                    break;
            }
        }
        return list;
    }


    /**
     * Shared by business, project and customer records. is_attend gives 25 when true, 24 when
     * false and nothing when absent. Close (26) is offered only for projects.
     */
    private static void addProjectActions(List<Integer> actionsList, JSONObject jsonObject, int type) {
        if (hasActionForKey(jsonObject, ActionKey.DELETE)) {//删除
            actionsList.add(1);
        }
        if (hasActionForKey(jsonObject, ActionKey.EDIT)) {//编辑
            actionsList.add(0);
        }
        if(jsonObject.has(ActionKey.IS_ATTEND)){
            if(jsonObject.optBoolean(ActionKey.IS_ATTEND)){
                actionsList.add(25);
            }else{
                actionsList.add(24);
            }
        }
        if (hasActionForKey(jsonObject, ActionKey.RESTART)) {//启用
            actionsList.add(3);
        }
        if (hasActionForKey(jsonObject, ActionKey.CLOSE) && type == StatusType.PROJECT) {//停用
            actionsList.add(26);
        }
    }

    private static void checkWhetherHasPraise(List<Integer> actionsList, JSONObject jsonObject, int type) {
        if (!jsonObject.has(ActionKey.PRAISE)) {
            return;
        }
        if (type == StatusType.ANNOUCEMENT || type == StatusType.STATUS || type == StatusType.SURVEY || type == StatusType.VOTE) {
            if (hasActionForKey(jsonObject, ActionKey.PRAISE)) {
                actionsList.add(19);
            } else {
                actionsList.add(20);
            }
        }
    }

    /**
     * Reply (12) and 21 are added unconditionally between the flag checks, so a non-null task
     * object always yields at least these two codes.
     */
    private static void addTaskActions(List<Integer> actionsList, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        if (actionsList == null) {
            return;
        }
        if (hasActionForKey(jsonObject, ActionKey.TRANSFER)) {//转让
            actionsList.add(11);
        }
        if (hasActionForKey(jsonObject, ActionKey.TASK_FINISH)) {//完成
            actionsList.add(5);
        }
        if (hasActionForKey(jsonObject, ActionKey.TASK_CONFIRM)) {//确认完成
            actionsList.add(31);
        }

        actionsList.add(12);


        if (hasActionForKey(jsonObject, ActionKey.EDIT)) {//编辑
            actionsList.add(0);
        }

        actionsList.add(21);

        if (hasActionForKey(jsonObject, ActionKey.URGE)) {//催办
            actionsList.add(2);
        }

        if (hasActionForKey(jsonObject, ActionKey.DELETE)) {//删除
            actionsList.add(1);
        }

        if (hasActionForKey(jsonObject, ActionKey.TASK_RESTART)) {//启用
            actionsList.add(3);
        }
        if (hasActionForKey(jsonObject, ActionKey.EVALUATE)) {//评价
            actionsList.add(15);
        }
        if (hasActionForKey(jsonObject, ActionKey.SUB_TASK)) {
            actionsList.add(35);
        }
    }

    /**
     * Only fields declared on the object's own class are seen, not inherited ones. Values are put
     * under their exact field names, and org.json drops a key whose value is null, so a null field
     * reads as absent. Any access or JSON error makes the whole result null.
     */
    private static JSONObject parse(Object obj) {
        Field[] fields = obj.getClass().getDeclaredFields();
        Object object = null;
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                field.setAccessible(true);
                if (field.getName().startsWith("if") || field.getName().startsWith("is")) {
                    object = field.get(obj);
                    json.put(field.getName(), object);
                }
            }
            return json;
        } catch (IllegalAccessException | JSONException e) {
            return null;
        }
    }

    /**
     * Each task-flow flag maps to one code, appended in the fixed order of the checks below; edit
     * and auditor-edit both give 0, added once.
     */
    private static void addTaskFlowActions(List<Integer> actionsList, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        if (actionsList == null) {
            return;
        }

        if (hasActionForKey(jsonObject, ActionKey.CLAIM)) {
            actionsList.add(6);
        }
        if (hasActionForKey(jsonObject, ActionKey.ACCEPT)) {
            actionsList.add(7);
        }
        if (hasActionForKey(jsonObject, ActionKey.REJECT)) {
            actionsList.add(8);
        }
        if (hasActionForKey(jsonObject, ActionKey.REPLY)) {
            actionsList.add(12);
        }
        if (hasActionForKey(jsonObject, ActionKey.FINISH)) {
            actionsList.add(5);
        }
        if (hasActionForKey(jsonObject, ActionKey.DETAILS_ATTEND)) {
            actionsList.add(28);
        }
        if (hasActionForKey(jsonObject, ActionKey.DETAILS_PHOTO)) {
            actionsList.add(29);
        }
        if (hasActionForKey(jsonObject, ActionKey.URGE)) {
            actionsList.add(2);
        }
        if (hasActionForKey(jsonObject, ActionKey.PAUSE)) {
            actionsList.add(9);
        }
        if (hasActionForKey(jsonObject, ActionKey.RESUME)) {
            actionsList.add(10);
        }
        if (hasActionForKey(jsonObject, ActionKey.TRANSFER)) {
            actionsList.add(11);
        }
        if (hasActionForKey(jsonObject, ActionKey.EDIT) || hasActionForKey(jsonObject, ActionKey.AUDITOR_EDIT)) {
            actionsList.add(0);
        }

        if (hasActionForKey(jsonObject, ActionKey.STOP)) {
            actionsList.add(4);
        }
        if (hasActionForKey(jsonObject, ActionKey.RESTART)) {
            actionsList.add(3);
        }
        if (hasActionForKey(jsonObject, ActionKey.DELETE)) {
            actionsList.add(1);
        }
        if(hasActionForKey(jsonObject,ActionKey.COPY)){
            actionsList.add(30);//复制
        }
        if(hasActionForKey(jsonObject,ActionKey.CALL_BACK)){
            actionsList.add(32);
        }
    }

    /**
     * Returns false for a null object or key; otherwise true only if the key is present and
     * optBoolean reads it as true, which accepts a Boolean true or the string "true".
     */
    private static boolean hasActionForKey(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return false;
        }
        if (key == null) {
            return false;
        }
        return jsonObject.has(key) && jsonObject.optBoolean(key);
    }

    /**
     * 判断是否查看审批流程
     */
    private static boolean checkWhetherHasFlow(int type) {
        // CUSTOM_FLOW has the same value as STORE, so a STORE type also passes this check.
        return type == StatusType.EXPENSE || type == StatusType.LEAVE || type == StatusType.CUSTOM_FLOW || type == StatusType.EXPENSE_APPLY;
    }

}
