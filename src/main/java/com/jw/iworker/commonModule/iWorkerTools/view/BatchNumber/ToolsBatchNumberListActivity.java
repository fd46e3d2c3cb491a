/*
 * Shows a paged list of batch or serial-number rows for one item, lets the user pick rows, and
 * posts the picks back over EventBus. initData reads the intent extras, picks one of two adapters
 * from the batch type, loads the item header when a sku id is given, and loads the first page when
 * a view key is given. Both adapters, the select-all row, the bottom counter and the confirm
 * handler share batchNumberList. Pull-to-refresh clears the list and reloads page 1, while
 * load-more appends the next page. Confirm posts the first chosen row and then all chosen rows,
 * using event code 2, and closes the screen.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.BatchNumber;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.BatchListBottomView;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.GoodsDetailHeaderView;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.OneBatchLayout;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.NumericUpDownLinearLayout;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择批号设计
 * 1、 选择序列号
 * 2、选择批次
 */
public class ToolsBatchNumberListActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData; the value stored under BATCH_TYPE is matched against PH
     * and XLH to choose the list mode.
     */
    public static String BATCH_TYPE = "batch_type";
    public static String BATCH_NAME = "batch_name";
    /**
     * The two handled batch types: PH gives checkbox rows where picking one row unchecks another,
     * XLH gives tappable rows with a select-all row; for any other type no adapter is created.
     */
    private final  String PH = "ph";
    private final  String XLH = "xlh";


    public static String VIEW_KEY = "view_key";
    public static String SKU_ID = "sku_id";
    public static String HAS_OTHER_PARAM = "has_other_param";
    private String viewKey;
    private long skuId;
    /**
     * Optional filters from the caller; getViewKeyParam turns each entry into one equality
     * condition in other_params.
     */
    private HashMap<String,Object> hasParam;



    private PullRecycler pullRecycler;
    private BatchListBottomView pickerBottomView;
    private OneBatchLayout allBatchLayout;
    private LinearLayout batchTitleLayout;
    private BatchListAdapter batchListAdapter;
    private MoreBatchListAdapter moreBatchListAdapter;
    private GoodsDetailHeaderView goodsDetailHeaderView;
    /**
     * Item detail JSON from getGoodsDetailInformation; stays null until that request succeeds, and
     * onSure merges the first chosen row's fields into it.
     */
    private JSONObject detail;
    private TextView batchTitleTv;
    private String batchTitle;
    /**
     * Carried in from the calling form; onSure does nothing while it is null, and its post values
     * are overwritten before each event is posted.
     */
    private BackResultModel returnResult;
    /**
     * Starts as an empty string, so the equals checks against PH and XLH are simply false when the
     * extra is absent.
     */
    private String batchType="";
    /**
     * Rows from every loaded page, in arrival order; each row's isChoose flag is the selection
     * state read by getBatchList and both counters.
     */
    private List<ProductBatchDetailBean> batchNumberList = new ArrayList<>();
    /**
     * Page index sent as start_index; it is reset to 1 on refresh and incremented on load-more.
     */
    private int index = 1;


    @Override
    protected void initView() {
        goodsDetailHeaderView=(GoodsDetailHeaderView)findViewById(R.id.goods_detail_view);
        allBatchLayout = (OneBatchLayout) findViewById(R.id.one_picker_layout);
        pullRecycler=(PullRecycler)findViewById(R.id.picker_list_view);
        batchTitleTv = (TextView) findViewById(R.id.show_picker_title_tv);
        pullRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The refresh listener drives all paging after the first load, which initData starts.
        pullRecycler.setRecyclerListener(new OnRefreshListener());
        pickerBottomView = (BatchListBottomView) findViewById(R.id.one_picker_bottom_view);
        batchTitleLayout = (LinearLayout)findViewById(R.id.batch_title_layout);


    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        allBatchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (batchNumberList!=null){
                    //多选选择后，全部数量选择
                    boolean isChoose=!allBatchLayout.isCheckButtonSelect();
                    allBatchLayout.setChoose(isChoose);
                    // Applies the select-all state to every loaded row, including rows from
                    // earlier pages.
                    for (ProductBatchDetailBean number : batchNumberList){
                        number.setChoose(allBatchLayout.isCheckButtonSelect());
                    }
                    if (batchType.equals(XLH)){
                        if (batchListAdapter!=null){
                            batchListAdapter.notifyDataSetChanged();
                        }
                    }else if (batchType.equals(PH)){
                        if (moreBatchListAdapter!= null){
                            moreBatchListAdapter.notifyDataSetChanged();
                        }
                    }
                    // The bottom counter then shows the number of chosen rows, for example 20
                    // after select-all on one full page.
                    refreshChooseBatchCount();
                }

            }
        });
        pickerBottomView.setOnPickerBottomBtnActionListener(new BatchListBottomView.OnBtnActionListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onSure() {
                // Only rows whose choose flag is set are returned, in list order.
                List<ProductBatchDetailBean> list=getBatchList();
                if (returnResult==null){
                    return;
                }
                // getBatchList never returns null, so an empty selection still reaches the final
                // post below with "[]" and closes the screen.
                if (list==null){
                    return;
                }
                int count=0;
                JSONArray array=new JSONArray();
                for (ProductBatchDetailBean model : list){
                    // The count guard limits this block to the first chosen row, so a single-row
                    // event is posted before the combined one.
                    if (count==0){
                        String data;
                        try {
                            // If init_data does not parse as a JSON object, the raw string is sent
                            // unchanged.
                            JSONObject object=JSONObject.parseObject(model.getInit_data());
                            // Merges the row's fields into the loaded item detail only when that
                            // detail is non-empty; the posted data is still just the row's own
                            // JSON.
                            if (CollectionUtils.isNotEmpty(detail)){
                                detail.putAll(object);
                            }
                            data=object.toJSONString();
                        } catch (Exception e) {
                            data=model.getInit_data();
                        }
                        returnResult.setPostValues(data);
                        ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                        eventBusModel.setEventCode(2);
                        eventBusModel.setEventObject(returnResult);

                        EventBus.getDefault().post(eventBusModel);
                        count++;
                    }

                    // Each row is added as a string, so the serialized array holds quoted JSON
                    // strings; two rows give ["{...}","{...}"] and not an array of objects.
                    array.add(model.getInit_data());
                }
                // The same returnResult instance is reused here, so its post values change from
                // the first row to the array of all chosen rows.
                returnResult.setPostValues(array.toJSONString());
                ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                eventBusModel.setEventCode(2);
                eventBusModel.setEventObject(returnResult);

                EventBus.getDefault().post(eventBusModel);
                finish();

            }
        });




    }

    /**
     * 获取已选中的批号列表
     *
     * @return
     */
    public List<ProductBatchDetailBean> getBatchList() {
        List<ProductBatchDetailBean> list = new ArrayList<>();
        ProductBatchDetailBean bean;
        for (int i = 0,count=batchNumberList.size(); i < count; i++) {
            bean = batchNumberList.get(i);
            if (bean.isChoose()){
                list.add(bean);
            }
        }



        return list;
    }






    @Override
    protected void initData() {
        Intent intent=getIntent();
        // Each extra is read only when present; otherwise the field keeps its default (null view
        // key, sku id 0, null filters).
        if (intent.hasExtra(VIEW_KEY)){
            viewKey = intent.getStringExtra(VIEW_KEY);
        }
        if (intent.hasExtra(SKU_ID)){
            skuId=intent.getLongExtra(SKU_ID,0);
        }
        if (intent.hasExtra(HAS_OTHER_PARAM)){
            hasParam=(HashMap<String,Object>)intent.getSerializableExtra(HAS_OTHER_PARAM);
        }
        if (intent.hasExtra(BATCH_NAME)) {
            batchTitle = intent.getStringExtra(BATCH_NAME);
            // The batch name also becomes the row label prefix in the PH rows and the screen title
            // followed by "详情".
            batchTitleTv.setText(batchTitle);
            setText(batchTitle+"详情");
        }
        if (intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)){
             returnResult=(BackResultModel)intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);

        }
        // The type decides which adapter is attached; with no type extra the recycler gets no
        // adapter, and loaded rows are still counted but not shown.
        if (intent.hasExtra(BATCH_TYPE)){
            batchType  = intent.getStringExtra(BATCH_TYPE);
            initUIPatchType();
            if (batchType.equals(XLH)){
                batchListAdapter = new BatchListAdapter();
                pullRecycler.setAdapter(batchListAdapter);
            }else  if (batchType.equals(PH)){
                moreBatchListAdapter = new MoreBatchListAdapter();
                pullRecycler.setAdapter(moreBatchListAdapter);
            }
        }
        // The header is only loaded for a positive sku id.
        if (skuId>0){
            getGoodsDetailInformation();
        }
        allBatchLayout.setLeftText("全选");
        // A blank view key means no list request, so the list stays empty.
        if (StringUtils.isNotBlank(viewKey)){
            getDataForNet();
        }

    }

    /**
     * 根据类型初始化UI
     */
    private void initUIPatchType(){
        // PH mode hides the select-all row and the title row, so selection there goes only through
        // each row's checkbox.
        if (StringUtils.isNotBlank(batchType)&&batchType.equals(PH)){
            allBatchLayout.setVisibility(View.GONE);
            batchTitleLayout.setVisibility(View.GONE);
        }
    }
    private void getGoodsDetailInformation() {
        // Fetches the item detail for the header, with the company id from preferences (0 if
        // unset) and the sku id; a progress dialog stays up until either callback dismisses it.
        Map<String, Object> param = new HashMap<String, Object>();
        final MaterialDialog mMDialog = PromptManager
                .showIndeterminateProgressDialog(ToolsBatchNumberListActivity.this,
                        getString(R.string.is_requesting));
        long companyId = 0L;
        companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        param.put("company_id", companyId);
        param.put("sku_id", skuId);
        NetworkLayerApi.getErpGoodsDetail(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(mMDialog);
                if (response == null) {
                    return;
                }
                if (response.containsKey("detail")) {
                    // Stored on the activity so onSure can merge the first chosen row into it; a
                    // missing "detail" key leaves the header empty.
                    detail= response.getJSONObject("detail");
                    if (detail != null) {
                        ErpGoodsModel goodsModel = ErpGoodsDetailHelper.getGoodsWithDic(detail);
                        if (goodsModel == null) {
                            // Stops here when the helper cannot build a goods model from the
                            // detail, leaving the header unset.
                            return;
                        }
                        ErpNewGoodsModel entryModel=ErpGoodsDetailHelper.changeGoodsModel(goodsModel);
                        goodsDetailHeaderView.setEntryModel(entryModel);

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(mMDialog);
            }
        });
    }
    private void getDataForNet(){
        // Requests one page for the current index, using the parameters built by getViewKeyParam;
        // the response is appended to the list and never replaces it.
        long companyId=(Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        Map<String,Object> param=getViewKeyParam(viewKey,companyId);
        NetworkLayerApi.getHandlerSelectList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                pullRecycler.onRefreshCompleted();
                if (response != null) {
                    List<ProductBatchDetailBean> tempDataList = new ArrayList<>();

                    for (int i = 0; i < response.size(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        // Each element is parsed into a bean, and its raw JSON is kept as
                        // init_data so onSure can return the server's row as received.
                        ProductBatchDetailBean model = JSONArray.parseObject(jsonObject.toJSONString(), ProductBatchDetailBean.class);
                        model.setInit_data(jsonObject.toJSONString());

                        tempDataList.add(model);
                    }
                    // Appending is what makes load-more work; a refresh empties the list in
                    // OnRefreshListener before calling this method.
                    batchNumberList.addAll(tempDataList);
                    if (batchType.equals(XLH)){
                        if (batchListAdapter!=null){
                            batchListAdapter.notifyDataSetChanged();
                        }
                    }else if (batchType.equals(PH)){
                        if (moreBatchListAdapter!=null){
                            moreBatchListAdapter.notifyDataSetChanged();
                        }
                    }
                    // The counter is recounted from choose flags, so in PH mode this replaces any
                    // quantity total shown by refreshChooseMoreBatchCount.
                    refreshChooseBatchCount();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The refresh indicator is stopped on failure as well, so the pull gesture is not
                // left spinning.
                pullRecycler.onRefreshCompleted();
                ToastUtils.showNetErrorToast();
            }
        });


    }
    @Override
    protected int getActivityTag() {
        return R.integer.ToolsBatchNumberListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tools_batch_number_list_layout;
    }


    /**
     * XLH adapter: each row is an OneBatchLayout bound by BatchViewHold, with the row count read
     * from the shared list.
     */
    class BatchListAdapter extends BaseListAdapter {

        @Override
        protected int getDataCount() {
            return batchNumberList.size();
        }

        @Override
        protected BaseViewHolder onCreateItemView(ViewGroup parent) {
            OneBatchLayout oneBatchLayout =new OneBatchLayout(getBaseContext());
            return new BatchViewHold(oneBatchLayout);
        }
    }


    /**
     * 多行数据
     */
    class MoreBatchListAdapter extends BaseListAdapter{

        @Override
        protected BaseViewHolder onCreateItemView(ViewGroup parent) {
            // PH adapter rows are inflated from the multi-picker item layout and bound by
            // ModeBatchViewHold.
            View view= LayoutInflater.from(getBaseContext()).inflate(R.layout.widget_more_picker_item,null);
            return new ModeBatchViewHold(view);
        }

        @Override
        protected int getDataCount() {
            return batchNumberList.size();
        }
    }

    /**
     * PH row: shows batch number, formatted stock and stock age, plus a checkbox; the quantity
     * stepper is hidden but still wired to the row's input number.
     */
    class ModeBatchViewHold extends BaseViewHolder{
        TextView pickerLeft;
        TextView pickerMiddle;
        TextView pickerRight;
        NumericUpDownLinearLayout mGoodsNum;
        CheckBox checkButton;

        public ModeBatchViewHold(View itemView) {
            super(itemView);
            pickerLeft=(TextView)itemView.findViewById(R.id.picker_left);
            pickerMiddle=(TextView)itemView.findViewById(R.id.picker_middle);
            pickerRight=(TextView)itemView.findViewById(R.id.picker_right);
            mGoodsNum = (NumericUpDownLinearLayout) itemView.findViewById(R.id.goods_cart_num_layout);
            // The stepper is hidden, but the callbacks set in onBindViewHolder are still attached
            // to it.
            mGoodsNum.setVisibility(View.GONE);
            checkButton=(CheckBox)itemView.findViewById(R.id.check_button);
            checkButton.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onItemClick(View view, int position) {

        }

        @Override
        protected void onBindViewHolder(int position) {
            final ProductBatchDetailBean productBatchDetailBean=batchNumberList.get(position);
            // Rows are recycled, so any checked-change listener left from a previous row is
            // removed before setChecked runs.
            checkButton.setOnCheckedChangeListener(null);
            if (productBatchDetailBean==null){
                return;
            }
            pickerLeft.setText(batchTitle+"："+productBatchDetailBean.getBatch_no());
            // Stock is formatted with the row's unit_decimal precision.
            pickerMiddle.setText("库存："+ErpUtils.getStringFormat(productBatchDetailBean.getQty(),productBatchDetailBean.getUnit_decimal()));
            pickerRight.setText("库龄："+productBatchDetailBean.getStock_age());
            pickerRight.setVisibility(View.VISIBLE);
            mGoodsNum.setNumber(productBatchDetailBean.getInputNumber());
            mGoodsNum.setNumberFormat(ErpUtils.getDecimalFormat(productBatchDetailBean.getUnit_decimal()));
            // Raising the number is clamped to the row's stock quantity; for example 12 with stock
            // 10 becomes 10 before it is stored.
            mGoodsNum.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
                @Override
                public void upClick() {
                    final double number =mGoodsNum.getNumber();
                    final double maxNumber = productBatchDetailBean.getQty();
                    if (number > maxNumber) {
                        mGoodsNum.setNumber(maxNumber);
                    }
                    putInputNumber(mGoodsNum.getNumber(),productBatchDetailBean);
                }

                @Override
                public void downClick() {
                    final double number = mGoodsNum.getNumber();
                    putInputNumber(number,productBatchDetailBean);
                }
            });
            // Typed text is limited to unit_decimal places; clearing the field stores 0 and writes
            // 0 back into the field.
            ErpUtils.setEditTextAccuracy(mGoodsNum.getNumberText(), productBatchDetailBean.getUnit_decimal(), new ErpUtils.EditTextCallBack() {
                @Override
                public void callBack(CharSequence text) {
                    if (!TextUtils.isEmpty(text)) {
                        double number = Double.parseDouble(SpannableStringBuilder.valueOf(text).toString());
                        final double maxNumber = productBatchDetailBean.getQty();
                        if (number > maxNumber) {
                            mGoodsNum.setNumber(maxNumber);
                        }
                        putInputNumber(mGoodsNum.getNumber(),productBatchDetailBean);

                    }else {
                        putInputNumber(0.00,productBatchDetailBean);
                        mGoodsNum.setNumber(0d);
                    }
                }
            });
            checkButton.setChecked(productBatchDetailBean.isChoose());
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking a row first unchecks the first other chosen row found, so a single
                    // choice stays single; unchecking a row leaves the others alone.
                    boolean isChoose=productBatchDetailBean.isChoose();
                    if (!isChoose){
                        for (ProductBatchDetailBean number : batchNumberList ){
                            // Rows are compared with != on the batch number values, and the loop
                            // stops after one row is changed.
                            if (productBatchDetailBean.getBatch_no()!=number.getBatch_no()){
                                if (number.isChoose()){
                                    number.setIsChoose(false);
                                    break;
                                }
                            }
                        }
                    }

                    productBatchDetailBean.setIsChoose(!isChoose);
                    // Redraws the whole PH list so the row that was unchecked refreshes too.
                    moreAdapterDataSetChanged();
                    refreshChooseBatchCount();

                }
            });
        }
    }

    private void putInputNumber(double number,ProductBatchDetailBean model) {
        // Stores the quantity on the row and redraws the counter as the total of all input
        // numbers.
        model.setInputNumber(number);
        refreshChooseMoreBatchCount();
    }
    /**
     * 刷新多选的输入数量总数
     */
    private void refreshChooseMoreBatchCount() {
        // count is an int, so each += truncates; inputs 1.5 and 2.5 go 0→1→3 and the counter shows
        // 3.
        int count=0;
        for (ProductBatchDetailBean number : batchNumberList){
            count+=number.getInputNumber();
        }
        pickerBottomView.setCount(count+"");
    }
    /**
     * XLH row holder; it binds only when the item view is an OneBatchLayout, which
     * onCreateItemView always provides.
     */
    class BatchViewHold extends BaseViewHolder{
        OneBatchLayout oneBatchLayout;

        public BatchViewHold(View itemView) {
            super(itemView);
            if (itemView instanceof OneBatchLayout){
                oneBatchLayout=(OneBatchLayout)itemView;
            }
        }

        @Override
        protected void onItemClick(View view, int position) {
            final ProductBatchDetailBean productBatchDetailBean=batchNumberList.get(position);
            // The toggle is taken from the row view's button and then copied to the bean, so view
            // and data stay in step.
            boolean isChoose=!oneBatchLayout.isCheckButtonSelect();
            oneBatchLayout.setChoose(isChoose);
            productBatchDetailBean.setIsChoose(isChoose);
            // Unchecking any row clears the select-all button, but checking every row one by one
            // does not set it.
            if (!isChoose){
                allBatchLayout.setChoose(false);
            }
            refreshChooseBatchCount();
            if (batchListAdapter!=null){
                batchListAdapter.notifyDataSetChanged();
            }

        }

        @Override
        protected void onBindViewHolder(int position) {
            ProductBatchDetailBean productBatchDetailBean=batchNumberList.get(position);
            if (productBatchDetailBean==null){
                return;
            }
            oneBatchLayout.setLeftText(productBatchDetailBean.getBatch_no());
            oneBatchLayout.setChoose(productBatchDetailBean.isChoose());
            oneBatchLayout.setRightText(productBatchDetailBean.getStock_age()+"");

        }
    }
    /**
     * Counts chosen rows across all loaded pages and shows that number on the bottom bar.
     */
    private void refreshChooseBatchCount(){
        int count=0;
        for ( ProductBatchDetailBean number : batchNumberList){
            if (number.isChoose()){
                count++;
            }
        }
        pickerBottomView.setCount(count+"");
    }
    class OnRefreshListener implements PullRecycler.OnRecyclerRefreshListener{

        @Override
        public void onRefresh(int action) {
            // Action 1 is a refresh: back to page 1 with the list emptied. Action 2 loads the next
            // page and appends it. Other action values do nothing.
            if (action==1){
                index=1;
                batchNumberList.clear();
                getDataForNet();
            }else if (action==2){
                index++;
                getDataForNet();
            }
        }
    }
    private void moreAdapterDataSetChanged(){
        if (moreBatchListAdapter!=null){
            moreBatchListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds the list request: company, view key, page index, a page size of 20, is_positive 1,
     * and order_by as a JSON string keyed by build_date, followed by any caller filters.
     */
    private Map<String,Object> getViewKeyParam(String viewKey,long companyId){
        Map<String,Object> param=new HashMap<>();
        param.put("company_id",companyId);
        param.put("view_key",viewKey);
        param.put("start_index",index);
        param.put("is_positive",1);
        param.put("page_size",20);
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("build_date",1);
        param.put("order_by",jsonObject.toJSONString());
        if (hasParam!=null){
            detailPropertyParam(param,hasParam );
        }
        return param;

    }

    /**
     * Each filter becomes {"filed": key, "where": "eq", "value": value}; for example a map {k: 5}
     * gives other_params [{"filed":"k","where":"eq","value":5}].
     */
    private void detailPropertyParam(Map<String,Object> param,Map<String,Object> detailPropertyParam){
        JSONArray array=new JSONArray();
        for (String key : detailPropertyParam.keySet()){
            JSONObject other=new JSONObject();
            other.put("filed",key);
            other.put("where","eq");
            other.put("value",detailPropertyParam.get(key));
            array.add(other);
        }

        param.put("other_params",array);


    }

}
