/*
 * A LinearLayout that holds a growable list of expense-detail rows, each with amount, use, note,
 * category, start date and end date fields. Each row's CostDetailModel sits in controlsValueMap,
 * its view in controlsViewMap and its amount field in moneyViewMap, all under the same integer key
 * taken from costDetailNumberTag. Every field carries a string tag "cost_<key>_<type>". A click
 * opens the number keyboard, launches an edit activity or hands the tag to CostTypeCallBack, and
 * edited values come back through initDataToControls, which parses the tag to find the row and
 * field. Any amount change re-sums all rows and reports the total through CostMoenyCallBack.
 */
package com.jw.iworker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.model.New.CurrencyModel;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.ui.helper.ExpenseHelper;
import com.jw.iworker.module.flow.ui.model.CostDetailEvenModel;
import com.jw.iworker.module.flow.ui.model.CostDetailModel;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CostDetailLayout extends LinearLayout {

    /**
     * Prefix of every field tag. With _TAG and a type constant it forms tags such as "cost_3_4",
     * meaning row key 3, start-time field. The parsers in this class split on these two strings.
     */
    public static final String COST_TAG     = "cost_";
    public static final String _TAG         = "_";

    /**预算金额*/
    private final int COST_TYPE_AMOUNT = 0x0;
    /** 费用用途*/
    private final int COST_TYPE_USE    = 0x1;
    /** 备注*/
    private final int COST_TYPE_NOTE   = 0x2;
    /** 费用类别*/
    private final int COST_TYPE_AFR    = 0x3;
    /** 开始时间*/
    private final int COST_TYPE_STARTIME = 0x4;
    /** 结束时间*/
    private final int COST_TYPE_ENDTIME  = 0x5;


    /**
     * Upper bound on the number of rows, enforced only when the add button is pressed.
     */
    private final int mostTag = 50;

    /**费用明细ID标示符*/
    private int costDetailNumberTag = 0;

    /**
     * The add button wired in initEven; each press appends one blank row.
     */
    private TextView addCostDetailTv;

    /**
     * Its accuracy sets the decimal places of every amount; while it is null, 2 is used
     * throughout.
     */
    private CurrencyModel currencyModel;

    private Context context;

    private int currentTag;
    /**当前点击的 预算金额控件View*/
    private ContentRelativeLayout currentMoneyView;

    /**动态添加表控件*/
    private LinearLayout costBottomLayout;

    /**存储父容器View*/
    private Map<Integer, View> controlsViewMap;

    /**存储父容器内的值*/
    private Map<Integer,CostDetailModel> controlsValueMap;

    /**存储预算金额 控件*/
    private Map<Integer,ContentRelativeLayout> moneyViewMap;

    /**
     * Receives the sum of all row amounts whenever initCostAmountMoney runs; nothing is sent while
     * it is unset.
     */
    private CostMoenyCallBack costMoenyCallBack;

    /**
     * Receives clicks on the category and date fields together with the field tag and current
     * value; without it those clicks do nothing.
     */
    private CostTypeCallBack costTypeCallBack;

    /**
     * Optional; when set, it prepares each row view before the row is added to costBottomLayout.
     */
    private ExpenseHelper helper;

    public CostDetailLayout(Context context) {
        this(context, null);
    }

    public CostDetailLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initEven, because initEven sets a listener on addCostDetailTv,
     * which initView looks up.
     */
    public CostDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
        initEven();
    }

    public void setHelper(ExpenseHelper helper) {
        this.helper = helper;
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly to this layout, and the
        // lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.new_cost_detail_bottom_layout, this);
        costBottomLayout = (LinearLayout) view.findViewById(R.id.add_cost_detail_layout);
        addCostDetailTv = (TextView) view.findViewById(R.id.add_cost_detail_tv);
    }

    /**
     * 外部初始化添加控件（新建时初始化一个数据）
     */
    public void initItemtView() {
        // Adds one blank row, with dates set to today, for a form that starts empty.
        initEmptyCostDetailModel();
    }

    private void initEven() {
        addCostDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses a new row once mostTag rows exist; with a null map no row has been built
                // yet, so the add always goes ahead.
                if (controlsValueMap != null && controlsValueMap.size() >= mostTag){
                    ToastUtils.showShort(R.string.cost_detail_largest_number);
                    return;
                }
                initEmptyCostDetailModel();
            }
        });
    }

    /**
     * 给自定义区域添加数据
     *
     * @param controlsMap
     */
    public void setControlsValue(Map<Integer,CostDetailModel> controlsMap) {
        // A null or empty map leaves the widget untouched.
        if (controlsMap != null && controlsMap.size() > 0){
            if (this.controlsValueMap == null){
                this.controlsValueMap = new HashMap<>();
            }

            // Keys become 1, 2, 3… in the incoming map's iteration order, and the incoming keys
            // are ignored. Views and field tags use costDetailNumberTag, so the two agree only if
            // the counter was 0 beforehand, as it is after removeAllControls.
            int i = 0;
            Collection<CostDetailModel> costDetails = controlsMap.values();
            for (CostDetailModel contentValueModel : costDetails){
                i++;
                // Incremented before initCostDetailView, because that method reads the counter for
                // the row tag, the map keys and every field tag.
                costDetailNumberTag++;
                this.controlsValueMap.put(i, contentValueModel);
                initCostDetailView(contentValueModel);
            }
        }
    }


    /**
     * 先清空控件
     */
    public void removeAllControls(){
        if (controlsValueMap != null){
            controlsValueMap.clear();
        }

        if (controlsViewMap != null){
            controlsViewMap.clear();
        }


        if (costBottomLayout != null){
            costBottomLayout.removeAllViews();
        }

        // Resetting the counter makes the next row key 1 again.
        costDetailNumberTag = 0;
    }

    /**
     * Applies an edited value to the field named by its layout tag. Tags without the "cost_"
     * prefix belong elsewhere and are ignored.
     */
    public void initDataToControls(CostDetailEvenModel evenModel) {
        if (evenModel == null){
            return;
        }
        String layoutTag = evenModel.getLayoutTag();
        String layoutValue = evenModel.getLayoutValue();

        if (!layoutTag.contains(COST_TAG)){
            return;
        }

        try {
            // Example: "cost_3_4" splits into ["", "3_4"]. indexOf("_") is 1, so key = 3;
            // splitting "3_4" gives ["3", "4"], so type = 4, the start time. Any parse or lookup
            // failure is swallowed by the catch below.
            String[] layoutTags = layoutTag.split(COST_TAG);
            if (layoutTags.length >= 2){
                String layoutTagValue = layoutTags[1];
                if (layoutTagValue.length() >= 2 && layoutTagValue.contains(_TAG)){

                    int index = layoutTagValue.indexOf(_TAG);
                    int key = Integer.parseInt(layoutTagValue.substring(0,index));
                    String[] layoutTagValues = layoutTagValue.split(_TAG);

                    if (layoutTagValues.length >= 2){
                        LinearLayout linearLayout = (LinearLayout) controlsViewMap.get(key);

                        CostDetailModel costDetailModel = controlsValueMap.get(key);

                        int type = Integer.parseInt(layoutTagValues[1]);

                        setItemtControls(type, linearLayout, layoutTag, costDetailModel, layoutValue);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Scans the row's direct children for the one whose string tag equals layoutTag, then updates
     * both that field's text and the row model according to type. Only the first match is handled.
     */
    private void setItemtControls(int type, LinearLayout linearLayout, String layoutTag, CostDetailModel costDetailModel, String layoutValue) {

        try {
            int index = linearLayout.getChildCount();

            for (int i = 0;i < index ;i++){
                View controlsView = linearLayout.getChildAt(i);
                String layoutTagValue = (String) controlsView.getTag();

                if (layoutTag.equals(layoutTagValue)){
                    ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) controlsView;
                    switch (type){
                        case COST_TYPE_AMOUNT:{
                            CurrencyModel nowCurrencyModel = this.currencyModel;
                            // Falls back to 2 decimal places when no currency has been set.
                            int accuracy = nowCurrencyModel == null ? 2 : nowCurrencyModel.getAccuracy();
                            contentRelativeLayout.setRightTextViewText(ErpUtils.getThousands(layoutValue, accuracy));
                            // Double.parseDouble throws on non-numeric text. The catch at the end
                            // absorbs it, after the display has already changed, and the total is
                            // then not recomputed.
                            costDetailModel.setCostMoney(Double.parseDouble(layoutValue));
                            // Re-sums all rows so the listener sees the new total.
                            initCostAmountMoney();
                            break;
                        }
                        case COST_TYPE_USE:{
                            contentRelativeLayout.setRightTextViewText(layoutValue);
                            costDetailModel.setCostUse(layoutValue);
                            break;
                        }
                        case COST_TYPE_NOTE:{
                            contentRelativeLayout.setRightTextViewText(layoutValue);
                            costDetailModel.setCostNote(layoutValue);
                            break;
                        }
                        case COST_TYPE_AFR:{
                            // layoutValue must be a JSON object with type_id and type_name.
                            // fastjson's getIntValue yields 0 for a missing id, and 0 counts as
                            // "no category" elsewhere.
                            JSONObject jsonObject = JSONObject.parseObject(layoutValue);
                            int typeId = jsonObject.getIntValue("type_id");
                            String typeName = jsonObject.getString("type_name");
                            contentRelativeLayout.setRightTextViewText(typeName);
                            costDetailModel.setCostTypeId(typeId);
                            costDetailModel.setCostTypeName(typeName);
                            break;
                        }
                        case COST_TYPE_STARTIME:{
                            // A null value displays today's date. The weekday from DateUtils is
                            // appended after a space.
                            contentRelativeLayout.setRightTextViewText((layoutValue != null ? layoutValue : DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日")) + " " + DateUtils.dateStringToWeek(layoutValue));
                            costDetailModel.setCostStartTime(layoutValue);

                            String endTime = costDetailModel.getCostEndTime();
                            // Dates are compared only when both are non-blank, by the values
                            // DateUtils.format returns for each under the same pattern.
                            if (StringUtils.isNotBlank(layoutValue) && StringUtils.isNotBlank(endTime)){
                                // 开始时间晚于结束时间时，结束时间同步为开始时间
                                if (DateUtils.format(layoutValue, "yyyy年M月d日") > DateUtils.format(endTime, "yyyy年M月d日")){
                                    // Finds the end-date field in the same row by the tag's last
                                    // character. Types are single digits, so "cost_2_5" matches 5.
                                    for (int j= 0;j< index;j++){
                                        View view = linearLayout.getChildAt(j);
                                        String layoutTagV = (String) view.getTag();
                                        if (layoutTagV != null && layoutTagV.endsWith(String.valueOf(COST_TYPE_ENDTIME))){
                                            ContentRelativeLayout endLayout = (ContentRelativeLayout) view;
                                            endLayout.setRightTextViewText((layoutValue != null ? layoutValue : DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日")) + " " + DateUtils.dateStringToWeek(layoutValue));

                                            // Keeps the model in step with the display, so the
                                            // stored start date is never later than the end date.
                                            costDetailModel.setCostEndTime(layoutValue);

                                            // Returning here ends the method; the outer loop has
                                            // nothing left to do once the matching field is
                                            // handled.
                                            return;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case COST_TYPE_ENDTIME:{
                            // Mirrors the start-time case: the end date is shown and stored, then
                            // checked against the start date.
                            contentRelativeLayout.setRightTextViewText((layoutValue != null ? layoutValue : DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日")) + " " + DateUtils.dateStringToWeek(layoutValue));
                            costDetailModel.setCostEndTime(layoutValue);

                            String startTime = costDetailModel.getCostStartTime();

                            if (StringUtils.isNotBlank(layoutValue) && StringUtils.isNotBlank(startTime)){
                                // 结束时间早于开始时间时，开始时间同步为结束时间
                                if (DateUtils.format(layoutValue, "yyyy年M月d日") < DateUtils.format(startTime, "yyyy年M月d日")){
                                    for (int j= 0;j< index;j++){
                                        View view = linearLayout.getChildAt(j);
                                        String layoutTagV = (String) view.getTag();
                                        if (layoutTagV != null && layoutTagV.endsWith(String.valueOf(COST_TYPE_STARTIME))){
                                            ContentRelativeLayout startLayout = (ContentRelativeLayout) view;
                                            startLayout.setRightTextViewText((layoutValue != null ? layoutValue : DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日")) + " " + DateUtils.dateStringToWeek(layoutValue));

                                            costDetailModel.setCostStartTime(layoutValue);

                                            return;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                    // Only the first child with a matching tag is updated.
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取自定义控件内数据
     *
     * @return
     */
    public Map<Integer,CostDetailModel> getAllControlsData() {
        // Returns the live map rather than a copy, so callers' changes alter the widget's state.
        // It is null until some row exists.
        if (controlsValueMap != null){
            return controlsValueMap;
        }
        return null;
    }


    /**
     * 初始化费用明细单个View
     *
     * @param costDetailModel
     */
    private void initCostDetailView(CostDetailModel costDetailModel) {
        // Inflated with a null root, so the row is created detached and is attached below with
        // addView.
        View costDetailView = LayoutInflater.from(context).inflate(R.layout.new_cost_detail_view,  null);
        if (costBottomLayout != null){

            if (helper != null) {
                helper.initEntryItemLayout(costDetailView);
            }
            // The row is shown only when costBottomLayout exists, but it is registered in the maps
            // either way.
            costBottomLayout.addView(costDetailView);
        }

        initcontrolsViewMap(costDetailView);

        // Integer tag equal to the row key; deleteItemtView matches rows against it.
        costDetailView.setTag(costDetailNumberTag);

        initCostDetailItemtView(costDetailModel, costDetailView);
    }

    /**
     * 删除费用明细项
     *
     * @param tag
     */
    private void deleteCostDetailView(final int tag) {
        // Unknown keys are ignored, so a second delete of the same row does nothing.
        if (controlsValueMap == null || !controlsValueMap.containsKey(tag)){
            return;
        }

        CostDetailModel costDetailModel = controlsValueMap.get(tag);

        // A row counts as filled when it has a positive amount or a chosen category. Unfilled rows
        // are removed without asking.
        boolean isFillData = costDetailModel.getCostMoney() > 0 || costDetailModel.getCostTypeId() > 0;

        if (!isFillData){
            deleteItemtView(tag);
            return;
        }

        // The confirm dialog needs an Activity, so the widget's context is cast to one; the row
        // goes only on the positive button.
        PromptManager.showMessageWithBtnDialog((Activity) getContext(),
                getResources().getString(R.string.is_well_notify),
                getResources().getString(R.string.delete_cost_detail), new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        deleteItemtView(tag);
                    }

                    @Override
                    public void onNegativeInvoke() {
                    }
                });
    }

    /**
     * 删除费用明细项的数据和View
     * @param tag
     */
    private void deleteItemtView(int tag) {
        // The model and view entries are dropped first, so the re-sum below no longer counts this
        // row.
        if (controlsValueMap != null && controlsValueMap.containsKey(tag)){
            controlsValueMap.remove(tag);
        }

        if (controlsViewMap != null && controlsViewMap.containsKey(tag)){
            controlsViewMap.remove(tag);
        }

        if (costBottomLayout != null && costBottomLayout.getChildCount() > 0){

            int childCounts = costBottomLayout.getChildCount();

            for (int i = 0; i < childCounts; i++){

                View view = costBottomLayout.getChildAt(i);

                // Each child of costBottomLayout carries the Integer key set in
                // initCostDetailView, unboxed here for comparison.
                int viewTag = (int) view.getTag();

                if (viewTag == tag){
                    // Keys are unique, so the loop stops after the first removal, before the child
                    // indexes shift.
                    costBottomLayout.removeViewAt(i);

                    break;
                }
            }
        }
        // Reports the new total without the deleted row's amount.
        initCostAmountMoney();
    }

    /**
     * Builds a blank row model with both dates set to today and registers it under the next key.
     */
    private void initEmptyCostDetailModel() {
        CostDetailModel costDetailModel = new CostDetailModel();


        costDetailModel.setCostStartTime(DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日"));
        costDetailModel.setCostEndTime(DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日"));


        // The counter must move before the put and the view build, which both read it as the row
        // key.
        costDetailNumberTag ++;
        costDetailModel.setHintName("");

        if (controlsValueMap == null){
            controlsValueMap = new HashMap<>();
        }
        controlsValueMap.put(costDetailNumberTag, costDetailModel);

        initCostDetailView(costDetailModel);
    }

    /**
     * Stores the row view under the current counter value, the same key its model uses.
     */
    private void initcontrolsViewMap(View costDetailView) {
        if (costDetailView != null){
            if (controlsViewMap == null){
                controlsViewMap = new HashMap<>();
            }

            controlsViewMap.put(costDetailNumberTag, costDetailView);
        }
    }

    /**
     * Fills one row from its model: sets each field's text, tag and click handler, and records the
     * amount field in moneyViewMap. It ends by re-summing all amounts.
     */
    private void initCostDetailItemtView(CostDetailModel costDetailModel, View costDetailView) {
        if (costDetailView != null && costDetailModel != null){
            TextView hintTv = (TextView) costDetailView.findViewById(R.id.cost_detail_hint_tv);
            hintTv.setText(costDetailModel.getHintName());


            ContentRelativeLayout removeLayout = (ContentRelativeLayout) costDetailView.findViewById(R.id.cost_remove_layout);
            // The remove button stores the key at build time. The click reads the key back from
            // the button, because the shared counter will have moved on by then.
            removeLayout.setTag(costDetailNumberTag);
            // Hides the remove button when this row is the only one at the time it is built, so a
            // lone first row cannot be deleted.
            if (controlsValueMap != null && controlsValueMap.size() == 1){
                if (controlsViewMap != null && controlsViewMap.size() == 1){
                    removeLayout.setVisibility(GONE);
                }
            }
            removeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    deleteCostDetailView(tag);
                }
            });


            //amount
            ContentRelativeLayout moneyView = (ContentRelativeLayout) costDetailView.findViewById(R.id.cost_detail_item_amount);
            moneyView.setLeftRedTvVisible(true);
            // For row 1 this tag is "cost_1_0".
            moneyView.setTag(COST_TAG + costDetailNumberTag + _TAG + COST_TYPE_AMOUNT);

            // String.valueOf gives "0.0" for a new row's zero amount; getThousands formats it
            // using the currency's accuracy.
            String amount = String.valueOf(costDetailModel.getCostMoney());

            CurrencyModel nowCurrencyModel = this.currencyModel;
            int accuracy = nowCurrencyModel == null ? 2 : nowCurrencyModel.getAccuracy();
            moneyView.setRightTextViewText(ErpUtils.getThousands(amount, accuracy));
            moneyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) v;
                    // Remembers which row's amount is being edited, because numberCallBack is
                    // shared by all rows and reads this field.
                    currentMoneyView = contentRelativeLayout;

                    // The keyboard is anchored at the bottom_view found within this layout. Its
                    // decimal places follow the currency and default to 2.
                    NumberKeyBoardHelper keyBoardHelper = new NumberKeyBoardHelper((Activity) getContext(), findViewById(R.id.bottom_view), false, 0,
                            currencyModel == null ? 2 : currencyModel.getAccuracy(), numberCallBack);
                    keyBoardHelper.showKeyBoardMenu();
                }
            });
            if (moneyViewMap == null){
                moneyViewMap = new HashMap<>();
            }
            // Same key as the row's model, so initItemMoneyWithCurrencyModel can pair them.
            moneyViewMap.put(costDetailNumberTag, moneyView);


            //use
            ContentRelativeLayout useLayout = (ContentRelativeLayout) costDetailView.findViewById(R.id.cost_detail_item_use);
            useLayout.setTag(COST_TAG + costDetailNumberTag + _TAG + COST_TYPE_USE);

            useLayout.setRightTextViewText(costDetailModel.getCostUse());
            useLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    initInformationViewClick(v);
                }
            });

            //note
            ContentRelativeLayout noteLayout = (ContentRelativeLayout) costDetailView.findViewById(R.id.cost_detail_item_note);
            noteLayout.setTag(COST_TAG + costDetailNumberTag + _TAG + COST_TYPE_NOTE);

            noteLayout.setRightTextViewText(costDetailModel.getCostNote());
            noteLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    initInformationViewClick(v);
                }
            });

            //type
            ContentRelativeLayout typeLayout = (ContentRelativeLayout) costDetailView.findViewById(R.id.cost_detail_item_type);
            typeLayout.setTag(COST_TAG + costDetailNumberTag + _TAG + COST_TYPE_AFR);

            int typeId = costDetailModel.getCostTypeId();
            String typeName = costDetailModel.getCostTypeName();
            // A category name is shown only once a positive type id is set.
            if (typeId > 0){
                typeLayout.setRightTextViewText(typeName);
            }
            typeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasPopWindShowClick(v);
                }
            });

            //开始时间
            ContentRelativeLayout beginTimeLayout = (ContentRelativeLayout) costDetailView.findViewById(R.id.cost_detail_item_begin_time);
            beginTimeLayout.setTag(COST_TAG + costDetailNumberTag + _TAG + COST_TYPE_STARTIME);

            String costStartTime = costDetailModel.getCostStartTime();
            // A null start time shows today's date. The weekday string is still built from the
            // null value.
            beginTimeLayout.setRightTextViewText((costStartTime != null ? costStartTime : DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日")) + " " + DateUtils.dateStringToWeek(costStartTime));
            beginTimeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasPopWindShowClick(v);
                }
            });

            //结束时间
            ContentRelativeLayout endTimeLayout = (ContentRelativeLayout) costDetailView.findViewById(R.id.cost_detail_item_end_time);
            endTimeLayout.setTag(COST_TAG + costDetailNumberTag + _TAG + COST_TYPE_ENDTIME);

            String costEndTime = costDetailModel.getCostEndTime();
            endTimeLayout.setRightTextViewText((costEndTime != null ? costEndTime : DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日")) + " " + DateUtils.dateStringToWeek(costEndTime));
            endTimeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasPopWindShowClick(v);
                }
            });



        }

        // Runs even when a view or model was null, so each build re-reports the total.
        initCostAmountMoney();
    }

    private void hasPopWindShowClick(View v) {
        initCostTypeViewClick(v);
    }

    /**
     * 费用类别和时间的点击事件
     * @param view
     */
    private void initCostTypeViewClick(View view) {
        if (view == null){
            return;
        }
        ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) view;
        // The tag is parsed exactly as in initDataToControls to recover the row key and the field
        // type.
        String layoutTag = (String) contentRelativeLayout.getTag();
        if (StringUtils.isBlank(layoutTag)){
            return;
        }

        if (!layoutTag.contains(COST_TAG)){
            return;
        }
        try {
            String[] layoutTags = layoutTag.split(COST_TAG);
            if (layoutTags.length >= 2){
                String layoutTagValue = layoutTags[1];
                if (layoutTagValue.length() >= 2 && layoutTagValue.contains(_TAG)){
                    int index = layoutTagValue.indexOf(_TAG);
                    int key = Integer.parseInt(layoutTagValue.substring(0,index));
                    String[] layoutTagValues = layoutTagValue.split(_TAG);
                    if (layoutTagValues.length >= 2){
                        int type = Integer.parseInt(layoutTagValues[1]);

                        // Deleted rows are absent from the map, so stale clicks are dropped.
                        if (controlsValueMap != null && controlsValueMap.containsKey(key)){
                            CostDetailModel costDetailModel = controlsValueMap.get(key);

                            setItemPopWindBack(costDetailModel, type, layoutTag);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only category, start time and end time reach the callback; other types fall through and do
     * nothing.
     */
    private void setItemPopWindBack(CostDetailModel costDetailModel, int type, String layoutTag) {
        if (costDetailModel == null){
            return;
        }

        if (type == COST_TYPE_AFR){
            int typeId = costDetailModel.getCostTypeId();
            if (costTypeCallBack != null){
                // The tag sent out has the format initDataToControls parses, so a value returned
                // with it lands on this row and field.
                costTypeCallBack.clickTypeCallBack(layoutTag, typeId);
            }
        }else if(type == COST_TYPE_STARTIME){
            String startTime = costDetailModel.getCostStartTime();
            if (costTypeCallBack != null){
                costTypeCallBack.clickStartTimeCallBack(layoutTag, startTime);
            }
        }else if (type == COST_TYPE_ENDTIME){
            String endTime = costDetailModel.getCostEndTime();
            if (costTypeCallBack != null){
                costTypeCallBack.clickEndTimeCallBack(layoutTag, endTime);
            }
        }
    }

    /**
     * Implemented by the host. It gets the field tag plus the current category id or date string
     * for the clicked row.
     */
    public interface CostTypeCallBack{

        void clickTypeCallBack(String key, int typeId);

        void clickStartTimeCallBack(String key, String startTime);

        void clickEndTimeCallBack(String key, String endTime);

    }

    public void setCostTypeCallBack(CostTypeCallBack costTypeCallBack) {
        this.costTypeCallBack = costTypeCallBack;
    }

    /**
     * Implemented by the host to receive the running total of all row amounts.
     */
    public interface CostMoenyCallBack{

        void sendCostMoneyBack(double costMoney);
    }

    public void setCostMoenyCallBack(CostMoenyCallBack costMoenyCallBack) {
        this.costMoenyCallBack = costMoenyCallBack;
    }

    /**
     * 预算金额的点击事件
     *
     * @param v
     */
    private void initAmountViewClick(View v) {
        // Opens EditMoneyNumberActivity for an amount field. It passes the left label as the name,
        // and the current text with any "¥  " prefix removed as the value. A blank field sends
        // "0.00".
        if (v == null){
            return;
        }
        ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) v;
        String layoutTag = (String) contentRelativeLayout.getTag();
        Intent intent = new Intent();
        intent.putExtra("extra.param.back.name.key", contentRelativeLayout.getLeftText());
        String value = contentRelativeLayout.getText();
        if (StringUtils.isNotBlank(value)){
            value = value.contains("¥  ") ? value.replace("¥  ", "") : value;
            intent.putExtra("extra.param.obj.key", value);
        }else {
            intent.putExtra("extra.param.obj.key", "0.00");
        }
        // The flag and the field tag travel with the request, so a result can be routed back to
        // this exact field.
        intent.putExtra("cost_event_bus", true);
        intent.putExtra("cost_event_bus_tag", layoutTag);
        intent.setClass(context, EditMoneyNumberActivity.class);
        context.startActivity(intent);
    }

    private void initInformationViewClick(View view) {
        if (view == null){
            return;
        }
        ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) view;
        String layoutTag = (String) contentRelativeLayout.getTag();
        Intent intent = new Intent();
        // Opens EditInformationActivity with the field label as title and the current text, when
        // non-blank. It uses the same flag and tag extras as the amount editor.
        intent.putExtra("title", contentRelativeLayout.getLeftText());
        String value = contentRelativeLayout.getText();
        if (StringUtils.isNotBlank(value)){
            intent.putExtra("value", value);
        }
        intent.putExtra("cost_event_bus", true);
        intent.putExtra("cost_event_bus_tag", layoutTag);
        intent.setClass(context, EditInformationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 计算预算金额
     */
    private void initCostAmountMoney() {

        double costAmountMoney = 0;

        // With no rows ever built the listener is not called at all; an emptied map reports 0.
        if (controlsValueMap == null){
            return;
        }

        Collection<CostDetailModel> costDetailModels = controlsValueMap.values();
        if (costDetailModels != null){
            for (CostDetailModel costDetailModel : costDetailModels){
                if (costDetailModel != null){
                    // Null models are skipped rather than counted.
                    costAmountMoney += costDetailModel.getCostMoney();
                }
            }

            if (costMoenyCallBack != null){
                costMoenyCallBack.sendCostMoneyBack(costAmountMoney);
            }
        }
    }

    /**
     * A new currency immediately reformats and re-sums every existing amount.
     */
    public void setCurrencyModel(CurrencyModel currencyModel) {
        this.currencyModel = currencyModel;
        initItemMoneyWithCurrencyModel();
    }

    /**
     * 修正预算金额 控件的值，根据 币种精度
     */
    private void initItemMoneyWithCurrencyModel() {
        CurrencyModel nowCurrencyModel = this.currencyModel;

        if (nowCurrencyModel == null){
            return;
        }

        if (controlsValueMap == null || moneyViewMap == null){
            return;
        }

        int accuracy = nowCurrencyModel.getAccuracy();

        Set<Integer> keySet = controlsValueMap.keySet();

        // Each key in controlsValueMap is looked up in moneyViewMap; both are filled together in
        // initCostDetailItemtView.
        for (int keyValue : keySet){

            CostDetailModel costDetailModel = controlsValueMap.get(keyValue);
            ContentRelativeLayout moneyLayout = moneyViewMap.get(keyValue);

            double costMoney = costDetailModel.getCostMoney();
            // The model is rounded to the accuracy through a string round trip. The display
            // formats the value as it was before rounding.
            costDetailModel.setCostMoney(Double.parseDouble(ErpUtils.getStringFormat(costMoney, accuracy)));
            moneyLayout.setRightTextViewText(ErpUtils.getThousands(costMoney, accuracy));

        }

        initCostAmountMoney();
    }

    /**
     * Shared keyboard result handler; it applies the typed value to currentMoneyView and that
     * field's row.
     */
    private NumberKeyBoardHelper.Callback numberCallBack = new NumberKeyBoardHelper.Callback() {

        @Override
        public void callback(String data) {
            String text;
            if (data != null) {
                // Drops the currency prefix: "¥  12.50" splits on "¥  " and keeps "12.50".
                if (data.contains("¥  ")) {
                    text = data.split("¥  ")[1];
                } else {
                    text = data;
                }
            } else {
                // A null result becomes "". parseDouble("") then throws and is caught, so the
                // model keeps its old amount while the field shows the empty text.
                text = "";
            }
            if (currentMoneyView != null) {
                String layoutTag = (String) currentMoneyView.getTag();
                if (layoutTag.contains(COST_TAG)) {
                    try {
                        String[] layoutTags = layoutTag.split(COST_TAG);
                        if (layoutTags.length >= 2) {
                            String layoutTagValue = layoutTags[1];
                            if (layoutTagValue.length() >= 2 && layoutTagValue.contains(_TAG)) {
                                int index = layoutTagValue.indexOf(_TAG);
                                // Only the row key is needed here, because the type is already
                                // known to be the amount.
                                int key = Integer.parseInt(layoutTagValue.substring(0, index));
                                CostDetailModel costDetailModel = controlsValueMap.get(key);
                                costDetailModel.setCostMoney(Double.parseDouble(text));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int accuracy = 2;
                if (currencyModel != null) {
                    accuracy = currencyModel.getAccuracy();
                }
                // Redisplays the typed text with the currency's decimals, defaulting to 2, then
                // re-sums all rows.
                currentMoneyView.setRightTextViewText(ErpUtils.getThousands(String.valueOf(text), accuracy));
                initCostAmountMoney();
            }
        }

        @Override
        public void complete() {
        }
    };

}
