/*
 * Shows a list of personal record bills, reading every value from each row's initial_data JSON.
 * handleShowListModel fills the fixed row parts: a user avatar looked up in the local database,
 * the user name, bill number, bill type and status. getShowText adds a line for each valid
 * template item, converting date fields from seconds and formatting money fields. Unfilled values
 * show a placeholder.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;

/**
 * 个人记录单据
 */
public class ToolsPersonalRecordsListActivity extends ToolsListActivity {

    @Override
    protected ToolsMobileFixedModel handleShowListModel(ToolsListBaseBean model) {
        // A null row gives null; if initial_data parses to null, an empty model is returned.
        if (model == null) {
            return null;
        }
        ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
        JSONObject initial_data = JSONObject.parseObject(model.getInitial_data());
        if (initial_data == null) return fixedModel;
        if (initial_data.containsKey(ShowField.USER_ID.field)) {
            // The avatar is set only when user_id is a positive number and DbHandler finds that
            // user locally.
            String unread_count = initial_data.getString(ShowField.USER_ID.field);
            if (StringUtils.isNotBlank(unread_count)) {
                long userId = Long.parseLong(unread_count);
                if (userId > 0) {
                    MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, userId);
                    if (myUser != null) {
                        fixedModel.setLeftIvUrl(myUser.getProfile_image_url());
                    }
                }
            }
        }
        // The user name is shown here, which is why getShowText skips the user_name field.
        fixedModel.setCenterTopStr(initial_data.getString(ShowField.USER_NAME.field));
        if (initial_data.containsKey(ShowField.BILL_NO.field)) {
            fixedModel.setCenterBottomStr(initial_data.getString(ShowField.BILL_NO.field));
        }
        if (initial_data.containsKey(ShowField.BILL_TYPE_NAME.field)) {
            fixedModel.setRightTopStr(initial_data.getString(ShowField.BILL_TYPE_NAME.field));
        }
        if (initial_data.containsKey(ShowField.BILL_STATUS_NAME.field)) {
            // If a status code is present, the status name is wrapped in HTML from
            // ErpCommonEnum.getBillStatusColor and rendered with Utils.fromHtml; otherwise the
            // plain name is used.
            if (initial_data.containsKey(ShowField.BILL_STATUS.field)) {
                fixedModel.setRightBottomStr(Utils.fromHtml(ErpCommonEnum.getBillStatusColor(initial_data.getString(ShowField.BILL_STATUS.field), initial_data.getString(ShowField.BILL_STATUS_NAME.field))));
            } else {
                fixedModel.setRightBottomStr(initial_data.getString(ShowField.BILL_STATUS_NAME.field));
            }

        }

        // 个人记录单据不显示状态
        if (ErpCommonEnum.BillType.BILL_PERSONAL_RECORDS.getObject_key().equals(initial_data.getString("object_key"))){
            // Runs after the status is set, so for personal records bills it clears whatever
            // status text was chosen above.
            fixedModel.setRightBottomStr("");
        }
        return fixedModel;
    }

    @Override
    protected void getShowText(ToolsListBaseBean toolsListBaseBean, LinearLayout mLinearLayoutData) {
        String toolsBetHint = toolsListBaseBean.getInitial_data();
        JSONObject initData = JSONObject.parseObject(toolsBetHint);
        // Adds nothing when there are no template items or when initial_data is null or empty.
        if (validItemViews == null || !CollectionUtils.isNotEmpty(initData)) {
            return;
        }
        for (TemplateViewItemBean valItem:validItemViews) {
            String name = valItem.getName();
            String dbName = valItem.getDb_field_name();
            // Skips items with no name or field, associated_account, user_name and any field that
            // compareDbFileName matches.
            if (StringUtils.isBlank(name) || StringUtils.isBlank(dbName) ||
                    dbName.equals("associated_account") || dbName.equals("user_name") ||
                    compareDbFileName(dbName)){
                continue;
            }
            String value = initData.getString(dbName);
            boolean isVal = StringUtils.checkStrIsValid(value);
            // Type 100 values are in seconds, so they are multiplied by 1000 before formatting as
            // yyyy-MM-dd.
            if (valItem.getInput_type() == 100 && isVal){
                try {
                    value = DateUtils.format(Long.parseLong(value)*1000, "yyyy-MM-dd");
                }catch (Exception e){
                    value = null;
                }
            }else if (valItem.getInput_type() == 14){
                String toolsItemConfig = valItem.getItem_config();
                if (StringUtils.isNotBlank(toolsItemConfig)
                        && JSONParseUtils.getJsonObj(toolsItemConfig, "formatter", "thousands_sepapator") != null){
                    value = ErpUtils.getThousands(value, 2);
                }
            }
            // This check uses the value's validity from before formatting, so an unfilled value
            // always shows 未填写 whatever formatting ran above.
            if (!isVal){
                value = "未填写";
            }
            mLinearLayoutData.addView(getContentTV(name, value));
        }
    }

    /**
     * Keys read from initial_data to fill the fixed row parts in handleShowListModel.
     */
    public enum ShowField{
        USER_ID("user_id"),
        USER_NAME("user_name"),
        BILL_NO("bill_no"),
        BILL_TYPE_NAME("bill_type_name"),
        BILL_STATUS_NAME("bill_status_name"),
        BILL_STATUS("bill_status");

        private String field;

        ShowField(String field){
            this.field = field;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }
    }
}
