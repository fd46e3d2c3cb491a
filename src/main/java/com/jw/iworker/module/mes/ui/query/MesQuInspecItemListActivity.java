/*
 * Builds a quality-inspection record for one job bill and submits it to the server. initData reads
 * the chosen job bill from the launching intent, fills the title and the scheme, process and SKU
 * ids, picks the inspection type and its label, then asks for a workflow template keyed by that
 * type. Three numeric keypads fill the sample, ok and scrap quantities, and any edit of the ok
 * quantity recomputes scrap as sample minus ok. The checked-items row opens a picker whose result
 * is kept until the submit button packs header fields, quantities, item rows, note, verdict and
 * attachments into one JSON string and posts it. On success the activity returns RESULT_OK to its
 * caller and posts a sticky refresh event.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.mes.ui.query.baseActivity.MesBaseQuSchemeActivity;
import com.jw.iworker.module.mes.ui.query.helper.MesDrawingHelper;
import com.jw.iworker.module.mes.ui.query.module.MesQuInspecCheckedItemModel;
import com.jw.iworker.module.mes.ui.query.module.MesQuInspecModel;
import com.jw.iworker.module.mes.ui.query.module.MesQualityItemModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 做质检记录模块
 */
public class MesQuInspecItemListActivity extends MesBaseQuSchemeActivity implements View.OnClickListener{
    public static String WORK_ID = "work_id";
    public static String WP_ID = "wp_id";

    private TextView topTitle;
    /**
     * Holds the launching intent after initData, and is replaced by the result intent once a save
     * succeeds.
     */
    private Intent intent;

    /**
     * Set from the "choosejobbills" extra and also assigned to the inherited models field, so both
     * names refer to the same job bill.
     */
    private MesjobbillModel jobbillmodel;//订单
    private MesQuInspecModel qumodels;//质检方案

    private ContentRelativeLayout sampUqtyTv;//抽样数量
    private ContentRelativeLayout okUqtyTv;//合格数量
    private ContentRelativeLayout scrapUqtyTv;//报废数量
    private MesCommonDetailItemView tv_note;//备注
    private ContentRelativeLayout itemLayout;//质检项目
    private LinearLayout itemPostLayout;//质检项目布局
    private ContentRelativeLayout checkDrawing;
    /**
     * Copied from the job bill in initData and forwarded to the BOM entry picker as its WORK_ID
     * extra.
     */
    private long work_id;//加工单ID


    private static final int REQUEST_QU_ITEMS_CODE = 292;

    /**
     * Request code for the BOM entry picker; onActivityResult reacts to no other code.
     */
    private static final int REQUEST_QU_CHECKED_ITEM_CODE = 293;
    private int count = 20;
    /**
     * checkInput walks this list and blocks submission when any entry has a sample quantity of
     * zero.
     */
    private List<MesQualityItemModel> QuItms = new ArrayList<>();
    private RadioGroup mQuItemuggestionRg = null;//合格与否
    private RadioButton mQuItemuggestionPast = null;//合格与否
    private RadioButton mQuItemuggestionNoPast = null;//合格与否
    private NumberKeyBoardHelper msampUqtyBoardHelper;
    private NumberKeyBoardHelper mokUqtyBoardHelper;
    private NumberKeyBoardHelper mscrapUqtyBoardHelper;
    /**
     * Formats every keypad result to two decimals, e.g. 3 becomes "3.00" and 7.5 becomes "7.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Replaced by the picker's result and sent as "checked_item"; if nothing was picked, an empty
     * list is sent.
     */
    private List<MesQuInspecCheckedItemModel> mesQuInspecCheckedItemModels = new ArrayList<>();

    /**
     * Taken from the job bill's getSubplusuqty and passed to the picker as JOB_UQTY.
     */
    private double job_uqty;

