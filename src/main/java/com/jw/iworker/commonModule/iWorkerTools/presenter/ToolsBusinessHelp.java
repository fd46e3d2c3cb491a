/*
 * Static helpers that drive a form template layout. They build clickable rows for related bills,
 * and each row opens a matching list screen. They apply value-control rules that hide, show, fill,
 * disable, enable or trigger form views, and hand back the rules whose target view was not found.
 * They also fill a saved bill's header and entry JSON into the layout's views and then fire each
 * view's convert-trigger linkage. Finally, they read a template's batch flag from the local
 * database.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.form.view.formWidgets.TemplateLayoutSimulator;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsTemplateInfoModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsDetailAssociatedOrderListActivity;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ErpAssociationClickedActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToolsBusinessHelp {
    /**
     * Builds a row that shows the bill's name on the left and its quantity, turned into text, on
     * the right. The object key is read when the row is clicked. The key "bill_taskflow" opens the
     * task flow list in relation mode. Any other key opens the associated order list, which gets
     * the rule key, title, direction, current object key and bill id.
     */
    public static ContentRelativeLayout getConverLayout(final Context context, final String currentObjectKey, final long billId, final ToolsConvertBean toolsConvertBean){
        ContentRelativeLayout row = new ContentRelativeLayout(context);
        //left text
        row.setLeftTextViewText(toolsConvertBean.getName());
        //right text
        row.setRightTextViewText(toolsConvertBean.getQty() + "");
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String objectKey = toolsConvertBean.getObject_key();
                Intent intent = new Intent();
                switch (objectKey){
                    case "bill_taskflow":
                        intent.setClass(context, TaskFlowListActivity.class);
                        intent.putExtra("relation_bill_flag", true);
                        // The relation parameter bean is built from the same convert bean, bill id
                        // and current object key that the default branch passes one by one.
                        intent.putExtra("relation_param_bean", ErpAssociationClickedActivity.getRelationItemParamBean(toolsConvertBean,billId,currentObjectKey));
                        context.startActivity(intent);
                        break;
                    default:
                        intent.setClass(context, ToolsDetailAssociatedOrderListActivity.class);
                        intent.putExtra(ToolsDetailAssociatedOrderListActivity.OBJECT_KEY, objectKey);
                        intent.putExtra(ToolsDetailAssociatedOrderListActivity.RULE_KEY, toolsConvertBean.getRule_key());
                        intent.putExtra(ToolsDetailAssociatedOrderListActivity.LIST_TITLE,toolsConvertBean.getName());
                        intent.putExtra(ToolsDetailAssociatedOrderListActivity.DIRECTION, toolsConvertBean.getDirection());
                        intent.putExtra(ToolsDetailAssociatedOrderListActivity.CURRENT_OBJECT_KEY, currentObjectKey);
                        intent.putExtra(ToolsDetailAssociatedOrderListActivity.BILL_ID, billId);
                        context.startActivity(intent);
                        break;
                }
            }
        });
        return row;
    }

    /**
     *  items_val_rule处理方法
     *
     */
    public static synchronized void eventItemValControl(TemplateLayoutTagModel templateLayoutTagModel, ToolsHeaderControlEntryModel headerControlEntryModel, TemplateLayout templateLayout){
        // Applies every rule in the entry through dealWithControlValue. Rules whose target views
        // could not be found are gathered and stored back on the layout under the same item key,
        // so they can be applied later. The method is synchronized on the class, so calls run one
        // at a time. A null entry does nothing.
        if(headerControlEntryModel == null) {
            return;
        }
        String itemKey = headerControlEntryModel.getItemKey();
        List<ToolsItemValControlModel> controlModels = new ArrayList<>();
        for (ToolsItemValControlModel vrm : headerControlEntryModel.getToolsItemValControlModels()) {
           List<ToolsItemValControlModel> backControlModule = dealWithControlValue(templateLayoutTagModel,vrm,templateLayout);
           if(backControlModule != null){
               controlModels.addAll(backControlModule);
           }
        }
        // The layout is only updated when at least one rule was deferred, so an earlier pending
        // set is not replaced by an empty one.
        if(CollectionUtils.isNotEmpty(controlModels)){
            ToolsHeaderControlEntryModel backHeaderControlEntryModel = new ToolsHeaderControlEntryModel();
            backHeaderControlEntryModel.setItemKey(itemKey);;
            backHeaderControlEntryModel.setToolsItemValControlModels(controlModels);
            templateLayout.setToolsItemValControlModels(backHeaderControlEntryModel);
        }
    }

    /**
     * 处理控件数据
     *
     * @param toolsConfigData
     * @param templateLayoutTagModel
     * @return 返回延迟执行
     */
    private static List<ToolsItemValControlModel> dealWithControlValue(TemplateLayoutTagModel templateLayoutTagModel, ToolsItemValControlModel toolsConfigData, TemplateLayout templateLayout) {
        // The rule's item_key string is split into several view keys, and each key is looked up in
        // the layout. Action codes: 0 hides, 1 shows, 2 or 9 fills in a value, 3 disables, 4
        // enables and 7 fires the view's linkage trigger; any other code has no effect. The whole
        // rule is added to the result once for each key without a view, so a rule naming two
        // missing views appears twice. The result is null when every view was found.
        List<ToolsItemValControlModel> calaaModels = null;
        String itemKeyString = toolsConfigData.getItem_key();
        List<String> itemKeyList = StringUtils.converStrToList(itemKeyString); //item_key id
        for (String itemKey : itemKeyList) {
            BaseFormView baseFormView = templateLayout.getToolsViewForItemKey(templateLayoutTagModel,itemKey);
            int action = toolsConfigData.getAction();
            if (baseFormView != null) {
                if (action == 0) {//隐藏
                    baseFormView.setVisibility(View.GONE);
                } else if (action == 1) {   //显示
                    baseFormView.setVisibility(View.VISIBLE);
                } else if (action == 2 || action == 9) { //更新数据
                    // A non-zero input type that differs from the view's own type means the value
                    // came from another kind of field. In that case the value is expected to be a
                    // String and is parsed through updateViewData instead of being set as post
                    // values.
                    if(toolsConfigData.getInputType() != 0 && toolsConfigData.getInputType() != baseFormView.getInputType()){  //有时候是取一个字段的值给另外一个字段赋值，但是有字段类型与被赋值的字段类型不同
                        baseFormView.updateViewData((String) toolsConfigData.getValuesObject());
                    }else{
                        // Reusing the view's own BackResultModel keeps its other fields and
                        // replaces only the post values.
                        BackResultModel backResultModel = baseFormView.getBackResultModel();
                        backResultModel.setPostValues(toolsConfigData.getValuesObject());
                        baseFormView.setBackModel(backResultModel);
                    }
                } else if (action == 3) { //禁用
                    baseFormView.setEnabledBySelf(false);
                } else if(action == 4){ //启用控件
                    baseFormView.setEnabledBySelf(true);
                }else if(action == 7){ // 触发器
                    handleEventAction7(baseFormView,templateLayout);
                }
            } else {
                if (calaaModels == null) {
                    calaaModels = new ArrayList<>();
                }
                calaaModels.add(toolsConfigData);
            }
        }
        return calaaModels;

    }

    /**
     * Each linkage model is stamped with the layout's tag model so the receiver can tell which
     * layout it belongs to. Then it is posted as its own event with code 8 on the default
     * EventBus. A null or empty list posts nothing.
     */
    private static void handleLinkageModel(List<LinkageControlModel> linkageControlModels, TemplateLayout templateLayout){
        if(CollectionUtils.isNotEmpty(linkageControlModels)){
            for(LinkageControlModel linkageControlModel : linkageControlModels){
                linkageControlModel.setTemplateLayoutTagModel(templateLayout.getTagNumModel());
                ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                toolsEventBusModel.setEventCode(8);
                toolsEventBusModel.setEventObject(linkageControlModel);
                EventBus.getDefault().post(toolsEventBusModel);
            }
        }
    }

    /**
     * Parses the view's item_config JSON and, when it has a linkage_control array, converts that
     * array into linkage models and posts them. If the config does not parse to an object, lacks
     * the key or yields no models, nothing is posted.
     */
    public static void handleEventAction7(BaseFormView baseFormView, TemplateLayout templateLayout){
        String externalFillConfig = baseFormView.getFormWidgetModel().getItem_config();
        JSONObject jsonObject = (JSONObject) JSONObject.parse(externalFillConfig);
        List<LinkageControlModel> linkageControlModelList = null;
        if(jsonObject != null && jsonObject.containsKey("linkage_control")){
            linkageControlModelList = ToolsControlsConfigCenter.handleLinkageControl(jsonObject.getJSONArray("linkage_control"));
        }
        if(CollectionUtils.isEmpty(linkageControlModelList)){
            return;
        }
        handleLinkageModel(linkageControlModelList, templateLayout);
    }

    /**
     * Fills a saved bill into the layout. The header JSON object gives each form view its value by
     * db_field_name. The entrys JSON array holds entry groups, each with a name or structure and a
     * data array of rows. Any exception is only printed, so the views may be left partly filled.
     */
    public static void initBillDetail(ToolsBillDetailModel toolsBillDetailModel,TemplateLayout templateLayout){
        try {
            String header = toolsBillDetailModel.getHeader();
            String entrys = toolsBillDetailModel.getEntrys();
            if(StringUtils.isNotBlank(header)){
                JSONObject jsonObject = JSONObject.parseObject(header);
                if(jsonObject != null){
                    List<BaseFormView> baseFormViewList = templateLayout.getListBaseFormView();
                    if(CollectionUtils.isNotEmpty(baseFormViewList)){
                        for(BaseFormView baseFormView : baseFormViewList){
                            initDetailView(baseFormView,jsonObject);
                        }
                    }
                    // These two layout calls run only after every header view has its value.
                    templateLayout.getDataByIdView();
                    templateLayout.dispatchDefault();
                }
                // This runs whenever the header text is not blank, even when parsing gave null, so
                // linkage always sees the values just filled.
                handleHeardConvertTriggerLinkage(templateLayout.getListBaseFormView());
            }

            if(StringUtils.isNotBlank(entrys)){
                JSONArray entrysArray = JSONArray.parseArray(entrys);
                int size = entrysArray.size();
                for(int i =0; i<size; i++){
                    JSONObject temp = entrysArray.getJSONObject(i);
                    String structure = "";
                    JSONArray dataArray = null;
                    if(temp.containsKey("name")){
                        structure = temp.getString("name");
                    }
                    // When both keys are present, structure wins over name.
                    if(temp.containsKey("structure")){
                        structure = temp.getString("structure");
                    }
                    if(temp.containsKey("data")){
                        dataArray = temp.getJSONArray("data");
                    }
                    if(StringUtils.isNotBlank(structure) && dataArray != null){
                        int size1 = dataArray.size();
                        for(int j =0; j<size1; j++){
                            JSONObject itemObject = dataArray.getJSONObject(j);
                            // Rows are marked in place before being handed on. The relevance
                            // number counts from 1, so the third row gets a_is_relevance_number 3.
                            itemObject.put("a_is_push_goods",true);
                            itemObject.put("a_is_relevance_number",(j+1));
                        }
                        setEntryData(structure,dataArray,templateLayout);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the linkage control of every header view whose item_config has convert_trigger_linkage
     * set to 1, passing the view's current result. Views with a blank config are skipped, and a
     * value other than 1 does nothing.
     */
    private static void handleHeardConvertTriggerLinkage(List<BaseFormView> baseFormViewList){
        for(BaseFormView baseFormView :baseFormViewList){
            String item_config = baseFormView.getFormWidgetModel().getItem_config();
            if(StringUtils.isNotBlank(item_config)){
                JSONObject jsonObject = JSONObject.parseObject(item_config);
                if(jsonObject.containsKey("convert_trigger_linkage") && (jsonObject.getIntValue("convert_trigger_linkage") == 1)){
                    ToolsControlsConfigCenter.handleLinkageControl(jsonObject,baseFormView.getBackResultModel());
                }
            }
        }

    }

    /**
     * The entry-level counterpart of the header linkage: each item whose config has
     * convert_trigger_linkage set to 1 fires the simulator's action 7 by its item key. A null or
     * empty list returns at once, and a null simulator skips the call.
     */
    private static void handleEntryConvertTriggerLinkage(List<TemplateViewItemBean> templateViewItemBeans, TemplateLayoutSimulator templateLayoutSimulator){
        if(CollectionUtils.isEmpty(templateViewItemBeans)){
            return;
        }
        for(TemplateViewItemBean templateViewItemBean :templateViewItemBeans){
            String item_config = templateViewItemBean.getItem_config();
            if(StringUtils.isNotBlank(item_config)){
                JSONObject jsonObject = JSONObject.parseObject(item_config);
                if(jsonObject.containsKey("convert_trigger_linkage") && (jsonObject.getIntValue("convert_trigger_linkage") == 1)){
                    if(templateLayoutSimulator != null){
                        templateLayoutSimulator.handleEventAction7(templateViewItemBean.getItem_key());
                    }
                }
            }
        }
    }

    /**
     * Copies the header value stored under the view's db_field_name into the view. If the model is
     * missing, the field name is blank, the key is absent or the value is blank, the view is left
     * unchanged.
     */
    public static void initDetailView(BaseFormView baseFormView, JSONObject jsonObject){
        TemplateViewItemBean templateViewItemBean = baseFormView.getFormWidgetModel();
        if(templateViewItemBean != null){
            String db_field_name = templateViewItemBean.getDb_field_name();
            if(StringUtils.isNotBlank(db_field_name) && jsonObject.containsKey(db_field_name)){
                String value = jsonObject.getString(db_field_name);
                if(StringUtils.isNotBlank(value)){
                    baseFormView.updateViewData(value);
                }
            }
        }

    }

    /**
     * Gives the whole data array, as one JSON string, to every view whose template structure
     * equals the given one. It then fires convert-trigger linkage for that entry's items. Any view
     * that matches a structure is cast to FormEntryTitleView.
     */
    public static void setEntryData(String structure, JSONArray jsonArray, TemplateLayout templateLayout){
        // A blank structure or a null array returns without touching any view.
        if(!StringUtils.isNotBlank(structure) || jsonArray == null){
            return;
        }
        List<BaseFormView> baseFormViewList = templateLayout.getListBaseFormView();
        if(CollectionUtils.isNotEmpty(baseFormViewList)){
            for(BaseFormView baseFormView : baseFormViewList){
                TemplateViewItemBean templateViewItemBean = baseFormView.getFormWidgetModel();
                if(templateViewItemBean == null){
                    continue;
                }
                String structure_t = templateViewItemBean.getStructure();
                if(StringUtils.isNotBlank(structure_t) && structure_t.equals(structure)){
                    FormEntryTitleView formEntryTitleView = (FormEntryTitleView) baseFormView;
                    formEntryTitleView.updateViewData(jsonArray.toJSONString());
                    handleEntryConvertTriggerLinkage(formEntryTitleView.getEntryItemBeanList(),formEntryTitleView.getTemplateLayoutSimulator());
                }
            }
        }
    }


    /**
     * 判断公司是否有batch
     * @param viewKey
     * @return
     */
    public static boolean isCompanyHasBatch(String viewKey){
        // Looks up the ToolsTemplateInfoModel with this view_key in the local database and returns
        // its batch flag. A blank key or no stored record gives false.
        if(StringUtils.isNotBlank(viewKey)){
            RealmModel toolsTemplateInfoModel = DbHandler.findById(ToolsTemplateInfoModel.class, "view_key", viewKey);
            if(toolsTemplateInfoModel != null){
                return ((ToolsTemplateInfoModel) toolsTemplateInfoModel).isBatch_is_open();
            }
        }
        return false;
    }
}
