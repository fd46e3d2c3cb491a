package com.jw.iworker.widget.scans;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.device.pda.ErpPdaScanHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUserInfoStoreHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpGoodsListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.query.ErpStoreQueryActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.query.ErpWarehouseQueryActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.ErpStoreTakingActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.SoundPlayUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 打开扫描的类，需要处理的页面可以通过 intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
 */
@Deprecated
public class CaptureBillActivity extends CaptureActivity implements SurfaceHolder.Callback {

  /**
   * Screen opened with a found item when handleBySelf is set; ErpGoodsListActivity is used when
   * this is null.
   */
  protected Class classActivity;
  /**
   * Read once at creation: when true, a found item is handed to a new screen instead of being
   * added to the cached cart.
   */
  protected boolean handleBySelf;
  public static final int CAPTURE_RESULT_CODE = 1318;
  public static final String IS_BATCH_NUMBER = "is_picker_number";
  public static final String IS_BATCH_NUM_BILL = "is_picker_bill";
  public static final String SCAN_SALE_BILL_MODEL = "scan_sale_bill_model";
  /**
   * When false, the batch/barcode toggle bar is hidden and barcode mode is forced.
   */
  protected boolean isBatchNumBill = false;
  protected ErpCommonEnum.BillType billType = null;
  /**
   * Zero when the intent carries no store id; a sales bill with zero asks the server for the
   * user's store before searching.
   */
  protected long store_id;
  /**
   * Progress dialog for the lookup; whether it is showing also tells the search response if the
   * user cancelled.
   */
  protected MaterialDialog materialDialog;
  private MaterialDialog numberDialog;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    final Intent intent = getIntent();
    if (intent.hasExtra(ErpBaseActivity.ERP_BILL_TYPE)) {
      billType = (ErpCommonEnum.BillType) intent.getSerializableExtra(ErpBaseActivity.ERP_BILL_TYPE);
    }
    if (intent.hasExtra(ErpBaseActivity.ERP_STORE_ID)) {
      store_id = intent.getLongExtra(ErpBaseActivity.ERP_STORE_ID, 0);
    }
    if (intent.hasExtra("handleBySelf")) {          //处理后的跳转方式在初始化时确认
      handleBySelf = intent.getBooleanExtra("handleBySelf", false);
    }
    if (intent.hasExtra("class_activity")) {
      classActivity = (Class) intent.getSerializableExtra("class_activity");
    }
    if (intent.hasExtra(IS_BATCH_NUM_BILL)) {
      isBatchNumBill = intent.getBooleanExtra(IS_BATCH_NUM_BILL, false);
    }
    if (!isBatchNumBill) {
      scansBottomView.setVisibility(View.GONE);
      scansBatch.setSelected(false);
      scansBarCode.setSelected(true);
    } else {
      scansBottomView.setVisibility(View.VISIBLE);
      scansBatch.setSelected(true);
      scansBatch.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          scansBatch.setSelected(true);
          scansBarCode.setSelected(false);
          // When a PDA scanner is in use, the camera decoder is stopped and the hardware scanner
          // is reopened after the mode switch.
          if (pdaScanCallback) {
            stopCaptureQRcode();
            ErpPdaScanHelper.getInstance(CaptureBillActivity.this).openScan();
          }
        }
      });
      scansBarCode.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          scansBarCode.setSelected(true);
          scansBatch.setSelected(false);
          if (pdaScanCallback) {
            stopCaptureQRcode();
            ErpPdaScanHelper.getInstance(CaptureBillActivity.this).openScan();
          }
        }
      });
    }
  }

  protected void disMissDialog() {
    if(numberDialog!=null){
      PromptManager.dismissDialog(numberDialog);
      numberDialog = null;
    }
  }

  private void toToolsSearchList() {
    final Intent returnIntent = getJumpIntent();
    returnIntent.putExtra("capture_activity", displayContents);
    setResult(Activity.RESULT_OK, returnIntent);
    finish();
  }

  @Override
  protected void handleDecodeInternally(String rawResult) {
    // Without a bill type the scan is left to the parent's own handling.
    if (billType == null) {
      super.handleDecodeInternally(rawResult);
      return;
    }
    displayContents = rawResult;
    Intent intent = getJumpIntent();
    SoundPlayUtils.play(1);
    if (ErpCommonEnum.BillType.STORE_INVENTORY == billType) {
      intent.setClass(getBaseContext(), ErpStoreQueryActivity.class);
      intent.putExtra("capture_activity", displayContents);
      startActivity(intent);
      finish();
    } else if (billType == ErpCommonEnum.BillType.WAREHOUSE_INVENTORY) {
      intent.setClass(getBaseContext(), ErpWarehouseQueryActivity.class);
      intent.putExtra("capture_activity", displayContents);
      startActivity(intent);
      finish();
    } else if (billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL
      || billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL) {
      intent.setClass(getBaseContext(), ErpStoreTakingActivity.class);
      intent.putExtra("capture_activity", displayContents);
      startActivity(intent);
      finish();
    } else if (billType == ErpCommonEnum.BillType.TOOLS_CONTROLS) { //工具
      intent.putExtra("capture_activity", displayContents);
      setResult(Activity.RESULT_OK, intent);
      finish();
    } else {
      // The progress dialog is created once and reused across scans; its cancel listener resumes
      // the camera preview so the user can scan again after cancelling.
      if (materialDialog == null)
        materialDialog = PromptManager.showIndeterminateProgressDialog(this, "正在获取扫描结果,请稍后...");
      materialDialog.setCancelable(true);
      materialDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          restartScan();
          dialog.dismiss();
        }
      });

      if (!materialDialog.isShowing()) {
        materialDialog.show();
      }
      if (billType == ErpCommonEnum.BillType.SALE_BILL &&
        store_id == 0) {//销售单确认是否有销售门店
        getUserInfoInStore();
      } else {
        todoSearch();
      }
    }
  }

  /**
   * Builds the fuzzy-search request from the company id in preferences (0 if unset), the bill
   * type's object key, and the scan under search_batch or search_content as the toggle says. For a
   * sales bill, an explicit store_id takes precedence over the store fetched into the application
   * field.
   */
  protected synchronized void todoSearch() {
    Map<String, Object> paramsMap = new HashMap<>();
    long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
    paramsMap.put("company_id", companyId);
    if (null != billType) {
      paramsMap.put("object_key", billType.getObject_key());
    }
    if (scansBatch.isSelected()) {
      paramsMap.put("search_batch", displayContents);
    } else if (scansBarCode.isSelected()) {
      paramsMap.put("search_content", displayContents);
    }
    if (billType == ErpCommonEnum.BillType.SALE_BILL &&
      store_id > 0) {
      paramsMap.put("store_id", store_id);
    } else if (billType == ErpCommonEnum.BillType.SALE_BILL &&
      IworkerApplication.erpUserInfoStoresModel != null) {
      paramsMap.put("store_id", IworkerApplication.erpUserInfoStoresModel.getId());
    }

    NetworkLayerApi.getGoodsForFuzzySearch(paramsMap, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        // A cancelled dialog means the user gave up on this scan, so the late response is dropped.
        if (materialDialog != null && !materialDialog.isShowing()) {
          return;
        }
        PromptManager.dismissDialog(materialDialog);
        try {
          if (response.containsKey("sku_list")) {
            JSONArray skuList = response.getJSONArray("sku_list");
            if (skuList != null && skuList.size() > 0) {
              // Only the first returned sku is used, however many match.
              ErpGoodsModel jsonObject = ErpGoodsDetailHelper.getGoodsWithDic(skuList.getJSONObject(0));
              if (scansBatch.isSelected()) {//验证商品信息
                // In batch mode, the item already cached for this bill is fetched so that a
                // repeated batch number can be refused.
                ErpGoodsModel cacheModel = ErpCacheDataFromUI.getCacheSelectGoodsList(billType, jsonObject);
                if (cacheModel != null) {
                  String batch_number = cacheModel.getBatch_number();
                  // The scan is rejected as already added only if it equals one of the cached
                  // batch numbers (joined with commas) exactly.
                  if (verifyScanString(batch_number, displayContents)) {
                    return;
                  }
                }
                // The scanned text becomes the item's batch number.
                jsonObject.setBatch_number(displayContents);
              }
              if (jsonObject.getCartnNumber() <= 0) { //数量未设置时默认为1
                jsonObject.setCartnNumber(1);
              }
              if (handleBySelf) {//自己处理跳转的方式 如：销售单
                Intent intent = getJumpIntent();
                intent.setClass(CaptureBillActivity.this.getBaseContext(),
                  classActivity != null ? classActivity : ErpGoodsListActivity.class);
                intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
                intent.putExtra(SCAN_SALE_BILL_MODEL, jsonObject);
                startActivity(intent);
                finish();
                return;
              }
              // Otherwise the item is merged into this bill type's cached cart list, and the
              // activity closes without setting a result.
              ErpCacheDataFromUI.saveCacheUICartGoodsList(ErpUtils.adapterAddItem(ErpCacheDataFromUI
                .getCacheUICartGoodsList(billType), jsonObject), billType);
              finish();
              return;
            }
          }
          // Reached when sku_list is missing or empty: error sound, then a message naming the
          // batch field when GoodsBatchHelper supplies one, then the activity closes.
          SoundPlayUtils.play(5);
          if (scansBatch.isSelected()) {
            new GoodsBatchHelper(new ErpGoodsModel(), billType).getBatchFieldName(new CallBack<String>() {
              @Override
              public void callBack(String batchFiledName) {
                ToastUtils.showShort("本店没有该"
                  + (StringUtils.isBlank(batchFiledName) ? "商品" : batchFiledName + "的商品"));
              }
            });
          } else {
            ToastUtils.showShort(getResources().getString(R.string.msg_not_find_goods));
          }
          restartScan();
          finish();
        } catch (Exception e) {
          // A parse failure keeps the activity open and resumes scanning; the progress dialog was
          // already dismissed before the try.
          SoundPlayUtils.play(5);
          restartScan();
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // A network error closes the activity after the error toast.
        SoundPlayUtils.play(5);
        dissScanningDialog();
        ToastUtils.showNetErrorToast();
        finish();
      }
    });

  }

  protected void dissScanningDialog() {
    PromptManager.dismissDialog(materialDialog);
    restartScan();
  }


  /**
   * Returns true when currentContent equals one of the comma-separated entries in recordedContent.
   * For example, "B1,B2" with "B2" is rejected, while "b2" passes because the match is exact. On a
   * match it shows an already-added dialog and resumes scanning.
   */
  private boolean verifyScanString(String recordedContent, String currentContent) {
    if (StringUtils.isNotBlank(recordedContent) && Arrays.asList(recordedContent.split(",")).contains(currentContent)) {
      new GoodsBatchHelper(new ErpGoodsModel(), billType).getBatchFieldName(new CallBack<String>() {
        @Override
        public void callBack(String batchFiledName) {
          String[] strings = new String[1];
          strings[0] = "该" + (StringUtils.isBlank(batchFiledName) ? "商品已添加" : batchFiledName + "的商品已添加");
          new MaterialDialog.Builder(CaptureBillActivity.this)
            .items(strings)
            .theme(Theme.LIGHT)
            .itemsCallback(new MaterialDialog.ListCallback() {
              @Override
              public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
              }
            })
            .positiveText("知道了")
            .show();
        }
      });
      restartScan();
      return true;
    }
    return false;
  }


  /**
   * 获取用户关联销售门店
   */
  protected void getUserInfoInStore() {
    NetworkLayerApi.getErpUserInfoInStore(new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        if (response != null) {
          // The store is parsed and the search continues only when ret is not 10000 and data is
          // not an explicit null; otherwise the no-store message is shown and the dialog closed.
          if (!(response.containsKey("ret") && response.getIntValue("ret") == 10000) &&
            !(response.containsKey("data") && response.get("data") == null)) {
            IworkerApplication.erpUserInfoStoresModel = ErpUserInfoStoreHelper.getUserInfoFopDrc(response);
            todoSearch();
            return;
          } else {
            ToastUtils.showShort(getString(R.string.erp_no_get_userinfo_in_sort));
            dissScanningDialog();
          }
        }
        // A null response skips both branches and only resumes scanning.
        restartScan();
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        ToastUtils.showShort(getString(R.string.erp_no_get_userinfo_in_sort));
        // Clearing the shared store means a later sales-bill search sends no store_id.
        IworkerApplication.erpUserInfoStoresModel = null;
        dissScanningDialog();
      }
    });
  }

  /**
   * Does nothing until a result has been decoded, since lastResult is null before then.
   */
  protected void restartScan() {
    if (lastResult != null) {
      restartPreviewAfterDelay(0L);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // If this leaves the dialog not showing, a lookup response arriving later returns early at its
    // isShowing check.
    PromptManager.dismissDialog(materialDialog);
  }

  /**
   * Every outgoing intent records whether batch mode was selected at that moment, under
   * IS_BATCH_NUMBER.
   */
  protected Intent getJumpIntent() {
    final Intent resultIntent = new Intent();
    resultIntent.putExtra(IS_BATCH_NUMBER, scansBatch.isSelected());
    return resultIntent;
  }
}
