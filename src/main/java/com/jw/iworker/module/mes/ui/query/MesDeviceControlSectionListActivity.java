/*
 * Shows a menu screen for one device handed in by the caller, with three section rows for
 * real-time, timed and history data. initData reads the device from the "choosedevices" extra and
 * caches its id and number. onClick forwards that same model and id to the real-time or history
 * screen, so the device must be loaded before any row is tapped.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceModel;
import com.jw.iworker.widget.ContentRelativeLayout;

public class MesDeviceControlSectionListActivity extends BaseActivity {

    private MesBsDeviceModel models;
    private Intent intent;
    private long device_id;
    private String   device_number ;
    private ContentRelativeLayout nowTv; //实时数据
    private ContentRelativeLayout dingshiTv; //定时数据查询
    private ContentRelativeLayout reportTv; //历史数据查询

    /**
     * One request code is used for both child screens started from onClick, so a returned result
     * cannot be told apart by its code alone.
     */
    private static final int REQUEST_START_CODE = 289;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesDeviceControlSectionListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_device_control_section_layout;
    }



    @Override
    protected void initView() {
        setText(getString(R.string.application_name_for_mes_device_control_detial));
        setLeftDefault();

        nowTv = (ContentRelativeLayout)findViewById(R.id.mes_device_control_section_one);
        dingshiTv = (ContentRelativeLayout)findViewById(R.id.mes_device_control_section_two);
        reportTv = (ContentRelativeLayout)findViewById(R.id.mes_device_control_section_three);

    }

    @Override
    protected void initEvent() {
         // The activity itself is the listener for all three rows, and onClick tells them apart by
         // view id.
         nowTv.setOnClickListener(this);
         dingshiTv.setOnClickListener(this);
         reportTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // The caller is expected to supply the device under "choosedevices", because its id and
        // number are read right below without another check.
        if (intent.hasExtra("choosedevices")){
            models = (MesBsDeviceModel)intent.getSerializableExtra("choosedevices");
        }
        device_id =models.getId();
        device_number = models.getNumber();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mes_device_control_section_one:
                Intent nowIntent = new Intent();
                nowIntent.setClass(this, MesDeviceControlRealTimeActivity.class);
                nowIntent.putExtra("choosedevices", models);
                // The id is also sent as a plain long under "bill_id", so the target screen has it
                // without unpacking the model.
                nowIntent.putExtra("bill_id", device_id);
                startActivityForResult(nowIntent, REQUEST_START_CODE);
                break;
            case R.id.mes_device_control_section_three:
                Intent reportIntent = new Intent();
                reportIntent.setClass(this, MesDeviceControlReportActivity.class);
                reportIntent.putExtra("choosedevices", models);
                reportIntent.putExtra("bill_id", device_id);
                startActivityForResult(reportIntent, REQUEST_START_CODE);
                break;
            default:
                break;
        }

    }
}
