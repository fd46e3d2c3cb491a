/*
 * Shows a paged, searchable list of bills of one object type fetched from the server, lets the
 * user tick one or several rows, and hands the picks back to the form that opened it. The intent
 * extras read in initView decide the mode: which object and rule are queried, whether several rows
 * may be ticked, and whether confirming posts raw row JSON, sums purchase amounts, or sends the
 * picked ids through the server convert call. selectIds and selectDataString hold the picks in
 * step. The row click handler changes them, the bind handler reads them to draw check marks, and
 * every fresh load clears them. A scan result fills the search box, reloads, and confirms on its
 * own when exactly one row comes back, and results leave through EventBus posts or setResult
 * before finish.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsDBSetModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsOrderListBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsOrderListHelper;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 模板大师 某个单据列表（订单、客户、商机等）
 */
public class FormOrderListActivity extends BaseGrayListActivity<ToolsOrderListBean> {
    public static String OBJECT_KEY = "object_key";//单据类型
    public static String RULE_KEY = "rule_key";//定义不同单据转换的一些条件
    public static String DB_FIELD_NAME = "db_field_name";//选择后赋值给哪个字段
    public static String TITLE_OBJECT_KEY = "title_object_key";//来源单据类型
    public static String LIST_TITLE = "list_title";//列表标题
    public static String HAS_OTHER_PARAM = "has_other_param";//筛选特定参数
    public static String IS_BACK_RESULT = "is_back_result";//是否返回数据
    public static String IS_MULTI_SELECT = "is_multi_select";//是否可以多选
    public static String IS_DIRECT_RETURN = "is_direct_return";//是否直接返回（不进行 convert 接口转换）
    public static String RETURN_RESULT_MODEL = "return_result_model";//返回的数据模型
    /**
     * Request code passed to the scan screen; onActivityResult acts only on results that carry
     * this code.
     */
    public static int SCAN_CAPTURE_REQUEST = 0x1234;//扫描结果跳转对应 的值

    /**
     * Object key of the bills listed. It is sent as object_key when loading and as the conversion
     * target, and it is compared against bill types to choose card layouts.
     */
    private String objectKey; // 对象
    /**
     * Source object key. When it equals the CRM business key, the search header is removed and
     * confirm uses the push conversion instead of select.
     */
    private String titleObjectKey; // 对象
    private String dbFieldName; // 字段
    private String ruleKey;
    private String title; // title
    /**
     * Set true only for payment bills opened from supplier_account_detail; every other pairing
     * leaves it false.
     */
    private boolean noUserInfo; // 是否不显示头像和名称
    /**
     * Fixed filters from the caller. When present, each entry is sent as an equality condition and
     * any search text is appended as a like condition on bill_no.
     */
    private HashMap<String, Object> hasParam; // 筛选条件
    private boolean isBackResult;
    private boolean isMultiSelect; // 是否可以多选并返回
    private boolean isDirectReturn; // 是否直接返回
    private EditText searchEditText;

    /**
     * Page number starting at 1. onRefresh resets or advances it, and a failed load-more steps it
     * back.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Sent unchanged as order_by on every load; nothing in this class assigns it again.
     */
    private int orderBy = 0;

    /**
     * Ids of ticked rows in the order they were ticked, which sets the order of the joined bill
     * numbers on confirm. Every add or remove here is mirrored in selectDataString.
     */
    private List<Long> selectIds = new ArrayList<>();
    /**
     * Raw initial_data JSON of each ticked row, keyed by row id. Direct return and purchase-amount
     * summing read from this map rather than from mListData, so the data stays available after
     * further pages are appended.
     */
    private HashMap<Long,String> selectDataString = new HashMap<>();

    //区分扫描搜索结果 和 输入框搜索结果 扫描出结果 自动调用【保存】
    private boolean isScanResult = false;
    /**
     * True when a purchase stock-in bill is filling source_purchase_amount_bill_no. It forces
     * multi-select and routes confirm to summing instead of conversion.
     */
    private boolean isSourcePurchaseAmountBillNo;

