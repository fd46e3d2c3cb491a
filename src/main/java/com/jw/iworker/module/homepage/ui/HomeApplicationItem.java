/*
 * Compound view for one application tile: an icon, a label, an optional top-right image and a red
 * count badge, inflated from a single layout. It is filled either from a NewApplicationModel, with
 * the icon loaded through Glide, or from a fixed label and drawable. setHomeInit adjusts the tile
 * margins for the home grid.
 */
package com.jw.iworker.module.homepage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jw.iworker.R;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.util.ViewUtils;

public class HomeApplicationItem extends RelativeLayout {
    private View applicationItemLayout;
    private ImageView itemIcon;
    private TextView itemText;
    private ImageView contentRightImg;
    private TextView redNumTv;
    private Context context;
    private NewApplicationModel applicationModel;

    /**
     * Exposes the inner layout root so callers can adjust its layout params or listeners.
     */
    public View getApplicationItemLayout() {
        return applicationItemLayout;
    }

    public HomeApplicationItem(Context context) {
        super(context);
        init(context);
    }

    public HomeApplicationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeApplicationItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors call this, so every child view reference is set right after
     * construction.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.home_applicaiton_item_one, this, true);
        applicationItemLayout = findViewById(R.id.application_item_layout);
        itemIcon = (ImageView) findViewById(R.id.text_content_top_image0);
        itemText = (TextView) findViewById(R.id.text_content_bottom_image0);
        contentRightImg = (ImageView) findViewById(R.id.content_right_img);
        redNumTv = (TextView) findViewById(R.id.red_num_tv);
    }

    /**
     * Sets a 6-pixel margin on every side, in raw pixels rather than dp. The cast requires the
     * inner layout's parent in the inflated layout to be a FrameLayout.
     */
    public void setHomeInit() {
        if (applicationItemLayout != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) applicationItemLayout.getLayoutParams();
            layoutParams.leftMargin = 6;
            layoutParams.topMargin = 6;
            layoutParams.bottomMargin = 6;
            layoutParams.rightMargin = 6;
            applicationItemLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fixed label and drawable. A resourceId of -1 hides the icon instead of loading a drawable.
     */
    public void setAllApplication(String text, int resourceId) {
        itemText.setText(text);
        if (resourceId == -1) {
            itemIcon.setVisibility(View.GONE);
        } else {
            itemIcon.setVisibility(VISIBLE);
            itemIcon.setImageResource(resourceId);
        }
    }

    /**
     * The tile is made visible even for a null model. In that case the previous icon and label
     * stay in place.
     */
    public void setApplicationModel(NewApplicationModel applicationModel) {
        this.applicationModel = applicationModel;
        setVisibility(View.VISIBLE);
        if (applicationModel == null) {
            return;
        }
        itemIcon.setVisibility(View.VISIBLE);
        try {
            // The placeholder is the model's own drawable, or the default app icon when that id is
            // 0. The image is scaled to 36dp square.
            RequestOptions requestOptions= new RequestOptions()
                    .placeholder(applicationModel.getDrawableResId() == 0 ? R.mipmap.home_application_default : applicationModel.getDrawableResId())
                    .override(ViewUtils.dip2px(36), ViewUtils.dip2px(36));
            Glide.with(getContext())
                    .load(applicationModel.getImg())
                    .apply(requestOptions)
                    .into(itemIcon);
        } catch (Exception e) {
            // A Glide setup failure is only printed, and the label below is still set.
            e.printStackTrace();
        }
        itemText.setText(applicationModel.getName());
    }

    public void setRightTopVisibility(boolean isVisibility) {
        contentRightImg.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    public void setOnRightTopClickListener(OnClickListener onClickListener) {
        contentRightImg.setOnClickListener(onClickListener);
    }

    public void setRightImageRes(int resId) {
        contentRightImg.setImageResource(resId);
    }

    /**
     * The text is always set, but the badge shows only for positive counts. Zero or negative hides
     * it, which is what clearRedNum relies on.
     */
    public void setRedNum(long num) {
        redNumTv.setText(num + "");
        redNumTv.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    public void clearRedNum() {
        setRedNum(0);
    }
}
