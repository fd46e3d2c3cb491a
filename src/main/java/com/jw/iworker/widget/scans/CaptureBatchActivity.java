/*
 * A batch barcode scanner built on CaptureActivity that collects distinct decoded strings.
 * onCreate reads the bill type, store id, expected goods count and an optional result model from
 * the intent. A repeated code shows a toast and restarts the preview. A new code opens a dialog:
 * the positive button stores it and resumes scanning, while the negative button stores it, posts
 * the list over EventBus when a result model exists, and returns it as "capture_data". Pressing
 * back also returns the stored list with RESULT_OK.
 */
package com.jw.iworker.widget.scans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.util.SoundPlayUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class CaptureBatchActivity extends CaptureActivity implements SurfaceHolder.Callback {
	public static final int CAPTURE_RESULT_CODE = 68;
	public static final int CAPTURE_PICKER_REQUEST_CODE = 291;

	private long  store_id;
	private ErpCommonEnum.BillType type = ErpCommonEnum.BillType.ORDER_BILL;
	/**
	 * Accepted codes in scan order. A code is added only from a dialog button, so the code shown
	 * in the open dialog is not in the list yet.
	 */
	ArrayList<String> strings = new ArrayList<>();
	/**
	 * The expected number of goods, 0 when the extra is absent.
	 */
	private int goodsNumber;
	private MaterialDialog.Builder dialogBuilder;
	private BackResultModel backResultModel;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Intent intent = getIntent();
		// getSerializableExtra returns null when the extra is missing, so type can end up null
		// here.
		type =(ErpCommonEnum.BillType)intent.getSerializableExtra(ErpBaseActivity.ERP_BILL_TYPE);
		if(intent.hasExtra(ErpBaseActivity.ERP_STORE_ID)){
			this.store_id = intent.getLongExtra(ErpBaseActivity.ERP_STORE_ID, 0);
		}
		goodsNumber = intent.getIntExtra("goods_number", 0);
		if(intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)){
			backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
		}
	}

	@Override
	protected void handleDecodeInternally(String rawResult) {
		// The dialog callbacks read this field when a button is pressed, so it must hold the
		// pending code before the dialog is shown.
		displayContents = rawResult;
		SoundPlayUtils.play(1);
		boolean  ok = false;
		for (String string:strings ){
			if(string.equals(rawResult)){
				ok= true;
				break;
			}
		}
		if(ok){
			if (null != lastResult) {
				restartPreviewAfterDelay(0L);
			}
			ToastUtils.showShort("已添加");
			return;
		}
		// The builder and its callback are created once and reused. The positive button is dropped
		// once the stored count reaches goodsNumber - 1; for example, with goodsNumber 3 that
		// happens after 2 stored codes. With the default 0, size >= -1 always holds, so only the
		// negative button ever shows.
		if(dialogBuilder == null){
			dialogBuilder = new MaterialDialog.Builder(this)
					.theme(Theme.LIGHT)
					.content(displayContents)
					.negativeText("完成扫描")
					.negativeColor(getResources().getColor(R.color.green))
					.positiveText(strings.size() >= goodsNumber - 1 ? null : "继续扫描")
					.positiveColor(getResources().getColor(R.color.colorPrimary))
					.callback(new MaterialDialog.ButtonCallback() {
						@Override
						public void onPositive(MaterialDialog dialog) {
							if (null != lastResult) {
								restartPreviewAfterDelay(0L);
							}
							strings.add(displayContents);
							dialog.dismiss();
						}

						@Override
						public void onNegative(MaterialDialog dialog) {
							// Stores the pending code first so the posted and returned lists
							// include it. Event code 2 carries the result model, with the list
							// serialized as a JSON array.
							dialog.dismiss();
							strings.add(displayContents);
							if(backResultModel != null){
								backResultModel.setPostValues(JSONArray.toJSONString(strings));
								ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
								toolsEventBusModel.setEventCode(2);
								toolsEventBusModel.setEventObject(backResultModel);
								EventBus.getDefault().post(toolsEventBusModel);
							}
							Intent intent = new Intent();
							intent.putExtra("capture_data", strings);
							setResult(Activity.RESULT_OK, intent);

							finish();
						}
					});
			dialogBuilder.show();
		}else{
			// Later scans update the shared builder's content and positive button before showing a
			// new dialog.
			dialogBuilder.content(displayContents).positiveText(strings.size() >= goodsNumber - 1 ? null : "继续扫描").show();
		}
	}

	/**
	 * Returns only the stored codes: a code still pending in an open dialog is not added.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("capture_data", strings);
		setResult(Activity.RESULT_OK, intent);
		super.onBackPressed();
	}
}