    /**
     * Copies the launch extras into fields, then installs the confirm button. super.initView runs
     * first so that mPullRecycler and the title bar exist before the header is removed or the
     * title is set. Extras that are absent leave their fields null or false.
     */
    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if(intent.hasExtra(OBJECT_KEY)){
            this.objectKey = intent.getStringExtra(OBJECT_KEY);
        }
        if(intent.hasExtra(DB_FIELD_NAME)){
            this.dbFieldName = intent.getStringExtra(DB_FIELD_NAME);
        }
        if(intent.hasExtra(TITLE_OBJECT_KEY)){
            this.titleObjectKey = intent.getStringExtra(TITLE_OBJECT_KEY);
            //如果选择商机拉去联系人数据   去掉搜索框
            if(isBussiness()){
                mPullRecycler.removeHeaderView();
            }
        }
        if(intent.hasExtra(RULE_KEY)){
            this.ruleKey = intent.getStringExtra(RULE_KEY);
        }
        if(intent.hasExtra(LIST_TITLE)){
            this.title = intent.getStringExtra(LIST_TITLE);
            setText(this.title);
        }
        if(intent.hasExtra(HAS_OTHER_PARAM)){
            // Unchecked cast: the extra must be a serialized HashMap of field name to value,
            // otherwise a ClassCastException is thrown here.
            this.hasParam = (HashMap<String, Object>) intent.getSerializableExtra(HAS_OTHER_PARAM);
        }
        if(intent.hasExtra(IS_BACK_RESULT)){
            isBackResult =  intent.getBooleanExtra(IS_BACK_RESULT, false);
        }

        if(ErpCommonEnum.BillType.AP_PAYMENT_BILL.getObject_key().equals(objectKey)
                && "supplier_account_detail".equals(titleObjectKey)){
            noUserInfo = true;
        }
        // Read without a hasExtra check and defaults to false; it may be forced to true just
        // below.
        isMultiSelect = intent.getBooleanExtra(IS_MULTI_SELECT, false);
        //直接返回无需 convert 接口转换
        isDirectReturn = intent.getBooleanExtra(IS_DIRECT_RETURN,false);

