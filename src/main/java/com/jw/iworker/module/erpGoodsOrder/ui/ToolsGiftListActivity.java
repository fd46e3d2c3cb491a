/*
 * Runs a gift-selection screen that reads the gift budget, edit mode, template definitions and
 * gift lists from the launching Intent and hands them to a TestGiftListLayout. The layout reports
 * back through two callbacks. onChanged recomputes the remaining budget and the cart totals, and
 * initView pairs each gift with a matching TemplateLayout, fills that layout's widgets from the
 * gift's fields and records the pair in viewMap. submit then packs the chosen gifts, the totals
 * and every recorded template's field values into a result Intent and finishes. The no-argument
 * initView must run before initEvent and initData, because both use the views it looks up.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormBatchNumberView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsUtils;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.GiftGoodsBean;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.TestGiftListLayout;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ToolsGiftListActivity extends ToolsBaseActivity implements TestGiftListLayout.GiftNumChange ,TestGiftListLayout.InitTempLayoutLayout{

    private RelativeLayout giftTotalValueLayout;
    private RelativeLayout giftRemainValueLayout;
    private TextView giftTotalValueTv;
    private TextView giftRemainValueTv;
    private TestGiftListLayout giftListLayout;
    private LinearLayout goodsSendLayout;
    private RelativeLayout goodsCartLayout;
    private TextView goodsCountTv;
    private TextView goodsCartMoneyTv;
    private TextView sendTv;

    /**
     * Last quantity and value totals reported by the list layout through onChanged; submit sends
     * these values back unchanged.
     */
    private double giftAddNum;
    private double giftTotalValue;
    private int giftTimes;
    private double giftAddValue;
    /**
     * Starts equal to giftTotalValue and is then kept at the total minus the added value, never
     * below zero.
     */
    private double giftRemainValue;
    private List<TemplateViewItemBean> templateViewItemBeenList;
    /**
     * Defaults to true; false turns the screen into a read-only detail view with the cart disabled
     * and the budget rows hidden.
     */
    private boolean isEditNum = true;
    private String viewKey;
    protected String heardSendData;
    public final static String VIEW_KEY = "view_key";
    public final static String HEADER_SEND_DATA = "header_send_data";
    /**
     * Filled only by the callback initView, keyed by each matched layout's tag model; submit reads
     * the template values from here.
     */
    protected Map<TemplateLayoutTagModel, TemplateLayout> viewMap = new HashMap<>();
    public static final String ITEM_VAL_CONTROL_MODEL = "item_val_control_model";

    @Override
    public Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap() {
        return viewMap;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gift_select_list_layout;
    }

    @Override
    protected void initView() {
        giftTotalValueLayout = (RelativeLayout) getViewById(R.id.gift_total_value_layout);
        giftRemainValueLayout = (RelativeLayout) getViewById(R.id.gift_remain_value_layout);
        giftTotalValueTv = (TextView) getViewById(R.id.gift_total_value_tv);
        giftRemainValueTv = (TextView) getViewById(R.id.gift_remain_value_tv);
        giftListLayout = (TestGiftListLayout) getViewById(R.id.gift_list_layout);
        goodsSendLayout = (LinearLayout) getViewById(R.id.erp_list_commit_layout);
        goodsCartLayout = (RelativeLayout) getViewById(R.id.erp_shopping_goods_rl);
        goodsCountTv = (TextView) getViewById(R.id.count_tv);
        goodsCartMoneyTv = (TextView) getViewById(R.id.erp_shopping_cart_money_tv);
        sendTv = (TextView) getViewById(R.id.erp_to_send_goods_tv);
        // Sending stays disabled until onChanged reports a positive gift quantity.
        sendTv.setEnabled(false);
        goodsCountTv.setText("0");
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        goodsCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens a popup where the added gifts can be edited or submitted.
                addChatItemView();
            }
        });
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isEditNum = intent.getBooleanExtra("is_edit_num", true);
        if(!isEditNum){
            // In read-only mode the cart cannot be opened, so the added list can only come from
            // the Intent.
            goodsCartLayout.setEnabled(false);
        }
        giftTimes = intent.getIntExtra("gift_times", 0);
        if(intent.hasExtra(VIEW_KEY)){
            viewKey = intent.getStringExtra(VIEW_KEY);
            // The view key and header data are only forwarded when present; otherwise the event
            // center keeps whatever it already had.
            toolsEventBusManagementCenter.setViewKey(viewKey);
        }
        if(intent.hasExtra(HEADER_SEND_DATA)){
            heardSendData = intent.getStringExtra(HEADER_SEND_DATA);
            toolsEventBusManagementCenter.setHeaderSendData(heardSendData);
        }

        if (intent.hasExtra(ITEM_VAL_CONTROL_MODEL)) {
            List itemValControlModelList = (List) intent.getSerializableExtra(ITEM_VAL_CONTROL_MODEL);
            giftListLayout.setControlModel(itemValControlModelList);
        }

        giftListLayout.setGiftTimes(giftTimes);

        // Both values start from the same budget, so the remaining amount shows the full total
        // until a quantity changes; a missing extra gives 0.
        giftTotalValue = giftRemainValue = intent.getDoubleExtra("gift_total_value", 0.00d);

        // The callbacks are registered before the gift lists are handed over at the end of this
        // method, so any callback the layout fires while receiving them reaches this activity.
        giftListLayout.setGiftNumChange(this);
        giftListLayout.setInitTempLayoutLayout(this);
        giftListLayout.setGiftTotalValue(giftTotalValue);

        setText(isEditNum ? getString(R.string.erp_goods_sales_gifts) :getString(R.string.erp_goods_sales_gifts_detail));
        giftListLayout.setEditNum(isEditNum);
        if(!isEditNum){
            giftTotalValueLayout.setVisibility(View.GONE);
            giftRemainValueLayout.setVisibility(View.GONE);
        }

        giftTotalValueTv.setText("¥" +" "+" " + ErpUtils.getStringFormat(giftTotalValue));
        giftRemainValueTv.setText("¥" +" "+" " + ErpUtils.getStringFormat(giftRemainValue));

        if(intent.hasExtra("template_list")){
            templateViewItemBeenList = (List<TemplateViewItemBean>) intent.getSerializableExtra("template_list");
            giftListLayout.setTemplateViewItemBeenList(templateViewItemBeenList);
        }

        //已添加赠品
        if (intent.hasExtra("gift_add_list")) {
            // Previously added gifts are set before the full gift list. A missing or empty list is
            // skipped, which leaves the layout's own state untouched.
            List<GiftGoodsBean> addGiftGoodsBeens = (List<GiftGoodsBean>) intent.getSerializableExtra("gift_add_list");
            if(CollectionUtils.isNotEmpty(addGiftGoodsBeens)){
                giftListLayout.setHasAddErpGoods(addGiftGoodsBeens);
            }
        }
        if (intent.hasExtra("gift_list")) {
            List<GiftGoodsBean> giftGoodsBeens = (List<GiftGoodsBean>) intent.getSerializableExtra("gift_list");
            if(CollectionUtils.isNotEmpty(giftGoodsBeens)){
                giftListLayout.setDataList(giftGoodsBeens);
            }
        }
    }

    @Override
    public void onChanged(double addNum, double addValue) {
        giftAddNum = addNum;
        giftAddValue = addValue;
        giftRemainValue = giftTotalValue - giftAddValue;
        if(giftRemainValue < 0){
            giftRemainValue = 0;
        }
        giftRemainValueTv.setText("¥" +" "+" " + ErpUtils.getStringFormat(giftRemainValue));

        goodsCartMoneyTv.setText("¥" +" "+" " + ErpUtils.getStringFormat(giftAddValue));
        goodsCountTv.setText(ErpUtils.getStringFormat(giftAddNum, 0));
        sendTv.setEnabled(giftAddNum > 0);
    }

    /************************************************购物车条目******************************************************************************************/

    private void addChatItemView() {
        // The popup receives the current added gifts and the total budget. Its submit action
        // copies the popup's edited list back into the layout, refreshes the layout and then
        // submits. The dismiss callback below copies the list back the same way but does not
        // submit.
        final GiftSelectPopupWindow giftCartPopupWindow = new GiftSelectPopupWindow(activity);
        View contentView = View.inflate(this, R.layout.gift_select_list_layout, null);
        giftCartPopupWindow.showCartItemPopWindow(giftListLayout.getHasAddErpGoods(), giftTotalValue,contentView, "去提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftListLayout.setHasAddErpGoods(giftCartPopupWindow.getmHasAddErpGoods());
                giftListLayout.refreshAdapter();
                submit();
            }
        });
        giftCartPopupWindow.setPopWindDissMissFace(new GiftSelectPopupWindow.PopWindDissMissFace() {
            @Override
            public void disMissToGoods(final List<GiftGoodsBean> popErpGoods) {
                giftListLayout.setHasAddErpGoods(popErpGoods);
                giftListLayout.refreshAdapter();
            }
        });
    }

    /**
     * Returns the selection to the caller. The added list and totals are included only in edit
     * mode, while the template values and the full gift list are always built from viewMap.
     */
    private void submit() {
        Intent intent = new Intent();
        if(isEditNum){
            //已添加赠商品
            intent.putExtra("gift_add_list", (Serializable)giftListLayout.getHasAddErpGoods());
            intent.putExtra("gift_add_num", giftAddNum);
            intent.putExtra("gift_add_value", giftAddValue);
        }

        if (viewMap!=null){
            // For each recorded layout, builds a JSON object that maps every non-blank
            // db_field_name to its values. A layout whose result model is null gets no entry at
            // all, and one with an empty data list gets "{}".
            Map<TemplateLayoutTagModel, String> map = new HashMap<>();
            Set<TemplateLayoutTagModel> templateLayoutTagModelSet = viewMap.keySet();
            Iterator<TemplateLayoutTagModel> iterator = templateLayoutTagModelSet.iterator();
            while(iterator.hasNext()){
                JSONObject jsonObject = new JSONObject();
                TemplateLayoutTagModel templateLayoutTagModel = iterator.next();
                TemplateLayout templateLayout = viewMap.get(templateLayoutTagModel);
                ReturnResultModel returnResultModel = templateLayout.getReturnResultModel();
                if (returnResultModel == null){
                    continue;
                }
                List<BackResultModel> backResultModelList = returnResultModel.getData();
                if (CollectionUtils.isNotEmpty(backResultModelList)){
                    for (BackResultModel backResultModel : backResultModelList){
                        String dbFieldName = backResultModel.getDb_field_name();
                        if (StringUtils.isNotBlank(dbFieldName)){
                            jsonObject.put(dbFieldName, backResultModel.getValues());
                        }
                    }
                }
                map.put(templateLayoutTagModel, JSONObject.toJSONString(jsonObject));
            }
            // The template map is keyed by the same tag models used in viewMap, so the caller can
            // match each JSON string back to its gift.
            intent.putExtra("templateLayout_list", (Serializable) map);
            intent.putExtra("gift_all_list",(Serializable)giftListLayout.getAllErpGoods());
        }

        // RESULT_OK is set even in read-only mode, where the Intent carries only the template map
        // and the full gift list.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView(List<GiftGoodsBean> list, List<TemplateLayout> templateLayoutList){
        if (templateLayoutList != null && list != null){
            for (GiftGoodsBean tempGiftModel : list){
                TemplateLayoutTagModel tagNumModel = tempGiftModel.getTagNumModel();
                for (TemplateLayout templateLayoutView : templateLayoutList){
                    TemplateLayoutTagModel templateLayoutTagModel = templateLayoutView.getTagNumModel();
                    if (ToolsUtils.compareTemplateTagNumber(tagNumModel,templateLayoutTagModel)){

                        List<BaseFormView> baseFormViewList = templateLayoutView.getListBaseFormView();
                        if (CollectionUtils.isNotEmpty(baseFormViewList)){
                            // The gift bean is serialized to JSON and parsed back so that its
                            // properties can be looked up by each widget's db_field_name.
                            JSONObject object = JSONObject.parseObject(JSON.toJSONString(tempGiftModel));
                            initGiftToolsMessage(baseFormViewList, object);
                        }
                        viewMap.put(templateLayoutView.getTagNumModel(), templateLayoutView);
                        break;
                    }
                }
            }
        }
        initEventManagerCenter();
    }

    /**
     * Does nothing when the widget list is empty or the gift JSON is null; otherwise each widget
     * is filled from the same gift data.
     */
    private void initGiftToolsMessage(List<BaseFormView> baseFormViewList, JSONObject dataJsonObject) {
        if (CollectionUtils.isNotEmpty(baseFormViewList) && dataJsonObject != null) {
            for (BaseFormView formBaseView : baseFormViewList) {
                initDetailView(formBaseView, dataJsonObject);
            }
        }
    }

    private void initDetailView(BaseFormView formBaseView, JSONObject dataJsonObject) {
        // A widget is updated only when it has a non-blank field name that exists as a key in the
        // gift JSON, so widgets for absent fields keep their current data.
        TemplateViewItemBean templateViewItemBean = formBaseView.getFormWidgetModel();
        if (templateViewItemBean != null) {
            final String dbFieldName = templateViewItemBean.getDb_field_name();
            if (StringUtils.isNotBlank(dbFieldName) && dataJsonObject.containsKey(dbFieldName)) {
                formBaseView.updateViewData(dataJsonObject.getString(dbFieldName));
            }
            // batch number widget
            if (templateViewItemBean.getInput_type() == 127) {
                detailBatchView(formBaseView, dataJsonObject);
            }
        }
    }

    /**
     * When both keys are present, "open_batch" overrides "sku_is_open_batch". Example:
     * sku_is_open_batch true with open_batch false leaves batching off, and the widget is not
     * touched.
     */
    private void detailBatchView(BaseFormView formBaseView, JSONObject dataJsonObject) {
        boolean isOpenBatch = false;
        if (dataJsonObject.containsKey("sku_is_open_batch")) {
            isOpenBatch = dataJsonObject.getBooleanValue("sku_is_open_batch");
        }
        long batchRuleId = 0;
        if (dataJsonObject.containsKey("open_batch")) {
            isOpenBatch = dataJsonObject.getBooleanValue("open_batch");
        }
        if (isOpenBatch) {
            // The rule id stays 0 when the SKU carries no rule id.
            if (dataJsonObject.containsKey("sku_batch_number_rule_id")) {
                batchRuleId = dataJsonObject.getLongValue("sku_batch_number_rule_id");
            }
            ((FormBatchNumberView) formBaseView).setIsOpenBatch(isOpenBatch, batchRuleId);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.GiftListActivity;
    }
}
