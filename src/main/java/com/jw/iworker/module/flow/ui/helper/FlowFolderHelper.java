/*
 * Turns server JSON for approval folders into FolderModel objects, and picks icons, target screens
 * and app-type strings for approval templates. updateFolderWithDic walks a folder's template array
 * and passes each entry to updateItemModelWithDic. That method bean-parses the entry and calls
 * detailType to attach an icon and the Activity class that creates that kind of flow. getItemIcon
 * repeats detailType's icon choice for FlowTypeItemModel data, and getFlowAppType maps the same
 * types to an identifier string. In detailType and getItemIcon, the two wf_template_key values are
 * checked before type, so they win when both match.
 */
package com.jw.iworker.module.flow.ui.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.CreateItemModel;
import com.jw.iworker.db.model.New.FlowTypeItemModel;
import com.jw.iworker.db.model.New.FolderModel;
import com.jw.iworker.module.erpGoodsOrder.ui.expectbill.ToolsCreateActualReturnedActivity;
import com.jw.iworker.module.flow.ui.CreateCustomFlowActivity;
import com.jw.iworker.module.flow.ui.CreateExpenseActivity;
import com.jw.iworker.module.flow.ui.CreateExpenseApplyActivity;
import com.jw.iworker.module.flow.ui.NewLeaveActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.CreateItemUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowFolderHelper {

    /**
     * Returns null for a null dic; otherwise each of folder_id, folder_name and template is
     * applied only when its key is present. Elements for which updateItemModelWithDic returns null
     * (a null element) are skipped, so the list can be shorter than the array. An absent or empty
     * template array leaves setTemplate uncalled.
     */
    public static FolderModel updateFolderWithDic(JSONObject dic){
        FolderModel folderModel = null;
        if(dic!=null){
            folderModel  = new FolderModel();
            if(dic.containsKey("folder_id")){
                folderModel.setFolderId(dic.getLongValue("folder_id"));
            }
            if(dic.containsKey("folder_name")){
                folderModel.setFolderName(dic.getString("folder_name"));
            }
            if (dic.containsKey("template")) {
                JSONArray keyArray = dic.getJSONArray("template");
                if (CollectionUtils.isNotEmpty(keyArray)) {
                    List<CreateItemModel> listArray = new ArrayList<>();
                    int size = keyArray.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject itemDic = keyArray.getJSONObject(i);
                        CreateItemModel item = updateItemModelWithDic(itemDic);
                        if (item != null) {
                            listArray.add(item);
                        }
                    }
                    folderModel.setTemplate(listArray);
                }
            }
        }
        return folderModel;
    }

    /**
     * Bean-parses the whole entry first; the wf_template_key that detailType reads is set by
     * nothing else here. Then template_id and name overwrite itemId and itemName.
     */
    private static CreateItemModel updateItemModelWithDic(JSONObject dic){
        CreateItemModel item  = null;
        if (dic != null) {
            item = JSON.parseObject(dic.toJSONString(),CreateItemModel.class);
            if (item == null) {
                item = new CreateItemModel();
            }
            if (dic.containsKey("template_id")) {
                item.setItemId(dic.getLongValue("template_id"));
            }
            if (dic.containsKey("name")) {
                item.setItemName(dic.getString("name"));
            }
            // detailType runs after template_id is copied, so the fixed ids it sets for
            // TEMPLATE_LEAVE, TEMPLATE_AFR, TEMPLATE_FEEAPPLY and TEMPLATE_BACKSECTION replace the
            // server's template_id.
            if (dic.containsKey("type")) {
                String type = dic.getString("type");
                detailType(type, item);
                item.setType(type);
            } else {
                item.setItemIcon(R.mipmap.icon_flow_custom_create_item);
            }
        }
        return item;
    }

    /**
     * The first matching branch wins. Example: wf_template_key "wf_template_key_outting" with type
     * TEMPLATE_LEAVE gets the outing icon and CreateCustomFlowActivity, and keeps its template_id
     * instead of LEAVE_INDEX. A type that matches no branch leaves item unchanged.
     */
    private static void detailType(String type, CreateItemModel item) {
        if ("wf_template_key_work_additional_card_shift".equals(item.getWf_template_key())) {
            item.setItemIcon(R.mipmap.icon_flow_additional_card_create_item);
            item.setItemMainActivity(CreateCustomFlowActivity.class);
        } else if("wf_template_key_outting".equals(item.getWf_template_key())){
            item.setItemIcon(R.mipmap.icon_flow_outting_create_item);
            item.setItemMainActivity(CreateCustomFlowActivity.class);
        }else if (type.equals(CreateItemUtils.TEMPLATE_CUSTOMER)) {//自定义审批
            item.setItemIcon(R.mipmap.icon_flow_custom_create_item);
            item.setItemMainActivity(CreateCustomFlowActivity.class);
        } else if (type.equals(CreateItemUtils.TEMPLATE_LEAVE)) {//请假
            item.setItemId(CreateItemUtils.LEAVE_INDEX);
            item.setItemIcon(R.mipmap.icon_flow_leave_create_item);
            item.setItemMainActivity(NewLeaveActivity.class);
        } else if (type.equals(CreateItemUtils.TEMPLATE_AFR)) {//费用报销
            item.setItemId(CreateItemUtils.AFR_INDEX);
            item.setItemIcon(R.mipmap.icon_flow_afr_create_item);
            item.setItemMainActivity(CreateExpenseActivity.class);
        } else if (type.equals(CreateItemUtils.TEMPLATE_FEEAPPLY)) {//费用申请
            item.setItemId(CreateItemUtils.EXPENSE_APPLY_INDEX);
            item.setItemIcon(R.mipmap.icon_flow_expense_apply_create_item);
            item.setItemMainActivity(CreateExpenseApplyActivity.class);
        } else if (type.equals(CreateItemUtils.TEMPLATE_BACKSECTION)) {//收款
            item.setItemId(CreateItemUtils.RETURNED_MONEY_INDEX);
            item.setItemIcon(R.mipmap.icon_flow_return_money_create_item);
            // This fixed display name replaces any name copied from the JSON.
            item.setItemName("实际回款");
            item.setItemMainActivity(ToolsCreateActualReturnedActivity.class);
        } else if (type.equals(CreateItemUtils.TEMPLATE_NOTICE)) {//通知
            item.setItemIcon(R.mipmap.icon_flow_custom_create_item);
        }
    }

    /**
     * A blank type gives the custom icon even when wf_template_key would match, because both key
     * checks sit inside the blank test. An unmatched non-blank type also gets the custom icon, and
     * nothing on data is changed.
     */
    public static int getItemIcon(FlowTypeItemModel data){
        String type = data.getType();
        String subType = data.getWf_template_key();
        int icon = R.mipmap.icon_flow_custom_create_item;
        if(StringUtils.isNotBlank(type)){
            if ("wf_template_key_work_additional_card_shift".equals(subType)) {
                icon = R.mipmap.icon_flow_additional_card_create_item;
            } else if("wf_template_key_outting".equals(subType)){
                icon = R.mipmap.icon_flow_outting_create_item;
            }else if (type.equals(CreateItemUtils.TEMPLATE_CUSTOMER)) {//自定义审批
                icon = R.mipmap.icon_flow_custom_create_item;
            } else if (type.equals(CreateItemUtils.TEMPLATE_LEAVE)) {//请假
                icon = R.mipmap.icon_flow_leave_create_item;
            } else if (type.equals(CreateItemUtils.TEMPLATE_AFR)) {//费用报销
                icon = R.mipmap.icon_flow_afr_create_item;
            } else if (type.equals(CreateItemUtils.TEMPLATE_FEEAPPLY)) {//费用申请
                icon = R.mipmap.icon_flow_expense_apply_create_item;
            } else if (type.equals(CreateItemUtils.TEMPLATE_BACKSECTION)) {//收款
                icon = R.mipmap.icon_flow_return_money_create_item;
            } else if (type.equals(CreateItemUtils.TEMPLATE_NOTICE)) {//通知
                icon = R.mipmap.icon_flow_custom_create_item;
            }
        }
        return icon;
    }

    /**
     * Returns "" for null data, a null type, TEMPLATE_NOTICE or any unlisted type. Custom
     * templates use the template id as text, e.g. template id 42 gives "42". The four built-in
     * types return app_type as the server sent it.
     */
    public static String getFlowAppType(FlowTypeItemModel data){
        String appType ="";
        if(data!=null && data.getType()!=null){
            String type = data.getType();
            if (type.equals(CreateItemUtils.TEMPLATE_CUSTOMER)) {//自定义审批
                appType= data.getTemplate_id()+"";
            } else if (type.equals(CreateItemUtils.TEMPLATE_LEAVE)) {//请假
                appType= data.getApp_type();
            } else if (type.equals(CreateItemUtils.TEMPLATE_AFR)) {//费用报销
                appType= data.getApp_type();
            } else if (type.equals(CreateItemUtils.TEMPLATE_FEEAPPLY)) {//费用申请
                appType= data.getApp_type();
            } else if (type.equals(CreateItemUtils.TEMPLATE_BACKSECTION)) {//收款
                appType= data.getApp_type();
            }
        }
        return appType;
    }

}
