/*
 * Collects batch numbers for one goods SKU until their count reaches the requested quantity, then
 * hands them back to the caller through EventBus. Entries come from four sources: a manual-entry
 * dialog, a server call that generates them, a camera capture screen, and a PDA hardware scanner.
 * All of them write into the shared captureList, and each change goes through refreshAdapter.
 * refreshAdapter updates the list, the count label, the add button and the title scan icon.
 * initData reads the intent extras, optionally fetches goods details, and can switch the screen to
 * a read-only detail mode that hides every editing control.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.ToolsBatchNumberAdapter;
import com.jw.iworker.commons.OnBatchNumberDialogClickInvoker;
import com.jw.iworker.device.pda.ErpPdaScanHelper;
import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaScanException;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.SoundPlayUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ToolsBatchGenerateView;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogListView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.scans.CaptureBatchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ToolsBatchNumberActivity extends BaseActivity {

    /**
     * Request code that links the camera capture launch in detailAddIvVisibility to the check in
     * onActivityResult.
     */
    private final  int CAPTURE_PICKER_REQUEST_CODE = 1101;//扫描回调
    /**
     * Intent extra keys read in initData; the value "1" under NO_SHOW_AUTO_CREATE_BATCH hides the
     * auto-generate button.
     */
    public static final String NO_SHOW_AUTO_CREATE_BATCH = "no_show_auto_create_batch";
    public static final String SET_GOODS_NUMBER = "set_goods_number";
    public static final String SET_GOODS_SKUID = "set_goods_skuId";
    public static final String HAS_GENERATE_BATCH = "has_generate_batch";
    public static final String ISDETAIL_VIEW = "is_detail_view";
    public static final String BTACH_TYPE_NAME = "btach_type_name";//先具体使用的批次类型
    private static final String TAG = "ToolsBatchNumberActivit";
    private ToolsBatchNumberAdapter adapter;
    /**
     * Stays 0 unless the intent supplies one, and only a positive value triggers the goods detail
     * request.
     */
    private long skuId = 0;
    /**
     * Target count of batch entries; when the extra is missing it stays 0, so an empty list
     * already counts as complete.
     */
    private double goodsNumber = 0;
    private LogTextView name, details, code, barCode;
    private LogImageView icon;
    private TextView numberAmountTv,batchTitle;
    private TextView stagingTv;//暂存
    private TextView sendNumberTv;//生成批次
    private LogListView batchNumberLv;
    /**
     * Goods detail returned by the server; on submit it is merged into the first batch entry.
     */
    private JSONObject detail;
    /**
     * Ordered batch strings shown in the list; the adapter delete callback removes entries by
     * position.
     */
    private List<String> captureList = new ArrayList<>();
    /**
     * Holds only the manual-entry dialog, so disMissDialog can close it once enough entries exist.
     */
    private MaterialDialog materialDialog = null;
    private String noShowAutoCreateBatch;
    private ToolsBatchGenerateView addBatch;
    private ToolsBatchGenerateView automaticallyBatch;
    private String batchTypeName = "";
    private LinearLayout bottomButtonLayout;
    private boolean isDetail; //是否是详情查看
    /**
     * Must be non-null for the submit button to do anything.
     */
    protected BackResultModel backResultModel;

    @Override
    protected int getActivityTag() {
        return R.integer.ToolsBatchNumberActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tools_batch_number_layout;
    }


    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name = (LogTextView) findViewById(R.id.goods_name);
        details = (LogTextView) findViewById(R.id.goods_details);
        code = (LogTextView) findViewById(R.id.goods_code);
        barCode = (LogTextView) findViewById(R.id.goods_bar_code);
        icon = (LogImageView) findViewById(R.id.goods_icon);
        numberAmountTv = (TextView) findViewById(R.id.amount_tv);
        stagingTv = (TextView) findViewById(R.id.cart_staging_tv);
        sendNumberTv = (TextView) findViewById(R.id.cart_send_number_tv);
        batchNumberLv = (LogListView) findViewById(R.id.add_batch_number_lv);
        batchTitle = (TextView) findViewById(R.id.batch_title);
        bottomButtonLayout = (LinearLayout) findViewById(R.id.bottom_button_layout);
        adapter = new ToolsBatchNumberAdapter();
        batchNumberLv.setAdapter(adapter);
        addBatch = (ToolsBatchGenerateView) findViewById(R.id.add_number_button);
        automaticallyBatch = (ToolsBatchGenerateView) findViewById(R.id.automatically_batch);
    }

    @Override
    protected void initEvent() {
        // Removes the tapped row by adapter position; the size guard skips removal when the list
        // is empty.
        adapter.setDeleteItemBack(new ToolsBatchNumberAdapter.DeleteItemBack() {
            @Override
            public void deleteItem(int postion) {
                if(captureList != null && captureList.size() > 0 ){
                    captureList.remove(postion);
                    refreshAdapter();
                }
            }
        });
        addBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBatchNumberDialog();
            }
        });
        automaticallyBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAutomaticallyBatch();
            }
        });
        stagingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();//暂存就是直接退出
            }
        });
        sendNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a result model the click is ignored and the screen stays open.
                if(backResultModel  != null){
                    // Posting needs at least one entry and a fetched detail; otherwise the screen
                    // just closes with nothing sent.
                    if (CollectionUtils.isNotEmpty(captureList) && CollectionUtils.isNotEmpty(detail)){
                        try {
                            // Parses the first entry as a JSON object and copies its keys over the
                            // detail, so entry values win on shared keys. For example, detail
                            // {"name":"A"} and entry {"batch":"B1"} become
                            // {"name":"A","batch":"B1"}. This merged object then replaces the
                            // first entry.
                            JSONObject jsonObject = JSONObject.parseObject(captureList.get(0));
                            detail.putAll(jsonObject);
                            captureList.remove(0);
                            captureList.add(0,detail.toJSONString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The whole list is serialized as a JSON array of strings into the result
                        // model before it is broadcast.
                        backResultModel.setPostValues(JSONArray.toJSONString(captureList));
                        ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                        // Event code 2 is what the subscriber receives along with the result
                        // model.
                        toolsEventBusModel.setEventCode(2);
                        toolsEventBusModel.setEventObject(backResultModel);
                        EventBus.getDefault().post(toolsEventBusModel);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Keeps the dialog reference in the field so that refreshAdapter can close it once the
     * quantity is reached.
     */
    private void addBatchNumberDialog(){
        materialDialog = PromptManager.showAddBatchNumberDialog(this,new OnBatchNumberDialogClickInvoker() {
            @Override
            public void onSureInvoke(String batchNumber) {
               // "Sure" closes the dialog before adding the entry, while "continue" adds the entry
               // and leaves the dialog open for the next one.
               disMissDialog();
               setBatchNumBer(batchNumber);
            }

            @Override
            public void onContinueInvoke(String batchNumber) {
                setBatchNumBer(batchNumber);
            }

            @Override
            public void onDismissDialog() {
                disMissDialog();
            }
        });
    }

    /**
     * Asks the server for batch numbers for this SKU and quantity. On success the current list is
     * replaced, not appended to.
     */
    private void getAutomaticallyBatch() {
        Map<String,Object> param = new HashMap<>();
        param.put("sku_id",skuId);
        param.put("qty",goodsNumber);
        NetworkLayerApi.automaticallyGetBatch(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null){
                    try {
                        // Converts the response array to strings before clearing, so a conversion
                        // failure leaves the existing list intact.
                        List<String> list = JSON.parseArray(response.toJSONString(),String.class);
                        captureList.clear();
                        captureList.addAll(list);
                        refreshAdapter();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the only feedback is a toast with the error message.
                if (error!= null){
                    ToastUtils.showShort(error.getMessage());
                }
            }
        });
    }

    /**
     * Guards against the dialog never having been opened.
     */
    private void disMissDialog() {
        if (materialDialog != null) PromptManager.dismissDialog(materialDialog);
    }

    /**
     * Reads every setting from the launching intent, then applies detail-mode visibility. Each
     * extra is optional and falls back to the field default.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(SET_GOODS_NUMBER)) goodsNumber = intent.getDoubleExtra(SET_GOODS_NUMBER, 0);
        if (intent.hasExtra(SET_GOODS_SKUID)) skuId = intent.getLongExtra(SET_GOODS_SKUID, 0);
        if(intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)){
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
        // Preloads batches that were generated earlier, so reopening the screen shows them again.
        if(intent.hasExtra(HAS_GENERATE_BATCH))
            captureList.addAll((List<String>) intent.getSerializableExtra(HAS_GENERATE_BATCH));
        if (intent.hasExtra(BTACH_TYPE_NAME)){
            batchTypeName = intent.getStringExtra(BTACH_TYPE_NAME);
            batchTitle.setText(batchTypeName);
        }
        if (intent.hasExtra(ISDETAIL_VIEW)) //详情可查看批次
            isDetail = intent.getBooleanExtra(ISDETAIL_VIEW, false);
        // The detail request runs only when a positive SKU id was passed.
        if (skuId > 0) getGoodsDetailInformation();
        adapter.setIsDetailView(isDetail);
        // Detail mode hides the add button and the bottom bar, and the title switches between a
        // view hint and an edit hint followed by the batch type name.
        if (isDetail){ //详情界面底部按钮
           addBatch.setVisibility(View.GONE);//查看模式下隐藏掉
           bottomButtonLayout.setVisibility(View.GONE);
           setText(getString(R.string.tools_to_view_hint) + batchTypeName);
        }else {
            setText(getString(R.string.tools_to_edit_hint) + batchTypeName);
        }
        // Hiding the auto button here can be undone by initGoodsView, which checks the same flag
        // again when the goods arrive.
        if (intent.hasExtra(ToolsBatchNumberActivity.NO_SHOW_AUTO_CREATE_BATCH)) {
            noShowAutoCreateBatch = intent.getStringExtra(ToolsBatchNumberActivity.NO_SHOW_AUTO_CREATE_BATCH);
            if ("1".equals(noShowAutoCreateBatch)) {
                automaticallyBatch.setVisibility(View.GONE);
            }
        }
        // The final refresh makes the count label and button state match any preloaded batches.
        refreshAdapter();
    }

    /**
     * Blank input is dropped, so an empty submission from the dialog adds nothing.
     */
    private void setBatchNumBer(String batchNumBer) {
        if(StringUtils.isNotBlank(batchNumBer)){
            captureList.add(batchNumBer);
            refreshAdapter();
        }
    }

    /**
     * Single path for every list change: it pushes the list to the adapter, shows the count and
     * re-evaluates the add and scan controls.
     */
    private void refreshAdapter() {
        adapter.setNumberList(captureList);
        int size = captureList.size();
        numberAmountTv.setText(String.valueOf(size));
        detailAddIvVisibility(captureList.size());
    }

    /**
     * Loads the goods information for the header, with a progress dialog while it runs. The
     * response is also stored in detail for the submit merge.
     */
    private void getGoodsDetailInformation() {
        Map<String, Object> map = new HashMap<>();
        // This local dialog is separate from the materialDialog field, so disMissDialog never
        // closes it; both callbacks dismiss it.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_requesting));
        // The company id comes from preferences and defaults to 0 when none is stored.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        map.put("company_id", companyId);
        map.put("sku_id", skuId);
        NetworkLayerApi.getErpGoodsDetail(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                // A response without a "detail" key leaves the header empty and detail null, which
                // later blocks the submit post.
                if (response == null || !response.containsKey("detail")) return;
                detail = response.getJSONObject("detail");
                if (detail != null) {
                    ErpGoodsModel goodsWithDic = ErpGoodsDetailHelper.getGoodsWithDic(detail);
                    if (goodsWithDic == null) return;
                    initGoodsView(goodsWithDic);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
            }
        });
    }

    /**
     * Fills the header from the parsed goods model. The code and bar code rows become visible only
     * when their text is not blank.
     */
    private void initGoodsView(ErpGoodsModel goodsWithDic) {
        GlideUtils.load(goodsWithDic.getBmiddle_pic(), R.mipmap.erp_default_graph, icon);
        String parentname = goodsWithDic.getParentname();
        // Shows the parent name when present, otherwise the goods' own name.
        name.setText(StringUtils.isBlank(parentname) ? goodsWithDic.getName() : parentname);
        details.setText(ErpGoodsDetailHelper.getPropertyValueString(goodsWithDic.getProperty_value()));
        String number = goodsWithDic.getNumber();
        if (StringUtils.isNotBlank(number)) {
            code.setText(getString(R.string.tools_batch_goods_name_hint) + number);
            code.setVisibility(View.VISIBLE);
        }
        String stripeCode=String.valueOf(goodsWithDic.getStripe_code());
        if (StringUtils.isNotBlank(stripeCode)) {
            barCode.setText(getString(R.string.tools_batch_bar_code_hint) + stripeCode);
            barCode.setVisibility(View.VISIBLE);
        }
        // The auto-generate button needs a batch number rule id above 0 and edit mode. When these
        // conditions fail, its visibility is left as initData set it.
        if (goodsWithDic.getBatch_number_rule_id() > 0 && !isDetail ){//自动生成批次的条件一定要有批次规则并且不是可查看界面
            if (noShowAutoCreateBatch != null && "1".equals(noShowAutoCreateBatch))
                automaticallyBatch.setVisibility(View.GONE);
            else
                automaticallyBatch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the camera capture screen are used. Their "capture_data" list is
        // appended as is, with no duplicate check.
        if (resultCode == Activity.RESULT_OK && requestCode == CAPTURE_PICKER_REQUEST_CODE) {
            List<String> list = (List<String>) data.getSerializableExtra("capture_data");
            if (list != null) {
                captureList.addAll(list);
                refreshAdapter();
            }
        }
    }

    /**
     * Switches between "still collecting" and "quantity reached" states using the current entry
     * count.
     */
    private void detailAddIvVisibility(int captureListNu) {
        if (isDetail) {
            addBatch.setVisibility(View.GONE);
            return;
        }
        // Example: with goodsNumber 3, the third entry makes 3 >= 3. The open manual dialog
        // closes, the add button hides and the scan icon keeps its image but does nothing.
        if (captureListNu >= goodsNumber) {//商品数量已经足够
            disMissDialog();
            addBatch.setVisibility(View.GONE);
            setRightImageRes(R.mipmap.tools_batch_sanc, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
               }
            });
        } else {
            addBatch.setVisibility(View.VISIBLE);
            setRightImageRes(R.mipmap.tools_batch_sanc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a PDA with a registered callback, the hardware scanner is opened.
                    // Otherwise the camera screen is launched for the remaining amount.
                    if(pdaScanCallback != null ){
                        ErpPdaScanHelper.getInstance(activity).openScan();
                    }else {
                        Intent intent = new Intent(ToolsBatchNumberActivity.this,CaptureBatchActivity.class);
                        // Remaining quantity as a double; for example, 5 requested with 2
                        // collected passes 3.0.
                        intent.putExtra("goods_number",(goodsNumber - captureList.size()));
                        startActivityForResult(intent,CAPTURE_PICKER_REQUEST_CODE);
                    }

                }
            });
        }
    }

    /**
     * 生命周期
     */

    @Override
    protected void onResume() {
        // On PDA devices the scan helper is resumed and the callback re-registered each time,
        // since onPause destroys the scan module.
        super.onResume();
        if(PdaManager.isPdaAndSupportScan()){
            ErpPdaScanHelper.getInstance(this).resume();
            initPdaScan();
        }
    }

    @Override
    protected void onPause() {
        // Releases the scanner while the screen is not in front; onResume sets it up again.
        super.onPause();
        if(PdaManager.isPdaAndSupportScan()){
            ErpPdaScanHelper.getInstance(this).destroy();
            PdaManager.destroyScanModule();
        }
    }

    /**
     * 初始化条形码扫描器
     */
    private PdaScanCallback pdaScanCallback;
    /**
     * Registers the scan callback without opening the scanner; scanning starts only from the title
     * icon.
     */
    private void initPdaScan() {
        if(PdaManager.isPdaAndSupportScan()){
            pdaScanCallback = new PdaScanCallback() {

                @Override
                public void onScanStart() {

                }

                @Override
                public void onSuccess(String scanText) {
                    if(StringUtils.isNotBlank(scanText)){
                        // A code already in the list is ignored silently, with no sound.
                        if(captureList.contains(scanText)){
                            return;
                        }
                        // Sound 1 marks an accepted scan, and sound 2 in onFail marks a failed
                        // one.
                        SoundPlayUtils.play(1);
                        captureList.add(scanText);
                        refreshAdapter();
                    }
                }

                @Override
                public void onFail(PdaScanException exception) {
                    SoundPlayUtils.play(2);
                }
            };
            ErpPdaScanHelper.getInstance(activity).setScanCallbackNoOpen(pdaScanCallback);
        }

    }
}
