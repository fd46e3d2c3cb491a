/*
 * Lets a user edit a profile's name, position, phone, description, gender and avatar, then submits
 * the changes to the server. initData loads the user from the local database, by the id in the
 * intent or else the logged-in id from preferences, and fills the fields. Picking a picture goes
 * through a crop picker; onActivityResult turns its result into a circular preview and an upload
 * item in lPhotoItems. On confirm, isUserFormationChanged compares the form against the loaded
 * user. Only when something differs are the values sent together with any picked photo, and
 * success closes the screen.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.photo.MyPhotoActivity;
import com.jw.iworker.module.publicModule.ui.ImageMultChoiceActivity;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.TakePhotoUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private RelativeLayout mGetImageFileBtn;
	private ImageView mUserIcon;
	private EditText mUserNameText;
	private EditText mJobText;
	private EditText mMobliePhoneNumber;
	private EditText mIntroSelftText;
	/**
	 * User loaded in initData, used as the baseline that isUserFormationChanged compares against;
	 * stays null when no matching row exists.
	 */
	private MyUser mUserModel;
	/**
	 * Output path of a camera capture, read back when request 10001 returns.
	 */
	private String tmpPath;
	/**
	 * Photos to upload with the profile; rebuilt on each successful picker result and counted as a
	 * change when non-empty.
	 */
	private ArrayList<FileItem> lPhotoItems;

	private RadioGroup mUserSexRg = null;
	private RadioButton mUserSexMan = null;
	private RadioButton mUserSexWomen = null;

	/**
	 * A value of -1 means no id came in the intent, so initData falls back to the stored logged-in
	 * id.
	 */
	private long mUserId = -1;
	/**
	 * Gender is tracked through the buttons' selected state, not their checked state: initData
	 * sets selected, and both submit paths read isSelected. This listener keeps the selected state
	 * in step with the user's taps.
	 */
	private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int i) {
			switch (i) {
			case R.id.man_rb:
				mUserSexMan.setSelected(true);
				mUserSexWomen.setSelected(false);
				break;
			case R.id.women_rb:
				mUserSexMan.setSelected(false);
				mUserSexWomen.setSelected(true);
				break;

			default:
				break;
			}

		}
	};
	@Override
	protected void initView() {
		setLeftText(R.string.is_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightText(R.string.is_sure, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName()+"-"+getString(R.string.event_submit));
				updateUserInfo();
			}
		});
		setText("编辑用户信息");
		mGetImageFileBtn=(RelativeLayout)findViewById(R.id.change_user_image_btn);
		mUserNameText=(EditText)findViewById(R.id.et_username);
		mJobText=(EditText)findViewById(R.id.edit_user_position_edittext);
		mIntroSelftText=(EditText)findViewById(R.id.edit_user_discription_edittext);
		mMobliePhoneNumber=(EditText)findViewById(R.id.edit_user_phone_edittext);

		mUserSexRg = (RadioGroup) findViewById(R.id.user_sex_radiogroup);
		mUserSexMan	= (RadioButton) findViewById(R.id.man_rb);
		mUserSexWomen = (RadioButton) findViewById(R.id.women_rb);

		mUserIcon=(ImageView)findViewById(R.id.User_author_icon);

		mJobText.setOnTouchListener(this);
		mMobliePhoneNumber.setOnTouchListener(this);
		mIntroSelftText.setOnTouchListener(this);
	}
	@Override
	protected void initEvent() {
		mGetImageFileBtn.setOnClickListener(this);
		mUserSexRg.setOnCheckedChangeListener(mCheckedChangeListener);
		mUserSexMan.setButtonDrawable(R.drawable.vote_sigle_select);
		mUserSexWomen.setButtonDrawable(R.drawable.vote_sigle_select);
	}
	@Override
	protected void initData() {
		if(getIntent().hasExtra("id")){
			mUserId = getIntent().getLongExtra("id", mUserId);
		}
		long userId = mUserId;
		if(mUserId == -1){
			userId = (long)PreferencesUtils.getPreferenceValue("iworker.userid",(long)0);
		}
		// With no stored user, the form stays empty and the method stops; submitting still goes
		// through, because a null model counts as changed.
		mUserModel=(MyUser)DbHandler.findById(MyUser.class, userId);
		if(mUserModel==null){
			return;
		}
		mUserNameText.setText(UserManager.getName(mUserModel));
		mJobText.setText(mUserModel.getPosition());
		mMobliePhoneNumber.setText(mUserModel.getPhone());
		mIntroSelftText.setText(mUserModel.getDescription());
		GlideUtils.loadUserCircle(mUserModel,mUserIcon);
		//设置性别
		if(mUserModel.getGender() != null){
			if(mUserModel.getGender().equals("m")){
				mUserSexMan.setSelected(true);
			}else{
				mUserSexWomen.setSelected(true);
			}
		}
	}

	private void updateUserInfo(){
		if(isUserFormationChanged()){
			final MaterialDialog materialDialog= PromptManager.showIndeterminateProgressDialog(EditUserInfoActivity.this,
					getResources().getString(R.string.is_posting));
			String userName = mUserNameText.getText().toString();
			String description=mIntroSelftText.getText().toString();
			String location = null;
			// Location is always null here, so makeParamter never adds it to the request.
			String gender = mUserSexMan.isSelected() ? "m" :"f";
			String mobileNum = mMobliePhoneNumber.getText().toString();
			String position = mJobText.getText().toString();

			Map<String, Object> map = makeParamter(userName,description,location,gender,mobileNum,position);
			// The dialog is dismissed on both outcomes, but only success closes the screen, so a
			// failed request leaves the edits in place to retry.
			NetworkLayerApi.updateUser(map, lPhotoItems,
					new Response.Listener() {
						@Override
						public void onResponse(Object response) {
							PromptManager.dismissDialog(materialDialog);
							EditUserInfoActivity.this.finish();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							PromptManager.dismissDialog(materialDialog);
							ToastUtils.showNetErrorToast();
						}
					});
		}else{
			ToastUtils.showShort(getString(R.string.is_data_no_change));
		}
	}

	/**
	 * Compares trimmed form text against the model, so whitespace-only edits count as no change:
	 * "Ann " against a stored "Ann" is equal. A null field on the model never equals a string, so
	 * an empty position against a null stored position still counts as changed.
	 */
	private boolean isUserFormationChanged() {
		String userName = mUserNameText.getText().toString().trim();
		String job = mJobText.getText().toString().trim();
		String number = mMobliePhoneNumber.getText().toString().trim();
		String introUrl = mIntroSelftText.getText().toString().trim();
		String gender = mUserSexMan.isSelected() ? "m":"f";
		if (mUserModel == null || !userName.equals(mUserModel.getName()) || !introUrl.equals(mUserModel.getDescription())
				|| !job.equals(mUserModel.getPosition()) || !number.equals(mUserModel.getPhone())
				|| !gender.equals(mUserModel.getGender()) || (lPhotoItems != null && !lPhotoItems.isEmpty())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the request map; location is included only when non-null, and every other value is
	 * always included, even when empty.
	 */
	private Map<String, Object> makeParamter(String userName, String description,String location, String gender,String number, String position) {
		Map<String, Object> map = new HashMap<>();
		map.put("name", userName);
		map.put("description",description);
		if(location != null){
			map.put("location", location);
		}
		map.put("gender", gender);
		map.put("phone",number);
		map.put("position",position);
		return map;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_user_image_btn:
			// An empty cache directory path means storage is not available, so the picker is not
			// started.
			String path = BoxingFileHelper.getCacheDir(this);
			if (TextUtils.isEmpty(path)) {
				Toast.makeText(getApplicationContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
				return;
			}
			// The crop output goes to a new PNG file in the picker cache, named after the current
			// time in milliseconds.
			Uri destUri = new Uri.Builder()
					.scheme("file")
					.appendPath(path)
					.appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
					.build();
			BoxingCropOption cropOption = new BoxingCropOption(destUri);
			BoxingConfig singleConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
					.withCropOption(cropOption)
					.withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
					.needCamera(R.drawable.ic_boxing_camera_white);

			// Request code 1001 selects the branch in onActivityResult that reads this picker's
			// result.
			Boxing.of(singleConfig)
					.withIntent(this, MyPhotoActivity.class)
					.start(this, 1001);
			break;
		}
	}

	/**
	 * Starts the camera with request code 10001 and keeps the output path for onActivityResult;
	 * any exception is swallowed and leaves tmpPath as it was.
	 */
	private void getPicFromCapture() {
		try {
			TakePhotoUtil.dispatchTakePictureIntent(EditUserInfoActivity.this, 10001);
			tmpPath= TakePhotoUtil.getPath();

		} catch (Exception e) {
			return;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results leave lPhotoItems and the preview untouched. A successful
		// one first replaces lPhotoItems, dropping any earlier pick.
		if (resultCode == RESULT_OK) {
			lPhotoItems = new ArrayList<FileItem>();
			Bitmap bitmap = null;
			if (requestCode == 10001) {
				if (StringUtils.isNotBlank(tmpPath)) {
					if (new File(tmpPath).isFile()) {
						// When the image reports a positive rotation, the scaled bitmap is rotated
						// by that many degrees before it is used for upload and preview.
						int degreeInXiaoMiLT =ImageUtils.getBigMapRotation(tmpPath);
						if(degreeInXiaoMiLT>0){
							bitmap = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(tmpPath),
									degreeInXiaoMiLT);
						}else{
							bitmap = ImageUtils.getSuitableBitmap(tmpPath);
						}
						FileItem lPhotoItem = new FileItem(ImageUtils.bitmap2Bytes(bitmap));
						lPhotoItems.add(lPhotoItem);
						// setCircular gives the preview a round shape; a null bitmap leaves the
						// old icon shown.
						if(bitmap!= null){
							//圆角Drawable创建
							RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(),bitmap);
							//设置圆角弧度为矩形边长的一半
							roundedBitmapDrawable.setCircular(true);

							mUserIcon.setImageDrawable(roundedBitmapDrawable);
						}
					}
				}
			} else if (requestCode == 10000) {
				// Gallery result: the chosen images are copied from the application-wide
				// selection, and only the first one is previewed.
				lPhotoItems.addAll(IworkerApplication.getInstance().getSelctImages());
				if (lPhotoItems.size() > 0) {
					FileItem fileItem = lPhotoItems.get(0);
					boolean isStartFileKey = fileItem.getImageUrl().startsWith("file://");
					String imageurl ="";
					if (isStartFileKey) {
						imageurl = fileItem.getImageUrl().substring(6);
					} else {
						imageurl = fileItem.getImageUrl();
					}
					GlideUtils.loadCircle(new File(imageurl),R.mipmap.icon_jw_portrait, mUserIcon);

				}
			} else if (requestCode == 1001){
				// Expects the crop picker to return at least one media item. The first item's path
				// goes through the same rotate, upload and preview steps as the camera branch.
				ArrayList<BaseMedia> medias = Boxing.getResult(data);
				BaseMedia m = medias.get(0);
				String path = m.getPath();
				if (StringUtils.isNotBlank(path)) {
					if (new File(path).isFile()) {
						int degreeInXiaoMiLT =ImageUtils.getBigMapRotation(path);
						if(degreeInXiaoMiLT>0){
							bitmap = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(path),
									degreeInXiaoMiLT);
						}else{
							bitmap = ImageUtils.getSuitableBitmap(path);
						}
						FileItem lPhotoItem = new FileItem(ImageUtils.bitmap2Bytes(bitmap));
						lPhotoItems.add(lPhotoItem);
						if(bitmap!= null){
							//圆角Drawable创建
							RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(),bitmap);
							//设置圆角弧度为矩形边长的一半
							roundedBitmapDrawable.setCircular(true);

							mUserIcon.setImageDrawable(roundedBitmapDrawable);
						}
					}
				}
			}
		}
	}

	/**
	 * Checks that external storage exists, then opens the single-choice image picker with request
	 * code 10000.
	 */
	private void getPicFromGalley() {
		if (!FileUtils.checkSDCardExist()) {
			ToastUtils.showShort("没有SD卡");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, ImageMultChoiceActivity.class);
		intent.putExtra("type", ImageMultChoiceActivity.MultipleChoiceType.SINGLE);
		startActivityForResult(intent, 10000);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Opens the keyboard for the touched field and returns false, so the touch is not consumed
		// and the field's own handling still runs.
		KeyBoardUtils.openKeybord((EditText) v, getApplicationContext());
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.edit_user_info_layout;
	}
	@Override
	protected int getActivityTag() {
		return R.integer.EditUserInfoActivity;
	}

}
