/*
 * Routes tool form events, identified by an integer code, to handlers that update the template
 * layouts registered in templateLayoutMap. handleToolsEvent receives each event, first offers it
 * to an optional interrupt listener, and then dispatches it to a handleEvent_code_N method. Most
 * handlers find their target layout with getLayoutByTagModel and then write values into form views
 * found by item key or database field name. Selected goods data passes through detailGoodsInfo
 * before postBackModel, which sets up batch-number views, and through detailGoodsInfoBack after
 * it, which applies explicit item_key_value and custom_params values. viewKey, headerSendData and
 * the two callbacks are set from outside and shared by several handlers, so they should be set
 * before events arrive.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackBatchNumberModel;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.CommonEventModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormBatchNumberView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormNumberInputView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsLinkageControlHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsDBSetModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsPostDataModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsTemplateInfoModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsBusinessHelp;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.HeaderDateUpdateListener;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.jeval.IworkerJevalUtil;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus事件处理中心
 */

public class ToolsEventBusManagementCenter {

    /**
     * Layouts keyed by their tag model. Lookups go through getLayoutByTagModel, which compares
     * tags with ToolsUtils.compareTemplateTagNumber rather than relying on map key equality.
     */
    protected Map<TemplateLayoutTagModel,TemplateLayout> templateLayoutMap = new HashMap<>();
    /**
     * Optional resolver used in codes 2 and 9 to choose the layout tag for the second and later
     * items of a multi-item selection. Without it, those items have no tag.
     */
    private ToolsMoreSelectTemplateJson toolsMoreSelectTemplateJson;
    /**
     * When set, code 2 hands the whole parsed postListValue array to this callback and posts
     * nothing to the layouts.
     */
    private CallBack<JSONArray> arrayCallBack;

    private HandleToolsEventListener handleToolsEventListener;
    /**
     * Template view key, used by the batch-number logic and by the template lookups in code 5 and
     * code 8. detailGoodsInfo does nothing while this is blank.
     */
    private String viewKey;
    /**
     * Header values as a JSON array string of objects with item_key, value and title.
     * getPostDataForHeaderSendData searches it.
     */
    private String headerSendData;
    private HeaderDateUpdateListener listener;


    /**
     * Copies the entries into this instance's own map after clearing it, so later changes to the
     * caller's map are not seen here, and passing null leaves the map empty.
     */
    public void setTemplateLayoutMap(Map<TemplateLayoutTagModel, TemplateLayout> templateLayoutMap) {
        this.templateLayoutMap.clear();
        if(templateLayoutMap != null){
            this.templateLayoutMap.putAll(templateLayoutMap);
        }
    }

    public void setHeaderSendData(String headerSendData) {
        this.headerSendData =headerSendData;
        // The listener is created only for non-blank data. A later call with blank data leaves any
        // listener created earlier in place.
        if(StringUtils.isNotBlank(headerSendData)){

            // Lets the linkage helper in code 8 write updated header data back into this field, so
            // later lookups in getPostDataForHeaderSendData see the new value.
            listener = headerData -> this.headerSendData = headerData;
        }
    }

    public void setViewKey(String viewKey) {
        this.viewKey = viewKey;
    }

    /**
     * Single entry point for events. A null event is ignored.
     */
    public void handleToolsEvent(ToolsEventBusModel toolsEventBusModel) {
        if(toolsEventBusModel == null){
            return;
        }

        if(templateLayoutMap == null){
            return;
        }

        int eventCode = toolsEventBusModel.getEventCode();

        // The external listener sees every event before dispatch. When it returns true, no
        // built-in handler runs for that event.
        if(handleToolsEventListener != null && handleToolsEventListener.handleEventAndIsInterrupt(eventCode,toolsEventBusModel)){
            return;
        }

        // Codes without a case, and any code outside 1 to 9, are dropped silently.
        switch (eventCode) {
            //明细或单据表头联动状态改变
            case 1:
                handleEvent_code_1(toolsEventBusModel);
                break;
            //明细或单据选择了商品，需将商品所有信息绑定到商品选择的视图当中
            case 2:
                handleEvent_code_2(toolsEventBusModel);
                break;
            //初始化商品数据
            case 3:
                handleEvent_code_3(toolsEventBusModel);
                break;
            //商品批号规则改变（含明细及表头）
            case 4:
                handleEvent_code_4(toolsEventBusModel);
                break;
            //绑定数据到选择视图
            case 5:
                handleEvent_code_5(toolsEventBusModel);
                break;
            //设置DBField的值
            case 6:
                handleEvent_code_6(toolsEventBusModel);
                break;
            //常用事件：合计计算；数量输入限制
            case 7:
                handleEvent_code_7(toolsEventBusModel);
                break;
            case 8:
                handleEvent_code_8(toolsEventBusModel);
                break;
            case 9:
                handleEvent_code_9(toolsEventBusModel);
                break;
            default:
                break;
        }
    }