        //采购单关联支付记录单
        if("bill_stock_in_purchase".equals(objectKey) && "source_purchase_amount_bill_no".equals(dbFieldName)){
            // This override runs after the extra is read, so the caller cannot switch multi-select
            // off for this pairing.
            isMultiSelect = true;
            isSourcePurchaseAmountBillNo = true;
        }
        // Confirm acts only when there is at least one pick. It takes the first matching branch:
        // purchase-amount summing, then direct return of raw row JSON, then server conversion of
        // the ids.
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CollectionUtils.isNotEmpty(selectIds)){
                    if(isSourcePurchaseAmountBillNo){
                        handleSourcePurchaseAmountBillNo();
                        return;
                    }else if(isDirectReturn){
                        // Direct return posts event code 3 with the stored JSON strings as
                        // select_data. They come from HashMap values, so their order is not tied
                        // to tick order.
                        ToolsBillDetailModel billDetailModel = new ToolsBillDetailModel();
                        Collection<String> values = selectDataString.values();
                        billDetailModel.setSelect_data(new ArrayList<>(values));
                        ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                        eventBusModel.setEventCode(3);
                        eventBusModel.setEventObject(billDetailModel);
                        EventBus.getDefault().post(eventBusModel);
                        finish();
                        return;
                    }
                    // Each pick becomes an object with a header key. Picks 11 and 42 give
                    // [{"header":11},{"header":42}], which is sent as a JSON string.
                    JSONArray needConvertArray = new JSONArray();
                    for(Long mId : selectIds){
                        JSONObject object = new JSONObject();
                        object.put("header",mId);
                        needConvertArray.add(object);
                    }

                    //拉去客户
                    if(isBussiness()){
                        getBusinessOderMessage(needConvertArray.toJSONString());
                    }else{
                        getOrderMessage(needConvertArray.toJSONString());
                    }
                }else{
                    ToastUtils.showShort(getString(R.string.is_pleaseSelect));
                }
            }
        });
        // Starts with no picks before the first load.
        selectIds.clear();
    }

    @Override
    protected View addFixedHeadView() {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.tools_header_search_layout,null);
        searchEditText = (EditText) view.findViewById(R.id.search_edit_view);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP keeps the down and up events of one key press from triggering
                // two reloads.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    isScanResult = false;
                    searchEditText.clearFocus();
                    KeyBoardUtils.closeKeybord(searchEditText, IworkerApplication.getContext());
                    onRefresh(1);
                    return true;
                }
                return false;
            }
        });

        ImageView scanImageView = (ImageView) view.findViewById(R.id.imageView3);
        scanImageView.setBackgroundResource(R.drawable.search_scan_button);
        scanImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FormOrderListActivity.activity,CaptureNewBillActivity.class);
                intent.putExtra("is_picker_bill",false);
                startActivityForResult(intent, SCAN_CAPTURE_REQUEST);
            }
        });
        return view;
    }

    /**
     * Joins the bill_no of every pick with commas and sums their pay_amount_basic, then posts both
     * to the form header as two event-code-6 posts and closes. For example, picks A1 paying 100.5
     * and then B2 paying 50 give "A1,B2" and 150.5. The loop walks selectIds, so the string
     * follows tick order. A missing pay_amount_basic reads as 0 through getDoubleValue.
     */
    private void handleSourcePurchaseAmountBillNo() {
        String bill_nos = "";
        double purchase_amount = 0;
        for(Long mId : selectIds){
            // Each pick's stored JSON is parsed again here; both bill_no and the amount come from
            // it.
            JSONObject object = JSONObject.parseObject(selectDataString.get(mId));
            String bill_no = object.getString("bill_no");
            double pay_amount_basic = object.getDoubleValue("pay_amount_basic");

            // A comma is added only once the string already holds something, so none appears
            // before the first number.
            if(StringUtils.isNotBlank(bill_nos)){
                bill_nos = bill_nos +",";
            }
            bill_nos = bill_nos + bill_no;
            purchase_amount += pay_amount_basic;
        }
        //赋值给单据表头 source_purchase_amount_bill_no 单据编号字符串
        ToolsDBSetModel dbSetModel = new ToolsDBSetModel();
        dbSetModel.setDbFieldName("source_purchase_amount_bill_no");
        dbSetModel.setValue(bill_nos);
        dbSetModel.setTagNumModel(ToolsHelper.getTemplateLayoutTagModel("header",1));
        ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
        eventBusModel.setEventCode(6);
        eventBusModel.setEventObject(dbSetModel);
        EventBus.getDefault().post(eventBusModel);

        //赋值给单据表头 purchase_amount 字符串
        dbSetModel.setDbFieldName("purchase_amount");
        // The amount is sent as Java's default double text, so 150.5 becomes "150.5" and 150
        // becomes "150.0".
        dbSetModel.setValue(purchase_amount+"");
        eventBusModel.setEventObject(dbSetModel);
        EventBus.getDefault().post(eventBusModel);
        finish();
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.FormOrderTypeActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return null;
    }


    /**
     * Toggles the tapped row's check box and keeps both pick collections in step. In single-select
     * mode, ticking first empties both collections so only the newest pick stays; unticking
     * removes the id from both. The whole list is then redrawn so other rows update their check
     * marks.
     */
    MobileListCardViewBuild.MobileCardOnItemClick viewOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View v, int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            // The state is read before the flip, so isChecked being true means this tap is an
            // untick.
            boolean isChecked = viewHold.leftTagIV.isChecked();
            viewHold.leftTagIV.setChecked(!isChecked);
            ToolsOrderListBean dataBean = mListData.get(position);
            if(dataBean != null){
                long mId = dataBean.getId();
                if(!isChecked){
                    //如果不是多选 先清空之前的列表 只保持最新的 id 内容
                    if(!isMultiSelect){
                        selectIds.clear();
                        selectDataString.clear();
                    }
                    selectDataString.put(mId,dataBean.getInitial_data());
                    selectIds.add(mId);
                }else{
                    if(selectIds.contains(mId)){
                        // Boxing to Long makes the call match remove(Object), which removes the id
                        // by value rather than by position.
                        selectIds.remove(Long.valueOf(mId));
                        selectDataString.remove(mId);
                    }
                }
            }
            notifyDataSetChanged();
        }
    };


    /**
     * Fills one card from the row's bean and its initial_data JSON. Returned-money bills whose
     * flow has apptype 12, and CRM business rows, get their own layouts and return early. All
     * other rows show builder, bill number, type and status, then one body line chosen by
     * initBizContextView.
     */
    MobileListCardViewBuild.MobileCardBindViewHolder itemViewHolder  = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            ToolsOrderListBean order = mListData.get(position);
            if(order!=null){
                // Reset first because holders are recycled, so a reused card never keeps the
                // previous row's tick.
                viewHold.leftTagIV.setChecked(false);
                if(selectIds != null){
                    viewHold.leftTagIV.setChecked(selectIds.contains(order.getId()));
                }
                // Hides the container of the comment row on every bill card.
                View viewParent = (View)viewHold.commentTv.getParent();
                viewParent.setVisibility(View.GONE);


                JSONObject jsonObject = JSONObject.parseObject(order.getInitial_data());
                // When the JSON is empty nothing below runs. The card then keeps whatever the
                // recycled holder last showed, apart from the tick and the hidden comment row.
                if(CollectionUtils.isNotEmpty(jsonObject)){
                    viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + order.getSource());
                    //如果有创建时间  使用创建时间 如果没有使用单据时间
                    double buildTime = order.getBuild_date();
                    // Falls back to bill_date only when build_date is 0 and bill_date is not. The
                    // value is treated as seconds, so 1500000000.5 becomes 1500000000500 ms.
                    if(buildTime == 0 && order.getBill_date() != 0){
                        buildTime = order.getBill_date();
                    }
                    long createTime =(long) (buildTime * 1000);
                    viewHold.mStateLastUpdateTv.setText(DateUtils.getMessageFormatDate(createTime) + getBaseContext().getString(R.string.is_initiate));

                    //回款单特殊 处理  因为涉及附言
                    if(ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(objectKey)){
                        // Builds a flow model from the row JSON. If it is null or has another
                        // apptype, the row falls through to the generic card below.
                        MyFlow myFlow = FlowHelper.singleInfoWithDictionary(jsonObject);
                        if(myFlow != null && myFlow.getApptype() == 12){
                            //设置表头 display信息
                            detailReturnMoneyView(viewHold, myFlow);

                            //回款特殊
                            initReturnMoneyContextView(viewHold,myFlow);
                            return;
                        }
                    }else if(ErpCommonEnum.BillType.BASE_CRM_BUSINESS.getObject_key().equals(objectKey)){
                        // Business rows show only the name and a fixed label, with no avatar and
                        // no body line.
                        viewHold.cartFixedLayout.leftIv.setVisibility(View.GONE);
                        viewHold.cartFixedLayout.setCenterTopTv(jsonObject.getString("name"));
                        viewHold.cartFixedLayout.rightTopPv.setTextWithImageRes("商机");
                        return;
                    }
                    // Looks up the builder in the local database by id. When no user is found, the
                    // avatar and name stay empty.
                    MyUser user = (MyUser)DbHandler.findById(MyUser.class,order.getBuilderId());

                    ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
                    if(user != null){
                        fixedModel.setLeftIvUrl(user.getProfile_image_url());
                        fixedModel.setCenterTopStr(UserManager.getName(user));
                    }
                    if(StringUtils.isNotBlank(order.getBill_no())){
                        fixedModel.setCenterBottomStr(order.getBill_no());
                    }
                    fixedModel.setRightTopStr(order.getBill_type_name());
                    if(!TextUtils.isEmpty(order.getBill_status_name())){
                        fixedModel.setRightBottomStr(order.getBill_status_name());
                    }
                    viewHold.cartFixedLayout.setFixedViewData(fixedModel);

                    // Chooses the body line from the bean's own object key, not from the
                    // activity's objectKey.
                    initBizContextView(viewHold,order.getObjectKey(),order);
                }
            }

        }
    };


    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Each call builds a new card builder wired to the same click and bind handlers, so every
        // holder reads the same pick state.
        MobileListCardViewBuild build = new MobileListCardViewBuild(getBaseContext(),true);
        build.setOnItemClick(viewOnItemClick);
        build.setViewHolder(itemViewHolder);
        return build.getViewHold();
    }


    //回款单
    private void detailReturnMoneyView(MobileListCardViewBuild.MobileCardViewHold viewHold, MyFlow myFlow){
        ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();
        MyUser user = myFlow.getUser();
        if(user != null){
            fixedModel.setLeftIvUrl(user.getProfile_image_url());
            fixedModel.setCenterTopStr(UserManager.getName(user));
        }
        viewHold.cartFixedLayout.setFixedViewData(fixedModel);
        if(user != null && user.getIs_external()){
            viewHold.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
            viewHold.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);


        }else{
            viewHold.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
        }
    }

    /**
     * 初始化回款金额
     */
    private void initReturnMoneyContextView(MobileListCardViewBuild.MobileCardViewHold viewHold,MyFlow flow) {

        // Cleared first because holders are reused; otherwise lines from earlier rows would pile
        // up.
        viewHold.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout personLinLayout = new LinearLayout(getBaseContext());
        personLinLayout.setOrientation(LinearLayout.VERTICAL);
        personLinLayout.setLayoutParams(linLayoutParam);
        //附言 最多两行
        String noteStr = flow.getNote();
        if (StringUtils.isNotBlank(noteStr)) {
            TextView noteTV = new TextView(getBaseContext());
            LinearLayout.LayoutParams linParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linParam.setMargins(0, ViewUtils.dip2px(10),0, 0);
            noteTV.setLines(2);
            noteTV.setEllipsize(TextUtils.TruncateAt.END);
            noteTV.setLayoutParams(linParam);
            noteTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            noteTV.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
            // The note is rendered as HTML, so any markup in it is shown formatted rather than as
            // raw tags.
            noteTV.setText(Utils.fromHtml(noteStr));
            personLinLayout.addView(noteTV);
        }
        //适配回款
        viewHold.cartMobileCustomLayout.addView(personLinLayout);
        // The two labels passed here are fixed text rather than string resources; the post type
        // label comes from resources.
        setBillAuditMessage(viewHold, flow,"当前审核人","回款金额",getReturnMoney(flow), IworkerApplication.getContext().getString(R.string.flow_return_money));
    }
    /**
     * Formats amount_former for the card. With a currency name, the name follows the number after
     * two spaces; without one, a ¥ sign and spaces lead the number.
     */
    private String getReturnMoney(MyFlow myFlow){
        String symbol = myFlow.getCurrency_name();
        String result = ErpUtils.getStringFormat(myFlow.getAmount_former());
        //判断是否是其他币种
        if(StringUtils.isNotBlank(symbol)){
            return " " + ErpUtils.getStringFormat(result) + "  " + symbol;
        }else{
            return "¥   " + result;
        }
    }
    /**
     * 设置单据审批信息
     * @param viewHold
     * @param myFlow
     * @param name1
     * @param amountName
     * @param amount
     * @param type
     */
    private void  setBillAuditMessage(MobileListCardViewBuild.MobileCardViewHold viewHold, MyFlow myFlow,String name1,String amountName,String amount,String type) {
        // Adds an amount line when a label is given. It then puts FlowManager's rejection or
        // single-approver text into the status slot, or else a blue state label plus a
        // current-approver line. The post type view is set last in both cases.
        int current_level = myFlow.getCurrent_level();
        int state = myFlow.getState();
        if(StringUtils.isNotBlank(amountName)){
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), amountName, amount, viewHold.cartMobileCustomLayout);
        }

        // FlowManager writes its status text into this buffer when it returns true; the buffer is
        // read only in that branch.
        StringBuffer reason = new StringBuffer();
        //表示审批被打回  或者  只有一个人审核的时候
        if(FlowManager.getStateReBackOrAgree(state,current_level,reason,myFlow)){
            viewHold.cartFixedLayout.setRightBottomStr(Utils.fromHtml(reason.toString()));
        }else{
            String stateName = FlowManager.getStateLabel(state);
            // A blue HTML font wrapper placed around the state label, closed just below.
            String stateColor = "<font color=#4a90e2>";
            viewHold.cartFixedLayout.setRightBottomStr(Utils.fromHtml(stateColor+stateName+"</font>"));
            String currentCheck = FlowManager.getAuditsNameString(myFlow.getAudit_entrys(), state, current_level);
            MobileCardListHelp.getMobileLinLayout(getBaseContext(), name1, Utils.fromHtml(currentCheck).toString(), viewHold.cartMobileCustomLayout);
        }
        //获取 bottomType String
        viewHold.cartFixedLayout.setPostTypeView(type, MobileCardListHelp.getImageRes(myFlow));
    }

    /**
     * 按单据类型设置列表项的内容
     * @param viewHold
     * @param type
     * @param orderBean
     */
    private void initBizContextView(MobileListCardViewBuild.MobileCardViewHold viewHold, String type,ToolsOrderListBean orderBean) {

        // Cleared first for the same reason as the returned-money body: recycled holders would
        // otherwise stack lines.
        viewHold.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout personLinLayout = new LinearLayout(getBaseContext());
        personLinLayout.setOrientation(LinearLayout.VERTICAL);
        personLinLayout.setLayoutParams(linLayoutParam);

        View line_mobile_view = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        line_mobile_view
                .setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        LogTextView line_mobile_name_tv = (LogTextView) line_mobile_view.findViewById(R.id.line_mobile_name_tv);
        LogTextView line_mobile_value_tv = (LogTextView) line_mobile_view.findViewById(R.id.line_mobile_value_tv);

        if(ErpCommonEnum.BillType.PURCHASE_BILL.getObject_key().equals(type)){
            line_mobile_name_tv.setText(getString(R.string.work_flow_list_supplier));
            line_mobile_value_tv.setText(orderBean.getSupplier_name());
        }else if(ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key().equals(type)){
            line_mobile_name_tv.setText(getString(R.string.work_flow_list_to_the_store));
            line_mobile_value_tv.setText(orderBean.getStock_in_name());
        }else if(ErpCommonEnum.BillType.STOCK_RETURN_BILL.getObject_key().equals(type)){
            line_mobile_name_tv.setText(getString(R.string.work_flow_list_to_the_warehouse));
            line_mobile_value_tv.setText(orderBean.getStock_in_name());
        }else if(ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(type)){
            line_mobile_name_tv.setText(getString(R.string.actual_rm_amount));
            JSONObject orderObject = JSONObject.parseObject(orderBean.getInitial_data());
            if(orderObject != null && orderObject.containsKey("amount_former")){
                // The amount is shown with thousands separators and 2 decimals. A missing key
                // leaves the value view empty.
                line_mobile_value_tv.setText(ErpUtils.getThousands(orderObject.getString("amount_former"),2));
            }
        }else if(ErpCommonEnum.BillType.EXPECTED_RETURN.getObject_key().equals(type)){
            line_mobile_name_tv.setText(getString(R.string.expected_r_back_money));
            JSONObject orderObject = JSONObject.parseObject(orderBean.getInitial_data());
            if(orderObject != null && orderObject.containsKey("amount")){
                line_mobile_value_tv.setText(ErpUtils.getThousands(orderObject.getString("amount"),2));
            }
        }else if(StringUtils.isNotBlank(orderBean.getBill_number())){
            line_mobile_name_tv.setText(getString(R.string.work_flow_list_bill_no));
            line_mobile_value_tv.setText(orderBean.getBill_number());
        }else{
            line_mobile_view.setVisibility(View.GONE);
        }
        personLinLayout.addView(line_mobile_view);
        viewHold.cartMobileCustomLayout.addView(personLinLayout);


    }
    // 1 刷新  2 加载更多
    @Override
    public void onRefresh(int type) {
        if(type == 1){
           pageIndex = 1;
           getOrderListForNet(true);
        }else if(type == 2){
            pageIndex++;
            getOrderListForNet(false);
        }
    }

    /**
     * Sends object, rule, company, paging and sort, plus any filters. With hasParam the filters
     * are built by detailPropertyParam; otherwise only a like match on bill_no is sent, and only
     * when search text exists. A fresh load clears picks and rows only when the response arrives,
     * so the old list stays visible while waiting.
     */
    private void getOrderListForNet(final boolean isNewGet){
        Map<String,Object> orderParams = new HashMap<>();
        orderParams.put("object_key",objectKey);
        orderParams.put("rule_key",ruleKey);
        // Company id from preferences, or 0 when none is stored.
        orderParams.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        orderParams.put("page_index",pageIndex);
        orderParams.put("page_size",pageSize);
        orderParams.put("order_by",orderBy);

        String search = searchEditText.getText().toString();
        if(hasParam != null){
            detailPropertyParam(orderParams,hasParam);
        }else{
            if(StringUtils.isNotBlank(search)){
                JSONArray jsonArray = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("filed","bill_no");
                object.put("where","like");
                object.put("value",search);
                jsonArray.add(object);
                orderParams.put("other_params",jsonArray);
            }
        }

        NetworkLayerApi.getToolsOrderList(orderParams, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                onRefreshCompleted();
                // Picks are dropped on refresh because the old ids may not be in the new result.
                if(isNewGet){
                    selectIds.clear();
                    selectDataString.clear();
                    mListData.clear();
                }
                if(response != null){
                    List<ToolsOrderListBean> listBeans = new ArrayList<>();
                    int size = response.size();
                    for(int i = 0 ; i < size ; i++){
                        JSONObject jsObject = response.getJSONObject(i);
                        ToolsOrderListBean bean = ToolsOrderListHelper.parsToolsOrderListBean(jsObject);
                        listBeans.add(bean);
                    }
                    mListData.addAll(listBeans);

                    String searchText = searchEditText.getText().toString();
                    // Auto-confirm: after a scan, if exactly one row is listed, it becomes the
                    // only pick and the confirm button is clicked by code. With two or more rows
                    // the list is just shown.
                    if(isScanResult && StringUtils.isNotBlank(searchText) && mListData.size() == 1){
                        ToolsOrderListBean bean = mListData.get(0);
                        selectIds.clear();
                        selectDataString.clear();
                        selectIds.add(bean.getId());
                        selectDataString.put(bean.getId(),bean.getInitial_data());
                        notifyDataSetChanged();
                        // Clicking the title bar's right text view runs the same confirm listener
                        // that initView installed.
                        findViewById(R.id.right_text_tv).performClick();
                    }else{
                        notifyDataSetChanged();
                    }
                }
                mListStatusLayout.checkListDataSetStatus(mListData,1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // Undoes the increment from onRefresh(2). A failed page 3 leaves pageIndex at 2,
                // so the next load-more asks for page 3 again.
                if(!isNewGet){
                    pageIndex--;
                }
                mListStatusLayout.checkListDataIsException(error,mListData);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Turns every caller filter into an object with filed, where "eq" and value, in the map's key
     * order. It then appends a like condition on bill_no for non-blank search text. For example,
     * {status: 1} with search X1 gives two conditions.
     */
    private void detailPropertyParam(Map<String, Object> orderParams, Map<String, Object> hasParam) {
        JSONArray jsonArray = new JSONArray();
        Iterator<String> iterator = hasParam.keySet().iterator();
        while(iterator.hasNext()){
            JSONObject object = new JSONObject();
            String filed = iterator.next();
            object.put("filed",filed);
            object.put("where","eq");
            object.put("value",hasParam.get(filed));
            jsonArray.add(object);
        }
        String search = searchEditText.getText().toString();
        if(StringUtils.isNotBlank(search)){
            JSONObject object = new JSONObject();
            object.put("filed","bill_no");
            object.put("where","like");
            object.put("value",search);
            jsonArray.add(object);
        }
        orderParams.put("other_params",jsonArray);
    }


    //返回到表单上
    private void getBusinessOderMessage(String needConvertData){
        final MaterialDialog pd = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.tools_get_order_message));
        Map<String,Object> orderParams = new HashMap<>();
        orderParams.put("object_key",titleObjectKey);
        orderParams.put("to_object_key",objectKey);
        orderParams.put("rule_key",ruleKey);
        orderParams.put("direction","push");
        orderParams.put("need_convert_data",needConvertData);
        orderParams.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

        NetworkLayerApi.toolsHandlerBillConvert(orderParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(pd);
                if(response != null){
                    try{
                        if(response.containsKey("convert_data")){
                            JSONObject jsonObject = response.getJSONObject("convert_data");

                            ToolsBillDetailModel billDetailModel = ToolsBillDetailHelper.parsingToolsBillDetail(jsonObject);
                            if(StringUtils.isNotBlank(titleObjectKey)){
                                JSONObject headerJsonObject = jsonObject.getJSONObject("header");
                                if(headerJsonObject != null && ErpCommonEnum.BillType.BASE_CRM_BUSINESS.getObject_key().equals(headerJsonObject.getString("source_object_key")) &&
                                        ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(objectKey)){
                                    headerJsonObject.remove("saler_id");
                                    headerJsonObject.remove("saler_fullname");
                                    billDetailModel.setHeader(headerJsonObject.toString());
                                }
                            }
                            ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                            eventBusModel.setEventCode(3);
                            eventBusModel.setEventObject(billDetailModel);
                            EventBus.getDefault().post(eventBusModel);
                            finish();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                        // Parsing errors are shown as a toast and the screen stays open.
                        ToastUtils.showShort(ex.toString());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(pd);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Select-direction conversion of the picked ids within objectKey. With isBackResult the
     * converted JSON string goes back as the convert_data extra of RESULT_OK; otherwise it is
     * parsed and posted as event code 3. The screen closes only when convert_data is present, and
     * exceptions are printed without a toast.
     */
    private void getOrderMessage(String needConvertData){
        final MaterialDialog pd = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.tools_get_order_message));
        Map<String,Object> orderParams = new HashMap<>();
        orderParams.put("object_key",objectKey);
        orderParams.put("rule_key",ruleKey);
        orderParams.put("direction","select");
        orderParams.put("need_convert_data",needConvertData);
        orderParams.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

        NetworkLayerApi.toolsHandlerBillConvert(orderParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(pd);
                if(response != null){
                    try{
                        if(response.containsKey("convert_data")){
                            JSONObject jsonObject = response.getJSONObject("convert_data");
                            if(isBackResult){
                                Intent intent = new Intent();
                                String value = jsonObject.toJSONString();
                                intent.putExtra("convert_data",value);
                                FormOrderListActivity.this.setResult(RESULT_OK,intent);
                            }else{
                                ToolsBillDetailModel billDetailModel = ToolsBillDetailHelper.parsingToolsBillDetail(jsonObject);
                                ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                                eventBusModel.setEventCode(3);
                                eventBusModel.setEventObject(billDetailModel);
                                EventBus.getDefault().post(eventBusModel);
                            }
                            finish();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(pd);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * True only when titleObjectKey is non-blank and equals the CRM business key. It decides both
     * the header removal and which convert call confirm uses.
     */
    private boolean isBussiness(){
        return StringUtils.isNotBlank(titleObjectKey) && titleObjectKey.equals(ErpCommonEnum.BillType.BASE_CRM_BUSINESS.getObject_key());
    }

    /**
     * Ignores results that are not OK, empty intents, other request codes and blank scan text. A
     * scan sets isScanResult before the text is placed and the list is reloaded, so the response
     * handler can auto-confirm a single match.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK){
            return;
        }
        if(data == null){
            return;
        }
        if(requestCode == SCAN_CAPTURE_REQUEST){
            String resultData = data.getStringExtra("capture_data");
            if(StringUtils.isBlank(resultData)){
                return;
            }
            isScanResult = true;
            searchEditText.clearFocus();
            KeyBoardUtils.closeKeybord(searchEditText, IworkerApplication.getContext());
            searchEditText.setText(resultData);
            onRefresh(1);
        }
    }

}
