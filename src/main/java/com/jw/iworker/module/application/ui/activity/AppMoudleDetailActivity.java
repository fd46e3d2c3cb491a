/*
 * Shows the details of one app-market entry passed in through the intent: its name, its icon
 * loaded with Glide, and a description page loaded into a WebView. initView finds the views and
 * reads the extras, and initData then fills the views from the model read there; with no model
 * every view stays as the layout left it.
 */
package com.jw.iworker.module.application.ui.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.module.application.model.AppCategoryModel;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.ViewUtils;

public class AppMoudleDetailActivity extends BaseActivity {
    /**
     * Intent extra keys: the caller puts a serializable AppMarketDetailModel under the first and
     * an int under the second.
     */
    public static final String APP_MOUDLE_DETAIL_OBJ = "app_moudle_detail_obj";
    public static final String APP_MOUDLE_DETAIL_IS_ADMIN = "app_moudle_detail_is_admin";
    private TextView mTvName;
    private ImageView mIvIcon;
    private CheckBox mRbIsOpen;
    private WebView mWbDesc;
    private AppCategoryModel.AppMarketDetailModel appMoudle;
    private int isAdminFlag = 0;
    @Override
    protected int getLayoutResId() {
        return R.layout.act_app_moudle_detail;
    }

    @Override
    protected void initView() {
        setLeftDefault();
        setText(getString(R.string.application_app_moudle_detail));
        mTvName = (TextView) findViewById(R.id.app_moudle_detail_name_tv);
        mIvIcon = (ImageView) findViewById(R.id.app_moudle_detail_icon_iv);
        mRbIsOpen = (CheckBox) findViewById(R.id.app_moudle_detail_is_open_rb);
        mWbDesc = (WebView) findViewById(R.id.app_moudle_detail_desc_wb);

        initIntent();
    }

    private void initIntent() {
        appMoudle = (AppCategoryModel.AppMarketDetailModel) getIntent().getSerializableExtra(APP_MOUDLE_DETAIL_OBJ);
        // A missing flag reads as 0, the same as the field's starting value.
        isAdminFlag = getIntent().getIntExtra(APP_MOUDLE_DETAIL_IS_ADMIN, 0);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        if (appMoudle != null) {
            mTvName.setText(appMoudle.getName());
            // A drawable id of 0 means the model carries no local image, so the default app icon
            // is shown while the image loads; the result is scaled to 36 by 36 dp.
            Glide.with(activity)
                    .load(appMoudle.getImg())
                    .placeholder(appMoudle.getDrawableResId() == 0 ? R.mipmap.home_application_default : appMoudle.getDrawableResId())
                    .override(ViewUtils.dip2px(36),ViewUtils.dip2px(36))
                    .into(mIvIcon);
            // A null or empty URL leaves the WebView blank instead of loading it.
            if (!TextUtils.isEmpty(appMoudle.getDetail_url())) {
                mWbDesc.loadUrl(appMoudle.getDetail_url());
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ApplicationMoudleDetailActivity;
    }
}
