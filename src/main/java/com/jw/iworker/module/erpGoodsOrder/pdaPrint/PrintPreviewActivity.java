/*
 * Shows a receipt preview for a print task passed in the launching Intent, and prints it on
 * demand. The task supplies both the data and the class of the preview view, which is built by
 * reflection. A promotional block from the saved market settings is drawn under it and refreshed
 * on every resume. On a PDA that supports printing, the print module is created once and handed to
 * the task with a callback that disables the print button while printing. The module is destroyed
 * with the activity.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.PrintConfig;
import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.pda.callback.PdaPrintCallback;
import com.jw.iworker.device.pda.exception.PdaPrintException;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.previewView.BasePrintPreviewView;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.BasePrintModel;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.PrintMarketBean;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printTask.BaseTemplatePrintTask;
import com.jw.iworker.util.ToastUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * 小票预览界面
 */

public class PrintPreviewActivity extends BaseActivity {

	/**
	 * Intent extra key under which callers put the Serializable BaseTemplatePrintTask.
	 */
	public static final String INTENT_PRINT_TASK_TAG = "print_preview_task";
	private View startPrintBtn;
	private FrameLayout mLlTemplateContainer;
	private BasePrintPreviewView printPreviewView;
	private BasePrintModel printData;
	private BaseTemplatePrintTask printTask;

	private BasePdaPrintMoudle pdaPrintMoudle;
	private PdaPrintCallback mPdaPrintCallback;

	private LinearLayout mLlMarketContentContainer;
	private ImageView mIvMarketImg;
	private TextView mTvMarketText;
	private ScrollView mSvDetailContainer;

	@Override
	protected void initView() {
		setText("小票打印预览");//TODO 国际化
		setLeftDefault();
		mLlTemplateContainer = findViewById(R.id.print_preview_fl_container);

		mLlMarketContentContainer = findViewById(R.id.print_preview_market_container);
		mTvMarketText = findViewById(R.id.print_preview_market_text_tv);
		mIvMarketImg = findViewById(R.id.print_preview_market_img_iv);

		BaseTemplatePrintTask task = (BaseTemplatePrintTask) getIntent().getSerializableExtra(INTENT_PRINT_TASK_TAG);
		printTask = task;
		// finish() only schedules closing, so the print service setup below still runs for a
		// missing task.
		if(task == null){
			//error
			ToastUtils.showShort("未传递打印相关参数.");//TODO 国际化
			finish();
		}else{
			init(task);
		}

		initPrintService();
	}

	@Override
	protected void initEvent() {
		startPrintBtn = findViewById(R.id.start_print_preview);

		startPrintBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				print();
			}
		});

		setRightText("设置", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(PrintPreviewActivity.this, PrintTicketMarketSettingActivity.class));
			}
		});//TODO 国际化
	}

	private void init(BaseTemplatePrintTask task){
		try {
			printData = (BasePrintModel) task.getData();
			// getView() returns a view class that needs a public constructor taking a Context;
			// otherwise the exceptions below are only logged and no preview is added.
			printPreviewView = (BasePrintPreviewView) task.getView().getConstructor(Context.class).newInstance(this);
			printPreviewView.initData(printData);
			mLlTemplateContainer.addView(printPreviewView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			addPrintMarketPreviewContent();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	private void addPrintMarketPreviewContent(){
		// Resets the block first so that, on a later resume, a disabled or removed setting hides
		// what was shown before.
		mLlMarketContentContainer.setVisibility(View.GONE);
		mTvMarketText.setText("");

		// setBackground exists only from API 16, so older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mIvMarketImg.setBackground(null);
		} else {
			mIvMarketImg.setBackgroundDrawable(null);
		}

		// Reads the cached settings; when this is null the block stays hidden.
		PrintMarketBean printMarketInfo = PrintTicketMarketSettingActivity.getPrintMarketInfo(this);
		if(printMarketInfo != null){
			if(printMarketInfo.isStart()){
				mLlMarketContentContainer.setVisibility(View.VISIBLE);
				mTvMarketText.setText(printMarketInfo.getMarketText());

				boolean isEmpty = TextUtils.isEmpty(printMarketInfo.getMarketImgPath());
				mIvMarketImg.setVisibility(isEmpty ? View.GONE: View.VISIBLE);
				if(!isEmpty){
					Glide.with(this).load(printMarketInfo.getMarketImgPath()).into(mIvMarketImg);
				}
			}
		}
	}

	private void initPrintService() {
		if(!PdaManager.isPdaAndSupportPrint()){
			return;
		}

		// Skips re-creation so that repeated calls from print() keep a single module.
		if(pdaPrintMoudle != null){
			return;
		}

		PrintConfig config = new PrintConfig();
		config.textSize = 10;
		config.setFakeBoldText = false;
		this.pdaPrintMoudle = PdaManager.initPdaPrintModule(this, config);
		// Success and failure both re-enable the button, so a failed print can be retried.
		mPdaPrintCallback = new PdaPrintCallback() {
			@Override
			public void onStartPrint() {
				setPrintBtnStatus(false);
			}

			@Override
			public void onDeviceInitSuccessed() {

			}

			@Override
			public void onPrintSuccess() {
				setPrintBtnStatus(true);
			}

			@Override
			public void onPrintFail(PdaPrintException e) {
				setPrintBtnStatus(true);
				e.printStackTrace();
			}
		};
	}

	private void print(){
		// Retries setup in case no module exists yet; on a device without print support, the
		// module and callback stay null and the task receives them as null.
		if(pdaPrintMoudle == null){
			initPrintService();
		}

		if(printTask == null){
			return;
		}

		printTask.setPrintMoudle(pdaPrintMoudle);
		printTask.setCallback(mPdaPrintCallback);
		// The task runs on a pool thread, so the callback can fire off the UI thread;
		// setPrintBtnStatus handles that.
		PrintAction.threadPoolExecute(printTask);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearPrintService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the promotional block after returning from the settings screen, whose save
		// clears the cached settings.
		addPrintMarketPreviewContent();
	}

	private void clearPrintService() {
		if(pdaPrintMoudle != null){
			try {
				pdaPrintMoudle.destroy();
				// The reference is cleared only after destroy succeeds; if destroy throws, it is
				// kept and the error is logged.
				pdaPrintMoudle = null;
			} catch (PdaPrintException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected int getActivityTag() {
		return R.integer.PrintPreviewActivity;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_pda_print_preview;
	}

	@Override
	protected void initData() {

	}

	private void setPrintBtnStatus(final boolean isEnabled){
		// Posts the change to the UI thread because view state must change there, whichever thread
		// invokes the callback.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(startPrintBtn != null){
					startPrintBtn.setEnabled(isEnabled);
				}
			}
		});
	}
}