    /**
     * postVals 或 postListValue 处理，第一条只写入 postVals，其余条目单独回传
     * 参数说明与 code == 2 一致
     * @param model
     */
    private void handleEvent_code_9(ToolsEventBusModel model){
        // Works like code 2, but it never uses arrayCallBack, and it only stores the first list
        // item in backResultModel's postValues. That item is posted by the postVals block after
        // the loop.
        BackResultModel backResultModel = (BackResultModel)model.getEventObject();
        if(backResultModel == null || templateLayoutMap == null){
            return;
        }
        try {
            String postListValue = backResultModel.getPostListValue();
            if (postListValue != null) {
                // Each element must be a JSON object; getJSONObject on a non-object element throws
                // and is caught below.
                JSONArray jsonArray = JSONArray.parseArray(postListValue.toString());
                if (jsonArray != null && jsonArray.size() > 0) {
                    int length = jsonArray.size();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Copies id to sku_id and name to sku_name when only the plain keys exist.
                        // For example, {"id":5,"name":"A"} becomes
                        // {"id":5,"name":"A","sku_id":5,"sku_name":"A"}.
                        if(jsonObject.containsKey("id") && !jsonObject.containsKey("sku_id")){
                            jsonObject.put("sku_id", jsonObject.getLongValue("id"));
                        }

                        if(jsonObject.containsKey("name") && !jsonObject.containsKey("sku_name")){
                            jsonObject.put("sku_name", jsonObject.getString("name"));
                        }

                        BackResultModel tempBackResultModel = new BackResultModel();

                        // The first item replaces the event's own postValues and is posted later.
                        // Every later item gets a fresh BackResultModel that is tagged by the
                        // resolver and given the original key.
                        if (i == 0) {
                            backResultModel.setPostValues(jsonObject.toJSONString());
                        } else {
                            if (toolsMoreSelectTemplateJson != null) {
                                TemplateLayoutTagModel tagModel = toolsMoreSelectTemplateJson.handleItemTemplagetJson(jsonObject);
                                if (tagModel != null) {
                                    tempBackResultModel.setTagNumModel(tagModel);
                                    tempBackResultModel.setPostValues(jsonObject.toJSONString());
                                    tempBackResultModel.setKey(backResultModel.getKey());
                                }
                            }

                            // Without a resolver, or when it returns null, the temporary model has
                            // no tag. The item is posted only if getLayoutByTagModel still finds a
                            // layout for it.
                            TemplateLayout layout = getLayoutByTagModel(tempBackResultModel.getTagNumModel());
                            if (layout != null) {
                                detailGoodsInfo(jsonObject,layout);
                                layout.postBackModel(tempBackResultModel);
                                detailGoodsInfoBack(jsonObject,layout);
                            }
                        }
                    }
                }
            }

            // postValues now holds either the first list item or, when there was no list, the
            // value the sender put there.
            Object postVals = backResultModel.getPostValues();
            if (postVals != null) {
                TemplateLayout layout = getLayoutByTagModel(backResultModel.getTagNumModel());
                if (layout != null) {
                    // Batch setup runs before postBackModel, and explicit item_key_value and
                    // custom_params values are applied after it, so those explicit values are
                    // written last.
                    JSONObject jsonObject = JSONObject.parseObject(postVals.toString());
                    detailGoodsInfo(jsonObject, layout);
                    layout.postBackModel(backResultModel);
                    detailGoodsInfoBack(jsonObject,layout);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 明细或单据表头联动控制
     * ToolsHeaderControlEntryModel
     * @param toolsEventBusModel
     */
    protected void handleEvent_code_1(ToolsEventBusModel toolsEventBusModel){
        // The same header-control model is applied to every registered layout, one call per map
        // entry.
        ToolsHeaderControlEntryModel modelControlModel = (ToolsHeaderControlEntryModel) toolsEventBusModel.getEventObject();
        for(TemplateLayoutTagModel tagModel: templateLayoutMap.keySet()){
            ToolsBusinessHelp.eventItemValControl(tagModel,modelControlModel,getLayoutByTagModel(tagModel));
        }
    }

    /**
     * 通用模块及单据选择事件发送通知（填充选择界面）
     * postVals / postListValue 中每条数据的参数说明:
     * 其中 item_key_value 为key为item_key,value 为item_key控件的值 例如: item_key_value:{price:10}
     * 为设置item_key = price 的view的值为 10
     * 其中 custom_params-- 自定义 view value 例如:   custom_params-> {task_number:10,xx：xx}
     * 格式如下：
     * {item_key_value:{price:10},custom_params:{task_number:10,xx：xx}}
     *
     * @param model
     */
    protected void handleEvent_code_2(ToolsEventBusModel model){
        // Each list item is aliased, routed to a layout and posted. The first item reuses the
        // event's own BackResultModel, so it keeps the original tag and key.
        BackResultModel backResultModel = (BackResultModel)model.getEventObject();
        if(backResultModel == null || templateLayoutMap == null){
            return;
        }

        try {
            String postListValue = backResultModel.getPostListValue();
            if (postListValue != null) {
                // A null postListValue, or an array that parses empty, skips the list branch and
                // falls through to handleCode2PostValues.
                JSONArray jsonArray = JSONArray.parseArray(postListValue);
                // The callback takes over list handling entirely. The method returns before
                // aliasing sku_id or sku_name and before any layout is touched.
                if(arrayCallBack != null){
                    arrayCallBack.callBack(jsonArray);
                    return;
                }

                if (jsonArray != null && jsonArray.size() > 0) {
                    int length = jsonArray.size();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        if(jsonObject.containsKey("id") && !jsonObject.containsKey("sku_id")){
                            jsonObject.put("sku_id", jsonObject.getLongValue("id"));
                        }

                        if(jsonObject.containsKey("name") && !jsonObject.containsKey("sku_name")){
                            jsonObject.put("sku_name", jsonObject.getString("name"));
                        }

                        BackResultModel tempBackResultModel = new BackResultModel();

                        if (i == 0) {
                            backResultModel.setPostValues(jsonObject.toJSONString());
                            // The first item is posted with the original model, which now carries
                            // that item's JSON as postValues. Later items use the temporary model
                            // tagged by the resolver.
                            tempBackResultModel = backResultModel;
                        } else {
                            if (toolsMoreSelectTemplateJson != null) {
                                TemplateLayoutTagModel tagModel = toolsMoreSelectTemplateJson.handleItemTemplagetJson(jsonObject);
                                if (tagModel != null) {
                                    tempBackResultModel.setTagNumModel(tagModel);
                                    tempBackResultModel.setPostValues(jsonObject.toJSONString());
                                    tempBackResultModel.setKey(backResultModel.getKey());
                                }
                            }
                        }

                        TemplateLayout layout = getLayoutByTagModel(tempBackResultModel.getTagNumModel());
                        // Items with no matching layout are skipped, and the loop goes on with the
                        // rest.
                        if (layout == null) {
                            continue;
                        }
                        detailGoodsInfo(jsonObject,layout);
                        layout.postBackModel(tempBackResultModel);
                        detailGoodsInfoBack(jsonObject,layout);
                    }
                    // Once a non-empty list has been handled, the single postValues path is
                    // skipped.
                    return;
                }
            }

            // Reached only when there is no usable list. Unlike the list path, this posts
            // postValues without batch setup or the item_key_value and custom_params pass.
            handleCode2PostValues(backResultModel);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 选中返回时，处理添加其他item_key或db_field_name数据
     * @param jsonObject
     * @param layout
     */
    private void detailGoodsInfoBack(JSONObject jsonObject, TemplateLayout layout) {
        //更新item_key 数据
        if(jsonObject.containsKey("item_key_value")) {
            // item_key_value maps item keys to values. A view is rewritten only when the new
            // string differs from its current values, so unchanged views are not set again.
            JSONObject item_key_value = jsonObject.getJSONObject("item_key_value");
            Set<String> item_keys = item_key_value.keySet();
            for (String item_key : item_keys) {
                BaseFormView baseFormView = layout.getToolsViewForItemKey(item_key);
                if (baseFormView != null) {
                    if(!StringUtils.equals(item_key_value.getString(item_key),baseFormView.getBackResultModel().getValues())) {
                        baseFormView.setViewData(item_key_value.getString(item_key));
                    }
                }
            }
        }
        //更新db_id 数据
        if(jsonObject.containsKey("custom_params")) {
            // custom_params maps database field names to values. For example,
            // {"qty":"3","remark":"x"} writes 3 to the usually_qty view, or to the qty view when
            // usually_qty does not exist, and sets remark's view to "x".
            JSONObject custom_params = jsonObject.getJSONObject("custom_params");
            Set<String> dbFieldNames = custom_params.keySet();
            for (String dbFiledName : dbFieldNames) {
                BaseFormView baseFormView = null;
                //qty 优先对应 usually_qty 字段
                if("qty".equals(dbFiledName)){
                    // qty is looked up first under usually_qty and falls back to the qty field
                    // only when that view does not exist.
                    baseFormView = layout.getToolsViewForDbFieldName("usually_qty");
                }
                if(baseFormView == null) {
                    baseFormView = layout.getToolsViewForDbFieldName(dbFiledName);
                }

                if (baseFormView != null) {
                    // A non-blank qty goes in through the view's back model via setBackModel
                    // instead of setViewData. Blank qty values and every other field use
                    // setViewData.
                    if("qty".equals(dbFiledName) && StringUtils.isNotBlank(custom_params.getString(dbFiledName))){
                        BackResultModel backModel = baseFormView.getBackResultModel();
                        backModel.setPostValues(custom_params.getString(dbFiledName));
                        baseFormView.setBackModel(backModel);
                    }else {
                        baseFormView.setViewData(custom_params.getString(dbFiledName));
                    }
                }
            }
        }
    }

    /**
     * 将 postValues 回传到对应的模板布局
     * @param backResultModel
     */
    private void handleCode2PostValues(BackResultModel backResultModel){
        // Posts only when postValues is present and a layout matches the tag. In any other case
        // nothing happens.
        Object postVals = backResultModel.getPostValues();
        if (postVals != null) {
            TemplateLayout layout = getLayoutByTagModel(backResultModel.getTagNumModel());
            if (layout == null) {
                return;
            }
            layout.postBackModel(backResultModel);
        }
    }

    /**
     * 初始化商品数据
     * @param toolsEventBusModel
     */
    protected void handleEvent_code_3(ToolsEventBusModel toolsEventBusModel){
        // The same bill detail model is used to initialise every registered layout in turn.
        ToolsBillDetailModel toolsBillDetailModel = (ToolsBillDetailModel) toolsEventBusModel.getEventObject();
        for(TemplateLayoutTagModel tagModel: templateLayoutMap.keySet()){
            ToolsBusinessHelp.initBillDetail(toolsBillDetailModel, getLayoutByTagModel(tagModel));
        }
    }


    /**
     * 根据选择的商品返回data 对批号进行限制操作
     * @param jsonObject
     * @param layout
     */
    protected void detailGoodsInfo(JSONObject jsonObject,TemplateLayout layout){
        //先针对批号操作
        if(StringUtils.isBlank(viewKey)){
            // Batch handling needs the template view key for both the company check and the
            // template lookup, so it is skipped while viewKey is blank.
            return;
        }

        BaseFormView baseFormView = null;
        // Only the first view whose input type is 127 is used, and it must also be a
        // FormBatchNumberView.
        for(BaseFormView bView : layout.getListBaseFormView()){
            if(bView.getFormWidgetModel().getInput_type() == 127){
                baseFormView = bView;
                break;
            }
        }
        if(baseFormView == null){
            return;
        }
        if(!(baseFormView instanceof FormBatchNumberView)){
            return;
        }
        // Batch is turned on only when the company check passes and the goods data contains
        // is_open_batch. In any other case the batch view is switched off with rule 0.
        boolean isHasBatch = ToolsBusinessHelp.isCompanyHasBatch(viewKey);
        if(isHasBatch && jsonObject.containsKey("is_open_batch")){
            boolean is_open_batch;
            long rule_id = 0;
            //是否开启批号
            is_open_batch = jsonObject.getIntValue("is_open_batch")==0?false:true;

            if(jsonObject.containsKey("batch_number_rule_id")){
                // The rule id stays 0 when batch_number_rule_id is absent.
                rule_id = jsonObject.getLongValue("batch_number_rule_id");
            }

            ((FormBatchNumberView) baseFormView).setIsOpenBatch(is_open_batch,rule_id);

            boolean is_open_expire_manager = false;

            if(jsonObject.containsKey("is_open_expire_manager")) {
                // Only the exact string "1" turns expiry management on.
                is_open_expire_manager = "1".equals(jsonObject.getString("is_open_expire_manager"));
            }

            // Shows or hides the template's batch property views before the batch number is
            // written, so the visibility read below reflects this update.
            setScanPatchItemViewVisible(layout,viewKey,is_open_batch,is_open_expire_manager);
            //设置批号信息

            if(jsonObject.containsKey("batch_number")){
                String batch_number = jsonObject.getString("batch_number");
                if(StringUtils.isNotBlank(batch_number)){

                    // A batch number is written only into a batch view that is not GONE.
                    if(baseFormView != null && baseFormView.getVisibility() != View.GONE){
                        BackResultModel backResultModel = baseFormView.getBackResultModel();
                        backResultModel.setPostValues(batch_number);
                        ((FormBatchNumberView) baseFormView).setBackModel(backResultModel);
                    }
                }
            }

        }else {
            ((FormBatchNumberView) baseFormView).setIsOpenBatch(false,0);
        }
    }


    /**
     * Shows, hides, enables or disables the views for each key in the template's
     * batch.batch_property list. The list comes from the template stored in DbHandler under this
     * view key. Any exception stops the pass and is printed.
     */
    public static void setScanPatchItemViewVisible(TemplateLayout layout, String viewKey, boolean is_open_batch, boolean is_open_expire_manager) {
        try {
            // This value only matters for ordinary properties and producing_area. Expiry views use
            // their own rule below.
            int visibility = is_open_batch ? View.VISIBLE : View.GONE;
            boolean isOutStock = false;
            // When the batch_number view is out-stock, every batch property view it shows is
            // disabled, so users can see those values but not edit them.
            BaseFormView batchBaseView = layout.getToolsViewForDbFieldName("batch_number");
            if(batchBaseView != null) {
                if(batchBaseView instanceof FormBatchNumberView ){
                    isOutStock = ((FormBatchNumberView) batchBaseView).isOutStock();
                }
            }
            // The template's infoJson must contain {"batch":{"batch_property":[...]}}. When any
            // level is missing, nothing changes.
            ToolsTemplateInfoModel template = (ToolsTemplateInfoModel) DbHandler.findById(ToolsTemplateInfoModel.class, "view_key", viewKey);
            JSONObject jsonObject = JSONObject.parseObject(template.getInfoJson());
            if(jsonObject != null ) {
                if(jsonObject.containsKey("batch")){
                    JSONObject batchObj = jsonObject.getJSONObject("batch");
                    if(batchObj != null ) {
                        if(batchObj.containsKey("batch_property")){
                            JSONArray batch_propertys = batchObj.getJSONArray("batch_property");
                            for(int i = 0 ; i < batch_propertys.size() ; i++){
                                String key = batch_propertys.getString(i);
                                // 去除供应商相关的
                                boolean isMoveSupplierCode = ("supplier").equals(key);
                                if (isMoveSupplierCode) {
                                    continue;
                                }
                                // 产地 -- 产地需额外处理
                                boolean isProducingArea = "producing_area".equals(key);
                                // producing_area controls the view whose database field is
                                // producing_area_name, not producing_area.
                                if(isProducingArea){
                                    BaseFormView procedureBaseView = layout.getToolsViewForDbFieldName("producing_area_name");
                                    if(procedureBaseView!= null) {
                                        procedureBaseView.setVisibility(visibility);
                                        if (isOutStock) {
                                            procedureBaseView.setEnabledBySelf(false);
                                        } else {
                                            procedureBaseView.setEnabledBySelf(true);
                                        }
                                    }
                                    continue;
                                }
                                //到期管理 -- 到期管理需额外处理
                                boolean isExpire = "expire".equals(key);
                                if(isExpire){
                                    // Expiry views are shown only when both batch and expiry
                                    // management are on. For example, with is_open_batch true and
                                    // is_open_expire_manager false, expire, produce_date and
                                    // expire_date are all GONE.
                                    int expire_visibility = (is_open_expire_manager && is_open_batch) ? View.VISIBLE : View.GONE;
                                    BaseFormView expireBaseView = layout.getToolsViewForDbFieldName("expire");
                                    if(expireBaseView!= null) {
                                        expireBaseView.setVisibility(expire_visibility);
                                    }

                                    BaseFormView produceDateBaseView = layout.getToolsViewForDbFieldName("produce_date");
                                    if(produceDateBaseView!= null) {
                                        // produce_date and expire_date are cleared every time this
                                        // runs, even when they stay visible, so old dates are
                                        // never carried over to a newly selected item.
                                        produceDateBaseView.updateViewData("");
                                        produceDateBaseView.setVisibility(expire_visibility);
                                        // Dates can be edited only when expiry management is on
                                        // and the batch view is not out-stock.
                                        if (is_open_expire_manager && !isOutStock) {
                                            produceDateBaseView.setEnabledBySelf(true);
                                        } else {
                                            produceDateBaseView.setEnabledBySelf(false);
                                        }
                                    }

                                    BaseFormView expireDateBaseView = layout.getToolsViewForDbFieldName("expire_date");
                                    if(expireDateBaseView!= null) {
                                        expireDateBaseView.updateViewData("");
                                        expireDateBaseView.setVisibility(expire_visibility);
                                        if (is_open_expire_manager && !isOutStock) {
                                            expireDateBaseView.setEnabledBySelf(true);
                                        } else {
                                            expireDateBaseView.setEnabledBySelf(false);
                                        }
                                    }
                                    continue;
                                }

                                // Any other key is taken as a database field name. For example,
                                // with batch_property ["color"] and batch on, the color view
                                // becomes visible and is enabled unless the batch view is
                                // out-stock.
                                BaseFormView baseFormView = layout.getToolsViewForDbFieldName(key);
                                if(baseFormView!= null) {
                                    baseFormView.setVisibility(visibility);
                                    if (isOutStock) {
                                        baseFormView.setEnabledBySelf(false);
                                    } else {
                                        baseFormView.setEnabledBySelf(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新 批次 选择窗口
     * @param toolsEventBusModel
     */
    protected void handleEvent_code_4(ToolsEventBusModel toolsEventBusModel){
        // Gathers the values named by the batch model's select items from the layout and hands
        // them to the batch view that has the given item key.
        BackBatchNumberModel backBatchNumberModel = (BackBatchNumberModel)toolsEventBusModel.getEventObject();
        if(backBatchNumberModel == null){
            return;
        }
        TemplateLayoutTagModel tagNumModel = backBatchNumberModel.getTagNumModel();
        // This local viewKey, the item key of the target view, hides the field of the same name
        // inside this method.
        String viewKey = backBatchNumberModel.getViewKey();
        JSONObject selectItems = new JSONObject();
        JSONObject selectItemsModel = backBatchNumberModel.getSelectItem();
        TemplateLayout layout = getLayoutByTagModel(tagNumModel);
        if(layout == null){
            return;
        }

        // Only type 127 is handled here. Every other type leaves the view unchanged.
        if(backBatchNumberModel.getType() == 127 && selectItemsModel != null){
            // Each mapping value is a database field name, and the result is keyed by that name.
            // For example, {"a":"warehouse_id"} gives {"warehouse_id":<view value>}.
            for(String key : selectItemsModel.keySet()){
                String value = selectItemsModel.getString(key);

                // A null view value falls back to the layout's template object, which may add a
                // null entry.
                String dbFieldNameValue = layout.getToolsViewValForDbFieldName(value);
                if(dbFieldNameValue != null){
                    selectItems.put(value,dbFieldNameValue);
                }else {
                    JSONObject templateObject = layout.getTemplateObject();
                    if(templateObject != null){
                        selectItems.put(value, templateObject.get(value));
                    }
                }
            }
            //获取对应的窗口进行赋值
            BaseFormView baseFormView = layout.getToolsViewForItemKey(viewKey);
            if(baseFormView instanceof  FormBatchNumberView){
                ((FormBatchNumberView)baseFormView) .setSelectItems(selectItems);
            }
        }
    }

    /**
     * 绑定数据一览
     * @param toolsEventBusModel
     */
    protected void handleEvent_code_5(ToolsEventBusModel toolsEventBusModel){
        // Builds the select-item list for one view from post data rules. Each rule yields a
        // constant, a template info value or a value read from the layout or the header data.
        List<ToolsPostDataModel> toolsPostDataModels = (List<ToolsPostDataModel>)toolsEventBusModel.getEventObject();
        if(CollectionUtils.isNotEmpty(toolsPostDataModels)){
            List<SelectKeyResultModel> selectKeyResultModels = new ArrayList<>();
            String viewItemKey = "";
            TemplateLayout tagLayout = null;
            for(ToolsPostDataModel model : toolsPostDataModels){
                TemplateLayoutTagModel tagModel = model.getTagNumModel();
                // viewItemKey is overwritten on each pass, so the results go to the view named by
                // the last model in the list.
                viewItemKey = model.getViewItemKey();
                if(tagLayout == null){
                    // The layout is resolved from the first model's tag only, and later tags are
                    // not checked. When nothing matches, the whole event is dropped.
                    tagLayout = getLayoutByTagModel(tagModel);
                }
                if(tagLayout == null){
                    return;
                }
                int value_type = model.getValue_type();
                switch (value_type){
                    case 1:
                        SelectKeyResultModel resultModel = new SelectKeyResultModel();
                        resultModel.setValue(model.getConstant());
                        syncSelectKeyResultData(resultModel, model);
                        // syncSelectKeyResultData also copies value_type, so the explicit
                        // setValueType after it decides the final type: 1 here, 2 for template
                        // info and 3 for layout or header values.
                        resultModel.setValueType(1);
                        selectKeyResultModels.add(resultModel);
                        break;
                    case 2:
                        SelectKeyResultModel sResultModel = new SelectKeyResultModel();
                        String variable = model.getVariable();

                        // Reads the variable from template info through the field viewKey, not
                        // from the layout.
                        String infoData = ToolsUtils.getTemplateInfoData(viewKey,variable);
                        sResultModel.setValue(infoData);
                        syncSelectKeyResultData(sResultModel, model);
                        sResultModel.setValueType(2);
                        selectKeyResultModels.add(sResultModel);
                        break;
                    default:
                        // Non-constant rules can add up to two results, one for the value of
                        // item_key and one for the notice (title) of notice_item_key. Keys that
                        // are not found add nothing.
                        SelectKeyResultModel resultModelByItemKey = getPostDataValForItemKey(tagModel,tagLayout, model.getItem_key(),false);
                        if(resultModelByItemKey != null){
                            syncSelectKeyResultData(resultModelByItemKey, model);
                            resultModelByItemKey.setValueType(3);
                            selectKeyResultModels.add(resultModelByItemKey);
                        }

                        SelectKeyResultModel resultModelByNoticeItemKey = getPostDataValForItemKey(tagModel,tagLayout, model.getNotice_item_key(),true);
                        if(resultModelByNoticeItemKey != null){
                            syncSelectKeyResultData(resultModelByNoticeItemKey, model);
                            resultModelByNoticeItemKey.setValueType(3);
                            selectKeyResultModels.add(resultModelByNoticeItemKey);
                        }
                        break;
                }
            }

            if(tagLayout == null){
                return;
            }
            // A missing view is ignored by settKeyResultValue.
            BaseFormView baseFormView = tagLayout.getToolsViewForItemKey(viewItemKey);
            settKeyResultValue(baseFormView,selectKeyResultModels);
        }
    }

    private  void settKeyResultValue(BaseFormView baseFormView, List<SelectKeyResultModel> selectKeyResultModels){
        if(baseFormView != null){
            baseFormView.setSelectItems(selectKeyResultModels);
        }
    }

    protected void handleEvent_code_6(ToolsEventBusModel toolsEventBusModel){
        try {
            // The event object is either a single ToolsDBSetModel or a list of them. A failed cast
            // to the single type sends it to the list branch in the catch block.
            ToolsDBSetModel dbSetModel = (ToolsDBSetModel)toolsEventBusModel.getEventObject();
            handleToolsDBSet(dbSetModel);
        }catch (Exception e){
            List<ToolsDBSetModel> list = (List<ToolsDBSetModel>)toolsEventBusModel.getEventObject();
            if(CollectionUtils.isNotEmpty(list)){
                int length = list.size();
                for(int i= 0 ; i < length ; i++){
                    handleToolsDBSet(list.get(i));
                }
            }

        }
    }

    private void handleToolsDBSet(ToolsDBSetModel dbSetModel){
        if(dbSetModel == null){
            return;
        }

        TemplateLayoutTagModel tagNumModel = dbSetModel.getTagNumModel();
        TemplateLayout layout = getLayoutByTagModel(tagNumModel);
        if(layout == null){
            return;
        }
        // The view is found by tag and database field name, and its back model is given the new
        // value.
        BaseFormView baseFormView = layout.getToolsViewForDbFieldName(dbSetModel.getTagNumModel(),dbSetModel.getDbFieldName());
        if(baseFormView != null) {
            BackResultModel backResultModel = baseFormView.getBackResultModel();
            backResultModel.setPostValues(dbSetModel.getValue());
            ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
            toolsEventBusModel.setEventCode(2);
            toolsEventBusModel.setEventObject(backResultModel);
            // Rather than updating the view directly, the updated back model is posted as an event
            // with code 2 on the default EventBus. Whoever receives that event decides how it is
            // applied.
            EventBus.getDefault().post(toolsEventBusModel);
        }
    }

    /**
     * 常用事件：合计计算；数量输入限制
     * @param toolsEventBusModel
     */
    protected void handleEvent_code_7(ToolsEventBusModel toolsEventBusModel){
        CommonEventModel commonEventModel = (CommonEventModel)toolsEventBusModel.getEventObject();
        if(commonEventModel == null){
            return;
        }

        // Precision is set only for send input type 108 with action type 1. Calculation runs for
        // action type 2. Because the two action types differ, one event triggers at most one of
        // these.
        if(commonEventModel.getSendInputType() == 108 && commonEventModel.getActionType() == 1){
            commonEventPrecision(commonEventModel);
        }

        if(commonEventModel.getActionType() == 2){
            commonEventCalculate(commonEventModel);
        }

    }


    /**
     * 头部模板联动事件
     * @param toolsEventBusModel
     */
    protected void handleEvent_code_8(ToolsEventBusModel toolsEventBusModel){
        LinkageControlModel linkageModel = (LinkageControlModel)toolsEventBusModel.getEventObject();
        if(linkageModel != null){
            // A fresh helper is built for every event and given the current view key, layouts and
            // header data.
            ToolsLinkageControlHelper linkageControlHelper = new ToolsLinkageControlHelper();
            linkageControlHelper.setTempalteViewKey(viewKey);
            linkageControlHelper.setTemplateLayoutMap(templateLayoutMap);
            if (listener != null) {
                // Passing the listener lets the helper update headerSendData. It exists only if
                // setHeaderSendData was given non-blank data.
                linkageControlHelper.setHeaderSendData(this.headerSendData, listener);
            } else {
                linkageControlHelper.setHeaderSendData(this.headerSendData);
            }
            linkageControlHelper.initToolsLinkageControl(linkageModel);
        }
    }



    /**
     * entryString must parse as an integer, and the view with acceptKey must be a
     * FormNumberInputView. A parse or cast failure is printed, and the precision stays unchanged.
     */
    protected void commonEventPrecision(CommonEventModel commonEventModel){
        String entryString = commonEventModel.getEntryString();
        String acceptKey = commonEventModel.getAcceptKey();
        TemplateLayout layout = getLayoutByTagModel(commonEventModel.getTagNumModel());
        if(layout == null){
            return;
        }
        BaseFormView BaseFormView = layout.getToolsViewForItemKey(acceptKey);
        if(BaseFormView != null){
            try {
                int parseInt = Integer.parseInt(entryString);
                ((FormNumberInputView)BaseFormView).initViewUnitPrecision(parseInt);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    protected void commonEventCalculate(CommonEventModel commonEventModel){
        // Each entry is written as formula=target, where the formula names item keys in square
        // brackets. Entries without "=" are skipped.
        List<String> itemKeys = new ArrayList<>();
        String entryString = commonEventModel.getEntryString();
        // A single entryString is wrapped as a one-item list when no list was given.
        if (commonEventModel.getEntryStrings() == null) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(entryString);
            commonEventModel.setEntryStrings(arrayList);
        }

        for (String vi : commonEventModel.getEntryStrings()) {
            String formula = "";
            String item_key = "";
            if (vi.contains("=")) {
                String[] split = vi.split("=");
                formula = split[0];
                // Non-greedy bracket matching pulls every key out of the formula. For example,
                // "[price]*[qty]" yields price and qty.
                Pattern p = Pattern.compile("\\[.*?\\]");
                Matcher m = p.matcher(formula);
                while (m.find()) {
                    itemKeys.add(m.group().substring(1, m.group().length() - 1));
                }

                // Only the text between the first and second "=" is used as the target. Brackets
                // are removed only when they surround the whole target.
                item_key = split[1];
                if (item_key.startsWith("[") && item_key.endsWith("]")) {
                    item_key = item_key.substring(1, item_key.length() - 1);
                }
            }else {
                continue;
            }

            if(StringUtils.isNotBlank(formula)){
                TemplateLayoutTagModel tagModel = commonEventModel.getTagNumModel();

                TemplateLayout layout = getLayoutByTagModel(tagModel);
                if(layout == null){
                    // A missing layout ends the whole method, not just this entry.
                    return;
                }

                for (String item : itemKeys) {
                    BaseFormView BaseFormView = layout.getToolsViewForItemKey(tagModel, item);
                    String values = null;
                    if(BaseFormView != null){
                        BackResultModel backModel = BaseFormView.getBackResultModel();
                        values = backModel.getValues();
                    }

                    item = "[" + item + "]";
                    // A missing view or a blank value counts as 0. With price "10" and qty blank,
                    // "[price]*[qty]" becomes "10*0".
                    if (StringUtils.isBlank(values)) {
                        values = "0";
                    }
                    formula = formula.replace(item, values);
                }
                double result = 0d;
                try {
                    // The expression is evaluated by IworkerJevalUtil and then parsed as a double.
                    // If either step throws, result stays 0 and 0 is still written to the target.
                    formula = IworkerJevalUtil.handleJevalExpression(formula);
                    result = Double.parseDouble(formula);
                }catch (Exception e){
                    e.printStackTrace();
                }

                for(BaseFormView baseFormView : layout.getListBaseFormView()){
                    // Every view with the target item key is updated. Number inputs keep their
                    // unit precision, and all other views get 2 decimals, so 12.345 is written as
                    // "12.35" if the helper rounds half up.
                    if (baseFormView.getFormWidgetModel().getItem_key().equals(item_key)) {
                        if(baseFormView instanceof FormNumberInputView){
                            FormNumberInputView view = (FormNumberInputView) baseFormView;
                            baseFormView.updateViewData(ErpNumberHelper.getKeepDecimalNumStr(result, view.toolsNumberControlModel.getUnitPrecision()));
                        }else {
                            baseFormView.updateViewData(ErpNumberHelper.getKeepDecimalNumStr(result, 2));
                        }
                    }
                }
            }
        }

    }


    /**
     * 获取具有固定item key value 值
     */
    protected SelectKeyResultModel getPostDataValForItemKey(TemplateLayoutTagModel tagModel, TemplateLayout layout, String item_key, boolean isNotice) {
        // Prefers the layout's own value. Only when the layout reports an entry without a key does
        // it fall back to the header data.
        if (layout == null) {
            return null;
        }
        // A null result from the layout is returned as it is, and the header data is not checked
        // in that case.
        SelectKeyResultModel selectKeyResultModel = layout.getToolsViewValForItemKey(tagModel, item_key, isNotice);
        if (selectKeyResultModel != null) {
            if (selectKeyResultModel.isHasKey()) {
                return selectKeyResultModel;
            }
            selectKeyResultModel = getPostDataForHeaderSendData(item_key, isNotice);
            if (selectKeyResultModel != null) {
                // A header match already has hasKey set, and this sets it again. When the header
                // has no match, null is returned.
                selectKeyResultModel.setHasKey(true);
            }
        }
        return selectKeyResultModel;
    }


    //在headerSendData中获取value
    protected SelectKeyResultModel getPostDataForHeaderSendData(String itemKey, boolean isNotice) {

        if (StringUtils.isNotBlank(headerSendData)) {

            // Each header entry must be an object with item_key. For example,
            // [{"item_key":"customer","value":"12","title":"North"}] gives "North" when isNotice
            // is true and "12" otherwise.
            JSONArray jsonArray = JSON.parseArray(headerSendData);
            SelectKeyResultModel selectKeyResultModel = new SelectKeyResultModel();

            int length = jsonArray.size();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // The first entry whose item_key matches wins. A blank headerSendData returns null
                // without parsing.
                if (jsonObject.getString("item_key").equals(itemKey)) {
                    selectKeyResultModel.setHasKey(true);
                    selectKeyResultModel.setItem_key(itemKey);
                    selectKeyResultModel.setValue(jsonObject.getString(isNotice?"title":"value"));
                    selectKeyResultModel.setNotice(isNotice);
                    return selectKeyResultModel;
                }
            }
        }
        return null;
    }



    protected TemplateLayout getLayoutByTagModel(TemplateLayoutTagModel tagModel) {
        // Linear search that returns the first registered tag the comparison treats as equal, or
        // null when none match.
        for (TemplateLayoutTagModel tagModel1 : templateLayoutMap.keySet()) {
            if (ToolsUtils.compareTemplateTagNumber(tagModel, tagModel1)) {
                return templateLayoutMap.get(tagModel1);
            }
        }
        return null;
    }


    public void setToolsMoreSelectTemplateJson(ToolsMoreSelectTemplateJson toolsMoreSelectTemplateJson) {
        this.toolsMoreSelectTemplateJson = toolsMoreSelectTemplateJson;
    }

    //多选模板时判断选择的item进行templateLayoutTag返回，进行回调操作
    public interface ToolsMoreSelectTemplateJson {
        /**
         * Returns the layout tag for one selected item, or null to leave that item without a tag.
         */
        TemplateLayoutTagModel handleItemTemplagetJson(JSONObject jsonObject);
    }

    public void setArrayCallBack(CallBack<JSONArray> jsonArray) {
        this.arrayCallBack =jsonArray;
    }

    public void setHandleToolsEventListener(HandleToolsEventListener handleToolsEventListener) {
        this.handleToolsEventListener = handleToolsEventListener;
    }

    //当事件发生时进行监听，如果返回true则终止接下来的事件。
    public interface HandleToolsEventListener {
        /**
         * Called before the built-in handling for every event that gets past the null check.
         */
        boolean handleEventAndIsInterrupt(int eventCode, ToolsEventBusModel toolsEventBusModel);

    }


    /**
     * Copies the database field name, the is_necessary flag and the value type from the rule to
     * the result. The callers in code 5 then overwrite the value type.
     */
    private void syncSelectKeyResultData(SelectKeyResultModel resultModel,ToolsPostDataModel dataModel){
        if(resultModel != null && dataModel != null){
            resultModel.setDb_field_name(dataModel.getDb_field_name());
            resultModel.setIs_necessary(dataModel.is_necessary());
            resultModel.setValueType(dataModel.getValue_type());
        }
    }
}
