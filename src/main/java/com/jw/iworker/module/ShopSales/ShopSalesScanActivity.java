/*
 * Runs a shop sales scanner screen. It reads a code from the camera decoder or from a typed entry,
 * passes it to the result screen and then closes itself. onCreate loads the incoming extras and
 * wires the torch toggle, the stock picker, the bar/batch mode labels and the edit field. Both
 * input paths end in jumpScanNormalActivity, where the shared state field decides whether the code
 * goes out as "bar" or "batch". A stock picked on the picker screen comes back through
 * onActivityResult and replaces stock. The two slide animators are built on the first mode switch
 * and cancelled in onDestroy.
 */
package com.jw.iworker.module.ShopSales;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.payManager.OnKeyBackEditText;
import com.jw.iworker.widget.scans.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopSalesScanActivity extends CaptureActivity {
    private TextView openLightText;
    private RelativeLayout stockLayout;
    private OnKeyBackEditText codeEdit;
    private TextView scanBarText;
    private TextView scanBatchText;
    private TextView stockText;

    private ValueAnimator toBarAnimator;
    private ValueAnimator toBatchAnimator;

    /**
     * Start X of each mode label, captured on each switch click, so the animators slide the labels
     * relative to where they stood when clicked.
     */
    private float batchTextLeft;
    private float barTextLeft;
    public static final int SELECT_STOCK_REQUEST = 0x100;
    private static final int BATCH = 0;
    private static final int BAR = 1;
    /**
     * Scan mode, BATCH or BAR, starting at BAR. The click handlers compare it against the literals
     * 0 and 1, which match these constants.
     */
    private int state = BAR;
    private boolean openLight = false;
    /**
     * Set on every animation frame and cleared when the offset reaches the full 68dp, so mode
     * clicks made mid-slide are ignored.
     */
    private boolean anitmating = false;
    private ShopSalesHeaderModel headerInfo;
    public static final String STOCK = "stock";
    public static final String STORE = "store";
    private ShopSalesStoreModel store;
    private ShopsSalesStockModel stock;
    private String stockViewKey;
    private String batchViewKey;
    private InputMethodManager mInputMethodManager;
    /**
     * Replaced by the incoming list when "has_selected_goods" is present, and forwarded unchanged
     * to the result screen.
     */
    private List<CartGoodModel> cartGoods = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewfinderView.setMsg_default("");
        openLightText = (TextView) findViewById(R.id.open_light_text);
        stockLayout = (RelativeLayout) findViewById(R.id.stock_layout);
        codeEdit = (OnKeyBackEditText) findViewById(R.id.barcode_edittext);
        scanBarText = (TextView) findViewById(R.id.scan_bar_code_text);
        scanBatchText =(TextView) findViewById(R.id.scan_batch_number_text);
        stockText = (TextView) findViewById(R.id.stock_text);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        // Without this extra, headerInfo, store, stock and both view keys stay null and are passed
        // on as null to the stock picker and the result screen.
        if (intent.hasExtra("header_info")) {
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
            store = headerInfo.getStore();
            stock = new ShopsSalesStockModel(store);
            stockText.setText(stock.getName());
            // The view keys array needs at least five entries. Index 4 keys the stock picker and
            // index 3 is kept as the batch key.
            stockViewKey = headerInfo.getViewKeys()[4];
            batchViewKey = headerInfo.getViewKeys()[3];
        }
        if (intent.hasExtra("has_selected_goods")) {
            cartGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods");
        }
        openLightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The torch receives the inverse of the flag before the flag flips, and the label
                // then offers the opposite action.
                cameraManager.setTorch(!openLight);
                openLight = !openLight;
                if (openLight) {
                    openLightText.setText("关灯");
                } else {
                    openLightText.setText("开灯");
                }
            }
        });

        stockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopSalesScanActivity.this,ShopSalesStockListActivity.class);
                intent.putExtra("stock_root_view_key", stockViewKey);
                intent.putExtra("select_stock", store);
                startActivityForResult(intent, SELECT_STOCK_REQUEST);
            }
        });

        scanBatchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to batch mode only when no slide is running and batch is not already
                // active. It brightens the batch label, dims the bar label to translucent white
                // and records both positions before starting.
                if (!anitmating && state != 0) {
                    state = 0;
                    scanBarText.setTextColor(Color.parseColor("#8FFFFFFF"));
                    scanBatchText.setTextColor(Color.parseColor("white"));
                    barTextLeft = scanBarText.getX();
                    batchTextLeft = scanBatchText.getX();
                    // Both animators are created together, so a null check on one covers both.
                    if (toBatchAnimator == null) {
                        initAnimator();
                    }
                    toBatchAnimator.start();
                }
            }
        });

        scanBarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!anitmating && state != 1) {
                    state = 1;
                    scanBarText.setTextColor(Color.parseColor("white"));
                    scanBatchText.setTextColor(Color.parseColor("#8FFFFFFF"));
                    barTextLeft = scanBarText.getX();
                    batchTextLeft = scanBatchText.getX();
                    if (toBarAnimator == null) {
                        initAnimator();
                    }
                    toBarAnimator.start();
                }
            }
        });

        codeEdit.setBackListener(new OnKeyBackEditText.BackListener() {
            @Override
            public void back(TextView v) {
                // Pressing back while typing drops focus and restarts camera decoding, so scanning
                // resumes instead of the screen closing.
                if (codeEdit.isFocused()) {
                    codeEdit.clearFocus();
                    startCaptureQRcode();
                }
            }
        });

        codeEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the release of ENTER. Returning false lets the key continue to
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String code = codeEdit.getText().toString();
                    if (StringUtils.isNotBlank(code)) {
                        jumpScanNormalActivity(code);
                    } else {
                        // Blank input shows a toast, clears focus, hides the keyboard if the input
                        // method is active and restarts capture.
                        ToastUtils.showShort("输入条码不能为空");
                        codeEdit.clearFocus();
                        if (mInputMethodManager.isActive()) {
                            mInputMethodManager.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
                        }
                        startCaptureQRcode();
                    }
                }
                return false;
            }
        });
    }




    @Override
    public void setContentView(int layoutResID) {
        // Any layout id passed in is ignored, and this screen's layout is always inflated.
        super.setContentView(R.layout.shop_sales_scan_layout);
    }

    @Override
    protected void handleDecodeInternally(Result rawResult, ParsedResult result) {
        // A null result shows a retry toast. A blank decoded text is silently ignored and the
        // screen stays open.
        if (rawResult == null) {
            ToastUtils.showShort("扫描出错，请重试");
            return;
        }
        String code = getDisplayContents(rawResult);
        if (StringUtils.isNotBlank(code)) {
            jumpScanNormalActivity(code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels and drops both animators so no later frame callbacks touch views of a destroyed
        // screen.
        if (toBatchAnimator != null) {
            toBatchAnimator.cancel();
            toBatchAnimator = null;
        }
        if (toBarAnimator != null) {
            toBarAnimator.cancel();
            toBarAnimator = null;
        }
        super.onDestroy();
    }

    private void initAnimator() {
        // Each animator runs once from 0 to dip2px(68) over 300 ms. For example, if that gives
        // 136px, switching to bar moves a label from 200 to 336, and switching to batch moves it
        // from 200 to 64.
        toBarAnimator = ValueAnimator.ofFloat(0,ViewUtils.dip2px(68));
        toBarAnimator.setDuration(300);
        toBarAnimator.setRepeatCount(0);
        toBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                anitmating = true;
                float value = (float) animation.getAnimatedValue();
                scanBatchText.setX(batchTextLeft + value);
                scanBarText.setX(barTextLeft + value);
                // The flag clears only when the frame value equals the end value exactly, which
                // happens on the final frame.
                if (value == ViewUtils.dip2px(68)) {
                    anitmating = false;
                }
            }
        });
        toBatchAnimator = ValueAnimator.ofFloat(0,ViewUtils.dip2px(68));
        toBatchAnimator.setDuration(300);
        toBatchAnimator.setRepeatCount(0);
        toBatchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                anitmating = true;
                float value = (float) animation.getAnimatedValue();
                scanBatchText.setX(batchTextLeft - value);
                scanBarText.setX(barTextLeft - value);
                if (value == ViewUtils.dip2px(68)) {
                    anitmating = false;
                }
            }
        });
    }

    private void jumpScanNormalActivity(String code) {
        Intent intent = new Intent(this, ShopSalesScanResultActivity.class);
        intent.putExtra("header_info", headerInfo);
        intent.putExtra("stock", stock);
        // The cart list is cast to Serializable for the extra. The code goes under "batch" or
        // "bar" depending on state.
        intent.putExtra("has_selected_goods", (Serializable)cartGoods);
        if (state == BATCH) {
            intent.putExtra("batch",code);
        } else {
            intent.putExtra("bar",code);
        }
        startActivity(intent);
        // Finishing here means that going back from the result screen skips this scanner.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the stock request replaces stock and its label. A cancelled
        // pick keeps the previous stock.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_STOCK_REQUEST) {
                stock = (ShopsSalesStockModel) data.getSerializableExtra("select_stock");
                stockText.setText(stock.getName());
            }

        }
    }

}
