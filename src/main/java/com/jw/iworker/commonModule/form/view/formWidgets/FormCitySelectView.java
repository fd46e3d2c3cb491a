/*
 * Lets the user pick a province, city and district for a form field and keeps the combined text as
 * the field's value. A tap first gives preClickPlugin a chance to intercept it. It then builds one
 * ProvinceCityDistrictSelectWidget on first use, loading its region data on a background thread if
 * needed before showing it. On submit the combined value is shown, and four ToolsDBSetModel
 * entries for province, city, country and location are posted on the default EventBus.
 * initWidgetView sets the title and default value, and derives a db field name from the item key
 * when the template has none.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsDBSetModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ProvinceCityDistrictSelectWidget;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FormCitySelectView extends NormalFromView<String> implements View.OnClickListener {

    /**
     * Combined region text returned by getResultValues. It stays empty until a default,
     * setViewData or a submit sets it.
     */
    String value = "";
    private ProvinceCityDistrictSelectWidget selectWidget;

    public FormCitySelectView(Context context) {
        super(context);
    }

    public FormCitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormCitySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        if(preClickPlugin != null && preClickPlugin.onClickAndIsIntercept(this)){
            return;
        }
        // The widget is created once and reused on later taps. getContext() must be an Activity,
        // or the cast throws ClassCastException.
        if (selectWidget == null) {
            selectWidget = new ProvinceCityDistrictSelectWidget((Activity) getContext(), this);
            selectWidget.setOnSelectOperationListener(new ProvinceCityDistrictSelectWidget.OnSelectOperationListener() {
                @Override
                public void onSubmit(String value,String province, String city, String area) {
                    // Inside this callback, value is the parameter, so the field is reached
                    // through FormCitySelectView.this.
                    FormCitySelectView.this.value = value;
                    getBaseStyleContentLayout().setValue(FormCitySelectView.this.value);
                    // All four entries share the tag number model of this view's back result model
                    // and differ only in field name and value. The list is posted in an event
                    // marked with code 6.
                    BackResultModel model = getBackResultModel();
                    ToolsDBSetModel provinceSet = new ToolsDBSetModel();
                    provinceSet.setDbFieldName("province");
                    provinceSet.setTagNumModel(model.getTagNumModel());
                    provinceSet.setValue(province);

                    ToolsDBSetModel citySet = new ToolsDBSetModel();
                    citySet.setDbFieldName("city");
                    citySet.setTagNumModel(model.getTagNumModel());
                    citySet.setValue(city);


                    ToolsDBSetModel countrySet = new ToolsDBSetModel();
                    countrySet.setDbFieldName("country");
                    countrySet.setTagNumModel(model.getTagNumModel());
                    countrySet.setValue(area);

                    ToolsDBSetModel locationSet = new ToolsDBSetModel();
                    locationSet.setDbFieldName("location");
                    locationSet.setTagNumModel(model.getTagNumModel());
                    locationSet.setValue(value);

                    List<ToolsDBSetModel> dbSetModels = new ArrayList<>();
                    dbSetModels.add(provinceSet);
                    dbSetModels.add(citySet);
                    dbSetModels.add(countrySet);
                    dbSetModels.add(locationSet);
                    ToolsEventBusModel busModel = new ToolsEventBusModel();
                    busModel.setEventCode(6);
                    busModel.setEventObject(dbSetModels);
                    EventBus.getDefault().post(busModel);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // Region data loads off the main thread while a loading dialog is shown. The dialog is
        // closed and the picker shown back on the main thread. The early return keeps show() from
        // running before the data is ready.
        if (!selectWidget.dataIsInit()) {
            final MaterialDialog loadDialog = PromptManager.showMaterialLoadView(getContext(), getResources().getString(R.string.is_pull_refresh_header_hint_loading));
            ThreadPoolManager.getLongRunThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    selectWidget.initProviceCityDistrictData();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            PromptManager.dismissDialog(loadDialog);
                            selectWidget.show();
                        }
                    });
                }
            });
            return;
        }
        selectWidget.show();
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean templateViewItemBean) {
        getBaseStyleContentLayout().setTitle(templateViewItemBean.getName());
        String defaultValue = templateViewItemBean.getDefault_value();
        if (StringUtils.isNotBlank(defaultValue)) {
            value = defaultValue;
           getBaseStyleContentLayout().setValue(defaultValue);
        }
        setOnClickListener(this);
        // Without a db field name the view uses "item_key_" plus the item key, so key 12 gives
        // "item_key_12". The name is written to both the template bean and the back result model
        // so that they match.
        if (StringUtils.isBlank(templateViewItemBean.getDb_field_name())) {
            templateViewItemBean.setDb_field_name("item_key_" + templateViewItemBean.getItem_key());
            BackResultModel backResultModel = getBackResultModel();
            backResultModel.setDb_field_name("item_key_" + templateViewItemBean.getItem_key());
            setBackResultModel(backResultModel);
        }
    }

    @Override
    public void setViewData(String value) {
        // Blank input is ignored, so the earlier value and display stay.
        if (StringUtils.isNotBlank(value)) {
            this.value = value;
            getBaseStyleContentLayout().setValue(value);
        }
    }

    @Override
    protected String getResultValues() {
        return value;
    }

    @Override
    protected void backAction(String resultData) {

    }

    @Override
    public boolean validForm() {
        return false;
    }
}
