/*
 * Provides a form widget for picking a product. A click either posts the pending data requests on
 * the EventBus or opens a product list screen, and the screen is chosen by the form's object key.
 * A returned value is handed to backAction, which reads it as product JSON. initWidgetView
 * inflates the layout, applies any default text, works out showPrice from the template's cost
 * permission and sets the hint. jumpOtherActivity then passes showPrice, the stock order, search
 * type, member id and list type to the list screen as extras. The text value, thumbnail URL and
 * member id are fields shared by these paths.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.ToolsViewCommonHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemConfigModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsTemplateInfoModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.InventorySalesListActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.NewToolsGoodsListActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.TabToolsGoodListActivity;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.StringUtils;

import io.realm.RealmModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选取商品控件
 */
public class FormGoodPickerView extends BaseFormView<String> implements View.OnClickListener{

    private ImageView goodsDescribeIv;
    private TextView goodsDescribeTv;
    /**
     * Text held by the widget and returned by getResultValues; it is set from the default value,
     * setViewData, or backAction when the returned string is not product JSON.
     */
    private String value;
    /**
     * Sent to the list screen as member_id only when greater than zero; it must be set through
     * setMemberId before the click to have any effect.
     */
    private long memberId;
    private View bottomLine;

    public FormGoodPickerView(Context context) {
        super(context);
    }

    public FormGoodPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormGoodPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //是否显示价格，默认显示，如果权限是不显示进价，则不显示价格
    private boolean showPrice = true;
    /**
     * 初始化view
     */
    @Override
    protected void initWidgetView(TemplateViewItemBean bean) {
        if(bean != null){
            // Inflates into this view itself, so the whole widget becomes the click target
            // registered just below.
            View.inflate(getContext(), R.layout.tools_test_goods_picker_layout,this);
            goodsDescribeTv = (TextView) findViewById(R.id.erp_goods_describe_tv);
            goodsDescribeIv = (ImageView) findViewById(R.id.erp_goods_describe_image);
            bottomLine = findViewById(R.id.widget_form_bottom_line);
            setOnClickListener(this);
            bean.isNeed_data();
            String defaultValue = bean.getDefault_value();
            // A blank default value leaves the text empty so that the hint shows instead.
            if(StringUtils.isNotBlank(defaultValue)){
                value = defaultValue;
                goodsDescribeTv.setText(defaultValue);
            }
        }
        showPrice();

        getCompanyTypeTitleKey();
    }

    /**
     * Prices are hidden only when the cost permission denies it and the form's object key is one
     * of the bill types in matchControlObjectKey. A blank view key, missing permission JSON, a
     * missing entry "1" or a missing is_have_right flag all leave prices shown. A flag counts as
     * granted only when it equals exactly 1.
     */
    private void showPrice(){
        if(StringUtils.isBlank(templateViewItemBean.getView_key())){
            showPrice = true;
        }else{
            String infoMessage = TemplateBeanHelper.getInfoMessage(templateViewItemBean.getView_key(), "info.cost_auth");
            //权限不存在默认有权限。
            JSONObject costAuthJson = JSONObject.parseObject(infoMessage);
            if(costAuthJson == null){
                showPrice = true;
            }else{
                //获取权限的value 01判断，

                JSONObject rightsJson = costAuthJson.getJSONObject("1");
                //如果权限JSON为空，则设置权限默认为有权限
                if(rightsJson == null){
                    showPrice = true;
                    return;
                }
                //判断是否有记录，有记录继续 无记录设置为有权限
                if(!rightsJson.containsKey("is_have_right")){
                    showPrice = true;
                    return;
                }
                boolean isHaveRight01 = rightsJson.getIntValue("is_have_right") == 1;
                //存在"4"的权限时，两项都有权限才算有权限
                if(costAuthJson.containsKey("4")){
                    JSONObject otherRightsJson = costAuthJson.getJSONObject("4");

                    //如果权限JSON为空，则设置权限默认为有权限
                    if(otherRightsJson == null){
                        showPrice = true;
                        return;
                    }
                    //判断是否有记录，有记录继续 无记录设置为有权限
                    if(!otherRightsJson.containsKey("is_have_right")){
                        showPrice = true;
                        return;
                    }
                    // Example: {"1":{"is_have_right":1},"4":{"is_have_right":0}} gives true &&
                    // false, so on a purchase invoice showPrice becomes false.
                    isHaveRight01 = rightsJson.getIntValue("is_have_right")==1 && otherRightsJson.getIntValue("is_have_right") == 1;
                }
                if(!isHaveRight01 && matchControlObjectKey(templateViewItemBean.getObject_key())){
                    showPrice = false;
                }
            }
        }
    }

