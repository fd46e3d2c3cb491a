/*
 * Shows one job bill passed in under the "choosejobbills" extra and lets the user report only an
 * unqualified quantity against it, with optional attachments. It makes two network calls. One
 * loads the unqualified-reason list for the bill's work center and process into UnqntypeList. The
 * other fetches a template and adds extra rows to ll_custom_view. The quantity can come from the
 * number keyboard or from the reason-quantity screen, which returns an updated UnqntypeList whose
 * quantities are summed. Submitting checks the quantity against the remaining quantity, then
 * getparamsMap gathers the model, the reasons, the attachments and the custom rows into one
 * request. The upload view receives activity results here and upload-progress events through
 * EventBus, which is registered in initView and unregistered in onDestroy.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.model.SelectItemBean;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.mes.ui.query.helper.MesDrawingHelper;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MesJobbillNookReportDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Job bill read from the intent. It supplies every displayed value and the id, and it is given
     * the reported quantities just before submitting.
     */
    private MesjobbillModel models;

    private MesCommonDetailItemView wcnameTv,wpnameTv,skunameTv,skuNoTv,check_drawing,show_attribute,billnoTv;
    private MesCommonDetailItemView productTv;
    /**
     * subqty_cr shows the bill's remaining quantity, which is the upper bound on submit;
     * nookqty_cr holds the unqualified quantity as text, parsed with Double.valueOf on submit.
     */
    private ContentRelativeLayout subqty_cr,nookqty_cr;
    private ContentRelativeLayout unqutypeLayout;
    private Intent intent;
    private LinearLayout ll_custom_view;
    private Button btncancel,btn_jobreport;
    private NumberKeyBoardHelper mnookBoardHelper;
    public View mBottomLayout;
    /**
     * Picker entries built from UnqntypeList in the same order by initSelectCurrency; this stays
     * null until a non-empty reason list has loaded.
     */
    protected List<SingleSelectInfo> mUnqntypeSelectData = null;
    private WheelViewHelper munqutypeHelper;
    public MesUnqntypeModel selectUnqntypeModel;
    /**
     * Replaced by the list returned from the reason-quantity screen; getparamsMap submits only
     * entries whose uqty is above zero.
     */
    public List<MesUnqntypeModel> UnqntypeList=new ArrayList<>();//所有不合格原因列表
    private long wp_id,wc_id;
    private int currencyId;
    public LinearLayout mesQuInspecBottomLL;
    public ToolsFileAndImageView loadFileAndImageView;
    /**
     * Passed to the upload view as its template id; onActivityResult forwards every result to that
     * view.
     */
    public final static int RQ_CODE_MESQUINSPEC_FILE_IMG = 197;
    /**
     * Request code for MesSitManagaNookInfoActivity, whose result carries the per-reason
     * quantities.
     */
    private static final int REQUEST_NOOK_CODE = 294;
    private String object_key;

    protected String currencyName;

    @Override
    protected void initView() {
        setText("不合格汇报信息");
        billnoTv= (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_billno_cr);
        wcnameTv= (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_wcname_cr);
        wpnameTv= (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_wpname_cr);
        skunameTv= (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_skuname_cr);
        skuNoTv= (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_skuno);
        productTv= (MesCommonDetailItemView) findViewById(R.id.create_jobbilll_product_detail_cr);
        subqty_cr= (ContentRelativeLayout) findViewById(R.id.create_jobbilll_subqty_cr);
        nookqty_cr= (ContentRelativeLayout) findViewById(R.id.create_jobbilll_nookqty_cr);
        check_drawing= (MesCommonDetailItemView) findViewById(R.id.check_drawing);
        show_attribute = (MesCommonDetailItemView) findViewById(R.id.label_show_attribute);
        ll_custom_view = (LinearLayout) findViewById(R.id.ll_custom_view);

        btncancel= (Button) findViewById(R.id.btn_jobportcancel);
        btn_jobreport= (Button) findViewById(R.id.btn_jobreport);
        mBottomLayout = getViewById(R.id.bottom_view);
        // The reason picker row starts hidden, so reasons are normally given through the
        // reason-quantity screen opened from the quantity row.
        unqutypeLayout= (ContentRelativeLayout)getViewById(R.id.create_job_unqutype_cr);
        unqutypeLayout.setVisibility(View.GONE);
        //附件、图片上传控件
        loadFileAndImageView = new ToolsFileAndImageView(this);
        // The upload view is built in code and appended to the bottom container rather than
        // declared in the layout.
        loadFileAndImageView.setTemplateId(RQ_CODE_MESQUINSPEC_FILE_IMG);
        loadFileAndImageView.setBottomLineVisible(false);
        mesQuInspecBottomLL = (LinearLayout) findViewById(R.id.mesqu_inspec_file_bottom_ll);
        mesQuInspecBottomLL.addView(loadFileAndImageView);

        // Paired with the unregister in onDestroy, so onMessageEvent receives upload states only
        // while this activity exists.
        EventBusUtils.register(this);
    }

    @Override
    protected void initEvent() {
        btncancel.setOnClickListener(this);
        btn_jobreport.setOnClickListener(this);
        nookqty_cr.setOnClickListener(this);
        unqutypeLayout.setOnClickListener(this);
        check_drawing.setOnClickListener(this);
        show_attribute.setOnClickListener(this);
        // The number keyboard edits the unqualified-quantity row; a blank entry writes "0.0" back,
        // so this callback never leaves the row empty for the parse on submit.
        mnookBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_jobbilll_nookqty_cr), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void complete() {
            }
            @Override
            public void callback(String text) {
                if (StringUtils.isNotBlank(text)) {
                    nookqty_cr.setRightTextViewText(text);
                } else {
                    nookqty_cr.setRightTextViewText("0.0");
                }
            }
        });

    }

    @Override
    protected void initData() {
        intent=getIntent();
        // models is assigned only when the extra is present; every line below reads it.
        if (intent.hasExtra("choosejobbills")) {
            models = (MesjobbillModel) intent.getSerializableExtra("choosejobbills");
        }
        wc_id=models.getWc_id();
        wp_id=models.getWp_id();
        skunameTv.setRightTextViewText(models.getSku_name().toString());
        billnoTv.setRightTextViewText(models.getBill_no().toString());
        // Shown as order number, a hyphen, then process name.
        wpnameTv.setRightTextViewText(models.getOrder_no()+"-"+models.getWp_name().toString());
        wcnameTv.setRightTextViewText(models.getWc_name().toString());
        skuNoTv.setRightTextViewText(models.getSku_no());
        productTv.setRightTextViewText(models.getProduct_detail());
        subqty_cr.setRightTextViewText(String.valueOf(models.getSubplusuqty()));
        // Starting at "0.0" means submitting without entering anything gives nook 0, which the
        // submit check rejects.
        nookqty_cr.setRightTextViewText("0.0");
        munqutypeHelper = new WheelViewHelper(this, mBottomLayout);
        //模板样式添加
        object_key = intent.getStringExtra("object_key");
        // The reason list and the template are requested independently, and neither callback waits
        // for the other.
        getAfrMoreDataForNet();
        getToolsTemplate();
    }
    /**
     * Fetches the template for a fixed view key and walks its header items. The item whose db
     * field is operator_name becomes a row prefilled with the bill's operator, and the item named
     * 责任部门 becomes an empty row. Each row is tagged with its TemplateViewItemBean so getparamsMap
     * and onActivityResult can find it again. A failed fetch is ignored and leaves no custom rows.
     */
    private void getToolsTemplate() {
        IWorkerTemplateManager.getInstance().getTemPlateByViewKeyForNet("kudqtlke", new IWorkerTemplateManager.TemplateDataCallBack() {
            @Override
            public void getTemplateDataSuccessful(TemplateBean templateBean) {
                List<TemplateViewItemBean> headers = TemplateBeanHelper.getTemplateHeaderViewForNet(templateBean.getView_items());
                for(TemplateViewItemBean templateViewItemBean:headers){
                    //员工名称
                    if (templateViewItemBean.getDb_field_name().equals("operator_name")){
                        MesCommonDetailItemView item = new MesCommonDetailItemView(MesJobbillNookReportDetailActivity.this);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        item.setTag(templateViewItemBean);
                        item.setTvValue(models.getOperator_name());
                        ll_custom_view.addView(item, param);
                    //责任部门
                    }else if (templateViewItemBean.getName().equals("责任部门")){
                        MesCommonDetailItemView item = new MesCommonDetailItemView(MesJobbillNookReportDetailActivity.this);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        item.setTag(templateViewItemBean);
                        ll_custom_view.addView(item, param);
                    }

                }
            }

            @Override
            public void getTemplateDataFail(String failMsg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_jobportcancel:
                finish();
                break;
            case R.id.btn_jobreport:
                /*不合格数量校验*/
                double nook=Double.valueOf(nookqty_cr.getText());
                double subplusqty=Double.valueOf(subqty_cr.getText());
                // Example with 10 remaining: 12 is rejected as too large, 0 or -1 is rejected as
                // too small, and 4 or 10 passes to the upload check.
                if (nook>subplusqty){
                    ToastUtils.showShort("汇报总数不能大于汇报总数！");
                }else  if (nook==0||nook<0){
                    ToastUtils.showShort("汇报总数不能小于0！");
                }else {
                    /*附件是否正在上传*/
                    if (loadFileAndImageView.isLoadingUp()){
                        toast("还有附件正在上传，请稍等");
                        return;
                    }
                    /*设置汇报数量相关*/
                    models.setOkuqty(0.0);
                    models.setNookuqty(nook);//不合格数
                    models.setLossuuqty(0.0);
                    MesjobbillModel m=new MesjobbillModel();
                    m.setId(models.getId());
                    HashMap<String, Object> paramsmap = new HashMap<String, Object>();
                    Map<String,String> map=new HashMap<>();
                    String type;
                    // With 10 remaining, reporting 4 sends type "3" (partial) and reporting 10
                    // sends type "2" (complete); nothing above 10 reaches here.
                    if (nook<subplusqty) {//未完全汇报
                        type = "3";
                        map.put("type",type);
                    }else {
                        type = "2";//完全汇报
                        map.put("type", type);
                    }
                    paramsmap = getparamsMap(mUnqntypeSelectData,models ,type);
                    // The dialog is dismissed inside the response callbacks below.
                    final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(this, getResources().getString(R.string.is_posting));
                    NetworkLayerApi.mesJobBillReportNew(paramsmap, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Only a non-null response is treated as a saved report.
                            if (response != null) {
                                Intent in=new Intent(MesJobbillNookReportDetailActivity.this,MesSiteManageSelectActivity.class);
                                in.putExtra("choosejobbills",models.getBill_no());
                                // With RESULT_OK the caller treats this as a successful
                                // report and receives the bill number.
                                setResult(RESULT_OK,in);
                                dialog.dismiss();
                                ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                                MesJobbillNookReportDetailActivity.this.finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showShort(error.getMessage());
                            dialog.dismiss();
                        }
                    });
                }
                break;
                //查看工序原图
            case R.id.check_drawing:
                // The drawing is looked up by a fixed object key and root view key plus this
                // bill's id, which is also passed separately as a string.
                Map<String, Object> params = new HashMap<>();
                params.put("object_key", "bill_mes_rc_jobbill");
                params.put("root_view_key", "kudqtlke");
                params.put("data_id", models.getId());
                MesDrawingHelper.getInstance().checkDrawing(MesJobbillNookReportDetailActivity.this, "" + models.getId(), params);
                break;
            case R.id.create_job_unqutype_cr:
                // The chosen position goes to setItemSelect through mUnqntypeHelperSelectCallBack.
                munqutypeHelper.setSingleSelectStrings(mUnqntypeSelectData);
                munqutypeHelper.setTime("", 1, 2);
                munqutypeHelper.setCallBack(mUnqntypeHelperSelectCallBack);
                munqutypeHelper.showSelectDialog();
                break;
            case R.id.create_jobbilll_nookqty_cr:
                // Opens the reason-quantity screen with the remaining quantity as its maximum. If
                // reasons were loaded, the extra is rewritten from the model value and the current
                // list is passed along; otherwise the screen is not opened and a toast is shown.
                Intent intent = new Intent(MesJobbillNookReportDetailActivity.this, MesSitManagaNookInfoActivity.class);
                double bill_max_qty = Double.valueOf(subqty_cr.getText());
                intent.putExtra("bill_max_qty", bill_max_qty);
                if (UnqntypeList.size()>0){
                    intent.putExtra("bill_max_qty", models.getSubplusuqty());
                    intent.putExtra("unqntypes", (Serializable) UnqntypeList);
                    MesJobbillNookReportDetailActivity.this.startActivityForResult(intent, REQUEST_NOOK_CODE);
                }else {
                    ToastUtils.showShort("没有配置不合格原因！");
                }
                break;
            case R.id.label_show_attribute:
                // The model is serialised with fastjson, so the helper receives every bean
                // property as a JSON key.
                JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(models));
                MesShowCustomHelper.Companion.get().showDialog(MesJobbillNookReportDetailActivity.this,show_attribute,jsonObject);
                break;
        }
    }

    /**
     * Builds the submit request. The inner object holds the id, the three quantities, the unqntype
     * array, an empty devices list, the type, the attachment and the keys each custom row adds. It
     * is sent as a JSON string under "savadata", and company_id is sent as a separate top-level
     * entry.
     */
    private HashMap<String, Object> getparamsMap(List<SingleSelectInfo> list, MesjobbillModel m,String type){
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        JSONObject jsonObject = new JSONObject();
        ArrayList<JSONObject> unqntypeArray = new ArrayList<>();
        ArrayList<HashMap<String, Object>> devices = new ArrayList<>();
        HashMap<String,Object> params=new HashMap<>();
        if (UnqntypeList!=null){
            for (int i=0;i<UnqntypeList.size();i++){
                // Example: reasons A with uqty 2 and B with uqty 0 produce a single entry for A.
                if (UnqntypeList.get(i).getUqty()>0) {//类别数量大于0的，提交到服务器
                    JSONObject result = new JSONObject();
                    result.put("id", UnqntypeList.get(i).getId());
                    result.put("name", UnqntypeList.get(i).getName());
                    // The reason's quantity is stored under the key "device_id".
                    result.put("device_id", UnqntypeList.get(i).getUqty());
                    unqntypeArray.add(result);
                }
            }
        }
        params.put("id",m.getId());
        params.put("okuqty",m.getOkuqty());
        params.put("nookuqty",m.getNookuqty());
        params.put("lossuuqty",m.getLossuuqty());
        params.put("unqntype",unqntypeArray);
        params.put("devices",devices);
        params.put("type",type);
        //附件、图片信息
        params.put("attachment",loadFileAndImageView.getAttachment());
        // Each custom row writes its own keys into params, which must happen before putAll below
        // copies params into the JSON object.
        if (ll_custom_view.getChildCount()>0){
            for(int i=0;i<ll_custom_view.getChildCount();i++){
                View child = ll_custom_view.getChildAt(i);
                if (child instanceof MesCommonDetailItemView){
                    ((MesCommonDetailItemView) child).getItemCommitResult(params);
                }
            }
        }
        jsonObject.putAll(params);
        paramsMap.put("savadata", jsonObject.toJSONString());
        // The company id here comes from GlobalVariableUtils, while the reason request reads it
        // from preferences.
        paramsMap.put("company_id", GlobalVariableUtils.getCompanyId());
        return paramsMap;
    }
    /*不合格原因*/
    private void getAfrMoreDataForNet() {
        Map<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("wc_id", wc_id);
        mMap.put("wp_id", wp_id);
        // Falls back to 0 when no company id is stored under this preference key.
        mMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.getjob_unqutype_Data(mMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (response.containsKey("unqutype_data")) {
                        JSONArray unqutypeList = response.getJSONArray("unqutype_data");
                        if (unqutypeList != null) {
                            int listLength = unqutypeList.size();
                            UnqntypeList.clear();
                            for (int i = 0; i < listLength; i++) {
                                JSONObject obj = unqutypeList.getJSONObject(i);
                                MesUnqntypeModel unqtypeModel = null;
                                try {
                                    unqtypeModel = JSON.parseObject(obj.toJSONString(), MesUnqntypeModel.class);
                                    UnqntypeList.add(unqtypeModel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            initSelectCurrency(UnqntypeList);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();

            }
        });
    }
    /**
     * Converts each reason into an unselected picker entry carrying its name and id, keeping the
     * list order. An empty or null list leaves mUnqntypeSelectData untouched.
     */
    private void initSelectCurrency(List<MesUnqntypeModel> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            int size = list.size();
            mUnqntypeSelectData = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MesUnqntypeModel model = list.get(i);
                SingleSelectInfo select = new SingleSelectInfo(model.getName(), model.getId(),false);
                mUnqntypeSelectData.add(select);
            }
        }
    }
    WheelViewHelper.SelectCallBack mUnqntypeHelperSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String text, int position) {
            setItemSelect(position);
        }

        @Override
        public void dismissCallBack() {

        }
    };
    /**
     * Records the chosen entry's id and name, then walks both lists by the same index, which
     * relies on their matching order and length. It keeps the reason model with that id, marks
     * only the picker entry with that id as selected and shows its name on the row. An id of zero
     * or less marks nothing.
     */
    private void setItemSelect(int position){
        if (mUnqntypeSelectData == null && UnqntypeList != null){
            return;
        }
        SingleSelectInfo info = mUnqntypeSelectData.get(position);
        currencyId = info.getId();
        currencyName = info.getName();
        int nmUnqntypeSelectData = mUnqntypeSelectData.size();

        for (int i = 0; i < nmUnqntypeSelectData; i++) {
            MesUnqntypeModel selected = UnqntypeList.get(i);
            if (selected.getId() == currencyId) { //设置当前选择的currency
                selectUnqntypeModel = selected;
            }

            if (currencyId > 0 && currencyId == mUnqntypeSelectData.get(i).getId()) {
                mUnqntypeSelectData.get(i).setSelected(true);
                unqutypeLayout.setRightTextViewText(mUnqntypeSelectData.get(i).getName());
            } else {
                mUnqntypeSelectData.get(i).setSelected(false);
            }
        }
    }
    /**
     * Results with request code 330 go to the custom rows, and results from the reason-quantity
     * screen replace the reason list; both are handled only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (330 == requestCode){
                for(int i=0;i<ll_custom_view.getChildCount();i++){
                    View child = ll_custom_view.getChildAt(i);
                    // Only template rows with input type 33 receive the "pickerTag" string and the
                    // "select_item" bean; each such row decides what to do with them.
                    if (child instanceof MesCommonDetailItemView && child.getTag() != null && child.getTag() instanceof TemplateViewItemBean && ((TemplateViewItemBean) child.getTag()).getInput_type() == 33){
                        SelectItemBean selectItemBean = (SelectItemBean) data.getSerializableExtra("select_item");
                        ((MesCommonDetailItemView) child).onItemSelect(data.getStringExtra("pickerTag"),selectItemBean);
                    }
                }
            }else if (REQUEST_NOOK_CODE==requestCode) {
                if (data.hasExtra("unqntypes")) {
                    // The returned list replaces the loaded one entirely, and the unqualified
                    // quantity becomes the sum of its uqty values; for example, 1.5 and 2 show
                    // "3.5".
                    UnqntypeList = (List<MesUnqntypeModel>) data.getSerializableExtra("unqntypes");
                    double sum = 0.0;
                    for (int i = 0; i < UnqntypeList.size(); i++) {
                        sum += UnqntypeList.get(i).getUqty();
                    }
                    nookqty_cr.setRightTextViewText(String.valueOf(sum));
                }
            }
        }
        // Every result is forwarded regardless of code or outcome, so the upload view can pick out
        // its own requests.
        loadFileAndImageView.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 添加图片、文件回调
     *
     * @param model 上传状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel model) {
        //文件上传状态回调
        if (model != null) {
            loadFileAndImageView.setUpImageAndFilePrs(model);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑
        EventBusUtils.unregister(this);
    }
    @Override
    protected int getActivityTag() {
        // Tag used by BaseActivity, which shares the resource of the check detail screen.
        return R.integer.MescheckDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_reportnook_detail_layout;
    }
}
