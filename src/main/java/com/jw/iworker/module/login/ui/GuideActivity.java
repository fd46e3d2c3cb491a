/*
 * Shows an intro of pages in a ViewFlipper that the user moves through with horizontal flings, and
 * ends by opening HomePageActivity. Every touch on the activity goes to a GestureDetector whose
 * listener is the activity itself; onFling flips pages, fades in the jump button on the last page
 * and leaves when swiped past it. The back key is ignored, so the jump button, the skip button or
 * a swipe past the last page are the ways out. Page images are decoded only once the window has
 * focus, so their measured sizes are known.
 */
package com.jw.iworker.module.login.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ViewUtils;

/**
 * 引导页面
 */
public class GuideActivity extends BaseActivity implements GestureDetector.OnGestureListener {

	private ViewFlipper mViewFlipper;
	private GestureDetector detector;

	/**
	 * Shown by onFling when the last page is reached and hidden again when flipping back; initView
	 * sets its top margin.
	 */
	private ImageView mTvJumpBtn;   //进入系统
	private ImageView mTvSkipBtn;   //进入系统

	/**
	 * Built once in initView and reused each time the last page is reached.
	 */
	private AlphaAnimation alphaAnimation;

	private ImageView firstImg;
	private ImageView secondImg;
	private ImageView thirdImg;

	@Override
	protected boolean isSetThemeStatusBar() {
		return false;
	}

	@Override
	protected void initView() {

		ViewUtils.translucentStatusBar(this, true);
		mViewFlipper = (ViewFlipper) findViewById(R.id.guidePages);
		// The activity is its own listener, and onTouchEvent passes every touch event to this
		// detector.
		detector = new GestureDetector(this);
		mTvJumpBtn = (ImageView) findViewById(R.id.tv_guide_jump_btn);
		mTvSkipBtn = (ImageView) findViewById(R.id.tv_guide_skip_btn);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvJumpBtn.getLayoutParams();
		// The margin is a fixed fraction of screen height; for example, a 1920 px screen gives
		// (int)(1920 × 0.5262368815592204) = 1010.
		layoutParams.topMargin = (int) ((ViewUtils.getScreenHeight(this) * 0.5262368815592204));
		mTvJumpBtn.setLayoutParams(layoutParams);
		firstImg = (ImageView) findViewById(R.id.first_img);
		secondImg = (ImageView) findViewById(R.id.second_img);
		thirdImg = (ImageView) findViewById(R.id.third_img);

		initAplhaAnimation();


	}

	@Override
	public void initEvent() {

		mTvJumpBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				navigationToHome();
			}
		});
		mTvSkipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				navigationToHome();
			}
		});
	}

	@Override
	protected void initData() {
		// Writes false under this key each time the guide opens.
		PreferencesUtils.putPreferenceValue("key.first.enter.docments.activity",
				false);
	}

	/**
	 * 跳转到首页
	 */
	public void navigationToHome() {
		Intent intent = new Intent();
		intent.setClass(this, HomePageActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		// Swallowed without calling super, so back does not close the guide.
		return;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// e1 is the down event and e2 the up event. A drop in x of more than 120 pixels is a
		// leftward swipe to the next page; for example, down at 600 and up at 400 gives 200, which
		// advances.
		if ((e1.getX() - e2.getX()) > 120) {
			mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.anim_flipper_left_in));
			mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.anim_flipper_left_out));
			// On the last page, a further left swipe leaves the guide; otherwise showNext would
			// wrap round to the first page.
			if (mViewFlipper.getDisplayedChild() != mViewFlipper
					.getChildCount() - 1) {
				mViewFlipper.showNext();
			} else {
				navigationToHome();
			}
			// Checked after the flip, so the button fades in as the last page arrives. It also
			// runs when leaving from the last page.
			if (mViewFlipper.getDisplayedChild() == mViewFlipper
					.getChildCount() - 1) {
				mTvJumpBtn.startAnimation(alphaAnimation);
				mTvJumpBtn.setVisibility(View.VISIBLE);
			}
			return true;
		} else if ((e1.getX() - e2.getX()) < -120) {
			mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.anim_flipper_right_in));
			mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.anim_flipper_right_out));

			// The first page is a hard stop: a right swipe there changes nothing but still returns
			// true.
			if (mViewFlipper.getDisplayedChild() != 0) {
				mViewFlipper.showPrevious();
				// Only the last page shows the jump button, so any step back hides it.
				mTvJumpBtn.setVisibility(View.GONE);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	/**
	 * Builds a fade from alpha 0 to 1 over 1000 ms and stores it in the field; initView ignores
	 * the returned value.
	 */
	private AlphaAnimation initAplhaAnimation() {
		alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(1000);

		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				mTvJumpBtn.clearAnimation();
			}
		});
		return alphaAnimation;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Done here rather than in initView because measured sizes are zero until layout has run.
		// Each time focus returns, all three images are decoded again.
		if (hasFocus) {

			Bitmap decodeSampledBitmapFromResource = ImageUtils.decodeSampledBitmapFromResource(this, R.mipmap.icon_jw_guide1, firstImg.getMeasuredWidth(), firstImg.getMeasuredHeight());
			firstImg.setImageBitmap(decodeSampledBitmapFromResource);

			Bitmap decodeSampledBitmapFromResource1 = ImageUtils.decodeSampledBitmapFromResource(this, R.mipmap.icon_jw_guide2, secondImg.getMeasuredWidth(), secondImg.getMeasuredHeight());
			secondImg.setImageBitmap(decodeSampledBitmapFromResource1);

			Bitmap decodeSampledBitmapFromResource2 = ImageUtils.decodeSampledBitmapFromResource(this, R.mipmap.icon_jw_guide3, thirdImg.getMeasuredWidth(), thirdImg.getMeasuredHeight());
			thirdImg.setImageBitmap(decodeSampledBitmapFromResource2);

		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pages and drops the references to the flipper and the detector.
		if (mViewFlipper != null) {
			mViewFlipper.removeAllViews();
			mViewFlipper = null;
		}
		detector = null;
	}

	@Override
	protected int getActivityTag() {
		return R.integer.GuideActivity;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.guide_main;
	}
}