    /**
     * Lists the bill types whose cost permission controls price visibility; any other key,
     * including null, returns false.
     */
    private boolean matchControlObjectKey(String objectKey){
        return ErpCommonEnum.BillType.PURCHASE_INVOICE.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.BILL_PURCHASEING_APPLY.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.PURCHASE_BILL.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.BILL_STOCK_RETURN_PURCHASE.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.BILL_STOCK_IN_PRODUCE.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.BILL_ASSEMBLE_PRODUCE.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.BILL_DISASSEMBLE_PRODUCE.getObject_key().equals(objectKey);
    }

    /**
     * 页面回调返回
     * @param value
     */
    @Override
    protected void backAction(String value) {
        // Reads value as ErpGoodsModel JSON and, on success, keeps its thumbnail in picStr and
        // loads it into the image. If parsing or loading throws, the raw string becomes the text
        // value instead. A null parse result also ends up in the catch branch when it is
        // dereferenced.
        try {
            ErpGoodsModel productModel = JSON.parseObject(value,ErpGoodsModel.class);
            this.picStr = productModel.getThumbnail_pic();
            Glide.with(IworkerApplication.getContext()).load(picStr).centerCrop().placeholder(R.mipmap.erp_default_graph).into(goodsDescribeIv);
            detailItemValControl(value,this.value);
        }catch (Exception e){
            this.value = value;
            goodsDescribeTv.setText(value);
        }

        String objectKey = getFormWidgetModel().getObject_key();
        // For these four transfer, distribution and return bill types, a qty value that converts
        // to zero or less is reset to "1".
        if(ErpCommonEnum.BillType.TRANSFER_BILL40.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.STOCK_RETURN_BILL.getObject_key().equals(objectKey)){
            // Looks up the sibling widget bound to the qty database field; forms without one skip
            // the reset.
            BaseFormView baseFormView = getTemplateLayout().getToolsViewForDbFieldName("qty");
            if(baseFormView!=null){
                double qty = ErpNumberHelper.converDouble(baseFormView.getBackResultModel().getValues());
                if (qty<=0){
                    baseFormView.setViewData("1");
                }
            }
        }
        // Restores the normal dark text color, replacing any color set earlier through
        // handleViewContentToColor.
        goodsDescribeTv.setTextColor(getResources().getColor(R.color.black2_333333));
        detailItemValControl(value,this.value);
    }

    /**
     * 获取该控件的值
     * @return
     */
    @Override
    protected String getResultValues() {
        return value;
    }


