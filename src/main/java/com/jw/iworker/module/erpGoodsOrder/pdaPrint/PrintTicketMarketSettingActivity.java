/*
 * Lets the user set the promotional content printed on receipts: an on/off flag, a slogan text and
 * one image. The text is edited in a separate screen and the image is picked from a gallery
 * screen; both return through onActivityResult, and a long press clears the image. Saving writes
 * one PrintMarketBean to local storage and clears the static cache, so the next getPrintMarketInfo
 * call reloads it.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel.PrintMarketBean;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.ImageMultChoiceActivity;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ObjectSaveUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.File;
import java.util.List;

/**
 * 小票打印营销推广内容设置
 */

public class PrintTicketMarketSettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the image picker; REQUEST_CODE_GET_TEXT is the one for the slogan editor.
	 */
	public static final int REQUEST_CODE_GET_PHOTO = 10000;

	/**
	 * 单例
	 */
	public static PrintMarketBean sPrintMarketBean;
	/**
	 * Storage key for the saved PrintMarketBean, shared by saveAction and getPrintMarketInfo.
	 */
	private static final String PRINT_MARKET_INFO = "print_market_info";
	private CheckBox mCkIsStart;
	private ContentRelativeLayout mClMarketText;
	private ImageView mIvMarketImg;
	private TextView mTvMarketImgTip;
	private Button mBtnSave;

	public static final int REQUEST_CODE_GET_TEXT = 10001;

	@Override
	protected void initView() {
		mCkIsStart = findViewById(R.id.print_ticket_setting_start_flag_ck);
		mClMarketText = findViewById(R.id.print_ticket_setting_market_text_cl);
		mIvMarketImg = findViewById(R.id.print_ticket_setting_market_img_iv);
		mTvMarketImgTip = findViewById(R.id.print_ticket_setting_market_img_tip_tv);
		mBtnSave = findViewById(R.id.print_ticket_setting_market_save_btn);

		setText("设置");//TODO 国际化
		setLeftDefault();

		mClMarketText.setRightTextColor(getResources().getColor(R.color.blue1_4a90e2));
		// The placeholder text doubles as the empty value: onClick and saveAction compare against
		// it and treat it as no text.
		mClMarketText.setRightTextViewText("未填写");
		mTvMarketImgTip.setText("点击 \"+\" 上传宣传二维码");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Makes the image square at 89% of the screen width; for example, 1080 px gives (int)
		// 961.2, so 961 px per side.
		int newWidth = (int) (dm.widthPixels*0.89);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(newWidth, newWidth);
		mIvMarketImg.setLayoutParams(lp);
	}

	@Override
	protected void initEvent() {
		mBtnSave.setOnClickListener(this);
		mClMarketText.setOnClickListener(this);
		mIvMarketImg.setOnClickListener(this);
		mIvMarketImg.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				PromptManager.showTheCustomDialog(PrintTicketMarketSettingActivity.this, "是否清除图片", "提示", "确定", "取消", new PromptManager.TheCustomInterface() {
					@Override
					public void onSureClick() {
						try {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								mIvMarketImg.setImageBitmap(null);
							} else {
								mIvMarketImg.setBackgroundDrawable(null);
							}
							mIvMarketImg.setImageBitmap(null);
						} catch (Exception e) {
							e.printStackTrace();
						}
						mTvMarketImgTip.setText("点击 \"+\" 上传宣传二维码");
						// An empty path means no image, and saveAction stores it as it is.
						imgPath = "";
					}

					@Override
					public void onCloseClick() {
					}
				});
				// Returning true consumes the long press, so the click handler does not also open
				// the picker.
				return true;
			}
		});
	}

	@Override
	protected void initData() {
		PrintMarketBean printMarketInfo = getPrintMarketInfo(this);
		if(printMarketInfo != null){
			mCkIsStart.setChecked(printMarketInfo.isStart());
			mClMarketText.setRightTextViewText(printMarketInfo.getMarketText());

			String marketImgPath = printMarketInfo.getMarketImgPath();
			// The stored path is kept even when the file is gone, so saving again without picking
			// a new image keeps that path.
			if(!TextUtils.isEmpty(marketImgPath)){
				imgPath = marketImgPath;

				File file = new File(marketImgPath);
				if(file.isFile() && file.exists()){
					Glide.with(this).load(marketImgPath).centerCrop().into(mIvMarketImg);
					mTvMarketImgTip.setText("点击图片可更换图片内容；长按图片可删除");

				}else{
					ToastUtils.showShort("前一次设置的图片已不存在，请重新设置。");
				}
			}
		}
	}
	/**
	 * Path of the chosen image. It is set from the saved settings or the picker result, or emptied
	 * by the long-press clear, and is null when nothing set it.
	 */
	private String imgPath;
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.print_ticket_setting_market_img_iv://营销图片

				getPicFromGalley();
				break;
			case R.id.print_ticket_setting_market_save_btn://保存
				saveAction();
				break;
			case R.id.print_ticket_setting_market_text_cl:
				Intent intent = new Intent();
				intent.setClass(this, EditInformationActivity.class);
				intent.putExtra("title", "促销语");//TODO 国际化
				String pre = mClMarketText.getText().toString();

				// The editor receives the current text only when it is real text, not the
				// placeholder.
				if(!TextUtils.isEmpty(pre) && !pre.equals("未填写")){
					intent.putExtra("value", pre);
				}

				startActivityForResult(intent, REQUEST_CODE_GET_TEXT);
				break;
			default:
				break;
		}
	}

	private void saveAction() {
		String marketText = mClMarketText.getText().toString();
		if ("未填写".equals(marketText)) {
			marketText = "";
		}

		PrintMarketBean bean = new PrintMarketBean();
		// A fixed id marks the single settings record.
		bean.setId(1);//默认单例
		bean.setStart(mCkIsStart.isChecked());
		bean.setMarketText(marketText);

		bean.setMarketImgPath(imgPath);

		ObjectSaveUtils.saveObject(this, PRINT_MARKET_INFO, bean);
		// Drops the cached instance so getPrintMarketInfo reloads the saved bean, which lets the
		// preview show the new settings on resume.
		sPrintMarketBean = null;
		ToastUtils.showShort("保存成功");//todo 国际化
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null Intent updates the text; the result code is not checked.
		if(requestCode == REQUEST_CODE_GET_TEXT && data != null){
			String marketTextResult = data.getStringExtra("extra.param.obj.key");
			mClMarketText.setRightTextViewText(marketTextResult);
		}


		if (requestCode == REQUEST_CODE_GET_PHOTO) {
			// The picker passes its selection through the application object rather than the
			// Intent. Only the first image is used, and a null or empty list leaves the current
			// image in place.
			List<FileItem> imagePaths = IworkerApplication.getInstance().getSelctImages();
			if (imagePaths != null && imagePaths.size() > 0) {
				imgPath = imagePaths.get(0).getmFilePath();
				Glide.with(this).load(imgPath).centerCrop().into(mIvMarketImg);
				mTvMarketImgTip.setText("点击图片可更换图片内容；长按图片可删除");
			}
		}
	}

	/**
	 * 从相册中获取图片
	 */
	private void getPicFromGalley() {
		// Stops with a toast when FileUtils reports no SD card, before the picker opens.
		if (!FileUtils.checkSDCardExist()) {
			ToastUtils.showShort("没有SD卡");//TODO 国际化
			return;
		}
		Intent in = new Intent();
		in.setClass(this, ImageMultChoiceActivity.class);
		in.putExtra("type", ImageMultChoiceActivity.MultipleChoiceType.SINGLE);
		startActivityForResult(in, REQUEST_CODE_GET_PHOTO);
	}

	@Override
	protected int getActivityTag() {
		return R.integer.OtherTage;
	}

	public static PrintMarketBean getPrintMarketInfo(Context context){
		// Double-checked lazy load under the class lock. A load that throws or yields null leaves
		// the field null, so later calls try again and this call returns null.
		if(sPrintMarketBean == null){
			synchronized (PrintTicketMarketSettingActivity.class){
				if(sPrintMarketBean == null){
					try {
						sPrintMarketBean = (PrintMarketBean) ObjectSaveUtils.getObject(context, PRINT_MARKET_INFO);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return sPrintMarketBean;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_print_ticket_market_setting;
	}
}
