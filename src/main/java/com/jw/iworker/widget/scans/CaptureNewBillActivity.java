/*
 * Returns a scanned or typed code to the calling screen as an activity result instead of looking
 * it up. Each non-blank decoded string is put in the result under capture_data, together with the
 * batch-mode flag, and the activity finishes. When the intent asks for it, a text field is added
 * above the preview, and its search action goes through the same decode path. With a debugger
 * attached, tapping a mode toggle also opens a dialog for entering a code by hand, which is fed
 * into that same path.
 */
package com.jw.iworker.widget.scans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnBatchNumberDialogClickInvoker;
import com.jw.iworker.device.pda.ErpPdaScanHelper;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.SoundPlayUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.logWidget.LogEditText;

/**
 * Scanning activity
 * 扫描返回商品条码或批次号
 */
public class CaptureNewBillActivity extends CaptureActivity implements SurfaceHolder.Callback {

  public static final String IS_BATCH_NUMBER = "is_picker_number";
  public static final String IS_BATCH_NUM_BILL = "is_picker_bill";
  public static final String HAS_TITLE_SEARCH = "has_title_search";

  /**
   * Set from IS_BATCH_NUM_BILL; when that extra is present, an attached debugger also turns it on.
   */
  protected boolean isBatchNumBill = false;
  protected MaterialDialog materialDialog;
  private MaterialDialog numberDialog;
  private LogEditText mTextView;
  /**
   * When true, onCreate adds the typed-search header.
   */
  private boolean hasTitleSearch;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    final Intent intent = getIntent();
    if (intent.hasExtra(IS_BATCH_NUM_BILL)) {
      isBatchNumBill = intent.getBooleanExtra(IS_BATCH_NUM_BILL, false) || Debug
        .isDebuggerConnected();
    }
    if (intent.hasExtra(HAS_TITLE_SEARCH)) {
      hasTitleSearch = intent.getBooleanExtra(HAS_TITLE_SEARCH, false);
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
          if (pdaScanCallback) {
            stopCaptureQRcode();
            ErpPdaScanHelper.getInstance(CaptureNewBillActivity.this).openScan();
          }
           // The manual entry dialog stands in for a scan; confirming an empty entry submits a
           // fixed default code.
           if(Debug.isDebuggerConnected()){
            numberDialog = PromptManager.showAddBatchNumberDialog(CaptureNewBillActivity.this, new OnBatchNumberDialogClickInvoker() {
              @Override
              public void onSureInvoke(String batchNumberContent) {
                displayContents = StringUtils.isBlank(batchNumberContent)?"234234":batchNumberContent;
                handleDecodeInternally(displayContents);
                disMissDialog();
              }

              @Override
              public void onContinueInvoke(String batchNumberContent) {
                disMissDialog();
              }

              @Override
              public void onDismissDialog() {
                disMissDialog();
              }
            });
          }
        }
      });
      scansBarCode.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          scansBarCode.setSelected(true);
          scansBatch.setSelected(false);
          if (pdaScanCallback) {
            stopCaptureQRcode();
            ErpPdaScanHelper.getInstance(CaptureNewBillActivity.this).openScan();
          }
           if(Debug.isDebuggerConnected()){
            numberDialog = PromptManager.showAddBatchNumberDialog(CaptureNewBillActivity.this, new OnBatchNumberDialogClickInvoker() {
              @Override
              public void onSureInvoke(String batchNumberContent) {
                displayContents = StringUtils.isBlank(batchNumberContent)?"8521479632147":batchNumberContent;
                handleDecodeInternally(displayContents);
                disMissDialog();
              }

              @Override
              public void onContinueInvoke(String batchNumberContent) {
                disMissDialog();
              }

              @Override
              public void onDismissDialog() {
                disMissDialog();
              }
            });
          }
        }
      });
    }
    // Passes null because the override builds its own header and ignores the argument.
    if (hasTitleSearch) {
      addHeaderView(null);
    }
  }

  /**
   * Called from each manual entry dialog callback; clearing the field makes repeated calls do
   * nothing.
   */
  protected void disMissDialog() {
    if(numberDialog!=null){
      PromptManager.dismissDialog(numberDialog);
      numberDialog = null;
    }
  }

  /**
   * Ignores the passed view and builds a search field with a clear button, inset by 15% of the
   * device width on each side. For example, a 720 px wide screen gives 108 px per side. Submitting
   * the field sends its text through handleDecodeInternally.
   */
  @Override
  protected LinearLayout addHeaderView(View headerView) {
    final View titleView = View.inflate(getBaseContext(), R.layout.edit_layout_with_clean, null);
    mTextView = (LogEditText) titleView.findViewById(R.id.edit_text);
    mTextView.setEntrySubmit(new CallBack<Boolean>() {
      @Override
      public void callBack(Boolean entryVal) {
        if (entryVal) {//点击搜索按钮
          handleDecodeInternally(mTextView.getText().toString());
        }
      }
    });
    ImageView clearEditTextBtn = (ImageView) titleView.findViewById(R.id.clear_edit_text);
    clearEditTextBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mTextView.setText("");
      }
    });
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    params.rightMargin = (int) (DeviceUtils.getDeviceWidth(this) * 0.15);
    params.leftMargin = (int) (DeviceUtils.getDeviceWidth(this) * 0.15);
    titleView.setLayoutParams(params);
    return super.addHeaderView(titleView);
  }

  /**
   * A blank result, such as an empty typed search, is stored but otherwise ignored: no sound, no
   * result, and the activity stays open.
   */
  @Override
  protected void handleDecodeInternally(String rawResult) {
    displayContents = rawResult;
    if (StringUtils.isNotBlank(rawResult)) {
      SoundPlayUtils.play(1);
      Intent intent = getJumpIntent();
      intent.putExtra("capture_data", displayContents);
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    PromptManager.dismissDialog(materialDialog);
  }

  /**
   * The flag reflects the toggle at decode time; when the toggle bar is hidden it is always false.
   */
  protected Intent getJumpIntent() {
    final Intent resultIntent = new Intent();
    resultIntent.putExtra(IS_BATCH_NUMBER, scansBatch.isSelected());
    return resultIntent;
  }
}