    /**
     * 验证表单内容是否填写正确
     * @return
     */
    @Override
    public boolean validForm() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // A registered pre-click plugin can consume the click entirely, so nothing below runs.
        if(preClickPlugin != null && preClickPlugin.onClickAndIsIntercept(this)){
            return;
        }
        // detailDataProperty fills toolsPostDataModels. When it has entries, they are posted as
        // event code 5 on the default EventBus and no screen is opened here.
        detailDataProperty();
        if(CollectionUtils.isNotEmpty(toolsPostDataModels)){
            ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
            eventBusModel.setEventCode(5);
            eventBusModel.setEventObject(toolsPostDataModels);
            EventBus.getDefault().post(eventBusModel);
        }else{
            jumpOtherActivity(null);
        }
    }

    @Override
    public void setViewData(String data) {
        // Sets the text directly, without parsing JSON or touching the image.
        this.value = data;
        goodsDescribeTv.setText(data);
    }

    /**
     * Thumbnail URL written by backAction and setPicData and read back through getPicData.
     */
    private String picStr;
    public void setPicData(String picData) {
        this.picStr = picData;
        Glide.with(IworkerApplication.getContext()).load(picStr).centerCrop().placeholder(R.mipmap.erp_default_graph).into(goodsDescribeIv);
    }
    public String getPicData() {
        return picStr;
    }

    @Override
    public void setSelectItems(List<SelectKeyResultModel> selectModels) {
        // A non-empty list is checked against toolsPostDataModels, and a null result from that
        // check opens nothing. An empty list opens the screen without property_param.
        if(CollectionUtils.isNotEmpty(selectModels)){
            Map<String, Object> selectData = judgeDataStandard(selectModels);
            if(selectData != null){
                jumpOtherActivity(selectData);
            }
        }else{
            jumpOtherActivity(null);
        }
    }

    /**
     * Picks the screen by object key. Bills in showStockAndAll get the tabbed list and is tested
     * first, ORDER_BILL gets the inventory sales list, and all others get the general list. Every
     * intent carries show_price, the TOOLS_CONTROLS bill type and object_key. property_param,
     * info_stock_order, search_type, member_id and list_type are added only when present.
     */
    private void jumpOtherActivity(Map<String, Object> selectData) {
        String toolsType = initToolsType();
        String searchType = initItemView();
        Intent intent;
        if(showStockAndAll(getFormWidgetModel().getObject_key())){
            intent = new Intent(getContext(), TabToolsGoodListActivity.class);
            intent.putExtra("show_price", showPrice);
        }else if(selectInventorySales(getFormWidgetModel().getObject_key())){
            intent = new Intent(getContext(), InventorySalesListActivity.class);
            intent.putExtra("show_price", showPrice);
        }else{
            intent = new Intent(getContext(), NewToolsGoodsListActivity.class);
            intent.putExtra("show_price", showPrice);
        }
        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.TOOLS_CONTROLS);
        if(selectData != null){
            intent.putExtra("property_param",(Serializable) selectData);
        }
        if(StringUtils.isNotBlank(toolsType)){
            intent.putExtra("info_stock_order",(Serializable)toolsType);
        }
        if(StringUtils.isNotBlank(searchType)){
            intent.putExtra("search_type", searchType);
        }
        if(memberId > 0){
            intent.putExtra("member_id",memberId);
        }
        String productListType = getProductListType();
        if(StringUtils.isNotBlank(productListType)){
            intent.putExtra("list_type", productListType);
        }
        intent.putExtra("object_key",getFormWidgetModel().getObject_key());
        postReturnResultModelToPage(intent);
    }

    /**
     * 判断选取数据的标准标签是否正确
     * @param selectModels
     * @return
     */
    private Map<String,Object> judgeDataStandard(List<SelectKeyResultModel> selectModels){
        return ToolsViewCommonHelper.judgeDataStandard(toolsPostDataModels, selectModels);
    }

    /**
     * Reads stock_order from the locally stored ToolsTemplateInfoModel whose view_key matches this
     * form; a blank key or no stored row gives "".
     */
    private String initToolsType() {
        String viewKey = getFormWidgetModel().getView_key();
        if(StringUtils.isNotBlank(viewKey)){
            RealmModel result = DbHandler.findById(ToolsTemplateInfoModel.class,"view_key",viewKey);
            if(result!=null){
                return ((ToolsTemplateInfoModel) result).getStock_order();
            }
        }
        return "";
    }


    /**
     * 针对商品架构参数，控制商品展示类型
     * @return
     */
    private String getProductListType(){
        // An explicit product_list_type in item_config wins. Otherwise a stock order of "out" or
        // "diaobo" maps to "stock". Example: config {} with stock order "out" returns "stock". A
        // blank config, other stock orders or unparsable JSON return "", so no list_type extra is
        // sent.
        TemplateViewItemBean itemBean = getFormWidgetModel();
        if(itemBean != null){
            String itemConfig = itemBean.getItem_config();
            if(StringUtils.isNotBlank(itemConfig)){
                try {
                    JSONObject configJson = JSONObject.parseObject(itemConfig);
                    if(configJson.containsKey("product_list_type")){
                        return configJson.getString("product_list_type");
                    }else{
                        String toolsType = initToolsType();
                        if(StringUtils.isNotBlank(toolsType)){
                            if("out".equals(toolsType) || "diaobo".equals(toolsType)){
                                return "stock";
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Returns search_type from item_config parsed as ToolsItemConfigModel; a blank config gives
     * "".
     */
    private String initItemView(){
        String itemConfig = getFormWidgetModel().getItem_config();
        if(StringUtils.isNotBlank(itemConfig)){
            ToolsItemConfigModel configModel = JSONObject.parseObject(itemConfig,ToolsItemConfigModel.class);
            if(configModel != null){
                return configModel.getSearch_type();
            }
        }
        return "";
    }

    public void setMemberId(long memberId){
        this.memberId = memberId;
    }

    /**
     * Object keys whose picker opens the tabbed list; jumpOtherActivity tests this before
     * selectInventorySales.
     */
    public boolean showStockAndAll(String objectKey){
        return  ErpCommonEnum.BillType.TRANSFER_BILL40.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.BILL_STOCK_RETURN_PURCHASE.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.SALE_STOCK_OUT.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.STOCK_RETURN_BILL.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.BILL_PICKING_PRODUCE.getObject_key().equals(objectKey);
    }

    public boolean selectInventorySales(String objectKey){
        if(ErpCommonEnum.BillType.ORDER_BILL.getObject_key().equals(objectKey)){
            return true;
        }
        return false;
    }

    @Override
    public void handleViewContentToColor(int color) {
        // Guarded because the text view exists only after initWidgetView has inflated the layout.
        if(goodsDescribeTv != null){
            goodsDescribeTv.setTextColor(getResources().getColor(color));
        }
    }
    @Override
    public void setBottomLineVisible(boolean show) {
        // GONE rather than INVISIBLE, so a hidden line takes no space.
        if(bottomLine==null)return;
        if(show){
            bottomLine.setVisibility(View.VISIBLE);
        }else{
            bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the hint from the title mapped from the form's object key; for example, title X gives
     * "请选择X".
     */
    private void getCompanyTypeTitleKey(){
        String title = ErpTitleComapnyTypeUtils.getStrByObjectKey(getObjectKey());
        setPickerHint(title);
    }

    public void setPickerHint(String titleName){
        goodsDescribeTv.setHint("请选择" + titleName);
    }
}
