/*
 * A location form field whose value is a JSON string describing a picked place. Tapping requests
 * coarse and fine location permissions through AndPermission; if they are granted, it opens
 * CustomerLocationActivity through postReturnResultModelToPage. The result JSON arrives in
 * backAction, is stored verbatim in value and returned as is by getResultValues. isSelectedAddress
 * records whether that JSON has an "address" key, and refreshPositionIcon turns it into the normal
 * or pressed location icon. The public POSITION_KEY constants name the JSON keys; only the address
 * key is read here.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

/**
 * 定位布局
 */
public class FormPositionView extends NormalFromView<String> implements View.OnClickListener {

    public static final String POSITION_KEY_PROVINCE = "province";

    public static final String POSITION_KEY_CITY = "city";

    public static final String POSITION_KEY_COUNTY = "country";

    public static final String POSITION_KEY_LOCATION = "location";

    public static final String POSITION_KEY_ADDRESS = "address";

    public static final String POSITION_KEY_LAT = "lat";

    public static final String POSITION_KEY_LNG = "lng";

    public static final String POSITION_KEY_FULL_ADDRESS = "full_address";

    /**
     * Raw JSON text of the picked location, or empty when none.
     */
    private String value = "";//JSON
    /**
     * Drives the icon choice in refreshPositionIcon.
     */
    private boolean isSelectedAddress;

    public FormPositionView(Context context) {
        super(context);
    }

    public FormPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // The icon can only be set after super.initView() builds the base layout; at this point no
        // address is selected, so the normal icon is shown.
        refreshPositionIcon();
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean templateViewItemBean) {
        getBaseStyleContentLayout().setTitle(templateViewItemBean.getName());
        String defaultValue = templateViewItemBean.getDefault_value();
        if (StringUtils.isNotBlank(defaultValue)) {
            // The default is shown and stored as raw text, but isSelectedAddress is not updated,
            // so the icon stays normal until backAction runs.
            getBaseStyleContentLayout().setValue(defaultValue);
            this.value = defaultValue;
        }
        // The listener is set on the whole widget, not only on the content layout.
        setOnClickListener(this);
    }

    @Override
    protected void backAction(String postValue) {
        // value holds the posted JSON, or empty if none. The icon is selected only when the JSON
        // has an address.
        value = "";
        isSelectedAddress = false;
        if (StringUtils.isNotBlank(postValue)) {
            value = postValue;
            // Non-blank text that is not valid JSON throws from parseObject; nothing catches it
            // here.
            JSONObject jsonObject = JSONObject.parseObject(postValue.toString().trim());
            if (jsonObject.containsKey(POSITION_KEY_ADDRESS)) {
                isSelectedAddress = true;
            }
        }
        refreshPositionIcon();
    }

    @Override
    protected String getResultValues() {
        return value;
    }

    /**
     * 刷新定位按钮的图标，如果有位置选中则变颜色
     */
    private void refreshPositionIcon() {
        int positionIc = R.mipmap.icon_jw_location_nor;
        if (isSelectedAddress) {
            positionIc = R.mipmap.icon_jw_location_prs;
        }
        getBaseStyleContentLayout().setRightArrowToOTher(positionIc);
    }

    @Override
    public void onClick(View view) {
        // A pre-click plugin can consume the tap, and then no permission request or picker is
        // started.
        if (preClickPlugin != null) {
            if (preClickPlugin.onClickAndIsIntercept(this))
                return;
        }

        AndPermission.with(getContext())
                .runtime()
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .onGranted(permissions -> {
                    // Location permission is allowed.
                    Intent intent = new Intent(getContext(), CustomerLocationActivity.class);
                    // The picker receives the texts for its confirm button and title, plus a
                    // boolean "type" flag set to true.
                    intent.putExtra("right_name", getResources().getString(R.string.is_ensure));
                    intent.putExtra("title_name", getResources().getString(R.string.supplier_attend));
                    intent.putExtra("type", true);
                    postReturnResultModelToPage(intent);
                })
                .onDenied(permissions -> {
                    // Location permission is not allowed.
                    ToastUtils.showLong("请开启定位权限！");
                })
                .start();
    }

    @Override
    public void setViewData(String allDatas) {
    }

    @Override
    public boolean validForm() {
        return false;
    }
}