    @Override
    protected void initView() {
        topTitle = (TextView)findViewById(R.id.create_quality_main_title_rl);
        mQuItemuggestionRg = (RadioGroup)findViewById(R.id.mes_quitem_suggestion_radiogroup);
        mQuItemuggestionPast = (RadioButton)findViewById(R.id.past_rb);
        mQuItemuggestionNoPast = (RadioButton)findViewById(R.id.nopast_rb);
        sampUqtyTv = (ContentRelativeLayout)findViewById(R.id.create_quality_main_samp_uqty_rl);
        okUqtyTv = (ContentRelativeLayout)findViewById(R.id.create_quality_main_ok_uqty_rl);
        scrapUqtyTv = (ContentRelativeLayout)findViewById(R.id.create_quality_main_scrap_uqty_rl);
        itemLayout = (ContentRelativeLayout)findViewById(R.id.create_quality_main_check_item_rl);
        itemPostLayout = (LinearLayout) findViewById(R.id.create_quality_main_post_layout);
        tv_note = (MesCommonDetailItemView)findViewById(R.id.note);
        checkDrawing = (ContentRelativeLayout) findViewById(R.id.check_drawing);
        // Submit handler: validates, builds the save payload from the form and inherited state,
        // and posts it.
        setRightText(R.string.is_submit, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInput()){
                    return;
                }
                // When approval is required and the approval view holds no values, submission
                // stops without a message.
                if(isExamine && mesExamineView.getExamineValue().size() == 0){
                    return;
                }
                AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName()+"-"+getString(R.string.event_submit));
                // Verdict code: "0" when the pass button is checked, otherwise "1".
                String mQuItemuggestion = "0";
                if (mQuItemuggestionPast.isChecked()) {
                    mQuItemuggestion="0";
                }else{
                    mQuItemuggestion="1";
                }
                // The quantities are parsed from the displayed text, so any text that is not a
                // number throws; that and any other exception in this block end in the catch,
                // which shows a generic failure toast.
                try {
                    double ok_uqty = Double.valueOf(okUqtyTv.getText());
                    double samp_uqty = Double.valueOf(sampUqtyTv.getText());
                    double scrap_uqty = Double.valueOf(scrapUqtyTv.getText());

                    // A submit during an attachment upload is refused so the attachment list is
                    // not sent incomplete.
                    if (loadFileAndImageView.isLoadingUp()) {
                        toast("还有附件正在上传，请稍等");
                        return;
                    }

                    if (CollectionUtils.isEmpty(datas)) {
                        toast("质检项目不能为空");

                        return;
                    }

                    final MesjobbillModel jobbillModelsave = new MesjobbillModel();
                    Map<String, Object> saveMap = new HashMap<>();
                    JSONObject json = new JSONObject();
                    List<JSONObject> itemList = new ArrayList<>();

                    // The inherited item data is turned into JSON rows, which are sent under
                    // "quitems".
                    List<JSONObject> quItemsList = getWpQuparaList(datas);

                    Map<String, Object> parmsMap = new HashMap<>();
                    // Header values go in first, so the explicit puts below override any header
                    // key with the same name.
                    if (header != null){
                        for (String key : header.keySet()) {
                            parmsMap.put(key, StringUtils.checkString(header.getString(key)));
                        }
                    }

                    parmsMap.put("jobbill_id", models.getId());
                    parmsMap.put("scheme_id", scheme_id);
                    parmsMap.put("type_id", type_id);
                    parmsMap.put("sku_id", sku_id);
                    parmsMap.put("wp_id", wp_id);
                    parmsMap.put("sku_name", models.getSku_name());
                    parmsMap.put("wp_name", models.getWp_name());
                    parmsMap.put("samp_uqty", samp_uqty);
                    parmsMap.put("ok_uqty", ok_uqty);
                    parmsMap.put("scrap_uqty", scrap_uqty);
                    parmsMap.put("quitems", quItemsList);
                    parmsMap.put("note", tv_note.getText());
                    parmsMap.put("suggestion", mQuItemuggestion);
                    parmsMap.put("checked_item", mesQuInspecCheckedItemModels);
                    // Bill date in whole seconds: for example 5,500 ms becomes 5.
                    parmsMap.put("bill_date", new Date().getTime() / 1000);
                    parmsMap.put("attachment", loadFileAndImageView.getAttachment());

                    // The parameter map is merged into one JSON object and sent as a single string
                    // under "savadata"; the approval values travel beside it as "other_params".
                    json.putAll(parmsMap);
                    saveMap.put("savadata", json.toJSONString());
                    saveMap.put("company_id", GlobalVariableUtils.getCompanyId());
                    saveMap.put("other_params",mesExamineView.getExamineValue());

                    // The progress dialog is dismissed in the error callback and in the success
                    // path.
                    final MaterialDialog loading = PromptManager.showIndeterminateProgressDialog(MesQuInspecItemListActivity.this, getResources().getString(R.string.is_posting));

                    NetworkLayerApi.mesQualitySaveNew(saveMap, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The success steps run only when the response is non-null.
                            if (response != null){
                                loading.dismiss();
                                ToastUtils.showShort(getResources().getString(R.string.application_save_success));

                                // Type 0 targets the first-inspection selector, type 1 the on-site
                                // selector, and every other type the quality check list; the
                                // intent goes back to the caller through setResult.
                                if (type_id == 0) {
                                    intent = new Intent(MesQuInspecItemListActivity.this,MesJobbillFirstquSelectActivity.class);
                                }else if (type_id == 1) {
                                    intent = new Intent(MesQuInspecItemListActivity.this,MesJobbillonsidequSelectActivity.class);
                                }else {
                                    intent = new Intent(MesQuInspecItemListActivity.this,MesQualityCheckListActivity.class);
                                }
                                setResult(Activity.RESULT_OK, intent);
                                // Posted sticky so a subscriber that registers after this activity
                                // finishes still receives the refresh.
                                EventBusUtils.postSticky(new FromRefreshEvent(true));
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Shows the Volley error message, then dismisses the progress dialog.
                            ToastUtils.showShort(error.getMessage());
                            loading.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("质量检验失败，请稍后重试");
                }

            }
        });
    }

    @Override
    protected void initEvent() {
        // Registers this activity on the event bus before any listeners are attached.
        EventBusUtils.register(this);
        setLeftDefault();
        sampUqtyTv.setOnClickListener(this);
        okUqtyTv.setOnClickListener(this);
        scrapUqtyTv.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        checkDrawing.setOnClickListener(this);
        // Each keypad callback writes its result with two decimals, and a blank result becomes
        // "0.00".
        msampUqtyBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_main_samp_uqty_rl), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String result) {
                if (StringUtils.isNotBlank(result)) {
                    sampUqtyTv.setRightTextViewText(df.format(Double.valueOf(result)));
                } else {
                    sampUqtyTv.setRightTextViewText(df.format(0));
                }
            }

            @Override
            public void complete() {
            }
        });

        mokUqtyBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_main_ok_uqty_rl), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String result) {
                if (StringUtils.isNotBlank(result)) {
                    okUqtyTv.setRightTextViewText(df.format(Double.valueOf(result)));
                } else {
                    okUqtyTv.setRightTextViewText(df.format(0));
                }
            }

            @Override
            public void complete() {
            }
        });

        // Listens on the ok quantity's text view, so a change from the keypad also triggers this
        // watcher.
        okUqtyTv.tvRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Scrap is recomputed only when both quantities are positive and ok does not
                // exceed sample, e.g. sample 10 and ok 7.5 give scrap "2.50"; with ok 12 a toast
                // appears and scrap keeps its old value.
                double ok_uqty = Double.valueOf(okUqtyTv.getText());
                double samp_uqty = Double.valueOf(sampUqtyTv.getText());
                if (ok_uqty > 0 && samp_uqty > 0){
                    if (ok_uqty > samp_uqty) {
                        ToastUtils.showShort("合格数量不能大于抽样数量！");
                        return;
                    }
                    scrapUqtyTv.setRightTextViewText(df.format(samp_uqty - ok_uqty));
                }

            }
        });

        // Scrap can also be typed directly, but a later change to the ok quantity overwrites it.
        mscrapUqtyBoardHelper = new NumberKeyBoardHelper(this, findViewById(R.id.create_quality_main_scrap_uqty_rl), false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String result) {
                if (StringUtils.isNotBlank(result)) {
                    scrapUqtyTv.setRightTextViewText(df.format(Double.valueOf(result)));
                } else {
                    scrapUqtyTv.setRightTextViewText(df.format(0));
                }
            }

            @Override
            public void complete() {
            }
        });

        mQuItemuggestionRg.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    /**
     * Mirrors the checked radio button into each button's selected state, so exactly one of the
     * pair is selected.
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.nopast_rb:
                    mQuItemuggestionPast.setSelected(false);
                    mQuItemuggestionNoPast.setSelected(true);
                    break;
                case R.id.past_rb:
                    mQuItemuggestionPast.setSelected(true);
                    mQuItemuggestionNoPast.setSelected(false);
                    break;
            }
        }
    };
    /**
     * Routes taps on the drawing row, the three quantity rows and the checked-items row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.check_drawing:
                Map<String, Object> params = new HashMap<>();
                // The drawing lookup uses the job bill id both as "data_id" and as the string id
                // argument.
                params.put("object_key", "bill_mes_rc_jobbill");
                params.put("data_id", models.getId());
                MesDrawingHelper.getInstance().checkDrawing(this, models.getId()+"", params);
                break;
            case R.id.create_quality_main_samp_uqty_rl://抽样数量
                // Each keypad is reset to "0" before it opens, so entry starts from zero and not
                // from the current value.
                msampUqtyBoardHelper.setValue("0");
                msampUqtyBoardHelper.showKeyBoardMenu();
                break;
            case R.id.create_quality_main_ok_uqty_rl://合格数量

                mokUqtyBoardHelper.setValue("0");
                mokUqtyBoardHelper.showKeyBoardMenu();

                break;
            case R.id.create_quality_main_scrap_uqty_rl: {//报废数量

                mscrapUqtyBoardHelper.setValue("0");
                mscrapUqtyBoardHelper.showKeyBoardMenu();

                break;
            }
            case R.id.create_quality_main_check_item_rl: {

                // This local intent shadows the field, which keeps the launching intent untouched.
                Intent intent = new Intent();
                intent.setClass(MesQuInspecItemListActivity.this,MesJobbillBomEntryListActivity.class);
                intent.putExtra(MesJobbillBomEntryListActivity.WORK_ID, work_id);
                intent.putExtra(MesJobbillBomEntryListActivity.WP_ID, wp_id);
                intent.putExtra(MesJobbillBomEntryListActivity.JOB_UQTY, job_uqty);
                // The picker's selection comes back through onActivityResult under this request
                // code.
                startActivityForResult(intent, REQUEST_QU_CHECKED_ITEM_CODE);
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The pass verdict is selected by default, so submission sends "0" unless the user changes
        // it.
        mQuItemuggestionRg.check(mQuItemuggestionPast.getId());
        intent = getIntent();

        if (intent.getExtras() != null) {
            // Defaults to 0 when the "bill_id" extra is absent.
            jobbill_id = intent.getLongExtra("bill_id", 0);
            if (intent.hasExtra("choosejobbills")) {
                jobbillmodel = (MesjobbillModel) intent.getSerializableExtra("choosejobbills");
                models = jobbillmodel;
                // Called only after models has been set from the extra.
                getFromHeader();
                if (jobbillmodel != null) {

                    topTitle.setText(models.getRc_no().toString() + "/" + models.getSku_no().toString() + "/" + models.getSku_name().toString() + "/" + models.getWp_name().toString());
                    itemLayout.setRightTextViewText("否");//质检项目默认值为"否"
                    scheme_id = jobbillmodel.getParentid();
                    wp_id = jobbillmodel.getWp_id();
                    sku_id = jobbillmodel.getSku_id();
                    work_id = jobbillmodel.getWork_id();
                    job_uqty = jobbillmodel.getSubplusuqty();//可报数量
                    // The on-site flag sets type 1, the first-inspection flag then overrides it to
                    // 0, and an explicit "type_id" extra overrides both; e.g. both flags at 1 and
                    // no extra give type 0.
                    if (jobbillmodel.getIs_onsidequality() == 1){
                        type_id = 1;
                    }
                    if (jobbillmodel.getIs_firstquality() == 1){
                        type_id = 0;
                    }

                    if (intent.hasExtra("type_id")) {//1巡检，0:首检
                        type_id = intent.getIntExtra("type_id",-1);
                    }
                    // Types 1, 2 and 5 get their own prefix; every other type, 0 included, keeps
                    // the first-inspection prefix.
                    String item_name = "首检"+getString(R.string.application_name_for_mes_first_quality_item);
                    if (type_id == 1) {
                        item_name = "巡检"+getString(R.string.application_name_for_mes_first_quality_item);
                    }else if (type_id == 2) {
                        item_name = "随机巡检"+getString(R.string.application_name_for_mes_first_quality_item);
                    }else if (type_id == 5) {
                        item_name = "流传卡首检"+getString(R.string.application_name_for_mes_first_quality_item);
                    }
                    setText(item_name);

                    loadQuItemListData();
                }
            }
        }

        // Runs even when the intent had no extras, using whatever type_id holds at this point.
        getTemplateData();
    }

    /**
     * Chooses the template object key from type_id: types 1, 2 and 5 map to their own keys and any
     * other value uses the default key; the approval view is shown only when the response carries
     * a workflow_template.
     */
    private void getTemplateData(){
        Map<String, Object> templateParams = new HashMap<>();
        templateParams.put("company_id", UserUtils.getCompanyId());
        String objectKey = type_id == 1 ? "bill_mes_qu_inspec_wp_onside" : (type_id == 2 ? "bill_mes_qu_inspec_random_onside"
                : type_id == 5 ? "bill_mes_qu_inspec_rc_first" : "bill_mes_qu_inspec");
        templateParams.put("object_key", objectKey);
        templateParams.put("view_type", 21);
        NetworkLayerApi.getTemplateByObjectKey(templateParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Without a workflow_template the approval view keeps its current visibility;
                // failures are ignored in the error callback.
                if(response.containsKey("workflow_template")){
                    mesExamineView.setVisibility(View.VISIBLE);
                    mesExamineView.initExamine(response.getJSONObject("workflow_template").getJSONArray("entrys"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * Fails with a toast naming the first item in QuItms whose sample quantity parses to zero; an
     * empty list passes.
     */
    private boolean checkInput() {
        String mQuItemuggestion;
        if (mQuItemuggestionPast.isChecked()) {
            mQuItemuggestion="0";
        }else{
            mQuItemuggestion="1";
        }
        if (StringUtils.isBlank(mQuItemuggestion)) {
            ToastUtils.showShort("请选择检验意见！");
            return false;
        }

        for (int i=0;i<QuItms.size();i++){
            if (Double.valueOf(QuItms.get(i).getSamp_uqty()) == 0){
                ToastUtils.showShort("请输入质检项目["+QuItms.get(i).getItems_name()+"]的抽检数量，不能保存！");
                return false;
            }
        }
        return true;
    }
    /**
     * 组装质量检验保存参数
     *
     * @param quItms 质检项目
     * @param jobbillmodels 订单
     * @param mQuItemuggestion 检验意见
     * @return 保存参数，附件上传中时返回null
     */
    private Map<String, Object> getParamSave(List<MesQualityItemModel> quItms, MesjobbillModel jobbillmodels, String mQuItemuggestion) {
        // Builds a save map like the submit handler's, but with the quantities as displayed text;
        // returns null while attachments are uploading.
        Map<String, Object> params = new HashMap<String, Object>();

        JSONObject json = new JSONObject();
        List<JSONObject> itemList = new ArrayList<>();

        HashMap<String, Object> listMode = new HashMap<String, Object>();
        long companyid =(Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        JSONObject mes_qu_insp = new JSONObject();

        //循环赋值 质量检验项目
        for (int i = 0; i < quItms.size(); i++) {
            JSONObject quItemMode = new JSONObject();
            quItemMode.put("items_number", quItms.get(i).getItems_number());
            quItemMode.put("items_name", quItms.get(i).getItems_name());
            quItemMode.put("items_id", Long.valueOf(quItms.get(i).getItems_id()));
            quItemMode.put("value1", quItms.get(i).getValue1());
            quItemMode.put("value2", quItms.get(i).getValue2());
            quItemMode.put("value3", quItms.get(i).getValue3());
            quItemMode.put("value4", quItms.get(i).getValue4());
            quItemMode.put("value5", quItms.get(i).getValue5());
            quItemMode.put("value6", quItms.get(i).getValue6());
            quItemMode.put("value7", quItms.get(i).getValue7());
            quItemMode.put("value8", quItms.get(i).getValue8());
            quItemMode.put("value9", quItms.get(i).getValue9());
            quItemMode.put("value10", quItms.get(i).getValue10());
            quItemMode.put("samp_uqty", Double.valueOf(quItms.get(i).getSamp_uqty()));
            quItemMode.put("ok_uqty", Double.valueOf(quItms.get(i).getOk_uqty()));
            quItemMode.put("scrap_uqty", Double.valueOf(quItms.get(i).getScrap_uqty()));
            quItemMode.put("note", quItms.get(i).getNote());
            itemList.add(quItemMode);
        }

        // The upload check runs after the item rows are built, so that work is discarded when null
        // is returned.
        if (loadFileAndImageView.isLoadingUp()) {
            toast("还有附件正在上传，请稍等");
            return null;
        }

        //质量检验模块赋值
        listMode.put("jobbill_id", jobbillmodels.getId());
        listMode.put("scheme_id", scheme_id);
        listMode.put("type_id", type_id);
        listMode.put("sku_id", sku_id);
        listMode.put("wp_id", wp_id);
        listMode.put("sku_name", jobbillmodels.getSku_name());
        listMode.put("wp_name", jobbillmodels.getWp_name());
        listMode.put("samp_uqty", sampUqtyTv.getText());
        listMode.put("ok_uqty", okUqtyTv.getText());
        listMode.put("scrap_uqty", scrapUqtyTv.getText());
        listMode.put("quitems", itemList);
        listMode.put("suggestion", mQuItemuggestion);

        // Attachment entries are merged first, so fields from listMode replace any attachment key
        // of the same name.
        json.putAll(loadFileAndImageView.getAttachment());
        json.putAll(listMode);
        params.put("savadata", json.toJSONString());
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        return params;

    }

    /**
     * 接收选中的质检对象
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless the result is RESULT_OK and carries data.
        if (data != null && resultCode == Activity.RESULT_OK) {

            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_QU_CHECKED_ITEM_CODE && data.hasExtra("choosequalitycheckeditem")) {
                    // The row label becomes "是" only for a non-empty selection; an empty list
                    // leaves the previous label in place.
                    mesQuInspecCheckedItemModels = (List<MesQuInspecCheckedItemModel>) data.getSerializableExtra("choosequalitycheckeditem");
                    if (mesQuInspecCheckedItemModels.size() > 0 ){
                        itemLayout.setRightTextViewText("是");
                    }
                }
            }
        }
    }


    @Override
    protected int getActivityTag(){
        // The tag is an integer resource id, not a literal value.
        return R.integer.MesQuInspecItemListActivity;
    }

    @Override
    protected int getLayoutResId() {
        // Layout that holds every view looked up in initView.
        return R.layout.mes_quitem_list_layout;
    }
}
